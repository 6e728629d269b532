/*
 * Keeps, per key, a table of slots that pair a definition id in fileIds with a count in counts,
 * and builds one combined model from those ids. Entries live in the static registry under the id,
 * with the top int bit set when preferOther is true. setSlot creates and grows entries, the clear
 * methods reset or drop them, and the static queries read entries found through
 * InterfaceDef.lookupCached and sum counts, weights or looked-up values. The loadModel family maps
 * the slots through an optional ObjectDefinition9, keys the result with computeCrc, and reuses or
 * rebuilds a model in the shared modelCache, which setClock and clearCache flush.
 */
package unnamed;

public class CacheEntry2 extends ListNode {
	/**
	 * Count per slot, always the same length as fileIds: the constructor and setSlot size the two
	 * arrays together, and the readers index both by one slot number.
	 */
	int[] counts;
	/**
	 * Shared by every entry; the loadModel methods look a model up here and store it under the key
	 * from computeCrc.
	 */
	final static LinkedCache modelCache;
	/**
	 * Passed through a constant product to createModel; setClock changes it and flushes modelCache
	 * in the same call.
	 */
	static int clock;
	/**
	 * Definition id per slot, with -1 marking an empty slot that model building leaves out; the
	 * kind and weight queries skip any negative id.
	 */
	int[] fileIds;
	/**
	 * Entries keyed by file id, with Integer.MIN_VALUE or-ed in when preferOther is true, so the
	 * two flag values keep separate tables for one id.
	 */
	final static NodeHashTable registry = new NodeHashTable(32);

	static {
		modelCache = new LinkedCache(10);
	}

