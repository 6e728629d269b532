/*
 * Reads and writes length-prefixed strings in a BufferHolder through the one shared HuffmanCodec
 * in byteCodec, which setCodec must install before any read or write. Every reader takes a
 * smart-encoded length, clamps it to a limit, has the codec decode that many bytes from the
 * current position, advances position by what the codec returns and turns the bytes into a String;
 * any Exception yields the fixed text "Cabbage". Every writer converts text to CP-1252 bytes,
 * writes their count as a smart, encodes them after it and returns the bytes written, prefix
 * included. Script-op handlers working on a ScriptFrame's int stack, and scene helpers that mark
 * components dirty or remove a spot animation, also live here.
 */
package unnamed;

public class NetUtils {
   /**
    * Null until setCodec runs; readers then fall back to "Cabbage" because the
    * NullPointerException is caught, while writers let it escape.
    */
   static HuffmanCodec byteCodec;
   public static ArgChecks heartbeat;

   static String readLimitedString(BufferHolder buffer, int maxLength) {
      try {
         int length = buffer.readSmartUnsigned(1279952969);
         // Limits only how many bytes are decoded: a stored length of 40000 with maxLength 32767
         // yields a 32767-byte array.
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         // Position moves by the count decodeChecked returns, not by length, since the coded form
         // is read from data at the current position.
         buffer.position += byteCodec.decodeChecked(buffer.data, buffer.position * 457405365, bytes, 0, length, -1794150748) * 2075402909;
         return ModelBuilder.bytesToString(bytes, 0, length, (byte)-56);
      } catch (Exception e) {
         // Catches every Exception, so callers never see a read failure, only this fixed text.
         return "Cabbage";
      }
   }

   public static void setCodec(HuffmanCodec codec) {
      byteCodec = codec;
   }

   public static int writeString(BufferHolder buffer, String text) {
      // Recorded before the length prefix, so the result covers prefix plus coded bytes; if the
      // smart takes 1 byte and the codec writes 4, the method returns 5.
      int start = buffer.position * 457405365;
      byte[] bytes = NodeRegistry.encodeCp1252(text, -1805849404);
      // The prefix holds the plain CP-1252 byte count, which the readers take as the number of
      // bytes to decode.
      buffer.writeSmart(bytes.length, (byte)0);
      buffer.position += byteCodec.encodeChecked(bytes, 0, bytes.length, buffer.data, buffer.position * 457405365, (byte)18) * 2075402909;
      int written = buffer.position * 457405365 - start;
      return written;
   }

   /**
    * Same steps and result as writeString.
    */
   public static int writeStringChecked(BufferHolder buffer, String text) {
      int start = buffer.position * 457405365;
      byte[] bytes = NodeRegistry.encodeCp1252(text, -1726052111);
      buffer.writeSmart(bytes.length, (byte)0);
      buffer.position += byteCodec.encodeChecked(bytes, 0, bytes.length, buffer.data, buffer.position * 457405365, (byte)-30) * 2075402909;
      int written = buffer.position * 457405365 - start;
      return written;
   }

