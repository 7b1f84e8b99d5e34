/*
 * Handles the result of saving body measurements for a RecordFragment. On success it shows a
 * toast, copies the saved values into the fragment's own lines object and passes that object to
 * RecordManager under the key given at construction. A failure triggers no action.
 */
package unnamed;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.manager.RecordManager;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.fragment.home.RecordFragment;

public class MyLinesSaveCallback implements ILocalCallback {

    final String lineKey;
    final RecordFragment fragment;

    public MyLinesSaveCallback(RecordFragment fragment, String title) {
        this.fragment = fragment;
        this.lineKey = title;
    }

    public void onSucceed(Object result) {
        applyLines((MyLines) result);
    }

    /**
     * The fragment's lines object is created on first use so the setters below never run on null.
     * This method sets only the six measurements and the status on it; the fragment's object, not
     * the incoming one, is the one that gets stored.
     */
    public void applyLines(MyLines tmpMyLine) {
        RecordFragment.showToast(fragment, R.string.save_line_suc);
        if (RecordFragment.getLines2(fragment) == null) {
            RecordFragment.setLines(fragment, new MyLines());
        }
        RecordFragment.getLines2(fragment).setChestLine(tmpMyLine.getChestLine());
        RecordFragment.getLines2(fragment).setWaistLine(tmpMyLine.getWaistLine());
        RecordFragment.getLines2(fragment).setHipLine(tmpMyLine.getHipLine());
        RecordFragment.getLines2(fragment).setArmLine(tmpMyLine.getArmLine());
        RecordFragment.getLines2(fragment).setThighLine(tmpMyLine.getThighLine());
        RecordFragment.getLines2(fragment).setShankLine(tmpMyLine.getShankLine());
        RecordFragment.getLines2(fragment).setAsynStatus(0);
        RecordManager.getInstance().updateMyLine(RecordFragment.getLines2(fragment), lineKey);

    }

    public void onFail(String message) {
    }
}
