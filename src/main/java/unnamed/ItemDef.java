/*
 * Holds one item definition read from an opcode stream and turns it into models, icon pixels and
 * derived definitions. readLoop and decode read opcodes until a zero byte and pass each one to
 * readParamWithSeed, which fills appearance, pricing, option, recolour, count-variant and
 * parameter fields; readParam handles the same format. The model getters first swap in a count
 * variant, then reuse or rebuild an AnimatedModel in the loader's shared cache, while the build
 * and readiness methods assemble or check up to three archive entries for a worn or unworn view.
 * The icon methods render the model into a 36 by 32 pixel array, outline it, layer sprites and
 * count text over it and fix its alpha; the copy methods fill this definition from a source and a
 * target according to a FlagHolder3 mode. The loader field must be set before any model, icon,
 * variant or option-building copy runs, since those read its archive, cache, settings or
 * definitions.
 */
package unnamed;

import java.util.Arrays;

/**
 * Instances are filled in place: the constructor presets defaults and decoding then overwrites
 * only the fields the stream names, so any field without an opcode keeps its constructor value, or
 * Java's zero or null for fields the constructor skips.
 */
public class ItemDef implements Definable {
    /**
     * Replacement texture for the same index of originalTextures; opcode 41 creates the two arrays
     * together at one length, and each retexture loop walks originalTextures and reads this array,
     * or a frame set's table, at the same index.
     */
    short[] replacementTextures;
    public int shopPrice;

    public static final int KIND_ALPHA = 2;
    static final int KIND_BETA = 6;
    static final int KIND_GAMMA = 5;

    /**
     * Shared by every definition. Opcode 42 stores byte indexes into this table and the recolour
     * loops read paletteTable[index & 255], so any byte, negative ones included, lands among its
     * 256 entries; models built after an entry changes pick up the new colour.
     */
    public static short[] paletteTable = new short[256];
    /**
     * Supplies the archive, the model cache and its size, client settings, sprite building and
     * lookups of other definitions; the model, icon and variant methods and the option-building
     * copy modes all dereference it.
     */
    ModelLookup loader;
    public static final int KIND_DELTA = 1;
    /**
     * Filled by opcode 45 from a bit mask: entry i holds the number of set bits below bit i when
     * bit i is set, and -1 when it is clear; xSlotMap follows the same rule for opcode 44.
     */
    byte[] ySlotMap;
    int modelId;
    public String name;
    /**
     * Colours to replace, matched by index with replacementColors from opcode 40; where
     * paletteIndexes also has an entry at that index, the icon and model getters use the palette
     * colour instead.
     */
    short[] originalColors;
    short[] replacementColors;
    /**
     * May be shorter than originalColors; indexes past its end fall back to replacementColors in
     * every recolour loop that consults it.
     */
    byte[] paletteIndexes;
    short[] originalTextures;
    int resizeX;
    byte[] xSlotMap;
    /**
     * Item part of the model cache key; the model getters OR it with the shifted render context id
     * and flip bit 32 when a builder is passed.
     */
    int cacheKey;
    public int zoom;
    public int contrast;
    public int yaw;
    public int pitch;
    public int translateX;
    int modelOffsetZ2;
    public int cost;
    public int maxStack;
    int modelOffsetY;
    public boolean members;
    public String[] groundOptions;
    public String[] inventoryOptions;
    int idleFrameB;
    public int rotation;
    public int maleHeadModelC;
    int offsetX;
    public int tradeType;
    int walkFrameB;
    public int equipSlot;
    int maleModelA;
    int maleModelB;
    /**
     * Created on the first opcode in 150 to 154 as five entries preset to -1; opcode 150 + n
     * writes entry n, and the getters answer -1 while the array is absent.
     */
    int[] intParamsA;
    int maleModelC;
    int femaleModelA;
    int modelOffset2X;
    public int category;
    int offsetY;
    public int modelHeight;
    public boolean tradeable;
    public int teamIndex;
    public int femaleHeadModelC;
    public boolean isPlaceholder;
    public int noteTemplate;
    /**
     * Opcode 249 parameters: each node is a PooledRef holding a string or a SlotHolder holding an
     * int, looked up by key through the getParam methods; copies in modes other than FLAG_B and
     * FLAG_D share this table with their target.
     */
    NodeHashTable params;
    public int shadowColor;
    String notedName;
    public int[] intArgs;
    public int femaleHeadModelB;
    public int maleHeadModelB;
    int maleHeadModelA;
    int resizeY;
    public int noteId;
    public int brightness;
    public int isStackable;
    /**
     * Ten slots from opcodes 100 to 109 naming alternative definitions by id; countValues holds
     * the threshold for the same slot, and a threshold of 0 leaves the slot out of every variant
     * lookup.
     */
    int[] countIndexes;
    int[] countValues;
    /**
     * Created on the first opcode in 142 to 146 with six entries preset to -1; the decoder never
     * writes index 5, so it reads -1 on decoded definitions.
     */
    int[] intParamsB;
    int walkFrameA;
    int idleFrameA;
    int modelOffsetX;
    int modelOffsetZ;
    int modelOffset2Y;
    int resizeZ;
    public int translateY;
    public boolean hasEquipSlot;
    /**
     * Closing tag that formatPrice appends after every amount it colours.
     */
    static String colTagEnd = "</col>";
    int femaleHeadModelA;
    int femaleModelC;
    int femaleModelB;

    public static final int KIND_NONE = 0;

