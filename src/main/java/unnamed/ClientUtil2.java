/*
 * Converts text to and from percent-escaped form and runs a few script-frame helpers and the
 * staged loader behind a load percentage. The three encoders share one mapping: ASCII letters,
 * digits, '.', '-', '*' and '_' pass through, a space becomes '+', and any other char is turned
 * into a byte by CharTable.charToByte and written as '%' plus two uppercase hex digits. The two
 * decoders reverse this and turn each valid escape back into a char through
 * ScriptOps9.decodeCp1252Char. getLoadProgress keeps its state in Counters3 and the ComponentSlot
 * constants, and each call advances that state and reports a percentage.
 */
package unnamed;

import jaclib.ping.Ping;

public class ClientUtil2 {

   /**
    * Builds the output in one pass, sized to the input length, which is exact when nothing needs
    * escaping. An escaped char grows to three chars, so a space and a '/' give "+%2F" if
    * charToByte maps '/' to 0x2F.
    */
   public static String urlEncode(CharSequence input) {
      int length = input.length();
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         char ch = input.charAt(i);
         // Literal ASCII ranges: 97..122 is 'a'..'z', 65..90 is 'A'..'Z', 48..57 is '0'..'9', and
         // 42 is '*'. These chars are copied unchanged.
         if(ch >= 97 && ch <= 122 || ch >= 65 && ch <= 90 || ch >= 48 && ch <= 57 || '.' == ch || '-' == ch || 42 == ch || '_' == ch) {
            builder.append(ch);
         } else if(32 == ch) {
            builder.append('+');
         } else {
            // The escape is built from the single byte charToByte returns, so each escaped char
            // always takes exactly three output chars.
            byte encoded = CharTable.charToByte(ch, 2098663962);
            builder.append('%');
            // The byte is signed, so the shift sign-extends, and the & 15 keeps only the nibble.
            // For example, byte -23 (0xE9) gives -23 >> 4 = -2, and -2 & 15 = 14; the low nibble
            // is -23 & 15 = 9, so the escape is "%E9".
            int high = encoded >> 4 & 15;
            if(high >= 10) {
               // Nibbles 10..15 map to 'A'..'F' (65 is 'A') and 0..9 map to '0'..'9' (48 is '0'),
               // so the hex digits are always uppercase.
               builder.append((char)(high + 65 - 10));
            } else {
               builder.append((char)(high + 48));
            }

            int low = encoded & 15;
            if(low >= 10) {
               builder.append((char)(low + 65 - 10));
            } else {
               builder.append((char)(low + 48));
            }
         }
      }

