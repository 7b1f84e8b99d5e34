package unnamed;

/**
 * Marker type that only selects the public ScoreSigninViewHolder constructor; no instance is made.
 */
public class ScoreSigninAccessor {
}
