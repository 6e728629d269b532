/*
 * Plays one keyframe sequence over one or two model parts and pushes the current frame onto an
 * AnimatedModel. A start request loads the sequence definition through the static loader that all
 * instances share. It then picks the first frame and the next frame, and fires onFrameChanged at
 * once unless a start delay is pending. The advance methods spend incoming ticks on the delay,
 * then on frame lengths, then wrap into the sequence's tail, keep a loop count and set finished.
 * Each frame or sequence change ends in refreshParts. Draw and flag queries call canAnimate first,
 * so they do nothing until a sequence is set. The static getSkinIndex, isMatchingKey and
 * swapItemSlot touch none of this state.
 */
package unnamed;

// Integer fields are kept multiplied by fixed constants; every read multiplies by the matching inverse.
public class Animator {

	/**
	 * A day number the lobby login response gives (the short after the last-login day); read by a
	 * script op. Stored scaled: read it as pendingCount * 1443243485.
	 */
	static int pendingCount;

	/**
	 * Always allocated. canAnimate matches it against the sequence's modelColors frames, and every
	 * draw call uses it.
	 */
	final ModelPart primary;
	
	/**
	 * Allocated only when the constructor flag is true and null otherwise. Because it is final, no
	 * later copy can give this instance a secondary part.
	 */
	final ModelPart secondary;
	
	/**
	 * Gates every use of secondary. The copy methods AND it with secondary != null, so it can
	 * never be true while secondary is null.
	 */
	boolean hasSecondary;
	
	/**
	 * Current sequence, or null when nothing plays. Its width is the id reported by
	 * secondaryMesh, which gives -1 for null.
	 */
	ObjectDefinition8 sequence;
	
	/**
	 * Stored form of the index into both modelColors (its length is the frame count) and modelIds
	 * (read as frame lengths). The advance loops subtract 1692664423 from the stored form to move
	 * forward one frame.
	 */
	int frameIndex;
	
	/**
	 * Stored form of the frame after frameIndex, passed to matchFlagged with it. reset writes 1 or
	 * -1 times -346394493, so 346394493 is the stored -1 that marks "no next frame".
	 */
	int nextFrame;
	
	/**
	 * Ticks already spent inside the current frame. The advance methods compare it plus new ticks
	 * against modelIds[frameIndex] to decide when to step.
	 */
	int subPosition;
	
	/**
	 * Set only by the advance methods, when the loop budget runs out or the frame index leaves
	 * range. Cleared by every start, reset and copy.
	 */
	boolean finished;
	
	/**
	 * Ticks still to wait before the first frame counts. The advance methods take ticks from it
	 * before moving any frame.
	 */
	int delay;
	
	/**
	 * Loop counter, compared against sequence.ambient when the last frame is passed. It grows only
	 * while mode is 0.
	 */
	int cycles;
	
	/**
	 * When decoded as 2, the advance loops never jump back into the tail, so the first pass off
	 * the end finishes. Only mode 0 counts loops.
	 */
	int mode;
	
	/**
	 * Used only when sequence.brightness decodes to -1: then a nextFrame past the end wraps to
	 * frame 0 instead of being marked -1.
	 */
	boolean looping;
	
	/**
	 * Static, so every Animator loads sequences from whichever cache was attached last by any of
	 * the three setters.
	 */
	static ResourceCache sequenceLoader;
	
	public static int sharedValue;
	
	/**
	 * Returned by both flag queries when no part can animate.
	 */
	public static final int PART_NONE = 0;
	
	public static final int PART_PRIMARY = 1;
	
	public static final int PART_SECONDARY = 2;
	
