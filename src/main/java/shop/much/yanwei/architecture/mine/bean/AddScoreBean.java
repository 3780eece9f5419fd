/*
 * Response holding a code, a message and a Data block with score and scoreDes strings.
 */
package shop.much.yanwei.architecture.mine.bean;

public class AddScoreBean {

    public Data data;
    public int code;
    public String message;

    public static class Data {
        public String score;
        public String scoreDes;
    }
}
