package com.brinorio.animalsound.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.di.AppUtils;
import ads.ProductIds;
import d.b.a.a.c;
import d.b.a.a.g_2;
import d.b.a.a.q;
import d.b.a.a.u;
import d.b.a.a.v;

import e.a.a.m_2;
import e.a.e0;
import e.a.n0;
import e.a.w;
import e.a.y;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;

import k.k_2;
import k.o.d_2;
import k.o.k.a.e_2;
import k.o.k.a.h_2;
import k.q.b.p_2;
import k.v.a;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks each purchase's signature, unlocks ad removal for matching products and acknowledges
 * purchases not yet acknowledged. It always returns k_2.a when no exception escapes.
 */
@e_2(c = "com.brinorio.animalsound.ui.RemoveAdsActivity$processPurchases$1", f = "RemoveAdsActivity.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends h_2 implements p_2<y, d_2<? super k_2>, Object> {
    public final RemoveAdsActivity activity;
    public final c billingClient;
    public y scope;
    public final List purchases;

    public ProcessPurchasesCoroutine(RemoveAdsActivity removeAdsActivity, List list, c client, d_2 completion) {
        super(2, completion);
        this.activity = removeAdsActivity;
        this.purchases = list;
        this.billingClient = client;
    }

    @Override
    public final d_2<k_2> a(Object obj, d_2<?> completion) {
        k.q.c.h_2.f(completion, "completion");
        ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.activity, this.purchases, this.billingClient, completion);
        coroutine.scope = (y) obj;
        return (d_2<k_2>) (d_2) coroutine;
    }

    @Override
    public final Object d(y yVar, d_2<? super k_2> completion) {
        k.q.c.h_2.f(completion, "completion");
        ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.activity, this.purchases, this.billingClient, completion);
        coroutine.scope = yVar;
        k_2 unit = k_2.a;
        coroutine.f(unit);
        return unit;
    }

    @Override
    public final Object f(Object obj) {
        try {
            AppUtils.throwOnFailure(obj);
            HashSet verifiedPurchases = new HashSet<>(this.purchases.size());
            if (!this.purchases.isEmpty()) {
                for (Purchase purchase : (List<Purchase>) this.purchases) {
                    if (purchase == null) {
                        k.q.c.h_2.i();
                        throw null;
                    }
                    // A purchaseState of 4 maps to 2 and the purchase is skipped, so it is neither
                    // unlocked nor acknowledged. A missing state defaults to 1 and counts as
                    // purchased.
                    if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                        ArrayList productIdList = new ArrayList<>();
                        // The productIds array wins over a single productId. With neither field
                        // the list stays empty, so nothing is unlocked.
                        boolean hasProductIds = purchase.c.has("productIds");
                        boolean verified = false;
                        if (hasProductIds) {
                            JSONArray optJSONArray = purchase.c.optJSONArray("productIds");
                            if (optJSONArray != null) {
                                for (int i = 0; i < optJSONArray.length(); i++) {
                                    productIdList.add(optJSONArray.optString(i));
                                }
                            }
                        } else if (purchase.c.has("productId")) {
                            productIdList.add(purchase.c.optString("productId"));
                        }
                        ProductIds productIds = ProductIds.EMPTY;
                        k.q.c.h_2.f(purchase, "purchase");
                        String signedData = purchase.a;
                        k.q.c.h_2.b(signedData, "purchase.originalJson");
                        String signature = purchase.b;
                        k.q.c.h_2.b(signature, "purchase.signature");
                        k.q.c.h_2.f("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAorGbPWBYdQ5fYzOMxiKE1q5h2ZmwdZGtIoP9khZl1O3zkvvYX9voJeVf/iHHh1QAYBbXyOu4TDt4YD8vgUwBsLtsnPOW5NtqjS9eokj8dGYoJ0R9QqBdERkNfcif+B7N4FVbFGFK4NfII0cYtdtLdwgnnD0TE5EZ8aIZVs1Fo//M3+xjRtFT48TKoNCL0a0fZIaoWssDaAoI2c9QNwI9TSQzpQCw2JaRm6+qtHx3fRalsexwlP4v/zWW6rr6gRNRzTxubuzygHqvfdqtdysKOrrhRIk5D7c7ekRPLLfQwU/haWg9kMgfSSrf5sNvVgOVxcYgzeRaECdQPBvxJyxJjwIDAQAB",
                                "base64PublicKey");
                        k.q.c.h_2.f(signedData, "signedData");
                        k.q.c.h_2.f(signature, "signature");
                        // verified stays false on empty data, key or signature, on a bad signature
                        // encoding, on a failed check and on SignatureException. An invalid key
                        // spec throws IOException and aborts the whole batch.
                        verification:
                        {
                            if (!TextUtils.isEmpty(signedData)
                                    && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAorGbPWBYdQ5fYzOMxiKE1q5h2ZmwdZGtIoP9khZl1O3zkvvYX9voJeVf/iHHh1QAYBbXyOu4TDt4YD8vgUwBsLtsnPOW5NtqjS9eokj8dGYoJ0R9QqBdERkNfcif+B7N4FVbFGFK4NfII0cYtdtLdwgnnD0TE5EZ8aIZVs1Fo//M3+xjRtFT48TKoNCL0a0fZIaoWssDaAoI2c9QNwI9TSQzpQCw2JaRm6+qtHx3fRalsexwlP4v/zWW6rr6gRNRzTxubuzygHqvfdqtdysKOrrhRIk5D7c7ekRPLLfQwU/haWg9kMgfSSrf5sNvVgOVxcYgzeRaECdQPBvxJyxJjwIDAQAB")
                                    && !TextUtils.isEmpty(signature)) {
                                PublicKey key;
                                try {
                                    byte[] decodedKey = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAorGbPWBYdQ5fYzOMxiKE1q5h2ZmwdZGtIoP9khZl1O3zkvvYX9voJeVf/iHHh1QAYBbXyOu4TDt4YD8vgUwBsLtsnPOW5NtqjS9eokj8dGYoJ0R9QqBdERkNfcif+B7N4FVbFGFK4NfII0cYtdtLdwgnnD0TE5EZ8aIZVs1Fo//M3+xjRtFT48TKoNCL0a0fZIaoWssDaAoI2c9QNwI9TSQzpQCw2JaRm6+qtHx3fRalsexwlP4v/zWW6rr6gRNRzTxubuzygHqvfdqtdysKOrrhRIk5D7c7ekRPLLfQwU/haWg9kMgfSSrf5sNvVgOVxcYgzeRaECdQPBvxJyxJjwIDAQAB",
                                            0);
                                    key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                                    k.q.c.h_2.b(key, "keyFactory.generatePubli\u2026codedKeySpec(decodedKey))");
                                } catch (NoSuchAlgorithmException e) {
                                    throw new RuntimeException(e);
                                } catch (InvalidKeySpecException e) {
                                    String message = "Invalid key specification: " + e;
                                    Log.w("IABUtil/Security", message);
                                    throw new IOException(message);
                                }
                                byte[] signatureBytes;
                                String message;
                                try {
                                    signatureBytes = Base64.decode(signature, 0);
                                    k.q.c.h_2.b(signatureBytes, "Base64.decode(signature, Base64.DEFAULT)");
                                    message = "Signature exception.";
                                } catch (IllegalArgumentException e) {
                                    break verification;
                                }
                                try {
                                    Signature instance = Signature.getInstance("SHA1withRSA");
                                    instance.initVerify(key);
                                    byte[] bytes = signedData.getBytes(a.a);
                                    k.q.c.h_2.d(bytes, "(this as java.lang.String).getBytes(charset)");
                                    instance.update(bytes);
                                    if (!instance.verify(signatureBytes)) {
                                        Log.w("IABUtil/Security", "Signature verification failed...");
                                        break verification;
                                    }
                                    verified = true;
                                    break verification;
                                } catch (NoSuchAlgorithmException e) {
                                    throw new RuntimeException(e);
                                } catch (InvalidKeyException e) {
                                    message = "Invalid key specification.";
                                } catch (SignatureException e) {
                                }
                                Log.w("IABUtil/Security", message);
                            }
                        }
                        // Either product id sets IS_REMOVE_ADS and starts PurchaseFinishCoroutine,
                        // once for each matching id.
                        if (verified) {
                            verifiedPurchases.add(purchase);
                            for (String productId : (ArrayList<String>) productIdList) {
                                if (k.q.c.h_2.a(productId, "key_remove_ads") || k.q.c.h_2.a(productId, "key_free_trial")) {
                                    SharedPreferences.Editor edit = this.activity.getSharedPreferences("ANIMALSOUND", 0).edit();
                                    edit.putBoolean("IS_REMOVE_ADS", true);
                                    edit.apply();
                                    n0 globalScope = n0.f;
                                    w dispatcher = e0.a;
                                    AppUtils.launch(globalScope, m_2.b, null, new PurchaseFinishCoroutine(this, null), 2, null);
                                }
                            }
                        }
                        // A missing "acknowledged" field defaults to true, so no acknowledge is
                        // sent for it.
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            JSONObject jSONObject = purchase.c;
                            // The token is read from "token", falling back to "purchaseToken".
                            String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            d.b.a.a.a acknowledgeParams = new d.b.a.a.a();
                            acknowledgeParams.a = token;
                            k.q.c.h_2.b(acknowledgeParams, "AcknowledgePurchaseParam\u2026                 .build()");
                            c client = this.billingClient;
                            AcknowledgeCallback callback = AcknowledgeCallback.INSTANCE;
                            d.b.a.a.d_2 clientImpl = (d.b.a.a.d_2) client;
                            g_2 acknowledgeResult;
                            // Disconnected gives q.l, an empty token gives q.i and a client
                            // without k gives q.b. These results are checked for null and then
                            // dropped.
                            if (!clientImpl.a()) {
                                acknowledgeResult = q.l;
                            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                d.f.b.b.e.e.a.f("BillingClient", "Please provide a valid purchase token.");
                                acknowledgeResult = q.i;
                            } else if (!clientImpl.k) {
                                acknowledgeResult = q.b;
                            } else {
                                // The acknowledge runs asynchronously with a 30000 ms timeout. A
                                // non-null future moves straight on to the next purchase.
                                if ((Future) clientImpl.g(new v(clientImpl, acknowledgeParams, callback), 30000L, new u(callback), clientImpl.d()) != null) {
                                    continue;
                                }
                                acknowledgeResult = clientImpl.f();
                            }
                            k.q.c.h_2.f(acknowledgeResult, "it");
                        }
                    }
                }
            }
            return k_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
