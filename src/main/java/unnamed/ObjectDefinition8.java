/*
 * Holds one decoded definition record and lets other code ask about it. A byte stream is read by
 * decodeBody or decodeOpcodes, which pass each opcode to decodeOpcode until a zero byte ends the
 * record. Model, offset, sound, scale and parameter fields are filled this way. After decoding,
 * one of the recomputeTotals variants fills in categoryId and category2 where they still hold
 * their "unset" value, and sums modelIds into totalF. The isLoaded-style checks and the param
 * getters then read the decoded state. The static helpers at the end handle script stack
 * operations, date text, a pending draw pass and event queueing.
 */
package unnamed;

import java.util.Calendar;

/**
 * Most numeric fields are stored multiplied by fixed constants, and every reader applies its own
 * constant before use, so writes and reads to a field must use the constants shown here.
 */
public class ObjectDefinition8 {
  public int[] modelIds;
  /**
   * Each entry packs two 16-bit reads from opcode 1: the low half comes first and the high half is
   * shifted in after it, and the load checks use only the high half.
   */
  public int[] modelColors;
  /**
   * Packed the same way as modelColors, from opcode 12, but the count is a single byte rather than
   * a short.
   */
  public int[] modelOffsets;
  /**
   * Set only by opcode 24. recomputeTotals checks whether its enabledSlots is non-null to pick
   * defaults for categoryId and category2.
   */
  public FlagSetReader animation;
  public int ambient;
  public boolean interactive;
  public boolean clippingEnabled;
  public int categoryId;
  public int category2;
  /**
   * Filled by opcode 13. A group with size zero leaves its entry null. Its length also sets the
   * size of opacities and of both scale arrays.
   */
  public int[][] sounds;
  public int width;
  /**
   * Gives access to getType for the load checks and to loader for opcode 24. It must be set before
   * either is used.
   */
  ResourceCache owner;
  public int resizeX;
  /**
   * Static and set to false when the class is initialised; nothing in this class reads it.
   */
  public static boolean enabled;
  public int contrast;
  /**
   * The sum of modelIds, each times a constant, using int arithmetic that wraps on overflow;
   * recomputeTotals rebuilds it only when modelIds is non-null.
   */
  public int totalF;
  /**
   * Created on the first opcode 19 with every slot set to 255; each later opcode 19 sets only one
   * slot.
   */
  public int[] opacities;
  public int[] recolorScale;
  public int[] textureScale;
  public int resizeY;
  public int scaleValue;
  public int anim;
  public int brightness;
  /**
   * Created by the first opcode 249 and extended by later ones. String entries are stored as
   * PooledRef and int entries as SlotHolder, under the same medium-sized keys.
   */
  NodeHashTable params;
  static {
    enabled = false;
  }

  public boolean isLoaded(int filler) {
    try {
      // Returns true when no colours were decoded, so a record without opcode 1 counts as loaded.
      if (this.modelColors == null) {
        return true;
      } else {
        boolean allLoaded = true;
        int[] colors = this.modelColors;

        // Checks every entry even after a miss rather than stopping early, so getType is called
        // for each high half.
        for (int index = 0; index < colors.length; ++index) {
          int packed = colors[index];
          // The unsigned shift gives back the high half stored by opcode 1. For example, a high
          // read of 3 and a low read of 5 pack to 196613, and 196613 >>> 16 is 3.
          if (this.owner.getType(packed >>> 16, (byte)75) == null) {
            allLoaded = false;
          }
        }

        return allLoaded;
      }
    } catch (RuntimeException ex) {
      // Any runtime failure, such as a null owner, is rethrown wrapped with a tag naming this
      // method.
      throw ExceptionWrapper.wrap(ex, "rx.z(" + ')');
    }
  }

  public String getStringValue(int key, String defaultValue) {
    // With no opcode 249 decoded there is no table, so every key returns the default.
    if (null == this.params) {
      return defaultValue;
    } else {
      PooledRef node = (PooledRef)this.params.extractByKey(key);
      // The cast assumes the key was stored as a string entry. A key that holds an int entry
      // throws ClassCastException here.
      return null == node ? defaultValue : (String)node.value;
    }
  }

  public String getStringSetting(int key, String defaultValue) {
    if (null == this.params) {
      return defaultValue;
    } else {
      PooledRef node = (PooledRef)this.params.extractByKey(key);
      return null == node ? defaultValue : (String)node.value;
    }
  }

