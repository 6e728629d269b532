/*
 * Spawns particles (Particle objects, called voices here) from a triangle whose three corners come
 * from a SceneNode, and advances the ones it holds. The corners are copied into the TileKey
 * current. Each generate pass first decides whether spawning is allowed, then updates every held
 * voice, and, when allowed, refreshes the cached centroid and normal, turns elapsed time into a
 * whole number of spawns, and creates or recycles a Particle for each one. At the end of the pass
 * current and savedState are swapped so the last pass's corners stay available for comparison. The
 * static methods are script opcode handlers that work on ScriptFrame's integer stack, plus one
 * projection setter.
 */
package unnamed;

public class SynthTrack {

	/* Fields */

	final SceneNode definition;
	final ModelLoader context;

	/**
	 * Emitter settings that drive every spawn decision. The constructor may swap them for a cached
	 * entry when the canvas cannot draw materials.
	 */
	ObjectDefinition5 settings;
	/**
	 * The timed spawn window in the generate passes measures elapsed time from this value.
	 */
	long startTime;
	/**
	 * Spawns owed, in 1/64 units. Each pass adds to it, spawns the whole part and keeps the
	 * remainder below 64. The constructor seeds it with a random value from 0 to 63, so separate
	 * tracks start at different phases.
	 */
	int sampleDebt = 0;

	/**
	 * With normY and normZ, the triangle's normal after scaling and normalising. It is the spawn
	 * direction when no angular spread is set, and the base of the yaw and pitch when one is.
	 */
	int normX;
	int normY;
	int normZ;
	/**
	 * Width of the random yaw range (offsetY minus offsetX). Set only when offsetY or offsetW is
	 * positive.
	 */
	int stepA;
	/**
	 * Start of the yaw range: the yaw plus offsetX, less half of stepA, so the random draw is
	 * centred on the shifted yaw.
	 */
	int indexA;
	/**
	 * Width of the random pitch range (offsetW minus offsetZ). panOffset holds its centred start,
	 * the same way indexA does for yaw.
	 */
	int stepB;
	int panOffset;

	/**
	 * When true, a generate pass still updates the voices it holds but never spawns new ones.
	 */
	boolean disabled = false;
	/**
	 * Reset at the start of each generate pass. It grows by a fixed step for each voice updated or
	 * spawned, and the total is added to Engine2.pending at the end.
	 */
	int workload;
	/**
	 * Voices this track owns. Each pass updates them, and tickVoices and drawVoices render them.
	 */
	ChainList voices;

	/**
	 * Corners in use this pass, plus the cached centroid (plane, tileX, tileY). Because it swaps
	 * roles with savedState, the object this field points to changes over time.
	 */
	TileKey current = new TileKey();
	/**
	 * Corners from the previous pass. Comparing against it tells the end of a pass whether to
	 * reload current from the definition.
	 */
	TileKey savedState = new TileKey();
	/**
	 * Set while all three corners coincide. It blocks spawning but not updates.
	 */
	boolean muted = false;
	/**
	 * False until the first centroid and normal computation. This forces that computation even
	 * when the default centroid fields happen to match the average.
	 */
	boolean ready = false;

	public static byte tag;

	/* Constructors */

