/*
 * Supplies the release environment's values through DomainStragety: production hosts for the store
 * API, the store pages and the partner API, plus the older mini-program page URL. The id and
 * secret come from AccountConfig. It is the only strategy shown whose isMinTest returns false.
 */
package shop.much.yanwei.domain;

import android.text.TextUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;

public class ReleaseStragety implements DomainStragety {
    /**
     * Prefers AppConfig's non-empty code. Null or empty falls back to the release literal.
     */
    @Override
    public String getMinNameCode() {
        if(TextUtils.isEmpty(AppConfig.getInstance().getMinNameCode())){
            return "YOUR_MINI_PROGRAM_ID_RELEASE";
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
        return "https://api-store.mall.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-store.mall.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api.partner.example/";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://m.partner.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return false;
    }
}
