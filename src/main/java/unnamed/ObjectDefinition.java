/*
 * Holds one decoded definition record, together with the static caches and per-group tables used
 * to load and draw such records. initStores installs the archives and sizes ItemCountProvider.pool
 * and GroupLoadFlags.loaded by the component archive's group count. getDefinition and
 * ensureGroupLoaded split an id into a group, taken from its upper 16 bits, and a file; loadGroupA
 * then fills a ScriptContext's slots, setting uidHigh on each record before readDefinition decodes
 * it. The drawing methods turn decoded fields into models, sprites, row shapes and effects, each
 * kept in its own static LinkedCache, and signal missing data through the static lastLoadFailed.
 * Most int fields are stored scrambled by constant multipliers.
 */
package unnamed;

/**
 * Each instance is one record. readDefinition fills the decoded fields, script code later changes
 * hook arrays, params and slot arrays, and clearState drops the script-set hooks again. Every
 * static member is shared by all records, so a flush, a store change or a write to lastLoadFailed
 * affects every instance at once.
 */
public class ObjectDefinition {
	
	public int dataVersion;
	/**
	 * The custom lighting an occluder model component is drawn with (WidgetType, with dataVersion:
	 * three of them /256 as floats, then five ints); read scrambled. No file of the tree sets them
	 * yet, so they keep 0.
	 */
	public int occlusionX;
	public int textureCount;
	public int hueShift;
	public int modelCullZ;
	public int occlusionY;
	public int lightingMode;
	public int hueRange;
	/** The sprite offsets of an effect component (type 5), read scrambled and times 8; never set yet. */
	public int graphicX;
	public int graphicY;
	/** Model recolour of the component (hue, saturation, lightness, amount; amount 0 = none), set by script. */
	public int recolorHue;
	public int recolorSaturation;
	public int recolorLightness;
	public int recolorAmount;
	public static int seedH = -423159247;
	public static int seedW = -1390881950;
	public static int seedZ = -880947203;
	public static int seedC = 1257015752;
	public static final int ROTATION_STEPS = 5;
	public int uidGroup;
	public Object[] paramObjects;
	public static int seedJ = 1298563595;
	public static int seedB = -1797274104;
	public static int seedY = -1282471075;
	public static int seedO = 2107328859;
	public static int seedI = -161771726;
	public static int seedE = -794138209;
	public static int seedK = 1335368576;
	public static int seedU = 1552514833;
	/**
	 * Read only by the constructor, which stores it scrambled into sizeBits. readDefinition later
	 * overwrites sizeBits with a decoded byte, so this starting value lasts only on records that
	 * are never decoded.
	 */
	public static int nextUid = 0;
	/**
	 * setRecolor and setRetexture keep the same bound with the literal 5: they ignore slots 5 and
	 * up, and they allocate each from/to array with five entries.
	 */
	public static final int RECOLOR_SLOTS = 5;
	/**
	 * Sprites built by buildSprite, stored through putSized with a size of width × height × 4, so
	 * a 32 × 32 sprite is entered at 4096. The clearCaches, pruneCaches and compactCaches methods
	 * act on it together with the other three caches.
	 */
	public static LinkedCache bigCache = new LinkedCache(6000000, 200);
	public Object[] objArgsK;
	/**
	 * Holds the Effect objects that getEffect creates, keyed by the effect id and its three params
	 * packed at 16 bits each.
	 */
	static LinkedCache spriteCache = new LinkedCache(4);
	/**
	 * AnimatedModels built for shapeType 1, keyed by render context, shape type, model index and a
	 * hash of the recolour and retexture pairs. setModelDetail flushes it, because every entry was
	 * built with the previous Engine2.marker.
	 */
	public static LinkedCache meshCache = new LinkedCache(50);
	public Object[] objArgsJ;
	public String modelName;
	public int headerFlag;
	/**
	 * Holds the record's packed id, (group << 16) + file, in scrambled form. The group loaders set
	 * it before decoding, because readDefinition adds its upper 16 bits to animOffsetD. It is also
	 * the high half of the FrameOps cache key.
	 */
	public int uidHigh = 364384365;
	/**
	 * Forms the low 32 bits of the modelCache key in the getFrameOps methods, with uidHigh in the
	 * high 32.
	 */
	public int uidLow = -1137397859;
	/**
	 * Record type from the second byte of each record. Bit 128 marks that a model name string
	 * follows; only the low seven bits are kept, and they choose which type block (0, 3, 4, 5, 6
	 * or 9) the decoder reads. Any other type decodes only the common fields.
	 */
	public int definitionType;
	public int packedSize = 0;
	public byte ambientFlag = 0;
	public byte castShadow = 0;
	/**
	 * Raw signed bytes. For type 6 a nonzero hasVariants adds the sizeXA short and a nonzero
	 * hasFrames adds the sizeYA short, so any nonzero value, negative ones included, counts as
	 * set.
	 */
	public byte hasVariants = 0;
	public byte hasFrames = 0;
	public int modelScale = 0;
	/**
	 * Decoded only when headerLen >= 0. A read of 65535 is replaced by the constructor's stored
	 * default, so an explicit none and a field that was never decoded look the same.
	 */
	public int mapIconOffset;
	public int[] scaleArr;
	public int tintIndex;
	public int baseX;
	public int baseY;
	public int baseWidth;
	public int baseHeight;
	/**
	 * The laid-out width and height, kept scrambled (read as offsetX * -128705519 and offsetY *
	 * 1181036595).
	 */
	public int offsetX;
	public int offsetY;
	public int slotCount;
	public int size;
	/** The colour of rectangle, text and line components and the sprite tint (types 3, 4, 5, 9 decode it). */
	public int modelIdA;
	public int widthField;
	public int lengthField;
	public int cullFlags;
	/** The sprite's rotation angle (type 5 decodes it; 0 draws unrotated). */
	public int decorScale;
	/**
	 * The component's children; removeChild copies childDefsB into a new childDefs while the two
	 * still share one array.
	 */
	public ObjectDefinition[] childDefs;
	public ObjectDefinition[] childDefsB;
	public String[] options;
	public ForwardingRenderer animController;
	public Object[] objArgsL;
	public int layoutMode;
	/**
	 * FrameOps row shapes from the getFrameOps methods, keyed by uidHigh in the top 32 bits and
	 * uidLow in the bottom 32. An entry is evicted at lookup when the sprite id it recorded no
	 * longer equals dataFileId.
	 */
	static LinkedCache modelCache = new LinkedCache(8);
	/**
	 * Bit 0 of the common flags byte, decoded for every record type.
	 */
	public boolean isVisible;
	public int cursorId;
	/**
	 * Decoded only inside the block that RsaKeys.extractBits opens for the settings word. 65535
	 * maps to the same stored value the constructor gives it.
	 */
	public int recolorIndex;
	/**
	 * Starts true. Type 4 records overwrite it only when headerLen >= 2, and loadFont and
	 * loadFontDirect pass it to the getValue lookup.
	 */
	public boolean interactable;
	/**
	 * Taken from bit 1 of the flags byte when headerLen >= 0. For the oldest layout (header byte
	 * 255) a type 0 record reads it from its own byte after renderPriority instead.
	 */
	public boolean blocksSight;
	public Object[] mutableParams;
	public boolean isDirty;
	public int effectParamB;
	public int renderPriority;
	/** A second name of modelIdA (the same keys); the colour is decoded and read as modelIdA, and nothing reads this one. */
	public int modelIdB;
	public static int seedF = -1728842709;
	public int textureIndex;
	/**
	 * Chooses where getModel gets its model: 0 nothing, 1 an archive model by shapeIndex, 2
	 * through npcTypes, 3 and 7 through appearance, 4 through itemTypes, 6 a head model through
	 * npcTypes. Any other value returns null.
	 */
	public int shapeType;
	public int layerFlags;
	public Object[] objArgsM;
	/**
	 * Sparse array of 16-bit values in which -1 marks an unset index. The decoder creates it sized
	 * by the first pair's slot, and the setIntArray methods grow it to index + 1 when asked.
	 */
	public int[] tintArray;
	public int clickDelay;
	public int lightTileDir;
	public String displayName;
	public boolean hasShadow;
	public boolean hasOverlay;
	public static final int FLAG_SHADOW = 8;
	public boolean hasTopFace;
	public int value;
	/**
	 * The id handed to the source that shapeType chooses. For type 1 an index of -1 means no
	 * model. For type 7 it is split into its upper and lower 16 bits, so 0x00050003 passes 5 and
	 * 3.
	 */
	public int shapeIndex;
	/**
	 * Passed as the last data argument of appearance.getHeadModel for shapeType 7.
	 */
	public int minLevel;
	public boolean hasExtendedOffsets;
	public int borderSize;
	public int clipDepth;
	/**
	 * Read next to recolorIndex in the settings-gated block, with 65535 giving the same stored
	 * default the constructor sets.
	 */
	public int hueShiftA;
	public int modelRotation;
	public int modelOffsetZ;
	public int[] texColorsA;
	public int modelWidthSpan;
	public int modelSpanZ;
	public int modelDepthA;
	public int sizeXA;
	public int sizeYA;
	public static int seedD = -1595565190;
	public boolean isClipped;
	public int dropRate;
	/**
	 * Parallel to recolorTo: pair i replaces recolorFrom[i] by recolorTo[i] when getModel builds a
	 * shapeType 1 model. setRecolor allocates both with five entries, so unset slots hold 0 and
	 * still go through the recolour loop and the key hash.
	 */
	short[] recolorFrom;
	public Object[] objArgsR;
	/**
	 * Same layout as recolorFrom, paired with retextureTo and filled by setRetexture. A non-null
	 * array adds flag 0x8000 in getModel and feeds its pairs into the same running hash after the
	 * recolour pairs.
	 */
	short[] retextureFrom;
	public int spawnTime;
	public int contentType;
	public Object[] scriptArgs;
	public Object[] objectArgs;
	public int scrollWidth;
	public boolean hasHook;
	public int scrollHeight;
	public int scrollX;
	public boolean hasHiddenFlag;
	public int scrollY;
	public int soundRadius;
	public int ambientVolume;
	public int lineSpacing;
	public int wallOffsetX;
	public int mapIcon;
	public String mapAreaName;
	public int decorIndex;
	public int animOffsetD;
	/**
	 * Sprite id decoded for type 5 records. buildSprite and the getFrameOps methods load it from
	 * SpritePixelSource.sharedStore, and a cached FrameOps is reused only while the id it recorded
	 * still equals this field.
	 */
	public int dataFileId;
	public Object[] modelColorArgs;
	public int tiledX = 0;
	public String uiLabel;
	public int layerId;
	/**
	 * Set once any entry in the decoded slot list has a nonzero colour byte; the decoder only sets
	 * it and never clears it.
	 */
	public boolean hasNonZeroFaceColor;
	/**
	 * Eleven slots, each holding a one-byte array with the colour byte read for that slot;
	 * faceAlphaBytes holds the alpha byte the same way. Slots not named in the list stay null.
	 */
	public byte[][] faceColorBytes;
	public byte[][] faceAlphaBytes;
	public int scrollOffset;
	public boolean isTransparent;
	/**
	 * Allocated with eleven entries along with the other slot arrays; the decoder leaves every
	 * entry at 0.
	 */
	public int[] faceDirs;
	public static final int FLAG_1 = 1;
	public boolean hasFocus;
	public static final int FLAG_4 = 4;
	public boolean isTransient;
	public String defaultText;
	/**
	 * Up to 15 strings, counted by the low nibble of the counts byte. The setMenuAction methods
	 * grow it to index + 1 and leave new gaps null.
	 */
	public String[] menuActions;
	public int animSpeed;
	public int animCounter;
	public int timeout;
	/** Whether the item shown is drawn in the local player's appearance colours. */
	public boolean needsRelight;
	public ObjectDefinition parentDef;
	public int widthSpan;
	public int heightSpan;
	public int sizeBits;
	public boolean isVisibleOnMap;
	/**
	 * Set true by readObjectArray whenever it returns a non-null array, so it marks that at least
	 * one decoded hook list had entries. The decoders never reset it.
	 */
	public boolean hasDefaultParams;
	public Object[] modelParams;
	public Object[] intArgsC;
	public Object[] intArgsD;
	public Object[] intArgsF;
	public int frameCount;
	public Object[] stringArgs;
	public Object[] intArgsB;
	public static int seedR = -1550031173;
	public int[] texIdsA;
	public Object[] objArgsA;
	public Object[] objArgsD;
	public Object[] objArgsG;
	public Object[] objArgsC;
	public int colorIndex = 0;
	public Object[] objArgsE;
	public int frameCountB;
	public Object[] objArgsF;
	public boolean isInGroup;
	public Object[] objArgsB;
	public int[] intArgsX;
	public Object[] objArgsH;
	public int[] intArgsY;
	public int modelX;
	public int[] intArgsZ;
	public int modelZ;
	public Object[] objArgsI;
	public int wallHeight;
	/**
	 * Twelve-bit code per slot from the decoded slot list, with 4095 stored as -1. Slots not named
	 * in the list stay 0.
	 */
	public int[] faceIndices;
	// The fifth per-slot face array (11 slots), made with the other four by the script ops that
	// set a slot (ScriptOps8, DualStateSetting): the texture given with the slot's index.
	public int[] faceTexB;
	// A sixth per-slot array, not made with the other five: DrawableFactory.resetGroupTimer creates
	// it on first use with faceColorBytes' length and stores Integer.MAX_VALUE in a slot.
	public int[] faceTexA;
	public Object[] objArgsN;
	public Object[] objArgsO;
	public Object[] intArgsE;
	public Object[] objArgsP;
	public Object[] objArgsQ;
	short[] recolorTo;
	public ObjectDefinition[] linkedDefs;
	public Object[] objArgsS;
	public Object[] objArgsT;
	public Object[] objArgsU;
	public Object[] objArgsV;
	/**
	 * The drag hooks (CursorDragHandler): pickValues runs when a confirmed drag is let go, dropValues
	 * on each step while it is held; the scripts set them (WidgetState.executeStringOp,
	 * AudioMixer2.setTextField).
	 */
	// CHOICE: each hook has a source and a reader: the decoded hooks no op set take, in decoder order, the setter names no field had by their first op's code (displayText 87 -> stringArgs, stackObjects 127 -> intArgsB), then the reader name no field had (extraStringParams -> objArgsH); the drag readers take the two script-set hooks nothing read, by op code (animFrames 480 -> pickValues, text 1116 -> dropValues); counter-candidates: the script-only hooks nothing sets (objArgsJ, M, P to V).
	public Object[] pickValues;
	public Object[] dropValues;
	public int groupIndex;
	/**
	 * Int and string params in one table keyed by a hash: ints are SlotHolder nodes, strings are
	 * PooledRef nodes. It is created with 16 buckets on first insert. A key must hold one kind
	 * only, because the getters cast the node they find without checking.
	 */
	NodeHashTable paramMap;
	/**
	 * Status of the last getModel, buildSprite or font load on any record. True means a lookup
	 * returned null because the data was not there; false means a result came back or nothing was
	 * to be drawn. Callers must read it right after the call, because every instance writes this
	 * one static.
	 */
	public static boolean lastLoadFailed = false;
	public int stateFlags;
	/** A component's index that the group-slot op pushes (ObjectCache.getObjectParam, read as index * 2130466341); no file sets it. */
	public int index;
	public int spriteFrame;
	public boolean hasListener;
	/** The listener's arguments and trigger list that the scripts set with hasListener (Mode2, ScriptEventDispatch). */
	public Object[] listenerArgs;
	public int[] listenerTriggers;
	public int effectId;
	public int dragTarget;
	public int dragMode;
	public int effectParamA;
	public int iconSize;
	public int effectParamC;
	/**
	 * Built from settingsMask and targetParam at the end of the settings block; until a record is
	 * decoded it holds Flags.EMPTY.
	 */
	public Flags colorSet;
	public int textColor;
	public String textLabel;
	/**
	 * Handed to the npcTypes model and head-model lookups for shapeType 2 and 6.
	 */
	public ModelData lightSource;
	/**
	 * The array getChild indexes into; getChild reads no other child array.
	 */
	public ObjectDefinition[] children;
	short[] retextureTo;
	public boolean isSolid;
	public boolean isDragged;
	/** Text drawn with the shadow colour (update event 23 sets it, WidgetType's text draw reads it). */
	public boolean hasMiniMapSprite;
	/** The model is lit with its own lighting values (ClientClock's op clears it; WidgetType reads it). */
	public boolean isOccluder;
	/** Set by a script (SceneRunner.setBoolFromStack); no file reads it under this or another name. */
	public boolean enabled;
	/**
	 * clearState resets it to the same stored value the constructor gives it.
	 */
	public int cachedPos;
	public int animTicks;
	public int animOffsetA;
	public int borderColor;
	/**
	 * Per-record effect animator. The applyModelEffects methods acquire it lazily and replace it
	 * once its disposed flag is set.
	 */
	public ModelLoader renderer;
	public int animOffsetB;
	public int animOffsetC;
	public int updateCycle;
	public static final int FLAG_2 = 2;
	public int[] varTriggers;
	public int[] statTriggers;
	
