/*
 * Script-stack handlers: push an object's scaled modelZ, push a render benchmark result, and set a
 * scroll offset. Also here are a base64 length calculation that hands decoding on, and a
 * private-message packet builder. Three shared instances are built when the class initializes.
 */
package unnamed;

import unnamed.ScriptFrame;

public class Singletons {

    Singletons() {
        try {

        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.<init>(" + ')');
        }
    }

    static final void pushFieldValue(ScriptFrame frame, byte dummy) {
        try {
            ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
            // The counter steps one way for the read and back for the write, so the result
            // overwrites the slot the id came from.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.modelZ * 1691061331;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.sh(" + ')');
        }
    }

    static final void pushDisplayValue(ScriptFrame frame, int dummy) {
        try {
            // Nothing is popped first, so this grows the stack by one.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ArraySorting.benchmarkRenderSpeed(ClientVarSource.preferences.flagsCopy.getIndex((short) 227), 200, -1631014818);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.apk(" + ')');
        }
    }

    public static byte[] decodeBase64(String str, int dummy) {
        try {
            int i = str.length();
            if (i == 0) {
                return new byte[0];
            } else {
                // The length is rounded up to a multiple of 4; one group of 4 characters gives 3
                // bytes. For example, "QUI" (3 chars) reaches the second branch and gives 2 bytes,
                // "QQ" gives 1, and a single character gives 1.
                int padded = (i + 3) & ~3;
                int decodedLength = padded / 4 * 3;
                // Each missing or padding character in the last group drops one output byte
                if (padded - 2 >= i || ScriptOps8.charToIndex(str.charAt(padded - 2), 875526069) == -1) {
                    decodedLength -= 2;
                } else if (padded - 1 >= i || ScriptOps8.charToIndex(str.charAt(padded - 1), 1312101803) == -1) {
                    decodedLength--;
                }
                byte[] result = new byte[decodedLength];
                Camera.decodeBase64(str, result, 0, (byte) -66);
                return result;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.c(" + ')');
        }
    }

    public static final void sendPrivateMessage(String message, String target, int dummy) {
        try {
            OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-657431797);
            OutgoingPacket packet = Category.createBuffer(RequestType.kind32, iface.cipher, (byte) 92);
            // Only the target is capped at 30 characters. The message is sent at full length.
            if (target.length() > 30) {
                target = target.substring(0, 30);
            }
            // The first byte holds the combined measured length of both strings, written before
            // the strings themselves.
            packet.buffer.writeByte(ItemSpawner.measureLength(message, -538320584) + ItemSpawner.measureLength(target, 412747728), -126367873);
            packet.buffer.writeString(target, (byte) 112);
            packet.buffer.writeString(message, (byte) 112);
            iface.send(packet, 1582611065);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.lx(" + ')');
        }
    }

    static final void pushRunScript(ScriptFrame frame, int dummy) {
        try {
            ObjectDefinition definition = DefinitionCache.getObjectById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -897853774);
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.rl(" + ')');
        }
    }

    static final void pushAwayMessage(ScriptFrame frame, int dummy) {
        try {
            // The frame argument is not read; only a global zoom value is passed on.
            ScrollBarWidget.setBaseScrollOffset(GlobalState.defaultZoomValue * -383935067, -1602800570);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "pz.awm(" + ')');
        }
    }

    public static final Singletons instance = new Singletons();

    static final Singletons instanceA;

    static final Singletons instanceB;

    static {
        // Together with instance, these make three distinct objects.
        instanceA = new Singletons();
        instanceB = new Singletons();
    }
}
