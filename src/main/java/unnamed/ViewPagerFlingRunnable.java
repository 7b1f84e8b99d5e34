/*
 * Turns a fling velocity into a series of drags on the pager. A Scroller simulates the fling, and
 * each posted run drags the pager by the distance moved since the last frame until the scroll
 * ends.
 */
package unnamed;

import android.widget.Scroller;

import com.garbera.mq.widget.VelocityViewPager;

public class ViewPagerFlingRunnable implements Runnable
{
  final VelocityViewPager pager;
  private int lastX;
  private Scroller scroller;

  public ViewPagerFlingRunnable(VelocityViewPager pager, VelocityPagerAccessTag tag)
  {
    this(pager);
  }

  private ViewPagerFlingRunnable(VelocityViewPager pager)
  {
    this.pager = pager;
    this.scroller = new Scroller(pager.getContext());
  }

  public void fling(int velocity)
  {
    // A zero velocity does nothing, and any fling already running continues.
    if (velocity != 0)
    {
      // Pending runs from an earlier fling are cancelled so that two loops never drag at once.
      this.pager.removeCallbacks(this);
      int max = Integer.MAX_VALUE;
      // A negative velocity starts at the top of the 0..MAX_VALUE range and a positive one at 0,
      // so the position has room to move either way.
      if (velocity < 0)
        this.lastX = max;
      else
        this.lastX = 0;
      this.scroller.fling(this.lastX, 0, velocity, 0, 0, Integer.MAX_VALUE, 0, max);
      this.pager.post(this);
    }
  }

  private void stopScroll()
  {
    this.scroller.forceFinished(true);
    VelocityViewPager.endFling(this.pager);
  }

  public void run()
  {
    boolean flinging = this.scroller.computeScrollOffset();
    int currX = this.scroller.getCurrX();
    // For example, if lastX is 100 and currX is 130, the pager is dragged by 30.
    int step = currX - this.lastX;
    VelocityViewPager.dragBy(this.pager, step);
    if (flinging)
    {
      this.lastX = currX;
      this.pager.post(this);
    }
    else
    {
      // The final step has already been applied above, before the fling is ended.
      stopScroll();
    }
  }
}
