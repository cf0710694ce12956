/*
 * Keeps the favourites screen in step with a list of sound items. Each change hands the list to
 * the fragment's adapter, redraws the whole list and toggles the grNoItem group. The group is
 * shown for a null or empty list and hidden otherwise.
 */
package app.favourite;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.favourite.FavouriteFragment;

import java.util.ArrayList;

import app.model.SoundItem;
import app.ui.adapter.BindingAdapter;

public final class FavouriteListObserver implements Observer<ArrayList<SoundItem>> {
    public final FavouriteFragment fragment;

    public FavouriteListObserver(FavouriteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<SoundItem> soundItems) {
        BindingAdapter<SoundItem> bindingAdapter = fragment.getAdapter();
        // The adapter gets the same list reference the observer received, including null.
        bindingAdapter.items = soundItems;
        bindingAdapter.notifyDataSetChanged();
        if (soundItems == null || soundItems.isEmpty()) {
            Group group = (Group) fragment.findCachedView(R.id.grNoItem);
            // If the group view is not found, only the adapter update above takes effect.
            if (group != null) {
                group.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        Group group = (Group) fragment.findCachedView(R.id.grNoItem);
        if (group != null) {
            group.setVisibility(View.GONE);
        }
    }
}
