/*
 * Sets up the render context's two texture stages and issues a draw from the stored camera, vertex
 * buffer and size fields. Setters take one of two paths. One sets both stage sources to PRIMARY
 * with stage 0 alpha at TWO; the other uses PRIMARY and SECONDARY with stage 0 alpha at THREE.
 * Stage 1 is always THREE for colour and alpha, and stage 0 colour is always TWO. Each path then
 * calls applyLayoutState to draw. Lifecycle calls such as begin, end and reset route to setZ(0),
 * and the three load methods pass a data buffer to applyEvent with the context's size.
 */
package unnamed;

public class WidgetLayoutController extends Renderer {
    public WidgetLayoutController(ComponentContext clientContext) {
        super(clientContext);
    }

    @Override
    public void loadIndices(DataBuffer dataBuffer) {
        // Binds with the context's current width and height, so those must be set
        // before this call; loadVertices and drawBuffer do the same.
        context.applyEvent(dataBuffer, context.width, context.height);
    }

    @Override
    public void setVisible(boolean be) {
        // Same stage settings as setZ, but the stage sources are set last instead of first; the
        // argument is ignored.
        context.setTextureStage(0);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.TWO);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
        applyLayoutState();
    }

    /**
     * Must follow the stage setup, since it ends by drawing with whatever stage state the caller
     * left. The camera and stage transform are set first so the draw uses them.
     */
    void applyLayoutState() {
        context.setCamera(camera);
        context.getStageTransform().assign(vertexBuffer);
        context.setStateFlag(StateFlag.ZERO);
        context.draw(Kind.FOUR, mode, pitch, width, height);
    }

    @Override
    public void setZ(int i) {
        // This is the PRIMARY-PRIMARY path: stage 0 alpha uses TWO like its colour, and the
        // argument i is ignored. The no-argument lifecycle methods below route here.
        context.setTextureStage(0);
        context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.TWO);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void setColor(int i) {
        // This is the PRIMARY-SECONDARY path: stage 0 alpha switches to THREE while its colour
        // stays TWO. setFilter, setElevation, setAjustment, setUnit, setLayer, setAnchor and
        // setWidth repeat this sequence.
        context.setTextureStage(0);
        context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.THREE);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void setFilter(int i) {
        context.setTextureStage(0);
        context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.THREE);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void end() {
        // end performs the PRIMARY-PRIMARY setup and a draw rather than tearing anything down;
        // flush, release, clearState, reset, begin and swap do the same.
        setZ(0);
    }

    @Override
    public void flush() {
        setZ(0);
    }

    @Override
    public void loadVertices(DataBuffer dataBuffer) {
        context.applyEvent(dataBuffer, context.width, context.height);
    }

    @Override
    public void drawBuffer(DataBuffer dataBuffer) {
        // drawBuffer does not issue a draw itself; it only hands the buffer to applyEvent, like
        // the load methods.
        context.applyEvent(dataBuffer, context.width, context.height);
    }

    void reapplyLayoutState() {
        // Repeats applyLayoutState step for step, so a change to that draw sequence is not picked
        // up by this copy or the two below.
        context.setCamera(camera);
        context.getStageTransform().assign(vertexBuffer);
        context.setStateFlag(StateFlag.ZERO);
        context.draw(Kind.FOUR, mode, pitch, width, height);
    }

    void restoreLayoutState() {
        context.setCamera(camera);
        context.getStageTransform().assign(vertexBuffer);
        context.setStateFlag(StateFlag.ZERO);
        context.draw(Kind.FOUR, mode, pitch, width, height);
    }

    void refreshLayoutState() {
        context.setCamera(camera);
        context.getStageTransform().assign(vertexBuffer);
        context.setStateFlag(StateFlag.ZERO);
        context.draw(Kind.FOUR, mode, pitch, width, height);
    }

    @Override
    public void release() {
        setZ(0);
    }

    @Override
    public void setOrigin(int i) {
        // Identical to setZ, including ignoring its argument.
        context.setTextureStage(0);
        context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.TWO);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void clearState() {
        setZ(0);
    }

    @Override
    public void setElevation(int i) {
        context.setTextureStage(0);
        // Same PRIMARY-SECONDARY setup as setColor.
        context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.THREE);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void reset() {
        setZ(0);
    }

    @Override
    public void setAjustment(int i) {
        context.setTextureStage(0);
        context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.THREE);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void setIndex(int i) {
        // Also the PRIMARY-PRIMARY path, as are setY and setLocked.
        context.setTextureStage(0);
        context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.TWO);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        applyLayoutState();
    }

    @Override
    public void begin() {
        setZ(0);
    }

    @Override
    public void setLocked(boolean bl) {
        // Orders its calls like setVisible, with the stage sources last; setEnabled matches it.
        context.setTextureStage(0);
        context.setColorStage(0, Direction.TWO);
        context.setAlphaStage(0, Direction.TWO);
        context.setColorStage(1, Direction.THREE);
        context.setAlphaStage(1, Direction.THREE);
        context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
        applyLayoutState();
    }

    /**
     * These one-line overrides use the same two paths as the methods above, chosen by their stage
     * sources.
     */
    @Override public void setUnit(int i) { context.setTextureStage(0); context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY); context.setColorStage(0, Direction.TWO); context.setAlphaStage(0, Direction.THREE); context.setColorStage(1, Direction.THREE); context.setAlphaStage(1, Direction.THREE); applyLayoutState(); }
    @Override public void setY(int i) { context.setTextureStage(0); context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY); context.setColorStage(0, Direction.TWO); context.setAlphaStage(0, Direction.TWO); context.setColorStage(1, Direction.THREE); context.setAlphaStage(1, Direction.THREE); applyLayoutState(); }
    @Override public void setEnabled(boolean bl) { context.setTextureStage(0); context.setColorStage(0, Direction.TWO); context.setAlphaStage(0, Direction.TWO); context.setColorStage(1, Direction.THREE); context.setAlphaStage(1, Direction.THREE); context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY); applyLayoutState(); }
    @Override public void swap() { setZ(0); }
    @Override public void setLayer(int i) { context.setTextureStage(0); context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY); context.setColorStage(0, Direction.TWO); context.setAlphaStage(0, Direction.THREE); context.setColorStage(1, Direction.THREE); context.setAlphaStage(1, Direction.THREE); applyLayoutState(); }
    @Override public void setAnchor(int i) { context.setTextureStage(0); context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY); context.setColorStage(0, Direction.TWO); context.setAlphaStage(0, Direction.THREE); context.setColorStage(1, Direction.THREE); context.setAlphaStage(1, Direction.THREE); applyLayoutState(); }
    @Override public void setWidth(int i) { context.setTextureStage(0); context.setStageSources(StageSource.PRIMARY, StageSource.SECONDARY); context.setColorStage(0, Direction.TWO); context.setAlphaStage(0, Direction.THREE); context.setColorStage(1, Direction.THREE); context.setAlphaStage(1, Direction.THREE); applyLayoutState(); }
}
