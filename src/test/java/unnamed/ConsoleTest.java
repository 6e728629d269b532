package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ConsoleTest {

	@Test
	void theOpenedConsoleRunsATypedLineOnEnter() {
		BitmapFont defaultFont = DefaultSettings.defaultFont;
		BitmapFont logFont = StackValueAccessor.sharedHandle;
		int gameState = client.gameState;
		try {
			// The fonts the loader loads (version 0, no kerning, zero metrics): the console's tables
			// are sized from them when its key opens it in a state that allows it (0).
			DefaultSettings.defaultFont = StackValueAccessor.sharedHandle = new BitmapFont(new byte[263]);
			client.gameState = 0;
			// Cleared so that opening the console sizes its tables again from the fonts set above.
			InputState.lines = null;
			Settings.clearSessionState(0);
			assertTrue(InputState.active);

			type("help");
			assertTrue(Arrays.stream(InputState.lines).anyMatch(line -> line.endsWith("cls - Clear console")));
			// Help writes more than six lines to the log.
			assertTrue(InputState.count * -1153621593 > 6);
			type("displayfps");
			assertTrue(client.showFps);
			type("cls");
			assertEquals(0, InputState.count * -1153621593);
			assertEquals("", InputState.currentLine);
		} finally {
			DefaultSettings.defaultFont = defaultFont;
			StackValueAccessor.sharedHandle = logFont;
			client.gameState = gameState;
			// clearSessionState opened the console. It is shut again so later tests in the same
			// JVM start with it closed.
			InputState.active = false;
			client.showFps = false;
		}
	}

	/** One step's key events as the keyboard queues them: the typed characters, then Enter (84). */
	static void type(String line) {
		// The bound is <= so there is one more event than characters: "help" fills slots 0 to 4,
		// with the Enter in slot 4.
		for (int i = 0; i <= line.length(); i++) {
			TextGlyph event = new TextGlyph();
			event.advance = (i < line.length() ? -1 : 84) * -300475777;
			event.character = i < line.length() ? line.charAt(i) : '\0';
			client.events[i] = event;
		}
		// The count must match the events just queued, the characters plus the Enter.
		client.eventCount = (line.length() + 1) * -496008923;
		Definition.processInput(0);
	}
}
