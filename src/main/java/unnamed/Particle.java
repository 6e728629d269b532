/*
 * Simulates and culls pooled particles, each holding a fixed-point position, short velocities, a
 * packed 16-bit-per-channel color, a lifetime and a slot in its world's ring of 8192 slots. The
 * constructor, setup, reset, init and configure fill every field from the same spawn arguments and
 * then call register, which claims the next ring slot and appends the particle to world.voices.
 * The update-style methods spend life, then change color, alpha, scale, stride and angle as the
 * particle ages. They then add forces from nearby sources and shared definitions, and finally move
 * the position by velocity times scale. The render-style methods map the position to a tile, check
 * it against height layers and tile overlays, and append the particle to synth.root.scene if it
 * passes. A particle that expires or fails a check goes through returnToPool, which frees its slot
 * and puts it on Engine2's recycle ring of 1024 entries.
 */
package unnamed;

import java.util.List;

/**
 * The inherited width, pointer and height fields hold the position, each as a coordinate shifted
 * left 12 bits. The inherited size field holds the top 8 bits of each ARGB channel.
 */
public class Particle extends RenderSettings {

	/**
	 * The owner: its context supplies the slot ring, the links list and the layer, its settings
	 * control every update, and its current position is the reference point for both drag types.
	 */
	SynthTrack world;
	/**
	 * Ticks left to live. Each update subtracts delta, and the particle returns to the pool once
	 * this reaches zero or below. It is stored as a short, so a spawn life above 32767 wraps when
	 * cast.
	 */
	short remainingLife;
	/**
	 * Velocity components stay within the short range. Update halves them and doubles scale rather
	 * than letting them overflow.
	 */
	short velocityX;
	/**
	 * Life at spawn. initialLife minus remainingLife is the age that gates each timed change in
	 * update.
	 */
	short initialLife;
	/**
	 * Index in world.context.slots written by register, kept so returnToPool can clear the same
	 * entry.
	 */
	short slotIndex;
	/**
	 * Low 8 bits of each 16-bit channel: alpha in bits 24 to 31, then red, green and blue below
	 * it. Color changes smaller than one 8-bit level therefore build up across ticks instead of
	 * being lost.
	 */
	int colorLow;
	/**
	 * Speed multiplier used in the final position step. Drag shrinks it, settings growth adds to
	 * it, and velocity rescaling doubles it.
	 */
	int scale;
	short velocityY;
	short velocityZ;
	/**
	 * Added to flags, times delta, on each update. Zero leaves the angle unchanged.
	 */
	short rotationRate;

	/**
	 * Fills every field from spawn arguments and then registers, so the particle holds a ring slot
	 * and sits in world.voices when this returns.
	 */
	void setup(SynthTrack world, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int life,
			int size, int stride, int flagBits, int rotation, int rows, boolean flagA, boolean dirty) {
		// Set first because register, called at the end, reads world.context and world.voices.
		this.world = world;
		// Whole coordinates are shifted into 12-bit fixed point: posX 5 becomes 20480, and
		// update's width >> 12 gives 5 back.
		width = posX << 12;
		pointer = posY << 12;
		height = posZ << 12;
		this.size = size;
		// Both life counters start equal, so the age used by update starts at zero.
		initialLife = remainingLife = (short) life;
		this.stride = stride;
		// The rotation angle lives in flags. Update keeps it in 0..16383 once rotationRate is
		// non-zero.
		this.flags = (short) flagBits;
		rotationRate = (short) rotation;
		rowCount = rows;
		this.dirty = dirty;
		velocityX = (short) velX;
		velocityY = (short) velY;
		velocityZ = (short) velZ;
		// Scale is copied as given. Drag, growth and rescaling in update change it from this
		// starting value.
		this.scale = scale;
		// Called last, so the slot ring and world.voices only see the particle once every field
		// has its new value.
		register();
	}

	/**
	 * Repeats setup's steps on an existing instance, giving it a new life, position and color and
	 * claiming a further ring slot.
	 */
	void reset(SynthTrack world, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int life,
			int size, int stride, int flagBits, int rotation, int rows, boolean flagA, boolean dirty) {
		this.world = world;
		// Same 12-bit fixed-point shift as setup; a posX of -3 becomes -12288.
		width = posX << 12;
		pointer = posY << 12;
		height = posZ << 12;
		this.size = size;
		// Restarting both counters together resets the age, so all timed color, alpha, scale and
		// stride changes run again from zero.
		initialLife = remainingLife = (short) life;
		this.stride = stride;
		this.flags = (short) flagBits;
		rotationRate = (short) rotation;
		rowCount = rows;
		this.dirty = dirty;
		velocityX = (short) velX;
		velocityY = (short) velY;
		velocityZ = (short) velZ;
		this.scale = scale;
		// Registration claims the next ring slot at the cursor, not the slot index from before.
		register();
	}

	/**
	 * Builds a particle with the same steps as setup. It is in world.context.slots and
	 * world.voices as soon as construction ends.
	 */
	Particle(SynthTrack world, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int life,
			int size, int stride, int flagBits, int rotation, int rows, boolean flagA, boolean dirty) {
		// World must be set before register at the end, or register's read of world.context would
		// fail on a null field.
		this.world = world;
		width = posX << 12;
		pointer = posY << 12;
		height = posZ << 12;
		this.size = size;
		initialLife = remainingLife = (short) life;
		this.stride = stride;
		this.flags = (short) flagBits;
		rotationRate = (short) rotation;
		rowCount = rows;
		this.dirty = dirty;
		velocityX = (short) velX;
		velocityY = (short) velY;
		velocityZ = (short) velZ;
		this.scale = scale;
		// Registering from the constructor places this in the shared ring and list before the
		// caller receives the reference.
		register();
	}

	/**
	 * Same assignments and registration as setup.
	 */
	void init(SynthTrack world, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int life,
			int size, int stride, int flagBits, int rotation, int rows, boolean flagA, boolean dirty) {
		this.world = world;
		width = posX << 12;
		pointer = posY << 12;
		height = posZ << 12;
		this.size = size;
		// Short cast: a life of 40000 wraps negative, and the first update then returns the
		// particle to the pool.
		initialLife = remainingLife = (short) life;
		this.stride = stride;
		this.flags = (short) flagBits;
		rotationRate = (short) rotation;
		rowCount = rows;
		this.dirty = dirty;
		velocityX = (short) velX;
		velocityY = (short) velY;
		velocityZ = (short) velZ;
		this.scale = scale;
		register();
	}

	/**
	 * Same assignments and registration as setup; a particle configured twice claims two ring
	 * slots in turn.
	 */
	void configure(SynthTrack world, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int life,
			int size, int stride, int flagBits, int rotation, int rows, boolean flagA, boolean dirty) {
		this.world = world;
		width = posX << 12;
		pointer = posY << 12;
		height = posZ << 12;
		this.size = size;
		// The age starts at zero here as in setup, so timed changes begin on the next update.
		initialLife = remainingLife = (short) life;
		this.stride = stride;
		this.flags = (short) flagBits;
		rotationRate = (short) rotation;
		rowCount = rows;
		this.dirty = dirty;
		velocityX = (short) velX;
		velocityY = (short) velY;
		velocityZ = (short) velZ;
		this.scale = scale;
		register();
	}

	// Claims the next slot of the ring, recycling whatever particle still holds it.
	void register() {
		// slotCount is the next slot to claim; the mask below keeps it in 0..8191.
		int index = world.context.slotCount;
		// The occupant is evicted before this particle is stored. Its returnToPool nulls the slot
		// at its own slotIndex, which is this same index, so evicting afterwards would erase the
		// new entry.
		if (world.context.slots[index] != null) {
			world.context.slots[index].returnToPool();
		}
		world.context.slots[index] = this;
		// Recorded before the cursor advances, so slotIndex equals index.
		slotIndex = (short) world.context.slotCount;
		// The mask wraps the cursor: from 8191 the next value is 8192 & 0x1fff = 0, so once the
		// ring is full the oldest particle is overwritten.
		world.context.slotCount = index + 1 & 0x1fff;
		// Also appended to world.voices; returnToPool later unlinks it.
		world.voices.addLast(this, 2062045763);
	}

