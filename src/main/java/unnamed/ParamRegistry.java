/*
 * Tracks one selected ShaderProgram for an owning RenderContext2 and mirrors it into the owner's
 * vertex and pixel shader slots. The active flag records whether that mirroring is on. The four
 * activation callbacks write the selection into the owner and set active. The two deactivation
 * callbacks clear both shaders, the current program and the textures in slots 1 and 0, then clear
 * active. The three child-selection methods switch to a ready child and push it to the owner only
 * while active. The remaining queries all answer whether the owner's current program is the
 * selected one.
 */
package unnamed;

public final class ParamRegistry extends ViewContainer {

    /**
     * This is the render context whose shader state the registry writes; it is set once in the
     * constructor.
     */
    final RenderContext2 owner;
    /**
     * It stays null until a child is first selected, and the activation callbacks throw
     * BlankRuntimeException while it is null.
     */
    ShaderProgram selected;
    /**
     * It starts false, becomes true after onLayout, onDraw, onRefresh or clearState, and becomes
     * false after onOpen or onClick.
     */
    boolean active;

    @Override
    ShaderParam resolveSprite(ResourceStore store) {
        // Each call builds a new ParamSlot bound to this registry and the given store;
        // lookupSprite and resolveSpriteAlt do the same.
        return new ParamSlot(this, store);
    }

    @Override
    public boolean isActive() {
        // After a deactivation, the owner's program is null, so this returns false. It returns
        // true instead if selected is also null, since null equals null.
        return this.owner.currentProgram == this.selected;
    }

    @Override
    public boolean containsChild(Applet2 child) {
        // Reselecting the current child returns true with no state change, even if that child is
        // no longer ready.
        if(this.selected == child) {
            return true;
        } else if(!child.isReady()) {
            return false;
        } else {
            // The cast throws ClassCastException for a ready child that isn't a ShaderProgram. The
            // selection is replaced before the index lookup below, so it already points at the
            // child if that lookup throws.
            this.selected = (ShaderProgram)child;
            this.activeIndex = 2118230423 * this.indexOfChildWithFlag(child, (byte)20);
            if(1261104679 * this.activeIndex == -1) {
                throw new IllegalArgumentException();
            } else {
                // While inactive, only the selection and index change; the owner's shaders are
                // written on the next activation callback.
                if(this.active) {
                    this.owner.setVertexShader(this.selected.vertexShader);
                    this.owner.setPixelShader(this.selected.pixelShader);
                    this.owner.currentProgram = this.selected;
                }

                return true;
            }
        }
    }

    @Override
    public boolean canAddChild(Applet2 child) {
        // The steps match containsChild; only the flag byte passed to indexOfChildWithFlag
        // differs.
        if(this.selected == child) {
            return true;
        } else if(!child.isReady()) {
            return false;
        } else {
            this.selected = (ShaderProgram)child;
            this.activeIndex = 2118230423 * this.indexOfChildWithFlag(child, (byte)72);
            if(1261104679 * this.activeIndex == -1) {
                throw new IllegalArgumentException();
            } else {
                if(this.active) {
                    this.owner.setVertexShader(this.selected.vertexShader);
                    this.owner.setPixelShader(this.selected.pixelShader);
                    this.owner.currentProgram = this.selected;
                }

                return true;
            }
        }
    }

    @Override
    public void clearState() {
        if(this.selected == null) {
            // Activation requires a prior successful selection; the same check guards onLayout,
            // onDraw and onRefresh.
            throw new BlankRuntimeException();
        } else {
            this.owner.setVertexShader(this.selected.vertexShader);
            this.owner.setPixelShader(this.selected.pixelShader);
            this.owner.currentProgram = this.selected;
            this.active = true;
        }
    }

    @Override
    public void onOpen() {
        // Zero clears each shader handle. Textures are unbound in slot 1 first and slot 0 last,
        // which leaves slot 0 as the selected slot.
        this.owner.setVertexShader(0L);
        this.owner.setPixelShader(0L);
        this.active = false;
        this.owner.currentProgram = null;
        this.owner.selectSlot(1);
        this.owner.bindTexture(null);
        this.owner.selectSlot(0);
        this.owner.bindTexture(null);
    }

    @Override
    Applet2 createChildAlt(ComponentContext context, InterfaceDef definition) {
        // Both child factories build a ShaderProgram, and the cast requires the context to be a
        // RenderContext2.
        return new ShaderProgram((RenderContext2)context, this, definition);
    }

    @Override
    public void onLayout() {
        if(this.selected == null) {
            throw new BlankRuntimeException();
        } else {
            this.owner.setVertexShader(this.selected.vertexShader);
            this.owner.setPixelShader(this.selected.pixelShader);
            this.owner.currentProgram = this.selected;
            this.active = true;
        }
    }

    @Override
    public void onDraw() {
        if(this.selected == null) {
            throw new BlankRuntimeException();
        } else {
            this.owner.setVertexShader(this.selected.vertexShader);
            this.owner.setPixelShader(this.selected.pixelShader);
            this.owner.currentProgram = this.selected;
            this.active = true;
        }
    }

    @Override
    ShaderParam lookupSprite(ResourceStore store) {
        return new ParamSlot(this, store);
    }

    @Override
    public void onClick() {
        this.owner.setVertexShader(0L);
        this.owner.setPixelShader(0L);
        this.active = false;
        this.owner.currentProgram = null;
        this.owner.selectSlot(1);
        this.owner.bindTexture(null);
        this.owner.selectSlot(0);
        this.owner.bindTexture(null);
    }

    @Override
    public void onRefresh() {
        if(this.selected == null) {
            throw new BlankRuntimeException();
        } else {
            this.owner.setVertexShader(this.selected.vertexShader);
            this.owner.setPixelShader(this.selected.pixelShader);
            this.owner.currentProgram = this.selected;
            this.active = true;
        }
    }

    @Override
    public boolean isHidden() {
        return this.owner.currentProgram == this.selected;
    }

    @Override
    public boolean isDraggable() {
        return this.owner.currentProgram == this.selected;
    }

    /**
     * The owner is kept here as a RenderContext2 as well as passed to the base class; active
     * starts false, so no shader is written until an activation callback.
     */
    ParamRegistry(RenderContext2 owner, ArchiveIndex index) {
        super(owner, index);
        this.owner = owner;
        this.active = false;
    }

    @Override
    public boolean canRemoveChild(Applet2 child) {
        // The steps match containsChild, even though the method name says removal; only the flag
        // byte differs.
        if(this.selected == child) {
            return true;
        } else if(!child.isReady()) {
            return false;
        } else {
            this.selected = (ShaderProgram)child;
            this.activeIndex = 2118230423 * this.indexOfChildWithFlag(child, (byte)90);
            if(1261104679 * this.activeIndex == -1) {
                throw new IllegalArgumentException();
            } else {
                if(this.active) {
                    this.owner.setVertexShader(this.selected.vertexShader);
                    this.owner.setPixelShader(this.selected.pixelShader);
                    this.owner.currentProgram = this.selected;
                }

                return true;
            }
        }
    }

    @Override
    Applet2 createChild(ComponentContext context, InterfaceDef definition) {
        return new ShaderProgram((RenderContext2)context, this, definition);
    }

    @Override
    ShaderParam resolveSpriteAlt(ResourceStore store) {
        return new ParamSlot(this, store);
    }

    @Override
    public boolean isEnabled() {
        return this.owner.currentProgram == this.selected;
    }
}
