/*
 * Holds one encoded slot number as a list node, and hosts a script operation that pushes a
 * friend's name chosen by an index popped off the int stack.
 */
package unnamed;

public class SlotHolder extends ListNode
	{

	public int slot;
	static Dispatcher cache;

	public SlotHolder(int i)
		{
			try
				{
					slot = -866650027 * i;
				}
			catch (RuntimeException runtimeexcept)
				{
					throw ErrorTracer.wrap(runtimeexcept, new StringBuilder().append("agt.<init>(").append(')')
							.toString());
				}
		}

	static final void pushPlayerName(ScriptFrame frame, int dummy)
		{
			try
				{
					// Pushes the friend's name only when interfaceMode reads 2 and the index is
					// below friendCount; otherwise it pushes an empty string, so the object stack
					// grows by one either way.
					int index = frame.flags[362790975 * (frame.objectCount -= -713281601)];
					if (2 == client.interfaceMode * -1920934325 && index < -949344229
																* client.friendCount)
						frame.objects[-1 + (frame.head += 909341825)
                         * -894383231] = client
								.friends[index].name;
					else frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
				}
			catch (RuntimeException runtimeexception)
				{
					throw ExceptionWrapper.wrap
						(runtimeexception, new StringBuilder().append("agt.xr(")
								.append(')').toString());
				}
		}
	}
