/*
 * Models a projectile entity that stays pinned to its source actor until launch and then flies
 * toward a target point, either in a straight line or along an arc. aimAt takes the target and the
 * current cycle and computes per-tick velocities, plus a vertical acceleration when the flight is
 * arced. One of the step methods then advances position, orientation and the animator by a number
 * of ticks, and sets launched so that later aimAt and followTarget calls stop moving the start
 * point. The render builders load the animated model from the cached definition, sync it into a
 * ModelLoader, and record the finished flag and frame that wasDrawn and the frame getters report.
 * The lifecycle hooks rebuild the one-tile bounds from the transform's x and z.
 */
package unnamed;

public class Projectile extends Entity2 {
   /**
    * Every read in this class multiplies it by 977129345 and compares the result against -1 to
    * choose between straight and arced flight.
    */
   final int slope;
   /**
    * Read through a multiply by 1633774737 in aimAt, where it sets how many cycles remain until
    * arrival.
    */
   public final int endCycle;
   public final int launchCycle;
   public final int flags;
   /**
    * Read through -409317263; it is the distance the start point is pushed toward the target
    * before launch.
    */
   final int startDistance;
   /**
    * Read through -1071292935; a negative value skips the attachment offset, otherwise it indexes
    * the source's modelBounds, modelOffsets and targetFacings arrays.
    */
   final int attachIndex;
   public final int duration;
   /**
    * Read through 1076539519 and subtracted from the tile height wherever y is taken from the
    * terrain; the constructor's super call uses the raw argument instead.
    */
   final int heightOffset;
   /**
    * Read through -1857911445; zero means no source actor, a negative value selects a player, a
    * positive one an npc, and in game mode 3 the value indexes the region array.
    */
   final int targetIndex;
   /**
    * Null until applyAnimation first sees a model with scene nodes or bones, and replaced there
    * once it reports disposed, so every user checks it for null.
    */
   ModelLoader modelLoader;
   final Animator animator;
   /**
    * Read through -1830300287 to look up the definition in ObjectDefLoader.cameraState, both for
    * the sequence id at construction and for the model at each load.
    */
   final int definitionId;
   int startTick;
   /**
    * False until a step method runs; while false, aimAt moves the start point and followTarget
    * tracks the source.
    */
   boolean launched;
   /**
    * When true, each step resamples y from the tile height, ignoring the ballistic or linear
    * vertical path.
    */
   final boolean followsTerrain;
   /**
    * Set from the model after each render and returned by wasDrawn and hasFinishedAnim.
    */
   boolean animationDone;
   /**
    * Per-tick velocities and vertical acceleration are set by aimAt and consumed by the step
    * methods; arced steps also advance velocityY.
    */
   double velocityX;
   double velocityZ;
   double velocityY;
   double accelerationY;
   /**
    * Magnitude of (velocityX, velocityZ); the step methods use it as the run in the pitch angle.
    */
   double horizontalSpeed;
   /**
    * Written as the model frame times 1159714997 and read back times 217339293 by the four frame
    * getters.
    */
   int frame;

   /**
    * Uses the same read multiplier as getTickCountOf and getSpawnTick, so all three return one
    * value.
    */
   public int getStartTick() {
      return this.startTick * 659689821;
   }

