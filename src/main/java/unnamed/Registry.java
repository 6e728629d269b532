/*
 * Keeps one sprite loaded from an Archive group chosen by a LayoutVariant's index and places it on
 * the canvas through the Switchable callbacks. It also holds static session and script helpers.
 * activate, deactivate, toggle and setLevel each reload the sprite from the same group. isReady,
 * isOn and isSet each report whether that group's file is ready. configure, setOn and setReady
 * read view's size, so a loading call must run first or view is null. The static helpers reset
 * game state and notify the server, check a bit buffer's consumed length, and write values into a
 * ScriptFrame.
 */
package unnamed;

import java.util.Map;

public class Registry implements Switchable {
    /**
     * Archive the sprite and its readiness come from; fixed at construction.
     */
    final Archive host;

    /**
     * Supplies the group index, the horizontal and vertical alignment objects, and the countA and
     * countB offsets added after alignment.
     */
    final LayoutVariant settings;
    /**
     * Null until a loading callback runs, and the positioning callbacks use it without a check.
     */
    Sprite view;
    public static Map definitionCaches;
    protected static SharedRef sharedRef;
    /** Sets the canvas cursor for AnimationFrameSet.applyCursor. */
    static final CanvasCursor lookupCache = new CanvasCursor();

    @Override
    public void activate() {
        // Every loading callback scales settings.index by the same multiplier, so all of them
        // fetch the same entry.
        this.view = ObjectPlacement.loadCachedEntry(this.host, -1110667907 * this.settings.index, 19666706);
    }

