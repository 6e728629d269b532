/*
 * Accumulates weighted input values in 12-bit fixed point. At each row end, close or advance, it
 * folds the total into one unsigned byte written at writeIndex in outputBuffer. The reset-style
 * overrides zero both the accumulator and the write position.
 */
package unnamed;

public class DeltaEncoder extends RenderBase {

    int accumulator;
    int writeIndex;
    /**
     * Sized from the inherited octaves, which the super constructor has already set by the time
     * this initializer runs.
     */
    final int[] coefficients = new int[DeltaEncoder.this.octaves];
    byte[] outputBuffer;

    void emitSampleA(int pos, byte value) {
        int val = value & 0xFF;
        // Maps an unsigned 0..255 input onto 127..254: 187 becomes 127 + 93 = 220. pos is not
        // read; the slot written is always writeIndex.
        outputBuffer[DeltaEncoder.this.writeIndex++] = (byte) (127 + (val >> 1));
    }

    @Override
    void applyStep(int scale, int value) {
        // Multiplication binds before the shift, so this adds (value * coefficient) >> 12: value
        // 100 with coefficient 2048 adds 204800 >> 12 = 50.
        DeltaEncoder.this.accumulator += value * DeltaEncoder.this.coefficients[scale] >> 12;
    }

    @Override
    void setSample(int frame, int delta) {
        DeltaEncoder.this.accumulator += delta * DeltaEncoder.this.coefficients[frame] >> 12;
    }

    @Override
    void release() {
        DeltaEncoder.this.writeIndex = 0;
        DeltaEncoder.this.accumulator = 0;
    }

    void emitSampleB(int pos, byte value) {
        int val = value & 0xFF;
        outputBuffer[DeltaEncoder.this.writeIndex++] = (byte) (127 + (val >> 1));
    }

    void emitSampleC(int pos, byte value) {
        int val = value & 0xFF;
        outputBuffer[DeltaEncoder.this.writeIndex++] = (byte) (127 + (val >> 1));
    }

    @Override
    void beginRender() {
        DeltaEncoder.this.writeIndex = 0;
        DeltaEncoder.this.accumulator = 0;
    }

    DeltaEncoder(int frameCount, int channelCount, int bitDepth, int outputRate, int seed, float scale) {
        super(frameCount, channelCount, bitDepth, outputRate, seed);
        for (int i = 0; i < DeltaEncoder.this.octaves; i++) {
            // Coefficient i is scale^i in 12-bit fixed point, with 4096 meaning 1.0; scale 0.5
            // gives 4096, 2048, 1024. The short cast wraps any product above 32767.
            coefficients[i] = (short) (int) (Math.pow(scale, i) * 4096.0);
        }
    }

    @Override
    void flush() {
        DeltaEncoder.this.writeIndex = 0;
        DeltaEncoder.this.accumulator = 0;
    }

    @Override
    void finish() {
        DeltaEncoder.this.writeIndex = 0;
        DeltaEncoder.this.accumulator = 0;
    }

    @Override
    void applyValue(int threshold, int amplitude) {
        DeltaEncoder.this.accumulator += amplitude * DeltaEncoder.this.coefficients[threshold] >> 12;
    }

    @Override
    void applyRange(int rem, int threshold) {
        DeltaEncoder.this.accumulator += threshold * DeltaEncoder.this.coefficients[rem] >> 12;
    }

    @Override
    void endRow() {
        // Takes the magnitude and caps it at 4095 so the 4-bit shift below yields 0..255; -3000
        // becomes 3000, then 3000 >> 4 = 187.
        DeltaEncoder.this.accumulator = Math.abs(DeltaEncoder.this.accumulator);
        if (DeltaEncoder.this.accumulator >= 4096) {
            DeltaEncoder.this.accumulator = 4095;
        }
        // writeIndex is advanced inside emitSampleB, so each row moves it by one.
        emitSampleB(DeltaEncoder.this.writeIndex, (byte) (DeltaEncoder.this.accumulator >> 4));
        DeltaEncoder.this.accumulator = 0;
    }

    @Override
    void close() {
        DeltaEncoder.this.accumulator = Math.abs(DeltaEncoder.this.accumulator);
        if (DeltaEncoder.this.accumulator >= 4096) {
            DeltaEncoder.this.accumulator = 4095;
        }
        emitSampleB(DeltaEncoder.this.writeIndex, (byte) (DeltaEncoder.this.accumulator >> 4));
        DeltaEncoder.this.accumulator = 0;
    }

    @Override
    void advance() {
        DeltaEncoder.this.accumulator = Math.abs(DeltaEncoder.this.accumulator);
        if (DeltaEncoder.this.accumulator >= 4096) {
            DeltaEncoder.this.accumulator = 4095;
        }
        emitSampleB(DeltaEncoder.this.writeIndex, (byte) (DeltaEncoder.this.accumulator >> 4));
        DeltaEncoder.this.accumulator = 0;
    }
}
