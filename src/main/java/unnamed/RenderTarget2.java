/*
 * At construction, decodes each file in group 0 of an Archive into an array of ObjectDefinition4
 * records. A file with no data, or one whose parse throws, leaves a null slot. The getters index
 * that array directly. The static methods read layout records from a buffer, rotate a coordinate
 * within 0..4095, and pass script frame values to other systems. openInterface also runs a reload
 * sequence whose last step depends on client.gameState.
 */
package unnamed;

public class RenderTarget2 {
   int count;
   ObjectDefinition4[] definitions;
   static Sprite defaultCache;

   /**
    * Returns null for a slot whose file had no data or failed to parse. An index outside the array
    * throws ArrayIndexOutOfBoundsException without wrapping, as getDefinition also does.
    */
   public ObjectDefinition4 findDefinition(int index) {
      return this.definitions[index];
   }

   /**
    * Same lookup as findDefinition, except that an out-of-range index is rethrown through
    * ExceptionWrapper.wrap.
    */
   public ObjectDefinition4 getDefinitionAt(int index, int unused) {
      try {
         return this.definitions[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.n(").append(')').toString());
      }
   }

   public ObjectDefinition4 getDefinition(int index) {
      return this.definitions[index];
   }

   public RenderTarget2(Archive archive) {
      try {
         // The array size and the loop bound use the same expression over count, so index always
         // stays inside definitions.
         this.count = archive.getFileCount(0, (byte) 21) * -568840123;
         this.definitions = new ObjectDefinition4[this.count * 68641421];
         for (int index = 0; index < this.count * 68641421; ++index) {
            BufferHolder buf = new BufferHolder(archive.readFileData(0, index, 16711680));
            // A file with no data gets a null slot, and no parse is attempted.
            if (buf.data == null) {
               this.definitions[index] = null;
            } else {
               // Fields are read in a fixed sequence, so a wrong read early on shifts every later
               // read. Any Exception here is caught and leaves this slot null, while the remaining
               // files still load.
               try {
                  ObjectDefinition4 def = new ObjectDefinition4();
                  int sizeType = buf.readUnsignedByte((byte) 1);
                  // Size types 0 to 4 each pick one of five multipliers. Any other value leaves
                  // sizeMultiplier at 0.
                  if (0 == sizeType) {
                     def.sizeMultiplier = 253274560;
                  } else if (sizeType == 1) {
                     def.sizeMultiplier = 506549120;
                  } else if (2 == sizeType) {
                     def.sizeMultiplier = 1013098240;
                  } else if (3 == sizeType) {
                     def.sizeMultiplier = 2026196480;
                  } else if (sizeType == 4) {
                     def.sizeMultiplier = -242574336;
                  }
                  // Bits of this int mark optional blocks. They must be read in this exact order:
                  // bit 1 first, then bit 4096, then bits 2 to 2048. Each present block consumes
                  // the bytes that the next block starts after.
                  int flags = buf.readIntBE(1171766183);
                  if (0 != (flags & 1)) {
                     // The byte after the model id is the texture's type (1 and 7 are the special ones).
                     def.ownerId = buf.readUnsignedShort(1792068900) * 727891883;
                     def.varbitIndex = (byte) buf.readUnsignedByte((byte) 1);
                  }
                  if (0 != (flags & 4096)) {
                     // Six fixed short-and-byte pairs, each pair filling the same index of faceIds
                     // and modelTypes.
                     def.faceIds = new int[6];
                     def.modelTypes = new byte[6];
                     for (int modelIndex = 0; modelIndex < 6; ++modelIndex) {
                        def.faceIds[modelIndex] = buf.readUnsignedShort(1792068900);
                        def.modelTypes[modelIndex] = (byte) buf.readUnsignedByte((byte) 1);
                     }
                  }
                  // The blocks for bits 2 to 2048 are read only to advance the buffer, and their
                  // values are discarded. Each is a short plus a byte, except bit 8, which is a
                  // short alone.
                  if ((flags & 2) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 4) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if (0 != (flags & 8)) {
                     buf.readUnsignedShort(1792068900);
                  }
                  if ((flags & 16) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 32) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 64) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 128) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 256) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 512) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 1024) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  if ((flags & 2048) != 0) {
                     buf.readUnsignedShort(1792068900);
                     buf.readUnsignedByte((byte) 1);
                  }
                  int rotations = buf.readUnsignedByte((byte) 1);
                  // One byte packs two 4-bit values, so 0x3A gives rotationLow 10 and rotationHigh
                  // 3.
                  def.rotationLow = (byte) (rotations & 15);
                  def.rotationHigh = (byte) (rotations >> 4 & 15);
                  // In the second flag word, bit 16 covers two floats and bits 32 to 512 cover one
                  // int each, all skipped.
                  int extraFlags = buf.readIntBE(1791989467);
                  if ((extraFlags & 16) != 0) {
                     buf.readFloat(1481682067);
                     buf.readFloat(1557035097);
                  }
                  if (0 != (extraFlags & 32)) {
                     buf.readIntBE(760909012);
                  }
                  if (0 != (extraFlags & 64)) {
                     buf.readIntBE(-709466930);
                  }
                  if (0 != (extraFlags & 128)) {
                     buf.readIntBE(-60754858);
                  }
                  if (0 != (extraFlags & 256)) {
                     buf.readIntBE(-961869666);
                  }
                  if (0 != (extraFlags & 512)) {
                     buf.readIntBE(927437007);
                  }
                  // Only a byte equal to 1 counts as clipped; 0 or any other value leaves it
                  // false.
                  def.clipped = buf.readUnsignedByte((byte) 1) == 1;
                  // This enum lookup and the next each consume a byte and discard the result. Only
                  // the third lookup is kept, as blockType.
                  ModelLoader3.findById(ProviderAdapter.getValues(846312873), buf.readUnsignedByte((byte) 1), -1955934120);
                  // LongObjectSorter.getValues is HeapNode.getAllModes: one of the two uncalled value lists whose values no file reads (SessionMode; the other is ConfigFactory's), with an int dummy as here.
                  ModelLoader3.findById(HeapNode.getAllModes(484807021), buf.readUnsignedByte((byte) 1), -1483202861);
                  def.blockType = (ActionType) ModelLoader3.findById(ActionTypes.getTypes(1740187057), buf.readUnsignedByte((byte) 1), -1375366860);
                  // The ambientLevel byte is present only when the decoded type is KIND_ONE, so
                  // this test decides the read position for everything after it.
                  if (ActionType.KIND_ONE == def.blockType) {
                     def.ambientLevel = (byte) buf.readUnsignedByte((byte) 1);
                  }
                  // Span bits 1 and 2 fill widthSpan and heightSpan. Bits 4 and 8 each skip one
                  // byte.
                  int spanFlags = buf.readUnsignedByte((byte) 1);
                  if (0 != (spanFlags & 1)) {
                     def.widthSpan = (byte) buf.readUnsignedByte((byte) 1);
                  }
                  if (0 != (spanFlags & 2)) {
                     def.heightSpan = (byte) buf.readUnsignedByte((byte) 1);
                  }
                  if ((spanFlags & 4) != 0) {
                     buf.readUnsignedByte((byte) 1);
                  }
                  if (0 != (spanFlags & 8)) {
                     buf.readUnsignedByte((byte) 1);
                  }
                  // A gate byte equal to 1 opens the extra block: two bytes, an int, seven bytes
                  // (the second one discarded) and a short. Any other value skips the block, and
                  // the extra fields keep their constructor defaults.
                  if (buf.readUnsignedByte((byte) 1) == 1) {
                     // The byte casts store values above 127 as negatives, so 200 becomes -56, and
                     // readers must mask with 0xff to get the unsigned value.
                     def.extraType = (byte) buf.readUnsignedByte((byte) 1);
                     def.extraVariant = (byte) buf.readUnsignedByte((byte) 1);
                     def.extraValue = buf.readIntBE(2002449510) * 1931449609;
                     def.extraLevel = (byte) buf.readUnsignedByte((byte) 1);
                     buf.readUnsignedByte((byte) 1);
                     def.extraMode = (byte) buf.readUnsignedByte((byte) 1);
                     def.extraPrimaryFlag = buf.readUnsignedByte((byte) 1) == 1;
                     def.extraSecondaryFlag = buf.readUnsignedByte((byte) 1) == 1;
                     def.extraOffset = (byte) buf.readUnsignedByte((byte) 1);
                     def.extraIndex = (byte) buf.readUnsignedByte((byte) 1);
                     def.extraId = (short) buf.readUnsignedShort(1792068900);
                  }
                  // The record is stored only after it has been parsed in full, so a failure never
                  // leaves a partly filled definition in the array.
                  this.definitions[index] = def;
               } catch (Exception e) {
                  this.definitions[index] = null;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.<init>(").append(')').toString());
      }
   }

   public static int rotateCoordinate(int x, int y, int rotation, int unused) {
      try {
         // Only the low two bits of rotation matter: 0 returns y, 1 returns 4095 - x, 2 returns
         // 4095 - y and 3 returns x. For example, rotation 5 gives 1, so x = 100 returns 3995, and
         // rotation -1 gives 3, which returns x.
         int r = rotation & 3;
         if (r == 0) {
            return y;
         } else if (r == 1) {
            return 4095 - x;
         } else if (2 == r) {
            return 4095 - y;
         } else {
            return x;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.z(").append(')').toString());
      }
   }

   static final void pushMapIcon(ScriptFrame frame, int unused) {
      try {
         // Takes one int id by moving the counter the other way and reading at the new index. Its
         // high 16 bits (id >> 16) select the ItemCountProvider.pool entry.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         UrlDataLoader.setTextValue(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 814463053);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.nu(").append(')').toString());
      }
   }

   static final void pushMessage(ScriptFrame frame, int unused) {
      try {
         // Takes a string from the object slots and an int from the int slots, where only the
         // value 1 counts as true. It then writes the current view value back as an int.
         AccessLevel.applyNameFilter((String) frame.objects[(frame.head -= 909341825) * -894383231], frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1, 265278156);
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Results.viewValue * 267756507;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.adp(").append(')').toString());
      }
   }

   public static LayoutVariant readAnimation(BufferHolder buf, int unused) {
      try {
         // The field order is a nullable smart graphic, two bytes indexing the option-kind and
         // plane enum arrays, then signed X and Y shorts. A byte past the end of either array
         // throws and is wrapped.
         int graphic = buf.readSmartNullable((byte) -56);
         Justification justification = ScriptOpcodes3.getOptionKinds((byte) -109)[buf.readUnsignedByte((byte) 1)];
         Alignment alignment = TextureLoader.getPlanes((short) 222)[buf.readUnsignedByte((byte) 1)];
         int offsetX = buf.readShortSigned(1331340776);
         int offsetY = buf.readShortSigned(1331340776);
         return new LayoutVariant(graphic, justification, alignment, offsetX, offsetY);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.n(").append(')').toString());
      }
   }

   static void openInterface(int id, String name, boolean enabled, byte unused) {
      try {
         // Order matters here. The worker thread is stopped and cached state cleared before
         // loadWorld runs. Content, definitions and camera setup are reloaded from their archives
         // afterwards.
         ModelDecoder.stopThread((byte) -31);
         FloatIntSorter.clearCachedState((byte) -125);
         // Left out, as no file holds them (README): the first commit's FetchRequest.clearUserInterface here and
         // WidgetHelper.reset after the redraw.
         ConnectionType.loadWorld(id, name, enabled, -1985014277);
         Assets.contentLoader.clearCache(-1833033374);
         Assets.contentLoader.loadEntries(client.fontArchive, (byte) 15);
         ScriptFrame.loadDefinitions(PixelEncoder.defaultCodec, 451291352);
         CameraController.configure(PixelEncoder.defaultCodec, DrawableFactory.sourceHolder, 88765925);
         WidgetState.clearCachedState(1070653414);
         ClientFlags.setItemArrays(ObjectCache.entries);
         UiUtils.refresh((byte) 1);
         // Only after the reload does the current game state pick a follow-up: 19 goes to 18, 10
         // to 4, 9 to 14, 8 to 15 and 3 to 5. States 11 and 2 reset hints instead, 15 clears
         // entries, and any other state is left unchanged.
         if (19 == 320640379 * client.gameState) {
            AudioMixer.changeGameState(18, 340466248);
         } else if (10 == client.gameState * 320640379) {
            AudioMixer.changeGameState(4, 340466248);
         } else if (9 == 320640379 * client.gameState) {
            AudioMixer.changeGameState(14, 340466248);
         } else if (320640379 * client.gameState == 8) {
            AudioMixer.changeGameState(15, 340466248);
         } else if (11 == client.gameState * 320640379 || client.gameState * 320640379 == 2) {
            StringSplitter.resetHints((byte) 8);
         } else if (3 == client.gameState * 320640379) {
            AudioMixer.changeGameState(5, 340466248);
         } else if (15 == client.gameState * 320640379) {
            ChunkType.clearEntries(false, (byte) 80);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.fs(").append(')').toString());
      }
   }

   static boolean isMemberWorld(byte unused) {
      try {
         // Returns the negation of PixelEncoder.isSpecialOpcode for the current game state.
         if (PixelEncoder.isSpecialOpcode(client.gameState * 320640379, -663442712)) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.n(").append(')').toString());
      }
   }

   static void openPage(byte unused) {
      try {
         // Opens the preferences file named "2" under the current game's name, then reads a
         // snapshot from it into the shared FieldReader.
         PreferencesFile file = HealthBarRenderer.openPreferencesFile("2", client.game.name, false, 1518912246);
         FieldReader.sharedReader.readSnapshot(file, -1843198254);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("dl.o(").append(')').toString());
      }
   }
}
