/*
 * Holds an axis-aligned box in model space and tests whether its on-screen projection overlaps a
 * given rectangle. Each test writes the box's eight corners into three static arrays and runs
 * every corner through the 4x4 matrix in transform.values. Corners that fail the near-plane test
 * are dropped, the rest are mapped to screen with the origin and scale arguments, and their screen
 * bounds are compared with the rectangle. All six public test methods take the same parameters and
 * have the same body, so they give the same answer for the same input.
 */
package unnamed;

public class ModelBounds {
    /**
     * Scratch storage shared by every instance and all six tests. Each call rewrites all eight
     * entries before reading any, so no corner carries over between calls, but two calls must not
     * run at once.
     */
    static final float[] cornerX;
    static final float[] cornerY;
    static final float[] cornerZ;
    static {
        cornerX = new float[8];
        cornerY = new float[8];
        cornerZ = new float[8];
    }

    /**
     * The tests read these six values as given and never check that each min is below its max.
     * Swapped values just name the same eight corners in a different order.
     */
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    public float minZ;
    public float maxZ;

    /**
     * Returns true only when at least one corner survives the clip test and the rectangle from x
     * to x + width and y to y + height overlaps the projected bounds, using strict comparisons.
     */
    public boolean hitTest(int x, int y, int width, int height,
                           DataBuffer transform, float originX, float originY, float scaleX, float scaleY) {
        // visible stays false unless some corner passes the clip test.
        boolean visible = false;
        float screenMinX = Float.MAX_VALUE;
        float screenMaxX = -3.4028235E38F;
        float screenMinY = Float.MAX_VALUE;
        float screenMaxY = -3.4028235E38F;
        // Corner i takes maxX when bit 0 of i is set, maxY when bit 1 is set and maxZ when bit 2
        // is set. For example, corner 5 (binary 101) is maxX, minY, maxZ.
        cornerX[0] = this.minX;
        cornerY[0] = this.minY;
        cornerZ[0] = this.minZ;
        cornerX[1] = this.maxX;
        cornerY[1] = this.minY;
        cornerZ[1] = this.minZ;
        cornerX[2] = this.minX;
        cornerY[2] = this.maxY;
        cornerZ[2] = this.minZ;
        cornerX[3] = this.maxX;
        cornerY[3] = this.maxY;
        cornerZ[3] = this.minZ;
        cornerX[4] = this.minX;
        cornerY[4] = this.minY;
        cornerZ[4] = this.maxZ;
        cornerX[5] = this.maxX;
        cornerY[5] = this.minY;
        cornerZ[5] = this.maxZ;
        cornerX[6] = this.minX;
        cornerY[6] = this.maxY;
        cornerZ[6] = this.maxZ;
        cornerX[7] = this.maxX;
        cornerY[7] = this.maxY;
        cornerZ[7] = this.maxZ;

        // project the corners in front of the near plane and collect their screen bounds
        for(int i = 0; i < 8; ++i) {
            float px = cornerX[i];
            float py = cornerY[i];
            float pz = cornerZ[i];
            // transform.values is read column by column: row r of the matrix sits at r, r+4, r+8
            // and r+12, and the last column is added as if the corner's w were 1. Rows 2 and 3
            // come first because the test below needs only those.
            float clipZ = transform.values[2] * px + transform.values[6] * py + transform.values[10] * pz + transform.values[14];
            float clipW = transform.values[3] * px + transform.values[7] * py + transform.values[11] * pz + transform.values[15];
            // A corner with clipZ below -clipW is skipped outright rather than cut at the plane,
            // so no edge point is added in its place.
            if(clipZ >= -clipW) {
                float clipX = transform.values[0] * px + transform.values[4] * py + transform.values[8] * pz + transform.values[12];
                float clipY = transform.values[1] * px + transform.values[5] * py + transform.values[9] * pz + transform.values[13];
                float screenX = originX + scaleX * clipX / clipW;
                float screenY = originY + scaleY * clipY / clipW;
                if(screenX < screenMinX) {
                    screenMinX = screenX;
                }

                if(screenX > screenMaxX) {
                    screenMaxX = screenX;
                }

                if(screenY < screenMinY) {
                    screenMinY = screenY;
                }

                if(screenY > screenMaxY) {
                    screenMaxY = screenY;
                }

                visible = true;
            }
        }

        return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
    }

