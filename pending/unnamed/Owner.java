package unnamed;

/**
 * Renders the object held in owner at this position. Most queries are fixed answers, and every
 * interaction path returns null after drawing.
 */
public class Owner extends Renderable {

   /**
    * Its value may be null; every count and interaction method checks for that first.
    */
   Holder owner;

	@Override
   public Drawable2 getDrawableA(RenderContext ctx) {
      return null;
   }

	@Override
   boolean isVisible(RenderContext ctx, int x, int y, int z) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fk(" + ')');
      }
   }

	@Override
   boolean canStack(byte dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fx(" + ')');
      }
   }

	@Override
   boolean isVisibleC(RenderContext ctx, int x, int y) {
      return false;
   }

	@Override
   boolean isLarge(int dummy) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.bi(" + ')');
      }
   }

	@Override
   public int getModelHeight(byte dummy) {
      try {
         // An empty holder counts as zero rather than failing.
         return owner.value == null ? 0 : owner.value.count();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.bn(" + ')');
      }
   }

	@Override
   void clearAnimation(int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fq(" + ')');
      }
   }

	@Override
   Interaction createInteraction(RenderContext ctx, int dummy) {
      try {
         // With nothing held there is nothing to draw, so no matrix work is done.
         if (null == owner.value) {
            return null;
         } else {
            // The context matrix is shared and gets overwritten here, so it holds this object's
            // transform only until the next user copies into it.
            Position matrix = ctx.getMatrix();
            Position localMatrix = this.getMatrixA();
            Transform transform = this.getTransform();
            matrix.copyFrom(localMatrix);
            // Shifting by 9 turns world units into tile indices, 512 units per tile; x = 1300
            // gives tile 2. A position outside the tile grid throws.
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            // raise the model by the height of the decoration on its tile
            if(tile != null && null != tile.decor) {
               matrix.translate(0.0F, -((DecorObject)tile.decor).height, 0.0F);
            }

            this.owner.value.render(matrix, null, 0);
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.ff(" + ')');
      }
   }

	@Override
   void notifyMoved(RenderContext ctx, int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fg(" + ')');
      }
   }

	@Override
   boolean isBlockedA() {
      return false;
   }

	@Override
   boolean isBlockedB(RenderContext ctx, int x, int y) {
      return false;
   }

	@Override
   boolean isBlockedC(RenderContext ctx, int x, int y) {
      return false;
   }

	@Override
   boolean isSolid() {
      return true;
   }

   /**
    * The tile bounds are x >> 9 and z >> 9 given twice each, so the object spans exactly one tile;
    * y plays no part in them.
    */
   Owner(EventQueue queue, Holder holder, int level, int renderLevel, int x, int y, int z) {
      super(queue, level, renderLevel, x, y, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte)0);
      this.owner = holder;
   }

	@Override
   boolean isDynamic() {
      return true;
   }

	@Override
   boolean isStatic() {
      return false;
   }

	@Override
   public int getCount() {
      // Gives the same result as getStackCount, getQuantity and getAmount; keep them in step.
      return owner.value == null ? 0 : owner.value.count();
   }

	@Override
   boolean isFlagB() {
      return false;
   }

	@Override
   void renderA(RenderContext ctx, Entity entity, int x, int y, int z, boolean flag) {
   }

	@Override
   Interaction interactB(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getMatrixA();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         // Same tile lookup as interactA: 512 world units per tile.
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.decor) {
            // The minus sign lifts the model by the decoration height so it sits on top instead of
            // sinking into it.
            matrix.translate(0.0F, -((DecorObject)tile.decor).height, 0.0F);
         }

         // Draws with the context matrix that was just loaded, so the copy and the translate must
         // come first.
         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

	@Override
   public Drawable2 getDrawableB(RenderContext ctx) {
      return null;
   }

	@Override
   public Drawable2 getDrawableC(RenderContext ctx) {
      return null;
   }

   @Override
   public int getQuantity() {
      return owner.value == null ? 0 : owner.value.count();
   }

	@Override
   void onTickC() {
   }

	@Override
   Interaction interactC(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getMatrixA();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         // Same steps as interactB: load the local matrix, lift it by any decoration, then draw.
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.decor) {
            matrix.translate(0.0F, -((DecorObject)tile.decor).height, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

	@Override
   Interaction interactD(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getMatrixA();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         // Same steps as interactB; an empty tile or a tile with no decor leaves the height
         // unchanged.
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.decor) {
            matrix.translate(0.0F, -((DecorObject)tile.decor).height, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

	@Override
   Interaction interactE(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getMatrixA();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         // Same steps as interactB; the drawing happens here and null is always returned.
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.decor) {
            matrix.translate(0.0F, -((DecorObject)tile.decor).height, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

	@Override
   boolean isTall(byte dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.bt(" + ')');
      }
   }

	@Override
   boolean isBlockedD(RenderContext ctx, int x, int y) {
      return false;
   }

	@Override
   public Drawable2 getOverlay(RenderContext ctx, byte dummy) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fb(" + ')');
      }
   }

	@Override
   Interaction interactF(RenderContext ctx) {
      if (null == this.owner.value) {
         return null;
      } else {
         Position matrix = ctx.getMatrix();
         Position localMatrix = this.getMatrixA();
         Transform transform = this.getTransform();
         matrix.copyFrom(localMatrix);
         // Same steps as interactB; a change to the lift rule has to be made in every copy.
         TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
         if(tile != null && null != tile.decor) {
            matrix.translate(0.0F, -((DecorObject)tile.decor).height, 0.0F);
         }

         this.owner.value.render(matrix, null, 0);
         return null;
      }
   }

	@Override
   boolean isFlagC() {
      return false;
   }

	@Override
   boolean isFlagD() {
      return true;
   }

	@Override
   public int getAmount() {
      return owner.value == null ? 0 : owner.value.count();
   }

	@Override
   boolean isFlagE() {
      return true;
   }

	@Override
   void renderB(RenderContext ctx, Entity entity, int x, int y, int z, boolean flag) {
   }

	@Override
   void onTickD() {
   }

	@Override
   void mergeNormals(RenderContext ctx, Entity entity, int x, int y, int z, boolean flag, int dummy) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aoy.fz(" + ')');
      }
   }

	@Override
   void onTickE(RenderContext ctx) {
   }

	@Override
   void onTickF(RenderContext ctx) {
   }
}
