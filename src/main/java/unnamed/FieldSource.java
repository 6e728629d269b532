/*
 * Contract for measuring layout sizes: width, lines and depth from a FieldReader, height from a
 * Definition, some with a caller-given limit.
 */
package unnamed;

public interface FieldSource {

   int measureWidth(FieldReader reader);

   int measureWidthLimit(FieldReader reader, int limit);

   int measureHeight(Definition definition);

   int measureLines(FieldReader reader);

   int measureContentHeight(Definition definition);

   int measureDepth(FieldReader reader);

   int measureHeightLimit(Definition definition, int limit);

}
