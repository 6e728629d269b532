/*
 * Decodes a definition from a stream of opcodes ending in 0, filling model ids, color and texture
 * swap pairs, two bit-index tables and five equipment slot ids, then builds ArchiveEntry models
 * from those fields. Each builder loads entries from resourceStore's archive while locked on it,
 * upgrades entries below version 13, merges several entries into one (the equipment builders
 * always merge), and applies the recolors and then the retextures. The readiness checks ask the
 * same archive whether those files are loaded, so callers can test before building. Decoding has
 * to come first, since the builders read only the decoded fields. Static helpers for a level
 * range, an update call and a linked-list insert sit alongside.
 */
package unnamed;

public class EntityModelDefinition implements Definable {
   /**
    * Together with secondarySlots this lists each value from 0 to 15 exactly once, split into two
    * groups of eight.
    */
   public static final int[] primarySlots = new int[]{0, 1, 2, 3, 4, 5, 6, 14};
   public static final int[] secondarySlots = new int[]{7, 8, 9, 10, 11, 12, 13, 15};
   /**
    * Replacement texture ids, paired index by index with retextureFrom; opcode 41 is the only
    * place either is created, and it creates both at one length.
    */
   short[] replacementTextures;
   /**
    * Ids of the entries merged by the model builders, set by opcode 2; null means no model, which
    * the builders return as null and the readiness checks treat as ready.
    */
   int[] modelIds;
   /**
    * Colors to replace, paired by index with recolorTo; opcode 40 creates both at one length, and
    * values read above 32767 are stored negative by the short cast.
    */
   short[] recolorFrom;
   short[] recolorTo;
   short[] retextureFrom;
   /**
    * Its archive is both the source that every load and isFileLoaded call reads and the lock each
    * of those calls is made under; it must be non-null before any build or readiness method runs.
    */
   WidgetUpdater resourceStore;
   /**
    * Filled by opcode 44 (bitIndexB by opcode 45): for each bit position of a 16-bit mask, the
    * compact index of that bit or -1; if the opcode never appears the field stays null.
    */
   byte[] bitIndexA;
   byte[] bitIndexB;
   /**
    * Five entry ids indexed by slot, where -1 marks an empty slot; the constructor starts all five
    * empty and opcodes 60 to 64 fill them.
    */
   int[] equipmentIds;

