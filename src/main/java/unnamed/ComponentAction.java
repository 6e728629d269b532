/*
 * Looks up an actor in client.npcTable by componentId and, when one is found, queues
 * ModelRef.npcTableAction for it with this panel's width. isVisible, isEnabled, isLocked and
 * accepts all behave this way, differ only in the last queueScript argument, and return whether
 * the actor was found. resetAll separately tears down a login session when loginState is nonzero.
 */
package unnamed;

public class ComponentAction extends PanelDimensions
{

	final int componentId;

	@Override
	public boolean isVisible()
	{
		// The table key is componentId times a constant, and the same product is passed to the
		// script as its id, so the lookup and the script refer to the same entry.
		PooledRef ref = (PooledRef) client.npcTable.get(componentId * 2027223475);
		if (null != ref)
		{
			Layer.queueScript(ModelRef.npcTableAction, width * 1866267043, -1, (Actor) ref.value, 2027223475 * componentId, -605033663);
			return true;
		}
		else
		{
			return false;
		}
	}

	public ComponentAction(int width, int height, int slot)
    {
		super(width, height);
		// Stored as slot times a constant; each read multiplies it by a second constant instead of
		// using the field directly.
		componentId = slot * -97362565;
	}

	@Override
	public boolean isEnabled()
	{
		PooledRef ref = (PooledRef) client.npcTable.get(componentId * 2027223475);
		if (null != ref)
		{
			Layer.queueScript(ModelRef.npcTableAction, width * 1866267043, -1, (Actor) ref.value, 2027223475 * componentId, 807564056);
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean isLocked()
	{
		PooledRef ref = (PooledRef) client.npcTable.get(componentId * 2027223475);
		if (null != ref)
		{
			Layer.queueScript(ModelRef.npcTableAction, width * 1866267043, -1, (Actor) ref.value, componentId * 2027223475, -948528465);
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean accepts(int slot)
    {
		try
		{
			PooledRef ref = (PooledRef) client.npcTable.get(componentId * 2027223475);
			if (null != ref)
			{
				Layer.queueScript(ModelRef.npcTableAction, width * 1866267043, -1, (Actor) ref.value, componentId * 2027223475, 391104928);
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (RuntimeException e)
		{
			// A RuntimeException from the lookup or the cast to Actor is rethrown through
			// ErrorReporter.wrap with this method's label.
			throw ErrorReporter.wrap(e, "ane.n()");
		}
	}

	public static final void resetAll(int b)
    {
        try
        {
            // When the product is zero, the method does nothing.
            if (IntObjectSorter.loginState * -610332685 != 0)
            {
                IntObjectSorter.loginBuffer.close(-1896174022);
                FixedMath.resetSessionState((short) 12208);
                DisplayMode.returnToLogin((byte) -44);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "ane.c()");
        }

    }
}
