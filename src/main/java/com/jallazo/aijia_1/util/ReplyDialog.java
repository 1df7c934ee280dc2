package com.jallazo.aijia_1.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.ReplayBean;
import com.jallazo.aijia_1.find.ReplayActivity;

/**
 * Bottom input dialog for replying. The send button runs the commit listener, which reads the
 * text with getContent. The scheme link, unless hidden with setSelectScene(false), closes the
 * dialog and carries the reply on to ReplayActivity so a scheme can be attached.
 */
public class ReplyDialog extends Dialog {

    private final EditText content;
    private final View sceneView;
    private String id = "";
    private int type;
    private String hint = "";
    private String beReplayName = "";

    public ReplyDialog(Context context) {
        super(context, R.style.tranDialog);
        setContentView(R.layout.layout_reply_dialog);
        content = (EditText) findViewById(R.id.reply_dialog_content);
        sceneView = findViewById(R.id.reply_dialog_scene);
        sceneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReplayActivity();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** type is the ReplayBean reply type: 1 replies to a post, 2 to a comment. */
    public ReplyDialog setIdHintText(String id, int type, String hint) {
        this.id = id;
        this.type = type;
        this.hint = hint;
        content.setHint(hint);
        return this;
    }

    public ReplyDialog setBeReplayName(String name) {
        beReplayName = name;
        return this;
    }

    public ReplyDialog setSelectScene(boolean show) {
        sceneView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ReplyDialog setOnBtnCommitClickListener(View.OnClickListener listener) {
        findViewById(R.id.reply_dialog_commit).setOnClickListener(listener);
        return this;
    }

    public String getContent() {
        return content.getText().toString();
    }

    private void openReplayActivity() {
        ReplayBean bean = new ReplayBean();
        bean.setReplayId(id);
        bean.setReplayType(type);
        bean.setBereplycontent(hint);
        bean.setBereplyname(beReplayName);
        bean.setContent(getContent());
        Intent intent = new Intent(getContext(), ReplayActivity.class);
        intent.putExtra("ReplayBean", bean);
        dismiss();
        getContext().startActivity(intent);
    }
}
