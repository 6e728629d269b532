package unnamed;

/**
 * A requirement read from the defaults (RequestType.createByType), checked against a mouse event
 * (AbstractModeSet: getCodeFor is its button id, getDelay its click count, as
 * FlagHolder.obtainPooledEntry fills them), the key records of this cycle (client.records with their count; readIntA is
 * the key code and readIntC the modifiers, as Definition's key loop reads them) and the entity
 * view: ObjectTestCondition, ItemRequirementMatcher and IntArrayHolder. The variants give the same
 * answer; isSatisfiedStrict takes one argument more, which the implementations do not read.
 */
public interface Condition {

	/**
	 * True when the requirement holds for this mouse event, these key records and this entity
	 * view; every variant below must give the same answer for the same arguments.
	 */
	boolean isSatisfied(AbstractModeSet item, StreamReader[] entities, int index, EntityView view);

	boolean isSatisfiedFor(AbstractModeSet item, StreamReader[] entities, int index, EntityView view);

	boolean isSatisfiedStrict(AbstractModeSet item, StreamReader[] entities, int index, EntityView view, int unused);

	boolean isSatisfiedAgainst(AbstractModeSet item, StreamReader[] entities, int index, EntityView view);

	boolean isSatisfiedWithin(AbstractModeSet item, StreamReader[] entities, int index, EntityView view);
}
