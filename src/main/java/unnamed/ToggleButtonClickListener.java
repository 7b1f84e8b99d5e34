package unnamed;

import android.view.View;

import com.garbera.mq.widget.ToggleButton;

public class ToggleButtonClickListener
  implements View.OnClickListener
{
  final ToggleButton toggleButton;
  
  public ToggleButtonClickListener(ToggleButton paramToggleButton)
  {
    this.toggleButton = paramToggleButton;
  }

  /**
   * A click toggles the button, animating only when the button's own animate flag is set.
   */
  public void onClick(View paramView)
  {
    this.toggleButton.toggle(ToggleButton.isAnimate(this.toggleButton));
  }
}
