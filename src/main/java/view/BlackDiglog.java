/*
 * Shows a dialog with one message and two tappable text views, and attaches the caller's confirm
 * and cancel listeners to them. The constructor stores the context, listeners and text and then
 * calls initView, so the layout, text and window size are all fixed at construction. The dialog
 * adds no click handling of its own; what a tap does is decided by the listeners passed in.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaVel.luzh.R;
import com.zenbelor.util.CommonTools;

public class BlackDiglog extends Dialog {
    private TextView btn_isOK,btn_Quxiao;
    private View.OnClickListener QuxiaoonClickListener,ConfirmonClickListener;
    private Context context;
    private TextView dialog_text;
    private String Text;

    /*  *
     * @param context 上下文
     * @param ConfirmonClickListener 确定按钮回调监听
     * @param QuxiaoonClickListener 取消按钮回调监听
     * @param text 输出内容
     */
    public BlackDiglog(Context context,
                      android.view.View.OnClickListener  ConfirmonClickListener,android.view.View.OnClickListener QuxiaoonClickListener,String text){
        super(context);
        this.context = context;
        this.ConfirmonClickListener = ConfirmonClickListener;
        this.QuxiaoonClickListener = QuxiaoonClickListener;
        this.Text = text;
        initView();
    }

    public void  initView() {


            View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_yzm, null);
            //得到对话框上的确定按钮并监听
            btn_isOK = ((TextView) convertView.findViewById(R.id.dialog_black_black));
            btn_Quxiao = ((TextView) convertView.findViewById(R.id.dialog_black_quxiao));
            btn_isOK.setOnClickListener(ConfirmonClickListener);
            btn_Quxiao.setOnClickListener(QuxiaoonClickListener);
            dialog_text = ((TextView) convertView.findViewById(R.id.dialog_text));
            dialog_text.setText(Text);
            //去除对话框标题栏
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(convertView);
            //重新定义总对话框大小
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            Display display = this.getWindow().getWindowManager().getDefaultDisplay();
            // The dialog spans the full pixel width of the default display.
            lp.width = display.getWidth() ;
            // The height is fixed at 170 dp, turned into pixels by CommonTools.dip2px.
            lp.height = CommonTools.dip2px(getContext(), 170);
            this.getWindow().setAttributes(lp);

    }


}
