/*
 * Shows a fixed permission prompt from its layout with no per-instance text. It wires Cancel and
 * Set now to PermissionClickListener codes 0 and 1 and plays the same scale-in animation as the
 * other dialogs here. The action for Set now is the public onConfirm field, which has no setter,
 * so callers assign it directly.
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
import kotlin.jvm.functions.Function0;

public final class PermissionDialog extends BaseDialog {
    /**
     * Starts as PermissionNoopAction.INSTANCE, so confirming before a caller assigns it just
     * dismisses.
     */
    public Function0<Unit> onConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_permission;
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    public PermissionDialog(final Context context) {
        super(context);
        this.onConfirm = PermissionNoopAction.INSTANCE;
    }

    @Override
    public void initViews() {
        ((TextView)this.findViewById(R.id.tvCancel)).setOnClickListener(new PermissionClickListener(0, this));
        ((TextView)this.findViewById(R.id.tvSetNow)).setOnClickListener(new PermissionClickListener(1, this));
    }

    @Override
    public void initListeners() {
        final LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.llConfirmParent);
        // bounce the dialog content in from 70% scale
        final AnimatorSet animatorSet = new AnimatorSet();
        // Scale X and Y run together from 0.7 to 1.0 over the 300 ms set below.
        animatorSet.playTogether(ObjectAnimator.ofFloat(linearLayout, ViewGroup.SCALE_X, new float[]{0.7F, 1.0F}),
                ObjectAnimator.ofFloat(linearLayout, ViewGroup.SCALE_Y, new float[]{0.7F, 1.0F}));
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(300L);
        animatorSet.start();
        this.setCanceledOnTouchOutside(false);
    }
}
