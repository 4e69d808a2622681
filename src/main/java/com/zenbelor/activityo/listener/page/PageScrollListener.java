/*
 * Loads the next page of a list when scrolling stops at its last row, by advancing a shared start
 * row and asking the activity to query from there. The paging offset, page size and row limit live
 * in static fields of SessionApp, so every user of them shares one offset.
 */
package com.zenbelor.activityo.listener.page;

import android.widget.AbsListView;
import android.widget.ListView;

import com.zenbelor.activityo.BaseActivity;
import com.zenbelor.session.SessionApp;

public class PageScrollListener implements AbsListView.OnScrollListener {
    BaseActivity activity;
    ListView listView;
    public PageScrollListener(BaseActivity activity, ListView listView)
    {
        this.activity=activity;
        this.listView=listView;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当滚动停止时执行
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                //数据已加载全部（利用 最后item的位置与总计数一致）
                if (listView.getLastVisiblePosition() == listView.getCount() - 1 ) {
                    // startrow is advanced before query runs, so the query receives the new
                    // offset; with startrow 0, pagenum 10 and maxrow 25 this loads from 10, then
                    // from 20, then stops because 30 is not below 25.
                    if(SessionApp.startrow+SessionApp.pagenum<SessionApp.maxrow){
                        //加载数
                        SessionApp.startrow+=SessionApp.pagenum;
                        activity.query(SessionApp.startrow,SessionApp.pagenum);
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
