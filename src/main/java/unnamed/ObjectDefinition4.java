/*
 * Mutable definition record that RenderTarget2's archive parser fills in, kept next to many named
 * flag and type constants. The constructor gives most decoded fields defaults, so parts of a
 * record the parser skips keep known values. Static helpers classify type codes, look up a
 * neighbouring entry in NodeRegistry's cache, and serve script frames by reading int arguments and
 * writing results. Every method except the two type checks rethrows runtime failures through
 * ExceptionWrapper.wrap.
 */
package unnamed;

public class ObjectDefinition4 {
   public static final int TYPE_11 = 11;
   static final int SIZE_TYPE_1 = 1;
   /**
    * The constructor leaves this at 0. RenderTarget2 sets it only for size types 0 to 4, so any
    * other size byte leaves it at 0.
    */
   public int sizeMultiplier;
   static final int SIZE_TYPE_3 = 3;
   public static final int STYLE_0 = 0;
   static final int FLAG_64 = 64;
   public static final int STYLE_1 = 1;
   public static final int STYLE_2 = 2;
   static final int FLAG_8 = 8;
   static final int FLAG_512 = 512;
   public static final int STYLE_5 = 5;
   public static final int TYPE_13 = 13;
   /**
    * Starts at a fixed nonzero constant and is overwritten only when bit 1 of a record's flags is
    * set.
    */
   public int ownerId;
   /** SceneNode2's test for the texture's own pixels; no file decodes it (RenderTarget2 reads and drops an enum byte before blockType). */
   public TextureFormat format;
   /**
    * The type byte read after ownerId; types 1 and 7 are loaded another way
    * (MapUtil.isBlockedDir, ObjectDefinition4.isStandardType).
    */
   public byte varbitIndex;
   static final int SECONDARY_FLAG_64 = 64;
   public static final int TYPE_16 = 16;
   static final int FLAG_16 = 16;
   static final int FLAG_32 = 32;
   public static final int STYLE_3 = 3;
   static final int FLAG_128 = 128;
   static final int FLAG_256 = 256;
   static final int SIZE_TYPE_0 = 0;
   static final int FLAG_1024 = 1024;
   static final int FLAG_2048 = 2048;
   static final int FLAG_4096 = 4096;
   static final int SIZE_TYPE_2 = 2;
   public static final byte BYTE_TRUE = 1;
   static final int FLAG_1 = 1;
   static final int SECONDARY_FLAG_128 = 128;
   static final int SECONDARY_FLAG_256 = 256;
   static final int SECONDARY_FLAG_512 = 512;
   public static final byte BYTE_FALSE = 0;
   static final int FLAG_2 = 2;
   static final int SPAN_FLAG_1 = 1;
   static final int SPAN_FLAG_2 = 2;
   static final int SPAN_FLAG_4 = 4;
   static final int SPAN_FLAG_8 = 8;
   /**
    * Null unless flag bit 4096 is set. In that case it and modelTypes each hold exactly six
    * entries, read as pairs.
    */
   public int[] faceIds;
   static final int FLAG_4 = 4;
   byte[] modelTypes;
   public static final int STYLE_4 = 4;
   static final int SECONDARY_FLAG_32 = 32;
   /**
    * Set only when span bit 2 is present, otherwise 0. widthSpan uses span bit 1 in the same way.
    */
   public byte heightSpan;
   public boolean clipped;
   /**
    * Defaults to KIND_NONE. ambientLevel keeps its -1 default unless the parser finds KIND_ONE
    * here.
    */
   public ActionType blockType;
   public byte ambientLevel;
   /**
    * rotationLow and rotationHigh are the low and high 4-bit halves of one byte, so each is in
    * 0..15.
    */
   public byte rotationLow;
   public byte rotationHigh;
   public static final int TYPE_0 = 0;
   public static final int TYPE_1 = 1;
   public static final int TYPE_2 = 2;
   public static final int TYPE_3 = 3;
   public static final int TYPE_6 = 6;
   public static final int TYPE_5 = 5;
   static final int SECONDARY_FLAG_16 = 16;
   public static final int TYPE_7 = 7;
   public static final int TYPE_8 = 8;
   public byte extraType;
   public static final int TYPE_9 = 9;
   public byte widthSpan;
   public byte extraOffset;
   public boolean extraSecondaryFlag;
   public byte extraVariant;
   public int extraValue;
   public byte extraMode;
   public boolean extraPrimaryFlag;
   public byte extraLevel;
   public static final int TYPE_4 = 4;
   /**
    * Defaults to -1, while the other extra fields default to 0 or false. All of them are set
    * together, and only when the parser's gate byte is 1.
    */
   public byte extraIndex;
   static final int SIZE_TYPE_4 = 4;
   public short extraId;
   static boolean enabled;
   /** Set when the disk cache must not be used (LayoutType opens archives without it then); nothing sets it, so the disk cache is used. */
   static boolean cacheDisabled;

