/*
 * Declares what a stream object offers to the rest of the program: byte-array and int reads,
 * LoadState and ModeFlag accessors, readiness and completion checks, chunk access through
 * BufferHolder, and setters that take a boolean. The interface holds no code, so every behaviour
 * comes from the class that implements it.
 */
package unnamed;

public interface PacketStream {

    /**
     * As interface members, all of these methods are public and abstract. Parameters named ignored
     * are still part of each signature, so every implementation must declare them and every caller
     * must pass them.
     */
    byte[] readBytesA(int count);

    LoadState getBitStreamW(int ignored);

    boolean isStreamed(byte ignored);

    /**
     * Loads the stream's bytes if they are not loaded yet; a later call retries while they are
     * missing.
     */
    void update(int count);

    byte[] readBytesRange(int ignored, int ignored2);

    void resetStream();

    ComponentCache createInstance(int ignored);

    int getId(int ignored);

    boolean hasBitsBq(int ignored);

    BufferHolder getChunk(int ignored, int ignored5);

    byte[] readBytesAb(int count);

    boolean hasChunk(int ignored, int ignored4);

    int getChunkCount(int arg);

    /**
     * Accepts a BufferHolder. addChunk is a separate variant that takes an extra short.
     */
    void writeReader(BufferHolder buffer);

    int readIntAv();

    boolean isStreaming(int arg);

    void clearStream();

    LoadState getStreamQ();

    int readIntAd();

    LoadState getStreamG();

    LoadState getStreamP();

    boolean isReadyA();

    boolean isReadyV();

    byte[] readBytesAj(int arg);

    int readIntAg();

    ModeFlag getNodeD(short ignored);

    byte[] readBytesAf(int arg);

    byte[] readBytesAe(int arg);

    int readIntAr();

    int readIntAw();

    int readIntAk();

    int readIntAm();

    boolean isComplete(byte arg);

    boolean hasBitsBs();

    LoadState getStreamL();

    int readIntR(byte ignored);

    BufferHolder readReaderAo(int arg);

    BufferHolder readReaderAc(int arg);

    int readIntAt();

    boolean isReadyAy();

    boolean isReadyAh();

    boolean isReadyAl();

    void setComplete(boolean enabled, byte ignored2);

    boolean isReadyAa();

    ComponentCache getPacketBv();

    ModeFlag getNodeBz();

    ModeFlag getNodeBg();

    boolean hasBitsBr();

    byte[] readBytesAx(int arg);

    void addChunk(BufferHolder buffer, short ignored);

    boolean hasBitsBh(int arg);

    boolean hasBitsBo(int arg);

    boolean hasBitsBp(int arg);

    boolean isReadyBc();

    void setFlagBy(boolean enabled);

    void setFlagBm(boolean enabled);

    void setFlagBn(boolean enabled);

}
