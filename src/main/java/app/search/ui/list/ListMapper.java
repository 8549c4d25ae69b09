package app.search.ui.list;

import g.a.z.g_2;

import java.util.List;

/**
 * Keeps no state, so one shared instance serves all calls. It returns the same list object it was
 * given, after limitItems.
 */
public final class ListMapper implements g_2 {

    public static final ListMapper instance = new ListMapper();

    private ListMapper() { }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        TopSubredditsView.limitItems(list);
        return list;
    }
}
