/*
 * Draws a news item as a text panel and hosts several static script and drawing helpers. The
 * panel's box comes from the layout descriptor, and its three text fields come from a NewsFetcher
 * that the widget shares with others. configure, setOn and setReady each run the same drawing
 * pass: an optional filled box, the primary text, an optional divider line, the secondary text and
 * then the tertiary text, stacked downward. isSet, isReady and isOn all ask the fetcher to start
 * loading if needed and return its answer. The static methods read and write script frame stacks,
 * blend colours, resolve an option's target id and render a sprite for a script slot.
 */
package unnamed;

public class TextWidget implements Switchable {
    /**
     * Fetcher that supplies the news items; the same instance can be passed to many widgets, so
     * its fetch state is shared between them.
     */
    final NewsFetcher state;
    final LayoutDescriptor widgetDef;
    static int sharedCounter;

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSet(int unused) {
        try {
            // Unlike isReady and isOn, this call wraps any RuntimeException with a tag before
            // rethrowing it.
            return this.state.startFetchIfNeeded(-16777216);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.w(" + ')');
        }
    }

    @Override
    public void configure(boolean unused, byte unused2) {
        try {
            // The item is looked up by the descriptor's scaled ident, and nothing is drawn while
            // it is null, for example before the fetch has produced it.
            GameLoop sessionInfo = this.state.getNewsItemChecked(283521549 * this.widgetDef.ident, -1795303735);
            if (null != sessionInfo) {
                // The left edge is the horizontal offset the descriptor's kind computes from box
                // width and canvas width, plus the scaled width field. The top edge in the next
                // line is worked out the same way from the category, box height and viewport
                // height.
                int x = this.widgetDef.kind.computeOffset(this.widgetDef.yOffset * 1503793927, client.canvasWidth * 575607403, 1082693330) + this.widgetDef.width * 1937856835;
                int y = this.widgetDef.category.alignY(-1819010659 * this.widgetDef.xOffset, -1600589391 * client.viewportHeight, (byte) -94) + 1071931007 * this.widgetDef.height;
                if (this.widgetDef.flipped) {
                    // The filled background box uses the same width and height that drawText later
                    // insets for the text, so the text sits inside it.
                    PixelEncoder.defaultCodec.drawRect(x, y, 1503793927 * this.widgetDef.yOffset, this.widgetDef.xOffset * -1819010659, this.widgetDef.paletteIndex * 1421680197, 0);
                }

                // Each unit of the count drawText returns moves y down 12 pixels. If the primary
                // text takes 2 units, y drops by 24, and then 8 more before the divider.
                y += this.drawText(ScriptOps7.sharedSource, sessionInfo.primaryText, x, y, 5, (byte) 45) * 12;
                y += 8;
                if (this.widgetDef.flipped) {
                    // The divider spans the full box width, from x to x plus width minus 1, at the
                    // current y. The ++y after it keeps the secondary text from drawing over the
                    // line.
                    PixelEncoder.defaultCodec.drawLine(x, y, x + this.widgetDef.yOffset * 1503793927 - 1, y, this.widgetDef.paletteIndex * 1421680197, 0);
                }

                ++y;
                y += this.drawText(ScriptOps7.sharedSource, sessionInfo.secondaryText, x, y, 5, (byte) 50) * 12;
                y += 5;
                y += this.drawText(ScriptOps7.sharedSource, sessionInfo.tertiaryText, x, y, 5, (byte) 5) * 12;
            }

        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.h(" + ')');
        }
    }

    @Override
    public void setOn(boolean unused) {
        // Same drawing pass as configure, without the exception wrapping.
        GameLoop sessionInfo = this.state.getNewsItemChecked(283521549 * this.widgetDef.ident, -1795303735);
        if (null != sessionInfo) {
            int x = this.widgetDef.kind.computeOffset(this.widgetDef.yOffset * 1503793927, client.canvasWidth * 575607403, 1005719145) + this.widgetDef.width * 1937856835;
            int y = this.widgetDef.category.alignY(-1819010659 * this.widgetDef.xOffset, -1600589391 * client.viewportHeight, (byte) -78) + 1071931007 * this.widgetDef.height;
            if (this.widgetDef.flipped) {
                PixelEncoder.defaultCodec.drawRect(x, y, 1503793927 * this.widgetDef.yOffset, this.widgetDef.xOffset * -1819010659, this.widgetDef.paletteIndex * 1421680197, 0);
            }

            y += this.drawText(ScriptOps7.sharedSource, sessionInfo.primaryText, x, y, 5, (byte) 20) * 12;
            y += 8;
            if (this.widgetDef.flipped) {
                PixelEncoder.defaultCodec.drawLine(x, y, x + this.widgetDef.yOffset * 1503793927 - 1, y, this.widgetDef.paletteIndex * 1421680197, 0);
            }

            ++y;
            y += this.drawText(ScriptOps7.sharedSource, sessionInfo.secondaryText, x, y, 5, (byte) 40) * 12;
            y += 5;
            y += this.drawText(ScriptOps7.sharedSource, sessionInfo.tertiaryText, x, y, 5, (byte) 113) * 12;
        }
    }

    @Override
    public void activate() {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public boolean isReady() {
        return this.state.startFetchIfNeeded(-16777216);
    }

    @Override
    public void setReady(boolean unused) {
        // Same drawing pass as configure and setOn, without the exception wrapping.
        GameLoop sessionInfo = this.state.getNewsItemChecked(283521549 * this.widgetDef.ident, -1795303735);
        if (null != sessionInfo) {
            int x = this.widgetDef.kind.computeOffset(this.widgetDef.yOffset * 1503793927, client.canvasWidth * 575607403, -1406133628) + this.widgetDef.width * 1937856835;
            int y = this.widgetDef.category.alignY(-1819010659 * this.widgetDef.xOffset, -1600589391 * client.viewportHeight, (byte) -89) + 1071931007 * this.widgetDef.height;
            if (this.widgetDef.flipped) {
                PixelEncoder.defaultCodec.drawRect(x, y, 1503793927 * this.widgetDef.yOffset, this.widgetDef.xOffset * -1819010659, this.widgetDef.paletteIndex * 1421680197, 0);
            }

            y += this.drawText(ScriptOps7.sharedSource, sessionInfo.primaryText, x, y, 5, (byte) 58) * 12;
            y += 8;
            if (this.widgetDef.flipped) {
                PixelEncoder.defaultCodec.drawLine(x, y, x + this.widgetDef.yOffset * 1503793927 - 1, y, this.widgetDef.paletteIndex * 1421680197, 0);
            }

            ++y;
            y += this.drawText(ScriptOps7.sharedSource, sessionInfo.secondaryText, x, y, 5, (byte) 50) * 12;
            y += 5;
            y += this.drawText(ScriptOps7.sharedSource, sessionInfo.tertiaryText, x, y, 5, (byte) 45) * 12;
        }
    }

    @Override
    public void setLevel(int unused) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.n(" + ')');
        }
    }

    @Override
    public boolean isOn() {
        return this.state.startFetchIfNeeded(-16777216);
    }

    /**
     * Draws wrapped text inside the descriptor's box with pad pixels of inset on every side. The
     * box width and height are each shrunk by 2*pad, so with pad 5 a 200-wide box leaves 190 for
     * the text. The returned count is what callers multiply by 12 to advance y. The descriptor's
     * layer and spriteIndex fields are passed through to the font unchanged.
     */
    int drawText(FontRenderer font, String text, int x, int y, int pad, byte unused4) {
        try {
            return font.drawWrappedText(text, pad + x, pad + y, 1503793927 * this.widgetDef.yOffset - pad * 2, this.widgetDef.xOffset * -1819010659 - pad * 2, -1873688955 * this.widgetDef.layer, -1259565555 * this.widgetDef.spriteIndex, 0, 0, 0, null, null, null, 0, 0, -705218113);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.y(" + ')');
        }
    }

    TextWidget(NewsFetcher state, LayoutDescriptor widgetDef) {
        try {
            this.widgetDef = widgetDef;
            this.state = state;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.<init>(" + ')');
        }
    }

    /**
     * Picks the option's target id in this order: altNameHash if it isn't -1, then the object
     * definition's extraId when modelIndex isn't -1 and the flag test allows it, and otherwise
     * nameHash. A null definition returned for a valid modelIndex would throw here and be wrapped.
     */
    static final int getOptionTarget(RenderContext3 context, PropertyHolder option, byte unused2) {
        try {
            if (-1812005789 * option.altNameHash != -1) {
                return -1812005789 * option.altNameHash;
            } else {
                if (-1 != option.modelIndex * -361100741) {
                    ObjectDefinition4 objectDef = context.renderTarget.getDefinitionAt(-361100741 * option.modelIndex, -775322308);
                    // An interactive object falls through to nameHash even when it has a model.
                    // CHOICE: the flag is the extra block's first flag, extraPrimaryFlag (read with extraId, read nowhere else); the other candidate, extraSecondaryFlag, is as unread.
                    if (!objectDef.extraPrimaryFlag) {
                        return objectDef.extraId;
                    }
                }

                return option.nameHash * 775540769;
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.t(" + ')');
        }
    }

    static final void pushArrayElement(ScriptFrame frame, byte unused) {
        try {
            // Pops a record id and an index and pushes its flags[index]. An index out of range
            // throws ArrayIndexOutOfBoundsException, which is wrapped.
            frame.objectCount -= -1426563202;
            // arrayId is the lower slot of the popped pair and index is the slot just above it.
            int arrayId = frame.flags[frame.objectCount * 362790975];
            int index = frame.flags[frame.objectCount * 362790975 + 1];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = WorkerQueue.sharedLoader.load(arrayId, -98886682).flags[index];
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.aes(" + ')');
        }
    }

    static final void pushConfigValue(ScriptFrame frame, short unused) {
        try {
            // Pushes the index of the texture that Hud reports as active onto the integer stack.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Hud.getActiveTexture((byte) 35).getIndex((byte) -122);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.alw(" + ')');
        }
    }

    static final void pushScriptField(ScriptFrame frame, byte unused) {
        try {
            // Pushes the typeCode of the frame's network object onto the integer stack.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.network.typeCode;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.zu(" + ')');
        }
    }

    // Alpha-blends two RGB colours; alpha runs from 0 (all colorA) to 255 (all colorB).
    public static int blendColor(int colorA, int colorB, int alpha, byte unused) {
        try {
            // Red and blue are scaled in one multiply through the 0xFF00FF mask, and green in a
            // separate one. Each product keeps only the channel's high byte, and the >>> 8 turns
            // that back into a channel value. For example, red 0xFF0000 blended with blue 0x0000FF
            // at alpha 128 gives 0x7E0000 plus 0x7F, which is 0x7E007F.
            int alphaInv = 255 - alpha;
            colorA = ((colorA & 16711935) * alphaInv & -16711936 | (colorA & '\uff00') * alphaInv & 16711680) >>> 8;
            colorB = ((colorB & 16711935) * alpha & -16711936 | (colorB & '\uff00') * alpha & 16711680) >>> 8;
            return colorA + colorB;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.d(" + ')');
        }
    }

    /**
     * Returns null when no operation sits at scriptId or when its listener has no next stream. The
     * operation is marked visible once it is found, even if no stream follows.
     */
    public static Sprite invokeScriptCallback(RenderContext3 context, int scriptId, short unused2) {
        try {
            ScriptOperation scriptOp = (ScriptOperation) SceneManager.slots.get(scriptId);
            if (null == scriptOp) {
                return null;
            } else {
                TheoraVideoStream stream = scriptOp.listener.nextStream((byte) 27);
                scriptOp.visible = true;
                if (null != stream) {
                    // The shared model source gets this context before getRenderedImage receives
                    // it, so the image is rendered against the caller's context.
                    SceneManager.modelSource.renderContext = context;
                    return (Sprite) stream.getRenderedImage(SceneManager.modelSource, (byte) 91);
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.f(" + ')');
        }
    }

    static final void storeStackValue(ScriptFrame frame, int unused) {
        try {
            // Copies a value from the timestamps stack, indexed after count is adjusted, into keys
            // at the slot that offsets holds for the current seed.
            frame.keys[frame.offsets[frame.seed * 1386454669]] = frame.timestamps[(frame.count -= 2018054527) * -870011265];
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, "hd.ap(" + ')');
        }
    }
}
