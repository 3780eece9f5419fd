// Replacement for the 7moor customer-service SDK's product card (not served here): only the members the app calls.
package com.moor.imkf.model.entity;

/** A product card sent along when a chat is opened: icon URL, title, text, right-hand text and link. */
public class CardInfo {

    private final String icon;
    private final String title;
    private final String content;
    private final String rightText;
    private final String url;

    public CardInfo(String icon, String title, String content, String rightText, String url) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.rightText = rightText;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRightText() {
        return rightText;
    }

    public String getUrl() {
        return url;
    }
}
