/*
 * Lists animal groups and decides, per tap, whether a group opens directly, behind an
 * interstitial, or only after a rewarded unlock. initialize preloads ads, wires binding and view
 * model, observes the group list and the shared connectivity LiveData, and registers this fragment
 * as reward listener and error reporter. onStart reloads the unlocked group names from the
 * "ListOfGroup" preference. A locked group is kept in pendingItem while WatchAdDialog shows;
 * onRewarded then records the unlock and opens it. Each rewarded group also gets an int preference
 * under its name: 1 after the reward, 2 after showAnimal has opened it once.
 */
package com.brinorio.animalsound.ui.group

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import ads.AdManager.AdCallback
import ads.ListenerAdCallback
import app.ui.adapter.BindingAdapter
import app.ui.base.BaseFragment
import app.sound.AnimalCategories
import app.view.runnable.HideViewRunnable
import app.databinding.GroupBaseBinding
import app.model.AnimalGroup
import app.di.AppUtils.postDelayed
import app.di.AppUtils.showToast
import app.ui.main.WatchAdDialog
import app.ui.main.WatchAdDialog.WatchAdRewardListener
import app.ui.group.GroupErrorHandler
import app.ui.group.GroupItemsObserver
import app.ui.group.GroupLoadingObserver
import app.ui.group.GroupView
import app.ui.group.HiltGroupBaseFragment
import app.ui.group.LoadItemsAction
import app.ui.group.RemoveAdsClickListener
import com.brinorio.animalsound.R
import com.brinorio.animalsound.receiver.NetworkStateMonitor

