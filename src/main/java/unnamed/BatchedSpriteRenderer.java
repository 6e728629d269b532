/*
 * Binds the "BatchedSprite" shader program and its texture sampler for a component, and clears and
 * reapplies that binding at each lifecycle step. The constructor runs loadProgram, which fills
 * program, sampler and normalTechnique. start, render, update and stop then read program and
 * sampler, so they rely on that lookup having succeeded. Two static helpers sit beside this:
 * angleToRotation turns a quaternion into a 14-bit heading, and releaseResources clears the
 * WorldSprite caches.
 */
package unnamed;

public class BatchedSpriteRenderer extends LifecycleComponent {
	/**
	 * Each lifecycle method clears the program's state before applying sampler with index 0 and
	 * callback, so the texture is always applied to a fresh state. Of the four, only render wraps
	 * a failure, under the "ads.n()" tag.
	 */
	@Override
	public void start() {
		this.program.clearState();
		this.program.applyTextureToActive(this.sampler, 0, this.callback, -1226702879);
	}

	@Override
	public void render() {
		try {
			this.program.clearState();
			this.program.applyTextureToActive(this.sampler, 0, this.callback, -530697114);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ads.n(").append(')').toString());
		}
	}

	@Override
	public void update() {
		this.program.clearState();
		this.program.applyTextureToActive(this.sampler, 0, this.callback, -361049537);
	}

	@Override
	public void stop() {
		this.program.clearState();
		this.program.applyTextureToActive(this.sampler, 0, this.callback, 1319337116);
	}

	ViewContainer program;
	ShaderParam sampler;
	Applet2 normalTechnique;

	/**
	 * Only a RuntimeException from loadProgram is caught and wrapped; the boolean it returns is
	 * ignored.
	 */
	public BatchedSpriteRenderer(ComponentContext context) throws LoadException {
		super(context);
		try {
			this.loadProgram(-1154365289);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ads.<init>(").append(')').toString());
		}
	}

	/**
	 * The lookups must run in this order because sampler and normalTechnique are read from the
	 * program just assigned. The result is always true, so a failure shows only as an exception,
	 * and the result of containsChild is discarded.
	 */
	boolean loadProgram(int dummy) throws LoadException {
		try {
			this.program = context.getShaderProgram("BatchedSprite");
			this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
			this.normalTechnique = this.program.getChildByNameAlt("Normal", 1684245361);
			this.program.containsChild(this.normalTechnique);
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ads.c(").append(')').toString());
		}
	}

	/**
	 * Repeats loadProgram's steps without the ErrorReporter wrapping, so a RuntimeException
	 * reaches the caller unchanged. setupSpriteAlt, setupNormal, setupBatched, setupSpriteBatch
	 * and setupSpriteShader are the same apart from the int passed to getChildByNameAlt.
	 */
	boolean setupSprite() throws LoadException {
		this.program = this.context.getShaderProgram("BatchedSprite");
		this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
		this.normalTechnique = this.program.getChildByNameAlt("Normal", -420307331);
		this.program.containsChild(this.normalTechnique);
		return true;
	}

	boolean setupSpriteAlt() throws LoadException {
		this.program = this.context.getShaderProgram("BatchedSprite");
		this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
		this.normalTechnique = this.program.getChildByNameAlt("Normal", 376526560);
		this.program.containsChild(this.normalTechnique);
		return true;
	}

	boolean setupNormal() throws LoadException {
		this.program = this.context.getShaderProgram("BatchedSprite");
		this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
		this.normalTechnique = this.program.getChildByNameAlt("Normal", 1401917729);
		this.program.containsChild(this.normalTechnique);
		return true;
	}

	boolean setupBatched() throws LoadException {
		this.program = this.context.getShaderProgram("BatchedSprite");
		this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
		this.normalTechnique = this.program.getChildByNameAlt("Normal", 778160793);
		this.program.containsChild(this.normalTechnique);
		return true;
	}

	boolean setupSpriteBatch() throws LoadException {
		this.program = this.context.getShaderProgram("BatchedSprite");
		this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
		this.normalTechnique = this.program.getChildByNameAlt("Normal", 1956595806);
		this.program.containsChild(this.normalTechnique);
		return true;
	}

	boolean setupSpriteShader() throws LoadException {
		this.program = this.context.getShaderProgram("BatchedSprite");
		this.sampler = this.program.getSpriteByName("SpriteSampler", (byte) 6);
		this.normalTechnique = this.program.getChildByNameAlt("Normal", 837659969);
		this.program.containsChild(this.normalTechnique);
		return true;
	}

	/**
	 * Static and independent of any instance; a failure in WorldSprite.clearCaches is rethrown
	 * through ErrorReporter with the "ads.h()" tag.
	 */
	public static void releaseResources(byte dummy) {
		try {
			WorldSprite.clearCaches();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ads.h(").append(')').toString());
		}
	}

	/**
	 * Rotates the unit vector (0, 0, 1) by rotation and measures its heading in the x-z plane with
	 * atan2(x, z), which lies between -π and π.
	 */
	public static int angleToRotation(Quaternion rotation, byte dummy) {
		try {
			Bounds transformed = Bounds.acquire(0.0F, 0.0F, 1.0F);
			transformed.rotate(rotation);
			double angle = Math.atan2(transformed.x, transformed.z);
			// transformed is passed to recycle() as soon as its x and z have been read, and is not
			// touched afterwards.
			transformed.recycle();
			// The two additions of π move a negative angle by one full turn into 0..2π. For
			// example, x = 1, z = 0 gives π/2, which maps to 4096. x = -1, z = 0 gives -π/2, which
			// shifts to 3π/2 and maps to 12288.
			if (angle < 0.0D) {
				angle += Math.PI;
				angle += Math.PI;
			}

			// maps the full circle onto a 14-bit angle (0..16383)
			return (int) (angle / 6.283185307179586D * 16384.0D) & 0x3FFF;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ads.c(").append(')').toString());
		}
	}

	static final void executeOpcode(ScriptFrame frame, int dummy) {
		try {
			int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The upper 16 bits of componentId select the pool entry, while the full id is looked
			// up in DefinitionCache.
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("ads.js(").append(')').toString());
		}
	}
}
