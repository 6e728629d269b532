/*
 * Wraps one native Direct3D index buffer, held as a long handle, for a RenderContext2 that
 * supplies the device and registers the buffer on construction. The reserve, grow and resize
 * methods turn a count into a size and recreate the native buffer only when that size exceeds the
 * one it was made with. Lock, unlock and upload calls go straight to that handle, so a buffer must
 * be sized before it is locked or filled. The freeHandle family hands the handle to the manager's
 * release queue but keeps the object registered, while destroy, dispose, close, discard and
 * deallocate release it at once and unregister it.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class DxIndexBuffer implements RenderBuffer3 {
    /**
     * Owner that supplies the device, keeps this buffer in its list and takes handles for queued
     * release.
     */
    final RenderContext2 manager;
    /**
     * Native buffer handle; 0 means none is allocated, and every release path resets it to 0 so a
     * second release call skips the native step.
     */
    long handle;
    /**
     * Size the current native buffer was created with; it stays at its high mark when later
     * requests are smaller.
     */
    int capacity;
    /**
     * Size last requested; getSize, getCount and getCapacity all return this value.
     */
    int size;
    /**
     * Gives the per-count factor used in the size and picks the format code passed at creation.
     */
    final Layer layer;
    /**
     * A dynamic buffer uses pool 0 with the extra usage bit and flag 8192 on lock and upload,
     * where a static one uses pool 1 and flag 0.
     */
    final boolean dynamic;
    
    /**
     * Queues the handle through the manager rather than releasing it here, and zeroes both sizes
     * so the next sizing call creates a new buffer; the buffer stays registered.
     */
    void freeHandleSync() {
        if (this.handle != 0L) {
            this.manager.queueRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
    }
    
    @Override
    public void unlockDirect() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }
    
    @Override
    public void reserve(final int count) {
        // Size is the layer's factor times count, so 200 at a factor of 2 gives 400.
        this.size = this.layer.index * -1425760577 * count;
        // Only growth reallocates: with capacity 400, a request for 300 keeps the buffer and sets
        // size to 300, while 600 replaces it. Contents of a replaced buffer are not copied over.
        if (this.size > this.capacity) {
            if (this.handle != 0L) {
                // The old handle is released at once here, not queued through the manager.
                IUnknown.Release(this.handle);
            }
            // Dynamic buffers get the extra usage bit and pool 0, static ones pool 1
            int usage = 8;
            int pool;
            if (this.dynamic) {
                pool = 0;
                usage |= 0x200;
            }
            else {
                pool = 1;
            }
            // DECOR layers get format code 101, every other layer 102.
            this.handle = IDirect3DDevice.CreateIndexBuffer(this.manager.device, this.size, usage, (this.layer == Layer.DECOR) ? 101 : 102, pool);
            this.capacity = this.size;
        }
    }
    
    @Override
    public boolean uploadData(final int offset, final int length, final long source) {
        // The flag argument is 8192 for dynamic buffers and 0 for static ones, the same choice the
        // lock methods make.
        return jagdx.n.h(IDirect3DIndexBuffer.Upload(this.handle, offset, length, this.dynamic?8192:0, source));
    }
    
    @Override
    public void unlockWrite() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }
    
    @Override
    public Layer getFormat() {
        return this.layer;
    }
    
    void freeHandleDeferred() {
        if (this.handle != 0L) {
            this.manager.queueRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
    }
    
    @Override
    public void grow(final int count) {
        this.size = this.layer.index * -1425760577 * count;
        if (this.size > this.capacity) {
            if (this.handle != 0L) {
                IUnknown.Release(this.handle);
            }
            int usage = 8;
            int pool;
            if (this.dynamic) {
                pool = 0;
                usage |= 0x200;
            }
            else {
                pool = 1;
            }
            this.handle = IDirect3DDevice.CreateIndexBuffer(this.manager.device, this.size, usage, (this.layer == Layer.DECOR) ? 101 : 102, pool);
            this.capacity = this.size;
        }
    }
    
    void freeHandleNow() {
        if (this.handle != 0L) {
            this.manager.queueRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
    }
    
    void resetAll() {
        this.freeHandle();
    }
    
    @Override
    public void unlock() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }
    
    @Override
    public Layer getUsage() {
        return this.layer;
    }
    
    /**
     * Unlike the freeHandle family, this releases the handle immediately and also removes the
     * buffer from the manager's list; dispose, close, discard and deallocate do the same.
     */
    @Override
    public void destroy() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
        this.manager.removeBuffer(this);
    }
    
    @Override
    public void dispose() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
        this.manager.removeBuffer(this);
    }
    
    @Override
    public Layer getUsageFlag() {
        return this.layer;
    }
    
    @Override
    public boolean uploadCopy(final int offset, final int length, final long source) {
        return jagdx.n.h(IDirect3DIndexBuffer.Upload(this.handle, offset, length, this.dynamic?8192:0, source));
    }
    
    @Override
    public void unlockQuiet() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }
    
    void freeHandle() {
        if (this.handle != 0L) {
            this.manager.queueRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
    }
    
    @Override
    public int getSize() {
        return this.size;
    }
    
    void freeHandleLazy() {
        if (this.handle != 0L) {
            this.manager.queueRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
    }
    
    @Override
    public long lockForRead(final int offset, final int length) {
        // Returns the address from the native lock; each unlock method calls the same Unlock on
        // this handle to end it.
        return IDirect3DIndexBuffer.Lock(this.handle, offset, length, this.dynamic?8192:0);
    }
    
    @Override
    public long lockForWrite(final int offset, final int length) {
        return IDirect3DIndexBuffer.Lock(this.handle, offset, length, this.dynamic?8192:0);
    }
    
    @Override
    public int getCapacity() {
        return this.size;
    }
    
    /**
     * The handle starts at 0, so no native buffer exists until a sizing call asks for more than 0.
     */
    DxIndexBuffer(final RenderContext2 manager, final Layer layer, final boolean dynamic) {
        this.handle = 0L;
        this.manager = manager;
        this.layer = layer;
        this.dynamic = dynamic;
        // This registration is what destroy and its twins undo with removeBuffer.
        this.manager.addBuffer(this);
    }
    
    @Override
    public void deallocate() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
        this.manager.removeBuffer(this);
    }
    
    void resetBuffer() {
        this.freeHandle();
    }
    
    @Override
    public void discard() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
        this.manager.removeBuffer(this);
    }
    
    @Override
    public boolean upload(final int offset, final int length, final long source) {
        return jagdx.n.h(IDirect3DIndexBuffer.Upload(this.handle, offset, length, this.dynamic?8192:0, source));
    }
    
    @Override
    public long lockRange(final int offset, final int length) {
        return IDirect3DIndexBuffer.Lock(this.handle, offset, length, this.dynamic?8192:0);
    }
    
    @Override
    public void unlockRead() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }
    
    @Override
    public void unlockAll() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }
    
    @Override
    public int getCount() {
        return this.size;
    }
    
    @Override
    public void resize(final int count) {
        this.size = this.layer.index * -1425760577 * count;
        if (this.size > this.capacity) {
            if (this.handle != 0L) {
                IUnknown.Release(this.handle);
            }
            int usage = 8;
            int pool;
            if (this.dynamic) {
                pool = 0;
                usage |= 0x200;
            }
            else {
                pool = 1;
            }
            this.handle = IDirect3DDevice.CreateIndexBuffer(this.manager.device, this.size, usage, (this.layer == Layer.DECOR) ? 101 : 102, pool);
            this.capacity = this.size;
        }
    }
    
    void reset() {
        this.freeHandle();
    }
    
    @Override
    public void close() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.size = 0;
        this.manager.removeBuffer(this);
    }
    
    /**
     * On collection the handle goes to the manager's release queue, not to an immediate Release.
     */
    @Override
    protected void finalize() {
        this.freeHandle();
    }
}