    @Override
    public boolean isSet(final int n) {
        try {
            // The int parameter is not read; the answer matches isOn and isReady.
            return this.host.isGroupFileReady(this.settings.index * -1110667907, -831813701);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.w(" + ')');
        }
    }

    @Override
    public void configure(final boolean enabled, final byte unused) {
        try {
            if (enabled) {
                // x is the offset computeOffset gives for the sprite width within the canvas
                // width, plus countA. y is the offset alignY gives for the sprite height within
                // the viewport height, plus countB.
                final int x = this.settings.variantKind.computeOffset(this.view.getWidth(), 575607403 * client.canvasWidth, 1438481005) + -806743443 * this.settings.countA;
                final int y = this.settings.variantType.alignY(this.view.getHeight(), client.viewportHeight * -1600589391, (byte) -15) + 1180419945 * this.settings.countB;
                this.view.setPosition(x, y);
            }
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.h(" + ')');
        }
    }

    @Override
    public void setLevel(final int level) {
        try {
            this.view = ObjectPlacement.loadCachedEntry(this.host, -1110667907 * this.settings.index, 1908911268);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.n(" + ')');
        }
    }

    @Override
    public void setOn(final boolean enabled) {
        if (enabled) {
            // Same placement as configure, but a RuntimeException here propagates without being
            // wrapped.
            final int x = this.settings.variantKind.computeOffset(this.view.getWidth(), 575607403 * client.canvasWidth, -468634175) + -806743443 * this.settings.countA;
            final int y = this.settings.variantType.alignY(this.view.getHeight(), client.viewportHeight * -1600589391, (byte) -15) + 1180419945 * this.settings.countB;
            this.view.setPosition(x, y);
        }
    }

    @Override
    public void setReady(final boolean enabled) {
        if (enabled) {
            final int x = this.settings.variantKind.computeOffset(this.view.getWidth(), 575607403 * client.canvasWidth, 1564115397) + -806743443 * this.settings.countA;
            final int y = this.settings.variantType.alignY(this.view.getHeight(), client.viewportHeight * -1600589391, (byte) -50) + 1180419945 * this.settings.countB;
            this.view.setPosition(x, y);
        }
    }

    @Override
    public boolean isOn() {
        return this.host.isGroupFileReady(this.settings.index * -1110667907, -1783900426);
    }

    @Override
    public void deactivate() {
        this.view = ObjectPlacement.loadCachedEntry(this.host, -1110667907 * this.settings.index, -485825209);
    }

    @Override
    public void toggle() {
        this.view = ObjectPlacement.loadCachedEntry(this.host, -1110667907 * this.settings.index, 579918517);
    }

    Registry(final Archive host, final LayoutVariant settings) {
        try {
            this.host = host;
            this.settings = settings;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.<init>(" + ')');
        }
    }

    @Override
    public boolean isReady() {
        return this.host.isGroupFileReady(this.settings.index * -1110667907, -1154766034);
    }

    /**
     * keepTasks decides whether the tasks and the frame effect are left alone, and it is also sent
     * to the server as one byte. The int parameter is not read.
     */
    public static void resetGame(final boolean keepTasks, final int ignoredParam) {
        try {
            // only states other than 0 and 1 need resetting
            if (0 == client.gameMode * -776179749 || client.gameMode * -776179749 == 1) {
                return;
            }


            if (!keepTasks) {

                if (ChunkCache.tasks != null) {
                    ClientTask[] tasks = ChunkCache.tasks;
                    for (int index = 0; index < tasks.length; index++) {
                        // Each task gets onAttach; a null tasks array skips the loop entirely.
                        tasks[index].onAttach(-277220563);
                    }
                }

                // A frameTick of -1 means no effect is shown. Any other value is shown with 255.
                if (-199515343 * GameSession.frameTick != -1) {
                    ModelDecoder.effectManager.showEffect(-199515343 * GameSession.frameTick, 255, (byte) 117);
                }
            }

            // Stored raw as 0. Since 0 times the read multiplier is still 0, a repeat call now
            // returns at the early check.
            client.gameMode = 0;
            // CHOICE: the pending target (client.pendingTarget), which the twin reset ResetState.resetSession clears in the same place, before OptionFlag.resetState.
            client.pendingTarget = null;
            client.modalOpen = false;

            // The map event fires only for a positive resetCounter.
            if (-1684603311 * GameSession.resetCounter > 0) {
                MapEventDispatcher.fire(SessionResource.DEFAULT, -1684603311 * GameSession.resetCounter, -1, 561722385);
            }

            // Runs after gameMode, the pending target and modalOpen are cleared.
            OptionFlag.resetState(-2122718497);

            // The request is built on the connection's cipher and carries one byte: 1 when
            // keepTasks is true and 0 otherwise.
            final OutgoingPacket packet = Category.createBuffer(RequestType.kind92, client.connection.cipher, (byte) 104);
            packet.buffer.writeByte(keepTasks ? 1 : 0, 1701999637);
            client.connection.send(packet, -1143715190);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.c(" + ')');
        }
    }

    public static void refreshSelection(final int unused) {
        try {
            // An endpointId of -1 skips the call. Any other value is passed along with the
            // holder's host.
            if (-1 != ConnectionState.stateHolder.endpointId * -1765321105) {
                Camera.initSessionEntry(ConnectionState.stateHolder.endpointId * -1765321105, ConnectionState.stateHolder.host, -1679496643);
            }

        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.c(" + ')');
        }
    }

    /**
     * Resets updateCount, then decodes the index sync and the local updates from buf in that
     * order. Finally it checks that buf's position ended exactly at byteCount.
     */
    static final void verifyState(final BitBuffer buf, final int byteCount, final int n) {
        try {
            PlayerUpdater.updateCount = 0;
            WidgetDef.syncPlayerIndices(buf, 918177745);
            ScriptOps.readLocalUpdates(buf, -75676777);
            // A mismatch throws with the scaled position and byteCount separated by a space, such
            // as "118 120", and the handler below wraps it.
            if (457405365 * buf.position != byteCount) {
                throw new RuntimeException(457405365 * buf.position + " " + byteCount);
            }
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.h(" + ')');
        }
    }

    static final void pushCount(final ScriptFrame frame, final int ignored) {
        try {
            // Values below 2 are written as 0: a pendingAction of 1 writes 0, and 3 writes 3.
            if (1876999611 * client.pendingAction >= 2) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1876999611 * client.pendingAction;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            }

        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hh.vb(" + ')');
        }
    }
}
