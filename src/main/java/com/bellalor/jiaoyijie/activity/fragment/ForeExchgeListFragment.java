/*
 * Shows live quotes for one foreign-exchange group, chosen by msForeexche, as a grid when
 * setModeStyle is "2" and as a list otherwise. onCreate registers the fragment with
 * mObserbleListLayouts, so notifyLayout calls reach mHandlerLayout, which clears rootView.
 * initView finds the widgets, hides both of them, sets mSocketSeqId to 101 and calls resetView,
 * which calls the base class's loadCacheData. initMenuCacheData looks up the group's codes, reads
 * their rows from fSqlHelper and rebuilds mCache as RealData messages. updateView then shows the
 * view for the current mode with a fresh adapter, fills it from mCache, and calls autoRefresh
 * unless msg.arg2 is -1.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.events.INotifyListLayout;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import java.util.ArrayList;
import java.util.List;

public class ForeExchgeListFragment extends ForeExchgeListBaseFragment implements INotifyListLayout {
    private String Tag = ForeExchgeListFragment.class.getSimpleName();
    /**
     * Matched against mTypes in initMenuCacheData; if no entry equals it, that method returns
     * without touching mCache.
     */
    private String msForeexche="";
      /**
       * Messages from notifyLayout arrive here; whatever their what value, the handler only clears
       * the base class's rootView.
       */
      private Handler mHandlerLayout = new Handler(){
          @Override
          public void handleMessage(Message msg) {
              if (rootView!=null){
                rootView=null;
              }

          }
      };

    public void setMsForeexche(String foreexche){
        this.msForeexche=foreexche;
    }
    public String getMsForeexche(){
        return  msForeexche;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as an observer so that notifyLayout gets called.
        mObserbleListLayouts.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        initWidget(view);
        // Passes the current setModeStyle back in, so the mode is unchanged and only loadCacheData
        // does any work.
        resetView(setModeStyle);
    }

    private void initWidget(View view){
        mListView = (ListView)view.findViewById(R.id.foreexchge_list_view);
        mGridView =(GridView)view.findViewById(R.id.foreexchge_grid_view);
        foreign_layout=view.findViewById(R.id.foreign_layout);
        // Only the list mode gets a white background; grid mode keeps the layout's own.
        if (!setModeStyle.equals("2")){
            view.setBackgroundColor(getResources().getColor(R.color.white));
        }
        initWidget();
    }

    private void initWidget(){
        // Both views stay hidden until updateView shows the one for the current mode.
        mGridView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

        mSocketSeqId=101;
    }

    /**
     * Can be called from outside to change the mode, e.g. "2" for the grid; the visible view is
     * then chosen in updateView.
     */
    public void resetView( String indexs){
        this.setModeStyle=indexs;
        loadCacheData();
    }
     @Override
    protected int getViewId() {
        return R.layout.foreechge_list;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void updateView(Message msg) {
        // Each call builds a new adapter, and the click listener reads the tapped item from
        // whichever adapter is set and ignores a null item.
        if(setModeStyle.equals("2")){
            mGridView.setVisibility(View.VISIBLE);
            mForeExchgeListAdapter=new ForeExchgeListAdapter(getActivity(), LayoutInflater.from(getActivity()));
            mGridView.setAdapter(mForeExchgeListAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RealData modelItme= (RealData) mGridView.getAdapter().getItem(position);
                    if(modelItme!=null){
                        toForeExchgeDetailView(modelItme);
                    }
                }
            });
        }else {
            mListView.setVisibility(View.VISIBLE);
            mForeExchgeListAdapter=new ForeExchgeListAdapter(getActivity(),LayoutInflater.from(getActivity()));
            mListView.setAdapter(mForeExchgeListAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RealData modelItme= (RealData) mListView.getAdapter().getItem(position);
                    if(modelItme!=null){
                        toForeExchgeDetailView(modelItme);
                    }
                }
            });
        }
        // A null cache (as left by initMenuCacheData on a mismatch) or an empty cache is skipped.
        if(mCache!=null&&mCache.size()>0){
            fillData(mCache);
        }

        // An arg2 of -1 suppresses autoRefresh.
        if (msg.arg2 != -1) {
            autoRefresh();
        }
    }

    @Override
    protected void initMenuCacheData() {
        // codeList maps each type in mTypes to its list of codes.
        codeList= ForeExchgeListFilter.groupCodeList(mAllCodeListModel);
        if (codeList.size()>0){
            List<String> plate=null;
            // The loop does not break, so if msForeexche appears more than once in mTypes, the
            // last match wins.
            for(int i=0;i<mTypes.size();i++){
                if(mTypes.get(i).equals(msForeexche)){
                    plate=codeList.get(mTypes.get(i));
                }
            }
            if (plate == null) {
                return;
            }
            plateCodeList0 =new String[plate.size()];
            plate.toArray(plateCodeList0);
            List<ForeSqlModel> sModels = JiaoYiJieApplication.fSqlHelper.selectByCodeArray(plateCodeList0);
            List<RealData> cacheDates = null;
            // The cache is built only when the database returns one row per code, and rows are
            // paired with codes by index; e.g. 5 codes but 4 rows leaves cacheDates null.
            if (sModels!=null&&sModels.size()==plateCodeList0.length){
                cacheDates = new ArrayList<RealData>();
                for (int i = 0; i < plateCodeList0.length; i++) {
                    RealData.Builder builder = RealData.newBuilder();
                    builder.setStockCode(sModels.get(i).getStackCode());
                    builder.setChsName(sModels.get(i).getChsName());
                    builder.setOpenPrice(Long.valueOf(sModels.get(i).getOpenPrice()));
                    builder.setOpenTime(Long.valueOf(sModels.get(i).getOpenTime()));
                    builder.setLastPrice(Long.valueOf(sModels.get(i).getLastPrice()));
                    builder.setLastTime(Long.valueOf(sModels.get(i).getLastTime()));
                    builder.setHighestPrice(Long.valueOf(sModels.get(i).getHighestPrice()));
                    builder.setHeighestTime(Long.valueOf(sModels.get(i).getHeighestTime()));
                    builder.setLowestPrice(Long.valueOf(sModels.get(i).getLowestPrice()));
                    builder.setLowestTime(Long.valueOf(sModels.get(i).getLowestTime()));
                    builder.setPclosePrice(Long.valueOf(sModels.get(i).getPclosePrice()));
                    builder.setPcloseTime(Long.valueOf(sModels.get(i).getPcloseTime()));
                    cacheDates.add(builder.build());
                }
            }
            // Always assigned, even when null, so a mismatch wipes any earlier cache.
            mCache = cacheDates;
        }
    }

    @Override
    public void notifyLayout(int index) {
        // The index becomes the message's what value, which the handler ignores.
        mHandlerLayout.sendEmptyMessage(index);
    }
    /**
     * Returns the adapter from the latest updateView, or whatever the base class holds before the
     * first call.
     */
    public ForeExchgeListAdapter getAdapter(){
        return mForeExchgeListAdapter;
    }
}
