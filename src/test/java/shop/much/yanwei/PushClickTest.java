/*
 * Drives the push-tap path end to end: tapPush builds the JSON a notification message carries and
 * feeds it straight into the push SDK's click receiver. Each test then waits on the main screen
 * for the page or dialog that the push's type value selects. opened polls the main activity's top
 * fragment, and shownDialogWith polls the dialogs Robolectric has recorded, keeping only those
 * owned by that activity. A push tapped before login still opens its page once loginBySms brings
 * up the main screen.
 */
package shop.much.yanwei;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.m7.imkfsdk.KfStartHelper;
import com.umeng.message.NotificationProxyBroadcastReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.yokeyword.fragmentation.ISupportFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.order.OrderDetailFragment;
import shop.much.yanwei.architecture.order.OrderSaleMainFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push notification: the push SDK's notification receiver gets the tap and hands the message's extras
 * through the app's click handler to the main screen, which opens what the push's type names.
 */
public class PushClickTest extends AppTest {

    /** The person taps a notification whose message carries these extras (key, value, key, value...). */
    private void tapPush(String... extra) throws Exception {
        // Values are read in pairs, so an odd count throws on the missing value, and at least one
        // pair is needed because extra[1] also names the message. For tapPush("type", "20", "id",
        // "g9") the extras become {type:20, id:g9} and the message id is m20.
        JSONObject extras = new JSONObject();
        for (int i = 0; i < extra.length; i += 2) {
            extras.put(extra[i], extra[i + 1]);
        }
        // go_custom with an empty custom field leaves the extras as the data the app's click
        // handling reads.
        JSONObject body = new JSONObject().put("title", "推送标题").put("text", "推送内容").put("after_open", "go_custom")
                .put("custom", "");
        JSONObject message = new JSONObject().put("msg_id", "m" + extra[1]).put("display_type", "notification")
                .put("body", body).put("extra", extras);
        // The same id goes into the JSON and into its own extra, next to the click action, so the
        // receiver treats this as a tap on that message.
        Intent tap = new Intent().putExtra(NotificationProxyBroadcastReceiver.EXTRA_KEY_MSG, message.toString())
                .putExtra(NotificationProxyBroadcastReceiver.EXTRA_KEY_ACTION, NotificationProxyBroadcastReceiver.EXTRA_ACTION_CLICK)
                .putExtra(NotificationProxyBroadcastReceiver.EXTRA_KEY_MESSAGE_ID, "m" + extra[1]);
        // Called directly rather than broadcast, so the receiver runs synchronously on the test
        // thread.
        new NotificationProxyBroadcastReceiver().onReceive(app(), tap);
    }

    private static ISupportFragment opened(MainActivity main, Class<? extends ISupportFragment> page) {
        // Fails with the expected page's simple name if the top fragment never becomes that type
        // in time; the top fragment is then read again for the caller.
        assertTrue(page.getSimpleName() + " not opened", waitFor(() -> page.isInstance(main.getTopFragment())));
        return main.getTopFragment();
    }

    /** The dialog with this view that the main screen shows. */
    private static Dialog shownDialogWith(MainActivity main, int viewId) {
        // The wait's result is not checked: if no such dialog shows in time, this returns null and
        // the caller fails on first use.
        waitFor(() -> dialogWith(main, viewId) != null);
        return dialogWith(main, viewId);
    }

    private static Dialog dialogWith(MainActivity main, int viewId) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && activityOf(d.getContext()) == main && d.findViewById(viewId) != null)
                .findFirst().orElse(null);
    }

    private static Context activityOf(Context context) {
        // A dialog's context can be a wrapper around the activity, so wrappers are peeled until an
        // Activity or a non-wrapper base is reached; that last context is returned even when it is
        // not an Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Test
    public void aPushTappedWhileLoggedOutOpensItsGoodsAfterLogin() throws Exception {
        // Tapped before any login, so the goods page can only appear after loginBySms has started
        // the main screen.
        tapPush("type", "20", "id", "g9");
        MainActivity main = loginBySms();

        ISupportFragment goods = opened(main, GoodsDetailMainFragment.class);
        assertEquals("g9", ((GoodsDetailMainFragment) goods).getArguments().getString(GoodsDetailMainFragment.KEY_SID));
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g9", 10000));
    }

    @Test
    public void eachPageTypeOpensItsPage() throws Exception {
        MainActivity main = loginBySms();

        // Each tap stacks a new page, so opened always checks the newest: 30 opens url, 50
        // OrderDetailFragment, 60 OrderSaleMainFragment, 107 MineCouponFragment, 9
        // ArticleDetailDelegate and 101 jumpUrl.
        tapPush("type", "30", "url", "https://m.shop.example/act/618", "title", "618活动");
        assertEquals("https://m.shop.example/act/618", ((WebViewFragment) opened(main, WebViewFragment.class)).getArguments().getString("key_url"));
        tapPush("type", "50", "orderId", "o77");
        opened(main, OrderDetailFragment.class);
        tapPush("type", "60");
        opened(main, OrderSaleMainFragment.class);
        tapPush("type", "107");
        opened(main, MineCouponFragment.class);
        tapPush("type", "9", "id", "7001");
        opened(main, ArticleDetailDelegate.class);
        // The article page loads its content through search/findContentApp, with the push's id as
        // the query parameter.
        assertTrue(waitFor(() -> server.findRequest("search/findContentApp") != null));
        assertEquals("7001", server.findRequest("search/findContentApp").queryParameter("id"));
        tapPush("type", "101", "jumpUrl", "https://m.shop.example/jump");
        assertEquals("https://m.shop.example/jump", ((WebViewFragment) opened(main, WebViewFragment.class)).getArguments().getString("key_url"));
    }

    @Test
    public void textImageAndServicePushesShowWhatTheySay() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = loginBySms();

        tapPush("type", "102", "textPopupTitle", "发货通知", "textPopupText", "您的订单已发货");
        Dialog text = shownDialogWith(main, R.id.dialog_title);
        assertTrue(texts(text.getWindow().getDecorView()).containsAll(Arrays.asList("发货通知", "您的订单已发货")));
        // Closed so it is no longer showing when the next push opens its own dialog.
        text.findViewById(R.id.close_dialog_btn).performClick();

        tapPush("type", "103", "imgUrl", "https://m.shop.example/p.png", "imgPopupUrl", "https://m.shop.example/act/new");
        Dialog image = shownDialogWith(main, R.id.dialog_image);
        // Tapping the picture opens imgPopupUrl, not imgUrl, in a web page.
        image.findViewById(R.id.dialog_image).performClick();
        assertEquals("https://m.shop.example/act/new", ((WebViewFragment) opened(main, WebViewFragment.class)).getArguments().getString("key_url"));

        tapPush("type", "104");
        assertTrue(waitFor(() -> ShadowToast.showedToast(KfStartHelper.UNAVAILABLE_MESSAGE)));
    }
}
