package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the named views of the premium layout so callers can reach them without lookups.
 */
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
     * The views arrive in a fixed order, and each field takes the argument in the same position.
     * Callers must keep that order, because swapping two views of the same type still compiles.
     */
    public PremiumBaseBinding(Object obj, View view, int i, androidx.appcompat.widget.AppCompatImageView appCompatImageView, androidx.appcompat.widget.AppCompatImageView appCompatImageView2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, VideoView videoView2) {
        super(obj, view, i);
        this.buttonPremium = appCompatImageView;
        this.iconClose = appCompatImageView2;
        this.iconForever = imageView;
        this.iconMonthly = imageView2;
        this.policyText = textView;
        this.priceForeverText = textView2;
        this.priceMonthText = textView3;
        this.videoView = videoView2;
    }
}
