/*
 * Runs the scene texture through the "FilterLevels" shader program, feeding it a gamma value and
 * four range values taken from static settings. checkReady or isReady must succeed first. Each of
 * them looks up the program, binds its named parameters and the "techAdjust" technique, and sets
 * loaded only when that technique reports ready. drawLeft, drawRight and drawCenter then each draw
 * one triangle covering the viewport, using the current settings. isEmpty and isBusy report true
 * when all five settings still hold their starting values, and most other overrides are empty or
 * return fixed numbers.
 */
package unnamed;

public class LevelsFilter extends Pipeline {

    /**
     * Shared by every instance and read at draw time, so a change takes effect on the next draw;
     * isEmpty compares against these starting values.
     */
    public static float gamma = 1.0F;
    public static float blackOutput = 0.0F;
    public static float blackInput = 0.0F;
    public static float whiteOutput = 1.0F;
    public static float whiteInput = 1.0F;

    /**
     * Fetched by the name "techAdjust"; loaded becomes true only when it reports ready.
     */
    Applet2 adjustTechnique;
    ShaderParam gammaParam;
    ShaderParam rangesParam;
    ShaderParam offsetParam;
    ShaderParam texCoordParam;
    ShaderParam sceneTexParam;

    ViewContainer effect;
    /**
     * Set to true by a successful checkReady or isReady and never cleared here; isActive and
     * isDone report it.
     */
    boolean loaded;

    @Override
    boolean isActive() {
        return loaded;
    }

    /**
     * effect is assigned only by checkReady or isReady, so this needs one of them to have run;
     * setMode has the same need.
     */
    @Override
    void setState(int state) {
        effect.onOpen();
    }

    @Override
    int getBase() {
        return 0;
    }

    @Override
    void finish() {
    }

    @Override
    void onResize(int width, int height) {
    }

    @Override
    void setMode(int mode) {
        effect.onOpen();
    }

    @Override
    int getStartIndex() {
        return 1;
    }

    @Override
    void drawLeft(int renderTarget, RenderBuffer modelViewMatrix, ComponentCallback sceneTexture, Stateful loopTask, ComponentCallback depthTexture, boolean cutout) {
        // Converts the owner's pixel offset into clip-space units, where the width spans 2 units.
        // An offset of 0.5 on an 800-wide target gives x1 = 1/800; y1 is negated so the shift goes
        // toward negative clip y.
        float type6_multiplier = owner.getPixelOffset();
        float width = modelViewMatrix.getWidth();
        float height = modelViewMatrix.getHeight();
        float x1 = (type6_multiplier * 2f) / width;
        float y1 = -(type6_multiplier * 2f) / height;
        // Three vertices of x, y, u, v: (-1,1), (-1,-3) and (3,1), with texture coordinates (0,0),
        // (0,2) and (2,0). The triangle covers the whole [-1,1] square, and u reaches 1 at x = 1
        // and v reaches 1 at y = -1, so one draw maps the texture once across the target.
        float[] out_xy = new float[] {
            -1 + x1, 1 + y1, 0, 0,
            -1 + x1, -3 + y1, 0, 2,
            3 + x1, 1 + y1, 2, 0,
        };

        // Truncation means an 800.6-wide target is drawn over 800 pixels.
        final int width_i = (int)width;
        final int height_i = (int)height;

        // With cutout, the texture sizes come from the owner's stage; otherwise they equal the
        // truncated target size.
        final int stageWidth_i = cutout ? owner.getStage(-2139844803).getWidth() : width_i;
        final int stageHeight_i = cutout ? owner.getStage(-2139844803).getHeight() : height_i;

        effect.containsChild(adjustTechnique);
        effect.clearState();

        // Here, we fixup tex-coords for scaling.
        float xCoordAlignment = (float)width_i / width;
        float yCoordAlignment = (float)height_i / height;
        // With cutout, a stage 1024 wide under an 800-wide target gives a scale of 1.28, so the
        // third vertex's u of 2 becomes 2.56 and u reaches 1.28 at the right edge. With integral
        // sizes and no cutout, both scales are 1.
        float xTextureScale = (float)stageWidth_i / width;
        float yTextureScale	= (float)stageHeight_i / height;
        // Index 8 is the third vertex's x and index 5 the second vertex's y; each is scaled about
        // the fixed corner (x = -1, y = 1), so the covered area ends at the truncated size.
        out_xy[8] = ((out_xy[8] + 1) * xCoordAlignment) - 1f;
        out_xy[5] = 1f + ((out_xy[5] - 1) * yCoordAlignment);
        // Index 10 is the third vertex's u and index 7 the second vertex's v; scaling only these
        // stretches the whole mapping, because the other vertices hold 0 there.
        out_xy[10] *= xTextureScale;
        out_xy[7] *= yTextureScale;
        effect.setActiveVerticesIndexed(texCoordParam, out_xy, 1528917623);

        // The scene texture goes to unit 0. rangesParam receives blackOutput, whiteOutput,
        // blackInput, whiteInput in that order, which differs from the field order.
        effect.applyTextureToActive(sceneTexParam, 0, sceneTexture, 687811934);
        effect.setActiveAlpha(gammaParam, gamma, (byte)-57);
        effect.applyColorToActive(rangesParam, blackOutput, whiteOutput, blackInput, whiteInput, 1829183558);
        // The shader's pixelOffset is sent as zeros because the owner's offset is already built
        // into the vertex positions through x1 and y1.
        effect.applyColorToActive(offsetParam, 0, 0, 0, 0, 1807923076);
        // The viewport and quad use the truncated size, which matches the alignment applied to the
        // vertices.
        owner.setViewport(0, 0, width_i, height_i);
        owner.drawQuad(0, 0, width_i, height_i);
    }

