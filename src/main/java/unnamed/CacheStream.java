/*
 * Tracks one archive group, identified by key, as its bytes load from an Archive, and can also
 * keep a list of BufferHolder chunks for that group in a shared LinkedCache. The load methods
 * (update, clearStream, resetStream) read the group while state is active and move state to done
 * once bytes arrive. Every chunk operation (add, get, count, presence, ready checks) goes through
 * getList, which looks up or creates the per-key list under the store's lock. After each append a
 * flush re-stores the list with its running byte total; a total over the store's capacity clears
 * hasStore, after which getList returns null. Many accessors notify the listener before reading,
 * and caught RuntimeExceptions are rethrown through ExceptionWrapper with a tag naming the method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CacheStream implements PacketStream {
   /**
    * Handed to every ComponentCache built by createInstance and getPacketBv.
    */
   ByteCodec loader;
   // stored scaled; multiply by 19241359 to read the real key
   int key;
   // stored scaled; multiply by 1846036635 to read the real size
   int totalSize;
   /**
    * Read by the load methods to fetch this group's bytes.
    */
   Archive source;
   /**
    * The constructor sets this to active; it becomes done only after a read returns non-null
    * bytes.
    */
   LoadState state;
   /**
    * Null until a load succeeds; the length readers report 0 while it is null.
    */
   byte[] data;
   /**
    * When true, addChunk and writeReader throw instead of appending; the ready checks clear it
    * whenever the chunk list is missing or empty.
    */
   boolean frozen;
   /**
    * Holds chunk lists by key and doubles as the lock for every list access, so streams sharing
    * one store take turns.
    */
   LinkedCache store;
   /**
    * Optional; each call site checks it for null before notifying.
    */
   TargetListener listener;
   /**
    * True only while a store exists and no flush has found the list too large; getList returns
    * null once it is false.
    */
   boolean hasStore;

   @Override
   public LoadState getStreamG() {
      return state;
   }

   @Override
   public BufferHolder readReaderAo(int index) {
      // With no store there is nothing to index, and the listener is not notified.
      if(null == this.store) {
         return null;
      } else {
         if(null != this.listener) {
            this.listener.onDetach(this, (byte)55);
         }

         BufferHolder holder = null;

         // getList locks this same monitor again; Java monitors are reentrant, so the nested lock
         // does not block.
         synchronized(this.store) {
            List list = this.getList(1885730575);
            // An index at or past the end yields null rather than throwing.
            if(list != null && list.size() > index) {
               holder = (BufferHolder)list.get(index);
            }
         }

         return holder;
      }
   }

   @Override
   public ComponentCache createInstance(int dummy) {
      try {
         // Builds a new ComponentCache on each call, bound back to this stream as its source.
         ComponentCache cache = new ComponentCache(this.loader);
         cache.assignSource(this, -963769930);
         return cache;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.h(" + ')');
      }
   }

   @Override
   public LoadState getBitStreamW(int dummy) {
      try {
         return this.state;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.w(" + ')');
      }
   }

   @Override
   public boolean hasBitsBs() {
      // Chunk storage is usable only with a store and while no flush has switched it off.
      return null != this.store && this.hasStore;
   }

   void checkState(int dummy) {
      try {
         return;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.c(" + ')');
      }
   }

   @Override
   public byte[] readBytesRange(int dummy, int extra) {
      try {
         if(this.listener != null) {
            this.listener.onDetach(this, (byte)19);
         }

         // Returns the array itself, not a copy, so a caller's writes change this stream's data.
         return this.data;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.f(" + ')');
      }
   }

   @Override
   public int readIntR(byte dummy) {
      try {
         // Reports 0 before the group's bytes arrive.
         return null != this.data?this.data.length:0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.r(" + ')');
      }
   }

   /**
    * Re-stores list under this key with its byte size, or switches chunk storage off when size
    * exceeds the store's capacity; no store, a null list or a negative size leave everything
    * unchanged.
    */
   void flushRange(List list, int size, byte dummy) {
      try {
         if(this.store == null || null == list || size < 0) {
            return;
         }

         synchronized(this.store) {
            // Evicting first means that in the oversize branch the key is left with no entry at
            // all.
            this.store.evictKey(19241359 * this.key);
            // For example, with a capacity of 1000 a size of 1000 is stored, while 1001 switches
            // storage off.
            if(size <= this.store.getCapacityChecked((byte)5)) {
               this.store.putSized(list, 19241359 * this.key, size, 1389854752);
            } else {
               // From here getList returns null, so chunk reads report null, 0 or false and later
               // appends are dropped.
               this.hasStore = false;
               this.frozen = false;
               this.totalSize = 0;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.x(" + ')');
      }
   }

   @Override
   public int getId(int dummy) {
      try {
         // Reads the key through the same multiplication every key reader uses.
         return 19241359 * this.key;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.j(" + ')');
      }
   }

   @Override
   public void addChunk(BufferHolder holder, short dummy) {
      try {
         if(this.store == null) {
            return;
         }

         if(this.listener != null) {
            this.listener.onDetach(this, (byte)64);
         }

         // A frozen stream rejects new chunks; the listener has already been notified at this
         // point.
         if(this.frozen) {
            throw new RuntimeException("");
         }

         synchronized(this.store) {
            List list = this.getList(1976450971);
            if(null != list) {
               list.add(holder);
               // Adds the chunk's byte length to the running total; e.g. 1000 bytes held plus a
               // 300-byte chunk passes 1300 to flushRange.
               this.totalSize += holder.data.length * 1870290323;
               // Flushing while still holding the lock keeps the list and its recorded size
               // consistent for other threads using the store.
               this.flushRange(list, 1846036635 * this.totalSize, (byte)-48);
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.b(" + ')');
      }
   }

   @Override
   public ModeFlag getNodeBz() {
      return ModeFlag.SINGLE;
   }

   @Override
   public BufferHolder getChunk(int index, int dummy) {
      try {
         if(null == this.store) {
            return null;
         } else {
            if(null != this.listener) {
               this.listener.onDetach(this, (byte)-33);
            }

            BufferHolder holder = null;

            synchronized(this.store) {
               List list = this.getList(1807220002);
               if(list != null && list.size() > index) {
                  holder = (BufferHolder)list.get(index);
               }
            }

            return holder;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.y(" + ')');
      }
   }

   /**
    * Same steps as flushRange, without exception wrapping.
    */
   void flushFrom(List list, int size) {
      if(this.store != null && null != list && size >= 0) {
         synchronized(this.store) {
            this.store.evictKey(19241359 * this.key);
            if(size <= this.store.getCapacityChecked((byte)5)) {
               this.store.putSized(list, 19241359 * this.key, size, 1389854752);
            } else {
               this.hasStore = false;
               this.frozen = false;
               this.totalSize = 0;
            }

         }
      }
   }

   @Override
   public boolean hasBitsBp(int index) {
      if(this.store == null) {
         return false;
      } else {
         boolean present = false;

         synchronized(this.store) {
            List list = this.getList(-2080063606);
            if(list != null && list.size() > index) {
               present = list.get(index) != null;
            }

            return present;
         }
      }
   }

   @Override
   public void setComplete(boolean frozen, byte dummy) {
      try {
         if(this.listener != null) {
            this.listener.onDetach(this, (byte)28);
         }

         this.frozen = frozen;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.k(" + ')');
      }
   }

   @Override
   public boolean isComplete(byte dummy) {
      try {
         if(null == this.store) {
            return false;
         } else {
            List list = this.getList(-529965056);
            if(list == null || list.size() <= 0) {
               this.frozen = false;
            }

            return this.frozen;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.u(" + ')');
      }
   }

   @Override
   public void update(int dummy) {
      try {
         if(LoadState.active == this.state) {
            byte[] bytes = this.source.readGroup(19241359 * this.key, 1702695003);
            if(null != bytes) {
               // data is assigned before state changes and before the listener hears the new
               // length.
               this.data = bytes;
               this.checkState(-2120847917);
               this.state = LoadState.done;
               if(this.listener != null) {
                  // The listener receives the byte count and the key, e.g. 512 for a 512-byte
                  // group.
                  this.listener.onDragUpdate(this, bytes.length, 19241359 * this.key, false, (byte)66);
               }
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.n(" + ')');
      }
   }

   @Override
   public int readIntAd() {
      if(this.store == null) {
         return 0;
      } else {
         int size = 0;

         synchronized(this.store) {
            List list = this.getList(1625414881);
            if(list != null) {
               size = list.size();
            }

            return size;
         }
      }
   }

   @Override
   public boolean isStreaming(int dummy) {
      try {
         return null != this.store && this.hasStore;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.i(" + ')');
      }
   }

   @Override
   public void clearStream() {
      if(LoadState.active == this.state) {
         byte[] bytes = this.source.readGroup(19241359 * this.key, 1702695003);
         if(null != bytes) {
            this.data = bytes;
            this.checkState(-2120847917);
            this.state = LoadState.done;
            if(this.listener != null) {
               this.listener.onDragUpdate(this, bytes.length, 19241359 * this.key, false, (byte)29);
            }
         }
      }
   }

   @Override
   public LoadState getStreamQ() {
      return this.state;
   }

   @Override
   public LoadState getStreamL() {
      return this.state;
   }

   @Override
   public LoadState getStreamP() {
      return this.state;
   }

   @Override
   public boolean isReadyA() {
      // Always false.
      return false;
   }

   @Override
   public boolean hasBitsBo(int index) {
      if(this.store == null) {
         return false;
      } else {
         boolean present = false;

         synchronized(this.store) {
            List list = this.getList(-283747922);
            if(list != null && list.size() > index) {
               present = list.get(index) != null;
            }

            return present;
         }
      }
   }

   @Override
   public byte[] readBytesA(int dummy) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)-11);
      }

      return this.data;
   }

   void reset() {
   }

   @Override
   public boolean isReadyAl() {
      if(null == this.store) {
         return false;
      } else {
         List list = this.getList(1732055479);
         if(list == null || list.size() <= 0) {
            this.frozen = false;
         }

         return this.frozen;
      }
   }

   /**
    * Fetches the chunk list kept under the key; when none exists it creates an empty ArrayList and
    * registers it with size 0 so later appends find it; returns null while storage is off.
    */
   List getList(int dummy) {
      try {
         if(this.store != null && this.hasStore) {
            List list;
            synchronized(this.store) {
               list = (List)this.store.getAndRemove(19241359 * this.key);
               // hasStore is checked again inside the lock because a flush on another thread may
               // have cleared it since the outer test.
               if(list == null && this.hasStore) {
                  list = new ArrayList();
                  this.store.putSized(list, 19241359 * this.key, 0, 1389854752);
               }
            }

            return list;
         }

         return null;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.m(" + ')');
      }
   }

   @Override
   public byte[] readBytesAx(int dummy) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)-87);
      }

      return this.data;
   }

   @Override
   public byte[] readBytesAf(int dummy) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)-30);
      }

      return this.data;
   }

   @Override
   public byte[] readBytesAe(int dummy) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)0);
      }

      return this.data;
   }

   @Override
   public byte[] readBytesAb(int dummy) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)-24);
      }

      return this.data;
   }

   @Override
   public int readIntAw() {
      return null != this.data?this.data.length:0;
   }

   @Override
   public int readIntAk() {
      return null != this.data?this.data.length:0;
   }

   @Override
   public int readIntAm() {
      return null != this.data?this.data.length:0;
   }

   @Override
   public int readIntAv() {
      return null != this.data?this.data.length:0;
   }

   @Override
   public int readIntAr() {
      // Key reader, same result as getId.
      return 19241359 * this.key;
   }

   @Override
   public int readIntAg() {
      return 19241359 * this.key;
   }

   @Override
   public void writeReader(BufferHolder holder) {
      if(this.store == null) {
         ;
      } else {
         if(this.listener != null) {
            this.listener.onDetach(this, (byte)-9);
         }

         if(this.frozen) {
            throw new RuntimeException("");
         } else {
            synchronized(this.store) {
               List list = this.getList(-65678051);
               if(null != list) {
                  list.add(holder);
                  this.totalSize += holder.data.length * 1870290323;
                  this.flushRange(list, 1846036635 * this.totalSize, (byte)-24);
               }

            }
         }
      }
   }

   @Override
   public ModeFlag getNodeD(short dummy) {
      try {
         // Always SINGLE, as are the other node accessors.
         return ModeFlag.SINGLE;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.d(" + ')');
      }
   }

   @Override
   public BufferHolder readReaderAc(int index) {
      if(null == this.store) {
         return null;
      } else {
         if(null != this.listener) {
            this.listener.onDetach(this, (byte)-78);
         }

         BufferHolder holder = null;

         synchronized(this.store) {
            List list = this.getList(-25626286);
            if(list != null && list.size() > index) {
               holder = (BufferHolder)list.get(index);
            }
         }

         return holder;
      }
   }

   @Override
   public int readIntAt() {
      if(this.store == null) {
         return 0;
      } else {
         int size = 0;

         synchronized(this.store) {
            List list = this.getList(1587062942);
            if(list != null) {
               size = list.size();
            }

            return size;
         }
      }
   }

   @Override
   public boolean isStreamed(byte dummy) {
      try {
         // Always false.
         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.z(" + ')');
      }
   }

   @Override
   public boolean isReadyAh() {
      if(null == this.store) {
         return false;
      } else {
         List list = this.getList(16728184);
         if(list == null || list.size() <= 0) {
            this.frozen = false;
         }

         return this.frozen;
      }
   }

   @Override
   public int getChunkCount(int dummy) {
      try {
         if(this.store == null) {
            return 0;
         } else {
            int size = 0;

            synchronized(this.store) {
               List list = this.getList(-1755953020);
               if(list != null) {
                  size = list.size();
               }

               return size;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.e(" + ')');
      }
   }

   @Override
   public boolean isReadyAy() {
      if(null == this.store) {
         return false;
      } else {
         List list = this.getList(-1402808095);
         if(list == null || list.size() <= 0) {
            this.frozen = false;
         }

         return this.frozen;
      }
   }

   @Override
   public boolean isReadyAa() {
      if(null == this.store) {
         return false;
      } else {
         List list = this.getList(2009786814);
         if(list == null || list.size() <= 0) {
            this.frozen = false;
         }

         return this.frozen;
      }
   }

   /**
    * Same steps as flushRange, without exception wrapping.
    */
   void flushTail(List list, int size) {
      if(this.store != null && null != list && size >= 0) {
         synchronized(this.store) {
            this.store.evictKey(19241359 * this.key);
            if(size <= this.store.getCapacityChecked((byte)5)) {
               this.store.putSized(list, 19241359 * this.key, size, 1389854752);
            } else {
               this.hasStore = false;
               this.frozen = false;
               this.totalSize = 0;
            }

         }
      }
   }

   @Override
   public boolean hasChunk(int index, int dummy) {
      try {
         if(this.store == null) {
            return false;
         } else {
            boolean present = false;

            synchronized(this.store) {
               // Same presence rule as hasBitsBp, with exceptions wrapped.
               List list = this.getList(2122291403);
               if(list != null && list.size() > index) {
                  present = list.get(index) != null;
               }

               return present;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.o(" + ')');
      }
   }

   /**
    * Same lookup-or-create as getList, without exception wrapping.
    */
   List getListOrCreate() {
      if(this.store != null && this.hasStore) {
         List list;
         synchronized(this.store) {
            list = (List)this.store.getAndRemove(19241359 * this.key);
            if(list == null && this.hasStore) {
               list = new ArrayList();
               this.store.putSized(list, 19241359 * this.key, 0, 1389854752);
            }
         }

         return list;
      }

      return null;
   }

   List getListOrCreateAlt() {
      if(this.store != null && this.hasStore) {
         List list;
         synchronized(this.store) {
            list = (List)this.store.getAndRemove(19241359 * this.key);
            if(list == null && this.hasStore) {
               list = new ArrayList();
               this.store.putSized(list, 19241359 * this.key, 0, 1389854752);
            }
         }

         return list;
      }

      return null;
   }

   @Override
   public ComponentCache getPacketBv() {
      // Same result as createInstance, without exception wrapping.
      ComponentCache cache = new ComponentCache(this.loader);
      cache.assignSource(this, -963769930);
      return cache;
   }

   @Override
   public void resetStream() {
      // Same load step as update.
      if(LoadState.active == this.state) {
         byte[] bytes = this.source.readGroup(19241359 * this.key, 1702695003);
         if(null != bytes) {
            this.data = bytes;
            this.checkState(-2120847917);
            this.state = LoadState.done;
            if(this.listener != null) {
               this.listener.onDragUpdate(this, bytes.length, 19241359 * this.key, false, (byte)93);
            }
         }
      }
   }

   @Override
   public boolean hasBitsBr() {
      return null != this.store && this.hasStore;
   }

   @Override
   public ModeFlag getNodeBg() {
      return ModeFlag.SINGLE;
   }

   @Override
   public boolean isReadyV() {
      return false;
   }

   @Override
   public boolean isReadyBc() {
      return null != this.store && this.hasStore;
   }

   @Override
   public boolean hasBitsBh(int index) {
      if(this.store == null) {
         return false;
      } else {
         boolean present = false;

         synchronized(this.store) {
            List list = this.getList(-230282018);
            if(list != null && list.size() > index) {
               present = list.get(index) != null;
            }

            return present;
         }
      }
   }

   @Override
   public byte[] readBytesAj(int dummy) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)52);
      }

      return this.data;
   }

   public CacheStream(Archive source, int key, ByteCodec loader, TargetListener listener, LinkedCache store) {
      try {
         // state passes from idle to active, so a new stream is ready for the load methods
         // straight away.
         this.state = LoadState.idle;
         this.source = source;
         // The incoming key is scaled here to match the multiplication every key reader applies.
         this.key = key * -1567398545;
         this.loader = loader;
         this.listener = listener;
         this.store = store;
         // Chunk storage starts enabled exactly when a store was supplied.
         this.hasStore = this.store != null;
         this.state = LoadState.active;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.<init>(" + ')');
      }
   }

   @Override
   public boolean hasBitsBq(int index) {
      if(this.store == null) {
         return false;
      } else {
         boolean present = false;

         synchronized(this.store) {
            List list = this.getList(2101688537);
            if(list != null && list.size() > index) {
               present = list.get(index) != null;
            }

            return present;
         }
      }
   }

   @Override
   public void setFlagBy(boolean frozen) {
      // Like setComplete, notifies the listener and then overwrites frozen without checking the
      // list.
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)35);
      }

      this.frozen = frozen;
   }

   @Override
   public void setFlagBm(boolean frozen) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)-39);
      }

      this.frozen = frozen;
   }

   @Override
   public void setFlagBn(boolean frozen) {
      if(this.listener != null) {
         this.listener.onDetach(this, (byte)-16);
      }

      this.frozen = frozen;
   }

   /**
    * Returns the session's game mode, substituting ModeKind.NONE so callers never get null.
    */
   public static ModeKind getHolder(int dummy) {
      try {
         return null == ServerSession.gameMode?ModeKind.NONE:ServerSession.gameMode;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.o(" + ')');
      }
   }

   static final void pushStackField(ScriptFrame frame, byte dummy) {
      try {
         // dirty chooses whether the definition comes from readyList or pendingList.
         ObjectDefinition definition = (frame.dirty?frame.readyList:frame.pendingList).currentRegion;
         // objectCount is adjusted in place before indexing, and the scaled animSpeed lands one
         // slot below the resulting scaled index.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.animSpeed * 984429441;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tv.qd(" + ')');
      }
   }
}
