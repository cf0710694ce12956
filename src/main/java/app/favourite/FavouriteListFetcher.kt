/*
 * Loads every favourite from the view model's repository on the calling coroutine, then switches
 * to the main dispatcher to publish the list, cast to ArrayList, into favourites.
 */
package app.favourite

import app.model.SoundItem
import com.brinorio.animalsound.ui.favourite.FavouriteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavouriteListFetcher(
    private val viewModel: FavouriteViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val allFavourites = viewModel.repository.getAll()
        withContext(Dispatchers.Main) {
            viewModel.favourites.value = allFavourites as ArrayList<SoundItem>
        }
    }
}
