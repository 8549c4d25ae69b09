/*
 * Pages through an indexed collection whose key is an integer position. Subclasses supply
 * loadItems, getItemKey and getTotalCount, and loadData turns a key and a direction into a start
 * and a size before calling loadItems. Direction 0 is the initial load, 1 continues after the key,
 * and 2 loads the range that ends just before it. A missing key counts as position 0.
 */
package app.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.util.text.StringUtils;

import java.util.Collections;
import java.util.List;

public abstract class PositionalDataSource<TItem> extends PagedDataSource {
   public final List<AdMobBlock> items;

   public PositionalDataSource(@NonNull List<AdMobBlock> items) {
      this.items = items;
   }

   public abstract List<TItem> loadItems(int startPosition, int size);

   public abstract int getItemKey(@NonNull TItem item);

   public abstract int getTotalCount(int pageSize);

   @Override
   public boolean isAtStart(@NonNull Object key) {
      return (Integer)key <= 0;
   }

   @Override
   public @NonNull List loadData(@Nullable Object key, int size, int dir) {
      Integer position = (Integer)key;
      if (position == null) {
         position = 0;
      }

      if (dir == 0) {
         int totalCount = getTotalCount(size);
         if (invalidated) {
            // center the load on the key, but start no later than the last page boundary
            int positionStart = position - (size / 2);
            // With 95 items and size 20, the last page boundary is (95-1)/20*20 = 80. Key 50 gives
            // positionStart 40 and loads 40 to 59, while key 90 clamps to 80 and the next step
            // trims size to 15.
            position = Math.max(0, Math.min((totalCount - size + size - 1) / size * size, positionStart));
         }
         size = Math.min(totalCount - position, size);
      }

      if (dir == 1) {
         position += 1;
      }

      if (dir == 2) {
         position -= 1;
         if (position < 0) {
            return Collections.emptyList();
         }
         final Integer startEnd = position;
         // Key 5 with size 20 gives position 4 and count min(20, 5) = 5, so items 0 to 4 load and
         // the range never goes below 0.
         int count = Math.min(size, startEnd + 1);
         position = startEnd - count + 1;
         size = count;
      }

      List<TItem> data = loadItems(position, size);
      if (data == null) {
         data = Collections.emptyList();
      }

      return StringUtils.insertBlocks(data, items, this::getItemKey);
   }

   @NonNull
   @Override
   @SuppressWarnings("unchecked")
   public Object getKey(@NonNull Object item) {
      TItem val = ((DiffItem<TItem>)item).item;
      return val == null ? 0 : getItemKey(val);
   }
}
