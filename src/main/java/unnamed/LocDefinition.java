package unnamed;

/**
 * The type of a loc (a wall, wall decoration, ground decoration or scenery object placed on the
 * map): its size, how it blocks and is clicked, its models for each shape, its animations, its
 * map icon and ambient sound, and the variants a varbit or varp picks from. DefinitionLoader reads
 * it with decode and finish and caches it by id; getModel builds and caches its models in the
 * loader's model cache.
 *
 * decode reads an opcode stream in which each opcode sets one field (the payload of each is
 * listed at the opcode); opcode 0 ends it.
 */
public class LocDefinition {
	/** Shared recolour palette, set by the client once it is read. */
	static short[] palette;
	/**
	 * Stored scrambled; getModel reads the real id back as id * -1513812219 for its cache key.
	 */
	public int id;
	public DefinitionLoader loader;
	public String[] names;
	public String name = "null";
	public String[] actions = new String[5];
	/** The model ids; modelShapes[i] is the shape modelIds[i] is drawn for (all shapes when null). */
	public int[] modelIds;
	byte[] modelShapes;
	/**
	 * Paired by index: recolorFrom[i] becomes recolorTo[i]. Opcode 12 always gives both arrays the
	 * same length, and the same holds for the retexture pair.
	 */
	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;
	/**
	 * Both defaults equal 1 times the multiplier opcodes 4 and 5 store with, so a loc without them
	 * is 1 by 1.
	 */
	public int sizeX = -429225315;
	public int sizeY = -804304793;
	/** -1 until finish works it out: nonzero when the loc can be clicked. */
	public int interactType = -592649737;
	public int blockType;
	public int interactMode;
	/**
	 * 1076590390 is 2 times opcode 6's multiplier (wrapped to 32 bits), so the default clip type
	 * is 2.
	 */
	public int clipType = 1076590390;
	/** The two values the loc adds to the collision and occlusion maps (scrambled). */
	public int clipMask;
	public int clipShift;
	/** The depth of a wall, and so the offset of what hangs on it; 64 unless given (scrambled). */
	public int wallWidth = -122770880;
	/** Whether the loc marks the tiles under it in the collision map. */
	public boolean marksTiles = true;
	public int rotationOffset;
	public int footprint;
	/**
	 * Both defaults are -1 times the multipliers of opcodes 21 and 22, so there is no map scene or
	 * map function unless one is given.
	 */
	public int mapSceneId = -1429959899;
	public int mapFunctionId = 1727215837;
	public boolean rotated;
	public boolean mirrored;
	public boolean castsShadow = true;
	public boolean occludes;
	public boolean hidden;
	public boolean membersOnly;
	public boolean legacy;
	public boolean restricted;
	/** The loc's model hands a shadow part to the region layers (GroundEntity, SceneLocation, SceneLocation2, SceneEntity, StaticGroundDecoration). */
	public boolean supportsSync;
	/** The model takes the scene's size variation (setVariation) on a copy (GroundEntity, SceneLocation, SceneLocation2, StaticGroundDecoration). */
	public boolean hasVariation;
	public boolean forceDynamic;
	public boolean hasEffects;
	public boolean flipAnimation;
	/** The animation plays only while the animations option is 1; at 0 the loc is placed still (SceneBuilder). */
	public boolean settingGated;
	/** Ground decoration placed even while the ground decoration option is 0 (SceneBuilder, MapUtil). */
	public boolean solid;
	public int variant;
	public DisplayMode2 displayMode = DisplayMode2.FULL;
	/** The area a click on the loc is tested against, when it has one. */
	public ModelBounds bounds;
	int ambient;
	int contrast;
	/** Nonzero when the model is fitted to the ground under it (see AnimatedModel.applyShape). */
	byte contourType;
	int contourOffset;
	int[] animations;
	/**
	 * Opcode 20 clears it; startsAtFirstFrame reports its inverse.
	 */
	boolean randomStartFrame = true;
	int[] linkedIds;
	public int[] icons;
	/** The ambient sound: spotId is the sound, sizeUnits its range in tiles. */
	public int spotId = -783738351;
	public int sizeUnits;
	public int duration;
	public int minDelay;
	public int maxDelay;
	public int[] soundList;
	public int randomUpper;
	public int randomLower;
	/** The ids of the variants; the last one is taken when the varbit or varp is out of range. */
	public int[] transforms;
	/**
	 * Both hold -1 for none; opcodes 26 and 27 turn a stored 65535 into -1.
	 */
	int transformVarbit = -1;
	int transformVarp = -1;
	/** The loc's params by key: SlotHolder for an int value, PooledRef for a string; null when it has none. */
	NodeHashTable params;

