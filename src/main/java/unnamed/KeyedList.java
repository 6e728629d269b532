/*
 * Keeps ScheduledTask nodes in a ChainList, placing each task before the first node that
 * SampleFormat.compareBounded accepts against it, and reports the first node's scaled remaining
 * value as the head value, or -1 when the list is empty. Inserts lower counter by 1044024935 and
 * removals raise it by the same amount; when a removal brings it back to zero, the group unlinks
 * itself, adjusts ClientFlags.selectedIndex and passes itself to ClientFlags.entryRemover.
 * writeClientInfo is a separate static helper that writes to ScriptFrame stacks.
 */
package unnamed;

public class KeyedList extends LinkedNode {
    /**
     * Each write first moves a stored counter, objectCount for flags and head for objects, then
     * writes at the scaled new value minus one; infoEnabled goes to flags as 1 or 0, and
     * infoPrimary then infoSecondary go to objects, with null replaced by an empty string.
     */
    static final void writeClientInfo(ScriptFrame currentScript, byte unused) {
        try {
            currentScript.flags[(currentScript.objectCount -= 713281601) * 362790975 - 1] = client.infoEnabled ? 1 : 0;
            currentScript.objects[(currentScript.head += 909341825) * -894383231 - 1] = client.infoPrimary == null ? "" : client.infoPrimary;
            currentScript.objects[(currentScript.head += 909341825) * -894383231 - 1] = null == client.infoSecondary ? "" : client.infoSecondary;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amn.wx(" + ')');
        }
    }

    /**
     * Reads the head value, unlinks the task and raises counter; since -1920118103 is odd, the
     * product is zero only when counter is zero. At zero the group leaves its links and returns
     * false; otherwise it returns whether the head value changed. Example: with nodes whose
     * remaining values read 3, 5, 9, removing the 3 makes the head 5 and returns true, while
     * removing the 9 returns false.
     */
    boolean removeAndClose(ScheduledTask incomingTask) {
        int t = getTailIndex((byte) 118);
        incomingTask.unlinkIfLinked(-2017639924);
        counter -= -1044024935;
        if (-1920118103 * counter == 0) {
            unlink((byte) 52);
            unlinkIfLinked(-2078033915);
            ClientFlags.selectedIndex -= -883493991;
            ClientFlags.entryRemover.put(this, incomingTask.timestamp * -8641490838380633985L);
            return false;
        } else
            return t != getTailIndex((byte) 57);
    }

    /**
     * Same steps and result as removeAndClose.
     */
    boolean removeIfEmpty(ScheduledTask task) {
        int t = getTailIndex((byte) 106);
        task.unlinkIfLinked(-1765188550);
        counter -= -1044024935;
        if (-1920118103 * counter == 0) {
            unlink((byte) 104);
            unlinkIfLinked(-2082800612);
            ClientFlags.selectedIndex -= -883493991;
            ClientFlags.entryRemover.put(this, task.timestamp * -8641490838380633985L);
            return false;
        } else
            return t != getTailIndex((byte) 49);
    }

    /**
     * Same steps and result as removeAndClose and removeIfEmpty.
     */
    boolean removeAndNotify(ScheduledTask task) {
        int t = getTailIndex((byte) 28);
        task.unlinkIfLinked(-1886136522);
        counter -= -1044024935;
        if (-1920118103 * counter == 0) {
            unlink((byte) 19);
            unlinkIfLinked(-1749001275);
            ClientFlags.selectedIndex -= -883493991;
            ClientFlags.entryRemover.put(this, task.timestamp * -8641490838380633985L);
            return false;
        } else
            return t != getTailIndex((byte) 25);
    }

    /**
     * Removes entry by the same steps as removeAndClose and gives the same result, wrapping any
     * RuntimeException with its label; the int argument is not read.
     */
    boolean tryInsert(ScheduledTask entry, int unused) {
        try {
            int tailIdx = getTailIndex((byte) 72);
            entry.unlinkIfLinked(-1851475548);
            counter -= -1044024935;
            if (-1920118103 * counter == 0) {
                unlink((byte) 44);
                unlinkIfLinked(-1853379646);
                ClientFlags.selectedIndex -= -883493991;
                ClientFlags.entryRemover.put(this, entry.timestamp * -8641490838380633985L);
                return false;
            } else
                return tailIdx != getTailIndex((byte) 54);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amn.w(" + ')');
        }
    }

    /**
     * Detaches task, walks from the front and links it before the first node for which
     * compareBounded(task, node) holds, else appends it; counter drops by 1044024935 either way.
     * Returns false for a place before the first node, true before any later node, true for an
     * append to an empty list and false for an append after existing nodes. Example: on remaining
     * values 4, 7, a task placed before 7 returns true.
     */
    boolean tryAdd(ScheduledTask task, int unused) {
        try {
            boolean inserted = true;
            task.unlinkIfLinked(-1726342154);
            ScheduledTask current = (ScheduledTask) list.firstNode(1589425049);
            while (null != current) {
                if (SampleFormat.compareBounded(task.remaining * 950716269, current.remaining * 950716269, (byte) 0)) {
                    ObjectDefinition9.linkBefore(task, current, (byte) 0);
                    counter -= 1044024935;
                    return !inserted;
                }
                current = (ScheduledTask) list.advance((byte) 23);
                inserted = false;
            }
            list.addLast(task, 1131807152);
            counter -= 1044024935;
            return inserted;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amn.h(" + ')');
        }
    }

    /**
     * Same placement, counter step and result as tryAdd, without the exception wrapper.
     */
    boolean insertFront(ScheduledTask order) {
        boolean flag = true;
        order.unlinkIfLinked(-1799112347);
        ScheduledTask task = (ScheduledTask) list.firstNode(-907452260);
        while (null != task) {
            if (SampleFormat.compareBounded(order.remaining * 950716269, task.remaining * 950716269, (byte) 0)) {
                ObjectDefinition9.linkBefore(order, task, (byte) -30);
                counter -= 1044024935;
                return !flag;
            }

            task = (ScheduledTask) list.advance((byte) 52);
            flag = false;
        }

        list.addLast(order, 42863167);
        counter -= 1044024935;
        return flag;
    }

    /**
     * Returns the first node's remaining value times 950716269, not a node count; an empty list is
     * seen as the sentinel's next pointing back to the sentinel and gives -1.
     */
    int size() {
        if (((LinkedNode) list.sentinel).next != list.sentinel) {
            ScheduledTask first = (ScheduledTask) ((LinkedNode) list.sentinel).next;
            return 950716269 * first.remaining;
        } else
            return -1;
    }

    /**
     * Same result as size and getHeadIndex; the remove methods call it before and after an unlink
     * to see whether the head value changed.
     */
    int getTailIndex(byte unused) {
        try {
            if (((LinkedNode) list.sentinel).next != list.sentinel) {
                ScheduledTask first = (ScheduledTask) ((LinkedNode) list.sentinel).next;
                return 950716269 * first.remaining;
            } else
                return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amn.n(" + ')');
        }
    }

    /**
     * Same as insertFront.
     */
    boolean insertBack(ScheduledTask order) {
        boolean bl = true;
        order.unlinkIfLinked(-2089012399);
        ScheduledTask front = (ScheduledTask) list.firstNode(-258226204);
        while (null != front) {
            if (SampleFormat.compareBounded(order.remaining * 950716269, front.remaining * 950716269, (byte) 0)) {
                ObjectDefinition9.linkBefore(order, front, (byte) -35);
                counter -= 1044024935;
                return !bl;
            }

            front = (ScheduledTask) list.advance((byte) -92);
            bl = false;
        }

        list.addLast(order, 150107580);
        counter -= 1044024935;
        return bl;
    }

    /**
     * Each group gets its own empty ChainList, and key2 is set only here.
     */
    KeyedList(String keyName) {
        try {
            key2 = keyName;
            list = new ChainList();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "amn.<init>(" + ')');
        }
    }

    /**
     * Same as insertFront.
     */
    boolean insertLast(ScheduledTask entry) {
        boolean flag = true;
        entry.unlinkIfLinked(-2129311664);
        ScheduledTask ordered = (ScheduledTask) list.firstNode(2039325763);
        while (null != ordered) {
            if (SampleFormat.compareBounded(entry.remaining * 950716269, ordered.remaining * 950716269, (byte) 0)) {
                ObjectDefinition9.linkBefore(entry, ordered, (byte) 6);
                counter -= 1044024935;
                return !flag;
            }

            ordered = (ScheduledTask) list.advance((byte) -24);
            flag = false;
        }

        list.addLast(entry, 133416466);
        counter -= 1044024935;
        return flag;
    }

    int getHeadIndex() {
        if (((LinkedNode) list.sentinel).next != list.sentinel) {
            ScheduledTask first = (ScheduledTask) ((LinkedNode) list.sentinel).next;
            return first.remaining * 950716269;
        } else
            return -1;
    }

    /**
     * Takes the group out of altItems, which links groups by the LinkedNode links (the re-sorts
     * call this before they link the group again). unlink(byte) is the one that takes it out of
     * cacheStore.
     */
    public void unlink(int unused) {
        unlinkIfLinked(unused);
    }

    final ChainList list;
    int counter;
    final String key2;
}
