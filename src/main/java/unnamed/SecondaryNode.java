/*
 * Interpolator for an entity, built with false, carrying one public int.
 */
package unnamed;

public class SecondaryNode extends Interpolator {
    public int value;

    public SecondaryNode(Entity entity) {
		super(entity, false);
	}
}
