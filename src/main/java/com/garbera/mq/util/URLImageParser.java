/*
 * Supplies images for Html text. getDrawable returns a new URLDrawable at once and starts an
 * AsyncTask that downloads the source over HTTP in the background. On the UI thread, onPostExecute
 * then gives the placeholder the decoded drawable and its bounds and invalidates the view so it
 * redraws. A failed download leaves the placeholder as it was returned. The stream wrapper shuts
 * down the HTTP client's connection manager on close or when the request throws.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class URLImageParser implements Html.ImageGetter {
	Context context;
	/**
	 * Invalidated by each finished task so the loaded image gets drawn.
	 */
	View view;

	/***
	 * Construct the URLImageParser which will execute AsyncTask and refresh the container
	 * 
	 * @param t
	 * @param c
	 */
	public URLImageParser(View t, Context c) {
		this.context = c;
		this.view = t;
	}

	@Override
	public Drawable getDrawable(String source) {
		URLDrawable urlDrawable = new URLDrawable();

		// get the actual source
		ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(this, urlDrawable);

		// Each call starts its own task; the returned drawable is filled in later.
		asyncTask.execute(source);

		// return reference to URLDrawable which will asynchronously load the image specified in the src tag
		return urlDrawable;
	}

  /***
   * Async Task to download the image and update the URLDrawable in onPostExecute after the image is loaded
   * 
   */
  public static class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable>
  {
    final URLImageParser parser;
    URLDrawable target;
  
    public ImageGetterAsyncTask(URLImageParser parser, URLDrawable d)
    {
      this.parser = parser;
      this.target = d;
    }
  
    @Override
    protected Drawable doInBackground(String... params)
    {
      String source = params[0];
      return fetchDrawable(source);
    }
  
    @Override
    protected void onPostExecute(Drawable result)
    {
      // A failed download leaves the target untouched.
      if (result == null) {
        return;
      }
      // The target takes the image's intrinsic size before it receives the drawable.
      this.target.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0 + result.getIntrinsicHeight());
    
      this.target.drawable = result;
    
      this.parser.view.invalidate();
    }
  
    public Drawable fetchDrawable(String urlString)
    {
      InputStream is = null;
      try
      {
        is = openStream(urlString);
        // If decoding yields null, setBounds throws and the catch turns that into a null result,
        // while the finally still closes the stream.
        Drawable drawable = Drawable.createFromStream(is, "src");
        drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
        return drawable;
      }
      catch (Exception e) {}
      finally
      {
        if (is != null) {
          try { is.close(); } catch (IOException e) {}
        }
      }
      return null;
    }
  
    private InputStream openStream(String urlString) throws IOException
    {
      // One client per image; closing the returned stream or a failing request shuts down its
      // connection manager.
      final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
      try
      {
        HttpGet httpRequest = new HttpGet(urlString);
        HttpResponse response = defaultHttpClient.execute(httpRequest);
        return new FilterInputStream(response.getEntity().getContent()) {
          @Override
          public void close() throws IOException {
            try { super.close(); } finally { defaultHttpClient.getConnectionManager().shutdown(); }
          }
        };
      }
      catch (IOException e) { defaultHttpClient.getConnectionManager().shutdown(); throw e; }
      catch (RuntimeException e) { defaultHttpClient.getConnectionManager().shutdown(); throw e; }
    }
  }
}
