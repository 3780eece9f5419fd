/*
 * Reports the outcome of a publish attempt as a success or failure string.
 */
package shop.much.yanwei.architecture.article.view;

public interface IArticlePublishView {
    void onSuccess(String info);
    void onFailture(String error);
}
