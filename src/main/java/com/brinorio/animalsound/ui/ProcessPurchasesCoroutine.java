/*
 * Checks each purchase handed over by the billing client and turns ad removal on for the verified
 * ones. For every purchase in the PURCHASED state it verifies the purchase JSON against its
 * signature with a fixed RSA public key. For a verified purchase holding key_remove_ads or
 * key_free_trial, it stores IS_REMOVE_ADS in the ANIMALSOUND preferences and starts
 * PurchaseFinishCoroutine on the main dispatcher. It then acknowledges each purchased item not yet
 * acknowledged, whether or not it was verified. RemoveAdsActivity.processPurchases creates it, and
 * the body runs in one pass with no suspension point.
 */
package com.brinorio.animalsound.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import ads.ProductIds;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Records the Kotlin class and file names that debuggers and stack traces show for this coroutine;
 * the empty l array lists no suspension points.
 */
@DebugMetadata(c = "com.brinorio.animalsound.ui.RemoveAdsActivity$processPurchases$1", f = "RemoveAdsActivity.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Activity whose preferences get the flag and which PurchaseFinishCoroutine later finishes.
    public final RemoveAdsActivity activity;
    // Client that the acknowledgements are sent through.
    public final BillingClient billingClient;
    // Scope passed in by create or invoke; the body never reads it.
    public CoroutineScope scope;
    // Raw list whose elements are cast to Purchase one by one.
    public final List purchases;

    // Arity 2 matches invoke's scope and continuation arguments; processPurchases passes a null
    // completion.
    public ProcessPurchasesCoroutine(RemoveAdsActivity removeAdsActivity, List list, BillingClient client, Continuation completion) {
        super(2, completion);
        this.activity = removeAdsActivity;
        this.purchases = list;
        this.billingClient = client;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builders call create to get the instance they resume, so each run gets a fresh copy
        // bound to its own completion and scope.
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.activity, this.purchases, this.billingClient, completion);
        coroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope yVar, Continuation<? super Unit> completion) {
        // Builds a fresh copy and runs its body at once on the calling thread. Any exception from
        // the body reaches the caller.
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.activity, this.purchases, this.billingClient, completion);
        coroutine.scope = yVar;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Throws if the coroutine was resumed with a failure result instead of a value.
            ResultKt.throwOnFailure(obj);
            HashSet verifiedPurchases = new HashSet<>(this.purchases.size());
            if (!this.purchases.isEmpty()) {
                for (Purchase purchase : (List<Purchase>) this.purchases) {
                    // A null element throws NullPointerException, which ends the loop and leaves
                    // the purchases after it unprocessed.
                    if (purchase == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Pending and other non-purchased states are skipped entirely, including the
                    // acknowledgement below.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // All product ids carried by this purchase; one purchase may hold several.
                        ArrayList productIdList = purchase.getSkus();
                        boolean verified = false;
                        ProductIds productIds = ProductIds.EMPTY;
                        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                        String signedData = purchase.getOriginalJson();
                        Intrinsics.checkExpressionValueIsNotNull(signedData, "purchase.originalJson");
                        String signature = purchase.getSignature();
                        Intrinsics.checkExpressionValueIsNotNull(signature, "purchase.signature");
                        Intrinsics.checkParameterIsNotNull("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAorGbPWBYdQ5fYzOMxiKE1q5h2ZmwdZGtIoP9khZl1O3zkvvYX9voJeVf/iHHh1QAYBbXyOu4TDt4YD8vgUwBsLtsnPOW5NtqjS9eokj8dGYoJ0R9QqBdERkNfcif+B7N4FVbFGFK4NfII0cYtdtLdwgnnD0TE5EZ8aIZVs1Fo//M3+xjRtFT48TKoNCL0a0fZIaoWssDaAoI2c9QNwI9TSQzpQCw2JaRm6+qtHx3fRalsexwlP4v/zWW6rr6gRNRzTxubuzygHqvfdqtdysKOrrhRIk5D7c7ekRPLLfQwU/haWg9kMgfSSrf5sNvVgOVxcYgzeRaECdQPBvxJyxJjwIDAQAB",
                                "base64PublicKey");
                        Intrinsics.checkParameterIsNotNull(signedData, "signedData");
                        Intrinsics.checkParameterIsNotNull(signature, "signature");
                        // Every exit from this block that does not set verified leaves the
                        // purchase unverified, so it grants nothing.
                        verification:
                        {
                            // An empty purchase JSON or an empty signature skips verification
                            // without any log.
                            if (!TextUtils.isEmpty(signedData)
                                    && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAorGbPWBYdQ5fYzOMxiKE1q5h2ZmwdZGtIoP9khZl1O3zkvvYX9voJeVf/iHHh1QAYBbXyOu4TDt4YD8vgUwBsLtsnPOW5NtqjS9eokj8dGYoJ0R9QqBdERkNfcif+B7N4FVbFGFK4NfII0cYtdtLdwgnnD0TE5EZ8aIZVs1Fo//M3+xjRtFT48TKoNCL0a0fZIaoWssDaAoI2c9QNwI9TSQzpQCw2JaRm6+qtHx3fRalsexwlP4v/zWW6rr6gRNRzTxubuzygHqvfdqtdysKOrrhRIk5D7c7ekRPLLfQwU/haWg9kMgfSSrf5sNvVgOVxcYgzeRaECdQPBvxJyxJjwIDAQAB")
                                    && !TextUtils.isEmpty(signature)) {
                                PublicKey key;
                                try {
                                    // Flag 0 is Base64.DEFAULT; the decoded bytes must form an
                                    // X.509 encoded RSA public key for generatePublic to accept
                                    // them.
                                    byte[] decodedKey = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAorGbPWBYdQ5fYzOMxiKE1q5h2ZmwdZGtIoP9khZl1O3zkvvYX9voJeVf/iHHh1QAYBbXyOu4TDt4YD8vgUwBsLtsnPOW5NtqjS9eokj8dGYoJ0R9QqBdERkNfcif+B7N4FVbFGFK4NfII0cYtdtLdwgnnD0TE5EZ8aIZVs1Fo//M3+xjRtFT48TKoNCL0a0fZIaoWssDaAoI2c9QNwI9TSQzpQCw2JaRm6+qtHx3fRalsexwlP4v/zWW6rr6gRNRzTxubuzygHqvfdqtdysKOrrhRIk5D7c7ekRPLLfQwU/haWg9kMgfSSrf5sNvVgOVxcYgzeRaECdQPBvxJyxJjwIDAQAB",
                                            0);
                                    key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                                    Intrinsics.checkExpressionValueIsNotNull(key, "keyFactory.generatePubli\u2026codedKeySpec(decodedKey))");
                                } catch (NoSuchAlgorithmException e) {
                                    // A missing RSA provider cannot be handled here and aborts the
                                    // whole run.
                                    throw new RuntimeException(e);
                                } catch (InvalidKeySpecException e) {
                                    String message = "Invalid key specification: " + e;
                                    Log.w("IABUtil/Security", message);
                                    // A key that cannot be parsed throws IOException out of the
                                    // coroutine through sneakyThrow, so no later purchase is
                                    // processed.
                                    throw new IOException(message);
                                }
                                byte[] signatureBytes;
                                String message;
                                try {
                                    // Malformed Base64 in the signature throws
                                    // IllegalArgumentException, which leaves the purchase
                                    // unverified with no log.
                                    signatureBytes = Base64.decode(signature, 0);
                                    Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "Base64.decode(signature, Base64.DEFAULT)");
                                    // Preset so that a SignatureException, whose catch sets
                                    // nothing, still logs this text below.
                                    message = "Signature exception.";
                                } catch (IllegalArgumentException e) {
                                    break verification;
                                }
                                try {
                                    // The check runs SHA1withRSA over the UTF-8 bytes of the
                                    // purchase JSON exactly as received, so any change to the JSON
                                    // fails verification.
                                    Signature instance = Signature.getInstance("SHA1withRSA");
                                    instance.initVerify(key);
                                    byte[] bytes = signedData.getBytes(Charsets.UTF_8);
                                    Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                                    instance.update(bytes);
                                    // A signature that does not match logs a warning and leaves
                                    // the purchase unverified.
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
                                // Reached only after an InvalidKeyException or a
                                // SignatureException; the purchase stays unverified.
                                Log.w("IABUtil/Security", message);
                            }
                        }
                        if (verified) {
                            verifiedPurchases.add(purchase);
                            // Each matching id writes the flag and launches a finish, so a
                            // purchase listing both ids does this twice.
                            for (String productId : (ArrayList<String>) productIdList) {
                                if (Intrinsics.areEqual(productId, "key_remove_ads") || Intrinsics.areEqual(productId, "key_free_trial")) {
                                    // Mode 0 is MODE_PRIVATE. apply updates the in-memory
                                    // preferences at once and writes to disk in the background.
                                    SharedPreferences.Editor edit = this.activity.getSharedPreferences("ANIMALSOUND", 0).edit();
                                    edit.putBoolean("IS_REMOVE_ADS", true);
                                    edit.apply();
                                    GlobalScope globalScope = GlobalScope.INSTANCE;
                                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                                    // GlobalScope on the main dispatcher: the finish runs on the
                                    // UI thread, and cancelling this coroutine's Job does not
                                    // cancel it.
                                    BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PurchaseFinishCoroutine(this, null));
                                }
                            }
                        }
                        // Runs for every purchased item, verified or not; a purchase that is
                        // already acknowledged is left alone.
                        if (!purchase.isAcknowledged()) {
                            String token = purchase.getPurchaseToken();
                            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            Intrinsics.checkExpressionValueIsNotNull(acknowledgeParams, "AcknowledgePurchaseParam\u2026                 .build()");
                            BillingClient client = this.billingClient;
                            AcknowledgeCallback callback = AcknowledgeCallback.INSTANCE;
                            // Runs asynchronously. Its result goes to AcknowledgeCallback, which
                            // does not read the response code, so nothing here acts on the
                            // outcome.
                            client.acknowledgePurchase(acknowledgeParams, callback);
                            // BillingClient.acknowledgePurchase's own code (library internals, kept out of the build):
                            /*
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
                            */
                        }
                    }
                }
            }
            // An empty purchase list comes straight here.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones such as the IOException
            // above, which invokeSuspend cannot declare.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the given throwable itself is
        // thrown.
        throw (T) thrown;
    }
}
