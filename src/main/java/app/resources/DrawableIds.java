/*
 * Maps drawable names to int ids that other code reads as plain constants. Each public static
 * final int field holds one distinct value, and the values rise strictly in declaration order,
 * from 2131165190 in the first field to 2131165499 in the last. Most fields are initialized where
 * declared. Twenty-four are blank finals that get their only value in the static block at the end,
 * which runs once when the class is initialized. The class declares no methods, so nothing here
 * computes or changes an id.
 */
package app.resources;

public final class DrawableIds {
    /**
     * A field initialized with a literal like this is a constant variable, so its value is fixed
     * into each class that reads it when that class is compiled; changing a value here does not
     * reach those readers until they are recompiled. The abc_ run has no gaps: its 84 fields take
     * every value from 2131165190 to 2131165273, so abc_btn_check_material, fourth in the run, is
     * 2131165190 + 3 = 2131165193.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public final static int abc_action_bar_item_background_material = 2131165191;

    public final static int abc_btn_borderless_material = 2131165192;

    public final static int abc_btn_check_material = 2131165193;

    public final static int abc_btn_check_to_on_mtrl_000 = 2131165194;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131165195;

    public final static int abc_btn_colored_material = 2131165196;

    public final static int abc_btn_default_mtrl_shape = 2131165197;

    public final static int abc_btn_radio_material = 2131165198;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165199;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165200;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165201;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165202;

    public final static int abc_cab_background_internal_bg = 2131165203;

    public final static int abc_cab_background_top_material = 2131165204;

    public final static int abc_cab_background_top_mtrl_alpha = 2131165205;

    public final static int abc_control_background_material = 2131165206;

    public final static int abc_dialog_material_background = 2131165207;

    public final static int abc_edit_text_material = 2131165208;

    public final static int abc_ic_ab_back_material = 2131165209;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165210;

    public final static int abc_ic_clear_material = 2131165211;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165212;

    public final static int abc_ic_go_search_api_material = 2131165213;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165215;

    public final static int abc_ic_menu_overflow_material = 2131165216;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165218;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131165219;

    public final static int abc_ic_search_api_material = 2131165220;

    public final static int abc_ic_star_black_16dp = 2131165221;

    public final static int abc_ic_star_black_36dp = 2131165222;

    public final static int abc_ic_star_black_48dp = 2131165223;

    public final static int abc_ic_star_half_black_16dp = 2131165224;

    public final static int abc_ic_star_half_black_36dp = 2131165225;

    public final static int abc_ic_star_half_black_48dp = 2131165226;

    public final static int abc_ic_voice_search_api_material = 2131165227;

    public final static int abc_item_background_holo_dark = 2131165228;

    public final static int abc_item_background_holo_light = 2131165229;

    public final static int abc_list_divider_material = 2131165230;

    public final static int abc_list_divider_mtrl_alpha = 2131165231;

    public final static int abc_list_focused_holo = 2131165232;

    public final static int abc_list_longpressed_holo = 2131165233;

    public final static int abc_list_pressed_holo_dark = 2131165234;

    public final static int abc_list_pressed_holo_light = 2131165235;

    public final static int abc_list_selector_background_transition_holo_dark = 2131165236;

    public final static int abc_list_selector_background_transition_holo_light = 2131165237;

    public final static int abc_list_selector_disabled_holo_dark = 2131165238;

    public final static int abc_list_selector_disabled_holo_light = 2131165239;

    public final static int abc_list_selector_holo_dark = 2131165240;

    public final static int abc_list_selector_holo_light = 2131165241;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165242;

    public final static int abc_popup_background_mtrl_mult = 2131165243;

    public final static int abc_ratingbar_indicator_material = 2131165244;

    public final static int abc_ratingbar_material = 2131165245;

    public final static int abc_ratingbar_small_material = 2131165246;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165247;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131165250;

    public final static int abc_scrubber_track_mtrl_alpha = 2131165251;

    public final static int abc_seekbar_thumb_material = 2131165252;

    public final static int abc_seekbar_tick_mark_material = 2131165253;

    public final static int abc_seekbar_track_material = 2131165254;

    public final static int abc_spinner_mtrl_am_alpha = 2131165255;

    public final static int abc_spinner_textfield_background_material = 2131165256;

    public final static int abc_switch_thumb_material = 2131165257;

    public final static int abc_switch_track_mtrl_alpha = 2131165258;

    public final static int abc_tab_indicator_material = 2131165259;

    public final static int abc_tab_indicator_mtrl_alpha = 2131165260;

    public final static int abc_text_cursor_material = 2131165261;

    public final static int abc_text_select_handle_left_mtrl_dark = 2131165262;

    public final static int abc_text_select_handle_left_mtrl_light = 2131165263;

    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165264;

    public final static int abc_text_select_handle_middle_mtrl_light = 2131165265;

    public final static int abc_text_select_handle_right_mtrl_dark = 2131165266;

    public final static int abc_text_select_handle_right_mtrl_light = 2131165267;

    public final static int abc_textfield_activated_mtrl_alpha = 2131165268;

    public final static int abc_textfield_default_mtrl_alpha = 2131165269;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165270;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131165271;

    public final static int abc_textfield_search_material = 2131165272;

    /**
     * Ends the abc_ run. The next id, 2131165274, belongs to animation0000, which gets it in the
     * static block rather than here.
     */
    public final static int abc_vector_test = 2131165273;

