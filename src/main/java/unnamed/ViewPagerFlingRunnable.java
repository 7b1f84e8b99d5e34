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

  private ViewPagerFlingRunnable(VelocityViewPager paramVelocityViewPager)
  {
    this.pager = paramVelocityViewPager;
    Scroller localScroller = new Scroller(paramVelocityViewPager.getContext());
    this.scroller = localScroller;
  }

  /**
   * Zero velocity does nothing. Otherwise any pending run is removed first, so two runs never step
   * the same scroller and apply each delta twice.
   */
  public void fling(int paramInt)
  {
    if (paramInt != 0)
    {
      this.pager.removeCallbacks(this);
      int i = Integer.MAX_VALUE;
      // The fling starts at the end opposite its direction: Integer.MAX_VALUE for negative
      // velocity, 0 for positive. This leaves the full 0..MAX_VALUE range to travel.
      if (paramInt < 0)
        this.lastX = i;
      else
        this.lastX = 0;
      Scroller localScroller = this.scroller;
      int j = this.lastX;
      int k = Integer.MAX_VALUE;
      localScroller.fling(j, 0, paramInt, 0, 0, k, 0, i);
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
    Scroller localScroller = this.scroller;
    boolean bool = localScroller.computeScrollOffset();
    int i = localScroller.getCurrX();
    int j = this.lastX;
    // Only the step since the last frame is dragged: lastX 0 and currX 120 drag by 120. The final
    // frame is still applied before stopping.
    int k = i - j;
    VelocityViewPager localVelocityViewPager1 = this.pager;
    float f = k;
    VelocityViewPager.dragBy(localVelocityViewPager1, f);
    if (bool)
    {
      this.lastX = i;
      VelocityViewPager localVelocityViewPager2 = this.pager;
      ViewPagerFlingRunnable localViewPagerFlingRunnable = this;
      localVelocityViewPager2.post(localViewPagerFlingRunnable);
    }
    else
    {
      stopScroll();
    }
  }
}
