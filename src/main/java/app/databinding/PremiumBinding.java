/*
 * Binds the premium layout with no variables and no observed fields. It maps nine view slots,
 * hands eight of them to the base class, and tags the root with this binding. The constructor
 * queues one rebind, and executeBindings() only clears the flags, so this binding sets no view
 * content after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.R;


public class PremiumBinding extends PremiumBaseBinding {

    /**
     * Ids for slots 1 to 8; slot 0, the root, is not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.videoView, 1);
        viewIdMap.put(R.id.ivMonthly, 2);
        viewIdMap.put(R.id.txtPriceMonth, 3);
        viewIdMap.put(R.id.ivForever, 4);
        viewIdMap.put(R.id.txtPriceForever, 5);
        viewIdMap.put(R.id.btnPremium, 6);
        viewIdMap.put(R.id.icClose, 7);
        viewIdMap.put(R.id.policyContent, 8);
    }

    public PremiumBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, null, viewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private PremiumBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 6, 7, 4, 2, 8, 5, 3, 1, matching the button, close,
        // forever icon, monthly icon, policy, forever price, month price and video parameters.
        super(dataBindingComponent, root, 0, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[3], (VideoView) bindings[1]);

        dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Starts with only bit 0x1 pending, so the first requestRebind() call has one bit to settle.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change is ever reported.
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
