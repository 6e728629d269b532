/*
 * Helpers for script ops and map data, with no shared instance state between methods. executeOp
 * and computeFacingAngle read and write a ScriptFrame's int array. markReachable scans a
 * delta-coded object stream against area bounds and filters. The other methods decode a small
 * condition record, pick a storage form for bytes, or test a direction. Every method passes any
 * RuntimeException to ExceptionWrapper with a tag naming it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MapUtil
{
	public int	tileHeight;
	public int	tileWidth;
	public int	tileCount;

	/**
	 * Acts only when the scaled definitionType equals 4, handing everything to
	 * StackValueAccessor.updateStateFromStack; any other type returns without touching the frame.
	 */
	static final void executeOp(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			if(definition.definitionType * -1347590595 != 4) {
				;
			} else {
				StackValueAccessor.updateStateFromStack(definition, context, frame, (byte)113);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gr.gn(" + ')');
		}
	}

	/**
	 * The stream is groups of an id delta (0 ends the stream) and then position deltas for that
	 * object (0 ends the group), each followed by an attribute byte. The count is of objects with
	 * an in-bounds entry that passes the filters and isExcluded; found keeps the last such id.
	 */
	public static final int markReachable(DefinitionLoader loader, byte[] data, int baseX, int baseY, int limitX, int limitY, FlagHolder2 found, FlagHolder2 checkTarget,
			int dummy) {
		try {
			int matches = 0;
			BufferHolder buffer = new BufferHolder(data);
			// Starting at -1 means a first delta of 1 gives id 0, and deltas 5 then 2 give ids 4
			// and 6.
			int objectId = -1;
			while(true) {
				int idDelta = buffer.readLargeSmartSum((byte) -74);
				if(idDelta == 0) {
					return matches;
				}

				objectId += idDelta;
				int position = 0;
				// Set once an entry qualifies, so each object is counted at most once and its
				// later entries are only read past.
				boolean skipRest = false;

				label105:
				while(true) {
					do {
						if(skipRest) {
							// consume the remaining entries of this object
							int remaining = buffer.readSmartUnsigned(1886657351);
							if(remaining == 0) {
								break label105;
							}

							// The attribute byte is still read so the next delta stays aligned.
							buffer.readUnsignedByte((byte) 1);
						} else {
							int positionDelta = buffer.readSmartUnsigned(1574130428);
							if(positionDelta == 0) {
								break label105;
							}

							// Deltas are offset by one so zero can end the group: deltas 1 then 3
							// give positions 0 and 2.
							position += positionDelta - 1;
							// Low six bits give localY and the next six give localX: position 130
							// gives localY 2 and localX 2. Higher bits are ignored here.
							int localY = position & 63;
							int localX = position >> 6 & 63;
							// The byte packs the type above the rotation (type << 2 | rotation), as placeAll reads it.
							int attributes = buffer.readUnsignedByte((byte) 1);
							int rotation = attributes & 3;
							int type = attributes >> 2;
							int x = baseX + localX;
							int y = baseY + localY;
							LocDefinition definition = loader.loadDefinitionChecked(objectId, 429906759);
							int sizeX;
							int sizeY;
							// Odd rotations turn the footprint a quarter, so the X and Y sizes
							// swap.
							if(0 == (rotation & 1)) {
								sizeX = 458247093 * definition.sizeX;
								sizeY = definition.sizeY * -438086825;
							} else {
								sizeX = definition.sizeY * -438086825;
								sizeY = 458247093 * definition.sizeX;
							}

							// The footprint must reach into the area below limitX and limitY.
							// Entries of the TIER_22 type must also have a non-zero preference
							// value, a non-zero interactType, interactMode 1 or a solid
							// definition.
							if(x < limitX && y < limitY && sizeX + x >= 0 && y + sizeY >= 0 && (type != Settings.TIER_22.code * 1885372763 || ClientVarSource.preferences.slot.getValue((byte) 16) != 0 || definition.interactType * -14692295 != 0 || definition.interactMode * 1148495017 == 1 || definition.solid)) {
								if(!definition.isExcluded(checkTarget, 576795924)) {
									found.value = -1186125357 * objectId;
									++matches;
								}

								// Set even when isExcluded rejects the object, so a rejected
								// object is not tested again on later entries.
								skipRest = true;
							}
						}
					} while(!skipRest);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gr.cz(" + ')');
		}
	}

	/**
	 * True for every direction except 1 and 7.
	 */
	public static boolean isBlockedDir(int direction, byte dummy) {
		try {
			return direction != 1 && 7 != direction;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gr.n(" + ')');
		}
	}

	/**
	 * A length byte caps values at 255 entries of 0..255 each; length 0 gives an empty array.
	 */
	static ObjectTestCondition readSection(BufferHolder buffer, int dummy) {
		try {
			int first = buffer.readUnsignedByte((byte) 1);
			int second = buffer.readUnsignedByte((byte) 1);
			int length = buffer.readUnsignedByte((byte) 1);
			int[] values = new int[length];

			for(int index = 0; index < length; ++index) {
				values[index] = buffer.readUnsignedByte((byte) 1);
			}

			return new ObjectTestCondition(first, second, values);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gr.f(" + ')');
		}
	}

	/**
	 * Null stays null, and arrays over 136 bytes go into a direct ByteBuffer. Shorter arrays come
	 * back as a byte[], copied only when copy is true, so callers must test the returned type.
	 */
	public static Object wrapBuffer(byte[] bytes, boolean copy, int dummy) {
		try {
			if(null == bytes) {
				return null;
			} else if(bytes.length > 136) {
				ByteBuffer direct = ByteBuffer.allocateDirect(bytes.length);
				direct.position(0);
				// put advances the position to bytes.length, and the buffer is returned at that
				// position.
				direct.put(bytes);
				return direct;
			} else {
				return copy ? Arrays.copyOf(bytes, bytes.length) : bytes;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gr.n(" + ')');
		}
	}

	/**
	 * Throws unless the camera is THIRD_TYPE and ACTIVE. It raises a copy of the actor's target by
	 * the height offset from frame.flags. A ray from the view point toward it is hit against a
	 * sphere around the target, whose radius is the length of the actor's position.
	 */
	static final void computeFacingAngle(ScriptFrame frame, byte dummy) {
		try {
			int heightOffset = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			if(ScriptOpcodes.camera.getType((byte) 0) == ConnectionType.THIRD_TYPE && ScriptOpcodes.camera.getState((byte) -88) == ScriptMode.ACTIVE) {
				Actor2 actor = (Actor2)ScriptOpcodes.camera.getViewState((byte) -68);
				MeshNode mesh = (MeshNode)ScriptOpcodes.camera.getMeshNode(-186001628);
				Bounds origin = actor.getTarget(-1770451529);
				Bounds shifted = Bounds.acquireCopy(origin);
				shifted.y += (float)heightOffset;
				Bounds direction = Bounds.difference(mesh.computeView(-1686329230), shifted);
				direction.normalizeInPlace();
				float radius = actor.getPosition(1102173581).length();
				SphereIntersect.intersectRaySphereAlt(mesh.computeView(-1925473201), direction, origin, radius, ScriptVars.sphereHits);
				// With no intersection no heading exists, so the op fails.
				if(null == ScriptVars.sphereHits[0]) {
					throw new RuntimeException("");
				} else {
					Bounds hit;
					if(null == ScriptVars.sphereHits[1]) {
						hit = ScriptVars.sphereHits[0];
					} else {
						float firstDistance = Bounds.difference(mesh.computeView(-2028810615), ScriptVars.sphereHits[0]).length();
						float secondDistance = Bounds.difference(mesh.computeView(-1768529822), ScriptVars.sphereHits[1]).length();
						// With two hits the one farther from the view point is used: distances 3
						// and 8 pick sphereHits[1].
						if(firstDistance < secondDistance) {
							hit = ScriptVars.sphereHits[1];
						} else {
							hit = ScriptVars.sphereHits[0];
						}
					}

					float angle = UiManager.computeAngle(origin.x - hit.x, origin.z - hit.z, -999594984);
					// Two results go into frame.flags: 0 first, then the angle masked to 0..16383.
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)(angle * 2607.5945876176133) & 16383;
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gr.akx(" + ')');
		}
	}
}
