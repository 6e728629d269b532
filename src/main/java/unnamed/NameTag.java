/*
 * Names a slot by a key and calls the applet function whose name getSuffix builds from it: an
 * underscore followed by the key scaled by a constant. call, invoke, invokeNoArgs and get let
 * throwables reach the caller. runSilently, dispatchQuietly, fireQuietly, fireNoArgs, fireStartup,
 * runNoArgs and refresh discard them. The constants are fixed instances for the ids 1 to 17.
 */
package unnamed;

public class NameTag {
   public static final NameTag SLOT_14 = new NameTag(14);
   public static final NameTag SLOT_6 = new NameTag(6);
   public static final NameTag SLOT_3 = new NameTag(3);
   public static final NameTag SLOT_13 = new NameTag(13);
   public static final NameTag SLOT_5 = new NameTag(5);
   public static final NameTag SLOT_7 = new NameTag(7);
   public static final NameTag SLOT_9 = new NameTag(9);
   public static final NameTag SLOT_16 = new NameTag(16);
   public static final NameTag SLOT_2 = new NameTag(2);
   public static final NameTag SLOT_1 = new NameTag(1);
   public static final NameTag SLOT_17 = new NameTag(17);
   public static final NameTag SLOT_4 = new NameTag(4);
   public static final NameTag SLOT_11 = new NameTag(11);
   public static final NameTag SLOT_15 = new NameTag(15);
   public static final NameTag SLOT_10 = new NameTag(10);
   static final NameTag SLOT_12 = new NameTag(12);
   static final NameTag SLOT_8 = new NameTag(8);
   final int key;

   /**
    * getKey, getTag, getLabel and getSuffix all return the same string; the call methods use
    * getSuffix.
    */
   public String getKey() {
      return "_" + this.key * 202710431;
   }

   NameTag(int id) {
      try {
         // The id is kept only in this scaled form, and every reader multiplies by the same
         // factor, so one constant cannot change without the other.
         this.key = id * 1561509471;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.<init>(" + ')');
      }
   }

   /**
    * Runtime failures are wrapped with a location tag; checked throwables from the applet call
    * propagate as they are.
    */
   public Object call(Object[] args, int guard) throws Throwable {
      try {
         return ScriptCaller.callWithArgs(Applet2.applet, this.getSuffix(2121272742), args, 2142718707);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.h(" + ')');
      }
   }

   /**
    * Same call as call, but without wrapping runtime failures.
    */
   public Object invoke(Object[] args) throws Throwable {
      return ScriptCaller.callWithArgs(Applet2.applet, this.getSuffix(1718657117), args, 2142718707);
   }

   public String getTag() {
      return "_" + this.key * 202710431;
   }

   public Object invokeNoArgs(int guard) throws Throwable {
      try {
         return ScriptCaller.call(Applet2.applet, this.getSuffix(2011085405), (short)-22138);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.w(" + ')');
      }
   }

   /**
    * Anything call throws is discarded, so a missing or failing function goes unnoticed by the
    * caller.
    */
   public void runSilently(Object[] args, int guard) {
      try {
         try {
            this.call(args, 1136311309);
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.z(" + ')');
      }
   }

   public void dispatchQuietly(Object[] args) {
      try {
         this.call(args, -880470496);
      } catch (Throwable ignored) {
         ;
      }

   }

   public void fireNoArgs() {
      try {
         this.invokeNoArgs(1162796125);
      } catch (Throwable ignored) {
         ;
      }

   }

   public String getSuffix(int guard) {
      try {
         return "_" + this.key * 202710431;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.n(" + ')');
      }
   }

   public void fireQuietly(Object[] args) {
      try {
         this.call(args, -1986345259);
      } catch (Throwable ignored) {
         ;
      }

   }

   public String getLabel() {
      return "_" + this.key * 202710431;
   }

   public void fireStartup() {
      try {
         this.invokeNoArgs(1162796125);
      } catch (Throwable ignored) {
         ;
      }

   }

   /**
    * Returns -1 if id has no cached entry, or if that entry's next link is objectList's sentinel.
    * Otherwise it returns the next entry's startTime scaled by a constant factor.
    */
   public static int findRank(int id, byte guard) {
      try {
         ServerEntry widget = (ServerEntry)NodeRegistry.objectCache.get(id);
         if(widget == null) {
            return -1;
         } else {
            return NodeRegistry.objectList.sentinel == widget.next?-1:((ServerEntry)widget.next).startTime * -1009292615;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.y(" + ')');
      }
   }

   /** Calls the page function as runNoArgs does (the login's name for it, LayoutVariant.window). */
   public void refresh(int guard) {
      this.runNoArgs(guard);
   }

   /** The page function's answer, as invokeNoArgs gives it (the login flag's name for it). */
   public Object get(int guard) throws Throwable {
      return this.invokeNoArgs(guard);
   }

   public void runNoArgs(int guard) {
      try {
         try {
            this.invokeNoArgs(1162796125);
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.c(" + ')');
      }
   }

   /**
    * Takes the top int and splits it into two 14-bit fields: bits 14 to 27 as x and bits 0 to 13
    * as y. A packed value of 16385 gives x 1 and y 1.
    */
   static final void applyPackedCoords(ScriptFrame frame, int guard) {
      try {
         int packed = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         int x = packed >> 14 & 16383;
         int y = packed & 16383;
         GlobalState.setScrollTarget(x, y);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "lw.agt(" + ')');
      }
   }
}
