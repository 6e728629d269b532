/*
 * A ClientTask aimed at the actor of one GameSession.regionArray entry. Each callback applies
 * either a colour override built from four copies of an object id, when state is 0, or a single
 * object state. Every readiness check asks whether the StringSplitter.sharedBuffer entry for that
 * object id is loaded. Static helpers test a type against a fixed set, set probe flags from
 * MapElement.instanceCounter, and push a host name string into a ScriptFrame.
 */
package unnamed;

import java.util.Arrays;

public class SpriteAnimation extends ClientTask {

	static int scratchValue;
	final int spriteId;
	final int state;
	final int objectId;
	final int[] stateValues;

	/**
	 * Reads an unsigned short, a nullable smart value, then a big-endian int. stateValues is
	 * filled with four copies of the object id before state is read.
	 */
	SpriteAnimation(BufferHolder buffer) {
		super(buffer);
		try {
			this.spriteId = buffer.readUnsignedShort(1792068900) * 765855523;
			this.stateValues = new int[4];
			this.objectId = buffer.readSmartNullable((byte) -128) * 844363455;
			Arrays.fill(this.stateValues, 0, this.stateValues.length, -2050328257 * this.objectId);
			this.state = buffer.readIntBE(1269722442) * -1656703517;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acp.<init>(").append(')').toString());
		}
	}

	@Override
	public void handleInput(byte unused) {
		try {
			Actor movementState = GameSession.regionArray[this.spriteId * 1953456267].getActor(-1459010501);
			// When state is 0 the override path uses stateValues. Any other value passes the
			// object id, 0 and the state as one-element arrays.
			if(this.state * -508282933 == 0) {
				ScriptOps6.applyColorOverride(movementState, this.stateValues, 0, false, 1893040930);
			} else {
				LayerType.applyObjectStates(movementState, new int[]{this.objectId * -2050328257}, new int[]{0}, new int[]{this.state * -508282933}, 1470257199);
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acp.h(").append(')').toString());
		}
	}

	@Override
	public void render() {
		Actor movementState = GameSession.regionArray[this.spriteId * 1953456267].getActor(-1560853812);
		if(this.state * -508282933 == 0) {
			ScriptOps6.applyColorOverride(movementState, this.stateValues, 0, false, 1708695267);
		} else {
			LayerType.applyObjectStates(movementState, new int[]{this.objectId * -2050328257}, new int[]{0}, new int[]{this.state * -508282933}, 2141396712);
		}

	}

	@Override
	public void apply() {
		Actor movementState = GameSession.regionArray[this.spriteId * 1953456267].getActor(-1815964452);
		if(this.state * -508282933 == 0) {
			ScriptOps6.applyColorOverride(movementState, this.stateValues, 0, false, 2091380709);
		} else {
			LayerType.applyObjectStates(movementState, new int[]{this.objectId * -2050328257}, new int[]{0}, new int[]{this.state * -508282933}, -1049346350);
		}

	}

	/**
	 * isInteractive, isVisible, isTransparent, isFocusable and isEnabled return the same result,
	 * and differ only in the int passed to get and in whether failures are wrapped.
	 */
	@Override
	boolean isInteractive(int unused) {
		try {
			boolean loaded = StringSplitter.sharedBuffer.get(this.objectId * -2050328257, 739909612).isLoaded(-263618099);
			return loaded;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acp.z(").append(')').toString());
		}
	}

	@Override
	boolean isVisible() {
		boolean loaded = StringSplitter.sharedBuffer.get(this.objectId * -2050328257, -235623981).isLoaded(-263618099);
		return loaded;
	}

	@Override
	boolean isTransparent() {
		boolean loaded = StringSplitter.sharedBuffer.get(this.objectId * -2050328257, -286095978).isLoaded(-263618099);
		return loaded;
	}

	@Override
	boolean isFocusable() {
		boolean loaded = StringSplitter.sharedBuffer.get(this.objectId * -2050328257, -1834996370).isLoaded(-263618099);
		return loaded;
	}

	@Override
	boolean isEnabled() {
		boolean loaded = StringSplitter.sharedBuffer.get(this.objectId * -2050328257, -1657359270).isLoaded(-263618099);
		return loaded;
	}

	/**
	 * True only for 8, 13 and 15.
	 */
	public static boolean isValidType(int type, int unused) {
		try {
			return type == 8 || 15 == type || 13 == type;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acp.ey(").append(')').toString());
		}
	}

	/**
	 * The frame is not read. A counter of 1 sets skipCpuProbe, a counter of 3 sets skipGpuProbe,
	 * and any other value changes nothing; neither flag is cleared here.
	 */
	static final void setBankFlag(ScriptFrame frame, short unused) {
		try {
			if(1 == MapElement.instanceCounter * 1632925765) {
				ObfuscatedLauncherUtil.skipCpuProbe = true;
			} else if(3 == MapElement.instanceCounter * 1632925765) {
				ObfuscatedLauncherUtil.skipGpuProbe = true;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acp.ask(").append(')').toString());
		}

	}

	static final void pushString(ScriptFrame frame, byte unused) {
		try {
			String text = null;
			if(null != NetUtils.heartbeat) {
				text = NetUtils.heartbeat.readHostName(-816017966);
			}

			// An absent heartbeat or a null host name both become the empty string, so the slot
			// never receives null.
			if(text == null) {
				text = "";
			}

			frame.objects[(frame.head += 909341825) * -894383231 - 1] = text;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acp.aib(").append(')').toString());
		}
	}
}
