/*
 * Stores integer-keyed parameters decoded from a BufferHolder, each either a string held in a
 * PooledRef or an int held in a SlotHolder, and answers typed lookups with a default the caller
 * supplies. The read loops take opcode bytes until they reach a 0 and pass each one to a section
 * parser. Only opcode 249 does anything: it creates the NodeHashTable on first use and inserts one
 * node per entry. Lookups fall back to the default when no 249 section has been read or the key is
 * absent.
 */
package unnamed;

public class ParamTable extends LinkedNode {

   /**
    * Stays null until the first 249 section is parsed, which is why every getter checks it before
    * looking up.
    */
   NodeHashTable params;

   /**
    * The cast assumes the key holds a string entry; any RuntimeException from the lookup is
    * wrapped by ExceptionWrapper.
    */
   public String getString(int key, String defaultValue, int dummy) {
      try {
         if(null == this.params) {
            return defaultValue;
         } else {
            PooledRef entry = (PooledRef)this.params.extractByKey((long)key);
            return entry == null?defaultValue:(String)entry.value;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ame.z(" + ')');
      }
   }

   void readEntries(BufferHolder buffer, int dummy) {
      try {
         while(true) {
            // Opcodes are read unsigned, so they range from 0 to 255, and 0 ends the list. An
            // opcode other than 249 uses up only its own byte, so the next byte is read as another
            // opcode.
            int opcode = buffer.readUnsignedByte((byte)1);
            if(opcode == 0) {
               return;
            }

            this.readTaggedEntries(buffer, opcode, -2087781553);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ame.n(" + ')');
      }
   }

   public int getInt(int key, int defaultValue) {
      if(this.params == null) {
         return defaultValue;
      } else {
         SlotHolder entry = (SlotHolder)this.params.extractByKey((long)key);
         // The stored slot is read back through the -1347074819 multiplier, as every int getter
         // here does; the cast assumes an int entry.
         return entry == null?defaultValue:entry.slot * -1347074819;
      }
   }

   /**
    * Same lookup as getInt, but any RuntimeException, such as a failed cast, is wrapped by
    * ExceptionWrapper.
    */
   public int getIntSafe(int key, int defaultValue, byte dummy) {
      try {
         if(this.params == null) {
            return defaultValue;
         } else {
            SlotHolder entry = (SlotHolder)this.params.extractByKey((long)key);
            return entry == null?defaultValue:entry.slot * -1347074819;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ame.w(" + ')');
      }
   }

   void readAllEntries(BufferHolder buffer) {
      // Same opcode loop as readEntries, without exception wrapping; readRemainingEntries repeats
      // it.
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readTaggedEntries(buffer, opcode, -2087781553);
      }
   }

   void readTaggedEntries(BufferHolder buffer, int opcode, int dummy) {
      try {
         // Opcode 249 carries a list of typed entries: a string or an int per key.
         if(opcode == 249) {
            // The count is one unsigned byte, so a single section holds at most 255 entries.
            int count = buffer.readUnsignedByte((byte)1);
            // The table is created only for the first 249 section and sized from that section's
            // count through MathUtils.nextPowerOfTwo. Later sections insert into the same table.
            if(this.params == null) {
               int capacity = MathUtils.nextPowerOfTwo(count);
               this.params = new NodeHashTable(capacity);
            }

            for(int index = 0; index < count; ++index) {
               // Each entry is a type byte (1 means string, any other value means int), then a key
               // from readMediumBE, then a string or a readIntBE int.
               boolean isString = buffer.readUnsignedByte((byte)1) == 1;
               int key = buffer.readMediumBE(31083989);
               Object entry;
               if(isString) {
                  entry = new PooledRef(buffer.readString(51120397));
               } else {
                  entry = new SlotHolder(buffer.readIntBE(-440862125));
               }

               // The int key is widened to long, which is the form the table and the getters use.
               this.params.insertNode((ListNode)entry, (long)key);
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ame.h(" + ')');
      }
   }

   void readRemainingEntries(BufferHolder buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readTaggedEntries(buffer, opcode, -2087781553);
      }
   }

   void readSection(BufferHolder buffer, int opcode) {
      // Same 249 parser as readTaggedEntries, without wrapping; readSectionLegacy repeats it.
      if(opcode == 249) {
         int count = buffer.readUnsignedByte((byte)1);
         if(this.params == null) {
            int capacity = MathUtils.nextPowerOfTwo(count);
            this.params = new NodeHashTable(capacity);
         }

         for(int index = 0; index < count; ++index) {
            boolean isString = buffer.readUnsignedByte((byte)1) == 1;
            int key = buffer.readMediumBE(31083989);
            Object entry;
            if(isString) {
               entry = new PooledRef(buffer.readString(-1742183986));
            } else {
               entry = new SlotHolder(buffer.readIntBE(365688882));
            }

            this.params.insertNode((ListNode)entry, (long)key);
         }
      }

   }

   void readSectionLegacy(BufferHolder buffer, int opcode) {
      if(opcode == 249) {
         int count = buffer.readUnsignedByte((byte)1);
         if(this.params == null) {
            int capacity = MathUtils.nextPowerOfTwo(count);
            this.params = new NodeHashTable(capacity);
         }

         for(int index = 0; index < count; ++index) {
            boolean isString = buffer.readUnsignedByte((byte)1) == 1;
            int key = buffer.readMediumBE(31083989);
            Object entry;
            if(isString) {
               entry = new PooledRef(buffer.readString(-1411131125));
            } else {
               entry = new SlotHolder(buffer.readIntBE(-1563410934));
            }

            this.params.insertNode((ListNode)entry, (long)key);
         }
      }

   }

   ParamTable() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ame.<init>(" + ')');
      }
   }

   /**
    * Same int lookup as getInt, returning defaultValue when there is no table or no entry.
    */
   public int getIntOrDefault(int key, int defaultValue) {
      if(this.params == null) {
         return defaultValue;
      } else {
         SlotHolder entry = (SlotHolder)this.params.extractByKey((long)key);
         return entry == null?defaultValue:entry.slot * -1347074819;
      }
   }

   /**
    * Same string lookup as getString, without exception wrapping; getStringValue repeats it.
    */
   public String getStringFallback(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         PooledRef entry = (PooledRef)this.params.extractByKey((long)key);
         return entry == null?defaultValue:(String)entry.value;
      }
   }

   public String getStringValue(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      } else {
         PooledRef entry = (PooledRef)this.params.extractByKey((long)key);
         return entry == null?defaultValue:(String)entry.value;
      }
   }
}
