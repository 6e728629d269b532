/*
 * Reads a region index and a slot index, each an unsigned short. Each of the three entry points
 * asks that region entry's model to set its turn target to the slot, passing true. The static
 * activeSound field is shared with TransformState.updateTargetMenu. That method starts a loader
 * thread while the field is null and clears it when loading reaches the MAXED stage.
 */
package unnamed;

public class Strings extends ClientTask {

    final int groupId;
    final int slotIndex;
    public static SceneRunner activeSound;

    @Override
    public void update() {
        GameSession.regionArray[groupId * 1519331611].getModel(-1677350958).setTurnTarget(-198265779 * slotIndex, true, (byte)-53);
    }

    Strings(BufferHolder buffer) {
        super(buffer);
        try {
            this.groupId = buffer.readUnsignedShort(1792068900) * 162138387;
            // The read order is fixed: the region index first, then the slot index.
            this.slotIndex = buffer.readUnsignedShort(1792068900) * 44541061;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abx.<init>(" + ')');
        }
    }

    @Override
    public void handleInput(byte unused) {
        try {
            GameSession.regionArray[groupId * 1519331611].getModel(-1609305493).setTurnTarget(-198265779 * slotIndex, true, (byte)-62);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abx.h(" + ')');
        }
    }

    @Override
    public void render() {
        GameSession.regionArray[groupId * 1519331611].getModel(-1502472063).setTurnTarget(-198265779 * slotIndex, true, (byte)71);
    }
}
