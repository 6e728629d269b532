/*
 * Turns a sound emitter's position relative to the listener into a pair of channel gains. Each of
 * the three VertexTransformer methods runs the same steps: it reads the emitter's center, start
 * distance and range from a ComponentCache and gets the listener from the EffectManager. It
 * derives a volume from how far the listener sits inside a box around the emitter and a pan from
 * the camera yaw and the direction to the emitter, then writes out[0] and out[1]. Only
 * applyTransformRange wraps runtime exceptions. The static helpers (a ground ray cast, a shape
 * list, a voice limit, a state reset and a script push) share no state with the transform.
 */
package unnamed;

class SoundPan implements VertexTransformer {
	/**
	 * Supplies the listener position through getViewCenterB on every transform; nothing from it is
	 * kept between calls.
	 */
	final EffectManager manager;

	SoundPan(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void applyTransformRange(Object emitter, float[] out, Object[] args, int ignored) {
		try {
			// args[0] and args[1] must be Float width and depth of a box centred on the emitter. A
			// different type throws ClassCastException, which is wrapped.
			ComponentCache source = (ComponentCache) emitter;
			Bounds center = source.getCenter(962098558);
			float startDistance = source.getStartDistance((byte) 110);
			float range = source.getRange(514982978);
			Bounds listener = this.manager.getViewCenterB(-1920306526);
			Bounds offset = Bounds.difference(center, listener);
			float volume = 0.0F;
			int pan = 8192;
			float distance = offset.length();
			float panFactor = 0.0F;
			// At or beyond range, volume stays 0, so both outputs are 0 whatever the pan.
			if (distance >= range) {
				volume = 0.0F;
			} else {
				float width = (Float) args[0];
				float depth = (Float) args[1];
				float term;
				// Volume is only set while the listener is strictly inside the box in x and z; a
				// listener within range but outside the box keeps volume 0.
				if (listener.x > center.x - width / 2.0F && listener.x < width / 2.0F + center.x && listener.z > center.z - depth / 2.0F && listener.z < depth / 2.0F + center.z) {
					float toRight = Math.abs(listener.x - (center.x + width / 2.0F));
					float toLeft = Math.abs(listener.x - (center.x - width / 2.0F));
					float toFront = Math.abs(listener.z - (center.z + depth / 2.0F));
					float toBack = Math.abs(listener.z - (center.z - depth / 2.0F));
					// Each axis fades in over range - startDistance from the nearest edge. With
					// range 20 and startDistance 12 the span is 8, so a listener 2 units from the
					// nearest x edge and 4 from the nearest z edge gets fadeX 0.25 and fadeZ 0.5,
					// and volume is the smaller, 0.25.
					float fadeRange = range - startDistance;
					term = Math.min(toRight, toLeft);
					float edgeZ = Math.min(toFront, toBack);
					float fadeX = Math.min(Math.max(term * (1.0F / fadeRange), 0.0F), 1.0F);
					float fadeZ = Math.min(Math.max(edgeZ * (1.0F / fadeRange), 0.0F), 1.0F);
					volume = Math.min(fadeX, fadeZ);
				}
				// Angles use 16384 units per full turn.
				if (0.0F != offset.x || 0.0F != offset.z) {
					// When the scaled CameraState.sharedCounter is 2, the yaw comes from
					// ScriptOpcodes.camera and is converted here with 2607.59..., which is 16384 /
					// (2π) and maps radians to those units. Otherwise CameraAngle.yaw is used
					// directly.
					if (CameraState.sharedCounter * -1139653051 == 2) {
						float angle = ScriptOpcodes.camera.getYaw(1236052912);
						if (0.0F != offset.x || 0.0F != offset.z) {
							term = -1.0F * angle;
							// Subtracts the offset's direction and a quarter turn (4096) from the
							// negated yaw. The & 16383 wraps negative results into 0..16383, and
							// values above 8192 are mirrored, so relative runs from 0 to 8192.
							int relative = (int) (term * 2607.5945876176133D) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
							if (relative > 8192) {
								relative = 16384 - relative;
							}
							// Spread grows linearly from 8192 at distance 0 to 16384 at distance
							// 4096 and beyond; at distance 2048 it is 12288.
							int spread;
							if (distance <= 0.0F) {
								spread = 8192;
							} else if (distance >= 4096.0F) {
								spread = 16384;
							} else {
								spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
							}
							// At spread 12288, relative 0 gives pan 2048 and relative 8192 gives
							// 14336. At spread 8192, pan stays within 4096..12288, and at 16384 it
							// spans 0..16384, so nearer emitters pan less.
							pan = relative * spread / 8192 + (16384 - spread >> 1);
						}
						// 6.1035156E-5 is 1/16384, turning pan into a 0..1 fraction; pan 8192
						// gives 0.5.
						panFactor = 6.1035156E-5F * (float) pan;
					} else {
						int relative = -(871381701 * CameraAngle.yaw) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
						if (relative > 8192) {
							relative = 16384 - relative;
						}
						int spread;
						if (distance <= 0.0F) {
							spread = 8192;
						} else if (distance >= 4096.0F) {
							spread = 16384;
						} else {
							spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
						}
						pan = (16384 - spread >> 1) + relative * spread / 8192;
						panFactor = 6.1035156E-5F * (float) pan;
					}
				}
			}
			// Splits by equal power: the squares of the two outputs sum to volume², and at
			// panFactor 0.5 each is about 0.707 × volume. With zero x and z offset, panFactor
			// stays 0 and the whole volume goes to out[0].
			out[0] = (float) (pan < 0 ? volume : (double) volume * Math.sqrt(1.0F - panFactor));
			out[1] = (float) (pan < 0 ? -volume : (double) volume * Math.sqrt(panFactor));
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "es.n(" + ')');
		}
	}

