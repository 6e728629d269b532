/*
 * Holds one definition decoded from an opcode stream, lazily turns its four sprite ids into
 * sprites, and fills a name template with a number; static script and player-action handlers share
 * the class. A reader loop takes unsigned-byte opcodes until 0 and hands each to readValue, which
 * writes one field per opcode. Each sprite getter checks its id, looks it up in
 * cache.secondaryCache, and on a miss calls loadModels, which decodes any of the four sprites
 * whose archive group is ready and stores it under its id. The static handlers pop ints from a
 * ScriptFrame and either change preferences and save them or send a packet.
 */
package unnamed;

public class ClientClock {

    static final int DEFAULT_SIZE = 70;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ZERO = 0;
    /**
     * Set only by opcode 2, together with modelId, so it tells whether modelId came from the
     * stream rather than from the constructor default.
     */
    public boolean hasModelId;
    public int width;
    static final int COLOR_WHITE = 16777215;
    public int modelId;
    /**
     * secondaryHeadModelId, secondaryIconId, primaryIconId and headModelId are sprite ids kept in
     * stored form: opcodes 6, 5, 3 and 4 write them with one factor and every read multiplies by
     * another (primaryIconId is read as primaryIconId * 247489453). A read value below 0 makes the
     * matching getters return null.
     */
    int secondaryHeadModelId;
    int secondaryIconId;
    int primaryIconId;
    /**
     * Filled by opcode 13 from a signed short; starts at 0.
     */
    public int rotation;
    int headModelId;

    /**
     * Opcode 9 (default 70): how many cycles a hitmark of this type stays after its delay
     * (Actor.addHitSplat).
     */
    public int ambientSoundId;

    /**
     * Filled by opcode 7 from a signed short; starts at 0.
     */
    public int widthScale;

    /**
     * Filled by opcode 10 from a signed short; starts at 0.
     */
    public int contrast;

    /**
     * Supplies the archive sprites are decoded from (fallbackStore) and secondaryCache, where
     * built sprites are kept under their sprite id alone.
     */
    DefinitionCache3 cache;

    /**
     * Template text from opcode 8; each "%1" in it is replaced by a formatted number in
     * formatNameWithArg and formatNameWithValue. Starts as "".
     */
    String name;

    /**
     * Opcode 12 (default -1): which slot a hitmark of this type takes when all are live: -1 none
     * (it is dropped), 0 the one that ends first, 1 the one with the smallest amount if that is
     * below its own, any other value slot 0.
     */
    public int heightScale;

    /**
     * Opcode 14 reads it from an unsigned short; opcode 11 sets it to 0 without reading any
     * payload.
     */
    public int seatModelId;
    static int keyState;
    static int queueCounter;

    /**
     * Handles all four ids in one pass, whichever sprite the caller wanted. An id is skipped when
     * it reads below 0, is already in the cache, or its archive group is not ready yet, so one
     * call can leave some sprites unbuilt and a later call has to try again.
     */
    void loadModels(RenderContext renderContext, byte disposeForm) {
        try {
            Archive store = cache.fallbackStore;
            if (primaryIconId * 247489453 >= 0) {
                // The cache check keeps an already built sprite from being rebuilt, and the
                // readiness check means nothing is decoded before the group is available; the
                // three blocks below repeat this for the other ids.
                if (cache.secondaryCache.get(primaryIconId * 247489453) == null && store.isGroupFileReady(primaryIconId * 247489453, -985721718)) {
                    DrawingSurface drawingSurface = ImageDecoder.loadFrameByKey(store, primaryIconId * 247489453);
                    // The sprite goes in under the id, which is the key the getters look up right
                    // after this returns.
                    cache.secondaryCache.put(renderContext.createSprite(drawingSurface, true), primaryIconId * 247489453);
                }
            }
            if (secondaryIconId * 417310395 >= 0) {
                if (cache.secondaryCache.get(secondaryIconId * 417310395) == null && store.isGroupFileReady(secondaryIconId * 417310395, -1847319405)) {
                    DrawingSurface drawingSurface = ImageDecoder.loadFrameByKey(store, secondaryIconId * 417310395);
                    cache.secondaryCache.put(renderContext.createSprite(drawingSurface, true), secondaryIconId * 417310395);
                }
            }
            if (headModelId * -627217657 >= 0) {
                if (cache.secondaryCache.get(headModelId * -627217657) == null && store.isGroupFileReady(headModelId * -627217657, -1930194001)) {
                    DrawingSurface drawingSurface = ImageDecoder.loadFrameByKey(store, headModelId * -627217657);
                    cache.secondaryCache.put(renderContext.createSprite(drawingSurface, true), headModelId * -627217657);
                }
            }
            if (secondaryHeadModelId * -1770394749 >= 0) {
                if (cache.secondaryCache.get(secondaryHeadModelId * -1770394749) == null && store.isGroupFileReady(secondaryHeadModelId * -1770394749, -87036784)) {
                    DrawingSurface drawingSurface = ImageDecoder.loadFrameByKey(store, secondaryHeadModelId * -1770394749);
                    cache.secondaryCache.put(renderContext.createSprite(drawingSurface, true), secondaryHeadModelId * -1770394749);
                }
            }
        } catch (RuntimeException e) {
            // Failures are rethrown through ErrorReporter.wrap with a short method tag; every
            // wrapped method in these files follows the same pattern.
            throw ErrorReporter.wrap(e, "ru.d(" + ')');
        }
    }

