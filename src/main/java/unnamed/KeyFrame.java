/*
 * Holds the render state for one animation keyframe and fills, copies, compares and blends it. The
 * state is a model id, three scale factors, an offset, brightness, rotation, a tint model, three
 * lighting terms, an optional overlay node, four more float terms and up to three weighted bone
 * slots. Values come either from a BufferHolder stream or from an EntitySync, where an entry equal
 * to its -1, -1.0F or null sentinel leaves the current value alone. modelId, brightness and
 * rotation are stored multiplied by one constant and multiplied by a partner constant wherever
 * they are read or compared, so every read and write of a field must use its matching pair. The
 * three blend methods lerp between two frames by t, switch tint and overlay only when the two
 * frames differ, and merge bone slots so that at most three remain. The overlay readers also write
 * the static SoundPlayer.liveCount, which is state shared outside this object.
 */
package unnamed;

public class KeyFrame {

    /**
     * Stored multiplied by -52331369 and read back multiplied by 2065285927, as in the blend and
     * equality methods. Code that sets or reads it directly must keep that pairing.
     */
    int modelId;
    /**
     * In readFull each scale axis is an unsigned short divided by 256, so a raw 384 gives 1.5.
     */
    float scaleX;
    float scaleY;
    float scaleZ;
    /**
     * readFull and the reset methods replace this reference with Bounds.acquire, while the copy
     * and sync methods call setFrom on it, so they need it non-null. Both constructors leave it
     * set.
     */
    Bounds offset;
    /**
     * Stored multiplied by 1922916235 and read multiplied by 804376611, as getBrightness shows.
     */
    int brightness;
    /**
     * Stored multiplied by -583023713 and read multiplied by -388982689. Blending works on the
     * read value and truncates it to int.
     */
    int rotation;
    /**
     * A model reference taken from SceneRegion. The equality methods and the blend methods compare
     * it by identity, not by value.
     */
    AbstractContext tint;
    float ambient;
    float specular;
    float diffuse;
    /**
     * May be null. When two frames carry different overlays, the blend methods keep one of them
     * and call fade on it.
     */
    SceneNode2 overlay;
    /**
     * opacity, fadeOffset, glossiness, spin and depthBias are set only by the constructors, the
     * resets, the copies and the blends. No stream or sync reader writes them.
     */
    float opacity;
    float fadeOffset;
    float glossiness;
    float spin;
    float depthBias;
    /**
     * Three bone slots. -1 marks an empty slot, and ids read from the stream come from unsigned
     * shorts, so used slots are 0 or more.
     */
    int[] boneIds;
    /**
     * Weight for the bone in the same slot of boneIds. An empty slot holds 0.0F.
     */
    float[] boneWeights;

    /**
     * Puts every field back to its default value. offset gets a fresh Bounds from acquire, and
     * tint and overlay point at SceneRegion's static skyModel and worldObject.
     */
    void resetDefaults() {
        modelId = -1709276311;
        offset = Bounds.acquire(-50.0F, -60.0F, -50.0F);
        scaleX = 1.1523438F;
        scaleY = 0.69921875F;
        scaleZ = 1.2F;
        brightness = -477695176;
        rotation = 0;
        tint = SceneRegion.skyModel;
        ambient = 1.0F;
        specular = 0.25F;
        diffuse = 1.0F;
        overlay = SceneRegion.worldObject;
        opacity = 1.0F;
        fadeOffset = 0.0F;
        glossiness = 1.0F;
        spin = 0.0F;
        depthBias = 1.0F;
        // Writes into the existing arrays, so boneIds and boneWeights must already be allocated.
        // The constructor allocates them before it calls resetSafe.
        boneIds[2] = boneIds[1] = boneIds[0] = -1;
        boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
    }

    /**
     * Fills bone slot 0 through readBone. It reads an id and a weight, not lighting values.
     */
    public void readLighting(BufferHolder buf) {
        readBone(buf, 0, 1994768492);
    }

