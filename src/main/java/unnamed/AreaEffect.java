package unnamed;

/**
 * Camera task whose five unsigned shorts are read in a fixed order and stored multiplied by constants; every
 * use multiplies by a matching constant before passing the value on.
 */
public class AreaEffect extends ClientTask {
    final int endY;
    final int width;
    final int startX;
    final int startY;
    final int endX;
    public static int ticks;

    @Override
    public void update() {
        // Position takes startY, endY and width; focus takes startX and endX, so the field names
        // do not match the argument slots they feed.
        CameraPosition.set(startY * 1189789991, endY * 2033457529, width * 865857173, 100, 100, false, (byte) 22);
        CacheIndex2.setCameraPosition(startX * -33045767, endX * -1631291065, 0, 2080981576);
        // Set after both camera calls so the client sees the new position and focus together.
        client.cameraMoved = true;
    }

    AreaEffect(BufferHolder buffer) {
        super(buffer);

        try {
            // The read order is startY, width, endY, startX, endX, which differs from the field
            // order; changing it shifts every value.
            this.startY = buffer.readUnsignedShort(1792068900) * 1147051671;
            this.width = buffer.readUnsignedShort(1792068900) * 198339773;
            this.endY = buffer.readUnsignedShort(1792068900) * 416809161;
            this.startX = buffer.readUnsignedShort(1792068900) * -291020983;
            this.endX = buffer.readUnsignedShort(1792068900) * 1237803127;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abh.<init>(" + ')');
        }
    }

    @Override
    public void handleInput(byte tag) {
        try {
            CameraPosition.set(startY * 1189789991, endY * 2033457529, width * 865857173, 100, 100, false, (byte) 85);
            CacheIndex2.setCameraPosition(startX * -33045767, endX * -1631291065, 0, 2099319677);
            client.cameraMoved = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abh.h(" + ')');
        }
    }

    @Override
    public void apply() {
        CameraPosition.set(startY * 1189789991, endY * 2033457529, width * 865857173, 100, 100, false, (byte) 113);
        CacheIndex2.setCameraPosition(startX * -33045767, endX * -1631291065, 0, 1460252475);
        client.cameraMoved = true;
    }

    /**
     * Reads a base record followed by exactly six smart values, in order, and builds an extended record
     * from all of them.
     */
    public static LocBase read(BufferHolder buffer, int tag) {
        try {
            LocBase base = LocBase.readDescriptorWide(buffer);
            int firstExtra = buffer.readSmartNullable((byte) -78);
            int secondExtra = buffer.readSmartNullable((byte) -31);
            int thirdExtra = buffer.readSmartNullable((byte) -101);
            int fourthExtra = buffer.readSmartNullable((byte) -61);
            int fifthExtra = buffer.readSmartNullable((byte) -65);
            int sixthExtra = buffer.readSmartNullable((byte) -93);
            // Each base field is multiplied by its own constant before being passed on; the six
            // extra values are passed unchanged.
            return new DefinitionReader(base.kind, base.type, base.originX * -1385792327, base.originY * 764186855, base.width * -1096541363, base.height * -759231357, base.offsetX * 771707173, base.offsetY * 1081002823, base.flags * -1462866375, firstExtra, secondExtra, thirdExtra, fourthExtra, fifthExtra, sixthExtra);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abh.b(" + ')');
        }
    }

    /**
     * Pops one item id from the script int stack and pushes either that id or its linked id in its
     * place.
     */
    static final void pushEffectState(ScriptFrame frame, int tag) {
        try {
            // The stack pointer is stored scaled, so this subtraction and multiply together step
            // it down by one entry.
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ItemDef definition = BitMask.definitionLoader.get(id, 2062877062);
            // Replace the id with its linked one when both link fields are set
            if (definition.femaleHeadModelC * -856117699 >= 0 && definition.maleHeadModelC * 849092897 >= 0) {
                // Both link fields must be non-negative; a negative value in either leaves the
                // original id.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.maleHeadModelC * 849092897;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = id;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abh.acw(" + ')');
        }
    }
}
