/*
 * Sends two kinds of fire-and-forget GET requests. launch goes through BaseNet with a callback
 * whose handleError does nothing. sendGet creates its own Apache HttpClient on a new thread and
 * prints the response body to standard output. Neither path returns a result or reports success or
 * failure to its caller.
 */
package com.garbera.mq.data.net;

import com.android.volley.VolleyError;
import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.UrlBuilder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppOtherNet {

    private AppOtherNet() {
    }

    public static AppOtherNet getInstance() {
        if (Factory.instance == null) {
            Factory.instance = new AppOtherNet();
        }
        return Factory.instance;
    }

    public void launch() {
        String url = UrlBuilder.addPath("launch");
        BaseNet.getInstance().get(url, new CallBack(){
            @Override
            public void handleError(VolleyError error, String msg) {

            }
        });
    }

    public void sendUrlToServer(String url) {
        System.out.println("url:" + url);
        // This call returns at once, because the request runs on the thread that sendGet starts.
        sendGet(url);
    }

    public static void sendGet(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Each call creates a new client. The finally block shuts down its connection
                // manager whether execute succeeds or throws, so no client outlives its thread.
                HttpClient httpClient = new DefaultHttpClient();

                try {

                    HttpGet httpGet = new HttpGet(url);

                    HttpResponse httpResponse = httpClient.execute(httpGet);

                    HttpEntity httpEntity = httpResponse.getEntity();

                    if (httpEntity != null) {
                        InputStream instream = httpEntity.getContent();

                        String body = convertStreamToString(instream);

                        System.out.println("Do something");
                        System.out.println(body);

                        // The body has already been read at this point, so aborting only releases
                        // the connection.
                        httpGet.abort();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }).start();
    }

    public static String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();

        String line;

        try {

            while ((line = reader.readLine()) != null) {
                // Every line gets "\n" appended, so the result ends with a newline whenever a line
                // was read: both "a\nb" and "a\nb\n" become "a\nb\n". On an IOException, the text
                // read so far is returned, and the stream is closed in either case.
                sb.append(line + "\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();

    }

    static class Factory {
        static AppOtherNet instance = new AppOtherNet();

        private Factory() {
        }
    }
}
