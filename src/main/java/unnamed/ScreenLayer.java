package unnamed;

/**
 * The primary and secondary layer a ScreenController holds. No file reads anything from a layer,
 * so it holds nothing yet.
 */
public class ScreenLayer {
}
