/*
 * Abstract base for the premium screen binding that stores eight views from its constructor in
 * public fields: the buy and close buttons, two plan icons, the policy text, two price texts and a
 * video view. Each parameter is stored under a renamed field, for example btnPremium as
 * buttonPremium and policyContent as policyText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView buttonPremium;
    public final androidx.appcompat.widget.AppCompatImageView iconClose;
    public final ImageView iconForever;
    public final ImageView iconMonthly;
    public final TextView policyText;
    public final TextView priceForeverText;
    public final TextView priceMonthText;
    public final VideoView videoView;

    /**
     * PremiumBinding passes its slots in exactly this parameter order, so changing the order here
     * breaks the casts there.
     */
    public PremiumBaseBinding(Object bindingComponent, View view, int localFieldCount, androidx.appcompat.widget.AppCompatImageView btnPremium, androidx.appcompat.widget.AppCompatImageView icClose, ImageView ivForever, ImageView ivMonthly, TextView policyContent, TextView txtPriceForever, TextView txtPriceMonth, VideoView videoView) {
        super(bindingComponent, view, localFieldCount);
        this.buttonPremium = btnPremium;
        this.iconClose = icClose;
        this.iconForever = ivForever;
        this.iconMonthly = ivMonthly;
        this.policyText = policyContent;
        this.priceForeverText = txtPriceForever;
        this.priceMonthText = txtPriceMonth;
        this.videoView = videoView;
    }
}
