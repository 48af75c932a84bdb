/*
 * Shows a dialog that lists string choices in a ListView under an optional hint title, with a
 * cancel view and a tappable root area. The constructor inflates the layout right away, so the
 * setters can be chained before show, and each returns this. Picking an item dismisses the dialog
 * and then passes the row position to the ItemClickListener. Tapping the root area or the cancel
 * view, or pressing back, dismisses the dialog and then calls the CancelListener if one is set.
 * setItems wraps the strings in the inner adapter, whose rows reuse convert views through a
 * ViewHolder tag.
 */
package com.selledex.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selledex.uikit.R;

import java.util.List;

/**
 * 选项列表对话框
 */
public class DialogForItems extends Dialog implements View.OnClickListener {

    /**
     * Kept so the inner adapter can inflate its rows.
     */
    private Context mContext;
    private TextView mTitle;
    private CancelListener mCancelListener;
    private ListView mListView;

    //==================================一、构造和初始化方法========开始===========================

    public DialogForItems(Context context) {
        this(context, R.style.dialog_share);
    }

    private DialogForItems(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        // init runs inside the constructor, so the view fields are filled before any setter can be
        // called.
        init();

    }

    private void init() {
        setContentView(R.layout.layout_items_popup);
        // The root and cancel ids both go to onClick, which treats them the same way.
        findViewById(R.id.popup_rl_root).setOnClickListener(this);
        findViewById(R.id.popup_tv_cancel).setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.popup_tv_hint);
        mListView = (ListView) findViewById(R.id.popup_lv_content);
    }

    //==================================一、构造和初始化方法========结束===========================

    //==================================二、自定义接口========开始===========================

    /**
     * 找不到itemview的id，用list的position可回调
     */
    public interface ItemClickListener {
        void click(int position);
    }

    public interface CancelListener {
        void onCancel();
    }

    //==================================二、自定义接口========结束===========================

    //==================================三、配置popwindow========开始===========================

    public DialogForItems setHint(String text) {
        if (mTitle != null) {
            mTitle.setText(text);
        }
        return this;
    }

    public DialogForItems setHint(int resId) {
        if (mTitle != null) {
            mTitle.setText(resId);
        }
        return this;
    }

    public DialogForItems setHintVisible(int visible) {
        if (mTitle != null) {
            mTitle.setVisibility(visible);
        }
        return this;
    }

    public DialogForItems setItems(List<String> content) {
        // A null or empty list, or a missing list view, returns without touching the adapter, so
        // any earlier list stays on screen.
        if (content == null || content.size() == 0 || mListView == null) return this;
        MyAdapter adapter = new MyAdapter(content);
        mListView.setAdapter(adapter);
        return this;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Replaces any adapter that setItems installed; the caller's adapter must build its own
        // rows.
        getListView().setAdapter(adapter);
    }

    public DialogForItems setOnItemClickListener(final ItemClickListener listener) {
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, so the listener runs with the dialog already
                // closing and is free to open another one.
                DialogForItems.this.dismiss();
                // The position is the adapter position, which is the index into the list given to
                // setItems.
                listener.click(position);

            }
        });
        return this;
    }

    public DialogForItems setOnCancelClickListener(CancelListener listener) {
        this.mCancelListener = listener;
        return this;
    }

    public ListView getListView() {
        return this.mListView;
    }
    //==================================三、配置popwindow========结束===========================

    //==================================其他方法=====开始================================

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Clicks from any other view id are ignored.
        if (id == R.id.popup_rl_root || id == R.id.popup_tv_cancel) {
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back always takes this dismiss-then-cancel path, even when the
        // dialog is set not cancelable.
        dismiss();
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }
    //==================================其他方法=====结束================================

    /**
     * 适配器
     */
    class MyAdapter extends BaseAdapter {
        /**
         * The caller's list is stored as given, not copied.
         */
        private List<String> items;

        public MyAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled. A new row stores its ViewHolder as its
            // tag, and a recycled convertView hands it back, so findViewById runs only once per
            // row view.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.listitem_popup, null);
                holder.textview = (TextView) convertView.findViewById(R.id.popupItem_tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //data
            holder.textview.setText(items.get(position));
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the id, because the strings carry no id of their own.
            return position;
        }

        @Override
        public Object getItem(int position) {

            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

    }

    private static class ViewHolder {

        private TextView textview;
    }
}
