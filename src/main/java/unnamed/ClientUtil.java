/*
 * Static helpers for three jobs: script ops that read operands from a ScriptFrame's int stack and
 * write results back, a drawer for one tile's map markers, and a pitch-angle calculation from a
 * transform. The script ops index script.flags through the scaled objectCount field, so reads and
 * writes must keep the same adjustment order. The tile drawer reads walls, wall decorations and
 * ground decorations from client.scene and paints into a 4x4 pixel cell at drawX/drawY. Every
 * method rewraps a RuntimeException with ErrorHandler.wrap and a short tag, so callers see one
 * wrapped error type.
 */
package unnamed;

public class ClientUtil {
    /**
     * Each size is the power of two of its matching bit count: 1 << 7 = 128, 1 << 8 = 256, 1 << 9
     * = 512. LARGE_MASK is 512 - 1, so value & LARGE_MASK keeps the low 9 bits; for example 1000 &
     * 511 = 488.
     */
    public static final int SMALL_SIZE = 128;
    public static final int MIN_SIZE = 2;
    public static final int LARGE_SIZE = 512;
    public static final int LARGE_BITS = 9;
    public static final int MAX_SIZE = 1024;
    public static final int MEDIUM_BITS = 8;
    public static final int MEDIUM_SIZE = 256;
    public static final int LARGE_MASK = 511;
    public static final int SMALL_BITS = 7;
    public static Archive archive;
    public static DefinitionTable bufferCache;

    static {
        Math.sqrt(131072.0);
    }

    ClientUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.<init>(" + ')');
        }
    }

    // Script op: pushes 1 if the enum contains the given key, otherwise 0.
    static final void enumContains(ScriptFrame script, byte b) {
        try {
            // objectCount is stored scaled, and every stack slot is found by multiplying it by
            // 362790975. This adjustment moves the index back so that the three reads below take
            // three consecutive slots, in the order expected type, enum id, key.
            script.objectCount -= -2139844803;
            int expectedId = script.flags[script.objectCount * 362790975];
            int enumId = script.flags[1 + script.objectCount * 362790975];
            int key = script.flags[2 + script.objectCount * 362790975];

            // An id of -1 and a type whose typeChar differs from the expected one both end the op
            // with an exception, which the catch block rewraps like any other failure.
            if (-1 == enumId) {
                throw new RuntimeException();
            } else {
                Registries enumtype = BoolState.cachedHandle.lookup(enumId, (byte) -71);
                if (expectedId != enumtype.typeChar) {
                    throw new RuntimeException();
                } else {
                    // The index is adjusted again, and the result goes one slot below it: 1 if
                    // containsValue finds the boxed key, otherwise 0.
                    script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = enumtype.containsValue(Integer.valueOf(key), -608965398) ? 1 : 0;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.wy(" + ')');
        }
    }

    // Angle of the transformed forward vector, in units of 1/16384 of a full turn.
    public static int computePitch(Position matrix4, int i) {
        try {
            // The vector comes from a pool through acquire and goes back through release. y must
            // be read before release, because after that the instance may be reused.
            Bounds vector3 = Bounds.acquire(0.0F, 0.0F, 1.0F);

            vector3.transform(matrix4);
            // pi/2 - acos(y) equals asin(y), so d0 lies in [-pi/2, pi/2]. y = 1 gives pi/2, y = 0
            // gives 0, and y = -1 gives -pi/2.
            double d0 = 1.5707963267948966D - Math.acos((double) vector3.y);

            vector3.release();
            // Negative angles are moved up by a full turn so the scaling below works on [0, 2pi).
            // For example, -pi/2 becomes 3pi/2.
            if (d0 < 0.0D) {
                d0 = 3.141592653589793D + d0 + 3.141592653589793D;
            }

            // The angle is scaled from radians to 16384 steps per turn. pi/2 gives 4096, and 3pi/2
            // gives 12288. The & 16383 folds a result of exactly 16384 back to 0.
            return (int) (16384.0D * (d0 / 6.283185307179586D)) & 16383;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.h(" + ')');
        }
    }

    // Draws the wall, game object and floor decoration markers of one tile.
    static void drawTileMarkers(RenderContext3 raster, int plane, int tileX, int tileY, int drawX, int drawY, int wallColor, int doorColor, int dummy) {
        try {
            // The three lookups below are independent. A tile can get a wall marker, a decoration
            // diagonal and a ground icon all drawn over the same 4x4 cell.
            RegionRenderer objectmanager = client.scene.getRegionRenderer(1856213471);
            Renderable sceneObject = (Renderable) objectmanager.getWall(plane, tileX, tileY, 440472641);

            if (null != sceneObject) {
                LocDefinition objectType = client.scene.getTerrain((byte) 59).loadDefinitionChecked(sceneObject.getId(1229520808), -1870102409);
                // Masking with 3 keeps rotation in 0..3, so exactly one branch of each rotation
                // chain can match.
                int rotation = sceneObject.getRotation(1114302116) & 3;
                int shape = sceneObject.getShape((byte) 106);

                // A definition with a map scene id other than -1 is drawn as that icon, and the
                // line drawing below is skipped.
                if (objectType.mapSceneId * -1330682029 != -1) {
                    DrawingHelper.drawMapScene(raster, objectType, rotation, drawX, drawY, 1013484341);
                } else {
                    int color = wallColor;

                    // Walls whose definition has a positive interactType use doorColor, and all
                    // other walls use wallColor.
                    if (objectType.interactType * -14692295 > 0) {
                        color = doorColor;
                    }

                    // TIER_0 and TIER_2 walls draw one 4-pixel side of the cell, chosen by
                    // rotation: 0 is left, 1 is top, 2 is right (x + 3), 3 is bottom (y + 3).
                    if (1885372763 * Settings.TIER_0.code == shape || Settings.TIER_2.code * 1885372763 == shape) {
                        if (0 == rotation) {
                            raster.drawVerticalLine(drawX, drawY, 4, color, -1070236458);
                        } else if (rotation == 1) {
                            raster.drawHorizontalLine(drawX, drawY, 4, color, (byte) 2);
                        } else if (2 == rotation) {
                            raster.drawVerticalLine(drawX + 3, drawY, 4, color, -1070236458);
                        } else if (rotation == 3) {
                            raster.drawHorizontalLine(drawX, 3 + drawY, 4, color, (byte) 2);
                        }
                    }

                    // TIER_3 walls mark a single corner pixel, moving clockwise with rotation: 0
                    // top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
                    if (shape == 1885372763 * Settings.TIER_3.code) {
                        if (0 == rotation) {
                            raster.fillRect(drawX, drawY, 1, 1, color, -128093281);
                        } else if (rotation == 1) {
                            raster.fillRect(3 + drawX, drawY, 1, 1, color, -128093281);
                        } else if (2 == rotation) {
                            raster.fillRect(drawX + 3, drawY + 3, 1, 1, color, -128093281);
                        } else if (rotation == 3) {
                            raster.fillRect(drawX, drawY + 3, 1, 1, color, -128093281);
                        }
                    }

                    // TIER_2 shapes also pass the first check, so they get a second side here. For
                    // example, rotation 0 draws the left and top edges, an L shape.
                    if (shape == 1885372763 * Settings.TIER_2.code) {
                        if (0 == rotation) {
                            raster.drawHorizontalLine(drawX, drawY, 4, color, (byte) 2);
                        } else if (rotation == 1) {
                            raster.drawVerticalLine(drawX + 3, drawY, 4, color, -1070236458);
                        } else if (2 == rotation) {
                            raster.drawHorizontalLine(drawX, 3 + drawY, 4, color, (byte) 2);
                        } else if (3 == rotation) {
                            raster.drawVerticalLine(drawX, drawY, 4, color, -1070236458);
                        }
                    }
                }
            }

            // Wall decorations are looked up through client.objectFilter, while walls and ground
            // decorations are fetched without it.
            sceneObject = (Renderable) objectmanager.getWallDecoration(plane, tileX, tileY, client.objectFilter, -1965070998);
            if (sceneObject != null) {
                LocDefinition objectType = client.scene.getTerrain((byte) -46).loadDefinitionChecked(sceneObject.getId(-536635610), -767974893);
                int rotation = sceneObject.getRotation(739517810) & 3;
                int shape = sceneObject.getShape((byte) 29);

                if (-1330682029 * objectType.mapSceneId != -1) {
                    DrawingHelper.drawMapScene(raster, objectType, rotation, drawX, drawY, -926891012);
                } else if (shape == Settings.TIER_9.code * 1885372763) {
                    int color = -1118482;

                    if (objectType.interactType * -14692295 > 0) {
                        color = -1179648;
                    }

                    // Rotations 0 and 2 draw from bottom-left to top-right. Rotations 1 and 3 draw
                    // from top-left to bottom-right.
                    if (rotation == 0 || rotation == 2) {
                        raster.drawLine(drawX, drawY + 3, 3 + drawX, drawY, color, (byte) -20);
                    } else {
                        raster.drawLine(drawX, drawY, drawX + 3, 3 + drawY, color, (byte) 27);
                    }
                }
            }

            // Ground decorations only ever show their map scene icon. When mapSceneId is -1,
            // nothing is drawn.
            sceneObject = (Renderable) objectmanager.getGroundDecoration(plane, tileX, tileY, (byte) 1);
            if (null != sceneObject) {
                LocDefinition objectType = client.scene.getTerrain((byte) -20).loadDefinitionChecked(sceneObject.getId(513978902), 1262745955);
                int rotation = sceneObject.getRotation(-48719771) & 3;

                if (-1 != objectType.mapSceneId * -1330682029) {
                    DrawingHelper.drawMapScene(raster, objectType, rotation, drawX, drawY, 2020021032);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.o(" + ')');
        }
    }

    static boolean isFlaggedType(int type, int i) {
        try {
            // Only the type values 2, 6 and 11 return true.
            return type == 6 || type == 11 || type == 2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.el(" + ')');
        }
    }

    static final void pushConfigValue(ScriptFrame script, int i) {
        try {
            // One value is read from the stack and used as an id in
            // GlobalState.elementDefinitions. The definition's modelA is then unscaled and written
            // back in place of the id.
            int id = script.flags[(script.objectCount -= -713281601) * 362790975];
            SceneActor enumtype = GlobalState.elementDefinitions.get(id, -933569218);

            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = enumtype.modelA * 778646289;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.are(" + ')');
        }
    }

    static final void setLighting(ObjectDefinition modellighting, Model model, ScriptFrame script, int i) {
        try {
            // The two operands are read in stack order. The first goes to recolorIndex and the
            // second to hueShiftA, and both are scaled before they are stored.
            modellighting.recolorIndex = script.flags[(script.objectCount -= -713281601) * 362790975] * 1305041087;
            modellighting.hueShiftA = script.flags[(script.objectCount -= -713281601) * 362790975] * -817456397;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sj.jj(" + ')');
        }
    }
}
