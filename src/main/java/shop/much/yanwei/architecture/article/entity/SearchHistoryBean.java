/*
 * Read-only history entry: a keyword to show and the id used to delete it.
 */
package shop.much.yanwei.architecture.article.entity;

/**
 * One entry of the article search history (ReadInterface.getSearchHistory).
 */
public class SearchHistoryBean {

    /** Sent back, comma-joined, to delete the history. */
    private int historyId;
    private String keyword;

    public int getHistoryId() {
        return historyId;
    }

    public String getKeyword() {
        return keyword;
    }
}
