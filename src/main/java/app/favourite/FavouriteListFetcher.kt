package app.favourite

import app.model.SoundItem
import com.brinorio.animalsound.ui.favourite.FavouriteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavouriteListFetcher(
    private val viewModel: FavouriteViewModel
) {

    suspend fun fetch() {
        // Loads on the caller's dispatcher and then switches to Main to publish.
        val allFavourites = viewModel.favouriteInteractor.repository.getAllFavourites()
        withContext(Dispatchers.Main) {
            // The cast throws if the repository returns another List type.
            viewModel.favourites.j(allFavourites as ArrayList<SoundItem>)
        }
    }
}
