/*
 * Drives the real-name records screen, reached through the settings menu, against server replies
 * registered with answer before each action that fetches. It checks how the list renders, the
 * set-default round trip and the add form's validation and submit. ZHANG and LI are reused in
 * every list reply. Later replies flip their default flags with plain text replacement, so each
 * record must keep exactly one boolean token.
 */
package shop.much.yanwei.architecture.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J15 real-name records: 我的 → 设置 → 实名信息, the list with its default mark, set default, and 添加 in the
 * title bar (shown once records exist) through the add form with a wrong then a right ID number.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class RealNameTest extends MineTabTest {

    /**
     * ZHANG is the default record and the only one with both ID pictures, so its row shows the
     * default flag and the uploaded-photos status.
     */
    private static final String ZHANG = "{\"sid\":\"r1\",\"realName\":\"张三\",\"cardId\":\"330106199001011230\","
            + "\"mainPicture\":\"/id/r1-main.png\",\"backPicture\":\"/id/r1-back.png\",\"defaultSetting\":true}";
    /**
     * LI has no picture fields and is not default, which gives the contrasting row state.
     */
    private static final String LI = "{\"sid\":\"r2\",\"realName\":\"李四\",\"cardId\":\"110105198001010011\","
            + "\"defaultSetting\":false}";

    @Test
    public void theListSetsADefaultAndTheTitleBarAddsARecord() throws Exception {
        // Registered before the screen opens, because the first list load happens on entry.
        answer("GET", "mu/ca/v1/real-name", "{\"code\":200,\"data\":[" + ZHANG + "," + LI + "]}");
        openSetting("实名信息");
        shownText(root(), "李四");
        assertEquals("添加", ((TextView) shown(R.id.title_right)).getText().toString());
        // On the default row the flag is shown and the set-default action is hidden; after the
        // switch the two rows trade these states.
        assertEquals(View.VISIBLE, rowOf("张三", R.id.swipe_item).findViewById(R.id.default_flag).getVisibility());
        assertEquals(View.GONE, rowOf("张三", R.id.swipe_item).findViewById(R.id.item_set_default).getVisibility());
        assertEquals("已上传身份证照片", ((TextView) rowOf("张三", R.id.swipe_item).findViewById(R.id.item_status)).getText().toString());
        assertEquals("未上传身份证照片", ((TextView) rowOf("李四", R.id.swipe_item).findViewById(R.id.item_status)).getText().toString());

        answer("PUT", "mu/ca/v1/real-name/r2", "{\"code\":200,\"message\":\"success\"}");
        // The reply the screen reloads after the PUT, with the flags swapped: ZHANG's only "true"
        // becomes false and LI's only "false" becomes true.
        answer("GET", "mu/ca/v1/real-name", "{\"code\":200,\"data\":[" + ZHANG.replace("true", "false") + ","
                + LI.replace("false", "true") + "]}");
        // Setting 李四 as default must send a PUT to that record's sid path, r2, before the list
        // reloads.
        pressView(rowOf("李四", R.id.swipe_item).findViewById(R.id.item_set_default));
        assertTrue(waitFor(() -> server.findRequest("mu/ca/v1/real-name/r2") != null));
        assertEquals("PUT", server.findRequest("mu/ca/v1/real-name/r2").method);
        assertTrue(waitFor(() -> rowOf("李四", R.id.swipe_item).findViewById(R.id.default_flag).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, rowOf("张三", R.id.swipe_item).findViewById(R.id.item_set_default).getVisibility());

        pressView(shown(R.id.title_right));
        shownText(root(), "添加信息");
        shownText(root(), "请上传身份证正反面照片（选填）：");
        ((EditText) shown(R.id.real_name)).setText("王五");
        ((EditText) shown(R.id.card_id)).setText("110105194912310021");
        // The form refuses this first number itself: it shows a toast and sends no duplicate-check
        // request, so the check runs before any network call.
        pressView(shownText(root(), "提交"));
        assertTrue(ShadowToast.showedToast("请填写正确的身份证号码"));
        assertNull(server.findRequest("mu/ca/v1/real-name/duplicate/card-id"));

        // Replies for the accepted number, in call order: the duplicate check answers false, the
        // POST returns the new record, and the reloaded list includes it.
        answer("GET", "mu/ca/v1/real-name/duplicate/card-id", "{\"code\":200,\"data\":false}");
        answer("POST", "mu/ca/v1/real-name", "{\"code\":200,\"data\":{\"sid\":\"r3\",\"realName\":\"王五\","
                + "\"cardId\":\"11010519491231002X\"}}");
        answer("GET", "mu/ca/v1/real-name", "{\"code\":200,\"data\":[" + ZHANG + "," + LI
                + ",{\"sid\":\"r3\",\"realName\":\"王五\",\"cardId\":\"11010519491231002X\"}]}");
        ((EditText) shown(R.id.card_id)).setText("11010519491231002X");
        pressView(shownText(root(), "提交"));
        assertTrue(waitFor(() -> ShadowToast.showedToast("添加成功")));
        // The duplicate check carries the typed number as its cardId query parameter.
        assertEquals("11010519491231002X", server.findRequest("mu/ca/v1/real-name/duplicate/card-id").queryParameter("cardId"));
        // the list reloads from the same path, so take the POST itself
        String body = server.requests().stream().filter(c -> c.method.equals("POST")
                && c.path.equals("/mu/ca/v1/real-name")).findFirst().get().body;
        assertNotNull(body);
        // Passing body as the message shows what was sent if the check fails.
        assertTrue(body, body.contains("\"realName\":\"王五\"") && body.contains("\"cardId\":\"11010519491231002X\""));
        // A successful add returns to the list, now showing the new record.
        shownText(root(), "实名信息");
        shownText(root(), "王五");
    }
}
