/*
 * Gathers string keys, action-style names and numeric codes that other classes share. Nearly every
 * field is a final compile-time constant. Several keys share one value: ID, VOD_ID and
 * ModuleData.Id all read "id", and TITLE, VOD_TITLE and Share_TITLE all read "title". Two such
 * keys used in the same map therefore address one entry. The two REFRESH_ strings are the only
 * fields that are not final.
 */
package com.zenbefen.android.community.constants;

public class Constants {
    public static final int DETAULT_COUNT = 20;


    public static final String IS_REVEIVE_NOTIFY = "is_receive_notify";

    public static final String IS_NIGHT_MODE = "is_night_mode";
    public static final String FAILED = "failed";
    public static final String SUCCESS = "success";

    public static final String SHARE_ACTION_COLLECT = "share_action_collect";
    public static final String SHARE_ACTION_CHANGE_FONT = "share_action_change_font";

    public static final String Share_COLLECT_STATE = "share_collect_state";


    public static final String SHare_CUSTOM_FROM = "share_from";
    public static final String SIGN = "sign";
    public static final String Share_FROM_FULL_VIDEO = "from_full_video";

    public static final String MXU_PARAMS = "mxu_params";

    public static final String M_LOGIN = ".login";
    public static final String M_MAIN = ".main";
    public static final String M_UCENTER = ".ucenter";
    public static final String M_LOGIN_BY_PHONE = ".loginbyphone";
    public static final String M_CHECKTEL = ".checkphone";
    public static final String M_CONFIRMTEL = ".confirmtel";
    public static final String M_SET_PASSWORD = ".setpwd";


    /**
     * The value differs from BEAN's "serializable_bean", so the two can be stored side by side.
     */
    public static final String VOD_BEAN = "vod_bean"; //Vod数据传递的Bean
    public static final String VOD_ID = "id";
    public static final String VOD_TITLE = "title";
    public static final String VOD_COLUMN_ID = "column_id";
    /**
     * Overlaps here and below: VOD_CONTENT_URL equals Share_CONTENT_URL, VOD_CONTENT_FROMID equals
     * CONTENT_FROMID, VOD_PIC_URL equals Share_IMG_URL, and VOD_COLUMN_ID equals
     * COMMENT_COLUMN_ID.
     */
    public static final String VOD_PUBLISH_TIME = "publish_time";
    public static final String VOD_CONTENT_URL = "content_url";
    public static final String VOD_MODULE_ID = "module_id";
    public static final String VOD_CONTENT_FROMID = "content_fromid";
    public static final String VOD_TIME_STAMP = "timestamp";

    public static final String VOD_BUNDLE_ID = "bundle_id";
    public static final String VOD_SHARE_MAP = "share_map";
    public static final String VOD_URL = "url";
    public static final String VOD_DURATION = "duration";
    public static final String VOD_VIDEO_ID = "video_id";
    public static final String VOD_RATIO_WIDTH = "ratio_width";
    public static final String VOD_RATIO_HEIGHT = "ratio_height";
    public static final String VOD_NAME = "name";
    public static final String VOD_PIC_URL = "pic_url";
    public static final String VOD_IS_AUDIO = "is_audio";
    public static final String VOD_LOGO_URL = "logo_url";


    public static final String ORDER_PAY_URL = "ORDER_PAY_URL";

    public static final String COMMENT_CONTENT_ID = "content_id";
    public static final String COMMENT_TITLE = "content_title";
    public static final String COMMENT_APP_ID = "app_uniqueid";
    public static final String COMMENT_MOD_ID = "mod_uniqueid";
    /**
     * COMMENT_CONTENT and Share_CONTENT both read "content". COMMENT_CONTENT_ID ("content_id") and
     * COMMENT_CONTENTID ("contentid") differ only by the underscore.
     */
    public static final String COMMENT_CONTENT = "content";
    public static final String COMMENT_FID = "fid";
    public static final String COMMENT_CID = "cid";
    public static final String COMMENT_SIGN = "sign";
    public static final String COMMENT_COLUMN_ID = "column_id";
    public static final String COMMENT_CMID = "cmid";
    public static final String COMMENT_CONTENTID = "contentid";

