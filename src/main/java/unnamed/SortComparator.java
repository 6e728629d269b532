/*
 * Orders SoundPlayer objects by getGain with the higher gain first. compare, compareScores,
 * compareByKey, compareAscending, compareDescending and compareReverse all produce that same
 * order, and equals uses Object identity. The class also holds static fields and two script
 * handlers that work on ScriptFrame stacks.
 */
package unnamed;

import java.net.Socket;
import java.util.Comparator;

class SortComparator implements Comparator {

    final AudioMixer audioMixer;
    public static boolean enabled;
    /** Top edge of the open menu on screen (scrambled). */
    public static int menuY;
    static int counter;
    static Socket socket;

    public int compareScores(Object o1, Object o2) {
        return compareByKey((SoundPlayer)o1, (SoundPlayer)o2, -763234670);
    }

    int compareByKey(SoundPlayer a, SoundPlayer b, int guard) {
        try {
            float first = a.getGain(1523469810);
            float second = b.getGain(-1176882393);

            // For gains a = 0.5 and b = 0.8 this returns 1, so a sorts after b. A NaN gain
            // compares equal to every value.
            if (second > first) {
                return 1;
            } else {
                return second < first ? -1 : 0;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("ql.n(").append(')').toString());
        }
    }

    /**
     * Arguments that are not SoundPlayer throw ClassCastException, which is wrapped.
     */
    @Override
    public int compare(Object o, Object o1) {
        try {
            return compareByKey((SoundPlayer)o, (SoundPlayer)o1, 921809305);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("ql.compare(").append(')').toString());
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("ql.equals(").append(')').toString());
        }
    }

    public boolean identityEquals(Object a) {
        return super.equals(a);
    }

    SortComparator(final AudioMixer audioMixer)  {
        this.audioMixer = audioMixer;
    }

    /**
     * Gives the same order as compareByKey, higher gain first.
     */
    int compareAscending(SoundPlayer a, SoundPlayer b)  {
        float first = a.getGain(735546196);
        float second = b.getGain(-1401055183);

        if (second > first) {
            return 1;
        } else if (second < first) {
            return -1;
        } else {
            return 0;
        }
    }

    int compareDescending(SoundPlayer a, SoundPlayer b) {
        float first = a.getGain(85934061);
        float second = b.getGain(1668837207);

        if (second > first) {
            return 1;
        } else if (second < first) {
            return -1;
        } else {
            return 0;
        }
    }

    int compareReverse(SoundPlayer a, SoundPlayer b) {
        float first = a.getGain(-1120849928);
        float second = b.getGain(141455008);

        if (second > first) {
            return 1;
        } else if (second < first) {
            return -1;
        } else {
            return 0;
        }
    }

    static final void clearLoginFlag(ScriptFrame frame, int guard) {
        try {
            // Stores 1 only when the value read is exactly 1; any other value stores 0. Reset and
            // event handling follow, and preferencesChanged is cleared last.
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.loginFlag, frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1 ? 1 : 0, (short)10665);
            client.scene.syncWithActiveScene(-1560735732);
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("ql.amf(").append(')').toString());
        }
    }

    /**
     * Reads objectId and itemId in one two-slot step. If the item passes checkSpecial, it adds the
     * definition's string param (given item.name) to frame.objects; otherwise it adds the int
     * param (given item.count) to frame.flags.
     */
    static final void invokeObjectOp(ScriptFrame frame, int guard) {
        try {
            frame.objectCount -= -1426563202;
            int objectId = frame.flags[frame.objectCount * 362790975];
            int itemId = frame.flags[1 + frame.objectCount * 362790975];
            ModelRef item = HeapNode.cacheRef.get(itemId, -1298642046);
            if (item.checkSpecial(928721312)) {
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = BitMask.definitionLoader.get(objectId, 1410324950).getParamString(itemId, item.name, (byte)62);
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = BitMask.definitionLoader.get(objectId, 585970016).getParamIntA(itemId, -1519750999 * item.count, -1991364129);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("ql.ade(").append(')').toString());
        }
    }

}
