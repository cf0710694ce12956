/*
 * Switches the list-of-groups screen between its list and its empty-state panel when a Boolean
 * connectivity value arrives, but only while neither the adapter nor the view model's groups hold
 * any item. On false it hides the list, shows the panel, sets the loading flag and writes the
 * no-internet message. On true it reverses the views, clears the flag and asks the fragment to
 * load. View changes are posted to each view's message queue, and views that findCachedView does
 * not return are skipped.
 */
package app.ui.listofgroup;

import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.view.runnable.HideViewRunnable;
import app.view.runnable.ShowViewRunnable;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import androidx.lifecycle.Observer;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateObserver implements Observer {
    public final ListOfGroupFragment fragment;

    @Override
    public void onChanged(Object o) {
        // A null value matches neither the false nor the true check, so nothing on screen changes.
        Boolean connected = (Boolean) o;
        // Offline with nothing to show: hide the list and show the no-internet message
        if (Intrinsics.areEqual(connected, Boolean.FALSE)) {
            Collection items = fragment.getAdapter().items;
            // Both the adapter items and the view model groups must be null or empty. If either
            // has data, this branch is skipped and the true check below also fails, so being
            // offline with data on screen changes nothing.
            if (items == null || items.isEmpty()) {
                Collection groups = this.fragment.getViewModel().groups.getValue();
                if (groups == null || groups.isEmpty()) {
                    // The list, the panel and the description are each looked up and null-checked
                    // on their own, so a view missing from the cache is skipped without stopping
                    // the other updates.
                    RecyclerView rcvListOfGroup = (RecyclerView) this.fragment.findCachedView(R.id.rcvListOfGroup);
                    if (rcvListOfGroup != null) {
                        Intrinsics.checkNotNullParameter(rcvListOfGroup, "$this$gone");
                        rcvListOfGroup.post(new HideViewRunnable(rcvListOfGroup));
                    }
                    Group grNoItem = (Group) this.fragment.findCachedView(R.id.grNoItem);
                    if (grNoItem != null) {
                        Intrinsics.checkNotNullParameter(grNoItem, "$this$visible");
                        grNoItem.post(new ShowViewRunnable(grNoItem));
                    }
                    this.fragment.getViewModel().isLoading.set(true);
                    TextView tvDesc = (TextView) this.fragment.findCachedView(R.id.tvDesc);
                    if (tvDesc != null) {
                        tvDesc.setText(this.fragment.getString(R.string.no_internet_check_the_connection));
                    }
                    return;
                }
            }
        }
        // Back online with nothing loaded yet: show the list and load it
        if (Intrinsics.areEqual(connected, Boolean.TRUE)) {
            Collection items = fragment.getAdapter().items;
            // Being online with items already in the adapter leaves the current list as it is.
            if (!(items == null || items.isEmpty())) {
                return;
            }
            Collection groups = this.fragment.getViewModel().groups.getValue();
            // Groups held by the view model but not yet in the adapter also stop the reload.
            if (groups != null && !groups.isEmpty()) {
                return;
            }
            RecyclerView rcvListOfGroup = (RecyclerView) this.fragment.findCachedView(R.id.rcvListOfGroup);
            if (rcvListOfGroup != null) {
                Intrinsics.checkNotNullParameter(rcvListOfGroup, "$this$visible");
                rcvListOfGroup.post(new ShowViewRunnable(rcvListOfGroup));
            }
            Group grNoItem = (Group) this.fragment.findCachedView(R.id.grNoItem);
            if (grNoItem != null) {
                Intrinsics.checkNotNullParameter(grNoItem, "$this$gone");
                grNoItem.post(new HideViewRunnable(grNoItem));
            }
            this.fragment.getViewModel().isLoading.set(false);
            // This runs last, after the views and the flag are reset, so the load starts with the
            // list visible and the panel hidden.
            this.fragment.loadIfListEmpty();
        }
    }

    public ConnectionStateObserver(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }
}
