/*
 * Drives the app through one scripted session under Robolectric, printing what each step leaves
 * behind. run stocks the ad inventories, sets up MainActivity, sends it a fixed list of game
 * requests, and pauses and resumes it. It then runs the lock flow: the lock service is created,
 * the screen goes off, and the lock screen opens, is tapped and is destroyed. After each step,
 * report prints the visible views through describe, the newly started activities and the new
 * Cocos2dxHelper and Analytics log lines. The fields carry state from one report to the next, and
 * the lock screen is built from the intent that the previous report drained.
 */
package com.bravalix.popstar;

import static com.bravalix.popstar.Game.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.batmobi.BatmobiLib;
import com.bravalix.popstar.Extrem.lockerScreen.AppApplyLockScreenService;
import com.bravalix.popstar.Extrem.lockerScreen.LockScreenActivity;
import com.bravalix.popstar.exterme.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * README's start run: the app started as Android starts it, then the game's requests one by one,
 * then the screen going off. It asserts nothing; it prints what came of each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index of the first ShadowLog line not yet looked at, so that each report only looks at lines
     * added since the previous one.
     */
    private int logsSeen = 0;
    /**
     * The last activity intent that a report drained. The lock screen is built from it, so if the
     * screen-off step started no activity, it still holds an older intent, or null.
     */
    private Intent started;

    @Test
    public void run() throws Exception {
        reset();
        installFacebook();
        for (int i = 1; i <= 8; i++) {
            BatmobiLib.inventory.add(new com.batmobi.Ad(image(10 + i)));
        }
        for (int i = 1; i <= 8; i++) {
            // The fourth campaign has no icon URL, so a campaign without an icon is served as
            // well.
            MobVistaSDK.inventory.add(new Campaign("MobVista app " + i, "campaign " + i, i == 4 ? null : image(20 + i), image(40 + i)));
        }
        for (int i = 1; i <= 4; i++) {
            // Four Facebook ads. The stub takes one per native or interstitial load, so the fifth
            // such load answers no fill.
            NativeAd.inventory.add(new NativeAd("Facebook app " + i, "friends play it", "ad " + i, "Install", image(30 + i)));
        }
        // Five AdMob loads succeed; after that, the stub answers ERROR_CODE_NO_FILL.
        AdRequest.inventory = 5;
        VunglePub.inventory = 1;

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        report("MainActivity created, started and resumed", activity);
        // This is null when no notification with id 10 was posted, and the next line then throws.
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        print("  notification 10: " + reminder.extras.getString(Notification.EXTRA_TITLE) + " / "
                + reminder.extras.getString(Notification.EXTRA_TEXT));

        int[][] requests = {{3, 3, 2}, {3, 6, 8}, {3, 5, 6}, {3, 1, 5}, {3, 4, 0}, {4, 6, 0}, {4, 5, 0}, {1, 0, 0}};
        for (int[] request : requests) {
            send(request[0], request[1], request[2]);
            report("the game sends what " + request[0] + ", arg1 " + request[1] + ", arg2 " + request[2], activity);
        }
        controller.pause();
        controller.resume();
        report("paused and resumed", activity);

        // Only onCreate runs here: the service is built from the next service intent the app
        // started, but it is neither started nor bound through that intent.
        Robolectric.buildService(AppApplyLockScreenService.class, shadowOf(app).getNextStartedService()).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        report("the screen goes off with the lock service running", activity);
        ActivityController<LockScreenActivity> lockController = Robolectric.buildActivity(LockScreenActivity.class, started).setup();
        LockScreenActivity lock = lockController.get();
        report("the lock screen opens", lock);
        lock.findViewById(R.id.small_circle_left).performClick();
        report("the left circle is tapped", lock);
        lockController.pause().stop().destroy();
        report("the lock screen is destroyed", lock);
        print("  vibrated for " + shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() + " ms");
    }

    /** Prints the visible ad views and what they show, the activities started and the new log lines. */
    private void report(String step, android.app.Activity activity) throws Exception {
        // The counter sits in an array so that the lambda can change it; the condition first holds
        // on its 26th evaluation.
        int[] ticks = {0};
        await(() -> ++ticks[0] > 25);
        print("== " + step);
        print("  on screen:" + describe(activity.getWindow().getDecorView()));
        Intent intent;
        // Pops the started intents oldest first until none is left, so started ends up holding the
        // newest one.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started = intent;
            print("  activity started: " + intent.toUri(0));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            if (item.tag.equals("Cocos2dxHelper") || item.tag.equals("Analytics")) {
                print("  " + item.tag + ": " + item.msg);
            }
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }

    /** The visible views below view that show something, each under its id. */
    private static String describe(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return "";
        }
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) + "=" : " ";
        // An empty text adds nothing, so only labels that show something are listed.
        if (view instanceof TextView) {
            return ((TextView) view).length() == 0 ? "" : id + "\"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            return image == null ? "" : id + "[image " + image.getIntrinsicWidth() + "px]";
        }
        StringBuilder sb = new StringBuilder();
        // The AdMob stub views draw nothing, so they are noted by package name; their children are
        // still described below.
        if (view.getClass().getName().startsWith("com.google")) {
            sb.append(id).append("[AdMob ad]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
