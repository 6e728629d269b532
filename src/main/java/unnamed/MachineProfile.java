package unnamed;

/**
 * The machine facts the settings are checked against (SettingsStore.collisionMap): memory the VM
 * may use in megabytes, processor count, and whether the host is an ARM or a Windows machine. Some
 * settings take their default or limit from these, e.g. the renderer that needs Windows, the
 * thread count (4 on more than one processor, else 2) and sizes that need enough memory.
 */
public class MachineProfile {
	final int maxMemory;
	final int processorCount;
	final boolean arm;
	final boolean windows;

	public MachineProfile(int maxMemory, int processorCount, boolean arm, boolean windows) {
		this.maxMemory = maxMemory;
		this.processorCount = processorCount;
		this.arm = arm;
		this.windows = windows;
	}

	public int maxMemory(byte dummy) {
		return maxMemory;
	}

	public int processorCount(byte dummy) {
		return processorCount;
	}

	public boolean isWindows(int dummy) {
		return windows;
	}
}
