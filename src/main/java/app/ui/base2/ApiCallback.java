/*
 * Bridges a Retrofit callback to the coroutine waiting in BasePresenter.awaitResponse. Each
 * outcome first hides the view's loading state. The continuation is then resumed with the body on
 * success, or with null on a network failure or an error status. Failures also reach the caller's
 * onError and the presenter's handleError. For an error status, the error body is read and parsed
 * into clazz to decide how it is reported.
 */
package app.ui.base2;

import android.util.Log;

import api.model.ApiResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import okhttp3.internal.Util;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ApiCallback implements Callback {
    public final Continuation continuation;
    public final BasePresenter presenter;
    public final Call call;
    public final Function1 onError;
    public final Class clazz;

    public void onFailure(@NotNull Call call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.presenter.getView().hideLoading();
        // handleError hides loading again and shows the throwable on the view before the caller's
        // own handler runs.
        BasePresenter.handleError(this.presenter, t);
        this.onError.invoke(t);
        // The waiting coroutine goes on with no body.
        this.continuation.resumeWith(null);
    }

    public void onResponse(@NotNull Call call, @NotNull Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.presenter.getView().hideLoading();
        if (response.isSuccessful()) {
            Object result = response.body();
            // A successful status with an empty body throws NullPointerException here on the
            // callback thread instead of resuming.
            if (result == null) {
                Intrinsics.throwNpe();
            }

            this.continuation.resumeWith(result);
        } else {

            // The caller hears of the error at once through the shared ApiException, before and
            // regardless of how the error body parses.
            onError.invoke(BasePresenter.ApiException.INSTANCE);

            try {
                Object results = new Gson();
                JsonParser jsonParser = new JsonParser();
                ResponseBody errorBody = response.errorBody();
                String body = null;
                if (errorBody != null) {
                    BufferedSource source = errorBody.source();

                    try {
                        MediaType contentType = errorBody.contentType();
                        Charset charset;
                        // The charset comes from the Content-Type parameter and falls back to
                        // UTF-8. For "application/json; charset=ISO-8859-1" the body is decoded as
                        // ISO-8859-1; for plain "application/json" it is decoded as UTF-8.
                        if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                            charset = Charsets.UTF_8;
                        }
                        // A byte-order mark at the start of the body overrides the chosen charset
                        // and is skipped.
                        body = source.readString(Util.bomAwareCharset(source, charset));
                    } catch (Throwable error) {
                        // Closes the source and rethrows, attaching any close failure to the
                        // original error as Kotlin's use does; the normal path closes it just
                        // after this block.
                        CloseableKt.closeFinally(source, error);
                        throw error;
                    }
                    CloseableKt.closeFinally(source, null);
                }

                // The error JSON is mapped onto the same class as a success body; text that is not
                // valid JSON throws and lands in the catch below.
                results = ((Gson) results).fromJson(jsonParser.parse(body), clazz);


                // An ApiResponse result only writes a log line and the view is not told; any other
                // type is reported as an HttpException built from the response.
                if (results instanceof ApiResponse) {
                    Log.e("TAG", "onResponse: ");
                } else {
                    BasePresenter.handleError(this.presenter, new HttpException(response));
                }
            } catch (Exception e) {
                // A failure while reading or parsing is shown on the view in place of the HTTP
                // error.
                BasePresenter.handleError(this.presenter, e);
            }
            this.continuation.resumeWith(null);
        }

    }

    public ApiCallback(Continuation continuation, BasePresenter presenter, Call call, Function1 onError, Class clazz) {
        this.continuation = continuation;
        this.presenter = presenter;
        this.call = call;
        this.onError = onError;
        this.clazz = clazz;

    }
}
