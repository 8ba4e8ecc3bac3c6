/*
 * Stand-in for the cocos2d-x engine's activity, which can't be had here. Like the engine, it
 * builds the game's view through onCreateView and hands it to setCocosView while it is created.
 * No GL thread runs, so runOnGLThread queues its work on the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCocosView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void setCocosView(Cocos2dxGLSurfaceView view) {
        setContentView(view);
    }

    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}
