/*
 * Keeps a LinkedList of MinimapRenderer entries ordered by their scene's screenDepth, highest
 * first. insertSorted and insertEntry do the same insertion: renderers whose render slots are all
 * invisible are ignored, and accepted ones get this queue as origin. When sortOnInsert is set,
 * older entries for the same scene are removed and recycled, and the renderer goes in before the
 * first entry of equal or lower depth. Five clearing methods each remove and recycle every entry.
 * Static script handlers at the end read from ScriptFrame stacks or tick actors.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/// Queue of renderers kept ordered by descending priority.
public class CameraState {

    int pendingCount;
    /**
     * When true, inserting a renderer first drops every entry whose sceneData is the same object,
     * so each scene appears at most once.
     */
    boolean sortOnInsert;
    public List entries;
    int activeCount;
    static int sharedCounter;
    /**
     * The screen offset the queued entries are hit-tested at (MinimapRenderer adds it to the point);
     * kept scrambled like the other int fields.
     */
    int offsetX;
    int offsetY;

    /**
     * Insertion wrapped in the error handler; the logic matches insertEntry.
     */
    void insertSorted(MinimapRenderer renderer, int guard) {
        try {
            Entity scene = renderer.sceneData;
            boolean hidden = true;
            ProjectedBox[] boxes = renderer.sceneData.renderSlots;

            int index;
            // One visible slot is enough to accept the renderer; an empty slot array leaves hidden
            // true, so the renderer is ignored.
            for (index = 0; index < boxes.length; ++index) {
                if (boxes[index].visible) {
                    hidden = false;
                    break;
                }
            }

            if (hidden) {
                return;
            }

            // origin is set only for renderers that actually enter the queue.
            renderer.origin = this;
            int otherPriority;
            if (sortOnInsert) {
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    MinimapRenderer existing = (MinimapRenderer) iterator.next();
                    // The comparison is by identity, not equals.
                    if (scene == existing.sceneData) {
                        iterator.remove();
                        EscapeUtil.recycleBuffer(existing, 1895963731);
                    }
                }
            }

            ListIterator listIterator = this.entries.listIterator();
            while (listIterator.hasNext()) {
                MinimapRenderer existing = (MinimapRenderer) listIterator.next();
                index = 652184421 * scene.screenDepth;
                otherPriority = 652184421 * ((Entity2) existing.sceneData).screenDepth;
                // A tie goes before the existing entry, so among equal depths the newest comes
                // first: inserting depth 5 into 9, 5, 2 gives 9, 5 (new), 5, 2.
                if (index >= otherPriority) {
                    // Stepping back makes add place the renderer before the entry just returned.
                    listIterator.previous();
                    listIterator.add(renderer);
                    return;
                }
            }
            // Reached when the list is empty or every entry is deeper, so the renderer goes at the
            // tail.
            this.entries.add(renderer);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qo.h(").append(')').toString());
        }
    }

    /**
     * Each entry is taken out of the list before it is recycled, so the list never holds a
     * recycled renderer.
     */
    public void clearEntries(byte guard) {
        try {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                MinimapRenderer renderer = (MinimapRenderer) iterator.next();
                iterator.remove();
                EscapeUtil.recycleBuffer(renderer, -1947131208);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qo.n(").append(')').toString());
        }
    }

    public void removeAllEntries() {
        Iterator iterator = entries.iterator();
        while (true) {
            while (iterator.hasNext()) {
                MinimapRenderer renderer = (MinimapRenderer) iterator.next();
                iterator.remove();
                EscapeUtil.recycleBuffer(renderer, -2042081127);
            }
            return;
        }
    }

    public void discardEntries() {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            MinimapRenderer renderer = (MinimapRenderer) iterator.next();
            iterator.remove();
            EscapeUtil.recycleBuffer(renderer, 363047783);
        }

    }

    public void disposeEntries() {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            MinimapRenderer renderer = (MinimapRenderer) iterator.next();
            iterator.remove();
            EscapeUtil.recycleBuffer(renderer, 1968160429);
        }
    }

    /**
     * The list starts empty, both counts start at zero, and sortOnInsert ends up as the argument.
     */
    CameraState(boolean sortOnInsert) {
        try {
            this.entries = new LinkedList();
            this.sortOnInsert = false;
            this.pendingCount = 0;
            this.activeCount = 0;
            this.sortOnInsert = sortOnInsert;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qo.<init>(").append(')').toString());
        }
    }

    public void cancelEntries() {
        Iterator iterator = this.entries.iterator();
        while (true) {
            while (iterator.hasNext()) {
                MinimapRenderer renderer = (MinimapRenderer) iterator.next();
                iterator.remove();
                EscapeUtil.recycleBuffer(renderer, 590420416);
            }
            return;
        }
    }

    /**
     * Same visibility check, duplicate removal and depth-ordered insertion as insertSorted,
     * without the error wrapper.
     */
    void insertEntry(MinimapRenderer renderer) {
        Entity scene = renderer.sceneData;
        boolean hidden = true;
        ProjectedBox[] boxes = renderer.sceneData.renderSlots;
        int index = 0;
        while (index < boxes.length) {
            ProjectedBox box = boxes[index];
            if (box.visible) {
                hidden = false;
                break;
            } else {
                ++index;
            }
        }

        if (hidden) {
            return;
        }

        renderer.origin = this;
        int otherPriority;
        if (sortOnInsert) {
            Iterator iterator = entries.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    MinimapRenderer existing = (MinimapRenderer) iterator.next();
                    if (scene == existing.sceneData) {
                        iterator.remove();
                        EscapeUtil.recycleBuffer(existing, -2078246280);
                    }
                }
                break;
            }
        }

        ListIterator listIterator = entries.listIterator();
        while (listIterator.hasNext()) {
            MinimapRenderer existing = (MinimapRenderer) listIterator.next();
            index = scene.screenDepth * 652184421;
            otherPriority = 652184421 * ((Entity2) existing.sceneData).screenDepth;
            if (index >= otherPriority) {
                listIterator.previous();
                listIterator.add(renderer);
                return;
            }
        }
        entries.add(renderer);
    }

    /**
     * Takes an int id whose top 16 bits select the pool entry passed with the object for that id.
     */
    static final void dispatchWidgetOp(ScriptFrame frame, int guard) {
        try {
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            SceneState.clampScrollOffsets(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 975369294);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qo.ck(").append(')').toString());
        }
    }

    /**
     * Treats frame.queue as an NpcActor and stores its sizeClass into frame.flags; any other type
     * throws ClassCastException, which is wrapped.
     */
    static final void getCurrentIndex(ScriptFrame frame, int guard) {
        try {
            NpcActor npc = (NpcActor)frame.queue;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -511433131 * npc.sizeClass;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qo.aun(").append(')').toString());
        }
    }

    /**
     * Calls tickSpeechB on each active player that is not null and on each NPC found in npcTable.
     * In game mode 3 it also does so on the model of each loaded region effect.
     */
    static final void refreshEntities(int guard) {
        try {
            int[] indices = PlayerUpdater.activeIndices;
            int index;
            for (index = 0; index < PlayerUpdater.activeCount * -976855683; ++index) {
                Npc npc = client.players[indices[index]];
                if (npc != null) {
                    npc.tickSpeechB(-495006368);
                }
            }

            for (index = 0; index < client.npcCount * -1767972873; ++index) {
                long key = client.npcIndices[index];
                PooledRef ref = (PooledRef)client.npcTable.get(key);
                if (ref != null) {
                    ((Actor)ref.value).tickSpeechB(-874115806);
                }
            }

            if (3 == -776179749 * client.gameMode) {
                for (index = 0; index < GameSession.regionArray.length; ++index) {
                    MapEffect effect = GameSession.regionArray[index];
                    if (effect.loaded) {
                        Actor model = effect.getModel(-2125234955);
                        model.tickSpeechB(-1972624527);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qo.gn(").append(')').toString());
        }
    }

}
