/*
 * Holds one shared constant, DEFAULT_LIMIT, set to ten, for implementors.
 */
package unnamed;

public interface Limits {

   int DEFAULT_LIMIT = 10;
}
