/*
 * Keeps used byte arrays for reuse. There are three fixed tiers of 100, 5000 and 30000 bytes, held
 * as stacks with room for 1000, 250 and 50 arrays, plus optional bins. The bin sizes live in bins,
 * their fill counts in NodeCursor.scratch and their stacks in TextureLoader.tileFlags, and the
 * setBufferSizes methods set all three together. Every acquire variant checks the fixed tiers in
 * order, then the bins, then allocates a new array, and release pushes an array back. The pool
 * methods are synchronized on the class, but the bin setup methods are not; the script and map
 * helpers at the end never touch the pool.
 */
package unnamed;

public class ByteArrayPool {

	/**
	 * The stored value is scaled: the code reads the live count as count100 * -1219951329 and
	 * tests it against the 1000 slots of buffers100; count5000 and count30000 follow the same
	 * scheme with their own multipliers.
	 */
	static int count100 = 0;

	static byte[][] buffers100 = new byte[1000][];

	static int count5000 = 0;

	/**
	 * Sizes of the configurable bins, parallel to NodeCursor.scratch and TextureLoader.tileFlags;
	 * null until setBufferSizes is given two non-null arrays.
	 */
	static int[] bins;

	static byte[][] buffers5000 = new byte[250][];

	static byte[][] buffers30000 = new byte[50][];

	static int count30000 = 0;

	public static Sprite sceneBuffers;


	/**
	 * Exact-size lookup: a pooled array comes back only when size equals a tier or bin size,
	 * otherwise a new byte[size] is made.
	 */
	public static synchronized byte[] acquire(int size) {
		return acquireInternal(size, false, 1082015821);
	}

