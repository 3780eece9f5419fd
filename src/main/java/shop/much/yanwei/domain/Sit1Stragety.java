/*
 * Supplies the sit1 environment's values through DomainStragety: fixed sit1 hosts for the store
 * API, the store pages and the partner API, plus the older mini-program page URL. The id and
 * secret come from AccountConfig, and the mini-program code comes from AppConfig when set.
 * isMinTest returns true.
 */
package shop.much.yanwei.domain;

import android.text.TextUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;

public class Sit1Stragety implements DomainStragety {
    /**
     * A non-empty AppConfig value wins. Null or empty falls back to the same test literal that
     * Beta and Develop use.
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
        return "https://api-store-sit1.mall.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-store-sit1.mall.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-sit1.partner-staging.example/";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-sit1.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
