package unnamed;

public class SceneRunner implements Runnable {

        boolean redrawNeeded;
        volatile boolean stopped;
        ScreenHandler currentScene;
        ScreenHandler previousScene;
        long startTime;
        String tag;
        String label;
        long duration;
        int level;
        ChunkType info;
        int tickCounter;

        public String getTag(byte i) {
                try {
                        return tag;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.d(" + ')');
                }
        }

        int getCounter(byte i) {
                try {
                        return -1783205131 * tickCounter;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.n(" + ')');
                }
        }

        synchronized void markDirty(int i) {
                try {
                        redrawNeeded = true;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.h(" + ')');
                }
        }

        synchronized boolean isReady(int i) {
                try {
                        return this.currentScene.canStop(startTime * -7595417756739421521L);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.w(" + ')');
                }
        }

        public String getLabel() {
                return label;
        }

        synchronized void configure(long duration, String label, String tag, int level,
                        ChunkType info, int i) {
                try {
                        this.duration = duration * -873655010364840231L;
                        this.label = label;
                        this.tag = tag;
                        this.level = level * 1297375975;
                        this.info = info;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.c(" + ')');
                }
        }

        public int computePriority(int i) {
                try {
                        if (null == info) {
                                return 0;
                        }

                        int info_s = info.id * 311478381;
                        if (info.optional && -727084841 * level < info.rangeEnd * 203401339) {
                                return 1 + -727084841 * level;
                        }

                        if (info_s >= 0 && info_s < ChunkType.values().length - 1) {
                                return -727084841 * level == info.rangeStart * -1067697161 ? 203401339 * info.rangeEnd : -1067697161 * info.rangeStart;
                        }

                        return 100;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.f(" + ')');
                }
        }

        synchronized void setScene(ScreenHandler scene) {
                previousScene = currentScene;
                currentScene = scene;
                startTime = MonotonicClock.currentTimeChecked(-270635168) * 8872617518762515535L;
        }

        synchronized void markDirtyNow() {
                redrawNeeded = true;
        }

        public String getLabelB(byte b) {
                try {
                        return label;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.j(" + ')');
                }
        }

        public long getDuration(int i) {
                try {
                        return -7097230322233673367L * duration;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.b(" + ')');
                }
        }

        public ChunkType getInfo(int i) {
                try {
                        return info;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.i(" + ')');
                }
        }

        void stop(int i) {
                try {
                        stopped = true;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.e(" + ')');
                }
        }

        @Override
        public void run() {
                try {
                        while (!stopped) {
                                long loop_time = MonotonicClock.currentTimeChecked(-270635168);
                                synchronized (this) {
                                        try {
                                                tickCounter += 397617501;

                                                if (currentScene instanceof LoadingScreen) {
                                                        currentScene.draw(redrawNeeded, 86453583);

                                                } else {
                                                        long now = MonotonicClock.currentTimeChecked(-270635168);
                                                        // cross-fade from the previous scene into the current one
                                                        if (null != PixelEncoder.defaultCodec && previousScene != null && previousScene.getDelay(-1471232200) != 0 && startTime * -7595417756739421521L >= now - previousScene.getDelay(-785641356)) {

                                                                int t = (int) ((now - startTime * -7595417756739421521L) * 255L / previousScene.getDelay(-1924595127));
                                                                int opacity = 255 - t;

                                                                int prev = t << 24 | 16777215;
                                                                int cur = opacity << 24 | 16777215;
                                                                PropertyHolder.drawLetterbox(-1323017689);
                                                                PixelEncoder.defaultCodec.clear(1, 0);

                                                                Sprite sprite = PixelEncoder.defaultCodec.createSprite(BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter, true, (byte) 0);
                                                                RenderBuffer buffer = PixelEncoder.defaultCodec.createRenderBuffer();
                                                                buffer.attachColor(0, sprite.getTexture());
                                                                PixelEncoder.defaultCodec.pushFramebuffer(buffer, 2102044578);

                                                                previousScene.draw(true, -722310974);
                                                                PixelEncoder.defaultCodec.popFramebuffer(buffer, -170652311);
                                                                sprite.draw(0, 0, 0, cur, 1);
                                                                PixelEncoder.defaultCodec.pushFramebuffer(buffer, 2124554585);
                                                                PixelEncoder.defaultCodec.clear(1, 0);

                                                                currentScene.draw(true, -889994118);
                                                                PixelEncoder.defaultCodec.popFramebuffer(buffer, -756838830);
                                                                sprite.draw(0, 0, 0, prev, 1);

                                                        } else {
                                                                if (null != previousScene) {
                                                                        redrawNeeded = true;
                                                                        previousScene.reset(-1944664222);
                                                                        previousScene = null;
                                                                }

                                                                if (redrawNeeded) {
                                                                        PropertyHolder.drawLetterbox(-696288311);
                                                                        if (null != PixelEncoder.defaultCodec) {
                                                                                PixelEncoder.defaultCodec.clear(1, 0);
                                                                        }
                                                                }

                                                                currentScene.draw(redrawNeeded || null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isInvalidated(), -979242812);
                                                        }

                                                        try {
                                                                if (null != PixelEncoder.defaultCodec && !(currentScene instanceof LoadingScreen)) {
                                                                        PixelEncoder.defaultCodec.resetState((byte) 27);
                                                                }

                                                        } catch (RendererException exception) {
                                                                ErrorLogger.reportClientError(exception.getMessage() + CopySource.rendererError.get((byte) 60), exception, 1487335038);
                                                                ObjectUpdateTask.queueDialogCommand(0, true, (byte) -1);
                                                        }
                                                }

                                                redrawNeeded = false;
                                                // While the loader runs, this thread draws (client.draw returns until MAXED): the
                                                // releases handed back are freed here, after the frame, as client.draw frees them later.
                                                if (PixelEncoder.defaultCodec != null && !(currentScene instanceof LoadingScreen) && info.id * 311478381 < 311478381 * ChunkType.MAXED.id) {
                                                        PixelEncoder.defaultCodec.flushDeferred();
                                                }

                                        } catch (Exception exception) {
                                                ErrorLogger.reportClientError(exception.toString(), exception, 1487335038);
                                        }
                                }

                                int duration = (int) (20L - (MonotonicClock.currentTimeChecked(-270635168) - loop_time));
                                if (duration > 0) {
                                        ClientUtils.sleepMillis(duration);
                                }
                        }

                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.run(" + ')');
                }
        }

	public void runLoop() {
		while (!stopped) {
			long loop_time = MonotonicClock.currentTimeChecked(-270635168);
			synchronized (this) {
				try {
					tickCounter += 397617501;

					if (currentScene instanceof LoadingScreen) {
						currentScene.draw(redrawNeeded, -1175788684);
					} else {
						long now = MonotonicClock.currentTimeChecked(-270635168);
						// cross-fade from the previous scene into the current one
						if (null != PixelEncoder.defaultCodec && previousScene != null && previousScene.getDelay(-1112818259) != 0 && startTime * -7595417756739421521L >= now - previousScene.getDelay(-1722357880)) {

							int t = (int) ((now - startTime * -7595417756739421521L) * 255L / previousScene.getDelay(-1096733732));
							int opacity = 255 - t;

							int prev = t << 24 | 16777215;
							int cur = opacity << 24 | 16777215;
							PropertyHolder.drawLetterbox(-1641551494);
							PixelEncoder.defaultCodec.clear(1, 0);

							Sprite sprite = PixelEncoder.defaultCodec.createSprite(BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter, true, (byte) 0);
							RenderBuffer buffer = PixelEncoder.defaultCodec.createRenderBuffer();
							buffer.attachColor(0, sprite.getTexture());
							PixelEncoder.defaultCodec.pushFramebuffer(buffer, 2143893386);

							previousScene.draw(true, -91427921);
							PixelEncoder.defaultCodec.popFramebuffer(buffer, 2092186936);
							sprite.draw(0, 0, 0, cur, 1);
							PixelEncoder.defaultCodec.pushFramebuffer(buffer, 2101893865);
							PixelEncoder.defaultCodec.clear(1, 0);

							currentScene.draw(true, -174564136);
							PixelEncoder.defaultCodec.popFramebuffer(buffer, -428540850);
							sprite.draw(0, 0, 0, prev, 1);

						} else {
							if (null != previousScene) {
								redrawNeeded = true;
								previousScene.reset(-202946288);
								previousScene = null;
							}

							if (redrawNeeded) {
								PropertyHolder.drawLetterbox(-2000078438);
								if (null != PixelEncoder.defaultCodec) {
									PixelEncoder.defaultCodec.clear(1, 0);
								}
							}

							currentScene.draw(redrawNeeded || null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isInvalidated(), -1061133963);
						}

						try {
							if (null != PixelEncoder.defaultCodec && !(currentScene instanceof LoadingScreen)) {
								PixelEncoder.defaultCodec.resetState((byte) 24);
							}

						} catch (RendererException exception) {
							ErrorLogger.reportClientError(exception.getMessage() + CopySource.rendererError.get((byte) 66), exception, 1487335038);
							ObjectUpdateTask.queueDialogCommand(0, true, (byte) -1);
						}
					}

					redrawNeeded = false;
					if (PixelEncoder.defaultCodec != null && !(currentScene instanceof LoadingScreen) && info.id * 311478381 < 311478381 * ChunkType.MAXED.id) {
						PixelEncoder.defaultCodec.flushDeferred();
					}

				} catch (Exception exception) {
					ErrorLogger.reportClientError(exception.toString(), exception, 1487335038);
				}
			}

			int duration = (int) (20L - (MonotonicClock.currentTimeChecked(-270635168) - loop_time));
			if (duration > 0) {
				ClientUtils.sleepMillis(duration);
			}
		}

	}


        synchronized void setSceneB(ScreenHandler scene, short i) {
                try {
                        previousScene = currentScene;
                        currentScene = scene;
                        startTime = MonotonicClock.currentTimeChecked(-270635168) * 8872617518762515535L;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.z(" + ')');
                }
        }

        SceneRunner() {
                try {
                        currentScene = new LoadingScreen();
                        previousScene = null;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.<init>(" + ')');
                }
        }

        void stopA() {
                stopped = true;
        }

        public int getProgress(byte i) {
                try {
                        return this.level * -727084841;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.r(" + ')');
                }
        }

        synchronized void setSceneC(ScreenHandler scene) {
                previousScene = currentScene;
                currentScene = scene;
                startTime = MonotonicClock.currentTimeChecked(-270635168) * 8872617518762515535L;
        }

        public int getLevelA() {
                return level * -727084841;
        }

        synchronized void setSceneD(ScreenHandler scene) {
                previousScene = currentScene;
                currentScene = scene;
                startTime = MonotonicClock.currentTimeChecked(-270635168) * 8872617518762515535L;
        }

        synchronized void setSceneE(ScreenHandler scene) {
                previousScene = currentScene;
                currentScene = scene;
                startTime = MonotonicClock.currentTimeChecked(-270635168) * 8872617518762515535L;
        }

        int getCounterA() {
                return -1783205131 * tickCounter;
        }

        synchronized void markDirtyLater() {
                redrawNeeded = true;
        }

        synchronized void configureB(long duration, String label, String tag, int level, ChunkType info) {
                this.duration = duration * -873655010364840231L;
                this.label = label;
                this.tag = tag;
                this.level = level * 1297375975;
                this.info = info;
        }

        synchronized void configureC(long duration, String label, String tag, int level, ChunkType info) {
                this.duration = duration * -873655010364840231L;
                this.label = label;
                this.tag = tag;
                this.level = level * 1297375975;
                this.info = info;
        }

        public int getLevelB() {
                return level * -727084841;
        }

        synchronized boolean isReadyA() {
                return currentScene.canStop(startTime * -7595417756739421521L);
        }

        synchronized boolean isReadyB() {
                return currentScene.canStop(startTime * -7595417756739421521L);
        }

        public String getLabelC() {
                return label;
        }

        public String getLabelD() {
                return label;
        }

        public String getLabelE() {
                return label;
        }

        public String getLabelF() {
                return label;
        }

	public void runLoopAgain() {
		while (!stopped) {
			long loop_time = MonotonicClock.currentTimeChecked(-270635168);
			synchronized (this) {
				try {
					tickCounter += 397617501;

					if (currentScene instanceof LoadingScreen) {
						currentScene.draw(redrawNeeded, -1412227465);
					} else {

						long now = MonotonicClock.currentTimeChecked(-270635168);
						// cross-fade from the previous scene into the current one
						if (null != PixelEncoder.defaultCodec && previousScene != null && previousScene.getDelay(-2136369750) != 0 && startTime * -7595417756739421521L >= now - previousScene.getDelay(-914338884)) {

							int t = (int) ((now - startTime * -7595417756739421521L) * 255L / previousScene.getDelay(-1501069842));
							int opacity = 255 - t;
							int prev = t << 24 | '\ufeff' << '\u0000' | 255 << '\u0010' | 255 << '\u0008'
									| 255 << '\u0000';
							int cur = opacity << 24 | '\ufeff' << '\u0000' | 255 << '\u0010' | 255 << '\u0008'
									| 255 << '\u0000';

							PropertyHolder.drawLetterbox(-1268961823);
							PixelEncoder.defaultCodec.clear(1, 0);
							Sprite sprite = PixelEncoder.defaultCodec.createSprite(BitmapFont.cursor * 808956333, ScreenConfig.sharedCounter * 222949757, true, (byte) 0);
							RenderBuffer buffer = PixelEncoder.defaultCodec.createRenderBuffer();
							buffer.attachColor(0, sprite.getTexture());
							PixelEncoder.defaultCodec.pushFramebuffer(buffer, 2147017057);

							previousScene.draw(true, -1376053321);
							PixelEncoder.defaultCodec.popFramebuffer(buffer, -720739551);
							sprite.draw(0, 0, 0, cur, 1);
							PixelEncoder.defaultCodec.pushFramebuffer(buffer, 2115716072);
							PixelEncoder.defaultCodec.clear(1, 0);

							currentScene.draw(true, -1105187911);
							PixelEncoder.defaultCodec.popFramebuffer(buffer, -1384397274);
							sprite.draw(0, 0, 0, prev, 1);

						} else {
							if (null != previousScene) {
								redrawNeeded = true;
								previousScene.reset(170486123);
								previousScene = null;
							}

							if (redrawNeeded) {
								PropertyHolder.drawLetterbox(-1911386075);
								if (null != PixelEncoder.defaultCodec) {
									PixelEncoder.defaultCodec.clear(1, 0);
								}
							}

							currentScene.draw(redrawNeeded || null != PixelEncoder.defaultCodec && PixelEncoder.defaultCodec.isInvalidated(), -1926508952);
						}

						try {
							if (null != PixelEncoder.defaultCodec && !(currentScene instanceof LoadingScreen)) {
								PixelEncoder.defaultCodec.resetState((byte) 127);
							}

						} catch (RendererException exception) {
							ErrorLogger.reportClientError(exception.getMessage() + CopySource.rendererError.get((byte) 33), exception, 1487335038);
							ObjectUpdateTask.queueDialogCommand(0, true, (byte) -1);
						}
					}

					redrawNeeded = false;
					if (PixelEncoder.defaultCodec != null && !(currentScene instanceof LoadingScreen)
							&& info.id * 311478381 < 311478381 * ChunkType.MAXED.id) {
						PixelEncoder.defaultCodec.flushDeferred();
					}

				} catch (Exception exception) {
					ErrorLogger.reportClientError(exception.toString(), exception, 1487335038);
				}
			}

			int duration = (int) ((long) 20 - (MonotonicClock.currentTimeChecked(-270635168) - loop_time));
			if (duration > 0) {
				ClientUtils.sleepMillis(duration);
			}
		}

	}

        public long getDurationA() {
                return duration * -7097230322233673367L;
        }

        public ChunkType getInfoA() {
                return info;
        }

        void stopB() {
                stopped = true;
        }

        public String getTagA() {
                return tag;
        }

        void stopC() {
                stopped = true;
        }

        // pops a value and sets the widget's flag when it equals 1
        static final void setBoolFromStack(ObjectDefinition widget, ScriptContext frame, ScriptFrame state, byte b) {
                try {
                        widget.enabled = 1 == state.flags[(state.objectCount -= -713281601) * 362790975];
                        WidgetUpdater.markDirty(widget, -1888689759);
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.fh(" + ')');
                }
        }

        // pops a value and a bit position, pushes 1 if that bit is set
        static final void testBit(ScriptFrame state, byte b) {
                try {
                        state.objectCount -= -1426563202;
                        int value = state.flags[state.objectCount * 362790975];
                        int bit = state.flags[362790975 * state.objectCount + 1];
                        state.flags[(state.objectCount -= 713281601) * 362790975 - 1] = 0 != (value & 1 << bit) ? 1 : 0;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.abc(" + ')');
                }
        }

        static final void createTween(ScriptFrame state, int i) {
                try {
                        state.objectCount -= -2139844803;
                        int typeId = state.flags[state.objectCount * 362790975];
                        int rawValue = state.flags[state.objectCount * 362790975 + 1];
                        int millis = state.flags[2 + 362790975 * state.objectCount];
                        ParameterType type = ParameterTypes.forId(typeId, (byte) 8);
                        float value = rawValue;
                        // float-typed parameters arrive encoded in the int
                        if (type == ParameterType.FLOAT || ParameterType.DECIMAL == type || ParameterType.FRACTION == type) {
                                value = FloatCodec.decode(rawValue);
                        }
                        Tween tween = new Tween(ScriptOpcodes.camera.getHandle(-1071431751), type, value, millis / 1000.0F);
                        ScriptOpcodes.camera.addEffect(tween, -1537137571);
                        state.flags[(state.objectCount -= 713281601) * 362790975 - 1] = tween.slot * 1842815655;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.akq(" + ')');
                }
        }

        // pushes a param value onto the string or int stack depending on its type
        static final void getParam(ScriptFrame state, int i) {
                try {
                        state.objectCount -= -1426563202;
                        int holderId = state.flags[362790975 * state.objectCount];
                        int paramId = state.flags[362790975 * state.objectCount + 1];
                        ModelRef param = HeapNode.cacheRef.get(paramId, -1872824771);
                        if (param.checkSpecial(928721312)) {
                                state.objects[(state.head += 909341825) * -894383231 - 1] = GlobalState.elementDefinitions.get(holderId, -1290859346).getStringParam(paramId, param.name, (byte) 46);
                        } else {
                                state.flags[(state.objectCount -= 713281601) * 362790975 - 1] = GlobalState.elementDefinitions.get(holderId, -1609105190)
                                                .getIntParam(paramId, -1519750999 * param.count, -1453130237);
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.arg(" + ')');
                }
        }

        static final void isRendererOptionActive(ScriptFrame state, int i) {
                try {
                        state.flags[(state.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.rendererOption.getValue(1364272824) != 0 && PixelEncoder.defaultCodec.isAvailable() ? 1 : 0;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.atw(" + ')');
                }
        }

        public static boolean hasPendingEntry(byte b) {
                try {
                        // CHOICE: a QueueEntry is a KeyedList (ScriptOps2.addOrMerge), and the one queue of them is ClientFlags.altItems; peek is its firstNode.
                        if (null == (KeyedList) ClientFlags.altItems.firstNode((byte) -19)) {
                                return false;
                        }
                        return true;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.h(" + ')');
                }
        }

        static final void dispatchToEntities(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int i) {
                try {
                        if (client.gameMode * -776179749 != 1) {
                                return;
                        }
                        int count = PlayerUpdater.activeCount * -976855683;
                        int[] indices = PlayerUpdater.activeIndices;
                        for (int index = 0; index < count; index++) {
                                Npc player = client.players[indices[index]];
                                if (player != null) {
                                        player.sendMoveAlt(first, second, third, fourth, fifth, sixth, seventh, -265030273);
                                }
                        }
                        for (int index = 0; index < client.npcCount * -1767972873; index++) {
                                int npcIndex = client.npcIndices[index];
                                PooledRef node = (PooledRef) client.npcTable.get(npcIndex);
                                if (node != null) {
                                        ((Actor) node.value).sendMoveAlt(first, second, third, fourth, fifth, sixth, seventh, -20973985);
                                }
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, "he.id(" + ')');
                }
        }

}
