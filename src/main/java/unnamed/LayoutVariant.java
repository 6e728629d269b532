/*
 * Holds a shorter layout record, read by three near-identical decoders (a nullable smart value,
 * two table indices and two signed shorts), whose LayoutSource methods all answer Category.SENARY.
 * The class also carries static script handlers that pop arguments from a ScriptFrame and push
 * results back, an unpacker for length-prefixed byte blocks, and a sweep that unlinks flagged
 * tasks from a shared list. The handlers share the frame's int stack, flags indexed through
 * objectCount, and its object stack, objects indexed through head.
 */
package unnamed;

public class LayoutVariant implements LayoutSource {

   public final int index;
   public final Justification variantKind;
   public final Alignment variantType;
   public final int countA;
   public final int countB;
   public static int okCount;
   /**
    * The page functions (NameTag) the login calls: window on a login in the live environment
    * (IntObjectSorter, ClientStateMachine), preferences for the login flag a script asks for
    * (IntObjectSorter.opcodeGetLoginFlag). Left out (README): which of the page's numbered functions
    * they are is in no file, so they carry number 0, which names none of the tree's (1 to 17).
    */
   static final NameTag window = new NameTag(0);
   static final NameTag preferences = new NameTag(0);

   /**
    * The index comes from readSmartNullable, so its width in bytes depends on the buffer; the two
    * enum bytes index their tables directly and throw if out of range.
    */
   public static LayoutVariant decodeNamed(BufferHolder buffer) {
      int index = buffer.readSmartNullable((byte) -85);
      Justification kind = ScriptOpcodes3.getOptionKinds((byte) -18)[buffer.readUnsignedByte((byte)1)];
      Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte)1)];
      int countA = buffer.readShortSigned(1331340776);
      int countB = buffer.readShortSigned(1331340776);
      return new LayoutVariant(index, kind, type, countA, countB);
   }

   /**
    * The index argument is ignored; every call gives SENARY.
    */
   @Override
   public Category getByIndex(int index) {
      try {
         return Category.SENARY;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.h(" + ')');
      }
   }

   @Override
   public Category getPrimary() {
      return Category.SENARY;
   }

   @Override
   public Category getFallback() {
      return Category.SENARY;
   }

   @Override
   public Category getSecondary() {
      return Category.SENARY;
   }

   /**
    * Same layout and order as decodeNamed; only the constant passed to getOptionKinds differs.
    */
   public static LayoutVariant decodeAltNamed(BufferHolder buffer) {
      int index = buffer.readSmartNullable((byte) -85);
      Justification kind = ScriptOpcodes3.getOptionKinds((byte) -15)[buffer.readUnsignedByte((byte)1)];
      Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte)1)];
      int countA = buffer.readShortSigned(1331340776);
      int countB = buffer.readShortSigned(1331340776);
      return new LayoutVariant(index, kind, type, countA, countB);
   }

   /**
    * Same layout again; it differs from decodeNamed only in the constants passed to the reads.
    */
   public static LayoutVariant decodeOtherNamed(BufferHolder buffer) {
      int index = buffer.readSmartNullable((byte) -56);
      Justification kind = ScriptOpcodes3.getOptionKinds((byte) -95)[buffer.readUnsignedByte((byte)1)];
      Alignment type = TextureLoader.getPlanes((short) 222)[buffer.readUnsignedByte((byte)1)];
      int countA = buffer.readShortSigned(1331340776);
      int countB = buffer.readShortSigned(1331340776);
      return new LayoutVariant(index, kind, type, countA, countB);
   }

   /**
    * The int arguments are stored multiplied by per-field constants, so the raw fields do not
    * equal the decoded values.
    */
   LayoutVariant(int index, Justification variantKind, Alignment variantType, int countA, int countB) {
      try {
         this.index = index * 1759908821;
         this.variantKind = variantKind;
         this.variantType = variantType;
         this.countA = 19187557 * countA;
         this.countB = countB * 508377305;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.<init>(" + ')');
      }
   }

   /**
    * Walks ClientFlags.entryList from its first node with the forward cursor and unlinks each task
    * whose remaining value PacketReader.isSpecialOpcode accepts; the other tasks stay in the list.
    */
   static void processMarkedEntries(byte guard) {
      try {
         for(ScheduledTask task = (ScheduledTask)ClientFlags.entryList.firstNode((byte) -39); null != task; task = (ScheduledTask)ClientFlags.entryList.takeForwardCursor((byte) 79)) {
            if(PacketReader.isSpecialOpcode(task.remaining * 950716269, 1163361065)) {
               HuffmanCodec.unlink(task, (byte) -85);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.p(" + ')');
      }
   }

   /**
    * The header is a compression type byte and a big-endian length. A negative length, or one
    * above the cap taken from Archive.instanceCount when that cap is nonzero, throws. Type 0
    * copies length bytes straight out. Any other type reads a second int, the output size, checks
    * it against the same cap, and unpacks with BlockDecompressor for type 1 or Archive.stateGuard
    * for the rest. Example: type 0 with length 4 returns the next four bytes.
    */
   static final byte[] decompress(byte[] data, int guard) {
      try {
         BufferHolder buffer = new BufferHolder(data);
         int compression = buffer.readUnsignedByte((byte)1);
         int length = buffer.readIntBE(1537739841);
         // A cap of zero means no upper limit; only the negative check applies then.
         if(length >= 0 && (546891779 * Archive.instanceCount == 0 || length <= Archive.instanceCount * 546891779)) {
            byte[] output;
            if(0 == compression) {
               // type 0 is stored uncompressed
               output = new byte[length];
               buffer.readBytesChecked(output, 0, length, -1635238769);
               return output;
            } else {
               int decompressedLength = buffer.readIntBE(-111295199);
               if(decompressedLength >= 0 && (0 == 546891779 * Archive.instanceCount || decompressedLength <= Archive.instanceCount * 546891779)) {
                  output = new byte[decompressedLength];
                  if(compression == 1) {
                     BlockDecompressor.decompress(output, decompressedLength, data, length, 9);
                  } else {
                     // The shared Archive.stateGuard decompressor is used under its own lock, so
                     // concurrent callers take turns on it.
                     synchronized(Archive.stateGuard) {
                        Archive.stateGuard.decompress(buffer, output, -1772385304);
                     }
                  }

                  return output;
               } else {
                  // A failed size check ends in a bare RuntimeException, which the catch below
                  // wraps like any other.
                  throw new RuntimeException();
               }
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.ae(" + ')');
      }
   }

   /**
    * Pops a slot id and a value, with the slot id lower on the stack. It looks for the id in
    * primarySlots first, then in secondarySlots, and calls setSlotChecked2 with the position of
    * the first match. Both loops pass only that position, so a match at position 2 of
    * secondarySlots sets slot 2 just as a match at position 2 of primarySlots would. With no
    * match, nothing changes.
    */
   static final void selectTargetInterface(ScriptFrame frame, int guard) {
      try {
         // The pointer moves down by twice the step one pop uses elsewhere. This happens before
         // the null check, so both arguments are consumed even when no definition exists.
         frame.objectCount -= -1426563202;
         int slotId = frame.flags[frame.objectCount * 362790975];
         int value = frame.flags[362790975 * frame.objectCount + 1];
         if(null == GameState.defaultInstance.definition) {
            return;
         }

         int slot;
         for(slot = 0; slot < EntityModelDefinition.primarySlots.length; ++slot) {
            if(EntityModelDefinition.primarySlots[slot] == slotId) {
               GameState.defaultInstance.definition.setSlotChecked2(slot, value, StateMachine.helper, -2121339815);
               return;
            }
         }

         for(slot = 0; slot < EntityModelDefinition.secondarySlots.length; ++slot) {
            if(slotId == EntityModelDefinition.secondarySlots[slot]) {
               GameState.defaultInstance.definition.setSlotChecked2(slot, value, StateMachine.helper, -1235088826);
               return;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.bk(" + ')');
      }
   }

   static final void resetClientState(ScriptFrame frame, int guard) {
      try {
         // The preferences are written before the config file is saved, so the saved file holds
         // the value set here.
         ClientVarSource.preferences.setValue(ClientVarSource.preferences.currentState, 0, (short) 30080);
         ObfuscatedLauncherUtil.saveConfigFile();
         // resetPending is cleared only after the state reset and ObfuscatedLauncherUtil.saveConfigFile have both
         // run.
         client.resetPending = false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.asi(" + ')');
      }
   }

   /**
    * Pops a position n and pushes a panel width. While client.pendingId is set (not -1), position
    * 0 stands for pendingId itself and every other position shifts down one. Otherwise it walks n
    * steps through client.panelTable from the first entry. Example: pendingId set and n = 3, so
    * remaining becomes 2; two advances from the first entry reach the third panel, and its width
    * is pushed.
    */
   static final void getPlayerIndexFromList(ScriptFrame frame, byte guard) {
      try {
         int remaining = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         if(-1 != 84490395 * client.pendingId) {
            if(remaining == 0) {
               // A push: the pointer moves up one step and the slot just below it is written.
               frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 84490395 * client.pendingId;
               return;
            }

            --remaining;
         }

         PanelDimensions entry = (PanelDimensions)client.panelTable.startIteration(1774122309);
         while(remaining-- > 0) {
            entry = (PanelDimensions)client.panelTable.advanceCursor((byte) -49);
         }

         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1866267043 * entry.width;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.aqn(" + ')');
      }
   }

   static void doNothing(int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.n(" + ')');
      }
   }

   static final void sendChatMessage(ScriptFrame frame, short guard) {
      try {
         // Moves head down one step and reads that slot. A non-String object there throws
         // ClassCastException, which the catch wraps.
         String message = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         // Pops one string and passes it on unchanged.
         // CHOICE: ModelLoader4.setCookie, the one uncalled static (String, int) method with work of its own (the settings string and cookie); the other uncalled one, Labels.assignHoverTarget, is setHoverTarget's copy.
         ModelLoader4.setCookie(message, -1834659591);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kp.sg(" + ')');
      }
   }
}
