/*
 * Allocates a fixed set of tables and buffers in its constructor, with sizes tied to its final
 * limits. It also carries three static helpers. The first writes a camera-to-anchor distance into
 * a ScriptFrame. The second resets IntObjectSorter's session fields. The third lazily loads five
 * sprites, fonts and frames and reports whether any is still missing.
 */
package unnamed;

public final class Bzip2Decoder {

	public static int instanceCounter;
	byte bitBuffer;
	int bitOffset;
	final int maxMatchLength;
	final int maxCodeLength;
	final int groupSize;
	int[][] codeLengths;
	byte[] selectorBuffer;
	final int blockSizeLimit;
	int inputPosition;
	byte[] inputBuffer;
	byte[] outputBuffer;
	boolean[] groupInUse;
	byte[][] tableLengths;
	int outputCount;
	byte[] blockData;
	int runLength;
	int blockIndex;
	int blockEnd;
	final int maxBlockSize;
	int nInUse;
	int numSelectors;
	int bytesRead;
	int mtfPos;
	int[] cumulativeFreq;
	int origPtr;
	boolean[] inUseSymbols;
	int tableCount;
	byte[] seqToUnseqTable;
	byte[] mtfValues;
	int[] groupCounts;
	int[] limits;
	int lastChar;
	int pendingRunLength;
	int[][] limitTable;
	int[][] baseTable;
	int[] unseqToSeq;
	final int maxInputSize;
	int streamState;

	/**
	 * Each array length matches a limit set just above: 256-entry symbol maps, 257 cumulative
	 * counts so that index 256 exists, 16 group flags, 4096 selectors, 18002-byte buffers, and
	 * tables of six rows by 258 columns that match maxCodeLength and maxMatchLength.
	 */
	Bzip2Decoder() {
		try {
			this.blockSizeLimit = 4096;
			this.maxBlockSize = 16;
			this.maxMatchLength = 258;
			this.maxCodeLength = 6;
			this.groupSize = 50;
			this.maxInputSize = 18002;
			this.outputCount = 0;
			this.inputPosition = 0;
			this.unseqToSeq = new int[256];
			this.cumulativeFreq = new int[257];
			this.inUseSymbols = new boolean[256];
			this.groupInUse = new boolean[16];
			this.seqToUnseqTable = new byte[256];
			this.selectorBuffer = new byte[4096];
			this.groupCounts = new int[16];
			this.outputBuffer = new byte[18002];
			this.blockData = new byte[18002];
			this.tableLengths = new byte[6][258];
			this.limitTable = new int[6][258];
			this.baseTable = new int[6][258];
			this.codeLengths = new int[6][258];
			this.limits = new int[6];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wo.<init>(" + ')');
		}
	}

	/**
	 * Works only when the camera is THIRD_TYPE and in ACTIVE mode. Otherwise it throws a bare
	 * RuntimeException, which the catch below rewraps like any other failure.
	 */
	static final void pushMfResult(ScriptFrame frame, int unused) {
		try {
			if (ScriptOpcodes.camera.getType((byte) 0) == ConnectionType.THIRD_TYPE && ScriptOpcodes.camera.getScriptMode((byte) -10) == ScriptMode.ACTIVE) {
				Bounds target = ((Actor2) ScriptOpcodes.camera.getActor((byte) -114)).getTarget(-2094175486);
				Bounds anchor = ((MeshNode) ScriptOpcodes.camera.getMeshNode(570408228)).getAnchorPos((byte) 8);
				Bounds difference = Bounds.acquireCopy(target);
				difference.subtract(anchor);
				// The result is difference.length() truncated to int, so 4.9 becomes 4. It is
				// stored one slot below the adjusted objectCount position.
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int) difference.length();
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wo.aka(" + ')');
		}
	}

	/**
	 * Sets the token, timestamp and world id on IntObjectSorter to fixed starting values, with the
	 * timestamp set to zero.
	 */
	static final void prepare(int unused) {
		try {
			IntObjectSorter.sessionToken = -708605824746790129L;
			IntObjectSorter.sessionTimestamp = 0L;
			IntObjectSorter.sessionWorldId = 262681953;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wo.z(" + ')');
		}
	}

	/**
	 * Each resource is loaded only while it is still null and only once its group file is ready. A
	 * resource that is not ready clears loaded but does not stop the later checks, so one call
	 * fetches everything currently available. The method returns false if any still-null resource
	 * had no ready group.
	 */
	static boolean ensureResourcesLoaded(int unused) {
		try {
			boolean loaded = true;

			if (ModelDecoder.cornerSprite == null) {
				if (DrawableFactory.sourceHolder.isGroupFileReady(1700066429 * ModelDecoder.cornerSpriteId, -215784795)) {
					ModelDecoder.cornerSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, 1700066429 * ModelDecoder.cornerSpriteId);
				} else {
					loaded = false;
				}
			}

			if (SocketStream.realtimePort == null) {
				if (DrawableFactory.sourceHolder.isGroupFileReady(1639388511 * ConfigLoader.count, -249405272)) {
					SocketStream.realtimePort = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, 1639388511 * ConfigLoader.count);
				} else {
					loaded = false;
				}
			}

			if (null == ResourceEntry.tooltipSprite) {
				if (DrawableFactory.sourceHolder.isGroupFileReady(Engine.fillSpriteId * -166313083, -198828517)) {
					ResourceEntry.tooltipSprite = ImageDecoder.loadFrameByKey(DrawableFactory.sourceHolder, Engine.fillSpriteId * -166313083);
				} else {
					loaded = false;
				}
			}

			if (null == Fonts.tooltipFont) {
				if (ModelCache2.sharedStore.isGroupFileReady(Results.instanceCount * -298431923, -1402795097)) {
					Fonts.tooltipFont = Benchmark.loadSprite(ModelCache2.sharedStore, -298431923 * Results.instanceCount, 647340252);
				} else {
					loaded = false;
				}
			}

			// This one goes through loadFramesById and yields an array of frames, where the checks
			// above take a single frame or a font.
			if (null == Connection.buffers) {
				if (DrawableFactory.sourceHolder.isGroupFileReady(-298431923 * Results.instanceCount, -1876864075)) {
					Connection.buffers = (FrameLayer[]) ImageDecoder.loadFramesById(DrawableFactory.sourceHolder, -298431923 * Results.instanceCount);
				} else {
					loaded = false;
				}
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wo.h(" + ')');
		}
	}
}
