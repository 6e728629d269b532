/*
 * Keeps five encoded fields that many accessor overrides decode on read, plus a static pool of
 * instances. initPool, resetPool and allocatePool each replace the pool array with a new one of
 * the given length and zero the shared counter in PoolState. setMode, release, clearState and
 * reset each push this node into the next free slot while holding a lock on the array. Each of
 * width, height, depth, timestamp and stride backs more than one getter.
 */
package unnamed;

// Integer fields are stored multiplied by a constant and decoded on read.
public final class PooledNode2 extends AbstractModeSet
{
  int width;
  /**
   * Encoded pool capacity, rewritten with the array length each time the array is replaced.
   */
  static int poolSize;
  /**
   * Starts with length 0 and poolSize starts at 0, so the capacity test in the push methods fails
   * and nothing is stored until an initializer runs.
   */
  static PooledNode2[] pool = new PooledNode2[0];
  int height;
  int depth;
  long timestamp;
  int stride;

  @Override
  public int getTotal() {
    return stride * -534376493;
  }

  @Override
  public int getCodeFor(int i) {
    // A failure is rethrown through ExceptionWrapper.wrap with a tag for this method, and the
    // other try blocks follow the same pattern.
    try {
      return width * -1794730957;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amx.n(" + ')'));
    }
  }

  @Override
  public int getStatus(int i) {
    try {
      return height * -218351525;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amx.h(" + ')'));
    }
  }

  @Override
  public int getPosition() {
    return -351086843 * depth;
  }

  @Override
  public long getLongValue(int i) {
    try {
      return 1252527735967834521L * timestamp;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
				  ("amx.c(" + ')'));
    }
  }

  @Override
  public int getDelay(int i) {
    try {
      return stride * -534376493;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amx.z(" + ')'));
    }
  }

  /**
   * Sets capacity i: the count goes back to zero and the old array and its entries are dropped.
   */
  static void initPool(int i) {
    poolSize = 142276125 * i;
    pool = new PooledNode2[i];
    PoolState.poolCount = 0;
  }

  @Override
  public void setMode(int i) {
    try {
      // Locks the array object so that concurrent pushes cannot claim the same slot.
      synchronized (pool) {
	// Room is checked against capacity minus one, so with capacity 4 the counter stops at 3 and
	// only slots 0 to 2 are filled, and a capacity of 0 or 1 stores nothing. The counter is bumped
	// before its decoded value is read, so the node goes at the new count minus one.
	if (-2139591553 * PoolState.poolCount
	    < 2023324725 * poolSize - 1)
	  pool[((PoolState.poolCount
		 += 543904639) * -2139591553) - 1]
	    = this;
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amx.r(" + ')'));
    }
  }

  static void resetPool(int i) {
    poolSize = 142276125 * i;
    pool = new PooledNode2[i];
    PoolState.poolCount = 0;
  }

  static void allocatePool(int i) {
    poolSize = 142276125 * i;
    pool = new PooledNode2[i];
    PoolState.poolCount = 0;
  }

  /**
   * Sets no fields, so every getter decodes to 0 until the fields are written.
   */
  PooledNode2() {
    try {
      /* empty */
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amx.<init>("
						     + ')'));
    }
  }

  @Override
  public int getCount() {
    return width * -1794730957;
  }

  @Override
  public int getLevel(byte i) {
    try {
      return -351086843 * depth;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amx.w(" + ')'));
    }
  }

  @Override
  public int getSize() {
    return -351086843 * depth;
  }

  @Override
  public int getKind() {
    return width * -1794730957;
  }

  @Override
  public int getIndex() {
    return height * -218351525;
  }

  @Override
  public int getOffset() {
    return -351086843 * depth;
  }

  @Override
  public int getFlags() {
    return width * -1794730957;
  }

  @Override
  public long getTime() {
    return 1252527735967834521L * timestamp;
  }

  @Override
  public int getDepth() {
    return stride * -534376493;
  }

  @Override
  public int getLimit() {
    return width * -1794730957;
  }

  @Override
  public int getSlot() {
    return stride * -534376493;
  }

  @Override
  public int getBase() {
    return stride * -534376493;
  }

  @Override
  public void release() {
    // Runs the same push as setMode, as do clearState and reset, so any of the four returns the
    // node to the pool.
    synchronized (pool) {
      if (-2139591553 * PoolState.poolCount < 2023324725 * poolSize - 1)
	pool[((PoolState.poolCount += 543904639) * -2139591553) - 1]
	  = this;
    }
  }

  @Override
  public void clearState() {
    synchronized (pool) {
      if (-2139591553 * PoolState.poolCount < 2023324725 * poolSize - 1)
	pool[((PoolState.poolCount += 543904639) * -2139591553) - 1]
	  = this;
    }
  }

  @Override
  public void reset() {
    synchronized (pool) {
      if (-2139591553 * PoolState.poolCount < 2023324725 * poolSize - 1)
	pool[((PoolState.poolCount += 543904639) * -2139591553) - 1]
	  = this;
    }
  }
}
