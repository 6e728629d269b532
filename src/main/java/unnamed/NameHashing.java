/*
 * Packs a name into a long as base-37 digits and back. Letters a–z in either case become 1–26,
 * digits 0–9 become 27–36, and any other character becomes 0, which decodes as '_'. encodeName
 * builds the number most significant character first and drops trailing zero digits. decodeName
 * peels digits off from the low end and then reverses the result. The file also holds a
 * bit-setting script op, the list of Category2 kinds, and the actor update that resets an actor
 * straying near the map edge.
 */
package unnamed;

public final class NameHashing {

   static final char[] charTable = new char[]{'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
   /**
    * Holds 37^0 to 37^11, filled once by the static block.
    */
   static long[] powersOf37;

   static {
      NameHashing.powersOf37 = new long[12];

      for (int i = 0; i < NameHashing.powersOf37.length; i++) {
         NameHashing.powersOf37[i] = (long) Math.pow(37.0D, (double) i);
      }

   }

   // Decodes a base-37 name; '_' becomes a non-breaking space and capitalises the letter after it.
   static String decodeName(long encoded) {
      // 6582952005840035281 is 37^12, so only positive values of at most 12 digits decode; zero
      // and negatives give null.
      if (encoded > 0L && encoded < 6582952005840035281L) {
         // A lowest digit of 0 would decode as a trailing '_', which encodeName never emits, so
         // such values give null. This also keeps the builder non-empty whenever a later '_' is
         // processed.
         if (0L == encoded % 37L) {
            return null;
         } else {
            int length = 0;

            for (long rest = encoded; 0L != rest; rest /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            while (0L != encoded) {
               long previous = encoded;
               encoded /= 37L;
               char c = charTable[(int) (previous - 37L * encoded)];
               if (c == 95) {
                  // Digits come out least significant first, so the last appended char is the one
                  // that follows '_' in the final name.
                  int last = builder.length() - 1;
                  builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                  c = 160;
               }

               builder.append(c);
            }

            builder.reverse();
            // The top digit is never 0, so the first char is a letter or digit. For example,
            // decoding 39 gives 'b' then 'a', which is reversed to "ab" and returned as "Ab".
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   static long encodeName(CharSequence name) {
      long hash = 0L;
      int length = name.length();

      // Encoding "ab" gives 0 * 37 + 1 = 1, then 1 * 37 + 2 = 39. Leading symbols add 0 to a hash
      // that is still 0 and vanish, so "_ab" also gives 39.
      for (int i = 0; i < length; i++) {
         hash *= 37L;
         char c = name.charAt(i);
         if (c >= 65 && c <= 90) {
            hash += (long) (1 + c - 65);
         } else if (c >= 97 && c <= 122) {
            hash += (long) (1 + c - 97);
         } else if (c >= 48 && c <= 57) {
            hash += (long) (27 + c - 48);
         }

         // 177917621779460413 is 37^11, the smallest 12-digit value, so the scan stops once 12
         // significant characters are packed and ignores the rest.
         if (hash >= 177917621779460413L) {
            break;
         }
      }

      // Strips trailing symbols: "ab__" ends as 39 * 37 * 37 and is divided back to 39. A name
      // with no letters or digits stays 0.
      while (0L == hash % 37L && 0L != hash) {
         hash /= 37L;
      }

      return hash;
   }

   public static String normalizeText(CharSequence text) {
      // decodeName returns null for zero, out-of-range or '_'-ending values, and that null becomes
      // the empty string.
      String result = decodeName(HashUtil.hashName(text, -492098117));
      if (result == null) {
         result = "";
      }

      return result;
   }

   NameHashing() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vs.<init>(" + ')');
      }
   }

   static long encodeNameAlt(CharSequence name) {
      long hash = 0L;
      int length = name.length();

      for (int i = 0; i < length; i++) {
         hash *= 37L;
         char c = name.charAt(i);
         if (c >= 65 && c <= 90) {
            hash += (long) (1 + c - 65);
         } else if (c >= 97 && c <= 122) {
            hash += (long) (1 + c - 97);
         } else if (c >= 48 && c <= 57) {
            hash += (long) (27 + c - 48);
         }

         if (hash >= 177917621779460413L) {
            break;
         }
      }

      while (0L == hash % 37L && 0L != hash) {
         hash /= 37L;
      }

      return hash;
   }

   static final void opSetBit(ScriptFrame frame, byte key) {
      try {
         // value and bit come from two adjacent slots. 1 << bit uses only the low five bits of
         // bit, so value 5 with bit 1 gives 7, and bit 33 sets the same bit as bit 1.
         frame.objectCount -= -1426563202;
         int value = frame.flags[frame.objectCount * 362790975];
         int bit = frame.flags[1 + frame.objectCount * 362790975];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value | 1 << bit;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vs.aae(" + ')');
      }
   }

   public static Category2[] getAllKinds(int key) {
      try {
         // Builds a fresh array on each call, so a caller may reorder or change it without
         // affecting other callers.
         return new Category2[]{Category2.type38, Category2.type10, Category2.type25, Category2.type35, Category2.type42, Category2.type30, Category2.type29, Category2.type40, Category2.type4, Category2.type1, Category2.type23, Category2.type20, Category2.type11, Category2.type13, Category2.type3, Category2.type31, Category2.type18, Category2.type37, Category2.type8, Category2.type27, Category2.type7, Category2.type6, Category2.type41, Category2.type9, Category2.type21, Category2.type28, Category2.type14, Category2.type24, Category2.type32, Category2.type22, Category2.type17, Category2.type16, Category2.type15, Category2.type12, Category2.type39, Category2.type2, Category2.type5, Category2.type36, Category2.type33, Category2.type26, Category2.type34};
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vs.n(" + ')');
      }
   }

   static final void updateLocalPlayer(Actor actor, boolean flag, byte key) {
      try {
         // Movement defaults to TIER_N with step 0. Only the final branch replaces these, and it
         // is taken when the scaled hitSplatType is not past client.gameCycle and the scaled
         // hitSplatDelay is below it.
         int movementCode = LongIntSorter.TIER_N.code;
         int movementStep = 0;
         if (1669101847 * actor.hitSplatType > client.gameCycle) {
            ObjectDefinition.stepTowardsTarget(actor, (short) 255);
         } else if (404634427 * actor.hitSplatDelay >= client.gameCycle) {
            DefinitionCache.updateCameraPosition(actor, 567013234);
         } else {
            Logger2.walkToward(actor, flag, (byte) -1);
            movementCode = ClientFlags.pendingCount * 1065261585;
            movementStep = SceneState.loadCounter * -1787667659;
         }

         Bounds position = actor.getTransform().position;
         // Outside the playable map area: reset movement and snap back to the first path tile.
         if ((int) position.x < 512 || (int) position.z < 512 || (int) position.x >= (client.scene.getSizeX((byte) 114) - 1) * 512 || (int) position.z >= (client.scene.getSizeZ(1105764974) - 1) * 512) {
            actor.walkController.playNow(-1, (byte) 0);

            for (int i = 0; i < actor.animSlots.length; i++) {
               actor.animSlots[i].effectId = -987546851;
               actor.animSlots[i].animator.playNow(-1, (byte) 0);
            }

            actor.queuedMoves = null;
            actor.hitSplatType = 0;
            actor.hitSplatDelay = 0;
            movementCode = LongIntSorter.TIER_N.code;
            movementStep = 0;
            // With slotHeights[0] = 10 and a step index of 1, x becomes 10 * 512 + 256 = 5376,
            // while y is kept from the old position.
            actor.setPosition(actor.slotHeights[0] * 512 + actor.getStepIndex((byte) 14) * 256, position.y, 512 * actor.wornItems[0] + actor.getStepIndex((byte) 14) * 256);
            actor.resetMovement(1907326278);
         }

         // Applies only to GameState.defaultInstance, with a 12-tile margin (6144 = 12 * 512)
         // instead of one.
         if (actor == GameState.defaultInstance && ((int) position.x < 6144 || (int) position.z < 6144 || (int) position.x >= (client.scene.getSizeX((byte) 56) - 12) * 512 || (int) position.z >= (client.scene.getSizeZ(405270057) - 12) * 512)) {
            actor.walkController.playNow(-1, (byte) 0);

            for (int i = 0; i < actor.animSlots.length; i++) {
               actor.animSlots[i].effectId = -987546851;
               actor.animSlots[i].animator.playNow(-1, (byte) 0);
            }

            actor.queuedMoves = null;
            actor.hitSplatType = 0;
            actor.hitSplatDelay = 0;
            movementCode = LongIntSorter.TIER_N.code;
            movementStep = 0;
            actor.setPosition(512 * actor.slotHeights[0] + actor.getStepIndex((byte) 14) * 256, position.y, actor.wornItems[0] * 512 + actor.getStepIndex((byte) 14) * 256);
            actor.resetMovement(1701435687);
         }

         int facing = ArchiveIndex.faceTarget(actor, -1016370504);
         // Left out (README): AnimationOps.updateAnimation is in no file.
         SceneManager.applyMovement(actor, movementCode, movementStep, facing, 1254699858);
         // Left out (README): ActorTurning.updateTurn is in no file.
         StringSplitter.updateActorMovement(actor, (byte) -73);
         // The three path angles are converted to radians and set on a pooled Quaternion, which is
         // released right after setOrientation.
         Quaternion rotation = Quaternion.create();
         rotation.setAngles(TrigTables2.angleToRadians(actor.pathX.getValue(-1351577866)), TrigTables2.angleToRadians(actor.pathOffsetY.getValue(552162172)), TrigTables2.angleToRadians(actor.pathOffsetX.getValue(82424956)));
         actor.setOrientation(rotation);
         rotation.release();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vs.hg(" + ')');
      }
   }
}
