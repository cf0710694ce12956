package com.brinorio.animalsound.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.brinorio.animalsound.R;

import ads.ProductIds;
import app.databinding.PremiumBaseBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener for four views, selected by kind: 0 back, 1 monthly, 2 forever, 3 buy.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public PlanClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((RemoveAdsActivity) this.owner).onBackPressed();
                return;
            case 1:
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.owner;
                // Picks index 0 (monthly) and swaps both images so exactly one plan shows as
                // selected.
                removeAdsActivity.selectedPosition = 0;
                PremiumBaseBinding premiumBaseBinding = removeAdsActivity.binding;
                if (premiumBaseBinding != null) {
                    premiumBaseBinding.iconMonthly.setImageResource(R.mipmap.monthly_selected);
                    RemoveAdsActivity.getBinding((RemoveAdsActivity) this.owner).iconForever.setImageResource(R.mipmap.forever_unselected);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                RemoveAdsActivity removeAdsActivity2 = (RemoveAdsActivity) this.owner;
                // Picks index 1 (forever) and swaps both images.
                removeAdsActivity2.selectedPosition = 1;
                PremiumBaseBinding premiumBaseBinding2 = removeAdsActivity2.binding;
                if (premiumBaseBinding2 != null) {
                    premiumBaseBinding2.iconMonthly.setImageResource(R.mipmap.monthly_unselected);
                    RemoveAdsActivity.getBinding((RemoveAdsActivity) this.owner).iconForever.setImageResource(R.mipmap.forever_selected);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                // Buying needs loaded details; otherwise a toast is shown. The chosen index must
                // also exist in the list.
                if (((RemoveAdsActivity) this.owner).skuDetailsList.size() > 1) {
                    ProductIds productIds = ProductIds.EMPTY;
                    RemoveAdsActivity activity = (RemoveAdsActivity) this.owner;
                    BillingClient client = activity.billingClient;
                    if (client == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    SkuDetails skuDetails = activity.skuDetailsList.get(activity.selectedPosition);
                    Intrinsics.checkExpressionValueIsNotNull(skuDetails, "listSkuDetails[clickPosition]");
                    Intrinsics.checkParameterIsNotNull(client, "playStoreBillingClient");
                    Intrinsics.checkParameterIsNotNull(activity, "activity");
                    Intrinsics.checkParameterIsNotNull(skuDetails, "skuDetails");
                    client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                    // BillingClient.launchBillingFlow's own code (library internals, kept out of the build):
                    /*
                    // The flow always carries a single SKU, so the multi-item type and package
                    // checks below pass trivially.
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.add(skuDetails);
                    if (skuDetailsList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int count = skuDetailsList.size();
                    for (int i = 0; i < count; i++) {
                        if (skuDetailsList.get(i) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    if (skuDetailsList.size() > 1) {
                        SkuDetails firstDetails = skuDetailsList.get(0);
                        String firstType = firstDetails.c();
                        int typeCount = skuDetailsList.size();
                        for (int i = 0; i < typeCount; i++) {
                            SkuDetails otherDetails = skuDetailsList.get(i);
                            // SKUs of type play_pass_subs are exempt from the same-type and
                            // same-package rules.
                            if (!firstType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs")
                                    && !firstType.equals(otherDetails.c())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = firstDetails.d();
                        int packageCount = skuDetailsList.size();
                        for (int i = 0; i < packageCount; i++) {
                            SkuDetails otherDetails = skuDetailsList.get(i);
                            if (!firstType.equals("play_pass_subs") && !otherDetails.c().equals("play_pass_subs")
                                    && !firstPackage.equals(otherDetails.d())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    f_2 flowParams = new f_2();
                    // The flag is true when the SKU carries a package name. When set, the client
                    // must support extra params (j).
                    flowParams.a = !skuDetailsList.get(0).d().isEmpty();
                    flowParams.b = null;
                    flowParams.d = null;
                    flowParams.c = null;
                    flowParams.e = 0;
                    flowParams.f = skuDetailsList;
                    flowParams.g = false;
                    h_2.b(flowParams, "BillingFlowParams.newBui\u2026tails(skuDetails).build()");
                    d_2 clientImpl = (d_2) client;
                    g_2 failure;
                    // "break failed" reports the stored failure through e(). "break disconnected"
                    // reports q.l, the same result as a disconnected client.
                    failed:
                    {
                        disconnected:
                        {
                            if (clientImpl.a()) {
                                ArrayList selectedSkus = new ArrayList<>();
                                selectedSkus.addAll(flowParams.f);
                                SkuDetails firstSku = (SkuDetails) selectedSkus.get(0);
                                String skuType = firstSku.c();
                                // Subscriptions need client support (h); otherwise the result is
                                // q.n.
                                if (skuType.equals("subs") && !clientImpl.h) {
                                    a.f("BillingClient", "Current client doesn't support subscriptions.");
                                    failure = q.n;
                                    break failed;
                                }
                                if ((flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0
                                        || flowParams.a) && !clientImpl.j) {
                                    a.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    failure = q.g;
                                    break failed;
                                }
                                // Multi-item purchases need o; otherwise the result is q.o.
                                if (selectedSkus.size() > 1 && !clientImpl.o) {
                                    a.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    failure = q.o;
                                    break failed;
                                }
                                // Comma-joined SKU strings for logging, e.g. two items give "A,
                                // B".
                                String skuNames = "";
                                for (int i = 0; i < selectedSkus.size(); i++) {
                                    String prefix = String.valueOf(skuNames);
                                    String item = String.valueOf(selectedSkus.get(i));
                                    skuNames = new StringBuilder(prefix.length() + item.length()).append(prefix).append(item).toString();
                                    if (i < selectedSkus.size() - 1) {
                                        skuNames = String.valueOf(skuNames).concat(", ");
                                    }
                                }
                                a.e("BillingClient",
                                        new StringBuilder(String.valueOf(skuNames).length() + 41 + skuType.length())
                                        .append("Constructing buy intent for ").append(skuNames).append(", item type: ")
                                        .append(skuType).toString());
                                Handler handler;
                                Callable callable;
                                // Clients with j get a request carrying an extras bundle. Others
                                // use the plain w request with only the SKU and its type.
                                if (clientImpl.j) {
                                    boolean pendingSupported = clientImpl.k;
                                    boolean pendingEnabled = clientImpl.p;
                                    String libraryVersion = clientImpl.b;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = flowParams.e;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.d);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // Pending purchases are requested only when the client both
                                    // supports them (k) and has them enabled (p).
                                    if (pendingSupported && pendingEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    int size = selectedSkus.size();
                                    boolean hasOfferIdTokens = false;
                                    boolean hasOfferIds = false;
                                    boolean hasOfferTypes = false;
                                    boolean hasSerializedDocids = false;
                                    // The four offer lists stay the same length as the SKU list,
                                    // so entry i always matches SKU i. Each list is sent only if
                                    // at least one entry is non-empty or non-zero.
                                    for (int i = 0; i < size; i++) {
                                        SkuDetails sku = (SkuDetails) selectedSkus.get(i);
                                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                        }
                                        String originalJson = sku.a;
                                        String offerIdToken = "";
                                        try {
                                            // Unparseable JSON leaves the token empty instead of
                                            // failing the buy.
                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                        } catch (JSONException e) {
                                        }
                                        String offerId = sku.b.optString("offer_id");
                                        int offerType = sku.b.optInt("offer_type");
                                        String serializedDocid = sku.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferIds |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferTypes |= offerType != 0;
                                        hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocids.add(serializedDocid);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    // Offer id tokens need m; otherwise the result is q.h and
                                    // nothing is launched.
                                    if (hasOfferIdTokens) {
                                        if (!clientImpl.m) {
                                            failure = q.h;
                                            break failed;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferIds) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferTypes) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocids) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    boolean hasSkuPackageName;
                                    if (!TextUtils.isEmpty(firstSku.d())) {
                                        bundle.putString("skuPackageName", firstSku.d());
                                        hasSkuPackageName = true;
                                    } else {
                                        hasSkuPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    if (selectedSkus.size() > 1) {
                                        // The first SKU is passed separately; only SKUs 1..n-1 go
                                        // into the additional lists.
                                        ArrayList<String> additionalSkus = new ArrayList<>(selectedSkus.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(selectedSkus.size() - 1);
                                        for (int i = 1; i < selectedSkus.size(); i++) {
                                            additionalSkus.add(((SkuDetails) selectedSkus.get(i)).b());
                                            additionalSkuTypes.add(((SkuDetails) selectedSkus.get(i)).c());
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    int apiVersion;
                                    // API version: 15 when n is set and a package name exists, 9
                                    // when k is set, otherwise 7 with the vr flag or 6 without.
                                    if (clientImpl.n && hasSkuPackageName) {
                                        apiVersion = 15;
                                    } else if (clientImpl.k) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = flowParams.g ? 7 : 6;
                                    }
                                    c0 buyRequest = new c0(clientImpl, apiVersion, firstSku, skuType, flowParams, bundle);
                                    handler = clientImpl.c;
                                    callable = buyRequest;
                                } else {
                                    w buyRequest = new w(clientImpl, firstSku, skuType);
                                    handler = clientImpl.c;
                                    callable = buyRequest;
                                }
                                // Runs on the client executor with a 5000 ms timeout, and the get
                                // waits the same 5000 ms.
                                Future future = clientImpl.g(callable, 5000L, null, handler);
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = a.a(response, "BillingClient");
                                    a.d(response, "BillingClient");
                                    // A non-zero response goes to the purchases listener through
                                    // e() and ends the click.
                                    if (responseCode != 0) {
                                        a.f("BillingClient",
                                                new StringBuilder(52)
                                                .append("Unable to buy item, Error response code: ").append(responseCode)
                                                .toString());
                                        g_2 errorResult = new g_2();
                                        errorResult.a = responseCode;
                                        clientImpl.e(errorResult);
                                        return;
                                    }
                                    // The buy intent from the response is launched through
                                    // ProxyBillingActivity.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT",
                                            (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    a.f("BillingClient",
                                            new StringBuilder(String.valueOf(skuNames).length() + 68)
                                            .append("Time out while launching billing flow: ; for sku: ").append(skuNames)
                                            .append("; try to reconnect").toString());
                                    failure = q.m;
                                    break failed;
                                } catch (Exception e) {
                                    a.f("BillingClient",
                                            new StringBuilder(String.valueOf(skuNames).length() + 69)
                                            .append("Exception while launching billing flow: ; for sku: ")
                                            .append(skuNames).append("; try to reconnect").toString());
                                    break disconnected;
                                }
                                // On success no result is reported here; the outcome arrives later
                                // as a purchase update.
                                g_2 okResult = q.k;
                                return;
                            }
                        }
                        failure = q.l;
                    }
                    clientImpl.e(failure);
                    */
                } else {
                    // Duration value 1 is Toast.LENGTH_LONG.
                    Toast.makeText((RemoveAdsActivity) this.owner, "Try again after any times", 1).show();
                }
                return;
            default:
                throw null;
        }
    }
}
