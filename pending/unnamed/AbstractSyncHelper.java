package unnamed;

public abstract class AbstractSyncHelper extends LinkedNode
{
    AbstractSyncHelper()
    {
    }


    /**
     * Npcs are tested before Actors, so an Npc goes to the npc handler even if it is also an
     * Actor. The flag passed is true when the entity is not the local one.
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
                    NpcSyncHandler.syncNpc(npc, npc.id != ClientState.localEntity.id, 776757422);
            }
            else if (state instanceof Actor)
            {
                Actor actor = (Actor)state;
                ActorSyncHandler.syncActor(actor, actor.id != ClientState.localEntity.id, -865106281);
            }
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ams.s(" + ')');
        }
    }


}
