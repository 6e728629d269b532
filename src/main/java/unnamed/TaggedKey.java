/*
 * A key pairing an int code with an optional payload, alongside static script-frame helpers, a
 * pool accessor and a mask-table selector. Two keys match only when their payloads are both null
 * or both non-null and equal, and their codes agree.
 */
package unnamed;

public class TaggedKey {
public final int code;
public Object payload;
static int pendingCount;
public static Archive archiveLoader;

public boolean matchesKey(Object other) {
   if(!(other instanceof TaggedKey)) {
      return false;
   } else {
      TaggedKey key = (TaggedKey)other;
      if(null == key.payload && null != this.payload) {
         return false;
      } else if(this.payload == null && key.payload != null) {
         return false;
      } else {
         // Both codes are scaled by the same odd factor, which maps distinct ints to distinct
         // ints, so this amounts to plain equality of the stored codes.
         return -1153578849 * this.code == key.code * -1153578849 && (null == key.payload || key.payload.equals(this.payload));
      }
   }
}

public TaggedKey(int code, Object payload) {
   try {
      this.code = code * 1268339551;
      this.payload = payload;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.<init>(" + ')');
   }
}

@Override
public boolean equals(Object other) {
   try {
      if(!(other instanceof TaggedKey)) {
         return false;
      } else {
         TaggedKey key = (TaggedKey)other;
         if(null == key.payload && null != this.payload) {
            return false;
         } else if(this.payload == null && key.payload != null) {
            return false;
         } else {
            return -1153578849 * this.code == key.code * -1153578849 && (null == key.payload || key.payload.equals(this.payload));
         }
      }
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.equals(" + ')');
   }
}

/**
 * Leaves payload null, so this key matches only payload-less keys with the same code.
 */
public TaggedKey(int code) {
   try {
      this.code = code * 1268339551;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.<init>(" + ')');
   }
}

static final void runWidgetScript(ScriptFrame frame, int dummy) {
   try {
      // Uses the ready list when the frame is dirty and the pending list otherwise, passing that
      // state's current region and file.
      ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
      SceneNode.setFieldText(call.currentRegion, call.currentFile, frame, (byte)1);
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.oj(" + ')');
   }
}

static final void pushRevisionOrMinus(ScriptFrame frame, int dummy) {
   try {
      // Pushes -1 while interfaceMode is zero, and the ignore count otherwise.
      if(0 == -1920934325 * client.interfaceMode) {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
      } else {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.ignoreCount * 785548951;
      }

   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.yl(" + ')');
   }
}

static int selectWorldTable(int tier, int value, int dummy) {
   try {
      // Tiers TIER_1 and TIER_3 read highBitMasks and all others read lowBitMasks. value & 3 keeps
      // the index in 0 to 3; for example, value 6 reads entry 2.
      return Settings.TIER_1.code * 1885372763 != tier && 1885372763 * Settings.TIER_3.code != tier?GroundEntity.lowBitMasks[value & 3]:GroundEntity.highBitMasks[value & 3];
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.bw(" + ')');
   }
}

static PooledEntry obtainPooled(int dummy) {
   try {
      // A pooled entry is reused and poolSize lowered when one is available; only an empty pool
      // allocates.
      PooledEntry entry = (PooledEntry)PooledEntry.pool.removeFirst((byte)113);
      if(null != entry) {
         PooledEntry.poolSize -= 2032623741;
         return entry;
      } else {
         return new PooledEntry();
      }
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.w(" + ')');
   }
}

static final void pushDateValue(ScriptFrame frame, byte dummy) {
   try {
      // Pops three ints as one block and reads them from consecutive slots as day, month and year.
      frame.objectCount -= -2139844803;
      int day = frame.flags[frame.objectCount * 362790975];
      int month = frame.flags[frame.objectCount * 362790975 + 1];
      int year = frame.flags[frame.objectCount * 362790975 + 2];
      long millis = FrameOps.toEpochMillis(0, 0, 12, day, month, year, 14901330);
      int days = WorldEntry.daysSinceEpoch(millis);
      // For years before 1970 the day count is lowered by one before it is pushed.
      if(year < 1970) {
         --days;
      }

      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = days;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "la.aqj(" + ')');
   }
}
}
