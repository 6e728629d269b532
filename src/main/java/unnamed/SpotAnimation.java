/*
 * Tracks positional effect spots in three stores: activeSpots for spots built from a location
 * definition, passiveSpots for spots that follow an NpcActor, and spotCache for spots that follow
 * an Npc under a key derived from its idleTimer. addSpot builds a spot and loads its id, radius,
 * timing, sound list and random bounds through the refresh methods. Those methods also fade out
 * the primary actor and pass it to ModelDecoder.effectManager when the resolved id changes. The
 * advance methods reclassify each followed character into one of four states, swap ids on a state
 * change, move the spot's span onto the character and pass every spot to WidgetType.updateEffects.
 * updateSpot creates, moves and releases each spot's primary and secondary actors, and the clear
 * and remove methods fade actors out before unlinking spots.
 */
package unnamed;

public class SpotAnimation extends ListNode {
   /**
    * Lower bound of the random rate picked for a secondary actor in updateSpot; when both bounds
    * read as 256, the rate is fixed at 256 and no random value is drawn.
    */
   int randomMin;
   /**
    * Spots built from a location definition. addSpot files only spots with a non-null spotDef
    * here, which removeSpot relies on when it reads spot.spotDef.id without a null check.
    */
   static LinkList activeSpots = new LinkList();
   static final int STATE_IDLE = 0;
   /**
    * Spots that follow an Npc, keyed by the value derived from that Npc's idleTimer. addSpot
    * inserts only spots whose playerTarget is set, so the advance loops read playerTarget without
    * a null check.
    */
   static NodeHashTable spotCache = new NodeHashTable(16);
   /**
    * Level the spot lies on. updateSpot plays the spot only when this matches the level passed in,
    * and the follow loops copy the target's plane into it on every pass.
    */
   int tileX;
   /**
    * Set by addSpot when the source has a variable-driven variant; refreshDirty reloads only spots
    * with this flag.
    */
   boolean needsRefresh;
   /**
    * startX/startY and endX/endY hold the spot's span in world units. For placed spots they are
    * tile coordinates shifted left by 9; for followed spots they are the target's position, plus
    * getStepIndex shifted left by 8 for the end. updateSpot places actors at the span's midpoint.
    */
   int startY;
   int startX;
   int endY;
   /**
    * Position object reused for the primary actor; updateSpot writes the span midpoint into its x
    * and z on each in-range pass.
    */
   Bounds position;
   /**
    * Same role as position, for the secondary actor.
    */
   Bounds secondaryPosition;
   /**
    * Primary actor from ModelDecoder.effectManager, or null. Every release path passes it to
    * effectManager.addActor and then clears this field, so a later updateSpot pass can build a new
    * actor for the current id.
    */
   ComponentCache sprite;
   /**
    * Upper bound, exclusive, of the random delay between secondary actors; only the
    * location-definition branch of the refresh methods loads it.
    */
   int maxCooldown;
   /**
    * Used as actor volume in updateSpot (divided by 255 for the primary actor). The follow loops
    * also count it down while an old primary actor is kept during an id swap.
    */
   int remainingTime;
   /**
    * NpcActor followed by a passive spot; addSpot sets it only when no location definition is
    * given.
    */
   NpcActor npcTarget;
   int endX;
   /**
    * Npc followed by a cached spot; addSpot sets it only when neither a definition nor an NpcActor
    * is given.
    */
   Npc playerTarget;
   /**
    * Spots that follow an NpcActor. Each one has a non-null npcTarget, which the advance loops and
    * the removeNpcSpot methods dereference directly.
    */
   static LinkList passiveSpots = new LinkList();
   static final int STATE_ACTIVE = 1;
   /**
    * Location definition for placed spots; on each refresh its resolveTransform result supplies
    * the fields.
    */
   LocDefinition spotDef;
   /**
    * World units per tile. The << 9 shifts in this class multiply by this same 512, so tile 3
    * starts at 1536.
    */
   static final int TILE_UNITS = 512;
   /**
    * Last state (0 to 3) the follow loops derived from the target's secondary mesh. A difference
    * from the freshly computed state is what triggers an id lookup.
    */
   int animState;
   static final int STATE_FADING = 3;
   /**
    * Vertical offset passed to createActor for both actors. The location branch of the refresh
    * methods leaves it unchanged when a definition resolves.
    */
   int heightOffset;
   /**
    * Upper bound of the secondary actor's random rate. It is exclusive, because Math.random stays
    * below 1.
    */
   int randomMax;
   /**
    * Id of the primary actor to create; updateSpot builds one only while this is zero or more.
    */
   int spotId;
   static final int STATE_HIDDEN = 2;
   /**
    * Secondary actor started from soundIds when the cooldown runs out, or null while waiting; at
    * most one runs per spot.
    */
   ComponentCache secondarySprite;
   /**
    * Lower bound of the random delay before the next secondary actor starts.
    */
   int minCooldown;
   /**
    * Range handed to createActor. A zero radius makes updateSpot fade out the primary actor
    * instead of playing it.
    */
   int radius;
   /**
    * Ids the secondary actor is picked from at random; null stops the cooldown and prevents any
    * secondary actor from starting.
    */
   int[] soundIds;
   /**
    * Counts down by elapsed in updateSpot. Once it reaches zero or below, a secondary actor starts
    * and the timer is redrawn between minCooldown and maxCooldown.
    */
   int cooldownTimer;

   /**
    * Looks up the Npc's spot in spotCache by its idleTimer-derived key. If none is found, a spot
    * is added at tile (slotHeights[0], wornItems[0]) on the Npc's plane with rotation 0; otherwise
    * the found spot's fields are reloaded.
    */
   public static void spawnForEntity(Npc npc) {
      SpotAnimation spot = (SpotAnimation)spotCache.extractByKey(-1903426785 * npc.idleTimer);
      if(null == spot) {
         // Passing null for both def and actor makes addSpot take its Npc branch, so the spot is
         // filed in spotCache under the same key.
         addSpot(npc.plane, npc.slotHeights[0], npc.wornItems[0], 0, null, null, npc, 370811742);
      } else {
         spot.refreshSprite(-888933143);
      }

   }

