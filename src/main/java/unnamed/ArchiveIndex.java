/*
 * Parses an index from a byte array and also holds several unrelated static client helpers. The
 * index layout is read from one PacketReader in a fixed order: a version short that must equal 4,
 * a label string, three count shorts, then that many primary and secondary ResourceStore entries
 * and InterfaceDef groups. The constructor parses through loadIndex, while readIndex and
 * parseIndex repeat the same steps without wrapping runtime errors. The static helpers cover radix
 * integer parsing, turning an actor toward its target before advancing its path, queuing map-icon
 * entries, and popping a name from a script frame.
 */
package unnamed;

public class ArchiveIndex {

   InterfaceDef[] groups;
   static final int TABLE_SIZE = 256;
   ResourceStore[] primaryEntries;
   ResourceStore[] secondaryEntries;
   /**
    * The parse methods compare against the literal 4 rather than this constant, so changing it
    * alone changes no check.
    */
   static final int HEADER_VERSION = 4;
   static final int MIN_RADIX = 2;
   String label;


   /**
    * Replaces all four fields from data; a version other than 4 throws before any field is
    * assigned, so a failed call leaves the previous contents in place.
    */
   void readIndex(byte[] data) throws IndexVersionException {
      PacketReader reader = new PacketReader(data);
      int version = reader.readShort(-1512264946);
      if(version != 4) {
         throw new IndexVersionException(this, version, 4);
      } else {
         this.label = reader.readStringChecked(1783343792);
         // All three counts come before any entry in the stream, so the arrays are sized first; a
         // count of zero gives an empty array and its loop is skipped.
         this.primaryEntries = new ResourceStore[reader.readShort(-226536868)];
         this.secondaryEntries = new ResourceStore[reader.readShort(-854770104)];
         this.groups = new InterfaceDef[reader.readShort(-230023108)];

         int index;
         // Entries are read back to back from the same reader, so the order primary, secondary,
         // groups must match the data exactly.
         for(index = 0; index < this.primaryEntries.length; ++index) {
            this.primaryEntries[index] = new ResourceStore();
            this.primaryEntries[index].readData(reader, 1399727761);
         }

         for(index = 0; index < this.secondaryEntries.length; ++index) {
            this.secondaryEntries[index] = new ResourceStore();
            this.secondaryEntries[index].readData(reader, 1399727761);
         }

         for(index = 0; index < this.groups.length; ++index) {
            this.groups[index] = new InterfaceDef();
            this.groups[index].readFromStream(reader, (short)255);
         }

      }
   }

