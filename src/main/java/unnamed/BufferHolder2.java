/*
 * Holds one BinaryStream reference; the constructor does nothing but tag-wrap runtime failures.
 */
package unnamed;

public class BufferHolder2
{
    BinaryStream buffer;

        BufferHolder2() {
        try {
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bw.<init>(" + ')');
        }
    }
}
