/*
 * Checks that the first back press on the main screen only shows a toast and that a second press
 * shortly after finishes it.
 */
package shop.much.yanwei;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shop.much.yanwei.support.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainBackTest extends AppTest {

    @Test
    public void twoBackPressesWithinTwoSecondsExit() throws Exception {
        MainActivity main = loginBySms();

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // 500 ms stays well inside the two-second window.
        settle(500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
