/*
 * Wraps one NativeHeap created with the given size; flush, release, dispose and reset all make the
 * same w call on it.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class HeapHolderB extends ResourceHolder {

   NativeHeap heap;

   void flush() {
      this.heap.w();
   }

   void release() {
      this.heap.w();
   }

   void dispose() {
      this.heap.w();
   }

   void reset() {
      this.heap.w();
   }

   HeapHolderB(int size) {
      this.heap= new NativeHeap(size);
   }
}
