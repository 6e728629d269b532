/*
 * Holds a count constant, a getter that builds a new three-element ActionType array on each call,
 * and a status routine that resets client state through ByteArrayUtil. Each method rethrows a
 * RuntimeException through ExceptionWrapper.wrap with a tag naming the method.
 */
package unnamed;

public class ActionTypes
{
	public static final int COUNT = 5;
	
	ActionTypes() throws Throwable
	{
	    try
	    {
	        // Error is not a RuntimeException, so the catch never runs and every construction
	        // attempt throws.
	        throw new Error();
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gh.<init>(").append(')').toString());
	    }
	}

	public static ActionType[] getTypes( int unused )
	{
	    try
	    {
	        return (new ActionType[] {
	            ActionType.KIND_ONE, ActionType.KIND_NONE, ActionType.KIND_TWO
	        });
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gh.n(").append(')').toString());
	    }
	}

	
	static final void sendStatusMessage( ScriptFrame scriptFrame, byte b ) 
	{
		try
		{
			ByteArrayUtil.resetClientState(SoundPan.getMaxVoices(763957062), (byte)-61);
		}
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gh.ais(").append(')').toString());
	    }
	}
	
	
}
