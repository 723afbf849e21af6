/*
 * Turns a list of one-minute quotes into line segments for the last-price curve of a time-share
 * chart, scaling price to height within the view's frame and time to horizontal position. The view
 * supplies the frame, the operator model and the open and close times; the calculator keeps the
 * quote list and the cached operator model, and writes the found price range into static
 * AvgBean.maxValue and minValue, which the fixed-step variant calcLastPriceAvgLineForOld1 reads
 * instead of finding its own. calcAndDrawAvgLine builds the whole line and signals a Handler;
 * refreshCoordinate and refreshCoordinate1 then extend or retarget only the last segment of that
 * list as new quotes arrive. Several methods also record a ShowPointBean per x pixel in the view
 * through putFloatValues.
 */
package com.bellalor.jiaoyijie.bean;

import android.graphics.Rect;
import android.os.Handler;

import com.bellalor.jiaoyijie.common.view.TimeLineView;
import com.bellalor.jiaoyijie.common.view.graphics.Line;
import com.bellalor.jiaoyijie.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 走势图计算控制类，负责分时图的计算
 *
 */
public class TimeLineViewCalculator extends
        MarketViewCalculator<Min1QuoteData.Min1QuoteDataResponse.Min1Data> {

    /**
     * Fixed number of horizontal steps used by calcLastPriceAvgLine and the Old variants;
     * calcAndDrawAvgLine and refreshCoordinate divide by the session span from getTimeOffset
     * instead.
     */
    public static int MINUTES_OF_DAY = 40;

    /**
     * Static, so it is shared by every instance and is overwritten whenever getInternetDate's
     * background thread finishes.
     */
    public static Date mInternetDate = new Date();// 当前网络时间

    /**
     * Quote list that every calculation reads; it must hold at least as many entries as the
     * operator model's count for the index-based loops.
     */
    private List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> data;

    private TimeLineView timeLineView;

    /**
     * Cached by the calc methods; refreshCoordinate1 reads it without fetching it, so one of them
     * must run first.
     */
    private MarketViewOperatorModel operatorModel;

    /**
     * 在后台线程中获取网络时间
     */
    public static void getInternetDate() {
        // The thread is started and the method returns at once, so mInternetDate keeps its
        // previous value until Utils.getInternetDate completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mInternetDate = Utils.getInternetDate();
            }
        }).start();
    }

    /**
     * Leaves data and timeLineView null, so setData and setTimeLineView must be called before any
     * calculation.
     */
    public TimeLineViewCalculator() {
        // 启动线程获取网络时间
        getInternetDate();
    }

    /**
     * Pushes the list into the view and has it prepare its operation model, but starts no network
     * time fetch, unlike the no-argument constructor.
     */
    public TimeLineViewCalculator(TimeLineView timeLineView,
                                  List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> data) {
        this.timeLineView = timeLineView;
        this.data = data;
        this.timeLineView.setDataList(data);
        this.timeLineView.initOperationModel();
    }

    public List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> getData() {
        return data;
    }

    /**
     * Only replaces the reference here; unlike the constructor it does not hand the list to the
     * view.
     */
    public void setData(List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> data) {
        this.data = data;
    }

    public TimeLineView getTimeLineView() {
        return timeLineView;
    }

    public void setTimeLineView(TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
    }

    /**
     * 现价线计算
     *
     * @return
     */
    public List<AvgBean> calcLastPriceAvgLine() {
        operatorModel = timeLineView.getOperatorModel();
        int startIndex = operatorModel.getStartIndex();
        int stopIndex = operatorModel.getStopIndex();
        // Searches the whole list regardless of the visible range; values[0] is used as the
        // maximum and values[1] as the minimum.
        long[] values = findMostValues(data, 0, data.size() - 1, "getLastPrice");
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;
        // With no usable range an empty list is returned and the static AvgBean range keeps its
        // earlier values.
        if (values != null && values.length >= 2) {
            maxValue = values[0];
            minValue = values[1];
            AvgBean.maxValue = values[0];
            AvgBean.minValue = values[1];
        } else {
            return new ArrayList<AvgBean>();
        }
        float startLastPriceX = 0;
        float startLastPriceY = 0;
        Rect avgLineFrame = timeLineView.getAvgLineFrame();
        int tBoxX = avgLineFrame.left;
        int tBoxY = avgLineFrame.top;
        int tBoxW = avgLineFrame.right;
        int tBoxH = avgLineFrame.bottom;
        // For example a frame 401 pixels wide gives (401 - 1) / 40 = 10 pixels per unit of offset.
        float xPerPiexl = (float) (avgLineFrame.width() - 1) / MINUTES_OF_DAY;

        List<AvgBean> avgBeans = new ArrayList<AvgBean>();
        Min1QuoteData.Min1QuoteDataResponse.Min1Data md = null;
        AvgBean bean = null;
        int count = operatorModel.getCount();
        // Iterates up to the operator model's count, not data.size(), so data.get(i) relies on
        // that count not exceeding the list.
        for (int i = 0; i < count; i++) {
            md = data.get(i);
            if (md == null) {
                continue;
            }
            bean = new AvgBean();
            // Quotes after the close boundary produce no point and no segment.
            if(!isOverCloseTime(md.getLastTime())){
                if (i == 0) {
                    // The first quote only fixes the start point; each later quote closes one
                    // segment, so n usable quotes give at most n - 1 segments.
                    startLastPriceX = tBoxX + getStartOffset(md.getLastTime()) * xPerPiexl;
                    startLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                            minValue, tBoxY, tBoxH);
                } else {
                    float stopLastPriceX = tBoxX + getStartOffset(md.getLastTime()) * xPerPiexl;
                    float stopLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                            minValue, tBoxY, tBoxH);
                    bean.setLastTime(md.getLastTime());
                    bean.setLine(new Line(startLastPriceX, startLastPriceY,
                            stopLastPriceX, stopLastPriceY));

                    // The end of this segment becomes the start of the next, keeping the segments
                    // joined.
                    startLastPriceX = stopLastPriceX;
                    startLastPriceY = stopLastPriceY;
                    avgBeans.add(bean);
                }
            }

        }
        return avgBeans;
    }

    /**
     * 获取时间总跨度
     *
     * @return
     */
    public long getTimeOffset() {
        long sum = MINUTES_OF_DAY;
        String[] openAndCloseTime = timeLineView.getOpenAndCloseTime();
        // The initial MINUTES_OF_DAY value is overwritten; the result is Utils.calcuSeconds
        // between the close time at index 1 and the open time at index 0.
        sum = Utils.calcuSeconds(openAndCloseTime[1], openAndCloseTime[0]);
        return sum;
    }


    /**
     * 获取时间相对开盘时间的偏移
     *
     * @param point
     * @return
     */
    public long getStartOffset(long point) {
        StringBuffer points;
        long offse;
        points = new StringBuffer();
        // The quote time is formatted by DataUtil.formatLongDate and measured from the view's
        // start date time, or, when that is null, from the start date DataUtil.getStartDate1
        // derives from the open and close times.
        points.append(DataUtil.formatLongDate(point));
        if(timeLineView.getmStartDateTime()!=null){
            offse = Utils.calcuSeconds1(points.toString(), timeLineView.getmStartDateTime());
        }else {
            offse = Utils.calcuSeconds1(points.toString(), DataUtil.getStartDate1(timeLineView.getOpenAndCloseTimeForIint()));
        }
        return offse;
    }

    /**
     * 判断时间是否在收盘之后
     * @param point
     * @return
     */
    public boolean isOverCloseTime(long point) {
        StringBuilder points = new StringBuilder();
        points.append(DataUtil.formatLongDate(point));
        // The offset is measured from the boundary returned by DataUtil.getNextDate; only a
        // positive offset counts as after close, so a time exactly on the boundary is kept.
        long offse = Utils.calcuSeconds1(points.toString(), DataUtil.getNextDate(timeLineView.getOpenAndCloseTimeForIint()));
        if(offse>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * @param sirst 起始时间
     * @param sec 结束时间
     * @return
     */
    public long getStartOffset(long sirst, long sec) {
        StringBuffer bufferStart;
        StringBuffer points;
        long offse;

        bufferStart = new StringBuffer();
        bufferStart.append(DataUtil.formatLongDate(sirst));

        points = new StringBuffer();
        points.append(DataUtil.formatLongDate(sec));
        // Gives the offset of sec measured from sirst, with both formatted the same way as in the
        // one-argument version.
        offse = Utils.calcuSeconds1(points.toString(), bufferStart.toString());

        return offse;
    }


    /**
     * 现价线计算(Old)
     *
     * @return
     */
    public List<AvgBean> calcLastPriceAvgLineForOld1() {
        // Walks startIndex through stopIndex inclusive and reads the price range from static
        // AvgBean fields, so it relies on another calc method having set them.
        operatorModel = timeLineView.getOperatorModel();
        int startIndex = operatorModel.getStartIndex();
        int stopIndex = operatorModel.getStopIndex();
        int count = operatorModel.getCount();
        int visibleCount = operatorModel.getVisibleCount();
        float maxValue = (float) AvgBean.maxValue;
        float minValue = (float) AvgBean.minValue;

        float startLastPriceX = 0;
        float startLastPriceY = 0;
        float stopLastPriceX = 0;
        int padding = 2;
        Rect avgLineFrame = timeLineView.getAvgLineFrame();
        int tBoxX = avgLineFrame.left;
        int tBoxY = avgLineFrame.top;
        int tBoxW = avgLineFrame.right;
        int tBoxH = avgLineFrame.bottom;
        float xPerPiexl = (float) (avgLineFrame.width() - 1) / MINUTES_OF_DAY;

        List<AvgBean> avgBeans = new ArrayList<AvgBean>();
        Min1QuoteData.Min1QuoteDataResponse.Min1Data md = null;
        AvgBean bean = null;
        for (int i = startIndex; i <= stopIndex; i++) {
            md = data.get(i);
            if (md == null) {
                continue;
            }
            bean = new AvgBean();
            if (i == startIndex) {
                // Starts two pixels inside the frame; every later point sits exactly xPerPiexl to
                // the right of the previous one, whatever its timestamp.
                startLastPriceX = tBoxX + padding;
                startLastPriceY = proportionShaftY1(md.getLastPrice(), maxValue,
                        minValue, tBoxY, tBoxH);
                padding++;
                ShowPointBean bean1 = new ShowPointBean(md, startLastPriceY);
                // The hover point is keyed by the x coordinate truncated to int, e.g. 12.7 becomes
                // 12.
                timeLineView.putFloatValues((int) startLastPriceX, bean1);
            } else {
                stopLastPriceX = startLastPriceX + xPerPiexl;
                float stopLastPriceY = proportionShaftY1(md.getLastPrice(), maxValue,
                        minValue, tBoxY, tBoxH);
                bean.setLastPrice(md.getLastPrice());
                bean.setLine(new Line(startLastPriceX, startLastPriceY,
                        stopLastPriceX, stopLastPriceY));
                startLastPriceX = stopLastPriceX;
                startLastPriceY = stopLastPriceY;
                ShowPointBean bean1 = new ShowPointBean(md, startLastPriceY);
                timeLineView.putFloatValues((int) startLastPriceX, bean1);
                avgBeans.add(bean);
            }
        }
        return avgBeans;
    }


    /**
     * 计算现价线，完成后通知绘制
     *
     * @return
     */
    public List<AvgBean> calcAndDrawAvgLine(final Handler handler) {
        // Starts a fresh network time fetch that is not waited for.
        getInternetDate();
        operatorModel = timeLineView.getOperatorModel();

        long[] values = findMostValues(data, 0, data.size() - 1, "getLastPrice");
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;
        if (values != null && values.length >= 2) {
            maxValue = values[0];
            minValue = values[1];
            AvgBean.maxValue = values[0];
            AvgBean.minValue = values[1];
        } else {
            return new ArrayList<AvgBean>();
        }
        float startLastPriceX = 0;
        float startLastPriceY = 0;
        Rect avgLineFrame = timeLineView.getAvgLineFrame();
        int tBoxX = avgLineFrame.left;
        int tBoxY = avgLineFrame.top;
        int tBoxW = avgLineFrame.right;
        int tBoxH = avgLineFrame.bottom;
        // x = left + offset * (width - 1) / span; for example width 401 and span 400 give 1 pixel
        // per unit, so an offset of 100 lands 100 pixels right of left; a zero span gives an
        // infinite scale rather than an exception because the division is done in float.
        float xPerPiexl = (float) (avgLineFrame.width() - 1) / getTimeOffset();
        List<AvgBean> avgBeans = new ArrayList<AvgBean>();
        int count = operatorModel.getCount();
        // Counts accepted points rather than list positions, so the first non-null quote before
        // close becomes the start point even if earlier entries were skipped.
        int i = 0;
        try {
            for (Min1QuoteData.Min1QuoteDataResponse.Min1Data md : data) {
                if (md == null) {
                    continue;
                }
                AvgBean bean = new AvgBean();
                if(!isOverCloseTime(md.getLastTime())){
                    if (i == 0) {
                        startLastPriceX = tBoxX + getStartOffset(md.getLastTime()) * xPerPiexl;
                        startLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                                minValue, tBoxY, tBoxH);
                        ShowPointBean bean1 = new ShowPointBean(md, startLastPriceY);
                        // Unlike calcLastPriceAvgLine, every drawn point, the start included, is
                        // registered for hover lookup.
                        timeLineView.putFloatValues((int) startLastPriceX, bean1);
                        i++;
                    } else {
                        float stopLastPriceX = tBoxX + getStartOffset(md.getLastTime()) * xPerPiexl;
                        float stopLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                                minValue, tBoxY, tBoxH);
                        ShowPointBean bean1 = new ShowPointBean(md, stopLastPriceY);
                        timeLineView.putFloatValues((int) stopLastPriceX, bean1);
                        bean.setLastTime(md.getLastTime());
                        bean.setLine(new Line(startLastPriceX, startLastPriceY,
                                stopLastPriceX, stopLastPriceY));
                        startLastPriceX = stopLastPriceX;
                        startLastPriceY = stopLastPriceY;
                        avgBeans.add(bean);
                    }
                }

            }
        } catch (Exception e) {
            // A failure part-way keeps the segments built so far; they are still returned and the
            // handler is still signalled.
            e.printStackTrace();
        }


        // Sent after the list is complete, so the receiving handler can draw the finished line.
        handler.sendEmptyMessage(0);


        return avgBeans;
    }


    /**
     * 根据新数据刷新现价线的最后一段
     *
     * @param md
     * @param bean
     * @return
     */
    public boolean refreshCoordinate(Min1QuoteData.Min1QuoteDataResponse.Min1Data md,
                                     List<AvgBean> bean) {
        // The range is recomputed with findMostValues1 over the current list, so a quote already
        // appended to data can widen it.
        long[] values = findMostValues1(data, "getLastPrice");
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;
        boolean isDraw = false;
        if (values != null && values.length >= 2) {
            maxValue = values[0];
            minValue = values[1];
            AvgBean.maxValue = values[0];
            AvgBean.minValue = values[1];
        } else {
            return isDraw;
        }
        Rect avgLineFrame = timeLineView.getAvgLineFrame();
        int tBoxX = avgLineFrame.left;
        int tBoxY = avgLineFrame.top;
        int tBoxW = avgLineFrame.right;
        int tBoxH = avgLineFrame.bottom;
        AvgBean tBean = new AvgBean();
        float xPerPiexl = (float) (avgLineFrame.width() - 1) / getTimeOffset();
        float stopLastPriceX = tBoxX + getStartOffset(md.getLastTime()) * xPerPiexl;
        float stopLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                minValue, tBoxY, tBoxH);
        // The list must hold at least one segment; an empty list makes bean.get(-1) throw
        // IndexOutOfBoundsException.
        int index = bean.size() - 1;
        AvgBean Line = bean.get(index);
        // A quote whose x falls left of the last segment's end changes nothing and returns false.
        if (stopLastPriceX >= Line.getLine().getStopXF()) {
            // With xPerPiexl 1.0 and the last end at x 100, a new x of 101.5 appends a segment
            // from 100, while 100.4 replaces the last segment, keeping its start and moving its
            // end.
            if (stopLastPriceX - Line.getLine().getStopXF() >= xPerPiexl) {
                tBean.setLine(new Line(Line.getLine().getStopXF(), Line
                        .getLine().getStopYF(), stopLastPriceX, stopLastPriceY));
                bean.add(tBean);
                ShowPointBean bean1 = new ShowPointBean(md, stopLastPriceY);
                timeLineView.putFloatValues((int) stopLastPriceX, bean1);
                isDraw = true;
            } else {
                tBean.setLine(new Line(Line.getLine().getStartXF(), Line.getLine()
                        .getStartYF(), stopLastPriceX, stopLastPriceY));
                bean.set(index, tBean);
                // The replacement has already been stored, but no redraw is requested when the
                // height is unchanged.
                if (Line.getLine().getStopYF() == stopLastPriceY) {
                    isDraw = false;
                } else {
                    ShowPointBean bean1 = new ShowPointBean(md, stopLastPriceY);
                    timeLineView.putFloatValues((int) stopLastPriceX, bean1);
                    isDraw = true;
                }
            }
        }
        return isDraw;
    }

    /**
     * 根据新数据刷新现价线最后一段的终点价格
     *
     * @param md
     * @param bean
     * @return
     */
    public boolean refreshCoordinate1(Min1QuoteData.Min1QuoteDataResponse.Min1Data md,
                                     List<AvgBean> bean) {
        int startIndex = operatorModel.getStartIndex();
        int stopIndex = operatorModel.getStopIndex();
        int count = operatorModel.getCount();
        // The range covers startIndex through count - 1 only, not the whole list.
        long[] values = findMostValues(data, startIndex, count - 1, "getLastPrice");
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;
        boolean isDraw = false;
        if (values != null && values.length >= 2) {
            maxValue = values[0];
            minValue = values[1];
            AvgBean.maxValue = values[0];
            AvgBean.minValue = values[1];
        } else {
            return isDraw;
        }
        Rect avgLineFrame = timeLineView.getAvgLineFrame();
        int left = avgLineFrame.left;
        int tBoxY = avgLineFrame.top;
        int tBoxH = avgLineFrame.bottom;
        AvgBean tBean = new AvgBean();
        List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> min1Datas = getData();
        Min1QuoteData.Min1QuoteDataResponse.Min1Data lastmd = min1Datas.get(min1Datas.size()-1);
        int index = bean.size() - 1;
        AvgBean Line = bean.get(index);
        // The quote only updates the line when its time is within 60 of the list's last quote,
        // e.g. 1000 and 1045 update while 1000 and 1061 do not; otherwise false is returned.
        if(Math.abs(md.getLastTime()-lastmd.getLastTime())<=60){
            float stopLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                    minValue, tBoxY, tBoxH);
            if(Line.getLine().getStopYF()==stopLastPriceY){
                isDraw = false;
            }else{
                // Only the end height moves; both x values are kept, and the updated list is
                // pushed to the view with setAvgLines, which refreshCoordinate does not do.
                tBean.setLine(new Line(Line.getLine().getStartXF(), Line.getLine()
                        .getStartYF(), Line.getLine().getStopXF(), stopLastPriceY));
                bean.set(index, tBean);
                timeLineView.setAvgLines(bean);
                ShowPointBean bean1 = new ShowPointBean(md, stopLastPriceY);
                // The hover point is keyed by the segment's existing end x, since that x does not
                // move.
                timeLineView.putFloatValues((int) Line.getLine()
                        .getStopXF(), bean1);
                isDraw = true;
            }
        }
        return isDraw;
    }

    /**
     * 现价线计算，各点按固定间距排列
     *
     * @return
     */
    public List<AvgBean> calcLastPriceAvgLineForOld() {
        // Ignores timestamps and the close time: a frame 410 wide gives a step of (410 - 10) / 40
        // = 10, placing points at left + 5, 15, 25 and so on.
        operatorModel = timeLineView.getOperatorModel();
        long[] values = findMostValues(data, 0, data.size() - 1, "getLastPrice");
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;
        if (values != null && values.length >= 2) {
            maxValue = values[0];
            minValue = values[1];
            AvgBean.maxValue = values[0];
            AvgBean.minValue = values[1];
        } else {
            return new ArrayList<AvgBean>();
        }
        float startLastPriceX = 0;
        float startLastPriceY = 0;
        float padding = 5;
        Rect avgLineFrame = timeLineView.getAvgLineFrame();
        int tBoxX = avgLineFrame.left;
        int tBoxY = avgLineFrame.top;
        int tBoxW = avgLineFrame.right;
        int tBoxH = avgLineFrame.bottom;
        float xPerPiexl = (float) (avgLineFrame.width() - 10) / MINUTES_OF_DAY;

        List<AvgBean> avgBeans = new ArrayList<AvgBean>();
        Min1QuoteData.Min1QuoteDataResponse.Min1Data md = null;
        AvgBean bean = null;
        int count = operatorModel.getCount();
        for (int i = 0; i < count; i++) {
            md = data.get(i);
            if (md == null) {
                continue;
            }
            bean = new AvgBean();
            if (i == 0) {
                startLastPriceX = tBoxX + padding;
                startLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                        minValue, tBoxY, tBoxH);
            } else {
                // padding builds up one step per quote, so the x of quote i is left + 5 + i *
                // xPerPiexl.
                padding += xPerPiexl;
                float stopLastPriceX = tBoxX + padding;
                float stopLastPriceY = proportionShaftY(md.getLastPrice(), maxValue,
                        minValue, tBoxY, tBoxH);
                bean.setLine(new Line(startLastPriceX, startLastPriceY,
                        stopLastPriceX, stopLastPriceY));
                startLastPriceX = stopLastPriceX;
                startLastPriceY = stopLastPriceY;
                avgBeans.add(bean);
            }
        }
        return avgBeans;
    }

}
