/*
 * Abstract input source: subclasses report keyboard, mouse and wheel state, pointer coordinates
 * and buffered keys. Every static createFor... factory here returns a MouseInput built on the
 * given AWT component and flag. The concrete instance methods either combine the three abstract
 * queries isKeyDown, isMouseDown and isWheelDown into one "anything pressed" test, or forward
 * pointer reads to getX and getY. The other static methods use no instance state: a pixel alpha
 * blend, two script handlers that read an operand from a ScriptFrame, and a scan of
 * ClientFlags.entryList.
 */
package unnamed;

import java.awt.Component;

public abstract class InputHandler {

    public abstract boolean isReady();

    public abstract void setState(int value);

    public abstract AbstractModeSet getSnapshot();

    public abstract boolean isMouseDown(int type);

    public abstract boolean isWheelDown(int type);

    public abstract boolean isKeyDown(int type);

    public abstract int getLastKey(int type);

    public abstract int readChar(byte unusedPadding);

    public abstract AbstractModeSet getBuffer(int type);

    public abstract void clearKey(int type);

    /**
     * True when any of the three queries is true. The || operators short-circuit left to right, so
     * isMouseDown runs only when isKeyDown is false, and isWheelDown only when both are false.
     */
    public boolean isAnyInputActive() {
        return this.isKeyDown(1871587704) || this.isMouseDown(-732952285) || this.isWheelDown(-708026028);
    }