    public static final String COMMENT_ACTION_PRAISE = "comment_action_parise";
    public static final String COMMENT_ACTION_COMMENT = "comment_action_comment";
    public static final String COMMENT_ACTION_REPORT = "comment_action_report";


    public static final String AD_BEAN = "AD_BEAN";
    public static final String AD_FORCE = "AD_FORCE";
    public static final String AD_FORCESHOW = "AD_FORCESHOW";
    public static final String AD_TIME = "AD_TIME";
    public static final String AD_IMG = "AD_IMG";
    /**
     * The ad event codes are the strings "1" to "4", so they compare as text: the int 2 never
     * equals AD_CLICK, and a check must use equals, not ==.
     */
    public static final String AD_CLICK = "2";
    public static final String AD_SHOW = "1";
    public static final String AD_LOAD_SUCCESS = "3";
    public static final String AD_LOAD_FAIL = "4";
    public static final String AD_ISOVER = "AD_ISOVER";

    /**
     * 左右滑动的返回距离
     */
    public static final int LEFT_RIGHT_DISTANCE = 50;


    public static final String HIDE_ACTIONBAR = "HIDE_ACTIONBAR";
    public static final String ISPUSH = "ispush";

    public final static String CONTENT_FROMID = "content_fromid";
    /**
     * Dot-qualified action names; whatever code sends one and whatever code matches it must use
     * this exact string.
     */
    public static final String SLIDE_ACTION = "com.zenbefen.android.factory.main.SLIDE_ACTION";
    public static final String ClearAllSecondActivity = "com.zenbefen.android.app.clearall";


    public static final String MYSTYLEURL = "myStyleUrl";
    public static final String MYFONTURL = "myFontUrl";


    public static final String SHARE_BITMAP = "bitmap";
    public static final String Share_TITLE = "title";
    public static final String Share_MODULE = "module";
    public static final String Share_CONTENT = "content";
    public static final String Share_IMG_PATH = "pic_path";
    public static final String Share_IMG_URL = "pic_url";
    public static final String Share_CONTENT_URL = "content_url";
    public static final String Share_SHOW_OTHER_MENU = "show_other_menu";

    /**
     * Not final, so it is not inlined like its neighbours; every read sees the current field
     * value, including any reassignment.
     */
    public static String REFRESH_MODULE_LIST = "com.zenbefen.android.wuxiwireless.REFRESH_MODULE_LIST";
    public static String REFRESH_MIXTYPETWO_COLUMN = "com.zenbefen.android.factory.MixTypeTwoFragment.REFRESH_MIXTYPETWO_COLUMN";


    public static final String LAT_KEY = "latitude";
    public static final String LNG_KEY = "longitude";
    public static final String EXTRA = "extra";
    public static final String INDEX = "index";
    public static final String TITLE = "title";

    public static final String ID = "id";

    public static final String BEAN = "serializable_bean";


    public static final String OUTLINK = "outLink";
    // 使用的接口标记
    public static final String API = "api";

    // 百度地图定位信息
    public static final String BAIDU_LATITUDE = "baidu_latitude";
    public static final String BAIDU_LONGITUDE = "baidu_longitude";

    // 最新的地址信息
    public static final String ADDRESS = "address";

    public static final String LIFE = "life";

    // 支付结果
    public static final int ORDER_PAY_SUCCESS = 1;
    public static final int ORDER_PAY_FAIL = 0;
    public static final int ORDER_PAY_CANCLE = -1;


    public static final String ORDER_NUMBER = "ORDER_NUMBER"; // 订单号
    public static final String ORDER_PRICE = "ORDER_PRICE"; // 订单价格
    public static final String ORDER_PAY_TITLE = "ORDER_PAY_TITLE"; // 支付页面标题

    public static final String ORDER_INFO = "ORDER_INFO"; // 支付项目信息
    public static final String ORDER_PAY_TYPE_LIST = "ORDER_PAY_TYPE_LIST"; // 支付方式信息

    public static final int ORDER_REQUESTCODE = 1001;

    // 微博授权信息
    public static final String SINA_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    // 草稿箱的sign
    public static final String SIGN_OFDRAFT = "sign_of_draft";

    // 支付回调地址
    public static final String Pay_CancleUrl = "cancelUrl";
    public static final String Pay_ErrorUrl = "errorUrl";

    public static final String Pay_SuccessUrl = "successUrl";
}
