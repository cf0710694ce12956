/*
 * HiltFavouriteFragment casts its generated component to this to inject a FavouriteFragment.
 */
package app.favourite;

import com.brinorio.animalsound.ui.favourite.FavouriteFragment;

public interface FavouriteInjector {
    void inject(FavouriteFragment favouriteFragment);
}
