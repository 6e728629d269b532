/*
 * Wraps one mip level of a cube map texture as a framebuffer attachment. Each attach call, and
 * unbind, binds it to framebuffer target 36160 at the given attachment point, and every size
 * getter reports the cube map's edge.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements RenderAttachment
{
    /**
     * Supplies both the GL texture name and the edge length returned by the size getters.
     */
    final CubeMapTexture target;
    final int level;
    final int texture;

        @Override
        public void attachColor(int attachment) {
        // By GL's argument order, this.texture goes in the texture-target position and
        // target.glName in the texture-name position. attachColor, unbind, attachDepth and attachStencil all issue
        // this same call.
        OpenGL.glFramebufferTexture2DEXT((int)36160, (int)attachment, (int)this.texture, (int)this.target.glName, (int)this.level);
    }

    @Override
    public int getHeight() {
        // Width and height both come from the single edge value, as do depth, sample count and
        // layers below.
        return this.target.edge;
    }

    @Override
    public int getWidth() {
        return this.target.edge;
    }

        public void unbind(int attachment) {
        OpenGL.glFramebufferTexture2DEXT((int)36160, (int)attachment, (int)this.texture, (int)this.target.glName, (int)this.level);
    }

    public int getDepth() {
        return this.target.edge;
    }

    public void bindAttachment() {
    }

    public void unbindAttachment() {
    }

    public void flushAttachment() {
    }

    public void resetAttachment() {
    }

    @Override
    public void release() {
    }

    public int getSampleCount() {
        return this.target.edge;
    }

    public int getLayers() {
        return this.target.edge;
    }

        @Override
        public void attachStencil(int attachment) {
        OpenGL.glFramebufferTexture2DEXT((int)36160, (int)attachment, (int)this.texture, (int)this.target.glName, (int)this.level);
    }

        /**
         * Stores the parts as given; level picks the mip level passed on each attach call.
         */
        FramebufferAttachment(CubeMapTexture target, int texture, int level) {
        this.level = level;
        this.target = target;
        this.texture = texture;
    }

    @Override
    public void attachDepth(int attachment) {
        OpenGL.glFramebufferTexture2DEXT((int)36160, (int)attachment, (int)this.texture, (int)this.target.glName, (int)this.level);
    }
}
