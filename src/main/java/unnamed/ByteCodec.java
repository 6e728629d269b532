/*
 * Declares an abstract, handle-based byte interface for subclasses to implement: creating handles
 * and entries, reading and writing byte ranges, setting flags, and managing slots and sizes. The
 * static methods are script operations on a ScriptFrame that push input flags onto its int stack,
 * clear the client's queued values, or pass the current region and file on to other handlers.
 */
package unnamed;

public abstract class ByteCodec {
   public abstract void reset();

   public abstract void release(Object handle);

   public abstract void flush();

   public abstract void setFlags(Object handle, int flags);

   public abstract void writeBytesAt(Object handle, byte[] data, int offset, int length, int position);

   public abstract SoundPlayer createHandle(ModeFlag mode);

   public abstract void setCapacity(int capacity);

   abstract Object decodeValue(FloatIntSorter source, int guard);

   public abstract SpriteRegistry getSlot(int slot);

   public abstract void removeSlot(int slot);

   public abstract void compact();

   public abstract int computeHash(Object handle, byte guard);

   public abstract int sizeOf(Object handle);

   public abstract int indexOf(Object handle);

   public abstract Object createEntry(int id, int size, SampleFormat format, OutputMode mode, int length, float scale);

   public abstract void discard(Object handle);

   public abstract void writeBytes(Object handle, byte[] data, int offset, int length);

   public abstract SoundPlayer createAsyncHandle(ModeFlag mode);

   ByteCodec() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jy.<init>(" + ')');
      }
   }

   abstract Object decodeRaw(FloatIntSorter source);

   public abstract SpriteRegistry getPrimary();

   public abstract SpriteRegistry getSecondary();

   public abstract Object createEntryWithId(int id, int size, SampleFormat format, OutputMode mode, int length, float scale, int guard);

   public abstract void readBytes(Object handle, byte[] data, int offset, int length);

   public abstract SoundPlayer openHandle(ModeFlag mode, byte guard);

   static final void decrementCount(ScriptFrame frame, int guard) {
      try {
         frame.count -= 2018054527;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jy.ay(" + ')');
      }
   }

   /**
    * The three flags are pushed as 1 or 0 in the fixed order first, second, third. Readers pop
    * them in reverse.
    * The flags are the mouse's left, middle and right buttons (GroupCache.sharedContext), in the
    * order InputHandler tests them and MouseInput numbers their presses (0, 1, 2).
    */
   static final void pushSettingFlags(ScriptFrame frame, byte guard) {
      try {
         // Each line first steps objectCount and then writes at the slot just below the index it
         // maps to, so each flag lands on the new top of the stack.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GroupCache.sharedContext.isKeyDown(-394107644) ? 1 : 0;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GroupCache.sharedContext.isMouseDown(-1432088591) ? 1 : 0;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GroupCache.sharedContext.isWheelDown(2112564763) ? 1 : 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jy.ww(" + ')');
      }
   }

   static final void clearQueued(ScriptFrame frame, short guard) {
      try {
         // Clears both queued values in one operation, so a reader of either sees null afterwards.
         client.queuedPrimary = null;
         client.queuedSecondary = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jy.arf(" + ')');
      }
   }

   static final void dispatchAssets(ScriptFrame frame, short guard) {
      try {
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jy.nf(" + ')');
      }
   }

   static final void dispatchMoveTo(ScriptFrame frame, int guard) {
      try {
         // A dirty frame reads its readyList, otherwise its pendingList; the chosen state supplies
         // both the region and the file.
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         CollisionMap.runMoveTo(call.currentRegion, call.currentFile, frame, (byte)-60);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "jy.bu(" + ')');
      }
   }
}
