/*
 * Holds a single eager instance that stores the application Context for the other utility classes.
 * setApplicationContext must be called once, early, before any class that reads getContext is
 * used; until then getContext returns null.
 */
package utils;

import android.content.Context;

/**
 * 源代码中使用了context的函数中,都不会传递context.而是利用MobileUtilsManager的Context来完成.
 * 故先在Application的初始化函数中设置Context
 * 具体放在那个初始化函数,记得放在一开始就初始化完毕,而不是在你输出log.e时才刚刚初始化log工具,以免log没有被输出
 */
public class MobileUtilsManager {

    private static MobileUtilsManager mInstance = new MobileUtilsManager();

    public static MobileUtilsManager getInstance() {
        return mInstance;
    }

    private MobileUtilsManager() {
    }

    private Context mContext;

    /**
     * onCreate中设置完之后.会给一些工具类设置全局的applicationContext和初始化一些工具
     *
     * @param context context
     */
    public void setApplicationContext(Context context) {
        // The Context is stored before the tool initializations below, so they already see a
        // non-null getContext.
        mContext = context.getApplicationContext();
        DeviceUtils.init(mContext);
        LogUtil.initialize(BuildConfigUtil.getFieldDebug());
        StorageUtils.init();
    }

    public Context getContext() {
        return mContext;
    }

}
