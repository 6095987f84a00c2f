package com.almeren.client.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.compose.ui.node.EntryPointLookup;
import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.MainApplication;
import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.model.UserModel;

import app.tracking.AccountStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in member that the loading screen loads: the account from the backend, stored on
 * the device and joined with its panel user, each value in its own place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class MemberLoadTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @Test
    public void signedInMemberCarriesTheAccountsValues() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        UserRepository users = EntryPointLookup.get(app, MainApplication.AppComponent.class).getUserRepository();

        UserModel member = users.loadMember().blockingGet();

        assertEquals(member.getLegacyIdentifier(), member.getEmail());
        assertEquals("Test", member.getFirstName());
        assertEquals("User", member.getLastName());
        assertEquals(AccountStore.getInstance().loadAccount().getEmail(), member.getEmail());
        assertSame(member, users.getCurrentUser());
    }
}