    /**
     * Same parameters, steps and result as hitTest.
     */
    public boolean hitTestCamera(int x, int y, int width,
                                 int height, DataBuffer transform, float originX,
                                 float originY, float scaleX, float scaleY) {
        boolean visible = false;
        float screenMinX = Float.MAX_VALUE;
        float screenMaxX = -3.4028235E38F;
        float screenMinY = Float.MAX_VALUE;
        float screenMaxY = -3.4028235E38F;
        cornerX[0] = this.minX;
        cornerY[0] = this.minY;
        cornerZ[0] = this.minZ;
        cornerX[1] = this.maxX;
        cornerY[1] = this.minY;
        cornerZ[1] = this.minZ;
        cornerX[2] = this.minX;
        cornerY[2] = this.maxY;
        cornerZ[2] = this.minZ;
        cornerX[3] = this.maxX;
        cornerY[3] = this.maxY;
        cornerZ[3] = this.minZ;
        cornerX[4] = this.minX;
        cornerY[4] = this.minY;
        cornerZ[4] = this.maxZ;
        cornerX[5] = this.maxX;
        cornerY[5] = this.minY;
        cornerZ[5] = this.maxZ;
        cornerX[6] = this.minX;
        cornerY[6] = this.maxY;
        cornerZ[6] = this.maxZ;
        cornerX[7] = this.maxX;
        cornerY[7] = this.maxY;
        cornerZ[7] = this.maxZ;

        // project the corners in front of the near plane and collect their screen bounds
        for(int i = 0; i < 8; ++i) {
            float px = cornerX[i];
            float py = cornerY[i];
            float pz = cornerZ[i];
            // With an identity matrix, clipW is 1 and clipZ is the corner's z. A corner at z = -2
            // fails the test because -2 < -1, while one at z = 0 passes.
            float clipZ = transform.values[2] * px + transform.values[6] * py + transform.values[10] * pz + transform.values[14];
            float clipW = transform.values[3] * px + transform.values[7] * py + transform.values[11] * pz + transform.values[15];
            if(clipZ >= -clipW) {
                float clipX = transform.values[0] * px + transform.values[4] * py + transform.values[8] * pz + transform.values[12];
                float clipY = transform.values[1] * px + transform.values[5] * py + transform.values[9] * pz + transform.values[13];
                // For a passing corner (1, 1, 0) under that identity matrix, originX 100 and
                // scaleX 50 give screenX = 100 + 50 * 1 / 1 = 150.
                float screenX = originX + scaleX * clipX / clipW;
                float screenY = originY + scaleY * clipY / clipW;
                if(screenX < screenMinX) {
                    screenMinX = screenX;
                }

                if(screenX > screenMaxX) {
                    screenMaxX = screenX;
                }

                if(screenY < screenMinY) {
                    screenMinY = screenY;
                }

                if(screenY > screenMaxY) {
                    screenMaxY = screenY;
                }

                visible = true;
            }
        }

        // Take projected x bounds of 10 to 20. A rectangle with x = 20 and width 5 misses because
        // 20 < 20 fails, and x = 5 with width 5 misses because 10 > 10 fails, so touching edges
        // never count.
        return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
    }

