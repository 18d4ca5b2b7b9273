/*
 * Holds home-screen state: a one-off check for whether a user has any skill, and a shared pending
 * counter. hasSkill runs fetchSkillData through runTask, then postResult delivers its Boolean into
 * a LiveData created for that call. increment and decrement schedule their changes to pendingCount
 * on the main thread.
 */
package com.valletro.aphrodite.ui;

import androidx.lifecycle.ExternalLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aphrodite.model.pb.Skill;
import com.valletro.aphrodite.common.AppExecutors;
import com.valletro.aphrodite.common.base.viewmodel.BaseTaskViewModel;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.xiaomi.gamecenter.sdk.SkillRepository;

import java.util.List;

public class HomeViewModel extends BaseTaskViewModel {

    /**
     * Starts with no value. The first increment sets it to 1 and the first decrement sets it to 0,
     * not -1. After that it can go negative.
     */
    ExternalLiveData<Integer> pendingCount = new ExternalLiveData<>();

    /**
     * Each call returns a new LiveData that receives a single value. postValue is used so the
     * result can be delivered from whatever thread the subscription runs on.
     */
    public final LiveData<Boolean> hasSkill(long userId) {
        MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
        runTask(() -> fetchSkillData(userId))
                .subscribe(result -> postResult(resultLiveData, result));
        return resultLiveData;
    }

    private static DataResult fetchSkillData(long userId) {
        List<Skill.UserSkillData> userSkillData = SkillRepository.getUserSkills(userId);
        // A null or empty skill list counts as no skill, so the result is false.
        boolean hasSkill = userSkillData != null && !userSkillData.isEmpty();

        return DataResult.success(hasSkill);
    }

    private static void postResult(MutableLiveData<Boolean> resultLiveData, DataResult result) throws Exception {
        resultLiveData.postValue((Boolean) result.data);
    }

    public final void increment() {
        // The value is read and the adjusted value applied together on the main thread, where
        // setValue must run, so changes posted together all count.
        AppExecutors.runOnMainThread(this::applyIncrement);
    }

    private void applyIncrement() {
        Integer value = pendingCount.getValue();
        if (value == null) {
            pendingCount.setValue(1);
        } else {
            pendingCount.setValue(value + 1);
        }
    }

    public final void decrement() {
        AppExecutors.runOnMainThread(this::applyDecrement);
    }

    /**
     * A missing value is treated as a starting point, so the counter is set to 0 instead of -1.
     */
    private void applyDecrement() {
        Integer value = pendingCount.getValue();
        if (value == null) {
            pendingCount.setValue(0);
        } else {
            pendingCount.setValue(value - 1);
        }
    }
}
