package unnamed;

/**
 * The loading-screen bar of the DENARY definitions (PaletteSettings): a DefinitionReader with a
 * frame count added, so the six-sprite bar ScrollBarWidget draws from the DefinitionReader's
 * sprite ids. No file reads the frame count.
 */
public class DenaryWidget extends ScrollBarWidget {

	DenaryWidget(Archive first, Archive second, PaletteSettings style) {
		// Adds no state or behavior of its own; everything comes from ScrollBarWidget.
		super(first, second, style);
	}
}
