/*
 * Parses a compressed archive index into tables indexed by group id, and also holds several static
 * client helpers. The constructor checks a value computed from the raw bytes against the caller's
 * expected one and, when a 64-byte digest is given, compares it with CryptoUtil.digestBytes over
 * the data. Only then does it pass the bytes to readIndexChecked. readIndexChecked, readIndex,
 * readIndexData and readIndexBlock each decompress the data and read the same sequential layout
 * into the shared fields: CRCs, versions, optional 64-byte chunks and per-group file lists. Only
 * readIndexChecked wraps its failures. The static methods (noise level, hovered menu entry, image
 * tag, script-frame operations) use none of the index fields.
 */
package unnamed;

/**
 * Archive index: group ids, checksums, versions and the per-group file tables.
 */
public class CacheIndex {

   /**
    * Derived from one more than the highest group id, and every per-group array is sized from it
    * so that ids index them directly. With ids 0, 2 and 5 the arrays get length 6.
    */
   int capacity;
   /**
    * One IntHashTable per listed group, built from that group's fileNameHashes; filled only when
    * the names flag is set, and null for ids the index does not list.
    */
   IntHashTable[] subLookups;
   /**
    * The 64-byte block read for each listed group when flag bit 2 is set; slots for unlisted ids
    * stay null.
    */
   byte[][] chunks;
   /**
    * Read from the header for formats 6 and 7; format 5 carries none and leaves it 0.
    */
   int revision;
   /**
    * Number of groups listed; every per-group loop in the readers is bounded by it rather than by
    * the array length.
    */
   int groupCount;
   /**
    * Holds the bytes CryptoUtil.digestBytes returns for the whole input, set by the constructor
    * only when a digest is passed; its first 64 bytes are compared with that digest.
    */
   byte[] rawData;
   /**
    * Group ids in stream order, each the running sum of the deltas read so far: deltas 0, 2, 3
    * give ids 0, 2, 5. Only these ids get filled slots in the per-group arrays.
    */
   int[] groupIds;
   /**
    * Built from nameHashes only when the names flag is set; otherwise it is not rebuilt by a
    * parse.
    */
   IntHashTable groupLookup;
   /**
    * Set from NodeRing.readIntFromBytes over the full input before any parsing; the constructor
    * rejects the data when the caller's expected value differs.
    */
   int checksum;
   /**
    * One CRC per group id, read after the name hashes; ids missing from the index keep 0.
    */
   int[] groupCrcs;
   /**
    * Equals the highest format the readers accept, though their range checks compare against the
    * literal.
    */
   static final int latestFormat = 7;
   /**
    * One version per group id, read after the CRCs and chunks.
    */
   int[] groupVersions;
   /**
    * Name hash per group id; it is filled with -1 first because the stream gives hashes only for
    * listed groups, so gaps read as -1.
    */
   int[] nameHashes;
   /**
    * File ids per group, kept only when they have gaps; when a group's ids are exactly 0..count-1
    * the array is set to null and a file's position equals its id.
    */
   int[][] subgroupIds;
   /**
    * Bit 1 (value 2) of the flags byte.
    */
   boolean hasChunks;
   /**
    * Per group, the name hash at each file id, sized by fileCounts so that gaps in sparse groups
    * hold -1.
    */
   int[][] fileNameHashes;
   /**
    * One more than the group's highest file id, which exceeds subgroupCounts when ids have gaps:
    * ids 0 and 4 give 5 here but a count of 2.
    */
   int[] fileCounts;
   /**
    * Bit 0 (value 1) of the flags byte.
    */
   boolean hasNames;
   /**
    * Number of file entries the stream lists for each group id.
    */
   int[] subgroupCounts;

