/*
 * Pushes each new group list into the fragment's adapter and toggles the empty-state group. Once
 * data exists, it also hides the no-internet panel.
 */
package app.ui.group;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import app.ui.adapter.BindingAdapter;
import app.view.runnable.HideViewRunnable;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import java.util.ArrayList;

public final class GroupItemsObserver implements Observer {
    public final GroupAnimalFragment fragment;

    @Override
    public void onChanged(Object it) {
        // The cast assumes the observed value is an ArrayList or null; a null list leaves the
        // adapter holding null items.
        ArrayList animals = (ArrayList) it;

        BindingAdapter adapter = fragment.getGroupAdapter();
        adapter.items = animals;
        // notifyDataSetChanged rebinds every row, since no diff is computed.
        adapter.notifyDataSetChanged();
        Group grNoItem = (Group) fragment.findCachedView(R.id.grNoItem);
        if (grNoItem != null) {
            // Set directly rather than posted. An empty or null list shows grNoItem: for example,
            // size 0 gives VISIBLE and size 3 gives GONE.
            grNoItem.setVisibility(animals == null || animals.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (animals != null && !animals.isEmpty()) {
            View clNoInternet = (ConstraintLayout) fragment.findCachedView(R.id.clNoInternet);
            if (clNoInternet != null) {
                clNoInternet.post(new HideViewRunnable(clNoInternet));
            }
        }
    }

    public GroupItemsObserver(GroupAnimalFragment fragment) {
        this.fragment = fragment;
    }
}
