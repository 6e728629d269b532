/*
 * Holds scale, offset, width and tint values that can be copied into an existing instance or into
 * a new one through copy. Only scaleX, scaleY, offsetX, offsetY, width and tint are set by the
 * constructors and copy methods; the other fields keep their defaults. Its static helpers drive a
 * loading screen. updateTargetMenu advances through ChunkType stages, updates the progress text
 * and percentage, and hands finished pending requests to the active runner. Two script helpers
 * send a popped string as chat and replace the top int with an entry of the network's sorted
 * array.
 */
package unnamed;

public class TransformState {

    float scaleX;
    int width;
    int offsetX;
    int stretch;
    int offsetY;
    int tint;
    int rotationAngle;
    int depth;
    int opacity;
    float scaleY;
    float shear;

    /**
     * Copies the six managed fields only; stretch, rotationAngle, depth, opacity and shear are
     * left as they were. setFrom, assignState and assignCopy do the same.
     */
    void copyFrom(TransformState other) {
        this.scaleY = other.scaleY;
        this.scaleX = other.scaleX;
        this.offsetX = 1 * other.offsetX;
        this.offsetY = other.offsetY * 1;
        this.width = other.width * 1;
        this.tint = other.tint * 1;
    }

    /**
     * Both scales start at 1.0, while offsets and tint stay at 0.
     */
    TransformState(int width) {
        try {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.width = width * -616051385;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.<init>(" + ')');
        }
    }

    /**
     * Each of the six managed fields goes through the six-argument constructor, so the other
     * fields of the result start at their defaults.
     */
    TransformState copy(int unused) {
        try {
            return new TransformState(this.width * 522046583, this.scaleY, this.scaleX, this.offsetX * 1607194617, this.offsetY * -1997374045, this.tint * 1379580593);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.n(" + ')');
        }
    }

    void setFrom(TransformState other, short unused) {
        try {
            this.scaleY = other.scaleY;
            this.scaleX = other.scaleX;
            this.offsetX = 1 * other.offsetX;
            this.offsetY = other.offsetY * 1;
            this.width = other.width * 1;
            this.tint = other.tint * 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.h(" + ')');
        }
    }

    /**
     * The scales are first set to 1.0 and then overwritten by the arguments, so those defaults
     * have no effect here.
     */
    TransformState(int width, float scaleY, float scaleX, int offsetX, int offsetY, int tint) {
        try {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.width = -616051385 * width;
            this.scaleY = scaleY;
            this.scaleX = scaleX;
            this.offsetX = offsetX * 364460617;
            this.offsetY = 678338059 * offsetY;
            this.tint = tint * -547795375;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.<init>(" + ')');
        }
    }

    void assignState(TransformState other) {
        this.scaleY = other.scaleY;
        this.scaleX = other.scaleX;
        this.offsetX = 1 * other.offsetX;
        this.offsetY = other.offsetY * 1;
        this.width = other.width * 1;
        this.tint = other.tint * 1;
    }

    void assignCopy(TransformState other) {
        this.scaleY = other.scaleY;
        this.scaleX = other.scaleX;
        this.offsetX = 1 * other.offsetX;
        this.offsetY = other.offsetY * 1;
        this.width = other.width * 1;
        this.tint = other.tint * 1;
    }

    public static void updateTargetMenu(int unused) {
        try {
            // On the first call only, this fetches the stage list, starts at its first entry and
            // records a start time in sessionKey.
            if(CacheArchive.serverList == null) {
                CacheArchive.serverList = ChunkType.list(-702656289);
                CacheArchive.currentServer = CacheArchive.serverList[0];
                CacheArchive.sessionKey = MonotonicClock.currentTimeChecked(-270635168) * -7709064270934316115L;
            }

            // The loader thread starts whenever no runner exists, including after the MAXED stage
            // has cleared it.
            if(null == Strings.activeSound) {
                SceneLoader.startLoaderThread((byte)-84);
            }

            // The stage is captured before loadGameStep runs, since that call may move
            // currentServer. Comparing the two afterwards tells whether this call stayed within a
            // stage or crossed into another.
            ChunkType previousServer = CacheArchive.currentServer;
            int loginProgress = FieldDecoder.loadGameStep(-582530927);
            if(previousServer == CacheArchive.currentServer) {
                CacheArchive.progressText = CacheArchive.currentServer.primaryType.get(client.language, 2002838464);
                CacheArchive.statusText = CacheArchive.progressText;
                if(CacheArchive.currentServer.optional) {
                    // interpolate the percentage between the stage's start and end
                    Bone.loadPercent = (CacheArchive.currentServer.rangeStart * -1067697161 + loginProgress * (203401339 * CacheArchive.currentServer.rangeEnd - -1067697161 * CacheArchive.currentServer.rangeStart) / 100) * 311108171;
                }

                if(CacheArchive.currentServer.repeatable) {
                    // For repeatable stages, this appends text such as " - 40%" to the status.
                    CacheArchive.statusText = CacheArchive.statusText + " - " + 574035811 * Bone.loadPercent + "%";
                }
            } else if(ChunkType.MAXED == CacheArchive.currentServer) {
                Strings.activeSound = null;
                // Reaching MAXED drops the runner and moves the game state to 19. A pending retry
                // is cleared before the login is resubmitted, so a later call doesn't resubmit it.
                AudioMixer.changeGameState(19, 340466248);
                if(CacheArchive.needsRetry) {
                    CacheArchive.needsRetry = false;
                    TextureLoader.submitLogin(ModeCounter.label, CacheArchive.sessionTitle, -1194134917);
                }
            } else {
                // On a stage change, the text comes from the stage that just finished, and the
                // percentage jumps to that stage's end value. The repeatable check, however, reads
                // the new stage.
                CacheArchive.progressText = previousServer.secondaryType.get(client.language, 1890415160);
                CacheArchive.statusText = CacheArchive.progressText;
                if(CacheArchive.currentServer.repeatable) {
                    CacheArchive.statusText = CacheArchive.statusText + previousServer.rangeEnd * 203401339 + "%";
                }

                Bone.loadPercent = -495996407 * previousServer.rangeEnd;
                // The start time is reset when either side of the transition is optional.
                if(CacheArchive.currentServer.optional || previousServer.optional) {
                    CacheArchive.sessionKey = MonotonicClock.currentTimeChecked(-270635168) * -7709064270934316115L;
                }
            }

            if(null != Strings.activeSound) {
                // The runner is reconfigured on every call with the current text, percentage and
                // stage.
                Strings.activeSound.configure(CacheArchive.sessionKey * -7281795337179713499L, CacheArchive.progressText, CacheArchive.statusText, 574035811 * Bone.loadPercent, CacheArchive.currentServer, 97216598);
                if(null != CacheArchive.pendingRequests) {
                    // The scan starts after the request at loadIndex. A request is handed over
                    // only when it is fully loaded, directly follows loadIndex, the game state
                    // isn't 6 and the runner is ready. Because loadIndex advances with each
                    // handover, several consecutive finished requests can move in one call.
                    for(int index = 1 + CacheArchive.loadIndex * 496590937; index < CacheArchive.pendingRequests.length; ++index) {
                        if(CacheArchive.pendingRequests[index].getLoadProgress(-2024907739) >= 100 && 496590937 * CacheArchive.loadIndex == index - 1 && 320640379 * client.gameState != 6 && Strings.activeSound.isReady(-1262036724)) {
                            try {
                                CacheArchive.pendingRequests[index].setPan(587669755);
                            } catch (Exception e) {
                                // If setPan throws, the whole pending array is dropped and the
                                // method returns at once.
                                CacheArchive.pendingRequests = null;
                                return;
                            }

                            Strings.activeSound.setSceneB(CacheArchive.pendingRequests[index], (short)15198);
                            CacheArchive.loadIndex -= 1638930455;
                            if(CacheArchive.loadIndex * 496590937 >= CacheArchive.pendingRequests.length - 1 && CacheArchive.pendingRequests.length > 1) {
                                // After the last request, and only when there is more than one,
                                // loadIndex resets depending on isValidGroup. A reset to -1 makes
                                // the next scan start at index 0; a reset to 0 makes it start at
                                // index 1.
                                CacheArchive.loadIndex = (CacheArchive.connectionState.isValidGroup(-605838547) ? 0 : -1) * -1638930455;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.w(" + ')');
        }

    }

    static final void execStringCommand(ScriptFrame frame, int unused) {
        try {
            // This pops one string: the pointer moves first, then the object at the new top is
            // read, and the cast requires it to be a String.
            frame.head -= 909341825;
            String message = (String)frame.objects[frame.head * -894383231];
            SpriteMode.sendChatMessage(message, 1741565433);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.als(" + ')');
        }
    }

    static final void loadStringArray(ScriptFrame frame, int unused) {
        try {
            // The top int is replaced in place without moving the pointer, and its old value
            // serves as the index into the sorted array.
            frame.flags[frame.objectCount * 362790975 - 1] = frame.network.getSortedNames(1983820983)[frame.flags[frame.objectCount * 362790975 - 1]];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ac.aaz(" + ')');
        }
    }
}
