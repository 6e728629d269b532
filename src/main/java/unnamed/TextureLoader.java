/*
 * Answers var and varbit reads from overrides kept in GameSession.bufferPool, falling back to
 * Defaults.fallbackSource when no node exists, and hosts unrelated static helpers. The FieldReader
 * measures look up the reader's id with bit 32 set, the Definition measures look up slotIndex
 * without it, and set, setValue and reset write or remove those nodes. The static members load a
 * group of definitions into a ScriptContext, run script opcodes against a ScriptFrame, build and
 * cache a shaded disc model fitted to a base model, and start a login.
 */
package unnamed;

final class TextureLoader implements FieldSource {
   static ScriptCommands2 tileSource;
   static byte[][][] tileFlags;

   @Override
   public int measureDepth(FieldReader reader) {
      // The key sets bit 32 on the reader's id, as setValue does for varbit ids.
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(4294967296L | reader.id * 1273754951);
      // Without a node the fallback's width limit is returned; all four FieldReader measures share
      // this same lookup and fallback.
      return null == holder?Defaults.fallbackSource.measureWidthLimit(reader, 1637819904):-1347074819 * holder.slot;
   }

   @Override
   public int measureWidthLimit(FieldReader reader, int unused) {
      try {
         SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(4294967296L | reader.id * 1273754951);
         return null == holder?Defaults.fallbackSource.measureWidthLimit(reader, 1637819904):-1347074819 * holder.slot;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.j(" + ')');
      }
   }

   @Override
   public int measureHeight(Definition definition) {
      // Definition measures use slotIndex as a plain key, as set does, and return the fallback's
      // height limit when no node exists.
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(definition.slotIndex * -1932813271);
      return null == holder?Defaults.fallbackSource.measureHeightLimit(definition, -309993146):holder.slot * -1347074819;
   }

   @Override
   public int measureWidth(FieldReader reader) {
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(4294967296L | reader.id * 1273754951);
      return null == holder?Defaults.fallbackSource.measureWidthLimit(reader, 1637819904):-1347074819 * holder.slot;
   }

   @Override
   public int measureLines(FieldReader reader) {
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(4294967296L | reader.id * 1273754951);
      return null == holder?Defaults.fallbackSource.measureWidthLimit(reader, 1637819904):-1347074819 * holder.slot;
   }

   @Override
   public int measureHeightLimit(Definition definition, int unused) {
      try {
         SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(definition.slotIndex * -1932813271);
         return null == holder?Defaults.fallbackSource.measureHeightLimit(definition, 193247883):holder.slot * -1347074819;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.d(" + ')');
      }
   }

   @Override
   public int measureContentHeight(Definition definition) {
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(definition.slotIndex * -1932813271);
      return null == holder?Defaults.fallbackSource.measureHeightLimit(definition, 599816570):holder.slot * -1347074819;
   }

   /**
    * Overrides the value of var id for the running scripted scene (ClientResetTask): readers of
    * this source get value until reset(id) or until GameSession clears bufferPool.
    */
   public void set(int id, int value, int unused) {
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get((long)id);
      // The first override for a key inserts a holder; later ones rewrite its slot in place, so
      // each key keeps one node.
      if(null == holder) {
         GameSession.bufferPool.insertNode(new SlotHolder(value), (long)id);
      } else {
         holder.slot = -866650027 * value;
      }
   }

   /**
    * Overrides the value of varbit id for the running scripted scene (StatusAction); readers of
    * this source get value until GameSession clears bufferPool. Varbits are keyed with bit 32 set,
    * as the readers above look them up.
    */
   public void setValue(int id, int value, int unused) {
      SlotHolder holder = (SlotHolder)GameSession.bufferPool.get(4294967296L | (long)id);
      if(null == holder) {
         GameSession.bufferPool.insertNode(new SlotHolder(value), 4294967296L | (long)id);
      } else {
         holder.slot = -866650027 * value;
      }
   }

   /**
    * Drops the override of var id, so readers fall back to Defaults.fallbackSource again.
    */
   public void reset(int id, int unused) {
      // Only the plain key is removed, so entries setValue stored under bit 32 are untouched; an
      // absent key is a no-op.
      ListNode holder = GameSession.bufferPool.get((long)id);
      if(null != holder) {
         holder.unlink((byte)0);
      }
   }

   public static ScriptContext loadSpriteGroup(int group, int[] keys, ScriptContext context, boolean dirty, int unused) {
      try {
         // A group the cache lacks returns null and leaves context unchanged.
         if(!DisplayMode.cachedState.hasGroup(group, -610324479)) {
            return null;
         } else {
            int fileCount = DisplayMode.cachedState.getFileCount(group, (byte)62);
            ObjectDefinition[] definitions;
            // An empty group gets a fresh empty array even when a context is passed; otherwise a
            // passed context's slots are reused, keeping loaded entries, and must hold at least
            // fileCount of them.
            if(fileCount == 0) {
               definitions = new ObjectDefinition[0];
            } else if(context == null) {
               definitions = new ObjectDefinition[fileCount];
            } else {
               definitions = context.slots;
            }

            if(null == context) {
               context = new ScriptContext(dirty, definitions);
            } else {
               context.slots = definitions;
               context.dirty = dirty;
            }

            for(int index = 0; index < fileCount; ++index) {
               // Only empty slots are read; a file that returns null data stays empty and is tried
               // again on the next call.
               if(null == context.slots[index]) {
                  byte[] data = DisplayMode.cachedState.readFile(group, index, keys, -419900902);
                  if(null != data) {
                     ObjectDefinition definition = context.slots[index] = new ObjectDefinition();
                     // uidHigh packs group and file index: group 3, file 5 gives (3 << 16) + 5 =
                     // 196613 before scaling.
                     definition.uidHigh = ((group << 16) + index) * -364384365;
                     definition.readDefinition(new BufferHolder(data), (short) -16127);
                  }
               }
            }

            return context;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.f(" + ')');
      }
   }

   public static Alignment[] getPlanes(short unused) {
      try {
         // A new array on each call, in the order NONE, HALF, FULL.
         return new Alignment[]{Alignment.NONE, Alignment.HALF, Alignment.FULL};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.n(" + ')');
      }
   }

   static final void applyAnimationState(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte unused) {
      try {
         // Four consecutive ints are read from here: shape index, minimum level, and two flags
         // where only exactly 1 counts as set.
         frame.objectCount -= 1441840892;
         definition.shapeIndex = frame.flags[frame.objectCount * 362790975] * -2056726301;
         definition.minLevel = frame.flags[1 + frame.objectCount * 362790975] * -436183543;
         if(frame.flags[2 + frame.objectCount * 362790975] == 1) {
            definition.shapeType = 34924411;
         } else {
            definition.shapeType = -923393256;
         }

         if(1 == frame.flags[frame.objectCount * 362790975 + 3]) {
            definition.needsRelight = true;
         } else {
            definition.needsRelight = false;
         }

         // A ping for uidHigh goes out only when uidLow reads as -1 and the context is not dirty.
         if(-618024629 * definition.uidLow == -1 && !context.dirty) {
            StartupCheck.sendPing(definition.uidHigh * -1381398885, 1658994803);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.ii(" + ')');
      }
   }

   static final void drawComponent(ScriptFrame frame, byte unused) {
      try {
         int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
         ObjectDefinition definition = DefinitionCache.getObjectById(id, -897853774);
         // The upper 16 bits of the id select the ScriptContext, the same split loadSpriteGroup
         // uses for uidHigh: id 196613 picks pool[3].
         ScriptContext entry = ItemCountProvider.pool[id >> 16];
         Mode2.applyTextBinding(definition, entry, frame, (byte)4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.ot(" + ')');
      }
   }

   static final void pushQualityFlag(ScriptFrame frame, int unused) {
      try {
         // Writes 1 only when the quality preference is exactly 1, otherwise 0.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.quality.getValue(472128135) == 1?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.app(" + ')');
      }
   }

   public static AnimatedModel buildTexture(RenderContext3 renderer, int ignored, int rotation, int scale, int heightOffset, int size, AnimatedModel baseModel, int colorA, int colorB, int alphaA, int alphaB, Animator animator, int unused) {
      try {
         if(baseModel == null) {
            return null;
         } else {
            int flags = 2055;
            if(animator != null) {
               // An animator adds its own model flags, and & -513 then clears bit 9 (value 512)
               // from the combined set.
               flags = (flags | animator.getModelFlags(1501657636)) & -513;
            }

            // The key packs size in the low bits, alphaA from bit 16, alphaB from bit 24, colorA
            // from bit 32 and colorB from bit 48, so calls with equal colours, alphas and size
            // share one entry; rotation, pitch, height and the base model do not enter it.
            long key = (alphaA << 16) + size + (alphaB << 24) + ((long)colorA << 32) + ((long)colorB << 48);
            AnimatedModel cached;
            synchronized(TextUtil.modelCache) {
               cached = (AnimatedModel)TextUtil.modelCache.get(key);
            }

            // A cached model is rebuilt when the renderer reports it lacks flags now needed, and
            // the new flags then keep the cached model's flags too.
            if(null == cached || 0 != renderer.missingFlags(cached.getFlags(), flags)) {
               if(null != cached) {
                  flags = renderer.mergeFlags(flags, cached.getFlags());
               }

               byte segments;
               // Size picks the segment count per ring: 1 gives 9, 2 gives 12, 3 gives 15, 4 gives
               // 18, any other size 21.
               if(1 == size) {
                  segments = 9;
               } else if(2 == size) {
                  segments = 12;
               } else if(3 == size) {
                  segments = 15;
               } else if(size == 4) {
                  segments = 18;
               } else {
                  segments = 21;
               }

               // a centre vertex and three rings around it, shaded from the first colour and alpha towards the second
               byte rings = 3;
               int[] radii = new int[]{64, 96, 128};
               // Room for the centre vertex plus segments per ring, and a fan of segments faces
               // plus two per segment in each outer ring: 9 segments give 28 vertices and 9 + 18 +
               // 18 = 45 faces.
               ArchiveEntry mesh = new ArchiveEntry(segments * rings + 1, rings * segments * 2 - segments, 0);
               int center = mesh.addVertex(0, 0, 0);
               int[][] vertices = new int[rings][segments];

               for(int ring = 0; ring < rings; ++ring) {
                  int radiusX = radii[ring];
                  int radiusZ = radii[ring];

                  for(int segment = 0; segment < segments; ++segment) {
                     // Segment indices are spread in equal steps over [0, 16384) to index the sine
                     // and cosine tables, and >> 14 rescales the product to the radius; with 9
                     // segments, segment 1 uses angle 1820.
                     int angle = (segment << 14) / segments;
                     int x = radiusX * TrigTables2.sinTable[angle] >> 14;
                     int z = radiusZ * TrigTables2.cosTable[angle] >> 14;
                     vertices[ring][segment] = mesh.addVertex(x, 0, z);
                  }
               }

               for(int ring = 0; ring < rings; ++ring) {
                  // Ring weights are 42, 128 and 213 out of 256, so the inner ring is mostly the
                  // first colour and alpha and the outer mostly the second.
                  int weight = (128 + ring * 256) / rings;
                  int inverse = 256 - weight;
                  byte alpha = (byte)(inverse * alphaA + weight * alphaB >> 8);
                  // Bit fields 0-6, 7-9 and 10-15 are blended separately, each masked after its
                  // weighted sum before the shift by 8, so no field carries into the next.
                  short color = (short)((inverse * (colorA & 896) + (colorB & 896) * weight & 229376) + ((colorB & 64512) * weight + inverse * (colorA & 64512) & 16515072) + (inverse * (colorA & 127) + (colorB & 127) * weight & 32512) >> 8);

                  for(int segment = 0; segment < segments; ++segment) {
                     // The inner ring is a fan around the centre; each later ring joins the one
                     // inside with two triangles per segment, wrapping at the last segment through
                     // % segments.
                     if(ring == 0) {
                        int next = vertices[0][(segment + 1) % segments];
                        int current = vertices[0][segment];
                        mesh.addFace(center, next, current, (byte)1, (byte) -1, color, alpha, (short) -1);
                     } else {
                        int innerCurrent = vertices[ring - 1][segment];
                        int innerNext = vertices[ring - 1][(1 + segment) % segments];
                        int outerNext = vertices[ring][(1 + segment) % segments];
                        int outerCurrent = vertices[ring][segment];
                        mesh.addFace(innerCurrent, innerNext, outerNext, (byte)1, (byte) -1, color, alpha, (short) -1);
                        mesh.addFace(innerCurrent, outerNext, outerCurrent, (byte)1, (byte) -1, color, alpha, (short) -1);
                     }
                  }
               }

               // the vertex count a renderer reads, as WorldSprite's hand-built meshes set it
               mesh.vertices = mesh.rawVertices;
               cached = renderer.createModel(mesh, flags, -1564465017 * TextUtil.ambientLight, 64, 768);
               // The new model replaces the cache entry for this key, under the same lock as the
               // read.
               synchronized(TextUtil.modelCache) {
                  TextUtil.modelCache.put(cached, key);
               }
            }

            int minX = baseModel.getMinX();
            int maxX = baseModel.getMaxX();
            int minZ = baseModel.getMinZ();
            int maxZ = baseModel.getMaxZ();
            AnimatedModel result;
            if(null != animator) {
               result = cached.copy((byte)3, flags, true);
               // The copy is scaled to half the base model's width and depth and moved to its
               // centre: minX -100 and maxX 300 give an x scale of 200 and an x shift of 100.
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
               // With an animator, the copy also goes through drawPrimary before the optional
               // turns below.
               animator.drawPrimary(result, 1278976247);
            } else {
               result = cached.copy((byte)3, flags, true);
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
            }

            // Zero yaw, pitch or height offset skip their turns and shift.
            if(0 != rotation) {
               result.rotateYaw(rotation);
            }

            if(0 != scale) {
               result.rotatePitch(scale);
            }

            if(0 != heightOffset) {
               result.translate(0, heightOffset, 0);
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.n(" + ')');
      }
   }

   static boolean submitLogin(String username, String password, int unused) {
      try {
         ArgChecks.counter = 932860283;
         // The connection is stored in loginBuffer before setLoginCredentials runs, and that
         // call's result is returned unchanged.
         IntObjectSorter.loginBuffer = client.connection;
         return CharTable.setLoginCredentials(false, false, username, password, -1L);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.u(" + ')');
      }
   }

   static final void setMusicVolume(ScriptFrame frame, int unused) throws LoadException {
      try {
         // The argument is divided by 1000, so 500 passes 0.5 to checkState; a LoadException from
         // it is not wrapped, since only RuntimeException is caught.
         ScriptOpcodes.camera.checkState(frame.flags[(frame.objectCount -= -713281601) * 362790975] / 1000.0F, -1426804884);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ez.alv(" + ')');
      }
   }
}
