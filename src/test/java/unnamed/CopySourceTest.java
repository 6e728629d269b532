package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CopySourceTest {

	@Test
	void textIsPickedByLanguageAndFallsBackToTheFirst() {
		// Only English and French texts are given. The null third leaves Spanish with no text of
		// its own.
		CopySource take = new CopySource("Take", "Prendre", null);
		assertEquals("Take", take.get(ClientSettings.ENGLISH, 1017006704));
		assertEquals("Prendre", take.get(ClientSettings.FRENCH, 1017006704));
		// No Spanish text held, none given for French (index 1, just past the one text), or no
		// language: the first one.
		assertEquals("Take", take.get(ClientSettings.SPANISH, 1017006704));
		// This source holds only one text, at index 0.
		assertEquals("Prendre", new CopySource("Prendre").get(ClientSettings.FRENCH, 1017006704));
		assertEquals("Take", take.get(null, 1017006704));
	}
}
