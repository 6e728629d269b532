/*
 * Holds a tile position of plane, tileX and tileY, plus nine other scaled fields, and compares
 * keys either by position or by those nine fields. isSameTile, sameLocation, sameLocationChecked
 * and isSameArea all make the same position test; only sameLocationChecked adds the tagging catch.
 * Two static script ops read int operands from a ScriptFrame and write one result back.
 */
package unnamed;

public class TileKey {
   int col;
   int row;
   int level;
   int tileY;
   int tileX;
   int flags;
   int rotation;
   int depth;
   int count;
   int plane;
   int y3;
   int offset;

   boolean isSameTile(TileKey other) {
      // Both sides of each coordinate are multiplied by the same odd factor. Multiplying by an odd
      // number is one-to-one on int, so this is the same test as comparing the raw fields. A null
      // other throws NullPointerException.
      return 1320455469 * plane == other.plane * 1320455469 && other.tileX * 2115598621 == tileX * 2115598621 && other.tileY * -572322925 == -572322925 * tileY;
   }

   boolean sameLocation(TileKey other) {
      return 1320455469 * plane == other.plane * 1320455469 && other.tileX * 2115598621 == tileX * 2115598621 && other.tileY * -572322925 == -572322925 * tileY;
   }

   boolean sameLocationChecked(TileKey other, byte unused) {
      try {
         return 1320455469 * this.plane == other.plane * 1320455469 && other.tileX * 2115598621 == this.tileX * 2115598621 && other.tileY * -572322925 == -572322925 * this.tileY;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.n(" + ')');
      }
   }

   TileKey() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.<init>(" + ')');
      }
   }

   boolean isSameArea(TileKey other) {
      return 1320455469 * plane == other.plane * 1320455469 && other.tileX * 2115598621 == tileX * 2115598621 && other.tileY * -572322925 == -572322925 * tileY;
   }

   /**
    * True when the nine triangle fields (col to offset, three points as SynthTrack fills them)
    * match; the centre is not compared. Each field is scaled by its own odd factor, so comparing
    * the stored values compares the real ones.
    */
   boolean sameAs(TileKey other, byte unused) {
      return col == other.col && row == other.row && level == other.level && flags == other.flags && rotation == other.rotation
            && depth == other.depth && count == other.count && y3 == other.y3 && offset == other.offset;
   }

   static final void stackCompareTile(ScriptFrame frame, byte unused) {
      try {
         // One larger adjustment consumes three operands, read as a, b and c from the scaled count
         // upward.
         frame.objectCount -= -2139844803;
         int a = frame.flags[frame.objectCount * 362790975];
         int b = frame.flags[1 + 362790975 * frame.objectCount];
         int c = frame.flags[2 + frame.objectCount * 362790975];
         int result = frame.loader.getBits(a, b, c, 862518906);
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                 result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.zb(" + ')');
      }
   }

   static final void opLookupLabel(ScriptFrame frame, int unused) {
      try {
         // Takes the top int as an index into labelTable and writes its status as the result.
         int idx = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                 ClientVarSource.preferences.labelTable.getStatus(idx, -1998249781);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "th.auh(" + ')');
      }
   }
}
