package unnamed;

/**
 * A value that moves toward a target at a limited speed, such as an actor's heading (in 1/16384
 * turns) or its side and forward lean (Actor.pathX, pathOffsetX, pathOffsetY). current is kept
 * scaled: read it as current * 2126723935.
 */
public class Flags4 {
	int current;
	/**
	 * The signed amount current moved in the last step; 0 once it rests.
	 */
	int velocity;

	/**
	 * Puts current at value at once, with no motion left.
	 */
	final void set(int value, int unused) {
		// Stored times -1374297953 so that reads times 2126723935 give value back; the two factors
		// must change together.
		this.current = value * -1374297953;
		this.velocity = 0;
	}

	/**
	 * Wraps current into one turn, 0..16383.
	 */
	final void normalize(int unused) {
		// Wraps the read value, then scales it again; the mask also folds negatives, so -1 becomes
		// 16383.
		this.current = (this.current * 2126723935 & 0x3fff) * -1374297953;
	}

	/**
	 * current wrapped into one turn, 0..16383: the callers index the sine tables with it
	 * (Actor.computeFacing). current itself may rest outside, below 0 or from 16384 on.
	 */
	final int getAngle(int unused) {
		return this.current * 2126723935 & 0x3fff;
	}

	final int getValue(int unused) {
		return this.current * 2126723935;
	}

	/**
	 * One step toward target: the speed grows by acceleration up to maxSpeed, and shrinks again in
	 * time to stop on target without passing it (an acceleration of 0 moves at maxSpeed at once).
	 * Returns false when current already rests on target, true when this step moved it.
	 */
	final boolean approach(int target, int maxSpeed, int acceleration, byte unused) {
		int value = this.current * 2126723935;
		int distance = target - value;
		if (distance == 0) {
			this.velocity = 0;
			return false;
		}
		int direction = distance > 0 ? 1 : -1;
		distance = Math.abs(distance);
		// A velocity pointing away from target counts as speed 0, so a reversal starts from rest.
		int speed = this.velocity * direction;
		if (speed < 0) {
			speed = 0;
		}
		if (acceleration <= 0) {
			speed = maxSpeed;
		} else if ((long) speed * speed / (2L * acceleration) >= distance) {
			// Never below acceleration, so it keeps closing in instead of stalling.
			speed = Math.max(speed - acceleration, acceleration);
		} else {
			speed = Math.min(speed + acceleration, maxSpeed);
		}
		// At least 1, so every step moves; at most distance, so it never passes target.
		int step = Math.min(Math.max(speed, 1), distance);
		this.velocity = step * direction;
		this.current = (value + this.velocity) * -1374297953;
		return true;
	}

	/**
	 * Whether ctrl (game key code 82) is held: the flag byte the move and interaction packets
	 * send. The same check is called Flags.isOn, and the teleport test
	 * OutgoingPacket2.isReady uses it.
	 */
	static boolean isModifierActive(int unused) {
		return ColorSource.renderContext.isSet(RenderContext4.CODE_82);
	}
}
