/*
 * Sends the local player's clamped level and status, a delta and a one-bit flag to the server in a
 * kind27 packet whenever any of six hooks runs, and supplies kind74 packets with nothing written
 * for the base class's buffer requests. The player is the head of the inherited events list, and
 * each of the six hooks sends nothing when there is none. onReset, flushBuffer, onStart, onStop,
 * onTick and finishPacket build the same int-plus-short payload, so a change to its layout must be
 * made in all six. The per-entry write hooks do nothing, and the count, sequence and threshold
 * queries return 0.
 */
package unnamed;

public class PlayerBoundsSync extends RegionSyncBase {
   /**
    * Returns the head of the inherited events list cast to AbstractModeSet, and callers treat null
    * as no player; any RuntimeException, including a ClassCastException from a head of another
    * type, is rethrown through ErrorReporter with this method's label.
    */
   AbstractModeSet getLocalPlayer(int unused) {
      try {
         return (AbstractModeSet)this.events.firstNode((byte)-27);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahn.ax()");
      }
   }

   @Override
   void onReset() {
      AbstractModeSet player = this.getLocalPlayer(1591234044);
      if (player != null) {
         // The delta is read with 32767 as its argument, the largest value that still fits below
         // bit 15 of the short written below, which is kept for the flag.
         int delta = this.readDelta(player, 32767, 2045034211);
         // Level and status are each clamped to 0..65535 so each fills exactly 16 bits of the
         // packed int; a level of 70000 becomes 65535 and a level of -4 becomes 0.
         int level = player.getLevel((byte)-108);
         if (level < 0) {
            level = 0;
         } else if (level > 65535) {
            level = 65535;
         }

         int status = player.getStatus(1939299664);
         if (status < 0) {
            status = 0;
         } else if (status > 65535) {
            status = 65535;
         }

         int flag = 0;
         // The flag is 1 only when getCodeFor returns exactly 2; any other code sends 0.
         if (player.getCodeFor(-1179820299) == 2) {
            flag = 1;
         }

         // Each call builds a fresh kind27 packet on the connection's cipher and sends it at once,
         // so nothing is held on this object between calls.
         OutgoingPacket packet = Category.createBuffer(RequestType.kind27, client.connection.cipher, (byte)117);
         // Level fills the high 16 bits and status the low 16: level 3 and status 10 give (3 <<
         // 16) + 10 = 196618.
         packet.buffer.writeIntMixed((level << 16) + status, -803594672);
         // The flag sits in bit 15 above the delta: delta 100 with flag 1 gives 100 | 32768 =
         // 32868, and with flag 0 it stays 100.
         packet.buffer.writeShortMixed(delta | flag << 15, 1528856679);
         client.connection.send(packet, -1685957442);
      }

   }

   @Override
   int getSequence() {
      // Returns 0, as getThreshold and getCount also do; the writeEntry, writeUpdate and
      // writeRevert hooks are empty, so the base class gets no per-entry data from this class.
      return 0;
   }

   @Override
   int getThreshold(int unused) {
      return 0;
   }

   @Override
   void writeEntry(BufferHolder holder, AbstractModeSet player) {
   }

   @Override
   void writeUpdate(BufferHolder holder, AbstractModeSet player, int unused) {
   }

   @Override
   void flushBuffer() {
      // Same kind27 send as onReset, built from the player's values at the moment of the flush.
      AbstractModeSet player = this.getLocalPlayer(1651986131);
      if (player != null) {
         int delta = this.readDelta(player, 32767, 2043783599);
         int level = player.getLevel((byte)-119);
         if (level < 0) {
            level = 0;
         } else if (level > 65535) {
            level = 65535;
         }

         int status = player.getStatus(-300901022);
         if (status < 0) {
            status = 0;
         } else if (status > 65535) {
            status = 65535;
         }

         int flag = 0;
         if (player.getCodeFor(-1944044076) == 2) {
            flag = 1;
         }

         OutgoingPacket packet = Category.createBuffer(RequestType.kind27, client.connection.cipher, (byte)108);
         packet.buffer.writeIntMixed((level << 16) + status, -803594672);
         packet.buffer.writeShortMixed(delta | flag << 15, 1909841971);
         client.connection.send(packet, -1226675839);
      }

   }

   // active while a player is present or for 2 seconds after the last recorded time
   @Override
   boolean isActive() {
      // True whenever a local player exists; otherwise true only once the current time minus
      // lastState times the fixed multiplier is more than 2000.
      return null != this.getLocalPlayer(1531588066) || MonotonicClock.currentTimeChecked(-270635168) - -4401651613234456245L * this.lastState > 2000L;
   }

   /**
    * Returns the same events head as getLocalPlayer, as getSecondaryPlayer also does, but lets
    * exceptions propagate without wrapping.
    */
   AbstractModeSet getPrimaryPlayer() {
      return (AbstractModeSet)this.events.firstNode((byte)-29);
   }

   AbstractModeSet getSecondaryPlayer() {
      return (AbstractModeSet)this.events.firstNode((byte)-71);
   }

