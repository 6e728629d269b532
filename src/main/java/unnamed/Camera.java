/*
 * Holds an abstract camera's settings (eye and target vectors, zoom range, angles, flip flags,
 * offsets and speeds) and the two helpers built from them: an AnimationBase controller and a
 * SceneRenderer view state, each picked from an enum value. Each frame, update advances the
 * controller, the view state and every keyed effect in entities, and render draws them once
 * isReady holds. Nearly all setters first call isStateValidFor, which compares the final mode with
 * the current BoolState, and throw LoadException when it fails. The vector setters also demand a
 * resizable inputMode, while the offset setters demand the opposite. The constructor calls reset,
 * which restores every default but the focus values. Static script-stack operations and a
 * four-character-group decoder also live in this class.
 */
package unnamed;

import java.awt.Point;

public abstract class Camera {

   /**
    * Equals the positive infinity that reset writes into every component of position and
    * lookTarget.
    */
   public static final float infinity = 1.0F / 0.0F;
   /**
    * setZoomRange and reset use this same value, written as a float literal, as the maximum zoom;
    * DEFAULT_MIN_ZOOM plays that part for the minimum.
    */
   static final int DEFAULT_MAX_ZOOM = 10000;
   static final int DEFAULT_MIN_ZOOM = 50;
   /**
    * maxDistance, minDistance and unitScale hold the same three numbers that focusX, focusY and
    * focusZ start with and that resetZoomDefaults writes back.
    */
   final float maxDistance = 5120.0F;
   final float minDistance = 10.0F;
   final float unitScale = 1.0F;
   /**
    * The zoom setters keep minZoom strictly below maxZoom; render passes both to the target's
    * perspective or orthographic projection.
    */
   float maxZoom;
   float minZoom;
   /**
    * cameraPosition and cameraTarget are (100, 100, 100) after reset, and position and lookTarget
    * are all infinity; applyCameraMatrix reads position with cameraPosition, or lookTarget with
    * cameraTarget when secondary is true.
    */
   final Bounds cameraPosition = new Bounds();
   final Bounds cameraTarget = new Bounds();
   final Bounds position = new Bounds();
   final Bounds lookTarget = new Bounds();
   /**
    * focusX and focusY go to both camera solvers in applyCameraMatrix; setFocus and
    * resetZoomDefaults write all three, and reset leaves them as they are.
    */
   float focusX = 5120.0F;
   float focusY = 10.0F;
   float focusZ = 1.0F;
   /**
    * Stored angles that setAngleLimits writes and render hands to setPerspective; they are
    * separate from the angles getYaw and getPitchAngle compute from the view state.
    */
   float pitch;
   float yaw;
   /**
    * render multiplies this by -1508892503 in int arithmetic before passing it to setOrthographic.
    */
   int hashSeed;
   boolean flipX;
   boolean flipY;
   /**
    * Both offsets and both speeds are written only by setters that need a non-resizable inputMode;
    * reset sets the offsets to (1, 1, 1) and the speeds to 1.1.
    */
   final Bounds leftOffset = new Bounds();
   final Bounds rightOffset = new Bounds();
   float leftSpeed;
   float rightSpeed;
   /**
    * setRotation stores the given value times 1659765909, and applyCameraMatrix multiplies the
    * stored field by 815179453 before passing it on, with both products wrapping as int.
    */
   int rotation = 0;
   float moveSpeed = 1.0F;
   /**
    * Set to 0.05 by reset and changed only through the guarded smoothing setters.
    */
   float smoothing;
   /**
    * Fixed at construction; isStateValidFor pairs DEFAULT with BoolState.OFF and FALLBACK with
    * BoolState.ON, and reset uses it to choose the starting state.
    */
   final MapOverlayRenderer mode;
   /**
    * Chooses the projection in render: DEFAULT_FLAG gives perspective and any other value gives
    * orthographic.
    */
   SoundFlag projection;
   /**
    * Selects the solver in applyCameraMatrix, and its resizable flag decides which setters are
    * allowed, since vector setters need it true and offset setters need it false.
    */
   DisplayMode inputMode;
   ScriptMode cameraType;
   BoolState state;
   /**
    * The controller and viewState are null after reset until setCameraTypeChecked and
    * createViewState build them, and render and the angle getters need both.
    */
   AnimationBase controller;
   SceneRenderer viewState;
   ConnectionType viewKind;
   final FrameSourceFactory config;
   /**
    * Effects keyed by the value addEffect computes from their slot; update and render walk every
    * entry as an AbstractSlot2.
    */
   final NodeHashTable entities = new NodeHashTable(8);


   public float getYaw(int unused) {
      try {
         // Either vector may be null when the view state or controller is missing or not enabled.
         Bounds viewVector = this.getViewVector((byte)49);
         Bounds controllerPosition = this.getControllerPosition(-13448826);
         float angle = 0.0F;
         if(viewVector != null && null != controllerPosition) {
            // The vector runs from the controller position to the view vector; zeroing y leaves
            // only the horizontal heading.
            Bounds delta = Bounds.difference(viewVector, controllerPosition);
            delta.y = 0.0F;
            // atan2(x, z) measures the angle from the +z axis toward +x.
            angle = (float)Math.atan2((double)delta.x, (double)delta.z);
            viewVector.recycle();
            controllerPosition.recycle();
         }

         // Example: a delta of (1, 0, 0) gives atan2 of π/2, so the result is π/2; a delta of (0,
         // 0, 1) gives π; with either vector missing the angle stays 0 and π comes back.
         return (float)(3.141592653589793D - (double)angle);
      } catch (RuntimeException ex) {
         // Runtime failures are rethrown through ExceptionWrapper.wrap with a tag naming this
         // method.
         throw ExceptionWrapper.wrap(ex, "hv.aq(" + ')');
      }
   }

   public Bounds getCameraPosition() {
      return this.cameraPosition;
   }

