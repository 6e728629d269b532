package unnamed;

public class ModelBuilder {

	// Maps a part index to its position in slotIds.
	static final int[] slotMap = {8, 11, 4, 6, 9, 7, 10, 0};
	final static int SLOT_MASK = 1073741823;
	// Slot values tagged with FLAG_GROUP_B come from a WidgetUpdater, those with FLAG_GROUP_A from a ModelLookup.
	public static final int FLAG_GROUP_B = -2147483648;
	public static final int FLAG_GROUP_A = 1073741824;
	public int npcId = -1506099953;
	public int[] frameIndices;
	long hash;
	public boolean mirrored;
	int[] slotIds;
	AnimationFrameSet[] parts;
	int animId;
	long storedKey;
	static LinkedCache cacheLarge = new LinkedCache(260);
	static LinkedCache cacheSmall = new LinkedCache(5);

	public ModelBuilder() {
	}

	public AnimatedModel buildFromParts(RenderContext3 renderer, int modelFlags, WidgetUpdater partProvider, ResourceCache resourceCache, Animator animator, int part0Id, int part1Id, int part2Id) {
		if (animator != null) {
			modelFlags |= animator.getModelFlags(1122659594);
		}

		long partKey = (long) part2Id << 32 | part1Id << 16 | part0Id;
		AnimatedModel model;
		synchronized (cacheSmall) {
			model = (AnimatedModel) cacheSmall.getAndRemove(partKey);
		}

		int requiredFlags = null == model ? modelFlags : renderer.missingFlags(model.getFlags(), modelFlags);
		if (model == null || requiredFlags != 0) {

			if (model != null) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int entryCount = 0;
			ArchiveEntry[] entries = new ArchiveEntry[3];
			if (!partProvider.get(part0Id, -1122622523).isPartModelReady((byte) -46) || !partProvider.get(part1Id, 1080140636).isPartModelReady((byte) -75) || !partProvider.get(part2Id, -1783638033).isPartModelReady((byte) -32)) {
				return null;
			}

			ArchiveEntry p0 = partProvider.get(part0Id, -1785890528).getPartModel(-1904384371);
			if (p0 != null) {
				entries[entryCount++] = p0;
			}

			ArchiveEntry p1 = partProvider.get(part1Id, -553538502).getPartModel(-762528826);
			if (p1 != null) {
				entries[entryCount++] = p1;
			}

			ArchiveEntry p2 = partProvider.get(part2Id, -2089354467).getPartModel(-1985927830);
			if (p2 != null) {
				entries[entryCount++] = p2;
			}

			model = renderer.createModel(new ArchiveEntry(entries, entryCount), modelFlags | 16384, ActionOp.modelDetail * 2012023583, 64, 768);

			int x;
			int y;
			for (x = 0; x < 10; ++x) {
				for (y = 0; y < PixelEncoder.shortGrid[x].length; ++y) {
					if (frameIndices[x] < RegionType.overlayData[x][y].length) {
						model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
					}
				}
			}

			model.setFlags(modelFlags);
			synchronized (cacheSmall) {
				cacheSmall.put(model, partKey);
			}
		}

		if (animator == null) {
			return model;
		} else {
			AnimatedModel copy = model.copy((byte) 4, modelFlags, true);
			animator.apply(copy, 0, (byte) 73);
			return copy;
		}
	}

	public AnimatedModel buildFromPartsB(RenderContext3 renderer, int modelFlags, WidgetUpdater partProvider, ResourceCache resourceCache, Animator animator, int part0Id, int part1Id, int part2Id) {
		if (animator != null) {
			modelFlags |= animator.getModelFlags(606641291);
		}

		long partKey = (long) part2Id << 32 | part1Id << 16 | part0Id;
		AnimatedModel model;
		synchronized (cacheSmall) {
			model = (AnimatedModel) cacheSmall.getAndRemove(partKey);
		}

		int requiredFlags = null == model ? modelFlags : renderer.missingFlags(model.getFlags(), modelFlags);
		if (model == null || requiredFlags != 0) {

			if (model != null) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int entryCount = 0;
			ArchiveEntry[] entries = new ArchiveEntry[3];
			if (!partProvider.get(part0Id, -967189194).isPartModelReady((byte) -50) || !partProvider.get(part1Id, -1816927370).isPartModelReady((byte) -24) || !partProvider.get(part2Id, -1098678794).isPartModelReady((byte) 58)) {
				return null;
			}

			ArchiveEntry p0 = partProvider.get(part0Id, 110266461).getPartModel(-1415506758);
			if (p0 != null) {
				entries[entryCount++] = p0;
			}

			ArchiveEntry p1 = partProvider.get(part1Id, 795726290).getPartModel(-1349960107);
			if (p1 != null) {
				entries[entryCount++] = p1;
			}

			ArchiveEntry p2 = partProvider.get(part2Id, 502267327).getPartModel(-690833445);
			if (p2 != null) {
				entries[entryCount++] = p2;
			}

			model = renderer.createModel(new ArchiveEntry(entries, entryCount), modelFlags | 16384, ActionOp.modelDetail * 2012023583, 64, 768);

			int x;
			int y;
			for (x = 0; x < 10; ++x) {
				for (y = 0; y < PixelEncoder.shortGrid[x].length; ++y) {
					if (frameIndices[x] < RegionType.overlayData[x][y].length) {
						model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
					}
				}
			}

			model.setFlags(modelFlags);
			synchronized (cacheSmall) {
				cacheSmall.put(model, partKey);
			}
		}

		if (animator == null) {
			return model;
		} else {
			AnimatedModel copy = model.copy((byte) 4, modelFlags, true);
			animator.apply(copy, 0, (byte) 58);
			return copy;
		}
	}

	public AnimatedModel buildFromPartsC(RenderContext3 renderer, int modelFlags, WidgetUpdater partProvider, ResourceCache resourceCache, Animator animator, int part0Id, int part1Id, int part2Id) {
		if (animator != null) {
			modelFlags |= animator.getModelFlags(720990537);
		}

		long partKey = (long) part2Id << 32 | part1Id << 16 | part0Id;
		AnimatedModel model;
		synchronized (cacheSmall) {
			model = (AnimatedModel) cacheSmall.getAndRemove(partKey);
		}

		int requiredFlags = null == model ? modelFlags : renderer.missingFlags(model.getFlags(), modelFlags);
		if (model == null || requiredFlags != 0) {

			if (model != null) {
				modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
			}

			int entryCount = 0;
			ArchiveEntry[] entries = new ArchiveEntry[3];
			if (!partProvider.get(part0Id, -2002415844).isPartModelReady((byte) -14) || !partProvider.get(part1Id, -1680529126).isPartModelReady((byte) 62) || !partProvider.get(part2Id, -395863522).isPartModelReady((byte) 16)) {
				return null;
			}

			ArchiveEntry p0 = partProvider.get(part0Id, -715724579).getPartModel(-1075638566);
			if (p0 != null) {
				entries[entryCount++] = p0;
			}

			ArchiveEntry p1 = partProvider.get(part1Id, -1662438888).getPartModel(-1241144951);
			if (p1 != null) {
				entries[entryCount++] = p1;
			}

			ArchiveEntry p2 = partProvider.get(part2Id, -475893024).getPartModel(-1826253480);
			if (p2 != null) {
				entries[entryCount++] = p2;
			}

			model = renderer.createModel(new ArchiveEntry(entries, entryCount), modelFlags | 16384, ActionOp.modelDetail * 2012023583, 64, 768);

			int x;
			int y;
			for (x = 0; x < 10; ++x) {
				for (y = 0; y < PixelEncoder.shortGrid[x].length; ++y) {
					if (frameIndices[x] < RegionType.overlayData[x][y].length) {
						model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
					}
				}
			}

			model.setFlags(modelFlags);
			synchronized (cacheSmall) {
				cacheSmall.put(model, partKey);
			}
		}

		if (animator == null) {
			return model;
		} else {
			AnimatedModel copy = model.copy((byte) 4, modelFlags, true);
			animator.apply(copy, 0, (byte) 121);
			return copy;
		}
	}

