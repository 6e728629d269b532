/*
 * Draws a text tooltip in one of two styles, a box built from corner, edge and fill sprites with a
 * sprite font, or a plain filled rectangle, and adds small script stack operations and helpers
 * beside it. initialize stores the layout, sprite ids, colour and font id in static fields here
 * and in other classes, and clears the cached sprites. The three loader methods then fill in any
 * missing piece whose group is ready. drawTooltip reads those same statics, so the sprite style
 * depends on initialize having run and the pieces being loaded.
 */
package unnamed;

import java.util.Date;

public class ModelDecoder {

	/**
	 * Places the tooltip box horizontally within the canvas width; set by initialize.
	 */
	static Justification horizontalJustification;

	/**
	 * Places the tooltip box vertically within the viewport height; set by initialize.
	 */
	static Alignment verticalAlignment;

	/**
	 * Lower bound on the sprite-style box width; a smaller measured width is raised to it in
	 * drawTooltip.
	 */
	static int minWidth;

	/**
	 * Corner piece of the sprite box; null until a loader pass finds its group ready, and reset to
	 * null by initialize.
	 */
	static DrawingSurface cornerSprite;

	/**
	 * Group id of cornerSprite, stored by initialize and read by each loader pass.
	 */
	static int cornerSpriteId;

	/**
	 * Lower bound on the sprite-style box height, applied like minWidth.
	 */
	static int minHeight;

	public static EffectManager effectManager;

	public static int sharedValue;

	/** The keep-alive passes' marks (Span.pollStreams, GameCanvas). */
	static final Monitor monitor = new Monitor();