   /**
    * Reloads the spot's fields from the first source it has, checked in the order location
    * definition, NpcActor, Npc. The dummy argument is not read. After loading, a change of spotId
    * fades out the current primary actor with fadeOut(100) and passes it to
    * effectManager.addActor, so a fresh one can be built for the new id.
    */
   void refreshSprite(int dummy) {
      try {
         // Id before the reload; the final check compares it with the new id to decide whether the
         // primary actor must go.
         int previousId = 640843583 * this.spotId;
         if(this.spotDef != null) {
            // In mode 3 the second key passed is ModeDefaults.emptyState instead of
            // Defaults.variables. A null result takes the branch that clears all sound fields.
            LocDefinition def = this.spotDef.resolveTransform(Defaults.variables, -776179749 * client.gameMode == 3?GameSession.sessionVars:Defaults.variables, -759939106);
            // A resolved definition gives the radius as sizeUnits shifted left by 9, so 2 units
            // become 1024. The sound list, random bounds and both cooldown bounds are copied as
            // they stand.
            if(def != null) {
               this.spotId = def.spotId * 907407921;
               this.radius = 1492299533 * (def.sizeUnits * -629619503 << 9);
               this.remainingTime = def.duration * -527554199;
               this.minCooldown = -1015091147 * def.minDelay;
               this.maxCooldown = def.maxDelay * 776442961;
               this.soundIds = def.soundList;
               this.randomMax = 312087745 * def.randomUpper;
               this.randomMin = 465787559 * def.randomLower;
            } else {
               // No definition resolved: ids, timing and height are cleared, and soundIds becomes
               // null, so no secondary actors start for this spot.
               this.spotId = -486076607;
               this.radius = 0;
               this.remainingTime = 0;
               this.minCooldown = 0;
               this.maxCooldown = 0;
               this.soundIds = null;
               this.randomMax = 1000975616;
               this.randomMin = -1115793152;
               this.heightOffset = 0;
            }
         } else if(this.npcTarget != null) {
            // For an NpcActor the fields are reloaded only when the state-based id differs from
            // the current one; an equal id leaves every field as it was.
            int npcSpotId = resolveNpcSpotId(this.npcTarget, (byte)-57);
            if(previousId != npcSpotId) {
               this.spotId = 486076607 * npcSpotId;
               ErrorLogger npcDef = this.npcTarget.definition;
               // A definition with variants is replaced by the one the current variables select; a
               // null result falls to the clearing branch below.
               if(npcDef.variantIds != null) {
                  npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-65);
               }

               if(null != npcDef) {
                  // radius and heightOffset are definition values shifted left by 9, so a value of
                  // 1 gives 512. minCooldown, maxCooldown and soundIds are not loaded for NpcActor
                  // spots.
                  this.radius = 1492299533 * (npcDef.rotation * 2127031775 << 9);
                  this.heightOffset = (642800703 * npcDef.maxHeight << 9) * -892580021;
                  this.remainingTime = 745210415 * npcDef.loopSound;
                  this.randomMax = 505376929 * npcDef.translateZ;
                  this.randomMin = npcDef.translateX * -716310911;
               } else {
                  this.heightOffset = 0;
                  this.radius = 0;
                  this.remainingTime = 0;
                  this.randomMax = 1000975616;
                  this.randomMin = -1115793152;
               }
            }
         } else if(null != this.playerTarget) {
            // An Npc spot reloads every field on each call, taking its id from resolveEntitySpotId
            // and its radius from markerType shifted left by 9.
            this.spotId = resolveEntitySpotId(this.playerTarget, 1455948565) * 486076607;
            this.radius = 1492299533 * (this.playerTarget.markerType * -1997888681 << 9);
            this.heightOffset = 0;
            this.remainingTime = this.playerTarget.markerColour * 1234360667;
            this.randomMax = 1000975616;
            this.randomMin = -1115793152;
         }

         // Only a change of id releases the primary actor; a reload that keeps the id leaves the
         // actor playing with its old settings.
         if(640843583 * this.spotId != previousId && null != this.sprite) {
            if(null != this.sprite) {
               this.sprite.fadeOut(100, 1847062131);
               ModelDecoder.effectManager.addActor(this.sprite, 353843930);
               this.sprite = null;
            }

         }
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown wrapped with a tag for this method.
         throw ExceptionWrapper.wrap(ex, "afh.w(" + ')');
      }
   }

   /**
    * Releases the placed spots in activeSpots: both actors are faded with fadeOut(150) and passed
    * to effectManager.addActor, then the spot is unlinked. With includePassive, passiveSpots and
    * spotCache are emptied the same way, but for those spots only the primary actor is faded.
    * Without it, followed spots keep playing.
    */
   public static void clearAll(boolean includePassive) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-101);

      while(spot != null) {
         if(null != spot.sprite) {
            spot.sprite.fadeOut(150, 1847062131);
            ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
            spot.sprite = null;
         }

         if(null != spot.secondarySprite) {
            spot.secondarySprite.fadeOut(150, 1847062131);
            ModelDecoder.effectManager.addActor(spot.secondarySprite, 353843930);
            spot.secondarySprite = null;
         }

         // The sprite references are cleared before the spot itself is released, so a released
         // spot never keeps a sprite already handed back to effectManager.
         spot.unlink((byte)35);
         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)14);
      }

      if(includePassive) {
         // Followed NpcActor spots: only the primary actor is faded here before the unlink.
         spot = (SpotAnimation)passiveSpots.firstNode((byte)-56);

         while(spot != null) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(150, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)52);
            spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)122);
         }

         // Cached Npc spots are walked with the table's own iteration cursor instead of a list
         // cursor.
         spot = (SpotAnimation)spotCache.startIteration(1521250918);

         while(spot != null) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(150, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)86);
            spot = (SpotAnimation)spotCache.advanceCursor((byte)-40);
         }

      }
   }

   /**
    * Takes the same steps as clearAll. Placed spots lose both actors and are unlinked, and
    * includePassive extends the release to passiveSpots and spotCache, where only the primary
    * actor is faded.
    */
   public static void clearSpots(boolean includePassive) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-71);

      while(spot != null) {
         if(null != spot.sprite) {
            spot.sprite.fadeOut(150, 1847062131);
            ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
            spot.sprite = null;
         }

         // The secondary actor of a placed spot is faded and passed on in the same way as the
         // primary one.
         if(null != spot.secondarySprite) {
            spot.secondarySprite.fadeOut(150, 1847062131);
            ModelDecoder.effectManager.addActor(spot.secondarySprite, 353843930);
            spot.secondarySprite = null;
         }

         // As in clearAll, both actor fields are cleared before the spot leaves activeSpots.
         spot.unlink((byte)37);
         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)124);
      }

      if(includePassive) {
         spot = (SpotAnimation)passiveSpots.firstNode((byte)-99);

         while(spot != null) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(150, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)50);
            spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)67);
         }

         // The spotCache pass uses startIteration and advanceCursor rather than firstNode and
         // takeForwardCursor.
         spot = (SpotAnimation)spotCache.startIteration(1717348012);

         while(spot != null) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(150, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)67);
            spot = (SpotAnimation)spotCache.advanceCursor((byte)-38);
         }

      }
   }

   /**
    * Removes the first placed spot on the given level whose start corner is tile (x, y) and whose
    * definition id equals def's, after fading its primary actor with fadeOut(100). Tiles are
    * compared after a left shift by 9, so tile 12 matches a start of 6144. passiveSpots and
    * spotCache are not searched, and nothing happens when no spot matches.
    */
   public static void removeSpot(int level, int x, int y, LocDefinition def) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-53);

      while(null != spot) {
         // Only the start corner is matched, so a multi-tile location must be named by its lowest
         // x and y tile.
         if(-2002640873 * spot.tileX == level && spot.startX * 2069885261 == x << 9 && spot.startY * -211686777 == y << 9 && -1513812219 * def.id == -1513812219 * spot.spotDef.id) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(100, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            // The return stops at the first match, so a second spot with the same level, tile and
            // id stays in the list.
            spot.unlink((byte)111);
            return;
         }

         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)90);
      }

   }

   /**
    * Takes the same reload steps as refreshSprite, but without the wrapping try block, so a
    * runtime failure propagates unwrapped.
    */
   void refreshPosition() {
      int previousId = 640843583 * this.spotId;
      if(this.spotDef != null) {
         // In game mode 3 the second variables source is GameSession.sessionVars; in any other
         // mode both sources are Defaults.variables.
         LocDefinition def = this.spotDef.resolveTransform(Defaults.variables, -776179749 * client.gameMode == 3?GameSession.sessionVars:Defaults.variables, -1076107707);
         if(def != null) {
            this.spotId = def.spotId * 907407921;
            this.radius = 1492299533 * (def.sizeUnits * -629619503 << 9);
            this.remainingTime = def.duration * -527554199;
            this.minCooldown = -1015091147 * def.minDelay;
            this.maxCooldown = def.maxDelay * 776442961;
            this.soundIds = def.soundList;
            this.randomMax = 312087745 * def.randomUpper;
            this.randomMin = 465787559 * def.randomLower;
         } else {
            this.spotId = -486076607;
            this.radius = 0;
            this.remainingTime = 0;
            this.minCooldown = 0;
            this.maxCooldown = 0;
            this.soundIds = null;
            this.randomMax = 1000975616;
            this.randomMin = -1115793152;
            this.heightOffset = 0;
         }
      } else if(this.npcTarget != null) {
         int npcSpotId = resolveNpcSpotId(this.npcTarget, (byte)54);
         // An unchanged id skips the reload, so a changed definition value that maps to the same
         // id is not picked up here.
         if(previousId != npcSpotId) {
            this.spotId = 486076607 * npcSpotId;
            ErrorLogger npcDef = this.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-40);
            }

            if(null != npcDef) {
               this.radius = 1492299533 * (npcDef.rotation * 2127031775 << 9);
               this.heightOffset = (642800703 * npcDef.maxHeight << 9) * -892580021;
               this.remainingTime = 745210415 * npcDef.loopSound;
               this.randomMax = 505376929 * npcDef.translateZ;
               this.randomMin = npcDef.translateX * -716310911;
            } else {
               this.heightOffset = 0;
               this.radius = 0;
               this.remainingTime = 0;
               this.randomMax = 1000975616;
               this.randomMin = -1115793152;
            }
         }
      } else if(null != this.playerTarget) {
         // An Npc spot reloads all fields every time, and its random bounds are set to the fixed
         // values.
         this.spotId = resolveEntitySpotId(this.playerTarget, 1455948565) * 486076607;
         this.radius = 1492299533 * (this.playerTarget.markerType * -1997888681 << 9);
         this.heightOffset = 0;
         this.remainingTime = this.playerTarget.markerColour * 1234360667;
         this.randomMax = 1000975616;
         this.randomMin = -1115793152;
      }

      // As in refreshSprite, the primary actor is faded only when the id changed and an actor
      // exists.
      if(640843583 * this.spotId != previousId && null != this.sprite) {
         if(null != this.sprite) {
            this.sprite.fadeOut(100, 1847062131);
            ModelDecoder.effectManager.addActor(this.sprite, 353843930);
            this.sprite = null;
         }

      }
   }

   /**
    * Calls refreshSprite on every spot flagged needsRefresh in activeSpots and passiveSpots; spots
    * in spotCache are not visited. An actor is replaced only when the reload changes its id.
    */
   public static void refreshDirty() {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-102);

      while(spot != null) {
         if(spot.needsRefresh) {
            spot.refreshSprite(-888933143);
         }

         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)85);
      }

      spot = (SpotAnimation)passiveSpots.firstNode((byte)-81);

      while(spot != null) {
         if(spot.needsRefresh) {
            spot.refreshSprite(-888933143);
         }

         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)63);
      }

   }

   /**
    * Takes the same reload steps as refreshSprite, keeping the resolved NpcActor or Npc id in a
    * local before storing it in spotId.
    */
   void refreshState() {
      int previousId = 640843583 * this.spotId;
      int resolvedId;
      if(this.spotDef != null) {
         LocDefinition def = this.spotDef.resolveTransform(Defaults.variables, -776179749 * client.gameMode == 3?GameSession.sessionVars:Defaults.variables, -634212488);
         if(def != null) {
            this.spotId = def.spotId * 907407921;
            this.radius = 1492299533 * (def.sizeUnits * -629619503 << 9);
            this.remainingTime = def.duration * -527554199;
            this.minCooldown = -1015091147 * def.minDelay;
            this.maxCooldown = def.maxDelay * 776442961;
            this.soundIds = def.soundList;
            this.randomMax = 312087745 * def.randomUpper;
            this.randomMin = 465787559 * def.randomLower;
         } else {
            this.spotId = -486076607;
            this.radius = 0;
            this.remainingTime = 0;
            this.minCooldown = 0;
            this.maxCooldown = 0;
            this.soundIds = null;
            this.randomMax = 1000975616;
            this.randomMin = -1115793152;
            this.heightOffset = 0;
         }
      } else if(this.npcTarget != null) {
         // The NpcActor id is compared with the previous one before any field is touched.
         resolvedId = resolveNpcSpotId(this.npcTarget, (byte)-8);
         if(previousId != resolvedId) {
            this.spotId = 486076607 * resolvedId;
            ErrorLogger npcDef = this.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-18);
            }

            if(null != npcDef) {
               this.radius = 1492299533 * (npcDef.rotation * 2127031775 << 9);
               this.heightOffset = (642800703 * npcDef.maxHeight << 9) * -892580021;
               this.remainingTime = 745210415 * npcDef.loopSound;
               this.randomMax = 505376929 * npcDef.translateZ;
               this.randomMin = npcDef.translateX * -716310911;
            } else {
               this.heightOffset = 0;
               this.radius = 0;
               this.remainingTime = 0;
               this.randomMax = 1000975616;
               this.randomMin = -1115793152;
            }
         }
      } else if(null != this.playerTarget) {
         // The Npc id is stored without a comparison, and the final check below decides whether
         // the actor goes.
         resolvedId = resolveEntitySpotId(this.playerTarget, 1455948565);
         this.spotId = resolvedId * 486076607;
         this.radius = 1492299533 * (this.playerTarget.markerType * -1997888681 << 9);
         this.heightOffset = 0;
         this.remainingTime = this.playerTarget.markerColour * 1234360667;
         this.randomMax = 1000975616;
         this.randomMin = -1115793152;
      }

      if(640843583 * this.spotId != previousId && null != this.sprite) {
         if(null != this.sprite) {
            this.sprite.fadeOut(100, 1847062131);
            ModelDecoder.effectManager.addActor(this.sprite, 353843930);
            this.sprite = null;
         }

      }
   }

   /**
    * Uses the same match as removeSpot (level, start tile and definition id) and removes only the
    * first match from activeSpots.
    */
   public static void removeMatchingSpot(int level, int x, int y, LocDefinition def) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-18);

      while(null != spot) {
         // Tile (x, y) is shifted left by 9 before comparison, so tile (2, 5) matches start (1024,
         // 2560).
         if(-2002640873 * spot.tileX == level && spot.startX * 2069885261 == x << 9 && spot.startY * -211686777 == y << 9 && -1513812219 * def.id == -1513812219 * spot.spotDef.id) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(100, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)82);
            return;
         }

         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)74);
      }

   }

   /**
    * Takes the Npc's spot from spotCache by its idleTimer-derived key, fades its primary actor
    * with fadeOut(100) and unlinks it; if no spot is found under the key, nothing happens.
    */
   public static void removeEntitySpot(Npc npc) {
      SpotAnimation spot = (SpotAnimation)spotCache.extractByKey(-1903426785 * npc.idleTimer);
      if(null != spot) {
         if(null != spot.sprite) {
            spot.sprite.fadeOut(100, 1847062131);
            ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
            spot.sprite = null;
         }

         spot.unlink((byte)106);
      }

   }

   /**
    * Removes the first spot in passiveSpots whose npcTarget is this exact NpcActor reference,
    * after fading its primary actor with fadeOut(100). Later spots for the same actor stay linked.
    */
   public static void removeNpcSpot(NpcActor actor) {
      SpotAnimation spot = (SpotAnimation)passiveSpots.firstNode((byte)-116);

      while(spot != null) {
         if(actor == spot.npcTarget) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(100, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)21);
            return;
         }

         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)12);
      }

   }

   /**
    * Takes the same search and removal steps as removeNpcSpot: reference match, first hit only.
    */
   public static void removeNpcSpotDeferred(NpcActor actor) {
      SpotAnimation spot = (SpotAnimation)passiveSpots.firstNode((byte)-17);

      while(spot != null) {
         if(actor == spot.npcTarget) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(100, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)60);
            return;
         }

         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)64);
      }

   }

   /**
    * Takes the same search and removal steps as removeNpcSpot.
    */
   public static void removeNpcSpotImmediate(NpcActor actor) {
      SpotAnimation spot = (SpotAnimation)passiveSpots.firstNode((byte)-31);

      while(spot != null) {
         if(actor == spot.npcTarget) {
            if(null != spot.sprite) {
               spot.sprite.fadeOut(100, 1847062131);
               ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
               spot.sprite = null;
            }

            spot.unlink((byte)99);
            return;
         }

         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)84);
      }

   }

   /**
    * Starts with both positions at the origin and animState 0, so on the first follow pass a
    * target in state 0 causes no id lookup.
    */
   SpotAnimation() {
      try {
         this.position = new Bounds(0.0F, 0.0F, 0.0F);
         this.secondaryPosition = new Bounds(0.0F, 0.0F, 0.0F);
         this.animState = 0;
      } catch (RuntimeException ex) {
         // A runtime failure during construction is rethrown wrapped with a constructor tag.
         throw ExceptionWrapper.wrap(ex, "afh.<init>(" + ')');
      }
   }

   /**
    * Picks one of the Npc's four marker values for its current state. markerX is used when the
    * move controller has no secondary mesh (-1) or is finished. markerHeight is used when the mesh
    * matches mirrorX, ambientTint, textureId or hueShift, markerY when it matches translateX,
    * heightOffset, shadowLevel or sizeY, and markerWidth otherwise. These correspond to the states
    * 0, 2, 3 and 1 the follow loops compute. The unused argument is not read.
    */
   static int resolveEntitySpotId(Npc npc, int unused) {
      int value = npc.markerWidth * -2045322769;
      ObjectDefinition9 frames = npc.getCurrentInfo((byte)-24);
      // A mesh id of -1 means no secondary mesh, and a finished controller is treated the same
      // way.
      int meshId = npc.moveController.secondaryMesh((byte)110);
      if(-1 != meshId && !npc.moveController.finished) {
         if(-117845161 * frames.mirrorX == meshId || meshId == 851846317 * frames.ambientTint || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
            value = npc.markerHeight * -74278873;
         } else if(1082770501 * frames.translateX == meshId || meshId == 1555798543 * frames.heightOffset || frames.shadowLevel * -195706213 == meshId || meshId == frames.sizeY * 307125537) {
            value = -970560667 * npc.markerY;
         }
      } else {
         value = 684108889 * npc.markerX;
      }

      return value;
   }

   /**
    * Takes the same reload steps as refreshSprite, without the try block.
    */
   void refreshSpriteVariant() {
      int previousId = 640843583 * this.spotId;
      int resolvedId;
      if(this.spotDef != null) {
         LocDefinition def = this.spotDef.resolveTransform(Defaults.variables, -776179749 * client.gameMode == 3?GameSession.sessionVars:Defaults.variables, 747631206);
         if(def != null) {
            this.spotId = def.spotId * 907407921;
            this.radius = 1492299533 * (def.sizeUnits * -629619503 << 9);
            this.remainingTime = def.duration * -527554199;
            this.minCooldown = -1015091147 * def.minDelay;
            this.maxCooldown = def.maxDelay * 776442961;
            this.soundIds = def.soundList;
            this.randomMax = 312087745 * def.randomUpper;
            this.randomMin = 465787559 * def.randomLower;
         } else {
            this.spotId = -486076607;
            this.radius = 0;
            this.remainingTime = 0;
            this.minCooldown = 0;
            this.maxCooldown = 0;
            this.soundIds = null;
            this.randomMax = 1000975616;
            this.randomMin = -1115793152;
            this.heightOffset = 0;
         }
      } else if(this.npcTarget != null) {
         resolvedId = resolveNpcSpotId(this.npcTarget, (byte)15);
         if(previousId != resolvedId) {
            this.spotId = 486076607 * resolvedId;
            ErrorLogger npcDef = this.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-45);
            }

            if(null != npcDef) {
               this.radius = 1492299533 * (npcDef.rotation * 2127031775 << 9);
               this.heightOffset = (642800703 * npcDef.maxHeight << 9) * -892580021;
               this.remainingTime = 745210415 * npcDef.loopSound;
               this.randomMax = 505376929 * npcDef.translateZ;
               this.randomMin = npcDef.translateX * -716310911;
            } else {
               this.heightOffset = 0;
               this.radius = 0;
               this.remainingTime = 0;
               this.randomMax = 1000975616;
               this.randomMin = -1115793152;
            }
         }
      } else if(null != this.playerTarget) {
         resolvedId = resolveEntitySpotId(this.playerTarget, 1455948565);
         this.spotId = resolvedId * 486076607;
         this.radius = 1492299533 * (this.playerTarget.markerType * -1997888681 << 9);
         this.heightOffset = 0;
         this.remainingTime = this.playerTarget.markerColour * 1234360667;
         this.randomMax = 1000975616;
         this.randomMin = -1115793152;
      }

      // An id change with an actor present fades it with fadeOut(100) and clears the field.
      if(640843583 * this.spotId != previousId && null != this.sprite) {
         if(null != this.sprite) {
            this.sprite.fadeOut(100, 1847062131);
            ModelDecoder.effectManager.addActor(this.sprite, 353843930);
            this.sprite = null;
         }

      }
   }

   /**
    * Takes the same steps as removeEntitySpot: key lookup, fade of the primary actor, unlink.
    */
   public static void removeEntitySpotAlt(Npc npc) {
      SpotAnimation spot = (SpotAnimation)spotCache.extractByKey(-1903426785 * npc.idleTimer);
      if(null != spot) {
         if(null != spot.sprite) {
            spot.sprite.fadeOut(100, 1847062131);
            ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
            spot.sprite = null;
         }

         spot.unlink((byte)91);
      }

   }

   /**
    * Adds a spot on level at tile (x, y) for the first source set: a location (def, spanning its
    * tiles, width and length swapped for odd rotations) goes to activeSpots, an npc (actor) to
    * passiveSpots, an entity (npc) to spotCache under its entityKey. The fields are then loaded
    * from the source; npc and entity spans are recomputed from the target on every pass.
    */
   static void addSpot(int level, int x, int y, int rotation, LocDefinition def, NpcActor actor, Npc npc, int dummy) {
      SpotAnimation spot = new SpotAnimation();
      // tileX holds the level, and the start corner is the tile shifted left by 9, so tile (10, 4)
      // starts at (5120, 2048).
      spot.tileX = -1554180185 * level;
      spot.startX = -1140543611 * (x << 9);
      spot.startY = 2125118263 * (y << 9);
      // NpcActor and Npc spots cover one tile here; the advance loops later replace this span with
      // one around the target.
      int width = 1;
      int length = 1;
      if(def != null) {
         // For example, sizeX 2 and sizeY 3 at rotation 1 give width 3 and length 2, while
         // rotations 0 and 2 keep width 2 and length 3.
         width = (rotation & 1) == 0?def.sizeX * 458247093:def.sizeY * -438086825;
         length = (rotation & 1) == 0?def.sizeY * -438086825:def.sizeX * 458247093;
      }

      // Addition binds tighter than the shift, so the end is (x + width) << 9: tile 10 with width
      // 3 ends at 6656.
      spot.endX = 633060589 * (x + width << 9);
      spot.endY = 858939859 * (y + length << 9);
      spot.spotDef = def;
      spot.npcTarget = def == null?actor:null;
      spot.playerTarget = def == null && actor == null?npc:null;
      // A loc or npc whose variant follows a var is reloaded when a var changes (refreshDirty,
      // IntPairSorter.processFlaggedNodes): the variant tests refreshSprite makes.
      spot.needsRefresh = def != null?def.transforms != null:actor != null && actor.definition.variantIds != null;
      // Fields are loaded before the spot is filed, so it enters its store with id, radius and
      // timing already set.
      spot.refreshSprite(-888933143);
      // A spot with several sources goes only to the store of the first one, which matches the
      // target fields set above.
      if(def != null) {
         activeSpots.appendNode(spot, 0);
      } else if(actor != null) {
         passiveSpots.appendNode(spot, 0);
      } else if(npc != null) {
         // The key is the same idleTimer-derived value that spawnForEntity and the
         // removeEntitySpot methods look up.
         spotCache.insertNode(spot, (long)(-1903426785 * npc.idleTimer));
      }
   }

   /**
    * Takes the same lookup-or-add steps as spawnForEntity: add on a miss, reload on a hit.
    */
   public static void spawnOrRefresh(Npc npc) {
      SpotAnimation spot = (SpotAnimation)spotCache.extractByKey(-1903426785 * npc.idleTimer);
      if(null == spot) {
         addSpot(npc.plane, npc.slotHeights[0], npc.wornItems[0], 0, null, null, npc, 370811742);
      } else {
         spot.refreshSprite(-888933143);
      }

   }

   /**
    * Returns the id an NpcActor's definition gives for its current state: animMinX for state 0 (no
    * secondary mesh, or controller finished), animMaxY for state 2, animMaxX for state 3 and
    * animMinY for state 1. It returns -1 when a variant definition resolves to null. The byte
    * argument is not read.
    */
   static int resolveNpcSpotId(NpcActor actor, byte unused) {
      ErrorLogger npcDef = actor.definition;
      if(npcDef.variantIds != null) {
         npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-99);
         if(null == npcDef) {
            return -1;
         }
      }

      // animMinY is the default and stays when a mesh is present but matches neither group.
      int value = -1892804909 * npcDef.animMinY;
      ObjectDefinition9 frames = actor.getCurrentInfo((byte)6);
      int meshId = actor.moveController.secondaryMesh((byte)126);
      if(meshId != -1 && !actor.moveController.finished) {
         if(-117845161 * frames.mirrorX == meshId || meshId == frames.ambientTint * 851846317 || 161360107 * frames.textureId == meshId || meshId == 230822859 * frames.hueShift) {
            value = 925477801 * npcDef.animMaxY;
         } else if(1082770501 * frames.translateX == meshId || 1555798543 * frames.heightOffset == meshId || meshId == frames.shadowLevel * -195706213 || 307125537 * frames.sizeY == meshId) {
            value = 297451485 * npcDef.animMaxX;
         }
      } else {
         value = 211753821 * npcDef.animMinX;
      }

      return value;
   }

   /**
    * Takes the same steps as resolveNpcSpotId, including the -1 result when the variant resolves
    * to null.
    */
   static int computeNpcHeightAlt(NpcActor actor) {
      ErrorLogger npcDef = actor.definition;
      if(npcDef.variantIds != null) {
         npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)58);
         if(null == npcDef) {
            return -1;
         }
      }

      int value = -1892804909 * npcDef.animMinY;
      ObjectDefinition9 frames = actor.getCurrentInfo((byte)-64);
      int meshId = actor.moveController.secondaryMesh((byte)120);
      if(meshId != -1 && !actor.moveController.finished) {
         if(-117845161 * frames.mirrorX == meshId || meshId == frames.ambientTint * 851846317 || 161360107 * frames.textureId == meshId || meshId == 230822859 * frames.hueShift) {
            value = 925477801 * npcDef.animMaxY;
         } else if(1082770501 * frames.translateX == meshId || 1555798543 * frames.heightOffset == meshId || meshId == frames.shadowLevel * -195706213 || 307125537 * frames.sizeY == meshId) {
            value = 297451485 * npcDef.animMaxX;
         }
      } else {
         value = 211753821 * npcDef.animMinX;
      }

      return value;
   }

   /**
    * Takes the same steps as resolveEntitySpotId: markerX, markerWidth, markerHeight or markerY by
    * state.
    */
   static int computeEntityHeight(Npc npc) {
      int value = npc.markerWidth * -2045322769;
      ObjectDefinition9 frames = npc.getCurrentInfo((byte)-8);
      int meshId = npc.moveController.secondaryMesh((byte)14);
      if(-1 != meshId && !npc.moveController.finished) {
         if(-117845161 * frames.mirrorX == meshId || meshId == 851846317 * frames.ambientTint || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
            value = npc.markerHeight * -74278873;
         } else if(1082770501 * frames.translateX == meshId || meshId == 1555798543 * frames.heightOffset || frames.shadowLevel * -195706213 == meshId || meshId == frames.sizeY * 307125537) {
            value = -970560667 * npc.markerY;
         }
      } else {
         value = 684108889 * npc.markerX;
      }

      return value;
   }

   /**
    * Starts, moves and releases a spot's two actors. The main branch runs while the radius is
    * non-zero, the preference read through sceneData.getValue is non-zero and the spot is on the
    * given level. There the primary actor is created when missing or else moved to the span
    * midpoint, and secondary actors start from soundIds on the cooldown. Otherwise only the
    * primary actor is faded. Actors that report PAUSED or STOPPED are passed to
    * effectManager.addActor without a fade.
    */
   static void updateSpot(SpotAnimation spot, int level, int x, int y, int elapsed) {
      // A spot with id -1 and no sound list has nothing to play, so it returns before any actor is
      // checked.
      if(-1 == spot.spotId * 640843583 && spot.soundIds == null) {
         return;
      }

      // remainingTime is used as the volume. The primary actor gets it divided by 255, so 128
      // gives about 0.5, and the secondary actor gets the raw value.
      int volume = -43800933 * spot.remainingTime;
      if(-1420707899 * spot.radius != 0 && ClientVarSource.preferences.sceneData.getValue((byte)3) != 0 && spot.tileX * -2002640873 == level) {
         int rate;
         int midX;
         int midZ;
         // A primary actor that has paused or stopped on its own is released without fading, so
         // the check below builds a fresh one in the same pass.
         if(null != spot.sprite && (spot.sprite.getState((byte)44) == WidgetType.PAUSED || spot.sprite.getState((byte)94) == WidgetType.STOPPED)) {
            ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
            spot.sprite = null;
         }

         if(null == spot.sprite) {
            // Creation needs an id of zero or more; a spot with a negative id only plays secondary
            // actors.
            if(spot.spotId * 640843583 >= 0) {
               rate = 256;
               // The actor sits at the midpoint of the span, for example start 5120 and end 6656
               // give 5120 + 0.5 × 1536 = 5888.
               midX = (int)(0.5F * (float)(1766850789 * spot.endX - 2069885261 * spot.startX) + (float)(2069885261 * spot.startX));
               midZ = (int)((float)(-211686777 * spot.startY) + 0.5F * (float)(spot.endY * 789421659 - spot.startY * -211686777));
               spot.position.x = (float)midX;
               spot.position.z = (float)midZ;
               spot.sprite = ModelDecoder.effectManager.createActor(ExceptionWrapper.primaryKind, spot, spot.spotId * 640843583, -1, 0, LayerType.AREA_EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.primary, spot.heightOffset * 1076118115, -1420707899 * spot.radius, spot.position, 0, rate, false, -1325549141);
               // createActor may return null, and in that case no volume or play call is made and
               // the next pass tries again.
               if(null != spot.sprite) {
                  spot.sprite.setVolume((float)volume / 255.0F, 150, (byte)3);
                  spot.sprite.play((byte)99);
               }
            }
         } else {
            // An existing actor only has its position object moved to the current midpoint. This
            // matters for followed spots, whose span moves on every pass.
            midX = (int)((float)(2069885261 * spot.startX) + 0.5F * (float)(1766850789 * spot.endX - 2069885261 * spot.startX));
            midZ = (int)((float)(-211686777 * spot.startY) + 0.5F * (float)(789421659 * spot.endY - -211686777 * spot.startY));
            spot.position.x = (float)midX;
            spot.position.z = (float)midZ;
         }

         if(spot.secondarySprite == null) {
            // a random sound from the list is started each time the cooldown runs out
            if(null != spot.soundIds && (spot.cooldownTimer -= -1836252971 * elapsed) * -250070915 <= 0) {
               // The rate is 256 when both bounds read as 256, and otherwise a random value in
               // [randomMin, randomMax), so bounds 200 and 300 give 200 to 299.
               rate = -1742364123 * spot.randomMax == 256 && 256 == 1387391465 * spot.randomMin ? 256 : (int)(Math.random() * (double)(spot.randomMax * -1742364123 - spot.randomMin * 1387391465)) + 1387391465 * spot.randomMin;
               // Each index from 0 to length - 1 is equally likely.
               int index = (int)(Math.random() * (double)spot.soundIds.length);
               midX = (int)((float)(2069885261 * spot.startX) + (float)(1766850789 * spot.endX - spot.startX * 2069885261) * 0.5F);
               midZ = (int)(0.5F * (float)(spot.endY * 789421659 - spot.startY * -211686777) + (float)(spot.startY * -211686777));
               spot.secondaryPosition.x = (float)midX;
               spot.secondaryPosition.z = (float)midZ;
               // The secondary actor is passed heightOffset and heightOffset plus radius where the
               // primary actor gets heightOffset and radius, and it uses the EFFECTS_MISC layer
               // flags.
               spot.secondarySprite = ModelDecoder.effectManager.createActor(ExceptionWrapper.secondaryKind, spot, spot.soundIds[index], 0, volume, LayerType.EFFECTS_MISC.getFlagBitsWithArg(1807998234), SceneSwitcher.primary, 1076118115 * spot.heightOffset, spot.heightOffset * 1076118115 + -1420707899 * spot.radius, spot.secondaryPosition, 0, rate, false, -1325549141);
               if(null != spot.secondarySprite) {
                  spot.secondarySprite.play((byte)127);
               }

               // The next delay is drawn from [minCooldown, maxCooldown), so bounds 100 and 400
               // give 100 to 399. It is redrawn even when createActor returned null.
               spot.cooldownTimer = (898670689 * spot.minCooldown + (int)(Math.random() * (double)(63475833 * spot.maxCooldown - 898670689 * spot.minCooldown))) * -1836252971;
            }
         } else {
            // While a secondary actor runs, no new one starts. The running one is moved with the
            // span and released once it pauses or stops.
            midX = (int)(0.5F * (float)(1766850789 * spot.endX - spot.startX * 2069885261) + (float)(2069885261 * spot.startX));
            midZ = (int)((float)(-211686777 * spot.startY) + 0.5F * (float)(789421659 * spot.endY - spot.startY * -211686777));
            spot.secondaryPosition.x = (float)midX;
            spot.secondaryPosition.z = (float)midZ;
            if(spot.secondarySprite.getState((byte)25) == WidgetType.PAUSED || spot.secondarySprite.getState((byte)50) == WidgetType.STOPPED) {
               ModelDecoder.effectManager.addActor(spot.secondarySprite, 353843930);
               spot.secondarySprite = null;
            }
         }
      } else if(null != spot.sprite) {
         spot.sprite.fadeOut(100, 1847062131);
         ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
         spot.sprite = null;
      }
   }

   /**
    * Runs one pass over all three stores. Placed spots go straight to WidgetType.updateEffects.
    * For each followed spot, a change of state looks up the id for the new state, and a differing
    * id waits until the old primary actor's remainingTime has counted down before swapping. Then
    * the span is moved onto the target and the spot is passed to updateEffects.
    */
   public static void advanceSpots(int level, int x, int y, int elapsed) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-115);

      while(null != spot) {
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-32);
         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)26);
      }

      spot = (SpotAnimation)passiveSpots.firstNode((byte)-14);

      ObjectDefinition9 frames;
      int state;
      while(null != spot) {
         // The state is 0 when the move controller has no secondary mesh (-1) or is finished. It
         // is 2 when the mesh matches mirrorX, ambientTint, textureId or hueShift, 3 when it
         // matches translateX, heightOffset, shadowLevel or sizeY, and 1 otherwise. The first group is
         // tested negated here, which gives the same split as the entity loop below and the
         // compute methods.
         state = 1;
         frames = spot.npcTarget.getCurrentInfo((byte)4);
         int meshId = spot.npcTarget.moveController.secondaryMesh((byte)96);
         if(meshId != -1 && !spot.npcTarget.moveController.finished) {
            if(meshId != frames.mirrorX * -117845161 && 851846317 * frames.ambientTint != meshId && 161360107 * frames.textureId != meshId && meshId != 230822859 * frames.hueShift) {
               if(frames.translateX * 1082770501 == meshId || 1555798543 * frames.heightOffset == meshId || meshId == frames.shadowLevel * -195706213 || meshId == 307125537 * frames.sizeY) {
                  state = 3;
               }
            } else {
               state = 2;
            }
         } else {
            state = 0;
         }

         // A new state with an unchanged id only records the state and reloads remainingTime from
         // loopSound.
         if(state != 1474308951 * spot.animState) {
            int npcSpotId = resolveNpcSpotId(spot.npcTarget, (byte)39);
            ErrorLogger npcDef = spot.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)61);
            }

            // A null definition or an id of -1 stores the failed-lookup id and the state at once,
            // without touching the running actor.
            if(null != npcDef && npcSpotId != -1) {
               if(640843583 * spot.spotId != npcSpotId) {
                  boolean released = false;
                  // Each pass while the state still differs takes one step off remainingTime.
                  // Because animState changes only on release, the state keeps differing and the
                  // countdown continues on later passes.
                  if(null != spot.sprite) {
                     spot.remainingTime -= 1637819904;
                     if(-43800933 * spot.remainingTime <= 0) {
                        spot.sprite.fadeOut(100, 1847062131);
                        ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                        spot.sprite = null;
                        released = true;
                     }
                  } else {
                     released = true;
                  }

                  // On release the new id, a fresh remainingTime and the state are stored, and
                  // with sprite null an actor for the new id can be built.
                  if(released) {
                     spot.remainingTime = npcDef.loopSound * 745210415;
                     spot.spotId = 486076607 * npcSpotId;
                     spot.animState = state * 639365223;
                  }
               } else {
                  spot.animState = state * 639365223;
                  spot.remainingTime = 745210415 * npcDef.loopSound;
               }
            } else {
               spot.spotId = -486076607;
               spot.animState = 639365223 * state;
            }
         }

         // The span starts at the target's position and extends getStepIndex shifted left by 8 in
         // x and z, so a step value of 2 at x 3000 gives 3000 to 3512.
         Bounds npcPos = spot.npcTarget.getTransform().position;
         spot.startX = -1140543611 * (int)npcPos.x;
         spot.endX = 633060589 * ((int)npcPos.x + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)npcPos.z;
         spot.endY = 858939859 * ((int)npcPos.z + (spot.npcTarget.getStepIndex((byte)14) << 8));
         // tileX follows the target's plane, so a target that changes level takes its spot along.
         spot.tileX = -1554180185 * spot.npcTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-62);
         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)28);
      }

      // Npc spots follow the same steps, with ids from resolveEntitySpotId, remainingTime from
      // markerColour and no -1 check before the swap.
      spot = (SpotAnimation)spotCache.startIteration(2146056976);

      while(spot != null) {
         state = 1;
         frames = spot.playerTarget.getCurrentInfo((byte)-76);
         int meshId = spot.playerTarget.moveController.secondaryMesh((byte)8);
         if(-1 != meshId && !spot.playerTarget.moveController.finished) {
            // The first mesh group is tested directly here, which gives the same states as the
            // negated test above.
            if(-117845161 * frames.mirrorX == meshId || frames.ambientTint * 851846317 == meshId || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
               state = 2;
            } else if(frames.translateX * 1082770501 == meshId || meshId == 1555798543 * frames.heightOffset || meshId == frames.shadowLevel * -195706213 || meshId == frames.sizeY * 307125537) {
               state = 3;
            }
         } else {
            state = 0;
         }

         if(1474308951 * spot.animState != state) {
            int entitySpotId = resolveEntitySpotId(spot.playerTarget, 1455948565);
            if(entitySpotId != 640843583 * spot.spotId) {
               boolean released = false;
               if(null != spot.sprite) {
                  spot.remainingTime -= 1637819904;
                  if(-43800933 * spot.remainingTime <= 0) {
                     spot.sprite.fadeOut(100, 1847062131);
                     ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                     spot.sprite = null;
                     released = true;
                  }
               } else {
                  released = true;
               }

               if(released) {
                  spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
                  spot.spotId = entitySpotId * 486076607;
                  spot.animState = 639365223 * state;
               }
            } else {
               spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
               spot.animState = 639365223 * state;
            }
         }

         Bounds entityPos = spot.playerTarget.getTransform().position;
         spot.startX = -1140543611 * (int)entityPos.x;
         spot.endX = 633060589 * ((int)entityPos.x + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)entityPos.z;
         spot.endY = 858939859 * ((int)entityPos.z + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.playerTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-76);
         spot = (SpotAnimation)spotCache.advanceCursor((byte)-114);
      }

   }

   /**
    * Runs the same pass as advanceSpots over activeSpots, passiveSpots and spotCache, step for
    * step.
    */
   public static void advanceSpotsSecondary(int level, int x, int y, int elapsed) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-83);

      while(null != spot) {
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-112);
         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)123);
      }

      spot = (SpotAnimation)passiveSpots.firstNode((byte)-45);

      ObjectDefinition9 frames;
      int state;
      while(null != spot) {
         state = 1;
         frames = spot.npcTarget.getCurrentInfo((byte)71);
         int meshId = spot.npcTarget.moveController.secondaryMesh((byte)122);
         if(meshId != -1 && !spot.npcTarget.moveController.finished) {
            if(meshId != frames.mirrorX * -117845161 && 851846317 * frames.ambientTint != meshId && 161360107 * frames.textureId != meshId && meshId != 230822859 * frames.hueShift) {
               if(frames.translateX * 1082770501 == meshId || 1555798543 * frames.heightOffset == meshId || meshId == frames.shadowLevel * -195706213 || meshId == 307125537 * frames.sizeY) {
                  state = 3;
               }
            } else {
               state = 2;
            }
         } else {
            state = 0;
         }

         // A state change triggers the id lookup; while the old actor counts down, the stored
         // state is kept, so this test stays true.
         if(state != 1474308951 * spot.animState) {
            int npcSpotId = resolveNpcSpotId(spot.npcTarget, (byte)-104);
            ErrorLogger npcDef = spot.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-10);
            }

            if(null != npcDef && npcSpotId != -1) {
               if(640843583 * spot.spotId != npcSpotId) {
                  boolean released = false;
                  if(null != spot.sprite) {
                     spot.remainingTime -= 1637819904;
                     if(-43800933 * spot.remainingTime <= 0) {
                        spot.sprite.fadeOut(100, 1847062131);
                        ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                        spot.sprite = null;
                        released = true;
                     }
                  } else {
                     released = true;
                  }

                  if(released) {
                     spot.remainingTime = npcDef.loopSound * 745210415;
                     spot.spotId = 486076607 * npcSpotId;
                     spot.animState = state * 639365223;
                  }
               } else {
                  spot.animState = state * 639365223;
                  spot.remainingTime = 745210415 * npcDef.loopSound;
               }
            } else {
               spot.spotId = -486076607;
               spot.animState = 639365223 * state;
            }
         }

         // The span is rebuilt from the NpcActor's current transform before updateEffects sees the
         // spot.
         Bounds npcPos = spot.npcTarget.getTransform().position;
         spot.startX = -1140543611 * (int)npcPos.x;
         spot.endX = 633060589 * ((int)npcPos.x + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)npcPos.z;
         spot.endY = 858939859 * ((int)npcPos.z + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.npcTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-50);
         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)116);
      }

      spot = (SpotAnimation)spotCache.startIteration(1458633496);

      while(spot != null) {
         state = 1;
         frames = spot.playerTarget.getCurrentInfo((byte)-41);
         int meshId = spot.playerTarget.moveController.secondaryMesh((byte)56);
         if(-1 != meshId && !spot.playerTarget.moveController.finished) {
            if(-117845161 * frames.mirrorX == meshId || frames.ambientTint * 851846317 == meshId || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
               state = 2;
            } else if(frames.translateX * 1082770501 == meshId || meshId == 1555798543 * frames.heightOffset || meshId == frames.shadowLevel * -195706213 || meshId == frames.sizeY * 307125537) {
               state = 3;
            }
         } else {
            state = 0;
         }

         // The Npc branch compares the stored state with the new one in the same way.
         if(1474308951 * spot.animState != state) {
            int entitySpotId = resolveEntitySpotId(spot.playerTarget, 1455948565);
            if(entitySpotId != 640843583 * spot.spotId) {
               boolean released = false;
               if(null != spot.sprite) {
                  spot.remainingTime -= 1637819904;
                  if(-43800933 * spot.remainingTime <= 0) {
                     spot.sprite.fadeOut(100, 1847062131);
                     ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                     spot.sprite = null;
                     released = true;
                  }
               } else {
                  released = true;
               }

               if(released) {
                  spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
                  spot.spotId = entitySpotId * 486076607;
                  spot.animState = 639365223 * state;
               }
            } else {
               spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
               spot.animState = 639365223 * state;
            }
         }

         // The span and tileX track the Npc's position and plane on every pass.
         Bounds entityPos = spot.playerTarget.getTransform().position;
         spot.startX = -1140543611 * (int)entityPos.x;
         spot.endX = 633060589 * ((int)entityPos.x + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)entityPos.z;
         spot.endY = 858939859 * ((int)entityPos.z + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.playerTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-20);
         spot = (SpotAnimation)spotCache.advanceCursor((byte)-123);
      }

   }

   /**
    * Runs the same pass as advanceSpots over all three stores.
    */
   public static void advanceSpotsTertiary(int level, int x, int y, int elapsed) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-99);

      while(null != spot) {
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-108);
         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)101);
      }

      spot = (SpotAnimation)passiveSpots.firstNode((byte)-75);

      ObjectDefinition9 frames;
      int state;
      while(null != spot) {
         state = 1;
         frames = spot.npcTarget.getCurrentInfo((byte)27);
         int meshId = spot.npcTarget.moveController.secondaryMesh((byte)85);
         if(meshId != -1 && !spot.npcTarget.moveController.finished) {
            if(meshId != frames.mirrorX * -117845161 && 851846317 * frames.ambientTint != meshId && 161360107 * frames.textureId != meshId && meshId != 230822859 * frames.hueShift) {
               if(frames.translateX * 1082770501 == meshId || 1555798543 * frames.heightOffset == meshId || meshId == frames.shadowLevel * -195706213 || meshId == 307125537 * frames.sizeY) {
                  state = 3;
               }
            } else {
               state = 2;
            }
         } else {
            state = 0;
         }

         // The id lookup runs only on a state change and uses resolveNpcSpotId's state-to-id
         // mapping.
         if(state != 1474308951 * spot.animState) {
            int npcSpotId = resolveNpcSpotId(spot.npcTarget, (byte)-6);
            ErrorLogger npcDef = spot.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)50);
            }

            if(null != npcDef && npcSpotId != -1) {
               if(640843583 * spot.spotId != npcSpotId) {
                  boolean released = false;
                  if(null != spot.sprite) {
                     spot.remainingTime -= 1637819904;
                     if(-43800933 * spot.remainingTime <= 0) {
                        spot.sprite.fadeOut(100, 1847062131);
                        ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                        spot.sprite = null;
                        released = true;
                     }
                  } else {
                     released = true;
                  }

                  if(released) {
                     spot.remainingTime = npcDef.loopSound * 745210415;
                     spot.spotId = 486076607 * npcSpotId;
                     spot.animState = state * 639365223;
                  }
               } else {
                  spot.animState = state * 639365223;
                  spot.remainingTime = 745210415 * npcDef.loopSound;
               }
            } else {
               spot.spotId = -486076607;
               spot.animState = 639365223 * state;
            }
         }

         // Position and plane are copied after the state handling, so updateEffects always sees
         // the current span.
         Bounds npcPos = spot.npcTarget.getTransform().position;
         spot.startX = -1140543611 * (int)npcPos.x;
         spot.endX = 633060589 * ((int)npcPos.x + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)npcPos.z;
         spot.endY = 858939859 * ((int)npcPos.z + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.npcTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-109);
         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)94);
      }

      spot = (SpotAnimation)spotCache.startIteration(2060246309);

      while(spot != null) {
         state = 1;
         frames = spot.playerTarget.getCurrentInfo((byte)68);
         int meshId = spot.playerTarget.moveController.secondaryMesh((byte)108);
         if(-1 != meshId && !spot.playerTarget.moveController.finished) {
            if(-117845161 * frames.mirrorX == meshId || frames.ambientTint * 851846317 == meshId || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
               state = 2;
            } else if(frames.translateX * 1082770501 == meshId || meshId == 1555798543 * frames.heightOffset || meshId == frames.shadowLevel * -195706213 || meshId == frames.sizeY * 307125537) {
               state = 3;
            }
         } else {
            state = 0;
         }

         // Npc spots swap ids through the same release-then-store steps.
         if(1474308951 * spot.animState != state) {
            int entitySpotId = resolveEntitySpotId(spot.playerTarget, 1455948565);
            if(entitySpotId != 640843583 * spot.spotId) {
               boolean released = false;
               if(null != spot.sprite) {
                  spot.remainingTime -= 1637819904;
                  if(-43800933 * spot.remainingTime <= 0) {
                     spot.sprite.fadeOut(100, 1847062131);
                     ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                     spot.sprite = null;
                     released = true;
                  }
               } else {
                  released = true;
               }

               if(released) {
                  spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
                  spot.spotId = entitySpotId * 486076607;
                  spot.animState = 639365223 * state;
               }
            } else {
               spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
               spot.animState = 639365223 * state;
            }
         }

         Bounds entityPos = spot.playerTarget.getTransform().position;
         spot.startX = -1140543611 * (int)entityPos.x;
         spot.endX = 633060589 * ((int)entityPos.x + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)entityPos.z;
         spot.endY = 858939859 * ((int)entityPos.z + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.playerTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-84);
         spot = (SpotAnimation)spotCache.advanceCursor((byte)-119);
      }

   }

   /**
    * Runs the same pass as advanceSpots over all three stores.
    */
   public static void advanceSpotsQuaternary(int level, int x, int y, int elapsed) {
      SpotAnimation spot = (SpotAnimation)activeSpots.firstNode((byte)-106);

      while(null != spot) {
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-84);
         spot = (SpotAnimation)activeSpots.takeForwardCursor((byte)69);
      }

      spot = (SpotAnimation)passiveSpots.firstNode((byte)-25);

      ObjectDefinition9 frames;
      int state;
      while(null != spot) {
         state = 1;
         frames = spot.npcTarget.getCurrentInfo((byte)19);
         int meshId = spot.npcTarget.moveController.secondaryMesh((byte)92);
         if(meshId != -1 && !spot.npcTarget.moveController.finished) {
            if(meshId != frames.mirrorX * -117845161 && 851846317 * frames.ambientTint != meshId && 161360107 * frames.textureId != meshId && meshId != 230822859 * frames.hueShift) {
               if(frames.translateX * 1082770501 == meshId || 1555798543 * frames.heightOffset == meshId || meshId == frames.shadowLevel * -195706213 || meshId == 307125537 * frames.sizeY) {
                  state = 3;
               }
            } else {
               state = 2;
            }
         } else {
            state = 0;
         }

         // A state change looks up the new id; a failed lookup stores the failed-lookup id at
         // once.
         if(state != 1474308951 * spot.animState) {
            int npcSpotId = resolveNpcSpotId(spot.npcTarget, (byte)54);
            ErrorLogger npcDef = spot.npcTarget.definition;
            if(npcDef.variantIds != null) {
               npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte)-52);
            }

            if(null != npcDef && npcSpotId != -1) {
               if(640843583 * spot.spotId != npcSpotId) {
                  boolean released = false;
                  if(null != spot.sprite) {
                     spot.remainingTime -= 1637819904;
                     if(-43800933 * spot.remainingTime <= 0) {
                        spot.sprite.fadeOut(100, 1847062131);
                        ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                        spot.sprite = null;
                        released = true;
                     }
                  } else {
                     released = true;
                  }

                  if(released) {
                     spot.remainingTime = npcDef.loopSound * 745210415;
                     spot.spotId = 486076607 * npcSpotId;
                     spot.animState = state * 639365223;
                  }
               } else {
                  spot.animState = state * 639365223;
                  spot.remainingTime = 745210415 * npcDef.loopSound;
               }
            } else {
               spot.spotId = -486076607;
               spot.animState = 639365223 * state;
            }
         }

         // The end corner adds getStepIndex shifted left by 8 to the start in both x and z.
         Bounds npcPos = spot.npcTarget.getTransform().position;
         spot.startX = -1140543611 * (int)npcPos.x;
         spot.endX = 633060589 * ((int)npcPos.x + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)npcPos.z;
         spot.endY = 858939859 * ((int)npcPos.z + (spot.npcTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.npcTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-68);
         spot = (SpotAnimation)passiveSpots.takeForwardCursor((byte)99);
      }

      spot = (SpotAnimation)spotCache.startIteration(1481862186);

      while(spot != null) {
         state = 1;
         frames = spot.playerTarget.getCurrentInfo((byte)78);
         int meshId = spot.playerTarget.moveController.secondaryMesh((byte)109);
         if(-1 != meshId && !spot.playerTarget.moveController.finished) {
            if(-117845161 * frames.mirrorX == meshId || frames.ambientTint * 851846317 == meshId || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
               state = 2;
            } else if(frames.translateX * 1082770501 == meshId || meshId == 1555798543 * frames.heightOffset || meshId == frames.shadowLevel * -195706213 || meshId == frames.sizeY * 307125537) {
               state = 3;
            }
         } else {
            state = 0;
         }

         // The remainingTime countdown applies here too while the old actor is still present.
         if(1474308951 * spot.animState != state) {
            int entitySpotId = resolveEntitySpotId(spot.playerTarget, 1455948565);
            if(entitySpotId != 640843583 * spot.spotId) {
               boolean released = false;
               if(null != spot.sprite) {
                  spot.remainingTime -= 1637819904;
                  if(-43800933 * spot.remainingTime <= 0) {
                     spot.sprite.fadeOut(100, 1847062131);
                     ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
                     spot.sprite = null;
                     released = true;
                  }
               } else {
                  released = true;
               }

               if(released) {
                  spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
                  spot.spotId = entitySpotId * 486076607;
                  spot.animState = 639365223 * state;
               }
            } else {
               spot.remainingTime = 1234360667 * spot.playerTarget.markerColour;
               spot.animState = 639365223 * state;
            }
         }

         Bounds entityPos = spot.playerTarget.getTransform().position;
         spot.startX = -1140543611 * (int)entityPos.x;
         spot.endX = 633060589 * ((int)entityPos.x + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.startY = 2125118263 * (int)entityPos.z;
         spot.endY = 858939859 * ((int)entityPos.z + (spot.playerTarget.getStepIndex((byte)14) << 8));
         spot.tileX = -1554180185 * spot.playerTarget.plane;
         WidgetType.updateEffects(spot, level, x, y, elapsed, (byte)-84);
         spot = (SpotAnimation)spotCache.advanceCursor((byte)-40);
      }

   }

   /**
    * Takes the same steps as removeEntitySpot: key lookup in spotCache, fade of the primary actor,
    * unlink.
    */
   public static void removeEntitySpotSecondary(Npc npc) {
      SpotAnimation spot = (SpotAnimation)spotCache.extractByKey(-1903426785 * npc.idleTimer);
      if(null != spot) {
         if(null != spot.sprite) {
            spot.sprite.fadeOut(100, 1847062131);
            ModelDecoder.effectManager.addActor(spot.sprite, 353843930);
            spot.sprite = null;
         }

         spot.unlink((byte)116);
      }

   }

   /**
    * Takes the same steps as resolveEntitySpotId and returns one of the four marker values by
    * state.
    */
   static int selectAnchorY(Npc npc) {
      int value = npc.markerWidth * -2045322769;
      ObjectDefinition9 frames = npc.getCurrentInfo((byte)13);
      int meshId = npc.moveController.secondaryMesh((byte)60);
      if(-1 != meshId && !npc.moveController.finished) {
         if(-117845161 * frames.mirrorX == meshId || meshId == 851846317 * frames.ambientTint || meshId == 161360107 * frames.textureId || meshId == 230822859 * frames.hueShift) {
            value = npc.markerHeight * -74278873;
         } else if(1082770501 * frames.translateX == meshId || meshId == 1555798543 * frames.heightOffset || frames.shadowLevel * -195706213 == meshId || meshId == frames.sizeY * 307125537) {
            value = -970560667 * npc.markerY;
         }
      } else {
         value = 684108889 * npc.markerX;
      }

      return value;
   }

   /**
    * Fills 64 stacked bands into ctx, each in the colour the hue table holds for its hue at
    * saturation 7 and lightness 127. The band width is the value read from def.offsetX, and the
    * height read from def.offsetY is split into 64ths. The dummy argument is not read.
    */
   static void drawShadowGradient(RenderContext3 ctx, int x, int y, ObjectDefinition def, byte dummy) {
      try {
         int lightness = 127;
         int saturation = 7;
         int hue;

         // one horizontal band per hue value, from hue 63 at the top down to hue 0
         for(hue = 63; hue >= 0; --hue) {
            // Packs hue into bits 10 to 15, saturation into bits 7 to 9 and lightness into bits 0
            // to 6, so hue 63 gives 65535 and hue 0 gives 1023.
            int colorIndex = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
            // The value-based table, held around the read: at value 127 and saturation 7 each band
            // is its hue at full strength (the HSL palette gives near-white there for every hue).
            DecoderState.refreshColorTables(true, false, -2145522890);
            int color = ColorUtil.hueTable[colorIndex];
            ConnectionState.resetCounters(true, false, -1643174668);
            // Each band's top is (63 - hue) 64ths of the height down. With height 128, hue 63
            // starts at y and hue 0 at y + 126, and each band is 128 >> 6, plus 1, giving 3 rows,
            // so neighbours overlap by one row. The top byte of the colour is set before filling.
            ctx.fillRect(x, y + ((63 - hue) * (1181036595 * def.offsetY) >> 6), -128705519 * def.offsetX, (1181036595 * def.offsetY >> 6) + 1, -16777216 | color, 0);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "afh.n(" + ')');
      }
   }
}
