/*
 * Holds a list of typed, packed colour entries read from a buffer, plus unrelated static helpers.
 * The constructor fills the parallel types and colors arrays; each applyRoute variant then places
 * a MapEffect at the first entry's packed pair and copies every entry, last to first, into the
 * effect model's Actor arrays. The static members split strings, read script arguments from a
 * ScriptFrame and write results back, and advance an actor's animation controllers by one step.
 */
package unnamed;

public class StringSplitter {
   final int[] types;
   final int[] colors;
   static final int defaults = 0;
   static final int overrides = 2;
   static Archive miniatureCfg;
   static int counter;
   public static ResourceCache sharedBuffer;

   void applyRoute(MapEffect effect, int plane) {
      // Needs at least one entry, since colors[0] is read before the loop; its upper and lower 16
      // bits go to place as two separate values.
      int first = this.colors[0];
      effect.place(plane, first >>> 16, first & 65535, (byte)74);
      Actor actor = effect.getModel(-1710441939);
      // idleFrames is reset so the loop starts writing at the beginning of slotHeights, wornItems
      // and bodyData; each pass advances it.
      actor.idleFrames = 0;

      // Entries are copied in reverse: with three entries, index 2 goes to the first slot and
      // index 0 to the third.
      for(int index = this.types.length - 1; index >= 0; --index) {
         int type = this.types[index];
         int color = this.colors[index];
         actor.slotHeights[actor.idleFrames * -220863643] = color >> 16;
         actor.wornItems[actor.idleFrames * -220863643] = color & 65535;
         byte code = LongIntSorter.TIER_W.code;
         // Type 0 maps to TIER_H's code, type 2 to TIER_Z's, and every other type, including 1, to
         // TIER_W's.
         if(0 == type) {
            code = LongIntSorter.TIER_H.code;
         } else if(2 == type) {
            code = LongIntSorter.TIER_Z.code;
         }

         actor.bodyData[actor.idleFrames * -220863643] = code;
         actor.idleFrames += 1012766317;
      }

   }

