/*
 * Loads one sprite from an Archive group named by a ChunkRecord's value. Through the Switchable
 * callbacks it scales that sprite, keeping its aspect ratio, to fit an area whose width is the
 * larger of two widths and whose height is the larger of two heights. activate, deactivate, toggle
 * and setLevel each fill view from the same group, and the readiness checks report whether that
 * group's file is ready. configure, setReady and setOn read view's size, so they need a prior
 * load. The static helpers copy ScriptFrame arguments into object definitions, pass them on, or
 * queue events.
 */
package unnamed;

public class ViewportFitController implements Switchable {
    /**
     * Archive the sprite and its readiness come from; fixed at construction.
     */
    final Archive host;
    /**
     * Its value, scaled by a constant, selects the group for both loading and readiness.
     */
    final ChunkRecord config;
    /**
     * Null until a loading callback runs; the fitting callbacks read its size without a check.
     */
    Sprite view;

    @Override
    public boolean isReady() {
        return this.host.isGroupFileReady(1113808269 * this.config.value, -1193342408);
    }

    @Override
    public void setLevel(final int level) {
        try {
            this.view = ObjectPlacement.loadCachedEntry(this.host, this.config.value * 1113808269, -474000632);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.n(" + ')');
        }
    }

    @Override
    public void configure(final boolean enabled, final byte unused) {
        try {
            if (enabled) {
                // The area width is the larger of BitmapFont.cursor and canvasWidth, and the area
                // height the larger of ScreenConfig.sharedCounter and viewportHeight. Each is read
                // through its own multiplier.
                int areaWidth = 808956333 * BitmapFont.cursor > 575607403 * client.canvasWidth ? 808956333 * BitmapFont.cursor : 575607403 * client.canvasWidth;
                int areaHeight = 222949757 * ScreenConfig.sharedCounter > -1600589391 * client.viewportHeight ? ScreenConfig.sharedCounter * 222949757 : -1600589391 * client.viewportHeight;
                final int spriteWidth = this.view.getWidth();
                final int spriteHeight = this.view.getHeight();
                // fit to the area's width; if that is too tall, fit to its height and centre horizontally
                int x = 0;
                int drawWidth = areaWidth;
                // Example: an 800 by 600 area and a 400 by 200 sprite give drawHeight 200*800/400
                // = 400 and y = 100, so the bounds are 0, 100, 800, 400. The products are int, so
                // they must stay within int range.
                int drawHeight = spriteHeight * areaWidth / spriteWidth;
                int y = (areaHeight - drawHeight) / 2;
                // Example: a 300 by 400 sprite in an 800 by 600 area gives drawHeight 1066, which
                // is over 600. It is refit to height 600, width 600*300/400 = 450, and x =
                // (800-450)/2 = 175.
                if (drawHeight > areaHeight) {
                    y = 0;
                    drawHeight = areaHeight;
                    // Division truncates. A zero sprite width or height throws
                    // ArithmeticException, which is wrapped here but not in setReady or setOn.
                    drawWidth = areaHeight * spriteWidth / spriteHeight;
                    x = (areaWidth - drawWidth) / 2;
                }

                this.view.setBounds(x, y, drawWidth, drawHeight);
            }
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.h(" + ')');
        }
    }

    @Override
    public void setReady(final boolean enabled) {
        if (enabled) {
            // Same fit as configure, but without the wrapping handler.
            int areaWidth = 808956333 * BitmapFont.cursor > 575607403 * client.canvasWidth ? 808956333 * BitmapFont.cursor : 575607403 * client.canvasWidth;
            int areaHeight = 222949757 * ScreenConfig.sharedCounter > -1600589391 * client.viewportHeight ? ScreenConfig.sharedCounter * 222949757 : -1600589391 * client.viewportHeight;
            final int spriteWidth = this.view.getWidth();
            final int spriteHeight = this.view.getHeight();
            int x = 0;
            int drawWidth = areaWidth;
            int drawHeight = spriteHeight * areaWidth / spriteWidth;
            int y = (areaHeight - drawHeight) / 2;
            if (drawHeight > areaHeight) {
                y = 0;
                drawHeight = areaHeight;
                drawWidth = areaHeight * spriteWidth / spriteHeight;
                x = (areaWidth - drawWidth) / 2;
            }

            this.view.setBounds(x, y, drawWidth, drawHeight);
        }
    }

    @Override
    public void setOn(final boolean enabled) {
        if (enabled) {
            // Same fit as configure, but without the wrapping handler.
            int areaWidth = 808956333 * BitmapFont.cursor > 575607403 * client.canvasWidth ? 808956333 * BitmapFont.cursor : 575607403 * client.canvasWidth;
            int areaHeight = 222949757 * ScreenConfig.sharedCounter > -1600589391 * client.viewportHeight ? ScreenConfig.sharedCounter * 222949757 : -1600589391 * client.viewportHeight;
            final int spriteWidth = this.view.getWidth();
            final int spriteHeight = this.view.getHeight();
            int x = 0;
            int drawWidth = areaWidth;
            int drawHeight = spriteHeight * areaWidth / spriteWidth;
            int y = (areaHeight - drawHeight) / 2;
            if (drawHeight > areaHeight) {
                y = 0;
                drawHeight = areaHeight;
                drawWidth = areaHeight * spriteWidth / spriteHeight;
                x = (areaWidth - drawWidth) / 2;
            }

            this.view.setBounds(x, y, drawWidth, drawHeight);
        }
    }

    @Override
    public boolean isSet(final int n) {
        try {
            // The int parameter is not read; the answer matches isOn and isReady.
            return this.host.isGroupFileReady(1113808269 * this.config.value, -418249772);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.w(" + ')');
        }
    }

    @Override
    public void activate() {
        this.view = ObjectPlacement.loadCachedEntry(this.host, this.config.value * 1113808269, 2096740234);
    }

    @Override
    public void deactivate() {
        this.view = ObjectPlacement.loadCachedEntry(this.host, this.config.value * 1113808269, 1321034006);
    }

    @Override
    public void toggle() {
        this.view = ObjectPlacement.loadCachedEntry(this.host, this.config.value * 1113808269, -805951195);
    }

    @Override
    public boolean isOn() {
        return this.host.isGroupFileReady(1113808269 * this.config.value, -212073934);
    }

    ViewportFitController(final Archive host, final ChunkRecord config) {
        try {
            this.host = host;
            this.config = config;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.<init>(" + ')');
        }
    }

    static final void applyEntity(final ObjectDefinition obj, final ScriptContext sceneOps, final ScriptFrame ctx, final short v) {
        try {
            // Moves ctx.objectCount back and reads six consecutive slots into the object's fields
            // in order. Each value is stored multiplied by its own constant.
            ctx.objectCount -= 15277690;
            obj.animSpeed = ctx.flags[ctx.objectCount * 362790975] * 734989441;
            obj.clipDepth = 1822610985 * ctx.flags[1 + 362790975 * ctx.objectCount];
            obj.modelZ = 507418587 * ctx.flags[2 + ctx.objectCount * 362790975];
            obj.modelRotation = 706790943 * ctx.flags[3 + ctx.objectCount * 362790975];
            obj.modelOffsetZ = -1373933379 * ctx.flags[4 + ctx.objectCount * 362790975];
            obj.modelDepthA = -1904868041 * ctx.flags[5 + 362790975 * ctx.objectCount];
            // Called only after all six fields are set.
            WidgetUpdater.markDirty(obj, -1216954783);

            // The opcode is sent and the event queued, both keyed by uidHigh, only when uidLow
            // reads as -1 and sceneOps is not dirty.
            if (-618024629 * obj.uidLow == -1 && !sceneOps.dirty) {
                ByteArrayPool.sendOpcode(-1381398885 * obj.uidHigh, (byte) 57);
                PendingEvent.queueTen(-1381398885 * obj.uidHigh);
            }
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.dl(" + ')');
        }
    }

    static final void executeOp(final ScriptFrame frame, final int n) {
        try {
            // Same argument handling as ChunkType.executeCommand: the full value selects the
            // object, and its upper 16 bits select the pool entry. The result is then passed to
            // applyAnimationState instead of setFieldText.
            int script = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            TextureLoader.applyAnimationState(DefinitionCache.getObjectById(script, -897853774), ItemCountProvider.pool[script >> 16], frame, (byte) 24);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.ip(" + ')');
        }
    }

    static final void throwUnsupported(final ScriptFrame ctx, final int n) {
        try {
            // Every call throws, and the exception goes through ExceptionReporter.wrap like the
            // other handlers.
            throw new RuntimeException("");
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.afw(" + ')');
        }
    }

    public static void openInterface(final int id, final byte n) {
        try {
            // Gets or creates the pending event for 16 and id, then queues it delayed. The byte
            // parameter is not read.
            PendingEvent.lookupOrCreate(16, id).queueDelayed((byte) 103);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "hj.af(" + ')');
        }
    }
}
