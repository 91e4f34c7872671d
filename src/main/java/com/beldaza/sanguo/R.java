package com.beldaza.sanguo;

public final class R {

	public static final class style {
		public static int AppBaseTheme = 2130903040;
		public static int AppTheme = 2130903041;
	}
	
	public static final class attr {
	}
	
	public static final class color {
		public static int translucent_background = 2130837504;
	}
}
