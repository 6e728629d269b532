/*
 * Supplies float values by index along with speed, scale and opacity; SpriteRegistry entries take
 * one.
 */
package unnamed;

public interface FloatProvider {

	float getValueAt(int index);

	float getSpeed();

	float getScale();

	float getOpacity();
}
