/*
 * Base for store pages. It gives each page a DressUpStoreViewModel and a per-id cache of views
 * looked up in the page's root view. initEarly fetches the view model and initializes it, so
 * subclasses can use viewModel only after initEarly has run. onDestroyView drops the binding, the
 * root view and the view cache, so views of a destroyed layout are not held afterwards.
 */
package com.valletro.aphrodite.ui.user.dress.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valletro.aphrodite.common.base.BaseViewDataFragment;

import java.util.HashMap;

public abstract class BaseDressUpStoreFragment<T extends ViewDataBinding> extends BaseViewDataFragment<T> {
    protected DressUpStoreViewModel viewModel;
    /**
     * Created on first lookup; maps a view id to the view found for it, and is emptied when the
     * view is destroyed.
     */
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A miss, or an id cached as null, triggers a fresh lookup; with no root view yet, null is
        // returned and nothing is cached.
        if (view == null) {
            View findViewById = getView();
            if (findViewById == null) {
                return null;
            }
            view = findViewById.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    protected final DressUpStoreViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        rootView = null;
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void initEarly(Bundle savedInstanceState) {
        super.initEarly(savedInstanceState);
        // Scoped to this fragment, so each page gets its own instance, which lasts only as long as
        // the fragment.
        ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(DressUpStoreViewModel.class);
        this.viewModel = (DressUpStoreViewModel) viewModel;
        DressUpStoreViewModel dressUpStoreViewModel = this.viewModel;
        // initialize runs on every initEarly call, even when the provider returns an instance kept
        // from before.
        dressUpStoreViewModel.initialize();
    }
}
