/*
 * Shows one match's details and its ranked records, and reloads them on a repeating countdown.
 * getBundleExtras takes the match id, and initViewsAndEvents fires requestMatch, builds the
 * adapter over infoList and creates mRunnable. onResume then starts the countdown, while onPause
 * and onDestroy stop it. When the count runs out, or refresh is tapped, reset clears the list,
 * rewinds page and requests again.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.home.live.MatchDetailRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.MatchDetailRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.live.MatchDetailResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.live.MatchDetailResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.PaginationBaseObject;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailActivity extends BaseActivity {

    @Bind(R.id.live_title)
    TextView liveTitle;

    @Bind(R.id.tv_sf_address)
    TextView tvSfAddress;

    @Bind(R.id.tv_sf_time)
    TextView tvSfTime;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_second)
    TextView tvSecond;

    private String matchId;
    private MatchDetailResponseParam data;
    private BaseQuickAdapter<MatchDetailResponseParam.RecordBean, BaseViewHolder> adapter;
    private List<MatchDetailResponseParam.RecordBean> infoList = new ArrayList<>();
    /**
     * Shared pagination for requestMatch; initDetail advances it after a non-empty page and reset
     * rewinds it to 1.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private Runnable mRunnable;

    private final int COUNTDOWN = 0x100;//计时
    private final int RESET = 0x110;//重置并刷新

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // HomeLiveActivity sets this under the same key; the id is sent with every requestMatch.
        matchId = extras.getString("matchId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        requestMatch();
        initAdapter();


        mRunnable = new Runnable() {
            @Override
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            public void run() {

                tvSecond.setText(String.format("%ds", timeCount) + "后刷新");
                // Trace from 120: ticks show 120 down to 0, each followed by a COUNTDOWN decrement
                // in mHandler. The next tick finds -1, sends RESET and does not reschedule, about
                // 121 seconds after the start.
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    tvSecond.postDelayed(this, 1000);
                }
            }
        };
    }

    private void requestMatch() {

        showLoading();

        MatchDetailRequestParam param = new MatchDetailRequestParam();
        param.setId(matchId);
        param.setState("1");
        MatchDetailRequestObject requestObject = new MatchDetailRequestObject();
        page.setRows(50);
        requestObject.setPagination(page);
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.10/souge_interface//matchApi/getMatchRecord", new HttpTool.HttpCallBack<MatchDetailResponseObject>() {
            // The callback parameter shadows the data field, so the field is assigned through
            // LiveDetailActivity.this.
            @Override
            public void onSuccess(MatchDetailResponseObject data) {

                hideLoading();

                // Kept in a field because the row binding reads the match from it.
                LiveDetailActivity.this.data = data.getData();
                // Must follow the assignment, because initDetail reads the data field.
                initDetail();


            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();

                showToast(msg);

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initDetail() {

        liveTitle.setText(data.getMatch().getMatchName());
        tvSfAddress.setText(data.getMatch().getEndAddress());
        tvSfTime.setText(data.getMatch().getStartTime());
        // Appending an empty string gives setText a String instead of an int, which it would take
        // as a resource id.
        tvYs.setText(data.getMatch().getNum() + "");
        double ds = data.getMatch().getSchedule();
        // Distances above 1000 are shown in km, so 2500 gives 2.5km. Because ds is a double, 1000
        // itself gives 1000.0m and 800 gives 800.0m.
        if (ds > 1000) {
            tvDistance.setText((ds / 1000) + "km");
        } else {
            tvDistance.setText(ds + "m");
        }

        // Only a non-empty record page is appended and advances page; an empty one leaves both
        // alone.
        if (data.getRecord() != null && data.getRecord().size() > 0) {
            infoList.addAll(data.getRecord());
            page.setPage(page.getPage() + 1);
            adapter.notifyDataSetChanged();
        }

        // Load-more ends once infoList holds total records, e.g. 50 of total 50 after one page of
        // 50 rows. Otherwise it stays open for the next page.
        if (infoList.size() >= data.getTotal()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        tvNumber.setText("在线设备数：" + data.getTotal());
    }

    private void initAdapter() {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BaseQuickAdapter<MatchDetailResponseParam.RecordBean, BaseViewHolder>(R.layout.item_live, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, MatchDetailResponseParam.RecordBean item) {

                ProgressBar p = helper.getView(R.id.item_bar);
                // Progress is the percentage of the match schedule covered: distance 250 of
                // schedule 1000 gives 25. A schedule of 0 makes the double quotient infinite or
                // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                float d = (float) (item.getDistance() / data.getMatch().getSchedule() * 100);
                p.setProgress((int) d);

                // The rank shown is the 1-based position in infoList order, so the third row shows
                // 3.
                helper.setText(R.id.item_number, (helper.getAdapterPosition() + 1) + "");
                helper.setText(R.id.item_name, item.getMasterName());


            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(() -> requestMatch(), recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {

            Bundle bundle = new Bundle();
            // Passes the row's latest coordinates and device id to the location screen.
            bundle.putDouble("newestLat", infoList.get(position).getNewestLat());
            bundle.putDouble("newestLon", infoList.get(position).getNewestLon());
            bundle.putString("eqId", infoList.get(position).getEqId());
            go(PigeonLocationActivity.class, bundle);
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_back, R.id.image_refresh, R.id.tv_online, R.id.tv_search})
    public void onViewClicked(View view) {

        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;

            case R.id.image_refresh:
                reset();
                break;

            case R.id.tv_online:
                bundle.putString("matchId", matchId);
                go(LiveOutLineDetailActivity.class, bundle);
                break;

            case R.id.tv_search:
                // This screen is given the match id under the key id, not matchId.
                bundle.putString("id", matchId);
                go(SearchPigeonActivity.class, bundle);
                break;

        }

    }


    /**
     * Seconds left before the next automatic reset; only the handler, reset and startCountdown
     * change it.
     */
    private int timeCount;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case COUNTDOWN:
                    timeCount = timeCount - 1;
                    Log.e("timeCount", timeCount + "");
                    break;

                case RESET:
                    reset();
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    private void startCountdown() {
        // Each resume restarts from 120 rather than continuing the count left at pause.
        timeCount = 120;
        tvSecond.setTextColor(getResources().getColor(R.color.colorMain));
        tvSecond.post(mRunnable);
    }


    @SuppressLint("NewApi")
    private void reset() {
        tvSecond.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 120;
        // drop a still running countdown so only one ticks
        tvSecond.removeCallbacks(mRunnable);
        tvSecond.post(mRunnable);

        // The list is emptied and page rewound before requestMatch, so the reload starts again at
        // the first page.
        infoList.clear();
        adapter.notifyDataSetChanged();
        page.setPage(1);


        requestMatch();
    }

    @Override
    protected void onResume() {
        super.onResume();

        startCountdown();

    }

    @Override
    protected void onPause() {
        // The null checks cover the case where view binding or mRunnable creation never happened.
        if (tvSecond != null && mRunnable != null) {
            tvSecond.removeCallbacks(mRunnable);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (tvSecond != null && mRunnable != null) {
            tvSecond.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

}