    /**
     * Same parameters, body and result as hitTest.
     */
    public boolean hitTestWorld(int x, int y, int width, int height, DataBuffer transform, float originX, float originY, float scaleX, float scaleY) {
        boolean visible = false;
        float screenMinX = Float.MAX_VALUE;
        float screenMaxX = -3.4028235E38F;
        float screenMinY = Float.MAX_VALUE;
        float screenMaxY = -3.4028235E38F;
        cornerX[0] = this.minX;
        cornerY[0] = this.minY;
        cornerZ[0] = this.minZ;
        cornerX[1] = this.maxX;
        cornerY[1] = this.minY;
        cornerZ[1] = this.minZ;
        cornerX[2] = this.minX;
        cornerY[2] = this.maxY;
        cornerZ[2] = this.minZ;
        cornerX[3] = this.maxX;
        cornerY[3] = this.maxY;
        cornerZ[3] = this.minZ;
        cornerX[4] = this.minX;
        cornerY[4] = this.minY;
        cornerZ[4] = this.maxZ;
        cornerX[5] = this.maxX;
        cornerY[5] = this.minY;
        cornerZ[5] = this.maxZ;
        cornerX[6] = this.minX;
        cornerY[6] = this.maxY;
        cornerZ[6] = this.maxZ;
        cornerX[7] = this.maxX;
        cornerY[7] = this.maxY;
        cornerZ[7] = this.maxZ;

        // project the corners in front of the near plane and collect their screen bounds
        for(int i = 0; i < 8; ++i) {
            float px = cornerX[i];
            float py = cornerY[i];
            float pz = cornerZ[i];
            // If every corner has clipZ below -clipW, visible never becomes true and the method
            // returns false whatever the rectangle.
            float clipZ = transform.values[2] * px + transform.values[6] * py + transform.values[10] * pz + transform.values[14];
            float clipW = transform.values[3] * px + transform.values[7] * py + transform.values[11] * pz + transform.values[15];
            if(clipZ >= -clipW) {
                float clipX = transform.values[0] * px + transform.values[4] * py + transform.values[8] * pz + transform.values[12];
                float clipY = transform.values[1] * px + transform.values[5] * py + transform.values[9] * pz + transform.values[13];
                // The division uses float arithmetic: a zero clipW with a passing clipZ yields an
                // infinity or NaN instead of an exception. A NaN fails every comparison below and
                // leaves the bounds unchanged, yet visible is still set to true.
                float screenX = originX + scaleX * clipX / clipW;
                float screenY = originY + scaleY * clipY / clipW;
                if(screenX < screenMinX) {
                    screenMinX = screenX;
                }

                if(screenX > screenMaxX) {
                    screenMaxX = screenX;
                }

                if(screenY < screenMinY) {
                    screenMinY = screenY;
                }

                if(screenY > screenMaxY) {
                    screenMaxY = screenY;
                }

                visible = true;
            }
        }

        return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
    }

