/*
 * Adds nothing to Sampler; implementers supply the same twelve hooks.
 */
package unnamed;

public interface WidgetHandler extends Sampler {

}
