/*
 * Exposes integer minimum x, y, z and maximum x, y bounds, plus Lifecycle.
 */
package unnamed;

public interface BoundsProvider extends Lifecycle {
	public int getMinX();

	public int getMinY();

	public int getMinZ();

	public int getMaxX();

	public int getMaxY();
}