   public int getTickCountOf(int unused) {
      try {
         return this.startTick * 659689821;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ErrorReporter.wrap, tagged with a short label;
         // the other wrapped methods follow the same pattern.
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.n(").append(')').toString());
      }
   }

   public int getSpawnTick() {
      return this.startTick * 659689821;
   }

   @Override
   void onHit(int unused) {
      try {
         Bounds position = this.getTransform().position;
         // Divides world x and z by 512 to get tile units, truncating toward zero; for example, x
         // = 1300 gives tile 2. The projectile covers a single tile, so min and max are set equal,
         // with z stored in minY and maxY.
         this.minX = this.maxX = (short)((int)(position.x / 512.0F));
         this.minY = this.maxY = (short)((int)(position.z / 512.0F));
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.bw(").append(')').toString());
      }
   }

   @Override
   void onInit() {
      // Same single-tile bound refresh as onHit; onRelease, onMove and onReset repeat it too.
      Bounds position = this.getTransform().position;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   void onRelease() {
      Bounds position = this.getTransform().position;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   void onMove() {
      Bounds position = this.getTransform().position;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   @Override
   void onReset() {
      Bounds position = this.getTransform().position;
      this.minX = this.maxX = (short)((int)(position.x / 512.0F));
      this.minY = this.maxY = (short)((int)(position.z / 512.0F));
   }

   /**
    * Each int parameter is stored scaled into a final field. Note that sourceIndex is stored in
    * flags and endHeight in duration.
    */
   public Projectile(RegionRenderer queue, int definitionId, int plane, int level, int x, int z, int heightOffset, int launchCycle, int endCycle, int slope, int startDistance, int targetIndex, int endHeight, int sourceIndex, boolean followsTerrain, int attachIndex, int startTick) {
      // The initial y is the tile height at (x, z) minus heightOffset. x>>9 and z>>9 give the
      // one-tile bounds, which match the hooks' division by 512 for non-negative coordinates.
      super(queue, plane, level, x, ObjectDefinition.getTileHeight(x, z, plane, (byte) -97) - heightOffset, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte)0);
      try {
         // launched, frame, animationDone and startTick are cleared first; startTick is assigned
         // again from the argument further down.
         this.launched = false;
         this.frame = 0;
         this.animationDone = false;
         this.startTick = 0;
         this.definitionId = definitionId * 1506175617;
         this.launchCycle = launchCycle * -1622862945;
         this.endCycle = endCycle * 203936881;
         this.slope = -2062389119 * slope;
         this.startDistance = 2018996369 * startDistance;
         this.targetIndex = targetIndex * -453673149;
         this.duration = endHeight * 913925907;
         this.heightOffset = -939192449 * heightOffset;
         this.flags = -409386543 * sourceIndex;
         this.followsTerrain = followsTerrain;
         this.launched = false;
         this.attachIndex = attachIndex * 959894601;
         this.startTick = 430623477 * startTick;
         // The sequence id comes from the cached definition's colour field, read through its own
         // multiplier.
         int sequenceId = ObjectDefLoader.cameraState.getFileCached(-1830300287 * this.definitionId, (byte) -72).colour * 508309651;
         this.animator = new Interpolator(this, false);
         // Starts the sequence immediately; the step methods then advance it one frame per call.
         this.animator.playNow(sequenceId, (byte) 0);
         this.ensurePickBoxes(1, (byte) 11);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.<init>(").append(')').toString());
      }
   }

   final void failUnsupportedStep() {
      // Throws IllegalStateException on every call.
      throw new IllegalStateException();
   }

   /**
    * Loads the model with flag 2048, syncs it into the loader, renders it into renderSlots[0], and
    * records the finish flag and frame. It returns null and changes nothing when the definition
    * gives no model. The move, attack, hit, plain and interaction builders repeat these exact
    * steps.
    */
   MinimapRenderer buildIdleRenderable(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 2048, 1557096161);
      if(model == null) {
         return null;
      } else {
         Position position = this.getPosition();
         // applyAnimation runs before render, so the loader is acquired and updated with this
         // model's nodes and bones before its node is added to the context below.
         this.applyAnimation(context, model, position, (byte) 73);
         MinimapRenderer result = Results.obtainBuffer(false, 1291101191);
         model.render(position, this.renderSlots[0], 0);
         if(null != this.modelLoader) {
            context.addNode(this.modelLoader.getNode());
         }

         // The finish flag and frame are read after render; the frame is read after flush.
         this.animationDone = model.isFinished();
         model.flush();
         this.frame = model.getFrame() * 1159714997;
         return result;
      }
   }

   /**
    * Positions the model and copies its scene nodes and bones into modelLoader. It acquires a
    * loader at the current game cycle when none exists or the old one is disposed; a model with
    * neither nodes nor bones never triggers that acquisition. The loader's layer is then set from
    * this plane and the tile bounds left by the last bounds hook.
    */
   void applyAnimation(RenderContext3 context, AnimatedModel model, Position position, byte unused) {
      try {
         model.setPosition(position);
         SceneNode[] nodes = model.getSceneNodes();
         Bone[] bones = model.getBones();
         if((null == this.modelLoader || this.modelLoader.disposed) && (null != nodes || null != bones)) {
            this.modelLoader = ModelLoader.acquire2(client.gameCycle, true);
         }

         if(null != this.modelLoader) {
            this.modelLoader.update2(context, client.gameCycle, nodes, bones, false);
            this.modelLoader.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.f(").append(')').toString());
      }

   }

   /**
    * Same render sequence as buildIdleRenderable.
    */
   MinimapRenderer buildMoveRenderable(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 2048, 2115064052);
      if(model == null) {
         return null;
      } else {
         Position position = this.getPosition();
         this.applyAnimation(context, model, position, (byte) 73);
         MinimapRenderer result = Results.obtainBuffer(false, 316373590);
         model.render(position, this.renderSlots[0], 0);
         if(null != this.modelLoader) {
            context.addNode(this.modelLoader.getNode());
         }

         this.animationDone = model.isFinished();
         model.flush();
         this.frame = model.getFrame() * 1159714997;
         return result;
      }
   }

   /**
    * Same render sequence as buildIdleRenderable.
    */
   MinimapRenderer buildAttackRenderable(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 2048, 1785077726);
      if(model == null) {
         return null;
      } else {
         Position position = this.getPosition();
         this.applyAnimation(context, model, position, (byte) 73);
         MinimapRenderer result = Results.obtainBuffer(false, 868511985);
         model.render(position, this.renderSlots[0], 0);
         if(null != this.modelLoader) {
            context.addNode(this.modelLoader.getNode());
         }

         this.animationDone = model.isFinished();
         model.flush();
         this.frame = model.getFrame() * 1159714997;
         return result;
      }
   }

   /**
    * Same render sequence as buildIdleRenderable.
    */
   MinimapRenderer buildHitRenderable(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 2048, -269008180);
      if(model == null) {
         return null;
      } else {
         Position position = this.getPosition();
         this.applyAnimation(context, model, position, (byte) 73);
         MinimapRenderer result = Results.obtainBuffer(false, 1608191780);
         model.render(position, this.renderSlots[0], 0);
         if(null != this.modelLoader) {
            context.addNode(this.modelLoader.getNode());
         }

         this.animationDone = model.isFinished();
         model.flush();
         this.frame = model.getFrame() * 1159714997;
         return result;
      }
   }

   /**
    * Same render sequence as buildIdleRenderable.
    */
   MinimapRenderer buildRenderable(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 2048, 290954501);
      if(model == null) {
         return null;
      } else {
         Position position = this.getPosition();
         this.applyAnimation(context, model, position, (byte) 73);
         MinimapRenderer result = Results.obtainBuffer(false, 1059070986);
         model.render(position, this.renderSlots[0], 0);
         if(null != this.modelLoader) {
            context.addNode(this.modelLoader.getNode());
         }

         this.animationDone = model.isFinished();
         model.flush();
         this.frame = model.getFrame() * 1159714997;
         return result;
      }
   }

   @Override
   MinimapRenderer createInteraction(RenderContext3 context, int unused) {
      try {
         // Wrapped form of the buildIdleRenderable sequence.
         AnimatedModel model = this.loadSequence(context, 2048, 1149382493);
         if(model == null) {
            return null;
         } else {
            Position position = this.getPosition();
            this.applyAnimation(context, model, position, (byte) 73);
            MinimapRenderer result = Results.obtainBuffer(false, 1850768141);
            model.render(position, this.renderSlots[0], 0);
            if(null != this.modelLoader) {
               context.addNode(this.modelLoader.getNode());
            }

            this.animationDone = model.isFinished();
            model.flush();
            this.frame = model.getFrame() * 1159714997;
            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.ff(").append(')').toString());
      }
   }

   /**
    * Updates animation state without rendering: it loads with flag 0, records the frame, flushes,
    * then syncs the loader. Here the frame is read before flush, whereas the render path reads it
    * after.
    */
   void refreshAnim(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 0, -1228472346);
      if(null == model) {
         return;
      }

      Position position = this.getPosition();
      this.frame = model.getFrame() * 1159714997;
      model.flush();
      this.applyAnimation(context, model, position, (byte) 73);
   }

   /**
    * Same steps as refreshAnim.
    */
   void refreshAnimAlt(RenderContext3 context) {
      AnimatedModel model = this.loadSequence(context, 0, -2037341464);
      if(null == model) {
         return;
      }

      Position position = this.getPosition();
      this.frame = model.getFrame() * 1159714997;
      model.flush();
      this.applyAnimation(context, model, position, (byte) 73);
   }

   AnimatedModel loadSequenceAlt(RenderContext3 context, int flags) {
      // Performs the same lookup as loadSequence without the exception wrapper, as does
      // loadSequenceOther.
      return ObjectDefLoader.cameraState.getFileCached(this.definitionId * -1830300287, (byte) 25).getModel(context, flags, this.animator, (byte) 2, (short) 1000);
   }

   AnimatedModel loadSequenceOther(RenderContext3 context, int flags) {
      return ObjectDefLoader.cameraState.getFileCached(this.definitionId * -1830300287, (byte) -46).getModel(context, flags, this.animator, (byte) 2, (short) 1000);
   }

   AnimatedModel loadSequence(RenderContext3 context, int flags, int unused) {
      try {
         // Passes the flags, the shared animator and fixed extra arguments to the definition's
         // getModel; callers treat a null result as nothing to draw.
         return ObjectDefLoader.cameraState.getFileCached(this.definitionId * -1830300287, (byte) 32).getModel(context, flags, this.animator, (byte) 2, (short) 1000);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.c(").append(')').toString());
      }
   }

   @Override
   void notifyMoved(RenderContext3 context, int unused) {
      try {
         // Wrapped form of refreshAnim.
         AnimatedModel model = this.loadSequence(context, 0, -1202668796);
         if(null == model) {
            return;
         }

         Position position = this.getPosition();
         this.frame = model.getFrame() * 1159714997;
         model.flush();
         this.applyAnimation(context, model, position, (byte) 73);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.fg(").append(')').toString());
      }
   }

   @Override
   boolean isVisible(RenderContext3 context, int x, int y, int z) {
      try {
         // Projectiles answer false here and in each canX query below, and null for the text,
         // menu, chat and overlay drawables.
         return false;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.fk(").append(')').toString());
      }
   }

   boolean canSeeAt(RenderContext3 context, int x, int y) {
      return false;
   }

   boolean canReachAt(RenderContext3 context, int x, int y) {
      return false;
   }

   boolean canInteract() {
      return false;
   }

   boolean canCrossAt(RenderContext3 context, int x, int y) {
      return false;
   }

   boolean canPlaceAt(RenderContext3 context, int x, int y) {
      return false;
   }

   public Drawable2 getTextOrNull(RenderContext3 context) {
      return null;
   }

   public Drawable2 getMenuOrNull(RenderContext3 context) {
      return null;
   }

   public Drawable2 getChatOrNull(RenderContext3 context) {
      return null;
   }

   @Override
   public Drawable2 getOverlay(RenderContext3 context, byte unused) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.fb(").append(')').toString());
      }
   }

   @Override
   boolean wasDrawn(int unused) {
      try {
         // Reflects model.isFinished from the most recent render, not from the step methods.
         return this.animationDone;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.bi(").append(')').toString());
      }
   }

   public int getFrameIndex() {
      // getFrameIndex, getFrameCount, getModelHeight and getAnimFrame all return this same stored
      // frame value.
      return this.frame * 217339293;
   }

   public int getFrameCount() {
      return this.frame * 217339293;
   }

   boolean hasFinishedAnim() {
      return this.animationDone;
   }

   @Override
   public int getModelHeight(byte unused) {
      try {
         return this.frame * 217339293;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.bn(").append(')').toString());
      }
   }

   public int getAnimFrame() {
      return this.frame * 217339293;
   }

   public void clearModel() {
      // clearModel, resetModel and disposeModel each call freeze3 on an existing loader. None of
      // them clears the field, so applyAnimation keeps using that loader unless it reports
      // disposed.
      if(null != this.modelLoader) {
         this.modelLoader.freeze3();
      }

   }

   public void resetModel(byte unused) {
      try {
         if(null != this.modelLoader) {
            this.modelLoader.freeze3();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.r(").append(')').toString());
      }

   }

   public void disposeModel() {
      if(null != this.modelLoader) {
         this.modelLoader.freeze3();
      }

   }

   @Override
   boolean isSolid(byte unused) {
      try {
         // Projectiles never report themselves as solid; canAttack, canBlockMove and isPassable
         // below also return false.
         return false;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.bt(").append(')').toString());
      }
   }

   boolean canAttack() {
      return false;
   }

   boolean canBlockMove() {
      return false;
   }

   boolean isPassable() {
      return false;
   }

   // Computes the per-tick velocity toward the target; a slope of -1 means a straight, unarced flight.
   public final void aimAt(int targetX, int targetZ, int targetY, int currentCycle, byte unused) {
      try {
         // Works on a pooled copy of the position, recycled at the end, so the transform changes
         // only through setPosition.
         Bounds start = Bounds.acquireCopy(this.getTransform().position);
         // Before launch, the start point is pushed startDistance along the direction to the
         // target. For example, from (0,0) toward (300,400) the distance is 500, and a
         // startDistance of 50 moves the start to (30,40).
         if(!this.launched) {
            float dx = targetX - start.x;
            float dz = targetZ - start.z;
            float distance = (float)Math.sqrt(dz * dz + dx * dx);
            // Skips the push when source and target coincide, which avoids dividing by zero.
            if(0.0F != distance) {
               start.x += -409317263 * this.startDistance * dx / distance;
               start.z += dz * (-409317263 * this.startDistance) / distance;
            }

            // A terrain-following projectile starts at the tile height under the shifted start,
            // minus heightOffset.
            if(this.followsTerrain) {
               start.y = ObjectDefinition.getTileHeight((int)start.x, (int)start.z, this.plane, (byte) -28) - this.heightOffset * 1076539519;
            }

            this.setPosition(start);
         }

         // Counts the cycles left, including the current one; for example, endCycle 40 at cycle 30
         // gives 11. At currentCycle = endCycle + 1 this is zero, and double division then yields
         // infinite or NaN velocities.
         double remaining = 1 + this.endCycle * 1633774737 - currentCycle;
         // Continuing the example, a start at x = 30 with a target at 300 gives velocityX = 270 /
         // 11 ≈ 24.5 per tick.
         this.velocityX = (targetX - start.x) / remaining;
         this.velocityZ = (targetZ - start.z) / remaining;
         this.horizontalSpeed = Math.sqrt(this.velocityZ * this.velocityZ + this.velocityX * this.velocityX);
         if(977129345 * this.slope != -1) {
            // The launch pitch is set only once. After launch, velocityY keeps its current value
            // and only the acceleration is re-solved. 0.02454369 is 2π/256, so slope is measured
            // in 256ths of a turn; slope 32 gives 45°, tan 1, and velocityY = -horizontalSpeed.
            if(!this.launched) {
               this.velocityY = -this.horizontalSpeed * Math.tan(0.02454369 * (977129345 * this.slope));
            }

            // Solves targetY = y + velocityY·t + accelerationY·t²/2 for the acceleration, so the
            // arc reaches targetY at the end cycle. For example, with no height change, velocityY
            // -10 and t 10, heightLeft is 200 and accelerationY is 2.
            double heightLeft = 2.0D * (targetY - start.y - this.velocityY * remaining);
            this.accelerationY = heightLeft / (remaining * remaining);
         } else {
            // Straight flight spreads the height change evenly over the remaining cycles.
            this.velocityY = (targetY - start.y) / remaining;
         }

         start.recycle();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.h(").append(')').toString());
      }
   }

   /**
    * Sets launched, moves x and z linearly by ticks, then takes y from the terrain, the ballistic
    * formula or the linear velocity. It then points the rotation along the velocity, stores the
    * transform, and advances the animator one frame. stepFlightTicks and advanceFlight repeat
    * these steps.
    */
   public final void stepFlight(int ticks, byte unused) {
      try {
         this.launched = true;
         // Edits a copy, so the change takes effect only through setTransform.
         Transform transform = new Transform(this.getTransform());
         Bounds position = transform.position;
         position.x = (float)((double)position.x + (double)ticks * this.velocityX);
         position = transform.position;
         position.z = (float)((double)position.z + (double)ticks * this.velocityZ);
         // Terrain following is checked before the slope, so a terrain-following projectile never
         // uses accelerationY here.
         if(this.followsTerrain) {
            transform.position.y = ObjectDefinition.getTileHeight((int)transform.position.x, (int)transform.position.z, this.plane, (byte) 14) - this.heightOffset * 1076539519;
         } else if(-1 != this.slope * 977129345) {
            position = transform.position;
            // y moves by the starting velocity plus a·t²/2, and only then is the velocity
            // advanced, so one n-tick call lands where n one-tick calls would. For example, vy
            // -10, a 2 and 3 ticks move y by -21 and leave vy at -4.
            position.y = (float)((double)position.y + (ticks * (this.accelerationY * 0.5D * ticks) + ticks * this.velocityY));
            this.velocityY += this.accelerationY * (double)ticks;
         } else {
            position = transform.position;
            position.y = (float)((double)position.y + this.velocityY * (double)ticks);
         }

         // Pitch about x is atan2 of the vertical velocity over the horizontal speed. Yaw about y
         // is atan2(velocityX, velocityZ) minus π. The two are combined by multiplying the pitch
         // by the yaw, and the pooled yaw quaternion is released afterwards.
         transform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityY, this.horizontalSpeed));
         Quaternion yaw = Quaternion.create();
         yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityZ) - 3.1415927F);
         transform.rotation.multiply(yaw);
         yaw.release();
         this.setTransform(transform);
         // The animator moves one frame per call, whatever ticks is. When that step returns true
         // and the finished flag is set, the sequence is reset, so the flight animation repeats.
         if(this.animator.advance(1, 606151353) && this.animator.isFinishedFlag((byte) 119)) {
            this.animator.resetSequence(1084291616);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.z(").append(')').toString());
      }

   }

   public final void stepFlightTicks(int ticks) {
      // Same flight step as stepFlight, without the exception wrapper.
      this.launched = true;
      Transform transform = new Transform(this.getTransform());
      Bounds position = transform.position;
      position.x = (float)((double)position.x + (double)ticks * this.velocityX);
      position = transform.position;
      position.z = (float)((double)position.z + (double)ticks * this.velocityZ);
      if(this.followsTerrain) {
         transform.position.y = ObjectDefinition.getTileHeight((int)transform.position.x, (int)transform.position.z, this.plane, (byte) -31) - this.heightOffset * 1076539519;
      } else if(-1 != this.slope * 977129345) {
         position = transform.position;
         position.y = (float)((double)position.y + (ticks * (this.accelerationY * 0.5D * ticks) + ticks * this.velocityY));
         this.velocityY += this.accelerationY * (double)ticks;
      } else {
         position = transform.position;
         position.y = (float)((double)position.y + this.velocityY * (double)ticks);
      }

      transform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityY, this.horizontalSpeed));
      Quaternion yaw = Quaternion.create();
      yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityZ) - 3.1415927F);
      transform.rotation.multiply(yaw);
      yaw.release();
      this.setTransform(transform);
      if(this.animator.advance(1, -841402187) && this.animator.isFinishedFlag((byte) 45)) {
         this.animator.resetSequence(1084291616);
      }

   }

   public final void advanceFlight(int ticks) {
      // Same flight step as stepFlight, without the exception wrapper.
      this.launched = true;
      Transform transform = new Transform(this.getTransform());
      Bounds position = transform.position;
      position.x = (float)((double)position.x + (double)ticks * this.velocityX);
      position = transform.position;
      position.z = (float)((double)position.z + (double)ticks * this.velocityZ);
      if(this.followsTerrain) {
         transform.position.y = ObjectDefinition.getTileHeight((int)transform.position.x, (int)transform.position.z, this.plane, (byte) 36) - this.heightOffset * 1076539519;
      } else if(-1 != this.slope * 977129345) {
         position = transform.position;
         position.y = (float)((double)position.y + (ticks * (this.accelerationY * 0.5D * ticks) + ticks * this.velocityY));
         this.velocityY += this.accelerationY * (double)ticks;
      } else {
         position = transform.position;
         position.y = (float)((double)position.y + this.velocityY * (double)ticks);
      }

      transform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityY, this.horizontalSpeed));
      Quaternion yaw = Quaternion.create();
      yaw.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityZ) - 3.1415927F);
      transform.rotation.multiply(yaw);
      yaw.release();
      this.setTransform(transform);
      if(this.animator.advance(1, 1313458689) && this.animator.isFinishedFlag((byte) 113)) {
         this.animator.resetSequence(1084291616);
      }

   }

   /**
    * The entity that launched the projectile, in the owner id form Actor.getOwnerId gives (a
    * player -(index) - 1, an npc index + 1, 0 for none): the source followTarget follows.
    */
   public int getOwnerId(int unused) {
      // Uses the same read multiplier as the targetIndex checks in followTarget.
      return this.targetIndex * -1857911445;
   }

   // Before launch, keeps the projectile on its source, shifted by the attachment offset turned to the source's facing.
   public void followTarget(byte unused) {
      try {
         // Does nothing once launched or when targetIndex is zero.
         if(!this.launched) {
            if(this.targetIndex * -1857911445 != 0) {
               Actor target = null;
               // In game mode 3, id - 1 indexes GameSession.regionArray. Otherwise a negative id
               // maps to player slot -id - 1, and the local player's slot resolves to
               // GameState.defaultInstance instead of the players array. A positive id maps to npc
               // key id - 1. For example, id -3 is player slot 2 and id 5 is npc 4.
               if(3 == client.gameMode * -776179749) {
                  target = GameSession.regionArray[this.targetIndex * -1857911445 - 1].getActor(-1623222643);
               } else if(-1857911445 * this.targetIndex < 0) {
                  int index = -(-1857911445 * this.targetIndex) - 1;
                  if(client.localPlayerIndex * 626696329 == index) {
                     target = GameState.defaultInstance;
                  } else {
                     target = client.players[index];
                  }
               } else {
                  int index = this.targetIndex * -1857911445 - 1;
                  PooledRef node = (PooledRef)client.npcTable.get(index);
                  // A missing npc leaves target null, and the projectile keeps its current
                  // position.
                  if(null != node) {
                     target = (Actor)node.value;
                  }
               }

               if(target != null) {
                  Bounds targetPosition = target.getTransform().position;
                  // Takes the source's x and z, but resamples y as the tile height minus
                  // heightOffset instead of using the source's own y.
                  this.setPosition(targetPosition.x, ObjectDefinition.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, (byte) -83) - 1076539519 * this.heightOffset, targetPosition.z);
                  if(-1071292935 * this.attachIndex >= 0) {
                     ObjectDefinition9 info = target.getCurrentInfo((byte) 38);
                     int offsetX = 0;
                     int offsetZ = 0;
                     // The offset sums components 0 and 2 of both the modelBounds and the
                     // modelOffsets entry. A null array or entry adds nothing, but attachIndex
                     // must lie within each array that is present.
                     if(info.modelBounds != null && info.modelBounds[-1071292935 * this.attachIndex] != null) {
                        offsetX += info.modelBounds[this.attachIndex * -1071292935][0];
                        offsetZ += info.modelBounds[this.attachIndex * -1071292935][2];
                     }

                     if(info.modelOffsets != null && null != info.modelOffsets[this.attachIndex * -1071292935]) {
                        offsetX += info.modelOffsets[this.attachIndex * -1071292935][0];
                        offsetZ += info.modelOffsets[this.attachIndex * -1071292935][2];
                     }

                     if(0 != offsetX || 0 != offsetZ) {
                        // The angle is relative: the override facing minus the base angle from
                        // pathX, masked to 0..16383 to index the trig tables. Without an override
                        // (absent or -1), the angle is 0.
                        int baseAngle = target.pathX.getValue(499660000);
                        int facing = baseAngle;
                        if(target.targetFacings != null && target.targetFacings[this.attachIndex * -1071292935] != -1) {
                           facing = target.targetFacings[-1071292935 * this.attachIndex];
                        }

                        int angle = facing - baseAngle & 16383;
                        int sin = TrigTables2.sinTable[angle];
                        int cos = TrigTables2.cosTable[angle];
                        // The products are arithmetically shifted right 14 bits, which floors
                        // negative results.
                        int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                        int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                        int shiftX = rotatedX;
                        // Applies the rotated shift to a pooled copy of the position just set,
                        // then recycles the copy after setPosition.
                        Bounds position = Bounds.acquireCopy(this.getTransform().position);
                        position.x += (float)shiftX;
                        position.z += (float)rotatedZ;
                        this.setPosition(position);
                        position.recycle();
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.w(").append(')').toString());
      }

   }

   public void followTargetNoArg() {
      // Same source tracking as followTarget, without the exception wrapper.
      if(!this.launched) {
         if(this.targetIndex * -1857911445 != 0) {
            Actor target = null;
            if(3 == client.gameMode * -776179749) {
               target = GameSession.regionArray[this.targetIndex * -1857911445 - 1].getActor(-1859147498);
            } else if(-1857911445 * this.targetIndex < 0) {
               int index = -(-1857911445 * this.targetIndex) - 1;
               if(client.localPlayerIndex * 626696329 == index) {
                  target = GameState.defaultInstance;
               } else {
                  target = client.players[index];
               }
            } else {
               int index = this.targetIndex * -1857911445 - 1;
               PooledRef node = (PooledRef)client.npcTable.get(index);
               if(null != node) {
                  target = (Actor)node.value;
               }
            }

            if(target != null) {
               Bounds targetPosition = target.getTransform().position;
               this.setPosition(targetPosition.x, ObjectDefinition.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, (byte) 115) - 1076539519 * this.heightOffset, targetPosition.z);
               if(-1071292935 * this.attachIndex >= 0) {
                  ObjectDefinition9 info = target.getCurrentInfo((byte) 0);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(info.modelBounds != null && info.modelBounds[-1071292935 * this.attachIndex] != null) {
                     offsetX += info.modelBounds[this.attachIndex * -1071292935][0];
                     offsetZ += info.modelBounds[this.attachIndex * -1071292935][2];
                  }

                  if(info.modelOffsets != null && null != info.modelOffsets[this.attachIndex * -1071292935]) {
                     offsetX += info.modelOffsets[this.attachIndex * -1071292935][0];
                     offsetZ += info.modelOffsets[this.attachIndex * -1071292935][2];
                  }

                  if(0 != offsetX || 0 != offsetZ) {
                     int baseAngle = target.pathX.getValue(-1837736670);
                     int facing = baseAngle;
                     if(target.targetFacings != null && target.targetFacings[this.attachIndex * -1071292935] != -1) {
                        facing = target.targetFacings[-1071292935 * this.attachIndex];
                     }

                     int angle = facing - baseAngle & 16383;
                     int sin = TrigTables2.sinTable[angle];
                     int cos = TrigTables2.cosTable[angle];
                     int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                     int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Bounds position = Bounds.acquireCopy(this.getTransform().position);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     this.setPosition(position);
                     position.recycle();
                  }
               }
            }
         }
      }

   }

   public void followTargetFallback() {
      // Same source tracking as followTarget, without the exception wrapper.
      if(!this.launched) {
         if(this.targetIndex * -1857911445 != 0) {
            Actor target = null;
            if(3 == client.gameMode * -776179749) {
               target = GameSession.regionArray[this.targetIndex * -1857911445 - 1].getActor(-1865914352);
            } else if(-1857911445 * this.targetIndex < 0) {
               int index = -(-1857911445 * this.targetIndex) - 1;
               if(client.localPlayerIndex * 626696329 == index) {
                  target = GameState.defaultInstance;
               } else {
                  target = client.players[index];
               }
            } else {
               int index = this.targetIndex * -1857911445 - 1;
               PooledRef node = (PooledRef)client.npcTable.get(index);
               if(null != node) {
                  target = (Actor)node.value;
               }
            }

            if(target != null) {
               Bounds targetPosition = target.getTransform().position;
               this.setPosition(targetPosition.x, ObjectDefinition.getTileHeight((int)targetPosition.x, (int)targetPosition.z, this.plane, (byte) -102) - 1076539519 * this.heightOffset, targetPosition.z);
               if(-1071292935 * this.attachIndex >= 0) {
                  ObjectDefinition9 info = target.getCurrentInfo((byte) -46);
                  int offsetX = 0;
                  int offsetZ = 0;
                  if(info.modelBounds != null && info.modelBounds[-1071292935 * this.attachIndex] != null) {
                     offsetX += info.modelBounds[this.attachIndex * -1071292935][0];
                     offsetZ += info.modelBounds[this.attachIndex * -1071292935][2];
                  }

                  if(info.modelOffsets != null && null != info.modelOffsets[this.attachIndex * -1071292935]) {
                     offsetX += info.modelOffsets[this.attachIndex * -1071292935][0];
                     offsetZ += info.modelOffsets[this.attachIndex * -1071292935][2];
                  }

                  if(0 != offsetX || 0 != offsetZ) {
                     int baseAngle = target.pathX.getValue(-270984331);
                     int facing = baseAngle;
                     if(target.targetFacings != null && target.targetFacings[this.attachIndex * -1071292935] != -1) {
                        facing = target.targetFacings[-1071292935 * this.attachIndex];
                     }

                     int angle = facing - baseAngle & 16383;
                     int sin = TrigTables2.sinTable[angle];
                     int cos = TrigTables2.cosTable[angle];
                     int rotatedX = cos * offsetX + offsetZ * sin >> 14;
                     int rotatedZ = cos * offsetZ - sin * offsetX >> 14;
                     int shiftX = rotatedX;
                     Bounds position = Bounds.acquireCopy(this.getTransform().position);
                     position.x += (float)shiftX;
                     position.z += (float)rotatedZ;
                     this.setPosition(position);
                     position.recycle();
                  }
               }
            }
         }
      }

   }

   final boolean isTargetable() {
      // isTargetable, isInvulnerable and isCollidable always return false.
      return false;
   }

   final boolean isInvulnerable() {
      return false;
   }

   final boolean isCollidable() {
      return false;
   }

   @Override
   final boolean canMergeNormals(byte unused) {
      try {
         // Normal merging is never offered for projectiles.
         return false;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.fx(").append(')').toString());
      }
   }

   final void unsupportedRender(RenderContext3 context, Entity2 entity, int x, int y, int z, boolean flag) {
      // Throws IllegalStateException unconditionally, as do unsupportedHit and unsupportedAttack.
      throw new IllegalStateException();
   }

   @Override
   final void mergeNormals(RenderContext3 context, Entity entity, int x, int y, int z, boolean flag, int extra) {
      try {
         // Always fails: the IllegalStateException is caught by the handler below and rethrown
         // through ErrorReporter.wrap.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.fz(").append(')').toString());
      }
   }

   @Override
   final void clearAnimation(int unused) {
      try {
         // Always fails in the same way as mergeNormals.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("aoc.fq(").append(')').toString());
      }
   }

   final void unsupportedHit(RenderContext3 context, Entity2 entity, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   final void unsupportedAttack() {
      throw new IllegalStateException();
   }

   void applyAnimationDirect(RenderContext3 context, AnimatedModel model, Position position) {
      // Same loader sync as applyAnimation, without the exception wrapper; applyAnimationUpdate
      // and applyAnimationRefresh repeat it.
      model.setPosition(position);
      SceneNode[] nodes = model.getSceneNodes();
      Bone[] bones = model.getBones();
      if((null == this.modelLoader || this.modelLoader.disposed) && (null != nodes || null != bones)) {
         this.modelLoader = ModelLoader.acquire2(client.gameCycle, true);
      }

      if(null != this.modelLoader) {
         this.modelLoader.update2(context, client.gameCycle, nodes, bones, false);
         this.modelLoader.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   void applyAnimationUpdate(RenderContext3 context, AnimatedModel model, Position position) {
      model.setPosition(position);
      SceneNode[] nodes = model.getSceneNodes();
      Bone[] bones = model.getBones();
      if((null == this.modelLoader || this.modelLoader.disposed) && (null != nodes || null != bones)) {
         this.modelLoader = ModelLoader.acquire2(client.gameCycle, true);
      }

      if(null != this.modelLoader) {
         this.modelLoader.update2(context, client.gameCycle, nodes, bones, false);
         this.modelLoader.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }

   void applyAnimationRefresh(RenderContext3 context, AnimatedModel model, Position position) {
      model.setPosition(position);
      SceneNode[] nodes = model.getSceneNodes();
      Bone[] bones = model.getBones();
      if((null == this.modelLoader || this.modelLoader.disposed) && (null != nodes || null != bones)) {
         this.modelLoader = ModelLoader.acquire2(client.gameCycle, true);
      }

      if(null != this.modelLoader) {
         this.modelLoader.update2(context, client.gameCycle, nodes, bones, false);
         this.modelLoader.setLayer(this.plane, this.minX, this.maxX, this.minY, this.maxY);
      }

   }
}
