package shop.much.yanwei.architecture.mine.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Executors;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.dialog.LoadingDialog;
import shop.much.yanwei.support.AppTest;
import shop.much.yanwei.ui.MainCenterClick;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23 marketing business card: 营销卡 → the card's H5 page; its JS bridge opens the card editor
 * (QR code from the album, cropped and uploaded, then saved) and the share sheet.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class BusinessCardTest extends AppTest {

    private static String card(String name, String wxImagePath) {
        return "{\"code\":200,\"data\":{\"name\":\"" + name + "\",\"phone\":\"13800138000\",\"signature\":\"分享好物\","
                + "\"imagePath\":\"https://img.mall.example/me.png\",\"imageSid\":\"i1\",\"wxImagePath\":\"" + wxImagePath
                + "\",\"channelLogoImagePath\":\"https://img.mall.example/logo.png\",\"state\":\"Active\"}}";
    }

    /** Logs in, opens 我的 → 营销卡 and returns the card page's JS bridge. */
    private Object openCard(MainActivity main) throws Exception {
        View root = main.getWindow().getDecorView();
        pressView((View) shownText(root, "我的").getParent().getParent());
        pressView(shownText(root, "营销卡"));
        CardBusinessFragment card = shownPage(main, CardBusinessFragment.class);
        shownText(card.getView(), "营销名片");
        // the more icon stays hidden, as the first commit has it
        assertEquals(View.GONE, card.getView().findViewById(R.id.title_right).getVisibility());
        waitFor(() -> server.findRequest("mu/ca/v1/card") != null);
        return jsInterface(card.getView(), "javaInterface");
    }

    private static void call(Object js, String method, String arg) throws Exception {
        js.getClass().getMethod(method, String.class).invoke(js, arg);
    }

    @Test
    public void theQrCodeComesFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        answer("GET", "mu/ca/v1/card", card("王小明", ""));
        answer("POST", "mb/ca/v1/attachments/Other", "{\"code\":200,\"data\":[{\"sid\":\"q1\",\"path\":\"/upload/qr.png\"}]}");
        answer("PUT", "mu/ca/v1/card", "{\"code\":200,\"message\":\"success\"}");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = loginBySms();
        call(openCard(main), "cardEdit", "card-1");

        CardEditFragment edit = shownPage(main, CardEditFragment.class);
        View page = edit.getView();
        shownText(page, "王小明");
        shownText(page, "13800138000");
        assertEquals("4/30", ((android.widget.TextView) page.findViewById(R.id.txt_nums)).getText().toString());

        // saving without a QR code asks for one; its confirm opens the picture source sheet
        pressView(shownText(page, "保存"));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shownText(confirm, "需要上传微信二维码，才能保存名片");
        pressView(shownText(confirm, "确定"));
        pressView(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));

        // the album hands back a picture the app's FileProvider serves
        ShadowActivity activity = shadowOf(main);
        Intent album = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = picture(new File(app().getCacheDir(), "album"), "qr.png");
        Uri content = FileProvider.getUriForFile(app(), "shop.much.yanwei.fileprovider", picked);
        activity.receiveResult(album, Activity.RESULT_OK, new Intent().setData(content));
        settle(300);

        // the crop gets a copy through the same provider and writes its result where it is told
        Intent crop = activity.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("shop.much.yanwei.fileprovider", crop.getData().getAuthority());
        assertEquals(100, crop.getIntExtra("aspectX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        picture(cropped.getParentFile(), cropped.getName());
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent());

        waitFor(() -> server.findRequest("mb/ca/v1/attachments/Other") != null);
        ShopServer.Call upload = server.findRequest("mb/ca/v1/attachments/Other");
        assertNotNull(upload);
        assertTrue(upload.body, upload.body.contains("filename=\"" + cropped.getName() + "\""));

        settle(300);
        pressView(shownText(page, "保存"));
        CardBusinessFragment card = shownPage(main, CardBusinessFragment.class);
        ShopServer.Call put = server.requests().stream().filter(c -> "PUT".equals(c.method)
                && c.path.equals("/mu/ca/v1/card")).findFirst().orElse(null);
        assertNotNull(put);
        assertTrue(put.body, put.body.contains("\"wxImagePath\":\"/upload/qr.png\"") && put.body.contains("\"wxImageSid\":\"q1\"")
                && put.body.contains("\"name\":\"王小明\""));
        // the card page reloads the saved card
        long gets = server.requests().stream().filter(c -> "GET".equals(c.method) && c.path.equals("/mu/ca/v1/card")).count();
        waitFor(() -> server.requests().stream().filter(c -> "GET".equals(c.method) && c.path.equals("/mu/ca/v1/card")).count() > gets);
        assertNotNull(card);
    }

    @Test
    public void aCardWithoutANameIsNotSavedAndTheShareSheetAnswersFromTheShareService() throws Exception {
        answer("GET", "mu/ca/v1/card", card("", "https://img.mall.example/qr.png"));
        MainActivity main = loginBySms();
        Object js = openCard(main);
        call(js, "cardEdit", "card-1");

        CardEditFragment edit = shownPage(main, CardEditFragment.class);
        shownText(edit.getView(), "13800138000");
        pressView(shownText(edit.getView(), "保存"));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shownText(confirm, "请输入姓名");
        pressView(shownText(confirm, "取消"));
        assertFalse(server.requests().stream().anyMatch(c -> "PUT".equals(c.method)));
        pressView(edit.getView().findViewById(R.id.title_back));

        // the page's share button: the sheet's 朋友圈 goes to the share service, which has no WeChat here
        call(js, "shareData", "u42");
        MainCenterClick sheet = next(MainCenterClick.class);
        View sheetRoot = sheet.getWindow().getDecorView();
        pressView(shownText(sheetRoot, "朋友圈"));
        settle(300);
        // its error closes the sheet's loading dialog and leaves the sheet open
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sheet.isFinishing());

        // with WeChat installed the share goes through and the sheet closes
        installWeChat();
        pressView(shownText(sheetRoot, "微信"));
        waitFor(sheet::isFinishing);
        assertTrue(sheet.isFinishing());

        // the page's picture share, called on the web view's bridge thread, opens its sheet
        Executors.newSingleThreadExecutor().submit(() -> {
            call(js, "sharePic", "https://img.mall.example/poster.png");
            return null;
        }).get();
        assertTrue(waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing()
                && viewWithText(shadowOf(app()).getLatestPopupWindow().getContentView(), "分享到") != null));
    }

    @Test
    public void aSaveThatFailsOrIsRefusedKeepsTheEditorWithItsEdits() throws Exception {
        answer("GET", "mu/ca/v1/card", card("王小明", "https://img.mall.example/qr.png"));
        MainActivity main = loginBySms();
        call(openCard(main), "cardEdit", "card-1");
        CardEditFragment edit = shownPage(main, CardEditFragment.class);
        shownText(edit.getView(), "13800138000");

        // no answer from the server (HTTP 404): the editor stays
        pressView(shownText(edit.getView(), "保存"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("保存失败，请稍后再试")));
        assertEquals(edit, main.getTopFragment());

        // the server refuses the card: its message shows and the editor stays
        answer("PUT", "mu/ca/v1/card", "{\"code\":500,\"message\":\"签名含有敏感词\"}");
        pressView(shownText(edit.getView(), "保存"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("签名含有敏感词")));
        assertEquals(edit, main.getTopFragment());

        answer("PUT", "mu/ca/v1/card", "{\"code\":200,\"message\":\"success\"}");
        pressView(shownText(edit.getView(), "保存"));
        assertTrue(waitFor(() -> main.getTopFragment() instanceof CardBusinessFragment));
    }
}
