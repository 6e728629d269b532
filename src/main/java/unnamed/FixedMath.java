/*
 * Decodes small definition records from an Archive file into FixedMath objects and keeps them in a
 * shared LinkedCache, keyed by id. A record is a stream of one-byte opcodes, each followed by its
 * operands and ended by a zero byte; the read loops feed each opcode to readOpcode, which fills
 * fields whose defaults the constructor sets. setDataSource must run before any load, because the
 * loaders read the static dataSource. The class also builds tables of square -1/0 masks, rescales
 * the low seven bits of a packed value, and provides several script-stack helpers that read or
 * write a ScriptFrame's flags array.
 */
package unnamed;

@ObfuscatedName("kc")
public class FixedMath {

   /**
    * Shared by loadCamera and getCamera: an entry is looked up here by id before any file is read,
    * and a newly decoded object is put back under the same id.
    */
   @ObfuscatedName("w_2")
   static LinkedCache cache = new LinkedCache(64);
   @ObfuscatedName("b")
   public boolean flagSeven;
   @ObfuscatedName("n")
   static final int ZERO = 0;
   @ObfuscatedName("r")
   public int value4;
   @ObfuscatedName("d")
   public int value5;
   @ObfuscatedName("f")
   public int levelB;
   @ObfuscatedName("z")
   public int slotId;
   @ObfuscatedName("c")
   public int spanX;
   @ObfuscatedName("j")
   public boolean flagSix;
   @ObfuscatedName("h")
   static Archive dataSource;

