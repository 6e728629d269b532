package unnamed;

import java.util.ArrayList;

/**
 * The definition loaders made by the loader's YIELDED stage, in the order they were registered
 * (client.definitionRegistry, AccessLevel.loaderList); the INDEXED stage hands them to the map
 * renderer.
 */
public class DefinitionLoaderList {

	final ArrayList<DefinitionLoader> loaders = new ArrayList<DefinitionLoader>();

	void register(DefinitionLoader loader, int unused) {
		// Duplicates are kept, and the registration order is the order getLoaders hands out.
		loaders.add(loader);
	}

	DefinitionLoader[] getLoaders(byte unused) {
		// Returns a new array each call, so changing it leaves the registered list untouched.
		return loaders.toArray(new DefinitionLoader[loaders.size()]);
	}
}