    /**
     * Each createFor... factory builds the same MouseInput from the component and flag, so which
     * one a caller picks does not change the object it gets.
     */
    public static InputHandler createForComponent(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public abstract void reset();

    public static InputHandler createForCanvas(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public static InputHandler createForFrame(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public static void releaseResource(int value) {
        RegionLoader.allocateArrays(value, 863011658);
    }

    /**
     * Same three-way short-circuit test as isAnyInputActive; only the arguments passed to the
     * queries differ.
     */
    public boolean isAnyKeyActive() {
        return this.isKeyDown(-1185529799) || this.isMouseDown(-1928669666) || this.isWheelDown(690479387);
    }

    public abstract void flush();

    public static InputHandler createForPanel(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public abstract boolean isClosed();

    public abstract boolean isLocked();

    public abstract boolean isPaused();

    public abstract boolean isStopped();

    public boolean isAnyKeyDown(byte unusedPadding) {
        try {
            return this.isKeyDown(-1149630684) || this.isMouseDown(-1787487808) || this.isWheelDown(1421218343);
        } catch (RuntimeException error) {
            // Runtime failures are rethrown through ExceptionWrapper.wrap with a tag naming the
            // method. Each try block in these files follows this pattern.
            throw ExceptionWrapper.wrap(error, "qr.r(" + ')');
        }
    }

    public abstract boolean hasFocus();

    public abstract boolean isHidden();

    public boolean isAnyButtonDown() {
        return this.isKeyDown(-999995445) || this.isMouseDown(4025705) || this.isWheelDown(-1488217005);
    }

    public abstract boolean isEnabled();

    public abstract void swapQueues();

    public abstract int getX();

    public abstract void clearBuffer();

    public abstract int getY();

    /** The pointer x, as the menu and drag code read it (the argument is not read). */
    public int getMouseX(int unused) {
        return this.getX();
    }

    /** The pointer y, as the menu and drag code read it (the argument is not read). */
    public int getMouseY(byte unused) {
        return this.getY();
    }

    public abstract int getPointerX();

    public abstract int getHeight();

    public abstract int getPointerY();

    public abstract int getCount();

    public abstract AbstractModeSet getTarget();

    /**
     * Package-private, so only classes in this package can subclass InputHandler.
     */
    InputHandler() {
        try {
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrap(error, "qr.<init>(" + ')');
        }
    }

    public static InputHandler createForWindow(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public abstract void dispose();

    /**
     * Blends overlay onto background using the overlay's top byte as alpha. Red and blue are
     * scaled together under the 0x00FF00FF mask and green separately under 0x0000FF00, and >>> 8
     * divides each product by 256. blendedRed holds the background share of all three channels and
     * blendedGreen the overlay share. Example: background 0xFF0000 and overlay 0x800000FF give
     * alpha 128 and inverse 127. Red is 255*127>>8 = 0x7E and blue is 255*128>>8 = 0x7F, so the
     * result is 0x7E007F. The result's top byte is 0.
     */
    public static int blendPixels(int background, int overlay, byte unusedPadding) {
        try {
            int alpha = overlay >>> 24;
            int inverseAlpha = 255 - alpha;
            int blendedRed = (background & 16711935) * inverseAlpha & -16711936
                    | inverseAlpha * (background & 65280) & 16711680;
            int blendedGreen = alpha * (overlay & 16711935) & -16711936
                    | (overlay & 65280) * alpha & 16711680;
            return (blendedRed >>> 8) + (blendedGreen >>> 8);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrap(error, "qr.r(" + ')');
        }
    }

    /**
     * Reads an animation id from frame.flags, moving frame.objectCount first. Nothing changes when
     * the id matches the one already held in wallHeight. -1 drops animController. Any other id
     * creates a ForwardingRenderer on first use and plays the id on it. The id is then stored and
     * the definition is marked dirty.
     */
    static final void applyWidgetState(ObjectDefinition objDef, ScriptContext scriptContext, ScriptFrame frame, byte unusedByte) {
        try {
            int newAnimationId = frame.flags[(frame.objectCount -= -713281601) * 362790975];

            if (newAnimationId != objDef.wallHeight * 227600111) {
                if (-1 != newAnimationId) {
                    if (null == objDef.animController) {
                        objDef.animController = new ForwardingRenderer();
                    }

                    objDef.animController.playNow(newAnimationId, (byte) 0);
                } else {
                    objDef.animController = null;
                }

                objDef.wallHeight = 2137327631 * newAnimationId;
                WidgetUpdater.markDirty(objDef, 599433532);
            }

            // When uidLow is -1 and the script context is not dirty, an event is queued for
            // uidHigh. This runs even when the animation id was unchanged.
            if (-1 == objDef.uidLow * -618024629 && !scriptContext.dirty) {
                PendingEvent.queueFive(-1381398885 * objDef.uidHigh);
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrap(error, "qr.dz(" + ')');
        }
    }

    /**
     * Looks up the definition for the operand through BitMask.definitionLoader. It writes 1 into
     * frame.flags when that definition's isStackable reads as 1, and 0 otherwise.
     */
    static final void evaluateComparison(ScriptFrame frame, int unusedInt) {
        try {
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = BitMask.definitionLoader
                    .get(value, -32003005).isStackable * -521536463 == 1 ? 1 : 0;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrap(error, "qr.acd(" + ')');
        }
    }

    /**
     * Writes the count from the preferences' switchState into frame.flags, at the slot below the
     * moved objectCount.
     */
    static final void readBitmask(ScriptFrame frame, byte unusedByte) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.switchState
                    .getCount(-2098533505);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrap(error, "qr.apq(" + ')');
        }
    }

    /**
     * Walks ClientFlags.entryList from firstNode, advancing with takeForwardCursor until it
     * returns null. It returns true at the first node that passes isSpecialKind on its remaining
     * value and whose timeoutMillis equals targetId. The int targetId is widened to long for that
     * comparison. An empty list gives false.
     */
    public static boolean containsId(int targetId, short unusedShort) {
        try {
            ScheduledTask node = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -1);

            while (null != node) {
                if (LocationDefinition.isSpecialKind(950716269 * node.remaining, -93410039)
                        && -2185068167965268713L * node.timeoutMillis == targetId) {
                    return true;
                }

                node = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 18);
            }

            return false;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrap(error, "qr.a(" + ')');
        }
    }
}
