package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's app-store update agent (an outside update service that can't be had here).
 * A check answers the update listener on the main thread: "an update" (status 0) with the response
 * a test set through setNextResult (used once), otherwise "no update" (status 1). A response
 * handed to showUpdateDialog is shown in a plain dialog whose buttons report 5 (update) and 6
 * (later) to the dialog listener.
 */
public class UmengUpdateAgent {
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UpdateResponse nextResult;

	/** For tests: the update the next check finds. */
	public static void setNextResult(UpdateResponse response) {
		nextResult = response;
	}

	// The download settings below shape how an update is fetched; there is no package to fetch
	// here, so they have nothing to act on.
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void update(Context context) {
		final UmengUpdateListener listener = updateListener;
		final UpdateResponse response = nextResult;
		nextResult = null;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(response != null ? 0 : 1, response);
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		if (response == null) {
			return;
		}
		DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialogListener != null) {
					dialogListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 5 : 6);
				}
			}
		};
		new AlertDialog.Builder(context).setTitle(response.version).setMessage(response.updateLog)
				.setPositiveButton(android.R.string.ok, buttons)
				.setNegativeButton(android.R.string.cancel, buttons).show();
	}
}
