/*
 * Decodes a projectile packet whose layout depends on two constructor flags, then builds the same
 * projectile from any of handleInput, render or update. Each handler resolves a source point and
 * height, either from packet coordinates or from an actor's transform and plane, and resolves a
 * target point the same way. It then constructs a Projectile spanning client.cycle to client.cycle
 * plus baseY, aims it at the target and appends it to client.projectiles. The four boolean
 * overrides repeat one readiness check on the object definition, and a static helper totals values
 * across a definition's slots.
 */
package unnamed;

/**
 * Packet task that launches one projectile. handleInput, render and update build the same
 * projectile, and the five boolean checks share one readiness test. A negative sizeX (source) or baseX (target)
 * means that end of the path is an actor in regionArray rather than a fixed point.
 */
public class SceneObjectNode extends ClientTask {

	static final int NO_ROTATION = 0x0;
	final int planeIndex;
	final int flags;
	final int typeId;
	final int sizeX;
	final int sizeY;
	final int rotation;
	final int baseX;
	final int animId;
	final int sizeZ;
	final int objectId;
	final int baseY;
	final int localY;
	static final int DEFAULT_FLAG = 0x1;
	final int orientation;

	/**
	 * Creates a projectile from the source position or actor towards the target position or actor
	 * and enqueues it.
	 *
	 * @param inputSignal unused
	 */
	@Override
	public void handleInput(byte inputSignal) {
		try {
			int sourceX;
			int sourceY;
			int sourceHeight;
			// The source comes from packet coordinates, each offset by 256 after scaling, with its
			// height taken from flags. Otherwise it comes from the actor in regionArray at
			// planeIndex, using that actor's x and z position and its plane.
			if (755134977 * this.sizeX >= 0) {
				sourceX = 256 + this.sizeX * 82051584;
				sourceY = this.sizeY * -606172672 + 256;
				sourceHeight = -403971233 * this.flags;
			} else {
				Actor sourceActor = GameSession.regionArray[this.planeIndex * -1849447051].getActor(-1728922035);
				Bounds sourceCentral = sourceActor.getTransform().position;
				sourceX = (int) sourceCentral.x;
				sourceY = (int) sourceCentral.z;
				sourceHeight = sourceActor.plane;
			}
			int targetX;
			int targetY;
			if (-225323717 * this.baseX >= 0) {
				targetX = 598373888 * this.baseX + 256;
				targetY = 256 + -976755200 * this.localY;
			} else {
				Actor actor = GameSession.regionArray[250026031 * this.typeId].getActor(-1604834564);
				Bounds target = actor.getTransform().position;
				targetX = (int) target.x;
				targetY = (int) target.z;
				// A negative source height is replaced by the target actor's plane. This fallback
				// exists only on the actor-target path, so a fixed-point target keeps the negative
				// height.
				if (sourceHeight < 0) {
					sourceHeight = actor.plane;
				}
			}
			// Rotation, sizeZ and orientation all reach the projectile shifted left by 2, that is,
			// multiplied by 4: a decoded rotation of 10 becomes 40.
			int rot = this.rotation * -818760655 << 2;
			// The height is passed twice. The start cycle is client.cycle and the end cycle is
			// client.cycle plus baseY, and planeIndex and typeId are each passed plus 1.
			Projectile projectile = new Projectile(client.scene.getRegionRenderer(505634922),
					this.objectId * 1160808937, sourceHeight, sourceHeight, sourceX, sourceY,
					900851429 * this.sizeZ << 2, client.cycle, 1266224285 * this.baseY + client.cycle,
					-1185048303 * this.animId, rot, -1849447051 * this.planeIndex + 1, 250026031 * this.typeId + 1,
					this.orientation * 22167785 << 2, false, 0, 0);
			// aimAt gets the same shifted orientation and end cycle as the constructor, so the two
			// calls must be kept in step if either changes.
			projectile.aimAt(targetX, targetY, this.orientation * 22167785 << 2,
					this.baseY * 1266224285 + client.cycle, (byte) -37);
			// Each call appends a new projectile, so running more than one entry point for the
			// same packet adds more than one.
			client.projectiles.appendNode(new SourceHolder(projectile), -163850797);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acf.h(" + ')');
		}
	}

	/**
	 * Determines whether the object definition and its linked entry are ready.
	 *
	 * @return true if both are ready; false otherwise.
	 */
	@Override
	boolean isInteractive(int i) {
		try {
			// The & does not short-circuit, so the linked entry's lookup and test run even when
			// the model is not ready. Both must be true for a true result.
			LocationDefinition def = ObjectDefLoader.cameraState.getFileCached(1160808937 * this.objectId, (byte) 45);
			return def.isModelReady(691326910) & StringSplitter.sharedBuffer
					.lookup(def.colour * 508309651, 180120153)
					.test(-263618099);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acf.z(" + ')');
		}
	}

	/**
	 * Creates a projectile from the source position or actor towards the target position or actor
	 * and enqueues it.
	 */
	@Override
	public void render() {
		// Same computation as handleInput, with head standing for the source and tail for the
		// target.
		int headX;
		int headY;
		int headZ;
		if (755134977 * this.sizeX >= 0) {
			headX = 256 + this.sizeX * 82051584;
			headY = this.sizeY * -606172672 + 256;
			headZ = -403971233 * this.flags;
		} else {
			Actor head = GameSession.regionArray[this.planeIndex * -1849447051].getActor(-1723099575);
			Bounds headDims = head.getTransform().position;
			headX = (int) headDims.x;
			headY = (int) headDims.z;
			headZ = head.plane;
		}
		int tailX;
		int tailY;
		if (-225323717 * this.baseX >= 0) {
			tailX = 598373888 * this.baseX + 256;
			tailY = 256 + -976755200 * this.localY;
		} else {
			Actor tail = GameSession.regionArray[250026031 * this.typeId].getActor(-1680863560);
			Bounds tailDims = tail.getTransform().position;
			tailX = (int) tailDims.x;
			tailY = (int) tailDims.z;
			// Same fallback as handleInput: headZ takes the tail actor's plane only when the tail
			// is an actor.
			if (headZ < 0) {
				headZ = tail.plane;
			}
		}
		int r = this.rotation * -818760655 << 2;
		Projectile projectile = new Projectile(client.scene.getRegionRenderer(-1272287511),
				this.objectId * 1160808937, headZ, headZ, headX, headY, 900851429 * this.sizeZ << 2, client.cycle,
				1266224285 * this.baseY + client.cycle, -1185048303 * this.animId, r,
				-1849447051 * this.planeIndex + 1, 250026031 * this.typeId + 1, this.orientation * 22167785 << 2,
				false, 0, 0);
		projectile.aimAt(tailX, tailY, this.orientation * 22167785 << 2, this.baseY * 1266224285 + client.cycle,
				(byte) 16);
		client.projectiles.appendNode(new SourceHolder(projectile), -886383988);
	}

	/**
	 * Creates a projectile from the source position or actor towards the target position or actor
	 * and enqueues it.
	 */
	@Override
	public void update() {
		// Identical to handleInput apart from the tag values passed to the helpers, and it has no
		// exception wrapping.
		int sourceX;
		int sourceY;
		int sourceHeight;
		if (755134977 * this.sizeX >= 0) {
			sourceX = 256 + this.sizeX * 82051584;
			sourceY = this.sizeY * -606172672 + 256;
			sourceHeight = -403971233 * this.flags;
		} else {
			Actor sourceActor = GameSession.regionArray[this.planeIndex * -1849447051].getActor(-1644920604);
			Bounds sourcePosition = sourceActor.getTransform().position;
			sourceX = (int) sourcePosition.x;
			sourceY = (int) sourcePosition.z;
			sourceHeight = sourceActor.plane;
		}
		int targetX;
		int targetY;
		if (-225323717 * this.baseX >= 0) {
			targetX = 598373888 * this.baseX + 256;
			targetY = 256 + -976755200 * this.localY;
		} else {
			Actor targetActor = GameSession.regionArray[250026031 * this.typeId].getActor(-1760707829);
			Bounds targetPosition = targetActor.getTransform().position;
			targetX = (int) targetPosition.x;
			targetY = (int) targetPosition.z;
			if (sourceHeight < 0) {
				sourceHeight = targetActor.plane;
			}
		}
		int rot = this.rotation * -818760655 << 2;
		Projectile projectile = new Projectile(client.scene.getRegionRenderer(-572986221),
				this.objectId * 1160808937, sourceHeight, sourceHeight, sourceX, sourceY, 900851429 * this.sizeZ << 2,
				client.cycle, 1266224285 * this.baseY + client.cycle, -1185048303 * this.animId, rot,
				-1849447051 * this.planeIndex + 1, 250026031 * this.typeId + 1, this.orientation * 22167785 << 2,
				false, 0, 0);
		projectile.aimAt(targetX, targetY, this.orientation * 22167785 << 2, this.baseY * 1266224285 + client.cycle,
				(byte) -68);
		client.projectiles.appendNode(new SourceHolder(projectile), 1884471639);
	}

	/**
	 * Same readiness test as isInteractive; isVisible, isFocusable and isEnabled repeat it
	 * unchanged apart from the helper tag arguments.
	 */
	@Override
	boolean isTransparent() {
		LocationDefinition def = ObjectDefLoader.cameraState.getFileCached(1160808937 * this.objectId, (byte) -92);
		return def.isModelReady(764929422) & StringSplitter.sharedBuffer
				.lookup(def.colour * 508309651, 837554182)
				.test(-263618099);
	}

	@Override
	boolean isVisible() {
		LocationDefinition def = ObjectDefLoader.cameraState.getFileCached(1160808937 * this.objectId, (byte) 32);
		return def.isModelReady(944520948) & StringSplitter.sharedBuffer
				.lookup(def.colour * 508309651, 287069197)
				.test(-263618099);
	}

	@Override
	boolean isFocusable() {
		LocationDefinition def = ObjectDefLoader.cameraState.getFileCached(1160808937 * this.objectId, (byte) 13);
		return def.isModelReady(1438791913) & StringSplitter.sharedBuffer
				.lookup(def.colour * 508309651, 335705755)
				.test(-263618099);
	}

	@Override
	boolean isEnabled() {
		LocationDefinition def = ObjectDefLoader.cameraState.getFileCached(1160808937 * this.objectId, (byte) -10);
		return def.isModelReady(1973130539) & StringSplitter.sharedBuffer
				.lookup(def.colour * 508309651, -213620962)
				.test(-263618099);
	}

	SceneObjectNode(BufferHolder packetBuffer, int currentPlane, int baseTypeId) {
		super(packetBuffer);
		try {
			int value2;
			// With currentPlane 0 the source is one big-endian int split in two, so 0x00120034
			// gives sizeX from 0x0012 and sizeY from 0x0034. Otherwise planeIndex is read as an
			// unsigned short, and sizeX and sizeY get fixed constants.
			if (0 == currentPlane) {
				int combined = packetBuffer.readIntBE(1984425446);
				this.sizeX = -2050912767 * (combined >>> 16);
				this.sizeY = 1553091469 * (combined & 65535);
				this.planeIndex = -118749917;
			} else {
				this.sizeX = 2050912767;
				this.sizeY = -1553091469;
				this.planeIndex = 118749917
						* packetBuffer.readUnsignedShort(1792068900);
			}
			// baseTypeId plays the same role for the target: either a packed int for baseX and
			// localY, or an unsigned short typeId with fixed coordinates.
			if (0 == baseTypeId) {
				value2 = packetBuffer.readIntBE(-717504277);
				this.baseX = -76923917 * (value2 >>> 16);
				this.localY = -973247173 * (value2 & '\uffff');
				this.typeId = -1915039439;
			} else {
				this.baseX = 76923917;
				this.localY = 973247173;
				this.typeId = 1915039439
						* packetBuffer.readUnsignedShort(1792068900);
			}
			// flags is present in the packet only when both ends are packed coordinates. In every
			// other case no byte is consumed and a constant is stored.
			if (0 == currentPlane && 0 == baseTypeId) {
				this.flags = -1780533089
						* packetBuffer.readUnsignedByte((byte) DEFAULT_FLAG);
			} else {
				this.flags = 1780533089;
			}
			// The remaining fields follow in a fixed order: unsigned short, byte, byte, 3-byte
			// medium, unsigned short, byte.
			this.objectId = -381100455
					* packetBuffer.readUnsignedShort(1792068900);
			this.sizeZ = -1539938579
					* packetBuffer.readUnsignedByte((byte) DEFAULT_FLAG);
			this.orientation = -764504231
					* packetBuffer.readUnsignedByte((byte) DEFAULT_FLAG);
			this.baseY = 1187895733
					* packetBuffer.readMediumBE(31083989);
			this.animId = 1358723057
					* packetBuffer.readUnsignedShort(1792068900);
			this.rotation = 1568941265
					* packetBuffer.readUnsignedByte((byte) DEFAULT_FLAG);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acf.<init>(" + ')');
		}
	}

	static ResultCategory modelCache;

	public static Archive spriteCache;

	static boolean loaded;

	/**
	 * Sums lookupValue over the definition's slots whose item, looked up by file id, has a scaled
	 * shopPrice equal to spellId. Negative file ids are skipped, a missing definition gives 0, and
	 * keyIndex is not used. For file ids [7, -1, 9] where only item 9 matches, the total is the
	 * value for slot 2.
	 */
	public static int countObjectsOfType(int definitionId, int spellId, boolean useSecondary, int keyIndex) {
		try {
			int total = 0;
			CacheEntry2 definition = InterfaceDef.lookupCached(definitionId, useSecondary, 1687960994);
			if (definition == null) {
				return 0;
			} else {
				for (int i = 0; i < definition.fileIds.length; i++) {
					if (definition.fileIds[i] >= 0 && BitMask.definitionLoader.get(definition.fileIds[i], 78051468).shopPrice * 216348291
							== spellId) {
						total += FloatIntSorter.lookupValue(definitionId, i, useSecondary, 2039821811);
					}
				}

				return total;
			}
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acf.z(" + ')');
		}
	}
}
