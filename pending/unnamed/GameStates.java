package unnamed;

/**
 * The game-state test IntObjectSorter.checkWorldSlot calls isLoginState: the lobby states, where a
 * failed step goes back to 10 (or 7 without a game stream) while 7, 13 and 17 go to 19. It is
 * SoundFlag.isChatType {4, 9, 10, 14}, the only game-state test taking (int, byte) that leaves
 * out 7, 13 and 17 (WidgetManager.isSupportedKind, the other, holds 7 and 17); its twin
 * DisplayMode.updateStateMessage calls the same test ArchiveIndex.isActiveState.
 */
public class GameStates {

	static boolean isLoginState(int state, byte unused) {
		return SoundFlag.isChatType(state, unused);
	}
}
