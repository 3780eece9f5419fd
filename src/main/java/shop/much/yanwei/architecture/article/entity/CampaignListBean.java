/*
 * Holds one campaign's name and promotion type name as public strings, and is Serializable so it
 * can be passed whole.
 */
package shop.much.yanwei.architecture.article.entity;

import java.io.Serializable;

public class CampaignListBean implements Serializable {

    /**
     * name : 平台活动测试-开启满折-不可以驻货
     * promoteTypeName : TGS
     */

    public String name;
    public String promoteTypeName;
}
