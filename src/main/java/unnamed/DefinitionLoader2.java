/*
 * Loads Registries records by id from an archive and keeps them in a LinkedCache created with 128,
 * with every cache access synchronized on the cache. lookup checks the cache first. On a miss it
 * reads the file picked by two keys derived from the id, parses it and stores the result. The
 * static runClientScript only forwards the current call's region and file to MonotonicClock.
 */
package unnamed;

public class DefinitionLoader2 {

    final LinkedCache cache;

    final Archive archive;

    public DefinitionLoader2(ModeConstants context, ClientSettings settings, Archive archive) {
        try {
            this.cache = new LinkedCache(128);
            this.archive = archive;
            if (this.archive != null) {
                // With an archive present, the constructor refreshes its last group, the count
                // minus one. lookup needs a non-null archive on every cache miss.
                int lastGroup = this.archive.getGroupCount((byte) 38) - 1;
                BitMask.shared.bitValueOf(798097612);
                this.archive.refreshFile(lastGroup, (byte) 65);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xj.<init>(" + ')');
        }
    }

    public Registries lookup(int parentId, byte unused) {
        try {
            Registries cached;
            synchronized (this.cache) {
                cached = (Registries) this.cache.getAndRemove(parentId);
            }

            if (cached != null) {
                return cached;
            }

            byte[] data = this.archive.readFileData(BitMask.shared.hashKey(parentId, 412941688), BitMask.shared.mixKey(parentId, -1234855051), 16711680);
            Registries loaded = new Registries();
            // A missing file still yields an empty Registries, which is cached and returned like a
            // parsed one.
            if (null != data) {
                loaded.readAll(new BufferHolder(data), 156133282);
            }

            synchronized (this.cache) {
                this.cache.put(loaded, parentId);
            }

            return loaded;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xj.n(" + ')');
        }
    }

    static final void runClientScript(ScriptFrame frame, byte unused) {
        try {
            // dirty picks readyList over pendingList as the source of the region and file.
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            MonotonicClock.applyPlayerTarget(call.currentRegion, call.currentFile, frame, 2027110044);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xj.cn(" + ')');
        }
    }
}
