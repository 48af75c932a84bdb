/*
 * Builds the list of tiles shown in the share dialog, each pairing a string resource, a drawable
 * resource and an operation code. getData reads a DialogForShare.Builder and adds a platform tile
 * only when that platform's share item is present, and an action tile only when its link or
 * listener is set, always in the same order.
 */
package com.selledex.share.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.selledex.share.DialogForShare;
import com.selledex.share.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ShareGridItemBean {

    /**
     * Operation codes stored in each tile's operation field so a click handler can tell tiles
     * apart; the twelve values 0 to 11 are all distinct.
     */
    public static final int SNAPSHOT_WECHAT = 0;//截屏分享微信
    public static final int SNAPSHOT_WECHAT_LINE = 1;//截屏分享微信朋友圈
    public static final int SHARE_WECHAT = 2;//分享微信
    public static final int SHARE_WECHAT_LINE = 3;//分享微信朋友圈
    public static final int SHARE_QQ = 4;//分享QQ
    public static final int SHARE_QZONE = 5;//分享QQ空间
    public static final int SHARE_SINA = 6;//新浪微博
    public static final int OPERATE_COPY_LINK = 7;//复制链接
    public static final int OPERATE_DELETE = 8;//删除
    public static final int OPERATE_FAVORITE = 9;//收藏 取消收藏
    public static final int OPERATE_REPORT = 10;//举报
    public static final int OPERATE_CANCEL_FOLLOW = 11;//取消关注

    /**
     * A string resource id, not text; icon is likewise a drawable resource id.
     */
    public int text;//标题
    public int icon;
    public int operation;

    public ShareGridItemBean() {

    }

    public ShareGridItemBean(int text, int icon, int operation) {
        this.text = text;
        this.icon = icon;
        this.operation = operation;
    }

    /**
     * 创建初始数据
     *
     * @param builder          DialogForShare.Builder
     * @param isShowShotScreen 是否显示截屏分享图标
     * @return 数据集合
     */
    public static List<ShareGridItemBean> getData(DialogForShare.Builder builder, boolean isShowShotScreen) {
        // The order of adding sets the order of the returned list: screenshot tiles, WeChat,
        // Moments, QQ and QZone, Weibo, copy link, cancel follow, delete, favorite, report.
        List<ShareGridItemBean> shareData = new ArrayList<>();
        //截屏分享
        if (isShowShotScreen) {
            shareData.add(new ShareGridItemBean(R.string.dialog_share_snap_shot_wechat, R.drawable.icon_share_wechat_snap_shot, SNAPSHOT_WECHAT));
            shareData.add(new ShareGridItemBean(R.string.dialog_share_snap_shot_wechat_line, R.drawable.icon_share_wechat_line_snap_shot, SNAPSHOT_WECHAT_LINE));
        }
        // Platform tiles are built up front, but each one is added below only when its share item
        // is non-null.
        ShareGridItemBean wechat = new ShareGridItemBean(R.string.dialog_share_wechat, R.drawable.icon_share_wechat, SHARE_WECHAT);
        ShareGridItemBean wechat_line = new ShareGridItemBean(R.string.dialog_share_wechat_line, R.drawable.icon_share_wechat_line, SHARE_WECHAT_LINE);
        ShareGridItemBean qq = new ShareGridItemBean(R.string.dialog_share_qq, R.drawable.icon_share_qq, SHARE_QQ);
        ShareGridItemBean qzone = new ShareGridItemBean(R.string.dialog_share_qzone, R.drawable.icon_share_qzone, SHARE_QZONE);

        ShareGridItemBean sina = new ShareGridItemBean(R.string.dialog_share_sina, R.drawable.icon_share_sina, SHARE_SINA);

        //按分享参数添加平台
        if (builder.getShareParams() != null && builder.getShareParams().wechat != null)
            shareData.add(wechat);
        if (builder.getShareParams() != null && builder.getShareParams().wechatline != null)
            shareData.add(wechat_line);
        // One qq item yields two tiles, QQ and QZone, since ShareBean has no separate QZone field.
        if (builder.getShareParams() != null && builder.getShareParams().qq != null) {
            shareData.add(qq);
            shareData.add(qzone);
        }
        if (builder.getShareParams() != null && builder.getShareParams().weibo != null) {
            shareData.add(sina);
        }

        //复制链接
        if (!TextUtils.isEmpty(builder.getCopyLinkUrl()))
            shareData.add(new ShareGridItemBean(R.string.dialog_share_copy_link, R.drawable.icon_share_copy_link, OPERATE_COPY_LINK));
        //取消关注
        if (builder.getCancelFollowListener() != null)
            shareData.add(new ShareGridItemBean(R.string.dialog_share_cancel_follow, R.drawable.icon_share_unfollow, OPERATE_CANCEL_FOLLOW));
        //删除
        if (builder.getDeleteListener() != null)
            shareData.add(new ShareGridItemBean(R.string.dialog_share_delete, R.drawable.icon_share_delete, OPERATE_DELETE));
        //收藏
        if (builder.getFavoriteListener() != null) {
            // Both favorite tiles share the same text and code; only the icon reflects
            // isFavorited.
            if (builder.isFavorited())
                shareData.add(new ShareGridItemBean(R.string.dialog_share_favorite, R.drawable.icon_share_favorited, OPERATE_FAVORITE));
            else
                shareData.add(new ShareGridItemBean(R.string.dialog_share_favorite, R.drawable.icon_share_favorit, OPERATE_FAVORITE));
        }
        //举报
        if (builder.getReportListener() != null)
            shareData.add(new ShareGridItemBean(R.string.dialog_share_report, R.drawable.icon_share_report, OPERATE_REPORT));
        // Example: params with wechat and qq set, a copy link url, no listeners and no screenshot
        // give [wechat, qq, qzone, copy link]; with nothing set the list is empty.
        return shareData;
    }
}
