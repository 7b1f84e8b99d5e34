/*
 * When run, performs a click on the switch button, so the click can be posted and handled later.
 */
package unnamed;

import com.garbera.mq.widget.SwitchButton;

public final class SwitchClickRunnable
  implements Runnable
{
  final SwitchButton switchButton;
  
  private SwitchClickRunnable(SwitchButton switchButton)
  {
    this.switchButton = switchButton;
  }

  /**
   * The tag argument only selects this constructor and is never read.
   */
  public SwitchClickRunnable(SwitchButton switchButton, SwitchCheckRunnable tag)
  {
    this(switchButton);
  }

  public void run()
  {
    this.switchButton.performClick();
  }
}
