/*
 * Turns a click on a menu entry into navigation. On each click it first calls the setFormId hook,
 * then copies menuid, menuname and typecode into static SessionApp fields, then walks one
 * if/else-if chain that tests menuid by exact match or by prefix and starts the Activity of the
 * first branch that matches. Many branches also store the current Activity's class in
 * SessionApp.historyActivity, which ToBackClickListener opens when it has no explicit target; some
 * of those branches also finish the current screen. The constructors differ only in which optional
 * fields (typecode, otherAttri, context) they fill; activity must be non-null for any branch to
 * run.
 */
package com.zenbelor.activityo.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenbelor.activityo.AduitFormActivity;
import com.zenbelor.activityo.AduitListActivity;
import com.zenbelor.activityo.ApplyCommitFormActivity;
import com.zenbelor.activityo.ApplyFromActivity;
import com.zenbelor.activityo.ApplyListActivity;
import com.zenbelor.activityo.ApplyViewActivity;
import com.zenbelor.activityo.BbsListActivity;
import com.zenbelor.activityo.BbsPostListActivity;
import com.zenbelor.activityo.BbsYuekeActivity;
import com.zenbelor.activityo.BbsYuekeListActivity;
import com.zenbelor.activityo.BbsYuekeReplyActivity;
import com.zenbelor.activityo.ContactActivity;
import com.zenbelor.activityo.DetailListActivity;
import com.zenbelor.activityo.DocumentFormActivity;
import com.zenbelor.activityo.DocumentListActivity;
import com.zenbelor.activityo.KbcxQueryActivity;
import com.zenbelor.activityo.LessonActivity;
import com.zenbelor.activityo.MapActivity;
import com.zenbelor.activityo.MeetFormActivity;
import com.zenbelor.activityo.MeetListActivity;
import com.zenbelor.activityo.MessageActivity;
import com.zenbelor.activityo.MessageFormActivity;
import com.zenbelor.activityo.NewDetailActivity;
import com.zenbelor.activityo.PersonActivity;
import com.zenbelor.activityo.PlaceQueryActivity;
import com.zenbelor.activityo.PostFormActivity;
import com.zenbelor.activityo.PostReplyActivity;
import com.zenbelor.activityo.ProcessLogActivity;
import com.zenbelor.activityo.RegProActivity;
import com.zenbelor.activityo.ReplyDetailActivity;
import com.zenbelor.activityo.SalaryQueryActivity;
import com.zenbelor.activityo.ScoreQueryActivity;
import com.zenbelor.activityo.SendRecvMessActivity;
import com.zenbelor.activityo.SendSmsActivity;
import com.zenbelor.activityo.SignListActivity;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.ToastUtils;

/**
 * 模块点击事件
 */
public class MenuClickListener implements View.OnClickListener {

	/**
	 * Tested by onClick with startsWith, so it must be non-null; because prefixes overlap, the
	 * order of the branches decides which screen opens.
	 */
	private String menuid;
	private String menuname;
	/**
	 * Copied to SessionApp on every click even when null, and otherwise only read by the last
	 * branch of onClick.
	 */
	private String typecode;
	/**
	 * Only the value "2" matters: it sends ids starting with cmstype001, cmstype004 or cmstype006
	 * to the list page.
	 */
	private String otherAttri;
	private Activity activity;
	/**
	 * Filled only by the two Context constructors and not read by onClick.
	 */
	private Context context;
	private Fragment fragment;

	/**
	 * Leaves typecode and otherAttri null, so only menuid rules apply and the typecode branch at
	 * the end of onClick cannot match.
	 */
	public MenuClickListener(String menuid, String menuname, Activity activity) {
		this.menuid = menuid;
		this.menuname = menuname;
		this.activity = activity;
	}


	public MenuClickListener(String menuid, String menuname, Activity activity, String typecode) {
		this.menuid = menuid;
		this.menuname = menuname;
		this.activity = activity;
		this.typecode = typecode;
	}

	/**
	 * onClick navigates only through activity, so the given context is the Activity the menu sits
	 * in; fragment is not read in this class.
	 */
	public MenuClickListener(String menuid, String menuname, Context context) {
		this.menuid = menuid;
		this.menuname = menuname;
		this.context = context;
		// The cast throws ClassCastException if the context is not an Activity, for example an
		// application context.
		this.activity = (Activity) context;
	}


	public MenuClickListener(String menuid, String menuname, Context context, String typecode) {
		this.menuid = menuid;
		this.menuname = menuname;
		this.context = context;
		// Same cast rule as the constructor above: a non-Activity context fails here, at
		// construction, not at click time.
		this.activity = (Activity) context;
		this.typecode = typecode;
	}

	/**
	 * The third String here is otherAttri, whereas the (String, String, Activity, String)
	 * constructor takes typecode last; the argument order alone picks between them.
	 */
	public MenuClickListener(String menuid, String menuname, String otherAttri, Activity activity) {
		this.menuid = menuid;
		this.menuname = menuname;
		this.activity = activity;
		this.otherAttri = otherAttri;
	}
	/**
	 * Fills both optional values, so both the otherAttri list rule and the typecode branch at the
	 * end of onClick can apply.
	 */
	public MenuClickListener(String menuid, String menuname, String typecode, String otherAttri, Activity activity) {
		this.menuid = menuid;
		this.menuname = menuname;
		this.activity = activity;
		this.otherAttri = otherAttri;
		this.typecode = typecode;
	}

