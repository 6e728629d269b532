/*
 * Holds display data for one entry and falls back to a shared GroupRecord for its text and count
 * when its own state value is zero, and adds a static decoder that walks player slots in a bit
 * buffer. The record comes from CacheIndex2.groupRecords, indexed by the inherited kind field
 * after a fixed multiplier. syncPlayerIndices reads four bit-packed passes over the active and
 * idle player lists and marks skipped slots, and idle slots that decodeLocAdd accepts, with flag
 * bit 2. It then shifts every slot's flags right one place and rebuilds both lists from
 * client.players. getInstance returns the FileAccess stored in BlankRuntimeException.
 */
package unnamed;

public class WidgetDef extends FlagHolder {
   public int slot2;
   int stateBits;
   public String title;
   public String label;
   public int flags2;
   String text;
   /** Players on the world, from the world list's second block; -1 (sent as 65535) when it is offline. Stored scrambled (read * 124848959). */
   public int population;

   GroupRecord getEntry(int unused) {
      try {
         // The stored kind times a fixed multiplier gives the table index; an index outside the
         // table throws ArrayIndexOutOfBoundsException, which is rethrown through ErrorReporter.
         return CacheIndex2.groupRecords[this.kind * -1068749437];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aho.o()");
      }
   }

   public String getDisplayText(int unused) {
      try {
         // A nonzero stateBits, after its multiplier, means the entry carries its own text; zero
         // falls back to the group record's name. getDescription and getLabelText apply the same
         // rule without wrapping exceptions.
         return 0 != this.stateBits * -1321026031 ? this.text : this.getEntry(1983067093).name;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aho.e()");
      }
   }

   public String getDescription() {
      return 0 != this.stateBits * -1321026031 ? this.text : this.getEntry(-1588830624).name;
   }

   public int getCount() {
      // Returns stateBits after its multiplier when that is nonzero, otherwise the record's id
      // after its own multiplier; getValue does the same but wraps exceptions.
      return 0 != this.stateBits * -1321026031 ? this.stateBits * -1321026031 : this.getEntry(1162951208).id * -570510357;
   }

   public String getLabelText() {
      return 0 != this.stateBits * -1321026031 ? this.text : this.getEntry(-1015119291).name;
   }

   GroupRecord getPrimaryEntry() {
      // Same lookup as getEntry, as getSecondaryEntry also does, without exception wrapping.
      return CacheIndex2.groupRecords[this.kind * -1068749437];
   }

   GroupRecord getSecondaryEntry() {
      return CacheIndex2.groupRecords[this.kind * -1068749437];
   }

