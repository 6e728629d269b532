/*
 * Builds HTTP requests for map sprite data on a configured host and port, runs them on a
 * two-thread pool and returns a FutureByteLoader for each accepted request. requestSpriteImpl and
 * requestSpriteRaw refuse a request with null when pendingCount is at its limit, when the
 * requester is disabled and the request is not the 255/255 index, or when the clock is within
 * 10000 of lastRequestTime. Each accepted request raises pendingCount before its
 * MapSpriteFetchTask is submitted, and decrementPending lowers it by the same step. The
 * parameterless request methods all ask for the index, so they work while disabled. The static
 * methods are script handlers and a byte array copy.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapSpriteRequester {

   static final int FAILURE_LIMIT = 10;
   static final int TIMEOUT_MS = 60000;
   /**
    * Starts false. While it is false, only the 255/255 index request gets through.
    */
   boolean enabled;
   ExecutorService executor;
   static final int THREAD_COUNT = 2;
   int port;
   /**
    * Stored after scaling by a constant. The URL builder multiplies it by another constant to fill
    * the m parameter.
    */
   final int sessionId;
   public static String baseUrl;
   /**
    * A request is refused until the clock passes this field, scaled, plus 10000.
    */
   long lastRequestTime;
   String host;
   /**
    * Declared volatile, so a write on any thread is visible to all the others. isOverloaded,
    * isFailing and isBusy each compare its scaled value with 10.
    */
   volatile int pendingCount;
   static final int MIN_INTERVAL = 10000;
   static final int RETRY_DELAY = 10000;


   FutureByteLoader requestBaseSprite() {
      // Asks for the index: archive and group 255, priority 0, urgent, with crc and version 0.
      return this.requestSpriteImpl(255, 255, (byte) 0, true, 0, 0, (byte) 3);
   }

   public void setServerAddress(String host, int port, byte dummy) {
      try {
         this.host = host;
         // The constructor and every address setter store the port scaled by this same multiplier.
         this.port = port * -1716723485;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.n(").append(')').toString());
      }
   }

   boolean isOverloaded(int dummy) {
      try {
         // Becomes true once the scaled count reaches 10, the same number as FAILURE_LIMIT.
         // Requests are then refused until decrementPending brings the count back below it.
         return this.pendingCount * 189643467 >= 10;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.h(").append(')').toString());
      }
   }

   FutureByteLoader requestSpriteSafe(int dummy) {
      try {
         return this.requestSpriteImpl(255, 255, (byte) 0, true, 0, 0, (byte) 3);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.w(").append(')').toString());
      }
   }

   public void shutdown() {
      // ExecutorService.shutdown lets fetches that are already submitted finish but rejects any
      // new submission.
      this.executor.shutdown();
   }

   void decrementPending(int dummy) {
      try {
         // Subtracts the same step that each accepted request adds, so every accepted request is
         // matched by one call.
         this.pendingCount -= 507009763;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.c(").append(')').toString());
      }
   }

   public void shutdownExecutor(int dummy) {
      try {
         this.executor.shutdown();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.f(").append(')').toString());
      }
   }

   void setEnabledFlag(boolean enabled, short dummy) {
      try {
         this.enabled = enabled;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.r(").append(')').toString());
      }
   }

   public void setHostAndPort(String host, int port) {
      this.host = host;
      this.port = port * -1716723485;
   }

   void setActive(boolean enabled) {
      this.enabled = enabled;
   }

   public void setBackupAddress(String host, int port) {
      this.host = host;
      this.port = port * -1716723485;
   }

   public void setRemoteAddress(String host, int port) {
      this.host = host;
      this.port = port * -1716723485;
   }

   FutureByteLoader requestSpriteDefault() {
      return this.requestSpriteImpl(255, 255, (byte) 0, true, 0, 0, (byte) 3);
   }

   boolean isFailing() {
      return this.pendingCount * 189643467 >= 10;
   }

   FutureByteLoader requestSpriteBasic() {
      return this.requestSpriteImpl(255, 255, (byte) 0, true, 0, 0, (byte) 3);
   }

   public MapSpriteRequester(String host, int port, int sessionId) {
      try {
         this.pendingCount = 0;
         // A fixed pool of two threads, so at most two fetches run at once while the rest wait in
         // the pool's queue.
         this.executor = Executors.newFixedThreadPool(2);
         this.enabled = false;
         this.host = host;
         this.port = -1716723485 * port;
         this.sessionId = 1693427067 * sessionId;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.<init>(").append(')').toString());
      }
   }

   FutureByteLoader requestSpriteStandard() {
      return this.requestSpriteImpl(255, 255, (byte) 0, true, 0, 0, (byte) 3);
   }

   /**
    * Applies the same checks and builds the same URL as requestSpriteImpl, but runtime exceptions
    * reach the caller unwrapped.
    */
   FutureByteLoader requestSpriteRaw(int archive, int group, byte priority, boolean urgent, int crc, int version) {
      // A negative archive or group raises a RuntimeException with the message "archive,group",
      // for example "-1,4".
      if(archive >= 0 && group >= 0) {
         if(this.isOverloaded(-2082390560)) {
            return null;
         } else {
            // archive 255 / group 255 is the index request, allowed even when disabled
            boolean isIndexRequest = archive == 255 && 255 == group;
            if(!this.enabled && !isIndexRequest) {
               return null;
            } else if(10000L + -7796834220938887521L * this.lastRequestTime >= MonotonicClock.currentTimeChecked(-270635168)) {
               return null;
            } else {
               Object result = null;
               String query;
               if(isIndexRequest) {
                  // The index query carries the current time. Other groups carry crc and version
                  // instead, for example "&c=123&v=7".
                  query = "&cb=" + MonotonicClock.currentTimeChecked(-270635168);
               } else {
                  query = "&c=" + crc + "&v=" + version;
               }

               URL url;
               try {
                  // For archive 2, group 9, crc 123 and version 7, the path ends
                  // "&a=2&g=9&c=123&v=7".
                  url = new URL("http", this.host, this.port * 1702585547, "/ms?m=" + 367817139 * this.sessionId + "&a=" + archive + "&g=" + group + query);
               } catch (MalformedURLException e) {
                  // A malformed URL returns null before pendingCount is raised, so it does not
                  // count toward the limit.
                  return null;
               }

               FutureByteLoader request = new FutureByteLoader(priority);
               request.closed = urgent;
               // The count rises before submit, so the task is counted even if it finishes at
               // once.
               this.pendingCount += 507009763;
               request.setFutureAndFlag(this.executor.submit(new MapSpriteFetchTask(this, url, request)), -1003402313);
               return request;
            }
         }
      } else {
         throw new RuntimeException(archive + "," + group);
      }
   }

   /**
    * Applies the same rules as requestSpriteRaw, but runtime exceptions, including the one for a
    * negative argument, are rethrown through ErrorReporter.wrap.
    */
   FutureByteLoader requestSpriteImpl(int archive, int group, byte priority, boolean urgent, int crc, int version, byte dummy) {
      try {
         if(archive >= 0 && group >= 0) {
            if(this.isOverloaded(-2137317749)) {
               return null;
            } else {
               boolean isIndexRequest = archive == 255 && 255 == group;
               if(!this.enabled && !isIndexRequest) {
                  return null;
               } else if(10000L + -7796834220938887521L * this.lastRequestTime >= MonotonicClock.currentTimeChecked(-270635168)) {
                  return null;
               } else {
                  Object result = null;
                  String query;
                  if(isIndexRequest) {
                     query = "&cb=" + MonotonicClock.currentTimeChecked(-270635168);
                  } else {
                     query = "&c=" + crc + "&v=" + version;
                  }

                  URL url;
                  try {
                     url = new URL("http", this.host, this.port * 1702585547, "/ms?m=" + 367817139 * this.sessionId + "&a=" + archive + "&g=" + group + query);
                  } catch (MalformedURLException e) {
                     return null;
                  }

                  FutureByteLoader request = new FutureByteLoader(priority);
                  request.closed = urgent;
                  this.pendingCount += 507009763;
                  request.setFutureAndFlag(this.executor.submit(new MapSpriteFetchTask(this, url, request)), -2123024693);
                  return request;
               }
            }
         } else {
            throw new RuntimeException(archive + "," + group);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.z(").append(')').toString());
      }
   }

   boolean isBusy() {
      return this.pendingCount * 189643467 >= 10;
   }

   void setEnabledState(boolean enabled) {
      this.enabled = enabled;
   }

   static final void runMessageOp(ScriptFrame frame, int dummy) {
      try {
         // frame.dirty selects readyList, otherwise pendingList, and that state's currentRegion
         // and currentFile go to setNameFromStack.
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         EscapeUtil.setNameFromStack(call.currentRegion, call.currentFile, frame, (byte) 69);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.lm(").append(')').toString());
      }
   }

   static final void pushItemId(ScriptFrame frame, byte dummy) {
      try {
         // An id with no definition leaves component null, so the field read below fails and
         // reaches the catch.
         ObjectDefinition component = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
         // Writes the definition's modelOffsetZ, scaled, back into flags next to objectCount.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = component.modelOffsetZ * -2145383787;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.so(").append(')').toString());
      }
   }

   /**
    * Returns null for null and a new array of equal length otherwise. An empty source gives a new
    * empty array, and a later write to either array leaves the other unchanged.
    */
   public static byte[] copyBytes(byte[] source, byte dummy) {
      try {
         if(null == source) {
            return null;
         } else {
            byte[] copy = new byte[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            return copy;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.n(").append(')').toString());
      }
   }

   static final void pushCharCheck(ScriptFrame frame, int dummy) {
      try {
         int character = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // The cast keeps the low 16 bits, so 65 and 0x10041 both test 'A'. The answer is stored
         // as 1 or 0.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = EntryTable.isPrintable((char)character, (byte) 63)?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.aco(").append(')').toString());
      }
   }

   static final void dispatchOp(ScriptFrame frame, int dummy) {
      try {
         int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ObjectDefinition component = DefinitionCache.getObjectById(componentId, -897853774);
         // The pool entry is chosen by id >> 16, the same group that getObjectById loads, so a
         // loadable group is present by this point.
         InputHandler.applyWidgetState(component, ItemCountProvider.pool[componentId >> 16], frame, (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("ni.dn(").append(')').toString());
      }
   }
}
