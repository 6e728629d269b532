/*
 * Encodes byte symbols into a packed bit stream using a prefix code built from per-symbol bit
 * lengths, and decodes such a stream back. The constructor turns the length table into
 * left-aligned codes for the encoders and into a flat int-array tree for the decoders. After that,
 * the instance fields are only read, so the encode and decode methods may be called in any order.
 * The five encoders and two decoders run the same algorithms. They differ in parameter names, in
 * an ignored extra parameter, and in whether a RuntimeException is passed through
 * ExceptionWrapper.wrap. Two unrelated static helpers follow: one re-files a ScheduledTask in
 * ClientFlags lists, and the other formats a long with digit grouping and a fixed number of
 * fraction digits.
 */
package unnamed;

public class HuffmanCodec {
   /**
    * Code for each symbol, left-aligned so its first bit is bit 31. Its length comes from lengths
    * at the same index.
    */
   int[] codes;
   /**
    * Bit length per symbol, where 0 means the symbol has no code. This is the array passed to the
    * constructor, not a copy, so changing that array afterwards changes what the encoders emit
    * without changing codes or tree.
    */
   byte[] lengths;
   /**
    * Flat decoding tree. From a node at index n, a 0 bit leads to n + 1 and a 1 bit leads to
    * tree[n]. A negative slot is a leaf holding ~symbol, so symbol 0 is stored as -1. The array
    * starts with 8 slots and the constructor doubles it as needed.
    */
   int[] tree;
   public static Sprite sharedBuffer;

   /**
    * Writes the codes of text[offset .. offset + length) as a stream that starts at bit 7 of
    * buffer[loc] and fills each byte from its high bit down. Returns the number of bytes touched,
    * counting a partly filled last byte. A symbol whose length is 0 throws a RuntimeException
    * whose message is the symbol's value. Bytes for earlier symbols have already been written by
    * then, and the same holds when buffer runs out.
    */
   int encode(byte[] text, int offset, int length, byte[] buffer, int loc) {
      int hi = 0;
      // The stream always starts on a byte boundary, so the first byte written replaces whatever
      // buffer[loc] held rather than merging with it.
      int bitPos = loc << 3;

      for(int end = length + offset; offset < end; ++offset) {
         int symbol = text[offset] & 255;
         int newCode = this.codes[symbol];
         byte codeLength = this.lengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         // (-bitOffset) >> 31 is 0 when bitOffset is 0 and all ones for 1..7. So hi is cleared for
         // a fresh byte but keeps the bits already placed in the part-filled byte written last.
         hi &= -bitOffset >> 31;
         // endLoc is the index of the last byte this code reaches. For example, a 3-bit code at
         // bitOffset 6 covers bits 6..8 and ends in bytePos + 1. A 32-bit code at offset 7 reaches
         // bytePos + 4, which is why the writes below nest five deep.
         int endLoc = bytePos + (bitOffset + codeLength - 1 >> 3);
         // The code's top bits are shifted down past the bits already in this byte and merged in.
         // Each later step takes the next eight bits, and the fifth uses a left shift to recover
         // the low bits the right shifts dropped.
         hi |= newCode >>> 24 + bitOffset;
         buffer[bytePos] = (byte)hi;
         if(bytePos < endLoc) {
            ++bytePos;
            hi = newCode >>> 16 + bitOffset;
            buffer[bytePos] = (byte)hi;
            if(bytePos < endLoc) {
               ++bytePos;
               hi = newCode >>> 8 + bitOffset;
               buffer[bytePos] = (byte)hi;
               if(bytePos < endLoc) {
                  ++bytePos;
                  hi = newCode >>> bitOffset;
                  buffer[bytePos] = (byte)hi;
                  if(bytePos < endLoc) {
                     ++bytePos;
                     hi = newCode << 8 - bitOffset;
                     buffer[bytePos] = (byte)hi;
                  }
               }
            }
         }

         bitPos += codeLength;
      }

      // Example with codes 0, 10 and 11 for symbols 0, 1 and 2 (lengths 1, 2, 2), encoding 1, 2, 0
      // at loc 0. It writes 0x80, then ORs 0x30 in at bitOffset 2 to give 0xB0, then adds a zero
      // bit. bitPos ends at 5, and (5 + 7) >> 3 - 0 = 1 byte is returned.
      return (bitPos + 7 >> 3) - loc;
   }

