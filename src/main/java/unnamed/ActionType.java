/*
 * Defines three fixed action kinds, built with codes 0, 1 and 2, that return their stored code
 * through all four IntSource getters, and holds static script helpers. handleAction runs a client
 * script on the region of whichever list the frame's dirty flag picks. pushPendingAction reads
 * four ints from the frame and attaches an actor to the camera's mesh node. fromCode maps an int
 * onto a ConnectionType constant.
 */
package unnamed;

public class ActionType implements IntSource {
   public static final ActionType KIND_NONE = new ActionType(0);

   /**
    * The constructor stores the code times a write constant, and every getter multiplies it by the
    * same read constant, so the four getters return one number.
    */
   final int code;

   public static final ActionType KIND_ONE;

   public static final ActionType KIND_TWO;

   public static ResourceArchive[] cachedEntries;

   @Override
   public int getIndex(byte var1) {
      try {
         return this.code * 1655423135;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "su.h(" + ')');
      }
   }

   public static ActionType[] allKinds() {
      // The order is KIND_ONE, KIND_NONE, KIND_TWO, which is not code order. allValues builds the
      // same array.
      return new ActionType[]{KIND_ONE, KIND_NONE, KIND_TWO};
   }

   public static ActionType[] allValues() {
      return new ActionType[]{KIND_ONE, KIND_NONE, KIND_TWO};
   }

   @Override
   public int getValue() {
      return this.code * 1655423135;
   }

   @Override
   public int getCount() {
      return this.code * 1655423135;
   }

   @Override
   public int getLevel() {
      return this.code * 1655423135;
   }

   ActionType(int var1) {
      try {
         this.code = var1 * -1605018785;
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "su.<init>(" + ')');
      }
   }

   static {
      // KIND_NONE is already set by its field initializer, because static initializers run in text
      // order.
      KIND_ONE = new ActionType(1);
      KIND_TWO = new ActionType(2);
   }

   static final void handleAction(ScriptFrame var0, int var1) {
      try {
         // A dirty frame runs against readyList and any other frame against pendingList. Only that
         // list's currentRegion is passed on.
         ScriptState var2 = var0.dirty ? var0.readyList : var0.pendingList;
         ClientUpdates.runClientScript(var2.currentRegion, var0, 1583207067);
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "su.kd(" + ')');
      }
   }

   static final void pushPendingAction(ScriptFrame var0, Actor var1, byte var2) {
      try {
         var0.objectCount -= 1441840892;
         int var3 = var0.flags[var0.objectCount * 362790975];
         int var4 = var0.flags[var0.objectCount * 362790975 + 1];
         int var5 = var0.flags[var0.objectCount * 362790975 + 2];
         boolean var6 = 1 == var0.flags[var0.objectCount * 362790975 + 3];
         // The camera must be in ACTIVE mode. Any other mode throws, and the catch below hands the
         // exception to ExceptionWrapper.
         if (ScriptOpcodes.camera.getMode((byte) -40) != ScriptMode.ACTIVE) {
            throw new RuntimeException();
         } else {
            MeshNode var7 = (MeshNode)ScriptOpcodes.camera.getMeshNode(-1884260808);
            // With a null actor no attachment is made, but sceneDirty is still set.
            if (var1 != null) {
               Bounds var8 = new Bounds(var3, var4, var5);
               var7.setAttachment(var1, var8, var6, -1064341680);
            }

            client.sceneDirty = true;
         }
      } catch (RuntimeException var9) {
         throw ExceptionWrapper.wrap(var9, "su.ajq(" + ')');
      }
   }

   public static ConnectionType fromCode(int var0, int var1) {
      try {
         // Codes are checked in the order NONE, THIRD, FIRST, SECOND, FOURTH. The first match
         // wins, and a code with no match yields null.
         if (var0 == 2104895795 * ConnectionType.NONE.code) {
            return ConnectionType.NONE;
         } else if (2104895795 * ConnectionType.THIRD_TYPE.code == var0) {
            return ConnectionType.THIRD_TYPE;
         } else if (var0 == ConnectionType.FIRST_TYPE.code * 2104895795) {
            return ConnectionType.FIRST_TYPE;
         } else if (var0 == ConnectionType.SECOND_TYPE.code * 2104895795) {
            return ConnectionType.SECOND_TYPE;
         } else {
            return ConnectionType.FOURTH_TYPE.code * 2104895795 == var0 ? ConnectionType.FOURTH_TYPE : null;
         }
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "su.n(" + ')');
      }
   }
}
