/*
 * Shows a paged list of news flash items. initView sets up the pull-to-refresh list and requests
 * page 0. onUpdateUI receives responses tagged 1015, checks the return code, stores the paging
 * info and hands the items to loadList. The first successful response creates ExpressAdapter
 * around the parsed item list; later responses either replace that list (pull-down refresh) or
 * append to it (load more), chosen by isDownRefresh. onLoadMore uses pageInfoBean from the last
 * response to ask for the next page index, and onLoad stops both list indicators after each
 * handled successful response.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ExpressBean;
import com.bellalor.jiaoyijie.bean.ExpressModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ExpressParse;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

/**
 * <p>
 * function：快讯碎片类
 * </p>
 */
public class WordLiveFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {

    /**
     * Logged-in user read in onCreate; when it is null, requests go out with userid "0" and an
     * empty access_token.
     */
    private UserInfoBean userInfoBean;

    //分页信息
    private PageInfoBean pageInfoBean;

    private DropRefreshListView dlv_express;

    /**
     * Result of the first successful load; when this and mAdapter are both non-null, later
     * responses update the existing adapter instead of creating a new one.
     */
    private ExpressBean expressBean;

    private ExpressAdapter mAdapter;

    /**
     * True while a load-more request is pending, so loadList appends; onRefresh resets it to false
     * so loadList replaces the list instead.
     */
    private boolean isDownRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up under the key "userInfo" through the base class getter; every request builder
        // checks it for null.
        userInfoBean = (UserInfoBean) get("userInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {

        //	上一次model对象
        if (expressBean != null) {
            // Dropping the previous result makes the first response after this view is created
            // take the first-load branch in loadList, which builds a new adapter and attaches it
            // to the list view found just below.
            expressBean = null;
        }

        //	控件
        dlv_express = (DropRefreshListView) view.findViewById(
                R.id.lv_express);
        // 8 is the value of View.GONE, so the footer starts hidden.
        dlv_express.setFooterViewVisibale(8);
        dlv_express.setPullLoadEnable(true);
        dlv_express.setRefreshListViewListener(this);

        //	请求快讯列表
        requestExpressList();
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        if (data != null) {
            // 1015 is the task id that both request paths pass to httpRequest, so only news flash
            // responses are handled here.
            if (taskId == 1015) {
                BaseJsonParser jsonParser = new ReturnValueParse();
                // The same JSON string is parsed twice: first only for retcode and retmsg, and
                // only when retcode is 1 is it parsed again into the full ExpressBean.
                ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
                if (valueBean.getRetcode() != 1) {
                    tips(valueBean.getRetmsg().toString());
                } else {

                    jsonParser = new ExpressParse();
                    ExpressBean express = (ExpressBean) jsonParser.parseJson((String) data);
                    //	记录分页参数
                    pageInfoBean = express.getPage_info();

                    //	向Model对象中添加PageModel列表数据
                    loadList(express);

                    //	停止刷新
                    onLoad();

                }
            }
        }
    }

