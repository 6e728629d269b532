/*
 * RuntimeException subclass created with no message or cause.
 */
package unnamed;

public class ParseException extends RuntimeException {
    ParseException() {
        super();

        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "anb.<init>(" + ')');
        }
    }
}
