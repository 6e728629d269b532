/*
 * Wraps one OpenGL EXT framebuffer object with up to four color attachments and one depth
 * attachment, all sharing the size of the first one attached. attachedMask records occupied slots,
 * bits 0-3 for color and 0x10 for depth. While this framebuffer is not the owner's current one,
 * attach calls only set the same bit in pendingMask. activate, isEnabled and isVisible then bind
 * it, issue the pending GL attachment calls and defer to the base class. The constructor gets the
 * id from glGenFramebuffersEXT, and release, deleteFramebuffer or finalization hands it back to
 * the owner once.
 */
package unnamed;

import jaggl.OpenGL;

public class GlFramebuffer extends ControlState {
	int width;
	int height;
	int framebufferId;
	static final int MAX_ATTACHMENTS = 0x10;
	/**
	 * Slots changed while this framebuffer was not bound, in the same bit layout as attachedMask;
	 * cleared at each activation.
	 */
	int pendingMask;
	final RenderContext owner;
	/**
	 * Bits of occupied slots; width and height hold a real size only while this is nonzero.
	 */
	int attachedMask;
	RenderAttachment depthAttachment;
	final RenderAttachment[] colorAttachments = new RenderAttachment[4];

	/**
	 * slot must be 0-3 to index colorAttachments. The first attachment fixes width and height and
	 * calls updateSize; a later one of another size throws before any state changes. For example,
	 * a 256x256 target in slot 0 sets the mask to 0x1, a 512x512 target in slot 1 then throws, and
	 * detaching slot 0 returns the mask and size to 0 so any size is accepted next.
	 */
	@Override
	public void attachColor(int slot, Releasable target) {
		int bit = 1 << slot;
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= bit;
			this.colorAttachments[slot] = attachment;
		}
		else {
			// bit ^ -1 equals ~bit, clearing only this slot.
			this.attachedMask &= bit ^ -1;
			this.colorAttachments[slot] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		// When this framebuffer is bound now, the GL call is made at once; otherwise the slot
		// waits in pendingMask for the next activation.
		if (this == this.owner.currentFramebuffer((short) -632)) {
			this.bindColorRenderbuffer(slot);
		}
		else {
			this.pendingMask |= bit;
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * Runs the base finalizer first, then gives back the id; finalizeRelease, finalizeFree and
	 * finalize do the same.
	 */
	void finalizeDelete() throws Throwable {
		super.finalize();
		this.deleteFramebuffer();
	}

	/**
	 * Binds the default framebuffer 0 to target 36160, unbinding this one, and always returns
	 * true; isReady does the same.
	 */
	@Override
	boolean isDirty() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	/**
	 * Expects this framebuffer to be bound. An empty slot attaches renderbuffer 0 at color
	 * attachment 36064 + slot, detaching it; a filled slot has the attachment issue its own call
	 * for that point.
	 */
	void bindColorRenderbuffer(int slot) {
		RenderAttachment attachment = this.colorAttachments[slot];
		if (attachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + slot, 36161, 0);
		}
		else {
			attachment.attachDepth(36064 + slot);
		}
	}

	/**
	 * Same pattern for the depth attachment point 36096; bindDepthAttachment is identical.
	 */
	void bindDepthRenderbuffer() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
			return;
		}

