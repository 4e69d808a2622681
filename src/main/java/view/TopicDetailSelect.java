/*
 * Builds one LinearLayout page per global question index, taking the text from four item lists
 * pulled out of the JsonRootBean, and saves the choice made on a page into the private "Topic"
 * SharedPreferences file. Indices follow one fixed order: all judge items, then single, then
 * multi, then question items, and getView and next use the same range tests to map a global index
 * to a kind and a local index. The listeners on each page write into shared fields (JudgeId,
 * singleId, the six multi flags and answer), which next reads, stores and resets. Each build call
 * also overwrites the view fields, so they point at the most recently built page.
 */
package view;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tellaVel.luzh.R;
import com.zenbelor.bean.JsonRootBean;
import com.zenbelor.bean.Judgeitems;
import com.zenbelor.bean.Multiitems;
import com.zenbelor.bean.Questionitems;
import com.zenbelor.bean.Singleitems;

import java.util.ArrayList;

public class TopicDetailSelect {

	/**
	 * Item counts per kind. Their running sums are the boundaries of the global index ranges, and
	 * Total caps both getView and next: an index at or above Total gets no question page and
	 * stores nothing.
	 */
	private int judge;
	private int mutil;
	private int question;
	private int single;
	private int Total;
	private ArrayList<Judgeitems> judgeList;
	private ArrayList<Singleitems> singleList;
	private ArrayList<Multiitems> multList;
	private ArrayList<Questionitems> questList;

	private Context mContext;
	private LinearLayout rootView;
	private LinearLayout singleLayout;
	private LinearLayout multiLayout;
	private LinearLayout JudgeLayout;
	private LinearLayout questionLayout;
	/**
	 * Latest text typed into a question page's EditText. It starts as null and is reset to an
	 * empty string after next stores it.
	 */
	private String answer;
	SharedPreferences sp;
	private TextView single_title;
	private TextView multi_title;
	// 屏幕上的textView
	private TextView tv_yesdaan;
	private TextView tv_jianda_yuedaan;
	private TextView single_top_title;
	private TextView multi_top_title;
	private TextView tv_danxuan_yuedaan;// 单选题的答案
	private TextView tv_yuedaan;
	/**
	 * Both hold the view id last reported by a RadioGroup listener. next maps the id to a letter
	 * and then resets it to 0, which matches no case label, so a page where nothing changes stores
	 * nothing.
	 */
	private int singleId;// 单选的答案
	private int JudgeId;// 判断的答案
	// 多选项是否被选中的标志
	private boolean multiCheckedA;
	private boolean multiCheckedB;
	private boolean multiCheckedC;
	private boolean multiCheckedD;
	private boolean multiCheckedE;
	private boolean multiCheckedF;

	// 屏幕上的
	private TextView single_text1;
	private TextView single_text2;
	private TextView single_text3;
	private TextView single_text4;
	private TextView multi_text1;
	private TextView multi_text2;
	private TextView multi_text3;
	private TextView multi_text4;
	private TextView multi_text5;
	private TextView multi_text6;
	private CheckBox multi_button1;
	private CheckBox multi_button2;
	private CheckBox multi_button3;
	private CheckBox multi_button4;
	private CheckBox multi_button5;
	private CheckBox multi_button6;
	// 判断题的选择
	RadioGroup judge_group;
	private RadioGroup single_group;

	public TopicDetailSelect(int judge, int single, int mutil, int question,
			int Total, Context mContext, JsonRootBean rootBean) {
		super();
		this.Total = Total;
		this.judge = judge;
		this.mutil = mutil;
		this.question = question;
		this.single = single;
		this.mContext = mContext;

		// Keys in this file are global page indices as strings, so every instance opened on the
		// same context writes to the same keys.
		sp = mContext.getSharedPreferences("Topic", Context.MODE_PRIVATE);

		// initData must run before any getView call, because every page builder indexes into the
		// lists it fills.
		initData(rootBean);
		initView();
	}

	private void initData(JsonRootBean rootBean) {

		// Each getter result is cast to ArrayList, so the bean must return ArrayList instances or
		// the constructor throws ClassCastException.
		judgeList = (ArrayList<Judgeitems>) rootBean.getJudgeitems();
		multList = (ArrayList<Multiitems>) rootBean.getMultiitems();
		questList = (ArrayList<Questionitems>) rootBean.getQuestionitems();
		singleList = (ArrayList<Singleitems>) rootBean.getSingleitems();

	}

	private void initView() {
	}

