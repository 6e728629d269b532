/*
 * Draws an image for a LoadingScreen, rotated about its own centre, and advances the angle by
 * angularSpeed on every paint. Both paint methods take the same steps: step and wrap the angle,
 * rotate the Graphics2D about the image centre, translate to the image corner, draw, then restore
 * the screen's saved transform. The centre is placed by the screen's offsets plus this layer's
 * offset. pushSpriteWidth is a separate static script operation on a ScriptFrame's stack.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

public class RotatingImageLayer extends ImageOverlay {

  final LoadingScreen loadingScreen;
  float angle;
  float angularSpeed;

  @Override
  void paintBackground(Graphics graphics) {
    this.angle += this.angularSpeed;
    // Adding 360 before the % keeps a small negative angle in range, so -10 becomes 350. Java's %
    // keeps the sign, though, so -370 becomes -10 and stays negative, which the rotation still
    // handles.
    if(this.angle < 0.0F) {
      this.angle += 360.0F;
    }

    this.angle %= 360.0F;
    double radians = Math.toRadians((double)this.angle);
    int imageWidth = this.image.getWidth(null);
    int imageHeight = this.image.getHeight(null);
    Graphics2D graphics2d = (Graphics2D)graphics;
    // Rotating first and translating second puts the translate in the rotated frame, so the image
    // spins about the point given here. The centre uses integer division, so an image 101 wide
    // turns about 50 plus the offsets.
    graphics2d.rotate(radians, (double)(imageWidth / 2 + this.loadingScreen.paddedXOffset(imageWidth, -1981367307) + this.offsetX * -329721851), (double)(imageHeight / 2 + this.loadingScreen.verticalOffset(imageHeight, (byte)-110) + this.offsetY * 628952423));
    graphics2d.translate((double)(this.loadingScreen.paddedXOffset(imageWidth, -1438632841) + this.offsetX * -329721851), (double)(this.loadingScreen.verticalOffset(imageHeight, (byte)-64) + this.offsetY * 628952423));
    graphics2d.drawImage(this.image, null, null);
    // Resets to the screen's transform instead of undoing the two steps, so the next layer starts
    // from the same base.
    graphics2d.setTransform(this.loadingScreen.transform);
  }

  @Override
  void paintOverlay(Graphics graphics, int unused) {
    try {
      this.angle += this.angularSpeed;
      if(this.angle < 0.0F) {
        this.angle += 360.0F;
      }

      this.angle %= 360.0F;
      double radians = Math.toRadians((double)this.angle);
      int imageWidth = this.image.getWidth(null);
      int imageHeight = this.image.getHeight(null);
      Graphics2D graphics2d = (Graphics2D)graphics;
      graphics2d.rotate(radians, (double)(imageWidth / 2 + this.loadingScreen.paddedXOffset(imageWidth, -1479759819) + this.offsetX * -329721851), (double)(imageHeight / 2 + this.loadingScreen.verticalOffset(imageHeight, (byte)-41) + this.offsetY * 628952423));
      graphics2d.translate((double)(this.loadingScreen.paddedXOffset(imageWidth, -2066242160) + this.offsetX * -329721851), (double)(this.loadingScreen.verticalOffset(imageHeight, (byte)-124) + this.offsetY * 628952423));
      graphics2d.drawImage(this.image, null, null);
      graphics2d.setTransform(this.loadingScreen.transform);
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aku.n(" + ')');
    }
  }

  RotatingImageLayer(LoadingScreen loadingScreen, Image image, int x, int y, float angularSpeed) {
    super(loadingScreen, image, x, y);

    try {
      this.loadingScreen = loadingScreen;
      this.angularSpeed = angularSpeed;
      // Starts one step behind, so the first paint advances the angle to exactly 0.
      this.angle = -this.angularSpeed;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aku.<init>(" + ')');
    }
  }

  static final void pushSpriteWidth(ScriptFrame frame, byte unused) {
    try {
      // pops a display mode index, then pushes two values of that mode (or zeros)
      int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
      // Both branches write two values, so the stack shape does not depend on CameraAngle.active.
      // An index outside the mode array throws, and the catch rewraps it.
      if(CameraAngle.active) {
        BoxSize[] modes = CanvasCommand.getDisplayModes(655534796);
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1833152149 * modes[index].depth;
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 92898309 * modes[index].width;
      } else {
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
      }

    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "aku.ahw(" + ')');
    }
  }
}
