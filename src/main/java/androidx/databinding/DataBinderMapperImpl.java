/*
 * Maps inflated layouts to their binding classes for the data-binding runtime. getDataBinder turns
 * a layout resource id into a new binding over the given root view, getLayoutId turns a view's tag
 * string into that id, and convertBrIdToString turns a variable id into its name. The two layout
 * lookups cover the same eleven layouts, so a layout known to one but not the other yields null or
 * 0. The array overload returns null for every id.
 */
package androidx.databinding;

import android.view.View;

import com.brinorio.animalsound.R;

import app.databinding.CardItemBindingImpl;
import app.databinding.FavouriteBinding;
import app.databinding.GroupBinding;
import app.databinding.HomeBinding;
import app.databinding.ImageCardBindingImpl;
import app.databinding.ItemDetailBinding;
import app.databinding.ListOfGroupBindingImpl;
import app.databinding.PremiumBinding;
import app.databinding.PreviewBindingImpl;
import app.databinding.ItemPreviewBindingImpl;
import app.databinding.SplashBindingImpl;

/**
 * The layout-to-binding map the data-binding compiler would generate, written by hand: DataBindingUtil
 * creates it and asks it for the binding of each inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** BR ids, as the bindings hard-code them in setVariable. */
    private static final String[] BR_NAMES = {"_all", "item", "listener", "repo", "viewModel"};

    public DataBinderMapperImpl() {
    }

    /**
     * Compares the id with each layout in turn and builds the matching binding, passing the
     * component through unchanged. Some layouts map to a class named Binding and others to
     * BindingImpl, exactly as listed here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) return new HomeBinding(component, view);
        if (layoutId == R.layout.fragment_splash) return new SplashBindingImpl(component, view);
        if (layoutId == R.layout.fragment_list_of_group) return new ListOfGroupBindingImpl(component, view);
        if (layoutId == R.layout.fragment_group_animal) return new GroupBinding(component, view);
        if (layoutId == R.layout.fragment_favourite) return new FavouriteBinding(component, view);
        if (layoutId == R.layout.fragment_preview) return new PreviewBindingImpl(component, view);
        if (layoutId == R.layout.item_list_of_group) return new CardItemBindingImpl(component, view);
        if (layoutId == R.layout.item_favourite) return new ImageCardBindingImpl(component, view);
        if (layoutId == R.layout.item_group_animal) return new ItemDetailBinding(component, view);
        if (layoutId == R.layout.item_preview) return new ItemPreviewBindingImpl(component, view);
        if (layoutId == R.layout.activity_remove_ads) return new PremiumBinding(component, view);
        // Any layout outside the list reaches this line, and the caller gets null, meaning no
        // binding.
        return null;
    }

    /**
     * Layouts with more than one root view are never matched here, whatever the id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Matching is exact on the whole tag string, so a tag with another suffix or another case
     * falls through to 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A view with no tag gives 0, the value for no layout. This check also comes first because
        // a switch on a null String throws NullPointerException.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_splash_0": return R.layout.fragment_splash;
            case "layout/fragment_list_of_group_0": return R.layout.fragment_list_of_group;
            case "layout/fragment_group_animal_0": return R.layout.fragment_group_animal;
            case "layout/fragment_favourite_0": return R.layout.fragment_favourite;
            case "layout/fragment_preview_0": return R.layout.fragment_preview;
            case "layout/item_list_of_group_0": return R.layout.item_list_of_group;
            case "layout/item_favourite_0": return R.layout.item_favourite;
            case "layout/item_group_animal_0": return R.layout.item_group_animal;
            case "layout/item_preview_0": return R.layout.item_preview;
            case "layout/activity_remove_ads_0": return R.layout.activity_remove_ads;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // The bounds check keeps a stray id from throwing. For example, id 1 gives "item" and id 4
        // gives "viewModel", while -1 or 5 give null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
