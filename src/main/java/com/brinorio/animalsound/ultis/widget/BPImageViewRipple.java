/*
 * Image view that reads one boolean attribute when built. When that attribute is true or unset,
 * the view is made clickable and gets a ripple background; when it is false, the view is made not
 * clickable.
 */
package com.brinorio.animalsound.ultis.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.di.ResourceIds;

import com.brinorio.animalsound.R;

public final class BPImageViewRipple extends AppCompatImageView {

    public BPImageViewRipple(Context context, AttributeSet attrs) {
        super(context, attrs);

        boolean clickable;

        Context viewContext = this.getContext();
        Resources.Theme theme = viewContext.getTheme();
        int[] attrIds = ResourceIds.rippleAttrs;
        // No default style attribute or default style resource is applied here.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
        // Index 0 of rippleAttrs defaults to true, so the view is clickable with a ripple unless
        // the attribute is false.
        clickable = typedArray.getBoolean(0, true);
        typedArray.recycle();

        this.setClickable(clickable);
        if (clickable) {
            // The ripple replaces any background set in XML; when the view is not clickable, the
            // background is left as it was.
            setBackgroundResource(R.drawable.ripple_press_imv);
        }
    }
}
