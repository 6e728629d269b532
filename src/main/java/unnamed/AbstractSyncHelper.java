package unnamed;

public abstract class AbstractSyncHelper extends LinkedNode
{
    AbstractSyncHelper()
    {
    }


    /**
     * Npcs are tested before Actors, so an Npc goes to the npc handler even if it is also an
     * Actor. The flag passed is true when the entity is on another plane than the local player.
     */
    static void syncState(Actor state, byte dummy)
    {
        try
        {
            if (state instanceof Npc)
            {
                Npc npc = (Npc)state;
                // An Npc with no definition is skipped entirely.
                if (npc.definition != null)
                    SocketConnector.buildPlayerMenu(npc, npc.plane != GameState.defaultInstance.plane, 776757422);
            }
            else if (state instanceof NpcActor)
            {
                NpcActor actor = (NpcActor)state;
                FallbackClock.addPlayerOptions(actor, actor.plane != GameState.defaultInstance.plane, -865106281);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "ams.s(" + ')');
        }
    }


}
