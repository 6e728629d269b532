/*
 * Declares the steps that a component pipeline must supply, including drawing its left, centre and
 * right parts, layout, scrolling, mode and state changes, and readiness checks. Optional hooks and
 * counters get fixed defaults that subclasses may override. The owning ComponentContext is fixed
 * at construction, and a single dirty field backs both hasDirty and hasFlag.
 */
package unnamed;

public abstract class Pipeline {
    abstract boolean isDone();

    int getEndIndex() {
        return 0;
    }

    /**
     * Delegates to checkReady, as canRender does, so both follow the subclass's answer.
     */
    boolean canAdvance()  {
        return checkReady();
    }

    abstract void drawLeft(int code, RenderBuffer item, ComponentCallback renderer, Stateful console, ComponentCallback flavor, boolean showUncommon);

    int getFlags() {
        return 0;
    }

    boolean hasDirty() {
        return dirty;
    }

    abstract void finish();

    abstract void onResize(int newWidth, int newHeight);

    abstract int getMode();

    void onPause() {
    }

    abstract boolean isActive();

    int getDepth() {
        return 0;
    }

    boolean hasFlag() {
        return dirty;
    }

    abstract boolean checkReady();

    int getStartIndex() {
        return 1;
    }

    abstract void setMode(int mode);

    abstract boolean isBusy();

    abstract void scrollBy(int bias, int bonusAmount);

    abstract void drawCenter(int code, RenderBuffer item, ComponentCallback renderer, Stateful console, ComponentCallback flavor, boolean showUncommon);

    /**
     * Leaves dirty unchanged; to clear the flag, a subclass must override this or write the field.
     */
    void clearDirty() {
    }

    final protected ComponentContext owner;

    abstract int getSize();

    int getOffset() {
        // '\000' is the zero char, widened to int 0; getBase returns the same value.
        return '\000';
    }

    abstract void applyRange(int startIndex, int endIndex);

    abstract int getCount();

    int getBase() {
        return '\000';
    }

    abstract void layoutAt(int x, int y);

    abstract void setState(int state);

    void onStop() {
    }

    /**
     * owner is final, so each pipeline keeps the context it was built with.
     */
    Pipeline(ComponentContext owner) {
        this.owner = owner;
    }

    void onStart() {
    }

    int getWeight() {
        return 1;
    }

    abstract boolean isEmpty();

    int getPriority() {
        return 1;
    }

    int getSpan() {
        return 1;
    }

    boolean dirty;

    abstract int getIndex();

    abstract void moveTo(int x, int y);

    abstract boolean isReady();

    boolean canRender() {
        return checkReady();
    }

    abstract void step();

    abstract void reload();

    abstract void drawRight(int code, RenderBuffer item, ComponentCallback renderer, Stateful console, ComponentCallback flavor, boolean showUncommon);
}
