/*
 * Manages a table of ScriptOperation entries keyed by slot id, each driving a listener fed by a
 * BlockCacheStream. The add methods create an entry only when the id is absent and
 * ZoomLevel.clientInstance is enabled, and otherwise pass the id to ScriptOps8.sendWidgetAction.
 * The pump loops prefetch and run every listener, handing ready or failing ones to
 * ModelCache2.releaseAgent, while the visibility sweeps release entries not marked visible since
 * the previous sweep. The tooltip getters read the subtitle text active at a listener's current
 * time, and applyMovement separately picks an animation sequence for an actor.
 */
package unnamed;

public class SceneManager {

	/**
	 * Shared by every method here; entries are ScriptOperation nodes keyed by slot id, inserted by
	 * the add methods and unlinked by removeSlot and removeAndClose.
	 */
	static NodeHashTable slots = new NodeHashTable(4);

	/**
	 * Size argument given to each BlockCacheStream that the add methods create.
	 */
	static final int bufferSize = 4096;

	static final ModelSource modelSource = new ModelSource();

	static int pendingCount = 0;

	/**
	 * Does nothing if slotId already has an entry, so a repeated call never replaces a running
	 * listener. With the client instance disabled the request is only reported through
	 * sendWidgetAction; otherwise a new entry gets its own stream, is given the client language
	 * id, and is inserted under slotId. The other add methods follow the same steps and differ
	 * only in constant arguments.
	 */
	public static void addPlayer(int slotId, int remoteId, boolean isNew) {
		if (slots.get(slotId) == null) {
			if (!ZoomLevel.clientInstance.enabled) {
				ScriptOps8.sendWidgetAction(slotId, isNew, (byte) 64);
			} else {
				ScriptOperation slot = new ScriptOperation(slotId, new BlockCacheStream(
						bufferSize, WidgetType.cachedHandler, slotId), remoteId, isNew);
				// The first commit's client.strings.getString is client.language.getId, as the twin adder MessageQueueWorker.openChannel reads it.
				slot.listener.setLanguage(client.language
						.getId(-2139789468), (byte) 1);
				slots.insertNode(slot, slotId);
			}
		}
	}

