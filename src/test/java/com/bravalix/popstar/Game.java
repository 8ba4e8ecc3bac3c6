package com.bravalix.popstar;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;

import com.batmobi.BatmobiLib;
import com.bravalix.popstar.Extrem.MobVista.MobVistaInterstitial;
import com.bravalix.popstar.Extrem.MobVista.MobVistaNativeBanaer;
import com.bravalix.popstar.Extrem.Util.admob.AdmobInterstitial;
import com.bravalix.popstar.Extrem.Util.admob.AdmobNativePass;
import com.bravalix.popstar.Extrem.Util.admob.AdmobNativeTips;
import com.bravalix.popstar.Extrem.facebook.FacebookNative;
import com.bravalix.popstar.Extrem.facebook.FbADNativeBaner;
import com.bravalix.popstar.Util.AppConfig;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.mobvista.msdk.MobVistaSDK;
import com.squareup.picasso.Picasso;
import com.vungle.publisher.VunglePub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Drives the app as Android and the game do, for the tests and the start run. */
public class Game {

    /**
     * Empties every ad inventory. The app's units keep their state in static fields, which
     * outlive one test in Robolectric's class loader: their counters and flags go back to zero,
     * as in a new process.
     */
    public static void reset() throws Exception {
        MobVistaSDK.inventory.clear();
        NativeAd.inventory.clear();
        BatmobiLib.inventory.clear();
        AdRequest.inventory = 0;
        VunglePub.inventory = 0;
        for (Class<?> unit : new Class<?>[] {MobVistaNativeBanaer.class, FacebookNative.class,
                FbADNativeBaner.class, AdmobNativeTips.class, AdmobNativePass.class,
                AdmobInterstitial.class, Picasso.class}) {
            for (Field field : unit.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    field.set(null, type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null);
                }
            }
        }
        ReflectionHelpers.setStaticField(MobVistaInterstitial.class, "bLoadFailed", false);
    }

    /** Puts the Facebook app on the device, which the Facebook units ask for before loading. */
    public static void installFacebook() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts the app as Android does: its launcher, created, started and resumed. */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The game's request to the app, as the engine sends it. */
    public static void send(int what, int arg1, int arg2) {
        AppConfig.mainHandler.sendMessage(Message.obtain(AppConfig.mainHandler, what, arg1, arg2));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while downloads finish off it. The clock
     * moves on too, for Picasso, which hands its images on after a delay.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }

    /** A small image file of the given width, as a file: URL. */
    public static String image(int width) throws Exception {
        File file = Files.createTempFile("ad", ".png").toFile();
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /** What was logged under the tag, in order. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