      return builder.toString();
   }

   /**
    * Reverses the encoders. '+' becomes a space, a well-formed "%hh" becomes one decoded char, and
    * every other char is copied as it is.
    */
   public static String urlDecode(String input) {
      StringBuilder builder = new StringBuilder();
      int length = input.length();

      for(int i = 0; i < length; ++i) {
         char ch = input.charAt(i);
         // An escape is tried only when two chars follow the '%' (37). A '%' in either of the last
         // two positions falls through to the plain-copy branch and is kept literally.
         if(ch == 37 && length > 2 + i) {
            char highChar = input.charAt(i + 1);
            byte base = 0;
            int high;
            if(highChar >= 48 && highChar <= 57) {
               high = base + highChar - 48;
            } else if(highChar >= 97 && highChar <= 102) {
               high = base + 10 + highChar - 97;
            } else {
               // A high digit outside 0-9, a-f and A-F emits a bare '%' and continues at the next
               // char, so the two chars after it are then read as ordinary text.
               if(highChar < 65 || highChar > 70) {
                  builder.append('%');
                  continue;
               }

               high = base + 10 + highChar - 65;
            }

            // The high digit is shifted into the upper nibble before the low digit is added. For
            // "%4a", high is 4 * 16 = 64 and 'a' adds 10, giving 74.
            high *= 16;
            char lowChar = input.charAt(i + 2);
            int value;
            if(lowChar < 48 || lowChar > 57) {
               if(lowChar >= 97 && lowChar <= 102) {
                  value = high + lowChar + 10 - 97;
               } else {
                  // An invalid low digit is handled like an invalid high one: only '%' is emitted
                  // and the scan resumes right after it.
                  if(lowChar < 65 || lowChar > 70) {
                     builder.append('%');
                     continue;
                  }

                  value = high + 10 + lowChar - 65;
               }
            } else {
               value = high + lowChar - 48;
            }

            // A decoded value of 0, or one that GameCanvas.isPrintableChar rejects, produces no
            // output, yet i still moves past both digits, so the whole escape vanishes.
            if(0 != value && GameCanvas.isPrintableChar((byte)value, (byte) 112)) {
               char decoded = ScriptOps9.decodeCp1252Char((byte)value, -652157548);
               builder.append(decoded);
            }

            // Together with the loop's ++i, this skips the '%' and both hex digits.
            i += 2;
         } else if(ch == 43) {
            builder.append(' ');
         } else {
            builder.append(ch);
         }
      }

      return builder.toString();
   }

   /**
    * Applies the same mapping as urlEncode; only the trailing argument passed to
    * CharTable.charToByte differs.
    */
   public static String percentEncode(CharSequence input) {
      int length = input.length();
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         char ch = input.charAt(i);
         if(ch >= 97 && ch <= 122 || ch >= 65 && ch <= 90 || ch >= 48 && ch <= 57 || '.' == ch || '-' == ch || 42 == ch || '_' == ch) {
            builder.append(ch);
         } else if(32 == ch) {
            builder.append('+');
         } else {
            byte encoded = CharTable.charToByte(ch, 2062534647);
            builder.append('%');
            int high = encoded >> 4 & 15;
            if(high >= 10) {
               builder.append((char)(high + 65 - 10));
            } else {
               builder.append((char)(high + 48));
            }

            int low = encoded & 15;
            if(low >= 10) {
               builder.append((char)(low + 65 - 10));
            } else {
               builder.append((char)(low + 48));
            }
         }
      }

      return builder.toString();
   }

   /**
    * The try always throws an Error, which the RuntimeException handler does not catch, so every
    * construction ends by throwing it.
    */
   ClientUtil2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zk.<init>(" + ')');
      }
   }

   /**
    * Same escape rules as urlDecode: '+' becomes a space, invalid hex keeps the '%', and a value
    * of 0 or one rejected by isPrintableChar is dropped. The only difference is the second
    * argument passed to GameCanvas.isPrintableChar.
    */
   public static String formDecode(String input) {
      StringBuilder builder = new StringBuilder();
      int length = input.length();

      for(int i = 0; i < length; ++i) {
         char ch = input.charAt(i);
         if(ch == 37 && length > 2 + i) {
            char highChar = input.charAt(i + 1);
            byte base = 0;
            int high;
            if(highChar >= 48 && highChar <= 57) {
               high = base + highChar - 48;
            } else if(highChar >= 97 && highChar <= 102) {
               high = base + 10 + highChar - 97;
            } else {
               if(highChar < 65 || highChar > 70) {
                  builder.append('%');
                  continue;
               }

               high = base + 10 + highChar - 65;
            }

            high *= 16;
            char lowChar = input.charAt(i + 2);
            int value;
            if(lowChar < 48 || lowChar > 57) {
               if(lowChar >= 97 && lowChar <= 102) {
                  value = high + lowChar + 10 - 97;
               } else {
                  if(lowChar < 65 || lowChar > 70) {
                     builder.append('%');
                     continue;
                  }

                  value = high + 10 + lowChar - 65;
               }
            } else {
               value = high + lowChar - 48;
            }

            if(0 != value && GameCanvas.isPrintableChar((byte)value, (byte) 16)) {
               char decoded = ScriptOps9.decodeCp1252Char((byte)value, -1648146238);
               builder.append(decoded);
            }

            i += 2;
         } else if(ch == 43) {
            builder.append(' ');
         } else {
            builder.append(ch);
         }
      }

      return builder.toString();
   }

   /**
    * Same mapping and hex output as urlEncode and percentEncode.
    */
   public static String formEncode(CharSequence input) {
      int length = input.length();
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         char ch = input.charAt(i);
         if(ch >= 97 && ch <= 122 || ch >= 65 && ch <= 90 || ch >= 48 && ch <= 57 || '.' == ch || '-' == ch || 42 == ch || '_' == ch) {
            builder.append(ch);
         } else if(32 == ch) {
            builder.append('+');
         } else {
            byte encoded = CharTable.charToByte(ch, 1641872504);
            builder.append('%');
            int high = encoded >> 4 & 15;
            if(high >= 10) {
               builder.append((char)(high + 65 - 10));
            } else {
               builder.append((char)(high + 48));
            }

            int low = encoded & 15;
            if(low >= 10) {
               builder.append((char)(low + 65 - 10));
            } else {
               builder.append((char)(low + 48));
            }
         }
      }

      return builder.toString();
   }

   /**
    * Updates frame.objectCount in place and writes client.currentCursorId, scaled by a constant,
    * into the flags slot computed from the new count. popAndDispatch applies the opposite
    * adjustment to the same counter.
    */
   static final void pushStatusValue(ScriptFrame frame, int unused) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 485106195 * client.currentCursorId;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zk.wt(" + ')');
      }
   }

   /**
    * Uses the same slot arithmetic as pushStatusValue, but stores 1 when client.featureEnabled is
    * set and 0 otherwise.
    */
   static final void pushFeatureFlag(ScriptFrame frame, byte unused) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.featureEnabled?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zk.amy(" + ')');
      }
   }

   /**
    * A stage machine over Counters3.stage. The first stage waits for the jaclib fetch, the second
    * fills the component slots and records a baseline, and every later call sums weighted slot
    * progress into a percentage.
    */
   public static int getLoadProgress(byte unused) {
      try {
         // First stage: SLOT_1 gets a new jaclib fetch on each call in this stage, and the method
         // returns 1 until that target reports 100.
         if(0 == Counters3.stage * 2004944361) {
            ComponentSlot.SLOT_1.setTargetChecked(new FetchRequest("jaclib"), (byte) 38);
            if(ComponentSlot.SLOT_1.getTargetAt(-1733527211).get(220020283) != 100) {
               return 1;
            }

            // Natives are loaded and Ping.init is run only when the fetch has not failed and debug
            // is off. An ErrorCodeException is reported, and any other Throwable is swallowed, so
            // the stage still advances.
            if(!((FetchRequest)ComponentSlot.SLOT_1.getTargetAt(-2119134263)).checkFailed(1084963006) && !SortedTable.isDebugEnabled(-2012971305)) {
               try {
                  ZoomLevel.clientInstance.loadNatives(1981209995);
                  // Left out (README): NativeInit.prepare is in no file.
                  Ping.init();
               } catch (ErrorCodeException ex) {
                  SortKeyComparator.reportError(ToggleKind.VALUE_ONE, ex.message, 1000858891 * ex.errorCode, ex.getCause(), 1669342683);
               } catch (Throwable ignored) {
                  ;
               }
            }

            // Moves to the second stage, which can run later in this same call when its check
            // matches the new value.
            Counters3.stage = -2130959783;
         }

         if(1 == Counters3.stage * 2004944361) {
            // Second stage: the filtered slot list is taken first, and then each ComponentSlot
            // constant gets its fetch, archive or drawable target.
            Counters3.slots = ComponentSlot.getSlotsFiltered(783895540);
            ComponentSlot.SLOT_0.setTargetChecked(new ItemCountProvider(Benchmark.archive), (byte) -77);
            ComponentSlot.SLOT_2.setTargetChecked(new FetchRequest("jaggl"), (byte) 5);
            FetchRequest jagdx = new FetchRequest("jagdx");
            // jagdx stays usable only when PlatformInfo.osName starts with "win". jagtheora below
            // is marked failed on every platform.
            if(!PlatformInfo.osName.startsWith("win")) {
               jagdx.markFailed((byte) -1);
            }

            ComponentSlot.SLOT_3.setTargetChecked(jagdx, (byte) 2);
            ComponentSlot.SLOT_4.setTargetChecked(new FetchRequest("sw3d"), (byte) 57);
            ComponentSlot.SLOT_5.setTargetChecked(new FetchRequest("hw3d"), (byte) -39);
            FetchRequest jagtheora = new FetchRequest("jagtheora");
            jagtheora.markFailed((byte) -1);
            ComponentSlot.SLOT_6.setTargetChecked(jagtheora, (byte) -2);
            ComponentSlot.SLOT_7.setTargetChecked(new ItemCountProvider(SequenceEffect.effectSource), (byte) -59);
            ComponentSlot.SLOT_8.setTargetChecked(new ItemCountProvider(ComponentCache.archive), (byte) 114);
            ComponentSlot.SLOT_9.setTargetChecked(new ItemCountProvider(TableCache.archive), (byte) 51);
            ComponentSlot.SLOT_10.setTargetChecked(new ItemCountProvider(InsertionComparator.archive), (byte) 31);
            ComponentSlot.SLOT_11.setTargetChecked(new ItemCountProvider(SettingsDefinition.archive), (byte) -14);
            ComponentSlot.SLOT_12.setTargetChecked(new ItemCountProvider(OpcodeHandler.archive), (byte) -16);
            ComponentSlot.SLOT_13.setTargetChecked(new ItemCountProvider(ModelLookup.itemArchive), (byte) 55);
            ComponentSlot.SLOT_14.setTargetChecked(new ItemCountProvider(TableLoader.archive), (byte) 31);
            ComponentSlot.SLOT_15.setTargetChecked(new ItemCountProvider(TaskDispatcher.archive), (byte) 9);
            ComponentSlot.SLOT_16.setTargetChecked(new ItemCountProvider(IntFloatSorter.archive), (byte) -2);
            ComponentSlot.SLOT_17.setTargetChecked(new ItemCountProvider(BufferPool2.archive), (byte) 115);
            ComponentSlot.SLOT_18.setTargetChecked(new ItemCountProvider(PixelFormat.archive), (byte) 63);
            ComponentSlot.SLOT_19.setTargetChecked(new ItemCountProvider(EntityDefinition.archiveLoader), (byte) 7);
            ComponentSlot.SLOT_20.setTargetChecked(new ItemCountProvider(CacheLoader.sharedArchive), (byte) 1);
            ComponentSlot.SLOT_21.setTargetChecked(new DrawableFactory(ModelLoader3.archive, "huffman"), (byte) 72);
            ComponentSlot.SLOT_22.setTargetChecked(new ItemCountProvider(Layer.archive), (byte) 44);
            ComponentSlot.SLOT_23.setTargetChecked(new ItemCountProvider(CacheArchive.sharedArchive), (byte) 6);
            ComponentSlot.SLOT_24.setTargetChecked(new ItemCountProvider(ModelCache2.sharedStore), (byte) -86);
            ComponentSlot.SLOT_25.setTargetChecked(new WorldEntry(ScriptConstants.archive, "details"), (byte) -27);

            // Any slot in the filtered list that was left without a target throws here, and the
            // outer handler wraps the error.
            for(int i = 0; i < Counters3.slots.length; ++i) {
               if(Counters3.slots[i].getTargetAt(1572171277) == null) {
                  throw new RuntimeException();
               }
            }

            int initial = 0;
            ComponentSlot[] slots = Counters3.slots;

            for(int i = 0; i < slots.length; ++i) {
               ComponentSlot slot = slots[i];
               // The baseline is the weighted progress already reached. For example, weight 30 at
               // 50 percent adds 30 * 50 / 100 = 15.
               initial += slot.getCounterAt(449910365) * slot.getTargetAt(-1303241966).get(-135228673) / 100;
            }

            Counters3.baseline = -1584521439 * initial;
            Counters3.stage = 33047730;
         }

         // A null slot list means loading finished on an earlier call, so 100 is returned.
         if(null == Counters3.slots) {
            return 100;
         } else {
            int total = 0;
            int loaded = 0;
            boolean complete = true;
            ComponentSlot[] slots = Counters3.slots;

            for(int i = 0; i < slots.length; ++i) {
               ComponentSlot slot = slots[i];
               int weight = slot.getCounterAt(-749113036);
               int progress = slot.getTargetAt(2058133394).get(1063964302);
               // A single slot below 100 keeps the run incomplete.
               if(progress < 100) {
                  complete = false;
               }

               total += weight;
               // Integer division truncates each slot's share. Weights 10 and 30 at 100 and 50
               // percent give total 40 and loaded 10 + 15 = 25.
               loaded += progress * weight / 100;
            }

            // When every slot has reached 100, natives are completed if SLOT_6's fetch has not
            // failed, and the slot list is cleared, so later calls return 100.
            if(complete) {
               if(!((FetchRequest)ComponentSlot.SLOT_6.getTargetAt(-961287081)).checkFailed(-1325646066)) {
                  try {
                     ZoomLevel.clientInstance.completeNatives((byte) 113);
                  } catch (ErrorCodeException ignored) {
                     ;
                  }
               }

               Counters3.slots = null;
            }

            // Both sums are reduced by an amount derived from Counters3.baseline, so the
            // percentage leaves out progress counted when the slots were filled.
            loaded -= -1661590303 * Counters3.baseline;
            total -= -1661590303 * Counters3.baseline;
            // A non-positive total reports 100 and avoids dividing by zero. With total 40 and
            // loaded 25, this gives 2500 / 40 = 62.
            int percent = total > 0?loaded * 100 / total:100;
            // The cap keeps 100 for the call that finds every slot complete, even when rounding
            // would reach it sooner.
            if(!complete && percent > 99) {
               percent = 99;
            }

            return percent;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zk.n(" + ')');
      }
   }

   static void queueEvent(int id, int value, int unused) {
      try {
         // The event is looked up or created under kind 13 with this id, so queueing the same id
         // again reuses one event and overwrites its value.
         PendingEvent event = PendingEvent.lookupOrCreate(13, id);
         event.markLinked((byte) -9);
         event.value = value * 1691703657;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zk.ap(" + ')');
      }
   }

   static final void popAndDispatch(ScriptFrame frame, short unused) {
      try {
         // Undoes the push-side adjustment of objectCount and reads the object id at the resulting
         // slot. The high 16 bits select the pool entry: id 0x00050003 uses pool[5].
         int objectId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // CHOICE: ItemType2.readFlag is ActionKind.applyBooleanSetting, the one uncalled component handler with a byte dummy, and it sets a flag from the popped 1 or 0; the other byte-dummy handlers no file holds (Assets, TextUtil, RenderUtil).
         ActionKind.applyBooleanSetting(DefinitionCache.getObjectById(objectId, -897853774), ItemCountProvider.pool[objectId >> 16], frame, (byte) -37);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zk.cp(" + ')');
      }
   }
}
