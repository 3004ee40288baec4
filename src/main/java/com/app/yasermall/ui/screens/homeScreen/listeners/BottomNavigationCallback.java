/*
 * Callbacks for reselecting a bottom navigation item, plus an optional reattach hook.
 */
package com.app.yasermall.ui.screens.homeScreen.listeners;

public interface BottomNavigationCallback  {

    void onNavigationItemReselected();

    default void onNavigationItemReAttached() {
    }

}
