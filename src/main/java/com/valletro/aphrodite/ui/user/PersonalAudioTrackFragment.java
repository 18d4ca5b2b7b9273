/*
 * Lists the user's tracks in a RecyclerView fed by the activity-scoped UserProfileViewModel, so it
 * shares data with the profile screen. Tapping a row's more button records the track and its
 * position in selection, then opens an options dialog: the clear option on one's own profile, the
 * report option on anyone else's. The listeners receive this fragment, and onTrackOptionSelected
 * deletes selection.item, after which the view model reloads the list.
 */
package com.valletro.aphrodite.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aphrodite.model.pb.Profile;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.BaseFragment;
import com.valletro.aphrodite.common.base.adapter.CommonAdapter;
import com.valletro.aphrodite.common.data.manager.UserManager;
import com.valletro.aphrodite.common.widget.AppOptionsDialogFragment;

/** A user's audio tracks; a track's options clear it (own tracks) or report its owner. */
public class PersonalAudioTrackFragment extends BaseFragment {

    /** The track whose options are open. */
    public static class Selection {
        public Profile.Track item;
        /**
         * Stays -1 until a track's options open.
         */
        public int position = -1;
    }

    private static final String ARG_USER_ID = "user_id";
    private static final int REQUEST_TRACK_OPTIONS = 1;

    public final Selection selection = new Selection();
    private long userId;
    private UserProfileViewModel viewModel;
    private CommonAdapter<Profile.Track> adapter;

    public static PersonalAudioTrackFragment newInstance(long userId) {
        PersonalAudioTrackFragment fragment = new PersonalAudioTrackFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    public Activity getHostActivity() {
        return requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read in onCreateView, so userId is set before onViewCreated uses it.
        userId = requireArguments().getLong(ARG_USER_ID);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CommonAdapter<Profile.Track>(R.layout.item_personal_track) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Profile.Track item) {
                holder.setText(R.id.tvTrackTitle, item.getTitle());
                // The position is read at tap time, not at bind time, so it follows rows that
                // moved; it is -1 while the row is being removed.
                holder.getView(R.id.tvTrackMore).setOnClickListener(v -> showOptions(item, holder.getAdapterPosition()));
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The requireActivity scope returns the same instance the activity created, so both
        // observe one set of LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(UserProfileViewModel.class);
        viewModel.tracks.observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) {
                adapter.setList(result.data.getTracksList());
            }
        });
        // Each view creation asks for the list again; the observer above receives the answer.
        viewModel.loadTracks(userId);
    }

    private void showOptions(Profile.Track item, int position) {
        selection.item = item;
        selection.position = position;
        // Compares the profile's user with the signed-in one; equal ids get the clear option.
        if (userId == UserManager.getInstance().getCurrentUserId()) {
            AppOptionsDialogFragment.show(getChildFragmentManager(), REQUEST_TRACK_OPTIONS,
                    new ClearTrackOptionsListener(this), getString(R.string.profile_track_clear));
        } else {
            AppOptionsDialogFragment.show(getChildFragmentManager(), REQUEST_TRACK_OPTIONS,
                    new ReportOptionsListener(this, userId), getString(R.string.profile_track_report));
        }
    }

    /** Clears the selected track. */
    public void onTrackOptionSelected() {
        // Needs showOptions to have run first, since selection.item starts null.
        viewModel.deleteTrack(userId, selection.item.getId());
    }
}