	SynthTrack(RenderContext3 canvas, SceneNode definition, ModelLoader context, long startTime) {
		try {
			this.definition = definition;
			this.context = context;
			// Spawn windows are measured from this time, so a track's timing starts from when it
			// is created, not from when it first spawns.
			this.startTime = startTime * -942505342643917083L;

			// The settings come from the definition. If the canvas lacks material support and
			// levelCount is not -1, they are replaced by the Drawable3 cached entry for that
			// level.
			settings = this.definition.lookup(-771094414);
			if (!canvas.supportsMaterials() && settings.levelCount * 1749525481 != -1) {
				settings = Drawable3.getCachedEntry(settings.levelCount * 1749525481, 1779398173);
			}

			voices = new ChainList();
			// Adds a random start of 0..63 to the spawn debt (the cast truncates
			// Math.random()*64). That is always below the 64 needed for one spawn.
			sampleDebt = (int)(sampleDebt * -966436563 + Math.random() * 64.0) * -1995743579;

			// Loads current from the definition, then copies it into savedState. That way the
			// first pass compares equal corners and keeps current instead of reloading it.
			syncState((byte) 93);
			savedState.col = current.col * 1;
			savedState.row = current.row * 1;
			savedState.level = current.level * 1;
			savedState.flags = current.flags * 1;
			savedState.rotation = 1 * current.rotation;
			savedState.depth = 1 * current.depth;
			savedState.count = 1 * current.count;
			savedState.y3 = 1 * current.y3;
			savedState.offset = current.offset * 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.<init>(").append(')').toString());
		}
	}

	/* Methods */

	void tickVoices(RegionRenderer canvas4, RenderContext3 canvas, long currentTime) {
		Particle voice;
		// Renders every held voice in list order without updating them. The generate passes are
		// where voices are advanced.
		for (voice = (Particle)this.voices.firstNode((byte) 20); voice != null; voice = (Particle)this.voices.advance((byte) 0)) {
			voice.render(canvas4, canvas, currentTime);
		}

	}

	/**
	 * Same render loop as tickVoices, but any RuntimeException is rethrown through
	 * ErrorReporter.wrap with this method's tag.
	 */
	void drawVoices(RegionRenderer canvas4, RenderContext3 canvas, long currentTime) {
		try {
			Particle voice;
			for (voice = (Particle)this.voices.firstNode((byte) -39); voice != null; voice = (Particle)this.voices.advance((byte) 0)) {
				voice.render(canvas4, canvas, currentTime);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.w(").append(')').toString());
		}
	}

	/**
	 * Reloads current from the definition and updates muted. While muted, savedState is left
	 * alone, so the first call after the triangle becomes non-degenerate aligns savedState with
	 * the new corners.
	 */
	void syncState(byte reason) {
		try {
			this.current.col = this.definition.x1 * 351691369;
			this.current.row = 600226285 * this.definition.y1;
			this.current.level = this.definition.z1 * -80458227;
			this.current.flags = -454159967 * this.definition.x2;
			this.current.rotation = this.definition.y2 * 2133304615;
			this.current.depth = -329066985 * this.definition.z2;
			this.current.count = 1643320621 * this.definition.x3;
			this.current.y3 = this.definition.y3 * -177201171;
			this.current.offset = this.definition.z3 * -1564356649;
			// A degenerate triangle (all three points equal) mutes the track
			if (this.current.col * 763202379 == 1448929415 * this.current.flags
					&& 1448929415 * this.current.flags == this.current.count * -1824914379
					&& -1525556619 * this.current.rotation == -1083552847 * this.current.row
					&& -1525556619 * this.current.rotation == this.current.y3 * -1455633441
					&& 1773709697 * this.current.depth == this.current.level * -2072744751
					&& -978897609 * this.current.offset == 1773709697 * this.current.depth) {
				// Muting only blocks spawning in the generate passes. Existing voices keep
				// updating.
				this.muted = true;
			} else if (this.muted) {
				// On leaving the muted state, savedState is overwritten with the fresh corners.
				// The next pass then compares equal and does not swap in stale corners from before
				// the mute.
				this.muted = false;
				this.savedState.col = this.current.col * 1;
				this.savedState.row = this.current.row * 1;
				this.savedState.level = this.current.level * 1;
				this.savedState.flags = this.current.flags * 1;
				this.savedState.rotation = 1 * this.current.rotation;
				this.savedState.depth = 1 * this.current.depth;
				this.savedState.count = this.current.count * 1;
				this.savedState.y3 = this.current.y3 * 1;
				this.savedState.offset = this.current.offset * 1;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.n(").append(')').toString());
		}

	}

	/**
	 * One spawn pass for a time step of samplingDuration. Any failed gate turns isActive off. Held
	 * voices are always updated, and spawning happens only when isActive is still true. Callers
	 * must pass true to allow spawning. A false argument is never turned back on.
	 */
	void generateSamples(RenderContext3 canvas, long currentTime, int samplingDuration, boolean isActive, int soundEffectsVolume) {
		try {
			// The gates are checked in order: disabled, drop rate, load ceiling, muted, then the
			// timed window. Only the first gate that applies is evaluated.
			if (this.disabled) {
				isActive = false;
			} else if (Engine2.limit * 1628425741 < this.settings.dropRate * -1141215399) {
				isActive = false;
			} else if (-605517709 * Engine2.lastCount > ClientStateMachine.LARGE_MASKS[1628425741 * Engine2.limit]) {
				isActive = false;
			} else if (this.muted) {
				isActive = false;
			} else if (-19652913 * this.settings.delayB != -1) {
				// Elapsed time since startTime, truncated to int. For example, with delayB 1000,
				// delayA 200, loops on and restart off: elapsed 2150 gives 150 in the cycle (off,
				// below 200), and 2350 gives 350 (on).
				int elapsedMs = (int)(currentTime - startTime * 632381634566282989L);
				if (!this.settings.loops && elapsedMs > -19652913 * this.settings.delayB) {
					isActive = false;
				} else {
					// Without loops, spawning ends for good once elapsed passes delayB. With
					// loops, the time is folded into the current cycle. A delayB of 0 would divide
					// by zero here.
					elapsedMs %= -19652913 * this.settings.delayB;
				}

				// With restart off, spawning is blocked in the first delayA of each cycle.
				if (!this.settings.restart && elapsedMs < -1457417155 * this.settings.delayA) {
					isActive = false;
				}

				// With restart on, the window is inverted: spawns happen only in the first delayA
				// of each cycle.
				if (this.settings.restart && elapsedMs >= this.settings.delayA * -1457417155) {
					isActive = false;
				}
			}

			// Reset before counting, so the amount added to Engine2.pending covers this pass only.
			this.workload = 0;

			Particle voice;
			// Held voices advance by the full step even while the track is inactive, so they
			// finish their lives after spawning stops.
			for (voice = (Particle)this.voices.firstNode((byte) 2); voice != null; voice = (Particle)this.voices.advance((byte) 0)) {
				voice.update(currentTime, samplingDuration);
				this.workload -= 556487909;
			}

			if (isActive) {
				// Centroid as integer averages of the three corners, truncated toward zero. For
				// example, x values 10, 20 and 31 give 61/3 = 20.
				int avgX = (763202379 * this.current.col + 1448929415 * this.current.flags + -1824914379 * this.current.count) / 3;
				int avgY = (this.current.y3 * -1455633441 + (-1525556619 * this.current.rotation + -1083552847 * this.current.row)) / 3;
				int avgZ = (this.current.level * -2072744751 + 1773709697 * this.current.depth + -978897609 * this.current.offset) / 3;
				// The normal and spread are recomputed only when the centroid moved or nothing has
				// been computed yet. A move that keeps the same truncated centroid reuses the old
				// normal.
				if (this.current.plane * 1320455469 != avgX || 2115598621 * this.current.tileX != avgY || this.current.tileY * -572322925 != avgZ || !this.ready) {
					this.current.plane = avgX * 526011045;
					this.current.tileX = avgY * 1379602741;
					this.current.tileY = avgZ * 969067163;
					// Face normal of the triangle, scaled down to fit in 16 bits
					int aX = this.current.flags * 1448929415 - this.current.col * 763202379;
					int aY = this.current.rotation * -1525556619 - this.current.row * -1083552847;
					int aZ = 1773709697 * this.current.depth - this.current.level * -2072744751;
					int bX = this.current.count * -1824914379 - this.current.col * 763202379;
					int bY = -1455633441 * this.current.y3 - this.current.row * -1083552847;
					int bZ = this.current.offset * -978897609 - -2072744751 * this.current.level;
					// Cross product of edge a (corner 2 minus corner 1) and edge b (corner 3 minus
					// corner 1). Its direction follows the corner order, so swapping two corners
					// flips it.
					this.normX = -1913657057 * (aY * bZ - bY * aZ);
					this.normY = (aZ * bX - aX * bZ) * 1525275779;
					this.normZ = (aX * bY - aY * bX) * -933924627;

					// Halve all three components together until each fits in ±32767, which keeps
					// the direction and keeps the squared sum in the sqrt within long.
					while (this.normX * -1717021985 > 32767 || 1437749803 * this.normY > 32767 || 400977125 * this.normZ > 32767 || -1717021985 * this.normX < -32767 || -32767 > 1437749803 * this.normY || -32767 > 400977125 * this.normZ) {
						// Arithmetic shifts, so negative values round toward minus infinity. For
						// example, (70000, -20000, 5000) becomes (35000, -10000, 2500), then
						// (17500, -5000, 1250), and the loop stops.
						this.normX = -1913657057 * (-1717021985 * this.normX >> 1);
						this.normY = 1525275779 * (this.normY * 1437749803 >> 1);
						this.normZ = -933924627 * (this.normZ * 400977125 >> 1);
					}

					// The components are widened to long before squaring. With each one at most
					// 32767 in size, the sum stays well within long range.
					int length = (int)Math.sqrt((double)((long)(-1717021985 * this.normX) * (this.normX * -1717021985) + (long)(this.normY * 1437749803) * (this.normY * 1437749803) + (long)(this.normZ * 400977125) * (this.normZ * 400977125)));
					// A length of zero happens only when all components are zero, that is, for
					// collinear corners. Using 1 avoids dividing by zero and leaves a zero normal.
					if (length <= 0) {
						length = 1;
					}

					// Each component is divided by the length after being multiplied by a fixed
					// scale, giving a normal of fixed magnitude in integer units.
					this.normX = -1913657057 * (-1882772191 * this.normX / length);
					this.normY = 1525275779 * (this.normY * -748474923 / length);
					this.normZ = this.normZ * 512496411 / length * -933924627;
					// The spread ranges are built only when an upper bound (offsetY for yaw,
					// offsetW for pitch) is positive. Otherwise stepA, indexA, stepB and panOffset
					// keep their old values and are not read.
					if (this.settings.offsetY > 0 || this.settings.offsetW > 0) {
						// Yaw is measured in the horizontal plane from normX toward normZ. Pitch
						// is normY against the horizontal length. Both are scaled by a fixed
						// factor into integer angles.
						int yaw = (int)(Math.atan2((double)(this.normZ * 400977125), (double)(-1717021985 * this.normX)) * 2607.5945876176133D);
						int pitch = (int)(Math.atan2((double)(this.normY * 1437749803), Math.sqrt((double)(this.normZ * 400977125 * (this.normZ * 400977125) + -1717021985 * this.normX * (this.normX * -1717021985)))) * 2607.5945876176133D);
						// For example, offsetX 100 and offsetY 300 give stepA 200 and indexA yaw +
						// 100 - 100 = yaw, so later draws fall in yaw to yaw + 199.
						this.stepA = -1032482199 * (this.settings.offsetY - this.settings.offsetX);
						this.indexA = (yaw + this.settings.offsetX - (this.stepA * -1734795815 >> 1)) * -1910485573;
						// The pitch range is built the same way from offsetZ and offsetW around
						// the pitch.
						this.stepB = (this.settings.offsetW - this.settings.offsetZ) * 1619590021;
						this.panOffset = (pitch + this.settings.offsetZ - (this.stepB * -151796403 >> 1)) * -251554509;
					}

					// Set only after a successful computation, so the first active pass always
					// computes.
					this.ready = true;
				}

				// Adds samplingDuration times a random rate between sizeW and sizeH. For example,
				// a step of 20 at rate 10 adds 200 to the debt.
				this.sampleDebt += (int)((double)samplingDuration * ((double)(-1091283247 * this.settings.sizeW) + Math.random() * (double)(940551855 * this.settings.sizeH - this.settings.sizeW * -1091283247))) * -1995743579;
				if (this.sampleDebt * -966436563 > 63) {
					// Whole spawns owed are the debt divided by 64, and the low 6 bits are kept.
					// For example, a debt of 230 gives 3 spawns and leaves 38.
					int sampleCount = this.sampleDebt * -966436563 >> 6;
					this.sampleDebt = -1995743579 * (-966436563 * this.sampleDebt & 63);
					// Spacing between spawns in 1/256 units of the step. For example, (20 << 8) /
					// 3 = 1706, so ptr takes the values 0, 1706 and 3412. The earlier test (debt
					// above 63) ensures sampleCount is at least 1.
					int duration = (samplingDuration << 8) / sampleCount;

					// ptr only records each spawn's offset within the step. The loop ends when
					// sampleCount runs out.
					for (int ptr = 0; sampleCount > 0; ptr += duration) {
						int panX;
						int panY;
						int panZ;
						// With no spread set, every spawn takes the normal as its direction.
						if (this.settings.offsetY <= 0 && this.settings.offsetW <= 0) {
							panX = this.normX * -1717021985;
							panY = this.normY * 1437749803;
							panZ = this.normZ * 400977125;
						} else {
							// A random yaw in the stepA range, wrapped by the mask into the
							// sin/cos table index.
							int rat = 541814643 * this.indexA + (int)(Math.random() * (double)(this.stepA * -1734795815)) & 0x3fff;
							int sin = TrigTables2.sinTable[rat];
							int cos = TrigTables2.cosTable[rat];
							// A random pitch is drawn from the stepB range. It uses a smaller mask
							// than yaw, so pitch wraps within a shorter span of the tables.
							rat = panOffset * 1164209659 + (int)(Math.random() * (double)(stepB * -151796403)) & 0x1fff;
							int sin2 = TrigTables2.sinTable[rat];
							int cos2 = TrigTables2.cosTable[rat];
							// The direction is built from the two angles: x and z come from yaw
							// scaled by the pitch sine, and y comes from the pitch cosine, doubled
							// and negated.
							panX = sin2 * cos >> 13;
							panY = -1 * (cos2 << 1);
							panZ = sin * sin2 >> 13;
						}

						// Random point inside the triangle
						float distLow = (float)Math.random();
						float distHigh = (float)Math.random();
						// Folding pairs whose sum exceeds 1 maps the upper half of the unit square
						// onto the lower half, so the three weights stay non-negative and sum to
						// 1.
						if (distHigh + distLow > 1.0F) {
							distLow = 1.0F - distLow;
							distHigh = 1.0F - distHigh;
						}

						// The third weight completes the sum to 1. For example, draws 0.7 and 0.5
						// fold to 0.3 and 0.5, leaving 0.2.
						float distMid = 1.0F - (distLow + distHigh);
						// Weights follow the corners: distLow goes with corner 1, distHigh with
						// corner 2, distMid with corner 3. The y and z lines use the same pairing
						// in a different written order.
						int x = (int)(distLow * (float)(this.current.col * 763202379) + distHigh * (float)(1448929415 * this.current.flags) + distMid * (float)(-1824914379 * this.current.count));
						int y = (int)(distLow * (float)(-1083552847 * this.current.row) + distHigh * (float)(-1525556619 * this.current.rotation) + distMid * (float)(-1455633441 * this.current.y3));
						int z = (int)(distHigh * (float)(1773709697 * this.current.depth) + distLow * (float)(this.current.level * -2072744751) + distMid * (float)(-978897609 * this.current.offset));
						// A uniform value between anchorX and anchorY. If anchorY is smaller, the
						// range runs downward from anchorX.
						int lifeMin = this.settings.anchorX * -122793187 + (int)(Math.random() * (double)(this.settings.anchorY * 1660814277 - this.settings.anchorX * -122793187));
						// A uniform value between sizeMin and gainBase, drawn independently of
						// lifeMin.
						int lifeMax = 1600275737 * this.settings.sizeMin + (int)(Math.random() * (double)(this.settings.gainBase * -20850705 - this.settings.sizeMin * 1600275737));
						// A uniform value starting at rangeMax and running toward rangeMin.
						int velocity = this.settings.rangeMax * 136149531 + (int)((double)(this.settings.rangeMin * 1544430437 - 136149531 * this.settings.rangeMax) * Math.random());
						// Base delay lookB. If lightA is nonzero and lookC is zero, it adds a
						// uniform 0..lightA. Otherwise it adds 0..lookC steps of lightA/lookC. For
						// example, lightA 100 and lookC 4 add 0, 25, 50, 75 or 100.
						int spawnDelay = this.settings.lookB * -401233981;
						if (0 != 167518501 * this.settings.lightA) {
							if (0 == this.settings.lookC * -973647967) {
								spawnDelay += (int)(Math.random() * (double)(167518501 * this.settings.lightA + 1));
							} else {
								spawnDelay += (int)(Math.random() * (double)(-973647967 * this.settings.lookC + 1)) * (167518501 * this.settings.lightA / (this.settings.lookC * -973647967));
							}
						}

						// offsetB plus a uniform integer from 0 to lightB inclusive, when lightB
						// is nonzero.
						int loopCount = this.settings.offsetB * 1480844293;
						if (0 != 1213011745 * this.settings.lightB) {
							loopCount += (int)(Math.random() * (double)(1 + 1213011745 * this.settings.lightB));
						}

						int red;
						int green;
						int blue;
						int alpha;
						// Shared mode uses one random value for red, green and blue so the colour
						// stays on a single gradient. Alpha always draws its own value.
						// Picks: the emitter record's flags that no file reads, by default value and opcode order: visible (24, on) shares the colour random, hidden (30, off) keeps the material, enabled (26) and solid (32) go to the voice.
						if (this.settings.visible) {
							// With one shared draw, red, green and blue move together between
							// their base and base plus range.
							double random = Math.random();
							red = (int)(random * (double)(1174033149 * this.settings.shadeSum) + (double)(625025937 * this.settings.shadeR));
							green = (int)((double)(316473671 * this.settings.shadeG) + random * (double)(722588095 * this.settings.tintSum));
							blue = (int)((double)(this.settings.shadeD * 1338234955) + random * (double)(-7668029 * this.settings.shadeDiff));
							alpha = (int)((double)(1169502727 * this.settings.alphaA) + Math.random() * (double)(-140365395 * this.settings.alphaSum));
							red <<= 16;
							green <<= 8;
							alpha <<= 24;
						} else {
							// Each channel draws its own random value, so the colour varies across
							// the whole box of ranges.
							red = (int)(Math.random() * (double)(1174033149 * this.settings.shadeSum) + (double)(625025937 * this.settings.shadeR));
							green = (int)(Math.random() * (double)(722588095 * this.settings.tintSum) + (double)(316473671 * this.settings.shadeG));
							blue = (int)(Math.random() * (double)(-7668029 * this.settings.shadeDiff) + (double)(1338234955 * this.settings.shadeD));
							alpha = (int)(Math.random() * (double)(this.settings.alphaSum * -140365395) + (double)(this.settings.alphaA * 1169502727));
							red <<= 16;
							green <<= 8;
							alpha <<= 24;
						}

						// Channels are ORed into one int with alpha in the top byte, then red,
						// green and blue. Channel values above 255 spill into the neighbouring
						// bits.
						int color = red | blue | alpha | green;
						// When the canvas lacks material support, a material id is kept only for
						// hidden settings. Otherwise -1 is passed.
						int materialId = this.settings.radius * 626786609;
						if (!canvas.supportsMaterials() && !this.settings.hidden) {
							materialId = -1;
						}

						// Reuse a pooled voice when one is free, otherwise allocate a new one
						if (Engine2.index * -826055221 != Engine2.count * 1875484899) {
							// Engine2.queues works as a ring of 1024 pooled voices. A slot is free
							// while count differs from index, and taking one moves count forward,
							// wrapping from 1023 back to 0.
							voice = Engine2.queues[1875484899 * Engine2.count];
							Engine2.count = (Engine2.count * 1875484899 + 1 & 1023) * -914053941;
							voice.reset(this, x, y, z, panX, panY, panZ, lifeMin, lifeMax, color, velocity, spawnDelay, loopCount, materialId, this.settings.enabled, this.settings.solid);
						} else {
							// When the ring is empty, a fresh Particle is built with the same
							// arguments reset would receive.
							voice = new Particle(this, x, y, z, panX, panY, panZ, lifeMin, lifeMax, color, velocity, spawnDelay, loopCount, materialId, this.settings.enabled, this.settings.solid);
						}

						// A spawn later in the step is pre-advanced by its offset in whole time
						// units (ptr >> 8). In the example above, it is advanced by 6 and then 13.
						// The first spawn, at offset 0, is not advanced.
						if (ptr > 256) {
							voice.update(currentTime, ptr >> 8);
						}

						// Spawned voices count toward the same workload as updated ones.
						this.workload -= 556487909;
						--sampleCount;
					}
				}
			}

			// When the corners changed since the last pass, current becomes the saved copy and the
			// freed object is reloaded from the definition. If they match, current is not
			// reloaded, so further node movement needs a syncState or captureState call.
			if (!this.current.sameAs(this.savedState, (byte) 0)) {
				TileKey temp = this.savedState;
				this.savedState = this.current;
				this.current = temp;
				this.current.col = 351691369 * this.definition.x1;
				this.current.row = 600226285 * this.definition.y1;
				this.current.level = this.definition.z1 * -80458227;
				this.current.flags = -454159967 * this.definition.x2;
				this.current.rotation = this.definition.y2 * 2133304615;
				this.current.depth = -329066985 * this.definition.z2;
				this.current.count = 1643320621 * this.definition.x3;
				this.current.y3 = this.definition.y3 * -177201171;
				this.current.offset = this.definition.z3 * -1564356649;
				// The cached centroid moves into the reloaded object, so the next pass's cache
				// check compares against the centroid last computed.
				this.current.plane = this.savedState.plane * 1;
				this.current.tileX = 1 * this.savedState.tileX;
				this.current.tileY = this.savedState.tileY * 1;
			}

			// Adds this pass's workload to the shared Engine2.pending total.
			Engine2.pending += this.workload * -191441643;
		} catch (RuntimeException e) {
			// Any RuntimeException in the pass is rethrown through ErrorReporter.wrap with this
			// method's tag.
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.h(").append(')').toString());
		}
	}

	/**
	 * The same gates, updates, spawns and swap as generateSamples, without the ErrorReporter
	 * wrapping, so exceptions reach the caller unchanged.
	 */
	void generateSamplesNoExtra(RenderContext3 canvas, long currentTime, int samplingDuration, boolean isActive) {
		if (this.disabled) {
			isActive = false;
		} else if (Engine2.limit * 1628425741 < this.settings.dropRate * -1141215399) {
			isActive = false;
		} else if (-605517709 * Engine2.lastCount > ClientStateMachine.LARGE_MASKS[1628425741 * Engine2.limit]) {
			isActive = false;
		} else if (this.muted) {
			isActive = false;
		} else if (this.settings.delayB * -19652913 != -1) {
			int elapsedMs = (int)(currentTime - startTime * 632381634566282989L);
			if (!this.settings.loops && elapsedMs > -19652913 * this.settings.delayB) {
				isActive = false;
			} else {
				elapsedMs %= this.settings.delayB * -19652913;
			}

			if (!this.settings.restart && elapsedMs < -1457417155 * this.settings.delayA) {
				isActive = false;
			}

			if (this.settings.restart && elapsedMs >= -1457417155 * this.settings.delayA) {
				isActive = false;
			}
		}

		// As in generateSamples, held voices are updated even when every gate said no.
		this.workload = 0;
		Particle voice;
		for (voice = (Particle)voices.firstNode((byte)-8); voice != null; voice = (Particle)voices.advance((byte) 0)) {
			voice.update(currentTime, samplingDuration);
			workload -= 556487909;
		}

		// The centroid cache, normal, spread and spawn debt behave exactly as in generateSamples.
		if (isActive) {
			int xZ = (current.col * 763202379 + current.flags * 1448929415 + current.count * -1824914379) / 3;
			int yZ = (current.row * -1083552847 + current.rotation * -1525556619 + current.y3 * -1455633441) / 3;
			int zZ = (current.level * -2072744751 + current.depth * 1773709697 + current.offset * -978897609) / 3;
			if (current.plane * 1320455469 != xZ || 2115598621 * current.tileX != yZ || current.tileY * -572322925 != zZ || !ready) {
				current.plane = xZ * 526011045;
				current.tileX = yZ * 1379602741;
				current.tileY = zZ * 969067163;
				// Face normal of the triangle, scaled down to fit in 16 bits
				int aX = (current.flags * 1448929415 - current.col * 763202379);
				int aY = (current.rotation * -1525556619 - current.row * -1083552847);
				int aZ = (current.depth * 1773709697 - current.level * -2072744751);
				int bX = (current.count * -1824914379 - current.col * 763202379);
				int bY = (current.y3 * -1455633441 - current.row * -1083552847);
				int bZ = (current.offset * -978897609 - current.level * -2072744751);
				normX = -1913657057 * ((aY * bZ) - (bY * aZ));
				normY = 1525275779 * ((aZ * bX) - (bZ * aX));
				normZ = (aX * bY - aY * bX) * -933924627;

				while (normX * -1717021985 > 0x7FFF || 1437749803 * normY > 32767 || 400977125 * normZ > 32767 || -1717021985 * normX < -32767 ||
						-32767 > 1437749803 * normY || -32767 > 400977125 * normZ) {
					normX = -1913657057 * (normX * -1717021985 >> 1);
					normY = (normY * 1437749803 >> 1) * 1525275779;
					normZ = -933924627 * (normZ * 400977125 >> 1);
				}

				int l = (int)Math.sqrt((long)(normY * 1437749803) * (normY * 1437749803) + (long)(normZ * 400977125) * (400977125 * normZ)
						+ (long)(-1717021985 * normX) * (-1717021985 * normX));
				if (l <= 0) {
					l = 1;
				}

				normX = -1913657057 * (normX * -1882772191 / l);
				normY = 1525275779 * (normY * -748474923 / l);
				normZ = normZ * 512496411 / l * -933924627;
				if (settings.offsetY > 0 || settings.offsetW > 0) {
					int yaw = (int)(Math.atan2(400977125 * normZ, -1717021985 * normX) * 2607.5945876176133D);
					int pitch = (int)(Math.atan2(normY * 1437749803, Math.sqrt((normZ * 400977125) * (400977125 * normZ) + (normX * -1717021985) * (-1717021985 * normX))) * 2607.5945876176133D);
					stepA = -1032482199 * (settings.offsetY - settings.offsetX);
					indexA = (settings.offsetX + yaw - ((stepA * -1734795815) >> 1)) * -1910485573;
					stepB = (settings.offsetW - settings.offsetZ) * 1619590021;
					panOffset = (settings.offsetZ + pitch - (stepB * -151796403 >> 1)) * -251554509;
				}

				ready = true;
			}

			sampleDebt += (int)((double)samplingDuration * ((double)(settings.sizeW * -1091283247)
					+ Math.random() * (double)(940551855 * settings.sizeH - settings.sizeW * -1091283247))) * -1995743579;
			if (-966436563 * sampleDebt > 63) {
				int sampleCount = -966436563 * sampleDebt >> 6;
				sampleDebt = (-966436563 * sampleDebt & 63) * -1995743579;
				int duration = (samplingDuration << 8) / sampleCount;

				// Spawns are spaced through the step and pre-advanced by their offsets, as in
				// generateSamples.
				for (int ptr = 0; sampleCount > 0; ptr += duration) {
					int panX;
					int panY;
					int panZ;
					if (settings.offsetY <= 0 && settings.offsetW <= 0) {
						panX = -1717021985 * normX;
						panY = 1437749803 * normY;
						panZ = 400977125 * normZ;
					} else {
						int rat = 541814643 * indexA + (int)(Math.random() * (double)(-1734795815 * stepA)) & 0x3fff;
						int sin = TrigTables2.sinTable[rat];
						int cos = TrigTables2.cosTable[rat];
						rat = panOffset * 1164209659 + (int)(stepB * -151796403 * Math.random()) & 0x1fff;
						int sin2 = TrigTables2.sinTable[rat];
						int cos2 = TrigTables2.cosTable[rat];
						panX = sin2 * cos >> 13;
						panY = -1 * (cos2 << 1);
						panZ = sin * sin2 >> 13;
					}

					// Random point inside the triangle
					float distLow = (float)Math.random();
					float distHigh = (float)Math.random();
					if (distHigh + distLow > 1.0F) {
						distLow = 1.0F - distLow;
						distHigh = 1.0F - distHigh;
					}

					float distMid = 1.0F - (distLow + distHigh);
					int x = (int)(distLow * (float)(current.col * 763202379) + distHigh * (float)(current.flags * 1448929415) + distMid * (float)(-1824914379 * current.count));
					int y = (int)(-1083552847 * current.row * distLow + distHigh * (float)(-1525556619 * current.rotation) + distMid * (float)(-1455633441 * current.y3));
					int z = (int)(current.depth * 1773709697 * distHigh + distLow * (float)(current.level * -2072744751) + distMid * (float)(-978897609 * current.offset));
					int lifeMin = -122793187 * settings.anchorX + (int)(Math.random() * (double)(1660814277 * settings.anchorY - settings.anchorX * -122793187));
					int lifeMax = 1600275737 * settings.sizeMin + (int)(Math.random() * (double)(-20850705 * settings.gainBase - 1600275737 * settings.sizeMin));
					int velocity = 136149531 * settings.rangeMax + (int)(Math.random() * (double)(1544430437 * settings.rangeMin - 136149531 * settings.rangeMax));
					int spawnDelay = settings.lookB * -401233981;
					if (0 != settings.lightA * 167518501) {
						if (0 == settings.lookC * -973647967) {
							spawnDelay += (int)(Math.random() * (double)(167518501 * settings.lightA + 1));
						} else {
							spawnDelay += (int)(Math.random() * (double)(-973647967 * settings.lookC + 1)) * (167518501 * settings.lightA / (settings.lookC * -973647967));
						}
					}

					int loopCount = settings.offsetB * 1480844293;
					if (0 != settings.lightB * 1213011745) {
						loopCount += (int)(Math.random() * (double)(1 + settings.lightB * 1213011745));
					}

					int red;
					int green;
					int blue;
					int alpha;
					if (settings.visible) {
						double random = Math.random();
						red = (int)(random * (double)(settings.shadeSum * 1174033149) + (double)(625025937 * settings.shadeR));
						green = (int)((double)(316473671 * settings.shadeG) + random * (double)(settings.tintSum * 722588095));
						blue = (int)((double)(1338234955 * settings.shadeD) + random * (double)(settings.shadeDiff * -7668029));
						alpha = (int)((double)(1169502727 * settings.alphaA) + Math.random() * (double)(settings.alphaSum * -140365395));
						red <<= 16;
						green <<= 8;
						alpha <<= 24;
					} else {
						red = (int)(Math.random() * (double)(1174033149 * settings.shadeSum) + (double)(625025937 * settings.shadeR));
						green = (int)(Math.random() * (double)(settings.tintSum * 722588095) + (double)(316473671 * settings.shadeG));
						blue = (int)(Math.random() * (double)(-7668029 * settings.shadeDiff) + (double)(1338234955 * settings.shadeD));
						alpha = (int)(Math.random() * (double)(-140365395 * settings.alphaSum) + (double)(1169502727 * settings.alphaA));
						red <<= 16;
						green <<= 8;
						alpha <<= 24;
					}

					// The OR order differs from generateSamples, but the packed colour is the
					// same.
					int color = blue | alpha | green | red;
					int materialId = settings.radius * 626786609;
					if (!canvas.supportsMaterials() && !settings.hidden) {
						materialId = -1;
					}

					// Reuse a pooled voice when one is free, otherwise allocate a new one
					if (Engine2.count * 1875484899 != -826055221 * Engine2.index) {
						voice = Engine2.queues[1875484899 * Engine2.count];
						Engine2.count = -914053941 * ((1875484899 * Engine2.count + 1) & 1023);
						voice.reset(this, x, y, z, panX, panY, panZ, lifeMin, lifeMax, color, velocity, spawnDelay, loopCount, materialId, this.settings.enabled, this.settings.solid);
					} else {
						voice = new Particle(this, x, y, z, panX, panY, panZ, lifeMin, lifeMax, color, velocity, spawnDelay, loopCount, materialId, this.settings.enabled, this.settings.solid);
					}

					if (ptr > 256) {
						voice.update(currentTime, ptr >> 8);
					}

					this.workload -= 556487909;
					--sampleCount;
				}
			}
		}

		// The end-of-pass swap keeps the same rule: reload only when the corners changed since the
		// last pass.
		if (!current.sameAs(savedState, (byte) 0)) {
			TileKey temp = savedState;
			savedState = current;
			current = temp;
			current.col = 351691369 * definition.x1;
			current.row = definition.y1 * 600226285;
			current.level = definition.z1 * -80458227;
			current.flags = definition.x2 * -454159967;
			current.rotation = 2133304615 * definition.y2;
			current.depth = definition.z2 * -329066985;
			current.count = 1643320621 * definition.x3;
			current.y3 = definition.y3 * -177201171;
			current.offset = definition.z3 * -1564356649;
			current.plane = 1 * savedState.plane;
			current.tileX = savedState.tileX * 1;
			current.tileY = 1 * savedState.tileY;
		}

		Engine2.pending += this.workload * -191441643;
	}

	/**
	 * A third copy of the spawn pass with the same behaviour as generateSamplesNoExtra, also
	 * without ErrorReporter wrapping.
	 */
	void generateSamplesAlt(RenderContext3 canvas, long currentTime, int samplingDuration, boolean isActive) {
		if (this.disabled) {
			isActive = false;
		} else if (Engine2.limit * 1628425741 < this.settings.dropRate * -1141215399) {
			isActive = false;
		} else if (-605517709 * Engine2.lastCount > ClientStateMachine.LARGE_MASKS[1628425741 * Engine2.limit]) {
			isActive = false;
		} else if (this.muted) {
			isActive = false;
		} else if (this.settings.delayB * -19652913 != -1) {
			int elapsedMs = (int)(currentTime - startTime * 632381634566282989L);
			if (!this.settings.loops && elapsedMs > -19652913 * this.settings.delayB) {
				isActive = false;
			} else {
				elapsedMs %= this.settings.delayB * -19652913;
			}

			if (!this.settings.restart && elapsedMs < -1457417155 * this.settings.delayA) {
				isActive = false;
			}

			if (this.settings.restart && elapsedMs >= -1457417155 * this.settings.delayA) {
				isActive = false;
			}
		}

		this.workload = 0;
		Particle voice;
		// Held voices are updated before any spawning decision takes effect.
		for (voice = (Particle)voices.firstNode((byte)45); voice != null; voice = (Particle)voices.advance((byte) 0)) {
			voice.update(currentTime, samplingDuration);
			workload -= 556487909;
		}

		if (isActive) {
			int xZ = (current.col * 763202379 + current.flags * 1448929415 + current.count * -1824914379) / 3;
			int yZ = (current.row * -1083552847 + current.rotation * -1525556619 + current.y3 * -1455633441) / 3;
			int zZ = (current.level * -2072744751 + current.depth * 1773709697 + current.offset * -978897609) / 3;
			if (current.plane * 1320455469 != xZ || 2115598621 * current.tileX != yZ || current.tileY * -572322925 != zZ || !ready) {
				current.plane = xZ * 526011045;
				current.tileX = yZ * 1379602741;
				current.tileY = zZ * 969067163;
				// Face normal of the triangle, scaled down to fit in 16 bits
				int aX = (current.flags * 1448929415 - current.col * 763202379);
				int aY = (current.rotation * -1525556619 - current.row * -1083552847);
				int aZ = (current.depth * 1773709697 - current.level * -2072744751);
				int bX = (current.count * -1824914379 - current.col * 763202379);
				int bY = (current.y3 * -1455633441 - current.row * -1083552847);
				int bZ = (current.offset * -978897609 - current.level * -2072744751);
				normX = -1913657057 * ((aY * bZ) - (bY * aZ));
				normY = 1525275779 * ((aZ * bX) - (bZ * aX));
				normZ = (aX * bY - aY * bX) * -933924627;

				while (normX * -1717021985 > 0x7FFF || 1437749803 * normY > 32767 || 400977125 * normZ > 32767 || -1717021985 * normX < -32767 ||
						-32767 > 1437749803 * normY || -32767 > 400977125 * normZ) {
					normX = -1913657057 * (normX * -1717021985 >> 1);
					normY = (normY * 1437749803 >> 1) * 1525275779;
					normZ = -933924627 * (normZ * 400977125 >> 1);
				}

				int l = (int)Math.sqrt((long)(normY * 1437749803) * (normY * 1437749803) + (long)(normZ * 400977125) * (400977125 * normZ)
						+ (long)(-1717021985 * normX) * (-1717021985 * normX));
				if (l <= 0) {
					l = 1;
				}

				normX = -1913657057 * (normX * -1882772191 / l);
				normY = 1525275779 * (normY * -748474923 / l);
				normZ = normZ * 512496411 / l * -933924627;
				if (settings.offsetY > 0 || settings.offsetW > 0) {
					int yaw = (int)(Math.atan2(400977125 * normZ, -1717021985 * normX) * 2607.5945876176133D);
					int pitch = (int)(Math.atan2(normY * 1437749803, Math.sqrt((normZ * 400977125) * (400977125 * normZ) + (normX * -1717021985) * (-1717021985 * normX))) * 2607.5945876176133D);
					stepA = -1032482199 * (settings.offsetY - settings.offsetX);
					indexA = (settings.offsetX + yaw - ((stepA * -1734795815) >> 1)) * -1910485573;
					stepB = (settings.offsetW - settings.offsetZ) * 1619590021;
					panOffset = (settings.offsetZ + pitch - (stepB * -151796403 >> 1)) * -251554509;
				}

				ready = true;
			}

			sampleDebt += (int)((double)samplingDuration * ((double)(settings.sizeW * -1091283247)
					+ Math.random() * (double)(940551855 * settings.sizeH - settings.sizeW * -1091283247))) * -1995743579;
			if (-966436563 * sampleDebt > 63) {
				int sampleCount = -966436563 * sampleDebt >> 6;
				sampleDebt = (-966436563 * sampleDebt & 63) * -1995743579;
				int duration = (samplingDuration << 8) / sampleCount;

				// Each owed spawn becomes one voice, spaced evenly through the step.
				for (int ptr = 0; sampleCount > 0; ptr += duration) {
					int panX;
					int panY;
					int panZ;
					if (settings.offsetY <= 0 && settings.offsetW <= 0) {
						panX = -1717021985 * normX;
						panY = 1437749803 * normY;
						panZ = 400977125 * normZ;
					} else {
						int rat = 541814643 * indexA + (int)(Math.random() * (double)(-1734795815 * stepA)) & 0x3fff;
						int sin = TrigTables2.sinTable[rat];
						int cos = TrigTables2.cosTable[rat];
						rat = panOffset * 1164209659 + (int)(stepB * -151796403 * Math.random()) & 0x1fff;
						int sin2 = TrigTables2.sinTable[rat];
						int cos2 = TrigTables2.cosTable[rat];
						panX = sin2 * cos >> 13;
						panY = -1 * (cos2 << 1);
						panZ = sin * sin2 >> 13;
					}

					// Random point inside the triangle
					float distLow = (float)Math.random();
					float distHigh = (float)Math.random();
					if (distHigh + distLow > 1.0F) {
						distLow = 1.0F - distLow;
						distHigh = 1.0F - distHigh;
					}

					float distMid = 1.0F - (distLow + distHigh);
					int x = (int)(distLow * (float)(current.col * 763202379) + distHigh * (float)(current.flags * 1448929415) + distMid * (float)(-1824914379 * current.count));
					int y = (int)(-1083552847 * current.row * distLow + distHigh * (float)(-1525556619 * current.rotation) + distMid * (float)(-1455633441 * current.y3));
					int z = (int)(current.depth * 1773709697 * distHigh + distLow * (float)(current.level * -2072744751) + distMid * (float)(-978897609 * current.offset));
					int lifeMin = -122793187 * settings.anchorX + (int)(Math.random() * (double)(1660814277 * settings.anchorY - settings.anchorX * -122793187));
					int lifeMax = 1600275737 * settings.sizeMin + (int)(Math.random() * (double)(-20850705 * settings.gainBase - 1600275737 * settings.sizeMin));
					int velocity = 136149531 * settings.rangeMax + (int)(Math.random() * (double)(1544430437 * settings.rangeMin - 136149531 * settings.rangeMax));
					int spawnDelay = settings.lookB * -401233981;
					if (0 != settings.lightA * 167518501) {
						if (0 == settings.lookC * -973647967) {
							spawnDelay += (int)(Math.random() * (double)(167518501 * settings.lightA + 1));
						} else {
							spawnDelay += (int)(Math.random() * (double)(-973647967 * settings.lookC + 1)) * (167518501 * settings.lightA / (settings.lookC * -973647967));
						}
					}

					int loopCount = settings.offsetB * 1480844293;
					if (0 != settings.lightB * 1213011745) {
						loopCount += (int)(Math.random() * (double)(1 + settings.lightB * 1213011745));
					}

					int red;
					int green;
					int blue;
					int alpha;
					if (settings.visible) {
						double random = Math.random();
						red = (int)(random * (double)(settings.shadeSum * 1174033149) + (double)(625025937 * settings.shadeR));
						green = (int)((double)(316473671 * settings.shadeG) + random * (double)(settings.tintSum * 722588095));
						blue = (int)((double)(1338234955 * settings.shadeD) + random * (double)(settings.shadeDiff * -7668029));
						alpha = (int)((double)(1169502727 * settings.alphaA) + Math.random() * (double)(settings.alphaSum * -140365395));
						red <<= 16;
						green <<= 8;
						alpha <<= 24;
					} else {
						red = (int)(Math.random() * (double)(1174033149 * settings.shadeSum) + (double)(625025937 * settings.shadeR));
						green = (int)(Math.random() * (double)(settings.tintSum * 722588095) + (double)(316473671 * settings.shadeG));
						blue = (int)(Math.random() * (double)(-7668029 * settings.shadeDiff) + (double)(1338234955 * settings.shadeD));
						alpha = (int)(Math.random() * (double)(settings.alphaSum * -140365395) + (double)(this.settings.alphaA * 1169502727));
						red <<= 16;
						green <<= 8;
						alpha <<= 24;
					}

					// Same packed layout: alpha in the top byte, then red, green and blue.
					int color = red | green | blue | alpha;
					int materialId = settings.radius * 626786609;
					if (!canvas.supportsMaterials() && !settings.hidden) {
						materialId = -1;
					}

					// Reuse a pooled voice when one is free, otherwise allocate a new one
					if (Engine2.count * 1875484899 != -826055221 * Engine2.index) {
						voice = Engine2.queues[1875484899 * Engine2.count];
						Engine2.count = -914053941 * ((1875484899 * Engine2.count + 1) & 1023);
						voice.reset(this, x, y, z, panX, panY, panZ, lifeMin, lifeMax, color, velocity, spawnDelay, loopCount, materialId, this.settings.enabled, this.settings.solid);
					} else {
						voice = new Particle(this, x, y, z, panX, panY, panZ, lifeMin, lifeMax, color, velocity, spawnDelay, loopCount, materialId, this.settings.enabled, this.settings.solid);
					}

					if (ptr > 256) {
						voice.update(currentTime, ptr >> 8);
					}

					this.workload -= 556487909;
					--sampleCount;
				}
			}
		}

		// Swaps the two corner objects and reloads the freed one only when the corners moved.
		if (!current.sameAs(savedState, (byte) 0)) {
			TileKey temp = savedState;
			savedState = current;
			current = temp;
			current.col = 351691369 * definition.x1;
			current.row = definition.y1 * 600226285;
			current.level = definition.z1 * -80458227;
			current.flags = definition.x2 * -454159967;
			current.rotation = 2133304615 * definition.y2;
			current.depth = definition.z2 * -329066985;
			current.count = 1643320621 * definition.x3;
			current.y3 = definition.y3 * -177201171;
			current.offset = definition.z3 * -1564356649;
			current.plane = 1 * savedState.plane;
			current.tileX = savedState.tileX * 1;
			current.tileY = 1 * savedState.tileY;
		}

		Engine2.pending += this.workload * -191441643;
	}

	/**
	 * Same reload and mute logic as syncState, without ErrorReporter wrapping.
	 */
	void captureState() {
		this.current.col = this.definition.x1 * 351691369;
		this.current.row = 600226285 * this.definition.y1;
		this.current.level = this.definition.z1 * -80458227;
		this.current.flags = -454159967 * this.definition.x2;
		this.current.rotation = this.definition.y2 * 2133304615;
		this.current.depth = -329066985 * this.definition.z2;
		this.current.count = 1643320621 * this.definition.x3;
		this.current.y3 = this.definition.y3 * -177201171;
		this.current.offset = this.definition.z3 * -1564356649;
		// A degenerate triangle (all three points equal) mutes the track
		if (this.current.col * 763202379 == 1448929415 * this.current.flags
				&& 1448929415 * this.current.flags == this.current.count * -1824914379
				&& -1525556619 * this.current.rotation == -1083552847 * this.current.row
				&& -1525556619 * this.current.rotation == this.current.y3 * -1455633441
				&& 1773709697 * this.current.depth == this.current.level * -2072744751
				&& -978897609 * this.current.offset == 1773709697 * this.current.depth) {
			this.muted = true;
		} else if (this.muted) {
			// Leaving the muted state aligns savedState with the new corners, as in syncState.
			this.muted = false;
			this.savedState.col = this.current.col * 1;
			this.savedState.row = this.current.row * 1;
			this.savedState.level = this.current.level * 1;
			this.savedState.flags = this.current.flags * 1;
			this.savedState.rotation = 1 * this.current.rotation;
			this.savedState.depth = 1 * this.current.depth;
			this.savedState.count = this.current.count * 1;
			this.savedState.y3 = this.current.y3 * 1;
			this.savedState.offset = this.current.offset * 1;
		}

	}

	/**
	 * Reads the entry id and the index from the top two stack slots. It writes
	 * varThresholds[index][0] of that sharedRegistry entry into the id's slot, then drops the top
	 * slot, for a net effect of two values in and one out.
	 */
	static void opArrayLoad(ScriptFrame frame, int ignored) {
		try {
			frame.flags[frame.objectCount * 362790975 - 2] = ScriptEngine.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 2], -2103427167).varThresholds[frame.flags[frame.objectCount * 362790975 - 1]][0];
			// Shrinks the stack by one, so the result written into the lower slot becomes the new
			// top.
			frame.objectCount -= -713281601;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.i(").append(')').toString());
		}
	}

	/**
	 * Passes the currentRegion and currentFile of one of the frame's two ScriptState lists to
	 * ItemDef.updateFlag. The stack is not touched here.
	 */
	static final void opInvokeScript(ScriptFrame frame, int ignored) {
		try {
			// A dirty frame uses readyList. Otherwise pendingList is used.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			ItemDef.updateFlag(call.currentRegion, call.currentFile, frame, (byte) 79);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.et(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 when the render context reports the entity, otherwise 0.
	 */
	static final void opPushFlag(ScriptFrame frame, int ignored) {
		try {
			if (ColorSource.renderContext.hasEntity(86, -662550583)) {
				// The stack grows by one first, and the value is written into the new top slot.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.afj(").append(')').toString());
		}

	}

	/**
	 * Pops a day count and pushes the matching time in whole minutes.
	 */
	static final void opPlaytimeMinutes(ScriptFrame frame, int ignored) {
		try {
			// The stack shrinks first, so the value read is the one just popped.
			int days = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// Divides milliseconds by 60000, truncating. For example, 150000 ms gives 2. The long
			// result is cast to int.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)(BufferedFile.daysToMillis(days, -1494363779) / 60000L);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.aqm(").append(')').toString());
		}
	}

	/**
	 * Loads the perspective projection with the near and far planes of the depth settings. The flag and last
	 * argument are not used.
	 */
	static void setPerspective(DataBuffer buffer, boolean ignoredFlag, float x, float y, float width, float height, int color, int alpha, int ignoredValue) {
		try {
			// The scene's scale and flags are passed to setProjection after the rectangle,
			// followed by the colour and alpha.
			int displayHeight = client.scene.getScale((byte) -107);
			buffer.setProjection(x, y, width, height, client.scene.getFlags((byte) 6), displayHeight, color, alpha);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.fc(").append(')').toString());
		}
	}

	/**
	 * Replaces the top stack value in place, turning a registry id into that entry's price, so the
	 * stack size stays the same.
	 */
	static void opGetField(ScriptFrame frame, int ignored) {
		try {
			frame.flags[frame.objectCount * 362790975 - 1] = ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 1], -2103427167).price * -121106835;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("tw.f(").append(')').toString());
		}
	}

}
