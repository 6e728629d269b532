/*
 * Serves as a FloatProvider whose four readings all return the same preference value,
 * fourthMapData, divided by 255. Alongside it sit static script handlers: a range test on tier
 * codes, widget and command dispatch through the frame's selected state, and opcodes that push
 * session values or clear a bit.
 */
package unnamed;

class RatioSource implements FloatProvider {
    final EffectManager effectManager;

    @Override
    public float getScale() {
        // Divides in float, so a stored 255 reads as 1.0 and 51 as 0.2; getValueAt, getOpacity and
        // getSpeed return the same reading.
        return (float)ClientVarSource.preferences.fourthMapData.getValue((byte)-37) / 255.0F;
    }

    @Override
    public float getValueAt(int unused) {
        try {
            return (float)ClientVarSource.preferences.fourthMapData.getValue((byte)-87) / 255.0F;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.n(" + ')');
        }
    }

    @Override
    public float getOpacity() {
        return (float)ClientVarSource.preferences.fourthMapData.getValue((byte)-46) / 255.0F;
    }

    RatioSource(EffectManager manager) {
        this.effectManager = manager;
    }

    @Override
    public float getSpeed() {
        return (float)ClientVarSource.preferences.fourthMapData.getValue((byte)-20) / 255.0F;
    }

    public static boolean isRoofEdgeType(int value, short unused) {
        try {
            // Both bounds are inclusive, so the two tier codes themselves count as matches.
            return value >= Settings.TIER_18.code * 1885372763 && value <= Settings.TIER_21.code * 1885372763;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.j(" + ')');
        }
    }

    static final void opSendWidget(ScriptFrame frame, int unused) {
        try {
            // dirty picks readyList over pendingList; that state's current region and file go to
            // applyWidgetItem with true and 2.
            ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
            FrameOps.applyWidgetItem(call.currentRegion, call.currentFile, true, 2, frame, (byte)-92);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.hi(" + ')');
        }
    }

    static final void opDispatchCommand(ScriptFrame frame, int unused) {
        try {
            // CHOICE: the profile is the menu's second entry (ClientFlags.getSecondaryItem, the one entry getter besides the top one that the twin VarbitCondition.runClientScript pushes) and pushProfileValues is SortKeyComparator.pushTaskInfo, as there; the top entry.
            ScheduledTask profile = ClientFlags.getSecondaryItem();
            SortKeyComparator.pushTaskInfo(profile, frame, (byte)14);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.wi(" + ')');
        }
    }

    static final void opPushSessionValues(ScriptFrame frame, byte unused) {
        try {
            // Writes fps twice and then the constant 1, so the 1 is written last.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 702175091 * client.fps;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 702175091 * client.fps;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.avz(" + ')');
        }
    }

    static final void opBitAndNot(ScriptFrame frame, short unused) {
        try {
            frame.objectCount -= -1426563202;
            int value = frame.flags[frame.objectCount * 362790975];
            int bit = frame.flags[1 + frame.objectCount * 362790975];
            // -1 - (1 << bit) equals ~(1 << bit), so the result is value with that bit cleared: 13
            // with bit 2 gives 9. Java masks the shift count, so bit 34 acts like bit 2.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value & -1 - (1 << bit);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.abt(" + ')');
        }
    }

    static final void opInvokeWidget(ScriptFrame frame, int unused) {
        try {
            // Same state choice as opSendWidget, but region and file go to MapUtil.executeOp.
            ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
            MapUtil.executeOp(call.currentRegion, call.currentFile, frame, -1867365709);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ej.ge(" + ')');
        }
    }
}
