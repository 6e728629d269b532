/*
 * Keeps one object per client setting, each built with a reference back to this store, and turns
 * the whole set into a versioned byte stream and back. A load reads a version byte and takes one
 * of three paths: the pre-23 reader, the modern reader for versions 23 to 35, or a forced reset to
 * defaults when the version is above 35 or there is no data. Every path then runs initDefaults so
 * that no field is null, and then resetAll. encode writes the version 35 layout, while the
 * buildDefaultPacket family writes the shorter version 34 layout. The setters change one state
 * machine or flag and then run resetAll over every field.
 */
package unnamed;

public class SettingsStore extends ListNode {
   public static final int UPPER_LIMIT = 500;
   /**
    * This equals the lowest version the modern reader accepts. However, loadFromPacket,
    * decodeLatest and decodeLatest2 compare against the literal 23 and not this constant. Changing
    * it alone does not move the boundary between the two layouts.
    */
   static final int MIN_MODERN_VERSION = 23;
   public static final int LOWER_LIMIT = 245;
   // the presets' `powerSaving` (0 to 2; PacketHelper's `orthographic`, ItemSpawner's `toolkit`, by position): next free entry in load order
   public MapIconTable mapIcons;
   // `areaSoundVolume` (SpotAnimation, WidgetType): a volume byte 0 to 255, the next free byte-read entry
   public SceneDataTable sceneData;
   /**
    * Each constructor builds this once. It uses products of SystemInfo's maxMemory and
    * processorCount fields and two platform tests: whether the arch string contains "arm" and
    * whether the OS name starts with "win". It is final and no load path assigns it, so
    * getCollisionMap, getCollisionMapAt and getCollisionMapB all return this same object.
    */
   final WindowConfig collisionMap;
   // the scene builders' lighting switch (RegionScene, first commit `lighting.getMode((short) ..)`) and KeyFrame's `settings`: the one free short-read entry
   public AnimationTable animations;
   // the presets' `customCursors` (AnimationFrameSet's `cursorOption`, PacketHelper's `skyboxes`, ItemSpawner's `textureQuality`)
   public AreaTable areas;
   // copy of structs (the wanted/current pair); no caller reads it
   public StructTable structsCopy;
   // the presets' `shadows`, the scene builders' `shadows` (PacketHelper's `flickeringEffects`, ItemSpawner's `waterDetail`)
   TextureTable textures;
   // `soundSetting` (ConnectionType, PhysicsSolver: getValue(701941997))
   public ModeSelectorZeroToOne models;
   // `brightness` (SceneRegion: getValue(-1439346683))
   public ModeCounter sprites;
   // the presets' `windowMode` (ViewSize; `displayMode`, `screenMode`, refreshDisplay's `current`/`entry`/`screenSetting`, ClientState's `state`)
   public FontTable fonts;
   // the presets' `particles` (PacketHelper's `lighting`, ItemSpawner's `fog`)
   public ParticleTable particles;
   /**
    * The constructor hands this in and it is never reassigned. getContext, getContextAlt,
    * getContextB and getContextAt all return this reference, and no load or reset path reads it.
    */
   final ModeConstants modeConstants;
   // the presets' `fog` (SceneRegion's `clipOption`, PacketHelper's and ItemSpawner's `characterShadows`)
   public SoundTable sounds;
   // `requiredSetting` (DualStateSetting, TriStateSetting) and `graphics` (IntObjectSorter, ClientStateMachine): the getLevel readers
   public LevelState levelState;
   // the presets' `waterDetail` (0 to 2; PacketHelper's `waterQuality`, ItemSpawner's `particles`)
   public VarpTable varps;
   // the presets' `groundDecoration` (SceneBuilder's byte-read `groundDecorOption`; PacketHelper's `groundBlending`, ItemSpawner's `groundBlending`)
   public ModeState modeState;
   // the presets' `idleAnimations` (PacketHelper's `fog`, ItemSpawner's `antiAliasing`)
   public NpcTable npcs;
   // ColorSource's `display` (and Justification's): the second of the five 0-255 mixer sources
   public MapDataTable secondMapData;
   // ScriptOps8's `currentVar` (a byte read and its write): next free byte-read entry
   LightTable lights;
   // the presets' `antiAliasing` (0 or 2; ItemSpawner's `bloom`)
   public FloorSetting floors;
   // `blockingSetting` (Level, TriStateSetting: getValue(1120918506))
   public OverlayTable overlays;
   // the scene builders' `textureQuality` (getLevel(551698656))
   public RangeState rangeState;
   // the presets' `textures`, the wanted half of op 574's pair (PacketHelper's `brightnessLevel`, ItemSpawner's `removeRoofs`)
   public IdkitTable idkits;
   // the presets' `bloom` (PacketHelper's and ItemSpawner's `sceneryShadows`)
   public LocTable locs;
   // the presets' `shadowQuality` (0 to 2, this entry's three choices; PacketHelper's `drawDistance`, ItemSpawner's `customCursors`)
   public ChoiceState choiceState;
   // the presets' `groundBlending` (PacketHelper's `groundDecoration`, ItemSpawner's `lightDetail`)
   public StructTable structs;
   // the presets' `ambientOcclusion` (PacketHelper's `particles`, ItemSpawner's `idleAnimations`)
   public HitmarkTable hitmarks;
   // the presets' `depthOfField` (PacketHelper's `customCursors`, ItemSpawner's `flickeringEffects`)
   public HealthbarTable healthbars;
   // the renderer asked for (`requestedRenderer`, `preferredRenderer`)
   public FlagState flags;
   // the renderer in use (`activeRenderer`, `toolkit`, `counterSetting`, `variables`, ToggleSetting's `values`: getIndex((short) 227))
   public FlagState flagsCopy;
   // the presets' `vsync` (PacketHelper's `removeRoofs`, ItemSpawner's `ambientOcclusion`)
   public SeqTable seqs;
   // the presets' `characterShadows` (the actors' `shadowsOption`/`playerShadows`; PacketHelper's `idleAnimations`, ItemSpawner's `depthOfField`)
   public RgbTable rgb;
   // copy of rgb (the wanted/current pair); no caller reads it
   public RgbTable rgbCopy;
   // `animationSetting` (the animated scenery switch: getCount(-2098533505))
   public SwitchState switchState;
   // FlagHolder2's `flagSetting` (a byte-read on/off): the next free byte-read entry
   public ToggleState toggleState;
   // the presets' `lighting`, the current half of op 574's pair (IntHashTable's byte-read `lighting`; PacketHelper's `textureQuality`, ItemSpawner's `flatGround`)
   public IdkitTable idkitsCopy;
   // `threadingLevel` (4 or 2 by processor count, as this entry's default)
   public VarsTable vars;
   // EffectManager's `otherEffectVolume` (a volume byte 0 to 255): the next free byte-read entry
   public ClanTable clans;
   // the presets' `flickering` (PacketHelper's `bloom`, ItemSpawner's `textures`)
   public BoneTable bones;
   // ColorChannelProvider's and EffectManager's `localEffectVolume`: the first of the five 0-255 mixer sources
   public MapDataTable firstMapData;
   /**
    * This is the highest stream version any reader here accepts; a larger version byte makes them
    * drop the stream and force defaults. encode always writes this value first, whatever version
    * was loaded, while the four 42-byte writers write the literal 34. Raising it means adding a
    * version branch to loadFromPacket, decodeLatest and decodeLatest2, and appending the matching
    * bytes to encode in the same order.
    */
   static final int CURRENT_VERSION = 35;
   // the presets' and the scene builders' `drawDistance` (getValue(1866267043); PacketHelper's `maxScreenSize`, ItemSpawner's `graphicsPreset`)
   public ClassTable classes;
   // ColourChannelSource's `colourSetting`: the third of the five mixer sources
   public MapDataTable thirdMapData;
   // RatioSource's `ratioSetting`: the fourth of the five mixer sources
   public MapDataTable fourthMapData;
   // AlphaChannelSource's `alphaSetting`: the fifth of the five mixer sources
   public MapDataTable fifthMapData;
   // ClientClock's `secondaryVar` (a byte read and its write): the next free byte-read entry
   public PathTable paths;
   // `KEY_A` (LoadState): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting KEY_A;
   // `KEY_B` (LoadState): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting KEY_B;
   // `activeVar` (ClientClock): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting activeVar;
   // `audioSetting` (PacketReader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting audioSetting;
   // `boolSetting` (LayerType): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting boolSetting;
   // `booleanSetting` (PlatformInfo): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting booleanSetting;
   // `channels` (ScriptOperation): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting channels;
   // `countSetting` (EntityDefinition2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting countSetting;
   // `counterSource` (IntOpHandler): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting counterSource;
   // `currentId` (TextComparator): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting currentId;
   // `currentState` (LayoutVariant): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting currentState;
   // `defaultKey` (ScriptOps8): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting defaultKey;
   // `detailOption` (NpcActor, SceneModelEntity): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting detailOption;
   // `displayOption` (ArraySorting): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting displayOption;
   // `displaySetting` (ModelLoader3, ObjectDefinition3): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting displaySetting;
   // `entries` (TileRotation): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting entries;
   // `featureToggle` (IntObjectSorter): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting featureToggle;
   // `flagA` (SceneLoader2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting flagA;
   // `flagB` (ConfigLoader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting flagB;
   // `flagOption` (TableLoader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting flagOption;
   // `flagSource` (OpcodeHandler): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting flagSource;
   // `groundDetail` (IntHashTable): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting groundDetail;
   // `groundQuality` (RegionScene): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting groundQuality;
   // `hiddenLocsOption` (SceneBuilder): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting hiddenLocsOption;
   // `intVars` (SceneLoader2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting intVars;
   // `labelTable` (TileKey): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting labelTable;
   // `levelSetting` (CanvasCommand): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting levelSetting;
   // `loginFlag` (SortComparator): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting loginFlag;
   // `loginVariant` (FieldDecoder): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting loginVariant;
   // `lookup` (ObjectDefinition9): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting lookup;
   // `lookupTable` (DisplayMode): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting lookupTable;
   // `membership` (InterfaceDef, Placement): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting membership;
   // `membershipOption` (Logger2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting membershipOption;
   // `mode` (ClientFlags, Keyframe): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting mode;
   // `opcodes` (ScreenMode): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting opcodes;
   // `options` (Buffers, MapEffect, ObjectDefinition5, ScriptOps): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting options;
   // `preferences` (ScriptOps5): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting preferences;
   // `primaryOption` (TableCache): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting primaryOption;
   // `primarySetting` (ConnectionType): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting primarySetting;
   // `primaryVar` (StateConstants): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting primaryVar;
   // `quality` (TextureLoader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting quality;
   // `region` (TileRotation): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting region;
   // `rendererOption` (SceneRunner): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting rendererOption;
   // `sampleSetting` (ConnectionType): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting sampleSetting;
   // `sceneryDetail` (RegionScene): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting sceneryDetail;
   // `secondaryOption` (TableCache): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting secondaryOption;
   // `selectedKey` (CacheIndex): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting selectedKey;
   // `settingFlags` (ScriptMode): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting settingFlags;
   // `settings` (Camera, Category2, FlagSetReader, ModeFlag): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting settings;
   // `slot` (MapUtil): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting slot;
   // `slotKey` (SessionState): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting slotKey;
   // `sound` (InputEventHandler): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting sound;
   // `source` (NodeHashTable): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting source;
   // `sourceSetting` (Category2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting sourceSetting;
   // `spotShadows` (Npc): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting spotShadows;
   // `startupMode` (FieldDecoder): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting startupMode;
   // `state` (ClientFlags, Mode2, PlayerPosition, TextFormatter): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting state;
   // `stateKey` (InterfaceDef): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting stateKey;
   // `statusOption` (ProviderAdapter): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting statusOption;
   // `store` (AnimationTable, AudioMixer2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting store;
   // `storeKey` (CacheLoader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting storeKey;
   // `targetSetting` (Category2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting targetSetting;
   // `toggleSetting` (ParticleCommand): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting toggleSetting;
   // `valueOption` (TableLoader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting valueOption;
   // `valueSetting` (FaceTable): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting valueSetting;
   // `valueTable` (ModelLoader3): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting valueTable;
   // `values` (NodeRing, SceneNode2, StereoPanner, ViewContainer, WorkerQueue, WorldEntry): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting values;
   // `varKey` (CacheIndex2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting varKey;
   // `varSlot` (Archive): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting varSlot;
   // `varTable` (DefinitionLoader): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting varTable;
   // `varValues` (EventPump): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting varValues;
   // `windowSetting` (EntityDefinition2): no stored entry of the first commit takes it, so a slot of its own
   public OptionSetting windowSetting;
   // PixelEncoder's script write `key` (ListNode's `key` holds that name here): a slot of its own
   public OptionSetting keyOption;
   /**
    * This is the capacity passed to BufferHolder by the version 34 writers. One emits 42 bytes (the
    * version byte plus 41 entries), which fits.
    */
   static final int BUFFER_SIZE = 44;

   /**
    * Passes value to the state machine first and only then runs resetAll, so the reset pass over
    * every field sees the new value. A null state throws before any reset happens. encodeFrameAlt,
    * encodeFrameC and setValue do the same two steps; of these, only setValue wraps exceptions.
    */
   public void encodeFrame(StateMachine state, int value) {
      state.setValue(value, 1392990812);
      this.resetAll(-500275571);
   }

