/*
 * Shows a confirmation prompt whose icon, title and description are picked from the ConfirmType
 * given at construction: ringtone, notification or alarm. initViews fills those views and wires
 * Cancel and Set now to ConfirmClickListener codes 0 and 1, and initListeners plays a scale-in
 * animation. The action to run lives in the public onConfirm field. That field starts as a no-op
 * and is replaced through setOnConfirm before the user taps.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinorio.animalsound.R;

import app.ui.base.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends BaseDialog {
    public final ConfirmType type;
    /**
     * Read by ConfirmClickListener on the Set now tap. Starting it at ConfirmNoopAction.INSTANCE
     * means an unset callback does nothing instead of failing on null.
     */
    public Function0<Unit> onConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    /**
     * Returns this so the call can be chained after the constructor. Passing null makes the Set
     * now tap throw when it invokes the callback.
     */
    public final ConfirmDialog setOnConfirm(final Function0<Unit> callback) {
        this.onConfirm = callback;
        return this;
    }

    /**
     * type is final and is the only thing initViews reads to choose resources, so one dialog never
     * switches between kinds.
     */
    public ConfirmDialog(final Context context, final ConfirmType type) {
        super(context);
        this.type = type;
        this.onConfirm = ConfirmNoopAction.INSTANCE;
    }

    @Override
    public void initViews() {
        // Each case looks up its three views and skips any that the layout lacks, so one missing
        // view leaves the others still filled.
        switch (this.type) {
            default: {
                break;
            }
            case ALARM: {
                final ImageView icon = (ImageView)this.findViewById(R.id.imvIcon);
                if (icon != null) {
                    icon.setImageResource(R.drawable.ic_alarm_orange);
                }
                final TextView title = (TextView)this.findViewById(R.id.tvTitle);
                if (title != null) {
                    title.setText((CharSequence)this.getContext().getString(R.string.set_alarm));
                }
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc != null) {
                    desc.setText((CharSequence)this.getContext().getString(R.string.desc_alarm));
                }
                break;
            }
            case NOTIFICATION: {
                final ImageView icon = (ImageView)this.findViewById(R.id.imvIcon);
                if (icon != null) {
                    icon.setImageResource(R.drawable.ic_notification_orange);
                }
                final TextView title = (TextView)this.findViewById(R.id.tvTitle);
                if (title != null) {
                    title.setText((CharSequence)this.getContext().getString(R.string.set_notification));
                }
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc != null) {
                    desc.setText((CharSequence)this.getContext().getString(R.string.desc_notification));
                }
                break;
            }
            case RINGTONE: {
                final ImageView icon = (ImageView)this.findViewById(R.id.imvIcon);
                if (icon != null) {
                    icon.setImageResource(R.drawable.ic_ringtone_orange);
                }
                final TextView title = (TextView)this.findViewById(R.id.tvTitle);
                if (title != null) {
                    title.setText((CharSequence)this.getContext().getString(R.string.set_ringtone));
                }
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc != null) {
                    desc.setText((CharSequence)this.getContext().getString(R.string.desc_ringtone));
                }
                break;
            }
        }
        ((TextView)this.findViewById(R.id.tvCancel)).setOnClickListener(new ConfirmClickListener(0, this));
        ((TextView)this.findViewById(R.id.tvSetNow)).setOnClickListener(new ConfirmClickListener(1, this));
    }

    @Override
    public void initListeners() {
        final LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.llConfirmParent);
        // bounce the dialog content in from 70% scale
        final AnimatorSet animatorSet = new AnimatorSet();
        // The two scale animators run in parallel, so width and height grow in step over the 300
        // ms set below.
        animatorSet.playTogether(ObjectAnimator.ofFloat(linearLayout, ViewGroup.SCALE_X, new float[]{0.7F, 1.0F}),
                ObjectAnimator.ofFloat(linearLayout, ViewGroup.SCALE_Y, new float[]{0.7F, 1.0F}));
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(300L);
        animatorSet.start();
        // Taps outside the dialog do not close it, so the buttons are the on-screen way to leave.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Selects which set of icon and string resources initViews shows.
     */
    public enum ConfirmType
    {
        RINGTONE, 
        NOTIFICATION, 
        ALARM;
    }
}
