/*
 * Base for definitions owned by a DefinitionKey. Each one decodes a config record from a
 * BufferHolder: opcodes that have a SlotType in Results.allTypes set the shared fields
 * (visibility, template, mode), and every other opcode is passed to the subclass through
 * readValue. All four decode methods run the same opcode loop, and only decodeConfigWithIndex
 * wraps its failures with ExceptionWrapper. resolve and getDefaultValue both hand the definition
 * back to its owner's resolveValue, and isComplete reports whether decoding has set a template.
 * Static helpers serve the text-input console: processInput replays scripted lines with pauses,
 * applies scrolling and edits the current line from queued key events; getDisplayText picks a task
 * label; advanceStackPointer steps a script frame.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public abstract class Definition implements Resolvable {

    /**
     * Starts as PlayerMode.SESSION; only opcode key 5 replaces it, with the PlayerMode whose id is
     * the next byte.
     */
    public PlayerMode mode=PlayerMode.SESSION;

    /**
     * Null until opcode key 2 resolves a ConfigTemplate; isComplete treats null as not yet
     * decoded.
     */
    public ConfigTemplate template;

    /**
     * Starts true; opcode key 1 clears it, and no code here sets it back.
     */
    public boolean visible=true;

    /**
     * Fixed at construction; resolve and getDefaultValue both delegate to it.
     */
    public final DefinitionKey owner;

    public final int slotIndex;

    public static int pendingInputCount;

    /**
     * Reads opcode bytes until a 0 byte, handling typed opcodes here by their type's key and
     * passing the rest to readValue. Take a record 1, 2, 0 where opcode 1 maps to key 1 and opcode
     * 2 has no type: it clears visible, lets the subclass read opcode 2's data, then stops.
     */
    public void decodeConfig(BufferHolder stream) {
        while (true) {
            int opcode = stream.readUnsignedByte((byte) 1);
            // A 0 opcode ends the record, and nothing after it is consumed.
            if (0 == opcode) {
                     return;
            }

            SlotType type = (SlotType) ModelLoader3.findById(Results.allTypes(1911823527), opcode, -1939234286);
            if (null != type) {
                switch (type.sortKey * -1276118411) {
                    case 0:
                        // The string is read only to move past it; its value is dropped.
                        stream.readString6(-950403039);
                        break;
                    case 1:
                        visible = false;
                        break;
                    case 2:
                        // A template id that does not resolve aborts decoding with
                        // IllegalStateException, and fields set by earlier opcodes stay changed.
                        int templateId = stream.readUnsignedByte((byte) 1);
                        template = (ConfigTemplate) ModelLoader3.findById(ConfigTemplate.getAll((byte) -91), templateId, -1111208530);
                        if (template == null) {
                            throw new IllegalStateException("");
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                    // Key 4 and any key not listed here reject the whole record.
                    default:
                        throw new IllegalStateException("");
                    case 5:
                        mode = (PlayerMode) ModelLoader3.findById(ColourMode.getTypes(-1650726559), stream.readUnsignedByte((byte) 1), -1451745441);
                        break;
                    case 6:
                        // Consumes the id byte and looks the factory up, but keeps no result.
                        ModelLoader3.findById(ConfigFactory.getFactories((short) 4643), stream.readUnsignedByte((byte) 1), -1473463403);
                }
            } else {
                this.readValue(stream, opcode, 1443538098);
            }
        }

    }

    @Override
    public Object resolve() {
        // Asks the owner to produce the value for this definition; getDefaultValue does the same
        // but wraps any failure.
        return this.owner.resolveValue(this,-1130106787);
    }

    /**
     * Same opcode loop as decodeConfig. Failures, including the IllegalStateException for a bad
     * key or template, are rethrown through ExceptionWrapper.wrap under the tag "co.n()".
     */
    public void decodeConfigWithIndex(BufferHolder buf,int index) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 1);
                if (0 == opcode) {
                    return;
                }

                SlotType type = (SlotType) ModelLoader3.findById(Results.allTypes(1821462050), opcode, -2116621190);
                if (null != type) {
                    switch (type.sortKey * -1276118411) {
                        case 0:
                            buf.readString6(-950403039);
                            break;
                        case 1:
                            visible = false;
                            break;
                        case 2:
                            int templateId = buf.readUnsignedByte((byte) 1);
                            template = (ConfigTemplate) ModelLoader3.findById(
                                    ConfigTemplate.getAll((byte) -12), templateId, -1509158590);
                            if (template == null) {
                                throw new IllegalStateException("");
                            }
                            break;
                        case 3:
                            break;
                        case 4:
                        default:
                            throw new IllegalStateException("");
                        case 5:
                            mode = (PlayerMode) ModelLoader3.findById(ColourMode.getTypes(
                                    1213695531), buf.readUnsignedByte((byte) 1), -1710917591);
                            break;
                        case 6:
                            ModelLoader3.findById(ConfigFactory.getFactories((short) -13549),
                                    buf.readUnsignedByte((byte) 1), -1694899297);
                    }
                } else {
                    this.readValue(buf, opcode, 1443538098);
                }
            }
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "co.n(" + ')');
        }
    }

    /**
     * Same opcode loop as decodeConfig, with no exception wrapping.
     */
    public void decodeConfigAlt(BufferHolder stream){
        while (true) {
            int opcode = stream.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                return;
            }

            SlotType type = (SlotType) ModelLoader3.findById(Results.allTypes(1871004781), opcode, -1168347558);
            if (null != type) {
                switch (type.sortKey * -1276118411) {
                    case 0:
                        stream.readString6(-950403039);
                        break;
                    case 1:
                        visible = false;
                        break;
                    case 2:
                        int templateId = stream.readUnsignedByte((byte) 1);
                        template = (ConfigTemplate) ModelLoader3.findById(ConfigTemplate.getAll((byte) -65), templateId, -2109658386);
                        if (template == null) {
                            throw new IllegalStateException("");
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                    default:
                        throw new IllegalStateException("");
                    case 5:
                        mode = (PlayerMode) ModelLoader3.findById(ColourMode.getTypes(-712496883), stream.readUnsignedByte((byte) 1), -1716013823);
                        break;
                    case 6:
                        ModelLoader3.findById(ConfigFactory.getFactories((short) -6347), stream.readUnsignedByte((byte) 1), -1583959244);
                }
            } else {
                readValue(stream, opcode, 1443538098);
            }
        }
    }

    /**
     * Returns the same value as resolve, with RuntimeExceptions wrapped under the tag "co.z()".
     */
    public Object getDefaultValue(short flag) {
        try {
            return this.owner.resolveValue(this,-1033019294);
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "co.z(" + ')');

        }
    }
    /**
     * Same opcode loop as decodeConfig, with no exception wrapping.
     */
    public void decodeConfigTail(BufferHolder stream) {

        while (true) {
            int opcode = stream.readUnsignedByte((byte) 1);
            if (0 == opcode) {
                return;
            }

            SlotType type = (SlotType) ModelLoader3.findById(Results.allTypes(1765862630), opcode, -1383954158);
            if (null != type) {
                switch (type.sortKey * -1276118411) {
                    case 0:
                        stream.readString6(-950403039);
                        break;
                    case 1:
                        visible = false;
                        break;
                    case 2:
                        int templateId = stream.readUnsignedByte((byte) 1);
                        template = (ConfigTemplate) ModelLoader3.findById(ConfigTemplate.getAll((byte) -126), templateId, -1813352268);
                        if (template == null) {
                            throw new IllegalStateException("");
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                    default:
                        throw new IllegalStateException("");
                    case 5:
                        mode = (PlayerMode) ModelLoader3.findById(ColourMode.getTypes(1158246594), stream.readUnsignedByte((byte) 1), -1767684748);
                        break;
                    case 6:
                        ModelLoader3.findById(ConfigFactory.getFactories((short) 2707), stream.readUnsignedByte((byte) 1), -1128875484);
                }
            } else {
                readValue(stream, opcode, 1443538098);
            }
        }
    }

    /**
     * Called for each opcode that has no SlotType. The subclass must read exactly that opcode's
     * payload, or the next byte read will be taken as an opcode.
     */
    abstract void readValue(BufferHolder buffer, int opcode,int whatever);

    /**
     * owner is stored as given, so a null owner makes isComplete return false and makes resolve
     * throw NullPointerException.
     */
    Definition(DefinitionKey owner,int slot) {
        try {
            this.owner = owner;
            this.slotIndex=-756563943*slot;
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "co.<init>(" + ')');
        }

    }

    abstract void readIntValue( BufferHolder buffer,int flag);

    abstract void readStringValue(BufferHolder buffer,int flag);

    abstract void readByteValue( BufferHolder buffer, int flag);

    abstract void readArrayValue( BufferHolder buffer,int flag);

    /**
     * True only when an owner exists and decoding has set a template; a newly built definition
     * returns false.
     */
    boolean isComplete(byte complete) {
        try {
            if (this.owner != null && this.template != null) {
                return true;
            }

            return false;
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "co.w(" + ')');
        }
    }

    /**
     * Runs once per input tick. It adjusts InputState.alpha while its scaled value is below 102,
     * replays queued script lines with timed pauses, and applies any pending scroll. It then
     * applies each queued key event to the current line, clears the queues and refreshes the UI.
     */
    static void processInput(int pls) {
        try {
            if (InputState.alpha * -956822065 < 102) {
                InputState.alpha -= 1298196710;
            }

            // Replay runs only while a replay index is set (not -1) and the pause deadline held in
            // lastTouchTime has passed.
            if (-676457859 * InputState.pauseIndex != -1 && 6465410629944188215L * Drawable3.lastTouchTime < MonotonicClock.currentTimeChecked(-270635168)) {
                // Lines are sent from the saved index onward; a pause line stops the loop, and a
                // later tick resumes after it.
                for (int i = InputState.pauseIndex * -676457859; i < BoolFlagPair.CACHE_NAMES.length; ++i) {
                    if (BoolFlagPair.CACHE_NAMES[i].startsWith("pause")) {
                        int pauseDuration = 5;
                        try {
                            // The number after "pause " is the duration, so "pause 10" waits 10
                            // seconds. A missing or bad number keeps the default of 5; this
                            // includes a bare "pause", whose substring(6) throws.
                            pauseDuration = Integer.parseInt(BoolFlagPair.CACHE_NAMES[i].substring(6));
                        } catch (Exception e) {
                        }

                        Archive.logMessage("Pausing for " + pauseDuration + " seconds...",22468251);
                        // Stores i + 1 so that replay restarts at the line after the pause.
                        InputState.pauseIndex = 1380546261 * (i + 1);
                        // The deadline is now plus the pause in milliseconds: 5 seconds gives now
                        // + 5000.
                        Drawable3.lastTouchTime = 3046312297126209671L * (MonotonicClock.currentTimeChecked(-270635168) + (long) (1000 * pauseDuration));
                        return;
                    }

                    // Non-pause lines are submitted as if typed, one after another in the same
                    // tick.
                    InputState.currentLine=BoolFlagPair.CACHE_NAMES[i];
                    RenderOptions.submitChatInput(false,-1339772742);
                }

                // -1380546261 is 1380546261 times -1, the same encoding used for i + 1 above, so
                // the index reads back as -1 and replay stops.
                InputState.pauseIndex = -1380546261;
            }

            // Handle scrolling
            if (-829584141 * client.pendingScroll != 0) {
                // The offset is clamped at its upper bound first and then at 0. pendingScroll is
                // cleared afterwards so the same scroll is not applied again on the next tick.
                InputState.scrollOffset-=126462857*client.pendingScroll;

                if (-1750364153 * InputState.scrollOffset >= InputState.count*-1153621593) {
                    InputState.scrollOffset = InputState.count*-804898463-  -1320493641;
                }

                if (InputState.scrollOffset * -1750364153 < 0) {
                    InputState.scrollOffset = 0;
                }

                client.pendingScroll = 0;
            }

            // Process input events
            for (int i = 0; i < client.eventCount* 827503277; ++i) {
                // Each event gives a key code, a character and modifier bits.
                StreamReader event = client.events[i];
                int keyCode = event.readIntA((byte) -15);
                char keyChar = event.readCharAt(1892511194);
                int modifiers = event.readIntC((byte) 0);
                // Key 84 submits before the chain below is tested, so its event can still match a
                // later branch such as character input.
                if (84 == keyCode) {
                    RenderOptions.submitChatInput(false,-1251755464);
                }

                // From here on, only the first matching branch runs for the event.
                if (80 == keyCode) {
                    RenderOptions.submitChatInput(true,83362610);
                } else if (66 == keyCode && (modifiers & 4) != 0) {
                    // Copy to clipboard
                    if (null != Markup.clipboard) {
                        String copiedText = "";

                        // Lines are copied from the last array slot to the first, skipping null
                        // and empty ones, and each is followed by a newline.
                        for (int j = InputState.lines.length - 1; j >= 0; --j) {
                            if (InputState.lines[j] != null && InputState.lines[j].length() > 0) {
                                copiedText = copiedText + InputState.lines[j] + '\n';
                            }
                        }

                        Markup.clipboard.setContents(new StringSelection(copiedText), null);
                    }
                } else if (67 == keyCode && 0 != (modifiers & 4)) {
                    // Paste from clipboard
                    if (null != Markup.clipboard) {
                        try {
                            Transferable transferable = Markup.clipboard.getContents(null);
                            if (transferable != null) {
                                // Clipboard text is split on newlines and each piece is executed.
                                // Any exception while reading or running it is swallowed, so a
                                // paste cannot abort the rest of the event loop.
                                String clipboardText = (String) transferable.getTransferData(DataFlavor.stringFlavor);
                                if (null != clipboardText) {
                                   ChatRenderer.executeAll(StringSplitter.split(clipboardText, '\n', -459890772),2135035371);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (keyCode == 85 && InputState.cursor*1546738825 > 0) {
                    // Backspace
                    InputState.currentLine = InputState.currentLine.substring(0, 1546738825* InputState.cursor - 1) + InputState.currentLine.substring(1546738825* InputState.cursor);
                    // The cursor steps back after the character before it is removed: "abc" with
                    // cursor 2 becomes "ac" with cursor 1.
                    InputState.cursor-=818207161;
                } else if (101 == keyCode && 1546738825* InputState.cursor < InputState.currentLine.length()) {
                    // Delete
                    InputState.currentLine = InputState.currentLine.substring(0, 1546738825* InputState.cursor) + InputState.currentLine.substring(1546738825* InputState.cursor + 1);
                } else if (keyCode == 96 && 1546738825 * InputState.cursor > 0) {
                    // Left Arrow
                    InputState.cursor-=818207161;
                } else if (97 == keyCode && 1546738825* InputState.cursor < InputState.currentLine.length()) {
                    // Right Arrow
                    InputState.cursor+=818207161;
                } else if (102 == keyCode) {
                    // Home
                    InputState.cursor = 0;
                } else if (103 == keyCode) {
                    // End
                    InputState.cursor = InputState.currentLine.length()*818207161;
                } else if (keyCode == 104 && 613363973 * InputState.historyIndex < InputState.lines.length) {
                    // Navigate Up
                    InputState.historyIndex+=1475802061;
                    // historyIndex changes before extractLine, so the line loaded matches the new
                    // position; the cursor then moves to that line's end.
                    NodeIterator.extractLine((byte)12);
                    InputState.cursor = InputState.currentLine.length()*818207161;
                } else if (keyCode == 105 && 613363973 * InputState.historyIndex > 0) {
                    // Navigate Down
                    InputState.historyIndex-=1475802061;
                    NodeIterator.extractLine((byte) -110);
                    InputState.cursor=InputState.currentLine.length()*818207161;
                } else if (ScriptCommands.isAlphanumeric(keyChar,(byte)1) || "\\/.:, _-+[]~@".indexOf(keyChar) != -1) {
                    // Regular character input
                    InputState.currentLine = InputState.currentLine.substring(0, InputState.cursor*1546738825) + client.events[i].readCharAt(1892511194) + InputState.currentLine.substring(InputState.cursor*1546738825);
                    // Only alphanumerics and the listed punctuation are inserted at the cursor,
                    // which then moves one place right; other keys are ignored.
                    InputState.cursor+=818207161;
                }
            }

            // Counts are reset after handling so the next tick does not apply the same events
            // again, and the refresh comes after all edits.
            client.eventCount = 0;
            client.recordCount = 0;
            UiUtils.refresh((byte)1);
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "co.d(" + ')');
        }
    }


    /**
     * Returns "" while menuOpen2 is set or when the task is null. Otherwise the status is used
     * only when the title is null or empty and the status is non-empty. A title "" with status
     * "Loading" gives "Loading"; a null title with a null status gives null.
     */
    public static String getDisplayText(ScheduledTask timer, byte pls) {
        try {
            return ClientFlags.menuOpen2 || timer == null ? "" : (timer.title == null || timer.title.length() == 0) && timer.status != null && timer.status.length() > 0 ? timer.status : timer.title;
        }catch (RuntimeException e){
            throw ExceptionWrapper.wrap(e, "co.aq(" + ')');
        }
    }

    /**
     * Moves seed forward by the offsets entry found at seed's current position.
     */
    static final void advanceStackPointer(ScriptFrame frame, int plss) {
        try {
            frame.seed+= 694178885*frame.offsets[frame.seed * 1386454669];
        }catch (RuntimeException e){

            throw ExceptionWrapper.wrap(e, "co.p(" + ')');

        }
    }

}
