package unnamed;

import java.awt.Canvas;
import java.io.IOException;
import java.util.List;

public class GameCanvas {
	
	public static Canvas canvas;
	
	public static void tickWidgetsNow(boolean force) {
		ModelDecoder.monitor.mark(245655269);
		if (!SpriteAnimation.isValidType( 320640379 * client.gameState, -488495793)) {
			return;
		}

		// count idle cycles per connection and flush it once enough have passed
		OutgoingPacket2[] widgets = client.connections;
		for (int i = 0; i < widgets.length; i++) {
			OutgoingPacket2 widget = widgets[i];
			widget.idleCycles += 634406711;

			if (widget.idleCycles * -1799479673 < 50 && !force) {
				continue;
			}

			widget.idleCycles = 0;
			if (!widget.failed && widget.getStream(-1711847995) != null) {
				widget.send(Category.createBuffer(RequestType.kind45, widget.cipher, (byte) 7), 1209427587);

				try {
					widget.flush((byte) -35);
				} catch (IOException e) {
					widget.failed = true;
				}
			}
		}

		ModelDecoder.monitor.mark(-222585940);
	}

	GameCanvas() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorHandler.wrap(ex, "ol.<init>(" + ')');
		}
	}

	public static void tickWidgetsLazy(boolean force) {
		ModelDecoder.monitor.mark(1063306676);
		if (!SpriteAnimation.isValidType( 320640379 * client.gameState, -151659160)) {
			return;
		}

		OutgoingPacket2[] widgets = client.connections;
		for (int i = 0; i < widgets.length; i++) {
			OutgoingPacket2 widget = widgets[i];
			widget.idleCycles += 634406711;

			if (widget.idleCycles * -1799479673 < 50 && !force) {
				continue;
			}

			widget.idleCycles = 0;
			if (!widget.failed && widget.getStream(-2127581022) != null) {
				widget.send(Category.createBuffer(RequestType.kind45, widget.cipher, (byte) 17), -1208962274);

				try {
					widget.flush((byte) -94);
				} catch (IOException e) {
					widget.failed = true;
				}
			}
		}

		ModelDecoder.monitor.mark(1484609366);
	}

	public static void tickWidgetsSync(boolean force) {
		ModelDecoder.monitor.mark(-702792459);
		if (!SpriteAnimation.isValidType( 320640379 * client.gameState, 1891534282)) {
			return;
		}

		OutgoingPacket2[] widgets = client.connections;
		for (int i = 0; i < widgets.length; i++) {
			OutgoingPacket2 widget = widgets[i];
			widget.idleCycles += 634406711;

			if (widget.idleCycles * -1799479673 < 50 && !force) {
				continue;
			}

			widget.idleCycles = 0;
			if (!widget.failed && widget.getStream(-1929173942) != null) {
				widget.send(Category.createBuffer(RequestType.kind45, widget.cipher, (byte) 16), 2081348248);

				try {
					widget.flush((byte) -109);
				} catch (IOException e) {
					widget.failed = true;
				}
			}
		}

		ModelDecoder.monitor.mark(30026466);
	}

	public static void clearTextures(int dummy) {
		try {
			Engine2.pool = new NodeHashTable(8);
			Engine2.mode = 0;

			for (ModelLoader loader : (List<ModelLoader>) Engine2.entries) {
				loader.dispose();
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.z(" + ')');
		}
	}

	static final void readStackRank(ScriptFrame frame, byte dummy) {
		try {
			frame.objectCount -= -713281601;
			int value = frame.flags[362790975 * frame.objectCount];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = NameTag
					.findRank(value, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.aei(" + ')');
		}
	}

	public static boolean isPrintableChar(byte value, byte dummy) {
		try {
			int code = value & 255;
			if (code == 0) {
				return false;
			} else if (code >= 128 && code < 160
					&& '\u0000' == BitUtil.cp1252Table[code - 128]) {
				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.w(" + ')');
		}
	}

	static final void dispatchStackValue(ScriptFrame frame, byte dummy) {
		try {
			Base64Codec.sendCommand(frame.flags[(frame.objectCount -= -713281601) * 362790975], -1529229337);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.alz(" + ')');
		}
	}

	static final void handleMenuInput(ScriptFrame frame, int dummy) {
		try {
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			MessageQueueWorker.parseStringInfo(call.currentRegion,
					call.currentFile, frame, 1418517865);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.mi(" + ')');
		}
	}

	public static void interactWithPlayer(String name, int dummy) {
		try {
			if (client.targetModeActive && 0 != (ScriptOpcodes6.pageIndex
					* -1166197481 & 24)) {
				int found = 0;
				int count = -976855683 * PlayerUpdater.activeCount;
				int[] indices = PlayerUpdater.activeIndices;

				for (int i = 0; i < count; ++i) {
					Npc npc = client.players[indices[i]];
					if (null != npc.name
							&& npc.name.equalsIgnoreCase(name)
							&& (GameState.defaultInstance == npc
									&& 0 != (ScriptOpcodes6.pageIndex
											* -1166197481
											& 16)
									|| 0 != (ScriptOpcodes6.pageIndex
											* -1166197481 & 8))) {
						OutgoingPacket packet = Category.createBuffer(
								RequestType.kind72, client.connection.cipher,
								(byte) 5);
						packet.buffer.writeByteNegate(0, -2059494317);
						packet.buffer.writeShort(
								-1945194529 * client.selectedSlot, -1890409835);
						packet.buffer.writeShort(
								client.slotY * -1531847993, -1017182480);
						packet.buffer.writeShortMixed(indices[i],
								-2056701487);
						packet.buffer.writeInt(-537795893
								* Constants2.flagCounter, -1128998101);
						client.connection.send(packet, -33360528);
						ModeKind.resetScrollState(npc.slotHeights[0],
								npc.wornItems[0], -1568480102);
						found = 1;
						break;
					}
				}

				if (found == 0) {
					OpCode.showMessage(
							4,
							CopySource.missingTargetText.get(client.language,
									1604375787)
									+ name,
							1515588186);
				}

				if (client.targetModeActive) {
					SceneSwitcher.clearPendingLoad(1184137582);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.jg(" + ')');
		}
	}

	public static LayoutDescriptor readObjectDef(BufferHolder buffer, int dummy) {
		try {
			int id = buffer.readUnsignedByte((byte) 1);
			Justification justification = ScriptOpcodes3.getOptionKinds(
					(byte) -21)[buffer.readUnsignedByte((byte) 1)];
			Alignment alignment = TextureLoader
					.getPlanes((short) 222)[buffer
							.readUnsignedByte((byte) 1)];
			int x = buffer.readShortSigned(1331340776);
			int y = buffer.readShortSigned(1331340776);
			int width = buffer.readUnsignedShort(1792068900);
			int height = buffer.readUnsignedShort(1792068900);
			int primary = buffer.readIntBE(-749548906);
			int secondary = buffer.readIntBE(1709691018);
			int tertiary = buffer.readIntBE(-1358244577);
			boolean enabled = buffer.readUnsignedByte((byte) 1) == 1;
			return new LayoutDescriptor(id, justification, alignment, x, y,
					width, height, primary, secondary, tertiary, enabled);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.n(" + ')');
		}
	}

	static final void readStackActorRotation(ScriptFrame frame, int dummy) {
		try {
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			SceneActor actor = GlobalState.elementDefinitions.get(
					value, 1037486479);
			frame.flags[(frame.objectCount -= 713281601) * 362790975
					- 1] = -2139892925 * actor.rotation;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ol.ard(" + ')');
		}
	}
}
