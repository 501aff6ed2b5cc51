package com.alsalin.zombiewar;

public final class R {
	public static final class anim {
		public static final int progress_round = 0x7f040000;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int bkgnd = 0x7f020000;
		public static final int btn = 0x7f020001;
		public static final int icon = 0x7f020002;
		public static final int progress_1 = 0x7f020003;
		public static final int progress_2 = 0x7f020004;
		public static final int progress_3 = 0x7f020005;
		public static final int progress_4 = 0x7f020006;
		public static final int progress_5 = 0x7f020007;
		public static final int progress_6 = 0x7f020008;
		public static final int progress_7 = 0x7f020009;
		public static final int progress_8 = 0x7f02000a;
	}
	public static final class id {
		public static final int id_tv_loadingmsg = 0x7f070001;
		public static final int loadingImageView = 0x7f070000;
	}
	public static final class layout {
		public static final int customprogressdialog = 0x7f030000;
	}
	public static final class string {
		public static final int anti_addict = 0x7f050001;
		public static final int app_name = 0x7f050000;
	}
	public static final class style {

		public static final int CustomDialog = 0x7f060000;

		public static final int CustomProgressDialog = 0x7f060001;
	}
}
