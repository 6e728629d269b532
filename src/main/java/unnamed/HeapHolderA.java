/*
 * Wraps one NativeHeap created with the given size; release and dispose both call the heap's w
 * method.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class HeapHolderA extends ResourceHolder {

   NativeHeap heap;

   void release() {
      this.heap.w();
   }

   HeapHolderA(int size) {
      this.heap= new NativeHeap(size);
   }

   void dispose() {
      this.heap.w();
   }
}
