/*
 * Declares no methods, so implementing it adds only a type.
 */
package shop.much.yanwei.architecture.article.view;

public interface IArticleShareView {

}
