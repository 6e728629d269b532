/*
 * Defines seven fixed modes, each holding a scaled state id and an enabled flag, and fromId
 * matches a plain id against them or returns null. The static handlers share a ScriptFrame's two
 * stacks: ints in flags, moved through objectCount, and strings in objects, moved through head.
 * Each stack counter is shifted by a fixed constant before indexing, and popping and pushing must
 * use the same constants as the rest of the code. Other helpers pick a hover colour for a label
 * and write preference values.
 */
package unnamed;

public class ScriptMode {

    public static final ScriptMode IDLE = new ScriptMode(0, false);
    public static final ScriptMode ACTIVE = new ScriptMode(1, false);
    static final ScriptMode PAUSED = new ScriptMode(2, true);
    public static final ScriptMode CLOSED = new ScriptMode(3, false);
    static final ScriptMode FAILED = new ScriptMode(4, true);
    static final ScriptMode LOADING = new ScriptMode(5, true);
    static final ScriptMode DONE = new ScriptMode(6, true);
    /**
     * Always held in scaled form, never as the plain id passed to the constructor.
     */
    final public int stateId;
    /**
     * True only for PAUSED, FAILED, LOADING and DONE; isActive, isActiveFor, isSet and isEnabled
     * all return it unchanged.
     */
    final boolean enabled;
    static LayoutData cachedLayout;

    public boolean isActive() {
        return enabled;
    }

