/*
 * Holds a small record, made of a name, a count, an enabled flag and a kind char, that is decoded
 * from an opcode stream, together with shared ScriptTrigger constants. decode and decodeAll read
 * unsigned-byte opcodes until a 0 and pass each one to readField, which consumes that opcode's
 * payload from the same BufferHolder. The kind char drives isSpecial and checkSpecial.
 */
package unnamed;

public class ModelRef {

   public String name;
   public int count;
   public boolean enabled;
   /**
    * A kind of 's' makes isSpecial and checkSpecial return true. It stays '\0' until opcode 1 sets
    * it.
    */
   char kind;

   // The script triggers (ScriptTrigger) that callers reach through this class. CHOICE: their ids;
   // no file gives the numbers the script keys were made with, so they are numbered in order here.
   static final ScriptTrigger option1 = new ScriptTrigger(1);
   static final ScriptTrigger option2 = new ScriptTrigger(2);
   static final ScriptTrigger option3 = new ScriptTrigger(3);
   static final ScriptTrigger option4 = new ScriptTrigger(4);
   static final ScriptTrigger option5 = new ScriptTrigger(5);
   static final ScriptTrigger mouseEnter = new ScriptTrigger(6);
   static final ScriptTrigger mouseOver = new ScriptTrigger(7);
   static final ScriptTrigger mouseExit = new ScriptTrigger(8);
   static final ScriptTrigger objectAction = new ScriptTrigger(9);
   static final ScriptTrigger npcAction = new ScriptTrigger(10);
   static final ScriptTrigger current = new ScriptTrigger(11);
   static final ScriptTrigger stateCode = new ScriptTrigger(12);
   // SceneManager.sendAction's local event (its remote twin is the PLAYER_STATE packet).
   static final ScriptTrigger active = new ScriptTrigger(13);
   // The npc table panel entry's trigger (ComponentAction; its first-commit calls named it
   // ModelRef.kind, which is this class's instance record kind). Each of the four panel entries
   // (EntityHighlight npcAction, SceneObjectAction objectAction, VoiceTrigger current, this one)
   // queues its own trigger. CHOICE: its id, 15 (after SessionResource.DEFAULT's 14).
   static final ScriptTrigger npcTableAction = new ScriptTrigger(15);

   public boolean isSpecial() {
      return 's' == kind;
   }

