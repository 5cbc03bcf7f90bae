// Stands in for the AndroidSwipeLayout library (com.daimajia.swipe), which no Maven registry serves.
package com.daimajia.swipe.u58f;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter base for rows that are SwipeLayouts. It remembers which positions are swiped open, so a
 * recycled row shows the state of the position it is bound to, and in Attributes.Mode.Single
 * opening one row closes the others.
 */
public abstract class u58f extends BaseAdapter {

    private Attributes.Mode mode = Attributes.Mode.Multiple;
    private final List<Integer> openPositions = new ArrayList<Integer>();
    private final Map<SwipeLayout, RowState> rows = new HashMap<SwipeLayout, RowState>();

    /** Creates a new row view. */
    public abstract View ֏();

    /** Shows the item at position in the row view. */
    public abstract void ֏(int position, View view);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        if (mode == Attributes.Mode.Single && openPositions.size() > 1) {
            ؠ();
        }
    }

    /** Positions of the rows that are swiped open, oldest first. */
    public List<Integer> ހ() {
        return new ArrayList<Integer>(openPositions);
    }

    /** Closes every open row. */
    public void ؠ() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(rows.keySet())) {
            layout.close(true);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? ֏() : convertView;
        if (view instanceof SwipeLayout) {
            SwipeLayout layout = (SwipeLayout) view;
            RowState state = rows.get(layout);
            if (state == null) {
                state = new RowState();
                rows.put(layout, state);
                layout.addSwipeListener(state);
            }
            state.position = position;
            if (openPositions.contains(position)) {
                layout.open(false);
            } else {
                layout.close(false);
            }
        }
        ֏(position, view);
        return view;
    }

    private final class RowState implements SwipeLayout.SwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
                for (SwipeLayout other : new ArrayList<SwipeLayout>(rows.keySet())) {
                    if (other != layout) {
                        other.close(true);
                    }
                }
            }
            if (!openPositions.contains(position)) {
                openPositions.add(position);
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(Integer.valueOf(position));
        }
    }
}
