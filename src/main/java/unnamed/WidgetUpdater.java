/*
 * Loads and caches EntityModelDefinition entries by id from one group of dataArchive, using a
 * 64-entry LinkedCache. A lookup checks the cache under its lock. On a miss it reads the file
 * under the archive's lock, decodes it into a new definition that points back at this store, and
 * caches it; the two locks are never held together. Static helpers for colour blending, script
 * stack ops, font ids and redraw flags share the class.
 */
package unnamed;

public class WidgetUpdater implements Cache {
	final Archive archive;
	final Archive dataArchive;
	final LinkedCache cache;

	public void removeCached(int id) {
		synchronized (cache) {
			cache.trimTo(id, -686516022);
		}
	}

	public EntityModelDefinition get(int id, int unused) {
		try {
			EntityModelDefinition cached;
			synchronized (cache) {
				cached = (EntityModelDefinition) cache.getAndRemove(id);
			}

			if (null != cached) {
				return cached;
			} else {
				byte[] data;
				synchronized (dataArchive) {
					data = dataArchive.readFileData(BitMask.groupKey.value * -1106689721, id, 16711680);
				}

				EntityModelDefinition def = new EntityModelDefinition();
				def.resourceStore = this;
				// A missing file still yields a definition with default values, and that
				// definition is cached like any other.
				if (data != null) {
					def.readOpcodesWithLimit(new BufferHolder(data), (short) 6970);
				}

				synchronized (cache) {
					cache.put(def, id);
					return def;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.n(" + ')');
		}
	}

	public void clearCache(int unused) {
		try {
			synchronized (cache) {
				cache.clearSoftNodes((short) 520);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.z(" + ')');
		}
	}

	public void prune(int id, int unused) {
		try {
			synchronized (cache) {
				cache.trimTo(id, -585749692);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.w(" + ')');
		}
	}

	/**
	 * refreshFile is called for the definitions' group as soon as the archive is stored, before
	 * any lookup.
	 */
	public WidgetUpdater(ModeConstants gameContext, ClientSettings settings, Archive dataArchive, Archive fileStore) {
		try {
			this.cache = new LinkedCache(64);
			this.dataArchive = dataArchive;
			archive = fileStore;
			this.dataArchive.refreshFile(BitMask.groupKey.value * -1106689721, (byte) 39);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.<init>(" + ')');
		}
	}

	public EntityModelDefinition lookupEntry(int id) {
		EntityModelDefinition cached;
		synchronized (cache) {
			cached = (EntityModelDefinition) cache.getAndRemove(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (dataArchive) {
				data = dataArchive.readFileData(BitMask.groupKey.value * -1106689721, id, 16711680);
			}

			EntityModelDefinition def = new EntityModelDefinition();
			def.resourceStore = this;
			if (data != null) {
				def.readOpcodesWithLimit(new BufferHolder(data), (short) 30217);
			}

			synchronized (cache) {
				cache.put(def, id);
				return def;
			}
		}
	}

	public void clear(int unused) {
		try {
			synchronized (cache) {
				cache.flush(-1944307748);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.h(" + ')');
		}
	}

	public void trimCache() {
		synchronized (cache) {
			cache.clearSoftNodes((short) 15653);
		}
	}

	public void flushCache() {
		synchronized (cache) {
			cache.flush(-1900592543);
		}
	}

	/**
	 * Builds a new 11-entry array on each call, in a fixed order that callers can index by
	 * position.
	 */
	public static Category[] getModes(int unused) {
		try {
			return new Category[] { Category.PRIMARY, Category.SECONDARY, Category.TERTIARY, Category.QUATERNARY, Category.QUINARY, Category.SENARY, Category.SEPTENARY,
					Category.ARRIVAL_A, Category.NONARY, Category.DENARY, Category.UNDENARY };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.n(" + ')');
		}
	}

	/**
	 * Blends two packed values field by field: bits 10 to 15, 7 to 9 and 0 to 6 are each mixed as
	 * (from * (128 - t) + to * t) >> 7, so t runs from 0 (from) to 128 (to). With low fields 0 and
	 * 127 and t 64, that field becomes (127 * 64) >> 7 = 63.
	 */
	static final int interpolateColor(int from, int to, int t, int unused) {
		try {
			if (to == from) {
				return from;
			} else {
				int inv = 128 - t;
				return (to & 64512) * t + inv * (from & 64512) >> 7 & 64512 | (from & 896) * inv + (to & 896) * t >> 7 & 896 | (from & 127) * inv + (to & 127) * t >> 7 & 127;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.q(" + ')');
		}
	}

	static final void executeMeshOp(ScriptFrame frame, int unused) throws LoadException {
		try {
			frame.objectCount -= -2139844803;
			// Pops three ints in one step as the x, y and z of a Bounds.
			Bounds bounds = Bounds.acquire(frame.flags[frame.objectCount * 362790975], frame.flags[362790975 * frame.objectCount + 1], frame.flags[362790975 * frame.objectCount + 2]);
			// setTarget is shiftPositionQuiet (position): of the camera's four point setters, the one no script op set (the uniform ops set the two others, MapElement's x, y, z op the look target).
			ScriptOpcodes.camera.shiftPositionQuiet(bounds, 1794086168);
			// The bounds is recycled right after the camera call, so it must not be used past this
			// line.
			bounds.recycle();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.akb(" + ')');
		}
	}

	static final void popIntOp(ScriptFrame frame, int unused) {
		try {
			// Moves objectCount the opposite way from the pops elsewhere here and writes 0 one
			// slot below the new count, pushing a zero onto the int stack.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.apa(" + ')');
		}
	}

	public static void loadFontConfig(Archive source, int unused) {
		try {
			// Each font id is the group id found by name in the given archive.
			StringUtils.count = source.getGroupId("p11_full", 1148375457) * 189798709;
			DefaultSettings.p12FontId = source.getGroupId("p12_full", 1148375457) * 2111558013;
			DefaultSettings.b12FontId = source.getGroupId("b12_full", 1148375457) * -1691521783;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.n(" + ')');
		}
	}

	public static void markDirty(ObjectDefinition widget, int unused) {
		try {
			// Only widgets on the layer being redrawn get their updateCycle slot in componentDirty
			// set; others are left alone.
			if (widget.layerFlags * -2095377187 == -1165726767 * client.redrawTarget) {
				client.componentDirty[widget.updateCycle * -381949967] = true;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hn.kk(" + ')');
		}
	}
}
