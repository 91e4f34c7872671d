package com.calrinor.threeKUA.resources;

public final class R {

    private R() {}

    public static final class array {
        private array() {}
        public static final int send_appdata_item=0x7f010000;
        public static final int send_emoji_item=0x7f010001;
        public static final int send_emoji_item_format=0x7f010002;
        public static final int send_img_item=0x7f010003;
        public static final int send_music_item=0x7f010004;
        public static final int send_video_item=0x7f010005;
        public static final int send_webpage_item=0x7f010006;
    }
    public static final class color {
        private color() {}
        public static final int translucent_background=0x7f020000;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ic_launcher=0x7f030000;
    }
    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher=0x7f050002;
    }
    public static final class string {
        private string() {}
        public static final int act=0x7f060000;
        public static final int act1=0x7f060001;
        public static final int act2=0x7f060002;
        public static final int act3=0x7f060003;
        public static final int act4=0x7f060004;
        public static final int add_openid=0x7f060005;
        public static final int app_back=0x7f060006;
        public static final int app_cancel=0x7f060007;
        public static final int app_continue=0x7f060008;
        public static final int app_delete=0x7f060009;
        public static final int app_edit=0x7f06000a;
        public static final int app_find=0x7f06000b;
        public static final int app_finish=0x7f06000c;
        public static final int app_get_unionid=0x7f06000d;
        public static final int app_main_add_friend_in_game=0x7f06000e;
        public static final int app_main_api=0x7f06000f;
        public static final int app_main_appbar=0x7f060010;
        public static final int app_main_get_user_info=0x7f060011;
        public static final int app_main_is_qq_installed=0x7f060012;
        public static final int app_main_is_support_sso_login=0x7f060013;
        public static final int app_main_login=0x7f060014;
        public static final int app_main_others=0x7f060015;
        public static final int app_main_qq_share=0x7f060016;
        public static final int app_main_qqgroupp_api=0x7f060017;
        public static final int app_main_qzon_share=0x7f060018;
        public static final int app_main_set_avatar=0x7f060019;
        public static final int app_main_set_emotion=0x7f06001a;
        public static final int app_main_social_api=0x7f06001b;
        public static final int app_main_visit_qzone_gallery=0x7f06001c;
        public static final int app_main_wap=0x7f06001d;
        public static final int app_main_weiyun=0x7f06001e;
        public static final int app_name=0x7f06001f;
        public static final int app_nextstep=0x7f060020;
        public static final int app_ok=0x7f060021;
        public static final int app_prevstep=0x7f060022;
        public static final int app_save=0x7f060023;
        public static final int app_send=0x7f060024;
        public static final int app_set=0x7f060025;
        public static final int app_share=0x7f060026;
        public static final int app_tip=0x7f060027;
        public static final int applet_seccode_fail_tip=0x7f060028;
        public static final int applet_seccode_tip=0x7f060029;
        public static final int applet_secimg_change=0x7f06002a;
        public static final int applet_secimg_title=0x7f06002b;
        public static final int ask_gift_dialog_tittle=0x7f06002c;
        public static final int ask_gift_only=0x7f06002d;
        public static final int ask_gift_only1=0x7f06002e;
        public static final int ask_gift_only2=0x7f06002f;
        public static final int check_timeline_supported=0x7f060030;
        public static final int choice=0x7f060031;
        public static final int choice1=0x7f060032;
        public static final int choice2=0x7f060033;
        public static final int commit=0x7f060034;
        public static final int default_qzone_dialog=0x7f060035;
        public static final int desc=0x7f060036;
        public static final int desc_hint=0x7f060037;
        public static final int description=0x7f060038;
        public static final int description_hint=0x7f060039;
        public static final int enter=0x7f06003a;
        public static final int errcode_cancel=0x7f06003b;
        public static final int errcode_deny=0x7f06003c;
        public static final int errcode_success=0x7f06003d;
        public static final int errcode_unknown=0x7f06003e;
        public static final int fmt_afternoon=0x7f06003f;
        public static final int fmt_date=0x7f060040;
        public static final int fmt_datetime=0x7f060041;
        public static final int fmt_dawn=0x7f060042;
        public static final int fmt_evening=0x7f060043;
        public static final int fmt_iap_err=0x7f060044;
        public static final int fmt_in60min=0x7f060045;
        public static final int fmt_justnow=0x7f060046;
        public static final int fmt_longdate=0x7f060047;
        public static final int fmt_longtime=0x7f060048;
        public static final int fmt_morning=0x7f060049;
        public static final int fmt_noon=0x7f06004a;
        public static final int fmt_patime=0x7f06004b;
        public static final int fmt_pre_yesterday=0x7f06004c;
        public static final int get_from_wx_title=0x7f06004e;
        public static final int get_token_from_weixin=0x7f06004f;
        public static final int goto_send=0x7f060050;
        public static final int grade_dialog_tittle=0x7f060051;
        public static final int grade_msg_hint=0x7f060052;
        public static final int grade_msg_hint_hint=0x7f060053;
        public static final int hello_world=0x7f060054;
        public static final int img=0x7f060055;
        public static final int img_hint=0x7f060056;
        public static final int invite_dialog_tittle=0x7f060057;
        public static final int is_timeline=0x7f060058;
        public static final int label_description=0x7f060059;
        public static final int launch_wx=0x7f06005a;
        public static final int main_title=0x7f06005b;
        public static final int menu_settings=0x7f06005c;
        public static final int msg=0x7f06005d;
        public static final int msg_hint=0x7f06005e;
        public static final int notification_error_ssl_cert_invalid=0x7f06005f;
        public static final int openid=0x7f060060;
        public static final int openid_hint=0x7f060061;
        public static final int options=0x7f060062;
        public static final int options1=0x7f060063;
        public static final int options2=0x7f060064;
        public static final int pics=0x7f060065;
        public static final int pics_hint=0x7f060066;
        public static final int picurl=0x7f060067;
        public static final int picurl_hint=0x7f060068;
        public static final int pk_brag_dialog_tittle=0x7f060069;
        public static final int playurl=0x7f06006a;
        public static final int playurl_hint=0x7f06006b;
        public static final int publish_videoPath_lable=0x7f06006c;
        public static final int qq_group_description=0x7f06006d;
        public static final int qq_group_dialog_title=0x7f06006e;
        public static final int qqshare_appName_content=0x7f06006f;
        public static final int qqshare_appName_hint=0x7f060070;
        public static final int qqshare_appName_lable=0x7f060071;
        public static final int qqshare_ark_content=0x7f060072;
        public static final int qqshare_ark_hint=0x7f060073;
        public static final int qqshare_ark_lable=0x7f060074;
        public static final int qqshare_audioUrl_content=0x7f060075;
        public static final int qqshare_audioUrl_hint=0x7f060076;
        public static final int qqshare_audio_url_lable=0x7f060077;
        public static final int qqshare_imageUrl_content=0x7f060078;
        public static final int qqshare_imageUrl_hint=0x7f060079;
        public static final int qqshare_imageUrl_lable=0x7f06007a;
        public static final int qqshare_summary_content=0x7f06007b;
        public static final int qqshare_summary_hint=0x7f06007c;
        public static final int qqshare_targetUrl_content=0x7f06007d;
        public static final int qqshare_targetUrl_hint=0x7f06007e;
        public static final int qqshare_targetUrl_lable=0x7f06007f;
        public static final int qqshare_title_content=0x7f060080;
        public static final int qqshare_title_hint=0x7f060081;
        public static final int qzone_item_hide=0x7f060082;
        public static final int qzoneshare_summary_content=0x7f060083;
        public static final int qzoneshare_title_content=0x7f060084;
        public static final int receive=0x7f060085;
        public static final int recimg=0x7f060086;
        public static final int recimg_desc=0x7f060087;
        public static final int recimg_desc_hint=0x7f060088;
        public static final int recimg_hint=0x7f060089;
        public static final int reg=0x7f06008a;
        public static final int register_as_weixin_app_sender=0x7f06008b;
        public static final int send=0x7f06008c;
        public static final int send_appdata=0x7f06008d;
        public static final int send_emoji=0x7f06008e;
        public static final int send_img=0x7f06008f;
        public static final int send_img_file_not_exist=0x7f060090;
        public static final int send_music=0x7f060091;
        public static final int send_pic=0x7f060092;
        public static final int send_text=0x7f060093;
        public static final int send_text_default=0x7f060094;
        public static final int send_to_wx_title=0x7f060095;
        public static final int send_video=0x7f060096;
        public static final int send_webpage=0x7f060097;
        public static final int share_appdata_to_weixin=0x7f060098;
        public static final int share_music_to_weixin=0x7f060099;
        public static final int share_pic_to_weixin=0x7f06009a;
        public static final int share_prize_id=0x7f06009b;
        public static final int share_prize_id_hint=0x7f06009c;
        public static final int share_text_default=0x7f06009d;
        public static final int share_text_to_weixin=0x7f06009e;
        public static final int share_url_to_weixin=0x7f06009f;
        public static final int share_video_to_weixin=0x7f0600a0;
        public static final int show_from_wx_tip=0x7f0600a1;
        public static final int show_from_wx_title=0x7f0600a2;
        public static final int source=0x7f0600a3;
        public static final int source_hint=0x7f0600a4;
        public static final int special_qzone_action=0x7f0600a5;
        public static final int story_dialog_tittle=0x7f0600a6;
        public static final int str_add_album=0x7f0600a7;
        public static final int str_album_list=0x7f0600a8;
        public static final int str_app_share=0x7f0600a9;
        public static final int str_audio_share=0x7f0600aa;
        public static final int str_default_share=0x7f0600ab;
        public static final int str_file_local=0x7f0600ac;
        public static final int str_image_local=0x7f0600ad;
        public static final int str_image_net=0x7f0600ae;
        public static final int str_image_share=0x7f0600af;
        public static final int str_image_text_share=0x7f0600b0;
        public static final int str_mini_program_share=0x7f0600b1;
        public static final int str_photo_list=0x7f0600b2;
        public static final int str_publish_mood=0x7f0600b3;
        public static final int str_publish_video=0x7f0600b4;
        public static final int str_share_type=0x7f0600b5;
        public static final int str_upload_photo=0x7f0600b6;
        public static final int str_weiyun_delete_file=0x7f0600b7;
        public static final int str_weiyun_download_file=0x7f0600b8;
        public static final int str_weiyun_main_cancel=0x7f0600b9;
        public static final int str_weiyun_main_login=0x7f0600ba;
        public static final int str_weiyun_main_logout=0x7f0600bb;
        public static final int str_weiyun_main_musice=0x7f0600bc;
        public static final int str_weiyun_main_picture=0x7f0600bd;
        public static final int str_weiyun_main_structure=0x7f0600be;
        public static final int str_weiyun_main_video=0x7f0600bf;
        public static final int str_weiyun_operation_manage=0x7f0600c0;
        public static final int str_weiyun_operation_record_check=0x7f0600c1;
        public static final int str_weiyun_operation_record_create=0x7f0600c2;
        public static final int str_weiyun_operation_record_manage=0x7f0600c3;
        public static final int str_weiyun_operation_select_delete=0x7f0600c4;
        public static final int str_weiyun_operation_select_download=0x7f0600c5;
        public static final int str_weiyun_operation_select_return=0x7f0600c6;
        public static final int str_weiyun_operation_select_upload=0x7f0600c7;
        public static final int str_weiyun_thumb=0x7f0600c8;
        public static final int str_wpa_input_uin=0x7f0600c9;
        public static final int summary=0x7f0600ca;
        public static final int summary_hint=0x7f0600cb;
        public static final int targetUrl=0x7f0600cc;
        public static final int targetUrl_hint=0x7f0600cd;
        public static final int threadid_description=0x7f0600ce;
        public static final int title=0x7f0600cf;
        public static final int title_activity_auth=0x7f0600d0;
        public static final int title_activity_main=0x7f0600d1;
        public static final int title_activity_return=0x7f0600d2;
        public static final int title_hint=0x7f0600d3;
        public static final int type=0x7f0600d4;
        public static final int type_hint=0x7f0600d5;
        public static final int unregister_from_weixin=0x7f0600d6;
        public static final int url=0x7f0600d7;
        public static final int url_hint=0x7f0600d8;
        public static final int use_default=0x7f0600d9;
        public static final int verify_password_null_tip=0x7f0600da;
        public static final int versionName=0x7f0600db;
    }
    public static final class style {
        private style() {}
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        private xml() {}
        public static final int network_config=0x7f080000;
    }
}