   /**
    * Same steps as applyRoute, with failures wrapped by ExceptionWrapper.
    */
   void applyRouteTracked(MapEffect effect, int plane, int unused) {
      try {
         int first = this.colors[0];
         effect.place(plane, first >>> 16, first & 65535, (byte)127);
         Actor actor = effect.getModel(-1477618058);
         actor.idleFrames = 0;

         for(int index = this.types.length - 1; index >= 0; --index) {
            int type = this.types[index];
            int color = this.colors[index];
            actor.slotHeights[actor.idleFrames * -220863643] = color >> 16;
            actor.wornItems[actor.idleFrames * -220863643] = color & 65535;
            byte code = LongIntSorter.TIER_W.code;
            if(0 == type) {
               code = LongIntSorter.TIER_H.code;
            } else if(2 == type) {
               code = LongIntSorter.TIER_Z.code;
            }

            actor.bodyData[actor.idleFrames * -220863643] = code;
            actor.idleFrames += 1012766317;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.n(" + ')');
      }
   }

   /**
    * Same steps as applyRoute, without the exception wrapping.
    */
   void applyRouteDirect(MapEffect effect, int plane) {
      int first = this.colors[0];
      effect.place(plane, first >>> 16, first & 65535, (byte)44);
      Actor actor = effect.getModel(-1389236457);
      actor.idleFrames = 0;

      for(int index = this.types.length - 1; index >= 0; --index) {
         int type = this.types[index];
         int color = this.colors[index];
         actor.slotHeights[actor.idleFrames * -220863643] = color >> 16;
         actor.wornItems[actor.idleFrames * -220863643] = color & 65535;
         byte code = LongIntSorter.TIER_W.code;
         if(0 == type) {
            code = LongIntSorter.TIER_H.code;
         } else if(2 == type) {
            code = LongIntSorter.TIER_Z.code;
         }

         actor.bodyData[actor.idleFrames * -220863643] = code;
         actor.idleFrames += 1012766317;
      }

   }

   StringSplitter(BufferHolder buffer) {
      try {
         // The count comes first and sizes both arrays; a count of 0 leaves them empty, which the
         // applyRoute variants cannot handle.
         int count = buffer.readSmartUnsigned(2019386790);
         this.types = new int[count];
         this.colors = new int[count];

         for(int index = 0; index < count; ++index) {
            int type = buffer.readUnsignedByte((byte)1);
            this.types[index] = type;
            int high = buffer.readUnsignedShort(1792068900);
            int low = buffer.readUnsignedShort(1792068900);
            // high and low are joined into one int: high 3 and low 10 give (3 << 16) + 10 =
            // 196618.
            this.colors[index] = low + (high << 16);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.<init>(" + ')');
      }
   }

   public static void resetHints(byte unused) {
      try {
         // Does nothing when pendingRequests is null; otherwise every handler in it gets setPan
         // with the same argument.
         if(null != CacheArchive.pendingRequests) {
            Manager[] handlers = CacheArchive.pendingRequests;

            for(int index = 0; index < handlers.length; ++index) {
               handlers[index].setPan(-361100117);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.r(" + ')');
      }
   }

   static final void pushCoordY(ScriptFrame frame, int unused) {
      try {
         // The Coord comes from the objects array through the head index; anything else there
         // throws ClassCastException, which is wrapped.
         Coord coord = (Coord)frame.objects[(frame.head -= 909341825) * -894383231];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = coord.y * -627091813;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.vj(" + ')');
      }
   }

   static final void pushLayoutSizeX(ScriptFrame frame, int unused) {
      try {
         int packed = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The argument carries two 14-bit fields, bits 14 to 27 and bits 0 to 13: packed = (5 <<
         // 14) | 9 = 81929 passes 5 and 9, and bits above 27 are ignored.
         LayoutData layout = MapRegionRenderer2.findMapAt(packed >> 14 & 16383, packed & 16383);
         if(layout == null) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = layout.id * -854278837;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.agx(" + ')');
      }
   }

   public static String[] split(String text, char separator, int unused) {
      try {
         // The loop relies on count being the number of separators in text, since each pass scans
         // forward with charAt to the next one.
         int count = CharTable.countChar(text, separator, -1714364224);
         String[] parts = new String[count + 1];
         int partIndex = 0;
         int start = 0;

         // For "a,,b" split on ',' with count 2, the passes yield "a" and "", and the tail after
         // the second comma gives "b"; a trailing separator likewise leaves an empty last element.
         for(int part = 0; part < count; ++part) {
            int end;
            for(end = start; text.charAt(end) != separator; ++end) {
               ;
            }

            parts[partIndex++] = text.substring(start, end);
            start = end + 1;
         }

         String last = text.substring(start);
         parts[count] = last;
         return parts;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.m(" + ')');
      }
   }

   static final void updateActorMovement(Actor actor, byte unused) {
      try {
         // Once the move controller's sequence has advanced and finished, an enabled controller
         // starts a new one picked at random from the actor's current info, and enabled then
         // follows whether a sequence is set; resetSequence runs afterwards in both cases.
         ConditionalLayer controller = actor.moveController;
         if(controller.hasSequence((byte)23) && controller.advance(1, 117515640) && controller.isFinishedFlag((byte)65)) {
            if(controller.enabled) {
               controller.playSequence(actor.getCurrentInfo((byte) -23).pickRandomId((byte)45), false, true, 56865853);
               controller.enabled = controller.hasSequence((byte)66);
            }

            controller.resetSequence(1084291616);
         }

         for(int slot = 0; slot < actor.animSlots.length; ++slot) {
            // Slots whose effectId reads as -1 are skipped.
            if(-1 != -264855349 * actor.animSlots[slot].effectId) {
               Animator animator = actor.animSlots[slot].animator;
               if(animator.isDelaying(1765857360)) {
                  LocationDefinition definition = ObjectDefLoader.cameraState.getFileCached(-264855349 * actor.animSlots[slot].effectId, (byte)21);
                  ObjectDefinition8 sequence = animator.getSequence(680645676);
                  // For a solid location while the animator is delaying, category 3 stops the
                  // animation and resets the slot when the actor passes the movement test
                  // (moveCounter above 0, hitSplatType at or before client.currentCycle,
                  // hitSplatDelay before it); category 1 under the same test skips the advance,
                  // holding the animation this step.
                  if(definition.solid) {
                     if(-2034001395 * sequence.categoryId == 3) {
                        if(actor.moveCounter * -1395801657 > 0 && 1669101847 * actor.hitSplatType <= client.currentCycle && actor.hitSplatDelay * 404634427 < client.currentCycle) {
                           animator.playNow(-1, (byte)0);
                           actor.animSlots[slot].effectId = -987546851;
                           continue;
                        }
                     } else if(sequence.categoryId * -2034001395 == 1 && actor.moveCounter * -1395801657 > 0 && actor.hitSplatType * 1669101847 <= client.currentCycle && actor.hitSplatDelay * 404634427 < client.currentCycle) {
                        continue;
                     }
                  }
               }

               // Otherwise the animator advances one step and, once finished, is stopped and its
               // slot's effectId reset.
               if(animator.advance(1, 1010785303) && animator.isFinishedFlag((byte)102)) {
                  animator.playNow(-1, (byte)0);
                  actor.animSlots[slot].effectId = -987546851;
               }
            }
         }

         Animator walk = actor.walkController;
         // The labelled block lets the movement test leave the walk step early, without advancing.
         walkCheck:
         if(walk.hasSequence((byte)11)) {
            ObjectDefinition8 walkSequence = walk.getSequence(2006920414);
            // Category 3 under the movement test drops queued moves and stops the walk; category 1
            // sets delay 1 and leaves under the test, else sets delay 0 and falls through to the
            // advance.
            if(3 == walkSequence.categoryId * -2034001395) {
               if(actor.moveCounter * -1395801657 > 0 && 1669101847 * actor.hitSplatType <= client.currentCycle && 404634427 * actor.hitSplatDelay < client.currentCycle) {
                  actor.queuedMoves = null;
                  walk.playNow(-1, (byte)0);
                  break walkCheck;
               }
            } else if(-2034001395 * walkSequence.categoryId == 1) {
               if(-1395801657 * actor.moveCounter > 0 && actor.hitSplatType * 1669101847 <= client.currentCycle && actor.hitSplatDelay * 404634427 < client.currentCycle) {
                  walk.setDelay(1, (byte)2);
                  break walkCheck;
               }

               walk.setDelay(0, (byte)2);
            }

            if(walk.advance(1, -582186914) && walk.isFinishedFlag((byte)40)) {
               actor.queuedMoves = null;
               walk.playNow(-1, (byte)0);
            }
         }

         for(int index = 0; index < actor.npcModels.length; ++index) {
            SecondaryNode node = actor.npcModels[index];
            if(node != null) {
               // A positive value counts down first; only once it is zero or below does the node
               // advance, and it is removed from npcModels when finished.
               if(node.value * 219432241 > 0) {
                  node.value -= -408489007;
               } else if(node.advance(1, 861635084) && node.isFinishedFlag((byte)100)) {
                  actor.npcModels[index] = null;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.hy(" + ')');
      }
   }
}
