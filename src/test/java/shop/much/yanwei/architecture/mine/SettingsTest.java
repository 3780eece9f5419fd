/*
 * Tests the profile and settings screens against registered server replies: editing fields through
 * dialogs, the avatar pick and crop, version, cache, About and log out, and the account page.
 * answerCustomer supplies the customer record every test starts from. The local dialogShowing
 * waits for the newest dialog and returns it, so tests can find buttons inside its window. The
 * avatar test answers the album and crop activity results by hand through ShadowActivity, in the
 * order the app starts them.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;
import shop.much.yanwei.WebviewActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.constant.AppConfig;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28 profile and settings: 我的 → 设置 (个人信息) with the customer's nickname, intro and area; editing them
 * through their dialogs; a new avatar from the album, cropped and uploaded; the version check, clearing the cache, About with its protocol link and log out; the
 * account page with its WeChat bindings and the phone change.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class SettingsTest extends MineTabTest {

    /**
     * Nickname 小王 prefills the edit dialog, the signature and area show on 个人信息, and the mobile
     * shows on the account page.
     */
    private void answerCustomer() throws Exception {
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\",\"signature\":\"爱生活\","
                + "\"areaName\":\"浙江 杭州\",\"mobile\":\"13800138000\",\"commissionType\":\"CUSTOMER\",\"userType\":\"CUSTOMER\"}}");
    }

    /**
     * Looks only at the latest dialog: it must be showing and contain the text within the wait,
     * and any older dialog still open is ignored.
     */
    private Dialog dialogShowing(String text) {
        assertTrue(text, waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theNicknameAndTheAreaAreEditedThroughTheirDialogs() throws Exception {
        answerCustomer();
        answer("PUT", "mu/ca/v1/change", "{\"code\":200,\"message\":\"success\"}");
        openMine();
        pressView(shownText(root(), "设置"));
        shownText(root(), "个人信息");
        shownText(root(), "爱生活");
        shownText(root(), "浙江 杭州");

        pressView(shown(R.id.layout_nick_name));
        Dialog edit = dialogShowing("确定");
        // The first EditText in the dialog's window holds the current nickname.
        EditText input = findEdit(edit.getWindow().getDecorView());
        assertEquals("小王", input.getText().toString());
        // An empty nickname is refused with a toast, and no change request is sent.
        input.setText("");
        pressView(viewWithText(edit.getWindow().getDecorView(), "确定"));
        assertTrue(ShadowToast.showedToast("请输入新的昵称"));
        assertNull(server.findRequest("mu/ca/v1/change"));
        input.setText("小王同学");
        pressView(viewWithText(edit.getWindow().getDecorView(), "确定"));
        // Confirming sends a PUT whose body carries the new nickname, and the screen then shows
        // it.
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/change") != null));
        assertTrue(server.findRequest("mu/ca/v1/change").body.contains("\"nickname\":\"小王同学\""));
        shownText(root(), "小王同学");

        // Provinces come first. Cities come from the chosen province's sid, as children of that
        // province, for example 3302 under 33.
        answer("GET", "mb/ca/v1/areas/provinces", "{\"code\":200,\"data\":[{\"sid\":\"11\",\"name\":\"北京市\"},"
                + "{\"sid\":\"33\",\"name\":\"浙江省\"}]}");
        answer("GET", "mb/ca/v1/areas/parent/33", "{\"code\":200,\"data\":[{\"sid\":\"33\",\"name\":\"浙江省\",\"children\":["
                + "{\"sid\":\"3301\",\"name\":\"杭州市\"},{\"sid\":\"3302\",\"name\":\"宁波市\"}]}]}");
        pressView(shownText(root(), "地区"));
        Dialog area = dialogShowing("省份");
        ListView list = area.findViewById(R.id.area_listv);
        // Both picks go through the same list: province first, then city.
        pick(list, "浙江省");
        pick(list, "宁波市");
        pressView(area.findViewById(R.id.queren));
        shownText(root(), "浙江省 宁波市");
        // Waits on the body rather than on the path, because the earlier nickname PUT already used
        // this path.
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/change").body.contains("\"areaSid\":\"3302\"")));
        String body = server.findRequest("mu/ca/v1/change").body;
        // The area name joins province and city with a space, and the edited nickname is sent
        // again with it.
        assertTrue(body, body.contains("\"areaName\":\"浙江省 宁波市\"") && body.contains("\"nickname\":\"小王同学\""));
    }

    /**
     * Depth-first search that returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theAvatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        answerCustomer();
        // The path in this upload reply must come back as avatarImagePath in the change request.
        answer("POST", "mb/ca/v1/attachments/Other", "{\"code\":200,\"message\":\"上传成功\","
                + "\"data\":[{\"sid\":\"p1\",\"path\":\"/upload/face.png\"}]}");
        answer("PUT", "mu/ca/v1/change", "{\"code\":200,\"message\":\"success\"}");
        // Storage permissions are granted before opening, so choosing from the album is not
        // stopped for them.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMine();
        pressView(shownText(root(), "设置"));
        pressView(shownText(root(), "更换头像"));
        pressView(shownText(dialogShowing("从相册选择").getWindow().getDecorView(), "从相册选择"));

        // the album hands back a picture through the app's FileProvider; the crop writes where it is told
        ShadowActivity activity = shadowOf(main);
        // get removes the album intent, so the next peek waits for the crop intent.
        assertTrue(waitFor(() -> activity.peekNextStartedActivityForResult() != null));
        Intent album = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = picture(new File(app().getCacheDir(), "album"), "face.png");
        // The picked file is returned as a content URI under the app's provider authority.
        activity.receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app(), "shop.much.yanwei.fileprovider", picked)));
        assertTrue(waitFor(() -> activity.peekNextStartedActivityForResult() != null));
        Intent crop = activity.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop asks for a 150 pixel wide output.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a picture at the path the crop names as its output, so the app finds a file there
        // after the OK result.
        picture(cropped.getParentFile(), cropped.getName());
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/change") != null));
        // The multipart upload's filename equals the cropped file's name, so the cropped file is
        // what gets uploaded.
        assertTrue(server.findRequest("mb/ca/v1/attachments/Other").body.contains("filename=\"" + cropped.getName() + "\""));
        assertTrue(server.findRequest("mu/ca/v1/change").body.contains("\"avatarImagePath\":\"/upload/face.png\""));
        // The toast text comes from the upload reply's message.
        assertTrue(waitFor(() -> ShadowToast.showedToast("上传成功")));
    }

    @Test
    public void theVersionCheckTheCacheAboutAndLogOut() throws Exception {
        answerCustomer();
        answer("GET", "mb/ca/v1/version/recently", "{\"code\":200,\"data\":{\"version\":\"1.2.6\",\"content\":\"修复问题\"}}");
        openSetting("版本更新");
        // The server reports 1.2.6 and the screen shows that as the version with this toast.
        assertTrue(waitFor(() -> ShadowToast.showedToast("已是新最新版本")));
        assertEquals("1.2.6", ((TextView) shown(R.id.tv_version)).getText().toString());

        shownText(root(), "清除缓存");
        pressView(shown(R.id.tv_cache));
        // Clearing the cache asks first, and confirming closes the dialog.
        Dialog clear = dialogShowing("是否清空缓存？");
        pressView(viewWithText(clear.getWindow().getDecorView(), "确定"));
        assertTrue(waitFor(() -> !clear.isShowing()));

        pressView(shownText(root(), "关于我们"));
        shownText(root(), "隐私政策");
        // About shows the version name taken from AppConfig.
        assertTrue(texts(root()).toString(), texts(root()).contains("版本号：" + AppConfig.getInstance().getVersionName()));
        pressView(shownText(root(), "用户协议"));
        WebviewActivity web = next(WebviewActivity.class);
        // 用户协议 opens the web page, and its extras include the service-agreement address.
        assertTrue(web.getIntent().getExtras().toString(), web.getIntent().getExtras().toString().contains("service-agreement"));
        pressView(shown(R.id.title_back));
        // Logging out lands on the one-key login screen and clears the login state.
        pressView(shownText(root(), "退出登录"));
        next(OneKeyLoginActivity.class);
        assertFalse(AppConfig.getInstance().isLogin());
    }

    @Test
    public void theAccountPageUnbindsAWeChatAndChangesThePhone() throws Exception {
        answerCustomer();
        answer("GET", "mu/ca/v1/third/list", "{\"code\":200,\"data\":[{\"sid\":\"w1\",\"nickname\":\"微信小王\"},"
                + "{\"sid\":\"w2\",\"nickname\":\"微信老王\"}]}");
        openSetting("账号管理");
        shownText(root(), "已绑定手机");
        shownText(root(), "13800138000");
        shownText(root(), "已绑定的微信");
        shownText(root(), "微信老王");

        answer("DELETE", "mu/ca/v1/third/w2", "{\"code\":200,\"message\":\"success\"}");
        // After the delete, the list reply holds only w1, so the reload drops 微信老王.
        answer("GET", "mu/ca/v1/third/list", "{\"code\":200,\"data\":[{\"sid\":\"w1\",\"nickname\":\"微信小王\"}]}");
        // The nickname's parent is the row that holds its unbind button.
        View row = (View) viewWithText(root(), "微信老王").getParent();
        pressView(row.findViewById(R.id.tv_unbind));
        Dialog unbind = dialogShowing("要解除此微信号的绑定吗？");
        pressView(viewWithText(unbind.getWindow().getDecorView(), "解除绑定"));
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/third/w2") != null));
        assertEquals("DELETE", server.findRequest("mu/ca/v1/third/w2").method);
        assertTrue(waitFor(() -> viewWithText(root(), "微信老王") == null));
        shownText(root(), "微信小王");

        pressView(shownText(root(), "修改手机"));
        shownText(root(), "更换手机号");
        ((EditText) shown(R.id.edit_phone)).setText("1390013");
        pressView(shownText(root(), "下一步"));
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));

        // Replies in call order: the duplicate check answers false, the captcha is sent to the
        // number in the path, then the mobile change.
        answer("GET", "mu/ca/v1/customer-auth/duplicate/mobile", "{\"code\":200,\"data\":false}");
        answer("GET", "mm/ca/v1/sms/13900139000/change/captcha", "{\"code\":200,\"message\":\"发送成功\"}");
        answer("PUT", "mu/ca/v1/change/mobile", "{\"code\":200,\"message\":\"修改成功\"}");
        ((EditText) shown(R.id.edit_phone)).setText("13900139000");
        pressView(shownText(root(), "下一步"));
        Dialog code = dialogShowing("验证码已发送至 13900139000");
        ((EditText) code.findViewById(R.id.send_edit)).setText("654321");
        // Typing the code alone is enough to send the change, with no further button. Its body
        // carries both the code and the new number.
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/change/mobile") != null));
        String body = server.findRequest("mu/ca/v1/change/mobile").body;
        assertTrue(body, body.contains("654321") && body.contains("13900139000"));
        // Back on the account page, the new number is shown.
        shownText(root(), "账号管理");
        shownText(root(), "13900139000");
    }
}
