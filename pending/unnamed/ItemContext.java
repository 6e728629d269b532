package unnamed;

/**
 * The item a Condition is checked for: its id and how many there are.
 */
public interface ItemContext {

	int getId(int unused);

	int getCount(int unused);
}
