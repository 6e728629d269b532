/*
 * Holds per-run script state in arrays of fixed size, allocated on construction. It also hosts
 * three static helpers: a cached lookup from an IntSource class and index to its constant, a
 * method that does nothing, and a loader that fills six shared fields from the client's font
 * archive.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScriptFrame {

   int[] counters = new int[5];
   int[][] buffers = new int[5][5000];
   int[] flags = new int[1000];
   int objectCount = 0;
   Object[] objects = new Object[1000];
   int head = 0;
   long[] timestamps = new long[1000];
   int count = 0;
   int size = 0;
   ScriptHandlers[] entries = new ScriptHandlers[50];
   ScriptState pendingList = new ScriptState();
   ScriptState readyList = new ScriptState();
   Object[] pool;
   SortedTable loader;
   DefinitionTable network;
   ConfigRef sessionState;
   Actor queue;
   /**
    * The actor's slot for a run queued with an actor (Layer.queueScript), scrambled; -1 after.
    */
   int slot;
   Renderable sink;
   int cursor = 0;
   Map cache = new HashMap();
   Map lookup = new HashMap();
   int seed;
   Model decoder;
   long[] keys;
   boolean dirty;
   NodeCache deque;
   ItemType2[] nodes;
   int[] offsets;
   SceneModelEntity payload;
   int version;
   int[] indices;
   /** The file dialog a script opened (WidgetState), polled until the user has chosen (SceneLocation). */
   FileChooserDialog fileRequest;

   ScriptFrame() {
      this.seed = -694178885;
   }

   /**
    * The first lookup for a type builds a map keyed by each constant's getIndex value and stores
    * it in EnumLookup.enumCache, and later lookups reuse that map. Everything runs under the
    * cache's lock, so two callers never build the same map. When two constants share an index, the
    * later one wins. An unknown index returns null.
    */
   public static IntSource lookupEnum(Class type, int index, short unused) {
      try {
         IntSource result = null;
         synchronized(EnumLookup.enumCache) {
            Map byIndex = (Map)EnumLookup.enumCache.get(type);
            if(byIndex == null) {
               byIndex = new HashMap();
               IntSource[] constants = (IntSource[])type.getEnumConstants();

               for(int i = 0; i < constants.length; ++i) {
                  IntSource constant = constants[i];
                  ((Map)byIndex).put(Integer.valueOf(constant.getIndex((byte) -97)), constant);
               }

               EnumLookup.enumCache.put(type, byIndex);
            }

            result = (IntSource)((Map)byIndex).get(index);
         }

         return (IntSource)result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vw.n(" + ')');
      }
   }

   /**
    * Empty body; calling it has no effect.
    */
   static void touch(int value, byte unused) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vw.l(" + ')');
      }
   }

   /**
    * Loads three fonts by id from client.fontArchive. For each it stores both the getValue result,
    * cast to FontRenderer, and the getModel result. The context argument is not read.
    */
   public static void loadDefinitions(RenderContext3 context, int unused) {
      try {
         ClientUtils.cacheHandle = (FontRenderer)Assets.contentLoader.getValue(client.fontArchive, 871510301 * StringUtils.count, true, true, (byte)0);
         Benchmark.cachedSprite = Assets.contentLoader.getModel(client.fontArchive, 871510301 * StringUtils.count, 572992715);
         EscapeUtil.dataStore = (FontRenderer)Assets.contentLoader.getValue(client.fontArchive, -195825707 * DefaultSettings.p12FontId, true, true, (byte)0);
         StackValueAccessor.sharedHandle = Assets.contentLoader.getModel(client.fontArchive, -195825707 * DefaultSettings.p12FontId, 572992715);
         ScriptOps7.sharedSource = (FontRenderer)Assets.contentLoader.getValue(client.fontArchive, -1109118663 * DefaultSettings.b12FontId, true, true, (byte)0);
         DefaultSettings.defaultFont = Assets.contentLoader.getModel(client.fontArchive, -1109118663 * DefaultSettings.b12FontId, 572992715);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vw.z(" + ')');
      }
   }
}
