/*
 * Shows a short result message with a success or error icon, title and description chosen by
 * MessageType, and closes itself after a delay. initViews fills the views and initListeners plays
 * a scale-in animation. show displays the dialog and then hands a dismiss action plus delayMillis
 * to AppUtils.postDelayed. If showing fails with a bad window token, the error is logged through
 * AppUtils and no dismiss is scheduled.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinorio.animalsound.R;

import app.di.AppUtils;
import app.ui.base.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageDialog extends BaseDialog {

    /**
     * Fixed at 2000 ms by the constructor. It is the wait between show and the automatic dismiss.
     */
    public final long delayMillis;
    public final MessageType type;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public boolean shouldCancel() {
        return true;
    }

    @Override
    public void initViews() {
        // Icon and title only tell ERROR apart from everything else. ERROR gets the error icon and
        // the whoops title, and each SUCCESS_ type gets the shared success icon and title.
        final MessageType error = MessageType.ERROR;
        final ImageView icon = (ImageView) this.findViewById(R.id.imvIcon);
        if (icon != null) {
            int iconRes;
            if (this.type == error) {
                iconRes = R.drawable.ic_set_error;
            } else {
                iconRes = R.drawable.ic_set_success;
            }
            icon.setImageResource(iconRes);
        }
        final TextView title = (TextView)this.findViewById(R.id.tvTitle);
        if (title != null) {
            final CharSequence text;
            if (this.type == error) {
                text = this.getContext().getString(R.string.whoops);
            }
            else {
                text = this.getContext().getString(R.string.success);
            }
            title.setText(text);
        }
        // Only the description differs per success type. If the layout has no tvDesc view, the
        // method returns early without setting any text.
        switch (this.type) {
            default: {
                return;
            }
            case SUCCESS_WALLPAPER: {
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc == null) {
                    return;
                }
                desc.setText((CharSequence) this.getContext().getString(R.string.message_wallpaper_success));
                break;
            }
            case SUCCESS_ALARM: {
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc == null) {
                    return;
                }
                desc.setText((CharSequence) this.getContext().getString(R.string.message_alarm_success));
                break;
            }
            case SUCCESS_NOTIFI: {
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc == null) {
                    return;
                }
                desc.setText((CharSequence) this.getContext().getString(R.string.message_notify_success));
                break;
            }
            case SUCCESS_RINGTONE: {
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc == null) {
                    return;
                }
                desc.setText((CharSequence) this.getContext().getString(R.string.message_ringtone_success));
                break;
            }
            case ERROR: {
                final TextView desc = (TextView)this.findViewById(R.id.tvDesc);
                if (desc == null) {
                    return;
                }
                desc.setText((CharSequence) this.getContext().getString(R.string.message_error));
                break;
            }
        }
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
        // Taps outside do not close the dialog, so it stays for the full delay unless closed
        // another way.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        try {
            // super.show() comes first so the dismiss is scheduled only for a dialog that actually
            // appeared. Android raises a BadTokenException when the window it would attach to is
            // no longer valid, and that skips straight to the catch.
            super.show();
            // closes the dialog once the delay has passed, if it is still visible
            final class DismissAction extends Lambda<Unit> implements Function0<Unit>
            {
                @Override
                public Unit invoke() {
                    if (MessageDialog.this.isShowing()) {
                        MessageDialog.this.dismiss();
                    }
                    return Unit.INSTANCE;
                }

                public DismissAction() {
                    super(0);
                }
            }
            AppUtils.postDelayed(new DismissAction(), this.delayMillis);
        }
        catch (WindowManager.BadTokenException ex) {
            // Logging takes the place of a crash, and the caller gets no signal that the message
            // was not shown.
            AppUtils.logError(this, ex);
        }
    }

    /**
     * Only type is chosen by the caller; every MessageDialog waits the same 2000 ms.
     */
    public MessageDialog(final Context context, final MessageType type) {
        super(context);
        this.type = type;
        this.delayMillis = 2000L;
    }

    /**
     * ERROR picks the error visuals. The four SUCCESS_ values share the success icon and title,
     * and each adds its own description.
     */
    public enum MessageType
    {
        ERROR,
        SUCCESS_RINGTONE,
        SUCCESS_NOTIFI,
        SUCCESS_ALARM,
        SUCCESS_WALLPAPER;

        MessageType() {
        }

    }

}
