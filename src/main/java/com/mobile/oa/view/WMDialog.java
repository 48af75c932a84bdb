/*
 * Builds a list dialog with an optional title, an optional subtitle and one row per item string.
 * Callers set it up through chainable setters that only store fields, and onCreate reads those
 * fields when the dialog is first shown. Each row click dismisses the dialog and then reports the
 * zero-based row index to the listener. If no listener was set, a fallback that only dismisses is
 * used.
 */
package com.mobile.oa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.oa.R;

@Keep
public class WMDialog extends Dialog {

    private Context mContext;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private ListView mListView;

    private String title;
    private String subtitle;

    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String ITEMS = "items";

    private OnItemClickListener itemClickListener;
    private String[] itemStrings;
    /**
     * A gravity of -1 keeps the layout's gravity, and a size of 0 or less keeps its text size;
     * onCreate applies each value only when it was set.
     */
    private int subTitleGravity = -1, subTitleSize;

    /**
     * onCreate installs this when items exist and no listener was set; its dismiss repeats the one
     * the row click has already made.
     */
    public OnItemClickListener default_listener = new OnItemClickListener() {
        @Override
        public void onItemClick(int index) {
            WMDialog.this.dismiss();
        }
    };



    public WMDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public WMDialog(Context context, int title, int subtitle) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.title = context.getString(title);
        this.subtitle = context.getString(subtitle);
    }

    public WMDialog(Context context, String title,
                            String subtitle) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.title = title;
        this.subtitle = subtitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gm_dialog_items);
        mTitleView = (TextView) findViewById(R.id.title);
        mSubTitleView = (TextView) findViewById(R.id.subtitle);
        mListView = (ListView) findViewById(R.id.items);
        // The back key and outside touches do not close the dialog; the row clicks below dismiss
        // it.
        this.setCancelable(false);
        if (-1 != this.subTitleGravity) {
            mSubTitleView.setGravity(this.subTitleGravity);
        }
        if (this.subTitleSize > 0) {
            mSubTitleView.setTextSize(subTitleSize);
        }
        // Null or empty text hides the view with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        if (TextUtils.isEmpty(subtitle)) {
            mSubTitleView.setVisibility(View.GONE);
        } else {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(subtitle);
        }
        // With no items, the list gets no adapter and no fallback listener is installed.
        if (!(null == itemStrings || 0 == itemStrings.length)) {
            if(null == itemClickListener){
                this.itemClickListener = default_listener;
            }
            mListView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    return itemStrings.length;
                }

                @Override
                public String getItem(int position) {
                    return itemStrings[position];
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int position, View contentView, ViewGroup parent) {
                    View view;
                    // The last row uses the bottom layout and every other row uses the middle one;
                    // each call inflates a new view rather than reusing contentView.
                    if (position == itemStrings.length - 1) {
                        view = View.inflate(mContext, R.layout.gm_dialog_listitem_bottom, null);
                    } else {
                        view = View.inflate(mContext, R.layout.gm_dialog_listitem_middle, null);
                    }
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    textView.setText(getItem(position));
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dismiss();
                            // The listener field is read at click time, so a listener set after
                            // the dialog is shown still receives the callback.
                            itemClickListener.onItemClick(position);
                        }
                    });

                    return view;
                }
            });
        }

    }


    public WMDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Named apart from Dialog.setTitle(int), which it does not override; calling setTitle with a
     * resource id sets the Dialog's own title, not this field.
     */
    public  WMDialog setDialogTitle(int title) {
        this.title = mContext.getString(title);
        return this;
    }

    public  WMDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public  WMDialog setSubtitle(int subtitle){
        this.subtitle = mContext.getString(subtitle);
        return this;
    }


    public  WMDialog setSubtitleGravity(int gravity){
        this.subTitleGravity = gravity;
        return this;
    }

    /**
     * Sets the subtitle text size.
     * @param sizeInSp text size in sp
     * @return this dialog
     */
    public  WMDialog setSubtitleSize(int sizeInSp){
        // The int goes to TextView.setTextSize, which treats it as sp.
        this.subTitleSize = sizeInSp;
        return this;
    }



    /**
     * The array is stored by reference, so rows built later show the caller's changes to its
     * elements.
     */
    public  WMDialog setItemStrings(String[] itemStrings) {
        this.itemStrings = itemStrings;
        return this;
    }

    public  WMDialog setItemStrings(int[] itemStringRes) {
        this.itemStrings = new String[itemStringRes.length];
        for (int i = 0; i < itemStrings.length; i++) {
            itemStrings[i] = mContext.getString(itemStringRes[i]);
        }
        return this;
    }

    public String[] getItemStrings() {
        return itemStrings;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }


    /**
     * Sets the same field as setSubtitleGravity but returns nothing, so it cannot be chained.
     */
    public void setSubTitleGravity(int subTitleGravity) {
        this.subTitleGravity = subTitleGravity;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Can be called before or after show, since each row click reads this field.
     */
    public  WMDialog setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
        return this;
    }

}
