/*
 * Plain record of ten public String fields, among them name, img, shareUserId, cardTypeEnum,
 * cardSourceEnum and type, all null until set.
 */
package shop.much.yanwei.architecture.mine.bean;

public class CardSceneBean {
    public String name;
    public String img;
    public String s;
    public String shareUserId;
    public String l;
    public String cardTypeEnum;
    public String cardSourceEnum;
    public String type;
    public String a;
    public String n;
}
