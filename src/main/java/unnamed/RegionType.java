/*
 * Defines ten shared RegionType constants with ids 1 to 10, and each keeps a scaled code derived
 * from its id. ConfigLoader uses ROOF_EDGE's code to choose an archive group. isOverlayKind tests
 * a kind number, and opSetAnimation writes an idkits preference from a script operand.
 */
package unnamed;

public class RegionType {
    public final int code;
    static final RegionType PLAIN;
    static final RegionType BORDERED;
    static final RegionType ROOF;
    static final RegionType DECOR;
    static final RegionType FLOOR;
    static final RegionType BRIDGE;
    static final RegionType ROOF_EDGE;
    public static final RegionType DEFAULT;
    static final RegionType STAIRS;
    public static final RegionType WALL;
    public static short[][][] overlayData;

    static {
        PLAIN = new RegionType(2);
        BORDERED = new RegionType(3);
        WALL = new RegionType(4);
        FLOOR = new RegionType(5);
        ROOF = new RegionType(6);
        BRIDGE = new RegionType(7);
        ROOF_EDGE = new RegionType(8);
        DEFAULT = new RegionType(1);
        STAIRS = new RegionType(9);
        DECOR = new RegionType(10);
    }

    RegionType(int id) {
        try {
            // code stores the id times a fixed factor, wrapping on int overflow, and not the id
            // itself.
            code = -222623567 * id;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tj.<init>(" + ')');
        }
    }

    static boolean isOverlayKind(int kind, byte unused) {
        try {
            // True only for kinds 9 and 14.
            return 9 == kind || 14 == kind;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tj.es(" + ')');
        }
    }

    static final void opSetAnimation(ScriptFrame frame, int unused) {
        try {
            int currentValue = ClientVarSource.preferences.idkits.getValue((byte) 25);

            int requested = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // An operand of 1 writes 0 into idkitsCopy, and any other operand copies the current
            // idkits value; the UI state is refreshed after the write.
            if (requested == 1) {
                requested = 0;
            }
            else {
                requested = currentValue;
            }

            ClientVarSource.preferences.setValue(ClientVarSource.preferences.idkitsCopy, requested, (short) 30458);
            ModelLoader3.updateUiState(506474103);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "tj.ana(" + ')');
        }
    }
}
