package unnamed;

/**
 * Marker type of the constructors that BottomDateWheelDialog's listeners offer it; it carries nothing and is
 * passed as null.
 */
public final class BottomDateWheelAccessTag {
	private BottomDateWheelAccessTag() {
	}
}
