/*
 * Ties a panel slot to one NPC by index. Each of the four check methods looks the NPC up in
 * client.npcs, queues a script for it through Layer.queueScript when it is present, and reports
 * whether it was found. A check therefore has a side effect as well as an answer. resetState is a
 * separate script op that sets a pair of preferences, refreshes UI state, saves the config and
 * clears the dirty flag, in that order.
 */
package unnamed;

public class EntityHighlight extends PanelDimensions {
	final int index;

	public EntityHighlight(int width, int height, int npcIndex) {
		super(width, height);
		this.index = npcIndex * -405335783;
	}

	@Override
	public boolean accepts(int unused) {
		try {
			// The slot may be empty or may hold a ref with no value; in either case nothing is
			// queued and false is returned.
			PooledRef ref = client.npcs[this.index * -88491223];
			Actor npc = null == ref ? null : (Actor) ref.value;
			if(npc != null) {
				Layer.queueScript(ModelRef.npcAction, this.width * 1866267043, -1, npc, this.index * -88491223, -1761768232);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anh.n(" + ')');
		}
	}

	@Override
	public boolean isLocked() {
		PooledRef ref = client.npcs[this.index * -88491223];
		Actor npc = null == ref ? null : (Actor) ref.value;
		if(npc != null) {
			Layer.queueScript(ModelRef.npcAction, this.width * 1866267043, -1, npc, this.index * -88491223, -736654315);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isEnabled() {
		PooledRef ref = client.npcs[this.index * -88491223];
		Actor npc = null == ref ? null : (Actor) ref.value;
		if(npc != null) {
			Layer.queueScript(ModelRef.npcAction, this.width * 1866267043, -1, npc, this.index * -88491223, 1672882946);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isVisible() {
		PooledRef ref = client.npcs[this.index * -88491223];
		Actor npc = null == ref ? null : (Actor) ref.value;
		if(npc != null) {
			Layer.queueScript(ModelRef.npcAction, this.width * 1866267043, -1, npc, this.index * -88491223, -428338442);
			return true;
		} else {
			return false;
		}
	}

	// Pops a flag from the script stack and sets both mode settings to 2 when it is 1, otherwise to 1.
	// They are the roof setting pair: updateUiState, called next, reads the copy (1 hides all
	// roofs, 2 by the frame mark).
	static final void resetState(ScriptFrame frame, int unused) {
		try {
			// Any stacked value other than 1 counts as off.
			int flag = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1?1:0;
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkits, flag != 0?2:1, (short) 27172);
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, flag != 0?2:1, (short) 24565);
			ModelLoader3.updateUiState(417212625);
			// Saving comes after the UI refresh, so the file holds the values just set.
			ObfuscatedLauncherUtil.saveConfigFile();
			client.uiDirty = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anh.amw(" + ')');
		}
	}
}
