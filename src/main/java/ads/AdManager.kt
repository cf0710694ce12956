package ads

import android.app.Activity
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.brinorio.animalsound.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.Objects

/**
 * Holds the app's single current native ad and interstitial. Every binder and listener writes to
 * these shared fields, so a newer load replaces the older ad.
 */
object AdManager {
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var interstitialAd: InterstitialAd? = null

    fun preloadInterstitial(activity: Activity) {
        val settings = activity.getSharedPreferences("ANIMALSOUND",0)
        val isRemoveAds = settings.getBoolean("IS_REMOVE_ADS",false)
        if(!isRemoveAds) {
            // one-time initialization of the ads SDK
            MobileAds.initialize(activity)
            // MobileAds.initialize written out with the SDK's internal names (kept out of the build):
            /*
            synchronized(mobileAdsSettingsManager.b) {
                // Flag d_5 is set inside the lock before any work runs, so concurrent or repeated
                // calls skip initialization. It stays true even when a RemoteException aborts the
                // work part way.
                if (!mobileAdsSettingsManager.d_5 && !mobileAdsSettingsManager.e) {
                    mobileAdsSettingsManager.d_5 = true
                    try {
                        if (k10.b == null) {
                            k10.b = k10()
                        }
                        k10.b.a(activity, null)
                        mobileAdsSettingsManager.c(activity)
                        mobileAdsSettingsManager.c.m2(p10())
                        mobileAdsSettingsManager.c.b()
                        mobileAdsSettingsManager.c.j2(
                            null,
                            d.f.b.b.c.b<Any?>(null)
                        )
                        Objects.requireNonNull(mobileAdsSettingsManager.f)
                        Objects.requireNonNull(mobileAdsSettingsManager.f)
                        nr.a(activity)
                        if (!mn.d.c.a(nr.c3)) {
                            // Where this branch runs, it installs yp on g_3 and logs that
                            // initialization is unavailable, while ad requests are still allowed.
                            if (!mobileAdsSettingsManager.b().endsWith("0")) {
                                d.f.b.b.b.l.a.O2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                                mobileAdsSettingsManager.g_3 = yp(mobileAdsSettingsManager)
                            }
                        }
                    } catch (e: RemoteException) {
                        d.f.b.b.b.l.a.m3("MobileAdsSettingManager initialization failed", e)
                    }
                }
            }
            */
            // This runs even when initialization was skipped or failed. The result arrives
            // asynchronously through InterstitialListener, so interstitialAd stays null until onAdLoaded is
            // called.
            InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().build(),
                InterstitialListener()
            )
        }
    }

    /**
     * Keeps interstitialAd in step with the latest load: a failure clears it and a success
     * replaces it. A stale ad is never kept after a failed reload.
     */
    class InterstitialListener : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            interstitialAd = null
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            interstitialAd = ad
        }
    }

    /**
     * When the stored IS_REMOVE_ADS flag is true, no request is made and the container is hidden.
     */
    fun loadNativeAd(activity: Activity,nativeContainer: ViewGroup) {
        val settings = activity.getSharedPreferences("ANIMALSOUND",0)
        val isRemoveAds = settings.getBoolean("IS_REMOVE_ADS",false)

        if(!isRemoveAds) {
            // The native ad's view is bound into nativeContainer on success. On failure the
            // container is hidden.
            val nativeAdParams = NativeAdBinder(activity, nativeContainer)
            val failedToLoadNativeAdParams = NativeAdFailListener(nativeContainer)
            val optionsBuilder = VideoOptions.Builder()
            // This flag is set to false before the options object is built from the builder.
            // Changing the builder after build() would not affect options.
            optionsBuilder.setStartMuted(false)
            val options = optionsBuilder.build()
            val adLoader: AdLoader = AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(nativeAdParams)
                .withAdListener(failedToLoadNativeAdParams)
                .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(options).build())
                .build()
            // Each string added here is sent with the request as a test device id.
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("YOUR_TEST_DEVICE_ID")).build())
            val request = AdRequest.Builder().build()
            adLoader.loadAd(request)
            // AdLoader.Builder(...).build().loadAd(request) written out with the SDK's internal names (kept out of the build):
            /*
            g.y.f_2.i(activity, "context cannot be null")
            val clientFactory = kn.f.b
            val adapterCreator = p10()
            Objects.requireNonNull(clientFactory)
            val loaderBuilder: bo = en(
                clientFactory,
                activity,
                "YOUR_NATIVE_AD_UNIT_ID",
                adapterCreator
            ).d(activity, false) as bo
            // The native ad's view is bound into nativeContainer on success. On failure the
            // container is hidden.
            val nativeAdParams = NativeAdBinder(activity, nativeContainer)
            try {
                loaderBuilder.Z2(s40(nativeAdParams))
            } catch (e2: RemoteException) {
                d.f.b.b.b.l.a.m3("Failed to add google native ad listener", e2)
            }
            val failedToLoadNativeAdParams = NativeAdFailListener(nativeContainer)
            try {
                loaderBuilder.l1(em(failedToLoadNativeAdParams))
            } catch (e2: RemoteException) {
                d.f.b.b.b.l.a.m3("Failed to set AdListener.", e2)
            }
            val optionsBuilder = t.a()
            // This flag is set to false before the options object is built from the builder.
            // Changing the builder after line 127 would not affect options.
            optionsBuilder.a = false
            val options = t(optionsBuilder)
            try {
                loaderBuilder.l3(
                    qt(
                        4,
                        false,
                        -1,
                        false,
                        1,
                        uq(options),
                        false,
                        0
                    )
                )
            } catch (e3: RemoteException) {
                d.f.b.b.b.l.a.m3("Failed to specify native ad options", e3)
            }
            var adLoader: e_2
            try {
                // If building the loader throws, a loader backed by fq from an empty gq builder is
                // used instead, so adLoader is always assigned before the request below.
                adLoader = e_2(
                    activity,
                    loaderBuilder.b(),
                    lm.a
                )
            } catch (e4: RemoteException) {
                d.f.b.b.b.l.a.X2("Failed to build AdLoader.", e4)
                val fallbackBuilder = gq()
                adLoader = e_2(
                    activity,
                    fq(
                        fallbackBuilder
                    ),
                    lm.a
                )
            }
            val requestBuilder = up()
            // Each string added here is sent with the request as a test device id.
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID")
            val request = vp(requestBuilder)
            try {
                adLoader.c.W(
                    adLoader.a_4.a(
                        adLoader.b,
                        request
                    )
                )
            } catch (e5: RemoteException) {
                d.f.b.b.b.l.a.X2("Failed to load ad.", e5)
            }
            */
        }else{
            //gone the ads view
            nativeContainer.visibility = View.GONE
        }
    }

    class NativeAdBinder(private val activity: Activity,
                         private val nativeContainer: ViewGroup,
                         ) : NativeAd.OnNativeAdLoadedListener {
        /**
         * Before storing the new ad, the previously held one is released through destroy(). A failure
         * there is only logged, and the new ad still replaces it.
         */
        override fun onNativeAdLoaded(ad: NativeAd) {
            if (nativeAd != null) {
                nativeAd?.destroy()
                // NativeAd.destroy() written out with the SDK's internal names (kept out of the build):
                /*
                try {
                    (nativeAd as r40).a_4.o()
                } catch (e: RemoteException) {
                    d.f.b.b.b.l.a.X2("", e)
                }
                */
            }
            nativeAd = ad
            // Inflated with a null parent, so the view is attached only later by addView on the
            // container.
            val adView: View = activity.layoutInflater.inflate(
                R.layout.ad_unified,
                null
            )
            val mAdView: NativeAdView = adView as NativeAdView

            // Each asset view has to be registered on the NativeAdView before setNativeAd below.
            mAdView.setHeadlineView(mAdView.findViewById(R.id.ad_headline))
            mAdView.setCallToActionView(mAdView.findViewById(R.id.ad_call_to_action))
            mAdView.setIconView(mAdView.findViewById(R.id.ad_app_icon))
            mAdView.setPriceView(mAdView.findViewById(R.id.ad_price))
            mAdView.setStarRatingView(mAdView.findViewById(R.id.ad_stars))
            mAdView.setStoreView(mAdView.findViewById(R.id.ad_store))

            (mAdView.headlineView as TextView).text = ad.headline


            ad.callToAction?.let {
                mAdView.callToActionView.visibility = View.VISIBLE
                (mAdView.callToActionView as Button).text = ad.callToAction
            } ?: run {
                mAdView.callToActionView.visibility = View.INVISIBLE
            }

            // A missing icon uses GONE instead of INVISIBLE, so the icon frees its space in the
            // layout.
            if (ad.icon == null) {
                mAdView.iconView.visibility = View.GONE
            } else {
                (mAdView.iconView as ImageView).setImageDrawable(
                    ad.icon.drawable
                )
                mAdView.iconView.visibility = View.VISIBLE
            }

            ad.price?.let {
                mAdView.priceView.visibility = View.VISIBLE
                (mAdView.priceView as TextView).text = ad.price
            } ?: run {
                mAdView.priceView.visibility = View.INVISIBLE
            }

            ad.store?.let {
                mAdView.storeView.visibility = View.VISIBLE
                (mAdView.storeView as TextView).text = ad.store
            } ?: run {
                mAdView.storeView.visibility = View.INVISIBLE
            }

            // The star rating is shown only when starRating is non-null. Its value is converted to a
            // Float for the RatingBar.
            ad.starRating?.let {
                (mAdView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                mAdView.starRatingView.visibility = View.VISIBLE
            } ?: run {
                mAdView.starRatingView.visibility = View.INVISIBLE
            }
            mAdView.setNativeAd(ad)
            // The NativeAd getters, written out with the SDK's internal names (kept out of the build):
            /*
            mAdView.setStoreView(mAdView.findViewById(R.id.ad_store))

            (mAdView.headlineView as TextView).text = try {
                (ad as r40).a_4.b()
            } catch (e: RemoteException) {
                d.f.b.b.b.l.a.X2("", e)
                null
            }


            (try {
                (ad as r40).a_4.j()
            } catch (e: RemoteException) {
                d.f.b.b.b.l.a.X2("", e)
                null
            })?.let {
                mAdView.callToActionView.visibility = View.VISIBLE
                (mAdView.callToActionView as Button).text = try {
                    (ad as r40).a_4.j()
                } catch (e: RemoteException) {
                    d.f.b.b.b.l.a.X2("", e)
                    null
                }
            } ?: run {
                mAdView.callToActionView.visibility = View.INVISIBLE
            }

            // A missing icon uses GONE instead of INVISIBLE, so the icon frees its space in the
            // layout.
            if ((ad as r40).c == null) {
                mAdView.iconView.visibility = View.GONE
            } else {
                (mAdView.iconView as ImageView).setImageDrawable(
                    (ad as r40).c.b_3
                )
                mAdView.iconView.visibility = View.VISIBLE
            }

            (try {
                (ad as r40).a_4.l()
            } catch (e: RemoteException) {
                d.f.b.b.b.l.a.X2("", e)
                null
            })?.let {
                mAdView.priceView.visibility = View.VISIBLE
                (mAdView.priceView as TextView).text = try {
                    (ad as r40).a_4.l()
                } catch (e: RemoteException) {
                    d.f.b.b.b.l.a.X2("", e)
                    null
                }
            } ?: run {
                mAdView.priceView.visibility = View.INVISIBLE
            }

            (try {
                (ad as r40).a_4.k()
            } catch (e: RemoteException) {
                d.f.b.b.b.l.a.X2("", e)
                null
            })?.let {
                mAdView.storeView.visibility = View.VISIBLE
                (mAdView.storeView as TextView).text = try {
                    (ad as r40).a_4.k()
                } catch (e: RemoteException) {
                    d.f.b.b.b.l.a.X2("", e)
                    null
                }
            } ?: run {
                mAdView.storeView.visibility = View.INVISIBLE
            }

            // The star rating is shown only when ad.a() is non-null. Its value is converted to a
            // Float for the RatingBar.
            ad.a()?.let {
                (mAdView.starRatingView as RatingBar).rating = ad.a()!!.toFloat()
                mAdView.starRatingView.visibility = View.VISIBLE
            } ?: run {
                mAdView.starRatingView.visibility = View.INVISIBLE
            }
            */

            // Any previous ad view in the container is removed first, so only one ad view is ever
            // shown at a time.
            nativeContainer?.let {
                it.removeAllViews()
                it.addView(mAdView)
            }
        }
    }

    /**
     * A load failure hides the container. Nothing here shows it again; only a later successful
     * load adds a view, and nothing in this code restores its visibility.
     */
    class NativeAdFailListener(private val nativeContainer:ViewGroup): AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            nativeContainer.visibility = View.GONE
        }
    }


    interface AdCallback {
        fun onComplete()
    }

    /** Shows the loaded interstitial, then calls the listener; at once when none is loaded or ads were removed. */
    fun showInterstitial(activity: Activity, listener: AdCallback) {
        val ad = interstitialAd
        if (ad == null || activity.getSharedPreferences("ANIMALSOUND", 0).getBoolean("IS_REMOVE_ADS", false)) {
            listener.onComplete()
            return
        }
        ad.setFullScreenContentCallback(ListenerAdCallback(listener, activity))
        ad.show(activity)
    }
}
