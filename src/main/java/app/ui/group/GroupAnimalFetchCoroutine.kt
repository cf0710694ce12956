/*
 * Loads the category list through the view model's awaitResponse, passing a no-op error handler so
 * failures are not reported. It then switches to the main dispatcher and stores the response body
 * in groupAnimals, which becomes null when there is no response.
 */
package app.ui.group

import api.model.CategoriesResponse
import app.ui.base2.NoOpErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine fetch logic of LoadItemsAction.
 * Captures the outer LoadItemsAction reference to access its fields.
 */
class GroupAnimalFetchCoroutine(
    private val outer: LoadItemsAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = outer.viewModel
        val response = viewModel.awaitResponse(
            viewModel.repository.apiHelper.getCategories(),
            CategoriesResponse::class.java,
            NoOpErrorHandler.INSTANCE as (Throwable) -> Unit
        )
        withContext(Dispatchers.Main) {
            viewModel.groupAnimals.value = response?.body
        }
    }
}
