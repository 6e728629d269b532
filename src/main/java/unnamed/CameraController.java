/*
 * Runs a free-look camera and a set of script stack operations that share the client's global
 * state. One of the initView methods must run first: it builds the camera, seeds its pose and
 * limits, records the mouse position and sets the ready flag. After that, updateCamera runs each
 * frame. It refits the field of view to the viewport, turns the rotation by mouse drag, moves the
 * position by held keys and hands everything to camera.update. The clearState methods drop the
 * camera and flag again. The remaining static methods pop and push values on a ScriptFrame, draw a
 * palette block, or build the game view's sprite sets from archive groups.
 */
package unnamed;

public class CameraController {
   /**
    * Builds a fresh camera at start with the quaternion (0,0,0). Target, eye offset and position
    * limits get 99999 or infinity. A LoadException from any step is swallowed, which skips the
    * steps after it, and the view is still marked ready.
    */
   static void initViewB(Coord start) {
      camera = new SyncedCamera(new EntityResolver());
      camera.setState(BoolState.ON, (short)255);

      try {
         BoundingVolume positionController = (BoundingVolume)camera.createViewState(ConnectionType.NONE, false, -623927905);
         CameraController2 rotationController = (CameraController2)camera.setCameraTypeChecked(ScriptMode.CLOSED, false, (byte)107);
         positionController.applyStateGuarded(start, -257499118);
         rotationController.setCurrentPoseAt(new Quaternion(0.0F, 0.0F, 0.0F), -1458976411);
         camera.setCameraTargetVec(Bounds.acquire(99999.0F, 99999.0F, 99999.0F), (byte)-30);
         camera.setEyeOffset(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 927294004);
         camera.moveCameraPosition(Bounds.acquire(99999.0F, 99999.0F, 99999.0F), 1097316356);
         camera.shiftPositionQuiet(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 236798003);
      } catch (LoadException ignored) {
         ;
      }

      // Records the current mouse position as the reference that the next updateCamera measures
      // its drag from.
      lastMouseX = GroupCache.sharedContext.getX(2034371065) * -370121665;
      lastMouseY = GroupCache.sharedContext.getY((byte)-5) * -853790035;
      render = true;
   }