   @Override
   void onStart() {
      // Same kind27 send as onReset, so the server gets the player's values when this starts.
      AbstractModeSet player = this.getLocalPlayer(2107700874);
      if (null != player) {
         int delta = this.readDelta(player, 32767, 2133923497);
         int level = player.getLevel((byte)-121);
         if (level < 0) {
            level = 0;
         } else if (level > 65535) {
            level = 65535;
         }

         int status = player.getStatus(941386562);
         if (status < 0) {
            status = 0;
         } else if (status > 65535) {
            status = 65535;
         }

         int flag = 0;
         if (player.getCodeFor(-2007901080) == 2) {
            flag = 1;
         }

         OutgoingPacket packet = Category.createBuffer(RequestType.kind27, client.connection.cipher, (byte)70);
         packet.buffer.writeIntMixed((level << 16) + status, -803594672);
         packet.buffer.writeShortMixed(delta | flag << 15, 2108842185);
         client.connection.send(packet, 1833216432);
      }

   }

   @Override
   void onStop() {
      // Same kind27 send as onReset, made when this stops while a player still exists.
      AbstractModeSet player = this.getLocalPlayer(1066882720);
      if (null != player) {
         int delta = this.readDelta(player, 32767, 2144060054);
         int level = player.getLevel((byte)-109);
         if (level < 0) {
            level = 0;
         } else if (level > 65535) {
            level = 65535;
         }

         int status = player.getStatus(71886523);
         if (status < 0) {
            status = 0;
         } else if (status > 65535) {
            status = 65535;
         }

         int flag = 0;
         if (player.getCodeFor(-1707843814) == 2) {
            flag = 1;
         }

         OutgoingPacket packet = Category.createBuffer(RequestType.kind27, client.connection.cipher, (byte)102);
         packet.buffer.writeIntMixed((level << 16) + status, -803594672);
         packet.buffer.writeShortMixed(delta | flag << 15, -599299247);
         client.connection.send(packet, 108868133);
      }

   }

   @Override
   void onTick() {
      // Same kind27 send on every tick that finds a player, so the values go out again on each
      // tick.
      AbstractModeSet player = this.getLocalPlayer(1368900750);
      if (player != null) {
         int delta = this.readDelta(player, 32767, 2099087529);
         int level = player.getLevel((byte)-11);
         if (level < 0) {
            level = 0;
         } else if (level > 65535) {
            level = 65535;
         }

         int status = player.getStatus(1538229209);
         if (status < 0) {
            status = 0;
         } else if (status > 65535) {
            status = 65535;
         }

         int flag = 0;
         if (player.getCodeFor(-925245315) == 2) {
            flag = 1;
         }

         OutgoingPacket packet = Category.createBuffer(RequestType.kind27, client.connection.cipher, (byte)51);
         packet.buffer.writeIntMixed((level << 16) + status, -803594672);
         packet.buffer.writeShortMixed(delta | flag << 15, 1990734235);
         client.connection.send(packet, -1480254955);
      }

   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   OutgoingPacket createSnapshot() {
      // Returns a fresh kind74 packet with no payload written; newBuffer, createSnapshotAlt and
      // allocBuffer return the same kind and differ only in the byte argument.
      return Category.createBuffer(RequestType.kind74, client.connection.cipher, (byte)56);
   }

   @Override
   void writeRevert(BufferHolder holder, AbstractModeSet player) {
   }

   @Override
   OutgoingPacket newBuffer() {
      return Category.createBuffer(RequestType.kind74, client.connection.cipher, (byte)37);
   }

   @Override
   OutgoingPacket createSnapshotAlt() {
      return Category.createBuffer(RequestType.kind74, client.connection.cipher, (byte)70);
   }

   @Override
   OutgoingPacket allocBuffer(int unused) {
      try {
         // Only this one of the four kind74 factories rethrows a RuntimeException through
         // ErrorReporter.
         return Category.createBuffer(RequestType.kind74, client.connection.cipher, (byte)44);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahn.j()");
      }
   }

   @Override
   void finishPacket(byte unused) {
      try {
         // Same kind27 send as the other hooks, but any RuntimeException from the lookup, the
         // reads or the send is rethrown through ErrorReporter.
         AbstractModeSet player = this.getLocalPlayer(1928015580);
         if (player != null) {
            int delta = this.readDelta(player, 32767, 2065216874);
            int level = player.getLevel((byte)-47);
            if (level < 0) {
               level = 0;
            } else if (level > 65535) {
               level = 65535;
            }

            int status = player.getStatus(1918464512);
            if (status < 0) {
               status = 0;
            } else if (status > 65535) {
               status = 65535;
            }

            int flag = 0;
            if (player.getCodeFor(-345891620) == 2) {
               flag = 1;
            }

            OutgoingPacket packet = Category.createBuffer(RequestType.kind27, client.connection.cipher, (byte)32);
            packet.buffer.writeIntMixed((level << 16) + status, -803594672);
            packet.buffer.writeShortMixed(delta | flag << 15, 1251468465);
            client.connection.send(packet, -1018713249);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahn.r()");
      }

   }

   PlayerBoundsSync() {
   }

   @Override
   boolean hasPending(int unused) {
      try {
         // Same test as isActive, with any RuntimeException rethrown through ErrorReporter.
         return this.getLocalPlayer(454099304) != null || MonotonicClock.currentTimeChecked(-270635168) - -4401651613234456245L * this.lastState > 2000L;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahn.d()");
      }
   }
}
