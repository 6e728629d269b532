/*
 * Walks a LinkList from its head along next links and remembers the last node it handed out, so
 * that node can be detached. nextNode holds the node the following call will return, and equals
 * the list's sentinel once the end is reached. The attach and reset methods put nextNode back on
 * the head and clear lastReturned. The next-style methods return null at the end instead of
 * throwing, and a static helper counts the bits an int needs.
 */
package unnamed;

import java.util.Iterator;

public class NodeCursor implements Iterator {
   ListNode nextNode;
   /**
    * Set by next to the node it returned, or null at the end; remove and the resets clear it, so
    * remove works at most once per step.
    */
   ListNode lastReturned;
   LinkList list;
   static int[] scratch;

   void resetToHead() {
      this.nextNode = this.list.sentinel.next;
      this.lastReturned = null;
   }

   public boolean hasMore() {
      return this.nextNode != this.list.sentinel;
   }

   public NodeCursor(LinkList linklist) {
      try {
         this.lastReturned = null;
         this.list = linklist;
         this.nextNode = this.list.sentinel.next;
         this.lastReturned = null;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.<init>(" + ')');
      }
   }

   public void attachListC(LinkList linklist, int salt) {
      try {
         this.list = linklist;
         this.nextNode = this.list.sentinel.next;
         this.lastReturned = null;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.d(" + ')');
      }
   }

   @Override
   public Object next() {
      try {
         ListNode listnode = this.nextNode;
         // At the sentinel it returns null and sets nextNode to null. Otherwise nextNode moves on
         // before the node is returned, so removing that node later does not lose the position.
         // With A,B the calls give A, B, then null.
         if (listnode == this.list.sentinel) {
            listnode = null;
            this.nextNode = null;
         } else {
            this.nextNode = listnode.next;
         }

         this.lastReturned = listnode;
         return listnode;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.next(" + ')');
      }
   }

   @Override
   public boolean hasNext() {
      try {
         return this.nextNode != this.list.sentinel;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.hasNext(" + ')');
      }
   }

   @Override
   public void remove() {
      try {
         // Only valid after next has returned a node; the IllegalStateException thrown here is
         // itself caught below and passed through ExceptionWrapper.wrap.
         if (null == this.lastReturned) {
            throw new IllegalStateException();
         } else {
            this.lastReturned.unlink((byte) 123);
            // Clearing lastReturned makes a second remove fail unless next is called again first.
            this.lastReturned = null;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.remove(" + ')');
      }
   }

   public void attachList(LinkList linklist) {
      this.list = linklist;
      this.nextNode = this.list.sentinel.next;
      this.lastReturned = null;
   }

   public boolean hasMoreB() {
      return this.nextNode != this.list.sentinel;
   }

   public boolean hasMoreC() {
      return this.nextNode != this.list.sentinel;
   }

   public ListNode restartNextA() {
      // Rewinds to the head and returns the first node, or null for an empty list.
      this.resetToHeadD((short) -22134);
      return (ListNode) this.next();
   }

   public boolean hasMoreD() {
      return this.nextNode != this.list.sentinel;
   }

   public void removeCurrent() {
      // Same as remove, but exceptions are not wrapped, so callers see the IllegalStateException
      // itself.
      if (null == this.lastReturned) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink((byte) 97);
         this.lastReturned = null;
      }
   }

   public Object advanceNode() {
      ListNode listnode = this.nextNode;
      if (listnode == this.list.sentinel) {
         listnode = null;
         this.nextNode = null;
      } else {
         this.nextNode = listnode.next;
      }

      this.lastReturned = listnode;
      return listnode;
   }

   void resetToHeadD(short key) {
      try {
         this.nextNode = this.list.sentinel.next;
         this.lastReturned = null;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.j(" + ')');
      }
   }

   public ListNode restartNextB() {
      this.resetToHeadD((short) -14020);
      return (ListNode) this.next();
   }

   public boolean hasMoreE() {
      return this.nextNode != this.list.sentinel;
   }

   void resetToHeadB() {
      this.nextNode = this.list.sentinel.next;
      this.lastReturned = null;
   }

   void resetToHeadC() {
      this.nextNode = this.list.sentinel.next;
      this.lastReturned = null;
   }

   public void attachListB(LinkList linklist) {
      this.list = linklist;
      this.nextNode = this.list.sentinel.next;
      this.lastReturned = null;
   }

   public ListNode first(int salt) {
      try {
         this.resetToHeadD((short) -22643);
         return (ListNode) this.next();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.b(" + ')');
      }
   }

   public ListNode restartNextC() {
      this.resetToHeadD((short) 440);
      return (ListNode) this.next();
   }

   // Returns the number of bits needed to hold the value (32 for negatives).
   public static int log2Floor(int i, int salt) {
      try {
         // Binary search over shifts of 16, 8, 4, 2 and 1 bits, counting each shift; the final i
         // is 0 or 1 and adds the top bit, and 0 gives 0. For 1000: the 8-bit shift gives 3 and
         // bits 8, the 1-bit step gives 1 and bits 9, and the result is 10.
         int bits = 0;
         // The i < 0 test together with the unsigned >>> treats a negative value as its 32-bit
         // pattern, so the later steps see a value of 32768 or more.
         if (i < 0 || i >= 65536) {
            i >>>= 16;
            bits += 16;
         }

         if (i >= 256) {
            i >>>= 8;
            bits += 8;
         }

         if (i >= 16) {
            i >>>= 4;
            bits += 4;
         }

         if (i >= 4) {
            i >>>= 2;
            bits += 2;
         }

         if (i >= 1) {
            i >>>= 1;
            bits++;
         }

         return bits + i;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "wh.f(" + ')');
      }
   }
}
