/*
 * Reacts to edits of the search box on the list-of-groups screen once the view model's groups
 * value is non-null. It stores the text in the fragment's searchText, sets the clear button's
 * visibility and runs the fragment's search filter again. Edits made before groups arrive are
 * ignored entirely.
 */
package app.ui.listofgroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;
import com.brinorio.animalsound.ultis.widget.BPImageViewRipple;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final ListOfGroupFragment fragment;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.fragment.getViewModel().groups.getValue() != null) {
            this.fragment.searchText = String.valueOf(editable);
            ImageView imvClearText = (BPImageViewRipple) this.fragment.findCachedView(R.id.imvClearText);
            Intrinsics.checkNotNullExpressionValue(imvClearText, "imvClearText");
            // The clear button shows only for a non-blank query while the search box is visible
            int visibility = 0;
            if (!(editable == null || StringsKt.isBlank(editable))) {
                EditText edtSearchAnimal = (EditText) this.fragment.findCachedView(R.id.edtSearchAnimal);
                // A non-blank query still hides the button when the search box itself is GONE. For
                // example, the text "cat" gives 0 with a visible box and 8 with a gone box.
                if (edtSearchAnimal != null && edtSearchAnimal.getVisibility() == 8) {
                    visibility = 8;
                }
            } else {
                visibility = 8;
            }
            imvClearText.setVisibility(visibility);
            // The filter runs after searchText is updated, so it sees the new query.
            ListOfGroupFragment.applySearchFilter(this.fragment);
        }
    }

    public SearchTextWatcher(ListOfGroupFragment fragment) {
        this.fragment = fragment;
    }
}