class GroupAnimalFragment : HiltGroupBaseFragment<GroupBaseBinding>(R.layout.fragment_group_animal),
    GroupView, BindingAdapter.ItemListener, WatchAdRewardListener {
    companion object {
        @JvmField
        var isNavigatingFromAd = false
    }

    val groupAdapter by lazy {
        BindingAdapter<AnimalGroup>(
            layoutInflater,
            R.layout.item_group_animal
        ).apply {
            listener = this@GroupAnimalFragment
        }
    }

    // Contain product bought
    var unlockedGroups =
        arrayOf<String>()
    /**
     * Comma-joined names built by onRewarded and written back to "ListOfGroup". It starts empty
     * for every new fragment instance.
     */
    var unlockedGroupsString = ""
    val viewModel by viewModels<GroupAnimalViewModel>()
    override fun initialize() {
        AdManager.preloadInterstitial(requireActivity())
        // A static slot, so a reward from the dialog reaches this fragment's onRewarded.
        WatchAdDialog.rewardListener = this
        binding.groupItem = this
        binding.groupViewModel = viewModel
        viewModel.attachView(this)


        AdManager.loadNativeAd(requireActivity(), binding.nativeContainer)
        binding.icVip.setOnClickListener(
            RemoveAdsClickListener(
                this
            )
        )

        requireView().findViewById<RecyclerView>(R.id.rcvListGroup).adapter = groupAdapter
        viewModel.groupAnimals.observe(
            viewLifecycleOwner,
            GroupItemsObserver(this)
        )

        // Setup network monitor
        NetworkStateMonitor.connectivityLiveData.observe(
            this, GroupLoadingObserver(
                this
            )
        )

        // Setup error reporter
        BaseFragment.errorReporter =
            GroupErrorHandler(
                this
            )

        // Auto load if list is empty
        loadGroupsIfEmpty()
    }

    /**
     * A null or empty adapter list schedules LoadItemsAction after 500 ms. A list already shown,
     * as when the view is recreated, only hides the loading state.
     */
    fun loadGroupsIfEmpty() {
        val items = groupAdapter.items
        if (items.isNullOrEmpty()) {
            postDelayed(
                LoadItemsAction(viewModel), 500
            )
        } else {
            hideLoading()
        }
    }

    override fun onStart() {
        super.onStart()

        // Load list of group  user bought from shared prefer
        val savedGroups = componentContext.getSharedPreferences(
            "ANIMALSOUND",
            Context.MODE_PRIVATE
        ).getString("ListOfGroup", "")
        // For example, "Birds,Cats" gives [Birds, Cats], and "Birds," gives [Birds]. An empty
        // string splits to [""], and dropLastWhile turns that into an empty array.
        val separated = savedGroups?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        unlockedGroups = separated ?: emptyArray()

        // Hide the VIP icon once ads have been removed
        if (!requireActivity().getSharedPreferences(
                "ANIMALSOUND",
                Context.MODE_PRIVATE
            )
                .getBoolean("IS_REMOVE_ADS", false)
        ) {
            binding.icVip.visibility =
                View.VISIBLE
        } else {
            binding.icVip.visibility =
                View.GONE
        }
    }

    /**
     * With ads removed every tap opens the group, with no ad. Otherwise groups outside
     * AnimalCategories.categories open behind an interstitial, and groups in it need an unlock.
     */
    override fun showAnimal(item: AnimalGroup) {
        if (!requireActivity().getSharedPreferences(
                "ANIMALSOUND",
                Context.MODE_PRIVATE
            )
                .getBoolean("IS_REMOVE_ADS", false)) {
            // Groups outside the category list never need an unlock, only the interstitial.
            if (!AnimalCategories.categories.contains(item.groupName)) {
                val callback = object : AdCallback {
                    override fun onComplete() {
                        openGroup(item)
                    }
                }
                val activity = requireActivity()
                if (!activity.getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE)
                        .getBoolean("IS_REMOVE_ADS", false)) {
                    // With no loaded interstitial the callback runs at once, so opening never
                    // waits for an ad.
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
                // keep current item for watch ads reward callback
                pendingItem = item

                // Check like group's items have been bought
                if (unlockedGroups.contains(item.groupName)) {
                    val groupName = item.groupName
                    // 1 marks a group unlocked by a reward; after opening it once it is set to 2

                    if (requireActivity().getSharedPreferences(
                            "ANIMALSOUND",
                            Context.MODE_PRIVATE
                        )
                            .getInt(groupName, 0) == 1
                    ) {
                        val callback: AdCallback = object : AdCallback {
                            override fun onComplete() {
                                openGroup(item)
                            }
                        }
                        val activity = requireActivity()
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
                        val pendingGroupName = pendingItem!!.groupName
                        val editor = requireActivity().getSharedPreferences(
                            "ANIMALSOUND",
                            Context.MODE_PRIVATE
                        ).edit()
                        // State 2 makes the next tap on this group show the unlock dialog.
                        editor.putInt(pendingGroupName, 2)
                        editor.apply()
                        // Returning here skips the dialog for the free opening.
                        return
                    }
                }
                // Show buy group item dialog
                showSubscribeDialog()
            }
        } else {
            // With ads removed, every group opens without an ad or an unlock.
            openGroup(item)
        }
    }

    /**
     * Hiding is posted to the panel's message queue, so it runs on the UI thread after work
     * already queued there.
     */
    override fun hideNoInternetPanel() {
        requireView().findViewById<View>(R.id.clNoInternet).post(
            HideViewRunnable(
                requireView().findViewById(R.id.clNoInternet)
            )
        )
    }

    /**
     * Called through WatchAdDialog.rewardListener. It appends the pending group, writes its state
     * 1 and the name list, opens the group and clears pendingItem. For example, "" plus Birds
     * gives "Birds", and a later Cats gives "Birds,Cats".
     */
    override fun onRewarded() {
        unlockedGroupsString =  // Add group name to string of product bought
            if (unlockedGroupsString == "") unlockedGroupsString + pendingItem!!.groupName else "$unlockedGroupsString," + pendingItem!!.groupName
        val groupName = pendingItem!!.groupName
        val editor = requireActivity().getSharedPreferences(
            "ANIMALSOUND",
            Context.MODE_PRIVATE
        ).edit()
        // Stores state 1, the one free opening that showAnimal checks.
        editor.putInt(groupName, 1)
        editor.apply()
        // Save groups user bought to shared prefer
        val editor1 = requireActivity().getSharedPreferences(
            "ANIMALSOUND",
            Context.MODE_PRIVATE
        ).edit()
        editor1.putString("ListOfGroup", unlockedGroupsString)
        editor1.apply()
        openGroup(pendingItem!!)
        pendingItem = null
    }

    /**
     * Opens the favourites, behind an interstitial when ads are not removed.
     */
    override fun openFavourites() {
        // The flag is set inside the callback, so it changes only when navigation actually
        // happens.
        val callback = object : AdCallback {
            override fun onComplete() {
                isNavigatingFromAd = true
                navigateSafely(R.id.action_groupAnimalFragment_to_favouriteFragment, null)
            }
        }
        val activity = requireActivity()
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
    }

    /**
     * Requires isConnected, which is stricter than the connected-or-connecting test
     * NetworkStateMonitor uses. The item travels to the list screen under "KEY_EXTRA_DATA".
     */
    private fun openGroup(item: AnimalGroup) {
        val context = requireContext()
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isNavigatingFromAd = true
            val bundle = bundleOf("KEY_EXTRA_DATA" to item)
            navigateSafely(R.id.action_groupAnimalFragment_to_listOfGroupFragment, bundle)
        } else {
            showToast(context.getString(R.string.no_internet_check_the_connection))
        }
    }

    // The group that user want to buy
    private var pendingItem: AnimalGroup? = null

    /** pop up a dialog when the user wants to unlock the category  */
    private fun showSubscribeDialog() {
        // The dialog's reward arrives through onRewarded, since initialize set this fragment as
        // the listener.
        val activity = requireActivity()
        WatchAdDialog(activity).show()
        Toast.makeText(
            requireActivity(),
            "You need subscribe or watch video to unlock this category!",
            Toast.LENGTH_SHORT
        ).show()
    }
}
