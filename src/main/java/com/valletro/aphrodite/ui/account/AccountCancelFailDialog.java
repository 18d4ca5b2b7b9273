package com.valletro.aphrodite.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.aphrodite.model.pb.Account;
import com.valletro.aphrodite.R;
import com.xiaomi.gamecenter.sdk.ColorCompat;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\b\u001a\u00020\tH\u0016J\u0012\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014R\u000e\u0010\u0007\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Lcom/valletro/aphrodite/ui/account/AccountCancelFailDialog;", "Lcom/valletro/aphrodite/ui/account/BaseDialog;", "context", "Landroid/content/Context;", "rsp", "Lcom/aphrodite/model/pb/Account$VerifyAccountCancellationRsp;", "(Landroid/content/Context;Lcom/aphrodite/model/pb/Account$VerifyAccountCancellationRsp;)V", "mRsp", "getLayoutResId", "", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "app_galaxyRelease"})
public final class AccountCancelFailDialog extends BaseDialog {
    private final Account.VerifyAccountCancellationRsp rsp;

    public AccountCancelFailDialog(Context context, Account.VerifyAccountCancellationRsp verifyAccountCancellationRsp) {
        super(context);
        this.rsp = verifyAccountCancellationRsp;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_account_cancel_fail;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(view -> dismiss());
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(view -> dismiss());
        boolean hasWithdraw = this.rsp.getHasWithdraw();
        boolean hasServeOrder = this.rsp.getHasServeOrder();
        boolean hasPhoneNumber = this.rsp.hasPhoneNumber();
        if (hasWithdraw) {
            ((TextView) findViewById(R.id.tv_reason1)).setTextColor(ColorCompat.getColor(getContext(), R.color.color_FE4646));
        } else {
            ((TextView) findViewById(R.id.tv_reason1)).setTextColor(ColorCompat.getColor(getContext(), R.color.color_AEACB2));
        }
        if (hasServeOrder) {
            ((TextView) findViewById(R.id.tv_reason2)).setTextColor(ColorCompat.getColor(getContext(), R.color.color_FE4646));
        } else {
            ((TextView) findViewById(R.id.tv_reason2)).setTextColor(ColorCompat.getColor(getContext(), R.color.color_AEACB2));
        }
        if (hasPhoneNumber) {
            ((TextView) findViewById(R.id.tv_reason3)).setTextColor(ColorCompat.getColor(getContext(), R.color.color_AEACB2));
        } else {
            ((TextView) findViewById(R.id.tv_reason3)).setTextColor(ColorCompat.getColor(getContext(), R.color.color_FE4646));
        }
    }
}
