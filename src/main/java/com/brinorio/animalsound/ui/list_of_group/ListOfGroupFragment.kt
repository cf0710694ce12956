/*
 * Shows the sound items of one group, lets the user filter them by name and opens a preview for a
 * tapped item when a network connection is up. initialize binds the handler and view model, wires
 * the search box and the list, restores the last search text, observes the groups and
 * connectivity, and finally schedules a load when the adapter is empty. viewModel.isEmpty acts as
 * the search-mode flag: openSearch sets it, closeSearch clears it, and navigateUp and hideLoading
 * read it. applySearchFilter rebuilds the adapter list from viewModel.groups using the searchText
 * field.
 */
package com.brinorio.animalsound.ui.list_of_group

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.di.AppUtils
import app.glide.ClearGlideCacheTask
import app.databinding.ListOfGroupBinding
import app.model.SoundItem
import app.sound.NoOpAction
import app.sound.RingtoneSaver
import app.ui.adapter.BindingAdapter
import app.ui.listofgroup.ConnectionStateObserver
import app.ui.listofgroup.HiltBaseFragment
import app.ui.listofgroup.ListObserver
import app.ui.listofgroup.ListOfGroupView
import app.ui.listofgroup.LoadGroupsAction
import app.ui.listofgroup.RecyclerScrollListener
import app.ui.listofgroup.SearchFocusClearer
import app.ui.listofgroup.SearchTextWatcher
import app.view.runnable.HideViewRunnable
import app.view.runnable.ShowViewRunnable
import ads.AdManager
import com.brinorio.animalsound.R
import com.brinorio.animalsound.receiver.NetworkStateMonitor
import com.brinorio.animalsound.ultis.widget.BPImageViewRipple
import java.util.Locale

class ListOfGroupFragment : HiltBaseFragment<ListOfGroupBinding>(R.layout.fragment_list_of_group),ListOfGroupView, BindingAdapter.ItemListener {