	/**
	 * Makes one loading pass over the five tooltip pieces. Each piece still null is loaded only if
	 * its group is ready, so repeated calls fetch only what is missing. Returns false while any
	 * missing piece's group is not ready; a piece loaded earlier counts as ready. The font comes
	 * from ModelCache2.sharedStore and its frame array from DrawableFactory.sourceHolder, both
	 * under the same font id.
	 */
	static boolean loadTooltipSprites() {
		boolean loaded = true;
		if(cornerSprite == null) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(cornerSpriteId * 1700066429, -466593064)) {
				cornerSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, cornerSpriteId * 1700066429);
			} else {
				loaded = false;
			}
		}
		if(SocketStream.realtimePort == null) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(ConfigLoader.count * 1639388511, -402783819)) {
				SocketStream.realtimePort = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, ConfigLoader.count * 1639388511);
			} else {
				loaded = false;
			}
		}
		if(null == ResourceEntry.tooltipSprite) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(Engine.fillSpriteId * -166313083, -54207207)) {
				ResourceEntry.tooltipSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, Engine.fillSpriteId * -166313083);
			} else {
				loaded = false;
			}
		}
		if(null == Fonts.tooltipFont) {
			if(ModelCache2.sharedStore.isGroupFileReady(Results.instanceCount * -298431923, -2145209226)) {
				Fonts.tooltipFont = Benchmark.loadSprite(ModelCache2.sharedStore, Results.instanceCount * -298431923, -601936571);
			} else {
				loaded = false;
			}
		}
		if(null == Connection.buffers) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(Results.instanceCount * -298431923, -1151419587)) {
				Connection.buffers = (FrameLayer[])(FrameLayer[])ImageDecoder.loadFramesById(DrawableFactory.sourceHolder, Results.instanceCount * -298431923);
			} else {
				loaded = false;
			}
		}
		return loaded;
	}

	/**
	 * Stores the whole tooltip layout: screen offsets, minimum size, the corner, edge and fill
	 * sprite ids, text colour and font id.
	 */
	public static void initialize(Justification justification, Alignment alignment, int offsetX, int offsetY, int width, int height, int cornerId, int edgeId, int fillId, int color, int fontId) {
		horizontalJustification = justification;
		verticalAlignment = alignment;
		IntFloatSorter.pendingCount = 20763659 * offsetX;
		ColorChannelProvider.pendingRefreshCount = offsetY * 1562100015;
		minWidth = -1675352901 * width;
		minHeight = height * 1108133269;
		cornerSpriteId = cornerId * -1545919275;
		ConfigLoader.count = edgeId * 1915127455;
		Engine.fillSpriteId = 881540429 * fillId;
		// Clearing these three sprites makes the next loader pass fetch them again under the new
		// ids.
		cornerSprite = null;
		SocketStream.realtimePort = null;
		ResourceEntry.tooltipSprite = null;
		MixerSource.textColor = 80000551 * color;
		Results.instanceCount = fontId * -1008730491;
		// The result of ensureResourcesLoaded is ignored here; setting keysReady afterwards
		// selects the sprite style in drawTooltip.
		Bzip2Decoder.ensureResourcesLoaded(-1423640127);
		LoginKeys.keysReady = true;
	}

	/**
	 * Same loading pass as loadTooltipSprites, with the same rule for the result.
	 */
	static boolean tooltipSpritesReady() {
		boolean loaded = true;
		if(cornerSprite == null) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(cornerSpriteId * 1700066429, -1888116473)) {
				cornerSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, cornerSpriteId * 1700066429);
			} else {
				loaded = false;
			}
		}
		if(SocketStream.realtimePort == null) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(ConfigLoader.count * 1639388511, -1770058577)) {
				SocketStream.realtimePort = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, ConfigLoader.count * 1639388511);
			} else {
				loaded = false;
			}
		}
		if(null == ResourceEntry.tooltipSprite) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(Engine.fillSpriteId * -166313083, -1251070619)) {
				ResourceEntry.tooltipSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, Engine.fillSpriteId * -166313083);
			} else {
				loaded = false;
			}
		}
		if(null == Fonts.tooltipFont) {
			if(ModelCache2.sharedStore.isGroupFileReady(Results.instanceCount * -298431923, -1973879164)) {
				Fonts.tooltipFont = Benchmark.loadSprite(ModelCache2.sharedStore, Results.instanceCount * -298431923, 368432078);
			} else {
				loaded = false;
			}
		}
		if(null == Connection.buffers) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(Results.instanceCount * -298431923, -1421193382)) {
				Connection.buffers = (FrameLayer[])(FrameLayer[])ImageDecoder.loadFramesById(DrawableFactory.sourceHolder, Results.instanceCount * -298431923);
			} else {
				loaded = false;
			}
		}
		return loaded;
	}

	/**
	 * Same loading pass as loadTooltipSprites, with the same rule for the result.
	 */
	static boolean prepareTooltipSprites() {
		boolean loaded = true;
		if(cornerSprite == null) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(cornerSpriteId * 1700066429, -1877267515)) {
				cornerSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, cornerSpriteId * 1700066429);
			} else {
				loaded = false;
			}
		}
		if(SocketStream.realtimePort == null) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(ConfigLoader.count * 1639388511, -1305790143)) {
				SocketStream.realtimePort = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, ConfigLoader.count * 1639388511);
			} else {
				loaded = false;
			}
		}
		if(null == ResourceEntry.tooltipSprite) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(Engine.fillSpriteId * -166313083, -1840914956)) {
				ResourceEntry.tooltipSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, Engine.fillSpriteId * -166313083);
			} else {
				loaded = false;
			}
		}
		if(null == Fonts.tooltipFont) {
			if(ModelCache2.sharedStore.isGroupFileReady(Results.instanceCount * -298431923, -1795713642)) {
				Fonts.tooltipFont = Benchmark.loadSprite(ModelCache2.sharedStore, Results.instanceCount * -298431923, -338959341);
			} else {
				loaded = false;
			}
		}
		if(null == Connection.buffers) {
			if(DrawableFactory.sourceHolder.isGroupFileReady(Results.instanceCount * -298431923, -1813433077)) {
				Connection.buffers = (FrameLayer[])(FrameLayer[])ImageDecoder.loadFramesById(DrawableFactory.sourceHolder, Results.instanceCount * -298431923);
			} else {
				loaded = false;
			}
		}
		return loaded;
	}

	ModelDecoder() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.<init>(" + ')');
		}
	}

	public static void drawTooltip(String text, boolean restoreState, RenderContext3 renderer, FontRenderer preferredFont, BitmapFont fallbackFont) {
		// ready is 0 only when keysReady is set but ensureResourcesLoaded reports false; then
		// nothing is drawn. With keysReady false the plain style is drawn without any loading
		// check.
		int ready = LoginKeys.keysReady && !Bzip2Decoder.ensureResourcesLoaded(-1553452530)?0:1;
		if(0 != ready) {
			FontRenderer fr;
			int borderSize;
			int textHeight;
			int totalWidth;
			int totalHeight;
			// ready is already known to be non-zero here, so keysReady alone picks the style.
			if(LoginKeys.keysReady && 0 != ready) {
				BitmapFont textWidth = Fonts.tooltipFont;
				fr = renderer.createFontRenderer(textWidth, Connection.buffers, true);
				borderSize = textWidth.getTextWidth(text, 250, (Sprite[])null, 1092403766);
				textHeight = textWidth.getTextHeight(text, 250, -522205901 * textWidth.spaceWidth, (Sprite[])null, -954461995);
				int lineV = SocketStream.realtimePort.getWidth();
				// lp is the inset from the box edge to the text: the edge sprite's width plus 4.
				// For text 100 by 30 and an edge 6 wide, lp is 10 and the box is 120 by 50 before
				// the minimums apply.
				int lp = lineV + 4;
				totalWidth = borderSize + lp * 2;
				totalHeight = textHeight + lp * 2;
				if(totalWidth < 2027061363 * minWidth) {
					totalWidth = 2027061363 * minWidth;
				}

				if(totalHeight < minHeight * -1931518531) {
					totalHeight = minHeight * -1931518531;
				}

				// Position is the justified or aligned spot within the canvas width and viewport
				// height, shifted by the offsets initialize stored.
				int drawX = -928507997 * IntFloatSorter.pendingCount + horizontalJustification.computeOffset(totalWidth, client.canvasWidth * 575607403, 191689658);
				// The fill below is tiled over the box minus one corner size on each side.
				int drawY = verticalAlignment.alignY(totalHeight, -1600589391 * client.viewportHeight, (byte) -7) + -808639025 * ColorChannelProvider.pendingRefreshCount;
				(renderer.createSprite(ResourceEntry.tooltipSprite, false)).drawTiled(drawX + cornerSprite.getWidth(), drawY + cornerSprite.getHeight(), totalWidth - cornerSprite.getWidth() * 2, totalHeight - cornerSprite.getHeight() * 2, 1, -1, 0);
				// one corner sprite, flipped between draws to fit each corner
				(renderer.createSprite(cornerSprite, true)).draw(drawX, drawY);
				cornerSprite.flipHorizontal();
				(renderer.createSprite(cornerSprite, true)).draw(totalWidth + drawX - lineV, drawY);
				cornerSprite.flipVertical();
				(renderer.createSprite(cornerSprite, true)).draw(drawX + totalWidth - lineV, totalHeight + drawY - lineV);
				cornerSprite.flipHorizontal();
				(renderer.createSprite(cornerSprite, true)).draw(drawX, totalHeight + drawY - lineV);
				// Corners go top-left, top-right, bottom-right, bottom-left, and each axis is
				// flipped twice, so this last flip returns the shared sprite to its starting
				// orientation; dropping any flip leaves later tooltips drawn mirrored.
				cornerSprite.flipVertical();
				// one edge sprite, rotated after each side is drawn
				(renderer.createSprite(SocketStream.realtimePort, true)).drawTiled(drawX, drawY + cornerSprite.getHeight(), lineV, totalHeight - cornerSprite.getHeight() * 2);
				// Sides go left, top, right, bottom, each lineV thick; vertical sides span between
				// the corners' heights and horizontal sides between their widths.
				SocketStream.realtimePort.rotate();
				(renderer.createSprite(SocketStream.realtimePort, true)).drawTiled(drawX + cornerSprite.getWidth(), drawY, totalWidth - cornerSprite.getWidth() * 2, lineV);
				SocketStream.realtimePort.rotate();
				(renderer.createSprite(SocketStream.realtimePort, true)).drawTiled(drawX + totalWidth - lineV, drawY + cornerSprite.getHeight(), lineV, totalHeight - cornerSprite.getHeight() * 2);
				SocketStream.realtimePort.rotate();
				(renderer.createSprite(SocketStream.realtimePort, true)).drawTiled(drawX + cornerSprite.getWidth(), drawY + totalHeight - lineV, totalWidth - cornerSprite.getWidth() * 2, lineV);
				// The edge sprite is rotated after every side, the last included, so each call
				// applies four rotations to the shared sprite.
				SocketStream.realtimePort.rotate();
				// Text fills the box inset by lp on every side; OR-ing 0xff000000 makes the stored
				// colour fully opaque.
				fr.drawText(text, drawX + lp, drawY + lp, totalWidth - lp * 2, totalHeight - lp * 2, 0xff000000 | MixerSource.textColor * 307452311, -1, 1, 1, 0, (Sprite[])null, (int[])null, (ScriptOps)null, 0, 0, 1507512512);
				SpriteAnimator.markIntersectingRects(drawX, drawY, totalWidth, totalHeight, 2028187376);
			} else {
				// Plain style: width is measured with fallbackFont and height is 13 pixels for
				// each line it counts.
				borderSize = fallbackFont.getTextWidth(text, 250, (Sprite[])null, 1252246888);
				textHeight = fallbackFont.countLines(text, 250, (Sprite[])null, -268743964) * 13;
				int padding = 4;
				// totalWidth and totalHeight are reused here as the fixed text origin (10, 10);
				// the opaque black box with a white outline starts 4 pixels further out at (6, 6)
				// and is the text size plus 8 each way.
				totalWidth = padding + 6;
				totalHeight = padding + 6;
				renderer.fillRect(totalWidth - padding, totalHeight - padding, padding + borderSize + padding, textHeight + padding + padding, -16777216, 0);
				renderer.drawRect(totalWidth - padding, totalHeight - padding, borderSize + padding + padding, padding + textHeight + padding, -1, 0);
				preferredFont.drawText(text, totalWidth, totalHeight, borderSize, textHeight, -1, -1, 1, 1, 0, (Sprite[])null, (int[])null, (ScriptOps)null, 0, 0, 393495211);
				// The rectangle passed is the outlined box, not just the text area.
				SpriteAnimator.markIntersectingRects(totalWidth - padding, totalHeight - padding, borderSize + padding + padding, textHeight + padding + padding, 2028187376);
			}

			// A ValueException from flush or resetState is caught and ignored, so the tooltip
			// still returns normally.
			if(restoreState) {
				try {
					renderer.flush();
					renderer.resetState((byte)126);
				} catch (ValueException e) {
					;
				}
			}

		}
	}

	/**
	 * Stops the active sound, if any, then blocks until CacheArchive.loaderThread has ended.
	 */
	public static void stopThread(byte dummy) {
		try {
			if(null != Strings.activeSound) {
				Strings.activeSound.stop(-2116078971);
			}

			if(CacheArchive.loaderThread != null) {
				// keep waiting until the thread has finished
				while(true) {
					try {
						// An interrupt does not end the wait: the InterruptedException is caught
						// and discarded and join is called again.
						CacheArchive.loaderThread.join();
						break;
					} catch (InterruptedException interrupted) {
						;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.k(" + ')');
		}
	}

	static final void execIntOp(ScriptFrame frame, int dummy) {
		try {
			int packedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			int script = packedId >> 16;
			ObjectDefinition node = DefinitionCache.getObjectById(packedId, -897853774);
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.ei(" + ')');
		}
	}

	/**
	 * frame.dirty picks readyList over pendingList; that list's current region and file go to
	 * FaceData.setTextInputValue together with the frame.
	 */
	static final void execMenuOp(ScriptFrame frame, int dummy) {
		try {
			ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
			FaceData.setTextInputValue(call.currentRegion, call.currentFile, frame, (byte)1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.me(" + ')');
		}
	}

	/**
	 * Pushes modelDepthA of the current region, chosen from the two lists the same way as in
	 * execMenuOp.
	 */
	static final void pushObjectField(ScriptFrame frame, int dummy) {
		try {
			ObjectDefinition definition = (frame.dirty?frame.readyList:frame.pendingList).currentRegion;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -269041529 * definition.modelDepthA;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.py(" + ')');
		}
	}

	/**
	 * Takes three ints from the stack. The first two are packed as high and low 16 bits, so 5 and
	 * 3 give 0x50003; the second is not masked, so it must fit in 16 bits to leave the first
	 * intact. The third is passed on as is.
	 */
	static final void sendRequest(ScriptFrame frame, byte dummy) {
		try {
			frame.objectCount -= -2139844803;
			WidgetRenderer.dispatchWidget(6, frame.flags[0 + frame.objectCount * 362790975] << 16 | frame.flags[1 + frame.objectCount * 362790975], frame.flags[2 + frame.objectCount * 362790975], "", -1705933154);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.arp(" + ')');
		}
	}

	public static final void resetZoom(byte dummy) {
		try {
			if(client.transientFlag) {
				return;
			}

			// Moves the pitch speed halfway toward -12, for example from 0 to -6. The lock then makes
			// every later call a no-op until GameLoop clears it at the next step.
			client.shakeX += (-12.0F - client.shakeX) / 2.0F;
			client.skipTickA = true;
			client.transientFlag = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.gm(" + ')');
		}
	}

	/**
	 * time is milliseconds since the epoch, as java.util.Date takes it; the pattern yields
	 * weekday, day-month-year, 24-hour time and zone abbreviation.
	 */
	static String formatDate(long time) {
		try {
			Date date = new Date(time);
			return DateUtil.formatLondonPattern(date, "EEE dd-MMM-yyyy HH:mm:ss zzz", -540876959);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.mp(" + ')');
		}
	}

	/**
	 * Pushes client.optionEnabled as 1 or 0.
	 */
	static final void pushMembershipFlag(ScriptFrame frame, byte dummy) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.optionEnabled?1:0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.wn(" + ')');
		}
	}

	/**
	 * Pops a packed id: its high 16 bits index ItemCountProvider.pool while the whole value goes
	 * to DefinitionCache.getObjectById, so 0x00030005 uses pool entry 3. The shift keeps the sign,
	 * so a negative id gives a negative index and the exception is wrapped.
	 */
	static final void execGlobalOp(ScriptFrame frame, int dummy) {
		try {
			int packedId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			int script = packedId >> 16;
			ObjectDefinition node = DefinitionCache.getObjectById(packedId, -897853774);
			Drawable.processWidgetString(node, ItemCountProvider.pool[script], frame, (byte)0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.eg(" + ')');
		}
	}

	/**
	 * Wraps the bytes in a BufferHolder and decodes a Model from it with
	 * NodeList2.highQualityCache as the second argument.
	 */
	static Model createArchive(byte[] data, byte dummy) {
		try {
			return new Model(new BufferHolder(data), NodeList2.highQualityCache);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "as.z(" + ')');
		}
	}
}