   /**
    * Reads camera without a null check, so an initView call must come first.
    */
   static void updateCamera() {
      BoundingVolume positionController = (BoundingVolume)camera.getViewState((byte)-64);
      CameraController2 rotationController = (CameraController2)camera.getMeshNode(-1823998353);
      Bounds position = positionController.getTextureC((byte)-36);
      Quaternion rotation = rotationController.copyTarget((byte)72);
      if(client.viewport != null) {
         // The viewport's offsetX and offsetY, scaled by their read factors, serve as width and
         // height for the field of view.
         int width = -128705519 * client.viewport.offsetX;
         int height = 1181036595 * client.viewport.offsetY;
         float distance = 1000.0F;
         // Each angle is 2*atan(size / 2000). A width of 2000 gives 2*atan(1), which is pi/2.
         float fovX = (float)(2.0D * Math.atan((double)((float)width / (2.0F * distance))));
         float fovY = (float)(2.0D * Math.atan((double)((float)height / (2.0F * distance))));

         try {
            // A LoadException here is ignored and the frame carries on with movement.
            camera.setAngleLimits(fovX, fovY, -1827376545);
         } catch (LoadException ignored) {
            ;
         }
      }

      // CHOICE: no file shows which button turns the free camera; any held button does, as for the
      // interface drag (the first commit's isButtonDown takes an int, as the one-button tests do).
      if(GroupCache.sharedContext.isAnyButtonDown()) {
         Quaternion step = Quaternion.create();
         float axisX = 1.0F;
         // Pitch is the vertical mouse change since the last frame divided by 200, so a change of
         // 100 gives an angle of 0.5 about the X axis.
         float pitch = (float)(GroupCache.sharedContext.getY((byte)58) - -891158235 * lastMouseY) / 200.0F;
         step.setAxisAngle(axisX, 0.0F, 0.0F, pitch);
         rotation.multiply(step);
         // The up vector is turned by the already pitched rotation, so the yaw below turns about
         // the camera's current up axis rather than world Y.
         Bounds up = Bounds.acquire(0.0F, 1.0F, 0.0F);
         up.rotate(rotation);
         step = Quaternion.create();
         // The order is last minus current, so a move toward larger X gives a negative yaw.
         float yaw = (float)(lastMouseX * 1460243391 - GroupCache.sharedContext.getX(2137751531)) / 200.0F;
         step.setAxisAngle(up, yaw);
         rotation.multiply(step);
         rotationController.setCurrentPoseAt(rotation, -1668024962);
      }

      // Refreshed every frame, even with no button held, so a new drag starts from the current
      // mouse position rather than jumping.
      lastMouseX = GroupCache.sharedContext.getX(2024468824) * -370121665;
      lastMouseY = GroupCache.sharedContext.getY((byte)20) * -853790035;
      // Inverted only after setCurrentPoseAt has taken the rotation; the move vectors below are
      // turned by this inverse.
      rotation.invert();
      float sign;
      // Codes 98, 99, 96 and 97 each add a 25-unit step along rotated +Z, -Z, -X or +X. Each
      // step's Y is negated (sign is always 1), and steps for several held codes add up.
      if(ColorSource.renderContext.hasEntity(98, 2084183751)) {
         Bounds forward = Bounds.acquire(0.0F, 0.0F, 25.0F);
         forward.rotate(rotation);
         sign = 1.0F;
         forward.y *= -sign;
         position.add(forward);
      }

      if(ColorSource.renderContext.hasEntity(99, -365474695)) {
         Bounds backward = Bounds.acquire(0.0F, 0.0F, -25.0F);
         backward.rotate(rotation);
         sign = 1.0F;
         backward.y *= -sign;
         position.add(backward);
      }

      if(ColorSource.renderContext.hasEntity(96, -1722494674)) {
         Bounds left = Bounds.acquire(-25.0F, 0.0F, 0.0F);
         left.rotate(rotation);
         sign = 1.0F;
         left.y *= -sign;
         position.add(left);
      }

      if(ColorSource.renderContext.hasEntity(97, 621794458)) {
         Bounds right = Bounds.acquire(25.0F, 0.0F, 0.0F);
         right.rotate(rotation);
         sign = 1.0F;
         right.y *= -sign;
         position.add(right);
      }

      // Each axis is truncated toward zero for the Coord, so a rotated step of 24.9 stores as 24.
      positionController.applyStateGuarded(new Coord(0, (int)position.x, (int)position.y, (int)position.z), 856352657);
      PlayerPosition base = client.scene.getPosition((byte)101);
      // The scene's base tile, shifted left by 9, gives its origin for camera.update; a tile of 3
      // becomes 1536.
      int baseX = -597167579 * base.tileX << 9;
      int baseY = -375378989 * base.tileY << 9;
      // The camera gets a fixed 0.02 step together with the scene's height map and tile flags.
      camera.update(0.02F, client.scene.getRenderer(1546015466).heights, client.scene.getTileFlags((byte)76), baseX, baseY, -1019082880);
   }

   /**
    * Same setup as initViewB.
    */
   static void initViewC(Coord start) {
      camera = new SyncedCamera(new EntityResolver());
      camera.setState(BoolState.ON, (short)255);

      try {
         BoundingVolume positionController = (BoundingVolume)camera.createViewState(ConnectionType.NONE, false, -623927905);
         CameraController2 rotationController = (CameraController2)camera.setCameraTypeChecked(ScriptMode.CLOSED, false, (byte)-76);
         positionController.applyStateGuarded(start, -719435723);
         rotationController.setCurrentPoseAt(new Quaternion(0.0F, 0.0F, 0.0F), -1089202200);
         camera.setCameraTargetVec(Bounds.acquire(99999.0F, 99999.0F, 99999.0F), (byte)-50);
         camera.setEyeOffset(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 927294004);
         camera.moveCameraPosition(Bounds.acquire(99999.0F, 99999.0F, 99999.0F), 745795626);
         camera.shiftPositionQuiet(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 236798003);
      } catch (LoadException ignored) {
         ;
      }

      lastMouseX = GroupCache.sharedContext.getX(1954821829) * -370121665;
      lastMouseY = GroupCache.sharedContext.getY((byte)45) * -853790035;
      render = true;
   }

   /**
    * True only between an initView call and a clearState call; isEnabled gives the same answer.
    */
   static boolean isReady() {
      return render;
   }

   /**
    * All four clearState variants do the same thing. After any of them, updateCamera must not run
    * until the next initView.
    */
   static void clearStateA() {
      camera = null;
      render = false;
   }

   static void clearStateC() {
      camera = null;
      render = false;
   }

