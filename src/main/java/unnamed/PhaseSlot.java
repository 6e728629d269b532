/*
 * Holds a phase number in the inherited state field, stored multiplied by -639091475 and read back
 * by multiplying by 2039972069. clampPhase pulls values that are out of range or equal to
 * MODE_ATTACK back to 0. Three static helpers sit alongside: compareEntries orders two WidgetDef
 * entries by a sort type, runPushScript reads two ints from a ScriptFrame to set one model index
 * on an object's lightSource, and pushTrimmedString writes a player lookup for a possibly
 * tag-stripped name back into the frame.
 */
package unnamed;

public class PhaseSlot extends StateMachine {

   public static final int MODE_IDLE = 0;

   public static final int MODE_WALK = 1;

   static final int MODE_ATTACK = 2;

   public static final int MODE_RUN = 3;

   public static final int MODE_DEAD = 5;

   public static final int MODE_STUNNED = 4;

   public PhaseSlot(int value, SettingsStore settings) {
      super(value, settings);
   }

   public PhaseSlot(SettingsStore settings) {
      super(settings);
   }

   public void clampPhase(int dummy) {
      try {
         // Allowed phases are 0 to MODE_DEAD except MODE_ATTACK; for example, 2, 6 or -1 becomes 0
         // via computeLimit, while 4 stays.
         if (this.state * 2039972069 < 0 ||
            this.state * 2039972069 > MODE_DEAD ||
            MODE_ATTACK == this.state * 2039972069) {
            this.state = computeLimit(1661765461) * -639091475;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.y(" + ')');
      }
   }

   public int getPhase() {
      return this.state * 2039972069;
   }

   @Override
   void setOffset(int value) {
      this.state = -639091475 * value;
   }

   public int getNextPhase() {
      return this.state * 2039972069;
   }

   public int getCurrentPhase() {
      return this.state * 2039972069;
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = -639091475 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.z(" + ')');
      }
   }

   public int getLastPhase() {
      return this.state * 2039972069;
   }

   @Override
   int computeLimit(int dummy) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.n(" + ')');
      }
   }

   // Sort types 1 to 8 compare one property each; any other type compares slot2.
   static int compareEntries(WidgetDef first, WidgetDef second, int sortType,
                                      boolean reverseOrder, int dummy) {
      // Each branch returns a negative, zero or positive difference; in this method the MODE_
      // constants serve only as the numbers 4 to 8.
      try {
         if (sortType == 1) {
            int firstRank = 124848959 * first.population;
            int secondRank = second.population * 124848959;
            // In normal order a rank of -1 is treated as 2001, placing it after ranks up to 2000:
            // first -1 against second 50 gives 2001 - 50 = 1951. In reverse order -1 is left as it
            // is.
            if (!reverseOrder) {
               if (firstRank == -1) {
                  firstRank = 2001;
               }

               if (-1 == secondRank) {
                  secondRank = 2001;
               }
            }

            return firstRank - secondRank;
         } else if (sortType == 2) {
            return AudioMixer.compareStrings(first.getDisplayText(-1657168579),
                        second.getDisplayText(-1657168579), client.language, -1072002752);
         } else if (sortType == 3) {
            // a "-" label sorts apart from all other labels
            if (first.label.equals("-")) {
               if (second.label.equals("-")) {
                  return 0;
               } else {
                  // A "-" label compares greater than any other label in normal order and smaller
                  // in reverse order.
                  return reverseOrder ? -1 : 1;
               }
            } else if (second.label.equals("-")) {
               return reverseOrder ? 1 : -1;
            } else {
               return AudioMixer.compareStrings(first.label, second.label,
                          client.language, -1820433367);
            }
         } else if (MODE_STUNNED == sortType) {
            // Types 4 to 7 each test one flag: an entry with the flag set compares greater than
            // one without it, and two entries that agree give 0.
            return first.hasOneFlag(-454777694) ? (second.hasOneFlag(-1095161116) ? 0 : 1)
                           : (second.hasOneFlag(-1904892888) ? -1 : 0);
         } else if (MODE_DEAD == sortType) {
            return first.hasTwoFlagShort((short) 6697) ? (second.hasTwoFlagShort((short) 6651) ? 0 : 1)
                           : (second.hasTwoFlagShort((short) 24113) ? -1 : 0);
         } else if (MODE_DEAD + 1 == sortType) {
            return first.hasFourFlag(1251911204) ? (second.hasFourFlag(1355527432) ? 0 : 1)
                           : (second.hasFourFlag(1545538916) ? -1 : 0);
         } else if (MODE_DEAD + 2 == sortType) {
            return first.hasEightFlagAt(-23735477) ? (second.hasEightFlagAt(-23735477) ? 0 : 1)
                           : (second.hasEightFlagAt(-23735477) ? -1 : 0);
         } else if (sortType == MODE_DEAD + 3) {
            int firstFlags = first.flags2 * 1689929063;
            int secondFlags = second.flags2 * 1689929063;
            // Here the mapping runs both ways: in reverse order 1000 becomes -1, and in normal
            // order -1 becomes 1000. So in normal order -1 against 200 gives 1000 - 200 = 800.
            if (reverseOrder) {
               if (1000 == firstFlags) {
                  firstFlags = -1;
               }

               if (secondFlags == 1000) {
                  secondFlags = -1;
               }
            } else {
               if (firstFlags == -1) {
                  firstFlags = 1000;
               }

               if (-1 == secondFlags) {
                  secondFlags = 1000;
               }
            }

            return firstFlags - secondFlags;
         } else {
            return first.slot2 * -546411463
                        - second.slot2 * -546411463;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.i(" + ')');
      }
   }

   static final void runPushScript(ObjectDefinition object,
                                        ScriptFrame frame, int dummy) {
      try {
         // Each read moves frame.objectCount and indexes flags with the moved count times
         // 362790975. The first read supplies the value and the second a slot number reduced by 1,
         // so a slot of 1 from the frame writes index 0.
         int value = frame.flags[(frame.objectCount -= -713281601)
                  * 362790975];
         int slot = frame.flags[(frame.objectCount -= -713281601)
                  * 362790975] - 1;
         // Only objects whose shapeType reads back as 6 are accepted; any other object throws
         // before anything beyond the two reads has changed.
         if (6 != 615636299 * object.shapeType) {
            throw new RuntimeException("");
         } else {
            ErrorLogger definition = NodeRing.npcTypes.get(
            572992715 * object.shapeIndex, 1495023076);
            // lightSource is built from the npc definition only on first use and kept afterwards,
            // but it gets a fresh random id on every call.
            if (null == object.lightSource) {
               object.lightSource = new ModelData(definition, true);
            }

            object.lightSource.id =
               IntHashTable.nextRandomLong(1373278918) * 5489963784161133613L;
            // The slot must lie within the definition's modelIds, for example 0 to 3 for four
            // models; otherwise the exception message carries the slot. markDirty runs only after
            // a successful write.
            if (slot >= 0 && slot < definition.modelIds.length) {
               object.lightSource.indices[slot] = value;
               WidgetUpdater.markDirty(object, -2072924422);
            } else {
               throw new RuntimeException("" + slot);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.rw(" + ')');
      }
   }

   static final void pushTrimmedString(ScriptFrame frame, byte dummy) {
      try {
         String name = (String) frame.objects[(frame.head
                  -= 909341825) * -894383231];
         // When the name starts with either image tag, its first seven characters are removed
         // before the lookup.
         if (name.startsWith(CacheIndex.imageTag(0, 1378903711))
                  || name.startsWith(CacheIndex.imageTag(1, 57989780))) {
            name = name.substring(7);
         }

         // objectCount moves by the opposite sign to the reads in runPushScript, and the lookup
         // result goes into flags one below the scaled count.
         frame.flags[(frame.objectCount -= 713281601)
                  * 362790975 - 1] = PropertyHolder.findPlayerByName(name, (byte) -19);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.yh(" + ')');
      }
   }

   @Override
   int getStatus(int index, int dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.h(" + ')');
      }
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   int getOffset(int index) {
      return 1;
   }

   @Override
   int getCapacity() {
      return 0;
   }

   public int getPhaseRaw(byte dummy) {
      try {
         return this.state * 2039972069;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
            "aif.o(" + ')');
      }
   }
}