   /**
    * Same parse as readIndex, but any RuntimeException raised while reading is rethrown through
    * ExceptionWrapper.wrap with a location tag.
    */
   void loadIndex(byte[] data, int guard) throws IndexVersionException {
      try {
         PacketReader reader = new PacketReader(data);
         int version = reader.readShort(-882963045);
         if(version != 4) {
            throw new IndexVersionException(this, version, 4);
         } else {
            this.label = reader.readStringChecked(-650796619);
            this.primaryEntries = new ResourceStore[reader.readShort(-1023145060)];
            this.secondaryEntries = new ResourceStore[reader.readShort(-1889390774)];
            this.groups = new InterfaceDef[reader.readShort(-623581260)];

            int index;
            for(index = 0; index < this.primaryEntries.length; ++index) {
               this.primaryEntries[index] = new ResourceStore();
               this.primaryEntries[index].readData(reader, 1399727761);
            }

            for(index = 0; index < this.secondaryEntries.length; ++index) {
               this.secondaryEntries[index] = new ResourceStore();
               this.secondaryEntries[index].readData(reader, 1399727761);
            }

            for(index = 0; index < this.groups.length; ++index) {
               this.groups[index] = new InterfaceDef();
               this.groups[index].readFromStream(reader, (short)255);
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.n(" + ')');
      }
   }

   /**
    * A third copy of the same parse with no wrapping; a change to the layout has to be made in all
    * three methods to keep them in step.
    */
   void parseIndex(byte[] data) throws IndexVersionException {
      PacketReader reader = new PacketReader(data);
      int version = reader.readShort(-1069049639);
      if(version != 4) {
         throw new IndexVersionException(this, version, 4);
      } else {
         this.label = reader.readStringChecked(61477977);
         this.primaryEntries = new ResourceStore[reader.readShort(-399803622)];
         this.secondaryEntries = new ResourceStore[reader.readShort(-1027011652)];
         this.groups = new InterfaceDef[reader.readShort(-299535404)];

         int index;
         for(index = 0; index < this.primaryEntries.length; ++index) {
            this.primaryEntries[index] = new ResourceStore();
            this.primaryEntries[index].readData(reader, 1399727761);
         }

         for(index = 0; index < this.secondaryEntries.length; ++index) {
            this.secondaryEntries[index] = new ResourceStore();
            this.secondaryEntries[index].readData(reader, 1399727761);
         }

         for(index = 0; index < this.groups.length; ++index) {
            this.groups[index] = new InterfaceDef();
            this.groups[index].readFromStream(reader, (short)255);
         }

      }
   }

   /**
    * Parsing happens here in the constructor, so a bad version surfaces as IndexVersionException from
    * construction.
    */
   public ArchiveIndex(byte[] data) throws IndexVersionException {
      try {
         this.loadIndex(data, -1035841843);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.<init>(" + ')');
      }
   }

   // parses an integer in the given radix (2..36), throwing on bad digits or overflow
   static int parseRadix(CharSequence text, int radix, boolean allowPlus, int guard) {
      try {
         if(radix >= 2 && radix <= 36) {
            // Digits are accumulated with the sign already applied, so a negative value builds
            // downward and Integer.MIN_VALUE is reachable, which building a positive value and
            // negating it could not do.
            boolean negative = false;
            boolean hasDigits = false;
            int result = 0;
            int length = text.length();

            for(int position = 0; position < length; ++position) {
               int digit = text.charAt(position);
               // A sign is accepted only as the first character: '-' always, '+' only when
               // allowPlus is set.
               if(position == 0) {
                  if(digit == 45) {
                     negative = true;
                     continue;
                  }

                  if(digit == 43 && allowPlus) {
                     continue;
                  }
               }

               // Maps '0'-'9' to 0-9 and both 'A'-'Z' and 'a'-'z' to 10-35; for example 'f' is 102
               // - 87 = 15. Any other character throws.
               if(digit >= 48 && digit <= 57) {
                  digit -= 48;
               } else if(digit >= 65 && digit <= 90) {
                  digit -= 55;
               } else {
                  if(digit < 97 || digit > 122) {
                     throw new NumberFormatException();
                  }

                  digit -= 87;
               }

               if(digit >= radix) {
                  throw new NumberFormatException();
               }

               if(negative) {
                  digit = -digit;
               }

               // Overflow test: if the multiply wrapped, dividing back no longer gives the old
               // result. In radix 10, result 214748364 with digit 8 gives 2147483648, which wraps
               // to -2147483648; its quotient -214748364 differs, so it throws.
               int next = result * radix + digit;
               if(next / radix != result) {
                  throw new NumberFormatException();
               }

               result = next;
               hasDigits = true;
            }

            // Empty text, or text holding only a sign, reaches here with hasDigits false and
            // throws rather than returning 0.
            if(!hasDigits) {
               throw new NumberFormatException();
            } else {
               return result;
            }
         } else {
            // Both this and every NumberFormatException above are RuntimeExceptions, so the catch
            // below wraps them all.
            throw new IllegalArgumentException("" + radix);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.r(" + ')');
      }
   }

   /**
    * Returns advancePath's result after setting any turn target; when the scaled walkSpeed is zero
    * it returns 0 and does neither step.
    */
   static final int faceTarget(Actor actor, int guard) {
      try {
         if(1558822703 * actor.walkSpeed == 0) {
            return 0;
         } else {
            Actor target;
            // An index of -1 skips the lookup; a lookup that finds nothing leaves target null, so
            // no turn is set.
            if(actor.healthDelta * 1457694303 != -1) {
               target = null;
               // indices below 32768 go through the entry table, the rest index the actor array
               if(actor.healthDelta * 1457694303 < '耀') {
                  PooledRef entry = (PooledRef)client.npcTable.get(1457694303 * actor.healthDelta);
                  if(null != entry) {
                     target = (Actor)entry.value;
                  }
               } else if(actor.healthDelta * 1457694303 >= '耀') {
                  target = client.players[actor.healthDelta * 1457694303 - '耀'];
               }

               if(null != target) {
                  Bounds delta = Bounds.difference(actor.getTransform().position, target.getTransform().position);
                  int dx = (int)delta.x;
                  int dz = (int)delta.z;
                  // atan2 gives radians; multiplying by about 16384 / 2π (2607.59) maps a full
                  // circle to 16384 units, and the mask wraps the result into 0..16383. A zero
                  // offset is skipped, which leaves the current heading.
                  if(0 != dx || dz != 0) {
                     actor.updateTurnTarget((int)(Math.atan2(dx, dz) * 2607.5945876176133) & 16383, (byte) 6);
                  }
               }
            }

            if(actor instanceof Npc) {
               Npc npc = (Npc)actor;
               // The stored face direction is applied only when idleFrames is zero or tickCounter
               // is positive, and the field is then reset to a fixed value.
               if(-1 != 934929385 * npc.moveTarget && (-220863643 * npc.idleFrames == 0 || npc.tickCounter * 1064139355 > 0)) {
                  npc.updateTurnTarget(npc.moveTarget * 934929385, (byte) 6);
                  npc.moveTarget = 455400359;
               }
            } else if(actor instanceof NpcActor) {
               NpcActor npcActor = (NpcActor)actor;
               if(100331483 * npcActor.initialDelay != -1 && (0 == -220863643 * npcActor.idleFrames || npcActor.tickCounter * 1064139355 > 0)) {
                  Bounds position = npcActor.getTransform().position;
                  PlayerPosition origin = client.scene.getPosition((byte) 10);
                  // The stored coordinates are converted relative to the scene origin tile before
                  // being compared with the actor's position, then pass through the same angle
                  // conversion.
                  int dx = (int)position.x - (npcActor.initialDelay * -84944128 - 1743922432 * origin.tileX - origin.tileX * 1743922432);
                  int dz = (int)position.z - (npcActor.idleTicks * 717634304 - origin.tileY * -1607740672 - origin.tileY * -1607740672);
                  if(0 != dx || dz != 0) {
                     npcActor.updateTurnTarget((int)(Math.atan2(dx, dz) * 2607.5945876176133) & 16383, (byte) 6);
                  }

                  npcActor.initialDelay = 2123402157;
               }
            }

            // Path movement runs after any turn has been set, for both subclasses and for plain
            // actors.
            return actor.advancePath(-1501690198);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.hs(" + ')');
      }
   }

   /**
    * Returns true only after queuing; a null renderable, a restricted definition while
    * client.restrictedAllowed is false, or no non-negative icon id all return false without
    * queuing.
    */
   static boolean queueEntry(Renderable renderable, DefinitionLoader loader, int x, int y, int guard) {
      try {
         if(null == renderable) {
            return false;
         } else {
            LocDefinition definition = loader.loadDefinitionChecked(renderable.getId(-1099829053), -1496671162);
            if(definition.restricted && !client.restrictedAllowed) {
               return false;
            } else {
               int iconId = definition.mapFunctionId * 379494539;
               // Every transform other than -1 that has a non-negative icon replaces the current
               // id, so the last such variant in the array wins over the base definition.
               if(definition.transforms != null) {
                  for(int index = 0; index < definition.transforms.length; ++index) {
                     if(-1 != definition.transforms[index]) {
                        LocDefinition variant = loader.loadDefinitionChecked(definition.transforms[index], 2532048);
                        if(variant.mapFunctionId * 379494539 >= 0) {
                           iconId = variant.mapFunctionId * 379494539;
                        }
                     }
                  }
               }

               if(iconId >= 0) {
                  // All three arrays are written at the same pendingCount slot, and the count is
                  // advanced only after all three writes.
                  RenderOptions.pendingType[-509560021 * RenderOptions.pendingCount] = -1513812219 * definition.id;
                  RenderOptions.pendingX[-509560021 * RenderOptions.pendingCount] = x;
                  RenderOptions.pendingY[-509560021 * RenderOptions.pendingCount] = y;
                  RenderOptions.pendingCount -= 1175442557;
                  return true;
               } else {
                  return false;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.j(" + ')');
      }
   }

   /**
    * Moves head back by one slot and casts that slot to String before passing it to
    * HashUtil.removeFriend; a slot holding another type fails the cast and is wrapped.
    */
   static final void runScript(ScriptFrame frame, byte guard) {
      try {
         frame.head -= 909341825;
         String name = (String)frame.objects[-894383231 * frame.head];
         HashUtil.removeFriend(name, (byte) 19);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.xo(" + ')');
      }
   }

}
