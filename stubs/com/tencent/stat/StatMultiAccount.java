// Stand-in for the MTA analytics SDK (not served): an account that StatService reports.
package com.tencent.stat;

public class StatMultiAccount {
	public enum AccountType {
		CUSTOM
	}

	private final AccountType type;
	private final String account;
	private long lastTimeSec;

	public StatMultiAccount(AccountType type, String account) {
		this.type = type;
		this.account = account;
	}

	public void setLastTimeSec(long lastTimeSec) {
		this.lastTimeSec = lastTimeSec;
	}

	@Override
	public String toString() {
		return type + " " + account + " lastTimeSec=" + lastTimeSec;
	}
}
