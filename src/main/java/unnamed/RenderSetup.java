package unnamed;

/**
 * The renderer switch's apply of the settings (ConnectionType.loadWorld): after the new renderer
 * is stored in the settings, and before the environment is marked dirty, as each graphics preset
 * and the options op (SessionState.resetSession) apply theirs (WidgetHelper.update) at that step.
 */
class RenderSetup {

	static void apply(int dummy) {
		// dummy reaches WidgetHelper.update unchanged, and nothing else happens at this step.
		WidgetHelper.update(dummy);
	}
}
