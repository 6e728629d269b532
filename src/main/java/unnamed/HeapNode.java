/*
 * Pairs a value with an index in HeapNode, and hosts static client helpers that share state only
 * through other classes' static fields, such as ClientFlags, GlobalState and Labels. handleUpdate
 * files a scheduled task into a title-matched list, reusing a cached or stored list before
 * creating one. The other helpers push clock values onto a script frame, configure the primary
 * endpoint, count missing files and scan a shared iterator for a visible map element. One more
 * tests whether a tile's objects are all hidden.
 */
package unnamed;

final public class HeapNode {
	int index;
public static MatrixMath cacheRef;
final Object value;

HeapNode(Object value, int index) {
   try {
      this.value = value;
      this.index = index * -1031744775;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.<init>(" + ')');
   }
}

/**
 * A null task is ignored. Otherwise the task is appended and counted, then added to a KeyedList
 * with a matching title. A persistent task, or one with an empty title, always gets a new list
 * that is never cached.
 */
static void handleUpdate(ScheduledTask task, int dummy) {
   try {
      if(null == task) {
         return;
      }

      ClientFlags.entryList.appendNode(task, 241283030);
      ClientFlags.menuCount += 2023935363;
      Object previous = null;
      KeyedList list;
      if(task.persistent || "".equals(task.title)) {
         list = new KeyedList(task.title);
         ClientFlags.selectedIndex -= 883493991;
      } else {
         // Titled tasks are grouped under a key derived from the timestamp, but a list found under
         // that key is used only if its key2 equals the task title.
         long key = task.timestamp * -8641490838380633985L;

         // find a list with the same title, first in the table, then in the secondary cache
         for(list = (KeyedList)ClientFlags.cacheStore.get(key); list != null && !list.key2.equals(task.title); list = (KeyedList)ClientFlags.cacheStore.removeCurrentNode(779540309)) {
            ;
         }

         if(null == list) {
            // On a title mismatch the secondary store counts as a miss. The resulting list is
            // stored under the key, so the next task with the same timestamp and title finds it.
            list = (KeyedList)ClientFlags.entryRemover.take(key);
            if(list != null && !list.key2.equals(task.title)) {
               list = null;
            }

            if(list == null) {
               list = new KeyedList(task.title);
            }

            ClientFlags.cacheStore.insertNode(list, key);
            ClientFlags.selectedIndex -= 883493991;
         }
      }

      // The list is sorted into ClientFlags only when tryAdd accepts the task.
      if(list.tryAdd(task, 1691061331)) {
         ClientFlags.insertSorted(list);
      }

   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.u(" + ')');
   }
}

static final void pushTimeAndFlags(ScriptFrame frame, int dummy) {
   try {
      // pushes times in minutes
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)(8103096863546953125L * ServerTime.millis / 60000L);
      // Local clock and stored offset are subtracted before the division, which truncates toward
      // zero; for example, a 150000 ms difference gives 2.
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)((8103096863546953125L * ServerTime.millis - MonotonicClock.currentTimeChecked(-270635168) - 990261694631027089L * LocalTargetCommand.storedValue) / 60000L);
      // The third value is 1 when SceneObjectFinder.enabled is set, and 0 otherwise.
      frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = SceneObjectFinder.enabled?1:0;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.arb(" + ')');
   }
}

public static void setConfig(String host, int id, int dummy) {
   try {
      // Created on first use; later calls overwrite the host, the id and both ports on the same
      // object.
      if(Labels.primaryTarget == null) {
         Labels.primaryTarget = new SocketEndpoint();
      }

      Labels.primaryTarget.host = host;
      Labels.primaryTarget.endpointId = 920701071 * (id + 1099);
      Labels.primaryTarget.altPort = 1351045711 * Labels.primaryTarget.endpointId - 1648843712;
      Labels.primaryTarget.port = 649693365 * Labels.primaryTarget.endpointId + 1197549936;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.w(" + ')');
   }
}

public static SessionMode[] getAllModes(int dummy) {
   try {
      // A new array is built on every call, always in this order, so a caller may change it
      // without affecting others.
      return new SessionMode[] { SessionMode.STATE_FIVE, SessionMode.STATE_TWO, SessionMode.STATE_ONE, SessionMode.STATE_FOUR, SessionMode.STATE_THREE, SessionMode.STATE_NONE };
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.n(" + ')');
   }
}

static final void refreshSlot(int slot, int dummy) {
   try {
      // Children are refreshed only when uploadTexture reports success for the slot.
      if(!WidgetState.uploadTexture(slot, null, 221973235)) {
         return;
      }

      WidgetActions.refreshChildren(ItemCountProvider.pool[slot].slots, -1, (byte)-51);
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.lk(" + ')');
   }
}

/**
 * A true flag returns 0. With no cached entry, the definition's whole capacity C counts as
 * missing. Otherwise the result is the -1 slots plus C minus the id count; for example, C 10 and
 * six ids with two -1 gives 2 + 4 = 6.
 */
public static int countMissingItems(int id, boolean flag, int dummy) {
   try {
      if(flag) {
         return 0;
      } else {
         CacheEntry2 entry = InterfaceDef.lookupCached(id, flag, 1917378347);
         if(null == entry) {
            return FieldSetter.definitions.lookup(id, -523077888).capacity * -786726059;
         } else {
            int empty = 0;

            int i;
            for(i = 0; i < entry.fileIds.length; ++i) {
               if(entry.fileIds[i] == -1) {
                  ++empty;
               }
            }

            i = FieldSetter.definitions.lookup(id, -606734783).capacity * -786726059;
            i -= entry.fileIds.length;
            return empty + i;
         }
      }
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.f(" + ')');
   }
}

/**
 * Returns null unless both mapElements and entityIterator exist. The iterator is shared and
 * advanced in place, so a later call resumes after the element returned.
 */
public static MapElement findVisibleTarget(int dummy) {
   try {
      if(GlobalState.mapElements != null && GlobalState.entityIterator != null) {
         MapElement move;
         for(move = (MapElement)GlobalState.entityIterator.next(); move != null; move = (MapElement)GlobalState.entityIterator.next()) {
            SceneActor actor = GlobalState.elementDefinitions.get(-449099543 * move.elementId, 1116030725);
            if(actor != null && actor.shadowed && actor.isVisibleFor(GlobalState.visibilityContext, GlobalState.visibilityState, 160715542)) {
               return move;
            }
         }

         return null;
      } else {
         return null;
      }
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.el(" + ')');
   }
}

/**
 * True when every wall, wall decoration and ground decoration present at the position is hidden
 * from the player. Absent objects are skipped, so an empty tile gives true.
 */
static boolean canPlaceAt(int x, int y, int z, byte dummy) {
   try {
      RegionRenderer renderer = client.scene.getRegionRenderer(1356883608);
      boolean result = true;
      Renderable wall = (Renderable)renderer.getWall(x, y, z, 1619955597);
      if(wall != null) {
         result &= Applet2.isHiddenFromPlayer(wall, (byte)80);
      }

      Renderable entity = (Renderable)renderer.getWallDecoration(x, y, z, client.objectFilter, -1568398474);
      if(entity != null) {
         result &= Applet2.isHiddenFromPlayer(entity, (byte)34);
      }

      Renderable decoration = (Renderable)renderer.getGroundDecoration(x, y, z, (byte)1);
      if(null != decoration) {
         result &= Applet2.isHiddenFromPlayer(decoration, (byte)25);
      }

      return result;
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.b(" + ')');
   }
}

static void triggerAction(int dummy) {
   try {
      // Looks up or creates pending event 14 with key 0 and queues it delayed.
      PendingEvent.lookupOrCreate(14, 0L).queueDelayed((byte)95);
   } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "ky.ae(" + ')');
   }
}
}
