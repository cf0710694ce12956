/*
 * A data-binding class for one list row showing an animal group. setVariable stores the group (id
 * 1) or the presenter (id 2), sets a dirty bit and requests a rebind. executeBindings then reads
 * and clears those bits under the same lock and uses them to decide what to redraw. A group change
 * reloads the thumbnail, title, species count and lock icon, with the lock state read from shared
 * preferences and an ads flag. A full rebind also attaches the right image's click listener, and
 * onItemAction passes the current group to the presenter.
 */
package app.databinding

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.di.AppUtils
import app.listener.ClickListener
import app.model.AnimalGroup
import app.sound.AnimalCategories
import app.glide.GlideRequestBuilder
import app.ui.group.GroupView
import com.brinorio.animalsound.R
import com.brinorio.animalsound.ultis.glide.GlideApp

class ItemDetailBinding private constructor(
    bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>
) : GroupItemBinding(
    bindingComponent, view, 0,
    bindings[1] as ImageView,
    bindings[4] as ImageView,
    bindings[2] as TextView,
    bindings[3] as TextView
), ClickListener.ClickHandler {

    /**
     * Bit 1 is the group, bit 2 the presenter and bit 4 a full rebind; it is always read and
     * written inside synchronized(this).
     */
    var mDirtyFlags: Long = -1

    val rootLayout: ConstraintLayout =
        bindings[0] as ConstraintLayout
    val imageLock: ImageView = bindings[5] as ImageView
    /**
     * Built with this binding as its ClickHandler; it is attached to imageRight only when bit 4 is
     * processed.
     */
    val clickListener: View.OnClickListener = ClickListener(this, 1)

    init {
        imageLeft.tag = null
        imageRight.tag = null
        rootLayout.tag = null
        imageLock.tag = null
        textTitle.tag = null
        textSubtitle.tag = null
        // Clearing the view tags and storing this binding under R.id.dataBinding lets the binding
        // be found again from its root view.
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Starting with bit 4 makes the first executeBindings run both blocks, because 4 and
            // 0x5 gives 4, which is nonzero.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * mapBindings supplies the six-entry array that the primary constructor casts by index, 0 to
     * 5.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null)
    )

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are read and cleared together, so a setVariable that lands during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var animalGroup: AnimalGroup? = mGroup
        var lAnimalGroupAnimalCount = 0
        var animalCountValue = ""
        var lAnimalGroupAnimalThumbURL: String? = null
        var lAnimalGroupAnimalGroupName: String? = null

        // Runs for a group change (bit 1) or a full rebind (bit 4). Bit 2 alone, a presenter
        // change, runs neither block. With a null group the count stays 0 and the name null, so
        // the subtitle shows "0 species".
        if (dirtyFlags and 0x5L != 0L) {
            if (animalGroup != null) {
                lAnimalGroupAnimalThumbURL = animalGroup.thumbnailUrl
                lAnimalGroupAnimalCount = animalGroup.soundCount
                lAnimalGroupAnimalGroupName = animalGroup.groupName
            }
            // For example, a soundCount of 12 gives "12 species".
            animalCountValue =
                lAnimalGroupAnimalCount.toString() + " species"
        }
        if (dirtyFlags and 0x5L != 0L) {
            // load the thumbnail at the view's current size
            (GlideApp.with(AppUtils.appContext).asDrawable()
                .load(lAnimalGroupAnimalThumbURL) as GlideRequestBuilder<*>)
                .override(imageLeft.width, imageLeft.height)
                .centerCrop()
                .into(imageLeft)
            // Lock state comes from the ANIMALSOUND preferences: ListOfGroup holds comma-separated
            // group names, and each name can also have its own int entry.
            val preference = imageLock.context.getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE)
            val listOfGroup =
                preference.getString("ListOfGroup", "") ?: ""

            // dropLastWhile removes trailing empty pieces, so "a,b," gives [a, b].
            val unlockedGroups = listOfGroup.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // When the ads flag is set, the lock icon is always hidden.
            val isRemoveAds = AppUtils.getBooleanValue("IS_REMOVE_ADS", imageLock.context)
            if (!isRemoveAds) {
                var isLock = false
                // A group is locked only when its name is in AnimalCategories.categories and it is
                // either missing from the list or its stored int is not 1. A name outside
                // categories is never locked.
                if (AnimalCategories.categories.contains(lAnimalGroupAnimalGroupName) && (!unlockedGroups.contains(
                        lAnimalGroupAnimalGroupName
                    )
                            || preference.getInt(
                        lAnimalGroupAnimalGroupName, 0
                    ) != 1) // not unlocked
                ) {
                    isLock = true
                }
                if (isLock) {
                    imageLock.visibility = View.VISIBLE
                } else {
                    imageLock.visibility = View.GONE
                }
            } else {
                imageLock.visibility = View.GONE
            }
            TextViewBindingAdapter.setText(textTitle, lAnimalGroupAnimalGroupName)
            TextViewBindingAdapter.setText(textSubtitle, animalCountValue)
        }
        // Bit 4 only, so the listener is set on each full rebind but not on a plain group change.
        if (dirtyFlags and 0x4L != 0L) {
            imageRight.setOnClickListener(clickListener)
        }
    }

    /**
     * Sets only bit 4, which also passes the 0x5 check, so every view is redrawn.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * True while any bit is set, that is, until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Always false, so no field change on an observed object ever requests a rebind here.
     */
    override fun onFieldChange(
        localFieldId: Int, `object`: Any,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Returns false for any id other than 1 or 2, telling the caller this binding does not hold
     * that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            mGroup = variable as AnimalGroup?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(1)
            requestRebind()
        } else if (2 == variableId) {
            mPresenter = variable as GroupView?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(2)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * position and view are not read. The locals keep a concurrent setVariable from changing the
     * presenter between the null check and the call. The group passed on may still be null.
     */
    override fun onItemAction(position: Int, view: View) {
        // localize variables for thread safety
        val group = mGroup
        val presenter = mPresenter

        val presenterNotNull = presenter != null
        if (presenterNotNull) {
            presenter?.showAnimal(group)
        }
    }

}