   public ArchiveEntry buildEquipmentModel() {
      // Sized for all five slots, but loaded entries are packed at the front: with ids {10, -1,
      // 12, -1, -1} data holds entries 10 and 12 at 0 and 1, and count ends at 2.
      ArchiveEntry[] data = new ArchiveEntry[5];
      int count = 0;
      // Loads happen while holding the archive's monitor, the same one the readiness checks lock,
      // so loading and checking are serialized with each other.
      synchronized(this.resourceStore.archive) {
         for(int slot = 0; slot < 5; ++slot) {
            if(this.equipmentIds[slot] != -1) {
               data[count++] = ArchiveEntry.load(this.resourceStore.archive, this.equipmentIds[slot], 0);
            }
         }
      }

      for(int slot = 0; slot < 5; ++slot) {
         // Only the first count entries are filled, so the null test skips the unused tail;
         // entries of version below 13 are upgraded before merging.
         if(null != data[slot] && data[slot].version < 13) {
            data[slot].upgrade(2);
         }
      }

      // Only the first count entries are merged, and the recolor and retexture pairs are applied
      // once to the merged model rather than to each part.
      ArchiveEntry model = new ArchiveEntry(data, count);
      // Recolor runs before retexture; either step is skipped when its opcode never appeared and
      // its array is still null.
      if(null != this.recolorFrom) {
         for(int index = 0; index < this.recolorFrom.length; ++index) {
            model.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }

      if(null != this.retextureFrom) {
         for(int index = 0; index < this.retextureFrom.length; ++index) {
            model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
         }
      }

      return model;
   }

   public ArchiveEntry buildModel() {
      // Without opcode 2 there is no model: null is returned and nothing is loaded.
      if(this.modelIds == null) {
         return null;
      } else {
         // Unlike the equipment builders, every element of data is filled, one per id in order, so
         // no null test guards the version check below.
         ArchiveEntry[] data = new ArchiveEntry[this.modelIds.length];
         synchronized(this.resourceStore.archive) {
            for(int index = 0; index < this.modelIds.length; ++index) {
               data[index] = ArchiveEntry.load(this.resourceStore.archive, this.modelIds[index], 0);
            }
         }

         for(int index = 0; index < this.modelIds.length; ++index) {
            if(data[index].version < 13) {
               data[index].upgrade(2);
            }
         }

         ArchiveEntry model;
         // A single entry is used directly without a merge, so the color and texture swaps below
         // act on that loaded entry itself; two or more are merged into a new ArchiveEntry.
         if(1 == data.length) {
            model = data[0];
         } else {
            model = new ArchiveEntry(data, data.length);
         }

         if(model == null) {
            return null;
         } else {
            if(this.recolorFrom != null) {
               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }

            if(null != this.retextureFrom) {
               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Decodes the payload of one opcode into fields; the opcode byte itself was read by the caller.
    * Opcode 1 reads and drops one byte, opcode 3 and any opcode not listed read nothing, and a
    * repeated opcode replaces the earlier arrays. Runtime errors are rethrown wrapped with a tag
    * for this method.
    */
   void readOpcode(BufferHolder buffer, int opcode, byte unused) {
      try {
         if(opcode == 1) {
            buffer.readUnsignedByte((byte)1);
         } else {
            int length;
            if(2 == opcode) {
               // Opcode 2 payload: a count byte (0 to 255), then that many ids, each read with
               // readSmartNullable.
               length = buffer.readUnsignedByte((byte)1);
               this.modelIds = new int[length];

               for(int index = 0; index < length; ++index) {
                  this.modelIds[index] = buffer.readSmartNullable((byte)-55);
               }
            } else if(opcode != 3) {
               int index;
               if(40 == opcode) {
                  // Opcode 40 payload: a count byte, then count pairs of unsigned shorts, each
                  // from value directly followed by its to value.
                  length = buffer.readUnsignedByte((byte)1);
                  this.recolorFrom = new short[length];
                  this.recolorTo = new short[length];

                  for(index = 0; index < length; ++index) {
                     this.recolorFrom[index] = (short)buffer.readUnsignedShort(1792068900);
                     this.recolorTo[index] = (short)buffer.readUnsignedShort(1792068900);
                  }
               } else if(opcode == 41) {
                  length = buffer.readUnsignedByte((byte)1);
                  this.retextureFrom = new short[length];
                  this.replacementTextures = new short[length];

                  for(index = 0; index < length; ++index) {
                     this.retextureFrom[index] = (short)buffer.readUnsignedShort(1792068900);
                     this.replacementTextures[index] = (short)buffer.readUnsignedShort(1792068900);
                  }
               } else if(opcode == 44) {
                  // The mask is an unsigned short, so it has at most 16 bits and next never
                  // exceeds 16, which fits a byte.
                  length = buffer.readUnsignedShort(1792068900);
                  int bitCount = 0;

                  int remaining;
                  // Counts the bit length of the mask: for mask 11 (binary 1011) the shifts give
                  // 11, 5, 2, 1, 0, so bitCount is 4; mask 0 gives an empty table.
                  for(remaining = length; remaining > 0; remaining >>= 1) {
                     ++bitCount;
                  }

                  // Each set bit of the mask gets the next compact index, unset bits get -1
                  this.bitIndexA = new byte[bitCount];
                  byte next = 0;

                  // For mask 11 the table becomes {0, 1, -1, 2}: bits 0, 1 and 3 are set and take
                  // indices 0, 1 and 2, bit 2 is clear. The last entry is never -1, since the
                  // highest set bit fixes the length.
                  for(int bit = 0; bit < bitCount; ++bit) {
                     if((length & 1 << bit) > 0) {
                        this.bitIndexA[bit] = next;
                        ++next;
                     } else {
                        this.bitIndexA[bit] = -1;
                     }
                  }
               } else if(45 == opcode) {
                  // Opcode 45 has the same layout as opcode 44 and fills bitIndexB instead.
                  length = buffer.readUnsignedShort(1792068900);
                  int bitCount = 0;

                  int remaining;
                  for(remaining = length; remaining > 0; remaining >>= 1) {
                     ++bitCount;
                  }

                  // Each set bit of the mask gets the next compact index, unset bits get -1
                  this.bitIndexB = new byte[bitCount];
                  byte next = 0;

                  for(int bit = 0; bit < bitCount; ++bit) {
                     if((length & 1 << bit) > 0) {
                        this.bitIndexB[bit] = next;
                        ++next;
                     } else {
                        this.bitIndexB[bit] = -1;
                     }
                  }
               } else if(opcode >= 60 && opcode < 70) {
                  // The slot is the opcode minus 60, so opcode 62 sets equipmentIds[2].
                  this.equipmentIds[opcode - 60] = buffer.readSmartNullable((byte)-9);
               }
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.h(").append(')').toString());
      }
   }

   /**
    * Returns true only when every id in modelIds is loaded in the archive; the loop does not stop
    * at the first miss, and a null or empty modelIds counts as ready. The argument is not read.
    */
   public boolean isWornModelReady(int model) {
      try {
         if(this.modelIds == null) {
            return true;
         } else {
            boolean loaded = true;
            synchronized(this.resourceStore.archive) {
               for(int index = 0; index < this.modelIds.length; ++index) {
                  if(!this.resourceStore.archive.isFileLoaded(this.modelIds[index], 0, (byte)-109)) {
                     loaded = false;
                  }
               }
            }

            return loaded;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.w(").append(')').toString());
      }
   }

   /**
    * Builds the same model as buildModel, here with runtime errors wrapped; the argument is not
    * read.
    */
   public ArchiveEntry getWornModel(byte unused) {
      try {
         if(this.modelIds == null) {
            return null;
         } else {
            ArchiveEntry[] data = new ArchiveEntry[this.modelIds.length];
            synchronized(this.resourceStore.archive) {
               for(int index = 0; index < this.modelIds.length; ++index) {
                  data[index] = ArchiveEntry.load(this.resourceStore.archive, this.modelIds[index], 0);
               }
            }

            for(int index = 0; index < this.modelIds.length; ++index) {
               if(data[index].version < 13) {
                  data[index].upgrade(2);
               }
            }

            ArchiveEntry model;
            if(1 == data.length) {
               model = data[0];
            } else {
               model = new ArchiveEntry(data, data.length);
            }

            if(model == null) {
               return null;
            } else {
               if(this.recolorFrom != null) {
                  for(int index = 0; index < this.recolorFrom.length; ++index) {
                     model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                  }
               }

               if(null != this.retextureFrom) {
                  for(int index = 0; index < this.retextureFrom.length; ++index) {
                     model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
                  }
               }

               return model;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.z(").append(')').toString());
      }
   }

   /**
    * Reads opcode bytes and decodes each through readOpcode until a 0 byte ends the definition,
    * leaving the buffer just past that 0; the argument is not read.
    */
   void readOpcodesWithLimit(BufferHolder buffer, short unused) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)1);
            if(opcode == 0) {
               return;
            }

            this.readOpcode(buffer, opcode, (byte)-65);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.n(").append(')').toString());
      }
   }

   /**
    * Same steps as buildEquipmentModel, with runtime errors wrapped; the argument is not read.
    */
   public ArchiveEntry getPartModel(int unused) {
      try {
         ArchiveEntry[] data = new ArchiveEntry[5];
         int count = 0;
         synchronized(this.resourceStore.archive) {
            for(int slot = 0; slot < 5; ++slot) {
               if(this.equipmentIds[slot] != -1) {
                  data[count++] = ArchiveEntry.load(this.resourceStore.archive, this.equipmentIds[slot], 0);
               }
            }
         }

         for(int slot = 0; slot < 5; ++slot) {
            if(null != data[slot] && data[slot].version < 13) {
               data[slot].upgrade(2);
            }
         }

         ArchiveEntry model = new ArchiveEntry(data, count);
         if(null != this.recolorFrom) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.retextureFrom) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
            }
         }

         return model;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.f(").append(')').toString());
      }
   }

   /**
    * Same steps as buildEquipmentModel.
    */
   public ArchiveEntry buildEquipmentModelFallback() {
      ArchiveEntry[] data = new ArchiveEntry[5];
      int count = 0;
      synchronized(this.resourceStore.archive) {
         for(int slot = 0; slot < 5; ++slot) {
            if(this.equipmentIds[slot] != -1) {
               data[count++] = ArchiveEntry.load(this.resourceStore.archive, this.equipmentIds[slot], 0);
            }
         }
      }

      for(int slot = 0; slot < 5; ++slot) {
         if(null != data[slot] && data[slot].version < 13) {
            data[slot].upgrade(2);
         }
      }

      ArchiveEntry model = new ArchiveEntry(data, count);
      if(null != this.recolorFrom) {
         for(int index = 0; index < this.recolorFrom.length; ++index) {
            model.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }

      if(null != this.retextureFrom) {
         for(int index = 0; index < this.retextureFrom.length; ++index) {
            model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
         }
      }

      return model;
   }

   /**
    * Same 0-terminated opcode loop as readOpcodesWithLimit, without wrapping exceptions.
    */
   void readOpcodesPlain(BufferHolder buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, (byte)-46);
      }
   }

   /**
    * True when each non-empty slot's entry is loaded; slots holding -1 are skipped, so five empty
    * slots count as ready.
    */
   public boolean isPartModelReady(byte unused) {
      try {
         boolean equipment = true;
         synchronized(this.resourceStore.archive) {
            for(int i = 0; i < 5; ++i) {
               if(-1 != this.equipmentIds[i] && !this.resourceStore.archive.isFileLoaded(this.equipmentIds[i], 0, (byte)-8)) {
                  equipment = false;
               }
            }
         }

         return equipment;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.c(").append(')').toString());
      }
   }

   /**
    * Same steps as buildModel.
    */
   public ArchiveEntry buildRecoloredModel() {
      if(this.modelIds == null) {
         return null;
      } else {
         ArchiveEntry[] data = new ArchiveEntry[this.modelIds.length];
         synchronized(this.resourceStore.archive) {
            for(int index = 0; index < this.modelIds.length; ++index) {
               data[index] = ArchiveEntry.load(this.resourceStore.archive, this.modelIds[index], 0);
            }
         }

         for(int index = 0; index < this.modelIds.length; ++index) {
            if(data[index].version < 13) {
               data[index].upgrade(2);
            }
         }

         ArchiveEntry model;
         if(1 == data.length) {
            model = data[0];
         } else {
            model = new ArchiveEntry(data, data.length);
         }

         if(model == null) {
            return null;
         } else {
            if(this.recolorFrom != null) {
               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  model.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }

            if(null != this.retextureFrom) {
               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Decodes one opcode with the same layout and effects as readOpcode, but exceptions are not
    * wrapped; for opcode 1 the byte read lands in length and is not used.
    */
   void applyOpcode(BufferHolder buffer, int opcode) {
      int length;
      if(opcode == 1) {
         length = buffer.readUnsignedByte((byte)1);
      } else {
         int index;
         if(2 == opcode) {
            length = buffer.readUnsignedByte((byte)1);
            this.modelIds = new int[length];

            for(index = 0; index < length; ++index) {
               this.modelIds[index] = buffer.readSmartNullable((byte)-115);
            }
         } else if(opcode != 3) {
            if(40 == opcode) {
               length = buffer.readUnsignedByte((byte)1);
               this.recolorFrom = new short[length];
               this.recolorTo = new short[length];

               for(index = 0; index < length; ++index) {
                  this.recolorFrom[index] = (short)buffer.readUnsignedShort(1792068900);
                  this.recolorTo[index] = (short)buffer.readUnsignedShort(1792068900);
               }
            } else if(opcode == 41) {
               length = buffer.readUnsignedByte((byte)1);
               this.retextureFrom = new short[length];
               this.replacementTextures = new short[length];

               for(index = 0; index < length; ++index) {
                  this.retextureFrom[index] = (short)buffer.readUnsignedShort(1792068900);
                  this.replacementTextures[index] = (short)buffer.readUnsignedShort(1792068900);
               }
            } else if(opcode == 44) {
               // Same mask layout as opcode 44 in readOpcode: mask 5 (binary 101) gives bitCount 3
               // and the table {0, -1, 1}.
               length = buffer.readUnsignedShort(1792068900);
               int bitCount = 0;

               int remaining;
               for(remaining = length; remaining > 0; remaining >>= 1) {
                  ++bitCount;
               }

               // Each set bit of the mask gets the next compact index, unset bits get -1
               this.bitIndexA = new byte[bitCount];
               byte next = 0;

               for(int bit = 0; bit < bitCount; ++bit) {
                  if((length & 1 << bit) > 0) {
                     this.bitIndexA[bit] = next;
                     ++next;
                  } else {
                     this.bitIndexA[bit] = -1;
                  }
               }
            } else if(45 == opcode) {
               length = buffer.readUnsignedShort(1792068900);
               int bitCount = 0;

               int remaining;
               for(remaining = length; remaining > 0; remaining >>= 1) {
                  ++bitCount;
               }

               // Each set bit of the mask gets the next compact index, unset bits get -1
               this.bitIndexB = new byte[bitCount];
               byte next = 0;

               for(int bit = 0; bit < bitCount; ++bit) {
                  if((length & 1 << bit) > 0) {
                     this.bitIndexB[bit] = next;
                     ++next;
                  } else {
                     this.bitIndexB[bit] = -1;
                  }
               }
            } else if(opcode >= 60 && opcode < 70) {
               // Opcode 60 + n writes slot n.
               this.equipmentIds[opcode - 60] = buffer.readSmartNullable((byte)-103);
            }
         }
      }

   }

   /**
    * True when modelIds is null or every listed id is loaded, checking all ids under the archive
    * lock.
    */
   public boolean areModelsReadyNoCheck() {
      if(this.modelIds == null) {
         return true;
      } else {
         boolean model = true;
         synchronized(this.resourceStore.archive) {
            for(int index = 0; index < this.modelIds.length; ++index) {
               if(!this.resourceStore.archive.isFileLoaded(this.modelIds[index], 0, (byte)-57)) {
                  model = false;
               }
            }
         }

         return model;
      }
   }

   /**
    * Same check as areModelsReadyNoCheck.
    */
   public boolean areModelsReady() {
      if(this.modelIds == null) {
         return true;
      } else {
         boolean model = true;
         synchronized(this.resourceStore.archive) {
            for(int index = 0; index < this.modelIds.length; ++index) {
               if(!this.resourceStore.archive.isFileLoaded(this.modelIds[index], 0, (byte)-71)) {
                  model = false;
               }
            }
         }

         return model;
      }
   }

   /**
    * Same 0-terminated opcode loop as readOpcodesPlain.
    */
   void readOpcodesRepeat(BufferHolder buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, (byte)-117);
      }
   }

   EntityModelDefinition() {
      try {
         // All five equipment slots start at -1, so a definition with no opcodes from 60 up has no
         // slots to load and reports its parts ready.
         this.equipmentIds = new int[]{-1, -1, -1, -1, -1};
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.<init>(").append(')').toString());
      }
   }

   /**
    * Same steps as buildEquipmentModel.
    */
   public ArchiveEntry buildEquipmentModelBackup() {
      ArchiveEntry[] data = new ArchiveEntry[5];
      int count = 0;
      synchronized(this.resourceStore.archive) {
         for(int slot = 0; slot < 5; ++slot) {
            if(this.equipmentIds[slot] != -1) {
               data[count++] = ArchiveEntry.load(this.resourceStore.archive, this.equipmentIds[slot], 0);
            }
         }
      }

      for(int slot = 0; slot < 5; ++slot) {
         if(null != data[slot] && data[slot].version < 13) {
            data[slot].upgrade(2);
         }
      }

      ArchiveEntry model = new ArchiveEntry(data, count);
      if(null != this.recolorFrom) {
         for(int index = 0; index < this.recolorFrom.length; ++index) {
            model.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }

      if(null != this.retextureFrom) {
         for(int index = 0; index < this.retextureFrom.length; ++index) {
            model.retexture(this.retextureFrom[index], this.replacementTextures[index]);
         }
      }

      return model;
   }

   /**
    * Same 0-terminated opcode loop as readOpcodesPlain.
    */
   void readOpcodesLoop(BufferHolder buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readOpcode(buffer, opcode, (byte)-87);
      }
   }

   public static boolean isRoofType(int level, int unused) {
      try {
         // Both bounds are inclusive and are recomputed from the two Settings codes on every call;
         // the second argument is not read.
         return level >= Settings.TIER_12.code * 1885372763 && level <= Settings.TIER_17.code * 1885372763;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.d(").append(')').toString());
      }
   }

   static final void pushUpdate(ObjectDefinition definition, ScriptFrame frame, int unused) {
      try {
         DrawableFactory.resetGroupTimer(definition, 10, frame, -2096391023);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.ks(").append(')').toString());
      }
   }

   static final void handleTick(ScriptFrame frame, short unused) {
      try {
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.aht(").append(')').toString());
      }
   }

   /**
    * Inserts node right after previous. A node whose prev is set is first detached so it is not
    * left linked in two places; previous.next must be non-null, because its prev gets written.
    */
   public static void linkInto(LinkedNode node, LinkedNode previous, int unused) {
      try {
         if(node.prev != null) {
            node.unlinkIfLinked(-1821855727);
         }

         node.prev = previous;
         // Both of node's links are set before the neighbours are patched, so previous.next is
         // read while it still names the old successor: inserting N between A and B gives N.prev =
         // A, N.next = B, then A.next = N and B.prev = N.
         node.next = previous.next;
         ((LinkedNode)node.prev).next = node;
         ((LinkedNode)node.next).prev = node;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, new StringBuilder().append("hr.f(").append(')').toString());
      }
   }
}
