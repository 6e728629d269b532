/*
 * Manages an archive made of numbered groups, each holding one or more files, on top of a
 * TileCodec source. Every query first goes through ensureIndexLoaded, which fetches the index from
 * the source once and sizes the per-group arrays from it. Reading a file takes three steps:
 * loadFile fetches a group's packed bytes into entries, loadFiles or unpackGroup decrypts,
 * decompresses and splits them into per-file slots in subEntries, and readFile returns one slot
 * and then releases slots according to mode. Name-based methods lowercase and hash names, then
 * resolve them through the index's lookup tables. The static methods at the end act on script
 * frames, build image tags, and append timestamped lines to a shared log buffer.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class Archive {
   static StateGuard stateGuard = new StateGuard();
   /**
    * Holds one slot per group, sized from the index capacity in ensureIndexLoaded, with the
    * group's packed data as fetched from source. A slot stays null until loadFile or one of its
    * twins stores a non-null result. When compressed is set, the slot is cleared again after
    * unpacking.
    */
   Object[] entries;
   /**
    * Per-group arrays of unpacked file payloads, indexed by file id and sized from
    * index.fileCounts[group]. The loadFiles and unpackGroup methods fill them. They are released
    * by readFile according to mode, and by unload, clearGroup and releaseGroup.
    */
   Object[][] subEntries;
   static int instanceCount = 0;
   /**
    * When true, fetched data is stored exactly as source.columnData returns it, and the packed
    * slot is dropped after unpacking. When false, the data is wrapped by MapUtil.wrapBuffer and
    * kept, so the group can be unpacked again without another fetch.
    */
   boolean compressed;
   /**
    * Stays null until source.tileAt returns a value. Each lookup reads its tables, so nearly every
    * method calls ensureIndexLoaded first and returns its "not available" value when that fails.
    */
   CacheIndex index;
   /**
    * Mode 0 stores unpacked files through MapUtil.wrapBuffer and never releases them on read. Mode
    * 1 releases a file after it is read. Mode 2 unpacks only the requested file of a multi-file
    * group and releases the whole group after a read.
    */
   public static final int MODE_SINGLE = 1;
   public static final int MODE_MULTI = 2;
   // stored multiplied by 1664727577, read back by multiplying with -1907031511
   int mode;
   /**
    * Supplies the index, the packed bytes of each group and a per-group value used for progress,
    * and receives the setTileFlag requests.
    */
   TileCodec source;
   /**
    * While set, the range checks throw IllegalArgumentException carrying the rejected group (and
    * file) numbers instead of returning false. This turns silent misses into visible errors.
    */
   static boolean verbose = false;
   static final int ZERO = 0;
   static final int STATE_NONE = 0;
   static final int STATE_READY = 1;
   /**
    * Optional sink. logMessage writes each new line here, CP-1252 encoded, only when the stream is
    * non-null.
    */
   static FileOutputStream logStream;

   /**
    * A group counts as present only when the index is available, the number lies within fileCounts
    * and the group's file count is non-zero. For example, with fileCounts {3, 0, 1}, groups 0 and
    * 2 pass, group 1 fails because it is empty, and group 3 fails because it is out of range.
    */
   synchronized boolean hasEntry(int group, int unused) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (group >= 0 && group < this.index.fileCounts.length && this.index.fileCounts[group] != 0) {
         return true;
      } else if (verbose) {
         throw new IllegalArgumentException(Integer.toString(group));
      } else {
         return false;
      }
   }

   /**
    * Loading is lazy: index is set to null here, so the first call that needs the index fetches it
    * from source.
    */
   public Archive(TileCodec source, boolean compressed, int mode) {
      try {
         this.index = null;
         // Only modes 0, 1 and 2 are accepted. Any other value throws before source, compressed or
         // mode are assigned, and the catch below rethrows it through ExceptionWrapper.
         if (mode < 0 || mode > 2) {
            throw new IllegalArgumentException("");
         } else {
            this.source = source;
            this.compressed = compressed;
            this.mode = mode * 1664727577;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.<init>(" + ')');
      }
   }

   /**
    * Frees the name-hash tables of the index: group names when the first flag is set, file names
    * when the second is. The name-based lookups read groupLookup and subLookups directly, so call
    * them only while these tables are still set.
    */
   public void clearIndexCaches(boolean clearGroupNames, boolean clearFileNames, short unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return;
         }

         if (clearGroupNames) {
            this.index.nameHashes = null;
            this.index.groupLookup = null;
         }

         if (clearFileNames) {
            this.index.fileNameHashes = (int[][])null;
            this.index.subLookups = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.q(" + ')');
      }
   }

   /**
    * Does the same check as hasEntry but wraps any RuntimeException. Most group-based methods in
    * this class call it before they index entries, subEntries or the index arrays.
    */
   synchronized boolean hasGroup(int group, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else if (group >= 0 && group < this.index.fileCounts.length && this.index.fileCounts[group] != 0) {
            return true;
         } else if (verbose) {
            throw new IllegalArgumentException(Integer.toString(group));
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.w(" + ')');
      }
   }

   /**
    * Maps one id onto a (group, file) pair. If the archive has exactly one group, id is the file
    * inside group 0: with a single group of 50 files, id 7 means group 0, file 7. Otherwise id is
    * a group that must hold exactly one file, and file 0 of it is checked.
    */
   public boolean hasFileEntry(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (1 == this.index.fileCounts.length) {
         return this.isFileInRange(0, id, (byte)13);
      } else if (!this.hasGroup(id, -330312566)) {
         return false;
      } else if (1 == this.index.fileCounts[id]) {
         return this.isFileInRange(id, 0, (byte)-81);
      } else {
         // Reached when id names a group with more than one file, so a single id cannot select a
         // file. The method throws instead of choosing one.
         throw new RuntimeException();
      }
   }

   /**
    * Fetches the group's packed data from source into entries[group]. The stored value can be null
    * when source has nothing yet, so every caller re-reads entries[group] after the call to learn
    * whether the fetch succeeded.
    */
   synchronized void loadFile(int group, short unused) {
      try {
         if (this.compressed) {
            this.entries[group] = this.source.columnData(group, 2090994342);
         } else {
            this.entries[group] = MapUtil.wrapBuffer(this.source.columnData(group, 2105011150), false, -899378652);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.c(" + ')');
      }
   }

   /**
    * Names are lowercased before hashing, so lookups ignore case. A negative lookup result means
    * no match. This only consults the name tables and never loads group data.
    */
   public boolean hasNamedFile(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1133434468);
         int group = this.index.groupLookup.lookup(groupHash, -674111362);
         if (group < 0) {
            return false;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1625667016);
            int file = this.index.subLookups[group].lookup(fileHash, -1084996992);
            return file < 0 ? false : true;
         }
      }
   }

   /**
    * Uses the same id-to-(group, file) mapping as hasFileEntry. It asks isFileLoaded, which can
    * start a fetch of the group as a side effect.
    */
   public synchronized boolean isFileReady(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (1 == this.index.fileCounts.length) {
         return this.isFileLoaded(0, id, (byte)-48);
      } else if (!this.hasGroup(id, 1251494970)) {
         return false;
      } else if (1 == this.index.fileCounts[id]) {
         return this.isFileLoaded(id, 0, (byte)-99);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Main read path. It validates the pair, makes sure the file is unpacked (fetching the packed
    * group if needed), converts the slot to bytes, and then applies the mode's release rule.
    * Returns null when the data is not available yet.
    */
   public synchronized byte[] readFile(int group, int file, int[] keys, int unused) {
      try {
         if (!this.isFileInRange(group, file, (byte)-20)) {
            return null;
         } else {
            Object data = null;
            // The first loadFiles call is made only when the file slot is empty. If it fails (for
            // example because the packed group has not been fetched), loadFile fetches the group
            // and unpacking is tried once more.
            if ((this.subEntries[group] == null || null == this.subEntries[group][file]) && !this.loadFiles(group, file, keys, -1976397515)) {
               this.loadFile(group, (short)658);
               // A second failure means source has still not delivered the group, so the caller
               // gets null and can retry later.
               if (!this.loadFiles(group, file, keys, 841570197)) {
                  return null;
               }
            }

            // After a successful unpack the group array exists, so reaching this branch means the
            // unpack step did not create it.
            if (this.subEntries[group] == null) {
               throw new RuntimeException("");
            } else {
               if (this.subEntries[group][file] != null) {
                  // The stored payload may be wrapped (mode 0) or plain bytes, so
                  // SceneLoader.toByteArray turns either form into a byte array before it is
                  // returned.
                  byte[] bytes = SceneLoader.toByteArray(this.subEntries[group][file], false, -1138662153);
                  if (bytes == null) {
                     throw new RuntimeException("");
                  }

                  data = bytes;
               }

               // Slots are released only when bytes were actually returned, so a read that found
               // nothing leaves the cache unchanged.
               if (null != data) {
                  // Mode 1 frees only this file. The group array is also dropped when the group
                  // has a single file, since nothing else in it can be cached. With 4 files,
                  // reading file 2 clears only slot 2.
                  if (1 == -1907031511 * this.mode) {
                     this.subEntries[group][file] = null;
                     if (1 == this.index.fileCounts[group]) {
                        this.subEntries[group] = null;
                     }
                  } else if (2 == this.mode * -1907031511) {
                     this.subEntries[group] = null;
                  }
               }

               return (byte[])data;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.d(" + ')');
      }
   }

   /**
    * Reports whether a file can be produced without another fetch: true when it is already
    * unpacked or its group's packed data is present. It never unpacks. When neither is true, it
    * starts a fetch and reports whether data arrived.
    */
   public synchronized boolean isFileLoaded(int group, int file, byte unused) {
      try {
         if (!this.isFileInRange(group, file, (byte)26)) {
            return false;
         } else if (this.subEntries[group] != null && null != this.subEntries[group][file]) {
            return true;
         } else if (this.entries[group] != null) {
            return true;
         } else {
            // The fetch can complete at once; if it does not, entries[group] stays null and the
            // result is false until a later call.
            this.loadFile(group, (short)658);
            return this.entries[group] != null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.j(" + ')');
      }
   }

   public synchronized boolean isGroupFileReady(int id, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else if (1 == this.index.fileCounts.length) {
            return this.isFileLoaded(0, id, (byte)-114);
         } else if (!this.hasGroup(id, 1653505939)) {
            return false;
         } else if (1 == this.index.fileCounts[id]) {
            return this.isFileLoaded(id, 0, (byte)-57);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.b(" + ')');
      }
   }

   /**
    * Checks only the packed group data; unpacked files are not considered. A missing group is
    * fetched once, and the result says whether it arrived.
    */
   public synchronized boolean isFileCached(int group, int unused) {
      try {
         if (!this.hasGroup(group, -277211729)) {
            return false;
         } else if (null != this.entries[group]) {
            return true;
         } else {
            this.loadFile(group, (short)658);
            return this.entries[group] != null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.y(" + ')');
      }
   }

   /**
    * Requests every group listed in index.groupIds. It keeps going after a miss, so one call asks
    * for every missing group, and returns false if any slot is still empty.
    */
   public synchronized boolean loadAll(byte unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else {
            boolean allLoaded = true;

            for(int i = 0; i < this.index.groupIds.length; ++i) {
               int group = this.index.groupIds[i];
               if (null == this.entries[group]) {
                  this.loadFile(group, (short)658);
                  if (null == this.entries[group]) {
                     allLoaded = false;
                  }
               }
            }

            return allLoaded;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.o(" + ')');
      }
   }

   /**
    * Returns 0 for an invalid group and 100 once the packed data is held. Otherwise it returns
    * source.packTile for the group, which getLoadProgress treats as a value out of 100.
    */
   synchronized int getFileLoadPercent(int group, int unused) {
      try {
         if (!this.hasGroup(group, 280444458)) {
            return 0;
         } else if (null != this.entries[group]) {
            return 100;
         } else {
            int percent = this.source.packTile(group, (short)-28114);
            return percent;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.i(" + ')');
      }
   }

   /**
    * Each group whose subgroupCounts entry is positive adds 100 to the total and its per-group
    * value to the done sum. With two such groups at 100 and 40, total is 200, done is 140 and the
    * result is 100 * 140 / 200 = 70.
    */
   public synchronized int getLoadProgress(int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return 0;
         } else {
            int total = 0;
            int done = 0;

            // The loop runs over entries.length because entries is sized from the index capacity,
            // and only groups that have files are counted.
            for(int group = 0; group < this.entries.length; ++group) {
               if (this.index.subgroupCounts[group] > 0) {
                  total += 100;
                  done += this.getFileLoadPercent(group, -1890722909);
               }
            }

            // With no counted groups the total is zero, so the method reports complete instead of
            // dividing by zero.
            if (0 == total) {
               return 100;
            } else {
               return 100 * done / total;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.e(" + ')');
      }
   }

   /**
    * Uses the same id mapping as hasFileEntry, but reads the bytes. Returns null when the index or
    * the data is not available, and throws for a multi-file group in a multi-group archive.
    */
   public synchronized byte[] readGroup(int id, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return null;
         } else if (1 == this.index.fileCounts.length) {
            return this.readFileData(0, id, 16711680);
         } else if (!this.hasGroup(id, 532224741)) {
            return null;
         } else if (1 == this.index.fileCounts[id]) {
            return this.readFileData(id, 0, 16711680);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.k(" + ')');
      }
   }

   /**
    * Passes null keys, so readFile never decrypts on this path.
    */
   public byte[] readFileData(int group, int file, int unused) {
      try {
         return this.readFile(group, file, (int[])null, -823382010);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.r(" + ')');
      }
   }

   /**
    * Same as isFileInRange, without the exception wrapping. Valid means 0 <= group <
    * fileCounts.length and 0 <= file < fileCounts[group]. For example, with fileCounts {3}, file 3
    * is rejected.
    */
   public synchronized boolean isValidFileIndex(int group, int file) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (group >= 0 && file >= 0 && group < this.index.fileCounts.length && file < this.index.fileCounts[group]) {
         return true;
      } else if (verbose) {
         throw new IllegalArgumentException(group + " " + file);
      } else {
         return false;
      }
   }

   /**
    * Only tests whether the lowercased name hashes to a known group. The group may still hold no
    * files, which hasGroup would reject.
    */
   public boolean hasGroupName(String name, byte unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else {
            name = name.toLowerCase();
            int nameHash = ModelCache4.hashString(name, 1708915942);
            int group = this.index.groupLookup.lookup(nameHash, -747286032);
            return group < 0 ? false : true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.a(" + ')');
      }
   }

   /**
    * Returns -1 while the index is not available, so callers can tell "not loaded" from an archive
    * with zero groups.
    */
   public int getGroupCount(byte unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return -1;
         } else {
            return this.index.fileCounts.length;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.s(" + ')');
      }
   }

   /**
    * Drops the unpacked files of one group but keeps entries[group] when it is held, so the next
    * read unpacks without fetching.
    */
   public synchronized void unload(int group, int unused) {
      try {
         if (!this.hasGroup(group, 230869095)) {
            return;
         }

         if (null != this.subEntries) {
            this.subEntries[group] = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.t(" + ')');
      }
   }

   /**
    * Uses the same id mapping and result as hasFileEntry.
    */
   public boolean hasFileContent(int id, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else if (1 == this.index.fileCounts.length) {
            return this.isFileInRange(0, id, (byte)23);
         } else if (!this.hasGroup(id, 360121921)) {
            return false;
         } else if (1 == this.index.fileCounts[id]) {
            return this.isFileInRange(id, 0, (byte)37);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.x(" + ')');
      }
   }

   /**
    * Same computation as getLoadProgress, with the same 100-per-group weighting and the same
    * result of 100 when nothing is counted.
    */
   public synchronized int getTotalProgress() {
      if (!this.ensureIndexLoaded((byte)0)) {
         return 0;
      } else {
         int total = 0;
         int done = 0;

         for(int group = 0; group < this.entries.length; ++group) {
            if (this.index.subgroupCounts[group] > 0) {
               total += 100;
               done += this.getFileLoadPercent(group, -330341347);
            }
         }

         if (0 == total) {
            return 100;
         } else {
            return 100 * done / total;
         }
      }
   }

   /**
    * Returns -1 both for an unknown name (negative lookup) and for a group that holds no files,
    * because hasGroup rejects both. When verbose is set, these cases throw instead.
    */
   public int getGroupId(String name, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return -1;
         } else {
            name = name.toLowerCase();
            int nameHash = ModelCache4.hashString(name, 1637502697);
            int group = this.index.groupLookup.lookup(nameHash, 1505792098);
            if (!this.hasGroup(group, -816507408)) {
               return -1;
            } else {
               return group;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.g(" + ')');
      }
   }

   /**
    * Resolves both names to ids and asks isFileLoaded. An unknown file name gives a negative id,
    * which the range check inside isFileLoaded rejects.
    */
   boolean isFileLoadedByName(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1716633486);
         int group = this.index.groupLookup.lookup(groupHash, -1264436384);
         if (!this.hasGroup(group, -1541299624)) {
            return false;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1069721563);
            int file = this.index.subLookups[group].lookup(fileHash, 160759456);
            return this.isFileLoaded(group, file, (byte)-128);
         }
      }
   }

   /**
    * Same logic as getFileLoadPercent, without the exception wrapping.
    */
   synchronized int getFileProgressPercent(int group) {
      if (!this.hasGroup(group, 1740519256)) {
         return 0;
      } else if (null != this.entries[group]) {
         return 100;
      } else {
         int percent = this.source.packTile(group, (short)-25968);
         return percent;
      }
   }

   /**
    * Returns the index's own id array when the group has one, so callers share it with the index
    * and must not modify it. Otherwise it builds a fresh identity list: subgroupCounts of 3 gives
    * {0, 1, 2}.
    */
   public synchronized int[] getFileIndexes(int group) {
      if (!this.hasGroup(group, -477195940)) {
         return null;
      } else {
         Object ids = this.index.subgroupIds[group];
         if (ids == null) {
            ids = new int[this.index.subgroupCounts[group]];

            for(int i = 0; i < ((int[])ids).length; ++i) {
               ((int[])ids)[i] = i;
            }
         }

         return (int[])ids;
      }
   }

   /**
    * Resolves both names and reads through readFileData. An unknown group returns null; an unknown
    * file name gives a negative id, which readFile rejects, so the result is also null unless
    * verbose is set.
    */
   public synchronized byte[] readFileByName(String groupName, String fileName, byte unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return null;
         } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupHash = ModelCache4.hashString(groupName, 2116651121);
            int group = this.index.groupLookup.lookup(groupHash, 1256416731);
            if (!this.hasGroup(group, -704605765)) {
               return null;
            } else {
               int fileHash = ModelCache4.hashString(fileName, 1100345282);
               int file = this.index.subLookups[group].lookup(fileHash, 1193026121);
               return this.readFileData(group, file, 16711680);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.an(" + ')');
      }
   }

   boolean isFileReadyByName(String groupName, String fileName, byte unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupHash = ModelCache4.hashString(groupName, 1580497219);
            int group = this.index.groupLookup.lookup(groupHash, 113430106);
            if (!this.hasGroup(group, 249391839)) {
               return false;
            } else {
               int fileHash = ModelCache4.hashString(fileName, 1321741378);
               int file = this.index.subLookups[group].lookup(fileHash, 493766691);
               return this.isFileLoaded(group, file, (byte)-9);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.aj(" + ')');
      }
   }

   /**
    * When a group is registered under the empty name, the given name is treated as a file inside
    * that group. Otherwise it is treated as a group name with an empty file name.
    */
   public boolean isNamedFileReady(String name, int unused) {
      try {
         int rootGroup = this.getGroupId("", 1148375457);
         return -1 != rootGroup ? this.isFileReadyByName("", name, (byte)56) : this.isFileReadyByName(name, "", (byte)81);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.as(" + ')');
      }
   }

   /**
    * The lookup result goes straight to isFileCached, whose hasGroup check returns false for a
    * negative or empty group (or throws when verbose is set).
    */
   public boolean isNamedFileCached(String name, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else {
            name = name.toLowerCase();
            int nameHash = ModelCache4.hashString(name, 1156347441);
            int group = this.index.groupLookup.lookup(nameHash, 646855606);
            return this.isFileCached(group, 437111463);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.ax(" + ')');
      }
   }

   /**
    * An unknown name resolves to a group that hasGroup rejects, so the result is 0, the same as
    * "nothing loaded".
    */
   public int getNamedFileProgress(String name, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return 0;
         } else {
            name = name.toLowerCase();
            int nameHash = ModelCache4.hashString(name, 1919553270);
            int group = this.index.groupLookup.lookup(nameHash, -173015493);
            return this.getFileLoadPercent(group, -472627391);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.af(" + ')');
      }
   }

   synchronized boolean isEntryIndexValid(int group) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (group >= 0 && group < this.index.fileCounts.length && this.index.fileCounts[group] != 0) {
         return true;
      } else if (verbose) {
         throw new IllegalArgumentException(Integer.toString(group));
      } else {
         return false;
      }
   }

   /**
    * Unlike most accessors, this throws IllegalStateException instead of returning a sentinel when
    * the index is not available, because no value could stand for "unknown" here.
    */
   public int getRevision() {
      if (!this.ensureIndexLoaded((byte)0)) {
         throw new IllegalStateException("");
      } else {
         return 1939831409 * this.index.checksum;
      }
   }

   /**
    * Takes a hash that has already been computed, so no lowercasing or hashing happens here. An
    * unknown hash or an empty group gives -1.
    */
   public int findFileIndex(int hash, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return -1;
         } else {
            int group = this.index.groupLookup.lookup(hash, 90028864);
            if (!this.hasGroup(group, 182099219)) {
               return -1;
            } else {
               return group;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.p(" + ')');
      }
   }

   /**
    * Loads the index once. While source returns null, every call retries and returns false, and
    * once a non-null index is stored the block is skipped. Nearly every other method relies on
    * this to make index, entries and subEntries usable.
    */
   synchronized boolean ensureIndexLoaded(byte unused) {
      try {
         if (null == this.index) {
            this.index = this.source.tileAt(-355030234);
            // Leaves index null so the next call asks source again.
            if (null == this.index) {
               return false;
            }

            // Both per-group arrays are sized from the index capacity, and only at first load, so
            // group numbers up to that capacity can be stored without resizing.
            this.entries = new Object[this.index.capacity * 643283031];
            this.subEntries = new Object[this.index.capacity * 643283031][];
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.n(" + ')');
      }
   }

   synchronized boolean isIndexValid(int group) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (group >= 0 && group < this.index.fileCounts.length && this.index.fileCounts[group] != 0) {
         return true;
      } else if (verbose) {
         throw new IllegalArgumentException(Integer.toString(group));
      } else {
         return false;
      }
   }

   synchronized boolean isEntryValid(int group) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (group >= 0 && group < this.index.fileCounts.length && this.index.fileCounts[group] != 0) {
         return true;
      } else if (verbose) {
         throw new IllegalArgumentException(Integer.toString(group));
      } else {
         return false;
      }
   }

   /**
    * Same as getGroupCount: -1 while the index is not available, otherwise the length of
    * fileCounts.
    */
   public int getIndexSize() {
      if (!this.ensureIndexLoaded((byte)0)) {
         return -1;
      } else {
         return this.index.fileCounts.length;
      }
   }

   /**
    * Same fetch as loadFile, without the exception wrapping.
    */
   synchronized void storeDecoded(int group) {
      if (this.compressed) {
         this.entries[group] = this.source.columnData(group, 2029283458);
      } else {
         this.entries[group] = MapUtil.wrapBuffer(this.source.columnData(group, 2023961222), false, -850618466);
      }

   }

   /**
    * Forwards the group to source.setTileFlag. removeFile, evictFile and refreshFile differ only
    * in the constant second argument they pass.
    */
   public void removeFile(int group) {
      this.source.setTileFlag(group, 2093746288);
   }

   /**
    * Forwards the group to source.setTileFlag with its own constant second argument.
    */
   public void evictFile(int group) {
      this.source.setTileFlag(group, -45893086);
   }

   /**
    * Queues a fetch of the group, as refreshFile does (the menu-style script op calls it for each
    * newly set sprite id).
    */
   public void setValue(int group, int unused) {
      this.source.setTileFlag(group, unused);
   }

   /**
    * Same as getFileIndexes, with wrapping: it returns the shared index array or a fresh identity
    * list of length subgroupCounts[group].
    */
   public synchronized int[] getFileIndexesWithFlag(int group, byte unused) {
      try {
         if (!this.hasGroup(group, -1183310042)) {
            return null;
         } else {
            Object ids = this.index.subgroupIds[group];
            if (ids == null) {
               ids = new int[this.index.subgroupCounts[group]];

               for(int i = 0; i < ((int[])ids).length; ++i) {
                  ((int[])ids)[i] = i;
               }
            }

            return (int[])ids;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.u(" + ')');
      }
   }

   /**
    * Checks both the group name and the file name, exactly as hasNamedFile does, and never loads
    * data.
    */
   public boolean hasNamedGroup(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1901608411);
         int group = this.index.groupLookup.lookup(groupHash, -1803927974);
         if (group < 0) {
            return false;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1632631281);
            int file = this.index.subLookups[group].lookup(fileHash, 613338215);
            return file < 0 ? false : true;
         }
      }
   }

   /**
    * Reads through readFile with null keys, the same path as readFileData.
    */
   public byte[] readFileRaw(int group, int file) {
      return this.readFile(group, file, (int[])null, -1872595778);
   }

   /**
    * Reads through readFile with null keys, the same path as readFileData and readFileRaw.
    */
   public byte[] readFileCopy(int group, int file) {
      return this.readFile(group, file, (int[])null, -2121885279);
   }

   /**
    * Same checks as isFileLoaded: an unpacked file or held packed data counts as available,
    * otherwise one fetch is attempted.
    */
   public synchronized boolean ensureFileCached(int group, int file) {
      if (!this.isFileInRange(group, file, (byte)70)) {
         return false;
      } else if (this.subEntries[group] != null && null != this.subEntries[group][file]) {
         return true;
      } else if (this.entries[group] != null) {
         return true;
      } else {
         this.loadFile(group, (short)658);
         return this.entries[group] != null;
      }
   }

   /**
    * Forwards the group to source.setTileFlag, wrapping any RuntimeException.
    */
   public void refreshFile(int group, byte unused) {
      try {
         this.source.setTileFlag(group, -941405440);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.f(" + ')');
      }
   }

   /**
    * Uses the same id mapping as hasFileEntry, and answers through isFileLoaded, which can start a
    * fetch.
    */
   public synchronized boolean isGroupReady(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (1 == this.index.fileCounts.length) {
         return this.isFileLoaded(0, id, (byte)-18);
      } else if (!this.hasGroup(id, -1395859158)) {
         return false;
      } else if (1 == this.index.fileCounts[id]) {
         return this.isFileLoaded(id, 0, (byte)-24);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same empty-name rule as isNamedFileReady, without the exception wrapping.
    */
   public boolean isNamedGroupReady(String name) {
      int rootGroup = this.getGroupId("", 1148375457);
      return -1 != rootGroup ? this.isFileReadyByName("", name, (byte)69) : this.isFileReadyByName(name, "", (byte)57);
   }

   /**
    * Same as isFileCached: it checks the packed data only and fetches once when it is missing.
    */
   public synchronized boolean isFileFetched(int group) {
      if (!this.hasGroup(group, -255784629)) {
         return false;
      } else if (null != this.entries[group]) {
         return true;
      } else {
         this.loadFile(group, (short)658);
         return this.entries[group] != null;
      }
   }

   /**
    * Same as isFileCached. The result is true only when entries[group] is held after the optional
    * fetch.
    */
   public synchronized boolean ensureFileLoaded(int group) {
      if (!this.hasGroup(group, 213234158)) {
         return false;
      } else if (null != this.entries[group]) {
         return true;
      } else {
         this.loadFile(group, (short)658);
         return this.entries[group] != null;
      }
   }

   /**
    * Same as loadAll: it requests every listed group and reports whether all of them are now held.
    */
   public synchronized boolean ensureAllLoaded() {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         boolean allLoaded = true;

         for(int i = 0; i < this.index.groupIds.length; ++i) {
            int group = this.index.groupIds[i];
            if (null == this.entries[group]) {
               this.loadFile(group, (short)658);
               if (null == this.entries[group]) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Another copy of the packed-data check: hasGroup, then the slot, then one fetch attempt.
    */
   public synchronized boolean isFileAvailable(int group) {
      if (!this.hasGroup(group, 339535815)) {
         return false;
      } else if (null != this.entries[group]) {
         return true;
      } else {
         this.loadFile(group, (short)658);
         return this.entries[group] != null;
      }
   }

   /**
    * Same rule as getFileLoadPercent: 0 for an invalid group, 100 when the data is held, otherwise
    * source.packTile.
    */
   synchronized int getPercentComplete(int group) {
      if (!this.hasGroup(group, 343933378)) {
         return 0;
      } else if (null != this.entries[group]) {
         return 100;
      } else {
         int percent = this.source.packTile(group, (short)-5774);
         return percent;
      }
   }

   /**
    * Same rule as getFileLoadPercent.
    */
   synchronized int getFilePercent(int group) {
      if (!this.hasGroup(group, -1850615565)) {
         return 0;
      } else if (null != this.entries[group]) {
         return 100;
      } else {
         int percent = this.source.packTile(group, (short)-24486);
         return percent;
      }
   }

   /**
    * Same as getGroupId, without the wrapping. It returns -1 for an unknown name or an empty
    * group.
    */
   public int findGroupIdByName(String name) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int nameHash = ModelCache4.hashString(name, 1707773196);
         int group = this.index.groupLookup.lookup(nameHash, -2064347273);
         if (!this.hasGroup(group, -927252920)) {
            return -1;
         } else {
            return group;
         }
      }
   }

   /**
    * Same id mapping and read path as readGroup.
    */
   public synchronized byte[] readGroupData(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return null;
      } else if (1 == this.index.fileCounts.length) {
         return this.readFileData(0, id, 16711680);
      } else if (!this.hasGroup(id, -2120996054)) {
         return null;
      } else if (1 == this.index.fileCounts[id]) {
         return this.readFileData(id, 0, 16711680);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same id mapping and read path as readGroup.
    */
   public synchronized byte[] readGroupDataCopy(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return null;
      } else if (1 == this.index.fileCounts.length) {
         return this.readFileData(0, id, 16711680);
      } else if (!this.hasGroup(id, 2142986525)) {
         return null;
      } else if (1 == this.index.fileCounts[id]) {
         return this.readFileData(id, 0, 16711680);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same rule as getFileIndexes: the index array is shared when present, otherwise a fresh
    * identity list is built.
    */
   public synchronized int[] getGroupFileIds(int group) {
      if (!this.hasGroup(group, -1836820687)) {
         return null;
      } else {
         Object ids = this.index.subgroupIds[group];
         if (ids == null) {
            ids = new int[this.index.subgroupCounts[group]];

            for(int i = 0; i < ((int[])ids).length; ++i) {
               ((int[])ids)[i] = i;
            }
         }

         return (int[])ids;
      }
   }

   /**
    * Same check as hasNamedFile, with exception wrapping.
    */
   public boolean hasNamedFileEntry(String groupName, String fileName, int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupHash = ModelCache4.hashString(groupName, 1823337498);
            int group = this.index.groupLookup.lookup(groupHash, -816360967);
            if (group < 0) {
               return false;
            } else {
               int fileHash = ModelCache4.hashString(fileName, 1219374939);
               int file = this.index.subLookups[group].lookup(fileHash, 916610532);
               return file < 0 ? false : true;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.v(" + ')');
      }
   }

   /**
    * Returns 0 for an invalid group. For a valid group hasGroup guarantees fileCounts[group] is
    * non-zero, so 0 always means "no such group".
    */
   public int getFileCount(int group, byte unused) {
      try {
         if (!this.hasGroup(group, -1289831074)) {
            return 0;
         } else {
            return this.index.fileCounts[group];
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.m(" + ')');
      }
   }

   /**
    * Same rule as getFileIndexes.
    */
   public synchronized int[] getChildFileIds(int group) {
      if (!this.hasGroup(group, -1409950259)) {
         return null;
      } else {
         Object ids = this.index.subgroupIds[group];
         if (ids == null) {
            ids = new int[this.index.subgroupCounts[group]];

            for(int i = 0; i < ((int[])ids).length; ++i) {
               ((int[])ids)[i] = i;
            }
         }

         return (int[])ids;
      }
   }

   /**
    * Uses the same id mapping and result as hasFileEntry.
    */
   public boolean hasFileData(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (1 == this.index.fileCounts.length) {
         return this.isFileInRange(0, id, (byte)-84);
      } else if (!this.hasGroup(id, 1635801582)) {
         return false;
      } else if (1 == this.index.fileCounts[id]) {
         return this.isFileInRange(id, 0, (byte)74);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same as clearIndexCaches, without the exception wrapping.
    */
   public void clearIndexCachesNow(boolean clearGroupNames, boolean clearFileNames) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return;
      }

      if (clearGroupNames) {
         this.index.nameHashes = null;
         this.index.groupLookup = null;
      }

      if (clearFileNames) {
         this.index.fileNameHashes = (int[][])null;
         this.index.subLookups = null;
      }

   }

   /**
    * Uses the same id mapping and result as hasFileEntry.
    */
   public boolean hasFileAt(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (1 == this.index.fileCounts.length) {
         return this.isFileInRange(0, id, (byte)-60);
      } else if (!this.hasGroup(id, 870255939)) {
         return false;
      } else if (1 == this.index.fileCounts[id]) {
         return this.isFileInRange(id, 0, (byte)-14);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Reads through readFile with null keys, like readFileData.
    */
   public byte[] readFileDirect(int group, int file) {
      return this.readFile(group, file, (int[])null, -860813220);
   }

   /**
    * The index's subgroupIds array lists the actual file ids when they are not simply 0..count-1.
    * Either way this returns one id per file that the group holds.
    */
   public synchronized int[] getFileIdList(int group) {
      if (!this.hasGroup(group, -1639571198)) {
         return null;
      } else {
         int[] ids = this.index.subgroupIds[group];
         if (ids == null) {
            ids = new int[this.index.subgroupCounts[group]];

            for(int i = 0; i < ids.length; ++i) {
               ids[i] = i;
            }
         }

         return ids;
      }
   }

   /**
    * Releases the unpacked files of a group and keeps the packed data, just as unload does.
    */
   public synchronized void clearGroup(int group) {
      if (!this.hasGroup(group, 967667740)) {
         return;
      }

      if (null != this.subEntries) {
         this.subEntries[group] = null;
      }

   }

   /**
    * Releases the unpacked files of a group and keeps the packed data, just as unload does.
    */
   public synchronized void releaseGroup(int group) {
      if (!this.hasGroup(group, -185157870)) {
         return;
      }

      if (null != this.subEntries) {
         this.subEntries[group] = null;
      }

   }

   /**
    * Only tests whether the name hashes to a known group, without checking whether the group has
    * files.
    */
   public boolean hasGroupNamed(String name) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         name = name.toLowerCase();
         int nameHash = ModelCache4.hashString(name, 2074162866);
         int group = this.index.groupLookup.lookup(nameHash, -542074934);
         return group < 0 ? false : true;
      }
   }

   /**
    * Unpacks every file of a group from entries[group] into subEntries[group]. Mode 2 unpacks only
    * the file passed in. Returns false when the group is invalid or its packed data is not held,
    * and true once the files are in place or nothing more is needed.
    */
   synchronized boolean unpackGroup(int group, int file, int[] keys) {
      if (!this.hasGroup(group, -279203602)) {
         return false;
      } else if (null == this.entries[group]) {
         return false;
      } else {
         // subgroupCounts gives how many files are stored in the group, while fileCounts gives the
         // size of the id space. File ids can be sparse, so the slot array uses fileCounts and
         // fileIds maps each stored position to its id.
         int fileCount = this.index.subgroupCounts[group];
         int[] fileIds = this.index.subgroupIds[group];
         // The slot array is created once and reused, so slots filled by earlier partial unpacks
         // are kept.
         if (this.subEntries[group] == null) {
            this.subEntries[group] = new Object[this.index.fileCounts[group]];
         }

         Object[] files = this.subEntries[group];
         boolean complete = true;

         // If every stored file already has a slot, the packed data is not decrypted or
         // decompressed again. One empty slot is enough to force a full unpack.
         for(int i = 0; i < fileCount; ++i) {
            int fileId;
            if (null == fileIds) {
               fileId = i;
            } else {
               fileId = fileIds[i];
            }

            if (null == files[fileId]) {
               complete = false;
               break;
            }
         }

         if (complete) {
            return true;
         } else {
            byte[] packed;
            // a non-zero key means the container is encrypted after its 5-byte header
            if (keys != null && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
               packed = SceneLoader.toByteArray(this.entries[group], true, -1138662153);
               BufferHolder buffer = new BufferHolder(packed);
               // The decrypted span starts at offset 5 and ends at the big-endian int read from
               // the header plus 5, or plus 9 when the first byte read is non-zero. With a zero
               // first byte and a length of 100, bytes 5 up to 105 are decrypted.
               buffer.decryptXtea(keys, 5, (buffer.readUnsignedByte((byte)1) == 0 ? 5 : 9) + buffer.readIntBE(-140936066), (byte)-113);
            } else {
               packed = SceneLoader.toByteArray(this.entries[group], false, -1138662153);
            }

            byte[] unpacked;
            try {
               // Any decompression error is rethrown with diagnostics. Nothing in subEntries has
               // been changed at that point.
               unpacked = LayoutVariant.decompress(packed, 362790975);
            } catch (RuntimeException e) {
               // The message records whether keys were given, the group, the packed length, hashes
               // of the whole buffer and of all but its last two bytes, the index's CRC for the
               // group, and the index checksum. This lets a corrupt or wrongly keyed group be told
               // apart from other failures.
               throw ExceptionWrapper.wrap(e, (null != keys) + " " + group + " " + packed.length + " " + BufferHolder.hashBytes(packed, packed.length) + " " + BufferHolder.hashBytes(packed, packed.length - 2) + " " + this.index.groupCrcs[group] + " " + this.index.checksum * 1939831409);
            }

            // Once unpacked, the packed copy is dropped in this setting. Re-unpacking later needs
            // a new loadFile, which readFile performs automatically.
            if (this.compressed) {
               this.entries[group] = null;
            }

            // Groups with more than one file are split by a table of per-chunk sizes. Each file's
            // bytes can be spread across several chunks, stored chunk by chunk and file by file
            // from offset 0.
            if (fileCount > 1) {
               // the last byte holds the chunk count; the chunk size table sits just before it
               if (this.mode * -1907031511 != 2) {
                  int length = unpacked.length;
                  --length;
                  int chunks = unpacked[length] & 255;
                  // With 2 files and 1 chunk, a 17-byte buffer has length 16 after the decrement,
                  // so the table starts at 16 - 4 * 2 = 8 and the file data fills bytes 0..7.
                  int tableOffset = length - 4 * (chunks * fileCount);
                  BufferHolder buffer = new BufferHolder(unpacked);
                  int[] sizes = new int[fileCount];
                  buffer.position = tableOffset * 2075402909;

                  // Sizes are delta-coded within a chunk: each int is added to a running size that
                  // restarts at 0 for every chunk. For example, table ints 3 and 2 give file sizes
                  // 3 and 5.
                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int size = 0;

                     for(int i = 0; i < fileCount; ++i) {
                        size += buffer.readIntBE(1740091702);
                        sizes[i] += size;
                     }
                  }

                  byte[][] fileData = new byte[fileCount][];

                  // Each file's buffer is allocated at its full size, and sizes is reset so it can
                  // serve as the write offset for each file in the second pass.
                  for(int i = 0; i < fileCount; ++i) {
                     fileData[i] = new byte[sizes[i]];
                     sizes[i] = 0;
                  }

                  buffer.position = 2075402909 * tableOffset;
                  int position = 0;

                  // Second pass over the same table: the same deltas are decoded again, and bytes
                  // are copied sequentially from the data area into each file's buffer at its
                  // current offset. In the example, bytes 0..2 go to file 0 and bytes 3..7 to file
                  // 1.
                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int size = 0;

                     for(int i = 0; i < fileCount; ++i) {
                        size += buffer.readIntBE(1984155972);
                        System.arraycopy(unpacked, position, fileData[i], sizes[i], size);
                        sizes[i] += size;
                        position += size;
                     }
                  }

                  for(int i = 0; i < fileCount; ++i) {
                     int fileId;
                     if (null == fileIds) {
                        fileId = i;
                     } else {
                        fileId = fileIds[i];
                     }

                     // In mode 0 each file is kept wrapped by MapUtil.wrapBuffer; in modes 1 and 2
                     // the plain bytes are stored.
                     if (0 == -1907031511 * this.mode) {
                        files[fileId] = MapUtil.wrapBuffer(fileData[i], false, -131692674);
                     } else {
                        files[fileId] = fileData[i];
                     }
                  }
               } else {
                  // Mode 2 walks the same table but keeps only the requested file id, which saves
                  // copying files that the read is going to release anyway.
                  int length = unpacked.length;
                  --length;
                  int chunks = unpacked[length] & 255;
                  int tableOffset = length - fileCount * chunks * 4;
                  BufferHolder buffer = new BufferHolder(unpacked);
                  int totalSize = 0;
                  int targetId = 0;
                  buffer.position = 2075402909 * tableOffset;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int size = 0;

                     for(int i = 0; i < fileCount; ++i) {
                        size += buffer.readIntBE(-1835105594);
                        int fileId;
                        if (fileIds == null) {
                           fileId = i;
                        } else {
                           fileId = fileIds[i];
                        }

                        // targetId ends up equal to file whenever any chunk matches, so the slot
                        // written below is the requested one.
                        if (fileId == file) {
                           totalSize += size;
                           targetId = fileId;
                        }
                     }
                  }

                  // No bytes are listed for the requested id, so nothing is stored. readFile then
                  // finds the slot empty and returns null.
                  if (totalSize == 0) {
                     return true;
                  }

                  byte[] fileData = new byte[totalSize];
                  int written = 0;
                  buffer.position = 2075402909 * tableOffset;
                  int position = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int size = 0;

                     for(int i = 0; i < fileCount; ++i) {
                        size += buffer.readIntBE(-1908675199);
                        int fileId;
                        if (null == fileIds) {
                           fileId = i;
                        } else {
                           fileId = fileIds[i];
                        }

                        if (fileId == file) {
                           System.arraycopy(unpacked, position, fileData, written, size);
                           written += size;
                        }

                        position += size;
                     }
                  }

                  // Only the requested file's slot is filled. The others stay empty, so a later
                  // unpack of this group sees it as incomplete and decompresses again.
                  files[targetId] = fileData;
               }
            } else {
               // A group with a single file has no size table, so the whole decompressed buffer
               // becomes that file, stored at fileIds[0] when ids are listed.
               int fileId;
               if (null == fileIds) {
                  fileId = 0;
               } else {
                  fileId = fileIds[0];
               }

               if (this.mode * -1907031511 == 0) {
                  files[fileId] = MapUtil.wrapBuffer(unpacked, false, 629438601);
               } else {
                  files[fileId] = unpacked;
               }
            }

            return true;
         }
      }
   }

   /**
    * Same as findGroupIdByName: -1 for an unknown name or an empty group.
    */
   public int lookupGroupId(String name) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int nameHash = ModelCache4.hashString(name, 1880825204);
         int group = this.index.groupLookup.lookup(nameHash, -470064525);
         if (!this.hasGroup(group, 770977331)) {
            return -1;
         } else {
            return group;
         }
      }
   }

   /**
    * Same as findFileIndex, without the wrapping: it takes a precomputed hash and returns -1 for
    * an unknown hash or an empty group.
    */
   public int findGroupByHash(int hash) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return -1;
      } else {
         int group = this.index.groupLookup.lookup(hash, -1367678771);
         if (!this.hasGroup(group, 1118630263)) {
            return -1;
         } else {
            return group;
         }
      }
   }

   /**
    * Only tests whether the lowercased name hashes to a known group.
    */
   public boolean containsGroupName(String name) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         name = name.toLowerCase();
         int nameHash = ModelCache4.hashString(name, 1302848587);
         int group = this.index.groupLookup.lookup(nameHash, -1171201707);
         return group < 0 ? false : true;
      }
   }

   /**
    * Same unpacking as unpackGroup, including the complete-slot shortcut, the key handling, the
    * chunk table and the mode 2 single-file extraction. Unlike unpackGroup, it wraps failures in
    * ExceptionWrapper. readFile calls this variant.
    */
   synchronized boolean loadFiles(int group, int file, int[] keys, int unused) {
      try {
         if (!this.hasGroup(group, 1678784342)) {
            return false;
         } else if (null == this.entries[group]) {
            return false;
         } else {
            int fileCount = this.index.subgroupCounts[group];
            int[] fileIds = this.index.subgroupIds[group];
            if (this.subEntries[group] == null) {
               // The slot array is created once per group and kept until a release, so partial
               // unpacks build on earlier ones.
               this.subEntries[group] = new Object[this.index.fileCounts[group]];
            }

            Object[] files = this.subEntries[group];
            boolean complete = true;

            for(int i = 0; i < fileCount; ++i) {
               int fileId;
               if (null == fileIds) {
                  fileId = i;
               } else {
                  fileId = fileIds[i];
               }

               if (null == files[fileId]) {
                  complete = false;
                  break;
               }
            }

            if (complete) {
               return true;
            } else {
               byte[] packed;
               // a non-zero key means the container is encrypted after its 5-byte header
               if (keys != null && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
                  packed = SceneLoader.toByteArray(this.entries[group], true, -1138662153);
                  BufferHolder buffer = new BufferHolder(packed);
                  // The same decryption span as in unpackGroup: from offset 5 up to the header
                  // length plus 5 or 9, depending on the first byte read.
                  buffer.decryptXtea(keys, 5, (buffer.readUnsignedByte((byte)1) == 0 ? 5 : 9) + buffer.readIntBE(-1278889038), (byte)-85);
               } else {
                  packed = SceneLoader.toByteArray(this.entries[group], false, -1138662153);
               }

               byte[] unpacked;
               try {
                  unpacked = LayoutVariant.decompress(packed, 362790975);
               } catch (RuntimeException e) {
                  throw ExceptionWrapper.wrap(e, (null != keys) + " " + group + " " + packed.length + " " + BufferHolder.hashBytes(packed, packed.length) + " " + BufferHolder.hashBytes(packed, packed.length - 2) + " " + this.index.groupCrcs[group] + " " + this.index.checksum * 1939831409);
               }

               // Dropping the packed copy here is why readFile calls loadFile before its second
               // unpack attempt.
               if (this.compressed) {
                  this.entries[group] = null;
               }

               if (fileCount > 1) {
                  // the last byte holds the chunk count; the chunk size table sits just before it
                  if (this.mode * -1907031511 != 2) {
                     int length = unpacked.length;
                     --length;
                     int chunks = unpacked[length] & 255;
                     // Same layout as in unpackGroup: the table begins at length - 4 * chunks *
                     // fileCount, and the data occupies everything before it.
                     int tableOffset = length - 4 * (chunks * fileCount);
                     BufferHolder buffer = new BufferHolder(unpacked);
                     int[] sizes = new int[fileCount];
                     buffer.position = tableOffset * 2075402909;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int size = 0;

                        // Per-chunk running totals give each file's size in that chunk, and the
                        // totals over all chunks give its full length.
                        for(int i = 0; i < fileCount; ++i) {
                           size += buffer.readIntBE(-117559407);
                           sizes[i] += size;
                        }
                     }

                     byte[][] fileData = new byte[fileCount][];

                     for(int i = 0; i < fileCount; ++i) {
                        fileData[i] = new byte[sizes[i]];
                        sizes[i] = 0;
                     }

                     buffer.position = 2075402909 * tableOffset;
                     int position = 0;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int size = 0;

                        // Copies each chunk piece in table order. position walks the data area
                        // from 0 and always advances by the piece size.
                        for(int i = 0; i < fileCount; ++i) {
                           size += buffer.readIntBE(318242337);
                           System.arraycopy(unpacked, position, fileData[i], sizes[i], size);
                           sizes[i] += size;
                           position += size;
                        }
                     }

                     for(int i = 0; i < fileCount; ++i) {
                        int fileId;
                        if (null == fileIds) {
                           fileId = i;
                        } else {
                           fileId = fileIds[i];
                        }

                        if (0 == -1907031511 * this.mode) {
                           files[fileId] = MapUtil.wrapBuffer(fileData[i], false, 1988915592);
                        } else {
                           files[fileId] = fileData[i];
                        }
                     }
                  } else {
                     int length = unpacked.length;
                     --length;
                     int chunks = unpacked[length] & 255;
                     // For mode 2 only the requested file's pieces are summed and copied; the
                     // other pieces just advance position.
                     int tableOffset = length - fileCount * chunks * 4;
                     BufferHolder buffer = new BufferHolder(unpacked);
                     int totalSize = 0;
                     int targetId = 0;
                     buffer.position = 2075402909 * tableOffset;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int size = 0;

                        for(int i = 0; i < fileCount; ++i) {
                           size += buffer.readIntBE(893654799);
                           int fileId;
                           if (fileIds == null) {
                              fileId = i;
                           } else {
                              fileId = fileIds[i];
                           }

                           if (fileId == file) {
                              totalSize += size;
                              targetId = fileId;
                           }
                        }
                     }

                     // No bytes for the requested id: the method reports success without filling a
                     // slot, and readFile returns null.
                     if (totalSize == 0) {
                        return true;
                     }

                     byte[] fileData = new byte[totalSize];
                     int written = 0;
                     buffer.position = 2075402909 * tableOffset;
                     int position = 0;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int size = 0;

                        for(int i = 0; i < fileCount; ++i) {
                           size += buffer.readIntBE(-674914454);
                           int fileId;
                           if (null == fileIds) {
                              fileId = i;
                           } else {
                              fileId = fileIds[i];
                           }

                           if (fileId == file) {
                              System.arraycopy(unpacked, position, fileData, written, size);
                              written += size;
                           }

                           position += size;
                        }
                     }

                     files[targetId] = fileData;
                  }
               } else {
                  // A single stored file takes the whole decompressed buffer as its payload.
                  int fileId;
                  if (null == fileIds) {
                     fileId = 0;
                  } else {
                     fileId = fileIds[0];
                  }

                  if (this.mode * -1907031511 == 0) {
                     files[fileId] = MapUtil.wrapBuffer(unpacked, false, 548305347);
                  } else {
                     files[fileId] = unpacked;
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.l(" + ')');
      }
   }

   /**
    * Same as getRevision, with wrapping: it throws IllegalStateException while the index is not
    * available.
    */
   public int getChecksum(int unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            throw new IllegalStateException("");
         } else {
            return 1939831409 * this.index.checksum;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.h(" + ')');
      }
   }

   /**
    * Same check as hasNamedFile.
    */
   public boolean containsNamedFileEntry(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1631423646);
         int group = this.index.groupLookup.lookup(groupHash, 1495231672);
         if (group < 0) {
            return false;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1854549301);
            int file = this.index.subLookups[group].lookup(fileHash, -1435285938);
            return file < 0 ? false : true;
         }
      }
   }

   /**
    * Same fetch as loadFile, without the exception wrapping.
    */
   synchronized void fetchGroupData(int group) {
      if (this.compressed) {
         this.entries[group] = this.source.columnData(group, 2043235283);
      } else {
         this.entries[group] = MapUtil.wrapBuffer(this.source.columnData(group, 2143252631), false, -1313185);
      }

   }

   /**
    * Same as readNamedFileData: an unknown group gives null, and an unknown file name gives a
    * negative id that readFile rejects.
    */
   public synchronized byte[] readNamedFile(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return null;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1295086297);
         int group = this.index.groupLookup.lookup(groupHash, -377634184);
         if (!this.hasGroup(group, -1066643014)) {
            return null;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1219062077);
            int file = this.index.subLookups[group].lookup(fileHash, -2074056540);
            return this.readFileData(group, file, 16711680);
         }
      }
   }

   /**
    * Central file-range check used by the read and load paths. It rejects negative numbers and any
    * file at or beyond fileCounts[group], and throws instead when verbose is set.
    */
   public synchronized boolean isFileInRange(int group, int file, byte unused) {
      try {
         if (!this.ensureIndexLoaded((byte)0)) {
            return false;
         } else if (group >= 0 && file >= 0 && group < this.index.fileCounts.length && file < this.index.fileCounts[group]) {
            return true;
         } else if (verbose) {
            throw new IllegalArgumentException(group + " " + file);
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.z(" + ')');
      }
   }

   /**
    * Resolves both names and answers through isFileLoaded, which can start a fetch.
    */
   boolean isNamedFileLoaded(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1519033372);
         int group = this.index.groupLookup.lookup(groupHash, -612642217);
         if (!this.hasGroup(group, 824561913)) {
            return false;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1618768468);
            int file = this.index.subLookups[group].lookup(fileHash, 322838739);
            return this.isFileLoaded(group, file, (byte)-73);
         }
      }
   }

   /**
    * Same lookup and result as isNamedFileLoaded.
    */
   boolean isNamedFileAvailable(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1330714912);
         int group = this.index.groupLookup.lookup(groupHash, 255113188);
         if (!this.hasGroup(group, 1685672205)) {
            return false;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 2004941075);
            int file = this.index.subLookups[group].lookup(fileHash, -1838437965);
            return this.isFileLoaded(group, file, (byte)-26);
         }
      }
   }

   /**
    * Uses the same id mapping and result as hasFileEntry.
    */
   public boolean hasFileOnDisk(int id) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else if (1 == this.index.fileCounts.length) {
         return this.isFileInRange(0, id, (byte)-70);
      } else if (!this.hasGroup(id, 1521808244)) {
         return false;
      } else if (1 == this.index.fileCounts[id]) {
         return this.isFileInRange(id, 0, (byte)-63);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Resolves both names and reads through readFileData. The result is null when either name is
    * unknown or the data is not available yet.
    */
   public synchronized byte[] readNamedFileData(String groupName, String fileName) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return null;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupHash = ModelCache4.hashString(groupName, 1489998846);
         int group = this.index.groupLookup.lookup(groupHash, -2054957017);
         if (!this.hasGroup(group, -1449898041)) {
            return null;
         } else {
            int fileHash = ModelCache4.hashString(fileName, 1531285558);
            int file = this.index.subLookups[group].lookup(fileHash, -586387168);
            return this.readFileData(group, file, 16711680);
         }
      }
   }

   /**
    * Same empty-name rule as isNamedFileReady, answered through isFileReadyByName.
    */
   public boolean containsNamedFile(String name) {
      int rootGroup = this.getGroupId("", 1148375457);
      return -1 != rootGroup ? this.isFileReadyByName("", name, (byte)9) : this.isFileReadyByName(name, "", (byte)25);
   }

   /**
    * Same empty-name rule and result as containsNamedFile.
    */
   public boolean isNamedFileCachedOnly(String name) {
      int rootGroup = this.getGroupId("", 1148375457);
      return -1 != rootGroup ? this.isFileReadyByName("", name, (byte)4) : this.isFileReadyByName(name, "", (byte)51);
   }

   /**
    * Same as isNamedFileCached without the wrapping: a negative or empty group gives false.
    */
   public boolean containsGroupKey(String name) {
      if (!this.ensureIndexLoaded((byte)0)) {
         return false;
      } else {
         name = name.toLowerCase();
         int nameHash = ModelCache4.hashString(name, 1255987136);
         int group = this.index.groupLookup.lookup(nameHash, 54716429);
         return this.isFileCached(group, -698995727);
      }
   }

   /**
    * Builds a string of " <img=N>" tags, one for each listed definition that has a sprite. Each
    * sprite is stored into DurationFieldCodec.cacheBlocks at the index used in its tag. The
    * returned text refers to slots that this call fills.
    */
   static String buildImageTags(int[] ids, int unused) {
      try {
         StringBuilder builder = new StringBuilder();
         // Tag numbers start from the value held in SentinelMatcherC.counter and are only counted
         // up locally. If it starts at 5 and two sprites resolve, the result is " <img=5>
         // <img=6>".
         int imageIndex = SentinelMatcherC.counter * 721593859;

         for(int i = 0; i < ids.length; ++i) {
            Script definition = ScriptEngine.sharedRegistry.getById(ids[i], -2103427167);
            // Definitions whose respawnTime is -1 have no image, so they add no tag and take no
            // slot.
            if (definition.respawnTime * 294335543 != -1) {
               Sprite sprite = (Sprite)ClientFlags.menuBuffer.get(definition.respawnTime * 294335543);
               // On a cache miss the frame is decoded from DrawableFactory.sourceHolder and turned
               // into a sprite. It is cached only if decoding succeeded, so a missing frame is
               // tried again on the next call.
               if (null == sprite) {
                  DrawingSurface surface = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, definition.respawnTime * 294335543, 0);
                  if (surface != null) {
                     sprite = PixelEncoder.defaultCodec.createSprite(surface, true);
                     ClientFlags.menuBuffer.put(sprite, definition.respawnTime * 294335543);
                  }
               }

               // A definition whose sprite could not be produced adds no tag and takes no slot.
               if (sprite != null) {
                  DurationFieldCodec.cacheBlocks[imageIndex] = sprite;
                  builder.append(" <img=").append(imageIndex).append(">");
                  ++imageIndex;
               }
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.bh(" + ')');
      }
   }

   /**
    * Script op: adjusts frame.objectCount, reads first and second from two consecutive slots of
    * frame.flags, then adjusts objectCount again and writes a 1 or 0 result.
    */
   static final void execInRangeTest(ScriptFrame frame, int unused) {
      try {
         frame.objectCount -= -1426563202;
         int first = frame.flags[frame.objectCount * 362790975];
         int second = frame.flags[1 + frame.objectCount * 362790975];
         ScriptState list;
         // The dirty flag selects which of the frame's two lists is queried.
         if (frame.dirty) {
            list = frame.readyList;
         } else {
            list = frame.pendingList;
         }

         // The result is 1 only when second is not -1 and list.loadAt(first, second) returns true.
         // Because of the && short-circuit, loadAt is never called with a second of -1.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = second != -1 && list.loadAt(first, second, -991594081) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.bp(" + ')');
      }
   }

   /**
    * Script op that adjusts frame.objectCount and writes -1 into two slots of frame.flags.
    */
   static final void execPushNegOne(ScriptFrame frame, int unused) {
      try {
         frame.objectCount -= -1426563202;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.afi(" + ')');
      }
   }

   /**
    * Pops a long from frame.timestamps and pushes its text onto frame.objects: "" for -1,
    * otherwise uppercase base 36. For example, 35 becomes "Z" and 36 becomes "10".
    */
   static final void execLongToBase36(ScriptFrame frame, int unused) {
      try {
         long value = frame.timestamps[(frame.count -= 2018054527) * -870011265];
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = value == -1L ? "" : Long.toString(value, 36).toUpperCase();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.acu(" + ')');
      }
   }

   /**
    * Appends each line of message, stamped with the local time, to the front of the shared
    * InputState.lines buffer. Each line is also written to logStream when one is open.
    */
   public static void logMessage(String message, int unused) {
      try {
         // The line buffer is created on first use, so logging works even before
         // StaticLoader.loadTables has been called elsewhere.
         if (InputState.lines == null) {
            StaticLoader.loadTables(-1290885409);
         }

         CalendarHolder.localCalendar.setTime(new Date(MonotonicClock.currentTimeChecked(-270635168)));
         // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND in java.util.Calendar.
         int hour = CalendarHolder.localCalendar.get(11);
         int minute = CalendarHolder.localCalendar.get(12);
         int second = CalendarHolder.localCalendar.get(13);
         // Each field is zero-padded to two digits using /10 and %10, so 9:05:07 becomes
         // "09:05:07".
         String timestamp = Integer.toString(hour / 10) + hour % 10 + ":" + minute / 10 + minute % 10 + ":" + second / 10 + second % 10;
         // A multi-line message becomes several entries that all share one timestamp, because the
         // time is read once before the loop.
         String[] lines = StringSplitter.split(message, '\n', 1708210761);

         for(int i = 0; i < lines.length; ++i) {
            // Shifts the existing lines down by one slot to free index 0. Once count has reached
            // its limit, the line at position count is overwritten, which drops the oldest entry.
            for(int j = InputState.count * -1153621593; j > 0; --j) {
               InputState.lines[j] = InputState.lines[j - 1];
            }

            InputState.lines[0] = timestamp + ": " + lines[i];
            if (null != logStream) {
               // A failed write to the log file is ignored, so the message still reaches the
               // on-screen buffer.
               try {
                  logStream.write(NodeRegistry.encodeCp1252(InputState.lines[0] + "\n", -75714145));
               } catch (IOException e) {
               }
            }

            // count changes only while it is below lines.length - 1, which keeps the shift loop
            // inside the array. scrollOffset is adjusted only while it is positive, so it never
            // leaves its range.
            if (-1153621593 * InputState.count < InputState.lines.length - 1) {
               InputState.count -= 1981188585;
               if (InputState.scrollOffset * -1750364153 > 0) {
                  InputState.scrollOffset -= 1320493641;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.o(" + ')');
      }
   }

   /**
    * Script op: sets the preference at varSlot to 1 when the popped value equals 1, and to 0 for
    * any other value. It then saves the config, refreshes widgets, stops synth output and clears
    * client.preferencesChanged, in that order.
    */
   static final void execReset(ScriptFrame frame, int unused) {
      try {
         ClientVarSource.preferences.setValue(ClientVarSource.preferences.varSlot, frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1 ? 1 : 0, (short)14384);
         ObfuscatedLauncherUtil.saveConfigFile();
         WidgetHelper.refresh(321088185);
         SynthMixer.stopOutput(-1357278676);
         client.preferencesChanged = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nx.anb(" + ')');
      }
   }
}
