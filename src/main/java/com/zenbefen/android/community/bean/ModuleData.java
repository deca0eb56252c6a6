/*
 * Holds string keys for module configuration, each public static final, so each is a compile-time
 * constant that Java copies into any class reading it. Most are built as Attrs plus a slash and a
 * name, giving values such as "attrs/columnHeight". A few, like Sign, Ui, Id, Name, Pic, API and
 * WebUrl, carry no prefix. The class has no methods or instance state. Changing a value changes
 * the key every caller looks up, but a caller compiled against the old value keeps the old string
 * until it is rebuilt.
 */
package com.zenbefen.android.community.bean;

public class ModuleData {
    /**
     * Written as the literal "attrs/title_center", which equals Attrs + "/title_center" but is not
     * tied to Attrs, so editing Attrs leaves this key unchanged.
     */
    public static final String Title_Center = "attrs/title_center";
    /**
     * Same value as Constants.SIGN and Constants.COMMENT_SIGN, so if used in one map these keys
     * address the same entry.
     */
    public static final String Sign = "sign";
    public static final String Ui = "ui";
    /**
     * Attrs is both a key itself and the prefix of the derived keys. Each derived key is a
     * constant expression, for example ColumnHeight folds to "attrs/columnHeight", so editing this
     * value renames all of them together.
     */
    public static final String Attrs = "attrs";
    public static final String ColumnHeight = Attrs + "/columnHeight";
    public static final String ShouldShowSlideTitle = Attrs + "/shouldShowSlideTitle";
    public static final String ShouldShowNavLogo = Attrs + "/shouldShowNavLogo";
    //是否打开顶级栏目
    public static final String OpenColumn = Attrs + "/openColumn";
    public static final String OpenColumnSort = Attrs + "/openColumnSort";

    //阅读模式选择
    public static final String ModulePagerStyle = Attrs + "/modulePagerStyle";
    public static final String TitleColor = Attrs + "/titleColor";

    //模块分类标题栏
    public static final String ColumnStyle = Attrs + "/columnStyle";
    public static final String ColumnFontColor = Attrs + "/columnFontColor";
    public static final String ColumnFontSize = Attrs + "/columnFontSize";
    /**
     * Lookups match the value, not the constant name, so this one is the all-lowercase
     * "attrs/defaultpager".
     */
    public static final String defaultpager = Attrs + "/defaultpager";
    public static final String ColumnLocalCity = Attrs + "/columnLocalCity";
    public static final String TitleBgColor = Attrs + "/titleBgColor";
    //模块整体背景色
    public static final String ListBackground = Attrs + "/listBackground";
    //各个模块的列表背景色
    public static final String ColumnBackgroundColor = Attrs + "/columnBackgroundColor";
    public static final String SubColumnBackgroundColor = Attrs + "/subColumnBackgroundColor";
    //各个模块的列表背景色透明度
    public static final String ColumnBackgroundColorAlpha = Attrs + "/columnBackgroundColorAlpha";
    public static final String SubColumnBackgroundColorAlpha = Attrs + "/subColumnBackgroundColorAlpha";
    public static final String ShowTitle = Attrs + "/showTitle";
    //栏目选中后样式
    public static final String ColumnCheckedBackgroundColor = Attrs + "/columnCheckedBackgroundColor";
    public static final String ColumnCheckedBackgroundColorAlpha = Attrs + "/columnCheckedBackgroundColorAlpha";
    //模块首页样式控制
    public static final String Index_Content = Attrs + "/index_content";
    public static final String ShowWeather = Attrs + "/showWeather";
    public static final String ColumnSpace = Attrs + "/columnSpace";
    public static final String SlideHeight = Attrs + "/slideHeight";
    public static final String ShowSlide = Attrs + "/showSlide";
    //设置是否开启分享
    public static final String IsOpenShare = Attrs + "/isOpenShare";
    public static final String TitleTextSize = Attrs + "/titleTextSize";
    public static final String BriefTextSize = Attrs + "/briefTextSize";
    public static final String BriefColor = Attrs + "/briefColor";
    //模块分类自定义入口
    public static final String showModuleCustomization = Attrs + "/showModuleCustomization";

