/*
 * Converts between bytes and Base64 text. The static initializer builds two 64-character alphabets
 * and a reverse table; encodeChunk encodes with the standard alphabet and '=' padding. The public
 * decoders size an output array from the text's length and trailing characters, then pass the
 * filling to another class. The public encoders all delegate to one shared encoder. The decodeInto
 * methods share one loop that writes bytes at an offset and returns how many it wrote.
 */
package unnamed;

public class Base64Codec {

   static char[] standardAlphabet = new char[64];
   static char[] urlAlphabet;
   /**
    * Indexed by character code 0–127, with -1 for characters outside both alphabets.
    */
   static int[] decodeTable;


   /**
    * Sizes the result before decoding: the length is rounded up to a multiple of four, each group
    * counts three bytes, and two or one are dropped when the second-last or last position of that
    * span is past the end or maps to -1. Example: "QQ" has length 2, which rounds to 4 for a size
    * of 3; position 2 is past the end, so the size becomes 1. Empty text returns an empty array
    * without calling the decoder.
    */
   public static byte[] decodeBase64(String text) {
      int length = text.length();
      if(length == 0) {
         return new byte[0];
      } else {
         // Adding 3 and masking with -4 rounds up, so 5 becomes 8 and 8 stays 8.
         int padded = length + 3 & -4;
         int size = padded / 4 * 3;
         if(padded - 2 >= length || ScriptOps8.charToIndex(text.charAt(padded - 2), 1967427008) == -1) {
            size -= 2;
         } else if(padded - 1 >= length || ScriptOps8.charToIndex(text.charAt(padded - 1), 329356873) == -1) {
            --size;
         }

         byte[] bytes = new byte[size];
         Camera.decodeBase64(text, bytes, 0, (byte) -122);
         return bytes;
      }
   }

   /**
    * The four encode entry points pass the whole array and differ only in the final integer given
    * to the shared encoder.
    */
   public static String encodeBase64(byte[] data) {
      return ObjectTimerUpdate.encodeBase64(data, 0, data.length, -897205498);
   }

   public static String encodeBase64Url(byte[] data) {
      return ObjectTimerUpdate.encodeBase64(data, 0, data.length, 22959770);
   }

   public static String encodeBase64Wrapped(byte[] data) {
      return ObjectTimerUpdate.encodeBase64(data, 0, data.length, -863793846);
   }

