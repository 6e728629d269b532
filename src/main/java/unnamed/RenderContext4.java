/*
 * Abstract keyboard-state source that also serves as an EntityView. hasEntity answers key
 * conditions by asking isSet whether the key with a given code is held. createForComponent returns
 * a ChatRenderer built on an AWT component. The CODE_ constants hold plain numeric codes, and
 * CODE_81 is the only one this file passes to isSet, as shift. The static methods are separate
 * helpers: a parallel-array sort, a clock read, a free-list node pool, a script handler, a message
 * setter and a parent lookup.
 */
package unnamed;

import java.awt.Component;

public abstract class RenderContext4 implements EntityView {
   /**
    * Each constant's value is the number in its name.
    */
   public static final int CODE_84 = 84;
   public static final int CODE_96 = 96;
   public static final int CODE_99 = 99;
   public static final int CODE_102 = 102;
   public static final int CODE_82 = 82;
   static final int CODE_8 = 8;
   static final int CODE_1 = 1;
   static final int CODE_2 = 2;
   static final int CODE_3 = 3;
   static final int CODE_4 = 4;
   static final int CODE_72 = 72;
   static final int CODE_6 = 6;
   static final int CODE_7 = 7;
   static final int CODE_27 = 27;
   static final int CODE_10 = 10;
   static final int CODE_11 = 11;
   static final int CODE_5 = 5;
   static final int CODE_57 = 57;
   static final int CODE_17 = 17;
   static final int CODE_18 = 18;
   static final int CODE_19 = 19;
   static final int CODE_20 = 20;
   static final int CODE_21 = 21;
   static final int CODE_22 = 22;
   static final int CODE_90 = 90;
   static final int CODE_13 = 13;
   static final int CODE_25 = 25;
   static final int CODE_26 = 26;
   static final int CODE_39 = 39;
   static final int CODE_32 = 32;
   static final int CODE_33 = 33;
   static final int CODE_34 = 34;
   static final int CODE_35 = 35;
   static final int CODE_36 = 36;
   static final int CODE_38 = 38;
   static final int CODE_151 = 151;
   static final int CODE_40 = 40;
   static final int CODE_41 = 41;
   static final int CODE_137 = 137;
   static final int CODE_43 = 43;
   static final int CODE_48 = 48;
   static final int CODE_49 = 49;
   static final int CODE_54 = 54;
   static final int CODE_52 = 52;
   static final int CODE_53 = 53;
   static final int CODE_68 = 68;
   static final int CODE_55 = 55;
   static final int CODE_56 = 56;
   static final int CODE_71 = 71;
   static final int CODE_16 = 16;
   static final int CODE_64 = 64;
   static final int CODE_65 = 65;
   static final int CODE_9 = 9;
   static final int CODE_150 = 150;
   static final int CODE_12 = 12;
   static final int CODE_89 = 89;
   static final int CODE_51 = 51;
   static final int CODE_73 = 73;
   static final int CODE_70 = 70;
   static final int CODE_140 = 140;
   static final int CODE_42 = 42;
   static final int CODE_160 = 160;
   static final int CODE_59 = 59;
   static final int CODE_74 = 74;
   static final int CODE_87 = 87;
   static final int CODE_88 = 88;
   static final int CODE_136 = 136;
   static final int CODE_91 = 91;
   static final int CODE_58 = 58;
   static final int CODE_100 = 100;
   static final int CODE_50 = 50;
   static final int CODE_24 = 24;
   static final int CODE_129 = 129;
   static final int CODE_130 = 130;
   static final int CODE_131 = 131;
   static final int CODE_132 = 132;
   static final int CODE_133 = 133;
   static final int CODE_134 = 134;
   static final int CODE_135 = 135;
   static final int CODE_23 = 23;
   static final int CODE_69 = 69;
   static final int CODE_138 = 138;
   static final int CODE_139 = 139;
   static final int CODE_37 = 37;
   static final int CODE_141 = 141;
   static final int CODE_142 = 142;
   static final int CODE_143 = 143;
   static final int CODE_128 = 128;
   static final int CODE_152 = 152;
   static final int CODE_153 = 153;
   static final int CODE_83 = 83;
   static final int CODE_161 = 161;
   static final int CODE_162 = 162;
   public static final int CODE_101 = 101;
   public static final int CODE_105 = 105;
   public static final int CODE_104 = 104;
   public static final int CODE_85 = 85;
   public static final int CODE_28 = 28;
   public static final int CODE_97 = 97;
   public static final int CODE_103 = 103;
   public static final int CODE_86 = 86;
   public static final int CODE_67 = 67;
   public static final int CODE_98 = 98;
   public static final int CODE_66 = 66;
   public static final int CODE_80 = 80;
   public static final int CODE_81 = 81;