    /**
     * Blank final: Java requires it to be assigned exactly once in a static initializer, so
     * removing or repeating its line in the static block fails compilation. Without a constant
     * initializer it is not a constant variable. Readers in other classes therefore load it at run
     * time, which first initializes this class, and it cannot serve as a switch case label.
     */
    public final static int animation0000;

    public final static int animation0001;

    public final static int animation0002;

    public final static int animation0003;

    public final static int animation0004;

    public final static int animation0005;

    public final static int animation0006;

    /**
     * Names sort character by character, not by numeric value. animation02 follows animation0006
     * because its second digit is '2' against '0', so its id, 2131165281, is one above
     * animation0006's 2131165280.
     */
    public final static int animation02;

    public final static int animation04;

    public final static int animation0500;

    /**
     * A name that is a prefix of another sorts first, so animation08 (2131165284) comes directly
     * before animation0800 (2131165285).
     */
    public final static int animation08;

    public final static int animation0800;

    public final static int animation0900;

    public final static int animation1000;

    public final static int animation1100;

    /**
     * Set to 2131165291 in the static block. No field here holds 2131165289 or 2131165290, so
     * neighbouring declarations do not always have neighbouring ids.
     */
    public final static int background_gold;

    public final static int background_gold_key;

    public final static int bkgnd_normal = 2131165294;

    public final static int bkgnd_pressed = 2131165295;

    public final static int button_options_bkgnd = 2131165298;

    /**
     * Set to 2131165299 in the static block, between the literal values of button_options_bkgnd
     * (2131165298) and button_radius_alpha_dark_green (2131165300). Blank and initialized fields
     * interleave in one rising sequence rather than forming separate ranges.
     */
    public final static int button_radius_alpha_dark;

    public final static int button_radius_alpha_dark_green = 2131165300;

    public final static int button_radius_alpha_light;

    public final static int button_radius_solid_black;

    public final static int button_radius_solid_white = 2131165303;

    public final static int button_stroke;

    public final static int button_stroke_dash;

    /**
     * Jumps from button_stroke_dash (2131165306) to 2131165341, a gap of 35, the widest between
     * neighbouring fields in this class.
     */
    public final static int ic_emoji_sticker_face = 2131165341;

    public final static int ic_language_white_24dp = 2131165343;

    public final static int ic_language_white_24dp0 = 2131165344;

    /**
     * Blank final set to 2131165345 in the static block, one above ic_language_white_24dp0. The
     * trailing 0 makes that name sort after ic_language_white_24dp (2131165343).
     */
    public final static int ic_launcher;

    /**
     * The img fields form one run of 83 values with no gaps, from 2131165361 for img0 through
     * 2131165443 for img1108. img0 comes first because it is a prefix of img0000.
     */
    public final static int img0 = 2131165361;

    public final static int img0000 = 2131165362;

    public final static int img0001 = 2131165363;

    public final static int img0002 = 2131165364;

    public final static int img0003 = 2131165365;

