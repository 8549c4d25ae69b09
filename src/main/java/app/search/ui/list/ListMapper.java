/*
 * Stateless RxJava function that passes a list through TopSubredditsView.limitItems and returns
 * that same list object; the one shared instance is used everywhere.
 */
package app.search.ui.list;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListMapper implements Function {

    public static final ListMapper instance = new ListMapper();

    private ListMapper() { }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        TopSubredditsView.limitItems(list);
        return list;
    }
}
