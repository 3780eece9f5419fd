/*
 * Supplies the develop environment's values through DomainStragety: fixed dev hosts for the store
 * API, the store pages and the partner API, plus the older mini-program page URL. The id and
 * secret are shared from AccountConfig, and the mini-program code comes from AppConfig when that
 * holds one. isMinTest returns true.
 */
package shop.much.yanwei.domain;

import android.text.TextUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;

public class DevelopStragety implements DomainStragety {

    /**
     * A non-empty AppConfig value always wins. Null or empty falls back to the test literal, the
     * same one Beta uses.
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
        return "https://api-store-dev.mall.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-store-dev.mall.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-dev.partner-staging.example/";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-dev.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
