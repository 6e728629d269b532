/*
 * Benchmarks up to three modes (1, 3 and 5) through ArraySorting.benchmarkRenderSpeed, then turns
 * the scores into a renderer index and a level from 1 to 4 stored in a BenchmarkResult. It also
 * holds fixed presets that overwrite one shared set of preference entries. buildSystemInfo, and
 * its step-for-step twin buildSystemInfoFallback, chooses which probes run from the OS name and
 * three skip switches. It saves each probe's mode to disk through saveConfigFile before timing it,
 * then passes the scores to writeHeaderWithIndex, or to writeHeaderA when neither mode 1 nor mode
 * 3 produced one. The tier writers apply a tier routine, sync the flags preference, save again and
 * set the level, which the readXPacket methods return. All state lives in static globals, chiefly
 * ClientVarSource.preferences, so every call changes client-wide settings and often the
 * preferences file.
 */
package unnamed;

/**
 * Holds only static members; the constructor below always throws, so nothing here depends on an
 * instance.
 */
public class ObfuscatedLauncherUtil {

	/**
	 * Multiplies the mode 3 score before it is compared with the mode 1 score in buildSystemInfo.
	 * The cast truncates, so 80000 becomes 104000, while the -1 not-run marker becomes (int) -1.3
	 * = -1 and stays the marker.
	 */
	static final float MEMORY_SCALE;
	static final long CPU_CLOCK_LIMIT_A;
	/**
	 * Exclusive lower bound for tier 3 in the writeHeaderWithIndex writers, so a value of exactly
	 * 50000 stays in tier 2.
	 */
	static final int MEMORY_TIER_HIGH;
	/**
	 * Exclusive lower bound for tier 2 in the same writers; a value of exactly 10000 gives tier 1.
	 */
	static final int MEMORY_TIER_MID;
	/**
	 * Inclusive upper bound for tier 4 in writeHeaderA, B and C, where a smaller
	 * benchmarkRendering result gives a higher tier; 100 gives tier 4 and 101 gives tier 3.
	 */
	static final int LEVEL_LOW_LIMIT;
	/**
	 * Results from 101 to 502 give tier 3 in the fallback writers.
	 */
	static final int LEVEL_MID_LIMIT;
	/**
	 * Results from 503 to 1000 give tier 2; any result above 1000 gives tier 1.
	 */
	static final int LEVEL_HIGH_LIMIT;
	/**
	 * A value must be strictly above this for tier 4 in writeHeaderWithIndex. buildSystemInfo
	 * writes 100000 as a literal in its index choice, so changing this field alone leaves that
	 * test unchanged.
	 */
	static final int MEMORY_LIMIT_MAX;
	static final long CPU_CLOCK_LIMIT_B;
	/**
	 * When true, buildSystemInfo adds flag 16 and skips the mode 1 benchmark, whose result is
	 * cpuScore. It is read on each call, so set it before starting a run.
	 */
	public static boolean skipCpuProbe;
	/**
	 * When true, adds flag 32 and skips the mode 3 benchmark together with its clock check. With
	 * skipCpuProbe also set, writeHeaderA decides the tier straight away.
	 */
	public static boolean skipGpuProbe;
	/**
	 * When true, adds flag 16384 and skips the mode 5 benchmark; that score is only stored and
	 * never used to choose the index or tier.
	 */
	static boolean skipMemoryProbe;

	static {
		// Plain constant assignments; the three skip switches start false, so by default every
		// probe the OS allows will run.
		MEMORY_SCALE = 1.3F;
		CPU_CLOCK_LIMIT_A = 60129613779L;
		MEMORY_TIER_HIGH = 50000;
		MEMORY_TIER_MID = 10000;
		LEVEL_LOW_LIMIT = 100;
		LEVEL_MID_LIMIT = 502;
		LEVEL_HIGH_LIMIT = 1000;
		MEMORY_LIMIT_MAX = 100000;
		CPU_CLOCK_LIMIT_B = 64425238954L;
		skipCpuProbe = false;
		skipGpuProbe = false;
		skipMemoryProbe = false;
	}

