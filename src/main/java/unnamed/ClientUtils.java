/*
 * Static client helpers: sleeps that absorb interrupts, a wait that splits multiples of ten into
 * two sleeps, reading an encoded id, running a draw command from a script frame's int stack, and
 * sending a paired-component packet. Most methods rethrow any RuntimeException through
 * ExceptionWrapper.wrap with a short method label, while the sleeps swallow InterruptedException
 * instead. Construction always fails, so only the static members can be used.
 */
package unnamed;

import java.applet.Applet;

/**
 * Miscellaneous client utilities.
 */
public class ClientUtils {


    /**
     * An interrupt ends the wait early and returns normally because the exception is caught and
     * not rethrown; the other sleepMillis variants below behave the same way.
     */
    static final void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException it) {
            /* do nothing */
        }

    }

    /**
     * Non-positive values return at once. A multiple of ten is slept as ticks-1 and then 1, so 20
     * waits 19 ms then 1 ms; any other value, such as 25, is a single sleep.
     */
    public static final void sleepTicks(long ticks) {
        if (ticks <= 0L) {
            return;
        }

        // multiples of 10 are split into two waits
        if (ticks % 10L == 0L) {
            ClientUtils.sleepMillis(ticks - 1L);
            ClientUtils.sleepMillis(1L);
        } else {
            ClientUtils.sleepMillis(ticks);
        }

    }

    public static SharedResource sharedResource;

    /** The first font renderer ScriptFrame.loadDefinitions loads (Category drops it). */
    public static FontRenderer cacheHandle;

    /**
     * Same steps as sleepTicks: non-positive input returns, and a multiple of ten is split into
     * ticks-1 and 1.
     */
    public static final void sleepTicksAlt(long ticks) {
        if (ticks <= 0L) {
            return;
        }

        if (ticks % 10L == 0L) {
            ClientUtils.sleepMillis(ticks - 1L);
            ClientUtils.sleepMillis(1L);
        } else {
            ClientUtils.sleepMillis(ticks);
        }

    }

    static final void sleepMillisAlt(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException it) {
            /* do nothing */
        }

    }

    /**
     * Reads one encoded id from the buffer and wraps it in a DecodedId; the int argument is not
     * read.
     */
    public static DecodedId decodeResult(BufferHolder buffer, int dummy) {
        try {
            int decodedId = buffer.readEncodedId((byte) -123);
            return new DecodedId(decodedId);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.n(").append(')').toString());
        }
    }

    static final void sleepMillisB(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException it) {
            /* do nothing */
        }

    }

    static final void sleepMillisC(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException it) {
            /* do nothing */
        }

    }

    /**
     * Moves the frame's int stack position back, then reads four consecutive entries from the new
     * position as command, x, y and node id; y is passed after the 256 argument, not next to x.
     */
    static final void executeDrawCommand(ScriptFrame frame, int dummy) {
        try {
            frame.objectCount -= 1441840892;
            int command = frame.flags[frame.objectCount * 362790975];
            int x = frame.flags[1 + frame.objectCount * 362790975];
            int y = frame.flags[2 + frame.objectCount * 362790975];
            int nodeId = frame.flags[3 + frame.objectCount * 362790975];
            ModelDecoder.effectManager.spawnEffect(ExceptionWrapper.drawTarget, command, x, nodeId, LayerType.EFFECTS.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, 256, y, -1952237548);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.th(").append(')').toString());
        }
    }

    static final void sleepMillisD(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException it) {
            /* do nothing */
        }

    }

    /**
     * The Error thrown here is not a RuntimeException, so the catch lets it through and no
     * instance can be created.
     */
    ClientUtils() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.<init>(").append(')').toString());
        }
    }

    public static Sprite frameHolder;

    public static Applet appletHost;

    static void sendPlayerPair(ObjectDefinition primary, ObjectDefinition secondary, int dummy) {
        try {
            // The six writes below define the packet layout, each with its own byte encoding, so
            // changing their order or a writer changes the message that is sent.
            OutgoingPacket packet = Category.createBuffer(RequestType.componentPair, client.connection.cipher, (byte) 18);
            packet.buffer.writeIntMixed2(-1381398885 * secondary.uidHigh, -894383231);
            packet.buffer.writeShortMixed(primary.slotCount * -875755597, 894080355);
            packet.buffer.writeShortMixed(secondary.uidLow * -618024629, 795705750);
            packet.buffer.writeShortMixed(secondary.slotCount * -875755597, 235362912);
            packet.buffer.writeShortAdd128LE(primary.uidLow * -618024629, (byte) -82);
            packet.buffer.writeIntLE(primary.uidHigh * -1381398885, 153207048);
            client.connection.send(packet, 1448606310);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fs.jy(").append(')').toString());
        }
    }
}
