/*
 * A Runnable that takes focus off the list-of-groups search box when it runs. It does nothing if
 * the box is not among the fragment's cached views.
 */
package app.ui.listofgroup;

import android.widget.EditText;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

public final class SearchFocusClearer implements Runnable {
    public final ListOfGroupFragment fragment;

    public SearchFocusClearer(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditText editText = (EditText) this.fragment.findCachedView(R.id.edtSearchAnimal);
        if (editText != null) {
            editText.clearFocus();
        }
    }
}
