/*
 * Bottom-sheet listener for the preview screen that hides the sheet through the fragment when the
 * user drags it to the collapsed or half-expanded state. Slide offsets are ignored.
 */
package app.preview;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brinorio.animalsound.ui.preview.PreviewFragment;

public final class PreviewBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PreviewFragment fragment;

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(View bottomSheet, int newState) {
        // Only these two states hide the sheet; expanded, dragging, settling and hidden states
        // cause no action.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            this.fragment.hideBottomSheet();
        }
    }

    public PreviewBottomSheetCallback(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }
}
