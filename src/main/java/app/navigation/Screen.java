/*
 * Base class of the screens the navigator handles. It adds Serializable and three settings that
 * ScreenNavigator reads when showing a screen. enterAnimation and exitAnimation take the ENTER_
 * and EXIT_ codes, which getAnimatorRes maps to animator resources; launchMode takes
 * LOAD_CLEAR_LOCATION or 0.
 */
package app.navigation;

import java.io.Serializable;

public class Screen extends ru.terrakok.cicerone.android.support.SupportAppScreen implements Serializable {

    public static final int EXIT_TO_LEFT    = 3;
    public static final int EXIT_TO_RIGHT   = 4;

    public static final int ENTER_FROM_LEFT = 1;
    public static final int ENTER_FROM_RIGHT = 2;



    /**
     * A launchMode value, unrelated to ENTER_FROM_LEFT even though both are 1.
     */
    public static final int LOAD_CLEAR_LOCATION = 1;

    @Override
    public String toString() {
        return new StringBuilder("AppScreen{launchMode=")
                .append(launchMode)
                .append(", enterAnimation=")
                .append(enterAnimation)
                .append(", exitAnimation=")
                .append(exitAnimation)
                .append(", screenKey='")
                .append(screenKey)
                .append('\'')
                .append('}').toString();
    }

    public int launchMode = 0;
    public int enterAnimation = 0;
    public int exitAnimation = 0;

}