    /**
     * Same parameters, body and result as hitTest.
     */
    public boolean hitTestScreen(int x, int y, int width, int height, DataBuffer transform, float originX, float originY, float scaleX, float scaleY) {
        boolean visible = false;
        float screenMinX = Float.MAX_VALUE;
        float screenMaxX = -3.4028235E38F;
        float screenMinY = Float.MAX_VALUE;
        float screenMaxY = -3.4028235E38F;
        cornerX[0] = this.minX;
        cornerY[0] = this.minY;
        cornerZ[0] = this.minZ;
        cornerX[1] = this.maxX;
        cornerY[1] = this.minY;
        cornerZ[1] = this.minZ;
        cornerX[2] = this.minX;
        cornerY[2] = this.maxY;
        cornerZ[2] = this.minZ;
        cornerX[3] = this.maxX;
        cornerY[3] = this.maxY;
        cornerZ[3] = this.minZ;
        cornerX[4] = this.minX;
        cornerY[4] = this.minY;
        cornerZ[4] = this.maxZ;
        cornerX[5] = this.maxX;
        cornerY[5] = this.minY;
        cornerZ[5] = this.maxZ;
        cornerX[6] = this.minX;
        cornerY[6] = this.maxY;
        cornerZ[6] = this.maxZ;
        cornerX[7] = this.maxX;
        cornerY[7] = this.maxY;
        cornerZ[7] = this.maxZ;

        // project the corners in front of the near plane and collect their screen bounds
        for(int i = 0; i < 8; ++i) {
            float px = cornerX[i];
            float py = cornerY[i];
            float pz = cornerZ[i];
            float clipZ = transform.values[2] * px + transform.values[6] * py + transform.values[10] * pz + transform.values[14];
            float clipW = transform.values[3] * px + transform.values[7] * py + transform.values[11] * pz + transform.values[15];
            // When only some corners pass, the bounds come from those alone, so a box crossing the
            // near plane is measured by its front corners only.
            if(clipZ >= -clipW) {
                float clipX = transform.values[0] * px + transform.values[4] * py + transform.values[8] * pz + transform.values[12];
                float clipY = transform.values[1] * px + transform.values[5] * py + transform.values[9] * pz + transform.values[13];
                // A negative clipW can still pass the test, for example clipZ = 3 and clipW = -2,
                // since 3 >= 2. It flips the sign of the projected offset and puts that corner on
                // the opposite side of the origin.
                float screenX = originX + scaleX * clipX / clipW;
                float screenY = originY + scaleY * clipY / clipW;
                if(screenX < screenMinX) {
                    screenMinX = screenX;
                }

                if(screenX > screenMaxX) {
                    screenMaxX = screenX;
                }

                if(screenY < screenMinY) {
                    screenMinY = screenY;
                }

                if(screenY > screenMaxY) {
                    screenMaxY = screenY;
                }

                visible = true;
            }
        }

        // A rectangle of width 0 still hits when its x lies strictly between screenMinX and
        // screenMaxX, since the test then reduces to x > screenMinX and x < screenMaxX.
        return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
    }

    /**
     * Same parameters, steps and result as hitTest, including the division by clipW.
     */
    public boolean hitTestOrtho(int x, int y, int width, int height, DataBuffer transform, float originX, float originY, float scaleX, float scaleY) {
        boolean visible = false;
        // The bounds start at Float.MAX_VALUE and its negative, so after one passing corner both
        // minimum and maximum equal that corner's screen position.
        float screenMinX = Float.MAX_VALUE;
        float screenMaxX = -3.4028235E38F;
        float screenMinY = Float.MAX_VALUE;
        float screenMaxY = -3.4028235E38F;
        cornerX[0] = this.minX;
        cornerY[0] = this.minY;
        cornerZ[0] = this.minZ;
        cornerX[1] = this.maxX;
        cornerY[1] = this.minY;
        cornerZ[1] = this.minZ;
        cornerX[2] = this.minX;
        cornerY[2] = this.maxY;
        cornerZ[2] = this.minZ;
        cornerX[3] = this.maxX;
        cornerY[3] = this.maxY;
        cornerZ[3] = this.minZ;
        cornerX[4] = this.minX;
        cornerY[4] = this.minY;
        cornerZ[4] = this.maxZ;
        cornerX[5] = this.maxX;
        cornerY[5] = this.minY;
        cornerZ[5] = this.maxZ;
        cornerX[6] = this.minX;
        cornerY[6] = this.maxY;
        cornerZ[6] = this.maxZ;
        cornerX[7] = this.maxX;
        cornerY[7] = this.maxY;
        cornerZ[7] = this.maxZ;

        // project the corners in front of the near plane and collect their screen bounds
        for(int i = 0; i < 8; ++i) {
            float px = cornerX[i];
            float py = cornerY[i];
            float pz = cornerZ[i];
            float clipZ = transform.values[2] * px + transform.values[6] * py + transform.values[10] * pz + transform.values[14];
            float clipW = transform.values[3] * px + transform.values[7] * py + transform.values[11] * pz + transform.values[15];
            // Translation sits in values 12 to 15. A matrix whose only nonzero entry is values[15]
            // = 1 gives clipW = 1 and clipZ = 0 for every corner, so all eight pass and all
            // project to the origin.
            if(clipZ >= -clipW) {
                float clipX = transform.values[0] * px + transform.values[4] * py + transform.values[8] * pz + transform.values[12];
                float clipY = transform.values[1] * px + transform.values[5] * py + transform.values[9] * pz + transform.values[13];
                float screenX = originX + scaleX * clipX / clipW;
                float screenY = originY + scaleY * clipY / clipW;
                if(screenX < screenMinX) {
                    screenMinX = screenX;
                }

                if(screenX > screenMaxX) {
                    screenMaxX = screenX;
                }

                if(screenY < screenMinY) {
                    screenMinY = screenY;
                }

                if(screenY > screenMaxY) {
                    screenMaxY = screenY;
                }

                visible = true;
            }
        }

        return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
    }

