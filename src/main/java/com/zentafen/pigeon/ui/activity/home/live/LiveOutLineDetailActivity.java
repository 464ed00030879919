/*
 * Shows a finished match's header details and a paged list of its records, then reloads the list
 * from the first page after each countdown. initViewsAndEvents sends the first request and builds
 * the adapter. On each success the countdown restarts, the response is stored in data, the header
 * is filled and the records are appended. The CountDownTimer posts LEFT_TIME to mHandler on each
 * tick, which updates the seconds label. On finish it posts TIME_OVER, which clears the list,
 * resets the page to 1 and requests again; the refresh button posts the same message. Tapping a
 * record opens PigeonLocationActivity with that record's latest coordinates and eqId.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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

/**
 * Description：直播内赛绩最新离线界面
 */
public class LiveOutLineDetailActivity extends BaseActivity {

    @Bind(R.id.live_title)
    TextView liveTitle;
    @Bind(R.id.tv_sf_address)
    TextView tvSfAddress;
    @Bind(R.id.tv_sf_time)
    TextView tvSfTime;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.image_refresh)
    ImageButton imageRefresh;
    @Bind(R.id.view_status)
    View viewStatus;
    /**
     * Read from the "matchId" extra; it is sent as the request id and passed on to the search
     * screen.
     */
    private String matchId;
    /**
     * The adapter is built over this same list, so adding to it or clearing it followed by
     * notifyDataSetChanged is what updates the rows.
     */
    private List<MatchDetailResponseParam.RecordBean> infoList = new ArrayList<>();
    private BaseQuickAdapter<MatchDetailResponseParam.RecordBean, BaseViewHolder> adapter;
    /**
     * Carries the page number sent with each request; it advances after each non-empty response
     * and is set back to 1 when the list reloads.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    /**
     * The latest response; convert reads its match schedule for each row's progress, so rows bound
     * before the first success have no data to read.
     */
    private MatchDetailResponseParam data;
    /**
     * Reset to 120 whenever the timer starts and decremented once per timer tick.
     */
    private int timeCount = 120;// 时间计数

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        matchId = extras.getString("matchId");// 详细内容id
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_out_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // initDetail uses adapter, which is only assigned in initAdapter, so a success callback
        // must arrive after initAdapter has run.
        requestMatch();// 直播详情
        initAdapter();// 适配器
        imageRefresh.setVisibility(View.INVISIBLE);// 开始隐藏刷新
        viewStatus.setBackground(getResources().getDrawable(R.drawable.bg_live_not));// 已结束比赛
    }

    /**
     * 获取直播详情
     */
    private void requestMatch() {
        // Each of the two callbacks calls hideLoading to match this call.
        showLoading();
        // 参数
        MatchDetailRequestParam param = new MatchDetailRequestParam();
        param.setId(matchId);
        param.setState("4");
        MatchDetailRequestObject object = new MatchDetailRequestObject();
        // Every request asks for 50 rows; the page number comes from page's current state.
        page.setRows(50);
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/souge_interface//matchApi/getMatchRecord", new HttpTool.HttpCallBack<MatchDetailResponseObject>() {
            @Override
            public void onSuccess(MatchDetailResponseObject response) {
                hideLoading();
                // The countdown restarts from 120 on every success, including load-more pages.
                setTimer();
                data = response.getData();
                initDetail();// 详情展示
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 初始化详情
     */
    @SuppressLint("SetTextI18n")
    private void initDetail() {
        // 标题
        liveTitle.setText(data.getMatch().getMatchName());
        tvSfAddress.setText(data.getMatch().getEndAddress());// 地址
        tvSfTime.setText(data.getMatch().getStartTime());// 时间
        tvYs.setText(data.getMatch().getNum() + "");// 羽数
        // 距离
        double schedule = data.getMatch().getSchedule();
        // Example: a schedule of 2500 shows "2.5km", while 800 shows "800.0m"; exactly 1000 falls
        // into the metre branch.
        if (schedule > 1000) {
            tvDistance.setText(schedule / 1000 + "km");
        } else {
            tvDistance.setText(schedule + "m");
        }

        // Records are appended and the page advanced only when the response holds records, so an
        // empty page leaves the page number unchanged.
        if (data.getRecord() != null && data.getRecord().size() > 0) {
            infoList.addAll(data.getRecord());
            page.setPage(page.getPage() + 1);
            adapter.notifyDataSetChanged();
        }
        // 结束分页
        if (infoList.size() >= data.getTotal()) {
            // Paging ends once the list holds at least total rows; for example, with a total of
            // 120, pages of 50, 50 and 20 end it on the third response.
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // The total from the response is shown as the device count.
        tvNumber.setText("在线设备数：" + data.getTotal() + "");// 在线设备数
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // With nested scrolling off, the list scrolls together with its parent rather than on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MatchDetailResponseParam.RecordBean, BaseViewHolder>(R.layout.item_live_online, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, MatchDetailResponseParam.RecordBean item) {
                ProgressBar itemBar = helper.getView(R.id.item_bar);
                // Progress is the record's distance divided by the match schedule, times 100, then
                // truncated by the int cast.
                itemBar.setProgress((int) (float) (item.getDistance() / data.getMatch().getSchedule() * 100.0));// 进度
                // The row number is the 1-based adapter position.
                helper.setText(R.id.item_number, (helper.getAdapterPosition() + 1) + "");
                helper.setText(R.id.item_name, item.getMasterName());// 鸽主名称
            }
        };
        recyclerView.setAdapter(adapter);
        // 加载更多
        adapter.setOnLoadMoreListener(() -> requestMatch(), recyclerView);
        // 详情
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // These keys match the ones PigeonLocationActivity reads in getBundleExtras.
            Bundle bundle = new Bundle();
            bundle.putDouble("newestLat", infoList.get(position).getNewestLat());
            bundle.putDouble("newestLon", infoList.get(position).getNewestLon());
            bundle.putString("eqId", infoList.get(position).getEqId());
            go(PigeonLocationActivity.class, bundle);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click handlers through the view binder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_back, R.id.tv_search, R.id.tv_online, R.id.image_refresh})
    public void onViewClicked(View view) {
        // All four bound views call this method, and the view id selects the action.
        switch (view.getId()) {
            case R.id.image_back:
                finish();// 返回
                break;
            case R.id.tv_online:
                // This tab also closes the screen.
                finish();// 已结束
                break;
            case R.id.tv_search:
                // 搜索
                Bundle bundle = new Bundle();
                bundle.putString("id", matchId);
                go(SearchPigeonActivity.class, bundle);
                break;
            case R.id.image_refresh:
                // 刷新
                mHandler.sendEmptyMessage(TIME_OVER);
                break;
        }
    }

    //========================================时间设置================================================

    private static final int TIME_OVER = 998;
    /**
     * what codes for mHandler: LEFT_TIME is posted on each tick, and TIME_OVER triggers a full
     * reload.
     */
    private static final int LEFT_TIME = 999;

    /**
     * The Handler is created while the activity is constructed, so its messages run on the main
     * thread and can touch the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LEFT_TIME:
                    // The count drops by one per message regardless of millisUntilFinished, so the
                    // first tick after a restart shows "119s".
                    timeCount--;
                    Log.e("timer", timeCount + "");
                    tvSecond.setText(String.format("%ds", timeCount) + "后刷新");
                    break;
                case TIME_OVER:
                    timeCount = 120;
                    millisInFuture = 120000;
                    // The old rows are removed and shown as gone before the page is reset to 1 and
                    // the request is sent, so the reload starts from the first page.
                    infoList.clear();
                    adapter.notifyDataSetChanged();
                    page.setPage(1);
                    requestMatch();
                    break;
            }
        }
    };

    long millisInFuture = 120000;
    /**
     * The timer runs for 120000 ms and ticks every 1000 ms.
     */
    long countDownInterval = 1000;
    /**
     * Built during field initialisation, so it keeps the 120000 ms and 1000 ms values as they were
     * at construction.
     */
    CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {

        @Override
        public void onTick(long millisUntilFinished) {
            Message msg = Message.obtain();
            msg.what = LEFT_TIME;
            // obj carries the remaining milliseconds, but the handler only reads what.
            msg.obj = millisUntilFinished;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the list reloads through the handler.
            mHandler.sendEmptyMessage(TIME_OVER);
        }
    };

    private void setTimer() {
        // The count is reset here so that the label counts down from 120 again on each restart.
        timeCount = 120;
        timer.start();
    }

    private void stopTimer() {
        // The null check lets stopTimer run more than once without error.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from being posted after the screen is
        // destroyed.
        stopTimer();// 停止时间
    }

    //========================================END=====================================================

}
