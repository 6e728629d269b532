/*
 * Plays one encoded sound through a decoder and an output handle. load, open or prepare reads a
 * header, builds a table of chunk offsets and lengths, and creates the backend handle. From then
 * on, callers repeat three steps. drainQueueD (through tick) feeds encoded chunks to the
 * StreamDecoder. pump calls mixer.poll and fillSlots to move decoded buffers into a ring of
 * ResourceSlots. drainQueue copies slot bytes, volume-scaled, into the handle. StateCode values
 * are compared by their numeric order to gate each step. Most shared fields are read and written
 * inside synchronized(this) blocks on this object.
 */
package unnamed;

public class SoundPlayer {

   /**
    * Index of the next chunk to take from or check in the host's PacketStream in fillSlots. It is
    * compared with getTrackCount in drainQueueD and is set back to 0 each time playback wraps at
    * the loop end.
    */
   int ticks;
   /**
    * Running total of decoded frames handed to slots since the last loop wrap. fillSlots compares
    * it with dataStart to drop or mark the loop start, and with loopEnd to cut a slot and wrap.
    */
   int consumed;
   /**
    * Frame total from the decoding branch of fillSlots. It is never cleared on a loop wrap, while
    * consumed is. A new slot is kept only while this stays ahead of consumed, so a chunk that adds
    * zero frames is dropped.
    */
   int pendingBytes;
   /**
    * Number of loop wraps so far. It is compared with loopCount, where a negative loopCount lets
    * wrapping go on without limit.
    */
   int playedCount;
   /**
    * Ring of decoded buffers, slotCount long. fillSlots writes at slotCursor, the drain methods
    * read at slotIndex, and a null entry marks a free place.
    */
   ResourceSlot[] slots;
   /**
    * Read head of the ring. It advances modulo slots.length once the current slot is fully written
    * or reaches its loop-end cut.
    */
   int slotIndex;
   /**
    * Write head of the ring. It advances only after a slot has been stored and kept.
    */
   int slotCursor;
   /**
    * Whole encoded file when the caller passes a byte array. It is null whenever a FileProvider
    * was given, since load prefers the provider.
    */
   byte[] data;
   /**
    * Block reader used when no array is given: block 0 holds the header, and later blocks are read
    * by the ids in positions.
    */
   FileProvider source;
   int seekPos;
   int chunkIndex;
   /**
    * Loop start from the header, in frames. It goes to mixer.setRoute and is compared with
    * consumed on every pass after the first.
    */
   int dataStart;
   /**
    * Loop end from the header, in frames. Once consumed reaches it, fillSlots sets a cut in the
    * current slot and wraps the counters.
    */
   int loopEnd;
   int sampleCount;
   int blockSize;
   int chunkCount;
   /**
    * Byte offset of each chunk inside data. Each entry is the previous offset plus the previous
    * length, so the chunks lie end to end.
    */
   int[] offsets;
   /**
    * Byte length of each chunk, read from the chunk table in the header.
    */
   int[] lengths;
   /**
    * Block id of each chunk, passed to source.readBlockFlagged on the provider path.
    */
   int[] positions;
   /**
    * Position in the header buffer just past the chunk table. On the provider path the bytes of
    * block 0 after it become the first queued buffer.
    */
   int headOffset;
   /**
    * True when the host's stream reports streaming. fillSlots then replays chunks already held by
    * the host and sends fresh decoded chunks back to it.
    */
   boolean streaming;
   /**
    * Allows drainQueueD to queue one more encoded buffer. Each feed clears it again, and load sets
    * it only on the array path.
    */
   boolean direct;
   /**
    * Bytes of the current array chunk already queued. It returns to 0 when the chunk is done.
    */
   int streamOffset;
   /**
    * Index of the next chunk to queue on the array path. It wraps to 0 after the last chunk.
    */
   int chunkCursor;
   boolean exhausted;
   /**
    * Bytes of the current slot already written to the handle. It is reset to 0 when the read head
    * moves on.
    */
   int readPos;
   /**
    * Backend output entry. load creates it only while it is null, and the reset methods leave it
    * alone, so it carries over to the next sound. handleEnd releases it.
    */
   Object handle;
   boolean isLoaded;
   /**
    * Volume at the start of the current fade: the starting point of the linear ramp in tick.
    */
   float prevVolume;
   float targetVolume;
   /**
    * Start and end times of a fade, taken from MonotonicClock. Both are 0 when no fade is running.
    */
   long fadeStart;
   long fadeEnd;
   /**
    * Playback phase. Guards compare StateCode values by order: PAUSED, LOADING, CANCELLED and
    * CLOSED act as thresholds.
    */
   StateCode state;
   /**
    * Set when updateVolume changes gainLevel, and cleared by the reset methods.
    */
   boolean ready;
   /**
    * Passed to the backend when the handle is created. It is also the threshold that the backend's
    * reported amount must reach before handleEnd releases the handle.
    */
   int rate;
   /**
    * Per-channel multipliers, two entries set to 1.0 at load. applyVolume walks them in turn, one
    * per sample, and they are passed to the listener with host.
    */
   float[] channelVolumes;
   VertexTransformer listener;
   Object host;
   /**
    * Set to the inverse of streaming when the host is a FileSourceOwner. Every loop test in
    * fillSlots requires it to be false.
    */
   boolean noLoop;
   /**
    * Set when handleStall moves into LOADING and cleared when playback ends in fillSlots.
    * notifyListener acts only while it is set.
    */
   boolean stalled;
   int loopCount;
   boolean looping;
   float speed;
   /**
    * Multiplier from the settings entry for sequence, or 1.0 when none exists. applyVolume
    * multiplies it into every sample.
    */
   float gain;
   /**
    * Output level chosen by updateVolume. -1 means silent or reset, and fillSlots will not mark
    * the sound loaded until it is 0 or more.
    */
   float gainLevel;
   /**
    * While true, the drain methods return before touching the handle.
    */
   boolean suspended;
   public static int liveCount;
   int sequence;
   StreamDecoder mixer;
   ByteCodec backend;
   /**
    * Ring size given to the constructor. It is also the count of full slots at which loading
    * finishes.
    */
   int slotCount;
   /**
    * Current volume, clamped to 0..1 during a fade. applyVolume and updateVolume both use it.
    */
   float volume;

