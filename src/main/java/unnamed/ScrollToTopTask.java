/*
 * Runnable posted by HomePageClickListener that selects position 0 of the home page's diary list,
 * which moves the list back to its top.
 */
package unnamed;

import com.garbera.mq.view.activity.me.HomePageActivity;

class ScrollToTopTask implements Runnable{

        @Override
        public void run() {
            HomePageActivity.getListView(owner.activity).getList().setSelection(0);
        }

        final HomePageClickListener owner;

        ScrollToTopTask(HomePageClickListener homePageClickListener) {
            this.owner = homePageClickListener;
        }
    }
