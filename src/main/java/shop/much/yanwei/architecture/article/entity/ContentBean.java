/*
 * Holds one mutable text value; the constructor sets it and the setter can replace it before
 * sending.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * Comment payload sent as jcCommentExt when publishing an article comment; the text comes back as
 * ArticleCommentBean.text.
 */
public class ContentBean {

    private String text;

    public ContentBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
