package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one EffectManager group, in the order they were added; activateGroup plays them
 * together and refreshGroup preloads them.
 */
public class StateGroup {

	final EffectManager manager;
	/**
	 * This is a List, not a Set. An entry added twice is kept twice, and remove drops only its
	 * first copy.
	 */
	final List members = new ArrayList();

	StateGroup(EffectManager manager) {
		this.manager = manager;
	}

	List getMembers(int dummy) {
		return this.members;
	}

	boolean contains(ComponentCache entry, int dummy) {
		return this.members.contains(entry);
	}

	void add(ComponentCache entry, int dummy) {
		this.members.add(entry);
	}

	void remove(ComponentCache entry, int dummy) {
		this.members.remove(entry);
	}
}
