/*
 * Supplies one pager page per entry in dressupItems, titled by the entry's name and filled with a
 * store fragment chosen by its type. getItem caches the fragment it builds per type and may hand
 * it back on a later call for that type. A newly built fragment gets the entry's name as its
 * "title" argument. Because getItemPosition marks every page as gone, changing dressupItems and
 * notifying the pager makes it request every page again through getItem.
 */
package com.valletro.aphrodite.ui.user.dress.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aphrodite.model.pb.Dressup;
import com.valletro.aphrodite.ui.user.dress.fragment.BaseDressUpStoreFragment;
import com.valletro.aphrodite.ui.user.dress.fragment.DressUpStoreAvatarFragment;
import com.valletro.aphrodite.ui.user.dress.fragment.DressUpStoreBubbleFragment;
import com.valletro.aphrodite.ui.user.dress.fragment.DressUpStoreEnterEffectFragment;
import com.valletro.aphrodite.ui.user.dress.fragment.DressUpStoreMountFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DressUpStorePageAdapter extends FragmentPagerAdapter {
    /**
     * Callers fill this list; its size is the page count, and changes show only after the pager is
     * notified.
     */
    public final List<Dressup.DressupItem> dressupItems = (List) new ArrayList();
    /**
     * Keyed by type; a page of a type whose fragment another page holds gets a new one. Weak
     * references let a fragment the pager has dropped be collected and then rebuilt here.
     */
    public final Map<Dressup.DressupItemType, WeakReference<BaseDressUpStoreFragment<?>>> fragments = (Map) new LinkedHashMap();

    @Override
    public final int getCount() {
        return this.dressupItems.size();
    }

    // Always report POSITION_NONE so the pager rebuilds its pages on data changes
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Out-of-range positions return no title instead of throwing.
        if (position >= 0 && this.dressupItems.size() > position) {
            return this.dressupItems.get(position).getName();
        }
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        BaseDressUpStoreFragment fragment;
        // An out-of-range position still gets a page: a bare avatar fragment with no arguments and
        // no cache entry.
        if (!(position >= 0 && this.dressupItems.size() > position)) {
            return new DressUpStoreAvatarFragment();
        }
        Dressup.DressupItem it = this.dressupItems.get(position);
        // A cached fragment is reused only while its weak reference still holds it and no page
        // holds it (a fragment manager tags each fragment it keeps).
        if (!this.fragments.containsKey(it.getType()) || this.fragments.get(it.getType()) == null || ((WeakReference) this.fragments.get(it.getType())).get() == null
                || this.fragments.get(it.getType()).get().getTag() != null) {
            Dressup.DressupItemType itemType = it.getType();
            // A null type would make the switch on the enum throw, so it is handled first.
            if (itemType == null) {
                fragment = new DressUpStoreAvatarFragment();
            } else {
                // Any type not listed, such as a new enum value, falls back to the avatar page.
                switch (itemType) {
                    case DIT_AVATAR_FRAME:
                        fragment = new DressUpStoreAvatarFragment();
                        break;
                    case DIT_CHAT_BUBBLE:
                        fragment = new DressUpStoreBubbleFragment();
                        break;
                    case DIT_MOUNT:
                        fragment = new DressUpStoreMountFragment();
                        break;
                    case DIT_ENTRY_ANIMATION:
                        fragment = new DressUpStoreEnterEffectFragment();
                        break;
                    default:
                        fragment = new DressUpStoreAvatarFragment();
                        break;
                }
            }
            Map map = this.fragments;
            Dressup.DressupItemType type = it.getType();
            // Replaces any older entry for this type, so with two pages of one type only the
            // latest fragment stays cached.
            map.put(type, new WeakReference<>(fragment));
            Bundle bundle = new Bundle();
            // Only a newly built fragment gets its arguments; a reused one keeps the title it was
            // built with.
            bundle.putString("title", it.getName());
            fragment.setArguments(bundle);
        } else {
            WeakReference<BaseDressUpStoreFragment<?>> weakReference = this.fragments.get(it.getType());
            fragment = weakReference != null ? weakReference.get() : null;
        }
        Fragment it2 = fragment;
        // The reference can be cleared between the check and this read, so a null result falls
        // back to an avatar fragment.
        return it2 != null ? it2 : new DressUpStoreAvatarFragment();
    }

    public DressUpStorePageAdapter(FragmentManager fm) {
        // Mode 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page is resumed, and
        // the other pages stop at started.
        super(fm, 1);
    }
}
