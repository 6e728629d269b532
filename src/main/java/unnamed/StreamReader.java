/*
 * Interface for reading char, int and long values in sequence or at an index. The CODE_ constants
 * reuse values: CODE_H and CODE_C are both 1, and CODE_W and CODE_F are both 2.
 */
package unnamed;

public interface StreamReader {

	int CODE_Z = 3;
	int CODE_H = 1;
	int CODE_W = 2;
	int CODE_C = 1;
	int CODE_N = 0;
	int CODE_F = 2;
	int CODE_R = 4;

	char readCharA();

	char readCharB();

	int readIntA(byte unusedByte);

	int readIntB();

	int readIntC(byte unusedByte);

	int readIntD();

	char readCharC();

	char readCharD();

	long readLong(int unusedInt);

	char readCharAt(int index);

	int readIntE();

	int readIntAt(int index);

	long readLongB();

	int readIntF();
}