		this.depthAttachment.attachDepth(36096);
	}

	/**
	 * Checks whichever framebuffer is bound to 36160 against 36053, the complete status, so it
	 * reports on this one only after activation; isLoaded is the same.
	 */
	@Override
	public boolean isComplete() {
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053) {
			return false;
		}

		return true;
	}

	@Override
	public int getOffsetY() {
		return this.height;
	}

	@Override
	boolean isReady() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	/**
	 * Copies a rectangle from this framebuffer, bound as read target 36008, into the framebuffer
	 * currently bound for drawing, with nearest filtering (9728). Callers give top-left y values,
	 * and both rectangles are flipped against their own heights: srcHeight 100, srcY 10 and height
	 * 20 read rows 70 to 90. Depth adds 0x100 and color adds 0x4000 to the mask; with neither,
	 * nothing happens. blitDepth and blitStencil are identical.
	 */
	@Override
	public void blit(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		if (color | depth) {
			int srcHeight = this.height;
			int dstHeight = this.owner.currentFramebuffer((short) -24663).getHeight();
			int mask = 0;
			if (depth) {
				mask |= 0x100;
			}

			if (color) {
				mask |= 0x4000;
			}

			OpenGL.glBindFramebufferEXT(36008, this.framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY - height, srcX + width, srcHeight - srcY, dstX, dstHeight - dstY - height, dstX + width, dstHeight - dstY, mask, 9728);
			// Rebinding read target 0 keeps later reads from coming from this framebuffer.
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	/**
	 * Zeroing the id after handing it back makes repeated calls and finalization do nothing;
	 * release is the same.
	 */
	public void deleteFramebuffer() {
		if (this.framebufferId != 0) {
			this.owner.releaseFramebufferId(this.framebufferId);
			this.framebufferId = 0;
		}
	}

	/**
	 * Same size rule and deferred binding as attachColor, using bit 0x10, which -17 clears alone;
	 * setDepthBuffered is identical.
	 */
	@Override
	public void attachDepth(Stateful target) {
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= 0x10;
			this.depthAttachment = attachment;
		}
		else {
			this.attachedMask &= -17;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.currentFramebuffer((short) 18147)) {
			this.bindDepthRenderbuffer();
		}
		else {
			this.pendingMask |= 16;
		}
	}

	@Override
	public int getOffsetX() {
		return this.width;
	}

	/**
	 * bindColorSlotBuffered, bindColorSlotSecondary, bindColorSlotDeferred and
	 * bindColorSlotImmediate repeat attachColor exactly.
	 */
	public void bindColorSlotBuffered(int slot, MutableBounds target) {
		int bit = 1 << slot;
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= bit;
			this.colorAttachments[slot] = attachment;
		}
		else {
			this.attachedMask &= bit ^ -1;
			this.colorAttachments[slot] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.currentFramebuffer((short) -20107)) {
			this.bindColorRenderbuffer(slot);
		}
		else {
			this.pendingMask |= bit;
		}
	}

	/**
	 * Throws RuntimeException before creating any GL object when the owner reports no framebuffer
	 * support; glGenFramebuffersEXT writes the new id into ids[0].
	 */
	GlFramebuffer(RenderContext owner) {
		super(owner);
		this.owner = owner;
		int[] ids = new int[1];
		if (!this.owner.framebufferSupported) {
			throw new RuntimeException("");
		}

		OpenGL.glGenFramebuffersEXT(1, ids, 0);
		this.framebufferId = ids[0];
	}

	public void bindColorSlotSecondary(int slot, MutableBounds target) {
		int bit = 1 << slot;
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= bit;
			this.colorAttachments[slot] = attachment;
		}
		else {
			this.attachedMask &= bit ^ -1;
			this.colorAttachments[slot] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.currentFramebuffer((short) 5242)) {
			this.bindColorRenderbuffer(slot);
		}
		else {
			this.pendingMask |= bit;
		}
	}

	public void blitDepth(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		if (color | depth) {
			int srcHeight = this.height;
			int dstHeight = this.owner.currentFramebuffer((short) -2415).getHeight();
			int mask = 0;
			if (depth) {
				mask |= 0x100;
			}

			if (color) {
				mask |= 0x4000;
			}

			OpenGL.glBindFramebufferEXT(36008, this.framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY - height, srcX + width, srcHeight - srcY, dstX, dstHeight - dstY - height, dstX + width, dstHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	/**
	 * Binds first because the attachment calls act on the bound framebuffer. Pending color slots
	 * are applied in order 0-3, then depth, and pendingMask is cleared so each change is issued
	 * once. isEnabled and isVisible run the same steps.
	 */
	@Override
	boolean activate() {
		OpenGL.glBindFramebufferEXT(36160, this.framebufferId);
		int slot = 0;
		while (slot < 4) {
			if ((this.pendingMask & 1 << slot) != 0) {
				this.bindColorRenderbuffer(slot);
			}

			++slot;
		}

		if ((this.pendingMask & 16) != 0) {
			this.bindDepthRenderbuffer();
		}

		this.pendingMask = 0;
		return super.activate();
	}

	@Override
	public boolean isLoaded() {
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053) {
			return false;
		}

		return true;
	}

	public void bindColorSlotDeferred(int slot, MutableBounds target) {
		int bit = 1 << slot;
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= bit;
			this.colorAttachments[slot] = attachment;
		}
		else {
			this.attachedMask &= bit ^ -1;
			this.colorAttachments[slot] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.currentFramebuffer((short) -448)) {
			this.bindColorRenderbuffer(slot);
		}
		else {
			this.pendingMask |= bit;
		}
	}

	public void blitStencil(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		if (color | depth) {
			int srcHeight = this.height;
			int dstHeight = this.owner.currentFramebuffer((short) -2974).getHeight();
			int mask = 0;
			if (depth) {
				mask |= 0x100;
			}

			if (color) {
				mask |= 0x4000;
			}

			OpenGL.glBindFramebufferEXT(36008, this.framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY - height, srcX + width, srcHeight - srcY, dstX, dstHeight - dstY - height, dstX + width, dstHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public void release() {
		if (this.framebufferId != 0) {
			this.owner.releaseFramebufferId(this.framebufferId);
			this.framebufferId = 0;
		}
	}

	@Override
	boolean isEnabled() {
		OpenGL.glBindFramebufferEXT(36160, this.framebufferId);
		int slot = 0;
		while (slot < 4) {
			if ((this.pendingMask & 1 << slot) != 0) {
				this.bindColorRenderbuffer(slot);
			}

			++slot;
		}

		if ((this.pendingMask & 16) != 0) {
			this.bindDepthRenderbuffer();
		}

		this.pendingMask = 0;
		return super.activate();
	}

	@Override
	boolean isVisible() {
		OpenGL.glBindFramebufferEXT(36160, this.framebufferId);
		int slot = 0;
		while (slot < 4) {
			if ((this.pendingMask & 1 << slot) != 0) {
				this.bindColorRenderbuffer(slot);
			}

			++slot;
		}

		if ((this.pendingMask & 16) != 0) {
			this.bindDepthRenderbuffer();
		}

		this.pendingMask = 0;
		return super.activate();
	}

	public void bindColorSlotImmediate(int slot, MutableBounds target) {
		int bit = 1 << slot;
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= bit;
			this.colorAttachments[slot] = attachment;
		}
		else {
			this.attachedMask &= bit ^ -1;
			this.colorAttachments[slot] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.currentFramebuffer((short) -15039)) {
			this.bindColorRenderbuffer(slot);
		}
		else {
			this.pendingMask |= bit;
		}
	}

	void finalizeRelease() throws Throwable {
		super.finalize();
		this.deleteFramebuffer();
	}

	void finalizeFree() throws Throwable {
		super.finalize();
		this.deleteFramebuffer();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		this.deleteFramebuffer();
	}

	public void setDepthBuffered(LoopTask target) {
		RenderAttachment attachment = ((RenderAttachment)target);
		if (target != null) {
			if (this.attachedMask != 0) {
				if ((this.width != attachment.getWidth()) || (this.height != attachment.getHeight())) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = attachment.getHeight();
				this.width = attachment.getWidth();
				this.updateSize();
			}

			this.attachedMask |= 0x10;
			this.depthAttachment = attachment;
		}
		else {
			this.attachedMask &= -17;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.currentFramebuffer((short) 10635)) {
			this.bindDepthRenderbuffer();
		}
		else {
			this.pendingMask |= 16;
		}
	}

	void bindDepthAttachment() {
		if (this.depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
			return;
		}

		this.depthAttachment.attachDepth(36096);
	}
}
