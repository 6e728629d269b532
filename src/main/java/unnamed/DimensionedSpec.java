/*
 * Location descriptor that carries two extra int indices, read after the wide descriptor. Each of
 * its four category overrides answers Category.SECONDARY whatever the input.
 */
package unnamed;

public class DimensionedSpec extends LocBase {

	public final int primaryIndex;
	public final int secondaryIndex;

	@Override
	public Category getPrimary() {
		return Category.SECONDARY;
	}

	/**
	 * Reads in stream order: first the wide descriptor, then the primary int, then the secondary
	 * int, so swapping the two int reads would swap the indices. Each descriptor field is
	 * multiplied by a fixed constant before it reaches the constructor.
	 */
	public static LocBase read(BufferHolder buffer) {
		LocBase base = LocBase.readDescriptorWide(buffer);
		int primary = buffer.readIntBE(987902859);
		int secondary = buffer.readIntBE(-1797780224);
		return new DimensionedSpec(base.kind, base.type, -1385792327
				* base.originX, base.originY * 764186855, -1096541363
				* base.width, -759231357
				* base.height, 771707173
				* base.offsetX, 1081002823
				* base.offsetY, -1462866375
				* base.flags, primary, secondary);
	}

	DimensionedSpec(Justification justification, Alignment alignment,
			int originX, int originY, int sizeX, int kindField, int offsetX,
			int offsetY, int flags, int primary, int secondary) {
		super(justification, alignment, originX, originY, sizeX, kindField,
				offsetX, offsetY, flags);
		try {
			primaryIndex = 1270155303 * primary;
			secondaryIndex = secondary * 1333695303;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aev.<init>(" + ')');
		}
	}

	@Override
	public Category getFallback() {
		return Category.SECONDARY;
	}

	@Override
	public Category getSecondary() {
		return Category.SECONDARY;
	}

	/**
	 * The index is ignored.
	 */
	@Override
	public Category getByIndex(int index) {
		try {
			return Category.SECONDARY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aev.h(" + ')');
		}
	}
}
