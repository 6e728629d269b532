/*
 * Decodes a definition from a byte stream of opcode-tagged fields and then answers requirement
 * checks against a FieldSource. The decode loops read opcode bytes until a zero and pass each one
 * to a dispatcher. The dispatcher fills parallel requirement arrays, scalar fields and a lazily
 * created parameter table. The title-defaulting methods copy name into title and only give a
 * useful result after decoding has set name. The combined checks are an AND over the level,
 * threshold, condition, skill and stat gates, while the client-check methods are an OR over two
 * lists of rows. The parameter getters hand back the caller's fallback whenever the table or the
 * key is absent.
 */
package unnamed;

/**
 * A definition decoded from an opcode stream. Its check methods test a FieldSource source against the
 * decoded requirement lists. Every check casts the source to DefinitionSource, and some also cast it
 * to IntLookup, so the source object must be all three types.
 */
public class Script {
   /**
    * Set by opcode 7 from one unsigned byte (0..255), stored multiplied by a fixed constant rather
    * than as read; stays 0 when opcode 7 is absent.
    */
   public int width;
   /**
    * Filled by opcode 13 with unsigned shorts. Each id is resolved through typeLookup.getById, and
    * every resolved entry must pass its own meetsAnyVarCheck for the combined checks to succeed.
    */
   public int[] conditionIds;
   /**
    * Filled by opcode 14 with rows of [index, minimum], both unsigned bytes in 0..255. A row
    * passes when the source's combineIndices value for the index is at least the minimum.
    */
   public int[][] varThresholds;
   /**
    * Filled by opcode 3 with rows of [id, first limit, second limit]: an unsigned short and then
    * two big-endian ints. Rows are checked through fetchDefinition and measureHeightLimit; some
    * methods compare against column 1 and others against column 2.
    */
   int[][] clientChecksA;
   /**
    * Same row layout as clientChecksA, filled by opcode 4, but each id goes through fetchReader
    * and measureWidthLimit instead.
    */
   int[][] clientChecksB;
   public int animationId;
   public String name;
   /**
    * Stays null until the first opcode 249. Every parameter getter treats null as a missing key
    * and returns its fallback.
    */
   NodeHashTable paramMap;
   public int price;
   int[] soundIds;
   /**
    * Parallel to statMins, statMaxs and statNames, all sized by the same opcode 19 count. Index i
    * of every array describes one stat requirement, so the four arrays must keep equal length.
    */
   public int[] statIds;
   public String title;
   /**
    * Opcode 15 stores an unsigned short multiplied by a constant. The level gates compare against
    * this field multiplied by another constant, so the raw field is never compared directly.
    */
   public int levelRequired;
   /**
    * Parallel to skillMins, skillMaxs and skillNames from opcode 18. Each id is measured through
    * fetchDefinition and measureHeightLimit and must fall inside its inclusive range.
    */
   public int[] skillIds;
   /**
    * No decode opcode assigns this field. The level gate and every conditionIds check dereference
    * it, so it must be set before those methods run; otherwise they throw.
    */
   IntPairSorter typeLookup;
   int[] skillMaxs;
   public String[] skillNames;
   public boolean membersOnly;
   int[] statMins;
   int[] statMaxs;
   public String[] statNames;
   int[] skillMins;
   /**
    * Set by opcode 17 from readSmartNullable, scaled by a constant. If opcode 17 never appears, it
    * keeps the value the constructor gives it.
    */
   public int respawnTime;
   static int instanceCount;


