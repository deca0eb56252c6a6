/*
 * Hosts a CommunityFragment for the module passed in the intent's "module" extra. Before that, it
 * writes the logged-in member id, or an empty string, into Variable's static token and user id
 * fields, which code elsewhere reads. Of the home-event callbacks, only toHome acts: it finishes
 * the activity. The rest do nothing, and isMenuOpen always reports false.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.os.Bundle;

import com.alsavo.baseui.activity.DDBaseSimpleActivity;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.zenbefen.android.community.base.HomeEvent;
import com.zenbefen.android.community.constants.Variable;
import com.zenbefen.android.factory.util.CommunityInitUtils;

public class CommunityActivity extends DDBaseSimpleActivity implements DDHomeEvent, HomeEvent {
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity);
        mContext = this;
        // The member id fills both the token and the user id. When logged out, both are emptied,
        // so an earlier user's id does not stay in the statics.
        if (DDMemberManager.isLogin()) {
            String memberId = DDMemberManager.getMemberId();
            Variable.SETTING_USER_TOKEN = memberId;
            Variable.SETTING_USER_ID = memberId;
        } else {
            Variable.SETTING_USER_TOKEN = "";
            Variable.SETTING_USER_ID = "";
        }
        // With no module, nothing is initialised or shown except a toast, and the activity stays
        // open over an empty layout.
        DDModule module = (DDModule) getIntent().getSerializableExtra("module");
        if (module != null) {
            CommunityInitUtils.init(mContext, module);
            Bundle arguments = new Bundle();
            arguments.putString("sign", "bbs");
            arguments.putSerializable("module", module);
            CommunityFragment community = new CommunityFragment();
            community.setArguments(arguments);
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // rather than throwing.
            getSupportFragmentManager().beginTransaction().add(R.id.view_layout, community).commitAllowingStateLoss();
        } else {
            DDToast.showToast(mContext, "模块未配置");
        }
    }

    @Override
    protected void left2Right() {

    }

    @Override
    public void toHome() {
        finish();
    }

    @Override
    public void gotoChild(Bundle bundle) {
    }

    @Override
    public boolean isMenuOpen() {
        return false;
    }

    @Override
    public void rightClick() {
    }

    @Override
    public void switchModule(DDModule module) {

    }

    @Override
    public void moduleLeftClick() {

    }

    @Override
    public void moduleRightClick() {

    }
}