  void decodeOpcodes(BufferHolder buf) {
    while (true) {
      // A zero byte ends the record. Every other value, known or not, goes to decodeOpcode, and an
      // unknown one reads no further bytes.
      int opcode = buf.readUnsignedByte((byte)1);
      if (opcode == 0) {
        return;
      }

      this.decodeOpcode(buf, opcode, -1820975844);
    }
  }

  public boolean hasAllModelsLoaded() {
    if (this.modelColors == null) {
      return true;
    } else {
      boolean allLoaded = true;
      int[] colors = this.modelColors;

      for (int index = 0; index < colors.length; ++index) {
        int packed = colors[index];
        // Same test as isLoaded, without the wrapping of exceptions.
        if (null == this.owner.getType(packed >>> 16, (byte)-35)) {
          allLoaded = false;
        }
      }

      return allLoaded;
    }
  }

  void recomputeTotalsOnce() {
    // Replaces the value only when its scaled form equals -1, the "not given" case. When animation
    // has enabledSlots, one fixed value is stored, and otherwise zero.
    if (-2034001395 * this.categoryId == -1) {
      if (this.animation != null && null != this.animation.enabledSlots) {
        this.categoryId = 806783370;
      } else {
        this.categoryId = 0;
      }
    }

    if (-1 == -588512341 * this.category2) {
      if (null != this.animation && this.animation.enabledSlots != null) {
        this.category2 = 1480441350;
      } else {
        this.category2 = 0;
      }
    }

    // If opcode 1 never ran, totalF keeps its earlier value, which the constructor sets to zero.
    if (this.modelIds != null) {
      this.totalF = 0;

      for (int index = 0; index < this.modelIds.length; ++index) {
        this.totalF += this.modelIds[index] * 1268344203;
      }
    }
  }

