/*
 * Callback interface with twelve lifecycle hooks, four of which receive an Empty argument.
 */
package unnamed;

public interface Sampler {

	void onEnter(Empty e);

	void onExit(Empty e);

	void onReset();

	void onClear();

	void onFocus();

	void onRelease();

	void onDispose();

	void onAttach(Empty e);

	void onDetach();

	void onStart();

	void onSelect(Empty e);

	void onFinish();
}
