/*
 * Supplies the beta environment's values through DomainStragety: fixed test hosts for the store
 * API, the store pages and the partner API, plus the page URL for the older mini-program version.
 * The app id and secret come from AccountConfig, and the mini-program code comes from AppConfig
 * when it is set. isMinTest returns true.
 */
package shop.much.yanwei.domain;

import android.text.TextUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;

public class BetaStragety implements DomainStragety {
    /**
     * Uses AppConfig's code when it is non-empty. A null or empty value falls back to the test
     * literal.
     */
    @Override
    public String getMinNameCode() {
        if(TextUtils.isEmpty(AppConfig.getInstance().getMinNameCode())){
            return "YOUR_MINI_PROGRAM_ID_TEST";
        } else {
            return AppConfig.getInstance().getMinNameCode();
        }
    }

    @Override
    public String wxAppId() {
        return AccountConfig.APP_ID;
    }

    @Override
    public String wxAppSecret() {
        return AccountConfig.APP_SECRET;
    }

    @Override
    public String getApiHost() {
        return "https://api-store-test.mall.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-store-test.mall.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-test.partner-staging.example/";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-test.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
