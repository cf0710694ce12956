/*
 * Ties Glide image loading to the list's scroll state. Requests are paused when the user starts
 * dragging the list and resumed when it becomes idle, using the Glide manager for the fragment's
 * context.
 */
package app.ui.listofgroup;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideRequestManager;

import com.bumptech.glide.Glide;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ListOfGroupFragment fragment;

    // Switches image requests on the idle and dragging scroll states
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The settling state matches neither check, so requests paused by a drag stay paused
        // through a fling until the list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ((GlideRequestManager) Glide.with(this.fragment.requireContext())).resumeRequests();
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((GlideRequestManager) Glide.with(this.fragment.requireContext())).pauseRequests();
        }
    }

    public RecyclerScrollListener(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }
}
