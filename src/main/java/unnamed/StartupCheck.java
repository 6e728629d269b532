/*
 * Wraps the jaclib IcmpService in a process-wide singleton that forwards its callbacks to
 * registered SceneCallback listeners. One of three identical start methods creates the instance
 * and launches a daemon thread running BackgroundWorker. Listeners can be added only after a
 * start, and three identical stop methods quit the service and clear the instance so it can be
 * started again. Three-int callbacks reach each listener's onEventH with a distinct byte tag, and
 * one-int status callbacks reach onEventN as a boolean that is true for status 0.
 */
package unnamed;

import jaclib.ping.IcmpService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StartupCheck extends IcmpService {
   /**
    * Volatile so a start or stop on one thread is seen by others; null means no service is
    * running.
    */
   static volatile StartupCheck instance;
   /**
    * Kept in registration order in an ArrayList, so a callback added twice is notified twice.
    */
   final List listeners;

   public static void releaseService() {
      if (instance != null) {
         try {
            // Any Throwable from quit is swallowed so the instance is always cleared and a later
            // start can succeed.
            instance.quit();
         } catch (Throwable ignored) {
            ;
         }

         instance = null;
      }

   }

   public static void shutdownService() {
      if (instance != null) {
         try {
            instance.quit();
         } catch (Throwable ignored) {
            ;
         }

         instance = null;
      }

   }

   public static void stopService() {
      if (instance != null) {
         try {
            instance.quit();
         } catch (Throwable ignored) {
            ;
         }

         instance = null;
      }

   }

   public static boolean startIcmp() {
      try {
         // Returns false when IcmpService reports it is unavailable or the check itself throws, so
         // callers can carry on without pinging.
         if (!IcmpService.available()) {
            return false;
         }
      } catch (Throwable e) {
         return false;
      }

      // The availability check runs first, so an unavailable service returns false even when an
      // instance already exists; otherwise a second start without a stop throws
      // IllegalStateException.
      if (null != instance) {
         throw new IllegalStateException("");
      } else {
         instance = new StartupCheck();
         Thread thread = new Thread(new BackgroundWorker());
         // A daemon thread, so the worker does not keep the JVM alive on exit.
         thread.setDaemon(true);
         thread.start();
         return true;
      }
   }

   public static boolean startIcmpFallback() {
      try {
         if (!IcmpService.available()) {
            return false;
         }
      } catch (Throwable e) {
         return false;
      }

      if (null != instance) {
         throw new IllegalStateException("");
      } else {
         instance = new StartupCheck();
         Thread thread = new Thread(new BackgroundWorker());
         thread.setDaemon(true);
         thread.start();
         return true;
      }
   }

   public static boolean startPingService() {
      try {
         if (!IcmpService.available()) {
            return false;
         }
      } catch (Throwable e) {
         return false;
      }

      if (null != instance) {
         throw new IllegalStateException("");
      } else {
         instance = new StartupCheck();
         Thread thread = new Thread(new BackgroundWorker());
         thread.setDaemon(true);
         thread.start();
         return true;
      }
   }

   public static void addWatcher(SceneCallback sceneCallback) {
      // Registering before any start throws IllegalStateException; the four register methods
      // behave identically.
      if (null == instance) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(sceneCallback);
      }
   }

   public static void addListener(SceneCallback sceneCallback) {
      if (null == instance) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(sceneCallback);
      }
   }

   public static void registerListener(SceneCallback sceneCallback) {
      if (null == instance) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(sceneCallback);
      }
   }

   public static void sendPing(int icmpType, int index) {
      try {
         // Queues a delayed event looked up or created with 4 and icmpType; it does not need or
         // touch the running instance.
         PendingEvent.lookupOrCreate(4, icmpType).queueDelayed((byte)104);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahp.d()");
      }
   }

   public static void subscribe(SceneCallback sceneCallback) {
      if (instance == null) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(sceneCallback);
      }
   }

   @Override
   protected void notify(int first, int second, int third) {
      try {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            SceneCallback callback = (SceneCallback)iterator.next();
            // Forwards the three values unchanged with tag -11; h uses -23 and w uses 65, and the
            // forwards are otherwise the same.
            callback.onEventH(first, second, third, (byte)-11);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahp.notify()");
      }

   }

   @Override
   protected void h(int first, int second, int third) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         SceneCallback callback = (SceneCallback)iterator.next();
         callback.onEventH(first, second, third, (byte)-23);
      }

   }

   @Override
   protected void w(int first, int second, int third) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         SceneCallback callback = (SceneCallback)iterator.next();
         callback.onEventH(first, second, third, (byte)65);
      }

   }

   @Override
   protected void n(int status) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         SceneCallback callback = (SceneCallback)iterator.next();
         // Status 0 becomes true and any other value false; notify(int) does the same but rethrows
         // a RuntimeException through ErrorReporter.
         callback.onEventN(0 == status, 1968173195);
      }

   }

   @Override
   protected void notify(int status) {
      try {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            SceneCallback callback = (SceneCallback)iterator.next();
            callback.onEventN(0 == status, 1968173195);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahp.notify()");
      }

   }

   StartupCheck() {
      this.listeners = new ArrayList();
   }
}
