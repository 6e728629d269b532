/*
 * Resolves a part from a table of packed ids into one or two ResourceCache entries and caches what
 * it found. Each match method does its work once per reset: the first successful call stores
 * primaryEntry, an optional castShadow, their keys and flags and sets complete, and later calls
 * return true without touching the cache until reset or resetState clears that state. key, altKey
 * and flags are written through one multiplier and read through another, and any change must keep
 * each pair in step. addRecord is a separate static helper that fills a PendingEvent keyed by two
 * ints.
 */
package unnamed;

public class ModelPart {
	/**
	 * Set once a match call has filled in the entries and flags; while it stays true the match
	 * methods short-circuit to true.
	 */
	boolean complete;
	int key;
	int altKey;
	/**
	 * Bit set held in scaled form, read through 459617387 and written through -82061245: 32 marks
	 * a finished match, and 128, 256, 512 and 1024 come from the checks made during matching.
	 */
	int flags;
	/**
	 * Second cache entry, looked up from ids[altIndex] only when the definition has
	 * clippingEnabled; stays null otherwise.
	 */
	ArchiveLoader castShadow;
	ArchiveLoader primaryEntry;

	/**
	 * Returns the part to its unmatched state; flags can be zeroed directly because zero is
	 * unchanged by any multiplier, while key and altKey keep their old values.
	 */
	final void resetState(int modifier) {
		try {
			this.complete = false;
			this.flags = 0;
			this.castShadow = null;
			this.primaryEntry = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wx.h(" + ')');
		}
	}

	/**
	 * Returns true if the part is already complete, false if index is not below ids.length or no
	 * primary cache entry exists, and otherwise fills in the entries and flags and returns true.
	 */
	final boolean matchFlagged(ResourceCache cache, ObjectDefinition8 definition, int index, int altIndex, int[] ids, int modifier) {
		try {
			if (!this.complete) {
				if (index >= ids.length) {
					return false;
				}

				// The value read back from key is split in two: its upper 16 bits choose the cache
				// type and its low 16 bits stay as key; e.g. a read-back value of 0x00030005
				// selects type 3 and keeps 5.
				this.key = -1640835181 * ids[index];
				this.primaryEntry = cache.getType(1046666907 * this.key >> 16, (byte) -33);
				// key is overwritten with only the low half, so later reads of key give the
				// position within primaryEntry, not the full id.
				this.key = -1640835181 * ((1046666907 * this.key & 0xFFFF));

				// Without a primary entry nothing is marked complete, so a later call retries the
				// lookup.
				if (null != this.primaryEntry) {
					// The second lookup needs clippingEnabled, an altIndex other than -1 and
					// altIndex inside ids; its key is split the same way as the primary one.
					if (definition.clippingEnabled && -1 != altIndex && altIndex < ids.length) {
						this.altKey = ids[altIndex]	* -1522888167;
						this.castShadow = cache.getType(-1599428055 * this.altKey >> 16, (byte) -41);
						this.altKey = (-1599428055 * this.altKey & 0xFFFF) * -1522888167;
					}

					// Each flag update reads flags back, ORs in one bit and writes the result
					// again, so bits from earlier steps are kept; starting from 0, an interactive
					// definition gives a read-back value of 512.
					if (definition.interactive) {
						this.flags = -82061245 * (459617387 * this.flags | 512);
					}

					if (this.primaryEntry.isLoadedAt(1046666907 * this.key, -642827811)) {
						this.flags = (459617387 * this.flags | 128) * -82061245;
					}

					if (this.primaryEntry.isMembersAt(1046666907 * this.key, -675588302)) {
						this.flags = -82061245 * (459617387 * this.flags | 256);
					}

					if (this.primaryEntry.isTranslucentAt(1046666907 * this.key, (byte) 33)) {
						this.flags = (459617387 * this.flags | 1024) * -82061245;
					}

					// The same three checks run against castShadow when it exists and OR into the
					// same bits, so a bit set by either entry stays set.
					if (null != this.castShadow) {
						if (this.castShadow.isLoadedAt(-1599428055 * this.altKey, -1732477465)) {
							this.flags = (459617387 * this.flags | 128) * -82061245;
						}

						if (this.castShadow.isMembersAt(-1599428055 * this.altKey, 1653507186)) {
							this.flags = -82061245 * (459617387 * this.flags | 256);
						}

						if (this.castShadow.isTranslucentAt(-1599428055 * this.altKey, (byte) 5)) {
							this.flags = (1024 | 459617387 * this.flags) * -82061245;
						}
					}

					// Bit 32 is added on every successful match, so a completed part never reads
					// back a flags value of 0.
					this.flags = -82061245 * (32 | this.flags * 459617387);
					this.complete = true;
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wx.n(" + ')');
		}
	}

	/**
	 * Follows the same steps and return rules as matchFlagged, without the exception wrapping.
	 */
	final boolean matchSimple(ResourceCache cache, ObjectDefinition8 definition, int index, int altIndex, int[] ids) {
		if (!this.complete) {
			if (index >= ids.length) {
				return false;
			}

			this.key = ids[index] * -1640835181;
			this.primaryEntry = cache.getType(1046666907 * this.key >> 16, (byte) -14);
			this.key = (1046666907 * this.key & 0xFFFF) * -1640835181;

			if (null != this.primaryEntry) {
				if (definition.clippingEnabled && -1 != altIndex && altIndex < ids.length) {
					this.altKey = ids[altIndex] * -1522888167;
					this.castShadow = cache.getType(-1599428055 * this.altKey >> 16, (byte) 19);
					this.altKey = (-1599428055 * this.altKey & 0xFFFF) * -1522888167;
				}

				if (definition.interactive) {
					this.flags = -82061245 * (512 | 459617387 * this.flags);
				}

				if (this.primaryEntry.isLoadedAt(1046666907 * this.key, 1668138096)) {
					this.flags = (128 | this.flags * 459617387) * -82061245;
				}

				if (this.primaryEntry.isMembersAt(this.key * 1046666907, 1558504897)) {
					this.flags = -82061245 * (459617387 * this.flags | 256);
				}

				if (this.primaryEntry.isTranslucentAt(1046666907 * this.key, (byte) 42)) {
					this.flags = -82061245 * (459617387 * this.flags | 1024);
				}

				if (this.castShadow != null) {
					if (this.castShadow.isLoadedAt(-1599428055 * this.altKey, -768434623)) {
						this.flags = (128 | 459617387 * this.flags) * -82061245;
					}

					if (this.castShadow.isMembersAt(-1599428055 * this.altKey, 1785349578)) {
						this.flags = -82061245 * (459617387 * this.flags | 256);
					}

					if (this.castShadow.isTranslucentAt(-1599428055 * this.altKey, (byte) 5)) {
						this.flags = (459617387 * this.flags | 1024) * -82061245;
					}
				}

				this.flags = -82061245 * (32 | 459617387 * this.flags);
				this.complete = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Same effect as resetState.
	 */
	final void reset() {
		this.complete = false;
		this.flags = 0;
		this.castShadow = null;
		this.primaryEntry = null;
	}

	ModelPart() {
		try {
			this.complete = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wx.<init>(" + ')');
		}
	}

	/**
	 * Same steps and results as matchSimple.
	 */
	final boolean matchRecord(ResourceCache cache, ObjectDefinition8 definition, int index, int altIndex, int[] ids) {
		if (!this.complete) {
			if (index >= ids.length) {
				return false;
			}

			this.key = ids[index] * -1640835181;
			this.primaryEntry = cache.getType(1046666907 * this.key >> 16, (byte) -14);
			this.key = (1046666907 * this.key & 0xFFFF) * -1640835181;

			if (null != this.primaryEntry) {
				if (definition.clippingEnabled && -1 != altIndex && altIndex < ids.length) {
					this.altKey = ids[altIndex] * -1522888167;
					this.castShadow = cache.getType(-1599428055 * this.altKey >> 16, (byte) -50);
					this.altKey = (-1599428055 * this.altKey & 0xFFFF) * -1522888167;
				}

				if (definition.interactive) {
					this.flags = -82061245 * (512 | 459617387 * this.flags);
				}

				if (this.primaryEntry.isLoadedAt(1046666907 * this.key, -1768569602)) {
					this.flags = (128 | this.flags * 459617387) * -82061245;
				}

				if (this.primaryEntry.isMembersAt(1046666907 * this.key, -304485791)) {
					this.flags = -82061245 * (459617387 * this.flags | 256);
				}

				if (this.primaryEntry.isTranslucentAt(this.key * 1046666907, (byte) 118)) {
					this.flags = -82061245 * (459617387 * this.flags | 1024);
				}

				if (this.castShadow != null) {
					if (this.castShadow.isLoadedAt(-1599428055 * this.altKey, -615793588)) {
						this.flags = (128 | 459617387 * this.flags) * -82061245;
					}

					if (this.castShadow.isMembersAt(-1599428055 * this.altKey, -1075117695)) {
						this.flags = -82061245 * (459617387 * this.flags | 256);
					}

					if (this.castShadow.isTranslucentAt(-1599428055 * this.altKey, (byte) 92)) {
						this.flags = (459617387 * this.flags | 1024) * -82061245;
					}
				}

				this.flags = -82061245 * (459617387 * this.flags | 32);
				this.complete = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Same steps and results as matchSimple.
	 */
	final boolean matchEntry(ResourceCache cache, ObjectDefinition8 definition, int index, int altIndex, int[] ids) {
		if (!this.complete) {
			if (index >= ids.length) {
				return false;
			}

			this.key = ids[index] * -1640835181;
			this.primaryEntry = cache.getType(this.key * 1046666907 >> 16, (byte) -53);
			this.key = (1046666907 * this.key & 0xFFFF) * -1640835181;

			if (null != this.primaryEntry) {
				if (definition.clippingEnabled && -1 != altIndex && altIndex < ids.length) {
					this.altKey = ids[altIndex] * -1522888167;
					this.castShadow = cache.getType(-1599428055 * this.altKey >> 16, (byte) 34);
					this.altKey = (-1599428055 * this.altKey & 0xFFFF) * -1522888167;
				}

				if (definition.interactive) {
					this.flags = -82061245 * (512 | 459617387 * this.flags);
				}

				if (this.primaryEntry.isLoadedAt(1046666907 * this.key, -1339353299)) {
					this.flags = (128 | this.flags * 459617387) * -82061245;
				}

				if (this.primaryEntry.isMembersAt(this.key * 1046666907, -764854078)) {
					this.flags = -82061245 * (459617387 * this.flags | 256);
				}

				if (this.primaryEntry.isTranslucentAt(1046666907 * this.key, (byte) 37)) {
					this.flags = -82061245 * (459617387 * this.flags | 1024);
				}

				if (null != this.castShadow) {
					if (this.castShadow.isLoadedAt(-1599428055 * this.altKey, -2097289239)) {
						this.flags = (128 | 459617387 * this.flags) * -82061245;
					}

					if (this.castShadow.isMembersAt(-1599428055 * this.altKey, -990529150)) {
						this.flags = -82061245 * (459617387 * this.flags | 256);
					}

					if (this.castShadow.isTranslucentAt(-1599428055 * this.altKey, (byte) 58)) {
						this.flags = (459617387 * this.flags | 1024) * -82061245;
					}
				}

				this.flags = -82061245 * (459617387 * this.flags | 32);
				this.complete = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Looks up or creates the PendingEvent whose key has high in the upper 32 bits and low in the
	 * lower; e.g. low 5 and high 2 give 0x0000000200000005. markLinked is then called on it, and
	 * value and slot are stored in scaled form.
	 */
	static void addRecord(int low, int high, int value, int slot, int modifier) {
		try {
			PendingEvent record = PendingEvent.lookupOrCreate(17, (long) high << 32 | (long) low);
			record.markLinked((byte) 6);
			record.value = 1691703657 * value;
			record.slot = -149284483 * slot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wx.bz(" + ')');
		}
	}

}
