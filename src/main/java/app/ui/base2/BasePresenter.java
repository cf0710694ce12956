/*
 * Base ViewModel for presenters that drive a BaseView and run coroutines. attachView must come
 * first, since getView, and through it awaitResponse and handleError, reads the view.
 * awaitResponse turns a Retrofit Call into a suspending result: it shows loading, enqueues the
 * call with an ApiCallback, and lets that callback resume the coroutine.
 */
package app.ui.base2;

import androidx.lifecycle.ViewModel;

import app.ui.base.BaseView;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

public abstract class BasePresenter<V extends BaseView> extends ViewModel implements CoroutineScope {

    public V mBaseView;

    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others. It is also the
     * whole coroutine context, with no dispatcher added.
     */
    public final CompletableJob job = SupervisorKt.SupervisorJob(null);

    public static final void handleError(BasePresenter presenter, Throwable e) {

        presenter.getView().hideLoading();
        presenter.getView().showError(e);
    }

    @Nullable

    public final <T> Object awaitResponse(
            @NotNull Call<T> call,
            @NotNull Class<T> clazz, Function1<? super Throwable, Unit> onError,
            Continuation<? super T> frame) {

        getView().showLoading();

        // SafeContinuation accepts one resume, and wrapping the intercepted frame makes that
        // resume continue on the coroutine's dispatcher.
        SafeContinuation safe = new SafeContinuation(IntrinsicsKt.intercepted(frame));

        Continuation continuation = safe;


        call.enqueue(new ApiCallback(continuation, this, call, onError, clazz));
        // Gives COROUTINE_SUSPENDED when the callback has not resumed yet, which tells the caller
        // to suspend; if the callback already ran, its value is returned directly.
        Object result = safe.getOrThrow();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }

        return result;
    }

    public final V getView() {
        V view = this.mBaseView;
        if (view == null) {
            // Throws UninitializedPropertyAccessException when attachView has not been called yet.
            Intrinsics.throwUninitializedPropertyAccessException("mBaseView");
        }

        return view;
    }

    @NotNull
    public CoroutineContext getCoroutineContext() {
        return job;
    }

    public final void attachView(V view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.mBaseView = view;
    }

    /**
     * One shared instance, passed to onError for every non-success HTTP status.
     */
    public static final class ApiException extends Throwable {
        @NotNull
        public static final BasePresenter.ApiException INSTANCE = new BasePresenter.ApiException();

        public ApiException() {
            super("Api error");
        }
    }
}