	@Override
	public void applyTransform(Object emitter, float[] out, Object[] args) {
		// Same computation as applyTransformRange, without the exception wrapping.
		ComponentCache source = (ComponentCache) emitter;
		Bounds center = source.getCenter(-1936073087);
		float startDistance = source.getStartDistance((byte) 125);
		float range = source.getRange(514982978);
		Bounds listener = this.manager.getViewCenterB(-2142087593);
		Bounds offset = Bounds.difference(center, listener);
		float volume = 0.0F;
		int pan = 8192;
		float distance = offset.length();
		float panFactor = 0.0F;
		if (distance >= range) {
			volume = 0.0F;
		} else {
			float width = (Float) args[0];
			float depth = (Float) args[1];
			float term;
			if (listener.x > center.x - width / 2.0F && listener.x < width / 2.0F + center.x && listener.z > center.z - depth / 2.0F && listener.z < depth / 2.0F + center.z) {
				float toRight = Math.abs(listener.x - (center.x + width / 2.0F));
				float toLeft = Math.abs(listener.x - (center.x - width / 2.0F));
				float toFront = Math.abs(listener.z - (center.z + depth / 2.0F));
				float toBack = Math.abs(listener.z - (center.z - depth / 2.0F));
				float fadeRange = range - startDistance;
				term = Math.min(toRight, toLeft);
				float edgeZ = Math.min(toFront, toBack);
				float fadeX = Math.min(Math.max(term * (1.0F / fadeRange), 0.0F), 1.0F);
				float fadeZ = Math.min(Math.max(edgeZ * (1.0F / fadeRange), 0.0F), 1.0F);
				volume = Math.min(fadeX, fadeZ);
			}
			if (0.0F != offset.x || 0.0F != offset.z) {
				if (CameraState.sharedCounter * -1139653051 == 2) {
					float angle = ScriptOpcodes.camera.getYaw(-1725850293);
					if (0.0F != offset.x || 0.0F != offset.z) {
						term = -1.0F * angle;
						int relative = (int) (term * 2607.5945876176133D) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
						if (relative > 8192) {
							relative = 16384 - relative;
						}
						int spread;
						if (distance <= 0.0F) {
							spread = 8192;
						} else if (distance >= 4096.0F) {
							spread = 16384;
						} else {
							spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
						}
						pan = relative * spread / 8192 + (16384 - spread >> 1);
					}
					panFactor = 6.1035156E-5F * (float) pan;
				} else {
					int relative = -(871381701 * CameraAngle.yaw) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
					if (relative > 8192) {
						relative = 16384 - relative;
					}
					int spread;
					if (distance <= 0.0F) {
						spread = 8192;
					} else if (distance >= 4096.0F) {
						spread = 16384;
					} else {
						spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
					}
					pan = (16384 - spread >> 1) + relative * spread / 8192;
					panFactor = 6.1035156E-5F * (float) pan;
				}
			}
		}
		out[0] = (float) (pan < 0 ? volume : (double) volume * Math.sqrt(1.0F - panFactor));
		out[1] = (float) (pan < 0 ? -volume : (double) volume * Math.sqrt(panFactor));
	}

