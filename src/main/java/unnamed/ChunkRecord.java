/*
 * Wraps one int read from a BufferHolder and gathers static helpers beside it: script opcode
 * handlers that take operands from a ScriptFrame's flags array, steered by its objectCount, and
 * write results back, plus a dispatcher that hands an input event to whatever renderable
 * loadLocation returns for a tile. Both decode methods call readSmartNullable and differ only in
 * the byte they pass, and each LayoutSource getter returns NONARY whatever the record holds.
 */
package unnamed;

public class ChunkRecord implements LayoutSource {

    public final int value;

    public static ChunkRecord decodeFirst(BufferHolder buffer) {
        int value = buffer.readSmartNullable((byte) -11);
        return new ChunkRecord(value);
    }

    @Override
    public Category getByIndex(int check) {
        return Category.NONARY;
    }

    @Override
    public Category getPrimary() {
        return Category.NONARY;
    }

    public static ChunkRecord decodeSecond(BufferHolder buffer) {
        int value = buffer.readSmartNullable((byte) -75);
        return new ChunkRecord(value);
    }

    @Override
    public Category getFallback() {
        return Category.NONARY;
    }

    ChunkRecord(int value) {
        this.value = -228709051 * value;
    }

    @Override
    public Category getSecondary() {
        return Category.NONARY;
    }

    static final void opPushClientValue(ScriptFrame frame, byte check) {
        try {
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The friend's world is written only when interfaceMode, once scaled, equals 2 and
            // index is below the scaled friendCount; otherwise 0 is written. A negative index
            // passes this test, makes friends[index] throw, and the catch rethrows it wrapped.
            if (2 == client.interfaceMode * -1920934325 && index < -949344229 * client.friendCount) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.friends[index].world * 133342195;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kh.xu()");
        }

    }

    static final void opCallTrigger(ScriptFrame frame, byte check) throws LoadException {
        try {
            // This shift is twice the single-operand step (2 × 713281601 = 1426563202), so two
            // operands are taken at once from adjacent slots, read as first and second.
            int first = frame.flags[(frame.objectCount -= -1426563202) * 362790975];
            int second = frame.flags[frame.objectCount * 362790975 + 1];
            ScriptOpcodes.camera.setZoomRange(first, second, (short) 19127);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kh.ajw()");
        }
    }

    static KindTag[] getSupportedKinds(int check) {
        return new KindTag[]{KindTag.FIRST, KindTag.SECOND, KindTag.THIRD, KindTag.FOURTH, KindTag.FIFTH};
    }

    static final void applyToTile(int plane, int level, int tileX, int tileY, InputEvent event, int unused) {
        try {
            // Only tiles at least one in from every edge are handled; for example, if getSizeX
            // returns 104, tileX must lie in 1..102, and anything else returns silently.
            if (tileX >= 1 && tileY >= 1 && tileX <= client.scene.getSizeX((byte) 55) - 2 && tileY <= client.scene.getSizeZ(1899256325) - 2) {
                if (client.scene.getRegionRenderer(762930562) == null) {
                    return;
                }

                Renderable renderable = client.scene.getRenderer(189606197).loadLocation(plane, level, tileX, tileY, (byte) 8);
                if (renderable != null) {
                    if (renderable instanceof ModelEntity) {
                        ((ModelEntity) renderable).applyState(event, -1746903224);
                    } else if (renderable instanceof MapObjectView) {
                        ((MapObjectView) renderable).attachModelAt(event, -244783415);
                    } else if (renderable instanceof SceneObjectEntity) {
                        ((SceneObjectEntity) renderable).drawWithMode(event, -611582800);
                    } else if (renderable instanceof SceneObjectEntity2) {
                        ((SceneObjectEntity2) renderable).addListener(event, 1717782792);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kh.d()");
        }
    }

    static final void opDispatchPanel(ScriptFrame frame, byte check) {
        try {
            // dirty selects readyList, otherwise pendingList; that state's currentRegion and
            // currentFile go with the frame to readStringOperand.
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            ObjectUpdateTask.readStringOperand(call.currentRegion, call.currentFile, frame, (byte) -41);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kh.oq()");
        }
    }
}
