/*
 * Declares accessors keyed by a Definition or a FieldReader: getters and setters for int,
 * int-pair, long and object values, write methods for flags, ranges and indices, and the measure
 * methods inherited from FieldSource, restated here.
 */
package unnamed;

public interface FieldAccessor extends FieldSource {
   void setIntField(Definition definition, int value);

   /**
    * Each method marked Override here matches a method inherited from FieldSource and keeps the
    * same int return.
    */
   @Override
   int measureWidth(FieldReader reader);

   long readLong(Definition definition, byte check);

   void writeObject(Definition definition, Object value, byte check);

   Object readObject(Definition definition, int index);

   void writeRef(Definition definition, Object value);

   @Override
   int measureWidthLimit(FieldReader reader, int index);

   void setIntPair(Definition definition, int first, int second);

   @Override
   int measureHeight(Definition definition);

   @Override
   int measureContentHeight(Definition definition);

   /**
    * writeFlags, writeRange and writeIndex are the only members declared to throw RenderException,
    * so implementations and callers of just these three must handle it.
    */
   void writeFlags(FieldReader reader, int value) throws RenderException;

   @Override
   int measureLines(FieldReader reader);

   @Override
   int measureDepth(FieldReader reader);

   void writeRange(FieldReader reader, int start, int end) throws RenderException;

   long getLong(Definition definition);

   long getLongValue(Definition definition);

   void setLong(Definition definition, long value);

   Object getRef(Definition definition);

   Object getFlag(Definition definition);

   Object getObject(Definition definition);

   void putLong(Definition definition, long value);

   void storeLong(Definition definition, long value);

   void putObject(Definition definition, Object value);

   void storeObject(Definition definition, Object value);

   @Override
   int measureHeightLimit(Definition definition, int index);

   void writeIndex(FieldReader reader, int value) throws RenderException;
}
