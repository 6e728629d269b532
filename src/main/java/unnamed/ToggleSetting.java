/*
 * A two-valued setting over StateMachine that writes state as the argument times -639091475 and
 * reads it back by multiplying by 2039972069. It never consults the settings store. Its
 * normalizers only replace read-back values outside 0 and 1 with computeLimit's result, and every
 * status, offset, count and capacity query returns STATE_ON. A static helper also writes two
 * results onto a script frame and then saves preferences.
 */
package unnamed;

public class ToggleSetting extends StateMachine {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public ToggleSetting(int initialState, SettingsStore stateHost) {
        super(initialState, stateHost);
    }

    public ToggleSetting(SettingsStore stateHost) {
        super(stateHost);
    }

    /**
     * Keeps read-back 0 and 1 and resets any other value, for example 2, to the stored form of
     * computeLimit's STATE_ON; flag is not read. syncState and normalizeState repeat this exact
     * check.
     */
    public void revalidateState(int flag) {
        try {
            if (2039972069 * state != STATE_ON && STATE_OFF != 2039972069 * state) { // Normalize
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahh.y(" + ')');
        }
    }

    public void syncState() {
        if (2039972069 * state != STATE_ON && STATE_OFF != 2039972069 * state) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void normalizeState() {
        if (2039972069 * state != STATE_ON && STATE_OFF != 2039972069 * state) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public int getLevel(int level) {
        try {
            return state * 2039972069;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahh.o(" + ')');
        }
    }

    @Override
    int computeLimit(int value) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahh.n(" + ')');
        }
    }

    @Override
    void setStatus(int status, int other) {
        try {
            state = status * -639091475;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahh.z(" + ')');
        }
    }

    /**
     * Ignores both arguments; getOffset, getCount and getCapacity likewise report only STATE_ON.
     */
    @Override
    int getStatus(int flag, int extra) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahh.h(" + ')');
        }
    }

    @Override
    int getOffset(int flag) {
        return STATE_ON;
    }

    @Override
    int getCount() {
        return STATE_ON;
    }

    @Override
    int getCapacity() {
        return STATE_ON;
    }

    @Override
    void setOffset(int offset) {
        state = offset * -639091475;
    }

    /**
     * objectCount is moved before each write, so the two results land in separate frame slots.
     */
    static final void restoreDefaults(ScriptFrame frame, byte check) {
        try {
            // The flush result is computed first but written second, after the preferences index
            // value.
            int flushed = LoaderState.flushPacket(16988633);
            int slot = (frame.objectCount -= 713281601) * 362790975 - 1;
            // The chained assignment also leaves the scaled index in MapElement.instanceCounter.
            frame.flags[slot] = (MapElement.instanceCounter = ClientVarSource.preferences.flagsCopy.getIndex((short) 227) * -867968371) * 1632925765;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = flushed;
            // After the frame writes, output is stopped, the scene is synced and the config is
            // saved; preferencesChanged is cleared last.
            SynthMixer.stopOutput(-1357278676);
            client.scene.syncWithActiveScene(-1379204510);
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahh.asv(" + ')');
        }
    }

}
