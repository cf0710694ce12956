package app.ui.main;

import com.brinorio.animalsound.ui.MainActivity;

/**
 * Injection entry point: BaseHiltActivity casts its generated component to this type to inject
 * MainActivity.
 */
public interface MainActivityConsumer {
    void accept(MainActivity mainActivity);
}