   /**
    * Same encoding as encode. The parameter b is not read, and any RuntimeException, including the
    * one for a symbol without a code, is replaced by what ExceptionWrapper.wrap returns for it.
    */
   int encodeChecked(byte[] text, int offset, int length, byte[] buffer, int loc, byte b) {
      try {
         int hi = 0;
         int bitPos = loc << 3;

         for(int end = length + offset; offset < end; ++offset) {
            int symbol = text[offset] & 255;
            int newCode = this.codes[symbol];
            byte codeLength = this.lengths[symbol];
            if(codeLength == 0) {
               throw new RuntimeException("" + symbol);
            }

            int bytePos = bitPos >> 3;
            int bitOffset = bitPos & 7;
            hi &= -bitOffset >> 31;
            int endLoc = bytePos + (bitOffset + codeLength - 1 >> 3);
            hi |= newCode >>> 24 + bitOffset;
            buffer[bytePos] = (byte)hi;
            if(bytePos < endLoc) {
               ++bytePos;
               hi = newCode >>> 16 + bitOffset;
               buffer[bytePos] = (byte)hi;
               if(bytePos < endLoc) {
                  ++bytePos;
                  hi = newCode >>> 8 + bitOffset;
                  buffer[bytePos] = (byte)hi;
                  if(bytePos < endLoc) {
                     ++bytePos;
                     hi = newCode >>> bitOffset;
                     buffer[bytePos] = (byte)hi;
                     if(bytePos < endLoc) {
                        ++bytePos;
                        hi = newCode << 8 - bitOffset;
                        buffer[bytePos] = (byte)hi;
                     }
                  }
               }
            }

            bitPos += codeLength;
         }

         return (bitPos + 7 >> 3) - loc;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gq.n(" + ')');
      }
   }

   /**
    * Decodes exactly length symbols from src, starting at srcOffset, into dst, starting at
    * dstOffset. Returns the number of src bytes read, counting the last one even if only some of
    * its bits were used. Each byte is read from bit 7 down to bit 0 in eight unrolled steps. Each
    * step moves node to n + 1 or tree[n], and on a leaf writes the symbol and restarts at the
    * root. Bits after the last symbol are ignored, and a stream too short for length symbols ends
    * in an ArrayIndexOutOfBoundsException.
    */
   int decode(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
      // Returns before touching src, so asking for no symbols needs no input bytes.
      if(length == 0) {
         return 0;
      } else {
         int node = 0;
         int end = length + dstOffset;
         int srcIdx = srcOffset;

         while(true) {
            // Bytes are signed, so b < 0 tests bit 7, the first bit of the byte.
            byte b = src[srcIdx];
            if(b < 0) {
               node = this.tree[node];
            } else {
               ++node;
            }

            int tmp;
            if((tmp = this.tree[node]) < 0) {
               // ~tmp turns the stored ~symbol back into the symbol. The leaf test runs after
               // every bit, so codes may end at any position inside a byte.
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if(0 != (b & 64)) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if(0 != (b & 32)) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if(0 != (b & 16)) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if((b & 8) != 0) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if(0 != (b & 4)) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if(0 != (b & 2)) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            if((b & 1) != 0) {
               node = this.tree[node];
            } else {
               ++node;
            }

            if((tmp = this.tree[node]) < 0) {
               dst[dstOffset++] = (byte)(~tmp);
               if(dstOffset >= end) {
                  break;
               }

               node = 0;
            }

            ++srcIdx;
         }

         // Example: decoding 0xB0 (1011 0000) with the tree built from lengths 1, 2, 2 yields
         // symbols 1, 2 and 0 after five bits. srcIdx still equals srcOffset at the break, so 1 is
         // returned.
         return 1 + srcIdx - srcOffset;
      }
   }

   // Builds the codes and the decoding tree from the per-symbol bit lengths.
   public HuffmanCodec(byte[] lengths) {
      // Codes are handed out in symbol order, and prev_codes[n] holds the next free n-bit code,
      // left-aligned. A symbol of length len takes prev_codes[len], and each code's bit path is
      // then added to tree. Lengths must lie in 0..32 because prev_codes has 33 slots; a negative
      // or larger length throws an ArrayIndexOutOfBoundsException, which is wrapped below.
      try {
         int count = lengths.length;
         this.codes = new int[count];
         this.lengths = lengths;
         int[] prev_codes = new int[33];
         this.tree = new int[8];
         int next_tree_pos = 0;

         int i;
         for(i = 0; i < count; ++i) {
            byte len = lengths[i];
            if(len != 0) {
               // code is the last bit of a left-aligned len-bit code: length 1 gives bit 31 and
               // length 32 gives bit 0.
               int code = 1 << 32 - len;
               int prev_code = prev_codes[len];
               this.codes[i] = prev_code;
               int new_code;
               // If that last bit is clear, setting it gives the next code of the same length,
               // i.e. the used code plus one.
               if(0 == (prev_code & code)) {
                  new_code = prev_code | code;

                  // The used code may also be the next free code for shorter lengths. Those
                  // entries move on by setting their own last bit, stopping at the first length
                  // whose entry differs. When that bit is already set, the entry takes the value
                  // one length shorter instead.
                  for(int shorter = len - 1; shorter >= 1; --shorter) {
                     int j = prev_codes[shorter];
                     if(j != prev_code) {
                        break;
                     }

                     int code2 = 1 << 32 - shorter;
                     if((j & code2) != 0) {
                        prev_codes[shorter] = prev_codes[shorter - 1];
                        break;
                     }

                     prev_codes[shorter] = j | code2;
                  }
               } else {
                  // The last bit is already 1, so the increment carries: the next code is the next
                  // free code one bit shorter, followed by a zero bit.
                  new_code = prev_codes[len - 1];
               }

               prev_codes[len] = new_code;

               int tree_ptr;
               // A longer length whose next free code still equals the used code would hand out
               // codes that start with it. Those entries are moved to new_code.
               for(tree_ptr = len + 1; tree_ptr <= 32; ++tree_ptr) {
                  if(prev_code == prev_codes[tree_ptr]) {
                     prev_codes[tree_ptr] = new_code;
                  }
               }

               // Example: for lengths 1, 2, 2 the codes are 0, 10 and 11, and the first five tree
               // slots are [2, -1, 4, -2, -3]. Symbol 0 sits at slot 1 and the root's 1 branch
               // leads to slot 2. Slot 2's 0 child is slot 3 (symbol 1) and its 1 child is slot 4
               // (symbol 2).
               tree_ptr = 0;

               // The code's bits are followed from the root. A 0 bit steps to the next slot, and a
               // 1 bit follows tree[tree_ptr], which is set to next_tree_pos the first time that
               // branch is taken. The size check doubles the array whenever tree_ptr runs past its
               // end, before that slot is read or written.
               for(int j = 0; j < len; ++j) {
                  int mask = Integer.MIN_VALUE >>> j;
                  if(0 != (prev_code & mask)) {
                     if(0 == this.tree[tree_ptr]) {
                        this.tree[tree_ptr] = next_tree_pos;
                     }

                     tree_ptr = this.tree[tree_ptr];
                  } else {
                     ++tree_ptr;
                  }

                  if(tree_ptr >= this.tree.length) {
                     int[] t1 = new int[2 * this.tree.length];

                     for(int j1 = 0; j1 < this.tree.length; ++j1) {
                        t1[j1] = this.tree[j1];
                     }

                     this.tree = t1;
                  }

                  mask >>>= 1;
               }

               // The leaf is stored as ~i, which is always negative; that is how the decoders tell
               // leaves from links. next_tree_pos moves past the leaf so that a later new 1 branch
               // gets slots after it.
               this.tree[tree_ptr] = ~i;
               if(tree_ptr >= next_tree_pos) {
                  next_tree_pos = 1 + tree_ptr;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gq.<init>(" + ')');
      }
   }

   /**
    * Same algorithm as encode, writing into dst from byte loc; the bit layout, errors and return
    * value are as described there.
    */
   int encodeBits(byte[] data, int start, int length, byte[] dst, int loc) {
      int hi = 0;
      int bitPos = loc << 3;

      for(int end = length + start; start < end; ++start) {
         int symbol = data[start] & 255;
         int newCode = this.codes[symbol];
         byte codeLength = this.lengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         hi &= -bitOffset >> 31;
         int endLoc = bytePos + (bitOffset + codeLength - 1 >> 3);
         hi |= newCode >>> 24 + bitOffset;
         dst[bytePos] = (byte)hi;
         if(bytePos < endLoc) {
            ++bytePos;
            hi = newCode >>> 16 + bitOffset;
            dst[bytePos] = (byte)hi;
            if(bytePos < endLoc) {
               ++bytePos;
               hi = newCode >>> 8 + bitOffset;
               dst[bytePos] = (byte)hi;
               if(bytePos < endLoc) {
                  ++bytePos;
                  hi = newCode >>> bitOffset;
                  dst[bytePos] = (byte)hi;
                  if(bytePos < endLoc) {
                     ++bytePos;
                     hi = newCode << 8 - bitOffset;
                     dst[bytePos] = (byte)hi;
                  }
               }
            }
         }

         bitPos += codeLength;
      }

      return (bitPos + 7 >> 3) - loc;
   }

   /**
    * Same algorithm as encode. A separate loop index leaves offset unchanged, which has no effect
    * on the result.
    */
   int encodeBlock(byte[] text, int offset, int length, byte[] buffer, int loc) {
      int hi = 0;
      int bitPos = loc << 3;
      int endOffset = length + offset;

      for(int textIdx = offset; textIdx < endOffset; ++textIdx) {
         int symbol = text[textIdx] & 255;
         int newCode = this.codes[symbol];
         byte codeLength = this.lengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         hi &= -bitOffset >> 31;
         int endLoc = bytePos + (bitOffset + codeLength - 1 >> 3);
         hi |= newCode >>> 24 + bitOffset;
         buffer[bytePos] = (byte)hi;
         if(bytePos < endLoc) {
            ++bytePos;
            hi = newCode >>> 16 + bitOffset;
            buffer[bytePos] = (byte)hi;
            if(bytePos < endLoc) {
               ++bytePos;
               hi = newCode >>> 8 + bitOffset;
               buffer[bytePos] = (byte)hi;
               if(bytePos < endLoc) {
                  ++bytePos;
                  hi = newCode >>> bitOffset;
                  buffer[bytePos] = (byte)hi;
                  if(bytePos < endLoc) {
                     ++bytePos;
                     hi = newCode << 8 - bitOffset;
                     buffer[bytePos] = (byte)hi;
                  }
               }
            }
         }

         bitPos += codeLength;
      }

      return (bitPos + 7 >> 3) - loc;
   }

   /**
    * Same algorithm as encode, reading src and writing dst from byte loc.
    */
   int encodeLoop(byte[] src, int offset, int length, byte[] dst, int loc) {
      int hi = 0;
      int bitPos = loc << 3;
      int end = length + offset;

      for(int srcIdx = offset; srcIdx < end; ++srcIdx) {
         int symbol = src[srcIdx] & 255;
         int newCode = this.codes[symbol];
         byte codeLength = this.lengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         hi &= -bitOffset >> 31;
         int endLoc = bytePos + (bitOffset + codeLength - 1 >> 3);
         hi |= newCode >>> 24 + bitOffset;
         dst[bytePos] = (byte)hi;
         if(bytePos < endLoc) {
            ++bytePos;
            hi = newCode >>> 16 + bitOffset;
            dst[bytePos] = (byte)hi;
            if(bytePos < endLoc) {
               ++bytePos;
               hi = newCode >>> 8 + bitOffset;
               dst[bytePos] = (byte)hi;
               if(bytePos < endLoc) {
                  ++bytePos;
                  hi = newCode >>> bitOffset;
                  dst[bytePos] = (byte)hi;
                  if(bytePos < endLoc) {
                     ++bytePos;
                     hi = newCode << 8 - bitOffset;
                     dst[bytePos] = (byte)hi;
                  }
               }
            }
         }

         bitPos += codeLength;
      }

      return (bitPos + 7 >> 3) - loc;
   }

   /**
    * Same algorithm as encode. The loop stops at end + start, so end is a count of symbols, not an
    * end index. The return value counts bytes from codePos.
    */
   int encodeRange(byte[] b, int start, int end, byte[] code, int codePos) {
      int hi = 0;
      int bitPos = codePos << 3;
      int end1 = end + start;

      for(int c = start; c < end1; ++c) {
         int symbol = b[c] & 255;
         int newCode = this.codes[symbol];
         byte codeLength = this.lengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         int bytePos = bitPos >> 3;
         int bitOffset = bitPos & 7;
         hi &= -bitOffset >> 31;
         int endLoc = bytePos + (bitOffset + codeLength - 1 >> 3);
         hi |= newCode >>> 24 + bitOffset;
         code[bytePos] = (byte)hi;
         if(bytePos < endLoc) {
            ++bytePos;
            hi = newCode >>> 16 + bitOffset;
            code[bytePos] = (byte)hi;
            if(bytePos < endLoc) {
               ++bytePos;
               hi = newCode >>> 8 + bitOffset;
               code[bytePos] = (byte)hi;
               if(bytePos < endLoc) {
                  ++bytePos;
                  hi = newCode >>> bitOffset;
                  code[bytePos] = (byte)hi;
                  if(bytePos < endLoc) {
                     ++bytePos;
                     hi = newCode << 8 - bitOffset;
                     code[bytePos] = (byte)hi;
                  }
               }
            }
         }

         bitPos += codeLength;
      }

      return (bitPos + 7 >> 3) - codePos;
   }

   /**
    * Same decoding as decode: len symbols from a, starting at start, into b, starting at begin.
    * unused is not read, and RuntimeExceptions such as running past the end of a are replaced by
    * what ExceptionWrapper.wrap returns.
    */
   int decodeChecked(byte[] a, int start, byte[] b, int begin, int len, int unused) {
      try {
         if(len == 0) {
            return 0;
         } else {
            int pos = 0;
            int end = len + begin;
            int i = start;

            while(true) {
               byte code = a[i];
               if(code < 0) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               int bx;
               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if(0 != (code & 64)) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if(0 != (code & 32)) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if(0 != (code & 16)) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if((code & 8) != 0) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if(0 != (code & 4)) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if(0 != (code & 2)) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               if((code & 1) != 0) {
                  pos = this.tree[pos];
               } else {
                  ++pos;
               }

               if((bx = this.tree[pos]) < 0) {
                  b[begin++] = (byte)(~bx);
                  if(begin >= end) {
                     break;
                  }

                  pos = 0;
               }

               ++i;
            }

            return 1 + i - start;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gq.h(" + ')');
      }
   }

   /**
    * Does nothing while ClientFlags.menuOpen2 is set. Otherwise it detaches task and adjusts
    * ClientFlags.menuCount even if no list is found afterwards. A non-persistent task is looked up
    * in ClientFlags.cacheStore by a key computed from its timestamp. A persistent task is searched
    * for by identity inside the ClientFlags.altItems lists whose key2 equals its title. A list
    * goes to ClientFlags.insertSorted only when tryInsert returns true; b is not read.
    */
   static void unlink(ScheduledTask task, byte b) {
      try {
         if(ClientFlags.menuOpen2) {
            return;
         }

         task.detach((byte)69);
         ClientFlags.menuCount -= 2023935363;
         if(!task.persistent) {
            long key = -8641490838380633985L * task.timestamp;
            KeyedList list;
            // The loop body is empty because the header does the work. It advances with next until
            // a list's key2 equals the task's title, or until none is left.
            for(list = (KeyedList) ClientFlags.cacheStore.get(key); null != list && !list.key2.equals(task.title); list = (KeyedList) ClientFlags.cacheStore.next(779540309)) {
            }

            if(null != list && list.tryInsert(task, -808064206)) {
               ClientFlags.insertSorted(list);
            }
         } else {
            // Lists with a matching title are checked in turn. A list that does not hold this
            // exact task is skipped, and the method returns at the first list that does.
            for(KeyedList list = (KeyedList) ClientFlags.altItems.firstNode(2139426186); list != null; list = (KeyedList) ClientFlags.altItems.advance((byte)-4)) {
               if(list.key2.equals(task.title)) {
                  boolean found = false;

                  for(ScheduledTask item = (ScheduledTask) list.list.firstNode(2005825896); item != null; item = (ScheduledTask) list.list.advance((byte)-6)) {
                     if(task == item) {
                        if(list.tryInsert(task, 1972135112)) {
                           ClientFlags.insertSorted(list);
                        }

                        found = true;
                        break;
                     }
                  }

                  if(found) {
                     return;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gq.g(" + ')');
      }
   }

   /**
    * Formats num with length digits after a separator, grouping the whole part in threes when
    * separate is set; ignored is not read. Digits are appended lowest first and the builder is
    * reversed at the end.
    */
   public static String formatNumber(long num, int length, boolean separate, ClientSettings clientPrefs, int ignored) {
      try {
         // separatorChar goes between the whole and fraction digits, and decimalChar between digit
         // groups. ENGLISH swaps the two defaults. FRENCH makes the group mark a no-break space
         // (160) and keeps ',' before the fraction.
         int separatorChar = 44;
         int decimalChar = 46;
         if(clientPrefs == ClientSettings.ENGLISH) {
            separatorChar = 46;
            decimalChar = 44;
         }

         if(clientPrefs == ClientSettings.FRENCH) {
            decimalChar = 160;
         }

         // The sign is set aside and digits come from the magnitude. The '-' is appended last, so
         // it comes first after reversal.
         int negative = 0;
         if(num < 0L) {
            negative = 1;
            num = -num;
         }

         StringBuilder sb = new StringBuilder(26);
         // With length 0, neither fraction digits nor separatorChar are written.
         if(length > 0) {
            for(int i = 0; i < length; ++i) {
               // Only the low 32 bits are used here. Yet digit - (int)num * 10 is still the exact
               // last digit, because it equals the true remainder 0..9 modulo 2^32.
               int digit = (int)num;
               num /= 10L;
               sb.append((char)(48 + digit - ((int)num * 10)));
            }

            sb.append((char)separatorChar);
         }

         int len = 0;

         // A digit is written before the zero test, so 0 prints as "0", and a fraction longer than
         // num pads with zeros: 5 with length 2 gives "0,05". A group mark is added only when more
         // digits follow, so none can lead the result.
         while(true) {
            int digit = (int)num;
            num /= 10L;
            sb.append((char)(48 + digit - ((int)num * 10)));
            if(0L == num) {
               if(negative != 0) {
                  sb.append('-');
               }

               // Example: 1234567 with length 2, separate true and neither ENGLISH nor FRENCH
               // leaves "76,543.21" in the builder, which reverses to "12.345,67". ENGLISH gives
               // "12,345.67".
               return sb.reverse().toString();
            }

            if(separate) {
               ++len;
               if(0 == len % 3) {
                  sb.append((char)decimalChar);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gq.c(" + ')');
      }
   }
}
