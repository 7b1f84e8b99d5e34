/*
 * Sends one HTTP request whose body is a header string followed by a file's bytes, then passes the
 * response text to a ResponseListener. The constructor opens the connection and its request stream
 * at once. postFile must run before readResponse: postFile writes and closes the request stream,
 * and readResponse then reads the status and body. A write failure is kept in postFailed, so
 * readResponse reports failure without asking for a status. The listener gets a body only for
 * status 200.
 */
package unnamed;

import com.qihoo.appstore.updatelib.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpPoster {
    private OutputStream requestStream;
    private HttpURLConnection urlConn;
    private ResponseListener listener;
    private boolean postFailed;

    public HttpPoster(String url, ResponseListener listener) throws IOException {
        this.listener = listener;
        final URL url_ = new URL(url);
        urlConn = (HttpURLConnection) url_.openConnection();
        urlConn.setUseCaches(false);
        urlConn.setDoOutput(true);
        urlConn.setDoInput(true);
        urlConn.setRequestProperty("http.useragent", System.getProperty("http.agent"));
        urlConn.setRequestProperty("User-Agent", System.getProperty("http.agent"));
        // Asking for the output stream here connects at once; with setDoOutput(true)
        // HttpURLConnection sends the request as a POST.
        requestStream = urlConn.getOutputStream();
    }

    public void postFile(File file, String head) {
        // A null or missing file writes nothing, not even the header, and leaves both postFailed
        // and the request stream untouched.
        if (file != null && file.exists()) {
            InputStream fin = null;
            try {
                // getBytes() encodes the header with the platform default charset.
                requestStream.write(head.getBytes());
                fin = new BufferedInputStream(new FileInputStream(file));
                byte[] buffer = new byte[8192];
                int readlen = 0;
                while ((readlen = fin.read(buffer)) != -1) {
                    requestStream.write(buffer, 0, readlen);
                }
            } catch (FileNotFoundException e) {
                postFailed = true;
                e.printStackTrace();
            } catch (IOException e) {
                postFailed = true;
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(fin);
                // The request stream is closed on success and on failure alike, which ends the
                // body before readResponse asks for the status.
                IOUtils.closeQuietly(requestStream);
            }
        }
    }

    /**
     * A failed post or any status other than 200 reports a null result with success false.
     */
    public void readResponse() throws IOException {
        InputStream responseStream = null;
        // Because of && short-circuiting, getResponseCode is never called after a failed post;
        // otherwise it blocks until the status arrives.
        boolean ok = !postFailed && urlConn.getResponseCode() == 200;
        String response = null;
        if (ok) {
            responseStream = urlConn.getInputStream();

            // The content encoding only serves to detect gzip; the UTF-8 default just gives
            // contains() a non-null string to test.
            String encoding = urlConn.getContentEncoding();
            if (encoding == null) {
                encoding = "UTF-8";
            }


            if (encoding.contains("gzip")) {
                responseStream = new GZIPInputStream(responseStream);
            }


            try {
                response = IOUtils.toString(responseStream, urlConn.getRequestProperty("charset"));
            } finally {
                IOUtils.closeQuietly(responseStream);
            }
        }
        // The listener hears about every call that gets this far, failures included with a null
        // body; an IOException from getResponseCode or from reading escapes first and skips the
        // listener.
        if (listener != null) {
            listener.onResult(response, ok);
        }
    }
}
