package com.garbera.mq;

/**
 * Attribute IDs, type byte 0x01 under the app package byte 0x7f. Names are listed in sort order,
 * but values are not, so never compute an ID from its neighbour or its place in this list. Java
 * copies these compile-time constants into every class that uses them, so recompile all callers
 * after a change or they keep the old number. IDs can shift when resources are added or removed,
 * so never store them across app versions.
 */
public final class R$attr {

    /**
     * LineProgress values run out of list order. lineColor is 0x7f0100ab, entry 171, while
     * line_max further down is entry 0xb0, 176. Each spelling, such as lineColor, line_max or
     * ren_height, is its own attribute.
     */
    public static final int LineProgress_lineColor=0x7f0100ab;
    public static final int LineProgress_lineProgressColor=0x7f0100ac;
    public static final int LineProgress_line_max=0x7f0100b0;
    public static final int LineProgress_line_width=0x7f0100ad;
    public static final int LineProgress_ren_height=0x7f0100b3;
    public static final int LineProgress_ren_width=0x7f0100b2;
    public static final int LineProgress_textColor=0x7f0100ae;
    public static final int LineProgress_textSize=0x7f0100af;
    public static final int LineProgress_upLineImage=0x7f0100b1;
    /**
     * MqHistogramChart IDs descend down the list, from horizontalSpacing at entry 0x9d to
     * touchable at 0x98. MqHistogramChart_touchable and MqPedometerChart_touchable are separate
     * IDs despite the shared suffix.
     */
    public static final int MqHistogramChart_horizontalSpacing=0x7f01009d;
    public static final int MqHistogramChart_isShowCenterXaxis=0x7f01009c;
    public static final int MqHistogramChart_isShowMaxXaxis=0x7f01009b;
    public static final int MqHistogramChart_isleftYlable=0x7f01009a;
    public static final int MqHistogramChart_scrollable=0x7f010099;
    public static final int MqHistogramChart_touchable=0x7f010098;
    public static final int MqPedometerChart_touchable=0x7f0100bf;
    /**
     * PagerIndicatorStyle and SliderStyle sort first because upper-case names precede lower-case
     * ones. Their values sit near the end of the range.
     */
    public static final int PagerIndicatorStyle=0x7f01011f;
    public static final int SliderStyle=0x7f01011e;
    /**
     * Entry 0 of the attribute type, the lowest value in this class.
     */
    public static final int abstractWheelViewStyle=0x7f010000;
    public static final int actionBarDivider=0x7f010001;
    public static final int actionBarItemBackground=0x7f010002;
    public static final int actionBarSize=0x7f010003;
    public static final int actionBarSplitStyle=0x7f010004;
    public static final int actionBarStyle=0x7f010005;
    public static final int actionBarTabBarStyle=0x7f010006;
    public static final int actionBarTabStyle=0x7f010007;
    public static final int actionBarTabTextStyle=0x7f010008;
    public static final int actionBarWidgetTheme=0x7f010009;
    public static final int actionButtonStyle=0x7f01000a;
    /**
     * actionDropDownStyle is entry 0x118, far from the other action attributes, which fall between
     * 0x01 and 0x1b or around 0x8d.
     */
    public static final int actionDropDownStyle=0x7f010118;
    public static final int actionLayout=0x7f01008d;
    public static final int actionMenuTextAppearance=0x7f01000b;
    public static final int actionMenuTextColor=0x7f01000c;
    public static final int actionModeBackground=0x7f01000d;
    public static final int actionModeCloseButtonStyle=0x7f01000e;
    public static final int actionModeCloseDrawable=0x7f01000f;
    public static final int actionModeCopyDrawable=0x7f010010;
    public static final int actionModeCutDrawable=0x7f010011;
    public static final int actionModeFindDrawable=0x7f010012;
    public static final int actionModePasteDrawable=0x7f010013;
    public static final int actionModePopupWindowStyle=0x7f010014;
    public static final int actionModeSelectAllDrawable=0x7f010015;
    public static final int actionModeShareDrawable=0x7f010016;
    public static final int actionModeSplitBackground=0x7f010017;
    public static final int actionModeStyle=0x7f010018;
    public static final int actionModeWebSearchDrawable=0x7f010019;
    public static final int actionOverflowButtonStyle=0x7f01001a;
    public static final int actionProviderClass=0x7f01008f;
    public static final int actionViewClass=0x7f01008e;
    public static final int activityChooserViewStyle=0x7f01001b;
    public static final int animate=0x7f010130;
    public static final int antiAlias=0x7f01013e;
    public static final int auto_cycle=0x7f010109;
    public static final int autoplay=0x7f010144;
    /**
     * backgroud_color and background are distinct attributes, and neither stands in for the other.
     */
    public static final int backgroud_color=0x7f010090;
    public static final int background=0x7f010055;
    public static final int backgroundSplit=0x7f010057;
    public static final int backgroundStacked=0x7f010056;
    /**
     * borderWidth and border_width differ only in case and underscore, yet they are separate IDs,
     * 0x12b and 0x102. The same holds for textColor and text_color, selectedColor and
     * selected_color, and unselectedColor and unselected_color.
     */
    public static final int borderWidth=0x7f01012b;
    public static final int border_color=0x7f010103;
    public static final int border_width=0x7f010102;
    public static final int bottomEdgeSwipeOffset=0x7f010114;
    public static final int buttonBarButtonStyle=0x7f01001c;
    public static final int buttonBarStyle=0x7f01001d;
    public static final int button_mode=0x7f010097;
    public static final int cacheBottomView=0x7f010116;
    public static final int centered=0x7f01001e;
    public static final int chart_lineHeight=0x7f0100c7;
    public static final int chart_marginRight=0x7f0100c6;
    public static final int clickToClose=0x7f010117;
    public static final int clipPadding=0x7f010120;
    public static final int corner_radius=0x7f010101;
    public static final int customNavigationLayout=0x7f010058;
    public static final int custom_height=0x7f010095;
    public static final int custom_width=0x7f010096;
    public static final int degree=0x7f010100;
    public static final int descpBackground=0x7f0100be;
    public static final int descpColor=0x7f0100bb;
    public static final int descpPadding=0x7f0100bd;
    public static final int descpSize=0x7f0100bc;
    public static final int disableChildrenWhenDisabled=0x7f01010f;
    public static final int displayOptions=0x7f01004e;
    public static final int dissable_color=0x7f010092;
    public static final int divider=0x7f010054;
    public static final int dividerHorizontal=0x7f01001f;
    public static final int dividerPadding=0x7f010079;
    public static final int dividerVertical=0x7f010020;
    public static final int dotsColor=0x7f010141;
    public static final int downTextColor=0x7f0100a3;
    public static final int downTextSize=0x7f0100a4;
    public static final int drag_edge=0x7f010110;
    public static final int dropDownListViewStyle=0x7f010021;
    /**
     * dropdownListPreferredItemHeight and dropDownListViewStyle differ in the case of one letter.
     * They are unrelated IDs, 0x119 and 0x21.
     */
    public static final int dropdownListPreferredItemHeight=0x7f010119;
    public static final int emojiconSize=0x7f01006d;
    public static final int emojiconTextLength=0x7f01006f;
    public static final int emojiconTextStart=0x7f01006e;
    public static final int emojiconUseSystemDefault=0x7f010070;
    public static final int expandActivityOverflowButtonDrawable=0x7f010066;
    public static final int expanded=0x7f010071;
    public static final int fadeDelay=0x7f010132;
    public static final int fadeLength=0x7f010133;
    public static final int fades=0x7f010131;
    public static final int fillColor=0x7f010067;
    public static final int footerColor=0x7f010121;
    public static final int footerIndicatorHeight=0x7f010124;
    public static final int footerIndicatorStyle=0x7f010123;
    public static final int footerIndicatorUnderlinePadding=0x7f010125;
    public static final int footerLineHeight=0x7f010122;
    public static final int footerPadding=0x7f010126;
    public static final int freezesAnimation=0x7f010075;
    public static final int gapWidth=0x7f010077;
    public static final int gifSource=0x7f010073;
    public static final int header=0x7f0100ea;
    public static final int headerHeight=0x7f0100eb;
    public static final int headerVisibleHeight=0x7f0100ec;
    /**
     * This height is an app attribute at entry 0x22. It is not the platform's android:height, and
     * a height set under the platform namespace does not resolve to this ID.
     */
    public static final int height=0x7f010022;
    public static final int hint=0x7f01007a;
    public static final int homeAsUpIndicator=0x7f010023;
    public static final int homeLayout=0x7f010059;
    public static final int icon=0x7f010052;
    public static final int iconifiedByDefault=0x7f010106;
    public static final int indeterminateProgressStyle=0x7f01005b;
    public static final int indicator_visibility=0x7f010108;
    public static final int initialActivityCount=0x7f010065;
    public static final int inputType=0x7f01007c;
    public static final int isAllVisible=0x7f010045;
    public static final int isAutoLoadOnBottom=0x7f010149;
    public static final int isCircleStroke=0x7f0100c5;
    public static final int isCyclic=0x7f01004c;
    public static final int isDoyen=0x7f0100c3;
    public static final int isDoyenAuto=0x7f0100c4;
    public static final int isDropDownStyle=0x7f010147;
    public static final int isLightTheme=0x7f010024;
    public static final int isOnBottomStyle=0x7f010148;
    public static final int isOpaque=0x7f010074;
    public static final int is_oval=0x7f010105;
    public static final int itemOffsetPercent=0x7f010046;
    public static final int itemPadding=0x7f01005d;
    public static final int itemsDimmedAlpha=0x7f01004b;
    public static final int itemsPadding=0x7f010047;
    public static final int jumpHeight=0x7f010143;
    public static final int label=0x7f01007b;
    public static final int labelWidth=0x7f01007d;
    public static final int leftEdgeSwipeOffset=0x7f010111;
    public static final int linePosition=0x7f010127;
    public static final int lineWidth=0x7f010076;
    public static final int listChoiceBackgroundIndicator=0x7f01011d;
    public static final int listPopupWindowStyle=0x7f010025;
    public static final int listPreferredItemHeight=0x7f010026;
    public static final int listPreferredItemHeightLarge=0x7f010027;
    public static final int listPreferredItemHeightSmall=0x7f010028;
    public static final int listPreferredItemPaddingLeft=0x7f010029;
    public static final int listPreferredItemPaddingRight=0x7f01002a;
    public static final int logo=0x7f010053;
    public static final int max=0x7f0100a6;
    public static final int maxLength=0x7f01007e;
    /**
     * mcv attributes span 0x80 to 0x8b, and mcv_firstDayOfWeek is the highest.
     */
    public static final int mcv_arrowColor=0x7f010083;
    public static final int mcv_dateTextAppearance=0x7f010080;
    public static final int mcv_firstDayOfWeek=0x7f01008b;
    public static final int mcv_headerTextAppearance=0x7f010082;
    public static final int mcv_leftArrowMask=0x7f010084;
    public static final int mcv_monthLabels=0x7f010089;
    public static final int mcv_rightArrowMask=0x7f010085;
    public static final int mcv_selectionColor=0x7f010086;
    public static final int mcv_showOtherDates=0x7f010087;
    public static final int mcv_tileSize=0x7f01008a;
    public static final int mcv_weekDayLabels=0x7f010088;
    public static final int mcv_weekDayTextAppearance=0x7f010081;
    public static final int menuArrow=0x7f0100b8;
    public static final int menuDescp=0x7f0100b7;
    public static final int menuIcon=0x7f0100b4;
    public static final int menuTitle=0x7f0100b6;
    public static final int minLines=0x7f010072;
    public static final int navigationMode=0x7f01004d;
    public static final int offBorderColor=0x7f01012c;
    public static final int offColor=0x7f01012d;
    public static final int onColor=0x7f01012e;
    public static final int overlayColor=0x7f01013c;
    /**
     * paddingStart and paddingEnd are entries 0x134 and 0x135. They are separate from padding_left
     * through padding_bottom at 0xd2 to 0xd5 and from the platform's own padding attributes.
     */
    public static final int paddingEnd=0x7f010135;
    public static final int paddingStart=0x7f010134;
    public static final int padding_bottom=0x7f0100d5;
    public static final int padding_left=0x7f0100d2;
    public static final int padding_right=0x7f0100d3;
    public static final int padding_top=0x7f0100d4;
    public static final int pageColor=0x7f010068;
    public static final int pager_animation=0x7f01010a;
    public static final int pager_animation_span=0x7f01010b;
    public static final int panelMenuListTheme=0x7f01011c;
    public static final int panelMenuListWidth=0x7f01011b;
    public static final int period=0x7f010142;
    public static final int popupMenuStyle=0x7f01011a;
    public static final int popupPromptView=0x7f01010e;
    public static final int progress=0x7f0100a7;
    public static final int progressBarPadding=0x7f01005c;
    public static final int progressBarStyle=0x7f01005a;
    public static final int prompt=0x7f01010c;
    /**
     * Every psts attribute lies in entries 0xde through 0xe9.
     */
    public static final int pstsDividerColor=0x7f0100e0;
    public static final int pstsDividerPadding=0x7f0100e4;
    public static final int pstsIndicatorColor=0x7f0100de;
    public static final int pstsIndicatorHeight=0x7f0100e1;
    public static final int pstsScrollOffset=0x7f0100e6;
    public static final int pstsShouldExpand=0x7f0100e8;
    public static final int pstsTabBackground=0x7f0100e7;
    public static final int pstsTabPaddingLeftRight=0x7f0100e5;
    public static final int pstsTextAllCaps=0x7f0100e9;
    public static final int pstsUnderlineColor=0x7f0100df;
    public static final int pstsUnderlineHeight=0x7f0100e2;
    public static final int pstsUnderlineWidth=0x7f0100e3;
    /**
     * The ptr attributes occupy entries 0xed through 0xff, from ptrRefreshableViewBackground to
     * ptrDrawableBottom.
     */
    public static final int ptrAdapterViewBackground=0x7f0100fd;
    public static final int ptrAnimationStyle=0x7f0100f9;
    public static final int ptrDrawable=0x7f0100f3;
    public static final int ptrDrawableBottom=0x7f0100ff;
    public static final int ptrDrawableEnd=0x7f0100f5;
    public static final int ptrDrawableStart=0x7f0100f4;
    public static final int ptrDrawableTop=0x7f0100fe;
    public static final int ptrHeaderBackground=0x7f0100ee;
    public static final int ptrHeaderSubTextColor=0x7f0100f0;
    public static final int ptrHeaderTextAppearance=0x7f0100f7;
    public static final int ptrHeaderTextColor=0x7f0100ef;
    public static final int ptrListViewExtrasEnabled=0x7f0100fb;
    public static final int ptrMode=0x7f0100f1;
    public static final int ptrOverScroll=0x7f0100f6;
    public static final int ptrRefreshableViewBackground=0x7f0100ed;
    public static final int ptrRotateDrawableWhilePulling=0x7f0100fc;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f0100fa;
    public static final int ptrShowIndicator=0x7f0100f2;
    public static final int ptrSubHeaderTextAppearance=0x7f0100f8;
    public static final int queryHint=0x7f010107;
    public static final int radius=0x7f010069;
    public static final int revealSize=0x7f01013d;
    public static final int rightEdgeSwipeOffset=0x7f010112;
    public static final int roundColor=0x7f01009e;
    public static final int roundProgressColor=0x7f01009f;
    public static final int roundWidth=0x7f0100a0;
    public static final int round_background=0x7f010104;
    public static final int round_style=0x7f0100aa;
    public static final int scratchDrawable=0x7f010140;
    public static final int scratchable=0x7f01013f;
    public static final int searchDropdownBackground=0x7f01002b;
    public static final int searchResultListItemHeight=0x7f01002c;
    public static final int searchViewAutoCompleteTextView=0x7f01002d;
    public static final int searchViewCloseIcon=0x7f01002e;
    public static final int searchViewEditQuery=0x7f01002f;
    public static final int searchViewEditQueryBackground=0x7f010030;
    public static final int searchViewGoIcon=0x7f010031;
    public static final int searchViewSearchIcon=0x7f010032;
    public static final int searchViewTextField=0x7f010033;
    public static final int searchViewTextFieldRight=0x7f010034;
    public static final int searchViewVoiceIcon=0x7f010035;
    /**
     * select_color, selectedColor and selected_color are three different IDs: 0x91, 0x37 and 0xca.
     * Code that reads one will not see a value set under another.
     */
    public static final int select_color=0x7f010091;
    public static final int selectableItemBackground=0x7f010036;
    public static final int selectedBold=0x7f010128;
    public static final int selectedColor=0x7f010037;
    public static final int selected_color=0x7f0100ca;
    public static final int selected_drawable=0x7f0100cc;
    public static final int selected_height=0x7f0100cf;
    public static final int selected_padding_bottom=0x7f0100d9;
    public static final int selected_padding_left=0x7f0100d6;
    public static final int selected_padding_right=0x7f0100d7;
    public static final int selected_padding_top=0x7f0100d8;
    public static final int selected_width=0x7f0100ce;
    public static final int selectionDivider=0x7f01004a;
    public static final int selectionDividerActiveAlpha=0x7f010049;
    public static final int selectionDividerDimmedAlpha=0x7f010048;
    public static final int selectionDividerHeight=0x7f010146;
    public static final int selectionDividerWidth=0x7f010145;
    public static final int shape=0x7f0100c9;
    public static final int showAsAction=0x7f01008c;
    public static final int showDividers=0x7f010078;
    public static final int showTip=0x7f0100b5;
    public static final int show_mode=0x7f010115;
    public static final int snap=0x7f01006a;
    public static final int spinnerDropDownItemStyle=0x7f010038;
    public static final int spinnerMode=0x7f01010d;
    public static final int spinnerStyle=0x7f010039;
    public static final int spotColor=0x7f01012f;
    public static final int stateTextSize=0x7f0100a5;
    public static final int strokeColor=0x7f01006b;
    public static final int strokeWidth=0x7f01003a;
    public static final int style=0x7f0100a9;
    public static final int subtitle=0x7f01004f;
    public static final int subtitleTextStyle=0x7f010051;
    /**
     * supergv__ uses a double underscore, and the exact spelling, underscores included, is part of
     * the resource name.
     */
    public static final int supergv__columns=0x7f01014a;
    public static final int supergv__horizontalSpacing=0x7f01014c;
    public static final int supergv__verticalSpacing=0x7f01014b;
    public static final int superlv__empty=0x7f01014f;
    public static final int superlv__error=0x7f01014e;
    public static final int superlv__isShowScrollBar=0x7f01015b;
    public static final int superlv__listClipToPadding=0x7f010155;
    public static final int superlv__listDivider=0x7f010153;
    public static final int superlv__listDividerHeight=0x7f010154;
    public static final int superlv__listPadding=0x7f010156;
    public static final int superlv__listPaddingBottom=0x7f010158;
    public static final int superlv__listPaddingLeft=0x7f010159;
    public static final int superlv__listPaddingRight=0x7f01015a;
    public static final int superlv__listPaddingTop=0x7f010157;
    public static final int superlv__listSelector=0x7f010150;
    public static final int superlv__loading=0x7f01014d;
    public static final int superlv__moreProgress=0x7f010151;
    public static final int superlv__progress=0x7f010152;
    public static final int superlv__scrollbarStyle=0x7f01015c;
    /**
     * superlv_mainLayoutID has one underscore where the other superlv attributes have two. At
     * 0x15d it is the highest attribute entry.
     */
    public static final int superlv_mainLayoutID=0x7f01015d;
    public static final int textAllCaps=0x7f01006c;
    public static final int textAppearanceLargePopupMenu=0x7f01003b;
    public static final int textAppearanceListItem=0x7f01003c;
    public static final int textAppearanceListItemSmall=0x7f01003d;
    public static final int textAppearanceSearchResultSubtitle=0x7f01003e;
    public static final int textAppearanceSearchResultTitle=0x7f01003f;
    public static final int textAppearanceSmallPopupMenu=0x7f010040;
    public static final int textColor=0x7f01007f;
    public static final int textColorSearchUrl=0x7f010041;
    public static final int textIsDisplayable=0x7f0100a8;
    public static final int text_color=0x7f010093;
    public static final int text_size=0x7f010094;
    public static final int title=0x7f010042;
    public static final int titleColor=0x7f0100b9;
    public static final int titlePadding=0x7f010129;
    public static final int titleSize=0x7f0100ba;
    public static final int titleTextStyle=0x7f010050;
    public static final int topEdgeSwipeOffset=0x7f010113;
    public static final int topPadding=0x7f01012a;
    public static final int unselectedColor=0x7f010043;
    public static final int unselected_color=0x7f0100cb;
    public static final int unselected_drawable=0x7f0100cd;
    public static final int unselected_height=0x7f0100d1;
    public static final int unselected_padding_bottom=0x7f0100dd;
    public static final int unselected_padding_left=0x7f0100da;
    public static final int unselected_padding_right=0x7f0100db;
    public static final int unselected_padding_top=0x7f0100dc;
    public static final int unselected_width=0x7f0100d0;
    public static final int upTextColor=0x7f0100a1;
    public static final int upTextSize=0x7f0100a2;
    public static final int userheader_height=0x7f0100c2;
    public static final int userheader_src=0x7f0100c0;
    public static final int userheader_width=0x7f0100c1;
    public static final int visibility=0x7f0100c8;
    public static final int visibleItems=0x7f010044;
    /**
     * vpi style attributes take entries 0x136 to 0x13b, and their list order differs from their
     * value order: TabPageIndicatorStyle is 0x13a while TitlePageIndicatorStyle is 0x139.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010136;
    public static final int vpiIconPageIndicatorStyle=0x7f010137;
    public static final int vpiLinePageIndicatorStyle=0x7f010138;
    public static final int vpiTabPageIndicatorStyle=0x7f01013a;
    public static final int vpiTitlePageIndicatorStyle=0x7f010139;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f01013b;
    /**
     * Window attributes are entries 0x5e to 0x64, in an order unrelated to their names:
     * windowFixedWidthMajor is 0x61 and windowFixedHeightMinor is 0x62.
     */
    public static final int windowActionBar=0x7f01005e;
    public static final int windowActionBarOverlay=0x7f01005f;
    public static final int windowFixedHeightMajor=0x7f010064;
    public static final int windowFixedHeightMinor=0x7f010062;
    public static final int windowFixedWidthMajor=0x7f010061;
    public static final int windowFixedWidthMinor=0x7f010063;
    public static final int windowSplitActionBar=0x7f010060;
}
