/*
 * Holds a key and a value with a timestamp and a sortKey, hashing and testing equality by value
 * alone and ordering by sortKey, with several methods repeating the same hash, equality or
 * comparison body. Its static members serve a script interpreter and actor movement. getObjectById
 * turns a packed component id into an ObjectDefinition from ItemCountProvider.pool, loading the
 * group when needed. The op handlers read their arguments from a ScriptFrame's flags array and
 * pass them on. updateCameraPosition slides an Actor in a straight line between two points over a
 * span of game cycles.
 */
package unnamed;

public final class DefinitionCache implements Comparable {

   /**
    * hashCode and equals read only this field, so a null value makes either of them throw
    * NullPointerException.
    */
   Object value;
   long timestamp;
   Object key;
   static Util lookupTable;
   /**
    * Every compare method orders by this field after multiplying both sides by the same 64-bit
    * constant, so the result follows the signed products, which can overflow, rather than the raw
    * values.
    */
   long sortKey;


   public int computeValueHash() {
      return this.value.hashCode();
   }

   /**
    * Returns -1, 0 or 1. compareTo, compareKeys, compareSortKeyOrdered and compareSortKeyFrom all
    * route here.
    */
   int compareSortKeyTagged(DefinitionCache other, int dummy) {
      try {
         return this.sortKey * -4424950260503191903L < -4424950260503191903L * other.sortKey?-1:(this.sortKey * -4424950260503191903L > -4424950260503191903L * other.sortKey?1:0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.n(").append(')').toString());
      }
   }

   int compareSortKeys(DefinitionCache other) {
      return this.sortKey * -4424950260503191903L < -4424950260503191903L * other.sortKey?-1:(this.sortKey * -4424950260503191903L > -4424950260503191903L * other.sortKey?1:0);
   }

   @Override
   public int hashCode() {
      try {
         return this.value.hashCode();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.hashCode(").append(')').toString());
      }
   }

   @Override
   public int compareTo(Object other) {
      try {
         // An argument that is not a DefinitionCache fails the cast with ClassCastException, which
         // is rethrown through ErrorReporter.wrap.
         return this.compareSortKeyTagged((DefinitionCache)other, -30313552);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.compareTo(").append(')').toString());
      }
   }

   /**
    * timestamp and sortKey start at zero, and the hash and equality methods never read key.
    */
   DefinitionCache(Object key, Object value) {
      try {
         this.key = key;
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.<init>(").append(')').toString());
      }
   }

   public int valueHashCode() {
      return this.value.hashCode();
   }

   int compareBySortKey(DefinitionCache other) {
      return this.sortKey * -4424950260503191903L < -4424950260503191903L * other.sortKey?-1:(this.sortKey * -4424950260503191903L > -4424950260503191903L * other.sortKey?1:0);
   }

   public int getValueHash() {
      return this.value.hashCode();
   }

   public int hashValue() {
      return this.value.hashCode();
   }

   public int valueHashOf() {
      return this.value.hashCode();
   }

   /**
    * Runs the same test as equals but without the wrapping: any argument that is not a
    * DefinitionCache, null included, raises IllegalArgumentException rather than returning false.
    */
   public boolean matchesValue(Object other) {
      if(other instanceof DefinitionCache) {
         return this.value.equals(((DefinitionCache)other).value);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public int compareKeys(Object other) {
      return this.compareSortKeyTagged((DefinitionCache)other, 448966749);
   }

   int compareSortKeyTo(DefinitionCache other) {
      return this.sortKey * -4424950260503191903L < -4424950260503191903L * other.sortKey?-1:(this.sortKey * -4424950260503191903L > -4424950260503191903L * other.sortKey?1:0);
   }

   int compareSortKeyWith(DefinitionCache other) {
      return this.sortKey * -4424950260503191903L < -4424950260503191903L * other.sortKey?-1:(this.sortKey * -4424950260503191903L > -4424950260503191903L * other.sortKey?1:0);
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Two entries are equal when their values match by value.equals, whatever their keys.
         // Anything else, null included, raises IllegalArgumentException, which the catch rethrows
         // wrapped.
         if(other instanceof DefinitionCache) {
            return this.value.equals(((DefinitionCache)other).value);
         } else {
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.equals(").append(')').toString());
      }
   }

   public int compareSortKeyOrdered(Object other) {
      return this.compareSortKeyTagged((DefinitionCache)other, -1202220750);
   }

   public int compareSortKeyFrom(Object other) {
      return this.compareSortKeyTagged((DefinitionCache)other, 347097347);
   }

   public static ObjectDefinition getObjectById(int id, int dummy) {
      try {
         // the upper 16 bits of the id select the group
         int group = id >> 16;
         // The slot is looked up with the full id. When the group is absent or lacks the slot,
         // ensureGroupLoaded is tried and, if it returns true, the slot is read again and may
         // still be null. A false result gives null. A negative id shifts to a negative group and
         // fails on the array index.
         if(null != ItemCountProvider.pool[group] && null != ItemCountProvider.pool[group].getSlot(id, 1555798543) || ObjectDefinition.ensureGroupLoaded(group, null)) {
            return ItemCountProvider.pool[group].getSlot(id, 1555798543);
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.h(").append(')').toString());
      }
   }

   static final void executeSpawnOp(ScriptFrame frame, short dummy) {
      try {
         // objectCount is moved back before reading, and the arguments are the three consecutive
         // flags entries at its scaled position: component id, child type and child id.
         frame.objectCount -= -2139844803;
         int componentId = frame.flags[frame.objectCount * 362790975];
         int childType = frame.flags[1 + frame.objectCount * 362790975];
         int childId = frame.flags[2 + frame.objectCount * 362790975];
         // Called only to load the group, so that pool[componentId >>> 16] is filled when
         // loadable; its return value is dropped.
         getObjectById(componentId, -897853774);
         // The id splits into group and slot: 0x00050003 gives pool entry 5 and slot 3.
         BufferHolder.addChildNode(ItemCountProvider.pool[componentId >>> 16], componentId & '\uffff', childType, childId, frame.dirty, frame, -895260122);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.bc(").append(')').toString());
      }
   }

   static final void executeSelectionOp(ScriptFrame frame, int dummy) {
      try {
         frame.objectCount -= -1426563202;
         // The second argument is true only when it equals exactly 1; values such as 0, 2 or -1
         // give false.
         TaskDispatcher.scriptSendSelection(frame.flags[362790975 * frame.objectCount], 1 == frame.flags[frame.objectCount * 362790975 + 1], (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.zf(").append(')').toString());
      }
   }

   static final void updateCameraPosition(Actor actor, int dummy) {
      try {
         Animator animator = actor.walkController;
         // When the end cycle is not yet reached, the animator has a sequence and cannot advance,
         // the actor stays put and only tickCounter is cleared. Otherwise the position is
         // interpolated.
         if(client.gameCycle != actor.hitSplatDelay * 404634427 && animator.hasSequence((byte) 79) && !animator.canAdvanceTo(1, 2065475452)) {
            actor.tickCounter = 0;
         } else {
            // duration is end cycle minus start cycle and elapsed is now minus start cycle. Each
            // endpoint adds getStepIndex times 256 to its base value.
            int duration = 404634427 * actor.hitSplatDelay - actor.hitSplatType * 1669101847;
            int elapsed = client.gameCycle - 1669101847 * actor.hitSplatType;
            int startX = actor.spawnDelay * -2079543808 + actor.getStepIndex((byte) 14) * 256;
            int startZ = actor.stepCount * 663049728 + actor.getStepIndex((byte) 14) * 256;
            int endX = actor.hitSplatX * 2104652288 + actor.getStepIndex((byte) 14) * 256;
            int endZ = actor.overheadIcon * -2094629376 + actor.getStepIndex((byte) 14) * 256;
            Bounds bounds = actor.getTransform().position;
            // interpolate between start and end by the elapsed share of the duration
            actor.setPosition((startX * (duration - elapsed) + endX * elapsed) / duration, (int)bounds.y, ((duration - elapsed) * startZ + endZ * elapsed) / duration);
            actor.tickCounter = 0;
         }

         // Runs on both branches, so the turn target is set on every call.
         actor.setTurnTarget(actor.hitSplatY * -365418167, false, (byte) 11);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("nk.hw(").append(')').toString());
      }
   }
}
