package unnamed;

/**
 * The int arrays scripts read by id (DefinitionLoader.arrays): get(id) gives array id. A record
 * is made once and kept, as the other loaders keep theirs.
 * Left out (README): the array record's layout is in no file, so nothing decodes it and every
 * array keeps its defaults (no values).
 */
public class ArrayDefinitions {

	final LinkedCache arrays = new LinkedCache(64);

	ArrayDefinition get(int id, int unused) {
		synchronized (this.arrays) {
			ArrayDefinition array = (ArrayDefinition) this.arrays.getAndRemove(id);
			if (array == null) {
				array = new ArrayDefinition();
				this.arrays.put(array, id);
			}
			return array;
		}
	}
}
