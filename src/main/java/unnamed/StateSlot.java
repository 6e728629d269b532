/*
 * Keeps a state number in the inherited state field, stored multiplied by -639091475 and read back
 * by multiplying by 2039972069 through several identical getters. clampIndex and clampIndexQuiet
 * both reset any read-back value outside STATE_OFF to STATE_ON to computeLimit, which is 0.
 * getOffset and getStatus map index STATE_ON to itself and every other index to 1. The boolean
 * queries return true unconditionally, and a static helper records a cache file in CacheLocation.
 */
package unnamed;

import java.io.File;

public class StateSlot extends StateMachine {

   static final int STATE_OFF = 0;

   static final int STATE_ON = 2;

   public StateSlot(SettingsStore settings) {
      super(settings);
   }

   public StateSlot(int value, SettingsStore settings) {
      super(value, settings);
   }

   public void clampIndexQuiet() {
      if (this.state * 2039972069 < 0 ||
            2039972069 * this.state > STATE_ON) {
         this.state = computeLimit(1661765461) * -639091475;
      }
   }

   public int getEndIndex() {
      return this.state * 2039972069;
   }

   static void setCacheFile(File file, byte dummy) {
      try {
         // The file is stored before the existence check, so a missing file leaves
         // CacheLocation.file set while this call does not set valid; valid becomes true only once
         // exists() succeeds.
         CacheLocation.file = file;
         if (!CacheLocation.file.exists()) {
            throw new RuntimeException("");
         }
         CacheLocation.valid = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.n(" + ')');
      }
   }

   public boolean isVisible() {
      return true;
   }

   public int getStartIndex() {
      return this.state * 2039972069;
   }

   public boolean isEnabled(byte dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.o(" + ')');
      }
   }

   public boolean isReady() {
      return true;
   }

   public boolean isLocked() {
      return true;
   }

   @Override
   void setOffset(int value) {
      this.state = value * -639091475;
   }

   public int getCurrentIndex() {
      return this.state * 2039972069;
   }

   @Override
   int computeLimit(int dummy) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.n(" + ')');
      }
   }

   public void clampIndex(int dummy) {
      try {
         // This is the same check as clampIndexQuiet: for example, 3 or -1 becomes 0, while 0, 1
         // and 2 are kept.
         if (this.state * 2039972069
                 < 0
                 || 2039972069 * this.state
                 > STATE_ON) {
            this.state = computeLimit(1661765461) * -639091475;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.y(" + ')');
      }
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = value * -639091475;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.z(" + ')');
      }
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   public int getOffset(int index) {
      // Index 2 gives 2, and 0, 1 or any other index gives 1; getStatus applies the same rule.
      return STATE_ON == index ? STATE_ON : 1;
   }

   public boolean isActive() {
      return true;
   }

   @Override
   public int getStatus(int index, int dummy) {
      try {
         return STATE_ON == index ? STATE_ON : 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.h(" + ')');
      }
   }

   public int getIndex(int dummy) {
      try {
         return this.state * 2039972069;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aie.i(" + ')');
      }
   }

   @Override
   int getCapacity() {
      return 0;
   }
}