    /**
     * Renders this item into a 36 by 32 array of ARGB pixels for an icon, or returns null when the
     * model archive, the model or a needed overlay sprite is not available. The archive is
     * recoloured, built into a model and posed by zoom, pitch, yaw, rotation and translation,
     * drawn into a temporary target, outlined, layered with sprites and count text, read back and
     * given hard alpha. Nothing here reads or writes loader.cache.
     */
    int[] renderIcon(RenderContext3 context, RenderContext3 spriteContext, int count, int outlineLevel, int borderColor, boolean large, int overlayMode, FontRenderer font, ModelBuilder builder, EntityDefinition entity, int seed) {
        try {
            // A null archive returns before any render state is touched, so the caller's target
            // and camera stay as they were.
            ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
            if (null == archive) {
                return null;
            } else {
                // Entries with a version below 13 are upgraded before recolouring or model
                // creation; every ArchiveEntry loaded in this class goes through the same check,
                // merged parts included.
                if (archive.version < 13) {
                    archive.upgrade(2);
                }

                // Per index, a palette entry wins over the replacement colour whenever
                // paletteIndexes reaches that index. Example: three original colours and one
                // palette index take index 0 from paletteTable and indexes 1 and 2 from
                // replacementColors.
                if (this.originalColors != null) {
                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        if (null != this.paletteIndexes && idx < this.paletteIndexes.length) {
                            // Masking with 255 turns a negative byte such as -1 into 255, so the
                            // lookup stays inside the 256-entry table.
                            archive.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                        } else {
                            archive.recolor(this.originalColors[idx], this.replacementColors[idx]);
                        }
                    }
                }

                if (this.originalTextures != null) {
                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        // Indexes run over originalTextures only, so replacementTextures must be
                        // at least as long; opcode 41 creates both at one length.
                        archive.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                    }
                }

                // With a builder, each of ten slots recolours every colour listed in
                // PixelEncoder.shortGrid[slot] to the overlayData entry chosen by that slot's
                // frame index; when the index is at or past the end of that colour's list the
                // colour is left as it is.
                if (builder != null) {
                    for (int slot = 0; slot < 10; slot++) {
                        for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                            if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                                archive.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                            }
                        }
                    }
                }

                // 0x800 is set on every icon model; all three low bits are added together when any
                // axis differs from 128, whereas the model getters set bit 1, 2 or 4 per axis.
                int flags = 0x800;
                int resizeUsed = 0;
                if (128 != this.resizeX * 606414289 || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                    resizeUsed = 1;
                    flags |= 0x7;
                }

                // The offset arguments add 64 to offsetX and 768 to offsetY; the cached model
                // getters pass 850 instead of 768, so icon and cached models of one item get
                // different values here.
                AnimatedModel model = context.createModel(archive, flags, 64, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 768);
                // A model that reports not loaded ends the call with null before the render target
                // or camera is changed.
                if (!model.isLoaded()) {
                    return null;
                } else {
                    if (resizeUsed != 0) {
                        model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
                    }

                    // At most one overlay sprite is built, tried in this order: noteTemplate,
                    // maleHeadModelB, femaleHeadModelB, femaleHeadModelC, where -1 means absent.
                    // If the chosen sprite comes back null the whole icon is abandoned with null.
                    Sprite sprite = null;
                    if (-1 != this.noteTemplate * 2036526143) {
                        // The note sprite is built for noteId and passes 10, 1 and 0 where the
                        // maleHeadModelB and femaleHeadModelB branches pass the caller's count,
                        // outlineLevel and borderColor, and true where they pass false; the
                        // femaleHeadModelC branch uses the same fixed values with maleHeadModelC
                        // as its id.
                        sprite = this.loader.buildSprite(context, spriteContext, this.noteId * -1884830675, 10, 1, 0, true, true, 0, font, builder, entity, 973068890);
                        if (sprite == null) {
                            return null;
                        }
                    } else if (this.maleHeadModelB * 981478793 != -1) {
                        // The sprite id comes from maleHeadModelA; maleHeadModelB only decides
                        // whether this branch runs. The femaleHeadModelB branch below pairs with
                        // femaleHeadModelA in the same way.
                        sprite = this.loader.buildSprite(context, spriteContext, this.maleHeadModelA * 570053415, count, outlineLevel, borderColor, false, true, 0, font, builder, entity, 973068890);
                        if (sprite == null) {
                            return null;
                        }
                    } else if (-1 != this.femaleHeadModelB * 774094999) {
                        sprite = this.loader.buildSprite(context, spriteContext, this.femaleHeadModelA * -1416730813, count, outlineLevel, borderColor, false, true, 0, font, builder, entity, 973068890);
                        if (null == sprite) {
                            return null;
                        }
                    } else if (-1 != this.femaleHeadModelC * -856117699) {
                        sprite = this.loader.buildSprite(context, spriteContext, this.maleHeadModelC * 849092897, 10, 1, 0, true, true, 0, font, builder, entity, 973068890);
                        if (sprite == null) {
                            return null;
                        }
                    }

                    // Camera distance follows zoom: large icons use 1.5 times zoom, outlineLevel 2
                    // uses 1.04 times, anything else zoom as is, and the result is shifted left 2.
                    // Example: a zoom of 2000 gives 12000, 8320 or 8000.
                    int scale;
                    if (large) {
                        scale = (int) (this.zoom * 1206352609 * 1.5) << 2;
                    } else if (2 == outlineLevel) {
                        scale = (int) (this.zoom * 1206352609 * 1.04) << 2;
                    } else {
                        scale = this.zoom * 1206352609 << 2;
                    }

                    // The caller's target is saved here and set back once the model has been drawn
                    // into the temporary one.
                    DataBuffer savedBuffer = context.getTarget();
                    DataBuffer buffer = context.createTarget();
                    // The projection and the viewport both take the context's current width and
                    // height, read afresh on each use.
                    buffer.setProjection(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, (float) Integer.MAX_VALUE, context.getDimensions((short) -20930).getWidth(), context.getDimensions((short) 8139).getHeight());
                    context.setTarget(buffer);
                    context.setViewport(0, 0, context.getDimensions((short) -10345).getWidth(), context.getDimensions((short) -19439).getHeight());
                    context.setCameraMatrix(new Position());
                    // Brightness and both sun intensities each get a random value in [0.95, 1.05),
                    // so two renders of the same item can differ slightly in shade.
                    context.setBrightness(0.95F + (float) (Math.random() / 10.0));
                    context.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
                    Position camera = context.getCamera();
                    // Camera order is negated pitch about Z, yaw about Y, a translation, then
                    // rotation about X; each angle is shifted left 3 before angleToRadians, and
                    // rotation after the same shift also indexes the sine and cosine tables below.
                    camera.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-(this.pitch * 442266945) << 3));
                    camera.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(this.yaw * -2073403757 << 3));
                    // Y is the sine of rotation times scale shifted right 14, minus half the model
                    // height, plus translateY shifted left 2; Z is translateY shifted left 2 plus
                    // cosine times scale shifted right 14. Subtracting half of model.getHeight()
                    // moves the camera by half the model's height whatever its size.
                    camera.translate(this.translateX * -1932832263 << 2, (TrigTables2.sinTable[-310506779 * this.rotation << 3] * scale >> 14) - model.getHeight() / 2 + (this.translateY * 510938249 << 2), (510938249 * this.translateY << 2) + (scale * TrigTables2.cosTable[this.rotation * -310506779 << 3] >> 14));
                    camera.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(this.rotation * -310506779 << 3));
                    // Clip, clear and fill all cover exactly 36 by 32, the size every pixel loop
                    // below indexes as row * 36 + col.
                    context.setClip(0, 0, 36, 32);
                    context.clear(2, 0);
                    context.fillRectRaw(0, 0, 36, 32, 0, 0);
                    context.setAmbient(0, -1, 0);
                    model.render(camera, null, 1);
                    context.setTarget(savedBuffer);
                    // This read-back holds the bare model in 1152 = 36 * 32 entries, the length
                    // the outline passes expect.
                    int[] pixels = context.readPixels(0, 0, 36, 32);
                    // outlineLevel 1 adds one ring around filled pixels, 2 adds a second ring
                    // around the first. The first ring's colour has low 24 bits of 2 rather than
                    // 0, so it counts as filled for the second pass and survives the final alpha
                    // pass as an opaque pixel.
                    if (outlineLevel >= 1) {
                        pixels = this.applyOutline(pixels, -16777214, -805865852);
                        if (outlineLevel >= 2) {
                            pixels = this.applyOutline(pixels, -1, -1540012305);
                        }
                    }

                    // A nonzero borderColor adds, in place, a one-pixel edge below and to the
                    // right of everything filled so far, outline rings included.
                    if (0 != borderColor) {
                        this.applyOutlineDown(pixels, borderColor, 853005493);
                    }

                    // The maleHeadModelB and femaleHeadModelB sprites are drawn before the icon
                    // image, so they end up under it; the noteTemplate and femaleHeadModelC
                    // sprites are drawn after it, on top.
                    if (-1 != this.maleHeadModelB * 981478793) {
                        sprite.draw(0, 0);
                    } else if (774094999 * this.femaleHeadModelB != -1) {
                        sprite.draw(0, 0);
                    }

                    context.createImage(pixels, 0, 36, 36, 32, (byte) -56).draw(0, 0);
                    if (-1 != 2036526143 * this.noteTemplate) {
                        sprite.draw(0, 0);
                    }

                    if (-856117699 * this.femaleHeadModelC != -1) {
                        sprite.draw(0, 0);
                    }

                    // In overlayMode 1 the count is always drawn. Mode 2 needs the stackable value
                    // to read 1 or count to differ from 1, and count not to be -1. Example: mode
                    // 2, not stackable, count 1 draws nothing; count 7 draws it; mode 1 draws even
                    // for -1; any other mode never draws.
                    if (1 == overlayMode || overlayMode == 2 && (-521536463 * this.isStackable == 1 || count != 1) && count != -1) {
                        font.drawString(RsaKeys.formatCountText(count, this.loader.settings, entity, (byte) -35), 0, 9, -256, -16777215, -2077449454);
                    }

                    // The second read-back captures the sprites and count text drawn over the
                    // model image, so it, not the earlier array, is what gets returned.
                    int[] result = context.readPixels(0, 0, 36, 32);

                    // Any pixel whose low 24 colour bits are 0 becomes fully transparent 0; every
                    // other pixel gets its top byte set to 0xFF. Example: 0x00102030 becomes
                    // 0xFF102030, and 0x7F000000 becomes 0.
                    for (int idx = 0; idx < result.length; idx++) {
                        if (0 == (result[idx] & 16777215)) {
                            result[idx] = 0;
                        } else {
                            result[idx] |= -16777216;
                        }
                    }

                    return result;
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures leave wrapped with a short method tag; every try block in this
            // class does the same with its own tag.
            throw ExceptionWrapper.wrap(e, "yb.y(" + ')');
        }
    }

    /**
     * Builds one ArchiveEntry for a worn or unworn view from up to three model ids, or returns
     * null when the first id is -1 or cannot be loaded. worn reads frames.frameOffsets or the
     * maleModel fields, unworn reads frames.frameIds or the femaleModel fields; a frame set wins
     * whenever its array is present. The result is translated, recoloured and retextured in place
     * and is not cached.
     */
    public final ArchiveEntry buildModel(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            // A frame set's array must hold at least three ids, since indexes 0 to 2 are read
            // without a length check.
            if (frames != null && frames.frameOffsets != null) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (null != frames && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        // A first id of -1 means there is nothing to build; the second and third ids are not
        // examined in that case.
        if (first == -1) {
            return null;
        } else {
            ArchiveEntry model = ArchiveEntry.load(loader.archive, first, 0);
            if (model == null) {
                return null;
            } else {
                if (model.version < 13) {
                    model.upgrade(2);
                }

                // A third id is only used when a second is present; with second at -1 the first
                // model is returned alone even if third is set. Two parts merge with count 2,
                // three with count 3, and the merged entry replaces model.
                if (second != -1) {
                    ArchiveEntry model2 = ArchiveEntry.load(loader.archive, second, 0);
                    if (model2.version < 13) {
                        model2.upgrade(2);
                    }
                    ArchiveEntry[] models;

                    if (-1 != third) {
                        ArchiveEntry model3 = ArchiveEntry.load(loader.archive, third, 0);
                        if (model3.version < 13) {
                            model3.upgrade(2);
                        }
                        models = new ArchiveEntry[]{model, model2, model3};
                        model = new ArchiveEntry(models, 3);
                    } else {
                        models = new ArchiveEntry[]{model, model2};
                        model = new ArchiveEntry(models, 2);
                    }
                }

                // Unworn models take the modelOffset triple, worn ones the modelOffset2 triple,
                // and translation runs only when at least one axis of that triple is nonzero.
                if (!worn && (this.modelOffsetX * -2117160973 != 0 || 214205901 * this.modelOffsetY != 0 || 0 != this.modelOffsetZ * 1510642047)) {
                    model.translate(modelOffsetX * -2117160973, this.modelOffsetY * 214205901, this.modelOffsetZ * 1510642047);
                }

                if (worn && (-441618609 * this.modelOffset2X != 0 || 0 != this.modelOffset2Y * 1103289451 || this.modelOffsetZ2 * -822883485 != 0)) {
                    model.translate(-441618609 * this.modelOffset2X, 1103289451 * this.modelOffset2Y, -822883485 * this.modelOffsetZ2);
                }

                // The frame set's recolorTable replaces replacementColors as a whole when present;
                // it is read at each index of originalColors, so it must be at least that long.
                short[] colors;
                if (this.originalColors != null) {
                    if (frames != null && null != frames.recolorTable) {
                        colors = frames.recolorTable;
                    } else {
                        colors = this.replacementColors;
                    }

                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        model.recolor(this.originalColors[idx], colors[idx]);
                    }
                }

                // Retexturing follows the same choice, with the frame set's retextureTable winning
                // over replacementTextures.
                if (this.originalTextures != null) {
                    short[] textures;
                    if (frames != null && frames.retextureTable != null) {
                        textures = frames.retextureTable;
                    } else {
                        textures = this.replacementTextures;
                    }

                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        model.retexture(this.originalTextures[idx], textures[idx]);
                    }
                }

                return model;
            }
        }
    }

    /**
     * Reads opcodes until a zero byte, passing each nonzero one with the stream to
     * readParamWithSeed; decoding ends only at that terminator.
     */
    void readLoop(BufferHolder dis, int seed) {
        try {
            while (true) {
                int opcode = dis.readUnsignedByte((byte) 1);
                if (0 == opcode) {
                    return;
                }

                readParamWithSeed(dis, opcode, 1768603975);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.h(" + ')');
        }
    }

    /**
     * Applies one opcode's data to this definition. Each branch reads exactly the bytes its opcode
     * carries, so the stream stays aligned for the next opcode. A repeated opcode overwrites the
     * earlier value, except that lazily created holders (count slots, the two int param arrays,
     * the parameter table) keep entries written by earlier opcodes.
     */
    void readParamWithSeed(BufferHolder dis, int opcode, int seed) {
        try {
            if (1 == opcode) {
                // readSmartNullable supplies every model and frame id: opcode 1 here and opcodes
                // 23 to 26, 78, 79 and 90 to 93 below; the head-model ids and other numbers come
                // from fixed-width reads.
                this.modelId = dis.readSmartNullable((byte) -48) * 457071385;
            } else if (2 == opcode) {
                this.name = dis.readString(-1383434033);
            } else if (opcode == 4) {
                this.zoom = dis.readUnsignedShort(1792068900) * -1275115231;
            } else if (opcode == 5) {
                this.rotation = dis.readUnsignedShort(1792068900) * 202351341;
            } else if (opcode == 6) {
                this.yaw = dis.readUnsignedShort(1792068900) * -798134373;
            } else if (7 == opcode) {
                this.translateX = dis.readUnsignedShort(1792068900) * -275079095;
                if (-1932832263 * this.translateX > 32767) {
                    this.translateX -= -1605828608;
                }
            } else if (8 == opcode) {
                this.translateY = dis.readUnsignedShort(1792068900) * 1726802361;
                if (this.translateY * 510938249 > 32767) {
                    this.translateY -= -373751808;
                }
            } else if (11 == opcode) {
                // Opcode 11 carries no data and stores the same isStackable constant that the
                // FLAG_B and FLAG_D copies store.
                this.isStackable = 1668275409;
            } else if (12 == opcode) {
                this.cost = dis.readIntBE(-615664273) * 1749268173;
            } else if (13 == opcode) {
                this.brightness = dis.readUnsignedByte((byte) 1) * -1195797573;
            } else if (opcode == 14) {
                this.contrast = dis.readUnsignedByte((byte) 1) * 1485532951;
            } else if (opcode == 16) {
                // Opcodes 16, 65 and 157 are flag-only and read no bytes.
                this.members = true;
            } else if (18 == opcode) {
                this.maxStack = dis.readUnsignedShort(1792068900) * -121069141;
            } else if (opcode == 23) {
                this.femaleModelA = dis.readSmartNullable((byte) -77) * -773307067;
            } else if (24 == opcode) {
                this.femaleModelB = dis.readSmartNullable((byte) -60) * -82291967;
            } else if (25 == opcode) {
                this.maleModelA = dis.readSmartNullable((byte) -90) * 574339957;
            } else if (opcode == 26) {
                this.maleModelB = dis.readSmartNullable((byte) -64) * 1280551009;
            } else if (opcode == 27) {
                this.tradeType = dis.readUnsignedByte((byte) 1) * 910773063;
            } else if (opcode >= 30 && opcode < 35) {
                // Opcodes 30 to 34 fill groundOptions[0..4] and 35 to 39 fill
                // inventoryOptions[0..4]; these branches index the arrays without creating them,
                // so both must already exist.
                this.groundOptions[opcode - 30] = dis.readString(-648520064);
            } else if (opcode >= 35 && opcode < 40) {
                this.inventoryOptions[opcode - 35] = dis.readString(-75608781);
            } else {
                int i;
                // A count byte, then that many pairs of unsigned shorts, original first and
                // replacement second; a new opcode 40 replaces both arrays entirely.
                if (opcode == 40) {
                    i = dis.readUnsignedByte((byte) 1);
                    this.originalColors = new short[i];
                    this.replacementColors = new short[i];

                    for (int idx = 0; idx < i; idx++) {
                        // The cast keeps all 16 bits, so an unsigned 65535 is stored as the short
                        // -1.
                        this.originalColors[idx] = (short) dis.readUnsignedShort(1792068900);
                        this.replacementColors[idx] = (short) dis.readUnsignedShort(1792068900);
                    }
                } else if (opcode == 41) {
                    i = dis.readUnsignedByte((byte) 1);
                    this.originalTextures = new short[i];
                    this.replacementTextures = new short[i];

                    for (int idx = 0; idx < i; idx++) {
                        this.originalTextures[idx] = (short) dis.readUnsignedShort(1792068900);
                        this.replacementTextures[idx] = (short) dis.readUnsignedShort(1792068900);
                    }
                } else {
                    int flags;
                    int idx;
                    if (42 == opcode) {
                        // Palette indexes are kept as signed bytes; the recolour loops mask them
                        // with 255 before indexing paletteTable.
                        i = dis.readUnsignedByte((byte) 1);
                        this.paletteIndexes = new byte[i];

                        for (flags = 0; flags < i; flags++) {
                            this.paletteIndexes[flags] = dis.readSignedByte(-1401244100);
                        }
                    } else if (opcode == 43) {
                        // A 4-byte int from readIntBE is stored and hasEquipSlot set, so a slot of
                        // 0 stays distinguishable from no slot.
                        this.equipSlot = dis.readIntBE(-1168603257) * 535495083;
                        this.hasEquipSlot = true;
                    } else if (44 == opcode) {
                        // mask bits: each set bit gets the next running index, clear bits get -1
                        i = dis.readUnsignedShort(1792068900);
                        flags = 0;

                        // The loop counts bits up to the highest set one. Example: a mask of 11
                        // (binary 1011) halves 11, 5, 2, 1, giving length 4, and the map becomes
                        // [0, 1, -1, 2]. A mask of 0 gives an empty map.
                        for (idx = i; idx > 0; idx >>= 1) {
                            flags++;
                        }

                        this.xSlotMap = new byte[flags];
                        byte offset = 0;

                        for (idx = 0; idx < flags; idx++) {
                            if ((i & 1 << idx) > 0) {
                                this.xSlotMap[idx] = offset;
                                offset = (byte) (offset + 1);
                            } else {
                                this.xSlotMap[idx] = -1;
                            }
                        }
                    } else if (opcode == 45) {
                        // Same bit-mask rule as opcode 44, stored in ySlotMap; an unsigned short
                        // mask has at most 16 bits, so entries run at most 0 to 15 and fit a byte.
                        i = dis.readUnsignedShort(1792068900);
                        flags = 0;

                        for (idx = i; idx > 0; idx >>= 1) {
                            flags++;
                        }

                        this.ySlotMap = new byte[flags];
                        byte offset = 0;

                        for (idx = 0; idx < flags; idx++) {
                            if ((i & 1 << idx) > 0) {
                                this.ySlotMap[idx] = offset;
                                offset = (byte) (offset + 1);
                            } else {
                                this.ySlotMap[idx] = -1;
                            }
                        }
                    } else if (65 == opcode) {
                        this.tradeable = true;
                    } else if (78 == opcode) {
                        this.femaleModelC = dis.readSmartNullable((byte) -111) * -858402229;
                    } else if (79 == opcode) {
                        this.maleModelC = dis.readSmartNullable((byte) -36) * -360480451;
                    } else if (90 == opcode) {
                        this.walkFrameA = dis.readSmartNullable((byte) -10) * -2062974059;
                    } else if (91 == opcode) {
                        this.idleFrameA = dis.readSmartNullable((byte) -115) * -2034994029;
                    } else if (opcode == 92) {
                        this.walkFrameB = dis.readSmartNullable((byte) -103) * -146322801;
                    } else if (opcode == 93) {
                        this.idleFrameB = dis.readSmartNullable((byte) -34) * -383573971;
                    } else if (opcode == 94) {
                        this.shopPrice = dis.readUnsignedShort(1792068900) * -382121941;
                    } else if (opcode == 95) {
                        this.pitch = dis.readUnsignedShort(1792068900) * 346233537;
                    } else if (opcode == 96) {
                        this.category = dis.readUnsignedByte((byte) 1) * 1988964463;
                    } else if (97 == opcode) {
                        this.noteId = dis.readUnsignedShort(1792068900) * 1920412581;
                    } else if (98 == opcode) {
                        this.noteTemplate = dis.readUnsignedShort(1792068900) * -766311489;
                    } else if (opcode >= 100 && opcode < 110) {
                        // The first count opcode creates both ten-slot arrays; opcode 100 + n
                        // writes slot n with two unsigned shorts, the alternative definition id
                        // and then its threshold.
                        if (countIndexes == null) {
                            countIndexes = new int[10];
                            countValues = new int[10];
                        }

                        countIndexes[opcode - 100] = dis.readUnsignedShort(1792068900);
                        countValues[opcode - 100] = dis.readUnsignedShort(1792068900);
                    } else if (110 == opcode) {
                        // The model code resizes only when an axis reads other than 128, so each
                        // of these three opcodes decides one axis independently.
                        this.resizeX = dis.readUnsignedShort(1792068900) * 181490481;
                    } else if (111 == opcode) {
                        this.resizeY = dis.readUnsignedShort(1792068900) * -1588641411;
                    } else if (112 == opcode) {
                        this.resizeZ = dis.readUnsignedShort(1792068900) * -95690249;
                    } else if (113 == opcode) {
                        this.offsetX = dis.readSignedByte(-1186491226) * -600135511;
                    } else if (opcode == 114) {
                        this.offsetY = dis.readSignedByte(1493409129) * -1118105551;
                    } else if (115 == opcode) {
                        this.teamIndex = dis.readUnsignedByte((byte) 1) * -568883029;
                    } else if (121 == opcode) {
                        this.maleHeadModelA = dis.readUnsignedShort(1792068900) * -462951273;
                    } else if (opcode == 122) {
                        this.maleHeadModelB = dis.readUnsignedShort(1792068900) * -436709191;
                    } else if (125 == opcode) {
                        // Each axis is a signed byte shifted left 2 before it is stored, so this
                        // step yields values from -512 to 508 in steps of 4.
                        this.modelOffsetX = (dis.readSignedByte(-51817096) << 2) * -1216577221;
                        this.modelOffsetY = (dis.readSignedByte(-325419932) << 2) * 893120261;
                        this.modelOffsetZ = (dis.readSignedByte(994055066) << 2) * 367210111;
                    } else if (126 == opcode) {
                        this.modelOffset2X = (dis.readSignedByte(996526093) << 2) * -1110554705;
                        this.modelOffset2Y = (dis.readSignedByte(1963499215) << 2) * 1762979907;
                        this.modelOffsetZ2 = (dis.readSignedByte(-188070295) << 2) * 486280779;
                    } else if (opcode != 127 && opcode != 128 && 129 != opcode && 130 != opcode) {
                        if (opcode == 132) {
                            // A count byte and that many unsigned shorts; intArgs is replaced on
                            // each opcode 132, not appended to.
                            i = dis.readUnsignedByte((byte) 1);
                            this.intArgs = new int[i];

                            for (flags = 0; flags < i; flags++) {
                                this.intArgs[flags] = dis.readUnsignedShort(1792068900);
                            }
                        } else if (opcode == 134) {
                            this.modelHeight = dis.readUnsignedByte((byte) 1) * -1600827839;
                        } else if (opcode == 139) {
                            this.femaleHeadModelA = dis.readUnsignedShort(1792068900) * -705503893;
                        } else if (140 == opcode) {
                            this.femaleHeadModelB = dis.readUnsignedShort(1792068900) * 1907080999;
                        } else if (opcode >= 142 && opcode < 147) {
                            // The -1 preset marks entries no opcode supplied; getParamB and its
                            // copies return -1 for those exactly as when the array is absent.
                            if (this.intParamsB == null) {
                                this.intParamsB = new int[6];
                                Arrays.fill(this.intParamsB, -1);
                            }

                            this.intParamsB[opcode - 142] = dis.readUnsignedShort(1792068900);
                        } else if (opcode >= 150 && opcode < 155) {
                            // Five entries here, one per opcode 150 to 154, each starting at -1
                            // until its opcode arrives.
                            if (null == this.intParamsA) {
                                this.intParamsA = new int[5];
                                Arrays.fill(this.intParamsA, -1);
                            }

                            this.intParamsA[opcode - 150] = dis.readUnsignedShort(1792068900);
                        } else if (opcode != 156) {
                            if (opcode == 157) {
                                this.isPlaceholder = true;
                            } else if (opcode == 161) {
                                this.maleHeadModelC = dis.readUnsignedShort(1792068900) * 768647905;
                            } else if (162 == opcode) {
                                this.femaleHeadModelC = dis.readUnsignedShort(1792068900) * -636954347;
                            } else if (163 == opcode) {
                                this.shadowColor = dis.readUnsignedShort(1792068900) * -1706308633;
                            } else if (164 == opcode) {
                                this.notedName = dis.readString(-502405691);
                            } else if (249 == opcode) {
                                // The table is sized once, to the next power of two of the first
                                // count seen; later opcode 249 entries are added to the same
                                // table.
                                i = dis.readUnsignedByte((byte) 1);
                                if (this.params == null) {
                                    idx = MathUtils.nextPowerOfTwo(i);
                                    this.params = new NodeHashTable(idx);
                                }

                                for (flags = 0; flags < i; flags++) {
                                    // Each entry is a type byte, where 1 means string, a 3-byte
                                    // key from readMediumBE, then either a string or a 4-byte int
                                    // from readIntBE.
                                    boolean isString = dis.readUnsignedByte((byte) 1) == 1;
                                    int key = dis.readMediumBE(31083989);
                                    ListNode value;
                                    if (isString) {
                                        value = new PooledRef(dis.readString(-963558653));
                                    } else {
                                        value = new SlotHolder(dis.readIntBE(1768311195));
                                    }

                                    this.params.insertNode(value, key);
                                }
                            }
                        }
                    } else {
                        // Opcodes 127 to 130 arrive here: one unsigned byte and one unsigned short
                        // are read and dropped so the next opcode starts where it should. Any
                        // opcode that no branch matches reads nothing.
                        dis.readUnsignedByte((byte) 1);
                        dis.readUnsignedShort(1792068900);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.w(" + ')');
        }
    }

    /**
     * Fills this definition from two others by mode. The view fields (model id, zoom, angles,
     * translation) always come from source, and name and members from target. FLAG_B adds source's
     * colours and textures and target's cost and marks the copy stackable; FLAG_D adds a note
     * name, a derived cost, source's shop price and int params and a fixed option set; every other
     * mode copies worn models, offsets, frames, options and params from target. Arrays and tables
     * are shared by reference, not copied.
     */
    void copyFromMode(FlagHolder3 mode, ItemDef source, ItemDef target, CopySource copy, byte seed) {
        try {
            this.modelId = 1 * source.modelId;
            this.zoom = 1 * source.zoom;
            this.rotation = 1 * source.rotation;
            this.yaw = source.yaw * 1;
            this.pitch = 1 * source.pitch;
            this.translateX = 1 * source.translateX;
            this.translateY = source.translateY * 1;
            // Only FLAG_B takes the recolour and retexture arrays from source; every other mode
            // takes target's.
            ItemDef chosen = FlagHolder3.FLAG_B == mode ? source : target;
            this.originalColors = chosen.originalColors;
            this.replacementColors = chosen.replacementColors;
            this.paletteIndexes = chosen.paletteIndexes;
            this.originalTextures = chosen.originalTextures;
            this.replacementTextures = chosen.replacementTextures;
            this.name = target.name;
            this.members = target.members;
            if (FlagHolder3.FLAG_B == mode) {
                // copy is not read in this branch, so FLAG_B callers may pass null; in FLAG_D and
                // the last branch it is dereferenced and must be non-null.
                this.cost = 1 * target.cost;
                this.isStackable = 1668275409;
            } else if (FlagHolder3.FLAG_D == mode) {
                // This overrides the name assigned above with target's notedName.
                this.name = target.notedName;
                // The cost expression divides a value taken from target.cost by one taken from
                // target.shadowColor with integer division; a divisor of 0 throws
                // ArithmeticException, rewrapped by the catch below. Example: 1000 over 3 gives
                // 333, and Math.floor leaves that int unchanged.
                this.cost = (int) Math.floor(834086405 * target.cost / (-1140189225 * target.shadowColor)) * 1749268173;
                this.isStackable = 1668275409;
                this.tradeable = target.tradeable;
                this.shopPrice = 1 * source.shopPrice;
                this.intParamsA = source.intParamsA;
                this.intParamsB = source.intParamsB;
                // FLAG_D builds a fresh five-entry option array: entry 0 from COPY_TAKE, entry 4
                // from copy, entries 1 to 3 left null.
                this.inventoryOptions = new String[5];
                this.inventoryOptions[0] = CopySource.COPY_TAKE.get(this.loader.settings, 1051743899);
                this.inventoryOptions[4] = copy.get(this.loader.settings, 1307259917);
            } else {
                // Any mode other than FLAG_B and FLAG_D lands here, FLAG_A and FLAG_C included;
                // cost is zeroed while stackability, brightness, contrast, trade type, worn
                // models, offsets and frames come from target.
                this.cost = 0;
                this.isStackable = 1 * target.isStackable;
                this.brightness = 1 * target.brightness;
                this.contrast = 1 * target.contrast;
                this.tradeType = target.tradeType * 1;
                this.femaleModelA = 1 * target.femaleModelA;
                this.femaleModelB = 1 * target.femaleModelB;
                this.femaleModelC = target.femaleModelC * 1;
                this.maleModelA = target.maleModelA * 1;
                this.maleModelB = 1 * target.maleModelB;
                this.maleModelC = target.maleModelC * 1;
                this.modelOffsetX = 1 * target.modelOffsetX;
                this.modelOffset2X = target.modelOffset2X * 1;
                this.modelOffsetY = target.modelOffsetY * 1;
                this.modelOffset2Y = target.modelOffset2Y * 1;
                this.modelOffsetZ = 1 * target.modelOffsetZ;
                this.modelOffsetZ2 = 1 * target.modelOffsetZ2;
                this.walkFrameA = target.walkFrameA * 1;
                this.walkFrameB = 1 * target.walkFrameB;
                this.idleFrameA = target.idleFrameA * 1;
                this.idleFrameB = target.idleFrameB * 1;
                this.shopPrice = target.shopPrice * 1;
                this.teamIndex = target.teamIndex * 1;
                // groundOptions and params are shared with target, so later writes into either
                // show up in both definitions.
                this.groundOptions = target.groundOptions;
                this.params = target.params;
                // Entries 0 to 3 come from target when it has options, so target.inventoryOptions
                // must then hold at least four entries; entry 4 always comes from copy.
                this.inventoryOptions = new String[5];
                if (target.inventoryOptions != null) {
                    for (int idx = 0; idx < 4; idx++) {
                        this.inventoryOptions[idx] = target.inventoryOptions[idx];
                    }
                }

                this.inventoryOptions[4] = copy.get(this.loader.settings, 1145333195);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.z(" + ')');
        }
    }

    /**
     * Copies in FLAG_B mode; no option text is built, so null is passed for copy.
     */
    void copyNormal(ItemDef source, ItemDef target, byte seed) {
        try {
            this.copyFromMode(FlagHolder3.FLAG_B, source, target, null, (byte) -94);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.c(" + ')');
        }
    }

    /**
     * Gives the same 36 by 32 icon as renderIcon through the same steps and null returns, but
     * without exception wrapping, so runtime failures reach the caller as thrown.
     */
    int[] renderIconWorn(RenderContext3 context, RenderContext3 spriteContext, int count, int outlineLevel, int borderColor, boolean large, int overlayMode, FontRenderer font, ModelBuilder builder, EntityDefinition entity) {
        ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
        if (null == archive) {
            return null;
        } else {
            if (archive.version < 13) {
                archive.upgrade(2);
            }

            // Palette entries outrank replacementColors per index here too; both arrays are read
            // at the index of originalColors.
            if (this.originalColors != null) {
                for (int idx = 0; idx < this.originalColors.length; idx++) {
                    if (null != this.paletteIndexes && idx < this.paletteIndexes.length) {
                        archive.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                    } else {
                        archive.recolor(this.originalColors[idx], this.replacementColors[idx]);
                    }
                }
            }

            if (this.originalTextures != null) {
                for (int idx = 0; idx < this.originalTextures.length; idx++) {
                    archive.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                }
            }

            // Builder recolours run on the archive before the model is created, so the builder's
            // frame indices at call time are baked into this icon.
            if (builder != null) {
                for (int slot = 0; slot < 10; slot++) {
                    for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                        if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                            archive.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                        }
                    }
                }
            }

            // The 0x800 base gets the three low bits together when any resize axis reads other
            // than 128.
            int flags = 0x800;
            int resizeUsed = 0;
            if (128 != this.resizeX * 606414289 || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                resizeUsed = 1;
                flags |= 0x7;
            }

            // Icon models are built with 64 as the third argument and offsetY + 768, values fixed
            // for every icon rather than taken from loader.cacheLimit.
            AnimatedModel model = context.createModel(archive, flags, 64, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 768);
            if (!model.isLoaded()) {
                return null;
            } else {
                if (resizeUsed != 0) {
                    model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
                }

                // The four sprite sources are tried in the same order as renderIcon, and a null
                // sprite still abandons the whole icon.
                Sprite sprite = null;
                if (-1 != this.noteTemplate * 2036526143) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.noteId * -1884830675, 10, 1, 0, true, true, 0, font, builder, entity, 973068890);
                    if (sprite == null) {
                        return null;
                    }
                } else if (this.maleHeadModelB * 981478793 != -1) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.maleHeadModelA * 570053415, count, outlineLevel, borderColor, false, true, 0, font, builder, entity, 973068890);
                    if (sprite == null) {
                        return null;
                    }
                } else if (-1 != this.femaleHeadModelB * 774094999) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.femaleHeadModelA * -1416730813, count, outlineLevel, borderColor, false, true, 0, font, builder, entity, 973068890);
                    if (null == sprite) {
                        return null;
                    }
                } else if (-1 != this.femaleHeadModelC * -856117699) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.maleHeadModelC * 849092897, 10, 1, 0, true, true, 0, font, builder, entity, 973068890);
                    if (sprite == null) {
                        return null;
                    }
                }

                // The outlineLevel 2 factor of 1.04 applies only when large is false; large always
                // takes 1.5.
                int scale;
                if (large) {
                    scale = (int) (this.zoom * 1206352609 * 1.5) << 2;
                } else if (2 == outlineLevel) {
                    scale = (int) (this.zoom * 1206352609 * 1.04) << 2;
                } else {
                    scale = this.zoom * 1206352609 << 2;
                }

                // Rendering goes into a fresh target from createTarget; the caller's target is
                // restored once the model is drawn.
                DataBuffer savedBuffer = context.getTarget();
                DataBuffer buffer = context.createTarget();
                buffer.setProjection(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, (float) Integer.MAX_VALUE, context.getDimensions((short) 1710).getWidth(), context.getDimensions((short) -2897).getHeight());
                context.setTarget(buffer);
                context.setViewport(0, 0, context.getDimensions((short) 339).getWidth(), context.getDimensions((short) 6547).getHeight());
                context.setCameraMatrix(new Position());
                // Lighting values are re-randomised on every call.
                context.setBrightness(0.95F + (float) (Math.random() / 10.0));
                context.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
                Position camera = context.getCamera();
                camera.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-(this.pitch * 442266945) << 3));
                camera.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(this.yaw * -2073403757 << 3));
                camera.translate(this.translateX * -1932832263 << 2, (TrigTables2.sinTable[-310506779 * this.rotation << 3] * scale >> 14) - model.getHeight() / 2 + (this.translateY * 510938249 << 2), (510938249 * this.translateY << 2) + (scale * TrigTables2.cosTable[this.rotation * -310506779 << 3] >> 14));
                camera.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(this.rotation * -310506779 << 3));
                context.setClip(0, 0, 36, 32);
                context.clear(2, 0);
                context.fillRectRaw(0, 0, 36, 32, 0, 0);
                context.setAmbient(0, -1, 0);
                model.render(camera, null, 1);
                context.setTarget(savedBuffer);
                // The two outline rings and the border pass all work on this first read-back
                // before any sprite or text is drawn.
                int[] pixels = context.readPixels(0, 0, 36, 32);
                if (outlineLevel >= 1) {
                    pixels = this.applyOutline(pixels, -16777214, 1947341296);
                    if (outlineLevel >= 2) {
                        pixels = this.applyOutline(pixels, -1, 1103863160);
                    }
                }

                // applyOutlineDown changes the array in place, unlike applyOutline which returns a
                // new one.
                if (0 != borderColor) {
                    this.applyOutlineDown(pixels, borderColor, 311142651);
                }

                if (-1 != this.maleHeadModelB * 981478793) {
                    sprite.draw(0, 0);
                } else if (774094999 * this.femaleHeadModelB != -1) {
                    sprite.draw(0, 0);
                }

                // The processed pixels are drawn between the under-sprites and the over-sprites.
                context.createImage(pixels, 0, 36, 36, 32, (byte) -34).draw(0, 0);
                if (-1 != 2036526143 * this.noteTemplate) {
                    sprite.draw(0, 0);
                }

                if (-856117699 * this.femaleHeadModelC != -1) {
                    sprite.draw(0, 0);
                }

                // The count string comes from RsaKeys.formatCountText with the loader's settings
                // and the entity, and is drawn at 0, 9.
                if (1 == overlayMode || overlayMode == 2 && (-521536463 * this.isStackable == 1 || count != 1) && count != -1) {
                    font.drawString(RsaKeys.formatCountText(count, this.loader.settings, entity, (byte) -69), 0, 9, -256, -16777215, -1986052013);
                }

                // Returned pixels come from this second read-back, which includes everything drawn
                // after the model.
                int[] result = context.readPixels(0, 0, 36, 32);

                // Opaque pixels get alpha 0xFF and those with RGB 0 become 0, so pure black can
                // never appear opaque in the result.
                for (int idx = 0; idx < result.length; idx++) {
                    if (0 == (result[idx] & 16777215)) {
                        result[idx] = 0;
                    } else {
                        result[idx] |= -16777216;
                    }
                }

                return result;
            }
        }
    }

    /**
     * Sets the values an item keeps when its stream has no opcode for them; arrays, options,
     * params, loader and cacheKey are left for the decoder or caller.
     */
    ItemDef() {
        try {
            this.shopPrice = 382121941;
            // name and notedName start as the four-character text "null", not a null reference, so
            // an item without opcode 2 or 164 still has a string.
            this.name = "null";
            this.zoom = 980111824;
            this.rotation = 0;
            this.yaw = 0;
            this.pitch = 0;
            this.translateX = 0;
            this.translateY = 0;
            this.isStackable = 0;
            this.maxStack = 121069141;
            this.cost = 1749268173;
            this.members = false;
            this.brightness = 1195797573;
            this.contrast = -1485532951;
            this.tradeType = -910773063;
            this.femaleModelA = 773307067;
            this.femaleModelB = 82291967;
            this.maleModelA = -574339957;
            this.maleModelB = -1280551009;
            this.femaleModelC = 858402229;
            this.maleModelC = 360480451;
            this.modelOffsetX = 0;
            this.modelOffset2X = 0;
            this.modelOffsetY = 0;
            this.modelOffset2Y = 0;
            this.modelOffsetZ = 0;
            this.modelOffsetZ2 = 0;
            this.walkFrameA = 2062974059;
            this.walkFrameB = 146322801;
            this.idleFrameA = 2034994029;
            this.idleFrameB = 383573971;
            this.noteId = -1920412581;
            this.noteTemplate = 766311489;
            this.maleHeadModelA = 462951273;
            this.maleHeadModelB = 436709191;
            this.maleHeadModelC = -768647905;
            this.femaleHeadModelC = 636954347;
            this.notedName = "null";
            this.shadowColor = 0;
            this.resizeX = 1755945088;
            this.resizeY = -1482637696;
            this.resizeZ = 636550016;
            this.offsetX = 0;
            this.offsetY = 0;
            this.teamIndex = 0;
            this.tradeable = false;
            this.category = 0;
            this.modelHeight = 0;
            this.femaleHeadModelA = 705503893;
            this.femaleHeadModelB = -1907080999;
            this.hasEquipSlot = false;
            this.isPlaceholder = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.<init>(" + ')');
        }
    }

    /**
     * Copies in FLAG_D mode with COPY_DROP as the fifth option text.
     */
    void copyWorn(ItemDef source, ItemDef target, byte seed) {
        try {
            this.copyFromMode(FlagHolder3.FLAG_D, source, target, CopySource.COPY_DROP, (byte) -119);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.d(" + ')');
        }
    }

    /**
     * Returns the AnimatedModel for this item in a render context through the loader's shared
     * cache. A count variant replaces this item first; otherwise a cached model is reused unless
     * it lacks required flags, in which case it is rebuilt with merged flags, resized, recoloured
     * and stored back. A copy is made for animation or offsets, and null comes back when the model
     * archive cannot be loaded.
     */
    public final AnimatedModel getModel(RenderContext3 context, int flags, int level, ModelBuilder builder, Animator animator, int scaleX, int scaleY, int scaleZ, int scaleAll, byte seed) {
        try {
            // level selects a count variant: the last of the ten slots whose nonzero threshold is
            // at most level wins. The variant is asked with level 1, so its own count slots are
            // skipped and the lookup never chains.
            if (this.countIndexes != null && level > 1) {
                int altId = -1;

                for (int idx = 0; idx < 10; idx++) {
                    // Example: thresholds 5 and 100 in slots 0 and 1 with level 150 pick slot 1's
                    // id; level 50 picks slot 0's; level 1 never enters this block.
                    if (level >= this.countValues[idx] && this.countValues[idx] != 0) {
                        altId = this.countIndexes[idx];
                    }
                }

                if (altId != -1) {
                    ItemDef variant = this.loader.get(altId, 1961725830);
                    // The variant's getModel runs with every other argument unchanged, so the
                    // variant is cached under its own cacheKey.
                    return variant.getModel(context, flags, 1, builder, animator, scaleX, scaleY, scaleZ, scaleAll, (byte) 2);
                }
            }

            int modelFlags = flags;
            // The animator's flags join the request, so a cached model built without them fails
            // the flag check and is rebuilt.
            if (null != animator) {
                modelFlags = flags | animator.getModelFlags(946361223);
            }

            AnimatedModel model;
            // Only the get and the put hold the cache lock; the model itself is built outside it.
            synchronized (this.loader.cache) {
                // The key combines the item key with the render context id shifted up 29 bits, so
                // one item can be cached once per context and builder. The item key must stay below 1 << 29 or
                // it overlaps the context bits. Only the low three bits of the context id survive
                // the shift in an int.
                // A call with a builder flips bit 32: WidgetType asks for the item with the
                // builder's colours (recoloured below) or without them, per component.
                model = (AnimatedModel) this.loader.cache.get((this.cacheKey * 2138085443 | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
            }

            // missingFlags compares the cached model's key with the requested flags; on a
            // shortfall, mergeFlags folds the cached model's key into the request before the
            // rebuild.
            if (model == null || context.missingFlags(model.getKey(), modelFlags) != 0) {
                if (model != null) {
                    modelFlags = context.mergeFlags(modelFlags, model.getKey());
                }

                // Build-only bits: 32768 when textures are replaced, 16384 when colours are
                // replaced or a builder is given, and 1, 2 or 4 for each resized axis. Example:
                // recolours plus a resized Y axis add 16384 | 2. These go to createModel but not
                // into the tag, which records modelFlags.
                int renderFlags = modelFlags;
                if (this.originalTextures != null) {
                    renderFlags |= 32768;
                }

                if (null != this.originalColors || null != builder) {
                    renderFlags |= 16384;
                }

                if (606414289 * this.resizeX != 128) {
                    renderFlags |= 1;
                }

                if (this.resizeY * -359661611 != 128) {
                    renderFlags |= 2;
                }

                if (128 != this.resizeZ * -1309593657) {
                    renderFlags |= 4;
                }

                // A missing archive returns null and leaves the cache as it was.
                ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
                if (null == archive) {
                    return null;
                }

                if (archive.version < 13) {
                    archive.upgrade(2);
                }

                // The loader's cacheLimit and the offsets go to createModel; the vertical term
                // adds 850 where the icon renderers add 768.
                model = context.createModel(archive, renderFlags, 414155929 * this.loader.cacheLimit, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 850);
                if (128 != 606414289 * this.resizeX || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                    model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
                }

                // Recolouring happens once per build, so every later cache hit reuses these
                // colours without running the loops again.
                if (this.originalColors != null) {
                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        if (this.paletteIndexes != null && idx < this.paletteIndexes.length) {
                            model.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                        } else {
                            model.recolor(this.originalColors[idx], this.replacementColors[idx]);
                        }
                    }
                }

                if (null != this.originalTextures) {
                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        model.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                    }
                }

                if (builder != null) {
                    for (int slot = 0; slot < 10; slot++) {
                        for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                            if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                                model.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                            }
                        }
                    }
                }

                // The built model is tagged with the merged flags before it is stored.
                model.setTag(modelFlags);
                synchronized (this.loader.cache) {
                    // Same key as the lookup above. The int part is built before widening to long:
                    // a context id with bit 2 set makes it negative, so sign extension fills bits
                    // 32 to 63 with ones before the builder bit is flipped. Example: item key 5
                    // and context 1 give 0x20000005, or 0x120000005 with a builder.
                    this.loader.cache.put(model, (2138085443 * this.cacheKey | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
                }
            }

            // When an animator or a tint is applied, the cached model is copied first so the
            // shared cached instance isn't changed. Without either, the cached instance itself is
            // returned.
            if (null != animator || scaleAll != 0) {
                model = model.copy((byte) 1, modelFlags, true);
                if (animator != null) {
                    animator.drawModel(model, 0, (byte) 67);
                }

                if (0 != scaleAll) {
                    model.setOffset(scaleX, scaleY, scaleZ, scaleAll);
                }
            }

            // The caller's flags, not the merged ones, are the final tag, whether the model is the
            // cached instance or a copy.
            model.setTag(flags);
            return model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.j(" + ')');
        }
    }

    /**
     * Public getModel without the exception wrapping; runtime failures reach the caller as thrown.
     */
    public final AnimatedModel getModelPlain(RenderContext3 context, int flags, int level, ModelBuilder builder, Animator animator, int scaleX, int scaleY, int scaleZ, int scaleAll) {
        // Same selection, caching and copy rules as getModel. A count variant is still drawn
        // through getModel.
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                // Thresholds of 0 are skipped, so a slot written with threshold 0 can never be
                // chosen.
                if (level >= this.countValues[idx] && this.countValues[idx] != 0) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, 120119660);
                return variant.getModel(context, flags, 1, builder, animator, scaleX, scaleY, scaleZ, scaleAll, (byte) 2);
            }
        }

        int modelFlags = flags;
        if (null != animator) {
            // Animator flags widen the request the same way as in getModel.
            modelFlags = flags | animator.getModelFlags(690068711);
        }

        AnimatedModel model;
        synchronized (this.loader.cache) {
            // Shares getModel's cache key, so both methods read and fill the same entries.
            model = (AnimatedModel) this.loader.cache.get((this.cacheKey * 2138085443 | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
        }

        if (model == null || context.missingFlags(model.getKey(), modelFlags) != 0) {
            if (model != null) {
                modelFlags = context.mergeFlags(modelFlags, model.getKey());
            }

            // renderFlags starts from the request and adds feature bits; modelFlags alone goes
            // into the tag.
            int renderFlags = modelFlags;
            if (this.originalTextures != null) {
                renderFlags |= 32768;
            }

            if (null != this.originalColors || null != builder) {
                renderFlags |= 16384;
            }

            if (606414289 * this.resizeX != 128) {
                renderFlags |= 1;
            }

            if (this.resizeY * -359661611 != 128) {
                renderFlags |= 2;
            }

            if (128 != this.resizeZ * -1309593657) {
                renderFlags |= 4;
            }

            // The archive is only loaded on a miss or a flag shortfall; cache hits skip it.
            ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
            if (null == archive) {
                return null;
            }

            if (archive.version < 13) {
                archive.upgrade(2);
            }

            // Resizing follows creation here, with all three axes passed whenever any one differs
            // from 128.
            model = context.createModel(archive, renderFlags, 414155929 * this.loader.cacheLimit, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 850);
            if (128 != 606414289 * this.resizeX || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
            }

            if (this.originalColors != null) {
                for (int idx = 0; idx < this.originalColors.length; idx++) {
                    if (this.paletteIndexes != null && idx < this.paletteIndexes.length) {
                        model.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                    } else {
                        model.recolor(this.originalColors[idx], this.replacementColors[idx]);
                    }
                }
            }

            if (null != this.originalTextures) {
                for (int idx = 0; idx < this.originalTextures.length; idx++) {
                    model.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                }
            }

            if (builder != null) {
                for (int slot = 0; slot < 10; slot++) {
                    for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                        if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                            model.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                        }
                    }
                }
            }

            model.setTag(modelFlags);
            synchronized (this.loader.cache) {
                this.loader.cache.put(model, (2138085443 * this.cacheKey | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
            }
        }

        if (null != animator || scaleAll != 0) {
            model = model.copy((byte) 1, modelFlags, true);
            if (animator != null) {
                animator.drawModel(model, 0, (byte) 56);
            }

            if (0 != scaleAll) {
                model.setOffset(scaleX, scaleY, scaleZ, scaleAll);
            }
        }

        model.setTag(flags);
        return model;
    }

    /**
     * Returns the definition for a count level: the count variant when one applies, otherwise this
     * definition, including when there are no count slots or level is 1 or less. The variant comes
     * from loader.get and its own slots are not followed.
     */
    public ItemDef getVariant(int level, int seed) {
        try {
            if (this.countIndexes != null && level > 1) {
                int altId = -1;

                for (int idx = 0; idx < 10; idx++) {
                    // Slots are scanned in full, so a later slot with a reached threshold
                    // overrides an earlier one even when the earlier threshold is higher. Example:
                    // thresholds 100 in slot 0 and 10 in slot 1 with level 200 pick slot 1.
                    if (level >= this.countValues[idx] && 0 != this.countValues[idx]) {
                        altId = this.countIndexes[idx];
                    }
                }

                if (altId != -1) {
                    ItemDef variant = this.loader.get(altId, 894152869);
                    return variant;
                }
            }

            return this;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.b(" + ')');
        }
    }

    /**
     * Returns a new 36 by 32 array where each empty pixel (0) touching a filled one to its left,
     * above, right or below takes colour; filled pixels are copied unchanged. Because the tests
     * read only the input array, each call grows shapes by exactly one pixel. Example: a single
     * filled pixel becomes a plus of five.
     */
    int[] applyOutline(int[] pixels, int colour, int seed) {
        try {
            // 1152 is 36 * 32; pixels must hold at least that many entries.
            int[] result = new int[1152];
            int pos = 0;

            for (int row = 0; row < 32; row++) {
                for (int col = 0; col < 36; col++) {
                    int pixel = pixels[pos];
                    if (pixel == 0) {
                        // The column bounds stop neighbours from wrapping: col > 0 keeps the left
                        // test off the previous row's last pixel, and col < 35 keeps the right
                        // test off the next row's first.
                        if (col > 0 && pixels[pos - 1] != 0) {
                            pixel = colour;
                        } else if (row > 0 && pixels[pos - 36] != 0) {
                            pixel = colour;
                        } else if (col < 35 && pixels[1 + pos] != 0) {
                            pixel = colour;
                        } else if (row < 31 && 0 != pixels[36 + pos]) {
                            pixel = colour;
                        }
                    }

                    // pos advances once per pixel, so it always equals row * 36 + col.
                    result[pos++] = pixel;
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.o(" + ')');
        }
    }

    /**
     * Marks, in place, each empty pixel whose up-left diagonal neighbour is filled, drawing a
     * one-pixel edge below and right of shapes; row 0 and column 0 never change. Walking from the
     * bottom-right backwards means a pixel written here is never read as a source, since the pixel
     * below-right of it was already visited; a forward walk would smear the edge diagonally.
     */
    void applyOutlineDown(int[] pixels, int colour, int seed) {
        try {
            for (int row = 31; row > 0; row--) {
                int base = 36 * row;

                for (int col = 35; col > 0; col--) {
                    // base + col - 1 - 36 is the pixel one row up and one column left.
                    if (0 == pixels[base + col] && pixels[base + col - 1 - 36] != 0) {
                        pixels[col + base] = colour;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.i(" + ')');
        }
    }

    /**
     * Reports whether every model file buildModel would load for this view is present, using the
     * same id choice. A first id of -1 counts as ready; otherwise all present ids are checked,
     * even after one fails, and the result is false if any is missing.
     */
    public final boolean isModelReady(boolean worn, AnimationFrameSet frames, int seed) {
        try {
            boolean loaderReady = true;
            int first;
            int second;
            int third;
            if (worn) {
                if (frames != null && null != frames.frameOffsets) {
                    first = frames.frameOffsets[0];
                    second = frames.frameOffsets[1];
                    third = frames.frameOffsets[2];
                } else {
                    first = this.maleModelA * -1723269923;
                    second = this.maleModelB * 1288502177;
                    third = this.maleModelC * 954883605;
                }
            } else if (frames != null && frames.frameIds != null) {
                first = frames.frameIds[0];
                second = frames.frameIds[1];
                third = frames.frameIds[2];
            } else {
                first = this.femaleModelA * -1080982131;
                second = this.femaleModelB * 617655553;
                third = this.femaleModelC * -521476253;
            }

            if (first == -1) {
                return true;
            } else {
                if (!this.loader.archive.isFileLoaded(first, 0, (byte) -33)) {
                    loaderReady = false;
                }

                if (-1 != second && !this.loader.archive.isFileLoaded(second, 0, (byte) -93)) {
                    loaderReady = false;
                }

                if (-1 != third && !this.loader.archive.isFileLoaded(third, 0, (byte) -64)) {
                    loaderReady = false;
                }

                return loaderReady;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.u(" + ')');
        }
    }

    /**
     * Same bottom-right-first diagonal edge pass as applyOutlineDown, without the exception
     * wrapping.
     */
    void applyOutlineB(int[] pixels, int colour) {
        for (int row = 31; row > 0; row--) {
            int base = 36 * row;

            for (int col = 35; col > 0; col--) {
                if (0 == pixels[base + col] && pixels[base + col - 1 - 36] != 0) {
                    pixels[col + base] = colour;
                }
            }
        }
    }

    /**
     * Readiness check for the two ids buildBaseModel would load: worn uses frames.alphaOffsets or
     * idleFrameA and idleFrameB, unworn uses frames.alphaFrameIds or walkFrameA and walkFrameB. A
     * first id of -1 counts as ready and a second of -1 is not checked.
     */
    public final boolean isMoveReady(boolean worn, AnimationFrameSet frames, int seed) {
        try {
            int first;
            int second;
            if (worn) {
                if (frames != null && null != frames.alphaOffsets) {
                    first = frames.alphaOffsets[0];
                    second = frames.alphaOffsets[1];
                } else {
                    first = this.idleFrameA * 1639106971;
                    second = -1547423835 * this.idleFrameB;
                }
            } else if (null != frames && frames.alphaFrameIds != null) {
                first = frames.alphaFrameIds[0];
                second = frames.alphaFrameIds[1];
            } else {
                first = 959164349 * this.walkFrameA;
                second = -1924885393 * this.walkFrameB;
            }

            if (first == -1) {
                return true;
            } else {
                boolean loaderReady = true;
                if (!this.loader.archive.isFileLoaded(first, 0, (byte) -62)) {
                    loaderReady = false;
                }

                if (second != -1 && !this.loader.archive.isFileLoaded(second, 0, (byte) -2)) {
                    loaderReady = false;
                }

                return loaderReady;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.m(" + ')');
        }
    }

    /**
     * FLAG_B copy without wrapping and without option text.
     */
    void copyAsNormal(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_B, source, target, null, (byte) -28);
    }

    /**
     * Returns the int stored under key by opcode 249, or def when the item has no parameter table
     * or the key is absent.
     */
    public int getParamIntA(int key, int def, int seed) {
        try {
            if (null == this.params) {
                return def;
            } else {
                SlotHolder slot = (SlotHolder) this.params.extractByKey(key);
                if (null == slot) {
                    return def;
                } else {
                    return slot.slot * -1347074819;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.t(" + ')');
        }
    }

    /**
     * String counterpart of getParamIntA: the stored string, or def for a missing table or key.
     */
    public String getParamString(int key, String def, byte seed) {
        try {
            if (this.params == null) {
                return def;
            } else {
                PooledRef ref = (PooledRef) this.params.extractByKey(key);
                return ref == null ? def : (String) ref.value;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.q(" + ')');
        }
    }

    /**
     * Returns intParamsB[key], or -1 when no opcode in 142 to 146 was read; key must lie in 0 to
     * 5, and the decoder never fills index 5.
     */
    public int getParamB(int key, int seed) {
        try {
            return null == this.intParamsB ? -1 : this.intParamsB[key];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.l(" + ')');
        }
    }

    /**
     * Returns intParamsA[key], or -1 when no opcode in 150 to 154 was read; key must lie in 0 to
     * 4, otherwise the array access throws and is rewrapped.
     */
    public int getParamA(int key, int seed) {
        try {
            return null == this.intParamsA ? -1 : this.intParamsA[key];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.g(" + ')');
        }
    }

    /**
     * Third copy of the icon renderer, unwrapped, with renderIcon's inputs, steps and null
     * returns; the three renderers share no code, so they only match while each is edited alike.
     */
    int[] renderIconInventory(RenderContext3 context, RenderContext3 spriteContext, int count, int outlineLevel, int borderColor, boolean large, int overlayMode, FontRenderer font, ModelBuilder builder, EntityDefinition entity) {
        ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
        if (null == archive) {
            return null;
        } else {
            if (archive.version < 13) {
                archive.upgrade(2);
            }

            if (this.originalColors != null) {
                for (int idx = 0; idx < this.originalColors.length; idx++) {
                    // The bounds check on paletteIndexes lets a short palette list cover only the
                    // first colours.
                    if (null != this.paletteIndexes && idx < this.paletteIndexes.length) {
                        archive.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                    } else {
                        archive.recolor(this.originalColors[idx], this.replacementColors[idx]);
                    }
                }
            }

            if (this.originalTextures != null) {
                for (int idx = 0; idx < this.originalTextures.length; idx++) {
                    archive.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                }
            }

            // Slots are fixed at ten and frameIndices is read at each, so builder.frameIndices
            // must hold at least ten entries.
            if (builder != null) {
                for (int slot = 0; slot < 10; slot++) {
                    for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                        if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                            archive.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                        }
                    }
                }
            }

            int flags = 0x800;
            int resizeUsed = 0;
            if (128 != this.resizeX * 606414289 || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                resizeUsed = 1;
                flags |= 0x7;
            }

            // Model creation uses the resize-aware flags computed just above; resizing itself
            // follows only once the model reports loaded.
            AnimatedModel model = context.createModel(archive, flags, 64, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 768);
            if (!model.isLoaded()) {
                return null;
            } else {
                if (resizeUsed != 0) {
                    model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
                }

                Sprite sprite = null;
                // A chosen overlay that cannot be built means no icon at all.
                if (-1 != this.noteTemplate * 2036526143) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.noteId * -1884830675, 10, 1, 0, true, true, 0, font, builder, entity, 973068890);
                    if (sprite == null) {
                        return null;
                    }
                } else if (this.maleHeadModelB * 981478793 != -1) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.maleHeadModelA * 570053415, count, outlineLevel, borderColor, false, true, 0, font, builder, entity, 973068890);
                    if (sprite == null) {
                        return null;
                    }
                } else if (-1 != this.femaleHeadModelB * 774094999) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.femaleHeadModelA * -1416730813, count, outlineLevel, borderColor, false, true, 0, font, builder, entity, 973068890);
                    if (null == sprite) {
                        return null;
                    }
                } else if (-1 != this.femaleHeadModelC * -856117699) {
                    sprite = this.loader.buildSprite(context, spriteContext, this.maleHeadModelC * 849092897, 10, 1, 0, true, true, 0, font, builder, entity, 973068890);
                    if (sprite == null) {
                        return null;
                    }
                }

                int scale;
                if (large) {
                    scale = (int) (this.zoom * 1206352609 * 1.5) << 2;
                } else if (2 == outlineLevel) {
                    scale = (int) (this.zoom * 1206352609 * 1.04) << 2;
                } else {
                    scale = this.zoom * 1206352609 << 2;
                }

                // Everything from here to the target restore runs against the temporary buffer.
                DataBuffer savedBuffer = context.getTarget();
                DataBuffer buffer = context.createTarget();
                buffer.setProjection(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, (float) Integer.MAX_VALUE, context.getDimensions((short) -9934).getWidth(), context.getDimensions((short) -8879).getHeight());
                context.setTarget(buffer);
                context.setViewport(0, 0, context.getDimensions((short) 3941).getWidth(), context.getDimensions((short) 3350).getHeight());
                context.setCameraMatrix(new Position());
                context.setBrightness(0.95F + (float) (Math.random() / 10.0));
                context.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
                Position camera = context.getCamera();
                camera.rotate(0.0F, 0.0F, 1.0F, TrigTables2.angleToRadians(-(this.pitch * 442266945) << 3));
                camera.rotate(0.0F, 1.0F, 0.0F, TrigTables2.angleToRadians(this.yaw * -2073403757 << 3));
                camera.translate(this.translateX * -1932832263 << 2, (TrigTables2.sinTable[-310506779 * this.rotation << 3] * scale >> 14) - model.getHeight() / 2 + (this.translateY * 510938249 << 2), (510938249 * this.translateY << 2) + (scale * TrigTables2.cosTable[this.rotation * -310506779 << 3] >> 14));
                camera.rotate(1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(this.rotation * -310506779 << 3));
                context.setClip(0, 0, 36, 32);
                context.clear(2, 0);
                context.fillRectRaw(0, 0, 36, 32, 0, 0);
                context.setAmbient(0, -1, 0);
                model.render(camera, null, 1);
                context.setTarget(savedBuffer);
                // From this read-back on, work is on plain int arrays; the render context is used
                // again only to draw the results and read the final pixels.
                int[] pixels = context.readPixels(0, 0, 36, 32);
                if (outlineLevel >= 1) {
                    pixels = this.applyOutline(pixels, -16777214, 1830517384);
                    if (outlineLevel >= 2) {
                        pixels = this.applyOutline(pixels, -1, 1612536140);
                    }
                }

                if (0 != borderColor) {
                    this.applyOutlineDown(pixels, borderColor, -119323921);
                }

                // Under-sprite draws come first; noteTemplate and femaleHeadModelC overlays follow
                // the image.
                if (-1 != this.maleHeadModelB * 981478793) {
                    sprite.draw(0, 0);
                } else if (774094999 * this.femaleHeadModelB != -1) {
                    sprite.draw(0, 0);
                }

                context.createImage(pixels, 0, 36, 36, 32, (byte) -113).draw(0, 0);
                if (-1 != 2036526143 * this.noteTemplate) {
                    sprite.draw(0, 0);
                }

                if (-856117699 * this.femaleHeadModelC != -1) {
                    sprite.draw(0, 0);
                }

                // With overlayMode 2, stackable items show even a count of 1.
                if (1 == overlayMode || overlayMode == 2 && (-521536463 * this.isStackable == 1 || count != 1) && count != -1) {
                    font.drawString(RsaKeys.formatCountText(count, this.loader.settings, entity, (byte) -124), 0, 9, -256, -16777215, -1556310511);
                }

                int[] result = context.readPixels(0, 0, 36, 32);

                // The final loop leaves no partly transparent pixel: each value ends as 0, or with
                // alpha 0xFF.
                for (int idx = 0; idx < result.length; idx++) {
                    if (0 == (result[idx] & 16777215)) {
                        result[idx] = 0;
                    } else {
                        result[idx] |= -16777216;
                    }
                }

                return result;
            }
        }
    }

    void reset() {
    }

    /**
     * Unwrapped twin of readLoop: reads opcodes until a zero byte and passes each to
     * readParamWithSeed, not to readParam.
     */
    void decode(BufferHolder dis) {
        while (true) {
            int opcode = dis.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                break;
            }

            this.readParamWithSeed(dis, opcode, 1753203728);
        }

    }

    /**
     * Decodes one opcode with the same byte layout as readParamWithSeed but without exception
     * wrapping; the two share no code, so a format change has to be made in both.
     */
    void readParam(BufferHolder dis, int opcode) {
        if (1 == opcode) {
            this.modelId = dis.readSmartNullable((byte) -86) * 457071385;
        } else if (2 == opcode) {
            this.name = dis.readString(-34484819);
        } else if (opcode == 4) {
            this.zoom = dis.readUnsignedShort(1792068900) * -1275115231;
        } else if (opcode == 5) {
            this.rotation = dis.readUnsignedShort(1792068900) * 202351341;
        } else if (opcode == 6) {
            this.yaw = dis.readUnsignedShort(1792068900) * -798134373;
        } else if (7 == opcode) {
            this.translateX = dis.readUnsignedShort(1792068900) * -275079095;
            if (-1932832263 * this.translateX > 32767) {
                this.translateX -= -1605828608;
            }
        } else if (8 == opcode) {
            this.translateY = dis.readUnsignedShort(1792068900) * 1726802361;
            if (this.translateY * 510938249 > 32767) {
                this.translateY -= -373751808;
            }
        } else if (11 == opcode) {
            // Like its twin, this data-free opcode stores a fixed stackable value.
            this.isStackable = 1668275409;
        } else if (12 == opcode) {
            this.cost = dis.readIntBE(-1069822965) * 1749268173;
        } else if (13 == opcode) {
            this.brightness = dis.readUnsignedByte((byte) 1) * -1195797573;
        } else if (opcode == 14) {
            this.contrast = dis.readUnsignedByte((byte) 1) * 1485532951;
        } else if (opcode == 16) {
            this.members = true;
        } else if (18 == opcode) {
            this.maxStack = dis.readUnsignedShort(1792068900) * -121069141;
        } else if (opcode == 23) {
            this.femaleModelA = dis.readSmartNullable((byte) -17) * -773307067;
        } else if (24 == opcode) {
            this.femaleModelB = dis.readSmartNullable((byte) -124) * -82291967;
        } else if (25 == opcode) {
            this.maleModelA = dis.readSmartNullable((byte) -70) * 574339957;
        } else if (opcode == 26) {
            this.maleModelB = dis.readSmartNullable((byte) -91) * 1280551009;
        } else if (opcode == 27) {
            this.tradeType = dis.readUnsignedByte((byte) 1) * 910773063;
        } else if (opcode >= 30 && opcode < 35) {
            this.groundOptions[opcode - 30] = dis.readString(-1148135851);
        } else if (opcode >= 35 && opcode < 40) {
            this.inventoryOptions[opcode - 35] = dis.readString(-489220322);
        } else {
            int i;
            if (opcode == 40) {
                // Colour pairs are interleaved in the stream: original, replacement, original,
                // replacement, for count pairs.
                i = dis.readUnsignedByte((byte) 1);
                this.originalColors = new short[i];
                this.replacementColors = new short[i];

                for (int idx = 0; idx < i; idx++) {
                    this.originalColors[idx] = (short) dis.readUnsignedShort(1792068900);
                    this.replacementColors[idx] = (short) dis.readUnsignedShort(1792068900);
                }
            } else if (opcode == 41) {
                i = dis.readUnsignedByte((byte) 1);
                this.originalTextures = new short[i];
                this.replacementTextures = new short[i];

                for (int idx = 0; idx < i; idx++) {
                    this.originalTextures[idx] = (short) dis.readUnsignedShort(1792068900);
                    this.replacementTextures[idx] = (short) dis.readUnsignedShort(1792068900);
                }
            } else {
                int flags;
                int idx;
                if (42 == opcode) {
                    i = dis.readUnsignedByte((byte) 1);
                    this.paletteIndexes = new byte[i];

                    for (flags = 0; flags < i; flags++) {
                        // Signed reads keep values from -128 to 127; masking with 255 later maps
                        // them to 0 to 255.
                        this.paletteIndexes[flags] = dis.readSignedByte(-1491445919);
                    }
                } else if (opcode == 43) {
                    this.equipSlot = dis.readIntBE(776932225) * 535495083;
                    this.hasEquipSlot = true;
                } else if (44 == opcode) {
                    // Example: mask 6 (binary 110) gives length 3 and xSlotMap [-1, 0, 1].
                    i = dis.readUnsignedShort(1792068900);
                    flags = 0;

                    for (idx = i; idx > 0; idx >>= 1) {
                        flags++;
                    }

                    this.xSlotMap = new byte[flags];
                    byte offset = 0;

                    for (idx = 0; idx < flags; idx++) {
                        if ((i & 1 << idx) > 0) {
                            this.xSlotMap[idx] = offset;
                            offset = (byte) (offset + 1);
                        } else {
                            this.xSlotMap[idx] = -1;
                        }
                    }
                } else if (opcode == 45) {
                    i = dis.readUnsignedShort(1792068900);
                    flags = 0;

                    for (idx = i; idx > 0; idx >>= 1) {
                        flags++;
                    }

                    this.ySlotMap = new byte[flags];
                    byte offset = 0;

                    for (idx = 0; idx < flags; idx++) {
                        if ((i & 1 << idx) > 0) {
                            this.ySlotMap[idx] = offset;
                            offset = (byte) (offset + 1);
                        } else {
                            this.ySlotMap[idx] = -1;
                        }
                    }
                } else if (65 == opcode) {
                    this.tradeable = true;
                } else if (78 == opcode) {
                    this.femaleModelC = dis.readSmartNullable((byte) -113) * -858402229;
                } else if (79 == opcode) {
                    this.maleModelC = dis.readSmartNullable((byte) -30) * -360480451;
                } else if (90 == opcode) {
                    this.walkFrameA = dis.readSmartNullable((byte) -36) * -2062974059;
                } else if (91 == opcode) {
                    this.idleFrameA = dis.readSmartNullable((byte) -21) * -2034994029;
                } else if (opcode == 92) {
                    this.walkFrameB = dis.readSmartNullable((byte) 0) * -146322801;
                } else if (opcode == 93) {
                    this.idleFrameB = dis.readSmartNullable((byte) -37) * -383573971;
                } else if (opcode == 94) {
                    this.shopPrice = dis.readUnsignedShort(1792068900) * -382121941;
                } else if (opcode == 95) {
                    this.pitch = dis.readUnsignedShort(1792068900) * 346233537;
                } else if (opcode == 96) {
                    this.category = dis.readUnsignedByte((byte) 1) * 1988964463;
                } else if (97 == opcode) {
                    this.noteId = dis.readUnsignedShort(1792068900) * 1920412581;
                } else if (98 == opcode) {
                    this.noteTemplate = dis.readUnsignedShort(1792068900) * -766311489;
                } else if (opcode >= 100 && opcode < 110) {
                    // Count slots not named by an opcode stay 0 in both arrays and are ignored by
                    // the variant scans.
                    if (countIndexes == null) {
                        countIndexes = new int[10];
                        countValues = new int[10];
                    }

                    countIndexes[opcode - 100] = dis.readUnsignedShort(1792068900);
                    countValues[opcode - 100] = dis.readUnsignedShort(1792068900);
                } else if (110 == opcode) {
                    this.resizeX = dis.readUnsignedShort(1792068900) * 181490481;
                } else if (111 == opcode) {
                    this.resizeY = dis.readUnsignedShort(1792068900) * -1588641411;
                } else if (112 == opcode) {
                    this.resizeZ = dis.readUnsignedShort(1792068900) * -95690249;
                } else if (113 == opcode) {
                    this.offsetX = dis.readSignedByte(-1072210002) * -600135511;
                } else if (opcode == 114) {
                    this.offsetY = dis.readSignedByte(-297857613) * -1118105551;
                } else if (115 == opcode) {
                    this.teamIndex = dis.readUnsignedByte((byte) 1) * -568883029;
                } else if (121 == opcode) {
                    this.maleHeadModelA = dis.readUnsignedShort(1792068900) * -462951273;
                } else if (opcode == 122) {
                    this.maleHeadModelB = dis.readUnsignedShort(1792068900) * -436709191;
                } else if (125 == opcode) {
                    // Shifting before storage gives offsets a step of 4 per byte unit; opcode 126
                    // fills the worn triple the same way.
                    this.modelOffsetX = (dis.readSignedByte(1959620690) << 2) * -1216577221;
                    this.modelOffsetY = (dis.readSignedByte(1631537873) << 2) * 893120261;
                    this.modelOffsetZ = (dis.readSignedByte(2055023643) << 2) * 367210111;
                } else if (126 == opcode) {
                    this.modelOffset2X = (dis.readSignedByte(-2090823165) << 2) * -1110554705;
                    this.modelOffset2Y = (dis.readSignedByte(-2095046094) << 2) * 1762979907;
                    this.modelOffsetZ2 = (dis.readSignedByte(-304338091) << 2) * 486280779;
                } else if (opcode != 127 && opcode != 128 && 129 != opcode && 130 != opcode) {
                    if (opcode == 132) {
                        i = dis.readUnsignedByte((byte) 1);
                        this.intArgs = new int[i];

                        for (flags = 0; flags < i; flags++) {
                            this.intArgs[flags] = dis.readUnsignedShort(1792068900);
                        }
                    } else if (opcode == 134) {
                        this.modelHeight = dis.readUnsignedByte((byte) 1) * -1600827839;
                    } else if (opcode == 139) {
                        this.femaleHeadModelA = dis.readUnsignedShort(1792068900) * -705503893;
                    } else if (140 == opcode) {
                        this.femaleHeadModelB = dis.readUnsignedShort(1792068900) * 1907080999;
                    } else if (opcode >= 142 && opcode < 147) {
                        if (this.intParamsB == null) {
                            // Six entries are allocated although only five opcodes write them.
                            this.intParamsB = new int[6];
                            Arrays.fill(this.intParamsB, -1);
                        }

                        this.intParamsB[opcode - 142] = dis.readUnsignedShort(1792068900);
                    } else if (opcode >= 150 && opcode < 155) {
                        if (null == this.intParamsA) {
                            this.intParamsA = new int[5];
                            Arrays.fill(this.intParamsA, -1);
                        }

                        this.intParamsA[opcode - 150] = dis.readUnsignedShort(1792068900);
                    } else if (opcode != 156) {
                        if (opcode == 157) {
                            this.isPlaceholder = true;
                        } else if (opcode == 161) {
                            this.maleHeadModelC = dis.readUnsignedShort(1792068900) * 768647905;
                        } else if (162 == opcode) {
                            this.femaleHeadModelC = dis.readUnsignedShort(1792068900) * -636954347;
                        } else if (163 == opcode) {
                            this.shadowColor = dis.readUnsignedShort(1792068900) * -1706308633;
                        } else if (164 == opcode) {
                            this.notedName = dis.readString(-1256821648);
                        } else if (249 == opcode) {
                            // A count of 0 still creates the table on first use, sized by
                            // nextPowerOfTwo(0), and adds no entries.
                            i = dis.readUnsignedByte((byte) 1);
                            if (this.params == null) {
                                idx = MathUtils.nextPowerOfTwo(i);
                                this.params = new NodeHashTable(idx);
                            }

                            for (flags = 0; flags < i; flags++) {
                                boolean isString = dis.readUnsignedByte((byte) 1) == 1;
                                int key = dis.readMediumBE(31083989);
                                ListNode value;
                                if (isString) {
                                    value = new PooledRef(dis.readString(-873327438));
                                } else {
                                    value = new SlotHolder(dis.readIntBE(336201381));
                                }

                                this.params.insertNode(value, key);
                            }
                        }
                    }
                } else {
                    // The discarded byte and short for opcodes 127 to 130 match readParamWithSeed,
                    // keeping both decoders aligned on the same stream.
                    dis.readUnsignedByte((byte) 1);
                    dis.readUnsignedShort(1792068900);
                }
            }
        }

    }

    /**
     * Same field rules as copyFromMode, without the exception wrapping; the two are separate
     * copies of one routine.
     */
    void copyFromNoPad(FlagHolder3 mode, ItemDef source, ItemDef target, CopySource copy) {
        this.modelId = 1 * source.modelId;
        this.zoom = 1 * source.zoom;
        this.rotation = 1 * source.rotation;
        this.yaw = source.yaw * 1;
        this.pitch = 1 * source.pitch;
        this.translateX = 1 * source.translateX;
        this.translateY = source.translateY * 1;
        // As in copyFromMode, the colour and texture arrays are shared with whichever definition
        // is chosen, so editing them through one definition affects both.
        ItemDef chosen = FlagHolder3.FLAG_B == mode ? source : target;
        this.originalColors = chosen.originalColors;
        this.replacementColors = chosen.replacementColors;
        this.paletteIndexes = chosen.paletteIndexes;
        this.originalTextures = chosen.originalTextures;
        this.replacementTextures = chosen.replacementTextures;
        this.name = target.name;
        this.members = target.members;
        if (FlagHolder3.FLAG_B == mode) {
            this.cost = 1 * target.cost;
            this.isStackable = 1668275409;
        } else if (FlagHolder3.FLAG_D == mode) {
            this.name = target.notedName;
            // Same integer division as copyFromMode, unwrapped: a zero divisor throws
            // ArithmeticException straight to the caller.
            this.cost = (int) Math.floor(834086405 * target.cost / (-1140189225 * target.shadowColor)) * 1749268173;
            this.isStackable = 1668275409;
            this.tradeable = target.tradeable;
            this.shopPrice = 1 * source.shopPrice;
            this.intParamsA = source.intParamsA;
            this.intParamsB = source.intParamsB;
            this.inventoryOptions = new String[5];
            this.inventoryOptions[0] = CopySource.COPY_TAKE.get(this.loader.settings, 2138218429);
            this.inventoryOptions[4] = copy.get(this.loader.settings, 1755923203);
        } else {
            this.cost = 0;
            this.isStackable = 1 * target.isStackable;
            this.brightness = 1 * target.brightness;
            this.contrast = 1 * target.contrast;
            this.tradeType = target.tradeType * 1;
            this.femaleModelA = 1 * target.femaleModelA;
            this.femaleModelB = 1 * target.femaleModelB;
            this.femaleModelC = target.femaleModelC * 1;
            this.maleModelA = target.maleModelA * 1;
            this.maleModelB = 1 * target.maleModelB;
            this.maleModelC = target.maleModelC * 1;
            this.modelOffsetX = 1 * target.modelOffsetX;
            this.modelOffset2X = target.modelOffset2X * 1;
            this.modelOffsetY = target.modelOffsetY * 1;
            this.modelOffset2Y = target.modelOffset2Y * 1;
            this.modelOffsetZ = 1 * target.modelOffsetZ;
            this.modelOffsetZ2 = 1 * target.modelOffsetZ2;
            this.walkFrameA = target.walkFrameA * 1;
            this.walkFrameB = 1 * target.walkFrameB;
            this.idleFrameA = target.idleFrameA * 1;
            this.idleFrameB = target.idleFrameB * 1;
            this.shopPrice = target.shopPrice * 1;
            this.teamIndex = target.teamIndex * 1;
            this.groundOptions = target.groundOptions;
            this.params = target.params;
            // The option array is always new here, while groundOptions and params are shared with
            // target.
            this.inventoryOptions = new String[5];
            if (target.inventoryOptions != null) {
                for (int idx = 0; idx < 4; idx++) {
                    this.inventoryOptions[idx] = target.inventoryOptions[idx];
                }
            }

            this.inventoryOptions[4] = copy.get(this.loader.settings, 1816177829);
        }
    }

    /**
     * Same lookup as getParamA without wrapping: intParamsA[index], or -1 while the array is
     * absent.
     */
    public int getVariantAt(int index) {
        return null == this.intParamsA ? -1 : this.intParamsA[index];
    }

    /**
     * FLAG_C copy, handled by copyFromMode's last branch with COPY_WEAR as the fifth option.
     */
    void copyHead(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_C, source, target, CopySource.COPY_WEAR, (byte) -4);
    }

    /**
     * FLAG_B copy with no option text.
     */
    void copyPlain(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_B, source, target, null, (byte) -111);
    }

    /**
     * FLAG_A copy, handled by copyFromMode's last branch with COPY_EQUIP as the fifth option.
     */
    void copyWornHead(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_A, source, target, CopySource.COPY_EQUIP, (byte) -119);
    }

    /**
     * Unwrapped form of getVariant with the same last-reached-slot rule and no chaining.
     */
    public ItemDef getVariantC(int level) {
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                if (level >= this.countValues[idx] && 0 != this.countValues[idx]) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, 553899541);
                return variant;
            }
        }

        return this;
    }

    void noop(byte seed) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.n(" + ')');
        }
    }

    /**
     * Same call as copyWornHead: FLAG_A with COPY_EQUIP.
     */
    void copyNamed(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_A, source, target, CopySource.COPY_EQUIP, (byte) -118);
    }

    /**
     * Builds the merged ArchiveEntry for the two ids isMoveReady checks, recoloured and retextured
     * with the frame set's tables when present. Returns null when the first id is -1. Unlike
     * buildModel it merges at most two entries and applies no translation.
     */
    public final ArchiveEntry buildBaseModel(boolean worn, AnimationFrameSet frames, int seed) {
        try {
            int first;
            int second;
            if (worn) {
                if (null != frames && null != frames.alphaOffsets) {
                    first = frames.alphaOffsets[0];
                    second = frames.alphaOffsets[1];
                } else {
                    first = this.idleFrameA * 1639106971;
                    second = -1547423835 * this.idleFrameB;
                }
            } else if (null != frames && null != frames.alphaFrameIds) {
                first = frames.alphaFrameIds[0];
                second = frames.alphaFrameIds[1];
            } else {
                first = this.walkFrameA * 959164349;
                second = this.walkFrameB * -1924885393;
            }

            if (first == -1) {
                return null;
            } else {
                ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, first, 0);
                if (archive.version < 13) {
                    archive.upgrade(2);
                }

                // When the second id is present the two entries merge with count 2; otherwise the
                // first entry is returned on its own.
                if (-1 != second) {
                    ArchiveEntry secondArchive = ArchiveEntry.load(this.loader.archive, second, 0);
                    if (secondArchive.version < 13) {
                        secondArchive.upgrade(2);
                    }

                    ArchiveEntry[] withFrames = new ArchiveEntry[]{archive, secondArchive};
                    archive = new ArchiveEntry(withFrames, 2);
                }

                // table is reused for the texture pass; each pass needs its chosen table to be at
                // least as long as the matching original array.
                short[] table;
                if (null != this.originalColors) {
                    if (null != frames && null != frames.recolorTable) {
                        table = frames.recolorTable;
                    } else {
                        table = this.replacementColors;
                    }

                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        archive.recolor(this.originalColors[idx], table[idx]);
                    }
                }

                if (this.originalTextures != null) {
                    if (frames != null && null != frames.retextureTable) {
                        table = frames.retextureTable;
                    } else {
                        table = this.replacementTextures;
                    }

                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        archive.retexture(this.originalTextures[idx], table[idx]);
                    }
                }

                return archive;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.s(" + ')');
        }
    }

    /**
     * FLAG_D copy with COPY_DROP, the same mode and text as copyWorn.
     */
    void copyWornB(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_D, source, target, CopySource.COPY_DROP, (byte) -20);
    }

    /**
     * Another FLAG_D copy with COPY_DROP.
     */
    void copyWornC(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_D, source, target, CopySource.COPY_DROP, (byte) -50);
    }

    /**
     * Unwrapped public copy of getModel; count variants are still routed through getModel, which
     * does wrap.
     */
    public final AnimatedModel getModelCached(RenderContext3 context, int flags, int level, ModelBuilder builder, Animator animator, int scaleX, int scaleY, int scaleZ, int scaleAll) {
        // Same selection, caching and copy rules as getModel.
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                // Each slot needs a nonzero threshold no greater than level; the last such slot
                // sets altId.
                if (level >= this.countValues[idx] && this.countValues[idx] != 0) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, 1335215009);
                return variant.getModel(context, flags, 1, builder, animator, scaleX, scaleY, scaleZ, scaleAll, (byte) 2);
            }
        }

        int modelFlags = flags;
        if (null != animator) {
            modelFlags = flags | animator.getModelFlags(890418258);
        }

        AnimatedModel model;
        synchronized (this.loader.cache) {
            // A miss gives null; a hit still has to pass the missingFlags check below before it is
            // used.
            model = (AnimatedModel) this.loader.cache.get((this.cacheKey * 2138085443 | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
        }

        if (model == null || context.missingFlags(model.getKey(), modelFlags) != 0) {
            if (model != null) {
                modelFlags = context.mergeFlags(modelFlags, model.getKey());
            }

            // Example: a model with textures replaced, no colours, no builder and no resize adds
            // only 32768 to the requested flags.
            int renderFlags = modelFlags;
            if (this.originalTextures != null) {
                renderFlags |= 32768;
            }

            if (null != this.originalColors || null != builder) {
                renderFlags |= 16384;
            }

            if (606414289 * this.resizeX != 128) {
                renderFlags |= 1;
            }

            if (this.resizeY * -359661611 != 128) {
                renderFlags |= 2;
            }

            if (128 != this.resizeZ * -1309593657) {
                renderFlags |= 4;
            }

            ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
            if (null == archive) {
                return null;
            }

            if (archive.version < 13) {
                archive.upgrade(2);
            }

            // createModel receives renderFlags, while the tag set after recolouring records only
            // modelFlags.
            model = context.createModel(archive, renderFlags, 414155929 * this.loader.cacheLimit, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 850);
            if (128 != 606414289 * this.resizeX || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
            }

            if (this.originalColors != null) {
                for (int idx = 0; idx < this.originalColors.length; idx++) {
                    if (this.paletteIndexes != null && idx < this.paletteIndexes.length) {
                        model.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                    } else {
                        model.recolor(this.originalColors[idx], this.replacementColors[idx]);
                    }
                }
            }

            if (null != this.originalTextures) {
                for (int idx = 0; idx < this.originalTextures.length; idx++) {
                    model.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                }
            }

            if (builder != null) {
                for (int slot = 0; slot < 10; slot++) {
                    for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                        if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                            model.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                        }
                    }
                }
            }

            model.setTag(modelFlags);
            synchronized (this.loader.cache) {
                this.loader.cache.put(model, (2138085443 * this.cacheKey | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
            }
        }

        if (null != animator || scaleAll != 0) {
            model = model.copy((byte) 1, modelFlags, true);
            if (animator != null) {
                animator.drawModel(model, 0, (byte) 123);
            }

            // scaleX, scaleY and scaleZ are ignored when scaleAll is 0.
            if (0 != scaleAll) {
                model.setOffset(scaleX, scaleY, scaleZ, scaleAll);
            }
        }

        model.setTag(flags);
        return model;
    }

    /**
     * Another unwrapped public copy of getModel with the same cache key and rebuild rules.
     */
    public final AnimatedModel getModelCached2(RenderContext3 context, int flags, int level, ModelBuilder builder, Animator animator, int scaleX, int scaleY, int scaleZ, int scaleAll) {
        // Same selection, caching and copy rules as getModel.
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                if (level >= this.countValues[idx] && this.countValues[idx] != 0) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, 177200620);
                return variant.getModel(context, flags, 1, builder, animator, scaleX, scaleY, scaleZ, scaleAll, (byte) 2);
            }
        }

        int modelFlags = flags;
        if (null != animator) {
            modelFlags = flags | animator.getModelFlags(1418289926);
        }

        AnimatedModel model;
        synchronized (this.loader.cache) {
            // Same cache key as getModel and its other copies, so any of them can satisfy a lookup
            // made by another.
            model = (AnimatedModel) this.loader.cache.get((this.cacheKey * 2138085443 | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
        }

        if (model == null || context.missingFlags(model.getKey(), modelFlags) != 0) {
            if (model != null) {
                modelFlags = context.mergeFlags(modelFlags, model.getKey());
            }

            int renderFlags = modelFlags;
            if (this.originalTextures != null) {
                renderFlags |= 32768;
            }

            // A builder alone is enough to set the recolour bit, even for items with no colour
            // table.
            if (null != this.originalColors || null != builder) {
                renderFlags |= 16384;
            }

            if (606414289 * this.resizeX != 128) {
                renderFlags |= 1;
            }

            if (this.resizeY * -359661611 != 128) {
                renderFlags |= 2;
            }

            if (128 != this.resizeZ * -1309593657) {
                renderFlags |= 4;
            }

            // The archive is fetched by modelId from opcode 1; for a count variant the variant's
            // modelId applies, since getModel runs on the variant.
            ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
            if (null == archive) {
                return null;
            }

            if (archive.version < 13) {
                archive.upgrade(2);
            }

            model = context.createModel(archive, renderFlags, 414155929 * this.loader.cacheLimit, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 850);
            if (128 != 606414289 * this.resizeX || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
            }

            if (this.originalColors != null) {
                for (int idx = 0; idx < this.originalColors.length; idx++) {
                    if (this.paletteIndexes != null && idx < this.paletteIndexes.length) {
                        model.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                    } else {
                        model.recolor(this.originalColors[idx], this.replacementColors[idx]);
                    }
                }
            }

            if (null != this.originalTextures) {
                for (int idx = 0; idx < this.originalTextures.length; idx++) {
                    model.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                }
            }

            if (builder != null) {
                for (int slot = 0; slot < 10; slot++) {
                    for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                        if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                            model.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                        }
                    }
                }
            }

            model.setTag(modelFlags);
            synchronized (this.loader.cache) {
                this.loader.cache.put(model, (2138085443 * this.cacheKey | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
            }
        }

        // The copy receives modelFlags, which may include animator bits and flags merged from an
        // earlier cached build.
        if (null != animator || scaleAll != 0) {
            model = model.copy((byte) 1, modelFlags, true);
            if (animator != null) {
                animator.drawModel(model, 0, (byte) 99);
            }

            if (0 != scaleAll) {
                model.setOffset(scaleX, scaleY, scaleZ, scaleAll);
            }
        }

        model.setTag(flags);
        return model;
    }

    /**
     * FLAG_D copy with COPY_DROP.
     */
    void copyWornD(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_D, source, target, CopySource.COPY_DROP, (byte) -118);
    }

    /**
     * Unwrapped public copy of getModel like getModelCached and getModelCached2; their bodies
     * match apart from constant arguments.
     */
    public final AnimatedModel getModelCached3(RenderContext3 context, int flags, int level, ModelBuilder builder, Animator animator, int scaleX, int scaleY, int scaleZ, int scaleAll) {
        // Same selection, caching and copy rules as getModel.
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                if (level >= this.countValues[idx] && this.countValues[idx] != 0) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, -1102514810);
                return variant.getModel(context, flags, 1, builder, animator, scaleX, scaleY, scaleZ, scaleAll, (byte) 2);
            }
        }

        int modelFlags = flags;
        if (null != animator) {
            modelFlags = flags | animator.getModelFlags(888794062);
        }

        AnimatedModel model;
        synchronized (this.loader.cache) {
            // The lock covers only this get; the model may be built and stored by another caller
            // between this lookup and the put below.
            model = (AnimatedModel) this.loader.cache.get((this.cacheKey * 2138085443 | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
        }

        if (model == null || context.missingFlags(model.getKey(), modelFlags) != 0) {
            if (model != null) {
                modelFlags = context.mergeFlags(modelFlags, model.getKey());
            }

            int renderFlags = modelFlags;
            if (this.originalTextures != null) {
                renderFlags |= 32768;
            }

            if (null != this.originalColors || null != builder) {
                renderFlags |= 16384;
            }

            // Each resized axis sets its own bit: X gives 1, Y gives 2, Z gives 4, so X and Z
            // resized give 5.
            if (606414289 * this.resizeX != 128) {
                renderFlags |= 1;
            }

            if (this.resizeY * -359661611 != 128) {
                renderFlags |= 2;
            }

            if (128 != this.resizeZ * -1309593657) {
                renderFlags |= 4;
            }

            ArchiveEntry archive = ArchiveEntry.load(this.loader.archive, this.modelId * -935014103, 0);
            if (null == archive) {
                return null;
            }

            if (archive.version < 13) {
                archive.upgrade(2);
            }

            // 850 is added to offsetY for cached models, against 768 in the icon renderers.
            model = context.createModel(archive, renderFlags, 414155929 * this.loader.cacheLimit, this.offsetX * 1269332889 + 64, this.offsetY * -1239192555 + 850);
            if (128 != 606414289 * this.resizeX || 128 != this.resizeY * -359661611 || 128 != this.resizeZ * -1309593657) {
                model.resize(this.resizeX * 606414289, this.resizeY * -359661611, this.resizeZ * -1309593657);
            }

            if (this.originalColors != null) {
                for (int idx = 0; idx < this.originalColors.length; idx++) {
                    if (this.paletteIndexes != null && idx < this.paletteIndexes.length) {
                        model.recolor(this.originalColors[idx], paletteTable[this.paletteIndexes[idx] & 255]);
                    } else {
                        model.recolor(this.originalColors[idx], this.replacementColors[idx]);
                    }
                }
            }

            if (null != this.originalTextures) {
                for (int idx = 0; idx < this.originalTextures.length; idx++) {
                    model.retexture(this.originalTextures[idx], this.replacementTextures[idx]);
                }
            }

            if (builder != null) {
                for (int slot = 0; slot < 10; slot++) {
                    for (int colourIdx = 0; colourIdx < PixelEncoder.shortGrid[slot].length; colourIdx++) {
                        if (builder.frameIndices[slot] < RegionType.overlayData[slot][colourIdx].length) {
                            model.recolor(PixelEncoder.shortGrid[slot][colourIdx], RegionType.overlayData[slot][colourIdx][builder.frameIndices[slot]]);
                        }
                    }
                }
            }

            model.setTag(modelFlags);
            synchronized (this.loader.cache) {
                this.loader.cache.put(model, (2138085443 * this.cacheKey | context.contextId * 1473836903 << 29) ^ (null != builder ? 1L << 32 : 0L));
            }
        }

        if (null != animator || scaleAll != 0) {
            model = model.copy((byte) 1, modelFlags, true);
            if (animator != null) {
                animator.drawModel(model, 0, (byte) 99);
            }

            if (0 != scaleAll) {
                model.setOffset(scaleX, scaleY, scaleZ, scaleAll);
            }
        }

        // Tagging with flags happens last, after any copy, so the returned model carries the
        // caller's flags.
        model.setTag(flags);
        return model;
    }

    /**
     * Unwrapped copy of isModelReady with the same id choice and the same all-ids check.
     */
    public final boolean isModelReady2(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            if (frames != null && null != frames.frameOffsets) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (frames != null && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        // With no first id there is nothing to load, so the view counts as ready even if the other
        // ids are set.
        if (first == -1) {
            return true;
        } else {
            boolean loaderReady = true;
            if (!this.loader.archive.isFileLoaded(first, 0, (byte) -63)) {
                loaderReady = false;
            }

            if (-1 != second && !this.loader.archive.isFileLoaded(second, 0, (byte) -64)) {
                loaderReady = false;
            }

            if (-1 != third && !this.loader.archive.isFileLoaded(third, 0, (byte) -66)) {
                loaderReady = false;
            }

            return loaderReady;
        }
    }

    /**
     * Unwrapped copy of getVariant: the count variant for level, or this definition.
     */
    public ItemDef getVariantB(int level) {
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                if (level >= this.countValues[idx] && 0 != this.countValues[idx]) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, -60642230);
                return variant;
            }
        }

        return this;
    }

    /**
     * Another unwrapped getVariant copy; level 1 or below always returns this definition.
     */
    public ItemDef getVariantD(int level) {
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                if (level >= this.countValues[idx] && 0 != this.countValues[idx]) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, 2005478967);
                return variant;
            }
        }

        return this;
    }

    /**
     * Same variant rule: the last slot with a nonzero threshold at most level, looked up through
     * loader.get.
     */
    public ItemDef getVariantE(int level) {
        if (this.countIndexes != null && level > 1) {
            int altId = -1;

            for (int idx = 0; idx < 10; idx++) {
                if (level >= this.countValues[idx] && 0 != this.countValues[idx]) {
                    altId = this.countIndexes[idx];
                }
            }

            if (altId != -1) {
                ItemDef variant = this.loader.get(altId, 1592621243);
                return variant;
            }
        }

        return this;
    }

    /**
     * Wrapped copy of buildModel: same id choice, merging, translation, recolouring and
     * retexturing, with runtime failures rewrapped.
     */
    public final ArchiveEntry build(boolean worn, AnimationFrameSet frames, byte seed) {
        try {
            int first;
            int second;
            int third;
            if (worn) {
                if (frames != null && frames.frameOffsets != null) {
                    first = frames.frameOffsets[0];
                    second = frames.frameOffsets[1];
                    third = frames.frameOffsets[2];
                } else {
                    first = this.maleModelA * -1723269923;
                    second = this.maleModelB * 1288502177;
                    third = this.maleModelC * 954883605;
                }
            } else if (null != frames && frames.frameIds != null) {
                first = frames.frameIds[0];
                second = frames.frameIds[1];
                third = frames.frameIds[2];
            } else {
                first = this.femaleModelA * -1080982131;
                second = this.femaleModelB * 617655553;
                third = this.femaleModelC * -521476253;
            }

            // -1 as the first id yields null without loading anything.
            if (first == -1) {
                return null;
            } else {
                ArchiveEntry model = ArchiveEntry.load(loader.archive, first, 0);
                if (model == null) {
                    return null;
                } else {
                    if (model.version < 13) {
                        model.upgrade(2);
                    }

                    if (second != -1) {
                        ArchiveEntry model2 = ArchiveEntry.load(loader.archive, second, 0);
                        if (model2.version < 13) {
                            model2.upgrade(2);
                        }
                        ArchiveEntry[] models;

                        if (-1 != third) {
                            ArchiveEntry model3 = ArchiveEntry.load(loader.archive, third, 0);
                            if (model3.version < 13) {
                                model3.upgrade(2);
                            }
                            models = new ArchiveEntry[]{model, model2, model3};
                            model = new ArchiveEntry(models, 3);
                        } else {
                            models = new ArchiveEntry[]{model, model2};
                            model = new ArchiveEntry(models, 2);
                        }
                    }

                    // Only one offset triple applies per call: the unworn triple when worn is
                    // false, the worn triple when it is true.
                    if (!worn && (this.modelOffsetX * -2117160973 != 0 || 214205901 * this.modelOffsetY != 0 || 0 != this.modelOffsetZ * 1510642047)) {
                        model.translate(modelOffsetX * -2117160973, this.modelOffsetY * 214205901, this.modelOffsetZ * 1510642047);
                    }

                    if (worn && (-441618609 * this.modelOffset2X != 0 || 0 != this.modelOffset2Y * 1103289451 || this.modelOffsetZ2 * -822883485 != 0)) {
                        model.translate(-441618609 * this.modelOffset2X, 1103289451 * this.modelOffset2Y, -822883485 * this.modelOffsetZ2);
                    }

                    short[] colors;
                    // A recolour table from the frame set applies to the merged entry as a whole,
                    // covering all merged parts.
                    if (this.originalColors != null) {
                        if (frames != null && null != frames.recolorTable) {
                            colors = frames.recolorTable;
                        } else {
                            colors = this.replacementColors;
                        }

                        for (int idx = 0; idx < this.originalColors.length; idx++) {
                            model.recolor(this.originalColors[idx], colors[idx]);
                        }
                    }

                    if (this.originalTextures != null) {
                        short[] textures;
                        if (frames != null && frames.retextureTable != null) {
                            textures = frames.retextureTable;
                        } else {
                            textures = this.replacementTextures;
                        }

                        for (int idx = 0; idx < this.originalTextures.length; idx++) {
                            model.retexture(this.originalTextures[idx], textures[idx]);
                        }
                    }

                    return model;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.x(" + ')');
        }
    }

    /**
     * FLAG_A copy with COPY_EQUIP, wrapped.
     */
    void copyHeadFrom(ItemDef source, ItemDef target, int seed) {
        try {
            this.copyFromMode(FlagHolder3.FLAG_A, source, target, CopySource.COPY_EQUIP, (byte) -41);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.f(" + ')');
        }
    }

    /**
     * Unwrapped copy of applyOutline: returns a new 36 by 32 array with a one-pixel ring in colour
     * around filled pixels.
     */
    int[] applyOutlineC(int[] pixels, int colour) {
        int[] result = new int[1152];
        int pos = 0;

        for (int row = 0; row < 32; row++) {
            for (int col = 0; col < 36; col++) {
                int pixel = pixels[pos];
                // Only empty pixels can change; any nonzero input pixel, earlier outline colours
                // included, passes through unchanged.
                if (pixel == 0) {
                    if (col > 0 && pixels[pos - 1] != 0) {
                        pixel = colour;
                    } else if (row > 0 && pixels[pos - 36] != 0) {
                        pixel = colour;
                    } else if (col < 35 && pixels[1 + pos] != 0) {
                        pixel = colour;
                    } else if (row < 31 && 0 != pixels[36 + pos]) {
                        pixel = colour;
                    }
                }

                result[pos++] = pixel;
            }
        }

        return result;
    }

    /**
     * FLAG_C copy with COPY_WEAR, wrapped.
     */
    void copySelected(ItemDef source, ItemDef target, byte seed) {
        try {
            this.copyFromMode(FlagHolder3.FLAG_C, source, target, CopySource.COPY_WEAR, (byte) -12);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.r(" + ')');
        }
    }

    /**
     * Copy of the in-place diagonal edge pass; row 0 and column 0 are never written.
     */
    void applyOutlineD(int[] pixels, int colour) {
        for (int row = 31; row > 0; row--) {
            int base = 36 * row;

            for (int col = 35; col > 0; col--) {
                if (0 == pixels[base + col] && pixels[base + col - 1 - 36] != 0) {
                    pixels[col + base] = colour;
                }
            }
        }
    }

    /**
     * FLAG_C copy with COPY_WEAR, unwrapped.
     */
    void copySelectedB(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_C, source, target, CopySource.COPY_WEAR, (byte) -122);
    }

    /**
     * Copy of the diagonal edge pass: an empty pixel takes colour when the pixel one row up and
     * one column left is filled.
     */
    void applyOutlineE(int[] pixels, int colour) {
        for (int row = 31; row > 0; row--) {
            int base = 36 * row;

            for (int col = 35; col > 0; col--) {
                if (0 == pixels[base + col] && pixels[base + col - 1 - 36] != 0) {
                    pixels[col + base] = colour;
                }
            }
        }
    }

    /**
     * Builds an opening colour tag from the lower-case hex of colour, without padding. Example:
     * 0xFF0000 gives "<col=ff0000>", 0x00FF00 gives "<col=ff00>", and -1 gives "<col=ffffffff>".
     */
    static String formatColTag(int colour) {
        return "<col=" + Integer.toHexString(colour) + ">";
    }

    /**
     * Copy of isModelReady: checks every id the chosen view needs and reports true only when all
     * are loaded or there is no first id.
     */
    public final boolean isModelReady3(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            if (frames != null && null != frames.frameOffsets) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (frames != null && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        if (first == -1) {
            return true;
        } else {
            boolean loaderReady = true;
            if (!this.loader.archive.isFileLoaded(first, 0, (byte) -32)) {
                loaderReady = false;
            }

            if (-1 != second && !this.loader.archive.isFileLoaded(second, 0, (byte) -44)) {
                loaderReady = false;
            }

            if (-1 != third && !this.loader.archive.isFileLoaded(third, 0, (byte) -66)) {
                loaderReady = false;
            }

            return loaderReady;
        }
    }

    /**
     * Fourth copy of the three-id readiness check, with the same frame-set-first id choice.
     */
    public final boolean isModelReady4(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            if (frames != null && null != frames.frameOffsets) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (frames != null && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        if (first == -1) {
            return true;
        } else {
            boolean loaderReady = true;
            if (!this.loader.archive.isFileLoaded(first, 0, (byte) -27)) {
                loaderReady = false;
            }

            if (-1 != second && !this.loader.archive.isFileLoaded(second, 0, (byte) -104)) {
                loaderReady = false;
            }

            if (-1 != third && !this.loader.archive.isFileLoaded(third, 0, (byte) -122)) {
                loaderReady = false;
            }

            return loaderReady;
        }
    }

    /**
     * FLAG_B copy with no option text.
     */
    void copyPlainB(ItemDef source, ItemDef target) {
        this.copyFromMode(FlagHolder3.FLAG_B, source, target, null, (byte) -117);
    }

    /**
     * Unwrapped copy of buildModel; the entry it returns is not stored anywhere by this method.
     */
    public final ArchiveEntry buildModelCopy(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            if (frames != null && frames.frameOffsets != null) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (null != frames && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        if (first == -1) {
            return null;
        } else {
            ArchiveEntry model = ArchiveEntry.load(loader.archive, first, 0);
            if (model == null) {
                return null;
            } else {
                if (model.version < 13) {
                    model.upgrade(2);
                }

                // With the second id present, the first, second and, when set, third entries merge
                // into one; a lone first entry is returned as loaded.
                if (second != -1) {
                    ArchiveEntry model2 = ArchiveEntry.load(loader.archive, second, 0);
                    if (model2.version < 13) {
                        model2.upgrade(2);
                    }
                    ArchiveEntry[] models;

                    if (-1 != third) {
                        ArchiveEntry model3 = ArchiveEntry.load(loader.archive, third, 0);
                        if (model3.version < 13) {
                            model3.upgrade(2);
                        }
                        models = new ArchiveEntry[]{model, model2, model3};
                        model = new ArchiveEntry(models, 3);
                    } else {
                        models = new ArchiveEntry[]{model, model2};
                        model = new ArchiveEntry(models, 2);
                    }
                }

                // The unworn offset triple is applied only when worn is false and at least one
                // axis is nonzero.
                if (!worn && (this.modelOffsetX * -2117160973 != 0 || 214205901 * this.modelOffsetY != 0 || 0 != this.modelOffsetZ * 1510642047)) {
                    model.translate(modelOffsetX * -2117160973, this.modelOffsetY * 214205901, this.modelOffsetZ * 1510642047);
                }

                if (worn && (-441618609 * this.modelOffset2X != 0 || 0 != this.modelOffset2Y * 1103289451 || this.modelOffsetZ2 * -822883485 != 0)) {
                    model.translate(-441618609 * this.modelOffset2X, 1103289451 * this.modelOffset2Y, -822883485 * this.modelOffsetZ2);
                }

                short[] colors;
                if (this.originalColors != null) {
                    if (frames != null && null != frames.recolorTable) {
                        colors = frames.recolorTable;
                    } else {
                        colors = this.replacementColors;
                    }

                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        model.recolor(this.originalColors[idx], colors[idx]);
                    }
                }

                if (this.originalTextures != null) {
                    short[] textures;
                    if (frames != null && frames.retextureTable != null) {
                        textures = frames.retextureTable;
                    } else {
                        textures = this.replacementTextures;
                    }

                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        model.retexture(this.originalTextures[idx], textures[idx]);
                    }
                }

                return model;
            }
        }
    }

    /**
     * Another unwrapped copy of buildModel with the same selection and edits.
     */
    public final ArchiveEntry buildModelAlt(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            if (frames != null && frames.frameOffsets != null) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (null != frames && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        if (first == -1) {
            return null;
        } else {
            ArchiveEntry model = ArchiveEntry.load(loader.archive, first, 0);
            if (model == null) {
                return null;
            } else {
                if (model.version < 13) {
                    model.upgrade(2);
                }

                // Merging happens before translation, so the offset moves every merged part
                // together.
                if (second != -1) {
                    ArchiveEntry model2 = ArchiveEntry.load(loader.archive, second, 0);
                    if (model2.version < 13) {
                        model2.upgrade(2);
                    }
                    ArchiveEntry[] models;

                    if (-1 != third) {
                        ArchiveEntry model3 = ArchiveEntry.load(loader.archive, third, 0);
                        if (model3.version < 13) {
                            model3.upgrade(2);
                        }
                        models = new ArchiveEntry[]{model, model2, model3};
                        model = new ArchiveEntry(models, 3);
                    } else {
                        models = new ArchiveEntry[]{model, model2};
                        model = new ArchiveEntry(models, 2);
                    }
                }

                if (!worn && (this.modelOffsetX * -2117160973 != 0 || 214205901 * this.modelOffsetY != 0 || 0 != this.modelOffsetZ * 1510642047)) {
                    model.translate(modelOffsetX * -2117160973, this.modelOffsetY * 214205901, this.modelOffsetZ * 1510642047);
                }

                if (worn && (-441618609 * this.modelOffset2X != 0 || 0 != this.modelOffset2Y * 1103289451 || this.modelOffsetZ2 * -822883485 != 0)) {
                    model.translate(-441618609 * this.modelOffset2X, 1103289451 * this.modelOffset2Y, -822883485 * this.modelOffsetZ2);
                }

                short[] colors;
                // Recolour pairs come from originalColors and either the frame set's table or
                // replacementColors; palette indexes play no part in worn and unworn models.
                if (this.originalColors != null) {
                    if (frames != null && null != frames.recolorTable) {
                        colors = frames.recolorTable;
                    } else {
                        colors = this.replacementColors;
                    }

                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        model.recolor(this.originalColors[idx], colors[idx]);
                    }
                }

                if (this.originalTextures != null) {
                    short[] textures;
                    if (frames != null && frames.retextureTable != null) {
                        textures = frames.retextureTable;
                    } else {
                        textures = this.replacementTextures;
                    }

                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        model.retexture(this.originalTextures[idx], textures[idx]);
                    }
                }

                return model;
            }
        }
    }

    /**
     * Formats a price as coloured text in three tiers: below 100000 the full number, below
     * 10000000 the number divided by 1000 with the thousand suffix, otherwise divided by 1000000
     * with the million suffix, each closed by colTagEnd. Example: 99999 stays 99999, 1999999
     * becomes 1999 plus the thousand suffix, 15000000 becomes 15 plus the million suffix. Each
     * tier takes its colour from a different entity field; negative prices fall in the first tier.
     */
    static String formatPrice(int price, ClientSettings settings, EntityDefinition entity) {
        return price < 100000 ? ColourChannelSource.colTag(entity.shadowStrength * -1106751067, -1373572607) + price + colTagEnd : (price < 10000000 ? ColourChannelSource.colTag(821622349 * entity.lightStrength, 1338680297) + price / 1000 + CopySource.SUFFIX_THOUSAND.get(settings, 1335927097) + colTagEnd : ColourChannelSource.colTag(entity.fogDistance * -67942003, 440012249) + price / 1000000 + CopySource.SUFFIX_MILLION.get(settings, 1683990813) + colTagEnd);
    }

    /**
     * Yet another unwrapped copy of buildModel.
     */
    public final ArchiveEntry buildModelAlt2(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        int third;
        if (worn) {
            if (frames != null && frames.frameOffsets != null) {
                first = frames.frameOffsets[0];
                second = frames.frameOffsets[1];
                third = frames.frameOffsets[2];
            } else {
                first = this.maleModelA * -1723269923;
                second = this.maleModelB * 1288502177;
                third = this.maleModelC * 954883605;
            }
        } else if (null != frames && frames.frameIds != null) {
            first = frames.frameIds[0];
            second = frames.frameIds[1];
            third = frames.frameIds[2];
        } else {
            first = this.femaleModelA * -1080982131;
            second = this.femaleModelB * 617655553;
            third = this.femaleModelC * -521476253;
        }

        // A missing first id and a missing archive both give null, so the caller cannot tell the
        // two apart.
        if (first == -1) {
            return null;
        } else {
            ArchiveEntry model = ArchiveEntry.load(loader.archive, first, 0);
            if (model == null) {
                return null;
            } else {
                if (model.version < 13) {
                    model.upgrade(2);
                }

                if (second != -1) {
                    ArchiveEntry model2 = ArchiveEntry.load(loader.archive, second, 0);
                    if (model2.version < 13) {
                        model2.upgrade(2);
                    }
                    ArchiveEntry[] models;

                    if (-1 != third) {
                        ArchiveEntry model3 = ArchiveEntry.load(loader.archive, third, 0);
                        if (model3.version < 13) {
                            model3.upgrade(2);
                        }
                        models = new ArchiveEntry[]{model, model2, model3};
                        model = new ArchiveEntry(models, 3);
                    } else {
                        models = new ArchiveEntry[]{model, model2};
                        model = new ArchiveEntry(models, 2);
                    }
                }

                if (!worn && (this.modelOffsetX * -2117160973 != 0 || 214205901 * this.modelOffsetY != 0 || 0 != this.modelOffsetZ * 1510642047)) {
                    model.translate(modelOffsetX * -2117160973, this.modelOffsetY * 214205901, this.modelOffsetZ * 1510642047);
                }

                // The worn triple applies only when worn is true and some axis is nonzero.
                if (worn && (-441618609 * this.modelOffset2X != 0 || 0 != this.modelOffset2Y * 1103289451 || this.modelOffsetZ2 * -822883485 != 0)) {
                    model.translate(-441618609 * this.modelOffset2X, 1103289451 * this.modelOffset2Y, -822883485 * this.modelOffsetZ2);
                }

                short[] colors;
                if (this.originalColors != null) {
                    if (frames != null && null != frames.recolorTable) {
                        colors = frames.recolorTable;
                    } else {
                        colors = this.replacementColors;
                    }

                    for (int idx = 0; idx < this.originalColors.length; idx++) {
                        model.recolor(this.originalColors[idx], colors[idx]);
                    }
                }

                if (this.originalTextures != null) {
                    short[] textures;
                    if (frames != null && frames.retextureTable != null) {
                        textures = frames.retextureTable;
                    } else {
                        textures = this.replacementTextures;
                    }

                    for (int idx = 0; idx < this.originalTextures.length; idx++) {
                        model.retexture(this.originalTextures[idx], textures[idx]);
                    }
                }

                return model;
            }
        }
    }

    /**
     * Copy of isMoveReady: the two-id readiness check behind buildBaseModel.
     */
    public final boolean isMoveReady2(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        if (worn) {
            if (frames != null && null != frames.alphaOffsets) {
                first = frames.alphaOffsets[0];
                second = frames.alphaOffsets[1];
            } else {
                first = this.idleFrameA * 1639106971;
                second = -1547423835 * this.idleFrameB;
            }
        } else if (null != frames && frames.alphaFrameIds != null) {
            first = frames.alphaFrameIds[0];
            second = frames.alphaFrameIds[1];
        } else {
            first = 959164349 * this.walkFrameA;
            second = -1924885393 * this.walkFrameB;
        }

        if (first == -1) {
            return true;
        } else {
            boolean loaderReady = true;
            if (!this.loader.archive.isFileLoaded(first, 0, (byte) -126)) {
                loaderReady = false;
            }

            if (second != -1 && !this.loader.archive.isFileLoaded(second, 0, (byte) -126)) {
                loaderReady = false;
            }

            return loaderReady;
        }
    }

    /**
     * Same two-id check; a second id of -1 is skipped and only the first is tested.
     */
    public final boolean isMoveReady3(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        if (worn) {
            if (frames != null && null != frames.alphaOffsets) {
                first = frames.alphaOffsets[0];
                second = frames.alphaOffsets[1];
            } else {
                first = this.idleFrameA * 1639106971;
                second = -1547423835 * this.idleFrameB;
            }
        } else if (null != frames && frames.alphaFrameIds != null) {
            first = frames.alphaFrameIds[0];
            second = frames.alphaFrameIds[1];
        } else {
            first = 959164349 * this.walkFrameA;
            second = -1924885393 * this.walkFrameB;
        }

        if (first == -1) {
            return true;
        } else {
            boolean loaderReady = true;
            if (!this.loader.archive.isFileLoaded(first, 0, (byte) -34)) {
                loaderReady = false;
            }

            if (second != -1 && !this.loader.archive.isFileLoaded(second, 0, (byte) -114)) {
                loaderReady = false;
            }

            return loaderReady;
        }
    }

    /**
     * Another copy of the two-id check, choosing frame-set arrays before the item's own idle or
     * walk fields.
     */
    public final boolean isMoveReady4(boolean worn, AnimationFrameSet frames) {
        int first;
        int second;
        if (worn) {
            if (frames != null && null != frames.alphaOffsets) {
                first = frames.alphaOffsets[0];
                second = frames.alphaOffsets[1];
            } else {
                first = this.idleFrameA * 1639106971;
                second = -1547423835 * this.idleFrameB;
            }
        } else if (null != frames && frames.alphaFrameIds != null) {
            first = frames.alphaFrameIds[0];
            second = frames.alphaFrameIds[1];
        } else {
            first = 959164349 * this.walkFrameA;
            second = -1924885393 * this.walkFrameB;
        }

        if (first == -1) {
            return true;
        } else {
            boolean loaderReady = true;
            if (!this.loader.archive.isFileLoaded(first, 0, (byte) -60)) {
                loaderReady = false;
            }

            if (second != -1 && !this.loader.archive.isFileLoaded(second, 0, (byte) -118)) {
                loaderReady = false;
            }

            return loaderReady;
        }
    }

    /**
     * Unwrapped copy of getParamIntA: the int under key, or def for a missing table or key.
     */
    public int getParamAValue(int key, int def) {
        if (null == this.params) {
            return def;
        } else {
            SlotHolder slot = (SlotHolder) this.params.extractByKey(key);
            if (null == slot) {
                return def;
            } else {
                return slot.slot * -1347074819;
            }
        }
    }

    /**
     * Same int parameter lookup, returning def when there is no table or entry.
     */
    public int getParamAValue2(int key, int def) {
        if (null == this.params) {
            return def;
        } else {
            SlotHolder slot = (SlotHolder) this.params.extractByKey(key);
            if (null == slot) {
                return def;
            } else {
                return slot.slot * -1347074819;
            }
        }
    }

    /**
     * Unwrapped getParamB: intParamsB[key] or -1 while the array is absent; key 5 reads -1 on any
     * decoded definition.
     */
    public int getParamBIndex(int key) {
        return null == this.intParamsB ? -1 : this.intParamsB[key];
    }

    /**
     * Same intParamsB lookup; a key outside 0 to 5 throws ArrayIndexOutOfBoundsException when the
     * array exists.
     */
    public int getParamBIndex2(int key) {
        return null == this.intParamsB ? -1 : this.intParamsB[key];
    }

    /**
     * Another intParamsB lookup with -1 for an absent array.
     */
    public int getParamBIndex3(int key) {
        return null == this.intParamsB ? -1 : this.intParamsB[key];
    }

    /**
     * intParamsA lookup: -1 while the array is absent, entries 0 to 4 otherwise.
     */
    public int getParamAIndex2(int key) {
        return null == this.intParamsA ? -1 : this.intParamsA[key];
    }

    /**
     * In-place diagonal edge pass, walked from the bottom-right so new edge pixels never feed
     * later tests.
     */
    void applyOutlineF(int[] pixels, int colour) {
        for (int row = 31; row > 0; row--) {
            int base = 36 * row;

            for (int col = 35; col > 0; col--) {
                if (0 == pixels[base + col] && pixels[base + col - 1 - 36] != 0) {
                    pixels[col + base] = colour;
                }
            }
        }
    }

    /**
     * Returns a QueuedInputEvent filled with eventType, x, width, height and the current monotonic
     * time, reusing a pooled instance when the pool count is nonzero and allocating one otherwise.
     * The pool read, count update and field writes happen under one lock on PendingEvent.pool, so
     * two calls of this method cannot take the same entry at once.
     */
    public static QueuedInputEvent newInstance(int eventType, int x, int width, int height, short seed) {
        QueuedInputEvent event;
        try {
            synchronized (PendingEvent.pool) {
                if (0 == -1679260391 * ModelRenderer.poolSize) {
                    event = new QueuedInputEvent();
                } else {
                    // The pool count field is updated first and the entry at the resulting
                    // position is taken; its reference stays in the array.
                    event = PendingEvent.pool[(ModelRenderer.poolSize -= 1777796905) * -1679260391];
                }

                event.type = 1579534171 * eventType;
                event.x = -1571663277 * x;
                event.width = width * 787189975;
                event.height = 387116141 * height;
                // The time comes from MonotonicClock.currentTimeChecked, not from wall-clock time.
                event.time = 4049404030557122399L * MonotonicClock.currentTimeChecked(-270635168);
            }

            return event;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.ab(" + ')');
        }
    }

    /**
     * Reads one flag from the script frame and stores it on the object as isTransient, then marks
     * the object dirty through WidgetUpdater.
     */
    static final void updateFlag(ObjectDefinition object, ScriptContext context, ScriptFrame frame, byte seed) {
        try {
            // frame.objectCount is updated first and the flag at the resulting position is read;
            // only a value of exactly 1 gives true, so 0, 2 or any other value sets false.
            boolean newValue = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1;
            object.isTransient = newValue;
            WidgetUpdater.markDirty(object, -493567908);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yb.eo(" + ')');
        }
    }
}
