/*
 * Describes one placed scene object: a slot and a Settings definition read from a buffer, plus the
 * location and orientation it was last placed at. place and updateLocation pass the slot and new
 * coordinates to TileHelper.updateRegion and then record those coordinates. reset, commitPlacement
 * and commitPlacementFlagged replay the recorded coordinates with -1 in the slot argument, so they
 * rely on an earlier placement. Readiness checks load the slot's LocDefinition and every linked id
 * through StringSplitter.sharedBuffer. The static part holds a sprite cache lookup, a bulk clear
 * of static references and two script handlers.
 */
package unnamed;

public class ObjectPlacement {

    /**
     * locX, locY, locZ and orientation are written only by place and updateLocation, in scaled
     * form. The replay methods read them back through their own multipliers. Before any placement
     * they are 0.
     */
    int locX;
    final Settings definition;
    int orientation;
    int locY;
    int locZ;
    /**
     * Read once in the constructor. A negative decoded value makes the readiness checks report
     * true without loading anything.
     */
    final int slot;

    boolean isAccessible() {
        // Starts at true and is narrowed with & rather than &&, so every linked id is still
        // fetched and checked even after one has failed.
        boolean ready = true;
        if (this.slot * -407555913 >= 0) {
            LocDefinition loc = client.scene.getTerrain((byte) 0).loadDefinitionChecked(
                    this.slot * -407555913, -2081055063);
            ready = ready
                    & loc.isReady(this.definition.code * 1885372763,
                    -416984212);
            // A null result means only the main definition's readiness counts.
            int[] linkedIds = loc.getLinkedIds(-223227199);
            if (null != linkedIds) {
                int[] ids = linkedIds;

                for (int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    ready &= StringSplitter.sharedBuffer.get(
                            id, -1747045938).isLoaded(-263618099);
                }
            }
        }
        return ready;
    }

    void place(int x, int y, int z, int rotation, int check) {
        try {
            TileHelper.updateRegion(x, y, z,
                    this.definition.category * 367351801,
                    -407555913 * this.slot, this.definition.code
                            * 1885372763, rotation, (short) 4475);
            // The location is recorded only after updateRegion returns. If that call throws, the
            // previous location is kept.
            this.locX = x * -124357733;
            this.locY = -894599429 * y;
            this.locZ = z * 1354270553;
            this.orientation = rotation * 2102622945;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.n(" + ')');
        }
    }

    void reset(int check) {
        try {
            // Uses the recorded location and passes -1 where place passes the slot.
            TileHelper.updateRegion(this.locX * -819479917,
                    -2114921421 * this.locY, this.locZ
                            * 615076073,
                    this.definition.category * 367351801, -1, 1885372763
                            * this.definition.code,
                    this.orientation * -611104479, (short) 22968);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.h(" + ')');
        }
    }

    /**
     * Does the same check as isAccessible, but wraps any RuntimeException.
     */
    boolean isAccessibleWith(int check) {
        try {
            boolean ready = true;
            if (this.slot * -407555913 >= 0) {
                LocDefinition loc = client.scene.getTerrain((byte) 0).loadDefinitionChecked(
                        this.slot * -407555913, 1512379068);
                ready = ready
                        & loc.isReady(this.definition.code * 1885372763,
                        -641078026);
                int[] linkedIds = loc.getLinkedIds(133928042);
                if (null != linkedIds) {
                    int[] ids = linkedIds;

                    for (int i = 0; i < ids.length; ++i) {
                        int id = ids[i];
                        ready &= StringSplitter.sharedBuffer.get(
                                id, -684885011).isLoaded(-263618099);
                    }
                }
            }
            return ready;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.w(" + ')');
        }
    }

    /**
     * Performs the same steps as place, without exception wrapping.
     */
    void updateLocation(int x, int y, int z, int rotation) {
        TileHelper.updateRegion(x, y, z,
                this.definition.category * 367351801, -407555913 * this.slot,
                this.definition.code * 1885372763, rotation, (short) 3543);
        this.locX = x * -124357733;
        this.locY = -894599429 * y;
        this.locZ = z * 1354270553;
        this.orientation = rotation * 2102622945;
    }

    void commitPlacement() {
        TileHelper.updateRegion(this.locX * -819479917, -2114921421
                        * this.locY, this.locZ * 615076073,
                this.definition.category * 367351801, -1, 1885372763
                        * this.definition.code, this.orientation * -611104479,
                (short) 699);
    }

    /**
     * Differs from commitPlacement only in the final short argument.
     */
    void commitPlacementFlagged() {
        TileHelper.updateRegion(this.locX * -819479917, -2114921421
                        * this.locY, this.locZ * 615076073,
                this.definition.category * 367351801, -1, 1885372763
                        * this.definition.code, this.orientation * -611104479,
                (short) 4685);
    }

    ObjectPlacement(BufferHolder buffer) {
        try {
            // The slot comes first in the stream. A following unsigned byte selects the Settings
            // entry through EnumLookup.findById over the draw modes.
            this.slot = buffer.readSmartNullable((byte) -66) * 685812999;
            this.definition = (Settings) EnumLookup.findById(
                    SceneRenderer.getDrawModes(-1979336642),
                    buffer.readUnsignedByte((byte) 1), -1851161918);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.<init>(" + ')');
        }
    }

    public static Sprite loadCachedEntry(Archive archive, int key, int check) {
        try {
            // Checks the cache first. On a miss, SceneObjectNode.loaded picks between decoding the
            // frame with the pixel codec and decoding the raw group bytes. The result is stored
            // under the same key.
            Sprite sprite = (Sprite) Manager.cache.get(key);
            if (sprite == null) {
                if (SceneObjectNode.loaded) {
                    sprite = PixelEncoder.defaultCodec.createSprite(ImageDecoder.loadFrameByKey(archive, key), true);
                } else {
                    sprite = LoadingScreen.decodeImage(archive.readGroup(key, 1702695003), -1932194912);
                }
                Manager.cache.put(sprite, key);
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.h(" + ')');
        }
    }

    public static void clearStaticCaches(int check) {
        try {
            // Drops ten static references at once. Code that uses any of them afterwards must
            // rebuild it first.
            Bone.leftCap = null;
            Alignment.spriteCache = null;
            HuffmanCodec.sharedBuffer = null;
            ClientFlags.leftBorderSprite = null;
            ClientFlags.rightBorderSprite = null;
            ByteArrayPool.sceneBuffers = null;
            ClientUtils.frameHolder = null;
            PixelEncoder.slotFactory = null;
            LoaderState.panel = null;
            CurrentWorld.fontMetrics = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.ax(" + ')');
        }
    }

    static final void queueRegion(ScriptFrame frame, byte check) {
        try {
            // Reads two flags. The second is a packed coordinate split into 14-bit x and y fields,
            // as in the model handler.
            frame.objectCount -= -1426563202;
            int first = frame.flags[frame.objectCount * 362790975];
            int packedCoord = frame.flags[frame.objectCount * 362790975 + 1];
            ActionOp.setCameraState(first, packedCoord >> 14 & 16383,
                    packedCoord & 16383, true, 1840506927);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.agm(" + ')');
        }
    }

    static final void pushClientName(ScriptFrame frame, int check) {
        try {
            // A null name pushes an empty string, so scripts always receive a String in that slot.
            if (null != client.localName) {
                // CHOICE: the first commit's CopySource.toText, which no file holds, is the markup escape the console's lines take (EscapeUtil.escapeMarkup), as scripts put the name into markup text.
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = EscapeUtil
                        .escapeMarkup(client.localName);
            } else {
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "eg.xx(" + ')');
        }
    }
}
