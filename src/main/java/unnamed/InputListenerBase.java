/*
 * Abstract base for input listeners: it holds a host context and per-listener key, mouse and
 * pending-bounds objects, and leaves each pointer, button, focus and active callback to a
 * subclass.
 */
package unnamed;

public abstract class InputListenerBase {

        protected ComponentContext host;

        public final InputState keyState;
        public final DataBuffer mouseState = new DataBuffer();
        public final Bounds pending;

        /**
         * Starts at zero until assigned.
         */
        public float scale = 0.0F;
        public int cycle;
        public ComponentCallback target;

        /**
         * Package-private, so only subclasses inside package unnamed can call it. It binds the
         * host and allocates fresh key and bounds state for each instance.
         */
        InputListenerBase(ComponentContext host) {
                keyState = new InputState();
                pending = new Bounds();
                this.host = host;
        }

        public abstract void onMove(DataBuffer mouseState);

        public abstract void onDrag(DataBuffer mouseState);

        public abstract void onScroll(int scroll, boolean ctrl);

        public abstract void onHover(DataBuffer mouseState);

        public abstract void onWheel(int wheel, boolean ctrl);

        public abstract void onButton(int button, boolean ctrl);

        public abstract void onButtonUp(int button, boolean ctrl);

        public abstract void onFocus(boolean enter);

        public abstract void onActive(boolean enter);
}
