/*
 * Manages a world actor driven by a definition object, through its movement history, its six keyed
 * slots and its per-frame model build, shadow and hit testing. Setting a definition (setDefinition
 * and its wrappers) comes first, since most getters and every render path read this.definition,
 * and some getters throw if it is still null. Movement arrives through recordStepDirection or
 * teleportTo. Both cancel walk and slot animations whose loaded sequence has category 1, then
 * either push a tile onto the history arrays inherited from Actor or snap the world position. Each
 * frame, renderFrameChecked builds modelParts. The render methods (createInteraction and the
 * renderScene family) then add ground easing, shadow, pick boxes and tint, draw the parts, and
 * null them again so the next call rebuilds from scratch.
 */
package unnamed;

public class NpcActor extends Actor {
   public static int classSeed = 1616166677;
   public static int classSeedOffset = 1265094751;
   /**
    * Current definition. It may be null: render, hit-test and step-scale paths check for that, but
    * getSlotIndex, getHeight, getRadius, isHidden and the isDefinitionResolved methods dereference
    * it directly.
    */
   public ErrorLogger definition;
   /**
    * Filled from definition.height through a fixed multiplier, only when a definition is applied
    * with updateSize set.
    */
   public int sizeClass;
   /**
    * Copied from definition.name only when a definition is applied with updateName set; a null
    * definition leaves the old name in place.
    */
   public String displayName;
   /**
    * Set to null when a non-null definition is applied with clearTarget set; nothing else in this
    * class writes it.
    */
   public ListNode2 pendingTarget;
   /**
    * Passed unchanged to definition.buildModelInternal on every frame build.
    */
   public ModelData animator;
   /**
    * Animation override. When it reads as anything but -1, getSlotIndex and getMode2 return it
    * instead of the definition's animation id. Both constructors set it to the same fixed stored
    * value.
    */
   public int overrideHeight;
   /**
    * Parallel to slotDurations: index i of both arrays describes slot i. Both arrays hold six
    * entries, so valid slot indices are 0 to 5 and anything else throws
    * ArrayIndexOutOfBoundsException.
    */
   int[] slotKeys;
   int[] slotDurations;
   /**
    * The four random values below are rolled once per actor by initRandomOffsets, or again by the
    * reroll methods. They are read only when definition.tinted is set, as the arguments to
    * setVariation on each drawn model part.
    */
   int randomOffsetX;
   int randomOffsetY;
   int randomSize;
   int randomAngle;
   public int idleTicks = 686415117;
   public int initialDelay = 2123402157;

   /**
    * Returns false. The detach, attached-render, mergeNormals and clearAnimation methods of this
    * class all throw IllegalStateException instead of doing work.
    */
   final boolean isAttachable() {
      return false;
   }

   final boolean isAttachableAlt() {
      return false;
   }

   final boolean isAttachableAlt2() {
      return false;
   }

