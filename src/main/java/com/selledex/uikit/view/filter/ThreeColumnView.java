/*
 * Three equally wide vertical lists side by side, each with its own adapter, whose item taps reach
 * one listener through a separate callback per column. After every layout, alignView stretches the
 * shorter columns to the tallest one's height, using a runnable posted 50 ms later. When the left
 * adapter's data changes, wrapColumns lets the lists wrap again so the next layout realigns them.
 * The observer is registered on the left adapter at attach and removed at detach, which ties
 * setAdapter, attachment and detachment together.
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

public class ThreeColumnView extends LinearLayout{
    public RecyclerView recyclerViewLeft;
    public RecyclerView recyclerViewMiddle;
    public RecyclerView recyclerViewRight;
    private Context context;
    private RecyclerView.Adapter adapterLeft;
    private RecyclerView.Adapter adapterMiddle;
    private RecyclerView.Adapter adapterRight;
    private OnThreeColumnSelectedListener onThreeColumnSelectedListener;
    /**
     * Registered only on the left adapter, and only while the view is attached.
     */
    private RecyclerView.AdapterDataObserver observer;
    /**
     * Tallest column height found by the latest alignView; the posted runnable reads this field
     * when it runs, not a copy.
     */
    int max = 0;

    public interface OnThreeColumnSelectedListener{
        void onLeftColumnSelected(int position);
        void onMiddleColumnSelected(int position);
        void onRightColumnSelected(int position);
    }

    public ThreeColumnView setOnThreeColumnSelectedListener(OnThreeColumnSelectedListener onThreeColumnSelectedListener) {
        this.onThreeColumnSelectedListener = onThreeColumnSelectedListener;
        return this;
    }

    /**
     * Only the left adapter is observed for data changes, so it must be non-null before the view
     * is attached; set again while attached, the observer moves to the new left adapter.
     */
    public ThreeColumnView setAdapter(RecyclerView.Adapter adapterLeft,RecyclerView.Adapter adapterMiddle,RecyclerView.Adapter adapterRight){
        // The old left adapter is unregistered before the new one is registered, so no adapter
        // keeps calling wrapColumns for a view that no longer shows it; while detached nothing is
        // registered, and onAttachedToWindow registers the stored adapter.
        if (isAttachedToWindow()) {
            this.adapterLeft.unregisterAdapterDataObserver(observer);
            adapterLeft.registerAdapterDataObserver(observer);
        }
        this.adapterLeft = adapterLeft;
        this.adapterMiddle = adapterMiddle;
        this.adapterRight = adapterRight;
        recyclerViewLeft.setAdapter(adapterLeft);
        recyclerViewMiddle.setAdapter(adapterMiddle);
        recyclerViewRight.setAdapter(adapterRight);
        return this;
    }

    public ThreeColumnView(Context context) {
        this(context, null);
    }

    public ThreeColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        setTouchable(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Column width comes from the whole screen, not this view's width: on a 1080 px wide
        // screen each list gets 360 px, and on a 1079 px screen integer division gives 359 px
        // each, leaving 2 px.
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
        // This one params object is given to all three lists, so a height set through any list's
        // params applies to every column.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                screenWidth / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        recyclerViewLeft = new RecyclerView(context);
        recyclerViewLeft.setLayoutParams(params);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewLeft.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerViewLeft);
        // Each list is wired to a different callback: left taps go to onLeftColumnSelected, middle
        // taps to onMiddleColumnSelected and right taps to onRightColumnSelected, each with the
        // tapped position.
        ItemClickSupport.addTo(recyclerViewLeft).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (null != onThreeColumnSelectedListener){
                    onThreeColumnSelectedListener.onLeftColumnSelected(position);
                }
            }
        });
        setTouchable(recyclerViewLeft);

        recyclerViewMiddle = new RecyclerView(context);
        recyclerViewMiddle.setLayoutParams(params);
        recyclerViewMiddle.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewMiddle.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerViewMiddle);
        ItemClickSupport.addTo(recyclerViewMiddle).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (null != onThreeColumnSelectedListener){
                    onThreeColumnSelectedListener.onMiddleColumnSelected(position);
                }
            }
        });
        setTouchable(recyclerViewMiddle);

        recyclerViewRight = new RecyclerView(context);
        recyclerViewRight.setLayoutParams(params);
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewRight.setBackgroundColor(getResources().getColor(R.color.white));
        addView(recyclerViewRight);
        ItemClickSupport.addTo(recyclerViewRight).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (null != onThreeColumnSelectedListener){
                    onThreeColumnSelectedListener.onRightColumnSelected(position);
                }
            }
        });
        setTouchable(recyclerViewRight);
    }

    /**
     * Paired with onDetachedFromWindow, so each attach adds one registration and each detach
     * removes it; reattaching the same view registers again.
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
     * Every layout pass ends in alignView, so a column that grows or shrinks is checked again
     * after each layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        alignView();
    }

    /**
     * 将三列的高度统一为最高一列的高度
     */
    public void alignView() {
        final int recyclerLeftHeight = recyclerViewLeft.getHeight();
        final int recyclerMiddleHeight = recyclerViewMiddle.getHeight();
        final int recyclerRightHeight = recyclerViewRight.getHeight();
        // Equal heights end the cycle: after the posted runnable sets the shared height, the next
        // layout finds all three equal and posts nothing.
        if (recyclerLeftHeight == recyclerMiddleHeight && recyclerMiddleHeight == recyclerRightHeight) {
            return;
        }

        // Example: left 300, middle 500 and right 200 give max 500 after the first comparison, and
        // the second comparison keeps it.
        max = recyclerLeftHeight > recyclerMiddleHeight ? recyclerLeftHeight : recyclerMiddleHeight;
        max = max > recyclerRightHeight ? max : recyclerRightHeight;
        // The height change is posted to the current thread's looper 50 ms later instead of being
        // made during this layout pass; requestLayout in the runnable then starts a new pass.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ties take the first matching branch in left, middle, right order; because the
                // params are shared, every branch leaves all three columns at max, so 300, 500 and
                // 200 all become 500.
                if (max == recyclerLeftHeight){
                    recyclerViewMiddle.getLayoutParams().height = max;
                    recyclerViewRight.getLayoutParams().height = max;
                }else if (max == recyclerMiddleHeight){
                    recyclerViewLeft.getLayoutParams().height = max;
                    recyclerViewRight.getLayoutParams().height = max;
                }else {
                    recyclerViewLeft.getLayoutParams().height = max;
                    recyclerViewMiddle.getLayoutParams().height = max;
                }
                requestLayout();
            }
        }, 50);
    }

    /**
     * Lets the columns wrap their content again after a data change; the layout that follows
     * aligns them anew.
     */
    private void wrapColumns() {
        // The three lists share one params object, so this lets all of them wrap.
        recyclerViewLeft.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Without this call, the cleared height would only take effect on some later layout pass.
        requestLayout();
    }

    private void setTouchable(View view){
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }
}
