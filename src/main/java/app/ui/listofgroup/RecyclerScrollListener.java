package app.ui.listofgroup;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideRequestManager;

import com.bumptech.glide.Glide;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll listener that toggles Glide image loading on scroll state changes.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ListOfGroupFragment fragment;

    // Switches image requests on the idle and dragging scroll states
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // State 0 is idle and state 1 is dragging; settling changes nothing.
        if (newState == 0) {
            ((GlideRequestManager) Glide.with(this.fragment.requireContext())).resumeRequests();
        }
        if (newState == 1) {
            ((GlideRequestManager) Glide.with(this.fragment.requireContext())).pauseRequests();
        }
    }

    public RecyclerScrollListener(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }
}
