package unnamed;

/**
 * Marker type of the extra constructor argument of TipsActivityBackClickListener; callers pass null.
 */
public final class TipsActivityAccess {
}
