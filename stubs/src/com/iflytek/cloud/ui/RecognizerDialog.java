// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, shipped only as a vendor download): instead of listening, a
// dialog with a field; OK hands the typed text to the listener as one final result. The view tagged
// "textlink" is the dialog's footer line.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(context);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(new RecognizerResult(toJson(input.getText().toString())), true);
            }
            dismiss();
        });
        TextView textLink = new TextView(context);
        textLink.setTag("textlink");
        layout.addView(input);
        layout.addView(ok);
        layout.addView(textLink);
        setContentView(layout);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject item = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("ws", new JSONArray().put(item)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
