/*
 * Collects static helpers that share no state of their own. Some fill a caller's buffer with the
 * leading bytes of a file, and others allocate an array and hand it to ViewSize.readFileFully. One
 * samples one of the region renderer's altLayers at a local position, and another builds a site
 * URL from the game mode, language and affiliate fields of client. Two handle script frames. Every
 * method other than the file readers passes a RuntimeException to ExceptionWrapper.wrap with a tag
 * string and throws the result.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class AccessChecker {
    /**
     * Construction always fails: the Error thrown is not a RuntimeException, so the handler below
     * never runs and the Error reaches the caller.
     */
    AccessChecker() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xg.<init>(" + ')');
        }
    }

    /**
     * Allocates exactly length bytes and passes them to ViewSize.readFileFully; an IOException
     * becomes a null return, so callers check for null instead of catching. A negative length
     * throws NegativeArraySizeException, which is not caught.
     */
    static byte[] readFileBytes(File file, int length) {
        try {
            byte[] payload = new byte[length];
            ViewSize.readFileFully(file, payload, length, 958030616);
            return payload;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads at most length bytes from the start of file into decryptedBuffer from index 0. A
     * shorter file ends in EOFException, which is swallowed: bytes read before the end stay in the
     * buffer and the rest keep their earlier contents, so the caller cannot tell how many arrived.
     * A length larger than the buffer makes readFully throw IndexOutOfBoundsException.
     */
    static void readPrefix(File file, byte[] decryptedBuffer, int length) throws IOException {
        DataInputStream distStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            distStream.readFully(decryptedBuffer, 0, length);
        } catch (EOFException e) {
        }
        distStream.close();
    }

    /**
     * Same reading and end-of-file handling as readPrefix; dest keeps its old bytes past the end
     * of a short file.
     */
    static void readPrefixAlt(File file, byte[] dest, int length) throws IOException {
        DataInputStream distStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

        try {
            distStream.readFully(dest, 0, length);
        } catch (EOFException e) {

        }

        distStream.close();
    }

    /**
     * Same as readFileBytes apart from the last argument given to ViewSize.readFileFully.
     */
    static byte[] readFileBytesAlt(File file, int length) {
        try {
            byte[] payload = new byte[length];
            ViewSize.readFileFully(file, payload, length, 1375275669);
            return payload;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sizes the array from File.length(), which is 0 for a missing file, narrowed to int; the null
     * result of readFileBytes on IOException passes straight through.
     */
    public static byte[] readWholeFile(File file) {
        byte[] data = readFileBytes(file, (int) file.length());
        return data;
    }

    /**
     * Behaves like readPrefix: an early end of file is ignored and the stream is closed once
     * reading stops.
     */
    static void readPrefixSecond(File file, byte[] dest, int length) throws IOException {
        DataInputStream dataStream;
        dataStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

        try {
            dataStream.readFully(dest, 0, length);
        } catch (EOFException e) {
            ;
        }

        dataStream.close();
    }

    /**
     * Returns 0 when no region renderer is loaded, otherwise samples altLayers[plane] at (localX,
     * localY). Local coordinates carry 512 units per tile, so localX 1536 gives column 3. For
     * planes below 3 the scene bounds are checked and the level-1 flags can move the sample up by
     * one plane; limiting this to plane < 3 keeps plane + 1 at 3 or less.
     */
    public static final int resolveTileFlags(int localX, int localY, int tileX, int tileY, int plane, int unused) {
        try {
            if (client.scene.getRegionRenderer(140361011) == null) {
                return 0;
            } else {
                if (plane < 3) {
                    boolean bridge = false;
                    CollisionMap collisionMap = client.scene.getTileFlags((byte) 19);
                    int x = localX >> 9;
                    int y = localY >> 9;

                    // tileX and tileY index the flags directly in the tie-breaks below, so they
                    // must lie inside the scene.
                    if (tileX < 0 || tileY < 0 || tileX > client.scene.getSizeX((byte) 18) - 1 || tileY > client.scene.getSizeZ(233724371) - 1) {
                        return 0;
                    }

                    // x and y must be at least 1 because the edge checks below read column x - 1
                    // and row y - 1.
                    if (x < 1 || y < 1 || x > client.scene.getSizeX((byte) 60) - 1 || y > client.scene.getSizeZ(1448414353) - 1) {
                        return 0;
                    }

                    // Bit 2 on level 1 marks a tile that is resolved one plane higher
                    bridge = 0 != (collisionMap.flags[1][localX >> 9][localY >> 9] & 2);

                    // On an exact column boundary (localX a multiple of 512, e.g. 1536) the point
                    // touches tiles x - 1 and x; if only one of them has the bit set, the flag at
                    // (tileX, tileY) decides instead.
                    if (0 == (localX & 511)) {
                        boolean worldMapFlags = 0 != (collisionMap.flags[1][x - 1][localY >> 9] & 2);
                        boolean nextFlags = 0 != (collisionMap.flags[1][x][localY >> 9] & 2);
                        if (worldMapFlags != nextFlags) {
                            bridge = 0 != (collisionMap.flags[1][tileX][tileY] & 2);
                        }
                    }

                    // Same tie-break along a row boundary, comparing rows y - 1 and y in column x.
                    if (0 == (localY & 511)) {
                        boolean bf = 0 != (collisionMap.flags[1][localX >> 9][y - 1] & 2);
                        boolean nextRowFlags = 0 != (collisionMap.flags[1][localX >> 9][y] & 2);
                        if (bf != nextRowFlags) {
                            bridge = 0 != (collisionMap.flags[1][tileX][tileY] & 2);
                        }
                    }

                    if (bridge) {
                        ++plane;
                    }
                }

                // Plane 3 or above skips the bridge checks and the bounds checks and samples that
                // plane directly.
                return client.scene.getRegionRenderer(-1915721467).altLayers[plane].sampleSafe(localX, localY, -888858234);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xg.jo(" + ')');
        }
    }

    static String buildUrl(String subdomain, boolean secure, byte unused) {
        try {
            String protocol = secure ? "https://" : "http://";
            if (GameMode.sharedBuffer == ClientSettings3.RC) {
                subdomain = subdomain + "-wtrc";
            } else if (GameMode.sharedBuffer == ClientSettings3.QA) {
                subdomain = subdomain + "-wtqa";
            } else if (GameMode.sharedBuffer == ClientSettings3.WIP) {
                subdomain = subdomain + "-wtwip";
            } else if (GameMode.sharedBuffer == ClientSettings3.INTERNAL) {
                subdomain = subdomain + "-wti";
            } else if (ClientSettings3.DEMO == GameMode.sharedBuffer) {
                subdomain = subdomain + "-demo";
            } else if (ClientSettings3.LOCAL == GameMode.sharedBuffer) {
                subdomain = "local";
            }

            String concat = "";
            if (null != client.urlParameter) {
                concat = "/p=" + client.urlParameter;
            }

            String host = client.game.name + ".com";
            return protocol + subdomain + "." + host + "/l=" + client.language.id * 1352161617 + "/a=" + client.affiliateId * -1073783205 + concat + "/";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xg.mk(" + ')');
        }
    }

    /** Pushes the pointer x of the input device (op 459); op 886 (Utf8Codec.pushSystemValue) pushes y. */
    static final void pushRandomValue(ScriptFrame frame, int unused) {
        try {
            // The compound assignment updates frame.objectCount first; the slot written is the
            // updated count times 362790975 minus 1, and it receives
            // GroupCache.sharedContext.getLastKey.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GroupCache.sharedContext.getLastKey(1959006200);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xg.wr(" + ')');
        }
    }

    static boolean isSelected(IntArrayHolder holder, int unused) {
        try {
            // The answer comes solely from PacketHelper.canConnect, called with a null second
            // argument.
            return PacketHelper.canConnect(holder, null, (byte) 33);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xg.z(" + ')');
        }
    }

    static final void refreshObjectState(ScriptFrame frame, int unused) {
        try {
            // objectCount is lowered first, then three consecutive slots from the new base are
            // read. The first two form the id (first << 16) | second, e.g. 1 and 5 give 65541, and
            // a second value with bits above 16 overlaps the first. The third is passed with the
            // id to Hud.getSceneModel.
            frame.objectCount -= -2139844803;
            ObjectDefinition definition = Hud.getSceneModel(frame.flags[frame.objectCount * 362790975] << 16 | frame.flags[frame.objectCount * 362790975 + 1], frame.flags[2 + 362790975 * frame.objectCount], 1777228301);
            // After the pending load is cleared, the definition's settings are fetched from
            // client, and their packed value and index are applied to it.
            SceneSwitcher.clearPendingLoad(1921881290);
            Flags objStatus = client.getComponentSettings(definition);
            ObfuscatedLauncherUtil.applyObjectState(definition, objStatus.getPacked2(451254246), 1282833135 * objStatus.index, (byte) 8);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xg.arr(" + ')');
        }
    }
}
