/*
 * Wraps an array of ObjectDefinition slots together with a copy made on demand: the view getters
 * return the copy once one exists and the original array before that, while index lookups always
 * read the original. A lookup key packs a 16-bit group in its high half, which must match the
 * first slot's uidHigh, and an index in its low half. Static helpers write length-prefixed
 * strings, Base64-encode bytes, and resolve model id lists for a scheduled task by its kind.
 */
package unnamed;

public class ScriptContext {
   public ObjectDefinition[] slots;
   /**
    * Stays null until getCopy or copyItems runs; the copy is shallow, so both arrays share the
    * same ObjectDefinition objects and only slot replacement is kept apart.
    */
   ObjectDefinition[] slotsCopy;
   public boolean dirty;
   static int counterO;
   static int counterCj;
   public static int counter;

   /**
    * For example, x 0x00050003 needs the high 16 bits of the first slot's scaled uidHigh to be 5
    * and returns slots[3]; a mismatch throws IllegalArgumentException, and an empty slots array
    * fails on slots[0].
    */
   public ObjectDefinition getSlot(int x, int y) {
      try {
         if(x >>> 16 != -1381398885 * this.slots[0].uidHigh >>> 16) {
            throw new IllegalArgumentException();
         } else {
            return this.slots[x & '\uffff'];
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.w(" + ')');
      }
   }

   public ObjectDefinition[] getSlots(int size) {
      try {
         return this.slotsCopy == null?this.slots:this.slotsCopy;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.n(" + ')');
      }
   }

   ScriptContext(boolean b, ObjectDefinition[] objectDefinitions) {
      try {
         this.slots = objectDefinitions;
         this.dirty = b;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.<init>(" + ')');
      }
   }

   /**
    * Repeated calls return the same array, so changes made to slots after the first copy are not
    * reflected in it.
    */
   public ObjectDefinition[] getCopy(byte ext) {
      try {
         if(null == this.slotsCopy) {
            this.slotsCopy = new ObjectDefinition[this.slots.length];
            System.arraycopy(this.slots, 0, this.slotsCopy, 0, this.slots.length);
         }

         return this.slotsCopy;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.h(" + ')');
      }
   }

   /**
    * The first commit's name of getSlots where Actor hands a loaded interface's components on
    * (Actor.sendSequenceCommand): the same int-dummy view of the components as its draw and layout
    * passes take.
    */
   public ObjectDefinition[] getHandle(int size) {
      return this.getSlots(size);
   }

   public ObjectDefinition[] getItems() {
      return this.slotsCopy == null?this.slots:this.slotsCopy;
   }

   public ObjectDefinition[] getItemsView() {
      return this.slotsCopy == null?this.slots:this.slotsCopy;
   }

   public ObjectDefinition[] copyItems() {
      if(null == this.slotsCopy) {
         this.slotsCopy = new ObjectDefinition[this.slots.length];
         System.arraycopy(this.slots, 0, this.slotsCopy, 0, this.slots.length);
      }

      return this.slotsCopy;
   }

   public ObjectDefinition getItem(int x) {
      if(x >>> 16 != -1381398885 * this.slots[0].uidHigh >>> 16) {
         throw new IllegalArgumentException();
      } else {
         return this.slots[x & '\uffff'];
      }
   }

   public ObjectDefinition getItemAt(int x) {
      if(x >>> 16 != -1381398885 * this.slots[0].uidHigh >>> 16) {
         throw new IllegalArgumentException();
      } else {
         return this.slots[x & '\uffff'];
      }
   }

   /**
    * Returns the total bytes appended, smart length prefix included, by subtracting the saved
    * start from the final position; the prefix holds the cp1252 byte count, which can differ from
    * what the codec writes.
    */
   public static int writeString(BufferHolder packetBuffer, String str, int flag) {
      try {
         int saved = 457405365 * packetBuffer.position;
         byte[] bytes = NodeRegistry.encodeCp1252(str, 263149291);
         packetBuffer.writeSmart(bytes.length, (byte)0);
         int written = NetUtils.byteCodec.encodeChecked(bytes, 0, bytes.length, packetBuffer.data, 457405365 * packetBuffer.position, (byte)-60);
         packetBuffer.position += 2075402909 * written;
         return 457405365 * packetBuffer.position - saved;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.h(" + ')');
      }
   }

   static final void pushSetting(ScriptFrame ctx, int flag) {
      try {
         ctx.flags[(ctx.objectCount -= 713281601) * 362790975 - 1] = ServerSession.loginTimeout * 1404989143;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.asr(" + ')');
      }
   }

   /**
    * The whole array is Base64-encoded, from offset 0 to its length.
    */
   public static String decodeString(byte[] buf, byte flag) {
      try {
         return ObjectTimerUpdate.encodeBase64(buf, 0, buf.length, -1911663754);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.h(" + ')');
      }
   }

   /**
    * Tries the task kinds in order and the first match wins; the result is null when no kind
    * matches, the NPC is absent, or a variant or transform resolves to null.
    */
   static int[] resolveModelIds(ScheduledTask task, int flag) {
      try {
         int[] modelIds = null;
         if(ArraySorting.isMovementKey(task.remaining * 950716269, 1990614952)) {
            modelIds = BitMask.definitionLoader.get((int)(task.timeoutMillis * -2185068167965268713L), -919628287).intArgs;
         } else if(1185353045 * task.category != -1) {
            modelIds = BitMask.definitionLoader.get(1185353045 * task.category, 692684011).intArgs;
         } else if(LocationDefinition.isSpecialKind(task.remaining * 950716269, 1653420070)) {
            // The NPC's variant is resolved against the current variables first, so the model list
            // comes from the active variant.
            PooledRef ref = (PooledRef)client.npcTable.get((int)(-2185068167965268713L * task.timeoutMillis));
            if(null != ref) {
               ErrorLogger npcDef = ((NpcActor)ref.value).definition;
               if(npcDef.variantIds != null) {
                  npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)11);
               }

               if(null != npcDef) {
                  modelIds = npcDef.mapAreas;
               }
            }
         } else if(Engine2.isNetworkType(950716269 * task.remaining, 362790975)) {
            // The loc id comes from the high word of the scaled timeoutMillis, masked to 31 bits:
            // a value whose high word is 7 yields id 7.
            LocDefinition loc = client.scene.getTerrain((byte)45).loadDefinitionChecked((int)(-2185068167965268713L * task.timeoutMillis >>> 32 & 2147483647L), 839011195);
            if(null != loc.transforms) {
               loc = loc.resolveTransform(Defaults.variables, Defaults.variables, 1643958364);
            }

            if(loc != null) {
               modelIds = loc.icons;
            }
         }

         return modelIds;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.aa(" + ')');
      }
   }

   static final void assertStackValue(ScriptFrame ctx, int flag) {
      try {
         int value = ctx.flags[(ctx.objectCount -= -713281601) * 362790975];
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, "fl.aap(" + ')');
      }
   }
}
