/*
 * Holds one list created empty on construction; a runtime failure there is rethrown through
 * ExceptionWrapper.
 */
package unnamed;

public class SettingsHolder extends ListNode {

	public LinkList settings;

	SettingsHolder() {
		try {
			this.settings = new LinkList();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("afu.<init>(").append(')').toString());
		}
	}
}