    public final static int img0004 = 2131165366;

    public final static int img0005 = 2131165367;

    public final static int img0006 = 2131165368;

    public final static int img0101 = 2131165369;

    public final static int img0102 = 2131165370;

    public final static int img0103 = 2131165371;

    public final static int img0104 = 2131165372;

    public final static int img0105 = 2131165373;

    public final static int img0106 = 2131165374;

    public final static int img0107 = 2131165375;

    public final static int img0108 = 2131165376;

    public final static int img0109 = 2131165377;

    public final static int img0110 = 2131165378;

    public final static int img0111 = 2131165379;

    public final static int img0112 = 2131165380;

    public final static int img0113 = 2131165381;

    public final static int img0114 = 2131165382;

    public final static int img0115 = 2131165383;

    public final static int img0116 = 2131165384;

    public final static int img0117 = 2131165385;

    public final static int img0118 = 2131165386;

    public final static int img0119 = 2131165387;

    public final static int img0120 = 2131165388;

    /**
     * The digits in an img name are not an offset: img0120 is 2131165388 and img0301, declared
     * next, is 2131165389. An id therefore has to come from its field, not from arithmetic on the
     * name.
     */
    public final static int img0301 = 2131165389;

    public final static int img0302 = 2131165390;

    public final static int img0303 = 2131165391;

    public final static int img0304 = 2131165392;

    public final static int img0305 = 2131165393;

    public final static int img0306 = 2131165394;

    public final static int img0307 = 2131165395;

    public final static int img0501 = 2131165396;

    public final static int img0502 = 2131165397;

    public final static int img0503 = 2131165398;

    public final static int img0504 = 2131165399;

    public final static int img0505 = 2131165400;

    public final static int img0506 = 2131165401;

    public final static int img0507 = 2131165402;

    public final static int img0508 = 2131165403;

    public final static int img0509 = 2131165404;

    public final static int img0701 = 2131165405;

    public final static int img0702 = 2131165406;

    public final static int img0703 = 2131165407;

    public final static int img0704 = 2131165408;

    public final static int img0705 = 2131165409;

    public final static int img0706 = 2131165410;

    public final static int img0707 = 2131165411;

    public final static int img0708 = 2131165412;

    public final static int img0709 = 2131165413;

    public final static int img0710 = 2131165414;

    public final static int img0801 = 2131165415;

    public final static int img0901 = 2131165416;

    public final static int img0902 = 2131165417;

    public final static int img0903 = 2131165418;

    public final static int img0904 = 2131165419;

    public final static int img0905 = 2131165420;

    public final static int img0906 = 2131165421;

    public final static int img0907 = 2131165422;

    public final static int img0908 = 2131165423;

    public final static int img0909 = 2131165424;

    public final static int img0910 = 2131165425;

    public final static int img1001 = 2131165426;

    public final static int img1002 = 2131165427;

    public final static int img1003 = 2131165428;

    public final static int img1004 = 2131165429;

    public final static int img1005 = 2131165430;

    public final static int img1006 = 2131165431;

    public final static int img1007 = 2131165432;

    public final static int img1008 = 2131165433;

    public final static int img1009 = 2131165434;

    public final static int img1010 = 2131165435;

    public final static int img1101 = 2131165436;

    public final static int img1102 = 2131165437;

    public final static int img1103 = 2131165438;

    public final static int img1104 = 2131165439;

    public final static int img1105 = 2131165440;

    public final static int img1106 = 2131165441;

    public final static int img1107 = 2131165442;

    public final static int img1108 = 2131165443;

    /**
     * No field in this class holds 2131165444, the value between img1108 and this field.
     */
    public final static int keyboard_preview_background = 2131165445;

    public final static int keyboardicon = 2131165446;

    public final static int loadingicon_black = 2131165448;

    public final static int loadingicon_green = 2131165449;

    /**
     * The twelve fields from here through notify_panel_notification_icon_bg take every value from
     * 2131165454 to 2131165465. notify_ sorts after notification_ because its sixth character,
     * 'y', follows 'i'.
     */
    public final static int notification_action_background = 2131165454;

    public final static int notification_bg = 2131165455;

    public final static int notification_bg_low = 2131165456;

