/*
 * Keeps nodes in a circular doubly linked ring around one sentinel node, and exposes it through
 * its own node-level methods and, in part, through java.util.Collection. Every walk starts at
 * sentinel.next or sentinel.prev and stops when it gets back to the sentinel, so an empty list is
 * a sentinel linked to itself. Appends, head removals and splices rewire prev/next links in
 * constant time, while sizes and arrays come from walking the ring. The cursor field is shared
 * between the forwardFrom/backwardFrom calls, which seed it, and the takeForward/takeBackward
 * calls, which consume it, so a seeding call must come first.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Raw Iterable and Collection types are used, so elements arrive as Object and are cast to
 * ListNode on add; an argument that is not a ListNode fails with ClassCastException.
 */
public class LinkList implements Iterable, Collection {
   /**
    * Created in the constructor and carries no payload; no method here returns it, and each
    * accessor turns reaching it into null.
    */
   public ListNode sentinel;
   /**
    * Next node for the takeForward and takeBackward calls; null means the walk is unseeded or
    * finished, and a take call made then reads a link of null and throws NullPointerException.
    */
   ListNode cursor;

   public void transferAllTo(LinkList other, int salt) {
      try {
         // An empty list has nothing to move, so the splice is skipped; otherwise everything from
         // the head onward goes to other, leaving this list empty.
         if (this.sentinel.next == this.sentinel) {
            return;
         }

         this.spliceTo(other, this.sentinel.next, 716343636);
      } catch (RuntimeException runtimeexception) {
         // A runtime failure is rethrown as whatever ExceptionWrapper.wrap builds from it plus a
         // short label for the method; every try block in this class ends this way.
         throw ExceptionWrapper.wrap(runtimeexception, "wg.d(" + ')');
      }
   }

