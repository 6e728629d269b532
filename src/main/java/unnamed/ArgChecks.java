/*
 * Builds an IPv4 address from a packed int and caches its host name in a volatile field that run,
 * resolveHostName and refreshHostName fill and four getters read; the getters return null until
 * one of those has run. The static helpers serve a script engine: picking a frame's current
 * region, testing powers of two, comparing names and refreshing UI state. Several methods rewrap a
 * RuntimeException through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ArgChecks implements Runnable {
   InetAddress address;
   /**
    * Volatile so a name written by run on another thread is visible to readers without locking.
    */
   volatile String hostName;
   static int counter;

   public void resolveHostName() {
      this.hostName = this.address.getHostName();
   }

   public String readHostName(int guard) {
      try {
         return this.hostName;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.n(" + ')');
      }
   }

   public String getHostName() {
      return this.hostName;
   }

   public void refreshHostName() {
      this.hostName = this.address.getHostName();
   }

   @Override
   public void run() {
      try {
         // InetAddress.getHostName can do a reverse lookup, so doing it in run lets a worker
         // thread take that delay.
         this.hostName = this.address.getHostName();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.run(" + ')');
      }
   }

   ArgChecks(int ip) throws UnknownHostException {
      try {
         // Splits ip big-endian, top byte first: 0xC0A80001 gives bytes 192, 168, 0, 1; each & 255
         // keeps one byte of the shift.
         this.address = InetAddress.getByAddress(new byte[]{(byte)(ip >> 24 & 255), (byte)(ip >> 16 & 255), (byte)(ip >> 8 & 255), (byte)(ip & 255)});
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.<init>(" + ')');
      }
   }

   public String getCachedHostName() {
      return this.hostName;
   }

   public String getResolvedHostName() {
      return this.hostName;
   }

   static final void dispatchRegion(ScriptFrame frame, int guard) {
      try {
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         MenuActions.enqueueUpdate(call.currentRegion, frame, -41385745);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.kg(" + ')');
      }
   }

   // Also true for zero.
   public static boolean isPowerOfTwo(int value, byte guard) {
      try {
         // value & -value keeps only the lowest set bit: 8 & -8 is 8, so true; 12 & -12 is 4, so
         // false.
         return value == (value & -value);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.c(" + ')');
      }
   }

   public static final boolean namesMatch(String first, String firstPlain, String second, String secondPlain, byte guard) {
      try {
         // A null first or second name gives false; if either starts with #, the raw names are
         // compared, otherwise the plain forms are.
         return null == first?false:(null == second?false:(!first.startsWith("#") && !second.startsWith("#")?firstPlain.equals(secondPlain):first.equals(second)));
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.n(" + ')');
      }
   }

   static final void refreshUiMode(int guard) {
      try {
         FallbackClock.updateSelection(PixelEncoder.defaultCodec, -1904973711);
         if(1804424529 * client.uiMode != 95217085 * MapState.currentPlane) {
            ModelLoader3.updateUiState(-2042519785);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.go(" + ')');
      }
   }
}
