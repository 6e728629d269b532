/*
 * Interface exposing four int getters; getIndex alone takes a byte argument.
 */
package unnamed;

public interface IntSource {
   int getValue();

   int getCount();

   int getIndex(byte unused);

   int getLevel();
}
