/*
 * Shows an economic calendar for one week. A row of seven day cells built from
 * DataUtil.getWeekDays() lets the user pick a date, and each pick requests that date's events,
 * which arrive in onUpdateUI under task id 1002. initView must build the cells before addListener
 * runs, because the listener loop walks only the children already added to ll_select; it then
 * requests today's date. The static clickedID holds the selected cell index and is compared on
 * each tap to skip repeat requests. The first non-null event list creates CalendarAdapter, later
 * lists replace its contents in place, and a null list shows the empty tip.
 */
package com.bellalor.jiaoyijie.activity.fragment.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.ChildFragment;
import com.bellalor.jiaoyijie.bean.CalenderModel;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.CalenderJsonParser;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.CountTimerDown;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

public class InfoCalanderFragment extends ChildFragment {

    private LinearLayout ll_select;
    private LinearLayout ll_tips;
    /**
     * Static, so every instance shares it and it outlives the fragment; it starts at
     * DataUtil.getToDayOfWeek() - 1 and initDateSelect overwrites it when a week day matches
     * today's date string.
     */
    private static int clickedID = DataUtil.getToDayOfWeek() - 1;
    private String mDate;
    private CountTimerDown mc;
    private CountTimerDown mc1;

    // 数据列表
    private List<CalenderModel> mCalenderList;
    private ListView mCalenderView;
    private CalendarAdapter mAdapter;
    /**
     * Labels indexed 0 to 6 starting with Sunday; cell i pairs week[i] with the i-th entry of
     * DataUtil.getWeekDays().
     */
    private String[] week = new String[] { "周日", "周一", "周二", "周三", "周四", "周五",
            "周六" };
    private String dateForRequest = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.info_calander;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void initView(int id, View view) {
        // 日历选择
        ll_select = (LinearLayout) view
                .findViewById(R.id.ll_date_select);
        ll_tips = (LinearLayout) view
                .findViewById(R.id.ll_calender_empty_tips);
        // Hidden until a response arrives; onUpdateUI shows it only when the parsed event list is
        // null.
        ll_tips.setVisibility(View.GONE);

        // 初始化日历时间控件
        initDateSelect();
        // Must follow initDateSelect, since addListener attaches handlers only to cells already
        // present in ll_select.
        addListener();

        mCalenderView = (ListView) view.findViewById(R.id.calender_list);

        // The first request uses the same today string that initDateSelect compares against, so
        // the data shown matches the highlighted cell.
        requestCalederData(DataUtil.getNowDate2());

    }

    /** 初始化日历控件 **/
    private void initDateSelect() {
        LayoutInflater inflater = LayoutInflater.from(mOwnActivity);
        DataUtil.getWeekDays();
        // Builds exactly seven cells, so getWeekDays() must return at least seven entries, each at
        // least ten characters long for the substring below.
        for (int i = 0; i < 7; i++) {
            RelativeLayout child = (RelativeLayout) inflater.inflate(
                    R.layout.one_week_date_child, null);
            // Width 0 with weight 1 splits the row into seven equal columns.
            child.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView tv_week = (TextView) child.findViewById(R.id.tv_week);
            TextView tv_week_date = (TextView) child
                    .findViewById(R.id.tv_week_date);
            tv_week.setText(week[i]);
            // substring(5, 10) keeps characters 5 through 9 of the date string as the short label
            // under the weekday name.
            tv_week_date.setText(((String) DataUtil.getWeekDays().get(i))
                    .substring(5, 10));
            // The highlighted cell is the one whose date string equals today's, and clickedID is
            // set to its index.
            if (DataUtil.getNowDate2().equals(
                    DataUtil.getWeekDays().get(i))) {
                clickedID = i;
                tv_week.setTextColor(mOwnActivity.getResources().getColor(
                        R.color.white));
                tv_week_date.setTextColor(mOwnActivity.getResources().getColor(
                        R.color.white));
                child.setBackground(mOwnActivity.getResources().getDrawable(
                        R.drawable.radio_btn_sel_day));
            } else {
                tv_week.setTextColor(mOwnActivity.getResources().getColor(
                        R.color.word_day));
                tv_week_date.setTextColor(mOwnActivity.getResources()
                        .getColor(R.color.word_day));
                child.setBackground(mOwnActivity.getResources().getDrawable(
                        R.drawable.radio_btn_nor_day));
            }
            ll_select.addView(child);

        }
    }