	/**
	 * The Error is not a RuntimeException, so it escapes the catch and no instance can ever be
	 * created.
	 */
	ByteArrayPool() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.<init>(" + ')');
		}
	}

	public static synchronized byte[] acquireBuffer(int size) {
		return acquireInternal(size, false, 1899196858);
	}

	// returns the array to the first pool of its size that still has room
	public static synchronized void release(byte[] bs, int dummy) {
		try {
			// An array of any other length, or one whose matching stack is full, is simply not
			// kept; for example a 200-byte array with no 200-byte bin falls through every branch.
			// A full 100 tier lets a 100-byte array fall on to a bin of size 100.
			if (bs.length == 100 && -1219951329 * count100 < 1000) {
				// The count is stepped first and the array is stored at the new count minus one,
				// so the filled slots always sit below the count like a stack top.
				buffers100[(count100 += 900740831) * -1219951329 - 1] = bs;
			} else if (5000 == bs.length && count5000 * 278640269 < 250) {
				buffers5000[(count5000 += 2028600389) * 278640269 - 1] = bs;
			} else if (bs.length == 30000 && count30000 * 2075054257 < 50) {
				buffers30000[(count30000 += 955086929) * 2075054257 - 1] = bs;
			} else if (null != TextureLoader.tileFlags) {
				for (int i = 0; i < bins.length; i++) {
					if (bs.length == bins[i] && NodeCursor.scratch[i] < TextureLoader.tileFlags[i].length) {
						TextureLoader.tileFlags[i][NodeCursor.scratch[i]++] = bs;
						break;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.z(" + ')');
		}
	}

	// with adjust set, a pooled array larger than size may be returned
	public static synchronized byte[] acquireInternal(
			int size, boolean adjust, int dummy) {
		try {
			// Tiers are tried from smallest to largest, and an empty tier falls through to the
			// next one. With adjust set, size 50 with buffers100 empty but buffers5000 holding one
			// array returns a 5000-byte array.
			if ((100 == size || size < 100 && adjust)
					&& -1219951329 * count100 > 0) {
				// Pop: step the count back, read the top slot, then null it so the pool no longer
				// holds a reference to an array the caller now owns.
				byte[] bs = buffers100[(count100 -= 900740831) * -1219951329];
				buffers100[-1219951329 * count100] = null;
				return bs;
			} else if ((5000 == size || size < 5000 && adjust)
					&& count5000 * 278640269 > 0) {
				byte[] bs = buffers5000[(count5000 -= 2028600389) * 278640269];
				buffers5000[count5000 * 278640269] = null;
				return bs;
			} else if ((30000 == size || size < 30000 && adjust)
					&& 2075054257 * count30000 > 0) {
				byte[] bs = buffers30000[(count30000 -= 955086929) * 2075054257];
				buffers30000[count30000 * 2075054257] = null;
				return bs;
			} else {
				// Bins are scanned in the order given, so with adjust the first bin large enough
				// that holds an array wins, even if a smaller fitting bin comes later.
				if (null != TextureLoader.tileFlags) {
					for (int i = 0; i < bins.length; i++) {
						if ((bins[i] == size || size < bins[i]
								&& adjust) && NodeCursor.scratch[i] > 0) {
							byte[] bs = TextureLoader.tileFlags[i][--NodeCursor.scratch[i]];
							TextureLoader.tileFlags[i][NodeCursor.scratch[i]] = null;
							return bs;
						}
					}
				}
				// Nothing pooled fits, so a new array is made at the first bin size large enough
				// whose stack has room, letting a later release file it in that bin. For example
				// bins {1000, 4000} and size 1500 give new byte[4000]. This relies on
				// TextureLoader.tileFlags being non-null whenever bins is, which the setup methods
				// keep.
				if (adjust && null != bins) {
					for (int i = 0; i < bins.length; i++) {
						if (size <= bins[i]
								&& NodeCursor.scratch[i] < TextureLoader.tileFlags[i].length) {
							byte[] bs = new byte[bins[i]];
							return bs;
						}
					}
				}
				// Fallback at the exact size; a negative size throws NegativeArraySizeException,
				// which the catch wraps.
				byte[] bs = new byte[size];
				return bs;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.h(" + ')');
		}
	}

	/**
	 * Same exact-size lookup as acquire.
	 */
	public static synchronized byte[] acquireWithFlag(int i, int dummy) {
		try {
			return acquireInternal(i, false, 1543520880);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.w(" + ')');
		}
	}

	/**
	 * A null in either argument turns bins off. Otherwise buffer_sizes is kept by reference, all
	 * bin counts restart at zero and any arrays pooled in earlier bins are dropped. num_buffers
	 * must be at least as long as buffer_sizes, or indexing throws.
	 */
	public static void setBufferSizes(int[] buffer_sizes, int[] num_buffers) {
		if (null == buffer_sizes || null == num_buffers) {
			bins = null;
			NodeCursor.scratch = null;
			TextureLoader.tileFlags = null;
		} else {
			bins = buffer_sizes;
			NodeCursor.scratch = new int[buffer_sizes.length];
			TextureLoader.tileFlags = new byte[(buffer_sizes.length)][][];
			for (int i = 0; i < bins.length; i++) {
				TextureLoader.tileFlags[i] = new byte[num_buffers[i]][];
			}
		}
	}

	/**
	 * Same setup as setBufferSizes.
	 */
	public static void setBufferSizesAlt(int[] buffer_sizes, int[] num_buffers) {
		if (null == buffer_sizes || null == num_buffers) {
			bins = null;
			NodeCursor.scratch = null;
			TextureLoader.tileFlags = null;
		} else {
			bins = buffer_sizes;
			NodeCursor.scratch = new int[buffer_sizes.length];
			TextureLoader.tileFlags = new byte[(buffer_sizes.length)][][];
			for (int i = 0; i < bins.length; i++) {
				TextureLoader.tileFlags[i] = new byte[num_buffers[i]][];
			}
		}
	}

	/**
	 * Same lookup order as acquireInternal, but exceptions propagate without being wrapped.
	 */
	public static synchronized byte[] takeBuffer(int size, boolean adjust) {
		if ((100 == size || size < 100 && adjust)
				&& -1219951329 * count100 > 0) {
			byte[] bs = buffers100[(count100 -= 900740831) * -1219951329];
			buffers100[-1219951329 * count100] = null;
			return bs;
		} else if ((5000 == size || size < 5000 && adjust)
				&& count5000 * 278640269 > 0) {
			byte[] bs = buffers5000[(count5000 -= 2028600389) * 278640269];
			buffers5000[count5000 * 278640269] = null;
			return bs;
		} else if ((30000 == size || size < 30000 && adjust)
				&& 2075054257 * count30000 > 0) {
			byte[] bs = buffers30000[(count30000 -= 955086929) * 2075054257];
			buffers30000[count30000 * 2075054257] = null;
			return bs;
		} else {
			if (null != TextureLoader.tileFlags) {
				for (int i = 0; i < bins.length; i++) {
					if ((bins[i] == size || size < bins[i]
							&& adjust) && NodeCursor.scratch[i] > 0) {
						byte[] bs = TextureLoader.tileFlags[i][--NodeCursor.scratch[i]];
						TextureLoader.tileFlags[i][NodeCursor.scratch[i]] = null;
						return bs;
					}
				}
			}
			if (adjust && null != bins) {
				for (int i = 0; i < bins.length; i++) {
					if (size <= bins[i]
							&& NodeCursor.scratch[i] < TextureLoader.tileFlags[i].length) {
						byte[] bs = new byte[bins[i]];
						return bs;
					}
				}
			}
			byte[] bs = new byte[size];
			return bs;
		}
	}

	/**
	 * Same lookup as takeBuffer.
	 */
	public static synchronized byte[] takeBufferAlt(int size, boolean adjust) {
		if ((100 == size || size < 100 && adjust)
				&& -1219951329 * count100 > 0) {
			byte[] bs = buffers100[(count100 -= 900740831) * -1219951329];
			buffers100[-1219951329 * count100] = null;
			return bs;
		} else if ((5000 == size || size < 5000 && adjust)
				&& count5000 * 278640269 > 0) {
			byte[] bs = buffers5000[(count5000 -= 2028600389) * 278640269];
			buffers5000[count5000 * 278640269] = null;
			return bs;
		} else if ((30000 == size || size < 30000 && adjust)
				&& 2075054257 * count30000 > 0) {
			byte[] bs = buffers30000[(count30000 -= 955086929) * 2075054257];
			buffers30000[count30000 * 2075054257] = null;
			return bs;
		} else {
			if (null != TextureLoader.tileFlags) {
				for (int i = 0; i < bins.length; i++) {
					if ((bins[i] == size || size < bins[i]
							&& adjust) && NodeCursor.scratch[i] > 0) {
						byte[] bs = TextureLoader.tileFlags[i][--NodeCursor.scratch[i]];
						TextureLoader.tileFlags[i][NodeCursor.scratch[i]] = null;
						return bs;
					}
				}
			}
			if (adjust && null != bins) {
				for (int i = 0; i < bins.length; i++) {
					if (size <= bins[i]
							&& NodeCursor.scratch[i] < TextureLoader.tileFlags[i].length) {
						byte[] bs = new byte[bins[i]];
						return bs;
					}
				}
			}
			byte[] bs = new byte[size];
			return bs;
		}
	}

	/**
	 * Same setup as setBufferSizes.
	 */
	public static void setBufferSizesCopy(int[] buffer_sizes, int[] num_buffers) {
		if (null == buffer_sizes || null == num_buffers) {
			bins = null;
			NodeCursor.scratch = null;
			TextureLoader.tileFlags = null;
		} else {
			bins = buffer_sizes;
			NodeCursor.scratch = new int[buffer_sizes.length];
			TextureLoader.tileFlags = new byte[(buffer_sizes.length)][][];
			for (int i = 0; i < bins.length; i++) {
				TextureLoader.tileFlags[i] = new byte[num_buffers[i]][];
			}
		}
	}

	/**
	 * Pops three ints from the script stack: a slot index and two values narrowed to short. Only
	 * slots 0 to 4 are applied. The widget is then marked dirty, and ClientVarSource.update is
	 * called when the scaled uidLow reads -1 and env is not dirty.
	 */
	static final void applyWidgetOp(ObjectDefinition widget, ScriptContext env,
			ScriptFrame script, int dummy) {
		try {
			// The stack pointer is lowered first; the three values are read at the new top and the
			// next two positions.
			int i = script.flags[(script.objectCount -= -2139844803) * 362790975];
			short temp = (short) script.flags[script.objectCount * 362790975 + 1];
			short temp2 = (short) script.flags[2 + script.objectCount * 362790975];
			if (i >= 0 && i < 5) {
				widget.setRetexture(i, temp, temp2, (byte) -128);
				WidgetUpdater.markDirty(widget, 773603863);
				if (-1 == widget.uidLow * -618024629 && !env.dirty)
					ClientVarSource.update(widget.uidHigh * -1381398885, i,
							-2074160822);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.gc(" + ')');
		}
	}

	/**
	 * Finds the map under the player's tile, falling back to the map whose id comes from
	 * settings.delay. lastMap is updated before changeMap runs, so a change that returns false is
	 * not retried unless force is set.
	 */
	static void refreshRegion(boolean force, int dummy) {
		try {
			PlayerPosition position = GameState.defaultInstance.getTileCoords((byte) -1);
			LayoutData region = MapRegionRenderer2.findMapAt(position.tileX * -597167579,
					position.tileY
							* -375378989);
			if (null == region)
				region = MapRegionRenderer2
						.getMapById(783547687 * MapRegionRenderer2.settings.delay);
			if (MapSelection.lastMap != region || force) {
				MapSelection.lastMap = region;
				if (MapRegionRenderer2.changeMap(region)) {
					GlobalState.mapChanged = true;
					WorldMapEvents.onMapChanged((byte) 56);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.dg(" + ')');
		}
	}

	/**
	 * Queues a delayed pending event of kind 8 keyed by opcode.
	 */
	public static void sendOpcode(int opcode, byte stepparam) {
		try {
			PendingEvent.lookupOrCreate(8, opcode)
					.queueDelayed((byte) 111);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.o(" + ')');
		}
	}

	/**
	 * Pops two ints; the second is divided by 1000 as a float, so 750 gives 0.75.
	 */
	static final void setSoundVolume(ScriptFrame script, byte dummy)
			throws LoadException {
		try {
			int sound_label = script.flags[(script.objectCount -= -1426563202)
					* 362790975];
			float volume = script.flags[362790975 * script.objectCount + 1] / 1000.0F;
			ScriptOpcodes.camera.setRotation(sound_label, volume, -1660689972);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "we.akw(" + ')');
		}
	}
}