	/**
	 * Resolves this record's model by shapeType and returns null when there is nothing to draw.
	 * lastLoadFailed is cleared first and set only where a source returns null, so the caller can
	 * retry later. The early returns for type 0, for type 1 with index -1, and for types 3 and 7
	 * without appearance all leave it false.
	 */
	public AnimatedModel getModelB(RenderContext3 context, int flags, AnimSource2 modelContext, WidgetUpdater animations, ObjectDefinitionLoader npcTypes, ModelLookup itemTypes, ResourceCache baseVars, DefinitionSource varDomain, FieldSource varps, Animator state, ModelBuilder appearance) {
		lastLoadFailed = false;
		if(615636299 * shapeType == 0) {
			return null;
		}
		if(shapeType * 615636299 == 1 && -1 == 572992715 * shapeIndex) {
			return null;
		}
		if(615636299 * shapeType == 1) {
			// The caller's flags are put back on the returned model at the end; the wider set only
			// decides what the cached model has to support.
			int originalFlags = flags;
			if(state != null) {
				// The animator may need extra model capabilities; OR-ing them in lets a model
				// built now be animated later.
				flags |= state.getModelFlags(948631231);
			}
			// hash the recolour and retexture pairs into the cache key
			long hash = -1L;
			long[] crcTable = BufferHolder.CRC64_TABLE;
			if(null != recolorFrom) {
				for(int i = 0; i < recolorFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ recolorFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ recolorTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ recolorTo[i]) & 0xffL)];
				}
				// Marks that the built model must accept recolouring; 0x8000 below does the same
				// for retexturing.
				flags |= 0x4000;
			}
			if(null != retextureFrom) {
				for(int i = 0; i < retextureFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ retextureFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ retextureTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ retextureTo[i]) & 0xffL)];
				}
				flags |= 0x8000;
			}
			// Context id from bit 59, shapeType from bit 55, shapeIndex from bit 38 and the low 38
			// bits of the hash fill the key. Context 1, type 1 and index 10 give 1 << 59 | 1 << 55
			// | 10 << 38 with the hash in the bits beneath.
			long cacheKey = (long) (1473836903 * context.contextId) << 59 | (long) (615636299 * shapeType) << 55 | (long) (572992715 * shapeIndex) << 38
					| hash & 0x3fffffffffL;
			AnimatedModel model = (AnimatedModel) meshCache.getAndRemove(cacheKey);
			// A cached model is reused only when context.missingFlags finds nothing lacking.
			// Otherwise the requested flags are merged with the cached model's through mergeFlags,
			// so the rebuilt model covers both sets.
			if(model == null || context.missingFlags(model.getFlags(), flags) != 0) {
				if(model != null) {
					flags = context.mergeFlags(flags, model.getFlags());
				}
				// Model data is fetched by shapeIndex. A null result means the archive does not
				// have it yet, which is reported through lastLoadFailed.
				ArchiveEntry modelData = ArchiveEntry.load(ModelArchiveHolder.store, shapeIndex * 572992715, 0);
				if(null == modelData) {
					lastLoadFailed = true;
					return null;
				}
				// Data older than version 13 is upgraded in place before the renderer builds from
				// it.
				if(modelData.version < 13) {
					modelData.upgrade(2);
				}
				// Engine2.marker is the level stored by setModelDetail, and its flush clears
				// models built under an older level.
				model = context.createModel(modelData, flags, 1878588379 * Engine2.marker, 64, 768);
				// Recolours and retextures are baked in before the model is cached, which is why
				// the key includes their hash.
				if(null != recolorFrom) {
					for(int i = 0; i < recolorFrom.length; i++) {
						model.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				if(retextureFrom != null) {
					for(int i = 0; i < retextureFrom.length; i++) {
						model.retexture(retextureFrom[i], retextureTo[i]);
					}
				}
				meshCache.put(model, cacheKey);
			}
			// With an animator the cached model is copied first, so state.apply works on the copy
			// rather than on the cached instance.
			if(state != null) {
				model = model.copy((byte)1, flags, true);
				state.apply(model, 0, (byte)58);
			}
			// Without an animator the returned model is the cached instance itself, and this call
			// sets its flags there.
			model.setFlags(originalFlags);
			return model;
		}
		if(615636299 * shapeType == 2) {
			// Model from the npcTypes entry at shapeIndex, given lightSource; a null model sets
			// lastLoadFailed.
			AnimatedModel model = npcTypes.get(shapeIndex * 572992715, 665558584).getModel(context, flags, varDomain, varps, state, lightSource, -2090827036);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(3 == 615636299 * shapeType) {
			// No appearance means nothing to draw, and the method returns without marking a failed
			// load.
			if(appearance == null) {
				return null;
			}
			AnimatedModel model = appearance.getModel(context, flags, animations, npcTypes, itemTypes, varDomain, varps, state, 721985997);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 4) {
			// Model from the itemTypes entry at shapeIndex; the constant arguments after state are
			// the same for every record.
			AnimatedModel model = itemTypes.get(572992715 * shapeIndex, -563523611).getModel(context, flags, 10, appearance, state, 0, 0, 0, 0, (byte)2);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 6) {
			// Head model from the npcTypes entry, with null for three arguments and 0 for one.
			AnimatedModel model = npcTypes.get(572992715 * shapeIndex, 2079087658)
					.getHeadModel(context, flags, modelContext, varDomain, varps, state, null, null, null, 0, lightSource, (byte)-29);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(7 == 615636299 * shapeType) {
			if(null == appearance) {
				return null;
			}
			// The packed index splits into two 16-bit halves: >>> 16 gives the upper one and &
			// 0xffff the lower, so 0x00020007 passes 2 and 7.
			AnimatedModel model = appearance.getHeadModel(context, flags, animations, baseVars, state, shapeIndex * 572992715 >>> 16, shapeIndex * 572992715 & 0xffff, -1906929607 * minLevel,
					-1553041975);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		// Any shapeType not handled above, such as 5, ends here with lastLoadFailed still false.
		return null;
	}
	
	/**
	 * Decodes one record from buf in a fixed order that must match the data byte for byte: common
	 * header, one type block, the slot list, menu strings, settings, params, then twenty hook
	 * lists and five int lists. Fields missing from older records are gated on headerLen. uidHigh
	 * must already be set, because animOffsetD depends on it.
	 */
	void readDefinition(BufferHolder buf, short dummy) {
		try {
			// 255 marks the oldest layout and becomes -1. Other values unlock optional fields: >=
			// 0 adds several, >= 2 adds interactable for type 4, and >= 3 adds hasTopFace for type
			// 5.
			int headerLen = buf.readUnsignedByte((byte)1);
			if(headerLen == 255) {
				headerLen = -1;
			}
			definitionType = buf.readUnsignedByte((byte)1) * 2034753813;
			// When bit 128 is set, the type keeps only its low seven bits and a name string
			// follows; 0x85 gives type 5 plus modelName.
			if((definitionType * -1347590595 & 128) != 0) {
				definitionType = (definitionType * -1347590595 & 127) * 2034753813;
				modelName = buf.readString(-514281795);
			}
			packedSize = buf.readUnsignedShort(1792068900) * -1306315447;
			modelScale = buf.readShortSigned(1331340776) * 247602495;
			tiledX = buf.readShortSigned(1331340776) * 1783162821;
			colorIndex = buf.readUnsignedShort(1792068900) * -198844783;
			tintIndex = buf.readUnsignedShort(1792068900) * -315240017;
			hasVariants = buf.readByte(-39476071);
			hasFrames = buf.readByte(1200937704);
			ambientFlag = buf.readByte(468080557);
			castShadow = buf.readByte(-1380418262);
			animOffsetD = buf.readUnsignedShort(1792068900) * -1808742303;
			// 65535 means none and stores the constructor's default. Any other value is made
			// relative to this record's group by adding uidHigh's upper 16 bits: for group 12,
			// file 3 (uidHigh 0xC0003) a read of 5 gives 0xC0005.
			if(65535 == animOffsetD * -548938847) {
				animOffsetD = 1808742303;
			} else {
				animOffsetD = -1808742303 * (animOffsetD * -548938847 + (uidHigh * -1381398885 & -65536));
			}
			int flagsByte = buf.readUnsignedByte((byte)1);
			// Bit 0 sets isVisible; bit 1 sets blocksSight, but only for records with headerLen >=
			// 0.
			isVisible = (flagsByte & 1) != 0;
			if(headerLen >= 0) {
				blocksSight = (flagsByte & 2) != 0;
			}
			// Type 0 block. For the oldest layout blocksSight comes from its own byte here instead
			// of the flags byte.
			if(0 == definitionType * -1347590595) {
				mapIcon = buf.readUnsignedShort(1792068900) * 1158927739;
				renderPriority = buf.readUnsignedShort(1792068900) * 124515965;
				if(headerLen < 0) {
					blocksSight = buf.readUnsignedByte((byte)1) == 1;
				}
			}
			// Type 5 block: sprite id, a 16-bit value, a flag byte with two bits, two bytes, a
			// 32-bit value, two booleans and the colour, then hasTopFace only when headerLen >= 3.
			// Each byte feeds buildSprite's key and image steps.
			if(definitionType * -1347590595 == 5) {
				dataFileId = buf.readIntBE(-1521138231) * -234370235;
				decorScale = buf.readUnsignedShort(1792068900) * 1644179867;
				int flags2 = buf.readUnsignedByte((byte)1);
				isSolid = (flags2 & 1) != 0;
				isTransparent = (flags2 & 2) != 0;
				textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
				lightTileDir = buf.readUnsignedByte((byte)1) * -461250683;
				spawnTime = buf.readIntBE(-1810182609) * -1294435697;
				hasShadow = buf.readUnsignedByte((byte)1) == 1;
				hasOverlay = buf.readUnsignedByte((byte)1) == 1;
				modelIdA = buf.readIntBE(-1186167552) * 1882202687;
				if(headerLen >= 3) {
					hasTopFace = buf.readUnsignedByte((byte)1) == 1;
				}
			}
			if(-1347590595 * definitionType == 6) {
				// Type 6 gives shapeType the same stored value the constructor does, then reads
				// shapeIndex as a nullable smart value.
				shapeType = 958317667;
				shapeIndex = buf.readSmartNullable((byte)-90) * -2056726301;
				// Bit 0 chooses the base offset set. Bit 1 is followed only when bit 0 is clear,
				// and then it adds modelSpanZ and reads modelDepthA as signed rather than
				// unsigned. hasExtendedOffsets still records bit 1 when bit 0 wins. Bits 2 and 3
				// set hasHiddenFlag and isClipped.
				int flags2 = buf.readUnsignedByte((byte)1);
				boolean hasBaseOffsets = 1 == (flags2 & 1);
				hasExtendedOffsets = 2 == (flags2 & 2);
				hasHiddenFlag = (flags2 & 4) == 4;
				isClipped = 8 == (flags2 & 8);
				if(hasBaseOffsets) {
					modelX = buf.readShortSigned(1331340776) * -242393263;
					modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
					modelZ = buf.readUnsignedShort(1792068900) * 507418587;
					modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
					modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
					modelDepthA = buf.readUnsignedShort(1792068900) * -1904868041;
				} else if(hasExtendedOffsets) {
					modelX = buf.readShortSigned(1331340776) * -242393263;
					modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
					modelSpanZ = buf.readShortSigned(1331340776) * 773731805;
					modelZ = buf.readUnsignedShort(1792068900) * 507418587;
					modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
					modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
					modelDepthA = buf.readShortSigned(1331340776) * -1904868041;
				}
				wallHeight = buf.readSmartNullable((byte)-4) * 2137327631;
				// Whether these trailing shorts are present depends on the two header bytes read
				// near the start, so both must be decoded before any type block.
				if(0 != hasVariants) {
					sizeXA = buf.readUnsignedShort(1792068900) * -1168862857;
				}
				if(0 != hasFrames) {
					sizeYA = buf.readUnsignedShort(1792068900) * -1942163601;
				}
			}
			// Type 4 block. wallOffsetX is the id the font loaders look up, interactable is
			// present only when headerLen >= 2, and iconSize only when headerLen >= 0.
			if(4 == definitionType * -1347590595) {
				wallOffsetX = buf.readSmartNullable((byte)-5) * -1659151555;
				if(headerLen >= 2) {
					interactable = buf.readUnsignedByte((byte)1) == 1;
				}
				mapAreaName = buf.readString(-467882123);
				decorIndex = buf.readUnsignedByte((byte)1) * -1437416115;
				frameCountB = buf.readUnsignedByte((byte)1) * 675162163;
				ambientVolume = buf.readUnsignedByte((byte)1) * -815216377;
				isTransient = buf.readUnsignedByte((byte)1) == 1;
				modelIdA = buf.readIntBE(-1973771840) * 1882202687;
				textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
				if(headerLen >= 0) {
					iconSize = buf.readUnsignedByte((byte)1) * 1038085055;
				}
			}
			// Type 3 block: colour, one boolean, one byte.
			if(definitionType * -1347590595 == 3) {
				modelIdA = buf.readIntBE(923131063) * 1882202687;
				isVisibleOnMap = buf.readUnsignedByte((byte)1) == 1;
				textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			}
			// Type 9 block: one byte, colour, one boolean.
			if(9 == -1347590595 * definitionType) {
				soundRadius = buf.readUnsignedByte((byte)1) * -878635983;
				modelIdA = buf.readIntBE(479813482) * 1882202687;
				isInGroup = buf.readUnsignedByte((byte)1) == 1;
			}
			// A 24-bit settings word. It is kept until colorSet is built because it also gates the
			// block read after textLabel.
			int settingsMask = buf.readMediumBE(31083989);
			// Slot list: each entry starts with a nonzero byte, and a zero byte ends the list. The
			// four slot arrays are allocated only when the first byte is nonzero; otherwise they
			// keep their previous values.
			int keyFlags = buf.readUnsignedByte((byte)1);
			if(keyFlags != 0) {
				faceColorBytes = new byte[11][];
				faceAlphaBytes = new byte[11][];
				faceIndices = new int[11];
				faceDirs = new int[11];
				for(; 0 != keyFlags; keyFlags = buf.readUnsignedByte((byte)1)) {
					// A high nibble from 1 to 11 chooses slots 0 to 10, and the low nibble
					// together with the next byte forms a 12-bit code. Bytes 0x23, 0x45 give slot
					// 1 and code 0x345; bytes 0x3F, 0xFF give slot 2 and code 4095, stored as -1.
					int slot = (keyFlags >> 4) - 1;
					int code = ((keyFlags << 8) | buf.readUnsignedByte((byte)1)) & 4095;
					if(4095 == code) {
						code = -1;
					}
					byte colorByte = buf.readByte(1564076109);
					if(colorByte != 0) {
						hasNonZeroFaceColor = true;
					}
					byte alphaByte = buf.readByte(-1782452329);
					faceIndices[slot] = code;
					faceColorBytes[slot] = new byte[] {colorByte};
					faceAlphaBytes[slot] = new byte[] {alphaByte};
				}
			}
			defaultText = buf.readString(-1631852220);
			// One byte holds two counts: the low nibble is the number of menu strings (0 to 15)
			// and the high nibble the number of tint pairs. 0x21 gives one menu string and two
			// pairs.
			int counts = buf.readUnsignedByte((byte)1);
			int actionCount = counts & 15;
			int tintCount = counts >> 4;
			if(actionCount > 0) {
				menuActions = new String[actionCount];
				for(int i = 0; i < actionCount; i++) {
					menuActions[i] = buf.readString(-1925560293);
				}
			}
			// The first pair sizes tintArray to its slot + 1 and fills it with -1, so slot 3 gives
			// [-1, -1, -1, v]. A second pair writes into that same array.
			if(tintCount > 0) {
				int slot = buf.readUnsignedByte((byte)1);
				tintArray = new int[slot + 1];
				for(int i = 0; i < tintArray.length; i++) {
					tintArray[i] = -1;
				}
				tintArray[slot] = buf.readUnsignedShort(1792068900);
			}
			if(tintCount > 1) {
				int slot = buf.readUnsignedByte((byte)1);
				tintArray[slot] = buf.readUnsignedShort(1792068900);
			}
			displayName = buf.readString(-342947731);
			// An empty name is stored as null, so callers test for null rather than for an empty
			// string.
			if(displayName.equals("")) {
				displayName = null;
			}
			// The menu builders' pause option (opcode 30) reads this label as uiLabel.
			uiLabel = displayName;
			widthSpan = buf.readUnsignedByte((byte)1) * 304712289;
			heightSpan = buf.readUnsignedByte((byte)1) * 2002117067;
			sizeBits = buf.readUnsignedByte((byte)1) * 1458914527;
			textLabel = buf.readString(-614683896);
			int targetParam = -1;
			// targetParam, hueShiftA and recolorIndex are read only when RsaKeys.extractBits
			// yields nonzero for the settings word. Each treats 65535 as none, mapped to -1 for
			// targetParam and to the constructor's stored default for the other two.
			if(RsaKeys.extractBits(settingsMask, -1416982048) != 0) {
				targetParam = buf.readUnsignedShort(1792068900);
				if(targetParam == 65535) {
					targetParam = -1;
				}
				hueShiftA = buf.readUnsignedShort(1792068900) * -817456397;
				if(65535 == hueShiftA * 1190858299) {
					hueShiftA = 817456397;
				}
				recolorIndex = buf.readUnsignedShort(1792068900) * 1305041087;
				if(65535 == recolorIndex * 1342576447) {
					recolorIndex = -1305041087;
				}
			}
			// Present only in layouts with headerLen >= 0; older records keep the constructor's
			// default.
			if(headerLen >= 0) {
				mapIconOffset = buf.readUnsignedShort(1792068900) * 423486361;
				if(65535 == mapIconOffset * -297615191) {
					mapIconOffset = -423486361;
				}
			}
			colorSet = new Flags(settingsMask, targetParam);
			if(headerLen >= 0) {
				// Int params, then string params. Each group is a count byte followed by entries
				// with a 24-bit key, and each entry goes through insertNode without checking the
				// key first.
				int intParamCount = buf.readUnsignedByte((byte)1);
				for(int i = 0; i < intParamCount; i++) {
					int key = buf.readMediumBE(31083989);
					int value = buf.readIntBE(860035846);
					if(paramMap == null) {
						paramMap = new NodeHashTable(16);
					}
					paramMap.insertNode(new SlotHolder(value), key);
				}
				int stringParamCount = buf.readUnsignedByte((byte)1);
				for(int i = 0; i < stringParamCount; i++) {
					int key = buf.readMediumBE(31083989);
					String value = buf.readString(-950403039);
					if(paramMap == null) {
						paramMap = new NodeHashTable(16);
					}
					paramMap.insertNode(new PooledRef(value), key);
				}
			}
			// Twenty hook lists and five int lists follow in this fixed order, and paramObjects is
			// present only when headerLen >= 0. A list with count 0 leaves its field null,
			// replacing any earlier value.
			modelParams = readObjectArray(buf, -22148143);
			stringArgs = readObjectArray(buf, 7798671);
			modelColorArgs = readObjectArray(buf, 1689395567);
			objectArgs = readObjectArray(buf, -685459173);
			objArgsD = readObjectArray(buf, -380331406);
			objArgsC = readObjectArray(buf, -1783030914);
			objArgsE = readObjectArray(buf, -275010461);
			objArgsF = readObjectArray(buf, 1322607707);
			objArgsG = readObjectArray(buf, -499131409);
			objArgsI = readObjectArray(buf, -432752258);
			if(headerLen >= 0) {
				paramObjects = readObjectArray(buf, -1484019145);
			}
			intArgsB = readObjectArray(buf, -1842389329);
			intArgsC = readObjectArray(buf, 1313261345);
			intArgsD = readObjectArray(buf, 371816582);
			intArgsF = readObjectArray(buf, -1497360216);
			intArgsE = readObjectArray(buf, -369546184);
			mutableParams = readObjectArray(buf, -1762728148);
			objArgsA = readObjectArray(buf, -448992157);
			scriptArgs = readObjectArray(buf, -841449788);
			objArgsB = readObjectArray(buf, -1973959960);
			objArgsH = readObjectArray(buf, 1307350408);
			texIdsA = readIntArray(buf, 65280);
			scaleArr = readIntArray(buf, 65280);
			texColorsA = readIntArray(buf, 65280);
			intArgsX = readIntArray(buf, 65280);
			intArgsY = readIntArray(buf, 65280);
		} catch(RuntimeException runtimeexception) {
			// Any RuntimeException raised while decoding is rethrown wrapped with this method's
			// tag.
			throw ExceptionWrapper.wrap(runtimeexception, "fo.j(" + ')');
		}
	}
	
	/**
	 * Reads a count byte, then count entries, each tagged by a kind byte: 0 reads a 32-bit Integer
	 * and 1 a string. Count 0 returns null. Any other kind leaves the entry null and reads nothing
	 * more for it. A non-null result also sets hasDefaultParams. Bytes 02, 00, 00000007, 01 and a
	 * string "x" give [7, "x"].
	 */
	Object[] readObjectArray(BufferHolder buf, int dummy) {
		try {
			int count = buf.readUnsignedByte((byte)1);
			if(0 == count) {
				return null;
			}
			Object[] values = new Object[count];
			for(int i = 0; i < count; i++) {
				int kind = buf.readUnsignedByte((byte)1);
				if(kind == 0) {
					values[i] = new Integer(buf.readIntBE(224360414));
				} else if(1 == kind) {
					values[i] = buf.readString(870377);
				}
			}
			// Reached only with at least one entry, so hasDefaultParams marks a non-empty list.
			hasDefaultParams = true;
			return values;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.b(" + ')');
		}
	}
	
	/**
	 * Count byte, then that many 32-bit big-endian ints. Count 0 gives null, so a list holds at
	 * most 255 values.
	 */
	int[] readIntArray(BufferHolder buf, int dummy) {
		try {
			int count = buf.readUnsignedByte((byte)1);
			if(0 == count) {
				return null;
			}
			int[] ints = new int[count];
			for(int i = 0; i < count; i++) {
				ints[i] = buf.readIntBE(-1399892442);
			}
			return ints;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.y(" + ')');
		}
	}
	
	/**
	 * Returns the string stored under hash, or fallback when there is no table or no node. The
	 * node is cast to PooledRef, so the key must have been set as a string param.
	 */
	public String getStringParamA(int hash, String fallback) {
		if(paramMap == null) {
			return fallback;
		}
		PooledRef node = (PooledRef) paramMap.get(hash);
		if(null == node) {
			return fallback;
		}
		return (String) node.value;
	}
	
	/**
	 * Fetches through errorReporter using wallOffsetX and interactable, both decoded by type 4,
	 * then records in lastLoadFailed whether the result was null.
	 */
	public FontRenderer loadFont(ModelCache2 errorReporter, ModelLoader2 primaryKey, int dummy) {
		try {
			FontRenderer font = (FontRenderer) errorReporter.getValue(primaryKey, wallOffsetX * -651176939, false, interactable, (byte)0);
			lastLoadFailed = font == null;
			return font;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.i(" + ')');
		}
	}
	
	/**
	 * Flushes all four static caches, so every record's models, sprites, frames and effects are
	 * built again when next requested.
	 */
	public static void clearCaches() {
		bigCache.flush(-1876925841);
		meshCache.flush(-1944036918);
		modelCache.flush(-1967216499);
		spriteCache.flush(-2008206148);
	}
	
	/**
	 * Same resolution and caching as getModelB, with runtime failures rethrown through
	 * ExceptionWrapper.wrap under this method's tag.
	 */
	public AnimatedModel getModel(RenderContext3 context, int flags, AnimSource2 modelContext, WidgetUpdater animations, ObjectDefinitionLoader npcTypes, ModelLookup itemTypes, ResourceCache baseVars, DefinitionSource varDomain, FieldSource varps, Animator state, ModelBuilder appearance, int dummy) {
		try {
			lastLoadFailed = false;
			if(615636299 * shapeType == 0) {
				return null;
			}
			if(shapeType * 615636299 == 1 && -1 == 572992715 * shapeIndex) {
				return null;
			}
			// Only this branch uses the shared meshCache; every other branch returns whatever its
			// source gives back.
			if(615636299 * shapeType == 1) {
				int originalFlags = flags;
				if(state != null) {
					flags |= state.getModelFlags(-88180599);
				}
				// hash the recolour and retexture pairs into the cache key
				long hash = -1L;
				long[] crcTable = BufferHolder.CRC64_TABLE;
				if(null != recolorFrom) {
					for(int i = 0; i < recolorFrom.length; i++) {
						long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[i] >> 8) & 0xffL)];
						long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ recolorFrom[i]) & 0xffL)];
						long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ recolorTo[i] >> 8) & 0xffL)];
						hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ recolorTo[i]) & 0xffL)];
					}
					flags |= 0x4000;
				}
				if(null != retextureFrom) {
					for(int i = 0; i < retextureFrom.length; i++) {
						long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[i] >> 8) & 0xffL)];
						long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ retextureFrom[i]) & 0xffL)];
						long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ retextureTo[i] >> 8) & 0xffL)];
						hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ retextureTo[i]) & 0xffL)];
					}
					flags |= 0x8000;
				}
				// Same key layout as getModelB: four fields at bits 59, 55 and 38 plus a 38-bit
				// slice of the hash.
				long cacheKey = (long) (1473836903 * context.contextId) << 59 | (long) (615636299 * shapeType) << 55
						| (long) (572992715 * shapeIndex) << 38 | hash & 0x3fffffffffL;
				AnimatedModel model = (AnimatedModel) meshCache.getAndRemove(cacheKey);
				// A cached model lacking a requested flag is rebuilt with the merged set rather
				// than reused.
				if(model == null || context.missingFlags(model.getFlags(), flags) != 0) {
					if(model != null) {
						flags = context.mergeFlags(flags, model.getFlags());
					}
					ArchiveEntry modelData = ArchiveEntry.load(ModelArchiveHolder.store, shapeIndex * 572992715, 0);
					if(null == modelData) {
						lastLoadFailed = true;
						return null;
					}
					if(modelData.version < 13) {
						modelData.upgrade(2);
					}
					model = context.createModel(modelData, flags, 1878588379 * Engine2.marker, 64, 768);
					if(null != recolorFrom) {
						for(int i = 0; i < recolorFrom.length; i++) {
							model.recolor(recolorFrom[i], recolorTo[i]);
						}
					}
					if(retextureFrom != null) {
						for(int i = 0; i < retextureFrom.length; i++) {
							model.retexture(retextureFrom[i], retextureTo[i]);
						}
					}
					meshCache.put(model, cacheKey);
				}
				// The animator gets a copy, so the cached instance stays in its unanimated form.
				if(state != null) {
					model = model.copy((byte)1, flags, true);
					state.apply(model, 0, (byte)95);
				}
				// The caller's original flags, without the animator's and recolour additions, are
				// what the returned model carries.
				model.setFlags(originalFlags);
				return model;
			}
			if(615636299 * shapeType == 2) {
				AnimatedModel model = npcTypes.get(shapeIndex * 572992715, 1651014438).getModel(context, flags, varDomain, varps, state, lightSource, -1809363651);
				if(null == model) {
					lastLoadFailed = true;
					return null;
				}
				return model;
			}
			if(3 == 615636299 * shapeType) {
				if(appearance == null) {
					return null;
				}
				AnimatedModel model = appearance.getModel(context, flags, animations, npcTypes, itemTypes, varDomain, varps, state, -1649744491);
				if(model == null) {
					lastLoadFailed = true;
					return null;
				}
				return model;
			}
			if(615636299 * shapeType == 4) {
				AnimatedModel model = itemTypes.get(572992715 * shapeIndex, 262388066).getModel(context, flags, 10, appearance, state, 0, 0, 0, 0, (byte)2);
				if(null == model) {
					lastLoadFailed = true;
					return null;
				}
				return model;
			}
			if(615636299 * shapeType == 6) {
				AnimatedModel model = npcTypes.get(572992715 * shapeIndex, 332417815)
						.getHeadModel(context, flags, modelContext, varDomain, varps, state, null, null, null, 0, lightSource, (byte)-50);
				if(null == model) {
					lastLoadFailed = true;
					return null;
				}
				return model;
			}
			if(7 == 615636299 * shapeType) {
				if(null == appearance) {
					return null;
				}
				AnimatedModel model = appearance.getHeadModel(context, flags, animations, baseVars, state, shapeIndex * 572992715 >>> 16, shapeIndex * 572992715 & 0xffff, -1906929607 * minLevel,
						274384127);
				if(model == null) {
					lastLoadFailed = true;
					return null;
				}
				return model;
			}
			return null;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.k(" + ')');
		}
	}
	
	/**
	 * Positions the model, then drives its scene nodes and bones through this record's renderer. A
	 * renderer is acquired only when none is held or the held one is disposed, and only if the
	 * model has nodes or bones. Once held, it is animated on every call.
	 */
	public void applyModelEffects(RenderContext3 context, AnimatedModel model, Position position, int time, int dummy) {
		try {
			model.setPosition(position);
			SceneNode[] emitters = model.getSceneNodes();
			Bone[] effectors = model.getBones();
			// A model with neither nodes nor bones does not trigger an acquire; an already held
			// renderer is still animated with the null arrays below.
			if((renderer == null || renderer.disposed) && (null != emitters || null != effectors)) {
				renderer = ModelLoader.acquire(time, false);
			}
			if(null != renderer) {
				renderer.animate(context, time, emitters, effectors, false);
			}
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.u(" + ')');
		}
	}
	
	/**
	 * Returns null when effectId is -1. Otherwise it packs the three params and the id at 16 bits
	 * each: A=1, B=2, C=3, id=4 give 0x0001000200030004. The values are masked, so ones that agree
	 * in their low 16 bits share an entry.
	 */
	public Effect getEffect(EffectFactory factory, EffectContext effectContext, byte dummy) {
		try {
			if(effectId * -1766014175 == -1) {
				return null;
			}
			long key = (1667195337 * effectParamA & 0xffffL) << 48 | (2081237803 * effectParamB & 0xffffL) << 32
					| (-1582746811 * effectParamC & 0xffffL) << 16 | -1766014175 * effectId & 0xffffL;
			Effect effect = (Effect) spriteCache.get(key);
			// A miss creates the effect through factory with the full unscrambled values and
			// caches it under the packed key.
			if(effect == null) {
				effect = factory.create(effectId * -1766014175, effectParamA * 1667195337, effectParamB * 2081237803, effectParamC * -1582746811, effectContext, 2062045763);
				spriteCache.put(effect, key);
			}
			return effect;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.x(" + ')');
		}
	}
	
	/**
	 * Drops every script-set hook list, the decoded lists and the int arrays, zeroes the animation
	 * counters and resets cachedPos to its constructor value. paramMap, the slot arrays,
	 * listenerArgs and listenerTriggers are left as they are.
	 */
	public void clearState(int dummy) {
		try {
			modelParams = null;
			intArgsC = null;
			intArgsD = null;
			intArgsF = null;
			intArgsE = null;
			stringArgs = null;
			intArgsB = null;
			modelColorArgs = null;
			mutableParams = null;
			objArgsA = null;
			objArgsD = null;
			objectArgs = null;
			objArgsC = null;
			texIdsA = null;
			animTicks = 0;
			objArgsE = null;
			scaleArr = null;
			animOffsetA = 0;
			objArgsF = null;
			texColorsA = null;
			animCounter = 0;
			objArgsB = null;
			intArgsX = null;
			groupIndex = 0;
			objArgsH = null;
			intArgsY = null;
			animOffsetB = 0;
			objArgsJ = null;
			intArgsZ = null;
			animOffsetC = 0;
			objArgsG = null;
			objArgsI = null;
			paramObjects = null;
			scriptArgs = null;
			objArgsN = null;
			objArgsO = null;
			objArgsM = null;
			objArgsP = null;
			objArgsQ = null;
			objArgsR = null;
			objArgsK = null;
			objArgsS = null;
			objArgsT = null;
			objArgsU = null;
			objArgsV = null;
			objArgsL = null;
			dropValues = null;
			pickValues = null;
			cachedPos = -1644586251;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.g(" + ')');
		}
	}
	
	/**
	 * Decodes the same layout as readDefinition, without the exception wrapping, without copying
	 * displayName into uiLabel, and reading 24-bit values with readMedium instead of readMediumBE.
	 */
	void readDefinitionB(BufferHolder buf) {
		int headerLen = buf.readUnsignedByte((byte)1);
		if(headerLen == 255) {
			headerLen = -1;
		}
		definitionType = buf.readUnsignedByte((byte)1) * 2034753813;
		if((definitionType * -1347590595 & 128) != 0) {
			definitionType = (definitionType * -1347590595 & 127) * 2034753813;
			modelName = buf.readString(-1199682270);
		}
		packedSize = buf.readUnsignedShort(1792068900) * -1306315447;
		modelScale = buf.readShortSigned(1331340776) * 247602495;
		tiledX = buf.readShortSigned(1331340776) * 1783162821;
		colorIndex = buf.readUnsignedShort(1792068900) * -198844783;
		tintIndex = buf.readUnsignedShort(1792068900) * -315240017;
		hasVariants = buf.readByte(-1819062450);
		hasFrames = buf.readByte(2087138878);
		ambientFlag = buf.readByte(-1271349444);
		castShadow = buf.readByte(-155624905);
		animOffsetD = buf.readUnsignedShort(1792068900) * -1808742303;
		if(65535 == animOffsetD * -548938847) {
			animOffsetD = 1808742303;
		} else {
			animOffsetD = -1808742303 * (animOffsetD * -548938847 + (uidHigh * -1381398885 & ~0xffff));
		}
		int flagsByte = buf.readUnsignedByte((byte)1);
		isVisible = (flagsByte & 1) != 0;
		if(headerLen >= 0) {
			blocksSight = (flagsByte & 2) != 0;
		}
		if(0 == definitionType * -1347590595) {
			mapIcon = buf.readUnsignedShort(1792068900) * 1158927739;
			renderPriority = buf.readUnsignedShort(1792068900) * 124515965;
			if(headerLen < 0) {
				blocksSight = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(definitionType * -1347590595 == 5) {
			dataFileId = buf.readIntBE(1042377109) * -234370235;
			decorScale = buf.readUnsignedShort(1792068900) * 1644179867;
			int flags2 = buf.readUnsignedByte((byte)1);
			isSolid = (flags2 & 1) != 0;
			isTransparent = (flags2 & 2) != 0;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			lightTileDir = buf.readUnsignedByte((byte)1) * -461250683;
			spawnTime = buf.readIntBE(-1515489899) * -1294435697;
			hasShadow = buf.readUnsignedByte((byte)1) == 1;
			hasOverlay = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(774896684) * 1882202687;
			if(headerLen >= 3) {
				hasTopFace = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(-1347590595 * definitionType == 6) {
			shapeType = 958317667;
			shapeIndex = buf.readSmartNullable((byte)-123) * -2056726301;
			int flags2 = buf.readUnsignedByte((byte)1);
			boolean hasBaseOffsets = 1 == (flags2 & 1);
			hasExtendedOffsets = 2 == (flags2 & 2);
			hasHiddenFlag = (flags2 & 4) == 4;
			isClipped = 8 == (flags2 & 8);
			if(hasBaseOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readUnsignedShort(1792068900) * -1904868041;
			} else if(hasExtendedOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelSpanZ = buf.readShortSigned(1331340776) * 773731805;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readShortSigned(1331340776) * -1904868041;
			}
			wallHeight = buf.readSmartNullable((byte)-77) * 2137327631;
			if(0 != hasVariants) {
				sizeXA = buf.readUnsignedShort(1792068900) * -1168862857;
			}
			if(0 != hasFrames) {
				sizeYA = buf.readUnsignedShort(1792068900) * -1942163601;
			}
		}
		if(4 == definitionType * -1347590595) {
			wallOffsetX = buf.readSmartNullable((byte)-61) * -1659151555;
			if(headerLen >= 2) {
				interactable = buf.readUnsignedByte((byte)1) == 1;
			}
			mapAreaName = buf.readString(-97660680);
			decorIndex = buf.readUnsignedByte((byte)1) * -1437416115;
			frameCountB = buf.readUnsignedByte((byte)1) * 675162163;
			ambientVolume = buf.readUnsignedByte((byte)1) * -815216377;
			isTransient = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(2054968528) * 1882202687;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			if(headerLen >= 0) {
				iconSize = buf.readUnsignedByte((byte)1) * 1038085055;
			}
		}
		if(definitionType * -1347590595 == 3) {
			modelIdA = buf.readIntBE(571925501) * 1882202687;
			isVisibleOnMap = buf.readUnsignedByte((byte)1) == 1;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
		}
		if(9 == -1347590595 * definitionType) {
			soundRadius = buf.readUnsignedByte((byte)1) * -878635983;
			modelIdA = buf.readIntBE(109859223) * 1882202687;
			isInGroup = buf.readUnsignedByte((byte)1) == 1;
		}
		// The settings word, like the param keys below, comes through readMedium here; any
		// byte-order difference from readMediumBE changes the decoded values but not how many
		// bytes are read.
		int settingsMask = buf.readMedium(31083989);
		int keyFlags = buf.readUnsignedByte((byte)1);
		if(keyFlags != 0) {
			faceColorBytes = new byte[11][];
			faceAlphaBytes = new byte[11][];
			faceIndices = new int[11];
			faceDirs = new int[11];
			for(; 0 != keyFlags; keyFlags = buf.readUnsignedByte((byte)1)) {
				int slot = (keyFlags >> 4) - 1;
				int code = ((keyFlags << 8) | buf.readUnsignedByte((byte)1)) & 4095;
				if(4095 == code) {
					code = -1;
				}
				byte colorByte = buf.readByte(-289334248);
				if(colorByte != 0) {
					hasNonZeroFaceColor = true;
				}
				byte alphaByte = buf.readByte(438920328);
				faceIndices[slot] = code;
				faceColorBytes[slot] = new byte[] {colorByte};
				faceAlphaBytes[slot] = new byte[] {alphaByte};
			}
		}
		defaultText = buf.readString(-1979809996);
		int counts = buf.readUnsignedByte((byte)1);
		int actionCount = counts & 15;
		int tintCount = counts >> 4;
		if(actionCount > 0) {
			menuActions = new String[actionCount];
			for(int i = 0; i < actionCount; i++) {
				menuActions[i] = buf.readString(-2041469232);
			}
		}
		if(tintCount > 0) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray = new int[slot + 1];
			for(int i = 0; i < tintArray.length; i++) {
				tintArray[i] = -1;
			}
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		if(tintCount > 1) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		displayName = buf.readString(-1998409705);
		if(displayName.equals("")) {
			displayName = null;
		}
		widthSpan = buf.readUnsignedByte((byte)1) * 304712289;
		heightSpan = buf.readUnsignedByte((byte)1) * 2002117067;
		sizeBits = buf.readUnsignedByte((byte)1) * 1458914527;
		textLabel = buf.readString(-884100877);
		int targetParam = -1;
		// Same gate as in readDefinition: the three 16-bit values are present only when the
		// extracted bits are nonzero.
		if(RsaKeys.extractBits(settingsMask, 1360741578) != 0) {
			targetParam = buf.readUnsignedShort(1792068900);
			if(targetParam == 65535) {
				targetParam = -1;
			}
			hueShiftA = buf.readUnsignedShort(1792068900) * -817456397;
			if(65535 == hueShiftA * 1190858299) {
				hueShiftA = 817456397;
			}
			recolorIndex = buf.readUnsignedShort(1792068900) * 1305041087;
			if(65535 == recolorIndex * 1342576447) {
				recolorIndex = -1305041087;
			}
		}
		if(headerLen >= 0) {
			mapIconOffset = buf.readUnsignedShort(1792068900) * 423486361;
			if(65535 == mapIconOffset * -297615191) {
				mapIconOffset = -423486361;
			}
		}
		colorSet = new Flags(settingsMask, targetParam);
		if(headerLen >= 0) {
			int intParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < intParamCount; i++) {
				int key = buf.readMedium(31083989);
				int value = buf.readIntBE(-664059366);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new SlotHolder(value), key);
			}
			int stringParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < stringParamCount; i++) {
				int key = buf.readMedium(31083989);
				String value = buf.readString(-950403039);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new PooledRef(value), key);
			}
		}
		modelParams = readObjectArray(buf, 231904055);
		stringArgs = readObjectArray(buf, 2099642652);
		modelColorArgs = readObjectArray(buf, 709604127);
		objectArgs = readObjectArray(buf, -1916227633);
		objArgsD = readObjectArray(buf, 2016742291);
		objArgsC = readObjectArray(buf, -993928083);
		objArgsE = readObjectArray(buf, 853543996);
		objArgsF = readObjectArray(buf, -1869418362);
		objArgsG = readObjectArray(buf, -663833594);
		objArgsI = readObjectArray(buf, 717277946);
		if(headerLen >= 0) {
			paramObjects = readObjectArray(buf, 1860378742);
		}
		intArgsB = readObjectArray(buf, -2066831419);
		intArgsC = readObjectArray(buf, -1307131403);
		intArgsD = readObjectArray(buf, -1465010995);
		intArgsF = readObjectArray(buf, 189695264);
		intArgsE = readObjectArray(buf, -870374468);
		mutableParams = readObjectArray(buf, 1193689367);
		objArgsA = readObjectArray(buf, -1097627455);
		scriptArgs = readObjectArray(buf, 769833684);
		objArgsB = readObjectArray(buf, 351229551);
		objArgsH = readObjectArray(buf, -773943950);
		texIdsA = readIntArray(buf, 65280);
		scaleArr = readIntArray(buf, 65280);
		texColorsA = readIntArray(buf, 65280);
		intArgsX = readIntArray(buf, 65280);
		intArgsY = readIntArray(buf, 65280);
	}
	
	/**
	 * Gives every field its none value. Several stored values equal what the decoders write for
	 * 65535 (animOffsetD, hueShiftA, recolorIndex, mapIconOffset), and shapeType equals the type 6
	 * value, so an undecoded field and an explicit none cannot be told apart.
	 */
	public ObjectDefinition() {
		tintIndex = 0;
		baseX = 0;
		baseY = 0;
		baseWidth = 0;
		baseHeight = 0;
		layerId = -1446125031;
		layoutMode = 302152077;
		animOffsetD = 1808742303;
		isVisible = false;
		hueShiftA = 817456397;
		recolorIndex = -1305041087;
		mapIconOffset = -423486361;
		blocksSight = false;
		frameCount = 0;
		scrollOffset = 0;
		mapIcon = 0;
		renderPriority = 0;
		modelIdB = 0;
		isVisibleOnMap = false;
		textureIndex = 0;
		soundRadius = -878635983;
		isInGroup = false;
		dataFileId = 234370235;
		animSpeed = 0;
		isSolid = false;
		lightTileDir = 0;
		spawnTime = 0;
		isTransparent = false;
		// Starts true, and only type 5 records of headerLen >= 3 can clear it.
		hasTopFace = true;
		shapeType = 958317667;
		minLevel = 436183543;
		borderSize = 0;
		clipDepth = 0;
		modelZ = 0;
		modelRotation = 0;
		modelOffsetZ = 0;
		modelX = 0;
		modelWidthSpan = 0;
		modelSpanZ = 0;
		modelDepthA = -1508243076;
		sizeXA = 0;
		sizeYA = 0;
		hasHiddenFlag = false;
		isClipped = false;
		dropRate = -1008676594;
		hasHook = false;
		wallOffsetX = 1659151555;
		// Starts true, so older type 4 records and all other types pass true to the font lookups.
		interactable = true;
		mapAreaName = "";
		decorIndex = 0;
		frameCountB = 0;
		ambientVolume = 0;
		isTransient = false;
		iconSize = 0;
		isDirty = false;
		// The shared empty flag set, replaced by each decode with one built from the settings
		// word.
		colorSet = Flags.EMPTY;
		hasNonZeroFaceColor = false;
		defaultText = "";
		timeout = -222852279;
		parentDef = null;
		widthSpan = 0;
		heightSpan = 0;
		sizeBits = 790966289 * nextUid;
		textLabel = "";
		hasDefaultParams = false;
		slotCount = 706281605;
		stateFlags = 0;
		uiLabel = null;
		hasListener = false;
		effectId = -1502118113;
		value = 937587373;
		textColor = 643302991;
		wallHeight = -2137327631;
		hasFocus = false;
		isDragged = false;
		cachedPos = -1644586251;
		animTicks = 0;
		animOffsetA = 0;
		animCounter = 0;
		groupIndex = 0;
		animOffsetB = 0;
		animOffsetC = 0;
		updateCycle = -2027956497;
		layerFlags = -31875957;
	}
	
	/**
	 * Builds or fetches a per-row span shape of this record's sprite for the renderer. The cache
	 * key is uidHigh:uidLow, and a hit is kept only when its recorded sprite id equals dataFileId.
	 * This method does not touch lastLoadFailed.
	 */
	public FrameOps getFrameOps(RenderContext3 context, int dummy) {
		try {
			// uidLow is masked to 32 bits so its sign cannot spill into uidHigh's half of the key.
			long l = ((long) (-1381398885 * uidHigh) << 32) | (long) (-618024629 * uidLow) & 4294967295L;
			FrameOps cached = (FrameOps) modelCache.get(l);
			if(null != cached) {
				// The record's sprite may have changed since the frame was cached; a stale entry
				// is evicted and rebuilt below.
				if(dataFileId * 1885081485 != -1742244537 * cached.flags) {
					modelCache.evictKey(l);
					cached = null;
				}
				if(null != cached) {
					return cached;
				}
			}
			SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
			if(null == data) {
				return null;
			}
			int spriteWidth = data.getFullWidth();
			int spriteHeight = data.getFullHeight();
			// The arrays cover the full height, so rows outside the trimmed image keep offset 0
			// and width 0.
			int[] arrayOffsets = new int[spriteHeight];
			int[] arrayWidths = new int[spriteHeight];
			// For each trimmed row, the first and last nonzero pixels bound a span: a row [0, 0,
			// 7, 7, 0] gives start 2, end 4, width 2. A row with no nonzero pixel keeps start 0
			// and end at the trimmed width.
			for(int idx = 0; idx < data.getHeight(); idx++) {
				int start = 0;
				int end = data.getWidth();
				for(int px = 0; px < data.getWidth(); px++) {
					if(data.getPixel(px, idx) != 0) {
						start = px;
						break;
					}
				}
				// Scanning back only to start keeps end above start, so the width stays positive
				// when the row has any pixel.
				for(int px = data.getWidth() - 1; px >= start; px--) {
					if(data.getPixel(px, idx) != 0) {
						end = 1 + px;
						break;
					}
				}
				// Trimmed rows are moved by the sprite's offsets into full-frame coordinates, both
				// for the row index and for the span start.
				arrayOffsets[idx + data.getOffsetY()] = start + data.getOffsetX();
				arrayWidths[idx + data.getOffsetY()] = end - start;
			}
			ScriptOps shape = context.createShape(spriteWidth, spriteHeight, arrayOffsets, arrayWidths);
			// When the renderer cannot build the shape, null is returned and nothing is cached, so
			// the next call tries again.
			if(shape == null) {
				return null;
			}
			FrameOps frame = new FrameOps(spriteWidth, spriteHeight, arrayWidths, arrayOffsets, shape, dataFileId * 1885081485);
			// The frame records the sprite id it was built from; that is what the staleness check
			// above compares.
			modelCache.put(frame, l);
			return frame;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.v(" + ')');
		}
	}
	
	/**
	 * Returns the int stored under hash, unscrambled from the node's slot, or fallback when there
	 * is no table or no node. The key must hold an int param for the cast to succeed.
	 */
	public int getIntParamA(int hash, int fallback, int dummy) {
		try {
			if(null == paramMap) {
				return fallback;
			}
			SlotHolder existing = (SlotHolder) paramMap.get(hash);
			if(existing == null) {
				return fallback;
			}
			return -1347074819 * existing.slot;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.an(" + ')');
		}
	}
	
	public String getStringParamB(int hash, String fallback, int dummy) {
		try {
			if(paramMap == null) {
				return fallback;
			}
			PooledRef node = (PooledRef) paramMap.get(hash);
			if(null == node) {
				return fallback;
			}
			return (String) node.value;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.aj(" + ')');
		}
	}
	
	/**
	 * Creates the table on first use. An existing node is updated in place with the value stored
	 * scrambled; otherwise a new SlotHolder is inserted.
	 */
	public void setIntParam(int hash, int val, byte dummy) {
		try {
			if(null == paramMap) {
				paramMap = new NodeHashTable(16);
				paramMap.insertNode(new SlotHolder(val), hash);
				return;
			}
			SlotHolder existing = (SlotHolder) paramMap.get(hash);
			if(null == existing) {
				paramMap.insertNode(new SlotHolder(val), hash);
			} else {
				// Stored with the multiplier whose counterpart the getters use, so getIntParam
				// returns val unchanged.
				existing.slot = val * -866650027;
			}
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.as(" + ')');
		}
	}
	
	/**
	 * Replaces rather than updates: an existing string node is unlinked, then a new PooledRef is
	 * inserted under the same hash.
	 */
	public void setStringParam(int hash, String str, byte dummy) {
		try {
			if(null == paramMap) {
				paramMap = new NodeHashTable(16);
				paramMap.insertNode(new PooledRef(str), hash);
				return;
			}
			PooledRef existing = (PooledRef) paramMap.get(hash);
			if(null != existing) {
				existing.unlink((byte)93);
			}
			paramMap.insertNode(new PooledRef(str), hash);
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.ax(" + ')');
		}
	}
	
	/**
	 * Unlinks whichever node sits under hash, int or string; does nothing when there is no table
	 * or no node.
	 */
	public void removeParam(int hash, int dummy) {
		try {
			if(paramMap != null) {
				ListNode node = paramMap.get(hash);
				if(node != null) {
					node.unlink((byte)17);
				}
			}
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.af(" + ')');
		}
	}
	
	/**
	 * Reallocates the group table and the loaded flags, sized by the component archive's group
	 * count, which drops every loaded group. DisplayMode.cachedState must already be set.
	 */
	public static void initArraysA() {
		ItemCountProvider.pool = new ScriptContext[DisplayMode.cachedState.getGroupCount((byte)74)];
		GroupLoadFlags.loaded = new boolean[DisplayMode.cachedState.getGroupCount((byte)-57)];
	}
	
	/**
	 * Stores pair slot in the retexture arrays, allocated on first use with five entries; slots 5
	 * and up are ignored. The pair changes the hash, so the next getModel builds a new model under
	 * a new key.
	 */
	public void setRetexture(int slot, short from, short to, byte dummy) {
		try {
			if(slot >= 5) {
				return;
			}
			if(null == retextureFrom) {
				retextureFrom = new short[5];
				retextureTo = new short[5];
			}
			retextureFrom[slot] = from;
			retextureTo[slot] = to;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.ab(" + ')');
		}
	}
	
	/**
	 * Installs the component, model and sprite archives that the loaders and drawing methods read,
	 * then sizes the group tables from the component archive. It has to run before any group
	 * lookup, which indexes these arrays directly.
	 */
	public static void initStores(Archive componentStore, Archive modelStore, Archive spriteStore, Archive extraStore) {
		DisplayMode.cachedState = componentStore;
		ModelArchiveHolder.store = modelStore;
		SpritePixelSource.sharedStore = spriteStore;
		ItemCountProvider.pool = new ScriptContext[DisplayMode.cachedState.getGroupCount((byte)-40)];
		GroupLoadFlags.loaded = new boolean[DisplayMode.cachedState.getGroupCount((byte)-3)];
	}
	
	/**
	 * Asks errorReporter.getModel for the wallOffsetX id and records a null result in
	 * lastLoadFailed.
	 */
	public BitmapFont loadLoadable(ModelCache2 errorReporter, ModelLoader2 primaryKey, byte dummy) {
		try {
			BitmapFont loaded = errorReporter.getModel(primaryKey, wallOffsetX * -651176939, 572992715);
			lastLoadFailed = loaded == null;
			return loaded;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.e(" + ')');
		}
	}
	
	/**
	 * Same reset as clearState, without the exception wrapping.
	 */
	public void clearStateA() {
		modelParams = null;
		intArgsC = null;
		intArgsD = null;
		intArgsF = null;
		intArgsE = null;
		stringArgs = null;
		intArgsB = null;
		modelColorArgs = null;
		mutableParams = null;
		objArgsA = null;
		objArgsD = null;
		objectArgs = null;
		objArgsC = null;
		texIdsA = null;
		animTicks = 0;
		objArgsE = null;
		scaleArr = null;
		animOffsetA = 0;
		objArgsF = null;
		texColorsA = null;
		animCounter = 0;
		objArgsB = null;
		intArgsX = null;
		groupIndex = 0;
		objArgsH = null;
		intArgsY = null;
		animOffsetB = 0;
		objArgsJ = null;
		intArgsZ = null;
		animOffsetC = 0;
		objArgsG = null;
		objArgsI = null;
		paramObjects = null;
		scriptArgs = null;
		objArgsN = null;
		objArgsO = null;
		objArgsM = null;
		objArgsP = null;
		objArgsQ = null;
		objArgsR = null;
		objArgsK = null;
		objArgsS = null;
		objArgsT = null;
		objArgsU = null;
		objArgsV = null;
		objArgsL = null;
		dropValues = null;
		pickValues = null;
		cachedPos = -1644586251;
	}
	
	/**
	 * Same positioning and renderer handling as applyModelEffects, without the exception wrapping.
	 */
	public void applyModelEffectsB(RenderContext3 context, AnimatedModel model, Position position, int time) {
		model.setPosition(position);
		SceneNode[] emitters = model.getSceneNodes();
		Bone[] effectors = model.getBones();
		if((renderer == null || renderer.disposed) && (null != emitters || null != effectors)) {
			renderer = ModelLoader.acquire(time, false);
		}
		if(null != renderer) {
			renderer.animate(context, time, emitters, effectors, false);
		}
	}
	
	/**
	 * Returns the loaded group that holds id, found from its upper 16 bits: 0x000C0003 maps to
	 * group 12. The entry is null when that group is not loaded.
	 */
	public static ScriptContext lookupGroupA(int id) {
		return ItemCountProvider.pool[id >> 16];
	}
	
	/**
	 * Same group lookup as lookupGroupA.
	 */
	public static ScriptContext lookupGroupB(int id) {
		return ItemCountProvider.pool[id >> 16];
	}
	
	/**
	 * Same group lookup as lookupGroupA.
	 */
	public static ScriptContext lookupGroupC(int id) {
		return ItemCountProvider.pool[id >> 16];
	}
	
	/**
	 * Same group lookup as lookupGroupA.
	 */
	public static ScriptContext lookupGroupD(int id) {
		return ItemCountProvider.pool[id >> 16];
	}
	
	/**
	 * Index -1 returns the record itself. Otherwise it returns the child at childIndex, or null
	 * when the record, its children array or that index is missing.
	 */
	public static ObjectDefinition getChild(int id, int childIndex) {
		ObjectDefinition parent = DefinitionCache.getObjectById(id, -897853774);
		if(-1 == childIndex) {
			return parent;
		}
		if(null != parent && parent.children != null && childIndex < parent.children.length) {
			return parent.children[childIndex];
		}
		return null;
	}
	
	/**
	 * Loads group once: after the flag is set, later calls return true at once. Otherwise
	 * loadGroupA fills the empty slots of the existing context using keys. The flag is set
	 * whenever a context comes back, even if some files gave no bytes; false means the archive
	 * lacks the group.
	 */
	public static boolean ensureGroupLoaded(int group, int[] keys) {
		if(GroupLoadFlags.loaded[group]) {
			return true;
		}
		// The existing context is passed in, so slots decoded on an earlier try are kept and only
		// empty ones are read.
		ItemCountProvider.pool[group] = loadGroupA(group, keys, ItemCountProvider.pool[group], false);
		if(null == ItemCountProvider.pool[group]) {
			return false;
		}
		GroupLoadFlags.loaded[group] = true;
		return true;
	}
	
	/**
	 * Same load-once logic as ensureGroupLoaded.
	 */
	public static boolean ensureGroupLoadedB(int group, int[] keys) {
		if(GroupLoadFlags.loaded[group]) {
			return true;
		}
		ItemCountProvider.pool[group] = loadGroupA(group, keys, ItemCountProvider.pool[group], false);
		if(null == ItemCountProvider.pool[group]) {
			return false;
		}
		GroupLoadFlags.loaded[group] = true;
		return true;
	}
	
	/**
	 * Decodes every file of group into context.slots, reusing the given context and its array or
	 * creating both. Only empty slots are read, so a retry fills just the files that were missing.
	 * flag is stored as the context's dirty value.
	 */
	public static ScriptContext loadGroupA(int group, int[] keys, ScriptContext context, boolean flag) {
		if(!DisplayMode.cachedState.hasGroup(group, 1225911245)) {
			return null;
		}
		int fileCount = DisplayMode.cachedState.getFileCount(group, (byte)90);
		// A group with zero files gets an empty array even when a context is passed.
		ObjectDefinition[] defs = fileCount == 0 ? new ObjectDefinition[0] : (context == null ? new ObjectDefinition[fileCount] : context.slots);
		if(null == context) {
			context = new ScriptContext(flag, defs);
		} else {
			context.slots = defs;
			context.dirty = flag;
		}
		for(int file = 0; file < fileCount; file++) {
			if(null == context.slots[file]) {
				byte[] bs = DisplayMode.cachedState.readFile(group, file, keys, -61938933);
				if(null != bs) {
					ObjectDefinition def = context.slots[file] = new ObjectDefinition();
					// uidHigh is set before decoding because readDefinition takes animOffsetD's
					// group from its upper bits; group 12, file 3 gives (12 << 16) + 3 = 786435.
					def.uidHigh = -364384365 * ((group << 16) + file);
					def.readDefinition(new BufferHolder(bs), (short)-10156);
				}
			}
		}
		return context;
	}
	
	/**
	 * Same group fill as loadGroupA.
	 */
	public static ScriptContext loadGroupB(int group, int[] keys, ScriptContext context, boolean flag) {
		if(!DisplayMode.cachedState.hasGroup(group, -1582340058)) {
			return null;
		}
		int fileCount = DisplayMode.cachedState.getFileCount(group, (byte)79);
		ObjectDefinition[] defs = fileCount == 0 ? new ObjectDefinition[0] : (context == null ? new ObjectDefinition[fileCount] : context.slots);
		if(null == context) {
			context = new ScriptContext(flag, defs);
		} else {
			context.slots = defs;
			context.dirty = flag;
		}
		for(int file = 0; file < fileCount; file++) {
			if(null == context.slots[file]) {
				byte[] bs = DisplayMode.cachedState.readFile(group, file, keys, -1606604166);
				if(null != bs) {
					ObjectDefinition def = context.slots[file] = new ObjectDefinition();
					def.uidHigh = -364384365 * ((group << 16) + file);
					def.readDefinition(new BufferHolder(bs), (short)-8005);
				}
			}
		}
		return context;
	}
	
	/**
	 * Same layout as readDefinitionB, without the exception wrapping and without the uiLabel copy.
	 */
	void readDefinitionC(BufferHolder buf) {
		int headerLen = buf.readUnsignedByte((byte)1);
		if(headerLen == 255) {
			headerLen = -1;
		}
		definitionType = buf.readUnsignedByte((byte)1) * 2034753813;
		if((definitionType * -1347590595 & 128) != 0) {
			definitionType = (definitionType * -1347590595 & 127) * 2034753813;
			modelName = buf.readString(-333067582);
		}
		packedSize = buf.readUnsignedShort(1792068900) * -1306315447;
		modelScale = buf.readShortSigned(1331340776) * 247602495;
		tiledX = buf.readShortSigned(1331340776) * 1783162821;
		colorIndex = buf.readUnsignedShort(1792068900) * -198844783;
		tintIndex = buf.readUnsignedShort(1792068900) * -315240017;
		hasVariants = buf.readByte(-190004195);
		hasFrames = buf.readByte(147670734);
		ambientFlag = buf.readByte(759929604);
		castShadow = buf.readByte(304492614);
		animOffsetD = buf.readUnsignedShort(1792068900) * -1808742303;
		if(65535 == animOffsetD * -548938847) {
			animOffsetD = 1808742303;
		} else {
			animOffsetD = -1808742303 * (animOffsetD * -548938847 + (uidHigh * -1381398885 & ~0xffff));
		}
		int flagsByte = buf.readUnsignedByte((byte)1);
		isVisible = (flagsByte & 1) != 0;
		if(headerLen >= 0) {
			blocksSight = (flagsByte & 2) != 0;
		}
		if(0 == definitionType * -1347590595) {
			mapIcon = buf.readUnsignedShort(1792068900) * 1158927739;
			renderPriority = buf.readUnsignedShort(1792068900) * 124515965;
			if(headerLen < 0) {
				blocksSight = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(definitionType * -1347590595 == 5) {
			dataFileId = buf.readIntBE(1955869235) * -234370235;
			decorScale = buf.readUnsignedShort(1792068900) * 1644179867;
			int flags2 = buf.readUnsignedByte((byte)1);
			isSolid = (flags2 & 1) != 0;
			isTransparent = (flags2 & 2) != 0;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			lightTileDir = buf.readUnsignedByte((byte)1) * -461250683;
			spawnTime = buf.readIntBE(-202350648) * -1294435697;
			hasShadow = buf.readUnsignedByte((byte)1) == 1;
			hasOverlay = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(738010094) * 1882202687;
			if(headerLen >= 3) {
				hasTopFace = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(-1347590595 * definitionType == 6) {
			shapeType = 958317667;
			shapeIndex = buf.readSmartNullable((byte)-114) * -2056726301;
			int flags2 = buf.readUnsignedByte((byte)1);
			boolean hasBaseOffsets = 1 == (flags2 & 1);
			hasExtendedOffsets = 2 == (flags2 & 2);
			hasHiddenFlag = (flags2 & 4) == 4;
			isClipped = 8 == (flags2 & 8);
			if(hasBaseOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readUnsignedShort(1792068900) * -1904868041;
			} else if(hasExtendedOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelSpanZ = buf.readShortSigned(1331340776) * 773731805;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readShortSigned(1331340776) * -1904868041;
			}
			wallHeight = buf.readSmartNullable((byte)-103) * 2137327631;
			if(0 != hasVariants) {
				sizeXA = buf.readUnsignedShort(1792068900) * -1168862857;
			}
			if(0 != hasFrames) {
				sizeYA = buf.readUnsignedShort(1792068900) * -1942163601;
			}
		}
		if(4 == definitionType * -1347590595) {
			wallOffsetX = buf.readSmartNullable((byte)-48) * -1659151555;
			if(headerLen >= 2) {
				interactable = buf.readUnsignedByte((byte)1) == 1;
			}
			mapAreaName = buf.readString(175146028);
			decorIndex = buf.readUnsignedByte((byte)1) * -1437416115;
			frameCountB = buf.readUnsignedByte((byte)1) * 675162163;
			ambientVolume = buf.readUnsignedByte((byte)1) * -815216377;
			isTransient = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(1627555866) * 1882202687;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			if(headerLen >= 0) {
				iconSize = buf.readUnsignedByte((byte)1) * 1038085055;
			}
		}
		if(definitionType * -1347590595 == 3) {
			modelIdA = buf.readIntBE(903465582) * 1882202687;
			isVisibleOnMap = buf.readUnsignedByte((byte)1) == 1;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
		}
		if(9 == -1347590595 * definitionType) {
			soundRadius = buf.readUnsignedByte((byte)1) * -878635983;
			modelIdA = buf.readIntBE(-143166352) * 1882202687;
			isInGroup = buf.readUnsignedByte((byte)1) == 1;
		}
		int settingsMask = buf.readMedium(31083989);
		int keyFlags = buf.readUnsignedByte((byte)1);
		if(keyFlags != 0) {
			faceColorBytes = new byte[11][];
			faceAlphaBytes = new byte[11][];
			faceIndices = new int[11];
			faceDirs = new int[11];
			for(; 0 != keyFlags; keyFlags = buf.readUnsignedByte((byte)1)) {
				int slot = (keyFlags >> 4) - 1;
				int code = ((keyFlags << 8) | buf.readUnsignedByte((byte)1)) & 4095;
				if(4095 == code) {
					code = -1;
				}
				byte colorByte = buf.readByte(-1403143735);
				if(colorByte != 0) {
					hasNonZeroFaceColor = true;
				}
				byte alphaByte = buf.readByte(-587492402);
				faceIndices[slot] = code;
				faceColorBytes[slot] = new byte[] {colorByte};
				faceAlphaBytes[slot] = new byte[] {alphaByte};
			}
		}
		defaultText = buf.readString(-788479437);
		int counts = buf.readUnsignedByte((byte)1);
		int actionCount = counts & 15;
		int tintCount = counts >> 4;
		if(actionCount > 0) {
			menuActions = new String[actionCount];
			for(int i = 0; i < actionCount; i++) {
				menuActions[i] = buf.readString(-1255734859);
			}
		}
		if(tintCount > 0) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray = new int[slot + 1];
			for(int i = 0; i < tintArray.length; i++) {
				tintArray[i] = -1;
			}
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		if(tintCount > 1) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		displayName = buf.readString(510886076);
		if(displayName.equals("")) {
			displayName = null;
		}
		widthSpan = buf.readUnsignedByte((byte)1) * 304712289;
		heightSpan = buf.readUnsignedByte((byte)1) * 2002117067;
		sizeBits = buf.readUnsignedByte((byte)1) * 1458914527;
		textLabel = buf.readString(99741124);
		int targetParam = -1;
		if(RsaKeys.extractBits(settingsMask, 31169092) != 0) {
			targetParam = buf.readUnsignedShort(1792068900);
			if(targetParam == 65535) {
				targetParam = -1;
			}
			hueShiftA = buf.readUnsignedShort(1792068900) * -817456397;
			if(65535 == hueShiftA * 1190858299) {
				hueShiftA = 817456397;
			}
			recolorIndex = buf.readUnsignedShort(1792068900) * 1305041087;
			if(65535 == recolorIndex * 1342576447) {
				recolorIndex = -1305041087;
			}
		}
		if(headerLen >= 0) {
			mapIconOffset = buf.readUnsignedShort(1792068900) * 423486361;
			if(65535 == mapIconOffset * -297615191) {
				mapIconOffset = -423486361;
			}
		}
		colorSet = new Flags(settingsMask, targetParam);
		if(headerLen >= 0) {
			int intParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < intParamCount; i++) {
				int key = buf.readMedium(31083989);
				int value = buf.readIntBE(1017242036);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new SlotHolder(value), key);
			}
			int stringParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < stringParamCount; i++) {
				int key = buf.readMedium(31083989);
				String value = buf.readString(-950403039);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new PooledRef(value), key);
			}
		}
		modelParams = readObjectArray(buf, 1857973515);
		stringArgs = readObjectArray(buf, 1496347832);
		modelColorArgs = readObjectArray(buf, 1620250016);
		objectArgs = readObjectArray(buf, 605305791);
		objArgsD = readObjectArray(buf, 631652526);
		objArgsC = readObjectArray(buf, -1761690043);
		objArgsE = readObjectArray(buf, 1002844008);
		objArgsF = readObjectArray(buf, -1015495623);
		objArgsG = readObjectArray(buf, 2020230065);
		objArgsI = readObjectArray(buf, -740445748);
		if(headerLen >= 0) {
			paramObjects = readObjectArray(buf, -1805230475);
		}
		intArgsB = readObjectArray(buf, -168038856);
		intArgsC = readObjectArray(buf, 2042176242);
		intArgsD = readObjectArray(buf, -777853037);
		intArgsF = readObjectArray(buf, 502376205);
		intArgsE = readObjectArray(buf, 1933280163);
		mutableParams = readObjectArray(buf, 1025366175);
		objArgsA = readObjectArray(buf, -2054894167);
		scriptArgs = readObjectArray(buf, -721950776);
		objArgsB = readObjectArray(buf, -1151618762);
		objArgsH = readObjectArray(buf, -1558313416);
		texIdsA = readIntArray(buf, 65280);
		scaleArr = readIntArray(buf, 65280);
		texColorsA = readIntArray(buf, 65280);
		intArgsX = readIntArray(buf, 65280);
		intArgsY = readIntArray(buf, 65280);
	}
	
	/**
	 * Same group fill as loadGroupA.
	 */
	public static ScriptContext loadGroupC(int group, int[] keys, ScriptContext context, boolean flag) {
		if(!DisplayMode.cachedState.hasGroup(group, 1780768819)) {
			return null;
		}
		int fileCount = DisplayMode.cachedState.getFileCount(group, (byte)35);
		ObjectDefinition[] defs = fileCount == 0 ? new ObjectDefinition[0] : (context == null ? new ObjectDefinition[fileCount] : context.slots);
		if(null == context) {
			context = new ScriptContext(flag, defs);
		} else {
			context.slots = defs;
			context.dirty = flag;
		}
		for(int file = 0; file < fileCount; file++) {
			if(null == context.slots[file]) {
				byte[] bs = DisplayMode.cachedState.readFile(group, file, keys, -130955913);
				if(null != bs) {
					ObjectDefinition def = context.slots[file] = new ObjectDefinition();
					def.uidHigh = -364384365 * ((group << 16) + file);
					def.readDefinition(new BufferHolder(bs), (short)-21380);
				}
			}
		}
		return context;
	}
	
	/**
	 * Same group fill as loadGroupA.
	 */
	public static ScriptContext loadGroupD(int group, int[] keys, ScriptContext context, boolean flag) {
		if(!DisplayMode.cachedState.hasGroup(group, 568525375)) {
			return null;
		}
		int fileCount = DisplayMode.cachedState.getFileCount(group, (byte)52);
		ObjectDefinition[] defs = fileCount == 0 ? new ObjectDefinition[0] : (context == null ? new ObjectDefinition[fileCount] : context.slots);
		if(null == context) {
			context = new ScriptContext(flag, defs);
		} else {
			context.slots = defs;
			context.dirty = flag;
		}
		for(int file = 0; file < fileCount; file++) {
			if(null == context.slots[file]) {
				byte[] bs = DisplayMode.cachedState.readFile(group, file, keys, -1654765219);
				if(null != bs) {
					ObjectDefinition def = context.slots[file] = new ObjectDefinition();
					def.uidHigh = -364384365 * ((group << 16) + file);
					def.readDefinition(new BufferHolder(bs), (short)-20315);
				}
			}
		}
		return context;
	}
	
	/**
	 * Releases a group's archive data and table entry unless the group is marked loaded; -1 stands
	 * for no group. A loaded group is therefore kept, and unloadGroupB clears the flag first to
	 * force the release.
	 */
	public static void unloadGroupA(int group) {
		if(group == -1) {
			return;
		}
		if(GroupLoadFlags.loaded[group]) {
			return;
		}
		DisplayMode.cachedState.unload(group, -1001481681);
		ItemCountProvider.pool[group] = null;
	}
	
	/**
	 * Clears the loaded flag so that unloadGroupA goes on to release the group.
	 */
	public static void unloadGroupB(int group) {
		GroupLoadFlags.loaded[group] = false;
		unloadGroupA(group);
	}
	
	/**
	 * Same lookup as getIntParamA, without the exception wrapping.
	 */
	public int getIntParamB(int hash, int fallback) {
		if(null == paramMap) {
			return fallback;
		}
		SlotHolder existing = (SlotHolder) paramMap.get(hash);
		if(existing == null) {
			return fallback;
		}
		return -1347074819 * existing.slot;
	}
	
	/**
	 * Same layout as readDefinitionB, without the exception wrapping and without the uiLabel copy.
	 */
	void readDefinitionD(BufferHolder buf) {
		int headerLen = buf.readUnsignedByte((byte)1);
		if(headerLen == 255) {
			headerLen = -1;
		}
		definitionType = buf.readUnsignedByte((byte)1) * 2034753813;
		if((definitionType * -1347590595 & 128) != 0) {
			definitionType = (definitionType * -1347590595 & 127) * 2034753813;
			modelName = buf.readString(-593582731);
		}
		packedSize = buf.readUnsignedShort(1792068900) * -1306315447;
		modelScale = buf.readShortSigned(1331340776) * 247602495;
		tiledX = buf.readShortSigned(1331340776) * 1783162821;
		colorIndex = buf.readUnsignedShort(1792068900) * -198844783;
		tintIndex = buf.readUnsignedShort(1792068900) * -315240017;
		hasVariants = buf.readByte(1421990475);
		hasFrames = buf.readByte(1380733830);
		ambientFlag = buf.readByte(336745934);
		castShadow = buf.readByte(-1027363630);
		animOffsetD = buf.readUnsignedShort(1792068900) * -1808742303;
		if(65535 == animOffsetD * -548938847) {
			animOffsetD = 1808742303;
		} else {
			animOffsetD = -1808742303 * (animOffsetD * -548938847 + (uidHigh * -1381398885 & ~0xffff));
		}
		int flagsByte = buf.readUnsignedByte((byte)1);
		isVisible = (flagsByte & 1) != 0;
		if(headerLen >= 0) {
			blocksSight = (flagsByte & 2) != 0;
		}
		if(0 == definitionType * -1347590595) {
			mapIcon = buf.readUnsignedShort(1792068900) * 1158927739;
			renderPriority = buf.readUnsignedShort(1792068900) * 124515965;
			if(headerLen < 0) {
				blocksSight = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(definitionType * -1347590595 == 5) {
			dataFileId = buf.readIntBE(-243964680) * -234370235;
			decorScale = buf.readUnsignedShort(1792068900) * 1644179867;
			int flags2 = buf.readUnsignedByte((byte)1);
			isSolid = (flags2 & 1) != 0;
			isTransparent = (flags2 & 2) != 0;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			lightTileDir = buf.readUnsignedByte((byte)1) * -461250683;
			spawnTime = buf.readIntBE(1928669645) * -1294435697;
			hasShadow = buf.readUnsignedByte((byte)1) == 1;
			hasOverlay = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(-1777864814) * 1882202687;
			if(headerLen >= 3) {
				hasTopFace = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(-1347590595 * definitionType == 6) {
			shapeType = 958317667;
			shapeIndex = buf.readSmartNullable((byte)0) * -2056726301;
			int flags2 = buf.readUnsignedByte((byte)1);
			boolean hasBaseOffsets = 1 == (flags2 & 1);
			hasExtendedOffsets = 2 == (flags2 & 2);
			hasHiddenFlag = (flags2 & 4) == 4;
			isClipped = 8 == (flags2 & 8);
			if(hasBaseOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readUnsignedShort(1792068900) * -1904868041;
			} else if(hasExtendedOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelSpanZ = buf.readShortSigned(1331340776) * 773731805;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readShortSigned(1331340776) * -1904868041;
			}
			wallHeight = buf.readSmartNullable((byte)-12) * 2137327631;
			if(0 != hasVariants) {
				sizeXA = buf.readUnsignedShort(1792068900) * -1168862857;
			}
			if(0 != hasFrames) {
				sizeYA = buf.readUnsignedShort(1792068900) * -1942163601;
			}
		}
		if(4 == definitionType * -1347590595) {
			wallOffsetX = buf.readSmartNullable((byte)-44) * -1659151555;
			if(headerLen >= 2) {
				interactable = buf.readUnsignedByte((byte)1) == 1;
			}
			mapAreaName = buf.readString(-639322923);
			decorIndex = buf.readUnsignedByte((byte)1) * -1437416115;
			frameCountB = buf.readUnsignedByte((byte)1) * 675162163;
			ambientVolume = buf.readUnsignedByte((byte)1) * -815216377;
			isTransient = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(-442926738) * 1882202687;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			if(headerLen >= 0) {
				iconSize = buf.readUnsignedByte((byte)1) * 1038085055;
			}
		}
		if(definitionType * -1347590595 == 3) {
			modelIdA = buf.readIntBE(-289865132) * 1882202687;
			isVisibleOnMap = buf.readUnsignedByte((byte)1) == 1;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
		}
		if(9 == -1347590595 * definitionType) {
			soundRadius = buf.readUnsignedByte((byte)1) * -878635983;
			modelIdA = buf.readIntBE(-1914828907) * 1882202687;
			isInGroup = buf.readUnsignedByte((byte)1) == 1;
		}
		int settingsMask = buf.readMedium(31083989);
		int keyFlags = buf.readUnsignedByte((byte)1);
		if(keyFlags != 0) {
			faceColorBytes = new byte[11][];
			faceAlphaBytes = new byte[11][];
			faceIndices = new int[11];
			faceDirs = new int[11];
			for(; 0 != keyFlags; keyFlags = buf.readUnsignedByte((byte)1)) {
				int slot = (keyFlags >> 4) - 1;
				int code = ((keyFlags << 8) | buf.readUnsignedByte((byte)1)) & 4095;
				if(4095 == code) {
					code = -1;
				}
				byte colorByte = buf.readByte(1000698854);
				if(colorByte != 0) {
					hasNonZeroFaceColor = true;
				}
				byte alphaByte = buf.readByte(-1985156891);
				faceIndices[slot] = code;
				faceColorBytes[slot] = new byte[] {colorByte};
				faceAlphaBytes[slot] = new byte[] {alphaByte};
			}
		}
		defaultText = buf.readString(-1319319427);
		int counts = buf.readUnsignedByte((byte)1);
		int actionCount = counts & 15;
		int tintCount = counts >> 4;
		if(actionCount > 0) {
			menuActions = new String[actionCount];
			for(int i = 0; i < actionCount; i++) {
				menuActions[i] = buf.readString(-1967897781);
			}
		}
		if(tintCount > 0) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray = new int[slot + 1];
			for(int i = 0; i < tintArray.length; i++) {
				tintArray[i] = -1;
			}
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		if(tintCount > 1) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		displayName = buf.readString(-295766356);
		if(displayName.equals("")) {
			displayName = null;
		}
		widthSpan = buf.readUnsignedByte((byte)1) * 304712289;
		heightSpan = buf.readUnsignedByte((byte)1) * 2002117067;
		sizeBits = buf.readUnsignedByte((byte)1) * 1458914527;
		textLabel = buf.readString(764326452);
		int targetParam = -1;
		if(RsaKeys.extractBits(settingsMask, -1027163852) != 0) {
			targetParam = buf.readUnsignedShort(1792068900);
			if(targetParam == 65535) {
				targetParam = -1;
			}
			hueShiftA = buf.readUnsignedShort(1792068900) * -817456397;
			if(65535 == hueShiftA * 1190858299) {
				hueShiftA = 817456397;
			}
			recolorIndex = buf.readUnsignedShort(1792068900) * 1305041087;
			if(65535 == recolorIndex * 1342576447) {
				recolorIndex = -1305041087;
			}
		}
		if(headerLen >= 0) {
			mapIconOffset = buf.readUnsignedShort(1792068900) * 423486361;
			if(65535 == mapIconOffset * -297615191) {
				mapIconOffset = -423486361;
			}
		}
		colorSet = new Flags(settingsMask, targetParam);
		if(headerLen >= 0) {
			int intParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < intParamCount; i++) {
				int key = buf.readMedium(31083989);
				int value = buf.readIntBE(246995329);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new SlotHolder(value), key);
			}
			int stringParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < stringParamCount; i++) {
				int key = buf.readMedium(31083989);
				String value = buf.readString(-950403039);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new PooledRef(value), key);
			}
		}
		modelParams = readObjectArray(buf, 5662640);
		stringArgs = readObjectArray(buf, -1394620694);
		modelColorArgs = readObjectArray(buf, 1247605891);
		objectArgs = readObjectArray(buf, -961514500);
		objArgsD = readObjectArray(buf, 1131021782);
		objArgsC = readObjectArray(buf, 771184840);
		objArgsE = readObjectArray(buf, 322508954);
		objArgsF = readObjectArray(buf, 1651123870);
		objArgsG = readObjectArray(buf, -1042615026);
		objArgsI = readObjectArray(buf, -1668582562);
		if(headerLen >= 0) {
			paramObjects = readObjectArray(buf, -1606945135);
		}
		intArgsB = readObjectArray(buf, -269988397);
		intArgsC = readObjectArray(buf, -1726152601);
		intArgsD = readObjectArray(buf, 418957050);
		intArgsF = readObjectArray(buf, 632352664);
		intArgsE = readObjectArray(buf, 1170063444);
		mutableParams = readObjectArray(buf, 1581078968);
		objArgsA = readObjectArray(buf, -1651814599);
		scriptArgs = readObjectArray(buf, 303196341);
		objArgsB = readObjectArray(buf, -1575746266);
		objArgsH = readObjectArray(buf, 1677370284);
		texIdsA = readIntArray(buf, 65280);
		scaleArr = readIntArray(buf, 65280);
		texColorsA = readIntArray(buf, 65280);
		intArgsX = readIntArray(buf, 65280);
		intArgsY = readIntArray(buf, 65280);
	}
	
	/**
	 * Grows menuActions to index + 1 when needed, copying the old entries; entries between the old
	 * length and index stay null. Index 4 on [a, b] gives [a, b, null, null, text].
	 */
	public void setMenuActionA(int index, String text) {
		if(menuActions == null || menuActions.length <= index) {
			String[] expanded = new String[1 + index];
			if(menuActions != null) {
				for(int i = 0; i < menuActions.length; i++) {
					expanded[i] = menuActions[i];
				}
			}
			menuActions = expanded;
		}
		menuActions[index] = text;
	}
	
	/**
	 * Same layout as readDefinitionB, without the exception wrapping and without the uiLabel copy.
	 */
	void readDefinitionE(BufferHolder buf) {
		int headerLen = buf.readUnsignedByte((byte)1);
		if(headerLen == 255) {
			headerLen = -1;
		}
		definitionType = buf.readUnsignedByte((byte)1) * 2034753813;
		if((definitionType * -1347590595 & 128) != 0) {
			definitionType = (definitionType * -1347590595 & 127) * 2034753813;
			modelName = buf.readString(-334562409);
		}
		packedSize = buf.readUnsignedShort(1792068900) * -1306315447;
		modelScale = buf.readShortSigned(1331340776) * 247602495;
		tiledX = buf.readShortSigned(1331340776) * 1783162821;
		colorIndex = buf.readUnsignedShort(1792068900) * -198844783;
		tintIndex = buf.readUnsignedShort(1792068900) * -315240017;
		hasVariants = buf.readByte(-694755649);
		hasFrames = buf.readByte(-1855205453);
		ambientFlag = buf.readByte(1157680884);
		castShadow = buf.readByte(-998162904);
		animOffsetD = buf.readUnsignedShort(1792068900) * -1808742303;
		if(65535 == animOffsetD * -548938847) {
			animOffsetD = 1808742303;
		} else {
			animOffsetD = -1808742303 * (animOffsetD * -548938847 + (uidHigh * -1381398885 & ~0xffff));
		}
		int flagsByte = buf.readUnsignedByte((byte)1);
		isVisible = (flagsByte & 1) != 0;
		if(headerLen >= 0) {
			blocksSight = (flagsByte & 2) != 0;
		}
		if(0 == definitionType * -1347590595) {
			mapIcon = buf.readUnsignedShort(1792068900) * 1158927739;
			renderPriority = buf.readUnsignedShort(1792068900) * 124515965;
			if(headerLen < 0) {
				blocksSight = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(definitionType * -1347590595 == 5) {
			dataFileId = buf.readIntBE(1405172129) * -234370235;
			decorScale = buf.readUnsignedShort(1792068900) * 1644179867;
			int flags2 = buf.readUnsignedByte((byte)1);
			isSolid = (flags2 & 1) != 0;
			isTransparent = (flags2 & 2) != 0;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			lightTileDir = buf.readUnsignedByte((byte)1) * -461250683;
			spawnTime = buf.readIntBE(1864262755) * -1294435697;
			hasShadow = buf.readUnsignedByte((byte)1) == 1;
			hasOverlay = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(100077621) * 1882202687;
			if(headerLen >= 3) {
				hasTopFace = buf.readUnsignedByte((byte)1) == 1;
			}
		}
		if(-1347590595 * definitionType == 6) {
			shapeType = 958317667;
			shapeIndex = buf.readSmartNullable((byte)-95) * -2056726301;
			int flags2 = buf.readUnsignedByte((byte)1);
			boolean hasBaseOffsets = 1 == (flags2 & 1);
			hasExtendedOffsets = 2 == (flags2 & 2);
			hasHiddenFlag = (flags2 & 4) == 4;
			isClipped = 8 == (flags2 & 8);
			if(hasBaseOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readUnsignedShort(1792068900) * -1904868041;
			} else if(hasExtendedOffsets) {
				modelX = buf.readShortSigned(1331340776) * -242393263;
				modelWidthSpan = buf.readShortSigned(1331340776) * 1342732615;
				modelSpanZ = buf.readShortSigned(1331340776) * 773731805;
				modelZ = buf.readUnsignedShort(1792068900) * 507418587;
				modelRotation = buf.readUnsignedShort(1792068900) * 706790943;
				modelOffsetZ = buf.readUnsignedShort(1792068900) * -1373933379;
				modelDepthA = buf.readShortSigned(1331340776) * -1904868041;
			}
			wallHeight = buf.readSmartNullable((byte)-113) * 2137327631;
			if(0 != hasVariants) {
				sizeXA = buf.readUnsignedShort(1792068900) * -1168862857;
			}
			if(0 != hasFrames) {
				sizeYA = buf.readUnsignedShort(1792068900) * -1942163601;
			}
		}
		if(4 == definitionType * -1347590595) {
			wallOffsetX = buf.readSmartNullable((byte)-70) * -1659151555;
			if(headerLen >= 2) {
				interactable = buf.readUnsignedByte((byte)1) == 1;
			}
			mapAreaName = buf.readString(-1936387151);
			decorIndex = buf.readUnsignedByte((byte)1) * -1437416115;
			frameCountB = buf.readUnsignedByte((byte)1) * 675162163;
			ambientVolume = buf.readUnsignedByte((byte)1) * -815216377;
			isTransient = buf.readUnsignedByte((byte)1) == 1;
			modelIdA = buf.readIntBE(1662562583) * 1882202687;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
			if(headerLen >= 0) {
				iconSize = buf.readUnsignedByte((byte)1) * 1038085055;
			}
		}
		if(definitionType * -1347590595 == 3) {
			modelIdA = buf.readIntBE(-1591688662) * 1882202687;
			isVisibleOnMap = buf.readUnsignedByte((byte)1) == 1;
			textureIndex = buf.readUnsignedByte((byte)1) * 1402165531;
		}
		if(9 == -1347590595 * definitionType) {
			soundRadius = buf.readUnsignedByte((byte)1) * -878635983;
			modelIdA = buf.readIntBE(-1147882324) * 1882202687;
			isInGroup = buf.readUnsignedByte((byte)1) == 1;
		}
		int settingsMask = buf.readMedium(31083989);
		int keyFlags = buf.readUnsignedByte((byte)1);
		if(keyFlags != 0) {
			faceColorBytes = new byte[11][];
			faceAlphaBytes = new byte[11][];
			faceIndices = new int[11];
			faceDirs = new int[11];
			for(; 0 != keyFlags; keyFlags = buf.readUnsignedByte((byte)1)) {
				int slot = (keyFlags >> 4) - 1;
				int code = ((keyFlags << 8) | buf.readUnsignedByte((byte)1)) & 4095;
				if(4095 == code) {
					code = -1;
				}
				byte colorByte = buf.readByte(497445055);
				if(colorByte != 0) {
					hasNonZeroFaceColor = true;
				}
				byte alphaByte = buf.readByte(-1156156853);
				faceIndices[slot] = code;
				faceColorBytes[slot] = new byte[] {colorByte};
				faceAlphaBytes[slot] = new byte[] {alphaByte};
			}
		}
		defaultText = buf.readString(-92441041);
		int counts = buf.readUnsignedByte((byte)1);
		int actionCount = counts & 15;
		int tintCount = counts >> 4;
		if(actionCount > 0) {
			menuActions = new String[actionCount];
			for(int i = 0; i < actionCount; i++) {
				menuActions[i] = buf.readString(-414037529);
			}
		}
		if(tintCount > 0) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray = new int[slot + 1];
			for(int i = 0; i < tintArray.length; i++) {
				tintArray[i] = -1;
			}
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		if(tintCount > 1) {
			int slot = buf.readUnsignedByte((byte)1);
			tintArray[slot] = buf.readUnsignedShort(1792068900);
		}
		displayName = buf.readString(569613951);
		if(displayName.equals("")) {
			displayName = null;
		}
		widthSpan = buf.readUnsignedByte((byte)1) * 304712289;
		heightSpan = buf.readUnsignedByte((byte)1) * 2002117067;
		sizeBits = buf.readUnsignedByte((byte)1) * 1458914527;
		textLabel = buf.readString(-1920791947);
		int targetParam = -1;
		if(RsaKeys.extractBits(settingsMask, -201268500) != 0) {
			targetParam = buf.readUnsignedShort(1792068900);
			if(targetParam == 65535) {
				targetParam = -1;
			}
			hueShiftA = buf.readUnsignedShort(1792068900) * -817456397;
			if(65535 == hueShiftA * 1190858299) {
				hueShiftA = 817456397;
			}
			recolorIndex = buf.readUnsignedShort(1792068900) * 1305041087;
			if(65535 == recolorIndex * 1342576447) {
				recolorIndex = -1305041087;
			}
		}
		if(headerLen >= 0) {
			mapIconOffset = buf.readUnsignedShort(1792068900) * 423486361;
			if(65535 == mapIconOffset * -297615191) {
				mapIconOffset = -423486361;
			}
		}
		colorSet = new Flags(settingsMask, targetParam);
		if(headerLen >= 0) {
			int intParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < intParamCount; i++) {
				int key = buf.readMedium(31083989);
				int value = buf.readIntBE(1287202258);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new SlotHolder(value), key);
			}
			int stringParamCount = buf.readUnsignedByte((byte)1);
			for(int i = 0; i < stringParamCount; i++) {
				int key = buf.readMedium(31083989);
				String value = buf.readString(-950403039);
				if(paramMap == null) {
					paramMap = new NodeHashTable(16);
				}
				paramMap.insertNode(new PooledRef(value), key);
			}
		}
		modelParams = readObjectArray(buf, -1072590348);
		stringArgs = readObjectArray(buf, 1216662410);
		modelColorArgs = readObjectArray(buf, 390238332);
		objectArgs = readObjectArray(buf, -2062971254);
		objArgsD = readObjectArray(buf, 22629411);
		objArgsC = readObjectArray(buf, 84870027);
		objArgsE = readObjectArray(buf, -1929711154);
		objArgsF = readObjectArray(buf, -1922863180);
		objArgsG = readObjectArray(buf, 343107515);
		objArgsI = readObjectArray(buf, 1414840658);
		if(headerLen >= 0) {
			paramObjects = readObjectArray(buf, -303667623);
		}
		intArgsB = readObjectArray(buf, -1093935836);
		intArgsC = readObjectArray(buf, 1250381327);
		intArgsD = readObjectArray(buf, -1970442060);
		intArgsF = readObjectArray(buf, 828803605);
		intArgsE = readObjectArray(buf, 5478810);
		mutableParams = readObjectArray(buf, 176181310);
		objArgsA = readObjectArray(buf, -1101483559);
		scriptArgs = readObjectArray(buf, -73036339);
		objArgsB = readObjectArray(buf, -81751772);
		objArgsH = readObjectArray(buf, -409677506);
		texIdsA = readIntArray(buf, 65280);
		scaleArr = readIntArray(buf, 65280);
		texColorsA = readIntArray(buf, 65280);
		intArgsX = readIntArray(buf, 65280);
		intArgsY = readIntArray(buf, 65280);
	}
	
	/**
	 * Same reallocation as initArraysA.
	 */
	public static void initArraysB() {
		ItemCountProvider.pool = new ScriptContext[DisplayMode.cachedState.getGroupCount((byte)77)];
		GroupLoadFlags.loaded = new boolean[DisplayMode.cachedState.getGroupCount((byte)-70)];
	}
	
	/**
	 * Same tagged-list format as readObjectArray: count 0 gives null, kind 0 an Integer, kind 1 a
	 * string, and a non-null result sets hasDefaultParams.
	 */
	Object[] readObjectArrayE(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		Object[] values = new Object[count];
		for(int i = 0; i < count; i++) {
			int kind = buf.readUnsignedByte((byte)1);
			if(kind == 0) {
				values[i] = new Integer(buf.readIntBE(-1888570484));
			} else if(1 == kind) {
				values[i] = buf.readString(-907270791);
			}
		}
		hasDefaultParams = true;
		return values;
	}
	
	/**
	 * Same tagged-list format as readObjectArray.
	 */
	Object[] readObjectArrayB(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		Object[] values = new Object[count];
		for(int i = 0; i < count; i++) {
			int kind = buf.readUnsignedByte((byte)1);
			if(kind == 0) {
				values[i] = new Integer(buf.readIntBE(-223357844));
			} else if(1 == kind) {
				values[i] = buf.readString(301829171);
			}
		}
		hasDefaultParams = true;
		return values;
	}
	
	/**
	 * Returns the record for id, loading its group without keys only when the slot is not already
	 * present. The group is id >> 16, and getSlot receives the full id; the result can still be
	 * null if the file had no bytes.
	 */
	public static ObjectDefinition getDefinition(int id) {
		int group = id >> 16;
		// When the slot is filled, the short-circuit skips ensureGroupLoaded, so a present record
		// is returned without touching the loaded flag.
		if(ItemCountProvider.pool[group] != null && ItemCountProvider.pool[group].getSlot(id, 1555798543) != null || ensureGroupLoaded(group, null)) {
			return ItemCountProvider.pool[group].getSlot(id, 1555798543);
		}
		return null;
	}
	
	/**
	 * Same flag clear and release as unloadGroupB.
	 */
	public static void unloadGroupC(int group) {
		GroupLoadFlags.loaded[group] = false;
		unloadGroupA(group);
	}
	
	/**
	 * Same tagged-list format as readObjectArray.
	 */
	Object[] readObjectArrayC(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		Object[] values = new Object[count];
		for(int i = 0; i < count; i++) {
			int kind = buf.readUnsignedByte((byte)1);
			if(kind == 0) {
				values[i] = new Integer(buf.readIntBE(1244424112));
			} else if(1 == kind) {
				values[i] = buf.readString(-1449234297);
			}
		}
		hasDefaultParams = true;
		return values;
	}
	
	/**
	 * Same format as readIntArray: count byte, then 32-bit ints, null for count 0.
	 */
	int[] readIntArrayB(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		int[] ints = new int[count];
		for(int i = 0; i < count; i++) {
			ints[i] = buf.readIntBE(2118181971);
		}
		return ints;
	}
	
	/**
	 * Same format as readIntArray.
	 */
	int[] readIntArrayC(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		int[] ints = new int[count];
		for(int i = 0; i < count; i++) {
			ints[i] = buf.readIntBE(-1689024715);
		}
		return ints;
	}
	
	/**
	 * Same as setRetexture, without the exception wrapping.
	 */
	public void setRetextureB(int slot, short from, short to) {
		if(slot >= 5) {
			return;
		}
		if(null == retextureFrom) {
			retextureFrom = new short[5];
			retextureTo = new short[5];
		}
		retextureFrom[slot] = from;
		retextureTo[slot] = to;
	}
	
	/**
	 * Builds the decorated sprite for dataFileId and caches it in bigCache under a key built from
	 * every option used. lastLoadFailed is cleared first and set only when the sprite data is
	 * missing.
	 */
	public Sprite buildSpriteB(RenderContext3 context) {
		lastLoadFailed = false;
		// spawnTime goes from bit 40, hasOverlay to bit 39, hasShadow to bit 38, lightTileDir from
		// bit 36, isTransparent to bit 35 and dataFileId into the low bits; the parts are added
		// together.
		long l = ((long) (621634671 * spawnTime) << 40) + ((hasOverlay ? 1L : 0L) << 39) + ((hasShadow ? 1L : 0L) << 38) + ((isTransparent ? 1L : 0L) << 35) + (long) (1885081485 * dataFileId) + ((long) (-1943846579 * lightTileDir) << 36);
		// A cached sprite is returned as is, skipping every image step below.
		Sprite sprite = (Sprite) bigCache.getAndRemove(l);
		if(null != sprite) {
			return sprite;
		}
		SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
		if(null == data) {
			lastLoadFailed = true;
			return null;
		}
		// The flips come before the outline and shadow, so those are drawn around the flipped
		// image.
		if(hasShadow) {
			data.flipHorizontal();
		}
		if(hasOverlay) {
			data.flipVertical();
		}
		// lightTileDir 2 gives addOutline(2), then addBorder(1) and addBorder(16777215).
		// lightTileDir 0 with a nonzero spawnTime gives addOutline(1) alone.
		if(-1943846579 * lightTileDir > 0) {
			data.addOutline(-1943846579 * lightTileDir);
		} else if(621634671 * spawnTime != 0) {
			data.addOutline(1);
		}
		// The border calls depend only on lightTileDir, counting up: 1 or more adds the first, 2
		// or more adds the second.
		if(-1943846579 * lightTileDir >= 1) {
			data.addBorder(1);
		}
		if(lightTileDir * -1943846579 >= 2) {
			data.addBorder(16777215);
		}
		// spawnTime, with its top byte forced to all ones, is passed to addShadow.
		if(0 != spawnTime * 621634671) {
			data.addShadow(-16777216 | spawnTime * 621634671);
		}
		// The sprite is created only after all image steps, so the cached sprite holds the
		// finished pixels.
		sprite = context.createSprite(data, true);
		// Cached with size width × height × 4, so a 36 × 32 sprite counts 4608.
		bigCache.putSized(sprite, l, sprite.getWidth() * sprite.getHeight() * 4, 1389854752);
		return sprite;
	}
	
	/**
	 * Same lookup as loadFont, with getValue's result cast to BitmapFont.
	 */
	public BitmapFont loadFontDirect(ModelCache2 errorReporter, ModelLoader2 primaryKey) {
		BitmapFont font = (BitmapFont) errorReporter.getValue(primaryKey, wallOffsetX * -651176939, false, interactable, (byte)0);
		lastLoadFailed = font == null;
		return font;
	}
	
	/**
	 * Same as loadLoadable, without the exception wrapping.
	 */
	public BitmapFont loadLoadableB(ModelCache2 errorReporter, ModelLoader2 primaryKey) {
		BitmapFont loaded = errorReporter.getModel(primaryKey, wallOffsetX * -651176939, 572992715);
		lastLoadFailed = loaded == null;
		return loaded;
	}
	
	/**
	 * Same as loadLoadable, without the exception wrapping.
	 */
	public BitmapFont loadLoadableC(ModelCache2 errorReporter, ModelLoader2 primaryKey) {
		BitmapFont loaded = errorReporter.getModel(primaryKey, wallOffsetX * -651176939, 572992715);
		lastLoadFailed = loaded == null;
		return loaded;
	}
	
	/**
	 * Same as loadLoadable, without the exception wrapping.
	 */
	public BitmapFont loadLoadableD(ModelCache2 errorReporter, ModelLoader2 primaryKey) {
		BitmapFont loaded = errorReporter.getModel(primaryKey, wallOffsetX * -651176939, 572992715);
		lastLoadFailed = loaded == null;
		return loaded;
	}
	
	/**
	 * Same lookup as getStringParamA.
	 */
	public String getStringParamC(int hash, String fallback) {
		if(paramMap == null) {
			return fallback;
		}
		PooledRef node = (PooledRef) paramMap.get(hash);
		if(null == node) {
			return fallback;
		}
		return (String) node.value;
	}
	
	/**
	 * Same resolution and caching as getModelB.
	 */
	public AnimatedModel getModelC(RenderContext3 context, int flags, AnimSource2 modelContext, WidgetUpdater animations, ObjectDefinitionLoader npcTypes, ModelLookup itemTypes, ResourceCache baseVars, DefinitionSource varDomain, FieldSource varps, Animator state, ModelBuilder appearance) {
		lastLoadFailed = false;
		if(615636299 * shapeType == 0) {
			return null;
		}
		if(shapeType * 615636299 == 1 && -1 == 572992715 * shapeIndex) {
			return null;
		}
		if(615636299 * shapeType == 1) {
			int originalFlags = flags;
			if(state != null) {
				flags |= state.getModelFlags(757209440);
			}
			// hash the recolour and retexture pairs into the cache key
			long hash = -1L;
			long[] crcTable = BufferHolder.CRC64_TABLE;
			if(null != recolorFrom) {
				for(int i = 0; i < recolorFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ recolorFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ recolorTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ recolorTo[i]) & 0xffL)];
				}
				flags |= 0x4000;
			}
			if(null != retextureFrom) {
				for(int i = 0; i < retextureFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ retextureFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ retextureTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ retextureTo[i]) & 0xffL)];
				}
				flags |= 0x8000;
			}
			// Same key layout as getModelB; a change here must match the other getModel methods,
			// since they share meshCache.
			long cacheKey = (long) (1473836903 * context.contextId) << 59 | (long) (615636299 * shapeType) << 55 | (long) (572992715 * shapeIndex) << 38
					| hash & 0x3fffffffffL;
			AnimatedModel model = (AnimatedModel) meshCache.getAndRemove(cacheKey);
			if(model == null || context.missingFlags(model.getFlags(), flags) != 0) {
				if(model != null) {
					flags = context.mergeFlags(flags, model.getFlags());
				}
				ArchiveEntry modelData = ArchiveEntry.load(ModelArchiveHolder.store, shapeIndex * 572992715, 0);
				if(null == modelData) {
					lastLoadFailed = true;
					return null;
				}
				if(modelData.version < 13) {
					modelData.upgrade(2);
				}
				model = context.createModel(modelData, flags, 1878588379 * Engine2.marker, 64, 768);
				if(null != recolorFrom) {
					for(int i = 0; i < recolorFrom.length; i++) {
						model.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				if(retextureFrom != null) {
					for(int i = 0; i < retextureFrom.length; i++) {
						model.retexture(retextureFrom[i], retextureTo[i]);
					}
				}
				meshCache.put(model, cacheKey);
			}
			// The copy keeps the cached instance out of the animator's reach.
			if(state != null) {
				model = model.copy((byte)1, flags, true);
				state.apply(model, 0, (byte)72);
			}
			model.setFlags(originalFlags);
			return model;
		}
		if(615636299 * shapeType == 2) {
			AnimatedModel model = npcTypes.get(shapeIndex * 572992715, 996703167).getModel(context, flags, varDomain, varps, state, lightSource, -1879326788);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(3 == 615636299 * shapeType) {
			if(appearance == null) {
				return null;
			}
			AnimatedModel model = appearance.getModel(context, flags, animations, npcTypes, itemTypes, varDomain, varps, state, -285216730);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 4) {
			AnimatedModel model = itemTypes.get(572992715 * shapeIndex, 1823267206).getModel(context, flags, 10, appearance, state, 0, 0, 0, 0, (byte)2);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 6) {
			AnimatedModel model = npcTypes.get(572992715 * shapeIndex, 1278287730)
					.getHeadModel(context, flags, modelContext, varDomain, varps, state, null, null, null, 0, lightSource, (byte)-126);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(7 == 615636299 * shapeType) {
			if(null == appearance) {
				return null;
			}
			AnimatedModel model = appearance.getHeadModel(context, flags, animations, baseVars, state, shapeIndex * 572992715 >>> 16, shapeIndex * 572992715 & 0xffff, -1906929607 * minLevel,
					1690570097);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		return null;
	}
	
	/**
	 * Same format as readIntArray.
	 */
	int[] readIntArrayD(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		int[] ints = new int[count];
		for(int i = 0; i < count; i++) {
			ints[i] = buf.readIntBE(-1577592528);
		}
		return ints;
	}
	
	/**
	 * Same build and cache logic as getFrameOps, without the exception wrapping.
	 */
	public FrameOps getFrameB(RenderContext3 context) {
		long l = ((long) (-1381398885 * uidHigh) << 32) | (long) (-618024629 * uidLow) & 4294967295L;
		FrameOps cached = (FrameOps) modelCache.get(l);
		if(null != cached) {
			if(dataFileId * 1885081485 != -1742244537 * cached.flags) {
				modelCache.evictKey(l);
				cached = null;
			}
			if(null != cached) {
				return cached;
			}
		}
		SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
		if(null == data) {
			return null;
		}
		int spriteWidth = data.getFullWidth();
		int spriteHeight = data.getFullHeight();
		int[] arrayOffsets = new int[spriteHeight];
		int[] arrayWidths = new int[spriteHeight];
		for(int idx = 0; idx < data.getHeight(); idx++) {
			int start = 0;
			int end = data.getWidth();
			for(int px = 0; px < data.getWidth(); px++) {
				if(data.getPixel(px, idx) != 0) {
					start = px;
					break;
				}
			}
			for(int px = data.getWidth() - 1; px >= start; px--) {
				if(data.getPixel(px, idx) != 0) {
					end = 1 + px;
					break;
				}
			}
			arrayOffsets[idx + data.getOffsetY()] = start + data.getOffsetX();
			arrayWidths[idx + data.getOffsetY()] = end - start;
		}
		ScriptOps shape = context.createShape(spriteWidth, spriteHeight, arrayOffsets, arrayWidths);
		if(shape == null) {
			return null;
		}
		FrameOps frame = new FrameOps(spriteWidth, spriteHeight, arrayWidths, arrayOffsets, shape, dataFileId * 1885081485);
		modelCache.put(frame, l);
		return frame;
	}
	
	/**
	 * Same group lookup as lookupGroupA.
	 */
	public static ScriptContext lookupGroupE(int id) {
		return ItemCountProvider.pool[id >> 16];
	}
	
	/**
	 * Same positioning and renderer handling as applyModelEffects.
	 */
	public void applyModelEffectsC(RenderContext3 context, AnimatedModel model, Position position, int time) {
		model.setPosition(position);
		SceneNode[] emitters = model.getSceneNodes();
		Bone[] effectors = model.getBones();
		if((renderer == null || renderer.disposed) && (null != emitters || null != effectors)) {
			renderer = ModelLoader.acquire(time, false);
		}
		if(null != renderer) {
			renderer.animate(context, time, emitters, effectors, false);
		}
	}
	
	/**
	 * Same growth rule as setMenuActionA.
	 */
	public void setMenuActionB(int index, String text) {
		if(menuActions == null || menuActions.length <= index) {
			String[] expanded = new String[1 + index];
			if(menuActions != null) {
				for(int i = 0; i < menuActions.length; i++) {
					expanded[i] = menuActions[i];
				}
			}
			menuActions = expanded;
		}
		menuActions[index] = text;
	}
	
	/**
	 * Same key packing and lazy creation as getEffect.
	 */
	public Effect getEffectB(EffectFactory factory, EffectContext effectContext) {
		if(effectId * -1766014175 == -1) {
			return null;
		}
		long key = (1667195337 * effectParamA & 0xffffL) << 48 | (2081237803 * effectParamB & 0xffffL) << 32
				| (-1582746811 * effectParamC & 0xffffL) << 16 | -1766014175 * effectId & 0xffffL;
		Effect effect = (Effect) spriteCache.get(key);
		if(effect == null) {
			effect = factory.create(effectId * -1766014175, effectParamA * 1667195337, effectParamB * 2081237803, effectParamC * -1582746811, effectContext, 2062045763);
			spriteCache.put(effect, key);
		}
		return effect;
	}
	
	/**
	 * Same key packing and lazy creation as getEffect.
	 */
	public Effect getEffectC(EffectFactory factory, EffectContext effectContext) {
		if(effectId * -1766014175 == -1) {
			return null;
		}
		long key = (1667195337 * effectParamA & 0xffffL) << 48 | (2081237803 * effectParamB & 0xffffL) << 32
				| (-1582746811 * effectParamC & 0xffffL) << 16 | -1766014175 * effectId & 0xffffL;
		Effect effect = (Effect) spriteCache.get(key);
		if(effect == null) {
			effect = factory.create(effectId * -1766014175, effectParamA * 1667195337, effectParamB * 2081237803, effectParamC * -1582746811, effectContext, 2062045763);
			spriteCache.put(effect, key);
		}
		return effect;
	}
	
	/**
	 * Same key packing and lazy creation as getEffect.
	 */
	public Effect getEffectD(EffectFactory factory, EffectContext effectContext) {
		if(effectId * -1766014175 == -1) {
			return null;
		}
		long key = (1667195337 * effectParamA & 0xffffL) << 48 | (2081237803 * effectParamB & 0xffffL) << 32
				| (-1582746811 * effectParamC & 0xffffL) << 16 | -1766014175 * effectId & 0xffffL;
		Effect effect = (Effect) spriteCache.get(key);
		if(effect == null) {
			effect = factory.create(effectId * -1766014175, effectParamA * 1667195337, effectParamB * 2081237803, effectParamC * -1582746811, effectContext, 2062045763);
			spriteCache.put(effect, key);
		}
		return effect;
	}
	
	/**
	 * Stores level scrambled in Engine2.marker, which getModel passes to createModel, then flushes
	 * meshCache so no model built at the old level is reused.
	 */
	public static void setModelDetail(int level) {
		Engine2.marker = -74545069 * level;
		// Only meshCache depends on the marker; sprites, frames and effects stay cached.
		meshCache.flush(-1956371363);
	}
	
	/**
	 * Same store and flush as setModelDetail.
	 */
	public static void setModelDetailB(int level) {
		Engine2.marker = -74545069 * level;
		meshCache.flush(-1823538885);
	}
	
	/**
	 * Same store and flush as setModelDetail.
	 */
	public static void setModelDetailC(int level) {
		Engine2.marker = -74545069 * level;
		meshCache.flush(-2132682215);
	}
	
	/**
	 * Same four-cache flush as clearCaches.
	 */
	public static void clearCachesB() {
		bigCache.flush(-1802578893);
		meshCache.flush(-1898615755);
		modelCache.flush(-1897779587);
		spriteCache.flush(-1994672346);
	}
	
	/**
	 * Same four-cache flush as clearCaches.
	 */
	public static void clearCachesC() {
		bigCache.flush(-1838682075);
		meshCache.flush(-1960031387);
		modelCache.flush(-1888966323);
		spriteCache.flush(-1791527016);
	}
	
	/**
	 * Same reset as clearState, without the exception wrapping.
	 */
	public void clearStateB() {
		modelParams = null;
		intArgsC = null;
		intArgsD = null;
		intArgsF = null;
		intArgsE = null;
		stringArgs = null;
		intArgsB = null;
		modelColorArgs = null;
		mutableParams = null;
		objArgsA = null;
		objArgsD = null;
		objectArgs = null;
		objArgsC = null;
		texIdsA = null;
		animTicks = 0;
		objArgsE = null;
		scaleArr = null;
		animOffsetA = 0;
		objArgsF = null;
		texColorsA = null;
		animCounter = 0;
		objArgsB = null;
		intArgsX = null;
		groupIndex = 0;
		objArgsH = null;
		intArgsY = null;
		animOffsetB = 0;
		objArgsJ = null;
		intArgsZ = null;
		animOffsetC = 0;
		objArgsG = null;
		objArgsI = null;
		paramObjects = null;
		scriptArgs = null;
		objArgsN = null;
		objArgsO = null;
		objArgsM = null;
		objArgsP = null;
		objArgsQ = null;
		objArgsR = null;
		objArgsK = null;
		objArgsS = null;
		objArgsT = null;
		objArgsU = null;
		objArgsV = null;
		objArgsL = null;
		dropValues = null;
		pickValues = null;
		cachedPos = -1644586251;
	}
	
	/**
	 * Same four-cache flush as clearCaches.
	 */
	public static void clearCachesD() {
		bigCache.flush(-1876485248);
		meshCache.flush(-1847557229);
		modelCache.flush(-1893773542);
		spriteCache.flush(-2124861844);
	}
	
	/**
	 * Same four-cache flush as clearCaches.
	 */
	public static void clearCachesE() {
		bigCache.flush(-2120022958);
		meshCache.flush(-1818187084);
		modelCache.flush(-1988010527);
		spriteCache.flush(-1870752509);
	}
	
	/**
	 * Stores colour pair slot for getModel; the arrays are made as a pair of five on first use,
	 * and slots 5 and up are ignored. After setRecolor(0, a, b), getModel applies a to b and also
	 * 0 to 0 for the four unset slots.
	 */
	public void setRecolor(int slot, short from, short to, int dummy) {
		try {
			if(slot >= 5) {
				return;
			}
			if(recolorFrom == null) {
				recolorFrom = new short[5];
				recolorTo = new short[5];
			}
			recolorFrom[slot] = from;
			recolorTo[slot] = to;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.ae(" + ')');
		}
	}
	
	/**
	 * Same archive setup and table sizing as initStores.
	 */
	public static void initStoresB(Archive componentStore, Archive modelStore, Archive spriteStore, Archive extraStore) {
		DisplayMode.cachedState = componentStore;
		ModelArchiveHolder.store = modelStore;
		SpritePixelSource.sharedStore = spriteStore;
		ItemCountProvider.pool = new ScriptContext[DisplayMode.cachedState.getGroupCount((byte)73)];
		GroupLoadFlags.loaded = new boolean[DisplayMode.cachedState.getGroupCount((byte)47)];
	}
	
	/**
	 * Same key packing and lazy creation as getEffect.
	 */
	public Effect getEffectE(EffectFactory factory, EffectContext effectContext) {
		if(effectId * -1766014175 == -1) {
			return null;
		}
		long key = (1667195337 * effectParamA & 0xffffL) << 48 | (2081237803 * effectParamB & 0xffffL) << 32
				| (-1582746811 * effectParamC & 0xffffL) << 16 | -1766014175 * effectId & 0xffffL;
		Effect effect = (Effect) spriteCache.get(key);
		if(effect == null) {
			effect = factory.create(effectId * -1766014175, effectParamA * 1667195337, effectParamB * 2081237803, effectParamC * -1582746811, effectContext, 2062045763);
			spriteCache.put(effect, key);
		}
		return effect;
	}
	
	/**
	 * Calls trimTo with age on all four caches, in the same order as the flush methods.
	 */
	public static void pruneCaches(int age) {
		bigCache.trimTo(age, -1829872355);
		meshCache.trimTo(age, 455706428);
		modelCache.trimTo(age, 540326);
		spriteCache.trimTo(age, -2001603974);
	}
	
	/**
	 * Calls clearSoftNodes on all four caches; the short argument differs per call and is passed
	 * through as given.
	 */
	public static void compactCaches() {
		bigCache.clearSoftNodes((short)9767);
		meshCache.clearSoftNodes((short)23591);
		modelCache.clearSoftNodes((short)17793);
		spriteCache.clearSoftNodes((short)1791);
	}
	
	/**
	 * Same trim of all four caches as pruneCaches.
	 */
	public static void pruneCachesB(int age) {
		bigCache.trimTo(age, -5008149);
		meshCache.trimTo(age, -1694556642);
		modelCache.trimTo(age, 1902928616);
		spriteCache.trimTo(age, 1955303260);
	}
	
	/**
	 * Same clearSoftNodes pass over all four caches as compactCaches.
	 */
	public static void compactCachesB() {
		bigCache.clearSoftNodes((short)7216);
		meshCache.clearSoftNodes((short)21798);
		modelCache.clearSoftNodes((short)5405);
		spriteCache.clearSoftNodes((short)18688);
	}
	
	/**
	 * Same growth rule as setMenuActionA, with runtime failures rethrown through
	 * ExceptionWrapper.wrap.
	 */
	public void setMenuAction(int index, String text, byte dummy) {
		try {
			if(menuActions == null || menuActions.length <= index) {
				String[] expanded = new String[1 + index];
				if(menuActions != null) {
					for(int i = 0; i < menuActions.length; i++) {
						expanded[i] = menuActions[i];
					}
				}
				menuActions = expanded;
			}
			menuActions[index] = text;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.p(" + ')');
		}
	}
	
	/**
	 * Same trim of all four caches as pruneCaches.
	 */
	public static void pruneCachesC(int age) {
		bigCache.trimTo(age, 462844139);
		meshCache.trimTo(age, 1519769841);
		modelCache.trimTo(age, 1336495422);
		spriteCache.trimTo(age, 166770449);
	}
	
	/**
	 * Same build and cache logic as buildSpriteB.
	 */
	public Sprite buildSpriteC(RenderContext3 context) {
		lastLoadFailed = false;
		long l = ((long) (621634671 * spawnTime) << 40) + ((hasOverlay ? 1L : 0L) << 39) + ((hasShadow ? 1L : 0L) << 38) + ((isTransparent ? 1L : 0L) << 35) + (long) (1885081485 * dataFileId) + ((long) (-1943846579 * lightTileDir) << 36);
		Sprite sprite = (Sprite) bigCache.getAndRemove(l);
		if(null != sprite) {
			return sprite;
		}
		SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
		if(null == data) {
			lastLoadFailed = true;
			return null;
		}
		if(hasShadow) {
			data.flipHorizontal();
		}
		if(hasOverlay) {
			data.flipVertical();
		}
		if(-1943846579 * lightTileDir > 0) {
			data.addOutline(-1943846579 * lightTileDir);
		} else if(621634671 * spawnTime != 0) {
			data.addOutline(1);
		}
		if(-1943846579 * lightTileDir >= 1) {
			data.addBorder(1);
		}
		if(lightTileDir * -1943846579 >= 2) {
			data.addBorder(16777215);
		}
		if(0 != spawnTime * 621634671) {
			data.addShadow(-16777216 | spawnTime * 621634671);
		}
		sprite = context.createSprite(data, true);
		bigCache.putSized(sprite, l, sprite.getWidth() * sprite.getHeight() * 4, 1389854752);
		return sprite;
	}
	
	/**
	 * Same tagged-list format as readObjectArray.
	 */
	Object[] readObjectArrayF(BufferHolder buf) {
		int count = buf.readUnsignedByte((byte)1);
		if(0 == count) {
			return null;
		}
		Object[] values = new Object[count];
		for(int i = 0; i < count; i++) {
			int kind = buf.readUnsignedByte((byte)1);
			if(kind == 0) {
				values[i] = new Integer(buf.readIntBE(1224592894));
			} else if(1 == kind) {
				values[i] = buf.readString(-345612933);
			}
		}
		hasDefaultParams = true;
		return values;
	}
	
	/**
	 * Same group fill as loadGroupA.
	 */
	public static ScriptContext loadGroupE(int group, int[] keys, ScriptContext context, boolean flag) {
		if(!DisplayMode.cachedState.hasGroup(group, -1368483473)) {
			return null;
		}
		int fileCount = DisplayMode.cachedState.getFileCount(group, (byte)95);
		ObjectDefinition[] defs = fileCount == 0 ? new ObjectDefinition[0] : (context == null ? new ObjectDefinition[fileCount] : context.slots);
		if(null == context) {
			context = new ScriptContext(flag, defs);
		} else {
			context.slots = defs;
			context.dirty = flag;
		}
		for(int file = 0; file < fileCount; file++) {
			if(null == context.slots[file]) {
				byte[] bs = DisplayMode.cachedState.readFile(group, file, keys, -228181093);
				if(null != bs) {
					ObjectDefinition def = context.slots[file] = new ObjectDefinition();
					def.uidHigh = -364384365 * ((group << 16) + file);
					def.readDefinition(new BufferHolder(bs), (short)-30314);
				}
			}
		}
		return context;
	}
	
	/**
	 * Same resolution and caching as getModelB.
	 */
	public AnimatedModel getModelD(RenderContext3 context, int flags, AnimSource2 modelContext, WidgetUpdater animations, ObjectDefinitionLoader npcTypes, ModelLookup itemTypes, ResourceCache baseVars, DefinitionSource varDomain, FieldSource varps, Animator state, ModelBuilder appearance) {
		lastLoadFailed = false;
		if(615636299 * shapeType == 0) {
			return null;
		}
		if(shapeType * 615636299 == 1 && -1 == 572992715 * shapeIndex) {
			return null;
		}
		if(615636299 * shapeType == 1) {
			int originalFlags = flags;
			if(state != null) {
				flags |= state.getModelFlags(1381491063);
			}
			// hash the recolour and retexture pairs into the cache key
			long hash = -1L;
			long[] crcTable = BufferHolder.CRC64_TABLE;
			if(null != recolorFrom) {
				for(int i = 0; i < recolorFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ recolorFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ recolorTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ recolorTo[i]) & 0xffL)];
				}
				flags |= 0x4000;
			}
			if(null != retextureFrom) {
				for(int i = 0; i < retextureFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ retextureFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ retextureTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ retextureTo[i]) & 0xffL)];
				}
				flags |= 0x8000;
			}
			long cacheKey = (long) (1473836903 * context.contextId) << 59 | (long) (615636299 * shapeType) << 55 | (long) (572992715 * shapeIndex) << 38
					| hash & 0x3fffffffffL;
			AnimatedModel model = (AnimatedModel) meshCache.getAndRemove(cacheKey);
			if(model == null || context.missingFlags(model.getFlags(), flags) != 0) {
				if(model != null) {
					flags = context.mergeFlags(flags, model.getFlags());
				}
				ArchiveEntry modelData = ArchiveEntry.load(ModelArchiveHolder.store, shapeIndex * 572992715, 0);
				if(null == modelData) {
					lastLoadFailed = true;
					return null;
				}
				if(modelData.version < 13) {
					modelData.upgrade(2);
				}
				model = context.createModel(modelData, flags, 1878588379 * Engine2.marker, 64, 768);
				if(null != recolorFrom) {
					for(int i = 0; i < recolorFrom.length; i++) {
						model.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				if(retextureFrom != null) {
					for(int i = 0; i < retextureFrom.length; i++) {
						model.retexture(retextureFrom[i], retextureTo[i]);
					}
				}
				meshCache.put(model, cacheKey);
			}
			if(state != null) {
				model = model.copy((byte)1, flags, true);
				state.apply(model, 0, (byte)120);
			}
			model.setFlags(originalFlags);
			return model;
		}
		if(615636299 * shapeType == 2) {
			AnimatedModel model = npcTypes.get(shapeIndex * 572992715, 1373789246).getModel(context, flags, varDomain, varps, state, lightSource, -1912621240);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(3 == 615636299 * shapeType) {
			if(appearance == null) {
				return null;
			}
			AnimatedModel model = appearance.getModel(context, flags, animations, npcTypes, itemTypes, varDomain, varps, state, 1159151536);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 4) {
			AnimatedModel model = itemTypes.get(572992715 * shapeIndex, 621527627).getModel(context, flags, 10, appearance, state, 0, 0, 0, 0, (byte)2);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 6) {
			AnimatedModel model = npcTypes.get(572992715 * shapeIndex, 522920351)
					.getHeadModel(context, flags, modelContext, varDomain, varps, state, null, null, null, 0, lightSource, (byte)-115);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(7 == 615636299 * shapeType) {
			if(null == appearance) {
				return null;
			}
			AnimatedModel model = appearance.getHeadModel(context, flags, animations, baseVars, state, shapeIndex * 572992715 >>> 16, shapeIndex * 572992715 & 0xffff, -1906929607 * minLevel,
					-883409037);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		return null;
	}
	
	/**
	 * Same clearSoftNodes pass over all four caches as compactCaches.
	 */
	public static void compactCachesC() {
		bigCache.clearSoftNodes((short)16924);
		meshCache.clearSoftNodes((short)8337);
		modelCache.clearSoftNodes((short)23941);
		spriteCache.clearSoftNodes((short)12170);
	}
	
	/**
	 * Same growth rule as setMenuActionA.
	 */
	public void setMenuActionN(int index, String text) {
		if(menuActions == null || menuActions.length <= index) {
			String[] expanded = new String[1 + index];
			if(menuActions != null) {
				for(int i = 0; i < menuActions.length; i++) {
					expanded[i] = menuActions[i];
				}
			}
			menuActions = expanded;
		}
		menuActions[index] = text;
	}
	
	/**
	 * Same growth rule as setMenuActionA.
	 */
	public void setCustomMenuAction(int index, String text) {
		if(menuActions == null || menuActions.length <= index) {
			String[] expanded = new String[1 + index];
			if(menuActions != null) {
				for(int i = 0; i < menuActions.length; i++) {
					expanded[i] = menuActions[i];
				}
			}
			menuActions = expanded;
		}
		menuActions[index] = text;
	}
	
	/**
	 * Grows tintArray to index + 1 when needed: copied entries keep their values and new entries
	 * below index become -1, so [5, 6] with index 4 becomes [5, 6, -1, -1, value]. With no array
	 * yet, entries below index start at 0.
	 */
	public void setIntArrayB(int index, int value) {
		if(tintArray == null || tintArray.length <= index) {
			int[] is = new int[index + 1];
			if(null != tintArray) {
				for(int i = 0; i < tintArray.length; i++) {
					is[i] = tintArray[i];
				}
				// Starts at the old length and stops before index, which the assignment below
				// fills.
				for(int i = tintArray.length; i < index; i++) {
					is[i] = -1;
				}
			}
			tintArray = is;
		}
		tintArray[index] = value;
	}
	
	/**
	 * Same growth and fill rule as setIntArrayB.
	 */
	public void setIntArrayC(int index, int value) {
		if(tintArray == null || tintArray.length <= index) {
			int[] is = new int[index + 1];
			if(null != tintArray) {
				for(int i = 0; i < tintArray.length; i++) {
					is[i] = tintArray[i];
				}
				for(int i = tintArray.length; i < index; i++) {
					is[i] = -1;
				}
			}
			tintArray = is;
		}
		tintArray[index] = value;
	}
	
	/**
	 * Same growth and fill rule as setIntArrayB.
	 */
	public void setIntArrayD(int index, int value) {
		if(tintArray == null || tintArray.length <= index) {
			int[] is = new int[index + 1];
			if(null != tintArray) {
				for(int i = 0; i < tintArray.length; i++) {
					is[i] = tintArray[i];
				}
				for(int i = tintArray.length; i < index; i++) {
					is[i] = -1;
				}
			}
			tintArray = is;
		}
		tintArray[index] = value;
	}
	
	/**
	 * Same build and cache logic as getFrameOps.
	 */
	public FrameOps getFrameC(RenderContext3 context) {
		long l = ((long) (-1381398885 * uidHigh) << 32) | (long) (-618024629 * uidLow) & 4294967295L;
		FrameOps cached = (FrameOps) modelCache.get(l);
		if(null != cached) {
			if(dataFileId * 1885081485 != -1742244537 * cached.flags) {
				modelCache.evictKey(l);
				cached = null;
			}
			if(null != cached) {
				return cached;
			}
		}
		SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
		if(null == data) {
			return null;
		}
		int spriteWidth = data.getFullWidth();
		int spriteHeight = data.getFullHeight();
		int[] arrayOffsets = new int[spriteHeight];
		int[] arrayWidths = new int[spriteHeight];
		for(int idx = 0; idx < data.getHeight(); idx++) {
			int start = 0;
			int end = data.getWidth();
			for(int px = 0; px < data.getWidth(); px++) {
				if(data.getPixel(px, idx) != 0) {
					start = px;
					break;
				}
			}
			for(int px = data.getWidth() - 1; px >= start; px--) {
				if(data.getPixel(px, idx) != 0) {
					end = 1 + px;
					break;
				}
			}
			arrayOffsets[idx + data.getOffsetY()] = start + data.getOffsetX();
			arrayWidths[idx + data.getOffsetY()] = end - start;
		}
		ScriptOps shape = context.createShape(spriteWidth, spriteHeight, arrayOffsets, arrayWidths);
		if(shape == null) {
			return null;
		}
		FrameOps frame = new FrameOps(spriteWidth, spriteHeight, arrayWidths, arrayOffsets, shape, dataFileId * 1885081485);
		modelCache.put(frame, l);
		return frame;
	}
	
	/**
	 * Same build and cache logic as getFrameOps.
	 */
	public FrameOps getFrameD(RenderContext3 context) {
		long l = ((long) (-1381398885 * uidHigh) << 32) | (long) (-618024629 * uidLow) & 4294967295L;
		FrameOps cached = (FrameOps) modelCache.get(l);
		if(null != cached) {
			if(dataFileId * 1885081485 != -1742244537 * cached.flags) {
				modelCache.evictKey(l);
				cached = null;
			}
			if(null != cached) {
				return cached;
			}
		}
		SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
		if(null == data) {
			return null;
		}
		int spriteWidth = data.getFullWidth();
		int spriteHeight = data.getFullHeight();
		int[] arrayOffsets = new int[spriteHeight];
		int[] arrayWidths = new int[spriteHeight];
		for(int idx = 0; idx < data.getHeight(); idx++) {
			int start = 0;
			int end = data.getWidth();
			for(int px = 0; px < data.getWidth(); px++) {
				if(data.getPixel(px, idx) != 0) {
					start = px;
					break;
				}
			}
			for(int px = data.getWidth() - 1; px >= start; px--) {
				if(data.getPixel(px, idx) != 0) {
					end = 1 + px;
					break;
				}
			}
			arrayOffsets[idx + data.getOffsetY()] = start + data.getOffsetX();
			arrayWidths[idx + data.getOffsetY()] = end - start;
		}
		ScriptOps shape = context.createShape(spriteWidth, spriteHeight, arrayOffsets, arrayWidths);
		if(shape == null) {
			return null;
		}
		FrameOps frame = new FrameOps(spriteWidth, spriteHeight, arrayWidths, arrayOffsets, shape, dataFileId * 1885081485);
		modelCache.put(frame, l);
		return frame;
	}
	
	/**
	 * Same build and cache logic as getFrameOps.
	 */
	public FrameOps getFrameE(RenderContext3 context) {
		long l = ((long) (-1381398885 * uidHigh) << 32) | (long) (-618024629 * uidLow) & 4294967295L;
		FrameOps cached = (FrameOps) modelCache.get(l);
		if(null != cached) {
			if(dataFileId * 1885081485 != -1742244537 * cached.flags) {
				modelCache.evictKey(l);
				cached = null;
			}
			if(null != cached) {
				return cached;
			}
		}
		SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
		if(null == data) {
			return null;
		}
		int spriteWidth = data.getFullWidth();
		int spriteHeight = data.getFullHeight();
		int[] arrayOffsets = new int[spriteHeight];
		int[] arrayWidths = new int[spriteHeight];
		for(int idx = 0; idx < data.getHeight(); idx++) {
			int start = 0;
			int end = data.getWidth();
			for(int px = 0; px < data.getWidth(); px++) {
				if(data.getPixel(px, idx) != 0) {
					start = px;
					break;
				}
			}
			for(int px = data.getWidth() - 1; px >= start; px--) {
				if(data.getPixel(px, idx) != 0) {
					end = 1 + px;
					break;
				}
			}
			arrayOffsets[idx + data.getOffsetY()] = start + data.getOffsetX();
			arrayWidths[idx + data.getOffsetY()] = end - start;
		}
		ScriptOps shape = context.createShape(spriteWidth, spriteHeight, arrayOffsets, arrayWidths);
		if(shape == null) {
			return null;
		}
		FrameOps frame = new FrameOps(spriteWidth, spriteHeight, arrayWidths, arrayOffsets, shape, dataFileId * 1885081485);
		modelCache.put(frame, l);
		return frame;
	}
	
	/**
	 * Same build and cache logic as buildSpriteB, with runtime failures rethrown through
	 * ExceptionWrapper.wrap.
	 */
	public Sprite buildSprite(RenderContext3 context, int dummy) {
		try {
			lastLoadFailed = false;
			long l = ((long) (621634671 * spawnTime) << 40) + ((hasOverlay ? 1L : 0L) << 39) + ((hasShadow ? 1L : 0L) << 38) + ((isTransparent ? 1L : 0L) << 35) + (long) (1885081485 * dataFileId) + ((long) (-1943846579 * lightTileDir) << 36);
			Sprite sprite = (Sprite) bigCache.getAndRemove(l);
			if(sprite != null) {
				return sprite;
			}
			SpriteData data = SpriteLoader.load(SpritePixelSource.sharedStore, dataFileId * 1885081485, 0);
			if(null == data) {
				lastLoadFailed = true;
				return null;
			}
			if(hasShadow) {
				data.flipHorizontal();
			}
			if(hasOverlay) {
				data.flipVertical();
			}
			if(-1943846579 * lightTileDir > 0) {
				data.addOutline(-1943846579 * lightTileDir);
			} else if(621634671 * spawnTime != 0) {
				data.addOutline(1);
			}
			if(-1943846579 * lightTileDir >= 1) {
				data.addBorder(1);
			}
			if(lightTileDir * -1943846579 >= 2) {
				data.addBorder(16777215);
			}
			if(0 != spawnTime * 621634671) {
				data.addShadow(-16777216 | spawnTime * 621634671);
			}
			sprite = context.createSprite(data, true);
			bigCache.putSized(sprite, l, sprite.getWidth() * sprite.getHeight() * 4, 1389854752);
			return sprite;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.o(" + ')');
		}
	}
	
	/**
	 * Same lookup as getIntParamA.
	 */
	public int getIntParamC(int hash, int fallback) {
		if(null == paramMap) {
			return fallback;
		}
		SlotHolder existing = (SlotHolder) paramMap.get(hash);
		if(existing == null) {
			return fallback;
		}
		return -1347074819 * existing.slot;
	}
	
	/**
	 * Same clearSoftNodes pass over all four caches as compactCaches.
	 */
	public static void compactCachesD() {
		bigCache.clearSoftNodes((short)16657);
		meshCache.clearSoftNodes((short)22698);
		modelCache.clearSoftNodes((short)22469);
		spriteCache.clearSoftNodes((short)32279);
	}
	
	/**
	 * Same lookup as getIntParamA.
	 */
	public int getIntParamD(int hash, int fallback) {
		if(null == paramMap) {
			return fallback;
		}
		SlotHolder existing = (SlotHolder) paramMap.get(hash);
		if(existing == null) {
			return fallback;
		}
		return -1347074819 * existing.slot;
	}
	
	/**
	 * Same lookup as getIntParamA.
	 */
	public int getIntParamE(int hash, int fallback) {
		if(null == paramMap) {
			return fallback;
		}
		SlotHolder existing = (SlotHolder) paramMap.get(hash);
		if(existing == null) {
			return fallback;
		}
		return -1347074819 * existing.slot;
	}
	
	/**
	 * Same resolution and caching as getModelB.
	 */
	public AnimatedModel getModelE(RenderContext3 context, int flags, AnimSource2 modelContext, WidgetUpdater animations, ObjectDefinitionLoader npcTypes, ModelLookup itemTypes, ResourceCache baseVars, DefinitionSource varDomain, FieldSource varps, Animator state, ModelBuilder appearance) {
		lastLoadFailed = false;
		if(615636299 * shapeType == 0) {
			return null;
		}
		if(shapeType * 615636299 == 1 && -1 == 572992715 * shapeIndex) {
			return null;
		}
		if(615636299 * shapeType == 1) {
			int originalFlags = flags;
			if(state != null) {
				flags |= state.getModelFlags(1050779988);
			}
			// hash the recolour and retexture pairs into the cache key
			long hash = -1L;
			long[] crcTable = BufferHolder.CRC64_TABLE;
			if(null != recolorFrom) {
				for(int i = 0; i < recolorFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ recolorFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ recolorFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ recolorTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ recolorTo[i]) & 0xffL)];
				}
				flags |= 0x4000;
			}
			if(null != retextureFrom) {
				for(int i = 0; i < retextureFrom.length; i++) {
					long crcA = hash >>> 8 ^ crcTable[(int) ((hash ^ retextureFrom[i] >> 8) & 0xffL)];
					long crcB = crcA >>> 8 ^ crcTable[(int) ((crcA ^ retextureFrom[i]) & 0xffL)];
					long crcC = crcB >>> 8 ^ crcTable[(int) ((crcB ^ retextureTo[i] >> 8) & 0xffL)];
					hash = crcC >>> 8 ^ crcTable[(int) ((crcC ^ retextureTo[i]) & 0xffL)];
				}
				flags |= 0x8000;
			}
			long cacheKey = (long) (1473836903 * context.contextId) << 59 | (long) (615636299 * shapeType) << 55 | (long) (572992715 * shapeIndex) << 38
					| hash & 0x3fffffffffL;
			AnimatedModel model = (AnimatedModel) meshCache.getAndRemove(cacheKey);
			if(model == null || context.missingFlags(model.getFlags(), flags) != 0) {
				if(model != null) {
					flags = context.mergeFlags(flags, model.getFlags());
				}
				ArchiveEntry modelData = ArchiveEntry.load(ModelArchiveHolder.store, shapeIndex * 572992715, 0);
				if(null == modelData) {
					lastLoadFailed = true;
					return null;
				}
				if(modelData.version < 13) {
					modelData.upgrade(2);
				}
				model = context.createModel(modelData, flags, 1878588379 * Engine2.marker, 64, 768);
				if(null != recolorFrom) {
					for(int i = 0; i < recolorFrom.length; i++) {
						model.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				if(retextureFrom != null) {
					for(int i = 0; i < retextureFrom.length; i++) {
						model.retexture(retextureFrom[i], retextureTo[i]);
					}
				}
				meshCache.put(model, cacheKey);
			}
			if(state != null) {
				model = model.copy((byte)1, flags, true);
				state.apply(model, 0, (byte)74);
			}
			model.setFlags(originalFlags);
			return model;
		}
		if(615636299 * shapeType == 2) {
			AnimatedModel model = npcTypes.get(shapeIndex * 572992715, 1816118348).getModel(context, flags, varDomain, varps, state, lightSource, -1901353388);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(3 == 615636299 * shapeType) {
			if(appearance == null) {
				return null;
			}
			AnimatedModel model = appearance.getModel(context, flags, animations, npcTypes, itemTypes, varDomain, varps, state, -1913412159);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 4) {
			AnimatedModel model = itemTypes.get(572992715 * shapeIndex, 1835935456).getModel(context, flags, 10, appearance, state, 0, 0, 0, 0, (byte)2);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(615636299 * shapeType == 6) {
			AnimatedModel model = npcTypes.get(572992715 * shapeIndex, 411745086)
					.getHeadModel(context, flags, modelContext, varDomain, varps, state, null, null, null, 0, lightSource, (byte)-27);
			if(null == model) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		if(7 == 615636299 * shapeType) {
			if(null == appearance) {
				return null;
			}
			AnimatedModel model = appearance.getHeadModel(context, flags, animations, baseVars, state, shapeIndex * 572992715 >>> 16, shapeIndex * 572992715 & 0xffff, -1906929607 * minLevel,
					611678273);
			if(model == null) {
				lastLoadFailed = true;
				return null;
			}
			return model;
		}
		return null;
	}
	
	/**
	 * Same lookup as getStringParamA.
	 */
	public String getStringParamD(int hash, String fallback) {
		if(paramMap == null) {
			return fallback;
		}
		PooledRef node = (PooledRef) paramMap.get(hash);
		if(null == node) {
			return fallback;
		}
		return (String) node.value;
	}
	
	/**
	 * Same growth and fill rule as setIntArrayB, with runtime failures rethrown through
	 * ExceptionWrapper.wrap.
	 */
	public void setIntArray(int index, int value, int dummy) {
		try {
			if(tintArray == null || tintArray.length <= index) {
				int[] is = new int[index + 1];
				if(null != tintArray) {
					for(int i = 0; i < tintArray.length; i++) {
						is[i] = tintArray[i];
					}
					for(int i = tintArray.length; i < index; i++) {
						is[i] = -1;
					}
				}
				tintArray = is;
			}
			tintArray[index] = value;
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.a(" + ')');
		}
	}
	
	/**
	 * Same replace-by-unlink rule as setStringParam.
	 */
	public void setStringParamB(int hash, String str) {
		if(null == paramMap) {
			paramMap = new NodeHashTable(16);
			paramMap.insertNode(new PooledRef(str), hash);
			return;
		}
		PooledRef existing = (PooledRef) paramMap.get(hash);
		if(null != existing) {
			existing.unlink((byte)32);
		}
		paramMap.insertNode(new PooledRef(str), hash);
	}
	
	/**
	 * Same replace-by-unlink rule as setStringParam.
	 */
	public void setStringParamC(int hash, String str) {
		if(null == paramMap) {
			paramMap = new NodeHashTable(16);
			paramMap.insertNode(new PooledRef(str), hash);
			return;
		}
		PooledRef existing = (PooledRef) paramMap.get(hash);
		if(null != existing) {
			existing.unlink((byte)116);
		}
		paramMap.insertNode(new PooledRef(str), hash);
	}
	
	/**
	 * Same replace-by-unlink rule as setStringParam.
	 */
	public void setStringParamD(int hash, String str) {
		if(null == paramMap) {
			paramMap = new NodeHashTable(16);
			paramMap.insertNode(new PooledRef(str), hash);
			return;
		}
		PooledRef existing = (PooledRef) paramMap.get(hash);
		if(null != existing) {
			existing.unlink((byte)104);
		}
		paramMap.insertNode(new PooledRef(str), hash);
	}
	
	/**
	 * Unlinks the param node under hash from paramMap, if there is one; menuActions is not
	 * touched.
	 */
	public void removeMenuAction(int hash) {
		if(paramMap != null) {
			ListNode node = paramMap.get(hash);
			if(node != null) {
				node.unlink((byte)64);
			}
		}
	}
	
	/**
	 * Same as setRecolor, without the exception wrapping.
	 */
	public void setRecolorB(int slot, short from, short to) {
		if(slot >= 5) {
			return;
		}
		if(recolorFrom == null) {
			recolorFrom = new short[5];
			recolorTo = new short[5];
		}
		recolorFrom[slot] = from;
		recolorTo[slot] = to;
	}
	
	/**
	 * Same four-cache flush as clearCaches.
	 */
	public static void clearCachesF() {
		bigCache.flush(-2139500076);
		meshCache.flush(-1912360025);
		modelCache.flush(-2146843556);
		spriteCache.flush(-2053514873);
	}
	
	/**
	 * Works on the int stack in frame.flags, with objectCount kept scrambled. It reads an index
	 * from the stack, looks it up in frame.loader.levels and writes that level back onto the
	 * stack.
	 */
	static final void pushStateValue(ScriptFrame frame, int dummy) {
		try {
			// The two adjustments to objectCount are equal and opposite, so its stored value ends
			// where it began; the read uses the position after the first change, the write the
			// position after the second, minus one.
			int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.levels[index];
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.zo(" + ')');
		}
	}
	
	/**
	 * Returns the ground height at world point x, y on plane, or 0 when no region renderer exists
	 * or the point falls outside the scene.
	 */
	public static final int getTileHeight(int x, int y, int plane, byte dummy) {
		try {
			if(client.scene.getRegionRenderer(1172436771) == null) {
				return 0;
			}
			// Each tile spans 512 units, so x = 1300 falls in tile 2.
			int tileX = x >> 9;
			int tileY = y >> 9;
			if(tileX < 0 || tileY < 0 || tileX > client.scene.getSizeX((byte)98) - 1 || tileY > client.scene.getSizeZ(795844445) - 1) {
				return 0;
			}
			int level = plane;
			// When plane is below 3 and bit 2 of layer 1's flags is set on this tile, the height
			// is sampled one level up.
			if(level < 3 && (client.scene.getTileFlags((byte)-116).flags[1][tileX][tileY] & 2) != 0) {
				level++;
			}
			// The sample uses the full world coordinates, not the tile indices, through
			// sampleSafe.
			return client.scene.getRegionRenderer(1013778801).altLayers[level].sampleSafe(x, y, -888858234);
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.jh(" + ')');
		}
	}
	
	/**
	 * Moves the actor one step of a straight-line path toward its target. It then resets the tick
	 * counter and updates the turn target.
	 */
	static final void stepTowardsTarget(Actor actor, short dummy) {
		try {
			// Ticks left until arrival: the stored end cycle minus client.cycle.
			int remaining = 1669101847 * actor.hitSplatType - client.cycle;
			int targetX = -2079543808 * actor.spawnDelay + actor.getStepIndex((byte)14) * 256;
			int targetY = 663049728 * actor.stepCount + actor.getStepIndex((byte)14) * 256;
			Bounds position = actor.getTransform().position;
			// Each call covers 1/remaining of the remaining distance on x and z and leaves y
			// alone. From 1000 toward 1600 with 3 ticks left it moves to 1200; integer division
			// truncates.
			actor.setPosition((int) position.x + (targetX - (int) position.x) / remaining, (int) position.y,
					(int) position.z + (targetY - (int) position.z) / remaining);
			// The tick counter is cleared on every step, and updateTurnTarget gets the actor's
			// hitSplatY value, unscrambled.
			actor.tickCounter = 0;
			actor.updateTurnTarget(actor.hitSplatY * -365418167, (byte)6);
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.hi(" + ')');
		}
	}
	
	/**
	 * Takes the string at the adjusted head of frame.objects and passes it to
	 * TileGroup.printError; the entry must be a String for the cast.
	 */
	static final void printScriptString(ScriptFrame frame, int dummy) {
		try {
			TileGroup.printError((String) frame.objects[(frame.head -= 909341825) * -894383231], (byte)4);
		} catch(RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fo.aln(" + ')');
		}
	}
}