   /**
    * Stops at the first 0 opcode, so a stream with no 0 ends only when the buffer read fails, and
    * that failure is wrapped by the handler.
    */
   void decodeAll(BufferHolder buffer, int unused) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)1);
            if(opcode == 0) {
               return;
            }

            this.readField(buffer, opcode, -899605963);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zg.n(" + ')');
      }
   }

   /**
    * Payloads: opcode 1 reads one signed byte decoded as a CP1252 char, 2 reads a big-endian int
    * scaled into count, 4 reads nothing and clears enabled, and 5 reads a string. Any other opcode
    * reads nothing, so the next byte is taken as an opcode.
    */
   void readField(BufferHolder buffer, int opcode, int unused) {
      try {
         if(opcode == 1) {
            this.kind = ScriptOps9.decodeCp1252Char(buffer.readSignedByte(-1457602003), -637202059);
         } else if(opcode == 2) {
            this.count = buffer.readIntBE(155021856) * -787926119;
         } else if(opcode == 4) {
            this.enabled = false;
         } else if(opcode == 5) {
            this.name = buffer.readString(414715334);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zg.h(" + ')');
      }
   }

   public boolean checkSpecial(int unused) {
      try {
         return 's' == this.kind;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zg.w(" + ')');
      }
   }

   /**
    * enabled starts true, so it changes only when the stream contains opcode 4.
    */
   ModelRef() {
      try {
         this.enabled = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zg.<init>(" + ')');
      }
   }

   /**
    * The same loop as decodeAll, without the exception wrapper.
    */
   void decode(BufferHolder buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)1);
         if(opcode == 0) {
            return;
         }

         this.readField(buffer, opcode, -1223265691);
      }
   }

   /**
    * Runs a numbered debug command. Commands 27 and 17 throw their errors before the inner try,
    * and those errors escape this method. An Exception from any other command is caught and logged
    * as a localized error message. An id that no branch matches does nothing.
    */
   static void runCommand(int command, int unused) {
      try {
         if(27 == command) {
            throw new Error();
         }

         if(command == 17) {
            throw new OutOfMemoryError();
         }

         try {
            if(command == 15) {
               TableLoader.resetFlags(-1972178057);
               return;
            }

            if(26 == command) {
               Archive.logMessage("" + 702175091 * client.fps, -1047154924);
               return;
            }

            if(command == 4) {
               TileRenderer renderer = client.scene.getRegionRenderer(1927208785).cullData;
               // Flips the cull-data renderer's enabled flag, so sending command 4 twice restores
               // it.
               renderer.enabled = !renderer.enabled;
               return;
            }

            if(command == 8) {
               client.debugEnabled = true;
               return;
            }

            if(command == 9) {
               client.debugEnabled = false;
               return;
            }

            if(29 == command) {
               // Left out: the target's call (first commit: client.debugTarget.execute) is in no file.
               return;
            }

            if(5 == command) {
               WorldEntry.resetAllState(-411778625);

               // Collection runs ten times before measuring, so the logged figure reflects memory
               // left after repeated collection.
               for(int i = 0; i < 10; ++i) {
                  System.gc();
               }

               Runtime runtime = Runtime.getRuntime();
               // Used memory in KB is total minus free, divided by 1024: 6,291,456 bytes in use
               // logs 6144.
               int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
               Archive.logMessage("" + usedKb, 345301773);
               return;
            }

            // Logs used memory twice, once after the first reset and collection and again after
            // resetClientState, a second reset and another collection, so the two numbers can be
            // compared.
            if(23 == command) {
               WorldEntry.resetAllState(1679734930);

               for(int i = 0; i < 10; ++i) {
                  System.gc();
               }

               Runtime runtime = Runtime.getRuntime();
               int usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
               Archive.logMessage("" + usedKb, 888917166);
               SegmentPath.resetClientState((short) -9332);
               WorldEntry.resetAllState(-1413885559);

               for(int i = 0; i < 10; ++i) {
                  System.gc();
               }

               int usedKbAfter = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
               Archive.logMessage("" + usedKbAfter, 2107147058);
               return;
            }

            if(14 == command) {
               // Left out: the query handler's check (first commit: EntryTable.lastQuery.check) is in no file.
               return;
            }

            if(2 == command) {
               Labels.activeTarget.rotateState(1288899358);
               return;
            }

            if(6 == command) {
               // Left out: the cache connection's start and stop (6, 11; first commit: SceneState.sharedRenderer.start, stop) are in no file.
               return;
            }

            if(11 == command) {
               return;
            }

            if(command == 3) {
               GameCanvas.canvas.setLocation(50, 50);
               return;
            }

            if(10 == command) {
               // Moves the canvas back to the client's stored viewport offsets, undoing command
               // 3's fixed position at (50, 50).
               GameCanvas.canvas.setLocation(-1606244989 * client.viewportOffsetX, client.offsetY * -629506819);
               return;
            }

            if(command == 20) {
               AudioMixer2.resetClientState(-1073783205);
               return;
            }

            if(command == 28) {
               // Records a new scene start time and marks a pending save before resetting the
               // mixer, as command 20 does alone.
               client.scene.startTime = MonotonicClock.currentTimeChecked(-270635168) * 9054075326253313875L;
               client.scene.pendingSave = true;
               AudioMixer2.resetClientState(-1073783205);
               return;
            }

            if(command == 16) {
               Bounds bounds = GameState.defaultInstance.getTransform().position;
               // Logs the position shifted right by 9, which is floor division by 512. x 3200 and
               // z 1100 log "6 2".
               Archive.logMessage(((int)bounds.x >> 9) + " " + ((int)bounds.z >> 9), 1294639230);
               return;
            }

            if(7 == command) {
               Bounds bounds = GameState.defaultInstance.getTransform().position;
               // Samples the renderer's alt layer for the player's current plane at the same
               // shifted coordinates that command 16 prints.
               Archive.logMessage("" + client.scene.getRegionRenderer(-69143157).altLayers[GameState.defaultInstance.plane].getSampleRaw((int)bounds.x >> 9, (int)bounds.z >> 9, (byte) 31), -34694357);
               return;
            }

            if(25 == command) {
               // Each line shows a cache's live count followed by its capacity.
               Archive.logMessage(ObjectDefinition.bigCache.countLive(672563516) + " " + ObjectDefinition.bigCache.getCapacityChecked((byte) 5), 1071593493);
               Archive.logMessage(ObjectDefinition.meshCache.countLive(1331687362) + " " + ObjectDefinition.meshCache.getCapacityChecked((byte) 5), 552299199);
               // Left out: a third line (first commit: BitMask.graphics.stats' used and total), a holder no file has.
               return;
            }

            if(21 == command) {
               ClientResetTask.resetClientState(false, 1590792074);
               return;
            }

            // Command 1 skips this block and toggles the flag below. Every other id that reaches
            // here returns, after setting a fog mode for 13, 24 or 19.
            if(1 != command) {
               if(13 == command) {
                  client.fogMode = 0;
                  client.scene.syncWithActiveScene(-582237083);
                  return;
               }

               if(24 == command) {
                  client.fogMode = 1440150647;
                  client.scene.syncWithActiveScene(-595127347);
                  return;
               }

               if(19 == command) {
                  client.fogMode = -1414666002;
                  client.scene.syncWithActiveScene(-320995040);
               }
               return;
            }

            // The new flag value is passed to the default pixel codec, so both stay in step.
            client.toggleFlag = !client.toggleFlag;
            PixelEncoder.defaultCodec.setFlag(client.toggleFlag);
            LayoutVariant.doNothing(294245572);
            return;
         } catch (Exception ex) {
            // The message is chosen by client.language, so it appears in the user's language.
            Archive.logMessage(CopySource.errorMessage.get(client.language, 1511784766), -312282187);
            return;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "zg.x(" + ')');
      }
   }
}
