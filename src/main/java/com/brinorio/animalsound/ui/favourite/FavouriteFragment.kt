/*
 * Shows the favourite sounds list and opens a tapped item, behind an interstitial unless ads are
 * removed. initialize wires the binding and view model, attaches the adapter, observes favourites
 * with FavouriteListObserver and starts FavouriteListFetcher through the view model's launch.
 */
package com.brinorio.animalsound.ui.favourite

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import ads.ListenerAdCallback
import app.databinding.FavouriteBaseBinding
import app.ui.adapter.BindingAdapter
import app.model.SoundItem
import app.di.AppUtils.showToast
import app.favourite.FavouriteAdCallback
import app.favourite.FavouriteItemHolder
import app.favourite.FavouriteListFetcher
import app.favourite.FavouriteListObserver
import app.favourite.FavouriteView
import app.favourite.HiltFavouriteFragment
import com.brinorio.animalsound.R
import kotlinx.coroutines.launch

class FavouriteFragment : HiltFavouriteFragment<FavouriteBaseBinding>(R.layout.fragment_favourite), FavouriteView,
    BindingAdapter.ItemListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val adapter by lazy {
        BindingAdapter<SoundItem>(layoutInflater, R.layout.item_favourite).apply {
            listener = this@FavouriteFragment
        }
    }

    val viewModel by viewModels<FavouriteViewModel>()

    override fun initialize() {
        // Preloading here gives an interstitial time to be ready before the first tap.
        AdManager.preloadInterstitial(requireActivity())
        binding.favouriteItem = this
        binding.setFavouriteViewModel(viewModel)
        viewModel.attachView(this)
        requireView().findViewById<RecyclerView>(R.id.rcvListFavourite).adapter = adapter
        viewModel.favourites.observe(viewLifecycleOwner, FavouriteListObserver(this))
        viewModel.launch(block = FavouriteListFetcher(viewModel))
    }

    /**
     * An empty list triggers nothing extra here.
     */
    override fun onEmptyState() {

    }

    /**
     * A tap needs an active connected network; otherwise only a toast is shown. The callback wraps
     * this fragment and the item. Its onComplete is reached after the ad through
     * ListenerAdCallback, or at once when ads are removed or no interstitial is loaded.
     */
    override fun onItemSelected(item: SoundItem) {
        val context = requireContext()
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected()) {
            val callback = FavouriteAdCallback(FavouriteItemHolder(this, item))
            val activity = requireActivity()
            // The flag defaults to false, so a missing preference means ads are shown.
            if (!activity.getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE)
                    .getBoolean("IS_REMOVE_ADS", false)) {
                if (AdManager.interstitialAd != null) {
                    AdManager.interstitialAd?.setFullScreenContentCallback(ListenerAdCallback(callback, activity))
                    AdManager.interstitialAd!!.show(activity)
                } else {
                    callback.onComplete()
                }
            } else {
                callback.onComplete()
            }
        } else {
            showToast(context.getString(R.string.no_internet_check_the_connection))
        }
    }

    /**
     * Back is handled by navigating up rather than by default activity handling.
     */
    override fun onBackPressed() {
        navigateUp()
    }
}
