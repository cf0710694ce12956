/*
 * Reacts to a Boolean flag by either restoring the loading state or asking the fragment to fetch
 * groups. It acts only when the adapter currently has no items.
 */
package app.ui.group;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import app.view.runnable.HideViewRunnable;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import java.util.Collection;

public final class GroupLoadingObserver implements Observer {
    public final GroupAnimalFragment fragment;

    @Override
    public void onChanged(Object it) {
        Boolean value = (Boolean) it;
        // Boolean.equals keeps a null value out of both branches; FALSE with items already present
        // does nothing.
        if (Boolean.FALSE.equals(value)) {
            Collection items = fragment.getGroupAdapter().items;
            if (items == null || items.isEmpty()) {
                View grNoItem = (Group) fragment.findCachedView(R.id.grNoItem);
                if (grNoItem != null) {
                    grNoItem.post(new HideViewRunnable(grNoItem));
                }
                fragment.getViewModel().isLoading.set(true);
                return;
            }
        }
        if (Boolean.TRUE.equals(value)) {
            Collection items = fragment.getGroupAdapter().items;
            if (items == null || items.isEmpty()) {
                // TRUE with an empty or null item list triggers a load; TRUE while items are shown
                // is ignored.
                fragment.loadGroupsIfEmpty();
            }
        }
    }

    public GroupLoadingObserver(GroupAnimalFragment fragment) {
        this.fragment = fragment;
    }
}
