/*
 * Turns sprite data into font renderers for the ModelLoader2 interface and holds static script and
 * network helpers. The four font methods share one path: decode the bytes into frames, then have
 * the default codec build a renderer from the font and the decode flag. The script helpers read
 * and write the ScriptFrame flags array through its scaled objectCount counter. renderOverlay maps
 * an option number to one outgoing packet type.
 */
package unnamed;

final class ScriptOpcodes6 implements ModelLoader2 {


	public static int rowCount;


	static int pageIndex;


	@Override
	public Object decodeFont(byte[] data, BitmapFont font, boolean decode) {
		// The decodeFrames result is cast to FrameLayer[], so any other runtime type fails with
		// ClassCastException.
		return PixelEncoder.defaultCodec
				.createFontRenderer(font, (FrameLayer[]) ImageDecoder.decodeFrames(data),
						decode);
	}


	@Override
	public Object loadFont(byte[] data, BitmapFont font, boolean decode) {
		return PixelEncoder.defaultCodec
				.createFontRenderer(font, (FrameLayer[]) ImageDecoder.decodeFrames(data),
						decode);
	}


	@Override
	public Object readFont(byte[] data, BitmapFont font, boolean decode) {
		return PixelEncoder.defaultCodec
				.createFontRenderer(font, (FrameLayer[]) ImageDecoder.decodeFrames(data),
						decode);
	}


	@Override
	public Object createFont(byte[] data, BitmapFont font, boolean decode, int k) {
		try {
			return PixelEncoder.defaultCodec
					.createFontRenderer(font, (FrameLayer[]) ImageDecoder.decodeFrames(data),
							decode);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "z.n(" + ')');
		}
	}


	static void dispatchInput(RenderContext3 context, int k) {
		try {
			// altRender picks the path: false draws the list, true draws the overlay, and exactly
			// one runs per call.
			if (!ClientFlags.altRender) {
				ClientFlags.drawList(context);
			} else {
				Actor2.renderOverlay(context, (byte) 29);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, (new StringBuilder()).append("z.ah")
					.append('(').append(')').toString());
		}
	}


	static final void pushWidgetState(ScriptFrame scriptFrame, byte b) {
		try {
			// Moves objectCount by one constant and reads the id at the scaled counter.
			int id = scriptFrame.flags[(scriptFrame.objectCount -= -713281601)
					* 362790975];
			ObjectDefinition definition = DefinitionCache.getObjectById(id,
					-897853774);
			// Moves the counter back by the same constant, so its net change is zero, and writes
			// one slot below the scaled original counter. It writes shapeIndex times a constant
			// when shapeType times its constant equals 1, and -1 otherwise.
			scriptFrame.flags[(scriptFrame.objectCount -= 713281601)
					* 362790975 - 1] = 1 == definition.shapeType * 615636299
					? 572992715 * definition.shapeIndex
					: -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "z.sn(" + ')');
		}
	}


	static final void pushMaskedValue(ScriptFrame scriptFrame, int k) {
		try {
			int value = scriptFrame.flags[(scriptFrame.objectCount -= -713281601)
					* 362790975];
			// Keeps the low 14 bits, so 0x12345 gives 0x2345; negative inputs also come out in
			// 0..16383.
			scriptFrame.flags[(scriptFrame.objectCount -= 713281601)
					* 362790975 - 1] = value & '\u3fff';
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "z.ua" + '(' + ')');
		}
	}


	static final void pushSceneValue(ScriptFrame frame, int k) {
		try {
			// Writes without reading: the counter moves by one constant, and the loader's scaled
			// tailIndex goes one slot below the new scaled counter.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.tailIndex
					* 801320923;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "z.zx" + '(' + ')');
		}
	}


	static void renderOverlay(OutgoingPacket2 connection, ObjectDefinition definition, int option,
			int x, int y, int k) {
		try {
			// Each option from 1 to 10 builds a packet of its own request type with the
			// connection's cipher, writes x, y and the scaled slotCount into it, and sends it.
			// Each branch tests for a single value, so at most one packet goes out, and any other
			// option sends nothing.
			if (option == 1) {
				OutgoingPacket tmp = Category
						.createBuffer(RequestType.kind14, connection.cipher, (byte) 48);
				WorldEntry.setPixelParams(tmp, x, y,
						definition.slotCount * -875755597, (byte) -2);
				connection.send(tmp, 1650819595);
			}

			if (option == 2) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind29,
						connection.cipher, (byte) 106);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) 1);
				connection.send(tmp, 197392587);
			}
			if (option == 3) {
				OutgoingPacket tmp = Category
						.createBuffer(RequestType.kind16, connection.cipher, (byte) 71);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) -26);
				connection.send(tmp, -1195098827);
			}

			if (option == 4) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind119,
						connection.cipher, (byte) 19);
				WorldEntry.setPixelParams(tmp, x, y,
						definition.slotCount * -875755597, (byte) 89);
				connection.send(tmp, 1651738836);
			}

			if (option == 5) {
				OutgoingPacket tmp = Category
						.createBuffer(RequestType.kind87, connection.cipher, (byte) 17);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) 9);
				connection.send(tmp, -221081540);
			}
			if (6 == option) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind114,
						connection.cipher, (byte) 94);
				WorldEntry.setPixelParams(tmp, x, y,
						definition.slotCount * -875755597, (byte) 38);
				connection.send(tmp, -1266949853);
			}

			if (7 == option) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind54,
						connection.cipher, (byte) 99);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) -20);
				connection.send(tmp, -230844132);
			}

			if (8 == option) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind36,
						connection.cipher, (byte) 77);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) 57);
				connection.send(tmp, 175651057);
			}

			if (option == 9) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind22,
						connection.cipher, (byte) 96);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) 26);
				connection.send(tmp, 83183073);
			}

			if (option == 10) {
				OutgoingPacket tmp = Category.createBuffer(RequestType.kind23,
						connection.cipher, (byte) 8);
				WorldEntry.setPixelParams(tmp, x, y,
						-875755597 * definition.slotCount, (byte) -30);
				connection.send(tmp, -1721000242);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "z.kb(" + ')');
		}
	}

	/**
	 * Runs the chosen menu entry; the same dispatch as ScriptOps3.handleMenuAction.
	 */
	static void select(ScheduledTask entry, int mouseX, int mouseY, int guard) {
		// All arguments pass through unchanged, and nothing is added before or after the call.
		ScriptOps3.handleMenuAction(entry, mouseX, mouseY, guard);
	}
}
