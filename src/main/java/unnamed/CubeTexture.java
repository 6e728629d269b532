/*
 * Builds a six-face cube texture on the renderer's device and fills each face from one int array
 * per face, passed through the renderer's shared upload buffer. Its lifecycle callbacks either
 * hand the texture to renderer.queueRelease or forward to the superclass onStart or onExit.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

public class CubeTexture extends BaseTexture implements WidgetHandler {

    /**
     * Edge length of each square face, in texels.
     */
    final int size;

    @Override
    public void onSelect(Empty context) {
        super.onExit(context);
    }

    @Override
    public void onEnter(Empty context) {
        super.onExit(context);
    }

    @Override
    public void onFinish() {
        renderer.queueRelease(this);
    }

    @Override
    public void onReset() {
        renderer.queueRelease(this);
    }

    @Override
    public void onRelease() {
        super.onStart();
    }

    @Override
    public void onDetach() {
        renderer.queueRelease(this);
    }

    @Override
    public void onFocus() {
        super.onStart();
    }

    @Override
    public void onClear() {
        super.onStart();
    }

    @Override
    public void onExit(Empty context) {
        super.onExit(context);
    }

    @Override
    public void onAttach(Empty context) {
        super.onExit(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDispose() {
        super.onStart();
    }

    CubeTexture(RenderContext2 render, int format, boolean mipmapped, int[][] data) {
        // The last argument counts texels over all faces: an edge of 64 gives 64 * 64 * 6 = 24576.
        super(render, PixelFormat.SIZE_DEFAULT, Layer.WALL, mipmapped && render.mipmapSupport, format * format * 6);
        this.size = format;
        if (CubeTexture.this.mipmaps) {
            CubeTexture.this.handle = IDirect3DDevice.CreateCubeTexture(CubeTexture.this.renderer.device, CubeTexture.this.size, 0, 1024, 21, 1);
        } else {
            CubeTexture.this.handle = IDirect3DDevice.CreateCubeTexture(CubeTexture.this.renderer.device, CubeTexture.this.size, 1, 0, 21, 1);
        }
        ByteBuffer tmp = CubeTexture.this.renderer.uploadBuffer;
        for (int i = 0; i < 6; i++) {
            // clear resets the position to zero, so the fresh int view starts at byte 0 and each
            // face overwrites the previous one before it is uploaded.
            tmp.clear();
            tmp.asIntBuffer().put(data[i]);
            // Row pitch is size * 4 bytes, one int per texel: 256 bytes for an edge of 64.
            IDirect3DCubeTexture.Upload(CubeTexture.this.handle, i, 0, 0, 0, CubeTexture.this.size, CubeTexture.this.size, CubeTexture.this.size * 4, 0, CubeTexture.this.renderer.uploadBufferAddress);
        }
    }
}
