/*
 * Holds three short arrays and a byte array, all null after construction.
 */
package unnamed;

public class VertexData
{
	short[] vertexXs;
	short[] vertexYs;
	short[] vertexZs;
	byte[] faceAlphas;
	
	VertexData()
	{
		try
		{
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "jc.<init>(" + ')');
		}
	}
}