	/**
	 * Writes a preset: idkits, idkitsCopy, modeState and structs 1, fonts taken from
	 * ViewSize.DEFAULT.index, mapIcons 2, classes 2 and every other entry 0. applyStateE, F and G
	 * write identical values. It raises client.preferencesChanged but never calls saveConfigFile,
	 * so the file on disk changes only at a later save.
	 */
	public static void applyDefaultSettings() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 15685);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 32714);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 28230);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 13426);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 24721);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 23439);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 19755);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 26349);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 31448);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 10557);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 16686);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 31891);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 31181);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 20482);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 13688);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 10839);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 10993);
		// The null test comes first, so isReady and isEnabled are never called on a missing codec;
		// the reset runs only when both report true. Every preset places this step between the
		// seqs and rgb writes.
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 13394);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 15049);
		// In every preset the layout refresh comes after rgb and areas are written and before
		// mapIcons and classes.
		ScriptMode.refreshLayout(-666404002);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 24867);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 2, (short) 29536);
		// The widget update and the collision-map markDirty follow all preference writes, and
		// preferencesChanged is raised last.
		WidgetHelper.update(1601389388);
		client.scene.getCollisionMap(1928840667).markDirty((short) 23229);
		client.preferencesChanged = true;
	}

	/**
	 * Same call sequence as applyDefaultSettings with larger values: idkits and idkitsCopy 2;
	 * floors, hitmarks, healthbars and seqs 0; mapIcons 1; classes 3; every other entry 1.
	 * applyThirdSettings, applyStateC and applyStateD write identical values.
	 */
	public static void applyAltSettings() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 14325);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 20618);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 22213);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 28279);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 25872);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 32560);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 10298);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 24071);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 1, (short) 31621);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 16520);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 27671);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 16222);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 11575);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 20930);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 1, (short) 31340);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, 1893523903 * ViewSize.DEFAULT.index, (short) 14653);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 30732);
		if (null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 29559);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 28992);
		ScriptMode.refreshLayout(772370287);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 1, (short) 25927);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 3, (short) 10792);
		WidgetHelper.update(1169947386);
		client.scene.getCollisionMap(1991200912).markDirty((short) 32267);
		client.preferencesChanged = true;
	}

	/**
	 * Serializes the whole preference set with encode and writes it to the file that
	 * HealthBarRenderer.openPreferencesFile opens under client.game.name. buildSystemInfo and
	 * every tier writer call it to persist their changes.
	 */
	public static void saveConfigFile() {
		PreferencesFile preferences = null;

		try {
			preferences = HealthBarRenderer.openPreferencesFile("", client.game.name, true, -679978326);
			BufferHolder holder = ClientVarSource.preferences.encode(298763975);
			// Writes from offset 0 for the encoded length derived from holder.position. Any
			// exception from open, encode or write is swallowed, so the caller cannot tell a
			// failed save from a successful one.
			preferences.writeBounded(holder.data, 0, 457405365 * holder.position, 16777472);
		} catch (Exception ignored) {
		}

		// Closing has its own try so it still runs after a failed write; if opening threw,
		// preferences is still null and nothing is closed.
		try {
			if (preferences != null) {
				preferences.close((byte) -23);
			}
		} catch (Exception ignored) {
		}

	}

	/**
	 * Writes the same values, in the same order, as applyAltSettings.
	 */
	public static void applyThirdSettings() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 12578);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 10735);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 19736);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 19998);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 21451);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 10689);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 31483);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 21324);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 1, (short) 18463);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 17934);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 25750);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 24380);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 12390);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 10318);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 1, (short) 16787);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, 1893523903 * ViewSize.DEFAULT.index, (short) 28930);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 19476);
		if (null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 27080);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 13996);
		ScriptMode.refreshLayout(-1056713934);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 1, (short) 27294);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 3, (short) 19869);
		WidgetHelper.update(148209108);
		client.scene.getCollisionMap(2002026340).markDirty((short) 11026);
		client.preferencesChanged = true;
	}

	/**
	 * Runs a full buildSystemInfo pass, including its benchmarks and several saves, hands the
	 * result to ComponentFactory.drawFrame and returns its level. Each return path of
	 * buildSystemInfo ends in a writer that calls setLevel with a tier from 1 to 4.
	 */
	public static int readFirstPacket() {
		BenchmarkResult buffer = buildSystemInfo();
		ComponentFactory.drawFrame(buffer, (byte) -76);
		return buffer.getLevel((byte) 123);
	}

	/**
	 * Same steps as readFirstPacket; each call repeats the whole benchmark run instead of reusing
	 * an earlier result.
	 */
	public static int readSecondPacket() {
		BenchmarkResult buffer = buildSystemInfo();
		ComponentFactory.drawFrame(buffer, (byte) -122);
		return buffer.getLevel((byte) 90);
	}

	/**
	 * Same open, encode, write and close steps as saveConfigFile, with the same swallowed
	 * exceptions.
	 */
	public static void saveConfigFileAlt() {
		PreferencesFile preferences = null;

		try {
			preferences = HealthBarRenderer.openPreferencesFile("", client.game.name, true, 1551736224);
			BufferHolder holder = ClientVarSource.preferences.encode(-878455853);
			preferences.writeBounded(holder.data, 0, 457405365 * holder.position, 16777472);
		} catch (Exception ignored) {
		}

		try {
			if (preferences != null) {
				preferences.close((byte) 38);
			}
		} catch (Exception ignored) {
		}

	}

	// Benchmarks each available renderer and records the scores and flags in the result.
	static BenchmarkResult buildSystemInfo() {
		// The probe switches are ints so the clock check can clear one with &=. cpuProbeEnabled
		// gates mode 3, gpuProbe gates mode 5 and cpuProbe2 gates mode 1.
		BenchmarkResult buffer = new BenchmarkResult();
		int cpuProbeEnabled = 0;
		int cpuProbe2;
		int gpuProbe;
		// The prefix test is case-sensitive. Only an osName starting with lowercase win enables
		// the mode 3 probe; the other two start enabled on any OS.
		if (PlatformInfo.osName.startsWith("win")) {
			cpuProbeEnabled = 1;
			cpuProbe2 = 1;
			gpuProbe = 1;
		} else {
			cpuProbe2 = 1;
			gpuProbe = 1;
		}

		// Each skip switch adds its flag bit even when its probe was already off; for example,
		// skipGpuProbe on a non-Windows OS still adds 32.
		if (skipCpuProbe) {
			buffer.addFlag(16, -1797793053);
			cpuProbe2 = 0;
		}

		if (skipGpuProbe) {
			buffer.addFlag(32, -1415601187);
			cpuProbeEnabled = 0;
		}

		if (skipMemoryProbe) {
			buffer.addFlag(16384, -1120627453);
			gpuProbe = 0;
		}

		// With neither the mode 1 nor the mode 3 probe left, nothing can produce the score used to
		// choose an index, so the fallback writer decides. An enabled gpuProbe alone never keeps
		// this path open.
		if (cpuProbe2 == 0 && cpuProbeEnabled == 0) {
			writeHeaderA(buffer);
			return buffer;
		} else {
			// -1 marks a benchmark that did not run or threw before returning; the selection below
			// and the setScore calls depend on this marker.
			int cpuScore = -1;
			int memoryScore = -1;
			int gpuScore = -1;

			try {
				if (cpuProbeEnabled != 0) {
					// Before each benchmark, a mode value is written to the flags preference and
					// saved to disk. Afterwards flagsCopy is read back, and a success bit (4 for
					// mode 3, 8192 for mode 5, 2 for mode 1) is added only if flagsCopy equals
					// that benchmark's mode number.
					ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 3, (short) 15161);
					saveConfigFile();
					memoryScore = ArraySorting.benchmarkRenderSpeed(3, 1000, -1537371521);
					if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) == 3) {
						buffer.addFlag(4, -2067342366);
						ScriptStackOps2 clockInfo = PixelEncoder.defaultCodec.getStateSnapshot();
						// The snapshot timestamp is multiplied by a constant and masked to its low
						// 48 bits. Only source ids 4098 and 4318 are checked, each against its own
						// limit; any other id leaves the mode 1 probe enabled.
						long cpuClock = clockInfo.timestamp * -5724017208592998783L & 281474976710655L;
						switch(clockInfo.sourceId * -562402297) {
						case 4098:
							// Below the limit, the mode 1 probe is switched off and flag 512 is
							// added. At or above it, cpuProbe2 keeps its value, since x & 1 equals
							// x for 0 or 1.
							boolean cpuAbove = cpuClock >= 60129613779L;
							cpuProbe2 &= cpuAbove ? 1 : 0;
							if (!cpuAbove) {
								buffer.addFlag(512, -1480186068);
							}
							break;
						case 4318:
							// Same rule for the second id, with its own limit and flag 256; this
							// is the last case, so no break is needed.
							boolean above = cpuClock >= 64425238954L;
							cpuProbe2 &= above ? 1 : 0;
							if (!above) {
								buffer.addFlag(256, -1334286240);
							}
						}
					}
				}
			} catch (Exception ignored) {
				// Any exception in this block, including one from the snapshot call when
				// defaultCodec is null, adds 4096. memoryScore keeps any value assigned before the
				// throw, so a score can coexist with this flag.
				buffer.addFlag(4096, -1828346454);
			}

			// Runs before the mode 1 probe, so an exception here (flag 32768) does not affect that
			// probe; gpuScore is only recorded and never compared.
			try {
				if (gpuProbe != 0) {
					ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 5, (short) 23194);
					saveConfigFile();
					gpuScore = ArraySorting.benchmarkRenderSpeed(5, 1000, -457308056);
					if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) == 5) {
						buffer.addFlag(8192, -1524084977);
					}
				}
			} catch (Exception ignored) {
				buffer.addFlag(32768, -2083399169);
			}

			try {
				// The mode 1 probe runs last so the clock check above can still cancel it.
				if (cpuProbe2 != 0) {
					ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 4, (short) 31984);
					saveConfigFile();
					cpuScore = ArraySorting.benchmarkRenderSpeed(1, 1000, -666038616);
					if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) == 1) {
						buffer.addFlag(2, -601145213);
					}
				}
			} catch (Exception ignored) {
				// A failure here adds 2048 and leaves cpuScore at -1 unless the benchmark had
				// already returned.
				buffer.addFlag(2048, -1795592298);
			}

			// flags is reset to 0 in memory only; it reaches disk through the saveConfigFile call
			// inside whichever tier writer runs next.
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 19163);
			// gpuScore does not count here: with only a mode 5 score, the fallback writer still
			// decides.
			if (-1 == cpuScore && -1 == memoryScore) {
				writeHeaderA(buffer);
				return buffer;
			} else {
				// All three scores are stored under their mode numbers, -1 markers included.
				buffer.setScore(3, memoryScore, (byte) 24);
				buffer.setScore(1, cpuScore, (byte) 64);
				buffer.setScore(5, gpuScore, (byte) 126);
				// Truncating cast: memoryScore 80000 gives 104000, and -1 gives -1, so the not-run
				// marker survives scaling.
				int scaledMemoryScore = (int) ((float) memoryScore * MEMORY_SCALE);
				// && binds tighter than ||. Scaled 104000 with cpuScore 120000 passes the first
				// part and picks index 3 with value 120000, which is tier 4. Scaled 6500 with
				// cpuScore -1 passes the second part, picks index 3 and uses 6500, which is tier
				// 1.
				if (scaledMemoryScore > 100000 && cpuScore > 100000 || scaledMemoryScore > cpuScore) {
					writeHeaderWithIndex(buffer, 3, -1 == cpuScore ? scaledMemoryScore : cpuScore);
				} else {
					// Reached when cpuScore is at least the scaled score, outside the
					// both-above-100000 case. Scaled -1 with cpuScore 20000 gives index 1 with
					// value 20000, which is tier 2; both being -1 was handled above.
					writeHeaderWithIndex(buffer, 1, scaledMemoryScore == -1 ? cpuScore : scaledMemoryScore);
				}

				return buffer;
			}
		}
	}

	/**
	 * Fallback tier writer. It records renderer 0, and when the memory check passes it runs
	 * ObjectCache.benchmarkRendering, where a lower result means a higher tier; for example, 300
	 * lies in 101 to 502 and gives tier 3. Each tier first runs its own routine: tier 4
	 * PacketHelper.sendStartupPackets, 3 ScriptCommands2.applySettings, 2
	 * SettingsDefinition.applyDefaults, 1 ItemSpawner.applyDefaultSettings.
	 */
	static void writeHeaderA(BenchmarkResult buffer) {
		buffer.setRenderer(0, -1946438500);
		int tier;
		if (SystemInfo.maxMemory * -1690073677 >= 96) {
			int result = ObjectCache.benchmarkRendering(2077707066);
			if (result <= LEVEL_LOW_LIMIT) {
				PacketHelper.sendStartupPackets(-1913285375);
				tier = 4;
			} else if (result <= LEVEL_MID_LIMIT) {
				ScriptCommands2.applySettings((byte) 0);
				tier = 3;
			} else if (result <= LEVEL_HIGH_LIMIT) {
				SettingsDefinition.applyDefaults((short) 341);
				tier = 2;
			} else {
				ItemSpawner.applyDefaultSettings(true, 1530575348);
				tier = 1;
			}

			buffer.setScore(0, result, (byte) 86);
		} else {
			// Below the memory threshold, no benchmark runs: tier 1 is forced, flag 64 is added
			// and no score under index 0 is stored.
			ItemSpawner.applyDefaultSettings(true, 1143255290);
			tier = 1;
			buffer.addFlag(64, -1855421237);
		}

		// Syncs the flags preference with renderer 0. If flagsCopy holds another value, flags is
		// set to 0 and a dialog command with index 0 is queued; if it already matches, flagsCopy
		// is only marked dirty.
		if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != 0) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 13160);
			ObjectUpdateTask.queueDialogCommand(0, false, (byte) -1);
		} else {
			ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 1629504584);
		}

		// The save comes after the flags update so the chosen index reaches disk; setLevel is the
		// last step, after all side effects.
		saveConfigFile();
		buffer.setLevel(tier, (byte) 21);
	}

	/**
	 * Same steps, thresholds, tier routines and flag bits as writeHeaderA.
	 */
	static void writeHeaderB(BenchmarkResult buffer) {
		buffer.setRenderer(0, -2038925890);
		int tier;
		if (SystemInfo.maxMemory * -1690073677 >= 96) {
			int result = ObjectCache.benchmarkRendering(2141284115);
			if (result <= LEVEL_LOW_LIMIT) {
				PacketHelper.sendStartupPackets(-1759989937);
				tier = 4;
			} else if (result <= LEVEL_MID_LIMIT) {
				ScriptCommands2.applySettings((byte) 0);
				tier = 3;
			} else if (result <= LEVEL_HIGH_LIMIT) {
				SettingsDefinition.applyDefaults((short) 341);
				tier = 2;
			} else {
				ItemSpawner.applyDefaultSettings(true, 1729155598);
				tier = 1;
			}

			buffer.setScore(0, result, (byte) 60);
		} else {
			ItemSpawner.applyDefaultSettings(true, 1020387386);
			tier = 1;
			buffer.addFlag(64, -1977271319);
		}

		if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != 0) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 31927);
			ObjectUpdateTask.queueDialogCommand(0, false, (byte) -1);
		} else {
			ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, -121659568);
		}

		saveConfigFile();
		buffer.setLevel(tier, (byte) -1);
	}

	/**
	 * Tier writer for a measured score. It records index as the renderer and maps a higher value
	 * to a higher tier using exclusive bounds; 100000 is not above MEMORY_LIMIT_MAX but is above
	 * MEMORY_TIER_HIGH, so it gives tier 3. Each tier runs the same routine that writeHeaderA uses
	 * for that tier.
	 */
	static void writeHeaderWithIndex(BenchmarkResult buffer, int index, int value) {
		buffer.setRenderer(index, -2025774005);
		int scoreTier;
		if (value > MEMORY_LIMIT_MAX) {
			PacketHelper.sendStartupPackets(-1781414705);
			scoreTier = 4;
		} else if (value > MEMORY_TIER_HIGH) {
			ScriptCommands2.applySettings((byte) 0);
			scoreTier = 3;
		} else if (value > MEMORY_TIER_MID) {
			SettingsDefinition.applyDefaults((short) 341);
			scoreTier = 2;
		} else {
			ItemSpawner.applyDefaultSettings(true, 1946171476);
			scoreTier = 1;
		}

		// Same sync as writeHeaderA, but against index: a mismatch writes index into flags and
		// queues the dialog command with index, while a match only marks flagsCopy dirty.
		if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != index) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, index, (short) 20774);
			ObjectUpdateTask.queueDialogCommand(index, false, (byte) -1);
		} else {
			ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 1079206744);
		}

		saveConfigFile();
		buffer.setLevel(scoreTier, (byte) -22);
	}

	/**
	 * Same steps, thresholds, tier routines and flag bits as writeHeaderA.
	 */
	static void writeHeaderC(BenchmarkResult buffer) {
		buffer.setRenderer(0, -2021837798);
		int scoreTier;
		if (SystemInfo.maxMemory * -1690073677 >= 96) {
			int result = ObjectCache.benchmarkRendering(2138850296);
			if (result <= LEVEL_LOW_LIMIT) {
				PacketHelper.sendStartupPackets(-993549554);
				scoreTier = 4;
			} else if (result <= LEVEL_MID_LIMIT) {
				ScriptCommands2.applySettings((byte) 0);
				scoreTier = 3;
			} else if (result <= LEVEL_HIGH_LIMIT) {
				SettingsDefinition.applyDefaults((short) 341);
				scoreTier = 2;
			} else {
				ItemSpawner.applyDefaultSettings(true, 1785342444);
				scoreTier = 1;
			}

			buffer.setScore(0, result, (byte) 57);
		} else {
			ItemSpawner.applyDefaultSettings(true, 1464648464);
			scoreTier = 1;
			buffer.addFlag(64, -1177949146);
		}

		if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != 0) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 32646);
			ObjectUpdateTask.queueDialogCommand(0, false, (byte) -1);
		} else {
			ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 1273921799);
		}

		saveConfigFile();
		buffer.setLevel(scoreTier, (byte) 54);
	}

	/**
	 * Writes 4 into the vars preference when SystemInfo.processorCount multiplied by the constant
	 * is above 1, otherwise 2; it changes only the in-memory value and does not save.
	 */
	static void updateDisplayMode() {
		if (1759831293 * SystemInfo.processorCount > 1) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.vars, 4, (short) 13537);
		} else {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.vars, 2, (short) 21382);
		}

	}

	/**
	 * Same steps, bounds and tier routines as writeHeaderWithIndex.
	 */
	static void writeHeaderWithIndexB(BenchmarkResult buffer, int index, int value) {
		buffer.setRenderer(index, -2107753616);
		int scoreTier;
		if (value > MEMORY_LIMIT_MAX) {
			PacketHelper.sendStartupPackets(-2044195535);
			scoreTier = 4;
		} else if (value > MEMORY_TIER_HIGH) {
			ScriptCommands2.applySettings((byte) 0);
			scoreTier = 3;
		} else if (value > MEMORY_TIER_MID) {
			SettingsDefinition.applyDefaults((short) 341);
			scoreTier = 2;
		} else {
			ItemSpawner.applyDefaultSettings(true, 1206312288);
			scoreTier = 1;
		}

		if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != index) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, index, (short) 14271);
			ObjectUpdateTask.queueDialogCommand(index, false, (byte) -1);
		} else {
			ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 74887067);
		}

		saveConfigFile();
		buffer.setLevel(scoreTier, (byte) 107);
	}

	// Same benchmark as buildSystemInfo.
	static BenchmarkResult buildSystemInfoFallback() {
		// Every step, flag bit, threshold and call order matches buildSystemInfo, including its
		// calls to writeHeaderA and writeHeaderWithIndex; a change to one must be copied to the
		// other for their results to stay equal.
		BenchmarkResult buffer = new BenchmarkResult();
		int cpuProbeEnabled = 0;
		int cpuProbe2;
		int gpuProbe;
		if (PlatformInfo.osName.startsWith("win")) {
			cpuProbeEnabled = 1;
			cpuProbe2 = 1;
			gpuProbe = 1;
		} else {
			cpuProbe2 = 1;
			gpuProbe = 1;
		}

		if (skipCpuProbe) {
			buffer.addFlag(16, -1963260473);
			cpuProbe2 = 0;
		}

		if (skipGpuProbe) {
			buffer.addFlag(32, -1305298406);
			cpuProbeEnabled = 0;
		}

		if (skipMemoryProbe) {
			buffer.addFlag(16384, -925094210);
			gpuProbe = 0;
		}

		if (cpuProbe2 == 0 && cpuProbeEnabled == 0) {
			writeHeaderA(buffer);
			return buffer;
		} else {
			int cpuScore = -1;
			int memoryScore = -1;
			int gpuScore = -1;

			try {
				if (cpuProbeEnabled != 0) {
					ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 3, (short) 26884);
					saveConfigFile();
					memoryScore = ArraySorting.benchmarkRenderSpeed(3, 1000, -928058981);
					if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) == 3) {
						buffer.addFlag(4, -744281702);
						ScriptStackOps2 clockInfo = PixelEncoder.defaultCodec.getStateSnapshot();
						long cpuClock = clockInfo.timestamp * -5724017208592998783L & 281474976710655L;
						switch(clockInfo.sourceId * -562402297) {
						case 4098:
							boolean cpuAbove = cpuClock >= 60129613779L;
							cpuProbe2 &= cpuAbove ? 1 : 0;
							if (!cpuAbove) {
								buffer.addFlag(512, -1738249794);
							}
							break;
						case 4318:
							boolean above = cpuClock >= 64425238954L;
							cpuProbe2 &= above ? 1 : 0;
							if (!above) {
								buffer.addFlag(256, -1119640929);
							}
						}
					}
				}
			} catch (Exception ignored) {
				buffer.addFlag(4096, -1400657538);
			}

			try {
				if (gpuProbe != 0) {
					ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 5, (short) 32151);
					saveConfigFile();
					gpuScore = ArraySorting.benchmarkRenderSpeed(5, 1000, -1320000738);
					if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) == 5) {
						buffer.addFlag(8192, -1515642423);
					}
				}
			} catch (Exception ignored) {
				buffer.addFlag(32768, -1022261730);
			}

			try {
				if (cpuProbe2 != 0) {
					ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 4, (short) 13123);
					saveConfigFile();
					cpuScore = ArraySorting.benchmarkRenderSpeed(1, 1000, -81171451);
					if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) == 1) {
						buffer.addFlag(2, -539831111);
					}
				}
			} catch (Exception ignored) {
				buffer.addFlag(2048, -822999604);
			}

			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 20341);
			if (-1 == cpuScore && -1 == memoryScore) {
				writeHeaderA(buffer);
				return buffer;
			} else {
				buffer.setScore(3, memoryScore, (byte) 93);
				buffer.setScore(1, cpuScore, (byte) 101);
				buffer.setScore(5, gpuScore, (byte) 68);
				int scaledMemoryScore = (int) ((float) memoryScore * MEMORY_SCALE);
				if (scaledMemoryScore > 100000 && cpuScore > 100000 || scaledMemoryScore > cpuScore) {
					writeHeaderWithIndex(buffer, 3, -1 == cpuScore ? scaledMemoryScore : cpuScore);
				} else {
					writeHeaderWithIndex(buffer, 1, scaledMemoryScore == -1 ? cpuScore : scaledMemoryScore);
				}

				return buffer;
			}
		}
	}

	/**
	 * Writes the preset with classes 4: idkits, idkitsCopy, varps, floors and choiceState 2;
	 * hitmarks, healthbars, seqs and mapIcons 0; everything else 1. applyStateB writes identical
	 * values.
	 */
	public static void applyStateA() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 27136);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 32214);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 16204);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 22190);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 12137);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 14166);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 17759);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 23675);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 2, (short) 16099);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 31808);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 2, (short) 20489);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 20936);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 23359);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 22781);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 2, (short) 28248);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 14083);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 29351);
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 20543);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 32694);
		ScriptMode.refreshLayout(959666068);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 0, (short) 19441);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 4, (short) 18529);
		WidgetHelper.update(694931285);
		client.scene.getCollisionMap(1925151508).markDirty((short) 15607);
		client.preferencesChanged = true;
	}

	/**
	 * Writes the same values, in the same order, as applyStateA.
	 */
	public static void applyStateB() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 20892);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 17428);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 32205);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 11353);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 12812);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 22539);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 20595);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 29756);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 2, (short) 17630);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 10532);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 2, (short) 15905);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 27000);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 13851);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 19142);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 2, (short) 23460);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 22259);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 22367);
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 15582);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 10930);
		ScriptMode.refreshLayout(-1942072367);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 0, (short) 16519);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 4, (short) 13863);
		WidgetHelper.update(532422941);
		client.scene.getCollisionMap(2115997958).markDirty((short) 18470);
		client.preferencesChanged = true;
	}

	// Not meant to be instantiated.
	ObfuscatedLauncherUtil() throws Throwable {
		// Error is not a RuntimeException, so the catch never matches and every construction
		// attempt ends with this Error; the class is used only through its static members.
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "am.<init>(" + ')');
		}
	}

	/**
	 * Writes the same values as applyAltSettings.
	 */
	public static void applyStateC() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 31906);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 11256);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 13993);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 21510);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 19031);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 18164);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 26440);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 12956);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 1, (short) 18534);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 23215);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 13139);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 17205);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 28590);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 19842);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 1, (short) 28692);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, 1893523903 * ViewSize.DEFAULT.index, (short) 19776);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 18536);
		if (null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 14421);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 23964);
		ScriptMode.refreshLayout(400185479);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 1, (short) 15713);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 3, (short) 29673);
		WidgetHelper.update(944743124);
		client.scene.getCollisionMap(2012417986).markDirty((short) 4633);
		client.preferencesChanged = true;
	}

	/**
	 * Same steps as readFirstPacket, including a fresh benchmark run on each call.
	 */
	public static int readThirdPacket() {
		BenchmarkResult buffer = buildSystemInfo();
		ComponentFactory.drawFrame(buffer, (byte) -32);
		return buffer.getLevel((byte) 69);
	}

	/**
	 * Writes the same values as applyAltSettings.
	 */
	public static void applyStateD() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 2, (short) 16687);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 2, (short) 32465);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 22530);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 18916);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 1, (short) 19913);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 1, (short) 19821);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 1, (short) 13521);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 1, (short) 10823);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 1, (short) 27771);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 1, (short) 16427);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 20517);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 1, (short) 32438);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 14693);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 13062);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 1, (short) 26857);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, 1893523903 * ViewSize.DEFAULT.index, (short) 29455);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 25964);
		if (null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 1, (short) 24558);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 1, (short) 21269);
		ScriptMode.refreshLayout(250828568);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 1, (short) 26402);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 3, (short) 14298);
		WidgetHelper.update(701700910);
		client.scene.getCollisionMap(1868997588).markDirty((short) 19490);
		client.preferencesChanged = true;
	}

	/**
	 * Same steps, bounds and tier routines as writeHeaderWithIndex.
	 */
	static void writeHeaderWithIndexC(BenchmarkResult buffer, int index, int value) {
		buffer.setRenderer(index, -2015877885);
		int scoreTier;
		if (value > MEMORY_LIMIT_MAX) {
			PacketHelper.sendStartupPackets(-2048532575);
			scoreTier = 4;
		} else if (value > MEMORY_TIER_HIGH) {
			ScriptCommands2.applySettings((byte) 0);
			scoreTier = 3;
		} else if (value > MEMORY_TIER_MID) {
			SettingsDefinition.applyDefaults((short) 341);
			scoreTier = 2;
		} else {
			ItemSpawner.applyDefaultSettings(true, 1932222719);
			scoreTier = 1;
		}

		if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != index) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, index, (short) 29422);
			ObjectUpdateTask.queueDialogCommand(index, false, (byte) -1);
		} else {
			ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 971986711);
		}

		saveConfigFile();
		buffer.setLevel(scoreTier, (byte) -6);
	}

	/**
	 * Writes the same values, in the same order, as applyDefaultSettings.
	 */
	public static void applyStateE() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 11966);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 18256);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 21330);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 12350);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 14569);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 21522);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 31967);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 28845);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 30536);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 32083);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 21708);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 29531);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 18200);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 23343);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 28755);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 28100);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 23031);
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 28384);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 12500);
		ScriptMode.refreshLayout(-1168016138);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 11287);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 2, (short) 15561);
		WidgetHelper.update(261316543);
		client.scene.getCollisionMap(2002830259).markDirty((short) 18338);
		client.preferencesChanged = true;
	}

	/**
	 * Writes the same values, in the same order, as applyDefaultSettings.
	 */
	public static void applyStateF() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 28811);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 15118);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 27719);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 15635);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 28707);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 25107);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 12041);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 28588);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 13018);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 14726);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 19614);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 29876);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 13515);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 20996);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 17160);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 14293);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 13556);
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 14160);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 30199);
		ScriptMode.refreshLayout(-167441868);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 10397);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 2, (short) 32588);
		WidgetHelper.update(1915441491);
		client.scene.getCollisionMap(2098981677).markDirty((short) 16296);
		client.preferencesChanged = true;
	}

	/**
	 * Writes the same values, in the same order, as applyDefaultSettings.
	 */
	public static void applyStateG() {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 31383);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 26578);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 1, (short) 17689);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 1, (short) 32398);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 11109);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 25997);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 31034);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 27845);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 22540);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 17803);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 20353);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 14008);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 31280);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 15267);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 15121);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 13149);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 13729);
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 23127);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 18687);
		ScriptMode.refreshLayout(-221138147);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 17693);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 2, (short) 24354);
		WidgetHelper.update(-195842405);
		client.scene.getCollisionMap(2063321120).markDirty((short) 14692);
		client.preferencesChanged = true;
	}

	/**
	 * Writes the preset with classes 1: idkits and idkitsCopy 1, mapIcons 2 and every other entry
	 * 0. It is the only preset that writes modeState 0, and here bones is written third instead of
	 * after floors.
	 */
	public static void applyStateH(boolean enabled) {
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, 1, (short) 31411);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, 1, (short) 13758);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.modeState, 0, (short) 22307);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.bones, 0, (short) 11758);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.structs, 0, (short) 20926);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.textures, 0, (short) 15509);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.sounds, 0, (short) 32014);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.locs, 0, (short) 28016);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.varps, 0, (short) 27474);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.particles, 0, (short) 18909);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.npcs, 0, (short) 30584);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.floors, 0, (short) 30089);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.hitmarks, 0, (short) 22308);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.healthbars, 0, (short) 19760);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.choiceState, 0, (short) 11062);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.fonts, ViewSize.DEFAULT.index * 1893523903, (short) 26068);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.seqs, 0, (short) 32038);
		if (PixelEncoder.defaultCodec != null && PixelEncoder.defaultCodec.isReady() && PixelEncoder.defaultCodec.isEnabled()) {
			PixelEncoder.defaultCodec.reset();
		}

		ClientVarSource.preferences.setValue(ClientVarSource.preferences.rgb, 0, (short) 28395);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.areas, 0, (short) 15572);
		ScriptMode.refreshLayout(-1300401066);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.mapIcons, 2, (short) 15549);
		ClientVarSource.preferences.setValue(ClientVarSource.preferences.classes, 1, (short) 19176);
		WidgetHelper.update(1303612155);
		client.scene.getCollisionMap(2134723420).markDirty((short) 9508);
		client.preferencesChanged = true;
	}

	/**
	 * Same rule as updateDisplayMode: vars becomes 4 when the scaled processor count is above 1,
	 * otherwise 2, without saving.
	 */
	static void updateDisplayModeAlt() {
		if (1759831293 * SystemInfo.processorCount > 1) {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.vars, 4, (short) 19576);
		} else {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.vars, 2, (short) 19701);
		}

	}

	/**
	 * Does nothing for a null obj. Otherwise, when obj.objArgsB is set, it passes a new
	 * ScriptFrame2 holding obj and those values to SceneEntity.initScene. It then raises
	 * client.targetModeActive, copies obj's fields and the posX and posY arguments into shared
	 * globals, and ends with WidgetUpdater.markDirty(obj).
	 */
	public static void applyObjectState(ObjectDefinition obj, int posX, int posY, byte flags) {
		try {
			if (obj == null) {
				return;
			}

			// The script frame is handed over before any of the globals below are written.
			if (null != obj.objArgsB) {
				ScriptFrame2 action = new ScriptFrame2();
				action.dest = obj;
				action.values = obj.objArgsB;
				SceneEntity.initScene(action, (byte) 2);
			}

			// Each stored value is the argument or field multiplied by a fixed constant, not the
			// raw number.
			client.targetModeActive = true;
			Constants2.flagCounter = -256843407 * obj.uidHigh;
			client.slotY = -1161162403 * obj.uidLow;
			ScriptOpcodes6.pageIndex = 877644455 * posX;
			TargetState.targetId = 955334431 * posY;
			client.selectedSlot = obj.slotCount * 281907885;
			Clock.menuIndexBase = 1512432725 * obj.hueShiftA;
			client.defaultOption = 876266957 * obj.recolorIndex;
			WidgetUpdater.markDirty(obj, -1132298708);
		} catch (RuntimeException e) {
			// A RuntimeException is rethrown through ExceptionWrapper.wrap with a context tag; the
			// early return for a null obj is inside the try and throws nothing.
			throw ExceptionWrapper.wrap(e, "am.jr(" + ')');
		}
	}

	/**
	 * Stores flag in the shared GlobalState.keepEffects field, where any code that reads it sees
	 * the new value.
	 */
	public static void setGlobalFlag(boolean flag, int dummy) {
		try {
			GlobalState.keepEffects = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "am.ek(" + ')');
		}
	}
}
