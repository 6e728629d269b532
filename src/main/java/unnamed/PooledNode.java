/*
 * Keeps a singly linked free list of PooledNode objects, headed by freeHead and chained through
 * next, to reuse nodes that carry an Entity2 value. The release paths clear the value and push the
 * node on the front, but only while the shared poolCount, read through its product, is below 500.
 * The acquire paths pop the front node, or construct one when the list is empty, then unlink it
 * and store the caller's value. The two paths adjust poolCount by opposite amounts. The file also
 * chooses the font used for row spacing and records fade and zoom values per key in
 * GlobalState.entityTimers.
 */
package unnamed;

public class PooledNode {
   static int poolCount = 0;
   public PooledNode next;
   public Entity2 value;
   static PooledNode freeHead;

   // Puts this node on the free list unless 500 nodes are already kept there.
   void releaseNode(int unused) {
      try {
         // Once the limit is reached, the node is not kept and its value is left as it was.
         if(poolCount * -1888367533 >= 500) {
            return;
         }

         // Clearing the value keeps a pooled node from holding its entity reachable.
         this.value = null;
         this.next = freeHead;
         freeHead = this;
         poolCount -= 684566565;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "re.h(" + ')');
      }
   }

   // Reuses a node from the free list, or creates one, and stores the value in it.
   static PooledNode fromPool(Entity2 value) {
      PooledNode node;
      // When the free list is empty, a fresh node is built and poolCount is left unchanged.
      if(null == freeHead) {
         node = new PooledNode();
      } else {
         node = freeHead;
         freeHead = freeHead.next;
         // Unlinking the node keeps the caller from reaching the rest of the free list through it.
         node.next = null;
         poolCount -= -684566565;
      }

      node.value = value;
      return node;
   }

   static PooledNode acquire(Entity2 value) {
      PooledNode node;
      // Same pop-or-create logic as fromPool.
      if(null == freeHead) {
         node = new PooledNode();
      } else {
         node = freeHead;
         freeHead = freeHead.next;
         node.next = null;
         poolCount -= -684566565;
      }

      node.value = value;
      return node;
   }

   PooledNode() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "re.<init>(" + ')');
      }
   }

   static PooledNode takeFromPool(Entity2 value) {
      PooledNode node;
      // Same pop-or-create logic as fromPool.
      if(null == freeHead) {
         node = new PooledNode();
      } else {
         node = freeHead;
         freeHead = freeHead.next;
         node.next = null;
         poolCount -= -684566565;
      }

      node.value = value;
      return node;
   }

   static PooledNode create(Entity2 value) {
      PooledNode node;
      if(null == freeHead) {
         node = new PooledNode();
      } else {
         node = freeHead;
         freeHead = freeHead.next;
         node.next = null;
         poolCount -= -684566565;
      }

      node.value = value;
      return node;
   }

   static PooledNode borrow(Entity2 value) {
      PooledNode node;
      if(null == freeHead) {
         node = new PooledNode();
      } else {
         node = freeHead;
         freeHead = freeHead.next;
         node.next = null;
         poolCount -= -684566565;
      }

      node.value = value;
      return node;
   }

   /**
    * Same release as releaseNode, without the exception wrapping.
    */
   void recycle() {
      if(poolCount * -1888367533 >= 500) {
         ;
      } else {
         this.value = null;
         this.next = freeHead;
         freeHead = this;
         poolCount -= 684566565;
      }
   }

   static PooledNode allocate(Entity2 value) {
      PooledNode node;
      // Same pop-or-create logic as fromPool.
      if(null == freeHead) {
         node = new PooledNode();
      } else {
         node = freeHead;
         freeHead = freeHead.next;
         node.next = null;
         poolCount -= -684566565;
      }

      node.value = value;
      return node;
   }

   static final void pushTrueFlag(ScriptFrame frame, int unused) {
      try {
         // Moves objectCount and writes 1 into the flags slot just below the new computed
         // position.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "re.avi(" + ')');
      }
   }

   static BitmapFont selectWorldSettings(int unused) {
      try {
         BitmapFont font;
         if(ClientFlags.altRender) {
            // CurrentWorld.fontMetrics is used only when altRender is on and both it and
            // LoaderState.panel are set. Every other case falls back to defaultFont.
            if(LoaderState.panel != null && CurrentWorld.fontMetrics != null) {
               font = CurrentWorld.fontMetrics;
            } else {
               font = DefaultSettings.defaultFont;
            }
         } else {
            font = DefaultSettings.defaultFont;
         }

         // The row spacing is derived from the chosen font's descent and baseline, so it always
         // matches the font that is returned.
         ClientFlags.rowSpacing = font.descent * 368998087 + font.baseline * 114175061;
         return font;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "re.o(" + ')');
      }
   }

   public static void storeLayoutState(int key, byte unused) {
      try {
         CacheEntry entry = (CacheEntry)GlobalState.entityTimers.get(key);
         // Reuses the entry stored under this key when one exists. Otherwise a new one is created,
         // and the put below stores it either way.
         if(entry == null) {
            entry = new CacheEntry();
         }

         // Both fields are overwritten on every call, so the entry reflects only the latest fade
         // and zoom values.
         entry.remaining = -534704243 * GlobalState.fadeValue;
         entry.ticks = 1494930729 * GlobalState.zoomLevel;
         GlobalState.entityTimers.put(key, entry);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "re.ez(" + ')');
      }
   }
}
