/*
 * Decodes an entity definition from an opcode stream into int fields, each stored multiplied by
 * its own constant; constructor defaults are stored in the same form. decodeAll reads a byte
 * opcode, stops at 0 and otherwise hands the opcode to decodeField, which reads only the bytes
 * that opcode needs. decodeOption and decodeOptionAlt apply the same table without the exception
 * wrapper. Static helpers manage a frame pool, push or store preference values, and format
 * numbers.
 */
package unnamed;

public class EntityDefinition2 {

   void decodeField(BufferHolder buffer, int opcode,int j) {
      try {
         // Opcodes 3 and 7 each read three signed shorts, and the fields take them in the order
         // written here. Opcode 2 sets flagged without reading any bytes. Any opcode outside 1 to
         // 7 reads nothing and changes no field.
         if (opcode == 1) {
            this.typeId = buffer.readUnsignedShort(1792068900) * 1840350517;
         } else if (2 == opcode) {
            this.flagged = true;
         } else if (3 == opcode) {
            this.widthA = buffer.readShortSigned(1331340776) * -1101756947;
            this.heightB = buffer.readShortSigned(1331340776) * -1527770251;
            this.heightA = buffer.readShortSigned(1331340776) * -1172524809;
         } else if (4 == opcode) {
            this.groupId = buffer.readUnsignedByte((byte) 1) * 809519277;
         } else if (opcode == 5) {
            this.valueCount = buffer.readSmartNullable((byte) -2) * -1986388217;
         } else if (opcode == 6) {
            this.levelCount = buffer.readMediumBE(31083989) * -39111127;
         } else if (opcode == 7) {
            this.rangeStart = buffer.readShortSigned(1331340776) * 353148533;
            this.widthB = buffer.readShortSigned(1331340776) * 569862437;
            this.rangeEnd = buffer.readShortSigned(1331340776) * -1209470871;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gd.h(" + ')');
      }

   }

   // reads opcodes until the terminating zero
   void decodeAll(BufferHolder buffer,int i) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte) 1);
            if (0 == opcode) {
               return;
            }

            this.decodeField(buffer, opcode,1797616497);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gd.n(" + ')');
      }
   }

   /**
    * Only typeId and levelCount get nonzero defaults, and they keep them when the stream has no
    * opcode 1 or 6.
    */
   EntityDefinition2() {
       try {
           typeId = 1837902248;
           levelCount = 726976983;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "gd.<init>(" + ')');
       }
   }

    public int widthA;
    public int typeId;
    public boolean flagged;
    public int heightA;
    public int groupId;
    public int widthB;
    public static int tickCount;
    public static int frameCount;
    public int valueCount;
    public int rangeStart;
    public int rangeEnd;
    public int levelCount;
    public int heightB;
    static final ScriptFrame acquireFrame(int i) {
        try {
            // When the index has reached the pool size, a new frame is appended first. The frame
            // at the index is then returned and the index advanced. Reused frames come back as
            // they were left, with no reset here.
            if (ScriptVars.framePoolIndex * -11409249 == ScriptVars.framePool.size()) {
                ScriptVars.framePool.add(new ScriptFrame());
            }

            ScriptFrame frame = (ScriptFrame) ScriptVars.framePool.get(ScriptVars.framePoolIndex * -11409249);
            ScriptVars.framePoolIndex += 584921951;
            return frame;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "gd.n(" + ')');
        }
    }

    void decodeOption(BufferHolder buffer, int opcode) {
        // Same opcode table as decodeField, differing only in the byte passed to
        // readSmartNullable; failures propagate unwrapped.
        if (opcode == 1) {
            this.typeId = buffer.readUnsignedShort(1792068900) * 1840350517;
        } else if (2 == opcode) {
            this.flagged = true;
        } else if (3 == opcode) {
            this.widthA = buffer.readShortSigned(1331340776) * -1101756947;
            this.heightB = buffer.readShortSigned(1331340776) * -1527770251;
            this.heightA = buffer.readShortSigned(1331340776) * -1172524809;
        } else if (4 == opcode) {
            this.groupId = buffer.readUnsignedByte((byte) 1) * 809519277;
        } else if (opcode == 5) {
            this.valueCount = buffer.readSmartNullable((byte) -71) * -1986388217;
        } else if (opcode == 6) {
            this.levelCount = buffer.readMediumBE(31083989) * -39111127;
        } else if (opcode == 7) {
            this.rangeStart = buffer.readShortSigned(1331340776) * 353148533;
            this.widthB = buffer.readShortSigned(1331340776) * 569862437;
            this.rangeEnd = buffer.readShortSigned(1331340776) * -1209470871;
        }

    }

    static final void closeWindow(ScriptFrame scriptFrame, int j) {
        try {
            // Pops one int: exactly 1 stores 1 and any other value stores 0. The config is saved
            // before preferencesChanged is cleared, so the flag is cleared only after the save
            // call returns normally.
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.windowSetting, scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975] == 1 ? 1 : 0, (short) 23226);
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gd.amx(" + ')');
        }
    }

    static final void pushSettingFlag(ScriptFrame scriptFrame, int j) {
       try {
          // Pushes the current countSetting value without popping anything.
          scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.countSetting.getValue((byte) -109);
       } catch (RuntimeException e) {
          throw ExceptionWrapper.wrap(e, "gd.aoc(" + ')');
       }
    }

    public static String formatNumber(int value, boolean unsigned, int dummy) {
       try {
          // Uses toRadixString in base 10 only when unsigned is set and the value is non-negative.
          // Otherwise it uses Integer.toString, so -5 gives "-5" even with unsigned set.
          return unsigned && value >= 0 ? MapRegion.toRadixString(value, 10, unsigned, 1304954099) : Integer.toString(value);
       } catch (RuntimeException e) {
          throw ExceptionWrapper.wrap(e, "gd.d(" + ')');
       }
    }

    void decodeOptionAlt(BufferHolder buffer, int opcode) {
        // A further copy of the opcode table, again differing only in the readSmartNullable
        // argument.
        if (opcode == 1) {
            this.typeId = buffer.readUnsignedShort(1792068900) * 1840350517;
        } else if (2 == opcode) {
            this.flagged = true;
        } else if (3 == opcode) {
            this.widthA = buffer.readShortSigned(1331340776) * -1101756947;
            this.heightB = buffer.readShortSigned(1331340776) * -1527770251;
            this.heightA = buffer.readShortSigned(1331340776) * -1172524809;
        } else if (4 == opcode) {
            this.groupId = buffer.readUnsignedByte((byte) 1) * 809519277;
        } else if (opcode == 5) {
            this.valueCount = buffer.readSmartNullable((byte) -128) * -1986388217;
        } else if (opcode == 6) {
            this.levelCount = buffer.readMediumBE(31083989) * -39111127;
        } else if (opcode == 7) {
            this.rangeStart = buffer.readShortSigned(1331340776) * 353148533;
            this.widthB = buffer.readShortSigned(1331340776) * 569862437;
            this.rangeEnd = buffer.readShortSigned(1331340776) * -1209470871;
        }

    }

    public static Util[] getCategories(int i) {
        try {
            // Returns a new six-element array on each call, in this fixed order.
            return new Util[]{Util.VALUE_21, Util.VALUE_3, Util.VALUE_20, Util.VALUE_2, Util.BOTTOM, Util.NONE};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gd.n(" + ')');
        }
    }

}