   /**
    * Validates the raw bytes and then parses them. A mismatch with cs, a digest whose length is
    * not 64, or any differing digest byte throws. Every RuntimeException, parse errors included,
    * is rethrown through ExceptionWrapper.wrap. A null digest skips only the digest comparison,
    * not the cs check.
    */
   CacheIndex(byte[] data, int cs, byte[] digest) {
      try {
         // Computed before any comparison, so checksum is set even when the check below fails.
         this.checksum = -685963631 * NodeRing.readIntFromBytes(data, data.length, (byte)19);
         if(cs != this.checksum * 1939831409) {
            throw new RuntimeException();
         } else {
            if(digest != null) {
               if(64 != digest.length) {
                  throw new RuntimeException();
               }

               // The computed digest is stored before the comparison, so rawData is set even when
               // the bytes then differ; only the first 64 bytes take part.
               this.rawData = CryptoUtil.digestBytes(data, 0, data.length, -1322426238);

               for(int i = 0; i < 64; ++i) {
                  if(digest[i] != this.rawData[i]) {
                     throw new RuntimeException();
                  }
               }
            }

            // Parsing starts only after both checks pass, so rejected bytes are never decompressed
            // here.
            this.readIndexChecked(data, 734435590);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.<init>(" + ')');
      }
   }

   /**
    * Runs the same parse as readIndexChecked, section by section and in the same order, but lets
    * any RuntimeException propagate unwrapped.
    */
   void readIndex(byte[] data) {
      BufferHolder buf = new BufferHolder(LayoutVariant.decompress(data, 362790975));
      int format = buf.readUnsignedByte((byte) 1);
      // Formats outside 5..7 reach the throw at the end without any field being changed.
      if (format >= 5 && format <= 7) {
         if (format >= 6) {
             revision = buf.readIntBE(1458683994) * -1223103383;
         } else {
             revision = 0;
         }

         int flags = buf.readUnsignedByte((byte)1);
         hasNames = (flags & 1) != 0;
         hasChunks = (flags & 2) != 0;
         if(format >= 7) {
             groupCount = buf.readSmartInt(608329467) * -295910467;
         } else {
             groupCount = buf.readUnsignedShort(1792068900) * -295910467;
         }

         int accum = 0;
         int maxGroupId = -1;
         groupIds = new int[groupCount * -900591723];
         int index;
         if(format >= 7) {
            for(index = 0; index < groupCount * -900591723; ++index) {
                // As the ids accumulate, maxGroupId tracks the largest, which sizes every
                // per-group array below.
                groupIds[index] = accum += buf.readSmartInt(30045104);
               if(groupIds[index] > maxGroupId) {
                  maxGroupId = groupIds[index];
               }
            }
         } else {
            for(index = 0; index < groupCount * -900591723; ++index) {
                groupIds[index] = accum += buf.readUnsignedShort(1792068900);
               if(groupIds[index] > maxGroupId) {
                  maxGroupId = groupIds[index];
               }
            }
         }

          // With no groups maxGroupId stays -1, so every per-group array gets length 0.
          capacity = (1 + maxGroupId) * -407850137;
          groupCrcs = new int[(capacity * 643283031)];
         if(hasChunks) {
             chunks = new byte[(capacity * 643283031)][];
         }

          groupVersions = new int[(capacity * 643283031)];
          subgroupCounts = new int[(capacity * 643283031)];
          subgroupIds = new int[(capacity * 643283031)][];
          fileCounts = new int[(capacity * 643283031)];
         if(hasNames) {
             nameHashes = new int[(capacity * 643283031)];

            for(index = 0; index < capacity * 643283031; ++index) {
                nameHashes[index] = -1;
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
                // Each hash is stored at the group's id, not at its position in the stream.
                nameHashes[groupIds[index]] = buf.readIntBE(-1315060881);
            }

             groupLookup = new IntHashTable(nameHashes);
         }

         for(index = 0; index < groupCount * -900591723; ++index) {
             groupCrcs[groupIds[index]] = buf.readIntBE(943111748);
         }

         byte[] groupDigest;
         if(hasChunks) {
            for(index = 0; index < groupCount * -900591723; ++index) {
               groupDigest = new byte[64];
               // Each group gets a fresh 64-byte array, so no two groups share a chunk.
               buf.readBytesChecked(groupDigest, 0, 64, -1293184333);
                chunks[groupIds[index]] = groupDigest;
            }
         }

         for(index = 0; index < groupCount * -900591723; ++index) {
             groupVersions[groupIds[index]] = buf.readIntBE(-1921662119);
         }

         int count;
         int[] arr;
         int i;
         int groupId;
         int fileIndex;
         if(format >= 7) {
            for(index = 0; index < groupCount * -900591723; ++index) {
                // All counts come before any file id list in the stream, so they are read in a
                // pass of their own first.
                subgroupCounts[groupIds[index]] = buf.readSmartInt(1652685415);
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
               int fileAccum = 0;
               int maxFileId = -1;
                subgroupIds[groupId] = new int[count];

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                  arr = subgroupIds[groupId];
                  i = fileAccum += buf.readSmartInt(952570437);
                  arr[fileIndex] = i;
                  if(i > maxFileId) {
                     maxFileId = i;
                  }
               }

               // For ids 0 and 4 this gives 5, and because the count of 2 differs, the id array is
               // kept.
               fileCounts[groupId] = maxFileId + 1;
               if(count == maxFileId + 1) {
                   subgroupIds[groupId] = null;
               }
            }
         } else {
            for(index = 0; index < groupCount * -900591723; ++index) {
                subgroupCounts[groupIds[index]] = buf.readUnsignedShort(1792068900);
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
               int fileAccum = 0;
               int maxFileId = -1;
                subgroupIds[groupId] = new int[count];

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                  arr = subgroupIds[groupId];
                  i = fileAccum += buf.readUnsignedShort(1792068900);
                  arr[fileIndex] = i;
                  if(i > maxFileId) {
                     maxFileId = i;
                  }
               }

               fileCounts[groupId] = maxFileId + 1;
               if(count == 1 + maxFileId) {
                   subgroupIds[groupId] = null;
               }
            }
         }

         if(hasNames) {
             fileNameHashes = new int[maxGroupId + 1][];
             subLookups = new IntHashTable[maxGroupId + 1];

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
                fileNameHashes[groupId] = new int[fileCounts[groupId]];

               for(fileIndex = 0; fileIndex < fileCounts[groupId]; ++fileIndex) {
                   fileNameHashes[groupId][fileIndex] = -1;
               }

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                   // With a null id array the entry's position is its file id; otherwise the hash
                   // goes to the listed id, so for ids 0 and 4 the second hash lands in slot 4.
                   i = (subgroupIds[groupId] != null) ? subgroupIds[groupId][fileIndex] : fileIndex;
                   fileNameHashes[groupId][i] = buf.readIntBE(8469039);
               }

                subLookups[groupId] = new IntHashTable(fileNameHashes[groupId]);
            }
         }

      } else {
         // Reached for format 4 or 8, for example.
         throw new RuntimeException();
      }
   }

   /**
    * Same layout and field effects as readIndexChecked, without the exception wrapping.
    */
   void readIndexData(byte[] data) {
      BufferHolder buf = new BufferHolder(LayoutVariant.decompress(data, 362790975));
      int format = buf.readUnsignedByte((byte) 1);
      if (format >= 5 && format <= 7) {
         // The revision field is present in the stream only from format 6 on, so format 5 reads
         // the flags byte next.
         if (format >= 6) {
             revision = buf.readIntBE(-324600791) * -1223103383;
         } else {
             revision = 0;
         }

         int flags = buf.readUnsignedByte((byte)1);
         hasNames = (flags & 1) != 0;
         hasChunks = (flags & 2) != 0;
         // Format 7 reads counts and ids as smart ints; earlier formats read unsigned shorts,
         // which caps each value or delta at 65535.
         if(format >= 7) {
             groupCount = buf.readSmartInt(-773632938) * -295910467;
         } else {
             groupCount = buf.readUnsignedShort(1792068900) * -295910467;
         }

         int accum = 0;
         int maxGroupId = -1;
         // Fields are assigned as they are read, so a failure partway leaves a mix of new and
         // earlier tables.
         groupIds = new int[groupCount * -900591723];
         int index;
         if(format >= 7) {
            for(index = 0; index < groupCount * -900591723; ++index) {
                groupIds[index] = accum += buf.readSmartInt(-415128612);
               if(groupIds[index] > maxGroupId) {
                  maxGroupId = groupIds[index];
               }
            }
         } else {
            for(index = 0; index < groupCount * -900591723; ++index) {
                groupIds[index] = accum += buf.readUnsignedShort(1792068900);
               if(groupIds[index] > maxGroupId) {
                  maxGroupId = groupIds[index];
               }
            }
         }

          capacity = (1 + maxGroupId) * -407850137;
          groupCrcs = new int[(capacity * 643283031)];
         if(hasChunks) {
             chunks = new byte[(capacity * 643283031)][];
         }

          groupVersions = new int[(capacity * 643283031)];
          subgroupCounts = new int[(capacity * 643283031)];
          subgroupIds = new int[(capacity * 643283031)][];
          fileCounts = new int[(capacity * 643283031)];
         if(hasNames) {
             // The flags decide which sections exist, so a clear names flag means the stream holds
             // no name hashes at all and the reads below shift accordingly.
             nameHashes = new int[(capacity * 643283031)];

            for(index = 0; index < capacity * 643283031; ++index) {
                nameHashes[index] = -1;
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
                nameHashes[groupIds[index]] = buf.readIntBE(1537175389);
            }

             groupLookup = new IntHashTable(nameHashes);
         }

         for(index = 0; index < groupCount * -900591723; ++index) {
             groupCrcs[groupIds[index]] = buf.readIntBE(-1058146791);
         }

         byte[] groupDigest;
         if(hasChunks) {
            for(index = 0; index < groupCount * -900591723; ++index) {
               groupDigest = new byte[64];
               buf.readBytesChecked(groupDigest, 0, 64, 216040595);
                chunks[groupIds[index]] = groupDigest;
            }
         }

         for(index = 0; index < groupCount * -900591723; ++index) {
             groupVersions[groupIds[index]] = buf.readIntBE(-220263431);
         }

         int count;
         int[] arr;
         int i;
         int groupId;
         int fileIndex;
         if(format >= 7) {
            for(index = 0; index < groupCount * -900591723; ++index) {
                subgroupCounts[groupIds[index]] = buf.readSmartInt(203984148);
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
               // The running sum restarts at 0 for each group, so file ids are deltas within their
               // group only.
               int fileAccum = 0;
               int maxFileId = -1;
                subgroupIds[groupId] = new int[count];

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                  arr = subgroupIds[groupId];
                  i = fileAccum += buf.readSmartInt(891712575);
                  arr[fileIndex] = i;
                  if(i > maxFileId) {
                     maxFileId = i;
                  }
               }

               fileCounts[groupId] = maxFileId + 1;
               // Ids 0, 1, 2 for a count of 3 give a maximum of 2, so the array is dropped as
               // redundant.
               if(count == maxFileId + 1) {
                   subgroupIds[groupId] = null;
               }
            }
         } else {
            for(index = 0; index < groupCount * -900591723; ++index) {
                subgroupCounts[groupIds[index]] = buf.readUnsignedShort(1792068900);
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
               int fileAccum = 0;
               int maxFileId = -1;
                subgroupIds[groupId] = new int[count];

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                  arr = subgroupIds[groupId];
                  i = fileAccum += buf.readUnsignedShort(1792068900);
                  arr[fileIndex] = i;
                  if(i > maxFileId) {
                     maxFileId = i;
                  }
               }

               fileCounts[groupId] = maxFileId + 1;
               if(count == 1 + maxFileId) {
                   subgroupIds[groupId] = null;
               }
            }
         }

         if(hasNames) {
             fileNameHashes = new int[maxGroupId + 1][];
             subLookups = new IntHashTable[maxGroupId + 1];

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
                // Slots are set to -1 before the hashes are written, so files absent from a sparse
                // group keep -1.
                fileNameHashes[groupId] = new int[fileCounts[groupId]];

               for(fileIndex = 0; fileIndex < fileCounts[groupId]; ++fileIndex) {
                   fileNameHashes[groupId][fileIndex] = -1;
               }

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                   i = (subgroupIds[groupId] != null) ? subgroupIds[groupId][fileIndex] : fileIndex;
                   fileNameHashes[groupId][i] = buf.readIntBE(718552246);
               }

                subLookups[groupId] = new IntHashTable(fileNameHashes[groupId]);
            }
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Decompresses the data and reads each section strictly in order, with each loop consuming one
    * value per listed group before the next section starts, so reordering any loop misreads
    * everything after it. Formats outside 5..7 throw, and any RuntimeException is rewrapped with
    * ExceptionWrapper.wrap. The arrays it allocates replace earlier ones, but when a flag is clear
    * its arrays are not reallocated.
    */
   void readIndexChecked(byte[] data, int opaque) {
      try {
         BufferHolder buf = new BufferHolder(LayoutVariant.decompress(data, 362790975));
         // The first byte of the decompressed data is the format; it selects the revision field
         // and the width of every count and id.
         int version = buf.readUnsignedByte((byte)1);
         if(version >= 5 && version <= 7) {
            if(version >= 6) {
               revision = -1223103383 * buf.readIntBE(-445196191);
            } else {
               revision = 0;
            }

            // Only bits 0 and 1 of this byte are read; other bits have no effect.
            int flags = buf.readUnsignedByte((byte)1);
            hasNames = (flags & 1) != 0;
            hasChunks = (flags & 2) != 0;
            if(version >= 7) {
               groupCount = -295910467 * buf.readSmartInt(1344654934);
            } else {
               groupCount = buf.readUnsignedShort(1792068900) * -295910467;
            }

            int accum = 0;
            int maxGroupId = -1;
            // The loop variable here is a position in the stream, not a group id; each entry is
            // the running sum of deltas.
            groupIds = new int[groupCount * -900591723];
            int groupId;
            if(version >= 7) {
               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  groupIds[groupId] = accum += buf.readSmartInt(1271267030);
                  if(groupIds[groupId] > maxGroupId) {
                     maxGroupId = groupIds[groupId];
                  }
               }
            } else {
               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  groupIds[groupId] = accum += buf.readUnsignedShort(1792068900);
                  if(groupIds[groupId] > maxGroupId) {
                     maxGroupId = groupIds[groupId];
                  }
               }
            }

            // Sizing by the highest id, not by the group count, lets groupIds entries index the
            // arrays directly at the cost of empty slots for gaps.
            capacity = (maxGroupId + 1) * -407850137;
            groupCrcs = new int[capacity * 643283031];
            if(hasChunks) {
               chunks = new byte[capacity * 643283031][];
            }

            groupVersions = new int[capacity * 643283031];
            subgroupCounts = new int[capacity * 643283031];
            subgroupIds = new int[capacity * 643283031][];
            fileCounts = new int[capacity * 643283031];
            if(hasNames) {
               nameHashes = new int[capacity * 643283031];

               // Default -1 for every slot, so a group id with no listed hash never reads as 0.
               for(groupId = 0; groupId < capacity * 643283031; ++groupId) {
                  nameHashes[groupId] = -1;
               }

               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  nameHashes[groupIds[groupId]] = buf.readIntBE(-1310154770);
               }

               // Built after every hash is written, so the table sees the final array.
               groupLookup = new IntHashTable(nameHashes);
            }

            for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
               // The CRC section follows the names section, one int per listed group in groupIds
               // order.
               groupCrcs[groupIds[groupId]] = buf.readIntBE(286485455);
            }

            byte[] bytes;
            if(hasChunks) {
               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  bytes = new byte[64];
                  // Consumes exactly 64 bytes per listed group, present only when flag bit 2 is
                  // set.
                  buf.readBytesChecked(bytes, 0, 64, -1434885240);
                  chunks[groupIds[groupId]] = bytes;
               }
            }

            for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
               groupVersions[groupIds[groupId]] = buf.readIntBE(-1647984435);
            }

            int id;
            int[] ints;
            int destId;
            int count;
            if(version >= 7) {
               // All file counts come before the first file id list, which is why counts and ids
               // take two loops.
               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  subgroupCounts[groupIds[groupId]] = buf.readSmartInt(761068852);
               }

               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  id = groupIds[groupId];
                  count = subgroupCounts[id];
                  int fileAccum = 0;
                  int maxFileId = -1;
                  // Allocated at the listed count, then read as per-group deltas: deltas 0, 4 give
                  // ids 0 and 4.
                  this.subgroupIds[id] = new int[count];

                  for(destId = 0; destId < count; ++destId) {
                     ints = this.subgroupIds[id];
                     int value = fileAccum += buf.readSmartInt(-2023245890);
                     ints[destId] = value;
                     if(value > maxFileId) {
                        maxFileId = value;
                     }
                  }

                  // For ids 0 and 4 this is 5, while the listed count is 2.
                  fileCounts[id] = maxFileId + 1;
                  // Dense groups, where ids are exactly 0..count-1, drop the id array; later
                  // lookups then treat a position as the file id.
                  if(count == maxFileId + 1) {
                     this.subgroupIds[id] = null;
                  }
               }
            } else {
               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  subgroupCounts[groupIds[groupId]] = buf.readUnsignedShort(1792068900);
               }

               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  id = groupIds[groupId];
                  count = subgroupCounts[id];
                  int fileAccum = 0;
                  int maxFileId = -1;
                  this.subgroupIds[id] = new int[count];

                  for(destId = 0; destId < count; ++destId) {
                     ints = this.subgroupIds[id];
                     int value = fileAccum += buf.readUnsignedShort(1792068900);
                     ints[destId] = value;
                     if(value > maxFileId) {
                        maxFileId = value;
                     }
                  }

                  fileCounts[id] = maxFileId + 1;
                  // Same dense-group rule as the format 7 branch, with ids read as unsigned
                  // shorts.
                  if(count == 1 + maxFileId) {
                     this.subgroupIds[id] = null;
                  }
               }
            }

            if(hasNames) {
               // Sized by the highest group id plus one, the same length as the other per-group
               // arrays.
               fileNameHashes = new int[maxGroupId + 1][];
               subLookups = new IntHashTable[maxGroupId + 1];

               for(groupId = 0; groupId < groupCount * -900591723; ++groupId) {
                  id = groupIds[groupId];
                  count = subgroupCounts[id];
                  // Sized by fileCounts rather than the listed count, so file ids with gaps still
                  // index it directly.
                  fileNameHashes[id] = new int[fileCounts[id]];

                  for(destId = 0; destId < fileCounts[id]; ++destId) {
                     fileNameHashes[id][destId] = -1;
                  }

                  for(destId = 0; destId < count; ++destId) {
                     // A null id array means position equals id; otherwise the listed id is used,
                     // so the second of ids 0 and 4 writes slot 4.
                     int fileId = this.subgroupIds[id] != null?this.subgroupIds[id][destId]:destId;
                     fileNameHashes[id][fileId] = buf.readIntBE(-538142055);
                  }

                  // Each group's table is built from its completed hash array.
                  subLookups[id] = new IntHashTable(fileNameHashes[id]);
               }
            }

         } else {
            // Thrown for any format outside 5..7; the catch below wraps it as well.
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.n(" + ')');
      }
   }

   /**
    * Identical in layout and effect to readIndexChecked, but without the wrapping catch.
    */
   void readIndexBlock(byte[] data) {
      BufferHolder buf = new BufferHolder(LayoutVariant.decompress(data, 362790975));
      int format = buf.readUnsignedByte((byte) 1);
      if (format >= 5 && format <= 7) {
         if (format >= 6) {
             revision = buf.readIntBE(873943166) * -1223103383;
         } else {
             revision = 0;
         }

         int flags = buf.readUnsignedByte((byte)1);
         hasNames = (flags & 1) != 0;
         hasChunks = (flags & 2) != 0;
         if(format >= 7) {
             // Format 7 uses smart ints for the group count; earlier formats use an unsigned
             // short.
             groupCount = buf.readSmartInt(-1464287641) * -295910467;
         } else {
             groupCount = buf.readUnsignedShort(1792068900) * -295910467;
         }

         int accum = 0;
         int maxGroupId = -1;
         groupIds = new int[groupCount * -900591723];
         int index;
         if(format >= 7) {
            for(index = 0; index < groupCount * -900591723; ++index) {
                groupIds[index] = accum += buf.readSmartInt(-137518297);
               if(groupIds[index] > maxGroupId) {
                  maxGroupId = groupIds[index];
               }
            }
         } else {
            for(index = 0; index < groupCount * -900591723; ++index) {
                groupIds[index] = accum += buf.readUnsignedShort(1792068900);
               if(groupIds[index] > maxGroupId) {
                  maxGroupId = groupIds[index];
               }
            }
         }

          // Every array below is sized from this, including chunks and nameHashes when their flags
          // are set.
          capacity = (1 + maxGroupId) * -407850137;
          groupCrcs = new int[(capacity * 643283031)];
         if(hasChunks) {
             chunks = new byte[(capacity * 643283031)][];
         }

          groupVersions = new int[(capacity * 643283031)];
          subgroupCounts = new int[(capacity * 643283031)];
          subgroupIds = new int[(capacity * 643283031)][];
          fileCounts = new int[(capacity * 643283031)];
         if(hasNames) {
             nameHashes = new int[(capacity * 643283031)];

            for(index = 0; index < capacity * 643283031; ++index) {
                nameHashes[index] = -1;
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
                // The names section comes first after the id deltas, before the CRCs.
                nameHashes[groupIds[index]] = buf.readIntBE(1477626124);
            }

             groupLookup = new IntHashTable(nameHashes);
         }

         for(index = 0; index < groupCount * -900591723; ++index) {
             groupCrcs[groupIds[index]] = buf.readIntBE(422048811);
         }

         byte[] groupDigest;
         if(hasChunks) {
            for(index = 0; index < groupCount * -900591723; ++index) {
               groupDigest = new byte[64];
               buf.readBytesChecked(groupDigest, 0, 64, 643525962);
                chunks[groupIds[index]] = groupDigest;
            }
         }

         for(index = 0; index < groupCount * -900591723; ++index) {
             groupVersions[groupIds[index]] = buf.readIntBE(-1295267048);
         }

         int count;
         int[] arr;
         int i;
         int groupId;
         int fileIndex;
         if(format >= 7) {
            for(index = 0; index < groupCount * -900591723; ++index) {
                // Counts are stored by group id, so the next loop looks them up through groupIds.
                subgroupCounts[groupIds[index]] = buf.readSmartInt(163571390);
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
               int fileAccum = 0;
               int maxFileId = -1;
                subgroupIds[groupId] = new int[count];

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                  arr = subgroupIds[groupId];
                  i = fileAccum += buf.readSmartInt(88614256);
                  arr[fileIndex] = i;
                  if(i > maxFileId) {
                     maxFileId = i;
                  }
               }

               // fileCounts sizes each group's name-hash array below.
               fileCounts[groupId] = maxFileId + 1;
               if(count == maxFileId + 1) {
                   subgroupIds[groupId] = null;
               }
            }
         } else {
            for(index = 0; index < groupCount * -900591723; ++index) {
                subgroupCounts[groupIds[index]] = buf.readUnsignedShort(1792068900);
            }

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
               int fileAccum = 0;
               int maxFileId = -1;
                subgroupIds[groupId] = new int[count];

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                  arr = subgroupIds[groupId];
                  i = fileAccum += buf.readUnsignedShort(1792068900);
                  arr[fileIndex] = i;
                  if(i > maxFileId) {
                     maxFileId = i;
                  }
               }

               fileCounts[groupId] = maxFileId + 1;
               if(count == 1 + maxFileId) {
                   subgroupIds[groupId] = null;
               }
            }
         }

         if(hasNames) {
             fileNameHashes = new int[maxGroupId + 1][];
             subLookups = new IntHashTable[maxGroupId + 1];

            for(index = 0; index < groupCount * -900591723; ++index) {
               groupId = groupIds[index];
               count = subgroupCounts[groupId];
                // A group listing no files gets a count of 0 and a zero-length hash array.
                fileNameHashes[groupId] = new int[fileCounts[groupId]];

               for(fileIndex = 0; fileIndex < fileCounts[groupId]; ++fileIndex) {
                   fileNameHashes[groupId][fileIndex] = -1;
               }

               for(fileIndex = 0; fileIndex < count; ++fileIndex) {
                   i = (subgroupIds[groupId] != null) ? subgroupIds[groupId][fileIndex] : fileIndex;
                   fileNameHashes[groupId][i] = buf.readIntBE(-918578109);
               }

                subLookups[groupId] = new IntHashTable(fileNameHashes[groupId]);
            }
         }

      } else {
         // Formats outside 5..7 leave every field untouched.
         throw new RuntimeException();
      }
   }

   /**
    * Adds three samples of NoiseGenerator.sample at scales 4, 2 and 1, each offset by 128. The
    * second is halved and the third quartered by arithmetic shifts. The sum is scaled by 0.3,
    * shifted up by 35 and limited to the range below.
    */
   static final int noiseLevel(int x, int y, byte opaque) {
      try {
         // Fixed offsets added to x and y give each sample its own position; shifting a negative
         // value rounds toward negative infinity, so -28 >> 1 is -14.
         int level = NoiseGenerator.sample(x + 45365, 91923 + y, 4, 197900996) - 128 + (NoiseGenerator.sample(x + 10294, 37821 + y, 2, 2088449446) - 128 >> 1) + (NoiseGenerator.sample(x, y, 1, -211784679) - 128 >> 2);
         // With samples 200, 100 and 160 the sum is 72 - 14 + 8 = 66; 66 * 0.3 truncates to 19,
         // giving 54.
         level = (int)((double)level * 0.3D) + 35;
         // clamp to [10, 60]
         if(level < 10) {
            level = 10;
         } else if(level > 60) {
            level = 60;
         }

         return level;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.l(" + ')');
      }
   }

   /**
    * Returns the sequence of the menu entry under the pointer, or -1. With no drag and no open
    * menu it returns the sequence of ValueType.scriptState or SceneLoader2.cache, chosen by the
    * texture loader flag. With a menu open it hit-tests rows in one of three layouts, then walks
    * the matching list to that row's entry.
    */
   static int findHoveredEntry(int opaque) {
      try {
         // While a drag is in progress nothing is hovered, so it always returns -1.
         if(client.dragSource == null) {
            if(!ClientFlags.menuOpen2) {
               // When this flag is set and scriptState is null, the cache is not consulted and the
               // method returns -1.
               if(Category.textureLoader.hasFlag) {
                  if(null != ValueType.scriptState) {
                     return ValueType.scriptState.sequence * 481904715;
                  }
               } else if(SceneLoader2.cache != null) {
                  return SceneLoader2.cache.sequence * 481904715;
               }
            } else {
               // The font supplies baseline and descent, which set each row's vertical hit range.
               BitmapFont menu = PooledNode.selectWorldSettings(-2122389969);
               int pointerX = GroupCache.sharedContext.getMouseX(2004426001);
               int pointerY = GroupCache.sharedContext.getMouseY((byte)-7);
               int hovered;
               int row;
               if(!ClientFlags.menuOpen) {
                  // Both x bounds are exclusive, so a pointer exactly on an edge selects nothing.
                  if(pointerX > 370852479 * SceneLocation.instanceCount && pointerX < SceneLocation.instanceCount * 370852479 + 228130999 * Markup.counter) {
                     hovered = -1;

                     // Rows run bottom to top here: the row offset is menuCount - 1 - row, so row
                     // 0 is lowest.
                     for(row = 0; row < ClientFlags.menuCount * -1672173269; ++row) {
                        int rowY;
                        if(ClientFlags.altRender) {
                           // The alternate layout adds 20 plus the baseline plus 1 to the menu y,
                           // where the plain layout adds 31.
                           rowY = 20 + SortComparator.menuY * 469756071 + menu.baseline * -1576419257 + 1 + ClientFlags.rowSpacing * 943003179 * (ClientFlags.menuCount * -1672173269 - 1 - row);
                           // Later matching rows overwrite hovered, so if ranges overlap the last
                           // match wins.
                           if(pointerY > rowY - menu.baseline * -1576419257 - 1 && pointerY < rowY + -1356460691 * menu.descent) {
                              hovered = row;
                           }
                        } else {
                           // With a menu y of 100, row spacing 15 and 3 entries, row 0 sits at 161
                           // and row 2 at 131; with baseline 12 and descent 3, row 0 is hit for
                           // pointer y 150 to 163.
                           rowY = 31 + SortComparator.menuY * 469756071 + (ClientFlags.menuCount * -1672173269 - 1 - row) * (ClientFlags.rowSpacing * 943003179);
                           if(pointerY > rowY - menu.baseline * -1576419257 - 1 && pointerY < rowY + menu.descent * -1356460691) {
                              hovered = row;
                           }
                        }
                     }

                     if(hovered != -1) {
                        // Counts entries along entryList until the hovered row's position is
                        // reached; if the list is shorter, the walk ends and -1 is returned.
                        row = 0;
                        NodeCursor entries = new NodeCursor(ClientFlags.entryList);

                        for(ScheduledTask task = (ScheduledTask)entries.first(-954926249); null != task; task = (ScheduledTask)entries.next()) {
                           if(row++ == hovered) {
                              return 481904715 * task.sequence;
                           }
                        }
                     }
                  }
               } else if(pointerX > 370852479 * SceneLocation.instanceCount && pointerX < 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount) {
                  // Rows in this layout run top to bottom, each offset by row times the row
                  // spacing from the menu y.
                  hovered = -1;

                  // The row count here comes from ClientFlags.selectedIndex, not menuCount.
                  for(row = 0; row < 1897967785 * ClientFlags.selectedIndex; ++row) {
                     int rowY;
                     if(ClientFlags.altRender) {
                        rowY = SortComparator.menuY * 469756071 + 20 + menu.baseline * -1576419257 + 1 + row * (943003179 * ClientFlags.rowSpacing);
                        if(pointerY > rowY - menu.baseline * -1576419257 - 1 && pointerY < rowY + menu.descent * -1356460691) {
                           hovered = row;
                        }
                     } else {
                        rowY = 31 + SortComparator.menuY * 469756071 + row * (ClientFlags.rowSpacing * 943003179);
                        if(pointerY > rowY - menu.baseline * -1576419257 - 1 && pointerY < rowY + menu.descent * -1356460691) {
                           hovered = row;
                        }
                     }
                  }

                  if(hovered != -1) {
                     row = 0;
                     ListIterator2 iterator = new ListIterator2(ClientFlags.altItems);
                     // Each row corresponds to one KeyedList in altItems, in iteration order.
                     KeyedList keyedList = (KeyedList)iterator.first((byte)0);

                     while(null != keyedList) {
                        if(row++ == hovered) {
                           // The row's entry is the node just after the list's sentinel, the first
                           // element of that KeyedList.
                           return 481904715 * ((ScheduledTask)((LinkedNode)keyedList.list.sentinel).next).sequence;
                        }

                        keyedList = (KeyedList)iterator.next();
                     }
                  }
               } else if(null != ClientFlags.activeMenu && pointerX > 930893707 * TextWidget.sharedCounter && pointerX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
                  // This layout applies only with an active menu and the pointer inside its
                  // horizontal span, taken from TextWidget.sharedCounter and Labels.slotCount.
                  hovered = -1;

                  for(row = 0; row < ClientFlags.activeMenu.counter * -1920118103; ++row) {
                     int rowY;
                     if(ClientFlags.altRender) {
                        // Uses ActionGroup.counter as the vertical origin instead of the menu y
                        // used by the other two layouts.
                        rowY = 1 + (menu.baseline * -1576419257 + (ActionGroup.counter * -1645456527 + 20)) + row * (943003179 * ClientFlags.rowSpacing);
                        if(pointerY > rowY - menu.baseline * -1576419257 - 1 && pointerY < rowY + -1356460691 * menu.descent) {
                           hovered = row;
                        }
                     } else {
                        rowY = 31 + -1645456527 * ActionGroup.counter + row * (943003179 * ClientFlags.rowSpacing);
                        if(pointerY > rowY - menu.baseline * -1576419257 - 1 && pointerY < rowY + -1356460691 * menu.descent) {
                           hovered = row;
                        }
                     }
                  }

                  if(hovered != -1) {
                     row = 0;
                     // Walks the active menu's own list; the hovered row's position selects the
                     // task.
                     ListIterator2 iterator = new ListIterator2(ClientFlags.activeMenu.list);
                     ScheduledTask task = (ScheduledTask)iterator.first((byte)0);

                     while(null != task) {
                        if(row++ == hovered) {
                           return task.sequence * 481904715;
                        }

                        task = (ScheduledTask)iterator.next();
                     }
                  }
               }
            }
         }

         // Reached when no row matched, a walk ran out of entries, or the non-menu branch found no
         // source.
         return -1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.ak(" + ')');
      }
   }

   /**
    * Builds an image markup tag from the id: id 3 gives "<img=3>".
    */
   public static String imageTag(int id, int opaque) {
      try {
         return "<img=" + id + ">";
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.n(" + ')');
      }
   }

   /**
    * Takes an object id from the frame and passes that object's definition, a pool entry and the
    * frame to MessageQueueWorker.parseStringInfo.
    */
   static final void runScriptCommand(ScriptFrame frame, byte opaque) {
      try {
         // Adjusts frame.objectCount and reads the int at the index it then gives in frame.flags.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The id's bits above 16 choose the ItemCountProvider.pool entry, so id 327683 uses
         // pool[5].
         MessageQueueWorker.parseStringInfo(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 1595073226);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.mh(" + ')');
      }
   }

   public static final void animateCameraZoomOut(int opaque) {
      try {
         // While the yaw lock is set this does nothing; GameLoop clears it each step, so it runs once
         // a step.
         if(client.transientMarker) {
            return;
         }

         // Moves the yaw speed halfway toward -24: 0 becomes -12, and -20 becomes -22.
         client.shakeY += (-24.0F - client.shakeY) / 2.0F;
         // Both flags are set after the speed change, so a second call before transientMarker is
         // cleared returns at the early exit.
         client.skipTickB = true;
         client.transientMarker = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.gz(" + ')');
      }
   }

   /**
    * Writes the modelOffsetZ of the current region's definition into the frame's flags array.
    */
   static final void pushObjectField(ScriptFrame frame, int opaque) {
      try {
         // frame.dirty selects readyList; otherwise pendingList supplies the current region.
         ObjectDefinition obj = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
         // objectCount is adjusted first and the value is written one slot before the index it
         // then gives.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -2145383787 * obj.modelOffsetZ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.qg(" + ')');
      }
   }

   /**
    * Stores an int from the frame as the preference under the selected key, saves the config and
    * clears the pending-action flag.
    */
   static final void runInterfaceAction(ScriptFrame frame, int opaque) {
      try {
         // The value is read at the index objectCount gives after it is adjusted, the same way
         // runScriptCommand reads its id.
         ClientVarSource.preferences.setValue(ClientVarSource.preferences.selectedKey, frame.flags[(frame.objectCount -= -713281601) * 362790975], (short)22850);
         // Saving follows the update, so the written file includes the new value.
         ObfuscatedLauncherUtil.saveConfigFile();
         // Cleared only when both the update and the save return normally; an exception leaves it
         // set.
         client.actionPending = false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ms.anp(" + ')');
      }
   }
}
