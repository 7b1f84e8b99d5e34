package unnamed;

import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.view.activity.me.WeightListActivity;

import java.util.Comparator;

public class WeightDateComparator implements Comparator {
	final WeightListActivity weightListActivity;
	
	public WeightDateComparator(WeightListActivity weightListActivity) {
		super();
		this.weightListActivity = weightListActivity;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByCreatedAt((MyWeight) lhs, (MyWeight) rhs);
	}

	/**
	 * Sorts newest first: an earlier w1 yields 1. Equal dates, or any null record or date, yield
	 * -1, never 0.
	 */
	public int compareByCreatedAt(MyWeight w1, MyWeight w2) {
        if (w1 != null && w2 != null && w1.getCreated_at() != null && w2.getCreated_at() != null) {
            return (w1.getCreated_at().compareTo(w2.getCreated_at()) < 0) ? 1: -1;
        } else {
            return -1;
        }
    }

}