	/**
	 * Visits every entry once per call. A ready listener is handed to releaseAgent and not run;
	 * any other is prefetched and run, and an exception from run is logged under the entry's
	 * scaled source index and the entry is also released. flushUpdates and syncUpdates repeat this
	 * loop step for step, differing only in constant arguments.
	 */
	public static void processPendingUpdates() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1751042173);
		while (slot != null) {
			if (slot.listener.isReady((byte) -22)) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 1176909050);
			} else {
				slot.listener.prefetch(-2039191252);

				try {
					slot.listener.run((byte) -105);
				} catch (Exception e) {
					ErrorLogger.reportClientError(""
							+ (slot.sourceIndex * -694512097), e,
							1487335038);
					ModelCache2.releaseAgent(-694512097 * slot.sourceIndex,
							2006706162);
				}

				// While an entry is neither done nor paused, each call asks the listener for its
				// next block; once a decoder yields output, that output is discarded with the
				// entry's scaled capacity and done is set, so later calls skip this step while
				// done stays true.
				if (!slot.done && !slot.paused) {
					VorbisStreamDecoder sceneObject = slot.listener
							.nextBlock((short) 255);
					if (null != sceneObject) {
						BlockCache node = sceneObject.getOutput((byte) 35);
						if (null != node) {
							node.discard(slot.capacity * -475062055,
									(byte) 42);
							slot.done = true;
						}
					}
				}
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -83);
		}
	}

	public static void addNpc(int slotId, int remoteId, boolean isNew) {
		if (slots.get(slotId) == null) {
			if (!ZoomLevel.clientInstance.enabled) {
				ScriptOps8.sendWidgetAction(slotId, isNew, (byte) 119);
			} else {
				ScriptOperation slot = new ScriptOperation(slotId, new BlockCacheStream(
						bufferSize, WidgetType.cachedHandler, slotId), remoteId, isNew);
				slot.listener.setLanguage(client.language
						.getId(-2129040247), (byte) 1);
				slots.insertNode(slot, slotId);
			}
		}
	}

	public static void addLocation(int slotId, int remoteId, boolean isNew) {
		if (slots.get(slotId) == null) {
			if (!ZoomLevel.clientInstance.enabled) {
				ScriptOps8.sendWidgetAction(slotId, isNew, (byte) 55);
			} else {
				ScriptOperation slot = new ScriptOperation(slotId, new BlockCacheStream(
						bufferSize, WidgetType.cachedHandler, slotId), remoteId, isNew);
				slot.listener.setLanguage(client.language
						.getId(-2142262570), (byte) 1);
				slots.insertNode(slot, slotId);
			}
		}
	}

	public static void flushUpdates() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1723257641);
		while (slot != null) {
			if (slot.listener.isReady((byte) -105)) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 981402355);
			} else {
				slot.listener.prefetch(641218286);

				try {
					slot.listener.run((byte) -96);
				} catch (Exception e) {
					ErrorLogger.reportClientError(""
							+ (slot.sourceIndex * -694512097), e,
							1487335038);
					ModelCache2.releaseAgent(-694512097 * slot.sourceIndex,
							1304238097);
				}

				if (!slot.done && !slot.paused) {
					VorbisStreamDecoder sceneObject = slot.listener
							.nextBlock((short) 255);
					if (null != sceneObject) {
						BlockCache node = sceneObject.getOutput((byte) 86);
						if (null != node) {
							node.discard(slot.capacity * -475062055,
									(byte) 58);
							slot.done = true;
						}
					}
				}
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -107);
		}
	}

	public static void addProjectile(int slotId, int remoteId, boolean isNew) {
		if (slots.get(slotId) == null) {
			if (!ZoomLevel.clientInstance.enabled) {
				ScriptOps8.sendWidgetAction(slotId, isNew, (byte) 111);
			} else {
				ScriptOperation slot = new ScriptOperation(slotId, new BlockCacheStream(
						bufferSize, WidgetType.cachedHandler, slotId), remoteId, isNew);
				slot.listener.setLanguage(client.language
						.getId(-2122804320), (byte) 1);
				slots.insertNode(slot, slotId);
			}
		}
	}

	public static void addGraphic(int slotId, int remoteId, boolean isNew) {
		if (slots.get(slotId) == null) {
			if (!ZoomLevel.clientInstance.enabled) {
				ScriptOps8.sendWidgetAction(slotId, isNew, (byte) 87);
			} else {
				ScriptOperation slot = new ScriptOperation(slotId, new BlockCacheStream(
						bufferSize, WidgetType.cachedHandler, slotId), remoteId, isNew);
				slot.listener.setLanguage(client.language
						.getId(-2137012019), (byte) 1);
				slots.insertNode(slot, slotId);
			}
		}
	}

	/**
	 * An absent id is ignored. The listener is closed first, then the scaled source index and
	 * repeating flag are reported through sendWidgetAction, and only then is the entry unlinked,
	 * so a later add with the same id creates a fresh entry. removeAndClose does the same with a
	 * different byte tag.
	 */
	public static void removeSlot(int slotId) {
		ScriptOperation slot = (ScriptOperation) slots.get(slotId);
		if (slot != null) {
			slot.listener.close(2092216183);
			ScriptOps8.sendWidgetAction(-694512097 * slot.sourceIndex, slot.repeating,
					(byte) 46);
			slot.unlink((byte) 67);
		}
	}

	/**
	 * A two-pass expiry: an entry marked visible has the mark cleared and survives, while one
	 * still unmarked since the previous sweep is released. For example, an entry marked once and
	 * then left alone survives the first sweep and is released on the second. resetReadyFlags,
	 * resetFlags, resetDirty and resetPending run the same loop.
	 */
	public static void clearReadyFlags() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(2142190486);
		while (null != slot) {
			if (!slot.visible) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 1326537723);
			} else {
				slot.visible = false;
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -107);
		}
	}

	/**
	 * Returns the subtitle text only when the listener's current time lies within the subtitle's
	 * start and end times, both inclusive; for a subtitle spanning 1.0 to 2.5, time 2.5 yields the
	 * text and 2.6 yields null. A missing entry or missing subtitle stream also yields null.
	 * getTooltipB and getTooltipC behave the same.
	 */
	public static String getTooltipA(int position) {
		ScriptOperation slot = (ScriptOperation) slots.get(position);
		if (null != slot) {
			SubtitlePacketDecoder menu = slot.listener.getKateStream(-2023912952);
			if (menu != null) {
				double ang = slot.listener.getCurrentTime(416168653);
				if (menu.getStartTimeAt((byte) -74) <= ang
						&& menu.getEndTimeAt((byte) -117) >= ang) {
					return menu.getTextAt(-1494521856);
				}
			}
		}
		return null;
	}

	public static String getTooltipB(int position) {
		ScriptOperation slot = (ScriptOperation) slots.get(position);
		if (null != slot) {
			SubtitlePacketDecoder menu = slot.listener.getKateStream(-2054374643);
			if (menu != null) {
				double ang = slot.listener.getCurrentTime(1475838959);
				if (menu.getStartTimeAt((byte) -116) <= ang
						&& menu.getEndTimeAt((byte) -59) >= ang) {
					return menu.getTextAt(-1587547750);
				}
			}
		}
		return null;
	}

	public static String getTooltipC(int position) {
		ScriptOperation slot = (ScriptOperation) slots
				.get(position);
		if (null != slot) {
			SubtitlePacketDecoder menu = slot.listener.getKateStream(-1148627001);
			if (menu != null) {
				double ang = slot.listener.getCurrentTime(24756963);
				if (menu.getStartTimeAt((byte) -49) <= ang
						&& menu.getEndTimeAt((byte) -107) >= ang) {
					return menu.getTextAt(-1057103574);
				}
			}
		}
		return null;
	}

	public static void removeAndClose(int slotId) {
		ScriptOperation slot = (ScriptOperation) slots
				.get(slotId);
		if (slot != null) {
			slot.listener.close(1944068966);
			ScriptOps8.sendWidgetAction(-694512097 * slot.sourceIndex, slot.repeating,
					(byte) 111);
			slot.unlink((byte) 75);
		}
	}

	/**
	 * A remote action goes out as a PLAYER_STATE packet carrying the id as an int; a local one
	 * goes through MapEventDispatcher with -1.
	 */
	static void sendAction(int slotId, boolean remote) {
		if (remote) {
			OutgoingPacket packet = Category.createBuffer(
					RequestType.PLAYER_STATE, client.connection.cipher,
					(byte) 49);
			packet.buffer.writeInt(slotId, -1913115495);
			client.connection.send(packet, 1194169896);
		} else {
			MapEventDispatcher.fire(ModelRef.active, slotId,
					-1, 561722385);
		}
	}

	public static void syncUpdates() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1820898699);
		while (slot != null) {
			if (slot.listener.isReady((byte) -33)) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 970212234);
			} else {
				slot.listener.prefetch(523462691);

				try {
					slot.listener.run((byte) -127);
				} catch (Exception e) {
					ErrorLogger.reportClientError(""
							+ (slot.sourceIndex * -694512097), e,
							1487335038);
					ModelCache2.releaseAgent(-694512097 * slot.sourceIndex,
							129305568);
				}

				if (!slot.done && !slot.paused) {
					VorbisStreamDecoder sceneObject = slot.listener
							.nextBlock((short) 255);
					if (null != sceneObject) {
						BlockCache node = sceneObject.getOutput((byte) 44);
						if (null != node) {
							node.discard(slot.capacity * -475062055,
									(byte) -51);
							slot.done = true;
						}
					}
				}
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -118);
		}
	}

	public static void resetReadyFlags() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(2065442067);
		while (null != slot) {
			if (!slot.visible) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 828499814);
			} else {
				slot.visible = false;
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -53);
		}
	}

	/**
	 * Releases every entry with no visibility or readiness check; updateAll does the same.
	 */
	public static void forceUpdateAll() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1844629414);
		while (slot != null) {
			ModelCache2.releaseAgent(slot.sourceIndex * -694512097, 1698613098);
			slot = (ScriptOperation) slots
					.advanceCursor((byte) -107);
		}
	}

	public static void resetFlags() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(2069535833);
		while (null != slot) {
			if (!slot.visible) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 1866385255);
			} else {
				slot.visible = false;
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -83);
		}
	}

	public static void resetDirty() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1860203415);
		while (null != slot) {
			if (!slot.visible) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 1053491567);
			} else {
				slot.visible = false;
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -101);
		}
	}

	public static void resetPending() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1566158427);
		while (null != slot) {
			if (!slot.visible) {
				ModelCache2.releaseAgent(-694512097 * slot.sourceIndex, 258429762);
			} else {
				slot.visible = false;
			}

			slot = (ScriptOperation) slots
					.advanceCursor((byte) -121);
		}
	}

	public static void updateAll() {
		ScriptOperation slot = (ScriptOperation) slots
				.startIteration(1720574524);
		while (slot != null) {
			ModelCache2.releaseAgent(slot.sourceIndex * -694512097, 1600729229);
			slot = (ScriptOperation) slots
					.advanceCursor((byte) -106);
		}
	}

	// Not meant to be instantiated.
	SceneManager() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch never takes it and every construction
			// attempt ends with this bare Error.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vl.<init>(" + ')');
		}
	}

	/**
	 * Chooses which sequence the actor's moveController plays from the current info's sequence
	 * fields, the map region code and the sign of direction; a field that scales to -1 counts as
	 * unset and the next choice is tried. Only the region-N random-sequence choices can leave
	 * enabled true, letting that sequence persist across calls; every other path that plays a
	 * sequence sets enabled false.
	 */
	static void applyMovement(Actor moveState, int mapRegion,
			int playerId, int direction, int unused) {
		try {
			ObjectDefinition9 route = moveState.getCurrentInfo((byte) -51);
			ConditionalLayer pathFind = moveState.moveController;
			// Angles wrap within 0..0x3fff.
			int routeAngle = 845333009 * moveState.turnRate
					- 2126723935 * moveState.pathX.current & 0x3fff;
			// routeAngle is zero only when the scaled turnRate and pathX.current agree; for
			// example scaled values 100 and 200 give -100 & 0x3fff = 16284, which counts as
			// nonzero.
			if (LongIntSorter.TIER_N.code == mapRegion) {
				if (routeAngle == 0 && 1014926143 * moveState.pathIdle <= 25) {
					// The playing sequence is replaced only when the finder is disabled or its
					// sequence is outside route's set, so an idle actor keeps its random choice
					// across calls.
					if (!pathFind.enabled
							|| !route.containsSequence(pathFind.getSequenceId((byte) 32),
									-254913056)) {
						pathFind.playSequence(route.pickRandomId((byte) 34), false, true, 48241170);
						// enabled is left as whatever hasSequence reports, so a finder that cannot
						// advance keeps retrying on later calls.
						pathFind.enabled = pathFind.hasSequence((byte) 71);
					}
				} else if (direction < 0 && -1 != -790583863 * route.varbitIndex) {
					pathFind.playSequence(-790583863 * route.varbitIndex, false, true, 51187858);
					pathFind.enabled = false;
				} else if (direction > 0 && -1838949241 * route.modelSizeX != -1) {
					pathFind.playSequence(-1838949241 * route.modelSizeX, false, true, 1303079564);
					pathFind.enabled = false;
				} else if (!pathFind.enabled
						|| !route.containsSequence(pathFind.getSequenceId((byte) 102), 1428246138)) {
					pathFind.playSequence(route.pickRandomId((byte) 21), false, true, 1879873640);
					pathFind.enabled = moveState.moveController.hasSequence((byte) 85);
				}
			} else if (-1 != moveState.healthDelta * 1457694303
					&& (routeAngle >= 10240 || routeAngle <= 2048)) {
				int angle = client.yawArray[playerId]
						- 2126723935 * moveState.pathX.current & 0x3fff;
				// Regions B and C use their own node sets only when their base node (mirrorX, translateX)
				// exists; otherwise control falls through to the shared nodes.
				if (mapRegion == LongIntSorter.TIER_W.code
						&& route.mirrorX * -117845161 != -1) {
					// Sectors are above 2048 up to 6144, from 10240 up to but excluding 14336, and
					// strictly between 6144 and 10240; 6144 falls in the first and 10240 in the
					// second, and angles outside all three, such as 1000 or 15000, or a sector
					// with its field unset, play the base node.
					if (angle > 2048 && angle <= 6144
							&& -1 != 161360107 * route.textureId) {
						pathFind.playSequence(route.textureId * 161360107, false, true,
								1968301491);
					} else if (angle >= 10240 && angle < 14336
							&& route.hueShift * 230822859 != -1) {
						pathFind.playSequence(route.hueShift * 230822859, false, true,
								1252012254);
					} else if (angle > 6144 && angle < 10240
							&& -1 != route.ambientTint * 851846317) {
						pathFind.playSequence(route.ambientTint * 851846317, false, true,
								560052665);
					} else {
						pathFind.playSequence(route.mirrorX * -117845161, false, true,
								361316198);
					}
				} else if (LongIntSorter.TIER_Z.code == mapRegion
						&& route.translateX * 1082770501 != -1) {
					if (angle > 2048 && angle <= 6144
							&& route.shadowLevel * -195706213 != -1) {
						pathFind.playSequence(route.shadowLevel * -195706213, false, true,
								458144456);
					} else if (angle >= 10240 && angle < 14336
							&& -1 != route.sizeY * 307125537) {
						pathFind.playSequence(route.sizeY * 307125537, false, true,
								824410771);
					} else if (angle > 6144 && angle < 10240
							&& route.heightOffset * 1555798543 != -1) {
						pathFind.playSequence(route.heightOffset * 1555798543, false, true,
								862818558);
					} else {
						pathFind.playSequence(route.translateX * 1082770501, false, true,
								1167045105);
					}
				} else if (angle > 2048 && angle <= 6144
						&& 2050394715 * route.actionOffset != -1) {
					pathFind.playSequence(2050394715 * route.actionOffset, false, true,
							452777278);
				} else if (angle >= 10240 && angle < 14336
						&& route.minimapIcon * 1898093725 != -1) {
					pathFind.playSequence(1898093725 * route.minimapIcon, false, true,
							580047504);
				} else if (angle > 6144 && angle < 10240
						&& -1 != -119077451 * route.yawRotation) {
					pathFind.playSequence(-119077451 * route.yawRotation, false, true,
							665846659);
				} else {
					pathFind.playSequence(route.sizeRow * -1897889389, false, true,
							1622281683);
				}

				pathFind.enabled = false;
			} else if (routeAngle == 0 && 1014926143 * moveState.pathIdle <= 25) {
				if (LongIntSorter.TIER_W.code == mapRegion
						&& -117845161 * route.mirrorX != -1) {
					pathFind.playSequence(-117845161 * route.mirrorX, false, true, 554881770);
				} else if (mapRegion == LongIntSorter.TIER_Z.code
						&& -1 != 1082770501 * route.translateX) {
					pathFind.playSequence(1082770501 * route.translateX, false, true, 1477242423);
				} else {
					pathFind.playSequence(route.sizeRow * -1897889389, false, true, 2084328170);
				}

				pathFind.enabled = false;
			} else {
				if (mapRegion == LongIntSorter.TIER_W.code
						&& -117845161 * route.mirrorX != -1) {
					if (direction < 0 && -1 != 1798887695 * route.lightingScale) {
						pathFind.playSequence(route.lightingScale * 1798887695, false,
								true, 671095616);
					} else if (direction > 0 && -1 != route.brightness * -440005329) {
						pathFind.playSequence(route.brightness * -440005329, false, true,
								252690279);
					} else {
						pathFind.playSequence(route.mirrorX * -117845161,
								false, true, 224802493);
					}
				} else if (mapRegion == LongIntSorter.TIER_Z.code
						&& -1 != 1082770501 * route.translateX) {
					if (direction < 0 && -1188730255 * route.sizeZ != -1) {
						pathFind.playSequence(-1188730255 * route.sizeZ,
								false, true, 807970114);
					} else if (direction > 0
							&& 393615303 * route.tileSize != -1) {
						pathFind.playSequence(393615303 * route.tileSize,
								false, true, 351379081);
					} else {
						pathFind.playSequence(route.translateX * 1082770501,
								false, true, 1892217434);
					}
				} else if (direction < 0 && 4323695 * route.saturation != -1) {
					pathFind.playSequence(4323695 * route.saturation, false, true, 777581120);
				} else if (direction > 0 && -1 != 1575029705 * route.ambientLight) {
					pathFind.playSequence(1575029705 * route.ambientLight, false, true,
							353080855);
				} else {
					pathFind.playSequence(route.sizeRow * -1897889389, false, true, 1910314031);
				}

				pathFind.enabled = false;
			}
		} catch (RuntimeException e) {
			// RuntimeExceptions are rethrown through ExceptionWrapper.wrap with a fixed location
			// tag, as in the other wrapped methods here.
			throw ExceptionWrapper.wrap(e, "vl.hf(" + ')');
		}

	}

}
