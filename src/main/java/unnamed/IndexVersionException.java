package unnamed;

/**
 * Thrown when an ArchiveIndex's data starts with a version other than the one the parsers read
 * (4): the index being parsed, the version found and the version expected.
 */
public class IndexVersionException extends Exception {

	final ArchiveIndex index;
	final int found;
	final int expected;

	IndexVersionException(ArchiveIndex index, int found, int expected) {
		// The message is the found version, then the expected one: "5 4" for a version-5 index.
		super(found + " " + expected);
		this.index = index;
		this.found = found;
		this.expected = expected;
	}
}
