/*
 * Walks the earnings pages under 我的 → 奖励明细: the totals and reward tabs, the rules dialog, the
 * detail list with a withdrawal's detail, and a withdrawal from its form to the result page.
 * openEarnings sets up every reply the earnings page needs on opening, then logs in and navigates.
 * Those replies are the customer, whose sid u42 ends the account and detail paths, the account
 * totals and two reward tabs. Each test adds the replies its later steps need before calling it.
 * It then finds pages with shownPage, checks their texts, and reads sent requests back from the
 * server's record.
 */
package shop.much.yanwei.architecture.mine;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import shop.much.yanwei.MainActivity;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.wallet.CoinDetailFragment;
import shop.much.yanwei.architecture.wallet.WithdrawalFragment;
import shop.much.yanwei.architecture.wallet.WithdrawalResultFragment;
import shop.much.yanwei.dialog.distribution.HuiDianIntroDialog;
import shop.much.yanwei.support.AppTest;
import standin.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J21 earnings: 奖励明细 → 我的收益 with its totals, the 待结算 / 已结算 / 已失效 tabs and the rules
 * dialog; 明细 → 收益明细 → a withdrawal's 提现详情, and 提现 with its form.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class EarningsTest extends AppTest {

    /**
     * Builds one reward item as JSON. A null user is written as a bare JSON null rather than a
     * quoted string, and type is the acquire type that decides the row's label, e.g. CommentReward
     * shows 写评价收益 on 已结算.
     */
    private static String reward(String title, String type, String user, String pending) {
        return "{\"title\":\"" + title + "\",\"userName\":" + (user == null ? "null" : "\"" + user + "\"")
                + ",\"parentTypeName\":\"粉丝\",\"orderTime\":\"2024-05-20 10:00\",\"commissionPending\":\"" + pending
                + "\",\"amount\":\"39.00\",\"attrName\":\"2条装\",\"skuQuantity\":\"1\",\"virtualCoinAcquireType\":\"" + type + "\"}";
    }

    /**
     * All replies are set up before login so the requests sent as the pages open find them. The
     * second pending item has an empty title and a null user.
     */
    private MainActivity openEarnings() throws Exception {
        // The sid u42 in this reply is the id that the account and detail request paths end with.
        answer("GET", "mu/ca/v1/customer", "{\"code\":200,\"data\":{\"sid\":\"u42\",\"nickname\":\"小王\","
                + "\"commissionType\":\"SALESMAN\",\"userType\":\"EMPLOYEE\"}}");
        answer("GET", "financial/virtual-app/user-account/u42", "{\"code\":200,\"data\":{\"balance\":\"12.50\","
                + "\"withdrawAbleBalance\":\"10.00\",\"preSettlementBalance\":\"5.20\",\"totalIncome\":\"36.80\"}}");
        answer("GET", "product/order/distribution/CheckPending", "{\"code\":200,\"data\":["
                + reward("竹纤维毛巾 2条装", "Commission", "粉丝甲", "1.20") + ","
                + reward("", "TwoLevelLeaderCommission", null, "0.80") + "]}");
        answer("GET", "product/order/distribution/Completed", "{\"code\":200,\"data\":["
                + reward("不锈钢保温杯", "CommentReward", "粉丝乙", "2.00") + ","
                + reward("陶瓷餐具套装", "TwoLevelCommission", "粉丝丙", "3.50") + "]}");
        MainActivity main = loginBySms();
        View root = main.getWindow().getDecorView();
        // The tab's label sits two levels inside the clickable tab view, hence the two getParent
        // calls.
        pressView((View) shownText(root, "我的").getParent().getParent());
        pressView(shownText(root, "奖励明细 >"));
        return main;
    }

    @Test
    public void myEarningsShowTheTotalsAndEachTabsRewards() throws Exception {
        MainActivity main = openEarnings();
        MyServantFragment servant = shownPage(main, MyServantFragment.class);
        View page = servant.getView();
        shownText(page, "我的收益");
        // 36.80, 12.50 and 5.20 are totalIncome, balance and preSettlementBalance from the account
        // reply.
        shownText(page, "36.80");
        shownText(page, "12.50");
        shownText(page, "5.20");
        // The page must ask for all three tab states, including DistributionOrderLost, which has
        // no reply set up.
        for (String state : new String[]{"CheckPending", "Completed", "DistributionOrderLost"}) {
            // The result of waitFor is dropped; the assert below reports a failure with the
            // state's name.
            waitFor(() -> server.findRequest("product/order/distribution/" + state) != null);
            assertNotNull(state, server.findRequest("product/order/distribution/" + state));
        }

        View indicator = page.findViewById(R.id.magic_indicator);
        // The tab strip must have some height but less than a quarter of the page's.
        assertTrue("indicator height " + indicator.getHeight(), indicator.getHeight() > 0
                && indicator.getHeight() < page.getHeight() / 4);
        shownText(page, "推广收益");
        shownText(page, "平台分红");
        shownText(page, "1.20");
        shownText(page, "粉丝甲");
        // Only one 返回 may appear among the page's texts.
        assertEquals(1, Collections.frequency(texts(page), "返回"));

        // Switching to 已结算 shows the Completed items, each labelled by its acquire type.
        pressView(shownText(page, "已结算"));
        shownText(page, "写评价收益");
        shownText(page, "陶瓷餐具套装");
        shownText(page, "3.50");

        // the rules icon of the title bar
        pressView(page.findViewById(R.id.title_right));
        HuiDianIntroDialog rules = shownPage(main, HuiDianIntroDialog.class);
        View dialog = rules.getDialog().getWindow().getDecorView();
        shownText(dialog, "奖励说明");
        pressView(shownText(dialog, "我知道了"));
        // findPage gives null once 我知道了 has dismissed the dialog.
        assertNull(findPage(main, HuiDianIntroDialog.class));

        // no rebate goods to share: the entry says so
        answer("GET", "md/v1/guide/mobile/recommend/timeLimitedReturn", "{\"code\":200,\"data\":{\"code\":0,\"spus\":[]}}");
        // An empty spus list in the rebate-goods reply makes the entry toast instead of opening
        // anything.
        pressView(page.findViewById(R.id.invite_courtesy_btn));
        waitFor(() -> ShadowToast.showedToast("暂时没有相关内容"));
        // The waitFor above only waits; this assert is what fails if the toast never showed.
        assertTrue(ShadowToast.showedToast("暂时没有相关内容"));
    }

    @Test
    public void theDetailListOpensAWithdrawal() throws Exception {
        // Two detail items: type 1 carries an orderId and type 3 a withdrawId. Only w9's transfer
        // detail is set up for the result page.
        answer("GET", "financial/virtual-app/user/u42", "{\"code\":200,\"data\":["
                + "{\"type\":1,\"orderId\":\"o1001\",\"amount\":\"+1.20\",\"comment\":\"推广奖励\",\"createdTime\":\"2024-05-20 10:00\"},"
                + "{\"type\":3,\"withdrawId\":\"w9\",\"amount\":\"-10.00\",\"comment\":\"提现\",\"createdTime\":\"2024-05-21 09:00\"}]}");
        answer("GET", "financial/cloud/financial/transfer-detail/w9", "{\"code\":200,\"data\":{\"amount\":\"10.00\","
                + "\"payDate\":\"2024-05-21 09:05\",\"thirdId\":\"T20240521001\",\"thirdAccount\":\"138****8000\"}}");
        MainActivity main = openEarnings();
        MyServantFragment servant = shownPage(main, MyServantFragment.class);
        pressView(shownText(servant.getView(), "明细 >"));

        CoinDetailFragment detail = shownPage(main, CoinDetailFragment.class);
        View page = detail.getView();
        shownText(page, "收益明细");
        // 10.00 is both the withdrawable balance and the withdrawal's amount, so either text
        // satisfies this check.
        shownText(page, "10.00");
        shownText(page, "订单号：o1001");
        shownText(page, "提现单号：w9");
        List<String> texts = texts(page);
        // only the withdrawal has a detail link
        assertFalse(texts.toString(), texts.indexOf("详情 >") != texts.lastIndexOf("详情 >"));

        // With a single 详情 > link, the tap can only open w9's detail, read from
        // transfer-detail/w9.
        pressView(shownText(page, "详情 >"));
        WithdrawalResultFragment result = shownPage(main, WithdrawalResultFragment.class);
        shownText(result.getView(), "提现详情");
        shownText(result.getView(), "T20240521001");
        shownText(result.getView(), "138****8000");
        shownText(result.getView(), "2024-05-21 09:05");
    }

    @Test
    public void theDetailPageWithdrawsAndShowsTheNewBalanceOnReturn() throws Exception {
        answer("GET", "financial/virtual-app/user/u42", "{\"code\":200,\"data\":[]}");
        // history-lately prefills the form with the last withdrawal's name, masked account and
        // amount, and 6.00 is the amount the form then sends.
        answer("GET", "financial/cloud/financial/ali-transfer/history-lately", "{\"code\":200,\"data\":{"
                + "\"realName\":\"王小明\",\"thirdAccount\":\"138****8000\",\"amount\":\"6.00\"}}");
        // transferId w10 leads to the transfer-detail/w10 request whose reply the result page
        // shows.
        answer("POST", "financial/cloud/financial/alipay/transfer-user", "{\"code\":200,\"data\":{"
                + "\"transferId\":\"w10\",\"transferResult\":true}}");
        answer("GET", "financial/cloud/financial/transfer-detail/w10", "{\"code\":200,\"data\":{\"amount\":\"6.00\","
                + "\"payDate\":\"2024-05-22 09:05\",\"thirdId\":\"T20240522001\",\"thirdAccount\":\"138****8000\"}}");
        MainActivity main = openEarnings();
        pressView(shownText(shownPage(main, MyServantFragment.class).getView(), "明细 >"));
        CoinDetailFragment detail = shownPage(main, CoinDetailFragment.class);

        pressView(shownText(detail.getView(), "提现"));
        View form = shownPage(main, WithdrawalFragment.class).getView();
        // The form shows withdrawAbleBalance from the account reply set up in openEarnings.
        shownText(form, "可提现余额10.00元");
        shownText(form, "王小明");
        pressView(shownText(form, "确认提现"));
        shownText(shownPage(main, WithdrawalResultFragment.class).getView(), "T20240522001");
        ShopServer.Call sent = server.findRequest("financial/cloud/financial/alipay/transfer-user");
        // The POST body carries the prefilled amount and the masked account as alipayAccount.
        assertTrue(sent.body, sent.body.contains("\"amount\":\"6.00\"") && sent.body.contains("\"alipayAccount\":\"138****8000\""));

        // This replaces the account reply before going back, so the detail page's next load reads
        // the reduced balance of 4.00.
        answer("GET", "financial/virtual-app/user-account/u42", "{\"code\":200,\"data\":{\"withdrawAbleBalance\":\"4.00\"}}");
        // Going back from the result page lands on the detail page, whose 4.00 shows that the
        // account was asked for again.
        main.onBackPressed();
        shownText(shownPage(main, CoinDetailFragment.class).getView(), "4.00");
    }
}
