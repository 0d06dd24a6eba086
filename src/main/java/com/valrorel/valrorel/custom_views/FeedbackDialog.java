/*
 * Modal dialog that collects free-text feedback and posts it to the server. Submit checks for
 * empty text, then sendFeedback enqueues the request. The request's loading callbacks show and
 * hide one shared progress dialog. Only a successful reply closes the form, while Cancel closes it
 * at once.
 */
package com.valrorel.valrorel.custom_views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.databinding.DialogFeedbackBinding;
import com.valrorel.valrorel.retrofit.RetrofitHelper;
import com.valrorel.valrorel.retrofit.RetrofitResponse;
import com.valrorel.valrorel.serializables.FeedbackMessage;

import java.util.HashMap;
import java.util.Map;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    private DialogFeedbackBinding dialogFeedbackBinding;
    private ProgressDialog dialog;

    public FeedbackDialog(Context context) {
        super(context);
        // Back press and outside taps do not close it; only Cancel or a successful send does.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFeedbackBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_feedback, null, false);
        setContentView(dialogFeedbackBinding.getRoot());

        dialogFeedbackBinding.btnCancel.setOnClickListener(this);
        dialogFeedbackBinding.btnSubmit.setOnClickListener(this);
    }

    /**
     * Creates the progress dialog on first use and reuses it afterwards.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(getContext());
        }

        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void sendFeedback(final String message) {
        FeedbackMessage feedbackMessage = new FeedbackMessage();
        // The text is sent with a "**" prefix, e.g. "Great app" goes out as "**Great app".
        feedbackMessage.setMessage("**" + message);

        Map<String, String> headerMap = new HashMap<>();
        // Sent as the "Token" request header alongside the message body.
        headerMap.put("Token", "YOUR_FEEDBACK_TOKEN");
        RetrofitHelper.getInstance().sendFeedback(feedbackMessage, headerMap).enqueue(new RetrofitResponse<Void>() {
            @Override
            public void onSuccess(Void responseObject) {
                Toast.makeText(getContext(), R.string.feedback_sent, Toast.LENGTH_LONG).show();
                dismiss();
            }

            @Override
            public void onFailure(boolean isInternetAvailable) {
                // The dialog stays open with the typed text so the user can submit again.
                Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStartLoading() {
                showDialog();
            }

            @Override
            public void onEndLoading() {
                hideDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Uses cancel() rather than dismiss(), so any cancel listener runs before the
                // dialog closes.
                cancel();
                break;
            case R.id.btnSubmit:
                String message = dialogFeedbackBinding.etFeedback.getText().toString();
                // Only an empty field is rejected; whitespace-only text is still sent.
                if (TextUtils.isEmpty(message)) {
                    dialogFeedbackBinding.etFeedback.setError(getContext().getString(R.string.feedback_required_validation));
                } else {
                    sendFeedback(message);
                }
                break;
        }
    }
}
