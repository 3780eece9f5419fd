package shop.much.yanwei.architecture.shop.collage;

/**
 * Comment summary of a group-buy goods. Same JSON as shop.bean.GoodsBottomCommentBean, so it only
 * extends it (its nested DataBean and CommentListBean are inherited).
 */
public class GoodsBottomCommentBean extends shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean {
}
