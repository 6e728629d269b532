package unnamed;

/**
 * Base for render nodes. Each node is bound at construction to one RenderContext that never
 * changes.
 */
public abstract class RenderNode extends ListNode {

    final RenderContext owner;

    boolean ready;

    abstract boolean isActive();

    abstract boolean isDone();

    abstract void tick();

    abstract void adjust(int first, int second);

    abstract void apply(int i);

    abstract void transfer(int index, TextureTarget source, TextureTarget target);

    abstract void moveTo(int x, int y);

    abstract void scrollBy(int dx, int dy);

    abstract void copyRange(int i, TextureTarget source, TextureTarget target);

    abstract void swapRange(int index, TextureTarget source, TextureTarget target);

    abstract void clearAll();

    abstract void setMode(int value);

    /**
     * Defaults: weight, scale, spacing, size and depth are 1, and both layers are Layer.WALL.
     */
    int getWeight() {
        return 1;
    }

    /**
     * These six checks all report the same ready flag unless a subclass overrides them one by one.
     */
    boolean isReadyFlag() {
        return this.ready;
    }

    boolean wasReady() {
        return this.ready;
    }

    boolean isSilent() {
        return this.ready;
    }

    boolean isFocused() {
        return this.ready;
    }

    boolean isRunning() {
        return this.ready;
    }

    boolean isHovered2() {
        return this.ready;
    }

    /**
     * Neither skipping nor blocking happens unless a subclass says so.
     */
    boolean canSkip() {
        return false;
    }

    boolean isBlocked() {
        return false;
    }

    int getScale() {
        return 1;
    }

    Layer getStatus() {
        return Layer.WALL;
    }

    Layer getMode() {
        return Layer.WALL;
    }

    int getSpacing() {
        return 1;
    }

    int getSize() {
        return 1;
    }

    int getDepth() {
        return 1;
    }

    abstract boolean isVisible();

    abstract boolean isEnabled();

    abstract boolean isLocked();

    abstract boolean isSelected();

    abstract boolean isHovered();

    abstract boolean isPressed();

    abstract boolean isDragging();

    abstract boolean isOpen();

    abstract int getIndex();

    abstract int getCount();

    abstract int getOffset();

    abstract int getLength();

    abstract int getTotal();

    RenderNode(RenderContext owner) {
        this.owner = owner;
    }

    abstract void resize(int width, int height);

    // The post-processing chain (TileLayerRenderer) drives a node through the members below. No
    // subclass exists in the tree; some may be the same as the members above under other names.

    /**
     * Set while the node is in a TileLayerRenderer's chain.
     */
    boolean attached;

    abstract boolean isSupported();

    abstract boolean isFinished();

    /**
     * Effects run by ascending order; a negative order means the node needs no targets.
     */
    abstract int getOrder();

    abstract int getPassCount();

    /**
     * Depth precision the node needs from the chain's depth targets.
     */
    abstract Layer getLayer();

    abstract boolean needsMask();

    abstract void renderPass(int pass, TextureTarget colour, TextureTarget depth);

    abstract void finishPass(int pass);

    abstract void dispose();
}
