/*
 * Shows one animated GIF: the activity inflates its layout, finds the GifImageView, and asks the
 * shared ImageLoader to fetch a remote GIF, handing the result to a GifLoadListener.
 */
package com.garbera.mq.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.garbera.mq.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GifLoadListener;

public class TestActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        GifImageView imageView = (GifImageView) findViewById(R.id.image);
        // loadImage runs asynchronously, so onCreate returns before the GIF arrives; the listener
        // is given both the activity and the target view.
        ImageLoader.getInstance().loadImage("http://gif.example/1371714170_1812223777.gif", new GifLoadListener(this,imageView));
    }

}
