/*
 * Paces work against QueryPerformanceCounter by keeping two times: accumulated, which moves on by
 * an averaged delta between counter readings, and target, the point at which the next step is due.
 * Each of sampleAverage, takeSample and recordSample reads the counter, records the time since
 * lastTime in a ten-slot ring and returns the mean of recent entries. readDelay, readPeriod and
 * readCount add that mean to accumulated and report how far target still lies ahead, divided by
 * 1,000,000. readValue, adjustValue and convertValue then move target on by an interval and return
 * how many intervals they used. Every field access goes through constant multipliers, and the
 * comparisons are made between these scaled forms.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

public class NativePlatform extends Clock {
	/**
	 * Ring of ten recent deltas, written at sampleIndex and read backwards from it.
	 */
	long[] samples;

	long target;

	/**
	 * Counter reading at the previous sample; after it is cleared to 0, the next delta is measured
	 * from zero and is dropped whenever it falls outside the ±5,000,000,000 window.
	 */
	long lastTime = 0L;

	long accumulated;

	int sampleIndex;

	int sampleCount;

	@Override
	void setMode(short unused) {
		try {
			this.lastTime = 0L;
			// When target is still ahead, accumulated jumps to it, so the pending gap counts as
			// already elapsed; reset has the same body.
			if (this.target * 6158097355644543327L > this.accumulated * 5089917543993382813L) {
				this.accumulated += this.target * 1541025419413795371L - this.accumulated * 1L;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aej.w(" + ')');
		}
	}

	@Override
	long readDelay(byte unused) {
		try {
			// Advances accumulated by the averaged sample before measuring, so each call both
			// samples the counter and moves the clock; readPeriod and readCount have the same
			// body.
			this.accumulated += 1134941452783920821L * this.sampleAverage(-1051965524);
			return 6158097355644543327L * this.target > 5089917543993382813L * this.accumulated ? (6158097355644543327L * this.target - 5089917543993382813L * this.accumulated) / 1000000L : 0L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aej.z(" + ')');
		}
	}

	@Override
	int readValue(long interval) {
		try {
			// On time: accumulated catches up to target, lastTime is shifted by the same gap, and
			// target moves one interval on, giving 1. adjustValue and convertValue have the same
			// body.
			if (this.target * 6158097355644543327L > 5089917543993382813L * this.accumulated) {
				this.lastTime += 7698999003058392515L * this.target - -1167185713063280951L * this.accumulated;
				this.accumulated += 1541025419413795371L * this.target - 1L * this.accumulated;
				this.target += 4370616473757252255L * interval;
				return 1;
			} else {
				// Behind: target is pushed forward one interval at a time, at most ten times. At
				// 3.5 intervals behind, four pushes put it ahead and 4 is returned. At 25 behind,
				// ten pushes fall short, so target snaps to accumulated and 10 is returned. A
				// non-positive interval cannot close a strict gap, so it ends in that snap.
				int steps = 0;

				do {
					++steps;
					this.target += interval * 4370616473757252255L;
				} while (steps < 10 && this.target * 6158097355644543327L < 5089917543993382813L * this.accumulated);

				if (this.target * 6158097355644543327L < this.accumulated * 5089917543993382813L) {
					this.target = this.accumulated * -209974897294738301L;
				}

				return steps;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aej.c(" + ')');
		}
	}

	@Override
	long readStamp(byte unused) {
		try {
			// Returns accumulated without sampling the counter, unlike readDelay; readTicks is the
			// same.
			return this.accumulated * 5089917543993382813L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aej.f(" + ')');
		}
	}

	@Override
	long readTicks() {
		return 5089917543993382813L * this.accumulated;
	}

	@Override
	int adjustValue(long interval) {
		if (this.target * 6158097355644543327L > 5089917543993382813L * this.accumulated) {
			this.lastTime += 7698999003058392515L * this.target - -1167185713063280951L * this.accumulated;
			this.accumulated += 1541025419413795371L * this.target - 1L * this.accumulated;
			this.target += 4370616473757252255L * interval;
			return 1;
		} else {
			int steps = 0;

			do {
				++steps;
				this.target += interval * 4370616473757252255L;
			} while (steps < 10 && this.target * 6158097355644543327L < 5089917543993382813L * this.accumulated);

			if (this.target * 6158097355644543327L < this.accumulated * 5089917543993382813L) {
				this.target = this.accumulated * -209974897294738301L;
			}

			return steps;
		}
	}

	NativePlatform() {
		try {
			this.accumulated = 0L;
			this.target = 0L;
			this.lastTime = 0L;
			this.samples = new long[10];
			this.sampleIndex = 0;
			this.sampleCount = 80299343;
			// accumulated and target both start from the first counter reading. A zero reading
			// throws, and the wrapper adds this constructor's label.
			this.accumulated = 1134941452783920821L * (QueryPerformanceCounter.nanoTime());
			this.target = -209974897294738301L * this.accumulated;
			if (5089917543993382813L * this.accumulated == 0L) {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aej.<init>(" + ')');
		}
	}

	@Override
	int convertValue(long interval) {
		if (this.target * 6158097355644543327L > 5089917543993382813L * this.accumulated) {
			this.lastTime += 7698999003058392515L * this.target - -1167185713063280951L * this.accumulated;
			this.accumulated += 1541025419413795371L * this.target - 1L * this.accumulated;
			this.target += 4370616473757252255L * interval;
			return 1;
		} else {
			int steps = 0;

			do {
				++steps;
				this.target += interval * 4370616473757252255L;
			} while (steps < 10 && this.target * 6158097355644543327L < 5089917543993382813L * this.accumulated);

			if (this.target * 6158097355644543327L < this.accumulated * 5089917543993382813L) {
				this.target = this.accumulated * -209974897294738301L;
			}

			return steps;
		}
	}

	// Records the time since the previous call in a ring of 10 samples and returns their average.
	long sampleAverage(int unused) {
		try {
			long now = QueryPerformanceCounter.nanoTime();
			long delta = now - lastTime * 1292634183067883573L;
			this.lastTime = -3180245176067245539L * now;
			// Deltas at or beyond 5,000,000,000 in either direction stay out of the ring. lastTime
			// still moves to now, so one large jump is not measured again.
			if (delta > -5000000000L && delta < 5000000000L) {
				this.samples[570009581 * this.sampleIndex] = delta;
				// The index wraps with % 10, so after slot 9 the next write goes to slot 0.
				this.sampleIndex = 1115999717 * ((570009581 * this.sampleIndex + 1) % 10);
				if (-1826442833 * this.sampleCount < 1) {
					this.sampleCount += 80299343;
				}
			}

			long sum = 0L;

			// Walks backward from the newest entry: with the index at 3 and a count of 4, it reads
			// slots 2, 1, 0 and 9. Adding 10 before % 10 keeps the slot non-negative.
			for (int i = 1; i <= -1826442833 * this.sampleCount; ++i) {
				sum += this.samples[(570009581 * this.sampleIndex - i + 10) % 10];
			}

			// Integer division truncates the mean toward zero.
			return sum / (-1826442833 * this.sampleCount);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aej.x(" + ')');
		}
	}

	@Override
	long readPeriod() {
		this.accumulated += 1134941452783920821L * this.sampleAverage(-1851437893);
		return 6158097355644543327L * this.target > 5089917543993382813L * this.accumulated ? (6158097355644543327L * this.target - 5089917543993382813L * this.accumulated) / 1000000L : 0L;
	}

	@Override
	long readCount() {
		this.accumulated += 1134941452783920821L * this.sampleAverage(1169778776);
		return this.target * 6158097355644543327L > this.accumulated * 5089917543993382813L ? (6158097355644543327L * this.target - 5089917543993382813L * this.accumulated) / 1000000L : 0L;
	}

	@Override
	void reset() {
		this.lastTime = 0L;
		if (this.target * 6158097355644543327L > this.accumulated * 5089917543993382813L) {
			this.accumulated += this.target * 1541025419413795371L - this.accumulated * 1L;
		}

	}

	/**
	 * Same steps as sampleAverage without the exception wrapper; recordSample is identical.
	 */
	long takeSample() {
		long now = QueryPerformanceCounter.nanoTime();
		long delta = now - lastTime * 1292634183067883573L;
		this.lastTime = -3180245176067245539L * now;
		if (delta > -5000000000L && delta < 5000000000L) {
			this.samples[570009581 * this.sampleIndex] = delta;
			this.sampleIndex = 1115999717 * ((570009581 * this.sampleIndex + 1) % 10);
			if (-1826442833 * this.sampleCount < 1) {
				this.sampleCount += 80299343;
			}
		}

		long sum = 0L;

		for (int i = 1; i <= -1826442833 * this.sampleCount; ++i) {
			sum += this.samples[(570009581 * this.sampleIndex - i + 10) % 10];
		}

		return sum / (-1826442833 * this.sampleCount);
	}

	long recordSample() {
		long now = QueryPerformanceCounter.nanoTime();
		long delta = now - lastTime * 1292634183067883573L;
		this.lastTime = -3180245176067245539L * now;
		if (delta > -5000000000L && delta < 5000000000L) {
			this.samples[570009581 * this.sampleIndex] = delta;
			this.sampleIndex = 1115999717 * ((570009581 * this.sampleIndex + 1) % 10);
			if (-1826442833 * this.sampleCount < 1) {
				this.sampleCount += 80299343;
			}
		}

		long sum = 0L;

		for (int i = 1; i <= -1826442833 * this.sampleCount; ++i) {
			sum += this.samples[(570009581 * this.sampleIndex - i + 10) % 10];
		}

		return sum / (-1826442833 * this.sampleCount);
	}
}
