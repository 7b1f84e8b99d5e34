package unnamed;

import com.garbera.mq.widget.SwitchButton;

/**
 * Posts a performClick, so the switch's click listener runs as it would for a real tap.
 */
public final class SwitchClickRunnable
  implements Runnable
{
  final SwitchButton switchButton;
  
  private SwitchClickRunnable(SwitchButton paramSwitchButton)
  {
    this.switchButton = paramSwitchButton;
  }

  public SwitchClickRunnable(SwitchButton paramSwitchButton, SwitchCheckRunnable tag)
  {
    this(paramSwitchButton);
  }

  public void run()
  {
    this.switchButton.performClick();
  }
}
