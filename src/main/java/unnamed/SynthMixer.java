/*
 * Holds mixer state around a CanvasContext: data buffers, per-channel arrays sized by
 * MixerUnit.channelCount, eight primary and eight secondary MixerUnits, and a Rasterizer2 renderer
 * that is given this object. Its instance methods only swap in a new renderer or set the callback.
 * The static helpers stand apart: a cosine blend between two values, a locked flush of the shadow
 * model cache, and an overlay update on an ObjectDefinition. cameraZ is written by
 * ResourceEntry.applyStereoPan.
 */
package unnamed;

public class SynthMixer {

	float inverseDecayFactor;

	float[] tempVector;

	static final float COLOR_SCALE = 255.0F;

	boolean active;

	float decayFactor;

	float scale;

	int self;

	int index;

	int[] valueBuffer;

	int position;

	int length;

	boolean needsUpdate;

	float[] coefficients;

	Position filterA;

	CanvasContext context;

	Position filterB;

	boolean paused;

	DataBuffer scratchBuffer;

	int[] states;

	float[] levels;

	float amplitude;

	Runnable callback;

	float[] phases;

	DataBuffer outputBuffer;

	DataBuffer inputBuffer;

	int[] slotValues;

	int[] indexBuffer;

	MixerUnit[] secondaryUnits;

	int[] lookup;

	float[] factors;

	float accumulator;

	float threshold;

	float ratio;

	float gain;

	float bias;

	float[] scales;

	int mode;

	int[] slotIds;

	MixerUnit[] primaryUnits;

	float[] range;

	float[] velocities;

	float[] weights;

	float[] offsets;

	int[] slotFlags;

	Rasterizer2 renderer;

	float[] targets;

	public static int cameraZ;

	/**
	 * Replaces the renderer with a new one on the stored context; recreateMixer, resetMixer,
	 * rebuildMixer and refreshMixer do exactly the same.
	 */
	void createMixer() {
		renderer = new Rasterizer2(context, this);
	}

	/**
	 * Only stores the callback; setCallbackSafe and assignCallback do the same.
	 */
	void setCallback(Runnable r) {
		callback = r;
	}

	void setCallbackSafe(Runnable r, byte dummy) {
		try {
			callback = r;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "at.h(" + ')');
		}
	}

	void recreateMixer(byte dummy) {
		try {
			renderer = new Rasterizer2(context, this);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "at.n(" + ')');
		}
	}

	void resetMixer() {
		renderer = new Rasterizer2(context, this);
	}

	void rebuildMixer() {
		renderer = new Rasterizer2(context, this);
	}

	void refreshMixer() {
		renderer = new Rasterizer2(context, this);
	}

	SynthMixer(CanvasContext playback) {
		try {
			decayFactor = 0.85F;
			// The two decay weights always sum to 1: 0.85 and 0.15.
			inverseDecayFactor = 1.0F - decayFactor;
			self = 0;
			index = 0;
			paused = false;
			position = 0;
			length = 0;
			needsUpdate = true;
			inputBuffer = new DataBuffer();
			filterA = new Position();
			filterB = new Position();
			outputBuffer = new DataBuffer();
			scratchBuffer = new DataBuffer();
			states = new int[MixerUnit.channelCount];
			levels = new float[MixerUnit.channelCount];
			targets = new float[MixerUnit.channelCount];
			velocities = new float[MixerUnit.channelCount];
			phases = new float[MixerUnit.channelCount];
			slotIds = new int[8];
			slotFlags = new int[8];
			slotValues = new int[8];
			indexBuffer = new int[10000];
			valueBuffer = new int[10000];
			gain = 1.0F;
			bias = 0.0F;
			scale = 1.0F;
			range = new float[2];
			primaryUnits = new MixerUnit[8];
			secondaryUnits = new MixerUnit[8];
			coefficients = new float[64];
			weights = new float[64];
			offsets = new float[64];
			scales = new float[64];
			factors = new float[64];
			tempVector = new float[3];
			// The unit loop below reads the context field, so it must be assigned before that loop
			// runs.
			context = playback;
			renderer = new Rasterizer2(playback, this);

			for(int i = 0; i < 8; ++i) {
				primaryUnits[i] = new MixerUnit(context);
				secondaryUnits[i] = new MixerUnit(context);
			}

			lookup = new int[MixerUnit.slotCount];

			for(int i = 0; i < MixerUnit.slotCount; ++i) {
				lookup[i] = -1;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "at.<init>(" + ')');
		}
	}

	void assignCallback(Runnable r) {
		callback = r;
	}

	// cosine interpolation between from and to at step out of steps
	static final int interpolate(int from, int to, int step, int steps, int dummy) {
		try {
			// g is the weight of to out of 65536, taken from the cosine table at step * 8192 /
			// steps; each product is truncated by its own shift. steps of zero throws
			// ArithmeticException, which is wrapped like any other RuntimeException.
			int g = (65536 - TrigTables2.cosTable[step * 8192 / steps]) >> 1;
			return (from * (65536 - g) >> 16) + ((to * g) >> 16);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "at.p(" + ')');
		}
	}

	public static void stopOutput(int dummy) {
		try {
			// The textured shadow quads (LocEntity.buildModel): the callers are graphics option
			// ops, three of which have just applied a preset that sets the texture options, and
			// of the two shadow caches only these quads carry a texture.
			// Cleared while holding the cache's own lock, so other users locking on the cache
			// never see a partial clear.
			synchronized(TextUtil.shadowModelCache) {
				TextUtil.shadowModelCache.flush(-2129269110);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "at.z(" + ')');
		}
	}

	static final void updateOverlay(ObjectDefinition definition, int dummy) {
		try {
			// Nothing changes unless packedSize matches ObjectDefinition.seedC.
			if(definition.packedSize * 1374932217 == ObjectDefinition.seedC * -2064116111) {
				// Without a display name only the shape index and minimum level are zeroed; the
				// other fields keep their values.
				if(null == GameState.defaultInstance.displayName) {
					definition.shapeIndex = 0;
					definition.minLevel = 0;
					return;
				}

				definition.modelZ = -1196623278;
				// The sine of gameCycle / 40 times 256 lies in -256..256, and the mask wraps
				// negatives into the top of 0..2047, so -128 becomes 1920.
				definition.modelRotation = 706790943 * (((int)(Math.sin((double)client.gameCycle / 40.0D) * 256.0D)) & 2047);
				definition.shapeType = 496621039;
				definition.shapeIndex = -76025477 * client.localPlayerIndex;
				definition.minLevel = -436183543 * FlagEnum.hashString(GameState.defaultInstance.displayName, (byte)100);
				// The actor's one Animator field is its sequence animator, walkController.
				Animator animator = GameState.defaultInstance.walkController;
				if(null != animator) {
					// The forwarding renderer is made once and reused on later calls; a null
					// animator drops it.
					if(definition.animController == null) {
						definition.animController = new ForwardingRenderer();
					}

					definition.wallHeight = 2137327631 * animator.secondaryMesh((byte)58);
					definition.animController.assignFrom(animator, -252965683);
				} else {
					definition.animController = null;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "at.lc(" + ')');
		}
	}
}
