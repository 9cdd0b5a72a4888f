/*
 * Holds the SDK's version strings, debug switches, service domain roots and the endpoint URLs
 * built from them. The domain fields are chosen once in the static initializer. Each nested URL
 * class joins a domain and a path when that nested class is first used, so every URL copies the
 * domain value current at that moment. Changing a Domain field afterwards does not update URLs
 * that are already built.
 */
package com.galvafen.sdk.common;

public class Constant {

    public static final String SDK_VERSION = "1.9.5";
    public static final String API_VERSION = "1.4";
    public static boolean isDebug = false;
    /**
     * Here it is read once, by the static initializer when the class is initialized; assigning it
     * later does not switch the domains or the URLs.
     */
    public static boolean hostDebug = false;

    /**
     * These starting values are overwritten by the static block, which runs after the field
     * initializers because it comes later in the text.
     */
    public static String DomainGalvaFen = "https://account.example/";
    public static String DomainUniSDK = "https://api.example/";
    public static String DomainCDN = "https://static.example/";
    public static String DomainGateway = "https://gateway.example/";

    static {
            // Chooses between the sandbox and production roots; each root ends with a slash, so
            // paths such as login can be appended directly.
            if (hostDebug) {
                DomainGalvaFen = "https://account-sandbox.example/";
                DomainUniSDK = "https://api-sandbox.example/";
                DomainCDN = "https://api-sandbox.example/";
                DomainGateway = "https://gateway-sandbox.example/";
            } else {
                DomainGalvaFen = "https://account.example/";
                DomainUniSDK = "https://api.example/";
                DomainCDN = "https://static.example/";
                DomainGateway = "https://gateway.example/";
            }
    }

    public static final class SP_MAKE {
        public static final String TT_OAID = "toutiao:id:oaid";
    }

    public static final class DATA {

        public static final String RAS_PUBLIC_KEY =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5Z5t/8sZI6c8zLnKHrBwGj30Ifb+Z1" +
                        "24l2z1/ZheUn6XCFVz5cwVpv8TH8Ls91w8tXohFuSYbaaCp2SGoiNEyFKDuJhJ8KSBMNKri7Oo" +
                        "+a2xQggJi3JxYjbB/lbDNgAUgsDbQl9LHrXasdt1HViXRNVrS6imDYAud1DsuL5uxelbHtahLQ" +
                        "NG73Z70RvTjzJZsc8JjetTmtc2SnnIvBPHdr6sOghq8WO0DrjDLrNRTxjo2powZCEvMbLYPArg" +
                        "x+RsLe2hT1X70p5JB81d6bJ0DxTzIBJjjv3sHCcfQjGESQKNOdGaMCVTxcz1NlwUJw0fTWJW4j" +
                        "jqF+wM8AmQdGOZRwIDAQAB";

        public static final String AES_IV = "cfbsdfgsdfxccvd1";

        public static final class URL {
            /**
             * Built from DomainUniSDK when DATA.URL is first initialized; later domain changes do
             * not reach it.
             */
            public static String REPORT_TIMELY = DomainUniSDK + "report/extraData";
            /**
             * These analytics addresses ignore hostDebug and the domain settings.
             */
            public static String REPORT_GENEROUS = "https://analytics.example/mo.json";
            public static String GAME_LOG = "https://analytics.example/mg.json";
            public static String GET_SEVER_TIME = "http://analytics.example/tools/timestamp";
            public static String GET_IP = "https://analytics.example/tools/clientip";
            public static String REPORT_ANALYTICS = "https://analytics.sdkhost.example/mg.json";
            public static String REPORT_ADDITIONAL = "https://stat.sdkhost.example:12345/additional";
        }
    }



    /**
     * Two SP_KEY_ strings naming stored install entries and three J_KEY_ field names used for the
     * install record.
     */
    public static final class INSTALL {
        public static final String SP_KEY_APK_META_INFO = "galvafen:apk:meta:info";
        public static final String SP_KEY_APK_SERVER_STATUS = "galvafen:apk:server:status";

        public static final String J_KEY_PID = "pid";
        public static final String J_KEY_VER_NAME = "ver_name";
        public static final String J_KEY_VER_CODE = "ver_code";
    }

    public static final class SDK {

        /**
         * These fields are not final, so a single endpoint can be reassigned; each one is computed
         * from the domain values present when SDK.URL is first initialized.
         */
        public static final class URL {
            public static String CONFIG_INIT = DomainUniSDK + "config/init";
            public static String ACCOUNT_BIND = DomainGalvaFen + "bind";
            public static String ACCOUNT_LOGIN = DomainGalvaFen + "login";
            public static String ACCOUNT_GUEST_LOGIN = DomainGalvaFen + "auto_register";
            public static String SEND_PHONE_CODE = DomainGalvaFen + "send";
            public static String BIND_PHONE = DomainGalvaFen + "save";
            public static String CREATE_PAY_ORDER = DomainGalvaFen + "create_order";
            public static String ADDICTION = DomainGalvaFen + "update_addiction";
            /**
             * Built on the CDN root, unlike the account endpoints above.
             */
            public static String SEVERS_ENTRY = DomainCDN + "server/all";

            /**
             * These and the following nested classes are static final, but the domain they start
             * from is not final, so they are not compile-time constants: they are built when each
             * nested class is first used and are not inlined into callers.
             */
            public static class Universal {
                public static final String GET_AUTH_INFO = DomainGalvaFen + "get_bind_info"; // 查询用户绑定信息
                public static final String GET_CAPTCHA = DomainGalvaFen + "send_register_code";  // 用户注册时获取验证码
                public static final String ANTI_ADDICTION = DomainGalvaFen + "is_open_fcm"; // 防沉迷接口
                public static final String QUERY_AUTH = DomainGalvaFen + "is_need_auth"; //  查询是否需要认证
            }

            public static class Register {
                public static final String REGISTER_BY_USERNAME = DomainGalvaFen + "register";
                public static final String REGISTER_BY_PHONE = DomainGalvaFen + "mobile_register";

            }

            public static class PasswordFind {
                public static final String QUERY_ACCOUNT_STATUS = DomainGalvaFen + "get_bind_mobile";
                public static final String SEND_SMS_BY_ACCOUNT = DomainGalvaFen + "send_password_reset_code";
                public static final String VALID_BIND_PHONE = DomainGalvaFen + "verify_reset_code";
                public static final String RESET_PASSWORD = DomainGalvaFen + "mobile_password_reset";

            }

            public static class ChangePhone {
                public static final String SEND_SMS_TO_BIND_PHONE = DomainGalvaFen + "send_old_mobile_rebind_code";
                public static final String UNBIND_PHONE = DomainGalvaFen + "verify_old_mobile_rebind_code";
            }

            /**
             * These three use DomainUniSDK and DomainCDN rather than the account domain.
             */
            public static String T_ORDER = DomainUniSDK + "pay/getOrderID";
            public static String T_OAUTH_TOKEN = DomainUniSDK + "oauth/token";
            public static String VERIFY_ACCOUNT = DomainCDN + "user/verifyAccount";
        }
    }
}
