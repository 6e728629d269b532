package unnamed;

/**
 * The host machine's profile that SettingsStore keeps (memory, processors, arm and Windows flags,
 * see the constructor). The several accessors for each flag all read the same field.
 */
public class WindowConfig {

	int width;
	int height;
	boolean fullscreen;
	boolean resizable;

	/**
	 * SettingsStore.collisionMap is built with (maxMemory MB, processor count, arm host, Windows
	 * host), so getWidth/getHeight return those two counts and isFullscreenChecked/isResizableChecked
	 * the arm and Windows flags.
	 */
	WindowConfig(int width, int height, boolean fullscreen, boolean resizable) {
		try {
			this.width = 1939978171 * width;
			this.height = height * -764710089;
			this.fullscreen = fullscreen;
			this.resizable = resizable;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.<init>(" + ')');
		}
	}

	public int getWidth(byte unused) {
		try {
			return -1794738829 * width;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.n(" + ')');
		}
	}

	public boolean isResizable() {
		return resizable;
	}

	public int getHeight(byte unused) {
		try {
			return height * 932622983;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.h(" + ')');
		}
	}

	public boolean isResizableChecked(int unused) {
		try {
			return resizable;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.z(" + ')');
		}
	}

	public int getWidthCopy() {
		return -1794738829 * width;
	}

	public boolean isFullscreenChecked(int unused) {
		try {
			return fullscreen;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.w(" + ')');
		}
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public boolean isFullscreenMode() {
		return fullscreen;
	}

	public boolean isResizableMode() {
		return resizable;
	}

	public int getHeightValue() {
		return 932622983 * height;
	}

	/**
	 * The frame is not read; this opcode only refreshes the camera.
	 */
	static final void flushPendingMessages(ScriptFrame frame, byte unused) {
		try {
			ScriptOpcodes.camera.clearEffectsQuiet((byte) 115);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.akg(" + ')');
		}
	}

	/**
	 * Any rate below 1, including zero and negatives, falls back to the default fade value instead
	 * of being stored.
	 */
	public static void setCycleRate(int rate, int unused) {
		try {
			if (rate < 1) {
				GlobalState.fadeValue = GlobalState.defaultFadeValue * 949638369;
			} else {
				GlobalState.fadeValue = rate * 394397085;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wr.ec(" + ')');
		}
	}
}
