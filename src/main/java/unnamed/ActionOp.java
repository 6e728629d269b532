/*
 * Decodes a ClientTask that carries a tile position, a text string, an integer value and a
 * duration. Each of its three callbacks passes these to DecoderState.queueMessage, together with
 * the current plane and the tile height from ObjectDefinition.getTileHeight. The class also holds
 * static helpers: one picks a label for an ObjectDefinition, one looks up a Level by code, and one
 * switches the selected map in GlobalState and records a target.
 */
package unnamed;

public class ActionOp extends ClientTask {

	static int counter;
	static int modelDetail;
	final int tileY;
	final int value;
	final String text;
	final int tileX;
	final int duration;

	/**
	 * Fields are read in a fixed order: two unsigned shorts for tileX and tileY, a string, a
	 * big-endian int, then an unsigned short for duration, so this order must match the sender's
	 * layout. Each number is stored times one constant and multiplied by a second constant
	 * wherever it is used; change both sides together.
	 */
	ActionOp(BufferHolder buffer) {
		super(buffer);
		try {
			this.tileX = buffer.readUnsignedShort(1792068900) * -1882963403;
			this.tileY = buffer.readUnsignedShort(1792068900) * -1162085357;
			this.text = buffer.readString(-1335367198);
			this.value = buffer.readIntBE(141895473) * -1817094917;
			this.duration = buffer.readUnsignedShort(1792068900) * 1836243199;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acq.<init>(").append(')').toString());
		}
	}

	/**
	 * handleInput, render and apply make the same call and differ only in the byte passed to
	 * getTileHeight and the last int argument; only handleInput wraps failures in ClientError.
	 */
	@Override
	public void handleInput(byte unused) {
		try {
			DecoderState.queueMessage(MapState.currentPlane * 95217085, this.tileX * -196968419, this.tileY * -1480905189, ObjectDefinition.getTileHeight(this.tileX * -196968419, -1480905189 * this.tileY, 95217085 * MapState.currentPlane, (byte)-38), 1302079231 * this.duration, this.value * 332633651, this.text, 347718514);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acq.h(").append(')').toString());
		}
	}

	@Override
	public void render() {
		DecoderState.queueMessage(MapState.currentPlane * 95217085, this.tileX * -196968419, this.tileY * -1480905189, ObjectDefinition.getTileHeight(this.tileX * -196968419, -1480905189 * this.tileY, 95217085 * MapState.currentPlane, (byte)-51), 1302079231 * this.duration, this.value * 332633651, this.text, -1560835524);
	}

	@Override
	public void apply() {
		DecoderState.queueMessage(MapState.currentPlane * 95217085, this.tileX * -196968419, this.tileY * -1480905189, ObjectDefinition.getTileHeight(this.tileX * -196968419, -1480905189 * this.tileY, 95217085 * MapState.currentPlane, (byte)-66), 1302079231 * this.duration, this.value * 332633651, this.text, 1431913167);
	}

	/**
	 * A getPacked2 result of 0 returns null before the label is looked at. A label of only spaces
	 * counts as blank, so it falls through to "Hidden-use" when client.hiddenUseEnabled is set, or
	 * to null otherwise.
	 */
	static String getDisplayName(ObjectDefinition definition, byte unused) {
		try {
			if(client.getComponentSettings(definition).getPacked2(1649923894) == 0) {
				return null;
			} else if(null != definition.textLabel && definition.textLabel.trim().length() != 0) {
				return definition.textLabel;
			} else if(client.hiddenUseEnabled) {
				return "Hidden-use";
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acq.ma(").append(')').toString());
		}
	}

	/**
	 * A linear scan over Level.allLevels that returns the first Level whose code matches, or null
	 * when none does.
	 */
	static Level forCode(int code, int unused) {
		try {
			Level[] directions = Level.allLevels(1688021646);

			for(int index = 0; index < directions.length; ++index) {
				Level direction = directions[index];
				if(code == direction.code * 825285655) {
					return direction;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acq.h(").append(')').toString());
		}
	}

	/**
	 * The previous map is captured before selectMap, so WorldMapEvents.onMapChanged fires only
	 * when the selection really changes. mapChanged is cleared in both cases. The coordinates and
	 * teleport flag are only stored in GlobalState here.
	 */
	public static void setCameraState(int panel, int x, int y, boolean teleport, int unused) {
		try {
			LayoutData previous = GlobalState.currentMap;
			GlobalState.selectMap(panel);
			GlobalState.mapChanged = false;
			if(previous != GlobalState.currentMap) {
				WorldMapEvents.onMapChanged((byte)119);
			}

			GlobalState.deferredTargetX = x * -1749407289;
			GlobalState.deferredTargetY = y * -565741571;
			GlobalState.hasDeferredTarget = teleport;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("acq.df(").append(')').toString());
		}
	}

}
