/*
 * Moves a point along a chain of path segments over time and aims a camera at it. Segments,
 * per-segment wait times and ids live in three parallel arrays, filled one at a time or all at
 * once from a buffer. Each update first uses up the current segment's wait, then advances progress
 * in fixed substeps through the subclass's integrate. When a segment is finished, the update moves
 * to the next one, calling advanceSegment, once that segment's wait has run out. The view getters
 * read the point at the current progress, and the draw methods build a look-at from the render
 * context's eye toward that point, rolled by an angle.
 */
package unnamed;

public abstract class PathAnimator extends AnimationBase {
    /**
     * Last value returned by integrate; the update loop adds it straight to elapsed, and it drops
     * back to 0 whenever a new segment starts.
     */
    float velocity;
    /**
     * Wait time per segment, in the same units as timeDelta; the update methods count it down to 0
     * before that segment moves and never refill it.
     */
    float[] weights;
    // Stored encoded: the real index is segmentIndex * -639939273.
    int segmentIndex;
    /**
     * Progress along the current segment, kept between 0 and that segment's length by
     * advanceClamped; pointAt(elapsed) gives the current point.
     */
    float elapsed;
    /**
     * Parallel with weights and segmentIds: index i of each array describes the same segment, and
     * every method here that resizes one resizes all three.
     */
    PathSegment[] segments;
    int[] segmentIds;

    /**
     * Starts at the first segment with no progress, but the arrays stay null until appendSegment,
     * addSegment or applyInput runs.
     */
    PathAnimator(Camera camera) {
        super(camera);
        this.segmentIndex = 0;
        this.elapsed = 0.0F;
        this.velocity = 0.0F;
    }

    abstract float interpolate(float a, float b, float t);

