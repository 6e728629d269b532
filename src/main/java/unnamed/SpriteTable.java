/*
 * Effect factory that builds scene location nodes from archive entries. loadEntry first asks a
 * 16-slot LinkedCache for a decoded entry. On a miss it reads the file from the archive group
 * picked by settings, decodes it, and stores it. buildLocation maps the entry's index list to
 * WorldSprites through the ObjectCache's definitions. The cache and the archive are locked
 * separately, so a read never holds the cache lock. The other methods flush or trim the cache.
 */
package unnamed;

public class SpriteTable implements EffectFactory {

	FieldDecoder loadEntry(int entryIndex, int dummy) {
		try {
			FieldDecoder cachedDecoder;
			synchronized (store) {
				cachedDecoder = (FieldDecoder) store.getAndRemove(entryIndex);
			}
			if (null != cachedDecoder) {
				return cachedDecoder;
			} else {
				byte[] data;
				synchronized (source) {
					// The file is read while holding only the source lock, so cache lookups by
					// other threads are not blocked.
					data = source.readFileData(BitMask.settings.value * -1106689721, entryIndex, 16711680);
				}
				cachedDecoder = new FieldDecoder();
				// Missing data still yields an empty decoder. It is cached like any other, so the
				// same index is not reread while it stays cached.
				if (data != null) {
					cachedDecoder.readFieldsChecked(new BufferHolder(data), (byte) -73);
				}
				synchronized (store) {
					store.put(cachedDecoder, entryIndex);
					return cachedDecoder;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qa.n(" + ')');
		}
	}

	public SceneNode2 buildLocation(int entryIndex, int x, int y, int level, ObjectCache objectCache, int dummy) {
		try {
			WorldSprite[] sprites = null;
			FieldDecoder decoder = loadEntry(entryIndex, 391836262);
			// When the entry lists no indices, sprites stays null and SceneNode2 receives null.
			if (null != decoder.indices) {
				sprites = new WorldSprite[decoder.indices.length];
				for (int i = 0; i < sprites.length; ++i) {
					EntityDefinition2 definition = objectCache.getDefinitionWithFlags(decoder.indices[i], -1741210077);
					sprites[i] = new WorldSprite(476076837 * definition.groupId, -167305545 * definition.valueCount, definition.widthA * 357474277, -413145891 * definition.heightB, definition.heightA * 1723142343, 2092852509 * definition.typeId, 2143602201 * definition.levelCount, definition.flagged, definition.rangeStart * 57786845, definition.widthB * 1050708653, definition.rangeEnd * 352559065);
				}
			}
			return new SceneNode2(1013457111 * decoder.seed, sprites, decoder.sizeHint * 2104726729, x, y, level, decoder.kind, decoder.timeout * 1290545541);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qa.h(" + ')');
		}
	}

	/**
	 * The effect a component asks for (ObjectDefinition.getEffect): the location built for the
	 * effect id and its three parameters, its sprites taken from context.
	 */
	@Override
	public Effect create(int effectId, int paramA, int paramB, int paramC, EffectContext context, int unused) {
		// context must be an ObjectCache; otherwise the cast throws here, outside any wrapping.
		return buildLocation(effectId, paramA, paramB, paramC, (ObjectCache) context, unused);
	}

	public void clearSlot(int dummy) {
		try {
			synchronized (store) {
				store.flush(-2028286287);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qa.w(" + ')');
		}
	}

	/**
	 * Same steps as loadEntry, but exceptions propagate unwrapped.
	 */
	FieldDecoder loadEntryDirect(int entryIndex) {
		FieldDecoder cachedDecoder;
		synchronized (store) {
			cachedDecoder = (FieldDecoder) store.getAndRemove(entryIndex);
		}
		if (null != cachedDecoder) {
			return cachedDecoder;
		}
		byte[] data;
		synchronized (source) {
			data = source.readFileData(BitMask.settings.value * -1106689721, entryIndex, 16711680);
		}
		FieldDecoder decoder = new FieldDecoder();
		if (data != null) {
			decoder.readFieldsChecked(new BufferHolder(data), (byte) -104);
		}
		synchronized (store) {
			store.put(decoder, entryIndex);
		}
		return decoder;
	}

	public void evict(int entryIndex, byte dummy) {
		try {
			synchronized (store) {
				store.trimTo(entryIndex, 928513595);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qa.z(" + ')');
		}
	}

	/**
	 * modes and settings are not read. The archive group named by the global settings is refreshed
	 * once, at construction.
	 */
	public SpriteTable(ModeConstants modes, ClientSettings settings, Archive source) {
		try {
			store = new LinkedCache(16);
			this.source = source;
			// The group is taken from BitMask.settings, not the settings parameter.
			this.source.refreshFile(-1106689721 * BitMask.settings.value, (byte)18);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qa.<init>(" + ')');
		}
	}

	public void clearStore(byte dummy) {
		try {
			synchronized (store) {
				store.clearSoftNodes((short) 25210);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qa.c(" + ')');
		}
	}

	public void clearAll() {
		synchronized (store) {
			store.flush(-1826309884);
		}
	}

	public void flushStore() {
		synchronized (store) {
			store.flush(-2075785279);
		}
	}

	public void resetStore() {
		synchronized (store) {
			store.flush(-1961725571);
		}
	}

	public SceneNode2 buildLocationDirect(int entryIndex, int x, int y, int level, ObjectCache objectCache) {
		WorldSprite[] sprites = null;
		// Unlike the other body, this one calls the wrapping loadEntry, so only errors raised here
		// go out unwrapped.
		FieldDecoder decoder = loadEntry(entryIndex, 391836262);
		if (null != decoder.indices) {
			sprites = new WorldSprite[decoder.indices.length];
			for (int i = 0; i < sprites.length; ++i) {
				EntityDefinition2 definition = objectCache.getDefinitionWithFlags(decoder.indices[i], -988580018);
				sprites[i] = new WorldSprite(476076837 * definition.groupId, -167305545 * definition.valueCount, definition.widthA * 357474277, -413145891 * definition.heightB, definition.heightA * 1723142343, 2092852509 * definition.typeId, 2143602201 * definition.levelCount, definition.flagged, definition.rangeStart * 57786845, definition.widthB * 1050708653, definition.rangeEnd * 352559065);
			}
		}
		return new SceneNode2(1013457111 * decoder.seed, sprites, decoder.sizeHint * 2104726729, x, y, level, decoder.kind, decoder.timeout * 1290545541);
	}

	public void removeEntryByKey(int key) {
		synchronized (store) {
			// removeEntryByKey, removeEntryById and evict all do the same trimTo under the cache
			// lock.
			store.trimTo(key, 450724505);
		}
	}

	public void removeEntryById(int id) {
		synchronized (store) {
			store.trimTo(id, -1865575858);
		}
	}

	final Archive source;

	/**
	 * Shared by all threads. Every access in this class synchronizes on it.
	 */
	final LinkedCache store;

	public static DefinitionLoader sharedSpace;
}
