package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SystemInfoTest {

	@Test
	void theMemoryAndProcessorChecksReadTheVmsLimitInMegabytesAndItsProcessorCount() {
		// ComponentFactory and Npc read maxMemory * -1690073677 against 96 (megabytes) for their
		// low-memory choices; the processor count is read as processorCount * 1759831293.
		Runtime runtime = Runtime.getRuntime();
		// Integer division: a limit of 96.9 MB reads as 96.
		assertEquals(runtime.maxMemory() / (1024 * 1024), SystemInfo.maxMemory * -1690073677);
		assertEquals(runtime.availableProcessors(), SystemInfo.processorCount * 1759831293);
	}
}
