/*
 * Callbacks for attach, detach, move, drag and hover on a PacketStream; most carry x and y and a
 * boolean flag.
 */
package unnamed;

public interface TargetListener {
    void onAttach(PacketStream stream);
    void onDetach(PacketStream stream, byte unused);
    void onMoveStart(PacketStream stream, int x, int y, boolean flag);
    void onMoveEnd(PacketStream stream, int x, int y, boolean flag);
    void onDragUpdate(PacketStream stream, int x, int y, boolean flag, byte unused);
    void onHoverEnter(PacketStream stream, int x, int y, boolean flag);
    void onHoverLeave(PacketStream stream, int x, int y, boolean flag);
}
