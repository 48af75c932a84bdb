/*
 * Dialog that shows an optional title and subtitle above a list of string items. Setters only
 * store values, and onCreate, which runs on the first show, reads them to build the views, so they
 * must be called before show; only the subtitle gravity is also applied to a live view. A blank
 * title or subtitle hides its view, and with no items no adapter is set. Tapping an item dismisses
 * the dialog and passes the item's index to the listener, which defaults to one that only
 * dismisses. The dialog is made not cancelable.
 */
package com.selledex.uikit.view;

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

import com.selledex.uikit.R;

@Keep
public class WMDialog extends Dialog {

    /** WMDialog的构造方法有:
     * 一.使用title 和 subTitle,字符串,int型.
     * 二.使用Item,字符串,int型.
     * */

    private String[] itemStrings;

    // 将title和subtitle的控制权给出去,title和subtitle都来自外部
    private String title;
    private String subtitle;
    /**
     * -1 means no gravity was chosen, and onCreate then keeps the layout's own gravity.
     */
    private int subTitleGravity=-1;

    // 多声明了一个title控件,如果不是设置title则使用setVisibility隐藏.
    private TextView mTitleView;
    private TextView mSubTitleView;
    private ListView mListView;
    private Context mContext;
    private OnItemClickListener itemClickListener;
    // 默认的点击监听,只关闭对话框
    public OnItemClickListener default_listener = new OnItemClickListener() {
        @Override
        public void onItemClick(int which) {
            dismiss();
        }
    };


    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String ITEMS = "items";

    public WMDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    public WMDialog(Context context, int title, int subtitle) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        // Resource ids are turned into strings when the dialog is built.
        this.title = context.getString(title);
        this.subtitle = context.getString(subtitle);
    }

    public WMDialog(Context context, String title, String subtitle) {
        super(context, R.style.MyDialog);
        this.mContext = context;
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
        // Set inside onCreate, so it overrides any setCancelable call made before the first show;
        // back and outside touches do not close the dialog.
        setCancelable(false);

        // Applies a gravity that was given before the view existed.
        if (-1 != subTitleGravity){
            mSubTitleView.setGravity(subTitleGravity);
        }
        if (TextUtils.isEmpty(title)){
            mTitleView.setVisibility(View.GONE);
        }else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        if (TextUtils.isEmpty(subtitle)){
            mSubTitleView.setVisibility(View.GONE);
        }else {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(subtitle);
        }
        // With no items, the list gets no adapter and the listener is not defaulted.
        if (itemStrings == null || itemStrings.length == 0) return;

        // Each click reads the field at click time, so a listener set later still takes effect.
        if (itemClickListener == null) itemClickListener = default_listener;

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
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view;
                // The last row uses the bottom layout and all other rows the middle one. For
                // example, with three items, row 2 gets the bottom layout and rows 0 and 1 get the
                // middle one.
                if (position == itemStrings.length - 1) {
                    // Each call inflates a new row and ignores convertView, since a reused view
                    // could put a middle layout in the last slot.
                    view = View.inflate(mContext, R.layout.gm_dialog_listitem_bottom, null);
                } else {
                    view = View.inflate(mContext, R.layout.gm_dialog_listitem_middle, null);
                }
                TextView tv = (TextView) view.findViewById(R.id.text);

                tv.setText(getItem(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before calling the listener, so the listener runs with the
                        // dialog closing.
                        dismiss();
                        itemClickListener.onItemClick(position);
                    }
                });
                return view;
            }
        });
    }

    // 一.1 -------------使用文本内容设置标题-----------------
    public WMDialog setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence) for String arguments. Only the field changes, so
        // a call after the first show does not update the visible title.
        this.title = title;
        return this;
    }

    // 一.2 ------------设置标题-----int值------------------
    public WMDialog setDialogTitle(int title) {
        // Dialog already declares setTitle(int) with a void result, so an int title setter that
        // returns WMDialog needs a different name.
        this.title = mContext.getString(title);
        return this;
    }

    // 一.3 ------------设置副标题-----字符串------------------
    public WMDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    // 一.4 ------------设置副标题-----int值------------------
    public WMDialog setSubtitle(int subtitle) {
        this.subtitle = mContext.getString(subtitle);
        return this;
    }

    // 一.5 ------------设置副标题布局样式-----Gravity------------------
    public WMDialog setSubtitleGravity(int gravity) {
        // 控件在onCreate之前为空,先记下,显示时再应用
        this.subTitleGravity = gravity;
        // Also applies right away if the view exists; the field keeps the value for onCreate.
        if (mSubTitleView != null) {
            mSubTitleView.setGravity(gravity);
        }
        return this;
    }

    // 二 设置item内容
    public WMDialog setItemStrings(String[] itemStrings) {
        this.itemStrings = itemStrings;
        return this;
    }
    // 二 设置item内容
    public WMDialog setItemStrings(int[] itemStringRes) {
        // Each id is resolved now with mContext, and the result replaces any earlier array.
        itemStrings = new String[itemStringRes.length];
        for (int i = 0; i < itemStrings.length; i++) {
            itemStrings[i] = mContext.getString(itemStringRes[i]);
        }

        return this;
    }

    public WMDialog setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public String[] getItemStrings() {
        // Returns the stored array itself.
        return itemStrings;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置副标题gravity属性
     */
    public void setSubTitleGravity(int gravity) {
        // Only stores the value, so it affects the subtitle only when onCreate has not yet run.
        this.subTitleGravity = gravity;
    }

    public interface OnItemClickListener {
        void onItemClick(int which);
    }
}
