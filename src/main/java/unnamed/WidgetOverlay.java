package unnamed;

/**
 * Owns at most one cache component. onDetach, onReset and onAttach each evict it, remove it from
 * componentCache and null the field. Later calls then do nothing, and the state handlers skip it.
 */
public class WidgetOverlay extends ClientTask {

	final int offsetX;
	final int widthUnits;
	final int offsetY;
	ComponentCache component;
	final int widgetId;

	/**
	 * Evicts the component, removes it from the component cache and drops the reference.
	 */
	@Override
	void onDetach() {
		if (null != this.component) {
			// Eviction comes before removal from the cache, and the same order is used in every
			// release path.
			this.component.fadeOut(50, 1847062131);
			ModelDecoder.effectManager.addActor(this.component, 353843930);
			this.component = null;
		}
	}

	@Override
	public void update() {
		if (null != component)
		{
			this.component.play((byte) 48);
		}
	}

	/**
	 * Updates the state of the component, if there is one.
	 */
	@Override
	public void render() {
		if (null != component)
		{
			this.component.play((byte) 18);
		}
	}

	/**
	 * Initializes a new WidgetOverlay instance with data from the provided buffer.
	 *
	 * @param packetBuffer the buffer containing the initialization data for the WidgetOverlay.
	 */
	WidgetOverlay(BufferHolder packetBuffer) {
		super(packetBuffer);
		try {
			// Wire order is widgetId u16, then offsetX, widthUnits and offsetY as single unsigned
			// bytes.
			this.widgetId = -1214374277
					* packetBuffer.readUnsignedShort(1792068900);
			this.offsetX = 1018604441
					* packetBuffer.readUnsignedByte((byte) 1);
			this.widthUnits = 360468917
					* packetBuffer.readUnsignedByte((byte) 1);
			this.offsetY = -2063915629
					* packetBuffer.readUnsignedByte((byte) 1);
			// create may return null. init runs only on a returned component, and every later use
			// checks for null. offsetY is passed before offsetX.
			this.component = ModelDecoder.effectManager.createActor(ExceptionWrapper.owner, this, this.widgetId * -37023565,
					this.offsetY * -1166622565, this.offsetX * 912357545, LayerType.NESTED_FIRST.getFlagBitsWithArg(1807998234),
					SceneSwitcher.tertiary, 0, 0, null, 0, this.widthUnits * -1313287011, false,
					-1325549141);
			if (this.component != null) {
				this.component.preload(722782725);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acj.<init>(" + ')');
		}
	}

	/**
	 * Evicts the component, removes it from the component cache and drops the reference.
	 */
	@Override
	void onReset() {
		if (null != component)
		{
			this.component.fadeOut(50, 1847062131);
			ModelDecoder.effectManager.addActor(this.component, 353843930);
			this.component = null;
		}
	}

	/**
	 * Forwards the input to the associated component, if there is one.
	 *
	 * @param inputSignal the input signal received
	 */
	@Override
	public void handleInput(byte inputSignal) {
		try {
			if (null != this.component)
			{
				this.component.play((byte) 105);
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acj.h(" + ')');
		}
	}

	/**
	 * Evicts the component, removes it from the component cache and drops the reference.
	 */
	@Override
	void onAttach(int i) {
		try {
			if (null != this.component)
			{
				this.component.fadeOut(50, 1847062131);
				ModelDecoder.effectManager.addActor(this.component, 353843930);
				this.component = null;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acj.w(" + ')');
		}
	}
}
