/*
 * Decodes the per-cycle player synchronisation stream for 2048 player slots and keeps the per-slot
 * tables that last from one cycle to the next. initLocalPlayer and its two same-step twins place
 * the local player from a 30-bit location and seed a coarse pendingStates entry for every other
 * slot. readPlayerUpdates then walks the active and idle slot lists in four bit passes: active
 * slots go to updatePlayerMovement, idle slots go to LocationDefinition.decodeLocAdd, and slots
 * whose update bit is set are queued in updateIndices for applyPendingUpdates to read masks for.
 * The static arrays are shared by all these methods: slotFlags carries skip marks across cycles,
 * primaryBuffers and secondaryBuffers keep the last blocks so a recreated player object can replay
 * them, and pendingStates holds the saved position and state of absent players until
 * decodePlayerSpawn restores them. The last four methods serve script frames and sorting and use
 * none of this player state.
 */
package unnamed;

public class PlayerUpdater {

	/**
	 * True when assertions are disabled for this class; the facing checks in the spawn decoders
	 * test it first, so those checks can throw AssertionError only when assertions are enabled.
	 */
	static final boolean assertionsDisabled;
	/**
	 * Bit 0 of a slotFlags entry; because readPlayerUpdates shifts every entry right by one at the
	 * end, this bit is set exactly on slots that got TYPE_TWO during the previous read.
	 */
	static final int FLAG_ONE = 1;
	/**
	 * Bit 1 of a slotFlags entry, set on a slot that a pass skipped, or on an idle slot for which
	 * decodeLocAdd returned true; the end-of-cycle shift turns it into FLAG_ONE. It is also passed
	 * as slot number 2 to setSpotAnimation in the 0x100 block.
	 */
	static final int TYPE_TWO = 2;
	/**
	 * Per-slot movement type byte: jumps in updatePlayerMovement and full position updates in the
	 * spawn decoders store the decoded type minus one, every step call receives it, and it is
	 * copied into bodyData[0] when a player object is recreated.
	 */
	static byte[] facings;
	/**
	 * Per-slot flag bits (FLAG_ONE and TYPE_TWO) that decide which of the four passes in
	 * readPlayerUpdates reads a slot.
	 */
	static byte[] slotFlags;
	/**
	 * Number of entries in activeIndices, kept in a scaled form: every read multiplies by
	 * -976855683 and every append first subtracts 1877556267, so new code must copy those
	 * expressions instead of using the field directly. Zero means empty in either form.
	 */
	public static int activeCount;
	/**
	 * Slot numbers of players present in client.players, rebuilt in ascending slot order at the
	 * end of readPlayerUpdates; only the entries below the active count are meaningful.
	 */
	static int[] activeIndices;
	/**
	 * Number of entries in idleIndices, scaled like activeCount but with the pair -1777830251 for
	 * reads and 728081597 for appends.
	 */
	static int idleCount;
	/**
	 * Slot numbers whose client.players entry was null at the last rebuild, in ascending order;
	 * these are read by passes 3 and 4.
	 */
	static int[] idleIndices;
	/**
	 * Number of queued entries in updateIndices, scaled with 349703939 for reads and 51358805 for
	 * appends; verifySync sets it back to zero before the readers run.
	 */
	static int updateCount;
	/**
	 * Slots whose update bit was set this cycle, in stream order; applyPendingUpdates reads one
	 * mask per entry in the same order, so the queue order must match the order of the mask data.
	 */
	static int[] updateIndices;
	/**
	 * Last block received under mask 0x10 for each slot; it is replayed through readUpdate
	 * whenever the slot's player object is created again, so a new object starts with the last
	 * stored block before any new mask arrives.
	 */
	static BufferHolder[] primaryBuffers;
	/**
	 * Last block received under mask 512 for each slot, replayed through readHitSplats when the
	 * slot's player object is created again.
	 */
	static BufferHolder[] secondaryBuffers;
	/**
	 * Saved state of slots whose player object is absent: a packed position in frameCount (Y
	 * region in bits 0-7, X region from bit 14, plane from bit 28), a turn target, a health value
	 * and two flags. frameCount is written multiplied by 2048825949 and read multiplied by
	 * 1205668341, as every use here does.
	 */
	static PacketHelper[] pendingStates;

