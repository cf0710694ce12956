/*
 * Opens RemoveAdsActivity from GroupAnimalFragment with the isDialog extra set to true.
 */
package app.ui.group;

import android.content.Intent;
import android.view.View;

import com.brinorio.animalsound.ui.RemoveAdsActivity;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

public final class RemoveAdsClickListener implements View.OnClickListener {
    public final GroupAnimalFragment fragment;

    @Override
    public final void onClick(View v) {
        // requireContext throws IllegalStateException if the fragment has no context yet, so
        // clicks must arrive while it is attached.
        Intent intent = new Intent(fragment.requireContext(), RemoveAdsActivity.class).putExtra(
                "isDialog",
                true
        );
        fragment.startActivity(intent);
    }

    public RemoveAdsClickListener(GroupAnimalFragment fragment) {
        this.fragment = fragment;
    }
}
