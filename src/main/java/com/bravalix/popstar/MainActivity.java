/*
 * Hosts the game's Cocos2d-x view and bridges it to the ad code. onCreate publishes the activity,
 * its context and a Handler through AppConfig, then starts analytics, the lock-screen service,
 * every ad network and a notification. Messages to that handler either open the app's store page,
 * or set the global ad type and id from arg1 and arg2 and then show or hide an ad. Lifecycle
 * callbacks pass resume and pause on to analytics and Vungle.
 */
package com.bravalix.popstar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bravalix.popstar.Extrem.ADManager;
import com.bravalix.popstar.Extrem.lockerScreen.AppApplyLockScreenService;
import com.bravalix.popstar.Extrem.lockerScreen.LockScreenUtil;
import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.Util.NofiticationUtils;
import com.bravalix.popstar.exterme.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{

	private Handler handler;
	
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// Set before ADManager.init, whose SDK calls and wrappers read AppConfig.mainActivity and
    	// AppConfig.context.
    	AppConfig.mainActivity = this;
    	AppConfig.context = getApplicationContext();
    	
    	Analytics.init();

		//锁屏
		Intent intentphone = new Intent();
		intentphone.setClass(getApplicationContext(), AppApplyLockScreenService.class);
		LockScreenUtil.putString("isLockScreen", "1", this);
		startService(intentphone);

		handler = new Handler() {
    		public void handleMessage(Message msg) {
    			switch (msg.what) {
				case 1:
						String mAddress = "market://details?id="+ getPackageName();
					    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					    marketIntent.setData(Uri.parse(mAddress));
					    // A device with no store app can't open the page; the game goes on.
					    try {
						    startActivity(marketIntent);
					    } catch (ActivityNotFoundException e) {
						    Log.e("MainActivity", "no store app for " + mAddress);
					    }
				    break;
				case 3:
					// arg1 carries the ad type and arg2 the ad id; both are stored before PlayAd,
					// which reads them from AppConfig rather than taking arguments.
					AppConfig.nGloble_AdType = msg.arg1;
					AppConfig.nGloble_AdId = msg.arg2;
					ADManager.PlayAd();
					break;
				case 4:
					AppConfig.nGloble_AdType = msg.arg1;
					AppConfig.nGloble_AdId = msg.arg2;
					ADManager.hideAd();
					break;
				default:
					break;
				}
    			super.handleMessage(msg);
    		}
    	};
    	
    	// Published so that other code can post messages 1, 3 and 4 to this handler.
    	AppConfig.mainHandler = handler;
    	
		ADManager.init();

		String sDesc = "Even if you had higher IQ but 10 levels";
		NofiticationUtils.simpleNotify(this, getString(R.string.app_name), sDesc , 10);
		
    }
    
    public void setCocosView(Cocos2dxGLSurfaceView mGLSurfaceView)
    {
        this.setContentView(R.layout.main);
        RelativeLayout framelayout = (RelativeLayout)findViewById(R.id.gameviewLay);
        framelayout.addView(mGLSurfaceView);
        System.out.println("txc:setCocosView--初始化");
    }
    
    public Cocos2dxGLSurfaceView onCreateView() {
    	
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for a 5-6-5 RGB colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        Log.i("MainActivity", "MainActivity");
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        Analytics.onResume();
        // Only Vungle among the ad networks is told about resume and pause by this activity;
        // onDestroy passes nothing to ADManager.
        ADManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        Analytics.onPause();
        ADManager.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	Analytics.onDestroy();
    }
}
