/*
 * Shows one question, held in the static questionmodelQue, together with its answers. The question
 * must be set before the screen starts, because initView and bindDataWithUi both read it.
 * bindDataWithUi loads the answers into the answers list, which the RecyclerView adapter shares.
 * Posting an answer, reporting an answer, and reporting or deleting the question each pick or
 * confirm something, then send a Retrofit call. The reply handling for those calls is shared by
 * RootCallback and QuestionListCallback. A successful answer post or delete raises the count on
 * the shared model or removes the question, then broadcasts ACTION_QUESTION_CHANGED so the list
 * screens redraw.
 */
package com.dalvenix.strawberry.java_package.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.ModelMainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.board.QuestionAdapter;
import com.dalvenix.strawberry.java_package.board.QuestionModel;
import com.dalvenix.strawberry.java_package.thought.Activity_All_Thought;
import com.dalvenix.strawberry.java_package.thought.Root;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One question (questionmodelQue, set by the list that opens it) with its answers. The user can
 * answer it, report an answer (long press), and report someone else's question or delete his own
 * (toolbar action). Changes go out as the local broadcast ACTION_QUESTION_CHANGED.
 */
public class Question extends BaseActivity {
    /**
     * QuestionnaireActivity listens for this action. When the boolean extra "deleted" is true the
     * question was deleted; without it, only the question's answer count changed.
     */
    public static final String ACTION_QUESTION_CHANGED = "question_changed";
    /**
     * The question shown; list screens share this object, so its answer count stays in step.
     */
    public static QuestionModel questionmodelQue;
    /**
     * The application context is kept statically so the static sendBroadcast can reach
     * LocalBroadcastManager. It stays null until initView runs, and until then sendBroadcast does
     * nothing.
     */
    private static Context appContext;
    /**
     * The order matters: chooseReason sends the index plus one as RpID, so reordering or inserting
     * entries changes the ids the server receives.
     */
    private static final String[] REPORT_REASONS = {"Inappropriate content", "Spam", "Wrong information", "Other"};

    private RecyclerView rvAnswer;
    private EditText etAnswer;
    private TextView totalAnswer;
    /**
     * The same list object is handed to AnswerListAdapter. getAnswers clears and refills it in
     * place, so the adapter keeps seeing the current answers.
     */
    private ArrayList<Answer> answers = new ArrayList<>();
    /**
     * When true, the toolbar action deletes the question; when false, it reports it.
     */
    private boolean isMine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public String setToolbarName() {
        return "Question";
    }