	/**
	 * Advances the particle by delta ticks. Life, color, alpha, scale, stride and angle change
	 * first, then forces build a local double velocity, then one position step runs. Every
	 * distance uses the tile coordinates read before any force moves the particle.
	 */
	void update(long time, int delta) {
		// An expired particle leaves through returnToPool and skips all further work, so nothing
		// below runs on a freed particle.
		remainingLife -= delta;
		if (remainingLife <= 0) {
			returnToPool();
			return;
		}
		// The whole-unit position is read once. Forces that move width, pointer or height during
		// this call therefore don't change later distance checks in the same call.
		int tileX = width >> 12;
		int tileY = pointer >> 12;
		int tileZ = height >> 12;
		ModelLoader synth = world.context;
		ObjectDefinition5 track = world.settings;
		// Color and alpha change only while the settings' flags value is non-zero, and each only
		// until the particle's age passes its own limit.
		if (track.flags * -638772367 != 0) {
			if (initialLife - remainingLife <= track.resultA * -1780719069) {
				// Each channel is rebuilt as a 16-bit value from its byte in size and its byte in
				// colorLow, then rate times delta is added. Example: red 0x80 in size, 0x00 in
				// colorLow and a change of 300 give 32768 + 300 = 33068 = 0x812C, so size gets
				// 0x81 and colorLow gets 0x2C.
				int red = (size >> 8 & 65280) + (colorLow >> 16 & 255) + track.resultX * -1174750307 * delta;
				int green = (size & 65280) + (colorLow >> 8 & 255) + track.resultY * 2100056499 * delta;
				int blue = (size << 8 & 65280) + (colorLow & 255) + track.resultB * 2128131931 * delta;
				// Clamping to 0..65535 keeps the split back into two bytes from spilling into the
				// next channel, and stops a fading channel from wrapping back to full.
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				// Only the red, green and blue bytes are cleared; the alpha byte in the top 8 bits
				// of size and colorLow is kept.
				size &= -16777216;
				size |= (red & 65280) << 8 | green & 65280 | (blue & 65280) >> 8;
				colorLow &= -16777216;
				colorLow |= (red & 255) << 16 | (green & 255) << 8 | blue & 255;
			}
			// Alpha has its own age limit, so it can keep fading after the color has stopped, or
			// stop first.
			if (initialLife - remainingLife <= track.resultD * 1601483437) {
				// Same 16-bit split as the color channels, with alpha's high byte in bits 24 to 31
				// of size.
				int alpha = (size >> 16 & 65280) + (colorLow >> 24 & 255) + track.resultZ * 1411288229 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				// 16777215 keeps the three color bytes and clears only the alpha byte before the
				// new one is merged in.
				size &= 16777215;
				size |= (alpha & 65280) << 16;
				colorLow &= 16777215;
				colorLow |= (alpha & 255) << 24;
			}
		}
		// Scale and stride grow only when their settings value is not -1 and the age is within
		// that value's own limit. A negative rate shrinks them instead.
		if (track.targetId * -76295381 != -1
				&& initialLife - remainingLife <= track.resultJ * 167304955) {
			scale += track.resultK * -1110943157 * delta;
		}
		if (track.rangeLimit * 930346137 != -1
				&& initialLife - remainingLife <= track.resultF * 148866301) {
			stride += track.resultE * -548642405 * delta;
		}
		if (rotationRate != 0) {
			// The angle wraps into 0..16383: 16000 plus a rate of 100 over 5 ticks is 16500, and
			// 16500 & 16383 = 116.
			flags = (short) (flags + rotationRate * delta & 16383);
		}
		// Forces build up in doubles, so sums beyond the short range survive until the rescale
		// below.
		double vx = velocityX;
		double vy = velocityY;
		double vz = velocityZ;
		// Set only by forces that change velocity. Forces that move position directly leave it at
		// 0, and while it is 0 the stored velocity is not rewritten.
		int moved = 0;
		// Type 1 drag grows with distance from world.current. The root distance is divided by 4
		// and multiplied by the settings' kind value and delta, and scale loses that fraction of
		// itself in units of 1/262144. Example: scale 1000 and a product of 2621 give 1000 * 2621
		// >> 18 = 9, so scale drops to 991.
		if (track.typeId * 131462699 == 1) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = track.kind * -827337311 * dist * delta;
			scale = (int) (scale - (scale * drag >> 18));
		} else if (track.typeId * 131462699 == 2) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			long drag = track.kind * -827337311 * (dx * dx + dy * dy + dz * dz) * delta;
			scale = (int) (scale - (scale * drag >> 28));
		}
		// First pass: only sources in synth.links whose definition type is not 1 and whose
		// objectId appears in track.slots push the particle.
		if (track.slots != null) {
			for (SourceTracker tracker : (List<SourceTracker>) synth.links) {
				ObjectDefinition2 def = tracker.source;
				if (def.type * 229244929 == 1) continue;
				int hit = 0;
				// Linear scan; a match on any entry counts, and duplicates in track.slots make no
				// difference.
				for (int idx = 0; idx < track.slots.length; idx++) {
					if (track.slots[idx] == def.objectId * 1170055575) {
						hit = 1;
						break;
					}
				}
				if (hit == 0) continue;
				// Offset from the source to the particle, so radial pushes below point away from
				// the source when def.scale is positive.
				double offX = tileX - tracker.level * 1760683719;
				double offY = tileY - tracker.xPos * -866506491;
				double offZ = tileZ - tracker.yOffset * 1900162735;
				double distSq = offX * offX + offY * offY + offZ * offZ;
				// distSq is compared against the definition's modelSeed product, so that value
				// acts as a squared radius. A source beyond it is skipped.
				if (distSq > def.modelSeed * 209314394288952497L) {
					continue;
				}
				double dist = Math.sqrt(distSq);
				// A particle exactly on the source would divide by zero in the cone test and in
				// the radial direction. Setting dist to 1 avoids that, and the zero offset makes
				// the radial push zero.
				if (Double.compare(dist, 0) == 0) dist = 1;
				// Cone test: the offset is projected onto the source direction (tracker.xCoord,
				// def.offsetY, tracker.zOffset), multiplied by 65535 and divided by dist times
				// def.scale. Results below def.lightLevel skip the source.
				if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
						/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
					continue;
				}
				// Falloff is 0 unless rotationMode is 1 (linear in dist/16) or 2 (square of
				// dist/16), each times scaleY. For dist 64 and scaleY 3, mode 1 gives 4 * 3 = 12
				// and mode 2 gives 16 * 3 = 48.
				double falloff = 0;
				if (def.rotationMode * -1610492435 == 1) {
					falloff = (dist / 16) * (def.scaleY * 279767321);
				} else if (def.rotationMode * -1610492435 == 2) {
					falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
				}
				// mapIcon 0 pushes along the source's fixed direction, with the falloff subtracted
				// from each component. Any other value pushes straight away from the source with
				// magnitude def.scale.
				if (def.mapIcon * 211891155 == 0) {
					// animation 0 adds the push to velocity. Any other value adds it straight to
					// the fixed-point position for this tick, leaving velocity unchanged.
					if (def.animation * 1302233359 == 0) {
						vx += (tracker.xCoord - falloff) * delta;
						vy += (def.offsetY * -1356272375 - falloff) * delta;
						vz += (tracker.zOffset - falloff) * delta;
						moved = 1;
					} else {
						// The sum is done in double and cast to int, so fractions of a fixed-point
						// unit are dropped every tick.
						width = (int) (width + (tracker.xCoord - falloff) * delta);
						pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
						height = (int) (height + (tracker.zOffset - falloff) * delta);
					}
				} else {
					// Unit offset times def.scale: an offset of (3, 0, 4) at dist 5 with scale 10
					// gives (6, 0, 8).
					double dirX = offX / dist * (def.scale * 1568547197);
					double dirY = offY / dist * (def.scale * 1568547197);
					double dirZ = offZ / dist * (def.scale * 1568547197);
					if (def.animation * 1302233359 == 0) {
						vx += dirX * delta;
						vy += dirY * delta;
						vz += dirZ * delta;
						moved = 1;
					} else {
						width = (int) (width + dirX * delta);
						pointer = (int) (pointer + dirY * delta);
						height = (int) (height + dirZ * delta);
					}
				}
			}
		}
		// Second force pass. Each mapRows key names a chain in Engine2.pool, walked with
		// findByKey and then removeCurrentNode. Every branch, including each skip, must advance with it, or
		// the while loop never ends. Unlike the first pass, no type or objectId filter applies
		// here.
		if (track.mapRows != null) {
			for (int idx = 0; idx < track.mapRows.length; idx++) {
				// The chain for each key starts at the entry Engine2.pool.get returns. The tracker
				// then moves on only through the result of removeCurrentNode, and a null result
				// ends that key.
				SourceTracker tracker = (SourceTracker) Engine2.pool.get(track.mapRows[idx]);
				while (tracker != null) {
					ObjectDefinition2 def = tracker.source;
					// Same range, cone, falloff and push rules as the first pass, applied to every
					// tracker in the chain.
					double offX = tileX - tracker.level * 1760683719;
					double offY = tileY - tracker.xPos * -866506491;
					double offZ = tileZ - tracker.yOffset * 1900162735;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > def.modelSeed * 209314394288952497L) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (Double.compare(dist, 0) == 0) dist = 1;
					if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
							/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double falloff = 0;
					if (def.rotationMode * -1610492435 == 1) {
						falloff = dist / 16 * (def.scaleY * 279767321);
					} else if (def.rotationMode * -1610492435 == 2) {
						falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
					}
					if (def.mapIcon * 211891155 == 0) {
						if (def.animation * 1302233359 == 0) {
							vx += (tracker.xCoord - falloff) * delta;
							vy += (def.offsetY * -1356272375 - falloff) * delta;
							vz += (tracker.zOffset - falloff) * delta;
							moved = 1;
						} else {
							width = (int) (width + (tracker.xCoord - falloff) * delta);
							pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
							height = (int) (height + (tracker.zOffset - falloff) * delta);
						}
					} else {
						double dirX = offX / dist * (def.scale * 1568547197);
						double dirY = offY / dist * (def.scale * 1568547197);
						double dirZ = offZ / dist * (def.scale * 1568547197);
						if (def.animation * 1302233359 == 0) {
							vx += dirX * delta;
							vy += dirY * delta;
							vz += dirZ * delta;
							moved = 1;
						} else {
							width = (int) (width + dirX * delta);
							pointer = (int) (pointer + dirY * delta);
							height = (int) (height + dirZ * delta);
						}
					}
					// Reached after a push has been applied; moves on to the next tracker in the
					// chain.
					tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
				}
			}
		}
		// Third pass: track.values names definitions whose fixed vectors apply to every particle
		// with no range or direction test.
		if (track.values != null) {
			// track.tiles is filled once, on the shared settings object, so each later particle
			// and later tick reuses the resolved cache indices instead of loading again.
			if (track.tiles == null) {
				track.tiles = new int[track.values.length];
				for (int idx = 0; idx < track.values.length; idx++) {
					// loadDefinition runs before the referenceCache lookup. The lookup must then
					// yield a SlotHolder, or the cast fails.
					ObjectDefinition2.loadDefinition(track.values[idx]);
					track.tiles[idx] = ((SlotHolder) ObjectDefinition2.referenceCache.get(track.values[idx])).slot * -1347074819;
				}
			}
			// Each resolved definition adds modelX, offsetY and offsetZ times delta, to velocity
			// when animation is 0 and to position otherwise.
			for (int idx = 0; idx < track.tiles.length; idx++) {
				ObjectDefinition2 ui = ObjectDefinition2.cache[track.tiles[idx]];
				if (ui.animation * 1302233359 == 0) {
					vx += ui.modelX * -1873146957 * delta;
					vy += ui.offsetY * -1356272375 * delta;
					vz += ui.offsetZ * -484588901 * delta;
					moved = 1;
				} else {
					width += ui.modelX * -1873146957 * delta;
					pointer += ui.offsetY * -1356272375 * delta;
					height += ui.offsetZ * -484588901 * delta;
				}
			}
		}
		// The local velocity replaces the stored short velocity only when a velocity force has
		// run.
		if (moved != 0) {
			// Halving all three components together and doubling scale keeps the direction and
			// about the same velocity-times-scale product while fitting a short. For vx 70000 this
			// gives 35000, then 17500, with scale multiplied by 4.
			while (vx > 32767 || vy > 32767 || vz > 32767 || vx < -32767 || vy < -32767
					|| vz < -32767) {
				vx /= 2;
				vy /= 2;
				vz /= 2;
				scale <<= 1;
			}
			// The double-to-short cast truncates toward zero, so 17500.75 becomes 17500.
			velocityX = (short) vx;
			velocityY = (short) vy;
			velocityZ = (short) vz;
		}
		// Position step in 12-bit fixed point: velocity times (scale << 2), shifted right 23,
		// times delta. For velocity 4096 and scale 4096: 4096 * 16384 >> 23 = 8, so 2 ticks move
		// 16 units, well under one whole coordinate step of 4096.
		width = (int) (width + ((long) velocityX * (scale << 2) >> 23) * delta);
		pointer = (int) (pointer + ((long) velocityY * (scale << 2) >> 23) * delta);
		height = (int) (height + ((long) velocityZ * (scale << 2) >> 23) * delta);
	}

	/**
	 * Performs the same steps as update, in the same order, with the same reads and writes of
	 * world.settings, Engine2.pool and the particle's own fields.
	 */
	void updatePhysics(long time, int delta) {
		remainingLife -= delta;
		if (remainingLife <= 0) {
			returnToPool();
			return;
		}
		int tileX = width >> 12;
		int tileY = pointer >> 12;
		int tileZ = height >> 12;
		ModelLoader synth = world.context;
		ObjectDefinition5 track = world.settings;
		// Same color and alpha aging as update, each gated by its own age limit and clamped to 16
		// bits per channel.
		if (track.flags * -638772367 != 0) {
			if (initialLife - remainingLife <= track.resultA * -1780719069) {
				int red = (size >> 8 & 65280) + (colorLow >> 16 & 255) + track.resultX * -1174750307 * delta;
				int green = (size & 65280) + (colorLow >> 8 & 255) + track.resultY * 2100056499 * delta;
				int blue = (size << 8 & 65280) + (colorLow & 255) + track.resultB * 2128131931 * delta;
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				size &= -16777216;
				size |= (red & 65280) << 8 | green & 65280 | (blue & 65280) >> 8;
				colorLow &= -16777216;
				colorLow |= (red & 255) << 16 | (green & 255) << 8 | blue & 255;
			}
			if (initialLife - remainingLife <= track.resultD * 1601483437) {
				int alpha = (size >> 16 & 65280) + (colorLow >> 24 & 255) + track.resultZ * 1411288229 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				size &= 16777215;
				size |= (alpha & 65280) << 16;
				colorLow &= 16777215;
				colorLow |= (alpha & 255) << 24;
			}
		}
		if (track.targetId * -76295381 != -1
				&& initialLife - remainingLife <= track.resultJ * 167304955) {
			scale += track.resultK * -1110943157 * delta;
		}
		if (track.rangeLimit * 930346137 != -1
				&& initialLife - remainingLife <= track.resultF * 148866301) {
			stride += track.resultE * -548642405 * delta;
		}
		if (rotationRate != 0) {
			flags = (short) (flags + rotationRate * delta & 16383);
		}
		double vx = velocityX;
		double vy = velocityY;
		double vz = velocityZ;
		int moved = 0;
		// Same two drag types as update; any typeId other than 1 or 2 leaves scale alone.
		if (track.typeId * 131462699 == 1) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = track.kind * -827337311 * dist * delta;
			scale = (int) (scale - (scale * drag >> 18));
		} else if (track.typeId * 131462699 == 2) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			long drag = track.kind * -827337311 * (dx * dx + dy * dy + dz * dz) * delta;
			scale = (int) (scale - (scale * drag >> 28));
		}
		// Filtered by definition type and by objectId in track.slots, as in update's first pass.
		if (track.slots != null) {
			for (SourceTracker tracker : (List<SourceTracker>) synth.links) {
				ObjectDefinition2 def = tracker.source;
				if (def.type * 229244929 == 1) continue;
				int hit = 0;
				for (int idx = 0; idx < track.slots.length; idx++) {
					if (track.slots[idx] == def.objectId * 1170055575) {
						hit = 1;
						break;
					}
				}
				if (hit == 0) continue;
				double offX = tileX - tracker.level * 1760683719;
				double offY = tileY - tracker.xPos * -866506491;
				double offZ = tileZ - tracker.yOffset * 1900162735;
				double distSq = offX * offX + offY * offY + offZ * offZ;
				if (distSq > def.modelSeed * 209314394288952497L) {
					continue;
				}
				double dist = Math.sqrt(distSq);
				if (Double.compare(dist, 0) == 0) dist = 1;
				if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
						/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
					continue;
				}
				double falloff = 0;
				if (def.rotationMode * -1610492435 == 1) {
					falloff = (dist / 16) * (def.scaleY * 279767321);
				} else if (def.rotationMode * -1610492435 == 2) {
					falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
				}
				if (def.mapIcon * 211891155 == 0) {
					if (def.animation * 1302233359 == 0) {
						vx += (tracker.xCoord - falloff) * delta;
						vy += (def.offsetY * -1356272375 - falloff) * delta;
						vz += (tracker.zOffset - falloff) * delta;
						moved = 1;
					} else {
						width = (int) (width + (tracker.xCoord - falloff) * delta);
						pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
						height = (int) (height + (tracker.zOffset - falloff) * delta);
					}
				} else {
					double dirX = offX / dist * (def.scale * 1568547197);
					double dirY = offY / dist * (def.scale * 1568547197);
					double dirZ = offZ / dist * (def.scale * 1568547197);
					if (def.animation * 1302233359 == 0) {
						vx += dirX * delta;
						vy += dirY * delta;
						vz += dirZ * delta;
						moved = 1;
					} else {
						width = (int) (width + dirX * delta);
						pointer = (int) (pointer + dirY * delta);
						height = (int) (height + dirZ * delta);
					}
				}
			}
		}
		// Like update's second pass, this walks each chain in Engine2.pool for the keys in
		// track.mapRows, moving on only through removeCurrentNode.
		if (track.mapRows != null) {
			for (int idx = 0; idx < track.mapRows.length; idx++) {
				SourceTracker tracker = (SourceTracker) Engine2.pool.get(track.mapRows[idx]);
				while (tracker != null) {
					ObjectDefinition2 def = tracker.source;
					double offX = tileX - tracker.level * 1760683719;
					double offY = tileY - tracker.xPos * -866506491;
					double offZ = tileZ - tracker.yOffset * 1900162735;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > def.modelSeed * 209314394288952497L) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (Double.compare(dist, 0) == 0) dist = 1;
					if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
							/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double falloff = 0;
					if (def.rotationMode * -1610492435 == 1) {
						falloff = dist / 16 * (def.scaleY * 279767321);
					} else if (def.rotationMode * -1610492435 == 2) {
						falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
					}
					if (def.mapIcon * 211891155 == 0) {
						if (def.animation * 1302233359 == 0) {
							vx += (tracker.xCoord - falloff) * delta;
							vy += (def.offsetY * -1356272375 - falloff) * delta;
							vz += (tracker.zOffset - falloff) * delta;
							moved = 1;
						} else {
							width = (int) (width + (tracker.xCoord - falloff) * delta);
							pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
							height = (int) (height + (tracker.zOffset - falloff) * delta);
						}
					} else {
						double dirX = offX / dist * (def.scale * 1568547197);
						double dirY = offY / dist * (def.scale * 1568547197);
						double dirZ = offZ / dist * (def.scale * 1568547197);
						if (def.animation * 1302233359 == 0) {
							vx += dirX * delta;
							vy += dirY * delta;
							vz += dirZ * delta;
							moved = 1;
						} else {
							width = (int) (width + dirX * delta);
							pointer = (int) (pointer + dirY * delta);
							height = (int) (height + dirZ * delta);
						}
					}
					tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
				}
			}
		}
		if (track.values != null) {
			// track.tiles is shared through world.settings, so whichever update-style method runs
			// first resolves it for all of them.
			if (track.tiles == null) {
				track.tiles = new int[track.values.length];
				for (int idx = 0; idx < track.values.length; idx++) {
					ObjectDefinition2.loadDefinition(track.values[idx]);
					track.tiles[idx] = ((SlotHolder) ObjectDefinition2.referenceCache.get(track.values[idx])).slot * -1347074819;
				}
			}
			for (int idx = 0; idx < track.tiles.length; idx++) {
				ObjectDefinition2 ui = ObjectDefinition2.cache[track.tiles[idx]];
				if (ui.animation * 1302233359 == 0) {
					vx += ui.modelX * -1873146957 * delta;
					vy += ui.offsetY * -1356272375 * delta;
					vz += ui.offsetZ * -484588901 * delta;
					moved = 1;
				} else {
					width += ui.modelX * -1873146957 * delta;
					pointer += ui.offsetY * -1356272375 * delta;
					height += ui.offsetZ * -484588901 * delta;
				}
			}
		}
		// Rescale by halving velocity and doubling scale until each component fits a short, then
		// store the components.
		if (moved != 0) {
			while (vx > 32767 || vy > 32767 || vz > 32767 || vx < -32767 || vy < -32767
					|| vz < -32767) {
				vx /= 2;
				vy /= 2;
				vz /= 2;
				scale <<= 1;
			}
			velocityX = (short) vx;
			velocityY = (short) vy;
			velocityZ = (short) vz;
		}
		// The long cast widens the velocity product before the shift of 23, so large scale values
		// don't wrap in int arithmetic first.
		width = (int) (width + ((long) velocityX * (scale << 2) >> 23) * delta);
		pointer = (int) (pointer + ((long) velocityY * (scale << 2) >> 23) * delta);
		height = (int) (height + ((long) velocityZ * (scale << 2) >> 23) * delta);
	}

	/**
	 * Performs the same aging, force and movement steps as update.
	 */
	void updateForces(long time, int delta) {
		remainingLife -= delta;
		if (remainingLife <= 0) {
			returnToPool();
			return;
		}
		int tileX = width >> 12;
		int tileY = pointer >> 12;
		int tileZ = height >> 12;
		ModelLoader synth = world.context;
		ObjectDefinition5 track = world.settings;
		// Color fading stops at the settings' color age limit and alpha fading at its own limit,
		// as in update.
		if (track.flags * -638772367 != 0) {
			if (initialLife - remainingLife <= track.resultA * -1780719069) {
				int red = (size >> 8 & 65280) + (colorLow >> 16 & 255) + track.resultX * -1174750307 * delta;
				int green = (size & 65280) + (colorLow >> 8 & 255) + track.resultY * 2100056499 * delta;
				int blue = (size << 8 & 65280) + (colorLow & 255) + track.resultB * 2128131931 * delta;
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				size &= -16777216;
				size |= (red & 65280) << 8 | green & 65280 | (blue & 65280) >> 8;
				colorLow &= -16777216;
				colorLow |= (red & 255) << 16 | (green & 255) << 8 | blue & 255;
			}
			if (initialLife - remainingLife <= track.resultD * 1601483437) {
				int alpha = (size >> 16 & 65280) + (colorLow >> 24 & 255) + track.resultZ * 1411288229 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				size &= 16777215;
				size |= (alpha & 65280) << 16;
				colorLow &= 16777215;
				colorLow |= (alpha & 255) << 24;
			}
		}
		if (track.targetId * -76295381 != -1
				&& initialLife - remainingLife <= track.resultJ * 167304955) {
			scale += track.resultK * -1110943157 * delta;
		}
		if (track.rangeLimit * 930346137 != -1
				&& initialLife - remainingLife <= track.resultF * 148866301) {
			stride += track.resultE * -548642405 * delta;
		}
		if (rotationRate != 0) {
			flags = (short) (flags + rotationRate * delta & 16383);
		}
		double vx = velocityX;
		double vy = velocityY;
		double vz = velocityZ;
		int moved = 0;
		// Drag shrinks scale by distance from world.current, or by squared distance for type 2.
		if (track.typeId * 131462699 == 1) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = track.kind * -827337311 * dist * delta;
			scale = (int) (scale - (scale * drag >> 18));
		} else if (track.typeId * 131462699 == 2) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			long drag = track.kind * -827337311 * (dx * dx + dy * dy + dz * dz) * delta;
			scale = (int) (scale - (scale * drag >> 28));
		}
		if (track.slots != null) {
			for (SourceTracker tracker : (List<SourceTracker>) synth.links) {
				ObjectDefinition2 def = tracker.source;
				if (def.type * 229244929 == 1) continue;
				int hit = 0;
				for (int idx = 0; idx < track.slots.length; idx++) {
					if (track.slots[idx] == def.objectId * 1170055575) {
						hit = 1;
						break;
					}
				}
				if (hit == 0) continue;
				double offX = tileX - tracker.level * 1760683719;
				double offY = tileY - tracker.xPos * -866506491;
				double offZ = tileZ - tracker.yOffset * 1900162735;
				double distSq = offX * offX + offY * offY + offZ * offZ;
				if (distSq > def.modelSeed * 209314394288952497L) {
					continue;
				}
				double dist = Math.sqrt(distSq);
				if (Double.compare(dist, 0) == 0) dist = 1;
				if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
						/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
					continue;
				}
				double falloff = 0;
				if (def.rotationMode * -1610492435 == 1) {
					falloff = (dist / 16) * (def.scaleY * 279767321);
				} else if (def.rotationMode * -1610492435 == 2) {
					falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
				}
				if (def.mapIcon * 211891155 == 0) {
					if (def.animation * 1302233359 == 0) {
						vx += (tracker.xCoord - falloff) * delta;
						vy += (def.offsetY * -1356272375 - falloff) * delta;
						vz += (tracker.zOffset - falloff) * delta;
						moved = 1;
					} else {
						width = (int) (width + (tracker.xCoord - falloff) * delta);
						pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
						height = (int) (height + (tracker.zOffset - falloff) * delta);
					}
				} else {
					double dirX = offX / dist * (def.scale * 1568547197);
					double dirY = offY / dist * (def.scale * 1568547197);
					double dirZ = offZ / dist * (def.scale * 1568547197);
					if (def.animation * 1302233359 == 0) {
						vx += dirX * delta;
						vy += dirY * delta;
						vz += dirZ * delta;
						moved = 1;
					} else {
						width = (int) (width + dirX * delta);
						pointer = (int) (pointer + dirY * delta);
						height = (int) (height + dirZ * delta);
					}
				}
			}
		}
		// Keys in track.mapRows pick chains in Engine2.pool; each tracker applies the same range
		// and cone rules as the first pass.
		if (track.mapRows != null) {
			for (int idx = 0; idx < track.mapRows.length; idx++) {
				SourceTracker tracker = (SourceTracker) Engine2.pool.get(track.mapRows[idx]);
				while (tracker != null) {
					ObjectDefinition2 def = tracker.source;
					double offX = tileX - tracker.level * 1760683719;
					double offY = tileY - tracker.xPos * -866506491;
					double offZ = tileZ - tracker.yOffset * 1900162735;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > def.modelSeed * 209314394288952497L) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (Double.compare(dist, 0) == 0) dist = 1;
					if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
							/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double falloff = 0;
					if (def.rotationMode * -1610492435 == 1) {
						falloff = dist / 16 * (def.scaleY * 279767321);
					} else if (def.rotationMode * -1610492435 == 2) {
						falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
					}
					if (def.mapIcon * 211891155 == 0) {
						if (def.animation * 1302233359 == 0) {
							vx += (tracker.xCoord - falloff) * delta;
							vy += (def.offsetY * -1356272375 - falloff) * delta;
							vz += (tracker.zOffset - falloff) * delta;
							moved = 1;
						} else {
							width = (int) (width + (tracker.xCoord - falloff) * delta);
							pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
							height = (int) (height + (tracker.zOffset - falloff) * delta);
						}
					} else {
						double dirX = offX / dist * (def.scale * 1568547197);
						double dirY = offY / dist * (def.scale * 1568547197);
						double dirZ = offZ / dist * (def.scale * 1568547197);
						if (def.animation * 1302233359 == 0) {
							vx += dirX * delta;
							vy += dirY * delta;
							vz += dirZ * delta;
							moved = 1;
						} else {
							width = (int) (width + dirX * delta);
							pointer = (int) (pointer + dirY * delta);
							height = (int) (height + dirZ * delta);
						}
					}
					tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
				}
			}
		}
		if (track.values != null) {
			if (track.tiles == null) {
				track.tiles = new int[track.values.length];
				for (int idx = 0; idx < track.values.length; idx++) {
					ObjectDefinition2.loadDefinition(track.values[idx]);
					track.tiles[idx] = ((SlotHolder) ObjectDefinition2.referenceCache.get(track.values[idx])).slot * -1347074819;
				}
			}
			for (int idx = 0; idx < track.tiles.length; idx++) {
				ObjectDefinition2 ui = ObjectDefinition2.cache[track.tiles[idx]];
				if (ui.animation * 1302233359 == 0) {
					vx += ui.modelX * -1873146957 * delta;
					vy += ui.offsetY * -1356272375 * delta;
					vz += ui.offsetZ * -484588901 * delta;
					moved = 1;
				} else {
					width += ui.modelX * -1873146957 * delta;
					pointer += ui.offsetY * -1356272375 * delta;
					height += ui.offsetZ * -484588901 * delta;
				}
			}
		}
		// The velocity is only rewritten when at least one force changed it; position-only forces
		// leave it untouched.
		if (moved != 0) {
			while (vx > 32767 || vy > 32767 || vz > 32767 || vx < -32767 || vy < -32767
					|| vz < -32767) {
				vx /= 2;
				vy /= 2;
				vz /= 2;
				scale <<= 1;
			}
			velocityX = (short) vx;
			velocityY = (short) vy;
			velocityZ = (short) vz;
		}
		width = (int) (width + ((long) velocityX * (scale << 2) >> 23) * delta);
		pointer = (int) (pointer + ((long) velocityY * (scale << 2) >> 23) * delta);
		height = (int) (height + ((long) velocityZ * (scale << 2) >> 23) * delta);
	}

	/**
	 * Same body as update: aging, three force passes, rescaling and a fixed-point position step.
	 */
	void updateVelocityAlt(long time, int delta) {
		remainingLife -= delta;
		if (remainingLife <= 0) {
			returnToPool();
			return;
		}
		int tileX = width >> 12;
		int tileY = pointer >> 12;
		int tileZ = height >> 12;
		ModelLoader synth = world.context;
		ObjectDefinition5 track = world.settings;
		if (track.flags * -638772367 != 0) {
			if (initialLife - remainingLife <= track.resultA * -1780719069) {
				int red = (size >> 8 & 65280) + (colorLow >> 16 & 255) + track.resultX * -1174750307 * delta;
				int green = (size & 65280) + (colorLow >> 8 & 255) + track.resultY * 2100056499 * delta;
				int blue = (size << 8 & 65280) + (colorLow & 255) + track.resultB * 2128131931 * delta;
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				size &= -16777216;
				size |= (red & 65280) << 8 | green & 65280 | (blue & 65280) >> 8;
				colorLow &= -16777216;
				colorLow |= (red & 255) << 16 | (green & 255) << 8 | blue & 255;
			}
			if (initialLife - remainingLife <= track.resultD * 1601483437) {
				int alpha = (size >> 16 & 65280) + (colorLow >> 24 & 255) + track.resultZ * 1411288229 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				size &= 16777215;
				size |= (alpha & 65280) << 16;
				colorLow &= 16777215;
				colorLow |= (alpha & 255) << 24;
			}
		}
		if (track.targetId * -76295381 != -1
				&& initialLife - remainingLife <= track.resultJ * 167304955) {
			scale += track.resultK * -1110943157 * delta;
		}
		// Stride grows only while rangeLimit is not -1 and the age is within the settings' stride
		// limit.
		if (track.rangeLimit * 930346137 != -1
				&& initialLife - remainingLife <= track.resultF * 148866301) {
			stride += track.resultE * -548642405 * delta;
		}
		if (rotationRate != 0) {
			flags = (short) (flags + rotationRate * delta & 16383);
		}
		double vx = velocityX;
		double vy = velocityY;
		double vz = velocityZ;
		int moved = 0;
		// Type 1 uses the root distance divided by 4 and a shift of 18; type 2 uses the squared
		// distance and a shift of 28.
		if (track.typeId * 131462699 == 1) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = track.kind * -827337311 * dist * delta;
			scale = (int) (scale - (scale * drag >> 18));
		} else if (track.typeId * 131462699 == 2) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			long drag = track.kind * -827337311 * (dx * dx + dy * dy + dz * dz) * delta;
			scale = (int) (scale - (scale * drag >> 28));
		}
		if (track.slots != null) {
			for (SourceTracker tracker : (List<SourceTracker>) synth.links) {
				ObjectDefinition2 def = tracker.source;
				if (def.type * 229244929 == 1) continue;
				int hit = 0;
				for (int idx = 0; idx < track.slots.length; idx++) {
					if (track.slots[idx] == def.objectId * 1170055575) {
						hit = 1;
						break;
					}
				}
				if (hit == 0) continue;
				double offX = tileX - tracker.level * 1760683719;
				double offY = tileY - tracker.xPos * -866506491;
				double offZ = tileZ - tracker.yOffset * 1900162735;
				double distSq = offX * offX + offY * offY + offZ * offZ;
				if (distSq > def.modelSeed * 209314394288952497L) {
					continue;
				}
				double dist = Math.sqrt(distSq);
				if (Double.compare(dist, 0) == 0) dist = 1;
				if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
						/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
					continue;
				}
				double falloff = 0;
				if (def.rotationMode * -1610492435 == 1) {
					falloff = (dist / 16) * (def.scaleY * 279767321);
				} else if (def.rotationMode * -1610492435 == 2) {
					falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
				}
				if (def.mapIcon * 211891155 == 0) {
					if (def.animation * 1302233359 == 0) {
						vx += (tracker.xCoord - falloff) * delta;
						vy += (def.offsetY * -1356272375 - falloff) * delta;
						vz += (tracker.zOffset - falloff) * delta;
						moved = 1;
					} else {
						width = (int) (width + (tracker.xCoord - falloff) * delta);
						pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
						height = (int) (height + (tracker.zOffset - falloff) * delta);
					}
				} else {
					double dirX = offX / dist * (def.scale * 1568547197);
					double dirY = offY / dist * (def.scale * 1568547197);
					double dirZ = offZ / dist * (def.scale * 1568547197);
					if (def.animation * 1302233359 == 0) {
						vx += dirX * delta;
						vy += dirY * delta;
						vz += dirZ * delta;
						moved = 1;
					} else {
						width = (int) (width + dirX * delta);
						pointer = (int) (pointer + dirY * delta);
						height = (int) (height + dirZ * delta);
					}
				}
			}
		}
		if (track.mapRows != null) {
			for (int idx = 0; idx < track.mapRows.length; idx++) {
				SourceTracker tracker = (SourceTracker) Engine2.pool.get(track.mapRows[idx]);
				while (tracker != null) {
					ObjectDefinition2 def = tracker.source;
					double offX = tileX - tracker.level * 1760683719;
					double offY = tileY - tracker.xPos * -866506491;
					double offZ = tileZ - tracker.yOffset * 1900162735;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > def.modelSeed * 209314394288952497L) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (Double.compare(dist, 0) == 0) dist = 1;
					if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
							/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double falloff = 0;
					if (def.rotationMode * -1610492435 == 1) {
						falloff = dist / 16 * (def.scaleY * 279767321);
					} else if (def.rotationMode * -1610492435 == 2) {
						falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
					}
					if (def.mapIcon * 211891155 == 0) {
						if (def.animation * 1302233359 == 0) {
							vx += (tracker.xCoord - falloff) * delta;
							vy += (def.offsetY * -1356272375 - falloff) * delta;
							vz += (tracker.zOffset - falloff) * delta;
							moved = 1;
						} else {
							width = (int) (width + (tracker.xCoord - falloff) * delta);
							pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
							height = (int) (height + (tracker.zOffset - falloff) * delta);
						}
					} else {
						double dirX = offX / dist * (def.scale * 1568547197);
						double dirY = offY / dist * (def.scale * 1568547197);
						double dirZ = offZ / dist * (def.scale * 1568547197);
						if (def.animation * 1302233359 == 0) {
							vx += dirX * delta;
							vy += dirY * delta;
							vz += dirZ * delta;
							moved = 1;
						} else {
							width = (int) (width + dirX * delta);
							pointer = (int) (pointer + dirY * delta);
							height = (int) (height + dirZ * delta);
						}
					}
					tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
				}
			}
		}
		// The lazily built track.tiles array maps each entry of track.values to an
		// ObjectDefinition2.cache index.
		if (track.values != null) {
			if (track.tiles == null) {
				track.tiles = new int[track.values.length];
				for (int idx = 0; idx < track.values.length; idx++) {
					ObjectDefinition2.loadDefinition(track.values[idx]);
					track.tiles[idx] = ((SlotHolder) ObjectDefinition2.referenceCache.get(track.values[idx])).slot * -1347074819;
				}
			}
			for (int idx = 0; idx < track.tiles.length; idx++) {
				ObjectDefinition2 ui = ObjectDefinition2.cache[track.tiles[idx]];
				if (ui.animation * 1302233359 == 0) {
					vx += ui.modelX * -1873146957 * delta;
					vy += ui.offsetY * -1356272375 * delta;
					vz += ui.offsetZ * -484588901 * delta;
					moved = 1;
				} else {
					width += ui.modelX * -1873146957 * delta;
					pointer += ui.offsetY * -1356272375 * delta;
					height += ui.offsetZ * -484588901 * delta;
				}
			}
		}
		// Halving keeps the three components in proportion, and each halving doubles scale to
		// compensate.
		if (moved != 0) {
			while (vx > 32767 || vy > 32767 || vz > 32767 || vx < -32767 || vy < -32767
					|| vz < -32767) {
				vx /= 2;
				vy /= 2;
				vz /= 2;
				scale <<= 1;
			}
			velocityX = (short) vx;
			velocityY = (short) vy;
			velocityZ = (short) vz;
		}
		width = (int) (width + ((long) velocityX * (scale << 2) >> 23) * delta);
		pointer = (int) (pointer + ((long) velocityY * (scale << 2) >> 23) * delta);
		height = (int) (height + ((long) velocityZ * (scale << 2) >> 23) * delta);
	}

	/**
	 * Same body as update; the time argument is not read, only delta.
	 */
	void updateEffects(long time, int delta) {
		remainingLife -= delta;
		if (remainingLife <= 0) {
			returnToPool();
			return;
		}
		int tileX = width >> 12;
		int tileY = pointer >> 12;
		int tileZ = height >> 12;
		ModelLoader synth = world.context;
		ObjectDefinition5 track = world.settings;
		if (track.flags * -638772367 != 0) {
			if (initialLife - remainingLife <= track.resultA * -1780719069) {
				int red = (size >> 8 & 65280) + (colorLow >> 16 & 255) + track.resultX * -1174750307 * delta;
				int green = (size & 65280) + (colorLow >> 8 & 255) + track.resultY * 2100056499 * delta;
				int blue = (size << 8 & 65280) + (colorLow & 255) + track.resultB * 2128131931 * delta;
				if (red < 0) {
					red = 0;
				} else if (red > 65535) {
					red = 65535;
				}
				if (green < 0) {
					green = 0;
				} else if (green > 65535) {
					green = 65535;
				}
				if (blue < 0) {
					blue = 0;
				} else if (blue > 65535) {
					blue = 65535;
				}
				size &= -16777216;
				size |= (red & 65280) << 8 | green & 65280 | (blue & 65280) >> 8;
				colorLow &= -16777216;
				colorLow |= (red & 255) << 16 | (green & 255) << 8 | blue & 255;
			}
			if (initialLife - remainingLife <= track.resultD * 1601483437) {
				int alpha = (size >> 16 & 65280) + (colorLow >> 24 & 255) + track.resultZ * 1411288229 * delta;
				if (alpha < 0) {
					alpha = 0;
				} else if (alpha > 65535) {
					alpha = 65535;
				}
				size &= 16777215;
				size |= (alpha & 65280) << 16;
				colorLow &= 16777215;
				colorLow |= (alpha & 255) << 24;
			}
		}
		if (track.targetId * -76295381 != -1
				&& initialLife - remainingLife <= track.resultJ * 167304955) {
			scale += track.resultK * -1110943157 * delta;
		}
		if (track.rangeLimit * 930346137 != -1
				&& initialLife - remainingLife <= track.resultF * 148866301) {
			stride += track.resultE * -548642405 * delta;
		}
		// Angle advance wraps with & 16383 after multiplying the rate by delta.
		if (rotationRate != 0) {
			flags = (short) (flags + rotationRate * delta & 16383);
		}
		double vx = velocityX;
		double vy = velocityY;
		double vz = velocityZ;
		int moved = 0;
		// Distance to world.current is measured from the whole-unit position read at the start of
		// the call.
		if (track.typeId * 131462699 == 1) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
			long drag = track.kind * -827337311 * dist * delta;
			scale = (int) (scale - (scale * drag >> 18));
		} else if (track.typeId * 131462699 == 2) {
			int dx = tileX - world.current.plane * 1320455469;
			int dy = tileY - world.current.tileX * 2115598621;
			int dz = tileZ - world.current.tileY * -572322925;
			long drag = track.kind * -827337311 * (dx * dx + dy * dy + dz * dz) * delta;
			scale = (int) (scale - (scale * drag >> 28));
		}
		if (track.slots != null) {
			for (SourceTracker tracker : (List<SourceTracker>) synth.links) {
				ObjectDefinition2 def = tracker.source;
				if (def.type * 229244929 == 1) continue;
				int hit = 0;
				for (int idx = 0; idx < track.slots.length; idx++) {
					if (track.slots[idx] == def.objectId * 1170055575) {
						hit = 1;
						break;
					}
				}
				if (hit == 0) continue;
				double offX = tileX - tracker.level * 1760683719;
				double offY = tileY - tracker.xPos * -866506491;
				double offZ = tileZ - tracker.yOffset * 1900162735;
				double distSq = offX * offX + offY * offY + offZ * offZ;
				if (distSq > def.modelSeed * 209314394288952497L) {
					continue;
				}
				double dist = Math.sqrt(distSq);
				if (Double.compare(dist, 0) == 0) dist = 1;
				if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
						/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
					continue;
				}
				double falloff = 0;
				if (def.rotationMode * -1610492435 == 1) {
					falloff = (dist / 16) * (def.scaleY * 279767321);
				} else if (def.rotationMode * -1610492435 == 2) {
					falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
				}
				if (def.mapIcon * 211891155 == 0) {
					if (def.animation * 1302233359 == 0) {
						vx += (tracker.xCoord - falloff) * delta;
						vy += (def.offsetY * -1356272375 - falloff) * delta;
						vz += (tracker.zOffset - falloff) * delta;
						moved = 1;
					} else {
						width = (int) (width + (tracker.xCoord - falloff) * delta);
						pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
						height = (int) (height + (tracker.zOffset - falloff) * delta);
					}
				} else {
					double dirX = offX / dist * (def.scale * 1568547197);
					double dirY = offY / dist * (def.scale * 1568547197);
					double dirZ = offZ / dist * (def.scale * 1568547197);
					if (def.animation * 1302233359 == 0) {
						vx += dirX * delta;
						vy += dirY * delta;
						vz += dirZ * delta;
						moved = 1;
					} else {
						width = (int) (width + dirX * delta);
						pointer = (int) (pointer + dirY * delta);
						height = (int) (height + dirZ * delta);
					}
				}
			}
		}
		if (track.mapRows != null) {
			for (int idx = 0; idx < track.mapRows.length; idx++) {
				SourceTracker tracker = (SourceTracker) Engine2.pool.get(track.mapRows[idx]);
				while (tracker != null) {
					ObjectDefinition2 def = tracker.source;
					double offX = tileX - tracker.level * 1760683719;
					double offY = tileY - tracker.xPos * -866506491;
					double offZ = tileZ - tracker.yOffset * 1900162735;
					double distSq = offX * offX + offY * offY + offZ * offZ;
					if (distSq > def.modelSeed * 209314394288952497L) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double dist = Math.sqrt(distSq);
					if (Double.compare(dist, 0) == 0) dist = 1;
					if ((offX * tracker.xCoord + offY * (def.offsetY * -1356272375) + offZ * tracker.zOffset) * 65535
							/ (dist * (def.scale * 1568547197)) < def.lightLevel * 663909373) {
						tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
						continue;
					}
					double falloff = 0;
					if (def.rotationMode * -1610492435 == 1) {
						falloff = dist / 16 * (def.scaleY * 279767321);
					} else if (def.rotationMode * -1610492435 == 2) {
						falloff = dist / 16 * (dist / 16) * (def.scaleY * 279767321);
					}
					if (def.mapIcon * 211891155 == 0) {
						if (def.animation * 1302233359 == 0) {
							vx += (tracker.xCoord - falloff) * delta;
							vy += (def.offsetY * -1356272375 - falloff) * delta;
							vz += (tracker.zOffset - falloff) * delta;
							moved = 1;
						} else {
							width = (int) (width + (tracker.xCoord - falloff) * delta);
							pointer = (int) (pointer + (def.offsetY * -1356272375 - falloff) * delta);
							height = (int) (height + (tracker.zOffset - falloff) * delta);
						}
					} else {
						double dirX = offX / dist * (def.scale * 1568547197);
						double dirY = offY / dist * (def.scale * 1568547197);
						double dirZ = offZ / dist * (def.scale * 1568547197);
						if (def.animation * 1302233359 == 0) {
							vx += dirX * delta;
							vy += dirY * delta;
							vz += dirZ * delta;
							moved = 1;
						} else {
							width = (int) (width + dirX * delta);
							pointer = (int) (pointer + dirY * delta);
							height = (int) (height + dirZ * delta);
						}
					}
					tracker = (SourceTracker) Engine2.pool.removeCurrentNode(779540309);
				}
			}
		}
		// Third pass: fixed vectors from cached definitions, with no range or direction test.
		if (track.values != null) {
			if (track.tiles == null) {
				track.tiles = new int[track.values.length];
				for (int idx = 0; idx < track.values.length; idx++) {
					ObjectDefinition2.loadDefinition(track.values[idx]);
					track.tiles[idx] = ((SlotHolder) ObjectDefinition2.referenceCache.get(track.values[idx])).slot * -1347074819;
				}
			}
			for (int idx = 0; idx < track.tiles.length; idx++) {
				ObjectDefinition2 ui = ObjectDefinition2.cache[track.tiles[idx]];
				if (ui.animation * 1302233359 == 0) {
					vx += ui.modelX * -1873146957 * delta;
					vy += ui.offsetY * -1356272375 * delta;
					vz += ui.offsetZ * -484588901 * delta;
					moved = 1;
				} else {
					width += ui.modelX * -1873146957 * delta;
					pointer += ui.offsetY * -1356272375 * delta;
					height += ui.offsetZ * -484588901 * delta;
				}
			}
		}
		if (moved != 0) {
			while (vx > 32767 || vy > 32767 || vz > 32767 || vx < -32767 || vy < -32767
					|| vz < -32767) {
				vx /= 2;
				vy /= 2;
				vz /= 2;
				scale <<= 1;
			}
			velocityX = (short) vx;
			velocityY = (short) vy;
			velocityZ = (short) vz;
		}
		// Final movement uses the stored velocity, so a tick with no velocity force still moves
		// the particle at its previous speed.
		width = (int) (width + ((long) velocityX * (scale << 2) >> 23) * delta);
		pointer = (int) (pointer + ((long) velocityY * (scale << 2) >> 23) * delta);
		height = (int) (height + ((long) velocityZ * (scale << 2) >> 23) * delta);
	}

	/**
	 * Checks the particle against map bounds, height layers and tile overlays, returning it to the
	 * pool on any failure and otherwise appending it to synth.root.scene. As a side effect,
	 * missing tile nodes on its column are created in queue.tiles.
	 */
	void render(RegionRenderer queue, RenderContext3 ctx, long time) {
		// The shift is 12 plus tileShift, because + binds tighter than >>. With tileShift 7, a
		// fixed-point x of 1280 << 12 gives tile 10.
		int tileX = width >> 12 + queue.tileShift * -1920423845;
		int tileZ = height >> 12 + queue.tileShift * -1920423845;
		// Y stays in whole units, not tiles, because it is compared against layer height samples.
		int posY = pointer >> 12;
		// A particle outside the ±262144 height range or off the sizeX by sizeY grid goes to the
		// else branch and returns to the pool before any array is indexed.
		if (posY <= 262144 && posY >= -262144 && tileX >= 0
				&& tileX < queue.sizeX * 1455948565 && tileZ >= 0 && tileZ < queue.sizeY * -624703287) {
			ModelLoader synth = world.context;
			ObjectDefinition5 track = world.settings;
			Keyframe[] layers = queue.activeLayers;
			// The reference plane is synth.layer, replaced by the type of the tile at that layer
			// when one exists.
			int plane = synth.layer;
			TileNode base = queue.tiles[synth.layer][tileX][tileZ];
			if (base != null) {
				plane = base.type;
			}
			int floor = layers[plane]
					.getSampleRaw(tileX, tileZ, (byte) -5);
			int ceil;
			// Below the top plane, the ceiling is the next layer's sample. On the top plane it is
			// set 8 << tileShift less than the floor, so smaller y values lie above.
			if (plane < queue.planeCount * -1097892381 - 1) {
				ceil = layers[plane + 1]
						.getSampleRaw(tileX, tileZ, (byte) 58);
			} else {
				ceil = floor - (8 << queue.tileShift * -1920423845);
			}
			// When track.dirty is set, maxSpeed and minSpeed choose the bounds. -1 uses the
			// plane's own floor or ceiling. A value of 0 or more uses layers[maxSpeed] as the
			// lower limit or layers[minSpeed + 1] as the upper limit. Other negative values add no
			// bound.
			if (track.dirty) {
				if (track.maxSpeed * -984418015 == -1 && posY > floor) {
					returnToPool();
					return;
				}
				if (track.maxSpeed * -984418015 >= 0) {
					if (posY > layers[track.maxSpeed * -984418015]
							.getSampleRaw(tileX, tileZ, (byte) -45)) {
						returnToPool();
						return;
					}
				}
				if (track.minSpeed * 652833655 == -1 && posY < ceil) {
					returnToPool();
					return;
				}
				if (track.minSpeed * 652833655 >= 0) {
					if (posY < layers[track.minSpeed * 652833655 + 1]
							.getSampleRaw(tileX, tileZ, (byte) -9)) {
						returnToPool();
						return;
					}
				}
			}
			int level;
			// Scans from the top plane down and stops at the first plane whose sample is at least
			// posY. If none matches, level ends at 0.
			for (level = queue.planeCount * -1097892381 - 1; level > 0; level--) {
				if (posY <= layers[level].getSampleRaw(tileX, tileZ, (byte) -10)) {
					break;
				}
			}
			// With track.clipped set, a particle at level 0 that lies lower than layer 0's sample
			// is removed.
			if (track.clipped && level == 0 && posY > layers[0]
					.getSampleRaw(tileX, tileZ, (byte) 76)) {
				returnToPool();
				return;
			}
			// On the top level, a particle whose posY is more than 8 << tileShift less than that
			// layer's sample is removed.
			if (level == queue.planeCount * -1097892381 - 1 && layers[level]
					.getSampleRaw(tileX, tileZ, (byte) 49)
					- posY > 8 << queue.tileShift * -1920423845) {
				returnToPool();
				return;
			}
			// If the column has no node at this level, nodes are created from the ground up so the
			// overlay checks below have a tile to read.
			TileNode tile = queue.tiles[level][tileX][tileZ];
			if (tile == null) {
				// The ground node is made when level is 0 or when it is missing, because the
				// parent check that follows reads it.
				if (level == 0 || queue.tiles[0][tileX][tileZ] == null) {
					tile = queue.tiles[0][tileX][tileZ] = new TileNode(
							0);
				}
				int hasParent = queue.tiles[0][tileX][tileZ].parent != null
						? 1
						: 0;
				// When the ground node has a parent, level 3 is lowered to 2, and each node
				// created below gets type lv + 1 instead of lv.
				if (level == 3 && hasParent != 0) {
					level--;
				}
				for (int lv = 1; lv <= level; lv++) {
					if (queue.tiles[lv][tileX][tileZ] == null) {
						tile = queue.tiles[lv][tileX][tileZ] = new TileNode(
								lv);
						if (hasParent != 0) {
							tile.type++;
						}
					}
				}
				// If every node up to level already existed, as when level was just lowered to 2,
				// the loop created none and the existing node is used.
				if (tile == null) {
					tile = queue.tiles[level][tileX][tileZ];
				}
			}
			// With track.fixed set, a particle inside any overlay of the tile is removed: primary,
			// secondary, animation, or any node of the scrollBar chain.
			if (track.fixed) {
				// Overlay tests use whole-unit x and z, not tile indices.
				int px = width >> 12;
				int pz = height >> 12;
				if (tile.primaryImage != null) {
					Drawable2 effect = tile.primaryImage
							.getOverlay(ctx, (byte) 44);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.secondaryImage != null) {
					Drawable2 effect = tile.secondaryImage
							.getOverlay(ctx, (byte) 8);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.animation != null) {
					Drawable2 effect = tile.animation
							.getOverlay(ctx, (byte) 109);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				// Walks the scrollBar chain through next until null; the first node whose overlay
				// contains the particle ends the check.
				for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
					Drawable2 effect = node.value
							.getOverlay(ctx, (byte) 94);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
			}
			// The particle is appended with addLast, so the scene keeps particles in call order.
			synth.root.scene.addLast(this, (short) 255);
		} else {
			returnToPool();
		}
	}

	/**
	 * Performs render's bounds, layer and overlay checks unchanged; only the byte arguments passed
	 * to getSampleRaw and getOverlay differ.
	 */
	void checkWallCollision(RegionRenderer queue, RenderContext3 ctx, long time) {
		int tileX = width >> 12 + queue.tileShift * -1920423845;
		int tileZ = height >> 12 + queue.tileShift * -1920423845;
		int posY = pointer >> 12;
		if (posY <= 262144 && posY >= -262144 && tileX >= 0
				&& tileX < queue.sizeX * 1455948565 && tileZ >= 0 && tileZ < queue.sizeY * -624703287) {
			ModelLoader synth = world.context;
			ObjectDefinition5 track = world.settings;
			Keyframe[] layers = queue.activeLayers;
			int plane = synth.layer;
			TileNode base = queue.tiles[synth.layer][tileX][tileZ];
			if (base != null) {
				plane = base.type;
			}
			int floor = layers[plane]
					.getSampleRaw(tileX, tileZ, (byte) 22);
			int ceil;
			if (plane < queue.planeCount * -1097892381 - 1) {
				ceil = layers[plane + 1]
						.getSampleRaw(tileX, tileZ, (byte) 29);
			} else {
				// The top-plane fallback ceiling sits 8 << tileShift less than the floor sample,
				// as in render.
				ceil = floor - (8 << queue.tileShift * -1920423845);
			}
			if (track.dirty) {
				if (track.maxSpeed * -984418015 == -1 && posY > floor) {
					returnToPool();
					return;
				}
				if (track.maxSpeed * -984418015 >= 0) {
					if (posY > layers[track.maxSpeed * -984418015]
							.getSampleRaw(tileX, tileZ, (byte) 15)) {
						returnToPool();
						return;
					}
				}
				if (track.minSpeed * 652833655 == -1 && posY < ceil) {
					returnToPool();
					return;
				}
				if (track.minSpeed * 652833655 >= 0) {
					if (posY < layers[track.minSpeed * 652833655 + 1]
							.getSampleRaw(tileX, tileZ, (byte) -57)) {
						returnToPool();
						return;
					}
				}
			}
			// Level is the highest plane whose sample is at least posY, or 0 if none is.
			int level;
			for (level = queue.planeCount * -1097892381 - 1; level > 0; level--) {
				if (posY <= layers[level].getSampleRaw(tileX, tileZ, (byte) 52)) {
					break;
				}
			}
			if (track.clipped && level == 0 && posY > layers[0]
					.getSampleRaw(tileX, tileZ, (byte) 83)) {
				returnToPool();
				return;
			}
			if (level == queue.planeCount * -1097892381 - 1 && layers[level]
					.getSampleRaw(tileX, tileZ, (byte) -36)
					- posY > 8 << queue.tileShift * -1920423845) {
				returnToPool();
				return;
			}
			TileNode tile = queue.tiles[level][tileX][tileZ];
			// Missing nodes from the ground up to level are created here, so this check also grows
			// queue.tiles.
			if (tile == null) {
				if (level == 0 || queue.tiles[0][tileX][tileZ] == null) {
					tile = queue.tiles[0][tileX][tileZ] = new TileNode(
							0);
				}
				int hasParent = queue.tiles[0][tileX][tileZ].parent != null
						? 1
						: 0;
				if (level == 3 && hasParent != 0) {
					level--;
				}
				for (int lv = 1; lv <= level; lv++) {
					if (queue.tiles[lv][tileX][tileZ] == null) {
						tile = queue.tiles[lv][tileX][tileZ] = new TileNode(
								lv);
						if (hasParent != 0) {
							tile.type++;
						}
					}
				}
				if (tile == null) {
					tile = queue.tiles[level][tileX][tileZ];
				}
			}
			if (track.fixed) {
				int px = width >> 12;
				int pz = height >> 12;
				if (tile.primaryImage != null) {
					Drawable2 effect = tile.primaryImage
							.getOverlay(ctx, (byte) 82);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.secondaryImage != null) {
					Drawable2 effect = tile.secondaryImage
							.getOverlay(ctx, (byte) 70);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.animation != null) {
					Drawable2 effect = tile.animation
							.getOverlay(ctx, (byte) 46);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
					Drawable2 effect = node.value
							.getOverlay(ctx, (byte) 6);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
			}
			// Only particles that pass every bound and overlay check reach the scene.
			synth.root.scene.addLast(this, (short) 255);
		} else {
			returnToPool();
		}
	}

	/**
	 * Same bounds, layer and overlay checks as render, ending in either the scene or the pool.
	 */
	void checkCeilingCollision(RegionRenderer queue, RenderContext3 ctx, long time) {
		int tileX = width >> 12 + queue.tileShift * -1920423845;
		int tileZ = height >> 12 + queue.tileShift * -1920423845;
		int posY = pointer >> 12;
		if (posY <= 262144 && posY >= -262144 && tileX >= 0
				&& tileX < queue.sizeX * 1455948565 && tileZ >= 0 && tileZ < queue.sizeY * -624703287) {
			ModelLoader synth = world.context;
			ObjectDefinition5 track = world.settings;
			Keyframe[] layers = queue.activeLayers;
			int plane = synth.layer;
			TileNode base = queue.tiles[synth.layer][tileX][tileZ];
			if (base != null) {
				plane = base.type;
			}
			int floor = layers[plane]
					.getSampleRaw(tileX, tileZ, (byte) -78);
			int ceil;
			if (plane < queue.planeCount * -1097892381 - 1) {
				ceil = layers[plane + 1]
						.getSampleRaw(tileX, tileZ, (byte) -38);
			} else {
				ceil = floor - (8 << queue.tileShift * -1920423845);
			}
			// When dirty is off, neither floor nor ceiling limits the particle here; only the
			// clipped and top-level checks below still apply.
			if (track.dirty) {
				if (track.maxSpeed * -984418015 == -1 && posY > floor) {
					returnToPool();
					return;
				}
				if (track.maxSpeed * -984418015 >= 0) {
					if (posY > layers[track.maxSpeed * -984418015]
							.getSampleRaw(tileX, tileZ, (byte) -26)) {
						returnToPool();
						return;
					}
				}
				if (track.minSpeed * 652833655 == -1 && posY < ceil) {
					returnToPool();
					return;
				}
				if (track.minSpeed * 652833655 >= 0) {
					if (posY < layers[track.minSpeed * 652833655 + 1]
							.getSampleRaw(tileX, tileZ, (byte) -9)) {
						returnToPool();
						return;
					}
				}
			}
			int level;
			for (level = queue.planeCount * -1097892381 - 1; level > 0; level--) {
				if (posY <= layers[level].getSampleRaw(tileX, tileZ, (byte) 42)) {
					break;
				}
			}
			if (track.clipped && level == 0 && posY > layers[0]
					.getSampleRaw(tileX, tileZ, (byte) -33)) {
				returnToPool();
				return;
			}
			if (level == queue.planeCount * -1097892381 - 1 && layers[level]
					.getSampleRaw(tileX, tileZ, (byte) -13)
					- posY > 8 << queue.tileShift * -1920423845) {
				returnToPool();
				return;
			}
			TileNode tile = queue.tiles[level][tileX][tileZ];
			// When the column's node at this level is missing, it is built with the same
			// ground-first rule as render.
			if (tile == null) {
				if (level == 0 || queue.tiles[0][tileX][tileZ] == null) {
					tile = queue.tiles[0][tileX][tileZ] = new TileNode(
							0);
				}
				int hasParent = queue.tiles[0][tileX][tileZ].parent != null
						? 1
						: 0;
				if (level == 3 && hasParent != 0) {
					level--;
				}
				for (int lv = 1; lv <= level; lv++) {
					if (queue.tiles[lv][tileX][tileZ] == null) {
						tile = queue.tiles[lv][tileX][tileZ] = new TileNode(
								lv);
						if (hasParent != 0) {
							tile.type++;
						}
					}
				}
				if (tile == null) {
					tile = queue.tiles[level][tileX][tileZ];
				}
			}
			// When fixed is off, the overlays are never queried and the particle is appended to
			// the scene directly.
			if (track.fixed) {
				int px = width >> 12;
				int pz = height >> 12;
				if (tile.primaryImage != null) {
					Drawable2 effect = tile.primaryImage
							.getOverlay(ctx, (byte) 14);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.secondaryImage != null) {
					Drawable2 effect = tile.secondaryImage
							.getOverlay(ctx, (byte) 77);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.animation != null) {
					Drawable2 effect = tile.animation
							.getOverlay(ctx, (byte) 21);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
					Drawable2 effect = node.value
							.getOverlay(ctx, (byte) 85);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
			}
			synth.root.scene.addLast(this, (short) 255);
		} else {
			returnToPool();
		}
	}

	/**
	 * Same bounds, layer and overlay checks as render, differing only in the byte arguments passed
	 * on.
	 */
	void checkSurfaceCollision(RegionRenderer queue, RenderContext3 ctx, long time) {
		int tileX = width >> 12 + queue.tileShift * -1920423845;
		int tileZ = height >> 12 + queue.tileShift * -1920423845;
		int posY = pointer >> 12;
		if (posY <= 262144 && posY >= -262144 && tileX >= 0
				&& tileX < queue.sizeX * 1455948565 && tileZ >= 0 && tileZ < queue.sizeY * -624703287) {
			ModelLoader synth = world.context;
			ObjectDefinition5 track = world.settings;
			Keyframe[] layers = queue.activeLayers;
			int plane = synth.layer;
			TileNode base = queue.tiles[synth.layer][tileX][tileZ];
			if (base != null) {
				plane = base.type;
			}
			int floor = layers[plane]
					.getSampleRaw(tileX, tileZ, (byte) -15);
			int ceil;
			if (plane < queue.planeCount * -1097892381 - 1) {
				ceil = layers[plane + 1]
						.getSampleRaw(tileX, tileZ, (byte) 86);
			} else {
				ceil = floor - (8 << queue.tileShift * -1920423845);
			}
			if (track.dirty) {
				if (track.maxSpeed * -984418015 == -1 && posY > floor) {
					returnToPool();
					return;
				}
				if (track.maxSpeed * -984418015 >= 0) {
					if (posY > layers[track.maxSpeed * -984418015]
							.getSampleRaw(tileX, tileZ, (byte) 94)) {
						returnToPool();
						return;
					}
				}
				if (track.minSpeed * 652833655 == -1 && posY < ceil) {
					returnToPool();
					return;
				}
				if (track.minSpeed * 652833655 >= 0) {
					if (posY < layers[track.minSpeed * 652833655 + 1]
							.getSampleRaw(tileX, tileZ, (byte) 42)) {
						returnToPool();
						return;
					}
				}
			}
			// The downward scan can end at 0 without matching, which is what the clipped check
			// below tests.
			int level;
			for (level = queue.planeCount * -1097892381 - 1; level > 0; level--) {
				if (posY <= layers[level].getSampleRaw(tileX, tileZ, (byte) -78)) {
					break;
				}
			}
			if (track.clipped && level == 0 && posY > layers[0]
					.getSampleRaw(tileX, tileZ, (byte) -82)) {
				returnToPool();
				return;
			}
			if (level == queue.planeCount * -1097892381 - 1 && layers[level]
					.getSampleRaw(tileX, tileZ, (byte) 59)
					- posY > 8 << queue.tileShift * -1920423845) {
				returnToPool();
				return;
			}
			TileNode tile = queue.tiles[level][tileX][tileZ];
			if (tile == null) {
				if (level == 0 || queue.tiles[0][tileX][tileZ] == null) {
					tile = queue.tiles[0][tileX][tileZ] = new TileNode(
							0);
				}
				int hasParent = queue.tiles[0][tileX][tileZ].parent != null
						? 1
						: 0;
				// A ground node with a parent lowers level 3 to 2 before nodes are created.
				if (level == 3 && hasParent != 0) {
					level--;
				}
				for (int lv = 1; lv <= level; lv++) {
					if (queue.tiles[lv][tileX][tileZ] == null) {
						tile = queue.tiles[lv][tileX][tileZ] = new TileNode(
								lv);
						if (hasParent != 0) {
							tile.type++;
						}
					}
				}
				if (tile == null) {
					tile = queue.tiles[level][tileX][tileZ];
				}
			}
			if (track.fixed) {
				int px = width >> 12;
				int pz = height >> 12;
				if (tile.primaryImage != null) {
					Drawable2 effect = tile.primaryImage
							.getOverlay(ctx, (byte) 47);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.secondaryImage != null) {
					Drawable2 effect = tile.secondaryImage
							.getOverlay(ctx, (byte) 12);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				if (tile.animation != null) {
					Drawable2 effect = tile.animation
							.getOverlay(ctx, (byte) 76);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
				for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
					Drawable2 effect = node.value
							.getOverlay(ctx, (byte) 106);
					if (effect != null && effect.isInside(px, posY, pz)) {
						returnToPool();
						return;
					}
				}
			}
			// Appends the surviving particle to synth.root.scene.
			synth.root.scene.addLast(this, (short) 255);
		} else {
			returnToPool();
		}
	}

	// Frees this particle's slot and pushes it onto the recycle ring.
	void returnToPool() {
		// Clears the entry register recorded, so the ring index is free for the next claim without
		// evicting this particle again.
		world.context.slots[slotIndex] = null;
		// Stores the particle at the current queue position, overwriting whatever that position
		// held.
		Engine2.queues[Engine2.index * -826055221] = this;
		// The position advances by one and wraps with & 1023, so the next position after 1023 is
		// 0.
		Engine2.index = (Engine2.index * -826055221 + 1 & 1023) * -254371869;
		// Detaching happens after the queue write, so the particle is recorded for recycling
		// before it leaves its linked lists.
		unlink((short) -21699);
		unlinkIfLinked(666804356);
	}

	/**
	 * Clears the slot, queues the particle and unlinks it the same way as returnToPool; only the
	 * value passed to unlink differs.
	 */
	void returnToPoolQuiet() {
		world.context.slots[slotIndex] = null;
		Engine2.queues[Engine2.index * -826055221] = this;
		Engine2.index = (Engine2.index * -826055221 + 1 & 1023) * -254371869;
		unlink((short) 13073);
		unlinkIfLinked(666804356);
	}

	/**
	 * Same slot clearing, queue write and unlinking as returnToPool, with another value passed to
	 * unlink.
	 */
	void returnToPoolSilent() {
		world.context.slots[slotIndex] = null;
		Engine2.queues[Engine2.index * -826055221] = this;
		Engine2.index = (Engine2.index * -826055221 + 1 & 1023) * -254371869;
		unlink((short) 6304);
		unlinkIfLinked(666804356);
	}

}
