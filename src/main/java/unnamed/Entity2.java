/*
 * Models an entity that covers an inclusive tile rectangle on one plane of the scene. It answers
 * three kinds of query. The first asks the scene's cull data whether that rectangle is occluded.
 * The second scans the scene's blockedMask for any set tile near the rectangle. The third lists
 * the distinct bounding volumes of objects whose ids are packed into the scene's per-tile hash
 * words. The volume list is cached in a four-slot array and rebuilt only while the inherited dirty
 * flag is set; when mode is nonzero, the rebuild also drops volumes not found on two neighbouring
 * tiles. Every collect call copies the cached entries into the caller's array and returns how many
 * there are.
 */
package unnamed;

public abstract class Entity2 extends Entity
{
  /**
   * Selects the neighbour filter in the volume rebuild: 0 skips it, 1 chooses tiles with the rdz >
   * rdX test, and any other value uses the rdz > -rdX test.
   */
  byte mode;

  /**
   * The rectangle is inclusive at both ends; minX..maxX and minY..maxY bound the loops of every
   * scan, and the constructor narrows its int arguments to short.
   */
  public short maxX;

  public short maxY;

  public boolean enabled;

  public short minX;

  public short minY;

  // kept encoded; 9701681 * count is the number of entries in items
  int count;

  /**
   * Four-slot cache created by the constructor. After each rebuild, slots past the decoded count
   * are null, and no volume appears twice, because each addition is first compared by reference
   * with the entries already stored.
   */
  BoundingVolume2[] items;

  void onInit() {
    // empty
  }

