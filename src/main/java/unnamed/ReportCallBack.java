/*
 * Handles the server's reply to a report request by showing a toast in the report dialog's
 * context. Result 1 shows a success message, result 2 shows the network error text, and a
 * transport failure also shows that error text.
 */
package unnamed;

import android.widget.Toast;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.widget.dialog.ReportDialog;
import com.garbera.mq.widget.toast.MqToast;

public class ReportCallBack extends CallBack {
    final ReportDialog dialog;

    public ReportCallBack(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void parse(JsonObject json) {
        super.parse(json);
        JsonElement mResultJson = json.get("result");
        // A result value other than 1 or 2 shows nothing. The parent parse runs before this check.
        int result = mResultJson.getAsInt();
        if (result == 1) {
            MqToast.makeText(ReportDialog.getContext(dialog), "举报成功", Toast.LENGTH_SHORT).show();
        } else if (result == 2){
            MqToast.makeText(ReportDialog.getContext(dialog), R.string.network_error_please_check, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleError(VolleyError error, String msg) {
        MqToast.makeText(ReportDialog.getContext(dialog), R.string.network_error_please_check, Toast.LENGTH_SHORT).show();
    }
}
