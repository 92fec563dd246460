/*
 * Tests how the field's kicks tab learns of kicks posted after it opened. Advancing the main
 * looper lets the tab's polling find the new kick and show the "New Kicks" button while the list
 * stays as it was; tapping the button hides it and loads the new kick to the top. A push message
 * handled by the notification service reloads the list with no tap at all.
 */
package net.pelvevel.isporty.field;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import net.pelvevel.isporty.R;
import net.pelvevel.isporty.field.subfeature_kicks.view.KicksFragment;
import net.pelvevel.isporty.field.view.FieldActivityNew;
import net.pelvevel.isporty.models.User;
import net.pelvevel.isporty.remotenotifications.ReceivedNotifications;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewKicksPromptTest extends FieldTestBase {

    @Test
    public void pollingShowsNewKicksAndTheButtonOrAPushReloads() {
        User ana = register("pollana", "secret1");
        User bob = register("pollbob", "secret1");
        watch(ana, bob);
        postKick(bob, "old kick");
        FieldActivityNew field = openField("pollana");
        KicksFragment kicks = tab(field, KicksFragment.class);
        RecyclerView list = kicks.mRecyclerView;
        Button prompt = kicks.getView().findViewById(R.id.pollingButton);
        assertEquals(View.GONE, prompt.getVisibility());

        postKick(bob, "new kick");
        // Moves the main looper on by ten seconds so the tab's timed work runs while the test
        // waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("New Kicks", prompt.getText().toString());
        // The prompt only announces the new kick; the list is unchanged until the button is
        // tapped.
        assertEquals("old kick", text(row(list, 0), R.id.txtPostDescription));

        prompt.performClick();
        settle();
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals("new kick", text(row(list, 0), R.id.txtPostDescription));

        // The kick is posted first, so the reload that the push triggers finds it.
        postKick(bob, "pushed kick");
        Bundle data = new Bundle();
        data.putString("new_kick", "New Kick Add");
        // The message carries only a "new_kick" data entry, delivered straight to the service's
        // onMessageReceived.
        Robolectric.setupService(ReceivedNotifications.class).onMessageReceived(new RemoteMessage(data));
        settle();
        assertEquals("pushed kick", text(row(list, 0), R.id.txtPostDescription));
    }
}
