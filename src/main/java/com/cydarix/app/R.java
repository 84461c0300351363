package com.cydarix.app;

public final class R {

    private R() { }

    /** Color resources. */
    public static final class color {
        public static int bg = 2131034145;
        public static int brand = 2131034146;
        public static int brand_dark = 2131034147;
        public static int danger = 2131034156;
        public static int ic_launcher_background = 2131034167;
        public static int ink = 2131034168;
        public static int line = 2131034169;
        public static int muted = 2131034182;

        private color() { }
    }

    /** Drawable resources. */
    public static final class drawable {
        public static int bg_button = 2131165263;
        public static int bg_button_outline = 2131165264;
        public static int bg_card = 2131165265;
        public static int bg_chip_off = 2131165266;
        public static int bg_chip_on = 2131165267;
        public static int bg_input = 2131165268;
        public static int bg_key = 2131165269;
        public static int bg_key_op = 2131165270;
        public static int bg_popup = 2131165271;
        public static int bg_result = 2131165272;
        public static int ic_back = 2131165281;
        public static int ic_cake = 2131165282;
        public static int ic_delete = 2131165283;
        public static int ic_discount = 2131165284;
        public static int ic_dropdown = 2131165285;
        public static int ic_gold = 2131165286;
        public static int ic_history = 2131165287;
        public static int ic_info = 2131165288;
        public static int ic_land = 2131165289;
        public static int ic_landshare = 2131165290;
        public static int ic_launcher_bg = 2131165291;
        public static int ic_launcher_foreground = 2131165292;
        public static int ic_more_vert = 2131165293;
        public static int ic_scale = 2131165294;
        public static int ic_settings = 2131165295;
        public static int ic_shape_quad = 2131165296;
        public static int ic_shape_rect = 2131165297;
        public static int ic_shape_seg = 2131165298;
        public static int ic_shape_tri = 2131165299;
        public static int ic_share = 2131165300;
        public static int ic_sqft = 2131165301;

        private drawable() { }
    }

    /** Identifiers referenced by code. */
    public static final class id {
        public static int boxHusband = 2131230785;
        public static int boxWives = 2131230786;
        public static int btnAllHistory = 2131230787;
        public static int btnBack = 2131230788;
        public static int btnCalc = 2131230789;
        public static int btnClear = 2131230790;
        public static int btnClearAll = 2131230791;
        public static int btnClearHistory = 2131230792;
        public static int btnDiscount = 2131230793;
        public static int btnDor = 2131230794;
        public static int btnHistory = 2131230795;
        public static int btnMore = 2131230796;
        public static int btnShare = 2131230797;
        public static int btnShareCalc = 2131230798;
        public static int diagram = 2131230811;
        public static int dobRow = 2131230814;
        public static int dobWeekday = 2131230815;
        public static int fatherChips = 2131230820;
        public static int fieldInput = 2131230821;
        public static int fieldInput1 = 2131230822;
        public static int fieldInput2 = 2131230823;
        public static int fieldLabel = 2131230824;
        public static int fields = 2131230825;
        public static int genderChips = 2131230828;
        public static int historyList = 2131230830;
        public static int historySection = 2131230831;
        public static int husbandChips = 2131230834;
        public static int inputAna = 2131230840;
        public static int inputDaughters = 2131230841;
        public static int inputDaughtersF = 2131230842;
        public static int inputGram = 2131230843;
        public static int inputKgPrice = 2131230844;
        public static int inputLength = 2131230845;
        public static int inputMaking = 2131230846;
        public static int inputPercent = 2131230847;
        public static int inputPoint = 2131230848;
        public static int inputPrice = 2131230849;
        public static int inputQty = 2131230850;
        public static int inputRate = 2131230851;
        public static int inputRoti = 2131230852;
        public static int inputSons = 2131230853;
        public static int inputSonsF = 2131230854;
        public static int inputTotal = 2131230855;
        public static int inputVat = 2131230856;
        public static int inputVori = 2131230857;
        public static int inputWidth = 2131230858;
        public static int inputWives = 2131230859;
        public static int keypad = 2131230861;
        public static int modeChildren = 2131230868;
        public static int modeChips = 2131230869;
        public static int modeFaraid = 2131230870;
        public static int motherChips = 2131230871;
        public static int rateChips = 2131230885;
        public static int resultCard = 2131230886;
        public static int resultRows = 2131230887;
        public static int rowHistory = 2131230890;
        public static int rowVibrate = 2131230891;
        public static int scroll = 2131230893;
        public static int shapeChips = 2131230908;
        public static int swHistory = 2131230921;
        public static int swVibrate = 2131230922;
        public static int toRow = 2131230945;
        public static int toWeekday = 2131230946;
        public static int txtAge = 2131230949;
        public static int txtCopyright = 2131230950;
        public static int txtDetail = 2131230951;
        public static int txtEmpty = 2131230952;
        public static int txtExpr = 2131230953;
        public static int txtFinal = 2131230954;
        public static int txtHint = 2131230955;
        public static int txtLine = 2131230956;
        public static int txtMain = 2131230957;
        public static int txtMainLabel = 2131230958;
        public static int txtMakingLabel = 2131230959;
        public static int txtMixed = 2131230960;
        public static int txtPrice = 2131230961;
        public static int txtRateLabel = 2131230962;
        public static int txtResult = 2131230963;
        public static int txtSaved = 2131230964;
        public static int txtSummary = 2131230965;
        public static int txtTime = 2131230966;
        public static int txtTitle = 2131230967;
        public static int txtTotal = 2131230968;
        public static int txtVersion = 2131230969;
        public static int txtWords = 2131230970;
        public static int unitChips = 2131230973;
        public static int voriBoxes = 2131230981;
        public static int weightChips = 2131230982;

        private id() { }
    }

    /** Layout resources. */
    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_age = 2131427357;
        public static int activity_calculator = 2131427358;
        public static int activity_discount = 2131427359;
        public static int activity_gold = 2131427360;
        public static int activity_history = 2131427361;
        public static int activity_land = 2131427362;
        public static int activity_landshare = 2131427363;
        public static int activity_main = 2131427364;
        public static int activity_settings = 2131427365;
        public static int activity_sqft = 2131427366;
        public static int item_field = 2131427368;
        public static int item_field_pair = 2131427369;
        public static int item_history = 2131427370;
        public static int view_header = 2131427381;
        public static int view_share_button = 2131427382;

        private layout() { }
    }

    /** Mipmap launcher icons. */
    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() { }
    }

    /** String resources referenced by code. */
    public static final class string {
        public static int app_name = 2131558428;

        private string() { }
    }

    /** Style resources. */
    public static final class style {
        public static int AppTheme = 2131623941;
        public static int FieldInput = 2131624098;
        public static int FieldLabel = 2131624099;
        public static int LandFieldInput = 2131624100;
        public static int LandFieldLabel = 2131624101;

        private style() { }
    }
}
