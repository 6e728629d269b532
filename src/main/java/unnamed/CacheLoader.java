/*
 * Loads FlagSetReader records from one archive group on demand and keeps them in a shared
 * LinkedCache. It also holds static handlers: a decoder for an Npc's update blocks and script
 * operations that pop from or push to a ScriptFrame's int stack. A record lookup checks the cache
 * under its lock. Only on a miss does it read bytes from the Archive under the archive's lock,
 * decode them and cache the result. readUpdateBlock reads, from one BitBuffer and in a fixed
 * order, each block whose mask bit is set, and applies each block to the actor as it goes.
 */
package unnamed;

/**
 * The FlagSetReader records (the sequence loader ResourceCache's) from one group of the config
 * archive. CHOICE: config group BitMask.MASK_1, the lowest that nothing else reads: the first commit
 * named this group archiveGroup, as ArchiveCache2 names the group of its ColourSettings records,
 * and one group cannot hold both record kinds.
 */
public class CacheLoader {
    /** The resource index's revision, set at start-up (FieldDecoder) and read back by the script ops (scrambled). */
    static int activeLoads;
   /**
    * The archive that record bytes come from, and the lock held while reading it. It is null when
    * the constructor got null; then any cache miss throws NullPointerException at the synchronized
    * block.
    */
   final Archive store;
   /**
    * Maps file ids to decoded readers. Every access is inside synchronized on this object, so
    * lookups and puts from several threads do not interleave.
    */
   final LinkedCache recordCache;
   static int counter;
   public static Archive sharedArchive;
   public static RenderTarget2 renderTarget;

   /**
    * Returns the cached reader for fileId or builds one. The archive read happens outside the
    * cache lock, so the cache is not held during I/O. A file with no data still yields an empty
    * reader, and that reader is cached, so later calls for the id return it without touching the
    * archive while it stays cached.
    */
   FlagSetReader getCachedFile(int fileId) {
      FlagSetReader reader;
      synchronized(recordCache) {
         reader = (FlagSetReader)recordCache.get(fileId);
      }

      if (null != reader) {
         return reader;
      } else {
         byte[] data;
         synchronized(store) {
            data = store.readFileData(BitMask.MASK_1.value * -1106689721, fileId, 16711680);
         }

         reader = new FlagSetReader();
         if (data != null) {
            reader.readAllBlocks(new BufferHolder(data), 958443924);
         }

         synchronized(recordCache) {
            recordCache.put(reader, fileId);
            return reader;
         }
      }
   }

