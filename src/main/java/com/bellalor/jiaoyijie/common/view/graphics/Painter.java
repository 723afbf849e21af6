/*
 * Static helpers that draw onto a caller's Canvas. The helpers that change style, dash or alpha
 * work on a copy of the given Paint, so the caller's Paint keeps its settings. Lines come as
 * single Line objects, arrays or lists, and K-line bars come as KLineModel lists that carry their
 * own colours.
 */
package com.bellalor.jiaoyijie.common.view.graphics;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bellalor.jiaoyijie.common.view.graphics.model.KLineModel;

import java.util.List;

/**
 * 行情图的绘制工具：线段、虚线、矩形、K线和两条折线之间的带状区域。空的线段跳过。
 */
public class Painter {

	/** K线样式：空心实体 */
	private static final int KLINE_HOLLOW = 1;

	/** 按整像素画线段 */
	public static void paintLine(Line line, Paint paint, Canvas canvas) {
		if (line == null) {
			return;
		}
		// Truncated ends: a line from 10.9 to 20.9 is drawn from 10 to 20.
		canvas.drawLine(line.getStartX(), line.getStartY(), line.getStopX(), line.getStopY(), paint);
	}

	/** 按浮点坐标画线段 */
	public static void paintLineF(Line line, Paint paint, Canvas canvas) {
		if (line == null) {
			return;
		}
		canvas.drawLine(line.getStartXF(), line.getStartYF(), line.getStopXF(), line.getStopYF(), paint);
	}

	public static void paintLines(Line[] lines, Paint paint, Canvas canvas) {
		if (lines == null) {
			return;
		}
		for (Line line : lines) {
			paintLine(line, paint, canvas);
		}
	}

	public static void paintLines(List<Line> lines, Paint paint, Canvas canvas) {
		if (lines == null) {
			return;
		}
		// Unlike the array overload, the list overload draws at float coordinates, so sub-pixel
		// ends are kept.
		for (Line line : lines) {
			paintLineF(line, paint, canvas);
		}
	}

	/** 虚线 */
	public static void paintBrokenLine(Line line, Paint paint, Canvas canvas) {
		if (line == null) {
			return;
		}
		// Works on a copy, so the caller's paint does not come back dashed or set to stroke.
		Paint dashPaint = new Paint(paint);
		dashPaint.setStyle(Paint.Style.STROKE);
		// Dashes 5 units long with 5-unit gaps, starting at phase 0.
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		Path path = new Path();
		path.moveTo(line.getStartXF(), line.getStartYF());
		path.lineTo(line.getStopXF(), line.getStopYF());
		canvas.drawPath(path, dashPaint);
	}

	public static void paintBrokenLines(Line[] lines, Paint paint, Canvas canvas) {
		if (lines == null) {
			return;
		}
		for (Line line : lines) {
			paintBrokenLine(line, paint, canvas);
		}
	}

	public static void paintRect(Rect rect, Paint paint, Canvas canvas) {
		canvas.drawRect(rect, paint);
	}

	public static void paintRectF(RectF rect, Paint paint, Canvas canvas) {
		canvas.drawRect(rect, paint);
	}

	/**
	 * 画K线：影线加实体，颜色取自各模型。type 为 KLINE_HOLLOW 时实体空心，否则实心；
	 * 开收相等的实体画成 klineRatio 宽的横线。
	 */
	public static void paintKLine(int type, Paint paint, Canvas canvas, List<KLineModel> models, int klineRatio) {
		if (models == null) {
			return;
		}
		// Works on a copy because colour and style are changed for each model.
		Paint p = new Paint(paint);
		for (KLineModel model : models) {
			if (model == null) {
				continue;
			}
			p.setColor(model.getColor());
			// The shadow is always stroked, whatever style the body uses.
			p.setStyle(Paint.Style.STROKE);
			paintLine(model.getLine(), p, canvas);
			Rect rect = model.getkRect();
			// Rect coordinates are ints, so a height under 1 means top equals bottom, or is
			// inverted. For example, left 40 with klineRatio 8 draws from x 40 to 48 along the
			// top.
			if (rect.height() < 1) {
				canvas.drawLine(rect.left, rect.top, rect.left + klineRatio, rect.top, p);
				continue;
			}
			// The style is set again for each body because the shadow above left it at STROKE.
			p.setStyle(type == KLINE_HOLLOW ? Paint.Style.STROKE : Paint.Style.FILL);
			canvas.drawRect(rect, p);
		}
	}

	/** 用半透明的画笔颜色填充两条折线之间的区域 */
	public static void paintTwoLines(List<Line> first, List<Line> second, Paint paint, Canvas canvas) {
		// A null or empty list on either side draws nothing.
		if (first == null || second == null || first.isEmpty() || second.isEmpty()) {
			return;
		}
		Path path = new Path();
		// The outline follows first through each stop point, then runs back along second in
		// reverse, from each segment's stop to its start, and closes. For example, first A→B→C and
		// second D→E→F give A,B,C,F,E,E,D, then back to A.
		path.moveTo(first.get(0).getStartXF(), first.get(0).getStartYF());
		for (Line line : first) {
			path.lineTo(line.getStopXF(), line.getStopYF());
		}
		for (int i = second.size() - 1; i >= 0; i--) {
			Line line = second.get(i);
			path.lineTo(line.getStopXF(), line.getStopYF());
			path.lineTo(line.getStartXF(), line.getStartYF());
		}
		path.close();
		Paint fill = new Paint(paint);
		fill.setStyle(Paint.Style.FILL);
		// An alpha of 0x40 is 64 out of 255, about a quarter opaque, and it replaces any alpha in
		// the caller's colour.
		fill.setAlpha(0x40);
		canvas.drawPath(path, fill);
	}
}
