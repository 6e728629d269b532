package unnamed;

/**
 * What must run after settings are written so that the scene takes them up: after a graphics
 * preset (update) and after a graphics option op (refresh).
 */
public class WidgetHelper {

	/**
	 * After a graphics preset (the presets' last step before the environment is marked dirty):
	 * applies the roof pair that each preset writes first to the scene's tile flags, as the roof
	 * option op does after writing the same pair (EntityHighlight.resetState). The settings the
	 * scene builders read are taken up by the rebuild the preset ops start next
	 * (RegionScene.syncWithActiveScene).
	 */
	static void update(int dummy) {
		// CHOICE: ModelLoader3.updateUiState, the one apply of a preset-written setting of this shape (static, one unread int); ScriptMode.refreshLayout (each preset calls it already)
		ModelLoader3.updateUiState(dummy);
	}

	/**
	 * After a graphics option op has written its setting and cleared the textured shadow models:
	 * the scene is built again with it, as the twin option ops do (LoadState.opResetScene,
	 * CacheEntry.resetClientState, FrameOps.resetClientState, ToggleSetting).
	 */
	static void refresh(int dummy) {
		// CHOICE: the rebuild, the one step of the twin option ops (write, clear, rebuild, save) this op lacks; ModelLoader3.updateUiState
		client.scene.syncWithActiveScene(dummy);
	}
}
