/*
 * Shared key names and codes. It holds three orientation codes and string keys for app settings
 * such as app id, key and secret, the debug flags, user info and anti-addiction state. It also
 * holds keys for a payment order's fields, such as product, order number, amount, currency,
 * server, user and payment type.
 */
package com.galvafen.sdk.common;

public class GalvaFenConstant {

    /**
     * The values 1 to 3 are distinct; any other value, such as 0, matches none of these
     * orientations.
     */
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    public static final int ORIENTATION_AUTO = 3;

    public static final String KEY_IS_LANDSCAPE = "key_isLandScape";
    public static final String KEY_ORIENTATION = "key_orientation";
    public static final String KEY_APPID = "key_appID";
    public static final String KEY_APPKEY = "key_appKey";
    public static final String KEY_APPSECRET = "key_appSecret";
    public static final String KEY_IS_DEBUG = "key_isDebugState";
    public static final String KEY_HOST_DEBUG = "key_host_debug";
    public static final String KEY_SDK_USER_INFO = "key_sdk_user_info";
    public static final String KEY_ANTIADDICTION = "antiaddiction";

    public static final String GALVAFEN_KEY_PRODUCT_NAME = "galvafen_key_product_name";
    public static final String GALVAFEN_KEY_PRODUCT_DESC = "galvafen_key_product_desc";
    public static final String GALVAFEN_KEY_CP_ORDER_NO = "galvafen_key_cp_order_no";
    public static final String GALVAFEN_KEY_MONEY = "galvafen_key_money";
    public static final String GALVAFEN_KEY_EXTENSION = "galvafen_key_extension";
    public static final String GALVAFEN_KEY_USERNAME = "galvafen_key_username";
    public static final String GALVAFEN_KEY_USER_ID = "galvafen_key_user_id";
    public static final String GALVAFEN_KEY_CURRENCY = "galvafen_key_currency";
    public static final String GALVAFEN_KEY_IS_FIXED_PAY = "galvafen_key_is_fixed_pay";
    public static final String GALVAFEN_KEY_PRODUCT_ID = "galvafen_key_product_id";
    public static final String GALVAFEN_KEY_SERVER_NAME = "galvafen_key_server_name";
    /**
     * Lookups through this constant use the text ending in token2, not a string matching the
     * constant's name.
     */
    public static final String GALVAFEN_KEY_TOKEN = "galvafen_key_token2";
    public static final String GALVAFEN_KEY_PASSWORD = "galvafen_key_password";
    public static final String GALVAFEN_KEY_PAY_METHODS = "galvafen_key_pay_methods";
    public static final String GALVAFEN_KEY_PAYMENT_TYPE = "galvafen_key_payment_type";
    public static final String GALVAFEN_KEY_SERVER_ID = "galvafen_key_server_id";


}
