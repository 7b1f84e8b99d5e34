package unnamed;

/**
 * Marker type of the extra constructor argument of FoodCategoryViewHolder; callers pass null.
 */
public final class FoodCategoryAccess {
}
