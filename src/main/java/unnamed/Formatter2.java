/*
 * Declares four string producers, each taking a layout type, integer arguments and a long value.
 */
package unnamed;

public interface Formatter2 {
   String describe(LayoutType type, int[] args, long value);

   String format(LayoutType type, int[] args, long value);

   String resolveText(LayoutType type, int[] args, long value);

   String lookupText(LayoutType type, int[] args, long value);
}
