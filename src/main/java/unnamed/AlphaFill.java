/*
 * Stores a single float angle and applies it to a Position as a rotation about the z axis (0, 0,
 * 1) whenever the model is applied, updated or applied with a time delta. The angle comes from a
 * constructor argument, from buffer.readFloat during construction or in any of the read methods,
 * or from one of the setters, and each source overwrites whatever was there before. The volume,
 * pitch and pan overrides leave the angle untouched.
 */
package unnamed;

public class AlphaFill extends AbstractSlot2 {
	/**
	 * Rotation amount handed to Position.rotate; it is set to 0 before each constructor loads its
	 * real value.
	 */
	float alpha;
	@Override
	public void setVolume(float volume, int channel) {
		try {
			return;
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aon.h(").append(')').toString());
		}
	}
	/**
	 * Builds the slot from serialized data; a RuntimeException raised while reading is rethrown
	 * through ExceptionWrapper.wrap with a label for this constructor.
	 */
	AlphaFill(int index, BufferHolder buffer) {
		super(index);
		try {
			this.alpha = 0.0F;
			this.alpha = buffer.readFloat(1966498858);
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aon.<init>(").append(')').toString());
		}
	}
	public void setAlpha(float value) {
		this.alpha = value;
	}
	public void assignAlpha(float value, int dummy) {
		try {
			this.alpha = value;
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aon.x(").append(')').toString());
		}
	}
	@Override
	public void applyModelTimed(MapUtil model, Position position, DataBuffer buffer, int deltaTime) {
		try {
			position.rotate(0.0F, 0.0F, 1.0F, alpha);
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aon.w(").append(')').toString());
		}
	}
	@Override
	public void setPitch(float pitch) {
		/* empty */
	}
	public void setAlphaLevel(float value) {
		this.alpha = value;
	}
	public void setAlphaValue(float value) {
		this.alpha = value;
	}
	@Override
	public void readSlot(BufferHolder buffer, int index) {
		try {
			alpha = buffer.readFloat(1680899423);
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aon.z(").append(')').toString());
		}
	}
	@Override
	public void setPan(float pan) {
		/* empty */
	}
	@Override
	public void applyModel(MapUtil model, Position position, DataBuffer buffer) {
		position.rotate(0.0F, 0.0F, 1.0F, alpha);
	}
	@Override
	public void updateModel(MapUtil model, Position position, DataBuffer buffer) {
		position.rotate(0.0F, 0.0F, 1.0F, alpha);
	}
	public AlphaFill(int index, float alpha) {
		super(index);
		try {
			this.alpha = 0.0F;
			this.alpha = alpha;
		} catch (java.lang.RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new java.lang.StringBuilder().append("aon.<init>(").append(')').toString());
		}
	}
	@Override
	public void readExtra(BufferHolder buffer) {
		this.alpha = buffer.readFloat(642167527);
	}
	@Override
	public void readHeader(BufferHolder buffer) {
		this.alpha = buffer.readFloat(495334640);
	}
	@Override
	public void readFooter(BufferHolder buffer) {
		this.alpha = buffer.readFloat(679387293);
	}
	@Override
	public void readTrailer(BufferHolder buffer) {
		this.alpha = buffer.readFloat(1072670888);
	}
}