   @Override
   final boolean canMergeNormals(byte unused) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.fx()");
      }
   }

   /**
    * Throws IllegalStateException on every call; detachAlt below does the same.
    */
   final void detach() {
      throw new IllegalStateException();
   }

   final void detachAlt() {
      throw new IllegalStateException();
   }

   /**
    * Both attached-render variants throw IllegalStateException unconditionally; none of the
    * arguments are read.
    */
   final void renderAttachedAlt(RenderContext3 context, Entity2 entity, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   final void renderAttached(RenderContext3 context, Entity2 entity, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void mergeNormals(RenderContext3 context, Entity entity, int x, int y, int z, boolean flag, int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.fz()");
      }
   }

   @Override
   final void clearAnimation(int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.fq()");
      }
   }

   /**
    * Index-taking constructor. The socket passed to Actor is whatever ServerSession.activeSocket
    * holds at construction time.
    */
   public NpcActor(RegionRenderer queue, int index) {
      super(queue, index, ServerSession.activeSocket);
      try {
         // Sets the override to a fixed stored value before anything reads it. The slot arrays are
         // then allocated with six entries each.
         this.overrideHeight = -1322214831;
         this.slotKeys = new int[6];
         this.slotDurations = new int[6];
         // initRandomOffsets reads ClientVarSource.preferences, so the preferences must already
         // exist when an actor is built. Otherwise construction fails with a wrapped exception.
         this.initRandomOffsets(-2022562860);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.<init>()");
      }
   }

   /**
    * Same set-up as the index constructor, minus the index; Actor's two-argument constructor
    * supplies its own default.
    */
   public NpcActor(RegionRenderer queue) {
      super(queue, ServerSession.activeSocket);
      try {
         this.overrideHeight = -1322214831;
         this.slotKeys = new int[6];
         this.slotDurations = new int[6];
         this.initRandomOffsets(-2022562860);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.<init>()");
      }
   }

   /**
    * Rolls the four variation values that tinted definitions pass to setVariation. Math.random is
    * in [0,1), so each product truncates to a small integer range. That integer is stored
    * multiplied by a fixed constant, and readers multiply it back by a different constant.
    */
   void initRandomOffsets(int unused) {
      try {
         // Example: Math.random of 0.9 gives 4*0.9+32 = 35.6, which truncates to 35. The X range
         // is 32 to 35, Y is 3 to 4 and size is 16 to 18.
         this.randomOffsetX = (int)((double)4.0F * Math.random() + (double)32.0F) * 672905639;
         this.randomOffsetY = (int)((double)2.0F * Math.random() + (double)3.0F) * -542907099;
         this.randomSize = (int)((double)3.0F * Math.random() + (double)16.0F) * -387041603;
         // At detail option 1 the angle is drawn from 0 to 5; at any other detail value it is
         // drawn from 0 to 11.
         if (ClientVarSource.preferences.detailOption.getValue(-2098936450) == 1) {
            this.randomAngle = (int)((double)6.0F * Math.random()) * 1826770111;
         } else {
            this.randomAngle = (int)((double)12.0F * Math.random()) * 1826770111;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.hk()");
      }
   }

   /**
    * Starts the fade that renderFrame and renderFrameChecked animate. It stores a fixed value in
    * animDelay and stamps lastFrame with the current gameCycle. The alpha then falls from 255 over
    * the definition's ambientSoundRange cycles.
    */
   public void startFade(int unused) {
      try {
         this.animDelay = -41674307;
         this.lastFrame = client.gameCycle * 1014775127;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.hq()");
      }
   }

   /**
    * Identical to startFade, but without the exception-wrapping block.
    */
   public void restartFade() {
      this.animDelay = -41674307;
      this.lastFrame = client.gameCycle * 1014775127;
   }

   /**
    * Applies a definition and refreshes the derived fields the flags select. The showDefinition
    * wrappers call it with all three flags true.
    */
   public void setDefinition(ErrorLogger definition, boolean updateName, boolean updateSize, boolean clearTarget, int unused) {
      try {
         // The refresh runs only when the definition actually changes, ClientFlags.menuOpen2 is set, and
         // this actor's idle timer id is matched by InputHandler.containsId.
         if (this.definition != definition && ClientFlags.menuOpen2 && InputHandler.containsId(-1903426785 * this.idleTimer, (short)-13204)) {
            // Only the reset call depends on the three conditions; the assignment below runs
            // whatever they evaluate to.
            CacheArchive.resetState((byte)-83);
         }

         // Assigned even when null. After that, renders return false or null, while the getters
         // that dereference definition throw.
         this.definition = definition;
         // All three optional refreshes need a definition. With null, displayName, sizeClass and
         // pendingTarget keep their previous values.
         if (this.definition != null) {
            if (updateName) {
               this.displayName = this.definition.name;
            }

            if (updateSize) {
               this.sizeClass = this.definition.height * 581526455;
            }

            if (clearTarget) {
               this.pendingTarget = null;
            }
         }

         // Runs whether or not the definition changed, so any attached sound player recomputes
         // from the new definition.
         if (this.soundPlayer != null) {
            this.soundPlayer.markDirty();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.hb()");
      }
   }

   /**
    * True exactly when a definition is set. Callers can use it to guard getSlotIndex, getHeight
    * and the other getters that dereference definition.
    */
   public final boolean hasDefinition(byte unused) {
      try {
         if (null == this.definition) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.if()");
      }
   }

   /**
    * Pushes one movement step onto the tile history. The new tile is the current head moved by one
    * tile in the given direction. The movement type is stored beside it, and older entries shift
    * back by one.
    */
   public final void recordStepDirection(ObjectShape direction, int movementType, int unused) {
      try {
         // slotHeights holds the history's X tiles and wornItems its Y tiles, with index 0 as the
         // newest entry. bodyData holds each entry's movement type.
         int tileX = this.slotHeights[0];
         int tileY = this.wornItems[0];
         // Each direction id from 0 to 7 maps to a unit offset. For example, id 2 turns head
         // (10,20) into (9,19) and id 6 turns it into (11,21). An id outside 0 to 7 matches no
         // case and repeats the head tile.
         switch(1995747453 * direction.id) {
            case 0:
               tileX += 1;
               break;
            case 1:
               tileY -= 1;
               break;
            case 2:
               tileX -= 1;
               tileY -= 1;
               break;
            case 3:
               tileX -= 1;
               break;
            case 4:
               tileX -= 1;
               tileY += 1;
               break;
            case 5:
               tileX += 1;
               tileY -= 1;
               break;
            case 6:
               tileX += 1;
               tileY += 1;
               break;
            case 7:
               tileY += 1;
         }

         // If the walk controller is playing a sequence whose category reads as 1, queued moves
         // are dropped and the controller is stopped with playNow(-1). Such a sequence does not
         // survive a new step.
         if (this.walkController.hasSequence((byte)105) && this.walkController.getSequence(-1800833101).category2 * -588512341 == 1) {
            this.queuedMoves = null;
            this.walkController.playNow(-1, (byte)0);
         }

         // Each animation slot that holds an effect id looks up its location definition. If that
         // definition is solid, has a colour and the colour's sequence has category 1, the slot's
         // animator is stopped and its effect id is overwritten with a fixed stored value.
         for(int slot = 0; slot < this.animSlots.length; ++slot) {
            if (-264855349 * this.animSlots[slot].effectId != -1) {
               LocationDefinition object = ObjectDefLoader.cameraState.getFileCached(-264855349 * this.animSlots[slot].effectId, (byte)-42);
               if (object.solid && 508309651 * object.colour != -1 && Animator.sequenceLoader.loadModelWithVersion(object.colour * 508309651, 213781254).category2 * -588512341 == 1) {
                  this.animSlots[slot].animator.playNow(-1, (byte)0);
                  this.animSlots[slot].effectId = -987546851;
               }
            }
         }

         // The count grows until it reaches slotHeights.length - 1. At that cap the shift below
         // overwrites the oldest entry instead of extending the history.
         if (-220863643 * this.idleFrames < this.slotHeights.length - 1) {
            this.idleFrames += 1012766317;
         }

         // Shifts newest-to-oldest so no entry is overwritten before it is copied. Example: with a
         // count of 3, index 3 takes 2, then 2 takes 1, then 1 takes 0, which frees index 0 for
         // the new step.
         for(int step = -220863643 * this.idleFrames; step > 0; --step) {
            this.slotHeights[step] = this.slotHeights[step - 1];
            this.wornItems[step] = this.wornItems[step - 1];
            this.bodyData[step] = this.bodyData[step - 1];
         }

         // The new tile and its movement type become the head; the narrowing cast keeps only the
         // type's low byte.
         this.slotHeights[0] = tileX;
         this.wornItems[0] = tileY;
         this.bodyData[0] = (byte)movementType;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.ha()");
      }
   }

   /**
    * Same step push as recordStepDirection, without the exception-wrapping block; the arrays and
    * the cap behave identically.
    */
   public final void recordStepDirectionAlt(ObjectShape direction, int movementType) {
      int tileX = this.slotHeights[0];
      int tileY = this.wornItems[0];
      switch(1995747453 * direction.id) {
         case 0:
            tileX += 1;
            break;
         case 1:
            tileY -= 1;
            break;
         case 2:
            tileX -= 1;
            tileY -= 1;
            break;
         case 3:
            tileX -= 1;
            break;
         case 4:
            tileX -= 1;
            tileY += 1;
            break;
         case 5:
            tileX += 1;
            tileY -= 1;
            break;
         case 6:
            tileX += 1;
            tileY += 1;
            break;
         case 7:
            tileY += 1;
      }

      if (this.walkController.hasSequence((byte)119) && this.walkController.getSequence(-174314624).category2 * -588512341 == 1) {
         this.queuedMoves = null;
         this.walkController.playNow(-1, (byte)0);
      }

      for(int slot = 0; slot < this.animSlots.length; ++slot) {
         if (-264855349 * this.animSlots[slot].effectId != -1) {
            LocationDefinition object = ObjectDefLoader.cameraState.getFileCached(-264855349 * this.animSlots[slot].effectId, (byte)-89);
            if (object.solid && 508309651 * object.colour != -1 && Animator.sequenceLoader.loadModelWithVersion(object.colour * 508309651, 1360957058).category2 * -588512341 == 1) {
               this.animSlots[slot].animator.playNow(-1, (byte)0);
               this.animSlots[slot].effectId = -987546851;
            }
         }
      }

      if (-220863643 * this.idleFrames < this.slotHeights.length - 1) {
         this.idleFrames += 1012766317;
      }

      for(int step = -220863643 * this.idleFrames; step > 0; --step) {
         this.slotHeights[step] = this.slotHeights[step - 1];
         this.wornItems[step] = this.wornItems[step - 1];
         this.bodyData[step] = this.bodyData[step - 1];
      }

      this.slotHeights[0] = tileX;
      this.wornItems[0] = tileY;
      this.bodyData[0] = (byte)movementType;
   }

   /**
    * Places the actor on a tile. A nearby target is queued as an ordinary step, and anything else
    * snaps the actor there.
    */
   public void teleportTo(int plane, int tileX, int tileY, boolean instant, int size) {
      // Both planes take the same value first; the bridge check below may then raise only the
      // render plane by one.
      this.plane = this.renderPlane = (byte)plane;
      // On a tile whose flags report a bridge, the actor is drawn one plane higher than its
      // logical plane.
      if (client.scene.getTileFlags((byte)-53).isBridge(tileX, tileY, (byte)-21)) {
         ++this.renderPlane;
      }

      // The same cancellation as a step: walk and slot animations whose sequences have category 1
      // are stopped before the move.
      if (this.walkController.hasSequence((byte)109) && this.walkController.getSequence(1154840936).category2 * -588512341 == 1) {
         this.queuedMoves = null;
         this.walkController.playNow(-1, (byte)0);
      }

      for(int slot = 0; slot < this.animSlots.length; ++slot) {
         if (-264855349 * this.animSlots[slot].effectId != -1) {
            LocationDefinition object = ObjectDefLoader.cameraState.getFileCached(this.animSlots[slot].effectId * -264855349, (byte)-39);
            if (object.solid && object.colour * 508309651 != -1 && Animator.sequenceLoader.loadModelWithVersion(508309651 * object.colour, -45967181).category2 * -588512341 == 1) {
               this.animSlots[slot].animator.playNow(-1, (byte)0);
               this.animSlots[slot].effectId = -987546851;
            }
         }
      }

      // instant skips the nearby-step path entirely, so even a one-tile move snaps.
      if (!instant) {
         // Deltas are measured from the current history head. Example: head X 100 and target 105
         // give a delta of 5, within range, so the move is queued. A target of 110 gives 10, so
         // the actor snaps.
         int deltaX = tileX - this.slotHeights[0];
         int deltaY = tileY - this.wornItems[0];
         // Nearby destinations are queued as a regular step instead of snapping
         if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
            if (-220863643 * this.idleFrames < this.slotHeights.length - 1) {
               this.idleFrames += 1012766317;
            }

            for(int step = -220863643 * this.idleFrames; step > 0; --step) {
               this.slotHeights[step] = this.slotHeights[step - 1];
               this.wornItems[step] = this.wornItems[step - 1];
               this.bodyData[step] = this.bodyData[step - 1];
            }

            this.slotHeights[0] = tileX;
            this.wornItems[0] = tileY;
            // A queued teleport step is stored with the movement type LongIntSorter.TIER_W.code
            // rather than a caller-supplied type.
            this.bodyData[0] = LongIntSorter.TIER_W.code;
            // Returning here leaves the world position untouched; the step is walked like any
            // other queued step.
            return;
         }
      }

      // Snapping clears the history count and both movement counters, so only the new head tile
      // remains in use.
      this.idleFrames = 0;
      this.moveCounter = 0;
      this.tickCounter = 0;
      this.slotHeights[0] = tileX;
      this.wornItems[0] = tileY;
      // Copies the current world position so that its Y is kept while X and Z are replaced.
      Bounds position = Bounds.acquireCopy(this.getTransform().position);
      // Tiles are 512 units wide (shift by 9), and size << 8 adds half of size tiles to reach the
      // footprint's centre. Example: tile 10 with size 1 gives 5120 + 256 = 5376, and size 2 gives
      // 5120 + 512 = 5632.
      position.x = (this.slotHeights[0] << 9) + (size << 8);
      position.z = (size << 8) + (this.wornItems[0] << 9);
      this.setPosition(position);
      // The temporary is recycled only after setPosition has been called, and it is not touched
      // again.
      position.recycle();
      // The sound player is marked dirty only on a snap; the queued-step path returns before
      // reaching this.
      if (this.soundPlayer != null) {
         this.soundPlayer.markDirty();
      }

   }

   /**
    * Same logic as teleportTo: the bridge raise, the cancellations, the 8-tile queued step and the
    * snap to the footprint centre.
    */
   public void teleportToAlt(int plane, int tileX, int tileY, boolean instant, int size) {
      this.plane = this.renderPlane = (byte)plane;
      if (client.scene.getTileFlags((byte)-29).isBridge(tileX, tileY, (byte)-79)) {
         ++this.renderPlane;
      }

      if (this.walkController.hasSequence((byte)26) && this.walkController.getSequence(-94723255).category2 * -588512341 == 1) {
         this.queuedMoves = null;
         this.walkController.playNow(-1, (byte)0);
      }

      for(int slot = 0; slot < this.animSlots.length; ++slot) {
         if (-264855349 * this.animSlots[slot].effectId != -1) {
            LocationDefinition object = ObjectDefLoader.cameraState.getFileCached(this.animSlots[slot].effectId * -264855349, (byte)-46);
            if (object.solid && object.colour * 508309651 != -1 && Animator.sequenceLoader.loadModelWithVersion(508309651 * object.colour, 1867215775).category2 * -588512341 == 1) {
               this.animSlots[slot].animator.playNow(-1, (byte)0);
               this.animSlots[slot].effectId = -987546851;
            }
         }
      }

      if (!instant) {
         int deltaX = tileX - this.slotHeights[0];
         int deltaY = tileY - this.wornItems[0];
         if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
            if (-220863643 * this.idleFrames < this.slotHeights.length - 1) {
               this.idleFrames += 1012766317;
            }

            for(int step = -220863643 * this.idleFrames; step > 0; --step) {
               this.slotHeights[step] = this.slotHeights[step - 1];
               this.wornItems[step] = this.wornItems[step - 1];
               this.bodyData[step] = this.bodyData[step - 1];
            }

            this.slotHeights[0] = tileX;
            this.wornItems[0] = tileY;
            this.bodyData[0] = LongIntSorter.TIER_W.code;
            return;
         }
      }

      this.idleFrames = 0;
      this.moveCounter = 0;
      this.tickCounter = 0;
      this.slotHeights[0] = tileX;
      this.wornItems[0] = tileY;
      Bounds position = Bounds.acquireCopy(this.getTransform().position);
      position.x = (this.slotHeights[0] << 9) + (size << 8);
      position.z = (size << 8) + (this.wornItems[0] << 9);
      this.setPosition(position);
      position.recycle();
      if (this.soundPlayer != null) {
         this.soundPlayer.markDirty();
      }

   }

   /**
    * Same logic as teleportTo, wrapped so that any RuntimeException leaves with this method's
    * label. The name does not change the behaviour: a non-instant move within 8 tiles is still
    * queued, not forced.
    */
   public void forceTeleport(int plane, int tileX, int tileY, boolean instant, int size, short unused) {
      try {
         this.plane = this.renderPlane = (byte)plane;
         if (client.scene.getTileFlags((byte)22).isBridge(tileX, tileY, (byte)-54)) {
            ++this.renderPlane;
         }

         if (this.walkController.hasSequence((byte)63) && this.walkController.getSequence(-326339603).category2 * -588512341 == 1) {
            this.queuedMoves = null;
            this.walkController.playNow(-1, (byte)0);
         }

         for(int slot = 0; slot < this.animSlots.length; ++slot) {
            if (-264855349 * this.animSlots[slot].effectId != -1) {
               LocationDefinition object = ObjectDefLoader.cameraState.getFileCached(this.animSlots[slot].effectId * -264855349, (byte)18);
               if (object.solid && object.colour * 508309651 != -1 && Animator.sequenceLoader.loadModelWithVersion(508309651 * object.colour, -2119875876).category2 * -588512341 == 1) {
                  this.animSlots[slot].animator.playNow(-1, (byte)0);
                  this.animSlots[slot].effectId = -987546851;
               }
            }
         }

         if (!instant) {
            int deltaX = tileX - this.slotHeights[0];
            int deltaY = tileY - this.wornItems[0];
            // Both deltas must lie within -8 to 8 inclusive; for example, a delta of (8,-8) is
            // queued and (9,0) snaps.
            if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
               if (-220863643 * this.idleFrames < this.slotHeights.length - 1) {
                  this.idleFrames += 1012766317;
               }

               for(int step = -220863643 * this.idleFrames; step > 0; --step) {
                  this.slotHeights[step] = this.slotHeights[step - 1];
                  this.wornItems[step] = this.wornItems[step - 1];
                  this.bodyData[step] = this.bodyData[step - 1];
               }

               this.slotHeights[0] = tileX;
               this.wornItems[0] = tileY;
               this.bodyData[0] = LongIntSorter.TIER_W.code;
               return;
            }
         }

         this.idleFrames = 0;
         this.moveCounter = 0;
         this.tickCounter = 0;
         this.slotHeights[0] = tileX;
         this.wornItems[0] = tileY;
         Bounds position = Bounds.acquireCopy(this.getTransform().position);
         position.x = (this.slotHeights[0] << 9) + (size << 8);
         position.z = (size << 8) + (this.wornItems[0] << 9);
         this.setPosition(position);
         position.recycle();
         if (this.soundPlayer != null) {
            this.soundPlayer.markDirty();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.hp()");
      }
   }

   /**
    * Writes key and duration into the same slot index, which must be 0 to 5. A bad index throws
    * before either array is written, because the key array is written first.
    */
   public void setSlot(int slot, int key, int duration, int unused) {
      try {
         this.slotKeys[slot] = key;
         this.slotDurations[slot] = duration;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.il()");
      }
   }

   /**
    * Returns the stored key for slot 0 to 5. The arrays start zero-filled, so an unwritten slot
    * reads 0.
    */
   public int readSlotKey(int slot) {
      return this.slotKeys[slot];
   }

   public int readSlotKeyAlt(int slot) {
      return this.slotKeys[slot];
   }

   /**
    * Same read as readSlotKey, but an out-of-range index surfaces as a wrapped exception.
    */
   public int readSlotKeyChecked(int slot, byte unused) {
      try {
         return this.slotKeys[slot];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.ii()");
      }
   }

   /**
    * Unwrapped twin of setSlot: key first, then duration, both at the same index.
    */
   public void writeSlot(int slot, int key, int duration) {
      this.slotKeys[slot] = key;
      this.slotDurations[slot] = duration;
   }

   /**
    * Same paired write as writeSlot.
    */
   public void storeSlot(int slot, int key, int duration) {
      this.slotKeys[slot] = key;
      this.slotDurations[slot] = duration;
   }

   /**
    * Same paired write as writeSlot; despite the name it writes one slot, not all of them.
    */
   public void setSlotAll(int slot, int key, int duration) {
      this.slotKeys[slot] = key;
      this.slotDurations[slot] = duration;
   }

   /**
    * Returns the duration stored beside the key at the same index, or 0 if the slot was never
    * written.
    */
   public int readSlotDuration(int slot, int unused) {
      try {
         return this.slotDurations[slot];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.ip()");
      }
   }

   /**
    * Unwrapped twin of readSlotDuration.
    */
   public int readSlotDurationAlt(int slot) {
      return this.slotDurations[slot];
   }

   @Override
   public ToggleMode getCursorAt(int unused) {
      try {
         return ToggleMode.ENABLED;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.n()");
      }
   }

   @Override
   public boolean isBusy() {
      return IntMath.settings.interactive;
   }

   @Override
   public int getCount() {
      return -1903426785 * this.idleTimer;
   }

   @Override
   public boolean canFollow2() {
      return IntMath.settings.interactive;
   }

   @Override
   public int getSize() {
      return -1903426785 * this.idleTimer;
   }

   @Override
   public boolean isReady() {
      return IntMath.settings.interactive;
   }

   @Override
   public int getIndex() {
      return -1903426785 * this.idleTimer;
   }

   @Override
   public ToggleMode getCursor() {
      return ToggleMode.ENABLED;
   }

   @Override
   public int getOwnerId(int unused) {
      try {
         return -1903426785 * this.idleTimer + 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.ct()");
      }
   }

   @Override
   public ToggleMode getNextCursor() {
      return ToggleMode.ENABLED;
   }

   @Override
   public int getMoveSpeed() {
      return -1903426785 * this.idleTimer + 1;
   }

   @Override
   public int getFlags(byte unused) {
      try {
         return -1903426785 * this.idleTimer;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.h()");
      }
   }

   @Override
   public int getPriority() {
      return -1903426785 * this.idleTimer + 1;
   }

   @Override
   public boolean isMoving(short unused) {
      try {
         return IntMath.settings.interactive;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.bf()");
      }
   }

   /**
    * Always returns the result of Bounds.acquireZero, whatever this actor's position.
    */
   @Override
   public Bounds secondaryMesh(byte unused) {
      try {
         return Bounds.acquireZero();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.c()");
      }
   }

   @Override
   public Bounds primaryMesh() {
      return Bounds.acquireZero();
   }

   @Override
   public Bounds tertiaryMesh() {
      return Bounds.acquireZero();
   }

   @Override
   public Coord getHandleAlt() {
      PlayerPosition base = client.scene.getPosition((byte)13);
      // Y is negated before the call, so a position with y = -300 is passed as 300.
      return ReflectionCache.obtainRect(this.plane, (int)this.getTransform().position.x + base.tileX * -807122432, -((int)this.getTransform().position.y), (int)this.getTransform().position.z + 1079485952 * base.tileY, -1693144753);
   }

   @Override
   public Coord getHandleState() {
      PlayerPosition base = client.scene.getPosition((byte)82);
      return ReflectionCache.obtainRect(this.plane, (int)this.getTransform().position.x + base.tileX * -807122432, -((int)this.getTransform().position.y), (int)this.getTransform().position.z + 1079485952 * base.tileY, -1693144753);
   }

   @Override
   public Coord getHandle(short unused) {
      try {
         PlayerPosition base = client.scene.getPosition((byte)14);
         return ReflectionCache.obtainRect(this.plane, (int)this.getTransform().position.x + base.tileX * -807122432, -((int)this.getTransform().position.y), (int)this.getTransform().position.z + 1079485952 * base.tileY, -1693144753);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.w()");
      }
   }

   /**
    * Returns null; none of the three overlay variants produce an overlay for this actor.
    */
   public Drawable2 getOverlay(RenderContext3 context) {
      return null;
   }

   public Drawable2 getOverlayAlt2(RenderContext3 context) {
      return null;
   }

   public Drawable2 getOverlayAlt(RenderContext3 context) {
      return null;
   }

   @Override
   public Quaternion getFrameAt(int unused) {
      try {
         Quaternion rotation = Quaternion.create();
         rotation.setAngles(TrigTables2.angleToRadians(2126723935 * this.pathX.current), 0.0F, 0.0F);
         return rotation;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.z()");
      }
   }

   @Override
   public Quaternion getFrame() {
      Quaternion rotation = Quaternion.create();
      rotation.setAngles(TrigTables2.angleToRadians(2126723935 * this.pathX.current), 0.0F, 0.0F);
      return rotation;
   }

   @Override
   public LoginKeys getSpeech(byte unused) {
      try {
         return null != this.speechBubble && this.speechBubble.label == null ? null : this.speechBubble;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.be()");
      }
   }

   /**
    * Draws the actor without shadow or pick boxes. The models are rebuilt first unless reuseModels
    * is set; a failed rebuild skips the draw.
    */
   void renderPlain(RenderContext3 context) {
      if (this.definition != null) {
         // The || short-circuits, so with reuseModels set no rebuild runs and whatever modelParts
         // already holds is drawn.
         if (this.reuseModels || this.renderFrameChecked(context, 0, (byte)-51)) {
            Position matrix = context.getMatrix();
            matrix.copyFrom(this.getPosition());
            // Lifts the draw matrix by 5 units; negative Y is upward in this frame, as the render
            // methods' -20 lift also shows.
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.renderModelsB(context, this.modelParts, matrix, this.reuseModels, 1281628002);

            // Clearing every part after the draw means the next call cannot reuse this frame's
            // models unless reuseModels makes it skip the rebuild.
            for(int part = 0; part < this.modelParts.length; ++part) {
               this.modelParts[part] = null;
            }

         }
      }
   }

   @Override
   void notifyMoved(RenderContext3 context, int unused) {
      try {
         if (this.definition != null) {
            if (this.reuseModels || this.renderFrameChecked(context, 0, (byte)25)) {
               Position matrix = context.getMatrix();
               matrix.copyFrom(this.getPosition());
               matrix.translate(0.0F, -5.0F, 0.0F);
               this.renderModelsB(context, this.modelParts, matrix, this.reuseModels, 103720120);

               for(int part = 0; part < this.modelParts.length; ++part) {
                  this.modelParts[part] = null;
               }

            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.fg()");
      }
   }

   void renderPlainAlt(RenderContext3 context) {
      // Third copy of the plain draw. All three copies return without drawing when there is no
      // definition.
      if (this.definition != null) {
         if (this.reuseModels || this.renderFrameChecked(context, 0, (byte)-73)) {
            Position matrix = context.getMatrix();
            matrix.copyFrom(this.getPosition());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.renderModelsB(context, this.modelParts, matrix, this.reuseModels, 1521845277);

            for(int part = 0; part < this.modelParts.length; ++part) {
               this.modelParts[part] = null;
            }

         }
      }
   }

   @Override
   public Drawable2 getOverlay(RenderContext3 context, byte unused) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.fb()");
      }
   }

   @Override
   int getMode2() {
      if (-1 != -630124209 * this.overrideHeight) {
         return -630124209 * this.overrideHeight;
      } else {
         if (this.definition.variantIds != null) {
            ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)13);
            if (variant != null && -1927211531 * variant.animationId != -1) {
               return -1927211531 * variant.animationId;
            }
         }

         return -1927211531 * this.definition.animationId;
      }
   }

   @Override
   public int getHeight(int unused) {
      try {
         if (null != this.definition.variantIds) {
            ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)3);
            if (null != variant && 349531359 * variant.modelHeight != -1) {
               return 349531359 * variant.modelHeight;
            }
         }

         return 349531359 * this.definition.modelHeight;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.bj()");
      }
   }

   @Override
   public int getCount2() {
      if (null != this.definition.variantIds) {
         ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-16);
         if (null != variant && 349531359 * variant.modelHeight != -1) {
            return 349531359 * variant.modelHeight;
         }
      }

      return 349531359 * this.definition.modelHeight;
   }

   public boolean isDefinitionResolved(short unused) {
      // False only when the definition has variant ids but resolveVariant finds none. A definition
      // without variants counts as resolved. The definition itself must be non-null.
      try {
         if (null != this.definition.variantIds) {
            ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)48);
            if (null == variant) {
               return false;
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.gy()");
      }
   }

   @Override
   public int getRadius(int unused) {
      try {
         if (null != this.definition.variantIds) {
            ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)12);
            if (null != variant && -1 != variant.overheadHeight * -893136597) {
               return variant.overheadHeight * -893136597;
            }
         }

         // Example: a variant overhead height of -1 and a base height of 120 return 120. Base -1
         // as well falls through to the superclass.
         return -1 != -893136597 * this.definition.overheadHeight ? -893136597 * this.definition.overheadHeight : super.getRadius(1671170525);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.bk()");
      }
   }

   @Override
   public int getOverheadY() {
      if (null != this.definition.variantIds) {
         ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)23);
         if (null != variant && -1 != variant.overheadHeight * -893136597) {
            return variant.overheadHeight * -893136597;
         }
      }

      return -1 != -893136597 * this.definition.overheadHeight ? -893136597 * this.definition.overheadHeight : super.getRadius(1671170525);
   }

   @Override
   public int getOverheadYAlt() {
      if (null != this.definition.variantIds) {
         ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-5);
         if (null != variant && -1 != variant.overheadHeight * -893136597) {
            return variant.overheadHeight * -893136597;
         }
      }

      return -1 != -893136597 * this.definition.overheadHeight ? -893136597 * this.definition.overheadHeight : super.getRadius(1671170525);
   }

   @Override
   public LoginKeys getVisibleSpeech() {
      return null != this.speechBubble && this.speechBubble.label == null ? null : this.speechBubble;
   }

   @Override
   public LoginKeys getChatBubble() {
      return null != this.speechBubble && this.speechBubble.label == null ? null : this.speechBubble;
   }

   @Override
   public LoginKeys getOverheadChat() {
      return null != this.speechBubble && this.speechBubble.label == null ? null : this.speechBubble;
   }

   /**
    * Shows text through setSpeech. The duration is the product of UpdateRate.getRate and the
    * shared settings' animIndex, read through a multiplier, so it changes with both values.
    */
   public void drawTextDefault(String text, int colour, int effect) {
      this.setSpeech(text, colour, effect, UpdateRate.getRate(1730649245) * (IntMath.settings.animIndex * -1479045527), (byte)8);
   }

   public void drawText(String text, int colour, int effect, int unused) {
      // Wrapped twin of drawTextDefault, with the same duration product.
      try {
         this.setSpeech(text, colour, effect, UpdateRate.getRate(2052183062) * (IntMath.settings.animIndex * -1479045527), (byte)74);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.ib()");
      }
   }

   int getStepScale(byte unused) {
      // Returns 0 without a definition, so it is safe to call before one is set. Otherwise it
      // returns the definition's footprint size read through its multiplier.
      try {
         if (this.definition == null) {
            return 0;
         } else {
            return 600016143 * this.definition.footprintSize;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.gz()");
      }
   }

   /**
    * Builds modelParts[0] for this frame and records its measurements. Returns false when the
    * definition yields no model. The flags gain extra bits for the info's offsets, a tint window
    * and an active fade.
    */
   boolean renderFrame(RenderContext3 context, int flags) {
      // The caller's flags, without the bits added below, are what buildModels receives at the
      // end.
      int originalFlags = flags;
      ObjectDefinition9 info = this.getCurrentInfo((byte)23);
      Interpolator walk = null;
      // The walk controller drives the model only while it has a sequence and is not delaying.
      if (this.walkController.hasSequence((byte)47) && !this.walkController.isDelaying(-1294552595)) {
         walk = this.walkController;
      }

      ConditionalLayer move = null;
      // The move controller is used when it has a sequence and either is not enabled or no walk
      // controller was chosen. Both can be passed together.
      if (this.moveController.hasSequence((byte)54) && (!this.moveController.enabled || null == walk)) {
         move = this.moveController;
      }

      int translateY = -881615153 * info.translateY;
      int scaleY = -1342037449 * info.scaleY;
      // Any nonzero translateY, scaleY, minimapScale or shadowMode on the current info sets the
      // low three bits (0x7).
      if (translateY != 0 || scaleY != 0 || 369672113 * info.minimapScale != 0 || 0 != info.shadowMode * 1313363487) {
         flags |= 0x7;
      }

      // The tint window is half-open: it starts at the cycle strafeStep gives and ends just before
      // the cycle pathStep gives. A runFlag of 0 disables tinting whatever the cycles are.
      boolean tinting = 0 != this.runFlag && client.gameCycle >= -1750224137 * this.strafeStep && client.gameCycle < -1101633437 * this.pathStep;
      if (tinting) {
         flags |= 524288;
      }

      boolean fading = false;
      // The fade runs only while animDelay is nonzero. When the window ends, animDelay is set to 0
      // so later frames skip this block.
      if (0 != this.animDelay * 1819847531) {
         // The fade length comes from the resolved variant when the definition has variants,
         // otherwise from the definition itself. A variant that fails to resolve ends the fade at
         // once.
         ErrorLogger variant = null != this.definition.variantIds ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)23) : this.definition;
         if (null != variant && client.gameCycle < 1689386599 * this.lastFrame + 1840670593 * variant.ambientSoundRange) {
            // Alpha falls linearly from 255. Example: a range of 50 cycles and 10 cycles elapsed
            // give 255 - 2550/50 = 255 - 51 = 204. At 49 cycles, integer division gives 255 - 249
            // = 6.
            this.animDelay = -1482348221 * (255 - 255 * (client.gameCycle - 1689386599 * this.lastFrame) / (1840670593 * variant.ambientSoundRange));
            fading = true;
         } else {
            this.animDelay = 0;
         }
      }

      if (fading) {
         flags |= 256;
      }

      int angle = this.pathX.getAngle(-1223215945);
      // The built model is stored in modelParts[0] as well as the local; the render and hit-test
      // methods read it from there.
      AnimatedModel model = this.modelParts[0] = this.definition.buildModelInternal(context, flags, Layer.activeScene, Defaults.variables, Defaults.variables, walk, move, this.npcModels, this.targetFacings, angle, this.animator, this.getSlotIndex((byte)33), false, 25594422);
      // A null model (for example, when buildModelInternal cannot produce one) aborts before any
      // measurement. Callers then skip drawing or treat it as a miss.
      if (null == model) {
         return false;
      } else {
         // Height and radius are stored each frame, so they always describe the most recent
         // successful build.
         this.healthValue = -1596904273 * model.getHeight();
         this.deathDelay = 84843725 * model.getRadius();
         model.prepare();
         this.applyTransform(model, (byte)90);
         // Without a vertical translate or scale, facing is computed from the step index shifted
         // to world units (shift by 9, 512 per tile), and the stored turn, pitch and offset are
         // not applied.
         if (translateY == 0 && 0 == scaleY) {
            this.computeFacing(angle, this.getStepIndex((byte)14) << 9, this.getStepIndex((byte)14) << 9, 0, 0, (byte)1);
         } else {
            // With offsets present, the info's offsetX and opacity go to computeFacing, and each
            // stored rotation or offset that reads nonzero is applied to modelParts[0].
            this.computeFacing(angle, translateY, scaleY, 1126355291 * info.offsetX, -506783821 * info.opacity, (byte)1);
            if (0 != 2123534923 * this.turnAngle) {
               this.modelParts[0].rotateY(2123534923 * this.turnAngle);
            }

            if (-1304181503 * this.pitchAngle != 0) {
               this.modelParts[0].rotateX(-1304181503 * this.pitchAngle);
            }

            if (0 != 687023915 * this.moveEndTime) {
               this.modelParts[0].translate(0, 687023915 * this.moveEndTime, 0);
            }
         }

         if (tinting) {
            // The lighting call receives only the low byte of runFlag (runFlag & 255).
            model.setLighting(this.surfaceFlag, this.moveFlag, this.shieldFlag, this.runFlag & 255);
         }

         if (fading) {
            // The alpha passed is the value just computed into animDelay, cast to a byte.
            model.applyAlpha((byte)(this.animDelay * 1819847531), null);
         }

         this.buildModels(context, info, originalFlags, translateY, scaleY, angle, -70246656);
         return true;
      }
   }

   /**
    * Same build as renderFrame, with two differences: deathDelay takes the model's minimum Y
    * instead of its radius, and rotations use rotateYaw and rotatePitch. Every render and hit-test
    * method in this class builds through this variant.
    */
   boolean renderFrameChecked(RenderContext3 context, int flags, byte unused) {
      try {
         int originalFlags = flags;
         ObjectDefinition9 info = this.getCurrentInfo((byte)-19);
         Interpolator walk = null;
         if (this.walkController.hasSequence((byte)108) && !this.walkController.isDelaying(271369521)) {
            walk = this.walkController;
         }

         ConditionalLayer move = null;
         if (this.moveController.hasSequence((byte)106) && (!this.moveController.enabled || null == walk)) {
            move = this.moveController;
         }

         int translateY = -881615153 * info.translateY;
         int scaleY = -1342037449 * info.scaleY;
         if (translateY != 0 || scaleY != 0 || 369672113 * info.minimapScale != 0 || 0 != info.shadowMode * 1313363487) {
            flags |= 0x7;
         }

         boolean tinting = 0 != this.runFlag && client.gameCycle >= -1750224137 * this.strafeStep && client.gameCycle < -1101633437 * this.pathStep;
         if (tinting) {
            flags |= 524288;
         }

         boolean fading = false;
         if (0 != this.animDelay * 1819847531) {
            ErrorLogger variant = null != this.definition.variantIds ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-4) : this.definition;
            if (null != variant && client.gameCycle < 1689386599 * this.lastFrame + 1840670593 * variant.ambientSoundRange) {
               this.animDelay = -1482348221 * (255 - 255 * (client.gameCycle - 1689386599 * this.lastFrame) / (1840670593 * variant.ambientSoundRange));
               fading = true;
            } else {
               this.animDelay = 0;
            }
         }

         if (fading) {
            flags |= 256;
         }

         int angle = this.pathX.getAngle(-702980271);
         // buildModelInternal receives the getSlotIndex result, so a set override replaces the
         // definition's animation for this build.
         AnimatedModel model = this.modelParts[0] = this.definition.buildModelInternal(context, flags, Layer.activeScene, Defaults.variables, Defaults.variables, walk, move, this.npcModels, this.targetFacings, angle, this.animator, this.getSlotIndex((byte)96), false, -117562842);
         if (null == model) {
            return false;
         } else {
            this.healthValue = -1596904273 * model.getHeight();
            // The overhead height (Actor.getRadius(int)) negates this: the model's top, not its radius.
            this.deathDelay = 84843725 * model.getMinY();
            model.prepare();
            this.applyTransform(model, (byte)-14);
            if (translateY == 0 && 0 == scaleY) {
               this.computeFacing(angle, this.getStepIndex((byte)14) << 9, this.getStepIndex((byte)14) << 9, 0, 0, (byte)1);
            } else {
               this.computeFacing(angle, translateY, scaleY, 1126355291 * info.offsetX, -506783821 * info.opacity, (byte)1);
               if (0 != 2123534923 * this.turnAngle) {
                  this.modelParts[0].rotateYaw(2123534923 * this.turnAngle);
               }

               if (-1304181503 * this.pitchAngle != 0) {
                  this.modelParts[0].rotatePitch(-1304181503 * this.pitchAngle);
               }

               if (0 != 687023915 * this.moveEndTime) {
                  this.modelParts[0].translate(0, 687023915 * this.moveEndTime, 0);
               }
            }

            if (tinting) {
               model.setLighting(this.surfaceFlag, this.moveFlag, this.shieldFlag, this.runFlag & 255);
            }

            if (fading) {
               model.applyAlpha((byte)(this.animDelay * 1819847531), null);
            }

            this.buildModels(context, info, originalFlags, translateY, scaleY, angle, 905354471);
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.hj()");
      }
   }

   @Override
   int getSlotIndex(byte unused) {
      try {
         if (-1 != -630124209 * this.overrideHeight) {
            return -630124209 * this.overrideHeight;
         } else {
            if (this.definition.variantIds != null) {
               ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)45);
               if (variant != null && -1927211531 * variant.animationId != -1) {
                  return -1927211531 * variant.animationId;
               }
            }

            return -1927211531 * this.definition.animationId;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.bu()");
      }
   }

   int getFootprintSizeAlt() {
      // Same footprint lookup as getStepScale, returning 0 without a definition.
      if (this.definition == null) {
         return 0;
      } else {
         return 600016143 * this.definition.footprintSize;
      }
   }

   int getFootprintSizeAlt2() {
      // Same footprint lookup as getStepScale.
      if (this.definition == null) {
         return 0;
      } else {
         return 600016143 * this.definition.footprintSize;
      }
   }

   int getFootprintSizeAlt3() {
      // Same footprint lookup as getStepScale.
      if (this.definition == null) {
         return 0;
      } else {
         return 600016143 * this.definition.footprintSize;
      }
   }

   /**
    * Tests whether screen point (x,y) hits this actor. A definition with a custom shape is tested
    * against that shape alone, without building models. Otherwise a frame is built with flag
    * 131072 and each built part is tested in turn.
    */
   boolean hitTest(RenderContext3 context, int x, int y) {
      if (this.definition == null) {
         return false;
      } else if (null != this.definition.customShape) {
         return context.checkBounds(x, y, this.getPosition(), this.definition.customShape, 1051259315);
      } else if (!this.renderFrameChecked(context, 131072, (byte)7)) {
         return false;
      } else {
         boolean hit = false;
         Position matrix = this.getPosition();

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               // Exact testing is used when the footprint is positive, when pickMode reads 1, or
               // when pickMode reads -1 and sizeX reads 1. For example, footprint 0, pickMode -1
               // and sizeX 2 give a non-exact test.
               boolean exact = 600016143 * this.definition.footprintSize > 0 || -1 == 1320683731 * this.definition.pickMode && 1 == -1589575965 * this.definition.sizeX || 1 == 1320683731 * this.definition.pickMode;
               if (this.modelParts[part].hitTest(x, y, matrix, exact, this.definition.footprintSize * 600016143)) {
                  hit = true;
                  // Stops at the first part that reports a hit; the remaining parts are not
                  // tested.
                  break;
               }
            }
         }

         // Parts are cleared after a hit or a miss alike, so hit testing leaves no models behind
         // for the next draw.
         for(int part = 0; part < this.modelParts.length; ++part) {
            this.modelParts[part] = null;
         }

         return hit;
      }
   }

   @Override
   boolean isVisible(RenderContext3 context, int x, int y, int unused) {
      try {
         if (this.definition == null) {
            return false;
         } else if (null != this.definition.customShape) {
            return context.checkBounds(x, y, this.getPosition(), this.definition.customShape, 1051259315);
         } else if (!this.renderFrameChecked(context, 131072, (byte)-2)) {
            return false;
         } else {
            boolean hit = false;
            Position matrix = this.getPosition();

            for(int part = 0; part < this.modelParts.length; ++part) {
               if (this.modelParts[part] != null) {
                  boolean exact = 600016143 * this.definition.footprintSize > 0 || -1 == 1320683731 * this.definition.pickMode && 1 == -1589575965 * this.definition.sizeX || 1 == 1320683731 * this.definition.pickMode;
                  if (this.modelParts[part].hitTest(x, y, matrix, exact, this.definition.footprintSize * 600016143)) {
                     hit = true;
                     break;
                  }
               }
            }

            for(int part = 0; part < this.modelParts.length; ++part) {
               this.modelParts[part] = null;
            }

            return hit;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.fk()");
      }
   }

   /**
    * Same point test as hitTest.
    */
   boolean hitTestAlt(RenderContext3 context, int x, int y) {
      if (this.definition == null) {
         return false;
      } else if (null != this.definition.customShape) {
         return context.checkBounds(x, y, this.getPosition(), this.definition.customShape, 1051259315);
      } else if (!this.renderFrameChecked(context, 131072, (byte)-93)) {
         return false;
      } else {
         boolean hit = false;
         Position matrix = this.getPosition();

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               boolean exact = 600016143 * this.definition.footprintSize > 0 || -1 == 1320683731 * this.definition.pickMode && 1 == -1589575965 * this.definition.sizeX || 1 == 1320683731 * this.definition.pickMode;
               if (this.modelParts[part].hitTest(x, y, matrix, exact, this.definition.footprintSize * 600016143)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            this.modelParts[part] = null;
         }

         return hit;
      }
   }

   /**
    * Same point test as hitTest.
    */
   boolean hitTestAlt3(RenderContext3 context, int x, int y) {
      if (this.definition == null) {
         return false;
      } else if (null != this.definition.customShape) {
         return context.checkBounds(x, y, this.getPosition(), this.definition.customShape, 1051259315);
      } else if (!this.renderFrameChecked(context, 131072, (byte)34)) {
         return false;
      } else {
         boolean hit = false;
         Position matrix = this.getPosition();

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               boolean exact = 600016143 * this.definition.footprintSize > 0 || -1 == 1320683731 * this.definition.pickMode && 1 == -1589575965 * this.definition.sizeX || 1 == 1320683731 * this.definition.pickMode;
               if (this.modelParts[part].hitTest(x, y, matrix, exact, this.definition.footprintSize * 600016143)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            this.modelParts[part] = null;
         }

         return hit;
      }
   }

   /**
    * Same point test as hitTest.
    */
   boolean hitTestAlt2(RenderContext3 context, int x, int y) {
      if (this.definition == null) {
         return false;
      } else if (null != this.definition.customShape) {
         return context.checkBounds(x, y, this.getPosition(), this.definition.customShape, 1051259315);
      } else if (!this.renderFrameChecked(context, 131072, (byte)86)) {
         return false;
      } else {
         boolean hit = false;
         Position matrix = this.getPosition();

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               boolean exact = 600016143 * this.definition.footprintSize > 0 || -1 == 1320683731 * this.definition.pickMode && 1 == -1589575965 * this.definition.sizeX || 1 == 1320683731 * this.definition.pickMode;
               if (this.modelParts[part].hitTest(x, y, matrix, exact, this.definition.footprintSize * 600016143)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            this.modelParts[part] = null;
         }

         return hit;
      }
   }

   boolean isHidden(byte unused) {
      // Returns the definition's clipping flag; the definition must be non-null. The render
      // methods pass this value to Results.obtainBuffer.
      try {
         return this.definition.clipping;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.im()");
      }
   }

   boolean isHiddenNow() {
      // Unwrapped twin of isHidden.
      return this.definition.clipping;
   }

   @Override
   MinimapRenderer createInteraction(RenderContext3 context, int unused) {
      try {
         // 526336 is 524288 | 2048. It is ORed onto any bits renderFrameChecked adds itself.
         if (this.definition != null && this.renderFrameChecked(context, 526336, (byte)91)) {
            Position worldMatrix = this.getPosition();
            Transform transform = this.getTransform();
            Position drawMatrix = context.getMatrix();
            int angle = this.pathX.getAngle(-1990412233);
            // The tile is found from world X and Z shifted down by 9, which converts units to tile
            // indices (512 per tile) on the logical plane.
            TileNode tile = this.scene.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
            // Ease the vertical offset towards the ground object's height
            if (null != tile && tile.animation != null) {
               // The counter moves a tenth of the way toward the tile's weight each call. Example:
               // counter 50 and weight 100 give 50 - (-50/10) = 55. Without a tile animation it
               // decays: 50 becomes 45, and 9 becomes 8.1, which truncates to 8. This float
               // truncation lets it reach 0.
               int difference = 893444679 * this.animCounter - tile.animation.weight;
               this.animCounter = 1102194551 * (int)((float)(this.animCounter * 893444679) - (float)difference / 10.0F);
            } else {
               this.animCounter = (int)((float)(this.animCounter * 893444679) - (float)(893444679 * this.animCounter) / 10.0F) * 1102194551;
            }

            drawMatrix.copyFrom(worldMatrix);
            // Lifts the draw matrix 20 units plus the eased counter, negative Y being up. A
            // counter of 15 gives a -35 translate.
            drawMatrix.translate(0.0F, (float)(-20 - this.animCounter * 893444679), 0.0F);
            ObjectDefinition9 info = this.getCurrentInfo((byte)-27);
            // If the definition has variants but none resolves, variant is null, and reading
            // customShape on the next line throws.
            ErrorLogger variant = this.definition.variantIds != null ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)23) : this.definition;
            boolean hasShape = null != variant.customShape;
            // Cleared each call; it is set again if a shadow draws and ORed with each part's alpha
            // below.
            this.hidden = false;
            MinimapRenderer result = null;
            // Shadows need the rgb preference at 1, castsShadow on the variant and castShadows on
            // the current info.
            if (ClientVarSource.preferences.rgb.getValue(1878885436) == 1 && variant.castsShadow && info.castShadows) {
               Interpolator walk = null;
               // Here the walk controller is used only while it has a sequence and is delaying.
               if (this.walkController.hasSequence((byte)63) && this.walkController.isDelaying(1117479241)) {
                  walk = this.walkController;
               }

               ConditionalLayer move = null;
               if (this.moveController.hasSequence((byte)82) && (!this.moveController.enabled || walk == null)) {
                  move = this.moveController;
               }

               // The shared settings give the default shadow model and scale; a definition whose
               // shadowModelId is above -1 replaces both.
               short shadowModelId = IntMath.settings.overlayId;
               byte shadowScale = IntMath.settings.priority;
               if (this.definition.shadowModelId > -1) {
                  shadowModelId = this.definition.shadowModelId;
                  shadowScale = this.definition.shadowScale;
               }

               AnimatedModel shadow;
               // A shadow model id combined with detail option 1 builds a model-based shadow. Any
               // other case builds a texture shadow from the definition's colour and alpha ranges.
               if (shadowModelId > -1 && ClientVarSource.preferences.detailOption.getValue(-1908440121) == 1) {
                  shadow = LocEntity.buildModel(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, this.modelParts[0], shadowModelId, shadowScale, move != null ? move : walk, (byte)0);
               } else {
                  // & 0xffff and & 255 turn the signed short and byte fields into unsigned values;
                  // for example, a short colour of -1 becomes 65535.
                  shadow = TextureLoader.buildTexture(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, -1589575965 * this.definition.sizeX, this.modelParts[0], this.definition.shadowColourFrom & 0xffff, this.definition.shadowColourTo & 0xffff, this.definition.shadowAlphaFrom & 255, this.definition.shadowAlphaTo & 255, move != null ? move : walk, 1619266541);
               }

               if (shadow != null) {
                  // When a shadow exists, the result buffer is obtained before it is drawn;
                  // otherwise it is obtained further down. Either way it is obtained exactly once.
                  result = Results.obtainBuffer(this.isHidden((byte)121), 1282181399);
                  this.hidden = true;
                  // Depth writes are off while the shadow draws and back on afterwards, so the
                  // shadow does not write depth.
                  context.setDepthWrite(false);
                  if (hasShape) {
                     shadow.render(drawMatrix, null, 0);
                  } else {
                     // Without a custom shape, the shadow uses the box after the last part, index
                     // modelParts.length, so the array needs one more entry than there are parts.
                     if (this.renderSlots == null || this.renderSlots.length < 1 + this.modelParts.length) {
                        this.ensurePickBoxes(1 + this.modelParts.length, (byte)65);
                     }

                     shadow.render(drawMatrix, this.renderSlots[this.modelParts.length], 0);
                  }

                  context.setDepthWrite(true);
               }
            }

            if (hasShape) {
               // With a custom shape, exactly one pick box is requested whenever the array is
               // missing or longer than one. The shape is drawn into renderSlots[0].
               if (this.renderSlots == null || this.renderSlots.length > 1) {
                  this.ensurePickBoxes(1, (byte)70);
               }

               // The shape's screen box is projected into the single pick box; the parts below
               // then draw with no pick box of their own.
               context.projectBox(drawMatrix, this.renderSlots[0], variant.customShape);
            } else if (this.renderSlots == null || this.renderSlots.length < this.modelParts.length) {
               this.ensurePickBoxes(this.modelParts.length, (byte)-9);
            }

            // Reached without a buffer only when no shadow was built or shadows are off.
            if (result == null) {
               result = Results.obtainBuffer(this.isHidden((byte)101), 1453509164);
            }

            // renderModelsB always gets false for reuseModels here, so every part drawn comes from
            // this call's rebuild.
            this.renderModelsB(context, this.modelParts, drawMatrix, false, 1816319867);

            for(int part = 0; part < this.modelParts.length; ++part) {
               if (this.modelParts[part] != null) {
                  // The four random values rolled at construction time tint each part, so two
                  // actors with the same definition can look different.
                  if (this.definition.tinted) {
                     this.modelParts[part].setVariation(this.randomOffsetX * -355377641, this.randomOffsetY * -1076646227, this.randomSize * 1741091989, this.randomAngle * 1131356991);
                  }

                  if (hasShape) {
                     this.modelParts[part].render(drawMatrix, null, 0);
                  } else {
                     this.modelParts[part].render(drawMatrix, this.renderSlots[part], 0);
                  }
               } else if (!hasShape) {
                  // A missing part hides its pick box, so clicks cannot land on a box left over
                  // from an earlier frame.
                  this.renderSlots[part].visible = false;
               }
            }

            if (null != this.soundPlayer) {
               context.addNode(this.soundPlayer.getNode());
            }

            // After drawing, hidden becomes true if any part reports alpha; each slot is then
            // nulled, whether it held a part or not.
            for(int part = 0; part < this.modelParts.length; ++part) {
               if (null != this.modelParts[part]) {
                  this.hidden |= this.modelParts[part].hasAlpha();
               }

               this.modelParts[part] = null;
            }

            // Stamps the frame cycle of this draw.
            this.spotAnim = -1346422021 * client.frameCycle;
            return result;
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.ff()");
      }
   }

   /**
    * Same draw sequence as createInteraction, without the exception wrapping: ground easing,
    * optional shadow, pick-box sizing, tinted part draw, sound node, transparency and clearing.
    * Returns null when no definition is set or the frame cannot be built.
    */
   MinimapRenderer renderScene(RenderContext3 context) {
      if (this.definition != null && this.renderFrameChecked(context, 526336, (byte)86)) {
         Position worldMatrix = this.getPosition();
         Transform transform = this.getTransform();
         Position drawMatrix = context.getMatrix();
         int angle = this.pathX.getAngle(-1187929986);
         TileNode tile = this.scene.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && tile.animation != null) {
            int difference = 893444679 * this.animCounter - tile.animation.weight;
            this.animCounter = 1102194551 * (int)((float)(this.animCounter * 893444679) - (float)difference / 10.0F);
         } else {
            this.animCounter = (int)((float)(this.animCounter * 893444679) - (float)(893444679 * this.animCounter) / 10.0F) * 1102194551;
         }

         drawMatrix.copyFrom(worldMatrix);
         drawMatrix.translate(0.0F, (float)(-20 - this.animCounter * 893444679), 0.0F);
         ObjectDefinition9 info = this.getCurrentInfo((byte)-70);
         ErrorLogger variant = this.definition.variantIds != null ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-107) : this.definition;
         boolean hasShape = null != variant.customShape;
         this.hidden = false;
         MinimapRenderer result = null;
         if (ClientVarSource.preferences.rgb.getValue(1831377776) == 1 && variant.castsShadow && info.castShadows) {
            Interpolator walk = null;
            if (this.walkController.hasSequence((byte)39) && this.walkController.isDelaying(664959728)) {
               walk = this.walkController;
            }

            ConditionalLayer move = null;
            if (this.moveController.hasSequence((byte)65) && (!this.moveController.enabled || walk == null)) {
               move = this.moveController;
            }

            short shadowModelId = IntMath.settings.overlayId;
            byte shadowScale = IntMath.settings.priority;
            if (this.definition.shadowModelId > -1) {
               shadowModelId = this.definition.shadowModelId;
               shadowScale = this.definition.shadowScale;
            }

            AnimatedModel shadow;
            if (shadowModelId > -1 && ClientVarSource.preferences.detailOption.getValue(-2010872187) == 1) {
               shadow = LocEntity.buildModel(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, this.modelParts[0], shadowModelId, shadowScale, move != null ? move : walk, (byte)0);
            } else {
               shadow = TextureLoader.buildTexture(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, -1589575965 * this.definition.sizeX, this.modelParts[0], this.definition.shadowColourFrom & 0xffff, this.definition.shadowColourTo & 0xffff, this.definition.shadowAlphaFrom & 255, this.definition.shadowAlphaTo & 255, move != null ? move : walk, 1591202868);
            }

            if (shadow != null) {
               result = Results.obtainBuffer(this.isHidden((byte)68), 1497008125);
               this.hidden = true;
               context.setDepthWrite(false);
               if (hasShape) {
                  shadow.render(drawMatrix, null, 0);
               } else {
                  if (this.renderSlots == null || this.renderSlots.length < 1 + this.modelParts.length) {
                     this.ensurePickBoxes(1 + this.modelParts.length, (byte)-61);
                  }

                  shadow.render(drawMatrix, this.renderSlots[this.modelParts.length], 0);
               }

               context.setDepthWrite(true);
            }
         }

         if (hasShape) {
            if (this.renderSlots == null || this.renderSlots.length > 1) {
               this.ensurePickBoxes(1, (byte)-56);
            }

            context.projectBox(drawMatrix, this.renderSlots[0], variant.customShape);
         } else if (this.renderSlots == null || this.renderSlots.length < this.modelParts.length) {
            this.ensurePickBoxes(this.modelParts.length, (byte)-61);
         }

         if (result == null) {
            result = Results.obtainBuffer(this.isHidden((byte)17), 2078845298);
         }

         this.renderModelsB(context, this.modelParts, drawMatrix, false, -787011572);

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               if (this.definition.tinted) {
                  this.modelParts[part].setVariation(this.randomOffsetX * -355377641, this.randomOffsetY * -1076646227, this.randomSize * 1741091989, this.randomAngle * 1131356991);
               }

               if (hasShape) {
                  this.modelParts[part].render(drawMatrix, null, 0);
               } else {
                  this.modelParts[part].render(drawMatrix, this.renderSlots[part], 0);
               }
            } else if (!hasShape) {
               this.renderSlots[part].visible = false;
            }
         }

         if (null != this.soundPlayer) {
            context.addNode(this.soundPlayer.getNode());
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (null != this.modelParts[part]) {
               this.hidden |= this.modelParts[part].hasAlpha();
            }

            this.modelParts[part] = null;
         }

         this.spotAnim = -1346422021 * client.frameCycle;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same draw sequence as renderScene, returning the same kind of buffer.
    */
   MinimapRenderer renderSceneAlt(RenderContext3 context) {
      if (this.definition != null && this.renderFrameChecked(context, 526336, (byte)-65)) {
         Position worldMatrix = this.getPosition();
         Transform transform = this.getTransform();
         Position drawMatrix = context.getMatrix();
         int angle = this.pathX.getAngle(-1234651931);
         TileNode tile = this.scene.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && tile.animation != null) {
            int difference = 893444679 * this.animCounter - tile.animation.weight;
            this.animCounter = 1102194551 * (int)((float)(this.animCounter * 893444679) - (float)difference / 10.0F);
         } else {
            this.animCounter = (int)((float)(this.animCounter * 893444679) - (float)(893444679 * this.animCounter) / 10.0F) * 1102194551;
         }

         drawMatrix.copyFrom(worldMatrix);
         drawMatrix.translate(0.0F, (float)(-20 - this.animCounter * 893444679), 0.0F);
         ObjectDefinition9 info = this.getCurrentInfo((byte)-27);
         ErrorLogger variant = this.definition.variantIds != null ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-66) : this.definition;
         boolean hasShape = null != variant.customShape;
         this.hidden = false;
         MinimapRenderer result = null;
         if (ClientVarSource.preferences.rgb.getValue(1280765074) == 1 && variant.castsShadow && info.castShadows) {
            Interpolator walk = null;
            if (this.walkController.hasSequence((byte)98) && this.walkController.isDelaying(-483900895)) {
               walk = this.walkController;
            }

            ConditionalLayer move = null;
            if (this.moveController.hasSequence((byte)54) && (!this.moveController.enabled || walk == null)) {
               move = this.moveController;
            }

            short shadowModelId = IntMath.settings.overlayId;
            byte shadowScale = IntMath.settings.priority;
            if (this.definition.shadowModelId > -1) {
               shadowModelId = this.definition.shadowModelId;
               shadowScale = this.definition.shadowScale;
            }

            AnimatedModel shadow;
            if (shadowModelId > -1 && ClientVarSource.preferences.detailOption.getValue(-1983659416) == 1) {
               shadow = LocEntity.buildModel(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, this.modelParts[0], shadowModelId, shadowScale, move != null ? move : walk, (byte)0);
            } else {
               shadow = TextureLoader.buildTexture(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, -1589575965 * this.definition.sizeX, this.modelParts[0], this.definition.shadowColourFrom & 0xffff, this.definition.shadowColourTo & 0xffff, this.definition.shadowAlphaFrom & 255, this.definition.shadowAlphaTo & 255, move != null ? move : walk, 1400036386);
            }

            if (shadow != null) {
               result = Results.obtainBuffer(this.isHidden((byte)48), 1671261849);
               this.hidden = true;
               context.setDepthWrite(false);
               if (hasShape) {
                  shadow.render(drawMatrix, null, 0);
               } else {
                  if (this.renderSlots == null || this.renderSlots.length < 1 + this.modelParts.length) {
                     this.ensurePickBoxes(1 + this.modelParts.length, (byte)-26);
                  }

                  shadow.render(drawMatrix, this.renderSlots[this.modelParts.length], 0);
               }

               context.setDepthWrite(true);
            }
         }

         if (hasShape) {
            if (this.renderSlots == null || this.renderSlots.length > 1) {
               this.ensurePickBoxes(1, (byte)34);
            }

            context.projectBox(drawMatrix, this.renderSlots[0], variant.customShape);
         } else if (this.renderSlots == null || this.renderSlots.length < this.modelParts.length) {
            this.ensurePickBoxes(this.modelParts.length, (byte)43);
         }

         if (result == null) {
            result = Results.obtainBuffer(this.isHidden((byte)94), 1928031496);
         }

         this.renderModelsB(context, this.modelParts, drawMatrix, false, -1209229303);

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               if (this.definition.tinted) {
                  this.modelParts[part].setVariation(this.randomOffsetX * -355377641, this.randomOffsetY * -1076646227, this.randomSize * 1741091989, this.randomAngle * 1131356991);
               }

               if (hasShape) {
                  this.modelParts[part].render(drawMatrix, null, 0);
               } else {
                  this.modelParts[part].render(drawMatrix, this.renderSlots[part], 0);
               }
            } else if (!hasShape) {
               this.renderSlots[part].visible = false;
            }
         }

         if (null != this.soundPlayer) {
            context.addNode(this.soundPlayer.getNode());
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (null != this.modelParts[part]) {
               this.hidden |= this.modelParts[part].hasAlpha();
            }

            this.modelParts[part] = null;
         }

         this.spotAnim = -1346422021 * client.frameCycle;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same draw sequence as renderScene. The pick-box sizing rule is identical: one box for a
    * custom shape, one per part otherwise, and one extra when a shadow draws.
    */
   MinimapRenderer renderSceneAlt4(RenderContext3 context) {
      if (this.definition != null && this.renderFrameChecked(context, 526336, (byte)-47)) {
         Position worldMatrix = this.getPosition();
         Transform transform = this.getTransform();
         Position drawMatrix = context.getMatrix();
         int angle = this.pathX.getAngle(-1942195677);
         TileNode tile = this.scene.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && tile.animation != null) {
            int difference = 893444679 * this.animCounter - tile.animation.weight;
            this.animCounter = 1102194551 * (int)((float)(this.animCounter * 893444679) - (float)difference / 10.0F);
         } else {
            this.animCounter = (int)((float)(this.animCounter * 893444679) - (float)(893444679 * this.animCounter) / 10.0F) * 1102194551;
         }

         drawMatrix.copyFrom(worldMatrix);
         drawMatrix.translate(0.0F, (float)(-20 - this.animCounter * 893444679), 0.0F);
         ObjectDefinition9 info = this.getCurrentInfo((byte)-46);
         ErrorLogger variant = this.definition.variantIds != null ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-33) : this.definition;
         boolean hasShape = null != variant.customShape;
         this.hidden = false;
         MinimapRenderer result = null;
         if (ClientVarSource.preferences.rgb.getValue(1414466812) == 1 && variant.castsShadow && info.castShadows) {
            Interpolator walk = null;
            if (this.walkController.hasSequence((byte)59) && this.walkController.isDelaying(-1214529357)) {
               walk = this.walkController;
            }

            ConditionalLayer move = null;
            if (this.moveController.hasSequence((byte)5) && (!this.moveController.enabled || walk == null)) {
               move = this.moveController;
            }

            short shadowModelId = IntMath.settings.overlayId;
            byte shadowScale = IntMath.settings.priority;
            if (this.definition.shadowModelId > -1) {
               shadowModelId = this.definition.shadowModelId;
               shadowScale = this.definition.shadowScale;
            }

            AnimatedModel shadow;
            if (shadowModelId > -1 && ClientVarSource.preferences.detailOption.getValue(-2102738468) == 1) {
               shadow = LocEntity.buildModel(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, this.modelParts[0], shadowModelId, shadowScale, move != null ? move : walk, (byte)0);
            } else {
               shadow = TextureLoader.buildTexture(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, -1589575965 * this.definition.sizeX, this.modelParts[0], this.definition.shadowColourFrom & 0xffff, this.definition.shadowColourTo & 0xffff, this.definition.shadowAlphaFrom & 255, this.definition.shadowAlphaTo & 255, move != null ? move : walk, 2017306937);
            }

            if (shadow != null) {
               result = Results.obtainBuffer(this.isHidden((byte)3), 1023622830);
               this.hidden = true;
               context.setDepthWrite(false);
               if (hasShape) {
                  shadow.render(drawMatrix, null, 0);
               } else {
                  if (this.renderSlots == null || this.renderSlots.length < 1 + this.modelParts.length) {
                     this.ensurePickBoxes(1 + this.modelParts.length, (byte)48);
                  }

                  shadow.render(drawMatrix, this.renderSlots[this.modelParts.length], 0);
               }

               context.setDepthWrite(true);
            }
         }

         if (hasShape) {
            if (this.renderSlots == null || this.renderSlots.length > 1) {
               this.ensurePickBoxes(1, (byte)-62);
            }

            context.projectBox(drawMatrix, this.renderSlots[0], variant.customShape);
         } else if (this.renderSlots == null || this.renderSlots.length < this.modelParts.length) {
            this.ensurePickBoxes(this.modelParts.length, (byte)-111);
         }

         if (result == null) {
            result = Results.obtainBuffer(this.isHidden((byte)79), 1318601271);
         }

         this.renderModelsB(context, this.modelParts, drawMatrix, false, 1692233198);

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               if (this.definition.tinted) {
                  this.modelParts[part].setVariation(this.randomOffsetX * -355377641, this.randomOffsetY * -1076646227, this.randomSize * 1741091989, this.randomAngle * 1131356991);
               }

               if (hasShape) {
                  this.modelParts[part].render(drawMatrix, null, 0);
               } else {
                  this.modelParts[part].render(drawMatrix, this.renderSlots[part], 0);
               }
            } else if (!hasShape) {
               this.renderSlots[part].visible = false;
            }
         }

         if (null != this.soundPlayer) {
            context.addNode(this.soundPlayer.getNode());
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (null != this.modelParts[part]) {
               this.hidden |= this.modelParts[part].hasAlpha();
            }

            this.modelParts[part] = null;
         }

         this.spotAnim = -1346422021 * client.frameCycle;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same draw sequence as renderScene.
    */
   MinimapRenderer renderSceneAlt2(RenderContext3 context) {
      if (this.definition != null && this.renderFrameChecked(context, 526336, (byte)73)) {
         Position worldMatrix = this.getPosition();
         Transform transform = this.getTransform();
         Position drawMatrix = context.getMatrix();
         int angle = this.pathX.getAngle(-52861607);
         TileNode tile = this.scene.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && tile.animation != null) {
            int difference = 893444679 * this.animCounter - tile.animation.weight;
            this.animCounter = 1102194551 * (int)((float)(this.animCounter * 893444679) - (float)difference / 10.0F);
         } else {
            this.animCounter = (int)((float)(this.animCounter * 893444679) - (float)(893444679 * this.animCounter) / 10.0F) * 1102194551;
         }

         drawMatrix.copyFrom(worldMatrix);
         drawMatrix.translate(0.0F, (float)(-20 - this.animCounter * 893444679), 0.0F);
         ObjectDefinition9 info = this.getCurrentInfo((byte)-5);
         ErrorLogger variant = this.definition.variantIds != null ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)37) : this.definition;
         boolean hasShape = null != variant.customShape;
         this.hidden = false;
         MinimapRenderer result = null;
         if (ClientVarSource.preferences.rgb.getValue(1749585171) == 1 && variant.castsShadow && info.castShadows) {
            Interpolator walk = null;
            if (this.walkController.hasSequence((byte)70) && this.walkController.isDelaying(-534778380)) {
               walk = this.walkController;
            }

            ConditionalLayer move = null;
            if (this.moveController.hasSequence((byte)30) && (!this.moveController.enabled || walk == null)) {
               move = this.moveController;
            }

            short shadowModelId = IntMath.settings.overlayId;
            byte shadowScale = IntMath.settings.priority;
            if (this.definition.shadowModelId > -1) {
               shadowModelId = this.definition.shadowModelId;
               shadowScale = this.definition.shadowScale;
            }

            AnimatedModel shadow;
            if (shadowModelId > -1 && ClientVarSource.preferences.detailOption.getValue(-1907830888) == 1) {
               shadow = LocEntity.buildModel(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, this.modelParts[0], shadowModelId, shadowScale, move != null ? move : walk, (byte)0);
            } else {
               shadow = TextureLoader.buildTexture(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, -1589575965 * this.definition.sizeX, this.modelParts[0], this.definition.shadowColourFrom & 0xffff, this.definition.shadowColourTo & 0xffff, this.definition.shadowAlphaFrom & 255, this.definition.shadowAlphaTo & 255, move != null ? move : walk, -717783444);
            }

            if (shadow != null) {
               result = Results.obtainBuffer(this.isHidden((byte)106), 1979904452);
               this.hidden = true;
               context.setDepthWrite(false);
               if (hasShape) {
                  shadow.render(drawMatrix, null, 0);
               } else {
                  if (this.renderSlots == null || this.renderSlots.length < 1 + this.modelParts.length) {
                     this.ensurePickBoxes(1 + this.modelParts.length, (byte)15);
                  }

                  shadow.render(drawMatrix, this.renderSlots[this.modelParts.length], 0);
               }

               context.setDepthWrite(true);
            }
         }

         if (hasShape) {
            if (this.renderSlots == null || this.renderSlots.length > 1) {
               this.ensurePickBoxes(1, (byte)-32);
            }

            context.projectBox(drawMatrix, this.renderSlots[0], variant.customShape);
         } else if (this.renderSlots == null || this.renderSlots.length < this.modelParts.length) {
            this.ensurePickBoxes(this.modelParts.length, (byte)-106);
         }

         if (result == null) {
            result = Results.obtainBuffer(this.isHidden((byte)67), 877413432);
         }

         this.renderModelsB(context, this.modelParts, drawMatrix, false, -1617860066);

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               if (this.definition.tinted) {
                  this.modelParts[part].setVariation(this.randomOffsetX * -355377641, this.randomOffsetY * -1076646227, this.randomSize * 1741091989, this.randomAngle * 1131356991);
               }

               if (hasShape) {
                  this.modelParts[part].render(drawMatrix, null, 0);
               } else {
                  this.modelParts[part].render(drawMatrix, this.renderSlots[part], 0);
               }
            } else if (!hasShape) {
               this.renderSlots[part].visible = false;
            }
         }

         if (null != this.soundPlayer) {
            context.addNode(this.soundPlayer.getNode());
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (null != this.modelParts[part]) {
               this.hidden |= this.modelParts[part].hasAlpha();
            }

            this.modelParts[part] = null;
         }

         this.spotAnim = -1346422021 * client.frameCycle;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same draw sequence as renderScene, including resetting hidden and stamping the frame cycle.
    */
   MinimapRenderer renderSceneAlt3(RenderContext3 context) {
      if (this.definition != null && this.renderFrameChecked(context, 526336, (byte)22)) {
         Position worldMatrix = this.getPosition();
         Transform transform = this.getTransform();
         Position drawMatrix = context.getMatrix();
         int angle = this.pathX.getAngle(-577036163);
         TileNode tile = this.scene.tiles[this.plane][(int)transform.position.x >> 9][(int)transform.position.z >> 9];
         if (null != tile && tile.animation != null) {
            int difference = 893444679 * this.animCounter - tile.animation.weight;
            this.animCounter = 1102194551 * (int)((float)(this.animCounter * 893444679) - (float)difference / 10.0F);
         } else {
            this.animCounter = (int)((float)(this.animCounter * 893444679) - (float)(893444679 * this.animCounter) / 10.0F) * 1102194551;
         }

         drawMatrix.copyFrom(worldMatrix);
         drawMatrix.translate(0.0F, (float)(-20 - this.animCounter * 893444679), 0.0F);
         ObjectDefinition9 info = this.getCurrentInfo((byte)20);
         ErrorLogger variant = this.definition.variantIds != null ? this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-51) : this.definition;
         boolean hasShape = null != variant.customShape;
         this.hidden = false;
         MinimapRenderer result = null;
         if (ClientVarSource.preferences.rgb.getValue(2072745545) == 1 && variant.castsShadow && info.castShadows) {
            Interpolator walk = null;
            if (this.walkController.hasSequence((byte)15) && this.walkController.isDelaying(2012038421)) {
               walk = this.walkController;
            }

            ConditionalLayer move = null;
            if (this.moveController.hasSequence((byte)88) && (!this.moveController.enabled || walk == null)) {
               move = this.moveController;
            }

            short shadowModelId = IntMath.settings.overlayId;
            byte shadowScale = IntMath.settings.priority;
            if (this.definition.shadowModelId > -1) {
               shadowModelId = this.definition.shadowModelId;
               shadowScale = this.definition.shadowScale;
            }

            AnimatedModel shadow;
            if (shadowModelId > -1 && ClientVarSource.preferences.detailOption.getValue(-1968900035) == 1) {
               shadow = LocEntity.buildModel(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, this.modelParts[0], shadowModelId, shadowScale, move != null ? move : walk, (byte)0);
            } else {
               shadow = TextureLoader.buildTexture(context, angle, this.turnAngle * 2123534923, this.pitchAngle * -1304181503, this.moveEndTime * 687023915, -1589575965 * this.definition.sizeX, this.modelParts[0], this.definition.shadowColourFrom & 0xffff, this.definition.shadowColourTo & 0xffff, this.definition.shadowAlphaFrom & 255, this.definition.shadowAlphaTo & 255, move != null ? move : walk, 603633204);
            }

            if (shadow != null) {
               result = Results.obtainBuffer(this.isHidden((byte)75), 650411819);
               this.hidden = true;
               context.setDepthWrite(false);
               if (hasShape) {
                  shadow.render(drawMatrix, null, 0);
               } else {
                  if (this.renderSlots == null || this.renderSlots.length < 1 + this.modelParts.length) {
                     this.ensurePickBoxes(1 + this.modelParts.length, (byte)-7);
                  }

                  shadow.render(drawMatrix, this.renderSlots[this.modelParts.length], 0);
               }

               context.setDepthWrite(true);
            }
         }

         if (hasShape) {
            if (this.renderSlots == null || this.renderSlots.length > 1) {
               this.ensurePickBoxes(1, (byte)-1);
            }

            context.projectBox(drawMatrix, this.renderSlots[0], variant.customShape);
         } else if (this.renderSlots == null || this.renderSlots.length < this.modelParts.length) {
            this.ensurePickBoxes(this.modelParts.length, (byte)88);
         }

         if (result == null) {
            result = Results.obtainBuffer(this.isHidden((byte)100), 2046731870);
         }

         this.renderModelsB(context, this.modelParts, drawMatrix, false, -1070130841);

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
               if (this.definition.tinted) {
                  this.modelParts[part].setVariation(this.randomOffsetX * -355377641, this.randomOffsetY * -1076646227, this.randomSize * 1741091989, this.randomAngle * 1131356991);
               }

               if (hasShape) {
                  this.modelParts[part].render(drawMatrix, null, 0);
               } else {
                  this.modelParts[part].render(drawMatrix, this.renderSlots[part], 0);
               }
            } else if (!hasShape) {
               this.renderSlots[part].visible = false;
            }
         }

         if (null != this.soundPlayer) {
            context.addNode(this.soundPlayer.getNode());
         }

         for(int part = 0; part < this.modelParts.length; ++part) {
            if (null != this.modelParts[part]) {
               this.hidden |= this.modelParts[part].hasAlpha();
            }

            this.modelParts[part] = null;
         }

         this.spotAnim = -1346422021 * client.frameCycle;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same check as isDefinitionResolved: false only when variants exist and none resolves.
    */
   public boolean isDefinitionResolvedAlt() {
      if (null != this.definition.variantIds) {
         ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)37);
         if (null == variant) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same check as isDefinitionResolved.
    */
   public boolean isDefinitionResolvedAlt2() {
      if (null != this.definition.variantIds) {
         ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)69);
         if (null == variant) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same check as isDefinitionResolved.
    */
   public boolean isDefinitionResolvedAlt3() {
      if (null != this.definition.variantIds) {
         ErrorLogger variant = this.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)-5);
         if (null == variant) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same steps as setDefinition without the exception wrapping. The reset runs only on a real
    * change while menuOpen2 is set and the id matches. The assignment and the markDirty call
    * happen either way.
    */
   public void applyDefinitionAlt2(ErrorLogger definition, boolean updateName, boolean updateSize, boolean clearTarget) {
      if (this.definition != definition && ClientFlags.menuOpen2 && InputHandler.containsId(-1903426785 * this.idleTimer, (short)-10932)) {
         CacheArchive.resetState((byte)-62);
      }

      this.definition = definition;
      if (this.definition != null) {
         if (updateName) {
            this.displayName = this.definition.name;
         }

         if (updateSize) {
            this.sizeClass = this.definition.height * 581526455;
         }

         if (clearTarget) {
            this.pendingTarget = null;
         }
      }

      if (this.soundPlayer != null) {
         this.soundPlayer.markDirty();
      }

   }

   /**
    * Rerolls the four variation values with the same ranges as initRandomOffsets; the angle range
    * again depends on the detail option at the time of the call.
    */
   void rerollRandomOffsetsAlt() {
      this.randomOffsetX = (int)((double)4.0F * Math.random() + (double)32.0F) * 672905639;
      this.randomOffsetY = (int)((double)2.0F * Math.random() + (double)3.0F) * -542907099;
      this.randomSize = (int)((double)3.0F * Math.random() + (double)16.0F) * -387041603;
      if (ClientVarSource.preferences.detailOption.getValue(-2025746040) == 1) {
         this.randomAngle = (int)((double)6.0F * Math.random()) * 1826770111;
      } else {
         this.randomAngle = (int)((double)12.0F * Math.random()) * 1826770111;
      }

   }

   /**
    * Applies a definition and refreshes name, size and target together.
    */
   public void showDefinition(ErrorLogger definition) {
      this.setDefinition(definition, true, true, true, 832310526);
   }

   /**
    * Same full refresh as showDefinition.
    */
   public void showDefinitionAlt(ErrorLogger definition) {
      this.setDefinition(definition, true, true, true, 900707231);
   }

   /**
    * Same full refresh as showDefinition.
    */
   public void showDefinitionAlt2(ErrorLogger definition) {
      this.setDefinition(definition, true, true, true, 2015431087);
   }

   /**
    * Same reroll as rerollRandomOffsetsAlt; a tinted actor looks different after either call.
    */
   void rerollRandomOffsets() {
      this.randomOffsetX = (int)((double)4.0F * Math.random() + (double)32.0F) * 672905639;
      this.randomOffsetY = (int)((double)2.0F * Math.random() + (double)3.0F) * -542907099;
      this.randomSize = (int)((double)3.0F * Math.random() + (double)16.0F) * -387041603;
      if (ClientVarSource.preferences.detailOption.getValue(-2128317102) == 1) {
         this.randomAngle = (int)((double)6.0F * Math.random()) * 1826770111;
      } else {
         this.randomAngle = (int)((double)12.0F * Math.random()) * 1826770111;
      }

   }

   /**
    * Unwrapped copy of setDefinition with the same reset condition, optional refreshes and
    * markDirty call.
    */
   public void applyDefinition(ErrorLogger definition, boolean updateName, boolean updateSize, boolean clearTarget) {
      if (this.definition != definition && ClientFlags.menuOpen2 && InputHandler.containsId(-1903426785 * this.idleTimer, (short)-27142)) {
         CacheArchive.resetState((byte)-115);
      }

      this.definition = definition;
      if (this.definition != null) {
         if (updateName) {
            this.displayName = this.definition.name;
         }

         if (updateSize) {
            this.sizeClass = this.definition.height * 581526455;
         }

         if (clearTarget) {
            this.pendingTarget = null;
         }
      }

      if (this.soundPlayer != null) {
         this.soundPlayer.markDirty();
      }

   }

   /**
    * Another unwrapped copy of setDefinition's steps.
    */
   public void applyDefinitionAlt(ErrorLogger definition, boolean updateName, boolean updateSize, boolean clearTarget) {
      if (this.definition != definition && ClientFlags.menuOpen2 && InputHandler.containsId(-1903426785 * this.idleTimer, (short)-27845)) {
         CacheArchive.resetState((byte)-119);
      }

      this.definition = definition;
      if (this.definition != null) {
         if (updateName) {
            this.displayName = this.definition.name;
         }

         if (updateSize) {
            this.sizeClass = this.definition.height * 581526455;
         }

         if (clearTarget) {
            this.pendingTarget = null;
         }
      }

      if (this.soundPlayer != null) {
         this.soundPlayer.markDirty();
      }

   }

   /**
    * Script command that moves the frame's int-stack pointer back by a stored step, then reads the
    * three ints starting at the new pointer. The first two are packed into one id, and all of them
    * are forwarded to WidgetRenderer.dispatchWidget with mode 4 and an empty string.
    */
   static final void queueCommand(ScriptFrame frame, int unused) {
      try {
         // The pointer moves before the reads, so the values read are the ones that sat at the top
         // of the stack.
         frame.objectCount -= -2139844803;
         // The first int fills the high 16 bits and the second is ORed in below. Example: 12 and 3
         // give (12 << 16) | 3 = 786435. The third int is passed separately.
         WidgetRenderer.dispatchWidget(4, frame.flags[frame.objectCount * 362790975] << 16 | frame.flags[1 + 362790975 * frame.objectCount], frame.flags[362790975 * frame.objectCount + 2], "", -82489440);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.arx()");
      }
   }

   public void setDefinitionByte(ErrorLogger definition, byte unused) {
      // Wrapped form of showDefinition, applying the definition with all three refresh flags set.
      try {
         this.setDefinition(definition, true, true, true, 1915130340);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "aky.hc()");
      }
   }
}
