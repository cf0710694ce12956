/*
 * Injects the list-of-groups fragment; HiltBaseFragment casts its generated component to this
 * type.
 */
package app.ui.listofgroup;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

public interface ListOfGroupInjector {
    void injectListOfGroupFragment(ListOfGroupFragment listOfGroupFragment);
}
