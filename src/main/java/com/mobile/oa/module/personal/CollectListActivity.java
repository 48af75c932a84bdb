/*
 * Lists the law items the user has saved, read as a JSON array from the app cache under the
 * cache_save_list key. onResume reloads the list every time the screen becomes visible. The clear
 * button in the title bar asks for confirmation, removes that key and reloads, which leaves an
 * empty list.
 */
package com.mobile.oa.module.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selledex.cache.core.CacheManager;
import com.mobile.oa.R;
import com.mobile.oa.base.BaseActivity;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.module.home.adapter.LawAdapter;
import com.mobile.oa.view.WMDialog;

import java.util.List;

public class CollectListActivity extends BaseActivity {
    @Bind(R.id.common_recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.title_bar_clear)
    public TextView tvClear;

    @Override
    protected int loadLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void initialize() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setActivityTitle("我的收藏");

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final WMDialog dialog = new WMDialog(CollectListActivity.this, "提示", "确定删除全部？");
                dialog.setItemStrings(new String[]{"确定", "取消"});
                dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the first button, the confirm entry; any other choice only
                        // closes the dialog.
                        if (position == 0) {
                            CacheManager.instance(Constants.appCacheOptions).remove("cache_save_list").apply();
                            toGetData();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        toGetData();
    }

    private void toGetData() {
        // The default "[]" makes a missing key parse to an empty list, so after clearing, the
        // adapter shows no rows.
        String listJson = CacheManager.instance(Constants.appCacheOptions).get("cache_save_list", "[]");
        List<LawItemBean> beans = JSON.parseArray(listJson, LawItemBean.class);
        parseData(beans);
    }

    private void parseData (List<LawItemBean> beans) {
        // A new adapter is set on each reload instead of updating the old one.
        recyclerView.setAdapter(new LawAdapter(this, beans, true));
    }
}
