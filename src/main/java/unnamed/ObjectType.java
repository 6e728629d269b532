/*
 * Defines thirty-one ObjectType constants, each built from two ints that are multiplied by
 * constants before they are stored. Two lookups scan the array from CacheLoader2.getTypes and
 * return the first entry whose sortKey, multiplied by a read constant, equals the argument. Three
 * static methods each build a new array holding every constant in one fixed order. Two script
 * helpers also live here: one refreshes each pooled actor listed in the client's npc indices, and
 * the other puts the shared session counter, or 0 with no connection, on a frame's int stack.
 */
package unnamed;

public class ObjectType {

    static final ObjectType TYPE_21;
    static final ObjectType TYPE_1;
    static final ObjectType TYPE_2;
    static final ObjectType TYPE_17;
    static final ObjectType TYPE_22;
    static final ObjectType TYPE_40;
    static final ObjectType TYPE_12;
    static final ObjectType TYPE_13;
    static final ObjectType TYPE_14;
    static final ObjectType TYPE_15;
    static final ObjectType TYPE_52;
    static final ObjectType TYPE_16;
    static final ObjectType TYPE_20;
    static final ObjectType TYPE_3;
    static final ObjectType TYPE_50;
    static final ObjectType TYPE_30;
    static final ObjectType TYPE_31;
    static final ObjectType TYPE_32;
    static final ObjectType TYPE_33;
    /**
     * Java runs field initializers and static blocks in textual order, so TYPE_0 is already set
     * when the static block below runs.
     */
    static final ObjectType TYPE_0 = new ObjectType(16, 0);
    static final ObjectType TYPE_10;
    static final ObjectType TYPE_42;
    static final ObjectType TYPE_43;
    static final ObjectType TYPE_60;
    static final ObjectType TYPE_51;
    static final ObjectType TYPE_11;
    static final ObjectType TYPE_53;
    static final ObjectType TYPE_255;
    static final ObjectType TYPE_61;
    static final ObjectType TYPE_70;
    static final ObjectType TYPE_41;
    /**
     * Holds the first constructor argument multiplied by a constant, so reading it as the raw
     * argument gives a different number.
     */
    public final int id;
    /**
     * Not final, and never read raw: both lookups multiply it by the same read constant before
     * comparing.
     */
    int sortKey;

    static {
        TYPE_1 = new ObjectType(28, 1);
        TYPE_2 = new ObjectType(8, 2);
        TYPE_3 = new ObjectType(25, 3);
        TYPE_10 = new ObjectType(7, 10);
        TYPE_11 = new ObjectType(17, 11);
        TYPE_12 = new ObjectType(26, 12);
        TYPE_13 = new ObjectType(10, 13);
        TYPE_14 = new ObjectType(23, 14);
        TYPE_15 = new ObjectType(22, 15);
        TYPE_16 = new ObjectType(5, 16);
        TYPE_17 = new ObjectType(24, 17);
        TYPE_20 = new ObjectType(0, 20);
        TYPE_21 = new ObjectType(9, 21);
        TYPE_22 = new ObjectType(15, 22);
        TYPE_30 = new ObjectType(3, 30);
        TYPE_31 = new ObjectType(30, 31);
        TYPE_32 = new ObjectType(18, 32);
        TYPE_33 = new ObjectType(14, 33);
        TYPE_40 = new ObjectType(4, 40);
        TYPE_41 = new ObjectType(20, 41);
        TYPE_42 = new ObjectType(13, 42);
        TYPE_43 = new ObjectType(29, 43);
        TYPE_50 = new ObjectType(2, 50);
        TYPE_51 = new ObjectType(11, 51);
        TYPE_52 = new ObjectType(19, 52);
        TYPE_53 = new ObjectType(12, 53);
        TYPE_60 = new ObjectType(6, 60);
        TYPE_61 = new ObjectType(27, 61);
        TYPE_70 = new ObjectType(1, 70);
        TYPE_255 = new ObjectType(21, 255);
    }

