package com.brinorio.animalsound.ultis.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.glide.ProgressSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * Sets default decode options and routes network image loads through an HTTP client whose response
 * bodies report read progress.
 */
public class ProgressAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // PREFER_ARGB_8888 is set under both option keys. ARGB_8888 costs 4 bytes per pixel, so a
        // 100x100 bitmap takes 40000 bytes.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // This interceptor passes the request on unchanged. It rebuilds the response with only the
        // body swapped for a progress-reporting one.
        clientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Response originalResponse = chain.proceed(request);

                // A new registry is made per response, but its maps are static, so their
                // contents are shared by every response.
                final ProgressRegistry registry = new ProgressRegistry();
                Response response = originalResponse;

                HttpUrl url = request.url();
                ResponseBody responseBody = response.body();

                final ProgressResponseBody progressResponseBody = new ProgressResponseBody(url, responseBody, registry);
                // Every field except the body is copied from the original response.
                return response.newBuilder().body(progressResponseBody).build();
                // Response.newBuilder().body(..).build() written out with OkHttp's internal names (kept out of the build):
                /*
                g0 g0Var = response.g;
                f0 f0Var = response.h;
                int i2 = response.j;
                String str = response.i;
                y yVar = response.k_3;
                z.a i3 = response.l_3.h();
                k0 k0Var = response.n;
                k0 k0Var2 = response.o;
                k0 k0Var3 = response.p;
                long j2 = response.q;
                long j3 = response.r;
                l.p0.g.c cVar = response.s;
                a0 contentType = request.b;
                l0 responseBody = response.m;

                final ProgressResponseBody progressResponseBody = new ProgressResponseBody(contentType, responseBody, registry);
                // A negative code, or a null request, protocol or message, throws
                // IllegalStateException before the rebuilt response is created.
                if (!(i2 >= 0)) {
                    String e = "code < 0: " + i2;
                    throw new IllegalStateException(e.toString());
                }
                g0 request2 = g0Var;
                if (request2 == null) {
                    throw new IllegalStateException("request == null".toString());
                }
                f0 protocol = f0Var;
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null".toString());
                }
                String message = str;
                if (message != null) {
                    z d2 = i3.d();
                    l0 body = progressResponseBody;
                    // Every field except the body is copied from the original response.
                    k0 bodyd = new k0(request2, protocol, message, i2, yVar, d2, body, k0Var, k0Var2, k0Var3, j2, j3, cVar);
                    return bodyd;
                }
                throw new IllegalStateException("message == null".toString());
                */
            }
        });
        // The two timeouts are 30 s to connect and 300 s to read.
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        // Registers a loader factory backed by this client, so loads of this model type to
        // InputStream go through the interceptor above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(clientBuilder.build()));
    }

    public static class ProgressRegistry {
        /**
         * Static and shared by all instances. HashMap is not synchronized, so concurrent access
         * needs outside coordination.
         */
        public static final Map<String, ProgressListener> listeners = new HashMap<>();
        public static final Map<String, Long> lastPercents = new HashMap<>();
        /**
         * Each instance gets its own handler bound to the main looper.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long expectedLength);

        float getGranularity();
    }

    /**
     * Delegates contentType() and contentLength() to the original body. Only the source is wrapped.
     */
    public static class ProgressResponseBody extends ResponseBody {
        public final ProgressRegistry registry;
        public final ResponseBody originalBody;
        public final HttpUrl url;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressRegistry registry) {
            this.url = url;
            this.originalBody = responseBody;
            this.registry = registry;
        }

        @Override
        public MediaType contentType() {
            return originalBody.contentType();
        }

        @Override
        public long contentLength() {
            return originalBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is wrapped once and cached, so repeated calls share one buffered stream
            // and each byte passes through ProgressSource once.
            if (bufferedSource == null) {
                BufferedSource source = originalBody.source();
                ProgressSource progressSource = new ProgressSource(this, source);
                bufferedSource = Okio.buffer(progressSource);
            }
            return bufferedSource;
        }
    }

}
