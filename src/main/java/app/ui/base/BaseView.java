/*
 * Screen contract that presenters use to toggle a loading indicator and report errors.
 */
package app.ui.base;

public interface BaseView {
    void showError(Throwable t);

    void hideLoading();

    void showLoading();
}
