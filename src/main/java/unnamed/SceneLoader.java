/*
 * Holds a scene's placement and size, and gathers static helpers: draining the queued overlay
 * entries onto the screen, starting the loader thread for the current server, turning a byte array
 * or ByteBuffer into bytes, running a script op that stores a frame into one of ten slots,
 * resetting render options and opening a page. The instance fields are final and set once in the
 * constructor. The static helpers act only on their arguments and on shared client state.
 */
package unnamed;

import java.awt.Canvas;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SceneLoader {

    final short level;
    final short sizeX;
    final short sizeY;
    final byte offsetX;
    final byte offsetY;
    /**
     * Holds sceneId multiplied by a fixed factor rather than sceneId itself; orientation is
     * derived from loaderId the same way.
     */
    final int id;
    final boolean flipped;
    final int orientation;
    static short counter;

    /**
     * Narrows its arguments: sizes and level to short and the offsets to byte, so an offset of 200
     * is stored as -56.
     */
    SceneLoader(int sceneId, int x, int y, int z, int sizeX, int sizeY, int level, int offsetY, int offsetX, boolean flipped, int loaderId) {
        try {
            this.id = sceneId * -683832119;
            this.sizeX = (short)sizeX;
            this.sizeY = (short)sizeY;
            this.level = (short)level;
            this.offsetY = (byte)offsetY;
            this.offsetX = (byte)offsetX;
            this.flipped = flipped;
            this.orientation = -202039595 * loaderId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ap.<init>(" + ')');
        }
    }

    /**
     * Returns at once when the queue is empty. Otherwise it draws each queued entry once and
     * unlinks it right after drawing, on whichever path the preference selects.
     */
    static void drawEntities(RenderContext ctx, byte dummy) {
        try {
            if(OverlayState.entries.countNodes((byte)0) == 0) {
                return;
            }

            ConfigSettings entry;

            // draw straight into the given context, or else through a lazily created offscreen context
            if(ClientVarSource.preferences.flagsCopy.getIndex((short) 227) == 0) {
                // The direct path uses ClientUtils.cacheHandle as the font. Each entry's
                // highlighted flag chooses between the default instance's definition and null.
                for(entry = (ConfigSettings)OverlayState.entries.firstNode((byte)-55); null != entry; entry = (ConfigSettings)OverlayState.entries.takeForwardCursor((byte)31)) {
                    BitMask.definitionLoader.buildSprite(ctx, ctx, 1697234533 * entry.x, entry.y * -531887751, 173241581 * entry.width, 1894434159 * entry.height, false, false, entry.color * -589547841, ClientUtils.cacheHandle, entry.highlighted?GameState.defaultInstance.definition:null, IntMath.settings, 973068890);
                    entry.unlink((byte)55);
                }

                // Runs only on the direct path, after every entry has been drawn.
                UiUtils.refresh((byte)1);
            } else {
                // The offscreen context and its font are built on first use and reused by every
                // later call. Both are loaded from the group given by the scaled
                // StringUtils.count.
                if(null == OverlayState.offscreen) {
                    Canvas spriteSource = new Canvas();
                    // The canvas is sized 36 by 32 before it is handed to createDisplayData.
                    spriteSource.setSize(36, 32);
                    OverlayState.offscreen = AccessLevel.createDisplayData(0, spriteSource, CacheLoader.renderTarget, ScriptOps9.pixelSource, SequenceEffect.effectSource, 0, -741595556);
                    OverlayResources.font = OverlayState.offscreen.createFontRenderer(KeyFrame.loadBytes(ModelCache2.sharedStore, 871510301 * StringUtils.count, 0, (byte)-37), (FrameLayer[]) ImageDecoder.loadFramesByGroup(DrawableFactory.sourceHolder, 871510301 * StringUtils.count, 0), true);
                }

                for(entry = (ConfigSettings)OverlayState.entries.firstNode((byte)-111); entry != null; entry = (ConfigSettings)OverlayState.entries.takeForwardCursor((byte)9)) {
                    // Draws into the offscreen context with the given context as the second
                    // target, using the font built above.
                    BitMask.definitionLoader.buildSprite(OverlayState.offscreen, ctx, entry.x * 1697234533, entry.y * -531887751, 173241581 * entry.width, entry.height * 1894434159, false, false, entry.color * -589547841, OverlayResources.font, entry.highlighted?GameState.defaultInstance.definition:null, IntMath.settings, 973068890);
                    entry.unlink((byte)68);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ap.h(" + ')');
        }
    }

    /**
     * Does nothing when there is no current server. Otherwise it stores a new SceneRunner in
     * Strings.activeSound and configures it before its thread starts, so run sees the settings.
     * Each call replaces both that runner and CacheArchive.loaderThread.
     */
    static void startLoaderThread(byte dummy) {
        try {
            if(CacheArchive.currentServer == null) {
                return;
            }

            Strings.activeSound = new SceneRunner();
            Strings.activeSound.configure(CacheArchive.sessionKey * -7281795337179713499L, CacheArchive.currentServer.primaryType.get(client.language, 1494474427), CacheArchive.currentServer.primaryType.get(client.language, 1063162172), -1067697161 * CacheArchive.currentServer.rangeStart, CacheArchive.currentServer, 97216598);
            CacheArchive.loaderThread = new Thread(Strings.activeSound, "");
            CacheArchive.loaderThread.start();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ap.z(" + ')');
        }
    }

    public static byte[] toByteArray(Object value, boolean copy, int dummy) {
        try {
            if(value == null) {
                return null;
            } else if(value instanceof byte[]) {
                byte[] bytes = (byte[])((byte[])value);
                // Without copy, the caller's own array is returned, so writes to the result reach
                // the source.
                if(copy) {
                    bytes = Arrays.copyOf(bytes, bytes.length);
                }

                return bytes;
            } else if(value instanceof ByteBuffer) {
                ByteBuffer buffer = (ByteBuffer)value;
                // Sized by capacity, not remaining bytes: the buffer is rewound to 0 and read in
                // full, which leaves its position at the end. A buffer with capacity 16 and limit
                // 16 yields 16 bytes. A limit below capacity makes get throw
                // BufferUnderflowException, which is wrapped below.
                byte[] result = new byte[buffer.capacity()];
                buffer.position(0);
                buffer.get(result);
                return result;
            } else {
                // Any other type is rejected, and the exception reaches the caller wrapped like
                // the others.
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ap.h(" + ')');
        }
    }

    // pops a slot number from 1 to 10 off the script stack
    static final void executeOp(ObjectDefinition component, byte[] first, byte[] second, ScriptFrame frame, byte dummy) {
        try {
            // A popped 1 gives slot 0 and a popped 10 gives slot 9. A 0 or an 11 falls outside
            // that range and throws, and the catch below wraps it.
            int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975] - 1;
            if(slot >= 0 && slot <= 9) {
                DualStateSetting.storeFrame(component, slot, first, second, frame, 1822437647);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ap.ku(" + ')');
        }
    }

	static void resetState(int dummy) {
		try {
			// With renderPhase at 0, the check in drawHitmark, renderPhase * 842617111 < 3, holds,
			// so it takes the rotated minimap path.
			RenderOptions.renderPhase = 0;
			RenderOptions.cachedPlane = -1261465929;
			RenderOptions.targetX = -472552293;
			RenderOptions.targetY = 1762406695;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ap.n(" + ')');
		}
	}

	/**
	 * Opens the page the new-account reply names, as Rasterizer.display does. The language id the
	 * callers pass is not needed: the page the server names is opened as it is sent.
	 */
	static void show(String url, boolean replace, int language, java.awt.Frame frame, int unused) {
		Rasterizer.display(url, replace, frame, (byte) 0);
	}
}
