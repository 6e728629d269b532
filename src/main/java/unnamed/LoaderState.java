/*
 * Each of the task's three entry points calls Registry.resetGame with true, and it keeps no fields
 * beyond what ClientTask takes from the buffer. Two static helpers sit beside it. One counts how
 * many of ten archive groups report a ready file. The other builds a work item, passes it to the
 * world-packet handler and returns what finishing it yields.
 */
package unnamed;

public class LoaderState extends ClientTask {

    static FontRenderer panel;
    static int tickCount;

    LoaderState(BufferHolder buffer) {
        super(buffer);
    }

    @Override
    public void handleInput(byte unused) {
        try {
            // Only handleInput wraps failures; render and update make the same call unwrapped.
            Registry.resetGame(true, 302779371);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abw.h(" + ')');
        }
    }

    @Override
    public void render() {
        Registry.resetGame(true, -262276212);
    }

    @Override
    public void update() {
        Registry.resetGame(true, 975178381);
    }

    /**
     * The result ranges from 0 to 10, one for each group id held in the ten static fields that
     * isGroupFileReady accepts. The checks are independent, so a group id held in two of those
     * fields is counted twice.
     */
    public static int countSettings(Archive archive, byte unused) {
        try {
            int readyCount = 0;
            if(archive.isGroupFileReady(-1391541807 * ResourceGroups.baseGroup, -1096104653)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(DefaultSettings.mainGroup * -622998421, -1550233501)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(DefaultSettings.extraGroup * 377389051, -1545980532)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(StateManager.groupId * -394499447, -594673966)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(-564496675 * SceneManager.pendingCount, -125919735)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(-1117824715 * ModelSource.sequence, -52345861)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(DefaultSettings.auxGroup * -2125186445, -452600051)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(ScriptContext.counterO * -144929289, -160239772)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(1798830977 * CacheEntry.openCount, -2014165170)) {
                ++readyCount;
            }

            if(archive.isGroupFileReady(-1042640417 * DefaultSettings.finalGroup, -985551299)) {
                ++readyCount;
            }

            return readyCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abw.c(" + ')');
        }
    }

    /**
     * The order is fixed: the item is created, then filled by handleWorldPacket, then finished.
     * The int that finish returns is passed straight back.
     */
    public static int flushPacket(int unused) {
        try {
            WorkItem item = ConfigTemplate.createWorkItem(1997743085);
            MenuActionHandler.handleWorldPacket(item, (byte)-41);
            return item.finish((byte)59);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abw.w(" + ')');
        }
    }
}
