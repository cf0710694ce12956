/*
 * Text view that adds a ripple only once a click listener is set. Each setOnClickListener call
 * wraps the current background, or the theme's selectableItemBackground when there is none, in a
 * gray RippleDrawable before it registers the listener.
 */
package com.brinorio.animalsound.ultis.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class BPTextViewRipple extends AppCompatTextView {

    public BPTextViewRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        Drawable background;
        Drawable drawable;

        Context context = this.getContext();

        Drawable currentBackground = this.getBackground();

        if ((drawable = currentBackground) == null) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            background = context.getDrawable(typedValue.resourceId);
            drawable = background;
        }
        background = drawable;

        try {
            ColorStateList rippleColor = ColorStateList.valueOf(context.getColor(android.R.color.darker_gray));
            // The existing background becomes the ripple's content layer, and the null mask bounds
            // the ripple by that content.
            Drawable ripple = new RippleDrawable(rippleColor, background, null);

            // Each call wraps the current background again, so calling setOnClickListener twice
            // nests one ripple inside the previous one.
            this.setBackground(ripple);
        } catch (Exception e) {
            // Any failure while building the ripple is printed and ignored, and the listener is
            // still set below.
            e.printStackTrace();
        }

        super.setOnClickListener(listener);
    }

}
