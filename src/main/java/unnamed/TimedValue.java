/*
 * List node holding a long stored as the initial value times a constant; release unlinks it. A
 * script handler picks the ready or pending list by frame.dirty and sets text from the stack, and
 * a helper sleeps the current thread.
 */
package unnamed;

public class TimedValue extends ListNode{

	public long value;
	
	public TimedValue(long initial) {
		this.value = -1664110035744725489L * initial;
	}

	public void release(byte unused) {
		this.unlink(unused);
	}

	static final void copyRecord(ScriptFrame frame, int mode) {
		ScriptState scriptCall = frame.dirty?frame.readyList:frame.pendingList;
		Markup.setTextFromStack(scriptCall.currentRegion, scriptCall.currentFile, frame, 32768);
	}

	static final void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
			;
		}

	}

}
