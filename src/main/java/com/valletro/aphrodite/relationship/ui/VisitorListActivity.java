/*
 * Shows the current user's visitors as a paged list and binds each visitor's profile into a row.
 * onCreate connects the presenter back to this activity, sets up the RecyclerView with a
 * VisitorAdapter that requests 15 items per page, wraps the list in a loading/retry manager, and
 * calls loadData for the first page. The presenter reports back through onVisitorListLoaded or
 * onVisitorListError. A successful page stores the last visitor's uid in lastUid as the cursor for
 * the next request. The shared adapter, loading manager and lastUid must all exist before loadData
 * runs.
 */
package com.valletro.aphrodite.relationship.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aphrodite.model.pb.RelationC2S;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valletro.aphrodite.common.base.BaseCompatActivity;
import com.valletro.aphrodite.common.base.adapter.CommonAdapter;
import com.valletro.aphrodite.common.data.manager.UserManager;
import com.valletro.aphrodite.common.utils.AppContextProvider;
import com.valletro.aphrodite.common.utils.DateUtils;
import com.valletro.aphrodite.common.utils.LogInfo;
import com.valletro.aphrodite.common.utils.PackageControllerUtil;
import com.valletro.aphrodite.common.widget.AvatarView;
import com.valletro.aphrodite.common.widget.rank.LevelTextView;
import com.valletro.aphrodite.relationship.R;
import com.valletro.aphrodite.relationship.presenter.VisitorListPresenter;
import com.xiaomi.gamecenter.sdk.ColorCompat;
import com.xiaomi.gamecenter.sdk.VisitorListView;

import java.util.List;

import xiaomi.publicview.loadingandretry.LoadingAndRetryManager;

@Route(path = "/relation/visitorList")
public class VisitorListActivity extends BaseCompatActivity implements VisitorListView {

