/*
 * Keeps static state for a list of ModelLoader entries: the compact methods tick each entry and
 * move those whose tick returns false into a masked ring of slots, while batchRender draws only
 * persistent entries. The other helpers read or write a ScriptFrame's flags through its scaled
 * objectCount index, or decode slot and value pairs from a buffer into CacheIndex2. The
 * constructor always throws, so the class is used only through its statics.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class Engine2 {
   static int count = 0;
   static Particle[] queues;
   /**
    * Live loaders; the compact methods remove finished ones while iterating.
    */
   static List entries;
   static int index = 0;
   static int lastCount = 0;
   static int flags = 0;
   static int head = 0;
   static int pending;
   /**
    * Ring buffer that receives loaders removed from entries, written at head.
    */
   static ModelLoader[] slots;
   static NodeHashTable pool = new NodeHashTable(8);
   static int mode = 0;
   static int limit = 1074291082;
   static int marker;

   /**
    * Moves pending into lastCount and resets pending, then ticks every entry; removal goes through
    * the iterator, which avoids ConcurrentModificationException.
    */
   public static void compactAll(RenderContext3 context, long time) {
      lastCount = pending * -262890083;
      pending = 0;
      MonotonicClock.currentTimeChecked(-270635168);
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ModelLoader loader = (ModelLoader)iterator.next();
         if(!loader.tick(context, time)) {
            iterator.remove();
            // finished loaders go into a ring buffer whose index wraps with the mask
            slots[head * 1109874897] = loader;
            head = (head * 1109874897 + 1 & ClientStateMachine.SMALL_LOW_MASKS[1628425741 * limit]) * -1929904079;
         }
      }

   }

   /**
    * Same steps as compactAll.
    */
   public static void compactPending(RenderContext3 context, long time) {
      lastCount = pending * -262890083;
      pending = 0;
      MonotonicClock.currentTimeChecked(-270635168);
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ModelLoader loader = (ModelLoader)iterator.next();
         if(!loader.tick(context, time)) {
            iterator.remove();
            slots[head * 1109874897] = loader;
            head = (head * 1109874897 + 1 & ClientStateMachine.SMALL_LOW_MASKS[1628425741 * limit]) * -1929904079;
         }
      }

   }

   /**
    * Same steps as compactAll.
    */
   public static void compactExpired(RenderContext3 context, long time) {
      lastCount = pending * -262890083;
      pending = 0;
      MonotonicClock.currentTimeChecked(-270635168);
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ModelLoader loader = (ModelLoader)iterator.next();
         if(!loader.tick(context, time)) {
            iterator.remove();
            slots[head * 1109874897] = loader;
            head = (head * 1109874897 + 1 & ClientStateMachine.SMALL_LOW_MASKS[1628425741 * limit]) * -1929904079;
         }
      }

   }

   Engine2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.<init>(" + ')');
      }
   }

   public static void batchRender(RegionRenderer renderer, RenderContext3 context) {
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         ModelLoader loader = (ModelLoader)iterator.next();
         // Entries without persistent set are skipped.
         if(loader.persistent) {
            loader.render(renderer, context);
         }
      }

   }

   public static int getLimit() {
      return limit * 1628425741;
   }

   static final void skipIfGreater(ScriptFrame frame, int dummy) {
      try {
         frame.objectCount -= -1426563202;
         // Compares two adjacent slots at the adjusted index; when the lower one is greater, seed
         // advances by the offset stored at the current seed position.
         if(frame.flags[362790975 * frame.objectCount] > frame.flags[1 + frame.objectCount * 362790975]) {
            frame.seed = frame.seed + frame.offsets[frame.seed * 1386454669] * 694178885;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.aj(" + ')');
      }
   }

   static final void setByField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int dummy) {
      try {
         // objectCount is adjusted before the read; the definition is then passed to
         // WidgetUpdater.markDirty.
         definition.soundRadius = frame.flags[362790975 * (frame.objectCount -= -713281601)] * -878635983;
         WidgetUpdater.markDirty(definition, -305954811);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.cj(" + ')');
      }
   }

   static final void pushClientState(ScriptFrame frame, int dummy) {
      try {
         // Only values 5 through 9 pass; e.g. 7 pushes 7, while 4 or 10 pushes 0.
         if(client.accountFlags * 1645035259 >= 5 && client.accountFlags * 1645035259 <= 9) {
            frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = client.accountFlags * 1645035259;
         } else {
            frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = 0;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.vc(" + ')');
      }
   }

   static final void pushZero(ScriptFrame frame, int dummy) {
      try {
         frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.afu(" + ')');
      }
   }

   static boolean isNetworkType(int type, int dummy) {
      try {
         // True for 2 through 6, 1001 and 1002; e.g. 1000 gives false.
         return 3 == type?true:(4 == type?true:(5 == type?true:(6 == type?true:(1001 == type?true:(1002 == type?true:(2 == type?true:false))))));
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.bm(" + ')');
      }
   }

   static void applyItemIndices(BufferHolder buffer, byte dummy) {
      try {
         for(int i = 0; i < -1440877547 * CacheIndex2.entryCount; ++i) {
            int slot = buffer.readSmartUnsigned(1365005688);
            int value = buffer.readUnsignedShort(1792068900);
            // 65535 is mapped to -1.
            if(value == 65535) {
               value = -1;
            }

            // Both values are read even for a null entry, so the buffer stays aligned for the next
            // pair.
            if(CacheIndex2.entries[slot] != null) {
               CacheIndex2.entries[slot].population = value * -121871169;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tx.z(" + ')');
      }
   }
}