    /**
     * Each call allocates arrays one longer, copies the old entries and puts the new segment last,
     * so building n segments copies arrays of growing size; the first call just creates
     * one-element arrays.
     */
    public void appendSegment(PathSegment segment, int id, float weight, int dummy) {
        try {
            if (null == this.segments) {
                this.segments = new PathSegment[]{segment};
                this.weights = new float[]{weight};
                this.segmentIds = new int[]{id};
            } else {
                PathSegment[] grownSegments = new PathSegment[this.segments.length + 1];
                float[] grownWeights = new float[this.segments.length + 1];
                int[] grownIds = new int[this.segments.length + 1];
                System.arraycopy(this.segments, 0, grownSegments, 0, this.segments.length);
                System.arraycopy(this.weights, 0, grownWeights, 0, this.segments.length);
                System.arraycopy(this.segmentIds, 0, grownIds, 0, this.segments.length);
                this.segments = grownSegments;
                this.weights = grownWeights;
                this.segmentIds = grownIds;
                this.segments[this.segments.length - 1] = segment;
                this.weights[this.weights.length - 1] = weight;
                this.segmentIds[this.segmentIds.length - 1] = id;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.q(" + ')');
        }
    }

    /**
     * Same as appendSegment, without wrapping runtime exceptions.
     */
    public void addSegment(PathSegment segment, int id, float weight) {
        if (null == this.segments) {
            this.segments = new PathSegment[]{segment};
            this.weights = new float[]{weight};
            this.segmentIds = new int[]{id};
        } else {
            PathSegment[] grownSegments = new PathSegment[this.segments.length + 1];
            float[] grownWeights = new float[this.segments.length + 1];
            int[] grownIds = new int[this.segments.length + 1];
            System.arraycopy(this.segments, 0, grownSegments, 0, this.segments.length);
            System.arraycopy(this.weights, 0, grownWeights, 0, this.segments.length);
            System.arraycopy(this.segmentIds, 0, grownIds, 0, this.segments.length);
            this.segments = grownSegments;
            this.weights = grownWeights;
            this.segmentIds = grownIds;
            this.segments[this.segments.length - 1] = segment;
            this.weights[this.weights.length - 1] = weight;
            this.segmentIds[this.segmentIds.length - 1] = id;
        }
    }

    /**
     * Needs segments to be set and non-empty, since it indexes the current segment at once. When
     * the current wait covers the whole delta it only shrinks the wait: a wait of 0.5 and a delta
     * of 0.2 leave 0.3 and no motion. Otherwise the rest of the wait comes off the delta and
     * motion proceeds in substeps of 1 / rate.
     */
    @Override
    public void onUpdate(float timeDelta, byte dummy) {
        try {
            PathSegment segment = this.segments[this.segmentIndex * -639939273];
            // The weight of a segment is a delay that is used up before it moves.
            if (this.weights[this.segmentIndex * -639939273] > 0.0F) {
                if (this.weights[this.segmentIndex * -639939273] >= timeDelta) {
                    this.weights[this.segmentIndex * -639939273] -= timeDelta;
                    return;
                }

                timeDelta -= this.weights[this.segmentIndex * -639939273];
                this.weights[this.segmentIndex * -639939273] = 0.0F;
            }

            // With a rate of 50 the step is 0.02, so a delta of 0.05 runs substeps of 0.02, 0.02
            // and 0.01, after which the delta is below 0 and the loop ends.
            float step = 1.0F / UpdateRate.getRate(50836166);

            while (timeDelta > 0.0F) {
                float length = segment.getLength();
                // A finished segment stays selected, clamped at its end, when it is the last one
                // or when the next segment's wait still absorbs the delta; in the latter case the
                // next call resumes here.
                if (this.elapsed >= length) {
                    if (this.segments.length == this.segmentIndex * -639939273 + 1) {
                        return;
                    }

                    if (this.weights[this.segmentIndex * -639939273 + 1] >= timeDelta) {
                        this.weights[this.segmentIndex * -639939273 + 1] -= timeDelta;
                        return;
                    }

                    // moves the encoded index on to the next segment
                    this.segmentIndex -= 2007238521;
                    timeDelta -= this.weights[this.segmentIndex * -639939273];
                    this.weights[this.segmentIndex * -639939273] = 0.0F;
                    // Called after the index and the new segment's wait change but before elapsed
                    // and velocity are cleared, so the hook sees the new index with the old
                    // progress.
                    this.advanceSegment((byte) 4);
                    this.elapsed = 0.0F;
                    this.velocity = 0.0F;
                    segment = this.segments[this.segmentIndex * -639939273];
                    length = segment.getLength();
                }

                // Each substep integrates over at most one step but subtracts a full step from the
                // delta, so a short final substep ends the loop; reaching the segment end with
                // delta left sends control back to the outer loop to move on.
                while (timeDelta > 0.0F && this.elapsed < length) {
                    this.velocity = this.integrate(length, this.velocity, Math.min(timeDelta, step), -422440264);
                    timeDelta -= step;
                    this.advanceClamped(this.velocity, length, -865027182);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.n(" + ')');
        }
    }

    /**
     * Same loop as onUpdate, without wrapping runtime exceptions.
     */
    @Override
    public void onTick(float timeDelta) {
        PathSegment segment = this.segments[this.segmentIndex * -639939273];
        if (this.weights[this.segmentIndex * -639939273] > 0.0F) {
            if (this.weights[this.segmentIndex * -639939273] >= timeDelta) {
                this.weights[this.segmentIndex * -639939273] -= timeDelta;
                return;
            }

            timeDelta -= this.weights[this.segmentIndex * -639939273];
            this.weights[this.segmentIndex * -639939273] = 0.0F;
        }

        float step = 1.0F / UpdateRate.getRate(794543171);

        while (timeDelta > 0.0F) {
            float length = segment.getLength();
            if (this.elapsed >= length) {
                if (this.segments.length == this.segmentIndex * -639939273 + 1) {
                    return;
                }

                if (this.weights[this.segmentIndex * -639939273 + 1] >= timeDelta) {
                    this.weights[this.segmentIndex * -639939273 + 1] -= timeDelta;
                    return;
                }

                this.segmentIndex -= 2007238521;
                timeDelta -= this.weights[this.segmentIndex * -639939273];
                this.weights[this.segmentIndex * -639939273] = 0.0F;
                this.advanceSegment((byte) 4);
                this.elapsed = 0.0F;
                this.velocity = 0.0F;
                segment = this.segments[this.segmentIndex * -639939273];
                length = segment.getLength();
            }

            while (timeDelta > 0.0F && this.elapsed < length) {
                this.velocity = this.integrate(length, this.velocity, Math.min(timeDelta, step), -422440264);
                timeDelta -= step;
                this.advanceClamped(this.velocity, length, 1759176618);
            }
        }
    }

    /**
     * Same loop as onUpdate, without wrapping runtime exceptions.
     */
    @Override
    public void onFrame(float timeDelta) {
        PathSegment segment = this.segments[this.segmentIndex * -639939273];
        if (this.weights[this.segmentIndex * -639939273] > 0.0F) {
            if (this.weights[this.segmentIndex * -639939273] >= timeDelta) {
                this.weights[this.segmentIndex * -639939273] -= timeDelta;
                return;
            }

            timeDelta -= this.weights[this.segmentIndex * -639939273];
            this.weights[this.segmentIndex * -639939273] = 0.0F;
        }

        float step = 1.0F / UpdateRate.getRate(489428996);

        while (timeDelta > 0.0F) {
            float length = segment.getLength();
            if (this.elapsed >= length) {
                if (this.segments.length == this.segmentIndex * -639939273 + 1) {
                    return;
                }

                if (this.weights[this.segmentIndex * -639939273 + 1] >= timeDelta) {
                    this.weights[this.segmentIndex * -639939273 + 1] -= timeDelta;
                    return;
                }

                this.segmentIndex -= 2007238521;
                timeDelta -= this.weights[this.segmentIndex * -639939273];
                this.weights[this.segmentIndex * -639939273] = 0.0F;
                this.advanceSegment((byte) 4);
                this.elapsed = 0.0F;
                this.velocity = 0.0F;
                segment = this.segments[this.segmentIndex * -639939273];
                length = segment.getLength();
            }

            while (timeDelta > 0.0F && this.elapsed < length) {
                this.velocity = this.integrate(length, this.velocity, Math.min(timeDelta, step), -422440264);
                timeDelta -= step;
                this.advanceClamped(this.velocity, length, -784485435);
            }
        }
    }

    /**
     * Same loop as onUpdate, without wrapping runtime exceptions.
     */
    @Override
    public void onStep(float timeDelta) {
        PathSegment segment = this.segments[this.segmentIndex * -639939273];
        if (this.weights[this.segmentIndex * -639939273] > 0.0F) {
            if (this.weights[this.segmentIndex * -639939273] >= timeDelta) {
                this.weights[this.segmentIndex * -639939273] -= timeDelta;
                return;
            }

            timeDelta -= this.weights[this.segmentIndex * -639939273];
            this.weights[this.segmentIndex * -639939273] = 0.0F;
        }

        float step = 1.0F / UpdateRate.getRate(536590542);

        while (timeDelta > 0.0F) {
            float length = segment.getLength();
            if (this.elapsed >= length) {
                if (this.segments.length == this.segmentIndex * -639939273 + 1) {
                    return;
                }

                if (this.weights[this.segmentIndex * -639939273 + 1] >= timeDelta) {
                    this.weights[this.segmentIndex * -639939273 + 1] -= timeDelta;
                    return;
                }

                this.segmentIndex -= 2007238521;
                timeDelta -= this.weights[this.segmentIndex * -639939273];
                this.weights[this.segmentIndex * -639939273] = 0.0F;
                this.advanceSegment((byte) 4);
                this.elapsed = 0.0F;
                this.velocity = 0.0F;
                segment = this.segments[this.segmentIndex * -639939273];
                length = segment.getLength();
            }

            while (timeDelta > 0.0F && this.elapsed < length) {
                this.velocity = this.integrate(length, this.velocity, Math.min(timeDelta, step), -422440264);
                timeDelta -= step;
                this.advanceClamped(this.velocity, length, 295798666);
            }
        }
    }

    /**
     * Hook run each time the update loop switches to the next segment.
     */
    abstract void advanceSegment(byte dummy);

    /**
     * Adds the increment and clamps at end, so elapsed cannot pass the segment length: elapsed
     * 9.8, increment 0.5 and end 10 give 10.
     */
    void advanceClamped(float timeDelta, float end, int dummy) {
        try {
            this.elapsed += timeDelta;
            if (this.elapsed > end) {
                this.elapsed = end;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.l(" + ')');
        }
    }

    /**
     * Same clamp as advanceClamped, without wrapping.
     */
    void clampAdvance(float timeDelta, float end) {
        this.elapsed += timeDelta;
        if (this.elapsed > end) {
            this.elapsed = end;
        }
    }

    /**
     * Same clamp as advanceClamped, without wrapping.
     */
    void advanceLimited(float timeDelta, float end) {
        this.elapsed += timeDelta;
        if (this.elapsed > end) {
            this.elapsed = end;
        }
    }

    /**
     * Receives the segment length, the current velocity and the substep time; its result becomes
     * both the new velocity and the distance added to elapsed in that substep.
     */
    abstract float integrate(float end, float velocityEnd, float timeDelta, int dummy);

    abstract void onReset();

    abstract void onBegin();

    abstract void onFinish();

    /**
     * True once segments has been assigned, even to an empty array read from a buffer whose count
     * is 0; the five other has-source checks give the same answer.
     */
    @Override
    public boolean hasSource() {
        return null != this.segments;
    }

    @Override
    public boolean hasSourceActive() {
        return this.segments != null;
    }

    @Override
    public boolean hasSourceLinked() {
        return this.segments != null;
    }

    @Override
    public boolean hasSourceValid() {
        return this.segments != null;
    }

    @Override
    public boolean hasSourceReady() {
        return this.segments != null;
    }

    @Override
    public boolean hasSourceEnabled(int dummy) {
        try {
            return this.segments != null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.h(" + ')');
        }
    }

    /**
     * Takes a vector from acquireZero and fills it with the first three coordinates of the point
     * at elapsed on the current segment; the other view getters return this same result.
     */
    @Override
    public Bounds computeView(int dummy) {
        try {
            Bounds pose = Bounds.acquireZero();
            double[] point = this.segments[this.segmentIndex * -639939273].pointAt(this.elapsed);
            pose.x = (float) point[0];
            pose.y = (float) point[1];
            pose.z = (float) point[2];
            return pose;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.w(" + ')');
        }
    }

    @Override
    public Bounds getView(byte dummy) {
        try {
            return this.computeView(-1754540331);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.z(" + ')');
        }
    }

    @Override
    public Bounds getViewAlt() {
        return this.computeView(-1980491748);
    }

    @Override
    public Bounds getViewOffset() {
        return this.computeView(-1691525904);
    }

    @Override
    public Bounds getViewBase() {
        return this.computeView(-1934030260);
    }

    /**
     * Same as computeView, without wrapping.
     */
    @Override
    public Bounds computeViewFromPath() {
        Bounds pose = Bounds.acquireZero();
        double[] point = this.segments[this.segmentIndex * -639939273].pointAt(this.elapsed);
        pose.x = (float) point[0];
        pose.y = (float) point[1];
        pose.z = (float) point[2];
        return pose;
    }

    /**
     * Returns the pointAt array itself; drawSegmentAt shifts and negates the entries of the array
     * it gets back in place.
     */
    double[] getPosition(int dummy) {
        try {
            return this.segments[this.segmentIndex * -639939273].pointAt(this.elapsed);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.a(" + ')');
        }
    }

    double[] getPositionValues() {
        return this.segments[this.segmentIndex * -639939273].pointAt(this.elapsed);
    }

    double[] samplePosition() {
        return this.segments[this.segmentIndex * -639939273].pointAt(this.elapsed);
    }

    abstract float easeValue(float a, float b, float t);

    abstract float blendValue(float a, float b, float t);

    /**
     * Eye and target are moved into local coordinates by subtracting baseX from x and baseZ from
     * z, and both y values are negated before the direction is taken. For example, a target of
     * (3300, 50, 3250) with bases 3200 and 3200 becomes (100, -50, 50).
     */
    @Override
    public void drawSegmentAt(MapUtil region, Position position, int baseX, int baseZ, float t, int dummy) {
        try {
            double[] eye = this.renderContext.getViewDataChecked(1549090850);
            eye[0] -= baseX;
            eye[2] -= baseZ;
            double[] target = this.getPosition(309564136);
            target[0] -= baseX;
            target[2] -= baseZ;
            eye[1] *= -1.0D;
            target[1] *= -1.0D;
            Bounds direction = Bounds.acquireZero();
            direction.x = (float) (target[0] - eye[0]);
            direction.y = (float) (target[1] - eye[1]);
            direction.z = (float) (target[2] - eye[2]);
            direction.normalizeInPlace();
            // The rotation turns about the view direction by t, which rolls the up vector around
            // the line of sight before lookAt uses it.
            Quaternion rotation = new Quaternion();
            rotation.setAxisAngle(direction, t);
            // up vector perpendicular to the view direction, rolled by t around it
            Bounds up = Bounds.crossOf(Bounds.crossOf(direction, Bounds.acquire(0.0F, 1.0F, 0.0F)), direction);
            up.rotate(rotation);
            position.lookAt(eye[0], eye[1], eye[2], target[0], target[1], target[2], up.x, up.y, up.z);
            up.recycle();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.c(" + ')');
        }
    }

    /**
     * Same as drawSegmentAt, without wrapping runtime exceptions.
     */
    @Override
    public void drawSegment(MapUtil region, Position position, int baseX, int baseZ, float t) {
        double[] eye = this.renderContext.getViewDataChecked(370607661);
        eye[0] -= baseX;
        eye[2] -= baseZ;
        double[] target = this.getPosition(1340879604);
        target[0] -= baseX;
        target[2] -= baseZ;
        eye[1] *= -1.0D;
        target[1] *= -1.0D;
        Bounds direction = Bounds.acquireZero();
        direction.x = (float) (target[0] - eye[0]);
        direction.y = (float) (target[1] - eye[1]);
        direction.z = (float) (target[2] - eye[2]);
        direction.normalizeInPlace();
        Quaternion rotation = new Quaternion();
        rotation.setAxisAngle(direction, t);
        Bounds up = Bounds.crossOf(Bounds.crossOf(direction, Bounds.acquire(0.0F, 1.0F, 0.0F)), direction);
        up.rotate(rotation);
        position.lookAt(eye[0], eye[1], eye[2], target[0], target[1], target[2], up.x, up.y, up.z);
        up.recycle();
    }

    /**
     * Replaces any segments already present and restarts at the first one with no progress. The
     * count is one unsigned byte, so at most 255 segments. Segment data and its float weight
     * alternate in the buffer, so reading them in another order would misalign everything after.
     * segmentIds is allocated zeroed here, and readSegments continues from just after the last
     * weight.
     */
    @Override
    public void applyInputAt(BufferHolder buf, int dummy) {
        try {
            this.elapsed = 0.0F;
            this.velocity = 0.0F;
            this.segmentIndex = 0;
            int count = buf.readUnsignedByte((byte) 1);
            this.segments = new PathSegment[count];
            this.weights = new float[count];
            this.segmentIds = new int[count];

            for (int index = 0; index < count; ++index) {
                this.segments[index] = new PathSegment(buf);
                this.weights[index] = buf.readFloat(1315219225);
            }

            this.readSegments(buf, count, -545782083);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajl.f(" + ')');
        }
    }

    /**
     * Same as applyInputAt, without wrapping runtime exceptions.
     */
    @Override
    public void applyInput(BufferHolder buf) {
        this.elapsed = 0.0F;
        this.velocity = 0.0F;
        this.segmentIndex = 0;
        int count = buf.readUnsignedByte((byte) 1);
        this.segments = new PathSegment[count];
        this.weights = new float[count];
        this.segmentIds = new int[count];

        for (int index = 0; index < count; ++index) {
            this.segments[index] = new PathSegment(buf);
            this.weights[index] = buf.readFloat(387349717);
        }

        this.readSegments(buf, count, -545782083);
    }

    /**
     * Called last by both input methods, with the buffer positioned after the last weight and with
     * the segment count.
     */
    abstract void readSegments(BufferHolder buf, int count, int dummy);

    abstract void readLayer(BufferHolder buf, int arg);

    abstract void readExtra(BufferHolder buf, int arg);

    abstract void readHeader(BufferHolder buf, int arg);
}
