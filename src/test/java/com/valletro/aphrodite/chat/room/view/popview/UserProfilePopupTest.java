/*
 * Checks the ButterKnife binding of UserProfilePopup against its layout. The test inflates the
 * card and binds it as a caller would, then uses reflection to find every field marked @BindView.
 * Each of those fields must be non-null after bind, there must be exactly 27 of them, and all must
 * be null after unbind. A second unbind must throw IllegalStateException.
 */
package com.valletro.aphrodite.chat.room.view.popview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.aphrodite.model.pb.Constant;
import com.valletro.aphrodite.chat.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class UserProfilePopupTest {

    @Test
    public void bindFillsEveryFieldAndUnbindClearsThemOnce() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // the caller's part: inflate the card and bind the popup to it
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_user_profile, null);
        UserProfilePopup popup = new UserProfilePopup(Constant.RoomPlayType.ROOM_PLAY_TYPE_NORMAL);
        Unbinder unbinder = ButterKnife.bind(popup, view);

        List<Field> fields = new ArrayList<>();
        for (Field f : UserProfilePopup.class.getDeclaredFields()) {
            if (f.isAnnotationPresent(BindView.class)) {
                fields.add(f);
                // The field name is the failure message, so a failure names the view the layout
                // lacks or the binder skipped.
                assertNotNull(f.getName(), f.get(popup));
            }
        }
        // A fixed count catches a bound field that is added or removed without this test being
        // updated.
        assertEquals(27, fields.size());

        unbinder.unbind();
        for (Field f : fields) {
            assertNull(f.getName(), f.get(popup));
        }
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
