/*
 * Contract for a byte stream: sequential byte, short and int reads, positioned block reads and
 * writes, and length, position, capacity and offset queries.
 */
package unnamed;

public interface BinaryStream {
   long getLength();

   int readByte();

   int readShort();

   int readInt();

   void readBytes(int position, byte[] data, int count);

   void writeBytesAt(int position, byte[] data, int count);

   void writeBytes(int position, byte[] data, int count);

   long getPosition();

   long getCapacity();

   long getOffset();
}
