package com.tordador.easycopy;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black=0x7f040002;

    public static int ic_launcher_background=0x7f040010;

    public static int purple_200=0x7f040013;

    public static int purple_500=0x7f040014;

    public static int purple_700=0x7f040015;

    public static int teal_200=0x7f040016;

    public static int teal_700=0x7f040017;

    public static int white=0x7f04001a;
  }

  public static final class drawable {
    private drawable() {}

    public static int appicon=0x7f060004;

    public static int delete_icon=0x7f060000;

    public static int edit_icon=0x7f060001;

    public static int ic_delete_all=0x7f060002;

    public static int ic_grid=0x7f060003;

    public static int ic_schedule=0x7f060005;

    public static int top_icon=0x7f060006;

    public static int ic_launcher_background=0x7f060038;

    public static int ic_launcher_foreground=0x7f060039;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0a0000;

    public static int ic_launcher_foreground=0x7f0a0001;

    public static int ic_launcher_round=0x7f0a0002;
  }

  public static final class string {
    private string() {}

    public static int add_item=0x7f0c0001;

    public static int label_keyboard_view_start_your_7_day_trial=0x7f0c0000;

    public static int screen_clipboard=0x7f0c0002;

    public static int android_10_below_can_save_clipboard_records_in_the_background=0x7f0c0003;

    public static int app_name=0x7f0c0006;

    public static int backup=0x7f0c0007;

    public static int backup_successful=0x7f0c0008;

    public static int contact_us=0x7f0c002a;

    public static int create_a_backup_of_your_data=0x7f0c002c;

    public static int delete=0x7f0c004f;

    public static int edit_item=0x7f0c0052;

    public static int enable_last_keyboard=0x7f0c0053;

    public static int enable_monitor_clipboard=0x7f0c0054;

    public static int enable_switch_input_key=0x7f0c0055;

    public static int enable_switch_to_last_keyboard=0x7f0c0056;

    public static int gcm_defaultSenderId=0x7f0c0058;

    public static int google_api_key=0x7f0c0059;

    public static int google_app_id=0x7f0c005a;

    public static int google_crash_reporting_api_key=0x7f0c005b;

    public static int google_storage_bucket=0x7f0c005c;

    public static int more_options=0x7f0c0062;

    public static int new_item=0x7f0c0064;

    public static int please_click_button_to_new_a_item=0x7f0c0069;

    public static int premium=0x7f0c006a;

    public static int project_id=0x7f0c006d;

    public static int rename=0x7f0c0071;

    public static int restore=0x7f0c0072;

    public static int restore_a_backup_of_your_data=0x7f0c0073;

    public static int restore_success=0x7f0c0075;

    public static int setting=0x7f0c0079;

    public static int settings=0x7f0c007a;

    public static int show_language_switch_key_on_keyboard=0x7f0c007b;

    public static int title_activity_paywall_screen=0x7f0c0090;

    public static int top=0x7f0c0093;

    public static int unlock_all_app_features=0x7f0c0094;

    public static int welcome_suggestions_and_feedback=0x7f0c0096;
  }

  public static final class style {
    private style() {}

    public static int Theme_EasyCopy=0x7f0d0009;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f0f0000;

    public static int data_extraction_rules=0x7f0f0002;

    public static int method=0x7f0f0003;
  }
}
