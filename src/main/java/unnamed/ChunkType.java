/*
 * Defines a fixed set of chunk kinds and some static script and scene helpers. Each kind pairs an
 * id with a primary and a secondary CopySource, a start and an end range value, and repeatable and
 * optional flags. The constants are built once through three constructors that all funnel into the
 * seven-argument one, and values, all and list hand out arrays of them in id order. The helpers
 * read arguments from a ScriptFrame's integer or object slots and write results back, set up the
 * shared camera, or tear down spot animations. Each helper catches RuntimeException and rethrows
 * it through ExceptionReporter.wrap with a short tag.
 */
package unnamed;

public class ChunkType {
    /**
     * Three-argument constants use one CopySource for both types and one value for both range
     * ends. Five-argument ones default to repeatable true and optional false. Only RANGED and
     * BOUNDED pass both flags, both as true, so every constant is repeatable and only those two
     * are optional.
     */
    static final ChunkType BASIC = new ChunkType(1, CopySource.PRIMARY, CopySource.PRIMARY, 2, 3);
    static final ChunkType WIDE = new ChunkType(2, CopySource.PRIMARY, 3);
    static final ChunkType ZONED = new ChunkType(3, CopySource.PRIMARY, CopySource.PRIMARY, 3, 4);
    static final ChunkType CHUNKED = new ChunkType(4, CopySource.PRIMARY, 4);
    static final ChunkType FRAMED = new ChunkType(5, CopySource.PRIMARY, CopySource.PRIMARY, 4, 5);
    static final ChunkType RANGED = new ChunkType(6, CopySource.PRIMARY, CopySource.PRIMARY, 5, 98, true, true);
    static final ChunkType DEFAULTED = new ChunkType(7, CopySource.PRIMARY, 99);
    static final ChunkType JOINED = new ChunkType(8, CopySource.PRIMARY, 100);
    static final ChunkType BOUNDED = new ChunkType(9, CopySource.SECONDARY, CopySource.SECONDARY, 0, 92, true, true);
    static final ChunkType YIELDED = new ChunkType(10, CopySource.SECONDARY, CopySource.SECONDARY, 92, 93);
    static final ChunkType OFFSET = new ChunkType(11, CopySource.SECONDARY, CopySource.SECONDARY, 94, 95);
    static final ChunkType INDEXED = new ChunkType(12, CopySource.SECONDARY, CopySource.SECONDARY, 96, 97);
    static final ChunkType ELEVATED = new ChunkType(13, CopySource.SECONDARY, 97);
    static final ChunkType KEYED = new ChunkType(14, CopySource.SECONDARY, 97);
    static final ChunkType UNBOUNDED = new ChunkType(15, CopySource.SECONDARY, 100);
    static final ChunkType EXTENDED = new ChunkType(16, CopySource.SECONDARY, 100);
    static final ChunkType MAXED = new ChunkType(17, CopySource.SECONDARY, 100);
    /**
     * NONE has id 0 and comes first in the arrays returned below, even though it is declared last.
     * Those arrays are built at call time, after all constants exist, so declaration order does
     * not affect them.
     */
    static final ChunkType NONE = new ChunkType(0, CopySource.PRIMARY, 2);
    /**
     * Holds the constructor argument multiplied by a fixed int constant, with wraparound, so
     * reading it directly does not give the id passed in. NONE is the exception, since 0 times the
     * multiplier stays 0.
     */
    public final int id;
    final CopySource primaryType;
    final CopySource secondaryType;
    /**
     * Both range ends are stored multiplied like id, each by its own constant, so the raw fields
     * do not hold the arguments as passed.
     */
    final int rangeStart;
    final int rangeEnd;
    final boolean repeatable;
    final boolean optional;

