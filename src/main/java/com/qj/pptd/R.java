package com.qj.pptd;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int activity_alpha_in = 2130771980;
        public static int activity_alpha_out = 2130771981;
        public static int exportclose = 2130772016;
        public static int load_animation = 2130772018;
        public static int push_up_in = 2130772022;
        public static int window_bottom_in = 2130772023;
        public static int window_bottom_out = 2130772024;
        public static int window_ios_in = 2130772025;
        public static int window_ios_out = 2130772026;
        public static int window_left_in = 2130772027;
        public static int window_left_out = 2130772028;
        public static int window_right_in = 2130772029;
        public static int window_right_out = 2130772030;
        public static int window_scale_in = 2130772031;
        public static int window_scale_out = 2130772032;
        public static int window_top_in = 2130772033;
        public static int window_top_out = 2130772034;

        private anim() {
        }
    }

    public static final class array {
        public static int generate_ppt_loading = 2130903040;
        private array() {
        }
    }

    public static final class attr {
        public static int PrecisionMode = 2130968576;

        public static int corner_color = 2130968840;

        public static int frame_color = 2130968977;

        public static int label_text = 2130969073;

        public static int label_text_color = 2130969074;

        public static int label_text_size = 2130969075;

        public static int laser_color = 2130969076;

        public static int lrcAnimationDuration = 2130969187;

        public static int lrcCurrentTextColor = 2130969188;

        public static int lrcDividerHeight = 2130969189;

        public static int lrcLabel = 2130969190;

        public static int lrcNormalTextColor = 2130969191;

        public static int lrcNormalTextSize = 2130969192;

        public static int lrcPadding = 2130969193;

        public static int lrcPlayDrawable = 2130969194;

        public static int lrcTextGravity = 2130969195;

        public static int lrcTextSize = 2130969196;

        public static int lrcTimeTextColor = 2130969197;

        public static int lrcTimeTextSize = 2130969198;

        public static int lrcTimelineColor = 2130969199;

        public static int lrcTimelineHeight = 2130969200;

        public static int lrcTimelineTextColor = 2130969201;

        public static int mask_color = 2130969202;

        public static int matProg_barColor = 2130969203;

        public static int matProg_barSpinCycleTime = 2130969204;

        public static int matProg_barWidth = 2130969205;

        public static int matProg_circleRadius = 2130969206;

        public static int matProg_fillRadius = 2130969207;

        public static int matProg_linearProgress = 2130969208;

        public static int matProg_progressIndeterminate = 2130969209;

        public static int matProg_rimColor = 2130969210;

        public static int matProg_rimWidth = 2130969211;

        public static int matProg_spinSpeed = 2130969212;

        public static int maxShowValue = 2130969239;

        public static int minShowValue = 2130969249;

        public static int result_color = 2130969360;

        public static int result_point_color = 2130969361;
        private attr() {
        }
    }

    public static final class color {
        public static int backgroud2 = 2131099677;
        public static int backgroud4 = 2131099678;
        public static int backgroud5 = 2131099679;
        public static int backgroud6 = 2131099680;
        public static int backgroud7 = 2131099681;
        public static int background = 2131099682;
        public static int background2 = 2131099683;
        public static int background3 = 2131099684;
        public static int background4 = 2131099685;
        public static int base_bg_color2 = 2131099690;
        public static int black = 2131099691;
        public static int c_4582ff = 2131099731;
        public static int c_adadad = 2131099732;
        public static int c_bfbfbf = 2131099733;
        public static int color418BF8 = 2131099739;
        public static int colorAccent = 2131099740;
        public static int colorPrimary = 2131099741;
        public static int colorPrimaryDark = 2131099742;
        public static int compilePopupWindowBgColor = 2131099763;
        public static int dialog_btn_press_color = 2131099803;
        public static int dialog_cancelBtn_color = 2131099804;
        public static int ff7786a0 = 2131099811;
        public static int five_color = 2131099812;
        public static int fourth_color = 2131099815;
        public static int part_line = 2131099902;
        public static int purple_200 = 2131099914;
        public static int purple_500 = 2131099915;
        public static int purple_700 = 2131099916;
        public static int red = 2131099918;
        public static int second_color = 2131099921;
        public static int setting_dialog_button_color = 2131099926;
        public static int setting_dialog_context_color = 2131099927;
        public static int setting_dialog_progress_color = 2131099928;
        public static int speed_outline = 2131099930;
        public static int teal_200 = 2131099938;
        public static int teal_700 = 2131099939;
        public static int theme_color = 2131099972;
        public static int third_color = 2131099973;
        public static int title_color = 2131099974;
        public static int transparent = 2131099978;
        public static int transparent_25 = 2131099980;
        public static int txt_blue = 2131099981;
        public static int txt_gray = 2131099982;
        public static int txt_refresh_color = 2131099983;
        public static int vip = 2131099984;
        public static int white = 2131099985;
        private color() {
        }
    }

    public static final class dimen {
        public static int design_bottom_sheet_peek_height_min = 2131165341;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int about_selector_item = 2131230806;
        public static int anim_loading_point = 2131230808;
        public static int anim_point_1 = 2131230809;
        public static int anim_point_2 = 2131230810;
        public static int anim_point_3 = 2131230811;
        public static int bg_dialog = 2131230847;
        public static int bg_rewrite_intensity = 2131230848;
        public static int bg_tip = 2131230849;
        public static int bg_tip_left = 2131230850;
        public static int bottom_black_10 = 2131230851;
        public static int circle_red = 2131230903;
        public static int circle_red_white = 2131230904;
        public static int circle_thumb = 2131230905;
        public static int circle_white = 2131230906;
        public static int compile_corner_popupwindow = 2131230926;
        public static int dialog_btn_center_change = 2131230936;
        public static int dialog_btn_left_change = 2131230937;
        public static int dialog_btn_right_change = 2131230938;
        public static int dialog_common_progress = 2131230939;
        public static int dialog_compile_corner = 2131230940;
        public static int dialog_progress_horizontal = 2131230941;
        public static int gif_loading = 2131230942;
        public static int gradient_cebf1ff_cfff_r18_0 = 2131230945;
        public static int gradient_cfff_cf5f7fc_r9 = 2131230946;
        public static int gradient_cfff_cf5f7fc_r9_9_0_0 = 2131230947;
        public static int gradient_eaf0ff_ffffff_r24 = 2131230948;
        public static int gradient_ffeae6_fff9f8_17 = 2131230949;
        public static int gradient_ffeae6_fff9f8_r10 = 2131230950;
        public static int ic_ai_draw_img_style = 2131230953;
        public static int ic_ai_draw_img_style_select = 2131230954;
        public static int ic_launcher_background = 2131230958;
        public static int ic_ppt_outline_style_select = 2131230965;
        public static int loading_bg = 2131230967;
        public static int progressbar = 2131231029;
        public static int rect_11d07d_10 = 2131231030;
        public static int rect_24ac20_22 = 2131231031;
        public static int rect_2aad67_r30 = 2131231032;
        public static int rect_3d89f1_r7 = 2131231033;
        public static int rect_4582ff_half_r10 = 2131231034;
        public static int rect_4582ff_r10 = 2131231035;
        public static int rect_4582ff_r2 = 2131231036;
        public static int rect_4582ff_r30 = 2131231037;
        public static int rect_4c86fc_22 = 2131231038;
        public static int rect_50000000_7 = 2131231039;
        public static int rect_999999_r22 = 2131231040;
        public static int rect_999999_r32 = 2131231041;
        public static int rect_a1f2f7ff_r6 = 2131231042;
        public static int rect_blue_10 = 2131231043;
        public static int rect_blue_15 = 2131231044;
        public static int rect_blue_30 = 2131231045;
        public static int rect_blue_5 = 2131231046;
        public static int rect_blue_6 = 2131231047;
        public static int rect_blue_light_8 = 2131231048;
        public static int rect_c00b185_r7 = 2131231049;
        public static int rect_c00d259_r22 = 2131231050;
        public static int rect_c0dcb7d_r5 = 2131231051;
        public static int rect_c30333333_10 = 2131231052;
        public static int rect_c333333 = 2131231053;
        public static int rect_c3773fd_r5 = 2131231054;
        public static int rect_c80000000_r0_10 = 2131231055;
        public static int rect_c80000000_r7 = 2131231056;
        public static int rect_cb0595755_r7 = 2131231057;
        public static int rect_ccf7f7f7_r10 = 2131231058;
        public static int rect_cd3dcf3_r9 = 2131231059;
        public static int rect_cd6d6d6_r30 = 2131231060;
        public static int rect_cdee4fe_r7 = 2131231061;
        public static int rect_cf2f4f8_30 = 2131231062;
        public static int rect_cf2f4f8_r10 = 2131231063;
        public static int rect_cf2f4f9_9 = 2131231064;
        public static int rect_cf2f6ff_r22 = 2131231065;
        public static int rect_cf3f7ff_r15 = 2131231066;
        public static int rect_cf5f9ff_7 = 2131231067;
        public static int rect_cf8f8f8_r7 = 2131231068;
        public static int rect_cf8faff_r10 = 2131231069;
        public static int rect_cf9fbff_r0_0_9_9 = 2131231070;
        public static int rect_cff535b_r5 = 2131231071;
        public static int rect_chat_left_r10 = 2131231072;
        public static int rect_chat_right_r10 = 2131231073;
        public static int rect_dark = 2131231074;
        public static int rect_dark_gray_5 = 2131231075;
        public static int rect_e1efff_r3 = 2131231076;
        public static int rect_e6e6e6_7 = 2131231077;
        public static int rect_equity_01 = 2131231078;
        public static int rect_equity_02 = 2131231079;
        public static int rect_equity_03 = 2131231080;
        public static int rect_equity_04 = 2131231081;
        public static int rect_f0f0f0_r20 = 2131231082;
        public static int rect_f4f8ff_r14 = 2131231083;
        public static int rect_f5f5f5_r12 = 2131231084;
        public static int rect_f5f5f5_r7 = 2131231085;
        public static int rect_f5f8ff_15 = 2131231086;
        public static int rect_f5f9ff_r18 = 2131231087;
        public static int rect_f6f6f6_7 = 2131231088;
        public static int rect_f6f6f6_r18_18_0_0 = 2131231089;
        public static int rect_f6f9ff_r7 = 2131231090;
        public static int rect_f7f7f7_r5 = 2131231091;
        public static int rect_f7f7fc_10 = 2131231092;
        public static int rect_f9fbff_r10 = 2131231093;
        public static int rect_f9fbff_r7 = 2131231094;
        public static int rect_fafcff_r9 = 2131231095;
        public static int rect_fbfcfe_10 = 2131231096;
        public static int rect_fefeff_6 = 2131231097;
        public static int rect_ff6a48_30 = 2131231098;
        public static int rect_ffc7c3_30 = 2131231099;
        public static int rect_ffe7e5_10 = 2131231100;
        public static int rect_fff4f0_10 = 2131231101;
        public static int rect_fff4f0_7 = 2131231102;
        public static int rect_gray2_6 = 2131231103;
        public static int rect_gray_10 = 2131231104;
        public static int rect_gray_15 = 2131231105;
        public static int rect_gray_3 = 2131231106;
        public static int rect_gray_5 = 2131231107;
        public static int rect_gray_6 = 2131231108;
        public static int rect_light_blue_6 = 2131231109;
        public static int rect_light_yellow_10 = 2131231110;
        public static int rect_part_25 = 2131231111;
        public static int rect_part_gray_5 = 2131231112;
        public static int rect_part_gray_top_20 = 2131231113;
        public static int rect_part_trans_10 = 2131231114;
        public static int rect_part_white_5 = 2131231115;
        public static int rect_part_white_top_10 = 2131231116;
        public static int rect_stroke_5494ff_r174 = 2131231117;
        public static int rect_stroke_a9a9a9_r7 = 2131231118;
        public static int rect_stroke_d8e2f6_r7 = 2131231119;
        public static int rect_theme_10 = 2131231120;
        public static int rect_theme_2 = 2131231121;
        public static int rect_theme_20 = 2131231122;
        public static int rect_theme_30 = 2131231123;
        public static int rect_theme_7 = 2131231124;
        public static int rect_theme_gray_5 = 2131231125;
        public static int rect_theme_white_20 = 2131231126;
        public static int rect_theme_white_5 = 2131231127;
        public static int rect_theme_white_8 = 2131231128;
        public static int rect_unvip_r10 = 2131231129;
        public static int rect_vip_r10 = 2131231130;
        public static int rect_white_10 = 2131231131;
        public static int rect_white_17 = 2131231132;
        public static int rect_white_30 = 2131231133;
        public static int rect_white_5 = 2131231134;
        public static int rect_white_6 = 2131231135;
        public static int rect_white_8 = 2131231136;
        public static int rect_white_9 = 2131231137;
        public static int rect_white_r0_0_18_18 = 2131231138;
        public static int rect_white_r10 = 2131231139;
        public static int rect_white_r13 = 2131231140;
        public static int rect_white_r18 = 2131231141;
        public static int rect_white_r18_0 = 2131231142;
        public static int rect_white_r8_8_0_0 = 2131231143;
        public static int ripple_effect = 2131231144;
        public static int selector_advanced_setup = 2131231146;
        public static int selector_advanced_setup2 = 2131231147;
        public static int selector_advanced_setup3 = 2131231148;
        public static int selector_ai_draw_img_ratio_bg = 2131231149;
        public static int selector_ai_draw_img_style = 2131231150;
        public static int selector_movie_type = 2131231151;
        public static int selector_ppt_outline_style = 2131231152;
        public static int smssdk_error_toast_bg = 2131231153;
        public static int stoke_1b1b1b_r30 = 2131231154;
        public static int stoke_2aad67_r30 = 2131231155;
        public static int stoke_5b7eff_r10 = 2131231156;
        public static int stoke_6224ff_r0_0_15_15 = 2131231157;
        public static int stoke_bab7d7_r8 = 2131231158;
        public static int stoke_c4486ff_dbe4fb_9 = 2131231159;
        public static int stoke_c4cae1_r30 = 2131231160;
        public static int stoke_c91a0c4_r10 = 2131231161;
        public static int stoke_c99a8cc_r10 = 2131231162;
        public static int stoke_ccc_r3 = 2131231163;
        public static int stoke_ccc_r7 = 2131231164;
        public static int stoke_cd5d5d5_r7 = 2131231165;
        public static int stoke_cff535b_r3 = 2131231166;
        public static int stoke_d5d5d5_r7 = 2131231167;
        public static int stoke_e6e9ef_r10 = 2131231168;
        public static int stoke_fa5346_r13 = 2131231169;
        public static int stoke_fa5346_r7 = 2131231170;
        public static int stoke_ff683a_r10 = 2131231171;
        public static int stoke_ffd7d4_r7 = 2131231172;
        public static int stoke_theme_ce8efff_r12 = 2131231173;
        public static int stoke_theme_ce8efff_r7 = 2131231174;
        public static int stoke_theme_fff8f5_r7 = 2131231175;
        public static int stoke_theme_r10 = 2131231176;
        public static int stoke_theme_r18 = 2131231177;
        public static int stoke_theme_r5 = 2131231178;
        public static int stoke_theme_r7 = 2131231179;
        public static int stoke_white_caeaeae_r4 = 2131231180;
        public static int stoke_white_ce3e3e3_r55 = 2131231181;
        public static int stroke_4668fa_r15 = 2131231182;
        public static int stroke_f94b40_r10 = 2131231183;
        public static int stroke_fa7d46_r10 = 2131231184;
        public static int stroke_theme_r7 = 2131231185;
        public static int tts_play_btn_bg = 2131231192;
        public static int white_circle_bg_1 = 2131231194;

        private drawable() {
        }
    }

    public static final class ResourceIds {
        public static int agreement = 2131296373;
        public static int apply_for = 2131296379;
        public static int bg_countdown = 2131296406;
        public static int bg_iv = 2131296407;
        public static int cancel = 2131296472;
        public static int cancel_iv = 2131296475;
        public static int cancel_tv = 2131296476;
        public static int center = 2131296480;
        public static int close_iv = 2131296498;
        public static int collect_tv = 2131296500;
        public static int common_empty = 2131296501;
        public static int common_iv = 2131296502;
        public static int content = 2131296506;
        public static int content_tv = 2131296508;
        public static int copy_tv = 2131296511;
        public static int countdown_cv = 2131296512;
        public static int countdown_tv = 2131296513;
        public static int custom_cl = 2131296521;
        public static int decoratedBarcodeView = 2131296529;
        public static int del_tv = 2131296531;
        public static int desc = 2131296532;
        public static int description_tv = 2131296533;
        public static int dialog_common_content = 2131296540;
        public static int dialog_common_iv_left_line = 2131296541;
        public static int dialog_common_iv_left_line_click = 2131296542;
        public static int dialog_common_progress_line = 2131296543;
        public static int dialog_common_progress_round = 2131296544;
        public static int dialog_common_progress_txt = 2131296545;
        public static int dialog_common_tv_left = 2131296546;
        public static int dialog_common_tv_rigth = 2131296547;
        public static int dialog_common_tv_title = 2131296548;
        public static int dialog_common_view_title_space = 2131296549;
        public static int dialog_equity_close = 2131296550;
        public static int disagreement = 2131296554;
        public static int empty_cl = 2131296569;
        public static int enterprise_address_et = 2131296575;
        public static int enterprise_bank_et = 2131296576;
        public static int enterprise_bank_num_et = 2131296577;
        public static int enterprise_ll = 2131296578;
        public static int enterprise_mailbox_et = 2131296579;
        public static int enterprise_name_et = 2131296580;
        public static int enterprise_num_et = 2131296581;
        public static int enterprise_phone_et = 2131296582;
        public static int enterprise_tax_et = 2131296583;
        public static int fake_comment_0 = 2131296588;
        public static int fake_comment_0_head = 2131296589;
        public static int fake_comment_0_name = 2131296590;
        public static int fl_container = 2131296599;
        public static int float_one = 2131296601;
        public static int float_two = 2131296602;
        public static int head_iv = 2131296615;
        public static int head_state_tv = 2131296616;
        public static int heading_type_enterprise = 2131296617;
        public static int heading_type_person = 2131296618;
        public static int ic_empty_advanced_original = 2131296623;
        public static int imageView = 2131296630;
        public static int img_toast = 2131296633;
        public static int include_title = 2131296637;
        public static int indeterminate_progress = 2131296638;
        public static int input_cet = 2131296642;
        public static int input_ll = 2131296643;
        public static int integer = 2131296644;
        public static int iv = 2131296649;
        public static int iv_close = 2131296650;
        public static int iv_edit = 2131296651;
        public static int iv_edit_2 = 2131296652;
        public static int iv_edit_3 = 2131296653;
        public static int iv_point = 2131296656;
        public static int iv_polish = 2131296657;
        public static int iv_polish_2 = 2131296658;
        public static int iv_polish_3 = 2131296659;
        public static int lable1 = 2131296665;
        public static int lable2 = 2131296666;
        public static int lable3 = 2131296667;
        public static int layout = 2131296669;
        public static int layout_vip_tip = 2131296672;
        public static int left = 2131296675;
        public static int limit = 2131296679;
        public static int line = 2131296680;
        public static int linearLayout = 2131296683;
        public static int linearLayout2 = 2131296684;
        public static int loading_layout = 2131296703;
        public static int m_again_upload_tv = 2131296712;
        public static int m_ai_original_tv = 2131296713;
        public static int m_al_log_ll = 2131296714;
        public static int m_alipay_iv = 2131296715;
        public static int m_alipay_ll = 2131296716;
        public static int m_animation_view = 2131296717;
        public static int m_app_name = 2131296718;
        public static int m_arrow_iv = 2131296719;
        public static int m_audience_et = 2131296720;
        public static int m_audience_ll = 2131296721;
        public static int m_audience_rv = 2131296722;
        public static int m_audience_sv = 2131296723;
        public static int m_back_iv = 2131296724;
        public static int m_back_tv = 2131296725;
        public static int m_ban_tv = 2131296726;
        public static int m_banner_iv = 2131296727;
        public static int m_bg_iv = 2131296728;
        public static int m_bill_lv = 2131296729;
        public static int m_bind_tv = 2131296730;
        public static int m_bottom_ll = 2131296731;
        public static int m_bottom_ll2 = 2131296732;
        public static int m_btn_ll = 2131296733;
        public static int m_build_setup_ll = 2131296734;
        public static int m_cancel_iv = 2131296735;
        public static int m_cancel_tv = 2131296736;
        public static int m_cancel_upload_tv = 2131296737;
        public static int m_cancle_tv = 2131296738;
        public static int m_charge_iv = 2131296739;
        public static int m_choice_iv = 2131296740;
        public static int m_clear_ll = 2131296741;
        public static int m_clear_tv = 2131296742;
        public static int m_close_iv = 2131296743;
        public static int m_close_ll = 2131296744;
        public static int m_code_et = 2131296745;
        public static int m_code_tv = 2131296746;
        public static int m_coins_tv = 2131296747;
        public static int m_collect_ll = 2131296748;
        public static int m_collect_num_tv = 2131296749;
        public static int m_collect_tv = 2131296750;
        public static int m_commit_tv = 2131296751;
        public static int m_common_cl = 2131296752;
        public static int m_common_ind = 2131296753;
        public static int m_common_ll = 2131296754;
        public static int m_common_rv = 2131296755;
        public static int m_common_sl = 2131296756;
        public static int m_common_tv = 2131296757;
        public static int m_complaint_tv = 2131296758;
        public static int m_compress_ll = 2131296759;
        public static int m_confirm = 2131296760;
        public static int m_confirm_ll = 2131296761;
        public static int m_contact_ll = 2131296762;
        public static int m_content_ll = 2131296763;
        public static int m_content_rv = 2131296764;
        public static int m_content_tv = 2131296765;
        public static int m_continue_ll = 2131296766;
        public static int m_convert_ll = 2131296767;
        public static int m_convert_rv = 2131296768;
        public static int m_copy_link_tv = 2131296769;
        public static int m_copy_ll = 2131296770;
        public static int m_copy_tv = 2131296771;
        public static int m_coupon_et = 2131296772;
        public static int m_coupon_ll = 2131296773;
        public static int m_coupon_name_tv = 2131296774;
        public static int m_coupon_price_tv = 2131296775;
        public static int m_coupon_time_tv = 2131296776;
        public static int m_courseware_more_tv = 2131296777;
        public static int m_courseware_ppt_rv = 2131296778;
        public static int m_create_ppt_ll = 2131296779;
        public static int m_create_tv = 2131296780;
        public static int m_declaration_iv = 2131296781;
        public static int m_delete_ll = 2131296782;
        public static int m_delete_tv = 2131296783;
        public static int m_desc_tv = 2131296784;
        public static int m_device_lv = 2131296785;
        public static int m_do_speech_cl = 2131296786;
        public static int m_do_speech_ll = 2131296787;
        public static int m_do_speech_tv = 2131296788;
        public static int m_doc_and_long_text_to_ppt_ll = 2131296789;
        public static int m_download_ll = 2131296790;
        public static int m_download_tv = 2131296791;
        public static int m_education_ll = 2131296792;
        public static int m_education_rv = 2131296793;
        public static int m_empty_ll = 2131296794;
        public static int m_empty_view = 2131296795;
        public static int m_empty_work = 2131296796;
        public static int m_equity_ll = 2131296797;
        public static int m_equity_rv = 2131296798;
        public static int m_equity_tv = 2131296799;
        public static int m_eva_ll = 2131296800;
        public static int m_eva_star = 2131296801;
        public static int m_eva_tv = 2131296802;
        public static int m_exit_btn = 2131296803;
        public static int m_export_ll = 2131296804;
        public static int m_export_tv = 2131296805;
        public static int m_feedback_et = 2131296806;
        public static int m_feedback_ll = 2131296807;
        public static int m_file_iv = 2131296808;
        public static int m_first_tag = 2131296809;
        public static int m_format_gv = 2131296810;
        public static int m_format_ll = 2131296811;
        public static int m_generate_way_ll = 2131296812;
        public static int m_google_ll = 2131296813;
        public static int m_google_login_tv = 2131296814;
        public static int m_hasContent_no_iv = 2131296815;
        public static int m_hasContent_no_ll = 2131296816;
        public static int m_hasContent_yes_iv = 2131296817;
        public static int m_hasContent_yes_ll = 2131296818;
        public static int m_head_iv = 2131296819;
        public static int m_head_state_tv = 2131296820;
        public static int m_history_lv = 2131296821;
        public static int m_home_iv = 2131296822;
        public static int m_home_ll = 2131296823;
        public static int m_home_tv = 2131296824;
        public static int m_icp_tv = 2131296825;
        public static int m_img_iv = 2131296826;
        public static int m_img_ll = 2131296827;
        public static int m_import_file_tv = 2131296828;
        public static int m_indicator_ima = 2131296829;
        public static int m_indicator_ll = 2131296830;
        public static int m_indicator_text = 2131296831;
        public static int m_indicator_tv = 2131296832;
        public static int m_info_ll = 2131296833;
        public static int m_info_rv = 2131296834;
        public static int m_input_all_ll = 2131296835;
        public static int m_input_btn = 2131296836;
        public static int m_input_cet = 2131296837;
        public static int m_input_et = 2131296838;
        public static int m_input_ll = 2131296839;
        public static int m_input_way_btn = 2131296840;
        public static int m_input_way_ll = 2131296841;
        public static int m_intensity_sb = 2131296842;
        public static int m_language_en_ll = 2131296843;
        public static int m_language_ll = 2131296844;
        public static int m_language_lv = 2131296845;
        public static int m_language_rv = 2131296846;
        public static int m_language_set_ll = 2131296847;
        public static int m_language_tv = 2131296848;
        public static int m_language_zh_ll = 2131296849;
        public static int m_layout = 2131296850;
        public static int m_life_more_tv = 2131296851;
        public static int m_life_ppt_rv = 2131296852;
        public static int m_limit_tv = 2131296853;
        public static int m_link_ll = 2131296854;
        public static int m_link_ppt_edit = 2131296855;
        public static int m_link_to_ppt_iv = 2131296856;
        public static int m_link_tv = 2131296857;
        public static int m_ll = 2131296858;
        public static int m_loading_ll = 2131296859;
        public static int m_loading_rl = 2131296860;
        public static int m_loading_tv = 2131296861;
        public static int m_local_upload_ll = 2131296862;
        public static int m_log_ll = 2131296863;
        public static int m_login_tv = 2131296864;
        public static int m_logo_miv = 2131296865;
        public static int m_long_text_to_ppt_ll = 2131296866;
        public static int m_look_tv = 2131296867;
        public static int m_magic_indicator = 2131296868;
        public static int m_magic_indicator_ll = 2131296869;
        public static int m_material_cl = 2131296870;
        public static int m_material_ind = 2131296871;
        public static int m_material_ll = 2131296872;
        public static int m_material_rv = 2131296873;
        public static int m_material_sl = 2131296874;
        public static int m_material_tv = 2131296875;
        public static int m_medium_ll = 2131296876;
        public static int m_medium_rv = 2131296877;
        public static int m_mine_iv = 2131296878;
        public static int m_mine_ll = 2131296879;
        public static int m_mine_tv = 2131296880;
        public static int m_mobile_et = 2131296881;
        public static int m_mobile_ll = 2131296882;
        public static int m_model_iv = 2131296883;
        public static int m_model_ll = 2131296884;
        public static int m_model_rv = 2131296885;
        public static int m_model_tv = 2131296886;
        public static int m_more_iv = 2131296887;
        public static int m_name_tv = 2131296888;
        public static int m_nested_scroll_view = 2131296889;
        public static int m_nested_scrollview = 2131296890;
        public static int m_new_iv = 2131296891;
        public static int m_next_tv = 2131296892;
        public static int m_notice_iv = 2131296893;
        public static int m_objective_tv = 2131296894;
        public static int m_old_price_tv = 2131296895;
        public static int m_one_login_ll = 2131296896;
        public static int m_original_iv = 2131296897;
        public static int m_original_ll = 2131296898;
        public static int m_other_issue_rv = 2131296899;
        public static int m_out_login_tv = 2131296900;
        public static int m_outline_ppt_edit = 2131296901;
        public static int m_outline_to_ppt_ll = 2131296902;
        public static int m_paper_bg = 2131296903;
        public static int m_paper_more_tv = 2131296904;
        public static int m_paper_ppt_rv = 2131296905;
        public static int m_paste_tv = 2131296906;
        public static int m_pay_iv = 2131296907;
        public static int m_pay_ll = 2131296908;
        public static int m_pay_tv = 2131296909;
        public static int m_pc_name_tv = 2131296910;
        public static int m_pdf_ll = 2131296911;
        public static int m_permission_lv = 2131296912;
        public static int m_permission_tv = 2131296913;
        public static int m_personal_ll = 2131296914;
        public static int m_personal_lv = 2131296915;
        public static int m_phone_et = 2131296916;
        public static int m_pic_gv = 2131296917;
        public static int m_pic_iv = 2131296918;
        public static int m_poster_ll = 2131296919;
        public static int m_ppt_ll = 2131296920;
        public static int m_practical_ll = 2131296921;
        public static int m_practical_rv = 2131296922;
        public static int m_price_rv = 2131296923;
        public static int m_price_tv = 2131296924;
        public static int m_privacy_ll = 2131296925;
        public static int m_privacy_tv = 2131296926;
        public static int m_problem_tv = 2131296927;
        public static int m_progress_bar = 2131296928;
        public static int m_progress_bp = 2131296929;
        public static int m_progress_cl = 2131296930;
        public static int m_progress_tv = 2131296931;
        public static int m_progress_wheel = 2131296932;
        public static int m_publicity_ll = 2131296933;
        public static int m_qq_ll = 2131296934;
        public static int m_rate_tv = 2131296935;
        public static int m_recharge_issue_rv = 2131296936;
        public static int m_recycler_view = 2131296937;
        public static int m_refresh_tv = 2131296938;
        public static int m_regenerate_gv = 2131296939;
        public static int m_rename_ll = 2131296940;
        public static int m_rename_tv = 2131296941;
        public static int m_reporter_et = 2131296942;
        public static int m_reporter_ll = 2131296943;
        public static int m_reset_ll = 2131296944;
        public static int m_reset_tv = 2131296945;
        public static int m_result_ll = 2131296946;
        public static int m_result_markdown_ll = 2131296947;
        public static int m_result_tv = 2131296948;
        public static int m_result_update_tv = 2131296949;
        public static int m_right_tv = 2131296950;
        public static int m_root_ll = 2131296951;
        public static int m_save_ll = 2131296952;
        public static int m_save_phone = 2131296953;
        public static int m_save_tv = 2131296954;
        public static int m_scan_iv = 2131296955;
        public static int m_scene_et = 2131296956;
        public static int m_scene_ll = 2131296957;
        public static int m_scene_rv = 2131296958;
        public static int m_scene_sv = 2131296959;
        public static int m_scene_tv = 2131296960;
        public static int m_scrollview_child = 2131296961;
        public static int m_search_et = 2131296962;
        public static int m_search_ll = 2131296963;
        public static int m_search_tv = 2131296964;
        public static int m_second_tag = 2131296965;
        public static int m_select_cl = 2131296966;
        public static int m_select_en_iv = 2131296967;
        public static int m_select_original_iv = 2131296968;
        public static int m_select_style = 2131296969;
        public static int m_select_summarize_iv = 2131296970;
        public static int m_select_zh_iv = 2131296971;
        public static int m_service_rv = 2131296972;
        public static int m_service_tv = 2131296973;
        public static int m_set_rv = 2131296974;
        public static int m_share_sdk_ll = 2131296975;
        public static int m_share_wx = 2131296976;
        public static int m_sheep_ll = 2131296977;
        public static int m_sheep_rv = 2131296978;
        public static int m_show_upload_size = 2131296979;
        public static int m_sign_other_btn = 2131296980;
        public static int m_sign_wx_btn = 2131296981;
        public static int m_size_tv = 2131296982;
        public static int m_skip_tv = 2131296983;
        public static int m_speak_iv = 2131296984;
        public static int m_special_ll_1 = 2131296985;
        public static int m_special_ll_2 = 2131296986;
        public static int m_special_ll_3 = 2131296987;
        public static int m_speech_new_iv = 2131296988;
        public static int m_srl = 2131296989;
        public static int m_star_iv = 2131296990;
        public static int m_submit_gv = 2131296991;
        public static int m_submit_iv = 2131296992;
        public static int m_submit_ll = 2131296993;
        public static int m_submit_tv = 2131296994;
        public static int m_subscribe_tip_tv = 2131296995;
        public static int m_summarize_iv = 2131296996;
        public static int m_summarize_ll = 2131296997;
        public static int m_sure_ll = 2131296998;
        public static int m_sure_tv = 2131296999;
        public static int m_switch_tv = 2131297000;
        public static int m_tab_stl = 2131297001;
        public static int m_table_gv = 2131297002;
        public static int m_tag_tv = 2131297003;
        public static int m_template_iv = 2131297004;
        public static int m_template_ll = 2131297005;
        public static int m_template_tv = 2131297006;
        public static int m_text_tv = 2131297007;
        public static int m_theme_exp_rv = 2131297008;
        public static int m_theme_to_ppt_ll = 2131297009;
        public static int m_third_tag = 2131297010;
        public static int m_time_tv = 2131297011;
        public static int m_tip = 2131297012;
        public static int m_tip_ll = 2131297013;
        public static int m_tip_tv = 2131297014;
        public static int m_tips = 2131297015;
        public static int m_title = 2131297016;
        public static int m_title_layout = 2131297017;
        public static int m_title_ppt = 2131297018;
        public static int m_title_tv = 2131297019;
        public static int m_toast_tv = 2131297020;
        public static int m_tools_iv = 2131297021;
        public static int m_tools_ll = 2131297022;
        public static int m_tools_rv = 2131297023;
        public static int m_tools_tv = 2131297024;
        public static int m_trade_tv = 2131297025;
        public static int m_tv = 2131297026;
        public static int m_type_iv = 2131297027;
        public static int m_type_tv = 2131297028;
        public static int m_unit_tv = 2131297029;
        public static int m_unregister_ll = 2131297030;
        public static int m_update_cl = 2131297031;
        public static int m_update_tv = 2131297032;
        public static int m_upload_cl = 2131297033;
        public static int m_upload_iv = 2131297034;
        public static int m_upload_layout = 2131297035;
        public static int m_upload_style = 2131297036;
        public static int m_upload_tv = 2131297037;
        public static int m_usage_issue_rv = 2131297038;
        public static int m_use_lv = 2131297039;
        public static int m_user_name_et = 2131297040;
        public static int m_user_statement = 2131297041;
        public static int m_user_statement_ll = 2131297042;
        public static int m_userinfo_ll = 2131297043;
        public static int m_userinfo_tv = 2131297044;
        public static int m_version_ll = 2131297045;
        public static int m_version_num_tv = 2131297046;
        public static int m_view_pager = 2131297047;
        public static int m_vip_fl = 2131297048;
        public static int m_vip_time_tv = 2131297049;
        public static int m_vip_tip_ll = 2131297050;
        public static int m_wechat_iv = 2131297051;
        public static int m_wechat_ll = 2131297052;
        public static int m_withdraw_privacy_ll = 2131297053;
        public static int m_work_tips_ll = 2131297054;
        public static int m_workplace_ll = 2131297055;
        public static int m_workplace_more_tv = 2131297056;
        public static int m_workplace_ppt_rv = 2131297057;
        public static int m_workplace_rv = 2131297058;
        public static int m_works_ll = 2131297059;
        public static int m_wv = 2131297060;
        public static int m_wx_ll = 2131297061;
        public static int m_wx_tv = 2131297062;
        public static int m_wx_upload_ll = 2131297063;
        public static int m_xiaomi_ll = 2131297064;
        public static int m_xie_yi_tv = 2131297065;
        public static int m_xieyi_tv = 2131297066;
        public static int magic_indicator = 2131297067;
        public static int material_empty = 2131297073;
        public static int message = 2131297076;
        public static int method_title_tv = 2131297102;
        public static int mine_function_pic = 2131297104;
        public static int mine_function_title = 2131297105;
        public static int more_iv = 2131297160;
        public static int msgLayout = 2131297161;
        public static int negative = 2131297188;
        public static int noIv = 2131297194;
        public static int noLl = 2131297195;
        public static int num_tv = 2131297202;
        public static int old_price_tv = 2131297204;
        public static int ordinary_invoice = 2131297206;
        public static int pay_cl = 2131297216;
        public static int person_card_et = 2131297221;
        public static int person_ll = 2131297222;
        public static int person_mailbox_et = 2131297223;
        public static int person_name_et = 2131297224;
        public static int person_num_et = 2131297225;
        public static int phone_tv = 2131297226;
        public static int pic = 2131297228;
        public static int positive = 2131297264;
        public static int privacy = 2131297269;
        public static int progress_bar = 2131297270;
        public static int progress_tv = 2131297273;
        public static int qr_cl = 2131297274;
        public static int qr_iv = 2131297275;
        public static int recycler_view = 2131297280;
        public static int right = 2131297286;
        public static int right_arrow = 2131297287;
        public static int save_tv = 2131297301;
        public static int select_bg_iv = 2131297323;
        public static int select_iv = 2131297325;
        public static int show_equity_pic = 2131297332;
        public static int space = 2131297342;
        public static int special_invoice = 2131297345;
        public static int submit_tv = 2131297361;
        public static int temp_indicator_text = 2131297383;
        public static int time_tv = 2131297406;
        public static int title = 2131297407;
        public static int titleLayout = 2131297409;
        public static int title_layout = 2131297411;
        public static int title_tv = 2131297413;
        public static int tv = 2131297424;
        public static int tvToast = 2131297425;
        public static int tv_add = 2131297426;
        public static int tv_add_item = 2131297427;
        public static int tv_apply = 2131297428;
        public static int tv_close = 2131297430;
        public static int tv_content = 2131297431;
        public static int tv_copy = 2131297432;
        public static int tv_delete = 2131297433;
        public static int tv_head = 2131297437;
        public static int tv_ok = 2131297445;
        public static int tv_title = 2131297450;
        public static int txt_info = 2131297457;
        public static int update = 2131297462;
        public static int update_progress = 2131297463;
        public static int user_statement = 2131297466;
        public static int vip = 2131297485;
        public static int work_fail_tag = 2131297492;
        public static int work_indicator_ima = 2131297493;
        public static int work_indicator_text = 2131297494;
        public static int wx_tv = 2131297497;
        public static int wxpay_result_ok = 2131297498;
        public static int wxpay_result_title = 2131297499;
        public static int wy_tv = 2131297500;
        public static int yesIv = 2131297502;
        public static int yesLl = 2131297503;

        private ResourceIds() {
        }
    }

    public static final class integer {
        public static int window_anim_duration = 2131361817;
        private integer() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131492893;
        public static int activity_abroad_login = 2131492894;
        public static int activity_bills = 2131492895;
        public static int activity_bind_mobile = 2131492896;
        public static int activity_contact = 2131492897;
        public static int activity_contact_customer_service = 2131492898;
        public static int activity_courseware_ppt = 2131492899;
        public static int activity_courseware_to_ppt = 2131492900;
        public static int activity_create = 2131492901;
        public static int activity_doc_and_long_text_to_ppt = 2131492902;
        public static int activity_document_summary = 2131492903;
        public static int activity_eva = 2131492904;
        public static int activity_feedback = 2131492905;
        public static int activity_format_conversion = 2131492906;
        public static int activity_format_conversion_result = 2131492907;
        public static int activity_help = 2131492908;
        public static int activity_history = 2131492909;
        public static int activity_how_to_use_custom_outline = 2131492910;
        public static int activity_image_compression = 2131492911;
        public static int activity_image_format_conversion = 2131492912;
        public static int activity_image_to_text = 2131492913;
        public static int activity_life_ppt = 2131492914;
        public static int activity_link_to_ppt = 2131492915;
        public static int activity_link_to_ppt_result = 2131492916;
        public static int activity_log = 2131492917;
        public static int activity_login = 2131492918;
        public static int activity_main = 2131492919;
        public static int activity_material_templater_info = 2131492920;
        public static int activity_material_templater_search = 2131492921;
        public static int activity_mobile_login = 2131492922;
        public static int activity_my_capture = 2131492923;
        public static int activity_my_collect = 2131492924;
        public static int activity_my_work = 2131492925;
        public static int activity_original = 2131492926;
        public static int activity_outline_to_ppt = 2131492927;
        public static int activity_paper_ppt = 2131492928;
        public static int activity_paper_to_ppt = 2131492929;
        public static int activity_pc = 2131492930;
        public static int activity_permission = 2131492931;
        public static int activity_personal = 2131492932;
        public static int activity_personal2 = 2131492933;
        public static int activity_ppt_outline_stream = 2131492935;
        public static int activity_ppt_preview = 2131492936;
        public static int activity_prelogin = 2131492937;
        public static int activity_prompt_to_ppt = 2131492938;
        public static int activity_publicity = 2131492939;
        public static int activity_replace_template = 2131492940;
        public static int activity_report = 2131492941;
        public static int activity_report_details = 2131492942;
        public static int activity_report_finish = 2131492943;
        public static int activity_result_show = 2131492944;
        public static int activity_select_template = 2131492945;
        public static int activity_set = 2131492946;
        public static int activity_set_language = 2131492947;
        public static int activity_speech_ppt = 2131492948;
        public static int activity_speech_ppt_res = 2131492949;
        public static int activity_splash = 2131492950;
        public static int activity_statement = 2131492951;
        public static int activity_theme_to_ppt = 2131492953;
        public static int activity_unregister = 2131492954;
        public static int activity_userinfo = 2131492955;
        public static int activity_vip_center = 2131492956;
        public static int activity_workplace_ppt = 2131492957;
        public static int activity_wxpay_result = 2131492958;
        public static int activity_year_end_special_topic = 2131492959;
        public static int adapter_bill = 2131492960;
        public static int adapter_grade_and_course = 2131492961;
        public static int adapter_history = 2131492962;
        public static int adapter_model = 2131492963;
        public static int adapter_permission = 2131492964;
        public static int adapter_personal = 2131492965;
        public static int adapter_pic = 2131492966;
        public static int adapter_set_lan = 2131492967;
        public static int adapter_table = 2131492968;
        public static int adapter_theme_set_info = 2131492969;
        public static int banner_items = 2131492972;
        public static int common_title = 2131492996;
        public static int common_title2 = 2131492997;
        public static int dialog_cash_coupon = 2131493014;
        public static int dialog_common_tips = 2131493015;
        public static int dialog_confirm = 2131493016;
        public static int dialog_consent_privacy = 2131493017;
        public static int dialog_declaration = 2131493018;
        public static int dialog_download = 2131493019;
        public static int dialog_equity = 2131493020;
        public static int dialog_exit = 2131493021;
        public static int dialog_export_ppt = 2131493022;
        public static int dialog_external_files = 2131493023;
        public static int dialog_grade_and_course = 2131493024;
        public static int dialog_home_set_up = 2131493025;
        public static int dialog_invoice = 2131493026;
        public static int dialog_loading = 2131493027;
        public static int dialog_loading2 = 2131493028;
        public static int dialog_material = 2131493029;
        public static int dialog_menu_theme_input = 2131493030;
        public static int dialog_notice = 2131493031;
        public static int dialog_outline_edit = 2131493032;
        public static int dialog_pay = 2131493033;
        public static int dialog_polish = 2131493034;
        public static int dialog_rename = 2131493035;
        public static int dialog_retitle = 2131493036;
        public static int dialog_select_long_text_to_ppt_way = 2131493037;
        public static int dialog_share = 2131493038;
        public static int dialog_speech_progress = 2131493039;
        public static int dialog_speech_submitted = 2131493040;
        public static int dialog_statement = 2131493041;
        public static int dialog_statement2 = 2131493042;
        public static int dialog_too_few_words = 2131493043;
        public static int dialog_too_many_words = 2131493044;
        public static int dialog_update = 2131493045;
        public static int dialog_upload = 2131493046;
        public static int dialog_use_coupon = 2131493047;
        public static int dialog_vip_xieyi = 2131493048;
        public static int dialog_work_menu = 2131493049;
        public static int fragment_be_common_template = 2131493052;
        public static int fragment_be_common_template_sub = 2131493053;
        public static int fragment_home = 2131493054;
        public static int fragment_keep_original_text = 2131493055;
        public static int fragment_list_outline = 2131493056;
        public static int fragment_markdown_outline = 2131493057;
        public static int fragment_material = 2131493058;
        public static int fragment_material_template = 2131493059;
        public static int fragment_mine = 2131493060;
        public static int fragment_my_work = 2131493061;
        public static int fragment_ppt_webview = 2131493062;
        public static int fragment_summary_generation = 2131493063;
        public static int fragment_template = 2131493064;
        public static int fragment_tools = 2131493065;
        public static int fragment_tools_sub = 2131493066;
        public static int item_be_common_template = 2131493069;
        public static int item_be_common_template_home = 2131493070;
        public static int item_courseware_paper_ppt = 2131493071;
        public static int item_empty_work = 2131493072;
        public static int item_equity = 2131493073;
        public static int item_home_set = 2131493074;
        public static int item_home_tools = 2131493075;
        public static int item_image = 2131493076;
        public static int item_material_template = 2131493077;
        public static int item_mine_function = 2131493078;
        public static int item_mine_menu = 2131493079;
        public static int item_my_work = 2131493080;
        public static int item_my_work1 = 2131493081;
        public static int item_other_to_ppt_way = 2131493082;
        public static int item_ppt_outline = 2131493084;
        public static int item_ppt_outline_chapter = 2131493085;
        public static int item_ppt_outline_sub_chapter = 2131493086;
        public static int item_report = 2131493087;
        public static int item_text2 = 2131493088;
        public static int item_text4 = 2131493089;
        public static int item_theme_examples = 2131493090;
        public static int item_tools_sort = 2131493091;
        public static int item_topic_sort = 2131493092;
        public static int item_txt_word = 2131493093;
        public static int item_vip_default = 2131493094;
        public static int item_vip_permanent = 2131493095;
        public static int layout_home_set_indicator = 2131493096;
        public static int layout_input = 2131493097;
        public static int layout_table = 2131493104;
        public static int layout_temp_sub_indicator = 2131493105;
        public static int layout_tools_indicator = 2131493106;
        public static int layout_vip_tip = 2131493107;
        public static int layout_work_indicator = 2131493108;
        public static int popup_copy_clear = 2131493166;
        public static int popup_home_set_language = 2131493167;
        public static int popup_home_set_sheep = 2131493168;
        public static int popup_movie_area = 2131493169;
        public static int smssdk_error_toast_layout = 2131493193;
        public static int softupdate_progress = 2131493194;
        public static int speech_set = 2131493195;
        public static int theme_examples = 2131493211;
        private layout() {
        }
    }

    public static final class menu {
        public static int selection_menu = 2131558401;
        private menu() {
        }
    }

    public static final class mipmap {
        public static int aippt_vip_power3 = 2131623936;
        public static int bg_btn = 2131623937;
        public static int bg_charge = 2131623938;
        public static int bg_common = 2131623939;
        public static int bg_coupon = 2131623940;
        public static int bg_courseware_ppt = 2131623941;
        public static int bg_dialog_home_upload = 2131623942;
        public static int bg_dialog_material = 2131623943;
        public static int bg_dialog_white = 2131623944;
        public static int bg_doc_and_long_text_ppt = 2131623945;
        public static int bg_doc_ppt = 2131623946;
        public static int bg_doc_to_ppt = 2131623947;
        public static int bg_double_btn = 2131623948;
        public static int bg_empty_work = 2131623949;
        public static int bg_exit_dialog = 2131623950;
        public static int bg_feedback = 2131623951;
        public static int bg_generate_ppt = 2131623952;
        public static int bg_get_coupon = 2131623953;
        public static int bg_get_coupons = 2131623954;
        public static int bg_home = 2131623955;
        public static int bg_level_1 = 2131623956;
        public static int bg_level_2 = 2131623957;
        public static int bg_level_3 = 2131623958;
        public static int bg_level_4 = 2131623959;
        public static int bg_level_other = 2131623960;
        public static int bg_life_ppt = 2131623961;
        public static int bg_link_ppt = 2131623962;
        public static int bg_link_to_ppt = 2131623963;
        public static int bg_load_err = 2131623964;
        public static int bg_loading = 2131623965;
        public static int bg_mine = 2131623966;
        public static int bg_outline_ppt = 2131623967;
        public static int bg_outline_to_ppt = 2131623968;
        public static int bg_paper_00 = 2131623969;
        public static int bg_paper_01 = 2131623970;
        public static int bg_paper_02 = 2131623971;
        public static int bg_paper_ppt = 2131623972;
        public static int bg_rename = 2131623973;
        public static int bg_report = 2131623974;
        public static int bg_tab = 2131623975;
        public static int bg_theme_ppt = 2131623976;
        public static int bg_theme_to_ppt = 2131623977;
        public static int bg_too_few_words = 2131623978;
        public static int bg_too_many_words = 2131623979;
        public static int bg_topic = 2131623980;
        public static int bg_topic_create = 2131623981;
        public static int bg_workplace_ppt = 2131623982;
        public static int cover_pause = 2131623984;
        public static int cover_play = 2131623985;
        public static int create_ai_draw = 2131623986;
        public static int create_bd = 2131623987;
        public static int create_cp = 2131623988;
        public static int create_cz = 2131623989;
        public static int create_dsp = 2131623990;
        public static int create_dy = 2131623991;
        public static int create_eso = 2131623992;
        public static int create_fb = 2131623993;
        public static int create_lw = 2131623994;
        public static int create_taobao = 2131623995;
        public static int create_web = 2131623996;
        public static int create_wx = 2131623997;
        public static int create_xhs = 2131623998;
        public static int create_xmt = 2131623999;
        public static int create_xz = 2131624000;
        public static int create_ysxz = 2131624001;
        public static int create_zh = 2131624002;
        public static int dialog_common_progress_ic = 2131624003;
        public static int empty_record = 2131624004;
        public static int export_wx = 2131624005;
        public static int ic_add_file = 2131624006;
        public static int ic_add_pdf = 2131624007;
        public static int ic_add_txt = 2131624008;
        public static int ic_add_word = 2131624009;
        public static int ic_advanced_setup = 2131624010;
        public static int ic_ai = 2131624011;
        public static int ic_article_type_un_1 = 2131624012;
        public static int ic_audience = 2131624013;
        public static int ic_build_setup = 2131624014;
        public static int ic_chat_ai_head = 2131624015;
        public static int ic_clear = 2131624016;
        public static int ic_click = 2131624017;
        public static int ic_close = 2131624018;
        public static int ic_collect_checked = 2131624019;
        public static int ic_collect_unchecked = 2131624020;
        public static int ic_content_tools_00 = 2131624021;
        public static int ic_content_tools_01 = 2131624022;
        public static int ic_content_tools_02 = 2131624023;
        public static int ic_content_tools_03 = 2131624024;
        public static int ic_content_tools_04 = 2131624025;
        public static int ic_content_tools_05 = 2131624026;
        public static int ic_copy2 = 2131624027;
        public static int ic_coupon_alipay = 2131624028;
        public static int ic_coupon_buy = 2131624029;
        public static int ic_coupon_wx_pay = 2131624030;
        public static int ic_courseware_ppt_00 = 2131624031;
        public static int ic_courseware_ppt_01 = 2131624032;
        public static int ic_courseware_ppt_02 = 2131624033;
        public static int ic_courseware_ppt_03 = 2131624034;
        public static int ic_courseware_ppt_04 = 2131624035;
        public static int ic_courseware_ppt_details_00 = 2131624036;
        public static int ic_courseware_ppt_details_01 = 2131624037;
        public static int ic_courseware_ppt_details_02 = 2131624038;
        public static int ic_courseware_ppt_details_03 = 2131624039;
        public static int ic_courseware_ppt_details_04 = 2131624040;
        public static int ic_create_send = 2131624041;
        public static int ic_create_set = 2131624042;
        public static int ic_declaration_dialog = 2131624043;
        public static int ic_deepseek = 2131624044;
        public static int ic_def_ppt = 2131624045;
        public static int ic_del = 2131624046;
        public static int ic_doc_to_ppt = 2131624047;
        public static int ic_doc_to_ppt_upload = 2131624048;
        public static int ic_drop_down = 2131624049;
        public static int ic_drop_right = 2131624050;
        public static int ic_edit = 2131624051;
        public static int ic_education_tools_00 = 2131624052;
        public static int ic_education_tools_01 = 2131624053;
        public static int ic_education_tools_02 = 2131624054;
        public static int ic_education_tools_03 = 2131624055;
        public static int ic_equity_1 = 2131624056;
        public static int ic_equity_2 = 2131624057;
        public static int ic_equity_3 = 2131624058;
        public static int ic_equity_4 = 2131624059;
        public static int ic_equity_5 = 2131624060;
        public static int ic_equity_6 = 2131624061;
        public static int ic_equity_7 = 2131624062;
        public static int ic_equity_8 = 2131624063;
        public static int ic_excel_convert_successful = 2131624064;
        public static int ic_export2 = 2131624065;
        public static int ic_export_img = 2131624066;
        public static int ic_export_pdf = 2131624067;
        public static int ic_export_ppt = 2131624068;
        public static int ic_extra_un_1 = 2131624069;
        public static int ic_format_conversion_pdf2ppt = 2131624070;
        public static int ic_format_conversion_tools_00 = 2131624071;
        public static int ic_format_conversion_tools_01 = 2131624072;
        public static int ic_format_conversion_tools_02 = 2131624073;
        public static int ic_format_conversion_tools_03 = 2131624074;
        public static int ic_format_conversion_tools_04 = 2131624075;
        public static int ic_format_conversion_tools_05 = 2131624076;
        public static int ic_generate_ppt_back = 2131624077;
        public static int ic_go_collect = 2131624078;
        public static int ic_go_vip = 2131624079;
        public static int ic_go_works = 2131624080;
        public static int ic_home_more = 2131624081;
        public static int ic_home_other_to_ppt_way_00 = 2131624082;
        public static int ic_home_other_to_ppt_way_01 = 2131624083;
        public static int ic_home_other_to_ppt_way_02 = 2131624084;
        public static int ic_home_other_to_ppt_way_03 = 2131624085;
        public static int ic_home_tools_00 = 2131624086;
        public static int ic_home_tools_01 = 2131624087;
        public static int ic_home_tools_02 = 2131624088;
        public static int ic_home_tools_03 = 2131624089;
        public static int ic_home_tools_04 = 2131624090;
        public static int ic_home_tools_05 = 2131624091;
        public static int ic_home_tools_06 = 2131624092;
        public static int ic_home_tools_07 = 2131624093;
        public static int ic_hot = 2131624094;
        public static int ic_img_convert_successful = 2131624095;
        public static int ic_lang_select = 2131624096;
        public static int ic_lang_unselect = 2131624097;
        public static int ic_language = 2131624098;
        public static int ic_launcher = 2131624099;
        public static int ic_life_ppt_00 = 2131624101;
        public static int ic_life_ppt_01 = 2131624102;
        public static int ic_life_ppt_02 = 2131624103;
        public static int ic_life_ppt_03 = 2131624104;
        public static int ic_life_ppt_details_00 = 2131624105;
        public static int ic_life_ppt_details_01 = 2131624106;
        public static int ic_life_ppt_details_02 = 2131624107;
        public static int ic_life_ppt_details_03 = 2131624108;
        public static int ic_link_to_ppt = 2131624109;
        public static int ic_load_error = 2131624110;
        public static int ic_medium_tools_00 = 2131624111;
        public static int ic_medium_tools_01 = 2131624112;
        public static int ic_medium_tools_02 = 2131624113;
        public static int ic_medium_tools_03 = 2131624114;
        public static int ic_medium_tools_04 = 2131624115;
        public static int ic_medium_tools_05 = 2131624116;
        public static int ic_member_benefits = 2131624117;
        public static int ic_member_charge = 2131624118;
        public static int ic_member_ship_text = 2131624119;
        public static int ic_model_default = 2131624120;
        public static int ic_more = 2131624121;
        public static int ic_movie_edit = 2131624122;
        public static int ic_my_collect = 2131624123;
        public static int ic_my_order = 2131624124;
        public static int ic_my_work = 2131624125;
        public static int ic_my_work_fail_tag = 2131624126;
        public static int ic_online_save_tips = 2131624127;
        public static int ic_open_member_tips = 2131624128;
        public static int ic_original_extra_1 = 2131624129;
        public static int ic_original_extra_2 = 2131624130;
        public static int ic_original_extra_3 = 2131624131;
        public static int ic_outline_to_ppt = 2131624132;
        public static int ic_page_indicator = 2131624133;
        public static int ic_page_indicator_focused = 2131624134;
        public static int ic_paper_ppt_00 = 2131624135;
        public static int ic_paper_ppt_01 = 2131624136;
        public static int ic_paper_ppt_02 = 2131624137;
        public static int ic_paper_ppt_03 = 2131624138;
        public static int ic_paper_ppt_details_00 = 2131624139;
        public static int ic_paper_ppt_details_01 = 2131624140;
        public static int ic_paper_ppt_details_02 = 2131624141;
        public static int ic_paper_ppt_details_03 = 2131624142;
        public static int ic_paper_right = 2131624143;
        public static int ic_paste = 2131624144;
        public static int ic_pc = 2131624145;
        public static int ic_pdf_convert_successful = 2131624146;
        public static int ic_ppt_convert_successful = 2131624147;
        public static int ic_ppt_outline_tips_point = 2131624148;
        public static int ic_ppt_uncollect = 2131624149;
        public static int ic_practical_tools_00 = 2131624150;
        public static int ic_practical_tools_01 = 2131624151;
        public static int ic_practical_tools_02 = 2131624152;
        public static int ic_practical_tools_03 = 2131624153;
        public static int ic_prompt_arrow_right = 2131624154;
        public static int ic_prompt_sample = 2131624155;
        public static int ic_question_1 = 2131624156;
        public static int ic_question_2 = 2131624157;
        public static int ic_reply_1 = 2131624158;
        public static int ic_reply_2 = 2131624159;
        public static int ic_right_arrow = 2131624160;
        public static int ic_save2 = 2131624161;
        public static int ic_scan = 2131624162;
        public static int ic_search = 2131624163;
        public static int ic_selected = 2131624164;
        public static int ic_service_000 = 2131624165;
        public static int ic_service_001 = 2131624166;
        public static int ic_service_002 = 2131624167;
        public static int ic_service_003 = 2131624168;
        public static int ic_service_004 = 2131624169;
        public static int ic_service_005 = 2131624170;
        public static int ic_service_006 = 2131624171;
        public static int ic_sheep = 2131624172;
        public static int ic_speech_ppt = 2131624173;
        public static int ic_speech_ppt_upload = 2131624174;
        public static int ic_speech_res = 2131624175;
        public static int ic_theme_right_arrow = 2131624176;
        public static int ic_tools_selected = 2131624177;
        public static int ic_tools_sort_ai = 2131624178;
        public static int ic_tools_sort_blyj = 2131624179;
        public static int ic_tools_sort_dppj = 2131624180;
        public static int ic_tools_sort_fssw = 2131624181;
        public static int ic_tools_sort_gj = 2131624182;
        public static int ic_tools_sort_hygw = 2131624183;
        public static int ic_tools_sort_it_bc = 2131624184;
        public static int ic_tools_sort_jrgw = 2131624185;
        public static int ic_tools_sort_jsdh = 2131624186;
        public static int ic_tools_sort_qwzs = 2131624187;
        public static int ic_tools_sort_qyzw = 2131624188;
        public static int ic_tools_sort_rm = 2131624189;
        public static int ic_tools_sort_seo = 2131624190;
        public static int ic_tools_sort_shzl = 2131624191;
        public static int ic_tools_sort_ty = 2131624192;
        public static int ic_tools_sort_wbcy = 2131624193;
        public static int ic_tools_sort_wzgs = 2131624194;
        public static int ic_tools_sort_xlsj = 2131624195;
        public static int ic_tools_sort_xsls = 2131624196;
        public static int ic_tools_sort_xzfz = 2131624197;
        public static int ic_tools_sort_yx = 2131624198;
        public static int ic_tools_sort_yy = 2131624199;
        public static int ic_tools_sort_yyfy = 2131624200;
        public static int ic_tools_sort_zc = 2131624201;
        public static int ic_tools_sort_zdjs = 2131624202;
        public static int ic_tools_sort_zxzj = 2131624203;
        public static int ic_txt_convert_successful = 2131624204;
        public static int ic_uncollect = 2131624205;
        public static int ic_update_file = 2131624206;
        public static int ic_upload_file = 2131624207;
        public static int ic_upload_pdf = 2131624208;
        public static int ic_upload_ppt = 2131624209;
        public static int ic_upload_txt = 2131624210;
        public static int ic_upload_word = 2131624211;
        public static int ic_vip_discounts = 2131624212;
        public static int ic_vip_discounts2 = 2131624213;
        public static int ic_word_convert_successful = 2131624214;
        public static int ic_workplace_ppt_00 = 2131624215;
        public static int ic_workplace_ppt_01 = 2131624216;
        public static int ic_workplace_ppt_02 = 2131624217;
        public static int ic_workplace_ppt_03 = 2131624218;
        public static int ic_workplace_ppt_04 = 2131624219;
        public static int ic_workplace_ppt_05 = 2131624220;
        public static int ic_workplace_ppt_details_00 = 2131624221;
        public static int ic_workplace_ppt_details_01 = 2131624222;
        public static int ic_workplace_ppt_details_02 = 2131624223;
        public static int ic_workplace_ppt_details_03 = 2131624224;
        public static int ic_workplace_ppt_details_04 = 2131624225;
        public static int ic_workplace_ppt_details_05 = 2131624226;
        public static int ic_workplace_tools_00 = 2131624227;
        public static int ic_workplace_tools_01 = 2131624228;
        public static int ic_workplace_tools_02 = 2131624229;
        public static int ic_workplace_tools_03 = 2131624230;
        public static int ic_workplace_tools_04 = 2131624231;
        public static int ic_workplace_tools_05 = 2131624232;
        public static int ic_wx2 = 2131624233;
        public static int icon_about = 2131624234;
        public static int icon_add_file = 2131624235;
        public static int icon_add_pic = 2131624236;
        public static int icon_alipay = 2131624237;
        public static int icon_arrow_black_right = 2131624238;
        public static int icon_arrow_down_gray = 2131624239;
        public static int icon_arrow_down_white = 2131624240;
        public static int icon_arrow_left_black = 2131624241;
        public static int icon_arrow_right_gray = 2131624242;
        public static int icon_audience_set = 2131624243;
        public static int icon_camera_tip = 2131624244;
        public static int icon_camera_vip = 2131624245;
        public static int icon_charge = 2131624246;
        public static int icon_charge_fake_head00 = 2131624247;
        public static int icon_charge_fake_member = 2131624248;
        public static int icon_chat_export = 2131624249;
        public static int icon_chat_reanswer = 2131624250;
        public static int icon_checking = 2131624251;
        public static int icon_choose = 2131624252;
        public static int icon_clear = 2131624253;
        public static int icon_clear2 = 2131624254;
        public static int icon_clock = 2131624255;
        public static int icon_close = 2131624256;
        public static int icon_close1 = 2131624257;
        public static int icon_close2 = 2131624258;
        public static int icon_close3 = 2131624259;
        public static int icon_close4 = 2131624260;
        public static int icon_close5 = 2131624261;
        public static int icon_close_video = 2131624262;
        public static int icon_close_white = 2131624263;
        public static int icon_copy_extraction = 2131624264;
        public static int icon_copy_gray = 2131624265;
        public static int icon_coupon_choice = 2131624266;
        public static int icon_coupon_unchoice = 2131624267;
        public static int icon_default_excle = 2131624268;
        public static int icon_default_pdf = 2131624269;
        public static int icon_default_picture = 2131624270;
        public static int icon_default_ppt = 2131624271;
        public static int icon_default_word = 2131624272;
        public static int icon_defult_head = 2131624273;
        public static int icon_defult_music = 2131624274;
        public static int icon_delete_gray = 2131624276;
        public static int icon_delete_txt = 2131624277;
        public static int icon_dialog_close = 2131624278;
        public static int icon_doc = 2131624279;
        public static int icon_down = 2131624280;
        public static int icon_edit_menu_add = 2131624281;
        public static int icon_edit_menu_add_item = 2131624282;
        public static int icon_edit_menu_delete = 2131624283;
        public static int icon_equity_dialog_close = 2131624284;
        public static int icon_export_wx = 2131624285;
        public static int icon_format_add = 2131624286;
        public static int icon_head = 2131624287;
        public static int icon_home_checked = 2131624288;
        public static int icon_home_dialog_close = 2131624289;
        public static int icon_home_unchecked = 2131624290;
        public static int icon_identify = 2131624291;
        public static int icon_language_set = 2131624292;
        public static int icon_limit = 2131624293;
        public static int icon_local_upload = 2131624294;
        public static int icon_login_google = 2131624295;
        public static int icon_login_password = 2131624296;
        public static int icon_login_phone = 2131624297;
        public static int icon_mine_checked = 2131624298;
        public static int icon_mine_unchecked = 2131624299;
        public static int icon_mobile = 2131624300;
        public static int icon_model_set = 2131624301;
        public static int icon_music_search = 2131624302;
        public static int icon_new = 2131624303;
        public static int icon_new2 = 2131624304;
        public static int icon_no_speak = 2131624305;
        public static int icon_notice = 2131624306;
        public static int icon_other = 2131624307;
        public static int icon_outline_edit = 2131624308;
        public static int icon_outline_edit_bg = 2131624309;
        public static int icon_outline_polish = 2131624310;
        public static int icon_pay = 2131624311;
        public static int icon_phone = 2131624312;
        public static int icon_photo_fetch = 2131624313;
        public static int icon_point = 2131624314;
        public static int icon_point_outline_1 = 2131624315;
        public static int icon_point_outline_2 = 2131624316;
        public static int icon_point_outline_3 = 2131624317;
        public static int icon_private_assistant_unchecked = 2131624318;
        public static int icon_problem = 2131624319;
        public static int icon_qq = 2131624320;
        public static int icon_report_01 = 2131624321;
        public static int icon_report_02 = 2131624322;
        public static int icon_report_03 = 2131624323;
        public static int icon_reporter_set = 2131624324;
        public static int icon_scan_close = 2131624325;
        public static int icon_share_poster = 2131624326;
        public static int icon_sheep_set = 2131624327;
        public static int icon_speak_tip = 2131624328;
        public static int icon_star = 2131624329;
        public static int icon_stars = 2131624330;
        public static int icon_suggest = 2131624331;
        public static int icon_template_checked = 2131624332;
        public static int icon_template_unchecked = 2131624333;
        public static int icon_tips = 2131624334;
        public static int icon_tools_checked = 2131624335;
        public static int icon_tools_unchecked = 2131624336;
        public static int icon_txt = 2131624337;
        public static int icon_unchoice = 2131624338;
        public static int icon_unchoose = 2131624339;
        public static int icon_use_demo = 2131624340;
        public static int icon_use_demo2 = 2131624341;
        public static int icon_vip_power = 2131624342;
        public static int icon_warn = 2131624343;
        public static int icon_weixin = 2131624344;
        public static int icon_wx_upload = 2131624345;
        public static int icon_xiaomi = 2131624346;
        public static int img = 2131624347;
        public static int img_banner_report = 2131624348;
        public static int img_external_ppt_default = 2131624349;
        public static int img_external_speech_ppt_run = 2131624350;
        public static int img_ppt_fail = 2131624351;
        public static int img_ppt_run = 2131624352;
        public static int img_ppt_source = 2131624353;
        public static int img_report_finish = 2131624354;
        public static int img_special_1 = 2131624355;
        public static int img_special_2 = 2131624356;
        public static int img_special_3 = 2131624357;
        public static int img_speech_ppt_fail = 2131624358;
        public static int img_speech_ppt_state_01 = 2131624359;
        public static int img_speech_ppt_state_02 = 2131624360;
        public static int img_speech_ppt_state_03 = 2131624361;
        public static int img_tools_banner = 2131624362;
        public static int load = 2131624363;
        public static int logo = 2131624364;
        public static int toast_success = 2131624365;
        public static int update_title = 2131624366;
        public static int warning = 2131624367;
        private mipmap() {
        }
    }

    public static final class string {
        public static int App安装信息 = 2131820544;
        public static int ICP备案 = 2131820545;
        public static int OK = 2131820546;
        public static int PPT大纲 = 2131820547;
        public static int PPT模板库 = 2131820548;
        public static int PPT素材库 = 2131820549;
        public static int QQ登录 = 2131820550;
        public static int UploadFileToCloud = 2131820551;
        public static int VIP尊享特权 = 2131820552;
        public static int about_company = 2131820580;
        public static int ai_synthesis = 2131820583;
        public static int app_name = 2131820588;
        public static int download_failed = 2131820694;
        public static int file_too_large = 2131820707;
        public static int free_times_format = 2131820709;
        public static int id_0 = 2131820713;
        public static int invalid_version = 2131820714;
        public static int network_error = 2131820765;
        public static int play_error = 2131820787;
        public static int statement_1 = 2131820819;
        public static int statement_2 = 2131820820;
        public static int statement_3 = 2131820821;
        public static int statement_4 = 2131820822;
        public static int statement_5 = 2131820823;
        public static int today_trial_procedure = 2131820828;
        public static int trial_procedure = 2131820829;
        public static int vip_center_1 = 2131820834;
        public static int vip_center_2 = 2131820835;
        public static int vip_center_3 = 2131820836;
        public static int vip_center_4 = 2131820837;
        public static int 一键登录 = 2131821290;

        public static int 一键登录失败_ = 2131821291;

        public static int 上传照片_ = 2131821292;

        public static int 下一步_生成PPT = 2131821293;

        public static int 下一步_选择模板 = 2131821294;

        public static int 下载成功_ = 2131821295;

        public static int 不同意 = 2131821296;

        public static int 不支持退款 = 2131821297;

        public static int 个人信息收集清单 = 2131821298;

        public static int 个人用户 = 2131821299;

        public static int 中学语文老师的年终总结 = 2131821300;

        public static int 中文 = 2131821301;

        public static int 为了保证账号登录安全_ = 2131821302;

        public static int 举报 = 2131821303;

        public static int 企业单位 = 2131821304;

        public static int 会员中心 = 2131821305;

        public static int 会员充值 = 2131821306;

        public static int 会员到期时间 = 2131821307;

        public static int 作品 = 2131821308;

        public static int 作品库 = 2131821309;

        public static int 作品管理 = 2131821310;

        public static int 使用场景_ = 2131821311;

        public static int 使用场景_APP稳定运行 = 2131821312;

        public static int 使用场景_创建账号 = 2131821313;

        public static int 使用场景_制作作品 = 2131821314;

        public static int 使用场景_历史订单 = 2131821315;

        public static int 使用场景_对创作文案 = 2131821316;

        public static int 使用场景_应用崩溃时 = 2131821317;

        public static int 使用场景_第三方账号 = 2131821318;

        public static int 使用场景_联系客服 = 2131821319;

        public static int 使用更方便 = 2131821320;

        public static int 使用目的_ = 2131821321;

        public static int 使用目的_分析应用运行情况 = 2131821322;

        public static int 使用目的_创作文案 = 2131821323;

        public static int 使用目的_判断网络状态 = 2131821324;

        public static int 使用目的_判断账号状态 = 2131821325;

        public static int 使用目的_利用第三方账号 = 2131821326;

        public static int 使用目的_文字合成服务 = 2131821327;

        public static int 使用目的_每次提交 = 2131821328;

        public static int 使用目的_注册创建 = 2131821329;

        public static int 使用目的_界面布局适配 = 2131821330;

        public static int 使用目的_第三方应用 = 2131821331;

        public static int 使用目的_适配不同机型 = 2131821332;

        public static int 使用记录 = 2131821333;

        public static int 保存 = 2131821334;

        public static int 保存成功 = 2131821335;

        public static int 保存成功_路径_ = 2131821336;

        public static int 信息内容_ = 2131821337;

        public static int 免密登录 = 2131821338;

        public static int 免费次数 = 2131821339;

        public static int 兑换码 = 2131821340;

        public static int 关于 = 2131821341;

        public static int 关于我们 = 2131821342;

        public static int 其他 = 2131821343;

        public static int 其他方式登录 = 2131821344;

        public static int 其他登陆 = 2131821345;

        public static int 写作作品 = 2131821346;

        public static int 分辨率 = 2131821347;

        public static int 创作 = 2131821348;

        public static int 刷新会员 = 2131821349;

        public static int 功能建议 = 2131821350;

        public static int 功能异常 = 2131821351;

        public static int 加载中 = 2131821352;

        public static int 历史信息内容 = 2131821353;

        public static int 参数错误 = 2131821354;

        public static int 及 = 2131821355;

        public static int 反馈内容 = 2131821356;

        public static int 反馈已提交 = 2131821357;

        public static int 发票内容 = 2131821358;

        public static int 发票类型 = 2131821359;

        public static int 取消 = 2131821360;

        public static int 同意 = 2131821361;

        public static int 同意并接受 = 2131821362;

        public static int 填写公司全称 = 2131821363;

        public static int 填写手机号码 = 2131821364;

        public static int 填写接受发票邮箱 = 2131821365;

        public static int 填写纳税人识别号 = 2131821366;

        public static int 复制 = 2131821367;

        public static int 大学生创新创业计划书 = 2131821368;

        public static int 大纲生成中_ = 2131821369;

        public static int 大纲生成中_请勿退出 = 2131821370;

        public static int 如您已经充分阅读_ = 2131821371;

        public static int 存储权限用于举报_ = 2131821372;

        public static int 存储权限用于保存ppt文件到本地sd = 2131821373;

        public static int 学生会述职报告 = 2131821374;

        public static int 客户专员年度总结 = 2131821375;

        public static int 客服热线 = 2131821376;

        public static int 导出失败_ = 2131821377;

        public static int 导出成功_ = 2131821378;

        public static int 小米 = 2131821379;

        public static int 已刷新 = 2131821380;

        public static int 已是最新版 = 2131821381;

        public static int 应用重置 = 2131821382;

        public static int 开通会员尊享高级特权 = 2131821383;

        public static int 开通前请阅读_ = 2131821384;

        public static int 录音权限 = 2131821385;

        public static int 微信号 = 2131821386;

        public static int 微信登录 = 2131821387;

        public static int 快消品新媒体营销方案 = 2131821388;

        public static int 您可通过阅读完整的_ = 2131821389;

        public static int 您尚未登录_请先登录 = 2131821390;

        public static int 您是否要对应用进行重置 = 2131821391;

        public static int 您的联系方式 = 2131821392;

        public static int 您遇到了什么问题_ = 2131821393;

        public static int 意见反馈 = 2131821394;

        public static int 感谢您使用 = 2131821395;

        public static int 我们将在静默状态下_ = 2131821396;

        public static int 我已阅读并同意 = 2131821397;

        public static int 我的 = 2131821398;

        public static int 我的作品 = 2131821399;

        public static int 我的收藏 = 2131821400;

        public static int 手机号 = 2131821401;

        public static int 手机号格式不正确 = 2131821402;

        public static int 手机绑定 = 2131821403;

        public static int 投诉举报 = 2131821404;

        public static int 抬头名称 = 2131821405;

        public static int 抬头类型 = 2131821406;

        public static int 拒绝 = 2131821407;

        public static int 授权失败请重试 = 2131821408;

        public static int 提交中 = 2131821409;

        public static int 提示_禁止 = 2131821410;

        public static int 操作失败 = 2131821411;

        public static int 操作系统版本 = 2131821412;

        public static int 支付取消 = 2131821413;

        public static int 支付失败 = 2131821414;

        public static int 支付成功 = 2131821415;

        public static int 收集情况_ = 2131821416;

        public static int 新媒体运营年终述职报告 = 2131821417;

        public static int 是否要注销您的账号 = 2131821418;

        public static int 是否要清除缓存 = 2131821419;

        public static int 普通发票 = 2131821420;

        public static int 未填写 = 2131821421;

        public static int 未登录 = 2131821422;

        public static int 本功能需要SD卡写入读取权限 = 2131821423;

        public static int 本机登录 = 2131821424;

        public static int 查询失败_ = 2131821425;

        public static int 查询支付结果中_ = 2131821426;

        public static int 模板 = 2131821427;

        public static int 次 = 2131821428;

        public static int 欢迎使用 = 2131821429;

        public static int 正在发起支付中_ = 2131821430;

        public static int 正在唤起授权页 = 2131821431;

        public static int 正在撰写内容_ = 2131821432;

        public static int 正在生成PPT大纲_ = 2131821433;

        public static int 正在生成中 = 2131821434;

        public static int 注销 = 2131821435;

        public static int 注销成功 = 2131821436;

        public static int 注销账号 = 2131821437;

        public static int 注销账户 = 2131821438;

        public static int 消费者权益保护法 = 2131821439;

        public static int 消费者权益保护法_ = 2131821440;

        public static int 消费记录 = 2131821441;

        public static int 清除 = 2131821442;

        public static int 清除缓存 = 2131821443;

        public static int 清除缓存成功 = 2131821444;

        public static int 温馨提示 = 2131821445;

        public static int 温馨提示_申请之日_ = 2131821446;

        public static int 温馨提示_绑定手机号 = 2131821447;

        public static int 满意度 = 2131821448;

        public static int 满意度打分 = 2131821449;

        public static int 满意度提交失败 = 2131821450;

        public static int 满意度测评 = 2131821451;

        public static int 满意度测评已提交 = 2131821452;

        public static int 点击查看 = 2131821453;

        public static int 点太快了_ = 2131821454;

        public static int 版本号_ = 2131821455;

        public static int 版本更新 = 2131821456;

        public static int 特别好用的软件_ = 2131821457;

        public static int 生成中_请勿退出 = 2131821458;

        public static int 生成失败 = 2131821459;

        public static int 生成失败_请稍后重试 = 2131821460;

        public static int 生成完毕_ = 2131821461;

        public static int 生成的PPT文件自动保存在作品中 = 2131821462;

        public static int 用户个人信息 = 2131821463;

        public static int 用户协议 = 2131821464;

        public static int 用户名 = 2131821465;

        public static int 用户基本信息 = 2131821466;

        public static int 用户服务条款 = 2131821467;

        public static int 用户服务条款_ = 2131821468;

        public static int 用户资料 = 2131821469;

        public static int 申请开票 = 2131821470;

        public static int 电子邮箱 = 2131821471;

        public static int 留下您的微信或者手机号 = 2131821472;

        public static int 登录 = 2131821473;

        public static int 登录IP信息 = 2131821474;

        public static int 登录中 = 2131821475;

        public static int 登录中_ = 2131821476;

        public static int 登录失败_ = 2131821477;

        public static int 相机权限 = 2131821478;

        public static int 短信条数超出每日最大值 = 2131821479;

        public static int 硬件型号_ = 2131821480;

        public static int 确定 = 2131821481;

        public static int 确定授予读写权限吗 = 2131821482;

        public static int 确定注销 = 2131821483;

        public static int 确定要放弃 = 2131821484;

        public static int 确认协议并支付_ = 2131821485;

        public static int 确认评价 = 2131821486;

        public static int 确认退出吗 = 2131821487;

        public static int 税_号 = 2131821488;

        public static int 立即开通 = 2131821489;

        public static int 第三方SDK共享清单 = 2131821490;

        public static int 第三方登录账号 = 2131821491;

        public static int 第二十五条_ = 2131821492;

        public static int 第二十五条_1 = 2131821493;

        public static int 第二十五条_2 = 2131821494;

        public static int 第二十五条_3 = 2131821495;

        public static int 第二十五条_4 = 2131821496;

        public static int 系统日志 = 2131821497;

        public static int 终身会员 = 2131821498;

        public static int 绑定手机号 = 2131821499;

        public static int 继续生成 = 2131821500;

        public static int 职业规划大赛 = 2131821501;

        public static int 联系客服 = 2131821502;

        public static int 联系我们 = 2131821503;

        public static int 自媒体时代的个人职业发展 = 2131821504;

        public static int 英语 = 2131821505;

        public static int 获取验证码 = 2131821506;

        public static int 计算机专业毕业答辩 = 2131821507;

        public static int 订单中心 = 2131821508;

        public static int 订单信息 = 2131821509;

        public static int 订单明细 = 2131821510;

        public static int 认证出错_请退出后重新登录 = 2131821511;

        public static int 设备内容读取 = 2131821512;

        public static int 设备剪切板内容读取 = 2131821513;

        public static int 设备属性信息 = 2131821514;

        public static int 设置 = 2131821515;

        public static int 设计师职业生涯规划 = 2131821516;

        public static int 语言设置 = 2131821517;

        public static int 请先安装QQ = 2131821518;

        public static int 请先安装微信 = 2131821519;

        public static int 请填写问题描述 = 2131821520;

        public static int 请留下您的联系方式 = 2131821521;

        public static int 请登录 = 2131821522;

        public static int 请稍后 = 2131821523;

        public static int 请给满意度打分 = 2131821524;

        public static int 请耐心等待 = 2131821525;

        public static int 请认真阅读注销协议_ = 2131821526;

        public static int 请输入ppt主题 = 2131821527;

        public static int 请输入主题 = 2131821528;

        public static int 请输入您的评价_ = 2131821529;

        public static int 请输入手机号 = 2131821530;

        public static int 请输入手机号码 = 2131821531;

        public static int 请输入用户名 = 2131821532;

        public static int 请输入验证码 = 2131821533;

        public static int 读取手机存储权限 = 2131821534;

        public static int 谷歌登录 = 2131821535;

        public static int 账号登录 = 2131821536;

        public static int 账户设置 = 2131821537;

        public static int 跟随系统 = 2131821538;

        public static int 跳过 = 2131821539;

        public static int 轻按下方的_ = 2131821540;

        public static int 输入主题一键生成PPT = 2131821541;

        public static int 运营商 = 2131821542;

        public static int 返回码 = 2131821543;

        public static int 退出 = 2131821544;

        public static int 退出后会导致PPT生成失败_ = 2131821545;

        public static int 退出登录 = 2131821546;

        public static int 重新生成 = 2131821547;

        public static int 重置 = 2131821548;

        public static int 长时间未登录_ = 2131821549;

        public static int 隐私政策 = 2131821550;

        public static int 隐私政策_ = 2131821551;

        public static int 验证码 = 2131821552;

        public static int 验证码不正确 = 2131821553;

        public static int 验证码已发送 = 2131821554;

        private string() {
        }
    }

    public static final class style {
        public static int ActivityDialogStyle = 2131886080;
        public static int AppTheme = 2131886089;
        public static int BaseDialogTheme = 2131886307;

        public static int BottomAnimStyle = 2131886309;

        public static int DialogStyle = 2131886313;

        public static int IOSAnimStyle = 2131886317;

        public static int LeftAnimStyle = 2131886318;

        public static int Loading_Layout = 2131886319;
        public static int RightAnimStyle = 2131886376;
        public static int ScaleAnimStyle = 2131886394;
        public static int TopAnimStyle = 2131886640;
        public static int TranslucentStyle = 2131886641;

        private style() {
        }
    }

    public static final class styleable {

        public static int DigitalThumbSeekbar_PrecisionMode = 0;
        public static int DigitalThumbSeekbar_maxShowValue = 1;
        public static int DigitalThumbSeekbar_minShowValue = 2;
        public static int[] DigitalThumbSeekbar = {R.attr.PrecisionMode, R.attr.maxShowValue, R.attr.minShowValue};

        public static int LrcView_lrcAnimationDuration = 0;
        public static int LrcView_lrcCurrentTextColor = 1;
        public static int LrcView_lrcDividerHeight = 2;
        public static int LrcView_lrcLabel = 3;
        public static int LrcView_lrcNormalTextColor = 4;
        public static int LrcView_lrcNormalTextSize = 5;
        public static int LrcView_lrcPadding = 6;
        public static int LrcView_lrcPlayDrawable = 7;
        public static int LrcView_lrcTextGravity = 8;
        public static int LrcView_lrcTextSize = 9;
        public static int LrcView_lrcTimeTextColor = 10;
        public static int LrcView_lrcTimeTextSize = 11;
        public static int LrcView_lrcTimelineColor = 12;
        public static int LrcView_lrcTimelineHeight = 13;
        public static int LrcView_lrcTimelineTextColor = 14;
        public static int[] LrcView = {
                R.attr.lrcAnimationDuration, R.attr.lrcCurrentTextColor, R.attr.lrcDividerHeight,
                R.attr.lrcLabel, R.attr.lrcNormalTextColor, R.attr.lrcNormalTextSize,
                R.attr.lrcPadding, R.attr.lrcPlayDrawable, R.attr.lrcTextGravity,
                R.attr.lrcTextSize, R.attr.lrcTimeTextColor, R.attr.lrcTimeTextSize,
                R.attr.lrcTimelineColor, R.attr.lrcTimelineHeight, R.attr.lrcTimelineTextColor
        };

        public static int ProgressWheel_matProg_barColor = 0;
        public static int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static int ProgressWheel_matProg_barWidth = 2;
        public static int ProgressWheel_matProg_circleRadius = 3;
        public static int ProgressWheel_matProg_fillRadius = 4;
        public static int ProgressWheel_matProg_linearProgress = 5;
        public static int ProgressWheel_matProg_progressIndeterminate = 6;
        public static int ProgressWheel_matProg_rimColor = 7;
        public static int ProgressWheel_matProg_rimWidth = 8;
        public static int ProgressWheel_matProg_spinSpeed = 9;
        public static int[] ProgressWheel = {
                R.attr.matProg_barColor, R.attr.matProg_barSpinCycleTime, R.attr.matProg_barWidth,
                R.attr.matProg_circleRadius, R.attr.matProg_fillRadius, R.attr.matProg_linearProgress,
                R.attr.matProg_progressIndeterminate, R.attr.matProg_rimColor, R.attr.matProg_rimWidth,
                R.attr.matProg_spinSpeed
        };

        public static int ViewfinderView_corner_color = 0;
        public static int ViewfinderView_frame_color = 1;
        public static int ViewfinderView_label_text = 2;
        public static int ViewfinderView_label_text_color = 3;
        public static int ViewfinderView_label_text_size = 4;
        public static int ViewfinderView_laser_color = 5;
        public static int ViewfinderView_mask_color = 6;
        public static int ViewfinderView_result_color = 7;
        public static int ViewfinderView_result_point_color = 8;
        public static int[] ViewfinderView = {
                R.attr.corner_color, R.attr.frame_color, R.attr.label_text, R.attr.label_text_color,
                R.attr.label_text_size, R.attr.laser_color, R.attr.mask_color,
                R.attr.result_color, R.attr.result_point_color
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_provider_paths = 2132017153;
        public static int network_security_config = 2132017154;
        public static int provider_paths = 2132017155;
        private xml() {
        }
    }
}
