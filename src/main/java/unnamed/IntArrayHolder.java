package unnamed;

/**
 * The third kind of Condition that RequestType.createByType reads (after ObjectTestCondition and
 * ItemRequirementMatcher): a list of ids, every one of which must be present in the entity view,
 * as in the last check of ObjectTestCondition.
 */
public class IntArrayHolder implements Condition {

	final int[] values;

	IntArrayHolder(int[] values) {
		this.values = values;
	}

	@Override
	public boolean isSatisfied(AbstractModeSet item, StreamReader[] entities, int index, EntityView view) {
		// An empty id list is always satisfied. The first absent id ends the check with false.
		for (int i = 0; i < values.length; i++) {
			if (!view.hasEntity(values[i], -1898494061)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isSatisfiedFor(AbstractModeSet item, StreamReader[] entities, int index, EntityView view) {
		// All four variants give the same answer, and this condition ignores item, entities and
		// index.
		return isSatisfied(item, entities, index, view);
	}

	@Override
	public boolean isSatisfiedStrict(AbstractModeSet item, StreamReader[] entities, int index, EntityView view, int unused) {
		return isSatisfied(item, entities, index, view);
	}

	@Override
	public boolean isSatisfiedAgainst(AbstractModeSet item, StreamReader[] entities, int index, EntityView view) {
		return isSatisfied(item, entities, index, view);
	}

	@Override
	public boolean isSatisfiedWithin(AbstractModeSet item, StreamReader[] entities, int index, EntityView view) {
		return isSatisfied(item, entities, index, view);
	}
}
