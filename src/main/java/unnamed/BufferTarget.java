/*
 * Keeps a width×height int pixel array and a float depth array of the same size for a Canvas, and
 * hands both to a CanvasContext. Each resize method reallocates the arrays only when the size
 * really changes, and passes them to the renderer at once only while dirty is set. activate,
 * isVisible and isEnabled push the current arrays and set dirty to true; isDirty and isReady clear
 * it and return false. The three static factories each build a SoftwareCanvas from their
 * arguments.
 */
package unnamed;

import java.awt.Canvas;

public abstract class BufferTarget extends Rasterizer {

  int height;
  final CanvasContext renderer;
  final Canvas canvas;
  float[] depthValues;
  int[] pixels;
  boolean dirty;
  int width;

  /**
   * Replaces both arrays with new zero-filled ones of width×height entries, so earlier contents
   * are lost. If dirty is set, the renderer gets the new arrays right away; otherwise it gets them
   * at the next activate, isVisible or isEnabled.
   */
  void createImage(int unused) {
    try {
      this.pixels = new int[this.width * -853521399 * (this.height * 1625400699)];
      this.depthValues = new float[this.height * 1625400699 * (this.width * -853521399)];
      if(this.dirty) {
        this.renderer.updateBuffers(-853521399 * this.width, 1625400699 * this.height, this.pixels, this.depthValues);
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aks.i(" + ')');
    }
  }

  @Override
  final void setPixelB(int newWidth, int newHeight) {
    try {
      // Compares against the read-back size. Calling twice with 800 by 600 therefore reallocates
      // only on the first call, and the second call keeps the drawn contents.
      if(-853521399 * this.width != newWidth || newHeight != this.height * 1625400699) {
        // width is stored multiplied by -1254161863 and read back multiplied by -853521399; height
        // uses -433425997 and 1625400699. Any new access must use the same factors.
        this.width = newWidth * -1254161863;
        this.height = newHeight * -433425997;
        this.createImage(-548938847);
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aks.x(" + ')');
    }
  }

  BufferTarget(CanvasContext renderer, Canvas canvas, int width, int height) {
    this.width = width * -1254161863;
    this.height = height * -433425997;
    this.canvas = canvas;
    this.renderer = renderer;
  }

  @Override
  public int getWidth() {
    try {
      return -853521399 * this.width;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aks.n(" + ')');
    }
  }

  /**
   * Gives the same result as getWidth, without the exception wrapping.
   */
  public int getWidthFast() {
    return -853521399 * this.width;
  }

  @Override
  final boolean activate() {
    try {
      this.renderer.updateBuffers(-853521399 * this.width, 1625400699 * this.height, this.pixels, this.depthValues);
      // The assignment sets dirty and returns true. Later resizes rely on that flag to forward
      // their new arrays to the renderer.
      return this.dirty = true;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aks.z(" + ')');
    }
  }

  @Override
  final boolean isDirty() {
    try {
      // Clears dirty and returns false. Until one of the pushing methods runs again, resizes
      // reallocate without telling the renderer.
      return this.dirty = false;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aks.c(" + ')');
    }
  }

  @Override
  public int getHeight() {
    try {
      return this.height * 1625400699;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aks.h(" + ')');
    }
  }

  public int getHeightFast() {
    return this.height * 1625400699;
  }

  static BufferTarget createSurface(CanvasContext renderer, Canvas canvas, int width, int height) {
    return new SoftwareCanvas(renderer, canvas, width, height);
  }

  static BufferTarget createSurfaceFromPool(CanvasContext renderer, Canvas canvas, int width, int height) {
    return new SoftwareCanvas(renderer, canvas, width, height);
  }

  static BufferTarget createSurfaceAlt(CanvasContext renderer, Canvas canvas, int width, int height) {
    return new SoftwareCanvas(renderer, canvas, width, height);
  }

  /**
   * Works like createImage, but callers use it directly, so it reallocates at the current size
   * even when nothing changed, which wipes pixels and depths.
   */
  void reinitImage() {
    this.pixels = new int[this.width * -853521399 * (this.height * 1625400699)];
    this.depthValues = new float[this.height * 1625400699 * (this.width * -853521399)];
    if(this.dirty) {
      this.renderer.updateBuffers(-853521399 * this.width, 1625400699 * this.height, this.pixels, this.depthValues);
    }

  }

  @Override
  final void setPixelA(int newWidth, int newHeight) {
    if(-853521399 * this.width != newWidth || newHeight != this.height * 1625400699) {
      this.width = newWidth * -1254161863;
      this.height = newHeight * -433425997;
      this.createImage(-548938847);
    }

  }

  @Override
  final void setOffset(int newWidth, int newHeight) {
    if(-853521399 * this.width != newWidth || newHeight != this.height * 1625400699) {
      this.width = newWidth * -1254161863;
      this.height = newHeight * -433425997;
      this.createImage(-548938847);
    }

  }

  @Override
  final boolean isVisible() {
    this.renderer.updateBuffers(-853521399 * this.width, 1625400699 * this.height, this.pixels, this.depthValues);
    return this.dirty = true;
  }

  @Override
  final boolean isEnabled() {
    this.renderer.updateBuffers(-853521399 * this.width, 1625400699 * this.height, this.pixels, this.depthValues);
    return this.dirty = true;
  }

  @Override
  final boolean isReady() {
    return this.dirty = false;
  }
}
