/*
 * Decodes a config reference from a buffer: each of the three decoders reads an unsigned short id,
 * stores it scaled, and loads its definition through WorkerQueue.sharedLoader, differing only in
 * the last argument passed to load. The static methods are script operations that pop int
 * arguments from a ScriptFrame's flags stack and push results onto flags or objects, with fixed
 * defaults when the lookup finds nothing.
 */
package unnamed;

public class ConfigRef {
   public TemplateDefinition definition;
   public int id;
   public int[] values;
   public static ColorSettings fallbackCache;
   public static GroupCache fallbackStream;

   public static ConfigRef decodeDefault(BufferHolder buffer) {
      ConfigRef ref = new ConfigRef();
      // id holds the scaled value; the next line multiplies it by 730657495 before loading, and
      // other readers of id must do the same.
      ref.id = buffer.readUnsignedShort(1792068900) * 494543079;
      ref.definition = WorkerQueue.sharedLoader.load(ref.id * 730657495, -1804658236);
      return ref;
   }

   public static ConfigRef decodeCompact(BufferHolder buffer) {
      ConfigRef ref = new ConfigRef();
      ref.id = buffer.readUnsignedShort(1792068900) * 494543079;
      ref.definition = WorkerQueue.sharedLoader.load(ref.id * 730657495, 871747585);
      return ref;
   }

   public static ConfigRef decodeExtended(BufferHolder buffer) {
      ConfigRef ref = new ConfigRef();
      ref.id = buffer.readUnsignedShort(1792068900) * 494543079;
      ref.definition = WorkerQueue.sharedLoader.load(ref.id * 730657495, 1756376720);
      return ref;
   }

   static final void getListEntryValue(ScriptFrame frame, int guard) {
      try {
         // Steps objectCount back, the opposite of a push step, and reads the index at the new
         // top.
         frame.objectCount -= -713281601;
         int index = frame.flags[frame.objectCount * 362790975];
         // With no active list, or an index at or past the entry count, 0 is pushed instead of an
         // entry value.
         if(null != client.activeList && index < SharedState.sessionCounter * -1745435893) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -486510953 * client.listEntries[index].value;
         } else {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.yp(" + ')');
      }
   }

   static final void getServerEntryInfo(ScriptFrame frame, int guard) {
      try {
         frame.objectCount -= -713281601;
         ServerEntry entry = NodeRegistry.getObject(frame.flags[362790975 * frame.objectCount]);
         if(null != entry) {
            // Push order is three ints, four strings, one int, one string; null strings become
            // empty, so callers pop the same layout every time.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.sequence * -1358664263;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.worldId * -1046901309;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.level * -209958467;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = null != entry.name?entry.name:"";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = null != entry.message?entry.message:"";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = null != entry.user?entry.user:"";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = null != entry.token?entry.token:"";
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = entry.score * 1143273909;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = null != entry.path?entry.path:"";
         } else {
            // A missing entry pushes the same count and kinds of values, with -1 in the first int
            // slot and empty strings.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.adv(" + ')');
      }
   }

   static final void getArrayValue(ScriptFrame frame, int guard) {
      try {
         // Steps back by twice the pop step: arrayId is read from the lower slot and index from
         // the one above it.
         frame.objectCount -= -1426563202;
         int arrayId = frame.flags[362790975 * frame.objectCount];
         int index = frame.flags[362790975 * frame.objectCount + 1];
         // An index outside codes throws ArrayIndexOutOfBoundsException, which the catch wraps
         // with the ka.aec tag.
         int value = PreferencesFile.sharedHandle.get(arrayId, 1025662406).codes[index];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.aec(" + ')');
      }
   }
}
