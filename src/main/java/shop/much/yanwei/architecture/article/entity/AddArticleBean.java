/*
 * Plain result holder with a status code and a server message. It has no logic.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * Answer of adding an article to the personal page (ReadInterface.addArticleToPerson); callers
 * read code as a field.
 */
public class AddArticleBean {

    public int code;
    public String message;
}
