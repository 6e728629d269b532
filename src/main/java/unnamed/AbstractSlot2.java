/*
 * Base for linked slot nodes built from a mode and a buffer: the two factories give an AlphaFill
 * for ModeType.ALTERNATE and null otherwise, and subclasses supply the volume, pitch and pan
 * setters, the buffer readers and the model-apply steps.
 */
package unnamed;

public abstract class AbstractSlot2 extends LinkedNode {
    /**
     * Returns null for NORMAL, for every mode other than ALTERNATE and for a null modeType, so
     * callers must check the result before use; createSlotFromType below gives the same results.
     */
    public static AbstractSlot2 createSlot(int i, ModeType modeType, BufferHolder entryHeader) {
        if (modeType == ModeType.NORMAL) {
            // Left out (README): the NORMAL effect (the first commit's SpriteSlot), whose record no file shows, is taken as an unknown kind.
            return null;
        } else {
            return modeType == ModeType.ALTERNATE ? new AlphaFill(i, entryHeader) : null;
        }
    }

    public static AbstractSlot2 createSlotFromType(int i, ModeType modeType, BufferHolder entryHeader) {
        if (modeType == ModeType.NORMAL) {
            return null;
        } else {
            return modeType == ModeType.ALTERNATE ? new AlphaFill(i, entryHeader) : null;
        }
    }

    public abstract void setVolume(float volume, int distance);

    public abstract void setPitch(float pitch);

    public abstract void setPan(float pan);

    public abstract void readSlot(BufferHolder buffer, int condition);

    public abstract void updateModel(MapUtil heightmap, Position position, DataBuffer illuminator);

    public abstract void readTrailer(BufferHolder buffer);

    public abstract void applyModelTimed(MapUtil heightmap, Position position, DataBuffer illuminator, int age);

    public abstract void readExtra(BufferHolder entryHeader);

    public abstract void readHeader(BufferHolder buffer);

    public abstract void readFooter(BufferHolder entryHeader);

    public abstract void applyModel(MapUtil heightmap, Position position, DataBuffer illuminator);

    /**
     * slot holds i multiplied by -687839977, with int overflow wrapping, not i itself.
     */
    AbstractSlot2(int i) {
        try {
            this.slot = i * -687839977;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ami.<init>(" + ')');
        }
    }

    public final int slot;
}
