package unnamed;

/**
 * The client defaults FieldDecoder builds at start-up (IntMath.config). Its decoder and fields
 * (baseData, overlayData, defaultX/Y, requiredGroup, initialInterface, ...) are not written yet:
 * no file tells their format.
 */
public class ConfigDefs {
}
