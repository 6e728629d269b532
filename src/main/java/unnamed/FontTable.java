package unnamed;

/**
 * Setting slot whose allowed view sizes depend on the maxMemory reading; 245 and 500 are the two
 * thresholds used throughout.
 */
public class FontTable extends StateMachine {

   public FontTable(int value, SettingsStore settings) {
      super(value, settings);
   }

   public FontTable(SettingsStore settings) {
      super(settings);
   }

   @Override
   public int getOffset(int index) {
      // Below 245 every index answers 3; from 245 to 499 only LARGE answers 3; from 500 every
      // index answers 1.
      int memory = settings.getCollisionMapAt(1154791748).getWidth((byte) -48);
      if (memory < 245) {
         return 3;
      } else {
         return ViewSize.LARGE.index * 1893523903 == index && memory < 500
                ? 3
                : 1;
      }
   }

   /**
    * isReady, canAct, canUse and isAvailable all make the same test: the memory reading is at
    * least 245.
    */
   public boolean isReady() {
      int memory = settings.getCollisionMapAt(1144872210).getWidth((byte) -52);
      return memory >= 245;
   }

   /**
    * Order matters. Low memory forces DEFAULT first, then LARGE under 500 drops to SMALL, and the
    * range check runs last so it also validates those results.
    */
   public void refreshIndexQuiet() {
      int memory = settings.getCollisionMapAt(770314554).getWidth((byte) 62);
      if (memory < 245) {
         this.state = -1115831853 * ViewSize.DEFAULT.index;
      }

      if (1893523903 * ViewSize.LARGE.index == this.state * 2039972069
            && memory < 500) {
         this.state = ViewSize.SMALL.index * -1115831853;
      }

      // Valid values run from DEFAULT's index to TINY's index inclusive; anything outside falls
      // back to computeLimit, which is DEFAULT.
      if (this.state * 2039972069
                  < 1893523903 * ViewSize.DEFAULT.index
            || this.state * 2039972069
                     > ViewSize.TINY.index * 1893523903) {
         // The fallback comes from computeLimit, which ignores its argument and gives DEFAULT's
         // index.
         this.state = computeLimit(1661765461) * -639091475;
      }
   }

   /**
    * Same steps as refreshIndexQuiet, but any RuntimeException is rethrown wrapped with this
    * method's tag.
    */
   public void resetState(byte dummy) {
      try {
         int memory = settings.getCollisionMapAt(2111974365).getWidth((byte) -24);
         if (memory < 245) {
            this.state = -1115831853 * ViewSize.DEFAULT.index;
         }

         if (1893523903 * ViewSize.LARGE.index == this.state * 2039972069
               && memory < 500) {
            this.state = ViewSize.SMALL.index * -1115831853;
         }

         if (this.state * 2039972069
                     < 1893523903 * ViewSize.DEFAULT.index
               || this.state * 2039972069
                        > ViewSize.TINY.index * 1893523903) {
            this.state = computeLimit(1661765461) * -639091475;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.y(" + ')');
      }
   }

   public boolean canAct() {
      int memory = settings.getCollisionMapAt(2012972965).getWidth((byte) -92);
      return memory >= 245;
   }

   /**
    * Both statics are replaced together; neither is checked for null.
    */
   public static void setSharedTargets(Archive pendingTask, Archive cacheStore, int unusedInt,
         byte unusedByte) {
      try {
         ClientUpdater.pendingTask = pendingTask;
         ArchiveLoader.cacheStore = cacheStore;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.n(" + ')');
      }
   }

   public boolean canUse() {
      int memory = settings.getCollisionMapAt(1937638615).getWidth((byte) -55);
      return memory >= 245;
   }

   /**
    * The engine is shut down only when one is set; the reference itself is left in place.
    */
   public static void releaseRenderer(int dummy) {
      try {
         if (RenderEngine.engine
               != null) {
            // The field stays set, so each later call runs removeSlot on the same engine again.
            RenderEngine.engine.removeSlot(1997405637);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.h(" + ')');
      }
   }

   /**
    * Same rule as getOffset: 3 for every index below 245, 3 for LARGE below 500, else 1.
    */
   @Override
   public int getStatus(int index, int dummy) {
      try {
         int memory = settings.getCollisionMapAt(1138861269).getWidth((byte) -9);
         if (memory < 245) {
            return 3;
         } else {
            return ViewSize.LARGE.index
                           * 1893523903
                           == index
                     && memory < 500
                  ? 3
                  : 1;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.h(" + ')');
      }
   }

   public boolean isAvailable(byte dummy) {
      try {
         int memory = settings.getCollisionMapAt(895792198).getWidth((byte) -2);
         return memory >= 245;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.o(" + ')');
      }
   }

   @Override
   int getCount() {
      // Count, capacity and limit all give DEFAULT's index in the same form.
      return 1893523903 * ViewSize.DEFAULT.index;
   }

   @Override
   int getCapacity() {
      return 1893523903 * ViewSize.DEFAULT.index;
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         // setStatus and setOffset store the same encoding; the dummy argument is ignored.
         this.state = value * -639091475;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.z(" + ')');
      }
   }

   @Override
   int computeLimit(int dummy) {
      try {
         return 1893523903 * ViewSize.DEFAULT.index;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.n(" + ')');
      }
   }

   /**
    * The state is written as value * -639091475 and read back through * 2039972069; every read and
    * write must keep this pairing.
    */
   public int getIndex(byte dummy) {
      try {
         return 2039972069 * this.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
               "aid.i(" + ')');
      }
   }

   @Override
   void setOffset(int value) {
      this.state = value * -639091475;
   }
}
