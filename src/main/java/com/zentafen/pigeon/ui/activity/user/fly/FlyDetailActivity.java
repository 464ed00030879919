/*
 * Shows one flight's summary and a paged, selectable list of birds, and opens a trajectory screen
 * for the chosen birds. Every requestDetail call sends the id from the extras together with the
 * shared page object. Each success replaces detailParam, rewrites the summary views and appends
 * the returned rows to infoList, which is the adapter's own data list. Selection is held both in
 * each row's select flag and in chooseList; the row icons, the header icon imageCheck and
 * onViewClicked keep these in step. Scrolling to the end triggers load-more, which calls
 * requestDetail again for the next page.
 */
package com.zentafen.pigeon.ui.activity.user.fly;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyDetailRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyDetailRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyDetailResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.FlyDetailResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.PaginationBaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明: 放飞详情界面
 */

public class FlyDetailActivity extends BaseActivity {

    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_yu_number)
    TextView tvYuNumber;
    @Bind(R.id.tv_back_number)
    TextView tvBackNumber;
    @Bind(R.id.tv_faster)
    TextView tvFaster;
    @Bind(R.id.tv_humidity)
    TextView tvHumidity;
    @Bind(R.id.tv_wind)
    TextView tvWind;
    @Bind(R.id.tv_weather)
    TextView tvWeather;
    @Bind(R.id.tv_speed)
    TextView tvSpeed;
    @Bind(R.id.tv_directional)
    TextView tvDirectional;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.image_check)
    ImageView imageCheck;

    private BaseQuickAdapter<FlyDetailResponseParam.ListBean, BaseViewHolder> adapter;
    /**
     * Sent with each request. Its page number is advanced only after a response that carries rows.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private List<FlyDetailResponseParam.ListBean> infoList = new ArrayList<>();
    /**
     * Holds the selected rows, which are the same objects as in infoList. Comparing its size with
     * infoList's size decides whether everything is selected.
     */
    private List<FlyDetailResponseParam.ListBean> chooseList = new ArrayList<>();
    private FlyDetailResponseParam detailParam;
    private String flyId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // flyId is the id sent in every detail request.
        flyId = extras.getString("flyId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fly_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        requestDetail();
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so a scrolling parent drives the scroll instead of the list
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BaseQuickAdapter<FlyDetailResponseParam.ListBean, BaseViewHolder>
                (R.layout.item_fly_detail, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, FlyDetailResponseParam.ListBean item) {
                ImageView imageView = helper.getView(R.id.image_check);
                // The icon is set from the flag on every bind because rows are recycled and may
                // still show a previous item's state.
                if (item.isSelect()){
                    imageView.setImageResource(R.drawable.cart_ic_sel);
                }else {
                    imageView.setImageResource(R.drawable.cart_ic_notsel);
                }
                // The listener is set again on each bind so it acts on the item now in this row.
                // Deselecting always clears the header icon. Selecting sets it only when the
                // counts match: with 3 rows and 2 chosen, picking the third gives 3 == 3.
                helper.getView(R.id.image_check).setOnClickListener(v -> {
                    if (item.isSelect()){
                        item.setSelect(false);
                        chooseList.remove(item);
                        imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                    }else {
                        item.setSelect(true);
                        chooseList.add(item);
                        if (chooseList.size() == infoList.size()){
                            imageCheck.setImageResource(R.drawable.cart_ic_sel);
                        }
                    }
                    // Redraws only this row so its icon follows the new flag.
                    adapter.notifyItemChanged(helper.getAdapterPosition());
                });
                helper.setText(R.id.tv_foot_number, "足环号：" + item.getFootRing());
                helper.setText(R.id.item_fly, item.getAvgDistance());
                helper.setText(R.id.item_distance, StringUtils.formatDouble(item.getDistance()));
                helper.setText(R.id.item_date, item.getEndTime());
            }
        };
        recyclerView.setAdapter(adapter);
        // Fires when the list is scrolled to its end. The page number it requests comes from page,
        // which initDetail advanced.
        adapter.setOnLoadMoreListener(() -> {
            requestDetail();
        }, recyclerView);
    }

    private void requestDetail() {
        showLoading();
        FlyDetailRequestParam param = new FlyDetailRequestParam();
        param.setId(flyId);
        FlyDetailRequestObject object = new FlyDetailRequestObject();
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//eqApi/getXunFeiDetails",
                new HttpTool.HttpCallBack<FlyDetailResponseObject>() {
                    @Override
                    public void onSuccess(FlyDetailResponseObject o) {
                        hideLoading();
                        detailParam = o.getData();
                        initDetail();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        // Marks the load-more footer as failed so another load can be attempted.
                        adapter.loadMoreFail();
                        showToast(message);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void initDetail() {
        tvDistance.setText(StringUtils.formatDouble(detailParam.getXunfei().getDistance()));
        // Counts are turned into text by string concatenation before being passed to setText.
        tvYuNumber.setText( detailParam.getXunfei().getTotal() + "");
        tvBackNumber.setText(detailParam.getXunfei().getBackNum() + "");
        tvFaster. setText(StringUtils.formatDouble(detailParam.getXunfei().getAvgDistance()));
        tvHumidity.setText(detailParam.getXunfei().getHumidity());
        tvWind.setText(detailParam.getXunfei().getWindDirection() + " " +
                detailParam.getXunfei().getWindPower());
        tvWeather.setText(detailParam.getXunfei().getWeather());
        tvSpeed.setText(detailParam.getXunfei().getZuikuai());
        tvDirectional.setText(detailParam.getXunfei().getZuiyou());
        // Only a non-empty page is appended and moves page forward. An empty page keeps the same
        // page number for the next request.
        if (detailParam.getList() != null && detailParam.getList().size() > 0){
            infoList.addAll(detailParam.getList());
            page.setPage(page.getPage()+1);
            adapter.notifyDataSetChanged();
        }
        // Load-more ends once the loaded rows reach the server's total; for example, 25 rows in
        // pages of 10 end after the third response, since 25 >= 25. Otherwise the footer is reset
        // for another load.
        if (infoList.size() >= detailParam.getTotal()){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.layout_check, R.id.tv_see_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_check:
                // Equal sizes mean all rows are selected, so the header toggles everything off.
                // With no rows, 0 == 0 also takes this branch.
                if (chooseList.size() == infoList.size()){
                    chooseList.clear();
                    for (int i = 0; i < infoList.size(); i++){
                        infoList.get(i).setSelect(false);
                    }
                    imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                }else {
                    // Cleared before refilling so rows chosen earlier are not added twice.
                    chooseList.clear();
                    for (int i = 0; i < infoList.size(); i++){
                        chooseList.add(infoList.get(i));
                        infoList.get(i).setSelect(true);
                    }
                    imageCheck.setImageResource(R.drawable.cart_ic_sel);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_see_location:
                // When nothing is selected, a prompt is shown instead of opening the trajectory
                // screen.
                if (chooseList.size() <= 0){
                    showToast("请选择需要查看的训况");
                } else{
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < chooseList.size(); i++){
                        list.add(chooseList.get(i).getEqId());
                    }
                    // The selected rows' eqId values are joined into one string by
                    // StringUtils.listToString. The string is passed as ids, with the flight's
                    // createdate as fromWhere and fragment set to 0.
                    String ids = StringUtils.listToString(list);
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", ids);
                    bundle.putString("fromWhere", detailParam.getXunfei().getCreatedate());
                    bundle.putInt("fragment", 0);
                    go(TrajectoryActivity.class, bundle);
                }
                break;
        }
    }
}
