/*
 * Fills a hidden four-slot banner with icons from two networks and shows or hides it on request.
 * Slots 1 and 2 take Batmobi ads 0 and 1; slots 3 and 4 take MobVista campaigns 0 and 1, with
 * Batmobi ads 2 and 3 as fallback. loadNative must run once first, because every other method uses
 * addview. nRequestLocker counts load requests, so hiding the banner starts a new round of loads
 * only when none are pending.
 */
package com.bravalix.popstar.Extrem.MobVista;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.batmobi.Ad;
import com.batmobi.AdError;
import com.batmobi.BatAdBuild;
import com.batmobi.BatAdType;
import com.batmobi.BatNativeAd;
import com.batmobi.BatmobiLib;
import com.batmobi.IAdListener;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobVistaNativeBanaer {
    private static final String TAG = "MobVistaNative";
    /**
     * Four-slot layout inflated by loadNative and attached, hidden, under the Parent_adview_baner
     * container.
     */
    private static LinearLayout addview;
    /**
     * Replaced by each LoadMv call; fillBannerLayout registers views on whichever handler is
     * current.
     */
    private static MvNativeHandler nativeHandle = null;
    /**
     * Last Batmobi result; anothFill reads it for slots 3 and 4, and it stays null until the first
     * Batmobi load finishes.
     */
    private static BatNativeAd mBatNativeAd = null;
    // number of pending ad requests; a new round is loaded only when it drops to zero
    private static int nRequestLocker = 0;
    public static void loadNative(){
    	
    	LinearLayout rootAdview =  (LinearLayout) AppConfig.mainActivity.findViewById(R.id.Parent_adview_baner);  
        addview = (LinearLayout) LayoutInflater.from(AppConfig.mainActivity).inflate(R.layout.four_bat_layout, null);
        // The wrapper is attached before any load starts, so load callbacks find addview already
        // set.
        rootAdview.addView(addview);
        addview.setVisibility(View.GONE);
        preLoad();
        loadBat();
        LoadMv();
    }
    
    /**
     * Asks the MobVista SDK to preload unit 8945 with the same template LoadMv adds, and runs
     * again after each MobVista load.
     */
    public static void preLoad() {
    	MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();  
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		preloadMap.put("layout_type", 0);
		preloadMap.put("unit_id", "8945");
		List<MvNativeHandler.Template> list = new ArrayList<MvNativeHandler.Template>();
		list.add(new MvNativeHandler.Template(3, 2));
		preloadMap.put("native_info", MvNativeHandler.getTemplateString(list));
		sdk.preload(preloadMap);
    }
    
    
    public static void loadBat() {
    	// Counted before the request is sent; only onAdError takes it back, so a finished load
    	// stays counted until showAd(true) lowers it.
    	nRequestLocker = nRequestLocker + 1;
    	BatAdBuild.Builder build = new BatAdBuild.Builder(AppConfig.mainActivity, "YOUR_BATMOBI_PLACEMENT_ID",BatAdType.NATIVE.getType(),
				new IAdListener() {
					@Override
					public void onAdLoadFinish(List<Object> obj) {
						// Only the first element of the result is used, and only when it is a
						// BatNativeAd.
						if (obj.get(0) instanceof BatNativeAd) {
							
							ImageView ad_bat_1 = (ImageView) addview.findViewById(R.id.img1);
                            ImageView ad_bat_2 = (ImageView) addview.findViewById(R.id.img2);


							mBatNativeAd  =  (BatNativeAd) obj.get(0);

							Ad item1 = (Ad) mBatNativeAd.getAds().get(0);
							Picasso.with(AppConfig.mainActivity).load(item1.getIcon()).into(ad_bat_1);
							mBatNativeAd.registerView(ad_bat_1, item1);

                            // With a single ad, slot 2 keeps what it showed.
                            if (mBatNativeAd.getAds().size() > 1) {
                                Ad item2 = (Ad) mBatNativeAd.getAds().get(1);
                                Picasso.with(AppConfig.mainActivity).load(item2.getIcon()).into(ad_bat_2);
                                mBatNativeAd.registerView(ad_bat_2, item2);
                            }
						}
					}
					
					@Override
					public void onAdError(AdError adError) {
                        nRequestLocker = nRequestLocker - 1;

                    }	

					@Override
					public void onAdClosed() {
				
						
					}

					@Override
					public void onAdClicked() {
						
						
					}

					@Override
					public void onAdShowed() {
						
						
					}
				});
		// Four ads are asked for, one per slot: indexes 0 and 1 go to slots 1 and 2 here, and 2
		// and 3 are kept for anothFill.
		build.setAdsNum(4);
		build.setCreatives("320x200");
		BatmobiLib.load(build.build());
    }
    
    public static void showAd(boolean bIsShow) {

        if ( !bIsShow ) {
            addview.setVisibility(View.GONE);
            // Example: loadNative counts 2, and both loads succeed and stay at 2. showAd(true)
            // takes it to 0, so the next hide sees 0 and starts both loads again, back to 2. While
            // the count is above 0, hiding only hides.
            if ( nRequestLocker <= 0 ) {
                loadBat();
                LoadMv();
            }
        }else {
            addview.setVisibility(View.VISIBLE);
            nRequestLocker = nRequestLocker -1;
			nRequestLocker = nRequestLocker -1;
			// A round with an error, or shown twice, stops at 0, so a later hide still waits for
			// the requests it makes.
			if ( nRequestLocker < 0 ) {
				nRequestLocker = 0;
			}
        }
    }
    
    protected static void LoadMv() {
    	// Like loadBat, counted up front and taken back only in onAdLoadError.
    	nRequestLocker = nRequestLocker + 1;
    	Map<String, Object> properties = MvNativeHandler.getNativeProperties("8945");
        nativeHandle = new MvNativeHandler(properties, AppConfig.mainActivity);
        nativeHandle.addTemplate(new MvNativeHandler.Template(3, 2));
        nativeHandle.setAdListener(new MvNativeHandler.NativeAdListener() {

			@Override
			public void onAdLoaded(List<Campaign> campaigns, int template) {
				Log.e(TAG, "onAdLoaded:");
				// Fills slots 3 and 4 and then preloads again; a successful load does not lower
				// nRequestLocker.
				fillBannerLayout(campaigns);
                preLoad();
			}

			@Override
			public void onAdLoadError(String message) {
                nRequestLocker = nRequestLocker - 1;

                Log.e(TAG, "onAdLoadError:"+message);
				
			}

			@Override
			public void onAdFramesLoaded(List<Frame> list) {

				
			}

			@Override
			public void onAdClick(Campaign campaign) {

				Log.e(TAG, "onAdClick");
			}
		});
        nativeHandle.load();
        
    }
    
    protected static void fillBannerLayout(List<Campaign> campaigns) {
    	// A null or empty list leaves slots 3 and 4 unchanged. A single campaign fills slot 3, and
    	// slot 4 takes the Batmobi fallback.
    	if ( campaigns != null && campaigns.size() > 0 ) {
    		ImageView ad_bat_3 = (ImageView) addview.findViewById(R.id.img3);
            ImageView ad_bat_4 = (ImageView) addview.findViewById(R.id.img4);
        	Campaign campaign3 = campaigns.get(0);
        	
        	if ( !TextUtils.isEmpty( campaign3.getIconUrl() ) ) {
        		// ImageLoadTask sets the icon in onRecived once it has the drawable, while the
        		// view is registered for the campaign right away, before the icon appears.
        		new ImageLoadTask(campaign3.getIconUrl()) {
                    public void onRecived(Drawable result) {
                        ad_bat_3.setImageDrawable(result);
                    }
                }.execute();
                nativeHandle.registerView(ad_bat_3, campaign3);
			}else {
	        	anothFill(3);
			}

        	Campaign campaign4 = campaigns.size() > 1 ? campaigns.get(1) : null;

        	if ( campaign4 != null && !TextUtils.isEmpty( campaign4.getIconUrl() ) ) {
        		 new ImageLoadTask(campaign4.getIconUrl()) {
                     public void onRecived(Drawable result) {
                         ad_bat_4.setImageDrawable(result);
                     }
                 }.execute();
        		 nativeHandle.registerView(ad_bat_4, campaign4);
			}else {
	        	anothFill(4);
			}
		}
    }

    // fills a slot with a Batmobi ad when the MobVista campaign has no icon
    private static void anothFill(int nNum) {
    	// With no Batmobi ad for the slot (none loaded yet, or fewer than four), it stays as it was.
    	if ( mBatNativeAd == null || mBatNativeAd.getAds().size() < nNum ) {
    		return;
    	}
    	if ( nNum == 3 ) {
    		ImageView ad_bat_3 = (ImageView) addview.findViewById(R.id.img3);
			
			// Slot 3 takes Batmobi ad index 2 and slot 4 index 3.
			Ad item3 = (Ad) mBatNativeAd.getAds().get(2);
			Picasso.with(AppConfig.mainActivity).load(item3.getIcon()).into(ad_bat_3);
			mBatNativeAd.registerView(ad_bat_3, item3);
		}
    	
    	if ( nNum == 4 ) {
    		ImageView ad_bat_4 = (ImageView) addview.findViewById(R.id.img4);
			
			Ad item4 = (Ad) mBatNativeAd.getAds().get(3);
			Picasso.with(AppConfig.mainActivity).load(item4.getIcon()).into(ad_bat_4);
			mBatNativeAd.registerView(ad_bat_4, item4);
		}
    }
    
}
