/*
 * Holds a response with two lists, spuDictVOS and dictIdsSkuVOS, plus a regular price and a
 * minimum shop count exposed through getters and setters. inventory, skuGroupName, num and supSid
 * are public fields that are set directly.
 */
package shop.much.yanwei.architecture.shop.collage;

import java.util.List;

/**
 * 根据多个字典编码选中的id查询可售卖sku,规格,价格,库存
 */
public class SkuDictsBean {

    private String regularPrice;
    private int minShopCount;
    private List<SpuDictVOSBean> spuDictVOS;
    private List<DictIdsSkuVOSBean> dictIdsSkuVOS;

    public List<SpuDictVOSBean> getSpuDictVOS() {
        return spuDictVOS;
    }

    public void setSpuDictVOS(List<SpuDictVOSBean> spuDictVOS) {
        this.spuDictVOS = spuDictVOS;
    }

    public List<DictIdsSkuVOSBean> getDictIdsSkuVOS() {
        return dictIdsSkuVOS;
    }

    public void setDictIdsSkuVOS(List<DictIdsSkuVOSBean> dictIdsSkuVOS) {
        this.dictIdsSkuVOS = dictIdsSkuVOS;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public int getMinShopCount() {
        return minShopCount;
    }

    public void setMinShopCount(int minShopCount) {
        this.minShopCount = minShopCount;
    }

    /**
     * These names match fields on SkuBean's top level but have no accessors here. They default to
     * 0 or null until assigned.
     */
    public int inventory;

    public String skuGroupName;

    public int num;

    public String supSid;
}
