/*
 * OkHttp interceptor that lets every request through, then, on a 401 while the app counts as
 * logged in, calls loginOut and posts a LoginEvent on the default EventBus.
 */
package shop.much.yanwei.http;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.event.LoginEvent;

/**
 * 登录失效: 服务器以 401 回答带 token 的请求时, 清除登录状态并通知重新登录
 */
public class TokenInterceptor implements Interceptor {

    private static final int TOKEN_INVALID = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Checking isLogin first means later 401s, after loginOut has run, post no further events;
        // the response is returned unchanged either way.
        if (response.code() == TOKEN_INVALID && AppConfig.getInstance().isLogin()) {
            AppConfig.getInstance().loginOut();
            EventBus.getDefault().post(new LoginEvent());
        }
        return response;
    }
}
