/*
 * Presents a series of archive files as one continuous byte stream. An index file, named by
 * archiveId, lists the ids of the block files, and the read methods fill a caller's buffer from
 * those blocks in order. blockCache is a window of up to ten prefetched blocks, where slot i holds
 * the block at blockIndex + i. cacheBuffer keeps the block being drained, with its read position,
 * across calls. streamBuffer wraps whichever array is being parsed or filled. Reads return 0 while
 * data is not loaded yet and -1 after the last block.
 */
package unnamed;

import java.io.IOException;

public class BlockCacheStream extends OggMediaDecoder {
   /**
    * Archive that supplies the index file and every block file; each readFileData is preceded by
    * an isFileLoaded check on the same id.
    */
   final Archive store;
   /**
    * Window of prefetched block contents: slot i holds the block at blockIndex + i, or null if the
    * store had not loaded it yet. The slots shift left by one each time a block is fully consumed.
    */
   final byte[][] blockCache;
   static final int CACHE_SIZE = 10;
   /**
    * Block file ids parsed from the index, two bytes per entry. It stays null until the index is
    * loaded, and the read methods use that null as the trigger to parse it.
    */
   int[] blockOffsets;
   /**
    * Count of blocks fully consumed, kept in scaled form: its value is read as 1671781993 *
    * blockIndex, and each finished block adds 1801327065.
    */
   int blockIndex;
   /**
    * Id of the index file, stored multiplied by 341599337 and read back as archiveId * 1595894745.
    */
   final int archiveId;
   /**
    * Holds the block currently being drained, so a block split across two reads resumes where the
    * previous call stopped. Its data is null between blocks.
    */
   final BufferHolder cacheBuffer;
   /**
    * Scratch holder pointed first at the index bytes for parsing, then at the caller's buffer
    * during a read. Its position, read as 457405365 * position, is the number of bytes written so
    * far and is what early exits return.
    */
   final BufferHolder streamBuffer;

   /**
    * Fills buffer from consecutive blocks and returns how many bytes it wrote. It returns 0 when
    * the index or the next block is not loaded yet, and -1 once every indexed block has been
    * consumed. Otherwise it returns buffer.length, or fewer when a block is missing or the last
    * block ends. The first successful call parses the index, and every call runs prefetch before
    * copying.
    */
   @Override
   int readBlockD(byte[] buffer) throws IOException {
      // Lazily load the table of block file ids from the archive.
      if(null == this.blockOffsets) {
         // If the index is not available yet, report 0 bytes without changing any state, so the
         // caller can simply retry later.
         if(!this.store.isFileLoaded(this.archiveId * 1595894745, 0, (byte)-103)) {
            return 0;
         }

         byte[] indexData = this.store.readFileData(this.archiveId * 1595894745, 0, 16711680);
         // A file the store reports as loaded but that still reads as null is treated as a broken
         // state, not as something to retry.
         if(indexData == null) {
            throw new IllegalStateException("");
         }

         this.streamBuffer.data = indexData;
         this.streamBuffer.position = 0;
         // Each entry is two bytes, so an index of 7 bytes yields 3 ids and the odd trailing byte
         // is ignored.
         int count = indexData.length >> 1;
         this.blockOffsets = new int[count];

         for(int i = 0; i < count; ++i) {
            this.blockOffsets[i] = this.streamBuffer.readUnsignedShort(1792068900);
         }
      }

      // End of stream: blockIndex has passed the last entry. An empty index lands here on its
      // first call.
      if(1671781993 * this.blockIndex >= this.blockOffsets.length) {
         return -1;
      } else {
         // Top up the window first, so blockCache[0] is present whenever block blockIndex is
         // already loaded in the store.
         this.prefetch(-2038927410);
         this.streamBuffer.data = buffer;
         this.streamBuffer.position = 0;

         // Copy cached blocks into the buffer until it is full or the next block is not loaded yet.
         while(457405365 * this.streamBuffer.position < this.streamBuffer.data.length) {
            if(this.cacheBuffer.data == null) {
               // The next block is not loaded yet, so return what was copied so far, which is 0 if
               // nothing was.
               if(null == this.blockCache[0]) {
                  // Clearing data before each return drops the holder's reference to the caller's
                  // array.
                  this.streamBuffer.data = null;
                  return this.streamBuffer.position * 457405365;
               }

               this.cacheBuffer.data = this.blockCache[0];
            }

            // remaining is the free space left in buffer; available is the unread tail of the
            // current block.
            int remaining = this.streamBuffer.data.length - this.streamBuffer.position * 457405365;
            int available = this.cacheBuffer.data.length - this.cacheBuffer.position * 457405365;
            int slot;
            // Strictly less means the block outlasts the buffer, so copy just enough to fill it
            // and keep the block in cacheBuffer. Example: buffer 100, block 0 of 60 bytes, block 1
            // of 80 bytes. Block 0's 60 bytes go through the lower path, then 40 < 80 copies 40
            // here and block 1 keeps 40 unread bytes.
            if(remaining < available) {
               this.cacheBuffer.readBytesChecked(this.streamBuffer.data, this.streamBuffer.position * 457405365, remaining, 837440229);
               this.streamBuffer.data = null;
               return buffer.length;
            }

            // Otherwise the whole tail fits, including an exact fit, so the block is finished and
            // released. An exact fit therefore never leaves an empty block in cacheBuffer.
            this.streamBuffer.writeBytesChecked(this.cacheBuffer.data, this.cacheBuffer.position * 457405365, available, (byte)1);
            this.cacheBuffer.data = null;
            this.cacheBuffer.position = 0;
            // Advance by one block in the scaled form that blockIndex is kept in.
            this.blockIndex += 1801327065;

            // Shift the window left so slot 0 holds the next block. Slot 9 is cleared here and
            // refilled by a later prefetch.
            for(slot = 0; slot < 9; ++slot) {
               this.blockCache[slot] = this.blockCache[1 + slot];
            }

            this.blockCache[9] = null;
            // Stop after the final block and return the partial count; the next call will then
            // return -1.
            if(this.blockIndex * 1671781993 >= this.blockOffsets.length) {
               this.streamBuffer.data = null;
               return this.streamBuffer.position * 457405365;
            }
         }

         this.streamBuffer.data = null;
         return buffer.length;
      }
   }

