/*
 * Implements FieldAccessor over a PrimitiveList. Each get, set, read or write scales the
 * definition's slotIndex to a storage position and forwards to the matching int, long or object
 * operation. The FieldReader overloads read the int at the reader's currentStep, and the write
 * overloads merge it with a new value through reader.setBits before storing it back. Static script
 * handlers follow that move values between a ScriptFrame's stacks and definitions or accessors.
 */
package unnamed;

public class StackValueAccessor implements FieldAccessor {

   /**
    * Backing store for every accessor method; the one-argument constructor fills it with a new
    * DataStore built from the same cache.
    */
   public final PrimitiveList storage;
   public static BitmapFont sharedHandle = null;
   public static byte sharedFlag = 0;

   @Override
   public void storeLong(Definition definition, long value) {
      this.storage.setLongAt(-1932813271 * definition.slotIndex, value);
   }

   StackValueAccessor(DefinitionCache2 cache, DataStore store) {
      try {
         this.storage = store;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.<init>(" + ')');
      }
   }

   @Override
   public int measureHeightLimit(Definition definition, int dummy) {
      try {
         // This int read is the one that every FieldReader overload below uses to fetch the value
         // at reader.currentStep.
         return this.storage.compareAt(-1932813271 * definition.slotIndex, -1480680932);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.d(" + ')');
      }
   }

   @Override
   public int measureHeight(Definition definition) {
      return this.storage.compareAt(-1932813271 * definition.slotIndex, -842231045);
   }

   @Override
   public long readLong(Definition definition, byte dummy) {
      try {
         return this.storage.getLong(-1932813271 * definition.slotIndex, -1388765633);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.h(" + ')');
      }
   }

   @Override
   public void setLong(Definition definition, long value) {
      try {
         this.storage.setLongAt(-1932813271 * definition.slotIndex, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.w(" + ')');
      }
   }

   @Override
   public void setIntField(Definition definition, int value) {
      // Int writes use moveRange, the same call that setIntPair makes.
      this.storage.moveRange(-1932813271 * definition.slotIndex, value, -2059681879);
   }

   @Override
   public int measureWidth(FieldReader reader) {
      // The stored int is handed to reader.getFieldValue, so callers get the reader's view of it
      // rather than the raw int; measureWidthLimit, measureLines and measureDepth compute the same
      // thing.
      return reader.getFieldValue(this.measureHeightLimit(reader.currentStep, -1398667532), 1954060);
   }

   public StackValueAccessor(DefinitionCache2 cache) {
      this(cache, new DataStore(cache));
   }

   @Override
   public int measureWidthLimit(FieldReader reader, int dummy) {
      try {
         return reader.getFieldValue(this.measureHeightLimit(reader.currentStep, -181498946), 1954060);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.j(" + ')');
      }
   }

   @Override
   public int measureLines(FieldReader reader) {
      return reader.getFieldValue(this.measureHeightLimit(reader.currentStep, -795353155), 1954060);
   }

   @Override
   public int measureContentHeight(Definition definition) {
      return this.storage.compareAt(-1932813271 * definition.slotIndex, -1012609286);
   }

   @Override
   public void setIntPair(Definition definition, int value, int dummy) {
      try {
         this.storage.moveRange(-1932813271 * definition.slotIndex, value, -1962407269);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.n(" + ')');
      }
   }

   @Override
   public int measureDepth(FieldReader reader) {
      return reader.getFieldValue(this.measureHeightLimit(reader.currentStep, -1892746379), 1954060);
   }

   @Override
   public void putLong(Definition definition, long value) {
      this.storage.setLongAt(-1932813271 * definition.slotIndex, value);
   }

   @Override
   public void writeObject(Definition definition, Object value, byte dummy) {
      try {
         // Object writes all pass the argument 1 to setObjectTagged, as storeObject, putObject and
         // writeRef also do.
         this.storage.setObjectTagged(-1932813271 * definition.slotIndex, value, (byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.c(" + ')');
      }
   }

   @Override
   public long getLong(Definition definition) {
      return this.storage.getLong(-1932813271 * definition.slotIndex, -1388765633);
   }

   @Override
   public Object getRef(Definition definition) {
      return this.storage.getObjectRange(-1932813271 * definition.slotIndex, 2064105832);
   }

   @Override
   public void writeRange(FieldReader reader, int value, int dummy) throws RenderException {
      try {
         // Read-merge-write: the current int at currentStep is combined with value by
         // reader.setBits, and the result goes back through setIntPair to the same definition.
         this.setIntPair(reader.currentStep, reader.setBits(this.measureHeightLimit(reader.currentStep, 898561316), value, (byte)58), 1140734288);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.f(" + ')');
      }
   }

   @Override
   public long getLongValue(Definition definition) {
      return this.storage.getLong(-1932813271 * definition.slotIndex, -1388765633);
   }

   @Override
   public Object getFlag(Definition definition) {
      return this.storage.getObjectRange(-1932813271 * definition.slotIndex, 1566129179);
   }

   @Override
   public Object getObject(Definition definition) {
      return this.storage.getObjectRange(-1932813271 * definition.slotIndex, 943313975);
   }

   @Override
   public Object readObject(Definition definition, int dummy) {
      try {
         return this.storage.getObjectRange(-1932813271 * definition.slotIndex, 892767448);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.z(" + ')');
      }
   }

   @Override
   public void storeObject(Definition definition, Object value) {
      this.storage.setObjectTagged(-1932813271 * definition.slotIndex, value, (byte)1);
   }

   @Override
   public void putObject(Definition definition, Object value) {
      this.storage.setObjectTagged(-1932813271 * definition.slotIndex, value, (byte)1);
   }

   @Override
   public void writeRef(Definition definition, Object value) {
      this.storage.setObjectTagged(-1932813271 * definition.slotIndex, value, (byte)1);
   }

   @Override
   public void writeFlags(FieldReader reader, int value) throws RenderException {
      // Same read-merge-write as writeRange; only the byte given to setBits differs.
      this.setIntPair(reader.currentStep, reader.setBits(this.measureHeightLimit(reader.currentStep, -598149274), value, (byte)-6), 1140734288);
   }

   @Override
   public void writeIndex(FieldReader reader, int value) throws RenderException {
      // Same read-merge-write as writeRange and writeFlags, with another setBits byte.
      this.setIntPair(reader.currentStep, reader.setBits(this.measureHeightLimit(reader.currentStep, 536960819), value, (byte)-17), 1140734288);
   }

   static final void drawComponent(ScriptFrame frame, int dummy) {
      try {
         // Uses readyList while the frame is dirty, otherwise pendingList.
         // Left out (README): the handler this op hands on to is in no file.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.ro(" + ')');
      }
   }

   static final void pushHasComponent(ScriptFrame frame, int dummy) {
      try {
         // The frame's queue must be an NpcActor; any other type fails this cast and is rethrown
         // wrapped.
         ErrorLogger definition = ((NpcActor)frame.queue).definition;
         // With variantIds present, resolveVariant replaces the definition and may return null;
         // the value written is 1 only while a definition remains.
         if(definition.variantIds != null) {
            definition = definition.resolveVariant(Defaults.variables, Defaults.variables, (byte)47);
         }

         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition != null?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.auv(" + ')');
      }
   }

   static final void updateStateFromStack(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte dummy) {
      try {
         // Reads from the flags slot chosen after moving objectCount in the opposite direction to
         // the handlers above that write flags, with no minus-one offset.
         int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         definition.slotCount = 706281605;
         // Only a changed value is stored and marked dirty, so writing the same value again
         // triggers no widget update.
         if(value != -238403877 * definition.value) {
            definition.value = value * -937587373;
            WidgetUpdater.markDirty(definition, 627483938);
         }

         // The interface at uidHigh opens only when the scaled uidLow is -1 and the context is not
         // dirty.
         if(-1 == -618024629 * definition.uidLow && !context.dirty) {
            ViewportFitController.openInterface(-1381398885 * definition.uidHigh, (byte)3);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.gj(" + ')');
      }
   }

   // pushes the entry's value onto the int, long or string stack depending on its type
   static final void dispatchStackOp(ScriptFrame frame, int dummy) {
      try {
         Definition entry = (Definition)frame.decoder.objOperands[frame.seed * 1386454669];
         // The offsets entry at the current seed picks the source: 0 looks up the owner in
         // frame.cache, and any other value looks it up in frame.lookup.
         FieldAccessor accessor = (FieldAccessor)(frame.offsets[1386454669 * frame.seed] == 0?frame.cache.get(entry.owner):frame.lookup.get(entry.owner));
         ValueType type = entry.template.resolveType(284879085);
         if(type == ValueType.INTEGER) {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = accessor.measureHeightLimit(entry, -2090160801);
         } else if(ValueType.LONG == type) {
            frame.timestamps[(frame.count += 2018054527) * -870011265 - 1] = accessor.readLong(entry, (byte)-5);
         } else {
            // A type other than INTEGER, LONG or STRING aborts the op with a RuntimeException that
            // the outer catch wraps.
            if(ValueType.STRING != type) {
               throw new RuntimeException();
            }

            try {
               String text = (String)accessor.readObject(entry, -2040486885);
               // A missing string is pushed as the literal text "null", so this op never puts null
               // on the object stack.
               if(text == null) {
                  text = "null";
               }

               frame.objects[(frame.head += 909341825) * -894383231 - 1] = text;
            } catch (Exception ex) {
               // Any failure in the read or in the cast to String comes back unchecked and is then
               // wrapped by the outer handler.
               throw new RuntimeException(ex);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cv.q(" + ')');
      }
   }
}
