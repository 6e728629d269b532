package unnamed;

/**
 * A requirement checked against an item, the entities in view and an entity: ObjectTestCondition
 * and ItemRequirementMatcher. The variants give the same answer; isSatisfiedStrict takes one
 * argument more, which the implementations do not read.
 */
public interface Condition {

	boolean isSatisfied(ItemContext item, Entity[] entities, int index, EntityView view);

	boolean isSatisfiedFor(ItemContext item, Entity[] entities, int index, EntityView view);

	boolean isSatisfiedStrict(ItemContext item, Entity[] entities, int index, EntityView view, int unused);

	boolean isSatisfiedAgainst(ItemContext item, Entity[] entities, int index, EntityView view);

	boolean isSatisfiedWithin(ItemContext item, Entity[] entities, int index, EntityView view);
}
