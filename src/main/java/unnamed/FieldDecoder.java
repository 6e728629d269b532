/*
 * Decodes a small definition from a BufferHolder as a run of one-byte opcodes, each followed by
 * its own payload, ending at a zero byte. Every loop method hands each opcode to readField, and
 * applyField holds the same dispatch without the exception wrapper. The constructor sets the
 * values that fields keep when their opcode never appears. The class also holds unrelated static
 * client routines: pushes of menu and counter values onto a ScriptFrame's stacks, and
 * loadGameStep, a staged startup loader selected by CacheArchive.currentServer that returns a
 * progress figure on each call.
 */
package unnamed;

public class FieldDecoder {

    int sizeHint;
    int seed;
    /**
     * Null until opcode 2 is read; each opcode 2 replaces the whole array rather than adding to
     * it.
     */
    int[] indices;
    FlagEnum kind;
    int timeout;

    /**
     * Reads until an opcode of zero and consumes that zero. Opcodes 7 and above match no branch in
     * readField, which reads nothing further for them.
     */
    void readFields(BufferHolder holder) {
        while (true) {
            int op = holder.readUnsignedByte((byte) 1);
            if (0 == op) {
                return;
            }
            this.readField(holder, op, -953924942);
        }
    }

    /**
     * Runs the same loop as readFields. The only difference is that a RuntimeException from the
     * buffer or from a lookup is wrapped with this method's tag before it leaves; dummy is not
     * read.
     */
    void readFieldsChecked(BufferHolder buf, byte dummy) {
        try {
            while (true) {
                int op = buf.readUnsignedByte((byte) 1);
                if (0 == op) {
                    return;
                }
                this.readField(buf, op, -953924942);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.n(" + ')');
        }
    }

    // Reads a single attribute selected by its opcode.
    void readField(BufferHolder buffer, int opcode, int dummy) {
        try {
            if (opcode == 1) {
                // The payload is one unsigned short, 0 to 65535, stored into seed through its
                // constant.
                this.seed = buffer.readUnsignedShort(1792068900) * -1871260953;
            } else if (opcode == 2) {
                // A count byte of 0 to 255 sizes a new array, and that many readUnsignedShort
                // calls fill it in order. For example, a count of 3 gives three short reads into
                // indices[0], [1] and [2]. A count of 0 leaves an empty array, not null.
                this.indices = new int[buffer.readUnsignedByte((byte) 1)];
                for (int i = 0; i < this.indices.length; i++) {
                    this.indices[i] = buffer.readUnsignedShort(1792068900);
                }
            } else if (3 == opcode) {
                // The payload is one unsigned byte, 0 to 255, stored through sizeHint's constant.
                this.sizeHint = buffer.readUnsignedByte((byte) 1) * 2078328185;
            } else if (4 == opcode) {
                // The byte is an id looked up in the list from FlagEnum.values. The result
                // replaces the FlagEnum.ZERO default set in the constructor.
                this.kind = (FlagEnum) ModelLoader3.findById(FlagEnum.values(), buffer.readUnsignedByte((byte) 1), -1938158670);
            } else if (opcode == 5) {
                // timeout takes whatever readSmartNullable returns, stored through its constant.
                this.timeout = buffer.readSmartNullable((byte) -56) * 19359565;
            } else if (6 == opcode) {
                // The value is read and dropped. The read still has to happen so that the next
                // opcode byte is taken from the right position.
                buffer.readSmartNullable((byte) -29);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.h(" + ')');
        }

    }

    /**
     * Identical to readFields, including the consumed zero terminator and the handling of opcodes
     * above 6.
     */
    void readFieldsAlt(BufferHolder holder) {
        while (true) {
            int op = holder.readUnsignedByte((byte) 1);
            if (0 == op) {
                return;
            }
            this.readField(holder, op, -953924942);
        }
    }

    void readFieldsLegacy(BufferHolder holder) {
        while (true) {
            int op = holder.readUnsignedByte((byte) 1);
            if (0 == op) {
                return;
            }
            this.readField(holder, op, -953924942);
        }
    }

    void readFieldsSafe(BufferHolder holder) {
        while (true) {
            int op = holder.readUnsignedByte((byte) 1);
            if (0 == op) {
                return;
            }
            this.readField(holder, op, -953924942);
        }
    }

    FieldDecoder() {
        try {
            // These are the values a decoder keeps when it meets none of opcodes 1, 3, 4 and 5,
            // and indices stays null.
            this.seed = 1871260953;
            this.sizeHint = -2078328185;
            this.kind = FlagEnum.ZERO;
            this.timeout = -19359565;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.<init>(" + ')');
        }
    }

    /**
     * Identical to readFields; any RuntimeException from the buffer leaves unwrapped.
     */
    void readFieldsFinal(BufferHolder buffer) {
        while (true) {
            int op = buffer.readUnsignedByte((byte) 1);
            if (0 == op) {
                return;
            }
            this.readField(buffer, op, -953924942);
        }
    }

    /**
     * Matches readField branch for branch, but has no catch, so a RuntimeException leaves
     * unwrapped. Apart from that, only the int arguments passed to the buffer and lookup calls
     * differ. The loop methods call readField, not this method.
     */
    void applyField(BufferHolder buffer, int op) {
        if (op == 1) {
            this.seed = buffer.readUnsignedShort(1792068900) * -1871260953;
        } else if (op == 2) {
            this.indices = new int[buffer.readUnsignedByte((byte) 1)];
            for (int i = 0; i < this.indices.length; i++) {
                this.indices[i] = buffer.readUnsignedShort(1792068900);
            }
        } else if (3 == op) {
            this.sizeHint = buffer.readUnsignedByte((byte) 1) * 2078328185;
        } else if (4 == op) {
            this.kind = (FlagEnum) ModelLoader3.findById(FlagEnum.values(), buffer.readUnsignedByte((byte) 1), -1858976435);
        } else if (op == 5) {
            this.timeout = buffer.readSmartNullable((byte) -37) * 19359565;
        } else if (6 == op) {
            buffer.readSmartNullable((byte) -57);
        }

    }

    static final void executeOp(ScriptFrame state, int dummy) {
        try {
            int op = state.flags[(state.objectCount -= -713281601) * 362790975];
            // The bits above 16 select the group in ItemCountProvider.pool. The full value goes
            // to DefinitionCache.getObjectById.
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.eu(" + ')');
        }
    }

    static final void pushObjectState(ScriptFrame frame, byte dummy) {
        try {
            // May be null, and the else branch covers that case.
            WidgetDef entry = MenuActions.getActiveMenu(1296606424);
            if (null != entry) {
                // Pushes eight values in a fixed order, five ints to flags and three strings to
                // objects: slot2, flags, label, getValue, display text, population, flags2 and
                // title. A script that pops them gets them back in reverse.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.slot2 * -546411463;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.flags * -1353790469;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.label;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.getValue((byte) 79);
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.getDisplayText(-1657168579);
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.population * 124848959;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1689929063 * entry.flags2;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.title;
            } else {
                // Pushes the same eight slots in the same order with placeholders: -1 for the
                // first int, 0 for the other ints, and empty strings. The stack depth after this
                // op is therefore the same whether or not a menu is active.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.aqc(" + ')');
        }
    }

    static final void pushOkValue(ScriptFrame frame, int dummy) {
        try {
            // Pushes one int, LayoutVariant.okCount read through its constant.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1971585965 * LayoutVariant.okCount;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.asq(" + ')');
        }

    }

    // Runs the current loading stage; each stage returns early with its progress until its work is done.
    static int loadGameStep(int dummy) {
        try {
            // While startupMode is 0, an 's' or 'S' in the event list sets startupMode to 1, sets
            // safeModeKeyPressed and queues a KIND_8 task. The break stops at the first match, so
            // this happens at most once per call.
            if (ClientVarSource.preferences.startupMode.getValue((byte) 123) == 0) {
                for (int i = 0; i < 827503277 * client.eventCount; i++) {
                    if (client.events[i].readCharAt(1892511194) == 's' || client.events[i].readCharAt(1892511194) == 'S') {
                        ClientVarSource.preferences.setValue(ClientVarSource.preferences.startupMode, 1, (short) 26751);
                        client.safeModeKeyPressed = true;
                        DateUtil.submitTask(IntEnum.KIND_8, (byte) -50);
                        break;
                    }
                }
            }

            if (CacheArchive.currentServer == ChunkType.NONE) {
                // The FrameCache is built once and kept in CameraAngle.archiveLoader, so calls
                // that return 0 while load is false keep using the same loader.
                if (null == CameraAngle.archiveLoader) {
                    CameraAngle.archiveLoader = new FrameCache(SceneState.sharedRenderer, NetConfig.sharedConnection, Bounds2.shapeProvider, RsaKeys.publicExponent, RsaKeys.privateModulus);
                }
                if (!CameraAngle.archiveLoader.load(-536359994)) {
                    return 0;
                }
                ConnectionType.loadWorld(0, null, true, -2119458884);
                // loaded is the negation of DisplayCheck.isSupported. The next line picks
                // RESOURCE_INDEX when loaded is true and RESOURCE_INDEX_FALLBACK otherwise, and
                // the BASIC stage reads the same flag to choose the matching cache entry.
                SceneObjectNode.loaded = !DisplayCheck.isSupported((byte) 65);
                CacheArchive.resourceIndex = LayoutType.loadComponent(SceneObjectNode.loaded ? LevelInfo.RESOURCE_INDEX : LevelInfo.RESOURCE_INDEX_FALLBACK, false, 1, true, true, 234273415);
                CacheArchive.cacheArchive = LayoutType.loadComponent(LevelInfo.CACHE_INDEX, false, 1, true, true, 1217097386);
                ModelCache2.sharedStore = LayoutType.loadComponent(LevelInfo.MODEL_CACHE, false, 1, true, true, 917453792);
            }

            int completion;

            if (ChunkType.BASIC == CacheArchive.currentServer) {
                boolean cacheReady = CacheArchive.cacheArchive.loadAll((byte) -35);
                // Sums four percentages, with the cache archive counting as 100 once loadAll
                // succeeds, so only 400 means all four are done. Until then the mean is returned;
                // for example, 100 + 100 + 50 + 30 = 280 gives 70.
                int progress = ActionType.cachedEntries[LevelInfo.CACHE_INDEX.getIndex(-656683624)].getLoadPercent((short) 613) + ActionType.cachedEntries[SceneObjectNode.loaded ? LevelInfo.RESOURCE_INDEX.getIndex(1011926867) : LevelInfo.RESOURCE_INDEX_FALLBACK.getIndex(698142648)].getLoadPercent((short) 613) + ActionType.cachedEntries[LevelInfo.MODEL_CACHE.getIndex(-2076377080)].getLoadPercent((short) 613) + (cacheReady ? 100 : CacheArchive.cacheArchive.getLoadProgress(939117179));
                if (400 != progress) {
                    return progress / 4;
                }

                // Both revisions are read only after all four loads above are complete.
                CacheLoader.activeLoads = CacheArchive.resourceIndex.getRevision() * 112653903;
                CacheArchive.clientTick = CacheArchive.cacheArchive.getRevision() * 1763769231;
                WidgetUpdater.loadFontConfig(CacheArchive.resourceIndex, -561888882);
                int variantId = ClientVarSource.preferences.loginVariant.getValue((byte) 88);
                CacheArchive.connectionState = new TileGroupLoader(client.environment, client.language, CacheArchive.cacheArchive);
                TileVariant[] variants = CacheArchive.connectionState.getShuffledVariants(variantId, 801320923);
                // A loginVariant with no variants makes the code fall back to the list for id 0.
                // If that list is empty too, no Managers are made and pendingRequests keeps its
                // earlier value.
                if (0 == variants.length) {
                    variants = CacheArchive.connectionState.getShuffledVariants(0, 801320923);
                }

                WidgetManager widgetManager = new WidgetManager(CacheArchive.resourceIndex, ModelCache2.sharedStore);
                if (variants.length > 0) {
                    CacheArchive.pendingRequests = new Manager[variants.length];

                    for (int index = 0; index < CacheArchive.pendingRequests.length; ++index) {
                        // Each Manager reads its variant's group file and takes the variant's
                        // fileId and slot, and all of them share one WidgetManager.
                        CacheArchive.pendingRequests[index] = new Manager(CacheArchive.connectionState.readFile(variants[index].groupId * 962088417, (byte) 13), variants[index].fileId * -1120079679, -1294263715 * variants[index].slot, widgetManager);
                    }
                }
            }

            if (ChunkType.WIDE == CacheArchive.currentServer) {
                Assets.contentLoader = new ModelCache2(CacheArchive.resourceIndex, ModelCache2.sharedStore, IntHashTable.getRegionOrigin(-187336673));
            }

            if (ChunkType.ZONED == CacheArchive.currentServer) {
                int loaded = Assets.contentLoader.getCount((byte) -67);
                int total = Assets.contentLoader.getSizeBytes((short) -7457);
                if (loaded < total) {
                    // Integer division truncates, so 3 of 8 entries gives 37. The loaded < total
                    // check also makes total greater than loaded whenever the division runs. Once
                    // loaded reaches total, the stage falls through.
                    return loaded * 100 / total;
                }
            }

            if (CacheArchive.currentServer == ChunkType.CHUNKED) {
                // The first Manager must reach 100. The second is waited for only when it exists
                // and isValidGroup holds. With no Managers at all, nothing is waited for.
                if (null != CacheArchive.pendingRequests && CacheArchive.pendingRequests.length > 0) {
                    if (CacheArchive.pendingRequests[0].getLoadProgress(-2024907739) < 100) {
                        return 0;
                    }

                    if (CacheArchive.pendingRequests.length > 1 && CacheArchive.connectionState.isValidGroup(-1025004810) && CacheArchive.pendingRequests[1].getLoadProgress(-2024907739) < 100) {
                        return 0;
                    }
                }

                // Font entries and definitions load only after the Managers are ready, and the
                // game state then moves to 11.
                Assets.contentLoader.loadEntries(client.fontArchive, (byte) 60);
                ScriptFrame.loadDefinitions(PixelEncoder.defaultCodec, -77644980);
                AudioMixer.changeGameState(11, 340466248);
            }

            if (ChunkType.FRAMED == CacheArchive.currentServer) {
                // None of these loads is waited on here, so the stage falls straight through to
                // the cycle advance. The archives differ only in the boolean flags and, for
                // WIDGET_TYPES, in the count 2.
                DrawableFactory.sourceHolder = LayoutType.loadComponent(LevelInfo.DRAWABLES, false, 1, false, true, 91264983);
                ValueMapper.archive = LayoutType.loadComponent(LevelInfo.VALUE_MAPS, false, 1, false, true, 475566729);
                ClientCallback.archive = LayoutType.loadComponent(LevelInfo.CALLBACKS, false, 1, false, true, -62136207);
                TableCache.archive = LayoutType.loadComponent(LevelInfo.TABLES, false, 1, true, true, -58825166);
                ParamValue.archive = LayoutType.loadComponent(LevelInfo.PARAMS, false, 1, true, true, -300713929);
                Ident.nodeCache = LayoutType.loadComponent(LevelInfo.IDENTS, true, 1, false, true, 1568177798);
                OpCode.archive = LayoutType.loadComponent(LevelInfo.OPCODES, false, 1, false, true, -450331534);
                SceneObjectNode.spriteCache = LayoutType.loadComponent(LevelInfo.SCENE_OBJECTS, true, 1, false, true, -254193191);
                MenuActionHandler.spriteLoader = LayoutType.loadComponent(LevelInfo.MENU_ACTIONS, true, 1, false, true, 1159555472);
                ModelLoader3.archive = LayoutType.loadComponent(LevelInfo.MODEL_LOADER, false, 1, false, true, 1687584944);
                CacheArchive.sharedArchive = LayoutType.loadComponent(LevelInfo.EXTRA, false, 1, true, true, 450934058);
                // In low-memory mode, LINKS and OPTIONAL_ASSETS are not loaded and their fields
                // keep whatever they held before.
                if (!client.lowMemory) {
                    TaggedKey.archiveLoader = LayoutType.loadComponent(LevelInfo.LINKS, true, 1, false, false, -439808204);
                    OptionalAssets.archive = LayoutType.loadComponent(LevelInfo.OPTIONAL_ASSETS, true, 1, false, false, 1918639180);
                }

                InsertionComparator.archive = LayoutType.loadComponent(LevelInfo.INSERTIONS, false, 1, true, true, 1491276503);
                SettingsDefinition.archive = LayoutType.loadComponent(LevelInfo.SETTINGS, false, 1, true, true, -405869871);
                OpcodeHandler.archive = LayoutType.loadComponent(LevelInfo.OPCODE_HANDLERS, false, 1, true, true, 14432487);
                ModelLookup.itemArchive = LayoutType.loadComponent(LevelInfo.PAIRS, false, 1, true, true, 1225937655);
                TableLoader.archive = LayoutType.loadComponent(LevelInfo.TABLE_LOADER, false, 1, true, true, 1283318622);
                TaskDispatcher.archive = LayoutType.loadComponent(LevelInfo.TASKS, false, 1, true, true, -133999218);
                IntFloatSorter.archive = LayoutType.loadComponent(LevelInfo.FLOAT_PAIRS, false, 1, true, true, 1226017224);
                ScriptConstants.archive = LayoutType.loadComponent(LevelInfo.SCRIPT_CONSTANTS, true, 1, false, true, -95450430);
                BufferPool2.archive = LayoutType.loadComponent(LevelInfo.BUFFERS, false, 1, true, true, 57005322);
                PixelFormat.archive = LayoutType.loadComponent(LevelInfo.PIXELS, false, 1, true, true, 1929163738);
                ComponentCache.archive = LayoutType.loadComponent(LevelInfo.COMPONENTS, true, 1, true, true, 1468261836);
                EntityDefinition.archiveLoader = LayoutType.loadComponent(LevelInfo.CONFIG_DEFS, false, 1, true, true, 1544751672);
                Benchmark.archive = LayoutType.loadComponent(LevelInfo.SHARED_CONFIG, true, 1, true, true, -118848310);
                CacheLoader.sharedArchive = LayoutType.loadComponent(LevelInfo.CACHE_LOADER, false, 1, true, true, 428736046);
                EntryIndex.archive = LayoutType.loadComponent(LevelInfo.ENTRY_INDEX, true, 1, false, true, 1552663793);
                SequenceEffect.effectSource = LayoutType.loadComponent(LevelInfo.QUERIES, true, 1, false, true, 829293798);
                Layer.archive = LayoutType.loadComponent(LevelInfo.LAYERS, true, 1, true, true, 1694777934);
                WidgetType.cachedHandler = LayoutType.loadComponent(LevelInfo.WIDGET_TYPES, true, 2, false, true, 444381818);
            }

            if (CacheArchive.currentServer == ChunkType.RANGED) {
                int percent = 0;

                for (int index = 0; index < ActionType.cachedEntries.length; ++index) {
                    if (ActionType.cachedEntries[index] != null) {
                        // Each present entry adds its percent weighted by lengthTable; for
                        // example, 50 percent with weight 20 adds 10. The stage counts as done
                        // only when the weighted total is exactly 100.
                        percent += ActionType.cachedEntries[index].getLoadPercent((short) 613) * CacheArchive.lengthTable[index] / 100;
                    }
                }

                if (percent != 100) {
                    // On the first unfinished call, when hashSeed reads negative, the current
                    // total is recorded as the starting point. Progress is then shown relative to
                    // it; for example, a start of 40 and a current total of 70 gives (70 - 40) *
                    // 100 / 60 = 50.
                    if (-1075776077 * CacheArchive.hashSeed < 0) {
                        CacheArchive.hashSeed = percent * -124075653;
                    }

                    return (percent - CacheArchive.hashSeed * -1075776077) * 100 / (100 - -1075776077 * CacheArchive.hashSeed);
                }

                // The three font ids again, now by name in the sprite archive the font loader below reads
                // (the BASIC stage took them from the resource index for the loading screen's loader).
                WidgetUpdater.loadFontConfig(DrawableFactory.sourceHolder, 2102529079);
                // The content loader is rebuilt over the sprite archive loaded in the FRAMED
                // stage, replacing the one made in the WIDE stage over the resource index.
                Assets.contentLoader = new ModelCache2(DrawableFactory.sourceHolder, ModelCache2.sharedStore, IntHashTable.getRegionOrigin(-1618624206));
            }

            if (CacheArchive.currentServer == ChunkType.DEFAULTED) {
                // Waits for the WALL group of the shared config archive, and a null result is
                // reported as 0 progress.
                byte[] data = Benchmark.archive.readGroup(RegionType.WALL.code * 612778065, 1702695003);
                if (null == data) {
                    return 0;
                }

                ModelDecoder.effectManager = new EffectManager();
                // EffectManager limits are set only outside low-memory mode; otherwise the manager
                // keeps its own defaults.
                if (!client.lowMemory) {
                    ModelDecoder.effectManager.setLimits(50, 7340032, 524438394);
                }

                AnimationFrameSet.load(data, -1972293674);
                // The wall data is loaded before the game state moves to 2.
                AudioMixer.changeGameState(2, 340466248);
            }

            if (CacheArchive.currentServer == ChunkType.JOINED && null == EntryTable.lastQuery) {
                // Left out: the handler and its start (first commit: new QueryHandler(..), QueryRunner.start) are in no file (README).
            }

            if (ChunkType.BOUNDED == CacheArchive.currentServer) {
                // The progress figure from ClientUtil2 is passed straight through until it reaches
                // 100.
                completion = ClientUtil2.getLoadProgress((byte) 0);
                if (completion < 100) {
                    return completion;
                }

                ChatMessages.readTextEntry(Benchmark.archive.readGroup(612778065 * RegionType.DEFAULT.code, 1702695003), 2108084696);
                IntMath.settings = new EntityDefinition(Benchmark.archive);
                PixelEncoder.shortGrid = IntMath.settings.colorSource;
                RegionType.overlayData = IntMath.settings.textures;
                // Canvas width and viewport height are replaced only when both settings values are
                // set, meaning neither is -1. One of them alone changes nothing.
                if (-1 != IntMath.settings.rotation * 518322401 && -1 != IntMath.settings.rotationOffset * 713375155) {
                    client.canvasWidth = IntMath.settings.rotation * -559420189;
                    client.viewportHeight = IntMath.settings.rotationOffset * 92633763;
                }

                // Five config loaders are built over the same shared config archive. Later stages
                // read DefaultSettings.bodyConfig and TileGroup.defaultSettings.
                DefaultSettings.bodyConfig = new ScriptOpcodes5(Benchmark.archive);
                TileGroup.defaultSettings = new EntryTable(Benchmark.archive);
                Category.textureLoader = new ObjectDefinition10(Benchmark.archive);
                SegmentPath.sharedBuffer = new ConfigLoader(Benchmark.archive);
                MapRegionRenderer2.settings = new SettingsDefinition(Benchmark.archive);
            }

            if (CacheArchive.currentServer == ChunkType.YIELDED) {
                // When the settings name a modelOverride whose file is not yet loaded, the call
                // returns 99, and nothing below in this stage runs until that file is present.
                if (-1 != 787101875 * IntMath.settings.modelOverride && !OpCode.archive.isFileLoaded(IntMath.settings.modelOverride * 787101875, 0, (byte) -85)) {
                    return 99;
                }

                // Order matters in this block. Later constructors take objects built above, such
                // as HeapNode.cacheRef, ScenePlainLocation.cacheLoader, Registry.definitionCaches and
                // Registries.shared, and DefaultSettings.bodyConfig from the BOUNDED
                // stage.
                CacheLoader.renderTarget = new RenderTarget2(ComponentCache.archive);
                // The one texture source: the renderers get it from here, the world map's sprites as HeapIterator.cache.
                HeapIterator.cache = ScriptOps9.pixelSource = new SpritePixelSource(SceneObjectNode.spriteCache, MenuActionHandler.spriteLoader);
                HeapNode.cacheRef = new MatrixMath(client.environment, client.language, TableCache.archive);
                Layer.activeScene = new StringIntSorter(client.environment, client.language, TableCache.archive, DefaultSettings.bodyConfig);
                ConfigRef.fallbackCache = new ColorSettings(client.environment, client.language, TableCache.archive, DrawableFactory.sourceHolder);
                BoolState.cachedHandle = new DefinitionLoader2(client.environment, client.language, SettingsDefinition.archive);
                MapRegionRenderer2.overlayDefinitions = new ModelCache4(client.environment, client.language, TableCache.archive);
                CollisionMap.sharedTable = new ArchiveCache2(client.environment, client.language, TableCache.archive);
                BufferedStreamWriter.sharedInstance = new DefinitionCache3(client.environment, client.language, TableCache.archive, DrawableFactory.sourceHolder);
                SortKeyComparator.cachedFont = new FontCache(client.environment, client.language, TableCache.archive, DrawableFactory.sourceHolder);
                StateMachine.helper = new WidgetUpdater(client.environment, client.language, TableCache.archive, OpCode.archive);
                // The map-scene definitions the minimap draws loc icons from.
                EntityNodeHolder.mapScenes = new EntityNodeHolder(client.environment, client.language, TableCache.archive);
                // The first commit's FieldSetter line (new UiUtils): FieldSetter's loaders are the ones its readers use (HeapNode, CacheEntry2, ClientCallback).
                FieldSetter.definitions = new FieldSetter();
                FieldSetter.sharedTable = new LookupTables();
                ConfigRef.fallbackStream = new GroupCache(client.environment, client.language, TableCache.archive);
                SpriteTable.sharedSpace = new DefinitionLoader(client.environment, client.language, true, InsertionComparator.archive, OpCode.archive);
                // The same loader is registered with client.definitionRegistry and set as the
                // scene's terrain source, so both read one instance.
                client.definitionRegistry.register(SpriteTable.sharedSpace, -2046632826);
                // The scene reads its loc definitions from this loader (client.scene.getTerrain).
                client.scene.setTerrain(SpriteTable.sharedSpace, 0);
                // This is a second DefinitionLoader built with the same arguments. It goes to
                // AccessLevel.loaderList, separate from the one kept in
                // SpriteTable.sharedSpace.
                AccessLevel.loaderList.register(new DefinitionLoader(client.environment, client.language, true, InsertionComparator.archive, OpCode.archive), -1421266554);
                // The background scene (the one the scene worker holds) reads its loc definitions from this one.
                AccessLevel.activeOi.sendMessage(AccessLevel.loaderList.getLoaders((byte) 0)[0], 0);
                GlobalState.elementDefinitions = new ModelCache3(client.environment, client.language, TableCache.archive, DrawableFactory.sourceHolder);
                MapRegionRenderer2.imageCache = new GroupCache2(client.environment, client.language, TableCache.archive, DrawableFactory.sourceHolder);
                NodeRing.npcTypes = new ObjectDefinitionLoader(client.environment, client.language, true, OpcodeHandler.archive, OpCode.archive);
                BitMask.definitionLoader = new ModelLookup(client.environment, client.language, true, HeapNode.cacheRef, ModelLookup.itemArchive, OpCode.archive);
                ScriptEngine.sharedRegistry = new IntPairSorter(client.environment, client.language, TableCache.archive, true);
                ScenePlainLocation.cacheLoader = new CacheLoader(client.environment, client.language, TableCache.archive);
                StringSplitter.sharedBuffer = new ResourceCache(client.environment, client.language, TableLoader.archive, ValueMapper.archive, ClientCallback.archive, ScenePlainLocation.cacheLoader);
                ScenePlainLocation.spriteTable = new SpriteTable(client.environment, client.language, TableCache.archive);
                ClientTask.defaultFont = new ObjectCache(client.environment, client.language, TableCache.archive);
                ObjectDefLoader.cameraState = new FileStore(client.environment, client.language, TaskDispatcher.archive, OpCode.archive);
                ByteArrayUtil.textCodec = new TextCodec(client.environment, client.language, IntFloatSorter.archive, true);
                ModelCache4.sharedLoader = new ScriptRegistry(client.environment, DefinitionKey.PRIMARY, client.language, TableCache.archive);
                KeyedState.archiveCache = new ArchiveCache(client.environment, DefinitionKey.DEFAULT, client.language, TableCache.archive);
                ServerSession.activeSocket = new ScriptRegistry(client.environment, DefinitionKey.SESSION, client.language, TableCache.archive);
                ScriptOps6.scriptRegistry = new ScriptRegistry(client.environment, DefinitionKey.SCRIPT, client.language, TableCache.archive);
                Ident.sharedRegistry = new ScriptRegistry(client.environment, DefinitionKey.IDENT, client.language, TableCache.archive);
                // The five ScriptRegistry and ArchiveCache instances built just above are indexed
                // by key, so those constructors must come first.
                Registry.definitionCaches = SceneNode2.indexByKey(new DefinitionCache2[]{ModelCache4.sharedLoader, KeyedState.archiveCache, ServerSession.activeSocket, ScriptOps6.scriptRegistry, Ident.sharedRegistry}, 1341856734);
                // CHOICE: the KEY_SCOPE domain's store, which BackgroundWorker puts in each script frame, is a SlotTable: the one variable store class no file makes; it sizes itself over KeyedState.archiveCache, set above.
                CanvasContext.renderGroup = new SlotTable();
                Registries.shared = new SharedState(client.environment, client.language, TableCache.archive, Registry.definitionCaches);
                NodeList2.highQualityCache = new DefinitionProvider();
                ObjectDefinition.initStores(ParamValue.archive, OpCode.archive, DrawableFactory.sourceHolder, ModelCache2.sharedStore);
                RenderEngine.setCanvas(CacheLoader.sharedArchive, 432059417);
                PreferencesFile.sharedHandle = new ModelLoader3(client.language, BufferPool2.archive, PixelFormat.archive);
                WorkerQueue.sharedLoader = new ModelRenderer(client.language, BufferPool2.archive, PixelFormat.archive, new TextFormatter());
                // Needs KeyedState.archiveCache, Registries.shared and the entry table from
                // the BOUNDED stage.
                Defaults.variables = Defaults.instance = Defaults.table = new Flags3(KeyedState.archiveCache, Registries.shared, TileGroup.defaultSettings.size((byte) 43));
                // TextureLoader answers from the same values when it holds no override of its own.
                Defaults.fallbackSource = Defaults.variables;
                // Makes the menu's default entry (ClientFlags.hoverEntry, which each menu
                // reset adds back) in the language this stage's loaders take. The first
                // commit called WidgetHelper.initialize here, a class no file holds;
                // resetConnection is the one uncalled maker of that entry and has the same
                // shape (static, one unread int).
                ModelTable.resetConnection(159351648);
                Animator.attachSequenceLoader(StringSplitter.sharedBuffer);
                ClientFlags.initialize(EntityDefinition.archiveLoader, 1734599390);
                SceneNode2.initServices(OpCode.archive, CacheLoader.renderTarget, ScriptOps9.pixelSource);
                // The text codec is built from the file named "huffman" in ModelLoader3.archive,
                // which the FRAMED stage loaded.
                NetUtils.setCodec(new HuffmanCodec(ModelLoader3.archive.readFileByName("huffman", "", (byte) 72)));
                MathF.clock = ConnectionHandler.create((byte) -15);
                // The OFFSET stage reads maxMemory from this SystemMemory for its low-memory
                // check.
                ScriptOps.systemMemory = new SystemMemory(true);
            }

            if (CacheArchive.currentServer == ChunkType.ELEVATED) {
                // Two sources are combined into one percentage; for example, 30 loaded of 120 in
                // total gives 25.
                int loaded = LoaderState.countSettings(DrawableFactory.sourceHolder, (byte) -8) + Assets.contentLoader.countEntries(true, -2042269299);
                int total = LoadTotals.getTotal(1615209084) + Assets.contentLoader.getSizeBytes((short) -31995);
                if (loaded < total) {
                    return 100 * loaded / total;
                }
            }

            if (ChunkType.INDEXED == CacheArchive.currentServer) {
                // Defaults.variables fills two argument slots, and the loaders come from the
                // registry that SpriteTable.sharedSpace was registered with.
                MapRegionRenderer2.initialize(ScriptConstants.archive, MapRegionRenderer2.overlayDefinitions, CollisionMap.sharedTable, client.definitionRegistry.getLoaders((byte) -40), GlobalState.elementDefinitions, MapRegionRenderer2.imageCache, Defaults.variables, Defaults.variables);
            }

            if (CacheArchive.currentServer == ChunkType.EXTENDED) {
                // The player's variables (the PRIMARY domain) are kept, saved and sent through one
                // tracker; openPage hands it preferences file "2" next.
                FieldReader.sharedReader = new ChangeTracker(ModelCache4.sharedLoader);
                RenderTarget2.openPage((byte) 115);
                // Clears the index caches of four archives once loading is over. Ident.nodeCache
                // gets false as its first flag and the others get true.
                Ident.nodeCache.clearIndexCaches(false, true, (short) 14086);
                DrawableFactory.sourceHolder.clearIndexCaches(true, true, (short) -12048);
                ModelCache2.sharedStore.clearIndexCaches(true, true, (short) -15791);
                ModelLoader3.archive.clearIndexCaches(true, true, (short) -17126);
                client.loadComplete = true;
            }

            // Runs only when the settings name an ambient id, that is, one other than -1.
            if (ChunkType.KEYED == CacheArchive.currentServer && 2102739969 * IntMath.settings.ambient != -1) {
                if (!WidgetState.uploadTexture(2102739969 * IntMath.settings.ambient, null, 106749713)) {
                    return 0;
                }
                int ready = 1;
                // ready drops to 0 if any slot of definitionType 5 with a dataFileId set still
                // lacks its file. The loop checks every slot without breaking.
                for (int i = 0; i < ItemCountProvider.pool[IntMath.settings.ambient * 2102739969].slots.length; i++) {
                    ObjectDefinition component = ItemCountProvider.pool[IntMath.settings.ambient * 2102739969].slots[i];
                    if (5 == -1347590595 * component.definitionType && component.dataFileId * 1885081485 != -1
                            && !DrawableFactory.sourceHolder.isFileLoaded(1885081485 * component.dataFileId, 0, (byte) -76)) {
                        ready = 0;
                    }
                }
                if (ready == 0) {
                    return 0;
                }
            }

            if (CacheArchive.currentServer == ChunkType.UNBOUNDED) {
                ServiceLocator.resetWorldState(true, -1745527089);
            }

            if (ChunkType.OFFSET == CacheArchive.currentServer) {
                Strings.activeSound.stop(-2105650477);
                try {
                    // The sound is stopped and the loader thread joined before the loader fields
                    // are nulled, so the thread has ended before its archives are dropped. An
                    // interrupted wait returns 0 with activeSound and loaderThread still set.
                    CacheArchive.loaderThread.join();
                } catch (InterruptedException interrupted) {
                    return 0;
                }
                Strings.activeSound = null;
                CacheArchive.loaderThread = null;
                CacheArchive.resourceIndex = null;
                CacheArchive.cacheArchive = null;
                CacheArchive.connectionState = null;
                CacheArchive.pendingRequests = null;
                CacheLoader.clear(-1426563202);
                // safeMode is read before the next line writes 1 to startupMode.
                client.safeMode = ClientVarSource.preferences.startupMode.getValue((byte) 99) == 1;
                ClientVarSource.preferences.setValue(ClientVarSource.preferences.startupMode, 1, (short) 13567);
                if (client.safeMode) {
                    ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 29432);
                } else if (ClientVarSource.preferences.flags.enabled && ScriptOps.systemMemory.maxMemory * -1739723865 < 512 && -1739723865 * ScriptOps.systemMemory.maxMemory != 0) {
                    ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, 0, (short) 28570);
                }
                // CHOICE: the first commit's GraphicsConfig.apply is the third fix of the loaded settings to this machine (after the two above), the threading level by processor count that each preset also sets; WidgetHelper.update (the roofs, with no scene yet)
                ScriptMode.refreshLayout(519124466);
                if (client.safeMode) {
                    // A safe-mode start queues dialog 0. The auto-safe-mode notice is sent only
                    // when safe mode did not come from the key check at the top of this method.
                    ObjectUpdateTask.queueDialogCommand(0, false, (byte) -1);
                    if (!client.safeModeKeyPressed) {
                        DateUtil.submitTask(IntEnum.KIND_AUTO_SAFE_MODE, (byte) -59);
                    }
                } else {
                    // Otherwise the dialog takes the flags index, and an index of 0 also queues
                    // the low-detail notice.
                    ObjectUpdateTask.queueDialogCommand(ClientVarSource.preferences.flags.getIndex((short) 227), false, (byte) -1);
                    if (ClientVarSource.preferences.flags.getIndex((short) 227) == 0) {
                        DateUtil.submitTask(IntEnum.KIND_LOW_DETAIL, (byte) -57);
                    }
                }
                // Display, font entries and definitions are applied again after the settings
                // changes above, so they use the final values.
                FieldReader.refreshDisplay(ClientVarSource.preferences.fonts.getValue(-1104338916), -1, -1, false, -1603921821);
                Assets.contentLoader.loadEntries(client.fontArchive, (byte) 98);
                ScriptFrame.loadDefinitions(PixelEncoder.defaultCodec, -1660158506);
                // The sprite stage: the first commit's LoadTotals.bind here, with the same arguments as the renderer switch's CameraController.configure.
                CameraController.configure(PixelEncoder.defaultCodec, DrawableFactory.sourceHolder, 88765925);
                ClientFlags.setItemArrays(ObjectCache.entries);
            }

            // Stages that finish without an early return reach this line, and
            // BitMask.advanceCycle's result becomes the return value.
            return BitMask.advanceCycle(-1606481479);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.j(" + ')');
        }
    }

    static void clearBenchmark(int marker) {
        try {
            // Drops any pending benchmark result and marks the benchmark as not running; marker is
            // not read.
            Benchmark.pendingResult = null;
            Benchmark.running = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "qw.h(" + ')');
        }
    }
}
