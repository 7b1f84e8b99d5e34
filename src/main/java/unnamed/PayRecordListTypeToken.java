/*
 * Captures the element type of a List of PayRecordEntity so Gson can build typed records, because
 * erasure hides that type from a plain class literal.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.PayRecordEntity;

import java.util.List;

class PayRecordListTypeToken extends TypeToken<List<PayRecordEntity>> {
	final PayRecordListCallBack callBack;

	PayRecordListTypeToken(PayRecordListCallBack callBack) {
		super();
		this.callBack = callBack;
	}
}