  void onHit(int i) {
    try {
      return;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "anw.bw(" + ')');
    }
  }

  @Override
  boolean coversTarget(RenderContext3 re, byte b) {
    try {
      return this.scene.cullData.isAreaOccluded(this.renderPlane, this.minX, this.maxX, this.minY, this.maxY, this.getOverlay(re, (byte) 127));
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "anw.gw(" + ')');
    }
  }

  @Override
  int collectItems(BoundingVolume2[] items, int a) {
    try {
      boolean dirty = this.dirty;
      if (dirty) {
        // Counting restarts at zero, so the previous rebuild's entries are overwritten in place
        // rather than appended to.
        this.count = 0;
        int minXClamped = Math.max(0, this.minX);
        int maxXClamped = Math.min(this.scene.hashes[this.plane].length - 1, this.maxX);
        int minYClamped = Math.max(0, this.minY);
        // maxY is clamped against the length of the column at minXClamped alone, so every column
        // in the clamped X range must be at least that long.
        int maxYClamped = Math.min(this.scene.hashes[this.plane][minXClamped].length - 1, this.maxY);
        loop_x:
        for (; minXClamped <= maxXClamped; minXClamped++) {
          // y restarts at the clamped minY for each column, since the loop variable is shared
          // across columns.
          for (minYClamped = Math.max(0, this.minY); minYClamped <= maxYClamped; minYClamped++) {
            long d = this.scene.hashes[this.plane][minXClamped][minYClamped];
            long shift = 0;

            // each tile packs up to four 1-based 16-bit object ids
            loop_item:
            while (shift <= 48) {
              // Fields are read from the low 16 bits upward, and a zero field ends the tile, so
              // ids must be packed without gaps. For d = 0x00070003 the loop looks up batches[2],
              // then batches[6], then stops on the zero third field.
              int encoded = (int) (d >>> (int) shift & 0xFFFF);
              if (encoded <= 0)
                break;
              SceneLocation3 obj = this.scene.batches[encoded - 1];

              // The reference comparison skips a volume already taken from an earlier tile, so an
              // object spread over several tiles fills only one slot.
              for (int i = 0; i < 9701681 * this.count; i++) {
                BoundingVolume2 existing = this.items[i];
                if (existing == obj.volume) {
                  shift += 16;
                  continue loop_item;
                }
              }
              // The counter is updated in its encoded form first; the new decoded count minus one
              // selects the slot written, which is the first free one.
              this.items[(this.count -= 1415794735) * 9701681 - 1] = obj.volume;
              // Once four entries are stored the cache is full, and the labelled break leaves all
              // three loops at once, so no later tile is read.
              if (9701681 * this.count == 4)
                break loop_x;
              shift += 16;
            }
          }
        }

        // Clears the unused slots so references left from an earlier, longer rebuild are neither
        // returned nor kept alive.
        for (int i = 9701681 * this.count; i < 4; ++i)
          this.items[i] = null;
        if (0 != this.mode) {
          // rdX and rdz place the rectangle's min corner relative to the scene focus, using the
          // focus fields in the form the scene stores them.
          int rdX = this.minX - this.scene.focusX * 1227806241;
          int rdz = this.minY - 478186287 * this.scene.focusY;

          int cornerX;
          int cornerZ;
          int oppX;
          int oppZ;
          // Each branch picks one tile above or below minY and one beside minX. For mode 1 with
          // rdX = 2 and rdz = 5, 5 > 2 gives corner (minX, minY - 1) and opposite (minX + 1,
          // minY). For another mode with rdX = 2 and rdz = -1, -1 > -2 gives corner (minX, minY -
          // 1) and opposite (minX - 1, minY).
          if (this.mode == 1) {
            if (rdz > rdX) {
              cornerX = this.minX;
              cornerZ = this.minY - 1;
              oppX = 1 + this.minX;
              oppZ = this.minY;
            } else {
              cornerX = this.minX;
              cornerZ = this.minY + 1;
              oppX = this.minX - 1;
              oppZ = this.minY;
            }
          } else {
            if (rdz > -rdX) {
              cornerX = this.minX;
              cornerZ = this.minY - 1;
              oppX = this.minX - 1;
              oppZ = this.minY;
            } else {
              cornerX = this.minX;
              cornerZ = this.minY + 1;
              oppX = 1 + this.minX;
              oppZ = this.minY;
            }
          }

          // drop items found on neither of the two neighbouring tiles
          nextItem:
          for (int i = 0; i < 9701681 * this.count; ++i) {
            // An item is kept if its volume appears in the corner tile. Unlike the first scan,
            // this one reads fields until the remaining bits are all zero. The neighbour
            // coordinates are not clamped, so they must lie inside the plane's grid whenever mode
            // is nonzero.
            long packed = this.scene.hashes[this.plane][cornerX][cornerZ];
            while (0 != packed) {
              SceneLocation3 obj = this.scene.batches[(int) (packed & 0xFFFF) - 1];
              packed >>>= 16;
              if (obj.volume == this.items[i]) {
                continue nextItem;
              }
            }

            long packedOpp = this.scene.hashes[this.plane][oppX][oppZ];
            int j;
            SceneLocation3 tb;
            do {
              // The opposite tile ran out without a match, so the item is removed by shifting
              // every later entry down one slot.
              if (0 == packedOpp) {
                for (j = i; j < 9701681 * this.count - 1; ++j)
                  this.items[j] = this.items[1 + j];

                // Reverses the encoded step made when an item is appended, so the decoded count
                // drops and the copy loop bound shrinks with it.
                this.count -= -1415794735;
                // The entry shifted into slot i is tested next, not skipped.
                --i;
                continue nextItem;
              }
              tb = this.scene.batches[(int) (packedOpp & 0xFFFF) - 1];
              packedOpp >>>= 16;
            } while (tb.volume != this.items[i]);
          }
        }

        // Cleared only after a complete rebuild, so later calls return the cached entries until
        // dirty is set again.
        this.dirty = false;
      }

      for (int i = 0; i < 9701681 * this.count; ++i)
        items[i] = this.items[i];

      return 9701681 * this.count;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "anw.gu(" + ')');
    }
  }

  @Override
  boolean hasVisibleTile(int a) {
    int byteIndexX;
    int byteIndexZ;
    try {
      for (int x = this.minX; x <= this.maxX; ++x) {
        for (int y = this.minY; y <= this.maxY; ++y) {
          byteIndexX = x - this.scene.focusX * 1227806241;
          byteIndexZ = y - this.scene.focusY * 478186287;
          byteIndexX += this.scene.adjustment * 1380128113;
          // Both axes are checked against the outer array's length, so the mask is treated as
          // square. hasVisibleTileCheck, hasVisibleTileScan and isAnyTileVisible perform this same
          // scan.
          if (byteIndexX >= 0 && byteIndexX < this.scene.blockedMask.length) {
            byteIndexZ += this.scene.adjustment * 1380128113;
            if (byteIndexZ >= 0 && byteIndexZ < this.scene.blockedMask.length)
              if (this.scene.blockedMask[byteIndexX][byteIndexZ])
                return true;
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "anw.gv(" + ')');
    }

    return false;
  }

  boolean isCovering(RenderContext3 re) {
    return this.scene.cullData.isAreaOccluded(this.renderPlane, this.minX, this.maxX, this.minY, this.maxY, this.getOverlay(re, (byte) 96));
  }

  void onUpdate() {
    // empty
  }

  boolean hasVisibleTileCheck() {
    for (int x = this.minX; x <= this.maxX; ++x) {
      for (int y = this.minY; y <= this.maxY; ++y) {
        int tileX = x - this.scene.focusX * 1227806241;
        int tileY = y - this.scene.focusY * 478186287;
        tileX += 1380128113 * this.scene.adjustment;
        if (tileX >= 0 && tileX < this.scene.blockedMask.length) {
          tileY += 1380128113 * this.scene.adjustment;
          if (tileY >= 0 && tileY < this.scene.blockedMask.length)
            if (this.scene.blockedMask[tileX][tileY])
              return true;
        }
      }
    }

    return false;
  }

  void onReset() {
    // empty
  }

  int collectVolumes(BoundingVolume2[] items) {
    // Same rebuild, neighbour filter and copy as collectItems, without the RuntimeException
    // wrapper.
    boolean dirty = this.dirty;
    if (dirty) {
      this.count = 0;
      int minXClamped = Math.max(0, this.minX);
      int maxXClamped = Math.min(this.scene.hashes[this.plane].length - 1, this.maxX);
      int minYClamped = Math.max(0, this.minY);
      int maxYClamped = Math.min(this.scene.hashes[this.plane][minXClamped].length - 1, this.maxY);
      loop_x:
      for (; minXClamped <= maxXClamped; minXClamped++) {
        for (minYClamped = Math.max(0, this.minY); minYClamped <= maxYClamped; minYClamped++) {
          long d = this.scene.hashes[this.plane][minXClamped][minYClamped];
          long shift = 0;

          loop_item:
          while (shift <= 48) {
            int encoded = (int) (d >>> (int) shift & 0xFFFF);
            if (encoded <= 0)
              break;
            SceneLocation3 obj = this.scene.batches[encoded - 1];

            for (int i = 0; i < 9701681 * this.count; i++) {
              BoundingVolume2 existing = this.items[i];
              if (existing == obj.volume) {
                shift += 16;
                continue loop_item;
              }
            }
            this.items[(this.count -= 1415794735) * 9701681 - 1] = obj.volume;
            if (9701681 * this.count == 4)
              break loop_x;
            shift += 16;
          }
        }
      }

      for (int i = 9701681 * this.count; i < 4; ++i)
        this.items[i] = null;
      if (0 != this.mode) {
        int rdX = this.minX - this.scene.focusX * 1227806241;
        int rdz = this.minY - 478186287 * this.scene.focusY;

        int cornerX;
        int cornerZ;
        int oppX;
        int oppZ;
        if (this.mode == 1) {
          if (rdz > rdX) {
            cornerX = this.minX;
            cornerZ = this.minY - 1;
            oppX = 1 + this.minX;
            oppZ = this.minY;
          } else {
            cornerX = this.minX;
            cornerZ = this.minY + 1;
            oppX = this.minX - 1;
            oppZ = this.minY;
          }
        } else {
          if (rdz > -rdX) {
            cornerX = this.minX;
            cornerZ = this.minY - 1;
            oppX = this.minX - 1;
            oppZ = this.minY;
          } else {
            cornerX = this.minX;
            cornerZ = this.minY + 1;
            oppX = 1 + this.minX;
            oppZ = this.minY;
          }
        }

        nextItem:
        for (int i = 0; i < 9701681 * this.count; ++i) {
          long packed = this.scene.hashes[this.plane][cornerX][cornerZ];
          while (0 != packed) {
            SceneLocation3 obj = this.scene.batches[(int) (packed & 0xFFFF) - 1];
            packed >>>= 16;
            if (obj.volume == this.items[i]) {
              continue nextItem;
            }
          }

          long packedOpp = this.scene.hashes[this.plane][oppX][oppZ];
          int j;
          SceneLocation3 tb;
          do {
            if (0 == packedOpp) {
              for (j = i; j < 9701681 * this.count - 1; ++j)
                this.items[j] = this.items[1 + j];

              this.count -= -1415794735;
              --i;
              continue nextItem;
            }
            tb = this.scene.batches[(int) (packedOpp & 0xFFFF) - 1];
            packedOpp >>>= 16;
          } while (tb.volume != this.items[i]);
        }
      }

      this.dirty = false;
    }

    for (int i = 0; i < 9701681 * this.count; ++i)
      items[i] = this.items[i];

    return 9701681 * this.count;
  }

  int gatherVolumes(BoundingVolume2[] items) {
    // Identical to collectVolumes, and it shares the same cache and dirty flag, so calling either
    // one after a rebuild skips the rebuild.
    boolean dirty = this.dirty;
    if (dirty) {
      this.count = 0;
      int minXClamped = Math.max(0, this.minX);
      int maxXClamped = Math.min(this.scene.hashes[this.plane].length - 1, this.maxX);
      int minYClamped = Math.max(0, this.minY);
      int maxYClamped = Math.min(this.scene.hashes[this.plane][minXClamped].length - 1, this.maxY);
      loop_x:
      for (; minXClamped <= maxXClamped; minXClamped++) {
        for (minYClamped = Math.max(0, this.minY); minYClamped <= maxYClamped; minYClamped++) {
          long d = this.scene.hashes[this.plane][minXClamped][minYClamped];
          long shift = 0;

          loop_item:
          while (shift <= 48) {
            int encoded = (int) (d >>> (int) shift & 0xFFFF);
            if (encoded <= 0)
              break;
            SceneLocation3 obj = this.scene.batches[encoded - 1];

            for (int i = 0; i < 9701681 * this.count; i++) {
              BoundingVolume2 existing = this.items[i];
              if (existing == obj.volume) {
                shift += 16;
                continue loop_item;
              }
            }
            this.items[(this.count -= 1415794735) * 9701681 - 1] = obj.volume;
            if (9701681 * this.count == 4)
              break loop_x;
            shift += 16;
          }
        }
      }

      for (int i = 9701681 * this.count; i < 4; ++i)
        this.items[i] = null;
      if (0 != this.mode) {
        int rdX = this.minX - this.scene.focusX * 1227806241;
        int rdz = this.minY - 478186287 * this.scene.focusY;

        int cornerX;
        int cornerZ;
        int oppX;
        int oppZ;
        if (this.mode == 1) {
          if (rdz > rdX) {
            cornerX = this.minX;
            cornerZ = this.minY - 1;
            oppX = 1 + this.minX;
            oppZ = this.minY;
          } else {
            cornerX = this.minX;
            cornerZ = this.minY + 1;
            oppX = this.minX - 1;
            oppZ = this.minY;
          }
        } else {
          if (rdz > -rdX) {
            cornerX = this.minX;
            cornerZ = this.minY - 1;
            oppX = this.minX - 1;
            oppZ = this.minY;
          } else {
            cornerX = this.minX;
            cornerZ = this.minY + 1;
            oppX = 1 + this.minX;
            oppZ = this.minY;
          }
        }

        nextItem:
        for (int i = 0; i < 9701681 * this.count; ++i) {
          long packed = this.scene.hashes[this.plane][cornerX][cornerZ];
          while (0 != packed) {
            SceneLocation3 obj = this.scene.batches[(int) (packed & 0xFFFF) - 1];
            packed >>>= 16;
            if (obj.volume == this.items[i]) {
              continue nextItem;
            }
          }

          long packedOpp = this.scene.hashes[this.plane][oppX][oppZ];
          int j;
          SceneLocation3 tb;
          do {
            if (0 == packedOpp) {
              for (j = i; j < 9701681 * this.count - 1; ++j)
                this.items[j] = this.items[1 + j];

              this.count -= -1415794735;
              --i;
              continue nextItem;
            }
            tb = this.scene.batches[(int) (packedOpp & 0xFFFF) - 1];
            packedOpp >>>= 16;
          } while (tb.volume != this.items[i]);
        }
      }

      this.dirty = false;
    }

    for (int i = 0; i < 9701681 * this.count; ++i)
      items[i] = this.items[i];

    return 9701681 * this.count;
  }

  /**
   * Narrows plane and entityType to byte and the rectangle to short, so out-of-range values wrap
   * under Java narrowing rules. The position is set from the centre coordinates, and the cache
   * starts empty with four slots.
   */
  Entity2(RegionRenderer region, int plane, int entityType, int centerX, int centerY, int centerZ, int minX, int maxX, int minY, int maxY, boolean enabled, byte mode) {
    super(region);
    try {
      this.count = 0;
      this.items = new BoundingVolume2[4];

      this.plane = (byte) plane;
      this.renderPlane = (byte) entityType;
      this.setPosition(new Bounds(centerX, centerY, centerZ));

      this.minX = (short) minX;
      this.maxX = (short) maxX;
      this.minY = (short) minY;
      this.maxY = (short) maxY;
      this.enabled = enabled;

      this.mode = mode;
      for (int i = 0; i < this.items.length; ++i)
        this.items[i] = null;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "anw.<init>(" + ')');
    }
  }

  boolean isCoveringAlt(RenderContext3 re) {
    return this.scene.cullData.isAreaOccluded(this.renderPlane, this.minX, this.maxX, this.minY, this.maxY, this.getOverlay(re, (byte) 120));
  }

  boolean hasVisibleTileScan() {
    for (int x = this.minX; x <= this.maxX; ++x) {
      for (int y = this.minY; y <= this.maxY; ++y) {
        int tileX = x - this.scene.focusX * 1227806241 + this.scene.adjustment * 1380128113;
        int tileY = y - this.scene.focusY * 478186287 + 1380128113 * this.scene.adjustment;
        if (tileX >= 0 && tileX < this.scene.blockedMask.length)
          if (tileY >= 0 && tileY < this.scene.blockedMask.length)
            if (this.scene.blockedMask[tileX][tileY])
              return true;
      }
    }

    return false;
  }

  /**
   * Computes tileY only after tileX passes its range check; the result matches hasVisibleTile.
   */
  boolean isAnyTileVisible() {
    for (int x = this.minX; x <= this.maxX; ++x) {
      for (int y = this.minY; y <= this.maxY; ++y) {
        int tileX = x - this.scene.focusX * 1227806241 + this.scene.adjustment * 1380128113;
        if (tileX >= 0 && tileX < this.scene.blockedMask.length) {
          int tileY = y - this.scene.focusY * 478186287 + 1380128113 * this.scene.adjustment;
          if (tileY >= 0 && tileY < this.scene.blockedMask.length && this.scene.blockedMask[tileX][tileY])
            return true;
        }
      }
    }

    return false;
  }

  void onDispose() {
    // empty
  }
}