   /**
    * Same clamping and "Cabbage" fallback as readLimitedString.
    */
   static String readBoundedText(BufferHolder buffer, int maxLength) {
      try {
         int length = buffer.readSmartUnsigned(1677360871);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         buffer.position += byteCodec.decodeChecked(buffer.data, buffer.position * 457405365, bytes, 0, length, 1613035849) * 2075402909;
         return ModelBuilder.bytesToString(bytes, 0, length, (byte)-12);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Same steps and result as writeString.
    */
   public static int writeNameString(BufferHolder buffer, String text) {
      int start = buffer.position * 457405365;
      byte[] bytes = NodeRegistry.encodeCp1252(text, -758506507);
      buffer.writeSmart(bytes.length, (byte)0);
      buffer.position += byteCodec.encodeChecked(bytes, 0, bytes.length, buffer.data, buffer.position * 457405365, (byte)-11) * 2075402909;
      int written = buffer.position * 457405365 - start;
      return written;
   }

   /**
    * Same steps and result as writeString.
    */
   public static int writeTextString(BufferHolder buffer, String text) {
      int start = buffer.position * 457405365;
      byte[] bytes = NodeRegistry.encodeCp1252(text, -1101061604);
      buffer.writeSmart(bytes.length, (byte)0);
      buffer.position += byteCodec.encodeChecked(bytes, 0, bytes.length, buffer.data, buffer.position * 457405365, (byte)-46) * 2075402909;
      int written = buffer.position * 457405365 - start;
      return written;
   }

   public static String readUnboundedString(BufferHolder buffer) {
      // Caps the decoded length at 32767 bytes.
      return readLimitedString(buffer, 32767);
   }

   /**
    * Same clamping and "Cabbage" fallback as readLimitedString.
    */
   static String readBoundedUtf(BufferHolder buffer, int maxLength) {
      try {
         int length = buffer.readSmartUnsigned(1670840596);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         buffer.position += byteCodec.decodeChecked(buffer.data, buffer.position * 457405365, bytes, 0, length, 1888256004) * 2075402909;
         return ModelBuilder.bytesToString(bytes, 0, length, (byte)-19);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Error is not a RuntimeException, so it passes the catch and no NetUtils instance can be
    * constructed.
    */
   NetUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.<init>(" + ')');
      }
   }

   public static String readStringDefault(BufferHolder buffer) {
      // Same 32767-byte cap as readUnboundedString.
      return readLimitedString(buffer, 32767);
   }

   /**
    * Same matching order and null result as ModeType.fromId.
    */
   public static ModeType forValue(int value, short unused) {
      try {
         if(ModeType.NORMAL.id * -1217685859 == value) {
            return ModeType.NORMAL;
         } else if(-1217685859 * ModeType.ALTERNATE.id == value) {
            return ModeType.ALTERNATE;
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.n(" + ')');
      }
   }

   static final void executeScript(ScriptFrame frame, byte unused) {
      try {
         ScriptState call;
         if(frame.dirty) {
            call = frame.readyList;
         } else {
            call = frame.pendingList;
         }

         // CHOICE: ItemType2.readFlag is ActionKind.applyBooleanSetting, the one uncalled component handler with a byte dummy, and it sets a flag from the popped 1 or 0; the other byte-dummy handlers no file holds (Assets, TextUtil, RenderUtil).
         ActionKind.applyBooleanSetting(call.currentRegion, call.currentFile, frame, (byte)-22);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.cd(" + ')');
      }
   }

   static final void pushLoginState(ScriptFrame frame, byte unused) {
      try {
         // With a shared state, pushes 1, makes that state the frame's loader and caches a
         // LoginKeys buffer built from it under KEY_NAME; without one, pushes 0 and the loader
         // stays as it was.
         if(ResourceHolder.sharedState != null) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
            frame.loader = ResourceHolder.sharedState;
            frame.cache.put(DefinitionKey.KEY_NAME, LoginKeys.createBuffer(frame.loader, 1724298819));
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.yw(" + ')');
      }
   }

   static final void stackEquals(ScriptFrame frame, int unused) {
      try {
         // Takes two ints at once; first is the lower of the two and second the one above it.
         frame.objectCount -= -1426563202;
         int first = frame.flags[frame.objectCount * 362790975];
         int second = frame.flags[frame.objectCount * 362790975 + 1];
         // Pushes 1 when hasMatchingAction accepts the pair, otherwise 0.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = EntityResolver.hasMatchingAction(first, second, 1854765748)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.aip(" + ')');
      }
   }

   static final void markRegionsDirty(int groupId, int x, int y, int width, int height, int offsetX, int offsetY, int index, byte unused) {
      try {
         // When uploadTexture refuses the group, nothing is drawn and only componentDirty flags
         // change.
         if(!WidgetState.uploadTexture(groupId, null, -2058276184)) {
            // a negative index marks every entry
            if(-1 != index) {
               client.componentDirty[index] = true;
            } else {
               // Covers entries 0 through 102.
               for(int i = 0; i < 103; ++i) {
                  client.componentDirty[i] = true;
               }
            }

            return;
         }

         ObjectDefinition[] components = ItemCountProvider.pool[groupId].getSlots(-215526615);
         WidgetType.drawComponents(components, -1, x, y, width, height, offsetX, offsetY, index, index < 0, -1540132952);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.kr(" + ')');
      }
   }

   public static void removeLocation(int tileX, int localX, int localY, LocDefinition type, int unused) {
      try {
         // Walks activeSpots in order and stops at the first spot matching tileX, both start
         // coordinates and definition id, so at most one spot is removed per call.
         for(SpotAnimation spot = (SpotAnimation)SpotAnimation.activeSpots.firstNode((byte)-109); null != spot; spot = (SpotAnimation)SpotAnimation.activeSpots.takeForwardCursor((byte)25)) {
            // Local coordinates are shifted left by 9 before comparing, so a localX of 3 matches a
            // start position of 1536.
            if(-2002640873 * spot.tileX == tileX && spot.startX * 2069885261 == localX << 9 && spot.startY * -211686777 == localY << 9 && -1513812219 * type.id == -1513812219 * spot.spotDef.id) {
               if(spot.sprite != null) {
                  // The sprite is faded over 100 and handed to effectManager before the field is
                  // cleared, so the effect manager still holds it once the spot is unlinked.
                  spot.sprite.fadeOut(100, 1847062131);
                  ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                  spot.sprite = null;
               }

               // The break right after unlink means the cursor is never advanced past the removed
               // node.
               spot.unlink((byte)123);
               break;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.c(" + ')');
      }
   }

   static final void applyCommand(ScriptFrame frame, byte unused) {
      try {
         ScriptState call;
         if(frame.dirty) {
            call = frame.readyList;
         } else {
            call = frame.pendingList;
         }

         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gj.ob(" + ')');
      }
   }
}
