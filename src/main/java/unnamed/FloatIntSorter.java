/*
 * Holds a value in the range 0 to 1 that moves linearly toward a target over time, and combines
 * such values along a chain of parent links by multiplying them. A target is set either by a
 * setter or, when a source is attached, by the step methods polling that source. Each step method
 * (update, advance, step) must be called repeatedly to move the value. The class also carries
 * static helpers: a descending paired quicksort, a script operation that writes through a field
 * accessor, a teardown of cached scene models, and a bounded array lookup.
 */
package unnamed;

public class FloatIntSorter {
	/**
	 * When non-null, this supplies targets during stepping, and every setter ignores calls.
	 */
	FloatProvider source;
	/**
	 * Kept within 0 to 1 by the clamp at the end of each step.
	 */
	float value;
	// startTime and endTime are stored scrambled by multiplier constants
	long startTime;
	float baseValue;
	/**
	 * A negative target marks the value as idle, with no transition running.
	 */
	float target;
	float startValue;
	/**
	 * Head of the ancestor chain that the product methods walk until they reach null.
	 */
	FloatIntSorter parent;
	long endTime;

	public float getValue() {
		return this.value;
	}

	/**
	 * Starts a transition from the current value only when no source is attached. The end time is
	 * derived from the freshly stamped start time by fixed arithmetic, so a transition always
	 * spans the same interval. A negative target leaves the value idle.
	 */
	public void initTarget(float target) {
		if (null == this.source) {
			this.target = target;
			this.startValue = this.value;
			this.startTime = MonotonicClock.currentTimeChecked(-270635168) * -3324528053844924867L;
			this.endTime = -8152217643286483052L + this.startTime * -3363333378052478415L;
		}
	}

