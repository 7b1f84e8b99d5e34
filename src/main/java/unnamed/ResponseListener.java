/*
 * Callback for a response body and whether the request succeeded; HttpPoster passes a null body
 * whenever success is false.
 */
package unnamed;

public interface ResponseListener {
    public void onResult(String result, boolean success);
}