    public static final String Module_Type = Attrs + "/module_type";
    public static final String ModuleIsLevel2 = Attrs + "/moduleIsLevel2";
    public static final String ModuleDetailSlide = Attrs + "/moduleDetailSlide";
    public static final String ShowBrief = Attrs + "/showBrief";
    public static final String ShowTime = Attrs + "/showTime";
    public static final String ShowViews = Attrs + "/showViews";
    public static final String ShowNumRow = Attrs + "/showNumRow";
    public static final String SlideTitleBold = Attrs + "/slideTitleBold";
    public static final String IsOpenHeader = Attrs + "/isOpenHeader";
    //橱窗标题字号字间距
    public static final String TitleTextLeading = Attrs + "/titleTextLeading";
    public static final String TitleLines = Attrs + "/titleLines";
    public static final String TitleBgAlpha = Attrs + "/titleBgAlpha";
    // 橱窗摘要字号字间距
    public static final String BriefTextLeading = Attrs + "/briefTextLeading";
    public static final String BriefLines = Attrs + "/briefLines";
    public static final String DraftMore = Attrs + "/draftMore";
    public static final String IsOpenComment = Attrs + "/isOpenComment";
    public static final String CanSubscribe = Attrs + "/canSubscribe";
    public static final String NavBarBackground = Attrs + "/navBarBackground";
    //设置导航栏的标题
    public static final String NavBarTitle = Attrs + "/navBarTitle";
    //设置导航栏标题颜色
    public static final String NavBarTitleColor = Attrs + "/navBarTitleColor";
    //设置导航栏的图标
    public static final String NavBarShortCut = Attrs + "/navBarShortCut";
    public static final String WidthHeightPercent = Attrs + "/widthHeightPercent";

    public static final String tabar_navi = Attrs + "/tabar_navi";

    //页头限制
    public static final String SpecialColumnLimitNum = Attrs + "/specialColumnLimit";
    /**
     * Unlike its camel-case neighbours, the value keeps a capital S after the slash:
     * "attrs/SpecialColumnShortCut".
     */
    public static final String SpecialColumnShortCut = Attrs + "/SpecialColumnShortCut";
    public static final String ShowOrderFunctions = Attrs + "/showOrderFunctions";


    // 设置不随分类变化的橱窗是否显示分类
    public static final String ForceShowTitle = Attrs + "/forceShowTitle";

    //  设置橱窗封面栏目
    public static final String showCoverColumn = Attrs + "/showCoverColumn";

    public static final String CornerPicLocation = Attrs + "/cornerPicLocation";

    // 设置图片比例
    public static final String imageHeightAsWidthRatio = Attrs + "/imageHeightAsWidthRatio";
    // 设置图片宽度是屏幕的几分之几
    public static final String imageWidthAsScreenRatio = Attrs + "/imageWidthAsScreenRatio";


    //设置排版是否平分栏目
    public static final String ColumnAverage = Attrs + "/columnAverage";

    //设置地图排序
    public static final String mapShouldFirst = Attrs + "/mapShouldFirst";

    public static final String ContributeListStyle = Attrs + "/contributeListStyle";
    /**
     * Snake case here, giving "attrs/need_contribute_login"; string keys match exactly, so a
     * camel-case spelling would miss it.
     */
    public static final String NeedContributeLogin = Attrs + "/need_contribute_login";

    //分享定制
    public static final String SHARE_SET_TITLE = Attrs + "/shareSetTitle";
    public static final String SHARE_SET_BRIEF = Attrs + "/shareSetBrief";
    public static final String SHARE_SET_LINK = Attrs + "/shareSetLink";

