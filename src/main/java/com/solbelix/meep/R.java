package com.solbelix.meep;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 2131099704;

    public static int iconBackground = 2131099780;

    public static int splashscreen_background = 2131100623;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_jverification_drawablenodpi_jv_auth_bg_dark = 2131230839;

    public static int assets_jverification_drawablenodpi_jv_auth_bg_light = 2131230840;

    public static int assets_jverification_drawablenodpi_jv_wordmark_dark = 2131230841;

    public static int assets_jverification_drawablenodpi_jv_wordmark_light = 2131230842;

    public static int ic_launcher_background = 2131230982;

    public static int jv_auth_bg_dark = 2131231012;

    public static int jv_auth_bg_light = 2131231013;

    public static int jv_bird_dark = 2131231014;

    public static int jv_bird_light = 2131231015;

    public static int jv_cb_checked_dark = 2131231016;

    public static int jv_cb_checked_light = 2131231017;

    public static int jv_cb_unchecked_dark = 2131231018;

    public static int jv_cb_unchecked_light = 2131231019;

    public static int jv_change_dark = 2131231020;

    public static int jv_change_dark_pressed = 2131231021;

    public static int jv_change_light = 2131231022;

    public static int jv_change_light_pressed = 2131231023;

    public static int jv_dialog_btn_light = 2131231024;

    public static int jv_ic_lock_dark = 2131231025;

    public static int jv_ic_lock_light = 2131231026;

    public static int jv_ic_wechat = 2131231027;

    public static int jv_login_btn_dark = 2131231028;

    public static int jv_login_btn_light = 2131231029;

    public static int jv_sub_apple_dark = 2131231030;

    public static int jv_sub_apple_dark_pressed = 2131231031;

    public static int jv_sub_apple_light = 2131231032;

    public static int jv_sub_apple_light_pressed = 2131231033;

    public static int jv_sub_btn_dark = 2131231034;

    public static int jv_sub_btn_light = 2131231035;

    public static int jv_sub_wechat_dark = 2131231036;

    public static int jv_sub_wechat_dark_pressed = 2131231037;

    public static int jv_sub_wechat_light = 2131231038;

    public static int jv_sub_wechat_light_pressed = 2131231039;

    public static int jv_wordmark_dark = 2131231040;

    public static int jv_wordmark_light = 2131231041;

    public static int node_modules_exporouter_assets_arrow_down = 2131231181;

    public static int node_modules_exporouter_assets_arrow_right = 2131231182;

    public static int node_modules_exporouter_assets_checkmark = 2131231183;

    public static int node_modules_exporouter_assets_error = 2131231184;

    public static int node_modules_exporouter_assets_file = 2131231185;

    public static int node_modules_exporouter_assets_forward = 2131231186;

    public static int node_modules_exporouter_assets_pkg = 2131231187;

    public static int node_modules_exporouter_assets_reactnavigation_elements_backicon = 2131231188;

    public static int node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 2131231189;

    public static int node_modules_exporouter_assets_reactnavigation_elements_clearicon = 2131231190;

    public static int node_modules_exporouter_assets_reactnavigation_elements_closeicon = 2131231191;

    public static int node_modules_exporouter_assets_reactnavigation_elements_searchicon = 2131231192;

    public static int node_modules_exporouter_assets_sitemap = 2131231193;

    public static int node_modules_exporouter_assets_unmatched = 2131231194;

    public static int rn_edit_text_material = 2131231213;

    public static int splashscreen_logo = 2131231228;

    public static int src_assets_images_avatars_avatar0 = 2131231229;

    public static int src_assets_images_avatars_avatar1 = 2131231230;

    public static int src_assets_images_avatars_avatar10 = 2131231231;

    public static int src_assets_images_avatars_avatar11 = 2131231232;

    public static int src_assets_images_avatars_avatar2 = 2131231233;

    public static int src_assets_images_avatars_avatar3 = 2131231234;

    public static int src_assets_images_avatars_avatar4 = 2131231235;

    public static int src_assets_images_avatars_avatar5 = 2131231236;

    public static int src_assets_images_avatars_avatar6 = 2131231237;

    public static int src_assets_images_avatars_avatar7 = 2131231238;

    public static int src_assets_images_avatars_avatar8 = 2131231239;

    public static int src_assets_images_avatars_avatar9 = 2131231240;

    public static int src_assets_images_birddark = 2131231241;

    public static int src_assets_images_birdlight = 2131231242;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427402;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_monochrome = 2131755010;

    public static int ic_launcher_round = 2131755011;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 2131886082;

    public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 2131886083;

    public static int node_modules_reactnativevectoricons_antdesign_fonts_antdesign = 2131886084;

    public static int node_modules_reactnativevectoricons_entypo_fonts_entypo = 2131886085;

    public static int node_modules_reactnativevectoricons_feather_fonts_feather = 2131886086;

    public static int node_modules_reactnativevectoricons_fontawesome_fonts_fontawesome = 2131886087;

    public static int node_modules_reactnativevectoricons_ionicons_fonts_ionicons = 2131886088;

    public static int node_modules_reactnativevectoricons_materialdesignicons_fonts_materialdesignicons = 2131886089;

    public static int node_modules_reactnativevectoricons_materialicons_fonts_materialicons = 2131886090;

    public static int node_modules_reactnativevectoricons_octicons_fonts_octicons = 2131886091;

    public static int src_assets_fonts_spacemonoregular = 2131886092;
  }

  public static final class string {
    private string() {}

    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951643;

    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951644;

    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951645;

    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131951646;

    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951647;

    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951648;

    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951649;

    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951650;

    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951651;

    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951652;

    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951653;

    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951654;

    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951655;

    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951656;

    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951657;

    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951658;

    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951659;

    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951660;

    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951661;

    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951662;

    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951663;

    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951664;

    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951665;

    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951666;

    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951667;

    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951668;

    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951669;

    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131951670;

    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951671;

    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951672;

    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131951673;

    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951674;

    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131951675;

    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951676;

    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951677;

    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951678;

    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951679;

    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131951680;

    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951681;

    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951682;

    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951683;

    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951684;

    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951685;

    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951686;

    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951687;

    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951688;

    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951689;

    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951690;

    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951691;

    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951692;

    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951693;

    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951694;

    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951695;

    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951696;

    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951697;

    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951698;

    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951699;

    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951700;

    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951701;

    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951702;

    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951703;

    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951704;

    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951705;

    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131951706;

    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951707;

    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951708;

    public static int app_name = 2131951716;

    public static int expo_splash_screen_resize_mode = 2131951871;

    public static int expo_system_ui_user_interface_style = 2131951872;

    public static int jg_channel_name_p_default = 2131951910;

    public static int jg_channel_name_p_low = 2131951912;

    public static int react_native_dev_server_ip = 2131952118;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2132017166;

    public static int Theme_App_SplashScreen = 2132017809;
  }
}
