package com.lanmedor.sdk.rahpos.rahyab;

public final class R {
  private R() {}
  public static final class id {
    private id() {}

    public static final int body_txt = 2131230821;
    public static final int ll_receipt_container = 2131231020;
    public static final int dialog_confirm_button = 2131230888;
    public static final int dialog_ignore_button = 2131230889;
    public static final int horizontal_separator = 2131230984;
    public static final int status_icon = 2131231189;
  }
  public static final class layout {
    private layout() {}

    public static final int dialog_announce = 2131427378;
    public static final int watermark = 2131427471;
  }
  public static final class string {
    private string() {}

    public static final int msg_printer_lake_paper = 2131689558;
    public static final int msg_printer_has_paper = 2131689557;
    public static final int msg_printer_print_error = 2131689559;
    public static final int app_name = 2131689504;
  }
}
