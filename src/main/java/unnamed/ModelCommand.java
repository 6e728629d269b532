/*
 * Reads one object index from the buffer, and each of the three entry points calls reset on that
 * entry of GameSession.objectArray. A static script helper pops a key from the frame's int stack
 * and looks up an entry by it. It always pushes the same shape of results: four ints and three
 * strings, with defaults when the lookup returns null.
 */
package unnamed;

public class ModelCommand extends ClientTask {

    final int index;

    ModelCommand(BufferHolder buffer) {
        super(buffer);
        try {
            // The only payload is one unsigned short, from 0 to 65535.
            this.index = buffer.readUnsignedShort(1792068900) * -1850635355;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aca.<init>(" + ')');
        }
    }

    @Override
    public void handleInput(byte unused) {
        try {
            GameSession.objectArray[index * -672766931].reset(1162796125);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aca.h(" + ')');
        }
    }

    @Override
    public void update() {
        GameSession.objectArray[index * -672766931].reset(1162796125);
    }

    @Override
    public void render() {
        GameSession.objectArray[index * -672766931].reset(1162796125);
    }

    static final void pushObjectInfo(ScriptFrame frame, int unused) {
        try {
            // The first update of objectCount, with the opposite sign to the later ones, pops the
            // key; it is read at the new top without the -1 that the pushes use.
            WidgetDef entry = SlotType.getByIndex(frame.flags[(frame.objectCount -= -713281601) * 362790975], (byte)81);
            if(entry != null) {
                // The push order is int, string, int, string, int, int, string, interleaved across
                // the two stacks. A script reading the results must pop each stack in reverse.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.flags * -1353790469;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.label;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.getValue((byte)-46);
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.getDisplayText(-1657168579);
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.population * 124848959;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.flags2 * 1689929063;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.title;
            } else {
                // The null case pushes the same seven slots in the same order, with -1 first and
                // empty strings, so both stacks grow by the same depth either way.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aca.aqe(" + ')');
        }

    }
}
