package com.welvibex.zq.activity;

/**
 * 推广邀请
 */
public class MyInvitationActivity extends BaseActivity {
}