    /**
     * The first argument goes into id and the second into sortKey, each multiplied by its own
     * constant. A zero argument stays zero after the multiply, so TYPE_20, built from (0, 20), has
     * id 0.
     */
    ObjectType(int id, int sortKey) {
        try {
            this.id = id * -1091601945;
            this.sortKey = -599984573 * sortKey;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "ze.<init>(" + ')');
        }
    }

    /**
     * Matches the argument against the sortKey product, the same test findBySortKey uses. The
     * first hit in array order is returned. The result is null when nothing matches or the array
     * is empty.
     */
    public static ObjectType findById(int id) {
        ObjectType[] types = CacheLoader2.getTypes(-615454186);
        for(int index = 0; index < types.length; ++index) {
            ObjectType type = types[index];
            if (id == type.sortKey * -1190492565) {
                return type;
            }
        }
        return null;
    }

    /**
     * Builds a fresh array on each call, so a caller can reorder or overwrite it without touching
     * other callers. The order follows neither id nor sortKey.
     */
    static ObjectType[] getAllTypes() {
        return new ObjectType[]{TYPE_13, TYPE_52, TYPE_14, TYPE_0, TYPE_53, TYPE_1, TYPE_40, TYPE_42, TYPE_20, TYPE_255, TYPE_22, TYPE_31, TYPE_43, TYPE_21, TYPE_30, TYPE_32, TYPE_33, TYPE_12, TYPE_70, TYPE_15, TYPE_17, TYPE_3, TYPE_10, TYPE_51, TYPE_50, TYPE_60, TYPE_2, TYPE_61, TYPE_16, TYPE_11, TYPE_41};
    }

    /**
     * Same thirty-one constants in the same order as getAllTypes, again in a new array.
     */
    static ObjectType[] getAllTypesCopy() {
        return new ObjectType[]{TYPE_13, TYPE_52, TYPE_14, TYPE_0, TYPE_53, TYPE_1, TYPE_40, TYPE_42, TYPE_20, TYPE_255, TYPE_22, TYPE_31, TYPE_43, TYPE_21, TYPE_30, TYPE_32, TYPE_33, TYPE_12, TYPE_70, TYPE_15, TYPE_17, TYPE_3, TYPE_10, TYPE_51, TYPE_50, TYPE_60, TYPE_2, TYPE_61, TYPE_16, TYPE_11, TYPE_41};
    }

    /**
     * A third builder with the identical content and order.
     */
    static ObjectType[] getAllTypesList() {
        return new ObjectType[]{TYPE_13, TYPE_52, TYPE_14, TYPE_0, TYPE_53, TYPE_1, TYPE_40, TYPE_42, TYPE_20, TYPE_255, TYPE_22, TYPE_31, TYPE_43, TYPE_21, TYPE_30, TYPE_32, TYPE_33, TYPE_12, TYPE_70, TYPE_15, TYPE_17, TYPE_3, TYPE_10, TYPE_51, TYPE_50, TYPE_60, TYPE_2, TYPE_61, TYPE_16, TYPE_11, TYPE_41};
    }

    public static ObjectType findBySortKey(int sortKey) {
        ObjectType[] types = CacheLoader2.getTypes(851403148);
        for (int index = 0; index < types.length; ++index) {
            ObjectType type = types[index];
            if (sortKey == type.sortKey * -1190492565) {
                return type;
            }
        }
        return null;
    }

    /**
     * Walks the first npcCount entries of client.npcIndices, with the count multiplied by a
     * constant, and looks each one up in npcTable. Indices with no table entry are skipped. Each
     * found value is cast to NpcActor and passed on with false.
     */
    static final void refreshPlayers(int unused) {
        try {
            for (int index = 0; index < client.npcCount * -1767972873; ++index) {
                int value = client.npcIndices[index];
                PooledRef player = (PooledRef)client.npcTable.get(value);
                if (player != null) {
                    NameHashing.updateLocalPlayer((NpcActor)player.value, false, (byte)99);
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "ze.hu(" + ')');
        }
    }

    static final void pushSessionCounter(ScriptFrame frame, int unused) {
        try {
            if (null != client.connection) {
                // The count update comes first. The write then goes to the slot just below the
                // updated count, which is the new top of the int stack.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1745435893 * SharedState.sessionCounter;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "ze.xz(" + ')');
        }
    }

}