    /**
     * Decodes one opcode's payload into its field, with the same mapping as readValue but without
     * the error wrapping. Opcodes 1 and 3 to 6 read a nullable smart, 2 a 3-byte big-endian value,
     * 7, 10 and 13 a signed short, 9 and 14 an unsigned short, 12 an unsigned byte, 8 a string,
     * and 11 nothing. An opcode outside 1 to 14 reads no bytes and changes no field.
     */
    void readValues(BufferHolder buffer, int op) {
        if (op == 1) {
            this.width = buffer.readSmartNullable((byte) -87) * -2094554015;
        } else if (op == 2) {
            // modelId comes from a 24-bit value; the flag is set alongside it so that a decoded
            // value equal to the default can still be told apart.
            this.modelId = buffer.readMediumBE(31083989) * -573369769;
            this.hasModelId = true;
        } else if (op == 3) {
            this.primaryIconId = buffer.readSmartNullable((byte) -41) * 409663525;
        } else if (op == 4) {
            this.headModelId = buffer.readSmartNullable((byte) -4) * 301863607;
        } else if (op == 5) {
            this.secondaryIconId = buffer.readSmartNullable((byte) -6) * -1915769229;
        } else if (op == 6) {
            this.secondaryHeadModelId = buffer.readSmartNullable((byte) -57) * -214631637;
        } else if (7 == op) {
            this.widthScale = buffer.readShortSigned(1331340776) * -638049989;
        } else if (8 == op) {
            this.name = buffer.readString6( -950403039);
        } else if (9 == op) {
            this.ambientSoundId = buffer.readUnsignedShort(1792068900) * -49610867;
        } else if (op == 10) {
            this.contrast = buffer.readShortSigned(1331340776) * 1729211557;
        } else if (op == 11) {
            // Opcode 11 carries no payload; a stored 0 reads back as 0 whatever factor is used.
            this.seatModelId = 0;
        } else if (12 == op) {
            this.heightScale = buffer.readUnsignedByte((byte) 1) * -1346596813;
        } else if (13 == op) {
            this.rotation = buffer.readShortSigned(1331340776) * -988431825;
        } else if (op == 14) {
            this.seatModelId = buffer.readUnsignedShort(1792068900) * -2116679;
        }
    }

