package unnamed;

/**
 * Static script and packet handlers grouped together; the class only exists to hold them.
 */
public abstract class ScriptOps {
   /**
    * The machine's description (memory, ...) made at start-up (FieldDecoder); the login blocks
    * send it and the renderer choice reads its maxMemory.
    */
   static SystemMemory systemMemory;

   ScriptOps() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.<init>()");
      }
   }

   static final void readLocalUpdates(BitBuffer reader, int unused) {
      try {
         // One update block per index listed in PlayerUpdater.updateIndices, read in that order; the reader
         // position must stay aligned with the packet layout.
         for(int index = 0; index < 349703939 * PlayerUpdater.updateCount; ++index) {
            reader.readUnsignedShort(1792068900);
            int playerIndex = PlayerUpdater.updateIndices[index];
            Npc player = client.players[playerIndex];
            int mask = reader.readUnsignedByte((byte)1);
            // extended flag bits announce further mask bytes
            if(0 != (mask & 32)) {
               // Bit 32 announces a second mask byte, added as bits 8..15.
               mask += reader.readUnsignedByte((byte)1) << 8;
            }

            if(0 != (mask & 4096)) {
               // Bit 4096 is only set by that second byte, so the third byte is read only after
               // the second.
               mask += reader.readUnsignedByte((byte)1) << 16;
            }

            CacheLoader.readUpdateBlock(reader, playerIndex, player, mask, (byte)2);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.r()");
      }
   }

   static void pushTypeFlag(ScriptFrame frame, int unused) {
      try {
         // Replaces the top stack value in place: definition id in, 1 or 0 out, stack size
         // unchanged.
         frame.flags[frame.objectCount * 362790975 - 1] = ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 1], -2103427167).membersOnly?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.c()");
      }
   }

   static final void invokeComponent(ScriptFrame frame, byte unused) {
      try {
         ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.ne()");
      }
   }

   static final void pushFlagState(ScriptFrame frame, int unused) {
      try {
         // Writes the result into the slot left after adjusting the scaled stack counter, so the
         // stack size changes along with the write.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.options.getValue(-1792270354) == 1?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.aod()");
      }
   }

   static final void pushValueField(ScriptFrame frame, byte unused) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptOpcodes.camera.getMode((byte)-48).stateId * 1771969579;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.akk()");
      }
   }

   static final void invokeWidgetOp(ScriptFrame frame, byte unused) {
      try {
         ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
         // CHOICE: ScriptCommands.execute is UrlRequestQueue.setStringFromStack, the one component handler of the first commit's other ScriptCommands file (ScriptCommands.2, now UrlRequestQueue), uncalled, with an int dummy as here; the other int-dummy handlers with no caller (ClientClock.clearFlagAndRefresh, ScriptOperandBase.setFlagFromStack).
         UrlRequestQueue.setStringFromStack(state.currentRegion, state.currentFile, frame, 1868885200);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "cy.ld()");
      }
   }
}
