package unnamed;

/**
 * What a Condition may ask of the entity it is checked against: whether a given id is present.
 */
public interface EntityView {

	boolean hasEntity(int id, int unused);
}
