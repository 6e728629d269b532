/*
 * Builds an array of SoundTrackLoader entries for one archive key on demand, over repeated calls,
 * then answers per-entry flag queries. loadEntries, prepareEntries and fetchEntries run the same
 * routine. First, once the index store ClientUpdater.pendingTask has the file, the flagged
 * payloads are read into chunkData. Each payload names a group in cacheStore; only when every
 * named group is ready are the groups read into shared IntArrayTable objects and the entries
 * created. Until then the call returns false and keeps chunkData, so the caller must poll. The
 * static stores must be bound before loading, and flag queries need the entries built.
 */
package unnamed;

public class ArchiveLoader extends LinkedNode {
    /**
     * Raw payloads of the flagged files, in the order getFileIndexesWithFlag lists them. Null
     * before the first successful read, and null again once entries are built.
     */
    byte[][] chunkData;
    /**
     * Held in scaled form; every call into the index store passes it as -690643149 * archiveKey.
     */
    int archiveKey;
    /**
     * Group store shared by all instances, locked around each access in this class, and assigned
     * by the three static binders.
     */
    static Archive cacheStore;
    /**
     * One entry per file id, sized by the archive's file count. Null until a load completes; slots
     * for ids missing from the flagged list stay null.
     */
    SoundTrackLoader[] entries;

