/*
 * Observes the label answer and, on success, turns each server label into a CharacterBean, then
 * hands the list plus the selected bean to a new CharacterLabelTagAdapter on the activity's flow
 * layout. Failures leave the layout as it was. The list goes to the adapter both wrapped in a
 * Ref.ObjectRef and directly, as its constructor takes both.
 */
package com.valletro.aphrodite.ui.user;

import androidx.lifecycle.Observer;

import com.aphrodite.model.pb.Profile;
import com.valletro.aphrodite.R;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.valletro.aphrodite.ui.user.character.CharacterLabelBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/** Shows the user's character labels in the profile's flow layout, the selected one marked. */
public class CharacterLabelRefresher implements Observer<DataResult<Profile.CharacterLabelRsp>> {

    public final NewUserProfileActivity activity;

    public CharacterLabelRefresher(NewUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(DataResult<Profile.CharacterLabelRsp> result) {
        if (!result.isSuccess()) {
            return;
        }
        Ref.ObjectRef<List<CharacterLabelBean.CharacterBean>> labels = new Ref.ObjectRef<>();
        labels.element = new ArrayList<>();
        // No label selected: a bean equal to none of them.
        CharacterLabelBean.CharacterBean selected = new CharacterLabelBean.CharacterBean("", false, 0);
        for (int i = 0; i < result.data.getLabelsCount(); i++) {
            Profile.CharacterLabel label = result.data.getLabels(i);
            CharacterLabelBean.CharacterBean bean = new CharacterLabelBean.CharacterBean(label.getName(), label.getEnabled(), label.getTextColor());
            labels.element.add(bean);
            // selected is an index into labels: selected 2 marks the third bean, while an absent
            // field or an index past the end keeps the placeholder.
            if (result.data.hasSelected() && result.data.getSelected() == i) {
                selected = bean;
            }
        }
        TagFlowLayout layout = activity.findViewById(R.id.flProfileCharacterLabel);
        layout.setAdapter(new CharacterLabelTagAdapter(this, selected, labels, labels.element));
    }
}
