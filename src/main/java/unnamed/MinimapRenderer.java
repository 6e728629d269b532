/*
 * Pools MinimapRenderer objects and hosts the static routines that build the minimap image.
 * Renderers come from a shared Stack of at most 200, which is locked for every push and pop, and
 * have sceneData cleared before they go back. Each hit-test method enlarges each render slot's
 * radius by the scene's step scale, tests a point shifted by the origin offsets, and restores the
 * radius before moving on. drawMinimap first confirms every tile it will draw is loaded, then
 * renders the scene in square chunks into an image or offscreen texture, and finally rebuilds
 * RenderOptions.markerList from the scene objects that fall in the map area. The remaining static
 * methods serve script operations, menu text lookup and tile layout decoding.
 */
package unnamed;

import java.util.Stack;

public class MinimapRenderer {
   /**
    * Its offsets shift every point before containsPoint tests it. The hit-test methods need it
    * non-null, as they also need sceneData.
    */
   CameraState origin;
   /**
    * Cleared whenever a renderer is pooled, so a reused renderer must be given scene data before
    * any hit test.
    */
   public Entity sceneData;
   /**
    * Set by obtain and acquire every time a renderer is handed out, whether it is new or reused.
    */
   boolean active;
   /**
    * Raw Stack shared by every caller. All push, pop and size checks happen inside a synchronized
    * block on it.
    */
   static Stack pool = new Stack();
   public static int count;
   /** The compass (ScriptOpcodes.drawHitmark); the sprite stage that would load it is not in the tree (README), so no file sets it. */
   static Sprite instance;
   /** Menu highlight fade step (set by the menu-style script op, read as sequence * 1562070979). */
   static int sequence;

