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

import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.brinorio.animalsound.R;

import app.di.AppUtils;
import ads.ProductIds;
import app.databinding.PremiumBaseBinding;
import d.b.a.a.c;
import d.b.a.a.d_2;
import d.b.a.a.g_2;
import d.b.a.a.i_2;
import d.b.a.a.j_2;
import d.b.a.a.k_2;
import d.b.a.a.p_2;
import d.b.a.a.q;
import d.b.a.a.s;
import d.b.a.a.t;

import e.a.e0;
import e.a.u0;
import e.a.x0;

import g.b.c.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import k.o.f_2;
import k.q.c.h_2;

/**
 * Screen that sells ad removal. It receives SKU details (E), purchase updates (l) and billing
 * setup results (y) from the billing client it creates.
 */
public final class RemoveAdsActivity extends e_2 implements i_2, k_2, d.b.a.a.e_2 {
    public c billingClient;
    public PremiumBaseBinding binding;
    public boolean isDialog;
    /**
     * Filled by both detail queries started in y. After sorting, index 0 feeds the monthly price
     * and index 1 the forever price.
     */
    public ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Index into skuDetailsList for the buy button: 0 is monthly and 1 is forever. The default of
     * 1 matches the forever image being the initial choice.
     */
    public int selectedPosition = 1;

