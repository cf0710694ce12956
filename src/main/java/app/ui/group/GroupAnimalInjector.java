/*
 * Component contract used by HiltGroupBaseFragment to inject a GroupAnimalFragment.
 */
package app.ui.group;

import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

public interface GroupAnimalInjector {
    void inject(GroupAnimalFragment fragment);
}
