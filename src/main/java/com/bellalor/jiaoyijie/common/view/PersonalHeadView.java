/*
 * Header view for the personal centre. It inflates personal_head and fills the avatar and name
 * from a UserInfoBean, or shows a logged-out label when there is none. The isclickable flag,
 * written through the overridden setClickable, is read only by UserOnclickListener. Together with
 * the current name text, that flag decides whether a tap on the name row opens PersonalFragment's
 * person-info page or its login page. setuserInfoToView refreshes the header after the user's
 * state changes.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.fragment.PersonalFragment;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 个人中心的头部的view
 *
 */
public class PersonalHeadView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout
            rl_head,
            rl_user,
            rl_user_username;

    private CircleImageView iv_user_head; //头像
    private TextView tv_user_username;  //名字
    /**
     * Set to true when the bean is null at construction or setuserInfoToView receives null, and
     * false when a bean is given at construction.
     */
    private boolean isclickable;   //标记用户是否登录
    /**
     * Value in dp; it is converted to pixels with Utils.dip2px before use.
     */
    private final int HEAD_BORDER_WIDTH = 2;//个人中心头像边框宽度

    private PersonalFragment pFragment;
    private UserInfoBean userInfoBean;

    /**
     * A null userInfoBean builds the logged-out header.
     */
    public PersonalHeadView(Context context, UserInfoBean userInfoBean) {
        super(context);
        this.userInfoBean = userInfoBean;
        initView(context);
    }

    /**
     * 获得是否被点击
     */
    @Override
    public boolean isClickable() {
        // Always reports true; the value passed to setClickable is kept only in isclickable.
        return true;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Stores the flag without calling super, so the View's own clickable state is not changed
        // by this call.
        this.isclickable = clickable;
    }

    /**
     * 设置样式
     */
    public void setViewStyle(String skinStyle) {
        // Both skin values do the same thing: the default avatar is reset only when no bean was
        // given, and a loaded avatar is left alone.
        if (skinStyle.equals("1")) {
            if (userInfoBean == null)
                iv_user_head.setImageResource(R.drawable.person_head);
        } else {
            if (userInfoBean == null)
                iv_user_head.setImageResource(R.drawable.person_head);
        }
    }

    private void initView(Context context) {
        // Every navigation call made by this header goes to this PersonalFragment instance, which
        // is created with the view.
        pFragment = new PersonalFragment();
        mContext = context;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //获取头部layout
        rl_head = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.personal_head, null);

        addView(rl_head, lp);

        rl_user = (RelativeLayout) rl_head.findViewById(R.id.rl_person_user);
        //ImageView编程自定义
        iv_user_head = (CircleImageView) rl_user.findViewById(R.id.iv_person_user_head);
        //设置边框宽度
        iv_user_head.setBorderWidth(Utils.dip2px(mContext, HEAD_BORDER_WIDTH));
        //头像点击显示个人信息
        iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pFragment.toPersonInfoFragment();
            }
        });
        //用户名
        tv_user_username = (TextView) rl_head.findViewById(R.id.tv_person_username);
        //默认未登录状态
        rl_user_username = (RelativeLayout) rl_head.findViewById(R.id.rl_person_username);
        if (userInfoBean == null)
            setClickable(true);
        else
            setClickable(false);

        rl_user_username.setOnClickListener(new UserOnclickListener());
        //读取当前存储的用户信息，
        if (userInfoBean != null && userInfoBean.getUsername() != null && !userInfoBean.getUsername().equals("")) {
            Log.i("test", "修改后的userinfoBean" + userInfoBean);
            String url = userInfoBean.getAvatar_url();
            // An avatar URL that is null or empty falls back to the bundled person_head drawable;
            // person_head is also passed to downLoadImg for its own use.
            if (url != null && !TextUtils.isEmpty(url)) {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_user_head, url,R.drawable.person_head);
            } else {
                iv_user_head.setImageResource(R.drawable.person_head);
            }
            // A null or empty nickname shows the username instead.
            if (TextUtils.isEmpty(userInfoBean.getNick_name()))
                tv_user_username.setText(userInfoBean.getUsername());
            else
                tv_user_username.setText(userInfoBean.getNick_name());
        } else {
            //未登录状态显示默认的head
            tv_user_username.setText("点击登录");
        }
    }

    /**
     * 显示用户名和头像
     */
    public void setuserInfoToView(UserInfoBean data) {
        // Non-null data shows the nickname when Utils.notEmpty accepts it, and otherwise the
        // username. In that case isclickable keeps its previous value. Null data restores the
        // logged-out label and avatar and sets isclickable to true.
        if (data != null) {
            if (Utils.notEmpty(data.getNick_name())) {
                tv_user_username.setText(data.getNick_name());
            } else {
                tv_user_username.setText(data.getUsername());
            }
            String url = data.getAvatar_url();
            if (url != null && !TextUtils.isEmpty(url)) {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_user_head, url,R.drawable.person_head);
            } else {
                iv_user_head.setImageResource(R.drawable.person_head);
            }
            tv_user_username.setClickable(false);
        } else {
            //未登录状态显示默认的head
            tv_user_username.setText("点击登录");
            iv_user_head.setImageResource(R.drawable.person_head);
            tv_user_username.setClickable(true);
            iv_user_head.setClickable(true);

            setClickable(true);
        }
    }

    /**
     * Handles taps on the name row.
     */
    class UserOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The login page is reached only when isclickable is false and the name text equals
            // the logged-out label. Every other case opens the person-info page.
            if (isclickable)
                pFragment.toPersonInfoFragment();
            else if (!tv_user_username.getText().equals("点击登录"))
                pFragment.toPersonInfoFragment();
            else
                pFragment.toLoginFragment();
        }
    }
}
