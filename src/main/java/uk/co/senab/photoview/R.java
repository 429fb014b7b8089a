package uk.co.senab.photoview;

public final class R {

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f08003e;
		public static final int activity_vertical_margin = 0x7f080074;
	}

	public static final class string {
		public static final int hello_world = 0x7f0a02b5;
		
	}
}
