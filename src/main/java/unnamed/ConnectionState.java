/*
 * An unchecked exception that carries a message, plus two static helpers. One writes
 * EmailStatus.state into a ScriptFrame slot; the other decrements shared ColorUtil reference
 * counts.
 */
package unnamed;

public class ConnectionState extends RuntimeException
{

	public static SocketEndpoint stateHolder;

	public ConnectionState(String message)
    {
		super(message);
	}

	static final void resetSlot(ScriptFrame frame, int b)
    {
        try
        {
            // objectCount is adjusted first, and the slot index comes from the new value minus
            // one, so an index below zero throws and is rethrown by ErrorReporter.wrap.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1433269225 * EmailStatus.state;
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "and.asa()");
        }
    }

	// Drops the cached tables once their reference counts reach zero
	public static void resetCounters(boolean hueTable, boolean palette, int b)
	{
		try
		{
			// The hueTable flag adjusts paletteRefs and the palette flag adjusts hueRefs; each
			// count is checked right after its own decrement.
			if (hueTable)
			{
				ColorUtil.paletteRefs -= 609064913;
				if (0 == 2085888305 * ColorUtil.paletteRefs) {
					ColorUtil.hueTable = null;
				}
			}

			if (palette)
			{
				ColorUtil.hueRefs -= -114136783;
				if (-1123921967 * ColorUtil.hueRefs == 0) {
					ColorUtil.palette = null;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "and.h()");
		}

	}
}
