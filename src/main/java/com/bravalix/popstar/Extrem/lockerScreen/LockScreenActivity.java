/*
 * Runs a lock-screen activity that appears over the keyguard, refreshes a clock every five
 * seconds, and on each resume shows one native ad picked at random from Facebook, AdMob or
 * Mobvista. Ad views and loaders live in static fields that the static load methods and SDK
 * callbacks share, so onCreate must set mContext and run initView before playAd or any loader
 * touches them. Failed loads fall through a chain: Facebook to AdMob, AdMob to Mobvista, and a
 * Mobvista error ends it. A Mobvista native preload is requested at start, on pause and after each
 * Mobvista fill. A Mobvista app wall is preloaded in onCreate and opened from two circle views.
 */
package com.bravalix.popstar.Extrem.lockerScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.bravalix.popstar.Extrem.MobVista.ImageLoadTask;
import com.bravalix.popstar.Util.Analytics;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LockScreenActivity extends LockBaseActivity {
    /**
     * These ad views and loaders are static so the static load methods and SDK callbacks can reach
     * them; each initView replaces them with the new instance's views.
     */
    private static NativeExpressAdView google_ad;
    private static RelativeLayout mainLayout;
    private static View mMVAdView;
    private static NativeAd nativeAd_fb;
    private static View nativeAd_fb_Container;
    private static MvNativeHandler mMVNativeHandle;
    private static Campaign mMVCampaign;
    /**
     * Set in onCreate before initView, which finds the AdMob container through it; the Facebook
     * loader also builds each NativeAd with it.
     */
    private static Activity mContext;
    private TextView tv_time;
    private TextView tv_year_time;
    private TextView week;
    /**
     * Fires on a background thread; pauseTimer cancels it and clears the reference.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tag", "LockScreenActivity.onCreate:锁屏页面已经创建");
        // Together these flags let the window show over the lock screen and dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.my_lockscreen_hh);
        preloadWall();
        // mContext must be assigned before initView, which calls mContext.findViewById;
        // preloadWall does not use it, so it may run first.
        mContext = this;
        initView();
    }

    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * timer thread update the text views there; only what == 1 is handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_time.setText(TimeUtil.getTime());
                tv_year_time.setText(TimeUtil.getCurrentyearTime());
                week.setText("(" + TimeUtil.getWeek() + ")");
            }
        }
    };

    private void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_year_time = (TextView) findViewById(R.id.tv_year_time);
        week = (TextView) findViewById(R.id.week);
        // With no initial delay and a 5000 ms period, the clock appears at once and then refreshes
        // every five seconds, so the time shown can lag by up to five seconds.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 5000);

        // The AdMob view gets its unit and a 350x250 size here, but it only loads when
        // loadGoogleNative is chosen.
        LinearLayout ll_NativeExpressAdView = (LinearLayout) mContext.findViewById(R.id.NativeExpressAdView);
        google_ad = new NativeExpressAdView(mContext);
        ll_NativeExpressAdView.addView(google_ad);
        google_ad.setAdUnitId("YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        google_ad.setAdSize(new AdSize(350, 250));

        //load mobvista Native Ad

        LayoutInflater inflater = LayoutInflater.from(this);
        mainLayout = (RelativeLayout) findViewById(R.id.Loock_layout);
        // Inflated without a parent, added to the root layout, and hidden at the end of initView
        // until Mobvista is picked.
        mMVAdView = inflater.inflate(R.layout.mob_layout_ad, null);

        mainLayout.addView(mMVAdView);

        //load facebook native ad
        nativeAd_fb_Container = (LinearLayout) inflater.inflate(R.layout.locker_fb_layout, null);
        LinearLayout parent = (LinearLayout) mainLayout.findViewById(R.id.Parent_adview_tips);
        parent.addView(nativeAd_fb_Container);
        mMVAdView.setVisibility(View.GONE);
        // Starts caching a Mobvista campaign before any resume picks a network.
        preloadMvNative();

    }

    // randomly picks one native ad network to show
    private void playAd() {
        // Guards against a call before initView has built the views.
        if (google_ad == null || mMVAdView == null) {
            return;
        }

        // All three ad views are hidden first, so only the chosen network or its fallback becomes
        // visible.
        google_ad.setVisibility(View.GONE);
        nativeAd_fb_Container.setVisibility(View.GONE);
        mMVAdView.setVisibility(View.GONE);
        Random m = new Random();
        // nextInt(100) gives 0–99: 0–50 (51 values) picks Facebook, 51–80 (30 values) AdMob, 81–99
        // (19 values) Mobvista; for example, 64 fails the first test and passes the second, so
        // AdMob loads.
        int nNum = m.nextInt(100);
        if (nNum <= 50) {
            loadFacebookNativeAd();
        } else if (nNum <= 80) {
            loadGoogleNative();
        } else {
            mobvistaNativeAd();
        }
    }

    /**
     * Shows the AdMob view before the request so it holds its space while loading. On success it
     * counts an admob event; on failure it hides the view and falls through to Mobvista. Each call
     * replaces the previous listener.
     */
    private static void loadGoogleNative() {
        google_ad.setVisibility(View.VISIBLE);
        google_ad.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        google_ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                google_ad.setVisibility(View.VISIBLE);
                Analytics.countEvent("AdCount", "NativrTips", "admob");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                google_ad.setVisibility(View.GONE);
                mobvistaNativeAd();
            }
        });
        google_ad.loadAd(new AdRequest.Builder().build());
        google_ad.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the Mobvista SDK to preload one native campaign with its images for the native unit.
     */
    public static void preloadMvNative() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_NATIVE_UNIT_ID");
        preloadMap.put("ad_num", 1);
        preloadMap.put("isPreloadImg", true);
        sdk.preload(preloadMap);
    }

    /**
     * Builds a new handler on each call, bound to AppConfig.mainActivity rather than this
     * activity, and requests one campaign. The ad view is shown as soon as load() starts, before
     * any campaign arrives. On success the first campaign is stored, fillMVAdLayout draws it, and
     * another preload is queued. Load errors and frames are ignored, so the fallback chain stops
     * here.
     */
    private static void mobvistaNativeAd() {
        Map<String, Object> properties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_NATIVE_UNIT_ID");
        properties.put("ad_num", 1);
        mMVNativeHandle = new MvNativeHandler(properties, AppConfig.mainActivity);
        mMVNativeHandle.setAdListener(new MvNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int templete) {

                // A null or empty list leaves the view as it was and queues no new preload.
                if (campaigns != null && campaigns.size() > 0) {
                    mMVCampaign = campaigns.get(0);
                    fillMVAdLayout();
                    preloadMvNative();
                }
            }

            @Override
            public void onAdLoadError(String s) {
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
            }

            @Override
            public void onAdClick(Campaign campaign) {
            }
        });
        // The download callbacks only log start, finish and progress.
        mMVNativeHandle.setTrackingListener(new MvNativeHandler.NativeTrackingListener() {
            @Override
            public void onDownloadStart(Campaign campaign) {
                Log.e("pro", "start---");
            }

            @Override
            public void onDownloadFinish(Campaign campaign) {
                Log.e("pro", "finish---");
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("pro", "progress----" + i);
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onShowLoading(Campaign campaign) {
            }

            @Override
            public void onDismissLoading(Campaign campaign) {
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {
            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {
            }
        });

        mMVNativeHandle.load();
        mMVAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Requires mMVCampaign and mMVNativeHandle from mobvistaNativeAd. Title and description are
     * filled and registered at once. The cover image and icon load asynchronously and are
     * registered for clicks only after their drawable arrives; each is skipped when its URL is
     * empty. The button view is registered but gets no text here.
     */
    public static void fillMVAdLayout() {

        mMVAdView.setVisibility(View.VISIBLE);
        final ImageView imgBig = (ImageView) mMVAdView.findViewById(R.id.custom_mob_tv);
        final ImageView imgIcon = (ImageView) mMVAdView.findViewById(R.id.mob_icon);

        if (!TextUtils.isEmpty(mMVCampaign.getImageUrl())) {
            new ImageLoadTask(mMVCampaign.getImageUrl()) {
                @Override
                public void onRecived(Drawable drawable) {
                    imgBig.setImageDrawable(drawable);
                    mMVNativeHandle.registerView(imgBig, mMVCampaign);
                }
            }.execute();
        }

        if (!TextUtils.isEmpty(mMVCampaign.getIconUrl())) {
            new ImageLoadTask(mMVCampaign.getIconUrl()) {
                @Override
                public void onRecived(Drawable drawable) {
                    imgIcon.setImageDrawable(drawable);
                    mMVNativeHandle.registerView(imgIcon, mMVCampaign);
                }
            }.execute();
        }

        TextView tvAppName = (TextView) mMVAdView.findViewById(R.id.title_id);
        tvAppName.setText(mMVCampaign.getAppName());
        mMVNativeHandle.registerView(tvAppName, mMVCampaign);
        TextView tvAppDesc = (TextView) mMVAdView.findViewById(R.id.description);
        tvAppDesc.setText(mMVCampaign.getAppDesc());
        mMVNativeHandle.registerView(tvAppDesc, mMVCampaign);

        TextView mTvButton = (TextView) mMVAdView.findViewById(R.id.buttonflashview);
        mMVNativeHandle.registerView(mTvButton, mMVCampaign);
    }

    /**
     * Replaces any earlier NativeAd with a new one tied to mContext. On error it hides the
     * container and falls back to AdMob. On load it fills title, social context, body,
     * call-to-action, AdChoices, icon and media, then registers four views for clicks.
     */
    private static void loadFacebookNativeAd() {
        // The ad of an earlier load gives up the container before a new one may take it.
        if (nativeAd_fb != null) {
            nativeAd_fb.unregisterView();
        }
        nativeAd_fb = new NativeAd(mContext, "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeAd_fb.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                nativeAd_fb_Container.setVisibility(View.GONE);
                loadGoogleNative();
                Log.e("facebook", "facebook native errorCode:" + adError.getErrorCode() + "ERROR MESSGE:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAd nativeAd = (NativeAd) ad;
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) nativeAd_fb_Container.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAd_fb_Container.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) nativeAd_fb_Container.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) nativeAd_fb_Container.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) nativeAd_fb_Container.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) nativeAd_fb_Container.findViewById(R.id.native_ad_call_to_action);
                LinearLayout ll_native_ad_action = (LinearLayout) nativeAd_fb_Container.findViewById(R.id.native_ad_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                LinearLayout adChoicesContainer = (LinearLayout) nativeAd_fb_Container.findViewById(R.id.ad_choices_container);
                // Each successful load puts its AdChoicesView in place of the earlier one.
                adChoicesContainer.removeAllViews();
                AdChoicesView adChoicesView = new AdChoicesView(AppConfig.mainActivity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(ll_native_ad_action);
                clickableViews.add(nativeAdIcon);
                // Register the title, CTA button, action area and icon to listen for clicks.
                nativeAd.registerViewForInteraction(nativeAd_fb_Container, clickableViews);
                nativeAd_fb_Container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        nativeAd_fb.loadAd();
        // The container is shown as soon as the request starts, before content arrives; onError
        // hides it again.
        nativeAd_fb_Container.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the wall activity by class name, and any exception is swallowed. If the class is
     * absent, forName throws before countEvent, so no wall event is counted.
     * FLAG_ACTIVITY_NEW_TASK starts the wall in its own task.
     */
    public void openWall() {
        try {
            Class aclass = Class.forName("com.mobvista.msdk.shell.MVActivity");
            Intent it = new Intent(this, aclass);
            it.putExtra("unit_id", "YOUR_MOBVISTA_WALL_UNIT_ID");
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Analytics.countEvent("AdCount", "Appwall", "Mobvista");
            this.startActivity(it);
        } catch (Exception e) {
        }

    }

    /**
     * Runs in onCreate so the wall unit is preloaded before a circle tap reaches openWall.
     */
    public void preloadWall() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 3);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_WALL_UNIT_ID");
        sdk.preload(preloadMap);
    }

    /**
     * Each resume hides all ads and draws a network again, so returning to the lock screen
     * requests a new ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume();
        playAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause();
        // Queues another Mobvista native preload each time the screen leaves the foreground.
        preloadMvNative();
    }


    /**
     * Empty and without a super call, so the back key does not close the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Vibrates for 200 ms on close, then cancels the timer and drops pending messages so no update
     * reaches the views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        virbate();
        pauseTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void virbate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Clears the field after cancel so a second call does nothing.
     */
    public void pauseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Both circle ids open the app wall; any other view id is ignored.
     */
    public void clickon(View v) {
        switch (v.getId()) {
            case R.id.small_circle_left:
                openWall();
                break;
            case R.id.small_right_top_circle:
                openWall();
                break;
            default:
                break;
        }
    }

}
