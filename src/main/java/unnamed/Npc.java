/*
 * Holds the client-side state of an actor kept in client.players, where GameState.defaultInstance
 * is the local one. Update blocks arrive in a BufferHolder: readUpdate and its twin readInfoDirect
 * decode a flag byte, names, levels and a marker box, and pass the appearance part to
 * readAppearanceC, which fills a ModelBuilder held in definition; the hit-slot readers fill
 * hitTypes and hitValues. Movement goes through step and its twins, which either push a tile onto
 * the queue held in slotHeights (x), wornItems (y) and bodyData (move type) or call teleportTo.
 * Drawing and hit tests begin with prepareModel building modelParts, then consume the parts and
 * null them, so each pass rebuilds them unless reuseModels is set. Many methods appear as several
 * identical copies that differ only in the constant arguments they pass.
 */
package unnamed;

public class Npc extends Actor
{
    /**
     * Colour byte of the marker box. It is read only when the marker type byte is nonzero, and a
     * change in it, as in the other marker fields, respawns the spot through
     * SpotAnimation.spawnForEntity.
     */
    public int markerColour;
    /**
     * Plain name. readUpdate sets it to the same string as displayName; the friend-list check in
     * getSpeech and the untagged name getters read it.
     */
    public String name;
    /**
     * Set from a byte only when the update carries no total level. A read-back of 255, and the
     * total-level branch, both restore the start value the constructors give it.
     */
    public int levelRange;
    /**
     * Optional text that getDecoratedName appends after the name; null whenever flag bit 0x80 of
     * the last update was clear.
     */
    String suffix;
    /**
     * Set by the appearance readers: zero by default, a byte read after the slot-0 value 65535, or
     * the teamIndex of a worn item, where the last item with a nonzero teamIndex wins.
     */
    public int combatLevel;
    /**
     * Appearance builder. It stays null until the first appearance read creates it, and every
     * drawing and hit-test path returns early while it is null.
     */
    public ModelBuilder definition;
    /**
     * When true, prepareModel leaves out the move animation and skips buildModels, so only
     * modelParts[0] is built. Both constructors start it at false.
     */
    public boolean hidden2;
    /** The two flags a player's entry carries when it is added (PacketHelper dirty and isOpen); isHidden is update block 8192, isRunning block 262144. */
    public boolean isHidden;
    public boolean isRunning;
    /**
     * Eight values parallel to hitTypes, one per bit of the hit mask; -1 marks an empty slot.
     */
    public int[] hitValues;
    /**
     * Byte read right after the name in every update; in the total-level branch effectiveLevel is
     * derived from it.
     */
    public int baseLevel;
    public int effectiveLevel;
    public boolean flagged;
    /**
     * Unsigned short read only when flag bit 4 is set, zero otherwise; a read-back of 65535 is
     * swapped for a fixed stored value.
     */
    public int totalLevel;
    /**
     * Reset to its constructor value by step, moveToC and moveToB2 before they test the target
     * tile.
     */
    public int moveTarget;
    /**
     * Marker box origin and size, read as unsigned shorts. readUpdate compares each new value with
     * the old one to decide whether to respawn the spot.
     */
    public int markerX;
    public String displayName;
    /**
     * Type byte per hit slot, eight slots indexed by bit position in the update mask; -1 marks an
     * empty slot.
     */
    public int[] hitTypes;
    public int markerY;
    /**
     * Optional text that getDecoratedName puts before the name; null whenever flag bit 0x40 of the
     * last update was clear.
     */
    String prefix;
    public int markerHeight;
    /**
     * Zero means no marker: readUpdate then removes the spot for this actor. Any other value makes
     * it read the five marker fields that follow in the stream.
     */
    public int markerType;
    /**
     * Body type from bit 0 of the update flags; the appearance readers pass type == 1 to
     * definition.update as a boolean.
     */
    public byte type;
    /**
     * Unsigned short read at the end of each appearance block. getSlotIndex and getMode2 return
     * its read-back, and definition.update receives it.
     */
    int rotation;
    /**
     * True when the update's highlight byte equals 1, but forced false when the
     * OptionFlag.GUEST_FLAG test in readUpdate holds.
     */
    public boolean highlighted;
    public int markerWidth;
    public boolean nameHidden;

