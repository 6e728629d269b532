package unnamed;

/**
 * The kind of object ServiceLocator holds once it has been set; its users ask nothing of it but
 * its identity.
 */
public interface Service {
}
