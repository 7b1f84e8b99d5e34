/*
 * Defers setting a switch button's checked state. The target state is fixed at construction and
 * applied when run.
 */
package unnamed;

import com.garbera.mq.widget.SwitchButton;

public class SwitchCheckRunnable
  implements Runnable
{
  final SwitchButton switchButton;
  final boolean checked;
  
  public SwitchCheckRunnable(SwitchButton switchButton, boolean checked)
  {
    this.switchButton = switchButton;
    this.checked = checked;
  }

  public void run()
  {
    this.switchButton.setChecked(this.checked);
  }
}
