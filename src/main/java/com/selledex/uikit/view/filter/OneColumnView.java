/*
 * A white, single-column vertical list built in code inside a frame, which forwards the position
 * of a tapped row to an optional listener. The list is created during construction, so setAdapter
 * and the public recyclerView field can be used as soon as the constructor returns. Both setters
 * return this for chaining.
 */
package com.selledex.uikit.view.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selledex.uikit.R;

public class OneColumnView extends FrameLayout{
    private RecyclerView.Adapter adapter;
    private OnOneColumnSelectedListener onOneColumnSelectedListener;
    /**
     * Exposed for direct access; replacing the adapter through this field bypasses the adapter
     * field kept by setAdapter.
     */
    public RecyclerView recyclerView;
    private Context context;

    public interface OnOneColumnSelectedListener{
        void onFilterSelected(int position);
    }

    public OneColumnView setOnOneColumnSelectedListener(OnOneColumnSelectedListener onOneColumnSelectedListener) {
        this.onOneColumnSelectedListener = onOneColumnSelectedListener;
        return this;
    }

    public OneColumnView setAdapter(RecyclerView.Adapter adapter){
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return this;
    }

    public OneColumnView(Context context) {
        this(context, null);
    }

    public OneColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        // Making the frame itself clickable lets it take touches in any area the list does not
        // cover, instead of letting them reach views underneath.
        setTouchable(this);
        setBackgroundColor(getResources().getColor(R.color.white));

        LinearLayoutManager  layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        // The list spans the frame's width but is only as tall as its rows, so any extra frame
        // height shows the frame's white background.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerView);
        setTouchable(recyclerView);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (null != onOneColumnSelectedListener){
                    onOneColumnSelectedListener.onFilterSelected(position);
                }
            }
        });
    }

    /**
     * Focusable in touch mode and clickable, so the view consumes taps rather than passing them
     * on.
     */
    private void setTouchable(View view){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }
}