	/**
	 * Reads opcodes until 0. An opcode not listed reads nothing.
	 */
	void decode(BufferHolder buffer, int unused) {
		while (true) {
			// Read unsigned, so opcodes run from 0 to 255.
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				// count, then per model: its shape and its id
				int count = buffer.readUnsignedByte((byte) 1);
				// A later opcode 1 or 2 replaces both arrays outright, so the last one in the
				// stream wins.
				this.modelShapes = new byte[count];
				this.modelIds = new int[count];
				for (int i = 0; i < count; i++) {
					this.modelShapes[i] = (byte) buffer.readUnsignedByte((byte) 1);
					this.modelIds[i] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 2) {
				// count, then the ids of models drawn for every shape
				int count = buffer.readUnsignedByte((byte) 1);
				// Null shapes mean every model is used for every shape; hasShape, isReady and
				// buildModel all test for this null.
				this.modelShapes = null;
				this.modelIds = new int[count];
				for (int i = 0; i < count; i++) {
					this.modelIds[i] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 3) {
				this.name = buffer.readString(-1368716758);
			} else if (opcode == 4) {
				this.sizeX = buffer.readUnsignedByte((byte) 1) * -429225315;
			} else if (opcode == 5) {
				this.sizeY = buffer.readUnsignedByte((byte) 1) * -804304793;
			} else if (opcode == 6) {
				this.clipType = buffer.readUnsignedByte((byte) 1) * -1609188453;
			} else if (opcode == 7) {
				this.blockType = buffer.readUnsignedByte((byte) 1) * -1115953643;
			} else if (opcode == 8) {
				this.interactType = buffer.readUnsignedByte((byte) 1) * 592649737;
			} else if (opcode == 9) {
				this.interactMode = buffer.readUnsignedByte((byte) 1) * -1440464999;
			} else if (opcode == 10) {
				// Read unsigned, then narrowed to a byte, so stored values 128 to 255 become -128
				// to -1.
				this.contourType = (byte) buffer.readUnsignedByte((byte) 1);
				this.contourOffset = buffer.readUnsignedShort(1792068900);
			} else if (opcode == 11) {
				// Both are signed after the cast. buildModel lights with 64 + ambient and 768 +
				// contrast * 5, so a stored contrast of 255 reads as -1 and gives 763.
				this.ambient = (byte) buffer.readUnsignedByte((byte) 1);
				this.contrast = (byte) buffer.readUnsignedByte((byte) 1);
			} else if (opcode == 12) {
				// count, then pairs of colours
				int count = buffer.readUnsignedByte((byte) 1);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for (int i = 0; i < count; i++) {
					this.recolorFrom[i] = (short) buffer.readUnsignedShort(1792068900);
					this.recolorTo[i] = (short) buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 13) {
				// count, then pairs of textures
				int count = buffer.readUnsignedByte((byte) 1);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int i = 0; i < count; i++) {
					this.retextureFrom[i] = (short) buffer.readUnsignedShort(1792068900);
					this.retextureTo[i] = (short) buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode >= 14 && opcode < 19) {
				// Opcodes 14 to 18 fill actions[0] to actions[4], the five slots the array has.
				this.actions[opcode - 14] = buffer.readString(-1368716758);
			} else if (opcode == 19) {
				// count, then the animation ids
				int count = buffer.readUnsignedByte((byte) 1);
				this.animations = new int[count];
				for (int i = 0; i < count; i++) {
					this.animations[i] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 20) {
				this.randomStartFrame = false;
			} else if (opcode == 21) {
				this.mapSceneId = buffer.readUnsignedShort(1792068900) * 1429959899;
			} else if (opcode == 22) {
				this.mapFunctionId = buffer.readUnsignedShort(1792068900) * -1727215837;
			} else if (opcode == 23) {
				this.rotationOffset = buffer.readUnsignedByte((byte) 1) * -1173123801;
			} else if (opcode == 24) {
				this.footprint = buffer.readUnsignedByte((byte) 1) * 248287837;
			} else if (opcode == 25) {
				// sound, range, duration, delays, then the random sounds
				this.spotId = buffer.readUnsignedShort(1792068900) * 783738351;
				this.sizeUnits = buffer.readUnsignedByte((byte) 1) * -807267279;
				this.duration = buffer.readUnsignedShort(1792068900) * 1607677339;
				this.minDelay = buffer.readUnsignedShort(1792068900) * -175731907;
				this.maxDelay = buffer.readUnsignedShort(1792068900) * 481650681;
				this.randomLower = buffer.readUnsignedShort(1792068900) * 1949859583;
				this.randomUpper = buffer.readUnsignedShort(1792068900) * -965463059;
				int count = buffer.readUnsignedByte((byte) 1);
				this.soundList = new int[count];
				for (int i = 0; i < count; i++) {
					this.soundList[i] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 26 || opcode == 27) {
				// varbit and varp (65535 for none), then the variant ids (65535 for none)
				this.transformVarbit = buffer.readUnsignedShort(1792068900);
				if (this.transformVarbit == 65535) {
					this.transformVarbit = -1;
				}
				this.transformVarp = buffer.readUnsignedShort(1792068900);
				if (this.transformVarp == 65535) {
					this.transformVarp = -1;
				}
				int last = -1;
				if (opcode == 27) {
					last = buffer.readUnsignedShort(1792068900);
					if (last == 65535) {
						last = -1;
					}
				}
				int count = buffer.readUnsignedByte((byte) 1);
				// Two slots more than count, because count + 1 ids are read and the last slot
				// holds the default (-1 for opcode 26). With count 2, three ids go into slots 0 to
				// 2 and the default goes into slot 3.
				this.transforms = new int[count + 2];
				for (int i = 0; i <= count; i++) {
					this.transforms[i] = buffer.readUnsignedShort(1792068900);
					if (this.transforms[i] == 65535) {
						this.transforms[i] = -1;
					}
				}
				this.transforms[count + 1] = last;
			} else if (opcode == 28) {
				// count, then the linked ids
				int count = buffer.readUnsignedByte((byte) 1);
				this.linkedIds = new int[count];
				for (int i = 0; i < count; i++) {
					this.linkedIds[i] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 29) {
				// count, then the icon ids
				int count = buffer.readUnsignedByte((byte) 1);
				this.icons = new int[count];
				for (int i = 0; i < count; i++) {
					this.icons[i] = buffer.readUnsignedShort(1792068900);
				}
			} else if (opcode == 30) {
				// Any value other than 1 gives FULL.
				this.displayMode = buffer.readUnsignedByte((byte) 1) == 1 ? DisplayMode2.HALF : DisplayMode2.FULL;
			} else if (opcode == 31) {
				this.variant = buffer.readUnsignedByte((byte) 1);
			} else if (opcode == 32) {
				this.castsShadow = false;
			} else if (opcode == 33) {
				this.occludes = true;
			} else if (opcode == 34) {
				this.hidden = true;
			} else if (opcode == 35) {
				this.membersOnly = true;
			} else if (opcode == 36) {
				this.legacy = true;
			} else if (opcode == 37) {
				this.restricted = true;
			} else if (opcode == 38) {
				this.rotated = true;
			} else if (opcode == 39) {
				this.mirrored = true;
			} else if (opcode == 42) {
				this.supportsSync = true;
			} else if (opcode == 44) {
				this.hasVariation = true;
			} else if (opcode == 45) {
				this.forceDynamic = true;
			} else if (opcode == 46) {
				this.hasEffects = true;
			} else if (opcode == 49) {
				this.flipAnimation = true;
			} else if (opcode == 50) {
				this.settingGated = true;
			} else if (opcode == 51) {
				this.solid = true;
			} else if (opcode == 53) {
				this.clipMask = buffer.readUnsignedByte((byte) 1) * -1739090923;
				this.clipShift = buffer.readUnsignedByte((byte) 1) * -594884243;
			} else if (opcode == 54) {
				this.wallWidth = buffer.readUnsignedByte((byte) 1) * 2011347625;
			} else if (opcode == 55) {
				this.marksTiles = false;
			} else if (opcode == 249) {
				// CHOICE: the param block as every other definition decoder here reads it (ErrorLogger,
				// ItemDef): a count, then per entry a string flag, a 24-bit key and the value.
				int count = buffer.readUnsignedByte((byte) 1);
				// A second 249 block adds to the existing table instead of replacing it. The table
				// is sized from the first block's count only.
				if (this.params == null) {
					this.params = new NodeHashTable(MathUtils.nextPowerOfTwo(count));
				}
				for (int i = 0; i < count; i++) {
					boolean isString = buffer.readUnsignedByte((byte) 1) == 1;
					int key = buffer.readMediumBE(31083989);
					ListNode node;
					if (isString) {
						node = new PooledRef(buffer.readString(-708971811));
					} else {
						node = new SlotHolder(buffer.readIntBE(1712943269));
					}
					this.params.insertNode(node, key);
				}
			}
		}
	}

	/**
	 * The cursor of the loc's action, -1 for none. Left out (README): no file shows the opcodes
	 * that would carry a loc's action cursors, so every action takes the menu's default cursor.
	 */
	public int getActionCursor(int action, int unused) {
		return -1;
	}

	/** getActionCursor under the name ClientFlags' first loc-option copy calls. */
	public int getActionParam(int action, int unused) {
		return getActionCursor(action, unused);
	}

	/** getActionCursor under the name ClientFlags' third loc-option copy calls. */
	public int getActionValue(int action, int unused) {
		return getActionCursor(action, unused);
	}

	/** getActionCursor under the name ClientFlags' second loc-option copy calls. */
	public int getOptionColor(int action, int unused) {
		return getActionCursor(action, unused);
	}

	/**
	 * The int param under key, or fallback when the loc has no such param (the menu compares it
	 * with the selected item's count to hide a target entry).
	 */
	public int getParam(int key, int fallback, byte unused) {
		if (this.params == null) {
			return fallback;
		}
		SlotHolder holder = (SlotHolder) this.params.get(key);
		// The key must hold an int param (a SlotHolder); its slot is stored scrambled and read
		// back here.
		return holder == null ? fallback : -1347074819 * holder.slot;
	}

	/**
	 * Works out what decode leaves open: a loc whose interactType was not given can be clicked
	 * when it has an action, or a model drawn as scenery (shape 10).
	 */
	void finish(byte unused) {
		// Read back through the inverse multiplier. After finish writes 0 or 1 it is no longer -1,
		// so the decision is made only once.
		if (this.interactType * -14692295 == -1) {
			int value = 0;
			for (int i = 0; i < this.actions.length; i++) {
				if (this.actions[i] != null) {
					value = 1;
				}
			}
			// Null shapes mean the models serve every shape, shape 10 included.
			if (this.modelIds != null && (this.modelShapes == null || this.hasShape(10, 0))) {
				value = 1;
			}
			// Stored through the same multiplier opcode 8 uses.
			this.interactType = value * 592649737;
		}
	}

	/**
	 * Whether the model files the loc needs for the shape are in the archive: a queued loc change
	 * waits for them (NodeTable.checkSlotFlag, its one caller, in WidgetSync.processPendingMove
	 * and its uncalled twin LocEntity.process). True for a loc without models, so a change to an
	 * invisible loc is not held back.
	 */
	public boolean hasType(int shape, int unused) {
		return this.isReady(shape, unused);
	}

	/** Whether the loc has a model for the shape (all shapes when its models carry none). */
	boolean hasShape(int shape, int unused) {
		if (this.modelShapes == null) {
			return this.modelIds != null;
		}
		for (int i = 0; i < this.modelShapes.length; i++) {
			if (this.modelShapes[i] == shape) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the model files for the shape are all in the archive, so a getModel for it does not
	 * wait.
	 */
	public boolean isReady(int shape, int unused) {
		if (this.modelIds == null) {
			return true;
		}
		// the shape getModel builds (ObjectPlacement passes the loc's own)
		shape = builtShape(shape);
		boolean ready = true;
		// Checked under the same dataStore lock that buildModel loads under.
		synchronized (this.loader.dataStore) {
			for (int i = 0; i < this.modelIds.length; i++) {
				if (this.modelShapes == null || this.modelShapes[i] == shape) {
					ready &= this.loader.dataStore.isGroupFileReady(this.modelIds[i], 0);
				}
			}
		}
		return ready;
	}

	/**
	 * Whether the model files of every shape are in the archive. SceneBuilder.markLocsInRegion and
	 * MapUtil.markReachable count the locs of a region for which this is false (the scene build
	 * waits for them); the id of a missing model goes into missing, for the stall report.
	 */
	public boolean isExcluded(FlagHolder2 missing, int unused) {
		if (this.modelIds == null) {
			return true;
		}
		boolean ready = true;
		synchronized (this.loader.dataStore) {
			for (int i = 0; i < this.modelIds.length; i++) {
				// The loop does not stop at the first gap, so missing ends up holding the last
				// missing id in modelIds order.
				if (!this.loader.dataStore.isGroupFileReady(this.modelIds[i], 0)) {
					// Stored scrambled into the holder.
					missing.value = this.modelIds[i] * -1186125357;
					ready = false;
				}
			}
		}
		return ready;
	}

	/**
	 * The sequences the loc plays: a cutscene's preload (ObjectPlacement.isAccessible) waits for
	 * each one's frames, as the npc twin (MapEffect.meetsRequirements) waits for its npc's.
	 */
	public int[] getLinkedIds(int unused) {
		return this.animations;
	}

	public boolean hasAnimation(int unused) {
		return this.animations != null;
	}

	/**
	 * The animation to play: the only one, or one of several picked at random.
	 */
	public int getAnimationId(byte unused) {
		if (this.animations == null) {
			return -1;
		}
		if (this.animations.length == 1) {
			return this.animations[0];
		}
		return this.animations[(int) (Math.random() * (double) this.animations.length)];
	}

	public boolean containsAnimation(int animation, int unused) {
		if (this.animations != null && animation != -1) {
			for (int i = 0; i < this.animations.length; i++) {
				if (this.animations[i] == animation) {
					return true;
				}
			}
		}
		return false;
	}

	/** False when the animation starts at a random frame. */
	public boolean startsAtFirstFrame(byte unused) {
		return !this.randomStartFrame;
	}

	/**
	 * True when the loc has a sound spot or random sounds. With transforms, true when any variant
	 * other than -1 has one (as the npc's hasTransformRanges walks its variants), so a loc whose
	 * var picks a sounding variant gets a spot that refreshSprite reloads when the var changes.
	 */
	public boolean hasAmbientSound(byte unused) {
		if (this.transforms == null) {
			return this.spotId * -971052785 != -1 || this.soundList != null;
		}
		// CHOICE: only the variants count, as in the npc's test (the map-function walks start from the base).
		for (int i = 0; i < this.transforms.length; i++) {
			if (this.transforms[i] != -1) {
				// Each variant is loaded through the loader to look at its sound fields.
				LocDefinition variant = this.loader.loadDefinition(this.transforms[i]);
				if (variant.spotId * -971052785 != -1 || variant.soundList != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The variant the varbit (or else the varp) picks; a value out of range takes the last entry.
	 * Returns null when the picked entry is -1. A loc with no transforms is its own variant: the
	 * ambient sound spots (SpotAnimation.refreshSprite and its copies) resolve every loc they hold,
	 * where the other callers test transforms first.
	 */
	public final LocDefinition resolveTransform(DefinitionSource definitions, FieldSource fields, int unused) {
		if (this.transforms == null) {
			return this;
		}
		// Stays -1 when no var is set, or when the reader or definition is missing. -1 then falls
		// to the last entry.
		int index = -1;
		if (this.transformVarbit != -1) {
			FieldReader reader = definitions.fetchReader(this.transformVarbit, -1321800177);
			if (reader != null) {
				index = fields.measureWidthLimit(reader, 1637819904);
			}
		} else if (this.transformVarp != -1) {
			Definition definition = definitions.fetchDefinition(DefinitionKey.DEFAULT, this.transformVarp, 417567560);
			if (definition != null) {
				index = fields.measureHeightLimit(definition, 1384729891);
			}
		}
		int variantId;
		// The last slot is the default. With count 2 (length 4), indexes 0 to 2 pick their own
		// entry, while -1 or 3 and above pick transforms[3].
		if (index < 0 || index >= this.transforms.length - 1) {
			variantId = this.transforms[this.transforms.length - 1];
		} else {
			variantId = this.transforms[index];
		}
		// A picked -1 means no variant for this value, hence null.
		return variantId != -1 ? this.loader.loadDefinition(variantId) : null;
	}

	/** The shape whose model is built for a placed shape: 11 as 10, 5 to 8 as 4. */
	private static int builtShape(int shape) {
		// 11 shares 10's model, and 5 to 8 share 4's. isReady, getModel and buildModel must all
		// agree on this mapping.
		if (shape == 11) {
			return 10;
		}
		return shape >= 5 && shape <= 8 ? 4 : shape;
	}

	/**
	 * The model for the shape and rotation, fitted to the ground between the two keyframes when
	 * the loc follows the ground, as the first of the pair; the second is the model's shadow when
	 * withShadow is set. Models are cached by id, shape and rotation, and rebuilt when the cached
	 * one lacks a flag asked for. override is what a temporary loc change carries (nothing in it is
	 * read here). Returns null when the loc has no model for the shape or a model
	 * file is not there yet.
	 */
	public final ModelResult getModel(RenderContext3 ctx, int flags, int shape, int rotation, Keyframe ground, Keyframe above, int x, int y, int z, boolean withShadow, InputEvent override, int unused) {
		// Mapped before the key is made, so shapes 10 and 11 share one cache entry, as do 4 to 8.
		shape = builtShape(shape);
		if (this.contourType != 0) {
			// the fitted copy changes the vertices
			flags |= 2;
		}
		// Id in bits 10 and up, shape from bit 3, rotation in the low 2 bits. Id 5, shape 10,
		// rotation 1 give 5120 | 80 | 1 = 5201.
		long key = ((long) (this.id * -1513812219) << 10) | (long) (shape << 3) | (long) (rotation & 3);
		AnimatedModel model;
		synchronized (this.loader.modelCache) {
			// getAndRemove takes the entry out of the cache. A rebuilt model is put back below
			// under the same key.
			model = (AnimatedModel) this.loader.modelCache.getAndRemove(key);
		}
		if (model == null || (model.getFlags() & flags) != flags) {
			if (model != null) {
				// Keeps the old model's flags, so the rebuilt model still answers what earlier
				// callers asked for.
				flags |= model.getFlags();
			}
			model = this.buildModel(ctx, flags, shape, rotation);
			if (model == null) {
				return null;
			}
			synchronized (this.loader.modelCache) {
				this.loader.modelCache.put(model, key);
			}
		}
		if (this.contourType != 0 && ground != null) {
			// Fitted on a copy, so the cached model stays unfitted for locs on other ground.
			model = model.copy((byte) 0, flags, true);
			model.applyShape(this.contourType, this.contourOffset, ground, above, x, y, z);
		}
		AbstractSyncHelper shadow = null;
		if (withShadow) {
			shadow = model.updateShadow(null);
		}
		return new ModelResult(model, shadow);
	}

	/**
	 * The model for the shape posed by the animator's current frame, then turned by the rotation and
	 * fitted to the ground between the two keyframes as getModel does. The pose goes on a copy of
	 * the unturned cached model, so that stays unposed; the animator's own flags are asked for on
	 * top of flags (and 5 for the x and z the turn moves). override is what
	 * a temporary loc change carries (nothing in it is read here). Returns null when getModel has no
	 * model.
	 */
	public final AnimatedModel getAnimatedModel(RenderContext3 ctx, int flags, int shape, int rotation, Keyframe ground, Keyframe above, int x, int y, int z, Animator animator, InputEvent override, int unused) {
		if (animator != null) {
			flags |= animator.getModelFlags(0);
		}
		if (this.contourType != 0) {
			// the fitted copy changes the vertices
			flags |= 2;
		}
		if ((rotation & 3) != 0) {
			// the turn below moves x and z
			flags |= 5;
		}
		// Rotation 0 here, so one unturned cached model serves every rotation; the turn is done on
		// the copy.
		ModelResult result = this.getModel(ctx, flags, shape, 0, null, null, x, y, z, false, null, 0);
		if (result == null) {
			return null;
		}
		// Copied before posing and turning, so neither change reaches the cached model.
		AnimatedModel model = ((AnimatedModel) result.first).copy((byte) 1, flags, true);
		if (animator != null) {
			animator.drawModel(model, 0, (byte) 0);
		}
		// the frame is in the model's own axes, so the loc's turn comes after the pose, as the
		// first-commit builders pose, then turn (LocationDefinition.buildModel, LocEntity.buildModel)
		if ((rotation & 3) != 0) {
			// Rotation 1 gives 4096, a quarter of the 16384 units in a full turn.
			model.rotateY((rotation & 3) << 12);
		}
		if (this.contourType != 0 && ground != null) {
			model.applyShape(this.contourType, this.contourOffset, ground, above, x, y, z);
		}
		return model;
	}

	private AnimatedModel buildModel(RenderContext3 ctx, int flags, int shape, int rotation) {
		// A shape the loc has no model for gives null before any file is touched.
		if (this.modelIds == null || !this.hasShape(shape, 0)) {
			return null;
		}
		int count = 0;
		// Sized for every model id, but only the first count slots are filled, with the models of
		// this shape.
		ArchiveEntry[] parts = new ArchiveEntry[this.modelIds.length];
		synchronized (this.loader.dataStore) {
			for (int i = 0; i < this.modelIds.length; i++) {
				if (this.modelShapes == null || this.modelShapes[i] == shape) {
					ArchiveEntry part = ArchiveEntry.load(this.loader.dataStore, this.modelIds[i], 0);
					if (part == null) {
						// One missing file aborts the whole build, and getModel returns null; a
						// later call tries again.
						return null;
					}
					if (part.version < 13) {
						part.upgrade(2);
					}
					parts[count++] = part;
				}
			}
		}
		ArchiveEntry merged;
		// A single part is used as it is; several parts are merged from an exactly sized copy.
		if (count == 1) {
			merged = parts[0];
		} else {
			ArchiveEntry[] used = new ArchiveEntry[count];
			System.arraycopy(parts, 0, used, 0, count);
			merged = new ArchiveEntry(used, count);
		}
		// the changes made below are asked for, as the twins' builds ask them (0x4000 recolour,
		// 0x8000 retexture, 5 for the x and z a turn moves)
		if (this.recolorFrom != null) {
			flags |= 0x4000;
		}
		if (this.retextureFrom != null) {
			flags |= 0x8000;
		}
		if ((rotation & 3) != 0) {
			flags |= 5;
		}
		// CHOICE: the loader's cycle third, then the lighting (64 + .., 768 + ..) fourth and fifth, as
		// 55 of the 57 other createModel calls pass them (setCycle flushes the model cache, as
		// CacheEntry2.setClock does for the clock it passes third); the signed contrast byte counts
		// x5, as the item and npc decoders' read keys fold it.
		AnimatedModel model = ctx.createModel(merged, flags, this.loader.cycle * -559202389, 64 + this.ambient, 768 + this.contrast * 5);
		if (this.recolorFrom != null) {
			for (int i = 0; i < this.recolorFrom.length; i++) {
				model.recolor(this.recolorFrom[i], this.recolorTo[i]);
			}
		}
		if (this.retextureFrom != null) {
			for (int i = 0; i < this.retextureFrom.length; i++) {
				model.retexture(this.retextureFrom[i], this.retextureTo[i]);
			}
		}
		// each quarter turn is 4096 of the 16384 units of a full turn
		if ((rotation & 3) != 0) {
			model.rotateY((rotation & 3) << 12);
		}
		return model;
	}
}
