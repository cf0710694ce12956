package app.ui.listofgroup

import api.model.ListOfCategoriesResponse
import app.di.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine fetch logic of LoadGroupsAction.
 * Captures the outer LoadGroupsAction reference to access its fields.
 */
class ListOfGroupFetchCoroutine(
    private val outer: LoadGroupsAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = outer.viewModel
        // Nothing is fetched when there is no current group or it has no groupId.
        val group = viewModel.group.get() ?: return
        val groupId = group.groupId ?: return
        val response = viewModel.awaitResponse(
            viewModel.repository.apiHelper.getSounds(groupId),
            ListOfCategoriesResponse::class.java,
            { AppUtils.logError(scope, it) }
        )
        // Assigning value, not postValue, so this must run on the main thread.
        withContext(Dispatchers.Main) { viewModel.groups.value = response?.body }
    }
}
