/*
 * Keeps server entries grouped by an integer key, each group held in a NodeRing. It also files
 * every added entry in a hash table keyed by startTime * -1009292615 and in one shared linked list
 * in the order of adding. addEntry is how entries get in: it makes the group's ring on first use,
 * pushes the entry, indexes it both ways and stamps the message cycle. Lookups by group and
 * position go through the ring, lookups by id use the hash table, and the neighbour queries read
 * the list. The file also holds script handlers working on a ScriptFrame stack, a scene-object
 * pass and a text encoder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NodeRegistry
{
    /**
     * Keyed by the same product that getIndex and getOwnerIndex return, so a returned key can be
     * passed back in as an id; sized 1024 in the static block.
     */
    static final NodeHashTable objectCache;
    /**
     * Holds entries in the order addEntry added them; its sentinel marks both ends, and the
     * neighbour queries test against it.
     */
    static final ChainList objectList;
    /**
     * Maps Integer group keys to NodeRing. When a key is absent, findNode, lookupNode and
     * fetchNode dereference null and throw NullPointerException.
     */
    static final Map groupMap = new HashMap();
    static int nextIndex;
    static String lastMessage;
    static Priority currentPriority;
    public static int tickCounter;
	
	static
	{
	    objectCache = new NodeHashTable(1024);
	    objectList = new ChainList();
	    nextIndex = 0;
	}
	
	public static void queueEntry( int size, int elements, String amount, String interval, String removeMode, String concurrent)
	{
		// Passes null deletion and -1 msDeletion; size also serves as the group key inside
		// addEntry.
		addEntry(size,elements, amount, interval, removeMode, concurrent, null, -1);		
	}

	public static ServerEntry findNode(int groupId, int index)
	{
	    // For a known group, an index outside the ring's current size gives null rather than an
	    // exception.
	    return ((NodeRing)groupMap.get(Integer.valueOf(groupId))).getNodeAt(index, -2117640663);
	}

	public static void addSystemMessage( String message )
	{
	    // Uses type 0 with empty other fields; addSystemMessageFor lets the caller pick the type.
	    PacketReader.showMessageBox(0, 0, "", "", "", message, (short)255);
	}

	public static void clearAll()
	{
	    // All three stores are cleared together, so no entry stays reachable by id or through the
	    // list once its group is gone.
	    groupMap.clear();
	    objectCache.clear((byte)55);
	    objectList.clear(-1881761719);
	    nextIndex = 0;
	}
	
	public static void addSystemMessageFor(int type, String message)
	{
	
	    PacketReader.showMessageBox(type, 0, "", "", "", message, (short)255);
	}

	public static void queueEntryLate(int size, int elements, String amount, String interval, String removeMode, String concurrent)
	{
		addEntry(size,elements, amount, interval, removeMode, concurrent, null, -1);		
	}

	public static int getIndex(int id)
	{
	    // Returns the key of the entry added just before this one. Example: after adding A, B, C,
	    // B's id gives A's key, while A's id gives -1 because A.prev is the sentinel; an unknown
	    // id also gives -1.
	    ServerEntry entry = ((ServerEntry)objectCache.extractByKey(id));
	    if(entry == null)
	    {
	        return -1;
	    } else
	    {
	        return NodeRegistry.objectList.sentinel == entry.prev ? -1 : -1009292615 * ((ServerEntry)entry.prev).startTime;
	    }
	}

	
	public static void addEntry(int size, int elements, String amount, String interval, String removeMode, String concurrent, String deletion, int msDeletion)
	{	
		// size is the group key, so entries of the same size share one ring holding at most
		// NodeRing.CAPACITY of them.
		NodeRing nres = (NodeRing)groupMap.get(Integer.valueOf(size));
		ServerEntry nefull;
		if(null == nres)
		{
			nres = new NodeRing();
			groupMap.put(Integer.valueOf(size), nres);
		}
		// When the ring is full this returns its oldest entry, recycled: the ring detaches it and
		// refills it before it is indexed again below.
		nefull = nres.pushNodeFlagged(size, elements, amount, interval, removeMode, concurrent, deletion, msDeletion, (byte)76);
		// The key matches the product the neighbour queries return, which keeps ids and returned
		// indexes interchangeable.
		objectCache.insertNode(nefull, nefull.startTime * -1009292615);
		objectList.addLast(nefull, -453767006);
		// Stamped on every add, after the entry is indexed.
		client.messageUpdateCycle = client.cycle3 * -2013152819;
	}

	public static ServerEntry lookupNode(int groupId, int index)
	{
	    return ((NodeRing)groupMap.get(Integer.valueOf(groupId))).getNodeAt(index, -2117640663);
	}

	NodeRegistry() throws Throwable
	{
	    try
	    {
	        // The Error passes through the RuntimeException handler, so no instance can be
	        // created.
	        throw new Error();
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex,new StringBuilder().append("gi.<init>(").append(')').toString());
	    }
	}

	public static ServerEntry getObject(int id)
	{
	    // Returns null for an unknown id; no group lookup is involved.
	    return (ServerEntry)objectCache.extractByKey(id);
	}

	// Gets an entry of a group by its index
	public static  ServerEntry fetchNode(int groupID, int index)
	{
	    return ((NodeRing)groupMap.get(Integer.valueOf(groupID))).getNodeAt(index, -2117640663);
	}
	
	// Gets the index of the linked entry, or -1 when there is none
	public static int getOwnerIndex(int id)
	{
	    ServerEntry entry = (ServerEntry)objectCache.extractByKey(id);
	    if(null == entry)
	    {
	        return -1;
	    } else
	    {
	        // Example: after adding A, B, C in that order, B's id gives C's key, and C's id gives
	        // -1 since C.next is the sentinel.
	        return entry.next == NodeRegistry.objectList.sentinel ? -1 : -1009292615 * ((ServerEntry)entry.next).startTime;
	    }
	}

	public static int getOwnerIndexSafe(int id)
	{
	    // Same result as getOwnerIndex, including -1 for an unknown id.
	    ServerEntry entry = (ServerEntry)objectCache.extractByKey(id);
	    if(null == entry)
	    {
	        return -1;
	    } else
	    {
	        return entry.next == NodeRegistry.objectList.sentinel ? -1 : -1009292615 * ((ServerEntry)entry.next).startTime;
	    }
	}

	public static void addSystemMessageDefault(String message)
	{
	    PacketReader.showMessageBox(0, 0, "", "", "", message, (short)255);
	}

	static final void pushSceneState(ScriptFrame frame, byte unused)
	{
	    try
	    {
	        // With a scene set, pushes 1, stores the scene as frame.loader and caches a buffer
	        // built from it under KEY_NAME; otherwise pushes 0 and leaves loader and cache as they
	        // were.
	        if(null != ModeConstants.scene)
	        {
	            // The counter is moved before the write, and the value lands at the new position
	            // minus one, which is the top of the stack.
	            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
	            frame.loader = ModeConstants.scene;
	            frame.cache.put(DefinitionKey.KEY_NAME, LoginKeys.createBuffer(frame.loader, 1076698348));
	        }
	        else
	        {
	            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
	        }
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gi.yd(").append(')').toString());
	    }
	}

	static Slot[] getModes(int unused)
	{
	    try
	    {
	        // A new array of fifteen Slot constants on every call, in this fixed order, so a
	        // caller changing its copy does not affect later calls.
	        return (new Slot[] {
	            Slot.SLOT_K, Slot.SLOT_A, Slot.SLOT_I, Slot.SLOT_H, Slot.SLOT_C, Slot.SLOT_L, Slot.SLOT_E, Slot.SLOT_D, Slot.SLOT_F, Slot.SLOT_J, 
	            Slot.SLOT_O, Slot.SLOT_B, Slot.SLOT_N, Slot.SLOT_G, Slot.SLOT_M
	        });
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gi.n(").append(')').toString());
	    }
	}

	public static final void processPending(byte unused)
	{
	    try
	    {
	        // Live scene objects are marked dirty, and only those whose tile lies inside the scene
	        // get their definition resolved; removed ones are unlinked from the list.
	        for(LocEntity entity = (LocEntity)LocEntity.sceneObjects.firstNode((byte) -84); entity != null; entity = (LocEntity)LocEntity.sceneObjects.takeForwardCursor((byte)75))
	        {
	            if(!entity.removed)
	            {
	                entity.dirty = true;
	                // Both coordinates must be at least 0 and below the scene size, so an object
	                // whose tileX equals getSizeX is marked dirty but not resolved.
	                if(81707361 * entity.tileX >= 0 && -1514207091 * entity.tileY >= 0 && 81707361 * entity.tileX < client.scene.getSizeX((byte)121) && -1514207091 * entity.tileY < client.scene.getSizeZ(386697174))
	                {
	                    AccessLevel.resolveObjectDef(entity, -1847975588);
	                }
	            } else
	            {
	                entity.unlink((byte)119);
	            }
	        }
	
	        // Temporary objects are only marked dirty or unlinked, with no bounds check and no
	        // definition lookup.
	        for(LocEntity entity = (LocEntity)LocEntity.temporaryObjects.firstNode((byte) -55); entity != null; entity = (LocEntity)LocEntity.temporaryObjects.takeForwardCursor((byte)29))
	        {
	            if(!entity.removed)
	            {
	                entity.dirty = true;
	            } else
	            {
	                entity.unlink((byte)67);
	            }
	        }
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gi.w(").append(')').toString());
	    }
	}

	static final void setNameFromStack(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused)
	{
	    try
	    {
	        // Pops the top object slot, which must hold a String; any other type throws
	        // ClassCastException, which is wrapped below.
	        String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
	        // When parseTriggers finds a trigger, the last character is dropped before the
	        // arguments are parsed.
	        if(StringUtil2.parseTriggers(text, frame, 1250295852) != null)
	            text = text.substring(0, text.length() - 1);
	        definition.modelColorArgs = ScriptOps8.popArguments(text, frame, -1778107375);
	        // If popArguments throws, the flag is left as it was.
	        definition.hasDefaultParams = true;
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gi.ly(").append(')').toString());
	    }
	}

	static final void pushSceneField(ScriptFrame frame, int unused)
	{
	    try
	    {
	        // Pops a region index; an index outside regionHeaders throws
	        // ArrayIndexOutOfBoundsException, wrapped below.
	        int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
	        // The pop and this push move the counter in opposite directions, so stack depth is
	        // unchanged and the result takes the index's place.
	        frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.regionHeaders[index].startY * -2051117677;
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gi.aas(").append(')').toString());
	    }
	}

	public static byte[] encodeCp1252(CharSequence text, int unused)
	{
	    try
	    {
	        // One byte per char, so output length equals input length; each half of a surrogate
	        // pair becomes its own byte 63.
	        int length = text.length();
	        byte[] bytes = new byte[length];
	        for(int i = 0; i < length; i++)
	        {
	            char ch = text.charAt(i);
	            // Chars 1 to 127 and 160 to 255 keep their value, so 'A' (65) stays 65 and 'é'
	            // (233) becomes the byte -23. The chars tested below get their own negative bytes,
	            // and every other char, char 0 included, becomes 63, which is '?'.
	            if(ch > 0 && ch < 128 || ch >= 160 && ch <= 255)
	                bytes[i] = (byte)ch;
	            else
	            if('\u20AC' == ch)
	                bytes[i] = -128;
	            else
	            if('\u201A' == ch)
	                bytes[i] = -126;
	            else
	            if('\u0192' == ch)
	                bytes[i] = -125;
	            else
	            if('\u201E' == ch)
	                bytes[i] = -124;
	            else
	            if('\u2026' == ch)
	                bytes[i] = -123;
	            else
	            if('\u2020' == ch)
	                bytes[i] = -122;
	            else
	            if('\u2021' == ch)
	                bytes[i] = -121;
	            else
	            if('\u02C6' == ch)
	                bytes[i] = -120;
	            else
	            if('\u2030' == ch)
	                bytes[i] = -119;
	            else
	            if('\u0160' == ch)
	                bytes[i] = -118;
	            else
	            if('\u2039' == ch)
	                bytes[i] = -117;
	            else
	            if('\u0152' == ch)
	                bytes[i] = -116;
	            else
	            if('\u017D' == ch)
	                bytes[i] = -114;
	            else
	            if('\u2018' == ch)
	                bytes[i] = -111;
	            else
	            if('\u2019' == ch)
	                bytes[i] = -110;
	            else
	            if('\u201C' == ch)
	                bytes[i] = -109;
	            else
	            if('\u201D' == ch)
	                bytes[i] = -108;
	            else
	            if('\u2022' == ch)
	                bytes[i] = -107;
	            else
	            if('\u2013' == ch)
	                bytes[i] = -106;
	            else
	            if('\u2014' == ch)
	                bytes[i] = -105;
	            else
	            if('\u02DC' == ch)
	                bytes[i] = -104;
	            else
	            if('\u2122' == ch)
	                bytes[i] = -103;
	            else
	            if('\u0161' == ch)
	                bytes[i] = -102;
	            else
	            if('\u203A' == ch)
	                bytes[i] = -101;
	            else
	            if('\u0153' == ch)
	                bytes[i] = -100;
	            else
	            if('\u017E' == ch)
	                bytes[i] = -98;
	            else
	            if('\u0178' == ch)
	                bytes[i] = -97;
	            else
	                bytes[i] = 63;
	        }
	
	        return bytes;
	    }
	    catch(RuntimeException ex)
	    {
	        throw ExceptionWrapper.wrap(ex, new StringBuilder().append("gi.c(").append(')').toString());
	    }
	}
}
