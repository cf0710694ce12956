/*
 * Observer that updates the playing flag of the pager item at the view model's current position
 * whenever the observed Boolean changes, then asks the adapter to redraw that row. A true value
 * marks the item as playing when its id matches the id of BaseFragment.currentAnimal. In every
 * other case, the item copies whether the speech engine is speaking.
 */
package app.preview;

import app.model.SoundItem;

import app.sound.TtsManager;

import app.ui.base.BaseFragment;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Objects;

public final class PreviewObserver<T> implements Observer<T> {
    public final PreviewFragment fragment;

    public PreviewObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean isOn = (Boolean) value;
        // A null emission is ignored completely, including the redraw.
        if (isOn != null) {
            int position = this.fragment.getViewModel().currentPosition.get();
            ArrayList<SoundItem> items = this.fragment.getPagerAdapter().items;
            // position must be a valid index into the list; a null list leaves soundItem null,
            // which skips the flag update but still redraws the row.
            SoundItem soundItem = items != null ? items.get(position) : null;
            if (soundItem != null) {
                boolean isActive = false;
                if (isOn.booleanValue()) {
                    ArrayList<SoundItem> currentItems = this.fragment.getPagerAdapter().items;
                    SoundItem current = currentItems != null ? currentItems.get(position) : null;
                    String key = current != null ? current.getId() : null;
                    SoundItem session = BaseFragment.currentAnimal;
                    // Example: a true value with the item id equal to currentAnimal's id gives
                    // active without checking the speech engine.
                    isActive = Objects.equals(key, session != null ? session.getId() : null);
                }
                // Otherwise the item follows the speech engine's state.
                if (!isActive) {
                    isActive = TtsManager.speaking;
                }
                soundItem.setPlaying(isActive);
            }
            // Runs even when no item was found, so every non-null change redraws the row at
            // position.
            this.fragment.getPagerAdapter().notifyItemChanged(position);
        }
    }
}
