/*
 * Holds one Direct3D vertex shader and pixel shader pair together with a CPU-side copy of each
 * stage's float constant registers. Bytecode is fetched through the render context at
 * construction, and the native shaders are created lazily by isReady, isActive or isVisible, which
 * also size the two constant arrays from the parameter registry. The setter overrides are
 * addressed either by a parameter's register pair or by a packed slot. They only write floats into
 * those arrays and set a per-stage dirty flag, while the texture setters go straight to the
 * context. flushConstants, commitConstants and uploadConstants then copy each dirty array through
 * the context's native buffer to the device, and every release path zeroes the handle it frees.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class ShaderProgram extends Applet2 {
    /**
     * Index into stageConstants and dirty for the vertex stage; the flush loops compare against it
     * to choose the vertex upload call.
     */
    static final int VERTEX_STAGE = 0;
    /**
     * Index for the pixel stage; in the flush loops any stage that is not VERTEX_STAGE goes to the
     * pixel upload call.
     */
    static final int PIXEL_STAGE = 1;
    /**
     * Static, so every instance shares one 16-float buffer, the size of a 4x4 matrix. copyRows4
     * and copyRows2 are handed it, and the callers take 16 or 8 floats of the returned array.
     */
    static final float[] scratch = new float[16];

    /**
     * Set only by the three-argument constructor; the release paths, texture setters, flush
     * methods and readiness methods all read it.
     */
    RenderContext2 context;
    /**
     * Also set only by the three-argument constructor, and read only by the readiness methods to
     * find this program's position and walk its parameters.
     */
    ParamRegistry registry;

    /**
     * Native vertex shader handle, 0 when none exists; every release path tests for 0 first and
     * zeroes the field after freeing it.
     */
    long vertexShader;
    long pixelShader;
    /**
     * Bytecode fetched at construction, or null when the matching definition string was null; a
     * null array makes the readiness methods store a 0 handle for that stage.
     */
    byte[] vertexCode;
    byte[] pixelCode;
    /**
     * Shared by isReady, isActive and isVisible: once any one of them succeeds, all three return
     * true at once without recreating shaders or resizing the arrays.
     */
    boolean ready = false;
    /**
     * Index 0 is the vertex stage and index 1 is the pixel stage. Each register takes four floats,
     * so register r starts at index r * 4. Both arrays stay null until isReady, isActive or
     * isVisible has sized them, so no setter may run before one of those succeeds.
     */
    final float[][] stageConstants = new float[2][];
    /**
     * Per-stage flag set by every constant setter and cleared by the flush methods after that
     * stage is uploaded, so a stage with no new writes costs no device call.
     */
    final boolean[] dirty = new boolean[2];

    /**
     * Loads vertex bytecode from the definition's description and pixel bytecode from its tooltip,
     * each only when that string is non-null, then registers with the context. The strings are
     * first kept in the inherited tooltip and fontName fields, which the load calls read back.
     * context and registry stay null in this constructor.
     */
    ShaderProgram(final RenderContext2 rc2, final InterfaceDef id) {
        this.label = id.name;
        if (id.description != null) {
            this.tooltip = id.description;
            this.vertexCode = rc2.loadShaderCode(this.tooltip);
        }
        if (id.tooltip != null) {
            this.fontName = id.tooltip;
            this.pixelCode = rc2.loadShaderCode(this.fontName);
        }
        rc2.registerProgram(this);
    }

    /**
     * Delegates to the two-argument constructor, so registration with rc2 happens before context
     * and registry are assigned.
     */
    ShaderProgram(final RenderContext2 rc2, final ParamRegistry pr, final InterfaceDef id) {
        this(rc2, id);
        this.context = rc2;
        this.registry = pr;
    }

    /**
     * Frees both shader handles immediately and then removes this program from the context through
     * unregisterProgram.
     */
    public void dispose() {
        // The handle is zeroed after each release, so a repeated call or a later deferred release
        // never frees it twice. Release here is immediate, unlike queueRelease in releaseHandles.
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.context.unregisterProgram(this);
    }

    /**
     * Same steps as dispose: each non-zero handle is released at once and zeroed, then the program
     * is unregistered from the context.
     */
    @Override
    public void start() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.context.unregisterProgram(this);
    }

    /**
     * Same immediate release and unregistration as dispose.
     */
    @Override
    public void stop() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.context.unregisterProgram(this);
    }

    /**
     * Same immediate release and unregistration as dispose.
     */
    @Override
    public void pause() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.context.unregisterProgram(this);
    }

    /**
     * Same immediate release and unregistration as dispose.
     */
    @Override
    public void resume() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.context.unregisterProgram(this);
    }

    /**
     * Deferred counterpart of dispose: handles go to the context's release queue instead of being
     * freed here, and the program stays registered with the context.
     */
    void clearHandles() {
        if (this.vertexShader != 0L) {
            this.context.queueRelease(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            this.context.queueRelease(this.pixelShader);
            this.pixelShader = 0L;
        }
    }

    /**
     * Same queued release as clearHandles and releaseHandles.
     */
    void dropHandles() {
        if (this.vertexShader != 0L) {
            this.context.queueRelease(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            this.context.queueRelease(this.pixelShader);
            this.pixelShader = 0L;
        }
    }

    /**
     * Same queued release as clearHandles and releaseHandles.
     */
    void discardHandles() {
        if (this.vertexShader != 0L) {
            this.context.queueRelease(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            this.context.queueRelease(this.pixelShader);
            this.pixelShader = 0L;
        }
    }

    /**
     * Delegates to releaseHandles, so the release is queued rather than immediate.
     */
    void invalidate() {
        this.releaseHandles();
    }

    /**
     * Delegates to releaseHandles; the handles are queued and zeroed.
     */
    public void reset() {
        this.releaseHandles();
    }

    /**
     * Delegates to releaseHandles; the handles are queued and zeroed.
     */
    void unload() {
        this.releaseHandles();
    }

    // --- Param-based setters ---

    @Override
    void drawScaled(final ShaderParam param, final float x) {
        // The parameter must be a ParamSlot or the cast throws. A negative register means the
        // parameter has no place in that stage, so that stage is skipped.
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // Throws unless the kind is FLOAT or SCALAR; each getKind call passes its own numeric
        // argument.
        if (param.getKind(1534373999) != Opcode.FLOAT && param.getKind(1801877949) != Opcode.SCALAR) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            // Only the first float of the register is written and the other three keep their
            // earlier values; with vs = 3 this sets index 12.
            this.stageConstants[0][vs * 4] = x;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            this.stageConstants[1][ps * 4] = x;
            this.dirty[1] = true;
        }
    }

    /**
     * Same kind check and single-float writes as drawScaled.
     */
    @Override
    void drawFaded(final ShaderParam param, final float x) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(528958084) != Opcode.FLOAT && param.getKind(926715100) != Opcode.SCALAR) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            this.stageConstants[0][vs * 4] = x;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            this.stageConstants[1][ps * 4] = x;
            this.dirty[1] = true;
        }
    }

    @Override
    void drawPoint(final ShaderParam param, final float x, final float y) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // FLOAT2 writes two floats: with vs = 2, off is 8, so indices 8 and 9 change while 10 and
        // 11 keep their values.
        if (param.getKind(-1215419614) != Opcode.FLOAT2) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.dirty[1] = true;
        }
    }

    /**
     * Identical to drawPoint: a FLOAT2 check, then x and y go into the first two floats of the
     * register in each stage where the parameter has one.
     */
    @Override
    void drawOffset(final ShaderParam param, final float x, final float y) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(1198321661) != Opcode.FLOAT2) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.dirty[1] = true;
        }
    }

    /**
     * Identical to drawPoint: FLOAT2 check, then two floats per present stage.
     */
    @Override
    void drawTiled(final ShaderParam param, final float x, final float y) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(815070322) != Opcode.FLOAT2) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.dirty[1] = true;
        }
    }

    /**
     * Identical to drawPoint: FLOAT2 check, then two floats per present stage.
     */
    @Override
    void drawSkewed(final ShaderParam param, final float x, final float y) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-1244618304) != Opcode.FLOAT2) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.dirty[1] = true;
        }
    }

    @Override
    void drawCircle(final ShaderParam param, final float x, final float y, final float z) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // FLOAT3 fills three of the register's four floats; the fourth stays as it was.
        if (param.getKind(659121821) != Opcode.FLOAT3) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.stageConstants[0][off + 2] = z;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.stageConstants[1][off + 2] = z;
            this.dirty[1] = true;
        }
    }

    /**
     * Same FLOAT3 check and three-float writes as drawCircle.
     */
    @Override
    void drawBox(final ShaderParam param, final float x, final float y, final float z) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(792310228) != Opcode.FLOAT3) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.stageConstants[0][off + 2] = z;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.stageConstants[1][off + 2] = z;
            this.dirty[1] = true;
        }
    }

    @Override
    void drawEllipse(final ShaderParam param, final float x, final float y, final float z, final float w) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // FLOAT4 fills a whole register: with ps = 1 the pixel floats 4 through 7 are replaced.
        if (param.getKind(1485648661) != Opcode.FLOAT4) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.stageConstants[0][off + 2] = z;
            this.stageConstants[0][off + 3] = w;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.stageConstants[1][off + 2] = z;
            this.stageConstants[1][off + 3] = w;
            this.dirty[1] = true;
        }
    }

    /**
     * Same FLOAT4 check and full-register writes as drawEllipse.
     */
    @Override
    void drawQuad(final ShaderParam param, final float x, final float y, final float z, final float w) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-695128410) != Opcode.FLOAT4) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.stageConstants[0][off + 2] = z;
            this.stageConstants[0][off + 3] = w;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.stageConstants[1][off + 2] = z;
            this.stageConstants[1][off + 3] = w;
            this.dirty[1] = true;
        }
    }

    /**
     * Same FLOAT4 check and full-register writes as drawEllipse.
     */
    @Override
    void drawFrame(final ShaderParam param, final float x, final float y, final float z, final float w) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-1235143188) != Opcode.FLOAT4) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.stageConstants[0][off + 2] = z;
            this.stageConstants[0][off + 3] = w;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.stageConstants[1][off + 2] = z;
            this.stageConstants[1][off + 3] = w;
            this.dirty[1] = true;
        }
    }

    /**
     * Same FLOAT4 check and full-register writes as drawEllipse.
     */
    @Override
    void drawGradient(final ShaderParam param, final float x, final float y, final float z, final float w) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(1876655062) != Opcode.FLOAT4) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = x;
            this.stageConstants[0][off + 1] = y;
            this.stageConstants[0][off + 2] = z;
            this.stageConstants[0][off + 3] = w;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = x;
            this.stageConstants[1][off + 1] = y;
            this.stageConstants[1][off + 2] = z;
            this.stageConstants[1][off + 3] = w;
            this.dirty[1] = true;
        }
    }

    @Override
    void drawImage(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // A 4x4 matrix spans four consecutive registers, 16 floats starting at register * 4; the
        // copy throws if those registers run past the array the readiness method sized.
        if (param.getKind(-1376144726) != Opcode.MATRIX4X4) throw new ParamTypeException(param, "");
        // copyRows4 is called once per stage, and each call fills the shared scratch buffer again
        // just before its copy.
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows4(scratch), 16);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows4(scratch), 16);
    }

    /**
     * Same MATRIX4X4 check and 16-float copies as drawImage.
     */
    @Override
    void drawLayer(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-908393316) != Opcode.MATRIX4X4) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows4(scratch), 16);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows4(scratch), 16);
    }

    /**
     * Same MATRIX4X4 check and 16-float copies as drawImage.
     */
    @Override
    void drawOutline(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(1610667717) != Opcode.MATRIX4X4) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows4(scratch), 16);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows4(scratch), 16);
    }

    /**
     * Same MATRIX4X4 check and 16-float copies as drawImage.
     */
    @Override
    void drawOverlay(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(921449845) != Opcode.MATRIX4X4) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows4(scratch), 16);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows4(scratch), 16);
    }

    /**
     * Same FLOAT2 check and two-float writes as drawPoint.
     */
    @Override
    void drawAligned(final ShaderParam param, final float a, final float b) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-748422761) != Opcode.FLOAT2) throw new ParamTypeException(param, "");
        if (vs >= 0) {
            final int off = vs * 4;
            this.stageConstants[0][off + 0] = a;
            this.stageConstants[0][off + 1] = b;
            this.dirty[0] = true;
        }
        if (ps >= 0) {
            final int off = ps * 4;
            this.stageConstants[1][off + 0] = a;
            this.stageConstants[1][off + 1] = b;
            this.dirty[1] = true;
        }
    }

    @Override
    void drawPolyline(final ShaderParam param, final float[] data, final int count) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // Requires the INTEGER kind, which the readiness methods treat as an array with its own
        // element category and count; count here is a number of floats, not registers.
        if (param.getKind(-45909091) != Opcode.INTEGER) throw new ParamTypeException(param, "");
        // For count 10 starting at vs = 4, floats 16 through 25 are written, filling registers 4
        // and 5 and half of register 6.
        if (vs >= 0) this.writeVertexFloats(vs, data, count);
        if (ps >= 0) this.writePixelFloats(ps, data, count);
    }

    /**
     * Same INTEGER check and raw float copies as drawPolyline.
     */
    @Override
    void drawStrip(final ShaderParam param, final float[] data, final int count) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-1160179418) != Opcode.INTEGER) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, data, count);
        if (ps >= 0) this.writePixelFloats(ps, data, count);
    }

    /**
     * Same INTEGER check and raw float copies as drawPolyline.
     */
    @Override
    void drawFan(final ShaderParam param, final float[] data, final int count) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(570143113) != Opcode.INTEGER) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, data, count);
        if (ps >= 0) this.writePixelFloats(ps, data, count);
    }

    /**
     * Same INTEGER check and raw float copies as drawPolyline.
     */
    @Override
    void drawLines(final ShaderParam param, final float[] data, final int count) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-1196822654) != Opcode.INTEGER) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, data, count);
        if (ps >= 0) this.writePixelFloats(ps, data, count);
    }

    /**
     * Same INTEGER check and raw float copies as drawPolyline.
     */
    @Override
    void drawPoints(final ShaderParam param, final float[] data, final int count) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(699767174) != Opcode.INTEGER) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, data, count);
        if (ps >= 0) this.writePixelFloats(ps, data, count);
    }

    @Override
    void drawSprite(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        // MATRIX2X4 copies 8 floats, two registers, from the array copyRows2 returns.
        if (param.getKind(1921663357) != Opcode.MATRIX2X4) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows2(scratch), 8);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows2(scratch), 8);
    }

    /**
     * Same MATRIX2X4 check and 8-float copies as drawSprite.
     */
    @Override
    void drawModel(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(344044641) != Opcode.MATRIX2X4) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows2(scratch), 8);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows2(scratch), 8);
    }

    /**
     * Same MATRIX2X4 check and 8-float copies as drawSprite.
     */
    @Override
    void drawMesh(final ShaderParam param, final DataBuffer src) {
        final int vs = ((ParamSlot)param).vertexRegister();
        final int ps = ((ParamSlot)param).pixelRegister();
        if (param.getKind(-376380480) != Opcode.MATRIX2X4) throw new ParamTypeException(param, "");
        if (vs >= 0) this.writeVertexFloats(vs, src.copyRows2(scratch), 8);
        if (ps >= 0) this.writePixelFloats(ps, src.copyRows2(scratch), 8);
    }

    /**
     * The constant arrays are not touched: the context first selects the texture stage and then
     * binds the sampler, in that order.
     */
    @Override
    void drawText(final ShaderParam param, final int stage, final Sampler sampler) {
        this.context.setTextureStage(stage);
        this.context.bindTexture(sampler);
    }

    /**
     * Same stage selection then sampler binding as drawText.
     */
    @Override
    void drawString(final ShaderParam param, final int stage, final Sampler sampler) {
        this.context.setTextureStage(stage);
        this.context.bindTexture(sampler);
    }

    /**
     * Same stage selection then sampler binding as drawText.
     */
    @Override
    void drawGlyphs(final ShaderParam param, final int stage, final Sampler sampler) {
        this.context.setTextureStage(stage);
        this.context.bindTexture(sampler);
    }

    // --- Slot-based setters ---
    // A slot holds the stage (0 = vertex, 1 = pixel) in its high 16 bits and the register in its low 16 bits.

    @Override
    void drawRectangle(final int slot, final float x, final float y, final float z, final float w) {
        // Worked example: slot 0x10005 gives stage 1 and register 5, so the offset is 20 in the
        // pixel array. The shift keeps the sign, so a negative slot gives a negative stage and the
        // array index throws, as does any stage above 1.
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        // All four floats of the register are replaced and only the addressed stage is marked
        // dirty, whereas the parameter setters may write both stages in one call.
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.stageConstants[stage][off + 3] = w;
        this.dirty[stage] = true;
    }

    /**
     * Writes three floats; the register's fourth float keeps its value.
     */
    @Override
    void transformPoint(final int slot, final float x, final float y, final float z) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.dirty[stage] = true;
    }

    @Override
    void setTexture(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        // Takes 12 of the floats copyRows4 returns, three registers: with reg 2 this writes
        // indices 8 through 19 and leaves register 5 alone.
        System.arraycopy(src.copyRows4(scratch), 0, this.stageConstants[stage], reg * 4, 12);
        this.dirty[stage] = true;
    }

    /**
     * Raw float copy into the slot's stage, the slot-addressed counterpart of drawPolyline.
     */
    @Override
    void fillPolygon(final int slot, final float[] data, final int count) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        // The count is in floats. The copy throws if it would run past the buffer that isReady
        // sized.
        System.arraycopy(data, 0, this.stageConstants[stage], reg * 4, count);
        this.dirty[stage] = true;
    }

    @Override
    void bindTarget(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        // Eight floats, two registers, as in drawSprite.
        System.arraycopy(src.copyRows2(scratch), 0, this.stageConstants[stage], reg * 4, 8);
        this.dirty[stage] = true;
    }

    @Override
    void bindSampler(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        // Sixteen floats, a full four-register block, as in drawImage.
        System.arraycopy(src.copyRows4(scratch), 0, this.stageConstants[stage], reg * 4, 16);
        this.dirty[stage] = true;
    }

    /**
     * Same four-float write as drawRectangle.
     */
    @Override
    void setViewport(final int slot, final float x, final float y, final float z, final float w) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.stageConstants[stage][off + 3] = w;
        this.dirty[stage] = true;
    }

    /**
     * Same three-float write as transformPoint.
     */
    @Override
    void scaleRegion(final int slot, final float x, final float y, final float z) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.dirty[stage] = true;
    }

    @Override
    void bindTexture(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        // Like setTexture, this copies only 12 floats, three registers.
        System.arraycopy(src.copyRows4(scratch), 0, this.stageConstants[stage], reg * 4, 12);
        this.dirty[stage] = true;
    }

    /**
     * Same raw copy as fillPolygon; count is in floats starting at reg * 4.
     */
    @Override
    void uploadVertices(final int slot, final float[] data, final int count) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(data, 0, this.stageConstants[stage], reg * 4, count);
        this.dirty[stage] = true;
    }

    /**
     * Two registers from copyRows2, as in bindTarget.
     */
    @Override
    void setMaterial(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(src.copyRows2(scratch), 0, this.stageConstants[stage], reg * 4, 8);
        this.dirty[stage] = true;
    }

    /**
     * Four registers from copyRows4, as in bindSampler.
     */
    @Override
    void setFont(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(src.copyRows4(scratch), 0, this.stageConstants[stage], reg * 4, 16);
        this.dirty[stage] = true;
    }

    /**
     * Only stage and sampler reach the context, in the same order as drawText.
     */
    @Override
    void setSize(final int slot, final int stage, final Sampler sampler) {
        this.context.setTextureStage(stage);
        this.context.bindTexture(sampler);
    }

    /**
     * Same stage selection then sampler binding as drawText.
     */
    @Override
    void setCursor(final int slot, final int stage, final Sampler sampler) {
        this.context.setTextureStage(stage);
        this.context.bindTexture(sampler);
    }

    /**
     * Same stage selection then sampler binding as drawText.
     */
    @Override
    void setPointer(final int slot, final int stage, final Sampler sampler) {
        this.context.setTextureStage(stage);
        this.context.bindTexture(sampler);
    }

    /**
     * Uploads each dirty stage in full. Every float is written at nativeAddress plus four bytes
     * per index, then the device receives length / 4 registers starting at register 0. With 12
     * vertex floats this writes 48 bytes and uploads 3 registers.
     */
    void flushConstants() {
        for (int s = 0; s < 2; s++) {
            // Clean stages are skipped. Before any setter has run, both flags are false, so a call
            // made before the arrays exist does nothing.
            if (!this.dirty[s]) continue;
            for (int i = 0; i < this.stageConstants[s].length; i++) {
                // Both stages reuse the same native region, and the vertex upload is issued before
                // the pixel loop overwrites it.
                this.context.nativeBuffer.putFloat(this.context.nativeAddress + i * 4, this.stageConstants[s][i]);
            }
            if (s == VERTEX_STAGE) {
                IDirect3DDevice.SetVertexShaderConstantF(this.context.device, 0, this.context.nativeAddress, this.stageConstants[s].length / 4);
            } else {
                IDirect3DDevice.SetPixelShaderConstantF(this.context.device, 0, this.context.nativeAddress, this.stageConstants[s].length / 4);
            }
            // Cleared only after the device call returns; if an earlier step throws, the stage
            // stays dirty and is sent again on the next flush.
            this.dirty[s] = false;
        }
    }

    /**
     * Same steps and stage order as flushConstants.
     */
    void commitConstants() {
        for (int s = 0; s < 2; s++) {
            if (!this.dirty[s]) continue;
            for (int i = 0; i < this.stageConstants[s].length; i++) {
                this.context.nativeBuffer.putFloat(this.context.nativeAddress + i * 4, this.stageConstants[s][i]);
            }
            if (s == VERTEX_STAGE) {
                IDirect3DDevice.SetVertexShaderConstantF(this.context.device, 0, this.context.nativeAddress, this.stageConstants[s].length / 4);
            } else {
                IDirect3DDevice.SetPixelShaderConstantF(this.context.device, 0, this.context.nativeAddress, this.stageConstants[s].length / 4);
            }
            this.dirty[s] = false;
        }
    }

    /**
     * Same steps and stage order as flushConstants.
     */
    void uploadConstants() {
        for (int s = 0; s < 2; s++) {
            if (!this.dirty[s]) continue;
            for (int i = 0; i < this.stageConstants[s].length; i++) {
                this.context.nativeBuffer.putFloat(this.context.nativeAddress + i * 4, this.stageConstants[s][i]);
            }
            if (s == VERTEX_STAGE) {
                IDirect3DDevice.SetVertexShaderConstantF(this.context.device, 0, this.context.nativeAddress, this.stageConstants[s].length / 4);
            } else {
                IDirect3DDevice.SetPixelShaderConstantF(this.context.device, 0, this.context.nativeAddress, this.stageConstants[s].length / 4);
            }
            this.dirty[s] = false;
        }
    }

    /**
     * Returns true at once when already ready. Otherwise it creates each shader whose bytecode
     * exists and returns false only when both handles come back 0; ready stays false then, so the
     * next call tries again.
     */
    @Override
    public boolean isReady() {
        if (this.ready) return true;
        this.vertexShader = this.vertexCode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.context.device, this.vertexCode);
        this.pixelShader = this.pixelCode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.context.device, this.pixelCode);
        if (this.vertexShader == 0L && this.pixelShader == 0L) {
            return false;
        }
        int programId = -1;
        // programId is this program's index among the registry's children, or -1 if the program is
        // not found; each parameter's loadUniform receives it.
        for (int i = 0; i < this.registry.getChildCount(1887984313); ++i) {
            if (this.registry.getChildAtIndex(i) != this) continue;
            programId = i;
            break;
        }
        // vc and pc count the two parameter groups, and the sizing loop below walks them as one
        // index range, with the first group first.
        final int vc = this.registry.getVersionCounter((byte)112);
        final int pc = this.registry.getFieldCount((byte)93);
        for (int i = 0; i < vc; ++i) {
            this.registry.getSpriteAt(i, 1282632309).loadUniform(programId);
        }
        for (int i = 0; i < pc; ++i) {
            this.registry.getSpriteById(i, (byte)106).loadUniform(programId);
        }
        // These hold the highest register end seen per stage, where each end is a parameter's
        // first register in that stage plus its width.
        int maxV = 0;
        int maxP = 0;
        // This position selects which entry of each parameter's primaryIndices and secondaryIndices
        // belongs to this program.
        final int pos = this.registry.indexOfChildWithFlag(this, (byte)23);
        for (int idx = 0; idx < vc + pc; ++idx) {
            // Indices below vc come from the first group; the rest come from the second group at
            // idx - vc.
            final ParamSlot p = (ParamSlot)(idx < vc ? this.registry.getSpriteAt(idx, 2035173298) : this.registry.getSpriteById(idx - vc, (byte)93));
            Opcode reg = p.getKind(-992209951);
            int sw = 1;
            // An INTEGER-kind parameter is sized from its element category instead, with its
            // element count as the multiplier; every other kind starts from a width of one.
            if (reg == Opcode.INTEGER) {
                reg = p.getCategory(-562402297);
                sw = p.elementCount((byte)-91);
            }
            // Number of constant registers taken by each element type
            switch (reg.id * 481584807) {
                case 21:
                case 55:
                case 84:
                case 96: {
                    sw *= 2;
                    break;
                }
                case 4:
                case 36:
                case 51:
                case 57: {
                    sw *= 3;
                    break;
                }
                case 37:
                case 64:
                case 80:
                case 90: {
                    sw *= 4;
                    break;
                }
                case 12:
                case 41:
                case 69:
                case 76:
                case 114: {
                    break;
                }
                default: {
                    sw = 0;
                    break;
                }
            }
            // Worked example: an array of 5 elements in the times-4 group has sw 20, so with a
            // primary index of 3 it needs 23 vertex registers.
            if (p.primaryIndices[pos] >= 0) {
                final int needed = p.primaryIndices[pos] + sw;
                if (maxV < needed) {
                    maxV = needed;
                }
            }
            // The secondary index is the pixel-stage register, sized the same way; a negative
            // value leaves maxP as it is.
            if (p.secondaryIndices[pos] >= 0) {
                final int needed = p.secondaryIndices[pos] + sw;
                if (maxP < needed) {
                    maxP = needed;
                }
            }
        }
        // Four floats per register, so 23 registers give 92 floats; with no parameters both arrays
        // are empty but non-null.
        this.stageConstants[0] = new float[maxV * 4];
        this.stageConstants[1] = new float[maxP * 4];
        // Assigns and returns true, so later calls to any of the three readiness methods skip all
        // of this.
        return this.ready = true;
    }

    /**
     * Same procedure as isReady, differing only in the numeric arguments passed to the registry
     * and parameter calls; it shares the ready flag and the arrays with isReady and isVisible.
     */
    @Override
    public boolean isActive() {
        if (this.ready) return true;
        this.vertexShader = this.vertexCode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.context.device, this.vertexCode);
        this.pixelShader = this.pixelCode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.context.device, this.pixelCode);
        if (this.vertexShader == 0L && this.pixelShader == 0L) {
            return false;
        }
        int programId = -1;
        for (int i = 0; i < this.registry.getChildCount(1867119421); ++i) {
            if (this.registry.getChildAtIndex(i) != this) continue;
            programId = i;
            break;
        }
        final int vc = this.registry.getVersionCounter((byte)51);
        final int pc = this.registry.getFieldCount((byte)124);
        for (int i = 0; i < vc; ++i) {
            this.registry.getSpriteAt(i, -1450687550).loadUniform(programId);
        }
        for (int i = 0; i < pc; ++i) {
            this.registry.getSpriteById(i, (byte)57).loadUniform(programId);
        }
        int maxV = 0;
        int maxP = 0;
        final int pos = this.registry.indexOfChildWithFlag(this, (byte)80);
        for (int idx = 0; idx < vc + pc; ++idx) {
            final ParamSlot p = (ParamSlot)(idx < vc ? this.registry.getSpriteAt(idx, 959357506) : this.registry.getSpriteById(idx - vc, (byte)108));
            Opcode reg = p.getKind(1352363042);
            int sw = 1;
            if (reg == Opcode.INTEGER) {
                reg = p.getCategory(-562402297);
                sw = p.elementCount((byte)-10);
            }
            // Number of constant registers taken by each element type
            switch (reg.id * 481584807) {
                case 21:
                case 55:
                case 84:
                case 96: {
                    sw *= 2;
                    break;
                }
                case 4:
                case 36:
                case 51:
                case 57: {
                    sw *= 3;
                    break;
                }
                case 37:
                case 64:
                case 80:
                case 90: {
                    sw *= 4;
                    break;
                }
                case 12:
                case 41:
                case 69:
                case 76:
                case 114: {
                    break;
                }
                default: {
                    sw = 0;
                    break;
                }
            }
            if (p.primaryIndices[pos] >= 0) {
                final int needed = p.primaryIndices[pos] + sw;
                if (maxV < needed) {
                    maxV = needed;
                }
            }
            if (p.secondaryIndices[pos] >= 0) {
                final int needed = p.secondaryIndices[pos] + sw;
                if (maxP < needed) {
                    maxP = needed;
                }
            }
        }
        this.stageConstants[0] = new float[maxV * 4];
        this.stageConstants[1] = new float[maxP * 4];
        return this.ready = true;
    }

    /**
     * Same procedure as isReady, differing only in the numeric arguments passed to the registry
     * and parameter calls; it shares the ready flag and the arrays with isReady and isActive.
     */
    @Override
    public boolean isVisible() {
        if (this.ready) return true;
        this.vertexShader = this.vertexCode == null ? 0L : IDirect3DDevice.CreateVertexShader(this.context.device, this.vertexCode);
        this.pixelShader = this.pixelCode == null ? 0L : IDirect3DDevice.CreatePixelShader(this.context.device, this.pixelCode);
        if (this.vertexShader == 0L && this.pixelShader == 0L) {
            return false;
        }
        int programId = -1;
        for (int i = 0; i < this.registry.getChildCount(2109203229); ++i) {
            if (this.registry.getChildAtIndex(i) != this) continue;
            programId = i;
            break;
        }
        final int vc = this.registry.getVersionCounter((byte)57);
        final int pc = this.registry.getFieldCount((byte)13);
        for (int i = 0; i < vc; ++i) {
            this.registry.getSpriteAt(i, 662271718).loadUniform(programId);
        }
        for (int i = 0; i < pc; ++i) {
            this.registry.getSpriteById(i, (byte)7).loadUniform(programId);
        }
        int maxV = 0;
        int maxP = 0;
        final int pos = this.registry.indexOfChildWithFlag(this, (byte)14);
        for (int idx = 0; idx < vc + pc; ++idx) {
            final ParamSlot p = (ParamSlot)(idx < vc ? this.registry.getSpriteAt(idx, -197511956) : this.registry.getSpriteById(idx - vc, (byte)52));
            Opcode reg = p.getKind(1938600194);
            int sw = 1;
            if (reg == Opcode.INTEGER) {
                reg = p.getCategory(-562402297);
                sw = p.elementCount((byte)-117);
            }
            // Number of constant registers taken by each element type
            switch (reg.id * 481584807) {
                case 21:
                case 55:
                case 84:
                case 96: {
                    sw *= 2;
                    break;
                }
                case 4:
                case 36:
                case 51:
                case 57: {
                    sw *= 3;
                    break;
                }
                case 37:
                case 64:
                case 80:
                case 90: {
                    sw *= 4;
                    break;
                }
                case 12:
                case 41:
                case 69:
                case 76:
                case 114: {
                    break;
                }
                default: {
                    sw = 0;
                    break;
                }
            }
            if (p.primaryIndices[pos] >= 0) {
                final int needed = p.primaryIndices[pos] + sw;
                if (maxV < needed) {
                    maxV = needed;
                }
            }
            if (p.secondaryIndices[pos] >= 0) {
                final int needed = p.secondaryIndices[pos] + sw;
                if (maxP < needed) {
                    maxP = needed;
                }
            }
        }
        this.stageConstants[0] = new float[maxV * 4];
        this.stageConstants[1] = new float[maxP * 4];
        return this.ready = true;
    }

    /**
     * Queues each non-zero handle with the context for later release and zeroes it. Unlike
     * dispose, it leaves the program registered with the context.
     */
    void releaseHandles() {
        if (this.vertexShader != 0L) {
            this.context.queueRelease(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            this.context.queueRelease(this.pixelShader);
            this.pixelShader = 0L;
        }
    }

    /**
     * Garbage collection goes through releaseHandles, so any handle still held is queued on the
     * context rather than freed here.
     */
    @Override
    protected void finalize() {
        this.releaseHandles();
    }

    // --- Writing helpers (constant buffer) ---

    final void writeVertexFloats(final int firstConst, final float[] data, final int count) {
        // firstConst is a register index, so the copy starts at firstConst * 4; count is in
        // floats, so 16 covers four registers.
        System.arraycopy(data, 0, this.stageConstants[VERTEX_STAGE], firstConst * 4, count);
        this.dirty[VERTEX_STAGE] = true;
    }

    /**
     * Same copy into the vertex array as writeVertexFloats.
     */
    final void writeVertexData(final int firstConst, final float[] data, final int count) {
        System.arraycopy(data, 0, this.stageConstants[VERTEX_STAGE], firstConst * 4, count);
        this.dirty[VERTEX_STAGE] = true;
    }

    /**
     * Pixel-stage counterpart of writeVertexFloats; the parameter setters reach the pixel array
     * through it.
     */
    final void writePixelFloats(final int firstConst, final float[] data, final int count) {
        System.arraycopy(data, 0, this.stageConstants[PIXEL_STAGE], firstConst * 4, count);
        this.dirty[PIXEL_STAGE] = true;
    }

    /**
     * Same copy into the pixel array as writePixelFloats.
     */
    final void writePixelConstants(final int firstConst, final float[] data, final int count) {
        System.arraycopy(data, 0, this.stageConstants[PIXEL_STAGE], firstConst * 4, count);
        this.dirty[PIXEL_STAGE] = true;
    }

    /**
     * Same copy into the pixel array as writePixelFloats.
     */
    final void writePixelData(final int firstConst, final float[] data, final int count) {
        System.arraycopy(data, 0, this.stageConstants[PIXEL_STAGE], firstConst * 4, count);
        this.dirty[PIXEL_STAGE] = true;
    }

    /**
     * Same four-float write as drawRectangle.
     */
    @Override
    void clipRegion(final int slot, final float x, final float y, final float z, final float w) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.stageConstants[stage][off + 3] = w;
        this.dirty[stage] = true;
    }

    /**
     * Same four-float write as drawRectangle.
     */
    @Override
    void setScissor(final int slot, final float x, final float y, final float z, final float w) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.stageConstants[stage][off + 3] = w;
        this.dirty[stage] = true;
    }

    /**
     * Two registers from copyRows2, as in bindTarget.
     */
    @Override
    void bindFramebuffer(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(src.copyRows2(scratch), 0, this.stageConstants[stage], reg * 4, 8);
        this.dirty[stage] = true;
    }

    /**
     * Same three-float write as transformPoint.
     */
    @Override
    void offsetRegion(final int slot, final float x, final float y, final float z) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.dirty[stage] = true;
    }

    @Override
    void bindShader(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        // Unlike setTexture, this copies all 16 floats, four registers.
        System.arraycopy(src.copyRows4(scratch), 0, this.stageConstants[stage], reg * 4, 16);
        this.dirty[stage] = true;
    }

    /**
     * Same raw float copy as fillPolygon.
     */
    @Override
    void uploadIndices(final int slot, final float[] data, final int count) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(data, 0, this.stageConstants[stage], reg * 4, count);
        this.dirty[stage] = true;
    }

    /**
     * Same raw float copy as fillPolygon.
     */
    @Override
    void uploadColours(final int slot, final float[] data, final int count) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(data, 0, this.stageConstants[stage], reg * 4, count);
        this.dirty[stage] = true;
    }

    /**
     * Two registers from copyRows2, as in bindTarget.
     */
    @Override
    void bindBuffer(final int slot, final DataBuffer src) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        System.arraycopy(src.copyRows2(scratch), 0, this.stageConstants[stage], reg * 4, 8);
        this.dirty[stage] = true;
    }

    /**
     * Same four-float write as drawRectangle.
     */
    @Override
    void setBlendRegion(final int slot, final float x, final float y, final float z, final float w) {
        final int stage = slot >> 16;
        final int reg = slot & 0xFFFF;
        final int off = reg * 4;
        this.stageConstants[stage][off] = x;
        this.stageConstants[stage][off + 1] = y;
        this.stageConstants[stage][off + 2] = z;
        this.stageConstants[stage][off + 3] = w;
        this.dirty[stage] = true;
    }
}
