package antistatic.spinnerwheel;

/**
 * Stand-in for the spinnerwheel library's listener (the library is not served by a registry):
 * told whenever a wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