	@Override
	public void applyTransformInPlace(Object emitter, float[] out, Object[] args) {
		// Same computation again, writing the same two entries of out.
		ComponentCache source = (ComponentCache) emitter;
		Bounds center = source.getCenter(-763314395);
		float startDistance = source.getStartDistance((byte) 82);
		float range = source.getRange(514982978);
		Bounds listener = this.manager.getViewCenterB(-1871987939);
		Bounds offset = Bounds.difference(center, listener);
		float volume = 0.0F;
		int pan = 8192;
		float distance = offset.length();
		float panFactor = 0.0F;
		if (distance >= range) {
			volume = 0.0F;
		} else {
			float width = (Float) args[0];
			float depth = (Float) args[1];
			float term;
			if (listener.x > center.x - width / 2.0F && listener.x < width / 2.0F + center.x && listener.z > center.z - depth / 2.0F && listener.z < depth / 2.0F + center.z) {
				float toRight = Math.abs(listener.x - (center.x + width / 2.0F));
				float toLeft = Math.abs(listener.x - (center.x - width / 2.0F));
				float toFront = Math.abs(listener.z - (center.z + depth / 2.0F));
				float toBack = Math.abs(listener.z - (center.z - depth / 2.0F));
				float fadeRange = range - startDistance;
				term = Math.min(toRight, toLeft);
				float edgeZ = Math.min(toFront, toBack);
				float fadeX = Math.min(Math.max(term * (1.0F / fadeRange), 0.0F), 1.0F);
				float fadeZ = Math.min(Math.max(edgeZ * (1.0F / fadeRange), 0.0F), 1.0F);
				volume = Math.min(fadeX, fadeZ);
			}
			if (0.0F != offset.x || 0.0F != offset.z) {
				if (CameraState.sharedCounter * -1139653051 == 2) {
					float angle = ScriptOpcodes.camera.getYaw(-1425073093);
					if (0.0F != offset.x || 0.0F != offset.z) {
						term = -1.0F * angle;
						int relative = (int) (term * 2607.5945876176133D) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
						if (relative > 8192) {
							relative = 16384 - relative;
						}
						int spread;
						if (distance <= 0.0F) {
							spread = 8192;
						} else if (distance >= 4096.0F) {
							spread = 16384;
						} else {
							spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
						}
						pan = relative * spread / 8192 + (16384 - spread >> 1);
					}
					panFactor = 6.1035156E-5F * (float) pan;
				} else {
					int relative = -(871381701 * CameraAngle.yaw) - (int) (Math.atan2(offset.x, offset.z) * 2607.5945876176133D) - 4096 & 16383;
					if (relative > 8192) {
						relative = 16384 - relative;
					}
					int spread;
					if (distance <= 0.0F) {
						spread = 8192;
					} else if (distance >= 4096.0F) {
						spread = 16384;
					} else {
						spread = (int) (8192.0F + distance * 8192.0F / 4096.0F);
					}
					pan = (16384 - spread >> 1) + relative * spread / 8192;
					panFactor = 6.1035156E-5F * (float) pan;
				}
			}
		}
		out[0] = (float) (pan < 0 ? volume : (double) volume * Math.sqrt(1.0F - panFactor));
		out[1] = (float) (pan < 0 ? -volume : (double) volume * Math.sqrt(panFactor));
	}