    /**
     * Item-tap callback. An item flagged isError only shows a toast. Otherwise the preview gets
     * the whole current adapter list plus the tapped item's position in it. If a filter left [Cat,
     * Cow] and Cow is tapped, index is 1, which is a position in the filtered list rather than in
     * the full group.
     */
    override fun loadImage(item: ImageView, soundItem: SoundItem) {
        if (soundItem.isError) {
            Toast.makeText(AppUtils.appContext,R.string.this_image_error, Toast.LENGTH_LONG).show()
        } else {
            val context = requireContext()
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null activeNetworkInfo makes the comparison false, so no network falls through to
            // the toast.
            if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                hideKeyboard()
                val itemSelected = adapter.items
                val index = adapter.items?.indexOf(soundItem)
                navigate(R.id.action_listOfGroupFragment_to_previewFragment, bundleOf(
                    "KEY_EXTRA_DATA" to itemSelected,
                    "KEY_EXTRA_INDEX" to index))
            } else {
                AppUtils.showToast(context.getString(R.string.no_internet_check_the_connection))
            }
        }
    }

    /**
     * Built on first use, so layoutInflater is read only once the fragment can supply it. The
     * listener routes item taps back to loadImage.
     */
    val adapter by lazy {
        BindingAdapter<SoundItem>(layoutInflater, R.layout.item_list_of_group).apply {
            listener = this@ListOfGroupFragment
        }
    }
    /**
     * Kept on the fragment, not the view, so initialize can put it back into a recreated search
     * box; applySearchFilter filters by it.
     */
    @JvmField
    var searchText = ""
    val viewModel by viewModels<ListOfGroupViewModel>()


    override fun initialize() {
        /*Set Data*/
        viewModel.group.set(arguments?.getParcelable("KEY_EXTRA_DATA"))
        binding.setHandler(this)
        binding.setViewModel(viewModel)
        viewModel.attachView(this)
        AdManager.loadNativeAd(requireActivity(), binding.nativeContainer)
        /*Search action*/
        requireView().findViewById<EditText>(R.id.edtSearchAnimal).addTextChangedListener(
            SearchTextWatcher(
                this
            )
        )

        //Listen to recycler scrolling
        view?.findViewById<RecyclerView>(R.id.rcvListOfGroup)?.run {
            addOnScrollListener(RecyclerScrollListener(this@ListOfGroupFragment))
        }
        requireView()?.apply {
            //Init adapter
            requireView().findViewById<RecyclerView>(R.id.rcvListOfGroup).adapter = adapter
            requireView().findViewById<EditText>(R.id.edtSearchAnimal).run {
                // The tag marks the box's mode: "search" here and in openSearch, "cancel" in
                // closeSearch.
                tag = "search"
            }
            //Return old data if it was search
            requireView().findViewById<EditText>(R.id.edtSearchAnimal).setText(
                searchText
            )
            // A blank restored search needs no further handling; otherwise SearchFocusClearer is
            // posted so it runs after the current message queue work.
            if (searchText.isBlank()) return@apply
            findViewById<EditText>(R.id.edtSearchAnimal)?.apply {
                post(SearchFocusClearer(this@ListOfGroupFragment))
            }

        }


        /*Observer data*/
        viewModel.groups.observe(viewLifecycleOwner, ListObserver(this@ListOfGroupFragment))
        // A view made again replaces the observer that an earlier view of this fragment added
        NetworkStateMonitor.connectivityLiveData.removeObservers(this)
        NetworkStateMonitor.connectivityLiveData.observe(this, ConnectionStateObserver(this))
        // Runs last, after the observers are attached, so a load started here reaches
        // ListObserver.
        loadIfListEmpty()
    }

    override fun showLoading() {
        // Posting defers the hide of the search icon to the view's message queue.
        view?.findViewById<BPImageViewRipple>(R.id.imvSearch)?.run { post(HideViewRunnable(this)) }
    }
    override fun hideLoading() {
        // In search mode the search icon stays hidden after loading ends.
        if (!viewModel.isEmpty.get()) {
            view?.findViewById<BPImageViewRipple>(R.id.imvSearch)?.run { post(ShowViewRunnable(this)) }
        }
    }
    override fun hideNoInternetPanel() {
        // Hides both the no-internet panel and its placeholder image.
        requireView().findViewById<ConstraintLayout>(R.id.clNoInternet).run { post(HideViewRunnable(this)) }
        requireView().findViewById<ImageView>(R.id.imvHolderNoInternet).run { post(HideViewRunnable(this)) }
    }
    override fun closeSearch() {
        viewModel.isEmpty.set(false)
        // The tag is switched before the text is cleared, so the text change happens in "cancel"
        // mode.
        requireView().findViewById<EditText>(R.id.edtSearchAnimal).tag = "cancel"
        requireView().findViewById<EditText>(R.id.edtSearchAnimal).setText("")
        hideKeyboard()
    }

    override fun goBack() {
        navigateUp()
    }

    override fun openSearch() {
        viewModel.isEmpty.set(true)
        requireView().findViewById<EditText>(R.id.edtSearchAnimal).tag = "search"
        view?.findViewById<EditText>(R.id.edtSearchAnimal)?.run {
            setText("")

        }
        // Focus and keyboard are posted so they follow the text reset rather than racing it.
        view?.findViewById<EditText>(R.id.edtSearchAnimal)?.post{
            view?.findViewById<EditText>(R.id.edtSearchAnimal)?.requestFocus()
            showKeyboard(requireView().findViewById<EditText>(R.id.edtSearchAnimal))
        }
    }

    override fun clearSearchText() {
        view?.findViewById<EditText>(R.id.edtSearchAnimal)?.run {
            setText("")
        }
    }

    override fun navigateUp() {
        // While isEmpty is set (search mode), back leaves search mode through closeSearch instead
        // of popping the fragment.
        if (viewModel.isEmpty.get()) {
            closeSearch()
        } else {
            super.navigateUp()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clear image caches
        if (RingtoneSaver.clearingCache.not()) {
            ClearGlideCacheTask(NoOpAction.INSTANCE).execute()
            Glide.get(AppUtils.appContext).clearMemory()
        }
    }

    /**
     * Both null and empty items trigger a load, so a list already present after returning to the
     * fragment is kept. The load starts 700 ms after the loading state is shown.
     */
    fun loadIfListEmpty() {
        if (adapter.items.isNullOrEmpty()) {
            viewModel.view.showLoading()
            AppUtils.postDelayed(
                LoadGroupsAction(
                    viewModel
                ), 700L
            )
        }
    }



    companion object {
        @JvmStatic
        fun applySearchFilter(that: ListOfGroupFragment) {
            that.run {
                // A null groups value is treated as no items.
                val itemsTemp = viewModel.groups.value ?: mutableListOf()
                val newItems = arrayListOf<SoundItem>()
                // In search mode a blank query shows an empty list. Because searchText is blank
                // here, the inner check fails and the no-item group is hidden.
                if (searchText.trim().isBlank() && viewModel.isEmpty.get()) {
                    adapter.items = newItems
                    adapter.notifyDataSetChanged()
                    if (newItems.isEmpty() && searchText.isBlank().not()) {
                        view?.findViewById<Group>(R.id.grNoItem)?.visibility =
                            View.VISIBLE
                        view?.findViewById<TextView>(R.id.tvDesc)?.run {
                            text = getString(R.string.file_not_found)
                        }
                        viewModel.isLoading.set(false)
                    } else {
                        view?.findViewById<Group>(R.id.grNoItem)?.visibility =
                            View.GONE
                        return
                    }
                    return
                }
                // Case-insensitive substring match against the trimmed query. The query " li"
                // matches "Lion" and "Lily". Outside search mode a blank query matches every name,
                // so the full list shows.
                for (item in itemsTemp) {
                    val itemName = item.name
                    val itemKey = searchText
                    if (itemName.lowercase(Locale.getDefault())
                            .contains(itemKey.trim().lowercase(Locale.getDefault()))
                    ) {
                        newItems += item
                    }
                }
                adapter.items = newItems
                adapter.notifyDataSetChanged()
                // The not-found message appears only for a non-blank query with no matches, and it
                // also clears the loading flag.
                if (newItems.isEmpty() && searchText.isBlank().not()) {
                    view?.findViewById<Group>(R.id.grNoItem)?.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.tvDesc)?.run {
                        text = getString(R.string.file_not_found)
                    }
                    viewModel.isLoading.set(false)
                } else {
                    view?.findViewById<Group>(R.id.grNoItem)?.visibility = View.GONE
                }
            }
        }
    }

}
