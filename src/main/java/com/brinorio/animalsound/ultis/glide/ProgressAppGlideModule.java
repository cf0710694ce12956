package com.brinorio.animalsound.ultis.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.glide.ProgressSource;

import d.c.a.p.w.c.m_2;
import d.c.a.p.w.g.i_2;
import d.c.a.t.f_2;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.b0;
import l.c0;
import l.e0;
import l.f0;
import l.g0;
import l.k0;
import l.l0;
import l.p0.h.g_2;
import l.y;
import l.z;

import m.t;

/**
 * Sets default decode options and routes network image loads through an HTTP client whose response
 * bodies report read progress.
 */
public class ProgressAppGlideModule extends d.c.a.r.a {

    @Override
    public void a(Context context, d.c.a.d_2 builder) {
        // PREFER_ARGB_8888 is set under both option keys. ARGB_8888 costs 4 bytes per pixel, so a
        // 100x100 bitmap takes 40000 bytes.
        builder.m = new d.c.a.e_2(builder, (f_2) new f_2()
                .w(m_2.f, d.c.a.p.b.PREFER_ARGB_8888)
                .w(i_2.a, d.c.a.p.b.PREFER_ARGB_8888));
    }

    @Override
    public void b(Context context, d.c.a.c glide, d.c.a.i_2 registry) {
        e0.a clientBuilder = new e0.a();
        // This interceptor passes the request on unchanged. It rebuilds the response with only the
        // body swapped for a progress-reporting one.
        clientBuilder.d.add(new b0() {
            @Override
            public k0 a(b0.a chain) {
                g0 request = ((g_2) chain).f;
                k0 originalResponse = ((g_2) chain).c(request);

                // A new dispatcher is made per response, but its maps are static, so their
                // contents are shared by every response.
                final ProgressDispatcher listener = new ProgressRegistry();
                k0 response = originalResponse;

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

                final ProgressResponseBody progressResponseBody = new ProgressResponseBody(contentType, responseBody, listener);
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
            }
        });
        // The two timeouts are 30 s and 300 s. Each is passed under the name "timeout".
        clientBuilder.v = l.p0.c.b("timeout", 30L, TimeUnit.SECONDS);
        clientBuilder.w = l.p0.c.b("timeout", 300L, TimeUnit.SECONDS);
        // Registers a loader factory backed by this client, so loads of this model type to
        // InputStream go through the interceptor above.
        registry.i(d.c.a.p.v.g_2.class, InputStream.class, new d.c.a.o.a.c.a(new e0(clientBuilder)));
    }

    public static class ProgressRegistry implements ProgressDispatcher {
        /**
         * Static and shared by all instances. HashMap is not synchronized, so concurrent access
         * needs outside coordination.
         */
        public static final Map<String, ProgressListener> listeners = new HashMap<>();
        public static final Map<String, Long> lastUpdateTimes = new HashMap<>();
        /**
         * Each instance gets its own handler bound to the main looper.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    public interface ProgressDispatcher {
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long expectedLength);

        float getGranularity();
    }

    /**
     * Delegates the e() and a() results to the original body. Only the source is wrapped.
     */
    public static class ProgressResponseBody extends l0 {
        public final ProgressDispatcher listener;
        public final l0 originalBody;
        public final a0 contentType;
        public m.i_2 bufferedSource;

        public ProgressResponseBody(a0 contentType, l0 responseBody, ProgressDispatcher listener) {
            this.contentType = contentType;
            this.originalBody = responseBody;
            this.listener = listener;
        }

        @Override
        public c0 e() {
            c0 k_3 = originalBody.e();
            return k_3;
        }

        @Override
        public long a() {
            long a2 = originalBody.a();
            return a2;
        }

        @Override
        public m.i_2 i() {
            // The source is wrapped once and cached, so repeated calls share one buffered stream
            // and each byte passes through ProgressSource once.
            if (bufferedSource == null) {
                m.i_2 source = originalBody.i();
                ProgressSource progressSource = new ProgressSource(this, source);
                bufferedSource = new t(progressSource);
            }
            m.i_2 i_2Var = bufferedSource;
            return i_2Var;
        }
    }

}
