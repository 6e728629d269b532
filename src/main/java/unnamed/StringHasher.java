/*
 * Declares three methods, each mapping a string to a long.
 */
package unnamed;

public interface StringHasher {

   long hashName(String name);

   long hashTag(String string);

   long hashWithSeed(String str, int offset);

}
