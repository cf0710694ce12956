/*
 * Binds a layout whose only tracked view is a root ConstraintLayout, with no variables and no
 * observed fields. The constructor maps the root, tags it with this binding, sets one dirty bit
 * and asks for a rebind. executeBindings() only clears the flags, so hasPendingBindings() turns
 * false after the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.R;


public class ConstraintRootBinding extends BaseBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ConstraintRootBinding(DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);

        dirtyFlags = -1L;
        // One slot is requested, and slot 0 is the root layout.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, root, 1, null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding tag id, where the data
        // binding library looks it up from the view.
        root.setTag(R.id.dataBinding, this);

        // Sets exactly one pending bit before requestRebind() is called at the end of construction.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the base is 0, so no observable is registered and no change is
        // ever reported.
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
        // Puts the single bit back, so hasPendingBindings() stays true until the next
        // executeBindings() pass.
        synchronized (this) {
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
        // Accepts any id and ignores the value.
        return true;
    }

}
