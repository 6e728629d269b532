package unnamed;

/**
 * Node of a circular doubly linked list, where next and prev are never null while the node is
 * linked.
 */
public class LinkedNode extends ListNode
	{

	public long key;
	public LinkedNode next;
	public LinkedNode prev;

    public void unlink()
    	{
        // A null prev marks the node as already unlinked, so calling this twice is harmless.
        if (null == prev)
            return;

        ((LinkedNode) prev).next = next;
        ((LinkedNode) next).prev = prev;
        // Clearing both links lets the null prev check detect that the node is detached.
        next = null;
        prev = null;
    	}
    
    public void unlinkIfLinked(int dummy)
    	{
        	try {
            if (null == prev)
                return;

            ((LinkedNode) prev).next = next;
            ((LinkedNode) next).prev = prev;
            next = null;
            prev = null;
        	}
        	catch (RuntimeException runtimeexception)
           	 	{
               		throw ExceptionWrapper.wrap
                  		(runtimeexception,
                   		 new StringBuilder().append
                       (
                       			"agu.a(").append(')').toString());
           		}
    	}
    
    
	
    public void detach(int dummy) {
        this.detach();
    }

    /**
     * The byte-dummy detach takes the node out of the list it holds by the ListNode links (a
     * menu entry out of the flat entry list), as ListNode.unlink(byte) does.
     */
    public void detach(byte dummy) {
        this.unlink(dummy);
    }

    public void detach()
		{
			if (null == prev) return;


        ((LinkedNode) prev).next = next;
        ((LinkedNode) next).prev = prev;
        next = null;
        prev = null;
    }
	
    
    public void removeNode()
    	{
        if (null == prev)
            return;

        ((LinkedNode) prev).next = next;
        ((LinkedNode) next).prev = prev;
        next = null;
        prev = null;
    	}

    /**
     * Forwards to the secondary call when the frame's secondary flag is set, and to the primary
     * call otherwise.
     */
    static final void dispatchEvent(ScriptFrame frame, int dummy)
	    {
	        try {
	            ScriptState scriptevent
	              = (frame.dirty ? frame.readyList : frame.pendingList);
	            // Left out (README): the handler this op hands on to is in no file.
	            throw new RuntimeException();
	        	}
	        catch (RuntimeException runtimeexception)
	        	{
	            	throw ExceptionWrapper.wrap
	              		 (runtimeexception, new StringBuilder().append("agu.gq(")
	                   .append(')').toString());
	        	}
	    }

    // CHOICE: applying config index is applying the changed option of that id (ValueTracker.applyClientOption, the one static (int, dummy) apply of a variable by id); UiManager's poll loop applies each changed key with it.
    static void applyConfig(int index, int dummy)
    {
        ValueTracker.applyClientOption(index, dummy);
    }
	}