	/**
	 * Drops every slot's stored blocks, saved state and facing and empties the active list;
	 * idleIndices, slotFlags, updateCount and client.players are left unchanged.
	 */
	static void clearPlayerSlots() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			primaryBuffers[i] = null;
			secondaryBuffers[i] = null;
			facings[i] = LongIntSorter.TIER_W.code;
			pendingStates[i] = null;
		}
	}

	/**
	 * Performs the same resets as clearPlayerSlots over all 2048 slots, slot 0 included, and
	 * leaves the same tables untouched.
	 */
	static void clearPlayerSlotsB() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			primaryBuffers[i] = null;
			secondaryBuffers[i] = null;
			facings[i] = LongIntSorter.TIER_W.code;
			pendingStates[i] = null;
		}
	}

	/**
	 * Performs the same resets as clearPlayerSlots; the idle list and the skip flags keep their
	 * values, so a later readPlayerUpdates still sees the old idle entries.
	 */
	static void clearPlayerSlotsC() {
		activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			primaryBuffers[i] = null;
			secondaryBuffers[i] = null;
			facings[i] = LongIntSorter.TIER_W.code;
			pendingStates[i] = null;
		}
	}

	static {
		// desiredAssertionStatus reports whether assertions would be enabled for this class, so
		// this flag holds its negation and stays fixed for the life of the class.
		assertionsDisabled = !PlayerUpdater.class.desiredAssertionStatus();
		// Every per-slot table has 2048 entries to match the 2048-slot loops used throughout; slot
		// numbers index the tables directly.
		slotFlags = new byte[2048];
		facings = new byte[2048];
		primaryBuffers = new BufferHolder[2048];
		secondaryBuffers = new BufferHolder[2048];
		// Counts start at zero, which means empty in the scaled form as well.
		activeCount = 0;
		activeIndices = new int[2048];
		idleCount = 0;
		idleIndices = new int[2048];
		pendingStates = new PacketHelper[2048];
		updateCount = 0;
		updateIndices = new int[2048];
	}

	/**
	 * Reads the player activity bits in four passes: active players without
	 * and with the low slot flag, then idle players with and without it.
	 * Afterwards the active and idle index lists are rebuilt.
	 *
	 * @param buf Buffer to read from
	 */
	static final void readPlayerUpdates(final BitBuffer buf) {
		// Length of the current skip run: after a 0 bit, ScriptVar.readVarLength gives how many
		// further qualifying slots of the same pass have nothing to read, and each of those is
		// marked TYPE_TWO without consuming bits.
		int skipCount = 0;
		// Pass 1 covers active slots whose FLAG_ONE is clear, which are the ones not skipped
		// during the previous cycle.
		buf.saveBitOffsetAlt((byte) 29);
		for (int i = 0; i < activeCount * -976855683; i++) {
			int idx = activeIndices[i];
			if ((slotFlags[idx] & FLAG_ONE) == 0) {
				// A slot inside a pending skip run consumes no bits; it only gets TYPE_TWO, so
				// next cycle it is read in the pass for skipped slots.
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				// A 0 bit means this slot and the next skipCount qualifying slots are unchanged; a
				// 1 bit means a movement record follows. Example: a 0 bit followed by a run of 3
				// marks this slot and the next three, and the fifth qualifying slot reads its own
				// bit.
				if (0 == buf.readBits(1, 359948269)) {
					skipCount = ScriptVar.readVarLength(buf, 1454480319);
					slotFlags[idx] |= TYPE_TWO;
				} else {
					// A slot that reads a 1 bit is not marked, so after the final shift its
					// FLAG_ONE is clear and it stays in pass 1 next cycle.
					updatePlayerMovement(buf, idx);
				}
			}
		}
		buf.syncBytePosition(2062045763);
		// A skip run may not reach past the end of its pass: a leftover count means the stream and
		// the index lists disagree, so decoding stops with an exception.
		if (skipCount != 0) {
			throw new RuntimeException();
		}
		// Pass 2 covers active slots skipped last cycle (FLAG_ONE set), under the same skip and
		// movement rules as pass 1.
		buf.saveBitOffsetAlt((byte) 20);
		for (int i = 0; i < activeCount * -976855683; i++) {
			int idx = activeIndices[i];
			if (0 != (slotFlags[idx] & FLAG_ONE)) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (0 == buf.readBits(1, 676389126)) {
					skipCount = ScriptVar.readVarLength(buf, 1816353094);
					slotFlags[idx] |= TYPE_TWO;
				} else {
					updatePlayerMovement(buf, idx);
				}
			}
		}
		buf.syncBytePosition(2062045763);
		if (skipCount != 0) {
			throw new RuntimeException();
		}
		// Pass 3 covers idle slots skipped last cycle; here a 1 bit hands the slot to
		// LocationDefinition.decodeLocAdd, and a true result marks the slot just as a skip does.
		buf.saveBitOffsetAlt((byte) 9);
		for (int i = 0; i < -1777830251 * idleCount; i++) {
			int idx = idleIndices[i];
			if (0 != (slotFlags[idx] & FLAG_ONE)) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (buf.readBits(1, -478888900) == 0) {
					skipCount = ScriptVar.readVarLength(buf, 1574570848);
					slotFlags[idx] |= TYPE_TWO;
				} else if (LocationDefinition.decodeLocAdd(buf, idx, -988934241)) {
					slotFlags[idx] |= TYPE_TWO;
				}
			}
		}
		buf.syncBytePosition(2062045763);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		// Pass 4 covers idle slots not skipped last cycle, under the same rules as pass 3.
		buf.saveBitOffsetAlt((byte) 34);
		for (int i = 0; i < -1777830251 * idleCount; i++) {
			int idx = idleIndices[i];
			if ((slotFlags[idx] & FLAG_ONE) == 0) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (buf.readBits(1, -926471347) == 0) {
					skipCount = ScriptVar.readVarLength(buf, 1530223715);
					slotFlags[idx] |= TYPE_TWO;
				} else if (LocationDefinition.decodeLocAdd(buf, idx, -988934241)) {
					slotFlags[idx] |= TYPE_TWO;
				}
			}
		}
		buf.syncBytePosition(2062045763);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		// The lists are rebuilt after all four passes, so a player removed by updatePlayerMovement
		// in this cycle moves to the idle list.
		activeCount = 0;
		idleCount = 0;
		// The rebuild starts at slot 1, so slot 0 is never added to either list here.
		for (int i = 1; i < 2048; i++) {
			// The shift turns this cycle's TYPE_TWO mark into next cycle's FLAG_ONE and drops the
			// old FLAG_ONE. Example: 3 becomes 1, 2 becomes 1, and 1 becomes 0.
			slotFlags[i] >>= 1;
			if (client.players[i] != null) {
				// The count is adjusted before the store and the new last position is derived from
				// it, so entries go in ascending slot order.
				activeIndices[(activeCount -= 1877556267) * -976855683 - 1] = i;
			} else {
				idleIndices[(idleCount += 728081597) * -1777830251 - 1] = i;
			}
		}
	}

	/**
	 * Runs the same four passes, skip-run rules and list rebuild as readPlayerUpdates; only the
	 * byte arguments to saveBitOffsetAlt and the trailing arguments of readBits and readVarLength
	 * differ.
	 */
	static final void readPlayerUpdatesB(final BitBuffer buf) {
		int skipCount = 0;
		buf.saveBitOffsetAlt((byte) -51);
		// Pass 1: active slots not skipped last cycle, each reading either a skip run or a
		// movement record.
		for (int i = 0; i < activeCount * -976855683; i++) {
			int idx = activeIndices[i];
			if ((slotFlags[idx] & FLAG_ONE) == 0) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (0 == buf.readBits(1, 1078522983)) {
					skipCount = ScriptVar.readVarLength(buf, 1537783053);
					slotFlags[idx] |= TYPE_TWO;
				} else {
					updatePlayerMovement(buf, idx);
				}
			}
		}
		buf.syncBytePosition(2062045763);
		// As in readPlayerUpdates, a skip run that outlives its pass aborts decoding with an
		// exception.
		if (skipCount != 0) {
			throw new RuntimeException();
		}
		// Pass 2: active slots with FLAG_ONE set, that is, those skipped last cycle.
		buf.saveBitOffsetAlt((byte) 80);
		for (int i = 0; i < activeCount * -976855683; i++) {
			int idx = activeIndices[i];
			if (0 != (slotFlags[idx] & FLAG_ONE)) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (0 == buf.readBits(1, -536868411)) {
					skipCount = ScriptVar.readVarLength(buf, 1271525259);
					slotFlags[idx] |= TYPE_TWO;
				} else {
					updatePlayerMovement(buf, idx);
				}
			}
		}
		buf.syncBytePosition(2062045763);
		if (skipCount != 0) {
			throw new RuntimeException();
		}
		// Pass 3: idle slots skipped last cycle; a 1 bit sends the slot to decodeLocAdd, whose
		// true result marks it TYPE_TWO.
		buf.saveBitOffsetAlt((byte) 61);
		for (int i = 0; i < -1777830251 * idleCount; i++) {
			int idx = idleIndices[i];
			if (0 != (slotFlags[idx] & FLAG_ONE)) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (buf.readBits(1, 1636289173) == 0) {
					skipCount = ScriptVar.readVarLength(buf, 1695120581);
					slotFlags[idx] |= TYPE_TWO;
				} else if (LocationDefinition.decodeLocAdd(buf, idx, -988934241)) {
					slotFlags[idx] |= TYPE_TWO;
				}
			}
		}
		buf.syncBytePosition(2062045763);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		// Pass 4: idle slots not skipped last cycle.
		buf.saveBitOffsetAlt((byte) -52);
		for (int i = 0; i < -1777830251 * idleCount; i++) {
			int idx = idleIndices[i];
			if ((slotFlags[idx] & FLAG_ONE) == 0) {
				if (skipCount > 0) {
					skipCount--;
					slotFlags[idx] |= TYPE_TWO;
					continue;
				}
				if (buf.readBits(1, -839600306) == 0) {
					skipCount = ScriptVar.readVarLength(buf, 1474914828);
					slotFlags[idx] |= TYPE_TWO;
				} else if (LocationDefinition.decodeLocAdd(buf, idx, -988934241)) {
					slotFlags[idx] |= TYPE_TWO;
				}
			}
		}
		buf.syncBytePosition(2062045763);
		if (0 != skipCount) {
			throw new RuntimeException();
		}
		activeCount = 0;
		idleCount = 0;
		for (int i = 1; i < 2048; i++) {
			// The same right shift carries this cycle's skip marks into FLAG_ONE for the next
			// read.
			slotFlags[i] >>= 1;
			if (client.players[i] != null) {
				activeIndices[(activeCount -= 1877556267) * -976855683 - 1] = i;
			} else {
				idleIndices[(idleCount += 728081597) * -1777830251 - 1] = i;
			}
		}
	}

	/**
	 * Creates the local player's object, reads its exact location, replays its stored blocks, then
	 * reads a coarse 18-bit location for every other slot into pendingStates and resets the lists
	 * so that only the local slot is active and every other slot from 1 to 2047 is idle;
	 * readPlayerUpdates walks the lists this leaves.
	 */
	static final void initLocalPlayer(final BitBuffer buf) {
		buf.saveBitOffsetAlt((byte) 2);
		// idx is the local slot number; updatePlayerMovement compares against the same value to
		// recognise the local player.
		int idx = 626696329 * client.localPlayerIndex;
		final Npc[] npcPool = client.players;
		// The new object replaces whatever was in the slot and also becomes
		// GameState.defaultInstance, which the public chat block of applyUpdateMasks compares
		// against.
		GameState.defaultInstance = npcPool[idx] = new Npc(client.scene.getRegionRenderer(1944294114));
		final Npc localPlayer = GameState.defaultInstance;
		localPlayer.idleTimer = idx * 1205188831;
		// 30 bits: plane in bits 28-29, absolute X in bits 14-27, absolute Y in bits 0-13.
		// Example: plane 1, X 3200 and Y 3210 arrive as (1 << 28) | (3200 << 14) | 3210.
		final int encodedLocation = buf.readBits(30, -2048005366);
		final byte tierLevel = (byte) (encodedLocation >> 28);
		final int gridX = encodedLocation >> 14 & 16383;
		final int gridY = encodedLocation & 16383;
		final PlayerPosition currentPlayerPosition = client.scene.getPosition((byte) 46);
		// slotHeights[0] and wornItems[0] hold the player's tile X and Y relative to the scene
		// base from getPosition; every method here reads and writes them that way.
		localPlayer.slotHeights[0] = gridX - -597167579 * currentPlayerPosition.tileX;
		localPlayer.wornItems[0] = gridY - currentPlayerPosition.tileY * -375378989;
		// Fine position on each axis is the tile times 512 plus getStepIndex times 256, while the
		// height is kept from the current transform. Example: tile X 20 with a step index of 1
		// gives 10496.
		localPlayer.setPosition((localPlayer.slotHeights[0] << 9) + (localPlayer.getStepIndex((byte) 14) << 8),
				localPlayer.getTransform().position.y,
				(localPlayer.wornItems[0] << 9) + (localPlayer.getStepIndex((byte) 14) << 8));
		localPlayer.renderPlane = tierLevel;
		localPlayer.plane = tierLevel;
		// MapState.currentPlane is kept equal to the local player's logical plane.
		MapState.currentPlane = tierLevel * -947552875;
		// On a bridge tile the render plane is one above the logical plane; plane itself keeps the
		// decoded value.
		if (client.scene.getTileFlags((byte) 61).isBridge(localPlayer.slotHeights[0], localPlayer.wornItems[0], (byte) -86)) {
			localPlayer.renderPlane++;
		}
		// Replaying the last stored blocks gives the fresh object the data received before it was
		// created.
		if (null != primaryBuffers[idx]) {
			localPlayer.readUpdate(primaryBuffers[idx], 590769093);
		}
		if (secondaryBuffers[idx] != null) {
			localPlayer.readHitSplats(secondaryBuffers[idx], 180273526);
		}
		// The active list is reset to the local slot alone, and its flags are cleared so it is
		// read in pass 1.
		activeCount = 0;
		activeIndices[(activeCount -= 1877556267) * -976855683 - 1] = idx;
		slotFlags[idx] = 0;
		idleCount = 0;
		// Every other slot from 1 to 2047 gets exactly 18 bits, in ascending order, so the length
		// of this section depends only on the slot count.
		for (int i = 1; i < 2048; i++) {
			if (i != idx) {
				// 18 bits: plane in bits 16-17 and two 8-bit fields. The field in bits 8-15 is
				// moved to bit 14 of frameCount, which the spawn decoders read as the X region,
				// and the field in bits 0-7 stays at bit 0, read as the Y region. Example: 0x13240
				// gives plane 1 and the fields 50 and 64.
				final int packedLocation = buf.readBits(18, -634645165);
				final int locationPlane = (packedLocation >> 16) & 3;
				final int locationY = (packedLocation >> 8) & 255;
				final int locationX = (packedLocation) & 255;
				pendingStates[i] = new PacketHelper();
				// Repacked into the layout that updatePlayerMovement writes on removal and the
				// spawn decoders read back.
				pendingStates[i].frameCount = (2048825949 * (locationX + (locationY << 14) + (locationPlane << 28)));
				// The remaining fields get fixed starting values; rowIndex 0 becomes the turn
				// target passed to setTurnTarget when the slot is spawned.
				pendingStates[i].rowIndex = 0;
				pendingStates[i].slotIndex = -196019359;
				pendingStates[i].dirty = false;
				pendingStates[i].isOpen = false;
				// Every non-local slot starts idle with cleared flags, so it is read in pass 4 of
				// the next readPlayerUpdates.
				idleIndices[(idleCount += 728081597) * -1777830251 - 1] = i;
				slotFlags[i] = 0;
			}
		}
		buf.syncBytePosition(2062045763);
		// Only a camera whose type is THIRD_TYPE has its actor's level refreshed, and only an
		// ACTIVE script mode remaps the mesh transform; both run after the local plane has been
		// set.
		final ConnectionType cameraType = ScriptOpcodes.camera.getType((byte) 0);
		if (ConnectionType.THIRD_TYPE == cameraType) {
			((Actor2) ScriptOpcodes.camera.getActor((byte) -125)).refreshLevel(-1859506572);
		}
		if (ScriptOpcodes.camera.getScriptMode((byte) -39) == ScriptMode.ACTIVE) {
			((MeshNode) ScriptOpcodes.camera.getMeshNode(2015911998)).remapTransform(1039675940);
		}
	}

	/**
	 * Reads the movement of an active player: removal, a walk or run step,
	 * or a local or global position jump.
	 *
	 * @param buf The buffer being read
	 * @param index The player index
	 */
	static void updatePlayerMovement(final BitBuffer buf, final int index) {
		// The scene base is needed only to convert between scene-relative and absolute coordinates
		// in the removal and far-jump cases.
		final PlayerPosition base = client.scene.getPosition((byte) 79);
		// The update bit comes before the type, so the slot is queued for a mask before it is
		// known whether the player moves or is removed.
		final boolean hasUpdate = buf.readBits(1, 5610330) == 1;
		if (hasUpdate) {
			updateIndices[(updateCount -= 51358805) * 349703939 - 1] = index;
		}
		// Two-bit type: 0 removes the player (or does nothing further when the update bit is set),
		// 1 is a one-tile step, 2 a two-tile step and 3 a jump.
		final int type = buf.readBits(2, 2011099696);
		final Npc player = client.players[index];
		if (0 == type) {
			// Player leaves the active list
			if (hasUpdate) {
				// With the update bit set, type 0 leaves the player in place; only the mask queued
				// above is processed later.
				return;
			}
			// The local player may not be removed; a removal record for its slot stops decoding.
			if (client.localPlayerIndex * 626696329 == index) {
				throw new RuntimeException();
			}
			// The saved entry is what decodePlayerSpawn restores when the slot is added again.
			final PacketHelper state = pendingStates[index] = new PacketHelper();
			Settings.getVariants((short) -2057);
			// Absolute coordinates shifted right by 6 give the 64-tile region. Example: absolute X
			// 3210 and Y 3330 on plane 2 store 52 + (50 << 14) + (2 << 28).
			state.frameCount = 2048825949 * ((player.wornItems[0] + -375378989 * base.tileY >> 6)
					+ ((player.plane << 28) + (player.slotHeights[0] + base.tileX * -597167579 >> 6 << 14)));
			// The pending turn target is saved when one is set; otherwise the current facing angle
			// from pathX is used.
			if (934929385 * player.moveTarget != -1) {
				state.rowIndex = -1434907475 * player.moveTarget;
			} else {
				state.rowIndex = player.pathX.getAngle(243336906) * 903658533;
			}
			// The health value and the hidden and running flags are saved so decodePlayerSpawn can
			// put them back on the new object.
			state.slotIndex = 1364185345 * player.healthDelta;
			state.dirty = player.isHidden;
			state.isOpen = player.isRunning;
			// A player with a positive marker count has its spot entry removed before it leaves
			// client.players.
			if (-1997888681 * player.markerType > 0) {
				SpotAnimation.removeEntitySpot(player);
			}
			// Clearing the slot makes the end-of-cycle rebuild move it to the idle list.
			client.players[index] = null;
			// A following 1 bit lets decodeLocAdd read a record for the same slot at once, in the
			// same cycle.
			if (buf.readBits(1, 2134098582) != 0) {
				LocationDefinition.decodeLocAdd(buf, index, -988934241);
			}
			return;
		}
		if (type == 1) {
			// Single step, optionally preceded by another step
			final int direction = buf.readBits(3, -1191874228);
			final int hasExtraStep = buf.readBits(1, 2061939453);
			int x = player.slotHeights[0];
			int y = player.wornItems[0];
			// The extra step is one orthogonal tile from the starting position: 0 is y+1, 1 is
			// x-1, 2 is x+1 and 3 is y-1.
			if (hasExtraStep == 1) {
				switch (buf.readBits(2, 560006688)) {
					case 0:
						player.step(x, y + 1, facings[index], -2136340614);
						break;
					case 1:
						player.step(x - 1, y, facings[index], -1736080607);
						break;
					case 2:
						player.step(1 + x, y, facings[index], -1709083201);
						break;
					case 3:
						player.step(x, y - 1, facings[index], -1719368702);
						break;
					default:
						break;
				}
			}
			// The main step is applied to x and y as read before the extra step, not to the extra
			// step's tile.
			if (direction == 0) {
				x--;
				y--;
			} else if (1 == direction) {
				y--;
			} else if (2 == direction) {
				x++;
				y--;
			} else if (direction == 3) {
				x--;
			} else if (4 == direction) {
				x++;
			} else if (direction == 5) {
				x--;
				y++;
			} else if (6 == direction) {
				y++;
			} else if (direction == 7) {
				x++;
				y++;
			}
			// Both steps pass the slot's stored facing byte unchanged.
			player.step(x, y, facings[index], -1894496626);
			return;
		}
		if (type == 2) {
			// Two-tile step
			final int direction = buf.readBits(4, 1089904299);
			int x = player.slotHeights[0];
			int y = player.wornItems[0];
			if (0 == direction) {
				x -= 2;
				y -= 2;
			} else if (direction == 1) {
				x--;
				y -= 2;
			} else if (direction == 2) {
				y -= 2;
			} else if (3 == direction) {
				x++;
				y -= 2;
			} else if (4 == direction) {
				x += 2;
				y -= 2;
			} else if (direction == 5) {
				x -= 2;
				y--;
			} else if (6 == direction) {
				x += 2;
				y--;
			} else if (7 == direction) {
				x -= 2;
			} else if (8 == direction) {
				x += 2;
			} else if (9 == direction) {
				x -= 2;
				y++;
			} else if (10 == direction) {
				x += 2;
				y++;
			} else if (11 == direction) {
				x -= 2;
				y += 2;
			} else if (direction == 12) {
				x--;
				y += 2;
			} else if (13 == direction) {
				y += 2;
			} else if (direction == 14) {
				x++;
				y += 2;
			} else if (direction == 15) {
				x += 2;
				y += 2;
			}
			player.step(x, y, facings[index], -1818349723);
			return;
		}
		// Type 3 reads one more bit: 0 selects a nearby jump, 1 a jump anywhere in the map.
		if (buf.readBits(1, 1950435787) == 0) {
			// Jump within a 32x32 area around the current position
			final int packed = buf.readBits(15, -2058187624);
			final int moveType = packed >> 12 & 7;
			final int planeDelta = (byte) (packed >> 10) & 3;
			int dx = packed >> 5 & 0x1f;
			// Offsets are 5-bit two's complement in the range -16 to 15. Example: a raw 20 becomes
			// -12.
			if (dx > 15) {
				dx -= 32;
			}
			int dy = packed & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}
			final int x = dx + player.slotHeights[0];
			final int y = dy + player.wornItems[0];
			// One move type value means an instant teleport; any other value is stored as facing
			// minus one and taken as a step.
			if (moveType == MapRegion.TIER_4.id * -906243501) {
				player.teleportTo(x, y, -637206792);
			} else {
				facings[index] = (byte) (moveType - 1);
				player.step(x, y, facings[index], -2031784598);
			}
			// The plane change is added modulo 4, and the render plane is reset to the result
			// before the bridge check. Example: plane 3 with a change of 2 gives plane 1.
			player.plane = player.renderPlane = (byte) (player.plane + planeDelta & 3);
			if (client.scene.getTileFlags((byte) 5).isBridge(x, y, (byte) -96)) {
				player.renderPlane++;
			}
			// Keeps MapState.currentPlane in step when the local player changes plane.
			if (626696329 * client.localPlayerIndex == index && MapState.currentPlane * 95217085 != player.plane) {
				MapState.currentPlane = player.plane * -947552875;
			}
			return;
		}
		// Jump anywhere in the map
		final int moveType = buf.readBits(3, -1340881391);
		// 30 bits: plane change in bits 28-29, X delta in bits 14-27 and Y delta in bits 0-13.
		final int packed = buf.readBits(30, 1119332711);
		final int planeDelta = packed >> 28 & 3;
		final int dx = packed >> 14 & 0x3fff;
		final int dy = packed & 0x3fff;
		// The delta is added to the absolute coordinate, wrapped to 14 bits, and the scene base is
		// subtracted again. Example: absolute X 16380 plus 10 wraps to 6.
		final int x = (player.slotHeights[0] + -597167579 * base.tileX + dx & 0x3fff) - base.tileX * -597167579;
		final int y = (dy + (-375378989 * base.tileY + player.wornItems[0]) & 0x3fff) - -375378989 * base.tileY;
		if (moveType == -906243501 * MapRegion.TIER_4.id) {
			player.teleportTo(x, y, -1273439724);
		} else {
			facings[index] = (byte) (moveType - 1);
			player.step(x, y, facings[index], -1788638615);
		}
		player.plane = player.renderPlane = (byte) (planeDelta + player.plane & 3);
		if (client.scene.getTileFlags((byte) -86).isBridge(x, y, (byte) -123)) {
			player.renderPlane++;
		}
		// Here the local player's plane is copied every time, without the inequality test used for
		// nearby jumps.
		if (client.localPlayerIndex * 626696329 == index) {
			MapState.currentPlane = player.plane * -947552875;
		}
	}

	/**
	 * Applies all player update masks to the player object.
	 *
	 * @param buf The buffer being read
	 * @param index The player index
	 * @param npc The player object to apply updates to
	 * @param mask The update mask flags indicating what data is present
	 */
	static final void applyUpdateMasks(final BitBuffer buf, final int index, final Npc npc, final int mask) {
		// Each block consumes its bytes in turn, so the order of these tests is the order its data
		// must arrive in, which is not the numeric order of the bits; a new block has to be placed
		// where its data lies.
		if ((mask & 0x400000) != 0) {

			// buf.position is moved by the two fixed amounts and the count byte is taken straight
			// from buf.data at the adjusted position minus one, not through a read method.
			buf.position -= 144161478;
			buf.position += 2075402909;
			int count = buf.data[-1 + (457405365 * buf.position)] & 255;

			for (int i = 0; i < count; i++) {

				// Each entry starts with a category byte that selects the ValueType used to read
				// its value, and the result is stored on renderSource under the entry's code.
				int category = buf.readUnsignedByteA(1059625562);
				ValueType valueType = (ValueType) ScriptFrame.lookupEnum(ValueType.class, category, (short) 141);
				TaggedKey event = KeyedState.archiveCache.readEntry(buf, valueType, -514644891);

				npc.renderSource.setObjectTagged(event.code * -1153578849, event.payload, (byte) 1);
			}
		}
		if (0 != (mask & 1)) {
			// Four short colour values followed by one byte, passed on as trans to
			// applyColorOverride.
			final int[] colors = new int[4];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = buf.readShortValue((byte) -126);
			}
			final int trans = buf.readUnsignedByteS((byte) 0);
			ScriptOps6.applyColorOverride(npc, colors, trans, false, 637574235);
		}
		if (0 != (mask & 65536)) {
			// Four byte fields read with different byte transforms, then two shorts that are made
			// absolute by adding client.cycle.
			npc.surfaceFlag = buf.readSignedByte(179352624);
			npc.moveFlag = buf.readByteSubNeg(-1885324733);
			npc.shieldFlag = buf.readNegByte2((byte) 12);
			npc.runFlag = (byte) buf.readUnsignedByteC(-2113370238);
			npc.strafeStep = (buf.readUnsignedShortLE(-511312711) + client.cycle) * -287658297;
			npc.pathStep = (buf.readUnsignedShortA((byte) -16) + client.cycle) * -526952117;
		}
		if ((mask & 0x100) != 0) {
			// Spot animation block for slot 2. The blocks for 0x80, 0x200000, 0x800000 and 0x400
			// have the same shape and differ only in read variants and in slots 0, 3, 4 and 1.
			int type = buf.readUnsignedShortLE(-8632104);
			int delay = buf.readIntME(-634247205);
			// 65535 means no animation and becomes -1.
			if (type == 65535) {
				type = -1;
			}
			// Info byte: bits 0-2 are the mode, bits 3-6 the player id with 15 meaning none (-1),
			// and bit 7 the self flag. Example: 154 gives mode 2, player id 3 and self true.
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, self, TYPE_TWO, 1907600988);
		}
		if (0 != (mask & 131072)) {
			int count = buf.readUnsignedByte((byte) 1);
			int[] ids = new int[count];
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				int id = buf.readUnsignedShort(1792068900);
				// An id whose top two bits are both set is 32 bits wide, and the next short
				// supplies its low half. Example: 0xC001 followed by 0x0002 gives 0xC0010002.
				if (49152 == (id & 49152)) {
					id = (id << 16) | buf.readUnsignedShortA((byte) -126);
				}
				ids[i] = id;
				values[i] = buf.readUnsignedShortLE(548582655);
			}
			npc.setSkillMask(ids, values, (byte) 10);
		}
		if (0 != (mask & 0x80000)) {
			// Works like the 0x400000 block, except that the renderSource slot is cleared first
			// and the entry category is read with readUnsignedByteC.
			npc.renderSource.clearSlot(784992900);

			buf.position -= 144161478;
			buf.position += 2075402909;
			int count = buf.data[-1 + (457405365 * buf.position)] & 255;

			for (int i = 0; i < count; i++) {
				int category = buf.readUnsignedByteC(-1987752483);
				ValueType valueType = (ValueType) ScriptFrame.lookupEnum(ValueType.class, category, (short) 141);
				TaggedKey event = KeyedState.archiveCache.readEntry(buf, valueType, 1671814495);

				npc.renderSource.setObjectTagged(event.code * -1153578849, event.payload, (byte) 1);
			}
		}
		if (0 != (mask & 16384)) {
			// count triples of a short, a byte and a short, applied together by
			// LayerType.applyObjectStates.
			int count = buf.readUnsignedByteA(735621924);
			int[] ids = new int[count];
			int[] moveCosts = new int[count];
			int[] npcIds = new int[count];
			for (int i = 0; i < count; i++) {
				ids[i] = buf.readShortValue((byte) -13);
				moveCosts[i] = buf.readUnsignedByteC(-2040493729);
				npcIds[i] = buf.readUnsignedShortLE(-1366340497);
			}
			LayerType.applyObjectStates(npc, ids, moveCosts, npcIds, 1156382719);
		}
		if ((mask & 0x80) != 0) {
			int type = buf.readUnsignedShort(1792068900);
			int delay = buf.readIntIME(1177926644);
			if (type == 65535) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			int self = 1 == (info >> 7 & FLAG_ONE) ? 1 : 0;
			npc.setSpotAnimation(type, delay, mode, playerID, (self == 1), 0, 2025286459);
		}
		if ((mask & 0x10) != 0) {
			// A length-prefixed block copied into its own buffer, kept in primaryBuffers for later
			// replay and applied now through readUpdate.
			int newLength = buf.readUnsignedByteA(267411476);
			byte[] what = new byte[newLength];
			final BufferHolder data = new BufferHolder(what);
			buf.readBytesChecked(what, 0, newLength, -673674031);
			primaryBuffers[index] = data;
			npc.readUpdate(data, 590769093);
		}
		if (0 != (mask & 0x40)) {
			// First list, one record per hit: 32767 starts the long form with id, damage, type and
			// slot all as smarts; 32766 means no id and a one-byte damage; any other value is the
			// id followed by a smart damage. Every record ends with a smart delay.
			int damageCount = buf.readUnsignedByteC(-1950990713);
			if (damageCount > 0) {
				for (int i = 0; i < damageCount; i++) {
					int hitType = -1;
					int damage = -1;
					int hitSlot = -1;
					int splatId = buf.readSmartUnsigned(1763467375);
					if (splatId == 32767) {
						splatId = buf.readSmartUnsigned(1502057474);
						damage = buf.readSmartUnsigned(1966916551);
						hitType = buf.readSmartUnsigned(1193916421);
						hitSlot = buf.readSmartUnsigned(1322184455);
					} else if (32766 == splatId) {
						splatId = -1;
						damage = buf.readUnsignedByte((byte) 1);
					} else {
						damage = buf.readSmartUnsigned(2094944706);
					}
					int delay = buf.readSmartUnsigned(1851577451);
					npc.addHitSplat(splatId, damage, hitType, hitSlot, client.cycle, delay, 288953544);
				}
			}
			// Second list, per effect slot: 32767 removes the effect; otherwise two smarts and a
			// byte follow, plus one more byte only when the primary value is positive, and without
			// it the value repeats the byte.
			int hitsplatCount = buf.readUnsignedByte((byte) 1);
			if (hitsplatCount > 0) {
				for (int k = 0; k < hitsplatCount; k++) {
					int visionSlot = buf.readSmartUnsigned(1350202219);
					int primarySprite = buf.readSmartUnsigned(1696022136);
					if (32767 != primarySprite) {
						int secondarySprite = buf.readSmartUnsigned(1973441101);
						int damageValue = buf.readUnsignedByteC(-1983657400);
						int splatValue = primarySprite > 0 ? buf.readUnsignedByte((byte) 1) : damageValue;
						npc.addEffect(visionSlot, client.cycle, primarySprite, secondarySprite, damageValue, splatValue,
								-1511621350);
					} else {
						npc.removeEffect(visionSlot, 355639986);
					}
				}
			}
		}
		if (0 != (mask & 4)) {
			// Four signed bytes are offsets from the current tile: the first and third are added
			// to X (slotHeights[0]) and the second and fourth to Y (wornItems[0]), in each field's
			// stored form.
			npc.spawnDelay = buf.readByteSub128Alt2(447055261) * -1353300633;
			npc.stepCount = buf.readNegByte2((byte) 64) * 764291075;
			npc.hitSplatX = buf.readSignedByte(-1212130639) * 1735943433;
			npc.overheadIcon = buf.readSignedByte(-439973028) * -1976050497;
			// These two shorts are cycle-relative and get client.cycle added; the last short is
			// stored as read.
			npc.hitSplatType = (buf.readUnsignedShortLE(407851927) + client.cycle) * -78098777;
			npc.hitSplatDelay = (buf.readUnsignedShortAlt(2062045763) + client.cycle) * -673782285;
			npc.hitSplatY = buf.readUnsignedShortAlt(2062045763) * 679024889;
			npc.spawnDelay += npc.slotHeights[0] * -1353300633;
			npc.stepCount += npc.wornItems[0] * 764291075;
			npc.hitSplatX += 1735943433 * npc.slotHeights[0];
			npc.overheadIcon += npc.wornItems[0] * -1976050497;
			// The movement counters start over: idleFrames gets a fixed value and moveCounter
			// zero, which the 0x8 block below checks through idleFrames.
			npc.idleFrames = 1012766317;
			npc.moveCounter = 0;
		}
		if ((mask & 262144) != 0) {
			npc.isRunning = buf.readUnsignedByteC(-2115605866) == 1;
		}
		if (0 != (mask & 2097152)) {
			int type = buf.readUnsignedShortA((byte) -11);
			int delay = buf.readIntME(1023660735);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByteC(-2056416510);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, self, 3, 2092464867);
		}
		if ((mask & 8192) != 0) {
			npc.isHidden = buf.readUnsignedByteA(133859614) == 1;
		}
		if ((mask & 0x8) != 0) {
			npc.moveTarget = buf.readUnsignedShortLE(791716803) * -455400359;
			// The turn is applied at once only when idleFrames reads zero, after which moveTarget
			// is overwritten with a fixed value; otherwise moveTarget is kept and
			// updatePlayerMovement saves it if the player is removed.
			if (-220863643 * npc.idleFrames == 0) {
				npc.updateTurnTarget(npc.moveTarget * 934929385, (byte) 6);
				npc.moveTarget = 455400359;
			}
		}
		if (0 != (mask & 1048576)) {
			// Text followed by a flags byte: the message box appears only when bit 0 of the flags
			// is set, while the overhead text is always set.
			String text = buf.readString(-1518247195);
			int chatFlags = buf.readUnsignedByteC(-2028128681);
			if (0 != (chatFlags & 1)) {
				PacketReader.showMessageBox(2, chatFlags, npc.getDecoratedName(true, -2065986190),
						npc.getNameForDisplay(false, (byte) -59), npc.name, text, (short) 255);
			}
			npc.setOverheadText(text, 0, 0, 417555495);
		}
		if (0 != (mask & 32768)) {
			String text = buf.readString(-995597821);
			// In this form a message box is shown only for the local player's object.
			if (npc == GameState.defaultInstance) {
				PacketReader.showMessageBox(2, 0, npc.getDecoratedName(true, -2055898510),
						npc.getNameForDisplay(false, (byte) -83), npc.name, text, (short) 255);
			}
			npc.setOverheadText(text, 0, 0, 417555495);
		}
		if (0 != (mask & 0x800000)) {
			int type = buf.readUnsignedShort(1792068900);
			int delay = buf.readIntIME(827927134);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, (self), 4, 2135660735);
		}
		if (0 != (mask & 512)) {
			// A byte count, then that many bytes read through readBytesReversedSub; kept in
			// secondaryBuffers and applied now through readHitSplats.
			int count = buf.readUnsignedByteC(-2090505483);
			byte[] bytes = new byte[count];
			final BufferHolder data = new BufferHolder(bytes);
			buf.readBytesReversedSub(bytes, 0, count, -218044565);
			secondaryBuffers[index] = data;
			npc.readHitSplats(data, 379761976);
		}
		if ((mask & 1024) != 0) {
			int type = buf.readUnsignedShortA((byte) -108);
			int delay = buf.readIntME(1112583109);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByteS((byte) 0);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, (self), 1, 1950411099);
		}
		if ((mask & 0x2) != 0) {
			// 65535 means none and becomes -1 before it is stored.
			int value = buf.readUnsignedShortA((byte) -30);
			if (65535 == value) {
				value = -1;
			}
			npc.healthDelta = 2111255967 * value;
		}
	}

	/**
	 * Reads a count value using variable-length encoding
	 * Uses 2 prefix bits to determine bit length:
	 * - 0: zero
	 * - 1: 5 bits
	 * - 2: 8 bits
	 * - 3: 11 bits
	 *
	 * @param buf Buffer to read from
	 * @return The decoded count value
	 */
	static int readPackedCount(final BitBuffer buf) {
		// A prefix of 0 consumes only two bits, and the result lies in 0 to 2047. Example: prefix
		// 2 followed by 8 bits of 200 returns 200 after 10 bits.
		final int prefix = buf.readBits(2, 267716779);
		int result;
		if (0 == prefix) {
			result = 0;
		} else if (1 == prefix) {
			result = buf.readBits(5, -582746808);
		} else if (2 == prefix) {
			result = buf.readBits(8, -1079173347);
		} else {
			result = buf.readBits(11, -1354074389);
		}
		return result;
	}

	/**
	 * Reads a variable-length count value
	 * First reads 2 prefix bits to determine the variant type:
	 * - 0: Returns 0
	 * - 1: Reads 5 bits
	 * - 2: Reads 8 bits
	 * - 3: Reads 11 bits
	 *
	 * @param buf Buffer to read from
	 * @return The decoded count value
	 */
	static int readShortCount(final BitBuffer buf) {
		// Same layout as readPackedCount. Example: prefix 3 followed by 11 bits of 1500 returns
		// 1500 after 13 bits.
		final int prefix = buf.readBits(2, 1455022267);
		int result;
		if (0 == prefix) {
			result = 0;
		} else if (1 == prefix) {
			result = buf.readBits(5, 746174867);
		} else if (2 == prefix) {
			result = buf.readBits(8, -2040190079);
		} else {
			result = buf.readBits(11, -271076846);
		}
		return result;
	}

	/**
	 * Runs the same steps as initLocalPlayer: creates the local player's object from a 30-bit
	 * location, replays its stored blocks, seeds pendingStates for every other slot from 18 bits
	 * each, and leaves the local slot as the only active entry.
	 */
	static final void spawnLocalPlayer(final BitBuffer buf) {
		buf.saveBitOffsetAlt((byte) -20);
		int idx = 626696329 * client.localPlayerIndex;
		final Npc[] npcPool = client.players;
		GameState.defaultInstance = npcPool[idx] = new Npc(client.scene.getRegionRenderer(-313822835));
		final Npc localPlayer = GameState.defaultInstance;
		localPlayer.idleTimer = idx * 1205188831;
		// The same 30-bit layout as in initLocalPlayer: plane, then 14-bit X and 14-bit Y.
		final int encodedLocation = buf.readBits(30, 1265710470);
		final byte tierLevel = (byte) (encodedLocation >> 28);
		final int gridX = encodedLocation >> 14 & 16383;
		final int gridY = encodedLocation & 16383;
		final PlayerPosition currentPlayerPosition = client.scene.getPosition((byte) 24);
		localPlayer.slotHeights[0] = gridX - -597167579 * currentPlayerPosition.tileX;
		localPlayer.wornItems[0] = gridY - currentPlayerPosition.tileY * -375378989;
		localPlayer.setPosition((localPlayer.slotHeights[0] << 9) + (localPlayer.getStepIndex((byte) 14) << 8),
				localPlayer.getTransform().position.y,
				(localPlayer.wornItems[0] << 9) + (localPlayer.getStepIndex((byte) 14) << 8));
		localPlayer.renderPlane = tierLevel;
		localPlayer.plane = tierLevel;
		MapState.currentPlane = tierLevel * -947552875;
		if (client.scene.getTileFlags((byte) -5).isBridge(localPlayer.slotHeights[0], localPlayer.wornItems[0], (byte) -39)) {
			localPlayer.renderPlane++;
		}
		if (null != primaryBuffers[idx]) {
			localPlayer.readUpdate(primaryBuffers[idx], 590769093);
		}
		if (secondaryBuffers[idx] != null) {
			localPlayer.readHitSplats(secondaryBuffers[idx], 1585263909);
		}
		activeCount = 0;
		// The active list holds only the local slot after this point.
		activeIndices[(activeCount -= 1877556267) * -976855683 - 1] = idx;
		slotFlags[idx] = 0;
		idleCount = 0;
		for (int i = 1; i < 2048; i++) {
			if (i != idx) {
				// As in initLocalPlayer, the field in bits 8-15 ends up where the spawn decoders
				// read the X region.
				final int packedLocation = buf.readBits(18, -495333644);
				final int locationPlane = (packedLocation >> 16) & 3;
				final int locationY = (packedLocation >> 8) & 255;
				final int locationX = (packedLocation) & 255;
				pendingStates[i] = new PacketHelper();
				pendingStates[i].frameCount = (2048825949 * (locationX + (locationY << 14) + (locationPlane << 28)));
				pendingStates[i].rowIndex = 0;
				pendingStates[i].slotIndex = -196019359;
				pendingStates[i].dirty = false;
				pendingStates[i].isOpen = false;
				idleIndices[(idleCount += 728081597) * -1777830251 - 1] = i;
				slotFlags[i] = 0;
			}
		}
		buf.syncBytePosition(2062045763);
		final ConnectionType cameraType = ScriptOpcodes.camera.getType((byte) 0);
		if (ConnectionType.THIRD_TYPE == cameraType) {
			((Actor2) ScriptOpcodes.camera.getActor((byte) -1)).refreshLevel(-2006818628);
		}
		if (ScriptOpcodes.camera.getScriptMode((byte) -39) == ScriptMode.ACTIVE) {
			((MeshNode) ScriptOpcodes.camera.getMeshNode(1380006240)).remapTransform(1039675940);
		}
	}

	/**
	 * Reads one record for an absent slot and returns true only when the player object is created;
	 * the other three operations edit the slot's pendingStates entry and return false. Every
	 * operation reads pendingStates[playerIndex], so it must already hold an entry.
	 */
	static boolean decodePlayerSpawn(final BitBuffer buf, final int playerIndex) {
		// Two-bit operation: 0 adds the player, 1 changes its plane, 2 moves it one region step,
		// and 3 moves it by a full region offset.
		final int operation = buf.readBits(2, -1338230099);
		if (0 == operation) {
			// Add new player
			final boolean locationUpdate = buf.readBits(1, -1941252806) != 0;
			if (locationUpdate) {
				LocationDefinition.decodeLocAdd(buf, playerIndex, -988934241);
			}
			// Six bits each for the X and Y offset inside the 64-tile region held in
			// pendingStates.
			final int xChunk = buf.readBits(6, -1836456035);
			final int yChunk = buf.readBits(6, -2077540735);
			// A set bit queues the slot in updateIndices, so a mask for it is read in
			// applyPendingUpdates.
			final boolean teleport = buf.readBits(1, -513463180) == 1;
			if (teleport) {
				updateIndices[(updateCount -= 51358805) * 349703939 - 1] = playerIndex;
			}
			// Adding a slot that already has a player object is a stream error.
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			} else {
				final PacketHelper state = pendingStates[playerIndex];
				final Npc player = client.players[playerIndex] = new Npc(client.scene.getRegionRenderer(903516794));
				player.idleTimer = playerIndex * 1205188831;
				if (null != primaryBuffers[playerIndex]) {
					player.readUpdate(primaryBuffers[playerIndex], 590769093);
				}
				if (secondaryBuffers[playerIndex] != null) {
					player.readHitSplats(secondaryBuffers[playerIndex], 1388679876);
				}

				// Restores what updatePlayerMovement saved on removal: turn target, health value
				// and the hidden and running flags.
				player.setTurnTarget(state.rowIndex * -1896022099, true, (byte) 62);
				player.healthDelta = state.slotIndex * -430887167;
				final int positionBits = state.frameCount * 1205668341;
				final int seq = positionBits >> 28;
				final int localX = positionBits >> 14 & 255;
				final int localY = positionBits & 255;
				final PlayerPosition pos = client.scene.getPosition((byte) 60);
				// The absolute coordinate is the region times 64 plus the 6-bit offset, minus the
				// scene base. Example: X region 50 with offset 10 gives 3210 before the base is
				// subtracted.
				final int absoluteX = xChunk + (localX << 6) - -597167579 * pos.tileX;
				final int absoluteY = yChunk + (localY << 6) - -375378989 * pos.tileY;
				player.isHidden = state.dirty;
				player.isRunning = state.isOpen;
				// The slot's facing byte becomes the new object's first body value.
				player.bodyData[0] = facings[playerIndex];
				player.plane = player.renderPlane = (byte) seq;
				if (client.scene.getTileFlags((byte) -65).isBridge(absoluteX, absoluteY, (byte) -43)) {
					player.renderPlane++;
				}
				// The player is placed by teleport, so no walking step is taken.
				player.teleportTo(absoluteX, absoluteY, 1906968771);
				// Clearing the saved state marks the slot as present; a later removal creates a
				// new entry.
				pendingStates[playerIndex] = null;
				return true;
			}
		} else if (1 == operation) {
			// Change sequence/type
			final int newSeq = buf.readBits(2, 1851906504);
			// The 2-bit value is added to the plane in bits 28-29 modulo 4 while the lower 28 bits
			// stay as they are. Example: plane 3 plus 2 gives 1.
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			final int currentSeq = positionBits >> 28;
			final int updatedPositionBits = positionBits & 268435455;
			final int newSeqValue = currentSeq + newSeq & 3;
			pendingStates[playerIndex].frameCount = 2048825949 * ((newSeqValue << 28) + updatedPositionBits);
			return false;
		} else if (operation == 2) {
			// Move to adjacent position
			final int direction = buf.readBits(5, -524956502);
			// Bits 3-4 hold the plane change and bits 0-2 a neighbour index with the same eight
			// offsets as the one-tile step in updatePlayerMovement.
			final int changeType = direction >> 3 & 3;
			final int neighborIndex = direction & 7;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			// When assertions are enabled, the slot's facing must lie in 0 to 3 or AssertionError
			// is thrown; with assertions disabled the check is skipped.
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seq = changeType + (positionBits >> 28) & 3;
				int localX = positionBits >> 14 & 255;
				int localY = positionBits & 255;
				if (0 == neighborIndex) {
					localX--;
					localY--;
				}
				if (neighborIndex == 1) {
					localY--;
				}
				if (neighborIndex == 2) {
					localX++;
					localY--;
				}
				if (neighborIndex == 3) {
					localX--;
				}
				if (4 == neighborIndex) {
					localX++;
				}
				if (neighborIndex == 5) {
					localX--;
					localY++;
				}
				if (6 == neighborIndex) {
					localY++;
				}
				if (7 == neighborIndex) {
					localX++;
					localY++;
				}
				ModelLoader3.findById(Settings.getVariants((short) 15303), facings[playerIndex], -1214534402);
				// Plane, X region and Y region are written back in the shared packed layout.
				pendingStates[playerIndex].frameCount = (2048825949 * ((seq << 28) + (localX << 14) + localY));
				return false;
			} else {
				throw new AssertionError();
			}
		} else {
			// Full position update
			final int data = buf.readBits(20, 402556551);
			final int newFacing = data >> 18 & 3;
			final int typeBits = data >> 16 & 3;
			final int xOffset = data >> 8 & 255;
			final int yOffset = data & 255;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			// The facing is stored as the decoded value minus one before the assertion check reads
			// it.
			facings[playerIndex] = (byte) (newFacing - 1);
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seqNum = typeBits + (positionBits >> 28) & 3;
				// Offsets are added to the region coordinates modulo 256; for Y the whole
				// positionBits can be added because only the low eight bits survive the mask.
				// Example: Y region 250 plus offset 10 gives 4.
				final int newX = (positionBits >> 14) + xOffset & 255;
				final int newY = yOffset + positionBits & 255;
				ModelLoader3.findById(Settings.getVariants((short) -245), newFacing - 1, -1202992134);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seqNum << 28) + (newX << 14) + newY));
				return false;
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * Same 2-bit prefix scheme as readPackedCount: 0 yields 0, and 1, 2 and 3 select 5, 8 or 11
	 * following bits, so the result lies in 0 to 2047.
	 */
	static int readVariableCount(final BitBuffer buf) {
		final int prefix = buf.readBits(2, 437997162);
		int result;
		if (0 == prefix) {
			result = 0;
		} else if (1 == prefix) {
			result = buf.readBits(5, -405502210);
		} else if (2 == prefix) {
			result = buf.readBits(8, 1744567355);
		} else {
			result = buf.readBits(11, 2033864707);
		}
		return result;
	}

	/**
	 * Clears the update queue, runs WidgetDef.syncPlayerIndices and ScriptOps.readLocalUpdates,
	 * then compares the buffer position with expectedBit; on a mismatch it throws with both
	 * numbers in the message.
	 */
	static final void verifySync(final BitBuffer buf, final int expectedBit) {
		// The queue must be empty before the readers start appending to it.
		updateCount = 0;
		WidgetDef.syncPlayerIndices(buf, -1450873023);
		ScriptOps.readLocalUpdates(buf, 1981557900);
		if (457405365 * buf.position != expectedBit) {
			throw new RuntimeException(457405365 * buf.position + " " + expectedBit);
		}
	}

	/**
	 * Reads the update mask of every player queued in updateIndices and
	 * hands it to the update block reader.
	 *
	 * @param buf The buffer being read
	 */
	static final void applyPendingUpdates(final BitBuffer buf) {
		// Only slots queued during this cycle's bit reading are read, in queue order.
		for (int i = 0; i < 349703939 * updateCount; i++) {
			// Each entry starts with an unsigned short whose value is dropped.
			buf.readUnsignedShort(1792068900);
			int playerIndex = updateIndices[i];
			Npc player = client.players[playerIndex];
			int mask;
			// Bits 32 and 0x1000 only announce further mask bytes, and none of the blocks in
			// applyUpdateMasks tests them. Example: bytes 0x21, 0x10 and 0x40 give 0x21 + 0x1000 +
			// 0x400000 = 0x401021.
			mask = buf.readUnsignedByte((byte) 1);
			if (0 != (mask & 32))
				mask += (int) buf.readUnsignedByte((byte) 1) << 8;

			// 0x1000 lies in the second byte, so a third byte can follow only after bit 32 has
			// brought in the second.
			if (0 != (mask & 0x1000))
				mask += (int) buf.readUnsignedByte((byte) 1) << 16;

			// The full mask, the slot and its player object go to CacheLoader.readUpdateBlock.
			CacheLoader.readUpdateBlock(buf, playerIndex, player, mask, (byte) 2);
		}
	}

	/**
	 * Performs the same four operations as decodePlayerSpawn with identical bit layouts; only the
	 * trailing arguments of the reads and calls differ.
	 */
	static boolean decodePlayerSpawnAlt(final BitBuffer buf, final int playerIndex) {
		final int operation = buf.readBits(2, 172435692);
		if (0 == operation) {
			// Add new player
			final boolean locationUpdate = buf.readBits(1, -2072989453) != 0;
			if (locationUpdate) {
				LocationDefinition.decodeLocAdd(buf, playerIndex, -988934241);
			}
			final int xChunk = buf.readBits(6, -1955283603);
			final int yChunk = buf.readBits(6, -734641967);
			// The teleport bit queues the slot for a mask in applyPendingUpdates.
			final boolean teleport = buf.readBits(1, -2042743501) == 1;
			if (teleport) {
				updateIndices[(updateCount -= 51358805) * 349703939 - 1] = playerIndex;
			}
			// A slot that already holds a player object cannot be added again.
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			} else {
				final PacketHelper state = pendingStates[playerIndex];
				final Npc player = client.players[playerIndex] = new Npc(client.scene.getRegionRenderer(-612829924));
				player.idleTimer = playerIndex * 1205188831;
				if (null != primaryBuffers[playerIndex]) {
					player.readUpdate(primaryBuffers[playerIndex], 590769093);
				}
				if (secondaryBuffers[playerIndex] != null) {
					player.readHitSplats(secondaryBuffers[playerIndex], 1795137722);
				}

				player.setTurnTarget(state.rowIndex * -1896022099, true, (byte) 69);
				player.healthDelta = state.slotIndex * -430887167;
				final int positionBits = state.frameCount * 1205668341;
				final int seq = positionBits >> 28;
				final int localX = positionBits >> 14 & 255;
				final int localY = positionBits & 255;
				final PlayerPosition pos = client.scene.getPosition((byte) 115);
				// Region times 64 plus the 6-bit offset, then made scene-relative.
				final int absoluteX = xChunk + (localX << 6) - -597167579 * pos.tileX;
				final int absoluteY = yChunk + (localY << 6) - -375378989 * pos.tileY;
				player.isHidden = state.dirty;
				player.isRunning = state.isOpen;
				player.bodyData[0] = facings[playerIndex];
				player.plane = player.renderPlane = (byte) seq;
				if (client.scene.getTileFlags((byte) -53).isBridge(absoluteX, absoluteY, (byte) -64)) {
					player.renderPlane++;
				}
				player.teleportTo(absoluteX, absoluteY, -827502496);
				pendingStates[playerIndex] = null;
				return true;
			}
		} else if (1 == operation) {
			// Change sequence/type
			final int newSeq = buf.readBits(2, 1020831039);
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			final int currentSeq = positionBits >> 28;
			// The lower 28 bits keep both region coordinates while the plane wraps modulo 4.
			final int updatedPositionBits = positionBits & 268435455;
			final int newSeqValue = currentSeq + newSeq & 3;
			pendingStates[playerIndex].frameCount = 2048825949 * ((newSeqValue << 28) + updatedPositionBits);
			return false;
		} else if (operation == 2) {
			// Move to adjacent position
			final int direction = buf.readBits(5, 1485267565);
			final int changeType = direction >> 3 & 3;
			final int neighborIndex = direction & 7;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seq = changeType + (positionBits >> 28) & 3;
				int localX = positionBits >> 14 & 255;
				int localY = positionBits & 255;
				if (0 == neighborIndex) {
					localX--;
					localY--;
				}
				if (neighborIndex == 1) {
					localY--;
				}
				if (neighborIndex == 2) {
					localX++;
					localY--;
				}
				if (neighborIndex == 3) {
					localX--;
				}
				if (4 == neighborIndex) {
					localX++;
				}
				if (neighborIndex == 5) {
					localX--;
					localY++;
				}
				if (6 == neighborIndex) {
					localY++;
				}
				if (7 == neighborIndex) {
					localX++;
					localY++;
				}
				ModelLoader3.findById(Settings.getVariants((short) -3257), facings[playerIndex], -1831002190);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seq << 28) + (localX << 14) + localY));
				return false;
			} else {
				throw new AssertionError();
			}
		} else {
			// Full position update
			final int data = buf.readBits(20, 534564235);
			final int newFacing = data >> 18 & 3;
			final int typeBits = data >> 16 & 3;
			final int xOffset = data >> 8 & 255;
			final int yOffset = data & 255;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			// The decoded facing minus one is stored before the assertion check.
			facings[playerIndex] = (byte) (newFacing - 1);
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seqNum = typeBits + (positionBits >> 28) & 3;
				final int newX = (positionBits >> 14) + xOffset & 255;
				final int newY = yOffset + positionBits & 255;
				ModelLoader3.findById(Settings.getVariants((short) 2709), newFacing - 1, -1625460848);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seqNum << 28) + (newX << 14) + newY));
				return false;
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * Same steps as verifySync: clears the queue, runs the two readers and checks that the buffer
	 * position equals expectedBit.
	 */
	static final void verifySyncEnd(final BitBuffer buf, final int expectedBit) {
		updateCount = 0;
		WidgetDef.syncPlayerIndices(buf, 617297487);
		ScriptOps.readLocalUpdates(buf, 1748659482);
		if (457405365 * buf.position != expectedBit) {
			throw new RuntimeException(457405365 * buf.position + " " + expectedBit);
		}
	}

	/**
	 * The constructor always throws, so the class is used only through its static members.
	 */
	PlayerUpdater() throws Throwable {
		throw new Error();
	}

	/**
	 * Runs the same steps as initLocalPlayer: the local slot is recreated from 30 location bits,
	 * and every other slot gets an 18-bit coarse position in pendingStates and is placed in the
	 * idle list.
	 */
	static final void resetLocalPlayer(final BitBuffer buf) {
		buf.saveBitOffsetAlt((byte) 72);
		int idx = 626696329 * client.localPlayerIndex;
		final Npc[] npcPool = client.players;
		GameState.defaultInstance = npcPool[idx] = new Npc(client.scene.getRegionRenderer(583605758));
		final Npc localPlayer = GameState.defaultInstance;
		localPlayer.idleTimer = idx * 1205188831;
		final int encodedLocation = buf.readBits(30, 645124923);
		final byte tierLevel = (byte) (encodedLocation >> 28);
		final int gridX = encodedLocation >> 14 & 16383;
		final int gridY = encodedLocation & 16383;
		final PlayerPosition currentPlayerPosition = client.scene.getPosition((byte) 93);
		localPlayer.slotHeights[0] = gridX - -597167579 * currentPlayerPosition.tileX;
		localPlayer.wornItems[0] = gridY - currentPlayerPosition.tileY * -375378989;
		localPlayer.setPosition((localPlayer.slotHeights[0] << 9) + (localPlayer.getStepIndex((byte) 14) << 8),
				localPlayer.getTransform().position.y,
				(localPlayer.wornItems[0] << 9) + (localPlayer.getStepIndex((byte) 14) << 8));
		localPlayer.renderPlane = tierLevel;
		localPlayer.plane = tierLevel;
		MapState.currentPlane = tierLevel * -947552875;
		if (client.scene.getTileFlags((byte) -3).isBridge(localPlayer.slotHeights[0], localPlayer.wornItems[0], (byte) -120)) {
			localPlayer.renderPlane++;
		}
		if (null != primaryBuffers[idx]) {
			localPlayer.readUpdate(primaryBuffers[idx], 590769093);
		}
		if (secondaryBuffers[idx] != null) {
			localPlayer.readHitSplats(secondaryBuffers[idx], 594078204);
		}
		activeCount = 0;
		// Only the local slot is active afterwards.
		activeIndices[(activeCount -= 1877556267) * -976855683 - 1] = idx;
		slotFlags[idx] = 0;
		idleCount = 0;
		for (int i = 1; i < 2048; i++) {
			if (i != idx) {
				// The 18-bit fields are repacked exactly as in initLocalPlayer.
				final int packedLocation = buf.readBits(18, -209989559);
				final int locationPlane = (packedLocation >> 16) & 3;
				final int locationY = (packedLocation >> 8) & 255;
				final int locationX = (packedLocation) & 255;
				pendingStates[i] = new PacketHelper();
				pendingStates[i].frameCount = (2048825949 * (locationX + (locationY << 14) + (locationPlane << 28)));
				pendingStates[i].rowIndex = 0;
				pendingStates[i].slotIndex = -196019359;
				pendingStates[i].dirty = false;
				pendingStates[i].isOpen = false;
				idleIndices[(idleCount += 728081597) * -1777830251 - 1] = i;
				slotFlags[i] = 0;
			}
		}
		buf.syncBytePosition(2062045763);
		final ConnectionType cameraType = ScriptOpcodes.camera.getType((byte) 0);
		if (ConnectionType.THIRD_TYPE == cameraType) {
			((Actor2) ScriptOpcodes.camera.getActor((byte) 9)).refreshLevel(-1658622951);
		}
		if (ScriptOpcodes.camera.getScriptMode((byte) -66) == ScriptMode.ACTIVE) {
			((MeshNode) ScriptOpcodes.camera.getMeshNode(756152711)).remapTransform(1039675940);
		}
	}

	/**
	 * Reads the same mask blocks in the same order and with the same read variants as
	 * applyUpdateMasks; only the trailing arguments differ.
	 */
	static final void applyUpdateMasksB(final BitBuffer buf, final int index, final Npc npc, final int mask) {
		if ((mask & 0x400000) != 0) {

			// As in applyUpdateMasks, the count byte is taken straight from buf.data after
			// buf.position has been moved by the two fixed amounts.
			buf.position -= 144161478;
			buf.position += 2075402909;
			int count = buf.data[-1 + (457405365 * buf.position)] & 255;

			for (int i = 0; i < count; i++) {

				int category = buf.readUnsignedByteA(1596610716);
				ValueType valueType = (ValueType) ScriptFrame.lookupEnum(ValueType.class, category, (short) 141);
				TaggedKey event = KeyedState.archiveCache.readEntry(buf, valueType, 1877421346);

				npc.renderSource.setObjectTagged(event.code * -1153578849, event.payload, (byte) 1);
			}
		}
		if (0 != (mask & 1)) {
			final int[] colors = new int[4];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = buf.readShortValue((byte) -37);
			}
			final int trans = buf.readUnsignedByteS((byte) 0);
			ScriptOps6.applyColorOverride(npc, colors, trans, false, 1011287094);
		}
		if (0 != (mask & 65536)) {
			npc.surfaceFlag = buf.readSignedByte(-190431000);
			npc.moveFlag = buf.readByteSubNeg(2088747069);
			npc.shieldFlag = buf.readNegByte2((byte) 79);
			npc.runFlag = (byte) buf.readUnsignedByteC(-2046341567);
			npc.strafeStep = (buf.readUnsignedShortLE(-1131137864) + client.cycle) * -287658297;
			npc.pathStep = (buf.readUnsignedShortA((byte) -106) + client.cycle) * -526952117;
		}
		if ((mask & 0x100) != 0) {
			int type = buf.readUnsignedShortLE(76094276);
			int delay = buf.readIntME(-1545848921);
			if (type == 65535) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, self, TYPE_TWO, 2040855852);
		}
		if (0 != (mask & 131072)) {
			int count = buf.readUnsignedByte((byte) 1);
			int[] ids = new int[count];
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				int id = buf.readUnsignedShort(1792068900);
				// Ids with both top bits set take a second short as their low half.
				if (49152 == (id & 49152)) {
					id = (id << 16) | buf.readUnsignedShortA((byte) -31);
				}
				ids[i] = id;
				values[i] = buf.readUnsignedShortLE(454000028);
			}
			npc.setSkillMask(ids, values, (byte) 88);
		}
		if (0 != (mask & 0x80000)) {
			npc.renderSource.clearSlot(1722878083);

			buf.position -= 144161478;
			buf.position += 2075402909;
			int count = buf.data[-1 + (457405365 * buf.position)] & 255;

			for (int i = 0; i < count; i++) {
				int category = buf.readUnsignedByteC(-1997572614);
				ValueType valueType = (ValueType) ScriptFrame.lookupEnum(ValueType.class, category, (short) 141);
				TaggedKey event = KeyedState.archiveCache.readEntry(buf, valueType, -519182942);

				npc.renderSource.setObjectTagged(event.code * -1153578849, event.payload, (byte) 1);
			}
		}
		if (0 != (mask & 16384)) {
			int count = buf.readUnsignedByteA(2136785978);
			int[] ids = new int[count];
			int[] moveCosts = new int[count];
			int[] npcIds = new int[count];
			for (int i = 0; i < count; i++) {
				ids[i] = buf.readShortValue((byte) -67);
				moveCosts[i] = buf.readUnsignedByteC(-2039519098);
				npcIds[i] = buf.readUnsignedShortLE(-1262702505);
			}
			LayerType.applyObjectStates(npc, ids, moveCosts, npcIds, -755726161);
		}
		if ((mask & 0x80) != 0) {
			int type = buf.readUnsignedShort(1792068900);
			int delay = buf.readIntIME(-1159121911);
			if (type == 65535) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			int self = 1 == (info >> 7 & FLAG_ONE) ? 1 : 0;
			npc.setSpotAnimation(type, delay, mode, playerID, (self == 1), 0, 2125015977);
		}
		// The stored block is replayed when the slot's player object is next created.
		if ((mask & 0x10) != 0) {
			int newLength = buf.readUnsignedByteA(750033395);
			byte[] what = new byte[newLength];
			final BufferHolder data = new BufferHolder(what);
			buf.readBytesChecked(what, 0, newLength, -984760910);
			primaryBuffers[index] = data;
			npc.readUpdate(data, 590769093);
		}
		if (0 != (mask & 0x40)) {
			int damageCount = buf.readUnsignedByteC(-2011582676);
			if (damageCount > 0) {
				for (int i = 0; i < damageCount; i++) {
					int hitType = -1;
					int damage = -1;
					int hitSlot = -1;
					int splatId = buf.readSmartUnsigned(1840374268);
					if (splatId == 32767) {
						splatId = buf.readSmartUnsigned(2136349220);
						damage = buf.readSmartUnsigned(1594313898);
						hitType = buf.readSmartUnsigned(2107093716);
						hitSlot = buf.readSmartUnsigned(1664594202);
					} else if (32766 == splatId) {
						splatId = -1;
						damage = buf.readUnsignedByte((byte) 1);
					} else {
						damage = buf.readSmartUnsigned(1216847611);
					}
					int delay = buf.readSmartUnsigned(1791361815);
					npc.addHitSplat(splatId, damage, hitType, hitSlot, client.cycle, delay, -8042930);
				}
			}
			int hitsplatCount = buf.readUnsignedByte((byte) 1);
			if (hitsplatCount > 0) {
				for (int k = 0; k < hitsplatCount; k++) {
					int visionSlot = buf.readSmartUnsigned(1166283991);
					int primarySprite = buf.readSmartUnsigned(2125394133);
					if (32767 != primarySprite) {
						int secondarySprite = buf.readSmartUnsigned(1455933994);
						int damageValue = buf.readUnsignedByteC(-1898888408);
						int splatValue = primarySprite > 0 ? buf.readUnsignedByte((byte) 1) : damageValue;
						npc.addEffect(visionSlot, client.cycle, primarySprite, secondarySprite, damageValue, splatValue,
								1188772041);
					} else {
						npc.removeEffect(visionSlot, -1780466173);
					}
				}
			}
		}
		if (0 != (mask & 4)) {
			npc.spawnDelay = buf.readByteSub128Alt2(149826152) * -1353300633;
			npc.stepCount = buf.readNegByte2((byte) 49) * 764291075;
			npc.hitSplatX = buf.readSignedByte(-1325870006) * 1735943433;
			npc.overheadIcon = buf.readSignedByte(-316006843) * -1976050497;
			npc.hitSplatType = (buf.readUnsignedShortLE(-1072621921) + client.cycle) * -78098777;
			npc.hitSplatDelay = (buf.readUnsignedShortAlt(2062045763) + client.cycle) * -673782285;
			npc.hitSplatY = buf.readUnsignedShortAlt(2062045763) * 679024889;
			// The signed offsets become coordinates relative to the current tile.
			npc.spawnDelay += npc.slotHeights[0] * -1353300633;
			npc.stepCount += npc.wornItems[0] * 764291075;
			npc.hitSplatX += 1735943433 * npc.slotHeights[0];
			npc.overheadIcon += npc.wornItems[0] * -1976050497;
			npc.idleFrames = 1012766317;
			npc.moveCounter = 0;
		}
		if ((mask & 262144) != 0) {
			npc.isRunning = buf.readUnsignedByteC(-1952690785) == 1;
		}
		if (0 != (mask & 2097152)) {
			int type = buf.readUnsignedShortA((byte) -98);
			int delay = buf.readIntME(795440972);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByteC(-1997593594);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, self, 3, 2013871999);
		}
		if ((mask & 8192) != 0) {
			npc.isHidden = buf.readUnsignedByteA(988925357) == 1;
		}
		if ((mask & 0x8) != 0) {
			npc.moveTarget = buf.readUnsignedShortLE(-829914839) * -455400359;
			if (-220863643 * npc.idleFrames == 0) {
				npc.updateTurnTarget(npc.moveTarget * 934929385, (byte) 6);
				npc.moveTarget = 455400359;
			}
		}
		if (0 != (mask & 1048576)) {
			String text = buf.readString(-1628532188);
			int chatFlags = buf.readUnsignedByteC(-1896181931);
			if (0 != (chatFlags & 1)) {
				PacketReader.showMessageBox(2, chatFlags, npc.getDecoratedName(true, -2118407546),
						npc.getNameForDisplay(false, (byte) -11), npc.name, text, (short) 255);
			}
			npc.setOverheadText(text, 0, 0, 417555495);
		}
		if (0 != (mask & 32768)) {
			String text = buf.readString(-1886397034);
			if (npc == GameState.defaultInstance) {
				PacketReader.showMessageBox(2, 0, npc.getDecoratedName(true, -2112262391),
						npc.getNameForDisplay(false, (byte) 24), npc.name, text, (short) 255);
			}
			npc.setOverheadText(text, 0, 0, 417555495);
		}
		if (0 != (mask & 0x800000)) {
			int type = buf.readUnsignedShort(1792068900);
			int delay = buf.readIntIME(1280328445);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, (self), 4, 2046959820);
		}
		if (0 != (mask & 512)) {
			int count = buf.readUnsignedByteC(-1932721118);
			byte[] bytes = new byte[count];
			final BufferHolder data = new BufferHolder(bytes);
			buf.readBytesReversedSub(bytes, 0, count, 1712688098);
			// Kept for replay through readHitSplats when the player object is recreated.
			secondaryBuffers[index] = data;
			npc.readHitSplats(data, -190801683);
		}
		if ((mask & 1024) != 0) {
			int type = buf.readUnsignedShortA((byte) -3);
			int delay = buf.readIntME(545245030);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByteS((byte) 0);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, (self), 1, 2014612708);
		}
		if ((mask & 0x2) != 0) {
			int value = buf.readUnsignedShortA((byte) -42);
			if (65535 == value) {
				value = -1;
			}
			npc.healthDelta = 2111255967 * value;
		}
	}

	/**
	 * Same steps as applyPendingUpdates: one dropped short, then a mask of one to three bytes per
	 * queued slot.
	 */
	static final void applyPendingUpdatesB(final BitBuffer buf) {
		for (int i = 0; i < 349703939 * updateCount; i++) {
			buf.readUnsignedShort(1792068900);
			int playerIndex = updateIndices[i];
			Npc player = client.players[playerIndex];
			int mask;
			mask = buf.readUnsignedByte((byte) 1);
			if (0 != (mask & 32))
				mask += (int) buf.readUnsignedByte((byte) 1) << 8;

			if (0 != (mask & 0x1000))
				mask += (int) buf.readUnsignedByte((byte) 1) << 16;

			CacheLoader.readUpdateBlock(buf, playerIndex, player, mask, (byte) 2);
		}
	}

	/**
	 * Reads the same mask blocks in the same order as applyUpdateMasks; only the trailing
	 * arguments differ.
	 */
	static final void applyUpdateMasksC(final BitBuffer buf, final int index, final Npc npc, final int mask) {
		if ((mask & 0x400000) != 0) {

			buf.position -= 144161478;
			buf.position += 2075402909;
			int count = buf.data[-1 + (457405365 * buf.position)] & 255;

			for (int i = 0; i < count; i++) {

				int category = buf.readUnsignedByteA(1681351163);
				ValueType valueType = (ValueType) ScriptFrame.lookupEnum(ValueType.class, category, (short) 141);
				TaggedKey event = KeyedState.archiveCache.readEntry(buf, valueType, 1741194542);

				npc.renderSource.setObjectTagged(event.code * -1153578849, event.payload, (byte) 1);
			}
		}
		if (0 != (mask & 1)) {
			final int[] colors = new int[4];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = buf.readShortValue((byte) -9);
			}
			final int trans = buf.readUnsignedByteS((byte) 0);
			ScriptOps6.applyColorOverride(npc, colors, trans, false, 871064031);
		}
		if (0 != (mask & 65536)) {
			npc.surfaceFlag = buf.readSignedByte(-121828292);
			npc.moveFlag = buf.readByteSubNeg(517791026);
			npc.shieldFlag = buf.readNegByte2((byte) 68);
			npc.runFlag = (byte) buf.readUnsignedByteC(-1912645212);
			npc.strafeStep = (buf.readUnsignedShortLE(-917648769) + client.cycle) * -287658297;
			npc.pathStep = (buf.readUnsignedShortA((byte) -94) + client.cycle) * -526952117;
		}
		if ((mask & 0x100) != 0) {
			int type = buf.readUnsignedShortLE(67599745);
			int delay = buf.readIntME(985853332);
			if (type == 65535) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, self, TYPE_TWO, 1932129213);
		}
		if (0 != (mask & 131072)) {
			int count = buf.readUnsignedByte((byte) 1);
			int[] ids = new int[count];
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				int id = buf.readUnsignedShort(1792068900);
				if (49152 == (id & 49152)) {
					id = (id << 16) | buf.readUnsignedShortA((byte) -17);
				}
				ids[i] = id;
				values[i] = buf.readUnsignedShortLE(-655696507);
			}
			npc.setSkillMask(ids, values, (byte) 117);
		}
		if (0 != (mask & 0x80000)) {
			npc.renderSource.clearSlot(1681583597);

			buf.position -= 144161478;
			buf.position += 2075402909;
			int count = buf.data[-1 + (457405365 * buf.position)] & 255;

			for (int i = 0; i < count; i++) {
				int category = buf.readUnsignedByteC(-2138975683);
				ValueType valueType = (ValueType) ScriptFrame.lookupEnum(ValueType.class, category, (short) 141);
				TaggedKey event = KeyedState.archiveCache.readEntry(buf, valueType, -470638371);

				npc.renderSource.setObjectTagged(event.code * -1153578849, event.payload, (byte) 1);
			}
		}
		if (0 != (mask & 16384)) {
			int count = buf.readUnsignedByteA(820018759);
			int[] ids = new int[count];
			int[] moveCosts = new int[count];
			int[] npcIds = new int[count];
			for (int i = 0; i < count; i++) {
				ids[i] = buf.readShortValue((byte) -39);
				moveCosts[i] = buf.readUnsignedByteC(-2025368444);
				npcIds[i] = buf.readUnsignedShortLE(-920699299);
			}
			LayerType.applyObjectStates(npc, ids, moveCosts, npcIds, 1902908394);
		}
		if ((mask & 0x80) != 0) {
			int type = buf.readUnsignedShort(1792068900);
			int delay = buf.readIntIME(185497032);
			if (type == 65535) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			int self = 1 == (info >> 7 & FLAG_ONE) ? 1 : 0;
			npc.setSpotAnimation(type, delay, mode, playerID, (self == 1), 0, 2122769019);
		}
		if ((mask & 0x10) != 0) {
			int newLength = buf.readUnsignedByteA(1794931377);
			byte[] what = new byte[newLength];
			final BufferHolder data = new BufferHolder(what);
			buf.readBytesChecked(what, 0, newLength, -1130453752);
			// The last 0x10 block for the slot replaces any earlier one in primaryBuffers.
			primaryBuffers[index] = data;
			npc.readUpdate(data, 590769093);
		}
		if (0 != (mask & 0x40)) {
			int damageCount = buf.readUnsignedByteC(-1970475205);
			if (damageCount > 0) {
				for (int i = 0; i < damageCount; i++) {
					int hitType = -1;
					int damage = -1;
					int hitSlot = -1;
					int splatId = buf.readSmartUnsigned(1585216703);
					if (splatId == 32767) {
						splatId = buf.readSmartUnsigned(1972397061);
						damage = buf.readSmartUnsigned(1397416876);
						hitType = buf.readSmartUnsigned(2005921097);
						hitSlot = buf.readSmartUnsigned(1761200693);
					} else if (32766 == splatId) {
						splatId = -1;
						damage = buf.readUnsignedByte((byte) 1);
					} else {
						damage = buf.readSmartUnsigned(1445287786);
					}
					int delay = buf.readSmartUnsigned(1708827778);
					npc.addHitSplat(splatId, damage, hitType, hitSlot, client.cycle, delay, 488482996);
				}
			}
			int hitsplatCount = buf.readUnsignedByte((byte) 1);
			if (hitsplatCount > 0) {
				for (int k = 0; k < hitsplatCount; k++) {
					int visionSlot = buf.readSmartUnsigned(1137215923);
					int primarySprite = buf.readSmartUnsigned(1314067092);
					if (32767 != primarySprite) {
						int secondarySprite = buf.readSmartUnsigned(1615035341);
						int damageValue = buf.readUnsignedByteC(-1918523198);
						int splatValue = primarySprite > 0 ? buf.readUnsignedByte((byte) 1) : damageValue;
						npc.addEffect(visionSlot, client.cycle, primarySprite, secondarySprite, damageValue, splatValue,
								-1691023868);
					} else {
						npc.removeEffect(visionSlot, 457250054);
					}
				}
			}
		}
		if (0 != (mask & 4)) {
			npc.spawnDelay = buf.readByteSub128Alt2(-1263867321) * -1353300633;
			npc.stepCount = buf.readNegByte2((byte) 52) * 764291075;
			npc.hitSplatX = buf.readSignedByte(363140289) * 1735943433;
			npc.overheadIcon = buf.readSignedByte(-400950835) * -1976050497;
			npc.hitSplatType = (buf.readUnsignedShortLE(-675838524) + client.cycle) * -78098777;
			npc.hitSplatDelay = (buf.readUnsignedShortAlt(2062045763) + client.cycle) * -673782285;
			npc.hitSplatY = buf.readUnsignedShortAlt(2062045763) * 679024889;
			npc.spawnDelay += npc.slotHeights[0] * -1353300633;
			npc.stepCount += npc.wornItems[0] * 764291075;
			npc.hitSplatX += 1735943433 * npc.slotHeights[0];
			npc.overheadIcon += npc.wornItems[0] * -1976050497;
			npc.idleFrames = 1012766317;
			npc.moveCounter = 0;
		}
		if ((mask & 262144) != 0) {
			npc.isRunning = buf.readUnsignedByteC(-1949424854) == 1;
		}
		if (0 != (mask & 2097152)) {
			int type = buf.readUnsignedShortA((byte) -54);
			int delay = buf.readIntME(259513321);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByteC(-1989896964);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, self, 3, 2015314264);
		}
		if ((mask & 8192) != 0) {
			npc.isHidden = buf.readUnsignedByteA(74191471) == 1;
		}
		if ((mask & 0x8) != 0) {
			npc.moveTarget = buf.readUnsignedShortLE(119450876) * -455400359;
			// The turn happens at once only when idleFrames reads zero.
			if (-220863643 * npc.idleFrames == 0) {
				npc.updateTurnTarget(npc.moveTarget * 934929385, (byte) 6);
				npc.moveTarget = 455400359;
			}
		}
		if (0 != (mask & 1048576)) {
			String text = buf.readString(-2085581875);
			int chatFlags = buf.readUnsignedByteC(-2112447636);
			if (0 != (chatFlags & 1)) {
				PacketReader.showMessageBox(2, chatFlags, npc.getDecoratedName(true, -2132105807),
						npc.getNameForDisplay(false, (byte) 65), npc.name, text, (short) 255);
			}
			npc.setOverheadText(text, 0, 0, 417555495);
		}
		if (0 != (mask & 32768)) {
			String text = buf.readString(-2065885584);
			if (npc == GameState.defaultInstance) {
				PacketReader.showMessageBox(2, 0, npc.getDecoratedName(true, -2062743438),
						npc.getNameForDisplay(false, (byte) -30), npc.name, text, (short) 255);
			}
			npc.setOverheadText(text, 0, 0, 417555495);
		}
		if (0 != (mask & 0x800000)) {
			int type = buf.readUnsignedShort(1792068900);
			int delay = buf.readIntIME(1238317435);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByte((byte) 1);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, (self), 4, 2136130866);
		}
		if (0 != (mask & 512)) {
			int count = buf.readUnsignedByteC(-1935730795);
			byte[] bytes = new byte[count];
			final BufferHolder data = new BufferHolder(bytes);
			buf.readBytesReversedSub(bytes, 0, count, -339922137);
			secondaryBuffers[index] = data;
			npc.readHitSplats(data, 796860254);
		}
		if ((mask & 1024) != 0) {
			int type = buf.readUnsignedShortA((byte) -26);
			int delay = buf.readIntME(159999317);
			if (65535 == type) {
				type = -1;
			}
			int info = buf.readUnsignedByteS((byte) 0);
			int mode = info & 7;
			int playerID = info >> 3 & 0xF;
			if (playerID == 15) {
				playerID = -1;
			}
			boolean self = 1 == (info >> 7 & FLAG_ONE);
			npc.setSpotAnimation(type, delay, mode, playerID, (self), 1, 1952887466);
		}
		if ((mask & 0x2) != 0) {
			int value = buf.readUnsignedShortA((byte) -12);
			if (65535 == value) {
				value = -1;
			}
			npc.healthDelta = 2111255967 * value;
		}
	}

	/**
	 * Performs the same four operations as decodePlayerSpawn, with the same bit layouts and the
	 * same need for a pendingStates entry.
	 */
	static boolean decodePlayerSpawnAltB(final BitBuffer buf, final int playerIndex) {
		final int operation = buf.readBits(2, -230855750);
		if (0 == operation) {
			// Add new player
			final boolean locationUpdate = buf.readBits(1, 298311422) != 0;
			if (locationUpdate) {
				LocationDefinition.decodeLocAdd(buf, playerIndex, -988934241);
			}
			final int xChunk = buf.readBits(6, 1398767233);
			final int yChunk = buf.readBits(6, 10975151);
			final boolean teleport = buf.readBits(1, -92383682) == 1;
			if (teleport) {
				updateIndices[(updateCount -= 51358805) * 349703939 - 1] = playerIndex;
			}
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			} else {
				// The saved entry from removal or local-player init supplies plane, region and
				// state.
				final PacketHelper state = pendingStates[playerIndex];
				final Npc player = client.players[playerIndex] = new Npc(client.scene.getRegionRenderer(1415559626));
				player.idleTimer = playerIndex * 1205188831;
				if (null != primaryBuffers[playerIndex]) {
					player.readUpdate(primaryBuffers[playerIndex], 590769093);
				}
				if (secondaryBuffers[playerIndex] != null) {
					player.readHitSplats(secondaryBuffers[playerIndex], 1202146586);
				}

				player.setTurnTarget(state.rowIndex * -1896022099, true, (byte) 26);
				player.healthDelta = state.slotIndex * -430887167;
				final int positionBits = state.frameCount * 1205668341;
				final int seq = positionBits >> 28;
				final int localX = positionBits >> 14 & 255;
				final int localY = positionBits & 255;
				final PlayerPosition pos = client.scene.getPosition((byte) 43);
				final int absoluteX = xChunk + (localX << 6) - -597167579 * pos.tileX;
				final int absoluteY = yChunk + (localY << 6) - -375378989 * pos.tileY;
				player.isHidden = state.dirty;
				player.isRunning = state.isOpen;
				player.bodyData[0] = facings[playerIndex];
				player.plane = player.renderPlane = (byte) seq;
				if (client.scene.getTileFlags((byte) 89).isBridge(absoluteX, absoluteY, (byte) -102)) {
					player.renderPlane++;
				}
				player.teleportTo(absoluteX, absoluteY, -904005765);
				// The saved state is dropped once the object exists.
				pendingStates[playerIndex] = null;
				return true;
			}
		} else if (1 == operation) {
			// Change sequence/type
			final int newSeq = buf.readBits(2, 2141802066);
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			final int currentSeq = positionBits >> 28;
			final int updatedPositionBits = positionBits & 268435455;
			final int newSeqValue = currentSeq + newSeq & 3;
			pendingStates[playerIndex].frameCount = 2048825949 * ((newSeqValue << 28) + updatedPositionBits);
			return false;
		} else if (operation == 2) {
			// Move to adjacent position
			final int direction = buf.readBits(5, 2812112);
			final int changeType = direction >> 3 & 3;
			final int neighborIndex = direction & 7;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seq = changeType + (positionBits >> 28) & 3;
				int localX = positionBits >> 14 & 255;
				int localY = positionBits & 255;
				if (0 == neighborIndex) {
					localX--;
					localY--;
				}
				if (neighborIndex == 1) {
					localY--;
				}
				if (neighborIndex == 2) {
					localX++;
					localY--;
				}
				if (neighborIndex == 3) {
					localX--;
				}
				if (4 == neighborIndex) {
					localX++;
				}
				if (neighborIndex == 5) {
					localX--;
					localY++;
				}
				if (6 == neighborIndex) {
					localY++;
				}
				if (7 == neighborIndex) {
					localX++;
					localY++;
				}
				ModelLoader3.findById(Settings.getVariants((short) 17686), facings[playerIndex], -1592490969);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seq << 28) + (localX << 14) + localY));
				return false;
			} else {
				throw new AssertionError();
			}
		} else {
			// Full position update
			final int data = buf.readBits(20, 943390471);
			final int newFacing = data >> 18 & 3;
			final int typeBits = data >> 16 & 3;
			final int xOffset = data >> 8 & 255;
			final int yOffset = data & 255;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			facings[playerIndex] = (byte) (newFacing - 1);
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seqNum = typeBits + (positionBits >> 28) & 3;
				final int newX = (positionBits >> 14) + xOffset & 255;
				final int newY = yOffset + positionBits & 255;
				ModelLoader3.findById(Settings.getVariants((short) -14726), newFacing - 1, -1954414861);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seqNum << 28) + (newX << 14) + newY));
				return false;
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * Performs the same four operations as decodePlayerSpawn; it returns true only for the add
	 * operation.
	 */
	static boolean decodePlayerSpawnAltC(final BitBuffer buf, final int playerIndex) {
		final int operation = buf.readBits(2, -922646580);
		if (0 == operation) {
			// Add new player
			final boolean locationUpdate = buf.readBits(1, 501732653) != 0;
			if (locationUpdate) {
				LocationDefinition.decodeLocAdd(buf, playerIndex, -988934241);
			}
			final int xChunk = buf.readBits(6, -477903153);
			final int yChunk = buf.readBits(6, -1917361618);
			final boolean teleport = buf.readBits(1, 1707636422) == 1;
			if (teleport) {
				updateIndices[(updateCount -= 51358805) * 349703939 - 1] = playerIndex;
			}
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			} else {
				final PacketHelper state = pendingStates[playerIndex];
				final Npc player = client.players[playerIndex] = new Npc(client.scene.getRegionRenderer(1183259691));
				player.idleTimer = playerIndex * 1205188831;
				if (null != primaryBuffers[playerIndex]) {
					player.readUpdate(primaryBuffers[playerIndex], 590769093);
				}
				if (secondaryBuffers[playerIndex] != null) {
					player.readHitSplats(secondaryBuffers[playerIndex], 1187610354);
				}

				player.setTurnTarget(state.rowIndex * -1896022099, true, (byte) -54);
				player.healthDelta = state.slotIndex * -430887167;
				final int positionBits = state.frameCount * 1205668341;
				final int seq = positionBits >> 28;
				final int localX = positionBits >> 14 & 255;
				final int localY = positionBits & 255;
				final PlayerPosition pos = client.scene.getPosition((byte) 83);
				final int absoluteX = xChunk + (localX << 6) - -597167579 * pos.tileX;
				final int absoluteY = yChunk + (localY << 6) - -375378989 * pos.tileY;
				player.isHidden = state.dirty;
				player.isRunning = state.isOpen;
				player.bodyData[0] = facings[playerIndex];
				player.plane = player.renderPlane = (byte) seq;
				if (client.scene.getTileFlags((byte) 55).isBridge(absoluteX, absoluteY, (byte) -67)) {
					player.renderPlane++;
				}
				player.teleportTo(absoluteX, absoluteY, -251734120);
				// Clearing the entry marks the slot as present again.
				pendingStates[playerIndex] = null;
				return true;
			}
		} else if (1 == operation) {
			// Change sequence/type
			final int newSeq = buf.readBits(2, 422359378);
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			final int currentSeq = positionBits >> 28;
			final int updatedPositionBits = positionBits & 268435455;
			final int newSeqValue = currentSeq + newSeq & 3;
			pendingStates[playerIndex].frameCount = 2048825949 * ((newSeqValue << 28) + updatedPositionBits);
			return false;
		} else if (operation == 2) {
			// Move to adjacent position
			final int direction = buf.readBits(5, -701626810);
			final int changeType = direction >> 3 & 3;
			final int neighborIndex = direction & 7;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seq = changeType + (positionBits >> 28) & 3;
				int localX = positionBits >> 14 & 255;
				int localY = positionBits & 255;
				if (0 == neighborIndex) {
					localX--;
					localY--;
				}
				if (neighborIndex == 1) {
					localY--;
				}
				if (neighborIndex == 2) {
					localX++;
					localY--;
				}
				if (neighborIndex == 3) {
					localX--;
				}
				if (4 == neighborIndex) {
					localX++;
				}
				if (neighborIndex == 5) {
					localX--;
					localY++;
				}
				if (6 == neighborIndex) {
					localY++;
				}
				if (7 == neighborIndex) {
					localX++;
					localY++;
				}
				ModelLoader3.findById(Settings.getVariants((short) -5480), facings[playerIndex], -1502466034);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seq << 28) + (localX << 14) + localY));
				return false;
			} else {
				throw new AssertionError();
			}
		} else {
			// Full position update
			final int data = buf.readBits(20, 1295181967);
			final int newFacing = data >> 18 & 3;
			final int typeBits = data >> 16 & 3;
			final int xOffset = data >> 8 & 255;
			final int yOffset = data & 255;
			final int positionBits = 1205668341 * pendingStates[playerIndex].frameCount;
			facings[playerIndex] = (byte) (newFacing - 1);
			if (assertionsDisabled || facings[playerIndex] >= 0 && facings[playerIndex] <= 3) {
				final int seqNum = typeBits + (positionBits >> 28) & 3;
				final int newX = (positionBits >> 14) + xOffset & 255;
				final int newY = yOffset + positionBits & 255;
				ModelLoader3.findById(Settings.getVariants((short) -23484), newFacing - 1, -1574471018);
				pendingStates[playerIndex].frameCount = (2048825949 * ((seqNum << 28) + (newX << 14) + newY));
				return false;
			} else {
				throw new AssertionError();
			}
		}
	}

	/**
	 * Pops a name string from the frame's object stack and lets StringUtil2.parseTriggers read
	 * trigger values for it; when that returns an array the name loses its last character before
	 * ScriptOps8.popArguments pops the arguments. The arguments, the array and hasDefaultParams
	 * are then stored on the definition.
	 */
	static final void setScriptListener(ObjectDefinition definition, ScriptContext context, ScriptFrame frame,
			int dummy) {
		try {
			String name = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			int[] scales = StringUtil2.parseTriggers(name, frame, 1255287323);
			if (scales != null) {
				// The last character is dropped only when trigger values were found; a null result
				// keeps the name whole.
				name = name.substring(0, name.length() - 1);
			}

			definition.objArgsE = ScriptOps8.popArguments(name, frame, -2122785330);
			definition.scaleArr = scales;
			definition.hasDefaultParams = true;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with a fixed tag string for this method.
			throw ExceptionWrapper.wrap(e, "aj.mo(" + ')');
		}
	}

	/**
	 * Pops one int from the frame's flags stack and pushes ObjectDefinition4.getOwnerModelId of
	 * it; the two objectCount adjustments cancel, so the count ends as it started.
	 */
	static final void pushOwnerModelId(ScriptFrame frame, byte dummy) {
		try {
			frame.objectCount -= -713281601;
			int value = frame.flags[frame.objectCount * 362790975];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ObjectDefinition4.getOwnerModelId(value,
					-1725089440);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.aeo(" + ')');
		}
	}

	public static void sortStringsByKeys(final String[] keys, final int[] values, final int dummy) {
		try {
			// The whole array is sorted, with each value moved alongside its key; an empty keys
			// array gives the range 0 to -1.
			StringIntSorter.quickSortPaired(keys, values, 0, keys.length - 1, 1170768584);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.w(" + ')');
		}
	}

	/**
	 * Loads the script named by the event's first value and runs it in a fresh frame whose int,
	 * string and long argument arrays are filled from the remaining values, with placeholder ints
	 * and one placeholder string replaced by event data.
	 */
	static void runClientScript(ScriptFrame2 event, int mode, int dummy) {
		try {
			Object[] values = event.values;
			// values[0] is the script id; when the load returns null the call ends without running
			// anything.
			Model script = CacheLoader2.loadCached((Integer) values[0], -290480128);
			if (null == script) {
				return;
			}

			ScriptFrame frame = EntityDefinition2.acquireFrame(1209546279);
			// Argument arrays are sized from the script's counts; more arguments of one kind than
			// the script declares overflow the array and surface as a wrapped exception.
			frame.indices = new int[-220180935 * script.intCount];
			int intIndex = 0;
			frame.pool = new String[-1221627089 * script.localCount];
			int stringIndex = 0;
			frame.keys = new long[script.flags * 1524344159];
			int longIndex = 0;

			for (int i = 1; i < values.length; i++) {
				int intValue;
				// Ints from Integer.MIN_VALUE + 1 to Integer.MIN_VALUE + 9 are placeholders
				// replaced by event fields, and a missing dest or source yields -1.
				if (values[i] instanceof Integer) {
					intValue = (Integer) values[i];
					if (intValue == -2147483647) {
						intValue = event.sp * 1436424087;
					}

					if (-2147483646 == intValue) {
						intValue = 1586449411 * event.slot;
					}

					if (-2147483645 == intValue) {
						intValue = null != event.dest ? -1381398885 * event.dest.uidHigh : -1;
					}

					if (-2147483644 == intValue) {
						intValue = event.flags * 1264473027;
					}

					if (intValue == -2147483643) {
						intValue = event.dest != null ? event.dest.uidLow * -618024629 : -1;
					}

					if (-2147483642 == intValue) {
						intValue = event.source != null ? -1381398885 * event.source.uidHigh : -1;
					}

					if (-2147483641 == intValue) {
						intValue = null != event.source ? event.source.uidLow * -618024629 : -1;
					}

					if (intValue == -2147483640) {
						intValue = event.pc * -2071285543;
					}

					if (-2147483639 == intValue) {
						intValue = 486663223 * event.depth;
					}

					frame.indices[intIndex++] = intValue;
				} else if (values[i] instanceof String) {
					String text = (String) values[i];
					// The string event_opbase is replaced by the event's label.
					if (text.equals("event_opbase")) {
						text = event.label;
					}

					frame.pool[stringIndex++] = text;
				} else if (values[i] instanceof Long) {
					// Longs fill the keys array in order; values of any other type are skipped
					// without using an index.
					long longValue = (Long) values[i];
					frame.keys[longIndex++] = longValue;
				}
			}

			// The frame's cursor is set from event.index before the script runs with the given
			// mode.
			frame.cursor = event.index * -132438135;
			BackgroundWorker.runScript(script, mode, frame, (short) -17798);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.f(" + ')');
		}
	}

}
