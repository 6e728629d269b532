/*
 * Wraps a native jaclib Buffer or a byte array as a PixelBuffer and exposes it through Buffer2
 * with one stored integer, channelIndex. Each of the four byte methods (readBytes, readBytesAt,
 * writeBytes, writeBytesAt) uploads the bytes at the offset through uploadBytes, then stores
 * channel. getCapacity, getRemaining, getSize and getStride return that stored value. Example:
 * after writeBytes(64, b, 0), getSize() returns 64.
 */
package unnamed;

import jaclib.memory.Buffer;

public class PixelBufferSink extends PixelBuffer implements Buffer2 {
   int channelIndex;

   @Override
   public void readBytesAt(int channel, byte[] bytes, int offset) {
      // Upload comes before the assignment, so if uploadBytes throws, channelIndex keeps its old
      // value.
      this.uploadBytes(bytes, offset);
      this.channelIndex = channel;
   }

   PixelBufferSink(RenderContext renderContext, int channel, Buffer buffer) {
      super(renderContext, buffer);
      this.channelIndex = channel;
   }

   PixelBufferSink(RenderContext renderContext, int channel, byte[] bytes, int offset) {
      super(renderContext, bytes, offset);
      this.channelIndex = channel;
   }

   @Override
   public int getCapacity() {
      return this.channelIndex;
   }

   @Override
   public long getPosition() {
      // getPosition, getMark, getOffset and getLimit all report the same native buffer address.
      return this.buffer.getAddress();
   }

   @Override
   public void writeBytes(int channel, byte[] bytes, int offset) {
      this.uploadBytes(bytes, offset);
      this.channelIndex = channel;
   }

   @Override
   public int getCount() {
      // getCount and getIndex both return the constant 0.
      return 0;
   }

   @Override
   public long getMark() {
      return this.buffer.getAddress();
   }

   @Override
   public int getRemaining() {
      return this.channelIndex;
   }

   @Override
   public int getSize() {
      return this.channelIndex;
   }

   @Override
   public int getStride() {
      return this.channelIndex;
   }

   @Override
   public int getIndex() {
      return 0;
   }

   @Override
   public void writeBytesAt(int channel, byte[] bytes, int offset) {
      this.uploadBytes(bytes, offset);
      this.channelIndex = channel;
   }

   @Override
   public long getOffset() {
      return this.buffer.getAddress();
   }

   @Override
   public void readBytes(int channel, byte[] bytes, int offset) {
      this.uploadBytes(bytes, offset);
      this.channelIndex = channel;
   }

   @Override
   public long getLimit() {
      return this.buffer.getAddress();
   }
}
