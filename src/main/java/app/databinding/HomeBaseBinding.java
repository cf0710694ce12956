/*
 * Abstract base for the home screen binding. It keeps the two tab frames and their two images,
 * plus the current home item and view model that the subclass setters store. The card, loading bar
 * and pager arguments are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brinorio.animalsound.ui.home.HomeViewModel;
import com.brinorio.animalsound.ultis.widget.LeafCardView;

import app.ui.home.HomeView;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    /**
     * Read at the start of each HomeBinding executeBindings() pass for its tabSelected field.
     */
    public HomeViewModel homeViewModel;
    public HomeView homeItem;


    /**
     * topFrame and bottomFrame come before imageLeft and imageRight here, and each is stored under
     * a renamed field.
     */
    public HomeBaseBinding(Object bindingComponent, View view, int localFieldCount, LeafCardView bottomCard, FrameLayout topFrame, FrameLayout bottomFrame, ImageView imageLeft, ImageView imageRight, LinearLayout loadingBar, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.frameTop = topFrame;
        this.frameBottom = bottomFrame;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    public abstract void setHomeItem(HomeView item);

    public abstract void setHomeViewModel(HomeViewModel vm);
}
