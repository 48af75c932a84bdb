/*
 * Puts a single header view at adapter position 0 and delegates every other position to an inner
 * adapter at position - 1. An observer on the inner adapter relays its change events with
 * positions shifted by one, so the inner adapter can keep using its own indices. The header row
 * gets its own view type and a holder that wraps headerView directly, and only inner rows are
 * bound.
 */
package com.mobile.oa.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and shows a header view at position 0; the inner rows follow, shifted by one.
 */
public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inner adapters must not use Integer.MIN_VALUE as a view type, or their rows would be created
     * as the header.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private View headerView;

    public HeaderRecyclerAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Without this relay, changes in the inner adapter would not reach the RecyclerView, which
        // only observes this wrapper.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Shifts by one for the header; for example, inner rows 2 to 4 become outer
                // positions 3 to 5.
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full data change rather than as shifted move positions.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Must be called before the header row is created, since onCreateViewHolder reads headerView
     * directly.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : inner.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header with no layout params gets full width and its content's height.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The holder wraps the header view itself, so the header keeps whatever state it
            // already has.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header and needs no binding, so inner sees only positions from 0 up to
        // its own count - 1.
        if (position != 0) {
            inner.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the inner count, so the header shows even when the inner list is
        // empty.
        return inner.getItemCount() + 1;
    }
}
