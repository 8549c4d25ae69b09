/*
 * Checks where PositionalDataSource.loadData puts ad rows among the items it loads, using one
 * AdMobBlock whose third argument (4) spaces the ads and whose fourth decides whether the first
 * page opens with an ad. source() builds a data source over positions 0..99, and shape() turns a
 * page into text so a layout can be compared as one string. Comparing the first two assertions
 * shows the effect of the leading-ad flag.
 */
package app.paging;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdBlockInsertionTest {

    /** Positions 0..99; an item's key is its position. */
    static PositionalDataSource<Integer> source(AdMobBlock block) {
        // The block list goes to the superclass constructor. loadItems returns size consecutive
        // integers from start, so (4, 4) gives 4 5 6 7.
        return new PositionalDataSource<Integer>(Collections.singletonList(block)) {
            @Override
            public List<Integer> loadItems(int start, int size) {
                List<Integer> items = new ArrayList<>();
                for (int i = start; i < start + size; i++) items.add(i);
                return items;
            }

            @Override
            public int getItemKey(@NonNull Integer item) {
                return item;
            }

            @Override
            public int getTotalCount(int pageSize) {
                // The total is fixed at 100 whatever pageSize is.
                return 100;
            }
        };
    }

    /** "A" for an ad, the position for an item. */
    static String shape(List<?> page) {
        StringBuilder sb = new StringBuilder();
        for (Object o : page) {
            // Every element is cast to DiffItem; an element with a key prints as "A", so here
            // hasKey marks ad rows, and any other element prints its item. Trimming drops the
            // trailing space, and an empty page gives "".
            DiffItem<?> d = (DiffItem<?>) o;
            sb.append(d.hasKey() ? "A" : String.valueOf(d.item)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void adEveryFrequencyItemsFirstOnlyWhenMustBeFirstNeverLast() {
        // initial page: ad first, then one before every 4th position
        assertEquals("A 0 1 2 3 A 4 5 6 7 A 8 9",
                shape(source(new AdMobBlock("wide", "unit", 4, true)).loadData(0, 10, 0)));
        // With the flag false there is no leading ad, and the first ad comes only after four
        // items, before position 4.
        assertEquals("0 1 2 3 A 4 5",
                shape(source(new AdMobBlock("wide", "unit", 4, false)).loadData(0, 6, 0)));
        // a page after key 3 ends at 7: the ad due at 8 is not put last
        List<?> page = source(new AdMobBlock("rectangle", "unit", 4, true)).loadData(3, 4, 1);
        // With the third argument 1 the page starts after position 3 (4..7), whereas with 0 it
        // starts at the first argument. It still opens with an ad, and no ad follows 7.
        assertEquals("A 4 5 6 7", shape(page));
        assertEquals(7, ((DiffItem<?>) page.get(page.size() - 1)).item);
    }
}
