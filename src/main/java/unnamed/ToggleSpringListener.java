/*
 * On every spring update, passes the spring's current value to the toggle button through
 * applySpringValue, which decides what that value changes.
 */
package unnamed;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.garbera.mq.widget.ToggleButton;

public class ToggleSpringListener extends SimpleSpringListener
{
  final ToggleButton toggleButton;
  
  public ToggleSpringListener(ToggleButton toggleButton)
  {
    this.toggleButton = toggleButton;
  }

  public void onSpringUpdate(Spring spring)
  {
    double value = spring.getCurrentValue();
    ToggleButton.applySpringValue(this.toggleButton, value);
  }
}