   /**
    * Returns the string stored under id by opcode 249. The entry must be a string entry: an int
    * entry under the same key would fail the PooledRef cast with a ClassCastException.
    */
   public String getParamString(int id, String fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         PooledRef ref = (PooledRef)this.paramMap.extractByKey(id);
         return ref == null?fallback:(String)ref.value;
      }
   }

   /**
    * Reads one opcode byte at a time and hands each non-zero opcode to decodeOpcode, which
    * consumes that field's payload, so the buffer must start at the first opcode byte. Any
    * RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed label.
    */
   void decodeAll(BufferHolder buffer, byte tag) {
      try {
         while(true) {
            // Despite its name, this value is the opcode byte, not a count.
            int count = buffer.readUnsignedByte((byte)1);
            // A zero byte ends the definition. Nothing after the terminator is read by this call.
            if(count == 0) {
               return;
            }

            this.decodeOpcode(buffer, count, 730527190);
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "uz.n(" + ')');
      }
   }

   /**
    * Consumes the payload for one opcode. Each list opcode allocates fresh arrays, so a repeated
    * opcode replaces the earlier list. A count of 0 leaves an empty array rather than null:
    * all-must-pass loops then pass, and the index-based checks return false for every index. An
    * opcode matching no branch reads no bytes.
    */
   void decodeOpcode(BufferHolder buffer, int opcode, int extra) {
      try {
         if(opcode == 1) {
            // Opcodes 1 and 2 both use readString6, while the skill, stat and parameter strings
            // use readString.
            this.name = buffer.readString6(-950403039);
         } else if(2 == opcode) {
            this.title = buffer.readString6(-950403039);
         } else if(3 == opcode) {
            // The row count is one unsigned byte, so a list holds at most 255 rows.
            int count = buffer.readUnsignedByte((byte)1);
            this.clientChecksA = new int[count][3];

            for(int index = 0; index < count; ++index) {
               // Read order per row is id, column 1, column 2. The stream must match this order
               // exactly, or every later field is read from the wrong offset.
               this.clientChecksA[index][0] = buffer.readUnsignedShort(1792068900);
               this.clientChecksA[index][1] = buffer.readIntBE(-1152137047);
               this.clientChecksA[index][2] = buffer.readIntBE(460568648);
            }
         } else if(4 == opcode) {
            int count = buffer.readUnsignedByte((byte)1);
            this.clientChecksB = new int[count][3];

            for(int index = 0; index < count; ++index) {
               this.clientChecksB[index][0] = buffer.readUnsignedShort(1792068900);
               this.clientChecksB[index][1] = buffer.readIntBE(866882911);
               this.clientChecksB[index][2] = buffer.readIntBE(998079408);
            }
         } else if(opcode == 5) {
            // The value is read and dropped so that the buffer position still lands on the next
            // opcode byte.
            buffer.readUnsignedShort(1792068900);
         } else if(6 == opcode) {
            // The unsigned byte is stored multiplied by a fixed constant, not as read.
            this.animationId = buffer.readUnsignedByte((byte)1) * 1908774413;
         } else if(opcode == 7) {
            this.width = buffer.readUnsignedByte((byte)1) * 532802265;
         } else if(8 == opcode) {
            // Has no payload. Decoding can only ever set membersOnly to true, never back to false.
            this.membersOnly = true;
         } else if(opcode == 9) {
            this.price = buffer.readUnsignedByte((byte)1) * -1719784603;
         } else if(10 == opcode) {
            int count = buffer.readUnsignedByte((byte)1);
            this.soundIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.soundIds[index] = buffer.readIntBE(-1891555228);
            }
         } else if(opcode == 12) {
            // A four-byte value read only to advance past it.
            buffer.readIntBE(464094597);
         } else if(opcode == 13) {
            int count = buffer.readUnsignedByte((byte)1);
            this.conditionIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.conditionIds[index] = buffer.readUnsignedShort(1792068900);
            }
         } else if(opcode == 14) {
            int count = buffer.readUnsignedByte((byte)1);
            // Each row takes exactly two bytes from the stream.
            this.varThresholds = new int[count][2];

            for(int index = 0; index < count; ++index) {
               this.varThresholds[index][0] = buffer.readUnsignedByte((byte)1);
               this.varThresholds[index][1] = buffer.readUnsignedByte((byte)1);
            }
         } else if(opcode == 15) {
            // The unsigned short is scaled by a constant before it is stored.
            this.levelRequired = buffer.readUnsignedShort(1792068900) * -1681218201;
         } else if(17 == opcode) {
            // Uses readSmartNullable, whose byte width depends on the encoded value, and the
            // result is scaled by a constant.
            this.respawnTime = buffer.readSmartNullable((byte)-65) * -208223865;
         } else if(18 == opcode) {
            int count = buffer.readUnsignedByte((byte)1);
            this.skillIds = new int[count];
            this.skillMins = new int[count];
            this.skillMaxs = new int[count];
            // The names are decoded and stored, but the range checks use only the ids, minimums
            // and maximums.
            this.skillNames = new String[count];

            for(int index = 0; index < count; ++index) {
               this.skillIds[index] = buffer.readIntBE(-2018657007);
               this.skillMins[index] = buffer.readIntBE(1074835389);
               this.skillMaxs[index] = buffer.readIntBE(809785485);
               // Per row, the stream holds the id, minimum and maximum as ints and then the name
               // string.
               this.skillNames[index] = buffer.readString(-1530432741);
            }
         } else if(opcode == 19) {
            int count = buffer.readUnsignedByte((byte)1);
            this.statIds = new int[count];
            this.statMins = new int[count];
            this.statMaxs = new int[count];
            this.statNames = new String[count];

            for(int index = 0; index < count; ++index) {
               this.statIds[index] = buffer.readIntBE(214014818);
               this.statMins[index] = buffer.readIntBE(2110618012);
               this.statMaxs[index] = buffer.readIntBE(-191238937);
               // Same row order as opcode 18: id, minimum, maximum, name.
               this.statNames[index] = buffer.readString(-589414716);
            }
         } else if(249 == opcode) {
            // key/value parameter table: each entry is either a string or an int
            int count = buffer.readUnsignedByte((byte)1);
            // Only the first opcode 249 sizes the table. A later 249 inserts into the existing
            // table, which keeps its original capacity.
            if(null == this.paramMap) {
               int capacity = MathUtils.nextPowerOfTwo(count);
               this.paramMap = new NodeHashTable(capacity);
            }

            for(int index = 0; index < count; ++index) {
               // A type byte of exactly 1 marks a string entry; any other value marks an int
               // entry.
               boolean flag = buffer.readUnsignedByte((byte)1) == 1;
               // The key is a three-byte big-endian value read with readMediumBE.
               int key = buffer.readMediumBE(31083989);
               ListNode param;
               if(flag) {
                  param = new PooledRef(buffer.readString(-994101376));
               } else {
                  param = new SlotHolder(buffer.readIntBE(-671353490));
               }

               // String and int entries share one table keyed by the three-byte key. The getters
               // therefore rely on the caller knowing which kind of entry sits under each key.
               this.paramMap.insertNode(param, key);
            }
         }

      } catch (RuntimeException var10) {
         // Rethrows with a fixed label so that failures from this dispatcher can be told apart
         // from failures raised elsewhere.
         throw ExceptionWrapper.wrap(var10, "uz.h(" + ')');
      }
   }

   /**
    * Copies name into title only when no opcode 2 set a title. It must run after decoding, because
    * before that name is still null and title would stay null.
    */
   void applyDefaultTitle(byte tag) {
      try {
         if(this.title == null) {
            this.title = this.name;
         }

      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "uz.w(" + ')');
      }
   }

   /**
    * Returns the int stored under id, scaled by a constant. A string entry under the same key
    * fails the SlotHolder cast.
    */
   public int getParamInt(int id, int fallback, int extra) {
      try {
         if(null == this.paramMap) {
            return fallback;
         } else {
            SlotHolder holder = (SlotHolder)this.paramMap.extractByKey(id);
            return null == holder?fallback:holder.slot * -1347074819;
         }
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "uz.z(" + ')');
      }
   }

   /**
    * Checks a single stat row. It returns false when there are no stats or the index is outside
    * 0..length-1. Otherwise it measures statIds[index] through fetchReader and measureWidthLimit
    * and tests the inclusive range; for example, with min 3 and max 7 a value of 7 passes and 8
    * fails.
    */
   public boolean checkStatAtA(FieldSource source, int index) {
      if(null != this.statIds && index >= 0 && index < this.statIds.length) {
         int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[index], -513610759), 1637819904);
         return widthValue >= this.statMins[index] && widthValue <= this.statMaxs[index];
      } else {
         return false;
      }
   }

   /**
    * Returns true on the first qualifying row: clientChecksA rows are tried before clientChecksB
    * rows, and each is compared against column 2. If both lists are null or empty the result is
    * false, so a definition with no client checks never passes this test.
    */
   public boolean meetsAnyClientCheckA(FieldSource source) {
      int i;
      if(this.clientChecksA != null) {
         for(i = 0; i < this.clientChecksA.length; ++i) {
            // Example: for row [12, 5, 40], a measured height of 30 fails because 30 < 40, and the
            // loop moves on to the next row.
            if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], -1381847656), 141953545) >= this.clientChecksA[i][2]) {
               return true;
            }
         }
      }

      if(this.clientChecksB != null) {
         for(i = 0; i < this.clientChecksB.length; ++i) {
            // B rows use the width measure but still compare against column 2.
            if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -100479328), 1637819904) >= this.clientChecksB[i][2]) {
               return true;
            }
         }
      }

      // Reached only when no row in either list met its column-2 limit.
      return false;
   }

   /**
    * Performs the same title defaulting as applyDefaultTitle, without the exception wrapping.
    */
   void defaultTitle() {
      if(this.title == null) {
         this.title = this.name;
      }

   }

   /**
    * Applies the gates in order: level, thresholds, conditions, skill ranges, stat ranges. It
    * stops at the first failure. With every list null or empty, only the level gate decides the
    * result.
    */
   public boolean matches(FieldSource source, int tag) {
      try {
         // Level gate: the source's sumMatchingChecked total must be at least the scaled
         // levelRequired, so an equal total passes.
         if(this.typeLookup.sumMatchingChecked(source, 863703713) < this.levelRequired * -1669880233) {
            return false;
         } else {
            int i;
            if(this.varThresholds != null) {
               for(i = 0; i < this.varThresholds.length; ++i) {
                  // Thresholds are read through the IntLookup cast. Example: for row [4, 10], a
                  // combineIndices value of 9 fails and 10 passes.
                  if(((IntLookup)source).combineIndices(this.varThresholds[i][0], -1062364570) < this.varThresholds[i][1]) {
                     return false;
                  }
               }
            }

            if(this.conditionIds != null) {
               for(i = 0; i < this.conditionIds.length; ++i) {
                  // Each condition id must resolve to a non-null entry, or the call throws. The
                  // result is an AND over conditions, each of which is itself an OR over that
                  // entry's client checks.
                  if(!this.typeLookup.getById(this.conditionIds[i], -2103427167).meetsAnyVarCheck(source, -351940784)) {
                     return false;
                  }
               }
            }

            if(null != this.skillIds) {
               for(i = 0; i < this.skillIds.length; ++i) {
                  // Both ends of the skill range are inclusive. With min 5 and max 10, values 5
                  // and 10 pass while 4 and 11 fail.
                  int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[i], -200686857), -1864475547);
                  if(heightValue < this.skillMins[i] || heightValue > this.skillMaxs[i]) {
                     return false;
                  }
               }
            }

            if(null != this.statIds) {
               for(i = 0; i < this.statIds.length; ++i) {
                  // Stat ranges are inclusive like skill ranges, but they are measured with
                  // fetchReader and measureWidthLimit.
                  int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[i], -1367602498), 1637819904);
                  if(widthValue < this.statMins[i] || widthValue > this.statMaxs[i]) {
                     return false;
                  }
               }
            }

            // Every gate passed.
            return true;
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "uz.d(" + ')');
      }
   }

   /**
    * Performs the single-row skill test: false when no skills are present or the index is out of
    * range, otherwise an inclusive range test on the height measure.
    */
   public boolean checkSkillAtA(FieldSource source, int index) {
      if(this.skillIds != null && index >= 0 && index < this.skillIds.length) {
         int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[index], -76509853), -858317174);
         return heightValue >= this.skillMins[index] && heightValue <= this.skillMaxs[index];
      } else {
         return false;
      }
   }

   /**
    * Tests one threshold row. It returns false for a null list or an index outside the list;
    * otherwise it is true when combineIndices is at least the row's minimum.
    */
   public boolean checkThresholdAt(FieldSource source, int index, int extra) {
      try {
         return this.varThresholds != null && index >= 0 && index < this.varThresholds.length?((IntLookup)source).combineIndices(this.varThresholds[index][0], -1062364570) >= this.varThresholds[index][1]:false;
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "uz.b(" + ')');
      }
   }

   /**
    * Tests one condition id through typeLookup.getById and the resolved entry's meetsAnyVarCheck.
    * It returns false for a null list or an out-of-range index.
    */
   public boolean checkConditionAt(FieldSource source, int index, int extra) {
      try {
         return this.conditionIds != null && index >= 0 && index < this.conditionIds.length?this.typeLookup.getById(this.conditionIds[index], -2103427167).meetsAnyVarCheck(source, -351940784):false;
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "uz.y(" + ')');
      }
   }

   /**
    * Performs the same single-row skill test as checkSkillAtA, with failures wrapped under a
    * label.
    */
   public boolean checkSkillRangeAt(FieldSource source, int index, byte tag) {
      try {
         if(this.skillIds != null && index >= 0 && index < this.skillIds.length) {
            int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[index], -894379335), -1665119553);
            return heightValue >= this.skillMins[index] && heightValue <= this.skillMaxs[index];
         } else {
            return false;
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "uz.o(" + ')');
      }
   }

   /**
    * Has the same OR structure as meetsAnyClientCheckA but compares against column 1. For row [12,
    * 5, 40] with a height of 30, this method passes while the column-2 methods fail.
    */
   public boolean meetsAnyVarCheckLow(FieldSource source) {
      int i;
      if(null != this.clientChecksA) {
         for(i = 0; i < this.clientChecksA.length; ++i) {
            if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], 1765391127), 109361371) >= this.clientChecksA[i][1]) {
               return true;
            }
         }
      }

      if(this.clientChecksB != null) {
         for(i = 0; i < this.clientChecksB.length; ++i) {
            if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -1419725597), 1637819904) >= this.clientChecksB[i][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Runs the same zero-terminated opcode loop as decodeAll, without the exception wrapping.
    */
   void decodeBody(BufferHolder buffer) {
      while(true) {
         int count = buffer.readUnsignedByte((byte)1);
         if(count == 0) {
            return;
         }

         this.decodeOpcode(buffer, count, -1523191504);
      }
   }

   /**
    * Performs the same lookup and scaling as getParamInt. The key must hold an int entry.
    */
   public int getParamIntOr(int id, int fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         SlotHolder holder = (SlotHolder)this.paramMap.extractByKey(id);
         return null == holder?fallback:holder.slot * -1347074819;
      }
   }

   /**
    * Same name-to-title copy as applyDefaultTitle; it also needs name already decoded.
    */
   void applyTitleDefault() {
      if(this.title == null) {
         this.title = this.name;
      }

   }

   /**
    * Compares against column 2 like meetsAnyClientCheckA and wraps failures with a label. Null or
    * empty lists give false.
    */
   public boolean meetsAnyVarCheck(FieldSource source, int extra) {
      try {
         int i;
         if(this.clientChecksA != null) {
            for(i = 0; i < this.clientChecksA.length; ++i) {
               if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], 91578764), -1876275418) >= this.clientChecksA[i][2]) {
                  return true;
               }
            }
         }

         if(this.clientChecksB != null) {
            for(i = 0; i < this.clientChecksB.length; ++i) {
               if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -103512797), 1637819904) >= this.clientChecksB[i][2]) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "uz.r(" + ')');
      }
   }

   /**
    * Same title defaulting again; it has an effect only when title is null.
    */
   void setDefaultTitle() {
      if(this.title == null) {
         this.title = this.name;
      }

   }

   /**
    * Compares against column 1, the same test as meetsAnyVarCheckLow.
    */
   public boolean meetsAnyVarCheckMin(FieldSource source) {
      int i;
      if(null != this.clientChecksA) {
         for(i = 0; i < this.clientChecksA.length; ++i) {
            if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], 1632534831), -644509570) >= this.clientChecksA[i][1]) {
               return true;
            }
         }
      }

      if(this.clientChecksB != null) {
         for(i = 0; i < this.clientChecksB.length; ++i) {
            if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -1066773503), 1637819904) >= this.clientChecksB[i][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Same int parameter lookup; it returns fallback when the table is null or the key is absent.
    */
   public int getParamIntDefault(int id, int fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         SlotHolder holder = (SlotHolder)this.paramMap.extractByKey(id);
         return null == holder?fallback:holder.slot * -1347074819;
      }
   }

   /**
    * Same string lookup as getParamString, so it also requires a string entry under id.
    */
   public String getParamText(int id, String fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         PooledRef ref = (PooledRef)this.paramMap.extractByKey(id);
         return ref == null?fallback:(String)ref.value;
      }
   }

   /**
    * Same string lookup; an int entry under id fails the cast.
    */
   public String getParamName(int id, String fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         PooledRef ref = (PooledRef)this.paramMap.extractByKey(id);
         return ref == null?fallback:(String)ref.value;
      }
   }

   /**
    * Same string lookup with the same fallback rules.
    */
   public String getParamValue(int id, String fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         PooledRef ref = (PooledRef)this.paramMap.extractByKey(id);
         return ref == null?fallback:(String)ref.value;
      }
   }

   /**
    * Same single-row threshold test as checkThresholdAt, without the wrapping.
    */
   public boolean checkThresholdAtB(FieldSource source, int index) {
      return this.varThresholds != null && index >= 0 && index < this.varThresholds.length?((IntLookup)source).combineIndices(this.varThresholds[index][0], -1062364570) >= this.varThresholds[index][1]:false;
   }

   /**
    * Applies only the level gate from matches. A total equal to the scaled requirement returns
    * true.
    */
   public boolean meetsLevel(FieldSource source) {
      return this.typeLookup.sumMatchingChecked(source, 219240722) < this.levelRequired * -1669880233?false:true;
   }

   /**
    * Compares against column 1, the same test as meetsAnyVarCheckLow and meetsAnyVarCheckMin.
    */
   public boolean meetsAnyVarCheckMax(FieldSource source) {
      int i;
      if(null != this.clientChecksA) {
         for(i = 0; i < this.clientChecksA.length; ++i) {
            if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], -46126330), -24646109) >= this.clientChecksA[i][1]) {
               return true;
            }
         }
      }

      if(this.clientChecksB != null) {
         for(i = 0; i < this.clientChecksB.length; ++i) {
            if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -652193795), 1637819904) >= this.clientChecksB[i][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Decodes the same payload layout as decodeOpcode, opcode by opcode, without the exception
    * wrapping.
    */
   void decodeField(BufferHolder buffer, int opcode) {
      if(opcode == 1) {
         this.name = buffer.readString6(-950403039);
      } else if(2 == opcode) {
         this.title = buffer.readString6(-950403039);
      } else if(3 == opcode) {
         int count = buffer.readUnsignedByte((byte)1);
         this.clientChecksA = new int[count][3];

         for(int index = 0; index < count; ++index) {
            this.clientChecksA[index][0] = buffer.readUnsignedShort(1792068900);
            this.clientChecksA[index][1] = buffer.readIntBE(-1059783312);
            this.clientChecksA[index][2] = buffer.readIntBE(-1008676494);
         }
      } else if(4 == opcode) {
         int count = buffer.readUnsignedByte((byte)1);
         this.clientChecksB = new int[count][3];

         for(int index = 0; index < count; ++index) {
            this.clientChecksB[index][0] = buffer.readUnsignedShort(1792068900);
            this.clientChecksB[index][1] = buffer.readIntBE(-284012250);
            this.clientChecksB[index][2] = buffer.readIntBE(1395714594);
         }
      } else if(opcode == 5) {
         buffer.readUnsignedShort(1792068900);
      } else if(6 == opcode) {
         this.animationId = buffer.readUnsignedByte((byte)1) * 1908774413;
      } else if(opcode == 7) {
         this.width = buffer.readUnsignedByte((byte)1) * 532802265;
      } else if(8 == opcode) {
         this.membersOnly = true;
      } else if(opcode == 9) {
         this.price = buffer.readUnsignedByte((byte)1) * -1719784603;
      } else if(10 == opcode) {
         int count = buffer.readUnsignedByte((byte)1);
         this.soundIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.soundIds[index] = buffer.readIntBE(-613735797);
         }
      } else if(opcode == 12) {
         buffer.readIntBE(-1131661609);
      } else if(opcode == 13) {
         int count = buffer.readUnsignedByte((byte)1);
         this.conditionIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.conditionIds[index] = buffer.readUnsignedShort(1792068900);
         }
      } else if(opcode == 14) {
         int count = buffer.readUnsignedByte((byte)1);
         this.varThresholds = new int[count][2];

         for(int index = 0; index < count; ++index) {
            this.varThresholds[index][0] = buffer.readUnsignedByte((byte)1);
            this.varThresholds[index][1] = buffer.readUnsignedByte((byte)1);
         }
      } else if(opcode == 15) {
         this.levelRequired = buffer.readUnsignedShort(1792068900) * -1681218201;
      } else if(17 == opcode) {
         // Uses readSmartNullable here as well, so this field's byte width varies with the encoded
         // value.
         this.respawnTime = buffer.readSmartNullable((byte)-38) * -208223865;
      } else if(18 == opcode) {
         int count = buffer.readUnsignedByte((byte)1);
         this.skillIds = new int[count];
         this.skillMins = new int[count];
         this.skillMaxs = new int[count];
         this.skillNames = new String[count];

         for(int index = 0; index < count; ++index) {
            this.skillIds[index] = buffer.readIntBE(-1403825470);
            this.skillMins[index] = buffer.readIntBE(1109621396);
            this.skillMaxs[index] = buffer.readIntBE(-210301214);
            this.skillNames[index] = buffer.readString(-1804909229);
         }
      } else if(opcode == 19) {
         int count = buffer.readUnsignedByte((byte)1);
         this.statIds = new int[count];
         this.statMins = new int[count];
         this.statMaxs = new int[count];
         this.statNames = new String[count];

         for(int index = 0; index < count; ++index) {
            this.statIds[index] = buffer.readIntBE(320221660);
            this.statMins[index] = buffer.readIntBE(915110478);
            this.statMaxs[index] = buffer.readIntBE(-1381003907);
            this.statNames[index] = buffer.readString(-1579906666);
         }
      } else if(249 == opcode) {
         // key/value parameter table: each entry is either a string or an int
         int count = buffer.readUnsignedByte((byte)1);
         // Only the first opcode 249 creates the table; later ones add entries to it.
         if(null == this.paramMap) {
            int capacity = MathUtils.nextPowerOfTwo(count);
            this.paramMap = new NodeHashTable(capacity);
         }

         for(int index = 0; index < count; ++index) {
            // Only a type byte of exactly 1 produces a string entry.
            boolean flag = buffer.readUnsignedByte((byte)1) == 1;
            int key = buffer.readMediumBE(31083989);
            ListNode param;
            if(flag) {
               param = new PooledRef(buffer.readString(-451891932));
            } else {
               param = new SlotHolder(buffer.readIntBE(-367153675));
            }

            this.paramMap.insertNode(param, key);
         }
      }

   }

   /**
    * Another column-1 variant: the first A row and then the first B row reaching its column-1
    * limit returns true.
    */
   public boolean meetsAnyVarCheckAlt(FieldSource source) {
      int i;
      if(null != this.clientChecksA) {
         for(i = 0; i < this.clientChecksA.length; ++i) {
            if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], 207814719), -1885031988) >= this.clientChecksA[i][1]) {
               return true;
            }
         }
      }

      if(this.clientChecksB != null) {
         for(i = 0; i < this.clientChecksB.length; ++i) {
            if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -2104559223), 1637819904) >= this.clientChecksB[i][1]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * String parameter lookup with failures wrapped under a label; the fallback rules are the same
    * as in the other string getters.
    */
   public String getParamOrDefault(int id, String fallback, byte tag) {
      try {
         if(null == this.paramMap) {
            return fallback;
         } else {
            PooledRef ref = (PooledRef)this.paramMap.extractByKey(id);
            return ref == null?fallback:(String)ref.value;
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "uz.c(" + ')');
      }
   }

   /**
    * Single condition test without wrapping. An id that resolves to null makes the call throw
    * rather than return false.
    */
   public boolean checkConditionAtB(FieldSource source, int index) {
      return this.conditionIds != null && index >= 0 && index < this.conditionIds.length?this.typeLookup.getById(this.conditionIds[index], -2103427167).meetsAnyVarCheck(source, -351940784):false;
   }

   /**
    * Compares against column 2, the same test as meetsAnyClientCheckA.
    */
   public boolean meetsAnyClientCheckB(FieldSource source) {
      int i;
      if(this.clientChecksA != null) {
         for(i = 0; i < this.clientChecksA.length; ++i) {
            if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], -349809902), -841150989) >= this.clientChecksA[i][2]) {
               return true;
            }
         }
      }

      if(this.clientChecksB != null) {
         for(i = 0; i < this.clientChecksB.length; ++i) {
            if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -1056594749), 1637819904) >= this.clientChecksB[i][2]) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Runs the same ordered gates as matches with the same short-circuiting, without the exception
    * wrapping.
    */
   public boolean meetsRequirementsB(FieldSource source) {
      if(this.typeLookup.sumMatchingChecked(source, 1734144510) < this.levelRequired * -1669880233) {
         return false;
      } else {
         int i;
         if(this.varThresholds != null) {
            for(i = 0; i < this.varThresholds.length; ++i) {
               if(((IntLookup)source).combineIndices(this.varThresholds[i][0], -1062364570) < this.varThresholds[i][1]) {
                  return false;
               }
            }
         }

         if(this.conditionIds != null) {
            for(i = 0; i < this.conditionIds.length; ++i) {
               if(!this.typeLookup.getById(this.conditionIds[i], -2103427167).meetsAnyVarCheck(source, -351940784)) {
                  return false;
               }
            }
         }

         if(null != this.skillIds) {
            for(i = 0; i < this.skillIds.length; ++i) {
               int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[i], 90063813), 1131768409);
               if(heightValue < this.skillMins[i] || heightValue > this.skillMaxs[i]) {
                  return false;
               }
            }
         }

         if(null != this.statIds) {
            for(i = 0; i < this.statIds.length; ++i) {
               int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[i], -660616921), 1637819904);
               if(widthValue < this.statMins[i] || widthValue > this.statMaxs[i]) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Identical gate sequence to matches, so both must change together to keep the results equal.
    */
   public boolean meetsRequirementsC(FieldSource source) {
      if(this.typeLookup.sumMatchingChecked(source, 1489208287) < this.levelRequired * -1669880233) {
         return false;
      } else {
         int i;
         if(this.varThresholds != null) {
            for(i = 0; i < this.varThresholds.length; ++i) {
               if(((IntLookup)source).combineIndices(this.varThresholds[i][0], -1062364570) < this.varThresholds[i][1]) {
                  return false;
               }
            }
         }

         if(this.conditionIds != null) {
            for(i = 0; i < this.conditionIds.length; ++i) {
               if(!this.typeLookup.getById(this.conditionIds[i], -2103427167).meetsAnyVarCheck(source, -351940784)) {
                  return false;
               }
            }
         }

         if(null != this.skillIds) {
            for(i = 0; i < this.skillIds.length; ++i) {
               int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[i], 731096854), -870776028);
               if(heightValue < this.skillMins[i] || heightValue > this.skillMaxs[i]) {
                  return false;
               }
            }
         }

         if(null != this.statIds) {
            for(i = 0; i < this.statIds.length; ++i) {
               int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[i], -1319155003), 1637819904);
               if(widthValue < this.statMins[i] || widthValue > this.statMaxs[i]) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Same gate sequence again. typeLookup must be set, or the first line throws.
    */
   public boolean meetsRequirementsD(FieldSource source) {
      if(this.typeLookup.sumMatchingChecked(source, 126949369) < this.levelRequired * -1669880233) {
         return false;
      } else {
         int i;
         if(this.varThresholds != null) {
            for(i = 0; i < this.varThresholds.length; ++i) {
               if(((IntLookup)source).combineIndices(this.varThresholds[i][0], -1062364570) < this.varThresholds[i][1]) {
                  return false;
               }
            }
         }

         if(this.conditionIds != null) {
            for(i = 0; i < this.conditionIds.length; ++i) {
               if(!this.typeLookup.getById(this.conditionIds[i], -2103427167).meetsAnyVarCheck(source, -351940784)) {
                  return false;
               }
            }
         }

         if(null != this.skillIds) {
            for(i = 0; i < this.skillIds.length; ++i) {
               int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[i], -93040589), 390107969);
               if(heightValue < this.skillMins[i] || heightValue > this.skillMaxs[i]) {
                  return false;
               }
            }
         }

         if(null != this.statIds) {
            for(i = 0; i < this.statIds.length; ++i) {
               int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[i], -2056234124), 1637819904);
               if(widthValue < this.statMins[i] || widthValue > this.statMaxs[i]) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Level gate alone, with failures wrapped under a label.
    */
   public boolean meetsLevelAt(FieldSource source, int extra) {
      try {
         return this.typeLookup.sumMatchingChecked(source, 1240209746) < this.levelRequired * -1669880233?false:true;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "uz.j(" + ')');
      }
   }

   /**
    * Single threshold row test: false for a null list or an out-of-range index.
    */
   public boolean checkThresholdAtC(FieldSource source, int index) {
      return this.varThresholds != null && index >= 0 && index < this.varThresholds.length?((IntLookup)source).combineIndices(this.varThresholds[index][0], -1062364570) >= this.varThresholds[index][1]:false;
   }

   /**
    * Same threshold row test as checkThresholdAtC.
    */
   public boolean checkThresholdAtD(FieldSource source, int index) {
      return this.varThresholds != null && index >= 0 && index < this.varThresholds.length?((IntLookup)source).combineIndices(this.varThresholds[index][0], -1062364570) >= this.varThresholds[index][1]:false;
   }

   /**
    * Single stat range test with wrapping. The range is inclusive at both ends.
    */
   public boolean checkStatRangeAt(FieldSource source, int index, int extra) {
      try {
         if(null != this.statIds && index >= 0 && index < this.statIds.length) {
            int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[index], -1996248543), 1637819904);
            return widthValue >= this.statMins[index] && widthValue <= this.statMaxs[index];
         } else {
            return false;
         }
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "uz.i(" + ')');
      }
   }

   /**
    * Column-1 OR test over both lists, with failures wrapped under a label.
    */
   public boolean meetsAnyVarCheckX(FieldSource source, int extra) {
      try {
         int i;
         if(null != this.clientChecksA) {
            for(i = 0; i < this.clientChecksA.length; ++i) {
               if(source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.clientChecksA[i][0], -1298119290), 490997438) >= this.clientChecksA[i][1]) {
                  return true;
               }
            }
         }

         if(this.clientChecksB != null) {
            for(i = 0; i < this.clientChecksB.length; ++i) {
               if(source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.clientChecksB[i][0], -1567805540), 1637819904) >= this.clientChecksB[i][1]) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "uz.f(" + ')');
      }
   }

   /**
    * Single skill range test, identical to checkSkillAtA.
    */
   public boolean checkSkillAtB(FieldSource source, int index) {
      if(this.skillIds != null && index >= 0 && index < this.skillIds.length) {
         int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[index], 1786543184), -1851057028);
         return heightValue >= this.skillMins[index] && heightValue <= this.skillMaxs[index];
      } else {
         return false;
      }
   }

   /**
    * Sets only the scalar defaults. The arrays and paramMap stay null, which the checks read as no
    * requirement and the getters read as a missing key.
    */
   Script() {
      try {
         this.animationId = 0;
         this.width = 0;
         this.membersOnly = false;
         // This constant is respawnTime's value whenever opcode 17 is absent.
         this.respawnTime = 208223865;
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "uz.<init>(" + ')');
      }
   }

   /**
    * Another identical single skill range test.
    */
   public boolean checkSkillAtC(FieldSource source, int index) {
      if(this.skillIds != null && index >= 0 && index < this.skillIds.length) {
         int heightValue = source.measureHeightLimit(((DefinitionSource)source).fetchDefinition(DefinitionKey.DEFAULT, this.skillIds[index], -1124732969), -137077049);
         return heightValue >= this.skillMins[index] && heightValue <= this.skillMaxs[index];
      } else {
         return false;
      }
   }

   /**
    * Single stat range test, identical to checkStatAtA.
    */
   public boolean checkStatAtB(FieldSource source, int index) {
      if(null != this.statIds && index >= 0 && index < this.statIds.length) {
         int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[index], 38289911), 1637819904);
         return widthValue >= this.statMins[index] && widthValue <= this.statMaxs[index];
      } else {
         return false;
      }
   }

   /**
    * Same single stat range test once more.
    */
   public boolean checkStatAtC(FieldSource source, int index) {
      if(null != this.statIds && index >= 0 && index < this.statIds.length) {
         int widthValue = source.measureWidthLimit(((DefinitionSource)source).fetchReader(this.statIds[index], -1092371024), 1637819904);
         return widthValue >= this.statMins[index] && widthValue <= this.statMaxs[index];
      } else {
         return false;
      }
   }

   /**
    * String parameter lookup; it returns fallback when the table is null or the key is missing.
    */
   public String getParamStr(int id, String fallback) {
      if(null == this.paramMap) {
         return fallback;
      } else {
         PooledRef ref = (PooledRef)this.paramMap.extractByKey(id);
         return ref == null?fallback:(String)ref.value;
      }
   }

   // pops an id and an expected value, pushes 1 if the stored panel's width matches, else 0
   static final void checkCacheEntry(ScriptFrame frame, int extra) {
      // Adjusts the stack counter before reading the two operands, then adjusts it again when
      // storing the result, so the result is written at the slot derived from the second
      // adjustment.
      try {
         frame.objectCount -= -1426563202;
         int id = frame.flags[frame.objectCount * 362790975];
         int expected = frame.flags[1 + frame.objectCount * 362790975];
         // The panel is looked up in client.panelTable. A missing panel produces the 0 result
         // instead of an exception.
         PanelDimensions panel = (PanelDimensions)client.panelTable.extractByKey(id);
         // The stored panel width is scaled by a constant before it is compared with the expected
         // operand.
         if(null != panel && panel.width * 1866267043 == expected) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
         }

      } catch (RuntimeException var6) {
         // Failures are rethrown under this method's own label.
         throw ExceptionWrapper.wrap(var6, "uz.sx(" + ')');
      }
   }
}