    public boolean isActiveFor(int dummy) {
        try {
            return this.enabled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.h(" + ')');
        }
    }

    public boolean isSet() {
        return enabled;
    }

    // stateId is stored scaled; multiplying by 1771969579 yields the plain id
    public static ScriptMode fromId(int id) {
        // Modes are tried in declaration order, and an id that matches none, such as 7, yields
        // null, so callers must handle null.
        if (1771969579 * ScriptMode.IDLE.stateId == id) {
            return ScriptMode.IDLE;
        } else if (id == 1771969579 * ScriptMode.ACTIVE.stateId) {
            return ScriptMode.ACTIVE;
        } else if (1771969579 * ScriptMode.PAUSED.stateId == id) {
            return ScriptMode.PAUSED;
        } else if (id == 1771969579 * ScriptMode.CLOSED.stateId) {
            return ScriptMode.CLOSED;
        } else if (id == 1771969579 * ScriptMode.FAILED.stateId) {
            return ScriptMode.FAILED;
        } else if (ScriptMode.LOADING.stateId * 1771969579 == id) {
            return ScriptMode.LOADING;
        } else {
            return id == ScriptMode.DONE.stateId * 1771969579 ? ScriptMode.DONE : null;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    ScriptMode(int id, boolean enabled) {
        try {
            // Scales the plain id on the way in; id 0 stores 0, which is why IDLE matches
            // fromId(0).
            this.stateId = -2051161469 * id;
            this.enabled = enabled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.<init>(" + ')');
        }
    }

    static void queueWidgetDraw(int mouseX, int mouseY, int x, int top, int width, int height, int y, KeyedList node, FontRenderer font, BitmapFont bitmapFont, int color, int hoverColor, int dummy) {
        try {
            // Hover colour applies only when the mouse lies strictly inside the band from x to x +
            // width, and from just above y minus the scaled baseline to y plus the scaled descent.
            // Points on an edge keep the normal colour. The label comes from describeNode and is
            // drawn three pixels right of x.
            if (mouseX > x && mouseX < width + x && mouseY > y - bitmapFont.baseline * -1576419257 - 1 && mouseY < y + bitmapFont.descent * -1356460691) {
                color = hoverColor;
            }
            font.drawLabel(NodeTable.describeNode(node, (byte) 8), x + 3, y, color, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, (byte) -57);

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.az(" + ')');
        }
    }

    static final void pushItemInfo(ScriptFrame scriptFrame, int j) {
        try {
            // Pops two ints to find an entry, then pushes four ints and five strings in a fixed
            // order: startTime, worldId, level, name, message, user, token, score, path. Null
            // string fields become empty strings. With no entry it pushes -1, 0, 0, four empty
            // strings, 0 and an empty string, so scripts read the same layout either way.
            scriptFrame.objectCount -= -1426563202;
            ServerEntry serverEntry = AccessLevel.getWidgetLayout(scriptFrame.flags[362790975 * scriptFrame.objectCount], scriptFrame.flags[1 + scriptFrame.objectCount * 362790975], (byte) -104);
            if (null != serverEntry) {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = -1009292615 * serverEntry.startTime;
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = -1046901309 * serverEntry.worldId;
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = -209958467 * serverEntry.level;
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = null != serverEntry.name ? serverEntry.name : "";
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = null != serverEntry.message ? serverEntry.message : "";
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = null != serverEntry.user ? serverEntry.user : "";
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = null != serverEntry.token ? serverEntry.token : "";
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = 1143273909 * serverEntry.score;
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = null != serverEntry.path ? serverEntry.path : "";
            } else {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = -1;
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = 0;
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = 0;
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = "";
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = "";
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = "";
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = "";
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = 0;
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.adj(" + ')');
        }
    }

    static final void pushNameOf(ScriptFrame scriptFrame, int j) {
        try {
            // Pops an area id and pushes its label, or an empty string when the area or its label
            // is null.
            LayoutData areaData = MapRegionRenderer2.getMapById(scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975]);
            if (null != areaData && null != areaData.label) {
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = areaData.label;
            } else {
                scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.agr(" + ')');
        }
    }

    static final void pushPower(ScriptFrame scriptFrame, byte b) {
        try {
            // Pushes base raised to exponent, truncated to int; 2 and 10 give 1024. Base 0 gives 0
            // even for exponent 0. Exponent -1 with base 2 gives 0.5, which truncates to 0.
            // Results outside int range clamp to Integer.MAX_VALUE or MIN_VALUE through the cast.
            scriptFrame.objectCount -= -1426563202;
            int base = scriptFrame.flags[362790975 * scriptFrame.objectCount];
            int exponent = scriptFrame.flags[1 + scriptFrame.objectCount * 362790975];
            if (base == 0) {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = 0;
            } else {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = (int) Math.pow(base, exponent);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.abq(" + ')');
        }
    }

    static void pushArrayLength(ScriptFrame scriptFrame, byte b) {
        try {
            // Pops a script id and pushes the length of its conditionIds, or 0 when that array is
            // null. A null script raises NullPointerException, which the handler wraps.
            Script object = ScriptEngine.sharedRegistry.getById(scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975], -2103427167);
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = null == object.conditionIds ? 0 : object.conditionIds.length;

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.r(" + ')');
        }
    }

    static final void pushFlagState(ScriptFrame scriptFrame, byte b) {
        try {
            // Pushes 1 only when the settingFlags value is nonzero and the codec reports itself
            // available; && skips isAvailable when the value is 0.
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.settingFlags.getValue((byte) -30) != 0 && PixelEncoder.defaultCodec.isAvailable() ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.ato(" + ')');
        }
    }

    static void updateMode(byte b) {
        try {
            // Returns without running anything while sharedBuffer is the NONE_FLAG instance; the
            // test compares references.
            if (OptionFlag.NONE_FLAG == ArrayUtils.sharedBuffer) {
                return;
            } else {
                NameTag.SLOT_7.runNoArgs(-75203552);

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.mu(" + ')');
        }
    }

    static final void runStringAction(ScriptFrame scriptFrame, int j) {
        try {
            // Drops both string operands at once. The lower slot is passed as the first argument
            // and the slot above it as the second.
            scriptFrame.head -= 1818683650;
            SoundFlag.sendChatMessage((String) scriptFrame.objects[-894383231 * scriptFrame.head], (String) scriptFrame.objects[1 + scriptFrame.head * -894383231], -894383231);

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.amc(" + ')');
        }
    }

    static void refreshLayout(int j) {
        try {
            // Stores 4 in vars when more than one processor is reported and 2 otherwise, so a
            // four-core machine gets 4.
            if (SystemInfo.processorCount * 1759831293 > 1) {
                ClientVarSource.preferences.setValue(ClientVarSource.preferences.vars, 4, (short) 25490);
            } else {
                ClientVarSource.preferences.setValue(ClientVarSource.preferences.vars, 2, (short) 28744);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "gb.y(" + ')');
        }
    }
}
