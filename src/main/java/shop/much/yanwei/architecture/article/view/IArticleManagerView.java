/*
 * One callback that hands a ChannelManagerBean to the view.
 */
package shop.much.yanwei.architecture.article.view;

import shop.much.yanwei.architecture.article.entity.ChannelManagerBean;

public interface IArticleManagerView {

    void setChannelData(ChannelManagerBean bean);

}