   /**
    * Same algorithm and return values as readBlockD. Any RuntimeException is rethrown through
    * ErrorReporter.wrap, tagged with this method's label.
    */
   @Override
   int readData(byte[] buffer, byte dummy) throws IOException {
      try {
         if(null == this.blockOffsets) {
            if(!this.store.isFileLoaded(this.archiveId * 1595894745, 0, (byte)-93)) {
               return 0;
            }

            byte[] indexData = this.store.readFileData(this.archiveId * 1595894745, 0, 16711680);
            if(indexData == null) {
               throw new IllegalStateException("");
            }

            this.streamBuffer.data = indexData;
            this.streamBuffer.position = 0;
            int count = indexData.length >> 1;
            this.blockOffsets = new int[count];

            for(int i = 0; i < count; ++i) {
               this.blockOffsets[i] = this.streamBuffer.readUnsignedShort(1792068900);
            }
         }

         if(1671781993 * this.blockIndex >= this.blockOffsets.length) {
            return -1;
         } else {
            this.prefetch(-466092368);
            this.streamBuffer.data = buffer;
            this.streamBuffer.position = 0;

            while(457405365 * this.streamBuffer.position < this.streamBuffer.data.length) {
               if(this.cacheBuffer.data == null) {
                  if(null == this.blockCache[0]) {
                     this.streamBuffer.data = null;
                     return this.streamBuffer.position * 457405365;
                  }

                  this.cacheBuffer.data = this.blockCache[0];
               }

               int remaining = this.streamBuffer.data.length - this.streamBuffer.position * 457405365;
               int available = this.cacheBuffer.data.length - this.cacheBuffer.position * 457405365;
               int slot;
               if(remaining < available) {
                  this.cacheBuffer.readBytesChecked(this.streamBuffer.data, this.streamBuffer.position * 457405365, remaining, -974636590);
                  this.streamBuffer.data = null;
                  return buffer.length;
               }

               this.streamBuffer.writeBytesChecked(this.cacheBuffer.data, this.cacheBuffer.position * 457405365, available, (byte)1);
               this.cacheBuffer.data = null;
               this.cacheBuffer.position = 0;
               this.blockIndex += 1801327065;

               for(slot = 0; slot < 9; ++slot) {
                  this.blockCache[slot] = this.blockCache[1 + slot];
               }

               this.blockCache[9] = null;
               if(this.blockIndex * 1671781993 >= this.blockOffsets.length) {
                  this.streamBuffer.data = null;
                  return this.streamBuffer.position * 457405365;
               }
            }

            this.streamBuffer.data = null;
            return buffer.length;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahq.n(" + ')');
      }
   }

   /**
    * Fills each empty window slot i with the block at blockIndex + i when the store reports it
    * loaded. It stops at ten slots or at the end of the index, and does nothing before the index
    * is parsed. Slots already filled are not read again.
    */
   public void preloadBlocks() {
      if(null == this.blockOffsets) {
         return;
      }

      for(int i = 0; i < 10 && 1671781993 * this.blockIndex + i < this.blockOffsets.length; ++i) {
         // Blocks not yet loaded are skipped, leaving a null hole that a later call can fill. A
         // hole at slot 0 makes the read methods stop early.
         if(null == this.blockCache[i] && this.store.isFileLoaded(this.blockOffsets[i + 1671781993 * this.blockIndex], 0, (byte)-35)) {
            this.blockCache[i] = this.store.readFileData(this.blockOffsets[i + 1671781993 * this.blockIndex], 0, 16711680);
         }
      }

   }

   /**
    * Only allocates the window and the two holders. The index is fetched lazily by the first read,
    * so the archive need not have it loaded at construction.
    */
   public BlockCacheStream(int streamId, Archive archive, int archiveId) {
      super(streamId);
      try {
         this.blockCache = new byte[10][];
         this.cacheBuffer = new BufferHolder((byte[])null);
         this.streamBuffer = new BufferHolder((byte[])null);
         this.store = archive;
         this.archiveId = 341599337 * archiveId;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahq.<init>(" + ')');
      }
   }

   /**
    * Same window fill as preloadBlocks, and it runs at the start of every read; runtime failures
    * are rethrown via ErrorReporter.wrap.
    */
   public void prefetch(int dummy) {
      try {
         if(null == this.blockOffsets) {
            return;
         }

         // Example: with blockIndex 5 and 8 entries, only slots 0 to 2 are considered, holding
         // blocks 5, 6 and 7.
         for(int i = 0; i < 10 && 1671781993 * this.blockIndex + i < this.blockOffsets.length; ++i) {
            if(null == this.blockCache[i] && this.store.isFileLoaded(this.blockOffsets[i + 1671781993 * this.blockIndex], 0, (byte)-65)) {
               this.blockCache[i] = this.store.readFileData(this.blockOffsets[i + 1671781993 * this.blockIndex], 0, 16711680);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahq.av(" + ')');
      }
   }

   /**
    * Same algorithm and return values as readBlockD: lazy index parse, prefetch, then copy from
    * the window until buffer is full or data runs out.
    */
   @Override
   int readChunk(byte[] buffer) throws IOException {
      if(null == this.blockOffsets) {
         if(!this.store.isFileLoaded(this.archiveId * 1595894745, 0, (byte)-48)) {
            return 0;
         }

         byte[] indexData = this.store.readFileData(this.archiveId * 1595894745, 0, 16711680);
         if(indexData == null) {
            throw new IllegalStateException("");
         }

         this.streamBuffer.data = indexData;
         this.streamBuffer.position = 0;
         int count = indexData.length >> 1;
         this.blockOffsets = new int[count];

         for(int i = 0; i < count; ++i) {
            this.blockOffsets[i] = this.streamBuffer.readUnsignedShort(1792068900);
         }
      }

      if(1671781993 * this.blockIndex >= this.blockOffsets.length) {
         return -1;
      } else {
         this.prefetch(-1674771398);
         this.streamBuffer.data = buffer;
         this.streamBuffer.position = 0;

         while(457405365 * this.streamBuffer.position < this.streamBuffer.data.length) {
            if(this.cacheBuffer.data == null) {
               if(null == this.blockCache[0]) {
                  this.streamBuffer.data = null;
                  return this.streamBuffer.position * 457405365;
               }

               this.cacheBuffer.data = this.blockCache[0];
            }

            int remaining = this.streamBuffer.data.length - this.streamBuffer.position * 457405365;
            int available = this.cacheBuffer.data.length - this.cacheBuffer.position * 457405365;
            int slot;
            if(remaining < available) {
               this.cacheBuffer.readBytesChecked(this.streamBuffer.data, this.streamBuffer.position * 457405365, remaining, -1316234121);
               this.streamBuffer.data = null;
               return buffer.length;
            }

            this.streamBuffer.writeBytesChecked(this.cacheBuffer.data, this.cacheBuffer.position * 457405365, available, (byte)1);
            this.cacheBuffer.data = null;
            this.cacheBuffer.position = 0;
            this.blockIndex += 1801327065;

            for(slot = 0; slot < 9; ++slot) {
               this.blockCache[slot] = this.blockCache[1 + slot];
            }

            this.blockCache[9] = null;
            if(this.blockIndex * 1671781993 >= this.blockOffsets.length) {
               this.streamBuffer.data = null;
               return this.streamBuffer.position * 457405365;
            }
         }

         this.streamBuffer.data = null;
         return buffer.length;
      }
   }

   /**
    * Same algorithm and return values as readBlockD.
    */
   @Override
   int readBlockB(byte[] buffer) throws IOException {
      if(null == this.blockOffsets) {
         if(!this.store.isFileLoaded(this.archiveId * 1595894745, 0, (byte)-70)) {
            return 0;
         }

         byte[] indexData = this.store.readFileData(this.archiveId * 1595894745, 0, 16711680);
         if(indexData == null) {
            throw new IllegalStateException("");
         }

         this.streamBuffer.data = indexData;
         this.streamBuffer.position = 0;
         int count = indexData.length >> 1;
         this.blockOffsets = new int[count];

         for(int i = 0; i < count; ++i) {
            this.blockOffsets[i] = this.streamBuffer.readUnsignedShort(1792068900);
         }
      }

      if(1671781993 * this.blockIndex >= this.blockOffsets.length) {
         return -1;
      } else {
         this.prefetch(-1810114410);
         this.streamBuffer.data = buffer;
         this.streamBuffer.position = 0;

         while(457405365 * this.streamBuffer.position < this.streamBuffer.data.length) {
            if(this.cacheBuffer.data == null) {
               if(null == this.blockCache[0]) {
                  this.streamBuffer.data = null;
                  return this.streamBuffer.position * 457405365;
               }

               this.cacheBuffer.data = this.blockCache[0];
            }

            int remaining = this.streamBuffer.data.length - this.streamBuffer.position * 457405365;
            int available = this.cacheBuffer.data.length - this.cacheBuffer.position * 457405365;
            int slot;
            if(remaining < available) {
               this.cacheBuffer.readBytesChecked(this.streamBuffer.data, this.streamBuffer.position * 457405365, remaining, 1296205221);
               this.streamBuffer.data = null;
               return buffer.length;
            }

            this.streamBuffer.writeBytesChecked(this.cacheBuffer.data, this.cacheBuffer.position * 457405365, available, (byte)1);
            this.cacheBuffer.data = null;
            this.cacheBuffer.position = 0;
            this.blockIndex += 1801327065;

            for(slot = 0; slot < 9; ++slot) {
               this.blockCache[slot] = this.blockCache[1 + slot];
            }

            this.blockCache[9] = null;
            if(this.blockIndex * 1671781993 >= this.blockOffsets.length) {
               this.streamBuffer.data = null;
               return this.streamBuffer.position * 457405365;
            }
         }

         this.streamBuffer.data = null;
         return buffer.length;
      }
   }

   /**
    * Same algorithm and return values as readBlockD.
    */
   @Override
   int readBlockC(byte[] buffer) throws IOException {
      if(null == this.blockOffsets) {
         if(!this.store.isFileLoaded(this.archiveId * 1595894745, 0, (byte)-9)) {
            return 0;
         }

         byte[] indexData = this.store.readFileData(this.archiveId * 1595894745, 0, 16711680);
         if(indexData == null) {
            throw new IllegalStateException("");
         }

         this.streamBuffer.data = indexData;
         this.streamBuffer.position = 0;
         int count = indexData.length >> 1;
         this.blockOffsets = new int[count];

         for(int i = 0; i < count; ++i) {
            this.blockOffsets[i] = this.streamBuffer.readUnsignedShort(1792068900);
         }
      }

      if(1671781993 * this.blockIndex >= this.blockOffsets.length) {
         return -1;
      } else {
         this.prefetch(228560697);
         this.streamBuffer.data = buffer;
         this.streamBuffer.position = 0;

         while(457405365 * this.streamBuffer.position < this.streamBuffer.data.length) {
            if(this.cacheBuffer.data == null) {
               if(null == this.blockCache[0]) {
                  this.streamBuffer.data = null;
                  return this.streamBuffer.position * 457405365;
               }

               this.cacheBuffer.data = this.blockCache[0];
            }

            int remaining = this.streamBuffer.data.length - this.streamBuffer.position * 457405365;
            int available = this.cacheBuffer.data.length - this.cacheBuffer.position * 457405365;
            int slot;
            if(remaining < available) {
               this.cacheBuffer.readBytesChecked(this.streamBuffer.data, this.streamBuffer.position * 457405365, remaining, 1396879146);
               this.streamBuffer.data = null;
               return buffer.length;
            }

            this.streamBuffer.writeBytesChecked(this.cacheBuffer.data, this.cacheBuffer.position * 457405365, available, (byte)1);
            this.cacheBuffer.data = null;
            this.cacheBuffer.position = 0;
            this.blockIndex += 1801327065;

            for(slot = 0; slot < 9; ++slot) {
               this.blockCache[slot] = this.blockCache[1 + slot];
            }

            this.blockCache[9] = null;
            if(this.blockIndex * 1671781993 >= this.blockOffsets.length) {
               this.streamBuffer.data = null;
               return this.streamBuffer.position * 457405365;
            }
         }

         this.streamBuffer.data = null;
         return buffer.length;
      }
   }

   /**
    * Same algorithm and return values as readBlockD.
    */
   @Override
   int readBlockA(byte[] buffer) throws IOException {
      if(null == this.blockOffsets) {
         if(!this.store.isFileLoaded(this.archiveId * 1595894745, 0, (byte)-24)) {
            return 0;
         }

         byte[] indexData = this.store.readFileData(this.archiveId * 1595894745, 0, 16711680);
         if(indexData == null) {
            throw new IllegalStateException("");
         }

         this.streamBuffer.data = indexData;
         this.streamBuffer.position = 0;
         int count = indexData.length >> 1;
         this.blockOffsets = new int[count];

         for(int i = 0; i < count; ++i) {
            this.blockOffsets[i] = this.streamBuffer.readUnsignedShort(1792068900);
         }
      }

      if(1671781993 * this.blockIndex >= this.blockOffsets.length) {
         return -1;
      } else {
         this.prefetch(-680826649);
         this.streamBuffer.data = buffer;
         this.streamBuffer.position = 0;

         while(457405365 * this.streamBuffer.position < this.streamBuffer.data.length) {
            if(this.cacheBuffer.data == null) {
               if(null == this.blockCache[0]) {
                  this.streamBuffer.data = null;
                  return this.streamBuffer.position * 457405365;
               }

               this.cacheBuffer.data = this.blockCache[0];
            }

            int remaining = this.streamBuffer.data.length - this.streamBuffer.position * 457405365;
            int available = this.cacheBuffer.data.length - this.cacheBuffer.position * 457405365;
            int slot;
            if(remaining < available) {
               this.cacheBuffer.readBytesChecked(this.streamBuffer.data, this.streamBuffer.position * 457405365, remaining, -1646484453);
               this.streamBuffer.data = null;
               return buffer.length;
            }

            this.streamBuffer.writeBytesChecked(this.cacheBuffer.data, this.cacheBuffer.position * 457405365, available, (byte)1);
            this.cacheBuffer.data = null;
            this.cacheBuffer.position = 0;
            this.blockIndex += 1801327065;

            for(slot = 0; slot < 9; ++slot) {
               this.blockCache[slot] = this.blockCache[1 + slot];
            }

            this.blockCache[9] = null;
            if(this.blockIndex * 1671781993 >= this.blockOffsets.length) {
               this.streamBuffer.data = null;
               return this.streamBuffer.position * 457405365;
            }
         }

         this.streamBuffer.data = null;
         return buffer.length;
      }
   }

   /**
    * Same window fill as preloadBlocks, without any exception wrapping.
    */
   public void preloadAhead() {
      if(null == this.blockOffsets) {
         return;
      }

      for(int i = 0; i < 10 && 1671781993 * this.blockIndex + i < this.blockOffsets.length; ++i) {
         if(null == this.blockCache[i] && this.store.isFileLoaded(this.blockOffsets[i + 1671781993 * this.blockIndex], 0, (byte)-49)) {
            this.blockCache[i] = this.store.readFileData(this.blockOffsets[i + 1671781993 * this.blockIndex], 0, 16711680);
         }
      }

   }

   /**
    * Uses readyList when frame.dirty is set, otherwise pendingList. The chosen call's region and
    * file are passed on to CameraController.setStringField.
    */
   static final void updateComponent(ScriptFrame frame, byte dummy) {
      try {
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         CameraController.setStringField(call.currentRegion, call.currentFile, frame, (byte)-114);
      } catch (RuntimeException e) {
         // Runtime failures, such as a null list on the chosen side, are rethrown through
         // ErrorReporter.wrap with this method's label.
         throw ErrorReporter.wrap(e, "ahq.nx(" + ')');
      }
   }
}
