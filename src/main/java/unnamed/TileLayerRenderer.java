/*
 * Runs the passes of a list of RenderNode objects over an offscreen image, then draws the result
 * to the screen as a textured quad. A caller adds nodes through an insert method, then calls a
 * renderAt variant, which sizes and rebuilds the framebuffer attachments in prepareTextures and
 * binds activeBinding so the following drawing lands offscreen. A flush variant then resolves any
 * multisampled binding, runs each unfinished node's passes by ascending getOrder while alternating
 * between the two layerTargets, and puts the last pass on screen. The dirty flags are shared
 * state: size changes and the layer-state methods set them, and prepareTextures consumes them.
 */
package unnamed;

import jaggl.OpenGL;

public class TileLayerRenderer {
   /**
    * Set when attachments must be reattached to the bindings; prepareTextures clears it after
    * attaching and then asks for a completeness check.
    */
   boolean needsRebuild;
   int width;
   /**
    * Multisampled binding that drawing goes into when the context supports it; flush blits it into
    * singleTextureBinding. It is null otherwise.
    */
   TextureBinding multiTextureBinding;
   /**
    * Binding that renderAt makes current: the multisampled one if present, else
    * singleTextureBinding. Null means rendering and insertion are unavailable.
    */
   TextureBinding activeBinding;
   /**
    * Screen position from the last successful renderAt, used by flush for the final on-screen
    * quad.
    */
   int offsetX = 0;
   int offsetY = 0;
   int height;
   final RenderContext context;
   TextureTarget maskTarget;
   /**
    * True from a successful renderAt until the next flush, which is the only place that clears it.
    */
   boolean drawPending;
   LinkList nodes;
   boolean geometryDirty;
   boolean textureDirty;
   /**
    * Highest layer among the nodes, passed when building geometryTarget and the layerTargets; a
    * change sets geometryDirty.
    */
   Layer layerOrder;
   /**
    * Total pass count of all nodes at the last recompute; above 1 it makes prepareTextures create
    * and attach the second layer target.
    */
   int lastLayerCount;
   /**
    * Set whenever attachments change; while true, prepareTextures checks framebuffer completeness
    * and returns false until the binding is complete.
    */
   boolean needsRefresh;
   TextureBinding singleTextureBinding;
   RenderTarget layerTarget;
   /**
    * Two textures attached as color buffers 0 and 1 of singleTextureBinding, used in turn by
    * flush; index 1 stays null unless lastLayerCount exceeds 1.
    */
   TextureTarget[] layerTargets;
   /**
    * True when any node asks for a mask; it chooses maskTarget instead of layerTarget as the depth
    * attachment of singleTextureBinding.
    */
   boolean useMask;
   RenderTarget geometryTarget;