	/**
	 * Sets the defaults first and then the requested part count. The secondary part exists only
	 * when hasSecondaryPart is true.
	 */
	Animator(boolean hasSecondaryPart) {
		try {
			this.finished = false;
			this.hasSecondary = false;
			this.mode = 0;
			this.looping = false;
			this.hasSecondary = hasSecondaryPart;
			this.primary = new ModelPart();
			if (this.hasSecondary) {
				this.secondary = new ModelPart();
			} else {
				this.secondary = null;
			}
		} catch (RuntimeException runtimeexception) {
			// Rethrows any runtime failure wrapped with a fixed label for this method; the other
			// try blocks in this class do the same.
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.<init>(" + ')');
		}
	}
	
	/**
	 * Starts sequenceId at frame 0 after the given delay, in mode 0 with looping off. Like every
	 * play method it goes through playAt and then changeSequence.
	 */
	public final void playFrom(int sequenceId, int delay) {
		this.playAt(sequenceId, delay, 0, false, (byte) -54);
	}
	
	/**
	 * The third argument is ignored; the call is the same as playFrom.
	 */
	public final void playWithDelay(int sequenceId, int delay, int unused) {
		try {
			this.playAt(sequenceId, delay, 0, false, (byte) -18);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.r(" + ')');
		}
	}
	
	/**
	 * Starts at once with no delay, mode 0, frame 0 and no looping. playOnce, playSilent,
	 * playDefault, playWith and playNow do the same.
	 */
	public final void playQueued(int sequenceId) {
		this.playAt(sequenceId, 0, 0, false, (byte) -63);
	}

	/**
	 * Rewinds the current sequence to frame 0 with no delay, through reset. It needs a sequence to
	 * be set.
	 */
	public final void restartAlt() {
		this.reset(0, -373801385);
	}

	public final void restartFresh() {
		this.reset(0, 1885902327);
	}

	/**
	 * The only start path that passes a caller-chosen mode. Looping is always off and the byte
	 * argument is ignored.
	 */
	public final void start(int sequenceId, int delay, int mode, boolean randomFrame, byte unused) {
		this.changeSequence(sequenceId, delay, mode, randomFrame, false, (byte) -122);
	}

	/**
	 * Same steps and result as canAnimate. It feeds the current and next frame to primary, and to
	 * secondary only when primary reports true.
	 */
	final boolean canAnimateCheck() {
		if (null == sequence) {
			return false;
		} else {
			boolean complete = primary.matchFlagged(Animator.sequenceLoader, sequence, 
				frameIndex * -1682700631, nextFrame * -850043349, 
				sequence.modelColors, -370591367);
			// The secondary result is dropped; draw methods check secondary.complete on their own
			// before drawing it.
			if (complete && hasSecondary && null != sequence.modelOffsets) {
				secondary.matchFlagged(Animator.sequenceLoader, sequence, 
					frameIndex * -1682700631, nextFrame * -850043349, 
					sequence.modelOffsets, -494894482);
			}
			return complete;
		}
	}
	
	/**
	 * Reports whether duration ticks would move past the current frame. They must first outlast
	 * the pending delay; then either clippingEnabled is set or the leftover plus subPosition
	 * exceeds the current frame length. Example: delay 3, duration 5 leaves 2; with subPosition 4
	 * and a frame length of 5, 6 > 5 gives true.
	 */
	public final boolean canAdvanceBy(int duration) {
		if (null == sequence) {
			return false;
		} else {
			int remaining = duration - delay * 1426046049;
			// Because > binds tighter than |, this ORs clippingEnabled with the length comparison.
			// With no leftover ticks the result is false even when clippingEnabled is set.
			return remaining <= 0 ? false :
			(sequence.clippingEnabled | remaining + subPosition * -2126490927 
				> sequence.modelIds[frameIndex * -1682700631]);
		}
	}
	
	/**
	 * The current sequence id decoded from width, or -1 with no sequence. The argument is ignored.
	 */
	public final int getSequenceId(byte unused) {
		return null != sequence ? sequence.width * 1969179953 : -1;
	}
	
	/**
	 * The argument is ignored; this only rewinds the current sequence with no delay.
	 */
	public final void resetSequence(int sequenceId) {
		try {
			this.reset(0, -1254202719);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.l(" + ')');
		}
	}

	/**
	 * Rewinds to frame 0 with sub-position 0 and zero cycles, clears finished, and stores the new
	 * delay. If the sequence has more than one frame the next frame becomes 1, otherwise -1. It
	 * then fires onFrameChanged for frame 0 and refreshes the parts even when a delay is pending.
	 * The second argument is ignored.
	 */
	public final void reset(int delay, int unused) {
		try {
			frameIndex = 0;
			nextFrame = (sequence.modelColors.length > 1 ? 1 : -1) * -346394493;
			this.subPosition = 0;
			finished = false;
			this.delay = delay * 1318053793;
			cycles = 0;
			if (null != sequence & sequence.modelColors != null) {
				this.onFrameChanged(sequence, frameIndex * -1682700631, -730302598);
				this.refreshParts(681797742);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.g(" + ')');
		}
	}

	/**
	 * True once an advance method has run out of loops or frames; isDone, isComplete and
	 * isFinishedFlag return the same field.
	 */
	public final boolean isStopped() {
		return finished;
	}
	
	/**
	 * Clears only the loop counter; frame, delay and the finished flag are kept. resetLoops,
	 * resetCounter, clearCycles and resetCycles do the same.
	 */
	public final void resetTimer() {
		this.cycles = 0;
	}
	
	/**
	 * Same test as canAdvanceBy: ticks left after the delay must be positive, then clippingEnabled
	 * or overrunning the current frame gives true.
	 */
	public final boolean canAdvanceUntil(int duration) {
		if (null == sequence) {
			return false;
		} else {
			int remaining = duration - delay * 1426046049;
			return remaining <= 0 ? false : (
			sequence.clippingEnabled | remaining + subPosition * -2126490927 
				> sequence.modelIds[frameIndex * -1682700631]);
		}
	}
	
	public final ObjectDefinition8 getSequenceHandle() {
		return sequence;
	}
	
	public final void playRepeat(int sequenceId, boolean randomFrame, int unused) {
		try {
			playAt(sequenceId, 0, 0, randomFrame, (byte) -17);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wl.d(" + ')');
		}
	}
	
	/**
	 * True while any start delay is left, including a negative stored delay.
	 */
	public final boolean isWaitingDelay() {
		return 0 != 1426046049 * delay;
	}
	
	/**
	 * Does nothing when sequenceId already equals the current id, as reported by secondaryMesh. Id
	 * -1 clears the sequence; any other id loads a definition through the shared loader. Reached
	 * from every play method and from start, playSequence and playWithFlags. The last argument is
	 * ignored.
	 */
	final void changeSequence(int sequenceId, int delay, int mode, 
			boolean reversed, boolean looping, byte unused) {
		try {
			if (sequenceId != secondaryMesh((byte) 1)) {
				if (-1 != sequenceId) {
					if (null != this.sequence 
							&& sequence.width * 1969179953 == sequenceId) {
						if (0 == sequence.anim * 1620027561) {
							return;
						}
					} else {
						this.sequence = Animator.sequenceLoader
							.loadModelWithVersion(sequenceId, -43483445);
					}
	
					// Loop count, delay, mode and looping are replaced on every accepted start, so
					// nothing from the previous sequence carries over.
					this.cycles = 0;
					this.delay = delay * 1318053793;
					this.mode = mode * 1630601455;
					this.looping = looping;
					// Despite its name, reversed picks a random start: a frame uniform over
					// modelColors.length, then a sub-position uniform within that frame's modelIds
					// length. Example: 4 frames and a random value of 0.6 give frame 2.
					if (reversed) {
						this.frameIndex = (int) (Math.random() 
							* sequence.modelColors.length) * -1692664423;
						this.subPosition = (int) (Math.random() 
							* sequence.modelIds[frameIndex * -1682700631]) * -266648015;
					} else {
						this.frameIndex = 0;
						this.subPosition = 0;
					}
	
					// Sets the next frame to frameIndex plus one in stored form. A single-frame
					// sequence gives 1, which is not below the frame count of 1, so the next
					// branch marks it -1.
					this.nextFrame = -346394493 + frameIndex * -361539461;
					if (nextFrame * -850043349 < 0 
							|| nextFrame * -850043349 >= sequence.modelColors.length) {
						this.nextFrame = 346394493;
					}
	
					// With no delay the first frame's hook fires now; otherwise the advance
					// methods fire it when the delay runs out.
					if (1426046049 * this.delay == 0) {
						this.onFrameChanged(sequence, 
							frameIndex * -1682700631, 702542343);
					}

					finished = false;
				} else {
					this.sequence = null;
				}
	
				// Runs for both a new sequence and a cleared one, so the parts never keep state
				// from the old sequence.
				this.refreshParts(1157774404);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.y(" + ')');
		}
	}
	
	/**
	 * Same steps as changeSequence, with randomFrame choosing the random start. Unlike
	 * changeSequence it has no try block, so failures are not wrapped.
	 */
	final void switchSequence(int sequenceId, int delay, int mode, 
			boolean randomFrame, boolean looping) {
		if (sequenceId != secondaryMesh((byte) 80)) {
			if (-1 != sequenceId) {
				if (null != this.sequence 
						&& sequence.width * 1969179953 == sequenceId) {
					if (0 == sequence.anim * 1620027561) {
						return;
					}
				} else {
					this.sequence = sequenceLoader
						.loadModelWithVersion(sequenceId, 1864351818);
				}

				this.cycles = 0;
				this.delay = delay * 1318053793;
				this.mode = mode * 1630601455;
				this.looping = looping;
				if (randomFrame) {
					this.frameIndex = (int) (Math.random() 
						* sequence.modelColors.length) * -1692664423;
					this.subPosition = (int) (Math.random() 
						* sequence.modelIds[frameIndex * -1682700631]) * -266648015;
				} else {
					this.frameIndex = 0;
					this.subPosition = 0;
				}

				this.nextFrame = -346394493 + frameIndex * -361539461;
				if (nextFrame * -850043349 < 0 
						|| nextFrame * -850043349 >= sequence.modelColors.length) {
					this.nextFrame = 346394493;
				}

				if (1426046049 * this.delay == 0) {
					this.onFrameChanged(sequence, 
						frameIndex * -1682700631, 2110722982);
				}

				finished = false;
			} else {
				this.sequence = null;
			}

			this.refreshParts(1181243172);
		}
	}
	
	/**
	 * Returns the live definition, or null; getSequenceHandle, getActiveSequence and getSequence
	 * do the same.
	 */
	public final ObjectDefinition8 getCurrentSequence() {
		return sequence;
	}
	
	public final void playOnce(int sequenceId) {
		this.playAt(sequenceId, 0, 0, false, (byte) -58);
	}
	
	/**
	 * Same decoded id as getSequenceId, or -1 when nothing plays.
	 */
	public final int getSequenceKey() {
		return null != sequence ? sequence.width * 1969179953 : -1;
	}
	
	public final int getSequenceCode() {
		return null != sequence ? sequence.width * 1969179953 : -1;
	}
	
	public final void playSilent(int sequenceId) {
		this.playAt(sequenceId, 0, 0, false, (byte) -128);
	}
	
	public final void playDefault(int sequenceId) {
		this.playAt(sequenceId, 0, 0, false, (byte) -87);
	}
	
	/**
	 * Plays with no delay, mode 0 and no looping; when randomFrame is true it starts at a random
	 * frame and sub-position.
	 */
	public final void playMaybeRandom(int sequenceId, boolean randomFrame) {
		this.playAt(sequenceId, 0, 0, randomFrame, (byte) -61);
	}
	
	public final void playOptionallyRandom(int sequenceId, boolean randomFrame) {
		this.playAt(sequenceId, 0, 0, randomFrame, (byte) -115);
	}
	
	/**
	 * Replaces the loader used by every instance, including animators that are already playing.
	 */
	public static void attachSequenceLoader(ResourceCache cache) {
		Animator.sequenceLoader = cache;
	}

	/**
	 * Empty here and never called in this class; a subclass can override it.
	 */
	void onSequenceStart(ObjectDefinition8 sequence, int param2) {
	}
	
	public final boolean hasPendingDelay() {
		return 0 != 1426046049 * delay;
	}
	
	/**
	 * Replaces only the delay. Frame and sub-position stay as they are, so a running sequence
	 * pauses until the new delay is spent.
	 */
	public final void setDelay(int delay, byte unused) {
		try {
			this.delay = 1318053793 * delay;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.e(" + ')');
		}
	}
	
	/**
	 * ORs the decoded flags of primary, and of secondary when present and modelOffsets exists. It
	 * returns PART_NONE when canAnimate is false, and it calls canAnimate twice. The argument is
	 * ignored.
	 */
	public final int getRequiredFlags(int unused) {
		if (canAnimate(-1614568556)) {
			int mask = 0;
			if (canAnimate(-241598170)) {
				mask |= (459617387 * primary.flags);
				if (hasSecondary && null != sequence.modelOffsets) {
					mask |= (459617387 * secondary.flags);
				}
				return mask;
			} else {
				return PART_NONE;
			}
		} else {
			return PART_NONE;
		}
	}
	
	/**
	 * Applies the current frame, sub-position and frame length to model with index through
	 * animateMasked. It does nothing with no sequence, no frames, or when canAnimate reports
	 * false. The secondary part follows only when it exists, the sequence has modelOffsets and the
	 * part reports complete.
	 */
	public final void drawAt(AnimatedModel model, int index) {
		if (sequence != null) {
			if (null != sequence.modelColors 
					&& canAnimate(1230916191)) {
				model.animateMasked(primary.primaryEntry, 
					primary.key * 1046666907, primary.castShadow, 
					primary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					index, sequence.interactive);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animateMasked(secondary.primaryEntry, 
						secondary.key * 1046666907, secondary.castShadow, 
						secondary.altKey * -1599428055, subPosition * -2126490927, 
						sequence.modelIds[frameIndex * -1682700631], 
						index, sequence.interactive);
				}
			}
		}
	}
	
	/**
	 * Same as drawAt; the byte argument is ignored.
	 */
	public final void apply(AnimatedModel model, int index, byte unused) {
		if (sequence != null) {
			if (null != sequence.modelColors 
					&& canAnimate(-2101066075)) {
				model.animateMasked(primary.primaryEntry, 
					primary.key * 1046666907, primary.castShadow, 
					primary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					index, sequence.interactive);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animateMasked(secondary.primaryEntry, 
						secondary.key * 1046666907, secondary.castShadow, 
						secondary.altKey * -1599428055, subPosition * -2126490927, 
						sequence.modelIds[frameIndex * -1682700631], 
						index, sequence.interactive);
				}
			}
		}
	}
	
	/**
	 * Same as drawAt, with the same guards and calls.
	 */
	public final void drawAtIndex(AnimatedModel model, int index) {
		if (sequence != null) {
			if (null != sequence.modelColors 
					&& canAnimate(-250518333)) {
				model.animateMasked(primary.primaryEntry, 
					primary.key * 1046666907, primary.castShadow, 
					primary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					index, sequence.interactive);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animateMasked(secondary.primaryEntry, 
						secondary.key * 1046666907, secondary.castShadow, 
						secondary.altKey * -1599428055, subPosition * -2126490927, 
						sequence.modelIds[frameIndex * -1682700631], 
						index, sequence.interactive);
				}
			}
		}
	}
	
	/**
	 * Same as drawAt, with the same guards and calls.
	 */
	public final void drawAtLayer(AnimatedModel model, int index) {
		if (sequence != null) {
			if (null != sequence.modelColors 
					&& canAnimate(2094222136)) {
				model.animateMasked(primary.primaryEntry, 
					primary.key * 1046666907, primary.castShadow, 
					primary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					index, sequence.interactive);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animateMasked(secondary.primaryEntry, 
						secondary.key * 1046666907, secondary.castShadow, 
						secondary.altKey * -1599428055, subPosition * -2126490927, 
						sequence.modelIds[frameIndex * -1682700631], 
						index, sequence.interactive);
				}
			}
		}
	}
	
	public final void resetLoops() {
		this.cycles = 0;
	}
	
	/**
	 * True while any start delay is left; the argument is ignored.
	 */
	public final boolean isDelayed(int unused) {
		return 0 != 1426046049 * delay;
	}
	
	/**
	 * Same computation as getRequiredFlags, inside a wrapping try.
	 */
	public final int getModelFlags(int dummy) {
		try {
			if (canAnimate(341684231)) {
				int mask = 0;
				if (canAnimate(1546950403)) {
					mask |= (459617387 * primary.flags);
					if (hasSecondary && null != sequence.modelOffsets) {
						mask |= (459617387 * secondary.flags);
					}
					return mask;
				} else {
					return PART_NONE;
				}
			} else {
				return PART_NONE;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.k(" + ')');
		}
	}
	
	/**
	 * Like drawAt but uses animatePositioned with targetX, targetY and a null last argument. It
	 * reads sequence.modelColors before any null check, so a sequence must be set.
	 */
	public final void drawRotated(AnimatedModel model, 
			int targetX, int targetY) {
		if (null != sequence.modelColors 
				&& canAnimate(-1834229519)) {
			model.animatePositioned(primary.primaryEntry, 
				primary.key * 1046666907, primary.castShadow, 
				primary.altKey * -1599428055, subPosition * -2126490927, 
				sequence.modelIds[frameIndex * -1682700631], targetX, targetY, 
				sequence.interactive, null);
			if (hasSecondary && sequence.modelOffsets != null 
					&& secondary.complete) {
				model.animatePositioned(secondary.primaryEntry, 
					secondary.key * 1046666907, secondary.castShadow, 
					secondary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					targetX, targetY, sequence.interactive, null);
			}
		}
	}

	/**
	 * Resets primary, and secondary when present. It has the same effect as refreshParts but no
	 * try block.
	 */
	final void resetParts() {
		primary.resetState(-431704047);
		if (hasSecondary) {
			secondary.resetState(936481675);
		}
	}
	
	final void clearParts() {
		primary.resetState(297330540);
		if (hasSecondary) {
			secondary.resetState(784585534);
		}
	}
	
	/**
	 * The id changeSequence and switchSequence compare against. With no sequence it gives -1, so a
	 * request for -1 is ignored when nothing plays.
	 */
	public final int secondaryMesh(byte unused) {
		try {
			return null != sequence ? sequence.width * 1969179953 : -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.c(" + ')');
		}
	}
	
	/**
	 * Same as drawRotated: positioned animation for both parts, gated by canAnimate and
	 * secondary.complete.
	 */
	public final void drawScaled(AnimatedModel model, 
			int targetX, int targetY) {
		if (null != sequence.modelColors 
				&& canAnimate(-1210157016)) {
			model.animatePositioned(primary.primaryEntry, 
				primary.key * 1046666907, primary.castShadow, 
				primary.altKey * -1599428055, subPosition * -2126490927, 
				sequence.modelIds[frameIndex * -1682700631], targetX, targetY, 
				sequence.interactive, null);
			if (hasSecondary && sequence.modelOffsets != null 
					&& secondary.complete) {
				model.animatePositioned(secondary.primaryEntry, 
					secondary.key * 1046666907, secondary.castShadow, 
					secondary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					targetX, targetY, sequence.interactive, null);
			}
		}
	}
	
	/**
	 * Same as drawRotated; the fourth argument is ignored.
	 */
	public final void applyMasked(AnimatedModel model, 
			int targetX, int targetY, int unused) {
		if (null != sequence.modelColors 
				&& canAnimate(-1600476240)) {
			model.animatePositioned(primary.primaryEntry, 
				primary.key * 1046666907, primary.castShadow, 
				primary.altKey * -1599428055, subPosition * -2126490927, 
				sequence.modelIds[frameIndex * -1682700631], targetX, targetY, 
				sequence.interactive, null);
			if (hasSecondary && sequence.modelOffsets != null 
					&& secondary.complete) {
				model.animatePositioned(secondary.primaryEntry, 
					secondary.key * 1046666907, secondary.castShadow, 
					secondary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					targetX, targetY, sequence.interactive, null);
			}
		}
	}
	
	/**
	 * Same as reset, without the wrapping try.
	 */
	public final void resetWith(int delay) {
		frameIndex = 0;
		nextFrame = (sequence.modelColors.length > 1 ? 1 : -1) * -346394493;
		this.subPosition = 0;
		finished = false;
		this.delay = delay * 1318053793;
		cycles = 0;
		if (null != sequence & sequence.modelColors != null) {
			this.onFrameChanged(sequence, frameIndex * -1682700631, 1604992343);
			this.refreshParts(1003911621);
		}
	}
	
	public final void playWith(int sequenceId) {
		this.playAt(sequenceId, 0, 0, false, (byte) -75);
	}
	
	/**
	 * Same as attachSequenceLoader; the static field is replaced for all instances.
	 */
	public static void setSequenceLoader(ResourceCache cache) {
		Animator.sequenceLoader = cache;
	}
	
	public static void bindSequenceLoader(ResourceCache cache) {
		Animator.sequenceLoader = cache;
	}
	
	/**
	 * Passes only each part's entry and decoded key to animate, with no frame timing. Parts are
	 * gated as in the other draw methods, and the argument is ignored.
	 */
	public final void drawPrimary(AnimatedModel model, int dummy) {
		try {
			if (null != sequence.modelColors 
					&& canAnimate(-1842307478)) {
				model.animate(primary.primaryEntry, primary.key * 1046666907);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animate(secondary.primaryEntry, 
						secondary.key * 1046666907);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.m(" + ')');
		}
	}
	
	/**
	 * Copies another animator's sequence, finished flag, delay, loop count, frame, next frame and
	 * sub-position, then refreshes this instance's parts. Mode and looping keep this instance's
	 * values. Stored forms are copied unchanged because both instances use the same scaling, and
	 * the multiply by 1 leaves each value as it is.
	 */
	public final void assignFrom(Animator other, int dummy) {
		try {
			sequence = other.sequence;
			finished = other.finished;
			// A source with a secondary part turns it on here only when this instance allocated
			// one.
			hasSecondary = other.hasSecondary && secondary != null;
			delay = 1 * other.delay;
			cycles = 1 * other.cycles;
			frameIndex = 1 * other.frameIndex;
			nextFrame = 1 * other.nextFrame;
			subPosition = 1 * other.subPosition;
			this.refreshParts(1054696916);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.h(" + ')');
		}
	}
	
	public final boolean isDone() {
		return finished;
	}
	
	public final boolean isComplete() {
		return finished;
	}
	
	/**
	 * Rewinds the current sequence with no delay; the constant argument is ignored by reset.
	 */
	public final void restart() {
		this.reset(0, 116736448);
	}
	
	/**
	 * Same as drawRotated inside a wrapping try; the last argument is ignored.
	 */
	public final void applyToParts(AnimatedModel model, int targetX, 
			int targetY, int dummy) {
		try {
			if (null != sequence.modelColors 
					&& canAnimate(-1933276902)) {
				model.animatePositioned(primary.primaryEntry, 
					primary.key * 1046666907, primary.castShadow, 
					primary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					targetX, targetY, sequence.interactive, null);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animatePositioned(secondary.primaryEntry, 
						secondary.key * 1046666907, secondary.castShadow, 
						secondary.altKey * -1599428055, subPosition * -2126490927, 
						sequence.modelIds[frameIndex * -1682700631], 
						targetX, targetY, sequence.interactive, null);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.x(" + ')');
		}
	}

	/**
	 * Runs after each frame step, sequence change, rewind or copy. It resets primary, and
	 * secondary only when present. The argument is ignored.
	 */
	final void refreshParts(int unused) {
		try {
			primary.resetState(-1552513448);
			if (hasSecondary) {
				secondary.resetState(-1420136871);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.aj(" + ')');
		}
	}

	/**
	 * Same as reset, without the wrapping try.
	 */
	public final void resetAlt(int delay) {
		frameIndex = 0;
		nextFrame = (sequence.modelColors.length > 1 ? 1 : -1) * -346394493;
		this.subPosition = 0;
		finished = false;
		this.delay = delay * 1318053793;
		cycles = 0;
		if (null != sequence & sequence.modelColors != null) {
			this.onFrameChanged(sequence, frameIndex * -1682700631, -862721828);
			this.refreshParts(1604694150);
		}
	}
	
	public final boolean isFinishedFlag(byte unused) {
		try {
			return finished;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.t(" + ')');
		}
	}

	public final ObjectDefinition8 getActiveSequence() {
		return sequence;
	}
	
	/**
	 * Same copy as assignFrom, without the wrapping try.
	 */
	public final void copyState(Animator other) {
		sequence = other.sequence;
		finished = other.finished;
		hasSecondary = other.hasSecondary && secondary != null;
		delay = 1 * other.delay;
		cycles = 1 * other.cycles;
		frameIndex = 1 * other.frameIndex;
		nextFrame = 1 * other.nextFrame;
		subPosition = 1 * other.subPosition;
		this.refreshParts(2029349739);
	}
	
	/**
	 * Same copy again; only the constant passed to refreshParts differs.
	 */
	public final void cloneState(Animator other) {
		sequence = other.sequence;
		finished = other.finished;
		hasSecondary = other.hasSecondary && secondary != null;
		delay = 1 * other.delay;
		cycles = 1 * other.cycles;
		frameIndex = 1 * other.frameIndex;
		nextFrame = 1 * other.nextFrame;
		subPosition = 1 * other.subPosition;
		this.refreshParts(1969283993);
	}
	
	public final void resetCounter() {
		this.cycles = 0;
	}
	
	/**
	 * Same as canAnimate; only the secondary part's result is ignored.
	 */
	final boolean canAnimateSecondary() {
		if (null == sequence) {
			return false;
		} else {
			boolean complete = primary.matchFlagged(Animator.sequenceLoader, sequence, 
				frameIndex * -1682700631, nextFrame * -850043349, 
				sequence.modelColors, -275356353);
			if (complete && hasSecondary && null != sequence.modelOffsets) {
				secondary.matchFlagged(Animator.sequenceLoader, sequence, 
					frameIndex * -1682700631, nextFrame * -850043349,
					sequence.modelOffsets, 208210561);
			}
			return complete;
		}
	}
	
	/**
	 * Same as drawAt, with an early return when no sequence is set and a wrapping try.
	 */
	public final void drawModel(AnimatedModel model, int index, byte unused) {
		try {
			if (sequence == null) {
				return;
			}
			if (sequence.modelColors != null 
					&& canAnimate(-785406250)) {
				model.animateMasked(primary.primaryEntry, 
					primary.key * 1046666907, primary.castShadow, 
					primary.altKey * -1599428055, subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					index, sequence.interactive);
				if (hasSecondary && sequence.modelOffsets != null 
						&& secondary.complete) {
					model.animateMasked(secondary.primaryEntry, 
						secondary.key * 1046666907, secondary.castShadow, 
						secondary.altKey * -1599428055, subPosition * -2126490927, 
						sequence.modelIds[frameIndex * -1682700631], 
						index, sequence.interactive);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.u(" + ')');
		}
	}

	/**
	 * Empty here and never called in this class; a subclass can override it.
	 */
	void onSequenceSet(ObjectDefinition8 sequence, int param2) {
	}

	/**
	 * Called whenever a frame becomes current: at start without delay, when a delay expires, and
	 * on each frame step. It does nothing here, so subclasses can override it.
	 */
	void onFrameChanged(ObjectDefinition8 sequence, int param2, int param3) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.v(" + ')');
		}
	}

	public final void playNow(int sequenceId, byte unused) {
		try {
			this.playAt(sequenceId, 0, 0, false, (byte) -91);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.f(" + ')');
		}
	}

	/**
	 * Decoded ticks left before the first frame; it can be zero or negative.
	 */
	public final int getDelay(int unused) {
		try {
			return 1426046049 * delay;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.i(" + ')');
		}
	}

	/**
	 * Same positioned draw as drawRotated for both parts.
	 */
	public final void drawWithOffset(AnimatedModel model, int targetX, 
			int targetY) {
		if (null != sequence.modelColors 
				&& canAnimate(-1039334246)) {
			model.animatePositioned(primary.primaryEntry, primary.key * 1046666907, 
				primary.castShadow, primary.altKey * -1599428055, 
				subPosition * -2126490927, 
				sequence.modelIds[frameIndex * -1682700631], 
				targetX, targetY, sequence.interactive, null);
			if (hasSecondary && sequence.modelOffsets != null 
					&& secondary.complete) {
				model.animatePositioned(secondary.primaryEntry, secondary.key * 1046666907, 
					secondary.castShadow, secondary.altKey * -1599428055, 
					subPosition * -2126490927, 
					sequence.modelIds[frameIndex * -1682700631], 
					targetX, targetY, sequence.interactive, null);
			}
		}
	}

	public final void clearCycles(byte unused) {
		try {
			cycles = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.q(" + ')');
		}
	}

	/**
	 * Every simple play method goes through here. It always passes looping false to
	 * changeSequence; the byte argument is ignored.
	 */
	public final void playAt(int sequenceId, int delay, int mode, 
			boolean reversed, byte unused) {
		try {
			this.changeSequence(sequenceId, delay, mode, reversed, false, (byte) -36);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.b(" + ')');
		}
	}

	/**
	 * Same as drawPrimary without the try. It reads sequence.modelColors first, so a sequence must
	 * be set.
	 */
	public final void drawBasic(AnimatedModel model) {
		if (null != sequence.modelColors 
				&& canAnimate(-1812382328)) {
			model.animate(primary.primaryEntry, primary.key * 1046666907);
			if (hasSecondary && sequence.modelOffsets != null 
					&& secondary.complete) {
				model.animate(secondary.primaryEntry, 
					secondary.key * 1046666907);
			}
		}
	}

	/**
	 * Same as drawBasic.
	 */
	public final void drawFrame(AnimatedModel model) {
		if (null != sequence.modelColors 
				&& canAnimate(-480767595)) {
			model.animate(primary.primaryEntry, primary.key * 1046666907);
			if (hasSecondary && sequence.modelOffsets != null 
					&& secondary.complete) {
				model.animate(secondary.primaryEntry, 
					secondary.key * 1046666907);
			}
		}
	}

	/**
	 * Empty here and never called in this class; a subclass can override it.
	 */
	void onSequenceEnd(ObjectDefinition8 sequence, int param2) {
	}

	/**
	 * Reports whether a sequence is set; the argument is ignored.
	 */
	public final boolean hasSequence(byte unused) {
		try {
			return sequence != null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.w(" + ')');
		}
	}

	public final ObjectDefinition8 getSequence(int unused) {
		try {
			return sequence;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.z(" + ')');
		}
	}

	// Moves the animation forward by the given ticks, honouring the start delay,
	// the looping tail of the sequence and the maximum loop count.
	public final boolean advance(int ticks, int dummy) {
		// Returns false without changing anything when no sequence is set or ticks is 0.
		try {
			if (this.sequence != null && 0 != ticks) {
				// A delay larger than ticks only shrinks: delay 5 with ticks 3 leaves 2 and
				// returns false. Otherwise the delay is used up, the remainder goes on to frames,
				// and the current frame's hook fires. Delay 5 with ticks 8 leaves 3 ticks.
				if (delay * 1426046049 > 0) {
					if (1426046049 * delay > ticks) {
						delay -= ticks * 1318053793;
						return false;
					}
					ticks -= 1426046049 * delay;
					delay = 0;
					this.onFrameChanged(sequence, frameIndex * -1682700631, 1275908987);
				}

				int remaining = ticks + subPosition * -2126490927;
				// Starts true when the sequence's clippingEnabled or the static
				// ObjectDefinition8.enabled is set, so the parts refresh even with no frame step.
				boolean advanced = sequence.clippingEnabled | ObjectDefinition8.enabled;
				int tailStart;
				// Shortcut for large steps into a sequence with a tail. tailStart is the frame
				// count minus brightness. Example: frame lengths [4,4,4,5,6], brightness 2, frame
				// 0 and 150 ticks. Walking frames 0-2 leaves 138 at frame 3; the tail sums 11, so
				// mode 0 adds 12 loops and 6 ticks remain.
				if (remaining > 100 && sequence.brightness * 1137856627 > 0) {
					tailStart = sequence.modelColors.length 
						- sequence.brightness * 1137856627;
					while (frameIndex * -1682700631 < tailStart 
							&& remaining > sequence.modelIds[frameIndex 
							* -1682700631]) {
						remaining -= sequence.modelIds[frameIndex 
							* -1682700631];
						frameIndex -= 1692664423;
					}

					if (frameIndex * -1682700631 >= tailStart) {
						int tailSum = 0;
						for (int k = tailStart; k 
								< sequence.modelColors.length; k++) {
							tailSum += sequence.modelIds[k];
						}
						// Loops are counted only in mode 0; other modes just wrap the remainder.
						if (-1284887025 * mode == 0) {
							cycles += remaining / tailSum 
								* -149411673;
						}
						remaining %= tailSum;
					}

					// Recomputes the next frame after the shortcut. Past the end it wraps to 0
					// only when brightness is -1 and looping is set, and otherwise steps back
					// brightness frames. A result still out of range is marked -1.
					nextFrame = -346394493 + frameIndex * -361539461;
					if (nextFrame * -850043349 
							>= sequence.modelColors.length) {
						if (-1 == sequence.brightness * 1137856627 
								&& looping) {
							nextFrame = 0;
						} else {
							nextFrame -= -1858110759 
								* sequence.brightness;
						}

						if (nextFrame * -850043349 < 0 
								|| nextFrame * -850043349 
								>= sequence.modelColors.length) {
							nextFrame = 346394493;
						}
					}
					advanced = true;
				}

				// Steps one frame at a time while the ticks exceed the current frame's length. The
				// frame index is bumped first, so the length subtracted is the frame just left, at
				// index minus 1.
				while (remaining > sequence.modelIds[frameIndex * -1682700631]) {
					advanced = true;
					remaining -= sequence.modelIds[(frameIndex -= 1692664423) 
						* -1682700631 - 1];
					// Past the last frame: unless brightness is -1 or mode is 2, the index steps
					// back brightness frames and mode 0 counts one more loop. Play continues only
					// while the loop count stays below sequence.ambient and the index is in range;
					// otherwise finished is set and stepping stops.
					if (frameIndex * -1682700631 >= sequence.modelColors.length) {
						if (sequence.brightness * 1137856627 != -1 
								&& -1284887025 * mode != 2) {
							frameIndex -= 2136259515 * sequence.brightness;
							if (0 == mode * -1284887025) {
								cycles -= 149411673;
							}
						}
						if (-1782907113 * cycles < sequence.ambient * -302215261 
								&& frameIndex * -1682700631 >= 0 
								&& frameIndex * -1682700631 
								< sequence.modelColors.length) {
							this.onFrameChanged(sequence, frameIndex 
								* -1682700631, 1147342745);
							// Same next-frame rule as in the shortcut: wrap to 0 only with
							// brightness -1 and looping, otherwise step back brightness frames,
							// and mark -1 if still out of range.
							nextFrame = frameIndex * -361539461 - 346394493;
							if (nextFrame * -850043349 >= sequence.modelColors.length) {
								if (sequence.brightness * 1137856627 == -1 
										&& looping) {
									nextFrame = 0;
								} else {
									nextFrame -= -1858110759 
										* sequence.brightness;
								}
								if (nextFrame * -850043349 < 0 
										|| nextFrame * -850043349 
										>= sequence.modelColors.length) {
									nextFrame = 346394493;
								}
							}
						} else {
							finished = true;
							break;
						}
					} else {
						this.onFrameChanged(sequence, frameIndex 
							* -1682700631, 1147342745);
						nextFrame = frameIndex * -361539461 - 346394493;
						if (nextFrame * -850043349 >= sequence.modelColors.length) {
							if (sequence.brightness * 1137856627 == -1 
									&& looping) {
								nextFrame = 0;
							} else {
								nextFrame -= -1858110759 
									* sequence.brightness;
							}
							if (nextFrame * -850043349 < 0 
									|| nextFrame * -850043349 
									>= sequence.modelColors.length) {
								nextFrame = 346394493;
							}
						}
					}
				}

				// Ticks left over stay in subPosition for the next call. Parts refresh only when a
				// frame moved or the sequence's flags forced it.
				subPosition = remaining * -266648015;
				if (advanced) {
					this.refreshParts(833464619);
				}
				return advanced;
			} else {
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.p(" + ')');
		}
	}

	/**
	 * Plays with no delay and mode 0, with caller-chosen random start and looping. The last
	 * argument is ignored.
	 */
	public final void playSequence(int sequenceId, boolean randomFrame, boolean loop, int dummy) {
		try {
			this.changeSequence(sequenceId, 0, 0, randomFrame, loop, (byte) -25);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.j(" + ')');
		}
	}

	public final int getSequenceNumber() {
		return null != sequence ? sequence.width * 1969179953 : -1;
	}

	public final void resetCycles() {
		cycles = 0;
	}

	/**
	 * Asks primary whether it can show the current and next frame, using the shared loader and the
	 * modelColors frames. The secondary part is matched against modelOffsets only after primary
	 * succeeds. Only primary's result is returned, which every draw and flag query depends on.
	 */
	final boolean canAnimate(int unused) {
		try {
			if (null != sequence) {
				boolean complete = primary.matchFlagged(Animator.sequenceLoader, sequence, 
					frameIndex * -1682700631, nextFrame * -850043349, 
					sequence.modelColors, -569391591);
				if (complete && hasSecondary && sequence.modelOffsets != null) {
					secondary.matchFlagged(Animator.sequenceLoader, sequence, 
						frameIndex * -1682700631, nextFrame * -850043349, 
						sequence.modelOffsets, -937064542);
				}
				return complete;
			} else {
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.an(" + ')');
		}
	}

	/**
	 * Same test as canAdvanceBy inside a wrapping try; the second argument is ignored.
	 */
	public final boolean canAdvanceTo(int duration, int unused) {
		try {
			if (null == sequence) {
				return false;
			} else {
				int remaining = duration - delay * 1426046049;
				return remaining <= 0 ? false :
				(sequence.clippingEnabled 
					| remaining + subPosition * -2126490927 
					> sequence.modelIds[frameIndex * -1682700631]);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.a(" + ')');
		}
	}

	/**
	 * Same as playSequence without the ignored argument or the try.
	 */
	public final void playWithFlags(int sequenceId, boolean randomFrame, boolean loop) {
		this.changeSequence(sequenceId, 0, 0, randomFrame, loop, (byte) -20);
	}

	public final boolean isDelaying(int unused) {
		try {
			return 0 != 1426046049 * delay;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
				"wl.o(" + ')');
		}
	}

	/**
	 * Blends the primary parts of two animators into one model call, each with its own frame time
	 * and frame length. Nothing happens unless both canAnimate calls succeed, which also means
	 * both have a sequence. The slot mask comes from the first sequence's animation when present,
	 * and the interactive flags are ORed. Secondary parts are never used.
	 */
	public static final void applyBlend(AnimatedModel model, Animator first, Animator second) {
		if (first.canAnimate(172151551) && second.canAnimate(2120880925)) {
			ObjectDefinition8 firstSequence = first.sequence;
			ObjectDefinition8 secondSequence = second.sequence;
			model.animateBlended(first.primary.primaryEntry, first.primary.key * 1046666907, 
				first.primary.castShadow, first.primary.altKey * -1599428055, 
				first.subPosition * -2126490927, 
				firstSequence.modelIds[first.frameIndex * -1682700631], 
				second.primary.primaryEntry, second.primary.key * 1046666907, 
				second.primary.castShadow, second.primary.altKey * -1599428055, 
				second.subPosition * -2126490927, 
				secondSequence.modelIds[second.frameIndex * -1682700631], 
				firstSequence.animation != null ? firstSequence.animation.enabledSlots : null, 
				firstSequence.interactive | secondSequence.interactive);
		}
	}

	/**
	 * Same blend as applyBlend.
	 */
	public static final void applyBlendPair(AnimatedModel model, Animator first, Animator second) {
		if (first.canAnimate(-1401668043) && second.canAnimate(223539694)) {
			ObjectDefinition8 firstSequence = first.sequence;
			ObjectDefinition8 secondSequence = second.sequence;
			model.animateBlended(first.primary.primaryEntry, first.primary.key * 1046666907, 
				first.primary.castShadow, first.primary.altKey * -1599428055, 
				first.subPosition * -2126490927, 
				firstSequence.modelIds[first.frameIndex * -1682700631], 
				second.primary.primaryEntry, second.primary.key * 1046666907, 
				second.primary.castShadow, second.primary.altKey * -1599428055, 
				second.subPosition * -2126490927, 
				secondSequence.modelIds[second.frameIndex * -1682700631], 
				firstSequence.animation != null ? firstSequence.animation.enabledSlots : null, 
				firstSequence.interactive | secondSequence.interactive);
		}
	}

	/**
	 * Same blend as applyBlend.
	 */
	public static final void applyBlendBoth(AnimatedModel model, Animator first, Animator second) {
		if (first.canAnimate(1727933993) && second.canAnimate(-1857712652)) {
			ObjectDefinition8 firstSequence = first.sequence;
			ObjectDefinition8 secondSequence = second.sequence;
			model.animateBlended(first.primary.primaryEntry, first.primary.key * 1046666907, 
				first.primary.castShadow, first.primary.altKey * -1599428055, 
				first.subPosition * -2126490927, 
				firstSequence.modelIds[first.frameIndex * -1682700631], 
				second.primary.primaryEntry, second.primary.key * 1046666907, 
				second.primary.castShadow, second.primary.altKey * -1599428055, 
				second.subPosition * -2126490927, 
				secondSequence.modelIds[second.frameIndex * -1682700631], 
				firstSequence.animation != null ? firstSequence.animation.enabledSlots : null, 
				firstSequence.interactive | secondSequence.interactive);
		}
	}
	
	/**
	 * Picks from highBitMasks when skinSetting equals the decoded TIER_1 or TIER_3 code, and from
	 * lowBitMasks otherwise. index & 3 keeps the slot within 0-3, so index 6 reads slot 2. The
	 * last argument is ignored.
	 */
	static int getSkinIndex(int skinSetting, int index, int unused) {
		try {
			return skinSetting != Settings.TIER_1.code * 1885372763 
				&& 1885372763 * Settings.TIER_3.code != skinSetting ? 
				SceneObjectEntity.lowBitMasks[index & 3] : 
				SceneObjectEntity.highBitMasks[index & 3];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, 
				"wl.bw(" + ')');
		}
	}

	/**
	 * Same tick logic as advance without the wrapping try. The delay is spent first, then the tail
	 * shortcut for steps above 100 ticks, then single-frame steps with loop counting and finish
	 * detection.
	 */
	public final boolean advanceTime(int ticks) {
		if (this.sequence != null && 0 != ticks) {
			if (delay * 1426046049 > 0) {
				if (1426046049 * delay > ticks) {
					delay -= ticks * 1318053793;
					return false;
				}
				ticks -= 1426046049 * delay;
				delay = 0;
				this.onFrameChanged(sequence, frameIndex * -1682700631, -617600795);
			}

			int remaining = ticks + subPosition * -2126490927;
			boolean advanced = sequence.clippingEnabled | ObjectDefinition8.enabled;
			int tailStart;
			// The same tail shortcut as in advance; the loop count grows only in mode 0.
			if (remaining > 100 && sequence.brightness * 1137856627 > 0) {
				tailStart = sequence.modelColors.length 
					- sequence.brightness * 1137856627;
				while (frameIndex * -1682700631 < tailStart 
						&& remaining > sequence.modelIds[frameIndex 
						* -1682700631]) {
					remaining -= sequence.modelIds[frameIndex 
						* -1682700631];
					frameIndex -= 1692664423;
				}

				if (frameIndex * -1682700631 >= tailStart) {
					int tailSum = 0;
					for (int k = tailStart; k 
							< sequence.modelColors.length; k++) {
						tailSum += sequence.modelIds[k];
					}
					if (-1284887025 * mode == 0) {
						cycles += remaining / tailSum 
							* -149411673;
					}
					remaining %= tailSum;
				}

				nextFrame = -346394493 + frameIndex * -361539461;
				if (nextFrame * -850043349 
						>= sequence.modelColors.length) {
					if (-1 == sequence.brightness * 1137856627 
							&& looping) {
						nextFrame = 0;
					} else {
						nextFrame -= -1858110759 
							* sequence.brightness;
					}

					if (nextFrame * -850043349 < 0 
							|| nextFrame * -850043349 
							>= sequence.modelColors.length) {
						nextFrame = 346394493;
					}
				}
				advanced = true;
			}

			// Same per-frame stepping as in advance: finished is set once the loop count reaches
			// sequence.ambient or the index leaves range.
			while (remaining > sequence.modelIds[frameIndex * -1682700631]) {
				advanced = true;
				remaining -= sequence.modelIds[(frameIndex -= 1692664423) 
					* -1682700631 - 1];
				if (frameIndex * -1682700631 >= sequence.modelColors.length) {
					if (sequence.brightness * 1137856627 != -1 
							&& -1284887025 * mode != 2) {
						frameIndex -= 2136259515 * sequence.brightness;
						if (0 == mode * -1284887025) {
							cycles -= 149411673;
						}
					}
					if (-1782907113 * cycles < sequence.ambient * -302215261 
							&& frameIndex * -1682700631 >= 0 
							&& frameIndex * -1682700631 
							< sequence.modelColors.length) {
						this.onFrameChanged(sequence, frameIndex 
							* -1682700631, 1903676017);
						nextFrame = frameIndex * -361539461 - 346394493;
						if (nextFrame * -850043349 >= sequence.modelColors.length) {
							if (sequence.brightness * 1137856627 == -1 
									&& looping) {
								nextFrame = 0;
							} else {
								nextFrame -= -1858110759 
									* sequence.brightness;
							}
							if (nextFrame * -850043349 < 0 
									|| nextFrame * -850043349 
									>= sequence.modelColors.length) {
								nextFrame = 346394493;
							}
						}
					} else {
						finished = true;
						break;
					}
				} else {
					this.onFrameChanged(sequence, frameIndex 
						* -1682700631, 1903676017);
					nextFrame = frameIndex * -361539461 - 346394493;
					if (nextFrame * -850043349 >= sequence.modelColors.length) {
						if (sequence.brightness * 1137856627 == -1 
								&& looping) {
							nextFrame = 0;
						} else {
							nextFrame -= -1858110759 
								* sequence.brightness;
						}
						if (nextFrame * -850043349 < 0 
								|| nextFrame * -850043349 
								>= sequence.modelColors.length) {
							nextFrame = 346394493;
						}
					}
				}
			}

			subPosition = remaining * -266648015;
			if (advanced) {
				this.refreshParts(959582065);
			}
			return advanced;
		} else {
			return false;
		}
	}

	/**
	 * A third copy of the same tick logic; only the constants passed to the hooks differ.
	 */
	public final boolean step(int ticks) {
		if (this.sequence != null && 0 != ticks) {
			if (delay * 1426046049 > 0) {
				if (1426046049 * delay > ticks) {
					delay -= ticks * 1318053793;
					return false;
				}
				ticks -= 1426046049 * delay;
				delay = 0;
				this.onFrameChanged(sequence, frameIndex * -1682700631, 1416055526);
			}

			int remaining = ticks + subPosition * -2126490927;
			boolean advanced = sequence.clippingEnabled | ObjectDefinition8.enabled;
			int tailStart;
			// The same tail shortcut as in advance.
			if (remaining > 100 && sequence.brightness * 1137856627 > 0) {
				tailStart = sequence.modelColors.length 
					- sequence.brightness * 1137856627;
				while (frameIndex * -1682700631 < tailStart 
						&& remaining > sequence.modelIds[frameIndex 
						* -1682700631]) {
					remaining -= sequence.modelIds[frameIndex 
						* -1682700631];
					frameIndex -= 1692664423;
				}

				if (frameIndex * -1682700631 >= tailStart) {
					int tailSum = 0;
					for (int k = tailStart; k 
							< sequence.modelColors.length; k++) {
						tailSum += sequence.modelIds[k];
					}
					if (-1284887025 * mode == 0) {
						cycles += remaining / tailSum 
							* -149411673;
					}
					remaining %= tailSum;
				}

				nextFrame = -346394493 + frameIndex * -361539461;
				if (nextFrame * -850043349 
						>= sequence.modelColors.length) {
					if (-1 == sequence.brightness * 1137856627 
							&& looping) {
						nextFrame = 0;
					} else {
						nextFrame -= -1858110759 
							* sequence.brightness;
					}

					if (nextFrame * -850043349 < 0 
							|| nextFrame * -850043349 
							>= sequence.modelColors.length) {
						nextFrame = 346394493;
					}
				}
				advanced = true;
			}

			// The same per-frame stepping and next-frame rule as in advance.
			while (remaining > sequence.modelIds[frameIndex * -1682700631]) {
				advanced = true;
				remaining -= sequence.modelIds[(frameIndex -= 1692664423) 
					* -1682700631 - 1];
				if (frameIndex * -1682700631 >= sequence.modelColors.length) {
					if (sequence.brightness * 1137856627 != -1 
							&& -1284887025 * mode != 2) {
						frameIndex -= 2136259515 * sequence.brightness;
						if (0 == mode * -1284887025) {
							cycles -= 149411673;
						}
					}
					if (-1782907113 * cycles < sequence.ambient * -302215261 
							&& frameIndex * -1682700631 >= 0 
							&& frameIndex * -1682700631 
							< sequence.modelColors.length) {
						this.onFrameChanged(sequence, frameIndex 
							* -1682700631, -63975628);
						nextFrame = frameIndex * -361539461 - 346394493;
						if (nextFrame * -850043349 >= sequence.modelColors.length) {
							if (sequence.brightness * 1137856627 == -1 
									&& looping) {
								nextFrame = 0;
							} else {
								nextFrame -= -1858110759 
									* sequence.brightness;
							}
							if (nextFrame * -850043349 < 0 
									|| nextFrame * -850043349 
									>= sequence.modelColors.length) {
								nextFrame = 346394493;
							}
						}
					} else {
						finished = true;
						break;
					}
				} else {
					this.onFrameChanged(sequence, frameIndex 
						* -1682700631, -63975628);
					nextFrame = frameIndex * -361539461 - 346394493;
					if (nextFrame * -850043349 >= sequence.modelColors.length) {
						if (sequence.brightness * 1137856627 == -1 
								&& looping) {
							nextFrame = 0;
						} else {
							nextFrame -= -1858110759 
								* sequence.brightness;
						}
						if (nextFrame * -850043349 < 0 
								|| nextFrame * -850043349 
								>= sequence.modelColors.length) {
							nextFrame = 346394493;
						}
					}
				}
			}

			subPosition = remaining * -266648015;
			if (advanced) {
				this.refreshParts(1688558599);
			}
			return advanced;
		} else {
			return false;
		}
	}

	/**
	 * Ignores keyCheck. It sets ArgChecks.counter, points the login buffer at the client's
	 * secondary connection, then returns the result of CharTable.setLoginCredentials. Its first
	 * argument is whether the decoded session token is -1; it also passes true, two empty strings
	 * and the decoded token itself.
	 */
	static boolean isMatchingKey(int keyCheck) {
		try {
			ArgChecks.counter = -627090498;
			IntObjectSorter.loginBuffer = client.secondaryConnection;
			return CharTable.setLoginCredentials(
				6474561781873333265L * IntObjectSorter.sessionToken == -1L, 
				true, "", "", 6474561781873333265L * IntObjectSorter.sessionToken);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, 
				"wl.s(" + ')');
		}
	}

	/**
	 * Stores dims in client.panelTable under uid and returns the same object. Any panel already
	 * there is first passed to updateWidgetTree, with a flag for whether its decoded width differs
	 * from the new one. Locations are then updated from data, and the definition for uid plus any
	 * pending client.dirtyDefinition are marked dirty before the marked entries are processed.
	 */
	public static final PanelDimensions swapItemSlot(int uid, 
			PanelDimensions dims, int[] data, boolean reverse, int dummy) {
		try {
			PanelDimensions existing = 
				(PanelDimensions) client.panelTable.get(uid);
			if (existing != null) {
				MenuActions.updateWidgetTree(existing, 
					dims.width * 1866267043 != existing.width * 1866267043, 
					reverse, 1723165457);
			}

			client.panelTable.insertNode(dims, uid);
			TileGroup.updateLocsAt(dims.width * 1866267043, data, 1766578484);
			ObjectDefinition def = DefinitionCache
				.getObjectById(uid, -897853774);
			if (def != null) {
				WidgetUpdater.markDirty(def, -1689849224);
			}

			// The client's pending definition is marked once and then cleared, so later calls do
			// not mark it again.
			if (null != client.dirtyDefinition) {
				WidgetUpdater.markDirty(client.dirtyDefinition, 434046622);
				client.dirtyDefinition = null;
			}

			// Runs after both markDirty calls so that the entries just marked are included.
			LayoutVariant.processMarkedEntries((byte) 8);
			if (def != null) {
				// Selects the pool entry from the upper 16 bits of the decoded uidHigh; the
				// unsigned shift keeps the index non-negative.
				FixedMath.renderTree(ItemCountProvider.pool[def.uidHigh 
					* -1381398885 >>> 16], def, !reverse, -2088685718);
			}

			// Both of the remaining steps run only when reverse is false: the slot for the width
			// is released, and the pending entry is refreshed only when its decoded id is not -1.
			if (!reverse) {
				WorldEntry.releaseSlot(dims.width * 1866267043, data, -1009164528);
			}

			if (!reverse && -1 != client.pendingId * 84490395) {
				MapOverlayRenderer.refreshEntry(84490395 * client.pendingId, 1, (byte) 80);
			}

			return dims;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, 
				"wl.lp(" + ')');
		}
	}
}
