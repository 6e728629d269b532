/*
 * Storage of long values keyed by a hash and an int: reads take both, and three boolean put
 * methods also take a long.
 */
package unnamed;

public interface LongStorage
{
	void flushAll();
	
	long readLong(int hash, int offset);
	
	void clearBuffer();
	
	long peekLong(int hash, int offset);
	
	int getCapacity();
	
	int getSize();
	
	boolean putIfAbsent(int hash, int size, long offset);
	
	boolean replaceValue(int hash, int size, long offset);
	
	void resetCursor();
	
	boolean putEntry(int hash, int size, long offset);
	
	void lockState();
	
	void unlockState();
	
	void prepareWrite();
	
	int getCount();
	
	long fetchLong(int hash, int offset);
}
