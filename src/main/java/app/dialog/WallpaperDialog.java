/*
 * Asks where to apply a wallpaper through radio buttons in its layout. Cancel and Set now go to
 * WallpaperClickListener codes 0 and 1, and the listener turns the checked button into an integer
 * handed to onScreenSelected. The callback defaults to NoopIntHandler and is replaced by
 * setCallback, which, unlike ConfirmDialog's setter, returns nothing. initListeners plays the
 * shared scale-in animation.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinorio.animalsound.R;

import app.ui.base.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WallpaperDialog extends BaseDialog {
    /**
     * Receives 0, 1 or 2 for main screen, lock screen or neither. Assigning null makes the Set now
     * tap throw.
     */
    public Function1<? super Integer, Unit> onScreenSelected;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_wallpaper;
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    public WallpaperDialog(final Context context) {
        super(context);
        this.onScreenSelected = NoopIntHandler.INSTANCE;
    }

    public final void setCallback(Function1<? super Integer, Unit> onScreenSelected) {
        this.onScreenSelected = onScreenSelected;
    }

    @Override
    public void initViews() {
        ((TextView)this.findViewById(R.id.tvCancel)).setOnClickListener(new WallpaperClickListener(0, this));
        ((TextView)this.findViewById(R.id.tvSetNow)).setOnClickListener(new WallpaperClickListener(1, this));
    }

    @Override
    public void initListeners() {
        final LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.llConfirmParent);
        // bounce the dialog content in from 70% scale
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(linearLayout, ViewGroup.SCALE_X, new float[]{0.7F, 1.0F}),
                ObjectAnimator.ofFloat(linearLayout, ViewGroup.SCALE_Y, new float[]{0.7F, 1.0F}));
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(300L);
        animatorSet.start();
        // Outside taps are ignored, so the user picks or cancels through the buttons.
        this.setCanceledOnTouchOutside(false);
    }
}
