/*
 * Drives a paged exam. It turns a global page number into one of four question sections laid out
 * in fixed order (true/false, single choice, multiple choice, essay), inflates that page, and
 * records answers. The page views write the current choice into fields shared by every page of the
 * same kind. next or saveAnswer then read those fields for the page shown, turn them into an
 * answer string and pass it to putString. putString keeps one entry per question id in an
 * in-memory list and mirrors the answer into the "Topic" shared preferences. Submit or SubmitExam
 * posts that whole list as JSON, and the response callback closes the hosting activity on success.
 */
package view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tellaVel.luzh.R;
import com.zenbelor.bean.JsonRootBean;
import com.zenbelor.bean.Judgeitems;
import com.zenbelor.bean.Multiitems;
import com.zenbelor.bean.Questionitems;
import com.zenbelor.bean.Singleitems;
import com.zenbelor.bean.SpListAllBean;
import com.zenbelor.communication.CommunicationUtil;
import com.zenbelor.session.SessionApp;
import com.zenbelor.util.JsonHelper;
import com.zenbelor.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class TopicDetail {
    /**
     * These are the section sizes. Pages run judge, then single, then mutil, then question, so
     * each section starts at the sum of the sizes before it.
     */
    private int judge;
    private int single;
    private int mutil;
    private int question;
    /**
     * This is the page limit used by getView, next and saveAnswer. Positions at or past it get a
     * blank layout and never save an answer.
     */
    private int Total;
    /**
     * Option flags for the multiple-choice page currently shown. They are cleared only when next
     * or saveAnswer reads them, so they carry over if a page is left any other way.
     */
    private boolean ISA;
    private boolean ISB;
    private boolean ISC;
    private boolean ISD;
    private boolean ISE;
    private boolean ISF;
    /**
     * Holds one entry per question id, in the order the answers were last saved, and is exactly
     * what the submit methods send. It lives only in memory, so a new instance starts empty even
     * if the preferences still hold older answers.
     */
    private List<SpListAllBean> SpListAll = new ArrayList<SpListAllBean>();
    //判断题
    private LinearLayout JudgeLayout;
    RadioGroup judge_group;
    /**
     * Holds the id of the radio button last checked on any true/false page, or 0 when none has
     * been checked since the last save.
     */
    private int JudgeId;
    private ArrayList<Judgeitems> judgeList;
    //单选
    private LinearLayout singleLayout;
    private TextView single_text1, single_text2, single_text3, single_text4, single_title,single_top_title;
    private RadioGroup single_group;
    /**
     * Holds the id of the radio button last checked on any single-choice page. It is shared by all
     * of those pages and reset to 0 after next or saveAnswer handles a page of any type.
     */
    private int singleId;
    private ArrayList<Singleitems> singleList;
    //多选
    private LinearLayout multiLayout;
    private TextView multi_text1, multi_text2, multi_text3, multi_text4,multi_text5,multi_text6, multi_title,multi_top_title;
    private CheckBox multi_button1, multi_button2, multi_button3, multi_button4,multi_button5,multi_button6;
    private ArrayList<Multiitems> multList;
    //问答题
    private LinearLayout questionLayout;
    private ArrayList<Questionitems> questList;
    /**
     * Stores the essay answer fields keyed by index within the essay section. A field is added
     * when its page is built, and rebuilding a page replaces the earlier field.
     */
    private SparseArray<EditText> questEdits = new SparseArray<EditText>();
    //申明公共变量
    private Context mContext;
    //申明布局
    private LinearLayout rootView;
    SharedPreferences sp;
    /**
     * Holds the text of the essay field last edited or read. It is only a scratch value, because
     * saving reads the field itself.
     */
    private String answer="";

    /**
     * The counts must not exceed the sizes of the matching lists in rootBean. The page builders
     * and savers index those lists directly and would throw IndexOutOfBoundsException.
     */
    public TopicDetail(int judge_counts, int single_counts, int mutil_counts, int question_counts,
                       int total,Context mContext,JsonRootBean rootBean){
        this.Total=total;
        this.judge=judge_counts;
        this.mutil=mutil_counts;
        this.question=question_counts;
        this.single=single_counts;
        this.mContext=mContext;
        sp=mContext.getSharedPreferences("Topic",Context.MODE_PRIVATE);
        initData(rootBean);
        initView();
    }
    //传递数据
    private void initData(JsonRootBean rootBean){
        // These casts require the bean's getters to return ArrayList instances; any other List
        // type throws ClassCastException here.
        judgeList= (ArrayList<Judgeitems> ) rootBean.getJudgeitems();
        multList=(ArrayList<Multiitems>)rootBean.getMultiitems();
        questList= (ArrayList<Questionitems>) rootBean.getQuestionitems();
        singleList= (ArrayList<Singleitems>) rootBean.getSingleitems();
    }
    //加载控件
    private void initView(){




    }
    //返回布局
    public  LinearLayout getView(int position){
        // Maps the global position to a section and to an index inside it. Example with judge 2,
        // single 3, mutil 1, question 2 (Total 8): positions 0–1 are true/false 0–1, 2–4 are
        // single 0–2, 5 is multiple 0, and 6–7 are essay 0–1. Each call inflates a fresh layout,
        // so a page that is rebuilt shows none of its earlier selections.
        rootView=null;
        //判断
        if (position<Total) {
            if (position < judge) {
                rootView=   setJudge(position);
                return rootView;
            }//单选
           else if (judge-1 < position&& position< single + judge) {
                rootView=  setSingle(position - judge);
                return rootView;
            }//多选
            else if (position > judge +  single - 1&& position < judge + single + mutil) {
                rootView=setMulti_item(position -  judge - single);
                return rootView;
            }//问答题

            else if (position > judge + single +mutil - 1&& position < judge +  single + mutil+question) {
                rootView=  setQuestion(position - judge -single -mutil);
                return rootView;
            }
            }
        // Reached when position is at or past Total, or when Total is larger than the four sizes
        // together. Such pages get the empty topic_detail layout.
        if (rootView==null){
            rootView=(LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.topic_detail,null);

        }
        return rootView;
    }



    //设置判断题
    private LinearLayout setJudge(int position){
        // Builds the true/false page for judgeList entry position; the number shown to the user is
        // position + 1.
        JudgeLayout=(LinearLayout) View.inflate(mContext,R.layout.choice_item,null);


        TextView judge_title = (TextView) JudgeLayout.findViewById(R.id.judge_title);
        TextView judge_top_title = (TextView) JudgeLayout.findViewById(R.id.judge_top_title);
        judge_top_title.setText("一：   判断题");
        judge_group=(RadioGroup)JudgeLayout.findViewById(R.id.judge_group);
        RadioButton judge_button1 = (RadioButton)JudgeLayout.findViewById(R.id.judge_button1);
        RadioButton judge_button2 = (RadioButton)JudgeLayout.findViewById(R.id.judge_button2);
        judge_title.setText(String.valueOf(position+1)+":"+judgeList.get(position).getContent());
        // Every true/false page writes into the same JudgeId, so the last check made on any such
        // page is what next or saveAnswer reads for the page shown.
        judge_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                JudgeId=checkedId;
            }
        });

       return JudgeLayout;
    }

    //设置多选题
    private LinearLayout setMulti_item(int i){
        // Builds the page for multList entry i with six options, whose labels come from the item's
        // select fields a to f.
        multiLayout = (LinearLayout)View.inflate(mContext, R.layout.multi_item, null);
        multi_text1 = (TextView) multiLayout.findViewById(R.id.multi_text1);
        multi_text2 = (TextView) multiLayout.findViewById(R.id.multi_text2);
        multi_text3 = (TextView) multiLayout.findViewById(R.id.multi_text3);
        multi_text4 = (TextView) multiLayout.findViewById(R.id.multi_text4);
        multi_text5 = (TextView) multiLayout.findViewById(R.id.multi_text5);
        multi_text6 = (TextView) multiLayout.findViewById(R.id.multi_text6);
        multi_button1 = (CheckBox)multiLayout.findViewById(R.id.multi_button1);
        multi_button2 = (CheckBox)multiLayout.findViewById(R.id.multi_button2);
        multi_button3 = (CheckBox)multiLayout.findViewById(R.id.multi_button3);
        multi_button4 = (CheckBox)multiLayout.findViewById(R.id.multi_button4);
        multi_button5 = (CheckBox)multiLayout.findViewById(R.id.multi_button5);
        multi_button6 = (CheckBox)multiLayout.findViewById(R.id.multi_button6);
        multi_top_title = (TextView) multiLayout.findViewById(R.id.multi_top_title);
        multi_title = (TextView)multiLayout.findViewById(R.id.multi_title);
        multi_top_title.setText("三："+"  多选题");

        // Each box writes only its own flag, true on check and false on uncheck. The flags
        // therefore describe the boxes touched since the last save, not the full state of the
        // page.
        multi_button1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ISA = isChecked;
            }
        });
        multi_button2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ISB = isChecked;
            }
        });
        multi_button3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ISC = isChecked;
            }
        });
        multi_button4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ISD = isChecked;
            }
        });
        multi_button5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ISE=isChecked;
            }
        });
        multi_button6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ISF = isChecked;
            }
        });
        multi_title.setText(String.valueOf(i+1)+"："+multList.get(i).getContent());
        multi_text1.setText(multList.get(i).getSelecta());
        multi_text2.setText(multList.get(i).getSelectb());
        multi_text3.setText(multList.get(i).getSelectc());
        multi_text4.setText(multList.get(i).getSelectd());
        multi_text5.setText(multList.get(i).getSelecte());
        multi_text6.setText(multList.get(i).getSelectf());
        return  multiLayout;
    }

    //设置单选题
    private LinearLayout setSingle(int i){
        // Builds the page for singleList entry i with four options; the choice made there is
        // recorded only through singleId.
        singleLayout = (LinearLayout)View.inflate(mContext, R.layout.single_item, null);
        single_text1 = (TextView) singleLayout.findViewById(R.id.single_text1);
        single_text2 = (TextView) singleLayout.findViewById(R.id.single_text2);
        single_text3 = (TextView) singleLayout.findViewById(R.id.single_text3);
        single_text4 = (TextView) singleLayout.findViewById(R.id.single_text4);
        single_group = (RadioGroup)singleLayout.findViewById(R.id.single_group);
        single_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                singleId = checkedId;

            }
        });
        single_title = (TextView)singleLayout.findViewById(R.id.single_title);
        single_top_title = (TextView)singleLayout.findViewById(R.id.single_top_title);
        single_top_title.setText("二："+"   单选题");
        single_title.setText(String.valueOf(i + 1)+"："+singleList.get(i).getContent());
        single_text1.setText(singleList.get(i).getSelecta());
        single_text2.setText(singleList.get(i).getSelectb());
        single_text3.setText(singleList.get(i).getSelectc());
        single_text4.setText(singleList.get(i).getSelectd());
        return  singleLayout;
    }



    //设置问答题
    private LinearLayout setQuestion(int i){
        questionLayout= (LinearLayout) View.inflate(mContext,R.layout.question_item,null);
        TextView question_title = (TextView)questionLayout.findViewById(R.id.question_title);
        TextView question_top_title= (TextView) questionLayout.findViewById(R.id.question_top_title);
        question_top_title.setText("四："+"   论述题");

        final EditText question_edit = (EditText)questionLayout.findViewById(R.id.question_answer);
        // Registers this field so next and saveAnswer can read its text by essay index. An essay
        // page that was never built has no entry here.
        questEdits.put(i, question_edit);
        question_title.setText(String.valueOf(i +1)+"："+questList.get(i).getContent());

        // Keeps answer in step with the text on every change; saving does not rely on this, since
        // it reads the field directly.
        question_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                answer = question_edit.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return  questionLayout;
    }
    //下一题
    public void next(int position, ViewPager main_viewpager) {
        // Saves the answer of the page shown at position, then moves the pager to position + 1
        // without animation. The move happens even when position is not a question page.
        if (position < Total) {
            //判断
            if (position < judge) {
                // Only a checked button is saved. A JudgeId of 0 (nothing chosen since the last
                // save) falls to default and records nothing.
                switch (JudgeId) {
                    case R.id.judge_button1:

                        LogUtils.i("++++++judgeList+getid"+judgeList.get(position).getId());
                        // True/false answers are saved as Y or N with type code 1 and the item's
                        // chartsetid as paper id. Their preference key is the page position.
                        putString(position, "Y", judgeList.get(position).getId(), "1",judgeList.get(position).getChartsetid());
                        break;
                    case R.id.judge_button2:
                        putString(position, "N",judgeList.get(position).getId(), "1",judgeList.get(position).getChartsetid());
                        break;
                    default:
                        break;
                }
                JudgeId = 0;
            }//单选
            else if (judge-1 < position&& position< single + judge) {
                switch (singleId) {
                    case R.id.single_button1:
                        // Single-choice answers become A to D with type code 2. Their preference
                        // key is position - judge, the index inside the section, while the other
                        // types pass the page position.
                        putString(position - judge, "A", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    case R.id.single_button2:
                        putString(position - judge, "B", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    case R.id.single_button3:
                        putString(position - judge, "C", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    case R.id.single_button4:
                        putString(position- judge, "D", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    default:
                        break;
                }
            }//多选
            else if (position > judge +  single - 1&& position < judge + single + mutil) {
                // The chosen letters joined by commas, e.g. "A,C,D".
                StringBuilder sBuilder = new StringBuilder();
                if (ISA) {
                    sBuilder.append("A" + ",");
                    ISA = false;
                }
                if (ISB) {
                    sBuilder.append("B" + ",");
                    ISB = false;
                }
                if (ISC) {
                    sBuilder.append("C" + ",");
                    ISC = false;
                }
                if (ISD) {
                    sBuilder.append("D" + ",");
                    ISD = false;
                }
                if (ISE) {
                    sBuilder.append("E" + ",");
                    ISE = false;
                }
                if (ISF) {
                    sBuilder.append("F" + ",");
                    ISF = false;
                }
                // Drops the trailing comma: with A and D ticked, "A,D," becomes "A,D". With no box
                // ticked the string stays empty and is still saved, so the list entry has an empty
                // answer.
                if (sBuilder.length() > 0) sBuilder.setLength(sBuilder.length() - 1);
                putString(position, sBuilder.toString(), multList.get(position - (judge + single)).getId(), "3",multList.get(position - (judge + single)).getChartsetid());
            }//问答题
            else if (position > judge + single +mutil - 1&& position < judge +  single + mutil+question) {
                // The essay index is position minus the three earlier sections. With the example
                // sizes above, position 7 reads questEdits entry 1.
                EditText question_edit = questEdits.get(position - (judge + single + mutil));
                answer = question_edit.getText().toString();
                putString(position, answer, questList.get(position - (judge + single + mutil)).getId(), "4",questList.get(position - (judge + single + mutil)).getChartsetid());
            }
            // Cleared after every page type, not only single choice, so a pick made on a
            // single-choice page does not outlive a save.
            singleId = 0;
        }
        main_viewpager.setCurrentItem(position + 1, false);
    }

    //保存当前这一题的答案
    public void saveAnswer(int position) {
        // Saves the answer of the page shown (position) without moving the pager. Called from both
        // submit methods before the request is built.
        // False only when there are no pages (Total 0).
        if (position < Total) {
            //判断
            if (position < judge) {
                // Mirrors next case by case, so any change to how answers are encoded must be made
                // in both methods.
                switch (JudgeId) {
                    case R.id.judge_button1:

                        LogUtils.i("++++++judgeList+getid"+judgeList.get(position).getId());
                        putString(position, "Y", judgeList.get(position).getId(), "1",judgeList.get(position).getChartsetid());
                        break;
                    case R.id.judge_button2:
                        putString(position, "N",judgeList.get(position).getId(), "1",judgeList.get(position).getChartsetid());
                        break;
                    default:
                        break;
                }
                JudgeId = 0;
            }//单选
            else if (judge-1 < position&& position< single + judge) {
                switch (singleId) {
                    case R.id.single_button1:
                        putString(position - judge, "A", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    case R.id.single_button2:
                        putString(position - judge, "B", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    case R.id.single_button3:
                        putString(position - judge, "C", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    case R.id.single_button4:
                        putString(position- judge, "D", singleList.get(position-judge).getId(), "2",singleList.get(position-judge).getChartsetid());
                        break;
                    default:
                        break;
                }
            }//多选
            else if (position > judge + single - 1&& position < judge + single + mutil) {
                StringBuilder sBuilder = new StringBuilder();
                if (ISA) {
                    sBuilder.append("A" + ",");
                    ISA = false;
                }
                if (ISB) {
                    sBuilder.append("B" + ",");
                    ISB = false;
                }
                if (ISC) {
                    sBuilder.append("C" + ",");
                    ISC = false;
                }
                if (ISD) {
                    sBuilder.append("D" + ",");
                    ISD = false;
                }
                if (ISE) {
                    sBuilder.append("E" + ",");
                    ISE = false;
                }
                if (ISF) {
                    sBuilder.append("F" + ",");
                    ISF = false;
                }
                if (sBuilder.length() > 0) sBuilder.setLength(sBuilder.length() - 1);
                putString(position, sBuilder.toString(), multList.get(position - (judge+single)).getId(), "3",multList.get(position - (judge+single)).getChartsetid());
            }//问答题
            else if (position > judge + single +mutil - 1&& position < judge +  single + mutil+question) {
                EditText question_edit = questEdits.get(position - (judge + single + mutil));
                // 未显示过的论述题页没有答案
                if (question_edit != null) {
                    answer = question_edit.getText().toString();
                    putString(position, answer, questList.get(position - (judge + single + mutil)).getId(), "4",questList.get(position - (judge + single + mutil)).getChartsetid());
                }
            }
            singleId = 0;

        }
    }

    //判断Id是否存在
    public int indexOfQuestionId(List<SpListAllBean> SpListAll,String Id){
        // Linear search that returns the first entry whose question id equals Id, or -1 if there
        // is none. Id must not be null, since equals is called on it.
        int position=-1;
        for (int i=0;i<SpListAll.size();i++){
            if (Id.equals(SpListAll.get(i).getQuestionId())){
                position=i;
                return position;
            }
        }
        return position;
    }
    //将答题结果放到Sp中
    private void putString(int key, String value,String questionId,String tmlxDm,String paperId) {
        SharedPreferences.Editor edit = sp.edit();

        // A fresh entry is built on every call, so a repeated question id replaces the old entry
        // rather than updating it.
        SpListAllBean spAllBean =new SpListAllBean();
        spAllBean.setQuestionId(questionId);
        spAllBean.setStuAnswer(value);
        spAllBean.setTmlxDm(tmlxDm);
        spAllBean.setPaperId(paperId);
        int CurrIndex=indexOfQuestionId(SpListAll,questionId);
        if (CurrIndex==-1){
            SpListAll.add(spAllBean);
        }
        else {
            // Removing and then appending moves a re-answered question to the end, so submission
            // order follows the latest save of each question.
            SpListAll.remove(CurrIndex);
            SpListAll.add(spAllBean);
        }
        // The preferences get the answer under String.valueOf(key), or a fixed placeholder text
        // when the answer is null or empty. The in-memory list always keeps the raw value.
        if (!TextUtils.isEmpty(value)) {
            edit.putString(String.valueOf(key), value);
            LogUtil.i("----考题id----"+questionId);
            LogUtil.i("--------value答案:"+value+"  试卷id:"+questionId+"类型:"+tmlxDm+"考试id："+paperId);
        } else {
            edit.putString(String.valueOf(key), "亲出错了");
        }
        // commit writes synchronously and blocks until the preferences file is updated.
        edit.commit();
    }


    //提交
    public void Submit(int position) throws JSONException {
        // Saves the page shown first, so its answer is included in the submitted list.
        saveAnswer(position);
        // Both submit methods post to the same endpoint under CommunicationUtil.SUFFIX_URL.
        String Url= CommunicationUtil.SUFFIX_URL+"appController.do?submitPaper";
        final RequestParams rp=  new RequestParams();
        LogUtils.i("++++++++走到这个地方了1");
        JSONArray array = new JSONArray();
        // With no saved answers nothing is sent and the callback never runs, so the activity stays
        // open.
        if (SpListAll.size()>0) {
            for (int i = 0; i < SpListAll.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("questionId", SpListAll.get(i).getQuestionId());
                object.put("stuAnswer", SpListAll.get(i).getStuAnswer());
                object.put("tmlxDm", SpListAll.get(i).getTmlxDm());
                // paperId in each answer is overwritten with SessionApp.ZuoYeId. SubmitExam is
                // identical except that it uses SessionApp.shijuanid.
                object.put("paperId", SessionApp.ZuoYeId);
                array.put(object);
            }
            // The whole array goes as one form field named json, next to the student id taken from
            // SessionApp.
            rp.addBodyParameter("json",array.toString());
            LogUtils.i("+++++++json字符串"+array.toString());
            rp.addBodyParameter("studentid",SessionApp.studentid);
            LogUtils.i("+++++++++studentid"+SessionApp.studentid);
            HttpUtils http =new HttpUtils();
            LogUtils.i("++++++++走到这个地方了2");
            // send returns at once, and the outcome arrives later in callBack.
            http.send(HttpRequest.HttpMethod.POST,Url,rp,callBack);
        }


    }
    //提交
    public void SubmitExam(int position) throws JSONException {
        saveAnswer(position);
        String Url= CommunicationUtil.SUFFIX_URL+"appController.do?submitPaper";
        final RequestParams rp=  new RequestParams();
        LogUtils.i("++++++++走到这个地方了1");

        JSONArray array = new JSONArray();
        if (SpListAll.size()>0) {
            for (int i = 0; i < SpListAll.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("questionId", SpListAll.get(i).getQuestionId());
                object.put("stuAnswer", SpListAll.get(i).getStuAnswer());
                object.put("tmlxDm", SpListAll.get(i).getTmlxDm());
                // Every answer in this submission carries the same paper id, whatever chartsetid
                // putString stored for it.
                object.put("paperId", SessionApp.shijuanid);
                array.put(object);
            }

            rp.addBodyParameter("json",array.toString());
            LogUtils.i("+++++++json字符串"+array.toString());

            rp.addBodyParameter("studentid",SessionApp.studentid);
            LogUtils.i("+++++++++studentid"+SessionApp.studentid);
            HttpUtils http =new HttpUtils();
            LogUtils.i("++++++++走到这个地方了2");
            http.send(HttpRequest.HttpMethod.POST,Url,rp,callBack);
        }
    }

    /**
     * Shared by both submit methods. A status of "200" read from the response shows a confirmation
     * toast and finishes mContext, which must therefore be an Activity or the cast throws
     * ClassCastException. Any other status, including a missing one, shows a retry toast.
     */
    private RequestCallBack callBack= new RequestCallBack<String>() {
        @Override
        public void onFailure(HttpException arg0, String arg1) {
            // Network or HTTP errors only log the message. SpListAll is kept, so calling a submit
            // method again sends every saved answer once more.
            LogUtils.i("+++++++提交失败"+arg1.toString());
        }
        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            LogUtils.i("++++++++提交数据"+arg0.result.toString());
            String code = JsonHelper.getStateCode(arg0.result,"status");
            LogUtils.i("+++++++code"+code);
            // Comparing from the literal gives false rather than a NullPointerException when no
            // status is found.
            if("200".equals(code)) {
                ToastUtils.show("已经提交，请等待");
                Activity activity = (Activity)mContext;
                activity.finish();
            }else {
                ToastUtils.show("提交失败，请再此提交");
                LogUtils.i("+++++++error");
            }

        }
    };



}
