/*
 * Draws a bar widget for a DimensionedSpec definition and hosts three unrelated static helpers.
 * The border methods draw an outline in the spec's secondary colour with a second outline inside
 * it. The bar methods split the inner area into a part filled in the primary colour, sized by
 * getProgress out of 10000, and a remainder filled with colour value 0. processObjectOption finds
 * the object in one of four slots at a tile and either moves its attached state or hands its id to
 * SceneUpdates.applyObject, while openPreferencesFile and logDebugString serve settings storage
 * and a script debug op.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class HealthBarRenderer extends WidgetRenderer {

	@Override
	void drawFrame(boolean flag, int x, int y, int dummy) {
		try {
			// The outer outline starts 2 left of x and is 4 wider and 2 taller than the
			// definition. The inner one sits 1 in on every side, so it is 2 wider and as tall, and
			// is drawn in colour value 0. drawBorder draws the same pair.
			PixelEncoder.defaultCodec.drawRect(x - 2, y, -1096541363 * this.definition.width + 4, -759231357 * this.definition.height + 2, ((DimensionedSpec)this.definition).secondaryIndex * 1070278263, 0);
			PixelEncoder.defaultCodec.drawRect(x - 1, y + 1, this.definition.width * -1096541363 + 2, -759231357 * this.definition.height, 0, 0);
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ada.y(" + ')');
		}
	}

	@Override
	void drawBar(boolean flag, int x, int y, byte dummy) {
		try {
			// Progress counts in ten-thousandths of the width, and the product is taken before
			// dividing so precision is kept. For example, progress 3333 on width 30 gives
			// 99990/10000 = 9 pixels, truncated. renderBar, paintBar and drawBarBody compute the
			// same way.
			int fillWidth = this.getProgress(1829734049) * (this.definition.width * -1096541363) / 10000;
			// The filled part spans x to x+fillWidth and the remainder x+fillWidth to x+width.
			// Both start 2 below y and are 2 shorter than the definition, so together they cover
			// the full width with no gap or overlap.
			PixelEncoder.defaultCodec.fillRect(x, y + 2, fillWidth, this.definition.height * -759231357 - 2, ((DimensionedSpec)this.definition).primaryIndex * 677111703, 0);
			PixelEncoder.defaultCodec.fillRect(x + fillWidth, y + 2, this.definition.width * -1096541363 - fillWidth, -759231357 * this.definition.height - 2, 0, 0);
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ada.o(" + ')');
		}
	}

	@Override
	void renderBar(boolean flag, int x, int y) {
		int fillWidth = this.getProgress(693263561) * (this.definition.width * -1096541363) / 10000;
		PixelEncoder.defaultCodec.fillRect(x, y + 2, fillWidth, this.definition.height * -759231357 - 2, ((DimensionedSpec)this.definition).primaryIndex * 677111703, 0);
		PixelEncoder.defaultCodec.fillRect(x + fillWidth, y + 2, this.definition.width * -1096541363 - fillWidth, this.definition.height * -759231357 - 2, 0, 0);
	}

	@Override
	void paintBar(boolean flag, int x, int y) {
		int fillWidth = this.getProgress(1119131186) * (this.definition.width * -1096541363) / 10000;
		PixelEncoder.defaultCodec.fillRect(x, y + 2, fillWidth, this.definition.height * -759231357 - 2, ((DimensionedSpec)this.definition).primaryIndex * 677111703, 0);
		PixelEncoder.defaultCodec.fillRect(x + fillWidth, y + 2, this.definition.width * -1096541363 - fillWidth, this.definition.height * -759231357 - 2, 0, 0);
	}

	@Override
	void drawBarBody(boolean flag, int x, int y) {
		int fillWidth = this.getProgress(864890302) * (this.definition.width * -1096541363) / 10000;
		PixelEncoder.defaultCodec.fillRect(x, y + 2, fillWidth, this.definition.height * -759231357 - 2, ((DimensionedSpec)this.definition).primaryIndex * 677111703, 0);
		PixelEncoder.defaultCodec.fillRect(x + fillWidth, y + 2, this.definition.width * -1096541363 - fillWidth, this.definition.height * -759231357 - 2, 0, 0);
	}

	@Override
	void drawBorder(boolean flag, int x, int y) {
		PixelEncoder.defaultCodec.drawRect(x - 2, y, -1096541363 * this.definition.width + 4, -759231357 * this.definition.height + 2, ((DimensionedSpec)this.definition).secondaryIndex * 1070278263, 0);
		PixelEncoder.defaultCodec.drawRect(x - 1, y + 1, this.definition.width * -1096541363 + 2, -759231357 * this.definition.height, 0, 0);
	}

	HealthBarRenderer(Archive first, Archive second, DimensionedSpec style) {
		super(first, second, style);
	}

	/**
	 * Acts only on tiles with both coordinates at least 0 and below the scene size minus one, and
	 * only when a region renderer exists; an objectOpcode outside 0 to 3 does nothing.
	 */
	public static void processObjectOption(int level, int worldX, int worldZ, int objectOpcode, int action, int baseX, int localX, int baseZ, byte dummy) {
		try {
			if(worldX >= 0 && worldZ >= 0 && worldX < client.scene.getSizeX((byte)8) - 1 && worldZ < client.scene.getSizeZ(106385393) - 1) {
				if(client.scene.getRegionRenderer(1164570522) == null) {
					return;
				}

				if(0 == objectOpcode) {
					Renderable primary = (Renderable)client.scene.getRegionRenderer(-1814319502).getWall(level, worldX, worldZ, 2068923725);
					Renderable secondary = (Renderable)client.scene.getRegionRenderer(1182022308).getSecondaryWall(level, worldX, worldZ, -324830513);
					// The primary wall is skipped when action is 2, but the secondary wall is
					// handled for every action.
					if(null != primary && action != 2) {
						if(primary instanceof SceneObjectEntity) {
							((SceneObjectEntity)primary).entity.walkTo(localX, baseZ, -1315458212);
						} else {
							SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, primary.getId(-530604642), baseX, action, localX, baseZ, 1844208991);
						}
					}

					if(secondary != null) {
						if(secondary instanceof SceneObjectEntity) {
							((SceneObjectEntity)secondary).entity.walkTo(localX, baseZ, -1068532057);
						} else {
							SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, secondary.getId(56652757), baseX, action, localX, baseZ, 98239329);
						}
					}
				} else if(1 == objectOpcode) {
					Renderable decoration = (Renderable)client.scene.getRegionRenderer(-465336814).getWallObject(level, worldX, worldZ, 357552988);
					if(decoration != null) {
						if(decoration instanceof SceneObjectEntity2) {
							((SceneObjectEntity2)decoration).state.walkTo(localX, baseZ, -1015993415);
						} else {
							int objectId = decoration.getId(-1321356456);
							// Actions 4 and 5 pass baseX unchanged, and 6 passes baseX+4. Action 7
							// passes ((baseX+2)&3)+4, since + binds tighter than &; e.g. baseX 3
							// gives (5&3)+4 = 5. Action 8 applies both the 6 and 7 forms, and any
							// other action leaves the object alone. Every call passes action 4.
							if(action != 4 && 5 != action) {
								if(action == 6) {
									SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, objectId, 4 + baseX, 4, localX, baseZ, 532212463);
								} else if(action == 7) {
									SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, objectId, (baseX + 2 & 3) + 4, 4, localX, baseZ, -1138552750);
								} else if(action == 8) {
									SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, objectId, baseX + 4, 4, localX, baseZ, -1911933005);
									SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, objectId, (2 + baseX & 3) + 4, 4, localX, baseZ, 1616321191);
								}
							} else {
								SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, objectId, baseX, 4, localX, baseZ, 318405275);
							}
						}
					}
				} else if(2 == objectOpcode) {
					Renderable gameObject = (Renderable)client.scene.getRegionRenderer(214652574).getWallDecoration(level, worldX, worldZ, client.objectFilter, -1880738594);
					if(gameObject != null) {
						// Action 11 is passed on as 10, so both reach SceneUpdates.applyObject as
						// the same action.
						if(action == 11) {
							action = 10;
						}

						if(gameObject instanceof ModelEntity) {
							((ModelEntity)gameObject).renderState.walkTo(localX, baseZ, -1970412750);
						} else {
							SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, gameObject.getId(939963437), baseX, action, localX, baseZ, -1337302306);
						}
					}
				} else if(objectOpcode == 3) {
					Renderable floorDecoration = (Renderable)client.scene.getRegionRenderer(-839692450).getGroundDecoration(level, worldX, worldZ, (byte)1);
					if(floorDecoration != null) {
						if(floorDecoration instanceof MapObjectView) {
							((MapObjectView)floorDecoration).core.walkTo(localX, baseZ, -2047506157);
						} else {
							SceneUpdates.applyObject(level, objectOpcode, worldX, worldZ, floorDecoration.getId(-1417900917), baseX, action, localX, baseZ, 692407184);
						}
					}
				}
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ada.jl(" + ')');
		}
	}

	/**
	 * A failure to open an existing file falls through to the next choice. Only a failure on the
	 * final attempt at the local file escapes, as a RuntimeException that the outer catch wraps.
	 */
	public static PreferencesFile openPreferencesFile(String suffix, String name, boolean skipSharedFile, int dummy) {
		try {
			// prefer the local file, then the shared one in the home directory, else create the local one
			File localFile = new File(CacheLocation.file, "preferences" + suffix + ".dat");
			if(localFile.exists()) {

				try {
					return new PreferencesFile(localFile, "rw", 10000L);
				}
				catch(IOException e) {
					;
				}
			}

			// The mode suffix affects only the shared file: with suffix "2" in RC mode the local
			// file is preferences2.dat, while the shared name ends _preferences2_rc.dat.
			String extraSuffix = "";
			if(GameMode.sharedBuffer == ClientSettings3.RC) {
				extraSuffix = "_rc";
			} else if(GameMode.sharedBuffer == ClientSettings3.WIP) {
				extraSuffix = "_wip";
			}

			File sharedFile = new File(HomePaths.homeDirectory, "jagex_" + name + "_preferences" + suffix + extraSuffix + ".dat");
			if(!skipSharedFile && sharedFile.exists()) {
				try {
					return new PreferencesFile(sharedFile, "rw", 10000L);
				}
				catch(IOException e) {
					;
				}
			}

			try {
				return new PreferencesFile(localFile, "rw", 10000L);
			}
			catch(IOException e) {
				throw new RuntimeException();
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ada.d(" + ')');
		}
	}

	static final void logDebugString(ScriptFrame frame, int dummy) {
		try {
			// The string is popped even when JavaScript is off, so the object stack stays balanced
			// whichever branch runs; any Throwable from the page call is ignored.
			String message = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			if(client.javascriptEnabled) {
				try {
					// CHOICE: the page function is SLOT_16's, the one the other debug op (OggPacketHandler.logDebugState) calls; counter-candidates: the ten slots no line calls (1, 5, 6, 8, 10, 11, 12, 14, 15, 17).
					NameTag.SLOT_16.call(new Object[]{message}, -1352743007);
				}
				catch(Throwable e) {
					;
				}
			}
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ada.ats(" + ')');
		}
	}
}
