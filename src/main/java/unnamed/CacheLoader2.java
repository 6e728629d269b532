/*
 * Loads decoded models through a shared cache and provides script-stack handlers that pop int
 * operands from a ScriptFrame's flags array and push results back. Every handler moves objectCount
 * and indexes through the same pair of constants, so a new handler must use those exact values to
 * stay in step with the others. Methods rethrow any RuntimeException through
 * ExceptionWrapper.wrap, tagged with a short method label.
 */
package unnamed;

public class CacheLoader2 {
    public static final int MAX_ENTRIES = 125000;
    public static final int DEFAULT_CAPACITY = 1700;

    CacheLoader2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.<init>(" + ')');
        }
    }

    /**
     * Checks the cache first; on a miss it reads the archive file, decodes it and stores the model
     * under id. Data that is null or at most one byte long returns null without caching, so the
     * next call reads the archive again.
     */
    static Model loadCached(int id, int dummy) {
        try {
            Model cachedModel = (Model) ModelCache.cache.get(id);
            if (null != cachedModel) {
                return cachedModel;
            } else {
                byte[] data = CacheArchive.sharedArchive.readFileData(id, 0, 16711680);
                if (data == null || data.length <= 1) {
                    return null;
                }

                Model model;
                try {
                    model = ModelDecoder.createArchive(data, (byte) -61);
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage() + " " + id);
                }

                ModelCache.cache.put(model, id);
                return model;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.h(" + ')');
        }
    }

    static final void pushInterfaceOpen(ScriptFrame scriptFrame, short n) {
        try {
            // Pops the widget id; its upper 16 bits choose the pool entry, so id 0x50003 uses
            // pool[5].
            int widgetId = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
            WidgetManager.loadObjectFromStack(DefinitionCache.getObjectById(widgetId, -897853774), ItemCountProvider.pool[widgetId >> 16], scriptFrame, 156427547);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.fs(" + ')');
        }
    }

    static final void pushInterfaceClose(ScriptFrame scriptFrame, byte b) {
        try {
            // Same pop and lookup as pushInterfaceOpen, but the definition goes to setStringValue
            // instead.
            int widgetId = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
            ScriptOpcodes3.setStringValue(DefinitionCache.getObjectById(widgetId, -897853774), ItemCountProvider.pool[widgetId >> 16], scriptFrame, (byte) 39);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.nb(" + ')');
        }
    }

    /**
     * Pops value and degree and pushes the truncated degree-th root; for example, 16 and 2 give
     * Math.pow(16, 0.5) = 4. A zero value gives 0 and a zero degree gives Integer.MAX_VALUE. A
     * negative value with an even degree gives NaN, which the int cast turns into 0.
     */
    static final void pushRoot(ScriptFrame scriptFrame, int j) {
        try {
            scriptFrame.objectCount -= -1426563202;
            int value = scriptFrame.flags[scriptFrame.objectCount * 362790975];
            int degree = scriptFrame.flags[1 + scriptFrame.objectCount * 362790975];
            if (value == 0) {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = 0;
            } else if (0 == degree) {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = Integer.MAX_VALUE;
            } else {
                scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = (int) Math.pow(value, 1.0 / degree);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.abu(" + ')');
        }
    }

    static ObjectType[] getTypes(int dummy) {
        try {
            // Builds a new 31-element array on each call in this fixed order, so callers can
            // change it without affecting later calls.
            return new ObjectType[]{ObjectType.TYPE_20, ObjectType.TYPE_70, ObjectType.TYPE_50, ObjectType.TYPE_30, ObjectType.TYPE_40, ObjectType.TYPE_16, ObjectType.TYPE_60, ObjectType.TYPE_10, ObjectType.TYPE_2, ObjectType.TYPE_21, ObjectType.TYPE_13, ObjectType.TYPE_51, ObjectType.TYPE_53, ObjectType.TYPE_42, ObjectType.TYPE_33, ObjectType.TYPE_22, ObjectType.TYPE_0, ObjectType.TYPE_11, ObjectType.TYPE_32, ObjectType.TYPE_52, ObjectType.TYPE_41, ObjectType.TYPE_255, ObjectType.TYPE_15, ObjectType.TYPE_14, ObjectType.TYPE_17, ObjectType.TYPE_3, ObjectType.TYPE_12, ObjectType.TYPE_61, ObjectType.TYPE_1, ObjectType.TYPE_43, ObjectType.TYPE_31};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.n(" + ')');
        }
    }

    /**
     * Pushes left times right with plain int wraparound, so 65536 and 65536 push 0.
     */
    static final void pushProduct(ScriptFrame scriptFrame, int j) {
        try {
            scriptFrame.objectCount -= -1426563202;
            int left = scriptFrame.flags[362790975 * scriptFrame.objectCount];
            int right = scriptFrame.flags[1 + 362790975 * scriptFrame.objectCount];
            scriptFrame.flags[(scriptFrame.objectCount -= 713281601) * 362790975 - 1] = left * right;

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ge.aad(" + ')');
        }
    }
}
