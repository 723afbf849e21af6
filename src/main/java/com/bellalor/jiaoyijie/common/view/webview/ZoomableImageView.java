/*
 * Keeps one Matrix for the image. fitImage resets it to fit and centre whenever the bitmap or the
 * view size changes. The pinch and drag handlers post further scales and moves onto it, and each
 * is followed by applyMatrix, which pulls the image back into place. Every touch goes first to a
 * ScaleGestureDetector, then to a GestureDetector, and the view claims every touch.
 */
package com.bellalor.jiaoyijie.common.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: the image starts fitted and centred; two fingers zoom it up to 4 times that size,
 * one finger moves a zoomed image, and a single tap goes to the OnImageTouchedListener.
 */
public class ZoomableImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final Matrix mMatrix = new Matrix();
	private final float[] mValues = new float[9];
	/**
	 * The scale that fits the whole image, used as the zoom floor, with 4 times it as the ceiling.
	 * For example, a 2000px-wide image in a 1000px view gives 0.5, so zoom stays between 0.5 and
	 * 2.
	 */
	private float mFitScale = 1f;
	private OnImageTouchedListener mListener;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public ZoomableImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The MATRIX scale type makes the ImageView draw through setImageMatrix, which every
		// change below relies on.
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						mMatrix.getValues(mValues);
						// Scaling is always uniform, so the x scale stands for both axes.
						float scale = mValues[Matrix.MSCALE_X];
						float target = Math.max(mFitScale,
								Math.min(scale * detector.getScaleFactor(), mFitScale * MAX_ZOOM));
						// Posts the ratio of target to current scale around the pinch centre. For
						// example, with fit 0.5, current 1.8 and factor 1.5, the target is
						// min(2.7, 2) = 2 and the posted ratio is 2/1.8, about 1.11.
						mMatrix.postScale(target / scale, target / scale, detector.getFocusX(),
								detector.getFocusY());
						applyMatrix();
						return true;
					}
				});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mListener != null) {
					mListener.onImageTouched();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX and distanceY are the old position minus the new, hence the negation.
				// applyMatrix then cancels any move along a side that fits inside the view, so a
				// fitted image stays put.
				mMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}
		});
	}

	public void setOnImageTouchedListener(OnImageTouchedListener listener) {
		mListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Refits on each new bitmap, which drops the zoom and offset of the previous image.
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Before the first layout, width and height are 0 and fitImage returns early from
		// setImageBitmap. The fit happens here once the size is known.
		fitImage();
	}

	private void fitImage() {
		Drawable d = getDrawable();
		// Guards the divisions below. A drawable with no intrinsic size, such as a ColorDrawable
		// reporting -1, leaves the matrix as it was.
		if (d == null || getWidth() == 0 || getHeight() == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// Takes the smaller ratio so the whole image fits. For example, a 1080x1920 view and a
		// 2000x1000 image give min(0.54, 1.92) = 0.54.
		mFitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		mMatrix.setScale(mFitScale, mFitScale);
		// Splits the leftover space evenly. In the example above, 1000 × 0.54 = 540 tall leaves
		// (1920 - 540) / 2 = 690 above the image.
		mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2f, (getHeight() - dh * mFitScale) / 2f);
		setImageMatrix(mMatrix);
	}

	/**
	 * Keeps the image centred along a side where it is smaller than the view, and without a gap
	 * at the edges along a side where it is larger.
	 */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Mapping the drawable's bounds through the matrix gives where the image now lies in view
		// coordinates.
		mMatrix.mapRect(rect);
		mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()),
				offset(rect.top, rect.bottom, getHeight()));
		setImageMatrix(mMatrix);
	}

	private static float offset(float start, float end, int size) {
		// When the image is no larger than the view on this side, it is shifted to sit centred.
		// For example, start 100 and end 500 in a 1000 view give (1000 - 400) / 2 - 100 = 200,
		// moving it to 300..700.
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event, and returning true keeps the rest of the gesture coming
		// to this view.
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}