   /**
    * Same steps and results as renderAt.
    */
   boolean renderAtAlt(int x, int y, int newWidth, int newHeight) {
      if(this.activeBinding != null && !this.nodes.isEmpty(-1986533721) && !this.isAllFinished()) {
         if(this.width != newWidth || this.height != newHeight) {
            this.width = newWidth;
            this.height = newHeight;

            for(ListNode node = this.nodes.sentinel.next; node != this.nodes.sentinel; node = node.next) {
               ((RenderNode)node).resize(this.width, this.height);
            }

            this.geometryDirty = true;
            this.textureDirty = true;
            this.needsRebuild = true;
         }

         if(this.prepareTextures()) {
            this.offsetX = x;
            this.offsetY = y;
            this.drawPending = true;
            this.context.setOrigin(-this.offsetX, y + this.height - this.context.getSurface((short)15043).getHeight());
            this.context.bindFramebuffer(this.activeBinding, 2141384416);
            this.context.setDrawMode(3, 0);
            this.activeBinding.setDrawBuffer(0);
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Clears attached, disposes and unlinks the node, then recomputes layer state so its passes,
    * mask and layer stop counting; the targets are rebuilt on the next prepareTextures.
    */
   void detachNode(RenderNode node) {
      node.attached = false;
      node.dispose();
      node.unlink((byte)39);
      this.recomputeLayerState();
   }

   /**
    * Starts at 1x1 with every dirty flag set, so the first prepareTextures call builds all targets
    * and attachments. activeBinding stays null when the context lacks framebuffer objects or
    * rectangle textures, which makes every insert and render call return false.
    */
   TileLayerRenderer(RenderContext context) {
      this.width = 1;
      this.height = 1;
      this.nodes = new LinkList();
      this.geometryDirty = true;
      this.textureDirty = true;
      this.needsRebuild = true;
      this.needsRefresh = true;
      this.layerTargets = new TextureTarget[2];
      this.useMask = false;
      this.lastLayerCount = 0;
      this.layerOrder = Layer.WALL;
      this.context = context;
      if(this.context.hasFramebufferObject && this.context.hasTextureRectangle) {
         this.activeBinding = this.singleTextureBinding = new TextureBinding(this.context);
         // With multisampling, draw into a separate binding and blit it to the single one
         if(this.context.sampleCount > 1 && this.context.hasMultisample && this.context.hasFramebufferBlit) {
            this.activeBinding = this.multiTextureBinding = new TextureBinding(this.context);
         }
      }
   }

   /**
    * Prepares offscreen drawing at x,y with the given size and returns true if the caller may
    * draw. It returns false with nothing bound when there is no binding or no node, when every
    * node is finished, or when the framebuffer cannot be completed.
    */
   boolean renderAt(int x, int y, int newWidth, int newHeight) {
      if(this.activeBinding != null && !this.nodes.isEmpty(-1935619373) && !this.isAllFinished()) {
         // A size change resizes every node and marks all targets for recreation at the new size.
         if(this.width != newWidth || this.height != newHeight) {
            this.width = newWidth;
            this.height = newHeight;

            for(ListNode node = this.nodes.sentinel.next; node != this.nodes.sentinel; node = node.next) {
               ((RenderNode)node).resize(this.width, this.height);
            }

            this.geometryDirty = true;
            this.textureDirty = true;
            this.needsRebuild = true;
         }

         if(this.prepareTextures()) {
            this.offsetX = x;
            this.offsetY = y;
            this.drawPending = true;
            // Shifts the origin so drawing at x,y lands at the offscreen origin; for x 20, y 10,
            // height 100 and a 600-high surface the origin becomes (-20, -490).
            this.context.setOrigin(-this.offsetX, y + this.height - this.context.getSurface((short)-3749).getHeight());
            // This binds the multisampled binding when one exists, so flush must blit it before
            // any pass can read the image.
            this.context.bindFramebuffer(this.activeBinding, 2095947917);
            this.context.setDrawMode(3, 0);
            // Drawing goes to buffer 0, which without multisampling is layerTargets[0]; the first
            // pass in flush reads that target.
            this.activeBinding.setDrawBuffer(0);
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Drops the bindings and all targets, disposes each node while leaving it linked, and returns
    * the size to 1x1. With activeBinding null, render and insert calls return false, and that
    * guard keeps prepareTextures from indexing the nulled layerTargets array.
    */
   void resetState() {
      this.singleTextureBinding = null;
      this.multiTextureBinding = null;
      this.activeBinding = null;
      this.layerTarget = null;
      this.maskTarget = null;
      this.layerTargets = null;
      this.geometryTarget = null;
      if(!this.nodes.isEmpty(-2113644428)) {
         ListNode node = this.nodes.sentinel.next;

         while(node != this.nodes.sentinel) {
            ((RenderNode)node).dispose();
            node = node.next;
         }
      }

      this.height = 1;
      this.width = 1;
   }

   /**
    * True between a successful renderAt and the flush that follows it.
    */
   boolean isDrawPending() {
      return this.drawPending;
   }

   /**
    * Aggregates all nodes into the highest layer, whether any needs a mask, and the total pass
    * count. It then sets only the dirty flags whose inputs changed, so prepareTextures rebuilds no
    * more than needed.
    */
   void recomputeLayerState() {
      int passCount = 0;
      boolean mask = false;
      Layer layer = Layer.WALL;

      for(RenderNode node = (RenderNode)this.nodes.firstNode((byte)-103); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)44)) {
         Layer nodeLayer = node.getLayer();
         // Both sides are scaled by the same constant; starting from WALL, a node's layer replaces
         // the current one only when strictly greater.
         if(nodeLayer.index * -1425760577 > layer.index * -1425760577) {
            layer = nodeLayer;
         }

         mask |= node.needsMask();
         passCount += node.getPassCount();
      }

      if(layer != this.layerOrder) {
         this.layerOrder = layer;
         this.geometryDirty = true;
      }

      // Pass counts above two need no further targets
      int previous = this.lastLayerCount > 2?2:this.lastLayerCount;
      // After clamping, only the buckets 0, 1 and 2-or-more matter: going from 3 to 5 passes
      // rebuilds nothing, while going from 1 to 2 recreates the targets so the second layer target
      // exists.
      int current = passCount > 2?2:passCount;
      if(previous != current) {
         this.geometryDirty = true;
         this.needsRebuild = true;
      }

      if(mask != this.useMask) {
         this.useMask = mask;
         this.textureDirty = true;
      }

      // Kept unclamped; prepareTextures reads it to decide whether layerTargets[1] is created and
      // attached.
      this.lastLayerCount = passCount;
   }

   /**
    * Finishes a frame begun by renderAt: it resolves multisampling, runs every unfinished node's
    * passes and puts the final image on screen. It does nothing unless drawPending is set.
    */
   void flush() {
      if(this.drawPending) {
         if(this.multiTextureBinding != null) {
            this.context.unbindFramebuffer(this.multiTextureBinding, 281880770);
            this.context.bindFramebuffer(this.singleTextureBinding, 2091756511);
            this.singleTextureBinding.setDrawBuffer(0);
            // Copies the multisampled image into buffer 0 of singleTextureBinding, which is
            // layerTargets[0], so the first pass can sample it.
            this.multiTextureBinding.blit(0, 0, this.width, this.height, 0, 0, true, this.useMask);
         }

         this.context.resetRenderState();
         this.context.setShadingMode(0);
         this.context.setRenderHint(1);
         this.context.applyRenderState();
         int target = 0;
         int drawBuffer = 1;
         int drawnNodes = 0;
         int activeCount = 0;
         int order = 0;
         Object unused = null;

         RenderNode node;
         // The list is scanned twice, once to size the array and once to fill it, so active holds
         // exactly the unfinished nodes in list order.
         for(node = (RenderNode)this.nodes.firstNode((byte)-6); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)115)) {
            if(!node.isFinished()) {
               ++activeCount;
            }
         }

         RenderNode[] active = new RenderNode[activeCount];
         int count = 0;

         for(node = (RenderNode)this.nodes.firstNode((byte)-77); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)57)) {
            if(!node.isFinished()) {
               active[count++] = node;
            }
         }

         // Draw the nodes by ascending order, every pass of each one
         while(drawnNodes < count) {
            // Each outer round handles one order value, starting at 0, and nodes sharing an order
            // run in list order. A node with a negative order would never match, so the insert
            // methods reject such nodes.
            for(int index = 0; index < count; ++index) {
               RenderNode current = active[index];
               if(current.getOrder() == order) {
                  int passes = current.getPassCount();

                  for(int pass = 0; pass < passes; ++pass) {
                     // With drawBuffer starting at 1 and target at 0, pass 0 reads layerTargets[0]
                     // (the drawn image) and writes buffer 1. Pass 1 then reads layerTargets[1]
                     // and writes buffer 0, and so on across nodes.
                     current.renderPass(pass, this.layerTargets[target], this.maskTarget);
                     // Only the last pass of the last node drawn goes to the screen; every earlier
                     // pass writes the offscreen buffer not being sampled.
                     if(pass == passes - 1 && drawnNodes == count - 1) {
                        // Final pass: draw the result to the screen at the offset
                        this.context.unbindFramebuffer(this.singleTextureBinding, 2112477002);
                        this.context.setOrigin(0, 0);
                        OpenGL.glBegin(7);
                        // Texture coordinates are in pixels, as the targets are rectangle
                        // textures. v runs from height at offsetY to 0 at offsetY+height, which
                        // flips the image vertically, while the second coordinate set spans 0 to
                        // 1.
                        OpenGL.glTexCoord2f(0.0F, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(this.offsetX, this.offsetY);
                        OpenGL.glTexCoord2f(0.0F, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(this.offsetX, this.offsetY + this.height);
                        OpenGL.glTexCoord2f((float)this.width, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(this.offsetX + this.width, this.offsetY + this.height);
                        OpenGL.glTexCoord2f((float)this.width, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(this.offsetX + this.width, this.offsetY);
                        OpenGL.glEnd();
                     } else {
                        // Intermediate pass: a full-size quad at 0,0 drawn into the other layer
                        // buffer.
                        this.singleTextureBinding.setDrawBuffer(drawBuffer);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(0, 0);
                        OpenGL.glTexCoord2f(0.0F, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(0, this.height);
                        OpenGL.glTexCoord2f((float)this.width, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(this.width, this.height);
                        OpenGL.glTexCoord2f((float)this.width, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(this.width, 0);
                        OpenGL.glEnd();
                     }

                     // Called once per pass, after that pass's quad has been drawn.
                     current.finishPass(pass);
                     // Swap the two layer targets between passes
                     drawBuffer = drawBuffer + 1 & 1;
                     target = target + 1 & 1;
                  }

                  // A node counts as drawn once all its passes have run; drawnNodes reaching count
                  // ends the outer loop after the round with the highest order.
                  ++drawnNodes;
               }
            }

            ++order;
         }

         // Cleared so that a second flush without a new renderAt does nothing.
         this.drawPending = false;
         Object cleared = null;
      }
   }

   /**
    * Adds a node and builds targets for it, returning true on success. Without a binding it
    * returns false and leaves the node untouched. Otherwise it detaches the node and returns false
    * when the node is neither supported nor enabled, its order is negative, or the framebuffer
    * cannot be completed.
    */
   boolean insertNode(RenderNode node) {
      if(this.activeBinding != null) {
         if(node.isSupported() || node.isEnabled()) {
            this.nodes.appendNode(node, -1274269556);
            // Layer state must be recomputed before prepareTextures, so the new node's passes,
            // mask and layer size the targets.
            this.recomputeLayerState();
            if(node.getOrder() < 0 || !this.prepareTextures()) {
               // detachNode recomputes the state again, returning the renderer to its layout
               // without this node.
               this.detachNode(node);
               return false;
            }

            // width and height start at 1 and only renderAt changes them, so this holds unless -1
            // was passed in as a size.
            if(this.width != -1 && this.height != -1) {
               node.resize(this.width, this.height);
            }

            // attached is set only after every check succeeds; detachNode clears it.
            node.attached = true;
            return true;
         }

         this.detachNode(node);
      }

      return false;
   }

   /**
    * Same steps and results as insertNode.
    */
   boolean insertNodeAlt(RenderNode node) {
      if(this.activeBinding != null) {
         if(node.isSupported() || node.isEnabled()) {
            this.nodes.appendNode(node, -1721861226);
            this.recomputeLayerState();
            if(node.getOrder() < 0 || !this.prepareTextures()) {
               this.detachNode(node);
               return false;
            }

            if(this.width != -1 && this.height != -1) {
               node.resize(this.width, this.height);
            }

            node.attached = true;
            return true;
         }

         this.detachNode(node);
      }

      return false;
   }

   /**
    * Identical to recomputeLayerState.
    */
   void refreshLayerState() {
      int passCount = 0;
      boolean mask = false;
      Layer layer = Layer.WALL;

      for(RenderNode node = (RenderNode)this.nodes.firstNode((byte)-70); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)112)) {
         Layer nodeLayer = node.getLayer();
         if(nodeLayer.index * -1425760577 > layer.index * -1425760577) {
            layer = nodeLayer;
         }

         mask |= node.needsMask();
         passCount += node.getPassCount();
      }

      if(layer != this.layerOrder) {
         this.layerOrder = layer;
         this.geometryDirty = true;
      }

      int previous = this.lastLayerCount > 2?2:this.lastLayerCount;
      int current = passCount > 2?2:passCount;
      if(previous != current) {
         this.geometryDirty = true;
         this.needsRebuild = true;
      }

      if(mask != this.useMask) {
         this.useMask = mask;
         this.textureDirty = true;
      }

      this.lastLayerCount = passCount;
   }

   /**
    * Identical to resetState.
    */
   void clearState() {
      this.singleTextureBinding = null;
      this.multiTextureBinding = null;
      this.activeBinding = null;
      this.layerTarget = null;
      this.maskTarget = null;
      this.layerTargets = null;
      this.geometryTarget = null;
      if(!this.nodes.isEmpty(-1919006102)) {
         ListNode node = this.nodes.sentinel.next;

         while(node != this.nodes.sentinel) {
            ((RenderNode)node).dispose();
            node = node.next;
         }
      }

      this.height = 1;
      this.width = 1;
   }

   /**
    * Identical to resetState.
    */
   void releaseState() {
      this.singleTextureBinding = null;
      this.multiTextureBinding = null;
      this.activeBinding = null;
      this.layerTarget = null;
      this.maskTarget = null;
      this.layerTargets = null;
      this.geometryTarget = null;
      if(!this.nodes.isEmpty(-1975141990)) {
         ListNode node = this.nodes.sentinel.next;

         while(node != this.nodes.sentinel) {
            ((RenderNode)node).dispose();
            node = node.next;
         }
      }

      this.height = 1;
      this.width = 1;
   }

   /**
    * Identical to resetState.
    */
   void invalidateState() {
      this.singleTextureBinding = null;
      this.multiTextureBinding = null;
      this.activeBinding = null;
      this.layerTarget = null;
      this.maskTarget = null;
      this.layerTargets = null;
      this.geometryTarget = null;
      if(!this.nodes.isEmpty(-2127709344)) {
         ListNode node = this.nodes.sentinel.next;

         while(node != this.nodes.sentinel) {
            ((RenderNode)node).dispose();
            node = node.next;
         }
      }

      this.height = 1;
      this.width = 1;
   }

   /**
    * Identical to resetState.
    */
   void discardState() {
      this.singleTextureBinding = null;
      this.multiTextureBinding = null;
      this.activeBinding = null;
      this.layerTarget = null;
      this.maskTarget = null;
      this.layerTargets = null;
      this.geometryTarget = null;
      if(!this.nodes.isEmpty(-2014056434)) {
         ListNode node = this.nodes.sentinel.next;

         while(node != this.nodes.sentinel) {
            ((RenderNode)node).dispose();
            node = node.next;
         }
      }

      this.height = 1;
      this.width = 1;
   }

   /**
    * Same as isDrawPending.
    */
   boolean isReady() {
      return this.drawPending;
   }

   /**
    * Returns true when every node is finished, including for an empty list; same as isAllFinished.
    */
   boolean isAllDone() {
      RenderNode node = (RenderNode)this.nodes.firstNode((byte)-110);

      while(node != null) {
         if(!node.isFinished()) {
            return false;
         }

         node = (RenderNode)this.nodes.takeForwardCursor((byte)37);
      }

      return true;
   }

   /**
    * Same steps and results as renderAt.
    */
   boolean renderAtPosition(int x, int y, int newWidth, int newHeight) {
      if(this.activeBinding != null && !this.nodes.isEmpty(-2119885007) && !this.isAllFinished()) {
         if(this.width != newWidth || this.height != newHeight) {
            this.width = newWidth;
            this.height = newHeight;

            for(ListNode node = this.nodes.sentinel.next; node != this.nodes.sentinel; node = node.next) {
               ((RenderNode)node).resize(this.width, this.height);
            }

            this.geometryDirty = true;
            this.textureDirty = true;
            this.needsRebuild = true;
         }

         if(this.prepareTextures()) {
            this.offsetX = x;
            this.offsetY = y;
            this.drawPending = true;
            this.context.setOrigin(-this.offsetX, y + this.height - this.context.getSurface((short)8071).getHeight());
            this.context.bindFramebuffer(this.activeBinding, 2124711089);
            this.context.setDrawMode(3, 0);
            this.activeBinding.setDrawBuffer(0);
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * False when the context lacks the needed support, or after a reset variant has run.
    */
   boolean hasActiveTexture() {
      return this.activeBinding != null;
   }

   /**
    * Same steps as flush.
    */
   void flushAlt() {
      if(this.drawPending) {
         if(this.multiTextureBinding != null) {
            this.context.unbindFramebuffer(this.multiTextureBinding, 547425581);
            this.context.bindFramebuffer(this.singleTextureBinding, 2132366469);
            this.singleTextureBinding.setDrawBuffer(0);
            this.multiTextureBinding.blit(0, 0, this.width, this.height, 0, 0, true, this.useMask);
         }

         this.context.resetRenderState();
         this.context.setShadingMode(0);
         this.context.setRenderHint(1);
         this.context.applyRenderState();
         int target = 0;
         int drawBuffer = 1;
         int drawnNodes = 0;
         int activeCount = 0;
         int order = 0;
         Object unused = null;

         RenderNode node;
         for(node = (RenderNode)this.nodes.firstNode((byte)-77); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)99)) {
            if(!node.isFinished()) {
               ++activeCount;
            }
         }

         RenderNode[] active = new RenderNode[activeCount];
         int count = 0;

         for(node = (RenderNode)this.nodes.firstNode((byte)-49); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)125)) {
            if(!node.isFinished()) {
               active[count++] = node;
            }
         }

         while(drawnNodes < count) {
            for(int index = 0; index < count; ++index) {
               RenderNode current = active[index];
               if(current.getOrder() == order) {
                  int passes = current.getPassCount();

                  for(int pass = 0; pass < passes; ++pass) {
                     current.renderPass(pass, this.layerTargets[target], this.maskTarget);
                     if(pass == passes - 1 && drawnNodes == count - 1) {
                        this.context.unbindFramebuffer(this.singleTextureBinding, 101280043);
                        this.context.setOrigin(0, 0);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(this.offsetX, this.offsetY);
                        OpenGL.glTexCoord2f(0.0F, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(this.offsetX, this.offsetY + this.height);
                        OpenGL.glTexCoord2f((float)this.width, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(this.offsetX + this.width, this.offsetY + this.height);
                        OpenGL.glTexCoord2f((float)this.width, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(this.offsetX + this.width, this.offsetY);
                        OpenGL.glEnd();
                     } else {
                        this.singleTextureBinding.setDrawBuffer(drawBuffer);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(0, 0);
                        OpenGL.glTexCoord2f(0.0F, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(0, this.height);
                        OpenGL.glTexCoord2f((float)this.width, 0.0F);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(this.width, this.height);
                        OpenGL.glTexCoord2f((float)this.width, (float)this.height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(this.width, 0);
                        OpenGL.glEnd();
                     }

                     current.finishPass(pass);
                     drawBuffer = drawBuffer + 1 & 1;
                     target = target + 1 & 1;
                  }

                  ++drawnNodes;
               }
            }

            ++order;
         }

         this.drawPending = false;
         Object cleared = null;
      }
   }

   /**
    * Brings targets and attachments in line with the dirty flags and returns true only if
    * activeBinding is complete. The order matters: old objects are freed while the flags are still
    * set, and creation clears those flags and sets needsRebuild. Reattaching then sets
    * needsRefresh for the completeness check, all within this one call.
    */
   boolean prepareTextures() {
      // Freeing runs only if something exists; on the first call nothing does, so only creation
      // runs.
      if(this.textureDirty && (this.layerTarget != null || this.maskTarget != null)) {
         if(this.layerTarget != null) {
            this.layerTarget.release();
            this.layerTarget = null;
         }

         if(this.maskTarget != null) {
            this.maskTarget.deleteTexture();
            this.maskTarget = null;
         }
      }

      if(this.geometryDirty && (this.geometryTarget != null || this.layerTargets[0] != null || this.layerTargets[1] != null)) {
         if(this.geometryTarget != null) {
            this.geometryTarget.release();
            this.geometryTarget = null;
         }

         if(this.layerTargets[0] != null) {
            this.layerTargets[0].deleteTexture();
            this.layerTargets[0] = null;
         }

         if(this.layerTargets[1] != null) {
            this.layerTargets[1].deleteTexture();
            this.layerTargets[1] = null;
         }
      }

      if(this.textureDirty) {
         if(this.multiTextureBinding != null) {
            // With multisampling, layerTarget uses the context's sample count and is attached
            // below to multiTextureBinding through setDepthAttachment.
            this.layerTarget = new RenderTarget(this.context, PixelFormat.COLOR, Layer.TOP, this.width, this.height, this.context.sampleCount);
         }

         // 34037 is GL_TEXTURE_RECTANGLE
         if(this.useMask) {
            // With a mask, maskTarget is a rectangle texture. Otherwise a single-sample
            // layerTarget is created only if the multisampled branch did not already make one.
            this.maskTarget = new TextureTarget(this.context, 34037, PixelFormat.COLOR, Layer.TOP, this.width, this.height);
         } else if(this.layerTarget == null) {
            this.layerTarget = new RenderTarget(this.context, PixelFormat.COLOR, Layer.TOP, this.width, this.height);
         }

         this.textureDirty = false;
         this.needsRebuild = true;
         this.needsRefresh = true;
      }

      if(this.geometryDirty) {
         if(this.multiTextureBinding != null) {
            this.geometryTarget = new RenderTarget(this.context, PixelFormat.DEPTH, this.layerOrder, this.width, this.height, this.context.sampleCount);
         }

         // layerTargets take layerOrder, so a change of the highest node layer recreates them. The
         // second target exists only when the total pass count exceeds 1, for example with two
         // single-pass nodes.
         this.layerTargets[0] = new TextureTarget(this.context, 34037, PixelFormat.DEPTH, this.layerOrder, this.width, this.height);
         this.layerTargets[1] = this.lastLayerCount > 1?new TextureTarget(this.context, 34037, PixelFormat.DEPTH, this.layerOrder, this.width, this.height):null;
         this.geometryDirty = false;
         this.needsRebuild = true;
         this.needsRefresh = true;
      }

      // Attachments are first set to null, then reset. Here multiTextureBinding takes
      // geometryTarget and layerTarget, while singleTextureBinding, the blit destination, takes
      // the layer textures and the mask.
      if(this.needsRebuild) {
         if(this.multiTextureBinding != null) {
            this.context.bindFramebuffer(this.singleTextureBinding, 2094016675);
            this.singleTextureBinding.setDepthAttachment(null);
            this.singleTextureBinding.setColorAttachment(0, null);
            this.singleTextureBinding.setColorAttachment(1, null);
            this.singleTextureBinding.setColorAttachment(0, this.layerTargets[0].getColorAttachment(0));
            this.singleTextureBinding.setColorAttachment(1, this.lastLayerCount > 1?this.layerTargets[1].getColorAttachment(0):null);
            if(this.useMask) {
               this.singleTextureBinding.setDepthAttachment(this.maskTarget.getColorAttachment(0));
            }

            this.context.unbindFramebuffer(this.singleTextureBinding, 1250261940);
            this.context.bindFramebuffer(this.multiTextureBinding, 2095783979);
            this.multiTextureBinding.setDepthAttachment(null);
            this.multiTextureBinding.setColorAttachment(0, null);
            this.multiTextureBinding.setColorAttachment(0, this.geometryTarget);
            this.multiTextureBinding.setDepthAttachment(this.layerTarget);
            this.context.unbindFramebuffer(this.multiTextureBinding, 483657321);
         } else {
            this.context.bindFramebuffer(this.singleTextureBinding, 2124788215);
            this.singleTextureBinding.setDepthAttachment(null);
            this.singleTextureBinding.setColorAttachment(0, null);
            this.singleTextureBinding.setColorAttachment(1, null);
            this.singleTextureBinding.setColorAttachment(0, this.layerTargets[0].getColorAttachment(0));
            this.singleTextureBinding.setColorAttachment(1, this.lastLayerCount > 1?this.layerTargets[1].getColorAttachment(0):null);
            if(this.useMask) {
               this.singleTextureBinding.setDepthAttachment(this.maskTarget.getColorAttachment(0));
            } else {
               this.singleTextureBinding.setDepthAttachment(this.layerTarget);
            }

            this.context.unbindFramebuffer(this.singleTextureBinding, 238645448);
         }

         this.needsRebuild = false;
         this.needsRefresh = true;
      }

      if(this.needsRefresh) {
         this.context.bindFramebuffer(this.activeBinding, 2132848676);
         // needsRefresh stays true while the binding is incomplete, so the check repeats on the
         // next call and callers get false until then.
         this.needsRefresh = !this.activeBinding.isComplete();
         this.context.unbindFramebuffer(this.activeBinding, -25671802);
      }

      return !this.needsRefresh;
   }

   /**
    * Same steps and results as insertNode.
    */
   boolean insertNodeSafe(RenderNode node) {
      if(this.activeBinding != null) {
         if(node.isSupported() || node.isEnabled()) {
            this.nodes.appendNode(node, -283555242);
            this.recomputeLayerState();
            if(node.getOrder() < 0 || !this.prepareTextures()) {
               this.detachNode(node);
               return false;
            }

            if(this.width != -1 && this.height != -1) {
               node.resize(this.width, this.height);
            }

            node.attached = true;
            return true;
         }

         this.detachNode(node);
      }

      return false;
   }

   /**
    * Same steps and results as insertNode.
    */
   boolean insertNodeLast(RenderNode node) {
      if(this.activeBinding != null) {
         if(node.isSupported() || node.isEnabled()) {
            this.nodes.appendNode(node, -1913685163);
            this.recomputeLayerState();
            if(node.getOrder() < 0 || !this.prepareTextures()) {
               this.detachNode(node);
               return false;
            }

            if(this.width != -1 && this.height != -1) {
               node.resize(this.width, this.height);
            }

            node.attached = true;
            return true;
         }

         this.detachNode(node);
      }

      return false;
   }

   /**
    * Same steps and results as insertNode, including going through appendNode.
    */
   boolean insertNodeFirst(RenderNode node) {
      if(this.activeBinding != null) {
         if(node.isSupported() || node.isEnabled()) {
            this.nodes.appendNode(node, 2012631772);
            this.recomputeLayerState();
            if(node.getOrder() < 0 || !this.prepareTextures()) {
               this.detachNode(node);
               return false;
            }

            if(this.width != -1 && this.height != -1) {
               node.resize(this.width, this.height);
            }

            node.attached = true;
            return true;
         }

         this.detachNode(node);
      }

      return false;
   }

   /**
    * Returns true for an empty list; the renderAt variants use it to skip frames once every node
    * is finished.
    */
   boolean isAllFinished() {
      RenderNode node = (RenderNode)this.nodes.firstNode((byte)-54);

      while(node != null) {
         if(!node.isFinished()) {
            return false;
         }

         node = (RenderNode)this.nodes.takeForwardCursor((byte)27);
      }

      return true;
   }

   /**
    * Identical to recomputeLayerState.
    */
   void syncLayerState() {
      int passCount = 0;
      boolean mask = false;
      Layer layer = Layer.WALL;

      for(RenderNode node = (RenderNode)this.nodes.firstNode((byte)-77); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)11)) {
         Layer nodeLayer = node.getLayer();
         if(nodeLayer.index * -1425760577 > layer.index * -1425760577) {
            layer = nodeLayer;
         }

         mask |= node.needsMask();
         passCount += node.getPassCount();
      }

      if(layer != this.layerOrder) {
         this.layerOrder = layer;
         this.geometryDirty = true;
      }

      int previous = this.lastLayerCount > 2?2:this.lastLayerCount;
      int current = passCount > 2?2:passCount;
      if(previous != current) {
         this.geometryDirty = true;
         this.needsRebuild = true;
      }

      if(mask != this.useMask) {
         this.useMask = mask;
         this.textureDirty = true;
      }

      this.lastLayerCount = passCount;
   }

   /**
    * Identical to recomputeLayerState.
    */
   void validateLayerState() {
      int passCount = 0;
      boolean mask = false;
      Layer layer = Layer.WALL;

      for(RenderNode node = (RenderNode)this.nodes.firstNode((byte)-48); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)32)) {
         Layer nodeLayer = node.getLayer();
         if(nodeLayer.index * -1425760577 > layer.index * -1425760577) {
            layer = nodeLayer;
         }

         mask |= node.needsMask();
         passCount += node.getPassCount();
      }

      if(layer != this.layerOrder) {
         this.layerOrder = layer;
         this.geometryDirty = true;
      }

      int previous = this.lastLayerCount > 2?2:this.lastLayerCount;
      int current = passCount > 2?2:passCount;
      if(previous != current) {
         this.geometryDirty = true;
         this.needsRebuild = true;
      }

      if(mask != this.useMask) {
         this.useMask = mask;
         this.textureDirty = true;
      }

      this.lastLayerCount = passCount;
   }

   /**
    * Same steps as detachNode.
    */
   void retireNode(RenderNode node) {
      node.attached = false;
      node.dispose();
      node.unlink((byte)25);
      this.recomputeLayerState();
   }

   /**
    * Identical to recomputeLayerState.
    */
   void checkLayerState() {
      int passCount = 0;
      boolean mask = false;
      Layer layer = Layer.WALL;

      for(RenderNode node = (RenderNode)this.nodes.firstNode((byte)-75); node != null; node = (RenderNode)this.nodes.takeForwardCursor((byte)94)) {
         Layer nodeLayer = node.getLayer();
         if(nodeLayer.index * -1425760577 > layer.index * -1425760577) {
            layer = nodeLayer;
         }

         mask |= node.needsMask();
         passCount += node.getPassCount();
      }

      if(layer != this.layerOrder) {
         this.layerOrder = layer;
         this.geometryDirty = true;
      }

      int previous = this.lastLayerCount > 2?2:this.lastLayerCount;
      int current = passCount > 2?2:passCount;
      if(previous != current) {
         this.geometryDirty = true;
         this.needsRebuild = true;
      }

      if(mask != this.useMask) {
         this.useMask = mask;
         this.textureDirty = true;
      }

      this.lastLayerCount = passCount;
   }

   /**
    * Same steps as detachNode.
    */
   void dropNode(RenderNode node) {
      node.attached = false;
      node.dispose();
      node.unlink((byte)102);
      this.recomputeLayerState();
   }
}
