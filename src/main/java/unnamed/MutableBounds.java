/*
 * Adds prepare, commit, reset, refresh and release steps to bounds that are also Releasable.
 */
package unnamed;

public interface MutableBounds extends BoundsProvider, Releasable {

	public void prepare();

	public void commit();
	@Override
	public void reset();
	public void refresh();
	public void release();
}