    /**
     * Full constructor that the other two delegate to. It only assigns fields, and the int
     * multiplications wrap silently rather than fail on large arguments.
     */
    ChunkType(int id, CopySource primaryType, CopySource secondaryType, int rangeStart, int rangeEnd, boolean repeatable, boolean optional) {
        try {
            this.id = id * 1848279397;
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
            this.rangeStart = rangeStart * -2048461369;
            this.rangeEnd = rangeEnd * -2118781261;
            this.repeatable = repeatable;
            this.optional = optional;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.<init>(" + ')');
        }
    }

    /**
     * Builds a new array on every call, so a caller may overwrite or reorder it without touching
     * the constants or other callers. Order runs by id from NONE at 0 to MAXED at 17, 18 entries
     * in all.
     */
    static ChunkType[] values() {
        return new ChunkType[]{NONE, BASIC, WIDE, ZONED, CHUNKED, FRAMED, RANGED, DEFAULTED, JOINED, BOUNDED, YIELDED, OFFSET, INDEXED, ELEVATED, KEYED, UNBOUNDED, EXTENDED, MAXED};
    }

    /**
     * Defaults repeatable to true and optional to false.
     */
    ChunkType(int id, CopySource primaryType, CopySource secondaryType, int rangeStart, int rangeEnd) {
        this(id, primaryType, secondaryType, rangeStart, rangeEnd, true, false);
    }

    /**
     * Replaces the shared camera and configures it. Every later step goes through
     * CameraController.camera, so the assignment must come first. The int parameter is not read.
     */
    static void initScene(final Coord coordBox, final int unused) {
        try {
            CameraController.camera = new SyncedCamera(new EntityResolver());
            CameraController.camera.setState(BoolState.ON, (short) 255);
            // A LoadException from any step in this block is swallowed and skips the rest of the
            // camera setup. The mouse coordinates are still recorded and rendering is still
            // enabled below.
            try {
                // The returned objects are cast to the concrete types the next steps call into. A
                // different type throws ClassCastException, which the outer handler wraps.
                final BoundingVolume boundingVolume = (BoundingVolume) CameraController.camera.createViewState(ConnectionType.NONE, false, -623927905);
                final CameraController2 controller = (CameraController2) CameraController.camera.setCameraTypeChecked(ScriptMode.CLOSED, false, (byte) -14);
                boundingVolume.applyStateGuarded(coordBox, -1220492901);
                // Starts from a pose built with all three components set to zero.
                controller.setCurrentPoseAt(new Quaternion(0.0f, 0.0f, 0.0f), -1581233308);
                // Target and position are pushed to 99999 on every axis, while the eye offset and
                // the quiet shift use positive infinity on every axis.
                CameraController.camera.setCameraTargetVec(Bounds.acquire(99999.0f, 99999.0f, 99999.0f), (byte) -70);
                CameraController.camera.setEyeOffset(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 927294004);
                CameraController.camera.moveCameraPosition(Bounds.acquire(99999.0f, 99999.0f, 99999.0f), 425716011);
                CameraController.camera.shiftPositionQuiet(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 236798003);
            } catch (LoadException ex) {
            }
            // Seeds lastMouseX and lastMouseY from the shared context's current coordinates, each
            // stored multiplied by its own constant.
            CameraController.lastMouseX = GroupCache.sharedContext.getX(2004032454) * -370121665;
            CameraController.lastMouseY = GroupCache.sharedContext.getY((byte) 65) * -853790035;
            // Set last, once the camera and mouse state are in place.
            CameraController.render = true;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.n(" + ')');
        }
    }

    /**
     * Uses type for both CopySource fields and rangeValue for both range ends. For example, WIDE
     * gets PRIMARY twice and 3 as both start and end before scaling.
     */
    ChunkType(int id, CopySource type, int rangeValue) {
        this(id, type, type, rangeValue, rangeValue, true, false);
    }

    /**
     * Returns the same 18 constants in the same order as values, again as a new array.
     */
    static ChunkType[] all() {
        return new ChunkType[]{NONE, BASIC, WIDE, ZONED, CHUNKED, FRAMED, RANGED, DEFAULTED, JOINED, BOUNDED, YIELDED, OFFSET, INDEXED, ELEVATED, KEYED, UNBOUNDED, EXTENDED, MAXED};
    }

    /**
     * Same contents and order as all; the argument is not read.
     */
    static ChunkType[] list(final int unused) {
        try {
            return new ChunkType[]{NONE, BASIC, WIDE, ZONED, CHUNKED, FRAMED, RANGED, DEFAULTED, JOINED, BOUNDED, YIELDED, OFFSET, INDEXED, ELEVATED, KEYED, UNBOUNDED, EXTENDED, MAXED};
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.n(" + ')');
        }
    }

    /**
     * Moves objectCount back one step and reads the integer at the new index as the argument. The
     * object is looked up by the full value and the pool entry by its upper 16 bits, so 327683
     * selects pool[5].
     */
    static final void executeCommand(final ScriptFrame frame, final byte unused) {
        try {
            final int script = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            SceneNode.setFieldText(DefinitionCache.getObjectById(script, -897853774), ItemCountProvider.pool[script >> 16], frame, (byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.og(" + ')');
        }
    }

    static final void scriptBooleanQuery(final ScriptFrame frame, final byte unused) {
        try {
            // The result stays false when JavaScript is disabled, when the call returns null, or
            // when it throws. That includes a ClassCastException from a non-Boolean result,
            // because the cast sits inside the catch-all.
            boolean value = false;
            // Takes the string argument from the object slots through head, which is tracked
            // separately from objectCount for the integer slots.
            final String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            if (client.javascriptEnabled) {
                try {
                    final Object callback = NameTag.SLOT_2.call(new Object[]{text}, 940537422);
                    if (callback != null) {
                        value = (Boolean) callback;
                    }
                } catch (Throwable t) {
                }
            }
            // Steps objectCount the opposite way from the read in executeCommand and writes 1 or 0
            // into the slot just below it.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.atl(" + ')');
        }
    }

    static final void scriptGetValue(final ScriptFrame frame, final byte unused) {
        try {
            // Steps objectCount back by exactly twice the single-value step used elsewhere, then
            // reads two adjacent slots from that index as key and valueKey.
            frame.objectCount -= -1426563202;
            final int key = frame.flags[frame.objectCount * 362790975];
            final int valueKey = frame.flags[362790975 * frame.objectCount + 1];
            // Loads the entry for key, takes its definition for valueKey, and scales that
            // definition's id by a constant before writing it back.
            final int value = WorkerQueue.sharedLoader.load(key, -1372658237).getDefinition(valueKey, (byte) 64).id * 69156235;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.aeg(" + ')');
        }
    }

    /**
     * Writes client.featureFlag as 1 or 0 into the next integer slot. Neither parameter affects
     * the result.
     */
    static final void pushFlag(final ScriptFrame frame, final int integer) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.featureFlag ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.apw(" + ')');
        }
    }

    /**
     * Active spots always lose both sprites. Passive and cached spots are cleared only when
     * freePassive is true, and only their primary sprite is handed off. The byte parameter is not
     * read.
     */
    public static void clearEntries(final boolean freePassive, final byte n) {
        try {
            for (SpotAnimation spotAnimation = (SpotAnimation) SpotAnimation.activeSpots.firstNode((byte) -122); spotAnimation != null; spotAnimation = (SpotAnimation) SpotAnimation.activeSpots.takeForwardCursor((byte) 56)) {
                // Each sprite has fadeOut started with 150 and is passed to the effect manager.
                // The field is then nulled so the spot no longer refers to it before being
                // unlinked.
                if (null != spotAnimation.sprite) {
                    spotAnimation.sprite.fadeOut(150, 1847062131);
                    ModelDecoder.effectManager.addActor(spotAnimation.sprite, 353843930);
                    spotAnimation.sprite = null;
                }
                if (null != spotAnimation.secondarySprite) {
                    spotAnimation.secondarySprite.fadeOut(150, 1847062131);
                    ModelDecoder.effectManager.addActor(spotAnimation.secondarySprite, 353843930);
                    spotAnimation.secondarySprite = null;
                }
                // Unlinked only after both sprites are handed off. Iteration then continues
                // through the list's forward cursor.
                spotAnimation.unlink((byte) 28);
            }
            if (freePassive) {
                for (SpotAnimation spotAnimation = (SpotAnimation) SpotAnimation.passiveSpots.firstNode((byte) -118); spotAnimation != null; spotAnimation = (SpotAnimation) SpotAnimation.passiveSpots.takeForwardCursor((byte) 50)) {
                    if (null != spotAnimation.sprite) {
                        spotAnimation.sprite.fadeOut(150, 1847062131);
                        ModelDecoder.effectManager.addActor(spotAnimation.sprite, 353843930);
                        spotAnimation.sprite = null;
                    }
                    spotAnimation.unlink((byte) 93);
                }
                // The cache is walked with its own startIteration and advanceCursor calls rather
                // than the list cursor used above.
                for (SpotAnimation spotAnimation = (SpotAnimation) SpotAnimation.spotCache.startIteration(1509034710); spotAnimation != null; spotAnimation = (SpotAnimation) SpotAnimation.spotCache.advanceCursor((byte) -16)) {
                    if (null != spotAnimation.sprite) {
                        spotAnimation.sprite.fadeOut(150, 1847062131);
                        ModelDecoder.effectManager.addActor(spotAnimation.sprite, 353843930);
                        spotAnimation.sprite = null;
                    }
                    spotAnimation.unlink((byte) 29);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hg.n(" + ')');
        }
    }
}
