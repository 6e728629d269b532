/*
 * Holds twenty-one opcode number constants and a constructor that always throws, so no instance is
 * ever made. Its static script handlers pop arguments from a ScriptFrame to drive the camera view
 * state or a widget operation. It also has an accessor that hands out OutgoingPacket objects from
 * a shared pool.
 */
package unnamed;

public class ScriptOpcodes4 {

   public static final int OP_19 = 19;
   public static final int OP_1 = 1;
   public static final int OP_2 = 2;
   public static final int OP_3 = 3;
   public static final int OP_4 = 4;
   public static final int OP_0 = 0;
   public static final int OP_6 = 6;
   public static final int OP_7 = 7;
   public static final int OP_9 = 9;
   public static final int OP_18 = 18;
   public static final int OP_45 = 45;
   public static final int OP_17 = 17;
   public static final int OP_20 = 20;
   public static final int OP_41 = 41;
   public static final int OP_42 = 42;
   public static final int OP_43 = 43;
   public static final int OP_44 = 44;
   public static final int OP_98 = 98;
   public static final int OP_5 = 5;
   public static final int OP_46 = 46;
   public static final int OP_99 = 99;

   /**
    * The Error is not a RuntimeException, so the catch does not take it and it escapes unwrapped.
    */
   ScriptOpcodes4() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "km.<init>(" + ')');
      }
   }

   /**
    * Pops one code and turns it into an ActionType with fromCode. The camera builds a view state
    * from it before client.actionUpdated is set.
    */
   static final void setLobbyReady(ScriptFrame frame, byte guard) throws LoadException {
      try {
         int code = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ScriptOpcodes.camera.createViewState(ActionType.fromCode(code, 970767174), true, -623927905);
         client.actionUpdated = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "km.ajh(" + ')');
      }
   }

   /**
    * Picks readyList when frame.dirty is set and pendingList otherwise, then hands that state's
    * current region and file to FrameOps.applyWidgetItem.
    */
   static final void runWidgetOp(ScriptFrame frame, int guard) {
      try {
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         FrameOps.applyWidgetItem(call.currentRegion, call.currentFile, false, 0, frame, (byte) -10);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "km.hu(" + ')');
      }
   }

   /**
    * With an empty pool a new packet is made. Otherwise poolCount drops one step first and the
    * packet at the new top index is returned, so the most recently pooled packet comes out first.
    */
   static OutgoingPacket acquirePooled(byte guard) {
      try {
         return 0 == 1197869853 * OutgoingPacket.poolCount?new OutgoingPacket():OutgoingPacket.pool[(OutgoingPacket.poolCount -= 63770421) * 1197869853];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "km.n(" + ')');
      }
   }

   static final void sendIntentFromStack(ScriptFrame frame, byte guard) {
      try {
         // One int is popped before the throw, so the stack shrinks even though the call always
         // fails with a wrapped RuntimeException.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The top 16 bits of id select the pool entry, e.g. id 327683 (0x50003) uses pool[5].
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "km.ch(" + ')');
      }
   }
}
