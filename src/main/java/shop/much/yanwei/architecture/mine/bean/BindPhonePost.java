/*
 * Two public string fields that the constructor sets together.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Request body to change the bound phone: the sms captcha and the new mobile number.
 */
public class BindPhonePost {
    //短信验证码
    public String captcha;
    //新手机号
    public String mobile;

    /**
     * The verifyCode argument is stored as captcha.
     */
    public BindPhonePost(String verifyCode, String mobile) {
        this.captcha = verifyCode;
        this.mobile = mobile;
    }
}
