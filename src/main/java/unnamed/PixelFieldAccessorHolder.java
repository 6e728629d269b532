package unnamed;

/**
 * An actor's own variables for scripts (Actor.handle; the script runner, BackgroundWorker,
 * enters it under KEY_OWNER for an npc and under DEFAULT in the lookup for a player). The values live in the actor's renderSource,
 * the DataStore the update masks write with setObjectTagged, addressed by the definition's slot
 * index exactly as StackValueAccessor addresses its store. The actor builds this holder before
 * its renderSource, so the store is taken on first use.
 */
public class PixelFieldAccessorHolder implements FieldAccessor {

	final Actor actor;
	StackValueAccessor view;

	/**
	 * The constructor only keeps the actor; reading renderSource here would be too early.
	 */
	PixelFieldAccessorHolder(Actor actor) {
		this.actor = actor;
	}

	/**
	 * Once built, the view keeps the store it first saw, so a later change to renderSource is not
	 * picked up. The check is not locked.
	 */
	StackValueAccessor view() {
		if (this.view == null) {
			// A renderSource that is not a DataStore fails this cast. A null one passes the cast,
			// and the view then keeps null for good.
			this.view = new StackValueAccessor(null, (DataStore) this.actor.renderSource);
		}
		return this.view;
	}

	/**
	 * Every method from here on only forwards to the view, so behaviour, checks and exceptions are
	 * those of StackValueAccessor.
	 */
	@Override
	public void setIntField(Definition definition, int value) {
		this.view().setIntField(definition, value);
	}

	@Override
	public int measureWidth(FieldReader reader) {
		return this.view().measureWidth(reader);
	}

	@Override
	public long readLong(Definition definition, byte check) {
		return this.view().readLong(definition, check);
	}

	@Override
	public void writeObject(Definition definition, Object value, byte check) {
		this.view().writeObject(definition, value, check);
	}

	@Override
	public Object readObject(Definition definition, int index) {
		return this.view().readObject(definition, index);
	}

	@Override
	public void writeRef(Definition definition, Object value) {
		this.view().writeRef(definition, value);
	}

	@Override
	public int measureWidthLimit(FieldReader reader, int index) {
		return this.view().measureWidthLimit(reader, index);
	}

	@Override
	public void setIntPair(Definition definition, int first, int second) {
		this.view().setIntPair(definition, first, second);
	}

	@Override
	public int measureHeight(Definition definition) {
		return this.view().measureHeight(definition);
	}

	@Override
	public int measureContentHeight(Definition definition) {
		return this.view().measureContentHeight(definition);
	}

	/**
	 * A RenderException from the view passes straight through.
	 */
	@Override
	public void writeFlags(FieldReader reader, int value) throws RenderException {
		this.view().writeFlags(reader, value);
	}

	@Override
	public int measureLines(FieldReader reader) {
		return this.view().measureLines(reader);
	}

	@Override
	public int measureDepth(FieldReader reader) {
		return this.view().measureDepth(reader);
	}

	@Override
	public void writeRange(FieldReader reader, int start, int end) throws RenderException {
		this.view().writeRange(reader, start, end);
	}

	@Override
	public long getLong(Definition definition) {
		return this.view().getLong(definition);
	}

	@Override
	public long getLongValue(Definition definition) {
		return this.view().getLongValue(definition);
	}

	@Override
	public void setLong(Definition definition, long value) {
		this.view().setLong(definition, value);
	}

	@Override
	public Object getRef(Definition definition) {
		return this.view().getRef(definition);
	}

	@Override
	public Object getFlag(Definition definition) {
		return this.view().getFlag(definition);
	}

	@Override
	public Object getObject(Definition definition) {
		return this.view().getObject(definition);
	}

	@Override
	public void putLong(Definition definition, long value) {
		this.view().putLong(definition, value);
	}

	@Override
	public void storeLong(Definition definition, long value) {
		this.view().storeLong(definition, value);
	}

	@Override
	public void putObject(Definition definition, Object value) {
		this.view().putObject(definition, value);
	}

	@Override
	public void storeObject(Definition definition, Object value) {
		this.view().storeObject(definition, value);
	}

	@Override
	public int measureHeightLimit(Definition definition, int index) {
		return this.view().measureHeightLimit(definition, index);
	}

	@Override
	public void writeIndex(FieldReader reader, int value) throws RenderException {
		this.view().writeIndex(reader, value);
	}
}
