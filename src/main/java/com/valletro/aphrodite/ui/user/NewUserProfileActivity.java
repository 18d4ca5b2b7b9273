package com.valletro.aphrodite.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseCompatActivity;

@Route(path = "/account/userProfile")
public class NewUserProfileActivity extends BaseCompatActivity {

    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_profile);
        userId = getIntent().getLongExtra("user_id", 0L);
        ((TextView) findViewById(R.id.userIdTv)).setText(String.valueOf(userId));
    }
}
