/*
 * Stand-in for MobVista's native ad handler. A load answers with campaigns taken from
 * MobVistaSDK.inventory: as many as its templates ask for, or the "ad_num" property, else one;
 * with fewer there, it answers no fill.
 */
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.View;

import com.mobvista.msdk.MobVistaSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers a unit's properties and templates, then load posts its answer through MobVistaSDK.answer
 * to the listener given by setAdListener, with the first template's id, or 0 when there is none.
 * registerView makes a click on its view report the campaign to that same listener, so
 * setAdListener must come before load or any click.
 */
public class MvNativeHandler {

    public static class Template {
        private final int id;
        private final int adNum;

        public Template(int id, int adNum) {
            this.id = id;
            this.adNum = adNum;
        }
    }

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> list);

        void onAdClick(Campaign campaign);
    }

    public interface NativeTrackingListener {
        void onDownloadStart(Campaign campaign);

        void onDownloadFinish(Campaign campaign);

        void onDownloadProgress(int progress);

        void onStartRedirection(Campaign campaign, String url);

        void onFinishRedirection(Campaign campaign, String url);

        void onRedirectionFailed(Campaign campaign, String url);

        boolean onInterceptDefaultLoadingDialog();

        void onShowLoading(Campaign campaign);

        void onDismissLoading(Campaign campaign);
    }

    private final Map<String, Object> properties;
    private final List<Template> templates = new ArrayList<Template>();
    private NativeAdListener adListener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public static String getTemplateString(List<Template> templates) {
        StringBuilder sb = new StringBuilder("[");
        for (Template template : templates) {
            sb.append(sb.length() > 1 ? "," : "");
            sb.append("{\"id\":").append(template.id).append(",\"ad_num\":").append(template.adNum).append("}");
        }
        return sb.append("]").toString();
    }

    public void addTemplate(Template template) {
        templates.add(template);
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    /** No app download is started by the stand-in, so nothing is tracked. */
    public void setTrackingListener(NativeTrackingListener listener) {
    }

    public void load() {
        int count = 0;
        for (Template template : templates) {
            count += template.adNum;
        }
        if (count == 0) {
            count = properties.containsKey("ad_num") ? (Integer) properties.get("ad_num") : 1;
        }
        final int template = templates.isEmpty() ? 0 : templates.get(0).id;
        final int adNum = count;
        MobVistaSDK.answer(() -> {
            List<Campaign> campaigns = MobVistaSDK.take(adNum);
            if (campaigns.isEmpty()) {
                adListener.onAdLoadError("no fill");
            } else {
                adListener.onAdLoaded(campaigns, template);
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(v -> adListener.onAdClick(campaign));
    }
}