    /**
     * Paging cursor: the uid of the last visitor received so far. loadData resets it to 0 together
     * with the adapter's page before asking for the first page.
     */
    long lastUid = 0L;
    /**
     * Whose visitors are listed; read once in onCreate from the signed-in user and reused for
     * every page request.
     */
    long userId;
    VisitorListPresenter presenter;
    VisitorAdapter adapter;
    private RecyclerView recyclerView;
    private LoadingAndRetryManager loadingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_list_activity);
        presenter = new VisitorListPresenter();
        // The presenter delivers its results through this view reference, so it has to be set
        // before loadData sends the first request.
        presenter.view = this;
        userId = UserManager.getInstance().getCurrentUserId();
        recyclerView = findViewById(R.id.visitor_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VisitorAdapter();
        recyclerView.setAdapter(adapter);
        // This number is also the request size that loadData passes to the presenter.
        adapter.setPageSize(15);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
        // Has to be created before loadData, because loadData immediately calls showLoading on
        // this manager's layout.
        loadingManager = LoadingAndRetryManager.Companion.create(
                recyclerView,
                new RetryListener(this)
        );
        loadData();
    }

    /**
     * Restarts from the first page: shows the loading state, resets the adapter's paging and
     * clears the cursor, then requests one page starting at uid 0.
     */
    final void loadData() {
        loadingManager.layout.showLoading();
        adapter.resetPage();
        lastUid = 0;
        presenter.loadVisitors(userId, lastUid, adapter.getPageSize());
    }

    @Override
    public final void onVisitorListLoaded(List<RelationC2S.RelationUserInfo> list, boolean hasMore) {
        hideLoading();
        // The cursor advances only when the page has a non-null last element. For example, a page
        // whose last visitor has uid 42 makes the next request start after 42. A null or empty
        // page leaves lastUid unchanged.
        if (list != null && list.size() > 0) {
            RelationC2S.RelationUserInfo relationUserInfo = list.get(list.size() - 1);
            if (relationUserInfo != null) {
                lastUid = relationUserInfo.getUid();
            }
        }
        adapter.onPageLoaded(list, hasMore);
        LogInfo.log("VisitorList", "getVisitorListSuccess:" + (list == null ? 0 : list.size()));
        loadingManager.layout.showContent();
        // Checks everything the adapter holds across all pages, not just this page, so an empty
        // later page does not hide rows already shown.
        if (adapter.getData().size() == 0) {
            loadingManager.layout.showEmpty();
        }
    }

    @Override
    public final void onVisitorListError(String msg) {
        // A failed first page swaps the whole list for the retry layout. A failed later page only
        // marks the load-more footer as failed and keeps the rows already loaded.
        if (adapter.isFirstPage()) {
            loadingManager.layout.showRetry();
        } else {
            adapter.loadMoreFail();
        }
        // A null or empty message falls back to the generic failure text. A message equal to the
        // connection-error string is not shown at all, and any other message is shown as received.
        if (TextUtils.isEmpty(msg)) {
            toast(R.string.request_failure);
        } else if (!msg.equals(getString(R.string.connection_error))) {
            toast(msg);
        }
    }

    /**
     * Binds RelationUserInfo items into visitor_list_item rows. Every item must be a
     * RelationUserInfo, because both convert methods cast without checking.
     */
    public static class VisitorAdapter extends CommonAdapter {
        public VisitorAdapter() {
            super(R.layout.visitor_list_item);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item) {
            RelationC2S.RelationUserInfo relationUserInfo = (RelationC2S.RelationUserInfo) item;
            AvatarView avatarView = baseViewHolder.getView(R.id.sdv_avatar);
            TextView nicknameView = baseViewHolder.getView(R.id.tv_nickname);
            TextView identifyView = baseViewHolder.getView(R.id.tv_identify);
            ImageView onlineView = baseViewHolder.getView(R.id.iv_online);
            TextView ageView = baseViewHolder.getView(R.id.tv_age);
            LevelTextView levelTextView = baseViewHolder.getView(R.id.tv_level);
            ImageView vipMarkView = baseViewHolder.getView(R.id.mark_vip_iv);
            TextView visitCountView = baseViewHolder.getView(R.id.tv_visitor_count);
            TextView dateView = baseViewHolder.getView(R.id.tv_date);
            ConstraintLayout constraintLayout = baseViewHolder.getView(R.id.cl_visitor_container);
            avatarView.setImageURI(relationUserInfo.getAvatar());
            nicknameView.setText(relationUserInfo.getNickname());
            Context context = baseViewHolder.itemView.getContext();
            String visitCountText = "";
            // Only gender value 1 gets the boy style; every other value gets the girl style.
            // Without gender data the whole age badge is hidden.
            if (relationUserInfo.hasGender()) {
                ageView.setVisibility(View.VISIBLE);
                if (relationUserInfo.getGender() == 1) {
                    ageView.setBackgroundResource(R.drawable.home_tab_boy_corner_bg);
                    ageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boy, 0, 0, 0);
                } else {
                    ageView.setBackgroundResource(R.drawable.home_tab_girl_corner_bg);
                    ageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.girl, 0, 0, 0);
                }
                String birthday = relationUserInfo.getBirthday();
                if (birthday != null && !birthday.isEmpty()) {
                    // Age is worked out by DateUtils from the parsed birthday string. A missing or
                    // empty birthday leaves the badge showing the gender icon with blank text.
                    ageView.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(birthday))));
                } else {
                    ageView.setText("");
                }
            } else {
                ageView.setVisibility(View.GONE);
            }
            // On a restricted package the level is hidden, whatever level data the item has.
            if (PackageControllerUtil.isRestrictedPackage()) {
                levelTextView.setVisibility(View.GONE);
            } else if (relationUserInfo.hasLevel()) {
                levelTextView.setRank(relationUserInfo.getLevel());
            } else {
                levelTextView.setVisibility(View.GONE);
            }
            boolean showLiangNumber = true;
            onlineView.setVisibility((relationUserInfo.hasOnline() && relationUserInfo.getOnline()) ? View.VISIBLE : View.GONE);
            // showLiangNumber is true only when a liang number exists and the build is not
            // restricted; otherwise the plain uid is shown. The same flag also drives the icon,
            // padding and colour set further down.
            if (!relationUserInfo.hasLiangNumber() || PackageControllerUtil.isRestrictedPackage()) {
                showLiangNumber = false;
            }
            identifyView.setText(context.getString(R.string.user_id_format, showLiangNumber ? relationUserInfo.getLiangNumber() : relationUserInfo.getUid()));
            // A count of 0 or 1, or no count at all, hides the view. Larger counts are capped for
            // display: 7 shows "7", while 1500 shows "999+".
            if (!relationUserInfo.hasVisitCount() || relationUserInfo.getVisitCount() <= 1) {
                visitCountView.setVisibility(View.GONE);
            } else {
                visitCountView.setVisibility(View.VISIBLE);
                int visitCount = relationUserInfo.getVisitCount();
                if (visitCount > 999) {
                    visitCountText = "999+";
                } else {
                    visitCountText = String.valueOf(visitCount);
                }
                visitCountView.setText(context.getString(R.string.visitor_count_desc, visitCountText));
            }
            dateView.setText(relationUserInfo.getVisitTimeDesc());
            // Rows with a new visit are tinted purple instead of white.
            if (!relationUserInfo.hasNewVisitFlag() || !relationUserInfo.getNewVisitFlag()) {
                constraintLayout.setBackgroundColor(Color.WHITE);
            } else {
                constraintLayout.setBackgroundColor(ColorCompat.getColor(context, R.color.color_purple_p15));
            }
            // Padding, icon and text colour all follow showLiangNumber. A liang number gets the
            // icon, 12-unit padding and the gold colour; a plain uid gets no icon, no padding and
            // the grey colour.
            identifyView.setCompoundDrawablePadding(showLiangNumber ? AppContextProvider.get().getResources().getDimensionPixelOffset(R.dimen.view_dimen_12) : 0);
            identifyView.setCompoundDrawablesWithIntrinsicBounds(showLiangNumber ? ColorCompat.getDrawable(AppContextProvider.get(), R.drawable.icon_vip_number) : null, null, null, null);
            identifyView.setTextColor(ColorCompat.getColor(AppContextProvider.get(), showLiangNumber ? R.color.color_EFA300 : R.color.text_color_black_50));
            // Returns early so the mark image is not touched. This happens on a restricted package
            // or when the item has no certificate.
            if (PackageControllerUtil.isRestrictedPackage() || !relationUserInfo.hasMarkCertificate()) {
                vipMarkView.setVisibility(View.GONE);
                return;
            }
            // Certificate type 1 uses the blue mark and type 2 the golden mark; the view is then
            // made visible.
            if (relationUserInfo.getMarkCertificate().getType() == 1) {
                vipMarkView.setImageResource(R.drawable.ic_user_mark_vip_blue);
            } else if (relationUserInfo.getMarkCertificate().getType() == 2) {
                vipMarkView.setImageResource(R.drawable.ic_user_mark_vip_golden);
            }
            vipMarkView.setVisibility(View.VISIBLE);
        }

        /**
         * Rebinding with payloads calls the superclass first and then sets only the background
         * again from the new-visit flag, so a refresh that only changes that flag updates the
         * tint.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item, List payloads) {
            RelationC2S.RelationUserInfo relationUserInfo = (RelationC2S.RelationUserInfo) item;
            super.convert(baseViewHolder, relationUserInfo, payloads);
            ConstraintLayout constraintLayout = baseViewHolder.getView(R.id.cl_visitor_container);
            if (relationUserInfo.hasNewVisitFlag() && relationUserInfo.getNewVisitFlag()) {
                constraintLayout.setBackgroundColor(ColorCompat.getColor(baseViewHolder.itemView.getContext(), R.color.color_purple_p15));
            } else {
                constraintLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
