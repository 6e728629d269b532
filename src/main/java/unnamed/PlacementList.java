/*
 * Keeps a bounded list of Span nodes ordered by their startX key, and consumes it as a position
 * moves forward. The four insert methods share one algorithm: update a span with an equal key in
 * place, otherwise insert after the last span with a smaller key, then drop the head once the
 * limit read from IntMath.settings.minimapOffset is reached. The four lookup methods also share
 * one algorithm: discard spans the position has passed, then keep or remove the current span
 * depending on whether its extent plus world.revision still covers the position. drawSprite
 * rotates and scales an offset by camera yaw and zoom, then draws a sprite or an edge arrow.
 */
package unnamed;

public class PlacementList extends LinkedNode2 {

    /**
     * Only its revision is read, as an extra length added to each span's extent in the lookup
     * methods.
     */
    public EntryDefinition world;
    /**
     * stepCursor takes no node, so the walk position lives inside this list, and a loop over it
     * must not start a second walk.
     */
    ScriptEngine entries;

    /**
     * Keys are startX * -311626469 on both sides of each comparison. Example with keys 10, 20, 30
     * and a limit of 3: placing 25 finds no equal key and remembers 20. It inserts 25 after 20,
     * and because the count reached 3 it removes the head, leaving 20, 25, 30.
     */
    public void place(int startX, int startY, int endX, int endY) {
        Span existing = null;

        int i = 0;
        // Without an early return the loop visits every node, so i ends as the full list length.
        for (Span entry = (Span) entries.advanceFirst((byte) 105); entry != null; entry = (Span) entries.stepCursor(38083814)) {
            ++i;
            if (-311626469 * entry.startX == startX) {
                entry.update(startX, startY, endX, endY, -78401969);
                return;
            }

            if (entry.startX * -311626469 <= startX) {
                // An equal key returns early, so this ends as the last span with a smaller key,
                // which is the insertion point in an ascending list.
                existing = entry;
            }
        }

        // A key smaller than every other goes to the front only while there is room; on a full
        // list it is dropped, and no larger key is evicted.
        if (existing == null) {
            if (i < 1256240695 * IntMath.settings.minimapOffset) {
                entries.addFirst(new Span(startX, startY, endX, endY), (byte) -35);
            }
        } else {
            ScriptEngine.insertAfter(new Span(startX, startY, endX, endY), existing);
            // The list has just grown by one, so removing the head brings it back within the
            // limit, and the smallest key is the one lost.
            if (i >= 1256240695 * IntMath.settings.minimapOffset) {
                entries.advanceFirst((byte) -86).remove((short) -11743);
            }
        }
    }

