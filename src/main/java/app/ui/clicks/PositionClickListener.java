package app.ui.clicks;

import android.view.View;

/** Listener for clicks on items at a known position and with known listeners */
public final class PositionClickListener
implements View.OnClickListener {

    /**
     * The position is fixed here, and onClick always reports this stored value rather than where
     * the view sits now.
     */
    public PositionClickListener(PositionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public interface PositionListener {
        void onItemClick(int position, View v);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public final int position;
    public final PositionListener listener;

}