   public abstract void clear();

   public abstract void setLevel(int level);

   public abstract void open();

   public abstract StreamReader getBinding(byte unusedByte);

   public abstract void select(int index);

   public abstract boolean isInRange(int first, int second);

   public abstract boolean isSet(int flag);

   public abstract void close();

   RenderContext4() {
      try {
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.<init>(" + ')');
      }
   }

   public abstract StreamReader createCursor();

   /**
    * The keyboard as the key conditions of menu options and scripts ask it (EntityView): whether the
    * key with this game code is held (isSet).
    */
   @Override
   public boolean hasEntity(int code, int unused) {
      return this.isSet(code);
   }

   /**
    * Whether shift (CODE_81) is held on the keyboard (ColorSource.renderContext): a game click then
    * opens the menu instead of running the first option (the menu code's test beside click mode 1).
    */
   static boolean isShiftHeld(byte unused) {
      return ColorSource.renderContext.isSet(CODE_81);
   }

   public abstract void init();

   public abstract void stop();

   public abstract void start();

   public abstract void fill();

   public static RenderContext4 createForComponent(Component component) {
      return new ChatRenderer(component);
   }

   /**
    * Sorts the whole range 0 to keys.length - 1 in one call. primary and secondary are reordered
    * alongside keys, so they must be at least as long as keys.
    */
   public static void sortPairs(int[] keys, float[] primary, float[] secondary, int unusedInt) {
      try {
         IntFloatSorter.sortParallelArrays(keys, primary, secondary, 0, keys.length - 1, -1298604866);
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.j(" + ')');
      }
   }

   static long getTimestamp(int unusedInt) {
      try {
         // Reads the stamp from the shared MathF.clock.
         return MathF.clock.readStamp((byte)0);
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.aj(" + ')');
      }
   }

   /**
    * Takes a node from the PooledNode free list when it is non-empty, and builds a new one
    * otherwise. Either way, the node's value is set to obj.
    */
   static PooledNode obtainNode(Entity2 obj, int unusedInt) {
      try {
         PooledNode node;
         if(null == PooledNode.freeHead) {
            node = new PooledNode();
         } else {
            // reuse the head of the free list
            node = PooledNode.freeHead;
            PooledNode.freeHead = PooledNode.freeHead.next;
            // Clearing next stops the reused node from still pointing into the rest of the free
            // list.
            node.next = null;
            PooledNode.poolCount -= -684566565;
         }

         node.value = obj;
         return node;
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.n(" + ')');
      }
   }

   static final void sendCommand(ScriptFrame frame, short unusedShort) {
      try {
         // Same operand handling as executeIntOperand: the high 16 bits select the pool entry. The
         // decoded definition goes to applyStringOperand instead.
         int mappedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ObjectDefinition decoded = DefinitionCache.getObjectById(mappedId, -897853774);
         ScriptExecutor.applyStringOperand(decoded, ItemCountProvider.pool[mappedId >> 16], frame, 2059870453);
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.oh(" + ')');
      }
   }

   static void setTitle(String title, byte unusedByte) {
      try {
         // Sets both NodeRegistry fields together; title becomes lastMessage at HIGH priority.
         NodeRegistry.currentPriority = Priority.HIGH;
         NodeRegistry.lastMessage = title;
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.s(" + ')');
      }
   }

   static ObjectDefinition resolveParent(ObjectDefinition objDef, byte unusedByte) {
      try {
         // Prefers the parent that client.findParent returns and falls back to objDef.parentDef.
         // Both can be null, and then null is returned.
         ObjectDefinition parent = client.findParent(objDef);
         if(null == parent) {
            parent = objDef.parentDef;
         }

         return parent;
      } catch (RuntimeException error) {
         throw ExceptionWrapper.wrap(error, "qs.ll(" + ')');
      }
   }
}
