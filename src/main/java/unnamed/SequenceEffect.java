/*
 * A ClientTask built from two incoming values, a placement index and a subType, that acts on one
 * entry of GameSession.objectArray. handleInput, apply and update each look that entry up and pass
 * its location, its definition's category and code, its orientation and the subType to
 * HealthBarRenderer.processObjectOption; they differ only in the final byte argument. isVisible,
 * isInteractive, isTransparent, isFocusable and isEnabled all return the same answer: whether the
 * sharedBuffer entry for subType reports itself loaded.
 */
package unnamed;

public class SequenceEffect extends ClientTask {
    /**
     * Stored multiplied by a constant at read time; every use multiplies by 787122201 before
     * indexing objectArray, so set and read it only through that pair of constants.
     */
    final int frameIndex;
    final int subType;
    public static Archive effectSource;
    public static int effectCount;

    @Override
    boolean isVisible() {
        return StringSplitter.sharedBuffer.get(subType * 1959836575, 265289728).isLoaded(-263618099);
    }

    @Override
    public void handleInput(byte tag) {
        try {
            // Only handleInput wraps a RuntimeException, such as an index outside objectArray,
            // with its tag string; apply and update let the same exception pass through unwrapped.
            ObjectPlacement effectDef = GameSession.objectArray[frameIndex * 787122201];
            HealthBarRenderer.processObjectOption(effectDef.locX * -819479917, effectDef.locY * -2114921421,
                    effectDef.locZ * 615076073, effectDef.definition.category * 367351801, effectDef.definition.code * 1885372763,
                    effectDef.orientation * -611104479, subType * 1959836575, 0, (byte) -42);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abp.h(" + ')');
        }
    }

    @Override
    boolean isInteractive(int tag) {
        try {
            return StringSplitter.sharedBuffer.get(subType * 1959836575, -1110308296).isLoaded(-263618099);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abp.z(" + ')');
        }
    }

    SequenceEffect(BufferHolder buffer) {
        super(buffer);

        try {
            // Reads a short, then a smart value; this order must match the incoming data.
            frameIndex = buffer.readUnsignedShort(1792068900) * 1594381353;
            // subType follows the same pattern: multiplied on read, and every use multiplies by
            // 1959836575 before the value is passed on.
            subType = buffer.readSmartNullable((byte) -18) * -1453744033;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abp.<init>(" + ')');
        }
    }

    @Override
    public void apply() {
        ObjectPlacement effectDef = GameSession.objectArray[frameIndex * 787122201];
        HealthBarRenderer.processObjectOption(effectDef.locX * -819479917, effectDef.locY * -2114921421,
                effectDef.locZ * 615076073, effectDef.definition.category * 367351801, effectDef.definition.code * 1885372763,
                effectDef.orientation * -611104479, subType * 1959836575, 0, (byte) -84);
    }

    @Override
    boolean isTransparent() {
        return StringSplitter.sharedBuffer.get(subType * 1959836575, 709520129).isLoaded(-263618099);
    }

    @Override
    boolean isFocusable() {
        return StringSplitter.sharedBuffer.get(subType * 1959836575, 413182886).isLoaded(-263618099);
    }

    @Override
    public void update() {
        ObjectPlacement effectDef = GameSession.objectArray[frameIndex * 787122201];
        HealthBarRenderer.processObjectOption(effectDef.locX * -819479917, effectDef.locY * -2114921421,
                effectDef.locZ * 615076073, effectDef.definition.category * 367351801, effectDef.definition.code * 1885372763,
                effectDef.orientation * -611104479, subType * 1959836575, 0, (byte) -20);
    }

    @Override
    boolean isEnabled() {
        return StringSplitter.sharedBuffer.get(subType * 1959836575, -1012070826).isLoaded(-263618099);
    }
}
