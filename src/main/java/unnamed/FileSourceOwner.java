package unnamed;

/**
 * A sound host that plays from a stream: a SoundPlayer given such a host reads the track's chunks
 * from, and marks completion on, the stream that getStream returns.
 */
public interface FileSourceOwner {

	PacketStream getStream(byte dummy);
}
