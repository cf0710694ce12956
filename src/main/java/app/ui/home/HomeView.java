/*
 * Contract for switching the home screen's pager left or right.
 */
package app.ui.home;

import app.ui.base.BaseView;

public interface HomeView extends BaseView {
   void switchToRight();

   void switchToLeft();
}
