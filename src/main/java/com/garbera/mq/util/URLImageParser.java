package com.garbera.mq.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

/**
 * An Html.ImageGetter that returns an empty placeholder at once and fills it in when the download
 * finishes.
 */
public class URLImageParser implements Html.ImageGetter {
	Context context;
	/**
	 * The download task invalidates this view when the image arrives, so it redraws.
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
		URLImageParser$ImageGetterAsyncTask asyncTask = new URLImageParser$ImageGetterAsyncTask(this, urlDrawable);

		asyncTask.execute(source);

		// return reference to URLDrawable which will asynchronously load the image specified in the src tag
		return urlDrawable;
	}
}
