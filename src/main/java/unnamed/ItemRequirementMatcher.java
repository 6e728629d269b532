/*
 * A condition that holds when any of the first `expected` readers (bounded by the array length) is
 * non-null and yields the stored item id from readIntA and the stored quantity from readIntC. All
 * five condition checks run this same scan and stop at the first match. Instances come from the
 * constructor or from read, which takes two unsigned bytes from a buffer. The class also carries
 * link, an insert helper for doubly linked ListNode chains that is used separately from the
 * condition.
 */
package unnamed;

public class ItemRequirementMatcher implements Condition {
    /**
     * Both fields are stored multiplied by a constant in the constructor and multiplied by a
     * second constant before every comparison, so they are only meaningful through that pair of
     * multiplications.
     */
    final int itemId;
    final int quantity;

    @Override
    public boolean isSatisfied(AbstractModeSet ctx, StreamReader[] entities, int expected, EntityView view) {
        // The loop stops at whichever is smaller, expected or entities.length, so an oversized
        // count cannot index past the array. A count of zero or less returns false at once.
        for (int i = 0; i < expected && i < entities.length; ++i) {
            StreamReader entity = entities[i];
            // Null slots are skipped. readIntC is only called when readIntA already matched,
            // because && short-circuits.
            if (null != entity && entity.readIntA((byte) -44) == -1886872961 * this.itemId && entity.readIntC((byte) 0) == this.quantity * 209968917) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isSatisfiedStrict(AbstractModeSet ctx, StreamReader[] entities, int expected, EntityView view, int range) {
        try {
            // Same scan as the other checks; the difference is that exceptions here are rewrapped
            // with a tag.
            for (int i = 0; i < expected && i < entities.length; ++i) {
                StreamReader entity = entities[i];
                if (null != entity && entity.readIntA((byte) -40) == -1886872961 * this.itemId && entity.readIntC((byte) 0) == this.quantity * 209968917) {
                    return true;
                }
            }

            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sk.n(" + ')');
        }
    }

    ItemRequirementMatcher(int itemId, int quantity) {
        try {
            this.itemId = itemId * -912710273;
            this.quantity = quantity * 1417312317;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sk.<init>(" + ')');
        }
    }

    @Override
    public boolean isSatisfiedFor(AbstractModeSet ctx, StreamReader[] entities, int expected, EntityView view) {
        for (int i = 0; i < expected && i < entities.length; ++i) {
            StreamReader entity = entities[i];
            if (null != entity && entity.readIntA((byte) 22) == -1886872961 * this.itemId && entity.readIntC((byte) 0) == this.quantity * 209968917) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isSatisfiedAgainst(AbstractModeSet ctx, StreamReader[] entities, int expected, EntityView view) {
        for (int i = 0; i < expected && i < entities.length; ++i) {
            StreamReader entity = entities[i];
            if (null != entity && entity.readIntA((byte) -42) == -1886872961 * this.itemId && entity.readIntC((byte) 0) == this.quantity * 209968917) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isSatisfiedWithin(AbstractModeSet ctx, StreamReader[] entities, int expected, EntityView view) {
        for (int i = 0; i < expected && i < entities.length; ++i) {
            StreamReader entity = entities[i];
            if (null != entity && entity.readIntA((byte) -56) == -1886872961 * this.itemId && entity.readIntC((byte) 0) == this.quantity * 209968917) {
                return true;
            }
        }

        return false;
    }

    static ItemRequirementMatcher read(BufferHolder buffer) {
        // The id is read first, then the quantity, each as an unsigned byte, so both fall in
        // 0..255.
        int id = buffer.readUnsignedByte((byte) 1);
        int quantity = buffer.readUnsignedByte((byte) 1);

        return new ItemRequirementMatcher(id, quantity);
    }

    // Inserts node directly after target, unlinking it from its current list first.
    public static void link(ListNode node, ListNode target, int i) {
        try {
            // A node that is still linked is detached first. Otherwise its old neighbours would
            // keep pointing at it after it moves.
            if (node.prev != null) {
                node.unlink((short) -5426);
            }

            // target must already sit in a linked chain with a non-null next. The node's own links
            // are set first so the two neighbour updates below can reach the neighbours through
            // node.prev and node.next.
            node.prev = target;
            node.next = target.next;
            node.prev.next = node;
            node.next.prev = node;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sk.z(" + ')');
        }
    }

    static final void applyWidgetOp(ScriptFrame script, int i) {
        try {
            int widgetId = script.flags[(script.objectCount -= -713281601) * 362790975];
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "sk.dq(" + ')');
        }
    }
}
