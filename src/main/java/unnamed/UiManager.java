/*
 * Holds three shared UiManager instances and two static routines: an angle helper and a pass that
 * applies queued client changes. processUpdateQueue first drains changed option keys from
 * CanvasContext.renderGroup, applying each one and logging it in a 32-slot ring. It then drains
 * PendingEvent objects from PhysicsSolver until none remain. Each event's high key byte selects an
 * operation and its low 56 bits name the target; several operations update an ObjectDefinition
 * field and call WidgetUpdater.markDirty only when the value actually changed.
 */
package unnamed;

public class UiManager {
   /**
    * Three instances; the empty constructor gives them no state, so they differ only by identity.
    */
   public static final UiManager first = new UiManager();
   static final UiManager defaultInstance = new UiManager();
   static final UiManager secondary = new UiManager();

   UiManager() {
      try {
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vg.<init>(").append(')').toString());
      }
   }

   /**
    * Maps atan2 output from (-pi, pi] to [0, 2pi): y = -1 and x = 0 give -pi/2, which is shifted
    * to 3pi/2, about 4.712. The first parameter is y, matching the argument order of Math.atan2.
    */
   public static float computeAngle(float y, float x, int unused) {
      try {
         double angle = Math.atan2(y, x);
         if(angle < 0.0D) {
            angle = 3.141592653589793D + angle + 3.141592653589793D;
         }

         return (float)angle;
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vg.w(").append(')').toString());
      }
   }

   static final void processUpdateQueue(int unused) {
      try {
         PendingEvent event;
         // Drains changed option keys until -1. Each key is applied before it is recorded.
         // CHOICE: the tracker is the SlotTable (CanvasContext.renderGroup, the one made): findExpiredIndex has pollChanged's shape and loop contract, and its slots are the variables of KeyedState.archiveCache, the ones applyClientOption looks the key up in; no other class polls changes.
         for(int key = CanvasContext.renderGroup.findExpiredIndex(true, 2097891013); -1 != key; key = CanvasContext.renderGroup.findExpiredIndex(false, 1787904820)) {
            ValueTracker.applyClientOption(key, -130393308);
            // The index wraps with & 31 into a 32-entry array: when the adjusted count times its
            // constant reaches 33, the write goes to (33 - 1) & 31 = 0 and overwrites the oldest
            // slot.
            client.changedOptions[(client.changedOptionCount -= 1826910953) * 2026273447 - 1 & 31] = key;
         }

         // Events are consumed until takeFreeBuffer returns null; an event whose type matches no
         // branch below is taken and has no effect.
         for(event = PhysicsSolver.takeFreeBuffer(-491989283); null != event; event = PhysicsSolver.takeFreeBuffer(-491989283)) {
            // eventType comes from the key's high byte and defId from its low 56 bits; the
            // branches narrow defId to int for their lookup.
            int eventType = event.keyHighByte((byte) -1);
            long defId = event.keyLow56Bits((byte) -55);
            Definition definition;
            // Types 1 and 2 write an int or a string through FieldReader into a definition from
            // ModelCache4 and log the id in their own 32-slot ring, with no change check.
            if(1 == eventType) {
               definition = ModelCache4.sharedLoader.get((int)defId, 920025083);
               FieldReader.sharedReader.setIntPair(definition, event.value * -469711143, 1140734288);
               client.changedIntIds[(client.changedIntCount += 357757777) * 862336433 - 1 & 31] = (int)defId;
            } else if(2 == eventType) {
               definition = ModelCache4.sharedLoader.get((int)defId, 889915033);
               FieldReader.sharedReader.writeObject(definition, event.text, (byte) -98);
               client.changedStringIds[(client.changedStringCount -= 793023973) * 867655699 - 1 & 31] = (int)defId;
            } else {
               ObjectDefinition def;
               if(eventType == 3) {
                  def = DefinitionCache.getObjectById((int)defId, -897853774);
                  // Only a differing name is stored and marked dirty.
                  if(!event.text.equals(def.mapAreaName)) {
                     def.mapAreaName = event.text;
                     WidgetUpdater.markDirty(def, -2073165255);
                  }
               } else if(23 == eventType) {
                  def = DefinitionCache.getObjectById((int)defId, -897853774);
                  if(def.hasMiniMapSprite != (1 == -469711143 * event.value)) {
                     def.hasMiniMapSprite = 1 == -469711143 * event.value;
                     WidgetUpdater.markDirty(def, -880925294);
                  }
               } else {
                  int newShapeType;
                  int newLightLevel;
                  int newModelId;
                  if(eventType == 4) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     newShapeType = event.value * -469711143;
                     newLightLevel = event.slot * 2109597653;
                     newModelId = event.extra * 157998567;
                     // If any of the three values differs, all three are rewritten and the cached
                     // lightSource is dropped, so no stale lightSource outlives the change.
                     if(newShapeType != def.shapeType * 615636299 || newLightLevel != def.shapeIndex * 572992715 || -1906929607 * def.minLevel != newModelId) {
                        def.shapeType = newShapeType * 958317667;
                        def.shapeIndex = newLightLevel * -2056726301;
                        def.minLevel = -436183543 * newModelId;
                        def.lightSource = null;
                        WidgetUpdater.markDirty(def, -1648449086);
                     }
                  } else if(5 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     if(227600111 * def.wallHeight != event.value * -469711143) {
                        // -1 clears the animation controller; any other value reuses or creates a
                        // ForwardingRenderer and plays that value once. The new value is stored in
                        // wallHeight either way.
                        if(-1 != event.value * -469711143) {
                           if(null == def.animController) {
                              def.animController = new ForwardingRenderer();
                           }

                           def.animController.playOnce(-469711143 * event.value);
                        } else {
                           def.animController = null;
                        }

                        def.wallHeight = 2095017655 * event.value;
                        WidgetUpdater.markDirty(def, -349076487);
                     }
                  } else if(6 == eventType) {
                     newShapeType = event.value * -469711143;
                     // expand 15-bit RGB to 24-bit RGB
                     newLightLevel = ((newShapeType >> 10 & 31) << 19) + ((newShapeType >> 5 & 31) << 11) + ((newShapeType & 31) << 3);
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     if(-522793537 * def.modelIdA != newLightLevel) {
                        def.modelIdA = 1882202687 * newLightLevel;
                        WidgetUpdater.markDirty(def, -2106505621);
                     }
                  } else if(7 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     boolean visible = event.value * -469711143 == 1;
                     if(visible != def.isVisible) {
                        def.isVisible = visible;
                        WidgetUpdater.markDirty(def, -960239382);
                     }
                  } else if(eventType == 8) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     if(1691061331 * def.modelZ != event.value * -469711143 || 1471231455 * def.modelRotation != 2109597653 * event.slot || 157998567 * event.extra != -269041529 * def.modelDepthA) {
                        def.modelZ = 411179683 * event.value;
                        def.modelRotation = event.slot * 133025995;
                        def.modelDepthA = event.extra * -2033897567;
                        // When slotCount is not -1, the new depth is divided by sizeXA if that is
                        // positive, otherwise by colorIndex if that is positive. The positive
                        // checks keep the division away from zero, and if neither is positive the
                        // value stays as just set.
                        if(-1 != -875755597 * def.slotCount) {
                           if(def.sizeXA * -2005166009 > 0) {
                              def.modelDepthA = -1904868041 * (def.modelDepthA * -19394336 / (def.sizeXA * -2005166009));
                           } else if(-1209949583 * def.colorIndex > 0) {
                              def.modelDepthA = -1904868041 * (-19394336 * def.modelDepthA / (def.colorIndex * -1209949583));
                           }
                        }

                        WidgetUpdater.markDirty(def, 244020397);
                     }
                  } else if(9 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     if(event.value * -469711143 != -875755597 * def.slotCount || 2109597653 * event.slot != def.cullFlags * -81317763) {
                        def.slotCount = event.value * -2040024765;
                        def.cullFlags = -1756672967 * event.slot;
                        WidgetUpdater.markDirty(def, 366607284);
                     }
                  } else if(10 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     if(-469711143 * event.value != def.animSpeed * 984429441 || event.slot * 2109597653 != 968304153 * def.clipDepth || -2145383787 * def.modelOffsetZ != 157998567 * event.extra) {
                        def.animSpeed = event.value * 707616601;
                        def.clipDepth = event.slot * 1946169117;
                        def.modelOffsetZ = 509076363 * event.extra;
                        WidgetUpdater.markDirty(def, -1496545743);
                     }
                  } else if(eventType == 11) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     // Unlike most branches, this one writes and marks dirty without a change
                     // check. It zeroes ambientFlag and castShadow and copies value and slot into
                     // two field pairs each.
                     def.ambientFlag = 0;
                     def.widthField = (def.modelScale = -1054243737 * event.value) * -1497406115;
                     def.castShadow = 0;
                     def.lengthField = (def.tiledX = -2059626007 * event.slot) * 120012695;
                     WidgetUpdater.markDirty(def, -519899938);
                  } else if(eventType == 12) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     newShapeType = -469711143 * event.value;
                     // Applies only to definitions of type 0. The value is clamped above to
                     // renderPriority minus offsetY and then below to 0, so a limit of 200 turns
                     // 250 into 200 and -5 into 0, and a negative limit yields 0.
                     if(def != null && 0 == -1347590595 * def.definitionType) {
                        if(newShapeType > -29510955 * def.renderPriority - 1181036595 * def.offsetY) {
                           newShapeType = -29510955 * def.renderPriority - def.offsetY * 1181036595;
                        }

                        if(newShapeType < 0) {
                           newShapeType = 0;
                        }

                        if(newShapeType != -49138487 * def.scrollY) {
                           def.scrollY = newShapeType * 1889805689;
                           WidgetUpdater.markDirty(def, 144391519);
                        }
                     }
                  } else if(13 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     // Types 13, 15, 16, 21, 22, 17 and 20 assign without comparing and never call
                     // markDirty.
                     def.dataFileId = -1546474627 * event.value;
                  } else if(14 == eventType) {
                     // Type 14 ignores defId and sets global RenderOptions state instead of a
                     // definition.
                     RenderOptions.useAltSprite = true;
                     RenderOptions.targetX = event.value * -1038676323;
                     RenderOptions.targetY = event.slot * 1135995277;
                  } else if(eventType == 15) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     def.wallOffsetX = event.value * -1463712587;
                  } else if(21 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     def.interactable = 1 == event.value * -469711143;
                  } else if(eventType == 22) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     def.isSolid = 1 == -469711143 * event.value;
                  } else if(16 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     def.value = event.value * 1750793563;
                  } else if(17 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     // The low 32 bits of defId pick the definition and bits 32 and up give
                     // setRecolor's first argument, so id (2 << 32) | 70 recolors definition 70
                     // with 2. Both shorts come from value and slot.
                     def.setRecolor((int)(defId >> 32), (short)(event.value * -469711143), (short)(event.slot * 2109597653), 1552706501);
                  } else if(20 == eventType) {
                     def = DefinitionCache.getObjectById((int)defId, -897853774);
                     // Same id split as type 17, passed to setRetexture.
                     def.setRetexture((int)(defId >> 32), (short)(-469711143 * event.value), (short)(2109597653 * event.slot), (byte) -81);
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ClientError.wrap(e, new StringBuilder().append("vg.gt(").append(')').toString());
      }

   }
}