    /**
     * The value is exactly "attrs/colomnUnchangeTitle"; a key built with "column" in its place
     * would not match.
     */
    public static final String ColomnUnchangeTitle = Attrs + "/colomnUnchangeTitle";

    public static final String NavigateImageLeft = Attrs + "/navigate_image_left";

    public static final String Navigate_Left_Action = Attrs + "/navigate_left_action";
    public static final String Navigate_Right_Action = Attrs + "/navigate_right_action";

    public static final String newsVodAutoPlay = Attrs + "/newsVodAutoPlay";

    public static final String VodPlayAutoNext = Attrs + "/vodPlayAutoNext";

    //轮播图样式
    public static final String SliderStyle = Attrs + "/sliderStyle";
    public static final String SlideScale = Attrs + "/slideScale";
    public static final String SlideImageHeightAsWidthRatio = Attrs + "/slideImageHeightAsWidthRatio";
    public static final String SlidePicCount = Attrs + "/slidePicCount";

    /**
     * All lowercase after the prefix, "attrs/listpicshow", as is ShowFloatWindow's
     * "attrs/showfloatwindow" below.
     */
    public static final String ListPicShow = Attrs + "/listpicshow";

    public static final String ShowFloatWindow = Attrs + "/showfloatwindow";

    public static final String ColumnUnderLineHeight = Attrs + "/columnUnderLineHeight";

    public static final String MixListTopLineColor = Attrs + "/mixListTopLineColor";

    /**
     * These identity and display keys have no attrs prefix, so none of them can equal an
     * Attrs-derived key. Id's "id" is also the value of Constants.ID and Constants.VOD_ID.
     */
    public static final String Id = "id";
    public static final String Module_Id = "module_id";
    public static final String Column_id = "column_id";
    public static final String Icon = "icon";
    public static final String Name = "name";
    public static final String Pic = "pic";
    public static final String ItemPicWidth = Attrs + "/itemPicWidth";
    public static final String ItemPicHeight = Attrs + "/itemPicHeight";
    //Fixed number hundreths
    public static final String ModuleIconPercent = Attrs + "/moduleIconPercent";

    public static final String English_Name = "english_name";

    public static final String ItemHeight = Attrs + "/itemHeight";

    /**
     * The value is "webview", which does not follow the constant's name.
     */
    public static final String WebUrl = "webview";

    /**
     * These four keys are literals starting with "attrs/" rather than Attrs concatenations, so
     * they read the same as derived keys today but would not follow a change to Attrs.
     */
    public static final String SubButtonUnCheckedBgColor = "attrs/subColumnBtnUnSelectedBackgroundColor";
    public static final String SubButtonUnCheckedTextColor = "attrs/subColumnBtnUnSelectedTextColor";
    public static final String SubButtonCheckedBgColor = "attrs/subColumnBtnSelectedBackgroundColor";
    public static final String SubButtonCheckedTextColor = "attrs/subColumnBtnSelectedTextColor";
    //支付相关
    public static final String BeeclouAppid = Attrs + "/beecloud_appid";
    public static final String BeeclouAppKey = Attrs + "/beecloud_appkey";
    public static final String ButtonBgColor = Attrs + "/button_backgroundcolor";

    /**
     * Same "api" value as Constants.API.
     */
    public static final String API = "api";
    /**
     * The Card_ keys and DividerColor below are also literal "attrs/..." strings, independent of
     * Attrs in the same way as Title_Center.
     */
    public static final String Card_Horizontal_Space = "attrs/card_horizontal_space";
    public static final String Card_Vertical_Space = "attrs/card_vertical_space";
    public static final String Card_Color = "attrs/card_color";
    public static final String Card_Item_Topline_Color = "attrs/card_item_topline_color";
    public static final String Card_Item_Baseline_Color = "attrs/card_item_baseline_color";
    public static final String Card_Content_Side_Distance = "attrs/card_content_side_distance";
    public static final String Card_Content_Top_Distance = "attrs/card_content_top_distance";
    public static final String DividerColor = "attrs/dividerColor";

}
