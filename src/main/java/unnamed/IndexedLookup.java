/*
 * Contract for finding an ActionKind, reporting a size and a first entry, and reading an int by
 * index.
 */
package unnamed;

public interface IndexedLookup {

   ActionKind find(byte opaque);

   int size();

   ActionKind first();

   int get(int index);
}
