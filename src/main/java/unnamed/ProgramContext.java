/*
 * Tracks which ShaderHandle child of a ViewContainer is selected and makes its OpenGL program
 * current through the shared RenderContext.currentShader. Selecting a child through containsChild,
 * canAddChild or canRemoveChild stores the shader, its child index and its program id. It calls
 * glUseProgram at once only if this context's previous shader was current. The bind methods skip
 * glUseProgram when currentShader already matches, and the status methods all report that same
 * match. The release paths call start on every child before the base resetInternal.
 */
package unnamed;

import jaggl.OpenGL;

public class ProgramContext extends ViewContainer {

	/**
	 * Copied from the selected shader at selection time, so binding does not read the shader
	 * again.
	 */
	int programId;
	ShaderHandle shader;
	/**
	 * currentShader on this context is the only record of which program is bound, and other users
	 * of the same RenderContext change it too.
	 */
	final RenderContext context;

	ProgramContext(RenderContext context, ArchiveIndex spec) {
		super(context, spec);
		this.context = context;
	}

	@Override
	public boolean isEnabled() {
		return this.context.currentShader == this.shader;
	}

	/**
	 * Each call returns a new UniformCache; nothing is cached here, and the same holds for
	 * lookupSprite and resolveSpriteAlt.
	 */
	@Override
	ShaderParam resolveSprite(ResourceStore state) {
		return new UniformCache(this, state);
	}

	/**
	 * If shader and currentShader are both null, the method returns at the first check without
	 * error. It throws only when nothing is selected here and some other shader is current.
	 */
	@Override
	public void clearState() {
		if(this.context.currentShader == this.shader) {
			return;
		}
		if(this.shader == null) {
			throw new BlankRuntimeException();
		}
		OpenGL.glUseProgram(this.programId);
		this.context.currentShader = this.shader;
	}

	@Override
	ShaderParam lookupSprite(ResourceStore state) {
		return new UniformCache(this, state);
	}

	/**
	 * wasActive is taken before shader is replaced, so the new program is bound at once only if
	 * the old one was current. An index of -1 from indexOfChildWithFlag means the node is not a
	 * child of this container and raises IllegalArgumentException.
	 */
	@Override
	public boolean containsChild(Applet2 node) {
		if(this.shader == node) {
			return true;
		} else if(!node.isReady()) {
			return false;
		} else {
			boolean wasActive = this.isActive();
			this.shader = (ShaderHandle)node;
			super.activeIndex = this.indexOfChildWithFlag(node, (byte)21) * 2118230423;
			if(super.activeIndex * 1261104679 == -1) {
				throw new IllegalArgumentException();
			} else {
				this.programId = this.shader.programId;
				if(wasActive) {
					OpenGL.glUseProgram(this.programId);
					this.context.currentShader = this.shader;
				}

				return true;
			}
		}
	}

	@Override
	public void onOpen() {
	}

	@Override
	public boolean isActive() {
		return this.context.currentShader == this.shader;
	}

	@Override
	void resetInternal() {
		// Every child is cast to ShaderHandle, so a child of any other type throws
		// ClassCastException here.
		for(int index = 0; index < this.getChildCount(1745821764); ++index) {
			((ShaderHandle)this.getChildAt(index, -847730149)).start();
		}

		super.resetInternal();
	}

	/**
	 * finalize, destroy, shutdown and teardown all run resetInternal followed by the base
	 * finalize.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.resetInternal();
		super.finalize();
	}

	@Override
	public void onLayout() {
		if(this.context.currentShader == this.shader) {
			return;
		}
		if(this.shader == null) {
			throw new BlankRuntimeException();
		}
		OpenGL.glUseProgram(this.programId);
		this.context.currentShader = this.shader;
	}

	void destroy() throws Throwable {
		this.resetInternal();
		super.finalize();
	}

	@Override
	public void onDraw() {
		if(this.context.currentShader == this.shader) {
			return;
		}
		if(this.shader == null) {
			throw new BlankRuntimeException();
		}
		OpenGL.glUseProgram(this.programId);
		this.context.currentShader = this.shader;
	}

	void shutdown() throws Throwable {
		this.resetInternal();
		super.finalize();
	}

	void teardown() throws Throwable {
		this.resetInternal();
		super.finalize();
	}

	@Override
	public void onClick() {
	}

	@Override
	public void onRefresh() {
		if(this.context.currentShader == this.shader) {
			return;
		}
		if(this.shader == null) {
			throw new BlankRuntimeException();
		}
		OpenGL.glUseProgram(this.programId);
		this.context.currentShader = this.shader;
	}

	@Override
	public boolean isHidden() {
		return this.context.currentShader == this.shader;
	}

	@Override
	public boolean isDraggable() {
		return this.context.currentShader == this.shader;
	}

	/**
	 * clientContext is cast to RenderContext, so any other ComponentContext throws
	 * ClassCastException; createChild does the same.
	 */
	@Override
	Applet2 createChildAlt(ComponentContext clientContext, InterfaceDef store) {
		return new ShaderHandle((RenderContext)clientContext, this, store);
	}

	@Override
	public boolean canRemoveChild(Applet2 node) {
		if(this.shader == node) {
			return true;
		} else if(!node.isReady()) {
			return false;
		} else {
			boolean wasActive = this.isActive();
			this.shader = (ShaderHandle)node;
			super.activeIndex = this.indexOfChildWithFlag(node, (byte)38) * 2118230423;
			if(super.activeIndex * 1261104679 == -1) {
				throw new IllegalArgumentException();
			} else {
				this.programId = this.shader.programId;
				if(wasActive) {
					OpenGL.glUseProgram(this.programId);
					this.context.currentShader = this.shader;
				}

				return true;
			}
		}
	}

	@Override
	public boolean canAddChild(Applet2 node) {
		if(this.shader == node) {
			return true;
		} else if(!node.isReady()) {
			return false;
		} else {
			boolean wasActive = this.isActive();
			this.shader = (ShaderHandle)node;
			super.activeIndex = this.indexOfChildWithFlag(node, (byte)-71) * 2118230423;
			if(super.activeIndex * 1261104679 == -1) {
				throw new IllegalArgumentException();
			} else {
				this.programId = this.shader.programId;
				if(wasActive) {
					OpenGL.glUseProgram(this.programId);
					this.context.currentShader = this.shader;
				}

				return true;
			}
		}
	}

	@Override
	Applet2 createChild(ComponentContext clientContext, InterfaceDef store) {
		return new ShaderHandle((RenderContext)clientContext, this, store);
	}

	@Override
	ShaderParam resolveSpriteAlt(ResourceStore state) {
		return new UniformCache(this, state);
	}

	/**
	 * Same body as resetInternal, except the loop bound comes from a different getChildCount
	 * argument.
	 */
	void clearChildren() {
		for(int index = 0; index < this.getChildCount(1405587223); ++index) {
			((ShaderHandle)this.getChildAt(index, -847730149)).start();
		}

		super.resetInternal();
	}
}
