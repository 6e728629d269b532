/*
 * Five fixed ConnectionType constants each pair an int code, stored in scaled form, with a
 * buffered flag. Four identical lookups turn an int back into one of them, or into null. Beside
 * them sit unrelated static helpers: int-stack script ops on ScriptFrame, a percent-and-plus
 * decoder for URL-style text, and loadWorld. loadWorld replaces PixelEncoder.defaultCodec, retries
 * with a stored mode when creation throws, and then resets scene, collision, preference and client
 * flags. Several methods pass any RuntimeException through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

public class ConnectionType {

	/**
	 * NONE stores code 0, and 0 times any multiplier is 0, so every lookup below returns NONE for
	 * an argument of 0; it is not buffered.
	 */
	public static final ConnectionType NONE = new ConnectionType(0, false);

	/**
	 * Assigned with code 1 and not buffered in the static block at the end of the class;
	 * FIRST_TYPE, SECOND_TYPE and FOURTH_TYPE get codes 2, 3 and 4 there, all buffered.
	 */
	public static final ConnectionType THIRD_TYPE;

	static final ConnectionType FIRST_TYPE;

	static final ConnectionType SECOND_TYPE;

	static final ConnectionType FOURTH_TYPE;

	/**
	 * Holds the constructor argument times 1117911547 in wrapping int arithmetic; the lookups
	 * multiply it by 2104895795 before comparing, so an int handed to them must be in that product
	 * form, not the raw field.
	 */
	public final int code;

	/**
	 * Read unchanged by checkFlag, isBuffered, isCached and isPersistent, so those four always
	 * agree.
	 */
	final boolean buffered;

	static int cachedValue;

	/**
	 * The camera pitch at the start of a camera transition: CacheEntry.updateCameraSmoothing eases
	 * ClientClock.keyState from it over the first 100 cycles. Stored scaled (read as tickCount *
	 * -1269194465).
	 */
	static int tickCount;

	ConnectionType(int i, boolean buffered) {
		try {
			code = ((1117911547) * i);
			this.buffered = buffered;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.<init>(" + ')');
		}
	}

	/**
	 * The argument i plays no part; the result is only the buffered flag.
	 */
	public boolean checkFlag(int i) {
		try {
			return buffered;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.h(" + ')');
		}
	}

	/**
	 * Tests the constants in declaration order (NONE, THIRD_TYPE, FIRST_TYPE, SECOND_TYPE,
	 * FOURTH_TYPE) and returns the first whose scaled code equals i; an int matching none gives
	 * null, which callers must handle.
	 */
	public static ConnectionType findByCode(int i) {
		if (i == 2104895795 * NONE.code)
			return NONE;
		if ((2104895795 * THIRD_TYPE.code) == i)
			return THIRD_TYPE;
		if (i == FIRST_TYPE.code * 2104895795)
			return FIRST_TYPE;
		if (i == SECOND_TYPE.code * 2104895795)
			return SECOND_TYPE;
		if ((FOURTH_TYPE.code * 2104895795) == i)
			return FOURTH_TYPE;
		return null;
	}

	/**
	 * Same checks in the same order as findByCode, and findByIndex and findByValue below repeat
	 * them, so all four return the same constant or null for any i.
	 */
	public static ConnectionType findByCodeAlt(int i) {
		if (i == 2104895795 * NONE.code)
			return NONE;
		if ((2104895795 * THIRD_TYPE.code) == i)
			return THIRD_TYPE;
		if (i == FIRST_TYPE.code * 2104895795)
			return FIRST_TYPE;
		if (i == SECOND_TYPE.code * 2104895795)
			return SECOND_TYPE;
		if ((FOURTH_TYPE.code * 2104895795) == i)
			return FOURTH_TYPE;
		return null;
	}

	public static ConnectionType findByIndex(int i) {
		if (i == 2104895795 * NONE.code)
			return NONE;
		if ((2104895795 * THIRD_TYPE.code) == i)
			return THIRD_TYPE;
		if (i == FIRST_TYPE.code * 2104895795)
			return FIRST_TYPE;
		if (i == SECOND_TYPE.code * 2104895795)
			return SECOND_TYPE;
		if ((FOURTH_TYPE.code * 2104895795) == i)
			return FOURTH_TYPE;
		return null;
	}

	public static ConnectionType findByValue(int i) {
		if (i == 2104895795 * NONE.code)
			return NONE;
		if ((2104895795 * THIRD_TYPE.code) == i)
			return THIRD_TYPE;
		if (i == FIRST_TYPE.code * 2104895795)
			return FIRST_TYPE;
		if (i == SECOND_TYPE.code * 2104895795)
			return SECOND_TYPE;
		if ((FOURTH_TYPE.code * 2104895795) == i)
			return FOURTH_TYPE;
		return null;
	}

	public boolean isBuffered() {
		return buffered;
	}

	public boolean isCached() {
		return buffered;
	}

	public boolean isPersistent() {
		return buffered;
	}

	/**
	 * Reads the flags entry after stepping objectCount the opposite way to pushDefaultValue, which
	 * writes at its stepped position minus one; the two therefore act as a pop and a push on the
	 * script's int stack. The parameter i is unused.
	 */
	static final void stackIfEquals(ScriptFrame scriptframe, int i) {
		try {
			int value = (scriptframe.flags[(scriptframe.objectCount -= -713281601) * 362790975]);
			// Only a popped value of exactly 1 moves seed, by the offsets entry at seed's scaled
			// position; any other value leaves seed where it was.
			if (value == 1)
				scriptframe.seed += ((scriptframe.offsets[1386454669 * scriptframe.seed]) * 694178885);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.br(" + ')');
		}
	}

	/**
	 * Copies characters one by one, turning '+' into a space and a '%' followed by two hex digits
	 * of either case into one byte passed through ScriptOps9.decodeCp1252Char; the byte parameter
	 * i is unused.
	 */
	public static String urlDecode(String string, byte i) {
		try {
			StringBuilder sb = new StringBuilder();
			int length = string.length();
			for (int index = 0; index < length; index++) {
				char c = string.charAt(index);
				// length > index + 2 requires both digits to exist, so a '%' in the last two
				// positions, as in "ab%4", is copied literally along with what follows it.
				if (c == '%' && length > index + 2) {
					char high = string.charAt(index + 1);
					int unusedValue = 0;
					int decoded;
					if (high >= '0' && high <= '9')
						decoded = high - '0';
					else if (high >= 'a' && high <= 'f')
						decoded = high + 10 - 'a';
					else if ((high >= 'A')
							&& (high <= 'F'))
						decoded = high + 10 - 'A';
					else {
						// Only the '%' is emitted and index is not advanced, so the next loop
						// turns copy the non-hex characters as ordinary text: "%g1" comes out
						// unchanged.
						sb.append('%');
						continue;
					}
					// Shifts the first digit into the high nibble: 'A' gives 10, then 160, and a
					// low '1' makes 161.
					decoded *= 16;
					char low = string.charAt(index + 2);
					if (low >= '0' && low <= '9')
						decoded += low - '0';
					else if (low >= 'a' && low <= 'f')
						decoded += low + 10 - 'a';
					else if ((low >= 'A')
							&& (low <= 'F'))
						decoded += 10 + low - 'A';
					else {
						// Same as the high-digit case: "%4g" gives '%', then '4' and 'g' are
						// copied in later turns.
						sb.append('%');
						continue;
					}
					// A zero byte, or one GameCanvas.isPrintableChar rejects, adds nothing, yet
					// the two digits are still consumed below, so "%00" vanishes from the output.
					if (0 != decoded && GameCanvas.isPrintableChar((byte) decoded, (byte) 85))
						sb.append(ScriptOps9.decodeCp1252Char((byte) decoded, -1293320300));
					index += 2;
				} else if ((c == '+'))
					sb.append(' ');
				else
					sb.append(c);
			}
			return sb.toString();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.n(" + ')');
		}
	}

	/**
	 * Uses the push form of the stack step and writes the constant 100 at the new position minus
	 * one; i is unused.
	 */
	static final void pushDefaultValue(ScriptFrame scriptframe, int i) {
		try {
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = 100;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.avw(" + ')');
		}
	}

	/**
	 * With a non-zero mode i, draws string as a label on a temporary mode-0 context, then builds
	 * PixelEncoder.defaultCodec in mode i. If that build throws, it clears the stored mode and
	 * calls itself with the mode read back beforehand. Mode 0 builds the codec directly with no
	 * retry. Afterwards the mode is stored in flagsCopy and renderer, scene and collision state
	 * are reset.
	 */
	public static void loadWorld(int i, String string, boolean bool, int unused) {
		try {
			setup: {
				if (i != 0) {
					RenderContext3 renderContext3 = null;
					if (null != string) {
						renderContext3 = (AccessLevel.createDisplayData(0, GameCanvas.canvas,
								CacheLoader.renderTarget, ScriptOps9.pixelSource, SequenceEffect.effectSource, 0, -741595556));
						renderContext3.clear(1, 0);
						BitmapFont font = KeyFrame.loadBytes(ModelCache2.sharedStore, (-195825707 * DefaultSettings.p12FontId), 0, (byte) -49);
						FontRenderer fontRenderer = (renderContext3.createFontRenderer(font, (FrameLayer[]) ImageDecoder.loadFramesByGroup(
								DrawableFactory.sourceHolder,
								DefaultSettings.p12FontId * -195825707, 0), true));
						// Left out (README): ProgressState.begin is in no file.
						Util.drawLabelFrame(string, true, renderContext3, fontRenderer, font, (byte) 107);
						try {
							// After a good release the local is nulled, so the later releases act
							// only if this one threw and left the context in place; any Throwable
							// here is swallowed.
							renderContext3.release((byte) 0);
							renderContext3 = null;
						} catch (Throwable throwable) {
						}
					}
					fallback: {
						try {
							try {
								// Cached state is dropped and a collection is requested before the
								// new codec is created, and again before the retry below.
								FloatIntSorter.clearCachedState((byte) -68);
								System.gc();
								PixelEncoder.defaultCodec = (AccessLevel.createDisplayData(i, GameCanvas.canvas, CacheLoader.renderTarget,
										ScriptOps9.pixelSource, SequenceEffect.effectSource,
										(ClientVarSource.preferences.sampleSetting.getValue(-2133267541)) * 2, -741595556));
								// When the codec supports a native heap, the size depends on
								// whether maxMemory, read in its scaled form, exceeds 256:
								// 146800640 if so, 104857600 otherwise. If reading maxMemory
								// throws, largeHeap stays 1 and the larger size is used.
								if (PixelEncoder.defaultCodec.supportsHeap()) {
									int largeHeap = 1;
									try {
										largeHeap = ScriptOps.systemMemory.maxMemory * -1739723865 > 256 ? 1 : 0;
									} catch (Throwable throwable) {
									}
									jaclib.memory.heap.NativeHeap heap;
									if (largeHeap != 0)
										heap = PixelEncoder.defaultCodec.allocateHeap(146800640);
									else
										heap = PixelEncoder.defaultCodec.allocateHeap(104857600);
									PixelEncoder.defaultCodec.setHeap(heap);
								}
							} catch (Throwable throwable) {
								// Only modes 1 and 3 submit a RendererFailure task; other modes go
								// straight to the retry.
								switch (i) {
								case 1:
									DateUtil.submitTask(RendererFailure.MODE_ONE, (byte) -35);
									break;
								case 3:
									DateUtil.submitTask(RendererFailure.MODE_THREE, (byte) -44);
									break;
								default:
									break;
								}
								// A RendererInitException also zeroes primarySetting and
								// sampleSetting before the retry reads sampleSetting again to size
								// its codec.
								if (throwable instanceof RendererInitException) {
									ClientVarSource.preferences.primarySetting.setValue(0, -645836601);
									ClientVarSource.preferences.sampleSetting.setValue(0, 1598575663);
								}
								// reset the stored renderer setting and retry with its previous value
								int retryMode = ClientVarSource.preferences.flagsCopy.getValue((short) 227);
								ClientVarSource.preferences.setValue(ClientVarSource.preferences.flagsCopy, 0, (short) 11488);
								if (null != renderContext3) {
									try {
										renderContext3.release((byte) -117);
										renderContext3 = null;
									} catch (Throwable ignored) {
									}
								}
								FloatIntSorter.clearCachedState((byte) -128);
								System.gc();
								loadWorld(retryMode, string, bool, -2054496605);
								break fallback;
							}
						} catch (Throwable throwable) {
							// Anything thrown outside the handled path, including from the
							// recursive call, releases the temporary context before propagating.
							if (null != renderContext3) {
								try {
									renderContext3.release((byte) -31);
								} catch (Throwable ignored) {
								}
							}
							throw throwable;
						}
						if (null != renderContext3) {
							try {
								renderContext3.release((byte) -33);
							} catch (Throwable throwable) {
							}
						}
						// The success path leaves both labelled blocks and continues to the
						// post-setup code after setup.
						break setup;
					}
					// Reached only through break fallback; the return keeps this call from
					// repeating the post-setup work the recursive call already did.
					if (null != renderContext3) {
						try {
							renderContext3.release((byte) -68);
						} catch (Throwable throwable) {
						}
					}
					return;
				}
				PixelEncoder.defaultCodec = (AccessLevel.createDisplayData(0, GameCanvas.canvas, CacheLoader.renderTarget, ScriptOps9.pixelSource,
						SequenceEffect.effectSource, (ClientVarSource.preferences.sampleSetting.getValue(-1182138808)) * 2, -741595556));
				if (null != string) {
					PixelEncoder.defaultCodec.clear(1, 0);
					BitmapFont font = KeyFrame.loadBytes(ModelCache2.sharedStore, (-195825707 * DefaultSettings.p12FontId), 0, (byte) -89);
					FontRenderer fontRenderer = (PixelEncoder.defaultCodec.createFontRenderer(font, (FrameLayer[]) ImageDecoder.loadFramesByGroup(
							DrawableFactory.sourceHolder,
							-195825707 * DefaultSettings.p12FontId, 0), true));
					// Left out (README): ProgressState.begin is in no file.
					Util.drawLabelFrame(string, true, (PixelEncoder.defaultCodec), fontRenderer,
							font, (byte) 102);
				}
			}
			// setDirty receives !bool: false before storing i when bool is true, and true after
			// storing it when bool is false.
			if (bool)
				ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, !bool, 195851675);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.flagsCopy, i, (short) 30531);
			if (!bool)
				ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, !bool, -325689591);
			RenderSetup.apply(-865468625);
			PixelEncoder.defaultCodec.setDistance(20000);
			PixelEncoder.defaultCodec.setLimit(32);
			client.scene.recomputeScale(-1510620596);
			// Audio is switched only when the codec reports isAvailable; then it is enabled
			// exactly when the models setting equals 1, otherwise setAudioEnabled is not called at
			// all.
			if ((PixelEncoder.defaultCodec.isAvailable()))
				PacketReader.setAudioEnabled
						((ClientVarSource.preferences.models.getValue(701941997)) == 1, 65280);
			client.scene.createCollisionMap(1502320988);
			client.scene.getCollisionMap(2132788903).markDirty((short) 20269);
			DateUtil.allocCollisionGrid(1098702514);
			client.rendererPending = false;
			client.rendererChanged = true;
			FetchRequest.slots = null;
			PixelEncoder.defaultCodec.setDepthRange(0.0F, 1.0F);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.fn(" + ')');
		}
	}

	static final void pushClientFlag(ScriptFrame scriptframe, byte i) {
		try {
			// Pushes client.optionFlag as 1 or 0, using the same stack step as pushDefaultValue.
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = ((client.optionFlag) ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.arq(" + ')');
		}
	}

	static final void dispatchMenu(ScriptFrame scriptframe, int i) {
		try {
			// The popped int is used whole as the id for DefinitionCache.getObjectById, while its
			// top 16 bits (an arithmetic >> 16) pick the ItemCountProvider.pool entry: 0x00050003
			// selects pool[5].
			int componentHash = (scriptframe.flags[(scriptframe.objectCount -= -713281601) * 362790975]);
			IntFloatSorter.applyTextOperand(DefinitionCache.getObjectById(componentHash, -897853774), ItemCountProvider.pool[componentHash >> 16],
					scriptframe, 261960868);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gw.mt(" + ')');
		}
	}

	static {
		THIRD_TYPE = new ConnectionType(1, false);
		FIRST_TYPE = new ConnectionType(2, true);
		SECOND_TYPE = new ConnectionType(3, true);
		FOURTH_TYPE = new ConnectionType(4, true);
	}

}
