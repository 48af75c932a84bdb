/*
 * Robolectric tests of TwoColumnView and ThreeColumnView with adapters whose rows are 40 px high.
 * The first test checks that a view whose adapters are replaced while it is shown stops observing
 * the replaced left adapter once it leaves the window. The second checks that the columns keep the
 * same height and follow the left adapter when its row count later changes. The settle helper runs
 * the main looper for six 60 ms steps, so that layout and the views' delayed alignment finish.
 */
package com.selledex.uikit.view.filter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColumnViewTest {

    /** New adapters set while the views are shown: leaving the screen lets go of the old left adapters too. */
    @Test
    public void adaptersSetAgainWhileShownAreReleased() {
        // Both left adapters are kept in variables so the test can ask later whether anything
        // still observes them.
        Rows twoLeft = new Rows(1), threeLeft = new Rows(1);
        TwoColumnView two = new TwoColumnView(activity()).setAdapter(twoLeft, new Rows(1));
        ThreeColumnView three = new ThreeColumnView(two.getContext()).setAdapter(threeLeft, new Rows(1), new Rows(1));
        LinearLayout root = new LinearLayout(two.getContext());
        root.addView(two);
        root.addView(three);
        ((Activity) two.getContext()).setContentView(root);
        settle();

        // The adapters are replaced while the views are attached, before they are removed.
        two.setAdapter(new Rows(2), new Rows(2));
        three.setAdapter(new Rows(2), new Rows(2), new Rows(2));
        root.removeAllViews();
        // No observers means the replaced left adapter was released when the views were removed.
        assertFalse(twoLeft.hasObservers());
        assertFalse(threeLeft.hasObservers());
    }

    /** Once aligned, the columns follow later changes of the left data, growing with it. */
    @Test
    public void columnsRealignWhenTheLeftDataChanges() {
        Rows twoLeft = new Rows(3);
        TwoColumnView two = new TwoColumnView(activity()).setAdapter(twoLeft, new Rows(6));
        ((Activity) two.getContext()).setContentView(two);
        settle();
        // The right column has 6 × 40 = 240 px, which is taller than the left's 3 × 40 = 120 px,
        // so both columns align to 240.
        assertEquals(240, two.recyclerViewLeft.getHeight());
        twoLeft.grow(9);
        settle();
        // With 9 left rows, 9 × 40 = 360 px is now the taller column, and the right column follows
        // it.
        assertEquals(360, two.recyclerViewLeft.getHeight());
        assertEquals(360, two.recyclerViewRight.getHeight());

        Rows threeLeft = new Rows(3);
        ThreeColumnView three = new ThreeColumnView(activity()).setAdapter(threeLeft, new Rows(6), new Rows(6));
        ((Activity) three.getContext()).setContentView(three);
        settle();
        threeLeft.grow(9);
        settle();
        assertEquals(360, three.recyclerViewLeft.getHeight());
        assertEquals(360, three.recyclerViewMiddle.getHeight());
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs layouts and the columns' delayed alignment until they are done. */
    private static void settle() {
        // Six idles of 60 ms each advance the looper clock by 360 ms.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
    }

    /** Rows 40 px high. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int count;

        Rows(int count) {
            this.count = count;
        }

        /**
         * Changes the row count and notifies observers, which the column views react to.
         */
        void grow(int count) {
            this.count = count;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // A fixed height of 40 px makes each column's height equal to its row count times 40.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