	void updateHash(int dummy) {
		try {
			long[] table = BufferHolder.CRC64_TABLE;
			hash = 7249793505193114143L;
			hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) (((1756914202107395617L * hash) ^ (-462467795 * animId) >> 8) & 255L)]) * -7249793505193114143L;
			hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ -462467795 * animId) & 255L)]);
			for (int i = 0; i < slotIds.length; ++i) {
				hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i] >> 24) & 255L)]);
				hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i] >> 16) & 255L)]) * -7249793505193114143L;
				hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i] >> 8) & 255L)]) * -7249793505193114143L;
				hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i]) & 255L)]);
			}

			if (null != parts) {
				for (int i = 0; i < parts.length; ++i) {
					if (parts[i] != null) {
						int[] xforms;
						int[] alphas;
						if (mirrored) {
							xforms = parts[i].frameOffsets;
							alphas = parts[i].alphaOffsets;
						} else {
							xforms = parts[i].frameIds;
							alphas = parts[i].alphaFrameIds;
						}

						if (xforms != null) {
							for (int x = 0; x < xforms.length; ++x) {
								hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ xforms[x] >> 8) & 255L)]);
								hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ xforms[x]) & 255L)]) * -7249793505193114143L;
							}
						}

						if (alphas != null) {
							for (int x = 0; x < alphas.length; ++x) {
								hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ alphas[x] >> 8) & 255L)]) * -7249793505193114143L;
								hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ alphas[x]) & 255L)]) * -7249793505193114143L;
							}
						}

						if (null != parts[i].recolorTable) {
							for (int x = 0; x < parts[i].recolorTable.length; ++x) {
								hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].recolorTable[x] >> 8) & 255L)]);
								hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].recolorTable[x]) & 255L)]) * -7249793505193114143L;
							}
						}

						if (null != parts[i].retextureTable) {
							for (int x = 0; x < parts[i].retextureTable.length; ++x) {
								hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].retextureTable[x] >> 8) & 255L)]) * -7249793505193114143L;
								hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].retextureTable[x]) & 255L)]);
							}
						}
					}
				}
			}

			for (int x = 0; x < 10; ++x) {
				hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ frameIndices[x]) & 255L)]);
			}

			hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ (mirrored ? 1 : 0)) & 255L)]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.f(" + ')');
		}
	}

	public AnimatedModel getModel(RenderContext3 renderer, int modelFlags, WidgetUpdater partProvider, ObjectDefinitionLoader objectDefLoader, ModelLookup modelLookup, DefinitionSource definitionSource, FieldSource fieldSource, Animator animator, int dummy) {
		try {
			if (-1 != -1017942511 * npcId) {
				return objectDefLoader.get(-1017942511 * npcId, 1222031642).getModel(renderer, modelFlags, definitionSource, fieldSource, animator, null, -1968593657);
			} else {
				if (animator != null) {
					modelFlags |= animator.getModelFlags(2091616323);
				}

				AnimatedModel model;
				synchronized (cacheSmall) {
					model = (AnimatedModel) cacheSmall.getAndRemove(1756914202107395617L * hash);
				}

				int requiredFlags = model == null ? modelFlags : renderer.missingFlags(model.getFlags(), modelFlags);
				if (model == null || requiredFlags != 0) {
					if (null != model) {
						modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
					}

					int arrEntryCount = 0;
					int missing = 0;

					int slot;
					int id;
					AnimationFrameSet frameSet;
					for (slot = 0; slot < slotIds.length; ++slot) {
						id = slotIds[slot];
						frameSet = null;
						if (0 != (id & 1073741824)) {
							if (parts != null && null != parts[slot]) {
								frameSet = parts[slot];
							}

							if (!modelLookup.get(id & SLOT_MASK, 528414873).isMoveReady(mirrored, frameSet, -884477694)) {
								missing = 1;
							}
						} else if (0 != (id & -2147483648) && !partProvider.get(id & SLOT_MASK, 1310121682).isPartModelReady((byte) -25)) {
							missing = 1;
						}
					}

					if (missing != 0) {
						return null;
					} else {
						ArchiveEntry[] modelEntries = new ArchiveEntry[slotIds.length];

						for (slot = 0; slot < slotIds.length; ++slot) {
							id = slotIds[slot];
							frameSet = null;
							if ((id & 1073741824) != 0) {
								if (null != parts && parts[slot] != null) {
									frameSet = parts[slot];
								}

								ArchiveEntry archivedModelData = modelLookup.get(id & SLOT_MASK, 1589548420).buildBaseModel(mirrored, frameSet, 1286819191);
								if (archivedModelData != null) {
									modelEntries[arrEntryCount++] = archivedModelData;
								}
							} else if (0 != (id & -2147483648)) {
								ArchiveEntry archivedModelData = partProvider.get(id & SLOT_MASK, -2124612287).getPartModel(-1802397173);
								if (archivedModelData != null) {
									modelEntries[arrEntryCount++] = archivedModelData;
								}
							}
						}

						model = renderer.createModel(new ArchiveEntry(modelEntries, arrEntryCount), modelFlags | 16384, ActionOp.modelDetail * 2012023583, 64, 768);

						for (slot = 0; slot < 10; ++slot) {
							for (id = 0; id < PixelEncoder.shortGrid[slot].length; ++id) {
								if (frameIndices[slot] < RegionType.overlayData[slot][id].length) {
									model.recolor(PixelEncoder.shortGrid[slot][id], RegionType.overlayData[slot][id][frameIndices[slot]]);
								}
							}
						}

						model.setFlags(modelFlags);
						synchronized (cacheSmall) {
							cacheSmall.put(model, hash * 1756914202107395617L);
						}
					}
				}

				if (animator == null) {
					return model;
				} else {
					AnimatedModel copy = model.copy((byte) 4, modelFlags, true);
					animator.apply(copy, 0, (byte) 55);
					return copy;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.d(" + ')');
		}
	}

	public AnimatedModel getHeadModel(RenderContext3 renderer, int modelFlags, WidgetUpdater partProvider, ResourceCache resourceCache, Animator animator, int part0Id, int part1Id, int part2Id, int dummy) {
		try {
			if (animator != null) {
				modelFlags |= animator.getModelFlags(312994122);
			}

			long partKey = (long) part2Id << 32 | part1Id << 16 | part0Id;
			AnimatedModel model;
			synchronized (cacheSmall) {
				model = (AnimatedModel) cacheSmall.getAndRemove(partKey);
			}

			int requiredFlags = null == model ? modelFlags : renderer.missingFlags(model.getFlags(), modelFlags);
			if (null == model || requiredFlags != 0) {
				if (model != null) {
					modelFlags = renderer.mergeFlags(modelFlags, model.getFlags());
				}

				int entryCount = 0;
				ArchiveEntry[] entries = new ArchiveEntry[3];
				if (!partProvider.get(part0Id, -2077556459).isPartModelReady((byte) 40) || !partProvider.get(part1Id, 1372775595).isPartModelReady((byte) 58) || !partProvider.get(part2Id, 791721479).isPartModelReady((byte) 107)) {
					return null;
				}

				ArchiveEntry entry = partProvider.get(part0Id, 128432435).getPartModel(-1596662125);
				if (entry != null) {
					entries[entryCount++] = entry;
				}

				entry = partProvider.get(part1Id, 1033273700).getPartModel(-2097297134);
				if (entry != null) {
					entries[entryCount++] = entry;
				}

				entry = partProvider.get(part2Id, 210508498).getPartModel(-1723536140);
				if (entry != null) {
					entries[entryCount++] = entry;
				}

				model = renderer.createModel(new ArchiveEntry(entries, entryCount), modelFlags | 16384, ActionOp.modelDetail * 2012023583, 64, 768);

				int x;
				int y;
				for (x = 0; x < 10; ++x) {
					for (y = 0; y < PixelEncoder.shortGrid[x].length; ++y) {
						if (frameIndices[x] < RegionType.overlayData[x][y].length) {
							model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
						}
					}
				}

				model.setFlags(modelFlags);
				synchronized (cacheSmall) {
					cacheSmall.put(model, partKey);
				}
			}

			if (animator == null) {
				return model;
			} else {
				AnimatedModel copy = model.copy((byte) 4, modelFlags, true);
				animator.apply(copy, 0, (byte) 107);
				return copy;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.j(" + ')');
		}
	}

	public AnimatedModel createModel(RenderContext3 renderer, int modelFlags, AnimSource2 animSource, WidgetUpdater partProvider, ObjectDefinitionLoader objectDefLoader, ModelLookup modelLookup, DefinitionSource definitionSource, FieldSource fieldSource, Animator animator, Animator secondaryAnimator, Animator[] boneAnimators, int[] boneAngles, int baseAngle, boolean cache, ScriptOpcodes5 slotRules, int dummy) {
		if (-1 != npcId * -1017942511) {
			return objectDefLoader.get(npcId * -1017942511, 438764642).getHeadModel(renderer, modelFlags, animSource, definitionSource, fieldSource, animator, secondaryAnimator, boneAnimators, boneAngles, baseAngle, null, (byte) -26);
		}
		int flags = modelFlags;
		long cacheKey = 1756914202107395617L * hash;
		int[] slots = this.slotIds;
		boolean primaryReplaced = false;
		boolean secondaryReplaced = false;
		// The sequence may replace or clear the slots named by slotRules; the cache key follows the change.
		if (animator != null) {
			ObjectDefinition8 sequence = animator.getSequence(-1099370340);
			if (null != sequence && (-320115413 * sequence.resizeX >= 0 || sequence.resizeY * -521960627 >= 0)) {
				slots = new int[this.slotIds.length];
				for (int index = 0; index < slots.length; index++) {
					slots[index] = this.slotIds[index];
				}

				if (-320115413 * sequence.resizeX >= 0 && -1 != -1522737819 * slotRules.primarySlot) {
					primaryReplaced = true;
					if (65535 == sequence.resizeX * -320115413) {
						slots[slotRules.primarySlot * -1522737819] = 0;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFF00000000L;
					} else {
						slots[slotRules.primarySlot * -1522737819] = sequence.resizeX * -320115413 | 0x40000000;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[slotRules.primarySlot * -1522737819] << 32;
					}
				}

				if (-521960627 * sequence.resizeY >= 0 && -1 != slotRules.secondarySlot * 920558347) {
					secondaryReplaced = true;
					if (65535 == sequence.resizeY * -521960627) {
						slots[slotRules.secondarySlot * 920558347] = 0;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFFL;
					} else {
						slots[slotRules.secondarySlot * 920558347] = -521960627 * sequence.resizeY | 0x40000000;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[920558347 * slotRules.secondarySlot];
					}
				}
			}
		}

		boolean hasAnimators = false;
		int animatorCount = null != boneAnimators ? boneAnimators.length : 0;
		for (int index = 0; index < animatorCount; index++) {
			if (null != boneAnimators[index]) {
				flags |= boneAnimators[index].getModelFlags(1895901776);
				hasAnimators = true;
			}
		}

		if (null != animator) {
			flags |= animator.getModelFlags(1741745723);
			hasAnimators = true;
		}

		if (null != secondaryAnimator) {
			flags |= secondaryAnimator.getModelFlags(472604216);
			hasAnimators = true;
		}

		boolean hasBoneAngles = false;
		if (null != boneAngles) {
			for (int index = 0; index < boneAngles.length; index++) {
				if (boneAngles[index] != -1) {
					flags |= 32;
					hasBoneAngles = true;
				}
			}
		}

		AnimatedModel model;
		synchronized (cacheLarge) {
			model = (AnimatedModel) cacheLarge.getAndRemove(cacheKey);
		}

		ObjectDefinition9 baseAnimation = null;
		if (-1 != -462467795 * animId) {
			baseAnimation = animSource.getDefinitionChecked(animId * -462467795, (byte) -86);
		}

		if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
			if (model != null) {
				flags = renderer.mergeFlags(flags, model.getFlags());
			}

			int buildFlags = flags;
			boolean missing = false;
			for (int slot = 0; slot < slots.length; slot++) {
				int id = slots[slot];
				AnimationFrameSet frameSet = null;
				boolean replaced = false;
				if (primaryReplaced) {
					if (slot != -1522737819 * slotRules.primarySlot) {
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							if (slot == slotRules.primaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (secondaryReplaced) {
					if (slot != 920558347 * slotRules.secondarySlot) {
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							if (slot == slotRules.secondaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (0 != (id & 0x40000000)) {
					if (!replaced && parts != null && parts[slot] != null) {
						frameSet = parts[slot];
					}

					if (!modelLookup.get(id & SLOT_MASK, 1494484432).isModelReady(mirrored, frameSet, -97335851)) {
						missing = true;
					}
				} else if (0 != (id & 0x80000000) && !partProvider.get(id & SLOT_MASK, -1868755641).isWornModelReady(-1664108606)) {
					missing = true;
				}
			}

			if (missing) {
				// Fall back to the last model this builder cached.
				if (-1L != 719091507236058417L * storedKey) {
					synchronized (cacheLarge) {
						model = (AnimatedModel) cacheLarge.getAndRemove(storedKey * 719091507236058417L);
					}
				}

				if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
					return null;
				}
			} else {
				ArchiveEntry[] entries = new ArchiveEntry[slots.length];
				for (int slot = 0; slot < slots.length; slot++) {
					int id = slots[slot];
					AnimationFrameSet frameSet = null;
					boolean replaced = 5 == slot && primaryReplaced || 3 == slot && secondaryReplaced;
					if ((id & 0x40000000) != 0) {
						if (!replaced && parts != null && parts[slot] != null) {
							frameSet = parts[slot];
						}

						ArchiveEntry entry = modelLookup.get(id & SLOT_MASK, -1033942360).build(mirrored, frameSet, (byte) 106);
						if (entry != null) {
							entries[slot] = entry;
						}
					} else if (0 != (id & 0x80000000)) {
						ArchiveEntry entry = partProvider.get(id & SLOT_MASK, -228968358).getWornModel((byte) -121);
						if (entry != null) {
							entries[slot] = entry;
						}
					}
				}

				if (null != baseAnimation && baseAnimation.modelBounds != null) {
					for (int slot = 0; slot < baseAnimation.modelBounds.length; slot++) {
						if (entries[slot] != null) {
							int rotationX = 0;
							int rotationY = 0;
							int rotationZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (baseAnimation.modelBounds[slot] != null) {
								rotationX = baseAnimation.modelBounds[slot][0];
								rotationY = baseAnimation.modelBounds[slot][1];
								rotationZ = baseAnimation.modelBounds[slot][2];
								offsetX = baseAnimation.modelBounds[slot][3] << 3;
								offsetY = baseAnimation.modelBounds[slot][4] << 3;
								offsetZ = baseAnimation.modelBounds[slot][5] << 3;
							}

							// modelBounds holds offsets in 0-2 and rotations (times 8) in 3-5
							// (ObjectDefinition9.buildModels, Actor): the names above are swapped.
							if (0 != offsetX || 0 != offsetY || 0 != offsetZ) {
								entries[slot].rotate(offsetX, offsetY, offsetZ);
							}

							if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
								entries[slot].translate(rotationX, rotationY, rotationZ);
							}
						}
					}
				}

				model = renderer.createModel(new ArchiveEntry(entries, entries.length), buildFlags | 16384, 2012023583 * ActionOp.modelDetail, 64, 850);
				for (int x = 0; x < 10; x++) {
					for (int y = 0; y < PixelEncoder.shortGrid[x].length; y++) {
						if (frameIndices[x] < RegionType.overlayData[x][y].length) {
							model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
						}
					}
				}

				model.prepare();
				if (cache) {
					model.setFlags(flags);
					synchronized (cacheLarge) {
						cacheLarge.put(model, cacheKey);
					}

					storedKey = -7391611230794349615L * cacheKey;
				}
			}
		}

		AnimatedModel copy = model.copy((byte) 4, flags, true);
		if (!hasAnimators && !hasBoneAngles) {
			return copy;
		}

		Position[] transforms = null;
		if (baseAnimation != null) {
			transforms = baseAnimation.buildModels((byte) -91);
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while (index < animatorCount) {
			if (boneAnimators[index] != null) {
				boneAnimators[index].applyMasked(copy, 0, mask, 1449032320);
			}

			index++;
			mask <<= 1;
		}

		if (hasBoneAngles) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (-1 != boneAngles[bone]) {
					int angle = boneAngles[bone] - baseAngle & 16383;
					Position rotation = new Position();
					rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
					copy.transformParts(rotation, 1 << bone, false);
				}
			}
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, false);
				}
			}
		}

		if (animator != null && null != secondaryAnimator) {
			ObjectDefinition5.drawPair(copy, animator, secondaryAnimator, (byte) 109);
		} else if (null != animator) {
			animator.apply(copy, 0, (byte) 102);
		} else if (secondaryAnimator != null) {
			secondaryAnimator.apply(copy, 0, (byte) 58);
		}

		return copy;
	}

	void rehash() {
		long[] table = BufferHolder.CRC64_TABLE;
		hash = 7249793505193114143L;
		hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) (((1756914202107395617L * hash) ^ (-462467795 * animId) >> 8) & 255L)]) * -7249793505193114143L;
		hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ -462467795 * animId) & 255L)]);

		for (int i = 0; i < slotIds.length; ++i) {
			hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i] >> 24) & 255L)]);
			hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i] >> 16) & 255L)]) * -7249793505193114143L;
			hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i] >> 8) & 255L)]) * -7249793505193114143L;
			hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ slotIds[i]) & 255L)]);
		}

		int i;
		int[] recolorMask;
		int[] alphaRotation;
		if (null != parts) {
			for (i = 0; i < parts.length; ++i) {
				if (parts[i] != null) {
					if (mirrored) {
						recolorMask = parts[i].frameOffsets;
						alphaRotation = parts[i].alphaOffsets;
					} else {
						recolorMask = parts[i].frameIds;
						alphaRotation = parts[i].alphaFrameIds;
					}

					if (recolorMask != null) {
						for (int x = 0; x < recolorMask.length; ++x) {
							hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ recolorMask[x] >> 8) & 255L)]);
							hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ recolorMask[x]) & 255L)]) * -7249793505193114143L;
						}
					}

					if (alphaRotation != null) {
						for (int x = 0; x < alphaRotation.length; ++x) {
							hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ alphaRotation[x] >> 8) & 255L)]) * -7249793505193114143L;
							hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ alphaRotation[x]) & 255L)]) * -7249793505193114143L;
						}
					}

					if (null != parts[i].recolorTable) {
						for (int x = 0; x < parts[i].recolorTable.length; ++x) {
							hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].recolorTable[x] >> 8) & 255L)]);
							hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].recolorTable[x]) & 255L)]) * -7249793505193114143L;
						}
					}

					if (null != parts[i].retextureTable) {
						for (int x = 0; x < parts[i].retextureTable.length; ++x) {
							hash = (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].retextureTable[x] >> 8) & 255L)]) * -7249793505193114143L;
							hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ parts[i].retextureTable[x]) & 255L)]);
						}
					}
				}
			}
		}

		for (i = 0; i < 10; ++i) {
			hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((hash * 1756914202107395617L ^ frameIndices[i]) & 255L)]);
		}

		hash = -7249793505193114143L * (hash * 1756914202107395617L >>> 8 ^ table[(int) ((1756914202107395617L * hash ^ (mirrored ? 1 : 0)) & 255L)]);
	}

	public AnimatedModel buildAnimatedFrames(RenderContext3 renderer, int modelFlags, AnimSource2 animSource, WidgetUpdater partProvider, ObjectDefinitionLoader objectDefLoader, ModelLookup modelLookup, DefinitionSource definitionSource, FieldSource fieldSource, Animator animator, Animator secondaryAnimator, Animator[] boneAnimators, int[] boneAngles, int baseAngle, boolean cache, ScriptOpcodes5 slotRules, int dummy) {
		try {
			if (-1 != npcId * -1017942511) {
				return objectDefLoader.get(npcId * -1017942511, 1304813487).getHeadModel(renderer, modelFlags, animSource, definitionSource, fieldSource, animator, secondaryAnimator, boneAnimators, boneAngles, baseAngle, null, (byte) -6);
			}
			int flags = modelFlags;
			long cacheKey = 1756914202107395617L * hash;
			int[] slots = this.slotIds;
			boolean primaryReplaced = false;
			boolean secondaryReplaced = false;
			if (animator != null) {
				ObjectDefinition8 sequence = animator.getSequence(-1767194973);
				if (null != sequence && (-320115413 * sequence.resizeX >= 0 || sequence.resizeY * -521960627 >= 0)) {
					slots = new int[this.slotIds.length];
					for (int index = 0; index < slots.length; index++) {
						slots[index] = this.slotIds[index];
					}

					if (-320115413 * sequence.resizeX >= 0 && -1 != -1522737819 * slotRules.primarySlot) {
						primaryReplaced = true;
						if (65535 == sequence.resizeX * -320115413) {
							slots[slotRules.primarySlot * -1522737819] = 0;
							for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
								slots[slotRules.primaryLinkedSlots[index]] = 0;
							}

							cacheKey ^= 0xFFFFFFFF00000000L;
						} else {
							slots[slotRules.primarySlot * -1522737819] = sequence.resizeX * -320115413 | 0x40000000;
							for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
								slots[slotRules.primaryLinkedSlots[index]] = 0;
							}

							cacheKey ^= (long) slots[slotRules.primarySlot * -1522737819] << 32;
						}
					}

					if (-521960627 * sequence.resizeY >= 0 && -1 != slotRules.secondarySlot * 920558347) {
						secondaryReplaced = true;
						if (65535 == sequence.resizeY * -521960627) {
							slots[slotRules.secondarySlot * 920558347] = 0;
							for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
								slots[slotRules.secondaryLinkedSlots[index]] = 0;
							}

							cacheKey ^= 0xFFFFFFFFL;
						} else {
							slots[slotRules.secondarySlot * 920558347] = -521960627 * sequence.resizeY | 0x40000000;
							for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
								slots[slotRules.secondaryLinkedSlots[index]] = 0;
							}

							cacheKey ^= (long) slots[920558347 * slotRules.secondarySlot];
						}
					}
				}
			}

			boolean hasAnimators = false;
			int animatorCount = null != boneAnimators ? boneAnimators.length : 0;
			for (int index = 0; index < animatorCount; index++) {
				if (null != boneAnimators[index]) {
					flags |= boneAnimators[index].getModelFlags(204715244);
					hasAnimators = true;
				}
			}

			if (null != animator) {
				flags |= animator.getModelFlags(1658183420);
				hasAnimators = true;
			}

			if (null != secondaryAnimator) {
				flags |= secondaryAnimator.getModelFlags(1491964225);
				hasAnimators = true;
			}

			boolean hasBoneAngles = false;
			if (null != boneAngles) {
				for (int index = 0; index < boneAngles.length; index++) {
					if (boneAngles[index] != -1) {
						flags |= 32;
						hasBoneAngles = true;
					}
				}
			}

			AnimatedModel model;
			synchronized (cacheLarge) {
				model = (AnimatedModel) cacheLarge.getAndRemove(cacheKey);
			}

			ObjectDefinition9 baseAnimation = null;
			if (-1 != -462467795 * animId) {
				baseAnimation = animSource.getDefinitionChecked(animId * -462467795, (byte) -79);
			}

			if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
				if (model != null) {
					flags = renderer.mergeFlags(flags, model.getFlags());
				}

				int buildFlags = flags;
				boolean missing = false;
				for (int slot = 0; slot < slots.length; slot++) {
					int id = slots[slot];
					AnimationFrameSet frameSet = null;
					boolean replaced = false;
					if (primaryReplaced) {
						if (slot != -1522737819 * slotRules.primarySlot) {
							for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
								if (slot == slotRules.primaryLinkedSlots[index]) {
									replaced = true;
									break;
								}
							}
						} else {
							replaced = true;
						}
					}

					if (secondaryReplaced) {
						if (slot != 920558347 * slotRules.secondarySlot) {
							for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
								if (slot == slotRules.secondaryLinkedSlots[index]) {
									replaced = true;
									break;
								}
							}
						} else {
							replaced = true;
						}
					}

					if (0 != (id & 0x40000000)) {
						if (!replaced && parts != null && parts[slot] != null) {
							frameSet = parts[slot];
						}

						if (!modelLookup.get(id & SLOT_MASK, -182751048).isModelReady(mirrored, frameSet, -405696715)) {
							missing = true;
						}
					} else if (0 != (id & 0x80000000) && !partProvider.get(id & SLOT_MASK, -1724671502).isWornModelReady(-1660345259)) {
						missing = true;
					}
				}

				if (missing) {
					if (-1L != 719091507236058417L * storedKey) {
						synchronized (cacheLarge) {
							model = (AnimatedModel) cacheLarge.getAndRemove(storedKey * 719091507236058417L);
						}
					}

					if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
						return null;
					}
				} else {
					ArchiveEntry[] entries = new ArchiveEntry[slots.length];
					for (int slot = 0; slot < slots.length; slot++) {
						int id = slots[slot];
						AnimationFrameSet frameSet = null;
						boolean replaced = 5 == slot && primaryReplaced || 3 == slot && secondaryReplaced;
						if ((id & 0x40000000) != 0) {
							if (!replaced && parts != null && parts[slot] != null) {
								frameSet = parts[slot];
							}

							ArchiveEntry entry = modelLookup.get(id & SLOT_MASK, 1518521577).build(mirrored, frameSet, (byte) 95);
							if (entry != null) {
								entries[slot] = entry;
							}
						} else if (0 != (id & 0x80000000)) {
							ArchiveEntry entry = partProvider.get(id & SLOT_MASK, -1455566041).getWornModel((byte) 23);
							if (entry != null) {
								entries[slot] = entry;
							}
						}
					}

					if (null != baseAnimation && baseAnimation.modelBounds != null) {
						for (int slot = 0; slot < baseAnimation.modelBounds.length; slot++) {
							if (entries[slot] != null) {
								int rotationX = 0;
								int rotationY = 0;
								int rotationZ = 0;
								int offsetX = 0;
								int offsetY = 0;
								int offsetZ = 0;
								if (baseAnimation.modelBounds[slot] != null) {
									rotationX = baseAnimation.modelBounds[slot][0];
									rotationY = baseAnimation.modelBounds[slot][1];
									rotationZ = baseAnimation.modelBounds[slot][2];
									offsetX = baseAnimation.modelBounds[slot][3] << 3;
									offsetY = baseAnimation.modelBounds[slot][4] << 3;
									offsetZ = baseAnimation.modelBounds[slot][5] << 3;
								}

								if (0 != offsetX || 0 != offsetY || 0 != offsetZ) {
									entries[slot].translate(offsetX, offsetY, offsetZ);
								}

								if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
									entries[slot].rotate(rotationX, rotationY, rotationZ);
								}
							}
						}
					}

					model = renderer.createModel(new ArchiveEntry(entries, entries.length), buildFlags | 16384, 2012023583 * ActionOp.modelDetail, 64, 850);
					for (int x = 0; x < 10; x++) {
						for (int y = 0; y < PixelEncoder.shortGrid[x].length; y++) {
							if (frameIndices[x] < RegionType.overlayData[x][y].length) {
								model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
							}
						}
					}

					model.prepare();
					if (cache) {
						model.setFlags(flags);
						synchronized (cacheLarge) {
							cacheLarge.put(model, cacheKey);
						}

						storedKey = -7391611230794349615L * cacheKey;
					}
				}
			}

			AnimatedModel copy = model.copy((byte) 4, flags, true);
			if (!hasAnimators && !hasBoneAngles) {
				return copy;
			}

			Position[] transforms = null;
			if (baseAnimation != null) {
				transforms = baseAnimation.buildModels((byte) -28);
			}

			if (hasBoneAngles && transforms != null) {
				for (int bone = 0; bone < boneAngles.length; bone++) {
					if (transforms[bone] != null) {
						copy.transformParts(transforms[bone], 1 << bone, true);
					}
				}
			}

			int index = 0;
			int mask = 1;
			while (index < animatorCount) {
				if (boneAnimators[index] != null) {
					boneAnimators[index].applyMasked(copy, 0, mask, -388080497);
				}

				index++;
				mask <<= 1;
			}

			if (hasBoneAngles) {
				for (int bone = 0; bone < boneAngles.length; bone++) {
					if (-1 != boneAngles[bone]) {
						int angle = boneAngles[bone] - baseAngle & 16383;
						Position rotation = new Position();
						rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
						copy.transformParts(rotation, 1 << bone, false);
					}
				}
			}

			if (hasBoneAngles && transforms != null) {
				for (int bone = 0; bone < boneAngles.length; bone++) {
					if (transforms[bone] != null) {
						copy.transformParts(transforms[bone], 1 << bone, false);
					}
				}
			}

			if (animator != null && null != secondaryAnimator) {
				ObjectDefinition5.drawPair(copy, animator, secondaryAnimator, (byte) -30);
			} else if (null != animator) {
				animator.apply(copy, 0, (byte) 98);
			} else if (secondaryAnimator != null) {
				secondaryAnimator.apply(copy, 0, (byte) 77);
			}

			return copy;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.r(" + ')');
		}
	}

	public AnimatedModel buildAnimatedC(RenderContext3 renderer, int modelFlags, AnimSource2 animSource, WidgetUpdater partProvider, ObjectDefinitionLoader objectDefLoader, ModelLookup modelLookup, DefinitionSource definitionSource, FieldSource fieldSource, Animator animator, Animator secondaryAnimator, Animator[] boneAnimators, int[] boneAngles, int baseAngle, boolean cache, ScriptOpcodes5 slotRules) {
		if (-1 != npcId * -1017942511) {
			return objectDefLoader.get(npcId * -1017942511, 232239175).getHeadModel(renderer, modelFlags, animSource, definitionSource, fieldSource, animator, secondaryAnimator, boneAnimators, boneAngles, baseAngle, null, (byte) -12);
		}
		int flags = modelFlags;
		long cacheKey = 1756914202107395617L * hash;
		int[] slots = this.slotIds;
		boolean primaryReplaced = false;
		boolean secondaryReplaced = false;
		if (animator != null) {
			ObjectDefinition8 sequence = animator.getSequence(2061555239);
			if (null != sequence && (-320115413 * sequence.resizeX >= 0 || sequence.resizeY * -521960627 >= 0)) {
				slots = new int[this.slotIds.length];
				for (int index = 0; index < slots.length; index++) {
					slots[index] = this.slotIds[index];
				}

				if (-320115413 * sequence.resizeX >= 0 && -1 != -1522737819 * slotRules.primarySlot) {
					primaryReplaced = true;
					if (65535 == sequence.resizeX * -320115413) {
						slots[slotRules.primarySlot * -1522737819] = 0;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFF00000000L;
					} else {
						slots[slotRules.primarySlot * -1522737819] = sequence.resizeX * -320115413 | 0x40000000;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[slotRules.primarySlot * -1522737819] << 32;
					}
				}

				if (-521960627 * sequence.resizeY >= 0 && -1 != slotRules.secondarySlot * 920558347) {
					secondaryReplaced = true;
					if (65535 == sequence.resizeY * -521960627) {
						slots[slotRules.secondarySlot * 920558347] = 0;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFFL;
					} else {
						slots[slotRules.secondarySlot * 920558347] = -521960627 * sequence.resizeY | 0x40000000;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[920558347 * slotRules.secondarySlot];
					}
				}
			}
		}

		boolean hasAnimators = false;
		int animatorCount = null != boneAnimators ? boneAnimators.length : 0;
		for (int index = 0; index < animatorCount; index++) {
			if (null != boneAnimators[index]) {
				flags |= boneAnimators[index].getModelFlags(754594817);
				hasAnimators = true;
			}
		}

		if (null != animator) {
			flags |= animator.getModelFlags(4749177);
			hasAnimators = true;
		}

		if (null != secondaryAnimator) {
			flags |= secondaryAnimator.getModelFlags(1734735218);
			hasAnimators = true;
		}

		boolean hasBoneAngles = false;
		if (null != boneAngles) {
			for (int index = 0; index < boneAngles.length; index++) {
				if (boneAngles[index] != -1) {
					flags |= 32;
					hasBoneAngles = true;
				}
			}
		}

		AnimatedModel model;
		synchronized (cacheLarge) {
			model = (AnimatedModel) cacheLarge.getAndRemove(cacheKey);
		}

		ObjectDefinition9 baseAnimation = null;
		if (-1 != -462467795 * animId) {
			baseAnimation = animSource.getDefinitionChecked(animId * -462467795, (byte) -4);
		}

		if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
			if (model != null) {
				flags = renderer.mergeFlags(flags, model.getFlags());
			}

			int buildFlags = flags;
			boolean missing = false;
			for (int slot = 0; slot < slots.length; slot++) {
				int id = slots[slot];
				AnimationFrameSet frameSet = null;
				boolean replaced = false;
				if (primaryReplaced) {
					if (slot != -1522737819 * slotRules.primarySlot) {
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							if (slot == slotRules.primaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (secondaryReplaced) {
					if (slot != 920558347 * slotRules.secondarySlot) {
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							if (slot == slotRules.secondaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (0 != (id & 0x40000000)) {
					if (!replaced && parts != null && parts[slot] != null) {
						frameSet = parts[slot];
					}

					if (!modelLookup.get(id & SLOT_MASK, 391608366).isModelReady(mirrored, frameSet, -179999585)) {
						missing = true;
					}
				} else if (0 != (id & 0x80000000) && !partProvider.get(id & SLOT_MASK, -1538601243).isWornModelReady(1947621700)) {
					missing = true;
				}
			}

			if (missing) {
				if (-1L != 719091507236058417L * storedKey) {
					synchronized (cacheLarge) {
						model = (AnimatedModel) cacheLarge.getAndRemove(storedKey * 719091507236058417L);
					}
				}

				if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
					return null;
				}
			} else {
				ArchiveEntry[] entries = new ArchiveEntry[slots.length];
				for (int slot = 0; slot < slots.length; slot++) {
					int id = slots[slot];
					AnimationFrameSet frameSet = null;
					boolean replaced = 5 == slot && primaryReplaced || 3 == slot && secondaryReplaced;
					if ((id & 0x40000000) != 0) {
						if (!replaced && parts != null && parts[slot] != null) {
							frameSet = parts[slot];
						}

						ArchiveEntry entry = modelLookup.get(id & SLOT_MASK, 985588459).build(mirrored, frameSet, (byte) 119);
						if (entry != null) {
							entries[slot] = entry;
						}
					} else if (0 != (id & 0x80000000)) {
						ArchiveEntry entry = partProvider.get(id & SLOT_MASK, -927039976).getWornModel((byte) -5);
						if (entry != null) {
							entries[slot] = entry;
						}
					}
				}

				if (null != baseAnimation && baseAnimation.modelBounds != null) {
					for (int slot = 0; slot < baseAnimation.modelBounds.length; slot++) {
						if (entries[slot] != null) {
							int rotationX = 0;
							int rotationY = 0;
							int rotationZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (baseAnimation.modelBounds[slot] != null) {
								rotationX = baseAnimation.modelBounds[slot][0];
								rotationY = baseAnimation.modelBounds[slot][1];
								rotationZ = baseAnimation.modelBounds[slot][2];
								offsetX = baseAnimation.modelBounds[slot][3] << 3;
								offsetY = baseAnimation.modelBounds[slot][4] << 3;
								offsetZ = baseAnimation.modelBounds[slot][5] << 3;
							}

							if (0 != offsetX || 0 != offsetY || 0 != offsetZ) {
								entries[slot].translate(offsetX, offsetY, offsetZ);
							}

							if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
								entries[slot].rotate(rotationX, rotationY, rotationZ);
							}
						}
					}
				}

				model = renderer.createModel(new ArchiveEntry(entries, entries.length), buildFlags | 16384, 2012023583 * ActionOp.modelDetail, 64, 850);
				for (int x = 0; x < 10; x++) {
					for (int y = 0; y < PixelEncoder.shortGrid[x].length; y++) {
						if (frameIndices[x] < RegionType.overlayData[x][y].length) {
							model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
						}
					}
				}

				model.prepare();
				if (cache) {
					model.setFlags(flags);
					synchronized (cacheLarge) {
						cacheLarge.put(model, cacheKey);
					}

					storedKey = -7391611230794349615L * cacheKey;
				}
			}
		}

		AnimatedModel copy = model.copy((byte) 4, flags, true);
		if (!hasAnimators && !hasBoneAngles) {
			return copy;
		}

		Position[] transforms = null;
		if (baseAnimation != null) {
			transforms = baseAnimation.buildModels((byte) -36);
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while (index < animatorCount) {
			if (boneAnimators[index] != null) {
				boneAnimators[index].applyMasked(copy, 0, mask, 1458268737);
			}

			index++;
			mask <<= 1;
		}

		if (hasBoneAngles) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (-1 != boneAngles[bone]) {
					int angle = boneAngles[bone] - baseAngle & 16383;
					Position rotation = new Position();
					rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
					copy.transformParts(rotation, 1 << bone, false);
				}
			}
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, false);
				}
			}
		}

		if (animator != null && null != secondaryAnimator) {
			ObjectDefinition5.drawPair(copy, animator, secondaryAnimator, (byte) -82);
		} else if (null != animator) {
			animator.apply(copy, 0, (byte) 66);
		} else if (secondaryAnimator != null) {
			secondaryAnimator.apply(copy, 0, (byte) 73);
		}

		return copy;
	}

	public AnimatedModel buildAnimatedD(RenderContext3 renderer, int modelFlags, AnimSource2 animSource, WidgetUpdater partProvider, ObjectDefinitionLoader objectDefLoader, ModelLookup modelLookup, DefinitionSource definitionSource, FieldSource fieldSource, Animator animator, Animator secondaryAnimator, Animator[] boneAnimators, int[] boneAngles, int baseAngle, boolean cache, ScriptOpcodes5 slotRules) {
		if (-1 != npcId * -1017942511) {
			return objectDefLoader.get(npcId * -1017942511, 728463895).getHeadModel(renderer, modelFlags, animSource, definitionSource, fieldSource, animator, secondaryAnimator, boneAnimators, boneAngles, baseAngle, null, (byte) -88);
		}
		int flags = modelFlags;
		long cacheKey = 1756914202107395617L * hash;
		int[] slots = this.slotIds;
		boolean primaryReplaced = false;
		boolean secondaryReplaced = false;
		if (animator != null) {
			ObjectDefinition8 sequence = animator.getSequence(129142266);
			if (null != sequence && (-320115413 * sequence.resizeX >= 0 || sequence.resizeY * -521960627 >= 0)) {
				slots = new int[this.slotIds.length];
				for (int index = 0; index < slots.length; index++) {
					slots[index] = this.slotIds[index];
				}

				if (-320115413 * sequence.resizeX >= 0 && -1 != -1522737819 * slotRules.primarySlot) {
					primaryReplaced = true;
					if (65535 == sequence.resizeX * -320115413) {
						slots[slotRules.primarySlot * -1522737819] = 0;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFF00000000L;
					} else {
						slots[slotRules.primarySlot * -1522737819] = sequence.resizeX * -320115413 | 0x40000000;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[slotRules.primarySlot * -1522737819] << 32;
					}
				}

				if (-521960627 * sequence.resizeY >= 0 && -1 != slotRules.secondarySlot * 920558347) {
					secondaryReplaced = true;
					if (65535 == sequence.resizeY * -521960627) {
						slots[slotRules.secondarySlot * 920558347] = 0;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFFL;
					} else {
						slots[slotRules.secondarySlot * 920558347] = -521960627 * sequence.resizeY | 0x40000000;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[920558347 * slotRules.secondarySlot];
					}
				}
			}
		}

		boolean hasAnimators = false;
		int animatorCount = null != boneAnimators ? boneAnimators.length : 0;
		for (int index = 0; index < animatorCount; index++) {
			if (null != boneAnimators[index]) {
				flags |= boneAnimators[index].getModelFlags(1312856466);
				hasAnimators = true;
			}
		}

		if (null != animator) {
			flags |= animator.getModelFlags(1713555851);
			hasAnimators = true;
		}

		if (null != secondaryAnimator) {
			flags |= secondaryAnimator.getModelFlags(26506035);
			hasAnimators = true;
		}

		boolean hasBoneAngles = false;
		if (null != boneAngles) {
			for (int index = 0; index < boneAngles.length; index++) {
				if (boneAngles[index] != -1) {
					flags |= 32;
					hasBoneAngles = true;
				}
			}
		}

		AnimatedModel model;
		synchronized (cacheLarge) {
			model = (AnimatedModel) cacheLarge.getAndRemove(cacheKey);
		}

		ObjectDefinition9 baseAnimation = null;
		if (-1 != -462467795 * animId) {
			baseAnimation = animSource.getDefinitionChecked(animId * -462467795, (byte) -3);
		}

		if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
			if (model != null) {
				flags = renderer.mergeFlags(flags, model.getFlags());
			}

			int buildFlags = flags;
			boolean missing = false;
			for (int slot = 0; slot < slots.length; slot++) {
				int id = slots[slot];
				AnimationFrameSet frameSet = null;
				boolean replaced = false;
				if (primaryReplaced) {
					if (slot != -1522737819 * slotRules.primarySlot) {
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							if (slot == slotRules.primaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (secondaryReplaced) {
					if (slot != 920558347 * slotRules.secondarySlot) {
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							if (slot == slotRules.secondaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (0 != (id & 0x40000000)) {
					if (!replaced && parts != null && parts[slot] != null) {
						frameSet = parts[slot];
					}

					if (!modelLookup.get(id & SLOT_MASK, -645841055).isModelReady(mirrored, frameSet, 674537370)) {
						missing = true;
					}
				} else if (0 != (id & 0x80000000) && !partProvider.get(id & SLOT_MASK, -516182250).isWornModelReady(-1393254203)) {
					missing = true;
				}
			}

			if (missing) {
				if (-1L != 719091507236058417L * storedKey) {
					synchronized (cacheLarge) {
						model = (AnimatedModel) cacheLarge.getAndRemove(storedKey * 719091507236058417L);
					}
				}

				if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
					return null;
				}
			} else {
				ArchiveEntry[] entries = new ArchiveEntry[slots.length];
				for (int slot = 0; slot < slots.length; slot++) {
					int id = slots[slot];
					AnimationFrameSet frameSet = null;
					boolean replaced = 5 == slot && primaryReplaced || 3 == slot && secondaryReplaced;
					if ((id & 0x40000000) != 0) {
						if (!replaced && parts != null && parts[slot] != null) {
							frameSet = parts[slot];
						}

						ArchiveEntry entry = modelLookup.get(id & SLOT_MASK, 312004787).build(mirrored, frameSet, (byte) 80);
						if (entry != null) {
							entries[slot] = entry;
						}
					} else if (0 != (id & 0x80000000)) {
						ArchiveEntry entry = partProvider.get(id & SLOT_MASK, 945310794).getWornModel((byte) -5);
						if (entry != null) {
							entries[slot] = entry;
						}
					}
				}

				if (null != baseAnimation && baseAnimation.modelBounds != null) {
					for (int slot = 0; slot < baseAnimation.modelBounds.length; slot++) {
						if (entries[slot] != null) {
							int rotationX = 0;
							int rotationY = 0;
							int rotationZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (baseAnimation.modelBounds[slot] != null) {
								rotationX = baseAnimation.modelBounds[slot][0];
								rotationY = baseAnimation.modelBounds[slot][1];
								rotationZ = baseAnimation.modelBounds[slot][2];
								offsetX = baseAnimation.modelBounds[slot][3] << 3;
								offsetY = baseAnimation.modelBounds[slot][4] << 3;
								offsetZ = baseAnimation.modelBounds[slot][5] << 3;
							}

							if (0 != offsetX || 0 != offsetY || 0 != offsetZ) {
								entries[slot].translate(offsetX, offsetY, offsetZ);
							}

							if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
								entries[slot].rotate(rotationX, rotationY, rotationZ);
							}
						}
					}
				}

				model = renderer.createModel(new ArchiveEntry(entries, entries.length), buildFlags | 16384, 2012023583 * ActionOp.modelDetail, 64, 850);
				for (int x = 0; x < 10; x++) {
					for (int y = 0; y < PixelEncoder.shortGrid[x].length; y++) {
						if (frameIndices[x] < RegionType.overlayData[x][y].length) {
							model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
						}
					}
				}

				model.prepare();
				if (cache) {
					model.setFlags(flags);
					synchronized (cacheLarge) {
						cacheLarge.put(model, cacheKey);
					}

					storedKey = -7391611230794349615L * cacheKey;
				}
			}
		}

		AnimatedModel copy = model.copy((byte) 4, flags, true);
		if (!hasAnimators && !hasBoneAngles) {
			return copy;
		}

		Position[] transforms = null;
		if (baseAnimation != null) {
			transforms = baseAnimation.buildModels((byte) 0);
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while (index < animatorCount) {
			if (boneAnimators[index] != null) {
				boneAnimators[index].applyMasked(copy, 0, mask, -78156519);
			}

			index++;
			mask <<= 1;
		}

		if (hasBoneAngles) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (-1 != boneAngles[bone]) {
					int angle = boneAngles[bone] - baseAngle & 16383;
					Position rotation = new Position();
					rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
					copy.transformParts(rotation, 1 << bone, false);
				}
			}
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, false);
				}
			}
		}

		if (animator != null && null != secondaryAnimator) {
			ObjectDefinition5.drawPair(copy, animator, secondaryAnimator, (byte) 24);
		} else if (null != animator) {
			animator.apply(copy, 0, (byte) 126);
		} else if (secondaryAnimator != null) {
			secondaryAnimator.apply(copy, 0, (byte) 87);
		}

		return copy;
	}

	public AnimatedModel buildAnimatedE(RenderContext3 renderer, int modelFlags, AnimSource2 animSource, WidgetUpdater partProvider, ObjectDefinitionLoader objectDefLoader, ModelLookup modelLookup, DefinitionSource definitionSource, FieldSource fieldSource, Animator animator, Animator secondaryAnimator, Animator[] boneAnimators, int[] boneAngles, int baseAngle, boolean cache, ScriptOpcodes5 slotRules) {
		if (-1 != npcId * -1017942511) {
			return objectDefLoader.get(npcId * -1017942511, 2101718248).getHeadModel(renderer, modelFlags, animSource, definitionSource, fieldSource, animator, secondaryAnimator, boneAnimators, boneAngles, baseAngle, null, (byte) -55);
		}
		int flags = modelFlags;
		long cacheKey = 1756914202107395617L * hash;
		int[] slots = this.slotIds;
		boolean primaryReplaced = false;
		boolean secondaryReplaced = false;
		if (animator != null) {
			ObjectDefinition8 sequence = animator.getSequence(643207685);
			if (null != sequence && (-320115413 * sequence.resizeX >= 0 || sequence.resizeY * -521960627 >= 0)) {
				slots = new int[this.slotIds.length];
				for (int index = 0; index < slots.length; index++) {
					slots[index] = this.slotIds[index];
				}

				if (-320115413 * sequence.resizeX >= 0 && -1 != -1522737819 * slotRules.primarySlot) {
					primaryReplaced = true;
					if (65535 == sequence.resizeX * -320115413) {
						slots[slotRules.primarySlot * -1522737819] = 0;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFF00000000L;
					} else {
						slots[slotRules.primarySlot * -1522737819] = sequence.resizeX * -320115413 | 0x40000000;
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							slots[slotRules.primaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[slotRules.primarySlot * -1522737819] << 32;
					}
				}

				if (-521960627 * sequence.resizeY >= 0 && -1 != slotRules.secondarySlot * 920558347) {
					secondaryReplaced = true;
					if (65535 == sequence.resizeY * -521960627) {
						slots[slotRules.secondarySlot * 920558347] = 0;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= 0xFFFFFFFFL;
					} else {
						slots[slotRules.secondarySlot * 920558347] = -521960627 * sequence.resizeY | 0x40000000;
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							slots[slotRules.secondaryLinkedSlots[index]] = 0;
						}

						cacheKey ^= (long) slots[920558347 * slotRules.secondarySlot];
					}
				}
			}
		}

		boolean hasAnimators = false;
		int animatorCount = null != boneAnimators ? boneAnimators.length : 0;
		for (int index = 0; index < animatorCount; index++) {
			if (null != boneAnimators[index]) {
				flags |= boneAnimators[index].getModelFlags(221100319);
				hasAnimators = true;
			}
		}

		if (null != animator) {
			flags |= animator.getModelFlags(1352756116);
			hasAnimators = true;
		}

		if (null != secondaryAnimator) {
			flags |= secondaryAnimator.getModelFlags(151278156);
			hasAnimators = true;
		}

		boolean hasBoneAngles = false;
		if (null != boneAngles) {
			for (int index = 0; index < boneAngles.length; index++) {
				if (boneAngles[index] != -1) {
					flags |= 32;
					hasBoneAngles = true;
				}
			}
		}

		AnimatedModel model;
		synchronized (cacheLarge) {
			model = (AnimatedModel) cacheLarge.getAndRemove(cacheKey);
		}

		ObjectDefinition9 baseAnimation = null;
		if (-1 != -462467795 * animId) {
			baseAnimation = animSource.getDefinitionChecked(animId * -462467795, (byte) -26);
		}

		if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
			if (model != null) {
				flags = renderer.mergeFlags(flags, model.getFlags());
			}

			int buildFlags = flags;
			boolean missing = false;
			for (int slot = 0; slot < slots.length; slot++) {
				int id = slots[slot];
				AnimationFrameSet frameSet = null;
				boolean replaced = false;
				if (primaryReplaced) {
					if (slot != -1522737819 * slotRules.primarySlot) {
						for (int index = 0; index < slotRules.primaryLinkedSlots.length; index++) {
							if (slot == slotRules.primaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (secondaryReplaced) {
					if (slot != 920558347 * slotRules.secondarySlot) {
						for (int index = 0; index < slotRules.secondaryLinkedSlots.length; index++) {
							if (slot == slotRules.secondaryLinkedSlots[index]) {
								replaced = true;
								break;
							}
						}
					} else {
						replaced = true;
					}
				}

				if (0 != (id & 0x40000000)) {
					if (!replaced && parts != null && parts[slot] != null) {
						frameSet = parts[slot];
					}

					if (!modelLookup.get(id & SLOT_MASK, 1192924112).isModelReady(mirrored, frameSet, -879491362)) {
						missing = true;
					}
				} else if (0 != (id & 0x80000000) && !partProvider.get(id & SLOT_MASK, -1574504106).isWornModelReady(-742741584)) {
					missing = true;
				}
			}

			if (missing) {
				if (-1L != 719091507236058417L * storedKey) {
					synchronized (cacheLarge) {
						model = (AnimatedModel) cacheLarge.getAndRemove(storedKey * 719091507236058417L);
					}
				}

				if (null == model || renderer.missingFlags(model.getFlags(), flags) != 0) {
					return null;
				}
			} else {
				ArchiveEntry[] entries = new ArchiveEntry[slots.length];
				for (int slot = 0; slot < slots.length; slot++) {
					int id = slots[slot];
					AnimationFrameSet frameSet = null;
					boolean replaced = 5 == slot && primaryReplaced || 3 == slot && secondaryReplaced;
					if ((id & 0x40000000) != 0) {
						if (!replaced && parts != null && parts[slot] != null) {
							frameSet = parts[slot];
						}

						ArchiveEntry entry = modelLookup.get(id & SLOT_MASK, 570714666).build(mirrored, frameSet, (byte) 72);
						if (entry != null) {
							entries[slot] = entry;
						}
					} else if (0 != (id & 0x80000000)) {
						ArchiveEntry entry = partProvider.get(id & SLOT_MASK, 891859853).getWornModel((byte) -6);
						if (entry != null) {
							entries[slot] = entry;
						}
					}
				}

				if (null != baseAnimation && baseAnimation.modelBounds != null) {
					for (int slot = 0; slot < baseAnimation.modelBounds.length; slot++) {
						if (entries[slot] != null) {
							int rotationX = 0;
							int rotationY = 0;
							int rotationZ = 0;
							int offsetX = 0;
							int offsetY = 0;
							int offsetZ = 0;
							if (baseAnimation.modelBounds[slot] != null) {
								rotationX = baseAnimation.modelBounds[slot][0];
								rotationY = baseAnimation.modelBounds[slot][1];
								rotationZ = baseAnimation.modelBounds[slot][2];
								offsetX = baseAnimation.modelBounds[slot][3] << 3;
								offsetY = baseAnimation.modelBounds[slot][4] << 3;
								offsetZ = baseAnimation.modelBounds[slot][5] << 3;
							}

							if (0 != offsetX || 0 != offsetY || 0 != offsetZ) {
								entries[slot].translate(offsetX, offsetY, offsetZ);
							}

							if (rotationX != 0 || 0 != rotationY || rotationZ != 0) {
								entries[slot].rotate(rotationX, rotationY, rotationZ);
							}
						}
					}
				}

				model = renderer.createModel(new ArchiveEntry(entries, entries.length), buildFlags | 16384, 2012023583 * ActionOp.modelDetail, 64, 850);
				for (int x = 0; x < 10; x++) {
					for (int y = 0; y < PixelEncoder.shortGrid[x].length; y++) {
						if (frameIndices[x] < RegionType.overlayData[x][y].length) {
							model.recolor(PixelEncoder.shortGrid[x][y], RegionType.overlayData[x][y][frameIndices[x]]);
						}
					}
				}

				model.prepare();
				if (cache) {
					model.setFlags(flags);
					synchronized (cacheLarge) {
						cacheLarge.put(model, cacheKey);
					}

					storedKey = -7391611230794349615L * cacheKey;
				}
			}
		}

		AnimatedModel copy = model.copy((byte) 4, flags, true);
		if (!hasAnimators && !hasBoneAngles) {
			return copy;
		}

		Position[] transforms = null;
		if (baseAnimation != null) {
			transforms = baseAnimation.buildModels((byte) -38);
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, true);
				}
			}
		}

		int index = 0;
		int mask = 1;
		while (index < animatorCount) {
			if (boneAnimators[index] != null) {
				boneAnimators[index].applyMasked(copy, 0, mask, 1883489910);
			}

			index++;
			mask <<= 1;
		}

		if (hasBoneAngles) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (-1 != boneAngles[bone]) {
					int angle = boneAngles[bone] - baseAngle & 16383;
					Position rotation = new Position();
					rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(angle));
					copy.transformParts(rotation, 1 << bone, false);
				}
			}
		}

		if (hasBoneAngles && transforms != null) {
			for (int bone = 0; bone < boneAngles.length; bone++) {
				if (transforms[bone] != null) {
					copy.transformParts(transforms[bone], 1 << bone, false);
				}
			}
		}

		if (animator != null && null != secondaryAnimator) {
			ObjectDefinition5.drawPair(copy, animator, secondaryAnimator, (byte) -27);
		} else if (null != animator) {
			animator.apply(copy, 0, (byte) 63);
		} else if (secondaryAnimator != null) {
			secondaryAnimator.apply(copy, 0, (byte) 94);
		}

		return copy;
	}

	public void setFrame(int index, int value, byte dummy) {
		try {
			frameIndices[index] = value;
			updateHash(-2763427);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.w(" + ')');
		}
	}

	public void setSlot(int slot, int value, ModelLookup partProvider) {
		if (-1 == value) {
			slotIds[slot] = 0;
		} else if (partProvider.get(value, -466148698) != null) {
			slotIds[slot] = value | 1073741824;
			updateHash(-2763427);
		}

	}

	public void setSlotOrClear(int slot, int value, ModelLookup partProvider, int dummy) {
		try {
			if (-1 == value) {
				slotIds[slot] = 0;
			} else if (partProvider.get(value, 1831089905) != null) {
				slotIds[slot] = value | 1073741824;
				updateHash(-2763427);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.c(" + ')');
		}
	}

	public void setSlotChecked(int slot, int value, ModelLookup partProvider) {
		if (-1 == value) {
			slotIds[slot] = 0;
		} else if (partProvider.get(value, -1114334522) != null) {
			slotIds[slot] = value | 1073741824;
			updateHash(-2763427);
		}

	}

	public void setSlotChecked2(int slot, int value, WidgetUpdater partProvider, int dummy) {
		try {
			int mappedSlot = ModelBuilder.slotMap[slot];
			if (partProvider.get(value, -1542030168) != null) {
				slotIds[mappedSlot] = value | -2147483648;
				updateHash(-2763427);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.h(" + ')');
		}
	}

	public void setMappedSlot(int slot, int value, WidgetUpdater partProvider) {
		int mappedSlot = slotMap[slot];
		if (partProvider.get(value, -1765713080) != null) {
			slotIds[mappedSlot] = value | -2147483648;
			updateHash(-2763427);
		}

	}

	public void setMappedSlotAlt(int slot, int value, WidgetUpdater partProvider) {
		int mappedSlot = slotMap[slot];
		if (partProvider.get(value, -92307639) != null) {
			slotIds[mappedSlot] = value | -2147483648;
			updateHash(-2763427);
		}

	}

	public void setMappedGroup(int slot, int value, WidgetUpdater partProvider) {
		int mappedSlot = slotMap[slot];
		if (partProvider.get(value, -632782669) != null) {
			slotIds[mappedSlot] = value | -2147483648;
			updateHash(-2763427);
		}

	}

	public static void resetCaches(int size) {
		synchronized (cacheLarge) {
			cacheLarge.trimTo(size, -1888198786);
		}

		synchronized (cacheSmall) {
			cacheSmall.trimTo(size, -1710857736);
		}

	}

	public void setMirroredFlag(boolean flag) {
		mirrored = flag;
		updateHash(-2763427);
	}

	public void setMirroredFlagAlt(boolean flag) {
		mirrored = flag;
		updateHash(-2763427);
	}

	public void setMirrored(boolean flag) {
		mirrored = flag;
		updateHash(-2763427);
	}

	public void setMirroredChecked(boolean flag, short dummy) {
		try {
			mirrored = flag;
			updateHash(-2763427);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.z(" + ')');
		}
	}

	public void loadNoCheck(int newAnimId, int[] newSlotIds, AnimationFrameSet[] newParts, int[] newFrameIndices, boolean newMirrored, int newRedirectId) {
		if (newAnimId != -462467795 * animId) {
			animId = newAnimId * -621966683;
		}

		slotIds = newSlotIds;
		parts = newParts;
		frameIndices = newFrameIndices;
		mirrored = newMirrored;
		npcId = newRedirectId * 1506099953;
		updateHash(-2763427);
	}

	public void update(int newAnimId, int[] newSlotIds, AnimationFrameSet[] newParts, int[] newFrameIndices, boolean newMirrored, int newRedirectId, int dummy) {
		try {
			if (newAnimId != -462467795 * animId) {
				animId = newAnimId * -621966683;
			}

			slotIds = newSlotIds;
			parts = newParts;
			frameIndices = newFrameIndices;
			mirrored = newMirrored;
			npcId = newRedirectId * 1506099953;
			updateHash(-2763427);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.n(" + ')');
		}
	}

	public static void purgeCaches() {
		synchronized (cacheLarge) {
			cacheLarge.clearSoftNodes((short) 9599);
		}

		synchronized (cacheSmall) {
			cacheSmall.clearSoftNodes((short) 26628);
		}

	}

	public static void purgeCachesAlt() {
		synchronized (cacheLarge) {
			cacheLarge.clearSoftNodes((short) 22571);
		}

		synchronized (cacheSmall) {
			cacheSmall.clearSoftNodes((short) 1848);
		}

	}

	public static int getCacheSize() {
		int count = 0;
		synchronized (cacheLarge) {
			count = cacheLarge.countLive(-1622819461);
			return count;
		}
	}

	public static void flushCaches() {
		synchronized (cacheLarge) {
			cacheLarge.flush(-1929290367);
		}

		synchronized (cacheSmall) {
			cacheSmall.flush(-1797459283);
		}

	}

	public static void evictCaches() {
		synchronized (cacheLarge) {
			cacheLarge.flush(-1915434106);
		}

		synchronized (cacheSmall) {
			cacheSmall.flush(-2141084932);
		}

	}

	public static void evictCachesAlt() {
		synchronized (cacheLarge) {
			cacheLarge.flush(-1930649730);
		}

		synchronized (cacheSmall) {
			cacheSmall.flush(-2010096082);
		}

	}

	public static void trimCaches(int size) {
		synchronized (cacheLarge) {
			cacheLarge.trimTo(size, -1383294851);
		}

		synchronized (cacheSmall) {
			cacheSmall.trimTo(size, 1848460284);
		}

	}

	public static void trimCachesAlt(int size) {
		synchronized (cacheLarge) {
			cacheLarge.trimTo(size, 166359851);
		}

		synchronized (cacheSmall) {
			cacheSmall.trimTo(size, 1385579272);
		}

	}

	static void sendTripleMessage(String first, String second, String third, boolean firstFlag, boolean secondFlag, int dummy) {
		try {
			OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-1957495069);
			if (connection.getStream(-1962165446) != null) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind8, connection.cipher, (byte) 82);
				packet.buffer.writeShort(ItemSpawner.measureLength(first, 71905479) + ItemSpawner.measureLength(second, 1419042217) + ItemSpawner.measureLength(third, 672178698) + 1, -1668039253);
				packet.buffer.writeString(first, (byte) 112);
				packet.buffer.writeString(second, (byte) 112);
				packet.buffer.writeString(third, (byte) 112);
				int options = 0;
				if (firstFlag) {
					options |= 1;
				}

				if (secondFlag) {
					options |= 2;
				}

				packet.buffer.writeByte(options, 114981441);
				connection.send(packet, 143105741);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.x(" + ')');
		}
	}

	public static String bytesToString(byte[] bytes, int offset, int length, byte dummy) {
		try {
			char[] chars = new char[length];
			int count = 0;

			for (int i = 0; i < length; ++i) {
				int value = bytes[i + offset] & 255;
				if (0 != value) {
					// Bytes 128..159 are mapped through the character table.
					if (value >= 128 && value < 160) {
						char mapped = BitUtil.cp1252Table[value - 128];
						if ('\u0000' == mapped) {
							mapped = '?';
						}

						value = mapped;
					}

					chars[count++] = (char) value;
				}
			}

			String result = new String(chars, 0, count);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.d(" + ')');
		}
	}

	static final void scriptOpCall(ScriptFrame frame, int dummy) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.ny(" + ')');
		}
	}

	static final void scriptOpPushValue(ScriptFrame frame, byte dummy) {
		try {
			int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			if (client.activeList != null && index < -1745435893 * SharedState.sessionCounter) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.listEntries[index].rank;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.yn(" + ')');
		}
	}

	static final void scriptOpSetFlag(ScriptFrame frame, byte dummy) {
		try {
			client.flushRequested = true;
			GroundEntity.initClientState((byte) -86);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.amu(" + ')');
		}
	}

	static final void scriptOpJumpIf(ScriptFrame frame, int dummy) {
		try {
			frame.count -= -258858242;
			if (frame.timestamps[frame.count * -870011265] < frame.timestamps[-870011265 * frame.count + 1]) {
				frame.seed += 694178885 * frame.offsets[1386454669 * frame.seed];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tq.ai(" + ')');
		}
	}

}
