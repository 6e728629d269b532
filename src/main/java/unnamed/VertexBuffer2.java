/*
 * A vertex buffer on GlBuffer's target 34962, the OpenGL array-buffer target, whose interface
 * methods all forward to a few GlBuffer methods. The can... methods record a hint and then grow
 * storage. The put, read and clear methods pass straight through, and putIfAbsent and replaceValue
 * call putEntry exactly as putEntry does.
 */
package unnamed;

public class VertexBuffer2 extends GlBuffer implements VertexBufferApi {

    /**
     * Last cpuHint from any can... method, narrowed to a byte, so 300 is stored as 44 and 200 as
     * -56; getLockMode and getLockState return it sign-extended to int.
     */
    byte lockMode;

    /**
     * lockState, unlockState, prepareWrite, flushAll, resetCursor and clearBuffer all just call
     * GlBuffer.clearBuffer; start, reset, pause, resume and stop all call GlBuffer.start.
     */
    @Override
    public void unlockState() {
        super.clearBuffer();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    int getLockMode() {
        return this.lockMode;
    }

    /**
     * Returns true whenever ensureCapacity returns; canWalkTo, canTrade, canAttack, canCast and
     * canUseItem are identical, so a failure can only surface as an exception from ensureCapacity.
     */
    @Override
    public boolean canMove(int bytes, int cpuHint) {
        this.lockMode = (byte) cpuHint;

        super.ensureCapacity(bytes);
        return true;
    }

    int getLockState() {
        return this.lockMode;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public long peekLong(int address, int endian) {
        return super.peekLong(address, endian);
    }

    @Override
    public void lockState() {
        super.clearBuffer();
    }

    VertexBuffer2(RenderContext context, boolean dynamic) {
        super(context, 34962, dynamic);
    }

    @Override
    public boolean canWalkTo(int bytes, int cpuHint) {
        this.lockMode = (byte) cpuHint;

        super.ensureCapacity(bytes);
        return true;
    }

    @Override
    public void reset() {
        super.start();
    }

    @Override
    public void clearBuffer() {
        super.clearBuffer();
    }

    @Override
    public boolean putEntry(int address, int endian, long value) {
        return super.putEntry(address, endian, value);
    }

    /**
     * getCount, getSize and getCapacity all return GlBuffer's count.
     */
    @Override
    public int getSize() {
        return super.getCount();
    }

    @Override
    public boolean putIfAbsent(int address, int endian, long value) {
        return super.putEntry(address, endian, value);
    }

    @Override
    public boolean replaceValue(int address, int endian, long value) {
        return super.putEntry(address, endian, value);
    }

    @Override
    public void pause() {
        super.start();
    }

    @Override
    public void resume() {
        super.start();
    }

    @Override
    public void stop() {
        super.start();
    }

    @Override
    public int getCapacity() {
        return super.getCount();
    }

    @Override
    public void prepareWrite() {
        super.clearBuffer();
    }

    @Override
    public long readLong(int address, int endian) {
        return super.peekLong(address, endian);
    }

    @Override
    public long fetchLong(int address, int endian) {
        return super.peekLong(address, endian);
    }

    @Override
    public boolean canTrade(int bytes, int cpuHint) {
        this.lockMode = (byte) cpuHint;

        super.ensureCapacity(bytes);
        return true;
    }

    @Override
    public void flushAll() {
        super.clearBuffer();
    }

    @Override
    public boolean canAttack(int bytes, int cpuHint) {
        this.lockMode = (byte) cpuHint;

        super.ensureCapacity(bytes);
        return true;
    }

    @Override
    public boolean canCast(int bytes, int cpuHint) {
        this.lockMode = (byte) cpuHint;

        super.ensureCapacity(bytes);
        return true;
    }

    @Override
    public void resetCursor() {
        super.clearBuffer();
    }

    @Override
    public boolean canUseItem(int bytes, int cpuHint) {
        this.lockMode = (byte) cpuHint;

        super.ensureCapacity(bytes);
        return true;
    }

}