  void decodeOpcode(BufferHolder buf, int opcode, int filler) {
    try {
      if (opcode == 1) {
        // Layout for count n: one short with n, then n model ids, n low halves and n high halves.
        // For n = 2 that is 14 bytes after the opcode.
        int count = buf.readUnsignedShort(1792068900);
        this.modelIds = new int[count];

        for (int index = 0; index < count; ++index) {
          this.modelIds[index] = buf.readUnsignedShort(1792068900);
        }

        this.modelColors = new int[count];

        int index;
        for (index = 0; index < count; ++index) {
          this.modelColors[index] = buf.readUnsignedShort(1792068900);
        }

        // high 16 bits of each packed entry
        for (index = 0; index < count; ++index) {
          // Must run after the low-half loop, because it adds onto values that loop already
          // stored.
          this.modelColors[index] += buf.readUnsignedShort(1792068900) << 16;
        }
      } else if (2 == opcode) {
        this.brightness = buf.readUnsignedShort(1792068900) * -1707027269;
      } else if (5 == opcode) {
        this.contrast = buf.readUnsignedByte((byte)1) * 2111547759;
      } else if (opcode == 6) {
        this.resizeX = buf.readUnsignedShort(1792068900) * 805431683;
      } else if (opcode == 7) {
        this.resizeY = buf.readUnsignedShort(1792068900) * 1777954181;
      } else if (8 == opcode) {
        this.ambient = buf.readUnsignedByte((byte)1) * -422568949;
      } else if (9 == opcode) {
        this.categoryId = -1744091963 * buf.readUnsignedByte((byte)1);
      } else if (opcode == 10) {
        this.category2 = 740220675 * buf.readUnsignedByte((byte)1);
      } else if (11 == opcode) {
        this.anim = buf.readUnsignedByte((byte)1) * -1390183527;
      } else if (opcode == 12) {
        // Same two-pass packing as opcode 1, but with a one-byte count and no id list.
        int count = buf.readUnsignedByte((byte)1);
        this.modelOffsets = new int[count];

        int index;
        for (index = 0; index < count; ++index) {
          this.modelOffsets[index] = buf.readUnsignedShort(1792068900);
        }

        for (index = 0; index < count; ++index) {
          this.modelOffsets[index] += buf.readUnsignedShort(1792068900) << 16;
        }
      } else if (opcode == 13) {
        int count = buf.readUnsignedShort(1792068900);
        this.sounds = new int[count][];

        for (int index = 0; index < count; ++index) {
          // Each group starts with a medium-sized value, and its other members are shorts. For a
          // size of 3 that is one medium read followed by two short reads.
          int groupSize = buf.readUnsignedByte((byte)1);
          if (groupSize > 0) {
            this.sounds[index] = new int[groupSize];
            this.sounds[index][0] = buf.readMediumBE(31083989);

            for (int member = 1; member < groupSize; ++member) {
              this.sounds[index][member] = buf.readUnsignedShort(1792068900);
            }
          }
        }
      } else if (14 == opcode) {
        this.interactive = true;
      } else if (15 == opcode) {
        this.clippingEnabled = true;
      } else if (opcode != 16 && opcode != 18) {
        // opcodes 16 and 18 carry no data
        if (19 == opcode) {
          if (this.opacities == null) {
            // Sized from sounds, so opcode 13 must come before opcode 19. Otherwise sounds is null
            // and the length access throws, and decodeOpcode wraps the error.
            this.opacities = new int[this.sounds.length];

            for (int index = 0; index < this.sounds.length; ++index) {
              this.opacities[index] = 255;
            }
          }

          int slot = buf.readUnsignedByte((byte)1);
          // A slot byte at or beyond sounds.length throws ArrayIndexOutOfBoundsException.
          this.opacities[slot] = buf.readUnsignedByte((byte)1);
        } else if (20 == opcode) {
          // If only one of the two arrays exists, both are made again and set back to 256, which
          // drops values stored earlier in the one that existed.
          if (this.recolorScale == null || null == this.textureScale) {
            this.recolorScale = new int[this.sounds.length];
            this.textureScale = new int[this.sounds.length];

            for (int index = 0; index < this.sounds.length; ++index) {
              this.recolorScale[index] = 256;
              this.textureScale[index] = 256;
            }
          }

          int slot = buf.readUnsignedByte((byte)1);
          this.recolorScale[slot] = buf.readUnsignedShort(1792068900);
          this.textureScale[slot] = buf.readUnsignedShort(1792068900);
        } else if (opcode == 22) {
          this.scaleValue = 1504002115 * buf.readUnsignedByte((byte)1);
        } else if (23 == opcode) {
          // The value is read so that the stream stays aligned, then discarded.
          buf.readUnsignedShort(1792068900);
        } else if (opcode == 24) {
          int flagSetId = buf.readUnsignedShort(1792068900);
          this.animation = this.owner.loader.getFileIndexed(flagSetId, -1035774615);
        } else if (249 == opcode) {
          // key/value parameters, each either a string or an int
          int count = buf.readUnsignedByte((byte)1);
          if (null == this.params) {
            // The table size comes from the first 249 block's count only. Later blocks insert into
            // the same table without resizing it.
            int size = MathUtils.nextPowerOfTwo(count);
            this.params = new NodeHashTable(size);
          }

          for (int index = 0; index < count; ++index) {
            // A type byte of 1 marks a string value. Any other byte value reads a big-endian int.
            boolean isString = buf.readUnsignedByte((byte)1) == 1;
            int key = buf.readMediumBE(31083989);
            ListNode node;
            if (isString) {
              node = new PooledRef(buf.readString(707841911));
            } else {
              node = new SlotHolder(buf.readIntBE(-741437670));
            }

            this.params.insertNode(node, key);
          }
        }
      }

    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.h(" + ')');
    }
  }

  void decodeOpcodeDirect(BufferHolder buf, int opcode) {
    // Same decoding as decodeOpcode, but exceptions are not wrapped and different filler arguments
    // are passed to the loader and string/int readers.
    if (opcode == 1) {
      int count = buf.readUnsignedShort(1792068900);
      this.modelIds = new int[count];

      for (int index = 0; index < count; ++index) {
        this.modelIds[index] = buf.readUnsignedShort(1792068900);
      }

      this.modelColors = new int[count];

      int index;
      for (index = 0; index < count; ++index) {
        this.modelColors[index] = buf.readUnsignedShort(1792068900);
      }

      // high 16 bits of each packed entry
      for (index = 0; index < count; ++index) {
        this.modelColors[index] += buf.readUnsignedShort(1792068900) << 16;
      }
    } else if (2 == opcode) {
      this.brightness = buf.readUnsignedShort(1792068900) * -1707027269;
    } else if (5 == opcode) {
      this.contrast = buf.readUnsignedByte((byte)1) * 2111547759;
    } else if (opcode == 6) {
      this.resizeX = buf.readUnsignedShort(1792068900) * 805431683;
    } else if (opcode == 7) {
      this.resizeY = buf.readUnsignedShort(1792068900) * 1777954181;
    } else if (8 == opcode) {
      this.ambient = buf.readUnsignedByte((byte)1) * -422568949;
    } else if (9 == opcode) {
      this.categoryId = -1744091963 * buf.readUnsignedByte((byte)1);
    } else if (opcode == 10) {
      this.category2 = 740220675 * buf.readUnsignedByte((byte)1);
    } else if (11 == opcode) {
      this.anim = buf.readUnsignedByte((byte)1) * -1390183527;
    } else if (opcode == 12) {
      int count = buf.readUnsignedByte((byte)1);
      this.modelOffsets = new int[count];

      int index;
      for (index = 0; index < count; ++index) {
        this.modelOffsets[index] = buf.readUnsignedShort(1792068900);
      }

      for (index = 0; index < count; ++index) {
        this.modelOffsets[index] += buf.readUnsignedShort(1792068900) << 16;
      }
    } else if (opcode == 13) {
      int count = buf.readUnsignedShort(1792068900);
      this.sounds = new int[count][];

      for (int index = 0; index < count; ++index) {
        int groupSize = buf.readUnsignedByte((byte)1);
        if (groupSize > 0) {
          this.sounds[index] = new int[groupSize];
          this.sounds[index][0] = buf.readMediumBE(31083989);

          for (int member = 1; member < groupSize; ++member) {
            this.sounds[index][member] = buf.readUnsignedShort(1792068900);
          }
        }
      }
    } else if (14 == opcode) {
      this.interactive = true;
    } else if (15 == opcode) {
      this.clippingEnabled = true;
    } else if (opcode != 16 && opcode != 18) {
      // opcodes 16 and 18 carry no data
      if (19 == opcode) {
        // As in decodeOpcode, opcode 13 must already have set sounds.
        if (this.opacities == null) {
          this.opacities = new int[this.sounds.length];

          for (int index = 0; index < this.sounds.length; ++index) {
            this.opacities[index] = 255;
          }
        }

        int slot = buf.readUnsignedByte((byte)1);
        this.opacities[slot] = buf.readUnsignedByte((byte)1);
      } else if (20 == opcode) {
        if (this.recolorScale == null || null == this.textureScale) {
          this.recolorScale = new int[this.sounds.length];
          this.textureScale = new int[this.sounds.length];

          for (int index = 0; index < this.sounds.length; ++index) {
            this.recolorScale[index] = 256;
            this.textureScale[index] = 256;
          }
        }

        int slot = buf.readUnsignedByte((byte)1);
        this.recolorScale[slot] = buf.readUnsignedShort(1792068900);
        this.textureScale[slot] = buf.readUnsignedShort(1792068900);
      } else if (opcode == 22) {
        this.scaleValue = 1504002115 * buf.readUnsignedByte((byte)1);
      } else if (23 == opcode) {
        buf.readUnsignedShort(1792068900);
      } else if (opcode == 24) {
        int flagSetId = buf.readUnsignedShort(1792068900);
        this.animation = this.owner.loader.getFileIndexed(flagSetId, -1956713267);
      } else if (249 == opcode) {
        // key/value parameters, each either a string or an int
        int count = buf.readUnsignedByte((byte)1);
        if (null == this.params) {
          int size = MathUtils.nextPowerOfTwo(count);
          this.params = new NodeHashTable(size);
        }

        for (int index = 0; index < count; ++index) {
          boolean isString = buf.readUnsignedByte((byte)1) == 1;
          int key = buf.readMediumBE(31083989);
          ListNode node;
          if (isString) {
            node = new PooledRef(buf.readString(-189173373));
          } else {
            node = new SlotHolder(buf.readIntBE(1571152576));
          }

          this.params.insertNode(node, key);
        }
      }
    }
  }

  public int getIntValue(int key, int defaultValue) {
    if (this.params == null) {
      return defaultValue;
    } else {
      SlotHolder node = (SlotHolder)this.params.extractByKey(key);
      // The stored slot is multiplied by a constant before it is returned. The cast throws
      // ClassCastException when the key holds a string entry.
      return node == null ? defaultValue : -1347074819 * node.slot;
    }
  }

  public int getIntChecked(int key, int defaultValue, int filler) {
    try {
      if (this.params == null) {
        return defaultValue;
      } else {
        SlotHolder node = (SlotHolder)this.params.extractByKey(key);
        return node == null ? defaultValue : -1347074819 * node.slot;
      }
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.c(" + ')');
    }
  }

  void decodeBody(BufferHolder buf, int filler) {
    try {
      while (true) {
        // Same loop as decodeOpcodes, but runtime failures from any opcode come out wrapped with
        // this method's tag.
        int opcode = buf.readUnsignedByte((byte)1);
        if (opcode == 0) {
          return;
        }

        this.decodeOpcode(buf, opcode, -1832550687);
      }
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.n(" + ')');
    }
  }

  void recomputeTotalsSafe(int dummy) {
    try {
      // Same logic as recomputeTotalsOnce, with exceptions wrapped. Because a field is replaced
      // only while its scaled form is -1, running it again after a replacement does not change
      // that field again.
      if (-2034001395 * this.categoryId == -1) {
        if (this.animation != null && null != this.animation.enabledSlots) {
          this.categoryId = 806783370;
        } else {
          this.categoryId = 0;
        }
      }

      if (-1 == -588512341 * this.category2) {
        if (null != this.animation && this.animation.enabledSlots != null) {
          this.category2 = 1480441350;
        } else {
          this.category2 = 0;
        }
      }

      if (this.modelIds != null) {
        this.totalF = 0;

        for (int index = 0; index < this.modelIds.length; ++index) {
          this.totalF += this.modelIds[index] * 1268344203;
        }
      }

    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.w(" + ')');
    }
  }

  void recomputeTotals() {
    if (-2034001395 * this.categoryId == -1) {
      if (this.animation != null && null != this.animation.enabledSlots) {
        this.categoryId = 806783370;
      } else {
        this.categoryId = 0;
      }
    }

    if (-1 == -588512341 * this.category2) {
      if (null != this.animation && this.animation.enabledSlots != null) {
        this.category2 = 1480441350;
      } else {
        this.category2 = 0;
      }
    }

    // The sum restarts from zero each time, so calling this again with the same modelIds gives the
    // same totalF.
    if (this.modelIds != null) {
      this.totalF = 0;

      for (int index = 0; index < this.modelIds.length; ++index) {
        this.totalF += this.modelIds[index] * 1268344203;
      }
    }
  }

  public String getStringParam(int key, String defaultValue) {
    if (null == this.params) {
      return defaultValue;
    } else {
      PooledRef node = (PooledRef)this.params.extractByKey(key);
      return null == node ? defaultValue : (String)node.value;
    }
  }

  public boolean test(int filler) {
    if (this.modelColors == null) {
      return true;
    } else {
      boolean allLoaded = true;
      int[] colors = this.modelColors;

      for (int index = 0; index < colors.length; ++index) {
        int packed = colors[index];
        // A third copy of the load check. The byte argument differs but the result rule is the
        // same.
        if (null == this.owner.getType(packed >>> 16, (byte)24)) {
          allLoaded = false;
        }
      }

      return allLoaded;
    }
  }

  public String getStringField(int key, String defaultValue) {
    if (null == this.params) {
      return defaultValue;
    } else {
      PooledRef node = (PooledRef)this.params.extractByKey(key);
      return null == node ? defaultValue : (String)node.value;
    }
  }

  public String getStringProperty(int key, String defaultValue) {
    if (null == this.params) {
      return defaultValue;
    } else {
      PooledRef node = (PooledRef)this.params.extractByKey(key);
      return null == node ? defaultValue : (String)node.value;
    }
  }

  public int getIntSetting(int key, int defaultValue) {
    if (this.params == null) {
      return defaultValue;
    } else {
      SlotHolder node = (SlotHolder)this.params.extractByKey(key);
      return node == null ? defaultValue : -1347074819 * node.slot;
    }
  }

  /**
   * Same lookup as the other string getters, but a ClassCastException from a mismatched entry
   * comes out wrapped.
   */
  public String getStringChecked(int key, String defaultValue, short filler) {
    try {
      if (null == this.params) {
        return defaultValue;
      } else {
        PooledRef node = (PooledRef)this.params.extractByKey(key);
        return null == node ? defaultValue : (String)node.value;
      }
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.f(" + ')');
    }
  }

  ObjectDefinition8() {
    try {
      this.totalF = 0;
      // Each default is given in scaled form, so decoding leaves a field at this value when its
      // opcode is absent.
      this.brightness = 1707027269;
      this.contrast = 1967804203;
      this.resizeX = -805431683;
      this.resizeY = -1777954181;
      this.ambient = 1115347009;
      // When read through its multiplier this default gives -1, which is why recomputeTotals
      // treats -1 as "not given" and replaces it.
      this.categoryId = 1744091963;
      this.category2 = -740220675;
      this.anim = 1514600242;
      this.interactive = false;
      this.clippingEnabled = false;
      this.scaleValue = -1504002115;
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.<init>(" + ')');
    }
  }

  static final void checkFriendPrefix(ScriptFrame frame, int filler) {
    try {
      // Pops the name from the object stack. The scaled head counter is lowered before it is used
      // as the index.
      String name = (String)frame.objects[(frame.head -= 909341825) * -894383231];
      // If the name starts with either tag from CacheIndex.imageTag, seven characters are removed
      // whatever the tag's length, and a name shorter than seven characters would throw.
      if (name.startsWith(CacheIndex.imageTag(0, -961422476)) || name.startsWith(CacheIndex.imageTag(1, -699888007))) {
        name = name.substring(7);
      }

      // Pushes 1 if the name is on the friend list and 0 otherwise. The scaled objectCount is
      // updated before the write, and the slot used is the result minus one.
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = NewsFetcher.isOnFriendList(name, (byte)-121) ? 1 : 0;
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.xn(" + ')');
    }
  }

  static final void pushClientFlags(ScriptFrame frame, short filler) {
    try {
      // Two pushes in order, primary then secondary. Each updates objectCount first, so each write
      // lands in a different slot.
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.clientFlagPrimary;
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.clientFlagSecondary;
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.aqh(" + ')');
    }
  }

  /**
   * Formats the time in UTC (CalendarHolder.calendar, set through either helper); local is the flag Drawable.formatDate passes as UTC.
   */
  static String formatDate(long time, int filler, boolean local, byte filler2) {
    try {
      Calendar calendar;
      // The flag only chooses which helper sets the time. Both branches then read the same shared
      // CalendarHolder.calendar, so the helper must run before the fields are read.
      if (local) {
        AudioMixer2.setCalendarTime(time);
        calendar = CalendarHolder.calendar;
      } else {
        CharTable.setCalendarTime(time);
        calendar = CalendarHolder.calendar;
      }

      // The Calendar constants are: 5 for day of month, 2 for month, 1 for year, 11 for 24-hour
      // hour and 12 for minute. Month is counted from zero, hence the +1.
      int day = calendar.get(5);
      int month = calendar.get(2) + 1;
      int year = calendar.get(1);
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      // dd/MM/yy HH:mm
      return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10 + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.w(" + ')');
    }
  }

  static final void flushPendingDraw(byte filler) {
    try {
      // Clearing this first means the later check is true only if markRegionsDirty sets it during
      // this call.
      ResourceStore.sprites = null;
      NetUtils.markRegionsDirty(84490395 * client.pendingId, 0, 0, BitmapFont.cursor * 808956333, 222949757 * ScreenConfig.sharedCounter, 0, 0, -1, (byte)22);
      if (null != ResourceStore.sprites) {
        // The drag argument is -1 when dragParent is the same object as LoadState.pendingLoad.
        // Otherwise it is dragParent's scaled updateCycle.
        WidgetType.drawComponents(ResourceStore.sprites, -1412584499, 0, 0, 808956333 * BitmapFont.cursor, 222949757 * ScreenConfig.sharedCounter, CanvasCommand.instanceCount * 1760704185, 416930687 * CanvasCommand.selectedMode, client.dragParent == LoadState.pendingLoad ? -1 : -381949967 * client.dragParent.updateCycle, true, -1552202530);
        // Cleared after drawing, so each sprite set is drawn at most once per call.
        ResourceStore.sprites = null;
      }

    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.kz(" + ')');
    }
  }

  public static void dispatchMessage(int id, byte dummy) {
    try {
      // Finds or creates the pending event for group 6 and this id, then queues it with a delay.
      PendingEvent.lookupOrCreate(6, id).queueDelayed((byte)97);
    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrap(ex, "rx.b(" + ')');
    }
  }
}
