/*
 * Declares the operations of a password entry view: registering a GridPasswordView change
 * listener, choosing the input type, reading, setting and clearing the text, and showing, hiding
 * or toggling it.
 */
package com.bellalor.jiaoyijie.transaction.view;

interface PasswordView {
    /**
     * 设置监听器
     */
	 public void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);
    /**
     * 设置正文的文本框类型
     */
    public void setPasswordType(PasswordType passwordType);

    /**
     * 获取正文内容
     */
    public String getPassWord();

    /**
     * 设置正文
     */
    public void setPassword(String password);

    /**
     * 清除正文
     */
    public void clearPassword();

    /**
     * 显示密码可见还是不可见
     */
    public void setPasswordVisibility(boolean visible);

    /**
     * 切换视图/不可视
     */
    public void togglePasswordVisibility();
}
