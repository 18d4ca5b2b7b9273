/*
 * Base fragment with one overridable routing hook; by default it ignores every route it is handed.
 */
package com.valletro.aphrodite.common.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /** A route into this fragment's own pages, e.g. a sub-tab name; ignored by default. */
    public void onNestedRouter(String indexChild) {
    }
}
