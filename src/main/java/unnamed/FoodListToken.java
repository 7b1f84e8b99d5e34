/*
 * Gson type token for List<PendingFood>. It keeps the generic element type, so Gson can
 * deserialize a JSON array into pending-food objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.manager.RecordManager;

import java.util.List;

public class FoodListToken extends TypeToken<List<PendingFood>>{
	final RecordManager recordManager;

	public FoodListToken(RecordManager recordManager) {
		this.recordManager=recordManager;
	}
}
