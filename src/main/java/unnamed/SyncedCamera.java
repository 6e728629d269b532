/*
 * A Camera that applies an update read from a BufferHolder. A flag byte selects the camera type,
 * the view kind, a masked group of property blocks, controller input and view-state data, read in
 * that order. readUpdate then checks that exactly the announced number of bytes was consumed.
 * Three methods step a shared phase counter that wraps to 0.
 */
package unnamed;

import java.util.Iterator;

public class SyncedCamera extends Camera {

	/**
	 * Stored multiplied; every read multiplies by -862534241.
	 */
	int phase;

	/**
	 * nextPhase, stepPhase and getHandle run the same step: phase moves by a fixed amount and
	 * resets to 0 when its read value reaches 126, so 126 is never returned.
	 */
	public int nextPhase() {
		this.phase -= 45148577;
		if(126 == -862534241 * this.phase) {
			this.phase = 0;
		}

		return this.phase * -862534241;
	}

	public SyncedCamera(FrameSourceFactory config) {
		super(MapOverlayRenderer.FALLBACK, config);
		try {
			this.phase = 0;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("act.<init>(").append(')').toString());
		}
	}

	public void readUpdate(BufferHolder buffer, int expectedLength, int unused) {
		try {
			// start holds the position before any read, so the final check can count the bytes
			// consumed.
			int start = buffer.position * 457405365;
			int flags = buffer.readUnsignedByte((byte)1);
			// Bit 0 of flags always sets the state, even when no other bit is set.
			this.setState(GameLoop.fromId(flags & 1, (byte)82), (short)255);
			ScriptMode newType;
			if((flags & 8) != 0) {
				newType = ChatMessages.getMessageType(buffer.readUnsignedByte((byte)1), (byte)9);
				// The type changes only when it differs. A LoadException is printed and reading
				// goes on, so the buffer position stays in step with the data.
				if(newType != this.cameraType) {
					try {
						this.setCameraTypeChecked(newType, true, (byte)26);
					} catch (LoadException exception) {
						exception.printStackTrace();
					}
				}
			}

			if((flags & 16) != 0) {
				ConnectionType newKind = ActionType.fromCode(buffer.readUnsignedByte((byte)1), 2025438080);
				if(this.viewKind != newKind) {
					try {
						this.createViewState(newKind, true, -623927905);
					} catch (LoadException exception) {
						exception.printStackTrace();
					}
				}
			}

			// Bit 7 carries a mask of the optional property blocks that follow.
			if((flags >> 7 & 1) == 1) {
				int mask = buffer.readUnsignedShort(1792068900);
				// Each mask bit index comes from an OpCode constant. The blocks below are read in
				// this fixed order, which must match the sender.
				if((mask >> OpCode.ZERO.value * 2053204229 & 1) == 1) {
					this.cameraPosition.read(buffer);
				}

				if(1 == (mask >> 2053204229 * OpCode.ONE.value & 1)) {
					this.cameraTarget.read(buffer);
				}

				if(1 == (mask >> 2053204229 * OpCode.TWO.value & 1)) {
					this.position.read(buffer);
				}

				if((mask >> OpCode.THREE.value * 2053204229 & 1) == 1) {
					this.lookTarget.read(buffer);
				}

				if((mask >> OpCode.FOUR.value * 2053204229 & 1) == 1) {
					this.minZoom = buffer.readFloat(752010209);
					this.maxZoom = buffer.readFloat(1085514767);
				}

				if(1 == (mask >> 2053204229 * OpCode.FIVE.value & 1)) {
					this.pitch = buffer.readFloat(1399611684);
					this.yaw = buffer.readFloat(2131467169);
				}

				if(1 == (mask >> OpCode.SIX.value * 2053204229 & 1)) {
					this.projection = PaletteSettings.kindFromValue(buffer.readUnsignedByte((byte)1), -852534076);
				}

				if((mask >> OpCode.SEVEN.value * 2053204229 & 1) == 1) {
					// The byte after the medium value is read and dropped; leaving it unread would
					// shift every later field.
					this.hashSeed = buffer.readMediumBE(31083989) * 1010205593;
					buffer.readUnsignedByte((byte)1);
				}

				if(1 == (mask >> 2053204229 * OpCode.EIGHT.value & 1)) {
					// Bit 0 sets flipX and bit 1 sets flipY; for example, a value of 3 sets both.
					int flipBits = buffer.readUnsignedByte((byte)1);
					this.flipX = 1 == (flipBits & 1);
					this.flipY = 2 == (flipBits & 2);
				}

				if((mask >> OpCode.NINE.value * 2053204229 & 1) == 1) {
					// Each entry starts with a present byte and a slot byte. A present entry also
					// carries a kind byte and slot data, read into the effect with that slot or
					// into a new codec when none matches. A zero present byte resets the slot and
					// reads nothing more.
					int count = buffer.readUnsignedByte((byte)1);

					for(int index = 0; index < count; ++index) {
						int present = buffer.readUnsignedByte((byte)1);
						int slot = buffer.readUnsignedByte((byte)1);
						if(0 != present) {
							ModeType kind = NetUtils.forValue(buffer.readUnsignedByte((byte)1), (short)-10936);
							boolean missing = true;
							Iterator iterator = this.entities.iterator();

							while(iterator.hasNext()) {
								AbstractSlot2 effect = (AbstractSlot2)iterator.next();
								if(1842815655 * effect.slot == slot) {
									effect.readSlot(buffer, -1602325222);
									missing = false;
									break;
								}
							}

							if(missing) {
								this.addEffect(AttributeEntry.createCodec(slot, kind, buffer, 2008464184), -1537137571);
							}
						} else {
							this.resetEffect(slot, (byte)-4);
						}
					}
				}

				if(1 == (mask >> OpCode.TEN.value * 2053204229 & 1)) {
					this.rotation = buffer.readUnsignedShort(1792068900) * 1659765909;
					this.moveSpeed = buffer.readFloat(1366088099);
				}

				if((mask >> 2053204229 * OpCode.ELEVEN.value & 1) == 1) {
					this.inputMode = ObjectDefinition9.findByValue(buffer.readUnsignedByte((byte)1), 1007742932);
				}

				if(1 == (mask >> 2053204229 * OpCode.TWELVE.value & 1)) {
					this.leftOffset.read(buffer);
					this.rightOffset.read(buffer);
					this.leftSpeed = buffer.readFloat(370690830);
					this.rightSpeed = buffer.readFloat(2036868239);
				}

				if(1 == (mask >> OpCode.THIRTEEN.value * 2053204229 & 1)) {
					// The float is read only to advance the buffer.
					buffer.readFloat(1487188833);
				}

				if(1 == (mask >> 2053204229 * OpCode.FOURTEEN.value & 1)) {
					this.smoothing = buffer.readFloat(1768005969);
				}
			}

			// These blocks are read only when their object exists; if the flag is set while the
			// object is null, the bytes stay unread and the length check below throws.
			if(this.controller != null && (flags >> 5 & 1) == 1) {
				this.controller.applyInputAt(buffer, 669355495);
			}

			if(null != this.viewState && 1 == (flags >> 6 & 1)) {
				this.viewState.postProcessEntity(buffer, (byte)17);
			}

			// The bytes consumed must match the length announced by the caller.
			if(expectedLength != buffer.position * 457405365 - start) {
				// The message gives the bytes consumed, then the expected count; for example,
				// reading 12 bytes when 14 were announced yields "12,14".
				throw new RuntimeException(buffer.position * 457405365 - start + "," + expectedLength);
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("act.ep(").append(')').toString());
		}
	}

	public int stepPhase() {
		this.phase -= 45148577;
		if(126 == -862534241 * this.phase) {
			this.phase = 0;
		}

		return this.phase * -862534241;
	}

	public int getHandle(int unused) {
		try {
			this.phase -= 45148577;
			if(126 == -862534241 * this.phase) {
				this.phase = 0;
			}

			return this.phase * -862534241;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("act.ej(").append(')').toString());
		}
	}
}
