/*
 * Loads CharIndexTable records by id from one of two archives and keeps them in a LinkedCache
 * created with 64. Ids below ARCHIVE_OFFSET are read from primaryArchive as given. Higher ids are
 * read from secondaryArchive at id & 32767 and then passed through markEntries. Each miss parses
 * the file into a new table and stores it before returning it, and get, loadModel and
 * loadModelCached all follow this path. The static methods are separate helpers: script handlers
 * that read and write a ScriptFrame's flags array, cache clearing, viewport sizing by display
 * mode, tile-flag setup chosen by a preference, and widget placement against a parent or the
 * viewport.
 */
package unnamed;

public class ModelLoader3 {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;

   static final int ARCHIVE_OFFSET;
   final Archive secondaryArchive;
   final Archive primaryArchive;
   static final int BASE_INDEX;
   final LinkedCache modelCache;
   public static int cycleCounter = 0;


   public ModelLoader3(ClientSettings settings, Archive primaryArchive, Archive secondaryArchive) {
      try {
         this.modelCache = new LinkedCache(64);
         this.primaryArchive = primaryArchive;
         this.secondaryArchive = secondaryArchive;
         // refreshFile(0) runs only on an archive that is present. A null archive is accepted
         // here, but any id routed to it later fails with NullPointerException.
         if(null != this.primaryArchive) {
            this.primaryArchive.refreshFile(0, (byte)51);
         }

         if(null != this.secondaryArchive) {
            this.secondaryArchive.refreshFile(0, (byte)27);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.<init>(").append(')').toString());
      }
   }

   public CharIndexTable get(int id, int dummy) {
      try {
         // A hit returns at once without reading either archive.
         CharIndexTable cached = (CharIndexTable)this.modelCache.getAndRemove(id);
         if(cached != null) {
            return cached;
         } else {
            byte[] data;
            // ids from ARCHIVE_OFFSET upward live in the secondary archive
            if(id >= ARCHIVE_OFFSET) {
               // Example: id 32770 reads 32770 & 32767 = 2 from secondaryArchive, while id 5 reads
               // 5 from primaryArchive.
               data = this.secondaryArchive.readFileData(0, id & 32767, 16711680);
            } else {
               data = this.primaryArchive.readFileData(0, id, 16711680);
            }

            CharIndexTable table = new CharIndexTable();
            // Missing data leaves the table empty. It is still marked when the id is high and
            // cached just like a parsed table.
            if(null != data) {
               table.readTable(new BufferHolder(data), 1774228361);
            }

            if(id >= ARCHIVE_OFFSET) {
               table.markEntries((byte) 57);
            }

            // The table is stored under the full id, not the masked one, so 2 and 32770 stay
            // separate entries.
            this.modelCache.put(table, id);
            return table;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.n(").append(')').toString());
      }
   }

   /**
    * Same lookup, routing and storing as get, but exceptions propagate without being
    * wrapped.
    */
   public CharIndexTable loadModel(int id) {
      CharIndexTable cached = (CharIndexTable)this.modelCache.getAndRemove(id);
      if(cached != null) {
         return cached;
      } else {
         byte[] data;
         if(id >= ARCHIVE_OFFSET) {
            data = this.secondaryArchive.readFileData(0, id & 32767, 16711680);
         } else {
            data = this.primaryArchive.readFileData(0, id, 16711680);
         }

         CharIndexTable table = new CharIndexTable();
         if(null != data) {
            table.readTable(new BufferHolder(data), 648477405);
         }

         if(id >= ARCHIVE_OFFSET) {
            table.markEntries((byte) 100);
         }

         this.modelCache.put(table, id);
         return table;
      }
   }

   /**
    * Behaves exactly as loadModel does.
    */
   public CharIndexTable loadModelCached(int id) {
      CharIndexTable cached = (CharIndexTable)this.modelCache.getAndRemove(id);
      if(cached != null) {
         return cached;
      } else {
         byte[] data;
         if(id >= ARCHIVE_OFFSET) {
            data = this.secondaryArchive.readFileData(0, id & 32767, 16711680);
         } else {
            data = this.primaryArchive.readFileData(0, id, 16711680);
         }

         CharIndexTable table = new CharIndexTable();
         if(null != data) {
            table.readTable(new BufferHolder(data), 21735527);
         }

         if(id >= ARCHIVE_OFFSET) {
            table.markEntries((byte) 37);
         }

         this.modelCache.put(table, id);
         return table;
      }
   }

   public static void clearCaches(int dummy) {
      try {
         // Each cache is locked only while its own soft nodes are cleared, so the two clears are
         // not one atomic step.
         synchronized(ModelBuilder.cacheLarge) {
            ModelBuilder.cacheLarge.clearSoftNodes((short) 32452);
         }

         synchronized(ModelBuilder.cacheSmall) {
            ModelBuilder.cacheSmall.clearSoftNodes((short) 12871);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.e(").append(')').toString());
      }
   }

   static final void executeCommand(ScriptFrame frame, short dummy) {
      try {
         int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ObjectDefinition component = DefinitionCache.getObjectById(componentId, -897853774);
         // The component id selects both the definition and its group's pool entry, using id >>
         // 16.
         ScriptOps10.applyStackString(component, ItemCountProvider.pool[componentId >> 16], frame, -1530722057);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.oz(").append(')').toString());
      }
   }

   static final void setRegionData(ScriptFrame frame, int dummy) {
      try {
         // Seven flags entries are read after objectCount moves back: list index, entry index,
         // start, start height, end, end height and an extra value.
         frame.objectCount -= -698003911;
         int listIndex = frame.flags[frame.objectCount * 362790975];
         // The entry index is doubled, so entry 3 writes slots 6 and 7: first the start record,
         // then the end record.
         int entryIndex = frame.flags[362790975 * frame.objectCount + 1] << 1;
         int start = frame.flags[2 + frame.objectCount * 362790975];
         int startHeight = frame.flags[3 + 362790975 * frame.objectCount];
         int end = frame.flags[4 + frame.objectCount * 362790975];
         int endHeight = frame.flags[frame.objectCount * 362790975 + 5];
         int extra = frame.flags[6 + 362790975 * frame.objectCount];
         // An out-of-range list index, a missing list, or an entry index past the list leaves
         // pathTables untouched and raises nothing.
         if(listIndex >= 0 && listIndex < 2 && null != client.pathTables[listIndex] && entryIndex >= 0 && entryIndex < client.pathTables[listIndex].length) {
            // A packed point splits into bits 14-27 and bits 0-13, each multiplied by 512, and the
            // height is multiplied by 4. For example, start = (10 << 14) | 20 gives {5120, height
            // * 4, 10240, extra}. The end record has no fourth element.
            client.pathTables[listIndex][entryIndex] = new int[]{(start >> 14 & 16383) * 512, startHeight * 4, (start & 16383) * 512, extra};
            client.pathTables[listIndex][entryIndex + 1] = new int[]{(end >> 14 & 16383) * 512, endHeight * 4, (end & 16383) * 512};
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.ahj(").append(')').toString());
      }
   }

   static final void pushLookupResult(ScriptFrame frame, int dummy) {
      try {
         int key = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The status that preferences.valueTable holds for the key is written back into flags.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.valueTable.getStatus(key, 863178526);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.atu(").append(')').toString());
      }
   }

   public static int parseRadix(CharSequence text, int radix, int dummy) {
      try {
         return ArchiveIndex.parseRadix(text, radix, true, 1929858259);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.f(").append(')').toString());
      }
   }

   public static IntSource findById(IntSource[] sources, int id, int dummy) {
      try {
         IntSource[] candidates = sources;

         // Scans in array order and returns the first source whose getIndex equals id. An empty
         // array or no match gives null, and a null element raises NullPointerException before any
         // later element is checked.
         for(int index = 0; index < candidates.length; ++index) {
            IntSource source = candidates[index];
            if(id == source.getIndex((byte) -83)) {
               return source;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.h(").append(')').toString());
      }
   }

   static final void pushBitwiseOr(ScriptFrame frame, int dummy) {
      try {
         frame.objectCount -= -1426563202;
         int left = frame.flags[frame.objectCount * 362790975];
         int right = frame.flags[frame.objectCount * 362790975 + 1];
         // Two values are read and their bitwise OR is written back, for example 5 | 3 = 7, and -1
         // OR any value stays -1.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = left | right;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.abd(").append(')').toString());
      }
   }

   static final void executeScrollOffsetOp(ScriptFrame frame, byte dummy) {
      try {
         ScrollBarWidget.setBaseScrollOffset(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2031820538);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.avo(").append(')').toString());
      }
   }

   static void resizeViewport(int dummy) {
      try {
         int mode = 0;
         // Mode stays 0 when preferences are not loaded, which selects the full-size branch.
         if(null != ClientVarSource.preferences) {
            mode = ClientVarSource.preferences.displaySetting.getValue(1098417371);
         }

         // Mode 2 caps the area at 800 by 600 and mode 1 at 1024 by 768, each centered
         // horizontally. The scaled ObjectCache.cacheId serves as the available width and
         // client.frameHeight as the height.
         if(2 == mode) {
            int width = ObjectCache.cacheId * 309977089 > 800?800: ObjectCache.cacheId * 309977089;
            int height = client.frameHeight * -1197570171 > 600?600: client.frameHeight * -1197570171;
            BitmapFont.cursor = -1241589211 * width;
            // Example: an available width of 1280 gives width 800 and a left offset of (1280 -
            // 800) / 2 = 240, while a width of 700 stays 700 with offset 0.
            client.viewportOffsetX = (ObjectCache.cacheId * 309977089 - width) / 2 * -930770645;
            ScreenConfig.sharedCounter = 1240387541 * height;
            client.offsetY = 0;
         } else if(1 == mode) {
            int width = 309977089 * ObjectCache.cacheId > 1024?1024: ObjectCache.cacheId * 309977089;
            int height = client.frameHeight * -1197570171 > 768?768: client.frameHeight * -1197570171;
            BitmapFont.cursor = -1241589211 * width;
            client.viewportOffsetX = -930770645 * ((ObjectCache.cacheId * 309977089 - width) / 2);
            ScreenConfig.sharedCounter = height * 1240387541;
            client.offsetY = 0;
         } else {
            // Any other mode uses the whole width and height. No mode offsets the area vertically.
            BitmapFont.cursor = ObjectCache.cacheId * 1784429093;
            client.viewportOffsetX = 0;
            ScreenConfig.sharedCounter = client.frameHeight * -1239331671;
            client.offsetY = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.fb(").append(')').toString());
      }
   }

   /**
    * Setting 0 clears tile flags. Setting 1 fills plane flags with 0 and culls tiles only when
    * tile flags exist. Any other value fills with the frame's roof mark minus 4, masked to a byte,
    * so no tile holds the mark that floodFillTiles sets this frame. The plane is recorded only
    * after the flags are applied.
    */
   public static final void updateUiState(int dummy) {
      try {
         int setting = ClientVarSource.preferences.idkitsCopy.getValue((byte) 34);
         // SceneFlags receives 0 for setting 0, 512 for setting 1 and 2 for any other value.
         if(setting == 0) {
            client.scene.setTileAttributes((byte[][][])null, (byte) -56);
            SceneFlags.setFlags(0, 410803405);
         } else if(setting == 1) {
            ColorChannelProvider.fillPlaneFlags((byte) 0, (byte) -68);
            SceneFlags.setFlags(512, 410803405);
            if(client.scene.getRegionRenderer(-38730020) != null) {
               ObjectCache.cullTiles((byte) -18);
            }
         } else {
            // Example: a scaled frameCounter of 3 fills with (3 - 4) & 255 = 255, wrapping below
            // zero.
            ColorChannelProvider.fillPlaneFlags((byte)(client.frameCounter * -1935643581 - 4 & 255), (byte) -89);
            SceneFlags.setFlags(2, 410803405);
         }

         client.uiMode = MapState.currentPlane * 550428333;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.hk(").append(')').toString());
      }
   }

   public static void dispatchEvent(int id, int dummy) {
      try {
         PendingEvent.lookupOrCreate(9, id).queueDelayed((byte) 101);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.i(").append(')').toString());
      }
   }

   public static void refreshWidgetPosition(ScriptContext context, ObjectDefinition component, int dummy) {
      try {
         ObjectDefinition parent = ModelSource.resolveFrame(context, component, 1572845568);
         int x;
         int y;
         // With no parent frame, x and y come from the fields that resizeViewport writes.
         // Otherwise they come from the parent's offsetX and offsetY.
         if(null == parent) {
            x = 808956333 * BitmapFont.cursor;
            y = 222949757 * ScreenConfig.sharedCounter;
         } else {
            x = -128705519 * parent.offsetX;
            y = 1181036595 * parent.offsetY;
         }

         // The position is updated before the bounds, and both use the same x and y.
         ObjectDefinition3.updateWidgetPosition(component, x, y, false, 2043129094);
         PacketReader.updateWidgetBounds(component, x, y, (byte) -24);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nh.kn(").append(')').toString());
      }
   }

   static {
      // 32768 is 1 << 15, which matches the 15-bit mask id & 32767 that get applies to
      // secondary-archive ids.
      ARCHIVE_OFFSET = 32768;
      BASE_INDEX = 0;
   }
}
