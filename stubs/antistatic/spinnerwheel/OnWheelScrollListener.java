package antistatic.spinnerwheel;

/**
 * Stand-in for the spinnerwheel library's listener: told when a wheel starts scrolling and when it
 * has settled on an item.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
