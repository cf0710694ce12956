/*
 * Shows the ad-removal purchase screen and runs the Play billing flow behind it. onCreate starts a
 * billing connection and wires the close, monthly, forever and buy controls. Once setup succeeds,
 * onBillingSetupFinished queries product details and owned purchases; onSkuDetailsResponse
 * collects the details into skuDetailsList, sorts them and shows them as prices. Purchases from
 * those queries and from onPurchasesUpdated go to processPurchases, which verifies them and may
 * switch ads off. selectedPosition, set by the plan controls, picks the entry of skuDetailsList
 * that the buy button purchases.
 */
package com.brinorio.animalsound.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.brinorio.animalsound.R;

import app.di.AppUtils;
import ads.ProductIds;
import app.databinding.PremiumBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * The activity is its own purchases, product-details and connection-state listener, so every
 * billing callback for this screen lands here.
 */
public final class RemoveAdsActivity extends AppCompatActivity implements PurchasesUpdatedListener, SkuDetailsResponseListener, BillingClientStateListener {
    /**
     * Set in startBillingConnection and ended in onDestroy; it stays null if building the client
     * throws.
     */
    public BillingClient billingClient;
    /**
     * Set in onCreate; reading it through getBinding before then throws.
     */
    public PremiumBaseBinding binding;
    /**
     * True only when the launching intent's extras say so; it exempts the screen from the
     * open-once rule in onCreate.
     */
    public boolean isDialog;
    /**
     * Details from both product queries, appended as they arrive. Once sorted by sku, index 0
     * backs the monthly price and index 1 the forever price.
     */
    public ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Index into skuDetailsList used by the buy button: 0 for monthly, 1 for forever, which is the
     * default.
     */
    public int selectedPosition = 1;