    @Override
    protected void initView() {
        appContext = getApplicationContext();
        initCustomToolbar();
        // If the starting intent carries no "footerIndex", footer index 6 is used.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        rvAnswer = findViewById(R.id.rv_answer);
        etAnswer = findViewById(R.id.et_answer);
        totalAnswer = findViewById(R.id.total_answer);
        rvAnswer.setLayoutManager(new LinearLayoutManager(this));
        rvAnswer.setAdapter(new AnswerListAdapter(this, answers, totalAnswer));
        // This is true only when both the user id and the user type equal the question's. If
        // either app-user value is null, it is false and the toolbar reads "Report".
        isMine = ConstantsResUserVar.USER_ID_APP_USER != null && ConstantsResUserVar.USER_ID_APP_USER.equals(questionmodelQue.getUserID())
                && ConstantsResUserVar.USER_TYPE_APP_USER != null && ConstantsResUserVar.USER_TYPE_APP_USER.equals(questionmodelQue.getUserType());
        ((TextView) findViewById(R.id.toolbar_right)).setText(isMine ? "Delete" : "Report");
        findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, and the trimmed text is what gets
                // posted.
                if (etAnswer.getText().toString().trim().length() > 0) {
                    postAnswer(etAnswer.getText().toString().trim());
                }
            }
        });
        // The touch listener is borrowed from Activity_All_Thought. Plain taps do nothing; only a
        // long press acts.
        rvAnswer.addOnItemTouchListener(new Activity_All_Thought.RecyclerTouchListener(this, rvAnswer, new Activity_All_Thought.ClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {
                // The bounds check skips a position outside the list, for example while a reload
                // has just cleared answers.
                if (position >= 0 && position < answers.size()) {
                    reportAnswer(answers.get(position));
                }
            }
        }));
    }

    @Override
    protected void bindDataWithUi() {
        // The question header is drawn from the shared model first, then the answers are fetched.
        QuestionAdapter.bindQuestion(this, findViewById(R.id.ll_question), questionmodelQue);
        getAnswers();
    }

    /**
     * Tells the list screens that the shown question changed (an answer added or deleted).
     */
    public static void sendBroadcast() {
        if (appContext != null) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_QUESTION_CHANGED));
        }
    }

    /**
     * The values come in the order school code, key, user type, user id. Every call below passes
     * p[0] to p[3] in that same order.
     */
    private String[] userParams() {
        return new String[]{ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_TYPE_APP_USER, ConstantsResUserVar.USER_ID_APP_USER};
    }

    /**
     * The method checks the network, shows the loader and requests the answer list for this
     * question's QID. Only a successful reply with ErrorCode 0 replaces the list; anything else
     * shows the server error and leaves the current answers as they are.
     */
    private void getAnswers() {
        if (!isNetworkAvailable()) {
            showSnackBar(this, Constant.INTERNET_CONNECTION);
            return;
        }
        showLoadingDialog();
        String url = "https://portal.example/api/question/AnsLst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&QID=" + questionmodelQue.getQID() + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getAllAnswer(url).enqueue(new Callback<MainAnswerModel>() {
            @Override
            public void onResponse(Call<MainAnswerModel> call, Response<MainAnswerModel> response) {
                hideLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    // Clearing first stops a reload, such as the one after posting, from
                    // duplicating rows. A null list from the server leaves the list empty and
                    // triggers the no-data message.
                    answers.clear();
                    if (response.body().getList() != null) answers.addAll(response.body().getList());
                    rvAnswer.getAdapter().notifyDataSetChanged();
                    if (answers.isEmpty()) showSnackBar(Question.this, Constant.no_data_found);
                } else {
                    showSnackBar(Question.this, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<MainAnswerModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(Question.this, Constant.server_error);
            }
        });
    }

    /**
     * The trimmed answer is posted for this QID. Only on ErrorCode 0 does onDone clear the input,
     * bump the count, redraw the header, broadcast and reload the answers, in that order.
     */
    private void postAnswer(String answer) {
        String[] p = userParams();
        showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).post_answer(p[0], p[1], p[2], p[3], String.valueOf(questionmodelQue.getQID()), answer)
                .enqueue(new RootCallback() {
                    @Override
                    void onDone(Root root) {
                        etAnswer.setText("");
                        // The count is raised locally by one, for example from 4 to 5, instead of
                        // being read back from the server. Because the list screens hold this same
                        // object, their redraw after the broadcast shows 5 as well.
                        questionmodelQue.setTotalAnswer(questionmodelQue.getTotalAnswer() + 1);
                        QuestionAdapter.bindQuestion(Question.this, findViewById(R.id.ll_question), questionmodelQue);
                        sendBroadcast();
                        getAnswers();
                    }
                });
    }

    /**
     * The user first picks a reason, then the report for this answer's AnID is sent. onDone is
     * empty because RootCallback has already shown the server's message.
     */
    private void reportAnswer(final Answer answer) {
        chooseReason(new ReasonListener() {
            @Override
            public void onReason(int rpId, String reason) {
                String[] p = userParams();
                showLoadingDialog();
                RetrofitAdapter.createService(ApiInterface.class).report_answer(p[0], p[1], p[2], p[3], String.valueOf(answer.getAnID()), String.valueOf(rpId), reason)
                        .enqueue(new RootCallback() {
                            @Override
                            void onDone(Root root) {
                            }
                        });
            }
        });
    }

    /**
     * Toolbar action: delete one's own question, report anyone else's.
     */
    @Override
    protected void onToolbarRightClick() {
        // The delete goes out only after the confirmation dialog's Delete button. Cancel dismisses
        // the dialog and sends nothing.
        if (isMine) {
            new AlertDialog.Builder(this).setMessage("Delete this question?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] p = userParams();
                            showLoadingDialog();
                            RetrofitAdapter.createService(ApiInterface.class).deleteQuestion(p[0], p[1], p[2], p[3], String.valueOf(questionmodelQue.getQID()))
                                    .enqueue(new QuestionListCallback(true));
                        }
                    }).setNegativeButton("Cancel", null).show();
        } else {
            // A question that is not the user's own is reported with the chosen reason.
            // QuestionListCallback(false) shows "Reported" for any parsed reply.
            chooseReason(new ReasonListener() {
                @Override
                public void onReason(int rpId, String reason) {
                    String[] p = userParams();
                    showLoadingDialog();
                    RetrofitAdapter.createService(ApiInterface.class).reportQuestion(p[0], p[1], p[2], p[3], String.valueOf(questionmodelQue.getQID()), String.valueOf(rpId), reason)
                            .enqueue(new QuestionListCallback(false));
                }
            });
        }
    }

    /**
     * This is the callback from chooseReason, carrying the 1-based RpID and the reason text.
     */
    private interface ReasonListener {
        void onReason(int rpId, String reason);
    }

    /**
     * Report reasons, sent as RpID (1-based position) and Reason (its text).
     */
    private void chooseReason(final ReasonListener listener) {
        // "which" is the 0-based position of the tapped item. For example, tapping "Spam" at index
        // 1 sends RpID 2 with the reason "Spam".
        new AlertDialog.Builder(this).setTitle("Report")
                .setItems(REPORT_REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onReason(which + 1, REPORT_REASONS[which]);
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /**
     * Replies of answer, report and delete calls: ErrorCode 0 runs onDone; the message is shown.
     */
    private abstract class RootCallback implements Callback<Root> {
        /**
         * This runs only after the server message has been shown and only when ErrorCode is 0.
         */
        abstract void onDone(Root root);

        @Override
        public void onResponse(Call<Root> call, Response<Root> response) {
            hideLoadingDialog();
            // The server's message is shown whatever the ErrorCode, so a refused request still
            // tells the user why.
            if (response.isSuccessful() && response.body() != null) {
                showSnackBar(Question.this, response.body().getMessage());
                if (response.body().getErrorCode() == 0) onDone(response.body());
            } else {
                showSnackBar(Question.this, Constant.server_error);
            }
        }

        @Override
        public void onFailure(Call<Root> call, Throwable t) {
            hideLoadingDialog();
            showSnackBar(Question.this, Constant.server_error);
        }
    }

    /**
     * This one class handles both the delete reply and the report reply. The deleted flag picks
     * which branch of onResponse runs.
     */
    private class QuestionListCallback implements Callback<ModelMainActivity<QuestionModel>> {
        private final boolean deleted;

        QuestionListCallback(boolean deleted) {
            this.deleted = deleted;
        }

        @Override
        public void onResponse(Call<ModelMainActivity<QuestionModel>> call, Response<ModelMainActivity<QuestionModel>> response) {
            hideLoadingDialog();
            if (response.isSuccessful() && response.body() != null) {
                // A failed delete shows the server error and keeps the screen open, and no
                // broadcast is sent.
                if (deleted && response.body().getErrorCode() != 0) {
                    showSnackBar(Question.this, Constant.server_error);
                } else if (deleted) {
                    // the lists drop this question and the screen closes
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_QUESTION_CHANGED).putExtra("deleted", true));
                    // The activity finishes only after the broadcast, so the list has already
                    // dropped the question when the user returns to it.
                    finish();
                } else {
                    showSnackBar(Question.this, "Reported");
                }
            } else {
                showSnackBar(Question.this, Constant.server_error);
            }
        }

        @Override
        public void onFailure(Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
            hideLoadingDialog();
            showSnackBar(Question.this, Constant.server_error);
        }
    }
}
