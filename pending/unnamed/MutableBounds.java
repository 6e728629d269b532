package unnamed;

public interface MutableBounds extends BoundsProvider {

	@Override
	public void prepare();

	@Override
	public void commit();
	@Override
	public void reset();
	@Override
	public void refresh();
	@Override
	public void release();
}
