/*
 * Provides two shared instances, EMPTY_INSTANCE and INSTANCE, both built once when the class
 * loads.
 */
package unnamed;

public class Empty {
    static final Empty EMPTY_INSTANCE = new Empty();
    public static final Empty INSTANCE=new Empty();
     Empty() {
         try{}catch (RuntimeException e) {
             throw ExceptionWrapper.wrap(e, "id.<init>(" + ')');
         }
     }
}
