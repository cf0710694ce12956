/*
 * Moves the preview pager straight to the index stored under KEY_EXTRA_INDEX in the fragment's
 * arguments, without a smooth scroll. As a Runnable, it can be posted to run later.
 */
package app.preview;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.preview.PreviewFragment;

public final class ScrollToIndexRunnable implements Runnable {
    public final PreviewFragment fragment;

    public ScrollToIndexRunnable(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index;
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so missing arguments and a missing key both
            // select the first page.
            index = bundle.getInt("KEY_EXTRA_INDEX");
        } else {
            index = 0;
        }
        ViewPager2 viewPager2 = (ViewPager2) this.fragment.findCachedView(R.id.vPagerPreview);
        // A missing pager view makes the call a no-op.
        if (viewPager2 != null) {
            // Changing the item during a fake drag is not allowed, so this throws instead of
            // moving the pager.
            if (viewPager2.isFakeDragging()) {
                throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
            }
            viewPager2.setCurrentItem(index, false);
        }
    }
}