    /**
     * Same steps as place, with failures wrapped under this method's tag.
     */
    public void set(int startX, int startY, int endX, int endY, int unused) {
        try {
            Span existing = null;

            int count = 0;
            for (Span cursor = (Span) entries.advanceFirst((byte) -42); cursor != null; cursor = (Span) entries.stepCursor(38083814)) {
                ++count;
                if (-311626469 * cursor.startX == startX) {
                    cursor.update(startX, startY, endX, endY, -78401969);
                    return;
                }

                if (cursor.startX * -311626469 <= startX) {
                    existing = cursor;
                }
            }

            if (existing == null) {
                if (count < 1256240695 * IntMath.settings.minimapOffset) {
                    entries.addFirst(new Span(startX, startY, endX, endY), (byte) 62);
                }
            } else {
                ScriptEngine.insertAfter(new Span(startX, startY, endX, endY), existing);
                if (count >= 1256240695 * IntMath.settings.minimapOffset) {
                    entries.advanceFirst((byte) 58).remove((short) -10952);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afa.w(" + ')');
        }
    }

    /**
     * Example with keys 10, 20, 30 and position 25: 10 is removed because 20 also starts at or
     * before 25, and the walk stops at 30. Span 20 is returned if 20 plus its endY term plus the
     * revision term exceeds 25. Otherwise 20 is removed too and null is returned.
     */
    public Span findEntryAt(int position, int unused) {
        try {
            Span span = (Span) entries.advanceFirst((byte) 56);
            // An empty list, or a first key beyond position, returns null and leaves the list
            // untouched.
            if (null != span && span.startX * -311626469 <= position) {
                for (Span cursor = (Span) entries.stepCursor(38083814); null != cursor && cursor.startX * -311626469 <= position; cursor = (Span) entries.stepCursor(38083814)) {
                    // A span that a later one also precedes is removed for good, so a later call
                    // with a smaller position cannot find it again.
                    span.remove((short) 20829);
                    span = cursor;
                }

                int revision = 1756236821 * world.revision;
                // The end is exclusive: a position equal to key plus endY term plus revision term
                // removes the span.
                if (1085958675 * span.endY + span.startX * -311626469 + revision > position) {
                    return span;
                }

                span.remove((short) 5157);
                return null;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afa.z(" + ')');
        }
    }

    public boolean hasEntry(int unused) {
        try {
            // Returns exactly what entries.isEmpty reports, the same answer isEmpty() gives.
            return entries.isEmpty(-1013026595);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afa.c(" + ')');
        }
    }

    /**
     * Same steps as place.
     */
    public void placeAt(int startX, int startY, int endX, int endY) {
        Span span = null;

        int count = 0;
        for (Span cursor = (Span) entries.advanceFirst((byte) 15); cursor != null; cursor = (Span) entries.stepCursor(38083814)) {
            ++count;
            if (-311626469 * cursor.startX == startX) {
                cursor.update(startX, startY, endX, endY, -78401969);
                return;
            }

            if (cursor.startX * -311626469 <= startX) {
                span = cursor;
            }
        }

        if (span == null) {
            if (count < 1256240695 * IntMath.settings.minimapOffset) {
                entries.addFirst(new Span(startX, startY, endX, endY), (byte) -4);
            }
        } else {
            ScriptEngine.insertAfter(new Span(startX, startY, endX, endY), span);
            if (count >= 1256240695 * IntMath.settings.minimapOffset) {
                entries.advanceFirst((byte) -77).remove((short) -6394);
            }
        }

    }

    /**
     * Same steps as place.
     */
    public void placeOver(int startX, int startY, int endX, int endY) {
        Span span = null;

        int count = 0;
        for (Span cursor = (Span) entries.advanceFirst((byte) 16); cursor != null; cursor = (Span) entries.stepCursor(38083814)) {
            ++count;
            if (-311626469 * cursor.startX == startX) {
                cursor.update(startX, startY, endX, endY, -78401969);
                return;
            }
            if (cursor.startX * -311626469 <= startX) {
                span = cursor;
            }
        }

        if (span == null) {
            if (count < 1256240695 * IntMath.settings.minimapOffset) {
                entries.addFirst(new Span(startX, startY, endX, endY), (byte) 73);
            }
        } else {
            ScriptEngine.insertAfter(new Span(startX, startY, endX, endY), span);
            if (count >= 1256240695 * IntMath.settings.minimapOffset) {
                entries.advanceFirst((byte) -70).remove((short) -3988);
            }
        }

    }

    public boolean isEmpty() {
        return entries.isEmpty(-940641874);
    }

    public PlacementList(EntryDefinition world) {
        try {
            this.entries = new ScriptEngine();
            this.world = world;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afa.<init>(" + ')');
        }
    }

    /**
     * Same steps as findEntryAt, without the exception wrapping.
     */
    public Span findFirst(int position) {
        Span span = (Span) entries.advanceFirst((byte) 68);
        if (null != span && span.startX * -311626469 <= position) {
            for (Span cursor = (Span) entries.stepCursor(38083814); null != cursor && cursor.startX * -311626469 <= position; cursor = (Span) entries.stepCursor(38083814)) {
                span.remove((short) 3790);
                span = cursor;
            }

            int revision = 1756236821 * world.revision;
            if (1085958675 * span.endY + span.startX * -311626469 + revision > position) {
                return span;
            }

            span.remove((short) 2883);
            return null;
        } else {
            return null;
        }
    }

    /**
     * Same steps as findEntryAt, without the exception wrapping.
     */
    public Span findNear(int position) {
        Span span = (Span) entries.advanceFirst((byte) 122);
        if (null != span && span.startX * -311626469 <= position) {
            for (Span cursor = (Span) entries.stepCursor(38083814); null != cursor && cursor.startX * -311626469 <= position; cursor = (Span) entries.stepCursor(38083814)) {
                span.remove((short) -16273);
                span = cursor;
            }

            int revision = 1756236821 * world.revision;
            if (1085958675 * span.endY + span.startX * -311626469 + revision > position) {
                return span;
            }

            span.remove((short) -7122);
            return null;
        } else {
            return null;
        }
    }

    /**
     * Same steps as findEntryAt, without the exception wrapping.
     */
    public Span findAfter(int position) {
        Span span = (Span) entries.advanceFirst((byte) -96);
        if (null != span && span.startX * -311626469 <= position) {
            for (Span cursor = (Span) entries.stepCursor(38083814); null != cursor && cursor.startX * -311626469 <= position; cursor = (Span) entries.stepCursor(38083814)) {
                span.remove((short) -11157);
                span = cursor;
            }

            int revision = 1756236821 * world.revision;
            if (1085958675 * span.endY + span.startX * -311626469 + revision > position) {
                return span;
            }

            span.remove((short) -28640);
            return null;
        } else {
            return null;
        }
    }

    /**
     * x and y place an area sized by definition.offsetX and offsetY, and dx, dy is an offset from
     * that area's centre. Nothing is drawn when the squared offset exceeds maxDistanceSq.
     */
    static void drawSprite(ObjectDefinition definition, FrameOps frame, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSq) {
        try {
            if ((long) (dx * dx + dy * dy) > maxDistanceSq) {
                return;
            }

            int angle;
            if (2 == CameraState.sharedCounter * -1139653051) {
                int rawAngle = (int) (ScriptOpcodes.camera.getYaw(1110567664) * 2607.5945876176133) + client.minimapAngle * 301330025;
                // The mask keeps each mode's angle in 0..16383, the index range used for the table
                // lookups below.
                angle = rawAngle & 16383;
            } else if (-1139653051 * CameraState.sharedCounter == 4) {
                angle = (int) ((long) client.cameraYaw & 16383L);
            } else {
                angle = (int) ((long) client.cameraYaw + (long) (301330025 * client.minimapAngle) & 16383L);
            }

            int sin = TrigTables2.sinTable[angle];
            int cos = TrigTables2.cosTable[angle];
            if (-1139653051 * CameraState.sharedCounter != 4) {
                // Outside mode 4 the zoom term shrinks both factors: a zoom of 0 leaves them
                // unchanged, and a zoom of 256 halves them, since 256 / (256 + 256) = 0.5.
                sin = sin * 256 / ((client.minimapZoom * -1440742913) + 256);
                cos = cos * 256 / ((-1440742913 * client.minimapZoom) + 256);
            }

            // rotate the offset into map space
            int rotatedX = dy * sin + dx * cos >> 14;
            // Shifting right 14 bits divides each product by 16384.
            int rotatedY = dy * cos - sin * dx >> 14;
            Sprite sprite = ResourceStore.widgets[spriteIndex];
            int width = sprite.getWidth();
            int height = sprite.getHeight();
            // The sprite is centred horizontally on the point with its bottom edge on it; a
            // positive rotatedY moves it up.
            int left = -128705519 * definition.offsetX / 2 + rotatedX - width / 2;
            int right = left + width;
            int top = (-rotatedY + 1181036595 * definition.offsetY / 2) - height;
            int bottom = height + top;
            boolean offscreen;
            if (null != frame) {
                // With a frame, the sprite counts as offscreen unless all four corners pass
                // frame.contains.
                offscreen = frame.contains(left, top, 1116819977) && frame.contains(right, top, 415609475) && frame.contains(left, bottom, 1347730692) && frame.contains(right, bottom, 491104383);
                offscreen = !offscreen;
            } else {
                // Without a frame, it is offscreen when it is wholly above the area, when its
                // bottom reaches the area's bottom, or when at least half its width passes either
                // side.
                offscreen = top <= -height || bottom >= 1181036595 * definition.offsetY || left <= -(width / 2) || right >= definition.offsetX * -128705519 + width / 2;
            }

            if (offscreen) {
                // draw an edge arrow pointing towards the target instead
                double atan2 = Math.atan2(rotatedX, rotatedY);
                double atan2b = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
                double atan2c = Math.atan2(-128705519 * definition.offsetX / 2, 1181036595 * definition.offsetY / 2);
                double x0 = 0.0D;
                int halfExtent;
                double angleFromAxis;
                // The ray from the centre meets the top or bottom edge when its angle from the
                // vertical is below the corner's angle, and a side edge otherwise. Example:
                // rotatedX 0 and rotatedY 100 give atan2 0, so angleFromAxis is pi/2 and the
                // distance is half the height.
                if (atan2b < atan2c) {
                    angleFromAxis = Math.PI / 2 - atan2;
                    halfExtent = 1181036595 * definition.offsetY / 2;
                } else {
                    angleFromAxis = atan2;
                    halfExtent = -128705519 * definition.offsetX / 2;
                }

                // sin(pi/2) is 1, so this is the half extent divided by sin(angleFromAxis), the
                // ray's length from the centre to that edge.
                int distance = Math.abs((int) (-((double) halfExtent * Math.sin(Math.PI / 2) / Math.sin(angleFromAxis))));
                // The arrow pivots at the area's centre, and its rotation maps -atan2 from one
                // full turn onto 0..65535.
                EdgeMarkers.arrowSprites[spriteIndex].drawRotated(0.0F + (float) x + -128705519 * definition.offsetX / 2.0F, 1181036595 * definition.offsetY / 2.0F - 0.0F + (float) y, (float) EdgeMarkers.arrowSprites[spriteIndex].getWidth() / 2.0F, distance, 4096, (int) ((-atan2 / 6.283185307179586D) * 65535.0D));
            } else if (null != frame) {
                // Inside a frame, the sprite is drawn masked by frame.owner.
                sprite.drawMasked(left + x, y + top, frame.owner, x, y);
            } else {
                sprite.draw(left + x, top + y);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afa.s(" + ')');
        }
    }
}
