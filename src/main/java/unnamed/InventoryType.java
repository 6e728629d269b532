package unnamed;

/**
 * One inventory type (FieldSetter.lookup): capacity is the number of slots an inventory of this
 * type has. Stored scrambled (read as capacity * -786726059).
 */
public class InventoryType {

	/**
	 * Assign only scaled values; a plain slot count would read back wrong.
	 */
	int capacity;
}
