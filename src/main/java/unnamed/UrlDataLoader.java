/*
 * Holds a URL together with a byte array and a ready flag that other threads can read. It also
 * carries static helpers: one pops a string from a script frame to set an object's script
 * arguments, one trims a long list of shared caches, one trims the model cache under its lock, and
 * one builds a stream reader from the current render engine.
 */
package unnamed;

import java.net.URL;

public class UrlDataLoader {
    /**
     * data and ready are volatile, so a reader on another thread sees the latest written value of
     * each. The getters below return the array itself, not a copy.
     */
    volatile byte[] data;
    final URL url;
    volatile boolean ready;

    boolean isReady() { return ready; }
    boolean isLoaded(int dummy) { try { return ready; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ae.n(" + ')'); } }

    UrlDataLoader(URL url) { try { this.url = url; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ae.<init>(" + ')'); } }
    byte[] getData(int dummy) { try { return data; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ae.h(" + ')'); } }
    byte[] getBytes() { return data; }
    byte[] getPayload() { return data; }

   static final void setTextValue(ObjectDefinition objectDefinition, ScriptContext scriptContext, ScriptFrame scriptFrame, int dummy) {
      try {
         // head is decremented before indexing, which pops the last pushed object; that object
         // must be a String or the cast throws.
         String valueString = (String)scriptFrame.objects[(scriptFrame.head -= 909341825) * -894383231];
         // When parseTriggers returns a result, the final character is dropped before the
         // arguments are parsed.
         if(StringUtil2.parseTriggers(valueString, scriptFrame, 1075269898) != null) {
            valueString = valueString.substring(0, valueString.length() - 1);
         }
         objectDefinition.scriptArgs = ScriptOps8.popArguments(valueString, scriptFrame, -1720194107);
         objectDefinition.hasDefaultParams = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ae.np(" + ')');
      }
   }

   /**
    * Calls each cache's trimming method with 5, except FontRenderer.pruneCache and
    * Assets.contentLoader, which get 50. The dummy argument is unused.
    */
   static final void resetCounters(byte dummy) {
      try {
         MapRegionRenderer2.overlayDefinitions.prune(5, -1781912654);
         CollisionMap.sharedTable.prune(5, 1826824779);
         StateMachine.helper.prune(5, 1782913777);
         client.scene.getTerrain((byte)45).expire(5, -1986655502);
         NodeRing.npcTypes.expire(5, -781157268);
         BitMask.definitionLoader.trim(5, (byte)108);
         StringSplitter.sharedBuffer.evict(5, (byte)1);
         ObjectDefLoader.cameraState.evict(5, (byte)60);
         Registries.shared.prune(5, -47141380);
         KeyedState.archiveCache.purge(5, (short)-16598);
         ServerSession.activeSocket.purge(5, (short)13894);
         ScriptOps6.scriptRegistry.purge(5, (short)26393);
         Ident.sharedRegistry.purge(5, (short)-3064);
         Layer.activeScene.prune(5, 403164121);
         GlobalState.elementDefinitions.evict(5, (byte)119);
         MapRegionRenderer2.imageCache.remove(5, (byte)-44);
         HeapNode.cacheRef.prune(5, -592804633);
         ScenePlainLocation.spriteTable.evict(5, (byte)-19);
         ClientTask.defaultFont.prune(5, (short)15120);
         ConfigRef.fallbackStream.evictGroup(5, (byte)85);
         ConfigRef.fallbackCache.prune(5, 940095783);
         BufferedStreamWriter.sharedInstance.prune(5, (byte)7);
         SortKeyComparator.cachedFont.prune(5, 611420021);
         EntryDefinition.clearFromCaches(5, 675751191);
         FontRenderer.pruneCache(50, -396961719);
         Assets.contentLoader.removeEntry(50, (byte)-14);
         IntervalAction.removeModel(5, (byte)-36);
         removeFromPool(5, (byte)24);
         client.imageCache.trimTo(5, -650786801);
         client.iconCache.trimTo(5, -874136953);
         ClientFlags.menuBuffer.trimTo(5, -828679080);
         ScriptVars.cache.trimTo(5, 406474147);
         client.spriteCache.trimTo(5, -2019687206);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ae.fd(" + ')');
      }
   }

   static void removeFromPool(int timeToLive, byte dummy) {
      try {
         // Locking on the cache object keeps this trim from running alongside other code that
         // synchronizes on the same cache.
         synchronized(TextUtil.modelCache) {
            TextUtil.modelCache.trimTo(timeToLive, 1981119980);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ae.c(" + ')');
      }
   }

   public static PacketStream createRenderer(Archive archive, int index, TargetListener listener, boolean direct, LinkedCache blockPool, byte dummy) {
      try {
         // With no render engine this returns null, so callers must check. direct selects
         // SceneLoader2, which takes no block pool; otherwise CacheStream is built with blockPool.
         if(null != RenderEngine.engine) {
            return (PacketStream)(direct?new SceneLoader2(archive, index, RenderEngine.engine, listener):new CacheStream(archive, index, RenderEngine.engine, listener, blockPool));
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ae.w(" + ')');
      }
   }
}