   /**
    * Builds a store from serialized data. modeConstants, collisionMap and flagsCopy are set before
    * loadFromPacket, which assigns everything else and ends with resetAll. flagsCopy keeps its
    * flagsValue only when the data takes the pre-23 path and loadLegacy finishes. The modern path
    * rebuilds flagsCopy from flags, and every forced-defaults path also replaces it, including the
    * one after a failed legacy read.
    */
   public SettingsStore(BufferHolder buffer, ModeConstants modeConstants, int flagsValue) {
      try {
         this.modeConstants = modeConstants;
         // The arch test looks for "arm" in osArch exactly as PlatformInfo holds it, with no case
         // change; the buffer-free constructor lower-cases the string first. The memory and
         // processor values are multiplied before WindowConfig receives them.
         this.collisionMap
            = new WindowConfig(-1690073677 * SystemInfo.maxMemory,
            1759831293 * SystemInfo.processorCount,
            PlatformInfo.osArch.indexOf("arm") != -1,
            PlatformInfo.osName.startsWith("win"));
         // This must be set before loadFromPacket. loadLegacy never assigns flagsCopy, and the
         // non-forced initDefaults that follows keeps any non-null value. On that path, this is
         // the flagsCopy the store ends with.
         this.flagsCopy = new FlagState(flagsValue, this);
         // Any RuntimeException raised while reading the modern layout, or by resetAll at the end,
         // goes up to the catch below. Only the pre-23 path catches its own failures and falls
         // back to defaults.
         this.loadFromPacket(buffer, 2096344401);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.<init>(").append(')').toString());
      }
   }

   /**
    * Reads the version byte, then dispatches. Below 23 goes to the legacy reader, 23 to 35 to the
    * modern reader, and above 35 to defaults. Every branch ends with all fields non-null, which
    * resetAll relies on.
    */
   void loadFromPacket(BufferHolder buffer, int dummy) {
      try {
         // When the holder or its data array is null, nothing is read and the final else forces
         // defaults. A caller can therefore pass null to get a store of defaults.
         if (null != buffer && null != buffer.data) {
            // The first unsigned byte picks the layout, so values run 0 to 255 and each falls into
            // exactly one branch. Example: a stream starting with 10 goes to loadLegacy, and one
            // starting with 30 goes to the modern reader. One starting with 40 is read no further
            // than this byte and gets defaults.
            int version = buffer.readUnsignedByte((byte)1);
            // versions below 23 use the legacy layout, versions above 35 are unknown and fall back to defaults
            if (version < 23) {
               // The pre-23 layout is the only one read inside its own try block. Any exception
               // its read raises turns into defaults instead of failing the whole load.
               try {
                  // loadLegacy sets only the entries its layout carries. It leaves switchState,
                  // textures, rangeState, floors, overlays, toggleState, mapIcons, lights,
                  // particles, the copy fields and all option entries to the initDefaults call
                  // below.
                  this.loadLegacy(buffer, version, 974510189);
               } catch (Exception ex) {
                  // This catches any Exception, checked or not. Forcing defaults discards every
                  // field loadLegacy had already replaced before it failed, so a half-read stream
                  // leaves no stored values behind.
                  this.initDefaults(true, true, 1184736355);
               }

               // This runs after success and after the fallback alike. forceMapData is true, so
               // the five MapDataTable fields and paths that loadLegacy just read are always
               // rebuilt as defaults. The other fields are created only where they are still null.
               this.initDefaults(false, true, 601343355);
            } else if (version > CURRENT_VERSION) {
               // A layout newer than CURRENT_VERSION is not read past its version byte. Every
               // field, flagsCopy included, becomes a default.
               this.initDefaults(true, true, 1912043713);
            } else {
               // Each version test in this branch marks an entry that later layouts added. An
               // older stream lacks that byte, so the field is left for initDefaults. Example for
               // version 26: switchState, textures, rangeState, floors, lights and particles are
               // not read, while overlays, toggleState and mapIcons are. Neither the dropped byte
               // after classes nor the skip after hitmarks applies, and the map tables are reset
               // afterwards because 26 is below 32.
               if (version >= 29) {
                  this.switchState = new SwitchState(buffer.readUnsignedByte((byte)1), this);
               }

               // structs is the first entry after the version byte below version 29 and the second
               // from 29 on. Only newer streams put switchState before it.
               this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
               if (version >= 31) {
                  this.textures = new TextureTable(buffer.readUnsignedByte((byte)1), this);
               }

               // structsCopy has no byte of its own. It is built from the value just read into
               // structs, so structs must be read first.
               this.structsCopy = new StructTable(this.structs.getValue(478092943), this);
               this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
               this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
               this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
               if (version >= 27) {
                  this.rangeState = new RangeState(buffer.readUnsignedByte((byte)1), this);
               }

               this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
               this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
               this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
               this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
               this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
               this.animations = new AnimationTable(buffer.readUnsignedByte((byte)1), this);
               this.classes = new ClassTable(buffer.readUnsignedByte((byte)1), this);
               if (version >= 33) {
                  this.floors = new FloorSetting(buffer.readUnsignedByte((byte)1), this);
               }

               if (version >= 34) {
                  // Consumes the byte that encode writes as a literal 0 after floors. The value is
                  // thrown away; only the position change matters.
                  buffer.readUnsignedByte((byte)1);
               }

               if (version >= 24) {
                  // overlays exists from version 24; a version 23 stream goes straight from
                  // classes to bones.
                  this.overlays = new OverlayTable(buffer.readUnsignedByte((byte)1), this);
               }

               this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
               this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1), this);
               // Like structsCopy, idkitsCopy comes from the value just read, so idkits has to
               // come first.
               this.idkitsCopy = new IdkitTable(this.idkits.getValue((byte)93), this);
               this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
               if (version >= 25) {
                  // toggleState appears from version 25; below that, the stream goes straight from
                  // choiceState to hitmarks.
                  this.toggleState = new ToggleState(buffer.readUnsignedByte((byte)1), this);
               }

               this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
               if (version <= 25) {
                  // skips an unused entry
                  buffer.position += 2075402909;
               }

               // Versions 23 to 25 carry one more entry before healthbars, which the skip above
               // passes over. Version 26 and later go straight from hitmarks to healthbars, and
               // encode, which writes version 35, puts nothing there.
               this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
               this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
               // flagsCopy is rebuilt from the index of flags, so on this path it replaces the
               // flagsValue given to the constructor.
               this.flagsCopy = new FlagState(this.flags.getIndex((short)227), this);
               // Drops the byte that encode writes as a literal 0 right after flags; it is read at
               // every modern version.
               buffer.readUnsignedByte((byte)1);
               this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
               this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
               // rgbCopy comes from rgb like the other copies. None of the four copy fields takes
               // a stream byte, which keeps the version 34 body at 41 entry bytes and not 45.
               this.rgbCopy = new RgbTable(this.rgb.getValue(-750731244), this);
               this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
               this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
               this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
               this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
               this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
               if (version >= 26) {
                  // mapIcons from 26, lights from 28 and particles from 30 each sit before the map
                  // tables, so an older stream reaches the map tables sooner.
                  this.mapIcons = new MapIconTable(buffer.readUnsignedByte((byte)1), this);
               }

               if (version >= 28) {
                  this.lights = new LightTable(buffer.readUnsignedByte((byte)1), this);
               }

               if (version >= 30) {
                  this.particles = new ParticleTable(buffer.readUnsignedByte((byte)1), this);
               }

               // The five MapDataTable entries and paths are read for every modern version. The
               // initDefaults call below replaces them when the version is under 32, so their
               // bytes only take effect from 32 on. Here they are stored first to fifth, unlike
               // the pre-23 order.
               this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
               this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
               this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
               this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
               this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
               this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);

               // Version 35 appended one entry for each caller-named slot, in the order toPacket writes them.
               if (version >= 35) {
                  // This is reached only for version 35, the one value above 34 that this branch
                  // accepts. Older modern streams leave the option entries to initDefaults.
                  this.readOptionEntries(buffer);
               }
               // force is false, so fields an older stream lacked are created only where still
               // null; on a reused instance they keep earlier values. forceMapData is version <
               // 32. For version 31 the six map and path tables just read are replaced by
               // defaults, while for 32 and up they are kept.
               this.initDefaults(false, version < 32, -806550897);
            }
         } else {
            // With no data, everything is forced to defaults, the same outcome as an unknown
            // future version.
            this.initDefaults(true, true, 1542356330);
         }

