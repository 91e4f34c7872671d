/*
 * String constants shared across the SDK layer: submit-data event names first, then key names for
 * login results and for role, server, payment and product fields.
 */
package com.beldaza.sdk;

public interface SdkParams {
	/**
	 * These are event type values, distinct from the key names that follow.
	 */
	String submitDataLevelUp = "levelup";
	String submitDataRegister = "regist";
	String submitDataCreateRole = "createrole";
	String submitDataEnterGame = "enterServer";
	String submitDataExitServer = "exitServer";
	
	/**
	 * Key names whose values carry uid, session, channel, guest and token information.
	 */
	String sdkUidKey = "uid";
	String sdkSessionIdKey = "sessionId";
	String sdkExtInfoKey = "extInfo";
	String sdkAccountIdKey = "sdkAccountId";
	String sdkChannelIdKey = "channelId";
	String sdkChannelUidKey = "channelUid";
	String sdkIsGuestKey = "isGuest";
	String sdkTokenKey = "sdkTokenId";
	

	/**
	 * Key names for account, order, party, server, player and purchase unit fields.
	 */
	String accountIdKey = "accountId";
	String orderIdKey = "orderId";
	String partyIdKey = "partyId";
	String partyNameKey = "partyName";
	String gameNameKey = "gameName";
	String serverIdKey = "serverId";
	String serverNameKey = "serverName";
	String playerIdKey = "playerId";
	String playerNameKey = "playerName";
	String playerLevelKey = "playerLevel";
	String playerCreateSecondsKey = "playerCreateSeconds";
	String unitDescKey = "unitDesc";
	String unitNameKey = "unitName";
	String unitIdKey = "unitId";
	String unitPriceKey = "unitPrice";
	String unitIsVipMoneyKey = "unitIsVipMoney";
	String unitVipMoneyKey = "unitVipMoney";
	String unitVipMoneyNameKey = "unitVipMoneyName";
	String vipMoneyBalanceKey = "vipMoneyBalance";
	
	/**
	 * Key names for VIP level, payment notification addresses, product lists, extra info and
	 * power.
	 */
	String vipLevelKey = "vipLevel";
	String notifyURLKey = "notifyURL";
	String payNotifyUrlKey = "payNotifyUrl";
    String productIdListKey = "productIdList";
    String extraInfo2Key = "extraInfo2";
    String extraInfoKey = "extraInfo";
    String powerKey="power";
}