    /**
     * Draws one hint arrow model at this actor, pointing toward the offset (dx, dz) in world
     * units. The arrow is skipped when the target is nearer than 512 units (262144 is 512 squared)
     * or farther than the square root of maxDistanceSquared, so callers must pass the limit
     * already squared. Yaw, pitch and lift come from the same turnAngle, pitchAngle and
     * moveEndTime the body model uses, so the arrow turns with the body.
     */
    void drawSpotNear(RenderContext3 context, Position matrix, AnimatedModel model, long dx, long dz, int arrowModelId, long maxDistanceSquared) {
        try {
            // Computed in long because dx and dz are longs: squaring an offset of tens of
            // thousands of units would overflow an int.
            long distanceSquared = dz * dz + dx * dx;
            // Example: dx 300, dz 400 gives 250000, under 262144, so nothing is drawn; dx 3000, dz
            // 4000 gives 25000000, inside the 92160000 bound the hint-arrow callers pass. The
            // 16384-per-turn angle below comes from atan2 in radians times 16384 / (2 * pi); dx
            // 1000, dz 0 gives pi / 2, which becomes 4096 before this actor's own yaw is
            // subtracted.
            if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
                // angles are 14-bit, hence the mask
                AnimatedModel arrow = ScreenConfig.loadModel(context, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - pathX.getAngle(-1568579548)) & 0x3fff,
                        2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, arrowModelId, -1288052413);
                // loadModel can return null; drawing is then skipped for this frame with no error.
                if(arrow != null) {
                    // Depth testing is switched off so the arrow shows over terrain and the body,
                    // and switched back on at once so later draws are depth-tested again.
                    context.setDepthTest(false);
                    arrow.render(matrix, null, 0);
                    context.setDepthTest(true);
                }
            }
        } catch (RuntimeException ex) {
            // Runtime failures are rethrown through ErrorReporter.wrap with a fixed tag string;
            // most methods below repeat this same catch.
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.hj(").append(')').toString());
        }
    }

    /**
     * Creates an actor with the given id and sets every field to its start value. The hit slots
     * are cleared last, after the arrays exist, because a new int array holds 0 and the slot
     * readers write -1 for an absent slot.
     */
    public Npc(RegionRenderer renderer, int id) {
        // The base class receives the renderer, the id and the shared KeyedState.archiveCache.
        super(renderer, id, KeyedState.archiveCache);
        try {
            type = 0;
            // Eight hit slots, matching the eight bits of the mask byte the hit-slot readers
            // consume.
            hitTypes = new int[8];
            hitValues = new int[8];
            baseLevel = 0;
            effectiveLevel = 0;
            // Start value that readUpdate writes back whenever no level range applies.
            levelRange = 1622820945;
            totalLevel = 0;
            // The same stored value each movement entry point writes back before it queues or
            // teleports.
            moveTarget = 455400359;
            hidden2 = false;
            combatLevel = 0;
            // Marker box defaults; the first marker read compares its values against these.
            markerX = -268819433;
            markerY = 515518867;
            markerWidth = -1491170575;
            markerHeight = -1467307927;
            markerType = 0;
            markerColour = -230938409;
            flagged = false;
            highlighted = false;
            nameHidden = false;
            // Fills both hit arrays with -1.
            clearHitSlots(2146246508);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.<init>(").append(')').toString());
        }
    }

    /**
     * Builds a Coord through ReflectionCache.obtainRect from plane, the x and z position combined
     * with the scene base tile from client.scene.getPosition, and the negated y position.
     * getHandle and getHandleState compute the same value.
     */
    @Override
    public Coord getHandleAlt() {
        PlayerPosition base = client.scene.getPosition((byte) 126);
        return ReflectionCache.obtainRect(plane, (int) getTransform().position.x + base.tileX * -807122432, -(int) getTransform().position.y, (int) getTransform().position.z + 1079485952 * base.tileY,
                -1693144753);
    }

    /**
     * Decodes an update block from the start of buffer in a fixed order: flag byte, optional
     * prefix and suffix, highlight byte, appearance block, name, levels and the marker. Each field
     * is read in sequence, so the order must match the writer exactly; skipping or reordering one
     * read shifts every later one.
     */
    public final void readUpdate(BufferHolder buffer, int check) {
        try {
            // Rewinds so the block is decoded from offset 0 whatever position a previous reader
            // left.
            buffer.position = 0;
            // Flag bits: 0 body type, 2 total level present, 3 to 5 size minus one, 6 prefix
            // present, 7 suffix present. Example: 0x4D sets bits 0, 2, 3 and 6, giving body type
            // 1, a total level, size ((0x4D >> 3) & 7) + 1 = 2, a prefix and no suffix.
            int flags = buffer.readUnsignedByte((byte) 1);
            byte bodyType = (byte) (flags & 1);
            int hasTotalLevel = 0 != (flags & 4) ? 1 : 0;
            // Size before the change, taken from the base class so that it ignores the NPC-type
            // size override in getStepIndex.
            int oldSize = super.getStepIndex((byte) 14);
            // Three bits plus one allow sizes 1 to 8.
            setSize((flags >> 3 & 7) + 1, 199221169);
            int hasPrefix = (flags & 0x40) != 0 ? 1 : 0;
            int hasSuffix = 0 != (flags & 0x80) ? 1 : 0;
            // Keeps the footprint's corner tile fixed when the size changes: the centre sits size
            // * 256 units past the corner, so growing from 1 to 2 moves x and z by (2 - 1) << 8 =
            // 256. The copy is recycled once setPosition has used it.
            Bounds position = Bounds.copyOf(getTransform().position);
            position.x += (float) (getStepIndex((byte) 14) - oldSize << 8);
            position.z += (float) (getStepIndex((byte) 14) - oldSize << 8);
            setPosition(position);
            position.recycle();
            // Prefix and suffix strings are present only when their flag bits are set; otherwise
            // the field is cleared to null so an old value cannot survive.
            if(hasPrefix != 0) {
                prefix = buffer.readString(-950403039);
            } else {
                prefix = null;
            }
            if(hasSuffix != 0) {
                suffix = buffer.readString(-950403039);
            } else {
                suffix = null;
            }
            // A byte of exactly 1 turns the highlight on; any other value turns it off.
            highlighted = buffer.readByte(2015467914) == 1;
            // When OptionFlag.GUEST_FLAG is the same object as ArrayUtils.sharedBuffer and
            // pendingAction reads 2 or more, the highlight is forced off. The byte has already
            // been consumed, so later reads stay aligned.
            if(OptionFlag.GUEST_FLAG == ArrayUtils.sharedBuffer && client.pendingAction * 1876999611 >= 2) {
                highlighted = false;
            }
            // The appearance block comes next in the stream and uses the body type from flag bit
            // 0.
            readAppearanceC(buffer, bodyType, 842624183);
            // name and displayName start out equal; the local actor also copies the name into
            // client.localName.
            displayName = buffer.readString(-410953791);
            name = displayName;
            if(this == GameState.defaultInstance) {
                client.localName = displayName;
            }
            // The base level byte is present in every update, whichever level branch follows.
            baseLevel = buffer.readUnsignedByte((byte) 1) * 1300807451;
            // With a total level, effectiveLevel is derived from baseLevel and levelRange returns
            // to its start value. Without one, two more bytes give the effective level and the
            // range.
            if(hasTotalLevel != 0) {
                totalLevel = buffer.readUnsignedShort(1792068900) * -2021093863;
                // A read-back of 65535 is replaced by a fixed stored value.
                if(65535 == -2080969175 * totalLevel) {
                    totalLevel = 2021093863;
                }
                effectiveLevel = baseLevel * -314872613;
                levelRange = 1622820945;
            } else {
                totalLevel = 0;
                effectiveLevel = buffer.readUnsignedByte((byte) 1) * 248766489;
                levelRange = buffer.readUnsignedByte((byte) 1) * -1622820945;
                // A range byte of 255 maps to the same start value the total-level branch uses.
                if(255 == 1829502799 * levelRange) {
                    levelRange = 1622820945;
                }
            }
            // Captured before the read so a change of marker type can be detected below.
            int previousType = markerType * -1997888681;
            markerType = buffer.readUnsignedByte((byte) 1) * -1576732569;
            // Marker fields follow only when the type byte is nonzero, so a zero type ends the
            // block here.
            if(-1997888681 * markerType != 0) {
                // The old marker values are read back before being overwritten, for the change
                // test below.
                int previousX = 684108889 * markerX;
                int previousY = markerY * -970560667;
                int previousWidth = markerWidth * -2045322769;
                int previousHeight = -74278873 * markerHeight;
                int previousColour = -1039426535 * markerColour;
                markerX = buffer.readUnsignedShort(1792068900) * 268819433;
                markerY = buffer.readUnsignedShort(1792068900) * -515518867;
                markerWidth = buffer.readUnsignedShort(1792068900) * 1491170575;
                markerHeight = buffer.readUnsignedShort(1792068900) * 1467307927;
                markerColour = buffer.readUnsignedByte((byte) 1) * -775684055;
                // The spot is respawned only when type, box or colour changed; resending an
                // identical marker leaves the existing spot as it is.
                if(markerType * -1997888681 != previousType || 684108889 * markerX != previousX || markerY * -970560667 != previousY || markerWidth * -2045322769 != previousWidth
                        || previousHeight != markerHeight * -74278873 || previousColour != markerColour * -1039426535) {
                    SpotAnimation.spawnForEntity(this);
                }
            } else {
                // Marker type zero clears any spot attached to this actor.
                SpotAnimation.removeEntitySpot(this);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.hk(").append(')').toString());
        }
    }

    /**
     * Fills the eight hit slots from a mask byte, followed by a type byte and a value short for
     * each set bit, lowest bit first. Example: mask 0x05 reads slots 0 and 2, seven bytes in all,
     * and sets slots 1 and 3 to 7 to -1. Every call rewrites all eight slots, so no value from an
     * earlier update survives.
     */
    public void readHitSplats(BufferHolder buffer, int check) {
        try {
            // Rewinds so the mask is read from offset 0.
            buffer.position = 0;
            int mask = buffer.readUnsignedByte((byte) 1);
            for(int slot = 0; slot < hitTypes.length; slot++) {
                // Slot n uses bit n of the mask; with eight slots all eight bits of the byte are
                // used.
                if((mask & 1 << slot) != 0) {
                    int hitType = buffer.readUnsignedByte((byte) 1);
                    int hitValue = buffer.readUnsignedShort(1792068900);
                    hitTypes[slot] = hitType;
                    hitValues[slot] = hitValue;
                } else {
                    // An absent slot gets -1 in both arrays, the same marker clearHitSlots writes.
                    hitTypes[slot] = -1;
                    hitValues[slot] = -1;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.hc(").append(')').toString());
        }
    }

    /**
     * Pushes a tile onto the front of the movement queue held in slotHeights (x), wornItems (y)
     * and bodyData (move type), with idleFrames as the entry count. The count grows only while it
     * is below length - 1; after that the shift overwrites the last entry, so the oldest tile is
     * dropped. Example: arrays of length 10 with a count of 9 keep the count at 9, entries 0 to 8
     * move to 1 to 9, and the new tile takes index 0.
     */
    final void pushWaypoint(int x, int y, byte moveType, byte check) {
        try {
            // The cap at length - 1 keeps the highest index the shift loop writes inside the
            // arrays.
            if(-220863643 * idleFrames < slotHeights.length - 1) {
                idleFrames += 1012766317;
            }
            // The shift runs from back to front so each entry is copied before it is overwritten.
            for(int step = idleFrames * -220863643; step > 0; step--) {
                slotHeights[step] = slotHeights[step - 1];
                wornItems[step] = wornItems[step - 1];
                bodyData[step] = bodyData[step - 1];
            }
            // Index 0 always holds the newest tile; step reads it as the current head and
            // teleportTo writes it.
            slotHeights[0] = x;
            wornItems[0] = y;
            bodyData[0] = moveType;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.ip(").append(')').toString());
        }
    }

    /**
     * No overlay drawable exists for this actor; the method always returns null.
     */
    @Override
    public Drawable2 getOverlay(RenderContext3 context, byte check) {
        try {
            return null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.fb(").append(')').toString());
        }
    }

    /**
     * Draws this actor for one frame and returns a MinimapRenderer buffer, or null when there is
     * no definition or prepareModel fails. It eases a lift counter toward the tile's animation
     * weight, draws an optional shadow model with depth testing off, draws hint arrows when this
     * is the local actor, then draws every model part and releases the parts. renderWithMenu and
     * its copies B to E run the same steps.
     */
    @Override
    MinimapRenderer createInteraction(RenderContext3 context, int check) {
        try {
            // Asks prepareModel for flag value 2048; the hit tests use 131072 and notifyMoved uses
            // 0.
            if(null != definition && prepareModel(context, 2048, (byte) -21)) {
                Position matrix = context.getMatrix();
                Position modelMatrix = getPosition();
                Transform transform = getTransform();
                int yaw = pathX.getAngle(-43446727);
                // Tile under the actor: world x and z shifted right by 9, one tile per 512 units.
                // Example: x 5376 is tile 10.
                TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
                // animCounter moves a tenth of the way toward the tile animation's weight each
                // frame, or a tenth of the way toward zero when there is none. Example: counter 50
                // and weight 30 give delta 20 and a new value of 48; with no animation 50 becomes
                // 45. The cast to int truncates the float result.
                if(tile != null && null != tile.animation) {
                    int delta = animCounter * 893444679 - ((PathingEntityBase) tile.animation).weight;
                    animCounter = 1102194551 * (int) (animCounter * 893444679 - delta / 10.0F);
                } else {
                    animCounter = 1102194551 * (int) (893444679 * animCounter - animCounter * 893444679 / 10.0F);
                }
                // The shadow is drawn with a y offset of -20 minus the counter; the body later
                // uses -5 minus the counter.
                matrix.copyFrom(modelMatrix);
                matrix.translate(0.0F, -20 - 893444679 * animCounter, 0.0F);
                MinimapRenderer result = null;
                // hidden is recomputed each frame: set when a shadow is drawn and OR'd with each
                // part's alpha flag at the end.
                hidden = false;
                // A shadow needs the rgb preference at 1, castShadows on the current info and,
                // when the look is an NPC type, that type's castsShadow.
                if(ClientVarSource.preferences.rgb.getValue(1418728848) == 1 && getCurrentInfo((byte) 44).castShadows
                        && (definition.npcId * -1017942511 == -1 || NodeRing.npcTypes.get(-1017942511 * definition.npcId, 1593605311).castsShadow)) {
                    // Here the walk animation is taken only while it is delayed, where
                    // prepareModel takes it only when it is not; the move animation is preferred
                    // when both exist, as the argument below shows.
                    Animator baseAnimation = walkController.hasSequence((byte) 66) && walkController.isDelayed(573514379)?walkController:null;
                    ConditionalLayer moveAnimation = moveController.hasSequence((byte) 105) && (!moveController.enabled || baseAnimation == null)?moveController:null;
                    // Shadow model id and alpha default to IntMath.settings and are replaced by
                    // the NPC type's values when the look is an NPC type.
                    short shadowModelId = IntMath.settings.overlayId;
                    byte shadowAlpha = IntMath.settings.priority;
                    if(-1 != -1017942511 * definition.npcId) {
                        shadowModelId = NodeRing.npcTypes.get(definition.npcId * -1017942511, 497025132).shadowModelId;
                        shadowAlpha = NodeRing.npcTypes.get(definition.npcId * -1017942511, 751034154).shadowScale;
                    }
                    Object previous = null;
                    AnimatedModel shadow;
                    // A shadow model id above -1 with the spotShadows preference on picks
                    // LocEntity.buildModel; otherwise TextureLoader.buildTexture builds it from
                    // modelParts[0] with fixed size arguments.
                    if(shadowModelId > -1 && ClientVarSource.preferences.spotShadows.getValue(-1956601752) == 1) {
                        shadow = LocEntity.buildModel(context, yaw, 2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, modelParts[0], shadowModelId, shadowAlpha,
                                null != moveAnimation?moveAnimation:baseAnimation, (byte) 0);
                    } else {
                        shadow = TextureLoader.buildTexture(context, yaw, 2123534923 * turnAngle, pitchAngle * -1304181503, 687023915 * moveEndTime, 1, modelParts[0], 0, 0, 160, 240,
                                moveAnimation != null?moveAnimation:baseAnimation, 488612826);
                    }
                    if(null != shadow) {
                        // The shadow uses the extra render slot at index modelParts.length, so
                        // renderSlots must hold one more entry than there are parts.
                        if(null == renderSlots || renderSlots.length < modelParts.length + 1) {
                            ensurePickBoxes(1 + modelParts.length, (byte) 80);
                        }
                        // Once the shadow has created the result buffer, the null check before the
                        // body draw keeps it.
                        result = Results.obtainBuffer(true, 688321560);
                        hidden = true;
                        context.setDepthTest(false);
                        shadow.render(matrix, renderSlots[modelParts.length], 0);
                        context.setDepthTest(true);
                    }
                }
                // Hint arrows are drawn only around the local actor. The loop walks the hint slots
                // from last to first and skips empty slots and those with model id -1.
                if(GameState.defaultInstance == this) {
                    for(int slot = client.hintArrows.length - 1; slot >= 0; slot--) {
                        ScreenConfig arrow = client.hintArrows[slot];
                        if(null != arrow && arrow.modelId * -733520813 != -1) {
                            // Target type 1 follows an entry in client.npcTable; a missing entry
                            // draws nothing.
                            if(1651676061 * arrow.targetType == 1) {
                                PooledRef entry = (PooledRef) client.npcTable.get(-1351729767 * arrow.targetIndex);
                                if(entry != null) {
                                    // Offset from the local actor to the target; the int casts
                                    // drop any fractional part.
                                    Bounds offset = Bounds.difference(((NpcActor) entry.value).getTransform().position, GameState.defaultInstance.getTransform().position);
                                    int dx = (int) offset.x;
                                    int dz = (int) offset.z;
                                    // 92160000 is 9600 squared, so this arrow shows only while the
                                    // target is between 512 and 9600 units away.
                                    drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, 92160000L);
                                }
                            }
                            // Type 2 points at a fixed spot. Its range is stored in tiles, shifted
                            // left by 9 into world units and squared: range 10 gives 5120 units
                            // and a bound of 26214400.
                            if(2 == 1651676061 * arrow.targetType) {
                                Bounds position = GameState.defaultInstance.getTransform().position;
                                long dx = arrow.x * -1165088233 - (int) position.x;
                                long dz = arrow.z * -142497389 - (int) position.z;
                                long range = 1922511325 * arrow.range << 9;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, range * range);
                            }
                            // Type 10 follows an entry in client.players, and the index is
                            // bounds-checked before the array is read.
                            if(10 == 1651676061 * arrow.targetType && -1351729767 * arrow.targetIndex >= 0
                                    && arrow.targetIndex * -1351729767 < client.players.length) {
                                Npc player = client.players[arrow.targetIndex * -1351729767];
                                if(player != null) {
                                    Bounds offset = Bounds.difference(player.getTransform().position, GameState.defaultInstance.getTransform().position);
                                    int dx = (int) offset.x;
                                    int dz = (int) offset.z;
                                    drawSpotNear(context, matrix, modelParts[0], dx, dz, -733520813 * arrow.modelId, 92160000L);
                                }
                            }
                        }
                    }
                }
                // The matrix is reset from the model position before the body offset, undoing the
                // shadow offset.
                matrix.copyFrom(modelMatrix);
                matrix.translate(0.0F, -5 - animCounter * 893444679, 0.0F);
                // One slot per part is needed here; the shadow branch may already have made the
                // array one longer, which this test accepts.
                if(null == renderSlots || renderSlots.length < modelParts.length) {
                    ensurePickBoxes(modelParts.length, (byte) 93);
                }
                if(null == result) {
                    result = Results.obtainBuffer(true, 361357117);
                }
                // renderModelsB runs with reuse false before the parts are drawn one by one.
                renderModelsB(context, modelParts, matrix, false, 17451694);
                // The local actor's parts are drawn with 1 as the last argument and others with 0;
                // a null part hides its render slot instead.
                for(int part = 0; part < modelParts.length; part++) {
                    if(modelParts[part] != null) {
                        modelParts[part].render(matrix, renderSlots[part], this == GameState.defaultInstance ? 1 : 0);
                    } else {
                        renderSlots[part].visible = false;
                    }
                }
                // The sound source's node is handed to the context along with the models.
                if(null != soundPlayer) {
                    context.addNode(soundPlayer.getNode());
                }
                // Parts are released after drawing, so the next pass must call prepareModel again
                // to rebuild them.
                for(int part = 0; part < modelParts.length; part++) {
                    if(null != modelParts[part]) {
                        hidden |= modelParts[part].hasAlpha();
                    }
                    modelParts[part] = null;
                }
                // Records the render cycle of this draw in spotAnim.
                this.spotAnim = client.renderCycle * -1346422021;
                return result;
            }
            return null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.ff(").append(')').toString());
        }
    }

    /**
     * Marks every hit slot empty by writing -1 to both arrays, the same result as clearHitSlots.
     */
    void clearHitSlotsA() {
        for(int slot = 0; slot < hitTypes.length; slot++) {
            hitTypes[slot] = -1;
        }
        for(int slot = 0; slot < hitValues.length; slot++) {
            hitValues[slot] = -1;
        }
    }

    /**
     * Moves toward tile (x, y). It first stops a walk animation and any effect animation whose
     * sequence has category2 equal to 1, resets moveTarget, then queues the tile through
     * pushWaypoint when both the tile and the current head lie inside the scene, and teleports
     * otherwise.
     */
    public final void step(int x, int y, byte moveType, int check) {
        try {
            // An active walk sequence with category2 of 1 is stopped and pending queuedMoves are
            // dropped before the new step.
            if(walkController.hasSequence((byte) 119) && walkController.getSequence(835302816).category2 * -588512341 == 1) {
                queuedMoves = null;
                walkController.playNow(-1, (byte) 0);
            }
            // For each animation slot with an effect: if the effect is solid and its sequence,
            // looked up by its colour field, has category2 of 1, that animator is stopped and the
            // effectId reset to its empty value.
            for(int slot = 0; slot < animSlots.length; slot++) {
                if(-1 != -264855349 * animSlots[slot].effectId) {
                    LocationDefinition effect = ObjectDefLoader.cameraState.getFileCached(-264855349 * animSlots[slot].effectId, (byte) 30);
                    if(effect.solid && effect.colour * 508309651 != -1 && Animator.sequenceLoader.loadModelWithVersion(effect.colour * 508309651, 172798057).category2 * -588512341 == 1) {
                        animSlots[slot].animator.playNow(-1, (byte) 0);
                        animSlots[slot].effectId = -987546851;
                    }
                }
            }
            moveTarget = 455400359;
            // Example: if getSizeX returns 64, an x of 70 fails this test and the actor teleports
            // instead of walking.
            if(x >= 0 && x < client.scene.getSizeX((byte) 53) && y >= 0 && y < client.scene.getSizeZ(1190266573)) {
                // A head tile already outside the scene also leads to a teleport, since there is
                // no in-scene tile to walk from.
                if(slotHeights[0] >= 0 && slotHeights[0] < client.scene.getSizeX((byte) 116) && wornItems[0] >= 0 && wornItems[0] < client.scene.getSizeZ(1981016678)) {
                    pushWaypoint(x, y, moveType, (byte) 1);
                } else {
                    teleportTo(x, y, 1715295898);
                }
            } else {
                teleportTo(x, y, -1744751828);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.im(").append(')').toString());
        }
    }

    /**
     * Maps the index read from idleTimer to -index - 1: index 0 gives -1, index 5 gives -6.
     * getCount and getPriority return the same value.
     */
    @Override
    public int getOwnerId(int check) {
        try {
            return -(idleTimer * -1903426785) - 1;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.ct(").append(')').toString());
        }
    }

    /**
     * Same distance window and arrow drawing as drawSpotNear, without the error wrapping.
     */
    void drawSpotFar(RenderContext3 context, Position matrix, AnimatedModel model, long dx, long dz, int arrowModelId, long maxDistanceSquared) {
        long distanceSquared = dz * dz + dx * dx;
        // Example: a target 600 units straight along z gives 360000, above 262144, so an arrow is
        // drawn when the limit allows it.
        if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            AnimatedModel arrow = ScreenConfig.loadModel(context, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - pathX.getAngle(585045418)) & 0x3fff, 2123534923 * turnAngle,
                    -1304181503 * pitchAngle, 687023915 * moveEndTime, arrowModelId, -1169772232);
            if(arrow != null) {
                context.setDepthTest(false);
                arrow.render(matrix, null, 0);
                context.setDepthTest(true);
            }
        }
    }

    /**
     * Returns displayName when tagged is true, else name. readUpdate gives both the same string,
     * so the two results differ only after one of them is set elsewhere.
     */
    public String getTaggedName(boolean tagged) {
        if(tagged) {
            return displayName;
        }
        return name;
    }

    /**
     * Returns the pooled Bounds from Bounds.obtain; secondaryMesh and tertiaryMesh return the same
     * kind of value.
     */
    @Override
    public Bounds primaryMesh() {
        return Bounds.obtain();
    }

    /**
     * Tests the screen point (x, y) against this actor's parts after a prepareModel with flags
     * 131072. The search stops at the first part that reports a hit; false when there is no
     * definition or no model was built. isVisible and checkHitB to checkHitD run the same test.
     */
    boolean isClickedAt(RenderContext3 context, int x, int y) {
        if(definition != null && prepareModel(context, 131072, (byte) -40)) {
            Position matrix = getPosition();
            boolean hit = false;
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part] && modelParts[part].hitTest(x, y, matrix, true, 0)) {
                    hit = true;
                    break;
                }
            }
            // Parts are released even after a hit, so no stale model is left for the next pass.
            for(int part = 0; part < modelParts.length; part++) {
                modelParts[part] = null;
            }
            return hit;
        }
        return false;
    }

    /**
     * True once an appearance read has created definition; isDefined and hasAppearance give the
     * same answer.
     */
    public final boolean hasDefinition() {
        if(definition == null) {
            return false;
        }
        return true;
    }

    public final boolean isDefined(byte check) {
        try {
            if(definition == null) {
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.il(").append(')').toString());
        }
    }

    /**
     * Footprint size: the NPC type's sizeX when the look is an NPC type (npcId not -1), else the
     * base size set through setSize. teleportTo, readUpdate and the appearance readers use it to
     * centre the position on the footprint.
     */
    @Override
    public int getStepIndex(byte check) {
        try {
            if(null != definition && -1017942511 * definition.npcId != -1) {
                return NodeRing.npcTypes.get(definition.npcId * -1017942511, 2074115957).sizeX * -1589575965;
            }
            return super.getStepIndex((byte) 14);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.aj(").append(')').toString());
        }
    }

    /**
     * Returns the read-back rotation stored by the last appearance block.
     */
    @Override
    int getSlotIndex(byte check) {
        try {
            return rotation * -777787789;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.bu(").append(')').toString());
        }
    }

    /**
     * This actor reports a fixed height of -1.
     */
    @Override
    public int getHeight(int check) {
        try {
            return -1;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.bj(").append(')').toString());
        }
    }

    /**
     * Same hit test as isClickedAt, wrapped in ErrorReporter.
     */
    @Override
    boolean isVisible(RenderContext3 context, int x, int y, int check) {
        try {
            if(definition != null && prepareModel(context, 131072, (byte) 26)) {
                Position matrix = getPosition();
                boolean hit = false;
                for(int part = 0; part < modelParts.length; part++) {
                    if(null != modelParts[part] && modelParts[part].hitTest(x, y, matrix, true, 0)) {
                        hit = true;
                        break;
                    }
                }
                for(int part = 0; part < modelParts.length; part++) {
                    modelParts[part] = null;
                }
                return hit;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.fk(").append(')').toString());
        }
    }

    /**
     * Normal merging is not offered here: this returns false, and mergeNormals throws.
     */
    @Override
    final boolean canMergeNormals(byte check) {
        try {
            return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.fx(").append(')').toString());
        }
    }

    /**
     * Throws IllegalStateException, which the catch rewraps through ErrorReporter.wrap like any
     * other runtime failure.
     */
    @Override
    final void mergeNormals(RenderContext3 context, Entity target, int x, int y, int z, boolean selected, int check) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.fz(").append(')').toString());
        }
    }

    /**
     * Builds modelParts[0] from definition with the current walk and move animations, places it on
     * the footprint or at the info offsets, and returns false when no model could be built. On the
     * way it trims memory or adjusts the reserved byte blocks by ServerSession's load figure, and
     * this runs before the null-model check. Callers check definition first and null modelParts
     * afterwards; renderModelA, B and C repeat these steps.
     */
    boolean prepareModel(RenderContext3 context, int flags, byte check) {
        try {
            // The flags as passed in are kept, because buildModels receives them without the bits
            // added below.
            int originalFlags = flags;
            ObjectDefinition9 info = getCurrentInfo((byte) -29);
            // The walk animation is used only when it has a sequence and is not delayed; the move
            // animation needs hidden2 off and either a disabled move controller or no walk
            // animation.
            Animator baseAnimation = walkController.hasSequence((byte) 89) && !walkController.isDelayed(2036725315)?walkController:null;
            ConditionalLayer moveAnimation = this.moveController.hasSequence((byte) 14) && !hidden2 && (!this.moveController.enabled || null == baseAnimation)?this.moveController:null;
            int offsetX = -881615153 * info.translateY;
            int offsetZ = info.scaleY * -1342037449;
            // Any nonzero info offset, minimapScale or shadowMode turns on the low three flag bits
            // (flags | 7).
            if(0 != offsetX || 0 != offsetZ || 0 != info.minimapScale * 369672113 || 0 != 1313363487 * info.shadowMode) {
                flags |= 7;
            }
            int yaw = pathX.getAngle(-1561730505);
            // coloured holds while runFlag is nonzero and gameCycle lies in [strafeStep,
            // pathStep); it adds flag bit 0x80000 and later applies setLighting with the low byte
            // of runFlag.
            int coloured = runFlag != 0 && client.gameCycle >= -1750224137 * strafeStep && client.gameCycle < pathStep * -1101633437 ? 1 : 0;
            if(coloured != 0) {
                flags |= 0x80000;
            }
            AnimatedModel model = modelParts[0] = definition.createModel(context, flags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, Defaults.variables, Defaults.variables,
                    baseAnimation, moveAnimation, npcModels, targetFacings, yaw, true, DefaultSettings.bodyConfig, -910654022);
            int load = ServerSession.getLoadPercent(1671416603);
            // Memory is trimmed when maxMemory reads below 96 and the load is above 50.
            if(-1690073677 * SystemInfo.maxMemory < 96 && load > 50) {
                MemoryManager.trim((short) -26443);
            }
            // While GUEST_FLAG differs from sharedBuffer and load is under 50, the client keeps 50
            // - load blocks of 102400 bytes in tableBuffers, adding or freeing one block at a
            // time. Example: load 20 wants 30 blocks; with 25 reserved, five are allocated, with
            // 35, five are freed. At load 50 or more the array is replaced by 50 empty slots and
            // the count reset.
            if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG && load < 50) {
                int wanted = 50 - load;
                while(wanted > -651412593 * client.reservedBlocks) {
                    OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = new byte[102400];
                    client.reservedBlocks += 1260946287;
                }
                while(wanted < -651412593 * client.reservedBlocks) {
                    client.reservedBlocks -= 1260946287;
                    OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = null;
                }
            } else if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG) {
                OrthoCameraSettings.tableBuffers = new byte[50][];
                client.reservedBlocks = 0;
            }
            // A null model returns false with modelParts[0] left null.
            if(model == null) {
                return false;
            }
            // healthValue records the model's height.
            healthValue = model.getHeight() * -1596904273;
            // The overhead height (Actor.getRadius(int)) negates this: the model's top, not its radius.
            deathDelay = model.getMinY() * 84843725;
            // Bounds are refreshed before applyTransform and computeFacing use the model.
            model.updateBounds();
            applyTransform(model, (byte) 32);
            // Without offsets the facing is computed over the footprint in world units: size 2
            // gives 2 << 9 = 1024 on both axes.
            if(0 == offsetX && offsetZ == 0) {
                computeFacing(yaw, getStepIndex((byte) 14) << 9, getStepIndex((byte) 14) << 9, 0, 0, (byte) 1);
            } else {
                computeFacing(yaw, offsetX, offsetZ, info.offsetX * 1126355291, info.opacity * -506783821, (byte) 1);
                // With offsets, turn, pitch and vertical shift are applied to the model only when
                // they are nonzero.
                if(0 != 2123534923 * turnAngle) {
                    model.rotateYaw(turnAngle * 2123534923);
                }
                if(-1304181503 * pitchAngle != 0) {
                    model.rotatePitch(-1304181503 * pitchAngle);
                }
                if(moveEndTime * 687023915 != 0) {
                    model.translate(0, moveEndTime * 687023915, 0);
                }
            }
            if(coloured != 0) {
                model.setLighting(surfaceFlag, moveFlag, shieldFlag, runFlag & 0xff);
            }
            // The remaining parts come from buildModels, which gets the flags as passed in.
            if(!hidden2) {
                buildModels(context, info, originalFlags, offsetX, offsetZ, yaw, 555477203);
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.ha(").append(')').toString());
        }
    }

    /**
     * Builds a Quaternion whose first angle is pathX.current converted by
     * TrigTables2.angleToRadians, with the other two angles zero; getFrame does the same without
     * the wrapping.
     */
    @Override
    public Quaternion getFrameAt(int check) {
        try {
            Quaternion result = Quaternion.create();
            result.setAngles(TrigTables2.angleToRadians(2126723935 * pathX.current), 0.0F, 0.0F);
            return result;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.z(").append(')').toString());
        }
    }

    /**
     * Returns the speech bubble only when it has a label and the public chat mode allows it: mode
     * 0 or 3 always, mode 1 only when name is on the friend list, any other mode never. Because &&
     * binds tighter than ||, the friend check applies to mode 1 alone. getVisibleSpeech,
     * getChatBubble and getOverheadChat apply the same rule.
     */
    @Override
    public LoginKeys getSpeech(byte check) {
        try {
            if(null != speechBubble) {
                if(null == speechBubble.label) {
                    return null;
                }
                if(0 == -1427739823 * client.publicChatMode || client.publicChatMode * -1427739823 == 3
                        || -1427739823 * client.publicChatMode == 1 && NewsFetcher.isOnFriendList(name, (byte) -74)) {
                    return speechBubble;
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.be(").append(')').toString());
        }
    }

    /**
     * Shows text through setSpeech with a duration of UpdateRate.getRate times the settings'
     * lightLevel read-back; showSpeech, showShout and showYell compute the same duration.
     */
    public void setOverheadText(String text, int colour, int effect, int check) {
        try {
            setSpeech(text, colour, effect, UpdateRate.getRate(1492025916) * (-658380783 * IntMath.settings.lightLevel), (byte) 118);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.ib(").append(')').toString());
        }
    }

    /**
     * The cursor is always ToggleMode.DISABLED, as in getCursor and getNextCursor.
     */
    @Override
    public ToggleMode getCursorAt(int check) {
        try {
            return ToggleMode.DISABLED;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.n(").append(')').toString());
        }
    }

    /**
     * Throws IllegalStateException, rewrapped by ErrorReporter.wrap.
     */
    @Override
    final void clearAnimation(int check) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.fq(").append(')').toString());
        }
    }

    /**
     * Same computation as getHandleAlt, wrapped in ErrorReporter.
     */
    @Override
    public Coord getHandle(short check) {
        try {
            PlayerPosition base = client.scene.getPosition((byte) 47);
            return ReflectionCache.obtainRect(plane, (int) getTransform().position.x + base.tileX * -807122432, -(int) getTransform().position.y, (int) getTransform().position.z + 1079485952 * base.tileY,
                    -1693144753);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.w(").append(')').toString());
        }
    }

    /**
     * Same rotation as getFrameAt, without the wrapping.
     */
    @Override
    public Quaternion getFrame() {
        Quaternion result = Quaternion.create();
        result.setAngles(TrigTables2.angleToRadians(2126723935 * pathX.current), 0.0F, 0.0F);
        return result;
    }

    /**
     * Same pooled Bounds as primaryMesh, wrapped in ErrorReporter.
     */
    @Override
    public Bounds secondaryMesh(byte check) {
        try {
            return Bounds.obtain();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.c(").append(')').toString());
        }
    }

    /**
     * Returns the shared settings.interactive flag, not any state of this actor; isReady, isBusy
     * and canFollow2 return it too.
     */
    @Override
    public boolean isMoving(short check) {
        try {
            return IntMath.settings.interactive;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.bf(").append(')').toString());
        }
    }

    @Override
    public ToggleMode getCursor() {
        return ToggleMode.DISABLED;
    }

    /**
     * Jumps straight to tile (x, y): the queue count, moveCounter and tickCounter are zeroed, the
     * tile becomes the head, and the position is the footprint centre at 512 units per tile plus
     * size * 256. Example: tile (10, 20) at size 1 gives x 5376 and z 10496; at size 2, x becomes
     * 5632. moveToB does the same.
     */
    public void teleportTo(int x, int y, int check) {
        try {
            idleFrames = 0;
            moveCounter = 0;
            tickCounter = 0;
            slotHeights[0] = x;
            wornItems[0] = y;
            // Size is read after the head is written, but it depends only on definition and the
            // base size, not on the queue.
            int size = getStepIndex((byte) 14);
            Bounds position = Bounds.copyOf(getTransform().position);
            position.x = 512 * slotHeights[0] + size * 256;
            position.z = wornItems[0] * 512 + size * 256;
            setPosition(position);
            position.recycle();
            // For the local actor the scene's collision map is marked dirty after the jump.
            if(GameState.defaultInstance == this) {
                client.scene.getCollisionMap(1983740470).markDirty((short) 3286);
            }
            // The sound source is marked dirty so it follows the new position.
            if(soundPlayer != null) {
                soundPlayer.markDirty();
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.ii(").append(')').toString());
        }
    }

    /**
     * Returns the index read from idleTimer; getIndex, getMoveSpeed and getFlags return the same
     * value.
     */
    @Override
    public int getSize() {
        return idleTimer * -1903426785;
    }

    @Override
    public int getIndex() {
        return idleTimer * -1903426785;
    }

    @Override
    public int getMoveSpeed() {
        return idleTimer * -1903426785;
    }

    /**
     * Same computation as getHandleAlt.
     */
    @Override
    public Coord getHandleState() {
        PlayerPosition base = client.scene.getPosition((byte) 109);
        return ReflectionCache.obtainRect(plane, (int) getTransform().position.x + base.tileX * -807122432, -(int) getTransform().position.y, (int) getTransform().position.z + 1079485952 * base.tileY,
                -1693144753);
    }

    /**
     * Same duration rule as setOverheadText, without the wrapping.
     */
    public void showSpeech(String text, int colour, int effect) {
        setSpeech(text, colour, effect, UpdateRate.getRate(657179928) * (-658380783 * IntMath.settings.lightLevel), (byte) 59);
    }

    /**
     * Same choice between displayName and name as getTaggedName.
     */
    public String getTaggedNameAlt(boolean tagged) {
        if(tagged) {
            return displayName;
        }
        return name;
    }

    /**
     * Same steps as prepareModel without the error wrapping, except that deathDelay is taken from
     * the model's getRadius.
     */
    boolean renderModelA(RenderContext3 context, int flags) {
        int originalFlags = flags;
        ObjectDefinition9 info = getCurrentInfo((byte) -47);
        Animator baseAnimation = walkController.hasSequence((byte) 34) && !walkController.isDelayed(367168695)?walkController:null;
        ConditionalLayer moveAnimation = this.moveController.hasSequence((byte) 87) && !hidden2 && (!this.moveController.enabled || null == baseAnimation)?this.moveController:null;
        int offsetX = -881615153 * info.translateY;
        int offsetZ = info.scaleY * -1342037449;
        if(0 != offsetX || 0 != offsetZ || 0 != info.minimapScale * 369672113 || 0 != 1313363487 * info.shadowMode) {
            flags |= 7;
        }
        int yaw = pathX.getAngle(-131333689);
        int coloured = runFlag != 0 && client.gameCycle >= -1750224137 * strafeStep && client.gameCycle < pathStep * -1101633437 ? 1 : 0;
        if(coloured != 0) {
            flags |= 0x80000;
        }
        AnimatedModel model = modelParts[0] = definition.createModel(context, flags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, Defaults.variables, Defaults.variables,
                baseAnimation, moveAnimation, npcModels, targetFacings, yaw, true, DefaultSettings.bodyConfig, 1916798894);
        int load = ServerSession.getLoadPercent(799917588);
        if(-1690073677 * SystemInfo.maxMemory < 96 && load > 50) {
            MemoryManager.trim((short) -32758);
        }
        // Example: load 45 wants 5 blocks; with 0 reserved, five arrays of 102400 bytes are
        // allocated into slots 0 to 4.
        if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG && load < 50) {
            int wanted = 50 - load;
            while(wanted > -651412593 * client.reservedBlocks) {
                OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = new byte[102400];
                client.reservedBlocks += 1260946287;
            }
            while(wanted < -651412593 * client.reservedBlocks) {
                client.reservedBlocks -= 1260946287;
                OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = null;
            }
        } else if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG) {
            OrthoCameraSettings.tableBuffers = new byte[50][];
            client.reservedBlocks = 0;
        }
        if(model == null) {
            return false;
        }
        healthValue = model.getHeight() * -1596904273;
        deathDelay = model.getRadius() * 84843725;
        model.updateBounds();
        applyTransform(model, (byte) 33);
        if(0 == offsetX && offsetZ == 0) {
            computeFacing(yaw, getStepIndex((byte) 14) << 9, getStepIndex((byte) 14) << 9, 0, 0, (byte) 1);
        } else {
            computeFacing(yaw, offsetX, offsetZ, info.offsetX * 1126355291, info.opacity * -506783821, (byte) 1);
            if(0 != 2123534923 * turnAngle) {
                model.rotateYaw(turnAngle * 2123534923);
            }
            if(-1304181503 * pitchAngle != 0) {
                model.rotatePitch(-1304181503 * pitchAngle);
            }
            if(moveEndTime * 687023915 != 0) {
                model.translate(0, moveEndTime * 687023915, 0);
            }
        }
        if(coloured != 0) {
            model.setLighting(surfaceFlag, moveFlag, shieldFlag, runFlag & 0xff);
        }
        if(!hidden2) {
            buildModels(context, info, originalFlags, offsetX, offsetZ, yaw, -242685258);
        }
        return true;
    }

    /**
     * Same start state as the other constructor; only the super call differs, as it passes no id.
     */
    public Npc(RegionRenderer renderer) {
        super(renderer, KeyedState.archiveCache);
        try {
            type = 0;
            hitTypes = new int[8];
            hitValues = new int[8];
            baseLevel = 0;
            effectiveLevel = 0;
            levelRange = 1622820945;
            totalLevel = 0;
            moveTarget = 455400359;
            hidden2 = false;
            combatLevel = 0;
            markerX = -268819433;
            markerY = 515518867;
            markerWidth = -1491170575;
            markerHeight = -1467307927;
            markerType = 0;
            markerColour = -230938409;
            flagged = false;
            highlighted = false;
            nameHidden = false;
            // As in the other constructor, the hit arrays are filled with -1 only after they are
            // allocated above.
            clearHitSlots(2147143949);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.<init>(").append(')').toString());
        }
    }

    /**
     * No extra shadow drawable exists; this returns null, as createHighlight and createGlow do.
     */
    public Drawable2 createShadow(RenderContext3 context) {
        return null;
    }

    /**
     * Throws IllegalStateException; unlike clearAnimation it is not wrapped.
     */
    final void refreshModel() {
        throw new IllegalStateException();
    }

    public Drawable2 createHighlight(RenderContext3 context) {
        return null;
    }

    /**
     * Same draw sequence as createInteraction without the error wrapping.
     */
    MinimapRenderer renderWithMenu(RenderContext3 context) {
        if(null != definition && prepareModel(context, 2048, (byte) -26)) {
            Position matrix = context.getMatrix();
            Position modelMatrix = getPosition();
            Transform transform = getTransform();
            int yaw = pathX.getAngle(-740405396);
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            // Example: counter 0 on a tile with weight 40 gives delta -40 and a new value of 4, so
            // the lift grows by a tenth of the gap each frame.
            if(tile != null && null != tile.animation) {
                int delta = animCounter * 893444679 - ((PathingEntityBase) tile.animation).weight;
                animCounter = 1102194551 * (int) (animCounter * 893444679 - delta / 10.0F);
            } else {
                animCounter = 1102194551 * (int) (893444679 * animCounter - animCounter * 893444679 / 10.0F);
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -20 - 893444679 * animCounter, 0.0F);
            MinimapRenderer result = null;
            hidden = false;
            if(ClientVarSource.preferences.rgb.getValue(1260983649) == 1 && getCurrentInfo((byte) -4).castShadows
                    && (definition.npcId * -1017942511 == -1 || NodeRing.npcTypes.get(-1017942511 * definition.npcId, 585104146).castsShadow)) {
                Animator baseAnimation = walkController.hasSequence((byte) 111) && walkController.isDelayed(2059007619)?walkController:null;
                ConditionalLayer moveAnimation = moveController.hasSequence((byte) 45) && (!moveController.enabled || baseAnimation == null)?moveController:null;
                short shadowModelId = IntMath.settings.overlayId;
                byte shadowAlpha = IntMath.settings.priority;
                if(-1 != -1017942511 * definition.npcId) {
                    shadowModelId = NodeRing.npcTypes.get(definition.npcId * -1017942511, 25476983).shadowModelId;
                    shadowAlpha = NodeRing.npcTypes.get(definition.npcId * -1017942511, 1175016257).shadowScale;
                }
                Object previous = null;
                AnimatedModel shadow;
                if(shadowModelId > -1 && ClientVarSource.preferences.spotShadows.getValue(-1995004020) == 1) {
                    shadow = LocEntity.buildModel(context, yaw, 2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, modelParts[0], shadowModelId, shadowAlpha,
                            null != moveAnimation?moveAnimation:baseAnimation, (byte) 0);
                } else {
                    shadow = TextureLoader.buildTexture(context, yaw, 2123534923 * turnAngle, pitchAngle * -1304181503, 687023915 * moveEndTime, 1, modelParts[0], 0, 0, 160, 240,
                            moveAnimation != null?moveAnimation:baseAnimation, 2005720644);
                }
                if(null != shadow) {
                    if(null == renderSlots || renderSlots.length < modelParts.length + 1) {
                        ensurePickBoxes(1 + modelParts.length, (byte) -53);
                    }
                    result = Results.obtainBuffer(true, 1041336544);
                    hidden = true;
                    context.setDepthTest(false);
                    shadow.render(matrix, renderSlots[modelParts.length], 0);
                    context.setDepthTest(true);
                }
            }
            if(GameState.defaultInstance == this) {
                for(int slot = client.hintArrows.length - 1; slot >= 0; slot--) {
                    ScreenConfig arrow = client.hintArrows[slot];
                    if(null != arrow && arrow.modelId * -733520813 != -1) {
                        if(1651676061 * arrow.targetType == 1) {
                            PooledRef entry = (PooledRef) client.npcTable.get(-1351729767 * arrow.targetIndex);
                            if(entry != null) {
                                Bounds offset = Bounds.difference(((NpcActor) entry.value).getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, 92160000L);
                            }
                        }
                        if(2 == 1651676061 * arrow.targetType) {
                            Bounds position = GameState.defaultInstance.getTransform().position;
                            long dx = arrow.x * -1165088233 - (int) position.x;
                            long dz = arrow.z * -142497389 - (int) position.z;
                            long range = 1922511325 * arrow.range << 9;
                            drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, range * range);
                        }
                        if(10 == 1651676061 * arrow.targetType && -1351729767 * arrow.targetIndex >= 0
                                && arrow.targetIndex * -1351729767 < client.players.length) {
                            Npc player = client.players[arrow.targetIndex * -1351729767];
                            if(player != null) {
                                Bounds offset = Bounds.difference(player.getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, -733520813 * arrow.modelId, 92160000L);
                            }
                        }
                    }
                }
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -5 - animCounter * 893444679, 0.0F);
            if(null == renderSlots || renderSlots.length < modelParts.length) {
                ensurePickBoxes(modelParts.length, (byte) -24);
            }
            if(null == result) {
                result = Results.obtainBuffer(true, 534253498);
            }
            renderModelsB(context, modelParts, matrix, false, -993808388);
            for(int part = 0; part < modelParts.length; part++) {
                if(modelParts[part] != null) {
                    modelParts[part].render(matrix, renderSlots[part], this == GameState.defaultInstance ? 1 : 0);
                } else {
                    renderSlots[part].visible = false;
                }
            }
            if(null != soundPlayer) {
                context.addNode(soundPlayer.getNode());
            }
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part]) {
                    hidden |= modelParts[part].hasAlpha();
                }
                modelParts[part] = null;
            }
            this.spotAnim = client.renderCycle * -1346422021;
            return result;
        }
        return null;
    }

    /**
     * Same draw sequence as createInteraction without the error wrapping.
     */
    MinimapRenderer renderWithMenuB(RenderContext3 context) {
        if(null != definition && prepareModel(context, 2048, (byte) -49)) {
            Position matrix = context.getMatrix();
            Position modelMatrix = getPosition();
            Transform transform = getTransform();
            int yaw = pathX.getAngle(-990929093);
            // Example: a size-2 actor whose corner is tile 10 has x 5632, and 5632 >> 9 = 11, so
            // the tile looked up here is 11.
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if(tile != null && null != tile.animation) {
                int delta = animCounter * 893444679 - ((PathingEntityBase) tile.animation).weight;
                animCounter = 1102194551 * (int) (animCounter * 893444679 - delta / 10.0F);
            } else {
                animCounter = 1102194551 * (int) (893444679 * animCounter - animCounter * 893444679 / 10.0F);
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -20 - 893444679 * animCounter, 0.0F);
            MinimapRenderer result = null;
            hidden = false;
            if(ClientVarSource.preferences.rgb.getValue(1606229489) == 1 && getCurrentInfo((byte) -72).castShadows
                    && (definition.npcId * -1017942511 == -1 || NodeRing.npcTypes.get(-1017942511 * definition.npcId, 1081272070).castsShadow)) {
                Animator baseAnimation = walkController.hasSequence((byte) 3) && walkController.isDelayed(1292379889)?walkController:null;
                ConditionalLayer moveAnimation = moveController.hasSequence((byte) 54) && (!moveController.enabled || baseAnimation == null)?moveController:null;
                short shadowModelId = IntMath.settings.overlayId;
                byte shadowAlpha = IntMath.settings.priority;
                if(-1 != -1017942511 * definition.npcId) {
                    shadowModelId = NodeRing.npcTypes.get(definition.npcId * -1017942511, 1710017400).shadowModelId;
                    shadowAlpha = NodeRing.npcTypes.get(definition.npcId * -1017942511, 630869821).shadowScale;
                }
                Object previous = null;
                AnimatedModel shadow;
                if(shadowModelId > -1 && ClientVarSource.preferences.spotShadows.getValue(-2020806484) == 1) {
                    shadow = LocEntity.buildModel(context, yaw, 2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, modelParts[0], shadowModelId, shadowAlpha,
                            null != moveAnimation?moveAnimation:baseAnimation, (byte) 0);
                } else {
                    shadow = TextureLoader.buildTexture(context, yaw, 2123534923 * turnAngle, pitchAngle * -1304181503, 687023915 * moveEndTime, 1, modelParts[0], 0, 0, 160, 240,
                            moveAnimation != null?moveAnimation:baseAnimation, 1741300546);
                }
                if(null != shadow) {
                    if(null == renderSlots || renderSlots.length < modelParts.length + 1) {
                        ensurePickBoxes(1 + modelParts.length, (byte) -8);
                    }
                    result = Results.obtainBuffer(true, 530054911);
                    hidden = true;
                    context.setDepthTest(false);
                    shadow.render(matrix, renderSlots[modelParts.length], 0);
                    context.setDepthTest(true);
                }
            }
            if(GameState.defaultInstance == this) {
                for(int slot = client.hintArrows.length - 1; slot >= 0; slot--) {
                    ScreenConfig arrow = client.hintArrows[slot];
                    if(null != arrow && arrow.modelId * -733520813 != -1) {
                        if(1651676061 * arrow.targetType == 1) {
                            PooledRef entry = (PooledRef) client.npcTable.get(-1351729767 * arrow.targetIndex);
                            if(entry != null) {
                                Bounds offset = Bounds.difference(((NpcActor) entry.value).getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, 92160000L);
                            }
                        }
                        if(2 == 1651676061 * arrow.targetType) {
                            Bounds position = GameState.defaultInstance.getTransform().position;
                            long dx = arrow.x * -1165088233 - (int) position.x;
                            long dz = arrow.z * -142497389 - (int) position.z;
                            long range = 1922511325 * arrow.range << 9;
                            drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, range * range);
                        }
                        if(10 == 1651676061 * arrow.targetType && -1351729767 * arrow.targetIndex >= 0
                                && arrow.targetIndex * -1351729767 < client.players.length) {
                            Npc player = client.players[arrow.targetIndex * -1351729767];
                            if(player != null) {
                                Bounds offset = Bounds.difference(player.getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, -733520813 * arrow.modelId, 92160000L);
                            }
                        }
                    }
                }
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -5 - animCounter * 893444679, 0.0F);
            if(null == renderSlots || renderSlots.length < modelParts.length) {
                ensurePickBoxes(modelParts.length, (byte) 45);
            }
            if(null == result) {
                result = Results.obtainBuffer(true, 172058578);
            }
            renderModelsB(context, modelParts, matrix, false, -1186963687);
            for(int part = 0; part < modelParts.length; part++) {
                if(modelParts[part] != null) {
                    modelParts[part].render(matrix, renderSlots[part], this == GameState.defaultInstance ? 1 : 0);
                } else {
                    renderSlots[part].visible = false;
                }
            }
            if(null != soundPlayer) {
                context.addNode(soundPlayer.getNode());
            }
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part]) {
                    hidden |= modelParts[part].hasAlpha();
                }
                modelParts[part] = null;
            }
            this.spotAnim = client.renderCycle * -1346422021;
            return result;
        }
        return null;
    }

    /**
     * Same draw sequence as createInteraction without the error wrapping.
     */
    MinimapRenderer renderWithMenuC(RenderContext3 context) {
        if(null != definition && prepareModel(context, 2048, (byte) -26)) {
            Position matrix = context.getMatrix();
            Position modelMatrix = getPosition();
            Transform transform = getTransform();
            int yaw = pathX.getAngle(-1104955370);
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if(tile != null && null != tile.animation) {
                int delta = animCounter * 893444679 - ((PathingEntityBase) tile.animation).weight;
                animCounter = 1102194551 * (int) (animCounter * 893444679 - delta / 10.0F);
            } else {
                animCounter = 1102194551 * (int) (893444679 * animCounter - animCounter * 893444679 / 10.0F);
            }
            matrix.copyFrom(modelMatrix);
            // Example: with animCounter 12, the shadow offset is -20 - 12 = -32 and the body
            // offset below is -5 - 12 = -17.
            matrix.translate(0.0F, -20 - 893444679 * animCounter, 0.0F);
            MinimapRenderer result = null;
            hidden = false;
            if(ClientVarSource.preferences.rgb.getValue(1210024069) == 1 && getCurrentInfo((byte) -30).castShadows
                    && (definition.npcId * -1017942511 == -1 || NodeRing.npcTypes.get(-1017942511 * definition.npcId, 291438075).castsShadow)) {
                Animator baseAnimation = walkController.hasSequence((byte) 87) && walkController.isDelayed(793855899)?walkController:null;
                ConditionalLayer moveAnimation = moveController.hasSequence((byte) 19) && (!moveController.enabled || baseAnimation == null)?moveController:null;
                short shadowModelId = IntMath.settings.overlayId;
                byte shadowAlpha = IntMath.settings.priority;
                if(-1 != -1017942511 * definition.npcId) {
                    shadowModelId = NodeRing.npcTypes.get(definition.npcId * -1017942511, 1093355464).shadowModelId;
                    shadowAlpha = NodeRing.npcTypes.get(definition.npcId * -1017942511, 624400679).shadowScale;
                }
                Object previous = null;
                AnimatedModel shadow;
                if(shadowModelId > -1 && ClientVarSource.preferences.spotShadows.getValue(-1850328174) == 1) {
                    shadow = LocEntity.buildModel(context, yaw, 2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, modelParts[0], shadowModelId, shadowAlpha,
                            null != moveAnimation?moveAnimation:baseAnimation, (byte) 0);
                } else {
                    shadow = TextureLoader.buildTexture(context, yaw, 2123534923 * turnAngle, pitchAngle * -1304181503, 687023915 * moveEndTime, 1, modelParts[0], 0, 0, 160, 240,
                            moveAnimation != null?moveAnimation:baseAnimation, 1345434078);
                }
                if(null != shadow) {
                    if(null == renderSlots || renderSlots.length < modelParts.length + 1) {
                        ensurePickBoxes(1 + modelParts.length, (byte) -68);
                    }
                    result = Results.obtainBuffer(true, 1798836351);
                    hidden = true;
                    context.setDepthTest(false);
                    shadow.render(matrix, renderSlots[modelParts.length], 0);
                    context.setDepthTest(true);
                }
            }
            if(GameState.defaultInstance == this) {
                for(int slot = client.hintArrows.length - 1; slot >= 0; slot--) {
                    ScreenConfig arrow = client.hintArrows[slot];
                    if(null != arrow && arrow.modelId * -733520813 != -1) {
                        if(1651676061 * arrow.targetType == 1) {
                            PooledRef entry = (PooledRef) client.npcTable.get(-1351729767 * arrow.targetIndex);
                            if(entry != null) {
                                Bounds offset = Bounds.difference(((NpcActor) entry.value).getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, 92160000L);
                            }
                        }
                        if(2 == 1651676061 * arrow.targetType) {
                            Bounds position = GameState.defaultInstance.getTransform().position;
                            long dx = arrow.x * -1165088233 - (int) position.x;
                            long dz = arrow.z * -142497389 - (int) position.z;
                            long range = 1922511325 * arrow.range << 9;
                            drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, range * range);
                        }
                        if(10 == 1651676061 * arrow.targetType && -1351729767 * arrow.targetIndex >= 0
                                && arrow.targetIndex * -1351729767 < client.players.length) {
                            Npc player = client.players[arrow.targetIndex * -1351729767];
                            if(player != null) {
                                Bounds offset = Bounds.difference(player.getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, -733520813 * arrow.modelId, 92160000L);
                            }
                        }
                    }
                }
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -5 - animCounter * 893444679, 0.0F);
            if(null == renderSlots || renderSlots.length < modelParts.length) {
                ensurePickBoxes(modelParts.length, (byte) -116);
            }
            if(null == result) {
                result = Results.obtainBuffer(true, 1462490540);
            }
            renderModelsB(context, modelParts, matrix, false, 20182509);
            for(int part = 0; part < modelParts.length; part++) {
                if(modelParts[part] != null) {
                    modelParts[part].render(matrix, renderSlots[part], this == GameState.defaultInstance ? 1 : 0);
                } else {
                    renderSlots[part].visible = false;
                }
            }
            if(null != soundPlayer) {
                context.addNode(soundPlayer.getNode());
            }
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part]) {
                    hidden |= modelParts[part].hasAlpha();
                }
                modelParts[part] = null;
            }
            this.spotAnim = client.renderCycle * -1346422021;
            return result;
        }
        return null;
    }

    /**
     * Same draw sequence as createInteraction without the error wrapping.
     */
    MinimapRenderer renderWithMenuD(RenderContext3 context) {
        if(null != definition && prepareModel(context, 2048, (byte) -47)) {
            Position matrix = context.getMatrix();
            Position modelMatrix = getPosition();
            Transform transform = getTransform();
            int yaw = pathX.getAngle(143271534);
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if(tile != null && null != tile.animation) {
                int delta = animCounter * 893444679 - ((PathingEntityBase) tile.animation).weight;
                animCounter = 1102194551 * (int) (animCounter * 893444679 - delta / 10.0F);
            } else {
                animCounter = 1102194551 * (int) (893444679 * animCounter - animCounter * 893444679 / 10.0F);
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -20 - 893444679 * animCounter, 0.0F);
            MinimapRenderer result = null;
            hidden = false;
            if(ClientVarSource.preferences.rgb.getValue(1932840165) == 1 && getCurrentInfo((byte) -21).castShadows
                    && (definition.npcId * -1017942511 == -1 || NodeRing.npcTypes.get(-1017942511 * definition.npcId, 501765120).castsShadow)) {
                Animator baseAnimation = walkController.hasSequence((byte) 4) && walkController.isDelayed(-1141877292)?walkController:null;
                ConditionalLayer moveAnimation = moveController.hasSequence((byte) 68) && (!moveController.enabled || baseAnimation == null)?moveController:null;
                short shadowModelId = IntMath.settings.overlayId;
                byte shadowAlpha = IntMath.settings.priority;
                if(-1 != -1017942511 * definition.npcId) {
                    shadowModelId = NodeRing.npcTypes.get(definition.npcId * -1017942511, 403855288).shadowModelId;
                    shadowAlpha = NodeRing.npcTypes.get(definition.npcId * -1017942511, 665157003).shadowScale;
                }
                Object previous = null;
                AnimatedModel shadow;
                if(shadowModelId > -1 && ClientVarSource.preferences.spotShadows.getValue(-2109737566) == 1) {
                    shadow = LocEntity.buildModel(context, yaw, 2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, modelParts[0], shadowModelId, shadowAlpha,
                            null != moveAnimation?moveAnimation:baseAnimation, (byte) 0);
                } else {
                    shadow = TextureLoader.buildTexture(context, yaw, 2123534923 * turnAngle, pitchAngle * -1304181503, 687023915 * moveEndTime, 1, modelParts[0], 0, 0, 160, 240,
                            moveAnimation != null?moveAnimation:baseAnimation, 1915914952);
                }
                if(null != shadow) {
                    if(null == renderSlots || renderSlots.length < modelParts.length + 1) {
                        ensurePickBoxes(1 + modelParts.length, (byte) 59);
                    }
                    result = Results.obtainBuffer(true, 526560355);
                    hidden = true;
                    context.setDepthTest(false);
                    shadow.render(matrix, renderSlots[modelParts.length], 0);
                    context.setDepthTest(true);
                }
            }
            if(GameState.defaultInstance == this) {
                for(int slot = client.hintArrows.length - 1; slot >= 0; slot--) {
                    ScreenConfig arrow = client.hintArrows[slot];
                    if(null != arrow && arrow.modelId * -733520813 != -1) {
                        if(1651676061 * arrow.targetType == 1) {
                            PooledRef entry = (PooledRef) client.npcTable.get(-1351729767 * arrow.targetIndex);
                            if(entry != null) {
                                Bounds offset = Bounds.difference(((NpcActor) entry.value).getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, 92160000L);
                            }
                        }
                        if(2 == 1651676061 * arrow.targetType) {
                            Bounds position = GameState.defaultInstance.getTransform().position;
                            long dx = arrow.x * -1165088233 - (int) position.x;
                            long dz = arrow.z * -142497389 - (int) position.z;
                            // Example: range 3 gives 3 << 9 = 1536 units and a bound of 2359296,
                            // so a spot 2000 units away shows no arrow.
                            long range = 1922511325 * arrow.range << 9;
                            drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, range * range);
                        }
                        if(10 == 1651676061 * arrow.targetType && -1351729767 * arrow.targetIndex >= 0
                                && arrow.targetIndex * -1351729767 < client.players.length) {
                            Npc player = client.players[arrow.targetIndex * -1351729767];
                            if(player != null) {
                                Bounds offset = Bounds.difference(player.getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, -733520813 * arrow.modelId, 92160000L);
                            }
                        }
                    }
                }
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -5 - animCounter * 893444679, 0.0F);
            if(null == renderSlots || renderSlots.length < modelParts.length) {
                ensurePickBoxes(modelParts.length, (byte) 43);
            }
            if(null == result) {
                result = Results.obtainBuffer(true, 204630904);
            }
            renderModelsB(context, modelParts, matrix, false, -1878337841);
            for(int part = 0; part < modelParts.length; part++) {
                if(modelParts[part] != null) {
                    modelParts[part].render(matrix, renderSlots[part], this == GameState.defaultInstance ? 1 : 0);
                } else {
                    renderSlots[part].visible = false;
                }
            }
            if(null != soundPlayer) {
                context.addNode(soundPlayer.getNode());
            }
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part]) {
                    hidden |= modelParts[part].hasAlpha();
                }
                modelParts[part] = null;
            }
            this.spotAnim = client.renderCycle * -1346422021;
            return result;
        }
        return null;
    }

    /**
     * Same draw sequence as createInteraction without the error wrapping.
     */
    MinimapRenderer renderWithMenuE(RenderContext3 context) {
        if(null != definition && prepareModel(context, 2048, (byte) 5)) {
            Position matrix = context.getMatrix();
            Position modelMatrix = getPosition();
            Transform transform = getTransform();
            int yaw = pathX.getAngle(-1400603626);
            TileNode tile = scene.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if(tile != null && null != tile.animation) {
                int delta = animCounter * 893444679 - ((PathingEntityBase) tile.animation).weight;
                animCounter = 1102194551 * (int) (animCounter * 893444679 - delta / 10.0F);
            } else {
                animCounter = 1102194551 * (int) (893444679 * animCounter - animCounter * 893444679 / 10.0F);
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -20 - 893444679 * animCounter, 0.0F);
            MinimapRenderer result = null;
            hidden = false;
            if(ClientVarSource.preferences.rgb.getValue(1709478644) == 1 && getCurrentInfo((byte) -10).castShadows
                    && (definition.npcId * -1017942511 == -1 || NodeRing.npcTypes.get(-1017942511 * definition.npcId, 203555399).castsShadow)) {
                Animator baseAnimation = walkController.hasSequence((byte) 78) && walkController.isDelayed(837698078)?walkController:null;
                ConditionalLayer moveAnimation = moveController.hasSequence((byte) 109) && (!moveController.enabled || baseAnimation == null)?moveController:null;
                short shadowModelId = IntMath.settings.overlayId;
                byte shadowAlpha = IntMath.settings.priority;
                if(-1 != -1017942511 * definition.npcId) {
                    shadowModelId = NodeRing.npcTypes.get(definition.npcId * -1017942511, 1304386398).shadowModelId;
                    shadowAlpha = NodeRing.npcTypes.get(definition.npcId * -1017942511, 1159579157).shadowScale;
                }
                Object previous = null;
                AnimatedModel shadow;
                if(shadowModelId > -1 && ClientVarSource.preferences.spotShadows.getValue(-1890599129) == 1) {
                    shadow = LocEntity.buildModel(context, yaw, 2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, modelParts[0], shadowModelId, shadowAlpha,
                            null != moveAnimation?moveAnimation:baseAnimation, (byte) 0);
                } else {
                    shadow = TextureLoader.buildTexture(context, yaw, 2123534923 * turnAngle, pitchAngle * -1304181503, 687023915 * moveEndTime, 1, modelParts[0], 0, 0, 160, 240,
                            moveAnimation != null?moveAnimation:baseAnimation, 1096892258);
                }
                if(null != shadow) {
                    if(null == renderSlots || renderSlots.length < modelParts.length + 1) {
                        ensurePickBoxes(1 + modelParts.length, (byte) -88);
                    }
                    result = Results.obtainBuffer(true, 1079894304);
                    hidden = true;
                    context.setDepthTest(false);
                    shadow.render(matrix, renderSlots[modelParts.length], 0);
                    context.setDepthTest(true);
                }
            }
            if(GameState.defaultInstance == this) {
                for(int slot = client.hintArrows.length - 1; slot >= 0; slot--) {
                    ScreenConfig arrow = client.hintArrows[slot];
                    if(null != arrow && arrow.modelId * -733520813 != -1) {
                        if(1651676061 * arrow.targetType == 1) {
                            PooledRef entry = (PooledRef) client.npcTable.get(-1351729767 * arrow.targetIndex);
                            if(entry != null) {
                                Bounds offset = Bounds.difference(((NpcActor) entry.value).getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, 92160000L);
                            }
                        }
                        if(2 == 1651676061 * arrow.targetType) {
                            Bounds position = GameState.defaultInstance.getTransform().position;
                            long dx = arrow.x * -1165088233 - (int) position.x;
                            long dz = arrow.z * -142497389 - (int) position.z;
                            long range = 1922511325 * arrow.range << 9;
                            drawSpotNear(context, matrix, modelParts[0], dx, dz, arrow.modelId * -733520813, range * range);
                        }
                        // Example: with 2048 entries in client.players, index 2047 is read and
                        // index 2048 or -1 is skipped without touching the array.
                        if(10 == 1651676061 * arrow.targetType && -1351729767 * arrow.targetIndex >= 0
                                && arrow.targetIndex * -1351729767 < client.players.length) {
                            Npc player = client.players[arrow.targetIndex * -1351729767];
                            if(player != null) {
                                Bounds offset = Bounds.difference(player.getTransform().position, GameState.defaultInstance.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                drawSpotNear(context, matrix, modelParts[0], dx, dz, -733520813 * arrow.modelId, 92160000L);
                            }
                        }
                    }
                }
            }
            matrix.copyFrom(modelMatrix);
            matrix.translate(0.0F, -5 - animCounter * 893444679, 0.0F);
            if(null == renderSlots || renderSlots.length < modelParts.length) {
                ensurePickBoxes(modelParts.length, (byte) 19);
            }
            if(null == result) {
                result = Results.obtainBuffer(true, 270544290);
            }
            renderModelsB(context, modelParts, matrix, false, 1588328710);
            for(int part = 0; part < modelParts.length; part++) {
                if(modelParts[part] != null) {
                    modelParts[part].render(matrix, renderSlots[part], this == GameState.defaultInstance ? 1 : 0);
                } else {
                    renderSlots[part].visible = false;
                }
            }
            if(null != soundPlayer) {
                context.addNode(soundPlayer.getNode());
            }
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part]) {
                    hidden |= modelParts[part].hasAlpha();
                }
                modelParts[part] = null;
            }
            this.spotAnim = client.renderCycle * -1346422021;
            return result;
        }
        return null;
    }

    /**
     * Decodes an appearance block: one part per body slot or a switch to an NPC look, per-slot
     * customisations, ten colours and a rotation, which are then pushed into definition. A changed
     * NPC id recentres the position, a colour change for the local player clears the item
     * definition cache, and a move animation the new look cannot play is stopped. readAppearanceB
     * and readAppearanceC do the same.
     */
    public void readAppearance(BufferHolder buffer, byte type) {
        this.type = type;
        int npcId = -1;
        combatLevel = 0;
        // Arrays are sized by bodyConfig.slotFlags, one entry per body slot.
        int[] parts = new int[DefaultSettings.bodyConfig.slotFlags.length];
        AnimationFrameSet[] customizations = new AnimationFrameSet[DefaultSettings.bodyConfig.slotFlags.length];
        ItemDef[] items = new ItemDef[DefaultSettings.bodyConfig.slotFlags.length];
        for(int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
            // Slots whose flag is 1 take nothing from the stream and keep part 0.
            if(1 != DefaultSettings.bodyConfig.slotFlags[slot]) {
                // A zero first byte marks an empty slot and is the only byte read for it;
                // otherwise a second byte completes a 16-bit value, which is then at least 256.
                int high = buffer.readUnsignedByte((byte) 1);
                if(high == 0) {
                    parts[slot] = 0;
                } else {
                    int value = (high << 8) + buffer.readUnsignedByte((byte) 1);
                    // 65535 in the first slot means the player is shown as an NPC
                    if(slot == 0 && 65535 == value) {
                        // The NPC id and a combat byte follow and the loop stops, so no later slot
                        // is read.
                        npcId = buffer.readSmartNullable((byte) -36);
                        combatLevel = buffer.readUnsignedByte((byte) 1) * -537178389;
                        break;
                    }
                    // Values from 16384 up name an item: 16394 gives item 10, stored as 10 |
                    // 0x40000000; that item's nonzero teamIndex replaces combatLevel.
                    if(value >= 16384) {
                        int itemId = value - 16384;
                        parts[slot] = itemId | 0x40000000;
                        items[slot] = BitMask.definitionLoader.get(itemId, -46293369);
                        int team = -149409277 * items[slot].teamIndex;
                        if(team != 0) {
                            combatLevel = -537178389 * team;
                        }
                    } else {
                        // Lower values name a body kit offset by 256: 261 gives 5 | 0x80000000,
                        // the top bit telling it apart from item entries.
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }
        // Customisations are read only when no NPC id was set. Bit i of the mask short belongs to
        // the i-th slot whose flag is 0, so flags {0, 1, 0} map slot 0 to bit 0 and slot 2 to bit
        // 1.
        if(-1 == npcId) {
            int customMask = buffer.readUnsignedShort(1792068900);
            int customIndex = 0;
            for(int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
                if(DefaultSettings.bodyConfig.slotFlags[slot] == 0) {
                    if((customMask & 1 << customIndex) != 0) {
                        // The slot's item, which is null for a body kit or empty slot, is passed
                        // to AnimationFrameSet.read.
                        customizations[slot] = AnimationFrameSet.read(items[slot], buffer);
                    }
                    customIndex++;
                }
            }
        }
        // Ten colour bytes, each kept only if it is a valid index into
        // RegionType.overlayData[part][0]; an out-of-range value, or an empty table, gives 0.
        int[] colours = new int[10];
        for(int part = 0; part < 10; part++) {
            int colour = buffer.readUnsignedByte((byte) 1);
            if(RegionType.overlayData.length < 1 || colour < 0 || colour >= RegionType.overlayData[part][0].length) {
                colour = 0;
            }
            colours[part] = colour;
        }
        // Rotation is stored before update, which reads it back through getSlotIndex.
        rotation = buffer.readUnsignedShort(1792068900) * 959065787;
        // definition is created on the first appearance read and reused after that.
        if(definition == null) {
            definition = new ModelBuilder();
        }
        // The old npcId and colour array are captured before update replaces them.
        int previousNpcId = definition.npcId * -1017942511;
        int[] previousColours = definition.frameIndices;
        definition.update(getSlotIndex((byte) -7), parts, customizations, colours, this.type == 1, npcId, 1570047774);
        // A change of look can change the footprint size, so the position is recentred from the
        // head tile: tile 10 at size 2 gives (10 << 9) + (2 << 8) = 5632.
        if(previousNpcId != npcId) {
            Bounds position = Bounds.copyOf(getTransform().position);
            position.x = (slotHeights[0] << 9) + (getStepIndex((byte) 14) << 8);
            position.z = (wornItems[0] << 9) + (getStepIndex((byte) 14) << 8);
            setPosition(position);
            position.recycle();
        }
        // For the local player, whose index equals localPlayerIndex, any changed colour clears the
        // definitionLoader cache once; the first appearance, with no earlier colours, does not.
        if(client.localPlayerIndex * 626696329 == -1903426785 * idleTimer && previousColours != null) {
            for(int part = 0; part < colours.length; part++) {
                if(previousColours[part] != colours[part]) {
                    BitMask.definitionLoader.clearCache(-1308129048);
                    break;
                }
            }
        }
        // The sound source is marked dirty after every appearance change.
        if(soundPlayer != null) {
            soundPlayer.markDirty();
        }
        // An enabled move animation that the current info no longer lists is stopped and disabled.
        if(moveController.hasSequence((byte) 14) && moveController.enabled && !getCurrentInfo((byte) 32).containsSequence(moveController.getSequenceId((byte) 49), 1923630882)) {
            moveController.playNow(-1, (byte) 0);
            moveController.enabled = false;
        }
    }

    /**
     * Same hit test as isClickedAt.
     */
    boolean checkHitB(RenderContext3 context, int x, int y) {
        if(definition != null && prepareModel(context, 131072, (byte) -78)) {
            Position matrix = getPosition();
            boolean hit = false;
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part] && modelParts[part].hitTest(x, y, matrix, true, 0)) {
                    hit = true;
                    break;
                }
            }
            for(int part = 0; part < modelParts.length; part++) {
                modelParts[part] = null;
            }
            return hit;
        }
        return false;
    }

    /**
     * Same pooled Bounds as primaryMesh.
     */
    @Override
    public Bounds tertiaryMesh() {
        return Bounds.obtain();
    }

    /**
     * Same hit test as isClickedAt.
     */
    boolean checkHitC(RenderContext3 context, int x, int y) {
        if(definition != null && prepareModel(context, 131072, (byte) -45)) {
            Position matrix = getPosition();
            boolean hit = false;
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part] && modelParts[part].hitTest(x, y, matrix, true, 0)) {
                    hit = true;
                    break;
                }
            }
            for(int part = 0; part < modelParts.length; part++) {
                modelParts[part] = null;
            }
            return hit;
        }
        return false;
    }

    /**
     * This actor neither blocks nor dodges nor collides: canBlock, canDodge and canCollide all
     * return false.
     */
    final boolean canBlock() {
        return false;
    }

    final boolean canDodge() {
        return false;
    }

    /**
     * Redraws the parts through renderModelsB at a y offset of -5. With reuseModels set,
     * prepareModel is skipped and renderModelsB is told to reuse its models; otherwise a failed
     * prepare ends the call. The parts are released at the end, as in the other passes.
     */
    @Override
    void notifyMoved(RenderContext3 context, int check) {
        try {
            if(null == definition) {
                return;
            }
            if(!reuseModels && !prepareModel(context, 0, (byte) -10)) {
                return;
            }
            Position matrix = context.getMatrix();
            matrix.copyFrom(getPosition());
            matrix.translate(0.0F, -5.0F, 0.0F);
            renderModelsB(context, modelParts, matrix, reuseModels, 327813223);
            for(int part = 0; part < modelParts.length; part++) {
                modelParts[part] = null;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.fg(").append(')').toString());
        }
    }

    /**
     * Throws IllegalStateException; labels are not drawn this way for this actor.
     */
    final void drawLabel(RenderContext3 context, Entity target, int x, int y, int z, boolean selected) {
        throw new IllegalStateException();
    }

    /**
     * Throws IllegalStateException, like drawLabel.
     */
    final void drawHighlight(RenderContext3 context, Entity target, int x, int y, int z, boolean selected) {
        throw new IllegalStateException();
    }

    /**
     * Same jump as teleportTo without the error wrapping.
     */
    public void moveToB(int x, int y) {
        idleFrames = 0;
        moveCounter = 0;
        tickCounter = 0;
        slotHeights[0] = x;
        wornItems[0] = y;
        int size = getStepIndex((byte) 14);
        Bounds position = Bounds.copyOf(getTransform().position);
        position.x = 512 * slotHeights[0] + size * 256;
        position.z = wornItems[0] * 512 + size * 256;
        setPosition(position);
        position.recycle();
        if(GameState.defaultInstance == this) {
            client.scene.getCollisionMap(2114335019).markDirty((short) 5594);
        }
        if(soundPlayer != null) {
            soundPlayer.markDirty();
        }
    }

    /**
     * Same -index - 1 mapping as getOwnerId.
     */
    @Override
    public int getCount() {
        return -(idleTimer * -1903426785) - 1;
    }

    /**
     * Returns the read-back rotation, as getSlotIndex does.
     */
    @Override
    int getMode2() {
        return rotation * -777787789;
    }

    /**
     * A fixed -1 for every actor of this class.
     */
    @Override
    public int getCount2() {
        return -1;
    }

    /**
     * No glow drawable; returns null.
     */
    public Drawable2 createGlow(RenderContext3 context) {
        return null;
    }

    /**
     * Returns the shared settings.interactive flag, as isMoving does.
     */
    @Override
    public boolean isReady() {
        return IntMath.settings.interactive;
    }

    /**
     * Always ToggleMode.DISABLED.
     */
    @Override
    public ToggleMode getNextCursor() {
        return ToggleMode.DISABLED;
    }

    /**
     * Same bubble visibility rule as getSpeech.
     */
    @Override
    public LoginKeys getVisibleSpeech() {
        if(null != speechBubble) {
            if(null == speechBubble.label) {
                return null;
            }
            if(0 == -1427739823 * client.publicChatMode || client.publicChatMode * -1427739823 == 3
                    || -1427739823 * client.publicChatMode == 1 && NewsFetcher.isOnFriendList(name, (byte) -27)) {
                return speechBubble;
            }
        }
        return null;
    }

    /**
     * Same bubble visibility rule as getSpeech.
     */
    @Override
    public LoginKeys getChatBubble() {
        if(null != speechBubble) {
            if(null == speechBubble.label) {
                return null;
            }
            if(0 == -1427739823 * client.publicChatMode || client.publicChatMode * -1427739823 == 3
                    || -1427739823 * client.publicChatMode == 1 && NewsFetcher.isOnFriendList(name, (byte) -11)) {
                return speechBubble;
            }
        }
        return null;
    }

    /**
     * Same bubble visibility rule as getSpeech.
     */
    @Override
    public LoginKeys getOverheadChat() {
        if(null != speechBubble) {
            if(null == speechBubble.label) {
                return null;
            }
            if(0 == -1427739823 * client.publicChatMode || client.publicChatMode * -1427739823 == 3
                    || -1427739823 * client.publicChatMode == 1 && NewsFetcher.isOnFriendList(name, (byte) -119)) {
                return speechBubble;
            }
        }
        return null;
    }

    /**
     * Same steps as prepareModel without the error wrapping, except that deathDelay is taken from
     * the model's getRadius.
     */
    boolean renderModelB(RenderContext3 context, int flags) {
        int originalFlags = flags;
        ObjectDefinition9 info = getCurrentInfo((byte) 54);
        Animator baseAnimation = walkController.hasSequence((byte) 8) && !walkController.isDelayed(169927519)?walkController:null;
        ConditionalLayer moveAnimation = this.moveController.hasSequence((byte) 99) && !hidden2 && (!this.moveController.enabled || null == baseAnimation)?this.moveController:null;
        int offsetX = -881615153 * info.translateY;
        int offsetZ = info.scaleY * -1342037449;
        if(0 != offsetX || 0 != offsetZ || 0 != info.minimapScale * 369672113 || 0 != 1313363487 * info.shadowMode) {
            flags |= 7;
        }
        int yaw = pathX.getAngle(-910797039);
        int coloured = runFlag != 0 && client.gameCycle >= -1750224137 * strafeStep && client.gameCycle < pathStep * -1101633437 ? 1 : 0;
        if(coloured != 0) {
            flags |= 0x80000;
        }
        AnimatedModel model = modelParts[0] = definition.createModel(context, flags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, Defaults.variables, Defaults.variables,
                baseAnimation, moveAnimation, npcModels, targetFacings, yaw, true, DefaultSettings.bodyConfig, 1669543039);
        int load = ServerSession.getLoadPercent(1630779262);
        if(-1690073677 * SystemInfo.maxMemory < 96 && load > 50) {
            MemoryManager.trim((short) -20125);
        }
        if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG && load < 50) {
            int wanted = 50 - load;
            while(wanted > -651412593 * client.reservedBlocks) {
                OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = new byte[102400];
                client.reservedBlocks += 1260946287;
            }
            while(wanted < -651412593 * client.reservedBlocks) {
                client.reservedBlocks -= 1260946287;
                OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = null;
            }
        } else if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG) {
            OrthoCameraSettings.tableBuffers = new byte[50][];
            client.reservedBlocks = 0;
        }
        if(model == null) {
            return false;
        }
        healthValue = model.getHeight() * -1596904273;
        deathDelay = model.getRadius() * 84843725;
        model.updateBounds();
        applyTransform(model, (byte) 58);
        if(0 == offsetX && offsetZ == 0) {
            computeFacing(yaw, getStepIndex((byte) 14) << 9, getStepIndex((byte) 14) << 9, 0, 0, (byte) 1);
        } else {
            computeFacing(yaw, offsetX, offsetZ, info.offsetX * 1126355291, info.opacity * -506783821, (byte) 1);
            if(0 != 2123534923 * turnAngle) {
                model.rotateYaw(turnAngle * 2123534923);
            }
            if(-1304181503 * pitchAngle != 0) {
                model.rotatePitch(-1304181503 * pitchAngle);
            }
            if(moveEndTime * 687023915 != 0) {
                model.translate(0, moveEndTime * 687023915, 0);
            }
        }
        if(coloured != 0) {
            model.setLighting(surfaceFlag, moveFlag, shieldFlag, runFlag & 0xff);
        }
        if(!hidden2) {
            buildModels(context, info, originalFlags, offsetX, offsetZ, yaw, 1917018333);
        }
        return true;
    }

    /**
     * Same -index - 1 mapping as getOwnerId.
     */
    @Override
    public int getPriority() {
        return -(idleTimer * -1903426785) - 1;
    }

    /**
     * Same pass as notifyMoved: no prepare when cached, then a 5-unit lift.
     */
    void renderOutline(RenderContext3 context) {
        if(null == definition) {
            return;
        }
        if(!reuseModels && !prepareModel(context, 0, (byte) -3)) {
            return;
        }
        Position matrix = context.getMatrix();
        matrix.copyFrom(getPosition());
        matrix.translate(0.0F, -5.0F, 0.0F);
        renderModelsB(context, modelParts, matrix, reuseModels, -1374472580);
        // Parts are released so that the next pass rebuilds them.
        for(int part = 0; part < modelParts.length; part++) {
            modelParts[part] = null;
        }
    }

    /**
     * Same pass as notifyMoved.
     */
    void renderSilhouette(RenderContext3 context) {
        if(null == definition) {
            return;
        }
        if(!reuseModels && !prepareModel(context, 0, (byte) 43)) {
            return;
        }
        Position matrix = context.getMatrix();
        matrix.copyFrom(getPosition());
        matrix.translate(0.0F, -5.0F, 0.0F);
        renderModelsB(context, modelParts, matrix, reuseModels, -1897095826);
        // Parts are released so that the next pass rebuilds them.
        for(int part = 0; part < modelParts.length; part++) {
            modelParts[part] = null;
        }
    }

    /**
     * Same decoding as readAppearance.
     */
    public void readAppearanceB(BufferHolder buffer, byte type) {
        this.type = type;
        int npcId = -1;
        combatLevel = 0;
        int[] parts = new int[DefaultSettings.bodyConfig.slotFlags.length];
        AnimationFrameSet[] customizations = new AnimationFrameSet[DefaultSettings.bodyConfig.slotFlags.length];
        ItemDef[] items = new ItemDef[DefaultSettings.bodyConfig.slotFlags.length];
        for(int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
            if(1 != DefaultSettings.bodyConfig.slotFlags[slot]) {
                int high = buffer.readUnsignedByte((byte) 1);
                if(high == 0) {
                    parts[slot] = 0;
                } else {
                    int value = (high << 8) + buffer.readUnsignedByte((byte) 1);
                    if(slot == 0 && 65535 == value) {
                        npcId = buffer.readSmartNullable((byte) -101);
                        combatLevel = buffer.readUnsignedByte((byte) 1) * -537178389;
                        break;
                    }
                    if(value >= 16384) {
                        int itemId = value - 16384;
                        parts[slot] = itemId | 0x40000000;
                        items[slot] = BitMask.definitionLoader.get(itemId, 1127924813);
                        int team = -149409277 * items[slot].teamIndex;
                        if(team != 0) {
                            combatLevel = -537178389 * team;
                        }
                    } else {
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }
        if(-1 == npcId) {
            int customMask = buffer.readUnsignedShort(1792068900);
            int customIndex = 0;
            for(int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
                if(DefaultSettings.bodyConfig.slotFlags[slot] == 0) {
                    if((customMask & 1 << customIndex) != 0) {
                        customizations[slot] = AnimationFrameSet.read(items[slot], buffer);
                    }
                    customIndex++;
                }
            }
        }
        int[] colours = new int[10];
        for(int part = 0; part < 10; part++) {
            int colour = buffer.readUnsignedByte((byte) 1);
            if(RegionType.overlayData.length < 1 || colour < 0 || colour >= RegionType.overlayData[part][0].length) {
                colour = 0;
            }
            colours[part] = colour;
        }
        rotation = buffer.readUnsignedShort(1792068900) * 959065787;
        if(definition == null) {
            definition = new ModelBuilder();
        }
        int previousNpcId = definition.npcId * -1017942511;
        int[] previousColours = definition.frameIndices;
        definition.update(getSlotIndex((byte) -21), parts, customizations, colours, this.type == 1, npcId, -108136739);
        if(previousNpcId != npcId) {
            Bounds position = Bounds.copyOf(getTransform().position);
            position.x = (slotHeights[0] << 9) + (getStepIndex((byte) 14) << 8);
            position.z = (wornItems[0] << 9) + (getStepIndex((byte) 14) << 8);
            setPosition(position);
            position.recycle();
        }
        if(client.localPlayerIndex * 626696329 == -1903426785 * idleTimer && previousColours != null) {
            for(int part = 0; part < colours.length; part++) {
                if(previousColours[part] != colours[part]) {
                    BitMask.definitionLoader.clearCache(-1005337494);
                    break;
                }
            }
        }
        if(soundPlayer != null) {
            soundPlayer.markDirty();
        }
        if(moveController.hasSequence((byte) 2) && moveController.enabled && !getCurrentInfo((byte) 33).containsSequence(moveController.getSequenceId((byte) 38), -1110040264)) {
            moveController.playNow(-1, (byte) 0);
            moveController.enabled = false;
        }
    }

    /**
     * Joins the optional prefix, the tagged or plain name, and the optional suffix; a null prefix
     * or suffix adds nothing. Example: prefix null, name "Name" and suffix " (1)" give "Name (1)".
     */
    public String getDecoratedName(boolean tagged, int check) {
        try {
            String start = "";
            if(null != prefix) {
                start = prefix;
            }
            String result;
            if(tagged) {
                result = start + displayName;
            } else {
                result = start + name;
            }
            if(suffix != null) {
                result = result + suffix;
            }
            return result;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.hp(").append(')').toString());
        }
    }

    /**
     * Same decoding as readUpdate without the error wrapping.
     */
    public final void readInfoDirect(BufferHolder buffer) {
        buffer.position = 0;
        int flags = buffer.readUnsignedByte((byte) 1);
        byte bodyType = (byte) (flags & 1);
        int hasTotalLevel = 0 != (flags & 4) ? 1 : 0;
        int oldSize = super.getStepIndex((byte) 14);
        setSize((flags >> 3 & 7) + 1, -734799291);
        int hasPrefix = (flags & 0x40) != 0 ? 1 : 0;
        int hasSuffix = 0 != (flags & 0x80) ? 1 : 0;
        Bounds position = Bounds.copyOf(getTransform().position);
        // Example: shrinking from size 3 to 1 moves x and z by (1 - 3) << 8 = -512 units, keeping
        // the corner tile fixed.
        position.x += (float) (getStepIndex((byte) 14) - oldSize << 8);
        position.z += (float) (getStepIndex((byte) 14) - oldSize << 8);
        setPosition(position);
        position.recycle();
        if(hasPrefix != 0) {
            prefix = buffer.readString(-950403039);
        } else {
            prefix = null;
        }
        if(hasSuffix != 0) {
            suffix = buffer.readString(-950403039);
        } else {
            suffix = null;
        }
        highlighted = buffer.readByte(-834111913) == 1;
        if(OptionFlag.GUEST_FLAG == ArrayUtils.sharedBuffer && client.pendingAction * 1876999611 >= 2) {
            highlighted = false;
        }
        readAppearanceC(buffer, bodyType, 122187882);
        displayName = buffer.readString(-514191870);
        name = displayName;
        if(this == GameState.defaultInstance) {
            client.localName = displayName;
        }
        baseLevel = buffer.readUnsignedByte((byte) 1) * 1300807451;
        if(hasTotalLevel != 0) {
            totalLevel = buffer.readUnsignedShort(1792068900) * -2021093863;
            if(65535 == -2080969175 * totalLevel) {
                totalLevel = 2021093863;
            }
            effectiveLevel = baseLevel * -314872613;
            levelRange = 1622820945;
        } else {
            totalLevel = 0;
            effectiveLevel = buffer.readUnsignedByte((byte) 1) * 248766489;
            // Example: a range byte of 255 is replaced by the start value; any other byte is
            // stored as read.
            levelRange = buffer.readUnsignedByte((byte) 1) * -1622820945;
            if(255 == 1829502799 * levelRange) {
                levelRange = 1622820945;
            }
        }
        int previousType = markerType * -1997888681;
        markerType = buffer.readUnsignedByte((byte) 1) * -1576732569;
        if(-1997888681 * markerType != 0) {
            int previousX = 684108889 * markerX;
            int previousY = markerY * -970560667;
            int previousWidth = markerWidth * -2045322769;
            int previousHeight = -74278873 * markerHeight;
            int previousColour = -1039426535 * markerColour;
            markerX = buffer.readUnsignedShort(1792068900) * 268819433;
            markerY = buffer.readUnsignedShort(1792068900) * -515518867;
            markerWidth = buffer.readUnsignedShort(1792068900) * 1491170575;
            markerHeight = buffer.readUnsignedShort(1792068900) * 1467307927;
            markerColour = buffer.readUnsignedByte((byte) 1) * -775684055;
            if(markerType * -1997888681 != previousType || 684108889 * markerX != previousX || markerY * -970560667 != previousY || markerWidth * -2045322769 != previousWidth
                    || previousHeight != markerHeight * -74278873 || previousColour != markerColour * -1039426535) {
                SpotAnimation.spawnForEntity(this);
            }
        } else {
            SpotAnimation.removeEntitySpot(this);
        }
    }

    /**
     * Same layout as readHitSplats: a mask byte, then a type byte and value short per set bit.
     * Absent slots become -1.
     */
    public void readHitSlotsDirect(BufferHolder buffer) {
        // Same rewind as readHitSplats, so the mask is read from offset 0.
        buffer.position = 0;
        int mask = buffer.readUnsignedByte((byte) 1);
        for(int slot = 0; slot < hitTypes.length; slot++) {
            if((mask & 1 << slot) != 0) {
                int hitType = buffer.readUnsignedByte((byte) 1);
                int hitValue = buffer.readUnsignedShort(1792068900);
                hitTypes[slot] = hitType;
                hitValues[slot] = hitValue;
            } else {
                hitTypes[slot] = -1;
                hitValues[slot] = -1;
            }
        }
    }

    /**
     * Same layout as readHitSplats.
     */
    public void loadHitSlots(BufferHolder buffer) {
        // Same rewind as readHitSplats, so the mask is read from offset 0.
        buffer.position = 0;
        int mask = buffer.readUnsignedByte((byte) 1);
        for(int slot = 0; slot < hitTypes.length; slot++) {
            if((mask & 1 << slot) != 0) {
                int hitType = buffer.readUnsignedByte((byte) 1);
                int hitValue = buffer.readUnsignedShort(1792068900);
                hitTypes[slot] = hitType;
                hitValues[slot] = hitValue;
            } else {
                hitTypes[slot] = -1;
                hitValues[slot] = -1;
            }
        }
    }

    /**
     * Same queue push as pushWaypoint, with the same drop of the oldest tile when full.
     */
    final void queueStep(int x, int y, byte moveType) {
        if(-220863643 * idleFrames < slotHeights.length - 1) {
            idleFrames += 1012766317;
        }
        for(int step = idleFrames * -220863643; step > 0; step--) {
            slotHeights[step] = slotHeights[step - 1];
            wornItems[step] = wornItems[step - 1];
            bodyData[step] = bodyData[step - 1];
        }
        slotHeights[0] = x;
        wornItems[0] = y;
        bodyData[0] = moveType;
    }

    /**
     * Throws IllegalStateException.
     */
    final void releaseModel() {
        throw new IllegalStateException();
    }

    /**
     * Marks every hit slot empty with -1, as clearHitSlots does.
     */
    void clearHitSlotsB() {
        for(int slot = 0; slot < hitTypes.length; slot++) {
            hitTypes[slot] = -1;
        }
        for(int slot = 0; slot < hitValues.length; slot++) {
            hitValues[slot] = -1;
        }
    }

    /**
     * Returns the shared settings.interactive flag, as isMoving does.
     */
    @Override
    public boolean isBusy() {
        return IntMath.settings.interactive;
    }

    /**
     * Same distance window and arrow drawing as drawSpotNear, without the error wrapping.
     */
    void drawSpotAlt1(RenderContext3 context, Position matrix, AnimatedModel model, long dx, long dz, int arrowModelId, long maxDistanceSquared) {
        long distanceSquared = dz * dz + dx * dx;
        if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            AnimatedModel arrow = ScreenConfig.loadModel(context, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - pathX.getAngle(-940582407)) & 0x3fff,
                    2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, arrowModelId, 1035685197);
            if(arrow != null) {
                context.setDepthTest(false);
                arrow.render(matrix, null, 0);
                context.setDepthTest(true);
            }
        }
    }

    /**
     * Same distance window and arrow drawing as drawSpotNear, without the error wrapping.
     */
    void drawSpotLocal(RenderContext3 context, Position matrix, AnimatedModel model, long dx, long dz, int arrowModelId, long maxDistanceSquared) {
        long distanceSquared = dz * dz + dx * dx;
        if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            AnimatedModel arrow = ScreenConfig.loadModel(context, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - pathX.getAngle(-108569338)) & 0x3fff,
                    2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, arrowModelId, 1527631034);
            if(arrow != null) {
                context.setDepthTest(false);
                arrow.render(matrix, null, 0);
                context.setDepthTest(true);
            }
        }
    }

    /**
     * Same distance window and arrow drawing as drawSpotNear, without the error wrapping.
     */
    void drawSpotRemote(RenderContext3 context, Position matrix, AnimatedModel model, long dx, long dz, int arrowModelId, long maxDistanceSquared) {
        long distanceSquared = dz * dz + dx * dx;
        if(distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            AnimatedModel arrow = ScreenConfig.loadModel(context, (int)(Math.atan2(dx, dz) * 2607.5945876176133 - pathX.getAngle(-655943526)) & 0x3fff,
                    2123534923 * turnAngle, -1304181503 * pitchAngle, 687023915 * moveEndTime, arrowModelId, 563266427);
            if(arrow != null) {
                context.setDepthTest(false);
                arrow.render(matrix, null, 0);
                context.setDepthTest(true);
            }
        }
    }

    /**
     * Same decoding as readAppearance, wrapped in ErrorReporter; readUpdate and readInfoDirect
     * call this copy with the body type from flag bit 0.
     */
    public void readAppearanceC(BufferHolder buffer, byte type, int check) {
        try {
            this.type = type;
            int npcId = -1;
            combatLevel = 0;
            int[] parts = new int[DefaultSettings.bodyConfig.slotFlags.length];
            AnimationFrameSet[] customizations = new AnimationFrameSet[DefaultSettings.bodyConfig.slotFlags.length];
            ItemDef[] items = new ItemDef[DefaultSettings.bodyConfig.slotFlags.length];
            for(int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
                if(1 != DefaultSettings.bodyConfig.slotFlags[slot]) {
                    int high = buffer.readUnsignedByte((byte) 1);
                    if(high == 0) {
                        parts[slot] = 0;
                    } else {
                        int value = (high << 8) + buffer.readUnsignedByte((byte) 1);
                        if(slot == 0 && 65535 == value) {
                            npcId = buffer.readSmartNullable((byte) -62);
                            combatLevel = buffer.readUnsignedByte((byte) 1) * -537178389;
                            break;
                        }
                        if(value >= 16384) {
                            int itemId = value - 16384;
                            parts[slot] = itemId | 0x40000000;
                            items[slot] = BitMask.definitionLoader.get(itemId, 127483635);
                            int team = -149409277 * items[slot].teamIndex;
                            if(team != 0) {
                                combatLevel = -537178389 * team;
                            }
                        } else {
                            parts[slot] = value - 256 | 0x80000000;
                        }
                    }
                }
            }
            if(-1 == npcId) {
                int customMask = buffer.readUnsignedShort(1792068900);
                int customIndex = 0;
                for(int slot = 0; slot < DefaultSettings.bodyConfig.slotFlags.length; slot++) {
                    if(DefaultSettings.bodyConfig.slotFlags[slot] == 0) {
                        if((customMask & 1 << customIndex) != 0) {
                            customizations[slot] = AnimationFrameSet.read(items[slot], buffer);
                        }
                        customIndex++;
                    }
                }
            }
            int[] colours = new int[10];
            for(int part = 0; part < 10; part++) {
                int colour = buffer.readUnsignedByte((byte) 1);
                if(RegionType.overlayData.length < 1 || colour < 0 || colour >= RegionType.overlayData[part][0].length) {
                    colour = 0;
                }
                colours[part] = colour;
            }
            // The rotation short is the last field of the block, so readUpdate reads the name
            // right after it.
            rotation = buffer.readUnsignedShort(1792068900) * 959065787;
            if(definition == null) {
                definition = new ModelBuilder();
            }
            int previousNpcId = definition.npcId * -1017942511;
            int[] previousColours = definition.frameIndices;
            definition.update(getSlotIndex((byte) -20), parts, customizations, colours, this.type == 1, npcId, -1634986784);
            if(previousNpcId != npcId) {
                Bounds position = Bounds.copyOf(getTransform().position);
                position.x = (slotHeights[0] << 9) + (getStepIndex((byte) 14) << 8);
                position.z = (wornItems[0] << 9) + (getStepIndex((byte) 14) << 8);
                setPosition(position);
                position.recycle();
            }
            if(client.localPlayerIndex * 626696329 == -1903426785 * idleTimer && previousColours != null) {
                for(int part = 0; part < colours.length; part++) {
                    if(previousColours[part] != colours[part]) {
                        BitMask.definitionLoader.clearCache(-1926397029);
                        break;
                    }
                }
            }
            if(soundPlayer != null) {
                soundPlayer.markDirty();
            }
            if(moveController.hasSequence((byte) 30) && moveController.enabled && !getCurrentInfo((byte) 85).containsSequence(moveController.getSequenceId((byte) 3), -1238928775)) {
                moveController.playNow(-1, (byte) 0);
                moveController.enabled = false;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.hq(").append(')').toString());
        }
    }

    /**
     * Returns the index read from idleTimer, as getSize does.
     */
    @Override
    public int getFlags(byte check) {
        try {
            return idleTimer * -1903426785;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.h(").append(')').toString());
        }
    }

    /**
     * Same steps as prepareModel without the error wrapping, except that deathDelay is taken from
     * the model's getRadius.
     */
    boolean renderModelC(RenderContext3 context, int flags) {
        int originalFlags = flags;
        ObjectDefinition9 info = getCurrentInfo((byte) 27);
        Animator baseAnimation = walkController.hasSequence((byte) 85) && !walkController.isDelayed(-1593250794)?walkController:null;
        ConditionalLayer moveAnimation = this.moveController.hasSequence((byte) 36) && !hidden2 && (!this.moveController.enabled || null == baseAnimation)?this.moveController:null;
        int offsetX = -881615153 * info.translateY;
        int offsetZ = info.scaleY * -1342037449;
        if(0 != offsetX || 0 != offsetZ || 0 != info.minimapScale * 369672113 || 0 != 1313363487 * info.shadowMode) {
            flags |= 7;
        }
        int yaw = pathX.getAngle(-1929667734);
        int coloured = runFlag != 0 && client.gameCycle >= -1750224137 * strafeStep && client.gameCycle < pathStep * -1101633437 ? 1 : 0;
        if(coloured != 0) {
            flags |= 0x80000;
        }
        AnimatedModel model = modelParts[0] = definition.createModel(context, flags, Layer.activeScene, StateMachine.helper, NodeRing.npcTypes, BitMask.definitionLoader, Defaults.variables, Defaults.variables,
                baseAnimation, moveAnimation, npcModels, targetFacings, yaw, true, DefaultSettings.bodyConfig, 1589890138);
        int load = ServerSession.getLoadPercent(1615099995);
        if(-1690073677 * SystemInfo.maxMemory < 96 && load > 50) {
            MemoryManager.trim((short) -6242);
        }
        if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG && load < 50) {
            int wanted = 50 - load;
            while(wanted > -651412593 * client.reservedBlocks) {
                OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = new byte[102400];
                client.reservedBlocks += 1260946287;
            }
            while(wanted < -651412593 * client.reservedBlocks) {
                client.reservedBlocks -= 1260946287;
                OrthoCameraSettings.tableBuffers[client.reservedBlocks * -651412593] = null;
            }
        } else if(ArrayUtils.sharedBuffer != OptionFlag.GUEST_FLAG) {
            OrthoCameraSettings.tableBuffers = new byte[50][];
            client.reservedBlocks = 0;
        }
        if(model == null) {
            return false;
        }
        healthValue = model.getHeight() * -1596904273;
        deathDelay = model.getRadius() * 84843725;
        model.updateBounds();
        applyTransform(model, (byte) 3);
        if(0 == offsetX && offsetZ == 0) {
            computeFacing(yaw, getStepIndex((byte) 14) << 9, getStepIndex((byte) 14) << 9, 0, 0, (byte) 1);
        } else {
            computeFacing(yaw, offsetX, offsetZ, info.offsetX * 1126355291, info.opacity * -506783821, (byte) 1);
            if(0 != 2123534923 * turnAngle) {
                model.rotateYaw(turnAngle * 2123534923);
            }
            if(-1304181503 * pitchAngle != 0) {
                model.rotatePitch(-1304181503 * pitchAngle);
            }
            if(moveEndTime * 687023915 != 0) {
                model.translate(0, moveEndTime * 687023915, 0);
            }
        }
        if(coloured != 0) {
            model.setLighting(surfaceFlag, moveFlag, shieldFlag, runFlag & 0xff);
        }
        if(!hidden2) {
            buildModels(context, info, originalFlags, offsetX, offsetZ, yaw, -983017371);
        }
        return true;
    }

    /**
     * Same choice between displayName and name as getTaggedName.
     */
    public String getTaggedNameB(boolean tagged) {
        if(tagged) {
            return displayName;
        }
        return name;
    }

    /**
     * Fills both hit arrays with -1; both constructors call it right after allocating them.
     */
    void clearHitSlots(int check) {
        try {
            for(int slot = 0; slot < hitTypes.length; slot++) {
                hitTypes[slot] = -1;
            }
            for(int slot = 0; slot < hitValues.length; slot++) {
                hitValues[slot] = -1;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.hb(").append(')').toString());
        }
    }

    /**
     * Same choice between displayName and name as getTaggedName.
     */
    public String getTaggedNameC(boolean tagged) {
        if(tagged) {
            return displayName;
        }
        return name;
    }

    /**
     * Same hit test as isClickedAt.
     */
    boolean checkHitD(RenderContext3 context, int x, int y) {
        if(definition != null && prepareModel(context, 131072, (byte) -95)) {
            Position matrix = getPosition();
            boolean hit = false;
            for(int part = 0; part < modelParts.length; part++) {
                if(null != modelParts[part] && modelParts[part].hitTest(x, y, matrix, true, 0)) {
                    hit = true;
                    break;
                }
            }
            for(int part = 0; part < modelParts.length; part++) {
                modelParts[part] = null;
            }
            return hit;
        }
        return false;
    }

    /**
     * Same rules as step: resetOnMove animations stop, and out-of-scene tiles teleport.
     */
    public final void moveToC(int x, int y, byte moveType) {
        if(walkController.hasSequence((byte) 28) && walkController.getSequence(-1827214478).category2 * -588512341 == 1) {
            queuedMoves = null;
            walkController.playNow(-1, (byte) 0);
        }
        for(int slot = 0; slot < animSlots.length; slot++) {
            if(-1 != -264855349 * animSlots[slot].effectId) {
                LocationDefinition effect = ObjectDefLoader.cameraState.getFileCached(-264855349 * animSlots[slot].effectId, (byte) -10);
                if(effect.solid && effect.colour * 508309651 != -1 && Animator.sequenceLoader.loadModelWithVersion(effect.colour * 508309651, 1977032273).category2 * -588512341 == 1) {
                    animSlots[slot].animator.playNow(-1, (byte) 0);
                    animSlots[slot].effectId = -987546851;
                }
            }
        }
        moveTarget = 455400359;
        // Example: x -1 fails the first test at once and the actor teleports, even if the head
        // tile is inside the scene.
        if(x >= 0 && x < client.scene.getSizeX((byte) 30) && y >= 0 && y < client.scene.getSizeZ(2047094784)) {
            if(slotHeights[0] >= 0 && slotHeights[0] < client.scene.getSizeX((byte) 65) && wornItems[0] >= 0 && wornItems[0] < client.scene.getSizeZ(721699404)) {
                pushWaypoint(x, y, moveType, (byte) 1);
            } else {
                teleportTo(x, y, 1870747143);
            }
        } else {
            teleportTo(x, y, 647291306);
        }
    }

    /**
     * Same rules as step.
     */
    public final void moveToB2(int x, int y, byte moveType) {
        if(walkController.hasSequence((byte) 13) && walkController.getSequence(2115436806).category2 * -588512341 == 1) {
            queuedMoves = null;
            walkController.playNow(-1, (byte) 0);
        }
        for(int slot = 0; slot < animSlots.length; slot++) {
            if(-1 != -264855349 * animSlots[slot].effectId) {
                LocationDefinition effect = ObjectDefLoader.cameraState.getFileCached(-264855349 * animSlots[slot].effectId, (byte) 64);
                if(effect.solid && effect.colour * 508309651 != -1 && Animator.sequenceLoader.loadModelWithVersion(effect.colour * 508309651, -1680382807).category2 * -588512341 == 1) {
                    animSlots[slot].animator.playNow(-1, (byte) 0);
                    animSlots[slot].effectId = -987546851;
                }
            }
        }
        moveTarget = 455400359;
        // As in step, the tile is queued only when both it and the current head lie inside the
        // scene.
        if(x >= 0 && x < client.scene.getSizeX((byte) 49) && y >= 0 && y < client.scene.getSizeZ(23679103)) {
            if(slotHeights[0] >= 0 && slotHeights[0] < client.scene.getSizeX((byte) 126) && wornItems[0] >= 0 && wornItems[0] < client.scene.getSizeZ(18770757)) {
                pushWaypoint(x, y, moveType, (byte) 1);
            } else {
                teleportTo(x, y, 1417339862);
            }
        } else {
            teleportTo(x, y, 1947976505);
        }
    }

    final boolean canCollide() {
        return false;
    }

    /**
     * Same queue push as pushWaypoint.
     */
    final void queueStepFront(int x, int y, byte moveType) {
        if(-220863643 * idleFrames < slotHeights.length - 1) {
            idleFrames += 1012766317;
        }
        for(int step = idleFrames * -220863643; step > 0; step--) {
            slotHeights[step] = slotHeights[step - 1];
            wornItems[step] = wornItems[step - 1];
            bodyData[step] = bodyData[step - 1];
        }
        slotHeights[0] = x;
        wornItems[0] = y;
        bodyData[0] = moveType;
    }

    /**
     * Same queue push as pushWaypoint.
     */
    final void addPathStep(int x, int y, byte moveType) {
        if(-220863643 * idleFrames < slotHeights.length - 1) {
            idleFrames += 1012766317;
        }
        for(int step = idleFrames * -220863643; step > 0; step--) {
            slotHeights[step] = slotHeights[step - 1];
            wornItems[step] = wornItems[step - 1];
            bodyData[step] = bodyData[step - 1];
        }
        slotHeights[0] = x;
        wornItems[0] = y;
        bodyData[0] = moveType;
    }

    /**
     * Same queue push as pushWaypoint.
     */
    final void recordStep(int x, int y, byte moveType) {
        if(-220863643 * idleFrames < slotHeights.length - 1) {
            idleFrames += 1012766317;
        }
        for(int step = idleFrames * -220863643; step > 0; step--) {
            slotHeights[step] = slotHeights[step - 1];
            wornItems[step] = wornItems[step - 1];
            bodyData[step] = bodyData[step - 1];
        }
        slotHeights[0] = x;
        wornItems[0] = y;
        bodyData[0] = moveType;
    }

    /**
     * Same choice between displayName and name as getTaggedName, wrapped in ErrorReporter.
     */
    public String getNameForDisplay(boolean tagged, byte check) {
        try {
            if(tagged) {
                return displayName;
            }
            return name;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.if(").append(')').toString());
        }
    }

    /**
     * Marks every hit slot empty with -1, as clearHitSlots does.
     */
    void clearHitSlotsC() {
        for(int slot = 0; slot < hitTypes.length; slot++) {
            hitTypes[slot] = -1;
        }
        for(int slot = 0; slot < hitValues.length; slot++) {
            hitValues[slot] = -1;
        }
    }

    /**
     * Same test as hasDefinition.
     */
    public final boolean hasAppearance() {
        if(definition == null) {
            return false;
        }
        return true;
    }

    /**
     * Same footprint size rule as getStepIndex, without the wrapping.
     */
    @Override
    public int getStepIndexB() {
        if(null != definition && -1017942511 * definition.npcId != -1) {
            return NodeRing.npcTypes.get(definition.npcId * -1017942511, 1808060473).sizeX * -1589575965;
        }
        return super.getStepIndex((byte) 14);
    }

    /**
     * Same footprint size rule as getStepIndex, without the wrapping.
     */
    @Override
    public int getStepIndexAlt() {
        if(null != definition && -1017942511 * definition.npcId != -1) {
            return NodeRing.npcTypes.get(definition.npcId * -1017942511, 383758336).sizeX * -1589575965;
        }
        return super.getStepIndex((byte) 14);
    }

    /**
     * Same duration rule as setOverheadText.
     */
    public void showShout(String text, int colour, int effect) {
        setSpeech(text, colour, effect, UpdateRate.getRate(1506237636) * (-658380783 * IntMath.settings.lightLevel), (byte) 123);
    }

    /**
     * Same duration rule as setOverheadText.
     */
    public void showYell(String text, int colour, int effect) {
        setSpeech(text, colour, effect, UpdateRate.getRate(1177062725) * (-658380783 * IntMath.settings.lightLevel), (byte) 35);
    }

    /**
     * Returns the shared settings.interactive flag, as isMoving does.
     */
    @Override
    public boolean canFollow2() {
        return IntMath.settings.interactive;
    }

    /**
     * Lowers state.objectCount by its stored step and writes the client's pendingTicks read-back
     * into state.flags at the lowered count's read-back minus one. The decrement is part of the
     * index expression, so the count is already updated when the array slot is chosen.
     */
    static final void pushCurrentValue(ScriptFrame state, int check) {
        try {
            state.flags[(state.objectCount -= 713281601) * 362790975 - 1] = client.pendingTicks * -476218593;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, new StringBuilder().append("akg.vx(").append(')').toString());
        }
    }
}
