package com.tencent.tmgp.zrd.cszqyszqytxyyb.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

/**
 * 微信入口activity
 */
public class WXEntryActivity extends YSDKWXEntryActivity
{
}
