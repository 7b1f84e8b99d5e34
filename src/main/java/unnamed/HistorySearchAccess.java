package unnamed;

/**
 * Marker type of the extra constructor argument of HistorySearchViewHolder; callers pass null.
 */
public final class HistorySearchAccess {
}
