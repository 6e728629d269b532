/*
 * Turns a stream of signed input values into one byte per group of steps, using 12-bit fixed point
 * in which 4096 stands for 1.0. A call with step 0 to any of the four sample methods starts a
 * group from the squared gap between sustainLevel and the input's magnitude. Later steps scale
 * that by a gain taken from the previous level and attackCoef, and add it weighted by a
 * coefficient that is multiplied by decayCoef each time. Any of advance, endRow or close then
 * squeezes the sum into 0..255, stores it at outIndex in buffer, moves outIndex on and restores
 * coefficient.
 */
package unnamed;

public class EnvelopeGenerator extends RenderBase {
	/**
	 * Running sum for the current group of steps; it is cut down to one byte and cleared each time
	 * advance, endRow or close emits it.
	 */
	int accumulator;

	/**
	 * Weight for the next added level, with 4096 meaning 1.0; it is multiplied by decayCoef after
	 * each added step and goes back to decayCoef after each emitted byte.
	 */
	int coefficient;

	/**
	 * Scale applied to each new level, derived from the previous level and clamped to 0..4096.
	 */
	int gain;

	final int attackCoef;

	int outIndex;

	int level;

	/**
	 * Output bytes indexed by outIndex; it must be assigned and long enough for every byte emitted
	 * before the next rewind.
	 */
	byte[] buffer;

	final int sustainLevel;

	final int decayCoef;

	@Override
	void beginRender() {
		// Rewinds output to the start of buffer and drops any sum not yet emitted; release, finish
		// and flush do the same.
		this.outIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void advance() {
		this.coefficient = this.decayCoef;
		this.accumulator >>= 4;
		if (this.accumulator < 0) {
			this.accumulator = 0;
		} else if (this.accumulator > 255) {
			this.accumulator = 255;
		}

		this.writeOutput(this.outIndex++, (byte) this.accumulator);
		this.accumulator = 0;
	}

	@Override
	void applyStep(int step, int value) {
		if (step != 0) {
			this.gain = this.level * this.attackCoef >> 12;
			// Clamping matters because attackCoef may be negative or above 4096, and a level above
			// 4096 can also push gain past 1.0.
			if (this.gain < 0) {
				this.gain = 0;
			} else if (this.gain > 4096) {
				this.gain = 4096;
			}

			// Only the magnitude of value counts, so 1024 and -1024 give the same level.
			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.level = this.level * this.gain >> 12;
			this.accumulator += this.level * this.coefficient >> 12;
			this.coefficient = this.coefficient * this.decayCoef >> 12;
		} else {
			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.gain = 4096;
			this.accumulator = this.level;
		}

	}

	@Override
	void endRow() {
		this.coefficient = this.decayCoef;
		this.accumulator >>= 4;
		if (this.accumulator < 0) {
			this.accumulator = 0;
		} else if (this.accumulator > 255) {
			this.accumulator = 255;
		}

		this.writeOutput(this.outIndex++, (byte) this.accumulator);
		this.accumulator = 0;
	}

	/**
	 * Stores with no bounds handling, so an outIndex past the end of buffer throws
	 * ArrayIndexOutOfBoundsException. writeSample, writeBuffer, writeIndexed and writeByteAt store
	 * the same way.
	 */
	void writeOutput(int index, byte value) {
		this.buffer[index] = value;
	}

	void writeSample(int index, byte value) {
		this.buffer[index] = value;
	}

	void writeBuffer(int index, byte value) {
		this.buffer[index] = value;
	}

	void writeIndexed(int index, byte value) {
		this.buffer[index] = value;
	}

	/**
	 * Converts the float settings to 12-bit fixed point. decayCoef is 2 raised to decayExponent,
	 * times 4096. An exponent of 1 gives 8192, so each further step's weight doubles; -1 gives
	 * 2048, which halves it; 0 gives 4096 and keeps it level.
	 */
	EnvelopeGenerator(int first, int second, int third, int fourth, int fifth, float decayExponent, float sustain, float attack) {
		super(first, second, third, fourth, fifth);
		this.attackCoef = (int) (attack * 4096.0F);
		this.sustainLevel = (int) (sustain * 4096.0F);
		this.coefficient = this.decayCoef = (int) (Math.pow(0.5D, -decayExponent) * 4096.0D);
	}

	@Override
	void release() {
		this.outIndex = 0;
		this.accumulator = 0;
	}

	void writeByteAt(int index, byte value) {
		this.buffer[index] = value;
	}

	@Override
	void finish() {
		this.outIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void applyValue(int step, int value) {
		if (step != 0) {
			this.gain = this.level * this.attackCoef >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			} else if (this.gain > 4096) {
				this.gain = 4096;
			}

			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.level = this.level * this.gain >> 12;
			this.accumulator += this.level * this.coefficient >> 12;
			this.coefficient = this.coefficient * this.decayCoef >> 12;
		} else {
			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.gain = 4096;
			this.accumulator = this.level;
		}

	}

	@Override
	void applyRange(int step, int value) {
		if (step != 0) {
			this.gain = this.level * this.attackCoef >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			} else if (this.gain > 4096) {
				this.gain = 4096;
			}

			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.level = this.level * this.gain >> 12;
			this.accumulator += this.level * this.coefficient >> 12;
			this.coefficient = this.coefficient * this.decayCoef >> 12;
		} else {
			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.gain = 4096;
			this.accumulator = this.level;
		}

	}

	@Override
	void flush() {
		this.outIndex = 0;
		this.accumulator = 0;
	}

	@Override
	void close() {
		this.coefficient = this.decayCoef;
		this.accumulator >>= 4;
		if (this.accumulator < 0) {
			this.accumulator = 0;
		} else if (this.accumulator > 255) {
			this.accumulator = 255;
		}

		this.writeOutput(this.outIndex++, (byte) this.accumulator);
		this.accumulator = 0;
	}

	@Override
	void setSample(int step, int value) {
		if (step != 0) {
			this.gain = this.level * this.attackCoef >> 12;
			if (this.gain < 0) {
				this.gain = 0;
			} else if (this.gain > 4096) {
				this.gain = 4096;
			}

			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.level = this.level * this.gain >> 12;
			this.accumulator += this.level * this.coefficient >> 12;
			this.coefficient = this.coefficient * this.decayCoef >> 12;
		} else {
			this.level = this.sustainLevel - (value < 0 ? -value : value);
			this.level = this.level * this.level >> 12;
			this.gain = 4096;
			this.accumulator = this.level;
		}

	}
}
