package unnamed;

/**
 * Each method turns value into text for the given layout type and arguments.
 */
public interface Formatter2 {
   String formatLong(LayoutType type, int[] args, long value);

   String format(LayoutType type, int[] args, long value);

   String formatShort(LayoutType type, int[] args, long value);

   String formatCompact(LayoutType type, int[] args, long value);
}
