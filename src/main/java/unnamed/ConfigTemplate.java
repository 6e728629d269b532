package unnamed;

/**
 * The type of a variable definition (Definition.template), named by id in the definition: its
 * value type and the value a variable of it has before anything is stored. NONE marks a
 * definition without a value of its own; the DefinitionKey matchers give -1 for it.
 */
public class ConfigTemplate implements IntSource {

	public static final ConfigTemplate NONE = new ConfigTemplate(0, ValueType.INTEGER, Integer.valueOf(-1));
	public static final ConfigTemplate DEFAULT = new ConfigTemplate(1, ValueType.INTEGER, Integer.valueOf(0));
	public static final ConfigTemplate STRING = new ConfigTemplate(2, ValueType.STRING, "");

	final int id;
	final ValueType type;
	final Object initialValue;

	ConfigTemplate(int id, ValueType type, Object initialValue) {
		this.id = id;
		this.type = type;
		this.initialValue = initialValue;
	}

	/** A new graphics-setup record (WorkItem) for LoaderState.flushPacket. */
	static WorkItem createWorkItem(int unused) {
		return new WorkItem();
	}

	/** Every template, for a lookup by id. */
	static ConfigTemplate[] getAll(byte unused) {
		// A new array on each call, so a caller may change it without touching the constants. Each
		// template sits at the index equal to its id.
		return new ConfigTemplate[]{NONE, DEFAULT, STRING};
	}

	/** The value a variable of this type has before anything is stored. */
	Object decode(short unused) {
		return initialValue;
	}

	ValueType resolveType(int unused) {
		return type;
	}

	/**
	 * Every IntSource getter answers the id, so any of them gives the template's key.
	 */
	@Override
	public int getIndex(byte unused) {
		return id;
	}

	@Override
	public int getValue() {
		return id;
	}

	@Override
	public int getCount() {
		return id;
	}

	@Override
	public int getLevel() {
		return id;
	}

	/**
	 * One game step of camera mode 5, the path move that the path script op (Opcode.restoreState)
	 * and the cutscene step (SlotResetTask) set up: progress advances by stepSize, the camera stands
	 * that share of the way from point fromIndex of path table fromTable to the next point, and looks
	 * at the point as far between toIndex and the next of table toTable. A point is two rows of its
	 * table, the first its x, height and z in world units (ModelLoader3.setRegionData); the heights
	 * are taken above the ground, as the other camera modes take theirs (GameSession.updateCamera).
	 * CHOICE: a straight line between the two points, the plainest curve (the path's curve is in no file), with stepDelay the move's length in progress units; at its end the camera rests on the second points.
	 */
	static void applyConfig(int unused) {
		int[][] from = client.pathTables[client.fromTable * -1796569309];
		int[][] to = client.pathTables[client.toTable * -727387201];
		// A point is two rows, hence the shift by one: point 3 starts at row 6, and its next point
		// at row 8. fromIndex and toIndex must not be the last point of their tables, or the +2
		// row is out of range.
		int fromRow = client.fromIndex * -1250572627 << 1;
		int toRow = client.toIndex * 1329123375 << 1;
		int length = client.stepDelay * 1217262067;
		client.progress += client.stepSize * -407111387;
		// Progress is clamped at length, so once the move ends the camera stays on the second
		// points and does not go past them.
		if (client.progress > length) {
			client.progress = length;
		}
		// A zero or negative length gives share 1, so the camera jumps to the second points with
		// no division by zero. Progress 256 of length 1024 gives 0.25.
		float share = length > 0 ? (float) client.progress / (float) length : 1.0F;
		PlayerPosition base = client.scene.getPosition((byte) 0);
		// One tile is 512 world units (shift by 9), so tile 48 starts at 24576. Positions are kept
		// relative to this base.
		int baseX = base.tileX * -597167579 << 9;
		int baseZ = base.tileY * -375378989 << 9;
		int plane = MapState.currentPlane * 95217085;
		int cameraX = along(from[fromRow][0], from[fromRow + 2][0], share) - baseX;
		int cameraZ = along(from[fromRow][2], from[fromRow + 2][2], share) - baseZ;
		// The path height is a distance above the ground, so it is subtracted from the tile
		// height: a smaller value is higher.
		int cameraHeight = ObjectDefinition.getTileHeight(cameraX, cameraZ, plane, (byte) 0) - along(from[fromRow][1], from[fromRow + 2][1], share);
		int lookX = along(to[toRow][0], to[toRow + 2][0], share) - baseX;
		int lookZ = along(to[toRow][2], to[toRow + 2][2], share) - baseZ;
		int lookHeight = ObjectDefinition.getTileHeight(lookX, lookZ, plane, (byte) 0) - along(to[toRow][1], to[toRow + 2][1], share);
		FlagSetReader.loadCount = cameraX * 789790901;
		Flags.cachedHeight = cameraHeight * 1949523267;
		SynthMixer.cameraZ = cameraZ * 1889943539;
		// Pitch and yaw toward the look point, turned into the 16384-step circle as mode 3 does.
		int deltaX = lookX - cameraX;
		int deltaHeight = lookHeight - cameraHeight;
		int deltaZ = lookZ - cameraZ;
		// 2607.59... is 16384 / (2 pi), turning radians into steps. The & 0x3FFF wraps negative
		// angles, so -1 becomes 16383.
		int pitch = (int) (Math.atan2(deltaHeight, (int) Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)) * 2607.5945876176133) & 0x3FFF;
		int yaw = (int) (Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 0x3FFF;
		ClientClock.keyState = pitch * 450578417;
		CameraAngle.yaw = yaw * 1060713485;
		StateMachine.counter = 0;
	}

	/** The value share of the way from start to end. */
	static int along(int start, int end, float share) {
		// The cast truncates toward zero, so along(0, 3, 0.5) is 1 and along(3, 0, 0.5) is 2.
		return start + (int) ((end - start) * share);
	}
}
