package com.lorritor;

public final class R {
    public static final class color {
        public static final int super_selector_step = 0x7f0d0106;
        public static final int super_selector_next = 0x7f0d0104;
        public static final int super_selector_next_light = 0x7f0d0105;
        public static final int super_divider_list = 0x7f0d0093;
        public static final int super_divider_title = 0x7f0d0094;
        public static final int super_real_gray = 0x7f0d0097;
        public static final int super_real_status_bar = 0x7f0d009c;
        public static final int super_real_nav_bar = 0x7f0d009b;
        public static final int super_real_modify = 0x7f0d009a;
        public static final int super_real_idcard_bottom_bg = 0x7f0d0098;
        public static final int super_real_light = 0x7f0d0099;
        public static final int super_real_dark = 0x7f0d0096;
        public static final int super_real_bright = 0x7f0d0095;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090019;
        public static final int activity_vertical_margin = 0x7f09004c;
        public static final int id_width = 0x7f090085;
        public static final int id_height = 0x7f090084;
    }
    public static final class drawable {
        public static final int super_ic_bag = 0x7f0202b9;
        public static final int super_ic_camera = 0x7f0202ba;
        public static final int super_oval_light_empty = 0x7f0202d4;
        public static final int super_stroke_dark = 0x7f0202dd;
        public static final int super_stroke_oval_light = 0x7f0202e0;
        public static final int super_gradient_divider = 0x7f0202b7;
        public static final int super_gradient_bg_title = 0x7f0202b6;
        public static final int super_oval_bright = 0x7f0202d1;
        public static final int super_ic_id_error = 0x7f0202bf;
        public static final int super_bg_login = 0x7f0202b0;
        public static final int super_semicircle_white = 0x7f0202dc;
        public static final int super_semicircle_light = 0x7f0202db;
        public static final int super_live_tip = 0x7f0202ce;
        public static final int super_tip_long = 0x7f0202e1;
        public static final int super_oval_light = 0x7f0202d3;
        public static final int super_oval_red = 0x7f0202d5;
        public static final int super_stroke_light = 0x7f0202df;
        public static final int super_stroke_gray = 0x7f0202de;
        public static final int super_btn_dark = 0x7f0202b1;
        public static final int super_btn_light = 0x7f0202b2;
        public static final int super_btn_modify = 0x7f0202b3;
        public static final int super_oval_yellow = 0x7f0202d7;
        public static final int super_ic_wrong = 0x7f0202cd;
        public static final int super_oval_take_again = 0x7f0202d6;
        /**
         *  Super 动作要求图标
         */
        public static final int super_ic_live_right_shake = 0x7f0202c7;
        public static final int super_ic_live_left = 0x7f0202c4;
        public static final int super_ic_live_blink = 0x7f0202c3;
        public static final int super_ic_live_shake = 0x7f0202c8;
        public static final int super_ic_live_right = 0x7f0202c6;
        public static final int super_ic_live_left_shake = 0x7f0202c5;
        public static final int super_ic_live_smile = 0x7f0202c9;
        public static final int super_ic_step_bg = 0x7f0202cb;
        /**
         *  Super 动作完成图标
         */
        public static final int super_ic_step_finish = 0x7f0202cc;
        public static final int super_selector_live_step = 0x7f0202d8;
        /**
         *  返回键的按钮图标
         */
        public static final int super_back = 0x7f0202af;
        public static final int super_selector_stroke_btn_light = 0x7f0202da;
        public static final int super_selector_stroke_btn_dark = 0x7f0202d9;
        public static final int super_mask = 0x7f0202cf;
        public static final int super_mask_avatar = 0x7f0202d0;
        public static final int super_corner_blank = 0x7f0202b4;
        public static final int super_oval_gray = 0x7f0202d2;
        /**
         *  正反面图标
         */
        public static final int super_ic_identity_back = 0x7f0202c1;
        public static final int super_ic_identity_front = 0x7f0202c2;
        public static final int super_divider = 0x7f0202b5;
        public static final int super_ic_close = 0x7f0202bb;
        public static final int super_ic_right = 0x7f0202ca;
        public static final int super_ic_example_front = 0x7f0202be;
        public static final int super_ic_example_back = 0x7f0202bd;
        public static final int super_ic_agree = 0x7f0202b8;
        /**
         *  示例图标
         */
        public static final int super_ic_example = 0x7f0202bc;
        /**
         *  声音图标
         */
        public static final int super_voice_disable = 0x7f0202e2;
        public static final int super_voice_enable = 0x7f0202e3;
        public static final int super_ic_id_right = 0x7f0202c0;
    }
    public static final class id {
        public static final int iv_mask_avatar = 0x7f0e049e;
        public static final int tv_text_for_video_proof = 0x7f0e049f;
        public static final int tv_record = 0x7f0e04a0;
        public static final int tv_progress = 0x7f0e04a1;
        public static final int host = 0x7f0e046e;
        public static final int preview = 0x7f0e047e;
        public static final int tv_id = 0x7f0e047d;
        public static final int surface = 0x7f0e048b;
        public static final int iv_mask = 0x7f0e048c;
        public static final int v_front = 0x7f0e0473;
        public static final int wv_help = 0x7f0e046d;
        public static final int tv_step_1 = 0x7f0e0495;
        public static final int tv_step_2 = 0x7f0e0496;
        public static final int tv_step_3 = 0x7f0e0497;
        public static final int tv_timer = 0x7f0e049a;
        public static final int tv_demo = 0x7f0e0481;
        public static final int iv_front = 0x7f0e0480;
        public static final int tv_focus = 0x7f0e0499;
        public static final int v_start = 0x7f0e0490;
        public static final int progressBar = 0x7f0e048a;
        public static final int video_view = 0x7f0e049d;
        public static final int tv_name = 0x7f0e016b;
        public static final int tv_tip_long_time = 0x7f0e0487;
        public static final int iv_id_back = 0x7f0e0479;
        public static final int iv_float = 0x7f0e0483;
        public static final int tv_valid = 0x7f0e01fa;
        public static final int tv_tip = 0x7f0e048e;
        public static final int tv_front_back_tips = 0x7f0e0485;
        public static final int iv_id_back_status = 0x7f0e047b;
        public static final int view_stub = 0x7f0e049b;
        public static final int tv_right = 0x7f0e027e;
        public static final int tv_back = 0x7f0e047c;
        public static final int tv_take_card_tips = 0x7f0e0486;
        public static final int tv_next = 0x7f0e0275;
        public static final int iv_tip = 0x7f0e048f;
        public static final int iv_back = 0x7f0e046c;
        public static final int tv_start = 0x7f0e0491;
        public static final int v_tip = 0x7f0e048d;
        public static final int tv_title = 0x7f0e0192;
        public static final int btn_next = 0x7f0e0472;
        public static final int iv_id_front_status = 0x7f0e0476;
        public static final int btn_auth_pass = 0x7f0e0492;
        public static final int loading = 0x7f0e0166;
        public static final int v_bottom = 0x7f0e047f;
        public static final int v_detecting = 0x7f0e0488;
        public static final int v_tips = 0x7f0e0484;
        public static final int tv_tip_start = 0x7f0e0493;
        public static final int tv_front = 0x7f0e0477;
        public static final int tv_tip_long = 0x7f0e0498;
        public static final int et_name = 0x7f0e0470;
        public static final int iv_id_front = 0x7f0e0474;
        public static final int iv_id_back_example = 0x7f0e047a;
        public static final int et_id = 0x7f0e0471;
        public static final int iv_id_front_example = 0x7f0e0475;
        public static final int v_progress = 0x7f0e049c;
        public static final int v_back = 0x7f0e0478;
        public static final int title = 0x7f0e0058;
        public static final int v_float = 0x7f0e0482;
        public static final int v_loading = 0x7f0e046f;
        public static final int detecting_now = 0x7f0e0489;
        public static final int v_step = 0x7f0e0494;
    }
    public static final class layout {
        public static final int super_fragment_idcard = 0x7f03013c;
        public static final int super_activity_help = 0x7f030137;
        public static final int super_fragment_live = 0x7f03013d;
        public static final int super_fragment_confirm = 0x7f03013b;
        public static final int super_fragment_video_proof = 0x7f03013e;
        public static final int super_dialog_input = 0x7f030139;
        public static final int super_fragment_card_manual = 0x7f03013a;
        public static final int super_activity_super = 0x7f030138;
        public static final int super_loading = 0x7f03013f;
    }
    /**
     * 语音文件
     */
    public static final class raw {
        public static final int face_mp3_zhayan = 0x7f060008;
        public static final int face_mp3_last = 0x7f060001;
        public static final int face_mp3_zuozhuantou = 0x7f060009;
        public static final int face_mp3_restart = 0x7f060002;
        public static final int face_mp3_weixiao = 0x7f060005;
        public static final int face_mp3_yaoyaotou = 0x7f060006;
        public static final int face_mp3_youzhuantou = 0x7f060007;
        public static final int face_mp3_start = 0x7f060003;
        public static final int face_mp3_success = 0x7f060004;
        public static final int face_mp3_good = 0x7f060000;
    }
    public static final class string {
        public static final int super_detect_failed = 0x7f070103;
        public static final int super_demo = 0x7f070102;
        public static final int super_tip_back = 0x7f070135;
        public static final int super_take_front = 0x7f070134;
        public static final int super_tip_step_2_failed = 0x7f070142;
        public static final int super_next = 0x7f070121;
        public static final int super_start = 0x7f07012d;
        public static final int super_scan_front_pls = 0x7f070129;
        public static final int super_ok = 0x7f070122;
        public static final int super_front = 0x7f070111;
        public static final int super_camera_permission_grant_denied = 0x7f0700fd;
        public static final int super_tip_long_time = 0x7f07013a;
        public static final int super_upload_timeout = 0x7f07014b;
        public static final int super_retry = 0x7f070126;
        public static final int super_record_again = 0x7f070123;
        public static final int super_bank_card_recognition = 0x7f0700fc;
        /**
         *  权限
         */
        public static final int super_video_permission_grant_denied = 0x7f07014d;
        public static final int super_setting = 0x7f07012b;
        public static final int super_front_camera_not_found = 0x7f070112;
        public static final int super_tip_unmatched_id_no = 0x7f070147;
        public static final int super_long_time_tip = 0x7f070120;
        public static final int super_hint_id_name = 0x7f070113;
        public static final int super_video_read_tip = 0x7f07014f;
        public static final int super_scanning = 0x7f07012a;
        public static final int super_tip_process_1 = 0x7f07013d;
        public static final int super_invalid_id_no_input = 0x7f07011b;
        public static final int super_scan_back_pls = 0x7f070127;
        public static final int super_invalid_id_name_params = 0x7f07011a;
        public static final int super_do_next_time = 0x7f070105;
        public static final int super_scan_bank_card_tip = 0x7f070128;
        public static final int super_upload_failed = 0x7f07014a;
        public static final int super_back_camera_not_found = 0x7f0700fa;
        public static final int super_shake = 0x7f07012c;
        public static final int super_tip_live = 0x7f070139;
        public static final int super_agreement = 0x7f0700f7;
        public static final int super_video_pass_percent_low = 0x7f07014c;
        public static final int super_id_front = 0x7f070117;
        public static final int super_step_2 = 0x7f070130;
        public static final int super_tip_focus = 0x7f070137;
        public static final int super_hint_id_no = 0x7f070114;
        public static final int super_id_back = 0x7f070115;
        public static final int super_face_blink = 0x7f070109;
        public static final int super_tip_step_2_succeed = 0x7f070143;
        public static final int super_step_3 = 0x7f070131;
        public static final int super_error_camera = 0x7f070106;
        public static final int super_video_proof = 0x7f07014e;
        public static final int super_exit = 0x7f070107;
        public static final int super_id_card = 0x7f070116;
        public static final int super_app_title = 0x7f0700f8;
        public static final int super_back = 0x7f0700f9;
        public static final int super_bank_card = 0x7f0700fb;
        public static final int super_can_not_detect_face = 0x7f0700fe;
        public static final int super_cancel = 0x7f0700ff;
        public static final int super_card_manual = 0x7f070100;
        public static final int super_click_upload = 0x7f070101;
        public static final int super_detecting = 0x7f070104;
        public static final int super_face_auth_pass = 0x7f070108;
        public static final int super_face_fail = 0x7f07010a;
        public static final int super_face_init_fail = 0x7f07010b;
        public static final int super_face_left = 0x7f07010c;
        public static final int super_face_match_fail = 0x7f07010d;
        public static final int super_face_right = 0x7f07010e;
        public static final int super_face_smile = 0x7f07010f;
        public static final int super_focus_on_card = 0x7f070110;
        public static final int super_id_scan_front = 0x7f070118;
        public static final int super_invalid_id_name_input = 0x7f070119;
        public static final int super_invalid_id_no_params = 0x7f07011c;
        public static final int super_invalid_input = 0x7f07011d;
        public static final int super_label_back = 0x7f07011e;
        public static final int super_label_front = 0x7f07011f;
        public static final int super_record_permission_grant_denied = 0x7f070124;
        public static final int super_rescan = 0x7f070125;
        public static final int super_step_0 = 0x7f07012e;
        public static final int super_step_1 = 0x7f07012f;
        public static final int super_take_back = 0x7f070132;
        public static final int super_take_card = 0x7f070133;
        public static final int super_tip_blink = 0x7f070136;
        public static final int super_tip_front = 0x7f070138;
        public static final int super_tip_network = 0x7f07013b;
        public static final int super_tip_process_0 = 0x7f07013c;
        public static final int super_tip_process_2 = 0x7f07013e;
        public static final int super_tip_smile = 0x7f07013f;
        public static final int super_tip_step_1_failed = 0x7f070140;
        public static final int super_tip_step_1_succeed = 0x7f070141;
        public static final int super_tip_step_3_failed = 0x7f070144;
        public static final int super_tip_step_3_succeed = 0x7f070145;
        public static final int super_tip_timeout = 0x7f070146;
        public static final int super_title_input = 0x7f070148;
        public static final int super_upload = 0x7f070149;
        public static final int super_video_record_later = 0x7f070150;
        public static final int super_write_permission_grant_denied = 0x7f070151;
    }
    public static final class style {
        public static final int DividerConfirm = 0x7f0a00b8;
        public static final int TVLiveStep = 0x7f0a00c0;
        public static final int LinerLayoutConfirm = 0x7f0a00ba;
        /**
         *  全局主题
         */
        public static final int SuperAppTheme = 0x7f0a0079;
        public static final int TextConfirmRight = 0x7f0a00f8;
        public static final int TextConfirmLeft = 0x7f0a00f7;
        public static final int TvStep = 0x7f0a0115;
    }
}
