package unnamed;

import jaggl.OpenGL;

/**
 * The GL framebuffer of the post-process effect chain (TileLayerRenderer): a GlFramebuffer that the
 * chain binds through the context (bindFramebuffer / unbindFramebuffer) and whose colour slots it
 * renders into one at a time (setDrawBuffer) while it ping-pongs between passes.
 */
public class TextureBinding extends GlFramebuffer {

	TextureBinding(RenderContext owner) {
		super(owner);
	}

	void setColorAttachment(int slot, RenderAttachment target) {
		this.attachColor(slot, target);
	}

	void setDepthAttachment(RenderAttachment target) {
		this.attachDepth(target);
	}

	/**
	 * Sends drawing to colour slot n (36064 is GL_COLOR_ATTACHMENT0); acts on the bound framebuffer,
	 * so the chain binds this one first.
	 */
	void setDrawBuffer(int slot) {
		// For example, slot 2 gives 36066, GL_COLOR_ATTACHMENT2.
		OpenGL.glDrawBuffer(36064 + slot);
	}
}
