/*
 * Checks three share entry points against what reaches the share layer: the special topic's panel
 * and save-to-album dialog, a member goods' commission dialog, and the goods detail's share sheet.
 * Each test answers the server calls its screens make, logs in, walks the UI to the entry point,
 * presses a share target, then reads ShareAction.latest() for the platform and card and checks the
 * poster and link requests the app sent. The finder helpers read main, so they only work after a
 * test has logged in.
 */
package shop.much.yanwei.apshare;

import android.Manifest;
import android.content.ContentResolver;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.apshare.dialog.DialogShareFragment;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.dialog.SavePhotoAlbumDialog;
import shop.much.yanwei.dialog.distribution.ShareDiscountDialogFragment;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shop.much.yanwei.support.Screens.forgetStartedActivities;
import static shop.much.yanwei.support.Screens.script;
import static shop.much.yanwei.support.Screens.tapItem;

/**
 * J26 share: the H5 special topic's share panel (DialogShareFragment) and its save-to-album dialog, from a
 * special storey of the shop tab; a member goods' share dialog (ShareDiscountDialogFragment) under 我的; a goods'
 * share sheet (GoodShareActivity) from its detail. What the app computes reaches the share stand-in
 * (ShareAction.latest()); a share goes through only once WeChat is installed.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ShareTest extends AppTest {

    /**
     * Set by openSpecialTopic or at the start of each test; shareButton, shareDialog, saveDialog
     * and discountDialog all read it.
     */
    MainActivity main;
    View root;

    /** The shop tab with a 夏日专题 storey whose arrow opens the special topic sp88. */
    void openSpecialTopic() throws IOException {
        // associateType 2 with associateContent sp88 ties this storey to topic sp88, the page its
        // arrow opens.
        answer("GET", "md/v1/guide/mobile/storey/0001", "{\"code\":200,\"data\":[{\"id\":\"s1005\",\"storeyName\":\"夏日专题\","
                + "\"widgetName\":\"商品两列\",\"widgetStyle\":\"4B\",\"priceStyle\":\"1\",\"associateType\":\"2\","
                + "\"associateContent\":\"sp88\",\"color\":\"#ffffff\",\"spacing\":\"10\"}]}");
        answer("GET", "md/v1/guide/mobile/detail/s1005", "{\"code\":200,\"data\":[{\"sid\":\"g3001\",\"spuSid\":\"g3001\","
                + "\"title\":\"冰丝凉席三件套\",\"sellingPrice\":\"299.00\",\"employeePrice\":\"199.00\"},{\"sid\":\"g3002\","
                + "\"spuSid\":\"g3002\",\"title\":\"便携小风扇\",\"sellingPrice\":\"59.00\",\"employeePrice\":\"39.00\"}]}");
        answer("GET", "md/v1/category/mobile/sp88", "{\"code\":200,\"data\":{\"type\":1,\"sid\":\"sp88\",\"name\":\"夏日专题\"}}");
        // the topic's share: its friend image, its Moments image, its words and its name
        answer("GET", "md/v1/guide/special/mobile/special/info/sp88", "{\"code\":200,\"data\":{\"name\":\"夏日清凉\","
                + "\"shareFriendImg\":\"https://img.mall.example/sp-friend.png\",\"shareAllFriendsImg\":"
                + "\"https://img.mall.example/sp-circle.png\",\"shareWords\":\"清凉一夏 好物五折\",\"supportSharing\":1}}");
        main = loginBySms();
        root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root, "夏日专题") != null));
        // The arrow is found from the 夏日专题 text's parent, since it lives in that storey's title
        // row.
        pressView(((View) viewWithText(root, "夏日专题").getParent()).findViewById(R.id.storey_arrow_view));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WebViewFragment));
        // the share button works once the topic's share answered
        assertTrue(waitFor(() -> shareButton().isShown() && shareButton().hasOnClickListeners()));
        // The share info request must already have gone out by the time the button has its
        // listener.
        assertNotNull(server.findRequest("md/v1/guide/special/mobile/special/info/sp88"));
    }

    /** The topic page's share button, on the right of its title bar. */
    View shareButton() {
        // Valid only while the topic page is on top; with any other top fragment the cast or view
        // lookup fails.
        return ((Fragment) main.getTopFragment()).getView().findViewById(R.id.title_right);
    }

    /** Taps the topic's share button; returns the panel once it shows. */
    DialogShareFragment openSharePanel() {
        // the button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        pressView(shareButton());
        // Both the fragment and its dialog must exist and be showing before the panel is used.
        assertTrue(waitFor(() -> shareDialog() != null && shareDialog().getDialog() != null
                && shareDialog().getDialog().isShowing()));
        DialogShareFragment panel = shareDialog();
        assertShows(panel.getDialog().getWindow().getDecorView(), "分享", "微信好友", "朋友圈", "取消");
        return panel;
    }

    /** The share panel showing now, if any. */
    DialogShareFragment shareDialog() {
        // Returns the first DialogShareFragment whose dialog is showing, so an earlier panel the
        // manager still holds is skipped; null means none is up yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogShareFragment && ((DialogShareFragment) fragment).getDialog() != null
                    && ((DialogShareFragment) fragment).getDialog().isShowing()) {
                return (DialogShareFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theSpecialTopicIsSharedWithItsFriendImageWordsAndMomentsImage() throws Exception {
        openSpecialTopic();
        // Kept to check that the card path carries this exact page address.
        String topicUrl = ((WebViewFragment) main.getTopFragment()).getArguments().getString("key_url");

        // WeChat is not installed: the card is built, the share fails
        DialogShareFragment panel = openSharePanel();
        // Without WeChat the share ends in 分享失败, but ShareAction.latest() still holds the card the
        // app built, so its contents can be checked.
        pressView(shownText(panel.getDialog().getWindow().getDecorView(), "微信好友"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("分享失败")));
        ShareAction card = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        // the words are the card's title and the friend image its thumbnail
        assertEquals("清凉一夏 好物五折", min.getTitle());
        assertEquals("https://img.mall.example/sp-friend.png", min.getThumbImage().getSource());
        // The path is the prefix, the encoded page url, then the card type, the sharer u10001 and
        // the SPECIAL_SUBJECT source, in that order.
        assertTrue(min.getPath(), min.getPath().startsWith("pages/topic/index?url=")
                && min.getPath().endsWith("&cardTypeEnum=ANNUAL_CARD&shareUserId=u10001&cardSourceEnum=SPECIAL_SUBJECT"));
        // Cutting between the prefix and &cardTypeEnum and decoding as UTF-8 must give back
        // topicUrl. This shows the whole url was encoded as one value, so its own ? and & do not
        // split the path.
        assertEquals(topicUrl, URLDecoder.decode(min.getPath().substring("pages/topic/index?url=".length(),
                min.getPath().indexOf("&cardTypeEnum")), "utf-8"));

        // with WeChat, Moments gets the poster the server drew from the Moments image, words and name
        installWeChat();
        // Answered before the Moments tap, which posts to this address for its poster.
        answer("POST", "mc/ca/v1/image/product/wechat/specialImg", "{\"poster\":\"png\"}");
        // A second panel: openSharePanel first lets a second pass, so the button's
        // one-tap-a-second limit accepts this tap.
        panel = openSharePanel();
        pressView(shownText(panel.getDialog().getWindow().getDecorView(), "朋友圈"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("分享成功")));
        ShopServer.Call poster = server.findRequest("mc/ca/v1/image/product/wechat/specialImg");
        // The body arrives URL-encoded, so it is decoded before its fields are matched.
        String body = URLDecoder.decode(poster.body, "utf-8");
        // The page url sits inside a JSON part of the body, with = and & written as Unicode
        // escapes, so topicUrl is escaped the same way before the contains check.
        assertTrue(body, body.contains("specialImgUrl=https://img.mall.example/sp-circle.png")
                && body.contains("txt=清凉一夏 好物五折") && body.contains("specialTitle=夏日清凉")
                && body.contains("page=pages/topic/index")
                && body.contains("\"url\":\"" + topicUrl.replace("=", "\\u003d").replace("&", "\\u0026") + "\""));
        ShareAction moments = ShareAction.latest();
        // Each share makes its own ShareAction, so the Moments one must differ from the earlier
        // friend card.
        assertNotSame(card, moments);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, moments.getPlatform());
    }

    /** The host's legacy graphics can't decode a file for the media store: this takes the album's insert instead. */
    @Implements(MediaStore.Images.Media.class)
    public static class AlbumInsert {
        /**
         * Static and never reset, so it keeps the last inserted path; only the album test reads
         * it.
         */
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description) {
            inserted = imagePath;
            // A fixed, non-null content address, so the caller sees the insert as done.
            return "content://media/external/images/media/1";
        }
    }

    @Test
    @Config(shadows = AlbumInsert.class)
    public void thePagesPictureIsSavedToTheAlbumThroughItsDialog() throws Exception {
        // The picture's body is never decoded, because insertImage is shadowed here.
        answer("GET", "sp-poster.png", "picture");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone's album folder, where the picture is written
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Passes if DCIM already exists or can be created; the saved picture is expected there.
        assertTrue(album.isDirectory() || album.mkdirs());
        openSpecialTopic();
        // the page's script hands over its picture (under the key the app reads)
        script(((Fragment) main.getTopFragment()).getView().findViewById(R.id.webview), "javaInterface", "showSavePicToAlbum",
                "{\"\u00a0imagePath\":\"https://img.mall.example/sp-poster.png\"}");
        // The save dialog must be added and showing before its decor view is read.
        assertTrue(waitFor(() -> saveDialog() != null && saveDialog().getDialog() != null && saveDialog().getDialog().isShowing()));
        View dialog = saveDialog().getDialog().getWindow().getDecorView();
        assertShows(dialog, "保存到相册", "取消");
        pressView(shownText(dialog, "保存到相册"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("保存成功")));
        // The picture was downloaded through the test server before it was saved.
        assertNotNull(server.findRequest("sp-poster.png"));
        // The first file in DCIM must be the saved picture, at the same path that was passed to
        // insertImage, so the folder is expected to hold no other file.
        assertEquals(album.listFiles()[0].getPath(), AlbumInsert.inserted);
    }

    /**
     * Unlike shareDialog, this returns the first SavePhotoAlbumDialog whether or not it is
     * showing, so callers check the dialog themselves.
     */
    SavePhotoAlbumDialog saveDialog() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SavePhotoAlbumDialog) {
                return (SavePhotoAlbumDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void aMemberGoodsIsSharedWithItsCommissionAsAMiniProgramCard() throws Exception {
        // An EMPLOYEE with commission type SALESMAN and sid u42; that sid comes back below as
        // userId, shareUserId and sharerId.
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\",\"name\":\"王小明\","
                + "\"commissionType\":\"SALESMAN\",\"userType\":\"EMPLOYEE\"}}");
        // Two goods with commissions 2.00 and 6.50; only g1 has a main image, which the poster
        // request must carry.
        answer("GET", "md/v1/guide/mobile/recommend/timeLimitedReturn", "{\"code\":200,\"data\":{\"code\":7,\"spus\":["
                + "{\"spuSid\":\"g1\",\"spuName\":\"竹纤维毛巾 2条装\",\"sellingPrice\":\"39.00\",\"employeePrice\":\"19.90\","
                + "\"maxCommissionPrice\":\"2.00\",\"mainImagePath\":\"https://img.mall.example/towel.png\"},"
                + "{\"spuSid\":\"g2\",\"spuName\":\"不锈钢保温杯\",\"sellingPrice\":\"99.00\",\"employeePrice\":\"59.00\","
                + "\"maxCommissionPrice\":\"6.50\"}]}}");
        answer("GET", "mc/ca/v1/image/product/wechat/productImg/friendV2", "poster");
        // The share link's answer; the card path only needs a linkId part after the user id.
        answer("POST", "mini/link/share", "{\"code\":200,\"data\":{\"linkId\":\"L9\"}}");
        installWeChat();
        main = loginBySms();
        root = main.getWindow().getDecorView();
        pressView(shownText(root, "我的"));
        assertTrue(waitFor(() -> viewWithText(root, "竹纤维毛巾 2条装") != null));
        View row = viewWithText(root, "竹纤维毛巾 2条装");
        // Climbs from the title text to the row held directly by the RecyclerView, so iv_share
        // comes from g1's row and not g2's. The text must sit inside a RecyclerView, or the climb
        // reaches a parent that is not a View and the cast fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        pressView(row.findViewById(R.id.iv_share));
        assertTrue(waitFor(() -> discountDialog() != null && discountDialog().getDialog() != null
                && discountDialog().getDialog().isShowing()));
        View dialog = discountDialog().getDialog().getWindow().getDecorView();
        // The dialog shows g1's maxCommissionPrice of 2.00 with the ￥ sign.
        assertShows(dialog, "￥2.00");

        pressView(dialog.findViewById(R.id.iv_wechat));
        assertTrue(waitFor(() -> ShadowToast.showedToast("分享成功")));
        ShopServer.Call poster = server.findRequest("mc/ca/v1/image/product/wechat/productImg/friendV2");
        assertEquals("g1", poster.queryParameter("spuSid"));
        assertEquals("https://img.mall.example/towel.png", poster.queryParameter("productImageUrl"));
        ShareAction card = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        assertEquals("竹纤维毛巾 2条装", min.getTitle());
        assertTrue(min.getPath(), min.getPath().startsWith("pages/goods/goods-details/index?spuSid=g1&isShare=1&userId=u42&linkId=")
                && min.getPath().contains("&shareUserId=u42&cardTypeEnum=ANNUAL_CARD"));
        // The link request is waited for separately, since it may arrive after the share toast.
        assertTrue(waitFor(() -> server.findRequest("mini/link/share") != null));
        assertTrue(server.findRequest("mini/link/share").body.contains("\"sharerId\":\"u42\""));
    }

    /**
     * Like saveDialog: returns the first match, showing or not.
     */
    ShareDiscountDialogFragment discountDialog() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDiscountDialogFragment) {
                return (ShareDiscountDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aGoodsIsSharedFromItsDetailToAFriendAsAMiniProgramCard() throws Exception {
        // Goods on the shop tab; tapping the first title opens the detail of g1001.
        answer("GET", "md/v1/guide/mobile/detail/s1003", "{\"code\":200,\"data\":[{\"sid\":\"g1001\",\"spuSid\":\"g1001\","
                + "\"title\":\"清风原木抽纸 24包\",\"sellingPrice\":\"69.90\",\"employeePrice\":\"45.90\"},{\"sid\":\"g1002\","
                + "\"spuSid\":\"g1002\",\"title\":\"小米无线蓝牙耳机\",\"sellingPrice\":\"199.00\",\"employeePrice\":\"149.00\"}]}");
        // memberPrice 49.90 against sellingPrice 69.90 drives the poster prices checked below.
        answer("GET", "mc/ca/v1/items/g1001", "{\"code\":200,\"data\":{\"sid\":\"g1001\",\"title\":\"清风原木抽纸 24包\","
                + "\"subTitle\":\"柔韧亲肤\",\"type\":\"NormalSpu\",\"state\":\"ITM_ONLINE\",\"sellingPrice\":\"69.90\","
                + "\"employeePrice\":\"45.90\",\"memberPrice\":\"49.90\",\"memberDiscount\":\"7.1\",\"policyDefault\":true,"
                + "\"mainImagePath\":\"https://img.mall.example/tissue.png\"}}");
        // no commission for this user: the detail offers the plain share strip
        answer("GET", "explosion/v2/user/commission/share/max_commission_price", "{\"code\":200,\"data\":"
                + "{\"maxCommissionPrice\":\"\"}}");
        answer("GET", "mc/ca/v1/image/product/wechat/productImg/friendV2", "poster");
        installWeChat();
        main = loginBySms();
        root = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(root, "清风原木抽纸 24包") != null));
        pressView(shownText(root, "清风原木抽纸 24包"));
        assertTrue(waitFor(() -> main.findViewById(R.id.tv_employee_goods) != null
                && main.findViewById(R.id.tv_employee_goods).isShown()));
        // Clears earlier started activities, so next() returns the sheet this tap opens.
        forgetStartedActivities();
        pressView(main.findViewById(R.id.tv_employee_goods));
        GoodShareActivity sheet = next(GoodShareActivity.class);
        View sheetRoot = sheet.getWindow().getDecorView();
        assertShows(sheetRoot, "分享", "微信好友", "朋友圈", "取消");

        tapItem(sheetRoot, "微信好友");
        // the share went through, and the sheet closes
        assertTrue(waitFor(sheet::isFinishing));
        ShopServer.Call poster = server.findRequest("mc/ca/v1/image/product/wechat/productImg/friendV2");
        assertEquals("清风原木抽纸 24包", poster.queryParameter("title"));
        // The shared price is the member price 49.90, not the employee price 45.90.
        assertEquals("49.90", poster.queryParameter("sharePrice"));
        assertEquals("69.90", poster.queryParameter("regularPrice"));
        // The saving is 69.90 - 49.90 = 20.00, sent as 20 with no trailing zeros.
        assertEquals("20", poster.queryParameter("retrenchPrice"));
        assertEquals("true", poster.queryParameter("baoyou"));
        ShareAction card = ShareAction.latest();
        assertEquals(SHARE_MEDIA.WEIXIN, card.getPlatform());
        UMMin min = (UMMin) card.getMedia();
        assertEquals("清风原木抽纸 24包", min.getTitle());
        // The detail's subTitle becomes the card's description.
        assertEquals("柔韧亲肤", min.getDescription());
        // The sharer is u10001 here, and the path ends with the SPU_COMMON source, with no
        // groupBuyingSid part for this NormalSpu goods.
        assertTrue(min.getPath(), min.getPath().startsWith("pages/goods/goods-details/index?spuSid=g1001&isShare=1&userId=u10001")
                && min.getPath().endsWith("&cardTypeEnum=ANNUAL_CARD&cardSourceEnum=SPU_COMMON")
                && !min.getPath().contains("groupBuyingSid"));
    }
}
