/*
 * A RecyclerView that shows a separate empty view in its place whenever its adapter holds no
 * items. Both setAdapter and setEmptyView run the visibility check, so they can be called in
 * either order. A data observer attached to the current adapter repeats the check when items
 * change.
 */
package com.gardebex.utils.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private View m_emptyView;
    /**
     * Handles full refreshes, inserts and removals, the notifications that can change the item
     * count. Item changes and moves keep the count and are not handled.
     */
    private final AdapterDataObserver m_observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            _updateVisibilities();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            _updateVisibilities();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            _updateVisibilities();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching the observer from the previous adapter stops that adapter's later changes from
        // toggling this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(m_observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(m_observer);
        }

        _updateVisibilities();
    }

    public void setEmptyView(View empty) {
        m_emptyView = empty;
        _updateVisibilities();
    }

    private void _updateVisibilities() {
        // Does nothing until both an empty view and an adapter are set; after that, exactly one of
        // the two is visible.
        if (m_emptyView != null && getAdapter() != null) {
            boolean isEmpty = getAdapter().getItemCount() == 0;
            m_emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
            setVisibility(isEmpty ? GONE : VISIBLE);
        }
    }
}
