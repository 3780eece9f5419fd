/*
 * One public token field, filled by the constructor and sent as the request body.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Request body of the one-key login: the token the carrier SDK returned.
 */
public class OneKeyLoginParam {
    public String token;

    public OneKeyLoginParam(String token) {
        this.token = token;
    }
}
