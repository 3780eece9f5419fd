/*
 * Exercises the review pages under 我的 → 评价. It writes the reviews of a two-goods order with stars,
 * text and album photos, and checks a reused row that shows unrated goods. It changes a refused
 * review after the low-star prompt, and pages the written reviews through a failed page and a
 * retry. openReviews sets up the counts, tips, reward forecast, orders to review and the first two
 * review pages, then opens the page. Tests that need other replies set them up before that call or
 * before the tap that sends the request. The picked album image is static state on TakePhotoImpl
 * and is cleared after each test.
 */
package shop.much.yanwei.architecture.mine;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoImpl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;


import java.util.Collections;
import java.util.function.BooleanSupplier;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.order.PagesTest;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.widget.UploadFileViewNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的 → 评价: writing the reviews of an order (stars, text, a photo, the low-star prompt), changing a review
 * already written and paging the reviews written.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ReviewsTest extends PagesTest {

    /**
     * Two orders to review: OD2001 with two goods and OD2002 with one. The writing page opened
     * from the tips lists OD2001's goods, and its create body carries that order number.
     */
    static final String TO_REVIEW = "{\"code\":200,\"data\":["
            + "{\"orderId\":\"OD2001\",\"merchantName\":\"测试旗舰店\",\"orderState\":\"Success\",\"isComment\":1,\"realAmount\":\"58.00\","
            + "\"shippingFee\":\"0\",\"name\":\"王小明\",\"spus\":["
            + "{\"title\":\"竹纤维毛巾 2条装\",\"name\":\"2条装\",\"number\":2,\"employeePrice\":\"19.90\",\"spuSid\":\"g9\",\"skuSid\":\"sku9\"},"
            + "{\"title\":\"陶瓷马克杯\",\"name\":\"白色\",\"number\":1,\"employeePrice\":\"18.20\",\"spuSid\":\"g10\",\"skuSid\":\"sku10\"}]},"
            + "{\"orderId\":\"OD2002\",\"merchantName\":\"居家小店\",\"orderState\":\"Success\",\"isComment\":1,\"realAmount\":\"6.00\","
            + "\"shippingFee\":\"0\",\"name\":\"王小明\",\"spus\":["
            + "{\"title\":\"棉质袜子\",\"name\":\"灰色\",\"number\":3,\"employeePrice\":\"2.00\",\"spuSid\":\"g11\",\"skuSid\":\"sku11\"}]}]}";

    /** A review with the merchant's reply, of goods without a spec. */
    static final String C1 = "{\"commentId\":\"c1\",\"productId\":\"g9\",\"orderNum\":\"OD1999\",\"title\":\"竹纤维毛巾 2条装\","
            + "\"content\":\"很软，吸水也好\",\"createDate\":\"2024-05-20\",\"auditContent\":\"感谢支持\",\"commentStatus\":1,"
            + "\"productScore\":5,\"packingScore\":5,\"sendScore\":5,\"afterScore\":5,\"commentPic\":[\"https://img.example/c1.jpg\"]}";

    /**
     * The written reviews: C1 is approved with a reply. c2 is refused with commentStatus 2 and a
     * suggestion, has a spec, and has a product score of 2.
     */
    static final String MY_COMMENTS = "{\"code\":200,\"data\":[" + C1 + ","
            + "{\"commentId\":\"c2\",\"productId\":\"g10\",\"orderNum\":\"OD1998\",\"productAttrCode\":\"白色\",\"title\":\"陶瓷马克杯\","
            + "\"content\":\"一般\",\"createDate\":\"2024-05-18\",\"suggestContent\":\"请补充使用感受\",\"commentStatus\":2,"
            + "\"productScore\":2,\"packingScore\":4,\"sendScore\":4,\"afterScore\":4}]}";

    /** Logs in and opens 我的 → 评价. */
    void openReviews() throws Exception {
        openReviews(TO_REVIEW);
    }

    /** Logs in and opens 我的 → 评价, with these orders to review. */
    void openReviews(String toReview) throws Exception {
        // tipsContent is the 评价得惠点 entry tapped to start writing, and it later comes back as the
        // review text's hint.
        answer("GET", "member/act/getAct/yanwei", "{\"code\":200,\"data\":{\"id\":3,\"tipsContent\":\"评价得惠点\"}}");
        answer("GET", "product/order/commentNum", "{\"code\":200,\"data\":{\"notCommentNum\":2,\"commentedNum\":1}}");
        answer("GET", "member/productComment/predicted/coin", "{\"code\":200,\"data\":{\"rewardCoin\":\"20\"}}");
        answer("GET", "product/order/10", toReview);
        answer("GET", "member/productComment/MyComment", MY_COMMENTS);
        // An empty page 2 makes the written list end after its first page, which the 没有更多数据 footer
        // shows.
        answer("GET", "member/productComment/MyComment?pageIndex=2", "{\"code\":200,\"data\":[]}");
        openMine();
        // Opens 评价 by its layout id, then waits until MyCommentsFragment is on top.
        main.findViewById(R.id.layout_comment).performClick();
        top(MyCommentsFragment.class);
    }

    @After
    public void pickNothing() {
        // setPickedImage is static, so a picture left set would be handed to the next test's album
        // pick.
        TakePhotoImpl.setPickedImage(null);
    }

    View row(int index) {
        // getChildAt counts laid-out children, not adapter positions, so index matches the goods'
        // position only while the list is unscrolled.
        return ((RecyclerView) view(R.id.recyclerview)).getChildAt(index);
    }

    /** A page of 已评价: reviews 评价from.. of goods 商品from.., count of them. */
    static String reviews(int from, int count) {
        // For from 11 and count 3 the page holds r11 to r13 with contents 评价11 to 评价13; every item
        // is an approved five-star review.
        StringBuilder page = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = from; i < from + count; i++) {
            page.append(i > from ? "," : "").append("{\"commentId\":\"r").append(i).append("\",\"productId\":\"g").append(i)
                    .append("\",\"title\":\"商品").append(i).append("\",\"content\":\"评价").append(i)
                    .append("\",\"createDate\":\"2024-04-01\",\"commentStatus\":1,\"productScore\":5}");
        }
        return page.append("]}").toString();
    }

    /** Scrolls the list to its end (or top), again as its rows change, until the condition holds. */
    static boolean scrollUntil(RecyclerView list, boolean toEnd, BooleanSupplier condition) {
        return waitFor(() -> {
            // The target position is recomputed on each poll because loading or failing a page
            // changes the item count and so the last position.
            list.scrollToPosition(toEnd ? list.getAdapter().getItemCount() - 1 : 0);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void writesTheReviewsOfAnOrderWithStarsTextAndAPhoto() throws Exception {
        // The photo upload reply, whose path must appear in the created reviews.
        answer("POST", "mb/ca/v1/attachments/SalesReturn", "{\"code\":200,\"data\":[{\"sid\":\"a1\",\"path\":\"https://img.example/w1.jpg\"}]}");
        answer("POST", "member/productComment/create", "{\"code\":200,\"data\":\"评价成功\"}");
        openReviews();
        // 2 is notCommentNum and 20 is the predicted reward coin.
        shows("我的评价", "待评价", "已评价", "2", "预计可得惠点", "20", "竹纤维毛巾 2条装", "棉质袜子");

        tap("评价得惠点");
        top(WriteCommentFragment.class);
        shows("评价晒单", "提交", "竹纤维毛巾 2条装", "陶瓷马克杯", "商品评分", "售后评分");
        // One row for each of OD2001's two goods.
        assertEquals(2, ((RecyclerView) view(R.id.recyclerview)).getChildCount());

        // no text yet
        tap("提交");
        // Submitting with any text empty only toasts and sends nothing.
        toast("有商品未输入评价内容");
        assertNull(server.findRequest("member/productComment/create"));

        // a finger on the second star of the first goods' 商品评分
        RatingBar stars = row(0).findViewById(R.id.rating_bar);
        // A touch at fraction 0.3 falls on the second of five stars, which gives a step of 2 and
        // the label 不满意.
        touch(stars, 0.3f);
        assertEquals(2f, stars.getStarStep(), 0f);
        assertEquals("不满意", ((TextView) row(0).findViewById(R.id.tv_atitude)).getText().toString());
        // A touch at fraction 0.9 falls on the fifth star of the second row's delivery rating.
        touch(row(1).findViewById(R.id.rating_bar_fahuo), 0.9f);
        assertEquals(5f, ((RatingBar) row(1).findViewById(R.id.rating_bar_fahuo)).getStarStep(), 0f);
        ((EditText) row(0).findViewById(R.id.et_content)).setText("毛巾有点掉毛");
        ((EditText) row(1).findViewById(R.id.et_content)).setText("杯子好看，容量合适");

        // a photo from the album for the first goods
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album pick after the source sheet returns the picture set here.
        TakePhotoImpl.setPickedImage(picture(data, "review.png"));
        UploadFileViewNew photos = row(0).findViewById(R.id.uploadfileview);
        ViewGroup grid = photos.findViewById(R.id.upload_file_gridview);
        // The first grid cell is the add slot, and touching it opens the picture source sheet.
        touch(grid.getChildAt(0).findViewById(R.id.item_image), 0.5f);
        dialogShowing("从相册选择");
        tap("从相册选择");
        assertTrue(waitFor(() -> photos.getListUrls().size() == 1));
        // a second photo; tapped, its viewer opens on it: the counter it sets reads 1/1 (before the
        // mend, 2/1 until the first layout's scroll callback rewrote it)
        TakePhotoImpl.setPickedImage(picture(data, "review2.png"));
        // With one photo in place, the add slot has moved to the second cell.
        touch(grid.getChildAt(1).findViewById(R.id.item_image), 0.5f);
        tap("从相册选择");
        assertTrue(waitFor(() -> photos.getListUrls().size() == 2));
        // Clicking the photo cell opens PhotoViewFragment on that photo.
        grid.getChildAt(1).findViewById(R.id.item_image).performClick();
        assertEquals("1/1", ((TextView) top(PhotoViewFragment.class).getView().findViewById(R.id.tv_position)).getText().toString());
        main.onBackPressed();
        top(WriteCommentFragment.class);

        tap("提交");
        // The photos upload first. The low-star prompt follows because the first goods was given
        // two stars, and nothing is created until 继续评价.
        sent("mb/ca/v1/attachments/SalesReturn");
        dialogShowing("对商品或者服务不满意？ 直接找客服吐槽吧");
        tap("继续评价");
        // The create body is a JSON array with one entry per goods, carrying the uploaded photo
        // path and the order number.
        String body = sent("member/productComment/create");
        assertTrue(body, body.startsWith("[") && body.contains("\"productScore\":2") && body.contains("毛巾有点掉毛")
                && body.contains("https://img.example/w1.jpg") && body.contains("\"orderNum\":\"OD2001\"")
                && body.contains("\"productId\":\"g10\"") && body.contains("杯子好看，容量合适"));
        toast("评价成功");
        top(MyCommentsFragment.class);
    }

    @Test
    public void aRowTakenForOtherGoodsShowsThemAtTheTopRating() throws Exception {
        // Ten goods in one order, so some rows lie off screen and scrolling binds them into reused
        // views.
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            goods.append(i > 1 ? "," : "").append("{\"title\":\"商品").append(i).append("\",\"number\":1,\"employeePrice\":\"9.90\","
                    + "\"spuSid\":\"g").append(i).append("\",\"skuSid\":\"sku").append(i).append("\"}");
        }
        openReviews("{\"code\":200,\"data\":[{\"orderId\":\"OD2003\",\"merchantName\":\"测试旗舰店\",\"orderState\":\"Success\","
                + "\"isComment\":1,\"realAmount\":\"99.00\",\"shippingFee\":\"0\",\"spus\":[" + goods + "]}]}");
        tap("评价得惠点");
        top(WriteCommentFragment.class);
        RecyclerView list = (RecyclerView) view(R.id.recyclerview);
        View first = row(0);
        RatingBar stars = first.findViewById(R.id.rating_bar);
        touch(stars, 0.3f);
        assertEquals(2f, stars.getStarStep(), 0f);

        // scrolled on, the first goods' row is taken for goods further down, which nobody has rated
        assertTrue(waitFor(() -> {
            // The list scrolls 300 pixels per poll until the view of the first row is bound to a
            // later adapter position.
            list.scrollBy(0, 300);
            return list.getChildAdapterPosition(first) > 0;
        }));
        // The reused row shows five stars and 非常满意, the unrated default, not the two stars given
        // to the first goods.
        assertEquals("非常满意", ((TextView) first.findViewById(R.id.tv_atitude)).getText().toString());
        assertEquals(5f, stars.getStarStep(), 0f);
    }

    @Test
    public void changesARefusedReviewAfterTheLowStarPrompt() throws Exception {
        answer("PUT", "member/productComment/update", "{\"code\":200,\"data\":\"修改成功\"}");
        openReviews();
        shows("预计可得惠点");
        keepTimeMoving();
        tap("已评价");
        // 非常满意 and 不满意 are the product-score labels of C1 (5) and c2 (2).
        shows("很软，吸水也好", "商家回复：感谢支持", "拒绝原因：请补充使用感受", "陶瓷马克杯", "白色", "非常满意", "不满意", "没有更多数据");

        View refused = viewWithText(screen(), "拒绝原因：请补充使用感受");
        // Climbs from the reason text to the row that is a direct child of the list, where
        // tv_modify lives.
        while (!(refused.getParent() instanceof RecyclerView)) {
            refused = (View) refused.getParent();
        }
        refused.findViewById(R.id.tv_modify).performClick();
        top(ModifyCommentFragment.class);
        shows("评价晒单", "修改建议：请补充使用感受", "陶瓷马克杯", "一般", "包装评分");

        // the server's tips come as the text field's hint, and their arrival binds the row again: type after that
        assertTrue(waitFor(() -> "评价得惠点".equals(String.valueOf(((EditText) row(0).findViewById(R.id.et_content)).getHint()))));
        EditText text = row(0).findViewById(R.id.et_content);
        text.setText("差");
        tap("提交");
        // Two characters fail the five-character minimum, so nothing is sent.
        toast("请输入更多的评论内容（5字以上）");
        text.setText("杯口有一处小瑕疵");
        tap("提交");
        dialogShowing("对商品或者服务不满意？ 直接找客服吐槽吧");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // With no online service, 找客服 toasts and leaves the update unsent.
        tap("找客服");
        toast("在线客服暂不可用，请稍后再试");
        assertNull(server.findRequest("member/productComment/update"));

        // Submitting again brings the prompt back, and 继续评价 is the step that sends the update.
        tap("提交");
        dialogShowing("对商品或者服务不满意？ 直接找客服吐槽吧");
        // from now on the server lists the changed review first
        answer("GET", "member/productComment/MyComment", "{\"code\":200,\"data\":["
                + "{\"commentId\":\"c2\",\"productId\":\"g10\",\"orderNum\":\"OD1998\",\"productAttrCode\":\"白色\",\"title\":\"陶瓷马克杯\","
                + "\"content\":\"杯口有一处小瑕疵\",\"createDate\":\"2024-05-21\",\"commentStatus\":1,"
                + "\"productScore\":2,\"packingScore\":4,\"sendScore\":4,\"afterScore\":4}," + C1 + "]}");
        // The new list reply is in place before the update is sent, so the reload after it shows
        // the changed review first.
        tap("继续评价");
        String body = sent("member/productComment/update");
        // The update body is a single JSON object, unlike the array that create sends.
        assertTrue(body, body.startsWith("{") && body.contains("\"commentId\":\"c2\"") && body.contains("杯口有一处小瑕疵")
                && body.contains("\"productScore\":2") && body.contains("\"packingScore\":4"));
        toast("修改成功");
        top(MyCommentsFragment.class);
        // back on 已评价, the row that showed the reply and no spec now holds the changed review
        View list = view(R.id.ry_comments);
        // The first row, which showed C1 before, now binds c2's text and spec.
        assertShows(list, "杯口有一处小瑕疵", "白色");
        // The reply text must appear exactly once, on C1's row, and not stay on the reused first
        // row.
        assertEquals(1, Collections.frequency(texts(list), "商家回复：感谢支持"));
    }

    @Test
    public void pagesTheReviewsFromTheFirstPageAfterARetryAndAReturnToTheTab() throws Exception {
        openReviews();
        // Ten reviews fill page 1, and page 2 fails with code 500 until its reply is replaced.
        answer("GET", "member/productComment/MyComment", reviews(1, 10));
        answer("GET", "member/productComment/MyComment?pageIndex=2", "{\"code\":500,\"message\":\"服务繁忙\"}");
        answer("GET", "member/productComment/MyComment?pageIndex=3", "{\"code\":200,\"data\":[]}");
        shows("预计可得惠点");
        keepTimeMoving();
        tap("已评价");
        RecyclerView list = (RecyclerView) view(R.id.ry_comments);
        // Scrolling to the end asks for page 2, whose failure shows the retry footer.
        assertTrue(scrollUntil(list, true, () -> viewWithText(screen(), "加载失败，点击重试") != null));

        // 重试 after the failed page 2 loads the list from page 1 again
        answer("GET", "member/productComment/MyComment?pageIndex=2", reviews(11, 3));
        pressView(shownText(screen(), "加载失败，点击重试"));
        // The retry loads from page 1 again, so 评价1 is found back at the top.
        assertTrue(texts(list).toString(), scrollUntil(list, false, () -> viewWithText(list, "评价1") != null));
        // Page 2 now holds r11 to r13, so 评价13 ends the list.
        assertTrue(scrollUntil(list, true, () -> viewWithText(list, "评价13") != null));

        // page 2 was the last; back on the tab, page 1 comes again and the end of the list asks for page 2
        int mark = mark();
        View tabs = view(R.id.magic_indicator);
        pressView(shownText(tabs, "待评价"));
        pressView(shownText(tabs, "已评价"));
        // Passes only if a page-2 request follows the return to the tab. That shows paging
        // restarted from page 1 and did not stay ended after the earlier last page.
        assertTrue(paths(), scrollUntil(list, true, () -> server.requests().stream().skip(mark)
                .anyMatch(c -> c.path.equals("/member/productComment/MyComment") && "2".equals(c.queryParameter("pageIndex")))));
    }
}
