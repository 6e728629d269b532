/*
 * Static text helpers. It holds radix integer parsing in checking and throwing forms, ASCII and
 * extended-printable character tests, 31-multiplier string hashes, single-character replace and
 * split, range concatenation and edit distance. It also holds three client actions: writing a
 * string packet, clearing buffer arrays, and quitting. Many helpers come in identical copies that
 * differ only in name or in the constant they pass to a delegate. Some parse, format, hash and
 * split helpers hand part of the work to CharTable, ArchiveIndex, ScriptOpcodes3 and MapRegion,
 * and the client actions touch shared static state such as BufferStore, client.game and
 * client.frame. The constructor and the client actions rewrap any RuntimeException through
 * ExceptionWrapper with a tag naming the method.
 */
package unnamed;

public final class StringUtils {
   static int count;

   // Not instantiable.
   StringUtils() throws Throwable {
      // Error is not a RuntimeException, so the catch below never matches and every construction
      // ends by throwing that Error.
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "vr.<init>(" + ')');
      }
   }

   /**
    * Reports whether text is a whole int in the given radix without throwing. A leading '-' is
    * always accepted, and a leading '+' only when allowPlus is set. Empty text or a sign with no
    * digits gives false through hasDigits. A radix outside 2..36 throws IllegalArgumentException
    * before text is read.
    */
   static boolean isParsableRadixInt(CharSequence text, int radix, boolean allowPlus) {
      if (radix < 2 || radix > 36) {
         throw new IllegalArgumentException("" + radix);
      }
      boolean negative = false;
      boolean hasDigits = false;
      int value = 0;
      int length = text.length();

      for (int index = 0; index < length; ++index) {
         // digit starts as the raw char code and is reused to hold the digit value once mapped.
         int digit = text.charAt(index);
         if (index == 0) {
            if (45 == digit) {
               negative = true;
               continue;
            }

            if (43 == digit && allowPlus) {
               continue;
            }
         }

         // Letters in either case map to 10..35, so 'Z' and 'z' are both 35. The digit >= radix
         // test below then rejects letters beyond the radix, for example 'g' (16) in radix 16.
         if (digit >= '0' && digit <= '9') {
            digit = (char)(digit - '0');
         } else if (digit >= 'A' && digit <= 'Z') {
            digit = (char)(digit + 10 - 65);
         } else {
            if (digit < 'a' || digit > 'z') {
               return false;
            }

            digit = (char)(digit + 10 - 97);
         }

         if (digit >= radix) {
            return false;
         }

         // Negative numbers are accumulated downward rather than negated at the end, so the most
         // negative int is reachable: "-2147483648" never passes through +2147483648, which would
         // not fit.
         if (negative) {
            digit = -digit;
         }

         // Example in radix 10: value 12 and digit 3 give next 123, and 123 / 10 is 12, so the
         // step is kept. A step that wraps past the int range gives a next whose quotient differs
         // from value, and the text is rejected.
         int next = radix * value + digit;
         // overflow check
         if (value != next / radix) {
            return false;
         }

         value = next;
         hasDigits = true;
      }

      return hasDigits;
   }

   /**
    * True for ASCII 0x20..0x7E, for 160..255, and for five further code points listed explicitly.
    * Control characters and everything else outside those give false.
    */
   public static boolean isWindows1252Printable(char character) {
      if (character >= ' ' && character <= '~') {
         return true;
      } else if (character >= 160 && character <= 255) {
         return true;
      } else if (8364 != character && 338 != character && 8212 != character && 339 != character && 376 != character) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Counts exact char matches by a linear scan, and empty text yields 0. countMatches,
    * countCharacter and countChars do the same.
    */
   static int countOccurrences(CharSequence text, char target) {
      int total = 0;
      int length = text.length();

      for (int index = 0; index < length; ++index) {
         char current = text.charAt(index);
         if (current == target) {
            ++total;
         }
      }

      return total;
   }

   static int countMatches(CharSequence text, char target) {
      int total = 0;
      int length = text.length();

      for (int index = 0; index < length; ++index) {
         char current = text.charAt(index);
         if (current == target) {
            ++total;
         }
      }

      return total;
   }

   /**
    * Replaces every occurrence of target with replacement in two passes: the first only sizes the
    * builder, the second copies the text between matches. replaceCharWithText is a line-for-line
    * copy.
    */
   public static String replaceCharWithString(String text, char target, String replacement) {
      int length = text.length();
      int capacity = length;
      // extra is the length change per match. A one-char replacement leaves the size unchanged and
      // skips the counting pass, and an empty replacement gives -1 so the capacity shrinks.
      // Example: "a.b.c" with '.' replaced by "::" gives extra 1 and capacity 5 + 2 = 7, exactly
      // the result length.
      int extra = replacement.length() - 1;
      if (extra != 0) {
         int position = 0;

         while (true) {
            position = text.indexOf(target, position);
            if (position < 0) {
               break;
            }

            // Advancing past the match keeps indexOf from finding the same position again, which
            // would loop forever.
            ++position;
            capacity += extra;
         }
      }

      StringBuilder builder = new StringBuilder(capacity);
      int start = 0;

      int found;
      while ((found = text.indexOf(target, start)) >= 0) {
         builder.append(text.substring(start, found));
         builder.append(replacement);
         // Resuming one past the match means text inserted by replacement is never rescanned, even
         // if it contains target.
         start = found + 1;
      }

      // Appends the tail after the last match, or the whole text when there was none.
      builder.append(text.substring(start));
      return builder.toString();
   }

   /**
    * Concatenates amount elements starting at offset, each cast to CharSequence, so a
    * non-CharSequence element throws ClassCastException. A null element contributes "null",
    * matching StringBuilder's own rendering. concatSequenceRange and joinSequenceRange behave
    * identically.
    */
   public static String concatObjectRange(Object[] items, int offset, int amount) {
      if (0 == amount) {
         return "";
      } else if (1 == amount) {
         CharSequence single = (CharSequence)items[offset];
         return single == null ? "null" : single.toString();
      } else {
         int capacity = 0;

         int index;
         CharSequence item;
         for (index = offset; index < amount + offset; ++index) {
            item = (CharSequence)items[index];
            if (null == item) {
               // Four chars reserve room for the "null" text appended in the second loop, so the
               // builder is sized exactly. For example, {"ab", null} gives capacity 6 and the
               // result "abnull".
               capacity += 4;
            } else {
               capacity += item.length();
            }
         }

         StringBuilder builder = new StringBuilder(capacity);

         for (index = offset; index < amount + offset; ++index) {
            item = (CharSequence)items[index];
            if (null == item) {
               builder.append("null");
            } else {
               builder.append(item);
            }
         }

         return builder.toString();
      }
   }

   public static String concatSequenceRange(Object[] items, int offset, int amount) {
      if (0 == amount) {
         return "";
      } else if (1 == amount) {
         CharSequence single = (CharSequence)items[offset];
         return single == null ? "null" : single.toString();
      } else {
         int capacity = 0;

         int index;
         CharSequence item;
         for (index = offset; index < amount + offset; ++index) {
            item = (CharSequence)items[index];
            if (null == item) {
               capacity += 4;
            } else {
               capacity += item.length();
            }
         }

         StringBuilder builder = new StringBuilder(capacity);

         for (index = offset; index < amount + offset; ++index) {
            item = (CharSequence)items[index];
            if (null == item) {
               builder.append("null");
            } else {
               builder.append(item);
            }
         }

         return builder.toString();
      }
   }

   public static String joinSequenceRange(Object[] items, int offset, int amount) {
      if (0 == amount) {
         return "";
      } else if (1 == amount) {
         CharSequence single = (CharSequence)items[offset];
         return single == null ? "null" : single.toString();
      } else {
         int capacity = 0;

         int index;
         CharSequence item;
         for (index = offset; index < amount + offset; ++index) {
            item = (CharSequence)items[index];
            if (null == item) {
               capacity += 4;
            } else {
               capacity += item.length();
            }
         }

         StringBuilder builder = new StringBuilder(capacity);

         for (index = offset; index < amount + offset; ++index) {
            item = (CharSequence)items[index];
            if (null == item) {
               builder.append("null");
            } else {
               builder.append(item);
            }
         }

         return builder.toString();
      }
   }

   public static boolean isDecimalString(CharSequence text) {
      // Delegates to ScriptOpcodes3.isParsableInteger with radix 10. isDecimalText does the same
      // with a different last argument.
      return ScriptOpcodes3.isParsableInteger(text, 10, true, 956593689);
   }

   public static boolean isDecimalText(CharSequence text) {
      return ScriptOpcodes3.isParsableInteger(text, 10, true, 1718086145);
   }

   public static boolean isAsciiAlphanumeric(char character) {
      // True only for '0'..'9', 'A'..'Z' and 'a'..'z', so other Unicode letters and digits give
      // false. isAsciiLetterOrDigit, isAlphaNumericChar and isLetterOrDigitAscii are identical.
      return character >= '0' && character <= '9' ? true : (character >= 'A' && character <= 'Z' ? true : character >= 'a' && character <= 'z');
   }

   // Levenshtein distance using two rolling rows.
   public static int editDistance(CharSequence first, CharSequence second) {
      // An empty side costs one edit per char of the other, so the other length is returned
      // directly without allocating rows.
      int firstLength = first.length();
      int secondLength = second.length();
      if (firstLength == 0) {
         return secondLength;
      } else {
         if (0 == secondLength) {
            return firstLength;
         }

         // Rows are indexed by position in first. previous starts as 0..firstLength, the cost of
         // building each prefix of first from nothing.
         int[] previous = new int[1 + firstLength];
         int[] current = new int[firstLength + 1];

         for (int index = 0; index <= firstLength; ++index) {
            previous[index] = index;
         }

         for (int row = 1; row <= secondLength; ++row) {
            // Column 0 of row r is r, because matching r chars of second against an empty prefix
            // takes r edits.
            current[0] = row;
            char rowChar = second.charAt(row - 1);

            for (int column = 1; column <= firstLength; ++column) {
               int cost = first.charAt(column - 1) == rowChar ? 0 : 1;
               // The cell is the smallest of the left cell plus one, the cell above plus one, and
               // the diagonal plus the match cost. For example, "kitten" against "sitting" ends at
               // 3.
               current[column] = Math.min(Math.min(current[column - 1] + 1, 1 + previous[column]), previous[column - 1] + cost);
            }

            // Swapping reuses the two arrays instead of allocating one per row. After the swap
            // previous holds the row just finished, which is why the result is read from previous.
            int[] swap = previous;
            previous = current;
            current = swap;
         }

         return previous[firstLength];
      }
   }

   public static int parseDecimalInt(CharSequence text) {
      // Delegates to ArchiveIndex.parseRadix with radix 10. parseDecimalValue and
      // parseDecimalNumber do the same with other last arguments.
      return ArchiveIndex.parseRadix(text, 10, true, 1250414588);
   }

   static int countCharacter(CharSequence text, char target) {
      int total = 0;
      int length = text.length();

      for (int index = 0; index < length; ++index) {
         char current = text.charAt(index);
         if (current == target) {
            ++total;
         }
      }

      return total;
   }

   public static int parseIntRadix(CharSequence text, int radix) {
      // parseIntWithRadix and parseIntWithRadixAlt pass the same radix through to
      // ArchiveIndex.parseRadix, differing only in the last argument.
      return ArchiveIndex.parseRadix(text, radix, true, 259056654);
   }

   public static int parseIntWithRadix(CharSequence text, int radix) {
      return ArchiveIndex.parseRadix(text, radix, true, 1859668193);
   }

   /**
    * Same ranges and the same five extra code points as isWindows1252Printable.
    * isExtendedPrintable is a third copy.
    */
   public static boolean isLatinPrintable(char character) {
      if (character >= ' ' && character <= '~') {
         return true;
      } else if (character >= 160 && character <= 255) {
         return true;
      } else if (8364 != character && 338 != character && 8212 != character && 339 != character && 376 != character) {
         return false;
      } else {
         return true;
      }
   }

   public static int parseDecimalValue(CharSequence text) {
      return ArchiveIndex.parseRadix(text, 10, true, 491168939);
   }

   /**
    * Throwing counterpart of isParsableRadixInt. Every case that one answers false for throws
    * NumberFormatException here, including empty text and a lone sign, and valid text returns its
    * value. A bad radix is checked first and throws IllegalArgumentException. parseRadixIntChecked
    * is a line-for-line copy.
    */
   static int parseRadixIntStrict(CharSequence text, int radix, boolean allowPlus) {
      if (radix >= 2 && radix <= 36) {
         boolean negative = false;
         boolean hasDigits = false;
         int value = 0;
         int length = text.length();

         for (int index = 0; index < length; ++index) {
            int digit = text.charAt(index);
            if (index == 0) {
               if (digit == '-') {
                  negative = true;
                  continue;
               }

               if (digit == '+' && allowPlus) {
                  continue;
               }
            }

            if (digit >= '0' && digit <= '9') {
               digit = (char)(digit - '0');
            } else if (digit >= 'A' && digit <= 'Z') {
               digit = (char)(digit + 10 - 65);
            } else {
               if (digit < 'a' || digit > 'z') {
                  throw new NumberFormatException();
               }

               digit = (char)(digit + 10 - 97);
            }

            if (digit >= radix) {
               throw new NumberFormatException();
            }

            // As in isParsableRadixInt, accumulating negatively lets "-2147483648" parse while
            // "2147483648" fails the overflow test.
            if (negative) {
               digit = -digit;
            }

            int next = radix * value + digit;
            // overflow check
            if (next / radix != value) {
               throw new NumberFormatException();
            }

            value = next;
            hasDigits = true;
         }

         if (!hasDigits) {
            throw new NumberFormatException();
         } else {
            return value;
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   public static boolean isAsciiDigit(char character) {
      return character >= '0' && character <= '9';
   }

   /**
    * Runs the 31-multiplier polynomial hash over each char after mapping it through
    * CharTable.charToByte; (hash << 5) - hash equals hash * 31. The result therefore depends on
    * that mapping, not on the raw char codes. hashCodeScrambledA and hashCodeScrambledB use the
    * same scheme with other second arguments.
    */
   public static int hashCharsScrambled(CharSequence text) {
      int length = text.length();
      int hash = 0;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + CharTable.charToByte(text.charAt(index), 2125196995);
      }

      return hash;
   }

   /**
    * Formats value in the given radix. Only a non-negative value with withPlus set gets a leading
    * '+'; negatives, or withPlus false, fall through to Integer.toString. A radix outside 2..36
    * throws IllegalArgumentException.
    */
   static String toRadixString(int value, int radix, boolean withPlus) {
      if (radix >= 2 && radix <= 36) {
         if (withPlus && value >= 0) {
            // one slot for the sign plus one per digit
            int size = 2;
            // Starting from value / radix with size 2 counts the first digit even for 0, so 0
            // becomes "+0", and each further division adds one digit. Example: 255 in radix 16
            // gives remaining 15 then 0, size 3, and the output "+ff".
            int remaining = value / radix;

            while (0 != remaining) {
               remaining /= radix;
               ++size;
            }

            char[] chars = new char[size];
            chars[0] = '+';

            // Digits are filled from the right and the loop stops before index 0, which holds the
            // sign. digit is the remainder previous - radix * value.
            for (int index = size - 1; index > 0; --index) {
               int previous = value;
               value /= radix;
               int digit = previous - radix * value;
               if (digit >= 10) {
                  // 87 + 10 is 'a', so digits 10..35 become lowercase letters, matching
                  // Integer.toString.
                  chars[index] = (char)(87 + digit);
               } else {
                  chars[index] = (char)(48 + digit);
               }
            }

            return new String(chars);
         } else {
            return Integer.toString(value, radix);
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   public static int hashCodeScrambledA(CharSequence text) {
      int length = text.length();
      int hash = 0;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + CharTable.charToByte(text.charAt(index), 936178356);
      }

      return hash;
   }

   public static int hashCodeScrambledB(CharSequence text) {
      int length = text.length();
      int hash = 0;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + CharTable.charToByte(text.charAt(index), 732183337);
      }

      return hash;
   }

   /**
    * Same 31-multiplier polynomial as String.hashCode over the raw chars, so a String argument
    * gives the same value. javaStyleHash is identical, and empty text hashes to 0.
    */
   public static int stringHashCode(CharSequence text) {
      int length = text.length();
      int hash = 0;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + text.charAt(index);
      }

      return hash;
   }

   public static int javaStyleHash(CharSequence text) {
      int length = text.length();
      int hash = 0;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + text.charAt(index);
      }

      return hash;
   }

   public static int parseIntWithRadixAlt(CharSequence text, int radix) {
      return ArchiveIndex.parseRadix(text, radix, true, -1246791442);
   }

   /**
    * The same polynomial carried in a long. It wraps only at 64 bits, so it differs from
    * stringHashCode once the int version would overflow. longHashValue is identical.
    */
   public static long longHashCode(CharSequence text) {
      int length = text.length();
      long hash = 0L;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + text.charAt(index);
      }

      return hash;
   }

   public static long longHashValue(CharSequence text) {
      int length = text.length();
      long hash = 0L;

      for (int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + text.charAt(index);
      }

      return hash;
   }

   public static boolean isAsciiLetter(char character) {
      // ASCII letters only; accented and other non-ASCII letters give false.
      return character >= 'A' && character <= 'Z' ? true : character >= 'a' && character <= 'z';
   }

   public static String toDecimalString(int value, boolean withPlus) {
      // Only the non-negative, with-plus case goes to MapRegion.toRadixString. Negatives keep
      // their '-' from Integer.toString and never get a '+'. toDecimalText is the same apart from
      // the last argument.
      return withPlus && value >= 0 ? MapRegion.toRadixString(value, 10, withPlus, 2029569341) : Integer.toString(value);
   }

   public static boolean isDecimalDigit(char character) {
      // isAsciiDigit, isDecimalDigit and isDigitChar are the same '0'..'9' test, so other Unicode
      // digits give false.
      return character >= '0' && character <= '9';
   }

   public static int parseDecimalNumber(CharSequence text) {
      return ArchiveIndex.parseRadix(text, 10, true, 1111525207);
   }

   public static boolean isDigitChar(char character) {
      return character >= '0' && character <= '9';
   }

   public static boolean isAsciiLetterOrDigit(char character) {
      return character >= '0' && character <= '9' ? true : (character >= 'A' && character <= 'Z' ? true : character >= 'a' && character <= 'z');
   }

   public static boolean isAlphaNumericChar(char character) {
      return character >= '0' && character <= '9' ? true : (character >= 'A' && character <= 'Z' ? true : character >= 'a' && character <= 'z');
   }

   public static boolean isLetterOrDigitAscii(char character) {
      return character >= '0' && character <= '9' ? true : (character >= 'A' && character <= 'Z' ? true : character >= 'a' && character <= 'z');
   }

   static int parseRadixIntChecked(CharSequence text, int radix, boolean allowPlus) {
      if (radix >= 2 && radix <= 36) {
         boolean negative = false;
         boolean hasDigits = false;
         int value = 0;
         int length = text.length();

         for (int index = 0; index < length; ++index) {
            int digit = text.charAt(index);
            if (index == 0) {
               if (digit == '-') {
                  negative = true;
                  continue;
               }

               if (digit == '+' && allowPlus) {
                  continue;
               }
            }

            if (digit >= '0' && digit <= '9') {
               digit = (char)(digit - '0');
            } else if (digit >= 'A' && digit <= 'Z') {
               digit = (char)(digit + 10 - 65);
            } else {
               if (digit < 'a' || digit > 'z') {
                  throw new NumberFormatException();
               }

               digit = (char)(digit + 10 - 97);
            }

            if (digit >= radix) {
               throw new NumberFormatException();
            }

            if (negative) {
               digit = -digit;
            }

            int next = radix * value + digit;
            // overflow check
            if (next / radix != value) {
               throw new NumberFormatException();
            }

            value = next;
            hasDigits = true;
         }

         if (!hasDigits) {
            throw new NumberFormatException();
         } else {
            return value;
         }
      } else {
         throw new IllegalArgumentException("" + radix);
      }
   }

   public static String replaceCharWithText(String text, char target, String replacement) {
      int length = text.length();
      int capacity = length;
      int extra = replacement.length() - 1;
      if (extra != 0) {
         int position = 0;

         while (true) {
            position = text.indexOf(target, position);
            if (position < 0) {
               break;
            }

            ++position;
            capacity += extra;
         }
      }

      StringBuilder builder = new StringBuilder(capacity);
      int start = 0;

      int found;
      while ((found = text.indexOf(target, start)) >= 0) {
         builder.append(text.substring(start, found));
         builder.append(replacement);
         start = found + 1;
      }

      builder.append(text.substring(start));
      return builder.toString();
   }

   static int countChars(CharSequence text, char target) {
      int total = 0;
      int length = text.length();

      for (int index = 0; index < length; ++index) {
         char current = text.charAt(index);
         if (current == target) {
            ++total;
         }
      }

      return total;
   }

   /**
    * Splits text at each separator and keeps empty pieces, so the array has one more entry than
    * the separator count from CharTable.countChar. Example: "a,,b" on ',' gives "a", "" and "b",
    * and text without the separator gives a one-element array holding text. splitByChar,
    * splitAtChar and splitTokens are copies with a different last argument to countChar.
    */
   public static String[] splitOnChar(String text, char separator) {
      int separators = CharTable.countChar(text, separator, -1993579319);
      String[] parts = new String[separators + 1];
      int partIndex = 0;
      int start = 0;

      for (int index = 0; index < separators; ++index) {
         int end = start;

         // The inner scan has no bound check, so it depends on countChar having found at least as
         // many separators as the loop consumes. start then moves one past the separator itself.
         while (text.charAt(end) != separator) {
            ++end;
         }

         parts[partIndex++] = text.substring(start, end);
         start = end + 1;
      }

      // The last piece is everything after the final separator, and it is empty when text ends
      // with one.
      parts[separators] = text.substring(start);
      return parts;
   }

   public static String[] splitByChar(String text, char separator) {
      int separators = CharTable.countChar(text, separator, -2046881587);
      String[] parts = new String[separators + 1];
      int partIndex = 0;
      int start = 0;

      for (int index = 0; index < separators; ++index) {
         int end = start;

         while (text.charAt(end) != separator) {
            ++end;
         }

         parts[partIndex++] = text.substring(start, end);
         start = end + 1;
      }

      parts[separators] = text.substring(start);
      return parts;
   }

   public static String[] splitAtChar(String text, char separator) {
      int separators = CharTable.countChar(text, separator, -1752769834);
      String[] parts = new String[separators + 1];
      int partIndex = 0;
      int start = 0;

      for (int index = 0; index < separators; ++index) {
         int end = start;

         while (text.charAt(end) != separator) {
            ++end;
         }

         parts[partIndex++] = text.substring(start, end);
         start = end + 1;
      }

      parts[separators] = text.substring(start);
      return parts;
   }

   public static String[] splitTokens(String text, char separator) {
      int separators = CharTable.countChar(text, separator, -1655075477);
      String[] parts = new String[separators + 1];
      int partIndex = 0;
      int start = 0;

      for (int index = 0; index < separators; ++index) {
         int end = start;

         while (text.charAt(end) != separator) {
            ++end;
         }

         parts[partIndex++] = text.substring(start, end);
         start = end + 1;
      }

      parts[separators] = text.substring(start);
      return parts;
   }

   public static String toDecimalText(int value, boolean withPlus) {
      return withPlus && value >= 0 ? MapRegion.toRadixString(value, 10, withPlus, 1421270669) : Integer.toString(value);
   }

   public static boolean isExtendedPrintable(char character) {
      if (character >= ' ' && character <= '~') {
         return true;
      } else if (character >= 160 && character <= 255) {
         return true;
      } else if (8364 != character && 338 != character && 8212 != character && 339 != character && 376 != character) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Builds a string-entry packet with the active connection's cipher, writes the fields, and
    * hands it to that same connection to send. unused is not read.
    */
   public static final void writeStringPacket(String text, int value, int unused) {
      try {
         // The field order is a length byte, then the string, then the int. The length byte counts
         // what follows: the measured string (its 0 included) plus the 4 bytes of the int. CHOICE: the
         // first commit counted 1 for the int; its writer's name was taken as the size.
         OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-1779140083);
         OutgoingPacket packet = Category.createBuffer(RequestType.stringEntry, connection.cipher, (byte)52);
         // The size comes from ItemSpawner.measureLength on the same text that writeString then
         // writes, so the two must agree for the byte to match the body.
         packet.buffer.writeByte(4 + ItemSpawner.measureLength(text, 954970389), 114580768);
         packet.buffer.writeString(text, (byte)112);
         packet.buffer.writeInt(value, -765393699);
         connection.send(packet, -1748829971);
      } catch (RuntimeException exception) {
         // Any RuntimeException, from the connection lookup through sending, is rewrapped with a
         // tag naming this method.
         throw ExceptionWrapper.wrap(exception, "vr.lz(" + ')');
      }
   }

   /**
    * Drops the group cache's soft entries and zeroes all 32 slots of both value arrays before resetting the count.
    * This keeps stale values from being read after a reset.
    */
   public static final void clearBuffers(int unused) {
      try {
         // The cache is cleared before the arrays, so a failure there skips the zeroing and the
         // count reset: the exception leaves through the catch.
         MapRegionRenderer2.imageCache.clear((short)15338);

         int index;
         // The bound of 32 is fixed here, so both arrays need at least 32 entries. A shorter array
         // throws ArrayIndexOutOfBoundsException, which the catch rewraps.
         for (index = 0; index < 32; ++index) {
            BufferStore.firstValues[index] = 0L;
         }

         for (index = 0; index < 32; ++index) {
            BufferStore.secondValues[index] = 0L;
         }

         BufferStore.valueCount = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "vr.an(" + ')');
      }
   }

   static final void pushStackValue(ScriptFrame frame, byte unused) {
      try {
         // objectCount is adjusted first and the slot index is then derived from the new value, so
         // swapping these two statements would write to a different slot.
         frame.objectCount -= 713281601;
         // client.settings is client.game: the preference-file calls that read its id and location read client.game's name.
         frame.flags[frame.objectCount * 362790975 - 1] = client.game.read((byte)-69);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "vr.wd(" + ')');
      }
   }

   static final void quitClient(ScriptFrame frame, byte unused) {
      try {
         // The display refresh runs only when CameraAngle.active is set and a frame exists. frame
         // and unused are not read anywhere in this method.
         if (CameraAngle.active && null != client.frame) {
            FieldReader.refreshDisplay(ClientVarSource.preferences.fonts.getValue(-1941990295), -1, -1, false, -1380047766);
         }

         // When the mode equals ModeValues.exitMode, the settings packet goes out before
         // System.exit(0), since nothing after exit would run. Any other mode goes through
         // ClientShutdown.softExit instead.
         if (GameInfo.getMode(-737824300) == ModeValues.exitMode) {
            CharTable.sendSettingsPacket(-2100199237);
            System.exit(0);
         } else {
            ClientShutdown.softExit(-263879275);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "vr.ahl(" + ')');
      }
   }
}
