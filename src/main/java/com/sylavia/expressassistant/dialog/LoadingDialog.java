/*
 * Blocking, full-width loading dialog that shows a message fixed at construction. The layout is
 * set in the constructor so initView can find tv_text and close_img at once. Back presses and
 * outside taps do not cancel it, so it closes only through dismiss, called by the owner or by a
 * tap on close_img.
 */
package com.sylavia.expressassistant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylavia.expressassistant.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String content) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        super.setContentView(R.layout.alertdialog_creat_horiz);
        initView(content);
    }

    private void initView(String content) {

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        TextView tvText = (TextView) findViewById(R.id.tv_text);
        tvText.setText(content);

        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
