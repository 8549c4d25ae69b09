// Stand-in for Cicerone's ru.terrakok.cicerone.NavigatorHolder (library not served): where the
// activity attaches its navigator while it is resumed.
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
