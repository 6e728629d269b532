/*
 * Supplies the four FloatProvider values by reading a byte key from
 * ClientVarSource.preferences.fifthMapData and dividing by 255.0F, so a stored 255 yields 1.0 and
 * 128 about 0.502. Each getter uses its own key. The class also holds three static script handlers
 * that move frame.objectCount and read or write frame.flags at positions derived from it.
 */
package unnamed;

class AlphaChannelSource implements FloatProvider {

    final EffectManager effectManager;

    @Override
    public float getScale() {
        return ClientVarSource.preferences.fifthMapData.getValue((byte) -36) / 255.0F;
    }

    @Override
    public float getValueAt(int index) {
        try {
            return ClientVarSource.preferences.fifthMapData.getValue((byte) -23) / 255.0F;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eh.n(" + ')');
        }
    }

    @Override
    public float getOpacity() {
        return ClientVarSource.preferences.fifthMapData.getValue((byte) -96) / 255.0F;
    }

    AlphaChannelSource(EffectManager manager) {
        this.effectManager = manager;
    }

    @Override
    public float getSpeed() {
        return ClientVarSource.preferences.fifthMapData.getValue((byte) -77) / 255.0F;
    }

    static final void pushNone(ScriptFrame frame, int check) {
        try {
            // objectCount is first raised by 713281601 and then lowered by the same amount, so it
            // ends unchanged. The -1 goes to the slot just below the index computed from it.
            frame.objectCount -= -713281601;
            frame.flags[(frame.objectCount -= 713281601) * 362790975
                    - 1] = -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eh.afc(" + ')');
        }
    }

    static final void pushConstant(ScriptFrame frame, byte check) {
        try {
            // objectCount is lowered before the slot index is computed. The value written is
            // IntObjectSorter.lastErrorCode multiplied by 1002296397.
            frame.flags[(frame.objectCount -= 713281601) * 362790975
                    - 1] = IntObjectSorter.lastErrorCode
                    * 1002296397;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eh.alr(" + ')');
        }
    }

    static final void invokeAction(ScriptFrame frame, int check) {
        try {
            frame.objectCount -= -2139844803;
            // Three consecutive flags are read from the lowered objectCount. The first is shifted
            // into the high 16 bits and ORed with the second, so 5 and 7 give 0x50007. The third
            // is passed on unchanged.
            WidgetRenderer.dispatchWidget(8, frame.flags[362790975 * frame.objectCount]
                            << 16 | frame.flags[1 + 362790975 * frame.objectCount],
                    frame.flags[362790975 * frame.objectCount + 2], "", 2122934130);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eh.ara(" + ')');
        }
    }
}
