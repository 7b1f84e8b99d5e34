/*
 * Toggles the button on each click, animating or not according to the button's animate setting
 * read at that moment.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.widget.ToggleButton;

public class ToggleButtonClickListener
  implements View.OnClickListener
{
  final ToggleButton toggleButton;
  
  public ToggleButtonClickListener(ToggleButton toggleButton)
  {
    this.toggleButton = toggleButton;
  }

  public void onClick(View view)
  {
    this.toggleButton.toggle(ToggleButton.isAnimate(this.toggleButton));
  }
}
