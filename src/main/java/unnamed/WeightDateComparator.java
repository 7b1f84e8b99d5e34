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
	 * Sorts newest first: an earlier w1 yields a positive value. Equal dates yield 0; a null record
	 * or date sorts last.
	 */
	public int compareByCreatedAt(MyWeight w1, MyWeight w2) {
        boolean m1 = w1 == null || w1.getCreated_at() == null;
        boolean m2 = w2 == null || w2.getCreated_at() == null;
        if (!m1 && !m2) {
            return w2.getCreated_at().compareTo(w1.getCreated_at());
        } else {
            return m1 == m2 ? 0 : (m1 ? 1 : -1);
        }
    }

}
