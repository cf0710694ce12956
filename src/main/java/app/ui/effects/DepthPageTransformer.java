/*
 * Gives ViewPager2 pages a depth effect. Pages within one page-width of the centre shrink toward
 * 85% scale, fade toward 90% opacity and shift sideways, and pages farther away become
 * transparent.
 */
package app.ui.effects;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {
    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public void transformPage(View view, float position) {
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        if (!(position < -1) && position <= 1) {
            // The max with 0.85 keeps scale at least 0.85, so shrink is at most 0.15.
            float max = Math.max(0.85f, 1 - Math.abs(position));
            float shrink = 1 - max;
            // Example with width 1000, height 2000 and position 0.5: max is 0.85, shrink 0.15,
            // translation 75, offset 75, so translationX becomes 150, scale 0.85 and alpha 0.9; at
            // position 0 the scale and alpha are both 1.
            float translation = (width * shrink) / 2;
            float offset = ((height * shrink) / 2) / 2;
            if (position < 0) {
                translation -= offset;
            } else {
                translation += offset;
            }
            view.setTranslationX(translation);
            view.setScaleX(max);
            view.setScaleY(max);
            // Maps the scale range 0.85 to 1 linearly onto the alpha range 0.9 to 1.
            view.setAlpha(((1 - 0.9f) * ((max - 0.85f) / (1 - 0.85f))) + 0.9f);
            return;
        }
        // Pages beyond ±1 only have their alpha set to 0; they keep the scale and translation they
        // last had.
        view.setAlpha(0.0f);
    }
}