    /**
     * Merges one page into the list. Example: after a first page of 10 items, a pull-down refresh
     * clears the adapter's list and refills it with the new 10, while a load-more response keeps
     * those 10 and adds the next page behind them, giving 20.
     */
    private void loadList(ExpressBean express) {
        if (expressBean != null && mAdapter != null) {
            if (!isDownRefresh) {
                List<ExpressModel> models = express.getResult_list();
                mAdapter.replaceAll(models);
            } else {
                List<ExpressModel> models = express.getResult_list();
                mAdapter.addList(models);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            // 首次加载时expressBean,mAdapter二者初始化
            expressBean = express;
            // The adapter holds the parsed result list itself, not a copy, so later replaceAll and
            // addList calls change the same list object that expressBean holds.
            mAdapter = new ExpressAdapter(mOwnActivity, expressBean.getResult_list());
            dlv_express.setAdapter(mAdapter);
        }
    }

    /**
     * 停止刷新
     */
    private void onLoad() {
        dlv_express.stopRefresh();
        dlv_express.stopLoadMore();
        dlv_express.setRefreshTime(Utils.getNowTime());
    }

    /**
     *	快讯列表
     */
    private void requestExpressList() {

        RequestParams params = getCommonParams();

        if (userInfoBean != null) {
            params.add("userid", String.valueOf(userInfoBean.getUserid()));
            params.add("access_token", userInfoBean.getAccess_token());
        } else {
            params.add("userid", "0");
            params.add("access_token", "");
        }

        // Always asks for the first page of 10 items with last_id 0; onLoadMore builds the same
        // parameters but with the next page index.
        params.add("page_index", "0");
        params.add("page_size", "10");
        params.add("last_id", "0");

        httpRequest("https://api.tradenews.example/news_api_v20/NewsCollection/news_flash_list", 1015, params);
    }

    @Override
    protected int getViewId() {
        return R.layout.express;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onRefresh() {
        //	不加载下一页
        isDownRefresh = false;
        requestExpressList();
    }

    @Override
    public void onLoadMore() {
        // Without paging info from a successful response there is no next page to compute, so only
        // the loading indicators are stopped.
        if (pageInfoBean == null) {
            onLoad();
            return;
        }
        // Example: with page_total 3 and page_index 2 the next request sends page_index 3; with
        // page_total 3 and page_index 3 the comparison holds, the tip is shown and no request is
        // made.
        if (pageInfoBean != null && pageInfoBean.getPage_total() <= pageInfoBean
                .getPage_index()) {
            tips("已全部加载完毕");
            onLoad();
        } else {
            //	加载下一页，结果追加到列表
            isDownRefresh = true;
            int pageindex = pageInfoBean.getPage_index() + 1;
            RequestParams params = getCommonParams();
            if (userInfoBean != null) {
                params.add("userid", String.valueOf(userInfoBean.getUserid()));
                params.add("access_token", userInfoBean.getAccess_token());
            } else {
                params.add("userid", "0");
                params.add("access_token", "");
            }
            params.add("page_index", String.valueOf(pageindex));
            params.add("page_size", "10");
            params.add("last_id", "0");
            httpRequest("https://api.tradenews.example/news_api_v20/NewsCollection/news_flash_list", 1015,
                    params);
        }
    }


    /**
     * <p>
     * function：快讯内容适配器类
     * </p>
     */
    class ExpressAdapter extends BaseAdapter {

        private Context context;

        private LayoutInflater inflater;

        //页面数据列表
        private List<ExpressModel> list;

        /**
         * Keeps the given list by reference, so changes made through replaceAll and addList also
         * show in expressBean's result list.
         */
        public ExpressAdapter(Context context, List<ExpressModel> list) {
            this.context = context;
            this.list = list;

            inflater = LayoutInflater.from(context);
        }

        public void setNewsModelList(List<ExpressModel> list) {
            this.list = list;
        }

        public List<ExpressModel> getList() {
            return list;
        }

        /**
         * Needs the adapter's list to be non-null; a null or empty page is ignored.
         */
        public void addList(List<ExpressModel> news) {
            if (news != null && !news.isEmpty()) {
                list.addAll(news);
            }
        }

        /**
         * Clears and refills the existing list in place; if the adapter holds no list the call
         * does nothing, and a null page leaves the list empty.
         */
        public void replaceAll(List<ExpressModel> news) {
            if (list != null) {
                list.clear();
                if (news != null) {
                    list.addAll(news);
                }
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when the list view offers no recycled row; the holder
            // stored in the tag spares the findViewById lookups when a row is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.live_express_item, null);

                holder.tv_summary = (TextView) convertView
                        .findViewById(R.id.tv_express_content);
                holder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_express_time);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both texts are set on every call because a recycled row still shows the texts of the
            // item it held before.
            holder.tv_summary.setText(list.get(position).getBody());
            holder.tv_time.setText(list.get(position).getTime());

            return convertView;
        }

        class ViewHolder {
            private TextView tv_summary;
            private TextView tv_time;
        }

    }

}
