/*
 * Wraps the model kept in a Holder as a scene entity tied to one tile, so the scene can draw it
 * and ask how many items it holds. Most overridden queries return fixed answers: the entity
 * reports itself solid and dynamic, and the blocking and visibility checks here all return false.
 * The count methods and the draw methods all read owner.value and treat null as empty, giving 0 or
 * drawing nothing. Each draw method copies the entity's position into the context matrix, lifts it
 * by the weight of any animation on its tile, renders the model and returns null.
 */
package unnamed;

public class Owner extends Entity2 {

   /**
    * Shared holder whose value is the model this entity draws and counts; value may be null, and
    * every reader in this class checks for that first.
    */
   Holder owner;

   public Drawable2 getDrawableA(RenderContext ctx) {
      return null;
   }

   boolean isVisible(RenderContext3 ctx, int x, int y, int z) {
      try {
         return false;
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed tag for
         // this method; the wrapped methods below follow the same pattern.
         throw ExceptionWrapper.wrap(e, "aoy.fk(" + ')');
      }
   }

   boolean canMergeNormals(byte dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fx(" + ')');
      }
   }

   boolean isVisibleC(RenderContext ctx, int x, int y) {
      return false;
   }

   boolean wasDrawn(int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.bi(" + ')');
      }
   }

   public int getModelHeight(byte dummy) {
      try {
         // Gives the same result as getCount, getQuantity and getAmount: the model's count, or 0
         // when the holder is empty.
         return owner.value == null ? 0 : owner.value.count();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.bn(" + ')');
      }
   }

   void clearAnimation(int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fq(" + ')');
      }
   }

   /**
    * Writes into the context's matrix rather than a private one, so whatever the caller left in
    * that matrix is replaced by this entity's position.
    */
   MinimapRenderer createInteraction(RenderContext3 ctx, int dummy) {
      try {
         if (null == owner.value) {
            return null;
         } else {
            Position matrix = ctx.getMatrix();
            Position localMatrix = this.getPosition();
            Transform transform = this.getTransform();
            matrix.copyFrom(localMatrix);
            // World x and z are shifted right by 9 to get tile indices, at 512 units per tile: x =
            // 1300 gives tile 2 and z = 600 gives tile 1. The tile may be null, and so may its
            // animation.
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            // raise the model by the height of the decoration on its tile
            if(tile != null && null != tile.animation) {
               matrix.translate(0.0F, -tile.animation.weight, 0.0F);
            }

            // The two trailing render arguments are fixed at null and 0 on every draw path here.
            // The method returns null whether or not it drew, so a caller cannot tell the two
            // cases apart.
            this.owner.value.render(matrix, null, 0);
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.ff(" + ')');
      }
   }

   void notifyMoved(RenderContext3 ctx, int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fg(" + ')');
      }
   }

   boolean isBlockedA() {
      return false;
   }

   boolean isBlockedB(RenderContext ctx, int x, int y) {
      return false;
   }

   boolean isBlockedC(RenderContext ctx, int x, int y) {
      return false;
   }

   boolean isSolid() {
      return true;
   }

   /**
    * Passes x >> 9 and z >> 9 each twice, so both pairs of tile arguments name the same tile: x =
    * 1300 and z = 600 give 2, 2, 1, 1. The holder is kept by reference.
    */
   Owner(RegionRenderer queue, Holder holder, int level, int renderLevel, int x, int y, int z) {
      super(queue, level, renderLevel, x, y, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte)0);
      this.owner = holder;
   }

   boolean isDynamic() {
      return true;
   }

   boolean isStatic() {
      return false;
   }

   public int getCount() {
      return owner.value == null ? 0 : owner.value.count();
   }

   boolean isFlagB() {
      return false;
   }

   /**
    * renderA, renderB, the onTick methods and mergeNormals have empty bodies; all drawing goes
    * through the methods that render owner.value.
    */
   void renderA(RenderContext ctx, Entity entity, int x, int y, int z, boolean flag) {
   }

   /**
    * Repeats createInteraction's steps without the exception wrapper, as interactC to interactF
    * also do, so a change to one draw path has to be made in all six.
    */
   MinimapRenderer interactB(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getPosition();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.animation) {
            matrix.translate(0.0F, -tile.animation.weight, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

   public Drawable2 getDrawableB(RenderContext ctx) {
      return null;
   }

   public Drawable2 getDrawableC(RenderContext ctx) {
      return null;
   }

   public int getQuantity() {
      return owner.value == null ? 0 : owner.value.count();
   }

   void onTickC() {
   }

   MinimapRenderer interactC(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getPosition();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.animation) {
            matrix.translate(0.0F, -tile.animation.weight, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

   MinimapRenderer interactD(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getPosition();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.animation) {
            matrix.translate(0.0F, -tile.animation.weight, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

   MinimapRenderer interactE(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getPosition();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.animation) {
            matrix.translate(0.0F, -tile.animation.weight, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

   /**
    * Agrees with isSolid(); both overloads return true.
    */
   boolean isSolid(byte dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.bt(" + ')');
      }
   }

   boolean isBlockedD(RenderContext ctx, int x, int y) {
      return false;
   }

   public Drawable2 getOverlay(RenderContext3 ctx, byte dummy) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fb(" + ')');
      }
   }

   MinimapRenderer interactF(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getPosition();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.animation) {
            matrix.translate(0.0F, -tile.animation.weight, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

   boolean isFlagC() {
      return false;
   }

   boolean isFlagD() {
      return true;
   }

   public int getAmount() {
      return owner.value == null ? 0 : owner.value.count();
   }

   boolean isFlagE() {
      return true;
   }

   void renderB(RenderContext ctx, Entity entity, int x, int y, int z, boolean flag) {
   }

   void onTickD() {
   }

   /**
    * Has no effect, in line with canMergeNormals returning false.
    */
   void mergeNormals(RenderContext3 ctx, Entity entity, int x, int y, int z, boolean flag, int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fz(" + ')');
      }
   }

   void onTickE(RenderContext ctx) {
   }

   void onTickF(RenderContext ctx) {
   }
}