	@Override
	public void onClick(View v) {

		// Runs before the SessionApp writes, so an override can act before any session state
		// changes.
		setFormId();
		// Written before branching, so the started screen reads these values, and they are also
		// overwritten when no branch matches.
		SessionApp.menuid = menuid;
		SessionApp.menuname = menuname;
		SessionApp.typecode = typecode;
		// 列表类栏目进入列表页
		if ("cmstype003002".equals(menuid) || "cmstype003003".equals(menuid) || menuid.startsWith("cmstype001005")
				|| ((menuid.startsWith("cmstype001") || menuid.startsWith("cmstype006") || menuid.startsWith("cmstype004")) && "2".equals(otherAttri))) {
			// Checked first, so it wins over later prefixes: "cmstype001_detail" with otherAttri
			// "2" starts with "cmstype001" and opens the list page, while the same id with
			// otherAttri null goes on to NewDetailActivity.
			Intent intent = new Intent(activity, DetailListActivity.class);
			// The current screen is not finished here, so it stays under the list page.
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
		} else if (menuid.startsWith("cmstype001_detail")) {
			// Reached for "cmstype001_detail…" ids only when otherAttri is not "2".
			Intent intent = new Intent(activity, NewDetailActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype001009")) {
			Intent intent = new Intent(activity, MapActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype001008003")) {
			Intent intent = new Intent(activity, ReplyDetailActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype001008003_form")) {
			Intent intent = new Intent(activity, RegProActivity.class);
			activity.startActivity(intent);
		} else if (menuid.startsWith("cmstype002006") || menuid.startsWith("cmstype003001")) {
			Intent intent = new Intent(activity, NewDetailActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
		} else if (menuid.startsWith("cmstype002004")) {
			Intent intent = new Intent(activity, LessonActivity.class);
			// Stored before the current screen is finished below, so a back button can rebuild it
			// by class.
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			// Finishing removes this screen from the stack, so going back depends on
			// historyActivity rather than the system back stack.
			activity.finish();
		} else if (menuid.equals("oa071")) {
			Intent intent = new Intent(activity, ApplyListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa007")) {
			Intent intent = new Intent(activity, AduitListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa07101")) {
			Intent intent = new Intent(activity, ApplyFromActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		}else if (menuid.equals("oa07102")) {
			Intent intent = new Intent(activity, ApplyCommitFormActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		}else if (menuid.equals("oa07103")) {
			Intent intent = new Intent(activity, ApplyViewActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		}
		else if (menuid.equals("oa07109")) {
			Intent intent = new Intent(activity, ProcessLogActivity.class);
			activity.startActivity(intent);
		}else if (menuid.equals("oa00701")) {
			Intent intent = new Intent(activity, AduitFormActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa008")) {
			//手机短信
			Intent intent = new Intent(activity, SendSmsActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa009")) {
			//手机会议
			Intent intent = new Intent(activity, MeetListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa00901")) {
			Intent intent = new Intent(activity, MeetFormActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("oa010")) {
			Intent intent = new Intent(activity, SignListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa012")) {
			Intent intent = new Intent(activity, SalaryQueryActivity.class);
			activity.startActivity(intent);
		}else if (menuid.equals("person001")) {
			Intent intent = new Intent(activity, PersonActivity.class);
			// Stores the Activity object itself, not its class, in a separate session field.
			SessionApp.frist_activity = activity;
			activity.startActivity(intent);
		}else if (menuid.equals("cmstype002005")) {
			Intent intent = new Intent(activity, MessageActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa011")) {
			Intent intent = new Intent(activity, SendRecvMessActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("cmstype002005001")) {
			Intent intent = new Intent(activity, MessageFormActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("oa004")) {
			Intent intent = new Intent(activity, ContactActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("oa006")) {
			Intent intent = new Intent(activity, DocumentListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.startsWith("oa006_detail")) {
			Intent intent = new Intent(activity, DocumentFormActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype002008")){
			Intent intent = new Intent(activity, BbsListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			// Both history slots get the same class, the one that was current when the board list
			// was opened.
			SessionApp.secondHistoryActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("bbs_post_list")) {
			Intent intent = new Intent(activity, BbsPostListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		} else if (menuid.equals("bbs_post_form")) {
			Intent intent = new Intent(activity, PostFormActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("post_form_reply")) {
			Intent intent = new Intent(activity, PostReplyActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype002001")) {
			Intent intent = new Intent(activity, ScoreQueryActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype002002")) {
			Intent intent = new Intent(activity, PlaceQueryActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype002003")) {
			Intent intent = new Intent(activity, KbcxQueryActivity.class);
			activity.startActivity(intent);
		} else if (menuid.equals("cmstype002007")) {
			Intent intent = new Intent(activity, BbsYuekeListActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			SessionApp.secondHistoryActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		}else if (menuid.equals("yueke_form")) {
			Intent intent = new Intent(activity, BbsYuekeActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
			activity.finish();
		}else if (menuid.equals("yueke_form_reply")) {
			Intent intent = new Intent(activity, BbsYuekeReplyActivity.class);
			activity.startActivity(intent);
		}
		else if (menuid.equals("cmstype001005")||"2".equals("otherAttri")) {
			ToastUtils.show("点击了新闻动态");
		} else if (menuid.equals("cmstype001004")) {
			ToastUtils.show("点击了");
		}else if(typecode != null && (typecode.startsWith("05") || typecode.startsWith("04") || typecode.startsWith("01") || typecode.startsWith("06"))){
			// Last resort, used only when menuid matched nothing above: typecode "0401" opens
			// NewDetailActivity, while a null typecode or one such as "02…" leaves the click with
			// no navigation.
			Intent intent = new Intent(activity, NewDetailActivity.class);
			SessionApp.historyActivity = (Class<Activity>) activity.getClass();
			activity.startActivity(intent);
		}

	}

	/**
	 * Empty here; onClick calls it once per click before anything else, so a subclass can override
	 * it.
	 */
	public void setFormId() {

	}

}
