package unnamed;

/**
 * The event a client script is bound to. The callers name the triggers through ModelRef's statics
 * (the world map element's five options and its mouse events, an object's and an npc's action,
 * the voice trigger's). DefinitionProvider.loadModel finds the script for a trigger by its id
 * joined with the element's id, then with its category's, then the trigger's default script; the
 * script found keeps its trigger (Model.ref).
 */
public class ScriptTrigger {

	/**
	 * The trigger's id, read as id * 1101678043. The script keys keep it in their low 10 bits, so
	 * it is below 1024.
	 */
	final int id;

	ScriptTrigger(int id) {
		// Stored scaled by -1625674157 and read back as id * 1101678043. Script keys keep only 10
		// bits, so ids must stay below 1024.
		this.id = id * -1625674157;
	}
}
