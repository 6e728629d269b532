/*
 * Defines two fixed ModeType instances, NORMAL built from 0 and ALTERNATE from 1, and maps an int
 * back to one of them, returning null when nothing matches. The other methods are static handlers
 * that take operands from a ScriptFrame, either from its int array flags through objectCount or
 * from its object array through head, and hand them to helpers elsewhere. One of them builds and
 * sends a size-prefixed packet, and another hides and disposes an AWT frame. All but the two
 * lookups rethrow any RuntimeException through ExceptionWrapper.wrap with a short tag naming the
 * method.
 */
package unnamed;

import java.awt.Frame;

public class ModeType {
   final int id;
   static final ModeType ALTERNATE;
   static final ModeType NORMAL = new ModeType(0);

   static {
      // Runs after NORMAL's initializer, so both instances exist once class initialization ends
      // and either lookup can match them.
      ALTERNATE = new ModeType(1);
   }

   /**
    * Multiplies each instance's stored id by -1217685859 and compares the product with value,
    * testing NORMAL first; a value matching neither gives null, so callers must handle a null
    * mode.
    */
   public static ModeType fromId(int value) {
      if(NORMAL.id * -1217685859 == value) {
         return NORMAL;
      } else if(-1217685859 * ALTERNATE.id == value) {
         return ALTERNATE;
      } else {
         return null;
      }
   }

   /**
    * Same comparison order and null result as fromId.
    */
   public static ModeType fromIdAlt(int value) {
      if(NORMAL.id * -1217685859 == value) {
         return NORMAL;
      } else if(-1217685859 * ALTERNATE.id == value) {
         return ALTERNATE;
      } else {
         return null;
      }
   }

   ModeType(int id) {
      try {
         // The argument is kept only in this scaled form, which is why the lookups multiply id
         // again before comparing.
         this.id = -654336075 * id;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gk.<init>(" + ')');
      }
   }

   static final void sendMessageById(ScriptFrame frame, byte unused) {
      try {
         int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ObjectDefinition definition = DefinitionCache.getObjectById(componentId, -897853774);
         // The group comes from the id's upper 16 bits, so an id of 0x00050003 reads
         // ItemCountProvider.pool[5].
         DisplayMode2.setFieldText(definition, ItemCountProvider.pool[componentId >> 16], frame, -2137412497);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gk.mj(" + ')');
      }
   }

   static final void applyNameInput(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused) {
      try {
         String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         // When parseTriggers returns non-null, the final character is cut off before the
         // arguments are parsed.
         if(StringUtil2.parseTriggers(text, frame, 446471233) != null) {
            text = text.substring(0, text.length() - 1);
         }

         definition.objArgsI = ScriptOps8.popArguments(text, frame, -1976020902);
         definition.hasDefaultParams = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gk.mc(" + ')');
      }
   }

   static final void sendPlayerPacket(ScriptFrame frame, byte unused) {
      try {
         OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-1926776653);
         OutgoingPacket packet = Category.createBuffer(RequestType.kind97, connection.cipher, (byte)95);
         packet.buffer.writeByte(0, -1702834920);
         // Taken after the placeholder byte, so the patched size counts only later bytes: if the
         // marker, id and parameters take 7 bytes, the value written back is 7.
         int start = packet.buffer.position * 457405365;
         packet.buffer.writeByte(3, 1735582200);
         packet.buffer.writeShort(frame.sessionState.id * 730657495, -366987881);
         frame.sessionState.definition.applyParams(packet.buffer, frame.sessionState.values, -670000914);
         // patch the size byte written before the payload
         packet.buffer.writeBackByte(packet.buffer.position * 457405365 - start, (byte)50);
         connection.send(packet, 1096503176);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gk.afo(" + ')');
      }
   }

   public static void closeFrame(DrawingHelper helper, Frame frame, int unused) {
      try {
         helper.release((byte)-101);
         frame.setVisible(false);
         // The frame is hidden first, and dispose then frees its native window resources.
         frame.dispose();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gk.w(" + ')');
      }
   }

   static final void processPlayerMenu(ScriptFrame frame, short unused) {
      try {
         ScriptState call;
         // A dirty frame reads from readyList, otherwise from pendingList; the chosen state's
         // region and file go to ValueType.setStringField.
         if(frame.dirty) {
            call = frame.readyList;
         } else {
            call = frame.pendingList;
         }

         ValueType.setStringField(call.currentRegion, call.currentFile, frame, -177110548);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gk.mk(" + ')');
      }
   }
}
