package unnamed;

/**
 * Marker type of the constructors that BottomWheelMultiDialog's listeners offer it; it carries nothing and is
 * passed as null.
 */
public final class BottomWheelMultiAccessTag {
	private BottomWheelMultiAccessTag() {
	}
}
