/*
 * Static helpers for a script interpreter. Four of them take a ScriptFrame and read or write its
 * flags int array or its objects array at positions derived from objectCount and head, storing
 * palette entries, definition costs or the client's active text. Others test for ASCII digits,
 * merge a keyed entry into ClientFlags.altItems, and load the settings store from the preferences
 * file, falling back to defaults. Each method rethrows a RuntimeException as what ErrorTrace.wrap
 * returns, labelled with a method tag.
 */
package unnamed;

import java.io.IOException;

public class ScriptOps2 {
   /**
    * Named numeric constants; one value can appear under several names, for example 2 as VALUE_2,
    * VALUE_2_B and others.
    */
   public static final int VALUE_2 = 2;
   public static final int VALUE_2_B = 2;
   public static final int VALUE_4 = 4;
   public static final int VALUE_16 = 16;
   public static final int VALUE_32 = 32;
   public static final int VALUE_64 = 64;
   public static final int VALUE_2_C = 2;
   public static final float FLOAT_ZERO = 0.0F;
   public static final int VALUE_4_B = 4;
   public static final int VALUE_1 = 1;
   public static final int VALUE_8 = 8;
   public static final int VALUE_2_D = 2;
   public static final int VALUE_32_B = 32;
   public static final int VALUE_0 = 0;
   public static final int VALUE_256 = 256;
   public static final int VALUE_512 = 512;
   public static final float FLOAT_ONE = 1.0F;
   public static final int VALUE_128 = 128;
   public static final int VALUE_4096 = 4096;
   public static final int VALUE_8192 = 8192;
   public static final int VALUE_16384 = 16384;
   public static final int VALUE_8_B = 8;
   public static final int VALUE_1_B = 1;
   public static final int VALUE_131072 = 131072;
   public static final int VALUE_4_C = 4;
   public static final int VALUE_524288 = 524288;
   public static final int VALUE_1048576 = 1048576;
   public static final int VALUE_1_C = 1;
   public static final int VALUE_262144 = 262144;
   public static final int VALUE_2_E = 2;
   public static final int VALUE_1_D = 1;
   public static final int VALUE_1_E = 1;
   public static final int VALUE_2_F = 2;
   public static final int VALUE_4_D = 4;
   public static final int VALUE_8_C = 8;
   public static final float FLOAT_ONE_B = 1.0F;
   public static final int VALUE_32_C = 32;
   public static final int VALUE_1_F = 1;
   public static final float FLOAT_QUARTER = 0.25F;
   public static final int VALUE_0_B = 0;
   public static final int VALUE_16_B = 16;
   public static final int VALUE_4_E = 4;
   public static final int VALUE_65536 = 65536;
   public static final int VALUE_2_G = 2;
   public static final int VALUE_1024 = 1024;
   public static final int VALUE_3 = 3;
   public static final int VALUE_1_G = 1;
   public static final int VALUE_3_B = 3;
   public static final int VALUE_16_C = 16;
   public static final int VALUE_1_H = 1;
   public static final int VALUE_2_H = 2;
   public static final int VALUE_1_I = 1;
   public static final int VALUE_0_C = 0;
   public static final int VALUE_2_I = 2;
   public static final int VALUE_7 = 7;
   public static final int VALUE_3_C = 3;
   public static final int VALUE_0_D = 0;
   public static final int VALUE_1_J = 1;
   public static final int VALUE_2_J = 2;
   public static final int VALUE_3_D = 3;
   public static final int VALUE_4_F = 4;
   public static final int VALUE_5 = 5;
   public static final int VALUE_0_E = 0;
   public static final int VALUE_1_K = 1;
   public static final int VALUE_2_K = 2;
   public static final int VALUE_3_E = 3;
   public static final int VALUE_4_G = 4;
   public static final int VALUE_32768 = 32768;
   public static final int VALUE_3_F = 3;
   public static final int VALUE_1_L = 1;
   public static final int VALUE_1_M = 1;
   public static final float FLOAT_ONE_C = 1.0F;
   public static final int VALUE_2_L = 2;
   public static final float FLOAT_ONE_D = 1.0F;
   static final float FLOAT_ZERO_B = 0.0F;
   static final float FLOAT_ONE_E = 1.0F;
   public static final int VALUE_4_H = 4;
   public static final int VALUE_2048 = 2048;
   public static final int VALUE_2_M = 2;
   public static final float FLOAT_ONE_F = 1.0F;
   public static final float FLOAT_ZERO_C = 0.0F;
   public static final float FLOAT_ONE_G = 1.0F;
   public static final int VALUE_1_N = 1;
   public static final int VALUE_0_F = 0;
   public static final int VALUE_4_I = 4;
   public static final int VALUE_1_O = 1;
   public static final int VALUE_5_B = 5;
   public static final int VALUE_0_G = 0;
   public static final int VALUE_8_D = 8;
   public static final int VALUE_15 = 15;
   public static final int VALUE_2_N = 2;