    /**
     * Runs resetDefaults and passes any RuntimeException through ExceptionWrapper.wrap with a tag
     * string, as the other wrapped methods here also do.
     */
    void resetSafe(int dummy) {
        try {
            // Sets all fields to the same defaults as resetDefaults().
            resetDefaults();
        } catch (RuntimeException e) {
            String msg = "ti.n(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Copies every field of src into this frame. this.offset must be non-null and both frames'
     * bone arrays must hold at least three entries.
     */
    void copyFrom(KeyFrame src, byte unused) {
        try {
            modelId = 1 * src.modelId;
            scaleX = src.scaleX;
            scaleY = src.scaleY;
            scaleZ = src.scaleZ;
            // Updates this frame's own Bounds through setFrom instead of taking over src's
            // reference.
            offset.setFrom(src.offset);
            brightness = 1 * src.brightness;
            rotation = 1 * src.rotation;
            // tint and overlay are plain reference assignments, so afterwards both frames point at
            // the same objects.
            tint = src.tint;
            ambient = src.ambient;
            specular = src.specular;
            diffuse = src.diffuse;
            overlay = src.overlay;
            opacity = src.opacity;
            fadeOffset = src.fadeOffset;
            glossiness = src.glossiness;
            spin = src.spin;
            depthBias = src.depthBias;
            // The bone values are copied element by element, so each frame keeps its own array
            // objects.
            boneIds[0] = src.boneIds[0];
            boneIds[1] = src.boneIds[1];
            boneIds[2] = src.boneIds[2];
            boneWeights[0] = src.boneWeights[0];
            boneWeights[1] = src.boneWeights[1];
            boneWeights[2] = src.boneWeights[2];
        } catch (RuntimeException e) {
            String msg = "ti.h(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    public void readLightingIndexed(BufferHolder buf, int unused) {  // reads 3 floats sequentially: ambient, specular, diffuse
        try {
            // The three floats are taken from the stream in this order, so swapping these lines
            // would load the values into the wrong lighting terms.
            ambient = buf.readFloat(2066884281);
            specular = buf.readFloat(777287565);
            diffuse = buf.readFloat(503959090);
        } catch (RuntimeException e) {
            String msg = "ti.c(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Reads the flag-driven core of a frame: model id, scales, offset, brightness, rotation and
     * tint. It does not touch the lighting terms, overlay, bones or the other float terms.
     */
    public void readFull(BufferHolder buf, SceneRegion region, int unused) {
        try {
            // Each Constants2 bit marks one optional value that follows in the stream. A clear
            // bit means that value is absent and its default is used. The values are read in bit
            // order (1, 2, 4, 8, 16, 32, 64, 128), and that order must match the writer.
            int flags = buf.readUnsignedByte((byte) 1);  // presence bitmask

            // Only when the animations preference is 1 and defaultCodec holds entries are the
            // model id and scales taken from the stream.
            if (ClientVarSource.preferences.animations.getValue((short) -1114) == 1 && PixelEncoder.defaultCodec.getCount() > 0) {
                // The raw big-endian int is stored multiplied by -52331369, matching the read
                // constant used elsewhere.
                if ((flags & 2067678445 * Constants2.BIT_1.mask) != 0) modelId = buf.readIntBE(-1151743634) * -52331369;
                else modelId = -1709276311;
                // Unsigned short over 256.0F: a raw 0 to 65535 maps to 0.0 up to just under 256.0,
                // so a raw 256 gives 1.0.
                if ((flags & 2067678445 * Constants2.BIT_2.mask) != 0) scaleX = buf.readUnsignedShort(1792068900) / 256.0F;
                else scaleX = 1.1523438F;
                if ((flags & Constants2.BIT_4.mask * 2067678445) != 0) scaleY = buf.readUnsignedShort(1792068900) / 256.0F;
                else scaleY = 0.69921875F;
                if (0 != (flags & 2067678445 * Constants2.BIT_8.mask)) scaleZ = buf.readUnsignedShort(1792068900) / 256.0F;
                else scaleZ = 1.2F;
            } else {
                // Skip the optional values and use the defaults.
                if ((flags & 2067678445 * Constants2.BIT_1.mask) != 0) buf.readIntBE(-691077660);
                // The values are still consumed even though they are discarded, so the later
                // offset, brightness, rotation and tint reads start at the right position in the
                // stream.
                if (0 != (flags & 2067678445 * Constants2.BIT_2.mask)) buf.readUnsignedShort(1792068900);
                if (0 != (flags & 2067678445 * Constants2.BIT_4.mask)) buf.readUnsignedShort(1792068900);
                if ((flags & Constants2.BIT_8.mask * 2067678445) != 0) buf.readUnsignedShort(1792068900);
                // After the skip these defaults match what the enabled branch assigns when a bit
                // is clear.
                modelId = -1709276311;
                scaleZ = 1.2F;
                scaleY = 0.69921875F;
                scaleX = 1.1523438F;
            }

            // The offset always gets a new Bounds from acquire, either from the stream or from the
            // (-50, -60, -50) default.
            if (0 != (flags & 2067678445 * Constants2.BIT_16.mask)) {
                // Java evaluates arguments left to right, so the first signed short read becomes
                // the first argument of acquire.
                offset = Bounds.acquire(buf.readShortSigned(1331340776), buf.readShortSigned(1331340776), buf.readShortSigned(1331340776));
            } else {
                offset = Bounds.acquire(-50.0F, -60.0F, -50.0F);
            }

            // The raw big-endian int is stored multiplied by 1922916235. A clear bit gives the
            // stored default.
            if (0 != (flags & Constants2.BIT_32.mask * 2067678445)) brightness = buf.readIntBE(403181851) * 1922916235;
            else brightness = -477695176;
            // The raw unsigned short is stored multiplied by -583023713, and a clear bit gives 0.
            if ((flags & Constants2.BIT_64.mask * 2067678445) != 0) rotation = buf.readUnsignedShort(1792068900) * -583023713;
            else rotation = 0;
            // The tint is looked up in the region by the unsigned short id. A clear bit falls back
            // to SceneRegion.skyModel.
            if (0 != (flags & Constants2.BIT_128.mask * 2067678445)) tint = region.getModelAlt(buf.readUnsignedShort(1792068900), (byte) 0);
            else tint = SceneRegion.skyModel;
        } catch (RuntimeException e) {
            String msg = "ti.z(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Reads an unsigned short bone id, then a float weight, into slot idx. idx must be 0, 1 or 2,
     * or the array store throws.
     */
    void readBoneAt(BufferHolder buf, int idx) {
        boneIds[idx] = buf.readUnsignedShort(1792068900);
        boneWeights[idx] = buf.readFloat(1350313128);
    }

    /**
     * Sets this frame to the blend of kf0 and kf1 at t, which is not clamped. kf0, kf1 and this
     * may be read and written in the same call, because each field is read from the sources before
     * it is written.
     */
    void interpolate(RenderContext3 selected, KeyFrame kf0, KeyFrame kf1, float t, int unused) {
        try {
            // The read model ids of both frames go to SpriteMode.computeScale with t scaled by
            // 255, and the result is stored multiplied by -52331369 again.
            modelId = SpriteMode.computeScale(2065285927 * kf0.modelId, 2065285927 * kf1.modelId, 255.0F * t, (byte) 70) * -52331369;
            // Linear interpolation. For example, scaleY of 0.5 and 1.5 at t = 0.25 gives 0.75. t =
            // 0 gives kf0's value, and t outside 0 to 1 extrapolates.
            scaleY = (kf1.scaleY - kf0.scaleY) * t + kf0.scaleY;
            scaleZ = kf0.scaleZ + (kf1.scaleZ - kf0.scaleZ) * t;
            scaleX = kf0.scaleX + t * (kf1.scaleX - kf0.scaleX);
            diffuse = kf0.diffuse + (kf1.diffuse - kf0.diffuse) * t;
            ambient = kf0.ambient + (kf1.ambient - kf0.ambient) * t;
            specular = kf0.specular + (kf1.specular - kf0.specular) * t;
            brightness = SpriteMode.computeScale(804376611 * kf0.brightness, 804376611 * kf1.brightness, 255.0F * t, (byte) 125) * 1922916235;
            // Lerps the read rotations and truncates to int before storing again. For example, 100
            // and 300 at t = 0.25 gives 150.
            rotation = -583023713 * (int) ((float) (-388982689 * kf0.rotation) + t * (float) (-388982689 * kf1.rotation - kf0.rotation * -388982689));
            // When both frames share the same tint reference, this.tint is left as it was rather
            // than set to that shared tint. Otherwise blend also receives the current tint.
            if (kf1.tint != kf0.tint) tint = selected.blend(kf0.tint, kf1.tint, t, tint);
            // When both overlays are the same reference, this.overlay is left untouched.
            if (kf0.overlay != kf1.overlay) {
                // When kf0 has no overlay, kf1's overlay is taken and faded with t scaled to 0 to
                // 255 and 0 as the second argument. When kf0 has one, kf0's overlay is kept, even
                // if kf1's is also non-null, and faded with 255 as the second argument.
                if (null == kf0.overlay) {     // fading in the overlay
                    overlay = kf1.overlay;
                    if (overlay != null) {
                        overlay.fade((int) (255.0F * t), 0, -1560525202);
                    }
                } else {
                    overlay = kf0.overlay;
                    if (overlay != null) {     // fading out the overlay
                        overlay.fade((int) (t * 255.0F), 255, -1486075607);
                    }
                }
            }
            // The remaining float terms use the same linear form as the scales.
            opacity = (kf1.opacity - kf0.opacity) * t + kf0.opacity;
            fadeOffset = kf0.fadeOffset + (kf1.fadeOffset - kf0.fadeOffset) * t;
            glossiness = kf0.glossiness + t * (kf1.glossiness - kf0.glossiness);
            spin = (kf1.spin - kf0.spin) * t + kf0.spin;
            depthBias = t * (kf1.depthBias - kf0.depthBias) + kf0.depthBias;
            // Interpolated total bone weight is zero: clear all bones.
            float weightSum = kf0.boneWeights[1] + kf0.boneWeights[0] + kf0.boneWeights[2];
            // Lerps the sum of kf0's three weights toward the sum of kf1's. For example, sums of
            // 0.6 and 0 at t = 1 give 0, which clears every slot. This check runs before any look
            // at the ids.
            if ((kf1.boneWeights[2] + (kf1.boneWeights[0] + kf1.boneWeights[1]) - weightSum) * t + weightSum == 0.0F) {
                boneIds[2] = boneIds[1] = boneIds[0] = -1;
                boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
            } else if (kf0.boneIds[0] == -1 && kf0.boneIds[1] == -1 && -1 == kf0.boneIds[2]) {
                // kf0 has no bones, so just scale kf1's bone weights linearly:
                for (int i = 0; i < 3; ++i) {
                    // kf0 has no bones, so kf1's ids are used and their weights are scaled by t.
                    // kf1 = {4: 0.8} at t = 0.5 gives {4: 0.4}. The weights are not renormalised.
                    boneIds[i] = kf1.boneIds[i];
                    if (-1 == boneIds[i]) boneWeights[i] = 0.0F;
                    else boneWeights[i] = t * kf1.boneWeights[i];
                }
            } else if (-1 == kf1.boneIds[0] && kf1.boneIds[1] == -1 && -1 == kf1.boneIds[2]) {
                // kf1 has no bones, so just scale kf0's bone weights linearly:
                for (int i = 0; i < 3; ++i) {
                    // kf1 has no bones, so kf0's ids are kept and their weights are scaled by 1 -
                    // t, which fades them out as t rises.
                    boneIds[i] = kf0.boneIds[i];
                    if (-1 == boneIds[i]) boneWeights[i] = 0.0F;
                    else boneWeights[i] = (1.0F - t) * kf0.boneWeights[i];
                }
            } else {
                // Both keyframes have bones; merge them into a blended set.
                float inv_t = 1.0F - t;
                // Number of filled entries in the merge buffers, which can reach six when the two
                // frames share no bone ids.
                int count = 0;
                // Six slots, so all three bones of each frame fit before the result is cut back to
                // three.
                int[] mergedIds = new int[]{-1, -1, -1, -1, -1, -1};
                float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

                int i;
                for (i = 0; i < 3; ++i) {
                    // Only non-negative ids count as bones. Each one is added with its weight
                    // scaled by 1 - t.
                    if (kf0.boneIds[i] > -1) {
                        mergedIds[count] = kf0.boneIds[i];
                        mergedWeights[count++] = kf0.boneWeights[i] * inv_t;
                    }
                }

                // kf1's bones are matched only against the entries from kf0, so two equal ids
                // within kf1 itself become separate entries.
                int seenCount = count;
                for (i = 0; i < 3; ++i) {
                    if (kf1.boneIds[i] > -1) {
                        float w = kf1.boneWeights[i] * t;
                        bones_check:
                        for (int j = 0; j < seenCount; ++j) {
                            // A bone present in both frames gets one entry with the two scaled
                            // weights summed. kf0 {5: 0.6, 7: 0.4} and kf1 {7: 0.5, 9: 0.5} at t =
                            // 0.25 give 5: 0.45, 7: 0.425, 9: 0.125.
                            if (mergedIds[j] == kf1.boneIds[i]) {
                                mergedWeights[j] += w;
                                break bones_check;
                            }
                            // The append happens only when the scan reaches the last kf0 entry
                            // with no match, so each kf1 bone is added at most once.
                            if (j == seenCount - 1) {
                                mergedIds[count] = kf1.boneIds[i];
                                mergedWeights[count++] = w;
                            }
                        }
                    }
                }

                // Happens only when more than three distinct bones survive the merge. With three
                // or fewer, the buffers are copied straight into the slots.
                if (count > 3) {                     // sort, then rescale the first three to keep the total weight
                    float totalSumBeforeSort = 0.0F;
                    float totalSumAfterSort = 0.0F;

                    int i2;
                    for (i2 = 0; i2 < count; ++i2) {
                        totalSumBeforeSort += mergedWeights[i2];
                    }

                    // Sorts weights and ids together over indices 0 to count - 1, so every id
                    // stays paired with its weight. Only the first three after sorting are kept.
                    FloatIntSorter.quickSort(mergedWeights, mergedIds, 0, count - 1, 874198019);
                    for (i2 = 0; i2 < 3; ++i2) {
                        totalSumAfterSort += mergedWeights[i2];
                    }

                    // Scales the three kept weights so that they add up to the total of all merged
                    // weights. If all merged weights total 1.0 and the kept three sum to 0.8, each
                    // is multiplied by 1.25.
                    float weightScale = totalSumBeforeSort / totalSumAfterSort;
                    for (i2 = 0; i2 < 3; ++i2) {
                        mergedWeights[i2] *= weightScale;
                    }
                }

                // The first three merge entries become the slots. Entries beyond count are still
                // -1 and 0.0F, so unused slots read as empty.
                for (i = 0; i < 3; ++i) {
                    this.boneIds[i] = mergedIds[i];
                    this.boneWeights[i] = mergedWeights[i];
                }
            }
        } catch (RuntimeException e) {
            String msg = "ti.w(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Reads an unsigned short bone id, then a float weight, into slot idx, and wraps any
     * RuntimeException. idx must be 0 to 2.
     */
    void readBone(BufferHolder buf, int idx, int unused) {  // reads one bone id and its weight
        try {
            boneIds[idx] = buf.readUnsignedShort(1792068900);
            boneWeights[idx] = buf.readFloat(950476620);
        } catch (RuntimeException e) {
            String msg = "ti.r(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Reads an unsigned short id, three signed shorts and one more unsigned short, then looks up
     * the overlay node in the region with the first four values.
     */
    public void readModel(BufferHolder buf, SceneRegion region, byte unused) {
        try {
            int updateId = buf.readUnsignedShort(1792068900);
            int arg1 = buf.readShortSigned(1331340776);
            int arg2 = buf.readShortSigned(1331340776);
            int arg3 = buf.readShortSigned(1331340776);
            // The fifth value goes to the static SoundPlayer.liveCount, multiplied by 55838263. It
            // is set before getPackedModelAlt runs, so that call already sees the new value.
            SoundPlayer.liveCount = buf.readUnsignedShort(1792068900) * 55838263;
            overlay = region.getPackedModelAlt(updateId, arg1, arg2, arg3, 1688768309);
        } catch (RuntimeException e) {
            String msg = "ti.d(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Checks whether all fields equal those of {@code other}.
     *
     * @param other KeyFrame to compare against
     * @param dummy unused parameter
     * @return true if all fields match
     */
    boolean sameAs(KeyFrame other, int dummy) {
        try {

            // Compares the read forms of the scaled ints and the floats with ==, so a NaN never
            // matches itself and 0.0F matches -0.0F. tint and overlay are compared by identity,
            // and offset is not compared at all.
            return modelId * 2065285927 == other.modelId * 2065285927
                    && other.scaleX == scaleX && other.scaleY == scaleY
                    && other.scaleZ == scaleZ && other.specular == specular
                    && other.ambient == ambient && other.diffuse == diffuse
                    && other.brightness * 804376611 == brightness * 804376611
                    && rotation * -388982689 == other.rotation * -388982689
                    && other.tint == tint && overlay == other.overlay
                    && opacity == other.opacity && other.fadeOffset == fadeOffset
                    && glossiness == other.glossiness && spin == other.spin
                    && other.depthBias == depthBias
                    && other.boneIds[0] == boneIds[0] && boneIds[1] == other.boneIds[1]
                    && other.boneIds[2] == boneIds[2] && boneWeights[0] == other.boneWeights[0]
                    && other.boneWeights[1] == boneWeights[1] && other.boneWeights[2] == boneWeights[2];
        } catch (RuntimeException e) {
            String msg = "ti.j(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Applies the values set in the EntitySync data.
     *
     * @param region scene region
     * @param sync   entity sync data
     */
    void applyParams(SceneRegion region, EntitySync sync) {

        // The model id and scale entries are applied only under the same animations and
        // defaultCodec condition that readFull uses. The remaining entries are always considered.
        if (ClientVarSource.preferences.animations.getValue((short) -21841) == 1 && PixelEncoder.defaultCodec.getCount() > 0) {
            // A getter that returns -1, -1.0F or null means the value is not set, and the current
            // value stays. Each getter is called once to test and again to fetch.
            if (sync.getUpdateIdAt(-463110965) != -1) {
                modelId = sync.getUpdateIdAt(604704993) * -52331369;
            }

            // getOffsetXAt fills scaleX, getOffsetY fills scaleY and getScaleX fills scaleZ.
            if (sync.getOffsetXAt(1994296506) != -1.0F) {
                scaleX = sync.getOffsetXAt(-1372514815);
            }

            if (sync.getOffsetY(-1050278773) != -1.0F) {
                scaleY = sync.getOffsetY(-1050278773);
            }

            if (sync.getScaleX(910403606) != -1.0F) {
                scaleZ = sync.getScaleX(910403606);
            }
        }

        // Copies into the existing offset with setFrom, so offset must be non-null here.
        if (sync.getTransform((byte) -67) != null) {
            offset.setFrom(sync.getTransform((byte) -94));
        }

        // getAnimFrame fills brightness and getAnimSpeedAt fills rotation. Both are stored
        // multiplied by their write constants.
        if (sync.getAnimFrame((byte) 92) != -1) {
            brightness = sync.getAnimFrame((byte) 45) * 1922916235;
        }

        if (sync.getAnimSpeedAt((byte) 1) != -1) {
            rotation = sync.getAnimSpeedAt((byte) 1) * -583023713;
        }

        // getRotation fills specular, getOpacity fills diffuse and getAlpha fills ambient.
        if (sync.getRotation(77816554) != -1.0F) {
            specular = sync.getRotation(-177159631);
        }

        if (sync.getOpacity((byte) -114) != -1.0F) {
            diffuse = sync.getOpacity((byte) -12);
        }

        if (sync.getAlpha(1503205751) != -1.0F) {
            ambient = sync.getAlpha(1503205751);
        }

        // getHitPoints supplies the tint id, which is looked up the same way readFull does it.
        if (sync.getHitPoints(912111335) != -1) {
            tint = region.getModelAlt(sync.getHitPoints(-1509945233), (byte) 0);
        }

        // Same overlay lookup as readModel, with the values taken from the sync extras. It also
        // writes the static SoundPlayer.liveCount before the lookup.
        if (sync.getExtraFlags((byte) 4) != -1) {
            int flags = sync.getExtraFlags((byte) 4);
            int p1 = sync.getExtraA((byte) 1);
            int p2 = sync.getExtraBAt(1115195313);
            int p3 = sync.getExtraC(1932602553);
            SoundPlayer.liveCount = sync.getExtraD(-2043378812) * 55838263;
            overlay = region.getPackedModelAlt(flags, p1, p2, p3, 1688768309);
        }

        // Each bone slot is replaced only when its sync id is set, and the weight comes from the
        // same slot. A slot left at -1 keeps its old bone and weight.
        if (sync.getSlotIdAt(0, (byte) 1) != -1) {
            boneIds[0] = sync.getSlotIdAt(0, (byte) 1);
            boneWeights[0] = sync.getSlotWeight(0, (byte) -94);
        }

        if (sync.getSlotIdAt(1, (byte) 1) != -1) {
            boneIds[1] = sync.getSlotIdAt(1, (byte) 1);
            boneWeights[1] = sync.getSlotWeight(1, (byte) -58);
        }

        if (sync.getSlotIdAt(2, (byte) 1) != -1) {
            boneIds[2] = sync.getSlotIdAt(2, (byte) 1);
            boneWeights[2] = sync.getSlotWeight(2, (byte) 3);
        }
    }

    /**
     * Builds a frame with every field at the defaults set by resetDefaults.
     */
    public KeyFrame() {
        try {
            opacity = 1.0F;
            fadeOffset = 0.0F;
            glossiness = 1.0F;
            spin = 0.0F;
            depthBias = 1.0F;
            // The bone arrays must exist before resetSafe runs, because resetDefaults writes into
            // them rather than allocating them.
            boneIds = new int[]{-1, -1, -1};
            boneWeights = new float[]{0.0F, 0.0F, 0.0F};
            resetSafe(1818073289);
        } catch (RuntimeException e) {
            String msg = "ti.<init>(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Returns brightness in its read form, multiplied by 804376611 as the blend methods and
     * equality checks do.
     */
    public int getBrightness(byte unused) {
        try {
            return brightness * 804376611;
        } catch (RuntimeException e) {
            String msg = "ti.y(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Reset all fields to defaults and clear bone arrays.
     */
    void resetAll() {
        // Assigns the same defaults as resetDefaults, including a newly acquired offset. The bone
        // arrays must already be allocated.
        modelId = -1709276311;
        offset = Bounds.acquire(-50.0F, -60.0F, -50.0F);
        scaleX = 1.1523438F;
        scaleY = 0.69921875F;
        scaleZ = 1.2F;
        brightness = -477695176;
        rotation = 0;
        tint = SceneRegion.skyModel;
        ambient = 1.0F;
        specular = 0.25F;
        diffuse = 1.0F;
        overlay = SceneRegion.worldObject;
        opacity = 1.0F;
        fadeOffset = 0.0F;
        glossiness = 1.0F;
        spin = 0.0F;
        depthBias = 1.0F;
        boneIds[2] = boneIds[1] = boneIds[0] = -1;
        boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
    }

    /**
     * Reset all fields to defaults (same as resetAll).
     */
    void resetState() {
        // The same defaults again. offset is replaced with a new Bounds rather than updated
        // through setFrom.
        modelId = -1709276311;
        offset = Bounds.acquire(-50.0F, -60.0F, -50.0F);
        scaleX = 1.1523438F;
        scaleY = 0.69921875F;
        scaleZ = 1.2F;
        brightness = -477695176;
        rotation = 0;
        tint = SceneRegion.skyModel;
        ambient = 1.0F;
        specular = 0.25F;
        diffuse = 1.0F;
        overlay = SceneRegion.worldObject;
        opacity = 1.0F;
        fadeOffset = 0.0F;
        glossiness = 1.0F;
        spin = 0.0F;
        depthBias = 1.0F;
        boneIds[2] = boneIds[1] = boneIds[0] = -1;
        boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
    }

    /**
     * Reads an id and a weight into slot idx without the exception wrapping of readBone. idx must
     * be 0 to 2.
     */
    void readBoneAlt(BufferHolder buf, int idx) {
        boneIds[idx] = buf.readUnsignedShort(1792068900);
        boneWeights[idx] = buf.readFloat(778164678);
    }

    /**
     * Copies every field of other. offset goes through setFrom, tint and overlay are shared
     * references and bones are copied per element. this.offset must be non-null.
     */
    void assign(KeyFrame other) {        // assigns all fields from `other`
        modelId = 1 * other.modelId;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        scaleZ = other.scaleZ;
        offset.setFrom(other.offset);
        brightness = 1 * other.brightness;
        rotation = 1 * other.rotation;
        tint = other.tint;
        ambient = other.ambient;
        specular = other.specular;
        diffuse = other.diffuse;
        overlay = other.overlay;
        opacity = other.opacity;
        fadeOffset = other.fadeOffset;
        glossiness = other.glossiness;
        spin = other.spin;
        depthBias = other.depthBias;
        boneIds[0] = other.boneIds[0];
        boneIds[1] = other.boneIds[1];
        boneIds[2] = other.boneIds[2];
        boneWeights[0] = other.boneWeights[0];
        boneWeights[1] = other.boneWeights[1];
        boneWeights[2] = other.boneWeights[2];
    }

    /**
     * Same field-by-field copy as assign, with the same need for a non-null offset.
     */
    void assignCopy(KeyFrame other) {
        modelId = 1 * other.modelId;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        scaleZ = other.scaleZ;
        offset.setFrom(other.offset);
        brightness = 1 * other.brightness;
        rotation = 1 * other.rotation;
        tint = other.tint;
        ambient = other.ambient;
        specular = other.specular;
        diffuse = other.diffuse;
        overlay = other.overlay;
        opacity = other.opacity;
        fadeOffset = other.fadeOffset;
        glossiness = other.glossiness;
        spin = other.spin;
        depthBias = other.depthBias;
        boneIds[0] = other.boneIds[0];
        boneIds[1] = other.boneIds[1];
        boneIds[2] = other.boneIds[2];
        boneWeights[0] = other.boneWeights[0];
        boneWeights[1] = other.boneWeights[1];
        boneWeights[2] = other.boneWeights[2];
    }

    /**
     * Reads bone slot 0 through readBone, inside the wrapping try block.
     */
    public void readFirstBoneIndexed(BufferHolder buf, int unused) {  // reads bone at index 0
        try {
            readBone(buf, 0, 880456365);
        } catch (RuntimeException e) {
            String msg = "ti.f(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Blends kf0 and kf1 at t with the same steps as interpolate but without the exception
     * wrapping. tint and overlay are changed only when the two frames differ.
     */
    void blendFrom(RenderContext3 selected, KeyFrame kf0, KeyFrame kf1, float t) {
        // The read model ids go to computeScale with t scaled by 255, and the result is stored
        // multiplied by -52331369 again.
        modelId = SpriteMode.computeScale(2065285927 * kf0.modelId, 2065285927 * kf1.modelId, 255.0F * t, (byte) 94) * -52331369;
        scaleY = (kf1.scaleY - kf0.scaleY) * t + kf0.scaleY;
        scaleZ = kf0.scaleZ + (kf1.scaleZ - kf0.scaleZ) * t;
        scaleX = kf0.scaleX + t * (kf1.scaleX - kf0.scaleX);
        diffuse = kf0.diffuse + (kf1.diffuse - kf0.diffuse) * t;
        ambient = kf0.ambient + (kf1.ambient - kf0.ambient) * t;
        specular = kf0.specular + (kf1.specular - kf0.specular) * t;
        brightness = SpriteMode.computeScale(kf0.brightness * 804376611, 804376611 * kf1.brightness, 255.0F * t, (byte) 39) * 1922916235;
        // Lerps the read rotations and truncates before storing again. For example, 0 and 90 at t
        // = 0.5 gives 45.
        rotation = -583023713 * (int) ((float) (-388982689 * kf0.rotation) + t * (float) (kf1.rotation * -388982689 - kf0.rotation * -388982689));
        if (kf1.tint != kf0.tint) tint = selected.blend(kf0.tint, kf1.tint, t, tint);
        if (kf0.overlay != kf1.overlay) {
            if (null == kf0.overlay) {
                overlay = kf1.overlay;
                if (overlay != null) {     // fading in the overlay
                    overlay.fade((int) (t * 255.0F), 0, -1230615349);
                }
            } else {
                overlay = kf0.overlay;
                if (overlay != null) {     // fading out the overlay
                    overlay.fade((int) (t * 255.0F), 255, -744135372);
                }
            }
        }

        opacity = (kf1.opacity - kf0.opacity) * t + kf0.opacity;
        fadeOffset = kf0.fadeOffset + (kf1.fadeOffset - kf0.fadeOffset) * t;
        glossiness = kf0.glossiness + t * (kf1.glossiness - kf0.glossiness);
        spin = (kf1.spin - kf0.spin) * t + kf0.spin;
        depthBias = t * (kf1.depthBias - kf0.depthBias) + kf0.depthBias;
        // Same bone blending logic as interpolate().
        float weightSum = kf0.boneWeights[1] + kf0.boneWeights[0] + kf0.boneWeights[2];
        // A lerped total weight of exactly zero empties every slot, whatever ids either frame
        // holds.
        if ((kf1.boneWeights[2] + (kf1.boneWeights[0] + kf1.boneWeights[1]) - weightSum) * t + weightSum == 0.0F) {
            boneIds[2] = boneIds[1] = boneIds[0] = -1;
            boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
        } else if (kf0.boneIds[0] == -1 && kf0.boneIds[1] == -1 && -1 == kf0.boneIds[2]) {
            for (int i = 0; i < 3; ++i) {
                boneIds[i] = kf1.boneIds[i];
                if (-1 == boneIds[i]) boneWeights[i] = 0.0F;
                else boneWeights[i] = t * kf1.boneWeights[i];
            }
        } else if (-1 == kf1.boneIds[0] && kf1.boneIds[1] == -1 && -1 == kf1.boneIds[2]) {
            for (int i = 0; i < 3; ++i) {
                boneIds[i] = kf0.boneIds[i];
                if (-1 == boneIds[i]) boneWeights[i] = 0.0F;
                else boneWeights[i] = (1.0F - t) * kf0.boneWeights[i];
            }
        } else {
            // Weight factor for kf0's bones. The factor for kf1's bones is t, so a bone held by
            // both at weight 1.0 keeps 1.0 at any t.
            float inv_t = 1.0F - t;
            int count = 0;
            int[] mergedIds = new int[]{-1, -1, -1, -1, -1, -1};
            float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

            int i;
            for (i = 0; i < 3; ++i) {
                if (kf0.boneIds[i] > -1) {
                    mergedIds[count] = kf0.boneIds[i];
                    mergedWeights[count++] = kf0.boneWeights[i] * inv_t;
                }
            }

            // kf1 ids are matched only against the kf0 entries, from index 0 up to this count.
            int seenCount = count;
            for (i = 0; i < 3; ++i) {
                if (kf1.boneIds[i] > -1) {
                    float w = t * kf1.boneWeights[i];
                    bones_check:
                    for (int j = 0; j < seenCount; ++j) {
                        if (mergedIds[j] == kf1.boneIds[i]) {
                            mergedWeights[j] += w;
                            break bones_check;
                        }
                        if (j == seenCount - 1) {
                            mergedIds[count] = kf1.boneIds[i];
                            mergedWeights[count++] = w;
                        }
                    }
                }
            }

            // Reached with four to six merged bones. The sort and rescale keep three while keeping
            // the total weight.
            if (count > 3) {
                float totalSumBeforeSort = 0.0F;
                float totalSumAfterSort = 0.0F;

                int i2;
                for (i2 = 0; i2 < count; ++i2) {
                    totalSumBeforeSort += mergedWeights[i2];
                }

                FloatIntSorter.quickSort(mergedWeights, mergedIds, 0, count - 1, 583296215);
                for (i2 = 0; i2 < 3; ++i2) {
                    totalSumAfterSort += mergedWeights[i2];
                }

                // Ratio of the total weight before the cut to the weight of the three kept
                // entries.
                float weightScale = totalSumBeforeSort / totalSumAfterSort;
                for (i2 = 0; i2 < 3; ++i2) {
                    mergedWeights[i2] *= weightScale;
                }
            }

            // The first three merge entries become this frame's slots, and -1 or 0.0F fills any
            // unused ones.
            for (i = 0; i < 3; ++i) {
                this.boneIds[i] = mergedIds[i];
                this.boneWeights[i] = mergedWeights[i];
            }
        }
    }

    /**
     * Reads three floats into ambient, specular and diffuse, in stream order, with no exception
     * wrapping.
     */
    public void readTransformAlt(BufferHolder buf) {  // reads 3 floats: ambient, specular, diffuse
        ambient = buf.readFloat(945900543);
        specular = buf.readFloat(1776144496);
        diffuse = buf.readFloat(1286437404);
    }

    /**
     * Reads bone slot 0 through readBone.
     */
    public void readFirstBoneCompact(BufferHolder buf) {  // reads bone at index 0
        readBone(buf, 0, 839763236);
    }

    /**
     * Returns the overlay reference itself, which may be null.
     */
    public SceneNode2 getOverlay(byte unused) {
        try {
            return overlay;
        } catch (RuntimeException e) {
            String msg = "ti.o(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    public void readFirstBoneRaw(BufferHolder buf) {  // reads bone at index 0
        readBone(buf, 0, 559446183);
    }

    /**
     * Returns the overlay reference itself without the wrapping try block.
     */
    public SceneNode2 getOverlayRef() {
        return overlay;
    }

    /**
     * Checks whether all fields equal those of {@code other}.
     *
     * @param other The reference state parameter
     * @return True if states match
     */
    boolean equalsState(KeyFrame other) {
        // Same comparison as sameAs: floats by ==, tint and overlay by identity, and offset left
        // out.
        return modelId * 2065285927 == other.modelId * 2065285927
                && other.scaleX == scaleX && other.scaleY == scaleY
                && other.scaleZ == scaleZ && other.specular == specular
                && other.ambient == ambient && other.diffuse == diffuse
                && other.brightness * 804376611 == brightness * 804376611
                && rotation * -388982689 == other.rotation * -388982689
                && other.tint == tint && overlay == other.overlay
                && opacity == other.opacity && other.fadeOffset == fadeOffset
                && glossiness == other.glossiness && spin == other.spin
                && other.depthBias == depthBias
                && boneIds[0] == other.boneIds[0] && other.boneIds[1] == boneIds[1]
                && boneIds[2] == other.boneIds[2] && boneWeights[0] == other.boneWeights[0]
                && other.boneWeights[1] == boneWeights[1] && other.boneWeights[2] == boneWeights[2];
    }

    /**
     * Reads an unsigned short id, then a float weight, into slot idx, which must be 0 to 2.
     */
    void readBoneSlot(BufferHolder buf, int idx) {
        boneIds[idx] = buf.readUnsignedShort(1792068900);
        boneWeights[idx] = buf.readFloat(1547008565);
    }

    /**
     * Reads bone slot 0 through readBone.
     */
    public void readFirstBoneDelta(BufferHolder buf) {  // reads bone at index 0
        readBone(buf, 0, 290646012);
    }

    /**
     * A third copy of the blend with the same results as blendFrom for the same frames and t.
     */
    void lerpState(RenderContext3 selected, KeyFrame kf0, KeyFrame kf1, float t) {
        modelId = SpriteMode.computeScale(kf0.modelId * 2065285927, kf1.modelId * 2065285927, t * 255.0F, (byte) 77) * -52331369;
        scaleY = (kf1.scaleY - kf0.scaleY) * t + kf0.scaleY;
        scaleZ = kf0.scaleZ + (kf1.scaleZ - kf0.scaleZ) * t;
        scaleX = kf0.scaleX + t * (kf1.scaleX - kf0.scaleX);
        diffuse = kf0.diffuse + (kf1.diffuse - kf0.diffuse) * t;
        ambient = kf0.ambient + (kf1.ambient - kf0.ambient) * t;
        specular = kf0.specular + (kf1.specular - kf0.specular) * t;
        brightness = SpriteMode.computeScale(kf0.brightness * 804376611, 804376611 * kf1.brightness, 255.0F * t, (byte) 72) * 1922916235;
        rotation = -583023713 * (int) ((float) (-388982689 * kf0.rotation) + t * (float)(-388982689 * kf1.rotation - kf0.rotation * -388982689));
        // When the two tints are the same reference, this.tint is not changed.
        if (kf1.tint != kf0.tint) tint = selected.blend(kf0.tint, kf1.tint, t, tint);
        if (kf0.overlay != kf1.overlay) {
            if (null == kf0.overlay) {
                overlay = kf1.overlay;
                if (overlay != null) {       // fading in the overlay
                    overlay.fade((int) (255.0F * t), 0, -284529060);
                }
            } else {
                overlay = kf0.overlay;
                if (overlay != null) {       // fading out the overlay
                    overlay.fade((int) (t * 255.0F), 255, -85212211);
                }
            }
        }

        opacity = (kf1.opacity - kf0.opacity) * t + kf0.opacity;
        fadeOffset = kf0.fadeOffset + (kf1.fadeOffset - kf0.fadeOffset) * t;
        glossiness = kf0.glossiness + t * (kf1.glossiness - kf0.glossiness);
        spin = (kf1.spin - kf0.spin) * t + kf0.spin;
        depthBias = t * (kf1.depthBias - kf0.depthBias) + kf0.depthBias;
        // Identical bone blending logic as interpolate/blendFrom:
        float weightSum = kf0.boneWeights[1] + kf0.boneWeights[0] + kf0.boneWeights[2];
        // The zero-total check comes first, then the kf0-empty case, then the kf1-empty case, then
        // the merge. Reordering them changes which branch handles a frame with no bones.
        if ((kf1.boneWeights[2] + (kf1.boneWeights[0] + kf1.boneWeights[1]) - weightSum) * t + weightSum == 0.0F) {
            boneIds[2] = boneIds[1] = boneIds[0] = -1;
            boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
        } else if (kf0.boneIds[0] == -1 && kf0.boneIds[1] == -1 && -1 == kf0.boneIds[2]) {
            for (int i = 0; i < 3; ++i) {
                boneIds[i] = kf1.boneIds[i];
                if (-1 == boneIds[i]) boneWeights[i] = 0.0F;
                else boneWeights[i] = t * kf1.boneWeights[i];
            }
        } else if (-1 == kf1.boneIds[0] && kf1.boneIds[1] == -1 && -1 == kf1.boneIds[2]) {
            for (int i = 0; i < 3; ++i) {
                boneIds[i] = kf0.boneIds[i];
                if (-1 == boneIds[i]) boneWeights[i] = 0.0F;
                else boneWeights[i] = (1.0F - t) * kf0.boneWeights[i];
            }
        } else {
            float inv_t = 1.0F - t;
            int count = 0;
            int[] mergedIds = new int[]{-1, -1, -1, -1, -1, -1};
            float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

            int i;
            for (i = 0; i < 3; ++i) {
                if (kf0.boneIds[i] > -1) {
                    mergedIds[count] = kf0.boneIds[i];
                    mergedWeights[count++] = kf0.boneWeights[i] * inv_t;
                }
            }

            int seenCount = count;
            for (i = 0; i < 3; ++i) {
                if (kf1.boneIds[i] > -1) {
                    float w = kf1.boneWeights[i] * t;
                    bones_check:
                    for (int j = 0; j < seenCount; ++j) {
                        if (mergedIds[j] == kf1.boneIds[i]) {
                            mergedWeights[j] += w;
                            break bones_check;
                        }
                        if (j == seenCount - 1) {
                            mergedIds[count] = kf1.boneIds[i];
                            mergedWeights[count++] = w;
                        }
                    }
                }
            }

            // Only a merge of more than three bones is sorted and rescaled.
            if (count > 3) {
                float totalSumBeforeSort = 0.0F;
                float totalSumAfterSort = 0.0F;

                int i2;
                for (i2 = 0; i2 < count; ++i2) {
                    totalSumBeforeSort += mergedWeights[i2];
                }

                FloatIntSorter.quickSort(mergedWeights, mergedIds, 0, count - 1, 1414519594);
                for (i2 = 0; i2 < 3; ++i2) {
                    totalSumAfterSort += mergedWeights[i2];
                }

                float weightScale = totalSumBeforeSort / totalSumAfterSort;
                for (i2 = 0; i2 < 3; ++i2) {
                    mergedWeights[i2] *= weightScale;
                }
            }

            for (i = 0; i < 3; ++i) {
                this.boneIds[i] = mergedIds[i];
                this.boneWeights[i] = mergedWeights[i];
            }
        }

    }

    /**
     * Reads the five overlay values from the stream, writes the fifth to the static
     * SoundPlayer.liveCount and sets overlay from getPackedModelAlt, like readModel but without
     * wrapping.
     */
    public void readTransform(BufferHolder buf, SceneRegion region) {
        int updateId = buf.readUnsignedShort(1792068900);
        int arg1 = buf.readShortSigned(1331340776);
        int arg2 = buf.readShortSigned(1331340776);
        int arg3 = buf.readShortSigned(1331340776);
        SoundPlayer.liveCount = buf.readUnsignedShort(1792068900) * 55838263;
        overlay = region.getPackedModelAlt(updateId, arg1, arg2, arg3, 1688768309);
    }

    /**
     * Identical stream layout and effects to readTransform: an id, three signed shorts, then the
     * value for liveCount.
     */
    public void readTransformRaw(BufferHolder buf, SceneRegion region) {
        int updateId = buf.readUnsignedShort(1792068900);
        int arg1 = buf.readShortSigned(1331340776);
        int arg2 = buf.readShortSigned(1331340776);
        int arg3 = buf.readShortSigned(1331340776);
        SoundPlayer.liveCount = buf.readUnsignedShort(1792068900) * 55838263;
        overlay = region.getPackedModelAlt(updateId, arg1, arg2, arg3, 1688768309);
    }

    /**
     * Field-by-field comparison like sameAs. offset is not compared and floats use ==.
     */
    boolean matchesState(KeyFrame other) {
        return modelId * 2065285927 == other.modelId * 2065285927
                && other.scaleX == scaleX && other.scaleY == scaleY
                && other.scaleZ == scaleZ && other.specular == specular
                && other.ambient == ambient && other.diffuse == diffuse
                && other.brightness * 804376611 == brightness * 804376611
                && rotation * -388982689 == other.rotation * -388982689
                && other.tint == tint && overlay == other.overlay
                && opacity == other.opacity && other.fadeOffset == fadeOffset
                && glossiness == other.glossiness && spin == other.spin
                && other.depthBias == depthBias
                && boneIds[0] == other.boneIds[0] && boneIds[1] == other.boneIds[1]
                && other.boneIds[2] == boneIds[2] && boneWeights[0] == other.boneWeights[0]
                && other.boneWeights[1] == boneWeights[1] && other.boneWeights[2] == boneWeights[2];
    }

    /**
     * Same checks as matchesState. tint and overlay must be the very same objects for a match.
     */
    boolean equivalentTo(KeyFrame other) {
        return modelId * 2065285927 == other.modelId * 2065285927
                && other.scaleX == scaleX && other.scaleY == scaleY
                && other.scaleZ == scaleZ && other.specular == specular
                && other.ambient == ambient && other.diffuse == diffuse
                && other.brightness * 804376611 == brightness * 804376611
                && rotation * -388982689 == other.rotation * -388982689
                && other.tint == tint && overlay == other.overlay
                && opacity == other.opacity && other.fadeOffset == fadeOffset
                && glossiness == other.glossiness && spin == other.spin
                && other.depthBias == depthBias
                && boneIds[0] == other.boneIds[0] && boneIds[1] == other.boneIds[1]
                && other.boneIds[2] == boneIds[2] && boneWeights[0] == other.boneWeights[0]
                && other.boneWeights[1] == boneWeights[1] && other.boneWeights[2] == boneWeights[2];
    }

    /**
     * Same checks as matchesState, so NaN in any float field makes this return false even against
     * itself.
     */
    boolean identicalTo(KeyFrame other) {
        return modelId * 2065285927 == other.modelId * 2065285927
                && other.scaleX == scaleX && other.scaleY == scaleY
                && other.scaleZ == scaleZ && other.specular == specular
                && other.ambient == ambient && other.diffuse == diffuse
                && other.brightness * 804376611 == brightness * 804376611
                && rotation * -388982689 == other.rotation * -388982689
                && other.tint == tint && overlay == other.overlay
                && opacity == other.opacity && other.fadeOffset == fadeOffset
                && glossiness == other.glossiness && spin == other.spin
                && other.depthBias == depthBias
                && boneIds[0] == other.boneIds[0] && boneIds[1] == other.boneIds[1]
                && other.boneIds[2] == boneIds[2] && boneWeights[0] == other.boneWeights[0]
                && other.boneWeights[1] == boneWeights[1] && other.boneWeights[2] == boneWeights[2];
    }

    /**
     * Reads the same five-value overlay layout as readModel and looks up the overlay from the
     * first four values.
     */
    public void readTransformAltAlias(BufferHolder buf, SceneRegion region) {
        int flags = buf.readUnsignedShort(1792068900);
        int a = buf.readShortSigned(1331340776);
        int b = buf.readShortSigned(1331340776);
        int c = buf.readShortSigned(1331340776);
        SoundPlayer.liveCount = buf.readUnsignedShort(1792068900) * 55838263;
        overlay = region.getPackedModelAlt(flags, a, b, c, 1688768309);
    }

    /**
     * Same comparison as the other equality methods, with offset not taken into account.
     */
    boolean sameValues(KeyFrame other) {
        return modelId * 2065285927 == other.modelId * 2065285927
                && other.scaleX == scaleX && other.scaleY == scaleY
                && other.scaleZ == scaleZ && other.specular == specular
                && other.ambient == ambient && other.diffuse == diffuse
                && other.brightness * 804376611 == brightness * 804376611
                && rotation * -388982689 == other.rotation * -388982689
                && other.tint == tint && overlay == other.overlay
                && opacity == other.opacity && other.fadeOffset == fadeOffset
                && glossiness == other.glossiness && spin == other.spin
                && other.depthBias == depthBias
                && boneIds[0] == other.boneIds[0] && boneIds[1] == other.boneIds[1]
                && other.boneIds[2] == boneIds[2] && boneWeights[0] == other.boneWeights[0]
                && other.boneWeights[1] == boneWeights[1] && other.boneWeights[2] == boneWeights[2];
    }

    /**
     * Same sync application as applyParams, with the condition, sentinels and field mapping
     * unchanged, and failures passed through ExceptionWrapper.wrap.
     */
    void applyParamsChecked(SceneRegion region, EntitySync sync, int unused) {
        try {
            // The model id and scale entries apply only when the animations preference is 1 and
            // defaultCodec holds entries.
            if (ClientVarSource.preferences.animations.getValue((short) 25019) == 1 && PixelEncoder.defaultCodec.getCount() > 0) {
                if (sync.getUpdateIdAt(-1791320057) != -1) modelId = sync.getUpdateIdAt(-596104012) * -52331369;
                if (sync.getOffsetXAt(-1777300988) != -1.0F) scaleX = sync.getOffsetXAt(182236717);
                if (sync.getOffsetY(-1050278773) != -1.0F) scaleY = sync.getOffsetY(-1050278773);
                if (sync.getScaleX(910403606) != -1.0F) scaleZ = sync.getScaleX(910403606);
            }

            // offset is updated in place, so it must be non-null before this call.
            if (sync.getTransform((byte) -110) != null) offset.setFrom(sync.getTransform((byte) -109));
            if (sync.getAnimFrame((byte) 47) != -1) brightness = sync.getAnimFrame((byte) 63) * 1922916235;
            if (sync.getAnimSpeedAt((byte) 1) != -1) rotation = sync.getAnimSpeedAt((byte) 1) * -583023713;
            if (sync.getRotation(7473615) != -1.0F) specular = sync.getRotation(454446976);
            if (sync.getOpacity((byte) -86) != -1.0F) diffuse = sync.getOpacity((byte) -93);
            if (sync.getAlpha(1503205751) != -1.0F) ambient = sync.getAlpha(1503205751);
            if (sync.getHitPoints(-1248746832) != -1) tint = region.getModelAlt(sync.getHitPoints(921491226), (byte) 0);
            // Sets the static SoundPlayer.liveCount before looking up the overlay, as applyParams
            // does.
            if (sync.getExtraFlags((byte) 4) != -1) {
                int flags = sync.getExtraFlags((byte) 4);
                int p1 = sync.getExtraA((byte) 1);
                int p2 = sync.getExtraBAt(-1944713881);
                int p3 = sync.getExtraC(1932602553);
                SoundPlayer.liveCount = sync.getExtraD(-1535578394) * 55838263;
                overlay = region.getPackedModelAlt(flags, p1, p2, p3, 1688768309);
            }

            if (sync.getSlotIdAt(0, (byte) 1) != -1) {
                boneIds[0] = sync.getSlotIdAt(0, (byte) 1);
                boneWeights[0] = sync.getSlotWeight(0, (byte) -8);
            }

            if (sync.getSlotIdAt(1, (byte) 1) != -1) {
                boneIds[1] = sync.getSlotIdAt(1, (byte) 1);
                boneWeights[1] = sync.getSlotWeight(1, (byte) -64);
            }

            if (sync.getSlotIdAt(2, (byte) 1) != -1) {
                boneIds[2] = sync.getSlotIdAt(2, (byte) 1);
                boneWeights[2] = sync.getSlotWeight(2, (byte) 31);
            }

        } catch (RuntimeException e) {
            String msg = "ti.b(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Applies the values set in the EntitySync data.
     *
     * @param region scene region
     * @param sync   entity sync data
     */
    void applyParamsQuiet(SceneRegion region, EntitySync sync) {
        // Applies the set sync entries like applyParams. Any entry at its sentinel keeps the
        // current value, including each bone slot.
        if (ClientVarSource.preferences.animations.getValue((short) 9827) == 1 && PixelEncoder.defaultCodec.getCount() > 0) {
            if (sync.getUpdateIdAt(137374165) != -1) {
                modelId = sync.getUpdateIdAt(264893075) * -52331369;
            }
            if (sync.getOffsetXAt(-1005732261) != -1.0F) {
                scaleX = sync.getOffsetXAt(1492336552);
            }
            if (sync.getOffsetY(-1050278773) != -1.0F) {
                scaleY = sync.getOffsetY(-1050278773);
            }
            if (sync.getScaleX(910403606) != -1.0F) {
                scaleZ = sync.getScaleX(910403606);
            }
        }
        if (sync.getTransform((byte) -87) != null) {
            offset.setFrom(sync.getTransform((byte) -44));
        }
        if (sync.getAnimFrame((byte) 120) != -1) {
            brightness = sync.getAnimFrame((byte) 45) * 1922916235;
        }
        if (sync.getAnimSpeedAt((byte) 1) != -1) {
            rotation = sync.getAnimSpeedAt((byte) 1) * -583023713;
        }
        if (sync.getRotation(874235454) != -1.0F) {
            specular = sync.getRotation(-619137302);
        }
        if (sync.getOpacity((byte) -8) != -1.0F) {
            diffuse = sync.getOpacity((byte) -1);
        }
        if (sync.getAlpha(1503205751) != -1.0F) {
            ambient = sync.getAlpha(1503205751);
        }
        if (sync.getHitPoints(1144959893) != -1) {
            tint = region.getModelAlt(sync.getHitPoints(713138213), (byte) 0);
        }
        if (sync.getExtraFlags((byte) 4) != -1) {
            int flags = sync.getExtraFlags((byte) 4);
            int p1 = sync.getExtraA((byte) 1);
            int p2 = sync.getExtraBAt(1942425487);
            int p3 = sync.getExtraC(1932602553);
            SoundPlayer.liveCount = sync.getExtraD(-382967424) * 55838263;
            overlay = region.getPackedModelAlt(flags, p1, p2, p3, 1688768309);
        }
        if (sync.getSlotIdAt(0, (byte) 1) != -1) {
            boneIds[0] = sync.getSlotIdAt(0, (byte) 1);
            boneWeights[0] = sync.getSlotWeight(0, (byte) 12);
        }
        if (sync.getSlotIdAt(1, (byte) 1) != -1) {
            boneIds[1] = sync.getSlotIdAt(1, (byte) 1);
            boneWeights[1] = sync.getSlotWeight(1, (byte) -6);
        }
        if (sync.getSlotIdAt(2, (byte) 1) != -1) {
            boneIds[2] = sync.getSlotIdAt(2, (byte) 1);
            boneWeights[2] = sync.getSlotWeight(2, (byte) -56);
        }
    }

    /**
     * Builds a frame from a stream through readFull. ambient, specular and diffuse are not set and
     * keep Java's 0.0F, and overlay stays null, unlike the defaults of the no-argument
     * constructor.
     */
    public KeyFrame(BufferHolder buf, SceneRegion region) {
        try {
            opacity = 1.0F;
            fadeOffset = 0.0F;
            glossiness = 1.0F;
            spin = 0.0F;
            depthBias = 1.0F;
            boneIds = new int[]{-1, -1, -1};
            boneWeights = new float[]{0.0F, 0.0F, 0.0F};
            // readFull assigns offset in every path, so the copy and sync methods can rely on it
            // afterwards.
            readFull(buf, region, 1835959843);
        } catch (RuntimeException e) {
            String msg = "ti.<init>(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }

    /**
     * Loads one file from the archive and builds a BitmapFont from its bytes. It does not use or
     * change any KeyFrame state.
     */
    public static BitmapFont loadBytes(Archive archive, int groupId, int fileId, byte unused) {
        try {
            byte[] data = archive.readFileData(groupId, fileId, 16711680);
            // No data for that group and file gives null, so callers must check the result.
            if (null == data) {
                return null;
            } else {
                return new BitmapFont(data);
            }
        } catch (RuntimeException e) {
            String msg = "ti.n(" + ')';
            throw ExceptionWrapper.wrap(e, msg);
        }
    }
}
