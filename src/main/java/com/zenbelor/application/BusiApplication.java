/*
 * Keeps a static reference to the running Application and hands it to ToastUtils before anything
 * else runs, then initialises xUtils with debug output on.
 */
package com.zenbelor.application;

import android.app.Application;

import com.zenbelor.util.ToastUtils;

import org.xutils.x;

public class BusiApplication extends Application {
    private static final String TAG = BusiApplication.class.getSimpleName();
    public static BusiApplication application;

    @Override
    public void onCreate() {
        application = this;
        setApplication4Bean();
        super.onCreate();
        //初始化
        x.Ext.init(this);
        //是否输出debug
        x.Ext.setDebug(true);
    }

    void setApplication4Bean() {
        ToastUtils.application = application;
    }



    public static BusiApplication getInstance() {
        if (application == null) {
            // Reached only when onCreate has not yet set the field.
            application = new BusiApplication();
        }
        return application;
    };
}