	/**
	 * Adds FloatIntSorter.lookupValue(fileId, i, ...) for each slot i whose id is non-negative and
	 * whose definition's shopPrice, multiplied by the constant, equals targetKind. The slot index,
	 * not the id, goes to the lookup. Returns 0 when no entry is found.
	 */
	public static int countByKind(int fileId, int targetKind, boolean preferOther) {
		int total = 0;
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, -1853808056);
		if (entry == null) return 0;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			if (entry.fileIds[i] >= 0 && BitMask.definitionLoader.get(entry.fileIds[i], -100463871).shopPrice * 216348291 == targetKind) {
				total += FloatIntSorter.lookupValue(fileId, i, preferOther, 1494653306);
			}
		}
		return total;
	}

	/**
	 * Folds bytes into a CRC-64 style register that starts at -1, using CRC64_TABLE. It folds two
	 * bytes of rotation (bits 8 to 15, then 0 to 7), four bytes of each id from high to low, the
	 * low byte of ten variation entries, and finally 1 or 0 for preferOther. The register is
	 * returned as is, with no final inversion. Rotations that differ only above bit 15 fold the
	 * same bytes and so give the same key.
	 */
	long computeCrc(int[] ids, int rotation, int[] variation, boolean preferOther, byte placeholder) {
		try {
			long seed = -1L;
			long[] table = BufferHolder.CRC64_TABLE;
			// Shift binds tighter than ^, so this is seed ^ (rotation >> 8); the & 255 keeps the
			// low byte of that for the table index.
			seed = seed >>> 8 ^ table[(int) ((seed ^ rotation >> 8) & 255L)];
			seed = seed >>> 8 ^ table[(int) ((seed ^ rotation) & 255L)];

			// Order matters: ids {1, 2} and {2, 1} feed different byte sequences. An id of -1
			// folds four 0xFF bytes, so empty slots also shape the key.
			for (int i = 0; i < ids.length; i++) {
				seed = seed >>> 8 ^ table[(int) ((seed ^ ids[i] >> 24) & 255L)];
				seed = seed >>> 8 ^ table[(int) ((seed ^ ids[i] >> 16) & 255L)];
				seed = seed >>> 8 ^ table[(int) ((seed ^ ids[i] >> 8) & 255L)];
				seed = seed >>> 8 ^ table[(int) ((seed ^ ids[i]) & 255L)];
			}

			// Only the low byte of each of the ten variation entries is folded. A non-null
			// variation must therefore hold at least ten entries.
			if (null != variation) {
				for (int i = 0; i < 10; i++)
					seed = seed >>> 8 ^ table[(int) ((seed ^ variation[i]) & 255L)];
			}

			// The flag is folded last, so the same ids and rotation give one key per preferOther
			// value.
			seed = seed >>> 8 ^ table[(int) ((seed ^ (preferOther ? 1 : 0)) & 255L)];

			return seed;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown through ExceptionWrapper.wrap with a label added.
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("afz.o(").append(')').toString());
		}
	}

	/**
	 * Returns the model for this entry's slots, either fetched from modelCache or built. It
	 * returns null, caching nothing, when any slot's definition reports its model as not ready, so
	 * the caller must ask again. A rotation of -1 means no ObjectDefinition9, and the slots are
	 * then used in their own order. With an animator, the animator draws on a copy; without one,
	 * the fetched or built model itself is returned.
	 */
	final AnimatedModel loadModel(RenderContext3 context, int modelFlags, Animator animator,
			int rotation, boolean preferOther, ModelBuilder builder, int guard) {
		try {
			AnimatedModel model = null;
			int _modelFlags = modelFlags;

			ObjectDefinition9 od = null;
			if (rotation != -1)
				od = Layer.activeScene.getDefinitionChecked(rotation, (byte) -106);

			// Without a definition, this aliases the entry's own array. The method only reads it,
			// so the entry is not changed.
			int[] _fileIds = fileIds;
			// Each interactMasks value picks a slot of fileIds, and values out of range become -1
			// (empty). For example, fileIds {10, 20, 30} with masks {2, 5, 0} give {30, -1, 10}.
			// The mapped array takes the mask count as its length.
			if (null != od && null != od.interactMasks) {
				_fileIds = new int[od.interactMasks.length];

				for (int i = 0; i < od.interactMasks.length; ++i) {
					final int mask = od.interactMasks[i];
					if (mask < 0 || mask >= fileIds.length) {
						_fileIds[i] = -1;
					} else {
						_fileIds[i] = fileIds[mask];
					}
				}
			}

			if (animator != null) {
				// Animator flags are added before the cache check, so a cached model must already
				// carry them. They are not part of the key.
				_modelFlags |= animator.getModelFlags(484259979);
			}

			// builder.frameIndices enters the key only when a builder is given. It must then hold
			// at least ten entries, since computeCrc and the recolor loop below both read ten.
			long cacheKey = computeCrc(_fileIds, rotation,
					builder != null ? builder.frameIndices : null, preferOther,
					(byte) -34);
			if (modelCache != null) {
				model = (AnimatedModel) modelCache.getAndRemove(cacheKey);
			}

			// Rebuild when nothing is cached, or when missingFlags reports flags that the cached
			// model lacks.
			if (model == null || context.missingFlags(model.getFlags(), _modelFlags) != 0) {

				if (model != null) {
					// Merging in the cached model's flags makes the rebuilt model serve the
					// earlier requests as well as this one.
					_modelFlags = context.mergeFlags(_modelFlags, model.getFlags());
				}

				int flags = _modelFlags;
				boolean loading = false;

				// Every definition is checked before any is built, so a single unready slot stops
				// the method before a partial model is built or cached.
				for (int i = 0; i < _fileIds.length; i++) {
					if (-1 != _fileIds[i]) {
						ItemDef md = BitMask.definitionLoader
								.get(_fileIds[i], -749965661);
						if (!md.isModelReady(preferOther, null,
								-1140903558)) {
							loading = true;
						}
					}
				}

				if (loading) {
					return null;
				}

				// Empty slots stay null here, and the transforms below skip them.
				ArchiveEntry[] data = new ArchiveEntry[_fileIds.length];
				for (int m = 0; m < _fileIds.length; m++) {
					if (-1 != _fileIds[m]) {
						ItemDef md = BitMask.definitionLoader
								.get(_fileIds[m], 151405967);
						data[m] = md.build(preferOther, null, (byte) 118);
					}
				}

				// Row i of modelBounds applies to slot i, so the rows may not outnumber the slots.
				// Each row holds three offsets, then three angles (2048 a turn, so << 3): the names below
				// are crossed. The part turns first and then moves, as in ObjectDefinition9.buildModels.
				if (od != null && null != od.modelBounds) {
					for (int i = 0; i < od.modelBounds.length; i++) {
						if (od.modelBounds[i] != null && data[i] != null) {
							int theta = od.modelBounds[i][0];
							int phi = od.modelBounds[i][1];
							int psi = od.modelBounds[i][2];

							int dx = od.modelBounds[i][3];
							int dy = od.modelBounds[i][4];
							int dz = od.modelBounds[i][5];

							if (0 != dx || dy != 0 || 0 != dz)
								data[i].rotate(dx << 3, dy << 3, dz << 3);
							if (0 != theta || 0 != phi || 0 != psi)
								data[i].translate(theta, phi, psi);
						}
					}
				}

				ArchiveEntry raw = new ArchiveEntry(data, data.length);

				if (builder != null) {
					// 16384 goes only into the flags passed to createModel; _modelFlags, which is
					// stored on the cached model, does not get it here.
					flags |= 16384;
				}

				// The clock value that setClock last stored enters the model here, which is why
				// setClock flushes the cache.
				model = context.createModel(raw, flags,
						-145954079 * clock, 64, 857);
				if (builder != null) {
					// For each of ten channels m, every colour in PixelEncoder.shortGrid[m] is
					// replaced by the overlayData entry chosen by frameIndices[m]. An index past
					// that entry's list leaves the colour alone. For example, frameIndices[m] = 3
					// recolors shortGrid[m][j] to overlayData[m][j][3] only where that list has at
					// least four values.
					for (int m = 0; m < 10; ++m) {
						for (int j = 0; j < PixelEncoder.shortGrid[m].length; ++j) {
							if (builder.frameIndices[m] < RegionType.overlayData[m][j].length) {
								model.recolor(
										PixelEncoder.shortGrid[m][j],
													 RegionType.overlayData[m][j][builder.frameIndices[m]]);
							}
						}
					}
				}

				if (null != modelCache) {
					// The stored flags are what missingFlags compares against on the next lookup
					// with this key.
					model.setFlags(_modelFlags);
					modelCache.put(model, cacheKey);
				}
			}

			if (animator == null) {
				return model;
			}

			// The animator draws on a copy made with the merged flags, rather than on the model
			// just fetched or built.
			AnimatedModel _a_model = model.copy(
					(byte) 1, _modelFlags, true);
			animator.drawModel(_a_model, 0, (byte) 58);
			return _a_model;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("afz.i(").append(')').toString());
		}
	}

	/**
	 * Returns counts[index] of the entry found. It returns 0 when there is no entry or when index
	 * falls outside the array, so an unset slot and a missing one read alike.
	 */
	public static int getCount(int fileId, int index, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 873293497);
		if (null == entry) return 0;
		if (index < 0 || index >= entry.counts.length) return 0;
		return entry.counts[index];
	}

	/**
	 * Same read as getCount, with a different value passed as the third argument to lookupCached.
	 */
	public static int getCountAlt(int fileId, int index, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 1826392164);
		if (null == entry) return 0;
		if (index < 0 || index >= entry.counts.length) return 0;
		return entry.counts[index];
	}

	/**
	 * A third copy of the getCount read, with the same 0 for a missing entry or an index out of
	 * range.
	 */
	public static int getCountOther(int fileId, int index, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, -149781042);
		if (null == entry) return 0;
		if (index < 0 || index >= entry.counts.length) return 0;
		return entry.counts[index];
	}

	/**
	 * Resets every slot to -1 with a count of 0 but keeps the arrays' length. countEmptySlots then
	 * counts each slot as empty, and setSlot reuses them without growing.
	 */
	static void clearSlots(int fileId, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, -2142163625);
		if (entry == null) return;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			entry.fileIds[i] = -1;
			entry.counts[i] = 0;
		}
	}

	/**
	 * Totals the counts of all slots that hold targetId, so an id stored in several slots counts
	 * once per slot. A targetId of -1 returns 0, since -1 marks empty slots.
	 */
	public static int sumCountsFor(int fileId, int targetId, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 1783894868);
		if (null == entry) return 0;
		if (-1 == targetId) return 0;
		int total = 0;
		// The loop runs over counts but reads fileIds at the same index, which works because the
		// two arrays are always the same length.
		for (int i = 0; i < entry.counts.length; ++i) {
			if (entry.fileIds[i] == targetId) {
				total += entry.counts[i];
			}
		}
		return total;
	}

	/**
	 * Drops every registry entry, so a later setSlot for any key starts again from a one-slot
	 * entry.
	 */
	static void clearRegistry() {
		registry.clear((byte) 46);
	}

	/**
	 * Same totals as sumCountsFor through its own lookupCached call; -1 and a missing entry both
	 * give 0.
	 */
	public static int sumCountsForAlt(int fileId, int targetId, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, -673098838);
		if (null == entry) return 0;
		if (-1 == targetId) return 0;
		int total = 0;
		for (int i = 0; i < entry.counts.length; ++i) {
			if (entry.fileIds[i] == targetId) {
				total += entry.counts[i];
			}
		}
		return total;
	}

	/**
	 * Same sum as countByKind; only the values passed through to the loader and the lookup differ.
	 */
	public static int countByKindAlt(int fileId, int targetKind, boolean preferOther) {
		int total = 0;
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 1813276493);
		if (entry == null) return 0;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			if (entry.fileIds[i] >= 0 && BitMask.definitionLoader.get(entry.fileIds[i], 1876893237).shopPrice * 216348291 == targetKind) {
				total += FloatIntSorter.lookupValue(fileId, i, preferOther, 2135106598);
			}
		}
		return total;
	}

	/**
	 * Same steps and results as loadModel, except that runtime failures reach the caller as
	 * thrown, without the wrapping.
	 */
	final AnimatedModel loadModelB(RenderContext3 context, int modelFlags, Animator animator,
			int rotation, boolean preferOther, ModelBuilder builder) {
		AnimatedModel model = null;
		int _modelFlags = modelFlags;

		ObjectDefinition9 od = null;
		// A rotation of -1 leaves od null, so neither the slot remap nor the modelBounds
		// transforms apply.
		if (rotation != -1)
			od = Layer.activeScene.getDefinitionChecked(rotation, (byte) -109);

		int[] _fileIds = fileIds;
		if (null != od && null != od.interactMasks) {
			_fileIds = new int[od.interactMasks.length];

			for (int i = 0; i < od.interactMasks.length; ++i) {
				final int mask = od.interactMasks[i];
				if (mask < 0 || mask >= fileIds.length) {
					_fileIds[i] = -1;
				} else {
					_fileIds[i] = fileIds[mask];
				}
			}
		}

		if (animator != null) {
			_modelFlags |= animator.getModelFlags(1116393710);
		}

		long cacheKey = computeCrc(_fileIds, rotation,
				builder != null ? builder.frameIndices : null, preferOther,
				(byte) -7);
		if (modelCache != null) {
			model = (AnimatedModel) modelCache.getAndRemove(cacheKey);
		}

		if (model == null || context.missingFlags(model.getFlags(), _modelFlags) != 0) {

			if (model != null) {
				_modelFlags = context.mergeFlags(_modelFlags, model.getFlags());
			}

			int flags = _modelFlags;
			boolean loading = false;

			for (int i = 0; i < _fileIds.length; i++) {
				if (-1 != _fileIds[i]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[i], 1260178708);
					if (!md.isModelReady(preferOther, null,
							-2012805886)) {
						loading = true;
					}
				}
			}

			if (loading) {
				return null;
			}

			ArchiveEntry[] data = new ArchiveEntry[_fileIds.length];
			for (int m = 0; m < _fileIds.length; m++) {
				if (-1 != _fileIds[m]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[m], 1061006037);
					data[m] = md.build(preferOther, null, (byte) 84);
				}
			}

			// Rows are matched to slots by index, and a slot that is empty or has a null row is
			// left untouched.
			if (od != null && null != od.modelBounds) {
				for (int i = 0; i < od.modelBounds.length; i++) {
					if (od.modelBounds[i] != null && data[i] != null) {
						int theta = od.modelBounds[i][0];
						int phi = od.modelBounds[i][1];
						int psi = od.modelBounds[i][2];

						int dx = od.modelBounds[i][3];
						int dy = od.modelBounds[i][4];
						int dz = od.modelBounds[i][5];

						if (0 != dx || dy != 0 || 0 != dz)
							data[i].rotate(dx << 3, dy << 3, dz << 3);
						if (0 != theta || 0 != phi || 0 != psi)
							data[i].translate(theta, phi, psi);
					}
				}
			}

			ArchiveEntry raw = new ArchiveEntry(data, data.length);

			if (builder != null) {
				flags |= 16384;
			}

			model = context.createModel(raw, flags,
					-145954079 * clock, 64, 857);
			if (builder != null) {
				for (int m = 0; m < 10; ++m) {
					for (int j = 0; j < PixelEncoder.shortGrid[m].length; ++j) {
						if (builder.frameIndices[m] < RegionType.overlayData[m][j].length) {
							model.recolor(
									PixelEncoder.shortGrid[m][j],
												 RegionType.overlayData[m][j][builder.frameIndices[m]]);
						}
					}
				}
			}

			if (null != modelCache) {
				model.setFlags(_modelFlags);
				modelCache.put(model, cacheKey);
			}
		}

		if (animator == null) {
			return model;
		}

		AnimatedModel _a_model = model.copy(
				(byte) 1, _modelFlags, true);
		animator.drawModel(_a_model, 0, (byte) 114);
		return _a_model;
	}

	/**
	 * A third copy of the countByKind sum; after a clear every slot is -1, so the sum is 0.
	 */
	public static int countByKindOther(int fileId, int targetKind, boolean preferOther) {
		int total = 0;
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 507887591);
		if (entry == null) return 0;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			if (entry.fileIds[i] >= 0 && BitMask.definitionLoader.get(entry.fileIds[i], 895161351).shopPrice * 216348291 == targetKind) {
				total += FloatIntSorter.lookupValue(fileId, i, preferOther, 1627432384);
			}
		}
		return total;
	}

	/**
	 * Empty slots are the -1 slots plus the positions between the entry's length and the field
	 * count from FieldSetter.definitions. For example, a count of 28 and 5 slots, two of them -1,
	 * gives 2 + 23 = 25. With no entry, the whole count is empty.
	 */
	public static int countEmptySlots(int fileId, boolean members) {
		// A true flag returns 0 before any lookup, so the lookup below always passes false.
		if (members) return 0;
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, members, -1155289682);
		if (null == entry) return -786726059 * FieldSetter.definitions.lookup(fileId, 503315281).capacity;
		int empty = 0;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			if (entry.fileIds[i] == -1) ++empty;
		}
		// Slots beyond the count make the second term negative: 30 slots against a count of 28
		// subtract 2 from the empty slots found.
		return empty + (-786726059 * FieldSetter.definitions.lookup(fileId, 511397632).capacity - entry.fileIds.length);
	}

	/**
	 * Forms the same int as setSlot, with Integer.MIN_VALUE or-ed in for preferOther, so both
	 * address the same registry key.
	 */
	static CacheEntry2 lookup(int key, boolean preferOther) {
		return (CacheEntry2) registry.extractByKey(key | (preferOther ? Integer.MIN_VALUE : 0));
	}

	static void setSlot(int fileId, int slot, int value, int count, boolean preferOther) {
		// The or is done in int and then widened, so with preferOther the key is sign-extended: id
		// 5 gives 0x80000005, stored as 0xFFFFFFFF80000005L.
		long key = fileId | (preferOther ? Integer.MIN_VALUE : 0);
		CacheEntry2 entry = (CacheEntry2) registry.extractByKey(key);
		// A new entry starts with one empty slot and is registered before it is grown.
		if (null == entry) {
			entry = new CacheEntry2();
			registry.insertNode(entry, key);
		}
		// The arrays grow to exactly slot + 1, with the gaps filled with -1 and 0. For example, a
		// one-slot entry given slot 3 grows to four slots, keeps slot 0, sets slots 1 and 2 empty,
		// then fills slot 3. A negative slot skips growth and throws
		// ArrayIndexOutOfBoundsException at the store.
		if (entry.fileIds.length <= slot) {
			int[] newIds = new int[slot + 1];
			int[] newCounts = new int[slot + 1];
			for (int i = 0; i < entry.fileIds.length; ++i) {
				newIds[i] = entry.fileIds[i];
				newCounts[i] = entry.counts[i];
			}
			for (int i = entry.fileIds.length; i < slot; ++i) {
				newIds[i] = -1;
				newCounts[i] = 0;
			}
			entry.fileIds = newIds;
			entry.counts = newCounts;
		}
		// Value and count are stored as given. A value of -1 with a count gives a slot that the
		// queries treat as empty, while counts still holds that count.
		entry.fileIds[slot] = value;
		entry.counts[slot] = count;
	}

	/**
	 * Starts with one empty slot in each array, keeping the two lengths equal for setSlot's copy
	 * loop.
	 */
	CacheEntry2() {
		try {
			fileIds = new int[] { -1 };
			counts = new int[] { 0 };
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("afz.<init>(").append(')').toString());
		}
	}

	/**
	 * Same reset as clearSlots through its own lookupCached call; nothing happens when no entry is
	 * found.
	 */
	static void clearSlotsAlt(int fileId, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 492803664);
		if (entry == null) return;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			entry.fileIds[i] = -1;
			entry.counts[i] = 0;
		}
	}

	/**
	 * For each slot whose id is in the loader's range, the weight is getParamIntA(index, ...) of
	 * its definition, with the second argument taken from HeapNode.cacheRef for the same index.
	 * With withCounts each weight is multiplied by its count; otherwise the weights are just
	 * added. Counts {3, 2} and weights {5, 7} give 29 or 12. The sum uses int arithmetic and wraps
	 * on overflow.
	 */
	public static int sumWeighted(int fileId, int index, boolean withCounts, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 600998269);
		if (entry == null) return 0;
		int total = 0;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			if (entry.fileIds[i] >= 0 && entry.fileIds[i] < 1078115957 * BitMask.definitionLoader.size) {
				int weight = BitMask.definitionLoader.get(entry.fileIds[i], 1156973476).getParamIntA(index, -1519750999 * HeapNode.cacheRef.get(index, -2140815202).count, -1834709621);
				if (withCounts) {
					total += entry.counts[i] * weight;
				} else {
					total += weight;
				}
			}
		}
		return total;
	}

	/**
	 * Clears the whole registry in the same way as clearRegistry; only the byte passed differs.
	 */
	static void clearRegistryAlt() {
		registry.clear((byte) 30);
	}

	/**
	 * A third whole-registry clear, after which every key reads as having no entry until setSlot
	 * recreates it.
	 */
	static void clearRegistryOther() {
		registry.clear((byte) 28);
	}

	/**
	 * Same weighted sum as sumWeighted: slots out of the loader's range add nothing, and a missing
	 * entry gives 0.
	 */
	public static int sumWeightedAlt(int fileId, int index, boolean withCounts, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 682031114);
		if (entry == null) return 0;
		int total = 0;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			if (entry.fileIds[i] >= 0 && entry.fileIds[i] < 1078115957 * BitMask.definitionLoader.size) {
				int weight = BitMask.definitionLoader.get(entry.fileIds[i], 1823041819).getParamIntA(index, -1519750999 * HeapNode.cacheRef.get(index, 1051597034).count, -1636419996);
				if (withCounts) {
					total += entry.counts[i] * weight;
				} else {
					total += weight;
				}
			}
		}
		return total;
	}

	/**
	 * Another copy of the loadModel steps without the failure wrapping; it also returns null,
	 * caching nothing, while any slot's model is not ready.
	 */
	final AnimatedModel loadModelC(RenderContext3 context, int modelFlags, Animator animator,
			int rotation, boolean preferOther, ModelBuilder builder) {
		AnimatedModel model = null;
		int _modelFlags = modelFlags;

		ObjectDefinition9 od = null;
		if (rotation != -1)
			od = Layer.activeScene.getDefinitionChecked(rotation, (byte) -78);

		int[] _fileIds = fileIds;
		if (null != od && null != od.interactMasks) {
			_fileIds = new int[od.interactMasks.length];

			for (int i = 0; i < od.interactMasks.length; ++i) {
				final int mask = od.interactMasks[i];
				if (mask < 0 || mask >= fileIds.length) {
					_fileIds[i] = -1;
				} else {
					_fileIds[i] = fileIds[mask];
				}
			}
		}

		if (animator != null) {
			_modelFlags |= animator.getModelFlags(2100773253);
		}

		long cacheKey = computeCrc(_fileIds, rotation,
				builder != null ? builder.frameIndices : null, preferOther,
				(byte) -105);
		if (modelCache != null) {
			model = (AnimatedModel) modelCache.getAndRemove(cacheKey);
		}

		// On a cache hit whose flags already cover the request, the build below is skipped
		// entirely.
		if (model == null || context.missingFlags(model.getFlags(), _modelFlags) != 0) {

			if (model != null) {
				_modelFlags = context.mergeFlags(_modelFlags, model.getFlags());
			}

			int flags = _modelFlags;
			boolean loading = false;

			for (int i = 0; i < _fileIds.length; i++) {
				if (-1 != _fileIds[i]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[i], -839187838);
					if (!md.isModelReady(preferOther, null,
							-1582097035)) {
						loading = true;
					}
				}
			}

			if (loading) {
				return null;
			}

			ArchiveEntry[] data = new ArchiveEntry[_fileIds.length];
			for (int m = 0; m < _fileIds.length; m++) {
				if (-1 != _fileIds[m]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[m], 445298278);
					data[m] = md.build(preferOther, null, (byte) 73);
				}
			}

			if (od != null && null != od.modelBounds) {
				for (int i = 0; i < od.modelBounds.length; i++) {
					if (od.modelBounds[i] != null && data[i] != null) {
						int theta = od.modelBounds[i][0];
						int phi = od.modelBounds[i][1];
						int psi = od.modelBounds[i][2];

						int dx = od.modelBounds[i][3];
						int dy = od.modelBounds[i][4];
						int dz = od.modelBounds[i][5];

						if (0 != dx || dy != 0 || 0 != dz)
							data[i].rotate(dx << 3, dy << 3, dz << 3);
						if (0 != theta || 0 != phi || 0 != psi)
							data[i].translate(theta, phi, psi);
					}
				}
			}

			ArchiveEntry raw = new ArchiveEntry(data, data.length);

			if (builder != null) {
				flags |= 16384;
			}

			model = context.createModel(raw, flags,
					-145954079 * clock, 64, 857);
			if (builder != null) {
				for (int m = 0; m < 10; ++m) {
					for (int j = 0; j < PixelEncoder.shortGrid[m].length; ++j) {
						if (builder.frameIndices[m] < RegionType.overlayData[m][j].length) {
							model.recolor(
									PixelEncoder.shortGrid[m][j],
												 RegionType.overlayData[m][j][builder.frameIndices[m]]);
						}
					}
				}
			}

			if (null != modelCache) {
				model.setFlags(_modelFlags);
				modelCache.put(model, cacheKey);
			}
		}

		if (animator == null) {
			return model;
		}

		AnimatedModel _a_model = model.copy(
				(byte) 1, _modelFlags, true);
		animator.drawModel(_a_model, 0, (byte) 125);
		return _a_model;
	}

	/**
	 * Same build, cache and animate steps as loadModel; the ten-entry rule for
	 * builder.frameIndices holds here too.
	 */
	final AnimatedModel loadModelD(RenderContext3 context, int modelFlags, Animator animator,
			int rotation, boolean preferOther, ModelBuilder builder) {
		AnimatedModel model = null;
		int _modelFlags = modelFlags;

		ObjectDefinition9 od = null;
		if (rotation != -1)
			od = Layer.activeScene.getDefinitionChecked(rotation, (byte) -53);

		int[] _fileIds = fileIds;
		if (null != od && null != od.interactMasks) {
			_fileIds = new int[od.interactMasks.length];

			for (int i = 0; i < od.interactMasks.length; ++i) {
				final int mask = od.interactMasks[i];
				if (mask < 0 || mask >= fileIds.length) {
					_fileIds[i] = -1;
				} else {
					_fileIds[i] = fileIds[mask];
				}
			}
		}

		if (animator != null) {
			_modelFlags |= animator.getModelFlags(467271374);
		}

		long cacheKey = computeCrc(_fileIds, rotation,
				builder != null ? builder.frameIndices : null, preferOther,
				(byte) -83);
		if (modelCache != null) {
			model = (AnimatedModel) modelCache.getAndRemove(cacheKey);
		}

		if (model == null || context.missingFlags(model.getFlags(), _modelFlags) != 0) {

			if (model != null) {
				_modelFlags = context.mergeFlags(_modelFlags, model.getFlags());
			}

			int flags = _modelFlags;
			boolean loading = false;

			for (int i = 0; i < _fileIds.length; i++) {
				if (-1 != _fileIds[i]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[i], -657442572);
					if (!md.isModelReady(preferOther, null,
							308416053)) {
						loading = true;
					}
				}
			}

			// Nothing is built or cached on this path, so a later call repeats the readiness
			// checks.
			if (loading) {
				return null;
			}

			ArchiveEntry[] data = new ArchiveEntry[_fileIds.length];
			for (int m = 0; m < _fileIds.length; m++) {
				if (-1 != _fileIds[m]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[m], 1748843019);
					data[m] = md.build(preferOther, null, (byte) 105);
				}
			}

			if (od != null && null != od.modelBounds) {
				for (int i = 0; i < od.modelBounds.length; i++) {
					if (od.modelBounds[i] != null && data[i] != null) {
						int theta = od.modelBounds[i][0];
						int phi = od.modelBounds[i][1];
						int psi = od.modelBounds[i][2];

						int dx = od.modelBounds[i][3];
						int dy = od.modelBounds[i][4];
						int dz = od.modelBounds[i][5];

						if (0 != dx || dy != 0 || 0 != dz)
							data[i].rotate(dx << 3, dy << 3, dz << 3);
						if (0 != theta || 0 != phi || 0 != psi)
							data[i].translate(theta, phi, psi);
					}
				}
			}

			ArchiveEntry raw = new ArchiveEntry(data, data.length);

			if (builder != null) {
				flags |= 16384;
			}

			model = context.createModel(raw, flags,
					-145954079 * clock, 64, 857);
			if (builder != null) {
				for (int m = 0; m < 10; ++m) {
					for (int j = 0; j < PixelEncoder.shortGrid[m].length; ++j) {
						if (builder.frameIndices[m] < RegionType.overlayData[m][j].length) {
							model.recolor(
									PixelEncoder.shortGrid[m][j],
												 RegionType.overlayData[m][j][builder.frameIndices[m]]);
						}
					}
				}
			}

			if (null != modelCache) {
				model.setFlags(_modelFlags);
				modelCache.put(model, cacheKey);
			}
		}

		if (animator == null) {
			return model;
		}

		AnimatedModel _a_model = model.copy(
				(byte) 1, _modelFlags, true);
		animator.drawModel(_a_model, 0, (byte) 118);
		return _a_model;
	}

	/**
	 * A further copy of the loadModel steps; the key still covers only two bytes of rotation.
	 */
	final AnimatedModel loadModelE(RenderContext3 context, int modelFlags, Animator animator,
			int rotation, boolean preferOther, ModelBuilder builder) {
		AnimatedModel model = null;
		int _modelFlags = modelFlags;

		ObjectDefinition9 od = null;
		if (rotation != -1)
			od = Layer.activeScene.getDefinitionChecked(rotation, (byte) -64);

		int[] _fileIds = fileIds;
		if (null != od && null != od.interactMasks) {
			_fileIds = new int[od.interactMasks.length];

			for (int i = 0; i < od.interactMasks.length; ++i) {
				final int mask = od.interactMasks[i];
				if (mask < 0 || mask >= fileIds.length) {
					_fileIds[i] = -1;
				} else {
					_fileIds[i] = fileIds[mask];
				}
			}
		}

		if (animator != null) {
			_modelFlags |= animator.getModelFlags(532714589);
		}

		long cacheKey = computeCrc(_fileIds, rotation,
				builder != null ? builder.frameIndices : null, preferOther,
				(byte) -89);
		if (modelCache != null) {
			model = (AnimatedModel) modelCache.getAndRemove(cacheKey);
		}

		if (model == null || context.missingFlags(model.getFlags(), _modelFlags) != 0) {

			if (model != null) {
				_modelFlags = context.mergeFlags(_modelFlags, model.getFlags());
			}

			int flags = _modelFlags;
			boolean loading = false;

			for (int i = 0; i < _fileIds.length; i++) {
				if (-1 != _fileIds[i]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[i], -5510332);
					if (!md.isModelReady(preferOther, null,
							-1817405937)) {
						loading = true;
					}
				}
			}

			// Nothing is built or cached on this path; the caller must call again once the models
			// are ready.
			if (loading) {
				return null;
			}

			ArchiveEntry[] data = new ArchiveEntry[_fileIds.length];
			for (int m = 0; m < _fileIds.length; m++) {
				if (-1 != _fileIds[m]) {
					ItemDef md = BitMask.definitionLoader
							.get(_fileIds[m], 1488833500);
					data[m] = md.build(preferOther, null, (byte) 78);
				}
			}

			if (od != null && null != od.modelBounds) {
				for (int i = 0; i < od.modelBounds.length; i++) {
					if (od.modelBounds[i] != null && data[i] != null) {
						int theta = od.modelBounds[i][0];
						int phi = od.modelBounds[i][1];
						int psi = od.modelBounds[i][2];

						int dx = od.modelBounds[i][3];
						int dy = od.modelBounds[i][4];
						int dz = od.modelBounds[i][5];

						if (0 != dx || dy != 0 || 0 != dz)
							data[i].rotate(dx << 3, dy << 3, dz << 3);
						if (0 != theta || 0 != phi || 0 != psi)
							data[i].translate(theta, phi, psi);
					}
				}
			}

			ArchiveEntry raw = new ArchiveEntry(data, data.length);

			if (builder != null) {
				flags |= 16384;
			}

			model = context.createModel(raw, flags,
					-145954079 * clock, 64, 857);
			if (builder != null) {
				for (int m = 0; m < 10; ++m) {
					for (int j = 0; j < PixelEncoder.shortGrid[m].length; ++j) {
						if (builder.frameIndices[m] < RegionType.overlayData[m][j].length) {
							model.recolor(
									PixelEncoder.shortGrid[m][j],
												 RegionType.overlayData[m][j][builder.frameIndices[m]]);
						}
					}
				}
			}

			if (null != modelCache) {
				model.setFlags(_modelFlags);
				modelCache.put(model, cacheKey);
			}
		}

		if (animator == null) {
			return model;
		}

		AnimatedModel _a_model = model.copy(
				(byte) 1, _modelFlags, true);
		animator.drawModel(_a_model, 0, (byte) 117);
		return _a_model;
	}

	/**
	 * Same slot reset as clearSlots: every slot becomes -1 with a count of 0, and the entry keeps
	 * its length.
	 */
	static void clearSlotsOther(int fileId, boolean preferOther) {
		CacheEntry2 entry = InterfaceDef.lookupCached(fileId, preferOther, 1572308932);
		if (entry == null) return;
		for (int i = 0; i < entry.fileIds.length; ++i) {
			entry.fileIds[i] = -1;
			entry.counts[i] = 0;
		}
	}

	/**
	 * Stores value through a constant product and flushes modelCache, so a model built with the
	 * previous clock is not returned by a later load.
	 */
	static void setClock(int value) {
		clock = -526526175 * value;
		modelCache.flush(-1904152230);
	}

	/**
	 * Flushes modelCache without touching clock or the registry.
	 */
	static void clearCache() {
		modelCache.flush(-2111977930);
	}
}