	/**
	 * 获取当前view
	 */
	public LinearLayout getView(int i) {

		// Maps a global index to a page. With judge=2, single=3, mutil=1, question=1 and Total=7,
		// index 1 builds judge item 1, index 4 falls in [2,5) and builds single item 4-2=2, index
		// 5 builds multi item 0, and index 6 builds question item 0. rootView is cleared first so
		// the fallback test below sees null.
		rootView = null;
		if (i < Total) {
			if (i < judge) {
				rootView = setJudge(i);
				return rootView;
			} else if (judge - 1 < i && i < single + judge) {
				// judge - 1 < i is the same as i >= judge, so this branch covers [judge,
				// judge+single) and passes a local index that starts at 0.
				rootView = setSingle(i - judge);
				return rootView;
			} else if (i > judge + single - 1
					&& i < judge + single + mutil) {
				rootView = setMulti_item(i - judge - single);
				return rootView;
			} else if (i > judge + single + mutil - 1
					&& i < judge + single + mutil + question) {
				rootView = setQuestion(i - judge - single -mutil);
				return rootView;
			}
		}

		if (rootView == null) {

			// Reached only for an index at or past Total, or one beyond all four ranges when Total
			// exceeds the sum of the counts; such an index gets the plain topic_detail layout with
			// no data bound.
			rootView = (LinearLayout) LayoutInflater.from(mContext).inflate(
					R.layout.topic_detail, null);
		}
		return rootView;
	}

