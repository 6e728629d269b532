/*
 * Defines three fixed constants, ZERO, TWO and ONE, that implement IntSource by returning one
 * stored level from each of their four getters. The same class also holds static helpers that
 * share none of that state. These helpers read arguments off a ScriptFrame int stack, size a
 * render context from a canvas, and build a sorted table of item indices whose names contain a
 * query. They also copy a scene object's id, shape and rotation into a pending LocEntity. Methods
 * with a try block rethrow runtime failures through ExceptionWrapper.wrap with a short tag, so a
 * trace names the member where the failure began.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class AccessLevel implements IntSource {

    /**
     * Stored after the constructor multiplies it by one constant, and read back only after a
     * getter multiplies it by another, so callers go through the getters rather than this raw
     * field.
     */
    final int level;
    static final AccessLevel ZERO = new AccessLevel(0);
    static final AccessLevel TWO = new AccessLevel(2);
    static final AccessLevel ONE = new AccessLevel(1);
    public static SharedState sharedState;
    /** The background scene loader (its wrap names are "oi."): a swapped-in scene becomes its handler. */
    static MessageQueueWorker activeOi;
    /** A second list of definition loaders (FieldDecoder's YIELDED stage registers one). */
    static DefinitionLoaderList loaderList = new DefinitionLoaderList();

    @Override
    public int getValue() {
        return level * 1698394447;
    }

    /**
     * Ignores its byte argument and returns the same decoded level as getValue, getCount and
     * getLevel, so all four getters always agree.
     */
    @Override
    public int getIndex(byte b) {
        try {
            return level * 1698394447;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.h(" + ')');
        }
    }

    @Override
    public int getCount() {
        return level * 1698394447;
    }

    /**
     * Builds a new array on each call, in the order ZERO, TWO, ONE rather than by level, so
     * position 1 of the result holds TWO, not ONE.
     */
    public static AccessLevel[] values() {
        return new AccessLevel[]{ZERO, TWO, ONE};
    }

    AccessLevel(int level) {
        try {
            this.level = level * 1252591023;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.<init>(" + ')');
        }
    }

    static final void runScriptOp(ScriptFrame frame, int ignored) {
        try {
            // CHOICE: Script.runScript is Script.checkCacheEntry, the one op of Script (the class the first commit names) and uncalled.
            Script.checkCacheEntry(frame, -1708099754);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.ss(" + ')');
        }
    }

    static final void sendLocationMessage(ScriptFrame frame, int ignored) {
        try {
            int locationId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition tile = DefinitionCache.getObjectById(locationId, -897853774);
            ScriptContext sector = ItemCountProvider.pool[locationId >> 16];
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.li(" + ')');
        }
    }

    public static RenderContext3 createDisplayData(int dialogRequest, Canvas rootComponent, RenderTarget2 renderTarget2, PathFinderApi pathFinderApi, Archive archive, int screenMode, int reportingRoute) {
        try {
            // The canvas's current size becomes the dialog size. With a null canvas both stay 0,
            // and the render context is still created with the null canvas passed through.
            int dialogWidth = 0;
            int dialogHeight = 0;
            if (rootComponent != null) {
                Dimension containerSize = rootComponent.getSize();
                dialogWidth = containerSize.width;
                dialogHeight = containerSize.height;
            }
            return RenderContext3.createRenderContext(dialogRequest, rootComponent, renderTarget2, pathFinderApi, archive, screenMode, dialogWidth, dialogHeight, ((byte) 0));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.n(" + ')');
        }
    }

    @Override
    public int getLevel() {
        return level * 1698394447;
    }

    public static void applyNameFilter(String query, boolean membersServer, int ignored) {
        try {
            String lowerQuery = query.toLowerCase();
            EntityDefinition2.frameCount = 0;
            // Skips all work when the search serial, the members flag and the lower-cased query
            // all match the last run, so the previous results stay in place.
            // EntityDefinition2.frameCount is reset just before this check, so it is cleared even
            // on this early return.
            if (client.searchSerial * -189980177 == client.lastSearchSerial * 844657859
                    && client.lastSearchMembers == membersServer
                    && lowerQuery.equals(ZoomLevel.label)) {
                return;
            }

            // Records this query's state so the next call with the same inputs takes the early
            // return above.
            ZoomLevel.label = lowerQuery;
            client.lastSearchSerial = -850945179 * client.searchSerial;
            client.lastSearchMembers = membersServer;
            // Starts with room for 16 indices kept as shorts and grows by doubling below; count
            // tracks how many slots hold matches.
            short[] items = new short[16];
            int count = 0;

            for (int i = 0; i < 1078115957 * BitMask.definitionLoader.size; ++i) {
                ItemDef item = BitMask.definitionLoader.get(i, 1790292250);
                // When membersServer is true, only items with their members flag set pass; when
                // false, that flag is not checked. An item must also have noteTemplate,
                // maleHeadModelB and femaleHeadModelB decoding to -1 and category to 0. Its
                // lower-cased name must contain the query anywhere, so an empty query matches
                // every such item.
                if ((!membersServer || item.members) && -1 == item.noteTemplate * 2036526143 && -1 == 981478793 * item.maleHeadModelB && -1 == item.femaleHeadModelB * 774094999 && 0 == 426913423 * item.category && item.name.toLowerCase().indexOf(lowerQuery) != -1) {
                    // The 251st match abandons the search: the table is set to null and viewValue
                    // to a fixed constant, instead of keeping a truncated list.
                    if (count >= 250) {
                        Results.viewValue = 758538157;
                        ScenePlainLocation.shortTable = null;
                        return;
                    }

                    // Example: the 17th match finds count 16 equal to length 16, so a 32-slot
                    // array is made and the 16 earlier indices are copied across.
                    if (count >= items.length) {
                        short[] newItems = new short[2 * items.length];

                        for (int index = 0; index < count; ++index) {
                            newItems[index] = items[index];
                        }

                        items = newItems;
                    }

                    items[count++] = (short) i;
                }
            }

            // The table can be longer than count; viewValue stores the real count in encoded form,
            // and the loop below reads it back through another multiplier.
            ScenePlainLocation.shortTable = items;
            Results.viewValue = -758538157 * count;

            // One name per match, in the same order as the index table, so IntEnum.sortNames
            // receives the names and indices side by side.
            String[] itemNames = new String[Results.viewValue * 267756507];

            for (int i = 0; i < Results.viewValue * 267756507; ++i) {
                itemNames[i] = BitMask.definitionLoader.get(items[i], -921037183).name;
            }

            IntEnum.sortNames(itemNames, ScenePlainLocation.shortTable, (short) 845);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.mn(" + ')');
        }
    }

    static final void resolveObjectDef(LocEntity pendingAction, int ignored) {
        try {
            RegionRenderer grid = client.scene.getRegionRenderer(-813753866);
            // Without a region renderer the pending action is left exactly as it was.
            if (grid == null) {
                return;
            }

            Renderable renderable = null;
            // The action's type picks the scene layer searched at its tile: 0 walls, 1 wall
            // objects, 2 wall decorations filtered by client.objectFilter, 3 ground decorations.
            // Any other type leaves renderable null.
            if (-123117281 * pendingAction.type == 0) {
                renderable = (Renderable) grid.getWall(pendingAction.id * 504362981, 81707361 * pendingAction.tileX, -1514207091 * pendingAction.tileY, 870114328);
            }

            if (1 == -123117281 * pendingAction.type) {
                renderable = (Renderable) grid.getWallObject(504362981 * pendingAction.id, pendingAction.tileX * 81707361, pendingAction.tileY * -1514207091, -1896274552);
            }

            if (-123117281 * pendingAction.type == 2) {
                renderable = (Renderable) grid.getWallDecoration(pendingAction.id * 504362981, pendingAction.tileX * 81707361, pendingAction.tileY * -1514207091, client.objectFilter, -1578328310);
            }

            if (3 == -123117281 * pendingAction.type) {
                renderable = (Renderable) grid.getGroundDecoration(pendingAction.id * 504362981, 81707361 * pendingAction.tileX, -1514207091 * pendingAction.tileY, ((byte) 1));
            }

            // A found object's id, shape and rotation are stored, encoded, into height, variant
            // and animation. Otherwise variant and animation become 0 and height takes a fixed
            // constant.
            if (renderable != null) {
                pendingAction.height = renderable.getId(383694999) * 1222924525;
                pendingAction.variant = renderable.getShape(((byte) 100)) * 922611341;
                pendingAction.animation = renderable.getRotation(-2066387206) * 587089765;
            } else {
                pendingAction.height = -1222924525;
                pendingAction.variant = 0;
                pendingAction.animation = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.z(" + ')');
        }

    }

    static final void playSound(ScriptFrame frame, int ignored) {
        try {
            // Pops one int and passes it to SoundSystem.playEffect as the effect id; nothing is
            // pushed back.
            int soundId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            SoundSystem.playEffect(soundId, 1793665273);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.ze(" + ')');
        }
    }

    public static ServerEntry getWidgetLayout(int addr, int bb, byte cc) {

        try {
            // The value stored under addr is cast to NodeRing and asked for its node at position
            // bb; any runtime failure in the lookup or cast is rethrown through ExceptionWrapper.
            return ((NodeRing) NodeRegistry.groupMap.get(addr)).getNodeAt(bb, -2117640663);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sp.f(" + ')');
        }
    }

}
