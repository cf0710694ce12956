package app.ui.listofgroup;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.GlideRequestManager;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import k.q.c.h_2;

/**
 * Scroll listener that toggles Glide image loading on scroll state changes.
 */
public final class RecyclerScrollListener extends RecyclerView.r {
    public final ListOfGroupFragment fragment;

    // Switches image requests on the idle and dragging scroll states
    @Override
    public void a(RecyclerView recyclerView, int newState) {
        h_2.f(recyclerView, "recyclerView");
        // State 0 is idle and state 1 is dragging; settling changes nothing.
        if (newState == 0) {
            ((GlideRequestManager) d.c.a.c.d(this.fragment.O0())).p();
        }
        if (newState == 1) {
            ((GlideRequestManager) d.c.a.c.d(this.fragment.O0())).o();
        }
    }

    public RecyclerScrollListener(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }
}
