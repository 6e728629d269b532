/*
 * Caches decoded PropertyHolder models by id in a LinkedCache created with 64, filling misses from
 * an Archive. Every cache call runs under a lock on the cache and every archive read under a lock
 * on the archive, and no method holds both locks at once. On a miss, the method reads the file,
 * builds and decodes a PropertyHolder, calls repackFlags and puts the result in the cache. Static
 * helpers also act on script frames, hash strings and render synth frames.
 */
package unnamed;

public class ModelCache4 {
    final Archive store;
    public int storeId;
    final LinkedCache cache;
    static Archive sharedStore;
    public static ScriptRegistry sharedLoader;

    public void clear() {
        synchronized(cache) {
            cache.flush(-2077011857);
        }
    }

    public void removeEntry(int key) {
        synchronized(cache) {
            cache.trimTo(key, 1439589895);
        }
    }

    public void clearSafely(int ignored) {
        try {
            synchronized(cache) {
                cache.flush(-1981929049);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.h(" + ')');
        }
    }

    public void prune(int key, int ignored) {
        try {
            synchronized(cache) {
                cache.trimTo(key, 666278243);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.w(" + ')');
        }
    }

    public void flushEntry(int ignored) {
        try {
            synchronized(cache) {
                cache.clearSoftNodes((short) 27156);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.z(" + ')');
        }
    }

    public PropertyHolder getModel(int modelId) {
        PropertyHolder cached;
        synchronized(cache) {
            // On a hit, the cached instance is returned directly without touching the archive.
            cached = (PropertyHolder) cache.getAndRemove(modelId);
        }

        if (null != cached) {
            return cached;
        }

        byte[] modelData;
        synchronized(store) {
            // The archive lock is taken only after the cache lock has been released.
            modelData = store.readFileData(-1106689721 * BitMask.modelType.value, modelId, 16711680);
        }

        PropertyHolder model = new PropertyHolder();
        model.readBits = -425315315 * modelId;
        // Missing data still yields a model: decoding is skipped, but repackFlags still runs and
        // the empty model is cached.
        if (modelData != null) {
            model.decodeAll(new BufferHolder(modelData), (byte) 1);
        }

        model.repackFlags(-1898745056);
        synchronized(cache) {
            cache.put(model, modelId);
        }

        return model;
    }

    /**
     * Follows the same path as getModel, with runtime failures wrapped.
     */
    public PropertyHolder getModelSafely(int modelId, int ignored) {
        try {
            PropertyHolder cached;
            synchronized(cache) {
                cached = (PropertyHolder) cache.getAndRemove(modelId);
            }

            if (null != cached) {
                return cached;
            }

            byte[] modelData;
            synchronized(store) {
                modelData = store.readFileData(-1106689721 * BitMask.modelType.value, modelId, 16711680);
            }

            PropertyHolder model = new PropertyHolder();
            model.readBits = -425315315 * modelId;
            if (modelData != null) {
                model.decodeAll(new BufferHolder(modelData), (byte) 1);
            }

            model.repackFlags(-1959009396);
            synchronized(cache) {
                cache.put(model, modelId);
            }

            return model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.n(" + ')');
        }
    }

    public void evictEntry(int key) {
        synchronized(cache) {
            cache.trimTo(key, -203391450);
        }
    }

    public ModelCache4(ModeConstants modeConstants, ClientSettings settings, Archive model) {
        try {
            cache = new LinkedCache(64);
            store = model;
            // storeId is derived from the archive's file count for the model type.
            storeId = store.getFileCount(BitMask.modelType.value * -1106689721, (byte) 14) * 1539258305;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.<init>(" + ')');
        }
    }

    static final void scriptSetColor(ScriptFrame frame, int ignored) throws LoadException {
        try {
            // Moves objectCount and reads one flags entry at the resulting position; that single
            // value is used for all three Bounds components.
            frame.objectCount -= -1426563202;
            int value = frame.flags[362790975 * frame.objectCount];
            Bounds matrix = Bounds.acquire(value, value, value);
            ScriptOpcodes.camera.setCameraTargetVec(matrix, (byte) -84);
            // The Bounds is recycled only after the camera call returns; an exception skips the
            // recycle.
            matrix.recycle();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.ajm(" + ')');
        }
    }

    static final void scriptDispatch(ScriptFrame frame, int ignored) {
        try {
            ActionType.pushPendingAction(frame, GameState.defaultInstance, (byte)-10);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.akj(" + ')');
        }
    }

    public static int hashString(CharSequence text, int ignored) {
        try {
            int length = text.length();
            int hash = 0;

            for (int i = 0; i < length; ++i) {
                // (hash<<5)-hash equals hash*31, and each char adds its byte; overflow wraps.
                // Empty text gives 0. If charToByte gave 97 and 98, "ab" would hash to 97*31+98 =
                // 3105.
                hash = (hash << 5) - hash + CharTable.charToByte(text.charAt(i), 2102501486);
            }

            return hash;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.b(" + ')');
        }
    }

    static final void scriptCompareJump(ScriptFrame frame, int ignored) {
        try {
            frame.count -= -258858242;
            // When the first of the two adjacent timestamps entries is not greater than the
            // second, seed is advanced by an offsets entry.
            if (frame.timestamps[-870011265 * frame.count] <= frame.timestamps[1 + -870011265 * frame.count]) {
                frame.seed += frame.offsets[frame.seed * 1386454669] * 694178885;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.bz(" + ')');
        }
    }

    public static int[][] generateSpriteFrames(int width, int height, int angle, int phaseTAmount, int durationT, int feedbackAmount, float mixAmount, boolean order2, short ignored) {
        try {
            int[][] frames = new int[height][width];
            WavetableSynth synth = new WavetableSynth();
            synth.interpolate = order2;
            synth.rate = 19001843 * phaseTAmount;
            synth.frequency = durationT * -551808219;
            synth.tapCount = feedbackAmount * 210313631;
            synth.decay = -1402903359 * (int) (4096.0F * mixAmount);
            synth.loadShape(813683399);
            // The synth fields are set, loadShape is called and the tables are resized to width by
            // height, all before any row is rendered.
            TableCache.resizeTables(width, height, -1631802842);

            for (int i = 0; i < height; ++i) {
                // Each row i is filled in place by the synth, so the returned array holds height
                // rows of width samples.
                synth.renderSamples(i, frames[i], 1872534642);
            }

            return frames;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uk.f(" + ')');
        }
    }
}
