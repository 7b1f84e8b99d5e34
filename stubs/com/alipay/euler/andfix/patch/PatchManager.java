package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Alipay AndFix's patch manager (hot patching rewrites methods inside the running
 * Android runtime, which can't be had here). It keeps the patch folder per app version, as AndFix
 * does: a new version drops the old version's patches, and an added patch file is copied into
 * the folder. Loading lists the patches but applies none.
 */
public class PatchManager {
	private final Context context;
	private final File patchDir;

	public PatchManager(Context context) {
		this.context = context;
		this.patchDir = new File(context.getFilesDir(), "apatch");
	}

	public void init(String appVersion) {
		SharedPreferences prefs = context.getSharedPreferences("_andfix_", Context.MODE_PRIVATE);
		if (!appVersion.equals(prefs.getString("version", null))) {
			File[] old = patchDir.listFiles();
			if (old != null) {
				for (File file : old) {
					file.delete();
				}
			}
			prefs.edit().putString("version", appVersion).commit();
		}
		patchDir.mkdirs();
	}

	public void loadPatch() {
		File[] patches = patchDir.listFiles();
		Log.i("PatchManager", (patches == null ? 0 : patches.length) + " patch(es) found, none applied");
	}

	/** Copies the patch file into the patch folder; it fails when the file can't be read. */
	public void addPatch(String path) throws IOException {
		File source = new File(path);
		patchDir.mkdirs();
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(new File(patchDir, source.getName()));
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
