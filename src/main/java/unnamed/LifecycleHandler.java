/*
 * Abstract base for handlers bound to one ComponentContext, fixed at construction. Subclasses must
 * implement the input, update, render, load, destroy and save hooks. The resize, tick, layout,
 * focus, start, resume and pause hooks default to doing nothing.
 */
package unnamed;

public abstract class LifecycleHandler {

	protected final ComponentContext world;

	abstract void onInputA();

	abstract void onInputB();

	abstract void onUpdateA();

	abstract void onUpdateB();

	abstract void onRenderA();

	abstract void onRenderB();

	abstract void onLoad();

	abstract void onDestroyA();

	void onResize(int size) {
	}

	void onTickA() {
	}

	void onTickB() {
	}

	void onTickC() {
	}

	void onLayoutA() {
	}

	void onFocusA() {
	}

	void onFocusB() {
	}

	void onStart() {
	}

	void onResumeA() {
	}

	void onPauseA() {
	}

	void onPauseB() {
	}

	abstract void onSave();

	LifecycleHandler(ComponentContext world) {
		this.world = world;
	}
}
