package unnamed;

/**
 * Control tied to one ComponentContext; every activation refreshes that context's controls and
 * reports true.
 */
public abstract class ControlState extends RenderBuffer {

  ComponentContext sceneManager;

  boolean activateBack() {
    this.sceneManager.refreshControls();
    return true;
  }

  boolean activateZ() {
    this.sceneManager.refreshControls();
    return true;
  }

  ControlState(ComponentContext sceneManager) {
    this.sceneManager = sceneManager;
  }

  /**
   * Clears the active control only when it is this one, so releasing an inactive control leaves
   * the current one in place.
   */
  void releaseControl() {
    if(this == this.sceneManager.getActiveControl((short)-2807)) {
      this.sceneManager.clearActiveControl();
    }

  }

  @Override
  boolean activate() {
    this.sceneManager.refreshControls();
    return true;
  }

  /**
   * Drawable3's other names for giving the framebuffer back (release).
   */
  @Override
  public void update() {
    this.release();
  }

  @Override
  public void reset() {
    this.release();
  }

  void updateSize() {
    if(this == this.sceneManager.getActiveControl((short)-22018)) {
      this.sceneManager.clearActiveControl();
    }

  }
}