    /**
     * Static accessor used by the listeners. It throws Kotlin's uninitialized-property exception
     * while binding is still null.
     */
    public static final PremiumBaseBinding getBinding(RemoveAdsActivity removeAdsActivity) {
        PremiumBaseBinding premiumBaseBinding = removeAdsActivity.binding;
        if (premiumBaseBinding != null) {
            return premiumBaseBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Intrinsics.checkParameterIsNotNull(billingResult, "p0");
        int responseCode = billingResult.getResponseCode();
        // An error code, or a null or empty list, is ignored and leaves earlier entries in place.
        if (responseCode == 0 && list != null && (!list.isEmpty())) {
            for (SkuDetails skuDetails : list) {
                this.skuDetailsList.add(skuDetails);
            }
            // Prices appear only once two entries exist; any entries past index 1 are never shown.
            if (this.skuDetailsList.size() > 1) {
                ArrayList<SkuDetails> arrayList = this.skuDetailsList;
                Intrinsics.checkNotNullParameter(arrayList, "$this$sortWith");
                Intrinsics.checkNotNullParameter(SkuOrderComparator.INSTANCE, "comparator");
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, SkuOrderComparator.INSTANCE);
                }
                PremiumBaseBinding premiumBaseBinding = this.binding;
                if (premiumBaseBinding != null) {
                    TextView textView = premiumBaseBinding.priceForeverText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.txtPriceForever");
                    SkuDetails skuDetails2 = this.skuDetailsList.get(1);
                    Intrinsics.checkExpressionValueIsNotNull(skuDetails2, "listSkuDetails[1]");
                    // getPrice returns the store's formatted price text, which is shown as is.
                    textView.setText(skuDetails2.getPrice());
                    PremiumBaseBinding premiumBaseBinding2 = this.binding;
                    if (premiumBaseBinding2 != null) {
                        TextView textView2 = premiumBaseBinding2.priceMonthText;
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.txtPriceMonth");
                        SkuDetails skuDetails3 = this.skuDetailsList.get(0);
                        Intrinsics.checkExpressionValueIsNotNull(skuDetails3, "listSkuDetails[0]");
                        textView2.setText(skuDetails3.getPrice());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkParameterIsNotNull(billingResult, "p0");
        if (billingResult.getResponseCode() == 0 && list != null) {
            BillingClient client = this.billingClient;
            if (client == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            processPurchases(client, list);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkParameterIsNotNull(billingResult, "p0");
        if (billingResult.getResponseCode() == 0) {
            BillingClient client = this.billingClient;
            if (client == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ProductIds productIds = ProductIds.EMPTY;
            List inappSkus = ProductIds.REMOVE_ADS_KEYS;
            ArrayList skuList = new ArrayList<>(inappSkus);
            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(skuList).build();
            // The inapp and subs detail queries each report to onSkuDetailsResponse on their own.
            client.querySkuDetailsAsync(skuDetailsParams, this);
            BillingClient client2 = this.billingClient;
            if (client2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            List subsSkus = ProductIds.FREE_TRIAL_KEYS;
            ArrayList skuList2 = new ArrayList<>(subsSkus);
            SkuDetailsParams skuDetailsParams2 = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skuList2).build();
            client2.querySkuDetailsAsync(skuDetailsParams2, this);
            BillingClient client3 = this.billingClient;
            if (client3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Owned purchases of both types go through PurchaseQueryListener to processPurchases,
            // so items bought earlier are processed on every successful setup.
            client3.queryPurchasesAsync("inapp", new PurchaseQueryListener(0, this));
            BillingClient client4 = this.billingClient;
            if (client4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            client4.queryPurchasesAsync("subs", new PurchaseQueryListener(1, this));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // No reconnect is attempted; the screen is left instead.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A RuntimeException while building or connecting is swallowed. billingClient is then null
        // or never connected, and the screen shows no prices.
        try {
            startBillingConnection();
        } catch (RuntimeException e) {
        }
        try {
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            Bundle extras = intent.getExtras();
            // Missing extras throw NullPointerException, which is caught below, so isDialog stays
            // false.
            if (extras == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            isDialog = extras.getBoolean("isDialog", false);
        } catch (NullPointerException e) {
            // no extras: keep the default
        }
        // Outside dialog mode the screen opens only once: the first visit sets OpenSubFirst and
        // later visits leave at once. onCreate carries on after onBackPressed, so the layout is
        // still built for an activity that is finishing.
        if (!isDialog) {
            if (getSharedPreferences("ANIMALSOUND", 0).getBoolean("OpenSubFirst", false)) {
                onBackPressed();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("ANIMALSOUND", 0).edit();
                editor.putBoolean("OpenSubFirst", true);
                editor.apply();
            }
        }
        // Inflates activity_remove_ads and keeps its binding; every step below needs binding to be
        // set.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_remove_ads);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil.setConte\u2026yout.activity_remove_ads)");
        TextView policyView = (this.binding = (PremiumBaseBinding) dataBinding).policyText;
        Intrinsics.checkExpressionValueIsNotNull(policyView, "binding.policyContent");
        // Lets the policy text scroll inside its own view.
        policyView.setMovementMethod(new ScrollingMovementMethod());
        PremiumBaseBinding premiumBaseBinding = this.binding;
        if (premiumBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        premiumBaseBinding.videoView.setVideoURI(Uri.parse(new StringBuilder("android.resource://").append(getPackageName())
                .append("/").append(R.raw.video_1629256387).toString()));
        PremiumBaseBinding premiumBaseBinding2 = this.binding;
        if (premiumBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        premiumBaseBinding2.videoView.requestFocus();
        PremiumBaseBinding premiumBaseBinding3 = this.binding;
        if (premiumBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        premiumBaseBinding3.videoView.start();
        PremiumBaseBinding premiumBaseBinding4 = this.binding;
        if (premiumBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The player is set to loop once it is prepared.
        premiumBaseBinding4.videoView.setOnPreparedListener(LoopingPreparedListener.INSTANCE);
        PremiumBaseBinding premiumBaseBinding5 = this.binding;
        if (premiumBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Kinds 0 to 3 map close, monthly, forever and buy onto PlanClickListener branches.
        // Monthly and forever only change selectedPosition and the icons; buy starts a flow for
        // skuDetailsList[selectedPosition] once two details exist.
        premiumBaseBinding5.iconClose.setOnClickListener(new PlanClickListener(0, this));
        PremiumBaseBinding premiumBaseBinding6 = this.binding;
        if (premiumBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        premiumBaseBinding6.iconMonthly.setOnClickListener(new PlanClickListener(1, this));
        PremiumBaseBinding premiumBaseBinding7 = this.binding;
        if (premiumBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        premiumBaseBinding7.iconForever.setOnClickListener(new PlanClickListener(2, this));
        PremiumBaseBinding premiumBaseBinding8 = this.binding;
        if (premiumBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        premiumBaseBinding8.buttonPremium.setOnClickListener(new PlanClickListener(3, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingClient client = this.billingClient;
        if (client != null) {
            // Runs only if a client was built. A client ended this way cannot be started again.
            client.endConnection();
            // BillingClient.endConnection's own code (library internals, kept out of the build):
            /*
            d_2 clientImpl = (d_2) client;
            Objects.requireNonNull(clientImpl);
            try {
                clientImpl.d_5.a();
                p_2 connection = clientImpl.g;
                if (connection != null) {
                    synchronized (connection.a_4) {
                        connection.c_4 = null;
                        connection.b = true;
                    }
                }
                if (clientImpl.g != null && clientImpl.f != null) {
                    d.f.b.b.e.e.a.e("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executorService = clientImpl.q_2;
                if (executorService != null) {
                    executorService.shutdownNow();
                    clientImpl.q_2 = null;
                }
            } catch (Exception e) {
                String valueOf = String.valueOf(e);
                int capacity = valueOf.length() + 48;
                d.f.b.b.e.e.a.f("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ").append(valueOf)
                        .toString());
            } finally {
                clientImpl.a_4 = 3;
            }
            */
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Looper myLooper = Looper.myLooper();
        // onResume runs on the main thread, which has a looper, so this check does not fire there.
        if (myLooper == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // One second after each resume, it re-sorts skuDetailsList and redraws both prices if at
        // least two details exist, repeating onSkuDetailsResponse's display; with fewer details it
        // does nothing.
        new Handler(myLooper).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (RemoveAdsActivity.this.skuDetailsList.size() > 1) {
                    ArrayList<SkuDetails> arrayList = RemoveAdsActivity.this.skuDetailsList;
                    Intrinsics.checkNotNullParameter(arrayList, "$this$sortWith");
                    Intrinsics.checkNotNullParameter(SkuComparator.INSTANCE, "comparator");
                    if (arrayList.size() > 1) {
                        Collections.sort(arrayList, SkuComparator.INSTANCE);
                    }
                    // getBinding throws if binding was never set.
                    TextView textView = RemoveAdsActivity.getBinding(RemoveAdsActivity.this).priceForeverText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.txtPriceForever");
                    SkuDetails skuDetails = RemoveAdsActivity.this.skuDetailsList.get(1);
                    Intrinsics.checkExpressionValueIsNotNull(skuDetails, "listSkuDetails[1]");
                    textView.setText(skuDetails.getPrice());
                    TextView textView2 = RemoveAdsActivity.getBinding(RemoveAdsActivity.this).priceMonthText;
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.txtPriceMonth");
                    SkuDetails skuDetails2 = RemoveAdsActivity.this.skuDetailsList.get(0);
                    Intrinsics.checkExpressionValueIsNotNull(skuDetails2, "listSkuDetails[0]");
                    textView2.setText(skuDetails2.getPrice());
                }
            }
        }, 1000L);
    }

    /**
     * Builds a new client on every call. Its setup result arrives in onBillingSetupFinished.
     */
    public final void startBillingConnection() {
        // Pending purchases are enabled and this activity is the purchases listener. A freshly
        // built client is not ready, so startConnection follows.
        if (!(billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()).isReady()) {
            BillingClient client = billingClient;
            if (client == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // If the connection drops later, onBillingServiceDisconnected is called.
            client.startConnection(this);
            // BillingClient.startConnection's own code (library internals, kept out of the build):
            /*
            d_2 clientImpl = (d_2) client;
            g_2 setupResult;
            // Already connected, connecting and closed clients each report a result through y
            // immediately, without binding.
            if (clientImpl.a()) {
                d.f.b.b.e.e.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = q.k;
            } else if (clientImpl.a_4 == 1) {
                d.f.b.b.e.e.a.f("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupResult = q.d;
            } else if (clientImpl.a_4 == 3) {
                d.f.b.b.e.e.a.f("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = q.l;
            } else {
                clientImpl.a_4 = 1;
                t broadcastManager = clientImpl.d_5;
                s purchasesReceiver = broadcastManager.b;
                Context context = broadcastManager.a_4;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps the purchases receiver from being registered twice.
                if (!purchasesReceiver.b) {
                    context.registerReceiver(purchasesReceiver.c.b, filter);
                    purchasesReceiver.b = true;
                }
                d.f.b.b.e.e.a.e("BillingClient", "Starting in-app billing setup.");
                clientImpl.g = new p_2(clientImpl, this);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                // Only the first resolved service is used, and it must belong to
                // com.android.vending. Flag 1 passed to bindService is BIND_AUTO_CREATE.
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String errorMessage;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                            if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                                d.f.b.b.e.e.a.e("BillingClient", "Service was bonded successfully.");
                                // After a successful bind the setup result comes later through the
                                // connection, so y is not called here.
                                return;
                            }
                            errorMessage = "Connection to Billing service is blocked.";
                        } else {
                            errorMessage = "The device doesn't have valid Play Store.";
                        }
                        d.f.b.b.e.e.a.f("BillingClient", errorMessage);
                    }
                }
                // State goes back to 0 so a later start can retry. y then receives the unavailable
                // result synchronously.
                clientImpl.a_4 = 0;
                d.f.b.b.e.e.a.e("BillingClient", "Billing service unavailable on device.");
                setupResult = q.c;
            }
            y(setupResult);
            */
        }
    }

    /**
     * Called from onPurchasesUpdated and PurchaseQueryListener. Each call gives AppUtils.launch a
     * new scope made of a fresh Job and the IO dispatcher, and returns the resulting Job. Nothing
     * in this class cancels that Job.
     */
    public final Job processPurchases(BillingClient client, List<? extends Purchase> list) {
        return AppUtils.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getIO())),
                new ProcessPurchasesCoroutine(this, list, client, null));
    }
}
