/*
 * When an ad callback completes, opens the preview screen from the favourites screen. It passes
 * the whole favourites list from the fragment's view model and the position of the holder's item
 * in that list. It sets GroupAnimalFragment's static isNavigatingFromAd flag first.
 */
package app.favourite;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.favourite.FavouriteFragment;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import java.util.ArrayList;

import ads.AdManager;
import app.model.SoundItem;
import kotlin.Pair;

public final class FavouriteAdCallback implements AdManager.AdCallback {
    
    public final FavouriteItemHolder owner;

    public FavouriteAdCallback(FavouriteItemHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // Set before navigate runs, so the flag is already true while the preview screen is being
        // opened.
        GroupAnimalFragment.isNavigatingFromAd = true;
        Pair<String, ?>[] pairs = new Pair[2];
        FavouriteFragment fragment = owner.fragment;
        Object data = fragment.getViewModel().favourites.getValue();
        pairs[0] = new Pair<>("KEY_EXTRA_DATA", data);
        ArrayList<SoundItem> value = owner.fragment.getViewModel().favourites.getValue();
        // The index is null when the list is null, and -1 when the item is not in the list; both
        // values reach the bundle unchanged.
        Integer indexOf = value != null ? Integer.valueOf(value.indexOf(owner.item)) : null;
        pairs[1] = new Pair<>("KEY_EXTRA_INDEX", indexOf);
        Bundle bundle = BundleKt.bundleOf(pairs);
        owner.fragment.navigate(R.id.action_favouriteFragment_to_previewFragment, bundle);
    }
}
