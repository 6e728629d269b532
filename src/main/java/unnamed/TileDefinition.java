package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One login-screen layout of the cache archive (TileGroupLoader.readFile hands it out by a
 * variant's group id): the widget definitions, in draw order, that a Manager builds its widgets
 * from (WidgetManager.createWidget). Each definition is one of the eleven kinds the group file's
 * header lists (WidgetUpdater.getModes, the order TileGroupLoader checks the kinds' versions in)
 * and is read by that kind's own record reader.
 */
public class TileDefinition {

	/** The widget definitions in the order read; later ones draw over earlier ones. */
	final List<LayoutSource> widgets = new ArrayList<>();

	/**
	 * Reads opcodes until opcode 0. Each of opcodes 1..11 adds one widget definition.
	 * CHOICE: no file gives the record layout; opcode n (1..11) is the n-th kind of
	 * WidgetUpdater.getModes (the header's kind order), followed by that kind's record.
	 */
	void decode(BufferHolder buffer, int unused) {
		// No count comes before the list; only opcode 0 ends it.
		while (true) {
			// One unsigned byte, so opcodes run from 0 to 255.
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (opcode == 0) {
				return;
			}
			// For an opcode outside 1..11 this stays null and nothing is read.
			LayoutSource widget = null;
			if (opcode == 1) {
				// CHOICE: opcode 1, PRIMARY (Placement).
				widget = Placement.readFirst(buffer);
			} else if (opcode == 2) {
				// CHOICE: opcode 2, SECONDARY (DimensionedSpec).
				widget = SpriteAnimator.decodeEntry(buffer, 0);
			} else if (opcode == 3) {
				// CHOICE: opcode 3, TERTIARY (ScenePlainLocation).
				widget = SessionMode.decodeEntity(buffer, (byte) 0);
			} else if (opcode == 4) {
				// CHOICE: opcode 4, QUATERNARY (DefinitionReader, its own class's reader).
				widget = DefinitionReader.readDefinition(buffer);
			} else if (opcode == 5) {
				// CHOICE: opcode 5, QUINARY (LayoutDescriptor).
				widget = GameCanvas.readObjectDef(buffer, 0);
			} else if (opcode == 6) {
				// CHOICE: opcode 6, SENARY (LayoutVariant).
				widget = RenderTarget2.readAnimation(buffer, 0);
			} else if (opcode == 7) {
				// CHOICE: opcode 7, SEPTENARY (OpcodeHandler).
				widget = FlagEnum.readDefinition(buffer, (byte) 0);
			} else if (opcode == 8) {
				// CHOICE: opcode 8, ARRIVAL_A (ConfigEntry).
				widget = NodeIterator.readRecord(buffer, 0);
			} else if (opcode == 9) {
				// CHOICE: opcode 9, NONARY (ChunkRecord).
				widget = ChunkRecord.decodeFirst(buffer);
			} else if (opcode == 10) {
				// CHOICE: opcode 10, DENARY (PaletteSettings).
				widget = PaletteSettings.readSettings(buffer);
			} else if (opcode == 11) {
				// CHOICE: opcode 11, UNDENARY (TableLoader).
				widget = MessageQueueWorker.readKeyedRecord(buffer, (byte) 0);
			}
			// Other opcodes carry no data, as in the tree's other definition decoders.
			if (widget != null) {
				// Only non-null results are kept, so widgets can be shorter than the number of
				// opcodes read.
				this.widgets.add(widget);
			}
		}
	}
}
