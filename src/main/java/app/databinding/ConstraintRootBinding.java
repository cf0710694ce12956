package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.R;

import g.l.e_2;

/**
 * Binding for a layout with one tracked view, the root ConstraintLayout, and no variables.
 */
public class ConstraintRootBinding extends BaseBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ConstraintRootBinding(e_2 dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);

        dirtyFlags = -1L;
        // Slot 0 of the returned array holds the root layout; the count of 1 matches that single
        // slot.
        Object[] bindings = ViewDataBinding.t(dataBindingComponent, root, 1, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Sets exactly one pending bit before x() is called at the end of construction.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        x();
    }

    @Override
    public boolean u(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void i() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean y(int variableId, Object variable) {
        return true;
    }

}
