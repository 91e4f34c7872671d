// Stand-in for the MTA analytics SDK's tracking API (not served; its server can't be had).
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {
	private static StatisticsDataAPI instance;

	public static StatisticsDataAPI instance(Context context) {
		if (instance == null) {
			instance = new StatisticsDataAPI();
		}
		return instance;
	}
}
