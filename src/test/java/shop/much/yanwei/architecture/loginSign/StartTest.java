/*
 * Covers what the launcher activity does on a start. With no cached splash ad it opens the one-key
 * login. With a deep link it keeps the target page and opens it once the login is done. When
 * already logged in it goes straight to the main screen. A first start with a server-named ad
 * downloads its picture into the cache dir and records its file name and link in shared
 * preferences, and later starts show that picture with a skip circle. The helpers chain the login:
 * logInFromTheOneKeyLoginOpenedOnce checks that exactly one activity was started, builds the
 * one-key page from that intent, then logIn finishes through the SMS dialog.
 */
package shop.much.yanwei.architecture.loginSign;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.article.ArticleDetailDelegate;
import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.support.AppTest;
import shop.much.yanwei.util.SharedPreferenceUtil;
import shop.much.yanwei.widget.SkipAdCircle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash ad, deep links and a start while logged in.
 */
public class StartTest extends AppTest {

    /** Opens a deep link on the launcher activity, as a browser or another app does. */
    private LaunchActivity openLink(String query) {
        // The link's fields ride as query parameters of the custom-scheme URI. setClassName pins
        // the intent to LaunchActivity, so no intent resolution decides where it lands.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yanwei://shop.much/open?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setClassName(app(), LaunchActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through create, start and resume, so its start-up logic has
        // run by the time it is returned.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** From the one-key login the start opened, logs in by SMS code and returns the main screen. */
    private MainActivity logIn() throws IOException {
        // After the one-key page, the code login is expected as the next started activity, and the
        // SMS flow goes on as in the login tests.
        LoginActivity login = next(LoginActivity.class);
        Dialog codeDialog = requestCode(login);
        acceptCode();
        ((EditText) codeDialog.findViewById(R.id.send_edit)).setText("123456");
        return next(MainActivity.class);
    }

    /** Checks that the start opened the one-key login and nothing else, then logs in from it. */
    private MainActivity logInFromTheOneKeyLoginOpenedOnce() throws IOException {
        // The start opens its next page only after a delay, so the test first waits until some
        // activity has been started.
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent first = shadowOf(app()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), first.getComponent().getClassName());
        // A second pop must find nothing. This is the check that the login was not opened twice.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The one-key page is built from the very intent the start sent, so whatever the start put
        // into it reaches that page.
        Robolectric.buildActivity(OneKeyLoginActivity.class, first).setup();
        return logIn();
    }

    @Test
    public void aGoodsLinkOpensTheLoginOnceThenTheGoodsAfterLogin() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // In type=20, id g9 is the goods sid that must survive the whole login flow.
        openLink("type=20&id=g9");