    @Override
    boolean isEmpty() {
        // True only when every static setting equals its starting value (gamma 1, blacks 0, whites
        // 1). The floats are compared exactly, so 0.9999 counts as changed.
        return gamma == 1 && blackOutput == 0 && whiteOutput == 1 && blackInput == 0 && whiteInput == 1;
    }

    @Override
    boolean isDone() {
        return loaded;
    }

    /**
     * isShaderSupported and isRenderSupported give the same answer; checkReady and isReady consult
     * this one first.
     */
    boolean isHardwareSupported() {
        return owner.effectsEnabled && owner.supportsEffects();
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    boolean isBusy() {
        return gamma == 1 && blackOutput == 0 && whiteOutput == 1 && blackInput == 0 && whiteInput == 1;
    }

    public LevelsFilter(ComponentContext owner) {
        super(owner);
    }

    @Override
    void reload() {
    }

    /**
     * Each call repeats the whole lookup and rebinds every parameter. It returns false if support
     * is missing, the program is absent, a parameter or technique lookup throws, or the technique
     * is not ready; in that last case the parameters stay bound but loaded is unchanged. isReady
     * is identical.
     */
    @Override
    boolean checkReady() {
        if (isHardwareSupported()) {
            effect = owner.getShaderProgram("FilterLevels");
            if (effect == null)
                return false;
            try {
                sceneTexParam = effect.getSpriteByName("sceneTex", (byte) 6);
                gammaParam = effect.getSpriteByName("paramsGamma", (byte) 6);
                rangesParam = effect.getSpriteByName("paramsRanges", (byte) 6);
                offsetParam = effect.getSpriteByName("pixelOffset", (byte) 6);
                texCoordParam = effect.getSpriteByName("PosAndTexCoords", (byte) 6);
                adjustTechnique = effect.getChildByNameAlt("techAdjust", 984033114);
            } catch (TextLabel e) {
                return false;
            } catch (ChildNotFoundException e) {
                return false;
            }

            if (adjustTechnique.isReady()) {
                loaded = true;
                return true;
            }
        }
        return false;
    }

    @Override
    void applyRange(int index, int count) {
    }

    @Override
    void moveTo(int x, int y) {
    }

    @Override
    void scrollBy(int deltaX, int deltaY) {
    }

    boolean isShaderSupported() {
        return owner.effectsEnabled && owner.supportsEffects();
    }

    @Override
    int getWeight() {
        return 1;
    }

    /**
     * Same steps as drawLeft; only the trailing int arguments of the effect calls differ.
     */
    @Override
    void drawRight(int renderTarget, RenderBuffer modelViewMatrix, ComponentCallback sceneTexture, Stateful loopTask, ComponentCallback depthTexture, boolean cutout) {
        float type6_multiplier = owner.getPixelOffset();
        float width = modelViewMatrix.getWidth();
        float height = modelViewMatrix.getHeight();
        float x1 = (type6_multiplier * 2f) / width;
        float y1 = -(type6_multiplier * 2f) / height;
        float[] out_xy = new float[] {
            -1 + x1, 1 + y1, 0, 0,
            -1 + x1, -3 + y1, 0, 2,
            3 + x1, 1 + y1, 2, 0,
        };

        final int width_i = (int)width;
        final int height_i = (int)height;

        final int stageWidth_i = cutout ? owner.getStage(-2139844803).getWidth() : width_i;
        final int stageHeight_i = cutout ? owner.getStage(-2139844803).getHeight() : height_i;

        effect.containsChild(adjustTechnique);
        effect.clearState();

        // Here, we fixup tex-coords for scaling.
        float xCoordAlignment = (float)width_i / width;
        float yCoordAlignment = (float)height_i / height;
        float xTextureScale = (float)stageWidth_i / width;
        float yTextureScale	= (float)stageHeight_i / height;
        out_xy[8] = ((out_xy[8] + 1) * xCoordAlignment) - 1f;
        out_xy[5] = 1f + ((out_xy[5] - 1) * yCoordAlignment);
        out_xy[10] *= xTextureScale;
        out_xy[7] *= yTextureScale;
        effect.setActiveVerticesIndexed(texCoordParam, out_xy, 1528917623);

        effect.applyTextureToActive(sceneTexParam, 0, sceneTexture, -171003991);
        effect.setActiveAlpha(gammaParam, gamma, (byte)-12);
        effect.applyColorToActive(rangesParam, blackOutput, whiteOutput, blackInput, whiteInput, 1996688834);
        effect.applyColorToActive(offsetParam, 0, 0, 0, 0, 2022324567);
        owner.setViewport(0, 0, width_i, height_i);
        owner.drawQuad(0, 0, width_i, height_i);
    }

    /**
     * Same steps as drawLeft, written with different local names.
     */
    @Override
    void drawCenter(int renderTarget, RenderBuffer modelViewMatrix, ComponentCallback sceneTexture, Stateful loopTask, ComponentCallback depthTexture, boolean cutout) {
        float multiplier = owner.getPixelOffset();
        float width = modelViewMatrix.getWidth();
        float height = modelViewMatrix.getHeight();
        float x1 = 2.0F * multiplier / width;
        float y1 = -(2.0F * multiplier) / height;
        float[] fs = {-1.0F + x1, y1 + 1.0F, 0.0F, 0.0F, -1.0F + x1, y1 + -3.0F, 0.0F, 2.0F, 3.0F + x1, y1 + 1.0F, 2.0F, 0.0F};
        int widthInt = (int) width;
        int heightInt = (int) height;
        int stageWidth = cutout ? this.owner.getStage(-2139844803).getWidth() : widthInt;
        int stageHeight = cutout ? this.owner.getStage(-2139844803).getHeight() : heightInt;
        this.effect.containsChild(this.adjustTechnique);
        this.effect.clearState();
        float xCoordAlignment = (float) widthInt / width;
        float yCoordAlignment = (float) heightInt / height;
        float xTextureScale = (float) stageWidth / width;
        float yTextureScale = (float) stageHeight / height;
        fs[8] = (1.0F + fs[8]) * xCoordAlignment - 1.0F;
        fs[5] = yCoordAlignment * (fs[5] - 1.0F) + 1.0F;
        fs[10] *= xTextureScale;
        fs[7] *= yTextureScale;
        this.effect.setActiveVerticesIndexed(this.texCoordParam, fs, 1528917623);
        this.effect.applyTextureToActive(this.sceneTexParam, 0, sceneTexture, -1398027951);
        this.effect.setActiveAlpha(this.gammaParam, gamma, (byte) -10);
        this.effect.applyColorToActive(this.rangesParam, blackOutput, whiteOutput, blackInput, whiteInput, 1936009476);
        this.effect.applyColorToActive(this.offsetParam, 0.0F, 0.0F, 0.0F, 0.0F, 1848655692);
        this.owner.setViewport(0, 0, widthInt, heightInt);
        this.owner.drawQuad(0, 0, widthInt, heightInt);
    }

    /**
     * Fixed answers: priority, span, size, mode, index, count, weight and start index are 1; end
     * index, flags, offset, depth and base are 0.
     */
    @Override
    int getPriority() {
        return 1;
    }

    @Override
    void layoutAt(int x, int y) {

    }

    @Override
    int getSpan() {
        return 1;
    }

    @Override
    int getSize() {
        return 1;
    }

    @Override
    int getMode() {
        return 1;
    }

    @Override
    int getIndex() {
        return 1;
    }

    @Override
    int getEndIndex() {
        return 0;
    }

    @Override
    int getFlags() {
        return 0;
    }

    @Override
    int getOffset() {
        return 0;
    }

    @Override
    int getDepth() {
        return 0;
    }

    @Override
    void step() {
    }

    @Override
    boolean isReady() {
        if (isHardwareSupported()) {
            effect = owner.getShaderProgram("FilterLevels");
            if (effect == null)
                return false;
            try {
                sceneTexParam = effect.getSpriteByName("sceneTex", (byte) 6);
                gammaParam = effect.getSpriteByName("paramsGamma", (byte) 6);
                rangesParam = effect.getSpriteByName("paramsRanges", (byte) 6);
                offsetParam = effect.getSpriteByName("pixelOffset", (byte) 6);
                texCoordParam = effect.getSpriteByName("PosAndTexCoords", (byte) 6);
                adjustTechnique = effect.getChildByNameAlt("techAdjust", 397163057);
            } catch (TextLabel e) {
                return false;
            } catch (ChildNotFoundException e) {
                return false;
            }

            if (adjustTechnique.isReady()) {
                loaded = true;
                return true;
            }
        }
        return false;
    }

    boolean isRenderSupported() {
        return owner.effectsEnabled && owner.supportsEffects();
    }
}
