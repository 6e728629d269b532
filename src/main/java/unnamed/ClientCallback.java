/*
 * Implements Switchable for a Placement and adds static script handlers and packet helpers. Its
 * readiness checks all return true. configure, setOn and setReady, when passed true, fill a
 * rectangle at the origin whose size comes from BitmapFont.cursor and ScreenConfig.sharedCounter,
 * also passing the owner's index; the remaining switch methods do nothing. The handlers push
 * results onto a ScriptFrame's int stack. sendChatLine and newBuffer build outgoing packets from
 * pooled objects, and sendChatLine sends the packet on the active connection.
 */
package unnamed;

public class ClientCallback implements Switchable {

	final Placement owner;
	static Archive archive;
	public static Archive secondaryArchive;

	ClientCallback(Placement owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.<init>(").append(')').toString());
		}
	}

	@Override
	public void configure(boolean enabled, byte unused) {
		try {
			// Nothing is drawn when enabled is false; setOn and setReady repeat this same fill.
			if (enabled) {
				PixelEncoder.defaultCodec.fillRectRaw(0, 0, BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter, this.owner.index * -624036833, 0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.h(").append(')').toString());
		}

	}

	@Override
	public boolean isOn() {
		return true;
	}

	@Override
	public boolean isSet(int unused) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.w(").append(')').toString());
		}
	}

	@Override
	public void setOn(boolean enabled) {
		if (enabled) {
			PixelEncoder.defaultCodec.fillRectRaw(0, 0, BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter, this.owner.index * -624036833, 0);
		}

	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void setReady(boolean enabled) {
		if (enabled) {
			PixelEncoder.defaultCodec.fillRectRaw(0, 0, BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter, this.owner.index * -624036833, 0);
		}

	}

	@Override
	public void setLevel(int unused) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.n(").append(')').toString());
		}
	}

	@Override
	public void activate() {
	}

	@Override
	public void toggle() {
	}

	@Override
	public void deactivate() {
	}

	static final void pushZero(ScriptFrame frame, int unused) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.wc(").append(')').toString());
		}
	}

	static final void pushPlayerPosition(ScriptFrame frame, byte unused) {
		try {
			LayoutData layout = ColourChannelSource.getDefaultAmp(2105969767);
			// Both failure branches push -1 twice, so the script always receives exactly two
			// values: coordBuffer[1] and then coordBuffer[2] on success.
			if (null != layout) {
				if (layout.applyAtChecked(-7434401 * Bzip2Decoder.instanceCounter + MapRegionRenderer2.originX, -1778437415 * ScriptContext.counter + MapRegionRenderer2.originY, ScriptVars.coordBuffer, (byte) 100)) {
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptVars.coordBuffer[1];
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptVars.coordBuffer[2];
				} else {
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
				}
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.agl(").append(')').toString());
		}

	}

	static final void doNothing(ScriptFrame frame, int unused) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.afr(").append(')').toString());
		}
	}

	public static final void sendChatLine(String message, int unused) {
		try {
			// With no session handle the message is dropped without any error.
			// sessionHandle is ExceptionWrapper.current: the one Object the logout clears on this class, tested here.
			if (ExceptionWrapper.current == null) {
				;
			} else {
				OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-1446119648);
				// The packet carries a length byte from ItemSpawner.measureLength, followed by the
				// string itself.
				OutgoingPacket packet = Category.createBuffer(RequestType.kind49, connection.cipher, (byte) 51);
				packet.buffer.writeByte(ItemSpawner.measureLength(message, 1624620575), -1158770083);
				packet.buffer.writeString(message, (byte) 112);
				connection.send(packet, 1418841042);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.ln(").append(')').toString());
		}
	}

	public static OutgoingPacket newBuffer(int unused) {
		try {
			// A recycled packet has its definition and type cleared and gets a new BitBuffer built
			// with 5000, so nothing from its earlier use is carried into the returned packet.
			OutgoingPacket packet = ScriptOpcodes4.acquirePooled((byte) -45);
			packet.definition = null;
			packet.type = 0;
			packet.buffer = new BitBuffer(5000);
			return packet;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.w(").append(')').toString());
		}
	}

	static final void lookupStackValue(ScriptFrame frame, int unused) {
		try {
			// Pops two values off the int stack.
			frame.objectCount -= -1426563202;
			// After the two pops, flags[objectCount] holds the table id and the slot above it
			// holds the key.
			LookupTable table = FieldSetter.sharedTable.getEntry(frame.flags[frame.objectCount * 362790975], -1218410028);
			int key = frame.flags[1 + 362790975 * frame.objectCount];
			int result = -1;

			// A linear scan over table.count entries: the first matching key wins, and -1 is
			// pushed when none match. With keys {3, 7, 7}, values {10, 20, 30} and key 7, it
			// pushes 20.
			for (int index = 0; index < table.count * 288979333; ++index) {
				if (key == table.keys[index]) {
					result = table.values[index];
					break;
				}
			}

			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ha.uj(").append(')').toString());
		}
	}

}
