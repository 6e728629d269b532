/*
 * Groups static start-up steps for the scene, script calls and text input. initFirst and
 * initSecond run the same one-time effect pass over the region renderer's planes and share the
 * loaded flag, so whichever runs first turns the other into a no-op. resetEntities flushes every
 * renderable object held in a three-level tile grid. loadTables sizes the input line buffer from
 * font metrics and logs a message chosen by language.
 */
package unnamed;

public class StaticLoader {

    static boolean loaded = false;
    static short sequence;

    StaticLoader() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch never takes it and every construction
            // attempt throws.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "af.<init>(" + ')');
        }
    }

    public static void initFirst() {
        if (loaded) {
            return;
        }
        SourceTracker.applyEffects(client.scene.getRegionRenderer(-643971544).altPlanes, -393752746);
        // overlayTiles gets a null check here, while altPlanes is passed without one.
        if (client.scene.getRegionRenderer(-445445560).overlayTiles != null) {
            SourceTracker.applyEffects(client.scene.getRegionRenderer(270496851).overlayTiles, -393752746);
        }
        // The flag is set only after both passes return, so an exception from applyEffects leaves
        // it false and the next call retries the whole pass.
        loaded = true;
    }

    public static void initSecond() {
        if (loaded) {
            return;
        }
        SourceTracker.applyEffects(client.scene.getRegionRenderer(-22524962).altPlanes, -393752746);
        if (client.scene.getRegionRenderer(-296843709).overlayTiles != null) {
            SourceTracker.applyEffects(client.scene.getRegionRenderer(326437250).overlayTiles, -393752746);
        }
        loaded = true;
    }

    static void resetEntities(TileNode[][][] entities) {
        // Each dimension's length is read at its own level, so jagged arrays are walked in full,
        // and instanceof is false for null slots, so empty slots need no separate check.
        for (int level = 0; level < entities.length; level++) {
            TileNode[][] plane = entities[level];

            for (int x = 0; x < plane.length; x++) {
                for (int y = 0; y < plane[x].length; y++) {
                    TileNode tile = plane[x][y];
                    if (null != tile) {
                        if (tile.animation instanceof Renderable) {
                            ((Renderable) tile.animation).flush(1883606244);
                        }

                        if (tile.primaryImage instanceof Renderable) {
                            ((Renderable) tile.primaryImage).flush(2017423053);
                        }

                        if (tile.secondaryImage instanceof Renderable) {
                            ((Renderable) tile.secondaryImage).flush(1712037909);
                        }

                        if (tile.clickTarget instanceof Renderable) {
                            ((Renderable) tile.clickTarget).flush(2143725769);
                        }

                        if (tile.staticSprite instanceof Renderable) {
                            ((Renderable) tile.staticSprite).flush(1632720302);
                        }

                        // Besides the five fixed slots, each tile holds a chain of pooled nodes,
                        // followed through next until it reaches null.
                        for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                            Entity2 entity = node.value;
                            if (entity instanceof Renderable) {
                                ((Renderable) entity).flush(1716270280);
                            }
                        }
                    }
                }
            }
        }
    }

    static final void executeCommand(ScriptFrame frame, int unused) {
        try {
            // frame.dirty selects readyList, otherwise pendingList, and the chosen state's region
            // and file are passed on together.
            ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
            DefinitionTable.applyStringArg(call.currentRegion, call.currentFile, frame, -357377488);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "af.ml(" + ')');
        }
    }

    static void loadTables(int unused) {
        try {
            InputState.padding = -228384690 + (DefaultSettings.defaultFont.baseline * 138099409 + DefaultSettings.defaultFont.descent * -1388946533);
            InputState.lineHeight = -639137493 * StackValueAccessor.sharedHandle.baseline + StackValueAccessor.sharedHandle.descent * 162842041 + 271043578;
            InputState.lines = new String[500];

            // Each of the 500 slots starts as an empty string, so no slot is null.
            for (int index = 0; index < InputState.lines.length; ++index) {
                InputState.lines[index] = "";
            }

            // The message is looked up in CopySource.current by client.language.
            Archive.logMessage(CopySource.current.get(client.language, 1533854170), 563601691);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "af.w(" + ')');
        }
    }
}
