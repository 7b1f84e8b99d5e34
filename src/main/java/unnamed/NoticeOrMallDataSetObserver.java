/*
 * Keeps the notice or mall screen's visibility in line with its message list each time onChanged
 * fires. A null or empty list hides the list view and shows the empty layout. Any other list shows
 * the list view and sets the title bar's right text to the clear label.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

public class NoticeOrMallDataSetObserver extends DataSetObserver {

    final NoticeOrMallMessageActivity activity;

    public NoticeOrMallDataSetObserver( NoticeOrMallMessageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if ( NoticeOrMallMessageActivity.getMessages( activity ) == null || NoticeOrMallMessageActivity.getMessages( activity ).size() == 0 ) {
            // 显示空数据页面
            NoticeOrMallMessageActivity.getListView( activity ).setVisibility( View.GONE );
            NoticeOrMallMessageActivity.getEmptyLayout( activity ).setVisibility( View.VISIBLE );
        } else {
            NoticeOrMallMessageActivity.getListView( activity ).setVisibility( View.VISIBLE );
            NoticeOrMallMessageActivity.getEmptyLayout( activity ).setVisibility( View.GONE );
            // The right text is set only when the list is non-empty and is not reset when it later
            // becomes empty.
            NoticeOrMallMessageActivity.getTitleBar( activity ).setRightText( "清空" );
        }
    }

}
