/*
 * Sets the splash animation on each full bind and otherwise does nothing. It observes no fields,
 * its only dirty bit is the full-bind bit 4, and the state and view model it accepts drive no
 * view.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.splash.SplashViewModel;

import app.ui.splash.SplashView;

import pl.droidsonroids.gif.GifImageView;

public class SplashBindingImpl extends SplashBinding {

        /**
         * Ids here fill slots 2 to 4; slot 0 is the root and slot 1 is the GIF.
         */
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

        static {
                sViewsWithIds.put(R.id.imvBgSplash, 2);
                sViewsWithIds.put(R.id.tvTitleSplash, 3);
                sViewsWithIds.put(R.id.tvDescSplash, 4);
        }

        /**
         * Replaced by 4 in the constructor; after that, this class only ever sets it to 4 or 0.
         */
        public long mDirtyFlags = -1L;
        // views
        @NonNull
        public final ConstraintLayout rootLayout;

        public SplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
                // 5 is the bindings array length, one slot per view listed above.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }

        private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                // The local field count is 0, so nothing is registered and no observable can
                // trigger a rebind.
                super(bindingComponent, root, 0
                        , (ImageView) bindings[2]
                        , (GifImageView) bindings[1]
                        , (TextView) bindings[4]
                        , (TextView) bindings[3]);
                // initialize fields
                this.gifSplash.setTag(null);
                this.rootLayout = (ConstraintLayout) bindings[0];
                this.rootLayout.setTag(null);
                // bind to root view
                root.setTag(R.id.dataBinding, this);
                // invalidate everything
                synchronized (this) {
                        // This is the one bit executeBindings tests, so the first pass reaches the
                        // GIF step.
                        mDirtyFlags = 4L;
                }
                requestRebind();
        }

        @Override
        public void executeBindings() {
                long dirtyFlags;
                synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        // The snapshot and clear happen under the lock, so an invalidateAll that
                        // arrives later is kept for the next pass.
                        mDirtyFlags = 0L;
                }
                if ((dirtyFlags & 0x4L) != 0) {
                        // On API 23 and below nothing is set here, so the image keeps whatever the
                        // layout gave it.
                        GifImageView gifSplash = this.gifSplash;
                        // the animated splash is only shown above API 23
                        if (Build.VERSION.SDK_INT > 23) {
                                gifSplash.setImageResource(R.drawable.splash_lion_gif);
                        }
                }
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        mDirtyFlags = 4L;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Both known ids return true even though neither value reaches a view; other ids
                // return false.
                if (2 == variableId) {
                        setState((SplashView) variable);
                }
                else if (4 == variableId) {
                        setViewModel((SplashViewModel) variable);
                }
                else {
                        variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setState(@Nullable SplashView state) {
                // The value is only stored. No dirty bit is set, no rebind is requested, and
                // executeBindings never reads it.
                this.mState = state;
        }

        @Override
        public void setViewModel(@Nullable SplashViewModel viewModel) {
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
        }
}
