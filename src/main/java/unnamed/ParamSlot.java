/*
 * Maps a parameter index to a shader location using two parallel arrays from a ResourceStore: ids
 * become primaryIndices and counts become secondaryIndices, with -1 marking no location. The
 * active-index accessors read one of these arrays at the index mapper.getActiveIndexOf returns.
 * The boolean hooks all return true without doing anything.
 */
package unnamed;

public final class ParamSlot extends ShaderParam {
	int[] primaryIndices;
	ParamRegistry mapper;
	int[] secondaryIndices;

	@Override
	public boolean loadUniform(int index) {
		return true;
	}

	@Override
	public boolean bindUniform(int index) {
		return true;
	}

	ParamSlot(ParamRegistry registry, ResourceStore store) {
		super(store);
		this.primaryIndices = null;
		this.secondaryIndices = null;
		this.mapper = registry;
		// These are the store's own arrays, not copies, so later writes through either side are
		// seen by both.
		this.primaryIndices = store.ids;
		this.secondaryIndices = store.counts;
	}

	/**
	 * pixelRegister and the other secondary accessors read secondaryIndices; vertexRegister and
	 * the primary ones read primaryIndices, all at mapper's active index.
	 */
	final int pixelRegister() {
		return this.secondaryIndices[this.mapper.getActiveIndexOf(1389070616)];
	}

	// A primary index wins; otherwise the secondary index is tagged with bit 16
	@Override
	public final int getLocation(int index) {
		int primary = this.primaryIndices[index];
		int secondary = this.secondaryIndices[index];
		if (primary != (-1)) {
			return primary;
		}

		if (secondary != (-1)) {
			return 0x10000 | secondary;
		}

		return -1;
	}

	@Override
	public boolean loadUniformSlot(int index) {
		return true;
	}

	final int activeSecondaryIndex() {
		return this.secondaryIndices[this.mapper.getActiveIndexOf(2025044566)];
	}

	@Override
	public boolean registerUniform(int index) {
		return true;
	}

	/**
	 * Same as getLocation: primary -1 with secondary 5 gives 0x10005, and both -1 gives -1. An
	 * index past either array throws.
	 */
	@Override
	public final int lookupLocation(int index) {
		int primary = this.primaryIndices[index];
		int secondary = this.secondaryIndices[index];
		if (primary != (-1)) {
			return primary;
		}

		if (secondary != (-1)) {
			return 0x10000 | secondary;
		}

		return -1;
	}

	final int vertexRegister() {
		return this.primaryIndices[this.mapper.getActiveIndexOf(-1743332590)];
	}

	final int activePrimaryIndex() {
		return this.primaryIndices[this.mapper.getActiveIndexOf(-1125449761)];
	}

	final int selectedPrimaryIndex() {
		return this.primaryIndices[this.mapper.getActiveIndexOf(1095904786)];
	}

	final int mappedPrimaryIndex() {
		return this.primaryIndices[this.mapper.getActiveIndexOf(1645899338)];
	}

	final int resolvedPrimaryIndex() {
		return this.primaryIndices[this.mapper.getActiveIndexOf(-2067888048)];
	}

	final int selectedSecondaryIndex() {
		return this.secondaryIndices[this.mapper.getActiveIndexOf(-2020714911)];
	}

	final int mappedSecondaryIndex() {
		return this.secondaryIndices[this.mapper.getActiveIndexOf(1928248220)];
	}
}