    /**
     * Used from listeners and the delayed refresh. It throws through h_2.j when called before
     * onCreate has set the binding.
     */
    public static final PremiumBaseBinding getBinding(RemoveAdsActivity removeAdsActivity) {
        PremiumBaseBinding premiumBaseBinding = removeAdsActivity.binding;
        if (premiumBaseBinding != null) {
            return premiumBaseBinding;
        }
        h_2.j("binding");
        throw null;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void E(g_2 billingResult, List<SkuDetails> list) {
        h_2.f(billingResult, "p0");
        int i = billingResult.a;
        // Code 0 is success. Any other code, a null list or an empty list leaves the list and the
        // labels unchanged.
        if (i == 0 && list != null && (!list.isEmpty())) {
            for (SkuDetails skuDetails : list) {
                this.skuDetailsList.add(skuDetails);
            }
            if (this.skuDetailsList.size() > 0) {
                ArrayList<SkuDetails> arrayList = this.skuDetailsList;
                h_2.e(arrayList, "$this$sortWith");
                h_2.e(SkuOrderComparator.INSTANCE, "comparator");
                // The sort is skipped for a single element, because that list is already ordered.
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, SkuOrderComparator.INSTANCE);
                }
                PremiumBaseBinding premiumBaseBinding = this.binding;
                if (premiumBaseBinding != null) {
                    TextView textView = premiumBaseBinding.txtPriceForever;
                    h_2.b(textView, "binding.txtPriceForever");
                    // Reading index 1 needs at least two entries in the list.
                    SkuDetails skuDetails2 = this.skuDetailsList.get(1);
                    h_2.b(skuDetails2, "listSkuDetails[1]");
                    textView.setText(skuDetails2.a());
                    PremiumBaseBinding premiumBaseBinding2 = this.binding;
                    if (premiumBaseBinding2 != null) {
                        TextView textView2 = premiumBaseBinding2.txtPriceMonth;
                        h_2.b(textView2, "binding.txtPriceMonth");
                        SkuDetails skuDetails3 = this.skuDetailsList.get(0);
                        h_2.b(skuDetails3, "listSkuDetails[0]");
                        textView2.setText(skuDetails3.a());
                        return;
                    }
                    h_2.j("binding");
                    throw null;
                }
                h_2.j("binding");
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        BackPressHelper.onBackPressed();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void l(g_2 billingResult, List<Purchase> list) {
        h_2.f(billingResult, "p0");
        if (billingResult.a == 0 && list != null) {
            c client = this.billingClient;
            if (client == null) {
                h_2.i();
                throw null;
            }
            processPurchases(client, list);
        }
    }

    @Override
    public void y(g_2 billingResult) {
        h_2.f(billingResult, "p0");
        if (billingResult.a == 0) {
            c client = this.billingClient;
            if (client == null) {
                h_2.i();
                throw null;
            }
            ProductIds productIds = ProductIds.EMPTY;
            List inappSkus = ProductIds.REMOVE_ADS_KEYS;
            ArrayList skuList = new ArrayList<>(inappSkus);
            j_2 skuDetailsParams = new j_2();
            skuDetailsParams.a = "inapp";
            skuDetailsParams.b = skuList;
            client.c(skuDetailsParams, this);
            c client2 = this.billingClient;
            if (client2 == null) {
                h_2.i();
                throw null;
            }
            List subsSkus = ProductIds.FREE_TRIAL_KEYS;
            ArrayList skuList2 = new ArrayList<>(subsSkus);
            j_2 skuDetailsParams2 = new j_2();
            skuDetailsParams2.a = "subs";
            skuDetailsParams2.b = skuList2;
            client2.c(skuDetailsParams2, this);
            c client3 = this.billingClient;
            if (client3 == null) {
                h_2.i();
                throw null;
            }
            client3.b("inapp", new PurchaseQueryListener(0, this));
            c client4 = this.billingClient;
            if (client4 == null) {
                h_2.i();
                throw null;
            }
            client4.b("subs", new PurchaseQueryListener(1, this));
        }
    }

    @Override
    public void J() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            startBillingConnection();
        } catch (RuntimeException e) {
        }
        // Missing extras throw NullPointerException on purpose, which is caught below. In that
        // case isDialog stays false.
        try {
            Intent intent = getIntent();
            h_2.b(intent, "intent");
            Bundle extras = intent.getExtras();
            if (extras == null) {
                h_2.i();
                throw null;
            }
            isDialog = extras.getBoolean("isDialog", false);
        } catch (NullPointerException e) {
            // no extras: keep the default
        }
        // When not opened as a dialog, the first visit stores OpenSubFirst. Every later visit
        // calls onBackPressed at once, but onCreate still goes on to build the layout.
        if (!isDialog) {
            if (getSharedPreferences("ANIMALSOUND", 0).getBoolean("OpenSubFirst", false)) {
                onBackPressed();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("ANIMALSOUND", 0).edit();
                editor.putBoolean("OpenSubFirst", true);
                editor.apply();
            }
        }
        g.l.d_2 bindingComponent = g.l.f_2.a;
        setContentView(R.layout.activity_remove_ads);
        // The binding is taken from the content view just set. It must be assigned before any of
        // the listener or view setup below.
        ViewDataBinding dataBinding = g.l.f_2.b(null,
                (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0,
                R.layout.activity_remove_ads);
        h_2.b(dataBinding, "DataBindingUtil.setConte\u2026yout.activity_remove_ads)");
        TextView policyView = (this.binding = (PremiumBaseBinding) dataBinding).policyContent;
        h_2.b(policyView, "binding.policyContent");
        policyView.setMovementMethod(new ScrollingMovementMethod());
        PremiumBaseBinding premiumBaseBinding = this.binding;
        if (premiumBaseBinding == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding.videoView.setVideoURI(Uri.parse(new StringBuilder("android.resource://").append(getPackageName())
                .append("/").append(R.raw.video_1629256387).toString()));
        PremiumBaseBinding premiumBaseBinding2 = this.binding;
        if (premiumBaseBinding2 == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding2.videoView.requestFocus();
        PremiumBaseBinding premiumBaseBinding3 = this.binding;
        if (premiumBaseBinding3 == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding3.videoView.start();
        PremiumBaseBinding premiumBaseBinding4 = this.binding;
        if (premiumBaseBinding4 == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding4.videoView.setOnPreparedListener(LoopingPreparedListener.INSTANCE);
        PremiumBaseBinding premiumBaseBinding5 = this.binding;
        if (premiumBaseBinding5 == null) {
            h_2.j("binding");
            throw null;
        }
        // Click kinds: 0 back, 1 monthly, 2 forever, 3 buy.
        premiumBaseBinding5.btnBack.setOnClickListener(new PlanClickListener(0, this));
        PremiumBaseBinding premiumBaseBinding6 = this.binding;
        if (premiumBaseBinding6 == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding6.imgMonthly.setOnClickListener(new PlanClickListener(1, this));
        PremiumBaseBinding premiumBaseBinding7 = this.binding;
        if (premiumBaseBinding7 == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding7.imgForever.setOnClickListener(new PlanClickListener(2, this));
        PremiumBaseBinding premiumBaseBinding8 = this.binding;
        if (premiumBaseBinding8 == null) {
            h_2.j("binding");
            throw null;
        }
        premiumBaseBinding8.btnBuy.setOnClickListener(new PlanClickListener(3, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c client = this.billingClient;
        if (client != null) {
            if (client == null) {
                h_2.i();
                throw null;
            }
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler runs on the calling thread's looper; the main thread always has one.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            h_2.i();
            throw null;
        }
        // After 1000 ms it re-sorts and refreshes both prices from whatever details have arrived
        // by then. If the list is still empty, nothing happens.
        new Handler(myLooper).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (RemoveAdsActivity.this.skuDetailsList.size() > 0) {
                    ArrayList<SkuDetails> arrayList = RemoveAdsActivity.this.skuDetailsList;
                    h_2.e(arrayList, "$this$sortWith");
                    h_2.e(SkuComparator.INSTANCE, "comparator");
                    if (arrayList.size() > 1) {
                        Collections.sort(arrayList, SkuComparator.INSTANCE);
                    }
                    TextView textView = RemoveAdsActivity.getBinding(RemoveAdsActivity.this).txtPriceForever;
                    h_2.b(textView, "binding.txtPriceForever");
                    SkuDetails skuDetails = RemoveAdsActivity.this.skuDetailsList.get(1);
                    h_2.b(skuDetails, "listSkuDetails[1]");
                    textView.setText(skuDetails.a());
                    TextView textView2 = RemoveAdsActivity.getBinding(RemoveAdsActivity.this).txtPriceMonth;
                    h_2.b(textView2, "binding.txtPriceMonth");
                    SkuDetails skuDetails2 = RemoveAdsActivity.this.skuDetailsList.get(0);
                    h_2.b(skuDetails2, "listSkuDetails[0]");
                    textView2.setText(skuDetails2.a());
                }
            }
        }, 1000L);
    }

    /**
     * Builds a new client on every call. State a_4 is 0 when disconnected, 1 while connecting and
     * 3 once closed, as the log messages show.
     */
    public final void startBillingConnection() {
        if (!(billingClient = new d_2(null, true, this, this)).a()) {
            c client = billingClient;
            if (client == null) {
                h_2.i();
                throw null;
            }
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
        }
    }

    public final u0 processPurchases(c client, List<? extends Purchase> list) {
        // A job is added to the context if it has none. The coroutine runs
        // ProcessPurchasesCoroutine, and the returned job can cancel it.
        f_2 coroutineContext = f_2.a.a_2.d(new x0(null), e0.b_3);
        return AppUtils.launch(new e.a.a.e_2(coroutineContext.get(u0.e_3) == null
                        ? coroutineContext.plus(new x0(null)) : coroutineContext), null, null,
                new ProcessPurchasesCoroutine(this, list, client, null), 3, null);
    }
}
