/*
 * Keeps a bounded first-in, first-out queue of Handler objects that the static post methods fill
 * and processQueue drains. Each post method wraps its arguments in a RenderTask, PacketSender,
 * ErrorReporter or WidgetSync, or passes a WorkItem as it is, and adds it through enqueueCapped.
 * While nothing drains the queue, only the newest entries survive. processQueue runs the handlers
 * only in two game states with a live connection. The remaining methods push strings onto a
 * ScriptFrame, register a listener, or write one selection packet. The queue is static and shared,
 * and these methods do no locking around it.
 */
package unnamed;

import java.util.LinkedList;

public class TaskDispatcher {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;

   /**
    * Used as a first-in, first-out queue: add appends at the tail, while remove and poll take from
    * the head.
    */
   static LinkedList pendingQueue = new LinkedList();

   /**
    * Always throws Error. Error is not a RuntimeException, so the catch never handles it and the
    * constructor cannot complete.
    */
   TaskDispatcher() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ri.<init>(" + ')');
      }
   }

   // keeps at most eleven handlers, dropping the oldest first
   static void enqueueCapped(Handler handler) {
      // Trimming happens before the add. A queue holding 11 therefore drops its head once, leaving
      // 10, and then grows back to 11.
      while(pendingQueue.size() > 10) {
         pendingQueue.remove();
      }

      pendingQueue.add(handler);
   }

   /**
    * Identical to enqueueCapped.
    */
   static void enqueueCappedAlt(Handler handler) {
      while(pendingQueue.size() > 10) {
         pendingQueue.remove();
      }

      pendingQueue.add(handler);
   }

   /**
    * Sends nothing when LinkedCache.sharedInstance is null or index falls outside its entry count.
    * Otherwise it builds a packet with the active writer's cipher and sends it through that same
    * writer.
    */
   public static final void scriptSendSelection(int index, boolean selected, byte dummy) {
      try {
         if(LinkedCache.sharedInstance == null) {
            return;
         }

         if(index >= 0 && index < LinkedCache.sharedInstance.count * -715398683) {
            ScriptVar variable = LinkedCache.sharedInstance.entries[index];
            OutgoingPacket2 writer = BackgroundWorker.getActiveInterface(-1235761350);
            OutgoingPacket packet = Category.createBuffer(RequestType.kind28, writer.cipher, (byte)44);
            // Fields are written in this order: a byte holding 3 plus the measured text length,
            // then the index as a short, then 1 or 0 for selected, then the text. A measured
            // length of 5 gives a leading value of 8.
            packet.buffer.writeByte(3 + ItemSpawner.measureLength(variable.text, 1757250879), 684830026);
            packet.buffer.writeShort(index, -617973132);
            packet.buffer.writeByte(selected?1:0, 247022033);
            packet.buffer.writeString(variable.text, (byte) 112);
            writer.send(packet, 1923225901);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ri.la(" + ')');
      }
   }

   /**
    * Always pushes exactly two strings onto frame.objects. If the interfaceMode test passes and
    * slot is below friendCount, they are the friend's name and its hover text, with "" when the
    * hover text is null. Otherwise both strings are "".
    */
   static final void scriptGetClientSlot(ScriptFrame frame, int dummy) {
      try {
         int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // Only the upper bound is checked, so a negative slot indexes client.friends and throws.
         // The catch then wraps that exception.
         if(-1920934325 * client.interfaceMode == 2 && slot < client.friendCount * -949344229) {
            ChatMessages entry = client.friends[slot];
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.name;
            if(entry.hoverText != null) {
               frame.objects[(frame.head += 909341825) * -894383231 - 1] = entry.hoverText;
            } else {
               frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            }
         } else {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ri.xb(" + ')');
      }
   }

   static final void scriptGetEnumName(ScriptFrame frame, int dummy) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // Pushes the name of the definition that BitMask.definitionLoader returns for the id
         // taken from the frame.
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = BitMask.definitionLoader.get(id, -507964926).name;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ri.acn(" + ')');
      }
   }

   /**
    * Pushes "" when the pool entry or its first slot's modelName is null. Otherwise it pushes the
    * text before the first ':'.
    */
   static final void scriptGetPrefix(ScriptFrame frame, int dummy) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         if(ItemCountProvider.pool[id] == null) {
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         } else {
            // The name a component is decoded with (bit 128 of its type byte), which nothing else reads.
            String label = ItemCountProvider.pool[id].slots[0].modelName;
            if(null == label) {
               frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            } else {
               // text before the first ':'
               frame.objects[(frame.head += 909341825) * -894383231 - 1] = label.substring(0, label.indexOf(58));
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ri.aqf(" + ')');
      }
   }

   /**
    * The IllegalStateException thrown when StartupCheck.instance is null is itself a
    * RuntimeException. Callers therefore receive it through ExceptionWrapper.wrap, not directly.
    */
   public static void queueUpdate(SceneCallback callback, int dummy) {
      try {
         if(StartupCheck.instance == null) {
            throw new IllegalStateException("");
         } else {
            StartupCheck.instance.listeners.add(callback);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ri.z(" + ')');
      }
   }

   /**
    * postTask, postTaskAlt and postTaskAltTwo each enqueue a new RenderTask built from value, and
    * have the same body.
    */
   public static void postTask(IntEnum value) {
      enqueueCapped(new RenderTask(value));
   }

   public static void postTaskAlt(IntEnum value) {
      enqueueCapped(new RenderTask(value));
   }

   public static void postTaskAltTwo(IntEnum value) {
      enqueueCapped(new RenderTask(value));
   }

   /**
    * postIntTask and postSecondaryIntTask have the same body, each enqueueing a PacketSender built
    * from value.
    */
   public static void postIntTask(int value) {
      enqueueCapped(new PacketSender(value));
   }

   public static void postSecondaryIntTask(int value) {
      enqueueCapped(new PacketSender(value));
   }

   /**
    * postError and postErrorAlt have the same body, each wrapping all four arguments in an
    * ErrorReporter.
    */
   public static void postError(ToggleKind kind, String message, int code, Throwable error) {
      enqueueCapped(new ErrorReporter(kind, message, code, error));
   }

   public static void postErrorAlt(ToggleKind kind, String message, int code, Throwable error) {
      enqueueCapped(new ErrorReporter(kind, message, code, error));
   }

   public static void postWork(WorkItem item) {
      enqueueCapped(item);
   }

   public static void postWorkAlt(WorkItem item) {
      enqueueCapped(item);
   }

   /**
    * Does nothing unless gameState, after its multiplier, is 8 or 15 and client.connection is set.
    * In that case handlers stay queued, still capped at eleven. Otherwise it polls from the head
    * until the queue is empty and calls onValue on each handler in insertion order. A handler that
    * throws has already been removed, and the handlers behind it stay queued for the next call.
    */
   public static void processQueue() {
      if((8 == client.gameState * 320640379 || 15 == 320640379 * client.gameState) && client.connection != null) {
         while(true) {
            Handler handler = (Handler) pendingQueue.poll();
            if(null == handler) {
               return;
            }

            handler.onValue(-1013072172);
         }
      }
   }

   /**
    * Captures the tick count and the update connection's error count, last error code and
    * queue-full flags at call time.
    */
   public static void sendStatus(int first, int second, int third) {
      enqueueCapped(new WidgetSync(first, second, third, 1255497571 * client.tickCount, -1487959341 * SceneState.sharedRenderer.errorCount, 309246135 * SceneState.sharedRenderer.stage, SceneState.sharedRenderer.isOverflowing((byte) 28), SceneState.sharedRenderer.isBacklogFull(-1020233304), Bounds2.shapeProvider.getCount(1650381105)));
   }

   /**
    * Same as sendStatus, apart from the arguments passed to isOverflowing and isBacklogFull.
    */
   public static void sendStatusAlt(int first, int second, int third) {
      enqueueCapped(new WidgetSync(first, second, third, 1255497571 * client.tickCount, -1487959341 * SceneState.sharedRenderer.errorCount, 309246135 * SceneState.sharedRenderer.stage, SceneState.sharedRenderer.isOverflowing((byte) 123), SceneState.sharedRenderer.isBacklogFull(-230317413), Bounds2.shapeProvider.getCount(1650381105)));
   }
}
