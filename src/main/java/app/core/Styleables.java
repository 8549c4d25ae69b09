package app.core;

import com.elrarix.R;

/**
 * Attribute arrays of the custom widgets, declared in res/values/attrs.xml. The widgets read the
 * TypedArray by index, in the order given there.
 */
public final class Styleables {
    // 0 button text, 1 error message
    public static final int[] ErrorPanelView = R.styleable.ErrorPanelView;
    // 0 name, 1 label text size, 2 image url
    public static final int[] AvatarView = R.styleable.AvatarView;
    // 0 background colour, 1 background drawable, 2 selected item (0 home, 1 search, 2 profile)
    public static final int[] BottomNavView = R.styleable.BottomNavView;
    // 0 message
    public static final int[] EmptyStatePanelView = R.styleable.EmptyStatePanelView;
}