   /**
    * True only when the host is a FileSourceOwner whose stream exists and reports itself complete.
    * fillSlots reads this as "no more chunks will arrive from the host".
    */
   boolean hasReadyTrack(short guard) {
      try {
         synchronized(this) {
            if(null != this.host && this.host instanceof FileSourceOwner) {
               PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)7);
               if(null != stream) {
                  return stream.isComplete((byte)-36);
               }
            }

            return false;
         }
      } catch (RuntimeException exception) {
         // Each wrapped method rethrows any RuntimeException through ExceptionWrapper.wrap with a
         // tag for the method, so the failure carries that context upward.
         throw ExceptionWrapper.wrap(exception, "oj.am(" + ')');
      }
   }

   /**
    * Sets up a new sound and returns true once the header is parsed. It returns false if the
    * handle cannot be created or no header block is available yet. The steps are: pick the byte
    * source, parse the header and chunk table, make the ring, decide streaming, route the decoder,
    * and hand off the first data.
    */
   boolean open(byte[] data, FileProvider source, int sequence, float volume, boolean flag, boolean looping, int loopCount, float speed, Object host) {
      synchronized(this) {
         // A provider takes priority: data is cleared, so every later branch that checks data
         // first goes to the block reader instead.
         if(null != source) {
            this.data = null;
            this.source = source;
         } else {
            this.data = data;
         }

         this.host = host;
         this.sequence = 894534027 * sequence;
         this.volume = volume;
         this.looping = looping;
         this.loopCount = 1460203129 * loopCount;
         this.speed = speed;
         byte[] bytes = null;
         if(this.data != null) {
            bytes = this.data;
         } else if(null != this.source) {
            // The header is always in chunk 0 on the provider path, so chunkIndex is reset before
            // that block is read.
            this.chunkIndex = 0;
            bytes = this.source.readBlockFlagged(this.chunkIndex * 439832453, (byte)1);
         }

         if(null != bytes) {
            BufferHolder buffer = new BufferHolder(bytes);
            // header magic "JAGA"
            if(buffer.readUnsignedByte((byte)1) == 74 && buffer.readUnsignedByte((byte)1) == 65 && buffer.readUnsignedByte((byte)1) == 71 && buffer.readUnsignedByte((byte)1) == 65) {
               // After the four magic bytes come five big-endian ints, in this order: loop start,
               // loop end, block size, sample count and chunk count.
               this.dataStart = buffer.readIntBE(-20747073) * -1359790135;
               this.loopEnd = buffer.readIntBE(1468879005) * 2139580373;
               this.blockSize = buffer.readIntBE(1588530325) * 1628737411;
               this.sampleCount = buffer.readIntBE(141977287) * -1837594887;
               this.chunkCount = buffer.readIntBE(-1233411147) * -1783376439;
               // The handle is created only on the first load and then reused. If the backend
               // returns null, the state becomes CANCELLED and load fails before any table is
               // built.
               if(null == this.handle) {
                  this.handle = this.backend.createEntryWithId(-945857719 * this.sampleCount, this.blockSize * 1408399147, this.mixer.getInteraction(), this.mixer.getFloor(), this.rate * 1167759039, this.speed, -439528189);
                  if(this.handle == null) {
                     this.setState(StateCode.CANCELLED, -1611487505);
                     return false;
                  }
               }

               this.offsets = new int[this.chunkCount * -771074951];
               this.lengths = new int[-771074951 * this.chunkCount];
               this.positions = new int[this.chunkCount * -771074951];
               // The first chunk's offset comes from the buffer position after the five ints
               // together with the chunk count. Each later offset adds the previous length.
               // Example: a start of 40 and lengths 100 and 200 give offsets 40 and 140.
               int offset = 457405365 * buffer.position + -1873632312 * this.chunkCount;

               // Each entry holds two ints, a length and then a block id, so the buffer ends just
               // past the table and headOffset is taken from there.
               for(int index = 0; index < this.chunkCount * -771074951; ++index) {
                  this.offsets[index] = offset;
                  this.lengths[index] = buffer.readIntBE(-1312640993);
                  this.positions[index] = buffer.readIntBE(1252518261);
                  offset += this.lengths[index];
               }

               this.headOffset = buffer.position * -1785263693;
               this.slots = new ResourceSlot[-798696111 * this.slotCount];
               this.channelVolumes = new float[2];

               for(int index = 0; index < this.channelVolumes.length; ++index) {
                  this.channelVolumes[index] = 1.0F;
               }

               // Only a FileSourceOwner host can switch on streaming. Any other host keeps the
               // streaming and noLoop values the fields already had.
               if(this.host instanceof FileSourceOwner) {
                  this.streaming = ((FileSourceOwner)this.host).getStream((byte)13).isStreaming(1023377511);
                  this.noLoop = !this.streaming;
               }

               // The decoder gets the loop count only when looping is requested, and 0 otherwise,
               // along with the loop start and end.
               this.mixer.setRoute(this.noLoop, this.looping?-1308222519 * this.loopCount:0, this.dataStart * -121566599, this.loopEnd * 881105277);
               // Provider path: the rest of block 0 after the table is the first encoded chunk. It
               // is copied into a pooled array and queued at once, and chunkIndex moves past it.
               // Example: a 1000-byte block with headOffset 48 queues 952 bytes.
               if(this.source != null) {
                  int remaining = buffer.data.length - 2081851639 * this.headOffset;
                  byte[] copy = ByteArrayPool.acquireInternal(remaining, true, 1000997830);
                  System.arraycopy(buffer.data, 2081851639 * this.headOffset, copy, 0, remaining);
                  buffer.data = copy;
                  // Setting the position to the copied length marks the whole array as filled data
                  // for the decoder.
                  buffer.position = remaining * 2075402909;
                  this.mixer.queueBuffer(buffer);
                  this.chunkIndex -= 1130081971;
               } else {
                  // Array path: nothing is queued here. Setting direct lets the next drainQueueD
                  // queue chunk 0 from data.
                  this.direct = true;
               }

               return true;
            }

            // A block that does not start with the magic bytes ends load with an exception, not
            // with false.
            throw new RuntimeException("");
         }

         // This is reached only when no bytes were obtained, so it returns false and the caller
         // can retry later.
         return null != bytes;
      }
   }

   void setState(StateCode state, int guard) {
      try {
         this.state = state;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.h(" + ')');
      }
   }

   boolean isClosed(int guard) {
      try {
         return StateCode.CLOSED == this.state;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.w(" + ')');
      }
   }

   /**
    * Writes at most one slot's worth of decoded bytes to the handle per call. It needs a handle, a
    * positive amount reported by the backend, a slot at the read head and isLoaded set.
    */
   public void processQueueC() {
      synchronized(this) {
         if(this.suspended) {
            return;
         }

         if(this.handle == null) {
            return;
         }

         // The backend's figure for the handle is the byte budget for this pass. A value of 0 or
         // less means there is nothing to do.
         int available = this.backend.computeHash(this.handle, (byte)74);
         if(available <= 0) {
            return;
         }

         if(this.slots != null && null != this.slots[-1816858499 * this.slotIndex] && this.isLoaded) {
            // The copy is clipped to the slot's filled length. Example: budget 4096, readPos 1000
            // and 3000 filled bytes give a count of 2000.
            int count = available + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].resource.position * 457405365?457405365 * this.slots[-1816858499 * this.slotIndex].resource.position - this.readPos * -1692016179:available;
            // frameCounter is a byte offset marking where the loop start lies in this slot, and a
            // negative value means none. If this copy would pass it, reading jumps to the marker
            // and the count is clipped again from there.
            if(this.readPos * -1692016179 < 1364461729 * this.slots[this.slotIndex * -1816858499].frameCounter && count + this.readPos * -1692016179 > this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 && this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 >= 0) {
               this.readPos += -317325787 * this.slots[-1816858499 * this.slotIndex].frameCounter - this.readPos * 1;
               count = available + this.readPos * -1692016179 > 457405365 * this.slots[this.slotIndex * -1816858499].resource.position?this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 - -1692016179 * this.readPos:available;
            }

            // timerValue is the loop-end cut in bytes, and a negative value means none. The count
            // is trimmed so the copy stops exactly at the cut.
            if(count + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 && -78276955 * this.slots[this.slotIndex * -1816858499].timerValue >= 0) {
               count = this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 - this.readPos * -1692016179;
            }

            // Volume is applied in place to the bytes about to be written, so a slot's data is
            // scaled only once, as it leaves the ring.
            this.applyVolume(this.slots[-1816858499 * this.slotIndex].resource.data, this.readPos * -1692016179, count + -1692016179 * this.readPos, -369923594);
            this.backend.writeBytesAt(this.handle, this.slots[-1816858499 * this.slotIndex].resource.data, -1692016179 * this.readPos, count, 1078853922);
            this.readPos += count * 94499589;
            int remaining = available - count;
            // The slot is finished at its filled end or at its cut. It is reset, freed for
            // fillSlots, and the read head moves on modulo the ring length.
            if(-1692016179 * this.readPos >= this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 || this.readPos * -1692016179 >= -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue && -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue >= 0) {
               this.slots[this.slotIndex * -1816858499].resetState(-1720933965);
               this.slots[this.slotIndex * -1816858499] = null;
               // advance the ring buffer of slots
               this.slotIndex += 565184725;
               this.slotIndex = this.slotIndex * -1816858499 % this.slots.length * 565184725;
               this.readPos = 0;
            }
         }

         return;
      }
   }

   /**
    * Allowed only while the state is ordered below PAUSED. From PAUSED or any later state it
    * throws instead of setting the state.
    */
   public void pause(int guard) {
      try {
         if(this.getStatus(-1452242734).value * -1383431911 >= StateCode.PAUSED.value * -1383431911) {
            throw new RuntimeException("");
         } else {
            this.setState(StateCode.PAUSED, -1725789344);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.c(" + ')');
      }
   }

   /**
    * Requires a state at or past PAUSED, else it throws. It drops the host and sets FINISHED, and
    * the next tick then runs handleEnd.
    */
   public void stop(int guard) {
      try {
         if(this.getStatus(-886990760).value * -1383431911 < StateCode.PAUSED.value * -1383431911) {
            throw new RuntimeException("");
         } else {
            this.host = null;
            this.setState(StateCode.FINISHED, -1807898837);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.f(" + ')');
      }
   }

   /**
    * A duration of 0 or less jumps straight to the target and clears both times. Otherwise a ramp
    * starts from the current volume. Example: volume 0.2, target 1.0, duration 500 at clock 10000
    * gives a fadeEnd of 10500.
    */
   void fadeVolume(float target, int duration, int guard) {
      try {
         if(duration <= 0) {
            this.volume = target;
            this.targetVolume = this.volume;
            this.fadeStart = 0L;
            this.fadeEnd = 0L;
         } else {
            this.prevVolume = this.volume;
            this.targetVolume = target;
            this.fadeStart = MonotonicClock.currentTimeChecked(-270635168) * -3059038493432417915L;
            this.fadeEnd = (this.fadeStart * -1602967737049194675L + (long)duration) * -1035416175607127011L;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.r(" + ')');
      }
   }

   float getVolume(byte guard) {
      try {
         return this.volume;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.d(" + ')');
      }
   }

   /**
    * Does nothing before LOADING. FINISHED leads to handleEnd. Any other state feeds the decoder,
    * advances the fade, recomputes the output level, and notifies the listener while the state is
    * below CLOSED.
    */
   void tick() {
      if(this.getStatus(-633816645).value * -1383431911 >= -1383431911 * StateCode.LOADING.value) {
         if(this.getStatus(-483755556) == StateCode.FINISHED) {
            this.handleEnd(1416773042);
         } else {
            this.drainQueueD(1782101339);
            if(this.volume != this.targetVolume) {
               long now = MonotonicClock.currentTimeChecked(-270635168);
               // Once the clock passes fadeEnd, the volume is set to exactly the target, so the
               // test above fails from then on and the fade stops.
               if(now > this.fadeEnd * 6891552405551021621L) {
                  this.volume = this.targetVolume;
               } else {
                  // linear interpolation between the fade start and end
                  this.volume = (this.targetVolume - this.prevVolume) / (float)(this.fadeEnd * 6891552405551021621L - this.fadeStart * -1602967737049194675L) * (float)(now - this.fadeStart * -1602967737049194675L) + this.prevVolume;
                  // Example: prev 0.2, target 1.0, start 10000, end 10500 and now 10250 give 0.8 /
                  // 500 × 250 + 0.2 = 0.6, clamped to 0..1.
                  this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
               }
            }

            this.updateVolume(-832656812);
            if(this.getStatus(-342325620).value * -1383431911 < -1383431911 * StateCode.CLOSED.value) {
               this.notifyListener(-94916879);
            }

         }
      }
   }

   /**
    * Takes the monitor and runs handleStall, so the move into LOADING does not overlap fillSlots
    * or the drains.
    */
   void beginLoading(int guard) {
      try {
         synchronized(this) {
            this.handleStall(1992213278);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.b(" + ')');
      }
   }

   /**
    * Moves to CLOSED only from PAUSED or later, and does nothing if already CLOSED or earlier.
    * Unlike pause and stop, a wrong state returns quietly.
    */
   public void release(int guard) {
      try {
         synchronized(this) {
            if(this.getStatus(-2115928797) == StateCode.CLOSED || this.getStatus(-1027560113).value * -1383431911 < StateCode.PAUSED.value * -1383431911) {
               return;
            }

            this.setState(StateCode.CLOSED, -1846236897);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.y(" + ')');
      }
   }

   /**
    * Stores the listener and, when it is not null, passes it the host and channelVolumes at once.
    */
   void setListener(VertexTransformer listener) {
      this.listener = listener;
      if(null != this.listener) {
         this.listener.applyTransformRange(this.host, this.channelVolumes, null, 1876223846);
      }

   }

   /**
    * Chunk count held by the host's stream, or 0 when the host is not a FileSourceOwner.
    * drainQueueD compares it with ticks.
    */
   int getTrackCount(int guard) {
      try {
         if(null != this.host && this.host instanceof FileSourceOwner) {
            return ((FileSourceOwner)this.host).getStream((byte)11).getChunkCount(-1714426023);
         } else {
            return 0;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ak(" + ')');
      }
   }

   /**
    * Computes the output level. The settings entry for sequence gives gain (default 1.0) and a
    * level (default 0.1). The level is multiplied by volume and by the largest channel value.
    * Example: level 0.5, volume 0.8 and channels 1.0 and 0.6 give 0.4.
    */
   void updateVolume(int guard) {
      try {
         FloatIntSorter settings = this.backend.getSlot(1695747661).findEntry(this.sequence * -710468061, (short)14552);
         this.gain = null != settings?settings.getCombinedValue(-2019996285):1.0F;
         float level = (settings != null?settings.getChainedValue(1750458455):0.1F) * this.volume;
         // With no channels the peak starts at 1, so the level passes through unchanged. With
         // channels it starts at 0 and takes the largest value.
         float peak = this.channelVolumes.length > 0?0.0F:1.0F;

         for(int index = 0; index < this.channelVolumes.length; ++index) {
            if(this.channelVolumes[index] > peak) {
               peak = this.channelVolumes[index];
            }
         }

         float newGain = level * peak;
         // When isAudible fails, the level is forced to -1. That value keeps fillSlots from
         // finishing loading and reads as silent.
         if(!this.isAudible(2142539011)) {
            newGain = -1.0F;
         }

         // gainLevel is written, and ready set, only when the value actually changes.
         if(this.getGain(-1575068161) != newGain) {
            this.setGainLevelSync(newGain, 1702369880);
            this.ready = true;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.e(" + ')');
      }
   }

   /**
    * Same as setListener, with exceptions wrapped.
    */
   void attachListener(VertexTransformer listener, byte guard) {
      try {
         this.listener = listener;
         if(null != this.listener) {
            this.listener.applyTransformRange(this.host, this.channelVolumes, null, 1880344881);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.o(" + ')');
      }
   }

   Object getHost(byte guard) {
      try {
         return this.host;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ar(" + ')');
      }
   }

   public boolean isReady(int guard) {
      try {
         return this.ready;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.x(" + ')');
      }
   }

   /**
    * Runs one tick step (suspendSafe) under the monitor.
    */
   public void refresh(byte guard) {
      try {
         synchronized(this) {
            this.suspendSafe(252804892);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.m(" + ')');
      }
   }

   BufferHolder getBuffer(int size) {
      return this.mixer.getRouteAt(size);
   }

   /**
    * Same test as hasReadyTrack, without exception wrapping.
    */
   boolean checkTrackReady() {
      synchronized(this) {
         if(null != this.host && this.host instanceof FileSourceOwner) {
            PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)-12);
            if(null != stream) {
               return stream.isComplete((byte)57);
            }
         }

         return false;
      }
   }

   /**
    * Acts under the monitor only when the decoder path is IDLE. If a handle exists and the backend
    * reports at least rate, the handle is released and the state set to IDLE. With no handle the
    * state becomes IDLE directly.
    */
   void handleEnd(int guard) {
      try {
         synchronized(this) {
            if(this.mixer.getPath() == DecoderState.IDLE) {
               if(null != this.handle) {
                  if(this.backend.computeHash(this.handle, (byte)0) >= 1167759039 * this.rate) {
                     this.backend.setFlags(this.handle, 1233550815);
                     this.handle = null;
                     this.setState(StateCode.IDLE, -2021702485);
                  }
               } else {
                  this.setState(StateCode.IDLE, -1809323125);
               }
            }
         }

         // resetAll runs on every call, outside the monitor, whichever branch above was taken.
         this.resetAll(1982757294);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.q(" + ')');
      }
   }

   /**
    * Enters LOADING only from a state ordered below LOADING that is not CLOSED. It marks the sound
    * stalled, tells the listener, and recomputes the level.
    */
   void handleStall(int guard) {
      try {
         if(this.getStatus(-190697118) == StateCode.CLOSED) {
            return;
         } else if(this.getStatus(-1128637877).value * -1383431911 >= StateCode.LOADING.value * -1383431911) {
            return;
         } else {
            this.setState(StateCode.LOADING, -1624349904);
            this.stalled = true;
            this.notifyListener(120537697);
            this.updateVolume(-1724303485);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.l(" + ')');
      }
   }

   /**
    * The listener is told only when the sound is stalled, the state lies from LOADING up to but
    * not including CANCELLED, a listener is set, and no fade is in progress.
    */
   void notifyListener(int guard) {
      try {
         if(this.stalled && this.getStatus(-666772729).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-1907488153).value * -1383431911 < StateCode.CANCELLED.value * -1383431911 && null != this.listener && this.targetVolume == this.volume) {
            this.listener.applyTransformRange(this.host, this.channelVolumes, null, 1827908443);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.g(" + ')');
      }
   }

   /**
    * Makes every drain method return at once until resumeOutput or a similar method clears the
    * flag.
    */
   void suspend(int guard) {
      try {
         this.suspended = true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.p(" + ')');
      }
   }

   void resumeOutput(int guard) {
      try {
         this.suspended = false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.a(" + ')');
      }
   }

   /**
    * Works only in states from LOADING up to but not including CLOSED, and while isAudible holds.
    * It polls the decoder and refills the ring under the monitor, then yields outside it so other
    * threads can take the lock.
    */
   public void pump(byte guard) {
      try {
         if(this.getStatus(-754252401).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-497154535).value * -1383431911 < StateCode.CLOSED.value * -1383431911 && this.isAudible(1644292881)) {
            synchronized(this) {
               this.mixer.poll();
               this.fillSlots(580372989);
            }

            Thread.yield();
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.v(" + ')');
      }
   }

   /**
    * Refills one ring slot per call, then updates the loaded and ended states. Streamed sounds
    * first replay chunks the host already holds. Otherwise it takes the decoder's next output,
    * applies the loop-start and loop-end rules, and for streams sends the new chunk back to the
    * host.
    */
   void fillSlots(int guard) {
      try {
         if(null == this.slots) {
            return;
         }

         // Stays 1 unless the count below finds at least one occupied slot; playback can end only
         // when the ring is empty.
         int idle = 1;
         DecoderState path = this.mixer.getPath();
         // Slots are filled only while the decoder reports that it is moving. The status checks
         // after the fill run in either case.
         if(this.mixer.isMoving()) {
            // Replay branch: the host already holds chunk ticks, so a copy of it fills the slot
            // without waiting on the decoder.
            if(this.streaming && this.hasData(927320059 * this.ticks, 1509917864)) {
               // A non-null slot at the write head means the ring is full, and this call stores
               // nothing.
               if(this.slots[-1074432541 * this.slotCursor] == null) {
                  BufferHolder chunk = this.copyTrackData(this.ticks * 927320059, -1560201510);
                  if(null != chunk) {
                     this.slots[this.slotCursor * -1074432541] = new ResourceSlot(this, chunk, false);
                     int frameSize = this.mixer.getX();
                     // The frame count is the slot's byte length divided by the decoder's frame
                     // size, passed through mixer.getBonus. Example: 4096 bytes with a frame size
                     // of 4 give 1024 before that call.
                     int frames = this.mixer.getBonus(457405365 * this.slots[this.slotCursor * -1074432541].resource.position / frameSize);
                     this.consumed += frames * 1802554225;
                     // On the first pass the intro before dataStart plays. On later passes a slot
                     // that ends before dataStart is dropped.
                     if(false == this.noLoop && this.looping && this.playedCount * -1407090705 > 0) {
                        if(-2014014063 * this.consumed < this.dataStart * -121566599) {
                           this.slots[-1074432541 * this.slotCursor] = null;
                        } else if(this.consumed * -2014014063 >= this.dataStart * -121566599 && this.consumed * -2014014063 - frames < this.dataStart * -121566599) {
                           // Example: consumed reaches 1030 after adding 100 frames, with
                           // dataStart 1000. The slot crosses the start, and the marker is
                           // placed 70 frames in, where dataStart lies (as the loop end's tail).
                           this.slots[this.slotCursor * -1074432541].frameCounter = this.mixer.getHealthFor((frames - (this.consumed * -2014014063 - -121566599 * this.dataStart)) * frameSize) * -211297439;
                        }
                     }

                     this.ticks += 2078681907;
                     // Loop end reached and loops left (a negative loopCount is unlimited). tail
                     // is the number of frames in this slot before loopEnd. Example: 100 frames
                     // and consumed 1050 with loopEnd 1000 give a tail of 50, and the cut is set
                     // there.
                     if(false == this.noLoop && this.looping && this.consumed * -2014014063 >= 881105277 * this.loopEnd && (this.playedCount * -1407090705 < -1308222519 * this.loopCount || -1308222519 * this.loopCount < 0)) {
                        int tail = frames - (-2014014063 * this.consumed - this.loopEnd * 881105277);
                        this.slots[this.slotCursor * -1074432541].timerValue = this.mixer.getHealthFor(frameSize * tail) * 1851810093;
                        this.ticks = 0;
                        this.consumed = 0;
                        this.playedCount += 580751119;
                     }

                     // The write head moves only when the slot was kept, so a dropped slot's place
                     // is filled again on the next call.
                     if(null != this.slots[this.slotCursor * -1074432541]) {
                        this.slotCursor -= 463112245;
                        this.slotCursor = this.slotCursor * -1074432541 % this.slots.length * -463112245;
                     }
                  }
               }
            } else if(!this.hasReadyTrack((short)207) || !this.streaming) {
               int health = this.mixer.getHealth();
               // The request size is rate passed through mixer.getBonus. A read happens only while
               // the path is not FINISHED and health is above zero.
               int wanted = this.mixer.getBonus(this.rate * 1167759039);
               if(!this.exhausted && null == this.slots[this.slotCursor * -1074432541]) {
                  if(DecoderState.FINISHED != path && health > 0) {
                     BufferHolder chunk = this.readChunk(wanted, (byte)24);
                     this.slots[-1074432541 * this.slotCursor] = chunk != null?new ResourceSlot(this, chunk, false):null;
                     // A null chunk leaves the slot empty and counts 0 bytes, so frames is 0 and
                     // the slot is dropped by the test below.
                     int size = null != this.slots[this.slotCursor * -1074432541]?this.slots[this.slotCursor * -1074432541].resource.position * 457405365:0;
                     int frameSize = this.mixer.getX();
                     int frames = this.mixer.getBonus(size / frameSize);
                     this.pendingBytes += -808482295 * frames;
                     if(-1399249863 * this.pendingBytes > -2014014063 * this.consumed) {
                        this.consumed += 1802554225 * frames;
                        int left = health - frames;
                        if(!this.noLoop && this.looping && this.playedCount * -1407090705 > 0) {
                           if(-2014014063 * this.consumed < this.dataStart * -121566599) {
                              this.slots[-1074432541 * this.slotCursor] = null;
                           } else if(-2014014063 * this.consumed >= -121566599 * this.dataStart && -2014014063 * this.consumed - frames < -121566599 * this.dataStart) {
                              this.slots[this.slotCursor * -1074432541].frameCounter = this.mixer.getHealthFor((frames - (this.consumed * -2014014063 - this.dataStart * -121566599)) * frameSize) * -211297439;
                           }
                        }

                        if(this.slots[-1074432541 * this.slotCursor] != null) {
                           // When the host does not yet hold chunk ticks, a copy of the new slot
                           // is added to its stream, where the replay branch reads chunks by
                           // index.
                           if(this.streaming && !this.hasData(927320059 * this.ticks, 634304091)) {
                              this.sendData(this.slots[-1074432541 * this.slotCursor].resource, (byte)40);
                           }

                           // Same loop-end handling as the replay branch, with the same pass
                           // test as it and the decoder restart below.
                           if(!this.noLoop && this.looping && -2014014063 * this.consumed >= 881105277 * this.loopEnd && (-1407090705 * this.playedCount < this.loopCount * -1308222519 || -1308222519 * this.loopCount < 0)) {
                              int tail = frames - (-2014014063 * this.consumed - 881105277 * this.loopEnd);
                              this.slots[this.slotCursor * -1074432541].timerValue = this.mixer.getHealthFor(frameSize * tail) * 1851810093;
                              this.ticks = 0;
                              this.playedCount += 580751119;
                              this.consumed = 0;
                           } else {
                              this.ticks += 2078681907;
                           }

                           this.slotCursor -= 463112245;
                           this.slotCursor = -1074432541 * this.slotCursor % this.slots.length * -463112245;
                        }
                     } else {
                        this.slots[-1074432541 * this.slotCursor] = null;
                     }
                  } else if(path == DecoderState.FINISHED && this.looping && false == this.noLoop && (this.playedCount * -1407090705 < -1308222519 * this.loopCount || this.loopCount * -1308222519 < 0)) {
                     this.mixer.setRunning(true);
                  }
               }
            }
         }

         int filled = 0;

         for(int index = 0; index < this.slots.length; ++index) {
            if(null != this.slots[index]) {
               ++filled;
               idle = 0;
            }
         }

         // Loading finishes once gainLevel is non-negative and either every slot is full or the
         // decoder path is DRAINING or FINISHED. Only then does output start copying from the ring.
         if(!this.isLoaded && this.getGain(-592950136) >= 0.0F && (filled >= -798696111 * this.slotCount || path == DecoderState.FINISHED || path == DecoderState.DRAINING)) {
            this.isLoaded = true;
            this.setState(StateCode.READY, -2048730294);
         }

         // Playback ends when the decoder is moving, the ring is empty, no more input will come
         // (host stream complete, exhausted, or path FINISHED), and no loop is left. The state
         // becomes CANCELLED, and a streamed sound marks the host stream complete.
         if(this.mixer.isMoving() && idle != 0 && (this.hasReadyTrack((short)207) || this.exhausted || DecoderState.FINISHED == path) && (!this.looping || false == this.noLoop && -1407090705 * this.playedCount >= -1308222519 * this.loopCount && this.loopCount * -1308222519 >= 0)) {
            this.setState(StateCode.CANCELLED, -2137053706);
            this.stalled = false;
            if(this.streaming) {
               this.closeTrack(-1140527924);
            }
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.an(" + ')');
      }
   }

   void setDirect(boolean direct, byte guard) {
      try {
         this.direct = direct;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.aj(" + ')');
      }
   }

   /**
    * Same guards as processQueueC. One slot at most is written per call, so any budget past a
    * slot's end waits for the next call.
    */
   public void drainQueue(int guard) {
      try {
         synchronized(this) {
            if(this.suspended) {
               return;
            }

            if(this.handle == null) {
               return;
            }

            int available = this.backend.computeHash(this.handle, (byte)62);
            if(available <= 0) {
               return;
            }

            if(this.slots != null && null != this.slots[-1816858499 * this.slotIndex] && this.isLoaded) {
               int count = available + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].resource.position * 457405365?457405365 * this.slots[-1816858499 * this.slotIndex].resource.position - this.readPos * -1692016179:available;
               // A later pass starts at the loop-start marker however few bytes this copy takes; the
               // uncalled twins (processQueueC ...) jump only when one copy crosses it.
               if(this.readPos * -1692016179 < 1364461729 * this.slots[this.slotIndex * -1816858499].frameCounter && this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 >= 0) {
                  this.readPos += -317325787 * this.slots[-1816858499 * this.slotIndex].frameCounter - this.readPos * 1;
                  count = available + this.readPos * -1692016179 > 457405365 * this.slots[this.slotIndex * -1816858499].resource.position?this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 - -1692016179 * this.readPos:available;
               }

               if(count + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 && -78276955 * this.slots[this.slotIndex * -1816858499].timerValue >= 0) {
                  count = this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 - this.readPos * -1692016179;
               }

               this.applyVolume(this.slots[-1816858499 * this.slotIndex].resource.data, this.readPos * -1692016179, count + -1692016179 * this.readPos, -1004764541);
               this.backend.writeBytesAt(this.handle, this.slots[-1816858499 * this.slotIndex].resource.data, -1692016179 * this.readPos, count, -417401719);
               this.readPos += count * 94499589;
               int remaining = available - count;
               if(-1692016179 * this.readPos >= this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 || this.readPos * -1692016179 >= -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue && -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue >= 0) {
                  this.slots[this.slotIndex * -1816858499].resetState(-1187714563);
                  this.slots[this.slotIndex * -1816858499] = null;
                  this.slotIndex += 565184725;
                  this.slotIndex = this.slotIndex * -1816858499 % this.slots.length * 565184725;
                  this.readPos = 0;
               }
            }

            return;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.as(" + ')');
      }
   }

   /**
    * Scales samples in the range from start to end, in place, channel by channel: the channel
    * index steps once per sample and wraps at channelVolumes.length, which matches interleaved
    * frames. Any sample width other than 8 or 16 bits throws.
    */
   void applyVolume(byte[] samples, int start, int end, int guard) {
      try {
         int pos = start;
         int channel = 0;
         int bits = this.mixer.getInteraction().bits * -1708049387;

         while(pos < samples.length && pos < end) {
            // The factor for each sample is volume × gain × that channel's value. Example for 8
            // bits: a sample of 100 with a factor of 0.5 becomes 50.
            float factor = this.volume * this.gain * this.channelVolumes[channel];
            if(16 == bits) {
               // 16-bit samples are read low byte first, with the high byte signed, and written
               // back in the same order. That is why pos moves by two.
               int sample = (int)(((samples[1 + pos] << 8) + (samples[pos] & 255)) * (factor * factor));
               samples[pos++] = (byte)sample;
               samples[pos++] = (byte)(sample >> 8);
            } else {
               if(8 != bits) {
                  throw new RuntimeException("");
               }

               byte sample = (byte)(int)(samples[pos] * factor);
               samples[pos++] = sample;
            }

            ++channel;
            channel %= this.channelVolumes.length;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ax(" + ')');
      }
   }

   /**
    * Asks the decoder for the next decoded buffer of the given size. fillSlots stores the result
    * in a slot and treats null as no data.
    */
   BufferHolder readChunk(int size, byte guard) {
      try {
         return this.mixer.getRouteAt(size);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.af(" + ')');
      }
   }

   /**
    * Adds a copy of the buffer's filled bytes to the host stream. A copy is needed because
    * applyVolume later changes slot arrays in place, which would otherwise change the stored
    * chunk.
    */
   void sendData(BufferHolder buffer, byte guard) {
      try {
         if(this.host != null && this.host instanceof FileSourceOwner) {
            PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)-16);
            byte[] copy = new byte[457405365 * buffer.position];
            System.arraycopy(buffer.data, 0, copy, 0, 457405365 * buffer.position);
            BufferHolder duplicate = new BufferHolder(copy);
            duplicate.position = buffer.position * 1;
            stream.addChunk(duplicate, (short)-15064);
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ae(" + ')');
      }
   }

   /**
    * Returns a fresh buffer sized to the host chunk's filled length and containing its bytes.
    * Scaling the slot then leaves the stored chunk as it was.
    */
   BufferHolder copyTrackData(int index, int guard) {
      try {
         if(null != this.host && this.host instanceof FileSourceOwner) {
            BufferHolder chunk = ((FileSourceOwner)this.host).getStream((byte)18).getChunk(index, -1742930281);
            BufferHolder copy = new BufferHolder(chunk.position * 457405365, true);
            copy.writeBuffer5(chunk, 425776210);
            return copy;
         } else {
            return null;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ab(" + ')');
      }
   }

   /**
    * True when the host's stream holds chunk index. It is always false for hosts that are not
    * FileSourceOwner instances.
    */
   boolean hasData(int index, int guard) {
      try {
         if(null != this.host && this.host instanceof FileSourceOwner) {
            return ((FileSourceOwner)this.host).getStream((byte)29).hasChunk(index, -1692536652);
         }

         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.aw(" + ')');
      }
   }

   /**
    * Same rule as pause: it throws from PAUSED or any later state.
    */
   public void cancelStop() {
      if(this.getStatus(-686903431).value * -1383431911 >= StateCode.PAUSED.value * -1383431911) {
         throw new RuntimeException("");
      } else {
         this.setState(StateCode.PAUSED, -1656030888);
      }
   }

   void assignState(StateCode state) {
      this.state = state;
   }

   void clearSuspend() {
      this.suspended = false;
   }

   /**
    * Same as beginLoading, without exception wrapping.
    */
   void clearAndReleaseSync() {
      synchronized(this) {
         this.handleStall(1825165832);
      }
   }

   /**
    * Returns the player to its state before load, under the monitor. Each slot is reset before the
    * ring is dropped. The decoder is reset and gainLevel set to -1. handle, state, rate,
    * slotCount, channelVolumes and noLoop are left as they are.
    */
   void resetAll(int guard) {
      try {
         synchronized(this) {
            this.data = null;
            this.sequence = 0;
            this.volume = 0.0F;
            this.gain = 0.0F;
            this.looping = false;
            this.loopCount = 0;
            this.speed = 1.0F;
            this.source = null;
            this.chunkIndex = 0;
            this.seekPos = 0;
            if(null != this.slots) {
               for(int index = 0; index < this.slots.length; ++index) {
                  if(null != this.slots[index]) {
                     this.slots[index].resetState(903827770);
                  }
               }
            }

            this.slots = null;
            this.streaming = false;
            this.slotIndex = 0;
            this.dataStart = 0;
            this.loopEnd = 0;
            this.sampleCount = 0;
            this.blockSize = 0;
            this.chunkCount = 0;
            this.offsets = null;
            this.lengths = null;
            this.positions = null;
            this.headOffset = 0;
            this.stalled = false;
            this.mixer.reset();
            this.direct = false;
            this.listener = null;
            this.host = null;
            this.readPos = 0;
            this.consumed = 0;
            this.pendingBytes = 0;
            this.exhausted = false;
            this.chunkCursor = 0;
            this.slotCursor = 0;
            this.isLoaded = false;
            this.streamOffset = 0;
            this.setGainLevelSync(-1.0F, -948916399);
            this.ready = false;
            this.targetVolume = 0.0F;
            this.fadeEnd = 0L;
            this.fadeStart = 0L;
            this.prevVolume = 0.0F;
            this.ticks = 0;
            this.playedCount = 0;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ag(" + ')');
      }
   }

   /**
    * Same steps as resetAll, without exception wrapping.
    */
   void reset() {
      synchronized(this) {
         this.data = null;
         this.sequence = 0;
         this.volume = 0.0F;
         this.gain = 0.0F;
         this.looping = false;
         this.loopCount = 0;
         this.speed = 1.0F;
         this.source = null;
         this.chunkIndex = 0;
         this.seekPos = 0;
         if(null != this.slots) {
            for(int index = 0; index < this.slots.length; ++index) {
               if(null != this.slots[index]) {
                  this.slots[index].resetState(458090433);
               }
            }
         }

         this.slots = null;
         this.streaming = false;
         this.slotIndex = 0;
         this.dataStart = 0;
         this.loopEnd = 0;
         this.sampleCount = 0;
         this.blockSize = 0;
         this.chunkCount = 0;
         this.offsets = null;
         this.lengths = null;
         this.positions = null;
         this.headOffset = 0;
         this.stalled = false;
         this.mixer.reset();
         this.direct = false;
         this.listener = null;
         this.host = null;
         this.readPos = 0;
         this.consumed = 0;
         this.pendingBytes = 0;
         this.exhausted = false;
         this.chunkCursor = 0;
         this.slotCursor = 0;
         this.isLoaded = false;
         this.streamOffset = 0;
         this.setGainLevelSync(-1.0F, 1687019202);
         this.ready = false;
         this.targetVolume = 0.0F;
         this.fadeEnd = 0L;
         this.fadeStart = 0L;
         this.prevVolume = 0.0F;
         this.ticks = 0;
         this.playedCount = 0;
      }
   }

   /**
    * Same steps and results as open, with exceptions wrapped. The unused flag parameter is ignored
    * there as well.
    */
   boolean load(byte[] data, FileProvider source, int sequence, float volume, boolean flag, boolean looping, int loopCount, float speed, Object host, int guard) {
      try {
         synchronized(this) {
            if(null != source) {
               this.data = null;
               this.source = source;
            } else {
               this.data = data;
            }

            this.host = host;
            this.sequence = 894534027 * sequence;
            this.volume = volume;
            this.looping = looping;
            this.loopCount = 1460203129 * loopCount;
            this.speed = speed;
            byte[] bytes = null;
            if(this.data != null) {
               bytes = this.data;
            } else if(null != this.source) {
               this.chunkIndex = 0;
               bytes = this.source.readBlockFlagged(this.chunkIndex * 439832453, (byte)1);
            }

            if(null != bytes) {
               BufferHolder buffer = new BufferHolder(bytes);
               // header magic "JAGA"
               if(buffer.readUnsignedByte((byte)1) == 74 && buffer.readUnsignedByte((byte)1) == 65 && buffer.readUnsignedByte((byte)1) == 71 && buffer.readUnsignedByte((byte)1) == 65) {
                  this.dataStart = buffer.readIntBE(188033574) * -1359790135;
                  this.loopEnd = buffer.readIntBE(148848102) * 2139580373;
                  this.blockSize = buffer.readIntBE(-1973379917) * 1628737411;
                  this.sampleCount = buffer.readIntBE(-1215902585) * -1837594887;
                  this.chunkCount = buffer.readIntBE(1106913374) * -1783376439;
                  if(null == this.handle) {
                     this.handle = this.backend.createEntryWithId(-945857719 * this.sampleCount, this.blockSize * 1408399147, this.mixer.getInteraction(), this.mixer.getFloor(), this.rate * 1167759039, this.speed, -1316891459);
                     if(this.handle == null) {
                        this.setState(StateCode.CANCELLED, -1597631103);
                        return false;
                     }
                  }

                  this.offsets = new int[this.chunkCount * -771074951];
                  this.lengths = new int[-771074951 * this.chunkCount];
                  this.positions = new int[this.chunkCount * -771074951];
                  int offset = 457405365 * buffer.position + -1873632312 * this.chunkCount;

                  for(int index = 0; index < this.chunkCount * -771074951; ++index) {
                     this.offsets[index] = offset;
                     this.lengths[index] = buffer.readIntBE(-1622888669);
                     this.positions[index] = buffer.readIntBE(1499581537);
                     offset += this.lengths[index];
                  }

                  this.headOffset = buffer.position * -1785263693;
                  this.slots = new ResourceSlot[-798696111 * this.slotCount];
                  this.channelVolumes = new float[2];

                  for(int index = 0; index < this.channelVolumes.length; ++index) {
                     this.channelVolumes[index] = 1.0F;
                  }

                  if(this.host instanceof FileSourceOwner) {
                     this.streaming = ((FileSourceOwner)this.host).getStream((byte)58).isStreaming(-727185601);
                     this.noLoop = !this.streaming;
                  }

                  this.mixer.setRoute(this.noLoop, this.looping?-1308222519 * this.loopCount:0, this.dataStart * -121566599, this.loopEnd * 881105277);
                  if(this.source != null) {
                     int remaining = buffer.data.length - 2081851639 * this.headOffset;
                     byte[] copy = ByteArrayPool.acquireInternal(remaining, true, 2144799408);
                     System.arraycopy(buffer.data, 2081851639 * this.headOffset, copy, 0, remaining);
                     buffer.data = copy;
                     buffer.position = remaining * 2075402909;
                     this.mixer.queueBuffer(buffer);
                     this.chunkIndex -= 1130081971;
                  } else {
                     this.direct = true;
                  }

                  return true;
               }

               throw new RuntimeException("");
            }

            return null != bytes;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.j(" + ')');
      }
   }

   /**
    * Same as hasData.
    */
   boolean hasReadyUserTrack(int index) {
      if(null != this.host && this.host instanceof FileSourceOwner) {
         return ((FileSourceOwner)this.host).getStream((byte)91).hasChunk(index, -1937412818);
      } else {
         return false;
      }
   }

   /**
    * Same as sendData.
    */
   void submitChunk(BufferHolder buffer) {
      if(this.host != null && this.host instanceof FileSourceOwner) {
         PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)27);
         byte[] copy = new byte[457405365 * buffer.position];
         System.arraycopy(buffer.data, 0, copy, 0, 457405365 * buffer.position);
         BufferHolder duplicate = new BufferHolder(copy);
         duplicate.position = buffer.position * 1;
         stream.addChunk(duplicate, (short)351);
      }

   }

   void putState(StateCode state) {
      this.state = state;
   }

   void storeState(StateCode state) {
      this.state = state;
   }

   /**
    * Returns the level set by updateVolume. It is negative (-1) while the sound is silent or
    * reset.
    */
   public float getGain(int guard) {
      try {
         return this.gainLevel;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.k(" + ')');
      }
   }

   /**
    * Despite its name, it returns true only in the CLOSED state.
    */
   boolean isPlaying() {
      return StateCode.CLOSED == this.state;
   }

   void applyState(StateCode state) {
      this.state = state;
   }

   boolean isPaused() {
      return StateCode.CLOSED == this.state;
   }

   public StateCode getState() {
      return this.state;
   }

   Object getHandle() {
      return this.host;
   }

   /**
    * Same as release, without exception wrapping.
    */
   public void requestClose() {
      synchronized(this) {
         if(this.getStatus(-1542859751) == StateCode.CLOSED || this.getStatus(-1389336618).value * -1383431911 < StateCode.PAUSED.value * -1383431911) {
            return;
         }

         this.setState(StateCode.CLOSED, -2093945882);
      }
   }

   void resumeNow() {
      this.suspended = false;
   }

   public void stopAndClear() {
      if(this.getStatus(-2140639611).value * -1383431911 < StateCode.PAUSED.value * -1383431911) {
         throw new RuntimeException("");
      } else {
         this.host = null;
         this.setState(StateCode.FINISHED, -1991209872);
      }
   }

   /**
    * Same as fadeVolume, without exception wrapping.
    */
   void setVolumeFade(float target, int duration) {
      if(duration <= 0) {
         this.volume = target;
         this.targetVolume = this.volume;
         this.fadeStart = 0L;
         this.fadeEnd = 0L;
      } else {
         this.prevVolume = this.volume;
         this.targetVolume = target;
         this.fadeStart = MonotonicClock.currentTimeChecked(-270635168) * -3059038493432417915L;
         this.fadeEnd = (this.fadeStart * -1602967737049194675L + (long)duration) * -1035416175607127011L;
      }

   }

   void setVolumeFadeB(float target, int duration) {
      if(duration <= 0) {
         this.volume = target;
         this.targetVolume = this.volume;
         this.fadeStart = 0L;
         this.fadeEnd = 0L;
      } else {
         this.prevVolume = this.volume;
         this.targetVolume = target;
         this.fadeStart = MonotonicClock.currentTimeChecked(-270635168) * -3059038493432417915L;
         this.fadeEnd = (this.fadeStart * -1602967737049194675L + (long)duration) * -1035416175607127011L;
      }

   }

   float getVolumeValue() {
      return this.volume;
   }

   float getVolumeLevel() {
      return this.volume;
   }

   /**
    * Same steps and results as open.
    */
   boolean prepare(byte[] data, FileProvider source, int sequence, float volume, boolean flag, boolean looping, int loopCount, float speed, Object host) {
      synchronized(this) {
         if(null != source) {
            this.data = null;
            this.source = source;
         } else {
            this.data = data;
         }

         this.host = host;
         this.sequence = 894534027 * sequence;
         this.volume = volume;
         this.looping = looping;
         this.loopCount = 1460203129 * loopCount;
         this.speed = speed;
         byte[] bytes = null;
         if(this.data != null) {
            bytes = this.data;
         } else if(null != this.source) {
            this.chunkIndex = 0;
            bytes = this.source.readBlockFlagged(this.chunkIndex * 439832453, (byte)1);
         }

         if(null != bytes) {
            BufferHolder buffer = new BufferHolder(bytes);
            // header magic "JAGA"
            if(buffer.readUnsignedByte((byte)1) == 74 && buffer.readUnsignedByte((byte)1) == 65 && buffer.readUnsignedByte((byte)1) == 71 && buffer.readUnsignedByte((byte)1) == 65) {
               this.dataStart = buffer.readIntBE(-1229004553) * -1359790135;
               this.loopEnd = buffer.readIntBE(846859988) * 2139580373;
               this.blockSize = buffer.readIntBE(71913451) * 1628737411;
               this.sampleCount = buffer.readIntBE(1792568700) * -1837594887;
               this.chunkCount = buffer.readIntBE(-1926479403) * -1783376439;
               if(null == this.handle) {
                  this.handle = this.backend.createEntryWithId(-945857719 * this.sampleCount, this.blockSize * 1408399147, this.mixer.getInteraction(), this.mixer.getFloor(), this.rate * 1167759039, this.speed, 1448909042);
                  if(this.handle == null) {
                     this.setState(StateCode.CANCELLED, -1794779228);
                     return false;
                  }
               }

               this.offsets = new int[this.chunkCount * -771074951];
               this.lengths = new int[-771074951 * this.chunkCount];
               this.positions = new int[this.chunkCount * -771074951];
               int offset = 457405365 * buffer.position + -1873632312 * this.chunkCount;

               for(int index = 0; index < this.chunkCount * -771074951; ++index) {
                  this.offsets[index] = offset;
                  this.lengths[index] = buffer.readIntBE(-40236133);
                  this.positions[index] = buffer.readIntBE(-223756588);
                  offset += this.lengths[index];
               }

               this.headOffset = buffer.position * -1785263693;
               this.slots = new ResourceSlot[-798696111 * this.slotCount];
               this.channelVolumes = new float[2];

               for(int index = 0; index < this.channelVolumes.length; ++index) {
                  this.channelVolumes[index] = 1.0F;
               }

               if(this.host instanceof FileSourceOwner) {
                  this.streaming = ((FileSourceOwner)this.host).getStream((byte)11).isStreaming(2008345612);
                  this.noLoop = !this.streaming;
               }

               this.mixer.setRoute(this.noLoop, this.looping?-1308222519 * this.loopCount:0, this.dataStart * -121566599, this.loopEnd * 881105277);
               if(this.source != null) {
                  int remaining = buffer.data.length - 2081851639 * this.headOffset;
                  byte[] copy = ByteArrayPool.acquireInternal(remaining, true, 2075495174);
                  System.arraycopy(buffer.data, 2081851639 * this.headOffset, copy, 0, remaining);
                  buffer.data = copy;
                  buffer.position = remaining * 2075402909;
                  this.mixer.queueBuffer(buffer);
                  this.chunkIndex -= 1130081971;
               } else {
                  this.direct = true;
               }

               return true;
            }

            throw new RuntimeException("");
         }

         return null != bytes;
      }
   }

   /**
    * Same as sendData.
    */
   void dispatchCopy(BufferHolder buffer) {
      if(this.host != null && this.host instanceof FileSourceOwner) {
         PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)-58);
         byte[] copy = new byte[457405365 * buffer.position];
         System.arraycopy(buffer.data, 0, copy, 0, 457405365 * buffer.position);
         BufferHolder duplicate = new BufferHolder(copy);
         duplicate.position = buffer.position * 1;
         stream.addChunk(duplicate, (short)7991);
      }

   }

   /**
    * Same as beginLoading.
    */
   void handleStallSync() {
      synchronized(this) {
         this.handleStall(2109419708);
      }
   }

   /**
    * Same steps as tick, with exceptions wrapped. refresh and playIfIdle call it under the
    * monitor.
    */
   void suspendSafe(int guard) {
      try {
         if(this.getStatus(-401539111).value * -1383431911 >= -1383431911 * StateCode.LOADING.value) {
            if(this.getStatus(-1812978238) == StateCode.FINISHED) {
               this.handleEnd(886955385);
            } else {
               this.drainQueueD(-731238046);
               if(this.volume != this.targetVolume) {
                  long now = MonotonicClock.currentTimeChecked(-270635168);
                  if(now > this.fadeEnd * 6891552405551021621L) {
                     this.volume = this.targetVolume;
                  } else {
                     this.volume = (this.targetVolume - this.prevVolume) / (float)(this.fadeEnd * 6891552405551021621L - this.fadeStart * -1602967737049194675L) * (float)(now - this.fadeStart * -1602967737049194675L) + this.prevVolume;
                     this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
                  }
               }

               this.updateVolume(32897378);
               if(this.getStatus(-1910394554).value * -1383431911 < -1383431911 * StateCode.CLOSED.value) {
                  this.notifyListener(-1599149339);
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.s(" + ')');
      }
   }

   /**
    * Same as release: it moves to CLOSED only from PAUSED or later.
    */
   public void restartSync() {
      synchronized(this) {
         if(this.getStatus(-762696310) == StateCode.CLOSED || this.getStatus(-1059096100).value * -1383431911 < StateCode.PAUSED.value * -1383431911) {
            return;
         }

         this.setState(StateCode.CLOSED, -1771884030);
      }
   }

   /**
    * Same as refresh.
    */
   public void playIfIdle() {
      synchronized(this) {
         this.suspendSafe(-893937213);
      }
   }

   /**
    * Same as copyTrackData.
    */
   BufferHolder getHandleCopy(int index) {
      if(null != this.host && this.host instanceof FileSourceOwner) {
         BufferHolder chunk = ((FileSourceOwner)this.host).getStream((byte)78).getChunk(index, -2002698805);
         BufferHolder copy = new BufferHolder(chunk.position * 457405365, true);
         copy.writeBuffer5(chunk, -373265326);
         return copy;
      } else {
         return null;
      }
   }

   /**
    * Same as setListener.
    */
   void bindListener(VertexTransformer listener) {
      this.listener = listener;
      if(null != this.listener) {
         this.listener.applyTransformRange(this.host, this.channelVolumes, null, 1929762095);
      }

   }

   /**
    * Same test as isAudible.
    */
   boolean isLoaded() {
      if(this.channelVolumes == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelVolumes.length; ++index) {
            float channel = this.channelVolumes[index];
            if(this.volume * channel > loudest) {
               loudest = channel;
            }

            if(channel > peak) {
               peak = channel;
            }
         }

         if(loudest < 1.0E-5F) {
            if(peak >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   boolean canPlay() {
      if(this.channelVolumes == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelVolumes.length; ++index) {
            float channel = this.channelVolumes[index];
            if(this.volume * channel > loudest) {
               loudest = channel;
            }

            if(channel > peak) {
               peak = channel;
            }
         }

         if(loudest < 1.0E-5F) {
            if(peak >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   boolean hasAudibleVolume() {
      if(this.channelVolumes == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelVolumes.length; ++index) {
            float channel = this.channelVolumes[index];
            if(this.volume * channel > loudest) {
               loudest = channel;
            }

            if(channel > peak) {
               peak = channel;
            }
         }

         if(loudest < 1.0E-5F) {
            if(peak >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Same as stop: it requires PAUSED or later, then drops the host and sets FINISHED.
    */
   public void finish() {
      if(this.getStatus(-1416395771).value * -1383431911 < StateCode.PAUSED.value * -1383431911) {
         throw new RuntimeException("");
      } else {
         this.host = null;
         this.setState(StateCode.FINISHED, -1805298145);
      }
   }

   public StateCode getCurrentState() {
      return this.state;
   }

   public float getGainLevel() {
      return this.gainLevel;
   }

   public float getGainValue() {
      return this.gainLevel;
   }

   /**
    * Same as pause.
    */
   public void enterPause() {
      if(this.getStatus(-695300449).value * -1383431911 >= StateCode.PAUSED.value * -1383431911) {
         throw new RuntimeException("");
      } else {
         this.setState(StateCode.PAUSED, -2069246988);
      }
   }

   void setGainLevel(float gainLevel) {
      synchronized(this) {
         this.gainLevel = gainLevel;
      }
   }

   public boolean isReadyFlag() {
      return this.ready;
   }

   public boolean isReadyFlagB() {
      return this.ready;
   }

   /**
    * The write is inside the monitor, so the reset methods and updateVolume see one consistent
    * level.
    */
   void setGainLevelSync(float gainLevel, int guard) {
      try {
         synchronized(this) {
            this.gainLevel = gainLevel;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.u(" + ')');
      }
   }

   void setGainLevelB(float gainLevel) {
      synchronized(this) {
         this.gainLevel = gainLevel;
      }
   }

   /**
    * Same test as isAudible.
    */
   boolean isLoadedD() {
      if(this.channelVolumes == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelVolumes.length; ++index) {
            float channel = this.channelVolumes[index];
            if(this.volume * channel > loudest) {
               loudest = channel;
            }

            if(channel > peak) {
               peak = channel;
            }
         }

         if(loudest < 1.0E-5F) {
            if(peak >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Same steps as tick.
    */
   void stepFadeB() {
      if(this.getStatus(-1567382124).value * -1383431911 >= -1383431911 * StateCode.LOADING.value) {
         if(this.getStatus(-1163129523) == StateCode.FINISHED) {
            this.handleEnd(-1672319236);
         } else {
            this.drainQueueD(2018278838);
            if(this.volume != this.targetVolume) {
               long now = MonotonicClock.currentTimeChecked(-270635168);
               if(now > this.fadeEnd * 6891552405551021621L) {
                  this.volume = this.targetVolume;
               } else {
                  this.volume = (this.targetVolume - this.prevVolume) / (float)(this.fadeEnd * 6891552405551021621L - this.fadeStart * -1602967737049194675L) * (float)(now - this.fadeStart * -1602967737049194675L) + this.prevVolume;
                  this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
               }
            }

            this.updateVolume(-952151996);
            if(this.getStatus(-483461410).value * -1383431911 < -1383431911 * StateCode.CLOSED.value) {
               this.notifyListener(-692824231);
            }

         }
      }
   }

   /**
    * True only in CANCELLED, the state fillSlots sets when playback has ended.
    */
   boolean isCancelled(int guard) {
      try {
         return this.state == StateCode.CANCELLED;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.z(" + ')');
      }
   }

   /**
    * Marks the host's stream complete. hasReadyTrack then returns true for this host.
    */
   void closeTrack(int guard) {
      try {
         synchronized(this) {
            if(null != this.host && this.host instanceof FileSourceOwner) {
               PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)108);
               if(null != stream) {
                  stream.setComplete(true, (byte)-75);
               }
            }

         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.av(" + ')');
      }
   }

   /**
    * Same steps as drainQueueD, without exception wrapping.
    */
   void stepStallB() {
      synchronized(this) {
         int trackCount = this.getTrackCount(-1910710968);
         if(this.streaming && trackCount > 927320059 * this.ticks && this.mixer.isMoving()) {
            return;
         }

         DecoderState path = this.mixer.getPath();
         if(this.direct && path != DecoderState.DRAINING) {
            if(this.data != null) {
               if(this.chunkCursor * -615548503 >= this.chunkCount * -771074951) {
                  this.mixer.queueBuffer(null);
                  this.chunkCursor = 0;
               } else {
                  if(-1685442217 * this.seekPos < 2081851639 * this.headOffset) {
                     this.seekPos = this.headOffset * -102006431;
                  }

                  this.seekPos = -619361689 * (this.offsets[this.chunkCursor * -615548503] + 683876861 * this.streamOffset);
                  int length = this.lengths[-615548503 * this.chunkCursor];
                  int size = length;
                  int end = size + this.streamOffset * 683876861 > length?length + this.offsets[-615548503 * this.chunkCursor]:size + -1685442217 * this.seekPos;
                  this.streamOffset += (-1685442217 * this.seekPos + size > this.data.length?this.data.length - -1685442217 * this.seekPos:size) * -180698283;
                  BufferHolder buffer = new BufferHolder(end - -1685442217 * this.seekPos, true);
                  if(this.data == null) {
                     throw new RuntimeException("");
                  }

                  if(null == buffer.data) {
                     throw new RuntimeException("");
                  }

                  buffer.writeBytesChecked(this.data, this.seekPos * -1685442217, end - this.seekPos * -1685442217, (byte)1);
                  this.mixer.queueBuffer(buffer);
                  this.setDirect(false, (byte)-47);
                  if(this.streamOffset * 683876861 >= length) {
                     this.chunkCursor += 1651522201;
                     this.streamOffset = 0;
                  }
               }
            } else if(null != this.source) {
               if(this.chunkIndex * 439832453 >= -771074951 * this.chunkCount) {
                  this.chunkIndex = 0;
                  this.mixer.queueBuffer(null);
               } else {
                  byte[] bytes = this.source.readBlockFlagged(this.positions[this.chunkIndex * 439832453], (byte)1);
                  if(bytes != null) {
                     BufferHolder buffer = new BufferHolder(bytes);
                     buffer.position = bytes.length * 2075402909;
                     this.mixer.queueBuffer(buffer);
                     this.setDirect(false, (byte)-76);
                     this.chunkIndex -= 1130081971;
                  }
               }
            }
         }

         return;
      }
   }

   /**
    * Same rules as handleStall.
    */
   void stepStall() {
      if(this.getStatus(-1577742781) == StateCode.CLOSED) {
         return;
      } else if(this.getStatus(-574484620).value * -1383431911 >= StateCode.LOADING.value * -1383431911) {
         return;
      } else {
         this.setState(StateCode.LOADING, -2103614553);
         this.stalled = true;
         this.notifyListener(-2033010897);
         this.updateVolume(-1250006249);
      }
   }

   /**
    * Same steps as drainQueueD.
    */
   void drainQueueE() {
      synchronized(this) {
         int trackCount = this.getTrackCount(-463698246);
         if(this.streaming && trackCount > 927320059 * this.ticks && this.mixer.isMoving()) {
            return;
         }

         DecoderState path = this.mixer.getPath();
         if(this.direct && path != DecoderState.DRAINING) {
            if(this.data != null) {
               if(this.chunkCursor * -615548503 >= this.chunkCount * -771074951) {
                  this.mixer.queueBuffer(null);
                  this.chunkCursor = 0;
               } else {
                  if(-1685442217 * this.seekPos < 2081851639 * this.headOffset) {
                     this.seekPos = this.headOffset * -102006431;
                  }

                  this.seekPos = -619361689 * (this.offsets[this.chunkCursor * -615548503] + 683876861 * this.streamOffset);
                  int length = this.lengths[-615548503 * this.chunkCursor];
                  int size = length;
                  int end = size + this.streamOffset * 683876861 > length?length + this.offsets[-615548503 * this.chunkCursor]:size + -1685442217 * this.seekPos;
                  this.streamOffset += (-1685442217 * this.seekPos + size > this.data.length?this.data.length - -1685442217 * this.seekPos:size) * -180698283;
                  BufferHolder buffer = new BufferHolder(end - -1685442217 * this.seekPos, true);
                  if(this.data == null) {
                     throw new RuntimeException("");
                  }

                  if(null == buffer.data) {
                     throw new RuntimeException("");
                  }

                  buffer.writeBytesChecked(this.data, this.seekPos * -1685442217, end - this.seekPos * -1685442217, (byte)1);
                  this.mixer.queueBuffer(buffer);
                  this.setDirect(false, (byte)-56);
                  if(this.streamOffset * 683876861 >= length) {
                     this.chunkCursor += 1651522201;
                     this.streamOffset = 0;
                  }
               }
            } else if(null != this.source) {
               if(this.chunkIndex * 439832453 >= -771074951 * this.chunkCount) {
                  this.chunkIndex = 0;
                  this.mixer.queueBuffer(null);
               } else {
                  byte[] bytes = this.source.readBlockFlagged(this.positions[this.chunkIndex * 439832453], (byte)1);
                  if(bytes != null) {
                     BufferHolder buffer = new BufferHolder(bytes);
                     buffer.position = bytes.length * 2075402909;
                     this.mixer.queueBuffer(buffer);
                     this.setDirect(false, (byte)-62);
                     this.chunkIndex -= 1130081971;
                  }
               }
            }
         }

         return;
      }
   }

   void stepFadeNext() {
      if(this.getStatus(-1684107953) == StateCode.CLOSED) {
         return;
      } else if(this.getStatus(-312043894).value * -1383431911 >= StateCode.LOADING.value * -1383431911) {
         return;
      } else {
         this.setState(StateCode.LOADING, -1923122121);
         this.stalled = true;
         this.notifyListener(272885334);
         this.updateVolume(-496982199);
      }
   }

   /**
    * Same test and call as notifyListener.
    */
   void notifyIfReady() {
      if(this.stalled && this.getStatus(-1217322285).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-771696339).value * -1383431911 < StateCode.CANCELLED.value * -1383431911 && null != this.listener && this.targetVolume == this.volume) {
         this.listener.applyTransformRange(this.host, this.channelVolumes, null, 2014131048);
      }

   }

   void notifyIfReadyB() {
      if(this.stalled && this.getStatus(-840441500).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-1499401824).value * -1383431911 < StateCode.CANCELLED.value * -1383431911 && null != this.listener && this.targetVolume == this.volume) {
         this.listener.applyTransformRange(this.host, this.channelVolumes, null, 1884726603);
      }

   }

   void notifyIfReadyC() {
      if(this.stalled && this.getStatus(-1198712254).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-1101123778).value * -1383431911 < StateCode.CANCELLED.value * -1383431911 && null != this.listener && this.targetVolume == this.volume) {
         this.listener.applyTransformRange(this.host, this.channelVolumes, null, 1941607748);
      }

   }

   void notifyIfReadyD() {
      if(this.stalled && this.getStatus(-1326752298).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-2045393192).value * -1383431911 < StateCode.CANCELLED.value * -1383431911 && null != this.listener && this.targetVolume == this.volume) {
         this.listener.applyTransformRange(this.host, this.channelVolumes, null, 2125497708);
      }

   }

   void suspendOutput() {
      this.suspended = true;
   }

   /**
    * Every state guard in this class reads the state through this getter.
    */
   public StateCode getStatus(int guard) {
      try {
         return this.state;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.n(" + ')');
      }
   }

   /**
    * Same as pump.
    */
   public void pumpTick() {
      if(this.getStatus(-791051737).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-918233236).value * -1383431911 < StateCode.CLOSED.value * -1383431911 && this.isAudible(2077862685)) {
         synchronized(this) {
            this.mixer.poll();
            this.fillSlots(-507143179);
         }

         Thread.yield();
      }
   }

   void stepStallC() {
      if(this.getStatus(-1331988505) == StateCode.CLOSED) {
         return;
      } else if(this.getStatus(-1236151677).value * -1383431911 >= StateCode.LOADING.value * -1383431911) {
         return;
      } else {
         this.setState(StateCode.LOADING, -2051631418);
         this.stalled = true;
         this.notifyListener(-1423970889);
         this.updateVolume(-1787725715);
      }
   }

   /**
    * Same as pump.
    */
   public void pumpTickB() {
      if(this.getStatus(-401228535).value * -1383431911 >= -1383431911 * StateCode.LOADING.value && this.getStatus(-829613116).value * -1383431911 < StateCode.CLOSED.value * -1383431911 && this.isAudible(1503048981)) {
         synchronized(this) {
            this.mixer.poll();
            this.fillSlots(-1590866946);
         }

         Thread.yield();
      }
   }

   void setDirectB(boolean direct) {
      this.direct = direct;
   }

   void setDirectC(boolean direct) {
      this.direct = direct;
   }

   /**
    * Same copy step as processQueueC.
    */
   public void processQueue() {
      synchronized(this) {
         if(this.suspended) {
            return;
         }

         if(this.handle == null) {
            return;
         }

         int available = this.backend.computeHash(this.handle, (byte)21);
         if(available <= 0) {
            return;
         }

         if(this.slots != null && null != this.slots[-1816858499 * this.slotIndex] && this.isLoaded) {
            int count = available + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].resource.position * 457405365?457405365 * this.slots[-1816858499 * this.slotIndex].resource.position - this.readPos * -1692016179:available;
            if(this.readPos * -1692016179 < 1364461729 * this.slots[this.slotIndex * -1816858499].frameCounter && count + this.readPos * -1692016179 > this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 && this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 >= 0) {
               this.readPos += -317325787 * this.slots[-1816858499 * this.slotIndex].frameCounter - this.readPos * 1;
               count = available + this.readPos * -1692016179 > 457405365 * this.slots[this.slotIndex * -1816858499].resource.position?this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 - -1692016179 * this.readPos:available;
            }

            if(count + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 && -78276955 * this.slots[this.slotIndex * -1816858499].timerValue >= 0) {
               count = this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 - this.readPos * -1692016179;
            }

            this.applyVolume(this.slots[-1816858499 * this.slotIndex].resource.data, this.readPos * -1692016179, count + -1692016179 * this.readPos, 575903131);
            this.backend.writeBytesAt(this.handle, this.slots[-1816858499 * this.slotIndex].resource.data, -1692016179 * this.readPos, count, 32144785);
            this.readPos += count * 94499589;
            int remaining = available - count;
            if(-1692016179 * this.readPos >= this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 || this.readPos * -1692016179 >= -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue && -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue >= 0) {
               this.slots[this.slotIndex * -1816858499].resetState(-53347209);
               this.slots[this.slotIndex * -1816858499] = null;
               this.slotIndex += 565184725;
               this.slotIndex = this.slotIndex * -1816858499 % this.slots.length * 565184725;
               this.readPos = 0;
            }
         }

         return;
      }
   }

   public float getBufferLevel() {
      return this.gainLevel;
   }

   /**
    * Same copy step as processQueueC.
    */
   public void processQueueAlt() {
      synchronized(this) {
         if(this.suspended) {
            return;
         }

         if(this.handle == null) {
            return;
         }

         int available = this.backend.computeHash(this.handle, (byte)97);
         if(available <= 0) {
            return;
         }

         if(this.slots != null && null != this.slots[-1816858499 * this.slotIndex] && this.isLoaded) {
            int count = available + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].resource.position * 457405365?457405365 * this.slots[-1816858499 * this.slotIndex].resource.position - this.readPos * -1692016179:available;
            if(this.readPos * -1692016179 < 1364461729 * this.slots[this.slotIndex * -1816858499].frameCounter && count + this.readPos * -1692016179 > this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 && this.slots[this.slotIndex * -1816858499].frameCounter * 1364461729 >= 0) {
               this.readPos += -317325787 * this.slots[-1816858499 * this.slotIndex].frameCounter - this.readPos * 1;
               count = available + this.readPos * -1692016179 > 457405365 * this.slots[this.slotIndex * -1816858499].resource.position?this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 - -1692016179 * this.readPos:available;
            }

            if(count + -1692016179 * this.readPos > this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 && -78276955 * this.slots[this.slotIndex * -1816858499].timerValue >= 0) {
               count = this.slots[-1816858499 * this.slotIndex].timerValue * -78276955 - this.readPos * -1692016179;
            }

            this.applyVolume(this.slots[-1816858499 * this.slotIndex].resource.data, this.readPos * -1692016179, count + -1692016179 * this.readPos, 135693841);
            this.backend.writeBytesAt(this.handle, this.slots[-1816858499 * this.slotIndex].resource.data, -1692016179 * this.readPos, count, -374989362);
            this.readPos += count * 94499589;
            int remaining = available - count;
            if(-1692016179 * this.readPos >= this.slots[-1816858499 * this.slotIndex].resource.position * 457405365 || this.readPos * -1692016179 >= -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue && -78276955 * this.slots[-1816858499 * this.slotIndex].timerValue >= 0) {
               this.slots[this.slotIndex * -1816858499].resetState(-1095220900);
               this.slots[this.slotIndex * -1816858499] = null;
               this.slotIndex += 565184725;
               this.slotIndex = this.slotIndex * -1816858499 % this.slots.length * 565184725;
               this.readPos = 0;
            }
         }

         return;
      }
   }

   /**
    * Same scaling as applyVolume.
    */
   void applyVolumeB(byte[] samples, int start, int end) {
      int pos = start;
      int channel = 0;
      int bits = this.mixer.getInteraction().bits * -1708049387;

      while(pos < samples.length && pos < end) {
         float factor = this.volume * this.gain * this.channelVolumes[channel];
         if(16 == bits) {
            int sample = (int)(((samples[1 + pos] << 8) + (samples[pos] & 255)) * (factor * factor));
            samples[pos++] = (byte)sample;
            samples[pos++] = (byte)(sample >> 8);
         } else {
            if(8 != bits) {
               throw new RuntimeException("");
            }

            byte sample = (byte)(int)(samples[pos] * factor);
            samples[pos++] = sample;
         }

         ++channel;
         channel %= this.channelVolumes.length;
      }

   }

   void applyVolumeC(byte[] samples, int start, int end) {
      int pos = start;
      int channel = 0;
      int bits = this.mixer.getInteraction().bits * -1708049387;

      while(pos < samples.length && pos < end) {
         float factor = this.volume * this.gain * this.channelVolumes[channel];
         if(16 == bits) {
            int sample = (int)(((samples[1 + pos] << 8) + (samples[pos] & 255)) * (factor * factor));
            samples[pos++] = (byte)sample;
            samples[pos++] = (byte)(sample >> 8);
         } else {
            if(8 != bits) {
               throw new RuntimeException("");
            }

            byte sample = (byte)(int)(samples[pos] * factor);
            samples[pos++] = sample;
         }

         ++channel;
         channel %= this.channelVolumes.length;
      }

   }

   boolean isRunning() {
      return StateCode.CLOSED == this.state;
   }

   BufferHolder getBufferC(int size) {
      return this.mixer.getRouteAt(size);
   }

   BufferHolder getBufferB(int size) {
      return this.mixer.getRouteAt(size);
   }

   BufferHolder getBufferA(int size) {
      return this.mixer.getRouteAt(size);
   }

   /**
    * Same steps as drainQueueD.
    */
   void drainQueueC() {
      synchronized(this) {
         int trackCount = this.getTrackCount(-1723874882);
         if(this.streaming && trackCount > 927320059 * this.ticks && this.mixer.isMoving()) {
            return;
         }

         DecoderState path = this.mixer.getPath();
         if(this.direct && path != DecoderState.DRAINING) {
            if(this.data != null) {
               if(this.chunkCursor * -615548503 >= this.chunkCount * -771074951) {
                  this.mixer.queueBuffer(null);
                  this.chunkCursor = 0;
               } else {
                  if(-1685442217 * this.seekPos < 2081851639 * this.headOffset) {
                     this.seekPos = this.headOffset * -102006431;
                  }

                  this.seekPos = -619361689 * (this.offsets[this.chunkCursor * -615548503] + 683876861 * this.streamOffset);
                  int length = this.lengths[-615548503 * this.chunkCursor];
                  int size = length;
                  int end = size + this.streamOffset * 683876861 > length?length + this.offsets[-615548503 * this.chunkCursor]:size + -1685442217 * this.seekPos;
                  this.streamOffset += (-1685442217 * this.seekPos + size > this.data.length?this.data.length - -1685442217 * this.seekPos:size) * -180698283;
                  BufferHolder buffer = new BufferHolder(end - -1685442217 * this.seekPos, true);
                  if(this.data == null) {
                     throw new RuntimeException("");
                  }

                  if(null == buffer.data) {
                     throw new RuntimeException("");
                  }

                  buffer.writeBytesChecked(this.data, this.seekPos * -1685442217, end - this.seekPos * -1685442217, (byte)1);
                  this.mixer.queueBuffer(buffer);
                  this.setDirect(false, (byte)-118);
                  if(this.streamOffset * 683876861 >= length) {
                     this.chunkCursor += 1651522201;
                     this.streamOffset = 0;
                  }
               }
            } else if(null != this.source) {
               if(this.chunkIndex * 439832453 >= -771074951 * this.chunkCount) {
                  this.chunkIndex = 0;
                  this.mixer.queueBuffer(null);
               } else {
                  byte[] bytes = this.source.readBlockFlagged(this.positions[this.chunkIndex * 439832453], (byte)1);
                  if(bytes != null) {
                     BufferHolder buffer = new BufferHolder(bytes);
                     buffer.position = bytes.length * 2075402909;
                     this.mixer.queueBuffer(buffer);
                     this.setDirect(false, (byte)-51);
                     this.chunkIndex -= 1130081971;
                  }
               }
            }
         }

         return;
      }
   }

   /**
    * Same as sendData.
    */
   void dispatchCopyDE(BufferHolder buffer) {
      if(this.host != null && this.host instanceof FileSourceOwner) {
         PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)-1);
         byte[] copy = new byte[457405365 * buffer.position];
         System.arraycopy(buffer.data, 0, copy, 0, 457405365 * buffer.position);
         BufferHolder duplicate = new BufferHolder(copy);
         duplicate.position = buffer.position * 1;
         stream.addChunk(duplicate, (short)12176);
      }

   }

   /**
    * Same as getTrackCount.
    */
   int getCountSafe() {
      if(null != this.host && this.host instanceof FileSourceOwner) {
         return ((FileSourceOwner)this.host).getStream((byte)-53).getChunkCount(-1714426023);
      } else {
         return 0;
      }
   }

   void sendCopyD(BufferHolder buffer) {
      if(this.host != null && this.host instanceof FileSourceOwner) {
         PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)-71);
         byte[] copy = new byte[457405365 * buffer.position];
         System.arraycopy(buffer.data, 0, copy, 0, 457405365 * buffer.position);
         BufferHolder duplicate = new BufferHolder(copy);
         duplicate.position = buffer.position * 1;
         stream.addChunk(duplicate, (short)20017);
      }

   }

   void sendCopyE(BufferHolder buffer) {
      if(this.host != null && this.host instanceof FileSourceOwner) {
         PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)25);
         byte[] copy = new byte[457405365 * buffer.position];
         System.arraycopy(buffer.data, 0, copy, 0, 457405365 * buffer.position);
         BufferHolder duplicate = new BufferHolder(copy);
         duplicate.position = buffer.position * 1;
         stream.addChunk(duplicate, (short)11768);
      }

   }

   BufferHolder getHandleNew(int index) {
      if(null != this.host && this.host instanceof FileSourceOwner) {
         BufferHolder chunk = ((FileSourceOwner)this.host).getStream((byte)-33).getChunk(index, 840789935);
         BufferHolder copy = new BufferHolder(chunk.position * 457405365, true);
         copy.writeBuffer5(chunk, -592953500);
         return copy;
      } else {
         return null;
      }
   }

   boolean isAwaitingSecond() {
      return this.state == StateCode.CANCELLED;
   }

   /**
    * Same steps as tick.
    */
   void stepFadeD() {
      if(this.getStatus(-949686823).value * -1383431911 >= -1383431911 * StateCode.LOADING.value) {
         if(this.getStatus(-1703331711) == StateCode.FINISHED) {
            this.handleEnd(788687525);
         } else {
            this.drainQueueD(-282994456);
            if(this.volume != this.targetVolume) {
               long now = MonotonicClock.currentTimeChecked(-270635168);
               if(now > this.fadeEnd * 6891552405551021621L) {
                  this.volume = this.targetVolume;
               } else {
                  this.volume = (this.targetVolume - this.prevVolume) / (float)(this.fadeEnd * 6891552405551021621L - this.fadeStart * -1602967737049194675L) * (float)(now - this.fadeStart * -1602967737049194675L) + this.prevVolume;
                  this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
               }
            }

            this.updateVolume(-1733760754);
            if(this.getStatus(-2011548743).value * -1383431911 < -1383431911 * StateCode.CLOSED.value) {
               this.notifyListener(-559236112);
            }

         }
      }
   }

   boolean hasDataB(int index) {
      if(null != this.host && this.host instanceof FileSourceOwner) {
         return ((FileSourceOwner)this.host).getStream((byte)-38).hasChunk(index, -1348330610);
      } else {
         return false;
      }
   }

   /**
    * Builds an idle player with no sound loaded. mixer must be assigned before resetAll, because
    * resetAll calls mixer.reset. The decoder is also given a FlushListener that holds this player.
    */
   public SoundPlayer(ModeFlag mode, int rate, int slotCount, StreamDecoder mixer, ByteCodec backend) {
      try {
         this.readPos = 0;
         this.consumed = 0;
         this.pendingBytes = 0;
         this.chunkCursor = 0;
         this.slotCursor = 0;
         this.streamOffset = 0;
         this.targetVolume = 0.0F;
         this.fadeEnd = 0L;
         this.fadeStart = 0L;
         this.prevVolume = 0.0F;
         this.ticks = 0;
         this.playedCount = 0;
         this.backend = backend;
         this.setState(StateCode.IDLE, -1869496213);
         this.rate = -1693198017 * rate;
         this.slotCount = 1587055537 * slotCount;
         this.mixer = mixer;
         this.slotIndex = 0;
         this.direct = false;
         this.mixer.setCallback(new FlushListener(this));
         // resetAll runs last, so gainLevel starts at -1 and the ring stays null until load.
         this.resetAll(1614125185);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.<init>(" + ')');
      }
   }

   Object getHandleRaw() {
      return this.host;
   }

   boolean checkTrackReadyB() {
      synchronized(this) {
         if(null != this.host && this.host instanceof FileSourceOwner) {
            PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)-59);
            if(null != stream) {
               return stream.isComplete((byte)-42);
            }
         }

         return false;
      }
   }

   void closeTrack2() {
      synchronized(this) {
         if(null != this.host && this.host instanceof FileSourceOwner) {
            PacketStream stream = ((FileSourceOwner)this.host).getStream((byte)59);
            if(null != stream) {
               stream.setComplete(true, (byte)-37);
            }
         }

      }
   }

   boolean isAwaitingFirst() {
      return StateCode.CLOSED == this.state;
   }

   /**
    * Queues at most one encoded buffer per call. It acts only while direct is set and the decoder
    * path is not DRAINING. On the array path a slice of data is queued; on the provider path the
    * next block is read.
    */
   void drainQueueD(int guard) {
      try {
         synchronized(this) {
            int trackCount = this.getTrackCount(-1324749804);
            // Example: a streamed sound whose host holds 5 chunks with ticks at 3. fillSlots can
            // still replay chunks 3 and 4, so nothing new is fed while the decoder is moving.
            if(this.streaming && trackCount > 927320059 * this.ticks && this.mixer.isMoving()) {
               return;
            }

            DecoderState path = this.mixer.getPath();
            if(this.direct && path != DecoderState.DRAINING) {
               if(this.data != null) {
                  // Once every chunk has been queued, null goes to the decoder in place of a
                  // buffer, and chunkCursor goes back to 0.
                  if(this.chunkCursor * -615548503 >= this.chunkCount * -771074951) {
                     this.mixer.queueBuffer(null);
                     this.chunkCursor = 0;
                  } else {
                     if(-1685442217 * this.seekPos < 2081851639 * this.headOffset) {
                        this.seekPos = this.headOffset * -102006431;
                     }

                     // The slice starts at the chunk's offset plus the bytes of it already queued.
                     this.seekPos = -619361689 * (this.offsets[this.chunkCursor * -615548503] + 683876861 * this.streamOffset);
                     int length = this.lengths[-615548503 * this.chunkCursor];
                     int size = length;
                     // size equals length, so end is always the chunk's last byte. Example: offset
                     // 500 and length 200 queue bytes 500 up to 700.
                     int end = size + this.streamOffset * 683876861 > length?length + this.offsets[-615548503 * this.chunkCursor]:size + -1685442217 * this.seekPos;
                     // streamOffset grows by the chunk length, or by fewer bytes when data ends
                     // first.
                     this.streamOffset += (-1685442217 * this.seekPos + size > this.data.length?this.data.length - -1685442217 * this.seekPos:size) * -180698283;
                     BufferHolder buffer = new BufferHolder(end - -1685442217 * this.seekPos, true);
                     if(this.data == null) {
                        throw new RuntimeException("");
                     }

                     if(null == buffer.data) {
                        throw new RuntimeException("");
                     }

                     buffer.writeBytesChecked(this.data, this.seekPos * -1685442217, end - this.seekPos * -1685442217, (byte)1);
                     this.mixer.queueBuffer(buffer);
                     // Clearing direct means the next slice waits until the flag is set again.
                     this.setDirect(false, (byte)-30);
                     // The cursor moves to the next chunk only after the whole length has been
                     // queued.
                     if(this.streamOffset * 683876861 >= length) {
                        this.chunkCursor += 1651522201;
                        this.streamOffset = 0;
                     }
                  }
               } else if(null != this.source) {
                  // Provider path: after the last chunk the index goes back to 0 and null is
                  // queued, the same end signal as the array path.
                  if(this.chunkIndex * 439832453 >= -771074951 * this.chunkCount) {
                     this.chunkIndex = 0;
                     this.mixer.queueBuffer(null);
                  } else {
                     byte[] bytes = this.source.readBlockFlagged(this.positions[this.chunkIndex * 439832453], (byte)1);
                     // A null block means the provider has nothing yet. The index stays put and
                     // the same block is asked for on the next call.
                     if(bytes != null) {
                        BufferHolder buffer = new BufferHolder(bytes);
                        // The position is set to the array length so that the decoder sees every
                        // byte as filled.
                        buffer.position = bytes.length * 2075402909;
                        this.mixer.queueBuffer(buffer);
                        this.setDirect(false, (byte)-109);
                        this.chunkIndex -= 1130081971;
                     }
                  }
               }
            }

            return;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.t(" + ')');
      }
   }

   /**
    * Same steps as resetAll, without exception wrapping.
    */
   void resetFields() {
      synchronized(this) {
         this.data = null;
         this.sequence = 0;
         this.volume = 0.0F;
         this.gain = 0.0F;
         this.looping = false;
         this.loopCount = 0;
         this.speed = 1.0F;
         this.source = null;
         this.chunkIndex = 0;
         this.seekPos = 0;
         if(null != this.slots) {
            for(int index = 0; index < this.slots.length; ++index) {
               if(null != this.slots[index]) {
                  this.slots[index].resetState(-2005736543);
               }
            }
         }

         this.slots = null;
         this.streaming = false;
         this.slotIndex = 0;
         this.dataStart = 0;
         this.loopEnd = 0;
         this.sampleCount = 0;
         this.blockSize = 0;
         this.chunkCount = 0;
         this.offsets = null;
         this.lengths = null;
         this.positions = null;
         this.headOffset = 0;
         this.stalled = false;
         this.mixer.reset();
         this.direct = false;
         this.listener = null;
         this.host = null;
         this.readPos = 0;
         this.consumed = 0;
         this.pendingBytes = 0;
         this.exhausted = false;
         this.chunkCursor = 0;
         this.slotCursor = 0;
         this.isLoaded = false;
         this.streamOffset = 0;
         this.setGainLevelSync(-1.0F, 537872972);
         this.ready = false;
         this.targetVolume = 0.0F;
         this.fadeEnd = 0L;
         this.fadeStart = 0L;
         this.prevVolume = 0.0F;
         this.ticks = 0;
         this.playedCount = 0;
      }
   }

   /**
    * Same steps as resetAll.
    */
   void resetState() {
      synchronized(this) {
         this.data = null;
         this.sequence = 0;
         this.volume = 0.0F;
         this.gain = 0.0F;
         this.looping = false;
         this.loopCount = 0;
         this.speed = 1.0F;
         this.source = null;
         this.chunkIndex = 0;
         this.seekPos = 0;
         if(null != this.slots) {
            for(int index = 0; index < this.slots.length; ++index) {
               if(null != this.slots[index]) {
                  this.slots[index].resetState(967436172);
               }
            }
         }

         this.slots = null;
         this.streaming = false;
         this.slotIndex = 0;
         this.dataStart = 0;
         this.loopEnd = 0;
         this.sampleCount = 0;
         this.blockSize = 0;
         this.chunkCount = 0;
         this.offsets = null;
         this.lengths = null;
         this.positions = null;
         this.headOffset = 0;
         this.stalled = false;
         this.mixer.reset();
         this.direct = false;
         this.listener = null;
         this.host = null;
         this.readPos = 0;
         this.consumed = 0;
         this.pendingBytes = 0;
         this.exhausted = false;
         this.chunkCursor = 0;
         this.slotCursor = 0;
         this.isLoaded = false;
         this.streamOffset = 0;
         this.setGainLevelSync(-1.0F, 1014058591);
         this.ready = false;
         this.targetVolume = 0.0F;
         this.fadeEnd = 0L;
         this.fadeStart = 0L;
         this.prevVolume = 0.0F;
         this.ticks = 0;
         this.playedCount = 0;
      }
   }

   /**
    * Same steps as resetAll.
    */
   void resetData() {
      synchronized(this) {
         this.data = null;
         this.sequence = 0;
         this.volume = 0.0F;
         this.gain = 0.0F;
         this.looping = false;
         this.loopCount = 0;
         this.speed = 1.0F;
         this.source = null;
         this.chunkIndex = 0;
         this.seekPos = 0;
         if(null != this.slots) {
            for(int index = 0; index < this.slots.length; ++index) {
               if(null != this.slots[index]) {
                  this.slots[index].resetState(358697043);
               }
            }
         }

         this.slots = null;
         this.streaming = false;
         this.slotIndex = 0;
         this.dataStart = 0;
         this.loopEnd = 0;
         this.sampleCount = 0;
         this.blockSize = 0;
         this.chunkCount = 0;
         this.offsets = null;
         this.lengths = null;
         this.positions = null;
         this.headOffset = 0;
         this.stalled = false;
         this.mixer.reset();
         this.direct = false;
         this.listener = null;
         this.host = null;
         this.readPos = 0;
         this.consumed = 0;
         this.pendingBytes = 0;
         this.exhausted = false;
         this.chunkCursor = 0;
         this.slotCursor = 0;
         this.isLoaded = false;
         this.streamOffset = 0;
         this.setGainLevelSync(-1.0F, -1392839972);
         this.ready = false;
         this.targetVolume = 0.0F;
         this.fadeEnd = 0L;
         this.fadeStart = 0L;
         this.prevVolume = 0.0F;
         this.ticks = 0;
         this.playedCount = 0;
      }
   }

   /**
    * Decides whether the sound can be heard now or soon. If volume is above zero, the first
    * positive channel becomes loudest, and a channel of at least 1e-5 gives true. If volume is
    * zero, the result is true only when some channel and targetVolume are both at least 1e-5.
    * Example: volume 0 fading in to 0.8 gives true, so pump keeps filling.
    */
   boolean isAudible(int guard) {
      try {
         if(this.channelVolumes == null) {
            return false;
         } else {
            float loudest = 0.0F;
            float peak = 0.0F;

            for(int index = 0; index < this.channelVolumes.length; ++index) {
               float channel = this.channelVolumes[index];
               if(this.volume * channel > loudest) {
                  loudest = channel;
               }

               if(channel > peak) {
                  peak = channel;
               }
            }

            if(loudest < 1.0E-5F) {
               if(peak >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
                  return true;
               } else {
                  return false;
               }
            } else {
               return true;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.i(" + ')');
      }
   }

   static final void runComponentOp(ScriptFrame frame, byte guard) {
      try {
         // Pops one int from frame.flags by moving objectCount. The same value picks the
         // definition, and its high 16 bits index ItemCountProvider.pool. Example: an id of 327683
         // selects pool[5].
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ClientStateMachine.runComponentCommand(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, -1890324265);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.ga(" + ')');
      }
   }

   static final void runScriptOp(ScriptFrame frame, int guard) {
      try {
         // Pops one int in the same way as runComponentOp, then throws. Every call ends in a
         // wrapped exception.
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.oa(" + ')');
      }
   }

   /**
    * Moves objectCount the opposite way to the pops above and stores 0 just below the new position,
    * which pushes a zero.
    */
   static final void pushZero(ScriptFrame frame, int guard) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "oj.apx(" + ')');
      }
   }
}