   // Hands a renderer back to the shared pool, which keeps at most 200 of them.
   static void release(MinimapRenderer renderer) {
      // Dropping the scene reference first means a pooled renderer keeps no scene objects
      // reachable. When the pool already holds 200, the renderer is simply not kept.
      renderer.sceneData = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(renderer);
         }

      }
   }

   public boolean contains(RenderContext3 context, int x, int y, byte unused) {
      try {
         // The radius is shifted by this amount only while it is being tested. A radius of 3 with
         // scale 2 is tested as 12.
         int scale = this.sceneData.getStepScale((byte)19);
         if(this.sceneData.renderSlots != null) {
            for(int index = 0; index < this.sceneData.renderSlots.length; ++index) {
               // The radius lives in the shared scene data, so every path shifts it back. Without
               // the right shifts on both the hit and miss paths, each call would leave the radius
               // larger.
               this.sceneData.renderSlots[index].radius <<= scale;
               // isVisible runs only when containsPoint already hit, because of the short-circuit
               // &&. The first slot that passes both tests ends the search.
               if(this.sceneData.renderSlots[index].containsPoint(x + 148503701 * this.origin.offsetX, this.origin.offsetY * -579184729 + y) && this.sceneData.isVisible(context, x, y, 128381917)) {
                  this.sceneData.renderSlots[index].radius >>= scale;
                  return true;
               }

               this.sceneData.renderSlots[index].radius >>= scale;
            }

            return false;
         } else {
            // With no render slots there is nothing to hit, so the result is false without
            // touching the radius.
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.z(" + ')');
      }
   }

   /**
    * Same radius-shift test as contains, only with no exception wrapping.
    */
   public boolean passable(RenderContext3 context, int x, int y) {
      int scale = this.sceneData.getStepScale((byte)57);
      if(this.sceneData.renderSlots != null) {
         for(int index = 0; index < this.sceneData.renderSlots.length; ++index) {
            this.sceneData.renderSlots[index].radius <<= scale;
            if(this.sceneData.renderSlots[index].containsPoint(x + 148503701 * this.origin.offsetX, this.origin.offsetY * -579184729 + y) && this.sceneData.isVisible(context, x, y, 1488317036)) {
               this.sceneData.renderSlots[index].radius >>= scale;
               return true;
            }

            this.sceneData.renderSlots[index].radius >>= scale;
         }

         return false;
      } else {
         return false;
      }
   }

   // Takes a renderer from the pool, or creates one when the pool is empty.
   public static MinimapRenderer obtain(boolean active) {
      MinimapRenderer result = null;
      MinimapRenderer renderer;
      synchronized(pool) {
         if(pool.isEmpty()) {
            renderer = new MinimapRenderer();
         } else {
            // Pooled renderers come back with sceneData cleared but origin left as it was, so
            // callers set both before testing points.
            renderer = (MinimapRenderer)pool.pop();
         }

         renderer.active = active;
         result = renderer;
      }

      return result;
   }

   static void returnToPool(MinimapRenderer renderer) {
      // Same return path as release. sceneData is cleared and the renderer is kept only while the
      // pool holds fewer than 200.
      renderer.sceneData = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(renderer);
         }

      }
   }

   static void discard(MinimapRenderer renderer) {
      renderer.sceneData = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(renderer);
         }

      }
   }

   static void putBack(MinimapRenderer renderer) {
      renderer.sceneData = null;
      synchronized(pool) {
         if(pool.size() < 200) {
            pool.push(renderer);
         }

      }
   }

   MinimapRenderer() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.<init>(" + ')');
      }
   }

   /**
    * Same behaviour as obtain. A new renderer is created only when the pool is empty.
    */
   public static MinimapRenderer acquire(boolean active) {
      MinimapRenderer result = null;
      MinimapRenderer renderer;
      synchronized(pool) {
         if(pool.isEmpty()) {
            renderer = new MinimapRenderer();
         } else {
            renderer = (MinimapRenderer)pool.pop();
         }

         renderer.active = active;
         result = renderer;
      }

      return result;
   }

   /**
    * A third copy of the radius-shift hit test.
    */
   public boolean isReachable(RenderContext3 context, int x, int y) {
      int scale = this.sceneData.getStepScale((byte)42);
      if(this.sceneData.renderSlots != null) {
         for(int index = 0; index < this.sceneData.renderSlots.length; ++index) {
            this.sceneData.renderSlots[index].radius <<= scale;
            if(this.sceneData.renderSlots[index].containsPoint(x + 148503701 * this.origin.offsetX, this.origin.offsetY * -579184729 + y) && this.sceneData.isVisible(context, x, y, 1973648689)) {
               this.sceneData.renderSlots[index].radius >>= scale;
               return true;
            }

            this.sceneData.renderSlots[index].radius >>= scale;
         }

         return false;
      } else {
         return false;
      }
   }

   public static void clearPool() {
      synchronized(pool) {
         // Swaps in a new empty Stack, so every pooled renderer is let go at once.
         pool = new Stack();
      }
   }

   static final void pushTrue(ScriptFrame frame, int unused) {
      try {
         // Moves the frame's objectCount and writes 1 into the flags slot just below the new
         // computed position.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.avc(" + ')');
      }
   }

   static String getActionText(ObjectDefinition definition, int index, int unused) {
      try {
         // A disabled option still gets through when objArgsI is set. Otherwise a disabled option
         // yields null.
         if(!client.getComponentSettings(definition).isOptionEnabled(index, -905326768) && definition.objArgsI == null) {
            return null;
         } else if(null != definition.menuActions && definition.menuActions.length > index && null != definition.menuActions[index] && definition.menuActions[index].trim().length() != 0) {
            return definition.menuActions[index];
         } else {
            // The fallback label carries the index, so index 2 gives "Hidden-2" when
            // showHiddenOptions is on, and null otherwise.
            return client.showHiddenOptions?"Hidden-" + index:null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.bi(" + ')');
      }
   }

   static final void applyTransform(ScriptFrame frame, byte unused) {
      try {
         // Pops the Coord from the object stack and works on what Coord.obtainCopy returns.
         Coord coord = Coord.obtainCopy((Coord)frame.objects[(frame.head -= 909341825) * -894383231]);
         // Moves objectCount back so that the four slots read next are consecutive, at the base
         // position and the base plus 1, 2 and 3.
         frame.objectCount -= 1441840892;
         // Adds the four scaled offsets to level, x, y and z in that fixed order.
         coord.level += frame.flags[362790975 * frame.objectCount] * 1417667159;
         coord.x += 1120607757 * frame.flags[frame.objectCount * 362790975 + 1];
         coord.y += -15360109 * frame.flags[2 + frame.objectCount * 362790975];
         coord.z += 1068816639 * frame.flags[frame.objectCount * 362790975 + 3];
         // Pushes the adjusted coordinate back onto the object stack at the position freed by the
         // pop.
         frame.objects[(frame.head += 909341825) * -894383231 - 1] = coord;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.ve(" + ')');
      }
   }

   /**
    * Reads the tile header, then a one-byte count of entries, each a byte and eight unsigned shorts,
    * then finishes the layout; field order must match the stored data.
    */
   static LayoutData decodeTile(Archive archive, int group, int id, int unused) {
      try {
         BufferHolder buffer = new BufferHolder(archive.readFileData(group, id, 16711680));
         // Java evaluates constructor arguments left to right. The reads therefore happen in the
         // listed order: two strings, two big-endian ints, a byte compared with 1 for the flag,
         // then two more bytes.
         LayoutData layout = new LayoutData(id, buffer.readString(-116899512), buffer.readString(-1818381325), buffer.readIntBE(-2122490247), buffer.readIntBE(-323482865), buffer.readUnsignedByte((byte)1) == 1, buffer.readUnsignedByte((byte)1), buffer.readUnsignedByte((byte)1));
         int itemCount = buffer.readUnsignedByte((byte)1);

         for(int index = 0; index < itemCount; ++index) {
            // Each entry reads one byte and then eight unsigned shorts in argument order. An item
            // count of 0 leaves the entry list empty.
            layout.entries.appendNode(new RegionMapper(buffer.readUnsignedByte((byte)1), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900), buffer.readUnsignedShort(1792068900)), 218860132);
         }

         // Bounds are computed only after all entries are appended, so they cover the complete
         // list.
         layout.computeBounds(729224584);
         return layout;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.f(" + ')');
      }
   }

   static boolean drawMinimap(RenderContext3 context, int plane, int unused) {
      try {
         context.flush();
         MonotonicClock.currentTimeChecked(-270635168);
         // When the context is not ready, nothing is built and false is returned.
         if(!context.isReady()) {
            return false;
         } else {
            int sizeX = client.scene.getSizeX((byte)124);
            int sizeY = client.scene.getSizeZ(1124319864);
            CollisionMap collisionMap = client.scene.getTileFlags((byte)98);
            RegionRenderer regionRenderer = client.scene.getRegionRenderer(-1840551872);
            int startPlane = plane;
            // When the player's region, taken as each of the first coordinates shifted right by 3,
            // is flagged in Connection.flags, drawing starts from level 0. The bounds checks keep
            // out-of-range regions from indexing the array.
            if(GameState.defaultInstance != null) {
               int regionX = GameState.defaultInstance.slotHeights[0] >> 3;
               int regionY = GameState.defaultInstance.wornItems[0] >> 3;
               if(regionX >= 0 && regionX < Connection.flags.length && regionY >= 0 && regionY < Connection.flags[regionX].length && Connection.flags[regionX][regionY]) {
                  startPlane = 0;
               }
            }

            // In the image path the map is drawn in chunks of half the width. With sizeX of 104
            // that is 52, giving a 2 by 2 grid of chunks. The offscreen path below switches to a
            // single chunk.
            int chunkSize = sizeX / 2;
            int startX = 0;
            int startY = 0;
            boolean loaded = true;

            // Every tile that will be drawn must be loaded before the map is rendered.
            for(int tileX = startX; tileX < sizeX + startX; ++tileX) {
               for(int tileY = startY; tileY < sizeY + startY; ++tileY) {
                  for(int level = startPlane; level <= 3; ++level) {
                     // A level is drawn when it lies below the viewing plane or when canLeave
                     // allows it. Bridge tiles are checked one level lower, and a drawLevel of -1
                     // is skipped.
                     if(level < plane || collisionMap.canLeave(plane, level, tileX, tileY, 205456080)) {
                        int drawLevel = level;
                        if(collisionMap.isBridge(tileX, tileY, (byte)-18)) {
                           --drawLevel;
                        }

                        if(drawLevel >= 0) {
                           // &= keeps the loop going after a failure, so canPlaceAt is still
                           // called for every tile to be drawn.
                           loaded &= HeapNode.canPlaceAt(drawLevel, tileX, tileY, (byte)58);
                        }
                     }
                  }
               }
            }

            if(!loaded) {
               return false;
            } else {
               // The image is square at 4 pixels per tile with a 48-pixel margin on each side.
               // sizeX of 104 gives 48 + 416 + 48 = 512. Only the width sets the size.
               int size = 48 + sizeX * 4 + 48;
               int[] pixels = new int[size * size];

               for(int index = 0; index < pixels.length; ++index) {
                  pixels[index] = 0;
               }

               RenderBuffer buffer = null;
               int offsetX = 0;
               int offsetY = 0;
               // Offscreen drawing renders into the sprite's texture with its own depth target.
               // The 48-pixel offsets then place the map inside the margin directly, with no later
               // copy.
               if(RenderOptions.useOffscreen) {
                  RenderTarget2.defaultCache = context.createSprite(size, size, false, true);
                  buffer = context.createRenderBuffer();
                  buffer.attachColor(0, RenderTarget2.defaultCache.getTexture());
                  buffer.attachDepth(context.createLoopTaskB(size, size));
                  context.pushFramebuffer(buffer, 2075927403);
                  chunkSize = sizeX;
                  offsetX = 48;
                  offsetY = 48;
                  context.clear(1, 0);
               } else {
                  RenderTarget2.defaultCache = context.createImage(pixels, 0, size, size, size, (byte)-11);
               }

               // The scene environment takes its fixed lighting (default tint, no fog) for the map image.
               client.scene.getCollisionMap(1987369011).drawSkyBox(290986339);
               // Each channel is 238 plus a random 0..19 minus 10, so 228..247 and fully opaque.
               // secondaryColor sets only the red channel in that range, and tint gives each
               // channel a value of 0..7.
               int primaryColor = 0xff000000 | (238 + (int)(Math.random() * 20.0D) - 10 << 16) + (238 + (int)(Math.random() * 20.0D) - 10 << 8) + (238 + (int)(Math.random() * 20.0D) - 10);
               int secondaryColor = 0xff000000 | 238 + (int)(Math.random() * 20.0D) - 10 << 16;
               int tint = (int)(Math.random() * 8.0D) << 16 | (int)(Math.random() * 8.0D) << 8 | (int)(Math.random() * 8.0D);
               // Sized chunkSize + 3 per side, which covers the limit + 1 entries filled per
               // level.
               boolean[][] visible = new boolean[2 + (1 + chunkSize)][chunkSize + 1 + 2];

               for(int chunkX = startX; chunkX < startX + sizeX; chunkX += chunkSize) {
                  for(int chunkY = startY; chunkY < startY + sizeY; chunkY += chunkSize) {
                     int drawX = offsetX;
                     int drawY = offsetY;
                     int fromX = chunkX;
                     // Chunks away from the left edge start one tile earlier, and their drawing
                     // shifts 4 pixels right. With chunkX 52 this gives fromX 51 and drawX +4.
                     if(fromX > 0) {
                        --fromX;
                        drawX += 4;
                     }

                     int fromY = chunkY;
                     if(fromY > 0) {
                        --fromY;
                     }

                     // Extends one tile past the chunk unless that would reach the map edge. With
                     // chunkX 52, chunkSize 52 and sizeX 104, toX stays 104.
                     int toX = chunkSize + chunkX;
                     if(toX < sizeX) {
                        ++toX;
                     }

                     int toY = chunkSize + chunkY;
                     // Extending upward shifts the drawing 4 pixels down, because rows are flipped
                     // so that higher tileY appears nearer the top.
                     if(toY < sizeY) {
                        ++toY;
                        drawY += 4;
                     }

                     if(RenderOptions.debugDelay) {
                        context.resetClip();
                     } else {
                        // Clips drawing to this chunk's area unless debugDelay is set.
                        context.setClip(0, 0, chunkSize * 4 + drawX, drawY + chunkSize * 4);
                     }

                     context.clear(3, -16777216);
                     int limit = chunkSize;
                     // Caps the mask range so that dx and dy never run past sizeX - 1.
                     if(limit > sizeX - 1) {
                        limit = sizeX - 1;
                     }

                     for(int level = startPlane; level <= 3; ++level) {
                        for(int dx = 0; dx <= limit; ++dx) {
                           for(int dy = 0; dy <= limit; ++dy) {
                              // The mask is indexed relative to fromX and fromY. An entry is true
                              // when the level lies below the viewing plane or canLeave allows it.
                              visible[dx][dy] = level < plane || collisionMap.canLeave(plane, level, dx + fromX, dy + fromY, 1922771570);
                           }
                        }

                        regionRenderer.activeLayers[level].applyFootprint(offsetX, offsetY, 1024, fromX, fromY, toX, toY, visible);

                        // Starting 4 tiles before the chunk lets markers from neighbouring tiles
                        // that spill into it be drawn. Negative tile coordinates are filtered out.
                        for(int dx = -4; dx < chunkSize; ++dx) {
                           for(int dy = -4; dy < chunkSize; ++dy) {
                              int tileX = dx + chunkX;
                              int tileY = dy + chunkY;
                              if(tileX >= startX && tileY >= startY && (level < plane || collisionMap.canLeave(plane, level, tileX, tileY, 949599369))) {
                                 int drawLevel = level;
                                 if(collisionMap.isBridge(tileX, tileY, (byte)-82)) {
                                    --drawLevel;
                                 }

                                 if(drawLevel >= 0) {
                                    // The y position flips rows. dy of 0 lands at drawY + 4 *
                                    // chunkSize - 4, the bottom row of the chunk.
                                    ClientUtil.drawTileMarkers(context, drawLevel, tileX, tileY, dx * 4 + drawX, 4 * (chunkSize - dy) + drawY - 4, primaryColor, secondaryColor, 174438546);
                                 }
                              }
                           }
                        }
                     }

                     // Overlays the small random tint across the whole chunk before it is flushed.
                     context.fillRectRaw(drawX, drawY, 4 * chunkSize, chunkSize * 4, tint, 2);
                     context.flush();
                     if(!RenderOptions.useOffscreen) {
                        // Copies the chunk into the image with the rows flipped. With sizeY 104
                        // and chunkSize 52, chunkY 0 goes to y 256 and chunkY 52 goes to y 48.
                        RenderTarget2.defaultCache.copyRegion(48 + 4 * (chunkX - startX), 48 + 4 * sizeY - 4 * (chunkY - startY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, drawX, drawY);
                        if(RenderOptions.debugDelay) {
                           // In debug mode each chunk is shown at (256, 0) and held for two
                           // seconds, and any exception during the pause is ignored.
                           RenderTarget2.defaultCache.draw(256, 0);

                           try {
                              context.resetState((byte)107);
                              FallbackClock.sleepFor(2000L);
                           } catch (Exception ignored) {
                              ;
                           }
                        }
                     }
                  }
               }

               if(RenderOptions.useOffscreen) {
                  // The framebuffer is popped only after every chunk has been drawn into it.
                  context.popFramebuffer(buffer, 523845687);
                  if(RenderOptions.debugDelay) {
                     RenderTarget2.defaultCache.draw(256, 0);

                     try {
                        context.resetState((byte)30);
                        FallbackClock.sleepFor(2000L);
                     } catch (Exception ignored) {
                        ;
                     }
                  }
               }

               context.resetClip();
               context.clear(1, 1);
               UiUtils.refresh((byte)1);
               // The pending count and marker list are reset before being rebuilt, so markers from
               // an earlier call never remain.
               RenderOptions.pendingCount = 0;
               RenderOptions.markerList.clearNodes((short)-12532);
               if(!RenderOptions.hideOverlays) {
                  Hud.checkTileVisibility(plane, 485106195);
                  SceneObjects sceneObjects = client.scene.getSceneObjects((byte)-65);
                  if(sceneObjects != null) {
                     // The definition cache capacity is raised for the lookups in this loop and
                     // set back to 128 afterwards.
                     GlobalState.elementDefinitions.setCapacity(1024, 64, -1216198404);
                     PlayerPosition base = client.scene.getPosition((byte)23);

                     // Select the objects on the player's plane that lie at least partly inside the map area.
                     for(int index = 0; index < -2059317269 * sceneObjects.count; ++index) {
                        int packed = sceneObjects.coords[index];
                        // Bits 28 and up hold the plane. Bits 14..27 hold x and bits 0..13 hold y,
                        // each masked to 14 bits.
                        if(packed >> 28 == GameState.defaultInstance.plane) {
                           // Converts to local tile coordinates. An x of 3300 with a base of 3264
                           // gives a localX of 36.
                           int localX = (packed >> 14 & 16383) - base.tileX * -597167579;
                           int localY = (packed & 16383) - base.tileY * -375378989;
                           if(localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                              RenderOptions.markerList.appendNode(new SlotHolder(index), -761331049);
                           } else {
                              SceneActor actor = GlobalState.elementDefinitions.get(sceneObjects.functionIds[index], 2058817548);
                              // An object whose anchor lies outside the map is still kept when its
                              // bounds, added to the anchor, overlap the area. Objects without
                              // boundsPairs are dropped.
                              if(actor.boundsPairs != null && actor.boundMaxX * 1536679175 + localX >= 0 && localX + actor.boundMinX * -1339484975 < sizeX && actor.boundMaxY * -6474115 + localY >= 0 && 2124197915 * actor.boundMinY + localY < sizeY) {
                                 RenderOptions.markerList.appendNode(new SlotHolder(index), -652746395);
                              }
                           }
                        }
                     }

                     GlobalState.elementDefinitions.setCapacity(128, 64, 1625184168);
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rd.r(" + ')');
      }
   }
}
