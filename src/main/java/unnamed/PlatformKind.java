package unnamed;

/**
 * The two sound engines a ConfigStore can ask for (its owner): KIND_A makes SceneLoader2.installHandler
 * build an AudioMixer, KIND_B a GameState. Compared by reference.
 */
public class PlatformKind {

    /**
     * These two instances carry no data: their identity is the whole value.
     */
    static final PlatformKind KIND_A = new PlatformKind();
    static final PlatformKind KIND_B = new PlatformKind();
}
