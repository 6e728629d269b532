/*
 * Reads the first player-update packet in bit mode. It places the local player from a 30-bit
 * packed position, makes it the one active index, and records every other index as idle with an
 * 18-bit coarse position. Camera views are refreshed afterwards. Also here are small helpers that
 * pop two script values for an enum call, point the session endpoint at a host and port, and mark
 * an interface event as linked.
 */
package unnamed;

public class ClientUpdates {

	ClientUpdates() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes unwrapped and the class can never be
			// instantiated.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qb.<init>(" + ')');
		}
	}

	static final void initLocalPlayer(BitBuffer buffer, byte dummy) {
		try {
			// This switches the buffer to bit reads. syncBytePosition near the end must follow it
			// before any byte reads.
			buffer.saveBitOffsetAlt((byte) -47);
			int id = 626696329 * client.localPlayerIndex;
			Npc player = new Npc(client.scene.getRegionRenderer(2095404813));
			client.players[id] = player;
			GameState.defaultInstance = player;
			player.idleTimer = id * 1205188831;
			// Bits 28-29 hold the level, 14-27 hold x and 0-13 hold y. For example,
			// (1<<28)|(3200<<14)|3200 gives level 1, x 3200, y 3200.
			int packed = buffer.readBits(30, 1825502984);
			byte level = (byte) (packed >> 28);
			int tileX = packed >> 14 & 0x3fff;
			int tileY = packed & 0x3fff;
			PlayerPosition playerPosition = client.scene.getPosition((byte) 81);
			// Tile coordinates become region-local by subtracting the region base. World units are
			// the tile shifted left by 9, plus getStepIndex shifted left by 8.
			player.slotHeights[0] = tileX - -597167579 * playerPosition.tileX;
			player.wornItems[0] = tileY - playerPosition.tileY * -375378989;
			player.setPosition((player.slotHeights[0] << 9) + (player.getStepIndex((byte) 14) << 8), player.getTransform().position.y, (player.wornItems[0] << 9) + (player.getStepIndex((byte) 14) << 8));
			player.renderPlane = level;
			player.plane = level;
			MapState.currentPlane = level * -947552875;
			// On a bridge tile only the render plane rises, while the logical plane stays at the
			// packet level.
			if (client.scene.getTileFlags((byte) 30).isBridge(player.slotHeights[0], player.wornItems[0], (byte) -125)) {
				player.renderPlane++;
			}
			// Any update blocks already buffered for this index are applied to the new player
			// object.
			if (null != PlayerUpdater.primaryBuffers[id]) {
				player.readUpdate(PlayerUpdater.primaryBuffers[id], 590769093);
			}
			if (PlayerUpdater.secondaryBuffers[id] != null) {
				player.readHitSplats(PlayerUpdater.secondaryBuffers[id], 561992640);
			}
			PlayerUpdater.activeCount = 0;
			// Because the count was just reset, the local player becomes the only active entry.
			PlayerUpdater.activeIndices[(PlayerUpdater.activeCount -= 1877556267) * -976855683 - 1] = id;
			PlayerUpdater.slotFlags[id] = 0;
			PlayerUpdater.idleCount = 0;
			// Covers indices 1 to 2047 except the local one; index 0 is never read. Each entry
			// takes 18 bits: plane in bits 16-17, x in 8-15, y in 0-7.
			for (int other = 1; other < 2048; other++) {
				if (other != id) {
					int bufferInfo = buffer.readBits(18, -2069978868);
					int plane = bufferInfo >> 16 & 3;
					int x = bufferInfo >> 8 & 0xff;
					int y = bufferInfo & 0xff;
					PacketHelper packetHelper = PlayerUpdater.pendingStates[other] = new PacketHelper();
					// The coarse fields are repacked in the local layout (plane<<28, x<<14, y).
					// For example, plane 1, x 50, y 60 gives 268435456 + 819200 + 60.
					packetHelper.frameCount = 2048825949 * (y + ((x << 14) + (plane << 28)));
					packetHelper.rowIndex = 0;
					packetHelper.slotIndex = -196019359;
					packetHelper.dirty = false;
					packetHelper.isOpen = false;
					PlayerUpdater.idleIndices[(PlayerUpdater.idleCount += 728081597) * -1777830251 - 1] = other;
					PlayerUpdater.slotFlags[other] = 0;
				}
			}
			buffer.syncBytePosition(2062045763);
			ConnectionType viewType = ScriptOpcodes.camera.getType((byte) 0);
			if (ConnectionType.THIRD_TYPE == viewType) {
				Actor2 firstPersonView = (Actor2) ScriptOpcodes.camera.getViewState((byte) -26);
				firstPersonView.refreshLevel(-2138320334);
			}
			if (ScriptOpcodes.camera.getCameraTypeOrNull((byte) -77) == ScriptMode.ACTIVE) {
				MeshNode meshNode = (MeshNode) ScriptOpcodes.camera.getMeshNode(-1036205560);
				meshNode.remapTransform(1039675940);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qb.n(" + ')');
		}
	}

	static final void runClientScript(ObjectDefinition scriptDefinition, ScriptFrame parentFrame, int dummy) {
		try {
			// Two values are popped, scriptId from the top first and type below it.
			int scriptId = parentFrame.flags[(parentFrame.objectCount -= -713281601) * 362790975];
			int type = parentFrame.flags[(parentFrame.objectCount -= -713281601) * 362790975];
			EnumLookup.setSlotValues(scriptDefinition, 10, type, scriptId, parentFrame, 294050901);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qb.kp(" + ')');
		}
	}

	public static void setCurrentSession(String host, int port, byte dummy) {
		try {
			if (Labels.hoverTarget == null) {
				// An existing endpoint object is reused, so only its fields change.
				Labels.hoverTarget = new SocketEndpoint();
			}
			Labels.hoverTarget.host = host;
			// The other two ports are derived from this one value, so all three always change
			// together.
			Labels.hoverTarget.endpointId = (1099 + port) * 920701071;
			Labels.hoverTarget.altPort = Labels.hoverTarget.endpointId * 1351045711 - 1648843712;
			Labels.hoverTarget.port = 649693365 * Labels.hoverTarget.endpointId + 974606752;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qb.z(" + ')');
		}
	}

	public static void closeInterface(int interfaceById, byte dummy) {
		try {
			PendingEvent.lookupOrCreate(7, interfaceById).markLinked((byte)111);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qb.y(" + ')');
		}
	}
}
