/*
 * Keeps a bounded first-in, first-out queue of ModelTable blocks and hands out blocks from a
 * static ExpiringCache pool that every instance shares. Pool entries are keyed on this cache's
 * channel count and a requested length. The push-style methods drop head entries while the scaled
 * size reads 100 or more, then append. The duration methods look only at the head block. Block
 * lookups take a pooled block and remove it from the pool, or build a new one on a miss; they do
 * not lock the instance, while the queue methods do. Two static script ops read and write
 * ScriptFrame.flags.
 */
package unnamed;

public class BlockCache extends AbstractSlot {

   /**
    * Static, so the block lookups of every BlockCache instance draw from this one pool, and a
    * block leaves it when it is handed out.
    */
   static ExpiringCache pool = new ExpiringCache(64, CacheKeyFactory.DEFAULT);
   final static int MAX_QUEUE = 100;
   final int channelCount;
   final LinkList queue;
   /**
    * Read only as -487889155 * size and changed in steps of 1684432469, one step per append and
    * one per head removal.
    */
   int size;

   /**
    * Drops head nodes while the scaled size reads at least 100, then appends block and adds one
    * step, so the newest block always goes in and the oldest leave first.
    */
   synchronized void push(ModelTable block, int dummy) {
      try {
         while(-487889155 * this.size >= 100) {
            this.queue.removeFirst((byte)-57);
            this.size -= 1684432469;
         }

         this.queue.appendNode(block, 970526079);
         this.size += 1684432469;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.z(" + ')');
      }
   }

   synchronized int getSize(int dummy) {
      try {
         // Synchronized like the queue updates, so it cannot run while a push is between its
         // removals and its append.
         return -487889155 * this.size;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.h(" + ')');
      }
   }

   ModelTable getBlock(int length, double scale) {
      try {
         // Pooled blocks are keyed by channel count (high half) and length (low half).
         long key = (long)(-885921201 * this.channelCount) << 32 | (long)length;
         // A hit is removed from the pool before it is returned, so one caller holds it, and its
         // scale is overwritten with the requested value. Example: a scaled channel count of 2 and
         // length 512 give the key 2 << 32 | 512 = 8589935104.
         ModelTable block = (ModelTable)BlockCache.pool.get(key, 1697400463);
         if(null != block) {
            block.scale = scale;
            BlockCache.pool.remove(key, 1688710464);
         } else {
            // On a miss the new block gets one short row of length entries for each unit of the
            // scaled channel count; nothing here puts it into the pool.
            block = new ModelTable(new short[-885921201 * this.channelCount][length], scale);
         }

         return block;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.w(" + ')');
      }
   }

   synchronized void enqueue(ModelTable block) {
      // Same bounded append as push, without exception wrapping.
      while(-487889155 * this.size >= 100) {
         this.queue.removeFirst((byte)-101);
         this.size -= 1684432469;
      }

      this.queue.appendNode(block, -1720863837);
      this.size += 1684432469;
   }

   synchronized double getQueuedDuration(byte dummy) {
      try {
         // Returns -1.0 for an empty queue or a null head. Otherwise it returns the head's scale
         // minus its first row length over Counters2.counter, with the length cast to float first.
         // Example: scale 2.0, row length 500 and counter 1000 give 2.0 - 0.5 = 1.5.
         if(-487889155 * this.size < 1) {
            return -1.0D;
         } else {
            ModelTable head = (ModelTable)this.queue.firstNode((byte)-70);
            // A head block built with no rows makes tiles[0] throw, and that exception is wrapped
            // below.
            return null == head?-1.0D:head.scale - (float)head.tiles[0].length / Counters2.counter;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.c(" + ')');
      }
   }

   synchronized void flush(int dummy) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.f(" + ')');
      }
   }

   ModelTable acquireBlock(int length, double scale) {
      // Same pooled lookup as getBlock: it takes and removes a matching block and resets its
      // scale, or allocates a new one.
      long key = (long)(-885921201 * this.channelCount) << 32 | (long)length;
      ModelTable block = (ModelTable)BlockCache.pool.get(key, 1519802871);
      if(null != block) {
         block.scale = scale;
         BlockCache.pool.remove(key, 1465290296);
      } else {
         block = new ModelTable(new short[-885921201 * this.channelCount][length], scale);
      }

      return block;
   }

   ModelTable recycleBlock(int length, double scale) {
      // Same lookup as getBlock; despite the name, it never returns a block to the pool.
      long key = (long)(-885921201 * this.channelCount) << 32 | (long)length;
      ModelTable block = (ModelTable)BlockCache.pool.get(key, 1992334358);
      if(null != block) {
         block.scale = scale;
         BlockCache.pool.remove(key, 199486127);
      } else {
         block = new ModelTable(new short[-885921201 * this.channelCount][length], scale);
      }

      return block;
   }

   synchronized void setActive(boolean active, int dummy) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.r(" + ')');
      }
   }

   public void release(int dummy) {}

   ModelTable takeBlock(int length, double scale) {
      // Same lookup again, with the same key layout and allocation on a miss.
      long key = (long)(-885921201 * this.channelCount) << 32 | (long)length;
      ModelTable block = (ModelTable)BlockCache.pool.get(key, 1799946027);
      if(null != block) {
         block.scale = scale;
         BlockCache.pool.remove(key, 1550709648);
      } else {
         block = new ModelTable(new short[-885921201 * this.channelCount][length], scale);
      }

      return block;
   }

   static final void executeLookup(ScriptFrame frame, int dummy) {
      try {
         // Adjusts objectCount, then reads the id and the packed coordinates from two adjacent
         // flags slots at the new scaled index.
         frame.objectCount -= -1426563202;
         int id = frame.flags[frame.objectCount * 362790975];
         int packedCoords = frame.flags[1 + 362790975 * frame.objectCount];
         // The packed int holds two 14-bit fields, bits 14 to 27 and bits 0 to 13. Example: (5 <<
         // 14) | 7 = 81927 unpacks to 5 and 7; the masks drop any bits above 27.
         int result = GlobalState.findNearestElement(id, packedCoords >> 14 & 16383, packedCoords & 16383);
         // Every negative result is written as -1, so readers see a single not-found value.
         if(result < 0) {
            // objectCount is adjusted again inside the index expression, and the result goes into
            // the slot just below the new scaled index.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = result;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.ahd(" + ')');
      }
   }

   /**
    * Writes a single 0 or 1 into flags, using the same index adjustment as the result write in
    * executeLookup.
    */
   static final void executePushFlag(ScriptFrame frame, int dummy) {
      try {
         // Pushes 1 if loading is paused, otherwise 0.
         // The first commit's loadingPaused is keepEffects: the one map flag a script op sets (ObfuscatedLauncherUtil.setGlobalFlag) and none reads back.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GlobalState.keepEffects?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.agv(" + ')');
      }
   }

   ModelTable borrowBlock(int length, double scale) {
      // Identical to getBlock; the caller keeps the block, since nothing here gives it back.
      long key = (long)(-885921201 * this.channelCount) << 32 | (long)length;
      ModelTable block = (ModelTable)BlockCache.pool.get(key, 1983615789);
      if(null != block) {
         block.scale = scale;
         BlockCache.pool.remove(key, 20873466);
      } else {
         block = new ModelTable(new short[-885921201 * this.channelCount][length], scale);
      }

      return block;
   }

   BlockCache(int channels) {
      try {
         this.queue = new LinkList();
         this.size = 0;
         // channelCount holds the argument times -987698001, and the lookups read it back as
         // -885921201 * channelCount for both the key and the row count.
         this.channelCount = -987698001 * channels;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.<init>(" + ')');
      }
   }

   public void drain(int dummy) {}

   synchronized void add(ModelTable block) {
      // Same bounded append as push and enqueue.
      while(-487889155 * this.size >= 100) {
         this.queue.removeFirst((byte)-28);
         this.size -= 1684432469;
      }

      this.queue.appendNode(block, -863883189);
      this.size += 1684432469;
   }

   synchronized double peekQueuedDuration() {
      // Same head-based calculation as getQueuedDuration, without wrapping exceptions.
      if(-487889155 * this.size < 1) {
         return -1.0D;
      } else {
         ModelTable head = (ModelTable)this.queue.firstNode((byte)-76);
         return null == head?-1.0D:head.scale - (float)head.tiles[0].length / Counters2.counter;
      }
   }

   synchronized double headQueuedDuration() {
      // Same head-based calculation again, also returning -1.0 when the queue is empty or the head
      // is null.
      if(-487889155 * this.size < 1) {
         return -1.0D;
      } else {
         ModelTable head = (ModelTable)this.queue.firstNode((byte)-10);
         return null == head?-1.0D:head.scale - (float)head.tiles[0].length / Counters2.counter;
      }
   }

   synchronized void reset() {}

   synchronized void stop() {}

   synchronized void close() {}

   synchronized void setMuted(boolean muted) {}

   synchronized void setLooped(boolean looped) {}

   public static int getRevision(int dummy) {
      try {
         // Reads the static CacheArchive.clientTick through its multiplier; no state of this class
         // takes part.
         return -1927560337 * CacheArchive.clientTick;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.i(" + ')');
      }
   }

   synchronized int getPendingCount() {
      // Same synchronized scaled read of size as getSize.
      return -487889155 * this.size;
   }

   public void discard(int dummy, byte dummy2) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amg.n(" + ')');
      }
   }
}
