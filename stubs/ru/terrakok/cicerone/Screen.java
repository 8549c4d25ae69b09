// Stand-in for Cicerone's ru.terrakok.cicerone.Screen (library not served): a screen named by its
// key. Serializable, so a saved back stack keeps the keys.
package ru.terrakok.cicerone;

import java.io.Serializable;

public abstract class Screen implements Serializable {

    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
