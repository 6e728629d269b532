package unnamed;

import java.io.File;

/**
 * The client's access to the local file system: ClientGlobals.fileSystem, which the script op
 * PackedFlag.fileExistsOnStack asks whether a path names an existing file.
 */
public class ClientGlobals {

	static final ClientGlobals fileSystem = new ClientGlobals();

	/**
	 * True when the file or directory exists.
	 */
	boolean fileExists(File file, int unused) {
		// False also when File.exists cannot tell; a denying security manager throws instead.
		return file.exists();
	}
}