        // no splash ad is cached: the start opens the one-key login, and only once
        MainActivity main = logInFromTheOneKeyLoginOpenedOnce();

        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment));
        GoodsDetailMainFragment goods = (GoodsDetailMainFragment) main.getTopFragment();
        // The link's id arrives as the goods page's KEY_SID argument, and the page then fetches
        // that item.
        assertEquals("g9", goods.getArguments().getString(GoodsDetailMainFragment.KEY_SID));
        assertNotNull(server.awaitRequest("mc/ca/v1/items/g9", 10000));
    }

    @Test
    public void aLinkWithAnIdButNoTypeGoesOnAsAPlainStart() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openLink("id=5");

        // the link names no kind of page: after the countdown the start opens the one-key login, once,
        // and after the login the main screen opens with no page over it
        MainActivity main = logInFromTheOneKeyLoginOpenedOnce();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof MainFragment));
    }

    @Test
    public void anArticleLinkWhileLoggedInGoesStraightToTheMainScreenAndTheArticle() throws Exception {
        // The content answer is registered before anything starts, so it is ready whenever the
        // article page asks for it.
        answer("GET", "search/findContentApp", "{\"code\":200,\"data\":{\"contentId\":7001,\"title\":\"周末去海边露营的清单\","
                + "\"userName\":\"旅行家\",\"userId\":31,\"copyright\":1,\"releaseDate\":1716163200000}}");
        // Logging in first leaves a stored login, so the link start below takes the logged-in
        // path.
        loginBySms().finish();

        LaunchActivity start = openLink("type=9&id=7001");
        MainActivity main = next(MainActivity.class);
        // Logged in, the launcher opens the main screen directly and finishes itself, with no
        // splash and no login.
        assertTrue(start.isFinishing());

        assertTrue(waitFor(() -> main.getTopFragment() instanceof ArticleDetailDelegate));
        assertTrue(waitFor(() -> server.findRequest("search/findContentApp") != null));
        // The link's id 7001 is passed on as the id query parameter of the content request.
        assertEquals("7001", server.findRequest("search/findContentApp").queryParameter("id"));
        // no ad rule has come yet (the 资讯 tab was never opened): the page still goes on to its author and related info
        assertTrue(waitFor(() -> server.findRequest("app/contentCount/contentInfoAndAuthorInfo") != null));
    }

    @Test
    public void aLinkWithoutIdOpensOnlyTheMainScreenAndAWebLinkItsPage() throws Exception {
        loginBySms().finish();

        // a goods link whose id is empty names nothing: the main screen opens once, with no page over it;
        // a web link then opens its page
        openLink("type=20&id=");
        MainActivity plain = next(MainActivity.class);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(waitFor(() -> plain.getTopFragment() instanceof MainFragment));
        // Forty extra steps give any delayed page-opening the chance to happen. So the check after
        // them proves that no page was pushed late.
        for (int i = 0; i < 40; i++) {
            step();
        }
        assertTrue(plain.getTopFragment() instanceof MainFragment);

        // The type=30 link carries its web address URL-encoded in activityUrl. The page must
        // receive it decoded, as its key_url argument.
        openLink("type=30&id=a1&activityUrl=https%3A%2F%2Fm.shop.example%2Fact%2Fsummer");
        MainActivity main = next(MainActivity.class);
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WebViewFragment));
        assertEquals("https://m.shop.example/act/summer", ((WebViewFragment) main.getTopFragment()).getArguments().getString("key_url"));
    }

    /** A 4x2 PNG, the splash ad's picture. */
    private static final byte[] AD_PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGN4amkKRwzIHACPUgqZyEWOdgAAAABJRU5ErkJggg==");

    /**
     * The first start: the server names a splash ad (linking to this type and address), whose picture the app
     * downloads and keeps for the next start. Returns the kept picture.
     */
    private File firstStartCachesTheAd(int linkType, String link) throws IOException {
        answer("GET", "ad/app/appOpen", "{\"code\":200,\"data\":{\"adId\":\"ad1\",\"adChannel\":\"yanwei\","
                + "\"adImage\":\"https://m.shop.example/ad/start-618.png\",\"linkType\":" + linkType
                + ",\"linkAddress\":\"" + link + "\"}}");
        // The picture is written under data, at GET plus the ad address's path. The byte
        // comparison below shows the app's download of adImage returned exactly these bytes.
        Path picture = data.toPath().resolve("GET/ad/start-618.png");
        Files.createDirectories(picture.getParent());
        Files.write(picture, AD_PICTURE);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        // The kept copy takes the last path segment of adImage as its name, inside the app's cache
        // dir. The start_ad_f preference records that same name.
        File kept = new File(AppConfig.getInstance().getCacheDir(), "start-618.png");
        assertTrue(waitFor(() -> "start-618.png".equals(SharedPreferenceUtil.getInstance().getString("start_ad_f", ""))));
        assertArrayEquals(AD_PICTURE, Files.readAllBytes(kept.toPath()));
        // the first start went on to the login, as with no ad
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Draining every remaining started activity leaves an empty queue for the launch that the
        // calling test does next.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            step();
        }
        return kept;
    }

    @Test
    public void theNextStartShowsTheKeptAdWhoseTapOpensItsGoodsAfterLogin() throws Exception {
        // linkType 1 with link g5 makes a goods ad, which the tap later opens.
        firstStartCachesTheAd(1, "g5");

        LaunchActivity start = launch();
        SkipAdCircle skip = start.findViewById(R.id.skip_circle);
        ImageView ad = start.findViewById(R.id.im_start_ad);
        Drawable logo = ad.getDrawable();
        // The logo drawable is captured first, so the test can tell when the kept picture replaces
        // it. The ad counts as shown once the circle is visible and counting and the image has
        // changed.
        assertTrue(waitFor(() -> skip.getVisibility() == View.VISIBLE && skip.getProgress() > 0 && ad.getDrawable() != logo));
        // Nothing is started while the ad shows. The next page waits for the ad to end.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // A tap on the ad still goes through the login first, and the ad's goods open only after
        // it.
        ad.performClick();
        next(OneKeyLoginActivity.class);
        MainActivity main = logIn();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof GoodsDetailMainFragment));
        assertEquals("g5", ((GoodsDetailMainFragment) main.getTopFragment()).getArguments().getString(GoodsDetailMainFragment.KEY_SID));
    }

    @Test
    public void skippingTheAdGoesOnAtOnceItsCountdownEndsItAndATapOpensItsWebPage() throws Exception {
        firstStartCachesTheAd(3, "https://m.shop.example/act/618");

        LaunchActivity skipped = launch();
        SkipAdCircle skip = skipped.findViewById(R.id.skip_circle);
        assertTrue(waitFor(() -> skip.getVisibility() == View.VISIBLE));
        skip.performClick();
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // A skip goes on at once, well before the circle reaches its full count of 16.
        assertTrue(skip.getProgress() < 16);

        // untouched, the ad ends by itself when its circle is full (4 s)
        LaunchActivity waited = launch();
        SkipAdCircle circle = waited.findViewById(R.id.skip_circle);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // A full count of 16 over the 4 s the comment names is one step every 250 ms.
        assertEquals(16, circle.getProgress());
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The web ad's address is kept under start_ad_url, ready for the next start's tap.
        assertEquals("https://m.shop.example/act/618", SharedPreferenceUtil.getInstance().getString("start_ad_url", ""));

        // a tap on this web ad opens its page after the login
        LaunchActivity tapped = launch();
        ImageView ad = tapped.findViewById(R.id.im_start_ad);
        // The tap comes only once the circle is visible, so it hits an ad that is actually up.
        assertTrue(waitFor(() -> tapped.findViewById(R.id.skip_circle).getVisibility() == View.VISIBLE));
        ad.performClick();
        next(OneKeyLoginActivity.class);
        MainActivity main = logIn();
        assertTrue(waitFor(() -> main.getTopFragment() instanceof WebViewFragment));
        assertEquals("https://m.shop.example/act/618", ((WebViewFragment) main.getTopFragment()).getArguments().getString("key_url"));
    }
}
