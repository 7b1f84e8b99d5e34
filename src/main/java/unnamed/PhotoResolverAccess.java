package unnamed;

/**
 * Access tag of PicturesDirectoryResolver's public constructor; it carries nothing.
 */
public final class PhotoResolverAccess {
    private PhotoResolverAccess() {
    }
}
