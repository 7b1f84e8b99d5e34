package antistatic.spinnerwheel;

/**
 * Stand-in for the spinnerwheel library's listener: told the index of the item tapped on a wheel.
 */
public interface OnWheelClickedListener {
	void onItemClicked(AbstractWheel wheel, int itemIndex);
}
