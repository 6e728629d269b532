/*
 * Draws a horizontal bar widget from six sprites taken from archive. Each sprite's id comes from a
 * field of the DefinitionReader definition multiplied by a fixed constant. The readiness checks
 * (isReady, isLoaded, isAvailable) test the same six ids after the superclass, and the loaders
 * (loadSprites, reloadSprites, refreshSprites, initSprites) fetch them into the sprite fields;
 * only then may the draw methods run. Frame drawing places the two buttons at the ends and tiles
 * the caps along the top and bottom edges. Bar drawing splits the track at a point set by
 * getProgress, filling the left part with background and the rest with thumb. Each draw method
 * saves the clip rectangle of PixelEncoder.defaultCodec first and restores it last.
 */
package unnamed;

public class ScrollBarWidget extends WidgetRenderer {
	/**
	 * These are filled only by the sprite loaders. The draw methods call getWidth, getHeight, draw
	 * and drawTiled on them without a null check, so a loader must have run first.
	 */
	Sprite topButton;
	Sprite thumb;
	Sprite background;
	Sprite bottomCap;
	Sprite topCap;
	Sprite bottomButton;

	/**
	 * The superclass loads its own sprites first. Each field is then fetched by a definition field
	 * times a fixed constant: offset for background, sizeX2 for thumb, depth for topButton, mode
	 * for bottomButton, volume for topCap and sizeY for bottomCap. loadSprites, refreshSprites and
	 * initSprites do the same.
	 */
	@Override
	public void reloadSprites() {
		super.loadSprites(-52806932);
		// The cast throws ClassCastException if definition holds any type other than
		// DefinitionReader.
		DefinitionReader confScrollbar = (DefinitionReader) this.definition;
		this.background = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.offset * -540384715, -450775566);
		this.thumb = ObjectPlacement.loadCachedEntry(this.archive, 1647709625 * confScrollbar.sizeX2, -871575578);
		this.topButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.depth * -1144544415, 141018004);
		this.bottomButton = ObjectPlacement.loadCachedEntry(this.archive, -1227178553 * confScrollbar.mode, -719614545);
		this.topCap = ObjectPlacement.loadCachedEntry(this.archive, -1925651961 * confScrollbar.volume, 1175798818);
		this.bottomCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeY * 1184755473, 571602198);
	}

	/**
	 * Same as reloadSprites, except that a RuntimeException is rethrown through ErrorReporter with
	 * the "adr.n()" tag.
	 */
	@Override
	public void loadSprites(int dummy) {
		try {
			super.loadSprites(-2143306229);
			DefinitionReader confScrollbar = (DefinitionReader) super.definition;
			this.background = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.offset * -540384715, -887862237);
			this.thumb = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeX2 * 1647709625, -382325653);
			this.topButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.depth * -1144544415, 764434378);
			this.bottomButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.mode * -1227178553, -277372754);
			this.topCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.volume * -1925651961, -702221249);
			this.bottomCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeY * 1184755473, -214740160);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.n(").append(')').toString());
		}
	}

	/**
	 * Draws nothing unless active. The widget rectangle starts at x, y, and its size is
	 * definition.width and definition.height, each multiplied by a constant.
	 */
	@Override
	void drawFrame(boolean active, int x, int y, int dummy) {
		try {
			if (active) {
				int[] bounds = new int[4];
				PixelEncoder.defaultCodec.getClip(bounds);
				// Clipping to the widget rectangle first cuts off any part of a button sprite
				// larger than the widget.
				PixelEncoder.defaultCodec.setClip(x, y, x + definition.width * -1096541363, y + -759231357 * definition.height);
				int leftWidth = this.topButton.getWidth();
				int leftHeight = this.topButton.getHeight();
				int rightWidth = this.bottomButton.getWidth();
				int rightHeight = this.bottomButton.getHeight();
				// Each button is centred vertically. A 20-pixel-high widget with a 16-pixel button
				// draws it at y + 2, since (20 - 16) / 2 = 2; an odd difference loses the half
				// pixel.
				this.topButton.draw(x, (definition.height * -759231357 - leftHeight) / 2 + y);
				this.bottomButton.draw(x + definition.width * -1096541363 - rightWidth, (definition.height * -759231357 - rightHeight) / 2 + y);
				// The clip shrinks to a strip as tall as topCap, so tiling topCap over the full
				// widget height paints only that top strip, between the buttons. For example, a
				// 200-wide widget with 16-pixel buttons tiles across 168 pixels.
				PixelEncoder.defaultCodec.setClip(x, y, definition.width * -1096541363 + x, y + this.topCap.getHeight());
				this.topCap.drawTiled(x + leftWidth, y, definition.width * -1096541363 - leftWidth - rightWidth, -759231357 * definition.height);
				int bottomHeight = this.bottomCap.getHeight();
				// The bottom edge works the same way, with a strip as tall as bottomCap that ends
				// at the widget's bottom edge.
				PixelEncoder.defaultCodec.setClip(x, y + definition.height * -759231357 - bottomHeight, definition.width * -1096541363 + x, y + definition.height * -759231357);
				this.bottomCap.drawTiled(x + leftWidth, y + -759231357 * definition.height - bottomHeight, definition.width * -1096541363 - leftWidth - rightWidth, definition.height * -759231357);
				// Restores the clip saved at the start, so later drawing is not confined to this
				// widget.
				PixelEncoder.defaultCodec.setClip(bounds[0], bounds[1], bounds[2], bounds[3]);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.y(").append(')').toString());
		}

	}

	/**
	 * Passes both archives and the scrollbar definition to WidgetRenderer. No sprite is loaded
	 * here, so a loader must run before any drawing.
	 */
	ScrollBarWidget(Archive widgetIndex, Archive spriteIndex, DefinitionReader scrollbar) {
		super(widgetIndex, spriteIndex, scrollbar);
	}

	/**
	 * Tiles background over the given rectangle. fillTopBackground, fillMiddleBackground and
	 * fillBottomBackground do the same without the error wrapping.
	 */
	void fillBackground(int x, int y, int w, int h, int dummy) {
		try {
			this.background.drawTiled(x, y, w, h);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.t(").append(')').toString());
		}
	}

	/**
	 * The track lies between the two buttons horizontally and between the two caps vertically.
	 */
	@Override
	void renderBar(boolean active, int x, int y) {
		int thumbX = x + this.topButton.getWidth();
		int trackEnd = x + definition.width * -1096541363 - this.bottomButton.getWidth();
		int thumbY = y + this.topCap.getHeight();
		int trackBottom = y + definition.height * -759231357 - this.bottomCap.getHeight();
		// width and height give the track size. With width 168 and progress 2500, the filled part
		// is 168 * 2500 / 10000 = 42 pixels; multiplying before dividing keeps the fraction from
		// being dropped early.
		int width = trackEnd - thumbX;
		int height = trackBottom - thumbY;
		// the filled part is scaled from a progress value in the range 0..10000
		int thumbWidth = getProgress(1173364052) * width / 10000;
		int[] bounds = new int[4];
		PixelEncoder.defaultCodec.getClip(bounds);
		// The first clip covers only the filled part, so background tiled over the whole track
		// shows just there. The second clip covers the rest of the track, where thumb is tiled. A
		// progress of 0 makes the first clip empty, and 10000 makes the second empty.
		PixelEncoder.defaultCodec.setClip(thumbX, thumbY, thumbX + thumbWidth, trackBottom);
		fillBackground(thumbX, thumbY, width, height, -1871157347);
		PixelEncoder.defaultCodec.setClip(thumbWidth + thumbX, thumbY, trackEnd, trackBottom);
		this.thumb.drawTiled(thumbX, thumbY, width, height);
		// Restores the caller's clip rectangle saved before the two partial clips.
		PixelEncoder.defaultCodec.setClip(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	/**
	 * isReady, isLoaded and isAvailable return false as soon as the superclass, or any of the six
	 * sprite groups, is not ready. The ids checked must stay the same as those the loaders fetch,
	 * or a loader could run while one of its groups is not ready.
	 */
	@Override
	public boolean isReady() {
		if (!super.isLoaded(-1294881929)) {
			return false;
		}
		DefinitionReader confScrollbar = (DefinitionReader) this.definition;
		if (!this.archive.isGroupFileReady(-540384715 * confScrollbar.offset, -536960292)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(confScrollbar.sizeX2 * 1647709625, -550696301)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(confScrollbar.depth * -1144544415, -1479235055)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(-1227178553 * confScrollbar.mode, -1522472336)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(confScrollbar.volume * -1925651961, -2130926569)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(confScrollbar.sizeY * 1184755473, -831912270)) {
			return false;
		}
		return true;
	}

	@Override
	public void refreshSprites() {
		super.loadSprites(-1715655583);
		DefinitionReader confScrollbar = (DefinitionReader) super.definition;
		this.background = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.offset * -540384715, 1581181847);
		this.thumb = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeX2 * 1647709625, -539325450);
		this.topButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.depth * -1144544415, -806032113);
		this.bottomButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.mode * -1227178553, -809055757);
		this.topCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.volume * -1925651961, 1802829984);
		this.bottomCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeY * 1184755473, -194791156);
	}

	/**
	 * drawBar, renderBar, paintBar and drawBarBody compute the same layout; only drawBar wraps a
	 * RuntimeException, with the "adr.o()" tag.
	 */
	@Override
	void drawBar(boolean active, int x, int y, byte dummy) {
		try {
			int thumbX = x + this.topButton.getWidth();
			int trackEnd = x + definition.width * -1096541363 - this.bottomButton.getWidth();
			int thumbY = y + this.topCap.getHeight();
			int trackBottom = y + definition.height * -759231357 - this.bottomCap.getHeight();
			int width = trackEnd - thumbX;
			int height = trackBottom - thumbY;
			int thumbWidth = getProgress(1115198106) * width / 10000;
			int[] bounds = new int[4];
			PixelEncoder.defaultCodec.getClip(bounds);
			PixelEncoder.defaultCodec.setClip(thumbX, thumbY, thumbX + thumbWidth, trackBottom);
			fillBackground(thumbX, thumbY, width, height, 27603491);
			PixelEncoder.defaultCodec.setClip(thumbWidth + thumbX, thumbY, trackEnd, trackBottom);
			this.thumb.drawTiled(thumbX, thumbY, width, height);
			PixelEncoder.defaultCodec.setClip(bounds[0], bounds[1], bounds[2], bounds[3]);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.o(").append(')').toString());
		}
	}

	/**
	 * The groups are checked in the same order the loaders fetch them; a RuntimeException is
	 * rethrown with the "adr.w()" tag.
	 */
	@Override
	public boolean isLoaded(int dummy) {
		try {
			if (!super.isLoaded(749394105)) {
				return false;
			}
			DefinitionReader confScrollbar = (DefinitionReader) this.definition;
			if (!this.archive.isGroupFileReady(-540384715 * confScrollbar.offset, -170514602)) {
				return false;
			}
			if (!this.archive.isGroupFileReady(1647709625 * confScrollbar.sizeX2, -969324956)) {
				return false;
			}
			if (!this.archive.isGroupFileReady(confScrollbar.depth * -1144544415, -842460614)) {
				return false;
			}
			if (!this.archive.isGroupFileReady(confScrollbar.mode * -1227178553, -1172328247)) {
				return false;
			}
			if (!this.archive.isGroupFileReady(-1925651961 * confScrollbar.volume, -1601736931)) {
				return false;
			}
			if (!this.archive.isGroupFileReady(1184755473 * confScrollbar.sizeY, -1854892927)) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.w(").append(')').toString());
		}
	}

	@Override
	public boolean isAvailable() {
		if (!super.isLoaded(-657445970)) {
			return false;
		}
		DefinitionReader confScrollbar = (DefinitionReader) this.definition;
		if (!this.archive.isGroupFileReady(-540384715 * confScrollbar.offset, -211304977)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(confScrollbar.sizeX2 * 1647709625, -209761847)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(confScrollbar.depth * -1144544415, -1536503440)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(-1227178553 * confScrollbar.mode, -446935254)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(-1925651961 * confScrollbar.volume, -1503592559)) {
			return false;
		}
		if (!this.archive.isGroupFileReady(1184755473 * confScrollbar.sizeY, -1478830442)) {
			return false;
		}
		return true;
	}

	@Override
	public void initSprites() {
		super.loadSprites(1581196805);
		DefinitionReader confScrollbar = (DefinitionReader) super.definition;
		this.background = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.offset * -540384715, 363243141);
		this.thumb = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeX2 * 1647709625, 174777717);
		this.topButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.depth * -1144544415, 458894328);
		this.bottomButton = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.mode * -1227178553, 1535878476);
		this.topCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.volume * -1925651961, 1911465519);
		this.bottomCap = ObjectPlacement.loadCachedEntry(this.archive, confScrollbar.sizeY * 1184755473, 231361230);
	}

	@Override
	void paintBar(boolean active, int x, int y) {
		int thumbX = x + this.topButton.getWidth();
		int trackEnd = x + definition.width * -1096541363 - this.bottomButton.getWidth();
		int thumbY = y + this.topCap.getHeight();
		int trackBottom = y + definition.height * -759231357 - this.bottomCap.getHeight();
		int width = trackEnd - thumbX;
		int height = trackBottom - thumbY;
		int thumbWidth = getProgress(1318003656) * width / 10000;
		int[] bounds = new int[4];
		PixelEncoder.defaultCodec.getClip(bounds);
		PixelEncoder.defaultCodec.setClip(thumbX, thumbY, thumbX + thumbWidth, trackBottom);
		fillBackground(thumbX, thumbY, width, height, -1252832978);
		PixelEncoder.defaultCodec.setClip(thumbWidth + thumbX, thumbY, trackEnd, trackBottom);
		this.thumb.drawTiled(thumbX, thumbY, width, height);
		PixelEncoder.defaultCodec.setClip(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	@Override
	void drawBarBody(boolean active, int x, int y) {
		int thumbX = x + this.topButton.getWidth();
		int trackEnd = x + definition.width * -1096541363 - this.bottomButton.getWidth();
		int thumbY = y + this.topCap.getHeight();
		int trackBottom = y + definition.height * -759231357 - this.bottomCap.getHeight();
		int width = trackEnd - thumbX;
		int height = trackBottom - thumbY;
		int thumbWidth = getProgress(663860344) * width / 10000;
		int[] bounds = new int[4];
		PixelEncoder.defaultCodec.getClip(bounds);
		PixelEncoder.defaultCodec.setClip(thumbX, thumbY, thumbX + thumbWidth, trackBottom);
		fillBackground(thumbX, thumbY, width, height, -895765830);
		PixelEncoder.defaultCodec.setClip(thumbWidth + thumbX, thumbY, trackEnd, trackBottom);
		this.thumb.drawTiled(thumbX, thumbY, width, height);
		PixelEncoder.defaultCodec.setClip(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	/**
	 * Draws the same frame as drawFrame, but without the error wrapping.
	 */
	@Override
	void drawBorder(boolean active, int cx, int cy) {
		if (active) {
			int[] bounds = new int[4];
			PixelEncoder.defaultCodec.getClip(bounds);
			PixelEncoder.defaultCodec.setClip(cx, cy, definition.width * -1096541363 + cx, -759231357 * definition.height + cy);
			int leftWidth = this.topButton.getWidth();
			int leftHeight = this.topButton.getHeight();
			int rightWidth = this.bottomButton.getWidth();
			int rightHeight = this.bottomButton.getHeight();
			this.topButton.draw(cx, (definition.height * -759231357 - leftHeight) / 2 + cy);
			this.bottomButton.draw(cx + definition.width * -1096541363 - rightWidth, (-759231357 * definition.height - rightHeight) / 2 + cy);
			PixelEncoder.defaultCodec.setClip(cx, cy, definition.width * -1096541363 + cx, cy + this.topCap.getHeight());
			this.topCap.drawTiled(cx + leftWidth, cy, -1096541363 * definition.width - leftWidth - rightWidth, definition.height * -759231357);
			int bottomHeight = this.bottomCap.getHeight();
			PixelEncoder.defaultCodec.setClip(cx, cy + definition.height * -759231357 - bottomHeight, -1096541363 * definition.width + cx, -759231357 * definition.height + cy);
			this.bottomCap.drawTiled(cx + leftWidth, definition.height * -759231357 + cy - bottomHeight, definition.width * -1096541363 - leftWidth - rightWidth, -759231357 * definition.height);
			PixelEncoder.defaultCodec.setClip(bounds[0], bounds[1], bounds[2], bounds[3]);
		}

	}

	void fillTopBackground(int x, int y, int w, int h) {
		this.background.drawTiled(x, y, w, h);
	}

	void fillMiddleBackground(int x, int y, int w, int h) {
		this.background.drawTiled(x, y, w, h);
	}

	void fillBottomBackground(int x, int y, int w, int h) {
		this.background.drawTiled(x, y, w, h);
	}

	/**
	 * Writes GlobalState.zoomLevel. An offset below 1, such as 0 or -5, falls back to
	 * defaultZoomValue times a constant. Any positive offset is multiplied by a different constant
	 * and stored.
	 */
	public static void setBaseScrollOffset(int offset, int dummy) {
		try {
			if (offset < 1) {
				GlobalState.zoomLevel = GlobalState.defaultZoomValue * -622291373;
			} else {
				GlobalState.zoomLevel = -419491177 * offset;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.ew(").append(')').toString());
		}

	}

	/**
	 * Looks up or creates the PendingEvent for 22 and amount, then queues it with queueDelayed.
	 * Failures are rethrown with the "adr.ax()" tag.
	 */
	public static void sendScrollMessage(int amount, int dummy) {
		try {
			PendingEvent.lookupOrCreate(22, amount).queueDelayed((byte) 108);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("adr.ax(").append(')').toString());
		}
	}
}
