/*
 * Parses one typed record from a PacketReader: a type from the shared value table, a subtype and
 * value only for INTEGER records, a name, a description and parallel ids and counts arrays. Static
 * helpers beside it rotate and draw a label inside an object's box, pop script arguments for
 * camera, effect and friend-list calls, and fetch an 8-byte number over HTTP.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class ResourceStore {
   String name;
   Opcode subtype;
   int value;
   public int[] ids;
   String description;
   Opcode type;
   public int[] counts;
   static Sprite[] widgets;
   static ObjectDefinition[] sprites;
   static String tooltipText;

   /**
    * Reads fields in a fixed order: type index, then subtype index and value only when the type is
    * INTEGER, then name, description, a count and that many interleaved (id, count) pairs; an
    * index beyond the value table throws and is rewrapped.
    */
   void readData(PacketReader packetReader, int ext) {
      try {
         int typeIndex = packetReader.readShort(-884466660);
         this.type = ColourChannelSource.getAllValues((short)16383)[typeIndex];
         if(this.type == Opcode.INTEGER) {
            int subtypeIndex = packetReader.readShort(-201898460);
            this.subtype = ColourChannelSource.getAllValues((short)16383)[subtypeIndex];
            this.value = packetReader.readShort(-1383070116) * -1038485941;
         }

         this.name = packetReader.readStringChecked(-20450709);
         this.description = packetReader.readStringChecked(229095993);
         int count = packetReader.readShort(-1185426863);
         this.ids = new int[count];
         this.counts = new int[count];

         for(int i = 0; i < count; ++i) {
            this.ids[i] = packetReader.readShort(-501119626);
            this.counts[i] = packetReader.readShort(-2023575530);
         }

      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.n(" + ')');
      }
   }

   ResourceStore() {
      try {
         this.value = 1038485941;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.<init>(" + ')');
      }
   }

   /**
    * Parses exactly the layout readData does, without the rewrap, so the two readers must change
    * together or the stream will be read out of step.
    */
   void read(PacketReader packetReader) {
      int typeIndex = packetReader.readShort(-489175585);
      this.type = ColourChannelSource.getAllValues((short)16383)[typeIndex];
      if(this.type == Opcode.INTEGER) {
         int subtypeIndex = packetReader.readShort(-1063443583);
         this.subtype = ColourChannelSource.getAllValues((short)16383)[subtypeIndex];
         this.value = packetReader.readShort(-323810115) * -1038485941;
      }

      this.name = packetReader.readStringChecked(-398091582);
      this.description = packetReader.readStringChecked(-183951465);
      int count = packetReader.readShort(-728041752);
      this.ids = new int[count];
      this.counts = new int[count];

      for(int i = 0; i < count; ++i) {
         this.ids[i] = packetReader.readShort(-42165568);
         this.counts[i] = packetReader.readShort(-522365039);
      }

   }

   public static int getBuildState(int flag) {
      try {
         return Strings.activeSound.getCounter((byte)126);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.f(" + ')');
      }
   }

   /**
    * Rotates the offset (anchorx, anchory) by a camera-dependent angle, shrinks it by the zoom,
    * and draws label centred on the result when it falls inside objectdef's box; objectwidth and
    * objectheight place that box on screen.
    */
   static void drawLabel(ObjectDefinition objectdef, ScriptOps context, int objectwidth, int objectheight, int anchorx,
	int anchory,int labelCount, String label, FontRenderer fontRenderer, BitmapFont bitmapFont, int labelColour, int flag)
   {
      try {
      	int rotationAngleX;
      	// yaw as a 14-bit angle (radians scaled by 16384 / 2pi)
      	if(-1139653051 * CameraState.sharedCounter == 2) {
            // Masking with 16383 wraps each angle into the tables' range; for example 16000 plus
            // 500 gives 16500, which masks to 116.
            rotationAngleX = (int)(ScriptOpcodes.camera.getYaw(-1221417518) * 2607.5945876176133D) + 301330025 * client.minimapAngle & 16383;
        } else if(4 == CameraState.sharedCounter * -1139653051) {
            rotationAngleX = (int)client.cameraYaw & 16383;
        } else {
            rotationAngleX = (int)client.cameraYaw + 301330025 * client.minimapAngle & 16383;
        }

        // Early exit for points farther than the larger half-extent plus 10, compared as squares
        // to avoid a root: with extents 100 and 80 the limit is 60, so offset (40, 50), at 4100
        // over 3600, is dropped.
        int maxRadius = Math.max(-128705519 * objectdef.offsetX / 2, objectdef.offsetY * 1181036595 / 2) + 10 ;

        if(anchorx * anchorx + anchory * anchory > maxRadius * maxRadius) {
            return;
        }

        int viewportCenterX = TrigTables2.sinTable[rotationAngleX];
        int viewportCenterY = TrigTables2.cosTable[rotationAngleX];

        // Except in mode 4, both factors are scaled by 256/(256+zoom): zoom 0 leaves them whole
        // and zoom 256 halves them; multiplying before dividing keeps integer precision.
        if(-1139653051 * CameraState.sharedCounter != 4) {
            viewportCenterX = viewportCenterX * 256 / (256 + -1440742913 * client.minimapZoom);
            viewportCenterY = 256 * viewportCenterY / (client.minimapZoom * -1440742913 + 256);
        }

        int screenX = anchory * viewportCenterX + anchorx * viewportCenterY >> 14;
        int screenY = viewportCenterY * anchory - anchorx * viewportCenterX >> 14;
        int textWidth = bitmapFont.getTextWidth(label, 100, null, 1837000082);
        int textHeight = bitmapFont.getTextHeight(label, 100, 0, null, -1725617333);
        int textX = screenX - textWidth / 2;

        // The box test uses the full extents while the draw adds half-extents, moving the origin
        // from the box centre to its corner; screenY is subtracted because screen y grows
        // downward, and labelCount and textHeight lift the text.
        if(textX >= -(-128705519 * objectdef.offsetX) && textX <= objectdef.offsetX * -128705519
                && screenY >= -(objectdef.offsetY * 1181036595) && screenY <= objectdef.offsetY * 1181036595) {
            fontRenderer.drawInBox(label, objectdef.offsetX * -128705519 / 2 + (objectwidth + textX), 1181036595 * objectdef.offsetY / 2 + objectheight - screenY - labelCount - textHeight, textWidth, 50, labelColour, 0, 1, 0, 0, null, null, context, objectwidth, objectheight, -846272419);
        }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.q(" + ')');
      }
   }

   /**
    * objectCount is updated first; the two values are then read at the new scaled count and the
    * slot above it, in that order, as the position arguments.
    */
   static final void invokeMove(ScriptFrame ctx, int flag) {
      try {
         ctx.objectCount -= -1426563202;
         CacheIndex2.setCameraPosition(ctx.flags[ctx.objectCount * 362790975], ctx.flags[ctx.objectCount * 362790975 + 1], 0, 1596112407);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.aja(" + ')');
      }
   }

   static final void logMessage(ScriptFrame ctx, int flag) {
      try {
         GameLoop.removeFriend((String)ctx.objects[(ctx.head -= 909341825) * -894383231], 1099565109);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.xs(" + ')');
      }
   }

   static final void invokePlay(ScriptFrame ctx, int flag) {
      try {
         ctx.objectCount -= -2139844803;
         ModelDecoder.effectManager.showEffect(ctx.flags[362790975 * ctx.objectCount], ctx.flags[ctx.objectCount * 362790975 + 1], (byte)117);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.ti(" + ')');
      }
   }

   /**
    * Posts data1=req to the services address and collects up to 1000 bytes; when the stream ends,
    * the first 8 bytes are read little-endian and returned. The result is 0 if the buffer fills
    * first or anything throws, including a 5000 ms connect timeout.
    */
   public static long sendLoginRequest(int userId) {
      try {
         request: {
            try {
               URL url = new URL(AccessChecker.buildUrl("services", false, (byte)83) + "m=accountappeal/login.ws");
               URLConnection connection = url.openConnection();
               connection.setRequestProperty("connection", "close");
               connection.setDoInput(true);
               connection.setDoOutput(true);
               connection.setConnectTimeout(5000);
               OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
               writer.write("data1=req");
               writer.flush();
               InputStream input = connection.getInputStream();
               BufferHolder packetBuffer = new BufferHolder(new byte[1000]);

               do {
                  int read = input.read(packetBuffer.data, packetBuffer.position * 457405365, 1000 - 457405365 * packetBuffer.position);
                  if(-1 == read) {
                     packetBuffer.position = 0;
                     return packetBuffer.readLongLE((byte)-7);
                  }

                  packetBuffer.position += 2075402909 * read;
               } while(457405365 * packetBuffer.position < 1000);

               return 0L;
            } catch (Exception e) {
               // Any failure leaves the labelled block and falls through to the 0 result, so
               // callers cannot tell an error from a zero reply.
               break request;
            }
         }

         return 0L;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fm.n(" + ')');
      }
   }
}
