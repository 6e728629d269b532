/*
 * Holds a tile position as plane, x and y, with each field stored times a write constant and read
 * through a separate read constant. It packs the three into one int, with plane at bit 28 and up,
 * x in bits 14 to 27 and y in bits 0 to 13, and it can rebuild itself from that int. It can also
 * set itself from a Coord whose x and z are shifted right by 9. Equality compares the three read
 * values and hashCode uses the packed int, so equal positions hash alike. Static helpers work on
 * script frames and compute the edit distance between two strings.
 */
package unnamed;

public class PlayerPosition {
   public int plane;
   public int tileX;
   public int tileY;

   public String toString() {
      try {
         // Splits x and y into a quotient by 64 (>> 6) and a remainder (& 63). Plane 0, x 3222, y
         // 3218 gives the string 0,50,50,22,18.
         int var1 = this.tileX * -597167579 >> 6;
         int var2 = this.tileY * -375378989 >> 6;
         int var3 = -597167579 * this.tileX & 63;
         int var4 = -375378989 * this.tileY & 63;
         return this.plane * -163376119 + "," + var1 + "," + var2 + "," + var3 + "," + var4;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "sw.toString(" + ')');
      }
   }

   public PlayerPosition(int var1, int var2, int var3) {
      try {
         this.plane = var1 * 250788409;
         this.tileX = -1283401299 * var2;
         this.tileY = -1274649509 * var3;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "sw.<init>(" + ')');
      }
   }

   public PlayerPosition(int var1) {
      try {
         // -1 means no position. Plane gets the value the three-argument constructor would store
         // for plane -1, and x and y stay 0.
         if (var1 == -1) {
            this.plane = -250788409;
         } else {
            // Reverses packed: plane comes from bits 28 to 29, x from bits 14 to 27 and y from
            // bits 0 to 13. For example, 321227922 unpacks to plane 1, x 3222, y 3218. A plane
            // above 3 does not survive this round trip.
            this.plane = (var1 >> 28 & 3) * 250788409;
            this.tileX = (var1 >> 14 & 16383) * -1283401299;
            this.tileY = (var1 & 16383) * -1274649509;
         }

      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sw.<init>(" + ')');
      }
   }

   public void setFromBuffer(Coord var1, byte var2) {
      try {
         this.plane = var1.level * 829427183;
         // Coord x and z are shifted right by 9, so one tile spans 512 Coord units. Coord x
         // 1649664 becomes tile 3222, and Coord z fills tileY the same way.
         this.tileX = (var1.x * -639541051 >> 9) * -1283401299;
         this.tileY = (var1.z * -1755699457 >> 9) * -1274649509;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "sw.n(" + ')');
      }
   }

   boolean equalsCoords(PlayerPosition var1) {
      if (-163376119 * var1.plane != this.plane * -163376119) {
         return false;
      } else if (var1.tileX * -597167579 != this.tileX * -597167579) {
         return false;
      } else {
         return -375378989 * this.tileY == -375378989 * var1.tileY;
      }
   }

   /**
    * Gives exactly the toString text. toCsvString, toLabel and toKey below do the same.
    */
   public String toDisplayString() {
      int var1 = this.tileX * -597167579 >> 6;
      int var2 = this.tileY * -375378989 >> 6;
      int var3 = -597167579 * this.tileX & 63;
      int var4 = -375378989 * this.tileY & 63;
      return this.plane * -163376119 + "," + var1 + "," + var2 + "," + var3 + "," + var4;
   }

   /**
    * hashKey, packedKey, packedId, packedHash and packedCode each return packed.
    */
   public int hashKey() {
      return this.packed(1100605924);
   }

   public int hashCode() {
      try {
         return this.packed(1100605924);
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "sw.hashCode(" + ')');
      }
   }

   public boolean equals(Object var1) {
      try {
         // The same object is equal to itself. Any other type, including null, is unequal.
         // Otherwise plane, x and y are compared by equalsInternal.
         if (var1 == this) {
            return true;
         } else if (!(var1 instanceof PlayerPosition)) {
            return false;
         } else {
            return this.equalsInternal((PlayerPosition)var1, -191989711);
         }
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sw.equals(" + ')');
      }
   }

   /**
    * Follows the same rules as equals, without the exception wrapper.
    */
   public boolean matchesTile(Object var1) {
      if (var1 == this) {
         return true;
      } else if (!(var1 instanceof PlayerPosition)) {
         return false;
      } else {
         return this.equalsInternal((PlayerPosition)var1, 1152085152);
      }
   }

   boolean equalsInternal(PlayerPosition var1, int var2) {
      try {
         if (-163376119 * var1.plane != this.plane * -163376119) {
            return false;
         } else if (var1.tileX * -597167579 != this.tileX * -597167579) {
            return false;
         } else {
            return -375378989 * this.tileY == -375378989 * var1.tileY;
         }
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "sw.w(" + ')');
      }
   }

   public int packed(int var1) {
      try {
         // x and y are not masked before shifting. To unpack cleanly, plane must be 0 to 3 and x
         // and y 0 to 16383. Plane 1, x 3222, y 3218 packs to 321227922.
         return this.plane * -163376119 << 28 | this.tileX * -597167579 << 14 | -375378989 * this.tileY;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sw.h(" + ')');
      }
   }

   public String toCsvString() {
      int var1 = this.tileX * -597167579 >> 6;
      int var2 = this.tileY * -375378989 >> 6;
      int var3 = -597167579 * this.tileX & 63;
      int var4 = -375378989 * this.tileY & 63;
      return this.plane * -163376119 + "," + var1 + "," + var2 + "," + var3 + "," + var4;
   }

   public String toLabel() {
      int var1 = this.tileX * -597167579 >> 6;
      int var2 = this.tileY * -375378989 >> 6;
      int var3 = -597167579 * this.tileX & 63;
      int var4 = -375378989 * this.tileY & 63;
      return this.plane * -163376119 + "," + var1 + "," + var2 + "," + var3 + "," + var4;
   }

   public int packedKey() {
      return this.packed(1100605924);
   }

   public int packedId() {
      return this.packed(1100605924);
   }

   public String toKey() {
      int var1 = this.tileX * -597167579 >> 6;
      int var2 = this.tileY * -375378989 >> 6;
      int var3 = -597167579 * this.tileX & 63;
      int var4 = -375378989 * this.tileY & 63;
      return this.plane * -163376119 + "," + var1 + "," + var2 + "," + var3 + "," + var4;
   }

   public int packedHash() {
      return this.packed(1100605924);
   }

   public PlayerPosition() {
      try {
         // The default plane is the same stored value the int constructor uses for -1, so a new
         // position reads like the no-position case with x and y at 0.
         this.plane = -250788409;
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "sw.<init>(" + ')');
      }
   }

   /**
    * Uses the same conversion as setFromBuffer. copyFromBufferC and copyFromBufferF repeat it.
    */
   public void copyFromBufferZ(Coord var1) {
      this.plane = var1.level * 829427183;
      this.tileX = (var1.x * -639541051 >> 9) * -1283401299;
      this.tileY = (var1.z * -1755699457 >> 9) * -1274649509;
   }

   public void copyFromBufferC(Coord var1) {
      this.plane = var1.level * 829427183;
      this.tileX = (var1.x * -639541051 >> 9) * -1283401299;
      this.tileY = (var1.z * -1755699457 >> 9) * -1274649509;
   }

   public void copyFromBufferF(Coord var1) {
      this.plane = var1.level * 829427183;
      this.tileX = (var1.x * -639541051 >> 9) * -1283401299;
      this.tileY = (var1.z * -1755699457 >> 9) * -1274649509;
   }

   /**
    * Uses the same bit layout as packed.
    */
   public int toPacked() {
      return this.plane * -163376119 << 28 | this.tileX * -597167579 << 14 | -375378989 * this.tileY;
   }

   boolean equalsPosition(PlayerPosition var1) {
      if (-163376119 * var1.plane != this.plane * -163376119) {
         return false;
      } else if (var1.tileX * -597167579 != this.tileX * -597167579) {
         return false;
      } else {
         return -375378989 * this.tileY == -375378989 * var1.tileY;
      }
   }

   boolean equalsLocation(PlayerPosition var1) {
      if (-163376119 * var1.plane != this.plane * -163376119) {
         return false;
      } else if (var1.tileX * -597167579 != this.tileX * -597167579) {
         return false;
      } else {
         return -375378989 * this.tileY == -375378989 * var1.tileY;
      }
   }

   public int packedCode() {
      return this.packed(1100605924);
   }

   static final void pushTileVar(ScriptFrame var0, short var1) {
      try {
         var0.objectCount -= -713281601;
         int var2 = var0.flags[var0.objectCount * 362790975];
         ObjectDefinition var3 = DefinitionCache.getObjectById(var2, -897853774);
         ScriptContext var4 = ItemCountProvider.pool[var2 >> 16];
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "sw.gz(" + ')');
      }
   }

   static final void pushCameraVector(ScriptFrame var0, int var1) {
      try {
         var0.objectCount -= -713281601;
         // Converts the frame entry with angleToRadians and wraps it, together with the camera
         // handle, in an AlphaFill. It then registers that effect and writes the effect's slot
         // into the entry just below the adjusted objectCount.
         float var2 = TrigTables2.angleToRadians(var0.flags[var0.objectCount * 362790975]);
         int var4 = ScriptOpcodes.camera.getHandle(-1038806734);
         AlphaFill var5 = new AlphaFill(var4, var2);
         ScriptOpcodes.camera.addEffect(var5, -1537137571);
         var0.objectCount -= 713281601;
         var0.flags[var0.objectCount * 362790975 - 1] = var5.slot * 1842815655;
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "sw.akz(" + ')');
      }
   }

   static final void pushClientValue(ScriptFrame var0, int var1) {
      try {
         var0.objectCount -= 713281601;
         // Stores the local player index in the frame entry just below the adjusted objectCount.
         var0.flags[var0.objectCount * 362790975 - 1] = 626696329 * client.localPlayerIndex;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sw.wl(" + ')');
      }
   }

   public static int levenshteinDistance(CharSequence var0, CharSequence var1, byte var2) {
      try {
         int var3 = var0.length();
         int var4 = var1.length();
         // If one string is empty, the distance is the other string's length, because every one of
         // its chars must be inserted.
         if (var3 == 0) {
            return var4;
         } else if (0 == var4) {
            return var3;
         } else {
            // Only two rows of length var0+1 are kept: var5 is the previous row and var6 the
            // current one, swapped after each char of var1. Memory therefore grows with the first
            // string only.
            int[] var5 = new int[var3 + 1];
            int[] var6 = new int[1 + var3];

            int var7;
            for (var7 = 0; var7 <= var3; ++var7) {
               var5[var7] = var7;
            }

            for (var7 = 1; var7 <= var4; ++var7) {
               var6[0] = var7;
               char var8 = var1.charAt(var7 - 1);

               for (int var9 = 1; var9 <= var3; ++var9) {
                  // Each cell takes the cheapest of insertion, deletion or substitution, and
                  // substitution is free on equal chars. Kitten against sitting ends at 3.
                  int var10 = var0.charAt(var9 - 1) == var8 ? 0 : 1;
                  var6[var9] = Math.min(Math.min(var6[var9 - 1] + 1, 1 + var5[var9]), var5[var9 - 1] + var10);
               }

               int[] var11 = var5;
               var5 = var6;
               var6 = var11;
            }

            // After the final swap var5 holds the last row, so its last cell is the full distance.
            return var5[var3];
         }
      } catch (RuntimeException var12) {
         throw ExceptionWrapper.wrap(var12, "sw.i(" + ')');
      }
   }

   static final void pushVarValue(ScriptFrame var0, byte var1) {
      try {
         var0.objectCount -= 713281601;
         // Writes the preferences state's value into the frame entry just below the adjusted
         // objectCount.
         int var2 = ClientVarSource.preferences.state.getValue(-855592865);
         var0.flags[var0.objectCount * 362790975 - 1] = var2;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "sw.ahz(" + ')');
      }
   }
}
