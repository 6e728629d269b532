package unnamed;

import java.awt.Canvas;

/**
 * Owns at most one cache component. The release paths evict it, remove it from componentCache and
 * null the field, so a second release does nothing.
 */
public class CanvasWidget extends ClientTask {

	final int offsetY;
	final int offsetX;
	final int widthUnits;
	ComponentCache overlay;
	final int widgetId;

	/**
	 * Updates the state of the overlay component, if there is one.
	 */
	@Override
	public void update() {
		if (null != this.overlay) {
			this.overlay.play((byte) 83);
		}
	}

	/**
	 * Handles input signals directed to the component. Updates the component's state
	 * if it is available when an input event is detected.
	 */
	@Override
	public void handleInput(byte inputSignal) {
		try {
			if (null != this.overlay) {
				this.overlay.play((byte) 68);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acn.h(" + ')');
		}

	}

	/**
	 * Removes the current overlay component if it exists and performs cleanup.
	 */
	@Override
	void onAttach(int i) {
		try {
			if (null != this.overlay) {
				this.overlay.fadeOut(50, 1847062131);
				ModelDecoder.effectManager.addActor(this.overlay, 353843930);
				this.overlay = null;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acn.w(" + ')');
		}
	}

	/**
	 * Reads the overlay parameters from the provided data buffer and creates the overlay component.
	 */
	CanvasWidget(BufferHolder packetBuffer) {
		super(packetBuffer);
		try {
			// Wire order is widgetId u16, then offsetX, widthUnits and offsetY as single unsigned
			// bytes.
			this.widgetId = -617560099
					* packetBuffer.readUnsignedShort(1792068900);
			this.offsetX = -382274273
					* packetBuffer.readUnsignedByte((byte) 1);
			this.widthUnits = 1027224517
					* packetBuffer.readUnsignedByte((byte) 1);
			this.offsetY = -1073301987
					* packetBuffer.readUnsignedByte((byte) 1);
			// create may return null, so init and every later use are guarded. offsetY is passed
			// before offsetX.
			this.overlay = ModelDecoder.effectManager.createActor(ExceptionWrapper.owner, this,
					this.widgetId * -271529867, this.offsetY * -2111062987,
					this.offsetX * 547768031, LayerType.NESTED_FIRST.getFlagBitsWithArg(1807998234),
					SceneSwitcher.tertiary, 0, 0, null, 0,
					this.widthUnits * 333501197, false, -1325549141);
			if (this.overlay != null) {
				this.overlay.preload(722782725);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acn.<init>(" + ')');
		}
	}

	/**
	 * Updates the state of the overlay component, if there is one.
	 */
	@Override
	public void render() {
		if (null != this.overlay) {
			this.overlay.play((byte) 110);
		}

	}

	/**
	 * Clears the current component.
	 */
	@Override
	void onDetach() {
		if (null != this.overlay) {
			this.overlay.fadeOut(50, 1847062131);
			ModelDecoder.effectManager.addActor(this.overlay, 353843930);
			this.overlay = null;
		}
	}

	/**
	 * Removes the current component from the cache and sets it to null.
	 */
	@Override
	void onReset() {
		if (null != this.overlay) {
			this.overlay.fadeOut(50, 1847062131);
			ModelDecoder.effectManager.addActor(this.overlay, 353843930);
			this.overlay = null;
		}
	}

	/**
	 * Reads an id from the frame's stack, looks up its area and stores the area's value
	 * back on the stack, or -1 when there is no such area.
	 *
	 * @param frame The current script frame, which holds the stack.
	 * @param arg1  Not used by this method.
	 */
	static final void pushObjectIndex(ScriptFrame frame, byte arg1) {
		try {
			// The count is moved up for the read and moved back down by the same amount for the
			// write, so objectCount ends where it started. One slot is overwritten with -1 or the
			// area's alpha.
			LayoutData area = MapRegionRenderer2.getMapById(
					frame.flags[(frame.objectCount -= -713281601) * 362790975]);
			if (area == null) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = area.defaultZoom * -717240727;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acn.agu(" + ')');
		}

	}

	/**
	 * Always returns a SoftwareCanvas; unusedArg is ignored.
	 */
	static BufferTarget createCanvasRenderer(CanvasContext ctx, Canvas canvas, int width, int height, int unusedArg) {
		try {
			return new SoftwareCanvas(ctx, canvas, width, height);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acn.o(" + ')');
		}
	}
}
