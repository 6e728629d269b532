package unnamed;

/**
 * Runs the client scripts bound to world map element events.
 */
public class MapEventDispatcher
{
    /**
     * Runs the script bound to trigger for the element id, else for its category id, else the
     * trigger's default (ColorChannelProvider.prepareScriptArgs), on a pooled frame.
     */
    static void fire(ScriptTrigger trigger, int elementId, int categoryId, int unused)
    {
        // The frame comes from a pool. The parameter unused plays no part in what runs.
        ScriptFrame frame = EntityDefinition2.acquireFrame(902100415);
        ColorChannelProvider.prepareScriptArgs(trigger, elementId, categoryId, frame, -1439959436);
    }
}