    /**
     * The method the three reader loops call for each nonzero opcode; it decodes exactly as
     * readValues does and wraps any failure.
     */
    void readValue(BufferHolder buffer, int op, byte flag) {
        try {
            if (op == 1) {
                this.width = buffer.readSmartNullable((byte) -13) * -2094554015;
            } else if (op == 2) {
                this.modelId = buffer.readMediumBE(31083989) * -573369769;
                this.hasModelId = true;
            } else if (op == 3) {
                this.primaryIconId = buffer.readSmartNullable((byte) -62) * 409663525;
            } else if (op == 4) {
                this.headModelId = buffer.readSmartNullable((byte) -94) * 301863607;
            } else if (op == 5) {
                this.secondaryIconId = buffer.readSmartNullable((byte) -24) * -1915769229;
            } else if (op == 6) {
                this.secondaryHeadModelId = buffer.readSmartNullable((byte) -94) * -214631637;
            } else if (7 == op) {
                this.widthScale = buffer.readShortSigned(1331340776) * -638049989;
            } else if (8 == op) {
                this.name = buffer.readString6( -950403039);
            } else if (9 == op) {
                this.ambientSoundId = buffer.readUnsignedShort(1792068900) * -49610867;
            } else if (op == 10) {
                this.contrast = buffer.readShortSigned(1331340776) * 1729211557;
            } else if (op == 11) {
                this.seatModelId = 0;
            } else if (12 == op) {
                this.heightScale = buffer.readUnsignedByte((byte) 1) * -1346596813;
            } else if (13 == op) {
                this.rotation = buffer.readShortSigned(1331340776) * -988431825;
            } else if (op == 14) {
                this.seatModelId = buffer.readUnsignedShort(1792068900) * -2116679;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.h(" + ')');
        }
    }

    /**
     * Returns the sprite for secondaryIconId, or null when the id reads below 0. On a cache miss
     * it runs loadModels once and looks again; if the archive group is still not ready, the second
     * lookup misses too and null comes back, so callers must handle null and ask again later.
     */
    public Sprite getModel(RenderContext renderContext, byte disposeForm) {
        try {
            if (secondaryIconId * 417310395 < 0) {
                return null;
            }
            Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(417310395 * secondaryIconId);
            if (null == sprite) {
                this.loadModels(renderContext,(byte) 24);
                sprite = (Sprite) cache.secondaryCache.getAndRemove(417310395 * secondaryIconId);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.c(" + ')');
        }
    }

    /**
     * Replaces every "%1" in name with EntityDefinition2.formatNumber(stage, false, ...). Each
     * pass searches from the start of the current text, so the loop ends only once no "%1"
     * remains; a name without the marker, including "", comes back unchanged. For name "%1 dmg"
     * and a formatted "12", the first pass finds index 0 and builds "" + "12" + " dmg".
     */
    public String formatNameWithArg(int stage, short disposeForm) {
        try {
            String targetKey = this.name;
            while (true) {
                int startIndex = targetKey.indexOf("%1");
                if (startIndex < 0) {
                    break;
                }
                String formatted = EntityDefinition2.formatNumber(stage, false,  -1236308646);
                // startIndex + 2 skips both characters of the marker.
                targetKey = targetKey.substring(0, startIndex) + formatted + targetKey.substring(startIndex + 2);
            }
            return targetKey;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.w(" + ')');
        }
    }

    /**
     * Reads opcodes until the 0 terminator, which is consumed but never passed to readValue. The
     * buffer must sit at the start of an opcode list, and reading stops just after its terminator.
     */
    void readAllOpcodes(BufferHolder buffer) {
        while (true) {
            int op = buffer.readUnsignedByte((byte) 1);
            if (0 == op) {
                break;
            }
            this.readValue(buffer, op,  (byte) -91);
        }
    }

    /**
     * Same lookup, miss handling and null result as getModel, but for headModelId.
     */
    public Sprite getHeadModel(RenderContext renderContext,  int disposeForm) {
        try {
            if (headModelId * -627217657 < 0) {
                return null;
            }
            Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(headModelId * -627217657);
            if (null == sprite) {
                this.loadModels(renderContext, (byte) -13);
                sprite = (Sprite) cache.secondaryCache.getAndRemove(this.headModelId * -627217657);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.f(" + ')');
        }
    }

    /**
     * Same lookup, miss handling and null result as getModel, but for secondaryHeadModelId.
     */
    public Sprite getSecondaryModel(RenderContext renderContext,  int disposeForm) {
        try {
            if (this.secondaryHeadModelId * -1770394749 < 0) {
                return null;
            }
            Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(-1770394749 * this.secondaryHeadModelId);
            if (sprite == null) {
                this.loadModels(renderContext, (byte) -4);
                sprite = (Sprite) cache.secondaryCache.getAndRemove(-1770394749 * this.secondaryHeadModelId);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.r(" + ')');
        }
    }

    /**
     * Same terminator loop as readAllOpcodes, with failures wrapped.
     */
    void readOpcodesFrom(BufferHolder buffer, int disposeForm) {
        try {
            while (true) {
                int op = buffer.readUnsignedByte((byte) 1);
                if (0 == op) {
                    break;
                }
                this.readValue(buffer, op, (byte) -9);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.n(" + ')');
        }
    }

    /**
     * Same terminator loop as readAllOpcodes.
     */
    void readTrailingOpcodes(BufferHolder buffer) {
        while (true) {
            int op = buffer.readUnsignedByte((byte) 1);
            if (0 == op) {
                break;
            }
            this.readValue(buffer, op, (byte) -23);
        }
    }

    /**
     * Sets every field to its default in the same stored form the decoder writes, so a field whose
     * opcode never appears keeps this value. name starts as "", which means the format methods
     * never receive a null name from a freshly built instance.
     */
    ClientClock() {
        try {
            this.hasModelId = false;
            this.width = 2094554015;
            this.modelId = 2032987561;
            this.ambientSoundId = 822206606;
            this.primaryIconId = -409663525;
            this.secondaryIconId = 1915769229;
            this.headModelId = -301863607;
            this.secondaryHeadModelId = 214631637;
            this.widthScale = 0;
            this.contrast = 0;
            this.seatModelId = 2116679;
            this.name = "";
            this.heightScale = 1346596813;
            this.rotation = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.<init>(" + ')');
        }
    }

    /**
     * Same lookup, miss handling and null result as getModel, but for primaryIconId.
     */
    public Sprite getMapIcon(RenderContext renderContext,  int disposeForm) {
        try {
            if (primaryIconId * 247489453 < 0) {
                return null;
            }
            Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(247489453 * primaryIconId);
            if (null == sprite) {
                this.loadModels(renderContext, (byte) -2);
                sprite = (Sprite) cache.secondaryCache.getAndRemove(primaryIconId * 247489453);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.z(" + ')');
        }
    }

    /**
     * Same "%1" replacement as formatNameWithArg, without the error wrapping.
     */
    public String formatNameWithValue(int value) {
        String targetKey = this.name;
        while (true) {
            int startIndex = targetKey.indexOf("%1");
            if (startIndex < 0) {
                break;
            }
            String formatted = EntityDefinition2.formatNumber(value, false,  -915091838);
            targetKey = targetKey.substring(0, startIndex) + formatted + targetKey.substring(startIndex + 2);
        }
        return targetKey;
    }

    /**
     * Returns the primaryIconId sprite just as getMapIcon does; getSecondIconModel and
     * getThirdIconModel below do the same, differing only in the argument passed to loadModels.
     */
    public Sprite getIconModel(RenderContext renderContext) {
        if (247489453 * primaryIconId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(247489453 * primaryIconId);
        if (null == sprite) {
            this.loadModels( renderContext, (byte) -56);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(primaryIconId * 247489453);
        }
        return sprite;
    }

    public Sprite getSecondIconModel(RenderContext renderContext) {
        if (247489453 * primaryIconId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(247489453 * primaryIconId);
        if (null == sprite) {
            this.loadModels( renderContext, (byte) -103);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(primaryIconId * 247489453);
        }
        return sprite;
    }

    public Sprite getThirdIconModel(RenderContext renderContext) {
        if (247489453 * primaryIconId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(247489453 * primaryIconId);
        if (null == sprite) {
            this.loadModels( renderContext, (byte) 80);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(primaryIconId * 247489453);
        }
        return sprite;
    }

    /**
     * Returns the headModelId sprite just as getHeadModel does; getSeatModel and getArmModel below
     * repeat it.
     */
    public Sprite getAltHeadModel(RenderContext renderContext) {
        if (-627217657 * headModelId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(-627217657 * headModelId);
        if (null == sprite) {
            this.loadModels(renderContext, (byte) 7);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(headModelId * -627217657);
        }
        return sprite;
    }

    public Sprite getSeatModel(RenderContext renderContext) {
        if (-627217657 * headModelId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(-627217657 * headModelId);
        if (null == sprite) {
            loadModels(renderContext, (byte) -9);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(headModelId * -627217657);
        }
        return sprite;
    }

    public Sprite getArmModel(RenderContext renderContext) {
        if (-627217657 * headModelId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(-627217657 * headModelId);
        if (null == sprite) {
            loadModels(renderContext, (byte) 2);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(headModelId * -627217657);
        }
        return sprite;
    }

    /**
     * Returns the secondaryHeadModelId sprite just as getSecondaryModel does; getSecondaryModelB
     * and getSecondaryModelC below repeat it.
     */
    public Sprite getAltSecondaryModel(RenderContext renderContext) {
        if (-1770394749 * secondaryHeadModelId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(secondaryHeadModelId * -1770394749);
        if (sprite == null) {
            this.loadModels(renderContext, (byte) 4);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(secondaryHeadModelId * -1770394749);
        }
        return sprite;
    }

    public Sprite getSecondaryModelB(RenderContext renderContext) {
        if (-1770394749 * secondaryHeadModelId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(secondaryHeadModelId * -1770394749);
        if (sprite == null) {
            this.loadModels(renderContext, (byte) 41);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(secondaryHeadModelId * -1770394749);
        }
        return sprite;
    }

    public Sprite getSecondaryModelC(RenderContext renderContext) {
        if (-1770394749 * secondaryHeadModelId < 0) {
            return null;
        }
        Sprite sprite = (Sprite) cache.secondaryCache.getAndRemove(secondaryHeadModelId * -1770394749);
        if (sprite == null) {
            this.loadModels(renderContext, (byte) -109);
            sprite = (Sprite) cache.secondaryCache.getAndRemove(secondaryHeadModelId * -1770394749);
        }
        return sprite;
    }

    /**
     * Clears isOccluder before calling WidgetUpdater.markDirty, so whatever markDirty sets off
     * already sees the flag cleared.
     */
    static final void clearFlagAndRefresh(ObjectDefinition scene, ScriptContext modelDef, ScriptFrame scriptFrame, int disposeForm) {
        try {
            scene.isOccluder = false;
            WidgetUpdater.markDirty(scene, 373043160);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.do(" + ')');
        }
    }

    /**
     * Stores the popped int in the preferences' activeVar, syncs the scene, then saves the config
     * file and clears client.preferencesChanged.
     */
    static final void closeInterface(ScriptFrame scriptFrame, int disposeForm) {
        try {
            // Takes the top int argument: objectCount moves down one entry and the entry at the
            // new count is read. Every single-value handler in these files pops the same way.
            int widgetId = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.activeVar, widgetId, (short) 31316);
            // CHOICE: the first commit's client.uiManager.reset is the rebuild its twin option ops make at this step (SortComparator.clearLoginFlag, WidgetActions.opCloseOverlay); a reset of the interface (no such member)
            client.scene.syncWithActiveScene(-840706546);
            // The save comes after setValue, so the written file holds the new value, and
            // preferencesChanged is cleared only once the save has run.
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.anl(" + ')');
        }
    }

    /**
     * Pops an int and, only if it differs from the current paths preference, stores it, saves the
     * config and clears preferencesChanged; an equal value writes nothing to the file.
     */
    static final void updateIfChanged(ScriptFrame scriptFrame, byte disposeForm) {
        try {
            int targetLayer = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
            if (ClientVarSource.preferences.paths.getValue((byte) -48) != targetLayer) {
                ClientVarSource.preferences.setValue(ClientVarSource.preferences.paths, targetLayer,(short) 25539);
                ObfuscatedLauncherUtil.saveConfigFile();
                client.preferencesChanged = false;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.anc(" + ')');
        }
    }

    /**
     * Pops an int and sends it with writeShort in a kind48 packet, built with the connection's
     * cipher and sent through client.connection.
     */
    static final void sendToggle(ScriptFrame scriptFrame, int disposeForm) {
        try {
            int option = scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975];
            OutgoingPacket pkt = Category.createBuffer(RequestType.kind48, client.connection.cipher, (byte) 78);
            pkt.buffer.writeShort(option,  -2068280694);
            client.connection.send(pkt, -599868037);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.tp(" + ')');
        }
    }

    /**
     * Finds the first loaded actor whose name matches ignoring case, skipping
     * GameState.defaultInstance. Indexes 1, 4, 5, 6, 7 and 9 map to packets; any other index
     * sends nothing. If no actor matches, message type 4 is shown instead.
     */
    public static void performPlayerAction(int index, String name,  int disposeForm) {
        try {
            boolean found = false;
            // Only the first activeCount entries of activeIndices are walked. Each entry is an
            // index into client.players, and that same index is what the packet carries.
            int total = PlayerUpdater.activeCount * -976855683;
            int[] loadedKeys = PlayerUpdater.activeIndices;
            for (int npcIndex = 0; npcIndex < total; npcIndex++) {
                Npc npc = client.players[loadedKeys[npcIndex]];
                if (null != npc && GameState.defaultInstance != npc && npc.name != null && npc.name.equalsIgnoreCase(name)) {
                    RequestType opcode = null;
                    if (1 == index) {
                        opcode = RequestType.kind58;
                    } else if (4 == index) {
                        opcode = RequestType.kind96;
                    } else if (index == 5) {
                        opcode = RequestType.kind4;
                    } else if (index == 6) {
                        opcode = RequestType.kind62;
                    } else if (index == 7) {
                        opcode = RequestType.kind46;
                    } else if (index == 9) {
                        opcode = RequestType.kind63;
                    }
                    // A match whose action index is outside the mapped set sends nothing but still
                    // counts as found, so the not-found message is not shown.
                    if (opcode != null) {
                        OutgoingPacket pkt = Category.createBuffer(opcode, client.connection.cipher, (byte) 117);
                        // The player index is written with writeShortLE5, followed by a 0 written
                        // through writeByteNeg128.
                        pkt.buffer.writeShortLE5(loadedKeys[npcIndex], 601853095);
                        pkt.buffer.writeByteNeg128(0,  -442574935);
                        client.connection.send(pkt, 1864577157);
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The message text is the fallback string for client.language followed by the
                // searched name.
                OpCode.showMessage(4, CopySource.fallback.get(client.language, 1702327742) + name,679607954);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ru.jn(" + ')');
        }
    }
}