    public final static int notification_bg_low_normal = 2131165457;

    public final static int notification_bg_low_pressed = 2131165458;

    public final static int notification_bg_normal = 2131165459;

    public final static int notification_bg_normal_pressed = 2131165460;

    public final static int notification_icon_background = 2131165461;

    public final static int notification_template_icon_bg = 2131165462;

    public final static int notification_template_icon_low_bg = 2131165463;

    public final static int notification_tile_bg = 2131165464;

    public final static int notify_panel_notification_icon_bg = 2131165465;

    /**
     * Ids skip from 2131165465 to 2131165472 here, leaving six values that no field in this class
     * uses.
     */
    public final static int sym_keyboard_delete = 2131165472;

    public final static int sym_keyboard_return = 2131165473;

    public final static int tags_rounded_corners = 2131165474;

    public final static int tooltip_frame_dark = 2131165475;

    public final static int tooltip_frame_light = 2131165476;

    /**
     * Blank final set to 2131165477 in the static block, between tooltip_frame_light (2131165476)
     * and u102b (2131165478).
     */
    public final static int transparent;

    /**
     * The u fields take every value from 2131165478 to 2131165494. In character order digits come
     * before lowercase letters. So u1039 (2131165489) is followed by u1039a (2131165490) and then
     * by u103a (2131165491), whose fifth character 'a' follows '9'.
     */
    public final static int u102b = 2131165478;

    public final static int u102c = 2131165479;

    public final static int u102d = 2131165480;

    public final static int u102e = 2131165481;

    public final static int u102f = 2131165482;

    public final static int u1030 = 2131165483;

    public final static int u1031 = 2131165484;

    public final static int u1032 = 2131165485;

    /**
     * Adjacent to u1032's 2131165485 even though no u1033 to u1035 fields exist. As with the img
     * names, an id follows the field's declared position, not the digits in its name.
     */
    public final static int u1036 = 2131165486;

    public final static int u1037 = 2131165487;

    public final static int u1038 = 2131165488;

    public final static int u1039 = 2131165489;

    public final static int u1039a = 2131165490;

    public final static int u103a = 2131165491;

    public final static int u103b = 2131165492;

    public final static int u103c = 2131165493;

    public final static int u103d = 2131165494;

    /**
     * The four dorvevia_ fields hold the top ids, 2131165496 to 2131165499, and are declared last.
     * By character order their names would fall between button_stroke_dash and
     * ic_emoji_sticker_face, so here declaration order follows the ids, not the names. No field
     * holds 2131165495.
     */
    public final static int dorvevia_background_transparent_border = 2131165496;

    public final static int dorvevia_circular_progress_bar = 2131165497;

    public final static int dorvevia_progress_bar_horizontal = 2131165498;

    public final static int dorvevia_progress_indeterminate = 2131165499;

    static {
        // Runs once during class initialization, after the field initializers above. It gives each
        // of the 24 blank finals its only value, in the same order the fields are declared.
        animation0000 = 2131165274;
        animation0001 = 2131165275;
        animation0002 = 2131165276;
        animation0003 = 2131165277;
        animation0004 = 2131165278;
        animation0005 = 2131165279;
        animation0006 = 2131165280;
        animation02 = 2131165281;
        animation04 = 2131165282;
        animation0500 = 2131165283;
        animation08 = 2131165284;
        animation0800 = 2131165285;
        animation0900 = 2131165286;
        animation1000 = 2131165287;
        animation1100 = 2131165288;
        background_gold = 2131165291;
        background_gold_key = 2131165292;
        // The three button_radius_ values set here, 2131165299, 2131165301 and 2131165302, fill
        // the slots around the literals 2131165300 and 2131165303 held by the other two
        // button_radius_ fields.
        button_radius_alpha_dark = 2131165299;
        button_radius_alpha_light = 2131165301;
        button_radius_solid_black = 2131165302;
        button_stroke = 2131165305;
        button_stroke_dash = 2131165306;
        // 2131165345 is the last id below the img run, which starts at 2131165361.
        ic_launcher = 2131165345;
        // The last assignment and the highest blank value; every field declared after transparent
        // uses a literal.
        transparent = 2131165477;
    }
}
