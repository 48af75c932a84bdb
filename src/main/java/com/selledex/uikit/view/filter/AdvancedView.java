/*
 * Hosts a vertical list with reset and confirm buttons, all inflated from one layout resource and
 * added as a child of this view. Taps on the buttons go to an optional listener. After each layout
 * the list is capped at 250 dp, which relies on an adapter having been given through setAdapter.
 */
package com.selledex.uikit.view.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selledex.uikit.R;

public class AdvancedView extends RelativeLayout {
    private Context context;
    private RecyclerView recyclerView;
    private Button btnReset;
    private Button btnConfirm;
    private RecyclerView.Adapter adapter;
    private OnAdvancedClickListener onAdvancedClickListener;

    public AdvancedView(Context context) {
        this(context, null);
    }

    public AdvancedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public interface OnAdvancedClickListener {
        void onReset();

        void onConfirm();
    }


    /**
     * The adapter is kept here as well because onLayout notifies it after capping the list's
     * height.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setOnAdvancedClickListener(OnAdvancedClickListener onAdvancedClickListener) {
        this.onAdvancedClickListener = onAdvancedClickListener;
    }

    private void init() {
        // With a null parent, the root's own layout attributes are dropped, and addView gives it
        // this RelativeLayout's default params.
        View view = View.inflate(context, R.layout.gm_layout_advanced, null);
        addView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.filter_recycler_advanced);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        btnReset = (Button) view.findViewById(R.id.filter_bt_value_reset);
        btnConfirm = (Button) view.findViewById(R.id.filter_bt_value_confirm);
        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAdvancedClickListener) {
                    onAdvancedClickListener.onReset();
                }
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAdvancedClickListener) {
                    onAdvancedClickListener.onConfirm();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A list taller than 250 dp is fixed at that height, and notifying the adapter makes it
        // lay out again under the cap; at density 2.625 a 900 px list becomes 656 px.
        if (recyclerView.getHeight() > dpToPx(250)) {
            recyclerView.getLayoutParams().height = dpToPx(250);
            adapter.notifyDataSetChanged();
        }
    }

    private int dpToPx(float value) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Adding .5 before the cast rounds to the nearest pixel: 250 dp at density 2.625 is
        // 656.25, plus .5 is 656.75, cast to 656.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm) + .5);
    }
}
