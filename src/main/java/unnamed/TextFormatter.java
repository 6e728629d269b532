/*
 * Turns a LayoutType, an argument array and a long value into display text, using one rule in four
 * interface methods. NONE, SPECIAL, DEFAULT_SLOT and HEAVY look up args[0] in a shared handle and
 * ask it for the text of the value; SMALL and WIDE return the name of the definition loaded for
 * the value; every other type gives null. Three static script helpers push values onto, or act on,
 * a ScriptFrame's stack.
 */
package unnamed;

@ObfuscatedName("kd")
public class TextFormatter implements Formatter2 {

   @Override
   public String describe(LayoutType type, int[] args, long value) {
      // value is cast to int, so only its low 32 bits count. The lookup branches need args to hold
      // at least one element; SMALL and WIDE never read args.
      return type == LayoutType.NONE?BoolState.cachedHandle.lookup(args[0], (byte)-69).getText((int)value, (byte)55):(type != LayoutType.SMALL && type != LayoutType.WIDE?(type != LayoutType.SPECIAL && type != LayoutType.DEFAULT_SLOT && LayoutType.HEAVY != type?null:BoolState.cachedHandle.lookup(args[0], (byte)-105).getText((int)value, (byte)48)):BitMask.definitionLoader.get((int)value, -686576727).name);
   }

   @Override
   @ObfuscatedName("n")
   public String format(LayoutType type, int[] args, long value) {
      try {
         // The same mapping as describe. Of the four methods, only this one wraps failures in
         // ErrorTrace.
         return type == LayoutType.NONE?BoolState.cachedHandle.lookup(args[0], (byte)-48).getText((int)value, (byte)104):(type != LayoutType.SMALL && type != LayoutType.WIDE?(type != LayoutType.SPECIAL && type != LayoutType.DEFAULT_SLOT && LayoutType.HEAVY != type?null:BoolState.cachedHandle.lookup(args[0], (byte)-85).getText((int)value, (byte)42)):BitMask.definitionLoader.get((int)value, 2028008210).name);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kd.n(" + ')');
      }
   }

   @Override
   public String resolveText(LayoutType type, int[] args, long value) {
      return type == LayoutType.NONE?BoolState.cachedHandle.lookup(args[0], (byte)-8).getText((int)value, (byte)53):(type != LayoutType.SMALL && type != LayoutType.WIDE?(type != LayoutType.SPECIAL && type != LayoutType.DEFAULT_SLOT && LayoutType.HEAVY != type?null:BoolState.cachedHandle.lookup(args[0], (byte)-99).getText((int)value, (byte)118)):BitMask.definitionLoader.get((int)value, 265096224).name);
   }

   @Override
   public String lookupText(LayoutType type, int[] args, long value) {
      return type == LayoutType.NONE?BoolState.cachedHandle.lookup(args[0], (byte)-118).getText((int)value, (byte)49):(type != LayoutType.SMALL && type != LayoutType.WIDE?(type != LayoutType.SPECIAL && type != LayoutType.DEFAULT_SLOT && LayoutType.HEAVY != type?null:BoolState.cachedHandle.lookup(args[0], (byte)-110).getText((int)value, (byte)93)):BitMask.definitionLoader.get((int)value, 1415943698).name);
   }

   @ObfuscatedName("zr")
   static final void pushLoaderEntry(ScriptFrame frame, int unused) {
      try {
         // Pops the index. The next line needs it to lie within loader.ints, or the array access
         // throws and is wrapped.
         int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         // Writes the looked-up int into the slot pushed on the stack.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.loader.ints[index];
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kd.zr(" + ')');
      }
   }

   @ObfuscatedName("apz")
   static final void pushClientVar(ScriptFrame frame, byte unused) {
      try {
         // Pushes the current preference state value without taking anything off first.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.state.getValue((byte)-26);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kd.apz(" + ')');
      }
   }

   @ObfuscatedName("cw")
   static final void setByFieldOp(ScriptFrame frame, int unused) {
      try {
         // Uses the same ready-or-pending choice as FixedMath.applyStringOp, then hands the region
         // and file to Engine2.setByField.
         ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
         Engine2.setByField(call.currentRegion, call.currentFile, frame, -118779861);
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, "kd.cw(" + ')');
      }
   }
}
