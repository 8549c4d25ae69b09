/*
 * A frame view that inflates the listing item layout into itself and reports taps to a listener,
 * together with the listing and position the adapter stored on it while binding.
 */
package app.listings.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.databinding.ListingsListItemViewBinding;
import app.listing.Listing;

public class ListingItemView extends FrameLayout {
        public Listing listing;

        /**
         * Adapter position as of the last bind, passed unchanged to the listener.
         */
        public int position;
        public ListingsListItemViewBinding binding;
        public OnItemClickListener listener;


        public ListingItemView(@NonNull Context context) {
            super(context);
            // Initialize Layout
            binding = ListingsListItemViewBinding.inflate(LayoutInflater.from(context), this, true);
            // Reuses the inflated root's layout params when present, otherwise falls back to full
            // width and wrapped height so the row fills the list.
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            setLayoutParams(params);
            // Set Listener
            binding.getRoot().setOnClickListener(view -> {
                // Taps before a listing is bound, or while no listener is set, are ignored.
                if (listing != null && listener != null) {
                    listener.onItemClick(listing, position);
                }
            });
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Listing Item Listener
         */
        public interface OnItemClickListener {
            void onItemClick(Listing listing, int position);
        }

    }
