/*
 * Generic RecyclerView adapter that shows any list through one data-binding layout. Each row's
 * binding is inflated once in onCreateViewHolder and refilled in onBindViewHolder with the item,
 * the shared listener and, when set, the repository. setItems can replace the list at any time,
 * and a null list shows no rows.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import data.repo.AnimalRepository;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.ViewHolder> {

    public final LayoutInflater inflater;

    @LayoutRes
    public final int layoutId;

    /**
     * Stays null until setItems is called; until then getItemCount reports zero rows.
     */
    public ArrayList<T> items = null;

    public ItemListener listener = null;

    public AnimalRepository repository = null;

    /**
     * The list is kept by reference, not copied, and every row is redrawn because no finer change
     * notification is sent.
     */
    public final void setItems(ArrayList<T> items) {

        this.items = items;
        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // The null check covers a list cleared with setItems(null).
        T item = this.items != null ? this.items.get(position) : null;
        holder.binding.setVariable(1, item);
        holder.binding.setVariable(2, listener);
        // With no repository the step is skipped, so a recycled row keeps whatever value its
        // binding already held for that variable.
        if (repository != null) {
            holder.binding.setVariable(3, repository);
        }

        // Applies the new values now instead of on the next frame, so a recycled row never briefly
        // shows the previous item.
        holder.binding.executePendingBindings();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        ArrayList<T> localList = this.items;
        return localList != null ? localList.size() : 0;
    }

    public BindingAdapter(@NotNull LayoutInflater inflater, @LayoutRes int layoutId) {

        this.inflater = inflater;
        this.layoutId = layoutId;
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ViewDataBinding binding;

        public ViewHolder(@NotNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // Listener handed to every item binding.
    public interface ItemListener {
    }
}
