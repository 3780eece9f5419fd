/*
 * Supplies the sit3 environment's values through DomainStragety. Its store API and page hosts sit
 * under the partner staging domain rather than the mall domain that the other non-release
 * strategies use. The id and secret come from AccountConfig, and isMinTest returns true.
 */
package shop.much.yanwei.domain;

import android.text.TextUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;

public class Sit3Stragety implements DomainStragety {
    /**
     * A non-empty AppConfig value wins. Null or empty falls back to the release literal, not the
     * test one that Sit1 and Sit2 return.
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
        return "https://api-store-sit3.partner-staging.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-store-sit3.partner-staging.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-sit3.partner-staging.example/";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-sit3.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