   /**
    * Reads opcodes until a zero byte. Each nonzero opcode, together with its operands, is consumed
    * by readOpcode, so the buffer ends just past the terminator.
    */
   @ObfuscatedName("w")
   void readAll(BufferHolder buffer, int arg, int unused) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)1);
            if(opcode == 0) {
               return;
            }

            this.readOpcode(buffer, opcode, arg, -1484411582);
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.w(" + ')');
      }
   }

   @ObfuscatedName("d")
   void readUntilEnd(BufferHolder buffer, int arg) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, arg, -1484411582);
      }
   }

   @ObfuscatedName("b")
   void applyOpcode(BufferHolder buffer, int opcode, int unused) {
      if(1 == opcode) {
         this.slotId = buffer.readUnsignedShort(1792068900) * -207364609;
         if(534258175 * this.slotId == 65535) {
            this.slotId = 207364609;
         }
      } else if(opcode == 2) {
         this.spanX = (buffer.readUnsignedShort(1792068900) + 1) * 1558710573;
         this.levelB = (buffer.readUnsignedShort(1792068900) + 1) * 1995162889;
      } else if(3 == opcode) {
         buffer.readSignedByte(104077261);
      } else if(opcode == 4) {
         this.value4 = buffer.readUnsignedByte((byte)1) * 2140981963;
      } else if(opcode == 5) {
         this.value5 = buffer.readUnsignedByte((byte)1) * 1063498165;
      } else if(opcode == 6) {
         this.flagSix = true;
      } else if(opcode == 7) {
         this.flagSeven = true;
      }

   }

   @ObfuscatedName("c")
   public static void setDataSource(Archive dataSource) {
      FixedMath.dataSource = dataSource;
   }

   @ObfuscatedName("f")
   public static FixedMath loadCamera(int id) {
      // A non-null result is returned as-is, with no file read.
      FixedMath existing = (FixedMath)cache.getAndRemove(id);
      if(null != existing) {
         return existing;
      } else {
         // Group 0, file id. A null result means no data and leaves the object at its constructor
         // defaults.
         byte[] data = dataSource.readFileData(0, id, 16711680);
         FixedMath decoded = new FixedMath();
         // Missing data still yields a usable object. The caller never gets null, only a
         // default-valued FixedMath, and that object is stored too.
         if(data != null) {
            decoded.readAll(new BufferHolder(data), id, 1690956404);
         }

         // Stored under id, so the next lookup for the same id finds it in the cache.
         cache.put(decoded, id);
         return decoded;
      }
   }

   /**
    * Sets the defaults that a record with no opcodes keeps. slotId gets the same value that opcode
    * 1 restores when the read-back check hits 65535.
    */
   FixedMath() {
      try {
         this.slotId = 207364609;
         this.spanX = 973228864;
         this.levelB = -1158593984;
         this.value4 = -13003370;
         this.value5 = 1063498165;
         this.flagSix = false;
         this.flagSeven = false;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.<init>(" + ')');
      }
   }

   @ObfuscatedName("r")
   public static FixedMath getCamera(int id) {
      FixedMath existing = (FixedMath)cache.getAndRemove(id);
      if(null != existing) {
         return existing;
      } else {
         byte[] data = dataSource.readFileData(0, id, 16711680);
         FixedMath decoded = new FixedMath();
         if(data != null) {
            decoded.readAll(new BufferHolder(data), id, 1690956404);
         }

         cache.put(decoded, id);
         return decoded;
      }
   }

   @ObfuscatedName("j")
   void readAllRecords(BufferHolder buffer, int arg) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, arg, -1484411582);
      }
   }

   @ObfuscatedName("z")
   void readOpcode(BufferHolder buffer, int opcode, int arg, int unused) {
      try {
         if(1 == opcode) {
            // Reads two bytes, 0 to 65535, and stores them scaled by a fixed constant.
            this.slotId = buffer.readUnsignedShort(1792068900) * -207364609;
            // Reads the field back through its multiplier. When that gives 65535, slotId is reset
            // to the constructor default instead of keeping the scaled value.
            if(534258175 * this.slotId == 65535) {
               this.slotId = 207364609;
            }
         } else if(opcode == 2) {
            // Both shorts get one added before scaling, so a raw 0 becomes 1 and a raw 65535
            // becomes 65536. Their order in the stream is spanX first, then levelB.
            this.spanX = (buffer.readUnsignedShort(1792068900) + 1) * 1558710573;
            this.levelB = (buffer.readUnsignedShort(1792068900) + 1) * 1995162889;
         } else if(3 == opcode) {
            // The byte is read and discarded, so that later opcodes stay aligned in the stream.
            buffer.readSignedByte(-821747179);
         } else if(opcode == 4) {
            // One unsigned byte, 0 to 255, scaled by its own constant. value5 below follows the
            // same pattern.
            this.value4 = buffer.readUnsignedByte((byte)1) * 2140981963;
         } else if(opcode == 5) {
            this.value5 = buffer.readUnsignedByte((byte)1) * 1063498165;
         } else if(opcode == 6) {
            // Opcodes 6 and 7 carry no operands; their presence alone sets the flag. Opcodes other
            // than 1 to 7 read nothing and change nothing.
            this.flagSix = true;
         } else if(opcode == 7) {
            this.flagSeven = true;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.z(" + ')');
      }
   }

   @ObfuscatedName("w")
   public static final void resetSessionState(short unused) {
      try {
         IntObjectSorter.loginState = 0;
         IntObjectSorter.worldSlotA = 630461218;
         IntObjectSorter.worldSlotB = -1799483578;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.w(" + ')');
      }
   }

   // Builds 8 shapes x 4 orientations of size*size masks; covered cells are -1.
   @ObfuscatedName("w")
   public static byte[][][] fromShift(int size, byte unused) {
      try {
         // Indexed masks[shape][orientation]. Every cell not set to -1 keeps Java's default of 0.
         // A negative size throws NegativeArraySizeException, which is wrapped, and size 0 gives
         // 32 empty arrays.
         byte[][][] masks = new byte[8][4][];
         // width and height are both size, so every mask is square. That is why some loops use
         // height where width would be expected without any change in result.
         int width = size;
         int height = size;
         byte[] tile00 = new byte[width * height];
         int cursor00 = 0;
         int row;
         int col;
         // Cells are written in cursor order, row-major. For size 4, shape 0 orientation 0 gives
         // rows with 1, 2, 3 and 4 covered cells: a lower-left triangle of 10.
         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(col <= row) {
                  tile00[cursor00] = -1;
               }

               ++cursor00;
            }
         }

         masks[0][0] = tile00;
         byte[] tile01 = new byte[width * height];
         int cursor01 = 0;

         // Walking rows from height-1 down to 0 while the cursor still moves forward flips the
         // same test vertically. The last row written is the one with a single cell.
         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < height; ++col) {
               if(col <= row) {
                  tile01[cursor01] = -1;
               }

               ++cursor01;
            }
         }

         masks[0][1] = tile01;
         byte[] tile02 = new byte[width * height];
         int cursor02 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(col >= row) {
                  tile02[cursor02] = -1;
               }

               ++cursor02;
            }
         }

         masks[0][2] = tile02;
         byte[] tile03 = new byte[height * width];
         int cursor03 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col >= row) {
                  tile03[cursor03] = -1;
               }

               ++cursor03;
            }
         }

         masks[0][3] = tile03;
         byte[] tile10 = new byte[width * height];
         int cursor10 = 0;

         // Shape 1 halves the row before comparing. For size 4 the rows are visited as 3, 2, 1, 0,
         // so row>>1 is 1, 1, 0, 0, and the written rows cover 2, 2, 1 and 1 cells.
         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col <= row >> 1) {
                  tile10[cursor10] = -1;
               }

               ++cursor10;
            }
         }

         masks[1][0] = tile10;
         byte[] tile11 = new byte[height * width];
         int cursor11 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(cursor11 >= 0 && cursor11 < tile11.length) {
                  // row<<1 doubles the row, which gives the steeper counterpart of the row>>1
                  // slope. In row 0 every column passes, and from row 2 on at size 4 none do.
                  if(col >= row << 1) {
                     tile11[cursor11] = -1;
                  }

                  ++cursor11;
               } else {
                  ++cursor11;
               }
            }
         }

         masks[1][1] = tile11;
         byte[] tile12 = new byte[width * height];
         int cursor12 = 0;

         for(row = 0; row < height; ++row) {
            // Walking columns from width-1 down mirrors the mask horizontally, because the cursor
            // still fills each row from its start.
            for(col = width - 1; col >= 0; --col) {
               if(col <= row >> 1) {
                  tile12[cursor12] = -1;
               }

               ++cursor12;
            }
         }

         masks[1][2] = tile12;
         byte[] tile13 = new byte[height * width];
         int cursor13 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
               if(col >= row << 1) {
                  tile13[cursor13] = -1;
               }

               ++cursor13;
            }
         }

         masks[1][3] = tile13;
         byte[] tile20 = new byte[width * height];
         int cursor20 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
               if(col <= row >> 1) {
                  tile20[cursor20] = -1;
               }

               ++cursor20;
            }
         }

         masks[2][0] = tile20;
         byte[] tile21 = new byte[height * width];
         int cursor21 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col >= row << 1) {
                  tile21[cursor21] = -1;
               }

               ++cursor21;
            }
         }

         masks[2][1] = tile21;
         byte[] tile22 = new byte[height * width];
         int cursor22 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(col <= row >> 1) {
                  tile22[cursor22] = -1;
               }

               ++cursor22;
            }
         }

         masks[2][2] = tile22;
         byte[] tile23 = new byte[width * height];
         int cursor23 = 0;

         for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
               if(col >= row << 1) {
                  tile23[cursor23] = -1;
               }

               ++cursor23;
            }
         }

         masks[2][3] = tile23;
         byte[] tile30 = new byte[height * width];
         int cursor30 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col >= row >> 1) {
                  tile30[cursor30] = -1;
               }

               ++cursor30;
            }
         }

         masks[3][0] = tile30;
         byte[] tile31 = new byte[height * width];
         int cursor31 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(col <= row << 1) {
                  tile31[cursor31] = -1;
               }

               ++cursor31;
            }
         }

         masks[3][1] = tile31;
         byte[] tile32 = new byte[width * height];
         int cursor32 = 0;

         for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
               if(col >= row >> 1) {
                  tile32[cursor32] = -1;
               }

               ++cursor32;
            }
         }

         masks[3][2] = tile32;
         byte[] tile33 = new byte[width * height];
         int cursor33 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
               if(col <= row << 1) {
                  tile33[cursor33] = -1;
               }

               ++cursor33;
            }
         }

         masks[3][3] = tile33;
         byte[] tile40 = new byte[height * width];
         int cursor40 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
               if(col >= row >> 1) {
                  tile40[cursor40] = -1;
               }

               ++cursor40;
            }
         }

         masks[4][0] = tile40;
         byte[] tile41 = new byte[width * height];
         int cursor41 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col <= row << 1) {
                  tile41[cursor41] = -1;
               }

               ++cursor41;
            }
         }

         masks[4][1] = tile41;
         byte[] tile42 = new byte[width * height];
         int cursor42 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(col >= row >> 1) {
                  tile42[cursor42] = -1;
               }

               ++cursor42;
            }
         }

         masks[4][2] = tile42;
         byte[] tile43 = new byte[height * width];
         int cursor43 = 0;

         for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
               if(col <= row << 1) {
                  tile43[cursor43] = -1;
               }

               ++cursor43;
            }
         }

         masks[4][3] = tile43;
         byte[] tile50 = new byte[width * height];
         int cursor50 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               // Both this half and the one at col >= width/2 include the middle column. For size
               // 4, orientation 0 covers columns 0 to 2 (12 cells) and orientation 2 covers
               // columns 2 and 3 (8 cells), so they overlap.
               if(col <= width / 2) {
                  tile50[cursor50] = -1;
               }

               ++cursor50;
            }
         }

         masks[5][0] = tile50;
         byte[] tile51 = new byte[width * height];
         int cursor51 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               // The same split applied to rows. Orientations 1 and 3 share the row at height/2.
               if(row <= height / 2) {
                  tile51[cursor51] = -1;
               }

               ++cursor51;
            }
         }

         masks[5][1] = tile51;
         byte[] tile52 = new byte[height * width];
         int cursor52 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(col >= width / 2) {
                  tile52[cursor52] = -1;
               }

               ++cursor52;
            }
         }

         masks[5][2] = tile52;
         byte[] tile53 = new byte[height * width];
         int cursor53 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               if(row >= height / 2) {
                  tile53[cursor53] = -1;
               }

               ++cursor53;
            }
         }

         masks[5][3] = tile53;
         byte[] tile60 = new byte[width * height];
         int cursor60 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               // Shape 6 shifts the diagonal down by height/2. For size 4, rows 0 and 1 stay
               // empty, row 2 covers column 0 and row 3 covers columns 0 and 1: 3 cells in all.
               if(col <= row - height / 2) {
                  tile60[cursor60] = -1;
               }

               ++cursor60;
            }
         }

         masks[6][0] = tile60;
         byte[] tile61 = new byte[height * width];
         int cursor61 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col <= row - height / 2) {
                  tile61[cursor61] = -1;
               }

               ++cursor61;
            }
         }

         masks[6][1] = tile61;
         byte[] tile62 = new byte[height * width];
         int cursor62 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
               if(col <= row - height / 2) {
                  tile62[cursor62] = -1;
               }

               ++cursor62;
            }
         }

         masks[6][2] = tile62;
         byte[] tile63 = new byte[width * height];
         int cursor63 = 0;

         for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
               if(col <= row - height / 2) {
                  tile63[cursor63] = -1;
               }

               ++cursor63;
            }
         }

         masks[6][3] = tile63;
         byte[] tile70 = new byte[height * width];
         int cursor70 = 0;

         for(row = 0; row < height; ++row) {
            for(col = 0; col < width; ++col) {
               // The complement test, col >= row - height/2, so for size 4 rows 0 and 1 are fully
               // covered. Shape 7 overlaps shape 6 on the cells where col equals row - height/2.
               if(col >= row - height / 2) {
                  tile70[cursor70] = -1;
               }

               ++cursor70;
            }
         }

         masks[7][0] = tile70;
         byte[] tile71 = new byte[height * width];
         int cursor71 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = 0; col < width; ++col) {
               if(col >= row - height / 2) {
                  tile71[cursor71] = -1;
               }

               ++cursor71;
            }
         }

         masks[7][1] = tile71;
         byte[] tile72 = new byte[width * height];
         int cursor72 = 0;

         for(row = height - 1; row >= 0; --row) {
            for(col = width - 1; col >= 0; --col) {
               if(col >= row - height / 2) {
                  tile72[cursor72] = -1;
               }

               ++cursor72;
            }
         }

         masks[7][2] = tile72;
         byte[] tile73 = new byte[height * width];
         int cursor73 = 0;

         for(row = 0; row < height; ++row) {
            for(col = width - 1; col >= 0; --col) {
               if(col >= row - height / 2) {
                  tile73[cursor73] = -1;
               }

               ++cursor73;
            }
         }

         masks[7][3] = tile73;
         // Each of the 32 masks is a separate size*size array.
         return masks;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.w(" + ')');
      }
   }

   @ObfuscatedName("sd")
   static final void pushAnimSpeed(ScriptFrame frame, int unused) {
      try {
         // Takes the object id off the stack and looks up its definition.
         ObjectDefinition objectDef = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
         // Writes animSpeed, scaled by a fixed constant, into the slot just below the adjusted
         // counter, which pushes one value back.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = objectDef.animSpeed * 984429441;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.sd(" + ')');
      }
   }

   @ObfuscatedName("f")
   public static int scaleClamped(int value, int scale, byte unused) {
      try {
         // Only the low seven bits (0 to 127) are scaled, by scale/128 with truncation. For value
         // 0x1234 and scale 64, the low bits are 52, and 64*52 >> 7 = 26.
         int scaled = scale * (value & 0x7f) >> 7;
         // Clamps the scaled part to the range 2 to 126. A negative scale always ends at 2.
         if(scaled < 2) {
            scaled = 2;
         } else if(scaled > 126) {
            scaled = 126;
         }

         // Adds back bits 7 to 15 of the input and drops any bits above 16. In the example, 0x1200
         // (4608) + 26 = 4634.
         return scaled + (value & 0xff80);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.f(" + ')');
      }
   }

   @ObfuscatedName("kv")
   public static void renderTree(ScriptContext context, ObjectDefinition object, boolean visible, int unused) {
      try {
         RegionRenderer.drawComponentTree(context.slots, object, visible, -741926965);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.kv(" + ')');
      }
   }

   @ObfuscatedName("od")
   static final void applyStringOp(ScriptFrame frame, int unused) {
      try {
         // When frame.dirty is set the readyList state is used, and otherwise the pendingList. Its
         // current region and file are the operands handed on.
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         ClientFlags.applyStringOperand(call.currentRegion, call.currentFile, frame, (byte)94);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kc.od(" + ')');
      }
   }
}
