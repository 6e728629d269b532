package unnamed;

/**
 * The view a ScreenController holds. No file reads anything from it, so it holds nothing yet.
 */
public class ScreenView {
}
