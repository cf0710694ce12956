/*
 * Binds the settings layout with no variables and no observed fields. The constructor maps five
 * slots, passes the four text views to the base class, tags the root with this binding, and queues
 * one rebind that only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.R;


public class SettingsBinding extends SettingsBaseBinding {

    /**
     * Puts the four text views at slots 1 to 4; slot 0 is the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tvSetRingtone, 1);
        viewIdMap.put(R.id.tvNotification, 2);
        viewIdMap.put(R.id.tvAlarm, 3);
        viewIdMap.put(R.id.tvWallPaper, 4);
    }

    public SettingsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, viewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private SettingsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 2, 1, 4 to match the tvAlarm, tvNotification, tvSetRingtone and
        // tvWallPaper parameters.
        super(dataBindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // One pending bit makes hasPendingBindings() true until the first executeBindings()
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Puts the single bit back, so hasPendingBindings() stays true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value, so callers always get true.
        return true;
    }


}
