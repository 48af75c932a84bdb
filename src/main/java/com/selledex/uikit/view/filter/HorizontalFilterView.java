/*
 * A single-row, horizontally scrolling list, 45 dp tall and as wide as its parent, that reports
 * the position of a tapped item to an optional listener. Every constructor runs init for setup.
 * Only the constructor that takes an adapter installs one; the others leave the list empty until
 * an adapter is set on it through RecyclerView's own setAdapter.
 */
package com.selledex.uikit.view.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalFilterView extends RecyclerView {
    private int height = 0;
    private Context context;
    private Adapter adapter;
    private OnHorizontalSelectedListener onHorizontalSelectedListener;

    /**
     * The adapter field is assigned before init runs, because init passes it to setAdapter.
     */
    public HorizontalFilterView(Context context, Adapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        init();
    }

    public HorizontalFilterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public HorizontalFilterView(Context context) {
        this(context, null, 0);
    }

    public HorizontalFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnHorizontalSelectedListener {
        void onHorizontalSelected(int position);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public HorizontalFilterView setOnHorizontalSelectedListener(OnHorizontalSelectedListener onHorizontalSelectedListener) {
        this.onHorizontalSelectedListener = onHorizontalSelectedListener;
        return this;
    }

    private void init() {
        // Density is multiplied and then truncated, not rounded: at density 2.75, 45 × 2.75 =
        // 123.75 becomes 123 px.
        height = (int) (45 * context.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, height);
        this.setLayoutParams(params);
        this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.setAdapter(adapter);
        // The listener is checked at tap time, not here, so it can be attached or replaced after
        // init.
        ItemClickSupport.addTo(this).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                                                                @Override
                                                                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                                                                    if (null != onHorizontalSelectedListener){
                                                                        onHorizontalSelectedListener.onHorizontalSelected(position);
                                                                    }
                                                                }
                                                            }
        );
    }
}
