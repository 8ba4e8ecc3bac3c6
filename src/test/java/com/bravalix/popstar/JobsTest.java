/*
 * Robolectric tests that reset the ad units, launch MainActivity through Game and drive it with
 * the messages the engine posts to AppConfig.mainHandler. Message 1 opens the store page, message
 * 3 shows the ad type chosen by arg1, and message 4 hides that type. Results are read from views,
 * started intents, service and notification shadows, and the log lines Game.log collects, so many
 * assertions rest on exact log text. A test that starts the app a second time calls reset again
 * first, since the first run leaves inventories drawn and unit statics set.
 */
package com.bravalix.popstar;

import static com.bravalix.popstar.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.batmobi.BatmobiLib;
import com.bravalix.popstar.Extrem.Util.admob.AdmobNativePass;
import com.bravalix.popstar.Extrem.Util.admob.AdmobNativeTips;
import com.bravalix.popstar.Extrem.facebook.FacebookInterstitial;
import com.bravalix.popstar.Extrem.facebook.FacebookNative;
import com.bravalix.popstar.Extrem.facebook.FbADNativeBaner;
import com.bravalix.popstar.Extrem.lockerScreen.AppApplyLockScreenService;
import com.bravalix.popstar.Extrem.lockerScreen.LockScreenActivity;
import com.bravalix.popstar.Extrem.lockerScreen.LockScreenUtil;
import com.bravalix.popstar.Extrem.lockerScreen.TimeUtil;
import com.bravalix.popstar.Util.AppConfig;
import com.bravalix.popstar.exterme.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.shell.MVActivity;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** One test a job, each run from its start: MainActivity, the game's messages, the screen going off. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The single Robolectric application that the activity, the lock screen service and the
     * broadcasts all go through; its shadow records started services and activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * The fourth Campaign argument holds the tips image (see the tips test) and is left null here;
     * icon may be null, as the slot tests need.
     */
    private static Campaign campaign(String name, String icon) {
        return new Campaign(name, name + " text", icon, null);
    }

    /**
     * Matches whole messages only, so a message whose text differs in any way counts as zero.
     */
    private static int count(String tag, String message) {
        return Collections.frequency(log(tag), message);
    }

    /**
     * Several units are hidden by setting GONE on the container around a view, so the tests read
     * visibility there.
     */
    private static View parent(MainActivity activity, int id) {
        return (View) activity.findViewById(id).getParent();
    }

    @Test
    public void startSetsUpEveryUnitHiddenAndPostsTheReminder() {
        MainActivity activity = start();
        // The Cocos2d-x surface must be the first child of gameviewLay.
        assertTrue(((ViewGroup) activity.findViewById(R.id.gameviewLay)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ViewGroup express = activity.findViewById(R.id.adViewExpress);
        assertEquals(2, express.getChildCount());
        for (View unit : new View[] {activity.findViewById(R.id.adView), activity.findViewById(R.id.mobvista_banner_rl_root),
                express.getChildAt(0), express.getChildAt(1), parent(activity, R.id.img1),
                parent(activity, R.id.custom_mob_tv), parent(activity, R.id.native_ad_icon)}) {
            // Every unit starts GONE, so any unit shown in a later test was shown by a message.
            assertEquals(View.GONE, unit.getVisibility());
        }
        assertSame(app, AppConfig.context);
        // Start turns on the setting that the lock screen service's receiver checks before it
        // opens the lock screen.
        assertEquals("1", LockScreenUtil.getString("isLockScreen", "0", app));
        assertEquals(AppApplyLockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // getNotification returns null when nothing was posted under id 10, and the next line
        // would then throw.
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertEquals(app.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void storePageOpensTheAppsMarketPage() {
        MainActivity activity = start();
        send(1, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.bravalix.popstar.exterme", intent.getDataString());
        // on a device with no store app the request is dropped and the game goes on
        shadowOf(app).checkActivities(true);
        // With checkActivities on, an intent that no activity handles throws, so this send passes
        // only if MainActivity catches the failure and keeps running.
        send(1, 0, 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstInterstitialShowsAdmobAndLogsIn() {
        start();
        // AdRequest.inventory counts the fake AdMob fills left; two lets both requests here show
        // AdMob, as the counts check.
        AdRequest.inventory = 2;
        // The first interstitial request also brings the login callback, counted once.
        send(3, 3, 2);
        assertEquals(1, count("Cocos2dxHelper", "loginCallback"));
        assertEquals(1, count("Analytics", "countEvent AdCount Interstital Admob"));
        send(3, 3, 0);
        assertEquals(2, count("Analytics", "countEvent AdCount Interstital Admob"));
    }

    @Test
    public void withoutAdmobFillTheLoginStillComesAndMobVistaShows() {
        // Start's loads draw on this inventory, so this campaign is there for them; the second
        // campaign is added only after start.
        MobVistaSDK.inventory.add(campaign("first", null));
        start();
        MobVistaSDK.inventory.add(campaign("next", null));
        send(3, 3, 2);
        assertEquals(1, count("Cocos2dxHelper", "loginCallback"));
        assertEquals(1, count("InterstitialActivity", "onInterstitialShowSuccess"));
        send(3, 3, 0);
        assertEquals(2, count("InterstitialActivity", "onInterstitialShowSuccess"));
        assertEquals(1, count("Analytics", "countEvent AdCount Interstital MobVista"));
        // the failed AdMob request is made again when the game next asks for an interstitial
        AdRequest.inventory = 1;
        // With a single fill, these two requests count exactly one AdMob show between them.
        send(3, 3, 0);
        send(3, 3, 0);
        assertEquals(1, count("Analytics", "countEvent AdCount Interstital Admob"));
    }

    @Test
    public void completedVideoRewardsTheRequestThatStartedIt() throws Exception {
        // One Vungle fill, so the video below is served by Vungle and not MobVista.
        VunglePub.inventory = 1;
        start();
        // Message 3 with arg1 1 asks for the video, and arg2 7 is the id; the reward must come
        // back as id 7, type 1.
        AppConfig.mainHandler.sendMessage(Message.obtain(AppConfig.mainHandler, 3, 1, 7));
        // send idles the looper, which handles the queued video request and then this hide.
        send(4, 6, 0);
        assertEquals(1, count("Cocos2dxHelper", "adCallback id=7 type=1"));
        assertEquals(1, count("Analytics", "countEvent AdCount watchVedio VungleReward"));

        // After reset Vungle has no fill, so MobVista serves the video in this second run.
        reset();
        MobVistaSDK.inventory.add(campaign("interstitial", null));
        MobVistaSDK.inventory.add(campaign("video", null));
        MobVistaSDK.inventory.add(campaign("next video", null));
        start();
        // arg1 2 picks the MobVista video type, and the reward carries type 2 and id 9.
        send(3, 2, 9);
        assertEquals(1, count("Cocos2dxHelper", "adCallback id=9 type=2"));
        assertEquals(1, count("Analytics", "countEvent AdCount watchVedio MobVistaReward"));
        // The third campaign is there for the video loaded again after the first view, so the same
        // request is rewarded a second time.
        send(3, 2, 9);
        assertEquals(2, count("Cocos2dxHelper", "adCallback id=9 type=2"));
    }

    @Test
    public void appWallOpensTheWallScreenOfItsUnit() {
        MainActivity activity = start();
        send(3, 4, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MVActivity.class.getName(), intent.getComponent().getClassName());
        // The unit_id extra tells MVActivity which MobVista wall to show.
        assertEquals("8946", intent.getStringExtra("unit_id"));
    }

    @Test
    public void bannerShowsOneSourceAndFillsTheFourSlots() throws Exception {
        // Batmobi images of widths 1 to 4, so each slot's drawable width below shows which source
        // filled it.
        for (int width = 1; width <= 4; width++) {
            BatmobiLib.inventory.add(new com.batmobi.Ad(image(width)));
        }
        // The first two campaigns go to start's interstitial and video loads; the next two feed
        // slots 3 and 4.
        MobVistaSDK.inventory.add(campaign("interstitial", null));
        MobVistaSDK.inventory.add(campaign("video", null));
        MobVistaSDK.inventory.add(campaign("slot 3", image(5)));
        MobVistaSDK.inventory.add(campaign("slot 4 without icon", null));
        installFacebook();
        NativeAd.inventory.add(new NativeAd("tips", "social", "body", "Install", image(6)));
        NativeAd.inventory.add(new NativeAd("banner", "social", "body", "Install", image(7)));
        MainActivity activity = start();
        View admob = activity.findViewById(R.id.adView);
        View facebook = activity.findViewById(R.id.mobvista_banner_rl_root);
        View fourSlots = parent(activity, R.id.img1);

        // arg2 7 shows the AdMob banner alone; arg2 8 below switches to the other two sources.
        send(3, 6, 7);
        assertTrue(admob.isShown());
        assertFalse(facebook.isShown() || fourSlots.isShown());
        send(3, 6, 8);
        assertFalse(admob.isShown());
        // Used as exclusive or: exactly one of the Facebook banner and the four slots is shown.
        assertTrue(facebook.isShown() != fourSlots.isShown());
        // Whether or not it is shown, the Facebook banner has bound the ad titled "banner".
        assertEquals("banner", ((TextView) activity.findViewById(R.id.mobvista_banner_tv_title)).getText().toString());
        int[] slots = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        // Slot 3 shows its campaign icon (width 5); slot 4's campaign has none, so it falls back
        // to the fourth Batmobi image (width 4).
        int[] widths = {1, 2, 5, 4};
        for (int i = 0; i < slots.length; i++) {
            ImageView slot = activity.findViewById(slots[i]);
            // Images load off the main thread, so await polls until the slot has a drawable.
            assertTrue(await(() -> slot.getDrawable() != null));
            assertEquals(widths[i], slot.getDrawable().getIntrinsicWidth());
        }

        // each Facebook ad that is bound again keeps one AdChoices mark
        NativeAd.inventory.add(new NativeAd("banner 2", "social", "body", "Install", image(8)));
        NativeAd.inventory.add(new NativeAd("tips 2", "social", "body", "Install", image(9)));
        FbADNativeBaner.showAd(true);
        FbADNativeBaner.showAd(false);
        FacebookNative.showAd(true);
        FacebookNative.showAd(false);
        idle();
        // Both new ads were drawn, so each root was bound a second time before its AdChoices
        // children are counted.
        assertTrue(NativeAd.inventory.isEmpty());
        for (int root : new int[] {R.id.mobvista_banner_rl_root, R.id.Parent_adview_tips}) {
            assertEquals(1, ((ViewGroup) activity.findViewById(root).findViewById(R.id.ad_choices_container)).getChildCount());
        }

        // with no Batmobi ad to fall back on, slots whose campaigns have no icon stay empty
        reset();
        // After reset there are no Batmobi ads, and none of these campaigns has an icon.
        for (String name : new String[] {"interstitial", "video", "slot 3", "slot 4"}) {
            MobVistaSDK.inventory.add(campaign(name, null));
        }
        MainActivity again = start();
        // Lets start's loads draw all four campaigns before img3 is checked.
        idle();
        assertTrue(MobVistaSDK.inventory.isEmpty());
        // Slot 3's campaign has no icon and there is no Batmobi image, so img3 stays empty.
        assertNull(((ImageView) again.findViewById(R.id.img3)).getDrawable());
    }

    @Test
    public void tipsFallBackToMobVistaWhenTheOthersHaveNoFill() throws Exception {
        // Facebook is not installed here and AdMob has no fill after reset, so only MobVista can
        // fill the tips.
        MainActivity activity = start();
        MobVistaSDK.inventory.add(new Campaign("tip", "tip text", image(3), image(6)));
        send(3, 5, 6);
        assertTrue(parent(activity, R.id.title_id).isShown());
        assertEquals("tip", ((TextView) activity.findViewById(R.id.title_id)).getText().toString());
        ImageView image = activity.findViewById(R.id.custom_mob_tv);
        assertTrue(await(() -> image.getDrawable() != null));
        // The tips image is the campaign's fourth argument (width 6), not its icon (width 3).
        assertEquals(6, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void hidingHidesEveryAdOfTheTypeAndLoadsAgain() {
        MainActivity activity = start();
        MobVistaSDK.inventory.add(campaign("tip", null));
        // Facebook is not installed here, so the four slots are what shows for arg2 8.
        send(3, 6, 8);
        send(3, 5, 6);
        View fourSlots = parent(activity, R.id.img1);
        View tips = parent(activity, R.id.title_id);
        assertTrue(fourSlots.isShown() && tips.isShown());

        for (int i = 0; i < 4; i++) {
            // Four Batmobi ads for the new round that the hide loads, since the last round was
            // shown.
            BatmobiLib.inventory.add(new com.batmobi.Ad(null));
        }
        send(4, 6, 0);
        assertFalse(fourSlots.isShown() || activity.findViewById(R.id.adView).isShown()
                || activity.findViewById(R.id.mobvista_banner_rl_root).isShown());
        // The hide drew all four ads, so it did ask for a new round.
        assertTrue(BatmobiLib.inventory.isEmpty());
        send(4, 5, 0);
        assertFalse(tips.isShown());
        // a tips ad that comes in after the tips were hidden stays hidden
        MobVistaSDK.inventory.add(campaign("late", null));
        // Queued without idling, so this show request and the hide that follows are handled in one
        // idle, with the hide second.
        AppConfig.mainHandler.sendMessage(Message.obtain(AppConfig.mainHandler, 3, 5, 6));
        send(4, 5, 0);
        assertTrue(MobVistaSDK.inventory.isEmpty());
        assertFalse(tips.isShown());
        // each reload replaces the AdMob views, which count as loaded only once the new ones load
        AdRequest.inventory = 2;
        // With two fills, the reload made by this hide succeeds for both the tips and the pass
        // views.
        send(4, 5, 0);
        assertTrue(AdmobNativeTips.isLoad() && AdmobNativePass.isLoad());
        // No fill is left, so this reload replaces both views and neither counts as loaded.
        send(4, 5, 0);
        assertFalse(AdmobNativeTips.isLoad() || AdmobNativePass.isLoad());
        ViewGroup express = activity.findViewById(R.id.adViewExpress);
        // Replacing leaves exactly two children in adViewExpress, and neither is shown.
        assertEquals(2, express.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertFalse(express.getChildAt(i).isShown());
        }
    }

    @Test
    public void screenOffOpensTheLockScreenWithClockAndOneAd() throws Exception {
        start();
        // Built from the intent start fired, so the service's screen-off receiver is registered
        // before the broadcast.
        Robolectric.buildService(AppApplyLockScreenService.class, shadowOf(app).getNextStartedService()).create();
        MobVistaSDK.inventory.add(campaign("lock", null));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The receiver starts the activity from a context that is not an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, intent).setup();
        LockScreenActivity lock = controller.get();
        TextView time = lock.findViewById(R.id.tv_time);
        // The clock text is filled after the activity starts, so await waits for it before the
        // HH:mm check.
        assertTrue(await(() -> time.length() > 0));
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(TimeUtil.getCurrentyearTime(), ((TextView) lock.findViewById(R.id.tv_year_time)).getText().toString());
        assertEquals("(" + TimeUtil.getWeek() + ")", ((TextView) lock.findViewById(R.id.week)).getText().toString());
        TextView title = lock.findViewById(R.id.title_id);
        assertEquals("lock", title.getText().toString());
        assertTrue(title.isShown());
        // The MobVista ad fills the title and button; the Facebook icon and the AdMob express view
        // stay hidden.
        assertTrue(lock.findViewById(R.id.buttonflashview).hasOnClickListeners());
        assertFalse(lock.findViewById(R.id.native_ad_icon).isShown());
        assertFalse(((ViewGroup) lock.findViewById(R.id.NativeExpressAdView)).getChildAt(0).isShown());

        for (int circle : new int[] {R.id.small_circle_left, R.id.small_right_top_circle}) {
            // Each small circle opens a MobVista wall screen.
            lock.findViewById(circle).performClick();
            assertEquals(MVActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        }
        lock.onBackPressed();
        // Back does not close the lock screen.
        assertFalse(lock.isFinishing());
        controller.pause().stop().destroy();
        // By teardown the last vibration requested lasted 200 ms, and the timer field is null
        // after destroy.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertNull(ReflectionHelpers.getField(lock, "timer"));
    }

    @Test
    public void facebookInterstitialAndPreferenceHelpersWorkForTheirCallers() {
        start();
        // One Facebook fill, so the first init loads an interstitial and the second, after the
        // show, finds none.
        NativeAd.inventory.add(new NativeAd("interstitial", "social", "body", "Install", null));
        FacebookInterstitial.init();
        idle();
        assertTrue(FacebookInterstitial.isLoadInterstitial());
        FacebookInterstitial.showInterstitialAd();
        idle();
        assertFalse(FacebookInterstitial.isLoadInterstitial());
        FacebookInterstitial.init();
        idle();
        assertFalse(FacebookInterstitial.isLoadInterstitial());
        // Over both inits and the show, the message "FbADManger" is logged exactly once.
        assertEquals(1, count("FbADManger", "FbADManger"));

        // Each typed put is read back by the getter of the same type.
        LockScreenUtil.putInt("int", 3, app);
        LockScreenUtil.putLong("long", 4L, app);
        LockScreenUtil.putBoolean("boolean", true, app);
        LockScreenUtil.putFloat("float", 0.5f, app);
        assertEquals(3, LockScreenUtil.getInt("int", 0, app));
        assertEquals(4L, LockScreenUtil.getLong("long", 0L, app));
        assertTrue(LockScreenUtil.getBoolean("boolean", false, app));
        assertEquals(0.5f, LockScreenUtil.getFloat("float", 0f, app), 0f);
        // a key of another type reads as 0, not as the default
        assertEquals(0L, LockScreenUtil.getLong("int", 9L, app));
    }
}
