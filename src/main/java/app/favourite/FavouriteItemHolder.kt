package app.favourite

import app.model.SoundItem
import com.brinorio.animalsound.ui.favourite.FavouriteFragment

/** The favourites screen and the favourite tapped on it, for the callback that opens the preview. */
class FavouriteItemHolder(@JvmField val fragment: FavouriteFragment, @JvmField val item: SoundItem)