    private void addListener() {
        for (int i = 0; i < ll_select.getChildCount(); i++) {
            final RelativeLayout child = (RelativeLayout) ll_select
                    .getChildAt(i);
            // The tag records the cell's index so the click handler can map a tap back to its day
            // in getWeekDays().
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int k = ((Integer) child.getTag()).intValue();
                    // A tap on the already selected cell does nothing, so the same day is not
                    // requested twice in a row.
                    if (k != clickedID) {
                        clickedID = k;

                        // 重新加载数据
                        requestCalederData((String) DataUtil.getWeekDays().get(k));

                        // Every cell is repainted because only the new index is kept: the tapped
                        // cell gets the white text and selected background, all others the normal
                        // colors and background.
                        for (int j = 0; j < ll_select.getChildCount(); j++) {
                            RelativeLayout tem = (RelativeLayout) ll_select
                                    .getChildAt(j);
                            TextView tv_week = (TextView) tem
                                    .findViewById(R.id.tv_week);
                            TextView tv_week_date = (TextView) tem
                                    .findViewById(R.id.tv_week_date);
                            if (k == j) {
                                tv_week.setTextColor(mOwnActivity
                                        .getResources().getColor(R.color.white));
                                tv_week_date.setTextColor(mOwnActivity
                                        .getResources().getColor(R.color.white));
                                tem.setBackground(mOwnActivity.getResources()
                                        .getDrawable(
                                                R.drawable.radio_btn_sel_day));
                            } else {
                                tv_week.setTextColor(mOwnActivity
                                        .getResources().getColor(
                                                R.color.word_day));
                                tv_week_date.setTextColor(mOwnActivity
                                        .getResources().getColor(
                                                R.color.word_day));
                                tem.setBackground(mOwnActivity.getResources()
                                        .getDrawable(
                                                R.drawable.radio_btn_nor_day));
                            }
                        }
                    }
                }
            });

        }
    }


    @Override
    public void onUpdateUI(int taskId, Object data) {
        if (data != null) {
            if (taskId == 1002) {
                BaseJsonParser parser = new CalenderJsonParser();
                // The parser's result is cast to a list of CalenderModel; null triggers the empty
                // tip, while an empty list hides the tip and simply shows no rows.
                mCalenderList = (List<CalenderModel>) parser
                        .parseJson((String) data);
                // The adapter is created only from a non-null list, so a null first response
                // leaves mAdapter null and the next non-null response comes through this branch
                // again.
                if (mAdapter == null) {
                    if (mCalenderList != null) {
                        mAdapter = new CalendarAdapter(mCalenderList,
                                mOwnActivity);
                        mCalenderView.setAdapter(mAdapter);
                        ll_tips.setVisibility(View.GONE);
                    } else {
                        ll_tips.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The adapter keeps the list it was first built with; replaceAll clears that
                    // list and copies the new entries into it before the list view is told to
                    // redraw.
                    mAdapter.replaceAll(mCalenderList);
                    mAdapter.notifyDataSetChanged();
                    if (mCalenderList != null) {
                        ll_tips.setVisibility(View.GONE);
                    } else {
                        ll_tips.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    private void dateSub() {
        String date = Utils.getSpecifiedDayBefore(mDate);
        requestCalederData(date);
    }

    private void dateAdd() {
        String date = Utils.getSpecifiedDayAfter(mDate);
        requestCalederData(date);
    }

    public void handleRefresh() {

    }

    /**
     * Sends the chosen date with fixed country, type and status values; without a logged-in user
     * it sends userid "0" and an empty access_token. onUpdateUI handles the reply under the same
     * task id 1002.
     */
    private void requestCalederData(String date) {
        RequestParams params = getCommonParams();
        if (mUserInfoBean != null) {
            params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
            params.add("access_token", mUserInfoBean.getAccess_token());
        } else {
            params.add("userid", "0");
            params.add("access_token", "");
        }
        params.add("date", date);
        params.add("country", "ALL");
        params.add("type", "1");
        params.add("status", "0");
        httpRequest(
                "https://api.tradenews.example/news_api_v20/NewsCollection/calendar_economic",
                1002, params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * <p>
     * function：财经日历适配器
     * </p>
     */
    public class CalendarAdapter extends BaseAdapter {

        private Context mContext;

        private LayoutInflater inflater;

        private List<CalenderModel> infoModelList;

        /**
         * Keeps the given list by reference; replaceAll later changes that same list in place.
         */
        public CalendarAdapter(List<CalenderModel> infoModelList,
                                Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
            this.infoModelList = infoModelList;
        }

        public void setCalenderModelList(
                List<CalenderModel> infoModelList) {
            this.infoModelList = infoModelList;
        }

        /**
         * Does nothing if the adapter holds no list; a null argument leaves the list empty.
         */
        public void replaceAll(List<CalenderModel> list) {
            if (infoModelList != null) {
                infoModelList.clear();
                if (list != null) {
                    infoModelList.addAll(list);
                }
            }
        }

        @Override
        public int getCount() {
            return infoModelList == null ? 0 : infoModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return infoModelList == null ? 0 : infoModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The model is read before the row is created or reused, so position must lie within
            // the list.
            final CalenderModel infoModel = infoModelList.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.info_calender_item, null);
                viewHolder.iv_contry = (ImageView) convertView
                        .findViewById(R.id.iv_calenda_list_item_detail_contry);
                viewHolder.iv_star1 = (ImageView) convertView
                        .findViewById(R.id.iv_calenda_list_item_detail_star1);
                viewHolder.iv_star2 = (ImageView) convertView
                        .findViewById(R.id.iv_calenda_list_item_detail_star2);
                viewHolder.iv_star3 = (ImageView) convertView
                        .findViewById(R.id.iv_calenda_list_item_detail_star3);
                viewHolder.iv_divider2 = (ImageView) convertView
                        .findViewById(R.id.iv_calenda_list_item_detail_divider2);
                viewHolder.content = (TextView) convertView
                        .findViewById(R.id.tv_calenda_list_item_detail_content);
                viewHolder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_calenda_list_item_detail_time);
                viewHolder.tv_pre = (TextView) convertView
                        .findViewById(R.id.tv_calenda_list_item_detail_pre_value);
                viewHolder.tv_rep = (TextView) convertView
                        .findViewById(R.id.tv_calenda_list_item_detail_rep_value);
                viewHolder.tv_pub = (TextView) convertView
                        .findViewById(R.id.tv_calenda_list_item_detail_status);
                viewHolder.rl_empty = (RelativeLayout) convertView
                        .findViewById(R.id.rl_calenda_list_item_divider);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
            // All views are rebound on every call, because a reused row still carries the values
            // of the item it showed before.
            fillInfoData(infoModel, viewHolder, position);

            return convertView;
        }

        private void fillInfoData(final CalenderModel infoModel,
                                   ViewHolder viewHolder, int position) {
            // When the model has an image address it is loaded through the shared image loader
            // with the default circle icon passed along; otherwise the default icon is set
            // directly.
            if (Utils.notEmpty(infoModel.getShown_img())) {
                Utils.downLoadImg(
                        JiaoYiJieApplication.mImgAsyn,
                        viewHolder.iv_contry, infoModel.getShown_img(),
                        R.drawable.circle_icon_default_day);
            } else {
                viewHolder.iv_contry
                        .setImageResource(R.drawable.circle_icon_default_day);
            }

            viewHolder.content.setText(infoModel.getTitle());
            viewHolder.tv_time.setText(infoModel.getTime());
            // Each value gets its label; a missing value shows "--" after the label, so an empty
            // previous value reads 前值:--.
            if (Utils.notEmpty(infoModel.getPrevious())) {
                viewHolder.tv_pre.setText("前值:" + infoModel.getPrevious());
            } else {
                viewHolder.tv_pre.setText("前值:--");
            }
            if (Utils.notEmpty(infoModel.getPredicted())) {
                viewHolder.tv_rep.setText("预期:" + infoModel.getPredicted());
            } else {
                viewHolder.tv_rep.setText("预期:--");
            }
            if (Utils.notEmpty(infoModel.getPublished())) {
                viewHolder.tv_pub.setText("实际:" + infoModel.getPublished());
            } else {
                viewHolder.tv_pub.setText("实际:--");
            }
            viewHolder.content.setText(infoModel.getTitle());
            viewHolder.content.setText(infoModel.getTitle());

            // Importance 1, 2 or 3 lights that many of the three stars; any other value leaves the
            // star images as they are.
            if (infoModel.getImportance() == 1) {
                viewHolder.iv_star1.setImageResource(R.drawable.star_yes_day);
                viewHolder.iv_star2.setImageResource(R.drawable.star_no_day);
                viewHolder.iv_star3.setImageResource(R.drawable.star_no_day);
            } else if (infoModel.getImportance() == 2) {
                viewHolder.iv_star1.setImageResource(R.drawable.star_yes_day);
                viewHolder.iv_star2.setImageResource(R.drawable.star_yes_day);
                viewHolder.iv_star3.setImageResource(R.drawable.star_no_day);
            } else if (infoModel.getImportance() == 3) {
                viewHolder.iv_star1.setImageResource(R.drawable.star_yes_day);
                viewHolder.iv_star2.setImageResource(R.drawable.star_yes_day);
                viewHolder.iv_star3.setImageResource(R.drawable.star_yes_day);
            }
            // The last row hides its bottom divider and spacer; both visibilities are set on every
            // row because rows are recycled, so a former last row reused elsewhere gets them back.
            if (position == infoModelList.size() - 1) {
                viewHolder.iv_divider2.setVisibility(View.GONE);
                viewHolder.rl_empty.setVisibility(View.GONE);
            } else {
                viewHolder.iv_divider2.setVisibility(View.VISIBLE);
                viewHolder.rl_empty.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Caches the views of one row so getView looks them up only once per inflated row.
         */
        public class ViewHolder {
            private ImageView iv_contry;
            private ImageView iv_star1;
            private ImageView iv_star2;
            private ImageView iv_star3;
            private ImageView iv_divider2;
            private TextView content;
            private TextView tv_time;
            private TextView tv_pre;
            private TextView tv_rep;
            private TextView tv_pub;
            private RelativeLayout rl_empty;
        }

    }

}
