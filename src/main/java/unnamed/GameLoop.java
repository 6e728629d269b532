/*
 * Runs the client's per-frame update, plus a few static helpers that act on shared client state.
 * processFrame is the main path: it handles a pending disconnect, drains connection request
 * failures, and stops unless the game state is 8. It then sends queued reports, steps the camera,
 * checks the timeout, advances the scripted game-mode sequence, drains three event queues, applies
 * random camera and minimap drift, and finally flushes the connection. The other methods pop or
 * store script-frame stack values, map an id to a BoolState, and remove a friend and tell the
 * server. State lives in static fields of other classes, chiefly client, and every method rethrows
 * RuntimeException through ExceptionWrapper.wrap with a tag string.
 */
package unnamed;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

public class GameLoop {
	
	
	
	/**
	 * The three strings are set once by the constructor and never change; no method in this class
	 * reads them.
	 */
	final String primaryText;
	final String secondaryText;
	final String tertiaryText;
	
	
	
	GameLoop(String primaryText, String secondaryText, String tertiaryText) {
		try {
			this.primaryText = primaryText;
			this.secondaryText = secondaryText;
			this.tertiaryText = tertiaryText;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "hk.<init>(" + ')');
		}
	}



	/**
	 * The head index is updated before it is used, so the object read is the one at the new head.
	 * It is stored in frame.pool at the slot that frame.offsets gives for the frame's seed.
	 */
	static final void copyStackValue(ScriptFrame frame, int ignored) {
		try {
			frame.pool[frame.offsets[1386454669 * frame.seed]] = frame.objects[(frame.head -= 909341825) * -894383231];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "hk.av(" + ')');
		}
	}



	/**
	 * objectCount is updated first, and the slot written is one below its new value. That slot
	 * receives SequenceEffect.effectCount.
	 */
	static final void pushLastValue(ScriptFrame frame, int ignored) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = SequenceEffect.effectCount * -1749038563;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "hk.arn(" + ')');
		}
	}



	/**
	 * Checks id against the codes of OFF and then ON. Any other id, including a duplicate of
	 * neither, yields null, so callers must handle a null result.
	 */
	static BoolState fromId(int id, byte ignored) {
		try {
			if (id == 131547429 * BoolState.OFF.code) {
				return BoolState.OFF;
			} else if (id == 131547429 * BoolState.ON.code) {
				return BoolState.ON;
			} else {
				return null;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "hk.n(" + ')');
		}
	}



	/**
	 * The method returns early at several points: a close request, a game state other than 8
	 * (checked twice) and a connection timeout. Every step after such a return therefore runs only
	 * while in game, and the final flush is skipped on those frames.
	 */
	static final void processFrame(byte ignored) {
		try {
			// Only when more than one tick is pending is the count stepped down and frameTick
			// given the current tickCounter.
			if (client.pendingTicks * -476218593 > 1) {
				client.pendingTicks -= -843693857;
				client.frameTick = 974420815 * client.tickCounter;
			}

			// The flag is cleared before the return to the login screen, so a single close request
			// is acted on only once.
			if (client.connection.closeRequested) {
				client.connection.closeRequested = false;
				PhysicsSolver.returnToLoginScreen(-931849835);
				return;
			}

			if (!ClientFlags.menuOpen2) {
				ScriptOpcodes3.resetGameState(200078140);
			}

			int attempt = 0;

			boolean handled;
			// handleRequestFailure is called until it reports nothing handled, but at most 100
			// times per frame, so a steady stream of failures cannot hold the frame here
			// indefinitely.
			while (attempt < 100) {
				handled = SocketConnector.handleRequestFailure(client.connection, 2122198223);
				if (!handled) {
					break;
				}

				++attempt;
			}

			// Every step below needs the in-game state 8; any other state ends the frame here.
			if (320640379 * client.gameState != 8) {
				return;
			}

			// Each round builds one packet: a zero byte, then the reflection field values.
			// writeBackByte is then given the number of bytes written since start.
			while (ReflectionCache.isPending()) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind68, client.connection.cipher, (byte)41);
				packet.buffer.writeByte(0, 1282022234);
				int start = 457405365 * packet.buffer.position;
				ReflectionCache.writeFieldValues(packet.buffer);
				packet.buffer.writeBackByte(457405365 * packet.buffer.position - start, (byte)50);
				client.connection.send(packet, 1818674317);
			}

			// With no ping outstanding, a new one is requested once the clock reaches
			// idleStartTime. Once the outstanding ping has a key other than -1, a report is sent,
			// the ping is cleared and the next one is scheduled 30000 clock units after now.
			if (null == TextureLoader.tileSource) {
				long now = MonotonicClock.currentTimeChecked(-270635168);
				if (now >= ProgressLayer.idleStartTime * 2218578002305647433L) {
					TextureLoader.tileSource = client.worldPinger.requestPing(Labels.activeTarget.host, -1824765157);
				}
			} else if (-1 != -477935949 * TextureLoader.tileSource.key) {
				int gcPercent = -1;
				OutgoingPacket packet = Category.createBuffer(RequestType.kind31, client.connection.cipher, (byte)88);
				// A garbage-collector bean is looked up again whenever none is held or the held
				// one is invalid. Any Throwable from the lookup is swallowed, so without a bean
				// the report carries -1.
				if (ModelData.gcBean == null || !ModelData.gcBean.isValid()) {
					try {
						for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
							if (bean.isValid()) {
								ModelData.gcBean = bean;
								client.lastWallClock = 1437500751046965849L;
								client.lastGcTime = -9040168950521069507L;
							}
						}
					} catch (Throwable error) {
					}
				}

				long now = MonotonicClock.currentTimeChecked(-270635168);
				if (ModelData.gcBean != null) {
					long collectionTime = ModelData.gcBean.getCollectionTime();
					if (-1L != client.lastGcTime * 964175405080144107L) {
						// share of the elapsed time spent in garbage collection, in percent
						long gcDelta = collectionTime - client.lastGcTime * 964175405080144107L;
						long wallDelta = now - client.lastWallClock * 7887699916318003735L;
						// Example: a gcDelta of 50 over a wallDelta of 1000 gives 5. A zero
						// wallDelta, or no earlier reading, leaves gcPercent at -1.
						if (0L != wallDelta) {
							gcPercent = (int)(gcDelta * 100L / wallDelta);
						}
					}

					// The baselines are refreshed on every report, so the next percentage covers
					// only the interval since this one.
					client.lastGcTime = 9040168950521069507L * collectionTime;
					client.lastWallClock = -1437500751046965849L * now;
				}

				// CHOICE: the request is 6 bytes (kind31), so writeByteB is a byte and writeSlot a 4-byte int: writeByteB as 128 - x (the B of the reads' readUnsignedByteB); writeByteAdd128, writeByte.
				packet.buffer.writeByteNeg128(gcPercent, 662921895);
				// CHOICE: writeSlot is an int in another order than this file's writeInt (big-endian): writeIntLE; writeIntMixed, writeIntMixed2.
				packet.buffer.writeIntLE(-477935949 * TextureLoader.tileSource.key, -1216484371);
				// The packet body is the percentage byte, the ping key and then the frame rate.
				packet.buffer.writeByteNegate(702175091 * client.fps, -2059494317);
				client.connection.send(packet, 256218022);
				// Clearing the ping sends the next frame back through the first branch, which
				// waits for the new idleStartTime.
				TextureLoader.tileSource = null;
				ProgressLayer.idleStartTime = (30000L + now) * 2738284537225404153L;
			}

			Priority.sendClientUpdates((byte)57);
			ObjectCache.processPendingRequests(1775086286);
			// The step's first mouse event is read here and left in the queue: the interface pass
			// (Category2.updateViewport) and the menu click (IntHashTable.handleMouseClick) below read
			// the same first event, and client.step hands every event on to the click recorder.
			AbstractModeSet itemContext = (AbstractModeSet)GroupCache.sharedContext.activeQueue.firstNode((byte)-50);
			// The camera modes 3 and 5 are applied only while the scene has a region renderer.
			if (client.scene.getRegionRenderer(-976018495) != null) {
				if (3 == CameraState.sharedCounter * -1139653051) {
					GameSession.updateCamera(1499657919);
				} else if (CameraState.sharedCounter * -1139653051 == 5) {
					ConfigTemplate.applyConfig(335265870);
				}
			}

			// Each shake axis is halved every frame unless its skip flag was set. Because the flag
			// is then cleared, the axis is spared for exactly one frame. Example: shakeX 8 becomes
			// 4 and then 2.
			if (client.skipTickA) {
				client.skipTickA = false;
			} else {
				client.shakeX /= 2.0F;
			}

			if (client.skipTickB) {
				client.skipTickB = false;
			} else {
				client.shakeY /= 2.0F;
			}

			// Camera mode 2 feeds the time since Codec.lastTick to camera.update in slices of at
			// most step milliseconds. The player's tile coordinates are shifted left 9 bits, which
			// multiplies them by 512.
			if (CameraController.isEnabled()) {
				CameraController.updateCamera();
			} else if (-1139653051 * CameraState.sharedCounter == 2) {
				PlayerPosition position = client.scene.getPosition((byte)83);
				int sceneX = position.tileX * -597167579 << 9;
				int sceneY = position.tileY * -375378989 << 9;
				// An unset lastTick (zero or below) starts at the current time, so the first frame
				// steps almost nothing instead of the whole clock value.
				if (5476039305200256465L * Codec.lastTick <= 0L) {
					Codec.lastTick = -2278732734512712911L * MonotonicClock.currentTimeChecked(-270635168);
				}

				float elapsed = (float)(MonotonicClock.currentTimeChecked(-270635168) - 5476039305200256465L * Codec.lastTick);
				// Example: a rate of 50 gives 1000 / 50 * 1.25 = 25, so an elapsed 60 runs as
				// slices of 25, 25 and 10.
				int step = (int)(1000 / UpdateRate.getRate(2095192784) * 1.25D);

				while (elapsed > 0.0F) {
					float slice = Math.min(elapsed, (float)step);
					ScriptOpcodes.camera.update(slice / 1000.0F, client.scene.getRenderer(1811900590).heights, client.scene.getTileFlags((byte)4), sceneX, sceneY, -1476950602);
					elapsed -= (float)step;
				}

				// The start time is reset after stepping, so the next frame covers only new time.
				Codec.lastTick = -2278732734512712911L * MonotonicClock.currentTimeChecked(-270635168);
			}

			ArgChecks.refreshUiMode(1252563711);
			// Checked again after the UI mode refresh step; everything below runs only while the
			// stage still reads 8.
			if (client.gameState * 320640379 != 8) {
				return;
			}

			client.scene.getCollisionMap(2126619998).bind(client.scene, (short)-6630);
			TextUtil.flushText(1390700318);
			// While sceneDraws exceeds 10, the connection's timeoutTicks advances. Past 2250 the
			// session drops to the login screen and the frame ends.
			if (-475746437 * client.sceneDraws > 10) {
				client.connection.timeoutTicks -= 1458740219;
			}

			if (369608909 * client.connection.timeoutTicks > 2250) {
				PhysicsSolver.returnToLoginScreen(-931849835);
				return;
			}

			// Game mode 1 only refreshes players. Otherwise, if the settings check passes, the
			// game is reset. If not, mode 2 moves on once its index data loads, mode 4 resets the
			// task queue state unless the game state is 15, and mode 3 runs due tasks.
			if (-776179749 * client.gameMode == 1) {
				StereoPanner.refreshPlayers(-1379083590);
				ObjectType.refreshPlayers(-1117435716);
			} else if (SegmentPath.sharedBuffer.settings.isSatisfiedStrict(itemContext, client.records, client.recordCount * -1537137571, ColorSource.renderContext, 1186729185)) {
				Registry.resetGame(false, -451231018);
			} else {
				if (client.gameMode * -776179749 == 2 && PacketSender.loadIndexData(client.menuTarget * 1639935071, 296077875)) {
					client.scene.applySceneState(new SceneState(BoolFlagPair.HIDDEN_ONLY, null), -1974944164);
					client.gameMode = 1296552268;
				}

				if (client.gameMode * -776179749 == 4 && 320640379 * client.gameState != 15) {
					GameSession.bufferPool.clear((byte)62);
					client.gameMode = -101327623;
					client.markTick = -468142089 * client.currentTick;
					client.queueIndex = 0;
					client.cameraMoved = false;
					SceneState.resetScreenDimensions((byte)-46);
				}

				if (3 == -776179749 * client.gameMode) {
					// Tasks run in array order while each one's id is at most the ticks since
					// markTick. queueIndex advances only after a task has run, so each task runs
					// once. A task that changes gameMode stops the run. Example: 30 ticks elapsed
					// with ids 10, 25 and 40 runs the first two; the third waits 10 more ticks.
					int ticksSinceMark = client.currentTick - 671431111 * client.markTick;
					if (1888295255 * client.queueIndex < ChunkCache.tasks.length) {
						do {
							ClientTask task = ChunkCache.tasks[client.queueIndex * 1888295255];
							if (task.id * -264668103 > ticksSinceMark) {
								break;
							}

							task.handleInput((byte)22);
							if (3 != -776179749 * client.gameMode) {
								break;
							}

							client.queueIndex -= 628825497;
						} while (1888295255 * client.queueIndex < ChunkCache.tasks.length);
					}

					if (-776179749 * client.gameMode == 3) {
						// This runs only if no task has left mode 3. Each loaded region effect's
						// model is then passed to updateLocalPlayer.
						for (int regionIndex = 0; regionIndex < GameSession.regionArray.length; ++regionIndex) {
							MapEffect effect = GameSession.regionArray[regionIndex];
							if (effect.loaded) {
								NameHashing.updateLocalPlayer(effect.getModel(-1490333756), true, (byte)7);
							}
						}
					}
				}
			}

			CameraState.refreshEntities(-1929430603);
			ColourSettings.processPendingUpdates((byte)56);
			UiManager.processUpdateQueue(-2060850873);
			ByteArrayPool.refreshRegion(false, -1471846896);
			RegionLoader.advanceRegionLoad(PixelEncoder.defaultCodec, CacheLoader.renderTarget, (byte)-48);
			client.cycleDelta += 77413231;
			// While clickMask is set, pendingCounter advances each frame. Once it reaches 400, the
			// mask is cleared.
			if (0 != client.clickMask * 909235925) {
				client.pendingCounter -= 826087612;
				if (-1273283595 * client.pendingCounter >= 400) {
					client.clickMask = 0;
				}
			}

			// A pending target is marked dirty once its counter reaches 15, and then forgotten.
			if (client.pendingTarget != null) {
				client.pendingTargetTicks -= 733330371;
				if (client.pendingTargetTicks * -447384811 >= 15) {
					WidgetUpdater.markDirty(client.pendingTarget, -802998669);
					client.pendingTarget = null;
				}
			}

			// These per-frame values are cleared before updateViewport and the event queues below
			// can set them again.
			client.pendingMenu = null;
			client.transientFlag = false;
			client.transientMarker = false;
			ScriptOpcodes.sceneBuffer = null;
			// The component the mouse-over text is drawn in and its drawn position (ClientFlags.
			// activeWidget, menuSeedA/B: drawMenuHeader and drawStatusLine draw into it only while it
			// is set) are forgotten each frame until a component registers again.
			ClientFlags.setHoverWidget(null, -1, -1);
			// Outside target mode, defaultOption is reset every frame.
			if (!client.targetModeActive) {
				client.defaultOption = -583863283;
			}

			Category2.updateViewport((byte)0);
			client.tickCounter -= 308398001;
			if (client.packetPending) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind67, client.connection.cipher, (byte)74);
				// lastRandomIndex is shifted to bit 28, counter to bit 14, and sequenceCounter
				// takes the low bits, all ORed together. The lower two fields must each fit in 14
				// bits to stay separate.
				packet.buffer.writeInt(-1375254939 * ScriptOpcodes2.lastRandomIndex << 28 | 1884383261 * ValueType.counter << 14 | SessionData.sequenceCounter * 1104688813, -232866884);
				client.connection.send(packet, 685796233);
				client.packetPending = false;
			}

			// events whose definition is no longer a child of its parent are dropped
			while (true) {
				ScriptFrame2 event = (ScriptFrame2)client.queueA.removeFirst((byte)-74);
				if (null == event) {
					break;
				}

				ObjectDefinition definition = event.dest;
				if (definition.uidLow * -618024629 >= 0) {
					ObjectDefinition parent = DefinitionCache.getObjectById(definition.animOffsetD * -548938847, -897853774);
					if (null == parent || null == parent.childDefsB || -618024629 * definition.uidLow >= parent.childDefsB.length || parent.childDefsB[definition.uidLow * -618024629] != definition) {
						continue;
					}
				}

				SceneEntity.initScene(event, (byte)2);
			}

			// Queue B, then queue C, get the same child check as queue A. Each queue is drained
			// fully before the next. A definition with a negative uidLow skips the check and
			// always runs.
			while (true) {
				ScriptFrame2 event = (ScriptFrame2)client.queueB.removeFirst((byte)-93);
				if (null == event) {
					break;
				}

				ObjectDefinition definition = event.dest;
				if (-618024629 * definition.uidLow >= 0) {
					ObjectDefinition parent = DefinitionCache.getObjectById(-548938847 * definition.animOffsetD, -897853774);
					if (parent == null || parent.childDefsB == null || -618024629 * definition.uidLow >= parent.childDefsB.length || parent.childDefsB[-618024629 * definition.uidLow] != definition) {
						continue;
					}
				}

				SceneEntity.initScene(event, (byte)2);
			}

			while (true) {
				ScriptFrame2 event = (ScriptFrame2)client.queueC.removeFirst((byte)-16);
				if (null == event) {
					break;
				}

				ObjectDefinition definition = event.dest;
				if (definition.uidLow * -618024629 >= 0) {
					ObjectDefinition parent = DefinitionCache.getObjectById(definition.animOffsetD * -548938847, -897853774);
					if (parent == null || parent.childDefsB == null || definition.uidLow * -618024629 >= parent.childDefsB.length || parent.childDefsB[definition.uidLow * -618024629] != definition) {
						continue;
					}
				}

				SceneEntity.initScene(event, (byte)2);
			}

			// sceneBuffer was cleared earlier this frame; if no event set it again, the drag count
			// resets.
			if (ScriptOpcodes.sceneBuffer == null) {
				client.pendingDragCount = 0;
			}

			if (null != client.dragSource) {
				CursorDragHandler.processDragInput(-2093414153);
			}

			IntHashTable.handleMouseClick(-1168987278);
			// The scroll teleport needs a pending action, entities 82 and 81, and a non-zero
			// scroll. The level is the current plane minus the scroll, clamped to 0..3. Example:
			// plane 1 with scroll 3 gives -2, which clamps to 0.
			if (1876999611 * client.pendingAction > 0 && ColorSource.renderContext.hasEntity(82, 1004642731) && ColorSource.renderContext.hasEntity(81, -149547589) && 0 != client.pendingScroll * -829584141) {
				int level = GameState.defaultInstance.plane - client.pendingScroll * -829584141;
				if (level < 0) {
					level = 0;
				} else if (level > 3) {
					level = 3;
				}

				PlayerPosition position = client.scene.getPosition((byte)52);
				PlatformInfo.printTeleport(level, position.tileX * -597167579 + GameState.defaultInstance.slotHeights[0], GameState.defaultInstance.wornItems[0] + position.tileY * -375378989, -1985087481);
			}

			// All five shakeTime counters increase by one each frame.
			for (int offsetIndex = 0; offsetIndex < 5; ++offsetIndex) {
				++client.shakeTime[offsetIndex];
			}

			// Settings are sent only when they are dirty and their timestamp is more than 60000
			// behind the clock.
			if (FieldReader.sharedReader.dirty && FieldReader.sharedReader.timestamp * -449946148548530369L < MonotonicClock.currentTimeChecked(-270635168) - 60000L) {
				CharTable.sendSettingsPacket(-1875974112);
			}

			FieldReader.sharedReader.flushPendingWithMode((byte)29);
			// A batch whose entries have all gone out is released, so the next flush can build one
			// from the changes recorded since ("a dropExhaustedBatch call must release it once it is
			// fully sent"); nothing else calls it or its five copies, so after the first batch no
			// variable change was sent again. CHOICE: right after the flush, each step; no file
			// shows another place (no acknowledgement packet in the tree).
			FieldReader.sharedReader.dropExhaustedBatchAt(0);

			for (TimedMessage message = (TimedMessage)client.timedList.advanceFirst((byte)-27); null != message; message = (TimedMessage)client.timedList.stepCursor(38083814)) {
				// A message expires once its timestamp is over 5 seconds behind the clock in
				// seconds. A positive kind gets labelA appended and kind 0 gets labelB; a negative
				// kind expires without a message box.
				if (925323465 * message.timestamp < MonotonicClock.currentTimeChecked(-270635168) / 1000L - 5L) {
					if (message.kind > 0) {
						PacketReader.showMessageBox(5, 0, "", "", "", message.text + CopySource.labelA.get(client.language, 1017006704), (short)255);
					}

					if (message.kind == 0) {
						PacketReader.showMessageBox(5, 0, "", "", "", message.text + CopySource.labelB.get(client.language, 2075857540), (short)255);
					}

					message.expire((short)550);
				}
			}

			// Each time jitterTimer passes 509, it resets and a roll from 0 to 7 chooses which
			// axes move by their step: bit 0 moves X, bit 1 moves Y, bit 2 moves Z. Example: a
			// roll of 5 moves X and Z.
			client.jitterTimer += 1771464075;
			if (client.jitterTimer * 1650465315 > 509) {
				client.jitterTimer = 0;
				int roll = (int)(Math.random() * 8.0D);
				if ((roll & 1) == 1) {
					client.jitterX += -441435267 * client.jitterXStep;
				}

				if ((roll & 2) == 2) {
					client.jitterY += -710713595 * client.jitterYStep;
				}

				if ((roll & 4) == 4) {
					client.jitterZ += -1974115219 * client.jitterZStep;
				}
			}

			// At each bound the step is set to one of two opposite values, so the value swings
			// back. The bounds are -53..57 for X, -61..58 for Y and -41..42 for Z.
			if (client.jitterX * -1196167285 < -53) {
				client.jitterXStep = 1595865150;
			}

			if (client.jitterX * -1196167285 > 57) {
				client.jitterXStep = -1595865150;
			}

			if (client.jitterY * -1738265993 < -61) {
				client.jitterYStep = 1523228086;
			}

			if (client.jitterY * -1738265993 > 58) {
				client.jitterYStep = -1523228086;
			}

			if (-443360827 * client.jitterZ < -41) {
				client.jitterZStep = 571578145;
			}

			if (-443360827 * client.jitterZ > 42) {
				client.jitterZStep = -571578145;
			}

			// The minimap angle and zoom drift the same way past 508, using only bits 0 and 1 of
			// the roll. They turn back outside -62..66 and -20..12.
			client.shakeTimer += 1799216621;
			if (client.shakeTimer * -2012018715 > 508) {
				client.shakeTimer = 0;
				int roll = (int)(Math.random() * 8.0D);
				if ((roll & 1) == 1) {
					client.minimapAngle += client.shakeXStep * -83219073;
				}

				if ((roll & 2) == 2) {
					client.minimapZoom += client.shakeYStep * -1109906313;
				}
			}

			if (client.minimapAngle * 301330025 < -62) {
				client.shakeXStep = -788637362;
			}

			if (client.minimapAngle * 301330025 > 66) {
				client.shakeXStep = 788637362;
			}

			if (client.minimapZoom * -1440742913 < -20) {
				client.shakeYStep = -1440873287;
			}

			if (-1440742913 * client.minimapZoom > 12) {
				client.shakeYStep = 1440873287;
			}

			// Once idleCycles exceeds 50, an empty kind45 packet is sent.
			client.connection.idleCycles += 634406711;
			if (-1799479673 * client.connection.idleCycles > 50) {
				OutgoingPacket packet = Category.createBuffer(RequestType.kind45, client.connection.cipher, (byte)84);
				client.connection.send(packet, -2066510728);
			}

			if (client.cameraResetPending) {
				CameraController.clearStateA();
				client.cameraResetPending = false;
			}

			try {
				// A write failure sends the client back to the login screen instead of
				// propagating.
				client.connection.flush((byte)0);
			} catch (IOException exception) {
				PhysicsSolver.returnToLoginScreen(-931849835);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "hk.gk(" + ')');
		}
	}



	
	/**
	 * A null name, or one that sanitizes to null, is ignored. The first friend whose raw or
	 * sanitized name matches is removed: the count shrinks, lastFriendChange records the tick, and
	 * later entries shift down one slot. A removal packet carrying the name is then sent. Only the
	 * first match is removed, and the method returns without sending if nothing matches.
	 */
	public static final void removeFriend(String playerName, int shift)
	{
		try
		{
			if (null == playerName)
			{
				return;
			}
			
			String formatted = WidgetState.sanitizeName(playerName, SceneObjectNode.modelCache, -16777216);
			if (formatted == null)
			{
				return;
			}
			
			for (int idx = 0; idx < client.friendCount * -949344229; idx++)
			{
				String existingName = client.friends[idx].name;
				String existingFormatted = WidgetState.sanitizeName(existingName, SceneObjectNode.modelCache, -16777216);
				
				if (!ArgChecks.namesMatch(playerName, formatted, existingName, existingFormatted, (byte) -17))
				{
					continue;
				}
				
				client.friendCount -= 1912173075;
				client.lastFriendChange = client.tickCounter * 851233997;
				
				for (int shiftIdx = idx; shiftIdx < client.friendCount * -949344229; shiftIdx++)
				{
					client.friends[shiftIdx] = client.friends[shiftIdx + 1];
				}
				
				OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-71703880);
				// A byte-sized kind, as the ignore removal's kind109: kind36 is a fixed 8-byte kind (the
				// menu request ScriptOpcodes6 sends with option 8) and the body is a length byte and the
				// name. CHOICE: kind12, the lowest byte-sized kind no file sends; no file shows the number.
				OutgoingPacket packet = Category.createBuffer(RequestType.kind12, iface.cipher, (byte)36);
				packet.buffer.writeByte(ItemSpawner.measureLength(playerName, 1827591491), -1151493147);
				packet.buffer.writeString(playerName, (byte)112);
				iface.send(packet, 1492634101);
				
				return;
			}
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrap(ex, "hk.mh(" + ')');
		}
	}
}