   // four passes: active players without and with the low flag bit, then idle players with and without it
   static final void syncPlayerIndices(BitBuffer buffer, int unused) {
      try {
         int skipCount = 0;
         // Each of the four passes is bracketed by saveBitOffsetAlt and syncBytePosition, so the
         // passes must be read in the order the data was written.
         buffer.saveBitOffsetAlt((byte)-56);

         int index;
         int playerIndex;
         for(index = 0; index < PlayerUpdater.activeCount * -976855683; ++index) {
            playerIndex = PlayerUpdater.activeIndices[index];
            // This pass takes active slots whose flag bit 1 is clear; the second pass takes the
            // active slots where it is set.
            if ((PlayerUpdater.slotFlags[playerIndex] & 1) == 0) {
               if (skipCount > 0) {
                  --skipCount;
                  PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
               } else if (0 == buffer.readBits(1, 593791657)) {
                  skipCount = ScriptVar.readVarLength(buffer, 1542402157);
                  PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
               } else {
                  // A 1 bit hands the slot to updatePlayerMovement, which reads its data from the
                  // buffer; the slot is not marked.
                  PlayerUpdater.updatePlayerMovement(buffer, playerIndex);
               }
            }
         }

         buffer.syncBytePosition(2062045763);
         if (0 != skipCount) {
            // A skip run may not outlast its pass; leftover skips throw here, and the catch below
            // rethrows through ErrorReporter.
            throw new RuntimeException();
         } else {
            buffer.saveBitOffsetAlt((byte)-102);

            int addedFlag;
            for(index = 0; index < PlayerUpdater.activeCount * -976855683; ++index) {
               playerIndex = PlayerUpdater.activeIndices[index];
               if (0 != (PlayerUpdater.slotFlags[playerIndex] & 1)) {
                  if (skipCount > 0) {
                     --skipCount;
                     PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                  } else if (0 == buffer.readBits(1, -1722961556)) {
                     skipCount = ScriptVar.readVarLength(buffer, 1175731065);
                     PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                  } else {
                     PlayerUpdater.updatePlayerMovement(buffer, playerIndex);
                  }
               }
            }

            buffer.syncBytePosition(2062045763);
            if (0 != skipCount) {
               throw new RuntimeException();
            } else {
               buffer.saveBitOffsetAlt((byte)-3);

               for(index = 0; index < PlayerUpdater.idleCount * -1777830251; ++index) {
                  playerIndex = PlayerUpdater.idleIndices[index];
                  if (0 != (PlayerUpdater.slotFlags[playerIndex] & 1)) {
                     if (skipCount > 0) {
                        --skipCount;
                        PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                     } else if (0 == buffer.readBits(1, 517236355)) {
                        skipCount = ScriptVar.readVarLength(buffer, 1869872155);
                        PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                     } else {
                        // Idle slots with a 1 bit go to decodeLocAdd, and the slot is marked only
                        // when that returns true.
                        boolean added = LocationDefinition.decodeLocAdd(buffer, playerIndex, -988934241);
                        if (added) {
                           PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                        }
                     }
                  }
               }

               buffer.syncBytePosition(2062045763);
               if (0 != skipCount) {
                  throw new RuntimeException();
               } else {
                  buffer.saveBitOffsetAlt((byte)41);

                  for(index = 0; index < PlayerUpdater.idleCount * -1777830251; ++index) {
                     playerIndex = PlayerUpdater.idleIndices[index];
                     if (0 == (PlayerUpdater.slotFlags[playerIndex] & 1)) {
                        if (skipCount > 0) {
                           --skipCount;
                           PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                        } else if (0 == buffer.readBits(1, -1720942444)) {
                           skipCount = ScriptVar.readVarLength(buffer, 1354863291);
                           PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                        } else {
                           addedFlag = LocationDefinition.decodeLocAdd(buffer, playerIndex, -988934241) ? 1 : 0;
                           if (addedFlag != 0) {
                              PlayerUpdater.slotFlags[playerIndex] = (byte)(PlayerUpdater.slotFlags[playerIndex] | 2);
                           }
                        }
                     }
                  }

                  buffer.syncBytePosition(2062045763);
                  if (0 != skipCount) {
                     throw new RuntimeException();
                  } else {
                     // Both counts are reset before the rebuild; the loop below starts at 1, so
                     // slot 0 is never listed or shifted.
                     PlayerUpdater.activeCount = 0;
                     PlayerUpdater.idleCount = 0;

                     // rebuild the active and idle index lists from the current player table
                     for(index = 1; index < 2048; ++index) {
                        // The shift drops flag bit 1 and moves bit 2 down into its place, so slots
                        // marked during this call have bit 1 set next time: flags 3 or 2 become 1,
                        // and 1 becomes 0.
                        PlayerUpdater.slotFlags[index] = (byte)(PlayerUpdater.slotFlags[index] >> 1);
                        if (client.players[index] != null) {
                           // The count field is advanced first, then the index is stored at the
                           // updated count minus one, which appends it; non-null player slots go
                           // to the active list and all others to the idle list.
                           PlayerUpdater.activeIndices[(PlayerUpdater.activeCount -= 1877556267) * -976855683 - 1] = index;
                        } else {
                           PlayerUpdater.idleIndices[(PlayerUpdater.idleCount += 728081597) * -1777830251 - 1] = index;
                        }
                     }

                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aho.w()");
      }
   }

   public int getValue(byte unused) {
      try {
         return 0 != this.stateBits * -1321026031 ? this.stateBits * -1321026031 : this.getEntry(1144943349).id * -570510357;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aho.i()");
      }
   }

   public static FileAccess getInstance(int unused) {
      try {
         // Throws IllegalStateException while no FileAccess is stored; otherwise returns the
         // stored one.
         if (null == BlankRuntimeException.lastError) {
            throw new IllegalStateException("");
         } else {
            return BlankRuntimeException.lastError;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aho.h()");
      }
   }

   WidgetDef() {
      // flags2 starts at this fixed constant rather than 0.
      this.flags2 = -1931347543;
   }
}