   /**
    * Creates the cache with the constant 64 and calls refreshFile on the record group once, but
    * only when an archive is given. A RuntimeException is rethrown wrapped with this constructor's
    * tag.
    */
   public CacheLoader(ModeConstants modes, ClientSettings settings, Archive archive) {
      try {
         this.recordCache = new LinkedCache(64);
         this.store = archive;
         if (this.store != null) {
            this.store.refreshFile(BitMask.MASK_1.value * -1106689721, (byte)126);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ra.<init>(" + ')');
      }
   }

   /**
    * Does the same lookup, read and caching as getCachedFile but passes a different constant to
    * readAllBlocks. It also wraps any RuntimeException through ExceptionWrapper.
    */
   FlagSetReader getFileIndexed(int fileId, int dummy) {
      try {
         FlagSetReader reader;
         synchronized(recordCache) {
            reader = (FlagSetReader)recordCache.get(fileId);
         }

         if (null != reader) {
            return reader;
         } else {
            byte[] data;
            synchronized(store) {
               data = store.readFileData(BitMask.MASK_1.value * -1106689721, fileId, 16711680);
            }

            reader = new FlagSetReader();
            if (data != null) {
               reader.readAllBlocks(new BufferHolder(data), -264942257);
            }

            synchronized(recordCache) {
               recordCache.put(reader, fileId);
               return reader;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ra.n(" + ')');
      }
   }

   /**
    * Decodes one actor's update blocks from reader. The blocks are read in the fixed order below,
    * not in bit order, and each one consumes bytes from the shared position, so adding or
    * reordering a block shifts every later read. index selects the actor's slot in PlayerUpdater's
    * buffer arrays.
    */
   static final void readUpdateBlock(BitBuffer reader, int index, Npc actor, int mask, byte dummy) {
      try {
         if ((mask & 4194304) != 0) {
            // Skips two bytes, as every copy of these blocks does (SocketStream, PlayerUpdater),
            // then reads the count from the next byte.
            reader.position -= 144161478;
            // The count is one unsigned byte (& 255 gives 0 to 255). Each entry is a type byte
            // followed by a payload whose form readEntry picks from the type.
            int count = reader.data[(reader.position += 2075402909) * 457405365 - 1] & 255;
            for (int i = 0; i < count; ++i) {
               int typeId = reader.readUnsignedByteA(1003967915);
               ValueType type = (ValueType)ScriptFrame.lookupEnum(ValueType.class, typeId, (short) 141);
               TaggedKey link = KeyedState.archiveCache.readEntry(reader, type, 324723961);
               // Each entry's code and payload are set on the actor's renderSource, one by one in
               // read order.
               actor.renderSource.setObjectTagged(-1153578849 * link.code, link.payload, (byte) 1);
            }
         }

         if (0 != (mask & 1)) {
            int[] masks = new int[4];
            for (int i = 0; i < 4; ++i) {
               masks[i] = reader.readShortValue((byte) -16);
            }

            // Four shorts, then one byte, go to applyColorOverride in that read order.
            ScriptOps6.applyColorOverride(actor, masks, reader.readUnsignedByteS((byte) 0), false, 976257280);
         }

         if (0 != (mask & 65536)) {
            actor.surfaceFlag = reader.readSignedByte(-178780236);
            actor.moveFlag = reader.readByteSubNeg(-1696013174);
            actor.shieldFlag = reader.readNegByte2((byte) 121);
            actor.runFlag = (byte)reader.readUnsignedByteC(-2124796429);
            // Both step fields hold an absolute cycle: the current client.cycle plus a short
            // offset. For example, cycle 1000 with offset 30 gives 1030.
            actor.strafeStep = (client.cycle + reader.readUnsignedShortLE(684423610)) * -287658297;
            actor.pathStep = (client.cycle + reader.readUnsignedShortA((byte) -125)) * -526952117;
         }

         if ((mask & 256) != 0) {
            int effectId = reader.readUnsignedShortLE(214427030);
            int effectData = reader.readIntME(1591163330);
            // 65535, the largest unsigned short, means no effect and becomes -1.
            if (effectId == 65535) {
               effectId = -1;
            }

            // One byte packs three fields: bits 0-2 are the slot, bits 3-6 are the layer (15 means
            // -1) and bit 7 is a flag. For flags 250 (binary 11111010) this gives slot 2, layer 15
            // so -1, and flag true.
            int flags = reader.readUnsignedByte((byte) 1);
            int slot = flags & 7;
            int layer = flags >> 3 & 15;
            if (layer == 15) {
               layer = -1;
            }

            boolean highBit = 1 == (flags >> 7 & 1);
            // Each of the five spot-animation blocks (256, 128, 2097152, 8388608, 1024) passes its
            // own value from 0 to 4 as this index. They read the same fields, with byte encodings
            // that vary by block.
            actor.setSpotAnimation(effectId, effectData, slot, layer, highBit, 2, 2112248755);
         }

         if (0 != (mask & 131072)) {
            int count = reader.readUnsignedByte((byte) 1);
            int[] hitValues = new int[count];
            int[] hitExtras = new int[count];

            for (int i = 0; i < count; ++i) {
               int value = reader.readUnsignedShort(1792068900);
               // both top bits set: the value continues in a second short
               if (49152 == (value & 49152)) {
                  // For example, value 49153 followed by the short 5 gives 49153 << 16 | 5, which
                  // is -1073676283 as an int because bit 31 ends up set. Plain values are always
                  // below 49152.
                  hitValues[i] = value << 16 | reader.readUnsignedShortA((byte) -120);
               } else {
                  hitValues[i] = value;
               }

               hitExtras[i] = reader.readUnsignedShortLE(-661045359);
            }

            // hitValues and hitExtras are parallel arrays of count entries; a count of 0 passes
            // two empty arrays.
            actor.setSkillMask(hitValues, hitExtras, (byte) 9);
         }

         if (0 != (mask & 524288)) {
            // This block calls clearSlot first, then sets entries read like the 4194304 block,
            // except that the type id is read with readUnsignedByteC.
            actor.renderSource.clearSlot(851847171);
            reader.position -= 144161478;
            int count = reader.data[(reader.position += 2075402909) * 457405365 - 1] & 255;
            for (int i = 0; i < count; ++i) {
               int typeId = reader.readUnsignedByteC(-2061211770);
               ValueType type = (ValueType)ScriptFrame.lookupEnum(ValueType.class, typeId, (short) 141);
               TaggedKey link = KeyedState.archiveCache.readEntry(reader, type, -1320048038);
               actor.renderSource.setObjectTagged(-1153578849 * link.code, link.payload, (byte) 1);
            }
         }

         if (0 != (mask & 16384)) {
            int count = reader.readUnsignedByteA(1560479619);
            int[] first = new int[count];
            int[] second = new int[count];
            int[] third = new int[count];

            for (int i = 0; i < count; ++i) {
               first[i] = reader.readShortValue((byte) -72);
               second[i] = reader.readUnsignedByteC(-2018840804);
               third[i] = reader.readUnsignedShortLE(173694050);
            }

            // Builds three parallel arrays of count entries. Each entry is read as a short, a byte
            // and another short, interleaved.
            LayerType.applyObjectStates(actor, first, second, third, 753295852);
         }

         if ((mask & 128) != 0) {
            int effectId = reader.readUnsignedShort(1792068900);
            int effectData = reader.readIntIME(-1018265082);
            if (effectId == 65535) {
               effectId = -1;
            }

            int flags = reader.readUnsignedByte((byte) 1);
            int slot = flags & 7;
            int layer = flags >> 3 & 15;
            if (layer == 15) {
               layer = -1;
            }

            actor.setSpotAnimation(effectId, effectData, slot, layer, (flags >> 7 & 1) == 1, 0, 2005845614);
         }

         if ((mask & 16) != 0) {
            int length = reader.readUnsignedByteA(2088768406);
            byte[] bytes = new byte[length];
            BufferHolder buffer = new BufferHolder(bytes);
            // The length byte limits the copy to 0 to 255 bytes. The copy is stored at index in
            // PlayerUpdater.primaryBuffers, so index must lie inside that array, and only then
            // does readUpdate decode it.
            reader.readBytesChecked(bytes, 0, length, -2140024076);
            PlayerUpdater.primaryBuffers[index] = buffer;
            actor.readUpdate(buffer, 590769093);
         }

         if (0 != (mask & 64)) {
            // Hit splats and then bars are read back to back in this one block, and either count
            // may be 0.
            int hitCount = reader.readUnsignedByteC(-2005300680);
            if (hitCount > 0) {
               for (int i = 0; i < hitCount; ++i) {
                  int secondaryType = -1;
                  int reserved = -1;
                  int secondaryAmount = -1;
                  // Each hit splat starts with a smart type. 32767 selects the long form: a new
                  // type, an amount, and a secondary type and amount. 32766 means no type (-1)
                  // with a one-byte amount. Any other value is the type itself, followed by a
                  // smart amount. Every form ends with a smart delay.
                  int type = reader.readSmartUnsigned(1583639895);
                  int amount;
                  if (type == 32767) {
                     type = reader.readSmartUnsigned(1729657637);
                     amount = reader.readSmartUnsigned(1157802930);
                     secondaryType = reader.readSmartUnsigned(2070799979);
                     secondaryAmount = reader.readSmartUnsigned(1972972778);
                  } else if (32766 != type) {
                     amount = reader.readSmartUnsigned(1845832460);
                  } else {
                     type = -1;
                     amount = reader.readUnsignedByte((byte) 1);
                  }

                  int delay = reader.readSmartUnsigned(1149674653);
                  actor.addHitSplat(type, amount, secondaryType, secondaryAmount, client.cycle, delay, 1377191717);
               }
            }

            int barCount = reader.readUnsignedByte((byte) 1);
            if (barCount > 0) {
               for (int i = 0; i < barCount; ++i) {
                  int barId = reader.readSmartUnsigned(1776135058);
                  int duration = reader.readSmartUnsigned(2049286838);
                  // A duration of 32767 removes the bar. Otherwise a delay and a start follow, and
                  // the end is read only when the duration is positive, so duration 0 gives an end
                  // equal to the start.
                  if (32767 != duration) {
                     int delay = reader.readSmartUnsigned(1398373274);
                     int start = reader.readUnsignedByteC(-1888195733);
                     int end = duration > 0 ? reader.readUnsignedByte((byte) 1) : start;
                     actor.addEffect(barId, client.cycle, duration, delay, start, end, -2108374667);
                  } else {
                     actor.removeEffect(barId, -1037882357);
                  }
               }
            }
         }

         if (0 != (mask & 4)) {
            actor.spawnDelay = reader.readByteSub128Alt2(-1103277793) * -1353300633;
            actor.stepCount = reader.readNegByte2((byte) 32) * 764291075;
            actor.hitSplatX = reader.readSignedByte(617655426) * 1735943433;
            actor.overheadIcon = reader.readSignedByte(-1077250803) * -1976050497;
            actor.hitSplatType = (reader.readUnsignedShortLE(173160290) + client.cycle) * -78098777;
            actor.hitSplatDelay = (reader.readUnsignedShortAlt(2062045763) + client.cycle) * -673782285;
            actor.hitSplatY = reader.readUnsignedShortAlt(2062045763) * 679024889;
            // The bases are added here. spawnDelay and hitSplatX get slotHeights[0], and stepCount
            // and overheadIcon get wornItems[0]. Each base uses the same multiplier as its read,
            // so the field holds (offset + base) times that constant, exact under int wraparound.
            actor.spawnDelay += actor.slotHeights[0] * -1353300633;
            actor.stepCount += actor.wornItems[0] * 764291075;
            actor.hitSplatX += 1735943433 * actor.slotHeights[0];
            actor.overheadIcon += actor.wornItems[0] * -1976050497;
            // Both counters restart every time this block is applied.
            actor.idleFrames = 1012766317;
            actor.moveCounter = 0;
         }

         if ((mask & 262144) != 0) {
            // This flag, like isHidden below, is true only for a byte of exactly 1; any other
            // value gives false.
            actor.isRunning = reader.readUnsignedByteC(-2104469127) == 1;
         }

         if (0 != (mask & 2097152)) {
            int effectId = reader.readUnsignedShortA((byte) -121);
            int effectData = reader.readIntME(539972623);
            if (65535 == effectId) {
               effectId = -1;
            }

            int flags = reader.readUnsignedByteC(-1982424299);
            int slot = flags & 7;
            int layer = flags >> 3 & 15;
            if (layer == 15) {
               layer = -1;
            }

            actor.setSpotAnimation(effectId, effectData, slot, layer, (flags >> 7 & 1) == 1, 3, 1998080137);
         }

         if ((mask & 8192) != 0) {
            actor.isHidden = reader.readUnsignedByteA(718307129) == 1;
         }

         if ((mask & 8) != 0) {
            // When idleFrames decodes to 0, the target is applied at once through updateTurnTarget
            // and moveTarget is overwritten with a fixed value. Otherwise the read target is
            // simply stored.
            actor.moveTarget = reader.readUnsignedShortLE(-72895638) * -455400359;
            if (-220863643 * actor.idleFrames == 0) {
               actor.updateTurnTarget(actor.moveTarget * 934929385, (byte) 6);
               actor.moveTarget = 455400359;
            }
         }

         if (0 != (mask & 1048576)) {
            String text = reader.readString(-1194696001);
            int flags = reader.readUnsignedByteC(-1936988647);
            // Bit 0 of the flag byte decides whether the text is also shown as a message. The
            // overhead text is set either way.
            if (0 != (flags & 1)) {
               PacketReader.showMessageBox(2, flags, actor.getDecoratedName(true, -2129403252), actor.getNameForDisplay(false, (byte) 58), actor.name, text, (short) 255);
            }

            actor.setOverheadText(text, 0, 0, 417555495);
         }

         if (0 != (mask & 32768)) {
            String text = reader.readString(-1369162858);
            // Here the message box is shown only when the actor is GameState.defaultInstance, not
            // because of a flag byte.
            if (actor == GameState.defaultInstance) {
               PacketReader.showMessageBox(2, 0, actor.getDecoratedName(true, -2040532213), actor.getNameForDisplay(false, (byte) 20), actor.name, text, (short) 255);
            }

            actor.setOverheadText(text, 0, 0, 417555495);
         }

         if (0 != (mask & 8388608)) {
            int effectId = reader.readUnsignedShort(1792068900);
            int effectData = reader.readIntIME(-1302300716);
            if (65535 == effectId) {
               effectId = -1;
            }

            int flags = reader.readUnsignedByte((byte) 1);
            int slot = flags & 7;
            int layer = flags >> 3 & 15;
            if (layer == 15) {
               layer = -1;
            }

            boolean highBit = 1 == (flags >> 7 & 1);
            actor.setSpotAnimation(effectId, effectData, slot, layer, highBit, 4, 1948470936);
         }

         if (0 != (mask & 512)) {
            int length = reader.readUnsignedByteC(-1952530671);
            byte[] bytes = new byte[length];
            BufferHolder buffer = new BufferHolder(bytes);
            // Works like the 16 block, but the bytes are copied with readBytesReversedSub into
            // secondaryBuffers and decoded by readHitSplats.
            reader.readBytesReversedSub(bytes, 0, length, 2058937953);
            PlayerUpdater.secondaryBuffers[index] = buffer;
            actor.readHitSplats(buffer, 1186586720);
         }

         if (0 != (mask & 1024)) {
            int effectId = reader.readUnsignedShortA((byte) -48);
            int effectData = reader.readIntME(1142620067);
            if (65535 == effectId) {
               effectId = -1;
            }

            int flags = reader.readUnsignedByteS((byte) 0);
            int slot = flags & 7;
            int layer = flags >> 3 & 15;
            if (layer == 15) {
               layer = -1;
            }

            boolean highBit = (flags >> 7 & 1) == 1;
            actor.setSpotAnimation(effectId, effectData, slot, layer, highBit, 1, 1939632462);
         }

         if (0 != (mask & 2)) {
            int target = reader.readUnsignedShortA((byte) -42);
            // 65535 again means none and is stored as -1 before scaling.
            if (65535 == target) {
               target = -1;
            }

            actor.healthDelta = 2111255967 * target;
         }

      } catch (RuntimeException ex) {
         // Any RuntimeException from the reads or handlers above is rethrown wrapped with this
         // method's tag.
         throw ExceptionWrapper.wrap(ex, "ra.d(" + ')');
      }
   }

   static final void pushCcStatus(ScriptFrame frame, int dummy) {
      try {
         // Pushes a value: the pointer is increased and the new top slot is written, 1 when the
         // test passes and 0 otherwise.
         // CHOICE: the test is ResourceEntry.isWhitespace (states 9 and 10), a state test with an int
         // dummy, as this call's constant is (one of three; none shows which).
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ResourceEntry.isWhitespace(client.gameState * 320640379, -1396610164) ? 1 : 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ra.aiv(" + ')');
      }
   }

   static final void resetClient(ScriptFrame frame, int dummy) {
      try {
         // The pop uses the opposite step to the push in pushCcStatus: the pointer drops back
         // first and the slot it lands on is read. setValue runs before the render context is
         // cleared and saveConfigFile is called; sessionOpen is cleared last.
         ClientVarSource.preferences.setValue(ClientVarSource.preferences.storeKey, frame.flags[(frame.objectCount -= -713281601) * 362790975], (short) 17198);
         ColorSource.renderContext.clear();
         ObfuscatedLauncherUtil.saveConfigFile();
         client.sessionOpen = false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ra.anm(" + ')');
      }
   }

   static void clear(int dummy) {
      try {
         // CHOICE: once the loading runner has ended, the login slides' sprite cache is emptied (the
         // slides' only static with a reset taking a dummy int; nothing else frees it).
         Manager.cache.flush(-1830071247);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ra.n(" + ')');
      }
   }

   static final void pushHealth(ScriptFrame frame, int dummy) {
      try {
         // readyList is used when frame.dirty is set, and pendingList otherwise. The chosen list's
         // currentRegion must be non-null, or a NullPointerException is thrown and wrapped.
         ObjectDefinition definition = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
         // The region's renderPriority is pushed as one int, in the same way pushCcStatus pushes.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.renderPriority * -29510955;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ra.pj(" + ')');
      }
   }
}