   static void initViewA(Coord start) {
      camera = new SyncedCamera(new EntityResolver());
      camera.setState(BoolState.ON, (short)255);

      try {
         BoundingVolume positionController = (BoundingVolume)camera.createViewState(ConnectionType.NONE, false, -623927905);
         CameraController2 rotationController = (CameraController2)camera.setCameraTypeChecked(ScriptMode.CLOSED, false, (byte)-1);
         positionController.applyStateGuarded(start, 128704273);
         rotationController.setCurrentPoseAt(new Quaternion(0.0F, 0.0F, 0.0F), -606490352);
         camera.setCameraTargetVec(Bounds.acquire(99999.0F, 99999.0F, 99999.0F), (byte)-14);
         camera.setEyeOffset(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 927294004);
         camera.moveCameraPosition(Bounds.acquire(99999.0F, 99999.0F, 99999.0F), 793535621);
         camera.shiftPositionQuiet(Bounds.acquire(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 236798003);
      } catch (LoadException ignored) {
         ;
      }

      lastMouseX = GroupCache.sharedContext.getX(1998360037) * -370121665;
      lastMouseY = GroupCache.sharedContext.getY((byte)71) * -853790035;
      render = true;
   }

   static void clearStateD() {
      camera = null;
      render = false;
   }

   /**
    * Shared by initView, updateCamera and clearState; null before the first init and after each
    * clear.
    */
   static Camera camera;
   static boolean render = false;
   static boolean isEnabled() {
      return render;
   }

   static void clearStateB() {
      camera = null;
      render = false;
   }

   /**
    * Takes the top object as a string and drops its last character when StringUtil2.parseTriggers
    * returns non-null. It then builds the definition's objArgsB with ScriptOps8.popArguments and
    * marks hasDefaultParams.
    */
   static final void setStringField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte guard) {
      try {
         String value = (String)frame.objects[(frame.head -= 909341825) * -894383231];
         if(StringUtil2.parseTriggers(value, frame, 241408674) != null) {
            value = value.substring(0, value.length() - 1);
         }

         definition.objArgsB = ScriptOps8.popArguments(value, frame, -2131059258);
         definition.hasDefaultParams = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.mg(" + ')');
      }
   }

   /**
    * Pops two ints, the lower slot as first and the one above as second, and passes them to
    * StringIntSorter.fillAndSend with the default game state.
    */
   static final void execSwap(ScriptFrame frame, byte guard) {
      try {
         frame.objectCount -= -1426563202;
         // Both reads index from the reduced objectCount, so first is the deeper of the two
         // values.
         int first = frame.flags[frame.objectCount * 362790975];
         int second = frame.flags[1 + frame.objectCount * 362790975];
         StringIntSorter.fillAndSend(GameState.defaultInstance, first, second, (byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.sq(" + ')');
      }
   }

   /**
    * Both mouse fields are written with one constant factor and read with another; any new read or
    * write must use the same pair.
    */
   static int lastMouseY;
   static int lastMouseX;
   /**
    * Draws 8 rows of 128 palette colours across the component's area. Only the low 6 bits of
    * section are used, each section selecting 1024 entries. The index packs section<<10 | row<<7 |
    * column, so section 2, row 1, column 5 reads entry 2181.
    */
   static void drawTerrainTile(RenderContext3 context, int x, int y, ObjectDefinition component, int section, byte guard) {
      try {
         for(int row = 7; row >= 0; --row) {
            for(int column = 127; column >= 0; --column) {
               int index = (section & 63) << 10 | (row & 7) << 7 | column & 127;
               DecoderState.refreshColorTables(false, true, -2114105857);
               int color = ColorUtil.palette[index];
               ConnectionState.resetCounters(false, true, -1181135058);
               // Each cell is width/128 by height/8 plus one pixel, so neighbouring cells overlap
               // instead of leaving gaps from the shifts. Row 7 lands at the top, and the colour
               // is forced opaque.
               context.fillRect(x + (-128705519 * component.offsetX * column >> 7), y + (1181036595 * component.offsetY * (7 - row) >> 3), 1 + (-128705519 * component.offsetX >> 7), 1 + (1181036595 * component.offsetY >> 3), 0xff000000 | color, 0);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.h(" + ')');
      }
   }

   /**
    * Construction always ends in an Error.
    */
   CameraController() throws Throwable {
      super();

      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.<init>(" + ')');
      }
   }

   /**
    * Pushes pendingFirst, pendingSecond and pendingThird in that order, then resets all three to
    * fixed constants, so a second call pushes the reset values.
    */
   static final void saveWorldState(ScriptFrame frame, byte guard) {
      try {
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = IntObjectSorter.pendingFirst * 326934863;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 154910369 * IntObjectSorter.pendingSecond;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1571201373 * IntObjectSorter.pendingThird;
         IntObjectSorter.pendingFirst = -1047767902;
         IntObjectSorter.pendingSecond = -1226810721;
         IntObjectSorter.pendingThird = 1328366859;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.amm(" + ')');
      }
   }

   /**
    * Pushes 1 and stores the player in frame.queue when all three checks pass: the primary item
    * has action type 7, its timeout value is an index from 0 to activeCount inclusive, and a
    * player is in that slot. Every other case pushes 0 and leaves queue as it was.
    */
   static final void pushEntityHandle(ScriptFrame frame, int guard) {
      try {
         ScheduledTask entry = ClientFlags.getPrimaryItem();
         if(ClientFlags.getActionType(entry) == 7) {
            int index = (int)entry.getTimeoutMillisValue();
            if(index >= 0 && index <= -976855683 * PlayerUpdater.activeCount) {
               Actor actor = client.players[index];
               if(null != actor) {
                  frame.queue = actor;
                  frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
                  return;
               }
            }
         }

         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.wv(" + ')');
      }
   }

   /**
    * Pops an id and a flag, where only 1 counts as on. On adds an empty node under id if none
    * exists; off unlinks an existing node. Repeated calls with the same state change nothing, and
    * nothing happens while the table is null.
    */
   static final void updateNpcFlag(ScriptFrame frame, byte guard) {
      try {
         frame.objectCount -= -1426563202;
         int id = frame.flags[frame.objectCount * 362790975];
         int enabled = 1 == frame.flags[1 + frame.objectCount * 362790975] ? 1 : 0;
         // flagTable is GlobalState.disabledCategoryIds: of the map's two hide tables, the one the other such op (ArraySorting.applyCacheEntryFlag) does not set.
         if(GlobalState.disabledCategoryIds != null) {
            ListNode node = GlobalState.disabledCategoryIds.get(id);
            if(null != node && enabled == 0) {
               node.unlink((byte)106);
            } else if(node == null && enabled != 0) {
               node = new ListNode();
               GlobalState.disabledCategoryIds.insertNode(node, id);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.agi(" + ')');
      }
   }

   static final void pushClientValue(ScriptFrame frame, int guard) {
      try {
         // Pushes the current value of the preferences' options setting.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.options.getValue(-611360796);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "m.ue(" + ')');
      }
   }

   /**
    * The sprite stage (the last loading stage, as the first commit's LoadTotals.bind, and every
    * renderer switch): after the fonts, makes the game view's sprite sets for this renderer from
    * the ten sprite-archive groups that the loading waits for (LoaderState.countSettings, taken
    * here in its order), the sets the switch drops first (Category.clearReferences) and those the
    * minimap, the menu and the click draw. A group not yet there leaves its set null.
    */
   static void configure(RenderContext3 context, Archive archive, int unused) {
      // CHOICE (each line below): no file names the group of a set, so each set takes the next group; any other order
      SceneStore.cachedScene = makeSprites(context, archive, -1391541807 * ResourceGroups.baseGroup);
      PixelEncoder.slotTypes = makeSprites(context, archive, DefaultSettings.mainGroup * -622998421);
      SoundStore.cachedSound = makeSprites(context, archive, DefaultSettings.extraGroup * 377389051);
      TileStore.cachedTiles = makeSprites(context, archive, StateManager.groupId * -394499447);
      NameStore.cachedNames = makeSprites(context, archive, -564496675 * SceneManager.pendingCount);
      LayoutStore.cachedLayout = makeSprites(context, archive, -1117824715 * ModelSource.sequence);
      ObjectCache.entries = makeSprites(context, archive, DefaultSettings.auxGroup * -2125186445);
      DefaultSettings.flagSprites = makeSprites(context, archive, ScriptContext.counterO * -144929289);
      EdgeMarkers.arrowSprites = makeSprites(context, archive, 1798830977 * CacheEntry.openCount);
      SocketStream.streamCache = makeSprites(context, archive, -1042640417 * DefaultSettings.finalGroup);
      // CHOICE: the menu marker, one sprite, is the first of the set the menus draw beside (the font icons); the first of any other set
      WorkerQueue.instance = ObjectCache.entries == null ? null : ObjectCache.entries[0];
   }

   /** One sprite per frame of the group, made by the renderer; null while the group is not there. */
   static Sprite[] makeSprites(RenderContext3 context, Archive archive, int group) {
      DrawingSurface[] frames = ImageDecoder.loadFramesById(archive, group);
      if (frames == null) {
         return null;
      }
      // The array matches the group's frames one to one, so an empty group gives an empty array,
      // not null.
      Sprite[] sprites = new Sprite[frames.length];
      for (int i = 0; i < frames.length; i++) {
         sprites[i] = context.createSprite(frames[i], true);
      }
      return sprites;
   }
}
