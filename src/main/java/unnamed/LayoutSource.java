/*
 * Lets a layout record report a Category, by index or as a primary, secondary or fallback value.
 */
package unnamed;

public interface LayoutSource {

   Category getByIndex(int index);

   Category getPrimary();

   Category getSecondary();

   Category getFallback();
}