   /**
    * Always throws an Error. The handler catches only RuntimeException, so the Error escapes and
    * no instance can be created.
    */
   Base64Codec() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vy.<init>(" + ')');
      }
   }

   /**
    * Encodes data[offset, offset+length) three bytes to four characters. A final one-byte group is
    * padded with "==" and a final two-byte group with "=". Example: the single byte 0xFF gives
    * index 63 ('/') and then (3 << 4) = 48 ('w'), so the result is "/w==". A length of 0 returns
    * "".
    */
   static String encodeChunk(byte[] data, int offset, int length) {
      StringBuilder builder = new StringBuilder();

      for(int pos = offset; pos < offset + length; pos += 3) {
         // Masking with 255 turns the signed byte into 0–255, so the shifts below see no sign
         // bits.
         int b0 = 255 & data[pos];
         builder.append(standardAlphabet[b0 >>> 2]);
         if(pos < offset + length - 1) {
            int b1 = 255 & data[pos + 1];
            builder.append(standardAlphabet[(b0 & 3) << 4 | b1 >>> 4]);
            if(pos < offset + length - 2) {
               int b2 = 255 & data[pos + 2];
               builder.append(standardAlphabet[(b1 & 15) << 2 | b2 >>> 6]).append(standardAlphabet[b2 & 63]);
            } else {
               builder.append(standardAlphabet[(b1 & 15) << 2]).append('=');
            }
         } else {
            builder.append(standardAlphabet[(b0 & 3) << 4]).append('=').append('=');
         }
      }

      return builder.toString();
   }

   /**
    * Takes four characters per step and writes bytes from offset on, with no bounds check of its
    * own, so out needs room. A -1 for a group's third or fourth character, which includes one past
    * the end, stops the loop. That makes a two-character tail give one byte and a three-character
    * tail give two, and nothing after the stop is read. Returns the number of bytes written.
    */
   static int decodeIntoBuffer(String text, byte[] out, int offset) {
      int start = offset;
      int length = text.length();

      for(int pos = 0; pos < length; pos += 4) {
         int c0 = ScriptOps8.charToIndex(text.charAt(pos), 1117677126);
         int c1 = pos + 1 < length?ScriptOps8.charToIndex(text.charAt(pos + 1), 76800105):-1;
         int c2 = pos + 2 < length?ScriptOps8.charToIndex(text.charAt(pos + 2), 900139365):-1;
         int c3 = pos + 3 < length?ScriptOps8.charToIndex(text.charAt(pos + 3), 1366241283):-1;
         out[offset++] = (byte)(c0 << 2 | c1 >>> 4);
         if(-1 == c2) {
            break;
         }

         out[offset++] = (byte)((c1 & 15) << 4 | c2 >>> 2);
         if(-1 == c3) {
            break;
         }

         out[offset++] = (byte)((c2 & 3) << 6 | c3);
      }

      return offset - start;
   }

   /**
    * Same loop and result as decodeIntoBuffer; only the integers passed to charToIndex differ.
    */
   static int decodeIntoArray(String text, byte[] out, int offset) {
      int start = offset;
      int length = text.length();

      for(int pos = 0; pos < length; pos += 4) {
         int c0 = ScriptOps8.charToIndex(text.charAt(pos), 1266955754);
         int c1 = pos + 1 < length?ScriptOps8.charToIndex(text.charAt(pos + 1), -576915737):-1;
         int c2 = pos + 2 < length?ScriptOps8.charToIndex(text.charAt(pos + 2), 290888188):-1;
         int c3 = pos + 3 < length?ScriptOps8.charToIndex(text.charAt(pos + 3), 160532426):-1;
         out[offset++] = (byte)(c0 << 2 | c1 >>> 4);
         if(-1 == c2) {
            break;
         }

         out[offset++] = (byte)((c1 & 15) << 4 | c2 >>> 2);
         if(-1 == c3) {
            break;
         }

         out[offset++] = (byte)((c2 & 3) << 6 | c3);
      }

      return offset - start;
   }

   /**
    * Same loop and result as decodeIntoBuffer; only the integers passed to charToIndex differ.
    */
   static int decodeIntoSlice(String text, byte[] out, int offset) {
      int start = offset;
      int length = text.length();

      for(int pos = 0; pos < length; pos += 4) {
         int c0 = ScriptOps8.charToIndex(text.charAt(pos), -51555105);
         int c1 = pos + 1 < length?ScriptOps8.charToIndex(text.charAt(pos + 1), -258114010):-1;
         int c2 = pos + 2 < length?ScriptOps8.charToIndex(text.charAt(pos + 2), 1787438863):-1;
         int c3 = pos + 3 < length?ScriptOps8.charToIndex(text.charAt(pos + 3), 157201744):-1;
         out[offset++] = (byte)(c0 << 2 | c1 >>> 4);
         if(-1 == c2) {
            break;
         }

         out[offset++] = (byte)((c1 & 15) << 4 | c2 >>> 2);
         if(-1 == c3) {
            break;
         }

         out[offset++] = (byte)((c2 & 3) << 6 | c3);
      }

      return offset - start;
   }

   /**
    * Same loop and result as decodeIntoBuffer; only the integers passed to charToIndex differ.
    */
   static int decodeIntoRange(String text, byte[] out, int offset) {
      int start = offset;
      int length = text.length();

      for(int pos = 0; pos < length; pos += 4) {
         int c0 = ScriptOps8.charToIndex(text.charAt(pos), -695654397);
         int c1 = pos + 1 < length?ScriptOps8.charToIndex(text.charAt(pos + 1), -64857784):-1;
         int c2 = pos + 2 < length?ScriptOps8.charToIndex(text.charAt(pos + 2), 859929863):-1;
         int c3 = pos + 3 < length?ScriptOps8.charToIndex(text.charAt(pos + 3), -85676579):-1;
         out[offset++] = (byte)(c0 << 2 | c1 >>> 4);
         if(-1 == c2) {
            break;
         }

         out[offset++] = (byte)((c1 & 15) << 4 | c2 >>> 2);
         if(-1 == c3) {
            break;
         }

         out[offset++] = (byte)((c2 & 3) << 6 | c3);
      }

      return offset - start;
   }

   public static String encodeToText(byte[] data) {
      return ObjectTimerUpdate.encodeBase64(data, 0, data.length, -1760274866);
   }

   /**
    * Sizes the result exactly as decodeBase64 does; only the integers passed along differ.
    */
   public static byte[] decodeUrlSafe(String text) {
      int length = text.length();
      if(length == 0) {
         return new byte[0];
      } else {
         int padded = length + 3 & -4;
         int size = padded / 4 * 3;
         if(padded - 2 >= length || ScriptOps8.charToIndex(text.charAt(padded - 2), 631034795) == -1) {
            size -= 2;
         } else if(padded - 1 >= length || ScriptOps8.charToIndex(text.charAt(padded - 1), 1602277792) == -1) {
            --size;
         }

         byte[] bytes = new byte[size];
         Camera.decodeBase64(text, bytes, 0, (byte) -108);
         return bytes;
      }
   }

   /**
    * Sends a one-byte message on the secondary connection, but only while the multiplied gameState
    * equals 3. In any other state it returns without building a packet. The second parameter is
    * not read.
    */
   public static void sendCommand(int value, int unused) {
      try {
         if(client.gameState * 320640379 != 3) {
            return;
         }

         OutgoingPacket packet = Category.createBuffer(RequestType.kind25, client.secondaryConnection.cipher, (byte) 110);
         packet.buffer.writeByte(value, -1202050291);
         client.secondaryConnection.send(packet, 1694731173);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vy.d(" + ')');
      }
   }

   static {
      // Both alphabets get 'A'–'Z' at 0–25, 'a'–'z' at 26–51 and '0'–'9' at 52–61. They differ
      // only at 62 and 63, which are '+' and '/' versus '*' and '-'.
      int i;
      for(i = 0; i < 26; ++i) {
         standardAlphabet[i] = (char)(i + 65);
      }

      for(i = 26; i < 52; ++i) {
         standardAlphabet[i] = (char)(i + 97 - 26);
      }

      for(i = 52; i < 62; ++i) {
         standardAlphabet[i] = (char)(48 + i - 52);
      }

      standardAlphabet[62] = 43;
      standardAlphabet[63] = 47;
      urlAlphabet = new char[64];

      for(i = 0; i < 26; ++i) {
         urlAlphabet[i] = (char)(65 + i);
      }

      for(i = 26; i < 52; ++i) {
         urlAlphabet[i] = (char)(i + 97 - 26);
      }

      for(i = 52; i < 62; ++i) {
         urlAlphabet[i] = (char)(48 + i - 52);
      }

      urlAlphabet[62] = 42;
      urlAlphabet[63] = 45;
      decodeTable = new int[128];

      int c;
      for(c = 0; c < decodeTable.length; ++c) {
         decodeTable[c] = -1;
      }

      for(c = 65; c <= 90; ++c) {
         decodeTable[c] = c - 65;
      }

      for(c = 97; c <= 122; ++c) {
         decodeTable[c] = c - 97 + 26;
      }

      for(c = 48; c <= 57; ++c) {
         decodeTable[c] = 52 + (c - 48);
      }

      // Both characters used for index 62 decode to 62, and both used for 63 decode to 63, so the
      // table reads either alphabet alike.
      decodeTable[43] = decodeTable[42] = 62;
      decodeTable[45] = decodeTable[47] = 63;
   }
}
