package unnamed;

/**
 * One lookup per resource kind, each returning MutableBounds for a numeric id.
 */
public interface ResourceSource extends ComponentCallback {
   MutableBounds getFrame(int id);

   MutableBounds getTexture(int id);

   MutableBounds getSound(int id);

   MutableBounds getModel(int id);

   MutableBounds getAnimation(int id);

   /**
    * Lets go of the target's native storage (LayerRenderer, when its targets are rebuilt).
    */
   void release();

   /**
    * Level 0 was drawn into: the other mip levels are remade from it before the target is read
    * (LayerRenderer, after a pass wrote its scratch target).
    */
   void markUpdated();
}