	// Walks the segment in tenths and refines the first step that ends below the ground.
	static float rayCastDistance(float fromX, float fromY, float fromZ, float toX, float toY, float toZ, int depth, int ignored) {
		try {
			// Returns a fraction of the segment, or -1 when no sample is below the ground.
			float deltaX = toX - fromX;
			float deltaY = toY - fromY;
			float deltaZ = toZ - fromZ;
			float prevX = 0.0F;
			float prevY = 0.0F;
			float prevZ = 0.0F;
			RegionRenderer renderer = client.scene.getRegionRenderer(-679329095);
			float step = 0.0F;
			while (true) {
				// Samples from step 0 in tenths while step is under 1.1, so about eleven points up
				// to the segment's end.
				while (step < 1.1F) {
					float x = fromX + step * deltaX;
					float y = deltaY * step + fromY;
					float z = deltaZ * step + fromZ;
					// Shifting by 9 gives tiles of 512 units. Samples on or past the scene border
					// are not tested but still become the previous point.
					int tileX = (int) x >> 9;
					int tileZ = (int) z >> 9;
					if (tileX <= 0 || tileZ <= 0 || tileX >= client.scene.getSizeX((byte) 7) || tileZ >= client.scene.getSizeZ(1138730414)) {
						prevX = x;
						prevY = y;
						prevZ = z;
						step += 0.1F;
						continue;
					}
					int plane = GameState.defaultInstance.plane;
					// On planes below 3, a set 2 bit in the level-1 tile flags moves the ground
					// lookup one plane up.
					if (plane < 3 && (client.scene.getTileFlags((byte) -4).flags[1][tileX][tileZ] & 2) != 0) {
						++plane;
					}
					Keyframe layer = renderer.altLayers[plane];
					float groundHeight = layer.sampleSafe((int) x, (int) z, -888858234);
					if (groundHeight < y) {
						// At depth 2 or more it recurses on the last tenth, between the previous
						// and current samples, with depth - 1 and scales the answer by 0.1. For
						// example, a hit at step 0.5 refined to 0.3 gives 0.4 + 0.03 = 0.43. A
						// refinement with no hit returns -1, giving step - 0.2.
						return depth >= 2 ? step - 0.1F + rayCastDistance(prevX, prevY, prevZ, x, y, z, depth - 1, 848038603) * 0.1F : step;
					}
					prevX = x;
					prevY = y;
					prevZ = z;
					step += 0.1F;
				}
				return -1.0F;
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "es.ba(" + ')');
		}
	}

	public static ObjectShape[] getAllTypes(byte ignored) {
		try {
			// A new array is built on each call, so changing it does not affect later callers; the
			// order is fixed.
			return new ObjectShape[]{ObjectShape.NORTH_EAST, ObjectShape.NORTH, ObjectShape.SOUTH_EAST, ObjectShape.WEST, ObjectShape.NORTH_WEST, ObjectShape.EAST, ObjectShape.CENTER, ObjectShape.SOUTH};
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "es.n(" + ')');
		}
	}

	public static int getMaxVoices(int ignored) {
		try {
			// CHOICE: limited is one of the defaults' three flags no reader takes (castsShadow, clipping, solid; opcodes 4, 8, 10); no file tells them apart.
			return IntMath.settings.castsShadow ? 2 : 6;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "es.mr(" + ')');
		}
	}

	static void resetGameState(int counter, int ignored) {
		try {
			// The two scroll targets are set to fixed values before ModelCache3.clampScrollState
			// runs, so that call sees the new targets.
			Bzip2Decoder.instanceCounter = counter * -736916321;
			GlobalState.scrollTargetX = 639303165;
			GlobalState.scrollTargetY = -1885031899;
			ModelCache3.clampScrollState(-1582983143);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "es.do(" + ')');
		}
	}

	static final void pushItemProperty(ScriptFrame frame, int ignored) {
		try {
			// Takes an id from the int stack and pushes the name of the matching
			// PreferencesFile.sharedHandle entry onto the object stack.
			int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = PreferencesFile.sharedHandle.get(id, 1025662406).name;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "es.aev(" + ')');
		}
	}
}
