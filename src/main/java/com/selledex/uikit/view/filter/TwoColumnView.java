/*
 * Two vertical lists side by side: a narrow left one and a right one that fills the rest. Their
 * item taps reach one listener through separate left and right callbacks. After each layout,
 * alignView posts a runnable 50 ms later that sets the shorter list's height to the taller one's
 * and lays out again. A data change on the left adapter resets both heights to wrap content, so
 * the next layout measures and aligns them again. The observer stays on the left adapter only
 * while the view is attached.
 */
package com.selledex.uikit.view.filter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selledex.uikit.R;

public class TwoColumnView extends LinearLayout{
    public RecyclerView recyclerViewLeft;
    public RecyclerView recyclerViewRight;
    private Context context;
    private RecyclerView.Adapter adapterLeft;
    private RecyclerView.Adapter adapterRight;
    private OnTwoColumnSelectedListener onTwoColumnSelectedListener;
    private RecyclerView.AdapterDataObserver observer;

    public TwoColumnView(Context context) {
        this(context, null);
    }

    public TwoColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public interface OnTwoColumnSelectedListener{
        void onLeftColumnSelected(int position);
        void onRightColumnSelected(int position);
    }

    public TwoColumnView setOnTwoColumnSelectedListener(OnTwoColumnSelectedListener onTwoColumnSelectedListener) {
        this.onTwoColumnSelectedListener = onTwoColumnSelectedListener;
        return this;
    }

    /**
     * Only the left adapter is observed, so it must be set before the view is attached; set again
     * while attached, the observer moves to the new left adapter.
     */
    public TwoColumnView setAdapter(RecyclerView.Adapter adapterLeft,RecyclerView.Adapter adapterRight){
        // The registration is moved before the new adapter is stored, which keeps exactly one
        // adapter registered while attached; the old left adapter must be non-null here.
        if (isAttachedToWindow()) {
            this.adapterLeft.unregisterAdapterDataObserver(observer);
            adapterLeft.registerAdapterDataObserver(observer);
        }
        this.adapterLeft = adapterLeft;
        this.adapterRight = adapterRight;
        recyclerViewLeft.setAdapter(adapterLeft);
        recyclerViewRight.setAdapter(adapterRight);
        return this;
    }

    private void init(){
        setTouchable(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // The left column's width is a third of the screen's width, not of this view's: a 1080 px
        // wide screen gives 360 px.
        int screenWidth =  getResources().getDisplayMetrics().widthPixels;
        // Any change to the left adapter's data lets the columns wrap and re-runs height alignment.
        observer = new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged() {
                super.onChanged();
                wrapColumns();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                wrapColumns();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                wrapColumns();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                wrapColumns();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                wrapColumns();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                wrapColumns();
            }
        };
        // Each list gets its own params object, so heights are set per column and wrapColumns must
        // reset both.
        ViewGroup.LayoutParams paramsLeft = new ViewGroup.LayoutParams(
                screenWidth / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // In a horizontal LinearLayout, the right list's MATCH_PARENT width takes what remains
        // after the left column, such as 720 px of a 1080 px wide screen when this view spans it.
        ViewGroup.LayoutParams paramsRight = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        recyclerViewLeft = new RecyclerView(context);
        recyclerViewLeft.setLayoutParams(paramsLeft);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewLeft.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerViewLeft);
        // Left-list taps go to onLeftColumnSelected and right-list taps to onRightColumnSelected,
        // each with the tapped position, and only if a listener is set.
        ItemClickSupport.addTo(recyclerViewLeft).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (null != onTwoColumnSelectedListener){
                    onTwoColumnSelectedListener.onLeftColumnSelected(position);
                }
            }
        });
        setTouchable(recyclerViewLeft);

        recyclerViewRight = new RecyclerView(context);
        recyclerViewRight.setLayoutParams(paramsRight);
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewRight.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerViewRight);
        ItemClickSupport.addTo(recyclerViewRight).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (null != onTwoColumnSelectedListener){
                    onTwoColumnSelectedListener.onRightColumnSelected(position);
                }
            }
        });
        setTouchable(recyclerViewRight);
    }

    /**
     * Registers on the left adapter each time the view is attached; the detach override removes
     * the registration, so reattaching does not stack registrations.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapterLeft.registerAdapterDataObserver(observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adapterLeft.unregisterAdapterDataObserver(observer);
    }

    /**
     * Each layout pass ends in alignView, which is what repeats the alignment after wrapColumns
     * clears the heights.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        alignView();
    }

    /**
     * 将两列的高度统一为较高一列的高度
     */
    public void alignView(){
        // These heights are captured as final locals, so the runnable applies the values from this
        // layout pass even if the lists resize within the 50 ms.
        final int recyclerLeftHeight = recyclerViewLeft.getHeight();
        final int recyclerRightHeight = recyclerViewRight.getHeight();
        // Equal heights post nothing, which ends the cycle: once the shorter list is stretched,
        // the following layout finds both the same.
        if (recyclerLeftHeight != recyclerRightHeight){
            // Posted to the current thread's looper, so the params change and requestLayout happen
            // after this layout pass rather than inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: left 400 px and right 250 px set the right list's height to 400;
                    // with the right list at 600 px, the left list becomes 600.
                    if (recyclerLeftHeight > recyclerRightHeight){
                        recyclerViewRight.getLayoutParams().height = recyclerLeftHeight;
                    }else {
                        recyclerViewLeft.getLayoutParams().height = recyclerRightHeight;
                    }
                    requestLayout();
                }
            }, 50);
        }

    }

    /**
     * Lets the columns wrap their content again after a data change; the layout that follows
     * aligns them anew.
     */
    private void wrapColumns() {
        recyclerViewLeft.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerViewRight.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    private void setTouchable(View view){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }
}