   ListNode advanceForward(ListNode listnode) {
      // Null starts the walk at the head. The node returned is the argument itself, and cursor
      // moves to its successor: with A,B, null gives A and leaves cursor on B. Reaching the
      // sentinel returns null and clears cursor.
      if (null == listnode) {
         listnode = this.sentinel.next;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   public void appendNode(ListNode listnode, int salt) {
      try {
         // A node whose prev is set is treated as linked into some list and is unlinked first, so
         // adding a node that is already here moves it to the tail and does not link it twice.
         if (null != listnode.prev) {
            listnode.unlink((byte) 64);
         }

         // The node goes between the old tail and the sentinel. In an empty ring, for example,
         // node.prev and node.next both become the sentinel.
         listnode.prev = this.sentinel.prev;
         listnode.next = this.sentinel;
         // These two lines read the links just set on the node, so they must come after them; the
         // second one makes the node the new tail by setting sentinel.prev.
         listnode.prev.next = listnode;
         listnode.next.prev = listnode;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.h(" + ')');
      }
   }

   public ListNode removeFirst(byte flag) {
      try {
         ListNode listnode = this.sentinel.next;
         // An empty list yields null rather than an exception; otherwise the head is unlinked and
         // returned, so together with appendNode this works as a first-in, first-out queue.
         if (this.sentinel == listnode) {
            return null;
         } else {
            listnode.unlink((byte) 126);
            return listnode;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.f(" + ')');
      }
   }

   // Moves the nodes from the given one up to the tail onto the end of the other list.
   void spliceTo(LinkList linklist, ListNode listnode, int salt) {
      try {
         // Worked case: this = A,B,C and other = X, start B. tail keeps C, A becomes this list's
         // last node pointing back to its sentinel, B is hooked after X, and C is closed onto
         // other's sentinel, giving this = A and other = X,B,C.
         ListNode tail = this.sentinel.prev;
         this.sentinel.prev = listnode.prev;
         listnode.prev.next = this.sentinel;
         // When the start is the sentinel, the two lines above write back the same links they
         // read, so nothing moves and other is untouched. The chain from the start to the tail
         // keeps its inner links, so the cost does not depend on its length.
         if (listnode != this.sentinel) {
            listnode.prev = linklist.sentinel.prev;
            listnode.prev.next = listnode;
            tail.next = linklist.sentinel;
            linklist.sentinel.prev = tail;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.r(" + ')');
      }
   }

   @Override
   public boolean removeAll(Collection collection) {
      try {
         // Bulk removal is not supported; every call throws, and the catch below wraps the
         // exception.
         throw new RuntimeException();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.removeAll(" + ')');
      }
   }

   public ListNode firstNode(byte flag) {
      try {
         // Returns the head, or null when the list is empty, and leaves cursor on the second node:
         // with A,B,C it returns A, and takeForwardCursor then gives B, C and null.
         return this.forwardFrom(null, -1895124731);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.j(" + ')');
      }
   }

   /**
    * Seeds cursor for firstNode and the peekFirstNode methods; the steps match advanceForward,
    * with any failure wrapped.
    */
   ListNode forwardFrom(ListNode listnode, int salt) {
      try {
         if (null == listnode) {
            listnode = this.sentinel.next;
         }

         if (this.sentinel == listnode) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = listnode.next;
            return listnode;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.b(" + ')');
      }
   }

   public boolean appendObject(Object object) {
      // Goes through addNode, so it always reports true for a ListNode.
      return this.addNode((ListNode) object, 1199681408);
   }

   ListNode backwardFrom(ListNode listnode, int salt) {
      try {
         // Mirror of forwardFrom that starts from the tail. Null starts at sentinel.prev, and
         // cursor moves to the returned node's predecessor: with A,B,C it returns C and leaves
         // cursor on B.
         if (null == listnode) {
            listnode = this.sentinel.prev;
         }

         if (this.sentinel == listnode) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = listnode.prev;
            return listnode;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.o(" + ')');
      }
   }

   public Object[] snapshotNodes() {
      return this.toNodeArray((byte) 1);
   }

   public ListNode takeBackwardCursor(int salt) {
      try {
         // Continues a walk seeded by backwardFrom or peekLastNode. It returns cursor and steps it
         // to prev, and once the sentinel is reached it returns null and clears cursor. With
         // cursor null, reading listnode.prev throws a NullPointerException, which the catch
         // wraps.
         ListNode listnode = this.cursor;
         if (this.sentinel == listnode) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = listnode.prev;
            return listnode;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.e(" + ')');
      }
   }

   public boolean rejectBulkAdd(Collection collection) {
      throw new RuntimeException();
   }

   boolean addNode(ListNode listnode, int salt) {
      try {
         // Reports true for every node appendNode accepts, including one already linked elsewhere,
         // which is moved here.
         this.appendNode(listnode, -1260628444);
         return true;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.m(" + ')');
      }
   }

   ListNode[] toNodeArray(byte flag) {
      try {
         // Counts first and then fills, so the list must not change between the two walks. A,B,C
         // gives [A,B,C] in head-to-tail order, and an empty list gives a zero-length array.
         ListNode[] listnodes =
               new ListNode[this.countNodes((byte) 0)];
         int i = 0;

         for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
               ; listnode = listnode.next) {
            listnodes[i++] = listnode;
         }

         return listnodes;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.x(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         // Each call gets its own NodeCursor starting at the current head; the list's cursor field
         // is not used.
         return new NodeCursor(this);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.iterator(" + ')');
      }
   }

   @Override
   public int size() {
      try {
         // Counted by walking the ring, so each call takes time linear in the length.
         return this.countNodes((byte) 0);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.size(" + ')');
      }
   }

   @Override
   public boolean isEmpty() {
      try {
         return this.isEmpty(-2140635532);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.isEmpty(" + ')');
      }
   }

   @Override
   public boolean contains(Object object) {
      try {
         // Membership tests are not supported; callers have to walk the nodes themselves or use a
         // NodeCursor.
         throw new RuntimeException();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.contains(" + ')');
      }
   }

   public ListNode peekFirstNode() {
      return this.forwardFrom(null, -1628178471);
   }

   public boolean isEmpty(int salt) {
      try {
         // The list is empty exactly when the sentinel links to itself, the state the constructor
         // sets up and the state a splice from the head leaves behind.
         return this.sentinel.next == this.sentinel;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.u(" + ')');
      }
   }

   @Override
   public boolean retainAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.retainAll(" + ')');
      }
   }

   @Override
   public boolean remove(Object object) {
      try {
         // Removal through the Collection view always throws; detach nodes with removeFirst,
         // pollFirstNode or NodeCursor.remove.
         throw new RuntimeException();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.remove(" + ')');
      }
   }

   @Override
   public boolean containsAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.containsAll(" + ')');
      }
   }

   public int objectHashOne() {
      return super.hashCode();
   }

   public Iterator newCursor() {
      return new NodeCursor(this);
   }

   public boolean isEmptyCheck() {
      return this.isEmpty(-2028052833);
   }

   public boolean rejectBulkRemove(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean add(Object object) {
      try {
         return this.addNode((ListNode) object, 634407972);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.add(" + ')');
      }
   }

   @Override
   public boolean equals(Object object) {
      try {
         // Equality is identity, so two lists holding the same nodes are still unequal.
         return super.equals(object);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.equals(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         // Identity hash, consistent with the identity equals above.
         return super.hashCode();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.hashCode(" + ')');
      }
   }

   public boolean identityEquals(Object object) {
      return super.equals(object);
   }

   public int countElements() {
      return this.countNodes((byte) 0);
   }

   ListNode stepForward(ListNode listnode) {
      if (null == listnode) {
         listnode = this.sentinel.next;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   public int countItems() {
      return this.countNodes((byte) 0);
   }

   public boolean rejectObject(Object object) {
      throw new RuntimeException();
   }

   public boolean rejectObjectA(Object object) {
      throw new RuntimeException();
   }

   public boolean rejectObjectB(Object object) {
      throw new RuntimeException();
   }

   public boolean rejectObjectC(Object object) {
      throw new RuntimeException();
   }

   public boolean rejectObjectD(Object object) {
      throw new RuntimeException();
   }

   public Object[] fillArray(Object[] objects) {
      // Writes the nodes head-first into the caller's array without checking its length. A shorter
      // array throws ArrayIndexOutOfBoundsException partway through, and a longer one keeps its
      // old values after the last node.
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel;
           listnode = listnode.next) {
         objects[i++] = listnode;
      }

      return objects;
   }

   public Object[] snapshotNodesCopy() {
      return this.toNodeArray((byte) 1);
   }

   boolean insertNode(ListNode listnode) {
      this.appendNode(listnode, 669605811);
      return true;
   }

   public void drainNodes() {
      // Unlinks the head over and over until the sentinel points at itself; the loop ends only
      // because each unlink takes sentinel.next out of the ring.
      while (this.sentinel != this.sentinel.next) {
         this.sentinel.next.unlink((byte) 84);
      }
   }

   public Iterator newCursorAlt() {
      return new NodeCursor(this);
   }

   @Override
   public boolean addAll(Collection collection) {
      try {
         // Bulk add is not supported; add nodes one at a time through add or appendNode.
         throw new RuntimeException();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.addAll(" + ')');
      }
   }

   public int objectHashTwo() {
      return super.hashCode();
   }

   public int objectHashThree() {
      return super.hashCode();
   }

   public int objectHashFour() {
      return super.hashCode();
   }

   public ListNode peekFirstNodeAlt() {
      return this.forwardFrom(null, -2114924544);
   }

   public ListNode pollFirstNode() {
      ListNode listnode = this.sentinel.next;
      if (this.sentinel == listnode) {
         return null;
      } else {
         listnode.unlink((byte) 123);
         return listnode;
      }
   }

   public void appendLinked(ListNode listnode) {
      // Same append as appendNode, but a failure is not wrapped.
      if (null != listnode.prev) {
         listnode.unlink((byte) 34);
      }

      listnode.prev = this.sentinel.prev;
      listnode.next = this.sentinel;
      listnode.prev.next = listnode;
      listnode.next.prev = listnode;
   }

   public void appendUnlinking(ListNode listnode) {
      if (null != listnode.prev) {
         listnode.unlink((byte) 70);
      }

      listnode.prev = this.sentinel.prev;
      listnode.next = this.sentinel;
      listnode.prev.next = listnode;
      listnode.next.prev = listnode;
   }

   public int countNodes(byte flag) {
      try {
         // Gives 0 for the self-linked empty ring, and n after one pass over n nodes.
         int i = 0;

         for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
               ; listnode = listnode.next) {
            i++;
         }

         return i;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.k(" + ')');
      }
   }

   public ListNode pollFirstNodeAlt() {
      ListNode listnode = this.sentinel.next;
      if (this.sentinel == listnode) {
         return null;
      } else {
         listnode.unlink((byte) 59);
         return listnode;
      }
   }

   public void appendNodeAtEnd(ListNode listnode) {
      if (null != listnode.prev) {
         listnode.unlink((byte) 32);
      }

      listnode.prev = this.sentinel.prev;
      listnode.next = this.sentinel;
      listnode.prev.next = listnode;
      listnode.next.prev = listnode;
   }

   void spliceToUnchecked(LinkList linklist, ListNode listnode) {
      // Same link moves as spliceTo, without exception wrapping; a sentinel start needs no test
      // because it already produces no change.
      ListNode tail = this.sentinel.prev;
      this.sentinel.prev = listnode.prev;
      listnode.prev.next = this.sentinel;
      if (listnode != this.sentinel) {
         listnode.prev = linklist.sentinel.prev;
         listnode.prev.next = listnode;
         tail.next = linklist.sentinel;
         linklist.sentinel.prev = tail;
      }
   }

   @Override
   public void clear() {
      try {
         // Detaches nodes one at a time through clearNodes rather than resetting the sentinel, so
         // each node goes through its own unlink.
         this.clearNodes((short) -15333);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.clear(" + ')');
      }
   }

   public void moveHeadTo(LinkList linklist) {
      // Moves the whole list onto the tail of linklist; the empty case is skipped because that
      // splice would change nothing.
      if (this.sentinel.next != this.sentinel) {
         this.spliceTo(linklist, this.sentinel.next, 1639880215);
      }
   }

   public void moveHeadToAlt(LinkList linklist) {
      if (this.sentinel.next != this.sentinel) {
         this.spliceTo(linklist, this.sentinel.next, 1533270740);
      }
   }

   public void clearNodes(short key) {
      try {
         while (this.sentinel != this.sentinel.next) {
            this.sentinel.next.unlink((byte) 63);
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.n(" + ')');
      }
   }

   public Object[] snapshotNodesView() {
      return this.toNodeArray((byte) 1);
   }

   ListNode[] toNodeArrayA() {
      ListNode[] listnodes =
            new ListNode[this.countNodes((byte) 0)];
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
            ; listnode = listnode.next) {
         listnodes[i++] = listnode;
      }

      return listnodes;
   }

   ListNode moveForward(ListNode listnode) {
      if (null == listnode) {
         listnode = this.sentinel.next;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   public void moveHeadToOther(LinkList linklist) {
      if (this.sentinel.next != this.sentinel) {
         this.spliceTo(linklist, this.sentinel.next, 763485606);
      }
   }

   public ListNode peekLastNode() {
      // Returns the tail, or null, and leaves cursor on the tail's predecessor for the
      // takeBackward calls.
      return this.backwardFrom(null, -2123480941);
   }

   ListNode retreatBackward(ListNode listnode) {
      if (null == listnode) {
         listnode = this.sentinel.prev;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   ListNode stepBackward(ListNode listnode) {
      if (null == listnode) {
         listnode = this.sentinel.prev;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   public boolean rejectBulkRetain(Collection collection) {
      throw new RuntimeException();
   }

   ListNode moveBackward(ListNode listnode) {
      if (null == listnode) {
         listnode = this.sentinel.prev;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   public ListNode takeForwardOne() {
      // Same step as takeForwardCursor without the wrapper: it returns cursor and moves it to
      // next, or returns null at the sentinel and clears cursor.
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   public ListNode takeForwardTwo() {
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   public ListNode takeForwardThree() {
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   public ListNode takeForwardFour() {
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.next;
         return listnode;
      }
   }

   ListNode[] toNodeArrayB() {
      ListNode[] listnodes =
            new ListNode[this.countNodes((byte) 0)];
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
            ; listnode = listnode.next) {
         listnodes[i++] = listnode;
      }

      return listnodes;
   }

   public ListNode takeBackwardTwo() {
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   public ListNode takeBackwardThree() {
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   public int countLoop() {
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
            ; listnode = listnode.next) {
         i++;
      }

      return i;
   }

   public int countLoopAlt() {
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
            ; listnode = listnode.next) {
         i++;
      }

      return i;
   }

   public boolean isEmptyDirect() {
      return this.sentinel.next == this.sentinel;
   }

   ListNode[] toNodeArrayC() {
      ListNode[] listnodes =
            new ListNode[this.countNodes((byte) 0)];
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
            ; listnode = listnode.next) {
         listnodes[i++] = listnode;
      }

      return listnodes;
   }

   public boolean rejectBulkAll(Collection collection) {
      throw new RuntimeException();
   }

   ListNode[] toNodeArrayD() {
      ListNode[] listnodes =
            new ListNode[this.countNodes((byte) 0)];
      int i = 0;

      for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
            ; listnode = listnode.next) {
         listnodes[i++] = listnode;
      }

      return listnodes;
   }

   public int countTotal() {
      return this.countNodes((byte) 0);
   }

   public int objectHashFive() {
      return super.hashCode();
   }

   public boolean isEmptyFlag() {
      return this.isEmpty(-2004535289);
   }

   public ListNode peekLastNodeAlt(int salt) {
      try {
         return this.backwardFrom(null, -1842714100);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.y(" + ')');
      }
   }

   public ListNode takeForwardCursor(byte flag) {
      try {
         // Continues a walk seeded by firstNode, peekFirstNode or forwardFrom, each call returning
         // the node under cursor and moving one step on. With cursor null, reading listnode.next
         // throws a NullPointerException, which the catch wraps.
         ListNode listnode = this.cursor;
         if (this.sentinel == listnode) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = listnode.next;
            return listnode;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.i(" + ')');
      }
   }

   public boolean rejectBulkCheck(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public Object[] toArray(Object[] objects) {
      try {
         // Same fill as fillArray: no resizing and no bounds check, and the caller's own array is
         // returned.
         int i = 0;

         for (ListNode listnode = this.sentinel.next; listnode != this.sentinel
               ; listnode = listnode.next) {
            objects[i++] = listnode;
         }

         return objects;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.toArray(" + ')');
      }
   }

   ListNode retreatFrom(ListNode listnode) {
      if (null == listnode) {
         listnode = this.sentinel.prev;
      }

      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   public boolean rejectBulkFour(Collection collection) {
      throw new RuntimeException();
   }

   public LinkList() {
      try {
         // The self-linked sentinel is the empty state, and every head-to-tail loop stops on it,
         // so those loops never meet a null link.
         this.sentinel = new ListNode();
         this.sentinel.next = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.<init>(" + ')');
      }
   }

   public boolean rejectBulkThree(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkOne(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkTwo(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public Object[] toArray() {
      try {
         // Returns a fresh ListNode[] sized to the current count, which also serves as the
         // Object[] the interface asks for.
         return this.toNodeArray((byte) 1);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.toArray(" + ')');
      }
   }

   public void resetNodes() {
      this.clearNodes((short) -21531);
   }

   public void resetNodesAlt() {
      this.clearNodes((short) 194);
   }

   public boolean pushObject(Object object) {
      return this.addNode((ListNode) object, 1671945188);
   }

   public ListNode takeBackwardOne() {
      ListNode listnode = this.cursor;
      if (this.sentinel == listnode) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = listnode.prev;
         return listnode;
      }
   }

   static final void copyStackSlot(ScriptFrame scriptframe, byte flag) {
      try {
         // objectCount is raised by 713281601 before the read index is formed and lowered by the
         // same amount before the write index is formed, so the field ends unchanged. Each index
         // is a product with 362790975 computed with int wraparound, and the write index is one
         // below the product for the restored count.
         int i = scriptframe.flags[(scriptframe.objectCount -=
                                          -713281601)
                                         * 362790975];
         // The value read is mapped through Defaults.table.lookup, and the result is written into
         // another slot of the same flags array.
         scriptframe
               .flags[(scriptframe.objectCount -=
                               713281601)
                              * 362790975
                              - 1] =
               Defaults.table.lookup(i, -1426563202);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.ub(" + ')');
      }
   }

   public static void updateCacheEntry(int id, byte flag) {
      try {
         // A missing entry for id is replaced by a new CacheEntry, so the two fields below are
         // always written to some entry.
         CacheEntry entry
               = (CacheEntry) GlobalState.objectTimers.get(id);
         if (entry == null) {
            entry = new CacheEntry();
         }

         // Both fields are products of current GlobalState values with fixed constants, computed
         // with int wraparound; an existing entry is overwritten in place.
         entry.remaining
               = -534704243 * GlobalState.fadeValue;
         entry.ticks
               = 1494930729 * GlobalState.zoomLevel;
         // Storing under id matters for a newly created entry; for an existing one it stores the
         // same object again.
         GlobalState.objectTimers.put(id, entry);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wg.er(" + ')');
      }
   }
}