	/**
	 * Inflates a fresh judge page on every call, so repeated calls for the same index build
	 * separate views. Both radio buttons are made non-clickable, and the item's answer text is
	 * shown in tv_yuedaan.
	 */
	private LinearLayout setJudge(int i) {
		JudgeLayout = (LinearLayout) View.inflate(mContext,
				R.layout.choice_tiem_select, null);
		TextView judge_title = (TextView) JudgeLayout
				.findViewById(R.id.judge_title_select);
		TextView judge_top_title = (TextView) JudgeLayout
				.findViewById(R.id.judge_title_top_select);
		// The number shown on the page restarts at 1 for each kind, because it is the local index
		// plus one and not the global index.
		int tishu = i + 1;
		judge_top_title.setText("一：   判断题");
		tv_yuedaan = (TextView) JudgeLayout.findViewById(R.id.tv_yuedaan);
		judge_group = (RadioGroup) JudgeLayout
				.findViewById(R.id.judge_group_select);
		RadioButton judge_button1 = (RadioButton) JudgeLayout
				.findViewById(R.id.judge_button1_select);
		judge_button1.setClickable(false);
		RadioButton judge_button2 = (RadioButton) JudgeLayout
				.findViewById(R.id.judge_button2_select);
		judge_button2.setClickable(false);
		// 判断按钮不能点击
		tv_yuedaan.setText(judgeList.get(i).getAnswer());
		judge_title.setText(tishu + "：" + judgeList.get(i).getContent());

		// Only the raw checked id is kept here; the Y or N letter is chosen later in next.
		judge_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						TopicDetailSelect.this.JudgeId = checkedId;
					}
				});
		return JudgeLayout;
	}

	/**
	 * Builds a multi page with six option rows filled from selecta through selectf, plus the
	 * item's answer text in tv_yesdaan. All six checkboxes are made non-clickable.
	 */
	private LinearLayout setMulti_item(int i) {
		multiLayout = (LinearLayout) View.inflate(mContext,
				R.layout.multi_item_select, null);
		multi_text1 = (TextView) multiLayout
				.findViewById(R.id.multi_text1_select);
		multi_text2 = (TextView) multiLayout
				.findViewById(R.id.multi_text2_select);
		multi_text3 = (TextView) multiLayout
				.findViewById(R.id.multi_text3_select);
		multi_text4 = (TextView) multiLayout
				.findViewById(R.id.multi_text4_select);
		multi_text5 = (TextView) multiLayout
				.findViewById(R.id.multi_text5_select);
		multi_text6 = (TextView) multiLayout
				.findViewById(R.id.multi_text6_select);

		multi_button1 = (CheckBox) multiLayout
				.findViewById(R.id.multi_button1_select);
		multi_button2 = (CheckBox) multiLayout
				.findViewById(R.id.multi_button2_select);
		multi_button3 = (CheckBox) multiLayout
				.findViewById(R.id.multi_button3_select);
		multi_button4 = (CheckBox) multiLayout
				.findViewById(R.id.multi_button4_select);
		multi_button5 = (CheckBox) multiLayout
				.findViewById(R.id.multi_button5_select);
		multi_button6 = (CheckBox) multiLayout
				.findViewById(R.id.multi_button6_select);
		multi_button1.setClickable(false);
		multi_button2.setClickable(false);
		multi_button3.setClickable(false);
		multi_button4.setClickable(false);
		multi_button5.setClickable(false);
		multi_button6.setClickable(false);

		multi_title = (TextView) multiLayout
				.findViewById(R.id.multi_title_select);
		multi_top_title = (TextView) multiLayout
				.findViewById(R.id.multi_title_top_select);

		int tishu = i + 1;
		multi_top_title.setText("三：   多选题");
		tv_yesdaan = (TextView) multiLayout.findViewById(R.id.tv_dx_yuedaan);
		// Each listener copies its box's new state into one flag, box 1 to A through box 6 to F.
		// This is the same order next uses to build the letter list.
		multi_button1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					TopicDetailSelect.this.multiCheckedA = true;
				} else {
					TopicDetailSelect.this.multiCheckedA = false;
				}
			}
		});
		multi_button2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					TopicDetailSelect.this.multiCheckedB = true;
				} else {
					TopicDetailSelect.this.multiCheckedB = false;
				}
			}
		});
		multi_button3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					TopicDetailSelect.this.multiCheckedC = true;
				} else {
					TopicDetailSelect.this.multiCheckedC = false;
				}
			}
		});
		multi_button4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					TopicDetailSelect.this.multiCheckedD = true;
				} else {
					TopicDetailSelect.this.multiCheckedD = false;
				}
			}
		});
		multi_button5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					TopicDetailSelect.this.multiCheckedE = true;
				} else {
					TopicDetailSelect.this.multiCheckedE = false;
				}
			}
		});
		multi_button6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					TopicDetailSelect.this.multiCheckedF = true;
				} else {
					TopicDetailSelect.this.multiCheckedF = false;
				}
			}
		});
		// Only the first line of the title carries the local number; the option rows carry no
		// letter prefix added in code.
		multi_title
				.setText(tishu + "：" + multList.get(i).getContent());

		multi_text1.setText(multList.get(i).getSelecta());
		multi_text2.setText((multList.get(i).getSelectb()));
		multi_text3.setText((multList.get(i).getSelectc()));
		multi_text4.setText(multList.get(i).getSelectd());
		multi_text5.setText(multList.get(i).getSelecte());
		multi_text6.setText(multList.get(i).getSelectf());
		tv_yesdaan.setText(multList.get(i).getAnswer());
		return multiLayout;

	}

	/**
	 * Builds a single page with four option rows, A to D, and shows the item's answer text in
	 * tv_danxuan_yuedaan. The group's checked id is copied into singleId for next.
	 */
	private LinearLayout setSingle(int i) {
		singleLayout = (LinearLayout) View.inflate(mContext,
				R.layout.single_item_select, null);
		single_text1 = (TextView) singleLayout
				.findViewById(R.id.single_text1_select);
		single_text2 = (TextView) singleLayout
				.findViewById(R.id.single_text2_select);
		single_text3 = (TextView) singleLayout
				.findViewById(R.id.single_text3_select);
		single_text4 = (TextView) singleLayout
				.findViewById(R.id.single_text4_select);
		single_group = (RadioGroup) singleLayout
				.findViewById(R.id.single_group_select);
		// 不能选择
		// 单选按钮改为不可选
		single_group.setClickable(false);
		tv_danxuan_yuedaan = (TextView) singleLayout
				.findViewById(R.id.tv_danxuan_yuedaan);
		single_top_title = (TextView) singleLayout
				.findViewById(R.id.single_title_top_select);

		int tishu = i + 1;
		single_top_title.setText("二：   单选题");
		single_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						TopicDetailSelect.this.singleId = checkedId;
					}
				});

		single_title = (TextView) singleLayout
				.findViewById(R.id.single_title_select);
		single_title.setText(tishu + "："
				+ singleList.get(i).getContent());
		single_text1.setText(singleList.get(i).getSelecta());
		single_text2.setText((singleList.get(i).getSelectb()));
		single_text3.setText((singleList.get(i).getSelectc()));
		single_text4.setText(singleList.get(i).getSelectd());
		tv_danxuan_yuedaan.setText(singleList.get(i).getAnswer());
		return singleLayout;

	}

	/**
	 * Builds a question page with a free-text EditText and shows the item's answer text in
	 * tv_jianda_yuedaan.
	 */
	private LinearLayout setQuestion(final int i) {
		questionLayout = (LinearLayout) View.inflate(mContext,
				R.layout.question_item_select, null);
		TextView question_title = (TextView) questionLayout
				.findViewById(R.id.question_title_select);
		TextView question_top_title = (TextView) questionLayout
				.findViewById(R.id.question_title_top_select);

		int tishu = i + 1;
		question_top_title.setText("四： 论述题");
		tv_jianda_yuedaan = (TextView) questionLayout
				.findViewById(R.id.tv_jianda_yuedaan);// 简答题字段
		final EditText question_edit = (EditText) questionLayout
				.findViewById(R.id.question_answer_select);
		question_title.setText(tishu + "："
				+ questList.get(i).getContent());
		// 显示简答题的答案
		tv_jianda_yuedaan.setText(questList.get(i).getAnswer());
		// The watcher copies the whole EditText content into answer on every change. answer
		// therefore holds the full text of whichever question page was edited last.
		question_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				TopicDetailSelect.this.answer = question_edit.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		return questionLayout;

	}

	/**
	 * 提交值，加载下一页
	 */
	public void next(int i, ViewPager main_viewpager) {

		// Stores the current page's selection under key i, using the same range tests as getView,
		// then moves the pager. Example: with judge=2, index 1 takes the judge branch, and a
		// checked first button stores "Y" under key "1".
		if (i < Total) {
			// Only the two listed ids write a value. Any other id, including the reset value 0,
			// writes nothing, so a skipped page leaves any earlier value for that key in place.
			if (i < judge) {
				// 提交判断答案
				switch (JudgeId) {
				case R.id.judge_button1:
					putString(i, "Y");
					break;
				case R.id.judge_button2:
					putString(i, "N");
					break;
				default:
					break;
				}
				// 清空判断,准备下一次
				JudgeId = 0;

			} else if (judge - 1 < i && i < single + judge) {
				// 提交单选答案
				switch (singleId) {
				// The four button ids map to A through D in order; an unmatched id writes nothing.
				case R.id.single_button1:
					putString(i, "A");
					break;
				case R.id.single_button2:
					putString(i, "B");
					break;
				case R.id.single_button3:
					putString(i, "C");
					break;
				case R.id.single_button4:
					putString(i, "D");
					break;
				default:
					// 没有选择的答案
					break;
				}
				// 清空单选,准备下一次
				singleId = 0;
			} else if (i > judge + single - 1 && i < judge + single + mutil) {
			// Joins the checked letters in option order. With A and C checked, the stored value is
			// "A,C". Each flag is cleared as it is read so the next page starts unchecked.
			StringBuilder stringBuilder = new StringBuilder();
			if (TopicDetailSelect.this.multiCheckedA) {
				stringBuilder.append("A,");
				TopicDetailSelect.this.multiCheckedA = false;
			}
			if (TopicDetailSelect.this.multiCheckedB) {
				stringBuilder.append("B,");
				TopicDetailSelect.this.multiCheckedB = false;
			}
			if (TopicDetailSelect.this.multiCheckedC) {
				stringBuilder.append("C,");
				TopicDetailSelect.this.multiCheckedC = false;
			}
			if (TopicDetailSelect.this.multiCheckedD) {
				stringBuilder.append("D,");
				TopicDetailSelect.this.multiCheckedD = false;
			}
			if (TopicDetailSelect.this.multiCheckedE) {
				stringBuilder.append("E,");
				TopicDetailSelect.this.multiCheckedE = false;
			}
			if (TopicDetailSelect.this.multiCheckedF) {
				stringBuilder.append("F,");
				TopicDetailSelect.this.multiCheckedF = false;
			}
			// Drops the trailing comma. With nothing checked the builder stays empty, and
			// putString then stores its fallback text instead.
			if (stringBuilder.length() > 0) stringBuilder.setLength(stringBuilder.length() - 1);
			putString(i, stringBuilder.toString());
			} else if (i > judge + single + mutil - 1
				&& i < judge + single + mutil + question) {
			// If nothing was ever typed, answer is still null; TextUtils.isEmpty treats null as
			// empty, so the fallback text is stored. Resetting answer to "" keeps this page's text
			// from being saved for the next question page.
			putString(i, answer);
			answer = "";
			}
		}

		// Runs for every index, including out-of-range ones and pages where nothing was stored,
		// and switches pages without a scroll animation.
		main_viewpager.setCurrentItem(i + 1, false);
	}

	private void toToast(String content) {
		Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 存储答案，答案为空时存入出错提示
	 */
	private void putString(int i, String TopicAnswer) {
		// An empty or null answer is replaced by a fixed fallback string, so a key written here
		// never holds an empty value.
		SharedPreferences.Editor edit = sp.edit();
		if (!TextUtils.isEmpty(TopicAnswer)) {
			edit.putString(String.valueOf(i), TopicAnswer);
		} else {
			edit.putString(String.valueOf(i), "亲出错了");
		}
		// commit writes synchronously, so the value is saved before next moves the pager; its
		// boolean result is not checked.
		edit.commit();
	}
}