    /**
     * Returns the hasType7Transform flag of the entry at index. entries must already be built;
     * otherwise the NullPointerException or bad-index exception is rethrown wrapped.
     */
    public boolean isLoadedAt(int index, int guard) {
        try {
            return this.entries[index].hasType7Transform;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "amy.z(" + ')');
        }
    }

    public boolean loadEntries(byte b) {
        try {
            // A non-null entries array means an earlier call got through the build, so the work is
            // not repeated.
            if (null != this.entries) {
                return true;
            } else {
                if (this.chunkData == null) {
                    // Holds the index store's lock across the cache check and all payload reads.
                    synchronized (ClientUpdater.pendingTask) {
                        if (!ClientUpdater.pendingTask.isFileCached(this.archiveKey * -690643149, -1310418837)) {
                            // Nothing is stored on this path, so the next call starts again from
                            // the cache check.
                            return false;
                        }

                        int[] fileIds = ClientUpdater.pendingTask.getFileIndexesWithFlag(this.archiveKey * -690643149, (byte) 2);
                        // One slot per flagged file; chunkData[i] belongs to fileIds[i].
                        this.chunkData = new byte[fileIds.length][];

                        for (int index = 0; index < fileIds.length; index++) {
                            this.chunkData[index] = ClientUpdater.pendingTask.readFileData(-690643149 * this.archiveKey, fileIds[index],
                                    16711680);
                        }
                    }
                }

                // every referenced group must be available before the entries are built
                boolean allReady = true;

                for (int index = 0; index < this.chunkData.length; index++) {
                    byte[] data = this.chunkData[index];
                    BufferHolder buffer = new BufferHolder(data);
                    buffer.position = 2075402909;
                    // Each payload carries an unsigned two-byte group id, read at the position set
                    // just above, naming the cacheStore group it needs.
                    int groupId = buffer.readUnsignedShort(1792068900);
                    synchronized (cacheStore) {
                        // Using &= visits every payload instead of stopping at the first group
                        // that is not ready.
                        allReady &= cacheStore.isGroupFileReady(groupId, -1507965617);
                    }
                }

                if (!allReady) {
                    // chunkData is kept, so the next call skips the index read and only rechecks
                    // group readiness.
                    return false;
                } else {
                    LinkList tables = new LinkList();
                    int[] fileIds;
                    synchronized (ClientUpdater.pendingTask) {
                        // The array is sized by the full file count, not by fileIds.length,
                        // because entries are addressed by file id. The loop below assumes this
                        // flagged list matches the one that filled chunkData, since
                        // chunkData[index] pairs with fileIds[index].
                        this.entries = new SoundTrackLoader[ClientUpdater.pendingTask.getFileCount(-690643149 * this.archiveKey, (byte) 89)];
                        fileIds = ClientUpdater.pendingTask.getFileIndexesWithFlag(-690643149 * this.archiveKey, (byte) 2);
                    }

                    for (int index = 0; index < fileIds.length; index++) {
                        byte[] data = this.chunkData[index];
                        BufferHolder buffer = new BufferHolder(data);
                        buffer.position = 2075402909;
                        int groupId = buffer.readUnsignedShort(1792068900);
                        IntArrayTable table = null;

                        // reuse a table already read for the same group
                        for (IntArrayTable node = (IntArrayTable) tables.firstNode((byte) -11);
                             null != node;
                             node = (IntArrayTable) tables.takeForwardCursor((byte) 92)) {
                            // Linear search through the tables already read during this call.
                            if (groupId == 1034285465 * node.id) {
                                table = node;
                                break;
                            }
                        }

                        // A group is read from cacheStore only for the first payload that names
                        // it. For example, payloads naming groups 4, 4 and 9 cause two readGroup
                        // calls, and the second payload shares the first payload's table.
                        if (table == null) {
                            synchronized (cacheStore) {
                                byte[] groupData = cacheStore.readGroup(groupId, 1702695003);
                                table = new IntArrayTable(groupId, groupData);
                            }

                            tables.appendNode(table, -747140183);
                        }

                        // For example, with a file count of 5 and flagged ids {0, 3}, only
                        // entries[0] and entries[3] are filled.
                        this.entries[fileIds[index]] = new SoundTrackLoader(data, table);
                    }

                    // Once entries is filled, the raw payloads are no longer read, so chunkData is
                    // released.
                    this.chunkData = (byte[][]) null;
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "amy.h(" + ')');
        }
    }

    /**
     * Returns the entry's hasType8To10Transform flag; it has the same preconditions and wrapping
     * as isLoadedAt.
     */
    public boolean isMembersAt(int index, int guard) {
        try {
            return this.entries[index].hasType8To10Transform;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "amy.w(" + ')');
        }
    }

    /**
     * Unwrapped read of hasType7Transform.
     */
    public boolean isLoaded(int index) {
        return this.entries[index].hasType7Transform;
    }

    /**
     * Returns the entry's hasType5Transform flag; it has the same preconditions and wrapping as
     * isLoadedAt.
     */
    public boolean isTranslucentAt(int index, byte guard) {
        try {
            return this.entries[index].hasType5Transform;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "amy.c(" + ')');
        }
    }

    /**
     * Binds the index store to ClientUpdater.pendingTask and the group store to cacheStore. Both
     * are static, so every ArchiveLoader sees the change, including loads already waiting on
     * readiness.
     */
    public static void initStores(Archive indexStore, Archive groupStore, int guard) {
        ClientUpdater.pendingTask = indexStore;
        cacheStore = groupStore;
    }

    /**
     * Keeps the key only in scaled form; see archiveKey.
     */
    public ArchiveLoader(int key) {
        super();

        try {
            this.archiveKey = 366179323 * key;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "amy.<init>(" + ')');
        }
    }

    /**
     * Makes the same two assignments as initStores.
     */
    public static void setStores(Archive indexStore, Archive groupStore, int guard) {
        ClientUpdater.pendingTask = indexStore;
        cacheStore = groupStore;
    }

    /**
     * Same routine as loadEntries, but a RuntimeException reaches the caller unwrapped.
     */
    public boolean prepareEntries() {
        if (null != this.entries) {
            return true;
        } else {
            if (this.chunkData == null) {
                synchronized (ClientUpdater.pendingTask) {
                    if (!ClientUpdater.pendingTask.isFileCached(this.archiveKey * -690643149, 1523643533)) {
                        return false;
                    }

                    int[] fileIds = ClientUpdater.pendingTask.getFileIndexesWithFlag(this.archiveKey * -690643149, (byte) 2);
                    this.chunkData = new byte[fileIds.length][];

                    for (int index = 0; index < fileIds.length; index++) {
                        this.chunkData[index] = ClientUpdater.pendingTask.readFileData(-690643149 * this.archiveKey, fileIds[index], 16711680);
                    }
                }
            }

            boolean allReady = true;

            for (int index = 0; index < this.chunkData.length; index++) {
                byte[] data = this.chunkData[index];
                BufferHolder buffer = new BufferHolder(data);
                buffer.position = 2075402909;
                int groupId = buffer.readUnsignedShort(1792068900);
                synchronized (cacheStore) {
                    allReady &= cacheStore.isGroupFileReady(groupId, -2011299761);
                }
            }

            if (!allReady) {
                return false;
            } else {
                LinkList tables = new LinkList();
                int[] fileIds;
                synchronized (ClientUpdater.pendingTask) {
                    this.entries = new SoundTrackLoader[ClientUpdater.pendingTask.getFileCount(-690643149 * this.archiveKey, (byte) 61)];
                    fileIds = ClientUpdater.pendingTask.getFileIndexesWithFlag(-690643149 * this.archiveKey, (byte) 2);
                }

                for (int index = 0; index < fileIds.length; index++) {
                    byte[] data = this.chunkData[index];
                    BufferHolder buffer = new BufferHolder(data);
                    buffer.position = 2075402909;
                    int groupId = buffer.readUnsignedShort(1792068900);
                    IntArrayTable table = null;

                    for (IntArrayTable node = (IntArrayTable) tables.firstNode((byte) -71);
                         null != node;
                         node = (IntArrayTable) tables.takeForwardCursor((byte) 104)) {
                        if (groupId == 1034285465 * node.id) {
                            table = node;
                            break;
                        }
                    }

                    if (table == null) {
                        synchronized (cacheStore) {
                            byte[] groupData = cacheStore.readGroup(groupId, 1702695003);
                            table = new IntArrayTable(groupId, groupData);
                        }

                        tables.appendNode(table, 1046927432);
                    }

                    this.entries[fileIds[index]] = new SoundTrackLoader(data, table);
                }

                this.chunkData = (byte[][]) null;
                return true;
            }
        }
    }

    /**
     * Same routine as loadEntries, without the exception wrapper.
     */
    public boolean fetchEntries() {
        if (null != this.entries) {
            return true;
        } else {
            if (this.chunkData == null) {
                synchronized (ClientUpdater.pendingTask) {
                    if (!ClientUpdater.pendingTask.isFileCached(this.archiveKey * -690643149, -737679661)) {
                        return false;
                    }

                    int[] fileIds = ClientUpdater.pendingTask.getFileIndexesWithFlag(this.archiveKey * -690643149, (byte) 2);
                    this.chunkData = new byte[fileIds.length][];

                    for (int index = 0; index < fileIds.length; index++) {
                        this.chunkData[index] = ClientUpdater.pendingTask.readFileData(-690643149 * this.archiveKey, fileIds[index], 16711680);
                    }
                }
            }

            boolean allReady = true;

            for (int index = 0; index < this.chunkData.length; index++) {
                byte[] data = this.chunkData[index];
                BufferHolder buffer = new BufferHolder(data);
                buffer.position = 2075402909;
                int groupId = buffer.readUnsignedShort(1792068900);
                synchronized (cacheStore) {
                    allReady &= cacheStore.isGroupFileReady(groupId, -360528079);
                }
            }

            if (!allReady) {
                return false;
            } else {
                LinkList tables = new LinkList();
                int[] fileIds;
                synchronized (ClientUpdater.pendingTask) {
                    this.entries = new SoundTrackLoader[ClientUpdater.pendingTask.getFileCount(-690643149 * this.archiveKey, (byte) 23)];
                    fileIds = ClientUpdater.pendingTask.getFileIndexesWithFlag(-690643149 * this.archiveKey, (byte) 2);
                }

                for (int index = 0; index < fileIds.length; index++) {
                    byte[] data = this.chunkData[index];
                    BufferHolder buffer = new BufferHolder(data);
                    buffer.position = 2075402909;
                    int groupId = buffer.readUnsignedShort(1792068900);
                    IntArrayTable table = null;

                    for (IntArrayTable node = (IntArrayTable) tables.firstNode((byte) -3);
                         null != node;
                         node = (IntArrayTable) tables.takeForwardCursor((byte) 113)) {
                        if (groupId == 1034285465 * node.id) {
                            table = node;
                            break;
                        }
                    }

                    if (table == null) {
                        synchronized (cacheStore) {
                            byte[] groupData = cacheStore.readGroup(groupId, 1702695003);
                            table = new IntArrayTable(groupId, groupData);
                        }

                        tables.appendNode(table, -1179985396);
                    }

                    this.entries[fileIds[index]] = new SoundTrackLoader(data, table);
                }

                this.chunkData = (byte[][]) null;
                return true;
            }
        }
    }

    /**
     * Unwrapped read of hasType8To10Transform.
     */
    public boolean isMembers(int index) {
        return this.entries[index].hasType8To10Transform;
    }

    /**
     * Unwrapped read of hasType8To10Transform.
     */
    public boolean hasMembers(int index) {
        return this.entries[index].hasType8To10Transform;
    }

    /**
     * Makes the same two assignments as initStores.
     */
    public static void bindStores(Archive indexStore, Archive groupStore, int guard) {
        ClientUpdater.pendingTask = indexStore;
        cacheStore = groupStore;
    }

    /**
     * Unwrapped read of hasType7Transform.
     */
    public boolean isReady(int index) {
        return this.entries[index].hasType7Transform;
    }

    /**
     * Unwrapped read of hasType7Transform.
     */
    public boolean isAvailable(int index) {
        return this.entries[index].hasType7Transform;
    }

    /**
     * Unwrapped read of hasType5Transform.
     */
    public boolean isTranslucent(int index) {
        return this.entries[index].hasType5Transform;
    }

    /**
     * Unwrapped read of hasType5Transform.
     */
    public boolean hasTranslucency(int index) {
        return this.entries[index].hasType5Transform;
    }
}
