/*
 * Shows a list of questions, fetched for the logged-in user, in a RecyclerView. initView reads the
 * stored user details, binds views, sets up the footer, title and layout manager, then starts the
 * request. Each returned item is copied into a new QuestionModel and shown through
 * QuestionAdapter. The back logo returns result 200 and closes the screen.
 */
package com.dalvenix.strawberry.java_package.question;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.strawberry.ModelMainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.board.QuestionAdapter;
import com.dalvenix.strawberry.java_package.board.QuestionModel;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyQuestionActivity extends BaseActivity {
    /**
     * Sent as the page number. Nothing here changes it, so every request asks for page 1.
     */
    private int pg = 1;
    @BindView(R.id.logo)
    ImageView iv_back;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.main_toolbar_title2)

    TextView tv_title;

    @BindView(R.id.rl_my_question)
    RecyclerView rl_my_question;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context context = this;
    private RecyclerView.Adapter adapter_recycle_question;
    private ArrayList<QuestionModel> questionArraylist;
    private BoardLogo activeUserDetails;
    /**
     * Passed to Generic.getCreateDialog before the request. The callbacks later call it again with
     * 0.
     */
    public static final int DIALOG_LOADING = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        // Must run before getQuestionDetails, because the request URL reads the user id, type and
        // category from activeUserDetails.
        String act_user = PreferenceUtils.getString("userDetails", MyQuestionActivity.this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(act_user, BoardLogo.class);
        // Must come before tv_title, iv_back and rl_my_question are used, or those fields are
        // still null.
        ButterKnife.bind(this);
        // The footer index comes from the intent and falls back to 6 when no extra is given.
        new FooterClickEvent(context, MyQuestionActivity.this, getIntent().getIntExtra("footerIndex", 6));
        tv_title.setText("My Question(s)");
        iv_back.setImageResource(R.drawable.back);
        // vertical RecyclerView
        mLayoutManager = new LinearLayoutManager(this);

        rl_my_question.setLayoutManager(mLayoutManager);
        getQuestionDetails();
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.logo)
    public void onClickBack() {
        Intent intent = new Intent();
        // Sets result 200 before onBackPressed so the calling screen receives it.
        setResult(200, intent);
        onBackPressed();
    }

    private void getQuestionDetails() {
        // A new list is made on each load, so earlier results are not added to twice.
        questionArraylist = new ArrayList<>();


        int dialogId = DIALOG_LOADING;
        Generic.getCreateDialog(dialogId, context);

        // The query is built by string concatenation with all=0, dir=1 and the page number. The
        // values are not URL-encoded.
        String fullUrl = "https://portal.example/api/question/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType() + "&CatID=" + activeUserDetails.getUserDTL().getCatID() + "&all=0&dir=1&pg=" + pg;

        ApiInterface interfaceApi = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainActivity<QuestionModel>> call = interfaceApi.getAllQuestion(fullUrl);
        call.enqueue(new Callback<ModelMainActivity<QuestionModel>>() {
            @Override
            public void onResponse(Call<ModelMainActivity<QuestionModel>> call, Response<ModelMainActivity<QuestionModel>> response) {

                Generic.getCreateDialog(0, context);
                // Only HTTP 200 is handled. For any other code the loading dialog is closed and
                // nothing else happens.
                if (response.code() == 200) {

                    if (response.body().gettArrayList().size() > 0) {
                        for (int i = 0; i < response.body().gettArrayList().size(); i++) {
                            // Only the listed fields are copied into each new QuestionModel. Any
                            // other field stays at its default.
                            QuestionModel question_ = new QuestionModel();

                            question_.setQID(response.body().gettArrayList().get(i).getQID());
                            question_.setQType(response.body().gettArrayList().get(i).getQType());
                            question_.setQue(response.body().gettArrayList().get(i).getQue());
                            question_.setQueImg(response.body().gettArrayList().get(i).getQueImg());
                            question_.setPhoto(response.body().gettArrayList().get(i).getPhoto());
                            question_.setIsILike(response.body().gettArrayList().get(i).getIsILike());
                            question_.setLikes(response.body().gettArrayList().get(i).getLikes());
                            question_.setUpdatedBy(response.body().gettArrayList().get(i).getUpdatedBy());

                            question_.setUpdatedOn(response.body().gettArrayList().get(i).getUpdatedOn());
                            question_.setUserType(response.body().gettArrayList().get(i).getUserType());
                            question_.setUserID(response.body().gettArrayList().get(i).getUserID());
                            question_.setTotalAnswer(response.body().gettArrayList().get(i).getTotalAnswer());
                            question_.setIsAnswered(response.body().gettArrayList().get(i).getIsAnswered());
                            question_.setIsVerified(response.body().gettArrayList().get(i).getIsVerified());
                            question_.setIsReported(response.body().gettArrayList().get(i).getIsReported());
                            questionArraylist.add(question_);
                        }

                    } else {
                        // An empty result shows a message, but an adapter with the empty list is
                        // still attached below.
                        Generic.setSnackBar(MyQuestionActivity.this, getString(R.string.no_data_for_today));
                    }
                    Generic.getCreateDialog(0, context);

                    // specify an adapter
                    adapter_recycle_question = new QuestionAdapter(MyQuestionActivity.this, questionArraylist);
                    rl_my_question.setAdapter(adapter_recycle_question);
                    adapter_recycle_question.notifyDataSetChanged();
                    Generic.getCreateDialog(0, context);

                }
            }

            @Override
            public void onFailure(Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
                // A failure closes the loading dialog and shows a message.
                Generic.getCreateDialog(0, context);
                Generic.setSnackBar(MyQuestionActivity.this, "Unable to load questions. Please try again.");
            }
        });
    }
}
