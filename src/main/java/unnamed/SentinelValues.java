/*
 * Three stateless shared instances, told apart only by reference identity.
 */
package unnamed;

public class SentinelValues
{
	static final SentinelValues FIRST_INSTANCE;
	static final SentinelValues SECOND_INSTANCE;
	static final SentinelValues EMPTY_INSTANCE = new SentinelValues();
	
	SentinelValues()
	{
		try
		{
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ix.<init>(" + ')');
		}
	}
	
	/**
	 * EMPTY_INSTANCE is built first by its initializer, then SECOND_INSTANCE, then FIRST_INSTANCE.
	 */
	static
	{
		SECOND_INSTANCE = new SentinelValues();
		FIRST_INSTANCE = new SentinelValues();
	}
}
