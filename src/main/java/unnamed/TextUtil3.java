package unnamed;

/**
 * The map marker draws' visibility test under the name their calls use (GlobalState.
 * drawEntityMarkers and its twins).
 */
public class TextUtil3 {

	/**
	 * Whether the marker's element is shown: GlobalState.isElementShown, the one uncalled test of an
	 * element definition against the view's visibility rules (its own flag, the disabled element and
	 * category tables, the label-size filters). The marker and its place are not part of the test.
	 */
	static boolean isMarkerVisible(RenderContext3 ctx, MapElement marker, SceneActor definition, int startX, int startY, int dummy) {
		// Only the definition decides. ctx, marker, startX, startY and dummy are taken to match
		// the callers' signature, and none of them is read.
		return GlobalState.isElementShown(definition);
	}
}
