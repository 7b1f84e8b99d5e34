package unnamed;

/**
 * Dummy class for use in synthetic constructors.
 */
public class UnusedConstructorTag {
}
