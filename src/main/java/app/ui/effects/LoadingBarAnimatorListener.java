/*
 * Forwards each animation frame of a ValueAnimator to a LoadingProgressBar, which reads the
 * animated value from the animator through setValue.
 */
package app.ui.effects;

import android.animation.ValueAnimator;

import com.brinorio.animalsound.ultis.widget.LoadingProgressBar;

public final class LoadingBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingProgressBar progressBar;

    public LoadingBarAnimatorListener(LoadingProgressBar loadingProgressBar) {
        this.progressBar = loadingProgressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.progressBar.setValue(valueAnimator);
    }
}
