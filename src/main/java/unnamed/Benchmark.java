/*
 * Times a software-rendered workload and holds cache and loading state used by other classes. Each
 * of the three measure methods builds a 100 by 100 AWT canvas and a render context for it, then
 * times 10000 identical triangle fills with MonotonicClock, blanks the area, releases the context
 * and returns the elapsed count. The static helpers load a BitmapFont from an archive group,
 * register a one-time stream provider, and complement a value on a script frame's int stack.
 */
package unnamed;

import java.awt.Canvas;

public class Benchmark {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;
static BitmapFont cachedSprite;
/** The pending result and the running flag that the logout clears (FieldDecoder.clearBenchmark); no file in the tree sets them. */
static Object pendingResult;
static boolean running;

static void clearState() {
}

// times 10000 triangle draws on an off-screen canvas
public static int measureRenderTimeA() {
   Canvas canvas = new Canvas();
   canvas.setSize(100, 100);
   // A new context is made on every call and released at the end, so no render state carries over
   // from one measurement to the next.
   RenderContext3 context = AccessLevel.createDisplayData(0, canvas, null, null, null, 0, -741595556);
   long start = MonotonicClock.currentTimeChecked(-270635168);

   for(int i = 0; i < 10000; ++i) {
      context.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
   }

   // Only the loop is timed; the difference is narrowed to int, and the fill and release after it
   // fall outside the measured span.
   int elapsed = (int)(MonotonicClock.currentTimeChecked(-270635168) - start);
   context.fillRect(0, 0, 100, 100, -16777216, -128093281);
   context.release((byte)-7);
   return elapsed;
}

static void resetBenchmark() {
}

/**
 * Same workload and timing as measureRenderTimeA; only the byte passed to release differs.
 */
public static int measureRenderTimeB() {
   Canvas canvas = new Canvas();
   canvas.setSize(100, 100);
   RenderContext3 context = AccessLevel.createDisplayData(0, canvas, null, null, null, 0, -741595556);
   long start = MonotonicClock.currentTimeChecked(-270635168);

   for(int i = 0; i < 10000; ++i) {
      context.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
   }

   int elapsed = (int)(MonotonicClock.currentTimeChecked(-270635168) - start);
   context.fillRect(0, 0, 100, 100, -16777216, -128093281);
   context.release((byte)-108);
   return elapsed;
}

/**
 * Same as the other two apart from the release argument.
 */
public static int measureRenderTimeC() {
   Canvas canvas = new Canvas();
   canvas.setSize(100, 100);
   RenderContext3 context = AccessLevel.createDisplayData(0, canvas, null, null, null, 0, -741595556);
   long start = MonotonicClock.currentTimeChecked(-270635168);

   for(int i = 0; i < 10000; ++i) {
      context.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
   }

   int elapsed = (int)(MonotonicClock.currentTimeChecked(-270635168) - start);
   context.fillRect(0, 0, 100, 100, -16777216, -128093281);
   context.release((byte)-128);
   return elapsed;
}

/**
 * Throws an Error, which the RuntimeException handler does not catch, so no instance can be
 * created.
 */
Benchmark() throws Throwable {
   try {
      throw new Error();
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "l.<init>(" + ')');
   }
}

/**
 * The provider can be set only once: a call made while BlankRuntimeException.lastError is already
 * set throws IllegalStateException.
 */
public static void setStreamProvider(FileAccess provider, short dummy) {
   try {
      if(null != BlankRuntimeException.lastError) {
         throw new IllegalStateException("");
      } else {
         BlankRuntimeException.lastError = provider;
      }
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "l.n(" + ')');
   }
}

/**
 * Returns null when the group has no data; otherwise it builds the font from the raw bytes.
 */
public static BitmapFont loadSprite(Archive archive, int group, int dummy) {
   try {
      byte[] data = archive.readGroup(group, 1702695003);
      return data == null?null:new BitmapFont(data);
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "l.h(" + ')');
   }
}

/**
 * Reads an int from the frame's flags stack and writes back its bitwise complement. objectCount is
 * moved up and then back by the same amount, so it is unchanged afterwards.
 */
static final void pushBitwiseNot(ScriptFrame frame, byte dummy) {
   try {
      int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ~value;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "l.abi(" + ')');
   }
}
}
