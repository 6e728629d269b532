/*
 * Parses the packets of an Ogg subtitle stream read through the jagtheora bindings, keeping the
 * track header fields and the latest cue's timing and text for the getters. All six packet hooks
 * run the same parse, and the scaled tick counter picks the branch. At tick 0 the packet is read
 * as the header, which sets the time ratio, track name and track type. From tick 1 to 8 packets
 * are accepted but store nothing, and later packets carry cues. Once tick is past 0, a packet is
 * dropped unless the header set the track type to "SUB"; cue fields keep their values until a
 * later cue replaces them.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class SubtitlePacketDecoder extends OggPacketHandler {

   /**
    * Second 16-byte string of the header. It is null before the header arrives, and "SUB".equals
    * treats null as a mismatch, so packets after tick 0 are dropped until a "SUB" header has been
    * read.
    */
   String trackType;
   final static int TYPE_HEADER = 0;
   /**
    * Written as the header int times -687411479 and read as the field times -676148903. The header
    * rejects a zero reading, so cue times are always divided by a nonzero value.
    */
   int timeDenominator;
   final static int FLAG_CONTINUED = 128;
   /**
    * First 16-byte string of the header; null until the header is parsed.
    */
   String trackName;
   /**
    * start plus duration, converted with the header's numerator over denominator; 0.0 until the
    * first cue.
    */
   float endTime;
   /**
    * start converted with the header's numerator over denominator; 0.0 until the first cue.
    */
   float startTime;
   /**
    * Written as the header int times -75203869 and read as the field times 348297931; a zero
    * reading is rejected together with the denominator check.
    */
   int timeNumerator;
   /**
    * UTF-8 text of the latest cue, null until one has been parsed.
    */
   String text;


   /**
    * Null until the header packet has been parsed at tick 0.
    */
   String getTrackName() {
      return this.trackName;
   }

   /**
    * Entry point for packets, with any RuntimeException wrapped by ExceptionWrapper; the handle
    * hooks below run the same logic without wrapping.
    */
   @Override
   void processPacket(OggPacket packet, int dummy) {
      try {
         // Before the header, trackType is null, so any packet arriving at a scaled tick above 0
         // without a header is dropped here.
         if(tick * -2040273871 > 0 && !"SUB".equals(this.trackType)) {
            return;
         }

         BufferHolder buffer = new BufferHolder(packet.getData());
         // The packet's first byte, read unsigned; after tick 8 a value of 0 marks a cue.
         int flags = buffer.readUnsignedByte((byte)1);
         if(-2040273871 * tick <= 8) {
            if(0 == (flags | 128)) {
               throw new IllegalStateException();
            }

            // The header advances position by a fixed step and then reads the little-endian time
            // denominator and numerator, in that order.
            if(0 == tick * -2040273871) {
               buffer.position += 489626651;
               this.timeDenominator = buffer.readIntLE(-1319513402) * -687411479;
               this.timeNumerator = buffer.readIntLE(-1317377577) * -75203869;
               // A zero on either side would make every cue time zero or divide by zero, so the
               // header is refused instead.
               if(0 == timeDenominator * -676148903 || 0 == 348297931 * timeNumerator) {
                  throw new IllegalStateException();
               }

               // One 16-byte scratch buffer holds both strings. Position goes back to 0 so the
               // second readString starts at the freshly copied bytes, which overwrite all 16.
               BufferHolder nameBuffer = new BufferHolder(16);
               buffer.readBytesChecked(nameBuffer.data, 0, 16, -485716654);
               this.trackName = nameBuffer.readString(-298862778);
               nameBuffer.position = 0;
               buffer.readBytesChecked(nameBuffer.data, 0, 16, -1027907035);
               this.trackType = nameBuffer.readString(33355840);
               return;
            }
         } else {
            // Only a zero first byte carries a cue; any other packet after tick 8 leaves the
            // current cue unchanged.
            if(flags == 0) {
               long start = buffer.readLongIntLE(1209189839);
               long duration = buffer.readLongIntLE(1209189839);
               long backlink = buffer.readLongIntLE(1209189839);
               // All three values must be non-negative, and backlink may not exceed start;
               // otherwise the exception is thrown before any field changes.
               if(start < 0L || duration < 0L || backlink < 0L || backlink > start) {
                  throw new IllegalStateException();
               }

               // The numerator product is formed as an int, then multiplied by the long start, and
               // the quotient is a float. Example: numerator 1, denominator 1000, start 2500 and
               // duration 1500 give startTime 2.5 and endTime (2500 + 1500) / 1000 = 4.0.
               this.startTime = (float)(348297931 * timeNumerator * start) / (float)(timeDenominator * -676148903);
               this.endTime = (float)((duration + start) * (timeNumerator * 348297931)) / (float)(timeDenominator * -676148903);
               int textLength = buffer.readIntLE(-1215959582);
               // The length must fit in the bytes left after the current position, so the
               // requested range lies inside the packet data.
               if(textLength < 0 || textLength > buffer.data.length - 457405365 * buffer.position) {
                  throw new IllegalStateException();
               }

               // Decoding starts at the current position; nothing is read after the text, so
               // position is not advanced.
               this.text = Utf8Codec.decodeUtf8(buffer.data, buffer.position * 457405365 - 0, textLength);
            }

            if(0 != (flags | 128)) {
               return;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.h(" + ')');
      }
   }

   public float getStartTime() {
      return this.startTime;
   }

   public float getStartTimeAt(byte dummy) {
      try {
         return this.startTime;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.l(" + ')');
      }
   }

   public float getEndTimeAt(byte dummy) {
      try {
         return this.endTime;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.g(" + ')');
      }
   }

   /**
    * Same parse as processPacket, without exception wrapping; handleSetupPacket, handleDataPacket,
    * handleEndPacket and handleInfoPacket repeat it.
    */
   @Override
   void handleCommentPacket(OggPacket packet) {
      if(tick * -2040273871 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }

      BufferHolder buffer = new BufferHolder(packet.getData());
      int flags = buffer.readUnsignedByte((byte)1);
      if(-2040273871 * tick <= 8) {
         if(0 == (flags | 128)) {
            throw new IllegalStateException();
         }

         // As in every hook, only the tick value decides whether this packet is read as the
         // header.
         if(0 == tick * -2040273871) {
            buffer.position += 489626651;
            this.timeDenominator = buffer.readIntLE(-1526388225) * -687411479;
            this.timeNumerator = buffer.readIntLE(-1716687238) * -75203869;
            if(0 == timeDenominator * -676148903 || 0 == 348297931 * timeNumerator) {
               throw new IllegalStateException();
            }

            BufferHolder nameBuffer = new BufferHolder(16);
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 2142970432);
            this.trackName = nameBuffer.readString(547404701);
            nameBuffer.position = 0;
            buffer.readBytesChecked(nameBuffer.data, 0, 16, -1947205478);
            this.trackType = nameBuffer.readString(738477060);
            return;
         }
      } else {
         if(flags == 0) {
            long start = buffer.readLongIntLE(1209189839);
            long duration = buffer.readLongIntLE(1209189839);
            long backlink = buffer.readLongIntLE(1209189839);
            if(start < 0L || duration < 0L || backlink < 0L || backlink > start) {
               throw new IllegalStateException();
            }

            // Both times use the same ratio, so endTime minus startTime is the duration converted
            // by that ratio.
            this.startTime = (float)(348297931 * timeNumerator * start) / (float)(timeDenominator * -676148903);
            this.endTime = (float)((duration + start) * (timeNumerator * 348297931)) / (float)(timeDenominator * -676148903);
            int textLength = buffer.readIntLE(-2051739530);
            if(textLength < 0 || textLength > buffer.data.length - 457405365 * buffer.position) {
               throw new IllegalStateException();
            }

            this.text = Utf8Codec.decodeUtf8(buffer.data, buffer.position * 457405365 - 0, textLength);
         }

         if(0 != (flags | 128)) {
            return;
         }
      }

   }

   @Override
   void seek(int dummy) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.w(" + ')');
      }
   }

   public float getStartSeconds() {
      return this.startTime;
   }

   public float getEndTime() {
      return this.endTime;
   }

   /**
    * Identical parse; the name of the hook never changes which branch runs, only the tick does.
    */
   @Override
   void handleSetupPacket(OggPacket packet) {
      if(tick * -2040273871 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }

      BufferHolder buffer = new BufferHolder(packet.getData());
      int flags = buffer.readUnsignedByte((byte)1);
      if(-2040273871 * tick <= 8) {
         if(0 == (flags | 128)) {
            throw new IllegalStateException();
         }

         if(0 == tick * -2040273871) {
            buffer.position += 489626651;
            this.timeDenominator = buffer.readIntLE(-1496638097) * -687411479;
            this.timeNumerator = buffer.readIntLE(-1970911553) * -75203869;
            if(0 == timeDenominator * -676148903 || 0 == 348297931 * timeNumerator) {
               throw new IllegalStateException();
            }

            BufferHolder nameBuffer = new BufferHolder(16);
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 2116578393);
            this.trackName = nameBuffer.readString(280064217);
            nameBuffer.position = 0;
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 2099102299);
            this.trackType = nameBuffer.readString(-707728236);
            return;
         }
      } else {
         if(flags == 0) {
            long start = buffer.readLongIntLE(1209189839);
            long duration = buffer.readLongIntLE(1209189839);
            long backlink = buffer.readLongIntLE(1209189839);
            // A negative field, or a backlink beyond start, throws IllegalStateException and
            // leaves the earlier timing and text in place.
            if(start < 0L || duration < 0L || backlink < 0L || backlink > start) {
               throw new IllegalStateException();
            }

            this.startTime = (float)(348297931 * timeNumerator * start) / (float)(timeDenominator * -676148903);
            this.endTime = (float)((duration + start) * (timeNumerator * 348297931)) / (float)(timeDenominator * -676148903);
            int textLength = buffer.readIntLE(-1869841139);
            if(textLength < 0 || textLength > buffer.data.length - 457405365 * buffer.position) {
               throw new IllegalStateException();
            }

            this.text = Utf8Codec.decodeUtf8(buffer.data, buffer.position * 457405365 - 0, textLength);
         }

         if(0 != (flags | 128)) {
            return;
         }
      }

   }

   /**
    * Identical parse again, so a cue reaches the fields through any of the six hooks.
    */
   @Override
   void handleDataPacket(OggPacket packet) {
      if(tick * -2040273871 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }

      BufferHolder buffer = new BufferHolder(packet.getData());
      int flags = buffer.readUnsignedByte((byte)1);
      if(-2040273871 * tick <= 8) {
         if(0 == (flags | 128)) {
            throw new IllegalStateException();
         }

         if(0 == tick * -2040273871) {
            buffer.position += 489626651;
            this.timeDenominator = buffer.readIntLE(-1534108066) * -687411479;
            this.timeNumerator = buffer.readIntLE(-1682040684) * -75203869;
            if(0 == timeDenominator * -676148903 || 0 == 348297931 * timeNumerator) {
               throw new IllegalStateException();
            }

            BufferHolder nameBuffer = new BufferHolder(16);
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 1928629984);
            this.trackName = nameBuffer.readString(-471619200);
            nameBuffer.position = 0;
            buffer.readBytesChecked(nameBuffer.data, 0, 16, -1026585964);
            this.trackType = nameBuffer.readString(-812771282);
            return;
         }
      } else {
         if(flags == 0) {
            long start = buffer.readLongIntLE(1209189839);
            long duration = buffer.readLongIntLE(1209189839);
            long backlink = buffer.readLongIntLE(1209189839);
            if(start < 0L || duration < 0L || backlink < 0L || backlink > start) {
               throw new IllegalStateException();
            }

            this.startTime = (float)(348297931 * timeNumerator * start) / (float)(timeDenominator * -676148903);
            this.endTime = (float)((duration + start) * (timeNumerator * 348297931)) / (float)(timeDenominator * -676148903);
            int textLength = buffer.readIntLE(-1940469115);
            // A text length equal to the remaining byte count passes this check, and so does 0.
            if(textLength < 0 || textLength > buffer.data.length - 457405365 * buffer.position) {
               throw new IllegalStateException();
            }

            this.text = Utf8Codec.decodeUtf8(buffer.data, buffer.position * 457405365 - 0, textLength);
         }

         if(0 != (flags | 128)) {
            return;
         }
      }

   }

   /**
    * Identical parse again; a header packet at tick 0 returns right after the two strings are
    * read.
    */
   @Override
   void handleEndPacket(OggPacket packet) {
      if(tick * -2040273871 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }

      BufferHolder buffer = new BufferHolder(packet.getData());
      int flags = buffer.readUnsignedByte((byte)1);
      if(-2040273871 * tick <= 8) {
         if(0 == (flags | 128)) {
            throw new IllegalStateException();
         }

         if(0 == tick * -2040273871) {
            buffer.position += 489626651;
            this.timeDenominator = buffer.readIntLE(-2112567774) * -687411479;
            this.timeNumerator = buffer.readIntLE(-2094300715) * -75203869;
            if(0 == timeDenominator * -676148903 || 0 == 348297931 * timeNumerator) {
               throw new IllegalStateException();
            }

            BufferHolder nameBuffer = new BufferHolder(16);
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 783016365);
            this.trackName = nameBuffer.readString(-1055154765);
            nameBuffer.position = 0;
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 1068606788);
            this.trackType = nameBuffer.readString(-364857493);
            return;
         }
      } else {
         if(flags == 0) {
            long start = buffer.readLongIntLE(1209189839);
            long duration = buffer.readLongIntLE(1209189839);
            long backlink = buffer.readLongIntLE(1209189839);
            if(start < 0L || duration < 0L || backlink < 0L || backlink > start) {
               throw new IllegalStateException();
            }

            // Same conversion: with numerator 1 and denominator 1000, a start of 0 gives startTime
            // 0.0.
            this.startTime = (float)(348297931 * timeNumerator * start) / (float)(timeDenominator * -676148903);
            this.endTime = (float)((duration + start) * (timeNumerator * 348297931)) / (float)(timeDenominator * -676148903);
            int textLength = buffer.readIntLE(-2127166909);
            if(textLength < 0 || textLength > buffer.data.length - 457405365 * buffer.position) {
               throw new IllegalStateException();
            }

            this.text = Utf8Codec.decodeUtf8(buffer.data, buffer.position * 457405365 - 0, textLength);
         }

         if(0 != (flags | 128)) {
            return;
         }
      }

   }

   @Override
   void finish() {}

   /**
    * Returns trackName like getTrackName, with any RuntimeException wrapped.
    */
   String getTrackNameSafe(int dummy) {
      try {
         return this.trackName;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.x(" + ')');
      }
   }

   @Override
   void reset() {}

   /**
    * Passes the Ogg stream state to OggPacketHandler; no field of this class is set until packets
    * arrive.
    */
   SubtitlePacketDecoder(OggStreamState state) {
      super(state);
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.<init>(" + ')');
      }
   }

   /**
    * Same field as getTrackName.
    */
   String getTrackLabel() {
      return this.trackName;
   }

   public float getStartValue() {
      return this.startTime;
   }

   /**
    * The sixth hook that runs the shared parse.
    */
   @Override
   void handleInfoPacket(OggPacket packet) {
      if(tick * -2040273871 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }

      BufferHolder buffer = new BufferHolder(packet.getData());
      int flags = buffer.readUnsignedByte((byte)1);
      if(-2040273871 * tick <= 8) {
         if(0 == (flags | 128)) {
            throw new IllegalStateException();
         }

         if(0 == tick * -2040273871) {
            buffer.position += 489626651;
            this.timeDenominator = buffer.readIntLE(-1507867049) * -687411479;
            this.timeNumerator = buffer.readIntLE(-1826745892) * -75203869;
            if(0 == timeDenominator * -676148903 || 0 == 348297931 * timeNumerator) {
               throw new IllegalStateException();
            }

            BufferHolder nameBuffer = new BufferHolder(16);
            buffer.readBytesChecked(nameBuffer.data, 0, 16, -638958750);
            this.trackName = nameBuffer.readString(661153382);
            nameBuffer.position = 0;
            buffer.readBytesChecked(nameBuffer.data, 0, 16, 594892213);
            this.trackType = nameBuffer.readString(-1585341956);
            return;
         }
      } else {
         if(flags == 0) {
            long start = buffer.readLongIntLE(1209189839);
            long duration = buffer.readLongIntLE(1209189839);
            long backlink = buffer.readLongIntLE(1209189839);
            if(start < 0L || duration < 0L || backlink < 0L || backlink > start) {
               throw new IllegalStateException();
            }

            this.startTime = (float)(348297931 * timeNumerator * start) / (float)(timeDenominator * -676148903);
            this.endTime = (float)((duration + start) * (timeNumerator * 348297931)) / (float)(timeDenominator * -676148903);
            int textLength = buffer.readIntLE(-1931823987);
            if(textLength < 0 || textLength > buffer.data.length - 457405365 * buffer.position) {
               throw new IllegalStateException();
            }

            // The text is replaced only when the length check passes; a failed check keeps the
            // previous text.
            this.text = Utf8Codec.decodeUtf8(buffer.data, buffer.position * 457405365 - 0, textLength);
         }

         if(0 != (flags | 128)) {
            return;
         }
      }

   }

   /**
    * Every start-time getter here returns this one field, last set by a cue packet.
    */
   public float getStartTimeValue() {
      return this.startTime;
   }

   /**
    * Returns the latest cue text, which stays set while later packets without a cue arrive.
    */
   public String getTextAt(int dummy) {
      try {
         return this.text;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "amf.p(" + ')');
      }
   }

   public float getStartTimeSeconds() {
      return this.startTime;
   }

   /**
    * endTime, which equals startTime plus the converted duration of the same cue.
    */
   public float getEndSeconds() {
      return this.endTime;
   }

   @Override
   void flush() {}

   public float getEndTimeValue() {
      return this.endTime;
   }

   public String getTextContent() {
      return this.text;
   }

   public String getTextBody() {
      return this.text;
   }

   /**
    * Same text field as the other text getters; null until a cue packet has been parsed.
    */
   public String getTextString() {
      return this.text;
   }
}
