package com.valletro.aphrodite.common.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A list of options: the listener hears the chosen one, or position -1 when the list is dismissed. */
public class AppOptionsDialogFragment extends DialogFragment {

    public interface OnOptionsClickListener {
        void onOptionClick(AppOptionsDialogFragment df, int requestId, String item, int position);
    }

    private static final String ARG_REQUEST_ID = "request_id";
    private static final String ARG_ITEMS = "items";

    private OnOptionsClickListener listener;

    public static AppOptionsDialogFragment show(FragmentManager fm, int requestId, OnOptionsClickListener listener, String... items) {
        AppOptionsDialogFragment df = new AppOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_ID, requestId);
        args.putStringArray(ARG_ITEMS, items);
        df.setArguments(args);
        df.listener = listener;
        df.show(fm, "app_options");
        return df;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = requireArguments().getStringArray(ARG_ITEMS);
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> listener.onOptionClick(this, requestId(), items[which], which))
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onOptionClick(this, requestId(), "", -1);
    }

    private int requestId() {
        return requireArguments().getInt(ARG_REQUEST_ID);
    }
}
