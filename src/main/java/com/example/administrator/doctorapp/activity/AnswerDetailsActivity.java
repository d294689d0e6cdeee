/*
 * Shows one problem's details and its paged list of answers, loaded from the server by problem id.
 * onCreate reads problem_id from the intent, and init sends the first request; its response fills
 * the header views and builds the answer adapter. The pull-to-refresh and load-more callbacks
 * share the page counter and go through loadData, which clears or appends to the existing adapter.
 * Tapping the avatar opens the poster's profile once userid is known. The answer button opens
 * FillAnswerActivity, and its result code 273 triggers a full reload from page one.
 */
package com.example.administrator.doctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.adapter.AnswerDetailsAdapter;
import com.example.administrator.doctorapp.adapter.BaseAdapter;
import com.example.administrator.doctorapp.entry.AnswerDetailsBean;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.ImageUtils;
import com.example.administrator.doctorapp.utils.UserManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerDetailsActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener,BaseAdapter.OnLoadMoreListener{
    @BindView(R.id.answerdetails_image)
    ImageView imageView;
    @BindView(R.id.answerdetails_name)
    TextView name;
    @BindView(R.id.answerdetails_sex)
    TextView sex;
    @BindView(R.id.answerdetails_age)
    TextView age;
    @BindView(R.id.answerdetails_time)
    TextView time;
    @BindView(R.id.answerdetails_content)
    TextView content;
    @BindView(R.id.answerdetails_zanwu)
    TextView zanwu;
    @BindView(R.id.answerdetails_recycleview)
    RecyclerView recyclerView;
    /**
     * Created only by initRecycleview when a response has rows; loadData then works on this same
     * instance, and it skips clearing and appending while the adapter is null.
     */
    private AnswerDetailsAdapter answerDetailsAdapter;
    private String problem_id;
    /**
     * Request code 274 for the answer screen; onActivityResult matches it before it checks the
     * result code.
     */
    public final int REQUESTCODE = 273+1;
    /**
     * One-based page number sent with every request; it is reset to 1 on refresh or after a new
     * answer and incremented on load more.
     */
    private int page = 1;
    /**
     * Poster's user id from the latest detail response; it stays null until then, so avatar taps
     * before the first load do nothing.
     */
    private String userid = null;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answerdetails);
        setTitle("问题详情");
        // Read once here; every request and the answer screen reuse this id.
        problem_id = getIntent().getStringExtra("problem_id");
        init();
    }

    /**
     * The click listener reads userid when it is tapped, not when it is set up, so it picks up the
     * value that initView stores later.
     */
    private void init(){
        initData();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(userid)){

                    startActivity(new Intent(AnswerDetailsActivity.this,UserInfoActivity.class)
                            .putExtra("userid",userid));
                }
            }
        });
    }

    private void initView(AnswerDetailsBean details){
        String avatar= details.data.icon;
        userid = details.data.user_id;
        // Drops the first character of the icon path before joining it to the server base, e.g.
        // "/a.png" becomes "a.png"; a one-character path is left unchanged, and a poster without
        // an icon gets the placeholder.
        if (avatar != null && avatar.length()>1){
            avatar= avatar.substring(1,avatar.length());
        }
        ImageUtils.glideLoader(this, avatar == null ? null : "http://203.0.113.10"+avatar,R.mipmap.tx,R.mipmap.tx,imageView,0,0);
        name.setText(details.data.nickname);
        // A sex of "1" gets one label and any other value, including null, gets the other; an
        // empty or null age shows nothing rather than a number with a suffix.
        sex.setText("1".equals(details.data.sex)?"男":"女");
        age.setText(TextUtils.isEmpty(details.data.age)?"":details.data.age+"岁");
        time.setText(details.data.create_time);
        content.setText(details.data.content);
    }

    private void initRecycleview(List<AnswerDetailsBean.DataEntity.AnswerEntity.RowsEntity> rowlist){
        // An empty list hides the RecyclerView and shows the placeholder instead of building an
        // adapter.
        if (rowlist.size()>0) {
            answerDetailsAdapter = new AnswerDetailsAdapter(this);
            answerDetailsAdapter.setData(rowlist);
            // A full page of 10 rows means more may follow: 10 rows enables load more, while 7
            // rows disables it.
            answerDetailsAdapter.hasMore(rowlist.size()>=10);
            answerDetailsAdapter.setOnLoadMoreListener(this);
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(answerDetailsAdapter);
        }else {
            recyclerView.setVisibility(View.GONE);
            zanwu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the current page and rebuilds both the header and the answer list from the response;
     * the token is added only when a user is logged in.
     */
    private void initData(){
        Map<String,String> params = new HashMap<>();
        params.put("opt", "Doctor/ProblemDetail");
        if (UserManager.getUser()!=null){
            params.put("token", UserManager.getUser().token);
        }
        params.put("problem_id",problem_id);
        params.put("page",page+"");
        params.put("page_size","10");
        OkHttps okHttps = new OkHttps();
        okHttps.post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AnswerDetailsBean details = new Gson().fromJson(response, AnswerDetailsBean.class);
                if (details.data != null){
                    initView(details);
                }
                // Each level is checked for null because the answer block may be absent; when rows
                // are present, the list replaces the placeholder.
                if (details.data!= null&&details.data.answer!=null && details.data.answer.rows !=null && details.data.answer.rows.size()> 0){
                    initRecycleview(details.data.answer.rows);
                    recyclerView.setVisibility(View.VISIBLE);
                    zanwu.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    zanwu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void gologin() {
                // The server reported that login is needed, so the login screen opens; failed and
                // error leave the screen unchanged.
                startActivity(new Intent(AnswerDetailsActivity.this,LoginActivity.class));
            }

            @Override
            public void error() {

            }
        });
    }

    @OnClick(R.id.answerdetails_answer)
    public void answer(View view){
        startActivityForResult(new Intent(AnswerDetailsActivity.this,FillAnswerActivity.class)
                .putExtra("problem_id",problem_id),REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUESTCODE ==requestCode){
            // Result 273 from the answer screen restarts at page 1 and refetches everything, and
            // initRecycleview replaces the adapter with a new one when rows come back.
            if (FillAnswerActivity.RESULTCODE == resultCode){
                page = 1;
                initData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh starts over at page 1 and tells loadData to clear the existing rows before
        // appending.
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so after the first page this asks for page 2.
        page++;
        loadData(false);
    }
    /**
     * Uses the same request format as initData but only updates the existing adapter. A refresh
     * clears it first, every non-empty page appends its rows and re-evaluates hasMore, and an
     * empty page turns load more off.
     */
    private void loadData(final boolean isRefreth){
        Map<String ,String> params = new HashMap<>();
        params.put("opt", "Doctor/ProblemDetail");
        if (UserManager.getUser() != null){
            params.put("token", UserManager.getUser().token);
        }
        params.put("problem_id",problem_id);
        params.put("page",page+"");
        params.put("page_size","10");
        new OkHttps().post(params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String response) {
                AnswerDetailsBean details = new Gson().fromJson(response, AnswerDetailsBean.class);
                if (details.data != null && details.data.answer != null && details.data.answer.rows!=null && details.data.answer.rows.size() > 0){
                    if (isRefreth){
                        if (answerDetailsAdapter != null){
                            answerDetailsAdapter.clearData();
                        }
                    }
                    if (answerDetailsAdapter != null){
                        answerDetailsAdapter.appendData(details.data.answer.rows);
                        answerDetailsAdapter.hasMore(details.data.answer.rows.size()>=10);
                    }
                }else {
                    answerDetailsAdapter.hasMore(false);
                }
            }

            @Override
            public void failed() {
                // A failed load-more asks for the same page again next time.
                if (!isRefreth) page = page - 1;
            }

            @Override
            public void gologin() {

            }

            @Override
            public void error() {
                failed();
            }
        });
    }
}
