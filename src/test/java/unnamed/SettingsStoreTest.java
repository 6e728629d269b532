package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SettingsStoreTest {

	@Test
	void aChangedSettingSurvivesSaveAndLoad() {
		SettingsStore store = new SettingsStore(ModeConstants.DEFAULT_MODE, 0);
		// The presets' fog (the sounds entry, read by SceneRegion), NpcActor's detailOption (a
		// slot of the appended version 35 entries) and the last slot written (PixelEncoder's
		// keyOption), so a slot dropped on either side anywhere shifts one of the three.
		store.setValue(store.sounds, 1, (short) 0);
		store.setValue(store.detailOption, 1, (short) 0);
		store.setValue(store.keyOption, 1, (short) 0);

		BufferHolder saved = store.encode(0);
		// A fresh store built from the saved bytes alone; it shares nothing with the store that
		// wrote them.
		SettingsStore loaded = new SettingsStore(new BufferHolder(saved.data), ModeConstants.DEFAULT_MODE, 0);

		assertEquals(1, loaded.sounds.getValue(0));
		assertEquals(1, loaded.detailOption.getValue(0));
		assertEquals(1, loaded.keyOption.getValue(0));
	}
}
