/*
 * Stores a link, title and text at construction and, on each click, passes them with the context
 * to SystemUtil.shareAppByThird.
 */
package com.zenbelor.activityo.listener;

import android.content.Context;
import android.view.View;

import com.zenbelor.util.SystemUtil;

public class ShareAppClickListener implements View.OnClickListener{
	String shareUrl;
	private String text;
    private String title;
	Context context;

    public ShareAppClickListener(Context context, String shareUrl, String title, String text) {
        this.context = context;
		this.shareUrl = shareUrl;
		this.title = title;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		SystemUtil.shareAppByThird(context, shareUrl, title, text);
	}

}
