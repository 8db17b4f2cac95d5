/*
 * Lists all questions page by page into questionList, which a QuestionAdapter shows. pg and
 * isNextPage hold the paging state that pull-to-refresh and getQuestions share. A pull from the
 * top calls reload, which resets to page 1; a pull from the bottom asks for the next page until an
 * empty page arrives. When a request fails, pg is stepped back so the same page is asked for
 * again. A local broadcast from Question, and returns from My Question(s) or Post Question, keep
 * the list in step.
 */
package com.dalvenix.strawberry.java_package.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.strawberry.ModelMainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.board.QuestionAdapter;
import com.dalvenix.strawberry.java_package.board.QuestionModel;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Questions home (menu module 23): everyone's questions page by page (pull from the top
 * reloads, from the bottom loads the next page), with links to My Question(s) and Post Question.
 */
public class QuestionnaireActivity extends BaseActivity {
    /**
     * These request codes tell onActivityResult which screen is returning.
     */
    private static final int REQUEST_MY_QUESTION = 1;
    private static final int REQUEST_POST_QUESTION = 2;

    private RecyclerView rvQuestion;
    private SwipyRefreshLayout swipeRefreshLayout;
    private CustomTextView ctvNoQuestion;
    private QuestionAdapter adapter;
    private ArrayList<QuestionModel> questionList = new ArrayList<>();
    private BoardLogo activeUserDetails;
    /**
     * This is the 1-based page sent as "pg". It is incremented before a next-page request and
     * decremented again if that request fails.
     */
    private int pg = 1;
    /**
     * Set to false once a page comes back empty, which stops bottom pulls from requesting more.
     * reload sets it back to true.
     */
    private boolean isNextPage = true;

    /**
     * A question changed on its own screen: its answer count is redrawn, a deleted one is dropped.
     */
    private final BroadcastReceiver questionChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("deleted", false)) {
                // Removes the entry matching Question.questionmodelQue by List.remove's equals
                // check. This works because the question screen shows an object taken from this
                // list.
                questionList.remove(Question.questionmodelQue);
            }
            // The adapter is redrawn in both cases, since an added answer changes the count on the
            // shared object without changing the list.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public String setToolbarName() {
        return "Questions";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // The logged-in user's details are parsed from the JSON saved under "userDetails".
        // getQuestions reads the user id, type and CatID from them.
        activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails", this), BoardLogo.class);
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        // Highlights module 23 in the shared main menu.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 23);
        rvQuestion = findViewById(R.id.rv_question);
        swipeRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        ctvNoQuestion = findViewById(R.id.ctv_no_question);
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionAdapter(this, questionList);
        rvQuestion.setAdapter(adapter);
        // The receiver is registered here and unregistered in onDestroy, so it only acts while
        // this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(questionChanged, new IntentFilter(Question.ACTION_QUESTION_CHANGED));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_my_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(QuestionnaireActivity.this, MyQuestionActivity.class), REQUEST_MY_QUESTION);
            }
        });
        findViewById(R.id.tv_post_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(QuestionnaireActivity.this, UploadQuestion.class), REQUEST_POST_QUESTION);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The swipe spinner is stopped at once, because the loading dialog shows progress
                // while the request runs.
                swipeRefreshLayout.setRefreshing(false);
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    reload();
                } else if (isNextPage) {
                    // For example, if pg is 3 and the request for page 4 fails, getQuestions steps
                    // pg back to 3, so the next pull asks for page 4 again.
                    pg++;
                    getQuestions();
                } else {
                    Toast.makeText(QuestionnaireActivity.this, "No More Questions", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        getQuestions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from My Question(s), or a question posted: page 1 again
        if (requestCode == REQUEST_MY_QUESTION || (requestCode == REQUEST_POST_QUESTION && resultCode == RESULT_OK)) {
            reload();
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(questionChanged);
        super.onDestroy();
    }

    private void reload() {
        pg = 1;
        isNextPage = true;
        getQuestions();
    }

    private void getQuestions() {
        if (!isNetworkAvailable()) {
            // Stepping back keeps a later bottom pull from skipping the page that was never
            // loaded; page 1 is never lowered.
            if (pg > 1) pg--;
            showSnackBar(this, Constant.INTERNET_CONNECTION);
            return;
        }
        ctvNoQuestion.setVisibility(View.GONE);
        showLoadingDialog();
        String url = "https://portal.example/api/question/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType()
                + "&CatID=" + activeUserDetails.getUserDTL().getCatID() + "&all=1&dir=1&pg=" + pg;
        RetrofitAdapter.createService(ApiInterface.class).getAllQuestion(url).enqueue(new Callback<ModelMainActivity<QuestionModel>>() {
            @Override
            public void onResponse(Call<ModelMainActivity<QuestionModel>> call, Response<ModelMainActivity<QuestionModel>> response) {
                hideLoadingDialog();
                // Any status other than 200, or an empty body, counts as a failure and rolls back
                // pg.
                if (response.code() != 200 || response.body() == null) {
                    if (pg > 1) pg--;
                    showSnackBar(QuestionnaireActivity.this, Constant.server_error);
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (pg == 1) questionList.clear();
                ArrayList<QuestionModel> page = response.body().gettArrayList();
                if (page != null && page.size() > 0) {
                    questionList.addAll(page);
                } else {
                    // An empty or null page ends paging. On page 1 it also means there are no
                    // questions at all, so the empty-state text is shown.
                    isNextPage = false;
                    if (pg == 1) ctvNoQuestion.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
                hideLoadingDialog();
                if (pg > 1) pg--;
                showSnackBar(QuestionnaireActivity.this, Constant.server_error);
            }
        });
    }
}
