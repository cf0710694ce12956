// Stand-in for Google Mobile Ads (play-services-ads), not the SDK: no network, no ad server.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** A native ad with plain text fields, made by the stand-in AdLoader. */
public class NativeAd {
    private final String headline;
    private final String callToAction;
    private final String price;
    private final String store;
    private final Double starRating;
    private final Image icon;

    /**
     * Unlike the SDK, whose NativeAd is abstract, this one is built directly.
     */
    public NativeAd(String headline, String callToAction, String price, String store, Double starRating, Image icon) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public Image getIcon() {
        return icon;
    }

    /** Nothing is held outside this object, so there is nothing to release. */
    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
