/*
 * Parses a byte-coded option stream into a table of enabled slots, and also holds three script
 * operations that write results into a ScriptFrame's flags array. The opcode loops read one
 * unsigned byte at a time, stop at a zero byte, and pass every other value to readOption. Opcode 2
 * builds enabledSlots from a listed set of indexes. Opcode 3's data is read and dropped so the
 * buffer stays aligned. The script operations read their inputs from shared client state and the
 * frame, and any RuntimeException is rethrown through ExceptionWrapper.wrap with a short label.
 */
package unnamed;

public class FlagSetReader {
   /**
    * Stays null until an opcode 2 arrives. Each opcode 2 allocates a new 400-entry array, so only
    * the last list read survives, and every listed index must lie in 0..399.
    */
   public boolean[] enabledSlots;
   public static int loadCount;

   // Reads opcodes until the terminating zero.
   void readOpcodes(BufferHolder buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         // Opcodes other than 2 and 3 consume no further bytes, so the byte after them is read as
         // the next opcode.
         this.readOption(buffer, opcode, (short)-2657);
      }
   }

   void readBlock(BufferHolder buffer, int opcode) {
      if(opcode == 2) {
         // Listing the same index twice just sets the same entry again. An index of 400 or more
         // throws ArrayIndexOutOfBoundsException part-way through the list.
         this.enabledSlots = new boolean[400];
         int count = buffer.readSmartUnsigned(1351594063);

         for(int index = 0; index < count; ++index) {
            this.enabledSlots[buffer.readSmartUnsigned(1405929104)] = true;
         }
      } else if(3 == opcode) {
         // Opcode 3 is laid out as one byte, a smart count, then count pairs of (smart value,
         // byte). For a count of 2 that is the byte, the count and two pairs, all discarded.
         buffer.readUnsignedByte((byte)1);
         int count = buffer.readSmartUnsigned(1885403772);

         for(int index = 0; index < count; ++index) {
            buffer.readSmartUnsigned(1156317109);
            buffer.readUnsignedByte((byte)1);
         }
      }

   }

   // Opcode 2 lists the enabled slots; opcode 3 is read and skipped.
   void readOption(BufferHolder buffer, int opcode, short unused) {
      try {
         if(opcode == 2) {
            // Same opcode 2 handling as readBlock. Here an out-of-range index or a buffer underrun
            // surfaces as the wrapped exception below.
            this.enabledSlots = new boolean[400];
            int count = buffer.readSmartUnsigned(1801221212);

            for(int index = 0; index < count; ++index) {
               this.enabledSlots[buffer.readSmartUnsigned(1288653702)] = true;
            }
         } else if(3 == opcode) {
            // The values are skipped rather than stored, but they still have to be read, or the
            // next opcode would be taken from the middle of this block.
            buffer.readUnsignedByte((byte)1);
            int count = buffer.readSmartUnsigned(1757412962);

            for(int index = 0; index < count; ++index) {
               buffer.readSmartUnsigned(1472816375);
               buffer.readUnsignedByte((byte)1);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rf.h(" + ')');
      }
   }

   void readFlagsBlock(BufferHolder buffer, int opcode) {
      if(opcode == 2) {
         this.enabledSlots = new boolean[400];
         int count = buffer.readSmartUnsigned(1212688854);

         for(int index = 0; index < count; ++index) {
            this.enabledSlots[buffer.readSmartUnsigned(1531787885)] = true;
         }
      } else if(3 == opcode) {
         buffer.readUnsignedByte((byte)1);
         int count = buffer.readSmartUnsigned(1539625366);

         for(int index = 0; index < count; ++index) {
            buffer.readSmartUnsigned(1463953544);
            buffer.readUnsignedByte((byte)1);
         }
      }

   }

   void readSlots(BufferHolder buffer, int opcode) {
      if(opcode == 2) {
         // Same two-opcode layout as readOption, without the exception wrapping.
         this.enabledSlots = new boolean[400];
         int count = buffer.readSmartUnsigned(1598717234);

         for(int index = 0; index < count; ++index) {
            this.enabledSlots[buffer.readSmartUnsigned(2062552458)] = true;
         }
      } else if(3 == opcode) {
         buffer.readUnsignedByte((byte)1);
         int count = buffer.readSmartUnsigned(1786621935);

         for(int index = 0; index < count; ++index) {
            buffer.readSmartUnsigned(1413661092);
            buffer.readUnsignedByte((byte)1);
         }
      }

   }

   FlagSetReader() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rf.<init>(" + ')');
      }
   }

   void readAllBlocks(BufferHolder buffer, int unused) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)1);
            if(opcode == 0) {
               return;
            }

            // Same loop as readOpcodes, with the caller's RuntimeException wrapped and tagged.
            this.readOption(buffer, opcode, (short)-4936);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rf.n(" + ')');
      }
   }

   void readExtras(BufferHolder buffer, int opcode) {
      if(opcode == 2) {
         // Identical handling to readBlock, so opcode 2 here also discards any earlier slot table.
         this.enabledSlots = new boolean[400];
         int count = buffer.readSmartUnsigned(1535922462);

         for(int index = 0; index < count; ++index) {
            this.enabledSlots[buffer.readSmartUnsigned(1793953062)] = true;
         }
      } else if(3 == opcode) {
         buffer.readUnsignedByte((byte)1);
         int count = buffer.readSmartUnsigned(1214886254);

         for(int index = 0; index < count; ++index) {
            buffer.readSmartUnsigned(1870703498);
            buffer.readUnsignedByte((byte)1);
         }
      }

   }

   static void pushMatchResult(ScriptFrame frame, int unused) {
      try {
         // The same flags slot supplies the registry id and then receives the result, 1 when the
         // looked-up entry matches Defaults.variables and 0 otherwise. objectCount is not changed.
         frame.flags[frame.objectCount * 362790975 - 1] = ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 1], -2103427167).matches(Defaults.variables, (byte)-1)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rf.l(" + ')');
      }
   }

   static final void pushFieldValue(ScriptFrame frame, int unused) {
      try {
         // The object id is read at the position reached after the first adjustment of
         // objectCount. The second line's opposite adjustment cancels it, so objectCount ends
         // where it started and the scaled widthField lands one slot below the computed index.
         ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.widthField * -2020631861;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rf.rg(" + ')');
      }
   }

   static final void pushBooleanState(ScriptFrame frame, int unused) {
      try {
         // Writes 1 when the preference setting value is nonzero and 0 otherwise, after moving
         // objectCount.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.settings.getValue(-1264442241) != 0 ?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rf.atc(" + ')');
      }
   }
}
