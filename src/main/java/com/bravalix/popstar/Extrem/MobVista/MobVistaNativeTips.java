/*
 * Shows one MobVista native ad in a slot that is inflated into the main activity's layout.
 * loadNative must run first: it adds the hidden slot view, which showAd and fillMVAdLayout then
 * use. showAd(true) builds a handler and starts a load, and its listener hands the first campaign
 * to fillMVAdLayout, which fills and shows the view. showAd(false) hides the slot and preloads
 * again. The methods share static state: the slot view, the current handler, the current campaign
 * and the show flag that an answering load checks.
 */
package com.bravalix.popstar.Extrem.MobVista;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.Util.ButtonflashView;
import com.bravalix.popstar.exterme.R;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobVistaNativeTips {
    public static final String TAG = "MobVistaNativeTips";
    /**
     * Null until loadNative runs, so showAd and fillMVAdLayout need loadNative to have been called
     * first.
     */
    private static View mAdView;
    /**
     * Replaced by each showAd(true); callbacks that run later use whichever handler is current at
     * that moment.
     */
    private static MvNativeHandler mNativeHandle;
    /**
     * Set in onAdLoaded just before fillMVAdLayout reads it.
     */
    private static Campaign mCampaign;
    private static RelativeLayout mainLayout;
    // the last showAd call; a load that answers after the slot was hidden leaves it hidden
    private static boolean bIsShowing = false;

    /**
     * Must run once before any showAd, since it creates the view that showAd hides or fills.
     */
    public static void loadNative() {
        LayoutInflater layoutInflater=LayoutInflater.from(AppConfig.mainActivity);
        mainLayout=(RelativeLayout)AppConfig.mainActivity.findViewById(R.id.main_layout);
        mAdView=layoutInflater.inflate(R.layout.mob_layout_ad,null);
        mainLayout.addView(mAdView);
        preloadNative();
        // The slot stays hidden until a load delivers a campaign through showAd(true).
        mAdView.setVisibility(View.GONE);

    }

    /**
     * Uses the same unit id and the same template as the handler built in showAd, and is called
     * again after each hide and each displayed ad.
     */
    public static void preloadNative() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_MOBVISTA_NATIVE_UNIT_ID");
        List<MvNativeHandler.Template> list = new ArrayList<>();
        list.add(new MvNativeHandler.Template(2, 1));
        // The SDK helper turns the template list into the string form the preload map takes.
        preloadMap.put("native_info", MvNativeHandler.getTemplateString(list));
        sdk.preload(preloadMap);
    }
    /**
     * False hides the slot and preloads the next ad. True creates a fresh handler on every call,
     * and the view is shown only later, when a load returns at least one campaign while the slot
     * is still to be shown.
     */
    public static void showAd(boolean bIsShow) {
        // Stored before any other step, so a load that is still in flight checks the latest
        // request when it answers.
        bIsShowing = bIsShow;
        if (! bIsShow) {
            mAdView.setVisibility(View.GONE);
            preloadNative();
            return;
        }
        Map<String, Object> properties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_NATIVE_UNIT_ID");
        // A new handler is made on every show request and replaces the one held in the field.
        mNativeHandle = new MvNativeHandler(properties, AppConfig.mainActivity);
        mNativeHandle.addTemplate(new MvNativeHandler.Template(2, 1));
        mNativeHandle.setAdListener(new MvNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                Log.e(TAG, "onAdLoaded");
                // A null or empty list, or a slot hidden since the load began, leaves the view
                // untouched. Only the first campaign is displayed; the rest are just logged.
                if (bIsShowing && campaigns != null && campaigns.size() > 0) {
                    mCampaign = campaigns.get(0);
                    for(Campaign campaign:campaigns){
                        Log.i(TAG, campaign.getAppName());
                    }
                    // The view is filled before the next preload starts, so the shown campaign is
                    // already in mCampaign.
                    fillMVAdLayout();
                    preloadNative();
                }

            }

            @Override
            public void onAdLoadError(String message) {

            }

            @Override
            public void onAdClick(Campaign campaign) {

            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }
        });

        mNativeHandle.setTrackingListener(new MvNativeHandler.NativeTrackingListener() {
            @Override
            public void onDownloadStart(Campaign campaign) {
                Log.e("pro","start---");
            }

            @Override
            public void onDownloadFinish(Campaign campaign) {
                Log.e("pro","finish---");
            }

            @Override
            public void onDownloadProgress(int process) {
                Log.e("pro","progress----"+process);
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
        });
        // The result arrives later through the listener above, not as a return value.
        mNativeHandle.load();
    }
    /**
     * Needs mAdView from loadNative and mCampaign and mNativeHandle from showAd. The view becomes
     * visible first, the texts are set at once, and each image appears only when its task reports
     * a drawable.
     */
    public static void fillMVAdLayout() {
        mAdView.setVisibility(View.VISIBLE);
        final ImageView imgBig = (ImageView) mAdView.findViewById(R.id.custom_mob_tv);
        final ImageView imgIcon = (ImageView) mAdView.findViewById(R.id.mob_icon);

        // When a URL is empty, no task starts and the image view keeps whatever drawable it had
        // before.
        if(!TextUtils.isEmpty(mCampaign.getImageUrl())){
            new ImageLoadTask(mCampaign.getImageUrl()) {
                @Override
                public void onRecived(Drawable drawable) {
                    imgBig.setImageDrawable(drawable);
                    // The callback reads mNativeHandle and mCampaign when it runs, not when the
                    // task was started.
                    mNativeHandle.registerView(imgBig, mCampaign);

                }
            }.execute();
        }
        if(!TextUtils.isEmpty(mCampaign.getIconUrl())){
            new ImageLoadTask(mCampaign.getIconUrl()) {
                @Override
                public void onRecived(Drawable drawable) {
                    imgIcon.setImageDrawable(drawable);
                    mNativeHandle.registerView(imgIcon, mCampaign);

                }
            }.execute();
        }

        TextView tvAppName = (TextView) mAdView.findViewById(R.id.title_id);
        tvAppName.setText(mCampaign.getAppName());
        mNativeHandle.registerView(tvAppName, mCampaign);

        TextView tvAppDesc = (TextView) mAdView.findViewById(R.id.description);
        tvAppDesc.setText(mCampaign.getAppDesc());
        mNativeHandle.registerView(tvAppDesc, mCampaign);

        final ButtonflashView mTvButton = (ButtonflashView) mAdView.findViewById(R.id.buttonflashview);
        // The button gets no text here; it is only registered with the handler along with the
        // title and description.
        mNativeHandle.registerView(mTvButton, mCampaign);
    }
}