	public float getChainedValue(int dummy) {
		try {
			float product = 1.0F;

			// Multiplies this node's base value with the base value of every ancestor, for example
			// 0.5 and 0.8 give 0.4; the loop always includes this node, so it never returns the
			// empty-product 1 unless the base values are 1.
			for (FloatIntSorter node = this; null != node; node = node.getNext(-1521529084)) {
				product *= node.getBaseValue((byte) 86);
			}

			return product;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.h(" + ')');
		}
	}

	void update(int dummy) {
		try {
			float current;
			// A new target is taken from the source only while idle, so a change in the source
			// during a running transition waits until that transition ends.
			if (null != this.source) {
				current = this.source.getValueAt(-1784333866);
				if (current != this.value && 0.0F > this.target) {
					this.startValue = this.value;
					this.target = current;
					this.startTime = MonotonicClock.currentTimeChecked(-270635168) * -3324528053844924867L;
					this.endTime = -8152217643286483052L + this.startTime * -3363333378052478415L;
				}
			}

			if (this.target >= 0.0F) {
				long now = MonotonicClock.currentTimeChecked(-270635168);
				// Once the end time has passed, the value snaps to the target and the transition
				// ends; this also avoids extrapolating past the target.
				if (this.endTime * -945129402977908699L < now) {
					this.value = this.target;
					this.target = -1.0F;
				} else {
					// This is a linear interpolation: slope is the change divided by the span, and
					// value is the start plus elapsed time times slope. For example, start 0.2,
					// target 0.6, span 400 and elapsed 100 give 0.2 + 100 × 0.001 = 0.3.
					current = (this.target - this.startValue) / (this.endTime * -945129402977908699L - this.startTime * -6731707871448358635L);
					this.value = this.startValue
							+ (now - this.startTime * -6731707871448358635L) * current;
					// An exact hit ends the transition early; otherwise it ends through the time
					// check above.
					if (this.target == this.value) {
						this.target = -1.0F;
					}
				}
			}

			// The clamp runs even when idle, so a source or target outside 0 to 1 never leaves
			// value out of range.
			this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.w(" + ')');
		}
	}

	/**
	 * Unlike the base-value products, this uses this node's current animated value and the
	 * ancestors' current values, not base values, and clamps the product to 0 to 1.
	 */
	public float getCombinedValue(int dummy) {
		try {
			float combined = this.value;

			for (FloatIntSorter node = this.parent; null != node; node = node
					.getNext(-104805994)) {
				combined *= node.getCurrentValue(-537200293);
			}

			return Math.min(Math.max(combined, 0.0F), 1.0F);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.z(" + ')');
		}
	}

	public void setTarget(float target) {
		if (null == this.source) {
			this.target = target;
			this.startValue = this.value;
			this.startTime = MonotonicClock.currentTimeChecked(-270635168) * -3324528053844924867L;
			this.endTime = -8152217643286483052L + this.startTime * -3363333378052478415L;
		}
	}

	public float getCurrentValue(int dummy) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.c(" + ')');
		}
	}

	public FloatIntSorter getNext(int dummy) {
		try {
			return this.parent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.r(" + ')');
		}
	}

	/**
	 * Same stepping logic as update, without the exception wrapping.
	 */
	void advance() {
		float current;
		if (null != this.source) {
			current = this.source.getValueAt(300332169);
			if (current != this.value && 0.0F > this.target) {
				this.startValue = this.value;
				this.target = current;
				this.startTime = MonotonicClock.currentTimeChecked(-270635168) * -3324528053844924867L;
				this.endTime = -8152217643286483052L + this.startTime * -3363333378052478415L;
			}
		}

		if (this.target >= 0.0F) {
			long now = MonotonicClock.currentTimeChecked(-270635168);
			if (this.endTime * -945129402977908699L < now) {
				this.value = this.target;
				this.target = -1.0F;
			} else {
				current = (this.target - this.startValue) / (this.endTime * -945129402977908699L - this.startTime * -6731707871448358635L);
				this.value = this.startValue
						+ (now - this.startTime * -6731707871448358635L) * current;
				if (this.target == this.value) {
					this.target = -1.0F;
				}
			}
		}

		this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
	}

	float getBaseValue(byte dummy) {
		try {
			return this.baseValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.n(" + ')');
		}
	}

	/**
	 * Same product of base values along the chain as getChainedValue.
	 */
	public float getTotalValue() {
		float product = 1.0F;

		for (FloatIntSorter node = this; null != node; node = node
				.getNext(972029985)) {
			product *= node.getBaseValue((byte) 94);
		}

		return product;
	}

	public float getAccumulatedValue() {
		float product = 1.0F;

		for (FloatIntSorter node = this; null != node; node = node
				.getNext(692738274)) {
			product *= node.getBaseValue((byte) 38);
		}

		return product;
	}

	/**
	 * Same stepping logic as update, without the exception wrapping.
	 */
	void step() {
		float current;
		if (null != this.source) {
			current = this.source.getValueAt(-1162735024);
			if (current != this.value && 0.0F > this.target) {
				this.startValue = this.value;
				this.target = current;
				this.startTime = MonotonicClock.currentTimeChecked(-270635168) * -3324528053844924867L;
				this.endTime = -8152217643286483052L + this.startTime * -3363333378052478415L;
			}
		}

		if (this.target >= 0.0F) {
			long now = MonotonicClock.currentTimeChecked(-270635168);
			if (this.endTime * -945129402977908699L < now) {
				this.value = this.target;
				this.target = -1.0F;
			} else {
				current = (this.target - this.startValue) / (this.endTime * -945129402977908699L - this.startTime * -6731707871448358635L);
				this.value = this.startValue
						+ (now - this.startTime * -6731707871448358635L) * current;
				if (this.target == this.value) {
					this.target = -1.0F;
				}
			}
		}

		this.value = Math.min(1.0F, Math.max(this.value, 0.0F));
	}

	float getOriginalValue() {
		return this.baseValue;
	}

	public void setTargetChecked(float target, int dummy) {
		try {
			if (null == this.source) {
				this.target = target;
				this.startValue = this.value;
				this.startTime = MonotonicClock.currentTimeChecked(-270635168) * -3324528053844924867L;
				this.endTime = -8152217643286483052L + this.startTime * -3363333378052478415L;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.f(" + ')');
		}
	}

	float getDefaultValue() {
		return this.baseValue;
	}

	public FloatIntSorter getParent() {
		return this.parent;
	}

	public FloatIntSorter getParentNode() {
		return this.parent;
	}

	/**
	 * The node starts at value 1 and idle, so it contributes a factor of 1 to combined values
	 * until a transition runs.
	 */
	FloatIntSorter(int index, float baseValue, Object owner, SpriteRegistry registry, FloatProvider source, FloatIntSorter parent) {
		try {
			this.parent = parent;
			this.source = source;
			this.value = 1.0F;
			this.baseValue = baseValue;
			this.startValue = -1.0F;
			this.target = -1.0F;
			this.startTime = 3324528053844924867L;
			this.endTime = 634924498644151379L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.<init>(" + ')');
		}
	}

	/**
	 * Reports true only while BlankRuntimeException.lastError holds an error.
	 */
	public static boolean isAvailable(byte dummy) {
		try {
			return null != BlankRuntimeException.lastError;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.w(" + ')');
		}
	}

	// Sorts both arrays together, in descending order of the float keys.
	public static void quickSort(float[] a, int[] b, int lo, int hi, int dummy) {
		try {
			if (lo < hi) {
				int p = (hi + lo) / 2;
				int i = lo;
				float pivot = a[p];
				a[p] = a[hi];
				a[hi] = pivot;
				int pivotTag = b[p];
				b[p] = b[hi];
				b[hi] = pivotTag;

				for (int j = lo; j < hi; ++j) {
					if (pivot < a[j]) {
						float swapKey = a[j];
						a[j] = a[i];
						a[i] = swapKey;
						int swapTag = b[j];
						b[j] = b[i];
						b[i++] = swapTag;
					}
				}

				// Puts the pivot in its final slot i; every key before i is greater than it.
				a[hi] = a[i];
				a[i] = pivot;
				b[hi] = b[i];
				b[i] = pivotTag;
				quickSort(a, b, lo, i - 1, 1928385143);
				quickSort(a, b, i + 1, hi, 752808044);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.d(" + ')');
		}
	}

	static final void dispatchAction(ScriptFrame frame, byte dummy) throws RenderException {
		try {
			// The operand slot is chosen from the scrambled seed, and that slot's offsets entry
			// decides whether the accessor comes from the cache or the lookup map.
			FieldReader reader = (FieldReader) frame.decoder.objOperands[frame.seed * 1386454669];
			FieldAccessor accessor = 0 == frame.offsets[1386454669 * frame.seed]
					? (FieldAccessor) frame.cache.get(reader.currentStep.owner)
					: (FieldAccessor) frame.lookup
							.get(reader.currentStep.owner);
			// objectCount is changed before the read, so the flag taken is the one at the updated
			// scrambled position.
			int flag = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			accessor.writeRange(reader, flag, 2033197034);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.af(" + ')');
		}
	}

	static void clearCachedState(byte dummy) {
		try {
			// All teardown is guarded by the codec; because the codec is set to null at the end, a
			// second call does nothing until a codec is set again.
			if (null != PixelEncoder.defaultCodec) {
				client.scene.releaseSceneBuffer((byte) 1);
				ResetState.resetCache(-949021075);
				WidgetState.clearCachedState(2038918363);
				Launcher.clearStack(-848407685);
				client.scene.createCollisionMap(1502320988);
				BatchedSpriteRenderer.releaseResources((byte) 49);
				DateUtil.allocCollisionGrid(-314768328);
				ClientResetTask.resetClientState(false, 2122097873);
				Category.clearReferences((short) 15791);
				ScriptOps9.resetScriptState(-1047944182);
				StringSplitter.resetHints((byte) 8);

				int i;
				int j;
				// Drops model references held by cached entries, every player slot and each active
				// npc slot, so that their models are rebuilt after the reset.
				for (i = 0; i < client.cachedEntries.length; ++i) {
					if (null != (client.cachedEntries[i])) {
						(client.cachedEntries[i]).model = null;
					}
				}

				// Player slots are scanned over a fixed 2048 entries, and empty slots are skipped.
				for (i = 0; i < 2048; ++i) {
					Npc npc = (client.players[i]);
					if (null != npc) {
						for (j = 0; j < npc.modelParts.length; ++j) {
							npc.modelParts[j] = null;
						}
					}
				}

				// The npc loop is bounded by the scrambled slot count, not by the array length.
				for (i = 0; i < 1820623097 * client.npcSlotCount; ++i) {
					NpcActor actor = (NpcActor) client.npcs[i].value;
					if (null != actor) {
						for (j = 0; j < actor.modelParts.length; ++j) {
							actor.modelParts[j] = null;
						}
					}
				}

				// client.modelCache is CacheEntry2.modelCache: the one cache of renderer-built models (AnimatedModel) that nothing else empties at a switch.
				(CacheEntry2.modelCache).flush((byte) 24);
				(PixelEncoder.defaultCodec).release((byte) -10);
				PixelEncoder.defaultCodec = null;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.ft(" + ')');
		}
	}

	public static int lookupValue(int id, int index, boolean flag, int dummy) {
		try {
			CacheEntry2 struct = InterfaceDef.lookupCached(id, flag, 648527169);
			// Returns 0 when the entry is missing or the index falls outside counts, so callers
			// never see an exception for an invalid index.
			return null == struct ? 0
					: index >= 0 && index < struct.counts.length
							? struct.counts[index]
							: 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kb.h(" + ')');
		}
	}
}
