package com.bellalor.jiaoyijie.activity;

/**
 * 天涯社区
 */
public class TianYaActivity extends BaseActivity {

}