    /**
     * Same parameters, body and result as hitTest.
     */
    public boolean hitTestOverlay(int x, int y, int width, int height, DataBuffer transform, float originX, float originY, float scaleX, float scaleY) {
        boolean visible = false;
        float screenMinX = Float.MAX_VALUE;
        float screenMaxX = -3.4028235E38F;
        float screenMinY = Float.MAX_VALUE;
        float screenMaxY = -3.4028235E38F;
        // Filling the corners here overwrites whatever an earlier call, on this or any other
        // instance, left in the shared arrays.
        cornerX[0] = this.minX;
        cornerY[0] = this.minY;
        cornerZ[0] = this.minZ;
        cornerX[1] = this.maxX;
        cornerY[1] = this.minY;
        cornerZ[1] = this.minZ;
        cornerX[2] = this.minX;
        cornerY[2] = this.maxY;
        cornerZ[2] = this.minZ;
        cornerX[3] = this.maxX;
        cornerY[3] = this.maxY;
        cornerZ[3] = this.minZ;
        cornerX[4] = this.minX;
        cornerY[4] = this.minY;
        cornerZ[4] = this.maxZ;
        cornerX[5] = this.maxX;
        cornerY[5] = this.minY;
        cornerZ[5] = this.maxZ;
        cornerX[6] = this.minX;
        cornerY[6] = this.maxY;
        cornerZ[6] = this.maxZ;
        cornerX[7] = this.maxX;
        cornerY[7] = this.maxY;
        cornerZ[7] = this.maxZ;

        // project the corners in front of the near plane and collect their screen bounds
        for(int i = 0; i < 8; ++i) {
            float px = cornerX[i];
            float py = cornerY[i];
            float pz = cornerZ[i];
            float clipZ = transform.values[2] * px + transform.values[6] * py + transform.values[10] * pz + transform.values[14];
            float clipW = transform.values[3] * px + transform.values[7] * py + transform.values[11] * pz + transform.values[15];
            if(clipZ >= -clipW) {
                float clipX = transform.values[0] * px + transform.values[4] * py + transform.values[8] * pz + transform.values[12];
                float clipY = transform.values[1] * px + transform.values[5] * py + transform.values[9] * pz + transform.values[13];
                // A negative scale mirrors screen positions around the origin. The min and max
                // tracking still holds because it compares values rather than relying on corner
                // order.
                float screenX = originX + scaleX * clipX / clipW;
                float screenY = originY + scaleY * clipY / clipW;
                if(screenX < screenMinX) {
                    screenMinX = screenX;
                }

                if(screenX > screenMaxX) {
                    screenMaxX = screenX;
                }

                if(screenY < screenMinY) {
                    screenMinY = screenY;
                }

                if(screenY > screenMaxY) {
                    screenMaxY = screenY;
                }

                visible = true;
            }
        }

        // Only the boolean leaves the method; the computed screen bounds are dropped.
        return visible && x + width > screenMinX && x < screenMaxX && y + height > screenMinY && y < screenMaxY;
    }
}
