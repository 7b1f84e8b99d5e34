/*
 * Advances the switch button's animation one step per run and reschedules itself through
 * FrameAnimationController while the button reports it is animating. Once that flag clears, the
 * loop stops.
 */
package unnamed;

import com.garbera.mq.widget.FrameAnimationController;
import com.garbera.mq.widget.SwitchButton;

public final class SwitchAnimationRunnable
  implements Runnable
{
  final SwitchButton switchButton;
  
  private SwitchAnimationRunnable(SwitchButton switchButton)
  {
    this.switchButton = switchButton;
  }

  /**
   * The tag argument only selects this constructor and is never read.
   */
  public SwitchAnimationRunnable(SwitchButton switchButton, SwitchCheckRunnable tag)
  {
    this(switchButton);
  }

  public void run()
  {
    if (SwitchButton.isAnimating(this.switchButton))
    {
      SwitchButton.doAnimation(this.switchButton);
      FrameAnimationController.requestAnimationFrame(this);
    }
  }
}
