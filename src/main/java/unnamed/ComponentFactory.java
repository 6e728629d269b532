/*
 * Static helpers that read and update shared client state; the class itself cannot be
 * instantiated. createComponent reads a type id from a buffer and builds a SceneObjectNode or
 * ObjectTimerUpdate, or returns null. The two renderer methods forward to CanvasRendererFactory in
 * mode 0, and two script handlers read and write the flags slots of a ScriptFrame. drawFrame turns
 * a rendering benchmark into a quality level, loadArchive gathers byte chunks until a final call
 * parses them into Labels, and drawDebugOverlay draws statistics lines. All but the two renderer
 * methods pass any RuntimeException to ExceptionWrapper.wrap with their own tag and throw the
 * result.
 */
package unnamed;

import java.awt.Canvas;

public class ComponentFactory {

	// Holds only static helpers; construction always fails.
	ComponentFactory() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below never runs and the Error reaches
			// the caller unwrapped.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.<init>(" + ')');
		}
	}

	// Reads a type id and builds the matching component; ids without a case give null.
	static ClientTask createComponent(BufferHolder buffer, int dummy) {
		try {
			// The type id comes from one readUnsignedByte call on the same buffer that is then
			// handed to the chosen constructor. A null type makes the switch throw, and that
			// exception is wrapped below.
			ObjectType type = EscapeUtil.findTypeById(buffer.readUnsignedByte((byte) 1), 1927943119);
			ClientTask component = null;
			// Ids 2, 11, 12 and 19 differ only in AlignedComponent's two int arguments; 6 and 27
			// differ only in FlaggedComponent's flag.
			// The cases that only break are left out (README, "Left out"): no file ties their ids to
			// the twenty other task kinds (ActionOp, AreaEffect, ...), so they give null as an unknown id.
			switch (type.id * 1908181463) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				component = new SceneObjectNode(buffer, 1, 1);
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				component = new ObjectTimerUpdate(buffer, false);
				break;
			case 7:
				break;
			case 9:
				break;
			case 10:
				break;
			case 11:
				component = new SceneObjectNode(buffer, 0, 1);
				break;
			case 12:
				component = new SceneObjectNode(buffer, 1, 0);
				break;
			case 13:
				break;
			case 14:
				break;
			case 15:
				break;
			case 16:
				break;
			case 17:
				break;
			case 18:
				break;
			case 19:
				component = new SceneObjectNode(buffer, 0, 0);
				break;
			case 20:
				break;
			case 21:
				break;
			case 22:
				break;
			case 23:
				break;
			case 24:
				break;
			case 26:
				break;
			case 27:
				component = new ObjectTimerUpdate(buffer, true);
				break;
			case 28:
				break;
			case 30:
			}

			// Null here means the id hit an empty case or had no case at all; callers must check
			// for it.
			return component;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.n(" + ')');
		}
	}

	// The software renderer of mode 0, CanvasRendererFactory.create (the first commit's CanvasRenderer
	// and its argument types are that factory's CanvasContext, RenderTarget2 and PathFinderApi).
	public static RenderContext3 createCanvasRenderer(Canvas canvas, RenderTarget2 context, PathFinderApi options, int width, int height) {
		return CanvasRendererFactory.create(canvas, context, options, width, height, 0);
	}

	/**
	 * Makes exactly the same call as createCanvasRenderer, with the same arguments and mode 0.
	 */
	public static RenderContext3 createRenderer(Canvas canvas, RenderTarget2 context, PathFinderApi options, int width, int height) {
		return CanvasRendererFactory.create(canvas, context, options, width, height, 0);
	}

	// Pops a definition id and pushes the number of its thresholds (0 when there are none).
	static void pushThresholdCount(ScriptFrame context, int dummy) {
		try {
			// The id read here and the count written on the next line both index through the same
			// objectCount field, so the two adjustments must stay in this order. A null definition
			// throws and is wrapped.
			Script definition = ScriptEngine.sharedRegistry.getById(context.flags[(context.objectCount -= -713281601) * 362790975], -2103427167);
			context.flags[362790975 * (context.objectCount -= 713281601) - 1] = (definition.varThresholds == null ? 0 : definition.varThresholds.length);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.o(" + ')');
		}
	}

	static final void sendTextCommand(ScriptFrame context, int dummy) {
		try {
			// A single adjustment covers all three reads below, which take consecutive slots from
			// the same base.
			context.objectCount -= -2139844803;
			int high = context.flags[context.objectCount * 362790975];
			int low = context.flags[362790975 * context.objectCount + 1];
			String text = "";
			// The two values are packed into one int, high in the upper 16 bits: high 548 and low
			// 3 give 548 << 16 | 3 = 35913731.
			WidgetRenderer.dispatchWidget(5, high << 16 | low, context.flags[362790975 * context.objectCount + 2], text, -978242509);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.arm(" + ')');
		}
	}

	public static void allocateArrays(byte dummy) {
		try {
			// Both arrays take their length from the same group count, so an index valid in one is
			// valid in the other unless the count changes between the two calls.
			ItemCountProvider.pool = new ScriptContext[DisplayMode.cachedState.getGroupCount((byte) -74)];
			GroupLoadFlags.loaded = new boolean[DisplayMode.cachedState.getGroupCount((byte) 9)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.l(" + ')');
		}
	}

	// Picks a quality level from the rendering benchmark, or the default when below the threshold.
	static void drawFrame(BenchmarkResult result, byte dummy) {
		try {
			int quality = 1;
			result.setRenderer(0, -2115474884);
			// Below the memory threshold no benchmark runs, setScore is never called, and quality
			// stays 1.
			if (SystemInfo.maxMemory * -1690073677 < 96) {
				ItemSpawner.applyDefaultSettings(true, 1967872155);
				result.addFlag(64, -1954006075);
			} else {
				int score = ObjectCache.benchmarkRendering(2067057675);
				// Thresholds are checked from lowest score upward: a score of 300 fails the first
				// test, passes the second, and gives quality 3. Scores above 1000 keep quality 1
				// and the default settings.
				if (score <= 100) {
					quality = 4;
					PacketHelper.sendStartupPackets(-1805686636);
				} else if (score <= 502) {
					quality = 3;
					ScriptCommands2.applySettings((byte) 0);
				} else if (score <= 1000) {
					quality = 2;
					SettingsDefinition.applyDefaults((short) 341);
				} else {
					ItemSpawner.applyDefaultSettings(true, 1353629636);
				}

				result.setScore(0, score, (byte) 99);
			}

			if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != 0) {
				ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 15274);
				ObjectUpdateTask.queueDialogCommand(0, false, (byte) -1);
			} else {
				ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 1568268235);
			}

			// The config is saved before setLevel, so the quality chosen above is recorded on
			// result only after the save.
			ObfuscatedLauncherUtil.saveConfigFile();
			result.setLevel(quality, (byte) 31);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.c(" + ')');
		}
	}

	public static void loadArchive(boolean complete, byte[] bytes, int dummy) {
		try {
			// The buffer lives across calls, so each call appends its chunk to whatever earlier
			// calls wrote; bytes must not be null.
			if (Labels.buffer == null) {
				Labels.buffer = new BufferHolder(20000);
			}

			Labels.buffer.writeBytesChecked(bytes, 0, bytes.length, (byte) 1);
			if (complete) {
				GameSession.loadFromBytes(Labels.buffer.data, -2033098394);
				Labels.locs = new WidgetDef[(int) ((long) CacheIndex2.entryCount * -1440877547L)];
				int count = 0;

				// Only non-null entries are stored, packed from index 0, so any slots past count
				// stay null if some indices return nothing.
				for (int index = CacheIndex2.firstIndex * -1398747259; index <= -1149864287 * CacheIndex2.lastIndex; index++) {
					WidgetDef loc = SlotType.getByIndex(index, (byte) 81);
					if (null != loc) {
						Labels.locs[count++] = loc;
					}
				}

				Labels.dirty = false;
				Labels.timestamp = (long) MonotonicClock.currentTimeChecked(-270635168) * -637675279962462345L;
				// Clearing the buffer makes the next call start a new archive instead of appending
				// to the parsed one.
				Labels.buffer = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.f(" + ')');
		}
	}

	// Draws FPS, memory, network and cache statistics when the debug overlay is on.
	static void drawDebugOverlay(int x, int y, ObjectDefinition widget, int dummy) {
		try {
			// Lines start at the widget's offset and move down 15 pixels each, with 12 after the
			// cache line; nothing is drawn while showFps is off.
			int textX = x + -128705519 * widget.offsetX;
			int textY = y + 15;
			if (client.showFps) {
				int colour = -256;
				if (702175091 * client.fps < 20) {
					colour = -65536;
				}

				EscapeUtil.dataStore.drawString("Fps:" + 702175091 * client.fps + " (" + 388082565 * client.frameTimeMs + " ms)", textX, textY, colour, -1,
						-1864612668);
				textY += 15;
				Runtime runtime = Runtime.getRuntime();
				long totalKb = runtime.totalMemory() / 1024L;
				// Total and free are each rounded down to whole kilobytes before subtracting. The
				// colour switches above 262144 KB, which is 256 MB.
				long usedKb = totalKb - runtime.freeMemory() / 1024L;
				colour = -256;
				if (usedKb > 262144L) {
					colour = -65536;
				}

				EscapeUtil.dataStore.drawString("Mem:" + usedKb + "/" + totalKb + "k", textX, textY, colour, -1, -2070744145);
				textY += 15;
				long gamePing = client.connection.pingTracker.getPing(-1924907555);
				String gamePingText = "N/A";
				// A ping of -1 stays as N/A. Above 500 ms the text is wrapped in two colour tags,
				// the second restoring the colour for the rest of the line.
				if (gamePing != -1L) {
					gamePingText = gamePing + "ms";
					if (gamePing > 500L) {
						gamePingText = ObjectTestCondition.colorTag(16711680, (byte) 2) + gamePingText + ObjectTestCondition.colorTag(16776960, (byte) 2);
					}
				}

				EscapeUtil.dataStore.drawString(
						"Game: In:" + client.connection.bytesInPerSecond * -1800559081 + "B/s " + "Out:" + client.connection.bytesOutPerSecond * 1794663827 + "B/s "
								+ "Ping:" + gamePingText,
						textX, textY, -256, -1, -1937910824);
				textY += 15;
				long lobbyPing = client.secondaryConnection.pingTracker.getPing(-1014346652);
				String lobbyPingText = "N/A";
				if (-1L != lobbyPing) {
					lobbyPingText = lobbyPing + "ms";
					if (lobbyPing > 500L) {
						lobbyPingText = ObjectTestCondition.colorTag(16711680, (byte) 2) + lobbyPingText + ObjectTestCondition.colorTag(16776960, (byte) 2);
					}
				}

				EscapeUtil.dataStore.drawString(
						"Lobby: In:" + client.secondaryConnection.bytesInPerSecond * -1800559081 + "B/s " + "Out:" + 1794663827 * client.secondaryConnection.bytesOutPerSecond + "B/s "
								+ "Ping:" + lobbyPingText,
						textX, textY, -256, -1, -1898198303);
				textY += 15;
				// Offheap use counts only when the default codec is a RenderContext, otherwise 0.
				// The colour switches above 65536 KB, which is 64 MB.
				int offheapKb = (PixelEncoder.defaultCodec instanceof RenderContext ? ((RenderContext) PixelEncoder.defaultCodec).heap.usedBytes() : 0) / 1024;
				String offheapText = "Offheap:" + offheapKb + "k";
				int offheapColour = offheapKb > 65536 ? -65536 : -256;
				EscapeUtil.dataStore.drawString(offheapText, textX, textY, offheapColour, -1, -1676866820);
				textY += 15;
				int totalEntries = 0;
				int completedEntries = 0;
				int cachedEntries = 0;

				for (int index = 0; index < ActionType.cachedEntries.length; index++) {
					// Entries that are null or not yet prefetched add nothing to any of the three
					// totals.
					if (ActionType.cachedEntries[index] != null && ActionType.cachedEntries[index].isPrefetchComplete((short) -15166)) {
						totalEntries += ActionType.cachedEntries[index].getFileCount(1745707919);
						completedEntries += ActionType.cachedEntries[index].getCompletedCount((byte) 1);
						cachedEntries += ActionType.cachedEntries[index].getTotalCount(670021664);
					}
				}

				int cachedPercent = 0 == totalEntries ? 0 : 100 * cachedEntries / totalEntries;
				// Completed entries are kept in hundredths of a percent: 1234 of 2000 gives 6170.
				// A zero total gives 0 for both values, avoiding a division by zero.
				int completedHundredths = 0 == totalEntries ? 0 : completedEntries * 10000 / totalEntries;
				String cacheText = "Cache:" + HuffmanCodec.formatNumber(completedHundredths, 2, true, client.language, 1871520622) + "% ("
						+ cachedPercent + "%)";
				ClientUtils.cacheHandle.drawString(cacheText, textX, textY, -256, -1, -1508501125);
				textY += 12;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ah.ko(" + ')');
		}
	}
}
