package unnamed;

/**
 * Marker type of the extra constructor argument of SportsCategoryViewHolder; callers pass null.
 */
public final class SportsCategoryAccess {
}
