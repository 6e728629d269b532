package unnamed;

/**
 * The loading-screen bar of the TERTIARY definitions (ScenePlainLocation): the definition's sprite
 * (sizeY, none at -1) tiled over the bar as its track, and the loaded part filled in the
 * definition's colour (sizeX).
 * CHOICE: the int is a colour and the nullable smart a sprite id, as the bar definitions beside it
 * read them (DimensionedSpec's two colours, DefinitionReader's six sprite ids); the fill lies over
 * the track, as ScrollBarWidget draws its frame before its fill.
 */
public class ListWidget extends WidgetRenderer {

	Sprite track;

	ListWidget(Archive first, Archive second, ScenePlainLocation style) {
		super(first, second, style);
	}

	int getColour() {
		return ((ScenePlainLocation) this.definition).sizeX * -239665179;
	}

	int getSpriteId() {
		return ((ScenePlainLocation) this.definition).sizeY * -1183596155;
	}

	@Override
	public boolean isLoaded(int dummy) {
		// The track sprite must also be in its archive, unless the definition has none (-1).
		return super.isLoaded(dummy) && (this.getSpriteId() == -1 || this.archive.isGroupFileReady(this.getSpriteId(), -536960292));
	}

	@Override
	public boolean isAvailable() {
		return this.isLoaded(0);
	}

	@Override
	public boolean isReady() {
		return this.isLoaded(0);
	}

	@Override
	public void loadSprites(int dummy) {
		super.loadSprites(dummy);
		// A sprite id of -1 leaves track null, and drawFrame then skips the track.
		this.track = this.getSpriteId() == -1 ? null : ObjectPlacement.loadCachedEntry(this.archive, this.getSpriteId(), -450775566);
	}

	@Override
	void drawFrame(boolean active, int x, int y, int dummy) {
		// Inactive bars and bars without a sprite draw no track.
		if (active && this.track != null) {
			this.track.drawTiled(x, y, this.definition.width * -1096541363, this.definition.height * -759231357);
		}
	}

	@Override
	void drawBorder(boolean active, int x, int y) {
		// The border is the track itself; no separate outline is drawn.
		this.drawFrame(active, x, y, 0);
	}

	/** Fills the loaded part: progress is in hundredths of a percent (0..10000). */
	@Override
	void drawBar(boolean active, int x, int y, byte dummy) {
		// For example, progress 2500 on a 200-pixel bar fills 50 pixels. The multiply comes before
		// the divide so the fraction is not lost.
		int fillWidth = this.getProgress(0) * (this.definition.width * -1096541363) / 10000;
		PixelEncoder.defaultCodec.fillRect(x, y, fillWidth, this.definition.height * -759231357, this.getColour(), 0);
	}

	@Override
	void renderBar(boolean active, int x, int y) {
		this.drawBar(active, x, y, (byte) 0);
	}

	@Override
	void paintBar(boolean active, int x, int y) {
		this.drawBar(active, x, y, (byte) 0);
	}

	@Override
	void drawBarBody(boolean active, int x, int y) {
		this.drawBar(active, x, y, (byte) 0);
	}
}
