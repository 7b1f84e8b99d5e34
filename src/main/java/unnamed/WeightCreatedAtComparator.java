/*
 * Orders weight records by creation date for sorting. compare only delegates to compareCreatedAt,
 * and the activity field plays no part in it.
 */
package unnamed;

import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.view.activity.me.MyWeightActivity;

import java.util.Comparator;

public class WeightCreatedAtComparator implements Comparator<MyWeight> {
	
	final MyWeightActivity activity;
	
	public WeightCreatedAtComparator(MyWeightActivity activity){
		this.activity = activity;
	}

	@Override
	public int compare(MyWeight object1, MyWeight object2) {
		return compareCreatedAt(object1, object2);
	}
	
	public int compareCreatedAt(MyWeight weight1, MyWeight weight2){
    	// The same reference is equal, and that includes the case where both are null.
    	if(weight1 == weight2){
    		return 0;
    	}
    	if(weight1 != null && weight2 != null){
    		// Sorts by creation date, earliest first. Equal dates give 0, and a null weight or
    		// a missing creation date sorts last.
    		if(weight1.getCreated_at() == null || weight2.getCreated_at() == null){
    			if(weight1.getCreated_at() == weight2.getCreated_at()){
    				return 0;
    			}
    			return weight1.getCreated_at() == null ? 1 : -1;
    		}
    		// When both dates are present, Date.compareTo is negative if weight1 was created
    		// first, so a record from an earlier day sorts before a later one.
    		return weight1.getCreated_at().compareTo(weight2.getCreated_at());
    	}
    	return weight1 == null ? 1 : -1;
    }

}
