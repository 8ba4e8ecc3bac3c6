/*
 * Stand-in for a Facebook Audience Network native ad. No ad server is reached: the ads in
 * inventory stand for what the server would answer. It is empty unless a test or the start run
 * fills it; each load takes the first one and shows its content.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    public static final List<NativeAd> inventory = new ArrayList<NativeAd>();
    private AdListener listener;
    private String title;
    private String socialContext;
    private String body;
    private String callToAction;
    private Image icon;
    private List<View> registered = new ArrayList<View>();

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public NativeAd(Context context, String placementId) {
    }

    /** An ad of the inventory. */
    public NativeAd(String title, String socialContext, String body, String callToAction, String iconUrl) {
        this.title = title;
        this.socialContext = socialContext;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(iconUrl);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answer(() -> {
            NativeAd served = take();
            if (served == null) {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                return;
            }
            title = served.title;
            socialContext = served.socialContext;
            body = served.body;
            callToAction = served.callToAction;
            icon = served.icon;
            listener.onAdLoaded(this);
        });
    }

    public Image getAdIcon() {
        return icon;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        registered = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    /** The views registered for this ad stop answering clicks for it. */
    public void unregisterView() {
        for (View clickable : registered) {
            clickable.setOnClickListener(null);
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(image.getUrl()).into(imageView);
    }

    /** The first ad of the inventory, taken out of it, or null when it is empty. */
    static NativeAd take() {
        return inventory.isEmpty() ? null : inventory.remove(0);
    }

    /** Runs a server's answer on the main thread, after the call that asked for it has returned. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
