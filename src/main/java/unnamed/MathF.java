package unnamed;

/**
 * Camera motion helpers (the ENABLED input mode glide), and the loading screen's status line.
 */
public class MathF {

   /**
    * A second line the loading screen (CollisionMap.drawLoadingBar) centres above its bar when it
    * is not null. Nothing in the tree sets it yet.
    */
   static String statusMessage;

   /**
    * The timer made at the loading stage (FieldDecoder's ConnectionHandler.create: NativePlatform,
    * or FallbackClock without the native library); RenderContext4.getTimestamp reads it.
    */
   static Clock clock;

   /**
    * Which of the three Singletons this client runs as (ViewSize.getCacheInstance returns it;
    * RegionScene and ModelLoader4.setCookie compare it with Singletons.instance). Nothing in the
    * tree sets it yet.
    */
   static Singletons singletons;

   /**
    * The camera glide of input mode ENABLED (Camera.applyCameraMatrix): the same steering as the
    * DEFAULT mode (PhysicsSolver.steerAndSlide: position toward target, velocity kept between
    * calls, acceleration and maxSpeed limits per axis), but with the axes of the camera's
    * orientation instead of the world's, so the limits hold along and across the view.
    */
   static void applyCamera(float delta, Bounds position, Quaternion orientation, Bounds target, Bounds velocity, Bounds acceleration, Bounds maxSpeed, int referenceDistance, float accelerationScale, float snapDistance, float stopThreshold, int unused) {
      // The conjugate turns world vectors into the camera's axes. The three copies keep the
      // caller's position, target and velocity untouched until the setFrom calls at the end.
      Quaternion toLocal = Quaternion.conjugateOf(orientation);
      Bounds localPosition = Bounds.acquireCopy(position);
      Bounds localTarget = Bounds.acquireCopy(target);
      Bounds localVelocity = Bounds.acquireCopy(velocity);
      localPosition.rotate(toLocal);
      localTarget.rotate(toLocal);
      localVelocity.rotate(toLocal);
      PhysicsSolver.steerAndSlide(delta, localPosition, localTarget, localVelocity, acceleration, maxSpeed, (float)referenceDistance, accelerationScale, snapDistance, stopThreshold);
      // Back to world axes; a jump to the target (NaN start, snap) lands exactly on it.
      boolean arrived = localTarget.sameAs(localPosition);
      localPosition.rotate(orientation);
      localVelocity.rotate(orientation);
      // Taking the caller's own target skips the rotation round trip, so an arrival is exact in
      // world axes too.
      if(arrived) {
         position.setFrom(target);
      } else {
         position.setFrom(localPosition);
      }
      velocity.setFrom(localVelocity);
      // Released only after every setFrom has read the local values.
      toLocal.release();
      localPosition.recycle();
      localTarget.recycle();
      localVelocity.recycle();
   }
}
