package com.pribenix.push.umlibrary;

public final class R {
	private R() {}

	public static final class color {
		private color() {}

		public static final int bg = 0x7f050025;
		public static final int black = 0x7f05002b;
		public static final int blue = 0x7f05002e;
		public static final int colorPrimary = 0x7f050050;
		public static final int colorPrimaryDark = 0x7f050051;
		public static final int colorAccent = 0x7f05004f;
		public static final int infodetail_bg = 0x7f05009d;
		public static final int log_date = 0x7f0500af;
		public static final int log_name = 0x7f0500b0;
		public static final int red = 0x7f0500fc;
		public static final int textcolor = 0x7f05011e;
		public static final int titlebg = 0x7f050123;
		public static final int titletc = 0x7f050124;
		public static final int transparent = 0x7f050129;
		public static final int umeng_divide = 0x7f05012f;
		public static final int upsdk_black = 0x7f050140;
		public static final int upsdk_blue_text_007dff = 0x7f050141;
		public static final int upsdk_category_button_select_pressed = 0x7f050142;
		public static final int upsdk_category_button_select_stroke = 0x7f050143;
		public static final int upsdk_white = 0x7f050144;
		public static final int white = 0x7f05014a;
	}
	public static final class dimen {
		private dimen() {}

		public static final int upsdk_dialog_content_size = 0x7f06018d;
		public static final int upsdk_dialog_subtitle_size = 0x7f06018e;
	}
	public static final class drawable {
		private drawable() {}

		public static final int stat_sys_third_app_notify = 0x7f07036f;
		public static final int upsdk_btn_emphasis_normal_layer = 0x7f07038f;
		public static final int upsdk_cancel_normal = 0x7f070390;
		public static final int upsdk_cancel_pressed = 0x7f070391;
		public static final int upsdk_third_download_bg = 0x7f070392;
		public static final int upsdk_update_all_button = 0x7f070393;
	}
	public static final class id {
		private id() {}

		public static final int action = 0x7f08001d;
		public static final int big_pic = 0x7f080099;
		public static final int cancel_imageview = 0x7f0800d2;
		public static final int content_layout = 0x7f08015d;
		public static final int content_textview = 0x7f08015e;
		public static final int divider = 0x7f0801a9;
		public static final int hms_progress_text = 0x7f080251;
		public static final int hms_progress_bar = 0x7f080250;
		public static final int hms_message_text = 0x7f08024f;
		public static final int icon = 0x7f080258;
		public static final int line1 = 0x7f08039e;
		public static final int line3 = 0x7f0803a0;
		public static final int linear_buttons = 0x7f0803af;
		public static final int linear_icons = 0x7f0803b2;
		public static final int name = 0x7f080439;
		public static final int name_textview = 0x7f08043c;
		public static final int notification_bar_image = 0x7f080453;
		public static final int right_btn = 0x7f080509;
		public static final int small_btn = 0x7f08058c;
		public static final int status_bar_latest_event_content = 0x7f0805a0;
		public static final int text = 0x7f0805de;
		public static final int title = 0x7f0805ee;
		public static final int download_info_progress = 0x7f0801b1;
		public static final int version = 0x7f0807c8;
		public static final int appsize_textview = 0x7f080060;
		public static final int size = 0x7f080586;
		public static final int version_layout = 0x7f0807c9;
		public static final int name_layout = 0x7f08043b;
		public static final int notification_large_icon1 = 0x7f080455;
		public static final int notification_large_icon2 = 0x7f080456;
		public static final int version_textview = 0x7f0807ca;
		public static final int smallicon = 0x7f08058d;
		public static final int size_layout = 0x7f080587;
		public static final int third_app_dl_progress_text = 0x7f0805e8;
		public static final int third_app_dl_progressbar = 0x7f0805e9;
		public static final int third_app_warn_text = 0x7f0805ea;
		public static final int upush_notification1 = 0x7f0807c2;
		public static final int upush_notification2 = 0x7f0807c3;
		public static final int notification_large_icon = 0x7f080454;
		public static final int push_big_defaultView = 0x7f0804b2;
		public static final int push_pure_bigview_expanded = 0x7f0804bf;
		public static final int push_big_bigview_defaultView = 0x7f0804b1;
		public static final int push_big_notification_icon = 0x7f0804b6;
		public static final int push_big_notification_title = 0x7f0804b8;
		public static final int push_big_notification_date = 0x7f0804b5;
		public static final int push_big_pic_default_Content = 0x7f0804b9;
		public static final int push_big_text_notification_area = 0x7f0804ba;
		public static final int push_big_bigtext_defaultView = 0x7f0804b0;
		public static final int push_big_notification = 0x7f0804b3;
		public static final int push_big_notification_icon2 = 0x7f0804b7;
		public static final int notification_small_icon = 0x7f080459;
		public static final int push_pure_bigview_banner = 0x7f0804be;
		public static final int push_big_notification_content = 0x7f0804b4;
		public static final int notification_text = 0x7f08045a;
		public static final int notification_title = 0x7f08045b;
	}
	public static final class layout {
		private layout() {}

