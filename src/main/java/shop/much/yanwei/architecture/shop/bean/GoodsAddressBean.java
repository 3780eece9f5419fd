/*
 * Extends BaseResponseBean with one AddressBean payload in data, which getData returns, or null
 * until setData stores one.
 */
package shop.much.yanwei.architecture.shop.bean;

import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.bean.BaseResponseBean;

public class GoodsAddressBean extends BaseResponseBean {

    private AddressBean data;



    public AddressBean getData() {
        return data;
    }

    public void setData(AddressBean data) {
        this.data = data;
    }


}
