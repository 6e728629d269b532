/*
 * Builds a Switchable widget for a layout definition by switching on its Category and casting the
 * definition to the matching concrete type. Most widget kinds receive the primary archive, and
 * some also receive the secondary one. The text-widget kind instead gets a NewsFetcher that is
 * created lazily and then reused, so every text widget made by one manager shares one fetcher. The
 * static helpers move values between script frame stacks and object definitions, test a kind code
 * and draw or refresh the client frame.
 */
package unnamed;

import java.awt.Dimension;

public class WidgetManager {
    final Archive primaryIndex;
    final Archive secondaryIndex;
    /**
     * Created on first use by ensureState or one of its identical siblings and kept from then on;
     * it stays null until then.
     */
    NewsFetcher cachedState;

    public WidgetManager(Archive primaryIndex, Archive secondaryIndex) {
        try {
            this.primaryIndex = primaryIndex;
            this.secondaryIndex = secondaryIndex;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.<init>(" + ')');
        }
    }

    /**
     * A null definition, or a category no branch matches, yields null. Each cast assumes the
     * definition's class fits its category; a mismatch throws ClassCastException, which is wrapped
     * here.
     */
    public Switchable createWidget(LayoutSource widgetDef, int unused) {
        try {
            if (widgetDef == null) {
                return null;
            } else {
                Category type = widgetDef.getByIndex(1236036421);
                if (type == Category.PRIMARY) {
                    return new ClientCallback((Placement) widgetDef);
                } else if (type == Category.QUINARY) {
                    // Only this branch uses cachedState, so the fetcher is never created unless a
                    // text widget is requested.
                    return new TextWidget(this.ensureState(-374339294), (LayoutDescriptor) widgetDef);
                } else if (type == Category.SENARY) {
                    return new Registry(this.primaryIndex, (LayoutVariant) widgetDef);
                } else if (type == Category.SEPTENARY) {
                    return new SpriteAnimator(this.primaryIndex, (OpcodeHandler) widgetDef);
                } else if (type == Category.SECONDARY) {
                    return new HealthBarRenderer(this.primaryIndex, this.secondaryIndex, (DimensionedSpec) widgetDef);
                } else if (Category.TERTIARY == type) {
                    return new ListWidget(this.primaryIndex, this.secondaryIndex, (ScenePlainLocation) widgetDef);
                } else if (Category.QUATERNARY == type) {
                    return new ScrollBarWidget(this.primaryIndex, this.secondaryIndex, (DefinitionReader) widgetDef);
                } else if (Category.ARRIVAL_A == type) {
                    return new ItemSpawner(this.primaryIndex, this.secondaryIndex, (ConfigEntry) widgetDef);
                } else if (Category.NONARY == type) {
                    return new ViewportFitController(this.primaryIndex, (ChunkRecord) widgetDef);
                } else if (type == Category.DENARY) {
                    return new DenaryWidget(this.primaryIndex, this.secondaryIndex, (PaletteSettings) widgetDef);
                } else if (Category.UNDENARY == type) {
                    return new StatusOverlay(this.primaryIndex, this.secondaryIndex, (TableLoader) widgetDef);
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.n(" + ')');
        }
    }

    NewsFetcher ensureState(int unused) {
        try {
            if (null == this.cachedState) {
                this.cachedState = new NewsFetcher();
            }

            return this.cachedState;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.h(" + ')');
        }
    }

    /**
     * Same category-to-widget mapping as createWidget, but exceptions propagate without wrapping.
     */
    public Switchable createWidgetDefault(LayoutSource widgetDef) {
        if (widgetDef == null) {
            return null;
        } else {
            Category type = widgetDef.getByIndex(-2099060653);
            if (type == Category.PRIMARY) {
                return new ClientCallback((Placement) widgetDef);
            } else if (type == Category.QUINARY) {
                return new TextWidget(this.ensureState(-1164949532), (LayoutDescriptor) widgetDef);
            } else if (type == Category.SENARY) {
                return new Registry(this.primaryIndex, (LayoutVariant) widgetDef);
            } else if (type == Category.SEPTENARY) {
                return new SpriteAnimator(this.primaryIndex, (OpcodeHandler) widgetDef);
            } else if (type == Category.SECONDARY) {
                return new HealthBarRenderer(this.primaryIndex, this.secondaryIndex, (DimensionedSpec) widgetDef);
            } else if (Category.TERTIARY == type) {
                return new ListWidget(this.primaryIndex, this.secondaryIndex, (ScenePlainLocation) widgetDef);
            } else if (Category.QUATERNARY == type) {
                return new ScrollBarWidget(this.primaryIndex, this.secondaryIndex, (DefinitionReader) widgetDef);
            } else if (Category.ARRIVAL_A == type) {
                return new ItemSpawner(this.primaryIndex, this.secondaryIndex, (ConfigEntry) widgetDef);
            } else if (Category.NONARY == type) {
                return new ViewportFitController(this.primaryIndex, (ChunkRecord) widgetDef);
            } else if (type == Category.DENARY) {
                return new DenaryWidget(this.primaryIndex, this.secondaryIndex, (PaletteSettings) widgetDef);
            } else if (Category.UNDENARY == type) {
                return new StatusOverlay(this.primaryIndex, this.secondaryIndex, (TableLoader) widgetDef);
            } else {
                return null;
            }
        }
    }

    /**
     * getState, getCachedState, obtainState and ensureState behave the same way: create the
     * fetcher on the first call and return that same instance afterward.
     */
    NewsFetcher getState() {
        if (null == this.cachedState) {
            this.cachedState = new NewsFetcher();
        }

        return this.cachedState;
    }

    NewsFetcher getCachedState() {
        if (null == this.cachedState) {
            this.cachedState = new NewsFetcher();
        }

        return this.cachedState;
    }

    NewsFetcher obtainState() {
        if (null == this.cachedState) {
            this.cachedState = new NewsFetcher();
        }

        return this.cachedState;
    }

    static final void loadObjectFromStack(ObjectDefinition object, ScriptContext context, ScriptFrame frame, int unused1) {
        try {
            // pops two values off the integer stack
            frame.objectCount -= -1426563202;
            // The lower of the two popped slots sets mapIcon and the slot above it sets
            // renderPriority.
            object.mapIcon = 1158927739 * frame.flags[362790975 * frame.objectCount];
            object.renderPriority = 124515965 * frame.flags[1 + 362790975 * frame.objectCount];
            // The definition is marked dirty after both fields change, and only definitions whose
            // scaled definitionType is 0 also re-render their tree.
            WidgetUpdater.markDirty(object, 184886881);
            if (0 == -1347590595 * object.definitionType) {
                FixedMath.renderTree(context, object, false, -2117238277);
            }

        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.fu(" + ')');
        }
    }

    static final void pushObjectField(ScriptFrame frame, int unused) {
        try {
            // Looks up the object definition for the id at the top of the integer stack, then
            // pushes that definition's scaled modelDepthA back in its place.
            ObjectDefinition objectDef = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -269041529 * objectDef.modelDepthA;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.sa(" + ')');
        }
    }

    static final void pushDefinitionByte(ScriptFrame frame, byte unused) {
        try {
            // The id comes off the integer stack, but the built names go onto the separate objects
            // stack, which is tracked by head rather than objectCount.
            int defId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = WorkerQueue.sharedLoader.load(defId, -1290912107).buildNames((byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.aet(" + ')');
        }
    }

    public static boolean isSupportedKind(int kind, byte unused) {
        try {
            // Exactly seven kind codes are accepted: 1, 3, 5, 7, 17, 18 and 19. Any other value,
            // such as 2 or 0, returns false.
            return 19 == kind || 18 == kind || 7 == kind || kind == 17 || kind == 3 || 1 == kind || 5 == kind;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.eb(" + ')');
        }
    }

    static void drawFrame(int unused) {
        try {
            if (PixelEncoder.defaultCodec.isActive()) {
                PixelEncoder.defaultCodec.attach(GameCanvas.canvas, -16777216);
                FetchRequest.initClientCanvas((byte) -86);
                // The size is read after initClientCanvas, so resize and present use the canvas's
                // current dimensions.
                // initClientCanvas puts a new canvas in (client.reset), which has no surface yet:
                // it gets one at that size first (setSurfaceOrigin throws for it), then the resize.
                Dimension size = GameCanvas.canvas.getSize();
                PixelEncoder.defaultCodec.ensureSurface(GameCanvas.canvas, size.width, size.height, 932353642);
                PixelEncoder.defaultCodec.setSurfaceOrigin(GameCanvas.canvas, size.width, size.height, 932353642);
                PixelEncoder.defaultCodec.present(GameCanvas.canvas, 697027858);
            } else {
                // With no active codec, a dialog command built from the preference flags index is
                // queued instead of drawing.
                ObjectUpdateTask.queueDialogCommand(ClientVarSource.preferences.flags.getIndex((short) 227), false, (byte) -1);
            }

            // Runs after either branch, so the UI refresh happens whether or not the codec was
            // active.
            UiUtils.refresh((byte) 1);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hc.fa(" + ')');
        }
    }
}
