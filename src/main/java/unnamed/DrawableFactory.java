/*
 * DrawableFactory ties a name to an Archive and answers the IndexedLookup calls from that
 * archive's readiness. get and size give 100 once the named file is ready and 0 before that, while
 * find and first always give ActionKind.KIND_B. Its static helpers work on shared client and
 * applet state rather than on the instance. They cover opening a link in one of four modes,
 * reading a friend entry for a script frame, building a Drawable2 from a model's bounds and
 * marking an ObjectDefinition slot. Runtime failures in every method except first and size are
 * rethrown via ExceptionWrapper.wrap.
 */
package unnamed;

import java.net.URL;

public class DrawableFactory implements IndexedLookup {
        final String name;
        final Archive source;
        public static Archive sourceHolder;

        @Override
        public int get(int dummy) {
                try {
                        // The answer has only two values: 100 when source reports the named file
                        // ready, and 0 otherwise, with nothing in between.
                        if (source.isNamedFileReady(name, -2097433207)) {
                                return 100;
                        }
                        return 0;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.n(").append(')')
                                        .toString());
                }
        }

        DrawableFactory(Archive source, String name) {
                super();
                try {
                        this.source = source;
                        this.name = name;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.<init>(").append(')')
                                        .toString());
                }
        }

        @Override
        public ActionKind find(byte dummy) {
                try {
                        // The argument is ignored, and every call gives the same constant kind.
                        return ActionKind.KIND_B;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.h(").append(')')
                                        .toString());
                }
        }

        @Override
        public ActionKind first() {
                return ActionKind.KIND_B;
        }

        @Override
        public int size() {
                // Same test as get but without the exception wrapping, so a failure in the
                // readiness check propagates unchanged.
                if (source.isNamedFileReady(this.name, -1326701050)) {
                        return 100;
                }
                return 0;
        }

        /**
         * Returns true only when the chosen mode reports success. Every failure inside a mode,
         * including the guard checks, is swallowed and the method falls through to false. An
         * unknown launchMode is the one case that escapes, as a wrapped IllegalArgumentException.
         */
        public static boolean openUrl(String url, int launchMode, String function, int dummy) {
                try {
                        if (launchMode == 0) {
                                try {
                                        // Mode 0 only runs where the OS name begins with lowercase
                                        // win, because it shells out to cmd. Anywhere else the
                                        // thrown Exception lands in the empty catch and the call
                                        // returns false.
                                        if (!PlatformInfo.osName.startsWith("win")) {
                                                throw new Exception();
                                        }

                                        // Only absolute http or https links pass; for example, a
                                        // relative path or a file: link is turned away.
                                        if (!url.startsWith("http://") &&
                                                !url.startsWith("https://")) {
                                                throw new Exception();
                                        }

                                        String allowed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

                                        // Every character must appear in allowed. One outside it,
                                        // such as a space, a quote or a caret, rejects the whole
                                        // URL before any command is built.
                                        for (int idx = 0; idx < url.length(); idx++) {
                                                if (allowed.indexOf(url.charAt(idx)) == -1) {
                                                        throw new Exception();
                                                }
                                        }

                                        // The URL goes in as the quoted argument to start that
                                        // follows the window title j.
                                        Runtime.getRuntime()
                                                        .exec("cmd /c start \"j\" \"" + url + "\"");
                                        return true;
                                } catch (Throwable exception) {
                                }
                        } else if (launchMode == 1) {
                                try {
                                        // Mode 1 resolves url against the applet's code base and
                                        // passes the absolute form as the sole argument to the
                                        // named script function. Success means that call returned
                                        // a non-null value.
                                        return null != ScriptCaller.callWithArgs(Applet2.applet,
                                                function, new Object[]{new URL(Applet2.applet.getCodeBase(), url).toString()}, 2142718707);
                                } catch (Throwable exception) {
                                }
                        } else if (2 == launchMode) {
                                try {
                                        // Mode 2 opens the resolved URL in a new browser window
                                        // through the _blank target.
                                        Applet2.applet.getAppletContext()
                                                        .showDocument(new URL(
                                                                Applet2.applet.getCodeBase(), url), "_blank");
                                        return true;
                                } catch (Exception exception) {
                                }
                        } else if (launchMode == 3) {
                                try {
                                        // The loggedout call runs first and any failure in it is
                                        // ignored, so navigation still happens even if that script
                                        // call throws.
                                        ScriptCaller.call(Applet2.applet, "loggedout", (short) -29462);
                                } catch (Throwable exception) {
                                }

                                try {
                                        // Mode 3 replaces the whole page using the _top target.
                                        Applet2.applet.getAppletContext()
                                                        .showDocument(new URL(
                                                                Applet2.applet.getCodeBase(), url), "_top");
                                        return true;
                                } catch (Exception exception) {
                                }
                        } else {
                                throw new IllegalArgumentException();
                        }

                        return false;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.c(").append(')')
                                        .toString());
                }
        }

        static final void pushSelectedFlag(ScriptFrame frame, int dummy) {
                try {
                        // Reads one int from the frame and uses it as an index into
                        // client.friends.
                        int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
                        // A friend's value is pushed only when interfaceMode scales to 2 and the
                        // index is below the scaled friendCount. Any other mode, or an index at or
                        // past the count, pushes 0, so the frame gets one result on either branch.
                        if (2 == client.interfaceMode * -1920934325 &&
                                index < -949344229 * client.friendCount) {
                                frame.flags[(frame.objectCount -= 713281601) *
                                        362790975 - 1] = 626640637 * client.friends[index].selectedFlag;
                        } else {
                                frame.flags[(frame.objectCount -= 713281601) *
                                        362790975 - 1] = 0;
                        }
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.xt(").append(')')
                                        .toString());
                }
        }

        static Drawable2 copyInfo(int originX, int originY, int originPlane, AnimatedModel model, int dummy) {
                try {
                        // A null model gives null rather than a Drawable2 with empty bounds.
                        if (model == null) {
                                return null;
                        }
                        // Origin and plane come from the caller; the radius and the six min and
                        // max extents come from the model.
                        return new Drawable2(originX, originY, originPlane, model.getRadius(), model.getMinX(), model.getMaxX(),
                                model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ());
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.gr(").append(')')
                                        .toString());
                }
        }

        static final void resetGroupTimer(ObjectDefinition definition, int index,
                                          ScriptFrame frame, int dummy) {
                try {
                        // faceColorBytes must already exist. Without it the method fails, and
                        // nothing is allocated.
                        if (null == definition.faceColorBytes) {
                                throw new RuntimeException();
                        }
                        if (definition.faceTexA == null) {
                                // faceTexA is created on first use with one slot per
                                // faceColorBytes entry, so index must lie within that length.
                                definition.faceTexA = new int[definition.faceColorBytes.length];
                        }
                        // Only this one slot is set; the others keep 0 from a fresh array, or
                        // whatever value they held before.
                        definition.faceTexA[index] = Integer.MAX_VALUE;
                } catch (RuntimeException e) {
                        throw ExceptionWrapper.wrap(e, new StringBuilder().append("mp.kc(").append(')')
                                        .toString());
                }
        }
}
