/*
 * Each constant pairs a mipmap icon resource with the title shown on that profile menu row;
 * MenuAdapter reads both public fields when binding.
 */
package com.app.learning.english.mine.model;

import com.app.learning.english.R;

/**
 * 菜单项
 *
 */

public enum  MenuItem {

    Collect(R.mipmap.mine_menu_collection_icon_1,"收藏夹"),
    PrivacyProtocol(R.mipmap.mine_menu_privacy_protocol_icon,"隐私协议"),
    UserProtocol(R.mipmap.mine_menu_user_protocol_icon,"用户协议"),
    AppVersion(R.mipmap.mine_menu_version_icon,"版本更新"),
    Help(R.mipmap.mine_menu_version_icon,"帮助与反馈"),
    SignOut(R.mipmap.mine_menu_sign_out_icon,"退出登录");

    public int iconRes;

    public String title;

    MenuItem(int iconRes,String title){
        this.iconRes = iconRes;
        this.title = title;
    }
}
