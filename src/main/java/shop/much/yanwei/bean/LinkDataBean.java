/*
 * Plain public fields hold a state, a message and nested data carrying one link id.
 */
package shop.much.yanwei.bean;

public class LinkDataBean {
    public String state;
    public String message;
    public Data data;

    public static class Data {
       public String linkId;
    }
}
