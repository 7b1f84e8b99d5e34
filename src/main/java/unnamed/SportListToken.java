/*
 * Gson type token for List<PendingSport>. It keeps the generic element type, so Gson can
 * deserialize a JSON array into pending-sport objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.manager.RecordManager;

import java.util.List;

public class SportListToken extends TypeToken<List<PendingSport>>{
	final RecordManager recordManager;

	public SportListToken(RecordManager recordManager) {
		this.recordManager=recordManager;
	}
}