   /**
    * Returns false only for 1 and 7. isRegularType below applies the same test.
    */
   public static boolean isStandardType(int type) {
      return type != 1 && 7 != type;
   }

   /**
    * Fields not assigned here, such as sizeMultiplier and varbitIndex, keep Java's default of 0,
    * and format stays null.
    */
   ObjectDefinition4() {
      try {
         this.ownerId = -727891883;
         this.faceIds = null;
         this.modelTypes = null;
         this.widthSpan = 0;
         this.heightSpan = 0;
         this.clipped = false;
         this.blockType = ActionType.KIND_NONE;
         this.ambientLevel = -1;
         this.rotationLow = 0;
         this.rotationHigh = 0;
         this.extraType = 0;
         this.extraVariant = 0;
         this.extraValue = 0;
         this.extraMode = 0;
         this.extraPrimaryFlag = false;
         this.extraSecondaryFlag = false;
         this.extraOffset = 0;
         this.extraIndex = -1;
         this.extraLevel = 0;
         this.extraId = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("de.<init>(").append(')').toString());
      }
   }

   public static boolean isRegularType(int type) {
      return type != 1 && 7 != type;
   }

   /**
    * Looks up objectId in NodeRegistry.objectCache. It returns -1 when the entry is missing or
    * when its next link is NodeRegistry.objectList's sentinel. Otherwise the result comes from the
    * startTime of the following entry, not from the entry that was found.
    */
   public static int getOwnerModelId(int objectId, int unused) {
      try {
         ServerEntry entry = (ServerEntry) NodeRegistry.objectCache.get(objectId);
         if (null == entry) {
            return -1;
         } else if (entry.next == NodeRegistry.objectList.sentinel) {
            return -1;
         } else {
            return -1009292615 * ((ServerEntry) entry.next).startTime;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("de.b(").append(')').toString());
      }
   }

   static final void pushTextureArgs(ScriptFrame frame, int unused) {
      try {
         // Reads the same way as Bounds2.pushBoundsArgs: one counter move, then five consecutive
         // int slots. spawnEffect receives them as first, second, fourth, then fifth and third.
         frame.objectCount -= 728559291;
         int arg0 = frame.flags[frame.objectCount * 362790975];
         int arg1 = frame.flags[1 + 362790975 * frame.objectCount];
         int arg2 = frame.flags[frame.objectCount * 362790975 + 2];
         int arg3 = frame.flags[frame.objectCount * 362790975 + 3];
         int arg4 = frame.flags[4 + frame.objectCount * 362790975];
         ModelDecoder.effectManager.spawnEffect(ExceptionWrapper.context, arg0, arg1, arg3, LayerType.EFFECTS_EXTRA.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, arg4, arg2, -1952237548);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("de.tb(").append(')').toString());
      }
   }

   static final void pushOpName(ScriptFrame frame, int unused) {
      try {
         // Moves the counter once to take two ints from consecutive slots: the item id, then the
         // option index.
         frame.objectCount -= -1426563202;
         int itemId = frame.flags[362790975 * frame.objectCount];
         int optionIndex = frame.flags[362790975 * frame.objectCount + 1];
         ItemDef itemDef = BitMask.definitionLoader.get(itemId, -904767016);
         // Only option indexes 1 to 5 map to inventoryOptions, with 1 reading element 0; 0, 6 or a
         // null entry yield "". If the loader returns null and the index is in range, the field
         // access throws and is wrapped.
         if (optionIndex >= 1 && optionIndex <= 5 && null != itemDef.inventoryOptions[optionIndex - 1]) {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = itemDef.inventoryOptions[optionIndex - 1];
         } else {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("de.aci(").append(')').toString());
      }
   }

   static final void pushPackedValue(ScriptFrame frame, int unused) {
      try {
         // Reads from the table only while it exists and the shared cursor
         // EntityDefinition2.frameCount is below the limit derived from Results.viewValue.
         // Otherwise it writes -1.
         if (ScenePlainLocation.shortTable != null && EntityDefinition2.frameCount * 1624232819 < Results.viewValue * 267756507) {
            // The cursor moves before the read, and the slot just below its new position is used.
            // & 0xffff turns the stored short into 0..65535, so a stored -1 comes out as 65535 and
            // cannot be confused with the -1 fallback.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScenePlainLocation.shortTable[(EntityDefinition2.frameCount -= 36140613) * 1624232819 - 1] & '\uffff';
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("de.afg(").append(')').toString());
      }
   }
}
