/*
 * Callback that opens either a goods detail by id or a titled web page.
 */
package shop.much.yanwei.callback;

public interface ArticleClickListener {
    void lauchGoodsDetail(String id);

    void lauchWebPage(String title, String url);
}
