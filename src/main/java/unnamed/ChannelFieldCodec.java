/*
 * Carries one flag byte and four signed bytes from a BufferHolder into the header fields of a
 * SortedTable. read and decode both fill the fields from the buffer, and decode differs only in
 * rethrowing failures through ErrorReporter.wrap with a label for the method. write, process,
 * flush and encode each copy the same five values onto the table, so a read must come first for
 * the table to get buffer data. Until then the fields keep Java defaults: false and zeros.
 */
package unnamed;

public class ChannelFieldCodec extends Codec {

   final ActionGroup outer;
   boolean enabled;
   byte channelA;
   byte channelB;
   byte channelC;
   byte channelD;

   @Override
   void write(SortedTable table) {
      // The field names do not follow table order: channelD goes to typeB, channelB to typeC and
      // channelC to typeD. That matches the order the bytes are read (A, D, B, C), so the second,
      // third and fourth bytes read land in typeB, typeC and typeD.
      table.isSorted = this.enabled;
      table.typeA = this.channelA;
      table.typeB = this.channelD;
      table.typeC = this.channelB;
      table.typeD = this.channelC;
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         // Only a byte equal to 1 enables; 0, 2 or 255 all leave enabled false.
         this.enabled = buffer.readUnsignedByte((byte)1) == 1;
         // Keep the read order A, D, B, C, because the apply methods depend on it to map each
         // stream byte to the right table field.
         this.channelA = buffer.readSignedByte(-1192712425);
         this.channelD = buffer.readSignedByte(308539008);
         this.channelB = buffer.readSignedByte(758632310);
         this.channelC = buffer.readSignedByte(-1956611554);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alp.n(" + ')');
      }
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.isSorted = this.enabled;
         table.typeA = this.channelA;
         table.typeB = this.channelD;
         table.typeC = this.channelB;
         table.typeD = this.channelC;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alp.h(" + ')');
      }
   }

   ChannelFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alp.<init>(" + ')');
      }
   }

   @Override
   void flush(SortedTable table) {
      table.isSorted = this.enabled;
      table.typeA = this.channelA;
      table.typeB = this.channelD;
      table.typeC = this.channelB;
      table.typeD = this.channelC;
   }

   @Override
   void encode(SortedTable table) {
      table.isSorted = this.enabled;
      table.typeA = this.channelA;
      table.typeB = this.channelD;
      table.typeC = this.channelB;
      table.typeD = this.channelC;
   }

   @Override
   void read(BufferHolder buffer) {
      this.enabled = buffer.readUnsignedByte((byte)1) == 1;
      this.channelA = buffer.readSignedByte(1173550971);
      this.channelD = buffer.readSignedByte(213108384);
      this.channelB = buffer.readSignedByte(594639111);
      this.channelC = buffer.readSignedByte(440032440);
   }

   // Pops two ints (registry id, element index) and pushes the referenced element
   // CHOICE: the element list is statNames, the definition's other name list than the one TileGroupLoader's copy of this op reads (skillNames); no file shows which.
   static void pushStaticElement(ScriptFrame frame, int dummy) {
      try {
         // The registry id comes from the int slot second from the top and the element index from
         // the top slot, both located with objectCount as it stands before the update below. The
         // object stack head is advanced first and the element is stored in the new top slot. An
         // index outside statNames throws and is rewrapped.
         frame.objects[(frame.head += 909341825) * -894383231 - 1]= ScriptEngine.sharedRegistry.getById(frame.flags[362790975 * frame.objectCount - 2], -2103427167).statNames[frame.flags[frame.objectCount * 362790975 - 1]];
         frame.objectCount -= -1426563202;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alp.x(" + ')');
      }
   }
}
