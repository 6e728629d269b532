/*
 * Iterates a NodeHashTable's chained buckets in index order. reset points the cursor at bucket 0's
 * first node, and next or nextNode hand out the cursor and advance it, skipping empty buckets. The
 * hasNext family performs the same skip ahead of time, so a following next finds the cursor
 * already on a node. lastReturned ties next to remove, which unlinks that node from its list. The
 * class also holds static helpers that read and write ScriptFrame stacks, parse a record from a
 * buffer and pick one line of text.
 */
package unnamed;

import java.util.Iterator;

// Walks every node of a NodeHashTable, bucket by bucket; each bucket's head acts as its sentinel.
public class NodeIterator implements Iterator {
   /**
    * The table being walked; its buckets array and bucketCount bound every step.
    */
   NodeHashTable hasPending;
   /**
    * Never used directly: every read goes through bucket * 27045987 - 1 to index buckets, and
    * every advance adds the same step.
    */
   int bucket;
   /**
    * The next node to hand out, or the current bucket's head once that bucket is used up.
    */
   ListNode cursor;
   /**
    * The node most recently handed out by next or nextNode; reset and each removal clear it, so
    * remove cannot run twice on one node.
    */
   ListNode lastReturned;

   /**
    * firstAt, first, firstOf and firstFrom each restart from bucket 0 and return its first node,
    * or null for an empty table.
    */
   public ListNode firstAt(int opaque) {
      try {
         this.reset(1677319975);
         return (ListNode)this.next();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.j(" + ')');
      }
   }

   @Override
   public Object next() {
      try {
         Object result;
         // While the cursor is still inside the current bucket it is returned directly and moved
         // to its successor first, so removing it afterwards does not lose the position.
         if (this.cursor != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
            ListNode node = this.cursor;
            this.cursor = node.next;
            this.lastReturned = node;
            result = node;
            return result;
         } else {
            // Otherwise the loop advances bucket until it finds a head that does not point back to
            // itself; e.g. once bucket 0 is used up, with buckets 1 and 2 empty and bucket 3
            // holding one node, it steps three times and returns that node.
            while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
               ListNode node = this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next;
               if (node != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
                  this.cursor = node.next;
                  this.lastReturned = node;
                  result = node;
                  return result;
               }
            }

            // Null signals that no later bucket holds a node.
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.next(" + ')');
      }
   }

   public ListNode first() {
      this.reset(1441374087);
      return (ListNode)this.next();
   }

   /**
    * Starts positioned before the first node, so an immediate next returns the table's first node.
    */
   public NodeIterator(NodeHashTable table) {
      try {
         this.lastReturned = null;
         this.hasPending = table;
         this.reset(2077683154);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.<init>(" + ')');
      }
   }

   void reset(int opaque) {
      try {
         // If bucket 0 is empty, cursor lands on its head, which next treats as used up and skips
         // past.
         this.cursor = this.hasPending.buckets[0].next;
         this.bucket = 1600344395;
         this.lastReturned = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.d(" + ')');
      }
   }

   @Override
   public void remove() {
      try {
         // Without a node from next, or after one removal, this throws IllegalStateException,
         // which the catch below rethrows wrapped by ExceptionWrapper; removeReturned makes the
         // same check but throws it unwrapped.
         if (this.lastReturned == null) {
            throw new IllegalStateException();
         }

         // Only this node is unlinked; cursor already points past it, so iteration carries on with
         // its successor.
         this.lastReturned.unlink((byte)73);
         this.lastReturned = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.remove(" + ')');
      }
   }

   /**
    * hasNextA through hasNextE repeat hasNext step for step; each can move bucket and cursor
    * forward, so asking changes iterator state.
    */
   public boolean hasNextA() {
      if (this.hasPending.buckets[this.bucket * 27045987 - 1] != this.cursor) {
         return true;
      } else {
         while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
            if (this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
               this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1].next;
               return true;
            }

            // Each empty bucket skipped leaves cursor on its head, so a next call after a false
            // answer finds no node and returns null.
            this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1];
         }

         return false;
      }
   }

   public boolean hasNextB() {
      if (this.hasPending.buckets[this.bucket * 27045987 - 1] != this.cursor) {
         return true;
      } else {
         while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
            if (this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
               this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1].next;
               return true;
            }

            this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1];
         }

         return false;
      }
   }

   public boolean hasNextC() {
      if (this.hasPending.buckets[this.bucket * 27045987 - 1] != this.cursor) {
         return true;
      } else {
         while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
            if (this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
               this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1].next;
               return true;
            }

            this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1];
         }

         return false;
      }
   }

   public boolean hasNextD() {
      if (this.hasPending.buckets[this.bucket * 27045987 - 1] != this.cursor) {
         return true;
      } else {
         while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
            if (this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
               this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1].next;
               return true;
            }

            this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1];
         }

         return false;
      }
   }

   public boolean hasNextE() {
      if (this.hasPending.buckets[this.bucket * 27045987 - 1] != this.cursor) {
         return true;
      } else {
         while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
            if (this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
               this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1].next;
               return true;
            }

            this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1];
         }

         return false;
      }
   }

   public void removeReturned() {
      if (this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink((byte)115);
         this.lastReturned = null;
      }
   }

   /**
    * Runs the same steps as next without the exception wrapper; keep the two in step when changing
    * either.
    */
   public Object nextNode() {
      if (this.cursor != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
         ListNode node = this.cursor;
         this.cursor = node.next;
         this.lastReturned = node;
         return node;
      } else {
         while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
            ListNode node = this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next;
            if (node != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
               this.cursor = node.next;
               this.lastReturned = node;
               return node;
            }
         }

         return null;
      }
   }

   @Override
   public boolean hasNext() {
      try {
         // If the current bucket still has a node, the answer is true with nothing moved; only the
         // fallback loop advances.
         if (this.hasPending.buckets[this.bucket * 27045987 - 1] != this.cursor) {
            return true;
         } else {
            while(this.bucket * 27045987 < -1407883151 * this.hasPending.bucketCount) {
               if (this.hasPending.buckets[(this.bucket += 1600344395) * 27045987 - 1].next != this.hasPending.buckets[this.bucket * 27045987 - 1]) {
                  this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1].next;
                  return true;
               }

               this.cursor = this.hasPending.buckets[this.bucket * 27045987 - 1];
            }

            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.hasNext(" + ')');
      }
   }

   public ListNode firstOf() {
      this.reset(165540867);
      return (ListNode)this.next();
   }

   public ListNode firstFrom() {
      this.reset(154048330);
      return (ListNode)this.next();
   }

   /**
    * Reads a param id from frame.flags, looks up its ModelRef in HeapNode.cacheRef and asks the
    * active region's definition for that param. When checkSpecial holds, the string answer is
    * stored in frame.objects through frame.head; otherwise the int answer goes back into
    * frame.flags.
    */
   static final void dispatchCall(ScriptFrame frame, short opaque) {
      try {
         ObjectDefinition definition = ((frame.dirty ? frame.readyList : frame.pendingList)).currentRegion;
         frame.objectCount -= -713281601;
         int paramId = frame.flags[frame.objectCount * 362790975];
         ModelRef ref = HeapNode.cacheRef.get(paramId, -1210644542);
         // Each branch writes to a different stack, so the op that reads the result next must take
         // it from the stack matching the param's kind.
         if (ref.checkSpecial(928721312)) {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = definition.getStringParamB(paramId, ref.name, -31638539);
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.getIntParamA(paramId, ref.count * -1519750999, 263713905);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.qb(" + ')');
      }
   }

   // Takes the text after "> " from the targetIndex-th line that contains "--> ".
   static void extractLine(byte opaque) {
      try {
         // A target count of zero or below sets currentLine to an empty string without scanning.
         if (InputState.historyIndex * 613363973 <= 0) {
            InputState.currentLine = "";
         } else {
            int matches = 0;
            int index = 0;

            while(true) {
               if (index >= InputState.lines.length) {
                  // If fewer lines match than the target, the loop ends here and currentLine keeps
                  // its earlier value.
                  break;
               }

               // Only lines containing "--> " count; e.g. with target 2 and lines "a --> x", "b",
               // "c --> y", the second match is "c --> y" and currentLine becomes "y".
               if (InputState.lines[index].indexOf("--> ") != -1) {
                  ++matches;
                  if (matches == InputState.historyIndex * 613363973) {
                     // indexOf(62) finds the first '>' in the line, so the cut lands two
                     // characters after whichever '>' comes first.
                     InputState.currentLine = InputState.lines[index].substring(InputState.lines[index].indexOf(62) + 2);
                     break;
                  }
               }

               ++index;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.j(" + ')');
      }
   }

   /**
    * Reads fields in a fixed order: a string, two unsigned bytes indexing the option-kind and
    * plane tables, two signed shorts, three unsigned bytes, two unsigned shorts, a nullable smart
    * and two big-endian ints. The data must have been written in this order, and an index byte
    * past either table's end raises an array exception that the catch wraps.
    */
   public static ConfigEntry readRecord(BufferHolder buffer, int opaque) {
      try {
         String name = buffer.readString(-1817642356);
         Justification type = ScriptOpcodes3.getOptionKinds((byte)-69)[buffer.readUnsignedByte((byte)1)];
         Alignment variant = TextureLoader.getPlanes((short)222)[buffer.readUnsignedByte((byte)1)];
         int signedA = buffer.readShortSigned(1331340776);
         int signedB = buffer.readShortSigned(1331340776);
         int byteA = buffer.readUnsignedByte((byte)1);
         int byteB = buffer.readUnsignedByte((byte)1);
         int byteC = buffer.readUnsignedByte((byte)1);
         int shortA = buffer.readUnsignedShort(1792068900);
         int shortB = buffer.readUnsignedShort(1792068900);
         int smart = buffer.readSmartNullable((byte)-47);
         int intA = buffer.readIntBE(-549457104);
         int intB = buffer.readIntBE(-514399797);
         return new ConfigEntry(name, type, variant, signedA, signedB, byteA, byteB, byteC, shortA, shortB, smart, intA, intB);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.n(" + ')');
      }
   }

   /**
    * Takes twelve consecutive int slots from frame.flags and stores each in a static setting. It
    * then feeds six of them to DrawableFactory.sourceHolder and one to ModelCache2.sharedStore,
    * sets eight cached sprite and buffer references to null and turns on ClientFlags.altRender.
    */
   static final void loadSceneState(ScriptFrame frame, byte opaque) {
      try {
         frame.objectCount -= 30555380;
         // The CacheArchive and ObjectPlacement caches are reset before the new values are stored.
         CacheArchive.resetState((byte)-61);
         ObjectPlacement.clearStaticCaches(-2012468212);
         Renderer.baseColor = frame.flags[frame.objectCount * 362790975] * -1827036195;
         ModeConstants.fieldOfView = frame.flags[frame.objectCount * 362790975 + 1] * -1943825573;
         ClientFlags.baseColor = frame.flags[frame.objectCount * 362790975 + 2] * 2134582581;
         MinimapRenderer.sequence = frame.flags[frame.objectCount * 362790975 + 3] * -1509517077;
         ClientFlags.bindingBase = frame.flags[frame.objectCount * 362790975 + 4] * 1837157631;
         EntitySync.nextId = frame.flags[frame.objectCount * 362790975 + 5] * 1508492877;
         ExpiringCache.instanceCounter = frame.flags[frame.objectCount * 362790975 + 6] * 1820163987;
         SideBorder.activeCount = frame.flags[frame.objectCount * 362790975 + 7] * -831981763;
         NodeHashTable.sharedCount = frame.flags[frame.objectCount * 362790975 + 8] * -1294346897;
         ColorSettings.textColor = frame.flags[frame.objectCount * 362790975 + 9] * -1381808989;
         ColorUtil.bitmapMode = frame.flags[frame.objectCount * 362790975 + 10] * -1236863729;
         ScriptOpcodes6.rowCount = frame.flags[frame.objectCount * 362790975 + 11] * -1489935697;
         // These calls read back the statics assigned above, so those assignments must come first;
         // rowCount goes to both sourceHolder and sharedStore.
         DrawableFactory.sourceHolder.setValue(ClientFlags.bindingBase * 425079551, -611651714);
         DrawableFactory.sourceHolder.setValue(EntitySync.nextId * 1080877701, -1082030036);
         DrawableFactory.sourceHolder.setValue(ExpiringCache.instanceCounter * 296908443, -265722991);
         DrawableFactory.sourceHolder.setValue(SideBorder.activeCount * -697427947, -1529267435);
         DrawableFactory.sourceHolder.setValue(NodeHashTable.sharedCount * 1233987983, -1668868740);
         DrawableFactory.sourceHolder.setValue(ScriptOpcodes6.rowCount * -1250347953, -507407680);
         ModelCache2.sharedStore.setValue(ScriptOpcodes6.rowCount * -1250347953, -199745976);
         ByteArrayPool.sceneBuffers = null;
         PixelEncoder.slotFactory = null;
         ClientUtils.frameHolder = null;
         Alignment.spriteCache = null;
         Bone.leftCap = null;
         HuffmanCodec.sharedBuffer = null;
         ClientFlags.rightBorderSprite = null;
         ClientFlags.leftBorderSprite = null;
         ClientFlags.altRender = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xm.aie(" + ')');
      }
   }
}
