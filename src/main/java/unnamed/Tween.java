package unnamed;

/**
 * A script's camera tween (SceneRunner.createTween): the timed form of the other camera effect a
 * script makes, AlphaFill's turn of the view about its axis (PlayerPosition.pushCameraVector, the
 * same id, add and push steps). The turn goes from none to the value over the duration, in the
 * seconds the camera's steps pass (Camera.update), and then stays.
 * CHOICE: an INTEGER value is an angle in the script's units, as pushCameraVector converts its
 * int (TrigTables2.angleToRadians); the float kinds carry radians. No file names another camera
 * parameter for a tween to move.
 */
public class Tween extends AbstractSlot2 {

	final ParameterType type;
	float start;
	float target;
	/** Seconds the tween takes; 0 or less reaches the value at once. */
	float duration;
	float elapsed;

	Tween(int id, ParameterType type, float value, float duration) {
		super(id);
		this.type = type;
		// A null or non-float type takes the int path. The value is truncated toward zero first,
		// so 2.7 becomes 2 before it is converted.
		this.target = null != type && type.isFloat() ? value : TrigTables2.angleToRadians((int) value);
		this.duration = duration;
	}

	/** The angle reached so far: straight from start to target. */
	float current() {
		// Without this test, a duration of 0 would divide by zero. A finished tween also holds at
		// the target.
		if (this.duration <= 0.0F || this.elapsed >= this.duration) {
			return this.target;
		}
		// Example: start 0, target 1.2, elapsed 0.5 of 2.0 gives 0.3.
		return this.start + (this.target - this.start) * this.elapsed / this.duration;
	}

	/** The camera's step: delta seconds have passed. */
	@Override
	public void setVolume(float delta, int unused) {
		// elapsed keeps growing after the end; current() holds the result at the target.
		this.elapsed += delta;
	}

	@Override
	public void applyModelTimed(MapUtil model, Position position, DataBuffer buffer, int unused) {
		// This turns about the z axis by the current angle.
		position.rotate(0.0F, 0.0F, 1.0F, this.current());
	}

	@Override
	public void applyModel(MapUtil model, Position position, DataBuffer buffer) {
		position.rotate(0.0F, 0.0F, 1.0F, this.current());
	}

	@Override
	public void updateModel(MapUtil model, Position position, DataBuffer buffer) {
		position.rotate(0.0F, 0.0F, 1.0F, this.current());
	}

	/**
	 * A server update of this effect's slot (SyncedCamera) sets a new value, as AlphaFill's one
	 * float does; the tween runs to it again from where it stands.
	 */
	@Override
	public void readSlot(BufferHolder buffer, int unused) {
		// start is taken before elapsed is reset, so the new run begins at the present angle with
		// no jump.
		this.start = this.current();
		// The server's float is used as it comes, without the constructor's int conversion.
		this.target = buffer.readFloat(1680899423);
		this.elapsed = 0.0F;
	}

	@Override
	public void readTrailer(BufferHolder buffer) {
		this.readSlot(buffer, 0);
	}

	@Override
	public void readExtra(BufferHolder buffer) {
		this.readSlot(buffer, 0);
	}

	@Override
	public void readHeader(BufferHolder buffer) {
		this.readSlot(buffer, 0);
	}

	@Override
	public void readFooter(BufferHolder buffer) {
		this.readSlot(buffer, 0);
	}

	/** Pitch and pan have no effect on this effect, as on AlphaFill. */
	@Override
	public void setPitch(float pitch) {
	}

	@Override
	public void setPan(float pan) {
	}
}
