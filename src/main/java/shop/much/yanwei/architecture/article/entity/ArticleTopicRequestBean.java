/*
 * Plain holder of the topic page parameters, all strings, with public fields and no behavior.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * Topic page parameters, filled field by field when a topic header is tapped.
 */
public class ArticleTopicRequestBean {

    public String topicId;
    public String title;
    public String desc;
    public String titleImage;
    public String authorId;
    public String termEnd;
}
