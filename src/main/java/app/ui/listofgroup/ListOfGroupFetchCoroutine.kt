package app.ui.listofgroup

import api.model.ListOfCategoriesResponse
import app.di.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine fetch logic of LoadGroupsAction.
 * Captures the outer LoadGroupsAction reference to access its fields.
 */
class ListOfGroupFetchCoroutine(
    private val outer: LoadGroupsAction
) {
    suspend fun CoroutineScope.invokeSuspend() {
        val viewModel = outer.viewModel
        // Nothing is fetched when there is no current event or it has no groupId.
        val group = viewModel.events.value ?: return
        val groupId = group.groupId ?: return
        val response = viewModel.awaitResponse(
            viewModel.repository.apiHelper.fetchCategory(groupId),
            ListOfCategoriesResponse::class.java,
            { AppUtils.handleError(this@invokeSuspend, it) }
        )
        // Assigning value, not postValue, so this must run on the main thread.
        viewModel.groups.value = response?.body
    }
}
