/*
 * A Condition built by four identical readers (readA to readD), each taking three unsigned bytes
 * and then a list of byte ids from a BufferHolder. The five condition tests share one rule. With
 * no context they pass only when requiredId decodes to -1. Otherwise the context's code must equal
 * requiredId, its delay must be at least maxValue, and the EntityView must hold every listed id.
 * The class also hosts static script ops that pop arguments from a ScriptFrame int stack and push
 * results back, plus a colour-tag builder and a saved-session login step.
 */
package unnamed;

public class ObjectTestCondition implements Condition {

    static int instanceCount = 0;
    final int maxValue;
    final int requiredId;
    /**
     * Ids the EntityView must all contain; an empty array adds no requirement, so the test rests
     * on code and delay alone.
     */
    final int[] requiredIds;

    ObjectTestCondition(int requiredId, int maxValue, int[] requiredIds) {
        try {
            // stored values are scrambled by multiplicative constants
            this.requiredId = requiredId * -1868287587;
            this.maxValue = 375408497 * maxValue;
            this.requiredIds = requiredIds;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.<init>(" + ')');
        }
    }

    static ObjectTestCondition readD(BufferHolder buffer) {
        // Reads requiredId, maxValue and a count, then that many ids, each as one unsigned byte.
        // Every value therefore lies in 0 to 255, and at most 255 ids follow. readA, readB and
        // readC read exactly the same layout.
        int requiredId = buffer.readUnsignedByte(((byte) 1));
        int maxValue = buffer.readUnsignedByte(((byte) 1));
        int length = buffer.readUnsignedByte(((byte) 1));
        int[] requiredIds = new int[length];

        for (int i = 0; i < length; i++) {
            requiredIds[i] = buffer.readUnsignedByte(((byte) 1));
        }

        return new ObjectTestCondition(requiredId, maxValue, requiredIds);
    }

    static final void pushDefaultValue(ScriptFrame frame, int ignored) {
        try {
            // Moves the encoded pointer by the opposite of the pop constant used elsewhere, then
            // writes SynthTrack.tag into the slot just below the new index.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = SynthTrack.tag;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.yf(" + ')');
        }
    }

    static final void pushNotedId(ScriptFrame frame, int ignored) {
        try {
            // Pops an item id; the branch below pushes either that id or its noted form back in
            // its place.
            int itemId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ItemDef definition = BitMask.definitionLoader.get(itemId, -544724153);
            // If either noteTemplate or noteId decodes to a negative value, the original id is
            // pushed back unchanged. noteId is pushed only when both are zero or more.
            if (2036526143 * definition.noteTemplate < 0 || definition.noteId * -1884830675 < 0) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = itemId;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.noteId * -1884830675;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.acm(" + ')');
        }

    }

    static final void popIntSlot(ScriptFrame frame, int ignored) {
        try {
            // Drops the top int without reading it, using the same adjustment as the pops in the
            // other ops.
            frame.objectCount -= -713281601;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.aoh(" + ')');
        }
    }

    /**
     * Pops two ints, the zoom distance's limits (client.minZoom, maxZoom) that ResourceEntry scales
     * by. A value of zero or less, including a negative result after the cast to short, falls back
     * to 256 and 320.
     */
    static final void setViewportSize(ScriptFrame frame, int ignored) {
        try {
            // This constant moves the pointer down by two slots, so index 0 is the low limit and
            // index 1 the high one.
            frame.objectCount -= -1426563202;
            // The cast keeps only the low 16 bits, so 65536 becomes 0 and then falls back to 256.
            client.minZoom = (short) frame.flags[362790975 * frame.objectCount];
            if (client.minZoom <= 0) {
                client.minZoom = 256;
            }

            client.maxZoom = (short) frame.flags[1 + frame.objectCount * 362790975];
            if (client.maxZoom <= 0) {
                client.maxZoom = 320;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.apc(" + ')');
        }

    }

    public static String colorTag(int rgbValue, byte ignored) {
        try {
            // Hex digits come out lower case with no padding, so 65408 gives <col=ff80> and 255
            // gives <col=ff>. No closing tag is added here.
            return "<col=" + Integer.toHexString(rgbValue) + ">";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.h(" + ')');
        }
    }

    static final void drawImageAt(ScriptFrame frame, int ignored) {
        try {
            // Reads three ints from consecutive slots, starting at the adjusted pointer: x, then
            // y, then size.
            int x = frame.flags[(frame.objectCount -= -2139844803) * 362790975];
            int y = frame.flags[frame.objectCount * 362790975 + 1];
            int size = frame.flags[362790975 * frame.objectCount + 2];
            // Only x, y and size change between calls; every other argument to spawnEffect is a
            // literal or a shared static.
            ModelDecoder.effectManager.spawnEffect(ExceptionWrapper.drawTarget, x, y, 255, LayerType.EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 256, size, -1952237548);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.tw(" + ')');
        }
    }


    @Override
    public boolean isSatisfied(AbstractModeSet itemContext, StreamReader[] entities, int index, EntityView entityView) {
        if (itemContext == null) {
            if (-1 != requiredId * 780065973) {
                return false;
            }
        } else {
            if (780065973 * requiredId != itemContext.getCodeFor(-936133285)) {
                return false;
            }

            // Fails only when the required value exceeds the context's delay, so equal values
            // pass. Example: maxValue 5 passes with delay 5 and fails with delay 4.
            if (1955961233 * maxValue > itemContext.getDelay(-1634410675)) {
                return false;
            }

            // Stops at the first id the view lacks. With no listed ids the loop body never runs
            // and the test passes.
            for (int i = 0, script_count = requiredIds.length; i < script_count; i++) {
                int requiredScriptId = requiredIds[i];
                if (!entityView.hasEntity(requiredScriptId, -1898494061)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isSatisfiedFor(AbstractModeSet itemContext, StreamReader[] entities, int index, EntityView entityView) {
        if (itemContext == null) {
            if (-1 != requiredId * 780065973) {
                return false;
            }
        } else {
            if (780065973 * requiredId != itemContext.getCodeFor(-1154456080)) {
                return false;
            }

            if (1955961233 * maxValue > itemContext.getDelay(-1877109103)) {
                return false;
            }

            for (int i = 0, script_count = requiredIds.length; i < script_count; i++) {
                int requiredScriptId = requiredIds[i];
                if (!entityView.hasEntity(requiredScriptId, 1539194132)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isSatisfiedStrict(AbstractModeSet itemContext, StreamReader[] entities, int index, EntityView entityView, int ignored) {
        try {
            if (itemContext == null) {
                if (-1 != requiredId * 780065973) {
                    return false;
                }
            } else {
                if (780065973 * requiredId != itemContext.getCodeFor(-1332465886)) {
                    return false;
                }

                if (1955961233 * maxValue > itemContext.getDelay(-1870784451)) {
                    return false;
                }

                for (int i = 0, script_count = requiredIds.length; i < script_count; i++) {
                    int requiredScriptId = requiredIds[i];
                    if (!entityView.hasEntity(requiredScriptId, -276990307)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.n(" + ')');
        }
    }

    @Override
    public boolean isSatisfiedAgainst(AbstractModeSet itemContext, StreamReader[] entities, int index, EntityView entityView) {
        if (itemContext == null) {
            if (-1 != requiredId * 780065973) {
                return false;
            }
        } else {
            if (780065973 * requiredId != itemContext.getCodeFor(-1422151177)) {
                return false;
            }

            if (1955961233 * maxValue > itemContext.getDelay(-2018907851)) {
                return false;
            }

            for (int i = 0, script_count = requiredIds.length; i < script_count; i++) {
                int requiredScriptId = requiredIds[i];
                if (!entityView.hasEntity(requiredScriptId, -1216820442)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isSatisfiedWithin(AbstractModeSet itemContext, StreamReader[] entities, int index, EntityView entityView) {
        if (itemContext == null) {
            if (-1 != requiredId * 780065973) {
                return false;
            }
        } else {
            if (780065973 * requiredId != itemContext.getCodeFor(-604756078)) {
                return false;
            }

            if (1955961233 * maxValue > itemContext.getDelay(-1839513433)) {
                return false;
            }

            for (int i = 0, script_count = requiredIds.length; i < script_count; i++) {
                int requiredScriptId = requiredIds[i];
                if (!entityView.hasEntity(requiredScriptId, -251935147)) {
                    return false;
                }
            }
        }
        return true;
    }

    static ObjectTestCondition readC(BufferHolder buffer) {
        // Same byte layout as readD: three unsigned bytes, then count ids of one byte each.
        int requiredId = buffer.readUnsignedByte(((byte) 1));
        int maxValue = buffer.readUnsignedByte(((byte) 1));
        int length = buffer.readUnsignedByte(((byte) 1));
        int[] requiredIds = new int[length];

        for (int i = 0; i < length; i++) {
            requiredIds[i] = buffer.readUnsignedByte(((byte) 1));
        }

        return new ObjectTestCondition(requiredId, maxValue, requiredIds);
    }

    static ObjectTestCondition readB(BufferHolder buffer) {
        // Same byte layout as readD: three unsigned bytes, then count ids of one byte each.
        int requiredId = buffer.readUnsignedByte(((byte) 1));
        int maxValue = buffer.readUnsignedByte(((byte) 1));
        int length = buffer.readUnsignedByte(((byte) 1));
        int[] requiredIds = new int[length];

        for (int i = 0; i < length; i++) {
            requiredIds[i] = buffer.readUnsignedByte(((byte) 1));
        }

        return new ObjectTestCondition(requiredId, maxValue, requiredIds);
    }

    static ObjectTestCondition readA(BufferHolder buffer) {
        // Same byte layout as readD: three unsigned bytes, then count ids of one byte each.
        int requiredId = buffer.readUnsignedByte(((byte) 1));
        int maxValue = buffer.readUnsignedByte(((byte) 1));
        int length = buffer.readUnsignedByte(((byte) 1));
        int[] requiredIds = new int[length];

        for (int i = 0; i < length; i++) {
            requiredIds[i] = buffer.readUnsignedByte(((byte) 1));
        }

        return new ObjectTestCondition(requiredId, maxValue, requiredIds);
    }

    static final void setCameraTarget(ScriptFrame frame, int ignored) throws LoadException {
        try {
            // Adjusts the encoded pointer once, then reads four consecutive slots as x, y, z and
            // speed.
            frame.objectCount -= 1441840892;
            float x = frame.flags[362790975 * frame.objectCount];
            float y = frame.flags[362790975 * frame.objectCount + 1];
            float z = frame.flags[2 + frame.objectCount * 362790975];
            // Speed arrives in thousandths, so 2500 becomes 2.5F. The coordinates are only
            // converted from int to float, with no scaling.
            float speed = frame.flags[3 + frame.objectCount * 362790975] / 1000.0F;
            ScriptOpcodes.camera.moveTo(Bounds.acquire(x, y, z), speed, 1317604113);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.ale(" + ')');
        }
    }

    static boolean loadSavedSession(byte ignored) {
        try {
            // Resets ArgChecks.counter and points the login buffer at the current connection
            // before any check, so both happen even when the login fails.
            ArgChecks.counter = 932860283;
            IntObjectSorter.loginBuffer = client.connection;
            // With session data, two little-endian longs are read in order: the token, then the
            // timestamp. Without session data, the token left by an earlier call is used
            // unchanged.
            if (client.sessionData != null) {
                BufferHolder buffer = new BufferHolder(client.sessionData);
                IntObjectSorter.sessionToken = buffer.readLongLE(((byte) -56)) * 708605824746790129L;
                IntObjectSorter.sessionTimestamp = buffer.readLongLE(((byte) -20)) * 4371785407682591395L;
            }

            // A token that decodes negative sets login response 35 and returns false. Otherwise
            // the login goes ahead with two empty strings and the decoded token.
            if (6474561781873333265L * IntObjectSorter.sessionToken < 0L) {
                ItemCountProvider.setLoginResponse(35, -1987896294);
                return false;
            } else {
                return CharTable.setLoginCredentials(false, true, "", "", IntObjectSorter.sessionToken * 6474561781873333265L);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "so.x(" + ')');
        }
    }


}