   /**
    * Construction always throws. The Error raised inside is not a RuntimeException, so the handler
    * below never catches it, and the class is used only through its static members.
    */
   ScriptOps2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.<init>(" + ')');
      }
   }

   /**
    * Adjusts objectCount, then compares the flags entry at the resulting index with the one after
    * it. Only when they differ is seed advanced by an offsets entry chosen by the current seed.
    */
   static final void branchIfNotEqual(ScriptFrame frame, byte check) {
      try {
         frame.objectCount -= -1426563202;
         if (frame.flags[frame.objectCount * 362790975 + 1] != frame.flags[frame.objectCount * 362790975]) {
            frame.seed += frame.offsets[1386454669 * frame.seed] * 694178885;
         }

      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.a(" + ')');
      }
   }

   static final void pushTableEntry(ScriptFrame frame, int check) {
      try {
         // The value is read at the index produced by the first adjustment; a second adjustment in
         // the write below chooses where the palette entry goes.
         int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // Only the low 16 bits of the popped value select the table entry. For example, 0x10005
         // reads entry 5.
         // The table is taken and released around the read, as its other readers do.
         DecoderState.refreshColorTables(false, true, -2145522890);
         frame.flags[-1 + (frame.objectCount -= 713281601) * 362790975] = ColorUtil.palette[value & '\uffff'];
         ConnectionState.resetCounters(false, true, -1643174668);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.abo(" + ')');
      }
   }

   static final void pushClientString(ScriptFrame frame, int check) {
      try {
         // A null activeText is written as the empty string, so the objects slot never receives
         // null.
         if (null != client.activeText) {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = client.activeText;
         } else {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.amo(" + ')');
      }
   }

   /**
    * Only the ASCII characters '0' to '9' count; digits from other Unicode scripts return false.
    */
   public static boolean isDigit(char character, int check) {
      try {
         return character >= '0' && character <= '9';
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.k(" + ')');
      }
   }

   // merges the entry into a queued one with the same key, or appends it
   static void addOrMerge(KeyedList entry, int check) {
      try {
         // The entry is unlinked before the scan, so the loop meets only the other nodes of
         // altItems.
         entry.unlink(-1843081477);
         boolean merged = false;
         KeyedList other = (KeyedList)ClientFlags.altItems.firstNode(1185336477);

         while(true) {
            if (null == other) {
               // Reached only after the whole list was scanned without a match, so the entry goes
               // to the end.
               if (!merged) {
                  ClientFlags.altItems.addLast(entry, -382297550);
               }
               break;
            }
            // Stops at the first node whose tail index compareBounded accepts against the entry's,
            // and links the entry into that node; later nodes are not examined.
            if (SampleFormat.compareBounded(entry.getTailIndex((byte)72), other.getTailIndex((byte)60), (byte)0)) {
               EntityModelDefinition.linkInto(entry, other, 750495930);
               merged = true;
               break;
            }

            other = (KeyedList)ClientFlags.altItems.advance((byte)-83);
         }

      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.x(" + ')');
      }
   }

   static final void pushDefinitionValue(ScriptFrame frame, int check) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The definition is fetched by the id just read, and its cost, multiplied by a fixed
         // factor, is written into a flags slot.
         frame.flags[-1 + (frame.objectCount -= 713281601) * 362790975] = BitMask.definitionLoader.get(id, 83149982).cost * 834086405;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.acr(" + ')');
      }
   }

   // falls back to default settings when the file is missing or unreadable
   static SettingsStore loadSettings(int check) {
      try {
         PreferencesFile file = null;
         // Defaults built from client.game; these are returned unchanged whenever opening, sizing,
         // reading or parsing fails.
         SettingsStore settings = new SettingsStore(client.game, 0);

         readFailed: {
            try {
               file = HealthBarRenderer.openPreferencesFile("", client.game.name, false, 1101851893);
               // The buffer is sized to the whole file, so the file is read completely before
               // parsing.
               byte[] data = new byte[(int)file.length(-1518509881)];

               int read;
               // readInto may return fewer bytes than asked, so the loop advances by each count. A
               // 10-byte file read as 6 then 4 finishes at offset 10, while a -1 before that
               // throws IOException.
               for(int offset = 0; offset < data.length; offset += read) {
                  read = file.readInto(data, offset, data.length - offset, 578585182);
                  if (-1 == read) {
                     throw new IOException();
                  }
               }

               // Replaced only after the full read; an exception while parsing leaves the defaults
               // in place.
               settings = new SettingsStore(new BufferHolder(data), client.game, 0);
            } catch (Exception e) {
               // Any failure jumps past the success return to the cleanup after the labelled
               // block.
               break readFailed;
            }

            try {
               if (file != null) {
                  // Close errors are ignored, so a successful read is still returned.
                  file.close((byte)27);
               }
            } catch (Exception e) {
            }

            return settings;
         }

         // Failure path: closes the file only if opening it succeeded, and returns the default
         // settings whether or not closing works.
         try {
            if (file != null) {
               file.close((byte)27);
            }

            return settings;
         } catch (Exception e) {
            return settings;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "dn.n(" + ')');
      }
   }
}
