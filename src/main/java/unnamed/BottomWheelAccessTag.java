package unnamed;

/**
 * Marker type of the constructors that BottomWheelDialog's listeners offer it; it carries nothing and is
 * passed as null.
 */
public final class BottomWheelAccessTag {
	private BottomWheelAccessTag() {
	}
}
