/*
 * Result of one image upload: its built URL, or a bare failure.
 */
package unnamed;

public interface UploadCallback {
	void onUploaded(String url);

	void onFailed();
}
