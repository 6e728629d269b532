/*
 * Three int fields, left at zero by the empty constructor.
 */
package unnamed;

public class CoordinateTriple
{
	int coordX;
	int coordY;
	int coordZ;
	
	CoordinateTriple()
	{
		try
		{
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "jb.<init>(" + ')');
		}
	}
}
