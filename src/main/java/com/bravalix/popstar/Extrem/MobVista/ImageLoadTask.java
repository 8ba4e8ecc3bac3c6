package com.bravalix.popstar.Extrem.MobVista;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image off the main thread and hands it to onRecived on the main thread. A download
 * that fails hands nothing on.
 */
public abstract class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {
    private static final String TAG = "ImageLoadTask";
    private final String url;

    public ImageLoadTask(String url) {
        this.url = url;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return Drawable.createFromStream(in, url);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "load failed: " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable result) {
        if (result != null) {
            onRecived(result);
        }
    }

    public abstract void onRecived(Drawable drawable);
}
