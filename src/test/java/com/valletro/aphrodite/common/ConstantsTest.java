/*
 * Checks how Constants maps the package's channel meta-data to a ChannelType, and that the
 * persisted channel stays fixed once first read. TestSupport.setChannel rewrites the meta-data and
 * calls initChannel, so each assertion sees a fresh mapping.
 */
package com.valletro.aphrodite.common;

import static org.junit.Assert.assertEquals;

import com.mi.mimsgsdk.upload.PreferenceUtils;
import com.valletro.aphrodite.TestSupport;
import com.valletro.aphrodite.common.rpc.milink.ChannelType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void initChannelMapsThePackageChannel() {
        TestSupport.setChannel("TEST");
        assertEquals(ChannelType.TEST, Constants.channelType);
        TestSupport.setChannel("xiaomi");
        assertEquals(ChannelType.ONLINE, Constants.channelType);
        // With no channel, the name falls back to the default shown and the type is still ONLINE.
        TestSupport.setChannel(null);
        assertEquals("DEFAULT_CHANEL", Constants.getChannelName());
        assertEquals(ChannelType.ONLINE, Constants.channelType);
        TestSupport.setChannel("DEV");
        assertEquals(ChannelType.DEV, Constants.channelType);
    }

    @Test
    public void persistedChannelKeepsItsFirstValue() {
        String first = Constants.getPersistedChannel();
        // Neither a new value under the preference key nor a new package channel changes what
        // getPersistedChannel returns after its first read.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "pref_channel", "ONLINE");
        TestSupport.setChannel("TEST");
        assertEquals(first, Constants.getPersistedChannel());
    }
}
