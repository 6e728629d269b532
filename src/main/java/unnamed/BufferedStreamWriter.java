/*
 * Queues bytes from callers in a fixed-size ring buffer and copies them to an OutputStream on a
 * separate daemon thread, so appends never wait on the stream itself. The append methods copy data
 * in under the object's lock and wake the writer with notifyAll. run, or drainPending and
 * drainRemaining on the caller's thread, waits for pending bytes, writes them outside the lock,
 * then advances readPos. readPos, writePos, error and closing are shared between threads; once
 * error is set, writing stops and every append throws. The file also holds static helpers for a
 * tile index, a script op and a per-cycle projectile update.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// Ring buffer whose contents a daemon thread writes to the wrapped output stream.
public class BufferedStreamWriter implements Runnable {

   /**
    * Every index computation takes the ring length as 1913351803 * capacity, the same product used
    * to size buffer, so indices stay inside the array.
    */
   int capacity;
   /**
    * Daemon thread that runs run(); shutdown, stopWriter and haltWriter join it to wait until it
    * has finished.
    */
   Thread writerThread;

   /**
    * Set by shutdown, stopWriter and haltWriter; tryClose and closeOutput close the stream only
    * once it is true.
    */
   boolean closing;
   /**
    * Ring storage; one slot always stays unused, so equal read and write indices mean empty rather
    * than full.
    */
   byte[] buffer;

   /**
    * Where the draining loops take bytes next; only they advance it, each time under the lock.
    */
   int readPos;
   /**
    * Where appends place bytes next; only the append methods advance it.
    */
   int writePos;
   /**
    * First failure seen, or the marker set on close; once non-null it ends the draining loops and
    * makes every append throw.
    */
   IOException error;
   /**
    * Destination of every write, flush and close made by the draining loops.
    */
   OutputStream output;
   public static DefinitionCache3 sharedInstance;

   /**
    * Copies length bytes from data at offset into the ring and wakes the writer. It never copies
    * partially: if the ring lacks room the call throws and nothing is copied. A length of zero
    * passes every check, copies nothing and still notifies.
    */
   void appendData(byte[] data, int offset, int length) throws IOException {
      // Negative arguments or a range past the end of data give a bare IOException; a null array
      // fails here with NullPointerException.
      if(length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            // A stored error is reported as a new IOException carrying its text, so appends keep
            // failing after the first I/O error or a close.
            if(this.error != null) {
               throw new IOException(this.error.toString());
            }

            int free;
            // When read <= write the used bytes are write - read, so free is ring length - write +
            // read - 1. With ring length 8, read 2 and write 5: free = 8 - 5 + 2 - 1 = 4.
            if(this.readPos * 1601303817 <= this.writePos * -1308640071) {
               free = 1913351803 * this.capacity - -1308640071 * this.writePos + this.readPos * 1601303817 - 1;
            } else {
               // Here write has wrapped behind read, so free is read - write - 1; read 6 and write
               // 2 give 3.
               free = 1601303817 * this.readPos - this.writePos * -1308640071 - 1;
            }

            if(free < length) {
               throw new IOException("");
            }

            // A block that fits before the array end takes one copy; otherwise it is split at the
            // end.
            if(this.writePos * -1308640071 + length <= 1913351803 * this.capacity) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, length);
            } else {
               // Example: ring length 8, write 6, length 4 gives firstPart 2, filling slots 6 and
               // 7, and the other 2 bytes go to slots 0 and 1.
               int firstPart = 1913351803 * this.capacity - this.writePos * -1308640071;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, firstPart);
               System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
            }

            // Advances the write index modulo the ring length; in the example above (6 + 4) % 8
            // gives 2.
            this.writePos = (this.writePos * -1308640071 + length) % (1913351803 * this.capacity) * -758281847;
            // Wakes the writer if it is waiting for pending bytes.
            this.notifyAll();
         }

      } else {
         throw new IOException();
      }
   }

   /**
    * Called by the draining loops when the ring is empty or after a write. When closing is set it
    * closes the output and returns true so the loop ends. Closing always leaves error non-null,
    * either a plain IOException or one wrapping the close failure, so later appends throw and the
    * loops return at once. An earlier error is kept, not replaced.
    */
   boolean tryClose(int dummy) {
      try {
         if(this.closing) {
            try {
               this.output.close();
               if(null == this.error) {
                  this.error = new IOException("");
               }
            } catch (IOException closeError) {
               if(null == this.error) {
                  this.error = new IOException(closeError);
               }
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException exception) {
         // Runtime failures are rethrown through ErrorTracer.wrap with this method's label.
         throw ErrorTracer.wrap(exception, "qh.n(" + ')');
      }
   }

   /**
    * Body of the writer thread. The inner loop holds the lock and waits until bytes are pending;
    * while the ring is empty it flushes the stream and checks for a close request. The write
    * happens outside the lock so appenders can keep filling the ring meanwhile; only the read
    * index update takes the lock again.
    */
   public void run() {
      try {
         do {
            int pending;
            synchronized(this) {
               while(true) {
                  // Any failure or close already recorded ends the thread for good.
                  if(this.error != null) {
                     return;
                  }

                  // Pending is write - read when not wrapped; read 2, write 5 gives 3.
                  if(1601303817 * this.readPos <= -1308640071 * this.writePos) {
                     pending = -1308640071 * this.writePos - this.readPos * 1601303817;
                  } else {
                     // Wrapped case: bytes from read to the end plus those from 0 to write; ring
                     // length 8, read 6, write 2 gives 8 - 6 + 2 = 4.
                     pending = 1913351803 * this.capacity - this.readPos * 1601303817 + this.writePos * -1308640071;
                  }

                  if(pending > 0) {
                     break;
                  }

                  // The ring is empty, so data held in the stream is pushed out before the thread
                  // sleeps.
                  try {
                     this.output.flush();
                  } catch (IOException flushError) {
                     this.error = flushError;
                     return;
                  }

                  // On this path a close request is acted on only when nothing is pending, so
                  // bytes already appended have been written first.
                  if(this.tryClose(-1140499165)) {
                     return;
                  }

                  // Woken by notifyAll from an append or a shutdown call; an interrupt is ignored
                  // and the loop rechecks its state.
                  try {
                     this.wait();
                  } catch (InterruptedException interrupted) {
                     ;
                  }
               }
            }

            // pending was taken under the lock and appends only fill space beyond it, since their
            // free count uses the unchanged readPos, so these bytes stay stable while written
            // without the lock.
            try {
               if(this.readPos * 1601303817 + pending <= 1913351803 * this.capacity) {
                  this.output.write(this.buffer, this.readPos * 1601303817, pending);
               } else {
                  // Wrapped data goes out in two writes: from read to the array end, then from 0.
                  // Ring length 8, read 6, pending 4: 2 bytes from slot 6, then 2 from slot 0.
                  int firstPart = 1913351803 * this.capacity - this.readPos * 1601303817;
                  this.output.write(this.buffer, this.readPos * 1601303817, firstPart);
                  this.output.write(this.buffer, 0, pending - firstPart);
               }
            } catch (IOException writeError) {
               // The failure is recorded so appends start throwing; the thread then exits without
               // closing the stream.
               synchronized(this) {
                  this.error = writeError;
               }
               return;
            }

            synchronized(this) {
               // Frees the written bytes for appenders by advancing read modulo the ring length.
               this.readPos = (this.readPos * 1601303817 + pending) % (1913351803 * this.capacity) * 248654137;
            }
         } while(!this.tryClose(-215751549));
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.run(" + ')');
      }
   }

   /**
    * Requests a close and waits for the writer thread. notifyAll wakes an idle writer so it sees
    * closing; the join returns once run has exited. An interrupt during the join is ignored and
    * the method returns without waiting further.
    */
   void shutdown(byte dummy) {
      try {
         synchronized(this) {
            this.closing = true;
            this.notifyAll();
         }

         try {
            this.writerThread.join();
         } catch (InterruptedException interrupted) {
            ;
         }

      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.w(" + ')');
      }
   }

   /**
    * Runs the same drain loop as run, but on the calling thread, writing pending bytes until an
    * error is recorded or a close request is seen.
    */
   public void drainPending() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(this.error != null) {
                  return;
               }

               if(1601303817 * this.readPos <= -1308640071 * this.writePos) {
                  pending = -1308640071 * this.writePos - this.readPos * 1601303817;
               } else {
                  pending = 1913351803 * this.capacity - this.readPos * 1601303817 + this.writePos * -1308640071;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.output.flush();
               } catch (IOException flushError) {
                  this.error = flushError;
                  return;
               }

               // Without a close request the caller sleeps here until an append or a shutdown call
               // notifies.
               if(this.tryClose(273045366)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(this.readPos * 1601303817 + pending <= 1913351803 * this.capacity) {
               this.output.write(this.buffer, this.readPos * 1601303817, pending);
            } else {
               int firstPart = 1913351803 * this.capacity - this.readPos * 1601303817;
               this.output.write(this.buffer, this.readPos * 1601303817, firstPart);
               this.output.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.error = writeError;
            }
            return;
         }

         synchronized(this) {
            this.readPos = (this.readPos * 1601303817 + pending) % (1913351803 * this.capacity) * 248654137;
         }
      } while(!this.tryClose(-1380997731));
   }

   /**
    * Same drain loop again on the caller's thread; it returns only once error is set or tryClose
    * sees closing, and until then it waits on the monitor whenever the ring is empty.
    */
   public void drainRemaining() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(this.error != null) {
                  return;
               }

               if(1601303817 * this.readPos <= -1308640071 * this.writePos) {
                  pending = -1308640071 * this.writePos - this.readPos * 1601303817;
               } else {
                  pending = 1913351803 * this.capacity - this.readPos * 1601303817 + this.writePos * -1308640071;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.output.flush();
               } catch (IOException flushError) {
                  this.error = flushError;
                  return;
               }

               if(this.tryClose(-244772233)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(this.readPos * 1601303817 + pending <= 1913351803 * this.capacity) {
               this.output.write(this.buffer, this.readPos * 1601303817, pending);
            } else {
               int firstPart = 1913351803 * this.capacity - this.readPos * 1601303817;
               this.output.write(this.buffer, this.readPos * 1601303817, firstPart);
               this.output.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.error = writeError;
            }
            return;
         }

         synchronized(this) {
            this.readPos = (this.readPos * 1601303817 + pending) % (1913351803 * this.capacity) * 248654137;
         }
      } while(!this.tryClose(-1683418917));
   }

   /**
    * Allocates the ring from size, then starts the writer thread. Every field is set before start,
    * which makes them visible to the new thread; as a daemon it does not keep the JVM running.
    */
   BufferedStreamWriter(OutputStream output, int size) {
      try {
         this.readPos = 0;
         this.writePos = 0;
         this.output = output;
         this.capacity = 1463369907 * (size + 1);
         // The array length is the same product used as the ring length in every index
         // computation.
         this.buffer = new byte[this.capacity * 1913351803];
         this.writerThread = new Thread(this);
         this.writerThread.setDaemon(true);
         this.writerThread.start();
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.<init>(" + ')');
      }
   }

   /**
    * Same checks, copy and wake-up as appendData; a full ring gives the caller an IOException
    * rather than blocking.
    */
   void appendChunk(byte[] data, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if(this.error != null) {
               throw new IOException(this.error.toString());
            }

            int free;
            if(this.readPos * 1601303817 <= this.writePos * -1308640071) {
               free = 1913351803 * this.capacity - -1308640071 * this.writePos + this.readPos * 1601303817 - 1;
            } else {
               free = 1601303817 * this.readPos - this.writePos * -1308640071 - 1;
            }

            // The exception leaves writePos unchanged, so the call can be retried once the writer
            // has freed space.
            if(free < length) {
               throw new IOException("");
            }

            if(this.writePos * -1308640071 + length <= 1913351803 * this.capacity) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, length);
            } else {
               int firstPart = 1913351803 * this.capacity - this.writePos * -1308640071;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, firstPart);
               // The second copy continues from offset + firstPart in the source, so byte order is
               // kept across the wrap.
               System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
            }

            this.writePos = (this.writePos * -1308640071 + length) % (1913351803 * this.capacity) * -758281847;
            this.notifyAll();
         }

      } else {
         throw new IOException();
      }
   }

   /**
    * Same close-on-request step as tryClose, without the ErrorTracer wrapping.
    */
   boolean closeOutput() {
      if(this.closing) {
         try {
            this.output.close();
            if(null == this.error) {
               this.error = new IOException("");
            }
         } catch (IOException closeError) {
            if(null == this.error) {
               this.error = new IOException(closeError);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Another copy of the append step with the same limits and effects.
    */
   void appendBlock(byte[] data, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if(this.error != null) {
               throw new IOException(this.error.toString());
            }

            int free;
            if(this.readPos * 1601303817 <= this.writePos * -1308640071) {
               free = 1913351803 * this.capacity - -1308640071 * this.writePos + this.readPos * 1601303817 - 1;
            } else {
               // With read one ahead of write the ring is full: read 3, write 2 gives 0, so any
               // nonzero length throws.
               free = 1601303817 * this.readPos - this.writePos * -1308640071 - 1;
            }

            if(free < length) {
               throw new IOException("");
            }

            if(this.writePos * -1308640071 + length <= 1913351803 * this.capacity) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, length);
            } else {
               int firstPart = 1913351803 * this.capacity - this.writePos * -1308640071;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, firstPart);
               System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
            }

            this.writePos = (this.writePos * -1308640071 + length) % (1913351803 * this.capacity) * -758281847;
            this.notifyAll();
         }

      } else {
         throw new IOException();
      }
   }

   /**
    * Append step whose runtime failures, such as a null data array, leave through
    * ErrorTracer.wrap; IOExceptions reach the caller unwrapped.
    */
   void appendRange(byte[] data, int offset, int length, int dummy) throws IOException {
      try {
         if(length >= 0 && offset >= 0 && offset + length <= data.length) {
            synchronized(this) {
               if(this.error != null) {
                  throw new IOException(this.error.toString());
               }

               int free;
               if(this.readPos * 1601303817 <= this.writePos * -1308640071) {
                  free = 1913351803 * this.capacity - -1308640071 * this.writePos + this.readPos * 1601303817 - 1;
               } else {
                  free = 1601303817 * this.readPos - this.writePos * -1308640071 - 1;
               }

               // Nothing is copied on this path.
               if(free < length) {
                  throw new IOException("");
               }

               if(this.writePos * -1308640071 + length <= 1913351803 * this.capacity) {
                  System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, length);
               } else {
                  int firstPart = 1913351803 * this.capacity - this.writePos * -1308640071;
                  System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, firstPart);
                  System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
               }

               this.writePos = (this.writePos * -1308640071 + length) % (1913351803 * this.capacity) * -758281847;
               this.notifyAll();
            }

         } else {
            throw new IOException();
         }
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.h(" + ')');
      }
   }

   /**
    * Points the stream at a FailingOutputStream. Bytes still in the ring go to whichever stream is
    * set when the writer reaches them.
    */
   void initOutput(int dummy) {
      try {
         this.output = new FailingOutputStream();
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.z(" + ')');
      }
   }

   /**
    * Last copy of the append step; like the others it needs offset and length non-negative and
    * offset + length no larger than data.length.
    */
   void appendSlice(byte[] data, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if(this.error != null) {
               throw new IOException(this.error.toString());
            }

            int free;
            if(this.readPos * 1601303817 <= this.writePos * -1308640071) {
               free = 1913351803 * this.capacity - -1308640071 * this.writePos + this.readPos * 1601303817 - 1;
            } else {
               free = 1601303817 * this.readPos - this.writePos * -1308640071 - 1;
            }

            if(free < length) {
               throw new IOException("");
            }

            if(this.writePos * -1308640071 + length <= 1913351803 * this.capacity) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, length);
            } else {
               int firstPart = 1913351803 * this.capacity - this.writePos * -1308640071;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1308640071, firstPart);
               System.arraycopy(data, offset + firstPart, this.buffer, 0, length - firstPart);
            }

            this.writePos = (this.writePos * -1308640071 + length) % (1913351803 * this.capacity) * -758281847;
            this.notifyAll();
         }

      } else {
         throw new IOException();
      }
   }

   /**
    * Same close request and join as shutdown, without the ErrorTracer wrapping.
    */
   void stopWriter() {
      synchronized(this) {
         this.closing = true;
         this.notifyAll();
      }

      try {
         this.writerThread.join();
      } catch (InterruptedException interrupted) {
         ;
      }

   }

   /**
    * Same close request and join as stopWriter.
    */
   void haltWriter() {
      synchronized(this) {
         this.closing = true;
         this.notifyAll();
      }

      try {
         this.writerThread.join();
      } catch (InterruptedException interrupted) {
         ;
      }

   }

   /**
    * This and the next four methods all swap in a new FailingOutputStream. They are not synchronized.
    */
   void resetOutput() {
      this.output = new FailingOutputStream();
   }

   void clearOutput() {
      this.output = new FailingOutputStream();
   }

   void replaceOutput() {
      this.output = new FailingOutputStream();
   }

   void swapOutput() {
      this.output = new FailingOutputStream();
   }

   void setDefaultOutput() {
      this.output = new FailingOutputStream();
   }

   /**
    * Adds three terms into one index: middle above bit 5 placed from bit 7, the low byte of upper
    * divided by 4 placed from bit 10, and lower halved. Larger lower values first shift middle
    * right by up to 4. Example: upper 300, middle 4096, lower 200 gives middle 1024, then 1024 >>
    * 5 << 7 = 4096, (300 & 255) >> 2 << 10 = 11264, 200 >> 1 = 100, total 15460.
    */
   public static final int computeTileIndex(int upper, int middle, int lower, byte dummy) {
      try {
         // Thresholds are tested from the highest down, so only one shift applies.
         if(lower > 243) {
            middle >>= 4;
         } else if(lower > 217) {
            middle >>= 3;
         } else if(lower > 192) {
            middle >>= 2;
         } else if(lower > 179) {
            middle >>= 1;
         }

         return (middle >> 5 << 7) + ((upper & 255) >> 2 << 10) + (lower >> 1);
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.i(" + ')');
      }
   }

   /**
    * Every call ends in an exception: the RuntimeException is caught by its own handler and
    * rethrown through ErrorTracer.wrap.
    */
   static final void flushPacket(ScriptFrame frame, int dummy) {
      try {
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.aks(" + ')');
      }
   }

   /**
    * Takes two ints from frame.flags after moving objectCount back and passes them, with model, to
    * ScriptOps8.updateEnvelope. The first is reduced by one to form index, so only stored values 1
    * to 10 pass the range check; anything else raises a RuntimeException that leaves wrapped by
    * ErrorTracer.
    */
   static final void executeOpcode(ObjectDefinition model, ScriptFrame frame, int dummy) {
      try {
         // objectCount is moved before reading, so the values come from the slot at the new
         // position and the one after it.
         frame.objectCount -= -1426563202;
         int index = frame.flags[frame.objectCount * 362790975] - 1;
         int value = frame.flags[1 + frame.objectCount * 362790975];
         if(index < 0 || index > 9) {
            throw new RuntimeException();
         }

         ScriptOps8.updateEnvelope(model, index, value, frame, -1973859113);
      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.jy(" + ')');
      }
   }

   /**
    * Per-cycle pass over client.projectiles. Projectiles past their end cycle are unlinked and
    * reset, and those not yet launched are skipped; the rest may re-aim at an actor, NPC or
    * player, then advance by the cycle delta and go to the scene renderer.
    */
   static final void updateEntities(byte dummy) {
      try {
         SourceHolder holder = (SourceHolder)client.projectiles.firstNode((byte)-36);

         while(holder != null) {
            Projectile projectile = holder.source;
            // An expired projectile is removed from the list and its model reset, with no flight
            // step.
            if(client.cycle > 1633774737 * projectile.endCycle) {
               holder.unlink((byte)66);
               projectile.resetModel((byte)1);
            } else if(client.cycle >= -2121840545 * projectile.launchCycle) {
               projectile.followTarget((byte)24);
               // A positive value from projectile.duration selects a target at that value minus
               // one, indexing GameSession.regionArray in game mode 3 and client.npcTable
               // otherwise.
               if(projectile.duration * -1708885221 > 0) {
                  Actor state;
                  Bounds position;
                  if(3 == client.gameMode * -776179749) {
                     state = GameSession.regionArray[projectile.duration * -1708885221 - 1].getActor(-1715343006);
                     if(null != state) {
                        position = state.getTransform().position;
                        // Aiming happens only when the target's x and z lie inside the scene,
                        // whose extent is getSizeX and getSizeZ times 512; the aim height is the
                        // tile height there minus the product taken from projectile.flags.
                        if((int)position.x >= 0 && (int)position.x < client.scene.getSizeX((byte)109) * 512 && (int)position.z >= 0 && (int)position.z < client.scene.getSizeZ(1879167801) * 512) {
                           projectile.aimAt((int)position.x, (int)position.z, ObjectDefinition.getTileHeight((int)position.x, (int)position.z, state.plane, (byte)22) - projectile.flags * -1656834255, client.cycle, (byte)55);
                        }
                     }
                  } else {
                     PooledRef link = (PooledRef)client.npcTable.get(projectile.duration * -1708885221 - 1);
                     if(null != link) {
                        position = ((NpcActor)link.value).getTransform().position;
                        if((int)position.x >= 0 && (int)position.x < client.scene.getSizeX((byte)122) * 512 && (int)position.z >= 0 && (int)position.z < client.scene.getSizeZ(829683016) * 512) {
                           projectile.aimAt((int)position.x, (int)position.z, ObjectDefinition.getTileHeight((int)position.x, (int)position.z, projectile.plane, (byte)46) - projectile.flags * -1656834255, client.cycle, (byte)30);
                        }
                     }
                  }
               }

               // A negative value names a player instead: -1 maps to index 0, -2 to index 1, and
               // so on, and the local player's index resolves to GameState.defaultInstance rather
               // than the players array.
               if(-1708885221 * projectile.duration < 0) {
                  int playerIndex = -(projectile.duration * -1708885221) - 1;
                  Npc player;
                  if(playerIndex == 626696329 * client.localPlayerIndex) {
                     player = GameState.defaultInstance;
                  } else {
                     player = client.players[playerIndex];
                  }

                  // An empty player slot leaves the projectile's aim unchanged, since aimAt is not
                  // called.
                  if(player != null) {
                     Bounds position = player.getTransform().position;
                     if((int)position.x >= 0 && (int)position.x < client.scene.getSizeX((byte)20) * 512 && (int)position.z >= 0 && (int)position.z < client.scene.getSizeZ(532756905) * 512) {
                        projectile.aimAt((int)position.x, (int)position.z, ObjectDefinition.getTileHeight((int)position.x, (int)position.z, projectile.plane, (byte)-59) - -1656834255 * projectile.flags, client.cycle, (byte)81);
                     }
                  }
               }

               // Each launched projectile advances by the cycle delta and goes to the renderer
               // even when no target was found.
               projectile.stepFlight(client.cycleDelta * 475956111, (byte)32);
               client.scene.getRegionRenderer(536973668).addEntity(projectile, true, 1043272574);
            }

            // Takes the next node; the loop ends when this returns null.
            holder = (SourceHolder)client.projectiles.takeForwardCursor((byte)58);
         }

      } catch (RuntimeException exception) {
         throw ErrorTracer.wrap(exception, "qh.iq(" + ')');
      }
   }
}
