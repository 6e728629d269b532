/*
 * Keeps an ordered list of Pipeline items and runs them as a chain of passes over an offscreen
 * image of the scene. beginDraw or tryBeginDraw checks that at least one item is not busy,
 * reallocates every target when the size or the context's sample count has changed, binds the
 * scene buffer (or a multisample overlay) for drawing, clears it and sets dirty. One of the end
 * methods then blits the overlay into the canvas if there is one and calls renderPass, which feeds
 * each item's passes through front and back targets that swap after every pass. Items enter
 * through sorted inserts that can raise maxLayer, and maxLayer picks the blend mode used at the
 * next allocation. Several groups of methods share identical bodies, so a change to one usually
 * belongs in its twins.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Vector;

public class LayerRenderer {
    /**
     * Together with backTarget and backBuffer this forms a pair that renderPass swaps after every
     * pass; later passes read frontTarget and usually write backBuffer.
     */
    ResourceSource frontTarget;
    /**
     * Non-null only when prepareResources found multisampling available and enabled; the begin and
     * end methods both branch on it.
     */
    RenderBuffer overlay;
    ComponentContext context;
    int width;
    /**
     * Framebuffer whose color attachment 0 is rebound for each pass in renderPass; it is created
     * only in prepareResources.
     */
    RenderBuffer canvas;
    /**
     * Holds the drawn scene, with sourceBuffer as its buffer, and receives the output of an item's
     * final pass when more items follow; the first pass of every item samples it.
     */
    ResourceSource scratchTarget;
    Releasable frontBuffer;
    Releasable backBuffer;
    Releasable sourceBuffer;
    ResourceSource backTarget;
    Stateful stencilBuffer;
    Stateful overlayBuffer;
    /**
     * Highest getBase() of any inserted item; it starts at 0 and is only raised, never lowered, by
     * inserts or removals.
     */
    int maxLayer;
    int height;
    Layer blendMode;
    /**
     * Set by a successful begin and cleared by the end methods, so an end call without a matching
     * successful begin does nothing.
     */
    boolean dirty;
    Releasable sourceTexture;
    VertexBufferApi quadMesh;
    ComponentGroup vertexArray;
    /**
     * Kept in ascending getCount order by insertSorted and addSorted, which replace the whole
     * Vector instead of changing it in place.
     */
    Vector items = new Vector();
    /**
     * Context sample count at the last allocation; starts at 0 and is compared in the begin
     * methods.
     */
    int lastVersion;

    /**
     * Completes a frame started by a successful begin. With multisampling, the overlay is popped,
     * the canvas is pushed, and the overlay is blitted into it over the full width by height
     * before renderPass runs the item passes. endDraw, endBatch and endFrame have the same body.
     */
    void finishBatch() {
        if (!dirty) {
        } else {
            if (overlay != null) {
                context.popFramebuffer(overlay, 208090238);
                context.pushFramebuffer(canvas, 2076705001);
                overlay.blit(0, 0, width, height, 0, 0, true, stencilBuffer != null);
            }

            renderPass();
            dirty = false;
        }
    }

    /**
     * Creates the shared vertex buffer and layout once; the null check on quadMesh makes later
     * calls do nothing. initTriangleMesh, setupTriangleMesh and allocTriangleMesh do exactly the
     * same.
     */
    void initTriangleBuffers() {
        if (quadMesh != null) {
            return;
        }

        quadMesh = context.createVertexBuffer(false);
        // 12 is the byte size of the three floats written below.
        quadMesh.canMove(12, 4);
        ByteBuffer buffer = context.stagingBuffer;
        // The shared staging buffer is cleared first, so position() afterwards gives exactly the
        // 12 bytes of the floats 0, 1 and 2.
        buffer.clear();
        buffer.putFloat(0.0F);
        buffer.putFloat(1.0F);
        buffer.putFloat(2.0F);
        quadMesh.putEntry(0, buffer.position(), context.stagingData);
        vertexArray = context.createVertexLayout(new PackedSequence[]{
                new PackedSequence(ItemType.TYPE_3)});
    }

    /**
     * Issues one Kind.FOUR draw of count 1 from the shared mesh, which one of the mesh init
     * methods must have created; prepareResources does this. drawMesh, drawBuffer, drawVertices
     * and drawQuad are identical.
     */
    void drawTriangles() {
        context.bindVertexBuffer(0, quadMesh);
        context.bindVertexLayout(vertexArray);
        context.drawArrays(Kind.FOUR, 0, 1);
    }

    void initTriangleMesh() {
        if (quadMesh != null) {
            return;
        }

        quadMesh = context.createVertexBuffer(false);
        quadMesh.canMove(12, 4);
        ByteBuffer buffer = context.stagingBuffer;
        buffer.clear();
        buffer.putFloat(0.0F);
        buffer.putFloat(1.0F);
        buffer.putFloat(2.0F);
        quadMesh.putEntry(0, buffer.position(), context.stagingData);
        vertexArray = context.createVertexLayout(new PackedSequence[]{
                new PackedSequence(ItemType.TYPE_3)});
    }

    /**
     * Returns true only when every item reports isBusy(), and also for an empty list; the first
     * item that is not busy gives false. checkAllReady, verifyAllReady and allItemsDone compute
     * the same result.
     */
    boolean allItemsReady() {
        int count = items.size();

        for(int index = 0; index < count;
        ){
            if (!((Pipeline) items.elementAt(index)).isBusy()) {
                return false;
            }
            ++index;
        }
        return true;
    }

    /**
     * Admits an item only if it is active or checkReady() passes; a rejected item changes nothing.
     * An admitted item goes into the given vector, not into items, is sized to the current width
     * and height, may raise maxLayer and is flagged dirty. insertIfReady, insertOrdered and
     * tryInsertItem have the same body.
     */
    boolean insertItem(Vector vector, int i, Pipeline renderable1) {
        if (!renderable1.isActive()) {
            if (!renderable1.checkReady()) {
                return false;
            }
        }
        vector.insertElementAt(renderable1, i);
        renderable1.onResize(this.width,height);
        int base = renderable1.getBase();
        // A raised maxLayer only changes blendMode at the next prepareResources, so existing
        // targets keep their mode until a size or sample-count change reallocates them.
        if (base > maxLayer) {
            maxLayer = base;
        }
        renderable1.dirty = true;
        return true;
    }

    /**
     * Calls step() on the item, clears its dirty flag and removes it from items; maxLayer stays as
     * it was. discardItem is identical.
     */
    void removeItem(Pipeline renderable) {
        renderable.step();
        renderable.dirty = false;
        items.removeElement(renderable);
    }

    /**
     * Casting accessor: Vector.elementAt throws ArrayIndexOutOfBoundsException for an index
     * outside 0 to size-1. itemAt, elementAt, slotAt and entryAt are the same.
     */
    Pipeline getItem(int index) {
        return (Pipeline) items.elementAt(index);
    }

    boolean allItemsDone() {
        int count = items.size();
        int index = 0;
        for(;;) {
            if (index < count) {
                if (!((Pipeline) items.elementAt(index)).isBusy()) {
                    break;
                }
            } else {
                return true;
            }
            ++index;
        }
        return false;
    }

    /**
     * Only records the context and the size. No GPU resources exist until prepareResources runs
     * from a begin method.
     */
    LayerRenderer(ComponentContext context1, int width1, int height1) {
        maxLayer = 0;
        lastVersion = 0;
        context = context1;
        blendMode = Layer.WALL;
        width = width1;
        height = height1;
    }

    /**
     * Runs the selected items' passes, startIndex passes per item, swapping the front and back
     * targets after each. For one non-final item with three passes: pass 0 reads scratchTarget and
     * writes backBuffer, and the swap makes that target front. Pass 1 reads it and writes the
     * other buffer. Pass 2 reads that result and writes sourceBuffer, so the next item's pass 0
     * finds it in scratchTarget. An item whose startIndex is 0 draws nothing.
     */
    void renderPass() {
        // These state settings hold for every pass and are undone after the loop.
        context.setPostProcessing(true);
        context.resetState();
        context.setDepthTest(false);
        context.setBlending(1);
        context.resetScissor();

        int size;
        // Detaches the depth buffer that the begin method attached before the passes rebind the
        // color attachment.
        canvas.attachDepth(null);
        context.setViewportOrigin(0, 0);
        size = this.items.size();
        Vector list = this.items;

        // once a busy item is found, draw only the items that are not busy
        int i = 0;
        for (; i < size; i++) {
            Pipeline item = (Pipeline) this.items.elementAt(i);
            if (!item.isBusy()) {
                continue;
            }

            // The filtered copy is built only when a busy item exists; otherwise list is items
            // itself and no Vector is allocated.
            list = new Vector();

            for (int j = 0; j < size; j++) {
                Pipeline other = (Pipeline) this.items.elementAt(j);
                if (!other.isBusy()) {
                    list.addElement(this.items.elementAt(j));
                }
            }

            size = list.size();
            break;
        }
        // Marks the scene in scratchTarget as updated before any pass samples it.
        this.scratchTarget.markUpdated();

        for (int i1 = 0; i1 < size; i1++) {
            Pipeline item = (Pipeline) list.elementAt(i1);
            int startIndex = item.getStartIndex();
            // Only the last pass of the last item goes to the framebuffer restored by
            // popFramebuffer instead of an offscreen buffer; drawLeft learns this through its
            // final argument.
            boolean isLastItem = i1 == size - 1;
            boolean scratchWritten = false;

            for (int i2 = 0; i2 < startIndex; i2++) {
                if (i2 == startIndex - 1) {
                    if (isLastItem) {
                        context.popFramebuffer(this.canvas, -1267871125);
                    } else {
                        // A non-final item's last pass writes sourceBuffer so that the next item's
                        // first pass, which reads scratchTarget, sees its output.
                        scratchWritten = true;
                        this.canvas.attachColor(0, this.sourceBuffer);
                    }
                } else {
                    this.canvas.attachColor(0, this.backBuffer);
                }

                ResourceSource savedFrontTarget1 = this.frontTarget;
                // Pass 0 samples scratchTarget; later passes sample the previous pass's output,
                // which the swap below left in frontTarget.
                if (i2 == 0) {
                    savedFrontTarget1 = this.scratchTarget;
                }


                item.drawLeft(i2,canvas,savedFrontTarget1,stencilBuffer,scratchTarget,isLastItem && i2 == startIndex - 1);
                drawTriangles();
                item.setMode(i2);

                if (scratchWritten) {
                    this.scratchTarget.markUpdated();
                }
                /**swap*/
                ResourceSource tempTarget = this.frontTarget;
                Releasable tempBuffer = this.frontBuffer;
                this.frontTarget = this.backTarget;
                this.backTarget = tempTarget;
                this.frontBuffer = this.backBuffer;
                this.backBuffer = tempBuffer;
            }
        }
        /*state clearing*/
        context.setDepthTest(true);
        context.setBlending(0);
        context.setPostProcessing(false);
        Object savedStep;

    }

    /**
     * Allocates every target for the current width, height and sample count; the begin methods
     * call it right after releaseResources. maxLayer picks blendMode: 0 gives Layer.WALL, 1 gives
     * Layer.ROOF and 2 gives Layer.OVERLAY. Any larger value throws a RuntimeException, so an item
     * with getBase() above 2 makes the next allocation fail.
     */
    void prepareResources() {
        initTriangleBuffers();
        switch (maxLayer) {
            case 0: {
                blendMode = Layer.WALL;
                break;
            }

            case 1: {
                blendMode = Layer.ROOF;
                break;
            }

            case 2: {
                blendMode = Layer.OVERLAY;
                break;
            }

            default: {
                throw new RuntimeException();
            }
        }
        canvas = context.createRenderBuffer();
        // The overlay and its attachments are created only when the context reports more than one
        // sample, multisample support and multisampling enabled; otherwise overlay stays null and
        // drawing goes straight to canvas.
        if (context.sampleCount > 1 && context.hasMultisample) {
            if (context.multisampleEnabled) {
                overlay = context.createRenderBuffer();
                sourceTexture = context.createMutableBounds(width,height,PixelFormat.SIZE_DEFAULT,blendMode,context.sampleCount);
                overlayBuffer = context.createLoopTask(width,height,context.sampleCount);
            }
        }

        frontTarget = context.createRenderTarget(PixelFormat.SIZE_DEFAULT, blendMode, width,height);
        frontBuffer = frontTarget.getAnimation(0);
        backTarget = context.createRenderTarget(PixelFormat.SIZE_DEFAULT, blendMode, width,height);
        backBuffer = backTarget.getAnimation(0);
        scratchTarget = context.createRenderTarget(PixelFormat.SIZE_DEFAULT, blendMode, width,height);
        sourceBuffer = scratchTarget.getAnimation(0);
        // The depth buffer takes its size from scratchTarget, which was just created at width by
        // height.
        stencilBuffer = context.createDepthBuffer(scratchTarget.getWidth(),scratchTarget.getHeight());
        int count = items.size();

        // Each item gets the new size, matching the onResize call made when an item is inserted.
        for (int index = 0; index < count; ++index) {
            Pipeline item = ((Pipeline)items.elementAt(index));
            item.onResize(width,height);
        }

    }

    Pipeline itemAt(int index) {
        return (Pipeline) items.elementAt(index);
    }

    void setupTriangleMesh() {
        if (quadMesh != null) {
            return;
        }

        quadMesh = context.createVertexBuffer(false);
        quadMesh.canMove(12, 4);
        ByteBuffer buffer = context.stagingBuffer;
        buffer.clear();
        buffer.putFloat(0.0F);
        buffer.putFloat(1.0F);
        buffer.putFloat(2.0F);
        quadMesh.putEntry(0, buffer.position(), context.stagingData);
        vertexArray = context.createVertexLayout(new PackedSequence[]{
                new PackedSequence(ItemType.TYPE_3)});
    }

    void drawMesh() {
        context.bindVertexBuffer(0, quadMesh);
        context.bindVertexLayout(vertexArray);
        context.drawArrays(Kind.FOUR, 0, 1);
    }

    void allocTriangleMesh() {
        if (quadMesh != null) {
            return;
        }

        quadMesh = context.createVertexBuffer(false);
        quadMesh.canMove(12, 4);
        ByteBuffer buffer = context.stagingBuffer;
        buffer.clear();
        buffer.putFloat(0.0F);
        buffer.putFloat(1.0F);
        buffer.putFloat(2.0F);
        quadMesh.putEntry(0, buffer.position(), context.stagingData);
        vertexArray = context.createVertexLayout(new PackedSequence[]{
                new PackedSequence(ItemType.TYPE_3)});
    }

    /**
     * Releases each allocated resource and calls step() on each item; releaseResources and
     * freeResources have the same body. Only the three multisample fields are set back to null.
     * This matters because prepareResources recreates them only under a condition and the begin
     * and end methods test overlay for null, while the other fields are reassigned on every
     * allocation.
     */
    void releaseAll() {

        if (overlay != null) {
            overlay.release();
            overlay = null;
        }

        if (sourceTexture != null) {
            sourceTexture.release();
            sourceTexture = null;
        }

        if (overlayBuffer != null) {
            overlayBuffer.release();
            overlayBuffer = null;
        }

        if (canvas != null) {
            canvas.release();
        }

        if (frontBuffer != null) {
            frontBuffer.release();
        }

        if (backBuffer != null) {
            backBuffer.release();
        }

        if (sourceBuffer != null) {
            sourceBuffer.release();
        }

        if (frontTarget != null) {
            frontTarget.release();
        }

        if (backTarget != null) {
            backTarget.release();
        }

        if (scratchTarget != null) {
            scratchTarget.release();
        }

        if (stencilBuffer != null) {
            stencilBuffer.release();
        }

        int count = items.size();
        for(int index = 0; index < count; ++index) {
            Pipeline item = ((Pipeline)items.elementAt(index));
            item.step();
        }

    }

    void drawBuffer() {
        context.bindVertexBuffer(0, quadMesh);
        context.bindVertexLayout(vertexArray);
        context.drawArrays(Kind.FOUR, 0, 1);
    }

    /**
     * Starts a frame and returns true only when the list has an item that is not busy. An empty
     * list or one where every item is busy returns false and leaves dirty unchanged. tryBeginDraw
     * is identical.
     */
    boolean beginDraw(int x,int y,int width1,int height1) {
        int newWidth;
        if (items.isEmpty()) {
            return false;
        } else if (allItemsDone()) {
            return false;
        } else {
            // For example, a change from 800 by 600 to 1024 by 768, or of the sample count from 4
            // to 1, releases and reallocates every target, and lastVersion takes the new count.
            if (width != width1 || height != height1 || context.sampleCount != lastVersion) {
                newWidth = width1;
                int newHeight = height1;
                lastVersion = context.sampleCount;
                width = newWidth;
                height = newHeight;
                releaseResources();
                prepareResources();
            }

            // The scene is drawn into sourceBuffer, the buffer of scratchTarget, which
            // renderPass's first pass samples. With multisampling it goes to the overlay instead,
            // and the end method blits it into canvas.
            canvas.attachColor(0, sourceBuffer);
            if (stencilBuffer != null) {
                canvas.attachDepth(stencilBuffer);
            }

            if (overlay != null) {
                overlay.attachColor(0, sourceTexture);
                overlay.attachDepth(overlayBuffer);
                context.pushFramebuffer(overlay, 2112884059);
            } else {
                context.pushFramebuffer(canvas, 2112451453);
            }

            context.clear(3, -16777216);
            context.setColorMask(15);
            context.setDepthMask(0);
            // If canvas is incomplete, a RuntimeException is thrown and dirty is not set, so no
            // end method will render.
            if (!canvas.isComplete()) {
                throw new RuntimeException("");
            } else {
                // After a true return, one of finishBatch, endDraw, endBatch or endFrame completes
                // the frame.
                dirty = true;
                return true;
            }
        }
    }

    void drawVertices() {
        context.bindVertexBuffer(0, quadMesh);
        context.bindVertexLayout(vertexArray);
        context.drawArrays(Kind.FOUR, 0, 1);
    }

    /**
     * Rebuilds the list, placing the new item before the first existing item whose getCount is
     * strictly greater, so items with equal counts keep their arrival order. For example, counts
     * 1, 3, 5 plus a new item of count 3 give 1, 3, new 3, 5. addSorted is identical.
     */
    boolean insertSorted(Pipeline renderable) {
        Vector vector = new Vector();
        boolean inserted = false;

        for(int index = 0; index < items.size(); ++index) {
            if(!inserted && renderable.getCount() <
                    getItem(index).getCount()) {
                inserted = true;
                if(!insertItem(vector,vector.size(),renderable)) {
                    return false;
                }
            }
            vector.addElement(getItem(index));
        }

        // No greater count was found, so the item goes at the end; this also covers an empty list.
        if(!inserted && !insertItem(vector,vector.size(),renderable)) {
            return false;
        } else {
            // items is replaced only on success, so a rejected item leaves the previous list
            // untouched.
            items = vector;
            return true;
        }
    }

    /**
     * Same body as releaseAll; the begin methods call it just before prepareResources.
     */
    void releaseResources() {
        if (overlay != null) {
            overlay.release();
            overlay = null;
        }
        if (sourceTexture != null) {
            sourceTexture.release();
            sourceTexture = null;
        }

        if (overlayBuffer != null) {
            overlayBuffer.release();
            overlayBuffer = null;
        }

        if (canvas != null) {
            canvas.release();
        }

        if (frontBuffer != null)
            frontBuffer.release();

        if (backBuffer != null)
            backBuffer.release();

        if (sourceBuffer != null)
            sourceBuffer.release();

        if (frontTarget != null)
            frontTarget.release();

        if (backTarget != null)
            backTarget.release();

        if (scratchTarget != null)
            scratchTarget.release();

        if (stencilBuffer != null)
            stencilBuffer.release();

        int count = items.size();
        for(int index = 0; index < count; ++index) {
            Pipeline item = ((Pipeline)items.elementAt(index));
            item.step();
        }
    }

    /**
     * Same body as insertItem: rejects an inactive item whose checkReady() fails, otherwise
     * inserts it into vector at index and updates its size, maxLayer and its dirty flag.
     */
    boolean insertIfReady(Vector vector, int index,
                                 Pipeline renderable1) {
        if (!renderable1.isActive()) {
            if (!renderable1.checkReady()) {
                return false;
            }
        }

        vector.insertElementAt(renderable1, index);
        renderable1.onResize(width,height);
        int base = renderable1.getBase();
        if (base > maxLayer) {
            maxLayer = base;
        }
        renderable1.dirty = true;
        return true;
    }

    /**
     * Same body as insertItem.
     */
    boolean insertOrdered(Vector vector, int index,
                                 Pipeline renderable) {
        if (!renderable.isActive()) {
            if (!renderable.checkReady()) {
                return false;
            }
        }
        vector.insertElementAt(renderable, index);
        renderable.onResize(width,height);
        int base = renderable.getBase();
        if (base > maxLayer) {
            maxLayer = base;
        }
        renderable.dirty = true;
        return true;
    }

    /**
     * Same as removeItem: step(), clear the item's dirty flag, remove it from items.
     */
    void discardItem(Pipeline renderable) {
        renderable.step();
        renderable.dirty = false;
        items.removeElement(renderable);
    }

    /**
     * Same body as finishBatch.
     */
    void endDraw() {
        if (!dirty) {
        } else {
            if (overlay != null) {
                context.popFramebuffer(overlay, 326620712);
                context.pushFramebuffer(canvas, 2139060447);
                overlay.blit(0, 0, width, height, 0, 0, true, stencilBuffer != null);
            }
            renderPass();
            dirty = false;
        }
    }

    Pipeline elementAt(int index) {
        return (Pipeline) items.elementAt(index);
    }

    Pipeline slotAt(int index) {
        return (Pipeline) items.elementAt(index);
    }

    Pipeline entryAt(int index) {
        return (Pipeline) items.elementAt(index);
    }

    /**
     * Same result as allItemsReady: true only if every item is busy, including for an empty list.
     */
    boolean checkAllReady() {
        int count = items.size();
        for (int index = 0; index < count; ++index) {
            if (!((Pipeline) items.elementAt(index)).isBusy()) {
                return false;
            }
        }
        return true;
    }

    void drawQuad() {
        context.bindVertexBuffer(0, quadMesh);
        context.bindVertexLayout(vertexArray);
        context.drawArrays(Kind.FOUR, 0, 1);
    }

    /**
     * Same body as insertSorted, with the new item placed before the first item of strictly
     * greater getCount.
     */
    boolean addSorted(Pipeline pipeline) {
        Vector vector = new Vector();
        boolean inserted = false;

        for (int index = 0; index < items.size(); ++index) {
            if (!inserted) {
                if (pipeline.getCount() < getItem(index).getCount()) {
                    inserted = true;
                    if (!insertItem(vector, vector.size(), pipeline))
                        return false;
                }
            }

            vector.addElement(getItem(index));
        }

        if (!inserted && !insertItem(vector, vector.size(), pipeline))
            return false;
        else {
            items = vector;
            return true;
        }
    }

    /**
     * Same body as beginDraw, including the reallocation on a size or sample-count change.
     */
    boolean tryBeginDraw(int x,int y,int width1,int height1) {
        int newWidth;

        if (items.isEmpty()) {
            return false;
        } else if (allItemsDone()) {
            return false;
        } else {
            if (width != width1 || height != height1 || context.sampleCount != lastVersion) {
                newWidth = width1;
                int newHeight = height1;
                lastVersion = context.sampleCount;
                width = newWidth;
                height = newHeight;
                releaseResources();
                prepareResources();
            }

            canvas.attachColor(0, sourceBuffer);
            if (stencilBuffer != null) {
                canvas.attachDepth(stencilBuffer);
            }

            if (overlay != null) {
                overlay.attachColor(0, sourceTexture);
                overlay.attachDepth(overlayBuffer);
                context.pushFramebuffer(overlay, 2091043761);
            } else {
                context.pushFramebuffer(canvas, 2105820404);
            }

            context.clear(3, -16777216);
            context.setColorMask(15);
            context.setDepthMask(0);
            if (!canvas.isComplete()) {
                throw new RuntimeException("");
            } else {
                dirty = true;
                return true;
            }
        }
    }

    /**
     * Same body as finishBatch.
     */
    void endBatch() {
        if (!dirty) {
        } else {
            if (overlay != null) {
                context.popFramebuffer(overlay, 1973282876);
                context.pushFramebuffer(canvas, 2138390506);
                overlay.blit(0, 0, width, height, 0, 0, true, stencilBuffer != null);
            }
            renderPass();
            dirty = false;
        }
    }

    /**
     * Same result as allItemsReady.
     */
    boolean verifyAllReady() {
        int size = items.size();

        for(int index = 0; index < size;) {
            if(!((Pipeline)items.elementAt(index)).isBusy()) {
                return false;
            }
            ++index;
        }

        return true;
    }

    /**
     * Same body as finishBatch; without a successful begin, dirty is false and nothing happens.
     */
    void endFrame() {
        if (!dirty) {

        } else {
            if (overlay != null) {
                context.popFramebuffer(overlay, 1458380517);
                context.pushFramebuffer(canvas, 2136155872);
                overlay.blit(0, 0, width, height, 0, 0, true, stencilBuffer != null);
            }
            renderPass();
            dirty = false;
        }
    }

    /**
     * Same body as releaseAll.
     */
    void freeResources() {
        if (overlay != null) {
            overlay.release();
            overlay = null;
        }

        if (sourceTexture != null) {
            sourceTexture.release();
            sourceTexture = null;
        }

        if (overlayBuffer != null) {
            overlayBuffer.release();
            overlayBuffer = null;
        }

        if (canvas != null) {
            canvas.release();
        }

        if (frontBuffer != null) {
            frontBuffer.release();
        }

        if (backBuffer != null) {
            backBuffer.release();
        }

        if (sourceBuffer != null) {
            sourceBuffer.release();
        }

        if (frontTarget != null) {
            frontTarget.release();
        }

        if (backTarget != null) {
            backTarget.release();
        }

        if (scratchTarget != null) {
            scratchTarget.release();
        }

        if (stencilBuffer != null) {
            stencilBuffer.release();
        }

        int count = items.size();
        for(int index = 0; index < count; ++index ) {
            Pipeline item = ((Pipeline)items.elementAt(index));
            item.step();
        }
    }

    /**
     * Same body as insertItem; the caller's vector receives the item, and items changes only if
     * the caller assigns it.
     */
    boolean tryInsertItem(Vector vector, int index,
                                 Pipeline renderable) {
        if (!renderable.isActive()) {
            if (!renderable.checkReady()) {
                return false;
            }
        }

        vector.insertElementAt(renderable, index);
        renderable.onResize(width,height);
        int base = renderable.getBase();
        if (base > maxLayer) {
            maxLayer = base;
        }

        renderable.dirty = true;
        return true;
    }

}
