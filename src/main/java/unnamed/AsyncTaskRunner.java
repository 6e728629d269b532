/*
 * Runs a polling loop that, until owner.stopping is set, fetches the owner's slot map, calls
 * drainQueue on every SoundPlayer under each ModeFlag key whose members flag is false, then sleeps
 * 50 ms. run and both processTasks methods repeat this loop, and an Exception reports to
 * ErrorLogger and ends the loop rather than retrying. Two static script handlers follow: one
 * writes an owner-id comparison into a frame, the other forwards type-5 definitions to
 * StackValueAccessor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

class AsyncTaskRunner implements Runnable {

	final GameState owner;
	public static int asyncCounter = 0;
	
	@Override
	public void run() {
		try {
			{
				try {
					// drain every player of each active slot, then wait 50 ms
					while (!owner.stopping) {
						// The map is fetched again on each pass, so slot changes show up on the
						// next sweep.
						HashMap slots = owner.lookupSlots(-129585900);
						
						for (ModeFlag key : (Set<ModeFlag>)
						slots.keySet()) {
							// Keys with members set are skipped along with all their players.
							if (!key.members) {
								SoundPlayer[] players = (SoundPlayer[]) slots.get(key);
								for (int i = 0; i < players.length; ++i) {
									players[i].drainQueue(2106458301);
								}
							}
						}
						FallbackClock.sleepFor(50L);
					}

				} catch (Exception e) {
					ErrorLogger.reportClientError((String) null, e, 1487335038);
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cu.run(" + ')');
		}
	}
	
	public void processTasksOnce() {
		try {
			while (!owner.stopping) {
				HashMap slots = owner.lookupSlots(-1784133920);

				for (ModeFlag key : (Set<ModeFlag>)
				slots.keySet()) {
					if (!key.members) {
						SoundPlayer[] players = (SoundPlayer[])
						slots.get(key);
						
						for (int i = 0; i < players.length; ++i) {
							players[i].drainQueue(2111942365);
						}
					}
				}
				FallbackClock.sleepFor(50L);
			}

		} catch (Exception e) {
			ErrorLogger.reportClientError((String) null, e, 1487335038);
		}
	}
	
	
	public void processTasksTimed() {
		try {
			while(!owner.stopping) {
				HashMap slots = owner.lookupSlots(-666362341);
				for (ModeFlag key : (Set<ModeFlag>)
				slots.keySet()) {
					if(!key.members) {
						SoundPlayer[] players =(SoundPlayer[])
						slots.get(key);
						for (int i = 0; i < players.length; ++i) {
							players[i].drainQueue(1979298607);
						}
					}
				}
				FallbackClock.sleepFor(50L);
			}
		} catch (Exception e) {
			ErrorLogger.reportClientError((String) null, e, 1487335038);
		}
	}
	
	AsyncTaskRunner(GameState owner) {
	   this.owner = owner;
	}

	static final void compareClientState(ScriptFrame frame, int dummy) {
		try {
			// Stores 1 when the queue's owner id matches client.localOwnerId after scaling, else
			// 0, in the flags slot that the adjusted objectCount selects.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.localOwnerId * 1720892177 == frame.queue.getOwnerId(-613163999)?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cu.avt(" + ')');
		}
	}

	static final void checkAndUpdateState(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			// Any type other than 5 returns without reading or changing the frame.
			if(-1347590595 * definition.definitionType != 5) {
			   return;
			}

			StackValueAccessor.updateStateFromStack(definition, context, frame, (byte)85);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cu.gk(" + ')');
		}
	}
}
