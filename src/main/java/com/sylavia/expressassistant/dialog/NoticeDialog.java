/*
 * Cancelable notice popup showing a title and content from a NoticeListBean. The constructor only
 * stores the bean; onCreate, which runs when the dialog is first shown, reads it, so it must be
 * non-null by then. onCreate fills the text views, makes the close icon dismiss, then sizes the
 * window through initWindow.
 */
package com.sylavia.expressassistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavia.expressassistant.R;
import com.sylavia.expressassistant.beans.NoticeListBean;

/**
 * 公告弹出框
 */
public class NoticeDialog extends Dialog {
    private Context  context;
    private NoticeListBean notice;





    public NoticeDialog (Context context, NoticeListBean noticeListBean) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.notice = noticeListBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.pop_notice);
        TextView title = (TextView) findViewById(R.id.txt_pop_title);
        TextView content = (TextView) findViewById(R.id.txt_content);
        ImageView closeImg = (ImageView) findViewById(R.id.img_delete);
        // A null title or content leaves that view empty, since TextView.setText accepts null.
        String titleStr = notice.getTitle();
        String contentStr = notice.getContent();

        title.setText(titleStr);
        content.setText(contentStr);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initWindow();

    }

    /**
     * Centers the window and sizes it from the default display. A display 1080 pixels wide gives
     * (int)(1080 * 0.80) = 864, and the cast drops any fraction, so 1081 also gives 864. Back
     * presses and outside taps both close the popup.
     */
    protected void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.80); // 宽度设置为屏幕80%
        window.setAttributes(p);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void show() {
        super.show();
    }
}
