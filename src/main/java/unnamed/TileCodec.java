/*
 * Declares abstract per-tile and per-level accessors for subclasses to implement, alongside static
 * helpers that act on a ScriptFrame. flushPacket, dispatchNextOp and processStream each read state
 * from the frame, look up what they need and pass it to another component. Each helper wraps any
 * RuntimeException with a short tag string through ExceptionWrapper.wrap. orientCoord is a pure
 * helper that picks or mirrors a coordinate by orientation.
 */
package unnamed;

public abstract class TileCodec {
   abstract int tileIndex(int id);

   abstract CacheIndex tileAt(int index);

   abstract byte[] columnData(int column, int level);

   abstract void setTileFlag(int tile, int flag);

   abstract int packTile(int tile, short value);

   abstract int tileKind(int tile);

   abstract CacheIndex currentTileSet();

   abstract byte[] levelData(int level);

   abstract byte[] heightData(int level);

   abstract byte[] shadowData(int level);

   abstract void clearRegion(int region);

   abstract void unloadRegion(int region);

   abstract CacheIndex defaultTileSet();

   TileCodec() {
   }

   static final void flushPacket(ScriptFrame stack, byte dummy) {
      try {
         // The dirty flag chooses between readyList and pendingList, and the chosen state's region
         // and file are passed on.
         ScriptState call = stack.dirty ? stack.readyList : stack.pendingList;
         InputHandler.applyWidgetState(call.currentRegion, call.currentFile, stack, (byte) 0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mg.dx(" + ')');
      }
   }

   static final void dispatchNextOp(ScriptFrame stack, int dummy) {
      try {
         // objectCount is adjusted before flags is indexed, so the frame's count changes as a side
         // effect of the lookup.
         ObjectDefinition objectDef = DefinitionCache.getObjectById(stack.flags[(stack.objectCount -= -713281601) * 362790975], -897853774);
         PhaseSlot.runPushScript(objectDef, stack, 1104094726);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mg.rd(" + ')');
      }
   }

   // Picks x, y or their mirror within 0..4095 depending on the orientation (0-3).
   public static int orientCoord(int x, int y, int orientation, byte dummy) {
      try {
         // Only the low two bits count, so orientation 6 acts like 2: x 100 maps to 4095 - 100 =
         // 3995.
         int turns = orientation & 3;
         if (0 == turns) {
            return x;
         } else if (1 == turns) {
            return y;
         } else
            return 2 == turns ? 4095 - x : 4095 - y;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mg.w(" + ')');
      }
   }

   static final void processStream(ScriptFrame stack, byte dummy) {
      try {
         int id = stack.flags[(stack.objectCount -= -713281601) * 362790975];
         ObjectDefinition objectDef = DefinitionCache.getObjectById(id, -897853774);
         // The bits of id above bit 16 pick the pool entry: id 0x30005 selects index 3.
         ScriptContext box = ItemCountProvider.pool[id >> 16];
         SortKeyComparator.setDefinitionFields(objectDef, box, stack, -1551193507);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mg.hk(" + ')');
      }
   }
}
