/*
 * Holds a plain record of public fields and a set of static helpers that serve the script
 * interpreter and the menu builder. The helpers include a lookup from an int to a ScriptMode
 * constant and a small opcode-stream decoder that sets the scene's sky id. Several ops pop values
 * from a ScriptFrame's int stack (flags, indexed through objectCount) or object stack (objects,
 * indexed through head) and push results back. sendExamineMessages queues the context-menu entries
 * for one ObjectDefinition. Each static helper rethrows any RuntimeException through
 * ExceptionWrapper.wrap, tagged with a short method label.
 */
package unnamed;

public class ChatMessages {
   public int color;
   public String hoverText;
   public boolean hidden;
   public String zoomText;
   public String name;
   public int width;
   public boolean dirty;
   public int fontId;
   public String label;
   public int bits;
   // This is the friend-list entry (client.friends): name and hoverText (the previous name) stand
   // above; these are the values the friend-list script ops and the minimap read, each scrambled
   // with its own key: world (* 133342195, 0 = offline), selectedFlag (* 626640637), flags
   // (* -1012481783), value (* 1257007275).
   public int world;
   public int selectedFlag;
   public int flags;
   public int value;
   public boolean visible;
   public boolean ready;

   ChatMessages() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.<init>(" + ')');
      }
   }

   /**
    * Tests the constants in a fixed order: IDLE, ACTIVE, PAUSED, CLOSED, FAILED, LOADING, DONE.
    * Each constant's stored stateId is multiplied by the same constant before it is compared with
    * state, and the first match is returned. A state that matches none gives null, so callers must
    * handle a null mode. The byte argument is never read.
    */
   public static ScriptMode getMessageType(int state, byte unused) {
      try {
         if(1771969579 * ScriptMode.IDLE.stateId == state) {
            return ScriptMode.IDLE;
         } else if(state == 1771969579 * ScriptMode.ACTIVE.stateId) {
            return ScriptMode.ACTIVE;
         } else if(1771969579 * ScriptMode.PAUSED.stateId == state) {
            return ScriptMode.PAUSED;
         } else if(state == 1771969579 * ScriptMode.CLOSED.stateId) {
            return ScriptMode.CLOSED;
         } else if(state == 1771969579 * ScriptMode.FAILED.stateId) {
            return ScriptMode.FAILED;
         } else if(ScriptMode.LOADING.stateId * 1771969579 == state) {
            return ScriptMode.LOADING;
         } else {
            return state == ScriptMode.DONE.stateId * 1771969579?ScriptMode.DONE:null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.n(" + ')');
      }
   }

   /**
    * Reads one unsigned byte per loop as an opcode and stops at opcode 0. The payload therefore
    * needs a terminating 0 before its end, or the buffer read fails and the error is wrapped.
    */
   static void readTextEntry(byte[] payload, int unused) {
      try {
            BufferHolder packet = new BufferHolder(payload);

            while(true) {
               int opcode = packet.readUnsignedByte((byte)1);
               if(opcode == 0) {
                  return;
               }

               // Opcode 1 is followed by an unsigned short, which is stored into SceneRegion.skyId
               // after scaling. No other opcode reads further bytes here.
               if (opcode == 1) {
                  SceneRegion.skyId = packet.readUnsignedShort(1792068900) * 1233765617;
               }
            }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.b(" + ')');
      }
   }

   /**
    * Pops one int id and hands three things to ViewportFitController.applyEntity: the object
    * definition for that id, the pool slot chosen by the id's upper 16 bits, and the frame. For
    * example, id 0x00030005 selects pool[3].
    */
   static final void pushItemName(ScriptFrame frame, byte unused) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ViewportFitController.applyEntity(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, (short)8506);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.dk(" + ')');
      }
   }

   /**
    * Pushes the name from frame.network onto the object stack. The int stack is left unchanged.
    */
   static final void pushLocalString(ScriptFrame frame, byte unused) {
      try {
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = frame.network.name;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.za(" + ')');
      }
   }

   /**
    * Pops a string from the object stack, then a character code from the int stack, and pushes the
    * string with that character appended. For example, "ab" with 99 gives "abc".
    */
   static final void appendCharToString(ScriptFrame frame, int unused) {
      try {
         String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         int character = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // A code of -1 aborts the op with an empty-message RuntimeException, which the catch
         // below wraps. Nothing is pushed in that case.
         if(-1 == character) {
            throw new RuntimeException("");
         } else {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = text + (char)character;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.abp(" + ')');
      }
   }

   static void compareStackPair(ScriptFrame frame, int unused) {
      try {
         // Works in place on the top two ints. The lower one picks a registry entry, and the top
         // one is passed with Defaults.variables to checkThresholdAt. The boolean result, as 1 or
         // 0, overwrites the lower slot. The pop on the next line then drops the top slot, so two
         // inputs become one result.
         frame.flags[frame.objectCount * 362790975 - 2] = ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 2], -2103427167).checkThresholdAt(Defaults.variables, frame.flags[362790975 * frame.objectCount - 1], 686339910)?1:0;
         frame.objectCount -= -713281601;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.k(" + ')');
      }
   }

   /**
    * Queues the menu entries for one object in a fixed sequence. In target mode a "use on" entry
    * may come first. Then action slots 9 down to 5 are queued, then the display-name entry, then
    * slots 4 down to 0, then an optional label entry. x and y are not read. Every entry carries
    * the object's slotCount, uidLow and uidHigh, each read through its multiplier.
    */
   static void sendExamineMessages(ObjectDefinition object, int x, int y, byte unused) {
      try {
         ModelRef item = null;
         if(client.targetModeActive) {
            // A target id of -1 leaves item null, so itemMatchesDef stays false and the target
            // entry is still offered when the other checks pass.
            if(TargetState.targetId * -1227260705 != -1) {
               item = HeapNode.cacheRef.get(TargetState.targetId * -1227260705, -2109725314);
            }

            // The target entry needs two conditions: the object's component settings must allow
            // targeting, and bit value 32 of the page index must be set.
            if(client.getComponentSettings(object).allowsTargeting(-1502910414) && (-1166197481 * ScriptOpcodes6.pageIndex & 32) != 0) {
               // True only when getIntParamA, given the target id and the item's count, returns
               // that same count. In that case the target entry is skipped.
               boolean itemMatchesDef = item != null && object.getIntParamA(TargetState.targetId * -1227260705, item.count * -1519750999, -988289117) == item.count * -1519750999;
               if(!itemMatchesDef) {
                  SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + object.defaultText, 486225999 * Clock.menuIndexBase, 58, -875755597 * object.slotCount, 0L, -618024629 * object.uidLow, -1381398885 * object.uidHigh, true, false, object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh, false, -858880428);
               }
            }
         }

         int actionIndex;
         String itemName;
         // Slots with no action text are skipped. The argument after slotCount is the slot plus
         // one, so slot 9 is sent as 10.
         for(actionIndex = 9; actionIndex >= 5; --actionIndex) {
            itemName = MinimapRenderer.getActionText(object, actionIndex, 1203441076);
            if(null != itemName) {
               SceneActor.queueMenuEntry(itemName, object.defaultText, HashUtil.getEntityValue(object, actionIndex, (byte)85), 1007, -875755597 * object.slotCount, actionIndex + 1, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, -618024629 * object.uidLow << 32 | object.uidHigh * -1381398885, false, -858880428);
            }
         }

         // The name entry is queued with type 25 and the object's scaled timeout as its value. It
         // sits between the high and low action slots.
         itemName = ActionOp.getDisplayName(object, (byte)0);
         if(null != itemName) {
               SceneActor.queueMenuEntry(itemName, object.defaultText, object.timeout * 1506322695, 25, -875755597 * object.slotCount, 0L, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh, false, -858880428);
         }

         // Same as the high-slot loop but with type 57. Slot 0 is sent as 1.
         for(actionIndex = 4; actionIndex >= 0; --actionIndex) {
            itemName = MinimapRenderer.getActionText(object, actionIndex, -1681853299);
            if(null != itemName) {
               SceneActor.queueMenuEntry(itemName, object.defaultText, HashUtil.getEntityValue(object, actionIndex, (byte)117), 57, object.slotCount * -875755597, 1 + actionIndex, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, -618024629 * object.uidLow << 32 | object.uidHigh * -1381398885, false, -858880428);
            }
         }

         // The label entry (type 30, value -1) is added only when the settings' bit 0 is set. A
         // missing uiLabel falls back to the default label for client.language.
         if(client.getComponentSettings(object).isBit0(304422428)) {
            if(null != object.uiLabel) {
               SceneActor.queueMenuEntry(object.uiLabel, "", -1, 30, -875755597 * object.slotCount, 0L, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh, false, -858880428);
            } else {
               SceneActor.queueMenuEntry(CopySource.defaultLabel.get(client.language, 1559047879), "", -1, 30, object.slotCount * -875755597, 0L, object.uidLow * -618024629, object.uidHigh * -1381398885, true, false, object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh, false, -858880428);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "s.m(" + ')');
      }
   }
}