		public static final int push_pure_pic_notification = 0x7f0a0268;
		public static final int push_expandable_big_image_notification = 0x7f0a0266;
		public static final int push_expandable_big_text_notification = 0x7f0a0267;
		public static final int upsdk_ota_update_view = 0x7f0a0286;
		public static final int upsdk_app_dl_progress_dialog = 0x7f0a0285;
		public static final int upush_bar_image_notification = 0x7f0a0287;
		public static final int notification_view = 0x7f0a024f;
		public static final int upush_notification = 0x7f0a0288;
		public static final int hwpush_layout7 = 0x7f0a014c;
		public static final int hwpush_buttons_layout = 0x7f0a0148;
		public static final int hms_download_progress = 0x7f0a0146;
		public static final int hwpush_icons_layout = 0x7f0a0149;
		public static final int hwpush_layout8 = 0x7f0a014d;
		public static final int hwpush_layout2 = 0x7f0a014a;
		public static final int hwpush_layout4 = 0x7f0a014b;
	}
	public static final class mipmap {
		private mipmap() {}

		public static final int ic_launcher = 0x7f0c001d;
	}
	public static final class string {
		private string() {}

		public static final int app_name = 0x7f0d0021;
		public static final int no_available_network_prompt_toast = 0x7f0d00cf;
		public static final int hms_abort = 0x7f0d007d;
		public static final int hms_abort_message = 0x7f0d007e;
		public static final int hms_bindfaildlg_message = 0x7f0d007f;
		public static final int hms_bindfaildlg_title = 0x7f0d0080;
		public static final int hms_cancel = 0x7f0d0081;
		public static final int hms_check_failure = 0x7f0d0082;
		public static final int hms_check_no_update = 0x7f0d0083;
		public static final int hms_checking = 0x7f0d0084;
		public static final int hms_confirm = 0x7f0d0085;
		public static final int hms_download_failure = 0x7f0d0086;
		public static final int hms_download_no_space = 0x7f0d0087;
		public static final int hms_download_retry = 0x7f0d0088;
		public static final int hms_downloading = 0x7f0d0089;
		public static final int hms_downloading_loading = 0x7f0d008a;
		public static final int hms_gamebox_name = 0x7f0d008c;
		public static final int hms_install = 0x7f0d008d;
		public static final int hms_install_message = 0x7f0d008e;
		public static final int hms_retry = 0x7f0d0090;
		public static final int hms_update = 0x7f0d0091;
		public static final int hms_update_message = 0x7f0d0092;
		public static final int hms_update_title = 0x7f0d0094;
		public static final int getting_message_fail_prompt_toast = 0x7f0d006f;
		public static final int connect_server_fail_prompt_toast = 0x7f0d0050;
		public static final int hms_downloading_new = 0x7f0d008b;
		public static final int hms_push_channel = 0x7f0d008f;
		public static final int hms_update_message_new = 0x7f0d0093;
		public static final int upsdk_checking_update_prompt = 0x7f0d016e;
		public static final int upsdk_cancel = 0x7f0d016d;
		public static final int upsdk_update_check_no_new_version = 0x7f0d0177;
		public static final int upsdk_app_version = 0x7f0d016c;
		public static final int upsdk_updating = 0x7f0d0178;
		public static final int upsdk_app_dl_installing = 0x7f0d0169;
		public static final int upsdk_app_size = 0x7f0d016b;
		public static final int upsdk_choice_update = 0x7f0d016f;
		public static final int upsdk_install = 0x7f0d0171;
		public static final int upsdk_detail = 0x7f0d0170;
		public static final int upsdk_ota_notify_updatebtn = 0x7f0d0175;
		public static final int upsdk_ota_app_name = 0x7f0d0172;
		public static final int third_app_dl_sure_cancel_download = 0x7f0d0117;
		public static final int third_app_dl_install_failed = 0x7f0d0116;
		public static final int third_app_dl_cancel_download_prompt_ex = 0x7f0d0115;
		public static final int upsdk_ota_cancel = 0x7f0d0173;
		public static final int upsdk_ota_title = 0x7f0d0176;
		public static final int upsdk_ota_force_cancel_new = 0x7f0d0174;
		public static final int upsdk_app_download_info_new = 0x7f0d016a;
	}
	public static final class style {
		private style() {}

		public static final int upsdkDlDialog = 0x7f0e0215;
	}
}
