package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.UserInformationActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Edit name: the first and last name typed are saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class EditNameTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void savedNameReachesTheServer() throws Exception {
        SignedIn.start();
        UserInformationActivity screen = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        assertEquals("Test", ((EditText) screen.findViewById(R.id.etFirstName)).getText().toString());
        ((EditText) screen.findViewById(R.id.etFirstName)).setText(" Ada ");
        ((EditText) screen.findViewById(R.id.etLastName)).setText("Lovelace");
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        StartTest.await(() -> toolbar.getMenu().size() > 0);
        MenuItem save = toolbar.getMenu().getItem(0);
        ((MenuBuilder) toolbar.getMenu()).performItemAction(save, 0);

        assertTrue("the name reaches the server", StartTest.await(() -> {
            try {
                return "Ada".equals(SignedIn.serverUser().get("firstName").getAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals("Lovelace", SignedIn.serverUser().get("lastName").getAsString());
    }
}
