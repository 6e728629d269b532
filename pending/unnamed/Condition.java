package unnamed;

/**
 * A requirement checked against an item, the entities in view and an entity: ObjectTestCondition
 * and ItemRequirementMatcher. The variants give the same answer; isSatisfiedStrict takes one
 * argument more, which the implementations do not read.
 */
public interface Condition {

	boolean isSatisfied(AbstractModeSet item, Entity[] entities, int index, EntityView view);

	boolean isSatisfiedFor(AbstractModeSet item, Entity[] entities, int index, EntityView view);

	boolean isSatisfiedStrict(AbstractModeSet item, Entity[] entities, int index, EntityView view, int unused);

	boolean isSatisfiedAgainst(AbstractModeSet item, Entity[] entities, int index, EntityView view);

	boolean isSatisfiedWithin(AbstractModeSet item, Entity[] entities, int index, EntityView view);
}