   public void update(float delta, int[][][] tileHeights, CollisionMap modes, int sceneX, int sceneY, int unused) {
      try {
         // The controller advances first, then the view state renders tiles with the same delta,
         // and only then are the effects stepped.
         if(null != this.controller) {
            this.controller.onUpdate(delta, (byte)-99);
         }

         if(null != this.viewState) {
            this.viewState.renderTile(delta, tileHeights, modes, sceneX, sceneY, (byte)-24);
         }

         // Each entry is cast to AbstractSlot2, so an entry of another type fails here and the
         // wrapped exception leaves the remaining effects unstepped.
         for(AbstractSlot2 effect : (Iterable<AbstractSlot2>)this.entities) {
            effect.setVolume(delta, -894383231);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.h(" + ')');
      }
   }

   public float getSmoothing() {
      return this.smoothing;
   }

   public void setState(BoolState state, short unused) {
      try {
         this.state = state;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.z(" + ')');
      }
   }

   /**
    * Needs a valid state and a resizable inputMode, then hands value to position.setFrom, so the
    * final position object stays the same one that getPosition returns.
    */
   public void applyPositionDelta(Bounds value) throws LoadException {
      if(!this.isStateValidFor((byte)5) || !this.inputMode.resizable) {
         throw new LoadException();
      }

      this.position.setFrom(value);
   }

   public SceneRenderer createViewState(ConnectionType kind, boolean force, int unused) throws LoadException {
      try {
         // force bypasses only the OFF check; isStateValidFor is not consulted, so this works in
         // states where the guarded setters throw.
         if(this.state == BoolState.OFF && !force) {
            throw new LoadException();
         }

         // viewKind is stored before the match, so a kind that matches none of the five branches,
         // such as null, records the kind and returns whatever viewState was already there.
         this.viewKind = kind;
         if(kind == ConnectionType.THIRD_TYPE) {
            this.viewState = new Actor2(this);
         } else if(kind == ConnectionType.NONE) {
            this.viewState = new BoundingVolume(this);
         } else if(ConnectionType.FIRST_TYPE == kind) {
            this.viewState = new OverheadView(this);
         } else if(kind == ConnectionType.SECOND_TYPE) {
            this.viewState = new CinematicView(this);
         } else if(kind == ConnectionType.FOURTH_TYPE) {
            this.viewState = new FreeView(this);
         }

         // The returned renderer is the same object that getViewState and getActor return
         // afterwards.
         return this.viewState;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.f(" + ')');
      }
   }

   public FrameSourceFactory getConfig() {
      return this.config;
   }

   /**
    * Only reports the state: value is ignored, and the method throws LoadException when
    * isStateValidFor fails.
    */
   public void checkState(float value, int unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.d(" + ')');
      }
   }

   public float getSmoothingValue() {
      return this.smoothing;
   }

   /**
    * Unlike the vector setters, this needs no resizable mode, and the mode it sets decides which
    * of those setters are allowed next.
    */
   public void setInputMode(DisplayMode inputMode, byte unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         } else {
            this.inputMode = inputMode;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.b(" + ')');
      }
   }

   public double[] getViewData() {
      // Null unless a view state exists and reports itself enabled.
      return null != this.viewState && this.viewState.isEnabled((byte)10)?this.viewState.getMatrixC(2018689629):null;
   }

   public void applyCameraMatrix(boolean secondary, float delta, Bounds origin, Quaternion orientation, Bounds outPosition, Bounds outTarget, int unused) {
      try {
         // Only DEFAULT_MODE and ENABLED call a solver, so in any other inputMode this method
         // writes nothing to outPosition or outTarget.
         if(this.inputMode == DisplayMode.DEFAULT_MODE) {
            // secondary swaps the position/cameraPosition pair for lookTarget/cameraTarget; this
            // solver receives no orientation.
            PhysicsSolver.steerAndSlide(delta, origin, outPosition, outTarget, secondary?this.lookTarget:this.position, secondary?this.cameraTarget:this.cameraPosition, 815179453 * this.rotation, this.moveSpeed, this.focusX, this.focusY);
         } else if(this.inputMode == DisplayMode.ENABLED) {
            // ENABLED also passes the orientation quaternion, with the same vector pair, rotation,
            // speed and focus as the branch above.
            MathF.applyCamera(delta, origin, orientation, outPosition, outTarget, secondary?this.lookTarget:this.position, secondary?this.cameraTarget:this.cameraPosition, 815179453 * this.rotation, this.moveSpeed, this.focusX, this.focusY, -2041782438);
         }
         // Left out (README): DISABLED's glide (the first commit's DirectRenderer.applyCamera, with the offset and speed) is in no file, so it is taken as any other mode.

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.w(" + ')');
      }
   }

   /**
    * All three focus components change together, or none do when the state check fails.
    */
   public void setFocus(float x, float y, float z, byte unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         } else {
            this.focusX = x;
            this.focusY = y;
            this.focusZ = z;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.i(" + ')');
      }
   }

   public Bounds getPosition() {
      return this.position;
   }

   /**
    * Needs a resizable inputMode, the same guard as setCameraTargetVec and setEyeOffset.
    */
   public void moveCameraPosition(Bounds value, int unused) throws LoadException {
      try {
         if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
            this.cameraPosition.setFrom(value);
         } else {
            throw new LoadException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.k(" + ')');
      }
   }

   /**
    * The try block only reads a field, so its catch is reached only if that read fails.
    */
   public float getMaxZoom(int unused) {
      try {
         return this.maxZoom;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ap(" + ')');
      }
   }

   /**
    * Requires a non-resizable inputMode, the opposite of the vector setters, and gives both sides
    * the same offset and the same speed.
    */
   public void setLeftOffset(Bounds offset, float speed, int unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5) || this.inputMode.resizable) {
            throw new LoadException();
         }

         this.leftOffset.setFrom(offset);
         this.rightOffset.setFrom(offset);
         this.leftSpeed = speed;
         this.rightSpeed = speed;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.x(" + ')');
      }
   }

   /**
    * Changes only the left side; rightOffset and rightSpeed keep their values.
    */
   public void setLeftOffsetOnly(Bounds offset, float speed, int unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5) || this.inputMode.resizable) {
            throw new LoadException();
         }

         this.leftOffset.setFrom(offset);
         this.leftSpeed = speed;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.m(" + ')');
      }
   }

   // setLookAt is setRightOffsetOnly: the right side is the look target's (applyCameraMatrix, secondary).
   public void setLookAt(Bounds offset, float speed, int unused) throws LoadException {
      this.setRightOffsetOnly(offset, speed, unused);
   }

   /**
    * Changes only the right side, with the same guard as setLeftOffsetOnly.
    */
   public void setRightOffsetOnly(Bounds offset, float speed, int unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5) || this.inputMode.resizable) {
            throw new LoadException();
         }

         this.rightOffset.setFrom(offset);
         this.rightSpeed = speed;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.s(" + ')');
      }
   }

   /**
    * The state check runs before the arguments are looked at, so an invalid state throws even for
    * arguments that would pass.
    */
   public void setZoomRange(float min, float max, short unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         }

         // The defaults are swapped in before the order check: (0, 20) becomes (50, 20) and
         // throws, while (0, 0) becomes (50, 10000) and is stored.
         if(min < 1.0F) {
            min = 50.0F;
         }

         if(max < 1.0F) {
            max = 10000.0F;
         }

         // Equal bounds are rejected too, and on any throw both stored zoom values stay as they
         // were.
         if(min >= max) {
            throw new LoadException();
         }

         this.minZoom = min;
         this.maxZoom = max;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.t(" + ')');
      }
   }

   /**
    * The values are stored unchecked; render passes them to setPerspective.
    */
   public void setAngleLimits(float pitch, float yaw, int unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         }

