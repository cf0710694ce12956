/*
 * Applies a new item list from the view model to the list-of-groups screen, and ignores a null
 * list. The list view is shown first. Then the adapter either takes the list directly or the
 * fragment's search filter refills it. A non-blank query in the search box is written back into
 * the box. Finally the empty panel and the loading row are toggled by whether the list is empty.
 */
package app.ui.listofgroup;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.view.runnable.HideViewRunnable;
import app.view.runnable.ShowViewRunnable;
import app.ui.adapter.BindingAdapter;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ListObserver implements Observer {
    public final ListOfGroupFragment fragment;

    @Override
    public void onChanged(Object o) {
        ArrayList items = (ArrayList) o;
        if (items != null) {
            RecyclerView rcvListOfGroup = (RecyclerView) this.fragment.findCachedView(R.id.rcvListOfGroup);
            if (rcvListOfGroup != null) {
                Intrinsics.checkNotNullParameter(rcvListOfGroup, "$this$visible");
                rcvListOfGroup.post(new ShowViewRunnable(rcvListOfGroup));
            }
            Collection shownItems = this.fragment.getAdapter().items;
            // The adapter takes the new list directly when it already shows items or when the view
            // model's isEmpty flag is false. Only an empty adapter combined with isEmpty true
            // hands the work to applySearchFilter.
            if (!(shownItems == null || shownItems.isEmpty()) || !this.fragment.getViewModel().isEmpty.get()) {
                BindingAdapter adapter = this.fragment.getAdapter();
                adapter.items = items;
                // notifyDataSetChanged rebinds every row, because no per-item change is computed.
                adapter.notifyDataSetChanged();
            } else {
                ListOfGroupFragment.applySearchFilter(this.fragment);
            }
            EditText edtSearchAnimal = (EditText) this.fragment.findCachedView(R.id.edtSearchAnimal);
            // Unlike the null-tolerant lookups of the list and the panel, this check throws if the
            // search box is not among the cached views.
            Intrinsics.checkNotNullExpressionValue(edtSearchAnimal, "edtSearchAnimal");
            Editable searchText = edtSearchAnimal.getText();
            Intrinsics.checkNotNullExpressionValue(searchText, "edtSearchAnimal.text");
            // Re-set a non-blank query so it is applied to the new list
            if (!StringsKt.isBlank(searchText)) {
                EditText edtSearchAnimal2 = (EditText) this.fragment.findCachedView(R.id.edtSearchAnimal);
                Intrinsics.checkNotNullExpressionValue(edtSearchAnimal2, "edtSearchAnimal");
                EditText edtSearchAnimal3 = (EditText) this.fragment.findCachedView(R.id.edtSearchAnimal);
                Intrinsics.checkNotNullExpressionValue(edtSearchAnimal3, "edtSearchAnimal");
                // setText fires the box's TextWatcher callbacks even when the text is unchanged,
                // which is how the query gets applied again.
                edtSearchAnimal2.setText(edtSearchAnimal3.getText());
            }
            if (items.isEmpty()) {
                Group grNoItem = (Group) this.fragment.findCachedView(R.id.grNoItem);
                if (grNoItem != null) {
                    // The panel's visibility is set directly, while the loading row changes
                    // through a posted runnable and so updates on a later pass of the message
                    // queue.
                    grNoItem.setVisibility(View.VISIBLE);
                }
                LinearLayout llLoading = (LinearLayout) this.fragment.findCachedView(R.id.llLoading);
                Intrinsics.checkNotNullExpressionValue(llLoading, "llLoading");
                Intrinsics.checkNotNullParameter(llLoading, "$this$visible");
                // An empty list shows both the panel and the loading row, and a non-empty one
                // hides both below.
                llLoading.post(new ShowViewRunnable(llLoading));
                return;
            }
            Group grNoItem = (Group) this.fragment.findCachedView(R.id.grNoItem);
            if (grNoItem != null) {
                grNoItem.setVisibility(View.GONE);
            }
            LinearLayout llLoading = (LinearLayout) this.fragment.findCachedView(R.id.llLoading);
            Intrinsics.checkNotNullExpressionValue(llLoading, "llLoading");
            Intrinsics.checkNotNullParameter(llLoading, "$this$gone");
            llLoading.post(new HideViewRunnable(llLoading));
        }
    }

    public ListObserver(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }
}
