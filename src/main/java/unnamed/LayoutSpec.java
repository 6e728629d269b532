package unnamed;

/**
 * A four-float value (x, y, z, w) that ViewContainer hands to the active program's four-float
 * parameter setter (drawEllipse), as Bounds carries three floats for the three-float setters.
 */
public class LayoutSpec {
	public float valueX;
	public float valueY;
	public float valueZ;
	public float valueW;
}
