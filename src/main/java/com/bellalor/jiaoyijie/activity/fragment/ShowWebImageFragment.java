package com.bellalor.jiaoyijie.activity.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.common.view.webview.OnImageTouchedListener;
import com.bellalor.jiaoyijie.common.view.webview.ZoomableImageView;

/**
 * Shows a bitmap in a zoomable image view and goes back when the image is tapped. The caller must
 * pass in the bitmap with setmBitmap before the view is built, because initView hands whatever
 * mBitmap holds at that moment to the image view.
 */
public class ShowWebImageFragment extends BaseFragment implements OnImageTouchedListener {

    private static final boolean Debug = true;

    private static final String TAG = ShowWebImageFragment.class
            .getSimpleName();

    private Bitmap mBitmap = null;

    private ZoomableImageView mZoomableImageView = null;

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        addScreen();
        // Locks the activity to portrait before the base onCreate runs.
        mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        mZoomableImageView = (ZoomableImageView) view.findViewById(R.id.show_webimage_imageview);
        // Null unless setmBitmap was called earlier. Later calls to setmBitmap only change the
        // field, not the image already shown.
        mZoomableImageView.setImageBitmap(mBitmap);
        mZoomableImageView.setOnImageTouchedListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.wg_show_webimage;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        super.onUpdateUI(taskId, data);
    }

    /**
     * Called through the listener registered in initView; tapping the image closes this screen.
     */
    @Override
    public void onImageTouched() {
        mOwnActivity.goBack();
    }
}