         // This runs after every branch and calls a method on every field. It depends on each
         // branch having ended with an initDefaults call; a new branch without one would throw
         // here on a fresh store.
         this.resetAll(-500275571);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.n(").append(')').toString());
      }
   }

   /**
    * Makes every field non-null. With force true each field gets a fresh default; otherwise only
    * null fields do, except that forceMapData also forces the five MapDataTable fields and paths.
    * Each copy field is built from its partner's value, so structs, idkits, flags and rgb are
    * settled before structsCopy, idkitsCopy, flagsCopy and rgbCopy. Unlike fillMissing it also
    * covers every option entry, which is what lets resetAll run afterwards.
    */
   void initDefaults(boolean force, boolean forceMapData, int dummy) {
      try {
         // Block order matters only where a copy reads its partner; every other block stands alone
         // and could move.
         if (force || this.switchState == null) {
            this.switchState = new SwitchState(this);
         }

         if (force || this.structs == null) {
            this.structs = new StructTable(this);
         }

         if (force || this.textures == null) {
            this.textures = new TextureTable(this);
         }

         if (force || null == this.structsCopy) {
            // Reads structs, which the block above has just made non-null; swapping the two blocks
            // would throw on a fresh store. When force is false and structsCopy already exists, it
            // is kept even if structs was just created.
            this.structsCopy = new StructTable(this.structs.getValue(794831876), this);
         }

         if (force || null == this.models) {
            this.models = new ModeSelectorZeroToOne(this);
         }

         if (force || null == this.sprites) {
            this.sprites = new ModeCounter(this);
         }

         if (force || null == this.fonts) {
            this.fonts = new FontTable(this);
         }

         if (force || this.rangeState == null) {
            this.rangeState = new RangeState(this);
         }

         if (force || this.sounds == null) {
            this.sounds = new SoundTable(this);
         }

         if (force || this.locs == null) {
            this.locs = new LocTable(this);
         }

         if (force || null == this.varps) {
            this.varps = new VarpTable(this);
         }

         if (force || this.modeState == null) {
            this.modeState = new ModeState(this);
         }

         if (force || this.npcs == null) {
            this.npcs = new NpcTable(this);
         }

         if (force || this.animations == null) {
            this.animations = new AnimationTable(this);
         }

         if (force || null == this.classes) {
            this.classes = new ClassTable(this);
         }

         if (force || this.floors == null) {
            this.floors = new FloorSetting(this);
         }

         if (force || this.overlays == null) {
            this.overlays = new OverlayTable(this);
         }

         if (force || this.bones == null) {
            this.bones = new BoneTable(this);
         }

         if (force || null == this.idkits) {
            this.idkits = new IdkitTable(this);
         }

         if (force || this.idkitsCopy == null) {
            // Same pattern as structsCopy: the value comes from idkits, which the block above has
            // just settled.
            this.idkitsCopy = new IdkitTable(this.idkits.getValue((byte)94), this);
         }

         if (force || null == this.choiceState) {
            this.choiceState = new ChoiceState(this);
         }

         if (force || null == this.toggleState) {
            this.toggleState = new ToggleState(this);
         }

         if (force || null == this.hitmarks) {
            this.hitmarks = new HitmarkTable(this);
         }

         if (force || this.healthbars == null) {
            this.healthbars = new HealthbarTable(this);
         }

         if (force || null == this.flags) {
            this.flags = new FlagState(this);
         }

         if (force || null == this.flagsCopy) {
            // Under force, this replaces the flagsCopy that a constructor set from its flagsValue
            // with one built from the index of flags. Without force, a flagsCopy set by a
            // constructor is kept.
            this.flagsCopy = new FlagState(this.flags.getIndex((short)227), this);
         }

         if (force || this.seqs == null) {
            this.seqs = new SeqTable(this);
         }

         if (force || this.rgb == null) {
            this.rgb = new RgbTable(this);
         }

         if (force || this.rgbCopy == null) {
            // rgbCopy takes its value from rgb, which the block above has settled.
            this.rgbCopy = new RgbTable(this.rgb.getValue(-1129249302), this);
         }

         if (force || this.areas == null) {
            this.areas = new AreaTable(this);
         }

         if (force || null == this.levelState) {
            this.levelState = new LevelState(this);
         }

         if (force || null == this.vars) {
            this.vars = new VarsTable(this);
         }

         if (force || null == this.clans) {
            this.clans = new ClanTable(this);
         }

         if (force || this.sceneData == null) {
            this.sceneData = new SceneDataTable(this);
         }

         if (force || null == this.mapIcons) {
            this.mapIcons = new MapIconTable(this);
         }

         if (force || this.lights == null) {
            this.lights = new LightTable(this);
         }

         if (force || null == this.particles) {
            this.particles = new ParticleTable(this);
         }

         // From here through paths, each block also yields to forceMapData, and no block above
         // does. A caller can therefore rebuild the map tables without touching the rest.
         if (force || forceMapData || this.firstMapData == null) {
            this.firstMapData = new MapDataTable(this);
         }

         if (force || forceMapData || null == this.secondMapData) {
            this.secondMapData = new MapDataTable(this);
         }

         if (force || forceMapData || null == this.thirdMapData) {
            this.thirdMapData = new MapDataTable(this);
         }

         if (force || forceMapData || this.fourthMapData == null) {
            this.fourthMapData = new MapDataTable(this);
         }

         if (force || forceMapData || this.fifthMapData == null) {
            this.fifthMapData = new MapDataTable(this);
         }

         if (force || forceMapData || null == this.paths) {
            this.paths = new PathTable(this);
         }

         // The option entries check only force and null. On a fresh store, a stream of version 34
         // or less leaves them null, and they get defaults here. From 35 on, readOptionEntries has
         // already set them, and they are kept unless force is true.
         if (force || null == this.KEY_A) {
            this.KEY_A = new OptionSetting(this);
         }

         if (force || null == this.KEY_B) {
            this.KEY_B = new OptionSetting(this);
         }

         if (force || null == this.activeVar) {
            this.activeVar = new OptionSetting(this);
         }

         if (force || null == this.audioSetting) {
            this.audioSetting = new OptionSetting(this);
         }

         if (force || null == this.boolSetting) {
            this.boolSetting = new OptionSetting(this);
         }

         if (force || null == this.booleanSetting) {
            this.booleanSetting = new OptionSetting(this);
         }

         if (force || null == this.channels) {
            this.channels = new OptionSetting(this);
         }

         if (force || null == this.countSetting) {
            this.countSetting = new OptionSetting(this);
         }

         if (force || null == this.counterSource) {
            this.counterSource = new OptionSetting(this);
         }

         if (force || null == this.currentId) {
            this.currentId = new OptionSetting(this);
         }

         if (force || null == this.currentState) {
            this.currentState = new OptionSetting(this);
         }

         if (force || null == this.defaultKey) {
            this.defaultKey = new OptionSetting(this);
         }

         if (force || null == this.detailOption) {
            this.detailOption = new OptionSetting(this);
         }

         if (force || null == this.displayOption) {
            this.displayOption = new OptionSetting(this);
         }

         if (force || null == this.displaySetting) {
            this.displaySetting = new OptionSetting(this);
         }

         if (force || null == this.entries) {
            this.entries = new OptionSetting(this);
         }

         if (force || null == this.featureToggle) {
            this.featureToggle = new OptionSetting(this);
         }

         if (force || null == this.flagA) {
            this.flagA = new OptionSetting(this);
         }

         if (force || null == this.flagB) {
            this.flagB = new OptionSetting(this);
         }

         if (force || null == this.flagOption) {
            this.flagOption = new OptionSetting(this);
         }

         if (force || null == this.flagSource) {
            this.flagSource = new OptionSetting(this);
         }

         if (force || null == this.groundDetail) {
            this.groundDetail = new OptionSetting(this);
         }

         if (force || null == this.groundQuality) {
            this.groundQuality = new OptionSetting(this);
         }

         if (force || null == this.hiddenLocsOption) {
            this.hiddenLocsOption = new OptionSetting(this);
         }

         if (force || null == this.intVars) {
            this.intVars = new OptionSetting(this);
         }

         if (force || null == this.labelTable) {
            this.labelTable = new OptionSetting(this);
         }

         if (force || null == this.levelSetting) {
            this.levelSetting = new OptionSetting(this);
         }

         if (force || null == this.loginFlag) {
            this.loginFlag = new OptionSetting(this);
         }

         if (force || null == this.loginVariant) {
            this.loginVariant = new OptionSetting(this);
         }

         if (force || null == this.lookup) {
            this.lookup = new OptionSetting(this);
         }

         if (force || null == this.lookupTable) {
            this.lookupTable = new OptionSetting(this);
         }

         if (force || null == this.membership) {
            this.membership = new OptionSetting(this);
         }

         if (force || null == this.membershipOption) {
            this.membershipOption = new OptionSetting(this);
         }

         if (force || null == this.mode) {
            this.mode = new OptionSetting(this);
         }

         if (force || null == this.opcodes) {
            this.opcodes = new OptionSetting(this);
         }

         if (force || null == this.options) {
            this.options = new OptionSetting(this);
         }

         if (force || null == this.preferences) {
            this.preferences = new OptionSetting(this);
         }

         if (force || null == this.primaryOption) {
            this.primaryOption = new OptionSetting(this);
         }

         if (force || null == this.primarySetting) {
            this.primarySetting = new OptionSetting(this);
         }

         if (force || null == this.primaryVar) {
            this.primaryVar = new OptionSetting(this);
         }

         if (force || null == this.quality) {
            this.quality = new OptionSetting(this);
         }

         if (force || null == this.region) {
            this.region = new OptionSetting(this);
         }

         if (force || null == this.rendererOption) {
            this.rendererOption = new OptionSetting(this);
         }

         if (force || null == this.sampleSetting) {
            this.sampleSetting = new OptionSetting(this);
         }

         if (force || null == this.sceneryDetail) {
            this.sceneryDetail = new OptionSetting(this);
         }

         if (force || null == this.secondaryOption) {
            this.secondaryOption = new OptionSetting(this);
         }

         if (force || null == this.selectedKey) {
            this.selectedKey = new OptionSetting(this);
         }

         if (force || null == this.settingFlags) {
            this.settingFlags = new OptionSetting(this);
         }

         if (force || null == this.settings) {
            this.settings = new OptionSetting(this);
         }

         if (force || null == this.slot) {
            this.slot = new OptionSetting(this);
         }

         if (force || null == this.slotKey) {
            this.slotKey = new OptionSetting(this);
         }

         if (force || null == this.sound) {
            this.sound = new OptionSetting(this);
         }

         if (force || null == this.source) {
            this.source = new OptionSetting(this);
         }

         if (force || null == this.sourceSetting) {
            this.sourceSetting = new OptionSetting(this);
         }

         if (force || null == this.spotShadows) {
            this.spotShadows = new OptionSetting(this);
         }

         if (force || null == this.startupMode) {
            this.startupMode = new OptionSetting(this);
         }

         if (force || null == this.state) {
            this.state = new OptionSetting(this);
         }

         if (force || null == this.stateKey) {
            this.stateKey = new OptionSetting(this);
         }

         if (force || null == this.statusOption) {
            this.statusOption = new OptionSetting(this);
         }

         if (force || null == this.store) {
            this.store = new OptionSetting(this);
         }

         if (force || null == this.storeKey) {
            this.storeKey = new OptionSetting(this);
         }

         if (force || null == this.targetSetting) {
            this.targetSetting = new OptionSetting(this);
         }

         if (force || null == this.toggleSetting) {
            this.toggleSetting = new OptionSetting(this);
         }

         if (force || null == this.valueOption) {
            this.valueOption = new OptionSetting(this);
         }

         if (force || null == this.valueSetting) {
            this.valueSetting = new OptionSetting(this);
         }

         if (force || null == this.valueTable) {
            this.valueTable = new OptionSetting(this);
         }

         if (force || null == this.values) {
            this.values = new OptionSetting(this);
         }

         if (force || null == this.varKey) {
            this.varKey = new OptionSetting(this);
         }

         if (force || null == this.varSlot) {
            this.varSlot = new OptionSetting(this);
         }

         if (force || null == this.varTable) {
            this.varTable = new OptionSetting(this);
         }

         if (force || null == this.varValues) {
            this.varValues = new OptionSetting(this);
         }

         if (force || null == this.windowSetting) {
            this.windowSetting = new OptionSetting(this);
         }

         // keyOption is last in every list: it is the last byte encode writes, the last read in
         // readOptionEntries and the last reset in resetAll.
         if (force || null == this.keyOption) {
            this.keyOption = new OptionSetting(this);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.h(").append(')').toString());
      }
   }

   /**
    * Reads the pre-23 layout into this store after the caller has consumed the version byte. The
    * order differs from the modern layout, and many entries exist only from a given version on, so
    * each test must stay where it is. Fields this layout lacks are left untouched for the caller's
    * initDefaults call. Bytes the layout carries but no field takes are read and dropped so that
    * later entries stay in line.
    */
   void loadLegacy(BufferHolder buffer, int version, int dummy) {
      try {
         // sprites leads the old layout, whereas the modern one starts with switchState or
         // structs.
         this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
         // Moves the read position forward between sprites and idkits without building a field;
         // every later read depends on this offset.
         buffer.position += 2075402909;
         // The stored value is one below what idkits receives: a stored 0 becomes 1 and a stored 2
         // becomes 3.
         this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1) + 1, this);
         this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
         // The same position move again, this time between modeState and npcs.
         buffer.position += 2075402909;
         this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
         this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
         // Read and dropped. No field takes this byte, but skipping the read would shift hitmarks
         // and every entry after it.
         buffer.readUnsignedByte((byte)1);
         this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
         // From version 17, classes takes the larger of two bytes. Older streams carry only one,
         // and secondClassValue stays 0, so the first wins. Example: bytes 2 then 3 give 3; a
         // version 10 stream with a single 2 gives 2.
         int firstClassValue = buffer.readUnsignedByte((byte)1);
         int secondClassValue = 0;
         if (version >= 17) {
            secondClassValue = buffer.readUnsignedByte((byte)1);
         }

         this.classes = new ClassTable(firstClassValue > secondClassValue ? firstClassValue : secondClassValue, this);
         int spareFlag = 1;
         // secondAnimationFlag starts at 1. Below version 17, where its byte is absent, the OR
         // below is always 1, so animations is 1 whatever the first flag says.
         int secondAnimationFlag = 1;
         int firstAnimationFlag;
         // Only a byte equal to exactly 1 counts as set, so a stored 2 reads as 0. Both branches
         // read the first flag; below version 2, one extra byte follows and is dropped.
         if (version >= 2) {
            firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
            if (version >= 17) {
               secondAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
            }
         } else {
            firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
            buffer.readUnsignedByte((byte)1);
         }

         // Example from version 17: flags 0 and 0 give 0, while either flag at 1 gives 1.
         this.animations = new AnimationTable((firstAnimationFlag | secondAnimationFlag) != 0 ? 1 : 0, this);
         this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
         this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
         // structs and paths come early in this layout, while the modern layout keeps paths last.
         this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
         this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);
         // This layout stores the map tables first, third, fourth, second, fifth, not in field
         // order. Reordering these reads would swap their values.
         this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
         if (version >= 20) {
            this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
         } else {
            // Below version 20 there is no third map byte, so thirdMapData starts from the value
            // of firstMapData. The initDefaults call that follows in loadFromPacket replaces all
            // five anyway.
            this.thirdMapData = new MapDataTable(this.firstMapData.getValue((byte)-8), this);
         }

         this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
         this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
         if (version >= 21) {
            this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
         } else {
            // In the same way, below version 21 fifthMapData copies the value of fourthMapData.
            this.fifthMapData = new MapDataTable(this.fourthMapData.getValue((byte)-120), this);
         }

         // Two unsigned shorts, read and dropped, present from version 1 on.
         if (version >= 1) {
            buffer.readUnsignedShort(1792068900);
            buffer.readUnsignedShort(1792068900);
         }

         // Only versions 3, 4 and 5 carry this byte, so a version 6 stream goes from the two
         // shorts straight to bones.
         if (version >= 3 && version < 6) {
            buffer.readUnsignedByte((byte)1);
         }

         if (version >= 4) {
            this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
         }

         // An int read with readIntBE at every legacy version and dropped; the fields after it
         // rely on it having been consumed.
         buffer.readIntBE(2062807305);
         if (version >= 6) {
            this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 7) {
            this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 8) {
            // From version 8, one more byte is read and dropped between sceneData and fonts.
            buffer.readUnsignedByte((byte)1);
         }

         if (version >= 9) {
            this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 10) {
            this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 11) {
            this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
         }

         // npcs was already set near the start; from version 12 this later byte replaces that
         // value.
         if (version >= 12) {
            this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 13) {
            this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 14) {
            // flags appears from version 14. This reader never sets flagsCopy, so it keeps
            // whatever the constructor or an earlier load gave it.
            this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 15) {
            this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 16) {
            this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 18) {
            this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
         }

         if (version >= 19) {
            this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
         }

         // clans, from version 22, is the last legacy entry; 22 is also the highest version this
         // reader is called with.
         if (version >= 22) {
            this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.w(").append(')').toString());
      }
   }

   /**
    * Serializes in the current layout, version 35. The byte order must stay in step with the
    * modern branch of loadFromPacket. Every field must be non-null, or this throws.
    */
   public BufferHolder encode(int dummy) {
      try {
         // Version 35 appends one byte for each caller-named slot to version 34's 42 bytes (73 more).
         BufferHolder buffer = new BufferHolder(BUFFER_SIZE + 73);
         // The written version is fixed at 35, whatever version was loaded.
         buffer.writeByte(CURRENT_VERSION, -566500605);
         // switchState is written on every call, though readers only read it from version 29.
         // Because the version byte is always 35, every conditional entry in the readers is
         // present in this output.
         buffer.writeByte(this.switchState.getCount(-2098533505), -493652065);
         buffer.writeByte(this.structs.getValue(-2134462584), -1545195126);
         buffer.writeByte(this.textures.getValue(-1552919013), -1853335230);
         buffer.writeByte(this.models.getValue(701941997), -1827532556);
         buffer.writeByte(this.sprites.getValue(-1439346683), -603707348);
         buffer.writeByte(this.fonts.getValue((byte)74), 1539165182);
         buffer.writeByte(this.rangeState.getRange(551698656), 571180601);
         buffer.writeByte(this.sounds.getValue(-724349877), 1372752072);
         buffer.writeByte(this.locs.getValue(-1341821764), 1261857410);
         buffer.writeByte(this.varps.getValue(1958881862), -878264683);
         buffer.writeByte(this.modeState.getIndex((byte)62), 812310723);
         buffer.writeByte(this.npcs.getValue(1306588813), -185957257);
         buffer.writeByte(this.animations.getValue((short)-28574), 1842671093);
         buffer.writeByte(this.classes.getValue(1866267043), 1096506586);
         buffer.writeByte(this.floors.getValue(601426430), 1620752819);
         // Placeholder that readers at version 34 and up read and drop. Its value never matters,
         // but removing it would shift every later entry by one.
         buffer.writeByte(0, -419197200);
         buffer.writeByte(this.overlays.getValue(1120918506), 1412517568);
         buffer.writeByte(this.bones.getValue(1931036462), -1647560159);
         buffer.writeByte(this.idkits.getValue((byte)113), 1158862348);
         buffer.writeByte(this.choiceState.getIndex(560361752), 1793444743);
         buffer.writeByte(this.toggleState.getCurrentIndex((byte)-71), -1801189179);
         buffer.writeByte(this.hitmarks.getValue(2110294545), 1467322900);
         buffer.writeByte(this.healthbars.getValue(-1902530262), 1285503162);
         // flags is written by index and flagsCopy has no byte, since a load rebuilds flagsCopy
         // from this one.
         buffer.writeByte(this.flags.getIndex((short)227), 1010398327);
         // Second placeholder, dropped by every modern reader right after flags.
         buffer.writeByte(0, -1475461109);
         buffer.writeByte(this.seqs.getValue(1010520981), -53786993);
         buffer.writeByte(this.rgb.getValue(-796440043), -881476022);
         buffer.writeByte(this.areas.getValue(-2046245320), -1762861903);
         buffer.writeByte(this.levelState.getLevel(-763300773), 1655105288);
         buffer.writeByte(this.vars.getValue((short)-15331), -479045242);
         buffer.writeByte(this.clans.getValue((byte)97), -1125311599);
         buffer.writeByte(this.sceneData.getValue((byte)113), -1287974558);
         buffer.writeByte(this.mapIcons.getValue(-1594881626), 1446040430);
         buffer.writeByte(this.lights.getValue((byte)-62), 1094848232);
         buffer.writeByte(this.particles.getValue(1531044191), 116696891);
         // The five map tables and paths close the version 34 part of the output, in field order,
         // unlike the pre-23 layout.
         buffer.writeByte(this.firstMapData.getValue((byte)-99), 682361863);
         buffer.writeByte(this.secondMapData.getValue((byte)-20), 2105450653);
         buffer.writeByte(this.thirdMapData.getValue((byte)-32), -1450267393);
         buffer.writeByte(this.fourthMapData.getValue((byte)-26), 2104016439);
         buffer.writeByte(this.fifthMapData.getValue((byte)-54), 452582247);
         buffer.writeByte(this.paths.getValue((byte)-95), 1250871043);
         // The 73 option bytes start here, in the order readOptionEntries reads them. A new slot
         // needs a field and a byte at the same position here and in readOptionEntries. It also
         // needs blocks in initDefaults and resetAll, and one more byte in the buffer size.
         buffer.writeByte(this.KEY_A.getValue(0), 0);
         buffer.writeByte(this.KEY_B.getValue(0), 0);
         buffer.writeByte(this.activeVar.getValue(0), 0);
         buffer.writeByte(this.audioSetting.getValue(0), 0);
         buffer.writeByte(this.boolSetting.getValue(0), 0);
         buffer.writeByte(this.booleanSetting.getValue(0), 0);
         buffer.writeByte(this.channels.getValue(0), 0);
         buffer.writeByte(this.countSetting.getValue(0), 0);
         buffer.writeByte(this.counterSource.getValue(0), 0);
         buffer.writeByte(this.currentId.getValue(0), 0);
         buffer.writeByte(this.currentState.getValue(0), 0);
         buffer.writeByte(this.defaultKey.getValue(0), 0);
         buffer.writeByte(this.detailOption.getValue(0), 0);
         buffer.writeByte(this.displayOption.getValue(0), 0);
         buffer.writeByte(this.displaySetting.getValue(0), 0);
         buffer.writeByte(this.entries.getValue(0), 0);
         buffer.writeByte(this.featureToggle.getValue(0), 0);
         buffer.writeByte(this.flagA.getValue(0), 0);
         buffer.writeByte(this.flagB.getValue(0), 0);
         buffer.writeByte(this.flagOption.getValue(0), 0);
         buffer.writeByte(this.flagSource.getValue(0), 0);
         buffer.writeByte(this.groundDetail.getValue(0), 0);
         buffer.writeByte(this.groundQuality.getValue(0), 0);
         buffer.writeByte(this.hiddenLocsOption.getValue(0), 0);
         buffer.writeByte(this.intVars.getValue(0), 0);
         buffer.writeByte(this.labelTable.getValue(0), 0);
         buffer.writeByte(this.levelSetting.getValue(0), 0);
         buffer.writeByte(this.loginFlag.getValue(0), 0);
         buffer.writeByte(this.loginVariant.getValue(0), 0);
         buffer.writeByte(this.lookup.getValue(0), 0);
         buffer.writeByte(this.lookupTable.getValue(0), 0);
         buffer.writeByte(this.membership.getValue(0), 0);
         buffer.writeByte(this.membershipOption.getValue(0), 0);
         buffer.writeByte(this.mode.getValue(0), 0);
         buffer.writeByte(this.opcodes.getValue(0), 0);
         buffer.writeByte(this.options.getValue(0), 0);
         buffer.writeByte(this.preferences.getValue(0), 0);
         buffer.writeByte(this.primaryOption.getValue(0), 0);
         buffer.writeByte(this.primarySetting.getValue(0), 0);
         buffer.writeByte(this.primaryVar.getValue(0), 0);
         buffer.writeByte(this.quality.getValue(0), 0);
         buffer.writeByte(this.region.getValue(0), 0);
         buffer.writeByte(this.rendererOption.getValue(0), 0);
         buffer.writeByte(this.sampleSetting.getValue(0), 0);
         buffer.writeByte(this.sceneryDetail.getValue(0), 0);
         buffer.writeByte(this.secondaryOption.getValue(0), 0);
         buffer.writeByte(this.selectedKey.getValue(0), 0);
         buffer.writeByte(this.settingFlags.getValue(0), 0);
         buffer.writeByte(this.settings.getValue(0), 0);
         buffer.writeByte(this.slot.getValue(0), 0);
         buffer.writeByte(this.slotKey.getValue(0), 0);
         buffer.writeByte(this.sound.getValue(0), 0);
         buffer.writeByte(this.source.getValue(0), 0);
         buffer.writeByte(this.sourceSetting.getValue(0), 0);
         buffer.writeByte(this.spotShadows.getValue(0), 0);
         buffer.writeByte(this.startupMode.getValue(0), 0);
         buffer.writeByte(this.state.getValue(0), 0);
         buffer.writeByte(this.stateKey.getValue(0), 0);
         buffer.writeByte(this.statusOption.getValue(0), 0);
         buffer.writeByte(this.store.getValue(0), 0);
         buffer.writeByte(this.storeKey.getValue(0), 0);
         buffer.writeByte(this.targetSetting.getValue(0), 0);
         buffer.writeByte(this.toggleSetting.getValue(0), 0);
         buffer.writeByte(this.valueOption.getValue(0), 0);
         buffer.writeByte(this.valueSetting.getValue(0), 0);
         buffer.writeByte(this.valueTable.getValue(0), 0);
         buffer.writeByte(this.values.getValue(0), 0);
         buffer.writeByte(this.varKey.getValue(0), 0);
         buffer.writeByte(this.varSlot.getValue(0), 0);
         buffer.writeByte(this.varTable.getValue(0), 0);
         buffer.writeByte(this.varValues.getValue(0), 0);
         buffer.writeByte(this.windowSetting.getValue(0), 0);
         // Last byte: 1 version byte, 41 entries and 73 option bytes make 115, within the 117 the
         // buffer was sized for.
         buffer.writeByte(this.keyOption.getValue(0), 0);
         return buffer;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.z(").append(')').toString());
      }
   }

   /**
    * Same two steps as encodeFrame: the state machine takes value, then resetAll runs over every
    * field. There is no exception wrapper.
    */
   public void encodeFrameAlt(StateMachine state, int value) {
      state.setValue(value, 1392990812);
      this.resetAll(-500275571);
   }

   /**
    * Builds a store without serialized data. After modeConstants, collisionMap and flagsCopy are
    * set, initDefaults(true, true) gives every non-final field a default, flagsCopy included.
    * Unlike the buffer constructor, no resetAll runs here.
    */
   public SettingsStore(ModeConstants modeConstants, int flagsValue) {
      try {
         this.modeConstants = modeConstants;
         // Lower-cases the arch string before the "arm" test, so "ARM64" counts here as well as
         // "arm64".
         this.collisionMap = new WindowConfig(-1690073677 * SystemInfo.maxMemory, 1759831293 * SystemInfo.processorCount, PlatformInfo.osArch.toLowerCase().indexOf("arm") != -1, PlatformInfo.osName.startsWith("win"));
         // The forced fill on the next line replaces this, building flagsCopy from the index of
         // flags.
         this.flagsCopy = new FlagState(flagsValue, this);
         this.initDefaults(true, true, -1427959299);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.<init>(").append(')').toString());
      }
   }

   /**
    * Calls each field's reset method once, first the 43 core fields and then all 73 option
    * entries. Any null field throws here, which is why every load path runs initDefaults first.
    * The setters and the buffer readers call this after each change or load, so a new field must
    * be added here to be reset.
    */
   void resetAll(int dummy) {
      try {
         this.switchState.resetState(-514182717);
         this.structs.resetState(-1920423845);
         this.textures.resetState(-1609965014);
         this.structsCopy.resetState(-1920423845);
         this.models.resetState((byte)108);
         this.sprites.resetState(304210373);
         this.fonts.resetState((byte)1);
         // rangeState, modeState, choiceState and levelState use reset methods with other names
         // (resetRange, resetIndex and resetLevel), but each still gets one call in this pass.
         this.rangeState.resetRange((byte)-57);
         this.sounds.resetState(-1816821148);
         this.locs.resetState(438186344);
         this.varps.resetState((byte)-13);
         this.modeState.resetIndex(1119434511);
         this.npcs.resetState(1280496658);
         this.animations.resetState(-1665120668);
         this.classes.resetState(-1762636177);
         this.floors.resetState((byte)-37);
         this.overlays.resetState(-1022417139);
         this.bones.resetState(-1655731144);
         this.idkits.resetState(1856004173);
         this.idkitsCopy.resetState(1856004173);
         this.choiceState.resetIndex((byte)-14);
         this.toggleState.resetState((byte)4);
         this.hitmarks.resetState(1977706025);
         this.healthbars.resetState((byte)-93);
         this.flags.resetState((byte)-53);
         this.flagsCopy.resetState((byte)-6);
         this.seqs.resetState(-929861677);
         this.rgb.resetState((short)8960);
         this.rgbCopy.resetState((short)8960);
         this.areas.resetState(-856117699);
         this.levelState.resetLevel(173724755);
         this.vars.resetState(-1371318556);
         this.clans.resetState(533557605);
         this.sceneData.resetState(1627918326);
         this.mapIcons.resetState(1982860465);
         this.lights.resetState(-87543497);
         this.particles.resetState(-139453062);
         this.firstMapData.resetState((byte)-36);
         this.secondMapData.resetState((byte)-91);
         this.thirdMapData.resetState((byte)-56);
         this.fourthMapData.resetState((byte)-77);
         this.fifthMapData.resetState((byte)-88);
         this.paths.resetState((byte)44);
         // The option entries come after the core fields; resetCaches and the resetGroup methods
         // stop just before this point.
         this.KEY_A.resetState(0);
         this.KEY_B.resetState(0);
         this.activeVar.resetState(0);
         this.audioSetting.resetState(0);
         this.boolSetting.resetState(0);
         this.booleanSetting.resetState(0);
         this.channels.resetState(0);
         this.countSetting.resetState(0);
         this.counterSource.resetState(0);
         this.currentId.resetState(0);
         this.currentState.resetState(0);
         this.defaultKey.resetState(0);
         this.detailOption.resetState(0);
         this.displayOption.resetState(0);
         this.displaySetting.resetState(0);
         this.entries.resetState(0);
         this.featureToggle.resetState(0);
         this.flagA.resetState(0);
         this.flagB.resetState(0);
         this.flagOption.resetState(0);
         this.flagSource.resetState(0);
         this.groundDetail.resetState(0);
         this.groundQuality.resetState(0);
         this.hiddenLocsOption.resetState(0);
         this.intVars.resetState(0);
         this.labelTable.resetState(0);
         this.levelSetting.resetState(0);
         this.loginFlag.resetState(0);
         this.loginVariant.resetState(0);
         this.lookup.resetState(0);
         this.lookupTable.resetState(0);
         this.membership.resetState(0);
         this.membershipOption.resetState(0);
         this.mode.resetState(0);
         this.opcodes.resetState(0);
         this.options.resetState(0);
         this.preferences.resetState(0);
         this.primaryOption.resetState(0);
         this.primarySetting.resetState(0);
         this.primaryVar.resetState(0);
         this.quality.resetState(0);
         this.region.resetState(0);
         this.rendererOption.resetState(0);
         this.sampleSetting.resetState(0);
         this.sceneryDetail.resetState(0);
         this.secondaryOption.resetState(0);
         this.selectedKey.resetState(0);
         this.settingFlags.resetState(0);
         this.settings.resetState(0);
         this.slot.resetState(0);
         this.slotKey.resetState(0);
         this.sound.resetState(0);
         this.source.resetState(0);
         this.sourceSetting.resetState(0);
         this.spotShadows.resetState(0);
         this.startupMode.resetState(0);
         this.state.resetState(0);
         this.stateKey.resetState(0);
         this.statusOption.resetState(0);
         this.store.resetState(0);
         this.storeKey.resetState(0);
         this.targetSetting.resetState(0);
         this.toggleSetting.resetState(0);
         this.valueOption.resetState(0);
         this.valueSetting.resetState(0);
         this.valueTable.resetState(0);
         this.values.resetState(0);
         this.varKey.resetState(0);
         this.varSlot.resetState(0);
         this.varTable.resetState(0);
         this.varValues.resetState(0);
         this.windowSetting.resetState(0);
      this.keyOption.resetState(0);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.r(").append(')').toString());
      }
   }

   /**
    * Makes the same reset calls as the first part of resetAll on the 43 core fields and skips
    * every option entry. It has no exception wrapper, so a null field reaches the caller as a
    * plain NullPointerException.
    */
   void resetCaches() {
      this.switchState.resetState(-1311470482);
      this.structs.resetState(-1920423845);
      this.textures.resetState(-865301894);
      this.structsCopy.resetState(-1920423845);
      this.models.resetState((byte)84);
      this.sprites.resetState(101815363);
      this.fonts.resetState((byte)1);
      this.rangeState.resetRange((byte)1);
      this.sounds.resetState(1927013041);
      this.locs.resetState(438186344);
      this.varps.resetState((byte)-109);
      this.modeState.resetIndex(291409279);
      this.npcs.resetState(319454435);
      this.animations.resetState(-1665120668);
      this.classes.resetState(-1548063306);
      this.floors.resetState((byte)57);
      this.overlays.resetState(1395489544);
      this.bones.resetState(-685908260);
      this.idkits.resetState(1856004173);
      this.idkitsCopy.resetState(1856004173);
      this.choiceState.resetIndex((byte)-127);
      this.toggleState.resetState((byte)4);
      this.hitmarks.resetState(1977706025);
      this.healthbars.resetState((byte)-46);
      this.flags.resetState((byte)-29);
      this.flagsCopy.resetState((byte)-95);
      this.seqs.resetState(-2086319177);
      this.rgb.resetState((short)8960);
      this.rgbCopy.resetState((short)8960);
      this.areas.resetState(-856117699);
      this.levelState.resetLevel(184925151);
      this.vars.resetState(-1371318556);
      this.clans.resetState(533557605);
      this.sceneData.resetState(1832951078);
      this.mapIcons.resetState(1408927158);
      this.lights.resetState(-87543497);
      this.particles.resetState(-139453062);
      this.firstMapData.resetState((byte)-14);
      this.secondMapData.resetState((byte)-122);
      this.thirdMapData.resetState((byte)-38);
      this.fourthMapData.resetState((byte)-51);
      this.fifthMapData.resetState((byte)-22);
      this.paths.resetState((byte)44);
   }

   /**
    * Reads the pre-23 layout step for step as loadLegacy does, from sprites through clans, with
    * the version passed in instead of read. It has no try block and fills no defaults. Any
    * exception reaches the caller directly, and the caller must still run initDefaults before
    * resetAll.
    */
   void decodeFrom(BufferHolder buffer, int version) {
      this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
      // The same position move that loadLegacy makes between sprites and idkits, so both readers
      // stay aligned on the same stream.
      buffer.position += 2075402909;
      // Stored value plus one, as in loadLegacy: a stored 4 gives idkits 5.
      this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1) + 1, this);
      this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
      buffer.position += 2075402909;
      this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
      this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
      // Read and dropped so that hitmarks lands on the right byte.
      buffer.readUnsignedByte((byte)1);
      this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
      int firstClassValue = buffer.readUnsignedByte((byte)1);
      int secondClassValue = 0;
      if (version >= 17) {
         secondClassValue = buffer.readUnsignedByte((byte)1);
      }

      // Larger of the two class bytes: 5 and 1 give 5. Below version 17 the second is 0, so the
      // first wins.
      this.classes = new ClassTable(firstClassValue > secondClassValue ? firstClassValue : secondClassValue, this);
      int spareFlag = 1;
      // Starts at 1 so that below version 17 animations always ends up as 1.
      int secondAnimationFlag = 1;
      int firstAnimationFlag;
      if (version >= 2) {
         firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         if (version >= 17) {
            secondAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         }
      } else {
         firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         buffer.readUnsignedByte((byte)1);
      }

      this.animations = new AnimationTable((firstAnimationFlag | secondAnimationFlag) != 0 ? 1 : 0, this);
      this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
      this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
      this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
      this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);
      this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      if (version >= 20) {
         this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      } else {
         // There is no third map byte below version 20, so thirdMapData copies the value of
         // firstMapData.
         this.thirdMapData = new MapDataTable(this.firstMapData.getValue((byte)-69), this);
      }

      this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      if (version >= 21) {
         this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      } else {
         // There is no fifth map byte below version 21, so fifthMapData copies the value of
         // fourthMapData.
         this.fifthMapData = new MapDataTable(this.fourthMapData.getValue((byte)-64), this);
      }

      if (version >= 1) {
         buffer.readUnsignedShort(1792068900);
         buffer.readUnsignedShort(1792068900);
      }

      if (version >= 3 && version < 6) {
         buffer.readUnsignedByte((byte)1);
      }

      if (version >= 4) {
         this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
      }

      // An int read and dropped at every legacy version.
      buffer.readIntBE(-505199778);
      if (version >= 6) {
         this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 7) {
         this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 8) {
         buffer.readUnsignedByte((byte)1);
      }

      if (version >= 9) {
         this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 10) {
         this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 11) {
         this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 12) {
         // From version 12 this byte replaces the npcs value read near the start.
         this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 13) {
         this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 14) {
         this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 15) {
         this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 16) {
         this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 18) {
         this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 19) {
         this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 22) {
         this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
      }
   }

   /**
    * Loads serialized data into this existing store with the same three-way split as
    * loadFromPacket, but with no outer exception wrapper. Non-forced fills only create null
    * fields, so entries an older stream lacks keep whatever this instance held before. Map tables
    * are still replaced below version 32, and only missing data or a version above 35 resets
    * everything.
    */
   void decodeLatest(BufferHolder buffer) {
      if (null != buffer && null != buffer.data) {
         // The version byte is consumed here, so both loadLegacy and the modern reads start at the
         // first entry.
         int version = buffer.readUnsignedByte((byte)1);
         if (version < 23) {
            // As in loadFromPacket, only the pre-23 read is guarded; a failure there forces every
            // field to its default.
            try {
               this.loadLegacy(buffer, version, -430796031);
            } catch (Exception ex) {
               this.initDefaults(true, true, -1167795022);
            }

            // forceMapData is true, so on both outcomes the map tables and paths that loadLegacy
            // read are rebuilt as defaults.
            this.initDefaults(false, true, -1300972379);
         } else if (version > CURRENT_VERSION) {
            this.initDefaults(true, true, 129449439);
         } else {
            if (version >= 29) {
               this.switchState = new SwitchState(buffer.readUnsignedByte((byte)1), this);
            }

            this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 31) {
               this.textures = new TextureTable(buffer.readUnsignedByte((byte)1), this);
            }

            // structsCopy follows the fresh value of structs, not the old copy this instance held.
            this.structsCopy = new StructTable(this.structs.getValue(-988390411), this);
            this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
            this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
            this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 27) {
               this.rangeState = new RangeState(buffer.readUnsignedByte((byte)1), this);
            }

            this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
            this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
            this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
            this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
            this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
            this.animations = new AnimationTable(buffer.readUnsignedByte((byte)1), this);
            this.classes = new ClassTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 33) {
               this.floors = new FloorSetting(buffer.readUnsignedByte((byte)1), this);
            }

            if (version >= 34) {
               // Placeholder byte from version 34, matching the literal 0 that encode writes after
               // floors.
               buffer.readUnsignedByte((byte)1);
            }

            if (version >= 24) {
               this.overlays = new OverlayTable(buffer.readUnsignedByte((byte)1), this);
            }

            this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
            this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1), this);
            this.idkitsCopy = new IdkitTable(this.idkits.getValue((byte)6), this);
            this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
            if (version >= 25) {
               this.toggleState = new ToggleState(buffer.readUnsignedByte((byte)1), this);
            }

            this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
            if (version <= 25) {
               // Versions 23 to 25 carry an extra entry here that no field takes.
               buffer.position += 2075402909;
            }

            this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
            this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
            // flagsCopy is rebuilt from flags, so any earlier flagsCopy on this instance is
            // replaced.
            this.flagsCopy = new FlagState(this.flags.getIndex((short)227), this);
            // Dropped byte matching the second literal 0 that encode writes.
            buffer.readUnsignedByte((byte)1);
            this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
            this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
            this.rgbCopy = new RgbTable(this.rgb.getValue(-1072563261), this);
            this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
            this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
            this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
            this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
            this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 26) {
               this.mapIcons = new MapIconTable(buffer.readUnsignedByte((byte)1), this);
            }

            if (version >= 28) {
               this.lights = new LightTable(buffer.readUnsignedByte((byte)1), this);
            }

            if (version >= 30) {
               this.particles = new ParticleTable(buffer.readUnsignedByte((byte)1), this);
            }

            this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);
            // Option entries are read only for version 35; for older streams, the ones this
            // instance already holds are kept.
            if (version >= 35) {
               this.readOptionEntries(buffer);
            }
            // Non-forced fill: null fields get defaults and the rest keep the values read above or
            // held from before. Map tables are forced below version 32.
            this.initDefaults(false, version < 32, 1245049573);
         }
      } else {
         // No data forces every field to its default.
         this.initDefaults(true, true, 1405911283);
      }

      // Every branch above ends with an initDefaults call, so no field is null when this runs.
      this.resetAll(-500275571);
   }

   /**
    * Does the same steps as decodeLatest, byte for byte. A layout change has to be made here, in
    * decodeLatest and in loadFromPacket together, and matched in encode.
    */
   void decodeLatest2(BufferHolder buffer) {
      if (null != buffer && null != buffer.data) {
         // The version byte is consumed first; the rest of the stream starts at the first entry.
         int version = buffer.readUnsignedByte((byte)1);
         if (version < 23) {
            try {
               this.loadLegacy(buffer, version, 1643271627);
            } catch (Exception ex) {
               this.initDefaults(true, true, -194740845);
            }

            // Map tables and paths from the legacy read are rebuilt as defaults whether or not the
            // read failed.
            this.initDefaults(false, true, -37070436);
         } else if (version > CURRENT_VERSION) {
            this.initDefaults(true, true, -267830795);
         } else {
            if (version >= 29) {
               this.switchState = new SwitchState(buffer.readUnsignedByte((byte)1), this);
            }

            this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 31) {
               this.textures = new TextureTable(buffer.readUnsignedByte((byte)1), this);
            }

            // Built from the value just read into structs; it has no byte of its own.
            this.structsCopy = new StructTable(this.structs.getValue(-454376818), this);
            this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
            this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
            this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 27) {
               this.rangeState = new RangeState(buffer.readUnsignedByte((byte)1), this);
            }

            this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
            this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
            this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
            this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
            this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
            this.animations = new AnimationTable(buffer.readUnsignedByte((byte)1), this);
            this.classes = new ClassTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 33) {
               this.floors = new FloorSetting(buffer.readUnsignedByte((byte)1), this);
            }

            if (version >= 34) {
               // Placeholder byte, read and dropped from version 34.
               buffer.readUnsignedByte((byte)1);
            }

            if (version >= 24) {
               this.overlays = new OverlayTable(buffer.readUnsignedByte((byte)1), this);
            }

            this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
            this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1), this);
            this.idkitsCopy = new IdkitTable(this.idkits.getValue((byte)28), this);
            this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
            if (version >= 25) {
               this.toggleState = new ToggleState(buffer.readUnsignedByte((byte)1), this);
            }

            this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
            if (version <= 25) {
               // Extra entry present only in versions 23 to 25.
               buffer.position += 2075402909;
            }

            this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
            this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
            // Derived from flags, replacing any earlier flagsCopy.
            this.flagsCopy = new FlagState(this.flags.getIndex((short)227), this);
            // Dropped byte that matches encode's second literal 0.
            buffer.readUnsignedByte((byte)1);
            this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
            this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
            this.rgbCopy = new RgbTable(this.rgb.getValue(-1867743996), this);
            this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
            this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
            this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
            this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
            this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 26) {
               this.mapIcons = new MapIconTable(buffer.readUnsignedByte((byte)1), this);
            }

            if (version >= 28) {
               this.lights = new LightTable(buffer.readUnsignedByte((byte)1), this);
            }

            if (version >= 30) {
               this.particles = new ParticleTable(buffer.readUnsignedByte((byte)1), this);
            }

            this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
            this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);
            if (version >= 35) {
               // Only a version 35 stream carries option bytes.
               this.readOptionEntries(buffer);
            }
            // Same fill rule as decodeLatest: map tables are forced below version 32, and other
            // fields are filled only where null.
            this.initDefaults(false, version < 32, 1444900386);
         }
      } else {
         this.initDefaults(true, true, -67216523);
      }

      // Runs once every field is non-null after the branch above.
      this.resetAll(-500275571);
   }

   /**
    * Reads the 73 bytes that version 35 appends, one per option entry, in exactly the order encode
    * writes them and resetAll resets them. It is called only for version 35, right after paths.
    * Every entry is replaced, so earlier option values on this instance do not survive.
    */
   private void readOptionEntries(BufferHolder buffer) {
      // KEY_A is the first byte after paths in a version 35 stream.
      this.KEY_A = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.KEY_B = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.activeVar = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.audioSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.boolSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.booleanSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.channels = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.countSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.counterSource = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.currentId = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.currentState = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.defaultKey = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.detailOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.displayOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.displaySetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.entries = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.featureToggle = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.flagA = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.flagB = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.flagOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.flagSource = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.groundDetail = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.groundQuality = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.hiddenLocsOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.intVars = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.labelTable = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.levelSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.loginFlag = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.loginVariant = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.lookup = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.lookupTable = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.membership = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.membershipOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.mode = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.opcodes = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.options = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.preferences = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.primaryOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.primarySetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.primaryVar = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.quality = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.region = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.rendererOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.sampleSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.sceneryDetail = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.secondaryOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.selectedKey = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.settingFlags = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.settings = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.slot = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.slotKey = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.sound = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.source = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.sourceSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.spotShadows = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.startupMode = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.state = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.stateKey = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.statusOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.store = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.storeKey = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.targetSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.toggleSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.valueOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.valueSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.valueTable = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.values = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.varKey = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.varSlot = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.varTable = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.varValues = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      this.windowSetting = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
      // keyOption is the last byte of a version 35 stream.
      this.keyOption = new OptionSetting(buffer.readUnsignedByte((byte)1), this);
   }

   /**
    * Applies the same null and force rules as initDefaults to the 43 core fields, building copy
    * fields after their partners. It leaves every option entry untouched and has no exception
    * wrapper. If a store's option entries are still null, resetAll would throw after this, so
    * initDefaults is the method that prepares every field.
    */
   void fillMissing(boolean force, boolean forceMapData) {
      if (force || this.switchState == null) {
         this.switchState = new SwitchState(this);
      }

      if (force || this.structs == null) {
         this.structs = new StructTable(this);
      }

      if (force || this.textures == null) {
         this.textures = new TextureTable(this);
      }

      if (force || null == this.structsCopy) {
         // Reads structs, which the block above has made non-null.
         this.structsCopy = new StructTable(this.structs.getValue(751628239), this);
      }

      if (force || null == this.models) {
         this.models = new ModeSelectorZeroToOne(this);
      }

      if (force || null == this.sprites) {
         this.sprites = new ModeCounter(this);
      }

      if (force || null == this.fonts) {
         this.fonts = new FontTable(this);
      }

      if (force || this.rangeState == null) {
         this.rangeState = new RangeState(this);
      }

      if (force || this.sounds == null) {
         this.sounds = new SoundTable(this);
      }

      if (force || this.locs == null) {
         this.locs = new LocTable(this);
      }

      if (force || null == this.varps) {
         this.varps = new VarpTable(this);
      }

      if (force || this.modeState == null) {
         this.modeState = new ModeState(this);
      }

      if (force || this.npcs == null) {
         this.npcs = new NpcTable(this);
      }

      if (force || this.animations == null) {
         this.animations = new AnimationTable(this);
      }

      if (force || null == this.classes) {
         this.classes = new ClassTable(this);
      }

      if (force || this.floors == null) {
         this.floors = new FloorSetting(this);
      }

      if (force || this.overlays == null) {
         this.overlays = new OverlayTable(this);
      }

      if (force || this.bones == null) {
         this.bones = new BoneTable(this);
      }

      if (force || null == this.idkits) {
         this.idkits = new IdkitTable(this);
      }

      if (force || this.idkitsCopy == null) {
         // idkitsCopy takes its value from idkits, which the block above has settled.
         this.idkitsCopy = new IdkitTable(this.idkits.getValue((byte)84), this);
      }

      if (force || null == this.choiceState) {
         this.choiceState = new ChoiceState(this);
      }

      if (force || null == this.toggleState) {
         this.toggleState = new ToggleState(this);
      }

      if (force || null == this.hitmarks) {
         this.hitmarks = new HitmarkTable(this);
      }

      if (force || this.healthbars == null) {
         this.healthbars = new HealthbarTable(this);
      }

      if (force || null == this.flags) {
         this.flags = new FlagState(this);
      }

      if (force || null == this.flagsCopy) {
         // Under force, this replaces any flagsCopy set earlier with one built from the index of
         // flags.
         this.flagsCopy = new FlagState(this.flags.getIndex((short)227), this);
      }

      if (force || this.seqs == null) {
         this.seqs = new SeqTable(this);
      }

      if (force || this.rgb == null) {
         this.rgb = new RgbTable(this);
      }

      if (force || this.rgbCopy == null) {
         this.rgbCopy = new RgbTable(this.rgb.getValue(-1650911071), this);
      }

      if (force || this.areas == null) {
         this.areas = new AreaTable(this);
      }

      if (force || null == this.levelState) {
         this.levelState = new LevelState(this);
      }

      if (force || null == this.vars) {
         this.vars = new VarsTable(this);
      }

      if (force || null == this.clans) {
         this.clans = new ClanTable(this);
      }

      if (force || this.sceneData == null) {
         this.sceneData = new SceneDataTable(this);
      }

      if (force || null == this.mapIcons) {
         this.mapIcons = new MapIconTable(this);
      }

      if (force || this.lights == null) {
         this.lights = new LightTable(this);
      }

      if (force || null == this.particles) {
         this.particles = new ParticleTable(this);
      }

      // Map tables and paths also yield to forceMapData, as in initDefaults.
      if (force || forceMapData || this.firstMapData == null) {
         this.firstMapData = new MapDataTable(this);
      }

      if (force || forceMapData || null == this.secondMapData) {
         this.secondMapData = new MapDataTable(this);
      }

      if (force || forceMapData || null == this.thirdMapData) {
         this.thirdMapData = new MapDataTable(this);
      }

      if (force || forceMapData || this.fourthMapData == null) {
         this.fourthMapData = new MapDataTable(this);
      }

      if (force || forceMapData || this.fifthMapData == null) {
         this.fifthMapData = new MapDataTable(this);
      }

      if (force || forceMapData || null == this.paths) {
         this.paths = new PathTable(this);
      }
   }

   /**
    * Follows fillMissing step for step: the same 43 core fields under the same force and
    * forceMapData rules, with no option entries touched and no exception wrapper.
    */
   void fillMissingAll(boolean force, boolean forceMapData) {
      if (force || this.switchState == null) {
         this.switchState = new SwitchState(this);
      }

      if (force || this.structs == null) {
         this.structs = new StructTable(this);
      }

      if (force || this.textures == null) {
         this.textures = new TextureTable(this);
      }

      if (force || null == this.structsCopy) {
         // Reads structs, which the block above has made non-null.
         this.structsCopy = new StructTable(this.structs.getValue(-1477366843), this);
      }

      if (force || null == this.models) {
         this.models = new ModeSelectorZeroToOne(this);
      }

      if (force || null == this.sprites) {
         this.sprites = new ModeCounter(this);
      }

      if (force || null == this.fonts) {
         this.fonts = new FontTable(this);
      }

      if (force || this.rangeState == null) {
         this.rangeState = new RangeState(this);
      }

      if (force || this.sounds == null) {
         this.sounds = new SoundTable(this);
      }

      if (force || this.locs == null) {
         this.locs = new LocTable(this);
      }

      if (force || null == this.varps) {
         this.varps = new VarpTable(this);
      }

      if (force || this.modeState == null) {
         this.modeState = new ModeState(this);
      }

      if (force || this.npcs == null) {
         this.npcs = new NpcTable(this);
      }

      if (force || this.animations == null) {
         this.animations = new AnimationTable(this);
      }

      if (force || null == this.classes) {
         this.classes = new ClassTable(this);
      }

      if (force || this.floors == null) {
         this.floors = new FloorSetting(this);
      }

      if (force || this.overlays == null) {
         this.overlays = new OverlayTable(this);
      }

      if (force || this.bones == null) {
         this.bones = new BoneTable(this);
      }

      if (force || null == this.idkits) {
         this.idkits = new IdkitTable(this);
      }

      if (force || this.idkitsCopy == null) {
         // idkitsCopy copies the value of idkits, which the block above has settled.
         this.idkitsCopy = new IdkitTable(this.idkits.getValue((byte)22), this);
      }

      if (force || null == this.choiceState) {
         this.choiceState = new ChoiceState(this);
      }

      if (force || null == this.toggleState) {
         this.toggleState = new ToggleState(this);
      }

      if (force || null == this.hitmarks) {
         this.hitmarks = new HitmarkTable(this);
      }

      if (force || this.healthbars == null) {
         this.healthbars = new HealthbarTable(this);
      }

      if (force || null == this.flags) {
         this.flags = new FlagState(this);
      }

      if (force || null == this.flagsCopy) {
         this.flagsCopy = new FlagState(this.flags.getIndex((short)227), this);
      }

      if (force || this.seqs == null) {
         this.seqs = new SeqTable(this);
      }

      if (force || this.rgb == null) {
         this.rgb = new RgbTable(this);
      }

      if (force || this.rgbCopy == null) {
         this.rgbCopy = new RgbTable(this.rgb.getValue(-912293734), this);
      }

      if (force || this.areas == null) {
         this.areas = new AreaTable(this);
      }

      if (force || null == this.levelState) {
         this.levelState = new LevelState(this);
      }

      if (force || null == this.vars) {
         this.vars = new VarsTable(this);
      }

      if (force || null == this.clans) {
         this.clans = new ClanTable(this);
      }

      if (force || this.sceneData == null) {
         this.sceneData = new SceneDataTable(this);
      }

      if (force || null == this.mapIcons) {
         this.mapIcons = new MapIconTable(this);
      }

      if (force || this.lights == null) {
         this.lights = new LightTable(this);
      }

      if (force || null == this.particles) {
         this.particles = new ParticleTable(this);
      }

      // forceMapData applies only from here through paths.
      if (force || forceMapData || this.firstMapData == null) {
         this.firstMapData = new MapDataTable(this);
      }

      if (force || forceMapData || null == this.secondMapData) {
         this.secondMapData = new MapDataTable(this);
      }

      if (force || forceMapData || null == this.thirdMapData) {
         this.thirdMapData = new MapDataTable(this);
      }

      if (force || forceMapData || this.fourthMapData == null) {
         this.fourthMapData = new MapDataTable(this);
      }

      if (force || forceMapData || this.fifthMapData == null) {
         this.fifthMapData = new MapDataTable(this);
      }

      if (force || forceMapData || null == this.paths) {
         this.paths = new PathTable(this);
      }
   }

   /**
    * Reads the pre-23 layout into this store, step for step as loadLegacy and decodeFrom do, with
    * the version given by the caller. It writes nothing, fills no defaults and catches nothing.
    */
   void encodeFrameB(BufferHolder buffer, int version) {
      this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
      buffer.position += 2075402909;
      // Stored byte plus one, as in the other legacy readers.
      this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1) + 1, this);
      this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
      buffer.position += 2075402909;
      this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
      this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
      buffer.readUnsignedByte((byte)1);
      this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
      int firstClassValue = buffer.readUnsignedByte((byte)1);
      int secondClassValue = 0;
      if (version >= 17) {
         secondClassValue = buffer.readUnsignedByte((byte)1);
      }

      // The larger class byte wins; with only one byte, below version 17, the second stays 0.
      this.classes = new ClassTable(firstClassValue > secondClassValue ? firstClassValue : secondClassValue, this);
      int spareFlag = 1;
      int secondAnimationFlag = 1;
      int firstAnimationFlag;
      if (version >= 2) {
         firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         if (version >= 17) {
            secondAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         }
      } else {
         firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         buffer.readUnsignedByte((byte)1);
      }

      // Below version 17, secondAnimationFlag keeps its starting 1, so the result there is 1.
      this.animations = new AnimationTable((firstAnimationFlag | secondAnimationFlag) != 0 ? 1 : 0, this);
      this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
      this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
      this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
      this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);
      this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      if (version >= 20) {
         this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      } else {
         // With no third map byte below version 20, firstMapData's value is copied.
         this.thirdMapData = new MapDataTable(this.firstMapData.getValue((byte)-29), this);
      }

      this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      if (version >= 21) {
         this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      } else {
         // With no fifth map byte below version 21, fourthMapData's value is copied.
         this.fifthMapData = new MapDataTable(this.fourthMapData.getValue((byte)-74), this);
      }

      if (version >= 1) {
         buffer.readUnsignedShort(1792068900);
         buffer.readUnsignedShort(1792068900);
      }

      if (version >= 3 && version < 6) {
         buffer.readUnsignedByte((byte)1);
      }

      if (version >= 4) {
         this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
      }

      buffer.readIntBE(-1667280202);
      if (version >= 6) {
         this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 7) {
         this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 8) {
         buffer.readUnsignedByte((byte)1);
      }

      if (version >= 9) {
         this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 10) {
         this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 11) {
         this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 12) {
         // From version 12 this replaces the npcs value read near the start.
         this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 13) {
         this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 14) {
         this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 15) {
         this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 16) {
         this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 18) {
         this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 19) {
         this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 22) {
         this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
      }
   }

   /**
    * Another pre-23 reader with the same steps as loadLegacy, decodeFrom and encodeFrameB. It
    * takes the version as an argument, has no try block and leaves fields the layout lacks
    * untouched.
    */
   void loadV3(BufferHolder buffer, int version) {
      this.sprites = new ModeCounter(buffer.readUnsignedByte((byte)1), this);
      buffer.position += 2075402909;
      // Stored byte plus one, as in the other legacy readers.
      this.idkits = new IdkitTable(buffer.readUnsignedByte((byte)1) + 1, this);
      this.modeState = new ModeState(buffer.readUnsignedByte((byte)1), this);
      buffer.position += 2075402909;
      this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
      this.sounds = new SoundTable(buffer.readUnsignedByte((byte)1), this);
      buffer.readUnsignedByte((byte)1);
      this.hitmarks = new HitmarkTable(buffer.readUnsignedByte((byte)1), this);
      int firstClassValue = buffer.readUnsignedByte((byte)1);
      int secondClassValue = 0;
      if (version >= 17) {
         secondClassValue = buffer.readUnsignedByte((byte)1);
      }

      // The larger of the two class bytes wins.
      this.classes = new ClassTable(firstClassValue > secondClassValue ? firstClassValue : secondClassValue, this);
      int spareFlag = 1;
      int secondAnimationFlag = 1;
      int firstAnimationFlag;
      if (version >= 2) {
         firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         if (version >= 17) {
            secondAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         }
      } else {
         firstAnimationFlag = buffer.readUnsignedByte((byte)1) == 1 ? 1 : 0;
         buffer.readUnsignedByte((byte)1);
      }

      this.animations = new AnimationTable((firstAnimationFlag | secondAnimationFlag) != 0 ? 1 : 0, this);
      this.seqs = new SeqTable(buffer.readUnsignedByte((byte)1), this);
      this.locs = new LocTable(buffer.readUnsignedByte((byte)1), this);
      this.structs = new StructTable(buffer.readUnsignedByte((byte)1), this);
      this.paths = new PathTable(buffer.readUnsignedByte((byte)1), this);
      this.firstMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      if (version >= 20) {
         this.thirdMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      } else {
         // Below version 20, thirdMapData copies firstMapData.
         this.thirdMapData = new MapDataTable(this.firstMapData.getValue((byte)-60), this);
      }

      this.fourthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      this.secondMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      if (version >= 21) {
         this.fifthMapData = new MapDataTable(buffer.readUnsignedByte((byte)1), this);
      } else {
         // Below version 21, fifthMapData copies fourthMapData.
         this.fifthMapData = new MapDataTable(this.fourthMapData.getValue((byte)-95), this);
      }

      if (version >= 1) {
         buffer.readUnsignedShort(1792068900);
         buffer.readUnsignedShort(1792068900);
      }

      if (version >= 3 && version < 6) {
         buffer.readUnsignedByte((byte)1);
      }

      if (version >= 4) {
         this.bones = new BoneTable(buffer.readUnsignedByte((byte)1), this);
      }

      // Int read and dropped at every legacy version.
      buffer.readIntBE(537152689);
      if (version >= 6) {
         this.rgb = new RgbTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 7) {
         this.sceneData = new SceneDataTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 8) {
         buffer.readUnsignedByte((byte)1);
      }

      if (version >= 9) {
         this.fonts = new FontTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 10) {
         this.models = new ModeSelectorZeroToOne(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 11) {
         this.areas = new AreaTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 12) {
         // From version 12 this replaces the earlier npcs value.
         this.npcs = new NpcTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 13) {
         this.varps = new VarpTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 14) {
         this.flags = new FlagState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 15) {
         this.vars = new VarsTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 16) {
         this.healthbars = new HealthbarTable(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 18) {
         this.levelState = new LevelState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 19) {
         this.choiceState = new ChoiceState(buffer.readUnsignedByte((byte)1), this);
      }

      if (version >= 22) {
         this.clans = new ClanTable(buffer.readUnsignedByte((byte)1), this);
      }
   }

   /**
    * Returns the WindowConfig built in the constructor; every call gives the same object.
    */
   public WindowConfig getCollisionMap() {
      return this.collisionMap;
   }

   /**
    * Writes the version 34 layout from the fields' current values: the version byte 34 and 41
    * entry bytes, 42 in all, into a 44-byte buffer with no option entries. Read back, this takes
    * the modern branch and stops after paths, since readOptionEntries needs version 35. The option
    * entries then come from initDefaults. Every field written must be non-null.
    */
   public BufferHolder buildDefaultPacket() {
      BufferHolder buffer = new BufferHolder(44);
      // Literal 34 and not CURRENT_VERSION, so raising that constant does not change this output.
      buffer.writeByte(34, 1837424646);
      buffer.writeByte(this.switchState.getCount(-2098533505), 956109491);
      buffer.writeByte(this.structs.getValue(-1305315689), -385610945);
      buffer.writeByte(this.textures.getValue(-2141430419), -769734762);
      buffer.writeByte(this.models.getValue(701941997), 1933834778);
      buffer.writeByte(this.sprites.getValue(-1439346683), -266127168);
      buffer.writeByte(this.fonts.getValue((byte)-13), 2073414156);
      buffer.writeByte(this.rangeState.getRange(551698656), 1079719200);
      buffer.writeByte(this.sounds.getValue(-2090516688), 481204369);
      buffer.writeByte(this.locs.getValue(-1812964583), -1854091922);
      buffer.writeByte(this.varps.getValue(1302713824), -1903819269);
      buffer.writeByte(this.modeState.getIndex((byte)50), 1644937180);
      buffer.writeByte(this.npcs.getValue(426393052), -513869472);
      buffer.writeByte(this.animations.getValue((short)19738), -1841339066);
      buffer.writeByte(this.classes.getValue(1866267043), -126502048);
      buffer.writeByte(this.floors.getValue(-455035576), -1777935098);
      // Placeholder byte after floors, dropped by readers from version 34.
      buffer.writeByte(0, -1994677294);
      buffer.writeByte(this.overlays.getValue(1120918506), 1392948424);
      buffer.writeByte(this.bones.getValue(1868764253), -1253612644);
      buffer.writeByte(this.idkits.getValue((byte)103), 1006140995);
      buffer.writeByte(this.choiceState.getIndex(1900069895), 1111255013);
      buffer.writeByte(this.toggleState.getCurrentIndex((byte)-23), -554616328);
      buffer.writeByte(this.hitmarks.getValue(1660851017), 503523368);
      buffer.writeByte(this.healthbars.getValue(-2105159846), 414641674);
      buffer.writeByte(this.flags.getIndex((short)227), -1818501923);
      // Second placeholder, after flags.
      buffer.writeByte(0, -1309922578);
      buffer.writeByte(this.seqs.getValue(958566926), 514068287);
      buffer.writeByte(this.rgb.getValue(-1494241859), 1496728490);
      buffer.writeByte(this.areas.getValue(-1146193696), -705969032);
      buffer.writeByte(this.levelState.getLevel(-767086983), -1608591531);
      buffer.writeByte(this.vars.getValue((short)21194), 332956534);
      buffer.writeByte(this.clans.getValue((byte)61), 1799205762);
      buffer.writeByte(this.sceneData.getValue((byte)83), -524235380);
      buffer.writeByte(this.mapIcons.getValue(-1680303669), -1224822098);
      buffer.writeByte(this.lights.getValue((byte)-23), 536650144);
      buffer.writeByte(this.particles.getValue(1387897169), -448932181);
      // Map tables and paths come last; a version 34 load keeps them, since 34 is not below 32.
      buffer.writeByte(this.firstMapData.getValue((byte)-31), 56087818);
      buffer.writeByte(this.secondMapData.getValue((byte)-99), -1576757623);
      buffer.writeByte(this.thirdMapData.getValue((byte)3), -1486732408);
      buffer.writeByte(this.fourthMapData.getValue((byte)-50), -1558001599);
      buffer.writeByte(this.fifthMapData.getValue((byte)-91), 711266777);
      // The last of 42 bytes, within the 44 reserved.
      buffer.writeByte(this.paths.getValue((byte)-100), -48539151);
      return buffer;
   }

   /**
    * Writes the same 42-byte version 34 layout as buildDefaultPacket, field for field in the same
    * order; only the extra int arguments passed to the getters and writeByte differ.
    */
   public BufferHolder buildAltPacket() {
      BufferHolder buffer = new BufferHolder(44);
      // Literal 34, as in buildDefaultPacket.
      buffer.writeByte(34, 1550850996);
      buffer.writeByte(this.switchState.getCount(-2098533505), 461384902);
      buffer.writeByte(this.structs.getValue(80786450), 1822510848);
      buffer.writeByte(this.textures.getValue(-2032095279), 1582559387);
      buffer.writeByte(this.models.getValue(701941997), 1186427835);
      buffer.writeByte(this.sprites.getValue(-1439346683), -43055905);
      buffer.writeByte(this.fonts.getValue((byte)-10), 2043135228);
      buffer.writeByte(this.rangeState.getRange(551698656), 676363769);
      buffer.writeByte(this.sounds.getValue(-525354147), 1483545303);
      buffer.writeByte(this.locs.getValue(-67095836), 1972791224);
      buffer.writeByte(this.varps.getValue(-1506681123), 1712162443);
      buffer.writeByte(this.modeState.getIndex((byte)34), -626013549);
      buffer.writeByte(this.npcs.getValue(-286913428), 203819334);
      buffer.writeByte(this.animations.getValue((short)6589), -1042163595);
      buffer.writeByte(this.classes.getValue(1866267043), 419372845);
      buffer.writeByte(this.floors.getValue(-276938713), -1646157843);
      // Placeholder after floors.
      buffer.writeByte(0, 938108251);
      buffer.writeByte(this.overlays.getValue(1120918506), 408309466);
      buffer.writeByte(this.bones.getValue(1165957116), 1991244990);
      buffer.writeByte(this.idkits.getValue((byte)39), 578929111);
      buffer.writeByte(this.choiceState.getIndex(-934314315), 1981795300);
      buffer.writeByte(this.toggleState.getCurrentIndex((byte)-19), 2084651477);
      buffer.writeByte(this.hitmarks.getValue(1271540783), 471146079);
      buffer.writeByte(this.healthbars.getValue(-2017973420), -1560324301);
      buffer.writeByte(this.flags.getIndex((short)227), -1016635917);
      // Placeholder after flags.
      buffer.writeByte(0, 1263655002);
      buffer.writeByte(this.seqs.getValue(-189631584), -1240554981);
      buffer.writeByte(this.rgb.getValue(-1991174746), 486243472);
      buffer.writeByte(this.areas.getValue(306859966), 707863350);
      buffer.writeByte(this.levelState.getLevel(-1776818534), -675364948);
      buffer.writeByte(this.vars.getValue((short)84), 614032591);
      buffer.writeByte(this.clans.getValue((byte)59), -1045875733);
      buffer.writeByte(this.sceneData.getValue((byte)93), -1552303160);
      buffer.writeByte(this.mapIcons.getValue(-1660777407), 661913854);
      buffer.writeByte(this.lights.getValue((byte)-28), -1826866641);
      buffer.writeByte(this.particles.getValue(687668724), 208942214);
      buffer.writeByte(this.firstMapData.getValue((byte)-107), -1523589459);
      buffer.writeByte(this.secondMapData.getValue((byte)-76), -1820583031);
      buffer.writeByte(this.thirdMapData.getValue((byte)-123), -1890264333);
      buffer.writeByte(this.fourthMapData.getValue((byte)-6), -535766060);
      buffer.writeByte(this.fifthMapData.getValue((byte)-12), 1491863192);
      buffer.writeByte(this.paths.getValue((byte)-69), 465915128);
      return buffer;
   }

   /**
    * Another writer of the same 42-byte version 34 layout, field for field in buildDefaultPacket's
    * order.
    */
   public BufferHolder buildAltPacket2() {
      BufferHolder buffer = new BufferHolder(44);
      buffer.writeByte(34, -1263981390);
      buffer.writeByte(this.switchState.getCount(-2098533505), -802711795);
      buffer.writeByte(this.structs.getValue(-769999875), 1813752842);
      buffer.writeByte(this.textures.getValue(-1561381887), 1472082151);
      buffer.writeByte(this.models.getValue(701941997), -177506897);
      buffer.writeByte(this.sprites.getValue(-1439346683), 1703412235);
      buffer.writeByte(this.fonts.getValue((byte)29), -1996482409);
      buffer.writeByte(this.rangeState.getRange(551698656), 632323834);
      buffer.writeByte(this.sounds.getValue(-988139266), -525291319);
      buffer.writeByte(this.locs.getValue(-1843251356), 1199123844);
      buffer.writeByte(this.varps.getValue(-1859388961), -272874284);
      buffer.writeByte(this.modeState.getIndex((byte)6), -633190191);
      buffer.writeByte(this.npcs.getValue(1332778321), 1561654964);
      buffer.writeByte(this.animations.getValue((short)3605), -941504687);
      buffer.writeByte(this.classes.getValue(1866267043), 151897340);
      buffer.writeByte(this.floors.getValue(843603555), 506007146);
      // Placeholder after floors.
      buffer.writeByte(0, -517742268);
      buffer.writeByte(this.overlays.getValue(1120918506), 316733097);
      buffer.writeByte(this.bones.getValue(2138624414), -59506378);
      buffer.writeByte(this.idkits.getValue((byte)103), 1598106056);
      buffer.writeByte(this.choiceState.getIndex(-1446062707), -543870017);
      buffer.writeByte(this.toggleState.getCurrentIndex((byte)12), -1196599666);
      buffer.writeByte(this.hitmarks.getValue(1939188782), -824589094);
      buffer.writeByte(this.healthbars.getValue(-1884095395), 324209460);
      buffer.writeByte(this.flags.getIndex((short)227), 961643848);
      // Placeholder after flags.
      buffer.writeByte(0, 1924065138);
      buffer.writeByte(this.seqs.getValue(-22908020), 1981530505);
      buffer.writeByte(this.rgb.getValue(-399352514), 106615657);
      buffer.writeByte(this.areas.getValue(2125641359), -1674544127);
      buffer.writeByte(this.levelState.getLevel(-1791940149), 1744678675);
      buffer.writeByte(this.vars.getValue((short)-18324), -668553596);
      buffer.writeByte(this.clans.getValue((byte)112), -616721879);
      buffer.writeByte(this.sceneData.getValue((byte)120), -88198536);
      buffer.writeByte(this.mapIcons.getValue(-1646701310), 1554673903);
      buffer.writeByte(this.lights.getValue((byte)-39), -1704369790);
      buffer.writeByte(this.particles.getValue(547417988), 2109108196);
      buffer.writeByte(this.firstMapData.getValue((byte)-3), -364842903);
      buffer.writeByte(this.secondMapData.getValue((byte)-3), 1817610011);
      buffer.writeByte(this.thirdMapData.getValue((byte)-80), -1138704837);
      buffer.writeByte(this.fourthMapData.getValue((byte)-16), 797022359);
      buffer.writeByte(this.fifthMapData.getValue((byte)-56), -605733040);
      buffer.writeByte(this.paths.getValue((byte)-96), -669685130);
      return buffer;
   }

   /**
    * The fourth writer of the same 42-byte version 34 layout; its output is read back the same way
    * as buildDefaultPacket's.
    */
   public BufferHolder buildAltPacket3() {
      BufferHolder buffer = new BufferHolder(44);
      buffer.writeByte(34, 228431379);
      buffer.writeByte(this.switchState.getCount(-2098533505), 993508228);
      buffer.writeByte(this.structs.getValue(-508863487), -1727079981);
      buffer.writeByte(this.textures.getValue(-2004440528), -1283505721);
      buffer.writeByte(this.models.getValue(701941997), 334600502);
      buffer.writeByte(this.sprites.getValue(-1439346683), 639899592);
      buffer.writeByte(this.fonts.getValue((byte)-91), -1576182965);
      buffer.writeByte(this.rangeState.getRange(551698656), -6766907);
      buffer.writeByte(this.sounds.getValue(-142895661), -322907859);
      buffer.writeByte(this.locs.getValue(1480495842), -1886114121);
      buffer.writeByte(this.varps.getValue(-660001792), 1832491811);
      buffer.writeByte(this.modeState.getIndex((byte)71), 1093176404);
      buffer.writeByte(this.npcs.getValue(804539229), 1084264245);
      buffer.writeByte(this.animations.getValue((short)3763), -1643208362);
      buffer.writeByte(this.classes.getValue(1866267043), 1787572683);
      buffer.writeByte(this.floors.getValue(868069292), -599387783);
      // Placeholder after floors.
      buffer.writeByte(0, -1984803660);
      buffer.writeByte(this.overlays.getValue(1120918506), -1145078879);
      buffer.writeByte(this.bones.getValue(1485548149), 50966160);
      buffer.writeByte(this.idkits.getValue((byte)54), -1105520995);
      buffer.writeByte(this.choiceState.getIndex(910832537), -1589287142);
      buffer.writeByte(this.toggleState.getCurrentIndex((byte)29), 12716033);
      buffer.writeByte(this.hitmarks.getValue(1969762622), 1762665361);
      buffer.writeByte(this.healthbars.getValue(-1996272111), 841953932);
      buffer.writeByte(this.flags.getIndex((short)227), -1421454257);
      // Placeholder after flags.
      buffer.writeByte(0, -1403547078);
      buffer.writeByte(this.seqs.getValue(793511660), -322768369);
      buffer.writeByte(this.rgb.getValue(-575745209), 549712615);
      buffer.writeByte(this.areas.getValue(-108725659), -341167394);
      buffer.writeByte(this.levelState.getLevel(-843875232), -567842295);
      buffer.writeByte(this.vars.getValue((short)6628), -156948262);
      buffer.writeByte(this.clans.getValue((byte)126), 1912650058);
      buffer.writeByte(this.sceneData.getValue((byte)93), 1018982703);
      buffer.writeByte(this.mapIcons.getValue(-1545768742), 124761248);
      buffer.writeByte(this.lights.getValue((byte)-10), 585167258);
      buffer.writeByte(this.particles.getValue(777619387), -451629904);
      buffer.writeByte(this.firstMapData.getValue((byte)-72), -718431548);
      buffer.writeByte(this.secondMapData.getValue((byte)-78), 2099104856);
      buffer.writeByte(this.thirdMapData.getValue((byte)-34), 786026134);
      buffer.writeByte(this.fourthMapData.getValue((byte)-76), 1524366310);
      buffer.writeByte(this.fifthMapData.getValue((byte)-97), -449067292);
      buffer.writeByte(this.paths.getValue((byte)-68), 1409720494);
      return buffer;
   }

   /**
    * Returns the constructor's modeConstants; getContextAlt, getContextB and getContextAt return
    * the same reference.
    */
   public ModeConstants getContext() {
      return this.modeConstants;
   }

   /**
    * Sets value on the state machine, then resets every field, as encodeFrame does.
    */
   public void encodeFrameC(StateMachine state, int value) {
      state.setValue(value, 1392990812);
      this.resetAll(-500275571);
   }

   /**
    * Changes the flagged state of whatever FlagState is passed in, which need not be one of this
    * store's fields. It then runs resetAll over every field; a null flag throws before the reset.
    */
   public void setTrackFlag(FlagState flag, boolean flagged) {
      flag.setFlagged(flagged, (byte)72);
      this.resetAll(-500275571);
   }

   /**
    * Returns the same object as getCollisionMap.
    */
   public WindowConfig getCollisionMapAt(int dummy) {
      try {
         return this.collisionMap;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.j(").append(')').toString());
      }
   }

   /**
    * Same two steps as setTrackFlag: set the flag, then run resetAll.
    */
   public void setTrackFlagAlt(FlagState flag, boolean flagged) {
      flag.setFlagged(flagged, (byte)118);
      this.resetAll(-500275571);
   }

   /**
    * Same two steps as setTrackFlag: set the flag, then run resetAll.
    */
   public void setTrackFlagB(FlagState flag, boolean flagged) {
      flag.setFlagged(flagged, (byte)119);
      this.resetAll(-500275571);
   }

   /**
    * Same two steps as setTrackFlag: set the flag, then run resetAll.
    */
   public void setTrackFlagC(FlagState flag, boolean flagged) {
      flag.setFlagged(flagged, (byte)63);
      this.resetAll(-500275571);
   }

   /**
    * Returns the same reference as getContext.
    */
   public ModeConstants getContextAlt() {
      return this.modeConstants;
   }

   /**
    * Resets the 43 core fields in the same order as resetCaches and the first part of resetAll. It
    * leaves the option entries alone and wraps no exceptions.
    */
   void resetGroupA() {
      this.switchState.resetState(-652828302);
      this.structs.resetState(-1920423845);
      this.textures.resetState(-1196399592);
      this.structsCopy.resetState(-1920423845);
      this.models.resetState((byte)97);
      this.sprites.resetState(704414279);
      this.fonts.resetState((byte)1);
      this.rangeState.resetRange((byte)-99);
      this.sounds.resetState(749138976);
      this.locs.resetState(438186344);
      this.varps.resetState((byte)-24);
      this.modeState.resetIndex(850011813);
      this.npcs.resetState(571747591);
      this.animations.resetState(-1665120668);
      this.classes.resetState(-973367787);
      this.floors.resetState((byte)11);
      this.overlays.resetState(1017988351);
      this.bones.resetState(-2023654653);
      this.idkits.resetState(1856004173);
      this.idkitsCopy.resetState(1856004173);
      this.choiceState.resetIndex((byte)-67);
      this.toggleState.resetState((byte)4);
      this.hitmarks.resetState(1977706025);
      this.healthbars.resetState((byte)-84);
      this.flags.resetState((byte)-21);
      this.flagsCopy.resetState((byte)-83);
      this.seqs.resetState(-1476714919);
      this.rgb.resetState((short)8960);
      this.rgbCopy.resetState((short)8960);
      this.areas.resetState(-856117699);
      this.levelState.resetLevel(-54739043);
      this.vars.resetState(-1371318556);
      this.clans.resetState(533557605);
      this.sceneData.resetState(1520480310);
      this.mapIcons.resetState(1560356581);
      this.lights.resetState(-87543497);
      this.particles.resetState(-139453062);
      this.firstMapData.resetState((byte)-91);
      this.secondMapData.resetState((byte)-39);
      this.thirdMapData.resetState((byte)-16);
      this.fourthMapData.resetState((byte)-121);
      this.fifthMapData.resetState((byte)-23);
      this.paths.resetState((byte)44);
   }

   /**
    * Same coverage and order as resetGroupA: core fields only, with no wrapper.
    */
   void resetGroupB() {
      this.switchState.resetState(338228789);
      this.structs.resetState(-1920423845);
      this.textures.resetState(-1537825517);
      this.structsCopy.resetState(-1920423845);
      this.models.resetState((byte)71);
      this.sprites.resetState(710664224);
      this.fonts.resetState((byte)1);
      this.rangeState.resetRange((byte)-113);
      this.sounds.resetState(-487344424);
      this.locs.resetState(438186344);
      this.varps.resetState((byte)-17);
      this.modeState.resetIndex(1980568277);
      this.npcs.resetState(1732953643);
      this.animations.resetState(-1665120668);
      this.classes.resetState(-1038286244);
      this.floors.resetState((byte)100);
      this.overlays.resetState(-711798512);
      this.bones.resetState(-343516271);
      this.idkits.resetState(1856004173);
      this.idkitsCopy.resetState(1856004173);
      this.choiceState.resetIndex((byte)-42);
      this.toggleState.resetState((byte)4);
      this.hitmarks.resetState(1977706025);
      this.healthbars.resetState((byte)-56);
      this.flags.resetState((byte)-1);
      this.flagsCopy.resetState((byte)-118);
      this.seqs.resetState(-1376516141);
      this.rgb.resetState((short)8960);
      this.rgbCopy.resetState((short)8960);
      this.areas.resetState(-856117699);
      this.levelState.resetLevel(1561212828);
      this.vars.resetState(-1371318556);
      this.clans.resetState(533557605);
      this.sceneData.resetState(1623286795);
      this.mapIcons.resetState(1403412450);
      this.lights.resetState(-87543497);
      this.particles.resetState(-139453062);
      this.firstMapData.resetState((byte)-87);
      this.secondMapData.resetState((byte)-70);
      this.thirdMapData.resetState((byte)-25);
      this.fourthMapData.resetState((byte)-74);
      this.fifthMapData.resetState((byte)-65);
      this.paths.resetState((byte)44);
   }

   /**
    * Same coverage and order as resetGroupA: core fields only, with no wrapper.
    */
   void resetGroupC() {
      this.switchState.resetState(-636110630);
      this.structs.resetState(-1920423845);
      this.textures.resetState(-920303553);
      this.structsCopy.resetState(-1920423845);
      this.models.resetState((byte)13);
      this.sprites.resetState(1719949300);
      this.fonts.resetState((byte)1);
      this.rangeState.resetRange((byte)-65);
      this.sounds.resetState(-2138338640);
      this.locs.resetState(438186344);
      this.varps.resetState((byte)36);
      this.modeState.resetIndex(867697058);
      this.npcs.resetState(1084688264);
      this.animations.resetState(-1665120668);
      this.classes.resetState(-1311600971);
      this.floors.resetState((byte)23);
      this.overlays.resetState(135937499);
      this.bones.resetState(-959468179);
      this.idkits.resetState(1856004173);
      this.idkitsCopy.resetState(1856004173);
      this.choiceState.resetIndex((byte)-103);
      this.toggleState.resetState((byte)4);
      this.hitmarks.resetState(1977706025);
      this.healthbars.resetState((byte)-107);
      this.flags.resetState((byte)-13);
      this.flagsCopy.resetState((byte)-87);
      this.seqs.resetState(-1636142451);
      this.rgb.resetState((short)8960);
      this.rgbCopy.resetState((short)8960);
      this.areas.resetState(-856117699);
      this.levelState.resetLevel(1703441456);
      this.vars.resetState(-1371318556);
      this.clans.resetState(533557605);
      this.sceneData.resetState(1726222191);
      this.mapIcons.resetState(1464560757);
      this.lights.resetState(-87543497);
      this.particles.resetState(-139453062);
      this.firstMapData.resetState((byte)-41);
      this.secondMapData.resetState((byte)-28);
      this.thirdMapData.resetState((byte)-97);
      this.fourthMapData.resetState((byte)-126);
      this.fifthMapData.resetState((byte)-118);
      this.paths.resetState((byte)44);
   }

   /**
    * Same two steps as encodeFrame, inside a try block. Any RuntimeException, from the state
    * machine or from resetAll, is wrapped with a fixed label before it is rethrown.
    */
   public void setValue(StateMachine state, int value, short dummy) {
      try {
         state.setValue(value, 1392990812);
         this.resetAll(-500275571);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.c(").append(')').toString());
      }
   }

   /**
    * Returns the same reference as getContext.
    */
   public ModeConstants getContextB() {
      return this.modeConstants;
   }

   /**
    * Returns the same reference as getContext, inside a try block.
    */
   public ModeConstants getContextAt(int dummy) {
      try {
         return this.modeConstants;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.d(").append(')').toString());
      }
   }

   /**
    * Same two steps as setTrackFlag. Exceptions from the flag or from resetAll are wrapped before
    * they are rethrown.
    */
   public void setDirty(FlagState flag, boolean flagged, int dummy) {
      try {
         flag.setFlagged(flagged, (byte)111);
         this.resetAll(-500275571);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ahi.f(").append(')').toString());
      }
   }

   /**
    * Returns the same object as getCollisionMap.
    */
   public WindowConfig getCollisionMapB() {
      return this.collisionMap;
   }

}