         this.pitch = pitch;
         this.yaw = yaw;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.q(" + ')');
      }
   }

   /**
    * Both flags are written together; reset sets both to true.
    */
   public void setFlags(boolean flipX, boolean flipY, int unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         }

         this.flipX = flipX;
         this.flipY = flipY;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.l(" + ')');
      }
   }

   /**
    * Follows the same OFF-and-not-force rule as createViewState and maps each of seven ScriptMode
    * values to its own controller class.
    */
   public AnimationBase setCameraTypeChecked(ScriptMode type, boolean force, byte unused) throws LoadException {
      try {
         if(BoolState.OFF == this.state && !force) {
            throw new LoadException();
         } else {
            // cameraType is stored first, so an unmatched type updates it but leaves the earlier
            // controller in place and returns that one.
            this.cameraType = type;
            if(type == ScriptMode.ACTIVE) {
               this.controller = new MeshNode(this);
            } else if(ScriptMode.CLOSED == type) {
               this.controller = new CameraController2(this);
            } else if(type == ScriptMode.IDLE) {
               this.controller = new FollowController(this);
            } else if(ScriptMode.PAUSED == type) {
               this.controller = new TopDownController(this);
            } else if(ScriptMode.FAILED == type) {
               this.controller = new AnimationRamp(this);
            } else if(ScriptMode.LOADING == type) {
               this.controller = new KeyframeCurve(this);
            } else if(ScriptMode.DONE == type) {
               this.controller = new PathCameraController(this);
            }

            // Returns the field, which getController and getMeshNode return afterwards.
            return this.controller;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.c(" + ')');
      }
   }

   // Settings may only change while the camera's kind matches its current state.
   boolean isStateValidFor(byte unused) {
      try {
         // True only for DEFAULT with OFF or FALLBACK with ON; every other pairing, including any
         // other mode, gives false. After reset(true), a DEFAULT camera is OFF and a FALLBACK
         // camera is ON, so both start valid.
         return this.mode == MapOverlayRenderer.DEFAULT && BoolState.OFF == this.state?true:MapOverlayRenderer.FALLBACK == this.mode && BoolState.ON == this.state;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.r(" + ')');
      }
   }

   /**
    * Looks the key up through extractByKey and unlinks the effect when one comes back; an absent
    * key does nothing.
    */
   public void resetEffect(int key, byte unused) {
      try {
         AbstractSlot2 effect = (AbstractSlot2)this.entities.extractByKey(key);
         if(effect != null) {
            effect.unlink((byte)33);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.a(" + ')');
      }
   }

   /**
    * Same lookup as resetEffect but without unlinking; the result may be null, as resetEffect's
    * check allows.
    */
   public AbstractSlot2 getEffect(int key, int unused) {
      try {
         return (AbstractSlot2)this.entities.extractByKey(key);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.v(" + ')');
      }
   }

   public float getZoomCeiling() {
      return this.maxZoom;
   }

   /**
    * Both helpers must exist and each must report itself enabled; any missing or disabled one
    * gives false.
    */
   public boolean isReady(byte unused) {
      try {
         if(null != this.controller && null != this.viewState) {
            if(!this.controller.hasSourceEnabled(-2010313428)) {
               return false;
            } else if(!this.viewState.isEnabled((byte)-63)) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.aj(" + ')');
      }
   }

   /**
    * Draws nothing unless isReady holds.
    */
   public void render(MapUtil canvas, Position location, DataBuffer target, int width, int height, int unused) {
      try {
         if(this.isReady((byte)-125)) {
            // The controller draws first, using the view state's fog depth, and the view state
            // then draws its layer at the same width and height.
            this.controller.drawSegmentAt(canvas, location, width, height, this.viewState.getFogDepth((byte)-35), -1904124596);
            this.viewState.drawLayer(canvas, width, height, -1888637113);
            // The projection is set on target after both helpers have drawn and before any effect
            // draws.
            if(this.projection == SoundFlag.DEFAULT_FLAG) {
               target.setPerspective(this.minZoom, this.maxZoom, this.pitch, this.yaw);
            } else {
               target.setOrthographic(this.minZoom, this.maxZoom, -1508892503 * this.hashSeed);
            }

            // Effects draw last with the same canvas, location and target, so they see the
            // projection just set.
            for(AbstractSlot2 effect : (Iterable<AbstractSlot2>)this.entities) {
               effect.applyModelTimed(canvas, location, target, 1952195845);
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.as(" + ')');
      }
   }

   /**
    * Returns the BoolState that isStateValidFor tests, not the ScriptMode that getMode returns.
    */
   public BoolState getCurrentState(short unused) {
      try {
         return this.state;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ax(" + ')');
      }
   }

   public SceneRenderer getViewState(byte unused) {
      try {
         return this.viewState;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.af(" + ')');
      }
   }

   /**
    * Returns the controller, whichever AnimationBase subclass setCameraTypeChecked built.
    */
   public AnimationBase getMeshNode(int unused) {
      try {
         return this.controller;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ae(" + ')');
      }
   }

   public FrameSourceFactory getSettings(short unused) {
      try {
         return this.config;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ab(" + ')');
      }
   }

   public BoolState getStateMode() {
      return this.state;
   }

   public ConnectionType getType(byte unused) {
      try {
         return this.viewKind;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ak(" + ')');
      }
   }

   public Bounds getCameraTargetVec(byte unused) {
      try {
         return this.cameraTarget;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ay(" + ')');
      }
   }

   /**
    * Needs a valid state and a resizable inputMode, like moveCameraPosition.
    */
   public void setCameraTargetVec(Bounds value, byte unused) throws LoadException {
      try {
         if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
            this.cameraTarget.setFrom(value);
         } else {
            throw new LoadException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.u(" + ')');
      }
   }

   /**
    * Null when there is no controller or its source is not enabled; otherwise returns the vector
    * computeView gives.
    */
   public Bounds getControllerPosition(int unused) {
      try {
         return this.controller != null && this.controller.hasSourceEnabled(-1996134826)?this.controller.computeView(-1886126913):null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ar(" + ')');
      }
   }

   /**
    * Empties entities with no unlink call per effect, unlike resetEffect.
    */
   public void resetEffects() {
      this.entities.clear((byte)63);
   }

   /**
    * Despite its name, this writes lookTarget, the secondary position in applyCameraMatrix;
    * setEyeOffsetChecked writes cameraPosition instead.
    */
   public void setEyeOffset(Bounds value, int unused) throws LoadException {
      try {
         if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
            this.lookTarget.setFrom(value);
         } else {
            throw new LoadException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.o(" + ')');
      }
   }

   /**
    * Returns cameraPosition, the same object as getEyeVector, getEyeVec and getEyeOffset.
    */
   public Bounds getEyePosition() {
      return this.cameraPosition;
   }

   /**
    * Builds angles from getYaw, getPitchAngle2 and a constant 0. With no enabled view or
    * controller these are π and 0.
    */
   public Quaternion makeDefaultMatrix(byte unused) {
      try {
         Quaternion matrix = Quaternion.create();
         matrix.setAngles(this.getYaw(1188370477), this.getPitchAngle2(65536), this.getZeroValueAt(-920173013));
         return matrix;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ac(" + ')');
      }
   }

   public float getMinZoomValue() {
      return this.minZoom;
   }

   public Bounds getLookTarget(byte unused) {
      try {
         return this.lookTarget;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ad(" + ')');
      }
   }

   public float getSmoothingScale(short unused) {
      try {
         return this.smoothing;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ah(" + ')');
      }
   }

   /**
    * Null unless a view state exists and is enabled; getYaw and the pitch getters depend on this
    * null check.
    */
   public Bounds getViewVector(byte unused) {
      try {
         return null != this.viewState && this.viewState.isEnabled((byte)-23)?this.viewState.getTextureC((byte)-65):null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.am(" + ')');
      }
   }

   /**
    * Stores any float, including zero or negative values, once the state check passes.
    */
   public void setSmoothing(float smoothing, byte unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         }

         this.smoothing = smoothing;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.j(" + ')');
      }
   }

   public ScriptMode getMode(byte unused) {
      return this.cameraType;
   }

   /**
    * Drops both helpers and their kinds, so isReady is false and render draws nothing until new
    * helpers are built.
    */
   public void reset(boolean allowFallback, byte unused) {
      try {
         this.projection = SoundFlag.DEFAULT_FLAG;
         this.cameraType = null;
         this.controller = null;
         this.viewKind = null;
         this.viewState = null;
         // ON only when allowFallback is true and mode is not DEFAULT; a DEFAULT camera is always
         // reset to OFF.
         if(MapOverlayRenderer.DEFAULT != this.mode && allowFallback) {
            this.state = BoolState.ON;
         } else {
            this.state = BoolState.OFF;
         }

         // inputMode goes back to ENABLED, so applyCameraMatrix uses the MathF solver after a
         // reset.
         this.inputMode = DisplayMode.ENABLED;
         this.cameraPosition.set(100.0F, 100.0F, 100.0F);
         this.cameraTarget.set(100.0F, 100.0F, 100.0F);
         this.smoothing = 0.05F;
         // Infinity marks position and lookTarget in every component, while the eye and target
         // vectors start at 100.
         this.position.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
         this.lookTarget.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
         this.leftOffset.set(1.0F, 1.0F, 1.0F);
         this.rightOffset.set(1.0F, 1.0F, 1.0F);
         this.leftSpeed = 1.1F;
         this.rightSpeed = 1.1F;
         this.minZoom = 50.0F;
         this.maxZoom = 10000.0F;
         // Both stored angles become 1.5707964, which is π/2 in float.
         this.yaw = 1.5707964F;
         this.pitch = 1.5707964F;
         this.hashSeed = 756060669;
         this.flipX = true;
         this.flipY = true;
         this.rotation = 0;
         this.moveSpeed = 1.0F;
         // Effects are cleared last; focusX, focusY and focusZ are not reset here.
         this.entities.clear((byte)104);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.n(" + ')');
      }
   }

   public float getPitch(int unused) {
      try {
         return this.pitch;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.az(" + ')');
      }
   }

   public boolean isFlipX(short unused) {
      try {
         return this.flipX;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.au(" + ')');
      }
   }

   public boolean isFlipY(int unused) {
      try {
         return this.flipY;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ai(" + ')');
      }
   }

   public Bounds getEyeVector() {
      return this.cameraPosition;
   }

   public float getZoomLimit() {
      return this.maxZoom;
   }

   /**
    * Does the same as reset without the exception wrapping; resetAll and resetAll2 repeat it as
    * well.
    */
   public void resetDefaults(boolean allowFallback) {
      this.projection = SoundFlag.DEFAULT_FLAG;
      this.cameraType = null;
      this.controller = null;
      this.viewKind = null;
      this.viewState = null;
      if(MapOverlayRenderer.DEFAULT != this.mode && allowFallback) {
         this.state = BoolState.ON;
      } else {
         this.state = BoolState.OFF;
      }

      this.inputMode = DisplayMode.ENABLED;
      this.cameraPosition.set(100.0F, 100.0F, 100.0F);
      this.cameraTarget.set(100.0F, 100.0F, 100.0F);
      this.smoothing = 0.05F;
      this.position.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
      this.lookTarget.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
      this.leftOffset.set(1.0F, 1.0F, 1.0F);
      this.rightOffset.set(1.0F, 1.0F, 1.0F);
      this.leftSpeed = 1.1F;
      this.rightSpeed = 1.1F;
      this.minZoom = 50.0F;
      this.maxZoom = 10000.0F;
      this.yaw = 1.5707964F;
      this.pitch = 1.5707964F;
      this.hashSeed = 756060669;
      this.flipX = true;
      this.flipY = true;
      this.rotation = 0;
      this.moveSpeed = 1.0F;
      this.entities.clear((byte)65);
   }

   /**
    * Unguarded; changing the state here changes what isStateValidFor accepts and whether
    * createViewState needs force.
    */
   public void setStateDirect(BoolState state) {
      this.state = state;
   }

   public void setStateQuiet(BoolState state) {
      this.state = state;
   }

   public void setStateSilent(BoolState state) {
      this.state = state;
   }

   /**
    * Same rule and mapping as createViewState, without the exception wrapping; the B to E variants
    * match it.
    */
   public SceneRenderer createViewStateA(ConnectionType kind, boolean force) throws LoadException {
      if(this.state == BoolState.OFF && !force) {
         throw new LoadException();
      } else {
         this.viewKind = kind;
         if(kind == ConnectionType.THIRD_TYPE) {
            this.viewState = new Actor2(this);
         } else if(kind == ConnectionType.NONE) {
            this.viewState = new BoundingVolume(this);
         } else if(ConnectionType.FIRST_TYPE == kind) {
            this.viewState = new OverheadView(this);
         } else if(kind == ConnectionType.SECOND_TYPE) {
            this.viewState = new CinematicView(this);
         } else if(kind == ConnectionType.FOURTH_TYPE) {
            this.viewState = new FreeView(this);
         }

         return this.viewState;
      }
   }

   public SceneRenderer createViewStateB(ConnectionType kind, boolean force) throws LoadException {
      if(this.state == BoolState.OFF && !force) {
         throw new LoadException();
      } else {
         this.viewKind = kind;
         if(kind == ConnectionType.THIRD_TYPE) {
            this.viewState = new Actor2(this);
         } else if(kind == ConnectionType.NONE) {
            this.viewState = new BoundingVolume(this);
         } else if(ConnectionType.FIRST_TYPE == kind) {
            this.viewState = new OverheadView(this);
         } else if(kind == ConnectionType.SECOND_TYPE) {
            this.viewState = new CinematicView(this);
         } else if(kind == ConnectionType.FOURTH_TYPE) {
            this.viewState = new FreeView(this);
         }

         return this.viewState;
      }
   }

   /**
    * Same test as isReady, without the wrapping.
    */
   public boolean isCameraReady() {
      if(null != this.controller && null != this.viewState) {
         if(!this.controller.hasSourceEnabled(-1919887913)) {
            return false;
         } else if(!this.viewState.isEnabled((byte)-76)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public SceneRenderer createViewStateC(ConnectionType kind, boolean force) throws LoadException {
      if(this.state == BoolState.OFF && !force) {
         throw new LoadException();
      } else {
         this.viewKind = kind;
         if(kind == ConnectionType.THIRD_TYPE) {
            this.viewState = new Actor2(this);
         } else if(kind == ConnectionType.NONE) {
            this.viewState = new BoundingVolume(this);
         } else if(ConnectionType.FIRST_TYPE == kind) {
            this.viewState = new OverheadView(this);
         } else if(kind == ConnectionType.SECOND_TYPE) {
            this.viewState = new CinematicView(this);
         } else if(kind == ConnectionType.FOURTH_TYPE) {
            this.viewState = new FreeView(this);
         }

         return this.viewState;
      }
   }

   public SceneRenderer createViewStateD(ConnectionType kind, boolean force) throws LoadException {
      if(this.state == BoolState.OFF && !force) {
         throw new LoadException();
      } else {
         this.viewKind = kind;
         if(kind == ConnectionType.THIRD_TYPE) {
            this.viewState = new Actor2(this);
         } else if(kind == ConnectionType.NONE) {
            this.viewState = new BoundingVolume(this);
         } else if(ConnectionType.FIRST_TYPE == kind) {
            this.viewState = new OverheadView(this);
         } else if(kind == ConnectionType.SECOND_TYPE) {
            this.viewState = new CinematicView(this);
         } else if(kind == ConnectionType.FOURTH_TYPE) {
            this.viewState = new FreeView(this);
         }

         return this.viewState;
      }
   }

   /**
    * Same test as isStateValidFor, without the wrapping.
    */
   boolean isStateValid() {
      return this.mode == MapOverlayRenderer.DEFAULT && BoolState.OFF == this.state?true:MapOverlayRenderer.FALLBACK == this.mode && BoolState.ON == this.state;
   }

   /**
    * Sets rotation and moveSpeed together, and only with a valid state and a resizable inputMode.
    */
   public void setRotation(int value, float speed, int unused) throws LoadException {
      try {
         if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
            // int multiplication wraps on overflow, so the stored value is the low 32 bits of the
            // product.
            this.rotation = 1659765909 * value;
            this.moveSpeed = speed;
         } else {
            throw new LoadException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.g(" + ')');
      }
   }

   /**
    * Like checkState, it ignores value and only throws when the state check fails.
    */
   public void validateFloat(float value) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      }
   }

   /**
    * Returns minZoom, the lower bound setZoomRange keeps below maxZoom.
    */
   public float getZoomFloor(int unused) {
      try {
         return this.minZoom;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.aa(" + ')');
      }
   }

   /**
    * Same guard and write as setSmoothing, without the wrapping.
    */
   public void setSmoothingChecked(float smoothing) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.smoothing = smoothing;
      }
   }

   /**
    * Same substitution and order rules as setZoomRange: (0, 20) throws and (0, 0) stores 50 and
    * 10000.
    */
   public void setZoomRangeChecked(float min, float max) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         if(min < 1.0F) {
            min = 50.0F;
         }

         if(max < 1.0F) {
            max = 10000.0F;
         }

         if(min >= max) {
            throw new LoadException();
         } else {
            this.minZoom = min;
            this.maxZoom = max;
         }
      }
   }

   /**
    * Same as setInputMode, without the wrapping; setInputModeChecked2 and 3 match it.
    */
   public void setInputModeChecked(DisplayMode inputMode) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.inputMode = inputMode;
      }
   }

   public void setInputModeChecked2(DisplayMode inputMode) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.inputMode = inputMode;
      }
   }

   public Bounds getPositionVec(int unused) {
      try {
         return this.position;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.at(" + ')');
      }
   }

   /**
    * Same guard and write as setSmoothing.
    */
   public void setSmoothingRaw(float smoothing) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.smoothing = smoothing;
      }
   }

   public Bounds getEyeVec(byte unused) {
      try {
         return this.cameraPosition;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.al(" + ')');
      }
   }

   public boolean isFlipYEnabled() {
      return this.flipY;
   }

   /**
    * Same result as getControllerPosition.
    */
   public Bounds getControllerTarget() {
      return this.controller != null && this.controller.hasSourceEnabled(-2049152747)?this.controller.computeView(-1659636780):null;
   }

   /**
    * Writes lookTarget under the same guard as setEyeOffset.
    */
   public void setLookTargetChecked(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.lookTarget.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   /**
    * Same as setFocus; the numbered variants below match it.
    */
   public void setFocusChecked(float x, float y, float z) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.focusX = x;
         this.focusY = y;
         this.focusZ = z;
      }
   }

   public void setFocusChecked2(float x, float y, float z) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.focusX = x;
         this.focusY = y;
         this.focusZ = z;
      }
   }

   public void setFocusChecked3(float x, float y, float z) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.focusX = x;
         this.focusY = y;
         this.focusZ = z;
      }
   }

   /**
    * Writes cameraPosition, like moveCameraPosition, not lookTarget as setEyeOffset does.
    */
   public void setEyeOffsetChecked(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.cameraPosition.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   public void setEyeOffsetChecked2(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.cameraPosition.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   /**
    * Writes cameraTarget under the resizable guard, like setCameraTargetVec.
    */
   public void setCameraTargetChecked(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.cameraTarget.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   public AnimationBase getController() {
      return this.controller;
   }

   /**
    * Same as setLeftOffset: both sides take one offset and speed, and only when inputMode is not
    * resizable.
    */
   public void setLeftOffsetPair(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.leftOffset.setFrom(offset);
         this.rightOffset.setFrom(offset);
         this.leftSpeed = speed;
         this.rightSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Always 0; makeDefaultMatrix and createDefaultMatrix pass it as the third angle.
    */
   float getZeroValueAt(int unused) {
      try {
         return 0.0F;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ao(" + ')');
      }
   }

   public void setLeftOffsetPair2(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.leftOffset.setFrom(offset);
         this.rightOffset.setFrom(offset);
         this.leftSpeed = speed;
         this.rightSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Left side only, as in setLeftOffsetOnly.
    */
   public void setLeftOffsetChecked(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.leftOffset.setFrom(offset);
         this.leftSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   public void setLeftOffsetChecked2(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.leftOffset.setFrom(offset);
         this.leftSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Right side only, as in setRightOffsetOnly.
    */
   public void setRightOffsetChecked(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.rightOffset.setFrom(offset);
         this.rightSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   public void setRightOffsetChecked2(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.rightOffset.setFrom(offset);
         this.rightSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Same rules as setZoomRange; setZoomRangeChecked3 matches it.
    */
   public void setZoomRangeChecked2(float min, float max) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         if(min < 1.0F) {
            min = 50.0F;
         }

         if(max < 1.0F) {
            max = 10000.0F;
         }

         if(min >= max) {
            throw new LoadException();
         } else {
            this.minZoom = min;
            this.maxZoom = max;
         }
      }
   }

   public void setZoomRangeChecked3(float min, float max) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         if(min < 1.0F) {
            min = 50.0F;
         }

         if(max < 1.0F) {
            max = 10000.0F;
         }

         if(min >= max) {
            throw new LoadException();
         } else {
            this.minZoom = min;
            this.maxZoom = max;
         }
      }
   }

   /**
    * The id for the next effect a script adds (PlayerPosition.pushCameraVector); SyncedCamera steps
    * its phase counter for it.
    */
   public abstract int getHandle(int unused);

   /**
    * The key is slot multiplied by 1842815655 in int arithmetic, while getEffect and resetEffect
    * look up by the key they are given.
    */
   public void addEffect(AbstractSlot2 effect, int unused) {
      try {
         this.entities.insertNode(effect, effect.slot * 1842815655);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.p(" + ')');
      }
   }

   public ScriptMode getCameraTypeOrNull(byte unused) {
      try {
         return this.cameraType;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.aw(" + ')');
      }
   }

   /**
    * Same as setFlags, without the wrapping.
    */
   public void setFlagsChecked(boolean flipX, boolean flipY) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.flipX = flipX;
         this.flipY = flipY;
      }
   }

   public void setFlagsChecked2(boolean flipX, boolean flipY) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.flipX = flipX;
         this.flipY = flipY;
      }
   }

   public Bounds getCameraTargetAlt() {
      return this.cameraTarget;
   }

   /**
    * Changes rotation as well as moveSpeed, exactly as setRotation does.
    */
   public void setMoveSpeed(int value, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.rotation = 1659765909 * value;
         this.moveSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Same as resetEffect; resetEffectAt2 matches it.
    */
   public void resetEffectAt(int key) {
      AbstractSlot2 effect = (AbstractSlot2)this.entities.extractByKey(key);
      if(effect != null) {
         effect.unlink((byte)116);
      }

   }

   public void resetEffectAt2(int key) {
      AbstractSlot2 effect = (AbstractSlot2)this.entities.extractByKey(key);
      if(effect != null) {
         effect.unlink((byte)103);
      }

   }

   /**
    * Same as resetEffects; clearAllEffects and clearEffectsQuiet do the same.
    */
   public void clearEffects() {
      this.entities.clear((byte)31);
   }

   /**
    * Same guard and write as applyPositionDelta.
    */
   public void shiftPositionChecked(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.position.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   public void clearAllEffects() {
      this.entities.clear((byte)103);
   }

   /**
    * Same as setLeftOffset.
    */
   public void setLeftOffsetPair3(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.leftOffset.setFrom(offset);
         this.rightOffset.setFrom(offset);
         this.leftSpeed = speed;
         this.rightSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Same test as isReady.
    */
   public boolean isCameraReady2() {
      if(null != this.controller && null != this.viewState) {
         if(!this.controller.hasSourceEnabled(-1933368672)) {
            return false;
         } else if(!this.viewState.isEnabled((byte)17)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same steps as render, without the wrapping.
    */
   public void renderUnchecked(MapUtil canvas, Position location, DataBuffer target, int width, int height) {
      if(this.isReady((byte)-7)) {
         this.controller.drawSegmentAt(canvas, location, width, height, this.viewState.getFogDepth((byte)-122), -1904124596);
         this.viewState.drawLayer(canvas, width, height, -1967662122);
         if(this.projection == SoundFlag.DEFAULT_FLAG) {
            target.setPerspective(this.minZoom, this.maxZoom, this.pitch, this.yaw);
         } else {
            target.setOrthographic(this.minZoom, this.maxZoom, -1508892503 * this.hashSeed);
         }

         for(AbstractSlot2 effect : (Iterable<AbstractSlot2>)this.entities) {
            effect.applyModelTimed(canvas, location, target, 2085913523);
         }

      }
   }

   /**
    * Same defaults as reset.
    */
   public void resetAll(boolean allowFallback) {
      this.projection = SoundFlag.DEFAULT_FLAG;
      this.cameraType = null;
      this.controller = null;
      this.viewKind = null;
      this.viewState = null;
      if(MapOverlayRenderer.DEFAULT != this.mode && allowFallback) {
         this.state = BoolState.ON;
      } else {
         this.state = BoolState.OFF;
      }

      this.inputMode = DisplayMode.ENABLED;
      this.cameraPosition.set(100.0F, 100.0F, 100.0F);
      this.cameraTarget.set(100.0F, 100.0F, 100.0F);
      this.smoothing = 0.05F;
      this.position.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
      this.lookTarget.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
      this.leftOffset.set(1.0F, 1.0F, 1.0F);
      this.rightOffset.set(1.0F, 1.0F, 1.0F);
      this.leftSpeed = 1.1F;
      this.rightSpeed = 1.1F;
      this.minZoom = 50.0F;
      this.maxZoom = 10000.0F;
      this.yaw = 1.5707964F;
      this.pitch = 1.5707964F;
      this.hashSeed = 756060669;
      this.flipX = true;
      this.flipY = true;
      this.rotation = 0;
      this.moveSpeed = 1.0F;
      this.entities.clear((byte)44);
   }

   /**
    * getActor and getEntity both return viewState, like getViewState.
    */
   public SceneRenderer getActor(byte unused) {
      return this.viewState;
   }

   public SceneRenderer getEntity(byte unused) {
      return this.viewState;
   }

   public void setSmoothingChecked2(float smoothing) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.smoothing = smoothing;
      }
   }

   /**
    * mode must be set before reset runs, since reset reads it to choose between ON and OFF.
    */
   Camera(MapOverlayRenderer mode, FrameSourceFactory config) {
      try {
         this.mode = mode;
         this.config = config;
         // reset(true) lets a camera whose mode is not DEFAULT start ON.
         this.reset(true, (byte)-104);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.<init>(" + ')');
      }
   }

   /**
    * getScriptMode and getState both return cameraType, not the BoolState.
    */
   public ScriptMode getScriptMode(byte unused) {
      return this.cameraType;
   }

   public void clearEffectsQuiet(byte unused) {
      try {
         this.entities.clear((byte)42);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.an(" + ')');
      }
   }

   public ScriptMode getState(byte unused) {
      return this.cameraType;
   }

   /**
    * getViewPosition, getViewTarget and getViewOffset all return the same getTextureC result as
    * getViewVector.
    */
   public Bounds getViewPosition() {
      return null != this.viewState && this.viewState.isEnabled((byte)95)?this.viewState.getTextureC((byte)-72):null;
   }

   public Bounds getViewTarget() {
      return null != this.viewState && this.viewState.isEnabled((byte)-46)?this.viewState.getTextureC((byte)-75):null;
   }

   public Bounds getViewOffset() {
      return null != this.viewState && this.viewState.isEnabled((byte)-36)?this.viewState.getTextureC((byte)-121):null;
   }

   /**
    * Same as getViewData.
    */
   public double[] getViewData2() {
      return null != this.viewState && this.viewState.isEnabled((byte)10)?this.viewState.getMatrixC(1566086279):null;
   }

   /**
    * Same defaults as reset.
    */
   public void resetAll2(boolean allowFallback) {
      this.projection = SoundFlag.DEFAULT_FLAG;
      this.cameraType = null;
      this.controller = null;
      this.viewKind = null;
      this.viewState = null;
      if(MapOverlayRenderer.DEFAULT != this.mode && allowFallback) {
         this.state = BoolState.ON;
      } else {
         this.state = BoolState.OFF;
      }

      this.inputMode = DisplayMode.ENABLED;
      this.cameraPosition.set(100.0F, 100.0F, 100.0F);
      this.cameraTarget.set(100.0F, 100.0F, 100.0F);
      this.smoothing = 0.05F;
      this.position.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
      this.lookTarget.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
      this.leftOffset.set(1.0F, 1.0F, 1.0F);
      this.rightOffset.set(1.0F, 1.0F, 1.0F);
      this.leftSpeed = 1.1F;
      this.rightSpeed = 1.1F;
      this.minZoom = 50.0F;
      this.maxZoom = 10000.0F;
      this.yaw = 1.5707964F;
      this.pitch = 1.5707964F;
      this.hashSeed = 756060669;
      this.flipX = true;
      this.flipY = true;
      this.rotation = 0;
      this.moveSpeed = 1.0F;
      this.entities.clear((byte)73);
   }

   /**
    * Same as makeDefaultMatrix.
    */
   public Quaternion createDefaultMatrix() {
      Quaternion matrix = Quaternion.create();
      matrix.setAngles(this.getYaw(-870929930), this.getPitchAngle2(65536), this.getZeroValueAt(-2038598855));
      return matrix;
   }

   /**
    * Same result as getControllerPosition.
    */
   public Bounds getControllerPosition2() {
      return this.controller != null && this.controller.hasSourceEnabled(-2062468623)?this.controller.computeView(-1918867772):null;
   }

   public Bounds getControllerTarget2() {
      return this.controller != null && this.controller.hasSourceEnabled(-2117451887)?this.controller.computeView(-1951622804):null;
   }

   /**
    * Same as createViewState.
    */
   public SceneRenderer createViewStateE(ConnectionType kind, boolean force) throws LoadException {
      if(this.state == BoolState.OFF && !force) {
         throw new LoadException();
      } else {
         this.viewKind = kind;
         if(kind == ConnectionType.THIRD_TYPE) {
            this.viewState = new Actor2(this);
         } else if(kind == ConnectionType.NONE) {
            this.viewState = new BoundingVolume(this);
         } else if(ConnectionType.FIRST_TYPE == kind) {
            this.viewState = new OverheadView(this);
         } else if(kind == ConnectionType.SECOND_TYPE) {
            this.viewState = new CinematicView(this);
         } else if(kind == ConnectionType.FOURTH_TYPE) {
            this.viewState = new FreeView(this);
         }

         return this.viewState;
      }
   }

   /**
    * Unlike getYaw, the difference here runs from the view vector to the controller position.
    */
   public float getPitchAngle() {
      Bounds viewVector = this.getViewVector((byte)76);
      Bounds controllerPosition = this.getControllerPosition(-1933443157);
      float angle = 0.0F;
      if(null != viewVector && null != controllerPosition) {
         Bounds delta = Bounds.difference(controllerPosition, viewVector);
         // Example: a delta of (3, -4, 0) gives a horizontal of 3 and atan2(4, 3), about 0.927;
         // with either vector missing, the result is 0.
         float horizontal = (float)Math.sqrt((double)(delta.x * delta.x + delta.z * delta.z));
         angle = (float)Math.atan2((double)(-delta.y), (double)horizontal);
         viewVector.recycle();
         controllerPosition.recycle();
      }

      return angle;
   }

   /**
    * Same computation as getYaw, without the wrapping.
    */
   public float getYawAngle() {
      Bounds viewVector = this.getViewVector((byte)70);
      Bounds controllerPosition = this.getControllerPosition(-636552435);
      float angle = 0.0F;
      if(viewVector != null && null != controllerPosition) {
         Bounds delta = Bounds.difference(viewVector, controllerPosition);
         delta.y = 0.0F;
         angle = (float)Math.atan2((double)delta.x, (double)delta.z);
         viewVector.recycle();
         controllerPosition.recycle();
      }

      return (float)(3.141592653589793D - (double)angle);
   }

   /**
    * Same as applyPositionDelta.
    */
   public void shiftPositionChecked2(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.position.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   /**
    * Same as setRotation.
    */
   public void setMoveSpeedChecked(int value, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.rotation = 1659765909 * value;
         this.moveSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Always 0, like getZeroValueAt.
    */
   float getZeroValue() {
      return 0.0F;
   }

   public Bounds getPositionA() {
      return this.position;
   }

   /**
    * Same result as getControllerPosition.
    */
   public Bounds getControllerPosition3() {
      return this.controller != null && this.controller.hasSourceEnabled(-2123840098)?this.controller.computeView(-1659730923):null;
   }

   /**
    * getLookTargetA, B and C all return the lookTarget field.
    */
   public Bounds getLookTargetA() {
      return this.lookTarget;
   }

   public Bounds getLookTargetB() {
      return this.lookTarget;
   }

   public Bounds getLookTargetC() {
      return this.lookTarget;
   }

   /**
    * Ignores value and only checks the state, like checkState.
    */
   public void validateSmoothing(float value) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      }
   }

   public float getSmoothingSetting() {
      return this.smoothing;
   }

   /**
    * Same as setLeftOffset.
    */
   public void setLeftOffsetPair4(Bounds offset, float speed) throws LoadException {
      if(this.isStateValidFor((byte)5) && !this.inputMode.resizable) {
         this.leftOffset.setFrom(offset);
         this.rightOffset.setFrom(offset);
         this.leftSpeed = speed;
         this.rightSpeed = speed;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Same as getViewData.
    */
   public double[] getViewDataChecked(int unused) {
      try {
         return null != this.viewState && this.viewState.isEnabled((byte)-16)?this.viewState.getMatrixC(1763495271):null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.av(" + ')');
      }
   }

   /**
    * Same computation as getYaw.
    */
   public float getHeadingAlt() {
      Bounds viewVector = this.getViewVector((byte)44);
      Bounds controllerPosition = this.getControllerPosition(-1561511905);
      float angle = 0.0F;
      if(viewVector != null && null != controllerPosition) {
         Bounds delta = Bounds.difference(viewVector, controllerPosition);
         delta.y = 0.0F;
         angle = (float)Math.atan2((double)delta.x, (double)delta.z);
         viewVector.recycle();
         controllerPosition.recycle();
      }

      return (float)(3.141592653589793D - (double)angle);
   }

   public float getPitchAlt() {
      return this.pitch;
   }

   /**
    * Returns cameraPosition, not lookTarget.
    */
   public Bounds getEyeOffset() {
      return this.cameraPosition;
   }

   public Bounds getCameraTargetVec2() {
      return this.cameraTarget;
   }

   /**
    * Same guard and write as applyPositionDelta, with wrapping.
    */
   public void shiftPositionQuiet(Bounds value, int unused) throws LoadException {
      try {
         if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
            this.position.setFrom(value);
         } else {
            throw new LoadException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.y(" + ')');
      }
   }

   public Bounds getCameraTargetVec3() {
      return this.cameraTarget;
   }

   public Bounds getCameraTargetVec4() {
      return this.cameraTarget;
   }

   public void setInputModeChecked3(DisplayMode inputMode) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.inputMode = inputMode;
      }
   }

   public float getMinZoomAlt() {
      return this.minZoom;
   }

   /**
    * Despite its name, this restores the focus fields to their starting values, the same numbers
    * as maxDistance, minDistance and unitScale; the zoom range is untouched.
    */
   public void resetZoomDefaults(byte unused) throws LoadException {
      try {
         if(!this.isStateValidFor((byte)5)) {
            throw new LoadException();
         } else {
            this.focusX = 5120.0F;
            this.focusY = 10.0F;
            this.focusZ = 1.0F;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.e(" + ')');
      }
   }

   public float getMaxZoomValue() {
      return this.maxZoom;
   }

   /**
    * Same as getPitchAngle, with wrapping; makeDefaultMatrix uses this one.
    */
   public float getPitchAngle2(int unused) {
      try {
         Bounds viewVector = this.getViewVector((byte)67);
         Bounds controllerPosition = this.getControllerPosition(6750956);
         float angle = 0.0F;
         if(null != viewVector && null != controllerPosition) {
            Bounds delta = Bounds.difference(controllerPosition, viewVector);
            float horizontal = (float)Math.sqrt((double)(delta.x * delta.x + delta.z * delta.z));
            angle = (float)Math.atan2((double)(-delta.y), (double)horizontal);
            viewVector.recycle();
            controllerPosition.recycle();
         }

         return angle;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.ag(" + ')');
      }
   }

   public void shiftPositionChecked3(Bounds value) throws LoadException {
      if(this.isStateValidFor((byte)5) && this.inputMode.resizable) {
         this.position.setFrom(value);
      } else {
         throw new LoadException();
      }
   }

   public float getPitch3() {
      return this.pitch;
   }

   public boolean isFlipX2() {
      return this.flipX;
   }

   /**
    * Same as setFlags.
    */
   public void setFlagsChecked3(boolean flipX, boolean flipY) throws LoadException {
      if(!this.isStateValidFor((byte)5)) {
         throw new LoadException();
      } else {
         this.flipX = flipX;
         this.flipY = flipY;
      }
   }

   /**
    * Pops an id from frame.flags, looks up its object definition, and passes that, the selected
    * pool entry and the frame to PlayerUpdater.setScriptListener.
    */
   static final void executeInvoke(ScriptFrame frame, int unused) {
      try {
         // The upper 16 bits of the popped id select the ItemCountProvider.pool entry, so an id of 0x30005
         // uses entry 3. The full id is still used to look up the object.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         PlayerUpdater.setScriptListener(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 2127451323);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.mr(" + ')');
      }
   }

   // Pops an index and pushes the x and y of the matching caret position.
   static final void pushScreenPoint(ObjectDefinition definition, ScriptFrame frame, short unused) {
      try {
         // The font comes from the definition, loaded through the shared content loader and the
         // client's font archive.
         BitmapFont viewport = definition.loadLoadable(Assets.contentLoader, client.fontArchive, (byte)16);
         // The popped value is the caret index within the definition's text.
         int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The caret is measured in mapAreaName, with both offsets scaled by their constants
         // before use.
         Point point = viewport.getCaretPosition(definition.mapAreaName, definition.offsetX * -128705519, definition.decorIndex * -817759355, index, ObjectCache.entries, -680485392);
         // x is pushed before y, so y ends up on top of the stack.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = point.x;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = point.y;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.qz(" + ')');
      }
   }

   static final void pushObjectField(ScriptFrame frame, int unused) {
      try {
         // Pops an object id and looks up its definition; the id must match a known object.
         ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
         // Pushes the definition's scrollY times -49138487, in int arithmetic.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.scrollY * -49138487;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.rh(" + ')');
      }
   }

   static final void opToLowerCase(ScriptFrame frame, short unused) {
      try {
         // Strings live on the separate objects stack, indexed through head, not on flags.
         String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         // The result goes back into the slot it was read from; String.toLowerCase uses the
         // default locale, and a null entry throws and is wrapped.
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = text.toLowerCase();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.abv(" + ')');
      }
   }

   static final void pushBooleanCheck(ScriptFrame frame, int unused) {
      try {
         // Pushes 1 when the settings value is exactly 1 and 0 for any other value.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.settings.getValue(2012448011) == 1?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.aoa(" + ')');
      }
   }

   public static boolean initSessionEntry(int id, String host, int unused) {
      try {
         // Each call replaces Labels.activeTarget with a new endpoint.
         Labels.activeTarget = new SocketEndpoint();
         Labels.activeTarget.endpointId = id * 920701071;
         Labels.activeTarget.host = host;
         // The ports are set only when the shared mode is not the guest flag; otherwise they keep
         // whatever SocketEndpoint starts with.
         if(ClientSettings3.GUEST_FLAG != GameMode.sharedBuffer) {
            Labels.activeTarget.altPort = -1648843712 + Labels.activeTarget.endpointId * 1351045711;
            Labels.activeTarget.port = 1197549936 + 649693365 * Labels.activeTarget.endpointId;
         }

         // Always returns true; a failure shows up as a wrapped exception instead.
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.h(" + ')');
      }
   }

   // canReset is isClientReady: the one static boolean of this class with an int dummy that nothing called.
   static boolean canReset(int unused) {
      return isClientReady(unused);
   }

   static boolean isClientReady(int unused) {
      try {
         // Reports client.preferencesChanged as it stands.
         return client.preferencesChanged;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.gw(" + ')');
      }
   }

   // Decodes four characters at a time into up to three bytes; returns the number of bytes written.
   static int decodeBase64(String text, byte[] output, int offset, byte unused) {
      try {
         // start is kept so the return value counts only the bytes written by this call.
         int start = offset;
         int length = text.length();

         // Each pass reads one group of four characters; output needs room for three bytes per
         // group from offset.
         for(int index = 0; index < length; index += 4) {
            int first = ScriptOps8.charToIndex(text.charAt(index), 1661810122);
            // Only a character position past the end of the text gives -1 here.
            int second = index + 1 < length?ScriptOps8.charToIndex(text.charAt(1 + index), 1508290647):-1;
            int third = 2 + index < length?ScriptOps8.charToIndex(text.charAt(2 + index), -696978210):-1;
            int fourth = index + 3 < length?ScriptOps8.charToIndex(text.charAt(index + 3), 1801447204):-1;
            // The first byte of a group is always written, built from the first index and the top
            // bits of the second.
            output[offset++] = (byte)(first << 2 | second >>> 4);
            // A group missing its third character yields only one byte; one missing its fourth
            // yields two.
            if(-1 == third) {
               break;
            }

            output[offset++] = (byte)((second & 15) << 4 | third >>> 2);
            if(-1 == fourth) {
               break;
            }

            output[offset++] = (byte)((third & 3) << 6 | fourth);
         }

         // Example: six characters give three bytes from the full group and one from the
         // two-character tail, so 4 is returned.
         return offset - start;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.z(" + ')');
      }
   }

   static final void popStack(ScriptFrame frame, byte unused) {
      try {
         // The step is exactly twice the one the single pops above subtract, so it moves
         // objectCount as two of those pops would.
         frame.objectCount -= -1426563202;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "hv.aff(" + ')');
      }
   }

   // moveTo is setLeftOffsetOnly: the left side is the camera position's (applyCameraMatrix), as setLookAt's is the right.
   public void moveTo(Bounds offset, float speed, int unused) throws LoadException {
      this.setLeftOffsetOnly(offset, speed, unused);
   }
}
