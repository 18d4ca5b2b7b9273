/*
 * Checks two account-cancellation dialogs on a plain Activity: the confirm dialog calls its
 * listener only from the sure button, and the fail dialog colours each of three reasons red or
 * grey from the verification response. assertReasons compares the current text colour of reason
 * views 1 to 3 with the expected colours in order.
 */
package com.valletro.aphrodite.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.aphrodite.model.pb.Account;
import com.valletro.aphrodite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountCancelDialogsTest {

    /**
     * JUnit builds a new instance per test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void confirmCallsListenerOnSureOnly() {
        int[] confirmed = {0};
        // the caller's part: show the dialog, cancel the account in onConfirm
        AccountCancelConfirmDialog dialog = new AccountCancelConfirmDialog(activity, () -> confirmed[0]++);
        dialog.show();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());

        dialog = new AccountCancelConfirmDialog(activity, () -> confirmed[0]++);
        dialog.show();
        assertTrue(dialog.isShowing());
        // Close dismisses without calling the listener, so the count stays 1.
        dialog.findViewById(R.id.iv_close).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failColoursUnmetReasonsRed() {
        int red = activity.getColor(R.color.color_FE4646);
        int grey = activity.getColor(R.color.color_AEACB2);
        // Withdraw set and no phone gives red, grey, red; serve order with a phone number gives
        // grey, red, grey.
        AccountCancelFailDialog dialog = show(Account.VerifyAccountCancellationRsp.newBuilder()
                .setHasWithdraw(true).build());
        assertReasons(dialog, red, grey, red);

        dialog = show(Account.VerifyAccountCancellationRsp.newBuilder()
                .setHasServeOrder(true).setPhoneNumber("13800000000").build());
        assertReasons(dialog, grey, red, grey);
        // Sure closes the fail dialog.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    private AccountCancelFailDialog show(Account.VerifyAccountCancellationRsp rsp) {
        AccountCancelFailDialog dialog = new AccountCancelFailDialog(activity, rsp);
        dialog.show();
        return dialog;
    }

    /**
     * colors must hold at least three values, one per reason view.
     */
    private static void assertReasons(AccountCancelFailDialog dialog, int... colors) {
        int[] ids = {R.id.tv_reason1, R.id.tv_reason2, R.id.tv_reason3};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(colors[i], ((TextView) dialog.findViewById(ids[i])).getCurrentTextColor());
        }
    }
}
